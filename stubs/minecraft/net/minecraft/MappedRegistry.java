// Stand-in for Minecraft's MappedRegistry: a registry kept in insertion order.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class MappedRegistry<T> implements class_7922<T> {
	private final class_5321<? extends class_2378<T>> key;
	private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
	private final Map<T, class_2960> ids = new IdentityHashMap<>();

	public MappedRegistry(class_5321<? extends class_2378<T>> key) {
		this.key = key;
	}

	@Override
	public void register(class_2960 id, T value) {
		if (this.byId.containsKey(id)) {
			throw new IllegalStateException("Duplicate registration " + id + " in " + this.key.location());
		}
		this.byId.put(id, new class_6880.class_6883<>(class_5321.method_29179(this.key, id), value));
		// Unlike Minecraft's MappedRegistry, a value already registered under another id is not
		// refused; getId then gives the newer id.
		this.ids.put(value, id);
	}

	@Override
	public T getValue(class_2960 id) {
		class_6880.class_6883<T> holder = this.byId.get(id);
		return holder == null ? null : holder.value();
	}

	@Override
	public class_2960 getId(T value) {
		return this.ids.get(value);
	}

	@Override
	public Optional<class_6880.class_6883<T>> method_46746(class_5321<T> key) {
		return Optional.ofNullable(this.byId.get(key.location()));
	}

	@Override
	public Iterator<T> iterator() {
		return this.byId.values().stream().map(class_6880.class_6883::value).iterator();
	}
}
