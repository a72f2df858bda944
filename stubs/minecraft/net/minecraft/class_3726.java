// Stand-in for Minecraft's CollisionContext (class_3726): who a shape is asked for.
package net.minecraft;

public interface class_3726 {
	class_1297 entity();

	static class_3726 method_16194() {
		return () -> null;
	}

	static class_3726 method_67715(class_1657 player) {
		return () -> player;
	}
}
