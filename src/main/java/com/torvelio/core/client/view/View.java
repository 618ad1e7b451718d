/*
 * Thin generic subclass of ContinousQuery. Each constructor passes its arguments unchanged to the
 * matching superclass constructor. A view can be built from a type name, a class, a typed entry or
 * a net.jini Entry, each with a where clause.
 */
package com.torvelio.core.client.view;

import com.torvelio.core.client.ContinousQuery;

import net.jini.core.entry.Entry;

/**
 * The View base class extends the ContinousQuery.
 */
public class View<T> extends ContinousQuery<T> {
    public View() {
        super();
    }

    public View(String typeName,
                String where) {
        super(typeName, where);
    }

    public View(Class<T> typeClass,
                String where) {
        super(typeClass, where);
    }

    public View(T entry,
                String where) {
        super(entry, where);
    }

    public View(Entry entry,
                String where) {
        super(entry, where);
    }

    /**
     * These variants also forward the params varargs together with the where clause.
     */
    public View(String typeName,
                String where,
                Object... params) {
        super(typeName, where, params);
    }

    public View(Class<T> typeClass,
                String where,
                Object... params) {
        super(typeClass, where, params);
    }
}
