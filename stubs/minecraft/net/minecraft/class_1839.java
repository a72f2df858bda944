// Stand-in for Minecraft's ItemUseAnimation (class_1839).
package net.minecraft;

public enum class_1839 {
	NONE,
	field_55494
}
