/*
 * Shows one lookup service's details in the top half of a vertical split, above an empty panel,
 * delegating everything to a ServiceDetailsBox labeled LUS. setLUS hands the service with its
 * lookup, JMX and zone data to that box and then redraws it, and the refresh flag passes straight
 * through to the box.
 */
package com.mileren.admin.ui.views.hosts;

import com.mileren.admin.ui.MainUI;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import net.jini.core.lookup.ServiceItem;

public class LUSView extends Box {

    private ServiceDetailsBox _serviceDetailsBox;


    public LUSView(MainUI mainUI) {
        super(BoxLayout.Y_AXIS);
        _serviceDetailsBox = new ServiceDetailsBox(mainUI, "LUS");
        JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, _serviceDetailsBox, new JPanel());
        splitPane.setDividerLocation(500);
        add(splitPane);
    }

    public void setInvokeRefresh(boolean refresh) {
        _serviceDetailsBox.setInvokeRefresh(refresh);
    }

    public void setLUS(ServiceItem lusServiceItem, String lookupGroups, String lookupLocators, String jmxServiceUrl, String zones) {
        _serviceDetailsBox.setService(lusServiceItem, lookupGroups, lookupLocators, jmxServiceUrl, zones);
        updateView();
    }

    private void updateView() {

        _serviceDetailsBox.updateView();

    }

    private void clear() {
        _serviceDetailsBox.clear();
    }

}
