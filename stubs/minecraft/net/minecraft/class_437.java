// Stand-in for Minecraft's Screen (class_437).
package net.minecraft;

public abstract class class_437 {
	public void render(class_332 graphics, int mouseX, int mouseY, float partialTick) {
	}

	/**
	 * Unlike Minecraft's, takes no mouse position.
	 */
	public boolean mouseScrolled(double xOffset, double yOffset) {
		return false;
	}
}
