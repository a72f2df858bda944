/*
 * Exposes class_922's field_55298 as the item model resolver that AvatarRendererMixin uses to fill
 * the backpack and selected-item states.
 */
package elrelio.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10442;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_922.class)
public interface LivingEntityRendererAccessor {
	@Accessor("field_55298")
	class_10442 elrelio$getItemModelResolver();
}
