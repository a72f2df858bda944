// Stand-in for Minecraft's ModelPart (class_630): a pivot in sixteenths.
package net.minecraft;

public final class class_630 {
	private final float x, y, z;

	public class_630(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void method_22703(class_4587 poseStack) {
		poseStack.method_46416(this.x / 16.0F, this.y / 16.0F, this.z / 16.0F);
	}
}
