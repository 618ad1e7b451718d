/*
 * Handles drops of services onto the service tree table and turns each accepted drop into a
 * relocation of that service to the GSC under the mouse. On drag enter it records whether any
 * offered flavor carries a ServiceRecord, and later drag events reuse that flag to accept or
 * reject. On drop it reads the transfer data with the flavor found earlier and resolves the tree
 * node under the drop point up to its GSC node. It then checks credentials for secured GSCs, asks
 * the user to confirm and hands the work to ServiceRelocationHelper, whose result decides
 * dropComplete.
 */
package com.mileren.admin.ui.grid.gsc;

import com.mileren.admin.security.SecurityServicesRepository;
import com.mileren.admin.ui.MainUI;
import com.mileren.grid.security.Credentials;
import com.mileren.grid.security.DeprecatedSecuredService;
import com.mileren.internal.utils.SecurityUtils;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import net.jini.core.lookup.ServiceID;

import org.mellenor.rio.core.provision.ServiceRecord;

/**
 * This is the drop target listener. It reacts on the drag motions, and handles
 * the drop.
 */
public class PanelDropTarget
    implements DropTargetListener {

    /**
     * Set only by checkTransferType on drag enter; dragOver and dropActionChanged read it without
     * rechecking, so it holds for the whole drag.
     */
    boolean            acceptableType;
    /**
     * The first offered flavor whose representation class is ServiceRecord or a subtype; drop
     * reads the data with it, so a prior dragEnter must have set it.
     */
    DataFlavor        targetFlavor;

    MainUI            _mainUI;
    private ServiceTreeTable _serServiceTreeTable;
    private ServiceRelocationHelper    _serviceRelocation;


    /**
     * The tree table gives the node under the drop point and the helper performs the relocation;
     * the main UI is the parent of every dialog shown here.
     */
    public PanelDropTarget( MainUI mainUI, ServiceTreeTable serviceTreeTable
        , ServiceRelocationHelper serviceRelocationHelper ) {
        _mainUI = mainUI;
        _serviceRelocation = serviceRelocationHelper;
        _serServiceTreeTable = serviceTreeTable;
    }

    /**
     * The flavor check runs before acceptance because acceptOrRejectDrag reads acceptableType.
     */
    public void dragEnter( DropTargetDragEvent dtde ) {
        checkTransferType( dtde );
        acceptOrRejectDrag( dtde );
    }

    public void dragExit( DropTargetEvent dte ) {
    }

    public void dragOver( DropTargetDragEvent dtde ) {
        acceptOrRejectDrag( dtde );
    }

    public void dropActionChanged( DropTargetDragEvent dtde ) {
        acceptOrRejectDrag( dtde );
    }

    public void drop( DropTargetDropEvent dtde ) {
        // Only copy or move drops are taken; the test is a bit mask, so an action holding both
        // bits also passes.
        if ( ( dtde.getDropAction() & DnDConstants.ACTION_COPY_OR_MOVE ) != 0 ) {
            dtde.acceptDrop( dtde.getDropAction() );
            Transferable transferable = dtde.getTransferable();
            try {
                // dropComponent may block on modal dialogs and on the relocation dialog; its
                // result, or false on any exception, is reported back to the drag source.
                boolean success = dropComponent( transferable, dtde.getLocation() );
                dtde.dropComplete( success );
            } catch ( Exception e ) {
                e.printStackTrace();
                dtde.dropComplete( false );
            }
        } else {
            dtde.rejectDrop();
        }
    }

    /**
     * Perform actual acceptance or rejection of drag
     */
    boolean acceptOrRejectDrag( DropTargetDragEvent dtde ) {
        int dropAction = dtde.getDropAction();
        int sourceActions = dtde.getSourceActions();

        boolean acceptedDrag = false;

        // Both a matching flavor and a source that offers copy or move are required before any
        // action is accepted.
        if ( acceptableType
                && ( sourceActions & DnDConstants.ACTION_COPY_OR_MOVE ) != 0 ) {
            // When the user's drop action holds neither copy nor move, for example ACTION_LINK,
            // the drag is still accepted as COPY; otherwise the chosen action is kept.
            if ( ( dropAction & DnDConstants.ACTION_COPY_OR_MOVE ) == 0 ) {
                dtde.acceptDrag( DnDConstants.ACTION_COPY );
                acceptedDrag = true;
            } else {
                dtde.acceptDrag( dropAction );
                acceptedDrag = true;
            }
        } else {
            dtde.rejectDrag();
        }
        return acceptedDrag;
    }

    /**
     * Checks whether one of the offered flavors carries a ServiceRecord
     */
    void checkTransferType( DropTargetDragEvent dtde ) {
        // Reset first, so a drag without a ServiceRecord flavor never inherits acceptance from an
        // earlier drag.
        acceptableType = false;
        DataFlavor[] fl = dtde.getCurrentDataFlavors();
        for ( int i = 0; i < fl.length; i++ ) {
            Class dataClass = fl[ i ].getRepresentationClass();

            // isAssignableFrom also matches subclasses of ServiceRecord; the loop stops at the
            // first match, so flavor order decides which one is kept.
            if ( ServiceRecord.class.isAssignableFrom( dataClass ) ) {
                targetFlavor = fl[ i ];
                acceptableType = true;
                break;
            }
        }
    }

    /**
     * Relocates the dropped service to the GSC found under the drop location
     *
     * @return true if the relocation was performed
     */
    boolean dropComponent( Transferable transferable, Point targetLocationPoint ) throws IOException, UnsupportedFlavorException {
        ServiceTransferHandler.ServiceTransferData serviceTransferData;
        ServiceRecord       record;
        String              sourceGSCPresentationName;

        // Although the flavor names ServiceRecord, the data must be a ServiceTransferData wrapper,
        // which also carries the source GSC name; anything else ends the drop as failed.
        Object transferData = transferable.getTransferData( targetFlavor );
        if ( transferData instanceof ServiceTransferHandler.ServiceTransferData ) {
            serviceTransferData = (ServiceTransferHandler.ServiceTransferData) transferData;
            record = serviceTransferData.getServiceRecord();
            sourceGSCPresentationName = serviceTransferData.getSourceGSCName();

        } else {
            return( false );
        }

        // Find the target node by checking the mouse location.
        TreePath path = _serServiceTreeTable.getTree().getPathForLocation( targetLocationPoint.x, targetLocationPoint.y );
        // A drop outside any row of the tree yields no path.
        if ( path == null ) {
            return( false );
        }
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();
        if ( node == null ) {
            return( false );
        }

        // The node under the mouse can be a service row; walking up finds the GSC that owns it.
        ServiceTreeTable.GSCNode gscNode = getGSCNodeInTreeHirerchy( node );
        if ( gscNode == null ) {
            return( false );
        }
        ServiceTreeTableModel.GSCHolder gscHolder = (ServiceTreeTableModel.GSCHolder)gscNode.getUserObject();
        // A GSC that already holds this service ID is refused, which covers dropping a service
        // back onto its own GSC.
        if ( gscHolder.getServiceRecord( record.getServiceID() ) != null ) {
            return( false );
        }

        // Implement secured compute resource functionality
        if( gscHolder.isSecuredService() ){
            final ServiceID serviceID = gscHolder.getServiceItem().serviceID;

            // Stored credentials are reused; when none exist the user may log in, and a declined
            // prompt or a login that returns null ends the drop.
            Credentials credentials = SecurityServicesRepository.getInstance().getSecuredServiceCredentials(serviceID);
            if(credentials == null){
                final DeprecatedSecuredService securedService = (DeprecatedSecuredService)gscHolder.cybernode;
                int returnedValue = JOptionPane.showConfirmDialog(_mainUI, "Unable to relocate to secured GSC. Do you want to login to that secured GSC?", "Service Relocation", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                if(returnedValue != JOptionPane.YES_OPTION){
                    return false;
                }
                credentials = SecurityUtils.login(_mainUI, "GSC", securedService, serviceID);
                if(credentials == null){
                    return false;
                }
            }
            // Read-only credentials cannot relocate, whether they were stored or just obtained
            // from the login.
            if(credentials.equals( Credentials.READ_ONLY )){
                JOptionPane.showMessageDialog(_mainUI, "Unable to relocate to Read Only GSC.", "Service Relocation", JOptionPane.WARNING_MESSAGE);
                return false;
            }
        }
        // The confirmation names the service, both GSCs and both hosts, taking the source name
        // from the transfer data and the target from the GSC holder.
        int returnValue = JOptionPane.showConfirmDialog( _mainUI
            , "<HTML>Are you sure you want to relocate <B><font color=blue>"
            + record.getPresentationName() + "</B></font><BR>"
            + " from "
            + "<font color=blue>" + sourceGSCPresentationName + "</font>"
            + " on host "
            + "<font color=green>" + record.getHostName() + "</font>"
            + " to " + "<font color=blue>" + gscHolder.getPresentationName() + "</font>"
            + " on host " + "<font color=green>" + gscHolder.hostName + "</font>?</HTML>"
            , "Service Relocation Confirmation"
            , JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE );
        // The helper's result becomes the drop result; declining the confirmation returns false.
        if ( returnValue == JOptionPane.YES_OPTION ) {
            return( _serviceRelocation.relocate( _mainUI
                , record, sourceGSCPresentationName, gscHolder ) );
        }
        return false;
    }

    /**
     * Returns the nearest ancestor, the node itself included, that is a GSCNode, or null once the
     * walk passes the root.
     */
    private ServiceTreeTable.GSCNode getGSCNodeInTreeHirerchy( DefaultMutableTreeNode node ) {
        while ( node != null
            && !( node instanceof ServiceTreeTable.GSCNode ) ) {
            // Each parent is cast to DefaultMutableTreeNode, so the tree must be built from that
            // node type.
            node = (DefaultMutableTreeNode)node.getParent();
        }
        return (ServiceTreeTable.GSCNode)node;
    }

}
