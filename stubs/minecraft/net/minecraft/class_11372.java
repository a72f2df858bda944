// Stand-in for Minecraft's ValueOutput (class_11372): writes values through their codecs into a tag.
package net.minecraft;

import com.mojang.serialization.Codec;

public interface class_11372 {
	<T> void method_71468(String key, Codec<T> codec, T value);

	void method_71465(String key, int value);

	void method_71478(String key);

	static class_11372 of(class_2487 tag) {
		return new class_11372() {
			@Override
			public <T> void method_71468(String key, Codec<T> codec, T value) {
				codec.encodeValue(value).result().ifPresent(encoded -> tag.values.put(key, encoded));
			}

			@Override
			public void method_71465(String key, int value) {
				tag.values.put(key, value);
			}

			@Override
			public void method_71478(String key) {
				tag.values.remove(key);
			}
		};
	}
}
