package elrelio.mixin;

import elrelio.accessor.BackpackWearer;
import elrelio.enchantment.BackpackEnchantments;
import elrelio.item.BackpackItem;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1927;
import net.minecraft.class_3468;

import java.util.UUID;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Dropped-item hooks for {@link BackpackEnchantments}: Reinforced and Overflow.
 */
@Mixin(class_1542.class)
public abstract class ItemEntityMixin {

    @Shadow
    public abstract class_1799 method_6983();  // getItem

    @Shadow
    public abstract void method_6979(class_1799 stack);  // setItem

    @Shadow
    private int field_7202;  // pickupDelay

    @Shadow
    private UUID field_7208;  // target

    // Reinforced: dropped backpacks ignore explosions.
    @Inject(method = "method_5659", at = @At("HEAD"), cancellable = true) // ignoreExplosion
    private void elrelio$ignoreExplosionWhenReinforced(class_1927 explosion, CallbackInfoReturnable<Boolean> cir) {
        class_1799 itemStack = method_6983();
        // The explosion's level supplies the registries for the enchantment lookup. True means the
        // dropped backpack takes no explosion damage.
        if (itemStack.method_7909() instanceof BackpackItem && BackpackEnchantments.hasReinforced(itemStack, explosion.method_64504().method_30349())) {
            cir.setReturnValue(true);
        }
    }

    // Overflow: route what is left of the ground stack into the equipped backpack
    // after vanilla's pickup.
    @Inject(method = "method_5694", at = @At("TAIL")) // playerTouch
    private void elrelio$overflowGroundPickupToEquippedBackpack(class_1657 player, CallbackInfo ci) {
        // Pickup and inventory changes are made only on the server, and under vanilla's pickup
        // rules: no pickup delay left, and no target other than this player.
        if (player.method_73183().method_8608() || field_7202 > 0 // isClientSide
                || field_7208 != null && !field_7208.equals(player.method_5667())) { // getUUID
            return;
        }

        class_1799 itemStack = method_6983();
        // Removed means vanilla's pickup took the whole stack (vanilla gives the stack its count
        // back after the discard), so nothing is left to overflow.
        if (itemStack.method_7960() || ((class_1542) (Object) this).method_31481()) { // isEmpty, isRemoved
            return;
        }
        // Read before the insert. An emptied stack no longer reports its item, and the stat below
        // needs it.
        class_1792 pickedUpItem = itemStack.method_7909();

        class_1799 equippedBackpack = ((BackpackWearer) player).elrelio$getEquippedBackpack();
        if (equippedBackpack.method_7960() || !(equippedBackpack.method_7909() instanceof BackpackItem)
                || !BackpackEnchantments.hasOverflow(equippedBackpack, player.method_73183().method_30349())) {
            return;
        }

        // The inserted count drives the animation and stat below, so they cover only the
        // backpack's share, not vanilla's.
        int inserted = BackpackItem.tryInsertFromOverflow(equippedBackpack, itemStack, player);
        if (inserted <= 0) {
            return;
        }
        ((BackpackWearer) player).elrelio$setEquippedBackpack(equippedBackpack);
        // Pickup animation, stat and trigger for the amount moved into the backpack.
        player.method_6103((class_1542) (Object) this, inserted); // take(this, amount)
        // Example: a ground stack of 10 where the inventory took 6 and the backpack 4 records 4
        // here.
        player.method_7342(class_3468.field_15392.method_14956(pickedUpItem), inserted); // awardStat(PICKED_UP.get(item), amount)
        player.method_29499((class_1542) (Object) this); // onItemPickup

        // Keep the remainder on the ground, or remove the entity once nothing is left.
        method_6979(itemStack); // setItem
        // The remainder stays on the ground. An entity with nothing left would otherwise linger
        // with an empty item.
        if (itemStack.method_7960()) {
            ((class_1542) (Object) this).method_31472(); // discard
        }
    }

}
