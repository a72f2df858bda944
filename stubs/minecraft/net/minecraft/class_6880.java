// Stand-in for Minecraft's Holder (class_6880): a registered value with its key.
package net.minecraft;

import java.util.Optional;

public interface class_6880<T> {
	Optional<class_5321<T>> method_40230();

	boolean method_40225(class_5321<T> key);

	T value();

	final class class_6883<T> implements class_6880<T> {
		private final class_5321<T> key;
		private final T value;

		public class_6883(class_5321<T> key, T value) {
			this.key = key;
			this.value = value;
		}

		@Override
		public Optional<class_5321<T>> method_40230() {
			return Optional.of(this.key);
		}

		@Override
		public boolean method_40225(class_5321<T> key) {
			return this.key.equals(key);
		}

		@Override
		public T value() {
			return this.value;
		}

		@Override
		public String toString() {
			// Shows only the key's location; the game's reference also prints the key's registry
			// and the value.
			return "Reference{" + this.key.location() + "}";
		}
	}
}
