/*
 * Shows the provision monitor services found through lookup discovery in a Swing table, one row
 * per ServiceItem. Each added ServiceItem is wrapped in an Item whose constructor makes remote
 * calls once to gather the host, pid, deployments, groups and secured flag. The MonitorTableModel
 * keeps these Items in a Vector and builds the four columns from them on each getValueAt call. The
 * selection accessors map the single selected row back to its Item. Column 0 uses a renderer that
 * adds an icon for secured services, chosen by the credentials held in SecurityServicesRepository.
 */
package com.mileren.admin.ui.grid.deploy;

import com.mileren.admin.cli.Formatter;
import com.mileren.admin.security.SecurityServicesRepository;
import com.mileren.admin.ui.grid.Repository;
import com.mileren.grid.gsm.GSM;
import com.mileren.grid.security.Credentials;
import com.mileren.grid.security.DeprecatedSecuredService;
import com.mileren.internal.jvm.JVMDetails;
import com.torvelio.tools.spacebrowser.utils.IconsRepository;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import net.jini.admin.Administrable;
import net.jini.admin.JoinAdmin;
import net.jini.core.discovery.LookupLocator;
import net.jini.core.lookup.ServiceID;
import net.jini.core.lookup.ServiceItem;

import org.mellenor.rio.core.OperationalStringManager;
import org.mellenor.rio.entry.ApplianceInfo;
import org.mellenor.rio.monitor.DeployAdmin;
import org.mellenor.rio.monitor.ProvisionMonitor;

/**
 * A table for monitors found on the Discovery groups.
 */
public class GSMTable extends JTable {
    /**
     * The Vector inside this model is the only store of rows; clear and getToolTipText reach into
     * it directly rather than going through the model's methods.
     */
    private final MonitorTableModel dataModel = new MonitorTableModel();

    private static final Logger _logger = Logger.getLogger("com.mileren.admin.ui");


    /**
     * Construct a Table for rendering a set of DeployAdmin instances.
     */
    public GSMTable() {
        // The model must be set before the column calls below, because JTable creates its columns
        // from the model's four names; getColumn(0) and getColumn(1) would fail on an empty column
        // model.
        setModel(dataModel);
        setAutoResizeMode(AUTO_RESIZE_LAST_COLUMN);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JTableHeader header = getTableHeader();
        header.setReorderingAllowed(false);
        TableColumnModel cm = getColumnModel();
        cm.getColumn(0).setPreferredWidth(100);
        cm.getColumn(0).setMaxWidth(200);
        cm.getColumn(1).setPreferredWidth(200);
        cm.getColumn(1).setMaxWidth(300);
        // Only the Machine column gets the security icon renderer; the other columns keep the
        // default renderer.
        cm.getColumn(0).setCellRenderer(new SecurityIndicationTableCellRenderer());
    }

    /**
     * Add a ServiceItem to the TableModel
     *
     * @param item - to add
     */
    public void addItem(ServiceItem item) {
        dataModel.addItem(new Item(item));
    }

    /**
     * Remove all Items from the TableModel
     */
    public void clear() {
        dataModel.tableData.clear();
        dataModel.fireTableDataChanged();
    }

    @Override
    public int getSelectedRow() {
        // Returns -1 for an empty model, so every caller's -1 check also covers an empty table,
        // whatever index the selection model still holds.
        int elements = dataModel.tableData.size();
        if (elements == 0) {
            return -1;
        }
        return super.getSelectedRow();
    }

    public ProvisionMonitor getProvisionMonitor(int row) {
        // The cast assumes the row's service is a ProvisionMonitor; a row outside the Vector
        // throws from elementAt.
        return (ProvisionMonitor) ((Item) dataModel.getItem(row)).item.service;
    }

    /**
     * Selects the row holding the given monitor.
     */
    public void selectMonitor(ProvisionMonitor mon) {
        // Linear scan by equals that selects the first match only; if nothing matches, the current
        // selection is left unchanged.
        for (int i = 0; i < dataModel.getRowCount(); i++) {
            Item item = (Item) dataModel.getItem(i);
            ProvisionMonitor pm = (ProvisionMonitor) item.item.service;
            if (pm.equals(mon)) {
                setRowSelectionInterval(i, i);
                break;
            }
        }
    }

    public String getToolTipText(MouseEvent event) {
        Point p = event.getPoint();
        String value = null;
        int hitColumnIndex = columnAtPoint(p);
        int hitRowIndex = rowAtPoint(p);
        // no row under the pointer
        if (hitRowIndex == -1) {
            return null;
        }

        // The Codebase cell shows only a shortened first entry, so its tooltip lists the whole set
        // as HTML, one paragraph per non-empty entry; for the set {"lib/a.jar", ""} the result is
        // "<HTML><P>lib/a.jar</P></HTML>".
        if (hitColumnIndex == 1) {
            Item item = (Item) dataModel.tableData.elementAt(hitRowIndex);
            Set<String> codebasesSet = item.getCodebaseSet();
            if (codebasesSet == null) {
                return null;
            }
            String codebaseHTML = "<HTML>";
            int index = 0;
            for (Iterator<String> iterator = codebasesSet.iterator(); iterator.hasNext(); ) {
                String codebaseValue = iterator.next();
                if (codebaseValue.length() > 0) {
                    codebaseHTML += "<P>" + codebaseValue + "</P>";
                }
                index++;
            }
            codebaseHTML += "</HTML>";
            value = codebaseHTML;
        } else {
            // Other columns use the cell's text as the tooltip; null or Boolean values give no
            // tooltip.
            Object obj = getModel().getValueAt(hitRowIndex, hitColumnIndex);
            if (obj != null && !(obj instanceof Boolean)) {
                value = obj.toString();
            }

        }
        return value;
    }

    /**
     * Looks up the stored credentials by the selected row's ServiceID, or returns null when no row
     * is selected.
     */
    public Credentials getCredentialsOfSelectedGSM() {
        int selectedRow = getSelectedRow();
        if (selectedRow == -1) {
            return null;
        }
        ServiceID selectedServiceID = ((Item) dataModel.getItem(selectedRow)).item.serviceID;
        return SecurityServicesRepository.getInstance().getSecuredServiceCredentials(selectedServiceID);
    }

    public DeployAdmin getSelectedDeployAdmin() {
        int selectedRow = getSelectedRow();
        if (selectedRow == -1) {
            return null;
        }
        // Can be null when the Item's constructor hit a RemoteException before the admin was
        // assigned.
        return ((Item) dataModel.getItem(selectedRow)).deployAdmin;
    }

    public ServiceItem getSelectedServiceItem() {
        int selectedRow = getSelectedRow();
        if (selectedRow == -1) {
            return null;
        }

        return ((Item) dataModel.getItem(selectedRow)).item;
    }

    /**
     * Replaces the cached DeployAdmin of the selected row with one freshly fetched from the
     * service; no table event is fired, since no shown cell depends on it.
     */
    public void reloadSelectedDeployAdmin() {
        dataModel.reloadAdminAt(getSelectedRow());
    }

    public boolean isSelectedItemSecured() {
        int selectedRow = getSelectedRow();
        if (selectedRow == -1) {
            return false;
        }
        return ((Item) dataModel.getItem(selectedRow)).isSecured;
    }

    public ServiceItem getServiceItem(int row) {
        return ((Item) dataModel.getItem(row)).item;
    }

    /**
     * Keeps only the selected row: the Item is read before clear empties the model, then re-added
     * as row 0 and selected.
     */
    void trimUnSelected() {
        int row = getSelectedRow();
        Item item = (Item) dataModel.getItem(row);
        clear();
        this.dataModel.addItem(item);
        this.setRowSelectionInterval(0, 0);
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        // Every cell's renderer component gets a tooltip with the row's deployments string, for
        // example "GSM: Deployments=A*, B".
        Component c = super.prepareRenderer(renderer, row, column);
        if (c instanceof JComponent) {
            JComponent jc = (JComponent) c;
            Item item = (Item) dataModel.getItem(row);
            jc.setToolTipText("GSM: Deployments=" + item.deployments);
        }
        return c;
    }

    class MonitorTableModel extends AbstractTableModel {
        /**
         * Raw Vector of Item objects; a row number is the element's position in it.
         */
        Vector tableData = new Vector();
        final String[] columnNames = {"Machine", "Codebase", "PID", "Groups"};

        public MonitorTableModel() {
        }

        /**
         * Reloads the admin at a given row.
         *
         * @param index - row number of the table where the admin is located.
         */
        public void reloadAdminAt(int index) {
            // On a RemoteException the failure is logged and the previous DeployAdmin stays in
            // place.
            Item item = (Item) tableData.elementAt(index);
            try {
                item.deployAdmin =
                        (DeployAdmin) ((Administrable) item.item.service).getAdmin();
            } catch (RemoteException e) {
                if (_logger.isLoggable(Level.SEVERE))
                    _logger.log(Level.SEVERE, e.toString(), e);
            }
        }

        public Object getValueAt(int index, int columnIndex) {
            try {
                Item item = (Item) tableData.elementAt(index);
                switch (columnIndex) {
                    case 0:
                        // The host comes from the service's ApplianceInfo attribute; "Unknown" is
                        // shown when the service has none.
                        return item.aInfo == null ? "Unknown" : item.aInfo.hostName;
                    case 1:
                        // Shows the directory of the first codebase entry in the set's iteration
                        // order. For "lib/dl/a.jar" the text contains ".jar", the last '/' is at
                        // index 6, and "lib/dl/" is returned; an entry without ".jar" is returned
                        // whole, and a null or empty set gives "".
                        Set<String> codebaseSet = item.getCodebaseSet();
                        String codebase = "";
                        if (codebaseSet != null && codebaseSet.size() > 0) {
                            codebase = codebaseSet.iterator().next();
                            if (codebase.indexOf(".jar") != -1) {
                                int _index = codebase.lastIndexOf('/');
                                if (_index != -1) {
                                    codebase = codebase.substring(0, _index + 1);
                                }
                                return codebase;
                            }

                        }
                        return codebase;

                    case 2:
                        // A pid of -1, the default when no JVM details were found, is shown as
                        // "n/a".
                        return item.getPid() < 0 ? "n/a" : String.valueOf(item.getPid());
                    case 3:
                        return item.groups;
                }
            } catch (Exception e) {
                // Any exception, including a row outside the Vector, is logged and null is
                // returned, so the cell renders blank instead of breaking the paint.
                if (_logger.isLoggable(Level.SEVERE))
                    _logger.log(Level.SEVERE, e.toString(), e);
            }
            return null;

        }

        /**
         * Appends at the end and fires an insertion event for just the new row.
         */
        public void addItem(Object item) {
            int rowNum = tableData.size();
            tableData.insertElementAt(item, rowNum);
            fireTableRowsInserted(rowNum, rowNum);
        }

        /**
         * Fires a full data change rather than a row deletion, so listeners refresh everything.
         */
        public void removeItem(int row) {
            tableData.removeElementAt(row);
            fireTableDataChanged();
        }

        public Object getItem(int row) {
            return tableData.elementAt(row);
        }

        public int getColumnCount() {
            return columnNames.length;
        }

        public int getRowCount() {
            return tableData.size();
        }

        public String getColumnName(int column) {
            return columnNames[column];
        }

        /**
         * An overload taking only a row, not AbstractTableModel's three-argument setValueAt; it
         * replaces the whole Item and repaints that row.
         */
        public void setValueAt(Object item, int rowNum) {
            tableData.setElementAt(item, rowNum);
            fireTableRowsUpdated(rowNum, rowNum);
        }
    }

    class Item {
        ServiceItem item;
        ApplianceInfo aInfo;
        /**
         * Placeholder shown until the lookup groups have been read, and kept if the remote calls
         * fail first.
         */
        String groups = "<?>";
        DeployAdmin deployAdmin;
        String deployments;
        boolean isSecured = false;
        private Set<String> codebasesSet;
        /**
         * -1 marks an unknown pid.
         */
        private long _pid = -1;

        Item(ServiceItem item) {
            this.item = item;
            Object service = item.service;
            // The first ApplianceInfo attribute wins; aInfo stays null when there is none.
            for (int i = 0; i < item.attributeSets.length; i++) {
                if (item.attributeSets[i] instanceof ApplianceInfo) {
                    aInfo = (ApplianceInfo) item.attributeSets[i];
                    break;
                }
            }

            // JVM details are looked up before any remote admin call, so the pid is set even if
            // those calls fail.
            final JVMDetails jvmDetails = Repository.getInstance().getJVMDetails(item, true);
            if (jvmDetails != null)
                _pid = jvmDetails.getPid();

            // All remote calls share one try block, so a RemoteException at any step leaves the
            // later fields at their defaults; if getOperationalStringManagers fails, deployments
            // stays null and groups stays "<?>". The casts assume the service is Administrable and
            // DeprecatedSecuredService and its admin is both DeployAdmin and JoinAdmin; a
            // ClassCastException is not caught here.
            try {
                Object admin = ((Administrable) service).getAdmin();
                isSecured = ((DeprecatedSecuredService) service).isSecured();
                deployAdmin = (DeployAdmin) admin;
                OperationalStringManager[] mgrs = deployAdmin.getOperationalStringManagers();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < mgrs.length; i++) {
                    if (i > 0)
                        sb.append(", ");
                    // A manager that is managing its operational string gets a trailing "*"; two
                    // managers where only the first is managing give "A*, B".
                    if (mgrs[i].isManaging())
                        sb.append(mgrs[i].getOperationalString().getName() + "*");
                    else
                        sb.append(mgrs[i].getOperationalString().getName());
                }
                this.deployments = sb.toString();
                JoinAdmin jAdmin = (JoinAdmin) admin;
                String[] gps = jAdmin.getLookupGroups();
                sb.delete(0, sb.length());
                // A null groups array stands for all groups and is shown as "ALL_GROUPS"; an empty
                // array gives an empty string.
                if (gps == null)
                    groups = "ALL_GROUPS";
                else {
                    for (int i = 0; i < gps.length; i++) {
                        if (i > 0)
                            sb.append(", ");
                        sb.append(gps[i]);
                    }
                    this.groups = sb.toString();
                }

                LookupLocator[] locs = jAdmin.getLookupLocators();
                sb.delete(0, sb.length());
                for (int i = 0; i < locs.length; i++) {
                    if (i > 0)
                        sb.append(" ");
                    sb.append(locs[i].getHost());
                }
            } catch (RemoteException re) {
                if (_logger.isLoggable(Level.SEVERE))
                    _logger.log(Level.SEVERE, re.toString(), re);
            }
        }

        public long getPid() {
            return _pid;
        }

        /**
         * The set is fetched once and cached. For a GSM service a RemoteException falls back to
         * Formatter's lookup; a non-GSM service leaves the cache null, so every call tries again
         * and the caller gets null.
         */
        public Set<String> getCodebaseSet() {
            if (codebasesSet == null) {
                try {
                    if (item.service instanceof GSM)
                        codebasesSet = ((GSM) item.service).getExportCodebasesSet();
                } catch (RemoteException re) {
                    codebasesSet = Formatter.getExportCodebasesSet(item.service);
                }
            }
            return codebasesSet;
        }
    }

    class SecurityIndicationTableCellRenderer extends DefaultTableCellRenderer {

        private final ImageIcon securedGSMIcon;

        private final ImageIcon securedAuthenticatedGSMIcon;

        public SecurityIndicationTableCellRenderer() {
            // Both icons are loaded once, when the renderer is built, and reused for every cell.
            securedGSMIcon = IconsRepository.getInstance().getIcon(8);
            securedAuthenticatedGSMIcon = IconsRepository.getInstance().getIcon(12);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // The superclass call sets the text and selection colours; the icon is then set on the
            // same label.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            MonitorTableModel monitorTableModel = (MonitorTableModel) table.getModel();

            ImageIcon icon = null;

            Item item = (Item) monitorTableModel.getItem(row);

            // Rows that are not secured get a null icon, which clears any icon left on this reused
            // label by an earlier row.
            if (item != null && item.isSecured) {
                ServiceID serviceID = item.item.serviceID;
                Credentials credentials = SecurityServicesRepository.getInstance().getSecuredServiceCredentials(serviceID);

                // Without stored credentials the secured icon is used; with any credentials,
                // read-only or not, the authenticated icon is used.
                if (credentials == null) {
                    icon = securedGSMIcon;
                } else if (credentials.equals(Credentials.READ_ONLY)) {
                    icon = securedAuthenticatedGSMIcon;
                } else {
                    icon = securedAuthenticatedGSMIcon;
                }
            }

            this.setIcon(icon);

            // Returns this shared label, configured for the current cell, as
            // DefaultTableCellRenderer does.
            return this;
        }

    }
}
