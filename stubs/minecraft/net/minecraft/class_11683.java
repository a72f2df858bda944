// Stand-in for Minecraft's ModelFeatureRenderer (class_11683): only its crumbling overlay record.
package net.minecraft;

public class class_11683 {
	public record class_11792(int progress) {
	}
}
