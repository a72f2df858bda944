/*
 * Holds a placed backpack's contents and enchantments and applies each change the block asks for.
 * Each mutation copies the immutable contents into a BackpackContents.Mutable bounded by the
 * caller's max weight, edits it and stores the immutable result. It then plays a sound and marks
 * the entity changed with a block update, so clients receive the new data. Contents and
 * enchantments move between this entity and the backpack item as data components, and are saved
 * under three keys with the selected index kept separately. A tick timer that throttles the rustle
 * sound is kept only in memory.
 */
package elrelio.block.entity;

import elrelio.ElreLio;
import elrelio.component.BackpackContents;
import elrelio.enchantment.BackpackEnchantments;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7225;
import net.minecraft.class_9304;
import net.minecraft.class_9323;
import net.minecraft.class_9334;
import net.minecraft.class_9473;

import org.apache.commons.lang3.math.Fraction;
import org.jspecify.annotations.Nullable;

public class BackpackBlockEntity extends class_2586 {
	private static final String CONTENTS_KEY = "contents";
	private static final String SELECTED_ITEM_KEY = "selected_item";
	private static final String ENCHANTMENTS_KEY = "enchantments";
	/**
	 * Minimum number of ticks between rustle sounds while the selection moves between items;
	 * scrolling faster plays fewer rustles.
	 */
	private static final long RUSTLE_SOUND_COOLDOWN_TICKS = 3L;
	private BackpackContents contents = BackpackContents.EMPTY;
	private class_9304 enchantments = class_9304.field_49385;
	/**
	 * Earliest tick at which a rustle may play; it isn't saved, so it starts from zero whenever
	 * the entity is created or loaded.
	 */
	private long nextRustleSoundTick;

	public BackpackBlockEntity(class_2338 blockPos, class_2680 blockState) {
		super(ElreLio.BACKPACK_BLOCK_ENTITY, blockPos, blockState);
	}

	@Override
	protected void method_11014(class_11368 valueInput) {
		super.method_11014(valueInput);
		BackpackContents loadedContents = valueInput.method_71426(CONTENTS_KEY, BackpackContents.CODEC).orElse(BackpackContents.EMPTY);
		// The selected index is read under its own key, defaulting to no selection, and reapplied
		// through Mutable before the contents are stored.
		int selectedItem = valueInput.method_71424(SELECTED_ITEM_KEY, BackpackContents.NO_SELECTED_ITEM_INDEX);
		this.enchantments = valueInput.method_71426(ENCHANTMENTS_KEY, class_9304.field_49386).orElse(class_9304.field_49385);
		BackpackContents.Mutable mutable = new BackpackContents.Mutable(loadedContents);
		mutable.setSelectedItem(selectedItem);
		this.contents = mutable.toImmutable();
	}

	@Override
	protected void method_11007(class_11372 valueOutput) {
		super.method_11007(valueOutput);
		valueOutput.method_71468(CONTENTS_KEY, BackpackContents.CODEC, this.contents);
		// Written beside the contents so that loading can restore the selection.
		valueOutput.method_71465(SELECTED_ITEM_KEY, this.contents.getSelectedItem());
		valueOutput.method_71468(ENCHANTMENTS_KEY, class_9304.field_49386, this.enchantments);
	}

	@Override
	protected void method_57568(class_9473 dataComponentGetter) {
		super.method_57568(dataComponentGetter);
		// Taking the placed item's components is how its contents and enchantments reach the
		// block; missing components leave it empty.
		this.contents = dataComponentGetter.method_58695(ElreLio.BACKPACK_CONTENTS, BackpackContents.EMPTY);
		this.enchantments = dataComponentGetter.method_58695(class_9334.field_49633, class_9304.field_49385);
	}

	@Override
	protected void method_57567(class_9323.class_9324 builder) {
		super.method_57567(builder);
		// Written back so that items made from this entity carry the same contents and
		// enchantments.
		builder.method_57840(ElreLio.BACKPACK_CONTENTS, this.contents);
		builder.method_57840(class_9334.field_49633, this.enchantments);
	}

	@Override
	public void method_57569(class_11372 valueOutput) {
		super.method_57569(valueOutput);
		// Strips the three saved keys from this output, leaving the contents and enchantments to
		// travel only as the components collected above.
		valueOutput.method_71478(CONTENTS_KEY);
		valueOutput.method_71478(SELECTED_ITEM_KEY);
		valueOutput.method_71478(ENCHANTMENTS_KEY);
	}

	@Override
	public @Nullable class_2596<class_2602> method_38235() {
		// Clients get this entity's data through this packet, which lets the block update in
		// setChangedAndSync deliver new contents.
		return class_2622.method_38585(this);
	}

	@Override
	public class_2487 method_16887(class_7225.class_7874 provider) {
		// The update tag is the entity's saved data, including the contents, selection and
		// enchantments keys.
		return this.method_58692(provider);
	}

	public BackpackContents getContents() {
		return this.contents;
	}

	public Fraction getMaxWeight(Fraction baseMaxWeight) {
		// Effective capacity: for example, a big backpack's 5 plus an expansion bonus of 1 gives
		// 6.
		return baseMaxWeight.add(BackpackEnchantments.getExpansionBonus(this.enchantments));
	}

	public void applyDataToStack(class_1799 itemStack) {
		// Overwrites both components on the given stack, even when the contents are empty.
		itemStack.method_57379(ElreLio.BACKPACK_CONTENTS, this.contents);
		itemStack.method_57379(class_9334.field_49633, this.enchantments);
	}

	public void setContentsFromItemStack(class_1799 itemStack) {
		// Missing components reset the entity to empty, replacing whatever it held.
		this.contents = itemStack.method_58695(ElreLio.BACKPACK_CONTENTS, BackpackContents.EMPTY);
		this.enchantments = itemStack.method_58695(class_9334.field_49633, class_9304.field_49385);
		this.setChangedAndSync();
	}

	public int tryInsertFromHand(class_1657 player, class_1268 interactionHand, int maxItemsToInsert, Fraction maxWeight) {
		class_1799 heldStack = player.method_5998(interactionHand);
		if (heldStack.method_7960()) {
			return 0;
		}

		// Works on a copy of at most maxItemsToInsert items and shrinks the real hand stack only
		// by the count accepted. For example, 64 held with a limit of 64 and 40 accepted leaves 24
		// in hand.
		class_1799 toInsert = heldStack.method_46651(Math.min(heldStack.method_7947(), maxItemsToInsert));
		BackpackContents.Mutable mutable = new BackpackContents.Mutable(this.contents, maxWeight);
		int inserted = mutable.tryInsert(toInsert);
		// When nothing is accepted, the contents stay as they were and no sound or sync happens;
		// the calling block plays the fail sound.
		if (inserted > 0) {
			heldStack.method_7934(inserted);
			this.contents = mutable.toImmutable();
			this.playInsertSound();
			this.setChangedAndSync();
		}

		return inserted;
	}

	public class_1799 removeOne(Fraction maxWeight) {
		BackpackContents.Mutable mutable = new BackpackContents.Mutable(this.contents, maxWeight);
		class_1799 removed = mutable.removeOne();
		// A null from Mutable means nothing was removed; the empty stack returned makes the block
		// pass.
		if (removed == null) {
			return class_1799.field_8037;
		}

		this.contents = mutable.toImmutable();
		this.playRemoveOneSound();
		this.setChangedAndSync();
		return removed;
	}

	public boolean scrollSelection(int direction, boolean allowWrap, Fraction maxWeight) {
		int totalItems = this.contents.size();
		// Empty contents or a zero direction cannot move the selection.
		if (totalItems == 0 || direction == 0) {
			return false;
		}

		int currentSelection = this.contents.getSelectedItem();
		int nextSelection = BackpackContents.getNextGroupedSelection(this.contents, direction, currentSelection, allowWrap);
		// An unchanged index counts as no movement: false is returned with no sound and no sync.
		if (nextSelection == currentSelection) {
			return false;
		}

		BackpackContents.Mutable mutable = new BackpackContents.Mutable(this.contents, maxWeight);
		mutable.setSelectedItem(nextSelection);
		this.contents = mutable.toImmutable();
		this.playSelectionStateSound(currentSelection, nextSelection);
		this.setChangedAndSync();
		return true;
	}

	public void playInsertFailSound() {
		// Sounds are skipped while the entity has no level.
		if (this.field_11863 != null) {
			this.field_11863.method_8396(null, this.field_11867, class_3417.field_52372, class_3419.field_15245, 1.0F, 1.0F);
		}
	}

	private void playInsertSound() {
		if (this.field_11863 != null) {
			// Pitch varies randomly from 0.8 up to 1.2 on each play.
			this.field_11863.method_8396(
				null,
				this.field_11867,
				class_3417.field_34376,
				class_3419.field_15245,
				0.8F,
				0.8F + this.field_11863.method_8409().method_43057() * 0.4F
			);
		}
	}

	private void playRemoveOneSound() {
		if (this.field_11863 != null) {
			this.field_11863.method_8396(
				null,
				this.field_11867,
				class_3417.field_34377,
				class_3419.field_15245,
				0.8F,
				0.8F + this.field_11863.method_8409().method_43057() * 0.4F
			);
		}
	}

	private void setChangedAndSync() {
		// Marks the entity for saving. Then, on the server only, it sends a block update with the
		// same old and new state and flag 3, which pushes the entity's update packet to clients.
		this.method_5431();
		if (this.field_11863 instanceof class_3218 serverLevel) {
			class_2680 blockState = this.method_11010();
			serverLevel.method_8413(this.field_11867, blockState, blockState, 3);
		}
	}

	private void playSelectionStateSound(int previousSelection, int updatedSelection) {
		// Unlike the other sounds, the selection sounds play only on the server.
		if (!(this.field_11863 instanceof class_3218) || previousSelection == updatedSelection) {
			return;
		}

		// Pitch varies from 0.97 up to 1.03.
		float pitch = 0.97F + this.field_11863.method_8409().method_43057() * 0.06F;
		// Moving from no selection to an item plays the open sound, and the reverse plays the
		// close sound.
		if (previousSelection == BackpackContents.NO_SELECTED_ITEM_INDEX && updatedSelection != BackpackContents.NO_SELECTED_ITEM_INDEX) {
			this.field_11863.method_8396(null, this.field_11867, ElreLio.BACKPACK_OPEN_SOUND, class_3419.field_15245, 0.8F, pitch);
			return;
		}

		if (previousSelection != BackpackContents.NO_SELECTED_ITEM_INDEX && updatedSelection == BackpackContents.NO_SELECTED_ITEM_INDEX) {
			this.field_11863.method_8396(null, this.field_11867, ElreLio.BACKPACK_CLOSE_SOUND, class_3419.field_15245, 0.8F, pitch);
			return;
		}

		if (previousSelection != BackpackContents.NO_SELECTED_ITEM_INDEX && updatedSelection != BackpackContents.NO_SELECTED_ITEM_INDEX) {
			long currentTick = this.field_11863.method_75260();
			// Example with the 3-tick cooldown: a rustle at tick 100 sets the next allowed tick to
			// 103, so moves at ticks 101 and 102 are silent.
			if (currentTick < this.nextRustleSoundTick) {
				return;
			}
			this.nextRustleSoundTick = currentTick + RUSTLE_SOUND_COOLDOWN_TICKS;
			this.field_11863.method_8396(null, this.field_11867, ElreLio.BACKPACK_RUSTLE_SOUND, class_3419.field_15245, 0.56F, pitch);
		}
	}
}
