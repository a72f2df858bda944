// Stand-in for Minecraft's Enchantment (class_1887): what its data file defines.
package net.minecraft;

import java.util.List;

public record class_1887(int maxLevel, List<class_2960> supportedItems) {
}
