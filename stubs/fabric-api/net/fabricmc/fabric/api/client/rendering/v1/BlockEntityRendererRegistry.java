// Stand-in for Fabric API's BlockEntityRendererRegistry: hands providers to the game's block entity renderers.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.BlockEntityRenderers;
import net.minecraft.class_11954;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_5614;

public final class BlockEntityRendererRegistry {
	public static <T extends class_2586, S extends class_11954> void register(class_2591<? extends T> type, class_5614<T, S> provider) {
		BlockEntityRenderers.PROVIDERS.put(type, provider);
	}
}
