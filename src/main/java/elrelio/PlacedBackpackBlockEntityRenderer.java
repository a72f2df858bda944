/*
 * A client-side renderer that draws a placed backpack as an item model, and also draws the
 * selected stored item when the local player targets a non-empty backpack. method_74331 copies the
 * block state, builds a display stack whose contents carry a selection index, and fills both item
 * states in the render state. method_3569 only reads that render state and applies pose
 * transforms. If the backpack item state is cleared, method_3569 draws nothing.
 */
package elrelio;

import elrelio.block.PlacedBackpackBlock;
import elrelio.block.entity.BackpackBlockEntity;
import elrelio.component.BackpackContents;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10442;
import net.minecraft.class_11659;
import net.minecraft.class_11683;
import net.minecraft.class_12075;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_827;

import org.apache.commons.lang3.math.Fraction;

@Environment(EnvType.CLIENT)
public class PlacedBackpackBlockEntityRenderer implements class_827<BackpackBlockEntity, PlacedBackpackBlockRenderState> {
	/**
	 * Added along the facing direction from the 0.5 centre. For example, a facing step of +1 on x
	 * puts the model at x 0.9325, and a step of -1 puts it at 0.0675.
	 */
	private static final float WALL_HUG_OFFSET = 0.4325F;

	private final class_10442 itemModelResolver;

	public PlacedBackpackBlockEntityRenderer(class_5614.class_5615 context) {
		this.itemModelResolver = context.comp_4536();
	}

	@Override
	public PlacedBackpackBlockRenderState method_74335() {
		return new PlacedBackpackBlockRenderState();
	}

	@Override
	public void method_74331(
			BackpackBlockEntity backpackBlockEntity,
			PlacedBackpackBlockRenderState renderState,
			float partialTick,
			class_243 cameraPos,
			class_11683.class_11792 crumblingOverlay
	) {
		// The inherited step runs first, so the base render-state fields are filled before the
		// backpack-specific fields below.
		class_827.super.method_74331(backpackBlockEntity, renderState, partialTick, cameraPos, crumblingOverlay);
		if (backpackBlockEntity.method_11010().method_26204() instanceof PlacedBackpackBlock placedBackpackBlock) {
			renderState.facing = backpackBlockEntity.method_11010().method_11654(PlacedBackpackBlock.FACING);
			renderState.wallMounted = backpackBlockEntity.method_11010().method_11654(PlacedBackpackBlock.WALL_MOUNTED);

			BackpackContents contents = backpackBlockEntity.getContents();
			Fraction maxWeight = backpackBlockEntity.getMaxWeight(placedBackpackBlock.getMaxWeight());
			boolean lookingAtBackpack = isLocalPlayerLookingAt(backpackBlockEntity);
			// The backpack counts as open only when the crosshair block is this one and it holds
			// at least one stack, so an empty backpack never opens.
			boolean shouldOpen = lookingAtBackpack && contents.size() > 0;

			class_1799 displayStack = placedBackpackBlock.getBackpackItem().method_7854();
			if (shouldOpen) {
				// Both branches rebuild the contents through Mutable so the display stack gets a
				// selection index. An open backpack with nothing selected shows index 0, and a
				// closed one always gets NO_SELECTED_ITEM_INDEX.
				BackpackContents.Mutable mutable = new BackpackContents.Mutable(contents, maxWeight);
				if (contents.getSelectedItem() == BackpackContents.NO_SELECTED_ITEM_INDEX) {
					mutable.setSelectedItem(0);
				}

				displayStack.method_57379(ElreLio.BACKPACK_CONTENTS, mutable.toImmutable());
			} else {
				BackpackContents.Mutable mutable = new BackpackContents.Mutable(contents, maxWeight);
				mutable.setSelectedItem(BackpackContents.NO_SELECTED_ITEM_INDEX);
				displayStack.method_57379(ElreLio.BACKPACK_CONTENTS, mutable.toImmutable());
			}

			// Wall-mounted and floor backpacks are resolved with different display contexts.
			class_811 displayContext = renderState.wallMounted ? class_811.field_4315 : class_811.field_4319;
			this.itemModelResolver.method_65598(
					renderState.backpackItemState,
					displayStack,
					displayContext,
					backpackBlockEntity.method_10997(),
					null,
					0
			);

			if (shouldOpen) {
				// This matches the fallback above, so with no selection the first stack is drawn.
				int selectedItem = contents.getSelectedItem();
				if (selectedItem == BackpackContents.NO_SELECTED_ITEM_INDEX) {
					selectedItem = 0;
				}

				// If the index is past the end, the selected-item state is cleared and nothing is
				// drawn above the backpack.
				if (selectedItem < contents.size()) {
					class_1799 selectedStack = contents.getItemUnsafe(selectedItem);
					// Any item that is not a class_1747 counts as flat, and method_3569 tilts and
					// scales flat items differently.
					renderState.selectedItemIsFlat = !(selectedStack.method_7909() instanceof class_1747);
					this.itemModelResolver.method_65598(
							renderState.selectedItemState,
							selectedStack,
							class_811.field_4317,
							backpackBlockEntity.method_10997(),
							null,
							0
					);
				} else {
					renderState.selectedItemIsFlat = false;
					renderState.selectedItemState.method_65605();
				}
			} else {
				renderState.selectedItemIsFlat = false;
				renderState.selectedItemState.method_65605();
			}
		} else {
			// This branch is reached when the block is not a PlacedBackpackBlock. Clearing
			// backpackItemState makes method_3569 return early.
			renderState.backpackItemState.method_65605();
			renderState.selectedItemIsFlat = false;
			renderState.wallMounted = false;
			renderState.selectedItemState.method_65605();
		}
	}

	@Override
	public void method_3569(
			PlacedBackpackBlockRenderState renderState,
			class_4587 poseStack,
			class_11659 submitNodeCollector,
			class_12075 cameraRenderState
	) {
		if (renderState.backpackItemState.method_65606()) {
			return;
		}

		float rotation;
		poseStack.method_22903();
		// Moves to the block's horizontal centre at height 0.4625. The wall offset and the
		// rotation are applied relative to this point.
		poseStack.method_46416(0.5F, 0.4625F, 0.5F);

		if (renderState.wallMounted) {
			// shift along the facing direction so the backpack sits against the wall
			poseStack.method_46416(
					renderState.facing.method_10148() * WALL_HUG_OFFSET,
					0.0F,
					renderState.facing.method_10165() * WALL_HUG_OFFSET
			);
		}

		// The angle is 180 minus the facing's method_10144 value, plus another 180 when
		// wall-mounted. For example, a value of 90 gives 90 on the floor and 270 on a wall.
		rotation = 180.0F - renderState.facing.method_10144();
		if (renderState.wallMounted) {
			rotation += 180.0F;
		}

		poseStack.method_22907(class_7833.field_40716.rotationDegrees(rotation));

		float scale = 0.97F;
		poseStack.method_22905(scale, scale, scale);

		renderState.backpackItemState.method_65604(
				poseStack,
				submitNodeCollector,
				renderState.field_62676,
				class_4608.field_21444,
				0
		);

		if (!renderState.selectedItemState.method_65606()) {
			// A nested push makes the selected item's offset and scale stack on top of the
			// backpack transform, and its pop undoes them before the outer pop.
			poseStack.method_22903();
			poseStack.method_46416(0.0F, 0.34F, -0.06F);
			// Flat items are tilted 10 degrees, shifted a further 0.02 along negative z, and drawn
			// at 0.43 scale, while other items use 0.36.
			if (renderState.selectedItemIsFlat) {
				poseStack.method_22907(class_7833.field_40714.rotationDegrees(10.0F));
				poseStack.method_46416(0.0F, 0.0F, -0.02F);
				poseStack.method_22905(0.43F, 0.43F, 0.43F);
			} else {
				poseStack.method_22905(0.36F, 0.36F, 0.36F);
			}

			renderState.selectedItemState.method_65604(
					poseStack,
					submitNodeCollector,
					renderState.field_62676,
					class_4608.field_21444,
					0
			);
			poseStack.method_22909();
		}

		poseStack.method_22909();
	}

	/**
	 * Returns true only when the world, the player and the hit result all exist and the hit is a
	 * class_3965 at this entity's position. Any other hit type gives false.
	 */
	private static boolean isLocalPlayerLookingAt(BackpackBlockEntity backpackBlockEntity) {
		class_310 minecraft = class_310.method_1551();
		if (minecraft.field_1687 == null || minecraft.field_1724 == null || minecraft.field_1765 == null) {
			return false;
		}

		if (minecraft.field_1765 instanceof class_3965 blockHitResult) {
			return blockHitResult.method_17777().equals(backpackBlockEntity.method_11016());
		}

		return false;
	}

}
