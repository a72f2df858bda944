// Stand-in for Minecraft's InventoryMenu (class_1723): the player's 46 slots (result, 4 crafting, 4 armour, 27 main, 9 hotbar, offhand).
package net.minecraft;

public class class_1723 extends class_1703 {
	public class_1723(class_1661 inventory, boolean active, class_1657 owner) {
		class_1277 crafting = new class_1277(5);
		this.method_7621(new class_1735(crafting, 0, 154, 28) {
			@Override
			public boolean method_7680(class_1799 stack) {
				return false;
			}
		});
		for (int i = 0; i < 4; i++) {
			this.method_7621(new class_1735(crafting, i + 1, 98 + i % 2 * 18, 18 + i / 2 * 18));
		}
		for (int i = 0; i < 4; i++) {
			// Any stack fits these armour slots, unlike the game's.
			this.method_7621(new class_1735(inventory, 39 - i, 8, 8 + i * 18));
		}
		for (int i = 0; i < 27; i++) {
			this.method_7621(new class_1735(inventory, 9 + i, 8 + i % 9 * 18, 84 + i / 9 * 18));
		}
		for (int i = 0; i < 9; i++) {
			this.method_7621(new class_1735(inventory, i, 8 + i * 18, 142));
		}
		this.method_7621(new class_1735(inventory, 40, 77, 62));
	}

	@Override
	public class_1799 method_7601(class_1657 player, int index) {
		class_1735 slot = this.field_7761.get(index);
		if (!slot.method_7681()) {
			return class_1799.field_8037;
		}
		class_1799 stack = slot.method_7677();
		class_1799 original = stack.method_7972();
		// The game also routes armour and offhand items to their own slots first.
		boolean moved = index >= 9 && index < 36 ? this.method_7616(stack, 36, 45, false)
				: index >= 36 && index < 45 ? this.method_7616(stack, 9, 36, false)
				: this.method_7616(stack, 9, 45, false);
		if (!moved) {
			return class_1799.field_8037;
		}
		if (stack.method_7960()) {
			slot.method_48931(class_1799.field_8037, original);
		} else {
			slot.method_7668();
		}
		return original;
	}
}
