/*
 * After vanilla's add methods return, pushes whatever is left of the stack into the player's
 * equipped backpack when it has the Overflow enchantment. Both add overloads feed one helper. The
 * helper runs only server-side, stores the backpack back through BackpackWearer and rewrites the
 * boolean that add returns.
 */
package elrelio.mixin;

import elrelio.accessor.BackpackWearer;
import elrelio.enchantment.BackpackEnchantments;
import elrelio.item.BackpackItem;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Routes what didn't fit into the inventory into the equipped backpack when it has Overflow.
 */
@Mixin(class_1661.class)
public abstract class InventoryMixin {

    @Shadow
    @Final
    public class_1657 field_7546;

    /**
     * At RETURN vanilla has already taken from itemStack what fit in the inventory, so only the
     * remainder reaches the backpack.
     */
    @Inject(method = "method_7394", at = @At("RETURN"), cancellable = true) // add(stack)
    private void elrelio$overflowToEquippedBackpack(class_1799 itemStack, CallbackInfoReturnable<Boolean> cir) {
        elrelio$tryOverflow(itemStack, cir);
    }

    @Inject(method = "method_7367", at = @At("RETURN"), cancellable = true) // add(slot, stack)
    private void elrelio$overflowToEquippedBackpackIndexed(int slot, class_1799 itemStack, CallbackInfoReturnable<Boolean> cir) {
        elrelio$tryOverflow(itemStack, cir);
    }

    private void elrelio$tryOverflow(class_1799 itemStack, CallbackInfoReturnable<Boolean> cir) {
        if (field_7546.method_73183().method_8608() || itemStack.method_7960()) { // isClientSide, isEmpty
            return;
        }

        // The getter reads the player's synched data; after an insert the backpack is set back so
        // that the synched value is updated.
        class_1799 equippedBackpack = ((BackpackWearer) field_7546).elrelio$getEquippedBackpack();
        if (equippedBackpack.method_7960() || !(equippedBackpack.method_7909() instanceof BackpackItem)
                || !BackpackEnchantments.hasOverflow(equippedBackpack, field_7546.method_73183().method_30349())) {
            return;
        }

        // Example: 64 items arrive and 50 fit in the inventory. If the backpack takes all 14,
        // itemStack ends empty and add returns true. If it takes 10, 4 remain and add returns
        // false.
        int inserted = BackpackItem.tryInsertFromOverflow(equippedBackpack, itemStack, field_7546);
        if (inserted <= 0) {
            return; // Nothing moved; leave vanilla's return value alone.
        }

        ((BackpackWearer) field_7546).elrelio$setEquippedBackpack(equippedBackpack);
        cir.setReturnValue(itemStack.method_7960()); // Return true only if everything moved.
    }

}
