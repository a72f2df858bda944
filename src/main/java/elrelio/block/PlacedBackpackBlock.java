/*
 * Defines a placeable backpack block in three capacity tiers, whose inventory lives in a
 * BackpackBlockEntity. Using an accepted item on the block inserts one item, or the whole held
 * stack when control insert mode is on. Using it empty-handed pulls one item back out into the
 * player's inventory, or onto the ground. Placement picks floor or wall mounting from the clicked
 * face, and that facing and mount pair selects one of eight boxes used for every shape query.
 * Breaking or cloning the block yields the tier's backpack item carrying the entity's contents and
 * enchantments.
 */
package elrelio.block;

import elrelio.ElreLio;
import elrelio.block.entity.BackpackBlockEntity;
import elrelio.component.BackpackContents;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_8567;

import org.apache.commons.lang3.math.Fraction;
import org.jspecify.annotations.Nullable;

public class PlacedBackpackBlock extends class_2248 implements class_2343 {
	public static final class_2754<class_2350> FACING = class_2741.field_12481;
	/**
	 * Set when the backpack is placed against a horizontal face; it switches to the wall boxes,
	 * which sit flush against the cell edge instead of 2 pixels in.
	 */
	public static final class_2746 WALL_MOUNTED = class_2746.method_11825("wall_mounted");

	/**
	 * Boxes are in 1/16 block units: 10 wide, 14 tall and 7 deep. Facing north, the floor box
	 * spans z 2 to 9, while the wall box spans z 0 to 7 and so touches the cell's north edge,
	 * where the supporting block is.
	 */
	private static final class_265 FLOOR_SHAPE_NORTH = class_2248.method_9541(3.0D, 0.0D, 2.0D, 13.0D, 14.0D, 9.0D);
	private static final class_265 FLOOR_SHAPE_SOUTH = class_2248.method_9541(3.0D, 0.0D, 7.0D, 13.0D, 14.0D, 14.0D);
	private static final class_265 FLOOR_SHAPE_WEST = class_2248.method_9541(2.0D, 0.0D, 3.0D, 9.0D, 14.0D, 13.0D);
	private static final class_265 FLOOR_SHAPE_EAST = class_2248.method_9541(7.0D, 0.0D, 3.0D, 14.0D, 14.0D, 13.0D);
	private static final class_265 WALL_SHAPE_NORTH = class_2248.method_9541(3.0D, 0.0D, 0.0D, 13.0D, 14.0D, 7.0D);
	private static final class_265 WALL_SHAPE_SOUTH = class_2248.method_9541(3.0D, 0.0D, 9.0D, 13.0D, 14.0D, 16.0D);
	private static final class_265 WALL_SHAPE_WEST = class_2248.method_9541(0.0D, 0.0D, 3.0D, 7.0D, 14.0D, 13.0D);
	private static final class_265 WALL_SHAPE_EAST = class_2248.method_9541(9.0D, 0.0D, 3.0D, 16.0D, 14.0D, 13.0D);
	/**
	 * Supplies both the item this block drops and its base weight limit, before enchantment
	 * bonuses.
	 */
	private final Tier tier;

	public PlacedBackpackBlock(Tier tier, class_4970.class_2251 properties) {
		super(properties);
		this.tier = tier;
		// Default state faces north and stands on the floor; placement overrides both properties.
		this.method_9590(this.field_10647.method_11664()
			.method_11657(FACING, class_2350.field_11043)
			.method_11657(WALL_MOUNTED, false));
	}

	@Override
	public @Nullable class_2586 method_10123(class_2338 blockPos, class_2680 blockState) {
		return new BackpackBlockEntity(blockPos, blockState);
	}

	@Override
	protected class_1269 method_55765(
		class_1799 itemStack,
		class_2680 blockState,
		class_1937 level,
		class_2338 blockPos,
		class_1657 player,
		class_1268 interactionHand,
		class_3965 blockHitResult
	) {
		// Items the backpack refuses skip all handling: an empty hand gets a separate result from
		// the pass returned for other refused items.
		if (!BackpackContents.canItemBeInBackpack(itemStack)) {
			return itemStack.method_7960() ? class_1269.field_52423 : class_1269.field_5811;
		}

		if (level.method_8321(blockPos) instanceof BackpackBlockEntity backpackBlockEntity) {
			// The client reports success without touching the contents; the insertion runs only on
			// the server, which then syncs the result.
			if (level.method_8608()) {
				return class_1269.field_5812;
			}

			class_1799 heldStack = player.method_5998(interactionHand);
			boolean fullStackInsert = ElreLio.isControlInsertModeActive(player);
			// Example: holding 64 with control insert mode on offers all 64; otherwise only 1 is
			// offered, and the backpack may still accept fewer.
			int maxItemsToInsert = fullStackInsert ? heldStack.method_7947() : 1;
			// The limit passed is the tier's base weight plus any expansion bonus from the
			// entity's enchantments.
			int inserted = backpackBlockEntity.tryInsertFromHand(
				player,
				interactionHand,
				maxItemsToInsert,
				backpackBlockEntity.getMaxWeight(this.getMaxWeight())
			);
			if (inserted > 0) {
				return class_1269.field_5812;
			}

			backpackBlockEntity.playInsertFailSound();
			// After a failed insert, a sneaking player holding a block item gets a pass, so the
			// block can be placed instead of the click being consumed.
			boolean holdingPlaceableBlock = heldStack.method_7909() instanceof class_1747;
			if (holdingPlaceableBlock && player.method_21823()) {
				return class_1269.field_5811;
			}

			// 其余情况消耗交互。
			return class_1269.field_5812;
		}

		return class_1269.field_5811;
	}

	@Override
	protected class_1269 method_55766(
		class_2680 blockState,
		class_1937 level,
		class_2338 blockPos,
		class_1657 player,
		class_3965 blockHitResult
	) {
		if (level.method_8321(blockPos) instanceof BackpackBlockEntity backpackBlockEntity) {
			if (level.method_8608()) {
				return class_1269.field_5812;
			}

			// Removal uses the same enchantment-adjusted limit as insertion; an empty result means
			// nothing could be taken, so the interaction passes.
			class_1799 removed = backpackBlockEntity.removeOne(backpackBlockEntity.getMaxWeight(this.getMaxWeight()));
			if (removed.method_7960()) {
				return class_1269.field_5811;
			}

			// Items that don't fit in the player's inventory are dropped into the world rather
			// than lost.
			if (!player.method_7270(removed)) {
				player.method_7328(removed, false);
			}

			return class_1269.field_5812;
		}

		return class_1269.field_5811;
	}

	@Override
	public class_2680 method_9605(class_1750 blockPlaceContext) {
		class_2350 clickedFace = blockPlaceContext.method_8038();
		// A horizontal clicked face means the backpack hangs on a wall and faces the opposite way,
		// toward its support. For example, clicking a block's east face gives facing west and the
		// west wall box, flush against that block. Clicking a top or bottom face stands it on the
		// floor, facing opposite the player's horizontal direction, that is, toward the player.
		boolean wallMounted = clickedFace.method_10166().method_10179();
		class_2350 facing = wallMounted ? clickedFace.method_10153() : blockPlaceContext.method_8042().method_10153();
		return this.method_9564()
			.method_11657(FACING, facing)
			.method_11657(WALL_MOUNTED, wallMounted);
	}

	@Override
	protected class_265 method_9530(
		class_2680 blockState,
		class_1922 blockGetter,
		class_2338 blockPos,
		class_3726 collisionContext
	) {
		// Placement only sets horizontal facings; the default arms fall back to the north box.
		if (!blockState.method_11654(WALL_MOUNTED)) {
			return switch (blockState.method_11654(FACING)) {
				case field_11043 -> FLOOR_SHAPE_NORTH;
				case field_11035 -> FLOOR_SHAPE_SOUTH;
				case field_11039 -> FLOOR_SHAPE_WEST;
				case field_11034 -> FLOOR_SHAPE_EAST;
				default -> FLOOR_SHAPE_NORTH;
			};
		}

		return switch (blockState.method_11654(FACING)) {
			case field_11043 -> WALL_SHAPE_NORTH;
			case field_11035 -> WALL_SHAPE_SOUTH;
			case field_11039 -> WALL_SHAPE_WEST;
			case field_11034 -> WALL_SHAPE_EAST;
			default -> WALL_SHAPE_NORTH;
		};
	}

	@Override
	protected class_265 method_9549(
		class_2680 blockState,
		class_1922 blockGetter,
		class_2338 blockPos,
		class_3726 collisionContext
	) {
		// Collision matches the outline, so the player collides with exactly the box they can
		// target.
		return this.method_9530(blockState, blockGetter, blockPos, collisionContext);
	}

	@Override
	protected class_265 method_9584(class_2680 blockState, class_1922 blockGetter, class_2338 blockPos) {
		// Same box again, queried with an empty collision context because this call has none.
		return this.method_9530(blockState, blockGetter, blockPos, class_3726.method_16194());
	}

	@Override
	protected class_2464 method_9604(class_2680 blockState) {
		return class_2464.field_11455;
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(FACING, WALL_MOUNTED);
	}

	@Override
	protected List<class_1799> method_9560(class_2680 blockState, class_8567.class_8568 builder) {
		// Starts from a fresh tier item. If the drop context carries this block's entity, its
		// contents and enchantments are copied onto the item; otherwise the item drops empty.
		class_1799 droppedStack = this.getBackpackItem().method_7854();
		class_2586 blockEntity = builder.method_51876(class_181.field_1228);
		if (blockEntity instanceof BackpackBlockEntity backpackBlockEntity) {
			backpackBlockEntity.applyDataToStack(droppedStack);
		}

		return List.of(droppedStack);
	}

	@Override
	protected class_1799 method_9574(class_4538 levelReader, class_2338 blockPos, class_2680 blockState, boolean includeData) {
		class_1799 clonedStack = this.getBackpackItem().method_7854();
		// Same copy as for drops, but the entity is read directly from the world position.
		if (levelReader.method_8321(blockPos) instanceof BackpackBlockEntity backpackBlockEntity) {
			backpackBlockEntity.applyDataToStack(clonedStack);
		}

		return clonedStack;
	}

	public class_1792 getBackpackItem() {
		return this.tier.getBackpackItem();
	}

	public Fraction getMaxWeight() {
		return this.tier.maxWeight();
	}

	/**
	 * Weight is a Fraction. Each tier's limit is a whole number (3, 5 or 8), and enchantment
	 * bonuses are added to it at use time.
	 */
	public enum Tier {
		BACKPACK(3),
		BIG_BACKPACK(5),
		NETHERITE_BACKPACK(8);

		private final Fraction maxWeight;

		Tier(int maxStacks) {
			this.maxWeight = Fraction.getFraction(maxStacks, 1);
		}

		public class_1792 getBackpackItem() {
			// The switch has no default arm, so adding a tier without a matching arm fails to
			// compile.
			return switch (this) {
				case BACKPACK -> ElreLio.BACKPACK;
				case BIG_BACKPACK -> ElreLio.BIG_BACKPACK;
				case NETHERITE_BACKPACK -> ElreLio.NETHERITE_BACKPACK;
			};
		}

		public Fraction maxWeight() {
			return this.maxWeight;
		}
	}
}
