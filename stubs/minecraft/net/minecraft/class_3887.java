// Stand-in for Minecraft's RenderLayer (class_3887).
package net.minecraft;

public abstract class class_3887<S extends class_10017, M extends class_583<? super S>> {
	private final class_3883<S, M> parent;

	public class_3887(class_3883<S, M> parent) {
		this.parent = parent;
	}

	public abstract void method_4199(class_4587 poseStack, class_11659 collector, int light, S state, float yRot, float xRot);

	public M method_17165() {
		return this.parent.getModel();
	}
}
