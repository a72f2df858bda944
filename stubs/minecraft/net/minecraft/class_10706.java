// Stand-in for Minecraft's Bees item component (class_10706).
package net.minecraft;

import java.util.List;

public record class_10706(List<class_4482.class_9309> comp_3585) {
	public static final class_10706 field_56300 = new class_10706(List.of());
}
