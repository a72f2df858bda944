// Stand-in for Minecraft's NonNullList (class_2371).
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Set and remove throw here, unlike Minecraft's list, which supports both.
 */
public class class_2371<E> extends AbstractList<E> {
	private final List<E> list = new ArrayList<>();

	@Override
	public E get(int index) {
		return this.list.get(index);
	}

	@Override
	public int size() {
		return this.list.size();
	}

	@Override
	public void add(int index, E element) {
		this.list.add(index, java.util.Objects.requireNonNull(element));
	}
}
