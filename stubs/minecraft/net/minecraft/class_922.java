// Stand-in for Minecraft's LivingEntityRenderer (class_922): extracts an entity's render state, then submits its layers.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_922<S extends class_10017, M extends class_583<? super S>> implements class_3883<S, M> {
	protected final class_10442 field_55298;
	private final M model;
	private final List<class_3887<S, M>> layers = new ArrayList<>();

	protected class_922(class_5617.class_5618 context, M model) {
		this.field_55298 = context.itemModelResolver();
		this.model = model;
	}

	@Override
	public M getModel() {
		return this.model;
	}

	public void addLayer(class_3887<S, M> layer) {
		this.layers.add(layer);
	}

	protected abstract S extract(class_1309 entity, float partialTick);

	public void render(class_1309 entity, class_4587 poseStack, class_11659 collector) {
		S state = this.extract(entity, 1.0F);
		for (class_3887<S, M> layer : this.layers) {
			// Light is fixed at full and the last angle at zero; the game takes both from the
			// render state.
			layer.method_4199(poseStack, collector, class_827.FULL_BRIGHT, state, entity.yRot, 0.0F);
		}
	}
}
