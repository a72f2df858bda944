// Stand-in for Minecraft's BuiltInRegistries (class_7923): the registries this mod registers into.
package net.minecraft;

public final class class_7923 {
	public static final class_2378<class_9331<?>> field_49658 = new MappedRegistry<>(class_5321.createRegistryKey(class_2960.method_60656("data_component_type")));
	public static final class_7922<class_2248> field_41175 = new MappedRegistry<>(class_7924.field_41254);
	public static final class_2378<class_2591<?>> field_41181 = new MappedRegistry<>(class_5321.createRegistryKey(class_2960.method_60656("block_entity_type")));
	public static final class_7922<class_1792> field_41178 = new MappedRegistry<>(class_7924.field_41197);
	public static final class_2378<class_3414> field_41172 = new MappedRegistry<>(class_5321.createRegistryKey(class_2960.method_60656("sound_event")));

	/** Registers the game's own content, as the game's bootstrap does before any mod runs. */
	public static void bootstrap() {
		class_9334.field_49633.hashCode();
		Items.AIR.hashCode();
	}
}
