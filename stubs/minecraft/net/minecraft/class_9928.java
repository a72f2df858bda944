// Stand-in for Minecraft's ScrollWheelHandler (class_9928): turns scroll amounts into whole steps.
package net.minecraft;

import org.joml.Vector2i;

public class class_9928 {
	private double accumulatedX;
	private double accumulatedY;

	public Vector2i method_61971(double x, double y) {
		this.accumulatedX += x;
		this.accumulatedY += y;
		int stepsX = (int) this.accumulatedX;
		int stepsY = (int) this.accumulatedY;
		this.accumulatedX -= stepsX;
		this.accumulatedY -= stepsY;
		return new Vector2i(stepsX, stepsY);
	}
}
