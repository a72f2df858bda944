// Stand-in for Minecraft's SynchedEntityData (class_2945): an entity's synched values, which servers send to clients as bytes.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2945 {
	private static final Map<Class<?>, Integer> ID_COUNTS = new HashMap<>();
	private final Map<Integer, Item<?>> items;

	private record Item<T>(class_2940<T> accessor, T value) {
	}

	private class_2945(Map<Integer, Item<?>> items) {
		this.items = items;
	}

	public static <T> class_2940<T> method_12791(Class<?> owner, class_2941<T> serializer) {
		int id = ID_COUNTS.merge(owner, 1, Integer::sum) - 1 + superCount(owner);
		return new class_2940<>(id, serializer);
	}

	private static int superCount(Class<?> owner) {
		int count = 0;
		for (Class<?> type = owner.getSuperclass(); type != null; type = type.getSuperclass()) {
			count += ID_COUNTS.getOrDefault(type, 0);
		}
		return count;
	}

	@SuppressWarnings("unchecked")
	public <T> T method_12789(class_2940<T> accessor) {
		return (T) this.items.get(accessor.id()).value();
	}

	public <T> void method_12778(class_2940<T> accessor, T value) {
		// No dirty marking here; Minecraft marks a changed value for the next update.
		this.items.put(accessor.id(), new Item<>(accessor, value));
	}

	/** Writes every value, as the server does for a client that starts tracking the entity. */
	@SuppressWarnings("unchecked")
	public void write(class_9129 buffer) {
		// Count first, then id and value per entry; Minecraft also writes a serializer id and ends
		// with 255.
		class_9135.writeVarInt(buffer, this.items.size());
		for (Item<?> item : this.items.values()) {
			class_9135.writeVarInt(buffer, item.accessor().id());
			((class_9139<class_9129, Object>) item.accessor().serializer().codec()).encode(buffer, item.value());
		}
	}

	@SuppressWarnings("unchecked")
	public void read(class_9129 buffer) {
		for (int i = class_9135.readVarInt(buffer); i > 0; i--) {
			Item<Object> item = (Item<Object>) this.items.get(class_9135.readVarInt(buffer));
			this.method_12778(item.accessor(), ((class_9139<class_9129, Object>) item.accessor().serializer().codec()).decode(buffer));
		}
	}

	public static class class_9222 {
		private final Map<Integer, Item<?>> items = new LinkedHashMap<>();

		public <T> class_9222 method_56912(class_2940<T> accessor, T defaultValue) {
			this.items.put(accessor.id(), new Item<>(accessor, defaultValue));
			return this;
		}

		public class_2945 build() {
			return new class_2945(this.items);
		}
	}
}
