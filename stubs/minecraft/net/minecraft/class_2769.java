// Stand-in for Minecraft's Property (class_2769): a named block-state property with its possible values.
package net.minecraft;

import java.util.List;

public abstract class class_2769<T extends Comparable<T>> {
	public final String name;
	public final List<T> possibleValues;

	protected class_2769(String name, List<T> possibleValues) {
		this.name = name;
		this.possibleValues = possibleValues;
	}
}
