package elrelio.mixin;

import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Accessors on vanilla's {@link class_1703}.
 * Used by mixin classes that target subclasses (e.g. {@code InventoryMenu}).
 */
@Mixin(class_1703.class)
public interface AbstractContainerMenuInvoker {

    /**
     * Appends the slot at index equal to the current slot count, so code that hard-codes a slot
     * index depends on when this is called.
     */
    @Invoker("method_7621")
    class_1735 elrelio$addSlot(class_1735 slot);

    /**
     * The end index is exclusive, so the range 46 to 47 covers exactly one slot.
     */
    @Invoker("method_7616")
    boolean elrelio$moveItemStackTo(class_1799 itemStack, int startIndex, int endIndex, boolean reverse);

    @Accessor("field_7761")
    class_2371<class_1735> elrelio$getSlots();
}
