/*
 * Builds the Administration group: eight labelled check boxes in two vertical columns of four,
 * placed side by side. The constructor creates and lays out every box once through init. Nothing
 * here reads or sets their selected state.
 */
package com.mileren.admin.ui.security.utils;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;

/**
 * AdministrationPanel is a Box that contains the Administration part of the create or edit user dialog.
 */
public class AdministrationPanel extends Box {

    private JCheckBox _deployCheckBox;
    private JCheckBox _scaleDownCheckBox;
    private JCheckBox _relocateCheckBox;
    private JCheckBox _administerCheckBox;
    private JCheckBox _undeployCheckBox;
    private JCheckBox _scaleUpCheckBox;
    private JCheckBox _killCheckBox;
    private JCheckBox _jconsoleCheckBox;

    public AdministrationPanel() {
        // Horizontal axis, so the two column boxes added at the end of init sit next to each
        // other.
        super(BoxLayout.X_AXIS);
        init();
    }

    private void init() {
        // The check boxes start unselected, and no listeners are attached to them here.
        _deployCheckBox = new JCheckBox("Deploy");
        _scaleDownCheckBox = new JCheckBox("Scale down");
        _relocateCheckBox = new JCheckBox("Relocate");
        _administerCheckBox = new JCheckBox("Administer");
        _undeployCheckBox = new JCheckBox("Undeploy");
        _scaleUpCheckBox = new JCheckBox("Scale up");
        _killCheckBox = new JCheckBox("Kill");
        _jconsoleCheckBox = new JCheckBox("JConsole");

        // Create first column
        Box firstColumnBox = new Box(BoxLayout.Y_AXIS);
        // Struts before, between and after each check box give 3 pixels of vertical spacing. The
        // second column repeats the same pattern, so its rows line up with the first column.
        firstColumnBox.add(Box.createVerticalStrut(3));
        firstColumnBox.add(_deployCheckBox);
        firstColumnBox.add(Box.createVerticalStrut(3));
        firstColumnBox.add(_scaleDownCheckBox);
        firstColumnBox.add(Box.createVerticalStrut(3));
        firstColumnBox.add(_relocateCheckBox);
        firstColumnBox.add(Box.createVerticalStrut(3));
        firstColumnBox.add(_administerCheckBox);
        firstColumnBox.add(Box.createVerticalStrut(3));

        // Create second column
        Box secondColumnBox = new Box(BoxLayout.Y_AXIS);
        secondColumnBox.add(Box.createVerticalStrut(3));
        secondColumnBox.add(_undeployCheckBox);
        secondColumnBox.add(Box.createVerticalStrut(3));
        secondColumnBox.add(_scaleUpCheckBox);
        secondColumnBox.add(Box.createVerticalStrut(3));
        secondColumnBox.add(_killCheckBox);
        secondColumnBox.add(Box.createVerticalStrut(3));
        secondColumnBox.add(_jconsoleCheckBox);
        secondColumnBox.add(Box.createVerticalStrut(3));

        // A leading 3-pixel strut indents the first column from the titled border; no strut
        // separates the two columns.
        add(Box.createHorizontalStrut(3));
        add(firstColumnBox);
        add(secondColumnBox);
    }
}
