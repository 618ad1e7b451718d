package com.mileren.admin.ui.grid.views;

import com.mileren.admin.ui.MainUI;
import com.mileren.admin.ui.grid.Repository;
import com.mileren.admin.ui.grid.TreeWorker;
import com.mileren.admin.ui.views.utils.BasicSortableTableModel;
import com.mileren.admin.ui.views.utils.BasicWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.TreeNode;

import net.jini.core.lookup.ServiceID;

import org.mellenor.rio.core.ServiceBeanInstance;
import org.mellenor.rio.core.ServiceElement;

/**
 * This class is representing the Tabable model containing the PU instances columns
 */
public class PUInstancesTableModel
    extends BasicSortableTableModel {
    /** The column Identifier for the Tabble model */
    private final String CN_INSTANCE_IDENTIFIER = "Instance Identifier";
    /**
     * The names are placed into the array at the CI_ indexes below, so their order here does not
     * matter; the indexes decide it.
     */
    private final String CN_RUNNING_ON_HOST = "Running on Host";
    private final String CN_CONTAINING_GSC = "Containing GSC";

    /* Column Index Mapping to the column Identifier */
    public static final int CI_INSTANCE_IDENTIFIER_ID = 0;
    /**
     * Each index is chained from the one before it. initColumnNames, getCellValue and
     * compareWrappers must all use these constants, and the array size in initColumnNames must
     * equal the last index plus one, 3 here.
     */
    public static final int CI_RUNNING_ON_HOST = CI_INSTANCE_IDENTIFIER_ID + 1;
    public static final int CI_CONTAINING_GSC = CI_RUNNING_ON_HOST + 1;

    /* The column names */
    protected String[] columnNames;


    /* The MainUI instance - used to find the GSC owner name */
    private MainUI _mainUI;


    /**
     * Creates a new PU instances Tableble Model
     * @param mainUI - the MainUI instance - used to find the GSC owner name
     */
    public PUInstancesTableModel(MainUI mainUI) {
        super();
        this._mainUI = mainUI;
        // This is called from the constructor, so an override in a subclass runs before that
        // subclass's own fields are set.
        initColumnNames();
    }

    /**
     * Init the Column Names
     */
    protected void initColumnNames() {
        // Size 3 is CI_CONTAINING_GSC + 1. Adding a column needs a bigger array as well as a new
        // index.
        this.columnNames = new String[3];
        this.columnNames[CI_INSTANCE_IDENTIFIER_ID] = CN_INSTANCE_IDENTIFIER;
        this.columnNames[CI_RUNNING_ON_HOST] = CN_RUNNING_ON_HOST;
        this.columnNames[CI_CONTAINING_GSC] = CN_CONTAINING_GSC;
    }

    /**
     * Returns the cells values editable ?
     * This method always returns false.
     * @return boolean - false
     */
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    /**
     * returns the number of columns
     * @return int - the number of columns
     */
    public int getColumnCount() {
        // The count comes from the names array, so getColumnCount and getColumnName always agree.
        return this.columnNames.length;
    }

    /**
     * returns the column name in the specified column index.
     * @return String - the column name in the specified column index.
     */
    public String getColumnName(int column) {
        return this.columnNames[column];
    }

    /**
     * returns the column type
     * @return Class - the column type
     */

    public Class getColumnClass(int columnIndex) {
        // The type is taken from the value in row 0. When that value is null, null is returned
        // instead of a class. All three columns hold the wrapper's strings.
        Object obj = getValueAt(0, columnIndex);
        if (obj != null) {
            return obj.getClass();
        } else {
            return null;
        }
    }

    /**
     * Get the ServiceElement at row specified
     * @param int row - row number
     * @return ServiceElement - the ServiceElement at this row
     */
    public ServiceElement getServiceElementAt(int row) {
        // Every wrapper added in setPUInstancesServicesHolders is a PUInstanceWrapper, which the
        // cast relies on. A null wrapper gives a null result.
        PUInstanceWrapper puInstanceWrapper = (PUInstanceWrapper) this.getWrapperAt(row);
        if (puInstanceWrapper != null) {
            return puInstanceWrapper.getServiceElement();
        }

        return null;
    }

    /**
     * Get the ServiceBeanInstance at row specified
     * @param int row - row number
     * @return ServiceBeanInstance - the ServiceBeanInstance at this row
     */
    public ServiceBeanInstance getServiceBeanInstanceAt(int row) {
        PUInstanceWrapper puInstanceWrapper = (PUInstanceWrapper) this.getWrapperAt(row);
        if (puInstanceWrapper != null) {
            return puInstanceWrapper.getServiceBeanInstance();
        }

        return null;
    }

    /**
     * Compares the wrappes in the specified column
     * @param BasicWrapper wrapper1
     * @param BasicWrapper wrapper2
     * @param int colIndex
     * @param boolean ascending
     * @return int
     */

    protected int compareWrappers(BasicWrapper wrapper1, BasicWrapper wrapper2, int colIndex, boolean ascending) {
        // Both wrappers are expected to be PUInstanceWrapper instances held by this model.
        PUInstanceWrapper puInstanceWrapper1 = (PUInstanceWrapper) wrapper1;
        PUInstanceWrapper puInstanceWrapper2 = (PUInstanceWrapper) wrapper2;
        switch (colIndex) {
            case PUInstancesTableModel.CI_INSTANCE_IDENTIFIER_ID:
                String name1 = puInstanceWrapper1.getName();
                String name2 = puInstanceWrapper2.getName();
                // For descending order the operands are swapped rather than the result negated.
                // For example, "abc" against "ABD" is negative ascending and positive descending,
                // ignoring case either way.
                if (ascending) {
                    return name1.compareToIgnoreCase(name2);
                } else {
                    return name2.compareToIgnoreCase(name1);
                }
            case PUInstancesTableModel.CI_RUNNING_ON_HOST:
                String hostName1 = puInstanceWrapper1.getHostName();
                String hostName2 = puInstanceWrapper2.getHostName();
                if (ascending) {
                    return hostName1.compareToIgnoreCase(hostName2);
                } else {
                    return hostName2.compareToIgnoreCase(hostName1);
                }
            case PUInstancesTableModel.CI_CONTAINING_GSC:
                String gscOwnerName1 = puInstanceWrapper1.getGSCOwnerName();
                String gscOwnerName2 = puInstanceWrapper2.getGSCOwnerName();
                if (ascending) {
                    return gscOwnerName1.compareToIgnoreCase(gscOwnerName2);
                } else {
                    return gscOwnerName2.compareToIgnoreCase(gscOwnerName1);
                }

        }

        // An unknown column index compares as equal, so rows keep their relative order.
        return 0;
    }

    /**
     * Gets the column value
     * @param BasicWrapper wrapper
     * @param int column Index
     */

    public Object getCellValue(BasicWrapper basicWrapper, int column) {
        PUInstanceWrapper puInstanceWrapper = (PUInstanceWrapper) basicWrapper;
        switch (column) {
            case PUInstancesTableModel.CI_INSTANCE_IDENTIFIER_ID:
                return puInstanceWrapper.getName();
            case PUInstancesTableModel.CI_RUNNING_ON_HOST:
                return puInstanceWrapper.getHostName();
            case PUInstancesTableModel.CI_CONTAINING_GSC:
                return puInstanceWrapper.getGSCOwnerName();
        }

        // An unknown column index shows an empty string.
        return "";
    }

    /**
     * Sets the ServiceHolder list
     * @param List puInstancesList
     * @param TreeNode opStringNode
     */

    public void setPUInstancesServicesHolders(List<TreeWorker.ServiceHolder> puInstancesList, TreeNode opStringNode) {
        // One wrapper is built per holder, in list order. An empty list gives an empty table.
        int newRowCount = puInstancesList.size();
        List<BasicWrapper> wrappersList = new ArrayList<BasicWrapper>(newRowCount);
        for (int rowIndex = 0; rowIndex < newRowCount; rowIndex++) {
            TreeWorker.ServiceHolder serviceHolder = puInstancesList.get(rowIndex);
            // The embedded-space flag and GSC owner name are read once per row here. They reflect
            // the state at the time of this call until the list is set again.
            boolean hasEmbeddedSpace = TreeWorker.hasEmbeddedSpace(opStringNode, serviceHolder.getServiceID());
            String gscOwnerName = _mainUI.getGscOwnerName(serviceHolder.getServiceID());
            PUInstanceWrapper puInstanceWrapper = new PUInstanceWrapper(serviceHolder.getDescription(), serviceHolder.getServiceElement(),
                    serviceHolder.getServiceBeanInstance(), serviceHolder.getServiceID(), serviceHolder.getHostAddress(), gscOwnerName, hasEmbeddedSpace);
            wrappersList.add(puInstanceWrapper);
        }
        setWrappersList(wrappersList, true);
    }

    /**
     * This inner class is representing a PUInstanceWrapper used in the PUInstancesTable Table
     */

    class PUInstanceWrapper
        extends BasicWrapper {
        /* the PUInstance name */
        private String _name;
        /* the service element */
        private ServiceElement _serviceElement;
        /* ServiceBeanInstance */
        private ServiceBeanInstance _serviceBeanInstance;
        /* ServiceID */
        private ServiceID _serviceID;
        /* the Host name */
        private String _hostName;
        /* the GSC owner name */
        private String _gscOwnerName;
        /* whether or not has an embedded space */
        private boolean _hasEmbeddedSpace;

        /**
         * When the holder supplies no ServiceElement or ServiceBeanInstance, each is looked up in
         * the Repository by serviceID instead. A usable serviceID therefore matters whenever
         * either of them is null.
         */
        public PUInstanceWrapper(String name, ServiceElement serviceElement, ServiceBeanInstance serviceBeanInstance, ServiceID serviceID
                , String hostName, String gscOwnerName, boolean hasEmbeddedSpace) {
            this._name = name;
            this._serviceElement = serviceElement;
            this._serviceBeanInstance = serviceBeanInstance;
            this._serviceID = serviceID;
            this._hostName = hostName;
            this._gscOwnerName = gscOwnerName;
            this._hasEmbeddedSpace = hasEmbeddedSpace;
            if (_serviceElement == null) {
                _serviceElement = Repository.getServiceElement(serviceID);
            }
            if (_serviceBeanInstance == null) {
                _serviceBeanInstance = Repository.getServiceBeanInstance(serviceID);
            }
        }

        /**
         * Indicates whether instance contains embedded space or not
         * @return boolean - True if there is a space instance contained in the PU va the embedded space instance.
         */

        public boolean hasEmbeddedSpace() {
            return _hasEmbeddedSpace;
        }

        /**
         * returns the ServiceElement
         * @return the ServiceElement
         */
        public ServiceElement getServiceElement() {
            return _serviceElement;
        }

        /**
         * returns the ServiceBeanInstance
         * @return the ServiceBeanInstance
         */
        public ServiceBeanInstance getServiceBeanInstance() {
            return _serviceBeanInstance;
        }

        /**
         * returns the ServiceID
         * @return the ServiceID
         */
        public ServiceID getServiceID() {
            return _serviceID;
        }

        /**
         * returns the hosts name
         *
         */

        public String getHostName() {
            return _hostName;
        }

        /**
         * returns the GSC Owner name
         */
        public String getGSCOwnerName() {
            return _gscOwnerName;
        }

        /**
         * returns the name
         */
        public String getName() {
            return _name;
        }

        /**
         * returns false
         */
        public boolean compareRuntimeDetails(BasicWrapper wrapper) {
            // Always false, whatever wrapper is passed.
            return false;
        }

        /**
         * Is this equal to the Object
         * @return boolean - true,if they are equal
         */

        public boolean equals(Object object) {
            // Equality and the hash code both use only the service ID. Two wrappers for the same
            // instance are equal even when name, host or GSC differ, and the two methods must keep
            // using the same field.
            PUInstanceWrapper puInstanceWrapper = (PUInstanceWrapper) object;
            return _serviceID.equals(puInstanceWrapper.getServiceID());
        }

        /**
         * getHashCode
         */
        public int hashCode() {
            return _serviceID.hashCode();
        }
    }
}
