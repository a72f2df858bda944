// Stand-in for Minecraft's GuiGraphics (class_332): records what it is asked to draw.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import java.util.ArrayList;
import java.util.List;

public class class_332 {
	public record Draw(String kind, class_2960 id, int x, int y, int width, int height, String text, class_1799 stack) {
	}

	public final List<Draw> draws = new ArrayList<>();

	public void method_52706(RenderPipeline pipeline, class_2960 sprite, int x, int y, int width, int height) {
		this.draws.add(new Draw("sprite", sprite, x, y, width, height, null, null));
	}

	public void method_25290(RenderPipeline pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		this.draws.add(new Draw("blit", texture, x, y, width, height, null, null));
	}

	public void method_51428(class_1799 stack, int x, int y, int seed) {
		if (!stack.method_7960()) {
			this.draws.add(new Draw("item", null, x, y, 16, 16, null, stack.method_7972()));
		}
	}

	public void method_51431(class_327 font, class_1799 stack, int x, int y) {
		if (stack.method_7947() > 1) {
			this.draws.add(new Draw("text", null, x, y, 16, 16, Integer.toString(stack.method_7947()), stack.method_7972()));
		}
		// No cooldown overlay is recorded here, unlike Minecraft's item decorations.
		if (stack.method_7909().method_31567(stack)) {
			this.draws.add(new Draw("bar", null, x + 2, y + 13, stack.method_7909().method_31569(stack), 1, Integer.toHexString(stack.method_7909().method_31571(stack)), stack.method_7972()));
		}
	}

	public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) {
		this.draws.add(new Draw("text", null, centerX - font.width(text.getString()) / 2, y, font.width(text.getString()), 9, text.getString(), null));
	}

	public void method_65179(class_327 font, class_2561 text, int x, int y, int width, int color) {
		List<class_5481> lines = font.method_1728(text, width);
		for (int i = 0; i < lines.size(); i++) {
			this.draws.add(new Draw("text", null, x, y + i * 9, width, 9, lines.get(i).text(), null));
		}
	}

	/** Draws the components one under the other, each text line and image in turn. */
	public void method_51435(class_327 font, List<class_5684> components, int x, int y, class_8000 positioner, class_2960 style) {
		int width = components.stream().mapToInt(component -> component.method_32664(font)).max().orElse(0);
		int height = components.stream().mapToInt(component -> component.method_32661(font)).sum();
		// The positioner is ignored and the tooltip sits at x, y with no padding; Minecraft moves
		// it to fit the screen.
		this.draws.add(new Draw("tooltip", style, x, y, width, height, null, null));
		int top = y;
		for (class_5684 component : components) {
			component.renderText(font, x, top, this);
			component.method_32666(font, x, top, width, height, this);
			top += component.method_32661(font);
		}
	}

	/** The tooltip of a hovered item: its name, then the image its tooltip data makes. */
	public void renderItemTooltip(class_327 font, class_1799 stack, int x, int y) {
		List<class_5684> components = new ArrayList<>();
		// Only the name line here; Minecraft's tooltip adds the item's other tooltip lines.
		components.add(class_5684.method_32662(stack.method_63015().method_30937()));
		stack.method_7909().method_32346(stack).ifPresent(data -> components.add(class_5684.create(data)));
		this.method_51435(font, components, x, y, class_8001.field_41687, stack.method_58694(class_9334.field_54198));
	}
}
