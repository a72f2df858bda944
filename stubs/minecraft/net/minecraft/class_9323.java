// Stand-in for Minecraft's DataComponentMap (class_9323): only its builder.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public interface class_9323 {
	final class class_9324 {
		public final Map<class_9331<?>, Object> values = new LinkedHashMap<>();

		public <T> class_9324 method_57840(class_9331<T> type, T value) {
			this.values.put(type, value);
			return this;
		}
	}
}
