package com.mileren.admin.ui.views.hosts;

import com.mileren.admin.ui.MainUI;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import net.jini.core.lookup.ServiceItem;

/**
 * A view of the Grid Service Container (GSC) that is currently selected.
 */
public class GSCView extends Box {
    //  sub components
    private ServiceDetailsBox _serviceDetailsBox;

    /**
     * Constructs a view of the provided Grid Service Container.
     * 
     * @param 	mainUI
     * 			the main entry of the admin ui.
     */
    public GSCView( MainUI mainUI ) {
    	super( BoxLayout.Y_AXIS );

    	// construct the service details panel
    	_serviceDetailsBox = new ServiceDetailsBox( mainUI, "GSC" );

    	// add service details panel and empty panel to split pane
        JSplitPane splitPane = new JSplitPane( JSplitPane.VERTICAL_SPLIT,
        									   _serviceDetailsBox,
        									   new JPanel() );
        // Fixed 500-pixel divider: the details sit above an empty lower panel.
        splitPane.setDividerLocation( 500 );
    	
    	add( splitPane );
    }
    
    /**
     * Only forwards the flag. This view has no refresh thread of its own.
     */
    public void setInvokeRefresh( boolean refresh ) {
    	_serviceDetailsBox.setInvokeRefresh( refresh );
    }
    
    public void setGSC( ServiceItem gscServiceItem, String lookupGroups, String lookupLocators, String jmxServiceUrl,
            String zones  ) {
    	_serviceDetailsBox.setService( gscServiceItem, 
                                       lookupGroups, 
                                       lookupLocators, 
                                       jmxServiceUrl, 
                                       zones );
    	
    	// update the view
    	updateView();
    }
    
    private void updateView() {    	
    	// update the service details panel
    	_serviceDetailsBox.updateView();
    }
    
    /**
     * Only the details box holds state here, so clearing it clears the whole view.
     */
    private void clear() {
    	_serviceDetailsBox.clear();
    }
}
