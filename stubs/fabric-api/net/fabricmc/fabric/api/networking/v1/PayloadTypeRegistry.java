// Stand-in for Fabric API's PayloadTypeRegistry: the stream codec of each payload type.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public interface PayloadTypeRegistry<B> {
	static PayloadTypeRegistry<class_9129> playC2S() {
		return Impl.PLAY_C2S;
	}

	<T extends class_8710> void register(class_8710.class_9154<T> type, class_9139<? super B, T> codec);

	/**
	 * Fabric API's PayloadTypeRegistry has no such method; ServerPlayNetworking.receive uses it to
	 * find a codec by id.
	 */
	class_9139<? super B, ? extends class_8710> codec(class_2960 id);

	final class Impl<B> implements PayloadTypeRegistry<B> {
		static final Impl<class_9129> PLAY_C2S = new Impl<>();
		private final Map<class_2960, class_9139<? super B, ? extends class_8710>> codecs = new HashMap<>();

		@Override
		public <T extends class_8710> void register(class_8710.class_9154<T> type, class_9139<? super B, T> codec) {
			if (this.codecs.putIfAbsent(type.id(), codec) != null) {
				throw new IllegalArgumentException("Payload type already registered: " + type.id());
			}
		}

		@Override
		public class_9139<? super B, ? extends class_8710> codec(class_2960 id) {
			return this.codecs.get(id);
		}
	}
}
