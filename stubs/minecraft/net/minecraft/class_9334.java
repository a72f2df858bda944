// Stand-in for Minecraft's DataComponents (class_9334): the vanilla components this mod reads or writes.
package net.minecraft;

/**
 * Here bees, bundle_contents and tooltip_display are registered without codecs, while vanilla
 * gives them persistent and network codecs.
 */
public final class class_9334 {
	public static final class_9331<class_10706> field_49624 = register("bees", null);
	public static final class_9331<class_9304> field_49633 = register("enchantments", class_9331.<class_9304>method_57873().method_57881(class_9304.field_49386).method_57882(class_9304.STREAM_CODEC));
	public static final class_9331<class_9304> field_49643 = register("stored_enchantments", class_9331.<class_9304>method_57873().method_57881(class_9304.field_49386).method_57882(class_9304.STREAM_CODEC));
	public static final class_9331<class_9276> field_49650 = register("bundle_contents", null);
	public static final class_9331<class_2960> field_54198 = register("tooltip_style", class_9331.<class_2960>method_57873().method_57881(class_2960.CODEC));
	public static final class_9331<class_10712> field_56400 = register("tooltip_display", null);

	private static <T> class_9331<T> register(String name, class_9331.class_9332<T> builder) {
		return class_2378.method_10230(class_7923.field_49658, class_2960.method_60656(name), (builder != null ? builder : class_9331.<T>method_57873()).method_57880());
	}
}
