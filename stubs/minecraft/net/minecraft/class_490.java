// Stand-in for Minecraft's InventoryScreen (class_490).
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public class class_490 extends class_465<class_1723> {
	private static final class_2960 INVENTORY_LOCATION = class_2960.method_60656("textures/gui/container/inventory.png");

	public class_490(class_1657 player) {
		super(player.inventoryMenu);
	}

	@Override
	protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
		RenderPipeline pipeline = class_10799.field_56883;
		// Draws only the background; the game's inventory screen also draws the player figure
		// here.
		graphics.method_25290(pipeline, INVENTORY_LOCATION, this.field_2776, this.field_2800, 0.0F, 0.0F, 176, 166, 256, 256);
	}
}
