// Stand-in for Minecraft's StatType (class_3448).
package net.minecraft;

public final class class_3448<T> {
	public final String name;

	public class_3448(String name) {
		this.name = name;
	}

	/**
	 * Makes a new stat on each call, where the game's StatType caches one stat per value.
	 */
	public class_3445<T> method_14956(T value) {
		return new class_3445<>(this, value);
	}
}
