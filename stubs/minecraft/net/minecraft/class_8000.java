// Stand-in for Minecraft's ClientTooltipPositioner (class_8000).
package net.minecraft;

public interface class_8000 {
}
