// Stand-in for DataFixerUpper's Either: a left or a right value.
package com.mojang.datafixers.util;

import java.util.function.Function;

public abstract class Either<L, R> {
	public abstract <T> T map(Function<? super L, ? extends T> l, Function<? super R, ? extends T> r);

	/**
	 * Neither side has value-based equals or hashCode, unlike DataFixerUpper's Either.
	 */
	public static <L, R> Either<L, R> left(L value) {
		return new Either<>() {
			public <T> T map(Function<? super L, ? extends T> l, Function<? super R, ? extends T> r) {
				return l.apply(value);
			}
		};
	}

	public static <L, R> Either<L, R> right(R value) {
		return new Either<>() {
			public <T> T map(Function<? super L, ? extends T> l, Function<? super R, ? extends T> r) {
				return r.apply(value);
			}
		};
	}
}
