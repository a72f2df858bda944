// Stand-in for Minecraft's DefaultTooltipPositioner (class_8001).
package net.minecraft;

public final class class_8001 implements class_8000 {
	public static final class_8000 field_41687 = new class_8001();
}
