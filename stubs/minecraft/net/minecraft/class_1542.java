// Stand-in for Minecraft's ItemEntity (class_1542): a stack lying in the level.
package net.minecraft;

public class class_1542 extends class_1297 {
	private class_1799 item;

	public class_1542(class_1937 level, double x, double y, double z, class_1799 item) {
		super(level);
		this.setPos(x, y, z);
		this.item = item;
	}

	public class_1799 method_6983() {
		return this.item;
	}

	public void method_6979(class_1799 item) {
		this.item = item;
	}

	@Override
	public boolean method_5659(class_1927 explosion) {
		return super.method_5659(explosion);
	}

	/** Picked up by a touching player on the server: what the inventory takes leaves the ground. */
	@Override
	public void method_5694(class_1657 player) {
		if (this.method_73183().method_8608()) {
			return;
		}
		class_1799 stack = this.method_6983();
		class_1792 item = stack.method_7909();
		int count = stack.method_7947();
		player.method_31548().method_7394(stack);
		int taken = count - stack.method_7947();
		if (taken > 0) {
			player.method_6103(this, taken);
			if (stack.method_7960()) {
				this.method_31472();
			}
			player.method_7342(class_3468.field_15392.method_14956(item), taken);
			player.method_29499(this);
		}
	}

	/** Destroyed, as by fire or an explosion: its item reacts, then it is gone. */
	public void destroy() {
		this.method_6983().method_7909().method_33261(this);
		this.method_31472();
	}
}
