// Stand-in for Minecraft's SoundType (class_2498).
package net.minecraft;

public record class_2498(float volume, float pitch, class_3414 placeSound) {
	public static final class_2498 STONE = new class_2498(1.0F, 1.0F, class_3417.STONE_PLACE);

	public class_3414 method_10598() {
		return this.placeSound;
	}

	public float method_10597() {
		return this.volume;
	}

	public float method_10599() {
		return this.pitch;
	}
}
