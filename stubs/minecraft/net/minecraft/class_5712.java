// Stand-in for Minecraft's GameEvent (class_5712).
package net.minecraft;

public record class_5712(String name) {
	public static final class_6880.class_6883<class_5712> field_28164 = new class_6880.class_6883<>(
			class_5321.method_29179(class_5321.createRegistryKey(class_2960.method_60656("game_event")), class_2960.method_60656("block_place")), new class_5712("block_place"));

	public record class_7397(class_1297 sourceEntity, class_2680 affectedState) {
		public static class_7397 method_43286(class_1297 sourceEntity, class_2680 affectedState) {
			return new class_7397(sourceEntity, affectedState);
		}
	}
}
