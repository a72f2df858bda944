// Stand-in for Minecraft's BundleMouseActions (class_9929): scrolling over a bundle moves its selection; leaving or clicking it clears the selection.
package net.minecraft;

import org.joml.Vector2i;

public class class_9929 {
	private final class_310 field_52767;
	private final class_9928 field_52768 = new class_9928();

	public class_9929(class_310 minecraft) {
		this.field_52767 = minecraft;
	}

	public boolean method_61974(class_1735 slot) {
		return slot.method_7677().method_58694(class_9334.field_49650) != null;
	}

	public boolean method_61973(double xOffset, double yOffset, int slotIndex, class_1799 stack) {
		class_9276 contents = stack.method_58694(class_9334.field_49650);
		if (contents == null || contents.items.isEmpty()) {
			return false;
		}
		Vector2i steps = this.field_52768.method_61971(xOffset, yOffset);
		int direction = steps.y == 0 ? -steps.x : steps.y;
		if (direction != 0) {
			// This wraps over every item and sends a packet even when the index is unchanged,
			// while vanilla counts only the shown items and sends only on a change.
			this.select(stack, slotIndex, Math.floorMod(Math.max(contents.selectedItem, 0) - direction, contents.items.size()));
		}
		return true;
	}

	public void method_61978(class_1735 slot) {
		this.select(slot.method_7677(), slot.field_7874, -1);
	}

	public void method_64234(class_1735 slot, class_1713 clickType) {
		if (clickType == class_1713.field_7794 || clickType == class_1713.field_7791) {
			this.select(slot.method_7677(), slot.field_7874, -1);
		}
	}

	private void select(class_1799 stack, int slotIndex, int selectedIndex) {
		class_9276 contents = stack.method_58694(class_9334.field_49650);
		if (contents != null) {
			stack.method_57379(class_9334.field_49650, new class_9276(contents.items, selectedIndex));
			this.field_52767.method_1562().method_52787(new class_9837(slotIndex, selectedIndex));
		}
	}
}
