package com.torvelio.core.client;

import com.mileren.internal.transport.IEntryPacket;

import net.jini.core.entry.Entry;

/**
 * The definition of a continuous query: the entries of a type, or of a template's type, that match
 * an SQL where clause, kept up to date as the space changes.
 */
public class ContinousQuery<T> extends SQLQuery<T> {
    private static final long serialVersionUID = 1L;

    /** Any entry of any type. */
    public ContinousQuery() {
        super(Object.class.getName(), "");
    }

    public ContinousQuery(String typeName, String where) {
        super(typeName, where);
    }

    public ContinousQuery(Class<T> typeClass, String where) {
        super(typeClass, where);
    }

    /** The type of the entry; for a packet of the .NET/C++ bridge, the type it carries. */
    public ContinousQuery(T entry, String where) {
        super(entry instanceof IEntryPacket ? ((IEntryPacket) entry).getClassName() : entry.getClass().getName(), where);
    }

    public ContinousQuery(Entry entry, String where) {
        super(entry.getClass().getName(), where);
    }

    public ContinousQuery(String typeName, String where, Object... params) {
        super(typeName, where);
        setParameters(params);
    }

    public ContinousQuery(Class<T> typeClass, String where, Object... params) {
        super(typeClass, where, params);
    }
}
