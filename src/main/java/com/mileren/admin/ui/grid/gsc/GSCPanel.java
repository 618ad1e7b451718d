/*
 * Shows GSC service items grouped by host through a map keyed by host name. For each host the map
 * holds an icon panel in the bottom strip and a HostGSCsComponent in the scrollable details area.
 * addGSC creates a host's entry the first time that host appears, then gives the item to its
 * component. remove drops the item; when the host's count reaches zero it removes the map entry
 * and both panels. Clicking a host icon toggles the host's details component out of and back into
 * the details area, and a manually-removed flag stops addGSCToUI from putting it back. Lookups and
 * counts are summed or searched across all host components, and changes finish with refresh.
 */
package com.mileren.admin.ui.grid.gsc;

import com.mileren.admin.ui.MainUI;
import com.mileren.admin.ui.util.UIHelper;
import com.torvelio.kernel.JSpaceUtilities;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.jini.config.Configuration;
import net.jini.core.entry.Entry;
import net.jini.core.lookup.ServiceID;
import net.jini.core.lookup.ServiceItem;

import org.mellenor.rio.entry.ApplianceInfo;

public class GSCPanel extends JPanel {

	private JPanel _miniGSCsPanel;
	private  JPanel _detailsPanel;
	private JScrollPane _detailsScrollPane;
	private ServiceRelocationHelper serviceRelocator;
	private MainUI parentFrame;
	private JScrollPane _miniGSCsScrollPane;
	/**
	 * One entry per host, keyed by the name that JSpaceUtilities.retriveHostHostName reads from
	 * the item's attributes. Insertions, removals and several iterations lock on this map object
	 * itself.
	 */
	private Map<String, HostDisplayDetails> _hostDisplayComponentsMap = new HashMap<String, HostDisplayDetails>();
	static final Logger LOGGER = Logger.getLogger("com.mileren.admin.ui");
	
	public GSCPanel(MainUI parentFrame, Configuration config) {
		super(new BorderLayout(8, 8));
		this.parentFrame = parentFrame;		
		serviceRelocator = new ServiceRelocationHelper(parentFrame, config);		

		_miniGSCsPanel = new JPanel();
		_miniGSCsPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 10));
		_miniGSCsScrollPane = new JScrollPane(_miniGSCsPanel);
		Dimension scrollPanelSize = new Dimension(1000,200);
		_miniGSCsScrollPane.setPreferredSize(scrollPanelSize);
		_miniGSCsScrollPane.setMaximumSize(scrollPanelSize);
		_miniGSCsScrollPane.setBorder(null);

		Box westTopBox = new Box(BoxLayout.X_AXIS);
		westTopBox.add(Box.createHorizontalStrut(3));
		westTopBox.add(_miniGSCsScrollPane);
		
		
		_detailsPanel = new JPanel();
		_detailsPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
		_detailsScrollPane = new JScrollPane(_detailsPanel);
		_detailsPanel.setMinimumSize(new Dimension(250,250));
		_detailsPanel.setPreferredSize(new Dimension(700,5000));
		_detailsPanel.setMaximumSize(new Dimension(700,5200));
		_detailsScrollPane.setBorder(null);
		
		
		// The bottom icon strip has a fixed height of 68 pixels because its preferred, minimum and
		// maximum sizes are all equal, and BorderLayout uses the preferred height for SOUTH.
		Dimension boxSize = new Dimension(1000, 68);
		westTopBox.setPreferredSize(boxSize);
		westTopBox.setMaximumSize(boxSize);
		westTopBox.setMinimumSize(boxSize);
		westTopBox.setBorder(BorderFactory.createEtchedBorder());
		
		add(_detailsScrollPane, BorderLayout.CENTER);
		add(westTopBox, BorderLayout.SOUTH);
	}
	
	


	public ServiceRelocationHelper getServiceRelocator() 
	{
		return serviceRelocator;
	}
	
	/**
	 * 
	 * @param puInstanceID - service id of the PU instance 
	 * @return - the service name of the GSC that has this PU instance 
	 */
	public String getGscOwnerName(ServiceID puInstanceID)
	{
		
		// Returns an empty string, not null, when no host claims the instance. The first non-null
		// answer wins, and HashMap iteration order is unspecified.
		String gscName="";
		Iterator<HostDisplayDetails> iterator = _hostDisplayComponentsMap.values().iterator();
		while(iterator.hasNext())
		{
			HostDisplayDetails hostDisplayDetails = iterator.next(); 
			HostGSCsComponent hostGSCsComponent = hostDisplayDetails.getHostGSCsComponent();
			String name = hostGSCsComponent.getGscOwnerName(puInstanceID);
			if (name!= null)
			{
				gscName = name;
				break;
			}
		}
		return gscName;
	}

	/**
	 * 
	 * @param puInstanceID - service id of the PU instance 
	 * @return - the ServiceID of the GSC that has this PU instance 
	 */
	public ServiceID getGscOwnerServiceD(ServiceID puInstanceID)
	{
		
		// Stays null if no host component reports an owner for the instance.
		ServiceID gscServiceID = null;
		
		Iterator<HostDisplayDetails> iterator = _hostDisplayComponentsMap.values().iterator();
		while(iterator.hasNext())
		{
			HostDisplayDetails hostDisplayDetails = iterator.next(); 
			HostGSCsComponent hostGSCsComponent = hostDisplayDetails.getHostGSCsComponent();
			ServiceID serviceID  = hostGSCsComponent.getGscOwnerServiceID(puInstanceID);
			if (serviceID!= null)
			{
				gscServiceID = serviceID;
				break;
			}
		}
		return gscServiceID;
		
	}
	


	void refresh() {
		// Revalidates and repaints both panels and every host component, then repaints the parent.
		// getParent() must be non-null, so this panel has to be inside a container before any add,
		// update, remove or click triggers this method.
		_miniGSCsPanel.revalidate();
		_miniGSCsPanel.repaint();
		_detailsPanel.revalidate();
		_detailsPanel.repaint();
		
		synchronized (_hostDisplayComponentsMap) {
			Iterator<HostDisplayDetails> iterator = _hostDisplayComponentsMap.values().iterator();
			while(iterator.hasNext())
			{
				HostDisplayDetails hostDisplayDetails = iterator.next(); 
				HostGSCsComponent hostGSCsComponent = hostDisplayDetails.getHostGSCsComponent();
				hostGSCsComponent.revalidate();
				hostGSCsComponent.repaint();
			}
		}
		invalidate();
		getParent().repaint();
	}

	
	public synchronized void addGSC(ServiceItem item) {

		Entry [] entries = item.attributeSets;

		// This name decides grouping: every GSC reporting the same host shares one
		// HostGSCsComponent and one icon.
		String hostName = JSpaceUtilities.retriveHostHostName(entries);
		


		HostDisplayDetails hostDisplayDetails = _hostDisplayComponentsMap.get(hostName);
		
		if (hostDisplayDetails == null){
			
			// The appliance info supplies the icon's label (hostName) and its tooltip
			// (hostAddress). These are separate from the map key read above.
			ApplianceInfo applianceInfo = JSpaceUtilities.retrieveApplianceInfo(entries);
			HostGSCsComponent hostGSCComponent = new HostGSCsComponent(parentFrame, this, applianceInfo);

			JPanel gscMiniPanel = createMiniCyberPanel(hostGSCComponent, applianceInfo.hostName, applianceInfo.hostAddress);
			hostDisplayDetails = new HostDisplayDetails(gscMiniPanel, hostGSCComponent);
			addGSCToUI(hostDisplayDetails);
			synchronized (_hostDisplayComponentsMap) {
				_hostDisplayComponentsMap.put(hostName, hostDisplayDetails);
			}	
		}
		
		HostGSCsComponent component = hostDisplayDetails.getHostGSCsComponent();
		// Runs for new and existing hosts alike, so the item always reaches its host's component.
		component.addGSC(item);
		refresh();
	}

	
	
	public synchronized void addGSCToUI(HostDisplayDetails hostDisplayDetails) {
		HostGSCsComponent hostComponent = hostDisplayDetails.getHostGSCsComponent();
		JPanel gscMiniPanel = hostDisplayDetails.getGscMiniPanel();
		_miniGSCsPanel.add(gscMiniPanel);
		// The details component is added only if it is not already a child of the details panel
		// and the user has not hidden it with its icon. Its cybernode holder is cleared before it
		// is shown.
		if ((hostComponent.getParent() == null || !hostComponent.getParent().equals(_detailsPanel)) && !hostComponent.isManuallyRemovedFromPanel()){					
			hostComponent.setCybernodeHolder(null);//reset cybernode if it was set ready for use
			_detailsPanel.add(hostComponent);
		}
	}

	private JPanel createMiniCyberPanel(HostGSCsComponent hostComponent, String hostName, String hostIP) {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS ));
		
		// The icon starts with a lowered bevel, meaning "shown", which matches GSCSelector's
		// initial selected = true.
		ImageIcon serverIcon = UIHelper.getImageIcon("com/mileren/admin/ui/images/pc_on_network.gif");
		JLabel imageLabel = new JLabel(serverIcon);
		imageLabel.setPreferredSize(new Dimension(22,22));
		imageLabel.setMaximumSize(new Dimension(22,22));
		
		imageLabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		imageLabel.setBorder(BorderFactory.createLoweredBevelBorder());
		imageLabel.addMouseListener(new GSCSelector(hostComponent, imageLabel));
		imageLabel.setToolTipText(hostIP);
		panel.add(imageLabel);
		
		JLabel label = new JLabel(hostName);
		
		label.setAlignmentX(0.5f);
		panel.add(label);
		return panel;
	}
	

	public int getGSCCount() {
		int count =0;
		Iterator<HostDisplayDetails> iterator = _hostDisplayComponentsMap.values().iterator();
		while(iterator.hasNext())
		{
			HostDisplayDetails hostDisplayDetails = iterator.next();
			// Sum of each host component's own GSC count.
			count += hostDisplayDetails.getHostGSCsComponent().getGSCCount();
		}
		return count;
	}

	/**
	 * 
	 * @return list of ServiceItem for GSCs
	 */	
	public List<ServiceItem> getGSCItemsList() 
	{
		// A fresh list on each call, filled while the map is locked, so callers may change it
		// freely.
		List<ServiceItem> gscList = new ArrayList<ServiceItem>();
		synchronized (_hostDisplayComponentsMap) {
			Iterator<HostDisplayDetails> iterator = _hostDisplayComponentsMap.values().iterator();
			while(iterator.hasNext())
			{
				HostDisplayDetails hostDisplayDetails = iterator.next();
				gscList.addAll(hostDisplayDetails.getHostGSCsComponent().getGSCItemsList());
			}			
		}
		return gscList;

	}
	
	public void change(ServiceItem item) {
		//The cybernode does not define any needed status change
		return;
	}
	
	public void update(String host, ServiceID removedServiceID) {
		// Only the named host's component gets the holder. An unknown host changes nothing, but
		// refresh still runs.
		HostDisplayDetails hostDisplayDetails = _hostDisplayComponentsMap.get(host);
		if (hostDisplayDetails != null){
			HostGSCsComponent hostGSCsComponent = hostDisplayDetails.getHostGSCsComponent();
			hostGSCsComponent.setCybernodeHolder(removedServiceID);
		}
		refresh();
	}
	
	public void update(ServiceID removedServiceID) {
		Iterator<HostDisplayDetails> iterator = _hostDisplayComponentsMap.values().iterator();
		while(iterator.hasNext())
		{
			HostDisplayDetails hostDisplayDetails = iterator.next();
			// Every host component receives the same removedServiceID as its holder.
			if (hostDisplayDetails!= null){
				HostGSCsComponent hostGSCsComponent = hostDisplayDetails.getHostGSCsComponent();
				hostGSCsComponent.setCybernodeHolder(removedServiceID);
			}			
			
		}
		refresh();
	}

	public void remove(ServiceItem item) {
		remove(item.serviceID);


	}

	public void remove(ServiceID serviceID) {
	
		synchronized (_hostDisplayComponentsMap) {
			Iterator<HostDisplayDetails> iterator = _hostDisplayComponentsMap.values().iterator();
			while(iterator.hasNext())
			{
				HostDisplayDetails hostDisplayDetails = iterator.next();
				HostGSCsComponent hostGSCsComponent = hostDisplayDetails.getHostGSCsComponent();
			
				// removeService reports whether this host held the service, and the search stops
				// at the first host that did.
				if (hostGSCsComponent.removeService(serviceID)){
					
					if(hostGSCsComponent.getGSCCount() == 0) {
						String hostName = hostGSCsComponent.getHostName();
						
						// The map entry and both panels are removed only when the component's
						// getHostName() matches the key that addGSC used.
						HostDisplayDetails removedDetails = _hostDisplayComponentsMap.remove(hostName);
						if (removedDetails != null){
							_miniGSCsPanel.remove(removedDetails.getGscMiniPanel());
							_detailsPanel.remove(removedDetails.getHostGSCsComponent());
							refresh();
						}
					}
					// The break also keeps this iterator from advancing after the map was changed
					// under it, which would throw ConcurrentModificationException.
					break;
				}
			}
		}
		
		
	}	

	/**
	 * Toggles one host's details component when its icon is pressed. The border shows the state:
	 * lowered means shown and raised means hidden.
	 */
	class GSCSelector extends MouseAdapter{

		HostGSCsComponent _hostComponent;

		JComponent component;

		boolean selected = true;
		
		String hostName;

		GSCSelector(HostGSCsComponent hostComponent, JComponent component){
			this._hostComponent = hostComponent;			
			this.component = component;
			this.hostName = _hostComponent.getHostName();
		}

		public void mousePressed(MouseEvent e) {
			
			try{
				// The wait cursor covers the toggle, and finally restores the default cursor even
				// if the toggle throws.
				parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				if (selected){
					component.setBorder(BorderFactory.createRaisedBevelBorder());

					_detailsPanel.remove(_hostComponent);
					// The flag makes later addGSCToUI calls leave the hidden component out when
					// new GSCs arrive for this host.
					_hostComponent.setManuallyRemovedFromPanel(true);
					selected = false;
				}
				else{
					component.setBorder(BorderFactory.createLoweredBevelBorder());		
					_hostComponent.setCybernodeHolder(null);//reset cybernode if it was set ready for use
					
					// Container.add appends, so a re-shown host moves to the end of the details
					// panel.
					_detailsPanel.add(_hostComponent);
					_hostComponent.setManuallyRemovedFromPanel(false);
					selected = true;
				}		
				refresh();
			}
			finally{
				parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
			
		}
	}

	public int getGSCsInUseCount() {
		
		int inUse = 0;
		
		Iterator<HostDisplayDetails> it = _hostDisplayComponentsMap.values().iterator();
		while (it.hasNext())
		{
			HostDisplayDetails hostDisplayDetails = it.next();
			HostGSCsComponent hostGSCSComponent = hostDisplayDetails.getHostGSCsComponent();
			// Sum of each host component's in-use count.
			inUse += hostGSCSComponent.getGSCsInUseCount();
		}
		
		return inUse;
	}




	/**
	 * Applies one size to every host component. GSCMonitorPanel calls this with a square that is
	 * ten times the slider value.
	 */
	public void resizeHostComponents(Dimension newSize) {
		synchronized (_hostDisplayComponentsMap) {
			Iterator<HostDisplayDetails> iterator = _hostDisplayComponentsMap.values().iterator();
			while(iterator.hasNext())
			{
				HostDisplayDetails hostDisplayDetails = iterator.next();
				HostGSCsComponent hostGSCsComponent = hostDisplayDetails.getHostGSCsComponent();
				
				hostGSCsComponent.resize(newSize);
				
			}
			revalidate();
			repaint();
		}
		
	}
	
	/**
	 * Pairs a host's icon panel with its details component so that remove can take both off screen
	 * together.
	 */
	private class HostDisplayDetails
	{
		private JPanel gscMiniPanel;
		private HostGSCsComponent hostGSCsComponent;
		
		HostDisplayDetails(JPanel gscMiniPanel, HostGSCsComponent hostComponent)
		{
			this.gscMiniPanel = gscMiniPanel;
			this.hostGSCsComponent = hostComponent;
		}

		public JPanel getGscMiniPanel() {
			return gscMiniPanel;
		}

		public HostGSCsComponent getHostGSCsComponent() {
			return hostGSCsComponent;
		}
	}
	
}
