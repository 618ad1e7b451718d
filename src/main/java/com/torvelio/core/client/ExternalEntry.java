/*
 * Carries an entry as a class name plus arrays of field values, names and types, with per-entry
 * settings such as FIFO, transient, time to live and routing field. Every field is public except
 * the primary key name, which goes through its accessors.
 */
package com.torvelio.core.client;

import java.io.Serializable;

/**
 * An entry given by its class name and field values rather than as an object of its class.
 */
public class ExternalEntry implements Serializable {
    private static final long serialVersionUID = 1L;

    public String m_ClassName;
    public Object[] m_FieldsValues;
    public String[] m_FieldsNames;
    public String[] m_FieldsTypes;
    public String[] m_SuperClassesNames;
    public boolean[] m_IndexIndicators;
    public boolean[] _primitiveFields;
    public boolean m_isFifo;
    public boolean m_isTransient;
    public boolean m_NOWriteLeaseMode;
    public boolean m_Replicatable;
    public long m_TimeToLive;
    public short _objectFormat;
    public String routingFieldName;
    private String _primaryKeyName;

    /**
     * Only the class name and the values are set here; every other array and the primary key name
     * stay null until assigned.
     */
    public ExternalEntry(String className, Object[] fieldsValues) {
        m_ClassName = className;
        m_FieldsValues = fieldsValues;
    }

    public String getPrimaryKeyName() {
        return _primaryKeyName;
    }

    public void setPrimaryKeyName(String primaryKeyName) {
        _primaryKeyName = primaryKeyName;
    }
}
