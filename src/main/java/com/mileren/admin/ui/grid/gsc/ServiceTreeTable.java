/*
 * Shows grid service containers (GSCs) in a tree-table, with processing unit (PU) nodes under each
 * GSC and deployed service nodes below those, backed by a ServiceTreeTableModel. The constructor
 * installs the icon renderer, single-row selection, a fixed first-column width, and drag and drop
 * through ServiceTransferHandler and PanelDropTarget, with autoscroll while dragging. addService,
 * removeService and reloadServices keep the model in step with the service records in the system.
 * reloadServices indexes the current PU nodes by service ID, re-adds missing or empty ones and
 * removes those whose records are gone. The remaining getters turn a point or the current
 * selection into a node, a service record or the owning GSC holder by walking tree paths.
 */
package com.mileren.admin.ui.grid.gsc;

import com.mileren.admin.ui.grid.Repository;
import com.mileren.admin.ui.grid.treenode.BasicPUServiceNode;
import com.mileren.admin.ui.grid.treenode.DeployedServiceNode;
import com.mileren.admin.ui.grid.treenode.JeePUServiceNode;
import com.mileren.admin.ui.jtreetable.JTreeTable;

import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.Autoscroll;
import java.awt.dnd.DropTarget;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

import net.jini.core.lookup.ServiceID;
import net.jini.core.lookup.ServiceItem;
import net.jini.id.Uuid;

import org.mellenor.rio.core.provision.ServiceRecord;

public class ServiceTreeTable extends JTreeTable implements Autoscroll {


	/**
	 * This is the same model that is passed to super, kept with its concrete type for the add,
	 * remove and reload calls.
	 */
	private ServiceTreeTableModel _dataModel;
	private static final Logger _logger = Logger.getLogger("com.mileren.admin.ui");
	private ServiceTreeCellRenderer _treeCellRenderer;
	/**
	 * Supplies the service relocator and the parent frame that drag and drop need.
	 */
	private HostGSCsComponent _hostGSCsComponent;

	public ServiceTreeTable(final HostGSCsComponent hostGSCsComponent, final ServiceTreeTableModel dataModel){
		
		super(dataModel);
		_dataModel = dataModel;
		_hostGSCsComponent = hostGSCsComponent;
		
		_treeCellRenderer = new ServiceTreeCellRenderer();
	    // tree is the JTree inherited from JTreeTable that draws the first column.
	    tree.setCellRenderer(_treeCellRenderer);
		
		setAutoCreateColumnsFromModel(true);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// With auto-resize off, column widths stay as set here and by resizeColumnWidth instead of
		// being fitted to the viewport.
		setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		
		// The column model is cached for resizeColumnWidth, which relies on this assignment having
		// run.
		cm = getColumnModel();
        cm.getColumn(0).setPreferredWidth(320);

        // The root is hidden but its handles are shown, so its children appear as top rows that
        // can still be expanded.
        getTree().setRootVisible(false);
        getTree().setShowsRootHandles(true);

        ((DefaultTreeCellRenderer) getTree().getCellRenderer()).setLeafIcon(null);
        ((DefaultTreeCellRenderer) getTree().getCellRenderer()).setOpenIcon(null);
        ((DefaultTreeCellRenderer) getTree().getCellRenderer()).setClosedIcon(null);
        
        // for move funtionality
        final ServiceTransferHandler transferHandler = ServiceTransferHandler.getInstance(_hostGSCsComponent.getGSCPanel().getServiceRelocator());
        this.setTransferHandler(transferHandler);
        // Drops onto the table are handled by PanelDropTarget, which is given the same relocator
        // as the transfer handler.
        this.setDropTarget(new DropTarget(
        		this,new PanelDropTarget(_hostGSCsComponent.getParentFrame(), this, _hostGSCsComponent.getGSCPanel().getServiceRelocator())));

        this.setDragEnabled(true);
	}
	
    private TableColumnModel cm;
    
    /**
     * Only the first (tree) column is resized, so it can follow the host view width.
     */
    public void resizeColumnWidth(int newWidth) {
        cm.getColumn(0).setPreferredWidth(newWidth);
    }

    /**
     * Pixel margin used both for the autoscroll insets and for the near-top test in autoscroll.
     */
    private int margin = 31;

    /**
     *
     * @see java.awt.dnd.Autoscroll#autoscroll(java.awt.Point)
     */
    public void autoscroll(Point p) {

        // When the pointer is not over a row, autoscroll does nothing.
        int realrow = tree.getRowForLocation(p.x, p.y);
        if (realrow < 0) {
            return;
        }
        Rectangle outer = getBounds();
        // p.y + outer.y is the pointer's height within the viewport, since outer.y turns negative
        // as the table scrolls. Near the top, the target is the previous row, clamped at 0;
        // otherwise it is the next row, clamped at the last. For example, row 5 at height 20 gives
        // 4; at height 200 with 10 rows it gives 6; row 9 stays 9.
        realrow = (p.y + outer.y <= margin ? realrow < 1 ? 0 : realrow - 1 : realrow < (this
                .getRowCount() - 1) ? realrow + 1 : realrow);

        tree.scrollRowToVisible(realrow);

        Rectangle treeBounds = tree.getRowBounds(realrow);
        // The table itself must also scroll, because the tree row bounds alone do not move the
        // enclosing viewport.
        scrollRectToVisible(treeBounds);
    }

    /**
     *
     * @see java.awt.dnd.Autoscroll#getAutoscrollInsets()
     */
    public Insets getAutoscrollInsets() {
        Rectangle outer = getBounds();
        Rectangle inner = getParent().getBounds();
        // Each inset is the distance from the table edge to the visible viewport edge, plus the
        // margin. For example, scrolled down 100 pixels inside the viewport, the top inset is 0 +
        // 100 + 31 = 131, which is 31 pixels below the visible top.
        return new Insets(inner.y - outer.y + margin, inner.x - outer.x + margin, outer.height
                - inner.height - inner.y + outer.y + margin, outer.width - inner.width - inner.x
                + outer.x + margin);
    }
	
	
	/**
	 * The tooltip depends on the node class; a point below the last row returns null.
	 */
	public String getToolTipText(MouseEvent e) {

		String tip = null;
		final Point p = e.getPoint();
		final int rowIndex = rowAtPoint(p);
		if (rowIndex != -1){
			final Object obj = getNodeAt(rowIndex);
			if (obj != null){
				if (obj instanceof BasicPUServiceNode){
					return ((BasicPUServiceNode)obj).getLongDescription();
				}
				else if(obj instanceof ServiceTreeTable.PUNode){
					return ((ServiceTreeTable.PUNode)obj).getPresentationName();
				}
				else if(obj instanceof ServiceTreeTable.GSCNode){
					// GSC rows show their service ID as the tooltip.
					return ((ServiceTreeTable.GSCNode)obj).getServiceID();
				}
				return obj.toString();
			}	
		}
		return tip;
	}

	/**
	 * Returns null when the row index has no tree path, for example when it is out of range.
	 */
	public Object getNodeAt(int rowIndex)
	{

		TreePath treePath = tree.getPathForRow(rowIndex);
		if (treePath == null){
			return null;
		}
		return treePath.getLastPathComponent();
	}
	
	/**
	 * A null record is ignored. The record's Uuid becomes a ServiceID built from the same two
	 * 64-bit halves, and its bean config is stored in the Repository before the model node is
	 * created.
	 */
	public void addService(final ServiceRecord record, final ServiceItem gscServiceItem) {

		if(record == null){
			return;
		}
		//update Repossitory with the new Service Bean Configuration
		final Uuid uuid = record.getServiceID();
		final ServiceID serviceID = new ServiceID(uuid.getMostSignificantBits(),uuid.getLeastSignificantBits());
		Repository.getInstance();
		Repository.addServiceBeanConfig(serviceID,record.getServiceElement().getServiceBeanConfig());
		
		try {
			final ServiceItem item = Repository.getInstance().getServiceItem(serviceID);
			// Deployed service nodes and expansion are only handled when the model returns a PU
			// node.
			final DefaultMutableTreeNode puNode = _dataModel.addService(serviceID,record, gscServiceItem);
			if (puNode != null){
				
				// the service item might be null, e.g. in case the GSM is not running
				if(item != null){
					HostGSCsComponent.addDeployedServicesNodes(item, puNode,false);
				}
				
				// collapse and expand the PU node so its sub tree nodes are shown
				final TreePath treePath = new TreePath(puNode.getPath());
				getTree().collapsePath(treePath);
				getTree().expandPath(treePath);
			}
		} 
		catch (Exception e) {
			if(_logger.isLoggable(Level.SEVERE)){
				_logger.log(Level.SEVERE, e.toString(), e);
			}
		}
	}

	/**
	 * A null ID returns false without touching the model.
	 */
	public boolean removeService(final ServiceID removedServiceID) {

		if(removedServiceID == null){
			return false;
		}
		return _dataModel.removeService(removedServiceID);
	}

	// synchronizes the PU nodes of the tree with the service records existing in the system:
	// adds the new (or still empty) PU nodes and removes the ones which no longer exist
	public void reloadServices() {

		if(_logger.isLoggable(Level.FINER)){
			
			_logger.finer("----Reload services----");
		}

		// get the services from service item's which exist in the system
		final ServiceTreeTableModel.ServiceRecordWrapper[] existingRecordWrappers = _dataModel.getServiceRecords(true);

		// to contain the PU services deployed to the system
		final Set<ServiceID> existingPUServiceIds =  new HashSet<ServiceID>(existingRecordWrappers.length);

		// get the GSC Nodes which contains the PU nodes as children
		final Collection<GSCNode> gsNodes = _dataModel.getGSCNodes();
		Iterator<GSCNode> iterator = gsNodes.iterator();
		// check the presentation model
		// PUNodes from the ServiceTreeTableModel
		final Map<ServiceID, PUNode> puNodesMap = new HashMap<ServiceID, PUNode>();
		while (iterator.hasNext()) {
			GSCNode gscNode = iterator.next();

			final int puCount = gscNode.getChildCount();

			if(_logger.isLoggable(Level.FINER)){
				
				_logger.finer("GSC Node=" + gscNode + " , puCount=" + puCount);
			}

			for (int index = 0; index < puCount; index++) {
				// Every child of a GSC node must be a PUNode here, or this cast throws.
				PUNode puNode = (PUNode) gscNode.getChildAt(index);

				if(_logger.isLoggable(Level.FINER)){
					
					_logger.finer("---INDEX=" + index + " puNode=" + puNode.toString());
				}
				Uuid puServiceID = puNode.getServiceRecord().getServiceID();
				final ServiceID puID = 
					new ServiceID(puServiceID.getMostSignificantBits(),puServiceID.getLeastSignificantBits());
				puNodesMap.put(puID, puNode);
			}
		}

		for (ServiceTreeTableModel.ServiceRecordWrapper serviceRecordWrapper : existingRecordWrappers) {

			final ServiceRecord[] serviceRecords = 	serviceRecordWrapper.getServiceRecords();
			final ServiceItem gscServicetem = serviceRecordWrapper.getGscItem();

			for (ServiceRecord existingServiceRecord : serviceRecords) {

				final Uuid existingID = existingServiceRecord.getServiceID();
				final ServiceID existingPuId = new ServiceID(existingID.getMostSignificantBits(),existingID.getLeastSignificantBits());
				existingPUServiceIds.add(existingPuId);

				// Records with no PU node, or whose PU node has no children yet, go through
				// addService again; PU nodes that have children are left as they are.
				if (!puNodesMap.containsKey(existingPuId)) {

					addService(existingServiceRecord, gscServicetem);
				}
				else if (puNodesMap.containsKey(existingPuId)) {
					final PUNode puNode = puNodesMap.get(existingPuId);
					if (puNode.getChildCount() == 0) {

						addService(existingServiceRecord, gscServicetem);
					}
				}
			}
		}

		// remove the PU nodes of the presentation model whose services
		// no longer exist in the system (e.g. the service was undeployed)
		final Set<Map.Entry<ServiceID, PUNode>> puNodes = puNodesMap.entrySet();
		// For example, if the map holds A and B and the system reports A and C, then C was added
		// above, B is removed here and A is kept.
		for (Map.Entry<ServiceID, PUNode> entry : puNodes) {
			if (!existingPUServiceIds.contains(entry.getKey())) {

				if(_logger.isLoggable(Level.FINER)){

					_logger.finer("REMOVE PU NODE=" + entry.getValue());
				}
				// Removal changes the tree and model, not puNodesMap, so iterating its entry set
				// stays valid.
				removePUNode(entry.getValue(), entry.getKey());
			}
		}
	}

	/**
	 * The node is first detached from its GSC node, then the model drops its data for this ID.
	 */
	private void removePUNode(final PUNode puNode, final ServiceID puServiceID) {

		if(_logger.isLoggable(Level.FINER)){

			_logger.finer("removePUNode=" + puNode);
		}

		puNode.removeFromParent();
		_dataModel.clear(puServiceID);
	}


	public ServiceRecord getServiceRecordAt(final Point point) {

		// A point outside the rows gives row -1, hence a null path and a null record.
		final TreePath treePath = getTree().getPathForRow(rowAtPoint(point));
		return getServiceRecordForPath(treePath);
	}

	public Object getSelectedUserObject(final Point point) {

		final TreePath treePath = getTree().getPathForRow(rowAtPoint(point));
		if (treePath == null) {

			return null;
		}
		DefaultMutableTreeNode selTreeNode = (DefaultMutableTreeNode) treePath.getLastPathComponent();
		return selTreeNode == null ? null : selTreeNode.getUserObject();
	}
	
	public DefaultMutableTreeNode getSelectedTreeNode(final Point point) {

		final TreePath treePath = getTree().getPathForRow(rowAtPoint(point));
		return treePath == null ? null : (DefaultMutableTreeNode) treePath.getLastPathComponent();
	}
	

	/**
	 * A point outside the rows leaves the current selection unchanged.
	 */
	public void selectRow(final Point point){
		
		final int row = rowAtPoint(point);
		if(row >= 0 && row < getRowCount()){
			setRowSelectionInterval(row, row);
		}
	}

	public ServiceRecord getSelectedServiceRecord() {

		final TreePath selTreePath = getTree().getSelectionPath();
		return getServiceRecordForPath(selTreePath);
	}
	
	public ServiceTreeTableModel.GSCHolder getSelectedGSCHolder() {

		final TreePath selTreePath = getTree().getSelectionPath();
		return getSelectedGSCHolder(selTreePath);
	}
	
	/**
	 * Walks up from the selected node until it reaches a GSCNode, for example deployed service,
	 * then PU, then GSC. Returns null if no ancestor is a GSC node.
	 */
	private ServiceTreeTableModel.GSCHolder getSelectedGSCHolder(final TreePath treePath) {

		if (treePath == null) {

			return null;
		}
		ServiceTreeTableModel.GSCHolder gscHolder = null;
		DefaultMutableTreeNode selTreeNode = (DefaultMutableTreeNode) treePath.getLastPathComponent();
		while(selTreeNode != null && !(selTreeNode instanceof GSCNode) ){
			
			selTreeNode = (DefaultMutableTreeNode)selTreeNode.getParent();
		}
		
		if(selTreeNode != null ){
			gscHolder = (ServiceTreeTableModel.GSCHolder)selTreeNode.getUserObject();
		}
		return gscHolder;
	}
	
	public boolean isPUSelected(){

		final TreePath selTreePath = getTree().getSelectionPath();
		if (selTreePath == null) {
			return false;
		}

		final DefaultMutableTreeNode selTreeNode = (DefaultMutableTreeNode) selTreePath.getLastPathComponent();
		return selTreeNode instanceof PUNode;
	}

	public boolean isSpaceSelected(){

		final TreePath selTreePath = getTree().getSelectionPath();
		if (selTreePath == null) {
			return false;
		}

		final DefaultMutableTreeNode selTreeNode = (DefaultMutableTreeNode) selTreePath.getLastPathComponent();
		return selTreeNode instanceof DeployedServiceNode;
	}


	public boolean isJ2eePUSelected() {
		final TreePath selTreePath = getTree().getSelectionPath();
		if (selTreePath == null) {
			return false;
		}

		final DefaultMutableTreeNode selTreeNode = (DefaultMutableTreeNode) selTreePath.getLastPathComponent();
		return selTreeNode instanceof JeePUServiceNode;
	}

	
	/**
	 * Only deployed service and PU nodes yield a record; GSC and other nodes give null.
	 */
	private ServiceRecord getServiceRecordForPath(final TreePath treePath) {

		if (treePath == null) {

			return null;
		}
		ServiceRecord selServiceRecord = null;
		DefaultMutableTreeNode selTreeNode = (DefaultMutableTreeNode) treePath
				.getLastPathComponent();
		if (selTreeNode instanceof DeployedServiceNode) {
			selServiceRecord = ((DeployedServiceNode) selTreeNode).getServiceRecord();
		}
		else if (selTreeNode instanceof PUNode) {
			selServiceRecord = ((PUNode) selTreeNode).getServiceRecord();
		}
		return selServiceRecord;
	}

	/**
	 * Holds its ServiceRecord as the user object; both names are read from the record once, at
	 * construction.
	 */
	public static class PUNode extends DefaultMutableTreeNode{
		
		// presentation name of a processing unit
		private final String _presentationName;
		// operational string name of a processing unit
		private final String _operationalStringName;
		
		public PUNode(final ServiceRecord serviceRecord) {
			super(serviceRecord);
			
			_presentationName = serviceRecord.getPresentationName();
			_operationalStringName = serviceRecord.getServiceElement().getOperationalStringName();
			
		}
		
		public String toString() {
			
			return getPresentationName();
		}

		public String getPresentationName(){
			return _presentationName;
		}
		
		public String getOperationalStringName(){
			return _operationalStringName;
		}
		
		public ServiceRecord getServiceRecord(){
			return (ServiceRecord)getUserObject();
		}
	}
	
	public static class GSCNode extends DefaultMutableTreeNode{
		
		/**
		 * Package-private, so GSC nodes are only created from this package, each wrapping a
		 * GSCHolder.
		 */
		GSCNode(final ServiceTreeTableModel.GSCHolder gscHolder) {
		
			super(gscHolder);
		}
		
		public String toString() {
			
			return ((ServiceTreeTableModel.GSCHolder)getUserObject()).getPresentationName();
		}
		
		public String getServiceID() {

			return ((ServiceTreeTableModel.GSCHolder)getUserObject()).getServiceItem().serviceID.toString();
		}
	}

	public String getSelectedURL() {

		final TreePath selTreePath = getTree().getSelectionPath();
		if (selTreePath == null) {
			return null;
		}

		final DefaultMutableTreeNode selTreeNode = 
			(DefaultMutableTreeNode) selTreePath.getLastPathComponent();
		String result = null;
		if(selTreeNode instanceof JeePUServiceNode){
			result = "http://"+selTreeNode.toString();
		}
		
		return result;
	}

	public boolean isGSCSelected() {

		final TreePath selTreePath = getTree().getSelectionPath();
		if (selTreePath == null) {
			return false;
		}
		
		final DefaultMutableTreeNode selTreeNode = 
			(DefaultMutableTreeNode) selTreePath.getLastPathComponent();
		return selTreeNode instanceof GSCNode;
	}
}
