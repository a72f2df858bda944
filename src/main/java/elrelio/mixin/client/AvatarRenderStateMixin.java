/*
 * Adds per-instance backpack storage to class_10055 so that AvatarRendererMixin can pass data to
 * later rendering code. Two class_10444 states hold the equipped backpack and its selected item. A
 * flag records whether that item is drawn flat. The renderer mixin fills or clears all three on
 * every extraction.
 */
package elrelio.mixin.client;

import elrelio.AvatarBackpackRenderStateAccess;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10055;
import net.minecraft.class_10444;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Extension point for rendering the currently equipped ElreLio
 * backpack through Minecraft's avatar render state.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_10055.class)
public class AvatarRenderStateMixin implements AvatarBackpackRenderStateAccess {
	/**
	 * Final: callers always get this same instance and fill or clear it through its own methods
	 * instead of replacing it.
	 */
	@Unique
	private final class_10444 elrelio$backpackItemState = new class_10444();

	@Unique
	private final class_10444 elrelio$backpackSelectedItemState = new class_10444();

	/**
	 * Defaults to false. It becomes true only when a selected item is found that is not a
	 * class_1747.
	 */
	@Unique
	private boolean elrelio$backpackSelectedItemFlat;

	@Override
	public class_10444 elrelio$getBackpackItemState() {
		return this.elrelio$backpackItemState;
	}

	@Override
	public class_10444 elrelio$getBackpackSelectedItemState() {
		return this.elrelio$backpackSelectedItemState;
	}

	@Override
	public boolean elrelio$isBackpackSelectedItemFlat() {
		return this.elrelio$backpackSelectedItemFlat;
	}

	@Override
	public void elrelio$setBackpackSelectedItemFlat(boolean isFlat) {
		this.elrelio$backpackSelectedItemFlat = isFlat;
	}
}
