// Stand-in for DataFixerUpper's RecordCodecBuilder: a record codec built from named fields of one map.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
	private final BiFunction<O, Map<String, Object>, DataResult<Map<String, Object>>> encoder;
	private final Function<Map<?, ?>, DataResult<F>> decoder;

	public RecordCodecBuilder(BiFunction<O, Map<String, Object>, DataResult<Map<String, Object>>> encoder, Function<Map<?, ?>, DataResult<F>> decoder) {
		this.encoder = encoder;
		this.decoder = decoder;
	}

	public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
		RecordCodecBuilder<O, O> record = (RecordCodecBuilder<O, O>) builder.apply(new Instance<>());
		return Codec.of(o -> record.encoder.apply(o, new LinkedHashMap<>()).map(map -> map),
				v -> v instanceof Map<?, ?> map ? record.decoder.apply(map) : DataResult.error(() -> "Not a map: " + v));
	}

	public interface Mu<O> {
	}

	public static final class Instance<O> implements Applicative<Mu<O>, Instance<O>> {
		public <T1, T2> Products.P2<Mu<O>, T1, T2> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2) {
			return new Products.P2<>(t1, t2);
		}

		public <A, B, R> App<Mu<O>, R> apply2(BiFunction<A, B, R> function, App<Mu<O>, A> a, App<Mu<O>, B> b) {
			RecordCodecBuilder<O, A> first = (RecordCodecBuilder<O, A>) a;
			RecordCodecBuilder<O, B> second = (RecordCodecBuilder<O, B>) b;
			// Decoding stops at the first field that fails and reports only its error, where the
			// library's record codec tries each field and joins the errors.
			return new RecordCodecBuilder<>((o, map) -> first.encoder.apply(o, map).flatMap(m -> second.encoder.apply(o, m)),
					map -> first.decoder.apply(map).flatMap(x -> second.decoder.apply(map).map(y -> function.apply(x, y))));
		}
	}
}
