// Stand-in for Minecraft's SoundEvents (class_3417): the vanilla sounds this mod and the stand-in play.
package net.minecraft;

public final class class_3417 {
	public static final class_3414 field_34375 = sound("item.bundle.drop_contents");
	public static final class_3414 field_34376 = sound("item.bundle.insert");
	public static final class_3414 field_34377 = sound("item.bundle.remove_one");
	public static final class_3414 field_52372 = sound("item.bundle.insert_fail");
	public static final class_3414 STONE_PLACE = sound("block.stone.place");

	private static class_3414 sound(String name) {
		return class_3414.method_47908(class_2960.method_60656(name));
	}
}
