// Stand-in for Minecraft's Player (class_1657): inventory, menus, stats, saving, dropping and death.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1657 extends class_11890 {
	public class_1703 field_7512;
	public final class_1723 inventoryMenu;
	private final class_1661 inventory;
	public final Map<class_3445<?>, Integer> stats = new HashMap<>();
	public final List<class_1542> pickedUp = new ArrayList<>();
	public boolean sneaking;
	public boolean spectator;

	protected class_1657(class_1937 level) {
		super(level);
		this.inventory = new class_1661(this);
		this.inventoryMenu = new class_1723(this.inventory, !level.method_8608(), this);
		this.field_7512 = this.inventoryMenu;
	}

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		super.method_5693(builder);
	}

	@Override
	public class_3419 getSoundSource() {
		return class_3419.field_15248;
	}

	@Override
	public class_1799 method_5998(class_1268 hand) {
		return hand == class_1268.MAIN_HAND ? this.inventory.getItem(this.inventory.selected) : this.inventory.getItem(40);
	}

	public class_1661 method_31548() {
		return this.inventory;
	}

	public void method_7259(class_3445<?> stat) {
		this.method_7342(stat, 1);
	}

	public void method_7342(class_3445<?> stat, int amount) {
		this.stats.merge(stat, amount, Integer::sum);
	}

	public boolean method_7270(class_1799 stack) {
		return this.inventory.method_7394(stack);
	}

	public class_1542 method_7328(class_1799 stack, boolean includeThrowerName) {
		if (stack.method_7960()) {
			return null;
		}
		// No throw velocity or thrower is set and includeThrowerName is ignored, unlike the game.
		class_1542 itemEntity = new class_1542(this.method_73183(), this.x, this.y + 1.32, this.z, stack);
		itemEntity.method_6982(40);
		this.method_73183().addFreshEntity(itemEntity);
		return itemEntity;
	}

	public boolean method_21823() {
		return this.sneaking;
	}

	public boolean method_56093(class_2338 pos, double extraReach) {
		// Reach is fixed at 4.5 and eye height at 1.62, where the game reads the reach attribute
		// and the current eye height.
		double range = 4.5 + extraReach;
		double dx = Math.max(Math.max(pos.x() - this.x, 0), this.x - (pos.x() + 1));
		double dy = Math.max(Math.max(pos.y() - (this.y + 1.62), 0), this.y + 1.62 - (pos.y() + 1));
		double dz = Math.max(Math.max(pos.z() - this.z, 0), this.z - (pos.z() + 1));
		return dx * dx + dy * dy + dz * dz < range * range;
	}

	@Override
	public void method_29499(class_1542 itemEntity) {
		this.pickedUp.add(itemEntity);
	}

	protected void method_5749(class_11368 input) {
		this.inventory.load(input);
	}

	protected void method_5652(class_11372 output) {
		this.inventory.save(output);
	}

	public class_2487 saveData() {
		class_2487 tag = new class_2487();
		this.method_5652(class_11372.of(tag));
		return tag;
	}

	public void loadData(class_2487 tag) {
		this.method_5749(class_11368.of(tag));
	}

	@Override
	protected void method_16078(class_3218 serverLevel) {
		super.method_16078(serverLevel);
		if (!serverLevel.method_64395().method_76185(class_1928.field_19389)) {
			this.inventory.dropAll();
		}
	}

	@Override
	public void method_6078(class_1282 damageSource) {
		super.method_6078(damageSource);
	}
}
