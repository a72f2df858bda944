// Stand-in for Minecraft's OptionInstance (class_7172).
package net.minecraft;

public final class class_7172<T> {
	private T value;

	public class_7172(T value) {
		this.value = value;
	}

	public T method_41753() {
		return this.value;
	}

	/**
	 * Runs no validation and no change callback, as the game's option does.
	 */
	public void set(T value) {
		this.value = value;
	}
}
