// Stand-in for Minecraft's ItemEntity (class_1542): a stack lying in the level.
package net.minecraft;

import java.util.UUID;

public class class_1542 extends class_1297 {
	private class_1799 item;
	private int field_7202;
	private UUID field_7208;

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

	public void method_6982(int pickupDelay) {
		this.field_7202 = pickupDelay;
	}

	@Override
	public boolean method_5659(class_1927 explosion) {
		return super.method_5659(explosion);
	}

	/**
	 * Picked up by a touching player on the server once the pickup delay is over, and only by its
	 * target if it has one: what the inventory takes leaves the ground. A stack taken whole gets its
	 * count back after the discard. One return at the end, as in the game, so a hook at the tail
	 * always runs.
	 */
	@Override
	public void method_5694(class_1657 player) {
		if (!this.method_73183().method_8608() && this.field_7202 == 0 && (this.field_7208 == null || this.field_7208.equals(player.method_5667()))) {
			class_1799 stack = this.method_6983();
			class_1792 item = stack.method_7909();
			int count = stack.method_7947();
			player.method_31548().method_7394(stack);
			int taken = count - stack.method_7947();
			if (taken > 0) {
				player.method_6103(this, taken);
				if (stack.method_7960()) {
					this.method_31472();
					stack.method_7933(count);
				}
				player.method_7342(class_3468.field_15392.method_14956(item), taken);
				player.method_29499(this);
			}
		}
	}

	/** Destroyed, as by fire or an explosion: its item reacts, then it is gone. */
	public void destroy() {
		this.method_6983().method_7909().method_33261(this);
		this.method_31472();
	}
}
