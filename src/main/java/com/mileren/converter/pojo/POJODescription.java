/*
 * Holds the older mapping description of a space class as public fields with no logic of its own.
 * Whatever fills or reads it must set and check every value itself.
 */
package com.mileren.converter.pojo;

import com.mileren.annotation.pojo.SpaceClass;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The older description of a space class's mapping, which {@code PojoInfo.loadOld} reads.
 */
public class POJODescription implements Serializable {
    /**
     * The fixed version number lets Java serialization read stored forms after fields are added.
     * Added fields read as null, false or zero.
     */
    private static final long serialVersionUID = 1L;

    public String name;
    public List<String> superClasses;
    public List<String> fieldNames;
    /**
     * Nothing here keeps fieldTypes, primitiveFields and fieldNames the same length.
     */
    public String[] fieldTypes;
    public List<String> fieldIndexs;
    public boolean[] primitiveFields;
    public boolean fifo;
    public boolean replicatable;
    public boolean persistent;
    public boolean indexingMode;
    public boolean noWriteLeaseMode;
    public int serializationType;
    public String pkFieldName;
    public boolean isAutoPkGen;
    public String routingFieldName;
    public String versionFieldName;
    public String persistentFieldName;
    public String converterType;
    public SpaceClass.IncludeProperties fieldInclusion;
    public ArrayList<String> exclude;
    public Map<String, String> defaultStringNullValueFields;
    public ArrayList<String> lazyDeserialization;
    public ArrayList<String> payload;
    public Map<String, Integer> serializationTypeFields;
    public ArrayList<String> hashBasedKey;
}
