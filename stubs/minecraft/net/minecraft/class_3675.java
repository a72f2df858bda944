// Stand-in for Minecraft's InputConstants (class_3675).
package net.minecraft;

public final class class_3675 {
	public static boolean method_15987(class_1041 window, int key) {
		return window.pressedKeys.contains(key);
	}
}
