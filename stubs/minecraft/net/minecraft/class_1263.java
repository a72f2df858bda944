// Stand-in for Minecraft's Container (class_1263).
package net.minecraft;

public interface class_1263 {
	int getContainerSize();

	class_1799 getItem(int slot);

	void setItem(int slot, class_1799 stack);

	/**
	 * A default here, but abstract in Minecraft's Container.
	 */
	default class_1799 removeItem(int slot, int amount) {
		return this.getItem(slot).method_7971(amount);
	}
}
