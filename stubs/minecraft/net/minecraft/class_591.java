// Stand-in for Minecraft's PlayerModel (class_591): only its body part.
package net.minecraft;

public class class_591 extends class_583<class_10055> {
	public final class_630 field_3391 = new class_630(0.0F, 0.0F, 0.0F);
}
