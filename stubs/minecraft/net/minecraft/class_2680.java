// Stand-in for Minecraft's BlockState (class_2680): a block with a value for each of its properties.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2680 {
	private final class_2248 block;
	private final Map<class_2769<?>, Comparable<?>> values;

	public class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
		this.block = block;
		this.values = values;
	}

	public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
		if (!this.values.containsKey(property)) {
			throw new IllegalArgumentException("Cannot set property " + property.name + " on " + this.block);
		}
		Map<class_2769<?>, Comparable<?>> values = new HashMap<>(this.values);
		values.put(property, value);
		return new class_2680(this.block, Map.copyOf(values));
	}

	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
		if (!this.values.containsKey(property)) {
			throw new IllegalArgumentException("Cannot get property " + property.name + " of " + this.block);
		}
		return (T) this.values.get(property);
	}

	public class_2248 method_26204() {
		return this.block;
	}

	/**
	 * Only the plain air block counts here; Minecraft also treats cave and void air as air.
	 */
	public boolean isAir() {
		return this.block == Blocks.AIR;
	}

	/**
	 * Always true here; Minecraft asks the block whether it can survive at that position.
	 */
	public boolean method_26184(class_4538 level, class_2338 pos) {
		return true;
	}

	public class_2498 method_26231() {
		return this.block.soundType;
	}

	public class_265 getShape(class_1922 level, class_2338 pos) {
		return this.block.method_9530(this, level, pos, class_3726.method_16194());
	}

	public class_265 getCollisionShape(class_1922 level, class_2338 pos) {
		return this.block.method_9549(this, level, pos, class_3726.method_16194());
	}

	public class_1799 getCloneItemStack(class_4538 level, class_2338 pos, boolean includeData) {
		return this.block.method_9574(level, pos, this, includeData);
	}

	public class_1269 useItemOn(class_1799 stack, class_1937 level, class_1657 player, class_1268 hand, class_3965 hit) {
		return this.block.method_55765(stack, this, level, hit.method_17777(), player, hand, hit);
	}

	public class_1269 useWithoutItem(class_1937 level, class_1657 player, class_3965 hit) {
		return this.block.method_55766(this, level, hit.method_17777(), player, hit);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof class_2680 state && state.block == this.block && state.values.equals(this.values);
	}

	@Override
	public int hashCode() {
		return this.block.hashCode() * 31 + this.values.hashCode();
	}

	@Override
	public String toString() {
		return this.block + "" + this.values;
	}
}
