/*
 * Offers two check boxes, for JVM and processing-unit monitoring, and maps their ticked state to
 * and from lists of MonitorAuthority objects. editAuthorities ticks boxes and records every
 * authority it receives, while getMonitoringAuthorities rebuilds new authorities from the boxes
 * only. removeAuthorities unticks a box once no equal recorded authority is left, and clear
 * empties both the boxes and the record.
 */
package com.mileren.admin.ui.security.utils;

import com.mileren.security.authorities.MonitorAuthority;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;

public class MonitoringPermissionsPanel extends Box{

    private JCheckBox _monitorJVMCheckBox;
    private JCheckBox _monitorPUCheckBox;

    /**
     * Recorded authorities, duplicates included, used only to decide in removeAuthorities whether
     * a box may be unticked.
     */
    private final List<MonitorAuthority> _curAuthoritiesList = new ArrayList<>();

    public MonitoringPermissionsPanel(boolean isReadOnly) {
        super(BoxLayout.Y_AXIS);

        // Creates the check boxes, which the enable calls that follow depend on.
        init();

        // A read-only panel still accepts setSelected from code, so the stored authorities can be
        // displayed without being edited.
        _monitorJVMCheckBox.setEnabled(!isReadOnly);
        _monitorPUCheckBox.setEnabled(!isReadOnly);
    }

    private void init() {
        _monitorJVMCheckBox = new JCheckBox(MonitorAuthority.MonitorPrivilege.MONITOR_JVM.toString());
        _monitorPUCheckBox = new JCheckBox(MonitorAuthority.MonitorPrivilege.MONITOR_PU.toString());

        _monitorJVMCheckBox.setToolTipText("JVM statistics");
        _monitorPUCheckBox.setToolTipText("Processing unit statistics (classes/templates/transactions/connections/statistics, etc.)");

        // A single left-aligned row with a 3-pixel indent and a 19-pixel gap between the boxes,
        // with a 7-pixel vertical spacer under it.
        Box horizBox = new Box(BoxLayout.X_AXIS);
        horizBox.add(Box.createHorizontalStrut(3));
        horizBox.add(_monitorJVMCheckBox);
        horizBox.add(Box.createHorizontalStrut(19));
        horizBox.add(_monitorPUCheckBox);

        horizBox.add(Box.createHorizontalGlue());
        add(horizBox);
        add(Box.createVerticalStrut(7));
    }

    public void setMonitorJVMCBSelected(boolean select){
        _monitorJVMCheckBox.setSelected(select);
    }

    public void setMonitorPUCBSelected(boolean select){
        _monitorPUCheckBox.setSelected(select);
    }

    public boolean isMonitorJVMCBSelected(){
        return _monitorJVMCheckBox.isSelected();
    }

    public boolean isMonitorPUCBSelected(){
        return _monitorPUCheckBox.isSelected();
    }

    public List<MonitorAuthority> getMonitoringAuthorities() {
        // Reflects the boxes, not the recorded list: with only the PU box ticked, this returns one
        // MONITOR_PU authority.
        List<MonitorAuthority> list = new ArrayList<MonitorAuthority>(2);
        if (_monitorJVMCheckBox.isSelected())
            list.add(new MonitorAuthority(MonitorAuthority.MonitorPrivilege.MONITOR_JVM));
        if (_monitorPUCheckBox.isSelected())
            list.add(new MonitorAuthority(MonitorAuthority.MonitorPrivilege.MONITOR_PU));
        return list;
    }

    /**
     * Adds to the current selection without unticking anything, so an earlier load stays visible
     * unless clear runs first.
     */
    public void editAuthorities(List<MonitorAuthority> monitorAuthoritiesList){
        for(MonitorAuthority monitorAuthority : monitorAuthoritiesList){
            if(monitorAuthority.getPrivilege().equals(MonitorAuthority.MonitorPrivilege.MONITOR_JVM)){
                _monitorJVMCheckBox.setSelected(true);
            }
            else if(monitorAuthority.getPrivilege().equals(MonitorAuthority.MonitorPrivilege.MONITOR_PU)){
                _monitorPUCheckBox.setSelected(true);
            }
            _curAuthoritiesList.add(monitorAuthority);

        }
    }

    /**
     * Package-private; unticks both boxes and forgets every recorded authority.
     */
    void clear() {
        _monitorJVMCheckBox.setSelected(false);
        _monitorPUCheckBox.setSelected(false);
        _curAuthoritiesList.clear();
    }

    public void removeAuthorities(List<MonitorAuthority> monitorAuthoritiesList){
        for(MonitorAuthority monitorAuthority : monitorAuthoritiesList){
            // Removes one equal entry per occurrence in the argument; for example, MONITOR_JVM
            // loaded in two separate edits must be removed twice before its box is unticked.
            _curAuthoritiesList.remove(monitorAuthority);
            // deselect only when no other occurrence of this authority is still held
            if(!_curAuthoritiesList.contains(monitorAuthority)){
                if(monitorAuthority.getPrivilege().equals(MonitorAuthority.MonitorPrivilege.MONITOR_JVM)){
                    _monitorJVMCheckBox.setSelected(false);
                }
                else if(monitorAuthority.getPrivilege().equals(MonitorAuthority.MonitorPrivilege.MONITOR_PU)){
                    _monitorPUCheckBox.setSelected(false);
                }
            }
        }
    }

}
