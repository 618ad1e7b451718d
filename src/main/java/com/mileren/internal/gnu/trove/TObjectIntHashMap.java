/*
 * Maps keys to int values over a HashMap of boxed Integers. put and get both turn a missing value
 * into 0, so a caller cannot tell an absent key from one stored as 0.
 */
package com.mileren.internal.gnu.trove;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A map from objects to int values; a key with no value reads as 0.
 */
public class TObjectIntHashMap<K> implements Serializable {
    private static final long serialVersionUID = 1L;

    private final HashMap<K, Integer> _map;

    public TObjectIntHashMap() {
        _map = new HashMap<K, Integer>();
    }

    public TObjectIntHashMap(int initialCapacity) {
        _map = new HashMap<K, Integer>(initialCapacity);
    }

    public int put(K key, int value) {
        Integer previous = _map.put(key, value);
        return previous == null ? 0 : previous;
    }

    public int get(K key) {
        Integer value = _map.get(key);
        return value == null ? 0 : value;
    }

    @Override
    public String toString() {
        return _map.toString();
    }
}
