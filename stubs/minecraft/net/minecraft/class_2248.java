// Stand-in for Minecraft's Block (class_2248).
package net.minecraft;

public class class_2248 extends class_4970 {
	public final class_5321<class_2248> key;
	protected final class_2689<class_2248, class_2680> field_10647;
	private class_2680 defaultState;

	public class_2248(class_4970.class_2251 properties) {
		super(properties);
		this.key = properties.key;
		class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
		this.method_9515(builder);
		this.field_10647 = builder.build(class_2680::new);
		this.method_9590(this.field_10647.method_11664());
	}

	public String getDescriptionId() {
		return "block." + this.key.location().namespace + "." + this.key.location().path;
	}

	protected final void method_9590(class_2680 state) {
		this.defaultState = state;
	}

	public final class_2680 method_9564() {
		return this.defaultState;
	}

	public static class_265 method_9541(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		return new class_265(minX / 16.0, minY / 16.0, minZ / 16.0, maxX / 16.0, maxY / 16.0, maxZ / 16.0);
	}

	public class_2680 method_9605(class_1750 context) {
		return this.method_9564();
	}

	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
	}

	/**
	 * Always true here; Minecraft checks the block's required feature flags.
	 */
	public boolean method_45382(class_7699 features) {
		return true;
	}

	@Override
	public String toString() {
		return "Block{" + this.key.location() + "}";
	}
}
