/*
 * Records set, increment and map-put operations as tagged object arrays in call order, each
 * builder returning this for chaining. applyTo replays them against an entry's property map.
 */
package com.mileren.client;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Changes applied in place to the properties of the entries a change operation matches.
 */
public class ChangeSet implements Serializable {
	private static final long serialVersionUID = 1L;

	private static final int SET = 0, INCREMENT = 1, PUT_IN_MAP = 2;

	/**
	 * Each array holds the tag, the path, then one or two values. List order is apply order, so a
	 * later operation on a path sees the result of earlier ones.
	 */
	private final List<Object[]> operations = new ArrayList<Object[]>();

	public ChangeSet set(String path, Object value) {
		operations.add(new Object[] { SET, path, value });
		return this;
	}

	public ChangeSet increment(String path, long delta) {
		operations.add(new Object[] { INCREMENT, path, delta });
		return this;
	}

	public ChangeSet putInMap(String path, Object key, Object value) {
		operations.add(new Object[] { PUT_IN_MAP, path, key, value });
		return this;
	}

	/**
	 * Applies the changes to an entry's properties. A map is copied before the put, so readers
	 * that hold the previous map don't see the change.
	 */
	@SuppressWarnings("unchecked")
	public void applyTo(Map<String, Object> properties) {
		for (Object[] op : operations) {
			String path = (String) op[1];
			switch ((Integer) op[0]) {
			case SET:
				properties.put(path, op[2]);
				break;
			case INCREMENT:
				Object current = properties.get(path);
				long delta = (Long) op[2];
				// Keeps the current boxed type: an Integer at Integer.MAX_VALUE incremented by 1
				// wraps to Integer.MIN_VALUE through the int cast, and a Short narrows the same
				// way.
				if (current instanceof Integer) {
					properties.put(path, (int) (((Integer) current) + delta));
				} else if (current instanceof Short) {
					properties.put(path, (short) (((Short) current) + delta));
				} else if (current instanceof Float) {
					properties.put(path, ((Float) current) + delta);
				} else if (current instanceof Double) {
					properties.put(path, ((Number) current).doubleValue() + delta);
				} else if (current == null) {
					properties.put(path, delta);
				} else {
					properties.put(path, ((Number) current).longValue() + delta);
				}
				break;
			default:
				// A value at this path that is not a Map throws ClassCastException.
				Map<Object, Object> map = (Map<Object, Object>) properties.get(path);
				Map<Object, Object> copy = map == null ? new HashMap<Object, Object>() : new HashMap<Object, Object>(map);
				copy.put(op[2], op[3]);
				properties.put(path, copy);
			}
		}
	}
}
