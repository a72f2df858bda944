// Stand-in for Minecraft's BlockPos (class_2338).
package net.minecraft;

import io.netty.buffer.ByteBuf;

public record class_2338(int x, int y, int z) {
	/**
	 * Three ints here; Minecraft packs the position into one long.
	 */
	public static final class_9139<ByteBuf, class_2338> field_48404 = class_9139.of((buffer, pos) -> buffer.writeInt(pos.x).writeInt(pos.y).writeInt(pos.z),
			buffer -> new class_2338(buffer.readInt(), buffer.readInt(), buffer.readInt()));

	public class_2338 relative(class_2350 direction) {
		return new class_2338(this.x + direction.method_10148(), this.y + direction.stepY, this.z + direction.method_10165());
	}
}
