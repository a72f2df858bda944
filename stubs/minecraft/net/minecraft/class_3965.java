// Stand-in for Minecraft's BlockHitResult (class_3965): the block and face that were hit.
package net.minecraft;

public class class_3965 extends class_239 {
	private final class_2338 pos;
	public final class_2350 direction;

	public class_3965(class_2338 pos, class_2350 direction) {
		this.pos = pos;
		this.direction = direction;
	}

	public class_2338 method_17777() {
		return this.pos;
	}
}
