/*
 * Acts as the drag source side of service relocation between GSCs, as one shared TransferHandler.
 * createTransferable wraps the selected service record and its GSC's name into a
 * ServiceTransferData, after the same credential checks used on the drop side, and offers it under
 * a JVM-local flavor and a serializable flavor. canImport accepts either flavor. After a move or
 * copy finishes, exportDone removes the service from the source tree table, relying on the source
 * component remembered by createTransferable.
 */
package com.mileren.admin.ui.grid.gsc;

import com.mileren.admin.security.SecurityServicesRepository;
import com.mileren.admin.ui.util.UIHelper;
import com.mileren.grid.security.Credentials;
import com.mileren.grid.security.DeprecatedSecuredService;
import com.mileren.internal.utils.SecurityUtils;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.io.IOException;
import java.io.Serializable;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.TransferHandler;

import net.jini.core.lookup.ServiceID;
import net.jini.id.Uuid;

import org.mellenor.rio.core.provision.ServiceRecord;

/**
 *
 * Transfer handle
 *
 */
public class ServiceTransferHandler extends TransferHandler {

    /**
     * Built from localTransferType; stays null if the class cannot be resolved, and the flavor
     * checks then treat it as absent.
     */
    DataFlavor                     localServiceRecordFlavor;
    DataFlavor                     serialServiceRecordFlavor;
    /**
     * A JVM-local object MIME type for ServiceRecord, so within one JVM the object is handed over
     * by reference.
     */
    String                        localTransferType
                                        = DataFlavor.javaJVMLocalObjectMimeType +
                                        ";class=org.mellenor.rio.core.provision.ServiceRecord";


    /**
     * The component the last transferable was created from; exportDone reads it, so it only
     * matches between createTransferable and exportDone of the same drag.
     */
    JComponent                     source = null;
    private static ServiceTransferHandler    instance;
    private ServiceRelocationHelper          _serviceRelocationHelper;


    /**
     * Private so every caller goes through getInstance.
     */
    private ServiceTransferHandler( ServiceRelocationHelper serviceRelocationHelper ) {
        _serviceRelocationHelper = serviceRelocationHelper;
        try {
            // DataFlavor(String) loads the class named in the MIME type and throws
            // ClassNotFoundException when it cannot be loaded; the error is shown and construction
            // continues.
            localServiceRecordFlavor =
                new DataFlavor( localTransferType );

        } catch ( ClassNotFoundException cnfe ) {
            UIHelper.showError( cnfe, "ServiceTransferHandler: unable to create data flavor" );
        }
        // This constructor uses the serialized object MIME type with ServiceRecord as
        // representation class.
        serialServiceRecordFlavor =
                new DataFlavor( ServiceRecord.class, "ServiceRecord" );
    }

    /**
     * The handler is created on the first call only; the helper passed on later calls is ignored.
     */
    public static synchronized ServiceTransferHandler getInstance( ServiceRelocationHelper serviceRelocationHelper ) {
        if ( instance == null ) {
            instance = new ServiceTransferHandler( serviceRelocationHelper );
        }
        return( instance );
    }


    /**
     * Called once the drag ends; NONE and other actions leave the source untouched.
     */
    protected void exportDone( JComponent c, Transferable data, int action ) {
        if ( action == MOVE || action == COPY ) {
            try {
                // The local flavor returns the same ServiceTransferData the transferable holds.
                ServiceTransferData serTransferData = (ServiceTransferData)data.getTransferData( localServiceRecordFlavor );
                Uuid serviceID = serTransferData.getServiceRecord().getServiceID();
                // The record's Uuid becomes a ServiceID with the same most and least significant
                // 64 bits, the type removeService takes.
                ServiceID serviceRecordID = new ServiceID(serviceID.getMostSignificantBits(), serviceID.getLeastSignificantBits());
                // Only a ServiceTreeTable source is updated; read failures are ignored, leaving
                // the row in place.
                if( source instanceof ServiceTreeTable){
                    ((ServiceTreeTable)source).removeService( serviceRecordID );
                }
            } catch ( UnsupportedFlavorException ufe ) {
                // ignored
            } catch ( IOException ioe ) {
                // ignored
            }
        }
    }

    /**
     * Returns false when the local flavor could not be built, otherwise whether any offered flavor
     * equals it.
     */
    private boolean hasLocalServiceRecordFlavor( DataFlavor[] flavors ) {
        if ( localServiceRecordFlavor == null ) {
            return false;
        }
        for ( int i = 0; i < flavors.length; i++ ) {
            if ( flavors[ i ].equals( localServiceRecordFlavor ) ) {
                return true;
            }
        }
        return false;
    }

    private boolean hasSerialServiceRecordFlavor( DataFlavor[] flavors ) {
        if ( serialServiceRecordFlavor == null ) {
            return false;
        }
        for ( int i = 0; i < flavors.length; i++ ) {
            if ( flavors[ i ].equals( serialServiceRecordFlavor ) ) {
                return true;
            }
        }
        return false;
    }

    /**
     * Either flavor suffices; the target component is not consulted.
     */
    public boolean canImport( JComponent c, DataFlavor[] flavors ) {
        if ( hasLocalServiceRecordFlavor( flavors ) ) {
            return true;
        }
        if ( hasSerialServiceRecordFlavor( flavors ) ) {
            return true;
        }
        return false;
    }

    protected Transferable createTransferable( JComponent component ) {
        ServiceRecord    record = null;
        // Remembered for exportDone before any check, so even a drag that is refused below updates
        // it.
        source = component;
        ServiceTreeTableModel.GSCHolder  gscHolder = null;
        // Any other component leaves record and holder null, which ends in a null transferable.
        if(source instanceof ServiceTreeTable){
            record = ((ServiceTreeTable)source).getSelectedServiceRecord();
            gscHolder = ((ServiceTreeTable)source).getSelectedGSCHolder();
        }
        // Implement secured compute resource functionality
        if( gscHolder != null && gscHolder.isSecuredService() ){
            final ServiceID serviceID = gscHolder.getServiceItem().serviceID;

            // Same policy as the drop side but for the source GSC: stored credentials are reused,
            // otherwise the user may log in, and declining, a null login or read-only credentials
            // return null so no transfer takes place.
            Credentials credentials = SecurityServicesRepository.getInstance().getSecuredServiceCredentials(serviceID);
            if(credentials == null){
                final DeprecatedSecuredService securedService = (DeprecatedSecuredService)gscHolder.cybernode;
                // Dialogs use the parent frame of the component hosting the GSC, since this
                // handler keeps no UI reference of its own.
                int returnedValue = JOptionPane.showConfirmDialog(gscHolder.getHostGSCsComponent().getParentFrame(), "Unable to relocate from secured GSC. Do you want to login to that secured GSC?", "Service Relocation", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                if(returnedValue != JOptionPane.YES_OPTION){
                    return null;
                }
                credentials = SecurityUtils.login(gscHolder.getHostGSCsComponent().getParentFrame(), "GSC", securedService, serviceID);
                if(credentials == null){
                    return null;
                }
            }
            if(credentials.equals( Credentials.READ_ONLY )){
                JOptionPane.showMessageDialog(gscHolder.getHostGSCsComponent().getParentFrame(), "Unable to relocate from Read Only GSC.", "Service Relocation", JOptionPane.WARNING_MESSAGE);
                return null;
            }
        }

        // A selection that yields no service record leaves nothing to drag.
        if ( record == null ) {
            return null;
        }
        // The source GSC name travels with the record so the drop target can show it and pass it
        // to the relocation.
        return new ServiceRecordTransferable(new ServiceTransferData( record, gscHolder.getPresentationName() ) );
    }

    /**
     * Both copy and move are offered; PanelDropTarget accepts either, and exportDone treats them
     * alike.
     */
    public int getSourceActions( JComponent c ) {
        return DnDConstants.ACTION_COPY_OR_MOVE;
    }

    /**
     *
     * Simple structure to transfer data
     *
     */
    public static class ServiceTransferData implements Serializable {
        /**
         * ServiceTransferData is Serializable so it can be offered under the serialized flavor,
         * which in turn requires the record to be serializable.
         */
        private ServiceRecord    record;
        private String        sourceGSCName;

        public ServiceTransferData( ServiceRecord record
            , String sourceGSCName ) {
            this.record = record;
            this.sourceGSCName = sourceGSCName;
        }

        public String getSourceGSCName() {
            return sourceGSCName;
        }

        public ServiceRecord getServiceRecord() {
            return record;
        }
    }

    /**
     *
     * Class that will inforce the transfer of services from one GSC to another
     *
     */
    public class ServiceRecordTransferable implements Transferable {
        private ServiceTransferData        serviceTransferData;

        /**
         * Non-static inner class, so it reads the handler's flavor fields directly.
         */
        public ServiceRecordTransferable( ServiceTransferData serviceTransferData ) {
            this.serviceTransferData = serviceTransferData;
        }

        /**
         * Both flavors yield the same ServiceTransferData object, not a bare ServiceRecord, even
         * though the flavors name that class.
         */
        public Object getTransferData( DataFlavor flavor ) throws UnsupportedFlavorException {
            if ( isDataFlavorSupported( flavor ) ) {
                return serviceTransferData;
            }
            throw new UnsupportedFlavorException( flavor );
        }

        /**
         * The local flavor is listed before the serializable one.
         */
        public DataFlavor[] getTransferDataFlavors() {
            return new DataFlavor[]{ localServiceRecordFlavor, serialServiceRecordFlavor };
        }

        public boolean isDataFlavorSupported( DataFlavor flavor ) {
            if ( localServiceRecordFlavor.equals( flavor ) ) {
                return true;
            }
            if ( serialServiceRecordFlavor.equals( flavor ) ) {
                return true;
            }
            return false;
        }
    }



}
