/*
 * Shows one host's grid service containers, and the services deployed in them, as a tree table
 * under a gradient strip that names the host, its address and its OS. The constructor builds a
 * ServiceTreeTableModel, puts a ServiceTreeTable over it and registers one GSCMouseHandler on both
 * the panel and the table. A double click navigates to a space, opens a browser or opens a
 * container's admin UI; a right click builds a context menu for a container, a processing-unit
 * instance, a space or a refresh. Static helpers inspect processing-unit service proxies by
 * reflection against the PUServiceBean class, turning what they report into typed descriptors,
 * tree nodes and "Go to space" actions. Restarting an instance asks for confirmation and then
 * relocates it through the operational string manager, naming the owning container as the target.
 */
package com.mileren.admin.ui.grid.gsc;

import com.mileren.admin.security.SecurityServicesRepository;
import com.mileren.admin.ui.MainUI;
import com.mileren.admin.ui.grid.OpStringControl;
import com.mileren.admin.ui.grid.Repository;
import com.mileren.admin.ui.grid.descriptor.AsyncPollingEventContainerDescriptor;
import com.mileren.admin.ui.grid.descriptor.DotNetPUServiceDescriptor;
import com.mileren.admin.ui.grid.descriptor.EventContainerDescriptor;
import com.mileren.admin.ui.grid.descriptor.JEEPUServiceDescriptor;
import com.mileren.admin.ui.grid.descriptor.NotifyEventContainerDescriptor;
import com.mileren.admin.ui.grid.descriptor.PUServiceDescriptor;
import com.mileren.admin.ui.grid.descriptor.PollingEventContainerDescriptor;
import com.mileren.admin.ui.grid.descriptor.RemotingServiceDescriptor;
import com.mileren.admin.ui.grid.descriptor.SpaceServiceDescriptor;
import com.mileren.admin.ui.grid.descriptor.TransactionServiceDescriptor;
import com.mileren.admin.ui.grid.gsc.ServiceTreeTableModel.GSCHolder;
import com.mileren.admin.ui.grid.treenode.BasicPUServiceNode;
import com.mileren.admin.ui.grid.treenode.DeployedServiceNode;
import com.mileren.admin.ui.grid.treenode.DotNetPUServiceNode;
import com.mileren.admin.ui.grid.treenode.EventContainersNode;
import com.mileren.admin.ui.grid.treenode.JeePUServiceNode;
import com.mileren.admin.ui.grid.treenode.RemoteServicesNode;
import com.mileren.admin.ui.serviceui.ServiceTerminator;
import com.mileren.grid.security.Credentials;
import com.torvelio.core.IJSpace;
import com.torvelio.core.admin.IRemoteJSpaceAdmin;
import com.torvelio.core.admin.SpaceConfig;
import com.torvelio.core.client.SpaceURL;
import com.torvelio.kernel.JSpaceUtilities;
import com.torvelio.tools.spacebrowser.utils.JSpaceUIUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.rmi.ConnectException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import net.jini.core.lookup.ServiceID;
import net.jini.core.lookup.ServiceItem;
import net.jini.id.Uuid;

import org.mellenor.rio.core.OperationalStringManager;
import org.mellenor.rio.core.ServiceBeanInstance;
import org.mellenor.rio.core.ServiceElement;
import org.mellenor.rio.core.provision.ServiceRecord;
import org.mellenor.rio.entry.ApplianceInfo;

/**
 * Places the service table in the center and the info strip to the north, and routes every mouse
 * press on either of them through one handler.
 */
public class HostGSCsComponent extends JPanel {

    /**
     * Set once in the constructor; resizing, mouse handling, menu building and the delegating
     * getters all act on this table.
     */
    private final ServiceTreeTable _serviceTreeTable;
	/**
	 * Built with this component and the main UI; the GSC list, the counts and the owner lookups
	 * exposed below are all read from it.
	 */
	private ServiceTreeTableModel _serviceTreeTableModel;
    private MainUI _mainUI;
    private GSCPanel _gscPanel;
    private JPanel infoPanel;
    private ApplianceInfo _applianceInfo;
    /**
     * Only stored and returned here; callers set it and read it through the accessor pair.
     */
    private boolean isManuallyRemovedFromPanel;
    /**
     * Created lazily by initAdminLaunchHelper on the first admin UI request, then reused for every
     * later launch from this component.
     */
    private OpStringControl.AdminLaunchHelper adminLaunchHelper;
    
    private static final Logger _logger = Logger.getLogger("com.mileren.admin.ui");
    
    /**
     * Resolved with Class.forName on each inspection; a service object whose class is not
     * assignable to it counts as not deployed through a processing unit.
     */
    public static final String PU_SERVICE_BEAN_CLASS_NAME="org.openspaces.pu.container.servicegrid.PUServiceBean";
    
    /**
     * X offset for both info lines. LINE_HEIGHT is the gap between them: with a font height of 15
     * the first baseline is 14 and the second is 30.
     */
    private static final int LEFT_MARGIN = 2;
    private static final int LINE_HEIGHT = 16;
    /**
     * Returned by the info panel's getBackground. The gradient below runs from white at the
     * top-left corner to light gray at the bottom-right.
     */
    private static final Color backgroundColor = new Color(230, 230, 230);
    private static final Color startColor = Color.white, endColor = new Color(220, 220, 220);
    
    private JScrollPane _serviceTreeScrollPane;
    
    public HostGSCsComponent(MainUI mainUI, GSCPanel gscPanel, ApplianceInfo applInfo) {
    	
    	// BorderLayout lets the scroll pane take all the remaining space while the info strip
    	// keeps its preferred height at the top.
    	setLayout(new BorderLayout());

    	this._mainUI = mainUI;
    	this._gscPanel = gscPanel;
    	this._applianceInfo = applInfo;
    	
		// The model must exist first because the table is constructed over it; both keep a
		// reference back to this component.
		this._serviceTreeTableModel = new ServiceTreeTableModel(this, mainUI);
        
        this._serviceTreeTable = new ServiceTreeTable(this,_serviceTreeTableModel);
        this._serviceTreeScrollPane = new JScrollPane(_serviceTreeTable);
        // Colors the part of the viewport not covered by rows white, so empty space below the last
        // row does not show the panel background.
        this._serviceTreeScrollPane.getViewport().setBackground(Color.WHITE);
        
        this.infoPanel = new JPanel(){
        	// Always paint the info panel with the fixed background color
        	public Color getBackground(){
        		return backgroundColor;
        	}
        	// The superclass paint fills the fixed background first; drawInfo then covers the
        	// whole panel with the gradient and draws the text on top.
        	public void paintComponent(Graphics g) {
        		super.paintComponent(g);
        		drawInfo(g);
        	}
        };
        this.infoPanel.setPreferredSize(new Dimension(120,38));
        this.infoPanel.setDoubleBuffered(true);
        
        add(this._serviceTreeScrollPane,BorderLayout.CENTER);        
        add(this.infoPanel,BorderLayout.NORTH);
        
        // One handler serves both sources. mousePressed tells them apart by whether the event
        // component is the ServiceTreeTable, so presses on the panel outside the table lead to the
        // refresh menu.
        MouseAdapter ma = new GSCMouseHandler();
        addMouseListener(ma);
        this._serviceTreeTable.addMouseListener(ma);
        
        // The component starts square at the monitor panel's current host view size, and the table
        // columns are fitted to that width.
        final int curSize = GSCMonitorPanel.getCurrentHostViewSize();
        this.setPreferredSize(new Dimension(curSize, curSize));
        this._serviceTreeTable.resizeColumnWidth(curSize);

    }

    /**
     * Synchronized so that two first-time callers cannot each create a helper; after the first
     * call the existing helper is kept.
     */
    private synchronized void initAdminLaunchHelper() {
        if (this.adminLaunchHelper == null) {
            this.adminLaunchHelper = new OpStringControl.AdminLaunchHelper();
        }    
    }
    
    /**
     * Column widths follow the new width. revalidate runs before repaint so the layout is
     * recomputed before the next paint.
     */
    public void resize(Dimension newSize) {
    	setPreferredSize(newSize);
    	this._serviceTreeTable.resizeColumnWidth(newSize.width);
    	revalidate();
    	repaint();
    }
    
    public ServiceTreeTable getServiceTreeTable() {
    	return _serviceTreeTable;
    }
    
	public ApplianceInfo getApplianceInfo() {
		return this._applianceInfo;
    }
    
	/**
	 * Reads the appliance info directly with no null fallback, unlike drawInfo, which substitutes
	 * an empty string.
	 */
	public String getHostName() {
		return this._applianceInfo.hostName;
	}
	
    public GSCPanel getGSCPanel() {
        return this._gscPanel;
    }
    
	/**
	 * Delegates to the table model, as do the count getters below.
	 */
	public List<ServiceItem> getGSCItemsList() {
		return _serviceTreeTableModel.getGSCItemsList();
	}

    public int getGSCCount() {
        return this._serviceTreeTableModel.getGSCCount();
    }
    
    public MainUI getParentFrame() {
        return this._mainUI;
    }
    
    /**
     * Delegates to the table and returns its result unchanged.
     */
    public boolean removeService(ServiceID removedServiceID) {
    	return this._serviceTreeTable.removeService(removedServiceID);
    }

    /**
     * Adds one "Go to space" item for each space URL the service reports, with the host taken from
     * each URL's machineHostname property. For any other service object it appends a separator and
     * an item with no action listener that only carries an explanatory label. If the class lookup
     * fails the same kind of label names the missing class; any other exception is only logged,
     * and the menu keeps whatever items were added before it.
     */
    public static void addLaunchToSpacesMenuItems(JPopupMenu popup, Object serviceObj, MainUI mainUI) {
        Class puServiceClass = null;
        try {
            puServiceClass = Class.forName(PU_SERVICE_BEAN_CLASS_NAME);
            if (puServiceClass.isAssignableFrom(serviceObj.getClass())) {
                SpaceURL[] spacesUrls = getServices(serviceObj);
                // A service that reports zero space URLs adds nothing to the menu.
                if (spacesUrls.length > 0) {
                    for (int i=0;i < spacesUrls.length;i++) {
                        SpaceURL spaceURL = spacesUrls[i];
                        String containerName = spaceURL.getContainerName();
                        String spaceName = spaceURL.getSpaceName();
                        String hostName = spaceURL.getProperty("machineHostname");
                        addGoToSpaceMenuItem(containerName, spaceName, hostName, null, mainUI, popup);     
                    }
                }
            } else {
                JMenuItem notDeployedMenuItem = new JMenuItem("Service was not deployed using a Processing Unit");
                popup.addSeparator();
                popup.add(notDeployedMenuItem);
            }
        } catch (ClassNotFoundException exc) {
            _logger.log(Level.SEVERE, exc.toString(), exc);
            JMenuItem notFoundMenuItem = new JMenuItem("org.openspaces.pu.container.servicegrid.PUServiceBean class not found");
            popup.addSeparator();
            popup.add(notFoundMenuItem);
        } catch (Exception exc) {
            _logger.log(Level.SEVERE, exc.toString(), exc);
        }
    }

    /**
     * The label uses the full space name that JSpaceUtilities builds from the container and space
     * names. When clicked, the item selects the space by service ID if one was given, otherwise by
     * the host, container and space triple; the caller in this file always passes a null ID.
     */
    public static void addGoToSpaceMenuItem(final String containerName, final String spaceName, final String hostName, final ServiceID spaceID, final MainUI mainUI, JPopupMenu popup) {
        JMenuItem spaceMenuItem = new JMenuItem("Go to space <" + JSpaceUtilities.createFullSpaceName(containerName, spaceName) + ">");
        spaceMenuItem.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                if (spaceID != null)
                    mainUI.selectSpaceNode(spaceID);
                else
                    mainUI.selectSpaceNode(hostName, containerName, spaceName);
            }
        });
        popup.add(spaceMenuItem);
    }

    public boolean isManuallyRemovedFromPanel() {
        return isManuallyRemovedFromPanel;
    }

    public void setManuallyRemovedFromPanel(boolean isManuallyRemovedFromPanel) {
        this.isManuallyRemovedFromPanel = isManuallyRemovedFromPanel;
    }

    /**
     * Only the first reported space URL is used. Every outcome other than a successful selection
     * ends in an information dialog: no spaces deployed, the service is not a processing unit, or
     * a logged failure.
     */
    public static void navigateToSpace(Object serviceObj, MainUI mainUI) {
        Class puServiceClass = null;
        try {
            puServiceClass = Class.forName(PU_SERVICE_BEAN_CLASS_NAME);
            if (puServiceClass.isAssignableFrom(serviceObj.getClass())) {
                SpaceURL[] spacesUrls = getServices(serviceObj);
                if (spacesUrls.length == 0) {
                    JOptionPane.showMessageDialog(mainUI,"Unable to navigate to space.\nThere are no deployed spaces.","Navigation",JOptionPane.INFORMATION_MESSAGE);
                }
                else {
	                SpaceURL spaceURL = spacesUrls[0];
	                String containerName = spaceURL.getContainerName();
	                String spaceName = spaceURL.getSpaceName();
	                String hostName = spaceURL.getProperty("machineHostname");
	                mainUI.selectSpaceNode(hostName,containerName,spaceName);
                }
            } else {
            	JOptionPane.showMessageDialog(mainUI,"Unable to navigate to space.\nService was not deployed using a Processing Unit.","Navigation",JOptionPane.INFORMATION_MESSAGE);
            }
        } catch (ClassNotFoundException exc) {
            _logger.log(Level.SEVERE, exc.toString(), exc);
            JOptionPane.showMessageDialog(mainUI,"Failed to navigate to space.See log file for details.","Navigation",JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception exc) {
            _logger.log(Level.SEVERE, exc.toString(), exc);
            JOptionPane.showMessageDialog(mainUI,"Failed to navigate to space.See log file for details.","Navigation",JOptionPane.INFORMATION_MESSAGE);
        }
        
    }
    
    /**
     * Invokes listSpacesURLs by reflection. It returns null when the object is not a
     * PUServiceBean, which is why both callers check assignability first. Reflection failures
     * propagate to the caller.
     */
    public static SpaceURL[] getServices(Object serviceObj) throws ClassNotFoundException,
                                                                   InvocationTargetException,
                                                                   NoSuchMethodException,
                                                                   IllegalAccessException {
        Class puServiceClass = Class.forName(PU_SERVICE_BEAN_CLASS_NAME);
        SpaceURL[] spacesUrls = null;
        if (puServiceClass.isAssignableFrom(serviceObj.getClass())) {
            spacesUrls = (SpaceURL[])puServiceClass.getMethod("listSpacesURLs").invoke(serviceObj);
        }
        return spacesUrls;
    }
    
    /**
     * Handles mouse presses on both the panel and the table. Double clicks act at once; every
     * other press selects the row under the pointer and may open a context menu.
     */
    class GSCMouseHandler extends MouseAdapter {
        public void mousePressed(MouseEvent e) {
            int clickCount = e.getClickCount();
            boolean serviceAction = (e.getComponent() instanceof ServiceTreeTable);
               
            // Only a double click with the left button acts here. The first matching selection
            // wins: a space, then a J2EE processing unit, then a container.
            if (clickCount == 2 && SwingUtilities.isLeftMouseButton(e)) {
                if (serviceAction) {
                    if (_serviceTreeTable.isSpaceSelected()) {
                        ServiceRecord rec = _serviceTreeTable.getSelectedServiceRecord();
                        // With no selected record the ID stays null and the repository lookup runs
                        // with it; navigation happens only if an item comes back.
                        ServiceID serviceID = null;
                        if (rec != null) {
                            Uuid uuid = rec.getServiceID();
                            // The ServiceID is built from the Uuid's two 64-bit halves, so it
                            // carries the same 128-bit value as the record's ID.
                            serviceID = new ServiceID(uuid.getMostSignificantBits(),uuid.getLeastSignificantBits());    
                        }
                        ServiceItem item = Repository.getInstance().getServiceItem(serviceID);
                        if (item != null) {
                        	navigateToSpace(item.service,_mainUI);    
                        }
                    } else if (_serviceTreeTable.isJ2eePUSelected()) {
                    	openBrowser();
                    } else if (_serviceTreeTable.isGSCSelected()) {
                        initAdminLaunchHelper();
                        GSCHolder selGSCHolder = _serviceTreeTable.getSelectedGSCHolder();
                        // Opens the selected container's admin UI with no title, reusing the
                        // shared launch helper.
                        OpStringControl.doShowAdminUI(_mainUI, null, selGSCHolder.getServiceItem(), adminLaunchHelper);
                    }
                }
            } else {
                // Selecting the row under the pointer first makes the popup and any later
                // selection queries act on the row that was clicked.
                Point mousePoint = e.getPoint();
                _serviceTreeTable.selectRow(mousePoint);
                maybeShowPopup(e, serviceAction);
            }
        }

        /**
         * Builds a context menu only for the right button. For the table, the record and user
         * object under the pointer decide between the container, processing-unit, space and
         * browser menus. For the panel background a refresh menu is built.
         */
        void maybeShowPopup(MouseEvent e, boolean serviceAction) {

            if (!SwingUtilities.isRightMouseButton(e))
                return;

            JPopupMenu popup = null;
            if (serviceAction) {
                // Both lookups use the pointer position, not the current selection.
                final ServiceRecord rec = _serviceTreeTable.getServiceRecordAt(e.getPoint());
                Object selectedUserObject = _serviceTreeTable.getSelectedUserObject(e.getPoint());
                if (selectedUserObject instanceof GSCHolder) {
                    GSCHolder gscHolder = (GSCHolder)selectedUserObject;
                    final JMenuItem jConsoleMenuItem = gscHolder.getJConsoelMenuItem();
                    popup = new JPopupMenu();
                    popup.add(jConsoleMenuItem);

                    JMenuItem serviceUIMenuItem = new JMenuItem("Show details of " + gscHolder.getPresentationName() + " ...");
                    popup.add(serviceUIMenuItem);

                    final GSCHolder gscHolderLocal = gscHolder;
                    // Read for every container. It matters only for a secured container, whose
                    // items are enabled only when credentials exist and are not read-only; for an
                    // unsecured container both items are always enabled.
                    Credentials credentials = null;
                    credentials = SecurityServicesRepository.getInstance().getSecuredServiceCredentials(gscHolder.getServiceItem().serviceID);

                    if (!gscHolder.isSecuredService()) {
                        jConsoleMenuItem.setEnabled(true);
                        serviceUIMenuItem.setEnabled(true);
                    } else {
                        jConsoleMenuItem.setEnabled(credentials != null && !credentials.equals(Credentials.READ_ONLY));
                        serviceUIMenuItem.setEnabled(credentials != null && !credentials.equals(Credentials.READ_ONLY));
                    }

                    serviceUIMenuItem.addActionListener(new ActionListener(){
                        public void actionPerformed(ActionEvent e) {
                        		initAdminLaunchHelper();
                                OpStringControl.doShowAdminUI(_mainUI, null, gscHolderLocal.getServiceItem(), adminLaunchHelper);
                            }});
                }

                ServiceID serviceID = null;
                if (rec != null) {
                    //get the service without invoking any expensive l/s operation.
                    Uuid uuid = rec.getServiceID();

                    serviceID = new ServiceID(uuid.getMostSignificantBits(),uuid.getLeastSignificantBits());

                    // An item missing from the repository yields no menu for this record.
                    final ServiceItem item = Repository.getInstance().getServiceItem(serviceID);
                    if (item != null) {
                        Object serviceObj = item.service;
                        popup = new JPopupMenu();
                        // A processing-unit instance gets restart, terminate and details items, in
                        // that order. Any other service gets the space navigation items.
                        if (_serviceTreeTable.isPUSelected()) {
                            final ServiceRecord recLocal = rec;
                            JMenuItem serviceui = new JMenuItem("Show details of " + recLocal.getPresentationName() + " ...");

                            JMenuItem terminate = new JMenuItem("Terminate " + recLocal.getPresentationName());
                            // Termination is carried out by ServiceTerminator with the instance's
                            // service item.
                            terminate.addActionListener(new ServiceTerminator(item, null));

                            DefaultMutableTreeNode selTreeNode = _serviceTreeTable.getSelectedTreeNode(e.getPoint());
                            // The selected instance node's parent is expected to hold the owning
                            // container's GSCHolder; the cast relies on that tree shape.
                            GSCHolder gscHolder = (GSCHolder)((DefaultMutableTreeNode)selTreeNode.getParent()).getUserObject();

                            final GSCHolder gscHolderLocal = gscHolder;

                            JMenuItem restartPUInstanceMenuItem = new JMenuItem("Restart " + recLocal.getPresentationName());

                            // Permissions come from the owning container's credentials, not the
                            // instance's. A missing or read-only credential disables all three
                            // actions.
                            if (gscHolder.isSecuredService()) {
                                //get credentials
                                ServiceID gscServiceID = gscHolder.getServiceItem().serviceID;
                                Credentials credentials = SecurityServicesRepository.getInstance().getSecuredServiceCredentials(gscServiceID);

                                terminate.setEnabled(credentials != null && !credentials.equals(Credentials.READ_ONLY));
                                serviceui.setEnabled(credentials != null && !credentials.equals(Credentials.READ_ONLY));
                                restartPUInstanceMenuItem.setEnabled(credentials != null && !credentials.equals(Credentials.READ_ONLY));

                            } else {
                                terminate.setEnabled(true);
                                serviceui.setEnabled(true);
                            }

                            final ServiceItem gscServiceItem = gscHolder.getServiceItem();

                            serviceui.addActionListener(new ActionListener(){
                                public void actionPerformed(ActionEvent e) {
                                        initAdminLaunchHelper();
                                        // The admin UI title is the element name followed by the
                                        // instance ID in brackets; for example element "orders"
                                        // with instance ID 2 gives "orders [2]".
                                        OpStringControl.doShowAdminUI(_mainUI, recLocal.getServiceElement().getName() + " [" + recLocal.getServiceElement().getServiceBeanConfig().getInstanceID() + "]", item, adminLaunchHelper, gscServiceItem);
                                    }});
                            
                            restartPUInstanceMenuItem.addActionListener(new ActionListener(){
                                public void actionPerformed(ActionEvent e) {
                                        restartPUInstance(rec, gscHolderLocal, recLocal.getPresentationName());
                                }

                            });
                            popup.add(restartPUInstanceMenuItem);
                            
                            popup.add(terminate);
                            popup.add(serviceui);
                            
                        } else {
                            addLaunchToSpacesMenuItems(popup, serviceObj,_mainUI);
                        }
                    }
                } else if (_serviceTreeTable.isJ2eePUSelected()) {
                    popup = new JPopupMenu();
                    JMenuItem openBrowserMenuItem = new JMenuItem("Open within browser");
                    openBrowserMenuItem.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            openBrowser();
                        }
                    });
                    popup.add(openBrowserMenuItem);
                }
            } else {
                // Presses outside the table offer a refresh that reloads every service of this
                // host.
                popup = new JPopupMenu();
                JMenuItem refresh = new JMenuItem("Refresh");
                refresh.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        try {
                            // The wait cursor is restored in finally, so a failing reload still
                            // returns the default cursor.
                            _mainUI.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                            setCybernodeHolder(null);
                        } 
                        finally {
                            _mainUI.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                        }
                    }
                });
                popup.add(refresh);
            }
            // The popup stays null when a table row matches none of the cases above, and then no
            // menu is shown.
            if (popup != null) {
                popup.pack();
                popup.show(e.getComponent(),e.getX(), e.getY());
            }
        }
    }

    /**
     * Asks for confirmation with an HTML message that shows the instance name in blue; any answer
     * other than Yes, including closing the dialog, leaves the instance untouched.
     */
    private void restartPUInstance(ServiceRecord rec, GSCHolder gscHolder, String puInstanceName){
    	
    	final int returnValue = JOptionPane.showConfirmDialog(_mainUI, new StringBuilder()
                .append("<HTML>Are you sure you want to restart <FONT COLOR=BLUE>").append(puInstanceName).append("</FONT>")
                .append(" Processing Unit Instance?<HTML>").toString(), 
                "Restart Processing Unit Instance", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if (returnValue != JOptionPane.YES_OPTION) {
            return;
        }
        
    	final ServiceElement sElem = rec.getServiceElement();
        // The operational string manager is looked up in the repository by the record's service
        // element.
        final OperationalStringManager opMgr = Repository.getInstance().getOperationalStringManager(sElem);
        try {
        	// The owning container's instantiator Uuid is the relocation target, so the instance
        	// is moved back into the container it already runs in.
        	final Uuid gscUuid = gscHolder.cybernode.getInstantiatorUuid();
        	ServiceBeanInstance instance = null;
        	final ServiceBeanInstance[] instances = opMgr.getServiceBeanInstances(sElem);
        	// Finds the running instance whose bean ID matches the record's service ID by a linear
        	// scan; if none matches, nothing is relocated and the user is not told.
        	for (int i=0;i < instances.length; i++) {
        		if (instances[i].getServiceBeanID().equals(rec.getServiceID())) {
        			instance = instances[i];
        			break;
        		}
        	}
        	if (instance != null) {
        		opMgr.relocate(instance, null, gscUuid);
        	}
        }
        catch(Exception exc) {
            if (_logger.isLoggable(Level.SEVERE))
                _logger.log(Level.SEVERE, exc.toString(), exc);
        }
    }


    /**
     * @param removedServiceID if null, reloads all services of this host
     */
    synchronized void setCybernodeHolder(ServiceID removedServiceID) {
        // A non-null ID removes that service through the GSC panel rather than this table. Both
        // paths run under this component's lock.
        if (removedServiceID != null) {
          this._gscPanel.remove(removedServiceID);
	    }
	    else {
	        this._serviceTreeTable.reloadServices();
	    }
    }

    /**
     * Both owner lookups delegate to the model to map a processing-unit instance to the container
     * that hosts it.
     */
    public String getGscOwnerName(ServiceID puInstanceServiceID) {
    	return this._serviceTreeTableModel.getGscOwnerName(puInstanceServiceID);
    }

    public ServiceID getGscOwnerServiceID(ServiceID puInstanceServiceID) {
    	return this._serviceTreeTableModel.getGscOwnerServiceID(puInstanceServiceID);
    }
    
    /**
     * Opens the URL of the selected row in a browser, and does nothing when no URL is selected.
     */
    private void openBrowser(){
        final String url = this._serviceTreeTable.getSelectedURL();
        if (url != null){
            JSpaceUIUtils.showInBrowser(_mainUI, url, _logger);
        }
    }
    
    public int getGSCsInUseCount() {
    	return this._serviceTreeTableModel.getGSCsInUseCount();
    }
    
    /**
     * Adds one child node under the processing-unit node for each space, J2EE, .NET or other
     * service descriptor, and skips transaction managers. Event containers are grouped under one
     * node and remoting services under another, and both groups are added after the individual
     * nodes. Returns the service IDs of embedded spaces only.
     */
    public static List<ServiceID> addDeployedServicesNodes(final ServiceItem serviceItem, DefaultMutableTreeNode puNode, boolean isMainTree)
            throws Exception {
            final PUServiceDescriptor[] servicesDescriptors = getSpaceServicesDetails(serviceItem.service);
            // Initial capacity of two; the list grows if more embedded spaces are found.
            final List<ServiceID> spacesServiceIDsList = new ArrayList<ServiceID>(2);
            EventContainersNode eventContainersTreeNode = null;
            RemoteServicesNode remoteServicesTreeNode = null;
            // Null descriptors, from an unreachable container or a non-processing-unit service,
            // leave the node unchanged and return an empty list.
            if (servicesDescriptors != null) {
                for (PUServiceDescriptor serviceDescriptor : servicesDescriptors) {
    
                    DefaultMutableTreeNode deployedServiceNode = null;
                    if (serviceDescriptor instanceof SpaceServiceDescriptor) {
                        deployedServiceNode = new DeployedServiceNode((SpaceServiceDescriptor)serviceDescriptor);
                        // Embedded spaces are collected whether or not this is the main tree.
                        if (((SpaceServiceDescriptor) serviceDescriptor).getType().equals("embedded")) {
                            spacesServiceIDsList.add(((SpaceServiceDescriptor) serviceDescriptor).getServiceID());
                        }
                        // Space child leaves are added only in the main tree, and never for local
                        // cache or local view spaces.
                        if (isMainTree && !serviceDescriptor.getType().equals("localcache") &&
                        	            !serviceDescriptor.getType().equals("localview")) {
                            SpaceServiceDescriptor spaceDescriptor = (SpaceServiceDescriptor)serviceDescriptor;
                            addChildNodesToSpace(spaceDescriptor.getServiceID(), spaceDescriptor.iSClustered(), deployedServiceNode);
                        }
                    } else if (serviceDescriptor instanceof JEEPUServiceDescriptor) {
                        deployedServiceNode = new JeePUServiceNode((JEEPUServiceDescriptor)serviceDescriptor);
                    } else if (serviceDescriptor instanceof DotNetPUServiceDescriptor) {
                        deployedServiceNode = new DotNetPUServiceNode((DotNetPUServiceDescriptor)serviceDescriptor);
                    } else if (serviceDescriptor instanceof EventContainerDescriptor) {
                        if (eventContainersTreeNode == null) {
                            eventContainersTreeNode = new EventContainersNode();
                        }
                        eventContainersTreeNode.addDescriptor((EventContainerDescriptor)serviceDescriptor);
                    } else if (serviceDescriptor instanceof RemotingServiceDescriptor) {
                        // Only the first remoting descriptor is used to create the group node;
                        // later remoting descriptors add nothing.
                        if (remoteServicesTreeNode == null) {
                            remoteServicesTreeNode = new RemoteServicesNode((RemotingServiceDescriptor)serviceDescriptor);
                        }
                    } else if (!(serviceDescriptor instanceof TransactionServiceDescriptor)) {
                        // transaction managers get no node of their own
                        deployedServiceNode = new BasicPUServiceNode(serviceDescriptor);
                    }

                    if (deployedServiceNode != null) {
                    	puNode.add(deployedServiceNode);
                    }
                }
            
                if (eventContainersTreeNode != null) {
                	puNode.add(eventContainersTreeNode);
                }
            
                if (remoteServicesTreeNode != null) {
                	puNode.add(remoteServicesTreeNode);
                }
            }
            
            return spacesServiceIDsList;
        }
    
        /**
         * Registers the node in the repository unless the space is remote, then adds leaves
         * according to clustering and the mirror flag. A non-clustered, non-mirror space gets
         * Classes, Transactions, Query, Statistics, Connections and Benchmark; a non-clustered
         * mirror gets only Connections. A clustered space always gets Query and Statistics,
         * because the mirror flag is read only for non-clustered spaces.
         */
        public static void addChildNodesToSpace(ServiceID spaceServiceID, boolean isClusteredSpace, DefaultMutableTreeNode deployedSpaceNode) {

            // remote spaces are not registered in the repository
            if (deployedSpaceNode.getUserObject() instanceof SpaceServiceDescriptor &&
                    !((SpaceServiceDescriptor)deployedSpaceNode.getUserObject()).getType().equals("remote")) {
                Repository.getInstance().addSpaceNode(spaceServiceID,deployedSpaceNode);
            }

                final DefaultMutableTreeNode statisticsLeaf = new DefaultMutableTreeNode("Statistics");
                final DefaultMutableTreeNode queryLeaf = new DefaultMutableTreeNode("Query");
                boolean isMirrorEnabled = false;

                if (!isClusteredSpace) {
                    // The proxy's admin object and space config are fetched and cached in the
                    // repository to read the mirror setting.
                    final ServiceItem spaceServiceItem = MainUI.lookupServiceItem(spaceServiceID);
                    IJSpace spaceProxy = (IJSpace) spaceServiceItem.service;
                        try {
                            final IRemoteJSpaceAdmin spaceAdmin = Repository.getInstance().addSpaceAdminObjectToMap(spaceProxy);
                                if (spaceAdmin != null) {
                                final SpaceConfig spaceConfig = Repository.getInstance().addSpaceConfigToMap(spaceAdmin);
                                if (spaceConfig != null) {
                                    isMirrorEnabled = spaceConfig.isMirrorServiceEnabled();
                                }
                            }
                } catch (Exception e) {
                        // A failure here is logged, and the space is then treated as not a mirror.
                        if (HostGSCsComponent._logger.isLoggable(Level.SEVERE)) {
                                HostGSCsComponent._logger.log(Level.SEVERE, e.toString(), e);
                        }
                        }
                    

                    if (!isMirrorEnabled) {
                        final DefaultMutableTreeNode classesLeaf = new DefaultMutableTreeNode("Classes");
                        final DefaultMutableTreeNode transactionsLeaf = new DefaultMutableTreeNode("Transactions");

                        deployedSpaceNode.add(classesLeaf);
                        deployedSpaceNode.add(transactionsLeaf);
                    }
                }

                if (!isMirrorEnabled) {
                    deployedSpaceNode.add(queryLeaf);
                    deployedSpaceNode.add(statisticsLeaf);
                }
                if (!isClusteredSpace) {
                    final DefaultMutableTreeNode connectionsLeaf = new DefaultMutableTreeNode("Connections");
                    deployedSpaceNode.add(connectionsLeaf);

                    if (!isMirrorEnabled) {
                        final DefaultMutableTreeNode benchmarkLeaf = new DefaultMutableTreeNode("Benchmark");
                        deployedSpaceNode.add(benchmarkLeaf);
                    }
                }
    }

        /**
         * Calls listServiceDetails by reflection and wraps each reported detail in a descriptor
         * chosen by its service type string, and, for event containers, by its subtype. Unknown
         * types fall back to the base PUServiceDescriptor. The result keeps the reported order and
         * length. It is null for a non-processing-unit object or when the call fails with a
         * ConnectException as its cause; any other exception is rethrown.
         */
        public static PUServiceDescriptor[] getSpaceServicesDetails(Object serviceObj) throws Exception {
    
            Class puServiceClass = Class.forName(PU_SERVICE_BEAN_CLASS_NAME);
            PUServiceDescriptor[] serviceDescriptorsResult = null;
            if (puServiceClass.isAssignableFrom(serviceObj.getClass())) {
                Object[] serviceDescriptorObjectsArray;
                try {
                    serviceDescriptorObjectsArray = (Object[])puServiceClass.getMethod("listServiceDetails").invoke(serviceObj);
                    serviceDescriptorsResult = new PUServiceDescriptor[serviceDescriptorObjectsArray.length];
                } catch (Exception exc) {
                    // an unreachable container yields no details
                    if (exc.getCause() != null && exc.getCause() instanceof ConnectException) {
                        if (_logger.isLoggable(Level.FINEST))
                            _logger.log(Level.FINEST,exc.toString(), exc);
                        return null;
                    }
                    throw exc;
                }
                for (int i=0; i < serviceDescriptorObjectsArray.length; i++) {
                    Object serviceDescriptorObject = serviceDescriptorObjectsArray[i];
                    // getServiceType is also called reflectively, on each detail object's own
                    // class.
                    String serviceType = (String)serviceDescriptorObject.getClass().getMethod("getServiceType").invoke(serviceDescriptorObject);
                    if (serviceType.equals("space")) {
                        serviceDescriptorsResult[i] = new SpaceServiceDescriptor(serviceDescriptorObject);
                    } else if (serviceType.equals("jee-container")) {
                        serviceDescriptorsResult[i] = new JEEPUServiceDescriptor(serviceDescriptorObject);
                    } else if (serviceType.equals("dotnet")){
                        serviceDescriptorsResult[i] = new DotNetPUServiceDescriptor(serviceDescriptorObject);
                    } else if (serviceType.equals("tx-manager")){
                        serviceDescriptorsResult[i] = new TransactionServiceDescriptor(serviceDescriptorObject);
                    } else if (serviceType.equals("event-container")){
                        String serviceSubType = (String)serviceDescriptorObject.getClass().getMethod("getServiceSubType").invoke(serviceDescriptorObject);
                        if (serviceSubType.equals("async-polling")) {
                            serviceDescriptorsResult[i] = new AsyncPollingEventContainerDescriptor(serviceDescriptorObject);
                        } else if (serviceSubType.equals("notify")){
                            serviceDescriptorsResult[i] = new NotifyEventContainerDescriptor(serviceDescriptorObject);
                        } else if (serviceSubType.equals("polling")){
                            serviceDescriptorsResult[i] = new PollingEventContainerDescriptor(serviceDescriptorObject);
                        }
                    } else if (serviceType.equals("remoting")){
                        serviceDescriptorsResult[i] = new RemotingServiceDescriptor(serviceDescriptorObject);
                    } else {
                        serviceDescriptorsResult[i] =  new PUServiceDescriptor(serviceDescriptorObject);
                    }
                }
            }
            return serviceDescriptorsResult;
        }
        
        /**
         * Adds the container to the model, then revalidates and repaints both the table and its
         * scroll pane so the new row and any scroll bar change appear.
         */
        public void addGSC(ServiceItem item) {
        	_serviceTreeTableModel.addGSC(item);
    	    this._serviceTreeTable.revalidate();
    	    this._serviceTreeScrollPane.revalidate();
            this._serviceTreeTable.repaint();
            this._serviceTreeScrollPane.repaint();
        }

        // Paints the host name, address and OS details over a gradient
        void drawInfo(Graphics g) {
            // Fills the whole info panel with the gradient before drawing the text, so earlier
            // text never shows through.
            Graphics2D g2 = (Graphics2D) g;
            Dimension dim = this.infoPanel.getSize();
            GradientPaint gradient = new GradientPaint(0.0F, 0.0F, startColor, dim.width, dim.height, endColor);
            g2.setPaint(gradient);
            g2.fillRect(0, 0, dim.width, dim.height);
            Font defaultFont = g.getFont();
            FontMetrics fontMetrics = g.getFontMetrics(defaultFont);
            // Puts the first baseline one pixel above the font height; with height 15 the lines
            // sit at 14 and 30, both inside the 38-pixel strip.
            int baseLine = fontMetrics.getHeight() - 1;
            g2.setColor(Color.BLACK);
            g2.setFont(defaultFont);
            // A null host name or address prints as an empty string, while the OS fields are
            // concatenated as they are, so a null one appears as the text null.
            String hostName = this._applianceInfo.hostName == null ? "" : this._applianceInfo.hostName;
            String hostAddress = this._applianceInfo.hostAddress == null ? "" : this._applianceInfo.hostAddress;
            String osProps = this._applianceInfo.osName + " " + this._applianceInfo.osVersion + ", " + this._applianceInfo.arch;
            g2.drawString(hostName + "@" + hostAddress, LEFT_MARGIN, baseLine);
            g2.drawString(osProps, LEFT_MARGIN, baseLine + LINE_HEIGHT);
        }
}
