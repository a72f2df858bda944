// Stand-in for Minecraft's Mth (class_3532).
package net.minecraft;

import org.apache.commons.lang3.math.Fraction;

public final class class_3532 {
	public static int method_59515(Fraction fraction, int factor) {
		return (int) ((long) fraction.getNumerator() * factor / fraction.getDenominator());
	}

	public static int method_15340(int value, int min, int max) {
		return Math.min(Math.max(value, min), max);
	}

	public static int method_38788(int value, int divisor) {
		return -Math.floorDiv(-value, divisor);
	}
}
