// Stand-in for Fabric API's ClientPlayNetworking: encodes a payload with its registered codec and sends the bytes to the server.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public final class ClientPlayNetworking {
	@SuppressWarnings("unchecked")
	public static void send(class_8710 payload) {
		class_9139<? super class_9129, class_8710> codec = (class_9139<? super class_9129, class_8710>) PayloadTypeRegistry.playC2S().codec(payload.method_56479().id());
		if (codec == null) {
			throw new IllegalStateException("Unregistered payload type " + payload.method_56479().id());
		}
		class_9129 buffer = class_9129.create();
		class_9135.STRING.encode(buffer, payload.method_56479().id().toString());
		codec.encode(buffer, payload);
		// Hands the bytes straight to the server-side receiver on the calling thread, where
		// Fabric's send writes a packet to the connection.
		ServerPlayNetworking.receive(class_310.method_1551().method_1562().server.field_14140, buffer);
	}
}
