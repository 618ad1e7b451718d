/*
 * Shows three check boxes, one per grid privilege, and converts between their ticked state and
 * lists of GridAuthority objects. editAuthorities ticks boxes and records each authority it
 * receives in an internal list. getGridAuthorities reads the current choice back by rebuilding
 * fresh authorities from the boxes alone. removeAuthorities consults the recorded list so that a
 * box is unticked only when no equal authority remains, and clear resets both the boxes and the
 * list.
 */
package com.mileren.admin.ui.security.utils;

import com.mileren.security.authorities.GridAuthority;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;

public class GridPermissionsPanel extends Box{

    private JCheckBox _manageGridComponentsCheckBox;
    private JCheckBox _provisionPUCheckBox;
    private JCheckBox _managePUSLACheckBox;

    /**
     * Every authority passed to editAuthorities, with duplicates kept, so removeAuthorities can
     * tell whether an equal one remains; the setters and getGridAuthorities never touch it.
     */
    private final List<GridAuthority> _curAuthoritiesList = new ArrayList<>();

    public GridPermissionsPanel(boolean isReadOnly) {
        super(BoxLayout.Y_AXIS);

        // Must run before the setEnabled calls below, since the check box fields are null until
        // init creates them.
        init();

        // Disabling only blocks user clicks; setSelected from code still changes the boxes, so a
        // read-only view can still be loaded.
        _manageGridComponentsCheckBox.setEnabled(!isReadOnly);
        _provisionPUCheckBox.setEnabled(!isReadOnly);
        _managePUSLACheckBox.setEnabled(!isReadOnly);
    }

    private void init() {
        _manageGridComponentsCheckBox = new JCheckBox(GridAuthority.GridPrivilege.MANAGE_GRID.toString());
        _provisionPUCheckBox = new JCheckBox(GridAuthority.GridPrivilege.PROVISION_PU.toString());

        _managePUSLACheckBox = new JCheckBox(GridAuthority.GridPrivilege.MANAGE_PU.toString());

        _manageGridComponentsCheckBox.setToolTipText("Start, terminate, restart of GSC/GSM/LUS");

        _provisionPUCheckBox.setToolTipText("Deploy, un-deploy");

        _managePUSLACheckBox.setToolTipText("Scale up/down, relocate, restart PU instance, destroy PU instance");


        // The boxes sit on one row with a 3-pixel indent and 14-pixel gaps, and trailing glue
        // keeps them left-aligned; a 7-pixel strut below spaces this panel from what follows.
        Box horizBox = new Box(BoxLayout.X_AXIS);
        horizBox.add(Box.createHorizontalStrut(3));
        horizBox.add(_manageGridComponentsCheckBox);
        horizBox.add(Box.createHorizontalStrut(14));
        horizBox.add(_provisionPUCheckBox);
        horizBox.add(Box.createHorizontalStrut(14));
        horizBox.add(_managePUSLACheckBox);

        horizBox.add(Box.createHorizontalGlue());
        add(horizBox);
        add(Box.createVerticalStrut(7));
    }

    public void setManageGridComponentsCBSelected(boolean select){
        _manageGridComponentsCheckBox.setSelected(select);
    }

    public void setProvisionPUCBSelected(boolean select){
        _provisionPUCheckBox.setSelected(select);
    }

    public void setManagePUSLACBSelected(boolean select){
        _managePUSLACheckBox.setSelected(select);
    }

    public boolean isManageGridCOmonentsCBSelected(){
        return _manageGridComponentsCheckBox.isSelected();
    }

    public boolean isProvisionPUCBSelected(){
        return _provisionPUCheckBox.isSelected();
    }

    public boolean isManagePUSLACBSelected(){
        return _managePUSLACheckBox.isSelected();
    }

    public List<GridAuthority> getGridAuthorities() {
        // Built from the check box state alone, so boxes ticked through the setters are included
        // even if never passed to editAuthorities; the result holds zero to three new authorities,
        // in grid, provision, manage order.
        List<GridAuthority> list = new ArrayList<GridAuthority>(3);
        if (_manageGridComponentsCheckBox.isSelected())
            list.add(new GridAuthority(GridAuthority.GridPrivilege.MANAGE_GRID));
        if (_provisionPUCheckBox.isSelected())
            list.add(new GridAuthority(GridAuthority.GridPrivilege.PROVISION_PU));
        if (_managePUSLACheckBox.isSelected())
            list.add(new GridAuthority(GridAuthority.GridPrivilege.MANAGE_PU));
        return list;
    }

    /**
     * Only ticks boxes and never unticks them, so call clear first to replace rather than merge a
     * previous selection; an authority with any other privilege is still recorded but ticks
     * nothing.
     */
    public void editAuthorities(List<GridAuthority> girdAuthoritiesList){
        for(GridAuthority gridAuthority : girdAuthoritiesList){
            if(gridAuthority.getPrivilege().equals(GridAuthority.GridPrivilege.MANAGE_GRID)){
                _manageGridComponentsCheckBox.setSelected(true);
            }
            else if(gridAuthority.getPrivilege().equals(GridAuthority.GridPrivilege.PROVISION_PU)){
                _provisionPUCheckBox.setSelected(true);
            }
            else if (gridAuthority.getPrivilege().equals(GridAuthority.GridPrivilege.MANAGE_PU)){
                _managePUSLACheckBox.setSelected(true);
            }
            _curAuthoritiesList.add(gridAuthority);

        }
    }

    /**
     * Package-private reset of both the boxes and the recorded authorities.
     */
    void clear() {
        _manageGridComponentsCheckBox.setSelected(false);
        _provisionPUCheckBox.setSelected(false);
        _managePUSLACheckBox.setSelected(false);
        _curAuthoritiesList.clear();
    }

    public void removeAuthorities(List<GridAuthority> girdAuthoritiesList){
        for(GridAuthority gridAuthority : girdAuthoritiesList){
            // List.remove drops just one equal entry, so if MANAGE_GRID was loaded twice, removing
            // it once leaves one copy and the box stays ticked.
            _curAuthoritiesList.remove(gridAuthority);
            // deselect only when no other occurrence of this authority is still held
            if(!_curAuthoritiesList.contains(gridAuthority)){
                if(gridAuthority.getPrivilege().equals(GridAuthority.GridPrivilege.MANAGE_GRID)){
                    _manageGridComponentsCheckBox.setSelected(false);
                }
                else if(gridAuthority.getPrivilege().equals(GridAuthority.GridPrivilege.PROVISION_PU)){
                    _provisionPUCheckBox.setSelected(false);
                }
                else if (gridAuthority.getPrivilege().equals(GridAuthority.GridPrivilege.MANAGE_PU)){
                    _managePUSLACheckBox.setSelected(false);
                }
            }
        }
    }
}
