// Stand-in for Minecraft's RenderLayerParent (class_3883).
package net.minecraft;

public interface class_3883<S, M> {
	M getModel();
}
