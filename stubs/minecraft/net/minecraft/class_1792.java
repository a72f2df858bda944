// Stand-in for Minecraft's Item (class_1792): its properties and the behaviour hooks this mod overrides.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class class_1792 {
	public final class_5321<class_1792> key;
	public final int maxStackSize;
	public final int enchantmentValue;
	public final boolean fireResistant;
	final Map<class_9331<?>, Object> components;

	public class_1792(class_1793 properties) {
		this.key = properties.key;
		this.maxStackSize = properties.maxStackSize;
		this.enchantmentValue = properties.enchantmentValue;
		this.fireResistant = properties.fireResistant;
		this.components = properties.components;
	}

	public String getDescriptionId() {
		return "item." + this.key.location().namespace + "." + this.key.location().path;
	}

	public class_1799 method_7854() {
		return new class_1799(this);
	}

	public boolean method_31568() {
		return true;
	}

	public boolean method_31565(class_1799 stack, class_1735 slot, class_5536 clickAction, class_1657 player) {
		return false;
	}

	public boolean method_31566(class_1799 stack, class_1799 carried, class_1735 slot, class_5536 clickAction, class_1657 player, class_5630 carriedAccess) {
		return false;
	}

	public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
		return class_1269.field_5811;
	}

	public class_1269 method_7884(class_1838 context) {
		return class_1269.field_5811;
	}

	/**
	 * Always false in this stub; Minecraft shows the bar whenever the stack is damaged.
	 */
	public boolean method_31567(class_1799 stack) {
		return false;
	}

	/**
	 * Fixed at 13 here, ignoring damage; Minecraft scales the width down as damage grows.
	 */
	public int method_31569(class_1799 stack) {
		return 13;
	}

	/**
	 * Always 0 here, where Minecraft derives the colour from the stack's damage.
	 */
	public int method_31571(class_1799 stack) {
		return 0;
	}

	public void method_7852(class_1937 level, class_1309 user, class_1799 stack, int remainingUseDuration) {
	}

	public int method_7881(class_1799 stack, class_1309 user) {
		return 0;
	}

	public class_1839 method_7853(class_1799 stack) {
		return class_1839.NONE;
	}

	public Optional<class_5632> method_32346(class_1799 stack) {
		return Optional.empty();
	}

	public void method_33261(class_1542 itemEntity) {
	}

	@Override
	public String toString() {
		return String.valueOf(this.key.location());
	}

	public static class class_1793 {
		class_5321<class_1792> key;
		int maxStackSize = 64;
		int enchantmentValue;
		boolean fireResistant;
		final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

		public class_1793 method_63686(class_5321<class_1792> key) {
			this.key = key;
			return this;
		}

		public class_1793 method_7889(int maxStackSize) {
			this.maxStackSize = maxStackSize;
			return this;
		}

		public class_1793 method_61649(int enchantmentValue) {
			this.enchantmentValue = enchantmentValue;
			return this;
		}

		public <T> class_1793 method_57349(class_9331<T> type, T value) {
			this.components.put(type, value);
			return this;
		}

		public class_1793 method_24359() {
			this.fireResistant = true;
			return this;
		}
	}
}
