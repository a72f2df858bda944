// Stand-in for Minecraft's Slot (class_1735): one container slot in a menu.
package net.minecraft;

public class class_1735 {
	public final class_1263 container;
	private final int containerSlot;
	public int field_7874;
	public final int field_7873;
	public final int field_7872;

	public class_1735(class_1263 container, int containerSlot, int x, int y) {
		this.container = container;
		this.containerSlot = containerSlot;
		this.field_7873 = x;
		this.field_7872 = y;
	}

	public class_1799 method_7677() {
		return this.container.getItem(this.containerSlot);
	}

	public boolean method_7681() {
		return !this.method_7677().method_7960();
	}

	public boolean method_7680(class_1799 stack) {
		return true;
	}

	public int method_7675() {
		return 99;
	}

	public int getMaxStackSize(class_1799 stack) {
		return Math.min(this.method_7675(), stack.method_7914());
	}

	public void method_7673(class_1799 stack) {
		this.container.setItem(this.containerSlot, stack);
		this.method_7668();
	}

	public void method_48931(class_1799 newStack, class_1799 oldStack) {
		this.method_7673(newStack);
	}

	public class_1799 method_7671(int amount) {
		return this.container.removeItem(this.containerSlot, amount);
	}

	/**
	 * Empty here; the game's slot tells its container that it changed.
	 */
	public void method_7668() {
	}

	public boolean mayPickup(class_1657 player) {
		return true;
	}

	public boolean method_32754(class_1657 player) {
		return this.mayPickup(player) && this.method_7680(this.method_7677());
	}

	public class_1799 method_32753(int count, int decrement, class_1657 player) {
		if (!this.mayPickup(player) || !this.method_32754(player) && decrement < this.method_7677().method_7947()) {
			return class_1799.field_8037;
		}
		class_1799 taken = this.method_7671(Math.min(count, decrement));
		if (this.method_7677().method_7960()) {
			this.method_48931(class_1799.field_8037, taken);
		}
		return taken;
	}

	public class_1799 method_32756(class_1799 stack) {
		return this.safeInsert(stack, stack.method_7947());
	}

	public class_1799 safeInsert(class_1799 stack, int increment) {
		if (stack.method_7960() || !this.method_7680(stack)) {
			return stack;
		}
		class_1799 current = this.method_7677();
		int amount = Math.min(Math.min(increment, stack.method_7947()), this.getMaxStackSize(stack) - current.method_7947());
		if (amount <= 0) {
			return stack;
		}
		if (current.method_7960()) {
			this.method_48931(stack.method_7971(amount), current);
		} else if (class_1799.method_31577(current, stack)) {
			stack.method_7934(amount);
			current.method_7933(amount);
			this.method_7673(current);
		}
		return stack;
	}
}
