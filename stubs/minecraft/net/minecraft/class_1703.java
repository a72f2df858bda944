// Stand-in for Minecraft's AbstractContainerMenu (class_1703): slots, the carried stack and clicks.
package net.minecraft;

public abstract class class_1703 {
	public final class_2371<class_1735> field_7761 = new class_2371<>();
	private class_1799 carried = class_1799.field_8037;
	public int slotsChangedCount;

	protected class_1735 method_7621(class_1735 slot) {
		slot.field_7874 = this.field_7761.size();
		this.field_7761.add(slot);
		return slot;
	}

	public class_1799 getCarried() {
		return this.carried;
	}

	public void setCarried(class_1799 carried) {
		this.carried = carried;
	}

	public abstract class_1799 method_7601(class_1657 player, int index);

	/**
	 * Only counted here, where the game broadcasts the menu's changes.
	 */
	public void method_7609(class_1263 container) {
		this.slotsChangedCount++;
	}

	public void method_61621(int slotIndex, int selectedIndex) {
		if (slotIndex >= 0 && slotIndex < this.field_7761.size()) {
			class_1799 stack = this.field_7761.get(slotIndex).method_7677();
			class_9276 contents = stack.method_58694(class_9334.field_49650);
			if (contents != null) {
				stack.method_57379(class_9334.field_49650, new class_9276(contents.items, selectedIndex < contents.items.size() ? selectedIndex : -1));
			}
		}
	}

	protected boolean method_7616(class_1799 stack, int start, int end, boolean reverse) {
		boolean moved = false;
		for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
			for (int n = 0; n < end - start && !stack.method_7960(); n++) {
				class_1735 slot = this.field_7761.get(reverse ? end - 1 - n : start + n);
				class_1799 current = slot.method_7677();
				if (pass == 0 && stack.method_7946() && !current.method_7960() && class_1799.method_31577(current, stack)
						|| pass == 1 && current.method_7960() && slot.method_7680(stack)) {
					int before = stack.method_7947();
					moved |= slot.safeInsert(stack, before).method_7947() != before;
				}
			}
		}
		return moved;
	}

	/** A click on a slot, as the game handles pickup, quick-move and hotbar-swap clicks. */
	public void clicked(int slotIndex, int button, class_1713 clickType, class_1657 player) {
		class_1735 slot = this.field_7761.get(slotIndex);
		// Only these three click kinds exist here; the game also has throw, clone, pickup-all and
		// drag clicks.
		if (clickType == class_1713.field_7794) {
			// Called once; the game repeats the quick move while it returns a stack matching the
			// slot's item.
			this.method_7601(player, slotIndex);
		} else if (clickType == class_1713.field_7791) {
			class_1799 hotbar = player.method_31548().getItem(button);
			if (hotbar.method_7960() || slot.method_7680(hotbar)) {
				player.method_31548().setItem(button, slot.method_7677());
				slot.method_7673(hotbar);
			}
		} else {
			class_5536 action = button == 0 ? class_5536.field_27013 : class_5536.field_27014;
			class_1799 slotStack = slot.method_7677();
			class_5630 carriedAccess = new class_5630() {
				@Override
				public class_1799 get() {
					return class_1703.this.carried;
				}

				@Override
				public boolean method_32332(class_1799 stack) {
					class_1703.this.carried = stack;
					return true;
				}
			};
			if (this.carried.method_7909().method_31565(this.carried, slot, action, player)
					|| slotStack.method_7909().method_31566(slotStack, this.carried, slot, action, player, carriedAccess)) {
				return;
			}
			if (slotStack.method_7960()) {
				this.carried = slot.safeInsert(this.carried, action == class_5536.field_27013 ? this.carried.method_7947() : 1);
			} else if (this.carried.method_7960()) {
				int count = action == class_5536.field_27013 ? slotStack.method_7947() : (slotStack.method_7947() + 1) / 2;
				this.carried = slot.method_32753(count, Integer.MAX_VALUE, player);
			} else if (class_1799.method_31577(slotStack, this.carried)) {
				this.carried = slot.safeInsert(this.carried, action == class_5536.field_27013 ? this.carried.method_7947() : 1);
			} else if (slot.method_7680(this.carried) && this.carried.method_7947() <= slot.getMaxStackSize(this.carried)) {
				slot.method_7673(this.carried);
				this.carried = slotStack;
			}
		}
	}
}
