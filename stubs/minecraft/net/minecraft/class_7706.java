// Stand-in for Minecraft's CreativeModeTabs (class_7706).
package net.minecraft;

public final class class_7706 {
	private static final class_5321<class_2378<class_1761>> REGISTRY = class_5321.createRegistryKey(class_2960.method_60656("creative_mode_tab"));
	public static final class_5321<class_1761> field_41060 = class_5321.method_29179(REGISTRY, class_2960.method_60656("tools_and_utilities"));
	public static final class_1761 TOOLS_AND_UTILITIES = new class_1761(field_41060, class_1761.class_7916.CATEGORY);
	public static final class_1761 INVENTORY = new class_1761(class_5321.method_29179(REGISTRY, class_2960.method_60656("inventory")), class_1761.class_7916.field_41053);
}
