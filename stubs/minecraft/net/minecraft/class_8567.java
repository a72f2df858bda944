// Stand-in for Minecraft's LootParams (class_8567): only its builder.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_8567 {
	public static final class class_8568 {
		private final Map<class_169<?>, Object> parameters = new HashMap<>();

		public <T> class_8568 withParameter(class_169<T> key, T value) {
			this.parameters.put(key, value);
			return this;
		}

		@SuppressWarnings("unchecked")
		public <T> T method_51876(class_169<T> key) {
			// A missing parameter gives null here; the game throws.
			return (T) this.parameters.get(key);
		}
	}
}
