// Stand-in for Minecraft's StateDefinition (class_2689): the properties of a block and its first state.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

public class class_2689<O, S> {
	private final S any;

	private class_2689(S any) {
		this.any = any;
	}

	public S method_11664() {
		return this.any;
	}

	public static class class_2690<O, S> {
		private final O owner;
		private final Map<class_2769<?>, Comparable<?>> defaults = new LinkedHashMap<>();

		public class_2690(O owner) {
			this.owner = owner;
		}

		public class_2690<O, S> method_11667(class_2769<?>... properties) {
			for (class_2769<?> property : properties) {
				this.defaults.put(property, property.possibleValues.get(0));
			}
			return this;
		}

		public class_2689<O, S> build(BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) {
			// Only one state is made here, from each property's first value; Minecraft builds
			// every combination of values.
			return new class_2689<>(factory.apply(this.owner, Map.copyOf(this.defaults)));
		}
	}
}
