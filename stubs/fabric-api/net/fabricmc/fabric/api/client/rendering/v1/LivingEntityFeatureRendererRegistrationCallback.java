// Stand-in for Fabric API's LivingEntityFeatureRendererRegistrationCallback: lets mods add layers when entity renderers are made.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_10017;
import net.minecraft.class_1299;
import net.minecraft.class_3887;
import net.minecraft.class_5617;
import net.minecraft.class_922;

public interface LivingEntityFeatureRendererRegistrationCallback {
	Event<LivingEntityFeatureRendererRegistrationCallback> EVENT = new Event<>(listeners -> (entityType, renderer, helper, context) -> listeners.forEach(listener -> listener.registerRenderers(entityType, renderer, helper, context)));

	void registerRenderers(class_1299<?> entityType, class_922<?, ?> entityRenderer, RegistrationHelper registrationHelper, class_5617.class_5618 context);

	interface RegistrationHelper {
		<S extends class_10017> void register(class_3887<S, ?> featureRenderer);
	}
}
