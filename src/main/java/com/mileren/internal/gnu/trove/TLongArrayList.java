/*
 * Stores long values in a primitive array that starts with four slots and doubles when full, so
 * values are never boxed.
 */
package com.mileren.internal.gnu.trove;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A growing list of long values.
 */
public class TLongArrayList implements Serializable {
    private static final long serialVersionUID = 1L;

    private long[] _data = new long[4];
    private int _size;

    public void add(long value) {
        // Doubling gives capacities of 8, 16, 32 and so on.
        if (_size == _data.length)
            _data = Arrays.copyOf(_data, _size * 2);
        _data[_size++] = value;
    }

    public long get(int index) {
        if (index >= _size)
            throw new IndexOutOfBoundsException(index + " of " + _size);
        return _data[index];
    }

    public int size() {
        return _size;
    }
}
