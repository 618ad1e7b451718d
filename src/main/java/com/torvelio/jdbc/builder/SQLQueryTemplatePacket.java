package com.torvelio.jdbc.builder;

import com.mileren.internal.transport.TemplatePacket;

/**
 * A query template (an SQLQuery, or an IdQuery) as a packet: the space matches the query itself.
 */
public class SQLQueryTemplatePacket extends TemplatePacket {
    private static final long serialVersionUID = 1L;

    private final Object _query;

    public SQLQueryTemplatePacket(Object query) {
        _query = query;
    }

    public Object getQuery() {
        return _query;
    }
}
