// Stand-in for Minecraft's CreativeModeInventoryScreen (class_481): its selected tab and the tab background.
package net.minecraft;

public class class_481 extends class_465<class_1723> {
	private static class_1761 field_2896 = class_7706.TOOLS_AND_UTILITIES;

	public class_481(class_1657 player) {
		super(player.inventoryMenu);
	}

	public void selectTab(class_1761 tab) {
		// Only the tab changes here; Minecraft's selectTab also refills the slots and resets
		// scrolling.
		field_2896 = tab;
	}

	@Override
	protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
		String background = field_2896.method_47312() == class_1761.class_7916.field_41053 ? "inventory" : "items";
		graphics.method_25290(class_10799.field_56883, class_2960.method_60656("textures/gui/container/creative_inventory/tab_" + background + ".png"), this.field_2776, this.field_2800, 0.0F, 0.0F, 195, 136, 256, 256);
	}
}
