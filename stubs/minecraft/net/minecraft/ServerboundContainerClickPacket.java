// Stand-in for Minecraft's ServerboundContainerClickPacket: a click in the open menu.
package net.minecraft;

import io.netty.buffer.ByteBuf;

/**
 * Only slot, button and click type are carried; the game's packet carries more.
 */
public record ServerboundContainerClickPacket(int slot, int button, int clickType) implements class_2596<Object> {
	public static final class_9139<ByteBuf, ServerboundContainerClickPacket> STREAM_CODEC = class_9139.method_56436(class_9135.field_48550, ServerboundContainerClickPacket::slot,
			class_9135.field_48550, ServerboundContainerClickPacket::button, class_9135.field_48550, ServerboundContainerClickPacket::clickType, ServerboundContainerClickPacket::new);
}
