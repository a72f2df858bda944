// Stand-in for Minecraft's CollisionContext (class_3726): who a shape is asked for; no shape here depends on it.
package net.minecraft;

public interface class_3726 {
	static class_3726 method_16194() {
		return new class_3726() {
		};
	}

	static class_3726 method_67715(class_1657 player) {
		return new class_3726() {
		};
	}
}
