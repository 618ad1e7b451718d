/*
 * Builds the Monitoring tab: a resize slider sits above a GSCPanel, which this class creates and
 * registers with the Repository singleton. The add, update, change, remove and list calls pass
 * straight through to that GSCPanel. The slider value is kept in the static CUR_SIZE. Ten times
 * that value gives the pixel edge of each host view, both when existing host components are
 * resized and in getCurrentHostViewSize. Menus and toolbar buttons come from
 * DeploymentActionsManager's monitoring view, and the status bar is the main UI's own.
 */
package com.mileren.admin.ui.grid.gsc;

import com.mileren.admin.ui.IServiceGridUIComponent;
import com.mileren.admin.ui.MainUI;
import com.mileren.admin.ui.grid.Repository;
import com.mileren.admin.ui.grid.utils.DeploymentActionsManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.jini.config.Configuration;
import net.jini.core.lookup.ServiceID;
import net.jini.core.lookup.ServiceItem;

public class GSCMonitorPanel extends JPanel implements IServiceGridUIComponent, ChangeListener{
	
	private GSCPanel gscPanel;
	private MainUI mainUI;
	private JSlider resizingSlider;
	private static final int MIN_SIZE = 10;
	private static final int MAX_SIZE = 70;
	/**
	 * Static, so all instances share it, and it outlives any one panel: a new slider starts where
	 * the last one was left. The default of 26 means 260-pixel host views.
	 */
	private static int CUR_SIZE = 26;
	
	
	public GSCMonitorPanel(MainUI mainUI, Configuration config){
		
		this.mainUI = mainUI;
		setLayout(new BorderLayout());
		gscPanel = new GSCPanel(mainUI, config);
		
		Repository.getInstance().setGSCPanel(gscPanel);
		
		// ugly hacks for borders
		gscPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(2, 1, 1, 1), BorderFactory.createEtchedBorder()));
		
		createSlider();
			
		Box sliderBox = new Box(BoxLayout.X_AXIS);
		sliderBox.add(new JLabel("Resize:  -"));
		sliderBox.add(Box.createHorizontalStrut(3));
		sliderBox.add(resizingSlider);
		sliderBox.add(Box.createHorizontalStrut(3));
		sliderBox.add(new JLabel("+"));
		sliderBox.setBorder(BorderFactory.createTitledBorder(""));
		
		Box northBox = new Box(BoxLayout.X_AXIS);
		northBox.add(Box.createHorizontalStrut(2));
		northBox.add(sliderBox);
		northBox.add(Box.createHorizontalStrut(20));
		add(northBox, BorderLayout.NORTH);
		
		add(gscPanel, BorderLayout.CENTER);
		
	}
	
	private void createSlider() {
		// The range 10..70 maps to host views of 100 to 700 pixels.
		resizingSlider = new JSlider(JSlider.HORIZONTAL, MIN_SIZE, MAX_SIZE, CUR_SIZE);
		resizingSlider.addChangeListener(this);
		resizingSlider.setMajorTickSpacing(10);
		resizingSlider.setMinorTickSpacing(2);
		resizingSlider.setPaintTicks(true);
		Dimension sliderSize = new Dimension(300, 30);
		resizingSlider.setPreferredSize(sliderSize);
		resizingSlider.setMaximumSize(sliderSize);
		resizingSlider.addMouseWheelListener(new MouseWheelListener() {

			@Override
			public void mouseWheelMoved(MouseWheelEvent e) {
				// Each wheel notch moves the value one step: positive rotation grows the view and
				// negative rotation shrinks it. JSlider keeps the value inside 10..70. A wheel
				// change is not a drag, so stateChanged applies it at once.
				if(e.getWheelRotation() > 0){
					resizingSlider.setValue(resizingSlider.getValue() + 1);
				}
				else{
					resizingSlider.setValue(resizingSlider.getValue() - 1);
				}
			}
		});
		
	}

	public void addGSC(ServiceItem serviceItem) {
		gscPanel.addGSC(serviceItem);
	}

	public void update(ServiceID removedServiceID) {
		// GSCPanel hands removedServiceID to every host component as its cybernode holder, then
		// refreshes.
		gscPanel.update(removedServiceID);
	}

	public void change(ServiceItem serviceItem) {
		// GSCPanel.change returns without doing anything, so this call has no visible effect.
		gscPanel.change(serviceItem);
	}

	public void remove(ServiceItem serviceItem) {
		gscPanel.remove(serviceItem);
	}

	/**
	 * 
	 * @return list of ServiceItem for GSCs
	 */
	public List<ServiceItem> getGSCItemsList() 
	{
		return gscPanel.getGSCItemsList();
	}
	
	public GSCPanel getGSCPanel() {
		return gscPanel;
	}

	/**
	 * called when MainUI is closed 
	 */
	public void closeServices() {
	}
	
	/**
	 * return the name of the top Monitoring tab
	 */
	public String getComponentName() {
		return "Monitoring";
	}
	
	public String getComponentToolTip() {
		return "Monitoring";
	}
	
	/**
	 * return the menus presented on top of the app when the UI Component is selected
	 * @return array of JMenu
	 */
	public JMenu[] getMenus() {
		return DeploymentActionsManager.getInstance(mainUI).getMenusMonitoringView();
	}
	
	/**
	 * return the status bar of this component (Monitoring has no special status bar) 
	 * @return the main status bar of the app 
	 */
	public JLabel getStatusBar() {
		return mainUI.getUIComponent().getStatusBar();
	}
	
	/**
	 * provide the toolbar buttons
	 * @return array of JButton
	 */
	public JButton[] getToolBarButtons() {
		return DeploymentActionsManager.getInstance(mainUI).getToolBarButtonsMonitoringView();
	}
	
	/**
	 * reset the internal windows location 
	 */
	public void resetInternalWindows() {
	}

	public static int getCurrentHostViewSize(){
		// Pixels, not slider units: for example, a slider value of 40 returns 400.
		return CUR_SIZE * 10;
	}
	
	@Override
	public void stateChanged(ChangeEvent e) {
        JSlider source = (JSlider)e.getSource();
        // Events that arrive while the knob is being dragged are skipped, so the resize happens
        // once when the knob is released rather than at every step of the drag.
        if (!source.getValueIsAdjusting()) {
            int size = source.getValue();
            CUR_SIZE = size;
            // The host view is square: a value of 35 gives 350 x 350.
            Dimension newSize = new Dimension(10 * size, 10 * size);
            gscPanel.resizeHostComponents(newSize);
        }

		
	}
	
}
