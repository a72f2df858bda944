// Stand-in for Minecraft's Window (class_1041): its size and the keys held down.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public final class class_1041 {
	public final Set<Integer> pressedKeys = new HashSet<>();

	public int method_4486() {
		return 640;
	}

	public int method_4502() {
		return 360;
	}

	public long method_4490() {
		return 1L;
	}
}
