// Stand-in for Minecraft's BlockEntityRenderers and render dispatcher: each block entity is extracted, then submitted.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class BlockEntityRenderers {
	public static final Map<class_2591<?>, class_5614<?, ?>> PROVIDERS = new HashMap<>();
	private final class_5614.class_5615 context;
	private final Map<class_2591<?>, class_827<?, ?>> renderers = new HashMap<>();

	public BlockEntityRenderers(class_5614.class_5615 context) {
		this.context = context;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public void render(class_2586 blockEntity, class_4587 poseStack, class_11659 collector) {
		class_5614 provider = PROVIDERS.get(blockEntity.getType());
		if (provider != null) {
			class_827 renderer = this.renderers.computeIfAbsent(blockEntity.getType(), type -> provider.create(this.context));
			class_11954 state = renderer.method_74335();
			// Partial tick is fixed at 1 and the camera at the origin, with no crumbling overlay,
			// where the game passes each frame's values.
			renderer.method_74331(blockEntity, state, 1.0F, new class_243(0, 0, 0), null);
			renderer.method_3569(state, poseStack, collector, new class_12075());
		}
	}
}
