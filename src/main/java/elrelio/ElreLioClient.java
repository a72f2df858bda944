package elrelio;

import elrelio.network.BackpackControlStatePayload;
import elrelio.tooltip.BackpackTooltip;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.fabricmc.fabric.api.client.rendering.v1.TooltipComponentCallback;
import net.minecraft.class_1007;
import net.minecraft.class_3675;

/**
 * Client entry point. Registers the tooltip, HUD overlay and renderers, and reports the control
 * keys' state to the server whenever it changes.
 */
@Environment(EnvType.CLIENT)
public class ElreLioClient implements ClientModInitializer {
	/**
	 * The server treats a player who never reported as not holding control, so only changes are
	 * sent.
	 */
	private static boolean lastReportedControlDown;

	@Override
	public void onInitializeClient() {
		TooltipComponentCallback.EVENT.register(data -> data instanceof BackpackTooltip backpackTooltip
				? new BackpackClientTooltipComponent(backpackTooltip.contents(), backpackTooltip.maxWeight())
				: null);
		HudRenderCallback.EVENT.register((guiGraphics, tickCounter) -> PlacedBackpackClientOverlay.render(guiGraphics));
		BlockEntityRendererRegistry.register(ElreLio.BACKPACK_BLOCK_ENTITY, PlacedBackpackBlockEntityRenderer::new);
		LivingEntityFeatureRendererRegistrationCallback.EVENT.register((entityType, entityRenderer, registrationHelper, context) -> {
			if (entityRenderer instanceof class_1007 avatarRenderer) {
				registrationHelper.register(new BackpackOnBackLayer(avatarRenderer));
			}
		});
		ClientTickEvents.END_CLIENT_TICK.register(minecraft -> {
			if (minecraft.method_1562() == null) {
				// The server forgets the state on disconnect, so the next connection reports afresh.
				lastReportedControlDown = false;
				return;
			}

			// The same keys BackpackBlockMouseScrollMixin reads: left and right control.
			boolean controlDown = class_3675.method_15987(minecraft.method_22683(), 341) || class_3675.method_15987(minecraft.method_22683(), 345);
			if (controlDown != lastReportedControlDown) {
				lastReportedControlDown = controlDown;
				ClientPlayNetworking.send(new BackpackControlStatePayload(controlDown));
			}
		});
	}
}
