// Stand-in for Fabric API's ServerPlayNetworking: decodes client payloads and hands them to their receivers.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {
	private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(type.id(), handler) == null;
	}

	/** A custom payload packet's bytes (its type id, then the payload) arriving from a player's client. */
	@SuppressWarnings("unchecked")
	public static void receive(class_3222 player, class_9129 buffer) {
		class_2960 id = class_2960.parse(class_9135.STRING.decode(buffer));
		class_9139<? super class_9129, ? extends class_8710> codec = PayloadTypeRegistry.playC2S().codec(id);
		PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(id);
		if (codec == null || handler == null) {
			throw new IllegalStateException("No receiver for payload " + id);
		}
		handler.receive(codec.decode(buffer), () -> player);
	}

	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	public interface Context {
		class_3222 player();
	}
}
