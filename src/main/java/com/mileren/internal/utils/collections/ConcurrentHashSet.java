/*
 * Keeps the elements as keys of a ConcurrentHashMap whose values are all TRUE. A null element
 * throws NullPointerException in add and contains.
 */
package com.mileren.internal.utils.collections;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A thread-safe set whose iterators never throw ConcurrentModificationException.
 */
public class ConcurrentHashSet<E> extends AbstractSet<E> {

	private final ConcurrentHashMap<E, Boolean> map = new ConcurrentHashMap<E, Boolean>();

	@Override
	public boolean add(E e) {
		// Put returns the previous value, so a duplicate element gives false and a new one gives
		// true.
		return map.put(e, Boolean.TRUE) == null;
	}

	@Override
	public boolean contains(Object o) {
		return map.containsKey(o);
	}

	@Override
	public Iterator<E> iterator() {
		return map.keySet().iterator();
	}

	@Override
	public int size() {
		return map.size();
	}
}
