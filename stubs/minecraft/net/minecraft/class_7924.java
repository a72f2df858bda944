// Stand-in for Minecraft's Registries (class_7924): registry keys.
package net.minecraft;

public final class class_7924 {
	public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.createRegistryKey(class_2960.method_60656("item"));
	public static final class_5321<class_2378<class_2248>> field_41254 = class_5321.createRegistryKey(class_2960.method_60656("block"));
	public static final class_5321<class_2378<class_1887>> field_41265 = class_5321.createRegistryKey(class_2960.method_60656("enchantment"));
}
