// Stand-in for Minecraft's EntityDataSerializer (class_2941).
package net.minecraft;

public interface class_2941<T> {
	class_9139<? super class_9129, T> codec();
}
