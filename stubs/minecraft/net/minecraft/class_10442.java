// Stand-in for Minecraft's ItemModelResolver (class_10442): fills a render state with the item to draw.
package net.minecraft;

public class class_10442 {
	public void method_65597(class_10444 state, class_1799 stack, class_811 displayContext, class_1309 entity) {
		this.method_65598(state, stack, displayContext, entity.method_73183(), entity, 0);
	}

	public void method_65598(class_10444 state, class_1799 stack, class_811 displayContext, class_1937 level, class_1309 owner, int seed) {
		state.method_65605();
		if (!stack.method_7960()) {
			state.stack = stack.method_7972();
			state.displayContext = displayContext;
		}
	}
}
