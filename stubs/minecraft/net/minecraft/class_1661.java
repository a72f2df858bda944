// Stand-in for Minecraft's Inventory (class_1661): 36 main slots (0-8 the hotbar), 4 armour slots and the offhand.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_1661 extends class_1277 {
	private static final Codec<Map<String, class_1799>> CODEC = Codec.unboundedMap(Codec.STRING, class_1799.field_24671);
	public final class_1657 field_7546;
	public int selected;

	public class_1661(class_1657 player) {
		super(41);
		this.field_7546 = player;
	}

	public boolean method_7394(class_1799 stack) {
		return this.add(-1, stack);
	}

	public boolean method_7367(int slot, class_1799 stack) {
		return this.add(slot, stack);
	}

	/** Fills matching stacks, then empty main slots (or only the given slot), shrinking the stack passed in. */
	private boolean add(int slot, class_1799 stack) {
		// Only the 36 main slots are tried, matching stacks before empty ones; the game tries the
		// selected and offhand slots first.
		for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
			for (int i = slot < 0 ? 0 : slot; i < (slot < 0 ? 36 : slot + 1); i++) {
				class_1799 current = this.getItem(i);
				if (pass == 0 && !current.method_7960() && class_1799.method_31577(current, stack)) {
					int moved = Math.min(stack.method_7947(), current.method_7914() - current.method_7947());
					current.method_7933(moved);
					stack.method_7934(moved);
				} else if (pass == 1 && current.method_7960()) {
					this.setItem(i, stack.method_7971(stack.method_7947()));
				}
			}
		}
		return stack.method_7960();
	}

	public void replaceWith(class_1661 other) {
		for (int i = 0; i < this.getContainerSize(); i++) {
			this.setItem(i, other.getItem(i));
		}
		this.selected = other.selected;
	}

	public void dropAll() {
		for (int i = 0; i < this.getContainerSize(); i++) {
			this.field_7546.method_7328(this.getItem(i), true);
			this.setItem(i, class_1799.field_8037);
		}
	}

	public void save(class_11372 output) {
		Map<String, class_1799> items = new LinkedHashMap<>();
		for (int i = 0; i < this.getContainerSize(); i++) {
			if (!this.getItem(i).method_7960()) {
				items.put(Integer.toString(i), this.getItem(i));
			}
		}
		// Saved as a map keyed by slot number, not the game's list of stacks tagged with their
		// slot.
		output.method_71468("Inventory", CODEC, items);
	}

	public void load(class_11368 input) {
		input.method_71426("Inventory", CODEC).orElse(Map.of()).forEach((slot, stack) -> this.setItem(Integer.parseInt(slot), stack));
	}
}
