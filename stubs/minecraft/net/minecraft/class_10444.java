// Stand-in for Minecraft's ItemStackRenderState (class_10444): the resolved item to draw.
package net.minecraft;

public class class_10444 {
	public class_1799 stack = class_1799.field_8037;
	public class_811 displayContext;

	public void method_65605() {
		this.stack = class_1799.field_8037;
		this.displayContext = null;
	}

	public boolean method_65606() {
		return this.stack.method_7960();
	}

	public void method_65604(class_4587 poseStack, class_11659 collector, int light, int overlay, int outlineColor) {
		// Submits the stack itself, where the game's state submits its model layers.
		collector.submitItem(this.stack, this.displayContext, poseStack.last(), light, overlay, outlineColor);
	}
}
