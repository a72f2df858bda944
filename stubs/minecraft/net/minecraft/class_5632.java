// Stand-in for Minecraft's TooltipComponent (class_5632): tooltip data an item offers.
package net.minecraft;

public interface class_5632 {
}
