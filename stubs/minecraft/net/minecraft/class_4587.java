// Stand-in for Minecraft's PoseStack (class_4587): a stack of joml matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
	private final Deque<Matrix4f> poses = new ArrayDeque<>();

	public class_4587() {
		this.poses.push(new Matrix4f());
	}

	public Matrix4f last() {
		// A copy here; Minecraft returns the live pose, normal matrix included.
		return new Matrix4f(this.poses.peek());
	}

	public void method_22903() {
		this.poses.push(new Matrix4f(this.poses.peek()));
	}

	public void method_22909() {
		this.poses.pop();
	}

	public void method_46416(float x, float y, float z) {
		this.poses.peek().translate(x, y, z);
	}

	public void method_22907(Quaternionf rotation) {
		this.poses.peek().rotate(rotation);
	}

	public void method_22905(float x, float y, float z) {
		this.poses.peek().scale(x, y, z);
	}
}
