/*
 * Renders each row of the service tree with an icon chosen from the node's class and, for most
 * node kinds, a type string or flag. The icons are loaded once into static fields.
 * getTreeCellRendererComponent lets the default renderer prepare the label, widens it to the host
 * view width, then asks getServiceIcon for the icon. PU nodes borrow the icon of their first
 * deployed service child through getSpaceMode, and secured GSC nodes are badged according to the
 * credentials stored for their service ID.
 */
package com.mileren.admin.ui.grid.gsc;

import com.mileren.admin.security.SecurityServicesRepository;
import com.mileren.admin.ui.grid.treenode.DeployedServiceNode;
import com.mileren.admin.ui.grid.treenode.DotNetPUServiceNode;
import com.mileren.admin.ui.grid.treenode.EventContainersNode;
import com.mileren.admin.ui.grid.treenode.JeePUServiceNode;
import com.mileren.admin.ui.grid.treenode.RemoteServicesNode;
import com.mileren.admin.ui.grid.treenode.TransactionServiceNode;
import com.mileren.admin.ui.util.UIHelper;
import com.mileren.grid.security.Credentials;
import com.torvelio.tools.spacebrowser.SpaceBrowser;
import com.torvelio.tools.spacebrowser.utils.IconsRepository;
import com.torvelio.tools.spacebrowser.utils.JSpaceUIUtils;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import net.jini.core.lookup.ServiceID;

public class ServiceTreeCellRenderer extends DefaultTreeCellRenderer{

	/**
	 * These icons are shared by every renderer instance and filled in once by the static
	 * initializer below.
	 */
	private static ImageIcon _jettyIcon;
    private static ImageIcon _glassFishIcon;
    private static ImageIcon _localViewIcon;
    private static ImageIcon _localCacheIcon;
    private static ImageIcon _remoteSpaceIcon;
    private static ImageIcon _dotNetInteropIcon;
    private static ImageIcon _dotNetPureIcon;
    private static ImageIcon _localTransactionIcon;
    private static ImageIcon _lookupTransactionIcon;
    private static ImageIcon _distributedTransactionIcon;
    private static ImageIcon _securedGSCIcon;
    private static ImageIcon _securedAuthenticatedGSCIcon;
    private static ImageIcon _eventContainersIcon;
    private static ImageIcon _remoteServicesIcon;
    private static ImageIcon _gscIcon;

    static{
        // Every icon except the three taken from IconsRepository is loaded through UIHelper from
        // under this resource prefix.
        final String path = "com/mileren/admin/ui/images/";

        _jettyIcon = UIHelper.getImageIcon(path+ "jetty.gif");
        _glassFishIcon = UIHelper.getImageIcon(path+ "glassfish.gif");
        _localCacheIcon = UIHelper.getImageIcon(path + "local_cache.gif");
        _localViewIcon = UIHelper.getImageIcon(path +"local_view.gif");
        _remoteSpaceIcon = UIHelper.getImageIcon(path + "proxy_space.gif");
        _dotNetInteropIcon = UIHelper.getImageIcon(path + "dot_net_mixed.gif");
        _dotNetPureIcon = UIHelper.getImageIcon(path + "dot_net.gif");
        _eventContainersIcon = UIHelper.getImageIcon(path + "event_containers.png");
        _remoteServicesIcon = UIHelper.getImageIcon(path + "remote_containers.png");

        _localTransactionIcon = UIHelper.getImageIcon(path + "transaction_local.gif");
        _lookupTransactionIcon = UIHelper.getImageIcon(path + "transaction_lookup.gif");
        _distributedTransactionIcon = UIHelper.getImageIcon(path +"transaction_distrib.gif");

        // padlock, unlock and grid service icons
        _securedGSCIcon = IconsRepository.getInstance().getIcon(9);
        _securedAuthenticatedGSCIcon  = IconsRepository.getInstance().getIcon(13);
        _gscIcon = IconsRepository.getInstance().getIcon(5);
    }

	public ServiceTreeCellRenderer(){
	
		super();
	}

	/**
	 * The same component is returned for every cell, as Swing renderers are reused. When the row
	 * has no path, nothing is updated, so the label keeps the text, icon and size from its
	 * previous use.
	 */
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, 
												  int row, boolean hasFocus) {
		
	    TreePath treePath = tree.getPathForRow(row);
	    // the tree path might be null while the tree nodes are being changed;
	    // in this case no icon is set
	    if(treePath != null){
		
	    	// The default renderer sets the text, the selection colours and its own icon; the icon
	    	// is then overridden by setIcon below.
	    	super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
	    	Object treeNode = treePath.getLastPathComponent();
	
	    	// adjust the width of the label so when the service tree table expands
	    	// still the label uses the whole width of the tree. 
			int width = GSCMonitorPanel.getCurrentHostViewSize();
			// Every row is 20 pixels high and as wide as the current host view, so the label still
			// fills the tree column after the table is widened.
			final Dimension dim = new Dimension(width, 20);
			setPreferredSize(dim);
			setIcon(ServiceTreeCellRenderer.getServiceIcon(treeNode));
	    }
		
		return this;
	}

	/**
	 * Public and static so the icon can be looked up for a node outside a paint call. It
	 * dispatches on the node class first, then on the type string. Unknown node classes and
	 * unmatched type strings fall through to null; for example, a DeployedServiceNode of type
	 * "foo" returns null.
	 */
	public static ImageIcon getServiceIcon(Object treeNode){

		if(treeNode instanceof DeployedServiceNode){
			final DeployedServiceNode deployedServiceNode = (DeployedServiceNode)treeNode;
			final ServiceID serviceID = deployedServiceNode.getServiceID();
			final short spaceMode = SpaceBrowser.getInstance().getSpaceMode(serviceID);
			final String type = deployedServiceNode.getType();
			if(type.equals("embedded")){
				// Only embedded spaces get a mode-dependent icon. The mode comes from SpaceBrowser
				// for this node's service ID.
				return JSpaceUIUtils.getSpaceIcon(spaceMode,1);
			}
			else if(type.equals("localcache")){ 
				return _localCacheIcon;
			}
			else if(type.equals("localview")){ 
				return _localViewIcon;
			}
			else if(type.equals("remote")){
				return _remoteSpaceIcon;
			}

		}
		else if(treeNode instanceof JeePUServiceNode){
			final JeePUServiceNode j2eePUServiceNode = (JeePUServiceNode)treeNode;
			// isJetty is tested first, so a node for which both flags are true gets the Jetty
			// icon.
			if(j2eePUServiceNode.isJetty()){
				return _jettyIcon;
			}
			else if(j2eePUServiceNode.isGlassfish()){
				return _glassFishIcon;
			}
		}
		else if(treeNode instanceof DotNetPUServiceNode){
			final DotNetPUServiceNode dotNetPUServiceNode = (DotNetPUServiceNode)treeNode;
			final String type = dotNetPUServiceNode.getType();
			if(type.equals("interop")){
				return _dotNetInteropIcon;
			}
			else if(type.equals("pure")){
				return _dotNetPureIcon;
			}
		}
		else if(treeNode instanceof TransactionServiceNode){
			final TransactionServiceNode transactionServiceNode = (TransactionServiceNode)treeNode;
			final String type = transactionServiceNode.getType();
			if(type.equals("distributed")){
				return _distributedTransactionIcon;
			}
			else if(type.equals("lookup")){
				return _lookupTransactionIcon;
			}
			else if(type.equals("local")){
				return _localTransactionIcon;
			}
		}
		else if(treeNode instanceof ServiceTreeTable.PUNode){
			// The PU icon reflects its first deployed service child. When there is no such child,
			// -1 is passed on unchanged.
			final short spaceMode = getSpaceMode((ServiceTreeTable.PUNode)treeNode);
			return JSpaceUIUtils.getPUInstanceIcon(spaceMode,1);
		}
		//test for secured basic GSC
		else if(treeNode instanceof ServiceTreeTable.GSCNode){

			// A GSCNode can only be built from a GSCHolder, so this cast holds for every GSC node.
			final ServiceTreeTableModel.GSCHolder gscHolder = 
					(ServiceTreeTableModel.GSCHolder)((ServiceTreeTable.GSCNode)treeNode).getUserObject();
			if(gscHolder.isSecuredService()){
				
				// decide if the GSC is secured
				final Credentials credentials = 
					SecurityServicesRepository.getInstance().getSecuredServiceCredentials(gscHolder.getServiceItem().serviceID);
				// A secured GSC with no stored credentials gets _securedGSCIcon.
				if(credentials == null){
					
					return _securedGSCIcon;
				}
				// if the user is authenticated as read only user, then we paint the unlock badge
				else if(credentials.equals(Credentials.READ_ONLY)){
					
					return _securedAuthenticatedGSCIcon;
				}
				// if the user have authenticate to manage the space, then we paint the unlock badge
				else if(credentials.equals(Credentials.FULL)){
					
					return _securedAuthenticatedGSCIcon;
				}
			}
			// Reached by unsecured GSCs and by secured ones whose credentials are neither
			// READ_ONLY nor FULL.
			return _gscIcon;
		}

		else if(treeNode instanceof EventContainersNode){
			return _eventContainersIcon;
		}
		else if(treeNode instanceof RemoteServicesNode){
			return _remoteServicesIcon;
		}
		
		// With a null icon, setIcon leaves the row showing only its text.
		return null;
	}
	
	/*
	 * Returns the space mode of the first DeployedServiceNode child of the PUNode:
	 * 1 for a remote space, otherwise the mode reported by the space browser,
	 * or -1 if there is no such child.
	 */
	private static short getSpaceMode(final ServiceTreeTable.PUNode puNode){

		// Stays -1 when the PU node has no DeployedServiceNode child.
		short spaceMode = -1;
		int childCount = puNode.getChildCount();
		for(int i=0;i<childCount;i++){
			
			final TreeNode childNode = puNode.getChildAt(i);
			// Children of other classes, such as event container nodes, are skipped without ending
			// the search.
			if(!(childNode instanceof DeployedServiceNode)){
				continue;
			}
			final DeployedServiceNode deployedServiceNode = (DeployedServiceNode)childNode;
		
			// Remote children are given mode 1 without asking SpaceBrowser.
			if(deployedServiceNode.getType().equals("remote")){
				
				spaceMode = (short)1;
			}
			else{
				final ServiceID serviceID = deployedServiceNode.getServiceID();
				spaceMode = SpaceBrowser.getInstance().getSpaceMode(serviceID);
			}
			// Only the first deployed child counts. For example, children [EventContainersNode,
			// remote DeployedServiceNode, embedded DeployedServiceNode] give 1.
			break;
		}
		return spaceMode;
	}
}
