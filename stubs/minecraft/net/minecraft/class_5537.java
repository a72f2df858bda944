// Stand-in for Minecraft's BundleItem (class_5537): its selection helpers and its insert.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5537 extends class_1792 {
	public class_5537(class_1793 properties) {
		super(properties);
	}

	public static boolean method_61642(class_1799 stack) {
		class_9276 contents = stack.method_58694(class_9334.field_49650);
		return contents != null && contents.selectedItem != -1;
	}

	public static class_1799 method_61644(class_1799 stack) {
		class_9276 contents = stack.method_58694(class_9334.field_49650);
		return method_61642(stack) ? contents.items.get(contents.selectedItem) : class_1799.field_8037;
	}

	@Override
	public boolean method_31566(class_1799 stack, class_1799 carried, class_1735 slot, class_5536 clickAction, class_1657 player, class_5630 carriedAccess) {
		class_9276 contents = stack.method_58694(class_9334.field_49650);
		if (contents == null || clickAction != class_5536.field_27013 || carried.method_7960()) {
			return false;
		}
		if (class_9276.method_61667(carried) && contents.method_57428().add(class_9276.EMPTY.method_57428()).compareTo(org.apache.commons.lang3.math.Fraction.ONE) < 0) {
			List<class_1799> items = new ArrayList<>(contents.items);
			// Inserts the whole carried stack whenever the bundle is under full, unlike the game,
			// which inserts only as much as fits.
			items.add(0, carried.method_7971(carried.method_7947()));
			stack.method_57379(class_9334.field_49650, new class_9276(items, -1));
		} else {
			player.method_5783(class_3417.field_52372, 1.0F, 1.0F);
		}
		return true;
	}
}
