// Stand-in for Minecraft's LivingEntity (class_1309): hands, item use, pickups and death.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1309 extends class_1297 {
	public record Pickup(class_1297 entity, int amount) {
	}

	public final List<Pickup> pickups = new ArrayList<>();
	public class_1799 useItem = class_1799.field_8037;
	public int useItemRemaining;

	protected class_1309(class_1937 level) {
		super(level);
	}

	public abstract class_1799 method_5998(class_1268 hand);

	public void method_6019(class_1268 hand) {
		class_1799 stack = this.method_5998(hand);
		if (!stack.method_7960() && this.useItem.method_7960()) {
			this.useItem = stack;
			this.useItemRemaining = stack.method_7909().method_7881(stack, this);
		}
	}

	/** One tick of using the held item: the item is told the remaining duration, which then counts down. */
	public void tickUsingItem() {
		if (!this.useItem.method_7960()) {
			this.useItem.method_7909().method_7852(this.method_73183(), this, this.useItem, this.useItemRemaining);
			if (--this.useItemRemaining <= 0) {
				this.useItem = class_1799.field_8037;
			}
		}
	}

	public void method_6103(class_1297 entity, int amount) {
		this.pickups.add(new Pickup(entity, amount));
	}

	public void method_29499(class_1542 itemEntity) {
	}

	public void method_6078(class_1282 damageSource) {
		if (this.method_73183() instanceof class_3218 serverLevel) {
			this.method_16078(serverLevel);
		}
	}

	protected void method_16078(class_3218 serverLevel) {
	}
}
