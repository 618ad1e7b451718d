/*
 * Holds the space-mapping metadata for one bean class: the ordered property names, which
 * properties are indexed, the id, routing, version, lease and persist property names, and
 * class-level flags such as fifo, replication and persistence. Callers fill it through the add and
 * set methods, which mostly take annotation-style string values, and then call postProcess.
 * postProcess loads the class, gathers its bean property descriptors, removes excluded and
 * internal names from the field list, derives the fieldTypes and primitiveFields arrays that run
 * parallel to it, and validates. writeExternal and readExternal carry the state in a stream headed
 * by a version byte, and reading ends with postProcess, which rebuilds the transient class,
 * constructor and descriptor state. generateUID turns an id value into an entry UID using the id
 * rules recorded here.
 */
package com.mileren.internal.metadata;

import com.mileren.annotation.pojo.FifoHelper;
import com.mileren.annotation.pojo.FifoSupport;
import com.mileren.annotation.pojo.SpaceClass;
import com.mileren.annotation.pojo.SpaceId;
import com.mileren.annotation.pojo.SpaceLeaseExpiration;
import com.mileren.annotation.pojo.SpacePersist;
import com.mileren.annotation.pojo.SpaceProperty;
import com.mileren.annotation.pojo.SpaceVersion;
import com.mileren.converter.pojo.POJODescription;
import com.mileren.internal.gnu.trove.TObjectIntHashMap;
import com.mileren.internal.io.IOUtils;
import com.mileren.internal.metadata.converter.ConversionException;
import com.mileren.internal.metadata.converter.ConverterTracer;
import com.mileren.internal.metadata.converter.Primitive;
import com.mileren.metadata.MetadataValidationException;
import com.mileren.serialization.IVersionedExternalizable;
import com.mileren.serialization.IllegalSerializationVersionException;
import com.torvelio.core.client.ClientUIDHandler;
import com.torvelio.core.client.ExternalEntry;
import com.torvelio.kernel.ClassLoaderHelper;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.apache.commons.gs.beans.PropertyDescriptor;
import org.apache.commons.gs.beanutils.PropertyUtils;

/**
 * Instances come from three paths: the class-taking constructor (class known up front), loadOld
 * (legacy description), or the no-arg constructor followed by setters or readExternal. In the last
 * two paths, postProcess must load the class by name.
 */
public class PojoInfo implements IVersionedExternalizable {

    /**
     * Indicates if this info is preprocessed
     */
    private transient boolean _isProcessed = false;

    private static final long serialVersionUID = 1L;

    /**
     * Written first by writeExternal. It is the only version byte readExternal accepts.
     */
    private static final byte MilerenVersionID = 1;

    /**
     * Ordered and free of duplicates when filled through addFieldName. Positions here index
     * fieldTypes, primitiveFields, getProperty(int) and getRoutingFieldIndex, so reordering or
     * removing names after postProcess breaks those lookups.
     */
    private List<String> fieldNames = new ArrayList<String>();
    private List<String> fieldIndexs = new ArrayList<String>();
    /**
     * At most one id property. setPkField throws when a different name is already set.
     */
    private String pkFieldName;
    private boolean isAutoPkGen;
    public List<String> superClasses = new ArrayList();
    /**
     * Null until postProcess or setFieldTypes fills it. After postProcess it has one entry per
     * fieldNames entry, holding the property's Java type name or null.
     */
    public String[] fieldTypes = null;
    private String name;
    /**
     * Legacy boolean fifo flag. validate converts it into fifoSupport when fifoSupport is still
     * NOT_SET, and rejects it when both are set.
     */
    private boolean fifo = false;
    private FifoSupport fifoSupport = FifoSupport.NOT_SET;
    private boolean indexingMode = true;
    public boolean replicatable = true;
    public int serializationType = 0;
    public boolean persistent = true;
    public SpaceClass.IncludeProperties fieldInclusion = SpaceClass.IncludeProperties.IMPLICIT;
    public boolean noWriteLeaseMode = false;
    public String converterType = "space";
    /**
     * Maps a property name to the string used as that property's null value. postProcess turns
     * each non-null entry into a typed Primitive on the matching descriptor.
     */
    public Map<String, String> defaultStringNullValueFields = new HashMap<String, String>();
    public ArrayList<String> hashBasedKey = new ArrayList<String>();
    public String versionFieldName;
    private String leaseExpirationFieldName;
    private String persistentFieldName;
    public String routingFieldName;
    public ArrayList<String> exclude = new ArrayList<String>();
    public ArrayList<String> lazyDeserialization = new ArrayList<String>();
    public ArrayList<String> payload = new ArrayList<String>();
    /**
     * Per-property serialization type codes. addSerializationTypeField only stores non-zero codes.
     */
    public TObjectIntHashMap<String> serializationTypeFields = new TObjectIntHashMap<String>();
    /**
     * Filled only by postProcess from bean introspection. Until then, getProperty and the id,
     * version, lease and persist property getters return null.
     */
    private transient HashMap<String, PropertyDescriptor> propertiesDescriptors = new HashMap<String, PropertyDescriptor>();
    public ExternalEntry externalEntry = null;

    /**
     * Transient, so after readExternal both fields are restored by postProcess rather than read
     * from the stream.
     */
    public transient Class beanClass = null;
    public transient Constructor beanConstructor;
    /**
     * Parallel to fieldNames after postProcess. An entry is true only when the property's type is
     * a Java primitive.
     */
    private boolean[] primitiveFields;

    /**
     * Builds an instance from a legacy POJODescription. Lists, arrays and maps are assigned by
     * reference, so the new object shares them with old, except serializationTypeFields, which is
     * copied entry by entry into a new map. The legacy fifo boolean is mapped straight to
     * fifoSupport, leaving the fifo field false so validate does not see a conflict. postProcess
     * then runs, so the class named by old.name must be loadable.
     */
    @Deprecated
    public static PojoInfo loadOld(POJODescription old) {
        PojoInfo pojoInfo = new PojoInfo();
        pojoInfo.name = old.name;
        pojoInfo.superClasses = old.superClasses;
        pojoInfo.fieldNames = old.fieldNames;
        pojoInfo.fieldTypes = old.fieldTypes;
        pojoInfo.fieldIndexs = old.fieldIndexs;
        pojoInfo.primitiveFields = old.primitiveFields;

        pojoInfo.fifoSupport = FifoHelper.fromOld(old.fifo);
        pojoInfo.replicatable = old.replicatable;
        pojoInfo.persistent = old.persistent;
        pojoInfo.indexingMode = old.indexingMode;
        pojoInfo.noWriteLeaseMode = old.noWriteLeaseMode;

        pojoInfo.serializationType = old.serializationType;
        pojoInfo.pkFieldName = old.pkFieldName;
        pojoInfo.isAutoPkGen = old.isAutoPkGen;
        pojoInfo.routingFieldName = old.routingFieldName;
        pojoInfo.versionFieldName = old.versionFieldName;
        pojoInfo.persistentFieldName = old.persistentFieldName;
        pojoInfo.converterType = old.converterType;
        pojoInfo.fieldInclusion = old.fieldInclusion;
        pojoInfo.exclude = old.exclude;
        pojoInfo.defaultStringNullValueFields = old.defaultStringNullValueFields;
        pojoInfo.lazyDeserialization = old.lazyDeserialization;
        pojoInfo.payload = old.payload;
        // A null legacy map leaves the empty map from the field initializer in place.
        if (old.serializationTypeFields != null) {
            pojoInfo.serializationTypeFields = new TObjectIntHashMap<String>(old.serializationTypeFields.size());
            for (String key : old.serializationTypeFields.keySet())
                pojoInfo.serializationTypeFields.put(key, old.serializationTypeFields.get(key));
        }
        pojoInfo.hashBasedKey = old.hashBasedKey;

        pojoInfo.postProcess();

        return pojoInfo;
    }

    public PojoInfo() {
    }

    /**
     * Keeping the Class here lets postProcess skip loading the class by name. name is taken from
     * Class.getName.
     */
    public PojoInfo(Class beanClass) {
        this.beanClass = beanClass;
        this.name = beanClass.getName();
    }

    public List<String> getFieldIndexs() {
        return fieldIndexs;
    }

    public List<String> getFieldNames() {
        return fieldNames;
    }

    public String getPkFieldName() {
        return pkFieldName;
    }

    /**
     * The index string is trimmed and upper-cased before IndexType.valueOf, so " basic " counts as
     * BASIC. Any other valid IndexType adds nothing. A null index is ignored. A string that is not
     * an IndexType name makes valueOf throw IllegalArgumentException, which is only logged at
     * SEVERE, so the field stays unindexed.
     */
    public void addFieldIndex(String index, String fieldName) {
        try {
            if (index != null && SpaceProperty.IndexType.BASIC.equals(SpaceProperty.IndexType.valueOf(index.trim().toUpperCase()))
                    && !fieldIndexs.contains(fieldName)) {
                this.fieldIndexs.add(fieldName);
            }
        } catch (IllegalArgumentException e) {
            ConverterTracer.getLogger().log(Level.SEVERE, "Index value: {0} is not valid ", new Object[]{index});
        }
    }

    public String generateUID(Object pkValue, boolean isIgnoreGenerateAutoPK) {
        if (pkFieldName == null)
            throw new ConversionException("class name: " + name + " has no spaceId definition.");
        //check if is it auto gen
        if (isAutoPkGen) {
            return generateAutoUID(pkValue, isIgnoreGenerateAutoPK);
        }

        String fieldName = pkFieldName;

        if (pkValue != null) {
            String fieldValueStr = pkValue.toString();
            return ClientUIDHandler.createUIDFromName(fieldValueStr, this.name);
        } else {
            if (!isIgnoreGenerateAutoPK)
                throw new ConversionException("Field name: " + fieldName + " is declared as primary key and can't be null before the writing operation.");
            return null;
        }

    }


    private String generateAutoUID(Object pkValue, boolean ignoreGenerateAutoPK) {
        if (pkValue != null && !ignoreGenerateAutoPK)
            throw new ConversionException("Field name: " + pkFieldName + " is declared as primary key and as auto-generated. It must be null before writing an operation.");

        return (String) pkValue;
    }

    public void setPkField(String fieldName, boolean autoGenerate) {
        // currently do not configure more than one pk
        if (pkFieldName != null && !pkFieldName.equals(fieldName))
            throw new ConversionException("Only a single property can be annotated with @SpaceId");

        isAutoPkGen = autoGenerate;

        this.pkFieldName = fieldName;
        if (autoGenerate)
            fieldIndexs.remove(fieldName);
        else
            addFieldIndex(SpaceProperty.IndexType.BASIC.name(), fieldName);

    }

    /**
     * Boolean.parseBoolean treats null and anything other than "true" (any case) as false, so such
     * values leave the id unchanged.
     */
    public void addFieldPk(String isPk, String fieldName) {
        if (Boolean.parseBoolean(isPk))
            addFieldPk(fieldName);
    }

    /**
     * Passes the current isAutoPkGen, so an earlier auto-generate setting on this instance is kept
     * rather than reset.
     */
    public void addFieldPk(String fieldName) {
        addFieldName(fieldName);
        setPkField(fieldName, isAutoPkGen);
    }

    public void addFieldAutoGenerate(String isAutoIncrement, String fieldName) {
        if (Boolean.parseBoolean(isAutoIncrement)) {
            addFieldName(fieldName);
            setPkField(fieldName, true);
        }
    }

    /**
     * Acts as a toggle: "true" adds the name once, and any other value, including null, removes
     * it. payload and lazyDeserialization follow the same pattern.
     */
    public void addHashBasedKey(String isHashBasedKey, String fieldName) {
        if (!Boolean.parseBoolean(isHashBasedKey)) {
            hashBasedKey.remove(fieldName);
        } else if (!hashBasedKey.contains(fieldName)) {
            hashBasedKey.add(fieldName);
        }
    }

    public void addVersioned(String fieldName) {
        setVersionFieldName(fieldName);
    }

    public void addLease(String fieldName) {
        setLeaseExpirationFieldName(fieldName);
    }

    public void addPersist(String fieldName) {
        setPersistentFieldName(fieldName);
    }

    public void setPersistentFieldName(String fieldName) {
        this.persistentFieldName = fieldName;
    }

    public String getPersistentFieldName() {
        return this.persistentFieldName;
    }

    /**
     * The routing property is also added to the field names, and setRoutingFieldName gives it a
     * BASIC index.
     */
    public void addRouting(String fieldName) {
        setRoutingFieldName(fieldName);
        addFieldName(fieldName);
    }

    /**
     * Indexes the routing field as well, so calling this directly also adds it to fieldIndexs.
     */
    public void setRoutingFieldName(String fieldName) {
        this.routingFieldName = fieldName;
        addFieldIndex(SpaceProperty.IndexType.BASIC.name(), fieldName);
    }

    /**
     * Excluded names stay in fieldNames until postProcess removes them.
     */
    public void addExclude(String fieldName) {
        if (!this.exclude.contains(fieldName))
            this.exclude.add(fieldName);
    }

    public void addPayload(String isPayload, String fieldName) {
        if (!Boolean.parseBoolean(isPayload)) {
            payload.remove(fieldName);
        } else if (!payload.contains(fieldName)) {
            payload.add(fieldName);
        }
    }

    public void addLazyDeserialization(String isLazyDeserialization, String fieldName) {
        if (!Boolean.parseBoolean(isLazyDeserialization)) {
            lazyDeserialization.remove(fieldName);
        } else if (!lazyDeserialization.contains(fieldName)) {
            lazyDeserialization.add(fieldName);
        }
    }

    /**
     * Zero means no per-field serialization type and is never stored, so it cannot override an
     * earlier non-zero code for the same name.
     */
    public void addSerializationTypeField(int serializationTypeField, String fieldName) {
        if (serializationTypeField != 0) {
            serializationTypeFields.put(fieldName, serializationTypeField);
        }
    }

    /**
     * Null values are stored too, but postProcess skips them, so they have no effect on
     * descriptors.
     */
    public void addDefaultNullValueField(String defaultNullValue, String fieldName) {
        defaultStringNullValueFields.put(fieldName, defaultNullValue);
    }

    public int getSerializationTypeField(String fieldName) {
        return serializationTypeFields.get(fieldName);
    }

    public void addFieldName(String fieldName) {
        if (!fieldNames.contains(fieldName))
            fieldNames.add(fieldName);
    }

    public void addClassRef(String classRef) {
        superClasses.add(classRef);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isReplicatable() {
        return replicatable;
    }

    public void setReplicatable(boolean replicatable) {
        this.replicatable = replicatable;
    }

    public SpaceClass.IncludeProperties getFieldInclusion() {
        return fieldInclusion;
    }

    public void setFieldInclusion(SpaceClass.IncludeProperties fieldInclusion) {
        this.fieldInclusion = fieldInclusion;
    }

    public String getFieldInclusionAsString() {
        return fieldInclusion.toString();
    }

    /**
     * Trims and upper-cases the text, then matches it against each constant's toString, so
     * "explicit" selects EXPLICIT. null leaves the current value. Text that matches no constant
     * throws ConversionException quoting the normalized text.
     */
    public void setFieldInclusionAsString(String s) {
        if (s != null) {
            s = s.trim().toUpperCase();
            for (SpaceClass.IncludeProperties value : SpaceClass.IncludeProperties.values()) {
                if (s.equals(value.toString())) {
                    setFieldInclusion(value);
                    return;
                }
            }
            throw new ConversionException("Invalid field inclusion value: [" + s + "].");
        }
    }

    public boolean isPersistent() {
        return persistent;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    @Override
    public String toString() {
        // Multi-line dump with one "key = value" line per setting, used for diagnostics.
        // fieldTypes goes through Arrays.toString, so a null array prints as "null".
        return new StringBuilder()
                .append("\nname = ").append(name)
                .append("\n").append("fieldNames = ").append(fieldNames)
                .append("\n").append("fieldPks = ").append(pkFieldName)
                .append("\n").append("fieldAutoPkGen = ").append(isAutoPkGen)
                .append("\n").append("fieldIndexs = ").append(fieldIndexs)
                .append("\n").append("hashBasedKey = ").append(hashBasedKey)
                .append("\n").append("version = ").append(versionFieldName)
                .append("\n").append("leaseExpiration = ").append(leaseExpirationFieldName)
                .append("\n").append("lazyDeserialization = ").append(lazyDeserialization)
                .append("\n").append("payload = ").append(payload)
                .append("\n").append("serializationTypeFields = ").append(serializationTypeFields)
                .append("\n").append("defaultNullValueFields = ").append(defaultStringNullValueFields)
                .append("\n").append("refClasses = ").append(superClasses)
                .append("\n").append("persist class = ").append(persistent)
                .append("\n").append("persist field name = ").append(persistentFieldName)
                .append("\n").append("routing field name = ").append(routingFieldName)
                .append("\n").append("fifo = ").append(fifoSupport)
                .append("\n").append("inheritIndexes = ").append(indexingMode)
                .append("\n").append("includeProperties = ").append(fieldInclusion)
                .append("\n").append("replicate ").append(this.replicatable)
                .append("\n").append("fieldTypes = ").append(Arrays.toString(fieldTypes))
                .append("\n").append("mappingType = ").append(this.converterType)
                .append("\n").append("serializationType = ").append(this.serializationType)
                .append("\n").append("exclude = ").append(this.exclude)
                .append("\n")
                .toString();
    }

    public String[] getFieldTypes() {
        return fieldTypes;
    }

    public void setFieldTypes(String[] fieldTypes) {
        this.fieldTypes = fieldTypes;
    }

    public boolean isPkFieldAutoGenerate() {
        return pkFieldName != null && isAutoPkGen;
    }

    /**
     * Can only switch auto-generation on, never off, and only for the id name already set.
     */
    public void setFieldAutoGenerate(List<String> fieldAutoPkGen) {
        if (fieldAutoPkGen.contains(pkFieldName)) {
            isAutoPkGen = true;
        }
    }

    public List<String> getRefClasses() {
        return superClasses;
    }

    public void setRefClasses(List<String> superClasses) {
        this.superClasses = superClasses;
    }

    /**
     * Returns a new array, so callers cannot change superClasses through it.
     */
    public String[] getSuperClasses() {
        String[] classes = new String[superClasses.size()];
        superClasses.toArray(classes);
        return classes;
    }

    /**
     * Layout is this class name, then superClasses in order, then java.lang.Object. For example,
     * name "A" with superClasses ["B","C"] gives ["A","B","C","java.lang.Object"]; the array
     * length is superClasses.size() + 2.
     */
    public String[] getFullSuperClasses() {
        String[] restrictedSuperClasses = getSuperClasses();
        String[] fullSuperClasses = new String[restrictedSuperClasses.length + 2];
        fullSuperClasses[fullSuperClasses.length - 1] = Object.class.getName();
        System.arraycopy(restrictedSuperClasses, 0, fullSuperClasses, 1, restrictedSuperClasses.length);
        fullSuperClasses[0] = getName();
        return fullSuperClasses;
    }

    public FifoSupport getFifoSupport() {
        return fifoSupport;
    }

    public void setFifoSupport(FifoSupport fifoSupport) {
        this.fifoSupport = fifoSupport;
    }

    public boolean getFifo() {
        return this.fifo;
    }

    public void setFifo(boolean fifo) {
        this.fifo = fifo;
    }

    public String getFifoSupportAsString() {
        return fifoSupport.toString();
    }

    /**
     * Same normalization as setFieldInclusionAsString, but against FifoSupport constants. Unknown
     * text throws, and null leaves the current mode.
     */
    public void setFifoSupportAsString(String fifoSupport) {
        if (fifoSupport != null) {
            fifoSupport = fifoSupport.trim().toUpperCase();
            for (FifoSupport value : FifoSupport.values()) {
                if (fifoSupport.equals(value.toString())) {
                    setFifoSupport(value);
                    return;
                }
            }
            throw new ConversionException("Invalid fifo mode value: [" + fifoSupport + "].");
        }
    }

    public void setFieldIndexs(List<String> fieldIndexs) {
        this.fieldIndexs = fieldIndexs;
    }


    public void setFieldNames(List<String> fieldNames) {
        this.fieldNames = fieldNames;
    }

    /**
     * Only the first element is used. An empty list leaves the id unchanged. Unlike setPkField,
     * this neither indexes the id nor checks for a conflicting earlier id.
     */
    public void setFieldPks(List<String> fieldPks) {
        if (fieldPks.size() > 0) {
            this.pkFieldName = fieldPks.get(0);
        }
    }

    /**
     * Returns a fresh ExternalEntry built from the stored template, or null when none is stored.
     * The field-name, field-type, super-class and index-indicator arrays are copied into new
     * arrays, so the caller can edit them without changing the template.
     */
    public ExternalEntry getExternalEntry() {
        ExternalEntry newEE = null;
        if (externalEntry != null) {
            newEE = new ExternalEntry(externalEntry.m_ClassName, null);
            newEE.m_FieldsNames = new String[externalEntry.m_FieldsNames.length];
            System.arraycopy(externalEntry.m_FieldsNames, 0, newEE.m_FieldsNames, 0, externalEntry.m_FieldsNames.length);
            newEE.m_isFifo = externalEntry.m_isFifo;
            newEE.m_isTransient = externalEntry.m_isTransient;
            newEE.m_NOWriteLeaseMode = externalEntry.m_NOWriteLeaseMode;
            newEE.setPrimaryKeyName(externalEntry.getPrimaryKeyName());
            newEE._objectFormat = externalEntry._objectFormat;
            newEE.m_FieldsTypes = new String[externalEntry.m_FieldsTypes.length];
            System.arraycopy(externalEntry.m_FieldsTypes, 0, newEE.m_FieldsTypes, 0, externalEntry.m_FieldsTypes.length);
            newEE.m_SuperClassesNames = new String[externalEntry.m_SuperClassesNames.length];
            System.arraycopy(externalEntry.m_SuperClassesNames, 0, newEE.m_SuperClassesNames, 0, externalEntry.m_SuperClassesNames.length);
            newEE.m_IndexIndicators = new boolean[externalEntry.m_IndexIndicators.length];
            newEE._primitiveFields = externalEntry._primitiveFields;
            System.arraycopy(externalEntry.m_IndexIndicators, 0, newEE.m_IndexIndicators, 0, externalEntry.m_IndexIndicators.length);
            newEE.m_Replicatable = externalEntry.m_Replicatable;
            newEE.m_isTransient = externalEntry.m_isTransient;
            newEE.m_TimeToLive = externalEntry.m_TimeToLive;
            newEE.routingFieldName = externalEntry.routingFieldName;
        }
        return newEE;
    }

    public String getConverterType() {
        return this.converterType;
    }

    /**
     * Trims and lower-cases the input and normalizes it to exactly "map" or "space"; for example "
     * MAP " becomes "map". null leaves the current value, and any other text throws
     * ConversionException.
     */
    public void setConverterType(String converterType) {
        if (converterType != null) {
            if (converterType.trim().toLowerCase().equals("map".toLowerCase()))
                this.converterType = "map";
            else if (converterType.trim().toLowerCase().equals("space".toLowerCase()))
                this.converterType = "space";
            else
                throw new ConversionException("Invalid mapping type value: [" + converterType + "]");
        }
    }

    public int getSerializationType() {
        return this.serializationType;
    }

    public void setSerializationType(int serializationType) {
        this.serializationType = serializationType;
    }

    public boolean isNoWriteLeaseMode() {
        return noWriteLeaseMode;
    }

    public void setNoWriteLeaseMode(boolean noWriteLeaseMode) {
        this.noWriteLeaseMode = noWriteLeaseMode;
    }

    public void isValidPOJODescription()
            throws ConversionException {
        if (pkFieldName != null && !isAutoPkGen && !fieldIndexs.contains(pkFieldName)) {
            throw new ConversionException(
                    new StringBuilder().append("The field : '")
                            .append(pkFieldName).append("' in '")
                            .append(name).append("'")
                            .append(" class is declared as id but is not indexed.")
                            .append(" This will occur when the inherit index is set to false, please set it to true.").toString());
        }
    }

    public String getRoutingFieldName() {
        return routingFieldName;
    }

    public boolean getIndexingMode() {
        return indexingMode;
    }

    public void setIndexingMode(boolean indexingMode) {
        this.indexingMode = indexingMode;
    }

    public String getIndexingModeAsString() {
        return Boolean.toString(indexingMode);
    }

    /**
     * null keeps the current mode. Boolean.parseBoolean gives true only for "true" in any case, so
     * any other text turns indexing mode off.
     */
    public void setIndexingModeAsString(String indexingMode) {
        if (indexingMode != null)
            this.indexingMode = Boolean.parseBoolean(indexingMode.trim());
    }

    /**
     * The order of steps matters. Descriptors must exist before null values are applied and types
     * are derived. Excluded and internal names must be removed before the arrays are sized, so
     * position i in fieldTypes and primitiveFields matches fieldNames. validate runs last because
     * it reads the descriptors.
     */
    public void postProcess() {
        if (_isProcessed) return;
        _isProcessed = true;


        // Instances created by the no-arg constructor, loadOld or readExternal have no Class yet
        // and load it by name, and failure becomes a ConversionException.
        if (beanClass == null) beanClass = loadBeanClass(name);
        beanConstructor = loadDefaultConstructor(beanClass);
        // Allows instances to be created through a no-arg constructor that is not public.
        beanConstructor.setAccessible(true);
        PropertyDescriptor[] propertyDescriptors = PropertyUtils.getPropertyDescriptors(beanClass);
        for (PropertyDescriptor propertyDescriptor : propertyDescriptors)
            propertiesDescriptors.put(propertyDescriptor.getName(), propertyDescriptor);
        // JavaBeans introspection reports getClass() as a read-only property named "class", which
        // must not be treated as a mapped field.
        propertiesDescriptors.remove("class");

        // Each non-null default string becomes a Primitive typed by the getter's return type. For
        // example, an int getter with default "-1" becomes Primitive("int", "-1") and is set as
        // the descriptor's null value.
        for (Map.Entry<String, String> entry : defaultStringNullValueFields.entrySet()) {
            if (entry.getValue() == null)
                continue;
            PropertyDescriptor property = propertiesDescriptors.get(entry.getKey());
            property.setNullValue(new Primitive(property.getReadIMethod().getReturnType().getName(), entry.getValue()));
        }

        for (String fieldName : exclude)
            fieldNames.remove(fieldName);
        // Remove internal fields:
        fieldNames.remove(versionFieldName);
        // Version, lease and persist properties are held by name only and are removed from the
        // field list even when they were added to it.
        fieldNames.remove(leaseExpirationFieldName);
        fieldNames.remove(persistentFieldName);

        fieldTypes = new String[fieldNames.size()];
        primitiveFields = new boolean[fieldNames.size()];


        // A name without a descriptor or without a property type leaves fieldTypes[i] null and
        // primitiveFields[i] false. For example, fieldNames ["id","count"] backed by String and
        // int gives ["java.lang.String","int"] and [false,true].
        for (int i = 0; i < fieldNames.size(); i++) {
            PropertyDescriptor property = propertiesDescriptors.get(fieldNames.get(i));
            if (property != null) {
                Class<?> propertyType = property.getPropertyType();
                if (propertyType != null) {
                    fieldTypes[i] = propertyType.getName();
                    primitiveFields[i] = propertyType.isPrimitive();
                }
            }
        }

        // Runs after descriptors and types are ready. A failure throws
        // MetadataValidationException, but _isProcessed is already true, so postProcess will not
        // run again on this instance.
        validate();
    }


    private void validate() {
        // Validate fifoSupport mode:
        if (fifoSupport == FifoSupport.NOT_SET)
            fifoSupport = FifoHelper.fromOld(fifo);
        else if (fifo)
            throw new MetadataValidationException(this.name,
                    "@" + SpaceClass.class.getSimpleName() + " has invalid fifo settings: fifoMode=" + fifoSupport + ", fifo=" + fifo + ".");

        // Validate special properties:
        validatePropertyType(this.getVersionProperty(), SpaceVersion.class, int.class, Integer.class);
        // Lease expiration must be long or Long, and the persist flag must be boolean or Boolean.
        validatePropertyType(this.getTimeToLiveProperty(), SpaceLeaseExpiration.class, long.class, Long.class);
        validatePropertyType(this.getTransientProperty(), SpacePersist.class, boolean.class, Boolean.class);

        //If autogenerate is defined must be of type string
        PropertyDescriptor idProperty = this.getIdProperty();
        // Only checked when the id property has a descriptor. An id name without a matching bean
        // property passes this check.
        if (idProperty != null && isAutoPkGen && idProperty.getPropertyType() != String.class)
            throw new MetadataValidationException(this.name,
                    "@" + SpaceId.class.getSimpleName() + " property must be of type String when autoGenerate=true.");
    }

    /**
     * A missing property (null) passes. Otherwise the type must be exactly one of the two classes,
     * with no subtypes, and the error message names only the first, primitive, type.
     */
    private void validatePropertyType(PropertyDescriptor property, final Class<?> annotationClass, final Class<?> validType1, final Class<?> validType2) {
        if (property != null &&
                property.getPropertyType() != validType1 &&
                property.getPropertyType() != validType2)
            throw new MetadataValidationException(this.name,
                    "@" + annotationClass.getSimpleName() + " property must be of type " + validType1.getSimpleName() + ".");
    }

    /**
     * Uses the space's class-loading helper and wraps ClassNotFoundException in a
     * ConversionException carrying the class name.
     */
    private static Class<?> loadBeanClass(String className) {
        try {
            return ClassLoaderHelper.loadClass(className);
        } catch (ClassNotFoundException e) {
            throw new ConversionException("Failed to load class [" + className + "]", e);
        }
    }

    /**
     * getDeclaredConstructor with no arguments finds a no-arg constructor of any visibility. A
     * class without one fails here, during postProcess.
     */
    private static Constructor<?> loadDefaultConstructor(Class<?> beanClass) {
        try {
            return beanClass.getDeclaredConstructor();
        } catch (NoSuchMethodException e) {
            throw new ConversionException("No default constructor defined for [" + beanClass + "]", e);
        }
    }

    public boolean[] getPrimitiveFields() {
        return primitiveFields;
    }

    /**
     * Gives -1 when no routing property is set, and also when the routing name is not in
     * fieldNames, because indexOf returns -1.
     */
    public int getRoutingFieldIndex() {
        return routingFieldName == null ? -1 : this.getFieldNames().indexOf(routingFieldName);
    }

    public void setVersionFieldName(String fieldName) {
        this.versionFieldName = fieldName;
    }

    public String getLeaseExpirationFieldName() {
        return leaseExpirationFieldName;
    }

    public void setLeaseExpirationFieldName(String fieldName) {
        this.leaseExpirationFieldName = fieldName;
    }

    /**
     * The index is a position in fieldNames, so it lines up with fieldTypes only after
     * postProcess. An out-of-range index throws from List.get.
     */
    public PropertyDescriptor getProperty(int propertyIndex) {
        return getProperty(fieldNames.get(propertyIndex));
    }

    public PropertyDescriptor getProperty(String propertyName) {
        return propertiesDescriptors.get(propertyName);
    }

    public PropertyDescriptor getIdProperty() {
        return pkFieldName != null ? getProperty(pkFieldName) : null;
    }

    public PropertyDescriptor getVersionProperty() {
        return versionFieldName != null ? getProperty(versionFieldName) : null;
    }

    public void setVersionProperty(PropertyDescriptor versionProperty) {
        throw new RuntimeException();
    }

    public PropertyDescriptor getTimeToLiveProperty() {
        return leaseExpirationFieldName != null ? getProperty(leaseExpirationFieldName) : null;
    }

    public PropertyDescriptor getTransientProperty() {
        return persistentFieldName != null ? getProperty(persistentFieldName) : null;
    }


    @Override
    public void readExternal(ObjectInput in)
            throws IOException, ClassNotFoundException {
        // The first byte selects the body layout. Only MilerenVersionID is understood, and any
        // other value throws.
        final byte version = in.readByte();
        if (version == MilerenVersionID) {
            readExternalV1(in);
            return;
        }

        switch (version) {
            default:
                throw new IllegalSerializationVersionException(TypeDesc.class,
                        version);

        }
    }

    /**
     * The version byte must come first because readExternal reads it to choose the body reader.
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeByte(MilerenVersionID);
        writeExternalV1(out);
    }

    /**
     * Reads fields in exactly the order writeExternalV1 writes them. Adding, removing or
     * reordering a field on one side without the other corrupts every later field. The trailing
     * postProcess reloads the class by name, rebuilds descriptors, and recomputes fieldTypes and
     * primitiveFields, replacing the arrays just read.
     */
    private void readExternalV1(ObjectInput in)
            throws IOException, ClassNotFoundException {
        name = IOUtils.readString(in);

        superClasses = (List) in.readObject();
        fieldNames = (List) in.readObject();
        fieldTypes = IOUtils.readStringArray(in);
        fieldIndexs = (List) in.readObject();
        primitiveFields = IOUtils.readBooleanArray(in);

        // fifoSupport travels as a byte code, and FifoHelper maps it back to the enum. The legacy
        // fifo flag is not in the stream, so it stays false here.
        fifoSupport = FifoHelper.fromCode(in.readByte());
        replicatable = in.readBoolean();
        persistent = in.readBoolean();
        indexingMode = in.readBoolean();
        noWriteLeaseMode = in.readBoolean();
        serializationType = in.readInt();

        pkFieldName = IOUtils.readString(in);
        isAutoPkGen = in.readBoolean();
        routingFieldName = IOUtils.readString(in);
        versionFieldName = IOUtils.readString(in);
        leaseExpirationFieldName = IOUtils.readString(in);
        persistentFieldName = IOUtils.readString(in);

        converterType = IOUtils.readString(in);
        // The enum and the collections are written with writeObject, so they use standard Java
        // serialization inside this stream.
        fieldInclusion = (SpaceClass.IncludeProperties) in.readObject();

        exclude = (ArrayList) in.readObject();
        defaultStringNullValueFields = (Map<String, String>) in.readObject();
        lazyDeserialization = (ArrayList) in.readObject();
        payload = (ArrayList) in.readObject();
        serializationTypeFields = (TObjectIntHashMap<String>) in.readObject();
        hashBasedKey = (ArrayList) in.readObject();

        postProcess();
    }

    /**
     * Writes name, the field lists, the flags, the special property names and the per-field
     * settings. externalEntry, the legacy fifo flag and the transient class, constructor and
     * descriptor state are not written, so a reader only recovers them when postProcess rebuilds
     * them.
     */
    private void writeExternalV1(ObjectOutput out)
            throws IOException {
        IOUtils.writeString(out, name);

        out.writeObject(superClasses);
        out.writeObject(fieldNames);
        IOUtils.writeStringArray(out, fieldTypes);
        out.writeObject(fieldIndexs);
        // primitiveFields is written even though postProcess on the reading side recomputes it
        // from the loaded class.
        IOUtils.writeBooleanArray(out, primitiveFields);

        // Must stay a single byte to match the readByte in readExternalV1.
        out.writeByte(FifoHelper.toCode(fifoSupport));
        out.writeBoolean(replicatable);
        out.writeBoolean(persistent);
        out.writeBoolean(indexingMode);
        out.writeBoolean(noWriteLeaseMode);
        out.writeInt(serializationType);

        // The string fields go through IOUtils, in the same order readExternalV1 reads them back.
        IOUtils.writeString(out, pkFieldName);
        out.writeBoolean(isAutoPkGen);
        IOUtils.writeString(out, routingFieldName);
        IOUtils.writeString(out, versionFieldName);
        IOUtils.writeString(out, leaseExpirationFieldName);
        IOUtils.writeString(out, persistentFieldName);

        IOUtils.writeString(out, converterType);
        out.writeObject(fieldInclusion);

        out.writeObject(exclude);
        out.writeObject(defaultStringNullValueFields);
        out.writeObject(lazyDeserialization);
        out.writeObject(payload);
        out.writeObject(serializationTypeFields);
        out.writeObject(hashBasedKey);
    }
}
