/*
 * After each method_2389 call on class_490, draws the 18×18 backpack slot texture from
 * textures/backpack_gui.png at offset (76, 44) from the screen's left and top. The screen position
 * is read through AbstractContainerScreenAccessor. No slot is looked up or moved here, so this
 * offset has to match wherever the slot is actually placed.
 */
package elrelio.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_490;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_490.class)
public class InventoryScreenMixin {
	@Unique
	private static final class_2960 BACKPACK_SLOT_LOCATION = class_2960.method_60655(
			"beagles-packs",
			"textures/backpack_gui.png"
	);

	@Inject(method = "method_2389", at = @At("TAIL"))
	private void elrelio$renderBackpackSlot(class_332 guiGraphics, float partialTick, int mouseX, int mouseY, CallbackInfo ci) {
		AbstractContainerScreenAccessor accessor = (AbstractContainerScreenAccessor) this;
		guiGraphics.method_25290(
				class_10799.field_56883,
				BACKPACK_SLOT_LOCATION,
				accessor.elrelio$getLeftPos() + 76,
				accessor.elrelio$getTopPos() + 44,
				0.0F,
				0.0F,
				18,
				18,
				18,
				18
		);
	}
}
