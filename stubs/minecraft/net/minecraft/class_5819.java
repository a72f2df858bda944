// Stand-in for Minecraft's RandomSource (class_5819).
package net.minecraft;

import java.util.Random;

public interface class_5819 {
	float method_43057();

	static class_5819 create(long seed) {
		Random random = new Random(seed);
		return random::nextFloat;
	}
}
