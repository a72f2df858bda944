// Stand-in for Minecraft's BlockEntityRenderState (class_11954).
package net.minecraft;

public class class_11954 {
	public int field_62676;
	public class_2338 blockPos;
	public class_2680 blockState;
}
