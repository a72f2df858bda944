// Stand-in for Minecraft's BlockEntityType (class_2591): makes block entities for its blocks.
package net.minecraft;

import java.util.Set;
import java.util.function.BiFunction;

public final class class_2591<T extends class_2586> {
	private final BiFunction<class_2338, class_2680, ? extends T> factory;
	private final Set<class_2248> validBlocks;

	public class_2591(BiFunction<class_2338, class_2680, ? extends T> factory, Set<class_2248> validBlocks) {
		this.factory = factory;
		this.validBlocks = validBlocks;
	}

	public T create(class_2338 pos, class_2680 state) {
		return this.factory.apply(pos, state);
	}

	public boolean isValid(class_2680 state) {
		return this.validBlocks.contains(state.method_26204());
	}
}
