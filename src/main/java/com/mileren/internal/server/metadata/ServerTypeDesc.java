/*
 * Keeps a server's record of one type: the type descriptor it wraps, its numeration, an inactive
 * flag, FIFO flags and its place in the inheritance tree. Most ITypeDesc queries pass straight to
 * the wrapped descriptor, while the name, numeration, inactive and FIFO values come from this
 * object's own fields. Instances come from an entry packet, from the inactive-placeholder factory,
 * or from conversion of older TypeTableEntry forms. The live super/sub-class lists and tree node
 * are set by callers through setters. Serialization writes a version byte and then the numeration
 * arrays and names, but not those lists.
 */
package com.mileren.internal.server.metadata;

import com.mileren.annotation.pojo.FifoSupport;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.internal.io.IOUtils;
import com.mileren.internal.metadata.IIdentifierInfo;
import com.mileren.internal.metadata.IPropertyInfo;
import com.mileren.internal.metadata.ITypeDesc;
import com.mileren.internal.metadata.ITypeIntrospector;
import com.mileren.internal.metadata.ObjectType;
import com.mileren.internal.metadata.TypeDesc;
import com.mileren.internal.reflection.ReflectionUtil;
import com.mileren.internal.transport.IEntryPacket;
import com.mileren.internal.transport.ITemplatePacket;
import com.mileren.serialization.IllegalSerializationVersionException;
import com.torvelio.core.TypeTreeNode;
import com.torvelio.core.client.ExternalEntry;
import com.torvelio.core.server.InactiveTypeDescriptor;
import com.torvelio.core.server.TypeTableEntry;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.jini.core.entry.UnusableEntryException;
import net.jini.space.InternalSpaceException;

/**
 * Holds type information on the server, along with its inheritance hierarchy and
 * fifo/inactive/replicatable indicators.
 *
 */
public class ServerTypeDesc
        implements IServerTypeDesc {
    private static final long serialVersionUID = 1L;
    /**
     * Written first by writeExternal; readExternal accepts only version 1 and rejects any other
     * byte.
     */
    private static final byte MilerenVersionID = 1;

    /**
     * Only used at FINE level, by the entry-packet constructor and by dump.
     */
    private static final Logger _logger = Logger.getLogger("com.mileren.core.types");

    // if the type is inactive, this will hold an InactiveTypeDesc,
    // otherwise an ITypeDesc
    private ITypeDesc _descriptor;
    /**
     * Kept apart from _descriptor because an inactive placeholder has a class name but no
     * descriptor until buildInactiveDescriptorIfNeeded runs.
     */
    private String _className;
    /**
     * When true, retreiveBasicTypeInfo returns null, and buildInactiveDescriptorIfNeeded will
     * replace _descriptor.
     */
    private boolean _inactive;
    private int _classNumeration;

    /**
     * Neither this nor the two entry lists below is written by writeExternalV1, so after
     * readExternal they stay null until the setters are called.
     */
    private transient TypeTreeNode _treeNode;
    /**
     * Live links to supertype descriptors; the order of this list is the order of names in the
     * InactiveTypeDesc built from it.
     */
    private transient List<IServerTypeDesc> _superClassesEntries;
    /**
     * Numbers of the supertypes, which is the form of the hierarchy that is serialized.
     */
    private int[] _superClassesEnumeration;

    private transient List<IServerTypeDesc> _subClassesEntries;
    private int[] _subClassesEnumeration;

    /**
     * Persisted with the enumeration arrays, and printed by dump.
     */
    private String[] _subClassesNames;
    /**
     * Read by isFifoSupported from this field rather than from the descriptor, so setFifoSupported
     * can change it without touching _descriptor.
     */
    private boolean _fifoSupported;
    private boolean _fifoFinalized;

    // Externalizable
    public ServerTypeDesc() {
    }

    /**
     * Wraps the packet's descriptor. If that descriptor is itself a ServerTypeDesc, its inner
     * descriptor and flags are copied, so wrappers do not nest. The inheritance lists and arrays
     * are left null here.
     */
    public ServerTypeDesc(IEntryPacket entryPacket, int numeration) {
        this._classNumeration = numeration;
        ITypeDesc desc = entryPacket.getTypeDescriptor();
        // Copying inactive and both FIFO flags keeps the other server entry's state; the else
        // branch only has the descriptor's own FIFO setting to go on.
        if (desc instanceof ServerTypeDesc) {
            ServerTypeDesc other = (ServerTypeDesc) desc;
            this._descriptor = other.getDescriptor();
            this._inactive = other._inactive;
            this._fifoSupported = other._fifoSupported;
            this._fifoFinalized = other._fifoFinalized;
        } else {
            this._descriptor = desc;
            // Set fifo property based on current type descriptor:
            this._fifoSupported = desc.isFifoSupported();
        }

        // Taken from the unwrapped descriptor, so a null descriptor leaves the class name null as
        // well.
        this._className = _descriptor != null ? _descriptor.getClassName() : null;

        // The guard avoids building the message and dumping when FINE is off.
        if (_logger.isLoggable(Level.FINE)) {
            _logger.log(Level.FINE,
                    "Creating TypeTableEntry from EntryPacket" +
                            " numeration: " + numeration +
                            ", className: " + entryPacket.getClassName() +
                            ", inactive: " + _inactive);
            dump(_logger);
        }
    }

    /**
     * Builds a placeholder for an inactive type with no descriptor, but empty lists and arrays, so
     * hierarchy code finds nothing instead of null. Delegating getters need a descriptor first,
     * from buildInactiveDescriptorIfNeeded or setDescriptor.
     */
    public static ServerTypeDesc createInactiveDescriptor(int numeration, String className) {
        ServerTypeDesc typeDesc = new ServerTypeDesc();

        typeDesc._classNumeration = numeration;
        typeDesc._className = className;
        typeDesc._inactive = true;
        typeDesc._superClassesEntries = new ArrayList<IServerTypeDesc>();
        typeDesc._superClassesEnumeration = new int[0];
        typeDesc._subClassesEntries = new ArrayList<IServerTypeDesc>();
        typeDesc._subClassesEnumeration = new int[0];
        typeDesc._subClassesNames = new String[0];

        return typeDesc;
    }

    /**
     * Converts an older server TypeTableEntry by picking a loader for the class of its inner
     * descriptor, then copying its flags, numeration and hierarchy arrays.
     */
    public static IServerTypeDesc loadOld(TypeTableEntry oldTypeDesc) {
        ServerTypeDesc typeDesc = new ServerTypeDesc();

        // An inner old server entry is converted by a recursive call, so the resulting _descriptor
        // can itself be a server descriptor.
        if (oldTypeDesc._descriptor instanceof InactiveTypeDescriptor)
            typeDesc._descriptor = InactiveTypeDesc.loadOld((InactiveTypeDescriptor) oldTypeDesc._descriptor);
        else if (oldTypeDesc._descriptor instanceof com.torvelio.core.client.TypeTableEntry)
            typeDesc._descriptor = TypeDesc.loadOld((com.torvelio.core.client.TypeTableEntry) oldTypeDesc._descriptor);
        else if (oldTypeDesc._descriptor instanceof com.torvelio.core.server.TypeTableEntry)
            typeDesc._descriptor = loadOld((TypeTableEntry) oldTypeDesc._descriptor);
        else {
            // Conversion fails outright for any other inner descriptor class instead of leaving a
            // partial object.
            throw new InternalSpaceException("Failed to load old server type descriptor: unsupported class " + oldTypeDesc._descriptor.getClass());
        }

        // Taken from the converted descriptor, so each of the three branches above must produce
        // one with a class name.
        typeDesc._className = typeDesc._descriptor.getClassName();

        typeDesc._inactive = oldTypeDesc._inactive;
        typeDesc._classNumeration = oldTypeDesc._classNumeration;

        // The arrays are assigned, not copied, so they are shared with the old entry, and the
        // transient entry lists stay null.
        typeDesc._superClassesEnumeration = oldTypeDesc._superClassesEnumeration;

        typeDesc._subClassesNames = oldTypeDesc._subClassesNames;
        typeDesc._subClassesEnumeration = oldTypeDesc._subClassesEnumeration;

        typeDesc._fifoSupported = oldTypeDesc._fifoSupported;
        typeDesc._fifoFinalized = oldTypeDesc._fifoFinalized;

        return typeDesc;
    }


    /**
     * Converts the oldest entry format. It resolves the class by name and codebase, builds a
     * sample object, then asks the proxy's type manager for a current descriptor of that type.
     * Flags and hierarchy arrays are then copied over.
     */
    public static ServerTypeDesc loadOld(com.torvelio.core.TypeTableEntry oldTypeDesc, ISpaceProxy proxy) {
        ServerTypeDesc typeDesc = new ServerTypeDesc();
        try {
            Object instance = null;
            // When the class cannot be resolved, the old field metadata is wrapped in an
            // ExternalEntry below, so a descriptor can still be produced without the class.
            Class<?> realClass = ReflectionUtil.getRealClass(oldTypeDesc.m_ClassName, oldTypeDesc.m_CodeBase, null/*classloader*/);
            if (realClass == null) {
                ExternalEntry ext = new ExternalEntry(oldTypeDesc.m_ClassName, null, oldTypeDesc.m_FieldsNames, oldTypeDesc.m_FieldsTypes);
                ext._objectFormat = oldTypeDesc._objectFormat;
                ext.m_IndexIndicators = oldTypeDesc.m_IndexedFields;
                ext.m_isFifo = oldTypeDesc.m_FifoSupported;
                ext.m_SuperClassesNames = oldTypeDesc.m_SuperClassesNames;
                ext.m_Replicatable = oldTypeDesc.m_Replicatable;
                instance = ext;
            } else {
                // Needs an accessible no-argument constructor; if it throws, the catch below wraps
                // the error.
                instance = realClass.newInstance();//create new instance for descriptor
            }
            // The type manager gets the sample object so it can derive the descriptor from the
            // real class or from the ExternalEntry metadata.
            typeDesc._descriptor = proxy.getDirectProxy().getTypeManager().getTypeDescriptor(oldTypeDesc.m_ClassName, oldTypeDesc.m_CodeBase, instance);
        } catch (Exception e) {
            // Any failure in resolving, instantiating or asking for the descriptor becomes one
            // InternalSpaceException carrying the cause.
            throw new InternalSpaceException("Failed to convert old " + com.torvelio.core.TypeTableEntry.class + " to new " + ServerTypeDesc.class, e);
        }

        // Taken from the old entry itself rather than from the new descriptor.
        typeDesc._className = oldTypeDesc.m_ClassName;

        typeDesc._inactive = oldTypeDesc.m_Inactive;
        typeDesc._classNumeration = oldTypeDesc.m_ClassNumeration;

        typeDesc._superClassesEnumeration = oldTypeDesc.m_SuperClassesEnumeration;

        typeDesc._subClassesNames = oldTypeDesc.m_SubClassesNames;
        typeDesc._subClassesEnumeration = oldTypeDesc.m_SubClassesEnumeration;

        typeDesc._fifoSupported = oldTypeDesc.m_FifoSupported;
        typeDesc._fifoFinalized = oldTypeDesc.m_FifoFinalized;

        return typeDesc;
    }

    /**
     * For inactive types only, replaces _descriptor with an InactiveTypeDesc named after this
     * class and listing the supertypes' names in list order. For example, supertype entries for A
     * then B give names ["A", "B"]. _superClassesEntries must already be set, since after
     * createInactiveDescriptor it is empty and after readExternal it is null.
     */
    public void buildInactiveDescriptorIfNeeded() {
        if (!isInactive())
            return;

        int pos = 0;
        String[] names = new String[_superClassesEntries.size()];
        for (IServerTypeDesc entry : _superClassesEntries) {
            String nextname = entry.getClassName();
            names[pos++] = nextname;
        }

        _descriptor = new InactiveTypeDesc(_className, names);
    }

    /**
     * From here on, ITypeDesc methods simply forward to _descriptor unless they read a field of
     * this object.
     */
    @Override
    public Object toObject(IEntryPacket packet) {
        return _descriptor.toObject(packet);
    }

    @Override
    public Object toObject(IEntryPacket packet, ObjectType requestType) {
        return _descriptor.toObject(packet, requestType);
    }

    @Override
    public IEntryPacket toEntryPacket(Object object, boolean ignoreAutoGeneratePK) {
        return _descriptor.toEntryPacket(object, ignoreAutoGeneratePK);
    }

    @Override
    public ITemplatePacket toTemplatePacket(Object object) {
        return _descriptor.toTemplatePacket(object);
    }

    @Override
    public String getRoutingPropertyName() {
        return _descriptor.getRoutingPropertyName();
    }

    @Override
    public IIdentifierInfo getIdentifier() {
        return _descriptor.getIdentifier();
    }

    @Override
    public int getIdentifierPropertyId() {
        return _descriptor.getIdentifierPropertyId();
    }

    @Override
    public IPropertyInfo[] getProperties() {
        return _descriptor.getProperties();
    }

    @Override
    public int getNumOfProperties() {
        return _descriptor.getNumOfProperties();
    }

    @Override
    public IPropertyInfo getProperty(int propertyID) {
        return _descriptor.getProperty(propertyID);
    }

    @Override
    public int getPropertyID(String propertyName) {
        return _descriptor.getPropertyID(propertyName);
    }

    @Override
    public IPropertyInfo getProperty(String propertyName) {
        return _descriptor.getProperty(propertyName);
    }

    @Override
    public int getNumOfIndexedProperties() {
        return _descriptor.getNumOfIndexedProperties();
    }

    @Override
    public int getIndexedPropertyID(int propertyID) {
        return _descriptor.getIndexedPropertyID(propertyID);
    }

    @Override
    public String[] getPropertiesNames() {
        return _descriptor.getPropertiesNames();
    }

    @Override
    public String[] getPropertiesTypes() {
        return _descriptor.getPropertiesTypes();
    }

    @Override
    public boolean[] getPropertiesIndexTypes() {
        return _descriptor.getPropertiesIndexTypes();
    }

    public int getChecksum() {
        return _descriptor.getChecksum();
    }

    @Override
    public ITypeIntrospector getIntrospector(ObjectType objectType) {
        return _descriptor.getIntrospector(objectType);
    }

    @Override
    public Object getRoutingFieldValue(Object target, ObjectType requestType)
            throws UnusableEntryException {
        return _descriptor.getRoutingFieldValue(target, requestType);
    }

    @Override
    public String getClassName() {
        return _className;
    }

    /**
     * Returns the wrapped descriptor, which for an inactive type can be null or an
     * InactiveTypeDesc.
     */
    public ITypeDesc getDescriptor() {
        return _descriptor;
    }

    public boolean isExtendedIndexing() {
        return _descriptor.isExtendedIndexing();
    }

    /**
     * Replaces only the descriptor; _className, the inactive flag and the FIFO flags are left as
     * they were.
     */
    public void setDescriptor(ITypeDesc descriptor) {
        _descriptor = descriptor;
    }

    /**
     * Hides the descriptor while the type is inactive, even though _descriptor may still hold the
     * previous one.
     */
    @Override
    public ITypeDesc retreiveBasicTypeInfo() {
        if (_inactive)
            return null;
        else
            return _descriptor;
    }

    /**
     * Only sets the flag; the current descriptor stays in place until activateType or
     * buildInactiveDescriptorIfNeeded changes it.
     */
    public void inactivateType() {
        _inactive = true;
    }

    /**
     * Clears the flag and takes the packet's descriptor as is. Unlike the constructor, it does not
     * unwrap a ServerTypeDesc or update _className and the FIFO flags.
     */
    public void activateType(IEntryPacket entryPacket) {
        _inactive = false; // activate type

        //override with updated type descriptor (data structures change)
        _descriptor = entryPacket.getTypeDescriptor();
    }

    @Override
    public String[] getSuperClassesNames() {
        // Comes from the descriptor, not from _superClassesEntries, so the two can differ if they
        // are set separately.
        return _descriptor.getSuperClassesNames();
    }

    @Override
    public String[] getRestrictSuperClassesNames() {
        return _descriptor.getRestrictSuperClassesNames();
    }

    @Override
    public boolean isReplicatable() {
        return _descriptor.isReplicatable();
    }

    @Override
    public String getCodeBase() {
        return _descriptor.getCodeBase();
    }

    @Override
    public int getDefaultPropertyId() {
        return _descriptor.getDefaultPropertyId();
    }

    @Override
    public ObjectType getObjectType() {
        return _descriptor.getObjectType();
    }

    /**
     * Shallow copy: the descriptor, arrays, lists and tree node are shared with the original.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }

    /**
     * Writes a short summary at FINE. An exception while building a line, such as from
     * getSuperClassesNames with no descriptor, is logged at SEVERE instead of thrown.
     */
    public void dump(Logger logger) {
        if (logger.isLoggable(Level.FINE)) {
            try {
                logger.fine("----------------------------------------------------");
                logger.fine("Class Name: " + getClassName() + " Inactive: " + _inactive);
                logger.fine("super class : " + Arrays.toString(getSuperClassesNames()));
                logger.fine("sub class : " + Arrays.toString(_subClassesNames));
                logger.fine("----------------------------------------------------");
            } catch (Exception e) {
                logger.log(Level.SEVERE, "Faild to dump type.", e);
            }
        }
    }

    public boolean isInactive() {
        return _inactive;
    }

    @Override
    public int getRoutingPropertyId() {
        return _descriptor.getRoutingPropertyId();
    }

    /**
     * Reads this object's own flag, whereas isFifoDefault and getFifoSupport below ask the
     * descriptor.
     */
    @Override
    public boolean isFifoSupported() {
        return _fifoSupported;
    }

    public void setFifoSupported(boolean fifoSupported) {
        this._fifoSupported = fifoSupported;
    }

    @Override
    public boolean isFifoDefault() {
        return _descriptor.isFifoDefault();
    }

    @Override
    public FifoSupport getFifoSupport() {
        return _descriptor.getFifoSupport();
    }

    @Override
    public void serializedValues(Object[] values) {
        _descriptor.serializedValues(values);
    }

    @Override
    public Object[] deserializaedValues(Object[] values) {
        return _descriptor.deserializaedValues(values);
    }

    public int getTokenizedFieldIndex() {
        return _descriptor.getTokenizedFieldIndex();
    }

    public void setTokenizedFieldIndex(int tokenizedFieldPosition) {
        _descriptor.setTokenizedFieldIndex(tokenizedFieldPosition);
    }

    /**
     * Returns false when there is no descriptor yet, rather than delegating.
     */
    public boolean hasEnoughInfo(Object object) {
        return (_descriptor != null && _descriptor.hasEnoughInfo(object));
    }

    /**
     * Does nothing when there is no descriptor.
     */
    public void setEnoughInfo() {
        if (_descriptor != null)
            _descriptor.setEnoughInfo();
    }

    /**
     * Kept beside _fifoSupported and copied with it in the constructor, the converters and
     * serialization; this class only stores it.
     */
    public boolean isFifoFinalized() {
        return _fifoFinalized;
    }

    public void setFifoFinalized(boolean finalized) {
        this._fifoFinalized = finalized;
    }

    @Override
    public int getClassNumeration() {
        return _classNumeration;
    }

    @Override
    public TypeTreeNode getTreeNode() {
        return _treeNode;
    }

    @Override
    public void setTreeNode(TypeTreeNode treeNode) {
        _treeNode = treeNode;
    }

    @Override
    public List<IServerTypeDesc> getSuperClassesEntries() {
        return _superClassesEntries;
    }

    @Override
    public void setSuperClassesEntries(List<IServerTypeDesc> superClassesEntries) {
        _superClassesEntries = superClassesEntries;
    }

    @Override
    public int[] getSuperClassesEnumeration() {
        return _superClassesEnumeration;
    }

    @Override
    public void setSuperClassesEnumeration(int[] superClassesEnumeration) {
        _superClassesEnumeration = superClassesEnumeration;
    }

    @Override
    public List<IServerTypeDesc> getSubClassesEntries() {
        return _subClassesEntries;
    }

    @Override
    public void setSubClassesEntries(List<IServerTypeDesc> subClassesEntries) {
        _subClassesEntries = subClassesEntries;
    }

    @Override
    public int[] getSubClassesEnumeration() {
        return _subClassesEnumeration;
    }

    @Override
    public void setSubClassesEnumeration(int[] subClassesEnumeration) {
        _subClassesEnumeration = subClassesEnumeration;
    }

    @Override
    public String[] getSubClassesNames() {
        return _subClassesNames;
    }

    @Override
    public void setSubClassesNames(String[] subClassesNames) {
        _subClassesNames = subClassesNames;
    }

    @Override
    public int getSerializationType() {
        return _descriptor.getSerializationType();
    }

    @Override
    public void readExternal(ObjectInput in)
            throws IOException, ClassNotFoundException {
        // The leading byte selects the layout; only layout 1 exists.
        final byte version = in.readByte();
        switch (version) {
            case 1:
                readExternalV1(in);
                break;
            default:
                // Unknown versions fail rather than being read with the wrong layout.
                throw new IllegalSerializationVersionException(ServerTypeDesc.class, version);
        }
    }

    @Override
    public void writeExternal(ObjectOutput out)
            throws IOException {
        out.writeByte(MilerenVersionID);
        writeExternalV1(out);
    }

    /**
     * The field order must match writeExternalV1 exactly; the tree node and entry lists are not
     * read and stay null.
     */
    private void readExternalV1(ObjectInput in)
            throws IOException, ClassNotFoundException {
        _descriptor = (ITypeDesc) in.readObject();
        _className = IOUtils.readString(in);
        _inactive = in.readBoolean();
        _classNumeration = in.readInt();
        _superClassesEnumeration = IOUtils.readIntegerArray(in);
        _subClassesNames = IOUtils.readStringArray(in);
        _subClassesEnumeration = IOUtils.readIntegerArray(in);
        _fifoSupported = in.readBoolean();
        _fifoFinalized = in.readBoolean();
    }

    private void writeExternalV1(ObjectOutput out)
            throws IOException {
        // The descriptor goes first through standard object serialization, and its class decides
        // how it is written. Then come the name, flags, numeration and hierarchy arrays through
        // IOUtils.
        out.writeObject(_descriptor);
        IOUtils.writeString(out, _className);
        out.writeBoolean(_inactive);
        out.writeInt(_classNumeration);
        IOUtils.writeIntegerArray(out, _superClassesEnumeration);
        IOUtils.writeStringArray(out, _subClassesNames);
        IOUtils.writeIntegerArray(out, _subClassesEnumeration);
        out.writeBoolean(_fifoSupported);
        out.writeBoolean(_fifoFinalized);
    }
}
