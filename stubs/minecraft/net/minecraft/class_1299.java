// Stand-in for Minecraft's EntityType (class_1299): only the player type the renderers are made for.
package net.minecraft;

public record class_1299<T>(String name) {
	public static final class_1299<class_1657> PLAYER = new class_1299<>("player");
}
