/*
 * Extends class_9929's slot mouse handling to backpack items in container screens. It claims every
 * slot holding a BackpackItem. Wheel scrolling over such a slot moves the selection using
 * BackpackContents.getNextGroupedSelection. The selection is reset when hovering stops or the slot
 * is clicked with either of two click types. Every change goes through one helper, which updates
 * the stack locally and sends a class_9837 packet with the slot index and new selection.
 */
package elrelio.mixin.client;

import elrelio.ElreLio;
import elrelio.component.BackpackContents;
import elrelio.item.BackpackItem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_634;
import net.minecraft.class_9837;
import net.minecraft.class_9928;
import net.minecraft.class_9929;

import org.joml.Vector2i;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_9929.class)
public abstract class BundleMouseActionsMixin {
	@Shadow
	@Final
	private class_310 field_52767;
	@Shadow
	@Final
	private class_9928 field_52768;

	/**
	 * Forces true for backpack slots and leaves the original check untouched for all others.
	 */
	@Inject(method = "method_61974", at = @At("HEAD"), cancellable = true)
	private void elrelio$matchesBackpack(class_1735 slot, CallbackInfoReturnable<Boolean> cir) {
		if (slot.method_7677().method_7909() instanceof BackpackItem) {
			cir.setReturnValue(true);
		}
	}

	@Inject(method = "method_61973", at = @At("HEAD"), cancellable = true)
	private void elrelio$onBackpackMouseScrolled(
			double horizontalAmount,
			double verticalAmount,
			int slotIndex,
			class_1799 itemStack,
			CallbackInfoReturnable<Boolean> cir
	) {
		if (!(itemStack.method_7909() instanceof BackpackItem)) {
			return;
		}
		int totalItems = BackpackItem.getItemCount(itemStack);
		// An empty backpack returns false before any step is computed or any selection is touched.
		if (totalItems == 0) {
			cir.setReturnValue(false);
			return;
		}
		Vector2i scroll = this.field_52768.method_61971(horizontalAmount, verticalAmount);
		// Uses the same step rule as the placed-backpack scroll: vertical steps win, and a purely
		// horizontal count is negated.
		int direction = scroll.y == 0 ? -scroll.x : scroll.y;
		if (direction != 0) {
			int currentSelection = BackpackItem.getSelectedItem(itemStack);
			// Wrapping is requested only when neither key 340 nor key 344 is held.
			boolean clampScroll = class_3675.method_15987(this.field_52767.method_22683(), 340) || class_3675.method_15987(this.field_52767.method_22683(), 344);
			BackpackContents contents = itemStack.method_58695(ElreLio.BACKPACK_CONTENTS, BackpackContents.EMPTY);
			int nextSelection = BackpackContents.getNextGroupedSelection(contents, direction, currentSelection, !clampScroll);
			// No packet is sent when the computed selection equals the current one.
			if (currentSelection != nextSelection) {
				this.elrelio$toggleSelectedBackpackItem(itemStack, slotIndex, nextSelection);
			}
		}
		// The result is true whenever the backpack is non-empty, whether or not the selection
		// moved.
		cir.setReturnValue(true);
	}

	@Inject(
		method = "method_61978",
		at = @At("HEAD")
	)
	private void elrelio$onStopHovering(class_1735 slot, CallbackInfo ci) {
		class_1799 itemStack = slot.method_7677();
		if (itemStack.method_7909() instanceof BackpackItem) {
			this.elrelio$toggleSelectedBackpackItem(itemStack, slot.field_7874, BackpackContents.NO_SELECTED_ITEM_INDEX);
		}
	}

	@Inject(method = "method_64234", at = @At("HEAD"))
	private void elrelio$onSlotClicked(class_1735 slot, class_1713 clickType, CallbackInfo ci) {
		// Only field_7794 and field_7791 clicks on a backpack slot clear the selection; other
		// click types keep it.
		if ((clickType == class_1713.field_7794 || clickType == class_1713.field_7791) && slot.method_7677().method_7909() instanceof BackpackItem) {
			this.elrelio$toggleSelectedBackpackItem(slot.method_7677(), slot.field_7874, BackpackContents.NO_SELECTED_ITEM_INDEX);
		}
	}

	@Unique
	private void elrelio$toggleSelectedBackpackItem(class_1799 itemStack, int slotIndex, int selectedIndex) {
		int totalItems = BackpackItem.getItemCount(itemStack);
		boolean validSelection = selectedIndex == BackpackContents.NO_SELECTED_ITEM_INDEX || selectedIndex < totalItems;

		if (this.field_52767.method_1562() != null && validSelection) {
			class_634 clientPacketListener = this.field_52767.method_1562();
			BackpackItem.toggleSelectedItem(itemStack, selectedIndex, this.field_52767.field_1724);
			clientPacketListener.method_52787(new class_9837(slotIndex, selectedIndex));
		}
	}
}
