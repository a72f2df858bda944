/*
 * Exposes three private fields of class_465 as getters. The screen mixins use them to place
 * textures relative to the screen's left and top, and to scan the menu's slots.
 */
package elrelio.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1703;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public interface AbstractContainerScreenAccessor {
	@Accessor("field_2776")
	int elrelio$getLeftPos();

	@Accessor("field_2800")
	int elrelio$getTopPos();

	@Accessor("field_2797")
	class_1703 elrelio$getMenu();
}
