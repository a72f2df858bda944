// Stand-in for Minecraft's ServerGamePacketListenerImpl (class_3244): a player's connection on the server side.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.util.function.Consumer;

public class class_3244 {
	public final class_3222 field_14140;
	/** Where clientbound packets go; the integrated client listens here. */
	public Consumer<class_2596<?>> clientbound = packet -> {};

	public class_3244(class_3222 player) {
		this.field_14140 = player;
		player.connection = this;
	}

	public void send(class_2596<?> packet) {
		this.clientbound.accept(packet);
	}

	/** Bytes of a serverbound game packet, decoded and handled on the server. */
	public void receive(ByteBuf buffer) {
		switch (class_9135.readVarInt(buffer)) {
			case 0 -> {
				class_9837 packet = class_9837.STREAM_CODEC.decode(buffer);
				this.field_14140.field_7512.method_61621(packet.slotId(), packet.selectedItemIndex());
			}
			case 1 -> {
				ServerboundContainerClickPacket packet = ServerboundContainerClickPacket.STREAM_CODEC.decode(buffer);
				this.field_14140.field_7512.clicked(packet.slot(), packet.button(), class_1713.values()[packet.clickType()], this.field_14140);
			}
			default -> throw new IllegalArgumentException("Unknown packet");
		}
	}
}
