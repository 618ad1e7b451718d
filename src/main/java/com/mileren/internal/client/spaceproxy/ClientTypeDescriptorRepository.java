/*
 * Caches type descriptors by class name in a copy-on-update concurrent map and builds the ones
 * that are missing or lack enough information. The public getTypeDescriptor methods check the
 * cache first. On a miss they either take the descriptor carried by an entry packet or call
 * createTypeDescriptor, which tries the packet, then the server (only when the class cannot be
 * loaded locally or is an ExternalEntry), and finally buildTypeTableEntry. buildTypeTableEntry
 * runs under a single lock, resolves the real class and hands off to one of three builders: Entry
 * subclasses, POJOs described by the mapping converter, or ExternalEntry objects whose class
 * cannot be loaded. Each builder assembles property infos, a superclass chain, index flags, a
 * routing position, a fifo mode and an introspector into a TypeDesc. The static PBS builder works
 * from parallel arrays and never touches the cache.
 */
package com.mileren.internal.client.spaceproxy;

import com.mileren.annotation.pojo.FifoHelper;
import com.mileren.annotation.pojo.FifoSupport;
import com.mileren.annotation.pojo.SpaceClassHelper;
import com.mileren.internal.metadata.EntryIntrospector;
import com.mileren.internal.metadata.ExternalEntryIntrospector;
import com.mileren.internal.metadata.IPropertyInfo;
import com.mileren.internal.metadata.ITypeDesc;
import com.mileren.internal.metadata.ITypeIntrospector;
import com.mileren.internal.metadata.IdentifierInfo;
import com.mileren.internal.metadata.MetadataEntryIntrospector;
import com.mileren.internal.metadata.ObjectType;
import com.mileren.internal.metadata.PojoInfo;
import com.mileren.internal.metadata.PojoIntrospector;
import com.mileren.internal.metadata.PropertyInfo;
import com.mileren.internal.metadata.TypeDesc;
import com.mileren.internal.metadata.converter.ConversionException;
import com.mileren.internal.metadata.converter.ConverterTracer;
import com.mileren.internal.metadata.converter.Pojo2ExternalEntryConverter;
import com.mileren.internal.reflection.IField;
import com.mileren.internal.reflection.ReflectionUtil;
import com.mileren.internal.server.metadata.InactiveTypeDesc;
import com.mileren.internal.transport.IEntryPacket;
import com.mileren.internal.utils.collections.CopyOnUpdateMap;
import com.mileren.serialization.pbs.PbsTypeInfo;
import com.torvelio.core.admin.IInternalRemoteJSpaceAdmin;
import com.torvelio.core.client.ExternalEntry;
import com.torvelio.core.client.IMetaDataEntry;
import com.torvelio.core.client.IReplicatable;
import com.torvelio.core.client.ReadModifiers;

import java.io.Externalizable;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.jini.core.entry.Entry;

import org.apache.commons.gs.beans.PropertyDescriptor;

/**
 * A client-side object that manages the repository of type descriptors (e.g. metadata for entity
 * classes). 
 *
 */
public class ClientTypeDescriptorRepository {
    /**
     * Receives SEVERE reports for index names that match no field, and WARNING reports for a
     * non-static index method invoked on an instance.
     */
    private static final Logger _logger = Logger.getLogger("com.mileren.client");

    /** All Known type information of classes mapped by class name. */
    private final ConcurrentMap<String, ITypeDesc> _typeMap;

    /**
     * Supplies the proxy settings, the fifo flag and read modifiers, the optimistic-locking flag
     * used by the entry introspectors, and the remote space used for server lookups.
     */
    private final IDirectSpaceProxy _spaceProxy;

    /**
     * Number of fields to index implicitly when a class declares no index list; a value of zero or
     * less disables implicit indexing.
     */
    private final int _implicitNumOfIndexes;
    /**
     * Passed into every descriptor built by the entry, POJO and external-entry builders; the PBS
     * builder passes 0 instead.
     */
    private final int _serializationType;

    /**
     * Produces the POJO descriptions that createPojoTypeDescriptor turns into properties, the
     * identifier, routing and fifo settings.
     */
    private final Pojo2ExternalEntryConverter _pojoConverter;

    private final static String GS_MAPPING = "/config/mapping";

    /**
     * Serializes buildTypeTableEntry only; cache reads and writes in other methods do not take
     * this lock.
     */
    private final Object _lock = new Object();

    /**
     * Both proxy settings are read once here, so later changes to the proxy settings do not affect
     * descriptors built by this repository.
     */
    public ClientTypeDescriptorRepository(IDirectSpaceProxy spaceProxy) {
        _typeMap = initTypeMap();
        _spaceProxy = spaceProxy;
        _implicitNumOfIndexes = spaceProxy.getProxySettings().getImplicitNumOfIndexes();
        _serializationType = spaceProxy.getProxySettings().getSerializationType();
        _pojoConverter = initPojoConverter();
    }

    private static ConcurrentMap<String, ITypeDesc> initTypeMap() {
        ConcurrentMap<String, ITypeDesc> typeMap = new CopyOnUpdateMap<String, ITypeDesc>();
        // Note that null is inserted as key, not as value.
        typeMap.put(null, null);
        return typeMap;
    }

    /**
     * The converter is returned even when parsing the mapping folder fails, so the constructor
     * never fails because of mapping files. A missing folder is silent, while other failures log a
     * short WARNING, with the full exception only at FINE.
     */
    private static Pojo2ExternalEntryConverter initPojoConverter() {
        // Initialize pojo converter in a fail safe way:
        Pojo2ExternalEntryConverter pojoConverter = new Pojo2ExternalEntryConverter(true);
        try {
            pojoConverter.setMappingDirectoryLocations(new String[] {GS_MAPPING});
        } catch (FileNotFoundException e) {
            // A missing mapping folder is ignored.
        } catch (Throwable e) {
            if (ConverterTracer.getLogger().isLoggable(Level.WARNING)) {
                ConverterTracer.getLogger().log(
                        Level.WARNING,
                        "Failed to parse *.gs.xml files from folder '" + GS_MAPPING
                                + "' for more information set logger '"
                                + ConverterTracer.getLogger().getName() + "' level to FINE.");
            }
            if (ConverterTracer.getLogger().isLoggable(Level.FINE)) {
                ConverterTracer.getLogger().log(Level.FINE,
                        "Failed to parse *.gs.xml files from folder '" + GS_MAPPING + "': ", e);
            }
        }
        return pojoConverter;
    }

    /**
     * Pure cache lookup that never builds anything; it returns null on a miss even when the class
     * could be loaded.
     */
    public ITypeDesc getExisting(String className) {
        return _typeMap.get(className);
    }
    
    /**
     * After removal, the next getTypeDescriptor for this name rebuilds the descriptor and caches
     * it again.
     */
    public void remove(String className) {
    	_typeMap.remove(className);
    }

    public void clear() {
    	_typeMap.clear();
    }
    
    /**
     * Affects only POJO descriptors built after this call; descriptors already in the cache keep
     * their old mapping.
     */
    public void setMappingDirectoryLocations(String[] mappingDirectoryLocations)
            throws IOException {
        _pojoConverter.setMappingDirectoryLocations(mappingDirectoryLocations);
    }

    /**
     * A cached descriptor is reused only if hasEnoughInfo(entry) accepts it. Otherwise
     * createTypeDescriptor runs and a non-null result replaces the cached one. A null result
     * leaves the cache as it was.
     */
    public ITypeDesc getTypeDescriptor(String className,
                                       String codebase,
                                       Object entry,
                                       IInternalRemoteJSpaceAdmin space) {
        if (className == null)
            return null;

        ITypeDesc typeInfo = _typeMap.get(className);
        if (typeInfo != null && typeInfo.hasEnoughInfo(entry))
            return typeInfo;

        // Create & insert the type descriptor for this class
        ITypeDesc res = createTypeDescriptor(className, codebase, entry, space);
        if (res != null)
            _typeMap.put(className, res);
        return res;
    }

    public ITypeDesc getTypeDescriptor(IEntryPacket packet) {
        String className = packet.getClassName();
        // For a packet, the cache wins outright; no sufficiency check is made here.
        ITypeDesc desc = _typeMap.get(className);
        if (desc == null) {
            desc = packet.getTypeDescriptor();
            if (desc != null) {
                // When the class is loadable locally, the packet's descriptor is discarded in
                // favour of one rebuilt from the class. updateTypeDescriptor then pushes that
                // rebuilt descriptor back into the packet so the packet and the cache agree.
                Class<?> realClass = ReflectionUtil.getRealClass(className, null, null);
                if (realClass != null) {
                    /**
                     * if we have a real class and an enough type descriptor, make sure it's with
                     * the indexes and all the properties we found last time.
                     */
                    desc = buildTypeTableEntry(null, className, null);
                    packet.updateTypeDescriptor(desc, true, true);
                }
                // putIfAbsent keeps whichever descriptor another thread stored first, but this
                // call still returns its own local desc.
                _typeMap.putIfAbsent(className, desc);
            }
        }

        return desc;
    }

    public ITypeDesc buildTypeTableEntry(Object obj, String className, String codeBase) {
        synchronized (_lock) {
            // Resolution uses the object as well as the name and codebase, so an ExternalEntry
            // whose class is absent is still handled below.
            Class<?> realClass = ReflectionUtil.getRealClass(className, codeBase, obj);
            if (realClass == null) {
                // The class is not found:
                if (obj instanceof ExternalEntry) {
                    ExternalEntry ee = (ExternalEntry) obj;
                    return createExternalEntryTypeDescriptor(ee, codeBase);
                }
                // TODO - handle PBS BBS
                return null;
            }

            // Entry is checked before the POJO path, so any class implementing Entry never reaches
            // the mapping converter; obj may be null here and still passes the cast.
            if (Entry.class.isAssignableFrom(realClass))
                return createEntryTypeDescriptor((Entry) obj, className, codeBase, realClass);

            return createPojoTypeDescriptor(className, codeBase, realClass);
        }
    }

    /**
     * Create a type descriptor for the specified object.
     */
    public ITypeDesc createTypeDescriptor(String className,
                                          String codebase,
                                          Object entry,
                                          IInternalRemoteJSpaceAdmin space) {
        // Only the caller caches the result; this method itself never writes to the cache, and
        // neither does buildTypeTableEntry.
        if (className == null)
            return null;

        // Check if we have the type info immediately
        ITypeDesc typeInfo = _typeMap.get(className);
        if (typeInfo != null && typeInfo.hasEnoughInfo(entry))
            return typeInfo;

        // In any case, if we have been supplied a packet with type information
        // we may use it.
        if (entry instanceof IEntryPacket) {
            // A descriptor carried by a packet is returned as is. Without one, entry becomes null
            // so the rest of the method follows the name-only path, as if no object had been
            // given.
            IEntryPacket packet = (IEntryPacket) entry;
            typeInfo = packet.getTypeDescriptor();
            if (typeInfo != null)
                return typeInfo;
            else
                // no type-descriptor within the packet - use the class:
                entry = null;
        }

        // Check if we can use the existing (if any) info from the
        // client-side cache.
        if (typeInfo != null && !typeInfo.hasEnoughInfo(entry)) {
            // Perform a partial match on the class name if an object has
            // been supplied:
            final Class<?> realClass = ReflectionUtil.getRealClass(className, codebase, entry);
            // This branch runs only when the cached descriptor was insufficient and entry was not
            // a packet, because a packet without a descriptor leaves typeInfo null.
            final boolean isRealType = realClass != null
                    && !ExternalEntry.class.isAssignableFrom(realClass);
            if (isRealType) {
                // We have real type - we need full information:
                return buildTypeTableEntry(null, className, codebase);
            }

            // For unloadable classes or ExternalEntry types, the cached descriptor is marked
            // sufficient in place, so later lookups of this name return it directly.
            typeInfo.setEnoughInfo();
            return typeInfo;
        }

        // At this point typeInfo is either non-existing or is non-sufficient:

        if (entry == null) {
            // Perform a full match on the class name even though no object
            // has been supplied:
            final Class<?> realClass = ReflectionUtil.getRealClass(className, codebase, null, true);
            // Here the match uses the name and codebase only, with the extra flag set to true,
            // because there is no object to inspect.
            final boolean isRealType = realClass != null
                    && !ExternalEntry.class.isAssignableFrom(realClass);

            // Try to get type descriptor from server
            if (!isRealType) {
                // The remote space comes from the proxy itself and is passed as the admin; the
                // caller's space is only tried as a fallback.
                final IInternalRemoteJSpaceAdmin remoteAdmin = (IInternalRemoteJSpaceAdmin) _spaceProxy.getDirectProxy().getRemoteJSpace();
                typeInfo = getTypeDescriptorFromServer(space, remoteAdmin, className);
            }

            // A locally loadable class whose available descriptor is still insufficient is rebuilt
            // from the class, so that it gets a real introspector.
            final boolean shouldAddRealIntrospector = isRealType && typeInfo != null && !typeInfo.hasEnoughInfo(null);
            // An InactiveTypeDesc returned by the server is never handed back; the code falls
            // through and builds from the class instead.
            if (typeInfo != null && !(typeInfo instanceof InactiveTypeDesc)
                    && !shouldAddRealIntrospector)
                return typeInfo;

            return buildTypeTableEntry(null, className, codebase);
        }

        // If an object has been supplied extract type information from it:
        // Perform hard matching:
        final Class<?> realClass = ReflectionUtil.getRealClass(className, codebase, entry, true);
        // Same decision as the name-only path, but now the supplied object takes part in class
        // resolution and in the sufficiency check.
        final boolean isRealType = realClass != null
                && !ExternalEntry.class.isAssignableFrom(realClass);

        // Try to get type descriptor from server
        if (!isRealType) {
            final IInternalRemoteJSpaceAdmin remoteAdmin = (IInternalRemoteJSpaceAdmin) _spaceProxy.getDirectProxy().getRemoteJSpace();
            typeInfo = getTypeDescriptorFromServer(space, remoteAdmin, className);
        }

        final boolean shouldAddRealIntrospector = isRealType && typeInfo != null && !typeInfo.hasEnoughInfo(entry);
        if (typeInfo != null && !(typeInfo instanceof InactiveTypeDesc)
                && !shouldAddRealIntrospector)
            return typeInfo;

        // We couldn't load the class at the client - maybe its an
        // ExternalEntry:
        if (entry instanceof ExternalEntry) {
            // An ExternalEntry with no class name yields null. One whose class cannot be loaded is
            // described from its own field arrays. A loadable one falls through to
            // buildTypeTableEntry.
            final ExternalEntry externalEntry = (ExternalEntry) entry;
            if (externalEntry.m_ClassName == null) {
                //TODO - handle PBS BBS
                return null;
            } else if (!isRealType)
                return createExternalEntryTypeDescriptor((ExternalEntry) entry, codebase);
        }

        return buildTypeTableEntry(entry, className, codebase);
    }

    /**
     * When the caller passes a space, the proxy's admin is asked first, then the caller's space
     * only if it is a different object. Without a space, only the admin is asked. Every
     * RemoteException is swallowed, and the method returns null.
     */
    private static ITypeDesc getTypeDescriptorFromServer(IInternalRemoteJSpaceAdmin space,
            IInternalRemoteJSpaceAdmin admin,
            String className) {
        if (space != null) {
			try {
				return admin.getClassDescriptor(className);
			} catch (RemoteException e) {
				if (space != admin) {
					try {
						return space.getClassDescriptor(className);
					} catch (RemoteException e1) {
					}
				}
				return null;
			}
		}
		if (admin != null) {
			try {
				return admin.getClassDescriptor(className);
			} catch (RemoteException e) {
			}
		}
		return null;
    }

    /**
     * Builds a PBS descriptor from parallel arrays that must all have the length of fieldsNames;
     * the cache is not consulted or updated.
     */
    public static ITypeDesc createPbsTypeDescriptor(String className,
            String codeBase,
            String[] superClassesNames,
            String[] fieldsNames,
            String[] fieldsTypes,
            boolean[] fieldsIndexes,
            String uidFieldName,
            boolean isAutoGen,
            String routingFieldName,
            FifoSupport fifoMode,
            boolean isReplicable) {
        int identifierPropertyId = -1;
        int routingFieldIndex = -1;
        IPropertyInfo[] properties = new IPropertyInfo[fieldsNames.length];

        for (int i = 0; i < properties.length; i++) {
            // Every PBS property is treated as comparable, and primitiveness is judged from the
            // type name by PbsTypeInfo.
            boolean isPrimitive = PbsTypeInfo.isPrimitive(fieldsTypes[i]);
            boolean isComparable = true;
            // The identifier position is overwritten on each name match, so a duplicated uid name
            // ends on its last occurrence, while routing keeps its first. Example: names [id,
            // name] with uid "id" and no routing give identifier 0 and routing -1.
            if (fieldsNames[i].equals(uidFieldName)) {
                properties[i] = new IdentifierInfo(fieldsNames[i], fieldsTypes[i], fieldsIndexes[i], isPrimitive, isComparable, isAutoGen);
                identifierPropertyId = i;
            } else {
                properties[i] = new PropertyInfo(fieldsNames[i], fieldsTypes[i], fieldsIndexes[i], isPrimitive, isComparable);
            }
            if (routingFieldIndex == -1 && fieldsNames[i].equals(routingFieldName))
                routingFieldIndex = i;
        }

        final int defaultPropertyId = -1;
        // The introspector is bound to ExternalEntry itself rather than to any concrete class.
        final ITypeIntrospector<?> introspector = new ExternalEntryIntrospector(ExternalEntry.class, properties);

        return new TypeDesc(className,
                codeBase,
                superClassesNames,
                properties,
                identifierPropertyId,
                defaultPropertyId,
                routingFieldIndex,
                fifoMode,
                isReplicable,
                ObjectType.PBS_ENTRY,
                0,
                introspector);


    }

    ///////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////HELPER METHODS FOR CREATE TYPE DESCRIPTOR
    ///////////////////////////////////////////////////////////////////////////////////////////
    private ITypeDesc createEntryTypeDescriptor(Entry obj, String className, String codeBase,
            Class<?> realClass) {

        // Get the declared fields
        List<IField> fieldsList = ReflectionUtil.getCanonicalSortedFields(realClass);
        // Properties follow the canonical sorted field order, and index flags and the default
        // property id refer to positions in that order.
        IField[] fields = new IField[fieldsList.size()];
        fieldsList.toArray(fields);

        final int length = fields.length;
        final String[] fieldsNames = new String[length];
        final String[] fieldsTypes = new String[length];
        final boolean[] fieldsIndexes = new boolean[length];

        for (int i = 0; i < length; i++) {
            fieldsNames[i] = fields[i].getName();
            fieldsTypes[i] = fields[i].getType().getName();
        }

        // Fills fieldsIndexes in place and returns the position of the first declared index, which
        // becomes the default property, or -1 when the indexes are implicit.
        int defaultPropertyId = getEntryTypeIndices(realClass, obj, fieldsNames, fieldsTypes, fieldsIndexes);

        IPropertyInfo[] properties = new IPropertyInfo[fieldsNames.length];
        for (int i = 0; i < properties.length; i++) {
            properties[i] = new PropertyInfo(fieldsNames[i], fieldsTypes[i], fieldsIndexes[i], isPrimitive(fields[i].getType()), Comparable.class.isAssignableFrom(fields[i].getType()));
        }

        // Collect the names of the class and all its super classes
        ArrayList<String> sclasses = new ArrayList<String>();
        // The chain starts with the class itself and ends with Object; for B extends A it gives
        // [B, A, java.lang.Object].
        for (Class<?> c = realClass; c != null; c = c.getSuperclass())
            sclasses.add(c.getName());
        String[] superClasses = sclasses.toArray(new String[sclasses.size()]);

        ObjectType type = null;
        boolean isMetaData = IMetaDataEntry.class.isAssignableFrom(realClass);
        boolean isExternalizable = Externalizable.class.isAssignableFrom(realClass);
        boolean isExtenalEntry = ExternalEntry.class.isAssignableFrom(realClass);
        boolean replicable = IReplicatable.class.isAssignableFrom(realClass);
        FifoSupport fifoMode = FifoSupport.OFF;
        // Externalizable takes precedence over every other interface; metadata entries and plain
        // entries both map to ENTRY.
        if (isExternalizable) {
            type = ObjectType.EXTERNALIZABLE;
        } else if (isMetaData) {
            type = ObjectType.ENTRY;
        } else if (isExtenalEntry) {
            type = ObjectType.EXTERNAL_ENTRY;
        } else {
            type = ObjectType.ENTRY;
        }

        String routingFieldName = null;
        if (obj instanceof IMetaDataEntry) {
            // A metadata entry gets OPERATION fifo if the entry, the proxy or the proxy's read
            // modifiers ask for fifo; otherwise it gets OFF.
            boolean isFifo = ((IMetaDataEntry) obj).isFifo() || _spaceProxy.isFifo() || ReadModifiers.isFifo(_spaceProxy.getReadModifiers());
            fifoMode = isFifo ? FifoSupport.OPERATION : FifoSupport.OFF;
        } else if (obj instanceof ExternalEntry) {
            // For an ExternalEntry instance, fifo, replication and routing come from the instance,
            // and the replication flag overrides the interface check made above.
            fifoMode = FifoHelper.fromOld(((ExternalEntry) obj).isFifo());
            replicable = ((ExternalEntry) obj).isReplicatable();
            routingFieldName = ((ExternalEntry) obj).getRoutingFieldName();
        }

        // Create type table entry:
        final ITypeIntrospector<?> introspector;
        if (isExtenalEntry) {
            // The introspector uses the concrete class of the supplied object, or null when no
            // object was supplied.
            final Class<? extends ExternalEntry> implClass = obj != null ? ((ExternalEntry) obj).getClass() : null;
            introspector = new ExternalEntryIntrospector(implClass, properties);
        } else {
            try {
                if (isMetaData) {
                    introspector = new MetadataEntryIntrospector(realClass, _spaceProxy.isOptimisticLockingEnabled());
                } else {
                    introspector = new EntryIntrospector(realClass, _spaceProxy.isOptimisticLockingEnabled());
                }
            } catch (NoSuchMethodException e) {
                // Introspector construction needs a particular method on the class; if that method
                // is missing, the failure is rethrown unchecked as ConversionException.
                throw new ConversionException(e);
            }
        }


        final int identifierPropertyId = -1;
        // routingFieldName is set only for ExternalEntry instances, so other entries always get
        // routing position -1.
        final int routingPropertyId = calcRoutingFieldIndex(properties, routingFieldName);

        return new TypeDesc(className, codeBase, superClasses, properties, -1,
                defaultPropertyId, routingPropertyId, fifoMode,
                replicable, type, _serializationType, introspector);
    }

    private ITypeDesc createPojoTypeDescriptor(String className, String codeBase,
            Class<?> realClass) {
        // Names, index set, primary key, routing position, fifo and replication for the POJO all
        // come from the converter description.
        final PojoInfo pojoDesc = _pojoConverter.getPOJODescription(realClass, className);

        final boolean isExternalizable = Externalizable.class.isAssignableFrom(realClass);
        final ObjectType type = isExternalizable ? ObjectType.EXTERNALIZABLE : ObjectType.POJO;

        List<String> fieldNames = pojoDesc.getFieldNames();

        IPropertyInfo[] properties = new IPropertyInfo[fieldNames.size()];
        int identifierPropertyId = -1;
        for (int i = 0; i < fieldNames.size(); i++) {
            String propertyName = fieldNames.get(i);
            PropertyDescriptor property = pojoDesc.getProperty(i);
            // A field named in the description but lacking a property on the class fails the whole
            // build.
            if (property == null)
                throw new IllegalArgumentException("POJO class " + className + " does not contains property "
                        + propertyName + " as described in the companion gs.xml file");
            Class<?> propertyType = property.getPropertyType();
            boolean isIndex = pojoDesc.getFieldIndexs().contains(propertyName);
            boolean isComparable = Comparable.class.isAssignableFrom(propertyType);
            if (propertyName.equals(pojoDesc.getPkFieldName())) {
                properties[i] = new IdentifierInfo(propertyName, propertyType.getName(), isIndex, isPrimitive(propertyType), isComparable, pojoDesc.isPkFieldAutoGenerate());
                identifierPropertyId = i;
            } else {
                properties[i] = new PropertyInfo(propertyName, propertyType.getName(), isIndex, isPrimitive(propertyType), isComparable);
            }
        }

        final ITypeIntrospector introspector;
        try {
            //if a custom introspector defined for this type of pojo - use it otherwise use default pojo introspector
            SpaceClassHelper annotation = realClass.getAnnotation(SpaceClassHelper.class);
            if (annotation != null) {
                introspector = (ITypeIntrospector) annotation.introspector().newInstance();
            } else {
                introspector = new PojoIntrospector(pojoDesc);
            }
        } catch (Exception e) {
            throw new ConversionException(e);
        }
        final int defaultPropertyId = -1;
        // The descriptor takes its name from the POJO description rather than from the requested
        // className.
        return new TypeDesc(pojoDesc.getName(), codeBase, pojoDesc.getFullSuperClasses(), properties, identifierPropertyId,
                defaultPropertyId, pojoDesc.getRoutingFieldIndex(), pojoDesc.getFifoSupport(), pojoDesc.isReplicatable(), type, _serializationType, introspector);
    }

    private ITypeDesc createExternalEntryTypeDescriptor(ExternalEntry externalEntry, String codeBase) {
        if (externalEntry.getClassName() == null)
            throw new RuntimeException("ExternalEntry problem, Class Name is NULL.");

        String[] fieldsNames = externalEntry.getFieldsNames();
        String[] fieldsTypes = externalEntry.getFieldsTypes();

        // Taken together, these checks reject every entry whose field types are null. With names
        // [a, b] and no types, the types become [null, null] and the next check throws. With no
        // names and no types, both arrays end up empty and the later getFieldsTypes check throws.
        if (fieldsNames == null || fieldsTypes == null) {
            fieldsNames = fieldsNames == null ? new String[0] : fieldsNames;
            fieldsTypes = fieldsTypes == null ? new String[fieldsNames.length] : fieldsTypes;
            if (fieldsTypes.length > 0 && fieldsTypes[0] == null) {
                throw new RuntimeException("Internal exception: supplied type information is insufficient. Dump info:\n\t class-name: " + externalEntry.getClassName() +
                        "\n\t field-names: " + Arrays.toString(fieldsNames) +
                        "\n\t field-types: " + Arrays.toString(fieldsTypes) +
                        "\n\t ref: GS-2273\n");
            }
        }

        // Example: no names with types [x] become names [] against one type and fail here.
        if (fieldsNames.length != fieldsTypes.length) {
            throw new RuntimeException("ExternalEntry : " + externalEntry.getClassName()
                    + " field types and field names size mismatch:"
                    + "\nfieldsTypes=" + Arrays.toString(fieldsTypes)
                    + " fieldsNames=" + Arrays.toString(fieldsNames));
        }

        if (externalEntry.getFieldsTypes() == null)
            throw new IllegalArgumentException("Insufficient field-type information in ExternalEntry for class: " + externalEntry.getClassName()
                    + ";\nTo appropriately introduce the ExternalEntry, construct it with it's field-types"
                    + " or use the ExternalEntry.setFieldsTypes(String[]) method.");

        // Index flags are indexed in parallel with fieldsNames, so their length must match it.
        boolean[] indices = getExternalEntryIndices(externalEntry);

        String[] superClasses = externalEntry.getSuperClassesNames();
        // Makes sure the chain starts with the class and ends with Object. Class C with supers [B]
        // becomes [C, B, java.lang.Object], while [C, B, java.lang.Object] is kept as given.
        if (superClasses == null || superClasses.length == 0) {
            // No super classes information is available ->
            // construct the default chain: clazz -> Object.
            superClasses = new String[2];
            superClasses[0] = externalEntry.getClassName();
            superClasses[1] = Object.class.getName();
        } else {
            // Super classes are supplied - it may or may not include
            // the clazz and Object. If not - add explicitly.
            int length = superClasses.length;
            boolean addClassName = false;
            boolean addObject = false;
            if (!superClasses[0].equals(externalEntry.getClassName())) {
                addClassName = true;
                ++length;
            }
            if (!superClasses[superClasses.length - 1].equals(Object.class.getName())) {
                addObject = true;
                ++length;
            }
            String[] temp = new String[length];
            if (addClassName)
                temp[0] = externalEntry.getClassName();
            System.arraycopy(superClasses, 0, temp, addClassName ? 1 : 0, superClasses.length);
            if (addObject)
                temp[temp.length - 1] = Object.class.getName();
            superClasses = temp;
        }

        // Without explicit primitive flags, every field counts as non-primitive; every field is
        // always treated as comparable.
        boolean[] primitiveFields = externalEntry.getPrimitiveFields();
        if (primitiveFields == null) {
            primitiveFields = new boolean[externalEntry.getFieldsNames().length];
            Arrays.fill(primitiveFields, false);
        }
        boolean[] comparableFields = new boolean[externalEntry.getFieldsNames().length];
        Arrays.fill(comparableFields, true);

        final IPropertyInfo[] properties = new IPropertyInfo[fieldsNames.length];
        for (int i = 0; i < properties.length; i++) {
            properties[i] = new PropertyInfo(fieldsNames[i], fieldsTypes[i], indices[i], primitiveFields[i], comparableFields[i]);
        }
        // Fifo here is only OPERATION or OFF, taken from the entry's own flag.
        final FifoSupport fifoMode = externalEntry.isFifo() ? FifoSupport.OPERATION : FifoSupport.OFF;
        final int identifierPropertyId = -1;
        final int defaultPropertyId = -1;
        final int routingPropertyId = calcRoutingFieldIndex(properties, externalEntry.getRoutingFieldName());
        final ITypeIntrospector<ExternalEntry> introspector = new ExternalEntryIntrospector(externalEntry.getClass(), properties);
        return new TypeDesc(externalEntry.getClassName(), codeBase, superClasses, properties, -1,
                -1, routingPropertyId, fifoMode, externalEntry.isReplicatable(), ObjectType.EXTERNAL_ENTRY, _serializationType, introspector);
    }

    /**
     * Looks up a public no-argument __getSpaceIndexedFields, which may be inherited. Each name it
     * returns marks the matching field, and names with no matching field are logged and skipped.
     */
    private int getEntryTypeIndices(Class<?> realClass, Entry entry, String[] fieldsNames, String[] fieldTypes, boolean[] indices) {
        int firstIndexId = -1;
        try {
            final Method method = realClass.getMethod("__getSpaceIndexedFields");
            String[] indicators = extractMetadataIndicators(realClass, entry, method);
            if (indicators != null) {
                for (int i = 0; i < indicators.length; ++i) {
                    int pos = getPosition(fieldsNames, indicators[i]);
                    if (pos != -1) {
                        indices[pos] = true;
                        if (firstIndexId == -1) firstIndexId = pos;
                    } else {
                        _logger.log(Level.SEVERE, "Field: " + indicators[i] +
                                " is not found or not usuable in class: " + realClass.getName() +
                                " although it is returned by __getSpaceIndexedFields()");
                    }
                }
            }
        } catch (NoSuchMethodException e) {
            // Without the method, implicit indexing applies and the returned default property
            // stays -1.
            initImplicitIndexes(_implicitNumOfIndexes,
                    fieldsNames, fieldTypes, indices);
        } catch (InvocationTargetException e) {
            throw new ConversionException(e);
        } catch (IllegalAccessException e) {
            throw new ConversionException(e);
        }
        return firstIndexId;
    }

    /**
     * Explicit indicators are returned as they are. Otherwise only the routing field is indexed,
     * or the primary key when there is no routing field, and only the first name match counts.
     * When neither is set, implicit indexing applies.
     */
    private boolean[] getExternalEntryIndices(ExternalEntry externalEntry) {
        boolean[] indexIndicators = externalEntry.getIndexIndicators();
        if (indexIndicators != null)
            return indexIndicators;
        //from here down we are constructing the external entry
        String[] fieldsNames = externalEntry.getFieldsNames();
        indexIndicators = new boolean[fieldsNames.length];
        String field = externalEntry.getRoutingFieldName() == null ? externalEntry.getPrimaryKeyName() : externalEntry.getRoutingFieldName();
        if (field != null) {
            for (int i = 0; i < fieldsNames.length; i++) {
                if (fieldsNames[i].equals(field)) {
                    indexIndicators[i] = true;
                    break;
                }
            }
        } else {
            initImplicitIndexes(_implicitNumOfIndexes, fieldsNames,
                    externalEntry.getFieldsTypes(), indexIndicators);
        }
        return indexIndicators;
    }

    private String[] extractMetadataIndicators(Class<?> realClass, Entry entry,
            Method method)
            throws IllegalAccessException, InvocationTargetException {
        // A static method is invoked without an instance. An instance method needs an entry:
        // without one the build fails, and with one a warning is logged and the method is invoked
        // on that entry.
        if (Modifier.isStatic(method.getModifiers()))
            return (String[]) (String[]) method.invoke(null);
        else {
            if (entry == null)
                throw new ConversionException("Entry Class: " + realClass.getName()
                        + " contains a Non-Static, overloaded __getSpaceIndexedFields() method."
                        + "\n Such method should be defined as static.");
            else {
                if (_logger.isLoggable(Level.WARNING)) {
                    _logger.log(Level.WARNING,
                            "Entry Class: " + realClass.getName()
                            + " contains a Non-Static, overloaded __getSpaceIndexedFields() method."
                            + "\n Such method should be defined as static.");
                }
                return (String[]) (String[]) method.invoke(entry);
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////  H E L P E R     M E T H O D S    //////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////
    private static boolean isFieldTypeIndexable(String fieldType) {
        // Only String, Integer and Long qualify, compared by full class name and ignoring case.
        return fieldType.equalsIgnoreCase(String.class.getName())
                || fieldType.equalsIgnoreCase(Integer.class.getName())
                || fieldType.equalsIgnoreCase(Long.class.getName());
    }

    /**
     * Only class names starting with java.lang count. Integer gives true and Object gives false;
     * int gives false because its name is just "int".
     */
    private static boolean isPrimitive(Class<?> clazz) {
        // Object and Class are not considered primitive; other java.lang
        // types are.
        if (clazz.equals(Object.class) || clazz.equals(Class.class))
            return false;
        return clazz.getName().startsWith("java.lang.");
    }

    /**
     * Returns the first property whose name matches, or -1 when the name is null or no property
     * matches.
     */
    private static int calcRoutingFieldIndex(IPropertyInfo[] properties, String routingFieldName) {
        if (routingFieldName == null)
            return -1;

        for (int i = 0; i < properties.length; i++)
            if (properties[i].getName().equals(routingFieldName))
                return i;

        return -1;
    }


    /**
     * Marks the first N fields whose types are indexable and stops. With N = 2 and types [String,
     * int, Long, Integer], fields 0 and 2 are marked.
     */
    private static void initImplicitIndexes(int numOfImplicitIndexes,
                                            String[] fieldsNames, String[] fieldsTypes, boolean[] fieldsIndexes) {
        if (numOfImplicitIndexes <= 0)
            return;
        int numOfIndexes = 0;
        for (int i = 0; i < fieldsIndexes.length; i++) {
            if (isFieldTypeIndexable(fieldsTypes[i])) {
                fieldsIndexes[i] = true;
                ++numOfIndexes;
                if (numOfIndexes == numOfImplicitIndexes)
                    return;
            }
        }
    }

    /**
     * Linear search using equals on the array element, returning the first matching position or
     * -1.
     */
    private static <T> int getPosition(T[] array, T item) {
        for (int i = 0; i < array.length; i++)
            if (array[i].equals(item))
                return i;
        return -1;
    }
}
