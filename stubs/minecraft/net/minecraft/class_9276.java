// Stand-in for Minecraft's BundleContents (class_9276): a bundle's stacks, weight and selection.
package net.minecraft;

import java.util.List;
import org.apache.commons.lang3.math.Fraction;

public final class class_9276 {
	public static final class_9276 EMPTY = new class_9276(List.of(), -1);
	public final List<class_1799> items;
	public final int selectedItem;

	public class_9276(List<class_1799> items, int selectedItem) {
		this.items = List.copyOf(items);
		this.selectedItem = selectedItem;
	}

	public Fraction method_57428() {
		Fraction weight = Fraction.ZERO;
		for (class_1799 stack : this.items) {
			// Uses only count over max stack size and skips the game's special weights, such as a
			// nested bundle's.
			weight = weight.add(Fraction.getFraction(stack.method_7947(), stack.method_7914()));
		}
		return weight;
	}

	public static boolean method_61667(class_1799 stack) {
		return !stack.method_7960() && stack.method_7909().method_31568();
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof class_9276 contents && contents.selectedItem == this.selectedItem && class_1799.method_57362(contents.items, this.items);
	}

	@Override
	public int hashCode() {
		return class_1799.method_57361(this.items) * 31 + this.selectedItem;
	}
}
