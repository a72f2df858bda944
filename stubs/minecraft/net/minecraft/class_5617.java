// Stand-in for Minecraft's EntityRendererProvider (class_5617): only its context.
package net.minecraft;

public interface class_5617 {
	record class_5618(class_10442 itemModelResolver) {
	}
}
