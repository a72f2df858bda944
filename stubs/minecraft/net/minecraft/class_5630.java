// Stand-in for Minecraft's SlotAccess (class_5630).
package net.minecraft;

public interface class_5630 {
	class_1799 get();

	boolean method_32332(class_1799 stack);
}
