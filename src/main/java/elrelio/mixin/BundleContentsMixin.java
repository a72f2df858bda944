/*
 * Keeps backpacks out of bundles by answering vanilla's static check on whether an item may go
 * into bundle contents.
 */
package elrelio.mixin;

import elrelio.item.BackpackItem;

import net.minecraft.class_1799;
import net.minecraft.class_9276;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Disallows backpacks from being put inside bundle contents.
 */
@Mixin(class_9276.class)
public abstract class BundleContentsMixin {

    @Inject(method = "method_61667", at = @At("HEAD"), cancellable = true) // canItemBeInBundle
    private static void elrelio$disallowBackpackInsideBundles(class_1799 itemStack, CallbackInfoReturnable<Boolean> cir) {
        if (itemStack.method_7909() instanceof BackpackItem) {
            // Setting a return value on this cancellable HEAD injection skips vanilla's check, so
            // every backpack is refused; other items fall through to vanilla unchanged.
            cir.setReturnValue(false);
        }
    }

}
