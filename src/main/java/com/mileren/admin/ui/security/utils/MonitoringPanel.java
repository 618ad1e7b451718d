/*
 * Shows two check boxes on a single row, with a setter and a getter for each box's selected state,
 * and adds an 80-pixel vertical strut below the row to give the panel extra fixed height.
 */
package com.mileren.admin.ui.security.utils;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;

/**
 * MonitoringPanel is a Box that contains the Monitoring part of the create or edit user dialog.
 */
public class MonitoringPanel extends Box {

    private JCheckBox _statisticsCheckBox;
    private JCheckBox _runtimeCheckBox;

    public MonitoringPanel() {
        super(BoxLayout.Y_AXIS);
        init();
    }

    private void init() {

        _statisticsCheckBox = new JCheckBox("Statistics");
        _runtimeCheckBox = new JCheckBox("Runtime");

        Box horizBox = new Box(BoxLayout.X_AXIS);
        horizBox.add(Box.createHorizontalStrut(3));
        horizBox.add(_statisticsCheckBox);
        // The 25-pixel gap separates the two boxes.
        horizBox.add(Box.createHorizontalStrut(25));
        horizBox.add(_runtimeCheckBox);
        // Glue takes up the leftover width, so both check boxes stay left-aligned.
        horizBox.add(Box.createHorizontalGlue());

        add(horizBox);
        add(Box.createVerticalStrut(80));
    }

    public void setStatisticsCBSelected(boolean select) {
     _statisticsCheckBox.setSelected(select);
    }

    public void setRuntimeCBSelected(boolean select) {
        _runtimeCheckBox.setSelected(select);
    }

    public boolean isStatisticsCBSelected () {
        return _statisticsCheckBox.isSelected();
    }

    public boolean isRuntimeCBSelected() {
        return _runtimeCheckBox.isSelected();
    }

}
