// Stand-in for DataFixerUpper's Codec: encodes to and decodes from plain Java values (Map, List, Integer, Boolean, String).
package com.mojang.serialization;

import com.mojang.datafixers.util.Either;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

public interface Codec<A> {
	Codec<Integer> INT = of(DataResult::success, o -> o instanceof Number n ? DataResult.success(n.intValue()) : DataResult.error(() -> "Not a number: " + o));
	Codec<String> STRING = of(DataResult::success, o -> o instanceof String s ? DataResult.success(s) : DataResult.error(() -> "Not a string: " + o));
	Codec<Boolean> BOOL = of(DataResult::success, o -> o instanceof Boolean b ? DataResult.success(b) : DataResult.error(() -> "Not a boolean: " + o));

	DataResult<Object> encodeValue(A value);

	DataResult<A> decodeValue(Object value);

	static <A> Codec<A> of(Function<A, DataResult<Object>> encoder, Function<Object, DataResult<A>> decoder) {
		return new Codec<>() {
			public DataResult<Object> encodeValue(A value) {
				return encoder.apply(value);
			}

			public DataResult<A> decodeValue(Object value) {
				return decoder.apply(value);
			}
		};
	}

	default Codec<List<A>> listOf() {
		return of(list -> fold(list, new ArrayList<>(), (out, a) -> encodeValue(a).map(v -> add(out, v))).map(out -> out),
				o -> o instanceof List<?> list ? fold(list, new ArrayList<>(), (out, v) -> decodeValue(v).map(a -> add(out, a))) : DataResult.error(() -> "Not a list: " + o));
	}

	default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
		return of(s -> encodeValue(from.apply(s)), o -> decodeValue(o).map(to));
	}

	default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
		return of(s -> from.apply(s).flatMap(this::encodeValue), o -> decodeValue(o).flatMap(to));
	}

	default MapCodec<A> fieldOf(String name) {
		return MapCodec.field(this, name, false, null);
	}

	default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
		return MapCodec.field(this, name, true, defaultValue);
	}

	static <F, S> Codec<Either<F, S>> either(Codec<F> first, Codec<S> second) {
		return of(either -> either.map(first::encodeValue, second::encodeValue), o -> {
			DataResult<Either<F, S>> left = first.decodeValue(o).map(Either::left);
			if (left.isSuccess()) {
				return left;
			}
			DataResult<Either<F, S>> right = second.decodeValue(o).map(Either::right);
			return right.isSuccess() ? right : DataResult.error(() -> left.errorMessage().get() + "; " + right.errorMessage().get());
		});
	}

	static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
		return of(map -> fold(map.entrySet(), new LinkedHashMap<String, Object>(), (out, e) -> keyCodec.encodeValue(e.getKey()).flatMap(k -> k instanceof String s
						? valueCodec.encodeValue(e.getValue()).map(v -> put(out, s, v))
						: DataResult.error(() -> "Key not a string: " + k))).map(out -> out),
				o -> o instanceof Map<?, ?> map ? fold(map.entrySet(), new LinkedHashMap<K, V>(), (out, e) -> keyCodec.decodeValue(e.getKey())
						.flatMap(k -> valueCodec.decodeValue(e.getValue()).map(v -> put(out, k, v)))) : DataResult.error(() -> "Not a map: " + o));
	}

	/**
	 * Stops at the first failing entry and keeps none of the collected output; the library's list
	 * and map codecs go on past a bad entry and return a partial result.
	 */
	private static <I, C> DataResult<C> fold(Iterable<I> in, C out, BiFunction<C, I, DataResult<C>> step) {
		DataResult<C> result = DataResult.success(out);
		for (I i : in) {
			result = result.flatMap(c -> step.apply(c, i));
		}
		return result;
	}

	private static <T, L extends List<T>> L add(L list, T value) {
		list.add(value);
		return list;
	}

	private static <K, V, M extends Map<K, V>> M put(M map, K key, V value) {
		map.put(key, value);
		return map;
	}
}
