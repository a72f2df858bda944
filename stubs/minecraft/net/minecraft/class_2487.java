// Stand-in for Minecraft's CompoundTag (class_2487): named plain values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_2487 {
	public final Map<String, Object> values = new LinkedHashMap<>();

	@Override
	public String toString() {
		return this.values.toString();
	}
}
