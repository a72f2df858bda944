// Stand-in for Minecraft's ByteBufCodecs (class_9135): the stream codecs this mod uses.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public interface class_9135 {
	class_9139<ByteBuf, Integer> field_48550 = class_9139.of(class_9135::writeVarInt, class_9135::readVarInt);
	class_9139<ByteBuf, Boolean> field_48547 = class_9139.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
	/**
	 * Sets no length limit, unlike the game's string codec.
	 */
	class_9139<ByteBuf, String> STRING = class_9139.of((buffer, text) -> {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		writeVarInt(buffer, bytes.length);
		buffer.writeBytes(bytes);
	}, buffer -> buffer.readCharSequence(readVarInt(buffer), StandardCharsets.UTF_8).toString());

	static <B extends ByteBuf, V> class_9139.class_9140<B, V, List<V>> method_56363() {
		return codec -> class_9139.of((buffer, list) -> {
			writeVarInt(buffer, list.size());
			list.forEach(value -> codec.encode(buffer, value));
		}, buffer -> {
			int size = readVarInt(buffer);
			List<V> list = new ArrayList<>(size);
			for (int i = 0; i < size; i++) {
				list.add(codec.decode(buffer));
			}
			return list;
		});
	}

	static void writeVarInt(ByteBuf buffer, int value) {
		while ((value & ~0x7F) != 0) {
			buffer.writeByte(value & 0x7F | 0x80);
			value >>>= 7;
		}
		buffer.writeByte(value);
	}

	static int readVarInt(ByteBuf buffer) {
		int value = 0;
		// Has no five-byte limit; the game's reader rejects longer varints.
		for (int shift = 0; ; shift += 7) {
			byte next = buffer.readByte();
			value |= (next & 0x7F) << shift;
			if ((next & 0x80) == 0) {
				return value;
			}
		}
	}
}
