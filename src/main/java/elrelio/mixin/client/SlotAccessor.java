/*
 * Generates setters for class_1735's field_7873 and field_7872. @Mutable allows writing these
 * final fields, so CreativeInventoryScreenMixin can reposition the backpack slot on every call.
 */
package elrelio.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1735;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_1735.class)
public interface SlotAccessor {
	@Mutable
	@Accessor("field_7873")
	void elrelio$setX(int x);

	@Mutable
	@Accessor("field_7872")
	void elrelio$setY(int y);
}
