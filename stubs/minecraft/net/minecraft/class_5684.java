// Stand-in for Minecraft's ClientTooltipComponent (class_5684).
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.TooltipComponentCallback;

public interface class_5684 {
	int method_32661(class_327 font);

	int method_32664(class_327 font);

	default boolean method_62003() {
		return false;
	}

	default void renderText(class_327 font, int x, int y, class_332 graphics) {
	}

	default void method_32666(class_327 font, int x, int y, int width, int height, class_332 graphics) {
	}

	static class_5684 method_32662(class_5481 text) {
		return new class_5684() {
			@Override
			public int method_32661(class_327 font) {
				return 10;
			}

			@Override
			public int method_32664(class_327 font) {
				return font.method_30880(text);
			}

			@Override
			public void renderText(class_327 font, int x, int y, class_332 graphics) {
				graphics.draws.add(new class_332.Draw("text", null, x, y, font.method_30880(text), 9, text.text(), null));
			}
		};
	}

	static class_5684 create(class_5632 data) {
		// Asks only the Fabric callback, so the game's own tooltip data, such as bundle contents,
		// is not handled here.
		class_5684 component = TooltipComponentCallback.EVENT.invoker().getComponent(data);
		if (component == null) {
			throw new IllegalArgumentException("Unknown TooltipComponent " + data);
		}
		return component;
	}
}
