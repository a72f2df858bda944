package elrelio.mixin;

import elrelio.item.BackpackItem;

import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hooks bundle-tooltip cycling on slots holding a backpack.
 */
@Mixin(class_1703.class)
public abstract class AbstractContainerMenuMixin {

    /**
     * Indices into this list are the menu's slot indices, including slots that other mixins
     * append.
     */
    @Shadow
    @Final
    public class_2371<class_1735> field_7761;

    /**
     * Backpack in the slot: toggles its selected item. Anything else: left to vanilla.
     */
    @Inject(method = "method_61621", at = @At("HEAD"), cancellable = true)
    private void elrelio$setSelectedBackpackItemIndex(int slotIndex, int selectedIndex, CallbackInfo ci) {
        // Guards the list lookup. An index outside 0..size-1 would throw here instead of reaching
        // vanilla's own handling.
        if (slotIndex < 0 || slotIndex >= field_7761.size()) {
            return; // Out-of-range slots are left to vanilla.
        }

        class_1799 itemStack = field_7761.get(slotIndex).method_7677();
        // Cancelling skips vanilla's selection logic, so a backpack's selection changes only
        // through BackpackItem.
        if (itemStack.method_7909() instanceof BackpackItem) {
            BackpackItem.toggleSelectedItem(itemStack, selectedIndex);
            ci.cancel();
        }
    }
}
