// Stand-in for DataFixerUpper's DataResult: a value or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
	private final R value;
	/**
	 * Set only on errors, which carry no value; the library's DataResult can keep a partial result
	 * beside an error.
	 */
	private final Supplier<String> error;

	private DataResult(R value, Supplier<String> error) {
		this.value = value;
		this.error = error;
	}

	public static <R> DataResult<R> success(R result) {
		return new DataResult<>(result, null);
	}

	public static <R> DataResult<R> error(Supplier<String> message) {
		return new DataResult<>(null, message);
	}

	public boolean isSuccess() {
		return this.error == null;
	}

	public Optional<R> result() {
		return this.isSuccess() ? Optional.ofNullable(this.value) : Optional.empty();
	}

	public Optional<String> errorMessage() {
		return this.isSuccess() ? Optional.empty() : Optional.of(this.error.get());
	}

	public R getOrThrow() {
		if (!this.isSuccess()) {
			throw new IllegalStateException(this.error.get());
		}
		return this.value;
	}

	public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
		return this.isSuccess() ? success(function.apply(this.value)) : error(this.error);
	}

	@SuppressWarnings("unchecked")
	public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<? extends T>> function) {
		return this.isSuccess() ? (DataResult<T>) function.apply(this.value) : error(this.error);
	}
}
