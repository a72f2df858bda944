package elrelio.mixin;

import elrelio.accessor.BackpackWearer;
import elrelio.enchantment.BackpackEnchantments;
import elrelio.util.BackpackSoulboundCache;

import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Carries the equipped backpack over to the respawned player server-side:
 * a Soulbound backpack still on the old player is kept, otherwise one cached in
 * {@link BackpackSoulboundCache} is restored; else the old player's backpack is copied.
 */
@Mixin(class_3222.class)
public abstract class ServerPlayerBackpackMixin {

    /**
     * At TAIL, after vanilla's own restore. The order of the checks below sets which backpack the
     * new player gets.
     */
    @Inject(method = "method_14203", at = @At("TAIL")) // restoreFrom
    private void elrelio$restoreEquippedBackpack(class_3222 oldPlayer, boolean keepEverything, CallbackInfo ci) {
        BackpackWearer oldBackpackWearer = (BackpackWearer) oldPlayer;
        BackpackWearer newBackpackWearer = (BackpackWearer) this;

        class_1799 oldBackpack = oldBackpackWearer.elrelio$getEquippedBackpack();
        // A Soulbound backpack still on the old player takes priority, for example when
        // keepInventory left it equipped.
        if (!oldBackpack.method_7960() && BackpackEnchantments.hasSoulbound(oldBackpack, oldPlayer.method_51469().method_30349())) { // isEmpty
            newBackpackWearer.elrelio$setEquippedBackpack(oldBackpack);
            // Clearing keeps the cached copy from being restored again on a later respawn.
            BackpackSoulboundCache.clear(oldPlayer.method_5667());  // getUUID
            return;
        }
        class_1799 cachedSoulbound = BackpackSoulboundCache.get(oldPlayer.method_5667());  // getUUID
        // The cache holds the stack saved at death, and is used when the old player no longer has
        // it.
        if (!cachedSoulbound.method_7960()) {  // isEmpty
            newBackpackWearer.elrelio$setEquippedBackpack(cachedSoulbound);
            BackpackSoulboundCache.clear(oldPlayer.method_5667());  // getUUID
            return;
        }
        // This covers keepInventory without Soulbound and any restore that is not after a death.
        newBackpackWearer.elrelio$setEquippedBackpack(oldBackpack);  // empty if it was dropped
    }
}
