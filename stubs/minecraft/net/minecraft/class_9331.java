// Stand-in for Minecraft's DataComponentType (class_9331): a component's codecs.
package net.minecraft;

import com.mojang.serialization.Codec;

public interface class_9331<T> {
	static <T> class_9332<T> method_57873() {
		return new class_9332<>();
	}

	Codec<T> codec();

	class_9139<? super class_9129, T> streamCodec();

	final class class_9332<T> {
		private Codec<T> codec;
		private class_9139<? super class_9129, T> streamCodec;

		public class_9332<T> method_57881(Codec<T> codec) {
			this.codec = codec;
			return this;
		}

		public class_9332<T> method_57882(class_9139<? super class_9129, T> streamCodec) {
			this.streamCodec = streamCodec;
			return this;
		}

		/**
		 * Does nothing here; the game caches encoded values.
		 */
		public class_9332<T> method_59871() {
			return this;
		}

		public class_9331<T> method_57880() {
			Codec<T> codec = this.codec;
			// A stream codec that was never set stays null, while the game derives one from the
			// codec.
			class_9139<? super class_9129, T> streamCodec = this.streamCodec;
			return new class_9331<>() {
				@Override
				public Codec<T> codec() {
					return codec;
				}

				@Override
				public class_9139<? super class_9129, T> streamCodec() {
					return streamCodec;
				}

				@Override
				public String toString() {
					return String.valueOf(class_7923.field_49658.getId(this));
				}
			};
		}
	}
}
