// Stand-in for Minecraft's Items: the few vanilla items the starts and tests use.
package net.minecraft;

public final class Items {
	public static final class_1792 AIR = register("air", new class_1792(properties("air")));
	public static final class_1792 STONE = register("stone", new class_1747(Blocks.STONE, properties("stone")));
	public static final class_1792 STICK = register("stick", new class_1792(properties("stick")));
	public static final class_1792 ENDER_PEARL = register("ender_pearl", new class_1792(properties("ender_pearl").method_7889(16)));
	public static final class_1792 BUNDLE = register("bundle", new class_5537(properties("bundle").method_7889(1).method_57349(class_9334.field_49650, class_9276.EMPTY)));
	/**
	 * A plain item here, where the game's shulker box is a block item that places its block.
	 */
	public static final class_1792 SHULKER_BOX = register("shulker_box", new class_1792(properties("shulker_box").method_7889(1)) {
		@Override
		public boolean method_31568() {
			return false;
		}
	});
	public static final class_1792 ENCHANTED_BOOK = register("enchanted_book", new class_1792(properties("enchanted_book").method_7889(1)));

	private static class_1792.class_1793 properties(String name) {
		return new class_1792.class_1793().method_63686(class_5321.method_29179(class_7924.field_41197, class_2960.method_60656(name)));
	}

	private static class_1792 register(String name, class_1792 item) {
		return class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(name), item);
	}
}
