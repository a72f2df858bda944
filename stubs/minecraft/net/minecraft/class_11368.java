// Stand-in for Minecraft's ValueInput (class_11368): reads values through their codecs from a tag.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.Optional;

public interface class_11368 {
	<T> Optional<T> method_71426(String key, Codec<T> codec);

	int method_71424(String key, int fallback);

	static class_11368 of(class_2487 tag) {
		return new class_11368() {
			@Override
			public <T> Optional<T> method_71426(String key, Codec<T> codec) {
				return tag.values.containsKey(key) ? codec.decodeValue(tag.values.get(key)).result() : Optional.empty();
			}

			@Override
			public int method_71424(String key, int fallback) {
				return tag.values.get(key) instanceof Number number ? number.intValue() : fallback;
			}
		};
	}
}
