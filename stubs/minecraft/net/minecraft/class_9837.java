// Stand-in for Minecraft's ServerboundSelectBundleItemPacket (class_9837).
package net.minecraft;

import io.netty.buffer.ByteBuf;

/**
 * The listener type is Object here, whereas vanilla's packet targets the server game packet
 * listener.
 */
public record class_9837(int slotId, int selectedItemIndex) implements class_2596<Object> {
	public static final class_9139<ByteBuf, class_9837> STREAM_CODEC = class_9139.method_56435(class_9135.field_48550, class_9837::slotId, class_9135.field_48550, class_9837::selectedItemIndex, class_9837::new);
}
