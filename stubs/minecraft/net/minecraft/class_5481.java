// Stand-in for Minecraft's FormattedCharSequence (class_5481).
package net.minecraft;

public interface class_5481 {
	String text();
}
