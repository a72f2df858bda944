// Stand-in for Minecraft's AbstractContainerScreen (class_465): draws its menu's slots and the hovered item's tooltip, and passes hover, scroll and clicks to the bundle mouse actions.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
	protected int field_2776 = (640 - 176) / 2;
	protected int field_2800 = (360 - 166) / 2;
	protected final T field_2797;
	private final class_9929 bundleMouseActions = new class_9929(class_310.method_1551());
	private class_1735 hoveredSlot;

	protected class_465(T menu) {
		this.field_2797 = menu;
	}

	protected abstract void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY);

	/** Draws each slot's item and its decorations, then the tooltip of the item under the mouse. */
	@Override
	public void render(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		this.method_2389(graphics, partialTick, mouseX, mouseY);
		class_327 font = class_310.method_1551().field_1772;
		for (class_1735 slot : this.field_2797.field_7761) {
			graphics.method_51428(slot.method_7677(), this.field_2776 + slot.field_7873, this.field_2800 + slot.field_7872, slot.field_7874);
			graphics.method_51431(font, slot.method_7677(), this.field_2776 + slot.field_7873, this.field_2800 + slot.field_7872);
		}
		class_1735 hovered = this.slotAt(mouseX, mouseY);
		if (hovered != null && hovered.method_7681()) {
			graphics.renderItemTooltip(font, hovered.method_7677(), mouseX, mouseY);
		}
	}

	private class_1735 slotAt(int mouseX, int mouseY) {
		class_1735 slot = null;
		for (class_1735 candidate : this.field_2797.field_7761) {
			int x = mouseX - this.field_2776 - candidate.field_7873, y = mouseY - this.field_2800 - candidate.field_7872;
			if (x >= -1 && x < 17 && y >= -1 && y < 17) {
				slot = candidate;
			}
		}
		return slot;
	}

	public void mouseMoved(int mouseX, int mouseY) {
		class_1735 slot = this.slotAt(mouseX, mouseY);
		if (this.hoveredSlot != null && this.hoveredSlot != slot && this.bundleMouseActions.method_61974(this.hoveredSlot)) {
			this.bundleMouseActions.method_61978(this.hoveredSlot);
		}
		this.hoveredSlot = slot;
	}

	@Override
	public boolean mouseScrolled(double xOffset, double yOffset) {
		return this.hoveredSlot != null && this.hoveredSlot.method_7681() && this.bundleMouseActions.method_61974(this.hoveredSlot)
				&& this.bundleMouseActions.method_61973(xOffset, yOffset, this.hoveredSlot.field_7874, this.hoveredSlot.method_7677());
	}

	/** A click on a slot: applied to the client's menu and sent to the server, which applies it to its own. */
	public void slotClicked(class_1735 slot, int button, class_1713 clickType) {
		this.bundleMouseActions.method_64234(slot, clickType);
		class_310 minecraft = class_310.method_1551();
		this.field_2797.clicked(slot.field_7874, button, clickType, minecraft.field_1724);
		minecraft.method_1562().method_52787(new ServerboundContainerClickPacket(slot.field_7874, button, clickType.ordinal()));
	}
}
