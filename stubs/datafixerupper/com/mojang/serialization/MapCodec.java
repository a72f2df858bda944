// Stand-in for DataFixerUpper's MapCodec: one named field of a record map.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

/**
 * Decodes from and encodes into a plain Java map, where DataFixerUpper's MapCodec works through
 * DynamicOps and a MapLike.
 */
public abstract class MapCodec<A> {
	public abstract DataResult<A> decodeFrom(Map<?, ?> map);

	public abstract DataResult<Map<String, Object>> encodeInto(A value, Map<String, Object> map);

	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
		return new RecordCodecBuilder<>((o, map) -> this.encodeInto(getter.apply(o), map), this::decodeFrom);
	}

	static <A> MapCodec<A> field(Codec<A> codec, String name, boolean optional, A defaultValue) {
		return new MapCodec<>() {
			public DataResult<A> decodeFrom(Map<?, ?> map) {
				if (map.containsKey(name)) {
					return codec.decodeValue(map.get(name));
				}
				return optional ? DataResult.success(defaultValue) : DataResult.error(() -> "No key " + name + " in " + map);
			}

			public DataResult<Map<String, Object>> encodeInto(A value, Map<String, Object> map) {
				if (optional && Objects.equals(value, defaultValue)) {
					return DataResult.success(map);
				}
				return codec.encodeValue(value).map(v -> {
					map.put(name, v);
					return map;
				});
			}
		};
	}
}
