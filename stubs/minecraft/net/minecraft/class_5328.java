// Stand-in for Minecraft's ItemUtils (class_5328).
package net.minecraft;

public final class class_5328 {
	/**
	 * Spawns the items on either level side, while the game does this only on the server.
	 */
	public static void method_33263(class_1542 itemEntity, Iterable<class_1799> contents) {
		for (class_1799 stack : contents) {
			itemEntity.method_73183().addFreshEntity(new class_1542(itemEntity.method_73183(), itemEntity.x, itemEntity.y, itemEntity.z, stack));
		}
	}
}
