/*
 * After each method_2389 call on class_481, finds the backpack slot in the menu and places it
 * according to the selected tab's type. On a tab of type field_41053, the slot is moved to a fixed
 * spot and the slot texture is drawn behind it. On any other tab, the slot is parked at (-2000,
 * -2000), far outside the screen area. Because the position is rewritten on every call, a tab
 * switch takes effect on the next draw.
 */
package elrelio.mixin.client;

import elrelio.ElreLio;
import elrelio.inventory.BackpackEquipmentSlot;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_1735;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_481;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_481.class)
public class CreativeInventoryScreenMixin {
	@Unique
	private static final class_2960 BACKPACK_SLOT_LOCATION = class_2960.method_60655(
			"beagles-packs",
			"textures/backpack_gui.png"
	);
	/**
	 * These are texture offsets from the screen's left and top. The slot sits one pixel further
	 * in, so texture 126/19 puts the slot at 127/20 inside the 18-pixel frame.
	 */
	@Unique
	private static final int CREATIVE_BACKPACK_SLOT_X = 126;
	@Unique
	private static final int CREATIVE_BACKPACK_SLOT_Y = 19;
	/**
	 * Far-negative coordinates keep the slot away from the visible area while other tabs are
	 * shown.
	 */
	@Unique
	private static final int HIDDEN_SLOT_X = -2000;
	@Unique
	private static final int HIDDEN_SLOT_Y = -2000;

	/**
	 * A static tab field of class_481, whose type is compared on every call to choose between
	 * showing and hiding the slot.
	 */
	@Shadow
	private static class_1761 field_2896;

	@Inject(method = "method_2389", at = @At("TAIL"))
	private void elrelio$renderCreativeBackpackSlot(class_332 guiGraphics, float partialTick, int mouseX, int mouseY, CallbackInfo ci) {
		AbstractContainerScreenAccessor accessor = (AbstractContainerScreenAccessor) this;
		class_1735 backpackSlot = this.elrelio$findBackpackSlot(accessor);
		if (backpackSlot == null) {
			return;
		}

		if (field_2896.method_47312() == class_1761.class_7916.field_41053) {
			((SlotAccessor) backpackSlot).elrelio$setX(CREATIVE_BACKPACK_SLOT_X + 1);
			((SlotAccessor) backpackSlot).elrelio$setY(CREATIVE_BACKPACK_SLOT_Y + 1);
			guiGraphics.method_25290(
					class_10799.field_56883,
					BACKPACK_SLOT_LOCATION,
					accessor.elrelio$getLeftPos() + CREATIVE_BACKPACK_SLOT_X,
					accessor.elrelio$getTopPos() + CREATIVE_BACKPACK_SLOT_Y,
					0.0F,
					0.0F,
					18,
					18,
					18,
					18
			);
		} else {
			((SlotAccessor) backpackSlot).elrelio$setX(HIDDEN_SLOT_X);
			((SlotAccessor) backpackSlot).elrelio$setY(HIDDEN_SLOT_Y);
		}
	}

	@Unique
	private class_1735 elrelio$findBackpackSlot(AbstractContainerScreenAccessor accessor) {
		class_1799 testBackpack = ElreLio.BACKPACK.method_7854();

		for (class_1735 slot : accessor.elrelio$getMenu().field_7761) {
			if (slot instanceof BackpackEquipmentSlot) {
				return slot;
			}
		}
		for (class_1735 slot : accessor.elrelio$getMenu().field_7761) {
			if (slot.method_7675() != 1 || !slot.method_7680(testBackpack)) {
				continue;
			}
			return slot;
		}

		return null;
	}
}
