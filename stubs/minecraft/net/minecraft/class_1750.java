// Stand-in for Minecraft's BlockPlaceContext (class_1750): where a placed block would go.
package net.minecraft;

public class class_1750 extends class_1838 {
	private final class_2338 placePos;

	public class_1750(class_1838 context) {
		super(context.method_8045(), context.method_8036(), context.method_8041(), new class_3965(context.method_8037(), context.method_8038()));
		class_2338 clicked = context.method_8037();
		// Only air counts as replaceable here; Minecraft asks the clicked state whether it can be
		// replaced.
		this.placePos = context.method_8045().getBlockState(clicked).isAir() ? clicked : clicked.relative(context.method_8038());
	}

	@Override
	public class_2338 method_8037() {
		return this.placePos;
	}

	public boolean method_7716() {
		return this.method_8045().getBlockState(this.placePos).isAir();
	}
}
