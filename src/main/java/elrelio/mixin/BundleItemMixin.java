/*
 * Redirects vanilla's static bundle helpers for the selected item to BackpackItem whenever the
 * passed stack holds a backpack. Each hook runs at the head of its method; for any other item it
 * leaves the callback untouched, so vanilla's own logic runs.
 */
package elrelio.mixin;

import elrelio.item.BackpackItem;

import net.minecraft.class_1799;
import net.minecraft.class_5537;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Forwards vanilla's bundle selected-item static helpers to the backpack-aware
 * {@link BackpackItem} equivalents when the stack is a backpack.
 */
@Mixin(class_5537.class)
public abstract class BundleItemMixin {

    @Inject(method = "method_61642", at = @At("HEAD"), cancellable = true) // hasSelectedItem
    private static void elrelio$hasSelectedItem(class_1799 itemStack, CallbackInfoReturnable<Boolean> cir) {
        if (itemStack.method_7909() instanceof BackpackItem) {
            // A return value on the cancellable callback stops vanilla's body from running, so a
            // backpack's answer comes only from BackpackItem.
            cir.setReturnValue(BackpackItem.hasSelectedItem(itemStack));
        }
    }

    @Inject(method = "method_61644", at = @At("HEAD"), cancellable = true) // getSelectedItemStack
    private static void elrelio$getSelectedItemStack(class_1799 itemStack, CallbackInfoReturnable<class_1799> cir) {
        if (itemStack.method_7909() instanceof BackpackItem) {
            // Whatever stack BackpackItem returns is handed back to the vanilla helper's callers
            // as is.
            cir.setReturnValue(BackpackItem.getSelectedItemStack(itemStack));
        }
    }
}
