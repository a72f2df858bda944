// Stand-in for Minecraft's FeatureFlagSet (class_7699).
package net.minecraft;

public final class class_7699 {
	public static final class_7699 ALL = new class_7699();
}
