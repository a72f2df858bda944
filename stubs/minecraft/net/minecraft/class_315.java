// Stand-in for Minecraft's Options (class_315).
package net.minecraft;

public class class_315 {
	public boolean field_1842;
	private final class_7172<Boolean> discreteMouseScroll = new class_7172<>(false);
	private final class_7172<Double> mouseWheelSensitivity = new class_7172<>(1.0);

	public class_7172<Boolean> method_42439() {
		return this.discreteMouseScroll;
	}

	public class_7172<Double> method_41806() {
		return this.mouseWheelSensitivity;
	}
}
