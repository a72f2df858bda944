// Stand-in for Minecraft's Direction (class_2350).
package net.minecraft;

public enum class_2350 {
	DOWN(0, -1, 0, 0),
	UP(0, 1, 0, 0),
	field_11043(0, 0, -1, 180),
	field_11035(0, 0, 1, 0),
	field_11039(-1, 0, 0, 90),
	field_11034(1, 0, 0, 270);

	private final int stepX;
	final int stepY;
	private final int stepZ;
	private final float yRot;

	class_2350(int stepX, int stepY, int stepZ, float yRot) {
		this.stepX = stepX;
		this.stepY = stepY;
		this.stepZ = stepZ;
		this.yRot = yRot;
	}

	/** The horizontal direction an entity with this yaw looks towards. */
	public static class_2350 fromYRot(float yRot) {
		return new class_2350[]{field_11035, field_11039, field_11043, field_11034}[Math.floorMod(Math.round(yRot / 90.0F), 4)];
	}

	public class_2351 method_10166() {
		return this.stepX != 0 ? class_2351.X : this.stepY != 0 ? class_2351.Y : class_2351.Z;
	}

	public class_2350 method_10153() {
		return values()[this.ordinal() ^ 1];
	}

	public int method_10148() {
		return this.stepX;
	}

	public int method_10165() {
		return this.stepZ;
	}

	public float method_10144() {
		return this.yRot;
	}

	public enum class_2351 {
		X,
		Y,
		Z;

		public boolean method_10179() {
			return this != Y;
		}
	}
}
