// Stand-in for Minecraft's BlockItem (class_1747): an item that places its block.
package net.minecraft;

public class class_1747 extends class_1792 {
	public final class_2248 block;

	public class_1747(class_2248 block, class_1793 properties) {
		super(properties);
		this.block = block;
	}

	@Override
	public String getDescriptionId() {
		return this.block.getDescriptionId();
	}

	@Override
	public class_1269 method_7884(class_1838 context) {
		class_1750 placeContext = new class_1750(context);
		// No place sound, game event or collision check here, unlike Minecraft's BlockItem.
		if (!placeContext.method_7716() || !context.method_8045().method_8652(placeContext.method_8037(), this.block.method_9605(placeContext), 11)) {
			return class_1269.field_5814;
		}
		placeContext.method_8041().method_57008(1, placeContext.method_8036());
		return class_1269.field_5812;
	}
}
