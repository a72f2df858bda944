// Stand-in for Minecraft's SimpleContainer (class_1277).
package net.minecraft;

public class class_1277 implements class_1263 {
	private final class_1799[] items;

	public class_1277(int size) {
		this.items = new class_1799[size];
		java.util.Arrays.fill(this.items, class_1799.field_8037);
	}

	@Override
	public int getContainerSize() {
		return this.items.length;
	}

	@Override
	public class_1799 getItem(int slot) {
		return this.items[slot];
	}

	@Override
	public void setItem(int slot, class_1799 stack) {
		// Stored as given, without the game's stack-size limit or change notice.
		this.items[slot] = stack;
	}
}
