// Stand-in for Minecraft's MouseHandler (class_312): scroll input goes to the open screen, else to the hotbar.
package net.minecraft;

public class class_312 {
	private final class_310 field_1779;
	private final class_9928 field_52757 = new class_9928();

	public class_312(class_310 minecraft) {
		this.field_1779 = minecraft;
	}

	public void onScroll(double xOffset, double yOffset) {
		this.method_1598(this.field_1779.method_22683().method_4490(), xOffset, yOffset);
	}

	private void method_1598(long window, double xOffset, double yOffset) {
		if (window != this.field_1779.method_22683().method_4490()) {
			return;
		}
		if (this.field_1779.field_1755 != null) {
			this.field_1779.field_1755.mouseScrolled(xOffset, yOffset);
		} else if (this.field_1779.field_1724 != null) {
			// Offsets go in raw here; Minecraft first applies the discrete-scroll and sensitivity
			// options.
			int steps = this.field_52757.method_61971(xOffset, yOffset).y;
			class_1661 inventory = this.field_1779.field_1724.method_31548();
			inventory.selected = Math.floorMod(inventory.selected - steps, 9);
		}
	}
}
