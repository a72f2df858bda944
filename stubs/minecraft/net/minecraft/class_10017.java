// Stand-in for Minecraft's EntityRenderState (class_10017).
package net.minecraft;

public class class_10017 {
	public boolean field_53333;
	public int field_61821;
}
