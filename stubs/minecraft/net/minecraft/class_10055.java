// Stand-in for Minecraft's AvatarRenderState (class_10055).
package net.minecraft;

public class class_10055 extends class_10017 {
	public boolean field_53542;
}
