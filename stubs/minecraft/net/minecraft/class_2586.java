// Stand-in for Minecraft's BlockEntity (class_2586): data at a block position, saved to tags and moved to and from item components.
package net.minecraft;

public abstract class class_2586 {
	private final class_2591<?> type;
	protected class_1937 field_11863;
	protected final class_2338 field_11867;
	private final class_2680 blockState;

	public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
		if (!type.isValid(state)) {
			throw new IllegalStateException("Invalid block entity state " + state);
		}
		this.type = type;
		this.field_11867 = pos;
		this.blockState = state;
	}

	public class_2591<?> getType() {
		return this.type;
	}

	public void setLevel(class_1937 level) {
		this.field_11863 = level;
	}

	protected void method_11014(class_11368 input) {
	}

	protected void method_11007(class_11372 output) {
	}

	protected void method_57568(class_9473 components) {
	}

	protected void method_57567(class_9323.class_9324 builder) {
	}

	public void method_57569(class_11372 output) {
	}

	public class_2596<class_2602> method_38235() {
		return null;
	}

	public class_2487 method_16887(class_7225.class_7874 registries) {
		return new class_2487();
	}

	public class_2487 method_58692(class_7225.class_7874 registries) {
		class_2487 tag = new class_2487();
		this.method_11007(class_11372.of(tag));
		return tag;
	}

	public void loadWithComponents(class_2487 tag) {
		this.method_11014(class_11368.of(tag));
	}

	/** What a block item's "block entity data" keeps: the saved tag without the keys that travel as components. */
	public class_2487 saveWithoutComponents() {
		class_2487 tag = this.method_58692(null);
		this.method_57569(class_11372.of(tag));
		return tag;
	}

	public void applyComponentsFromItemStack(class_1799 stack) {
		this.method_57568(stack);
	}

	public class_9323.class_9324 collectComponents() {
		class_9323.class_9324 builder = new class_9323.class_9324();
		this.method_57567(builder);
		return builder;
	}

	/**
	 * Does nothing here; Minecraft marks the chunk for saving and updates comparators.
	 */
	public void method_5431() {
	}

	public class_2680 method_11010() {
		return this.blockState;
	}

	public class_2338 method_11016() {
		return this.field_11867;
	}

	public class_1937 method_10997() {
		return this.field_11863;
	}
}
