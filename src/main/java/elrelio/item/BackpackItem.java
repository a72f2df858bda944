/*
 * Implements a backpack item whose contents live in the stack's BACKPACK_CONTENTS component, with
 * a capacity of a whole number of stacks plus any enchantment expansion bonus. Each edit copies
 * the component into a BackpackContents.Mutable bounded by getMaxWeight, changes it, and writes
 * the immutable result back. Edits come from inventory clicks, selection changes, overflow
 * insertion and a held use that throws items out one at a time. Placing it on a block moves the
 * contents into a BackpackBlockEntity, and a destroyed item entity spills them. A static map keyed
 * by entity UUID limits how often the rustle sound plays across all calls.
 */
package elrelio.item;

import elrelio.ElreLio;
import elrelio.block.entity.BackpackBlockEntity;
import elrelio.component.BackpackContents;
import elrelio.enchantment.BackpackEnchantments;
import elrelio.tooltip.BackpackTooltip;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_10712;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_3532;
import net.minecraft.class_3726;
import net.minecraft.class_5328;
import net.minecraft.class_5536;
import net.minecraft.class_5630;
import net.minecraft.class_5632;
import net.minecraft.class_5712;
import net.minecraft.class_9334;
import net.minecraft.class_9848;

import org.apache.commons.lang3.math.Fraction;
import org.jspecify.annotations.Nullable;

public class BackpackItem extends class_1792 {

	/**
	 * Grid size used for showing contents: 4 columns by 3 rows gives 12 cells, and the overflowing
	 * variant is one less, 11.
	 */
	public static final int MAX_SHOWN_GRID_ITEMS_X = 4;
	public static final int MAX_SHOWN_GRID_ITEMS_Y = 3;
	public static final int MAX_SHOWN_GRID_ITEMS = MAX_SHOWN_GRID_ITEMS_X * MAX_SHOWN_GRID_ITEMS_Y;
	public static final int OVERFLOWING_MAX_SHOWN_GRID_ITEMS = MAX_SHOWN_GRID_ITEMS - 1;
	/**
	 * Bar colours built from four float channels; the FULL colour is chosen in method_31571 once
	 * weight reaches capacity.
	 */
	private static final int FULL_BAR_COLOR = class_9848.method_61318(1.0F, 1.0F, 0.33F, 0.33F);
	private static final int BAR_COLOR = class_9848.method_61318(1.0F, 0.44F, 0.53F, 1.0F);

	/**
	 * Timing for the held throw in method_7852: one drop on the first tick, then a pause of 10
	 * ticks, then a drop every 2 ticks, within a use capped at 200 ticks.
	 */
	private static final int TICKS_AFTER_FIRST_THROW = 10;
	private static final int TICKS_BETWEEN_THROWS = 2;
	private static final int TICKS_MAX_THROW_DURATION = 200;
	/**
	 * Per-entity rustle throttle: the map stores the first tick at which each entity UUID may
	 * rustle again.
	 */
	private static final long RUSTLE_SOUND_COOLDOWN_TICKS = 3;
	private static final Map<UUID, Long> NEXT_RUSTLE_SOUND_TICK_BY_ENTITY = new HashMap<>();

	/**
	 * Base capacity in stacks; the enchantment bonus is added by the static getMaxWeight, not
	 * stored here.
	 */
	private final Fraction maxWeight;

	public BackpackItem(class_1792.class_1793 properties) {
		// Defaults to a capacity of 3 stacks.
		this(properties, 3);
	}

	public BackpackItem(class_1792.class_1793 properties, int maxStacks) {
		super(properties);
		this.maxWeight = Fraction.getFraction(maxStacks, 1);
	}

	public Fraction getMaxWeight() {
		return this.maxWeight;
	}

	/**
	 * Total capacity is the item's own base, or BackpackContents.defaultMaxWeight for a
	 * non-backpack stack, plus the expansion bonus, so 3 stacks with a bonus of 1 gives 4.
	 */
	public static Fraction getMaxWeight(class_1799 stack) {
		Fraction baseWeight;
		if (stack.method_7909() instanceof BackpackItem backpackItem) {
			baseWeight = backpackItem.getMaxWeight();
		} else {
			baseWeight = BackpackContents.defaultMaxWeight();
		}

		return baseWeight.add(BackpackEnchantments.getExpansionBonus(stack));
	}

	/**
	 * Weight over capacity as a float; a missing component reads as EMPTY. Weight 3/2 in a 3-stack
	 * backpack gives 0.5.
	 */
	public static float getFullnessDisplay(class_1799 stack) {
		BackpackContents backpackContents = stack.method_58695(ElreLio.BACKPACK_CONTENTS, BackpackContents.EMPTY);
		return backpackContents.weight().divideBy(getMaxWeight(stack)).floatValue();
	}

	@Override
	public boolean method_31565(class_1799 itemStack, class_1735 slot, class_5536 clickAction, class_1657 player) {
		BackpackContents backpackContents = itemStack.method_58694(ElreLio.BACKPACK_CONTENTS);
		if (backpackContents == null) {
			return false;
		}

		class_1799 slotStack = slot.method_7677();
		BackpackContents.Mutable mutable = new BackpackContents.Mutable(backpackContents, getMaxWeight(itemStack));
		if (clickAction == class_5536.field_27013 && !slotStack.method_7960()) {
			if (mutable.tryTransfer(slot, player) > 0) {
				BackpackItem.playInsertSound(player);
			} else {
				BackpackItem.playInsertFailSound(player);
			}

			// The Mutable is only a working copy, so the component must be set again for the
			// transfer to persist, even when nothing moved.
			itemStack.method_57379(ElreLio.BACKPACK_CONTENTS, mutable.toImmutable());
			broadcastChangesOnContainerMenu(player);
			return true;
		} else if (clickAction == class_5536.field_27014 && slotStack.method_7960()) {
			class_1799 removedStack = mutable.removeOne();
			if (removedStack != null) {
				// Whatever the slot refuses is inserted back, so a partial placement loses no
				// items; the remove sound plays only when everything fit.
				class_1799 remainingStack = slot.method_32756(removedStack);
				if (remainingStack.method_7947() > 0) {
					mutable.tryInsert(remainingStack);
				} else {
					BackpackItem.playRemoveOneSound(player);
				}
			}

			itemStack.method_57379(ElreLio.BACKPACK_CONTENTS, mutable.toImmutable());
			broadcastChangesOnContainerMenu(player);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean method_31566(class_1799 itemStack, class_1799 carriedStack, class_1735 slot, class_5536 clickAction, class_1657 player, class_5630 slotAccess) {
		if (clickAction == class_5536.field_27013 && carriedStack.method_7960()) {
			toggleSelectedItem(itemStack, BackpackContents.NO_SELECTED_ITEM_INDEX);
			return false;
		}

		BackpackContents backpackContents = itemStack.method_58694(ElreLio.BACKPACK_CONTENTS);
		if (backpackContents == null) {
			return false;
		}

		BackpackContents.Mutable mutable = new BackpackContents.Mutable(backpackContents, getMaxWeight(itemStack));
		if (clickAction == class_5536.field_27013 && !carriedStack.method_7960()) {
			// Inserting needs both the slot's method_32754 check for the player and at least one
			// item accepted; otherwise the fail sound plays.
			if (slot.method_32754(player) && mutable.tryInsert(carriedStack) > 0) {
				BackpackItem.playInsertSound(player);
			} else {
				BackpackItem.playInsertFailSound(player);
			}

			itemStack.method_57379(ElreLio.BACKPACK_CONTENTS, mutable.toImmutable());
			broadcastChangesOnContainerMenu(player);
			return true;
		} else if (clickAction == class_5536.field_27014 && carriedStack.method_7960()) {
			if (slot.method_32754(player)) {
				class_1799 removedStack = mutable.removeOne();
				if (removedStack != null) {
					BackpackItem.playRemoveOneSound(player);
					// The removed stack goes to the carried-item access rather than into any slot.
					slotAccess.method_32332(removedStack);
				}
			}

			itemStack.method_57379(ElreLio.BACKPACK_CONTENTS, mutable.toImmutable());
			broadcastChangesOnContainerMenu(player);
			return true;
		} else {
			toggleSelectedItem(itemStack, BackpackContents.NO_SELECTED_ITEM_INDEX);
			return false;
		}
	}

	@Override
	public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 usedHand) {
		// Starts using the item so that method_7852 runs each tick while it is held.
		player.method_6019(usedHand);
		return class_1269.field_5812;
	}

	@Override
	public class_1269 method_7884(class_1838 useOnContext) {
		class_2248 block = ElreLio.getPlacedBackpackBlock(useOnContext.method_8041().method_7909());
		if (block == null) {
			return super.method_7884(useOnContext);
		}

		class_1937 level = useOnContext.method_8045();
		if (!block.method_45382(level.method_45162())) {
			return class_1269.field_5814;
		}

		class_1750 blockPlaceContext = new class_1750(useOnContext);
		if (!blockPlaceContext.method_7716()) {
			return class_1269.field_5814;
		}

		class_2680 blockState = block.method_9605(blockPlaceContext);
		if (blockState == null) {
			return class_1269.field_5814;
		}

		if (!blockState.method_26184(level, blockPlaceContext.method_8037()) || !level.method_8628(blockState, blockPlaceContext.method_8037(), class_3726.method_67715(blockPlaceContext.method_8036()))) {
			return class_1269.field_5814;
		}

		// Contents are copied into the block entity only after the block was set, and one item is
		// taken from the stack only on success.
		if (level.method_8652(blockPlaceContext.method_8037(), blockState, 11)) {
			class_1799 itemStack = blockPlaceContext.method_8041();
			if (level.method_8321(blockPlaceContext.method_8037()) instanceof BackpackBlockEntity backpackBlockEntity) {
				backpackBlockEntity.setContentsFromItemStack(itemStack);
			}

			class_2498 soundType = blockState.method_26231();
			// The placement sound uses the block's sound type, with volume midway between its own
			// and 1 and pitch scaled by 0.8.
			level.method_8396(
				blockPlaceContext.method_8036(),
				blockPlaceContext.method_8037(),
				soundType.method_10598(),
				class_3419.field_15245,
				(soundType.method_10597() + 1.0F) / 2.0F,
				soundType.method_10599() * 0.8F
			);
			level.method_43276(class_5712.field_28164, blockPlaceContext.method_8037(), class_5712.class_7397.method_43286(blockPlaceContext.method_8036(), blockState));
			itemStack.method_57008(1, blockPlaceContext.method_8036());
			return class_1269.field_5812;
		} else {
			return class_1269.field_5814;
		}
	}

	/**
	 * Throws out one stored stack and, only if one was thrown, plays the drop sound and increments
	 * the used statistic for this item.
	 */
	private void dropContent(class_1937 level, class_1657 player, class_1799 itemStack) {
		if (this.dropContent(itemStack, player)) {
			BackpackItem.playDropContentsSound(level, player);
			player.method_7259(class_3468.field_15372.method_14956(this));
		}
	}

	@Override
	public boolean method_31567(class_1799 itemStack) {
		BackpackContents backpackContents = itemStack.method_58695(ElreLio.BACKPACK_CONTENTS, BackpackContents.EMPTY);
		// The bar is shown only for a backpack holding some weight; an absent component counts as
		// empty.
		return backpackContents.weight().compareTo(Fraction.ZERO) > 0;
	}

	@Override
	public int method_31569(class_1799 itemStack) {
		BackpackContents backpackContents = itemStack.method_58695(ElreLio.BACKPACK_CONTENTS, BackpackContents.EMPTY);
		Fraction normalizedWeight = backpackContents.weight().divideBy(getMaxWeight(itemStack));
		// Bar width from the weight fraction scaled by 12, plus one and capped at 13, so a full or
		// overfull backpack never exceeds the maximum width.
		return Math.min(1 + class_3532.method_59515(normalizedWeight, 12), 13);
	}

	@Override
	public int method_31571(class_1799 itemStack) {
		BackpackContents backpackContents = itemStack.method_58695(ElreLio.BACKPACK_CONTENTS, BackpackContents.EMPTY);
		return backpackContents.weight().compareTo(getMaxWeight(itemStack)) >= 0 ? FULL_BAR_COLOR : BAR_COLOR;
	}

	/**
	 * Overload that changes the selection without any sound.
	 */
	public static void toggleSelectedItem(class_1799 backpack, int slotNum) {
		toggleSelectedItem(backpack, slotNum, null);
	}

	/**
	 * Selection sounds compare the index before and after the change, so a toggle that leaves the
	 * selection unchanged plays nothing.
	 */
	public static void toggleSelectedItem(class_1799 backpack, int slotNum, @Nullable class_1297 soundEntity) {
		BackpackContents backpackContents = backpack.method_58694(ElreLio.BACKPACK_CONTENTS);
		if (backpackContents != null) {
			int previousSelection = backpackContents.getSelectedItem();
			BackpackContents.Mutable mutable = new BackpackContents.Mutable(backpackContents, getMaxWeight(backpack));
			mutable.toggleSelectedItem(slotNum);
			BackpackContents updatedContents = mutable.toImmutable();
			backpack.method_57379(ElreLio.BACKPACK_CONTENTS, updatedContents);
			playSelectionStateSound(soundEntity, previousSelection, updatedContents.getSelectedItem());
		}
	}

	public static void setSelectedItem(class_1799 backpack, int slotNum) {
		setSelectedItem(backpack, slotNum, null);
	}

	public static void setSelectedItem(class_1799 backpack, int slotNum, @Nullable class_1297 soundEntity) {
		BackpackContents backpackContents = backpack.method_58694(ElreLio.BACKPACK_CONTENTS);
		if (backpackContents != null) {
			int previousSelection = backpackContents.getSelectedItem();
			BackpackContents.Mutable mutable = new BackpackContents.Mutable(backpackContents, getMaxWeight(backpack));
			mutable.setSelectedItem(slotNum);
			BackpackContents updatedContents = mutable.toImmutable();
			backpack.method_57379(ElreLio.BACKPACK_CONTENTS, updatedContents);
			playSelectionStateSound(soundEntity, previousSelection, updatedContents.getSelectedItem());
		}
	}

	public static boolean hasSelectedItem(class_1799 backpack) {
		BackpackContents backpackContents = backpack.method_58694(ElreLio.BACKPACK_CONTENTS);
		// A missing component counts as having no selection.
		return backpackContents != null && backpackContents.getSelectedItem() != BackpackContents.NO_SELECTED_ITEM_INDEX;
	}

	public static int getSelectedItem(class_1799 backpack) {
		BackpackContents backpackContents = backpack.method_58695(ElreLio.BACKPACK_CONTENTS, BackpackContents.EMPTY);
		return backpackContents.getSelectedItem();
	}

	public static class_1799 getSelectedItemStack(class_1799 backpack) {
		BackpackContents backpackContents = backpack.method_58694(ElreLio.BACKPACK_CONTENTS);
		// Returns the empty stack when there is no component or no selection; getItemUnsafe
		// depends on the stored index being valid.
		return backpackContents != null && backpackContents.getSelectedItem() != BackpackContents.NO_SELECTED_ITEM_INDEX ? backpackContents.getItemUnsafe(backpackContents.getSelectedItem()) : class_1799.field_8037;
	}

	public static int getNumberOfItemsToShow(class_1799 backpack) {
		BackpackContents backpackContents = backpack.method_58695(ElreLio.BACKPACK_CONTENTS, BackpackContents.EMPTY);
		return backpackContents.getNumberOfItemsToShow();
	}

	public static int getItemCount(class_1799 backpack) {
		BackpackContents backpackContents = backpack.method_58695(ElreLio.BACKPACK_CONTENTS, BackpackContents.EMPTY);
		return backpackContents.size();
	}

	/**
	 * Inserts as much of the stack as the backpack accepts and returns the inserted count, 0 for
	 * no component or an empty stack. The component is written and the sound played only when
	 * something went in, and the sound only when the level's method_8608 check is false.
	 */
	public static int tryInsertFromOverflow(class_1799 backpack, class_1799 stack, class_1657 player) {
		BackpackContents backpackContents = backpack.method_58694(ElreLio.BACKPACK_CONTENTS);
		if (backpackContents == null || stack.method_7960()) {
			return 0;
		}

		BackpackContents.Mutable mutable = new BackpackContents.Mutable(backpackContents, getMaxWeight(backpack));
		int inserted = mutable.tryInsert(stack);

		if (inserted > 0) {
			backpack.method_57379(ElreLio.BACKPACK_CONTENTS, mutable.toImmutable());
			if (!player.method_73183().method_8608()) {
				BackpackItem.playInsertSound(player);
			}
		}

		return inserted;
	}

	/**
	 * Gives one removed stack to the player's method_7328 with true and reports whether anything
	 * was taken out.
	 */
	private boolean dropContent(class_1799 itemStack, class_1657 player) {
		BackpackContents backpackContents = itemStack.method_58694(ElreLio.BACKPACK_CONTENTS);
		if (backpackContents != null && !backpackContents.isEmpty()) {
			Optional<class_1799> optional = removeOneItemFromBackpack(itemStack, player, backpackContents);
			if (optional.isPresent()) {
				player.method_7328(optional.get(), true);
				return true;
			}
		}

		return false;
	}

	/**
	 * Writes the reduced contents back only when removeOne produced a stack; an empty Optional
	 * leaves the item untouched.
	 */
	private static Optional<class_1799> removeOneItemFromBackpack(class_1799 itemStack, class_1657 player, BackpackContents backpackContents) {
		BackpackContents.Mutable mutable = new BackpackContents.Mutable(backpackContents, BackpackItem.getMaxWeight(itemStack));
		class_1799 removedStack = mutable.removeOne();
		if (removedStack != null) {
			BackpackItem.playRemoveOneSound(player);
			itemStack.method_57379(ElreLio.BACKPACK_CONTENTS, mutable.toImmutable());
			return Optional.of(removedStack);
		} else {
			return Optional.empty();
		}
	}

	@Override
	public void method_7852(class_1937 level, class_1309 livingEntity, class_1799 itemStack, int remainingUseDuration) {
		if (livingEntity instanceof class_1657 player) {
			int maxUseDuration = this.method_7881(itemStack, livingEntity);
			boolean firstThrow = remainingUseDuration == maxUseDuration;
			if (firstThrow || remainingUseDuration < maxUseDuration - TICKS_AFTER_FIRST_THROW && remainingUseDuration % TICKS_BETWEEN_THROWS == 0) {
				this.dropContent(level, player, itemStack);
			}
		}
	}

	@Override
	public int method_7881(class_1799 itemStack, class_1309 livingEntity) {
		return TICKS_MAX_THROW_DURATION;
	}

	@Override
	public class_1839 method_7853(class_1799 itemStack) {
		return class_1839.field_55494;
	}

	@Override
	public Optional<class_5632> method_32346(class_1799 itemStack) {
		// Returns no tooltip when the tooltip display setting hides the contents component or the
		// stack has none.
		class_10712 tooltipDisplay = itemStack.method_58695(class_9334.field_56400, class_10712.field_56318);
		if (!tooltipDisplay.method_67214(ElreLio.BACKPACK_CONTENTS)) {
			return Optional.empty();
		}

		return Optional.ofNullable(itemStack.method_58694(ElreLio.BACKPACK_CONTENTS))
			.map(backpackContents -> new BackpackTooltip(backpackContents, getMaxWeight(itemStack)));
	}

	@Override
	public void method_33261(class_1542 itemEntity) {
		BackpackContents backpackContents = itemEntity.method_6983().method_58694(ElreLio.BACKPACK_CONTENTS);
		if (backpackContents != null) {
			itemEntity.method_6983().method_57379(ElreLio.BACKPACK_CONTENTS, BackpackContents.EMPTY);
			class_5328.method_33263(itemEntity, backpackContents.itemsCopy());
		}
	}

	private static void playRemoveOneSound(class_1297 entity) {
		// Pitch starts at 0.8 and rises by 0.4 times the level's random float, with a small change
		// per call.
		entity.method_5783(
			class_3417.field_34377, 0.8F, 0.8F + entity.method_73183().method_8409().method_43057() * 0.4F
		);
	}

	private static void playInsertSound(class_1297 entity) {
		entity.method_5783(
			class_3417.field_34376, 0.8F, 0.8F + entity.method_73183().method_8409().method_43057() * 0.4F
		);
	}

	/**
	 * Open plays when a selection appears, close when it is cleared, and rustle when one selected
	 * index changes to another, limited by the cooldown. No sound plays without an entity or when
	 * the index is unchanged.
	 */
	private static void playSelectionStateSound(@Nullable class_1297 entity, int previousSelection, int updatedSelection) {
		if (entity == null || previousSelection == updatedSelection) {
			return;
		}

		float pitch = 0.97F + entity.method_73183().method_8409().method_43057() * 0.06F;

		if (previousSelection == BackpackContents.NO_SELECTED_ITEM_INDEX && updatedSelection != BackpackContents.NO_SELECTED_ITEM_INDEX) {
			entity.method_5783(ElreLio.BACKPACK_OPEN_SOUND, 0.8F, pitch);
		} else if (previousSelection != BackpackContents.NO_SELECTED_ITEM_INDEX && updatedSelection == BackpackContents.NO_SELECTED_ITEM_INDEX) {
			entity.method_5783(ElreLio.BACKPACK_CLOSE_SOUND, 0.8F, pitch);
		} else if (previousSelection != BackpackContents.NO_SELECTED_ITEM_INDEX && updatedSelection != BackpackContents.NO_SELECTED_ITEM_INDEX && BackpackItem.shouldPlayRustleSound(entity)) {
			entity.method_5783(ElreLio.BACKPACK_RUSTLE_SOUND, 0.70F * 0.8F, pitch);
		}
	}

	/**
	 * Records the next allowed tick only when the sound is allowed. After a rustle at tick 100 the
	 * entry becomes 103, so calls at ticks 101 and 102 return false and tick 103 passes.
	 */
	private static boolean shouldPlayRustleSound(class_1297 entity) {
		long currentTick = entity.method_73183().method_75260();
		UUID entityId = entity.method_5667();
		Long nextAllowedTick = NEXT_RUSTLE_SOUND_TICK_BY_ENTITY.get(entityId);

		if (nextAllowedTick != null && currentTick < nextAllowedTick) {
			return false;
		}

		NEXT_RUSTLE_SOUND_TICK_BY_ENTITY.put(entityId, currentTick + RUSTLE_SOUND_COOLDOWN_TICKS);
		return true;
	}

	private static void playInsertFailSound(class_1297 entity) {
		entity.method_5783(
			class_3417.field_52372, 1.0F, 1.0F
		);
	}

	/**
	 * Played through the level at the entity's position with a null source entity, unlike the
	 * other sounds, which play from the entity itself.
	 */
	private static void playDropContentsSound(class_1937 level, class_1297 entity) {
		level.method_8396(
			null, entity.method_24515(), class_3417.field_34375, class_3419.field_15248, 0.8F, 0.8F + entity.method_73183().method_8409().method_43057() * 0.4F
		);
	}

	/**
	 * After a click changes a stack, tells the player's open container menu, if any, to push its
	 * state using the player's inventory.
	 */
	private void broadcastChangesOnContainerMenu(class_1657 player) {
		class_1703 abstractContainerMenu = player.field_7512;
		if (abstractContainerMenu != null) {
			abstractContainerMenu.method_7609(player.method_31548());
		}
	}
}
