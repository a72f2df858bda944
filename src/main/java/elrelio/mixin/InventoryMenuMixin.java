/*
 * Adds one extra slot for the equipped backpack to the player inventory menu, after vanilla's
 * constructor has built its slots. It also intercepts shift-click quick moves of backpacks so they
 * go into that slot when it is empty. The quick-move hook finds the new slot by
 * BackpackEquipmentSlot.SLOT_INDEX, so that constant must equal the position the constructor hook
 * gives the slot.
 */
package elrelio.mixin;

import elrelio.inventory.BackpackEquipmentSlot;
import elrelio.item.BackpackItem;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Adds a backpack-equipment slot to the player's inventory menu and lets
 * shift-clicked backpacks move into it.
 */
@Mixin(class_1723.class)
public abstract class InventoryMenuMixin {

    /**
     * The cast passes through Object because the compiler sees only the mixin class, not the menu
     * that the accessor interface is applied to at runtime.
     */
    private AbstractContainerMenuInvoker elrelio$invoker() {
        return (AbstractContainerMenuInvoker) (Object) this;
    }

    // Slot for the equipped backpack.
    @Inject(method = "<init>", at = @At("TAIL"))
    private void elrelio$addBackpackEquipmentSlot(
            class_1661 inventory,
            boolean active,
            class_1657 player,
            CallbackInfo ci
    ) {
        // Added at TAIL, after all vanilla slots, so the new slot's index is the slot count at
        // that moment.
        elrelio$invoker().elrelio$addSlot(new BackpackEquipmentSlot(player, 77, 45));
    }

    @Inject(method = "method_7601", at = @At("HEAD"), cancellable = true)
    private void elrelio$quickMoveToBackpackSlot(class_1657 player, int index, CallbackInfoReturnable<class_1799> cir) {
        if (index < 0 || index >= elrelio$invoker().elrelio$getSlots().size()) {
            return; // Let vanilla handle invalid indices.
        }

        class_1735 slot = elrelio$invoker().elrelio$getSlots().get(index);
        if (!slot.method_7681()) { // hasItem
            return;
        }

        class_1799 itemStack = slot.method_7677();
        if (!(itemStack.method_7909() instanceof BackpackItem)) {
            return;
        }

        // Only shift-clicking into an empty backpack slot is handled here.
        class_1735 backpackSlot = elrelio$invoker().elrelio$getSlots().get(BackpackEquipmentSlot.SLOT_INDEX);
        if (index == BackpackEquipmentSlot.SLOT_INDEX || backpackSlot.method_7681()) { // hasItem
            return;
        }

        // The copy is taken first because moveItemStackTo shrinks itemStack in place; it keeps the
        // full stack for the return value and for setByPlayer.
        class_1799 original = itemStack.method_7972();
        if (!elrelio$invoker().elrelio$moveItemStackTo(itemStack, BackpackEquipmentSlot.SLOT_INDEX, BackpackEquipmentSlot.SLOT_INDEX + 1, false)) { // end index is exclusive
            // Returning EMPTY cancels vanilla and reports that nothing moved, so the backpack
            // stays in its source slot.
            cir.setReturnValue(class_1799.field_8037); // return EMPTY
            return;
        }

        if (itemStack.method_7960()) { // isEmpty
            // The source slot is cleared through setByPlayer, with the moved stack passed as the
            // old value.
            slot.method_48931(class_1799.field_8037, original); // setByPlayer
        } else {
            slot.method_7668(); // setChanged
        }

        cir.setReturnValue(original);
    }
}
