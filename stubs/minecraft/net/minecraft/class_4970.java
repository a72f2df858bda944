// Stand-in for Minecraft's BlockBehaviour (class_4970): the block hooks this mod overrides, with the game's defaults.
package net.minecraft;

import java.util.List;

public abstract class class_4970 {
	final class_2498 soundType;

	protected class_4970(class_2251 properties) {
		this.soundType = properties.soundType;
	}

	protected class_1269 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
		return class_1269.field_52423;
	}

	protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
		return class_1269.field_5811;
	}

	protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		return class_265.BLOCK;
	}

	protected class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		return this.method_9530(state, level, pos, context);
	}

	protected class_265 method_9584(class_2680 state, class_1922 level, class_2338 pos) {
		return this.method_9530(state, level, pos, class_3726.method_16194());
	}

	protected class_2464 method_9604(class_2680 state) {
		return class_2464.MODEL;
	}

	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		return List.of();
	}

	protected class_1799 method_9574(class_4538 level, class_2338 pos, class_2680 state, boolean includeData) {
		return class_1799.field_8037;
	}

	public static class class_2251 {
		class_5321<class_2248> key;
		class_2498 soundType = class_2498.STONE;

		public static class_2251 method_9637() {
			return new class_2251();
		}

		public class_2251 method_63500(class_5321<class_2248> key) {
			this.key = key;
			return this;
		}

		/**
		 * Ignores the strength, while the game sets break time and blast resistance from it.
		 */
		public class_2251 method_9632(float strength) {
			return this;
		}

		/**
		 * Changes nothing here; the game marks the block as not occluding.
		 */
		public class_2251 method_22488() {
			return this;
		}
	}
}
