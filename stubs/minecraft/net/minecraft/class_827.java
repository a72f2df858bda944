// Stand-in for Minecraft's BlockEntityRenderer (class_827).
package net.minecraft;

public interface class_827<T extends class_2586, S extends class_11954> {
	int FULL_BRIGHT = 15728880;

	S method_74335();

	default void method_74331(T blockEntity, S state, float partialTick, class_243 cameraPos, class_11683.class_11792 crumblingOverlay) {
		state.blockPos = blockEntity.method_11016();
		state.blockState = blockEntity.method_11010();
		// Light is always full bright here; the game reads it from the block's position.
		state.field_62676 = FULL_BRIGHT;
	}

	void method_3569(S state, class_4587 poseStack, class_11659 collector, class_12075 camera);
}
