// Stand-in for Minecraft's ItemTags (class_3489): only the tag this mod reads.
package net.minecraft;

public final class class_3489 {
	public static final class_6862<class_1792> field_54294 = new class_6862<>("item", class_2960.method_60656("bundles"));
}
