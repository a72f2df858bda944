// Stand-in for Minecraft's ItemEnchantments (class_9304): enchantment levels by holder.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class class_9304 {
	public static final class_9304 field_49385 = new class_9304(Map.of());
	private static final Codec<class_6880<class_1887>> HOLDER_CODEC = class_2960.CODEC.flatXmap(
			id -> enchantment(id).<DataResult<class_6880<class_1887>>>map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown enchantment " + id)),
			holder -> holder.method_40230().map(key -> DataResult.success(key.location())).orElseGet(() -> DataResult.error(() -> "Unregistered enchantment")));
	public static final Codec<class_9304> field_49386 = Codec.unboundedMap(HOLDER_CODEC, Codec.INT).xmap(class_9304::new, enchantments -> enchantments.levels);
	public static final class_9139<class_9129, class_9304> STREAM_CODEC = class_9139.of((buffer, enchantments) -> {
		class_9135.writeVarInt(buffer, enchantments.levels.size());
		enchantments.levels.forEach((holder, level) -> {
			// Writes each enchantment's name as text; the game's stream codec sends registry
			// holders by numeric id.
			class_9135.STRING.encode(buffer, holder.method_40230().orElseThrow().location().toString());
			class_9135.writeVarInt(buffer, level);
		});
	}, buffer -> {
		Map<class_6880<class_1887>, Integer> levels = new LinkedHashMap<>();
		for (int i = class_9135.readVarInt(buffer); i > 0; i--) {
			levels.put(enchantment(class_2960.parse(class_9135.STRING.decode(buffer))).orElseThrow(), class_9135.readVarInt(buffer));
		}
		return new class_9304(levels);
	});
	private final Map<class_6880<class_1887>, Integer> levels;

	private static java.util.Optional<class_6880.class_6883<class_1887>> enchantment(class_2960 id) {
		return class_5455.fromData().<class_1887>method_30530(class_7924.field_41265).method_46746(class_5321.method_29179(class_7924.field_41265, id));
	}

	public class_9304(Map<class_6880<class_1887>, Integer> levels) {
		// Checks no level range; the game's constructor rejects levels outside 0 to 255.
		this.levels = java.util.Collections.unmodifiableMap(new LinkedHashMap<>(levels));
	}

	public Set<class_6880<class_1887>> method_57534() {
		return this.levels.keySet();
	}

	public int method_57536(class_6880<class_1887> enchantment) {
		return this.levels.getOrDefault(enchantment, 0);
	}

	public class_9304 with(class_6880<class_1887> enchantment, int level) {
		Map<class_6880<class_1887>, Integer> levels = new LinkedHashMap<>(this.levels);
		levels.put(enchantment, level);
		return new class_9304(levels);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof class_9304 enchantments && enchantments.levels.equals(this.levels);
	}

	@Override
	public int hashCode() {
		return this.levels.hashCode();
	}
}
