// Stand-in for Minecraft's ClientPacketListener (class_634): sends game packets to the server as bytes and applies what the server sends.
package net.minecraft;

public class class_634 {
	private final class_310 minecraft;
	public final class_3244 server;

	public class_634(class_310 minecraft, class_3244 server) {
		this.minecraft = minecraft;
		this.server = server;
	}

	public void method_52787(class_2596<?> packet) {
		class_9129 buffer = class_9129.create();
		if (packet instanceof class_9837 select) {
			class_9135.writeVarInt(buffer, 0);
			class_9837.STREAM_CODEC.encode(buffer, select);
		} else if (packet instanceof ServerboundContainerClickPacket click) {
			class_9135.writeVarInt(buffer, 1);
			ServerboundContainerClickPacket.STREAM_CODEC.encode(buffer, click);
		}
		// Only these two packet types are encoded; any other is sent as an empty buffer, unlike
		// the game's connection.
		this.server.receive(buffer);
	}

	public void handle(class_2596<?> packet) {
		if (packet instanceof ClientboundBlockUpdatePacket update) {
			this.minecraft.field_1687.method_8652(update.pos(), update.state(), 3);
		} else if (packet instanceof class_2622 data && this.minecraft.field_1687.method_8321(data.pos()) != null) {
			this.minecraft.field_1687.method_8321(data.pos()).loadWithComponents(data.tag());
		}
	}
}
