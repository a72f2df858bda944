/*
 * Holds the stacks stored in a backpack as an immutable value with a cached total weight and an
 * optional selected index, plus a Mutable builder that edits a copy and turns back into a value
 * through toImmutable. Weight is a Fraction in which each stack counts getWeight times its
 * method_7947() value; nested containers add 1/16 plus their own weight. Mutable refuses
 * insertions past a maximum that defaults to 3. CODEC and STREAM_CODEC rebuild values through the
 * same constructor, so the selected index is range-checked on every path.
 */
package elrelio.component;

import elrelio.ElreLio;
import elrelio.item.BackpackItem;

import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_10706;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3489;
import net.minecraft.class_4482;
import net.minecraft.class_5632;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.minecraft.class_9276;
import net.minecraft.class_9334;

import org.apache.commons.lang3.math.Fraction;
import org.jspecify.annotations.Nullable;

public final class BackpackContents implements class_5632 {
    /**
     * Marks no selection; sanitizeSelectedItem, toggleSelectedItem and setSelectedItem fall back
     * to it for an index outside the item list.
     */
    public static final int NO_SELECTED_ITEM_INDEX = -1;
    /**
     * Shared value with no stacks and zero weight; createUnchecked also returns it when the weight
     * sum overflows.
     */
    public static final BackpackContents EMPTY = new BackpackContents(List.of());
    /**
     * Older form, a bare list with no selection; decoding goes through checkAndCreate, so an
     * overflowing weight gives a DataResult error rather than a value.
     */
    private static final Codec<BackpackContents> LEGACY_CODEC = class_1799.field_24671.listOf()
            .flatXmap(BackpackContents::checkAndCreate, backpackContents -> DataResult.success(backpackContents.items));
    /**
     * Current form, an object with an items list and an optional selected_item defaulting to -1;
     * decoding uses createUnchecked, so an overflowing weight yields EMPTY instead of an error.
     */
    private static final Codec<BackpackContents> MODERN_CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                            class_1799.field_24671
                                    .listOf()
                                    .fieldOf("items")
                                    .forGetter(backpackContents -> backpackContents.items),
                            Codec.INT
                                    .optionalFieldOf("selected_item", NO_SELECTED_ITEM_INDEX)
                                    .forGetter(BackpackContents::getSelectedItem)
                    )
                    .apply(instance, BackpackContents::createUnchecked)
    );
    /**
     * Decoding tries the modern form first and falls back to the legacy list; both branches
     * already hold a BackpackContents, so the map only unwraps them. Encoding always wraps in
     * Left, so values are always written in the modern form.
     */
    public static final Codec<BackpackContents> CODEC = Codec.either(MODERN_CODEC, LEGACY_CODEC)
            .xmap(
                    either -> either.map(backpackContents -> backpackContents, backpackContents -> backpackContents),
                    Either::left
            );
    /**
     * Network form: the stack list followed by the selected index, rebuilt through
     * createUnchecked, so a bad index becomes -1 and an overflowing weight becomes EMPTY.
     */
    public static final class_9139<class_9129, BackpackContents> STREAM_CODEC = class_9139.method_56435(
            class_1799.field_48349.method_56433(class_9135.method_56363()),
            backpackContents -> backpackContents.items,
            class_9135.field_48550,
            BackpackContents::getSelectedItem,
            BackpackContents::createUnchecked
    );
    /**
     * Extra weight a nested container adds on top of the weight of its own contents.
     */
    private static final Fraction BUNDLE_IN_BUNDLE_WEIGHT = Fraction.getFraction(1, 16);
    /**
     * Cap used by Mutable when none is given; units whose getWeight is 1/64 fit 192 of them.
     */
    private static final Fraction DEFAULT_MAX_WEIGHT = Fraction.getFraction(3, 1);
    final List<class_1799> items;
    /**
     * Cached at construction and never recomputed; Mutable passes its running total straight in
     * through toImmutable.
     */
    final Fraction weight;
    final int selectedItem;

    BackpackContents(List<class_1799> items, Fraction weight, int selectedItem) {
        this.items = items;
        this.weight = weight;
        // An index outside 0..size-1 is stored as -1, e.g. selectedItem 5 with 3 items stores -1.
        this.selectedItem = sanitizeSelectedItem(selectedItem, items.size());
    }

    private static DataResult<BackpackContents> checkAndCreate(List<class_1799> items) {
        return checkAndCreate(items, NO_SELECTED_ITEM_INDEX);
    }

    /**
     * Fraction arithmetic throws ArithmeticException when a numerator or denominator overflows
     * int; this turns that into a decoding error.
     */
    private static DataResult<BackpackContents> checkAndCreate(List<class_1799> items, int selectedItem) {
        try {
            Fraction weight = computeContentWeight(items);
            return DataResult.success(new BackpackContents(items, weight, selectedItem));
        } catch (ArithmeticException e) {
            return DataResult.error(() -> "Excessive total backpack weight");
        }
    }

    private static BackpackContents createUnchecked(List<class_1799> items, int selectedItem) {
        try {
            return new BackpackContents(items, computeContentWeight(items), selectedItem);
        } catch (ArithmeticException e) {
            return EMPTY;
        }
    }

    private static int sanitizeSelectedItem(int selectedItem, int size) {
        return selectedItem >= 0 && selectedItem < size ? selectedItem : NO_SELECTED_ITEM_INDEX;
    }

    /**
     * Computes the weight eagerly and lets an ArithmeticException from an overflowing sum reach
     * the caller.
     */
    public BackpackContents(List<class_1799> items) {
        this(items, computeContentWeight(items), NO_SELECTED_ITEM_INDEX);
    }

    /**
     * Sums getWeight(stack) times method_7947() over all stacks; e.g. 32 units of weight 1/64 plus
     * one nested backpack whose contents weigh 1 gives 1/2 + 17/16 = 25/16.
     */
    private static Fraction computeContentWeight(List<class_1799> items) {
        Fraction weight = Fraction.ZERO;

        for(class_1799 itemStack : items) {
            weight = weight.add(getWeight(itemStack).multiplyBy(Fraction.getFraction(itemStack.method_7947(), 1)));
        }

        return weight;
    }

    /**
     * Weight of one unit: a nested BackpackContents is checked first, then the class_9276
     * component, each adding 1/16 to the inner weight; otherwise a non-empty field_49624 list
     * weighs ONE, and anything else weighs 1/method_7914(), so 64 gives 1/64.
     */
    static Fraction getWeight(class_1799 itemStack) {
        BackpackContents backpackContents = itemStack.method_58694(ElreLio.BACKPACK_CONTENTS);
        if (backpackContents != null) {
            return BUNDLE_IN_BUNDLE_WEIGHT.add(backpackContents.weight());
        } else {
            class_9276 bundleContents = itemStack.method_58694(class_9334.field_49650);
            if (bundleContents != null) {
                return BUNDLE_IN_BUNDLE_WEIGHT.add(bundleContents.method_57428());
            } else {
                List<class_4482.class_9309> list = itemStack.method_58695(class_9334.field_49624, class_10706.field_56300).comp_3585();
                return !list.isEmpty() ? Fraction.ONE : Fraction.getFraction(1, itemStack.method_7914());
            }
        }
    }

    public static Fraction defaultMaxWeight() {
        return DEFAULT_MAX_WEIGHT;
    }

    /**
     * All four checks must pass: not method_7960(), not a BackpackItem, not in the
     * class_3489.field_54294 tag, and method_31568() true for the item; tryInsert and tryTransfer
     * both gate on this.
     */
    public static boolean canItemBeInBackpack(class_1799 itemStack) {
        return !itemStack.method_7960() && !(itemStack.method_7909() instanceof BackpackItem) && !itemStack.method_31573(class_3489.field_54294) && itemStack.method_7909().method_31568();
    }

    public int getNumberOfItemsToShow() {
        // Caps the count at BackpackItem.MAX_SHOWN_GRID_ITEMS.
        return Math.min(this.size(), BackpackItem.MAX_SHOWN_GRID_ITEMS);
    }

    /**
     * No range check of its own; an index outside the list throws IndexOutOfBoundsException from
     * List.get.
     */
    public class_1799 getItemUnsafe(int index) {
        return this.items.get(index);
    }

    public Stream<class_1799> itemCopyStream() {
        // Each element goes through method_7972, so callers get new stack objects rather than the
        // stored ones.
        return this.items.stream().map(class_1799::method_7972);
    }

    public Iterable<class_1799> items() {
        // Returns the stored list itself, unlike itemsCopy and itemCopyStream.
        return this.items;
    }

    /**
     * Guava's transform is a lazy view, so method_7972 runs again on every iteration and each pass
     * yields fresh copies.
     */
    public Iterable<class_1799> itemsCopy() {
        return Lists.transform(this.items, class_1799::method_7972);
    }

    public int size() {
        return this.items.size();
    }

    public Fraction weight() {
        return this.weight;
    }

    public boolean isEmpty() {
        return this.items.isEmpty();
    }

    public int getSelectedItem() {
        return this.selectedItem;
    }

    public boolean hasSelectedItem() {
        return this.selectedItem != NO_SELECTED_ITEM_INDEX;
    }

    public static int getNextGroupedSelection(BackpackContents contents, int direction, int currentSelection, boolean wrapAround) {
        return getNextGroupedSelection(contents.items, direction, currentSelection, wrapAround);
    }

    /**
     * Groups stacks that match under method_31577, keyed by each group's first index, and moves
     * the selection by one group. Example with items A,B,A,C: group starts are 0,1,3; from
     * selection 2 (an A, group position 0) direction 1 gives position -1, which wraps to 2 and
     * returns index 3, or clamps to 0 and returns index 0 without wrapping.
     */
    public static int getNextGroupedSelection(List<class_1799> items, int direction, int currentSelection, boolean wrapAround) {
        if (items.isEmpty()) {
            return NO_SELECTED_ITEM_INDEX;
        }

        // Only the sign matters, so a direction of 5 moves one group like 1; zero leaves the
        // selection unchanged.
        int step = (int) Math.signum(direction);
        if (step == 0) {
            return currentSelection;
        }

        // Each stack is compared with the first stack of every group found so far and starts a new
        // group when none matches.
        List<Integer> groupStartIndexes = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            class_1799 candidate = items.get(i);
            boolean foundSameGroup = false;
            for (int groupStartIndex : groupStartIndexes) {
                if (class_1799.method_31577(items.get(groupStartIndex), candidate)) {
                    foundSameGroup = true;
                    break;
                }
            }
            if (!foundSameGroup) {
                groupStartIndexes.add(i);
            }
        }

        if (groupStartIndexes.isEmpty()) {
            return NO_SELECTED_ITEM_INDEX;
        }

        // With no valid selection, a positive step starts from the last group and a negative one
        // from the first.
        if (currentSelection == NO_SELECTED_ITEM_INDEX || currentSelection < 0 || currentSelection >= items.size()) {
            return step > 0
                    ? groupStartIndexes.get(groupStartIndexes.size() - 1)
                    : groupStartIndexes.get(0);
        }

        // Maps any member of a group to the group's first index, so selecting the second A in the
        // example behaves like selecting index 0.
        int currentGroupStart = currentSelection;
        class_1799 currentStack = items.get(currentSelection);
        for (int groupStartIndex : groupStartIndexes) {
            if (class_1799.method_31577(items.get(groupStartIndex), currentStack)) {
                currentGroupStart = groupStartIndex;
                break;
            }
        }

        int currentGroupPosition = groupStartIndexes.indexOf(currentGroupStart);
        if (currentGroupPosition < 0) {
            currentGroupPosition = 0;
        }

        // Subtracting the step is what makes a positive direction move to an earlier group.
        int nextGroupPosition = currentGroupPosition - step;
        if (wrapAround) {
            // floorMod keeps negatives inside 0..size-1, e.g. -1 with 3 groups gives 2.
            nextGroupPosition = Math.floorMod(nextGroupPosition, groupStartIndexes.size());
        } else {
            // Without wrapping the position is clamped, so stepping past either end stays on the
            // first or last group.
            nextGroupPosition = Math.max(0, Math.min(nextGroupPosition, groupStartIndexes.size() - 1));
        }

        return groupStartIndexes.get(nextGroupPosition);
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            // Compares weight and stacks but not the selected index, so values differing only in
            // selection are equal; hashCode uses only the stacks, which stays consistent with
            // this.
            return object instanceof BackpackContents backpackContents
                    ? this.weight.equals(backpackContents.weight) && class_1799.method_57362(this.items, backpackContents.items)
                    : false;
        }
    }

    public int hashCode() {
        return class_1799.method_57361(this.items);
    }

    public String toString() {
        return "BackpackContents" + this.items;
    }

    /**
     * Working copy for edits: its own list, a running weight adjusted on each insert and removal
     * instead of being summed again, and a cap that insertion respects.
     */
    public static class Mutable {
        private final List<class_1799> items;
        private final Fraction maxWeight;
        private Fraction weight;
        private int selectedItem;

        public Mutable(BackpackContents backpackContents) {
            this(backpackContents, DEFAULT_MAX_WEIGHT);
        }

        public Mutable(BackpackContents backpackContents, Fraction maxWeight) {
            // The list is copied so edits do not touch the source contents; the stack objects in
            // it are the same references, so a changed entry is replaced, never changed in place.
            this.items = new ArrayList<>(backpackContents.items);
            this.maxWeight = maxWeight;
            this.weight = backpackContents.weight;
            this.selectedItem = backpackContents.selectedItem;
        }

        /**
         * Returns this so calls can be chained.
         */
        public BackpackContents.Mutable clearItems() {
            this.items.clear();
            this.weight = Fraction.ZERO;
            this.selectedItem = NO_SELECTED_ITEM_INDEX;
            return this;
        }

        private int findStackIndex(class_1799 itemStack) {
            // Stacks for which method_7946() is false are never merged, so each such insertion
            // gets its own entry; otherwise the first entry matching under method_31577 is
            // returned.
            if (!itemStack.method_7946()) {
                return -1;
            } else {
                for(int i = 0; i < this.items.size(); ++i) {
                    class_1799 storedStack = this.items.get(i);
                    if (class_1799.method_31577(storedStack, itemStack)) {
                        return i;
                    }
                }

                return -1;
            }
        }

        /**
         * Remaining weight divided by one unit's weight, truncated; e.g. cap 3, current 1/2 and
         * unit weight 1/64 give (5/2)/(1/64) = 160. A total already above the cap gives a negative
         * quotient, which becomes 0.
         */
        private int getMaxAmountToAdd(class_1799 itemStack) {
            Fraction remaining = this.maxWeight.subtract(this.weight);
            return Math.max(remaining.divideBy(BackpackContents.getWeight(itemStack)).intValue(), 0);
        }

        /**
         * Returns the number of units taken from itemStack through method_7934 and method_7971.
         * The weight is charged for the whole amount before placement; units first top up a
         * matching entry, then the rest are split off in chunks of at most method_7914() added at
         * index 0. Example: an entry at 60 with a limit of 64, inserting 10 moves 4 into it and
         * adds a new entry of 6 ahead of it.
         */
        public int tryInsert(class_1799 itemStack) {
            if (!BackpackContents.canItemBeInBackpack(itemStack)) {
                return 0;
            } else {
                int totalInsertedCount = Math.min(itemStack.method_7947(), this.getMaxAmountToAdd(itemStack));
                if (totalInsertedCount == 0) {
                    return 0;
                } else {
                    this.weight = this.weight.add(BackpackContents.getWeight(itemStack).multiplyBy(Fraction.getFraction(totalInsertedCount, 1)));
                    int existingStackIndex = this.findStackIndex(itemStack);

                    int remainingToInsert = totalInsertedCount;
                    if (existingStackIndex != -1) {
                        // The matching entry is taken out and a copy of it reinserted at index 0,
                        // so the most recently filled entry comes first.
                        class_1799 existingStack = this.items.remove(existingStackIndex).method_7972();
                        int spaceInExisting = existingStack.method_7914() - existingStack.method_7947();
                        if (spaceInExisting > 0) {
                            int movedIntoExisting = Math.min(spaceInExisting, remainingToInsert);
                            existingStack.method_7933(movedIntoExisting);
                            itemStack.method_7934(movedIntoExisting);
                            remainingToInsert -= movedIntoExisting;
                        }

                        this.items.add(0, existingStack);
                    }

                    int maxStackSize = itemStack.method_7914();

                    int amount;
                    for(; remainingToInsert > 0; remainingToInsert -= amount) {
                        amount = Math.min(maxStackSize, remainingToInsert);
                        this.items.add(0, itemStack.method_7971(amount));
                    }

                    return totalInsertedCount;
                }
            }
        }

        /**
         * The cap is computed from the slot's stack before anything is taken, and method_32753 is
         * asked for at most that many units; whatever it returns is inserted. An item failing
         * canItemBeInBackpack leaves the slot alone and returns 0.
         */
        public int tryTransfer(class_1735 slot, class_1657 player) {
            class_1799 itemStack = slot.method_7677();
            int maxAmountToAdd = this.getMaxAmountToAdd(itemStack);
            return BackpackContents.canItemBeInBackpack(itemStack) ? this.tryInsert(slot.method_32753(itemStack.method_7947(), maxAmountToAdd, player)) : 0;
        }

        public void toggleSelectedItem(int index) {
            // Choosing the already selected index, or any out-of-range index such as -1, clears
            // the selection.
            this.selectedItem = this.selectedItem != index && !this.indexIsOutsideAllowedBounds(index) ? index : NO_SELECTED_ITEM_INDEX;
        }

        public void setSelectedItem(int index) {
            // Unlike toggleSelectedItem, repeating the current index keeps it selected.
            this.selectedItem = this.indexIsOutsideAllowedBounds(index) ? NO_SELECTED_ITEM_INDEX : index;
        }

        private boolean indexIsOutsideAllowedBounds(int index) {
            return index < 0 || index >= this.items.size();
        }

        /**
         * Takes at most method_7914() units from the entry getPreferredRemovalIndex picks, leaving
         * a copy of the remainder in place or removing the entry. The weight drops by the stored
         * stack's unit weight times the removed count, and the selection is cleared since
         * toggleSelectedItem(-1) always lands on -1.
         */
        public @Nullable class_1799 removeOne() {
            if (this.items.isEmpty()) {
                return null;
            } else {
                int removalIndex = this.getPreferredRemovalIndex();
                class_1799 storedStack = this.items.get(removalIndex);
                int maxPerStack = storedStack.method_7914();
                int removeCount = Math.min(storedStack.method_7947(), maxPerStack);
                class_1799 removedStack = storedStack.method_46651(removeCount);

                if (storedStack.method_7947() > removeCount) {
                    this.items.set(removalIndex, storedStack.method_46651(storedStack.method_7947() - removeCount));
                } else {
                    this.items.remove(removalIndex);
                }

                this.weight = this.weight.subtract(BackpackContents.getWeight(storedStack).multiplyBy(Fraction.getFraction(removeCount, 1)));
                this.toggleSelectedItem(NO_SELECTED_ITEM_INDEX);
                return removedStack;
            }
        }

        /**
         * With a valid selection, picks the matching entry with the highest method_7947(); ties
         * keep the selected index because only a strictly larger count wins.
         */
        private int getPreferredRemovalIndex() {
            if (this.indexIsOutsideAllowedBounds(this.selectedItem)) {
                return this.getDefaultRemovalIndex();
            } else {
                int selectedIndex = this.selectedItem;
                class_1799 selectedStack = this.items.get(selectedIndex);
                int bestIndex = selectedIndex;
                int bestCount = selectedStack.method_7947();

                for (int i = 0; i < this.items.size(); i++) {
                    if (i == selectedIndex) {
                        continue;
                    }

                    class_1799 candidate = this.items.get(i);
                    if (class_1799.method_31577(selectedStack, candidate) && candidate.method_7947() > bestCount) {
                        bestCount = candidate.method_7947();
                        bestIndex = i;
                    }
                }

                return bestIndex;
            }
        }

        /**
         * Entry with the highest method_7947(), earliest on ties; it reads index 0, so it relies
         * on removeOne having checked the list is not empty.
         */
        private int getDefaultRemovalIndex() {
            int bestIndex = 0;
            int bestCount = this.items.get(0).method_7947();

            for (int i = 1; i < this.items.size(); i++) {
                int count = this.items.get(i).method_7947();
                if (count > bestCount) {
                    bestCount = count;
                    bestIndex = i;
                }
            }

            return bestIndex;
        }

        public Fraction weight() {
            return this.weight;
        }

        public BackpackContents toImmutable() {
            // List.copyOf gives an unmodifiable list, so later builder edits cannot reach the
            // result; the constructor re-checks the selected index and the running weight is kept
            // as is.
            return new BackpackContents(List.copyOf(this.items), this.weight, this.selectedItem);
        }
    }
}
