// Stand-in for Minecraft's RegistryFriendlyByteBuf (class_9129): a ByteBuf view over a netty buffer.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;
import io.netty.buffer.Unpooled;

@SuppressWarnings("deprecation")
public class class_9129 extends DuplicatedByteBuf {
	public class_9129(ByteBuf buffer) {
		super(buffer);
	}

	public static class_9129 create() {
		return new class_9129(Unpooled.buffer());
	}
}
