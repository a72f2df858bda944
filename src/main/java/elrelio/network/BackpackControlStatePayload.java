/*
 * Defines a network payload that carries one boolean, controlDown, along with a fixed type id and
 * a stream codec for that flag.
 */
package elrelio.network;

import elrelio.ElreLio;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record BackpackControlStatePayload(boolean controlDown) implements class_8710 {
    public static final class_8710.class_9154<BackpackControlStatePayload> TYPE = new class_8710.class_9154<>(ElreLio.id("backpack_control_state"));

    /**
     * Builds a single-field codec that pairs the boolean codec with its accessor and the record
     * constructor.
     */
    public static final class_9139<class_9129, BackpackControlStatePayload> STREAM_CODEC = class_9139.method_56434(
            class_9135.field_48547,
            BackpackControlStatePayload::controlDown,
            BackpackControlStatePayload::new
    );

    @Override
    public class_8710.class_9154<BackpackControlStatePayload> method_56479() {
        return TYPE;
    }
}
