// Stand-in for Minecraft's MutableComponent (class_5250).
package net.minecraft;

public final class class_5250 implements class_2561 {
	public final String key;
	private final String literal;

	class_5250(String key, String literal) {
		this.key = key;
		this.literal = literal;
	}

	@Override
	public String getString() {
		// Translates keys through English only, not the selected language.
		return this.key == null ? this.literal : Language.EN_US.getOrDefault(this.key, this.key);
	}

	@Override
	public String toString() {
		return this.getString();
	}
}
