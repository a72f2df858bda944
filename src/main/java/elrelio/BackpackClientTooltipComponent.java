/*
 * Builds a bundle-style tooltip for a backpack. It merges the backpack's stacks into display
 * items, lays up to twelve of them out in a 4×3 grid, and draws a weight progress bar with an
 * items/capacity label beneath. An empty backpack shows a wrapped description and the bar instead
 * of the grid. Height and draw code share the same derived measurements, so the two stay in step.
 * The selected item's name floats above the grid.
 */
package elrelio;

import elrelio.component.BackpackContents;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_5684;
import net.minecraft.class_8001;
import net.minecraft.class_9334;

import org.apache.commons.lang3.math.Fraction;
import org.jspecify.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class BackpackClientTooltipComponent implements class_5684 {
	private static final class_2960 PROGRESSBAR_BORDER_SPRITE = class_2960.method_60656("container/bundle/bundle_progressbar_border");
	private static final class_2960 PROGRESSBAR_FILL_SPRITE = class_2960.method_60656("container/bundle/bundle_progressbar_fill");
	private static final class_2960 PROGRESSBAR_FULL_SPRITE = class_2960.method_60656("container/bundle/bundle_progressbar_full");
	private static final class_2960 SLOT_HIGHLIGHT_BACK_SPRITE = class_2960.method_60656("container/bundle/slot_highlight_back");
	private static final class_2960 SLOT_HIGHLIGHT_FRONT_SPRITE = class_2960.method_60656("container/bundle/slot_highlight_front");
	private static final class_2960 SLOT_BACKGROUND_SPRITE = class_2960.method_60656("container/bundle/slot_background");
	private static final class_2561 BACKPACK_EMPTY_DESCRIPTION = class_2561.method_43471("item.beagles-packs.backpack.empty.description");
	/**
	 * Slots are 24 px square, so the grid is 96 px wide and shows at most 12 slots.
	 */
	private static final int ITEMS_PER_ROW = 4;
	private static final int MAX_VISIBLE_ROWS = 3;
	private final BackpackContents contents;
	private final Fraction maxWeight;

	public BackpackClientTooltipComponent(BackpackContents contents, Fraction maxWeight) {
		this.contents = contents;
		this.maxWeight = maxWeight;
	}

	@Override
	public int method_32661(class_327 font) {
		// Must match what method_32666 draws: the description block when empty, otherwise the item
		// grid.
		return this.contents.isEmpty() ? getEmptyBackpackBackgroundHeight(font) : this.backgroundHeight();
	}

	@Override
	public int method_32664(class_327 font) {
		return 24 * ITEMS_PER_ROW;
	}

	@Override
	public boolean method_62003() {
		return true;
	}

	/**
	 * Wrapped description lines, then 13 px for the progress bar and 8 px of spacing, 4 of which
	 * sit between the text and the bar.
	 */
	private static int getEmptyBackpackBackgroundHeight(class_327 font) {
		return getEmptyBackpackDescriptionTextHeight(font) + 13 + 8;
	}

	private int backgroundHeight() {
		// Example: 5 display items need 2 rows, giving 48 + 13 + 8 = 69 px.
		return this.itemGridHeight() + 13 + 8;
	}

	private int itemGridHeight() {
		return this.gridSizeY() * 24;
	}

	private int getContentXOffset(int width) {
		// Centers the 96 px grid; a width of 120 gives an offset of 12.
		return (width - 24 * ITEMS_PER_ROW) / 2;
	}

	private int gridSizeY() {
		// Rows needed for the shown slots, with a partial row counted as a full one.
		return class_3532.method_38788(this.slotCount(), ITEMS_PER_ROW);
	}

	private int slotCount() {
		// Counts merged display items, not raw stacks, capped at 12.
		return Math.min(ITEMS_PER_ROW * MAX_VISIBLE_ROWS, this.getDisplayItems().size());
	}

	@Override
	public void method_32666(class_327 font, int x, int y, int width, int height, class_332 guiGraphics) {
		if (this.contents.isEmpty()) {
			this.renderEmptyBackpackTooltip(font, x, y, width, height, guiGraphics);
		} else {
			this.renderBackpackWithItemsTooltip(font, x, y, width, height, guiGraphics);
		}
	}

	private void renderEmptyBackpackTooltip(class_327 font, int x, int y, int width, int height, class_332 guiGraphics) {
		drawEmptyBackpackDescriptionText(x + this.getContentXOffset(width), y, font, guiGraphics);
		this.drawProgressbar(x + this.getContentXOffset(width), y + getEmptyBackpackDescriptionTextHeight(font) + 4, font, guiGraphics);
	}

	private void renderBackpackWithItemsTooltip(class_327 font, int x, int y, int width, int height, class_332 guiGraphics) {
		VisibleItems visibleItems = this.getVisibleItems();
		List<DisplayItem> shownItems = visibleItems.items();
		int leftEdge = x + this.getContentXOffset(width);
		// The visible window is already at most 12, so this cap only guards the grid bounds.
		int slotsToRender = Math.min(shownItems.size(), ITEMS_PER_ROW * MAX_VISIBLE_ROWS);
		for (int renderedSlots = 0; renderedSlots < slotsToRender; renderedSlots++) {
			int row = renderedSlots / ITEMS_PER_ROW;
			int column = renderedSlots % ITEMS_PER_ROW;
			int slotX = leftEdge + column * 24;
			int slotY = y + row * 24;
			// The slot index serves as both the position in the grid and the render seed.
			this.renderSlot(renderedSlots, slotX, slotY, shownItems, renderedSlots, font, guiGraphics);
		}
		this.drawSelectedItemTooltip(font, guiGraphics, x, y, width);
		this.drawProgressbar(x + this.getContentXOffset(width), y + this.itemGridHeight() + 4, font, guiGraphics);
	}

	private VisibleItems getVisibleItems() {
		List<DisplayItem> allItems = this.getDisplayItems();
		int totalItems = allItems.size();
		int maxVisibleItems = Math.min(totalItems, ITEMS_PER_ROW * MAX_VISIBLE_ROWS);
		// Everything fits, so there is no scrolling and the window starts at 0.
		if (maxVisibleItems >= totalItems) {
			return new VisibleItems(0, allItems);
		}
		int selectedDisplayIndex = this.getSelectedDisplayIndex(allItems);
		// With no selected item the window is placed as if the first item were selected.
		int clampedSelection = selectedDisplayIndex == -1 ? 0 : class_3532.method_15340(selectedDisplayIndex, 0, totalItems - 1);
		int overflow = totalItems - maxVisibleItems;
		int startIndex;
		// Overflow under a row shifts item by item. Example: 15 items, selection 13, so start =
		// clamp(13 - 11, 0, 3) = 2, showing items 2 to 13.
		if (overflow < ITEMS_PER_ROW) {
			startIndex = class_3532.method_15340(clampedSelection - maxVisibleItems + 1, 0, overflow);
		} else {
			// Larger overflow scrolls by whole rows, keeping the selected row last. Example: 20
			// items, selection 17 is on row 4, start row 2, start = clamp(8, 0, 8) = 8.
			int selectedRow = clampedSelection / ITEMS_PER_ROW;
			int startRow = Math.max(0, selectedRow - (MAX_VISIBLE_ROWS - 1));
			startIndex = class_3532.method_15340(startRow * ITEMS_PER_ROW, 0, overflow);
		}
		int endIndex = Math.min(totalItems, startIndex + maxVisibleItems);
		// Keeps the window at full length by pulling the start back if the end hit the list's end.
		if (endIndex - startIndex < maxVisibleItems) {
			startIndex = Math.max(0, endIndex - maxVisibleItems);
		}
		return new VisibleItems(startIndex, allItems.subList(startIndex, endIndex));
	}

	private void renderSlot(int slotIndex, int x, int y, List<DisplayItem> shownItems, int seed, class_327 font, class_332 guiGraphics) {
		// Slots fill in reverse, so slot 0 shows the last shown item; with 3 items slot 0 gets
		// index 2.
		int shownListIndex = shownItems.size() - 1 - slotIndex;
		DisplayItem displayItem = shownItems.get(shownListIndex);
		boolean isSelected = displayItem.selected();
		class_1799 stack = displayItem.stack();
		if (isSelected) {
			// The back highlight goes under the item and the front one over it, so the item is
			// drawn between the two.
			guiGraphics.method_52706(class_10799.field_56883, SLOT_HIGHLIGHT_BACK_SPRITE, x, y, 24, 24);
		} else {
			guiGraphics.method_52706(class_10799.field_56883, SLOT_BACKGROUND_SPRITE, x, y, 24, 24);
		}
		guiGraphics.method_51428(stack, x + 4, y + 4, seed);
		guiGraphics.method_51431(font, stack, x + 4, y + 4);
		if (isSelected) {
			guiGraphics.method_52706(class_10799.field_56883, SLOT_HIGHLIGHT_FRONT_SPRITE, x, y, 24, 24);
		}
	}

	private List<DisplayItem> getDisplayItems() {
		// Stacks with the same item and components merge into one entry with summed counts.
		// Example: raw [A×10, B×5, A×20] with selection 2 gives [A×30 selected, B×5].
		List<class_1799> rawItems = this.contents.itemCopyStream().toList();
		List<DisplayItem> displayItems = new ArrayList<>(rawItems.size());
		int selectedRawIndex = this.contents.getSelectedItem();
		for (int rawIndex = 0; rawIndex < rawItems.size(); rawIndex++) {
			class_1799 rawItem = rawItems.get(rawIndex);
			int existingIndex = this.findDisplayIndex(displayItems, rawItem);
			if (existingIndex == -1) {
				// A copy is stored so that later merges build new stacks and never alter the
				// contents' stacks.
				displayItems.add(new DisplayItem(rawItem.method_7972(), rawIndex == selectedRawIndex));
			} else {
				DisplayItem existing = displayItems.get(existingIndex);
				class_1799 merged = existing.stack().method_46651(existing.stack().method_7947() + rawItem.method_7947());
				displayItems.set(existingIndex, new DisplayItem(merged, existing.selected() || rawIndex == selectedRawIndex));
			}
		}
		return displayItems;
	}

	/**
	 * Returns the first selected entry, or -1 if none is selected.
	 */
	private int getSelectedDisplayIndex(List<DisplayItem> displayItems) {
		for (int i = 0; i < displayItems.size(); i++) {
			if (displayItems.get(i).selected()) {
				return i;
			}
		}
		return -1;
	}

	private int findDisplayIndex(List<DisplayItem> displayItems, class_1799 rawItem) {
		for (int i = 0; i < displayItems.size(); i++) {
			if (class_1799.method_31577(displayItems.get(i).stack(), rawItem)) {
				return i;
			}
		}
		return -1;
	}

	private void drawSelectedItemTooltip(class_327 font, class_332 guiGraphics, int x, int y, int width) {
		if (this.contents.hasSelectedItem()) {
			// The selection is a raw contents index, so the stack is read from the contents, not
			// from the merged display list.
			class_1799 selectedStack = this.contents.getItemUnsafe(this.contents.getSelectedItem());
			class_2561 tooltipName = selectedStack.method_63015();
			int tooltipWidth = font.method_30880(tooltipName.method_30937());
			// Centers the name over the grid, 12 px left of the midpoint and 15 px above it.
			// Example: x 0, width 120, text 40 gives a left edge of 28.
			int centeredX = x + width / 2 - 12;
			class_5684 tooltip = class_5684.method_32662(tooltipName.method_30937());
			guiGraphics.method_51435(font, List.of(tooltip), centeredX - tooltipWidth / 2, y - 15, class_8001.field_41687,
				selectedStack.method_58694(class_9334.field_54198));
		}
	}

	private void drawProgressbar(int x, int y, class_327 font, class_332 guiGraphics) {
		// The fill is inset 1 px inside the 96 px border and drawn first so the border overlays
		// it.
		guiGraphics.method_52706(class_10799.field_56883, this.getProgressBarTexture(), x + 1, y, this.getProgressBarFill(), 13);
		guiGraphics.method_52706(class_10799.field_56883, PROGRESSBAR_BORDER_SPRITE, x, y, 24 * ITEMS_PER_ROW, 13);
		class_2561 progressText = this.getProgressBarFillText();
		if (progressText != null) {
			// The label is centered on the bar's midpoint, 48 px in.
			guiGraphics.method_27534(font, progressText, x + 48, y + 3, -1);
		}
	}

	private static void drawEmptyBackpackDescriptionText(int x, int y, class_327 font, class_332 guiGraphics) {
		guiGraphics.method_65179(font, BACKPACK_EMPTY_DESCRIPTION, x, y, 24 * ITEMS_PER_ROW, -5592406);
	}

	private static int getEmptyBackpackDescriptionTextHeight(class_327 font) {
		return font.method_1728(BACKPACK_EMPTY_DESCRIPTION, 24 * ITEMS_PER_ROW).size() * 9;
	}

	private int getProgressBarFill() {
		// Weight over capacity, scaled to 94 px and truncated. Example: weight 1/2 of max 1 gives
		// 47 px. The clamp keeps an overfull backpack from overrunning the bar.
		Fraction normalizedWeight = this.contents.weight().divideBy(this.maxWeight);
		return class_3532.method_15340(class_3532.method_59515(normalizedWeight, 94), 0, 94);
	}

	private class_2960 getProgressBarTexture() {
		// The full sprite is used once the weight reaches capacity.
		return this.contents.weight().compareTo(this.maxWeight) >= 0 ? PROGRESSBAR_FULL_SPRITE : PROGRESSBAR_FILL_SPRITE;
	}

	private @Nullable class_2561 getProgressBarFillText() {
		return class_2561.method_43470(this.getCurrentItemCount() + "/" + this.getMaxItemCapacity());
	}

	private int getCurrentItemCount() {
		// Counts weight in units of 1/64. Example: weight 3/4 reads as 48, and a max of 1 reads as
		// 64, so the label is "48/64".
		Fraction normalItemWeight = Fraction.getFraction(1, 64);
		return Math.max(0, this.contents.weight().divideBy(normalItemWeight).intValue());
	}

	private int getMaxItemCapacity() {
		Fraction normalItemWeight = Fraction.getFraction(1, 64);
		// The capacity label never drops below 1.
		return Math.max(1, this.maxWeight.divideBy(normalItemWeight).intValue());
	}

	/**
	 * One merged grid entry; selected is true if any raw stack merged into it was the selected
	 * one.
	 */
	@Environment(EnvType.CLIENT)
	private record DisplayItem(class_1799 stack, boolean selected) {
	}

	/**
	 * A window of display items; items is a sublist view starting at startIndex.
	 */
	@Environment(EnvType.CLIENT)
	private record VisibleItems(int startIndex, List<DisplayItem> items) {
	}
}
