/*
 * A client HUD hook that runs while no screen is open and field_1842 is off. It finds the placed
 * backpack under the crosshair, shows its contents as a tooltip near the screen centre, and plays
 * open and close sounds when the targeted non-empty backpack changes. The last open position is
 * kept in a static field between calls, so render has to run every frame for the sounds to follow
 * the target.
 */
package elrelio;

import elrelio.block.PlacedBackpackBlock;
import elrelio.block.entity.BackpackBlockEntity;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_8001;

import org.jspecify.annotations.Nullable;

@Environment(EnvType.CLIENT)
public final class PlacedBackpackClientOverlay {
	private static @Nullable class_2338 previousOpenBackpackPos;

	private PlacedBackpackClientOverlay() {
	}

	public static void render(class_332 guiGraphics) {
		class_310 minecraft = class_310.method_1551();
		if (minecraft.field_1724 == null || minecraft.field_1687 == null || minecraft.field_1755 != null || minecraft.field_1690.field_1842) {
			// Passing null here still lets a backpack that was open play its close sound.
			updateOpenCloseSounds(minecraft, null);
			return;
		}

		BackpackBlockEntity backpackBlockEntity = getTargetedBackpackBlockEntity(minecraft);
		updateOpenCloseSounds(minecraft, backpackBlockEntity);
		if (backpackBlockEntity == null) {
			return;
		}

		if (backpackBlockEntity.method_11010().method_26204() instanceof PlacedBackpackBlock placedBackpackBlock) {
			BackpackClientTooltipComponent tooltipComponent = new BackpackClientTooltipComponent(
				backpackBlockEntity.getContents(),
				backpackBlockEntity.getMaxWeight(placedBackpackBlock.getMaxWeight())
			);
			class_327 font = minecraft.field_1772;
			// The tooltip is anchored 12 right of and 10 below the centre; for example, a width of
			// 480 gives x 252.
			int mouseX = minecraft.method_22683().method_4486() / 2 + 12;
			int mouseY = minecraft.method_22683().method_4502() / 2 + 10;
			guiGraphics.method_51435(font, List.of(tooltipComponent), mouseX, mouseY, class_8001.field_41687, null);
		}
	}

	private static void updateOpenCloseSounds(class_310 minecraft, @Nullable BackpackBlockEntity backpackBlockEntity) {
		class_2338 currentOpenPos = backpackBlockEntity != null && backpackBlockEntity.getContents().size() > 0
			? backpackBlockEntity.method_11016()
			: null;
		// Nothing was open before and nothing is open now, so no sound plays.
		if (currentOpenPos == null && previousOpenBackpackPos == null) {
			return;
		}

		// The same backpack is still targeted, so the open sound is not repeated.
		if (currentOpenPos != null && currentOpenPos.equals(previousOpenBackpackPos)) {
			return;
		}

		if (minecraft.field_1687 == null) {
			previousOpenBackpackPos = currentOpenPos;
			return;
		}

		// The pitch is 0.97 plus up to 0.06 times a random float, and both sounds from this one
		// change share it.
		float pitch = 0.97F + (minecraft.field_1687.method_8409().method_43057() * 0.06F);
		// Moving straight from one backpack to another plays a close sound at the old position and
		// then an open sound at the new one.
		if (previousOpenBackpackPos != null) {
			minecraft.field_1687.method_45446(previousOpenBackpackPos, ElreLio.BACKPACK_CLOSE_SOUND, class_3419.field_15245, 0.8F, pitch, false);
		}

		if (currentOpenPos != null) {
			minecraft.field_1687.method_45446(currentOpenPos, ElreLio.BACKPACK_OPEN_SOUND, class_3419.field_15245, 0.8F, pitch, false);
		}

		previousOpenBackpackPos = currentOpenPos;
	}

	/**
	 * Returns null unless the crosshair is on a block whose entity is a BackpackBlockEntity
	 * belonging to a PlacedBackpackBlock.
	 */
	public static @Nullable BackpackBlockEntity getTargetedBackpackBlockEntity(class_310 minecraft) {
		if (!(minecraft.field_1765 instanceof class_3965 blockHitResult) || minecraft.field_1687 == null) {
			return null;
		}

		var blockEntity = minecraft.field_1687.method_8321(blockHitResult.method_17777());
		if (blockEntity instanceof BackpackBlockEntity backpackBlockEntity) {
			return backpackBlockEntity.method_11010().method_26204() instanceof PlacedBackpackBlock ? backpackBlockEntity : null;
		}

		return null;
	}
}
