// Stand-in for Minecraft's ItemStack (class_1799): an item, a count and a component map.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class class_1799 implements class_9473 {
	static {
		class_7923.bootstrap();
	}

	public static final class_1799 field_8037 = new class_1799(Items.AIR, 0);
	public static final Codec<class_1799> field_24671 = Codec.of(class_1799::encode, class_1799::decode);
	public static final class_9139<class_9129, class_1799> field_48349 = class_9139.of(class_1799::write, class_1799::read);
	private final class_1792 item;
	private int count;
	private final Map<class_9331<?>, Object> components;

	public class_1799(class_1792 item) {
		this(item, 1);
	}

	public class_1799(class_1792 item, int count) {
		this(item, count, new LinkedHashMap<>(item.components));
	}

	private class_1799(class_1792 item, int count, Map<class_9331<?>, Object> components) {
		this.item = item;
		this.count = count;
		this.components = components;
	}

	public class_1792 method_7909() {
		return this.method_7960() ? Items.AIR : this.item;
	}

	public int method_7947() {
		return this.method_7960() ? 0 : this.count;
	}

	public boolean method_7960() {
		return this.item == Items.AIR || this.count <= 0;
	}

	/**
	 * Read from the item here, ignoring any max stack size component on the stack, which Minecraft
	 * consults.
	 */
	public int method_7914() {
		return this.item.maxStackSize;
	}

	public boolean method_7946() {
		return this.method_7914() > 1;
	}

	public void method_7933(int amount) {
		this.count += amount;
	}

	public void method_7934(int amount) {
		this.count -= amount;
	}

	/**
	 * The entity is ignored, so every caller shrinks the stack; Minecraft skips the shrink for
	 * players with infinite materials, such as creative players.
	 */
	public void method_57008(int amount, class_1309 entity) {
		this.method_7934(amount);
	}

	public class_1799 method_7971(int amount) {
		int taken = Math.min(amount, this.method_7947());
		class_1799 split = this.method_46651(taken);
		this.method_7934(taken);
		return split;
	}

	public class_1799 method_7972() {
		return this.method_7960() ? field_8037 : this.method_46651(this.count);
	}

	public class_1799 method_46651(int count) {
		return this.method_7960() ? field_8037 : new class_1799(this.item, count, new LinkedHashMap<>(this.components));
	}

	public boolean method_31573(class_6862<class_1792> tag) {
		return tag.members().contains(class_7923.field_41178.getId(this.method_7909()));
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T method_58694(class_9331<? extends T> type) {
		return (T) this.components.get(type);
	}

	@SuppressWarnings("unchecked")
	public <T> T method_57379(class_9331<T> type, T value) {
		return (T) (value == null ? this.components.remove(type) : this.components.put(type, value));
	}

	public class_2561 method_63015() {
		return class_2561.method_43471(this.method_7909().getDescriptionId());
	}

	public static boolean method_31577(class_1799 first, class_1799 second) {
		return first.method_7909() == second.method_7909() && (first.method_7960() && second.method_7960() || first.components.equals(second.components));
	}

	public static boolean method_57362(List<class_1799> first, List<class_1799> second) {
		if (first.size() != second.size()) {
			return false;
		}
		for (int i = 0; i < first.size(); i++) {
			if (first.get(i).method_7947() != second.get(i).method_7947() || !method_31577(first.get(i), second.get(i))) {
				return false;
			}
		}
		return true;
	}

	public static int method_57361(List<class_1799> stacks) {
		int hash = 0;
		for (class_1799 stack : stacks) {
			hash = hash * 31 + (stack.method_7960() ? 0 : Objects.hash(stack.item, stack.count, stack.components));
		}
		return hash;
	}

	@Override
	public String toString() {
		return this.method_7947() + " " + this.method_7909();
	}

	@SuppressWarnings("unchecked")
	private static DataResult<Object> encode(class_1799 stack) {
		if (stack.method_7960()) {
			return DataResult.error(() -> "Empty ItemStack not allowed");
		}
		Map<String, Object> components = new LinkedHashMap<>();
		for (Map.Entry<class_9331<?>, Object> entry : stack.components.entrySet()) {
			Codec<Object> codec = (Codec<Object>) entry.getKey().codec();
			if (codec != null && !Objects.equals(stack.item.components.get(entry.getKey()), entry.getValue())) {
				DataResult<Object> value = codec.encodeValue(entry.getValue());
				if (!value.isSuccess()) {
					return value;
				}
				components.put(class_7923.field_49658.getId(entry.getKey()).toString(), value.getOrThrow());
			}
		}
		Map<String, Object> map = new LinkedHashMap<>();
		map.put("id", class_7923.field_41178.getId(stack.item).toString());
		map.put("count", stack.count);
		if (!components.isEmpty()) {
			map.put("components", components);
		}
		return DataResult.success(map);
	}

	@SuppressWarnings("unchecked")
	private static DataResult<class_1799> decode(Object value) {
		if (!(value instanceof Map<?, ?> map) || !(map.get("id") instanceof String id)) {
			return DataResult.error(() -> "Not an item stack: " + value);
		}
		class_1792 item = class_7923.field_41178.getValue(class_2960.parse(id));
		if (item == null || item == Items.AIR) {
			return DataResult.error(() -> "Unknown item " + id);
		}
		class_1799 stack = new class_1799(item, map.get("count") instanceof Number count ? count.intValue() : 1);
		if (map.get("components") instanceof Map<?, ?> components) {
			for (Map.Entry<?, ?> entry : components.entrySet()) {
				class_9331<Object> type = (class_9331<Object>) class_7923.field_49658.getValue(class_2960.parse((String) entry.getKey()));
				if (type == null || type.codec() == null) {
					return DataResult.error(() -> "Unknown component " + entry.getKey());
				}
				DataResult<Object> decoded = type.codec().decodeValue(entry.getValue());
				if (!decoded.isSuccess()) {
					return DataResult.error(() -> decoded.errorMessage().orElse(""));
				}
				stack.components.put(type, decoded.getOrThrow());
			}
		}
		return DataResult.success(stack);
	}

	@SuppressWarnings("unchecked")
	private static void write(class_9129 buffer, class_1799 stack) {
		class_9135.writeVarInt(buffer, stack.method_7947());
		if (stack.method_7960()) {
			return;
		}
		class_9135.STRING.encode(buffer, class_7923.field_41178.getId(stack.item).toString());
		List<Map.Entry<class_9331<?>, Object>> synced = stack.components.entrySet().stream().filter(entry -> entry.getKey().streamCodec() != null).toList();
		class_9135.writeVarInt(buffer, synced.size());
		for (Map.Entry<class_9331<?>, Object> entry : synced) {
			class_9135.STRING.encode(buffer, class_7923.field_49658.getId(entry.getKey()).toString());
			((class_9139<class_9129, Object>) entry.getKey().streamCodec()).encode(buffer, entry.getValue());
		}
	}

	@SuppressWarnings("unchecked")
	private static class_1799 read(class_9129 buffer) {
		int count = class_9135.readVarInt(buffer);
		if (count <= 0) {
			return field_8037;
		}
		class_1799 stack = new class_1799(class_7923.field_41178.getValue(class_2960.parse(class_9135.STRING.decode(buffer))), count);
		for (int i = class_9135.readVarInt(buffer); i > 0; i--) {
			class_9331<Object> type = (class_9331<Object>) class_7923.field_49658.getValue(class_2960.parse(class_9135.STRING.decode(buffer)));
			stack.components.put(type, ((class_9139<class_9129, Object>) type.streamCodec()).decode(buffer));
		}
		return stack;
	}
}
