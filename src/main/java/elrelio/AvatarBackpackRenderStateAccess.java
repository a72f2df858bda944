/*
 * Lets code read the backpack and selected-item render states attached to an avatar render state,
 * plus a flat-item flag.
 */
package elrelio;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10444;

@Environment(EnvType.CLIENT)
public interface AvatarBackpackRenderStateAccess {
	class_10444 elrelio$getBackpackItemState();
	class_10444 elrelio$getBackpackSelectedItemState();
	boolean elrelio$isBackpackSelectedItemFlat();
	void elrelio$setBackpackSelectedItemFlat(boolean backpackSelectedItemIsFlat);
}
