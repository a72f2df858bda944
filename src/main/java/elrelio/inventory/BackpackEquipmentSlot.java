/*
 * Exposes a player's equipped backpack through a one-item slot. Reads and writes go straight to
 * the player through BackpackWearer, so the player must implement that interface or the casts
 * throw. Only BackpackItem stacks are accepted, one at a time.
 */
package elrelio.inventory;

import elrelio.accessor.BackpackWearer;
import elrelio.item.BackpackItem;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

/**
 * Dedicated slot for the equipped backpack.
 */
public class BackpackEquipmentSlot extends class_1735 {
    public static final int SLOT_INDEX = 46;

    private final class_1657 player;

    public BackpackEquipmentSlot(class_1657 player, int x, int y) {
        // The fresh single-entry class_1277 only satisfies the constructor; the stack itself lives
        // on the player.
        super(new class_1277(1), 0, x, y);
        this.player = player;
    }

    @Override
    public boolean method_7680(class_1799 stack) {
        return stack.method_7909() instanceof BackpackItem;
    }

    @Override
    public int method_7675() {
        return 1;
    }

    @Override
    public class_1799 method_7677() {
        return ((BackpackWearer) player).elrelio$getEquippedBackpack();
    }

    @Override
    public void method_48931(class_1799 newStack, class_1799 previousStack) {
        // Routing through method_7673 stores the new stack on the player, and previousStack is
        // ignored.
        this.method_7673(newStack);
    }

    @Override
    public void method_7673(class_1799 stack) {
        ((BackpackWearer) player).elrelio$setEquippedBackpack(stack);
    }

    /**
     * Any positive amount removes the whole stack, since the limit is one. An amount of zero, or
     * an empty slot, returns field_8037 and leaves the slot unchanged.
     */
    @Override
    public class_1799 method_7671(int amount) {
        class_1799 stack = method_7677();
        if (stack.method_7960() || amount <= 0) {
            return class_1799.field_8037;
        }
        ((BackpackWearer) player).elrelio$setEquippedBackpack(class_1799.field_8037);
        return stack;
    }

    @Override
    public void method_7668() {
    }
}
