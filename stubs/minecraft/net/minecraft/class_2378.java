// Stand-in for Minecraft's Registry (class_2378): values by id, and holders by key.
package net.minecraft;

import java.util.Optional;

public interface class_2378<T> extends Iterable<T> {
	static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
		registry.register(id, value);
		return value;
	}

	void register(class_2960 id, T value);

	T getValue(class_2960 id);

	class_2960 getId(T value);

	Optional<class_6880.class_6883<T>> method_46746(class_5321<T> key);
}
