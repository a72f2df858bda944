/*
 * Gives each player a synched ItemStack entry for the equipped backpack, defined with EMPTY as its
 * default. Save data under the key BeaglesBackpack, the BackpackWearer getter and setter, and the
 * death hooks all read or write this one entry. At the head of die, a Soulbound backpack is cached
 * by UUID, or that UUID's cache entry is cleared. The dropEquipment hook then drops a backpack
 * that is not Soulbound, unless keepInventory is on. Values stored by the loader or the setter
 * pass through elrelio$sanitize, so only EMPTY or a single backpack is kept.
 */
package elrelio.mixin;

import elrelio.accessor.BackpackWearer;
import elrelio.enchantment.BackpackEnchantments;
import elrelio.item.BackpackItem;
import elrelio.util.BackpackSoulboundCache;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1282;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Stores the equipped backpack of a {@link class_1657} in synched data, saves and
 * loads it, drops it on death and caches Soulbound backpacks for respawn.
 * <p>
 * For more context, read the {@link elrelio.enchantment.BackpackEnchantments}.
 */
@Mixin(class_1657.class)
public abstract class PlayerBackpackMixin implements BackpackWearer {

    /**
     * Registered against class_1657 in a static initializer, so the data id is fixed when the
     * class loads. The ItemStack serializer lets the value be synched to clients.
     */
    @Unique
    private static final class_2940<class_1799> ELRELIO_EQUIPPED_BACKPACK =
            class_2945.method_12791(class_1657.class, class_2943.field_13322);  // ITEM_STACK serializer

    @Inject(method = "method_5693", at = @At("TAIL")) // defineSynchedData
    private void elrelio$defineSynchedBackpackData(class_2945.class_9222 builder, CallbackInfo ci) {
        // Without this default, get and set on the accessor would fail because the entry would not
        // be registered for this entity.
        builder.method_56912(ELRELIO_EQUIPPED_BACKPACK, class_1799.field_8037);
    }

    @Inject(method = "method_5749", at = @At("TAIL")) // readAdditionalSaveData
    private void elrelio$readBackpack(class_11368 valueInput, CallbackInfo ci) {
        // A save without the key, or with an unreadable value, loads as EMPTY, meaning no backpack
        // is equipped.
        class_1799 itemStack = valueInput.method_71426("BeaglesBackpack", class_1799.field_24671).orElse(class_1799.field_8037);
        class_1657 player = (class_1657) (Object) this;
        player.method_5841().method_12778(ELRELIO_EQUIPPED_BACKPACK, elrelio$sanitize(itemStack));
    }

    @Inject(method = "method_5652", at = @At("TAIL")) // addAdditionalSaveData
    private void elrelio$writeBackpack(class_11372 valueOutput, CallbackInfo ci) {
        class_1799 itemStack = ((class_1657) (Object) this).method_5841().method_12789(ELRELIO_EQUIPPED_BACKPACK);
        // An empty backpack writes no key, and loading then falls back to EMPTY, so both cases
        // round-trip the same.
        if (!itemStack.method_7960()) { // isEmpty
            valueOutput.method_71468("BeaglesBackpack", class_1799.field_24671, itemStack);
        }
    }

    @Inject(method = "method_16078", at = @At("TAIL")) // dropEquipment
    private void elrelio$dropEquippedBackpack(class_3218 serverLevel, CallbackInfo ci) {
        // With keepInventory the backpack stays equipped.
        if (serverLevel.method_64395().method_76185(class_1928.field_19389)) { // keepInventory
            return;
        }
        class_1657 player = (class_1657) (Object) this;
        class_1799 itemStack = player.method_5841().method_12789(ELRELIO_EQUIPPED_BACKPACK);  // get
        if (itemStack.method_7960() || BackpackEnchantments.hasSoulbound(itemStack, serverLevel.method_30349())) {  // isEmpty
            return;
        }
        player.method_7328(itemStack, true);  // drop
        // Clearing after the drop keeps the backpack from existing twice, on the ground and in the
        // synched entry.
        player.method_5841().method_12778(ELRELIO_EQUIPPED_BACKPACK, class_1799.field_8037);  // set(EMPTY)
    }

    @Inject(method = "method_6078", at = @At("HEAD")) // die
    private void elrelio$cacheSoulboundForRespawn(class_1282 damageSource, CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;
        // Only the server keeps the cache that the respawn hook reads.
        if (player.method_73183().method_8608()) {  // isClientSide
            return;
        }
        class_1799 itemStack = player.method_5841().method_12789(ELRELIO_EQUIPPED_BACKPACK);  // get
        if (!itemStack.method_7960() && BackpackEnchantments.hasSoulbound(itemStack, player.method_73183().method_30349())) {  // isEmpty
            BackpackSoulboundCache.put(player.method_5667(), itemStack);  // getUUID
        } else {
            // Clearing here stops a backpack cached at an earlier death from being restored after
            // this one.
            BackpackSoulboundCache.clear(player.method_5667());  // getUUID
        }
    }

    @Override
    public class_1799 elrelio$getEquippedBackpack() {
        // The stack comes straight from synched data; callers that change it should set it back so
        // clients see the change.
        return ((class_1657) (Object) this).method_5841().method_12789(ELRELIO_EQUIPPED_BACKPACK);
    }

    @Override
    public void elrelio$setEquippedBackpack(class_1799 itemStack) {
        ((class_1657) (Object) this).method_5841().method_12778(ELRELIO_EQUIPPED_BACKPACK, elrelio$sanitize(itemStack));
    }

    @Unique
    private class_1799 elrelio$sanitize(class_1799 itemStack) {
        // Non-backpack input becomes EMPTY. A backpack is copied at count 1, so a stack of 3
        // stores one, and the caller's stack is not shared with synched data.
        if (itemStack.method_7960() || !(itemStack.method_7909() instanceof BackpackItem)) { // isEmpty
            return class_1799.field_8037;
        }
        return itemStack.method_46651(1); // copyWithCount(1)
    }
}
