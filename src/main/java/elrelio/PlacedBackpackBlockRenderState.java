/*
 * Holds the per-frame data for the placed-backpack renderer: two item states, a flat flag, wall
 * mounting and facing, which starts as field_11043 and not wall-mounted.
 */
package elrelio;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10444;
import net.minecraft.class_11954;
import net.minecraft.class_2350;

@Environment(EnvType.CLIENT)
public class PlacedBackpackBlockRenderState extends class_11954 {
	public final class_10444 backpackItemState = new class_10444();
	public final class_10444 selectedItemState = new class_10444();
	public boolean selectedItemIsFlat = false;
	public boolean wallMounted = false;
	public class_2350 facing = class_2350.field_11043;
}
