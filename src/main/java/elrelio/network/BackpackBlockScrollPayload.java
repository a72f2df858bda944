/*
 * Defines a network payload that carries a position, an int direction and a wrap flag. It also
 * holds a fixed type id and a stream codec that writes and reads those three values.
 */
package elrelio.network;

import elrelio.ElreLio;

import net.minecraft.class_2338;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record BackpackBlockScrollPayload(class_2338 pos, int direction, boolean allowWrap) implements class_8710 {
    public static final class_8710.class_9154<BackpackBlockScrollPayload> TYPE = new class_8710.class_9154<>(ElreLio.id("backpack_block_scroll"));

    /**
     * The fields are encoded and decoded in the listed order (pos, then direction, then
     * allowWrap), and the record constructor rebuilds the payload from the decoded values.
     */
    public static final class_9139<class_9129, BackpackBlockScrollPayload> STREAM_CODEC = class_9139.method_56436(
            class_2338.field_48404,
            BackpackBlockScrollPayload::pos,
            class_9135.field_48550,
            BackpackBlockScrollPayload::direction,
            class_9135.field_48547,
            BackpackBlockScrollPayload::allowWrap,
            BackpackBlockScrollPayload::new
    );

    @Override
    public class_8710.class_9154<BackpackBlockScrollPayload> method_56479() {
        return TYPE;
    }
}
