// Stand-in for Minecraft's TooltipDisplay component (class_10712).
package net.minecraft;

import java.util.Set;

public record class_10712(boolean hideTooltip, Set<class_9331<?>> hiddenComponents) {
	public static final class_10712 field_56318 = new class_10712(false, Set.of());

	public boolean method_67214(class_9331<?> type) {
		return !this.hideTooltip && !this.hiddenComponents.contains(type);
	}
}
