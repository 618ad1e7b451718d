package com.mileren.admin.ui.grid.gsc;

import com.mileren.admin.ui.grid.Repository;
import com.mileren.admin.ui.util.UIHelper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.rmi.server.ExportException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import net.jini.config.Configuration;
import net.jini.config.ConfigurationException;
import net.jini.config.EmptyConfiguration;
import net.jini.core.lookup.ServiceID;
import net.jini.export.Exporter;
import net.jini.id.Uuid;

import org.mellenor.rio.config.ExporterConfig;
import org.mellenor.rio.core.OperationalStringManager;
import org.mellenor.rio.core.ServiceBeanInstance;
import org.mellenor.rio.core.ServiceElement;
import org.mellenor.rio.core.ServiceProvisionListener;
import org.mellenor.rio.core.provision.ServiceRecord;
import org.mellenor.rio.cybernode.Cybernode;

/**
 *
 * Helper class for moving service instances from one GSC to the another GSC.
 *
 */
public class ServiceRelocationHelper implements ServiceProvisionListener {
    /**
     * The service exporter
     */
    Exporter        exporter;
    /**
     * Exported listener passed to the GSM, notified whether the relocation
     * succeeded or failed
     */
    ServiceProvisionListener    proxy;
    /**
     * Dilaog explaning what is being moved and not allowing user to activate other controls
     * while the move is in progress
     */
    private volatile JDialog   dialog;
    /**
     * Result of the relocation request
     */
    boolean                 relocated;
    /**
     * Icon to show while we move
     */
    ImageIcon relocationIcon;
    /**
     * UI frame
     */
    private JFrame _parentFrame;

    /**
     * Constructs an ServiceRelocationHelper. A normal application indicates the
     * parent Frame as well as the configuration used in generating the proxy
     *
     * @param parentFrame
     * @param config
     */
    public ServiceRelocationHelper( JFrame parentFrame, Configuration config) {
        // A null configuration is replaced so that getExporter always receives one.
        config = ( config == null ? EmptyConfiguration.INSTANCE : config );
        _parentFrame = parentFrame;
        /**
         * Get the exporter to use with the Service Provisioner.
         */
        try {
            // The exporter comes from the entry serviceProvisionListenerExporter under the
            // component com.mileren.admin.ui.
            exporter = ExporterConfig.getExporter( config
                    , "com.mileren.admin.ui"
                    , "serviceProvisionListenerExporter" );
        } catch ( ConfigurationException e ) {
            e.printStackTrace();
        }
        /**
         * export the result object so as to identify whether it succedded or not
         */
        try {
            // The export happens once per helper, and the same proxy serves every relocation. Its
            // succeeded and failed callbacks act on whatever dialog is current.
            proxy = (ServiceProvisionListener)exporter.export( this );
        } catch ( ExportException e ) {
            e.printStackTrace();
        }
        relocationIcon = UIHelper.getImageIcon( "com/mileren/admin/ui/images/relocate.gif" );
    }

    /**
     * Helper method for moving the service to the target GSC
     * @param record
     * @param target
     * @return boolean success
     */
    boolean doRelocate( ServiceRecord record
                        , ServiceTreeTableModel.GSCHolder target ) {
        /**
         * Retrieve the service element as well as the OperationalStrinManager in charge
         * of the application
         */
        ServiceElement sElem = record.getServiceElement();
        // No GSM manages this element. The error is shown, the dialog closed so relocate's show()
        // returns, and false reported.
        OperationalStringManager opMgr = Repository.getInstance().getOperationalStringManager( sElem );
        if ( opMgr == null ) {
            JOptionPane.showMessageDialog( dialog, "<HTML>Relocation of service <B><font color=blue>" + record.getPresentationName()
                                           + "</font></B> " + "failed, unknown GSM</HTML>",
                                           "Service Relocation Failure", JOptionPane.ERROR_MESSAGE );
            if ( dialog != null ) {
                dialog.dispose();
            }
            relocated = false;
            return( relocated );
        }
        // Reset before the remote calls so that any exception leaves the result false.
        relocated = false;

        try {
            ServiceBeanInstance serviceBeanInstance = null;
            ServiceBeanInstance[] serviceBeanInstances = opMgr.getServiceBeanInstances( sElem );
            // Picks the instance whose bean ID equals the record's service ID. When none matches,
            // the GSM no longer knows this instance.
            for ( int i = 0; i < serviceBeanInstances.length; i++ ) {
                if ( serviceBeanInstances[ i ].getServiceBeanID().equals( record.getServiceID() ) ) {
                    serviceBeanInstance = serviceBeanInstances[ i ];
                    break;
                }
            }
            if ( serviceBeanInstance == null ) {
                JOptionPane.showMessageDialog( dialog, "<HTML>Relocation of service <B><font color=blue>" + record.getPresentationName()
                                               + "</font></B> " + "failed, unknown instance</HTML>",
                                               "Service Relocation Failure", JOptionPane.ERROR_MESSAGE );
                relocated = false;
                if ( dialog != null ) {
                    dialog.dispose();
                }
                return( relocated );
            }
            /**
             * retrieve the id of the instantiator of the target GSC to which we are relocating to
             */
            Cybernode cybernode = target.cybernode;
            // The target is addressed by the instantiator UUID of its cybernode, not by its
            // presentation name.
            Uuid uuid = cybernode.getInstantiatorUuid();
            /**
             * Relocation will call in due time the succeded or failed method
             */
            opMgr.relocate( serviceBeanInstance, proxy, uuid );
            relocated = true;
            // Without an exported listener no callback arrives, so the dialog is closed here.
            if ( proxy == null ) {
                JDialog current = dialog;
                if ( current != null ) {
                    current.dispose();
                }
            }
        } catch ( Exception e ) {
            // The dialog is disposed on failure so the modal show() in relocate stops blocking.
            UIHelper.showError( e, "Relocating service to another GSC" );
            if ( dialog != null ) {
                dialog.dispose();
            }
        }
        return( relocated );
    }

    /**
     * This method will be called once the relocation succedded
     * the proxy to this object is what is passed to OperationalStringManager.relocate
     * @param serviceBeanInstance
     * @throws RemoteException
     */
    public void succeeded( ServiceBeanInstance serviceBeanInstance ) throws RemoteException {
        // Disposing the dialog releases relocate from show(). The null check covers callbacks
        // arriving after relocate cleared the field.
        JDialog current = dialog;
        if ( current != null ) {
            current.dispose();
        }
    }

    /**
     * This method will be called once the relocation failed
     * the proxy to this object is what is passed to OperationalStringManager.relocate
     * @param sElem
     * @param resubmitted
     * @throws RemoteException
     */
    public void failed( ServiceElement sElem, boolean resubmitted ) throws RemoteException {
        JOptionPane.showMessageDialog( dialog, "<HTML>Relocation of service <B><font color=blue>" + sElem.getName()
                                       + "</font></B> " + "failed</HTML>",
                                       "Service Relocation Failure", JOptionPane.ERROR_MESSAGE );
        JDialog current = dialog;
        if ( current != null ) {
            current.dispose();
        }
    }

    /**
     * Relocates a service from the source gsc to the target gsc
     * @param parentFrame
     * @param record
     * @param sourceGSCPresentationName
     * @param targetGSCHolder
     * @return whether the relocation request was issued
     */
    boolean relocate( JFrame parentFrame
                   , final ServiceRecord record
                   , String sourceGSCPresentationName
                   , final ServiceTreeTableModel.GSCHolder targetGSCHolder ) {
        // Modal, and assigned to the field before the worker starts, so doRelocate and the
        // callbacks can dispose it.
        dialog = new JDialog( parentFrame, "Service Relocation", true );
        /**
         * Main panel
         */
        JPanel relocatePanel = new JPanel( new BorderLayout( 8, 8 ) );
        relocatePanel.setBorder( BorderFactory.createEmptyBorder( 8, 8, 8, 8 ) );
        /**
         * Text panel
         */
        JPanel labelPanel = new JPanel();
        labelPanel.setLayout( new BoxLayout( labelPanel, BoxLayout.Y_AXIS ) );

        String from = record.getServiceElement().getName();
        String fromHostName = record.getHostName();
        String to = targetGSCHolder.getPresentationName();
        String toHostName = targetGSCHolder.hostName;
        /**
         * Text about what is being moved
         */
        String text = "<html>Relocating service <B>" + "<font color=blue>" + from
                           + "</font></B><br>"
                           + "From compute resource " + "<font color=blue>" + sourceGSCPresentationName
                           + "</font>"
                           + " on host " + "<font color=green>" + fromHostName + "</font>"
                           + "<br>"
                           + "to compute resource " + "<font color=blue>" + to
                           + "</font>"
                           + " on host " + "<font color=green>" + toHostName
                           + "</font></html>";
        JLabel label = new JLabel( text );

        JProgressBar progressBar = new JProgressBar( JProgressBar.HORIZONTAL );
        progressBar.setIndeterminate( true );

        labelPanel.add( label );
        labelPanel.add( Box.createVerticalStrut( 12 ) );
        labelPanel.add( progressBar );
        /**
         * Close button
         */
        JButton close = new JButton( "Close" );
        close.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                /**
                 * For sizing the text area
                 */
                Dimension d = dialog.getSize();
                System.out.println( "size=" + d.toString() );
                dialog.dispose();
            }
        } );
        /**
         * Designate the button
         */
        JPanel bPanel = new JPanel();
        bPanel.add( close );
        JLabel labelandImage = new JLabel( relocationIcon );
        /**
         * Add the text to the UI
         */
        relocatePanel.add( labelPanel, BorderLayout.CENTER );
        relocatePanel.add( labelandImage, BorderLayout.WEST );

        dialog.getContentPane().add( relocatePanel );

        final int width = 430;
        final int height = 165;

        dialog.pack();
        // The fixed size overrides pack. Centering on a 1920x1080 screen gives 1920/2-430/2=745
        // and 1080/2-165/2=540-82=458 with integer division.
        dialog.setSize( width, height );
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        int widthLoc = screenSize.width / 2 - width / 2;
        int heightLoc = screenSize.height / 2 - height / 2;
        dialog.setLocation( widthLoc, heightLoc );
        /**
         * Start the relocation task
         */
        Thread t = new Thread( new Runnable() {
            public void run() {
                relocated = doRelocate( record, targetGSCHolder );
            }
        } );
        // doRelocate makes blocking remote calls off this thread. Meanwhile show() below blocks
        // until the dialog is disposed by an error path, a callback or Close.
        t.start();
        /**
         * and show the dialog
         */
        dialog.show();

        /**
         * The refresh is done after the modal dialog closes, so it does not
         * run before the relocation is done. We sleep, assuming the relocation
         * takes less than a second.
         */
        try {
            // An interrupt only shortens the wait before the refresh.
            Thread.sleep( 1000 );
        } catch ( InterruptedException e ) {
            // ignored
        }
        /**
         * We update the source GSC, so the relocated service is removed from it.
         */
        ServiceID serviceID = new ServiceID( record.getServiceID().getMostSignificantBits(), record.getServiceID().getLeastSignificantBits() );
        // The ServiceID is rebuilt from the Uuid's two 64-bit halves so the repository can drop
        // the relocated service by its lookup ID.
        Repository.getInstance().updateGSC( fromHostName, serviceID ) ;
        /**
         * We update the target, to pick up the service on the target GSC.
         */
        if ( !sourceGSCPresentationName.equals( to ) ) {
            // Skipped when both names are equal, so the same entry is not refreshed twice.
            Repository.getInstance().updateGSC( toHostName, null ) ;
        }
        // Clearing the field makes later callbacks skip dispose through their null checks.
        dialog = null;
        return( relocated );
    }

}
