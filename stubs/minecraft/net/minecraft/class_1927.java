// Stand-in for Minecraft's Explosion (class_1927): item entities in range are asked before they are destroyed.
package net.minecraft;

import java.util.List;

public interface class_1927 {
	class_3218 method_64504();

	static void explode(class_3218 level, double x, double y, double z, double radius) {
		class_1927 explosion = () -> level;
		for (class_1542 item : List.copyOf(level.itemEntities())) {
			double dx = item.x - x, dy = item.y - y, dz = item.z - z;
			if (dx * dx + dy * dy + dz * dz <= radius * radius && !item.method_5659(explosion)) {
				item.destroy();
			}
		}
	}
}
