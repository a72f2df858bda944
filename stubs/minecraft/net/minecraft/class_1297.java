// Stand-in for Minecraft's Entity (class_1297).
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
	private class_1937 level;
	private UUID uuid = UUID.randomUUID();
	public double x, y, z;
	public float yRot;
	public boolean invisible;
	private boolean removed;
	private final class_2945 entityData;

	protected class_1297(class_1937 level) {
		this.level = level;
		class_2945.class_9222 builder = new class_2945.class_9222();
		this.method_5693(builder);
		this.entityData = builder.build();
	}

	protected void method_5693(class_2945.class_9222 builder) {
	}

	public UUID method_5667() {
		return this.uuid;
	}

	public void setUUID(UUID uuid) {
		this.uuid = uuid;
	}

	public class_2338 method_24515() {
		return new class_2338((int) Math.floor(this.x), (int) Math.floor(this.y), (int) Math.floor(this.z));
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public class_1937 method_73183() {
		return this.level;
	}

	public void setLevel(class_1937 level) {
		this.level = level;
	}

	public class_2945 method_5841() {
		return this.entityData;
	}

	public class_3419 getSoundSource() {
		return class_3419.NEUTRAL;
	}

	public void method_5783(class_3414 sound, float volume, float pitch) {
		// There is no silence check, and the sound goes to the block position, not the exact
		// coordinates as in the game.
		this.level.method_8396(null, this.method_24515(), sound, this.getSoundSource(), volume, pitch);
	}

	public boolean method_5659(class_1927 explosion) {
		return false;
	}

	public void method_5694(class_1657 player) {
	}

	public void method_31472() {
		this.removed = true;
		this.level.entities.remove(this);
	}

	public boolean method_31481() {
		return this.removed;
	}
}
