/*
 * Shows a JEE processing unit's configuration and its live web request statistics in a Swing
 * panel, with two charts of throughput and average latency. The constructor builds the layout,
 * loads two platform classes by name and starts a background thread. That thread, whenever polling
 * is enabled, runs updateRuntimeView on the event thread once per TIMEOUT. setJEEConfiguration
 * sets the descriptor and bean, resets the counters, time and traces, enables polling and fills
 * every field through updateView. Each poll reads cumulative counters by reflection and plots the
 * difference from the previous poll, so the first read after a reset only stores a base.
 */
package com.mileren.admin.ui.grid.views;

import com.mileren.admin.ui.MainUI;
import com.mileren.admin.ui.grid.descriptor.JEEPUServiceDescriptor;
import com.mileren.admin.ui.views.utils.RefreshPass;
import com.torvelio.tools.spacebrowser.utils.JSpaceUIUtils;

import info.monitorenter.gui.chart.Chart2D;
import info.monitorenter.gui.chart.traces.Trace2DLtd;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.SystemColor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.JTableHeader;

/**
 * A vertical Box that stacks the application summary, container details and statistics boxes above
 * a row of two charts.
 */
public class JEEConfigurationPanel extends Box {

	private JTextField _jeeContainerTextField;
	private JTextField _hostNameTextField;
	private JTextField _portTextField;
	private JTextField _sslPortTextField;
	private JTextField _modeTextField;
	private JTextField _contextPathTextField;
	private JTextField _totalDurationRequestsTextField;
	private JTextField _activeRequestsTextField;
	private JTextField _totalRequestsTextField;
	private JLabel _urlLabel;

	private MainUI _mainUI;

	private JEEPUServiceDescriptor _curJeeServiceDescriptor;

	/**
	 * Cumulative counters from the last poll and the one before it; their differences give the
	 * figures for the latest interval.
	 */
	private long _prevTotalRequests;
	private long _prevTotalDuration;
	private long _prevPrevTotalRequests;
	private long _prevPrevTotalDuration;

	/**
	 * Shared by createLabel and createTextField so that every label and field row lines up in the
	 * same columns.
	 */
	private static final Dimension labelSize = new Dimension(170, 21);
	private static final Dimension maxLabelSize = new Dimension(470, 21);
	private static final Dimension textFieldSize = new Dimension(140, 23);
	private static final Dimension maxTextFieldSize = new Dimension(750, 23);
	private static final Dimension minTextFieldSize = new Dimension(20, 23);

	private Object _curPUServiceBean;

	/**
	 * When false the refresh thread skips the poll but keeps sleeping and looping.
	 */
	private boolean _isRefresh;

	/**
	 * Only monitors of this class, or of a subclass, supply the request counters.
	 */
	private final String WEB_REQUESTS_SERVICE_MONITORS = "org.openspaces.pu.container.jee.stats.WebRequestsServiceMonitors";
	
    /**
     * Both stay null if loading by name fails, and then updateRuntimeView reads nothing.
     */
    private Class puServiceClass;
    private Class webRequestsServiceMonitorsClass;

	private static final int LEFT_ALLIGN = 3;
	
	/**
	 * Milliseconds slept between polls, and also the interval that the throughput figure divides
	 * by.
	 */
	final private  long TIMEOUT = 1000;
	final private long TIMEOUT_AVERAGE_REQUESTS = 10000;

    private static DecimalFormat nf;
    static{
    	nf = new DecimalFormat();
    	nf.setMaximumFractionDigits(2);
    }

	private static final Logger LOGGER = Logger.getLogger("com.mileren.admin.ui");

	private Trace2DLtd _averageRequestLatencyTrace;
	private Trace2DLtd _requestsThroughputTrace;

	/**
	 * Poll counter used as the x value of both traces; setJEEConfiguration resets it to 0, and no
	 * point is plotted while it is 0.
	 */
	private int _time;

	/**
	 * init runs before the thread starts so the traces exist before any poll; a class that fails
	 * to load is only logged, and the panel still builds with empty statistics. Polling starts
	 * only once setInvokeRefresh(true) or setJEEConfiguration is called.
	 */
	public JEEConfigurationPanel(MainUI mainUI) {
		super(BoxLayout.Y_AXIS);
		_mainUI = mainUI;
		this.init();
		try {
			puServiceClass = Class.forName("org.openspaces.pu.container.servicegrid.PUServiceBean");
			webRequestsServiceMonitorsClass = Class.forName(WEB_REQUESTS_SERVICE_MONITORS);
		} 
		catch (Exception e) {
			if( LOGGER.isLoggable( Level.SEVERE ) ) {
				LOGGER.log( Level.SEVERE, e.toString(), e );
			}
		}
		new RefreshThread( "JEE View Refresh" ).start();
	}

	private void init() {

		/** JEE parameters **/

		_urlLabel = new JLabel();

		// Every row uses the same pattern: a small left strut, the label, the read-only field,
		// then glue that keeps the row pushed to the left.
		Box urlBox = new Box( BoxLayout.X_AXIS );
		urlBox.add( Box.createHorizontalStrut( LEFT_ALLIGN ) );
		urlBox.add( _urlLabel );
		urlBox.add( Box.createHorizontalGlue() );

		// Makes the URL label act as a link: the main window shows a hand cursor over it, and a
		// click opens the current descriptor's URL in a browser.
		_urlLabel.addMouseListener(
			new MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					_mainUI.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				}
				public void mouseExited(MouseEvent e) {
					_mainUI.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
				public void mouseClicked( MouseEvent e ) {
					JSpaceUIUtils.showInBrowser( _mainUI, _curJeeServiceDescriptor.getURL(), LOGGER );
				}
			}
		);

		final JLabel contextPathLabel = createLabel( "Context Path:" );
		_contextPathTextField = createTextField();
		Box contextPathBox = new Box( BoxLayout.X_AXIS );
		contextPathBox.add( Box.createHorizontalStrut( LEFT_ALLIGN ) );
		contextPathBox.add( contextPathLabel );
		contextPathBox.add( _contextPathTextField );
		contextPathBox.add( Box.createHorizontalGlue() );

		final JLabel jeeContainerLabel = createLabel( "JEE Profile:" );
		_jeeContainerTextField = createTextField();
		Box jeeContainerBox = new Box( BoxLayout.X_AXIS );
		jeeContainerBox.add( Box.createHorizontalStrut( LEFT_ALLIGN ) );
		jeeContainerBox.add( jeeContainerLabel );
		jeeContainerBox.add( _jeeContainerTextField );
		jeeContainerBox.add( Box.createHorizontalGlue() );

		final JLabel hostNameLabel = createLabel( "Host name:" );
		_hostNameTextField = createTextField();
		Box hostNameBox = new Box( BoxLayout.X_AXIS );
		hostNameBox.add( Box.createHorizontalStrut( LEFT_ALLIGN ) );
		hostNameBox.add( hostNameLabel );
		hostNameBox.add( _hostNameTextField );
		hostNameBox.add( Box.createHorizontalGlue() );

		final JLabel portLabel = createLabel( "Port:" );
		_portTextField = createTextField();
		Box portVMBox = new Box( BoxLayout.X_AXIS );
		portVMBox.add( Box.createHorizontalStrut( LEFT_ALLIGN ) );
		portVMBox.add( portLabel );
		portVMBox.add( _portTextField );
		portVMBox.add( Box.createHorizontalGlue() );

		final JLabel sslPortLabel = createLabel( "HTTPS Port:" );
		_sslPortTextField = createTextField();
		Box sslPortBox = new Box( BoxLayout.X_AXIS );
		sslPortBox.add( Box.createHorizontalStrut( LEFT_ALLIGN ) );
		sslPortBox.add( sslPortLabel );
		sslPortBox.add( _sslPortTextField );
		sslPortBox.add( Box.createHorizontalGlue() );

		final JLabel modeLabel = createLabel( "Mode:" );
		_modeTextField = createTextField();
		Box modeBox = new Box( BoxLayout.X_AXIS );
		modeBox.add( Box.createHorizontalStrut( LEFT_ALLIGN ) );
		modeBox.add( modeLabel );
		modeBox.add( _modeTextField );
		modeBox.add( Box.createHorizontalGlue() );

		/** Web Statistics **/
		final JLabel totalRequestsLabel = createLabel( "Total Requests:" );
		_totalRequestsTextField = createTextField();
		Box totalRequestsBox = new Box( BoxLayout.X_AXIS );
		totalRequestsBox.add( Box.createHorizontalStrut( LEFT_ALLIGN ) );
		totalRequestsBox.add( totalRequestsLabel );
		totalRequestsBox.add( _totalRequestsTextField );
		totalRequestsBox.add( Box.createHorizontalGlue() );

		final JLabel activeRequestsLabel = createLabel( "Active Requests:" );
		_activeRequestsTextField = createTextField();
		Box activeRequestsBox = new Box( BoxLayout.X_AXIS );
		activeRequestsBox.add( Box.createHorizontalStrut( LEFT_ALLIGN ) );
		activeRequestsBox.add( activeRequestsLabel );
		activeRequestsBox.add( _activeRequestsTextField );
		activeRequestsBox.add( Box.createHorizontalGlue() );

		final JLabel totalDurationLabel = createLabel( "Total Duration:" );
		_totalDurationRequestsTextField = createTextField();
		Box totalDurationBox = new Box( BoxLayout.X_AXIS );
		totalDurationBox.add( Box.createHorizontalStrut( LEFT_ALLIGN ) );
		totalDurationBox.add( totalDurationLabel );
		totalDurationBox.add( _totalDurationRequestsTextField );
		totalDurationBox.add( Box.createHorizontalGlue() );

		final Box jeeApplicationSummaryBox = new Box( BoxLayout.Y_AXIS );
		final Box jeeContainerDetailsBox = new Box( BoxLayout.Y_AXIS );
		final Box webStatisticsBox = new Box( BoxLayout.Y_AXIS );

		jeeApplicationSummaryBox.setBorder(BorderFactory.createTitledBorder("JEE Application Summary"));
		jeeContainerDetailsBox.setBorder(BorderFactory.createTitledBorder("JEE Container Details"));
		webStatisticsBox.setBorder(BorderFactory.createTitledBorder("Web Requests Statistics"));

		jeeApplicationSummaryBox.add( urlBox );
		jeeApplicationSummaryBox.add( Box.createVerticalStrut(3) );
		jeeApplicationSummaryBox.add( contextPathBox );
		jeeApplicationSummaryBox.add( Box.createVerticalStrut( 3 ) );
		jeeContainerDetailsBox.add( jeeContainerBox );
		jeeContainerDetailsBox.add( Box.createVerticalStrut( 3 ) );
		jeeContainerDetailsBox.add( hostNameBox );
		jeeContainerDetailsBox.add( Box.createVerticalStrut( 3 ) );
		jeeContainerDetailsBox.add( portVMBox );
		jeeContainerDetailsBox.add( Box.createVerticalStrut( 3 ) );
		jeeContainerDetailsBox.add( sslPortBox );
		jeeContainerDetailsBox.add( Box.createVerticalStrut( 3 ) );
		jeeContainerDetailsBox.add( modeBox );
		jeeContainerDetailsBox.add( Box.createVerticalStrut( 3 ) );
		webStatisticsBox.add( Box.createVerticalStrut( 2 ) );
		webStatisticsBox.add( activeRequestsBox );
		webStatisticsBox.add( Box.createVerticalStrut( 3 ) );
		webStatisticsBox.add( totalRequestsBox );
		webStatisticsBox.add( Box.createVerticalStrut( 3 ) );
		webStatisticsBox.add( totalDurationBox );
		webStatisticsBox.add( Box.createVerticalStrut( 3 ) );

		// Fixed heights with a maximum width of 2000 let BoxLayout stretch these boxes sideways
		// only, so extra vertical space goes to the charts.
		jeeContainerDetailsBox.setPreferredSize(new Dimension(1000, 176));
		jeeContainerDetailsBox.setMaximumSize(new Dimension(2000, 176));
		jeeApplicationSummaryBox.setPreferredSize(new Dimension(1000, 82));
		jeeApplicationSummaryBox.setMaximumSize(new Dimension(2000, 82));
		webStatisticsBox.setPreferredSize(new Dimension(1000, 118));
		webStatisticsBox.setMaximumSize(new Dimension(2000, 118));

		//Requests Throughput graph
		final Chart2D requestsThroughputChart = new Chart2D();
		requestsThroughputChart.setBorder(
			new TitledBorder(
				new LineBorder(
					new Color( 127, 157, 185 ), 1, false ), " Requests Throughput (requests/second)" ) );
		requestsThroughputChart.getAxisX().setPaintGrid( true );
		requestsThroughputChart.getAxisY().setPaintGrid( true );
		requestsThroughputChart.setGridColor( Color.LIGHT_GRAY );

		// Trace2DLtd keeps only the latest 300 points, so at one poll per TIMEOUT the chart shows
		// the last 300 polls and drops older ones.
		_requestsThroughputTrace = new Trace2DLtd( 300, "" );
		_requestsThroughputTrace.setColor( Color.RED );
		requestsThroughputChart.addTrace( _requestsThroughputTrace );

		//Average Request Latency graph
		final Chart2D averageRequestLatencyChart = new Chart2D();
		averageRequestLatencyChart.setBorder(
			new TitledBorder(
				new LineBorder(
					new Color( 127, 157, 185 ), 1, false ), " Average Request Latency (in millis)" ) );
		averageRequestLatencyChart.getAxisX().setPaintGrid( true );
		averageRequestLatencyChart.getAxisY().setPaintGrid( true );
		averageRequestLatencyChart.setGridColor( Color.LIGHT_GRAY );

		_averageRequestLatencyTrace = new Trace2DLtd( 300, "" );
		_averageRequestLatencyTrace.setColor( Color.RED );
		averageRequestLatencyChart.addTrace( _averageRequestLatencyTrace );

		final Box graphsBox = new Box( BoxLayout.X_AXIS );
		graphsBox.add( requestsThroughputChart );
		graphsBox.add( Box.createHorizontalStrut( 3 ) );
		graphsBox.add( averageRequestLatencyChart );

		/** Add components to main panel **/
		add( jeeApplicationSummaryBox );
		add( jeeContainerDetailsBox );
		add( webStatisticsBox );
		add( Box.createVerticalStrut( 3 ) );
		add( graphsBox );
		add( Box.createVerticalStrut( 3 ) );
		
	}

	/**
	 * Fixes the column order, allows one selected row at a time, and resizes all columns together
	 * when the table width changes.
	 */
	private void setTableProperties( JTable table ) {
		final JTableHeader header = table.getTableHeader();
		header.setReorderingAllowed( false );
		table.setAutoCreateColumnsFromModel( false );
		table.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		table.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
		table.setAutoscrolls( true );
	}

	/**
	 * Read-only and painted in the control colour so each value reads as display text; the minimum
	 * width of 20 lets a row shrink in a narrow window.
	 */
	private JTextField createTextField() {
		JTextField textField = new JTextField();
		textField.setPreferredSize( textFieldSize );
		textField.setMaximumSize( maxTextFieldSize );
		textField.setMinimumSize( minTextFieldSize );
		textField.setEditable( false );
		textField.setBackground( SystemColor.control );
		return textField;
	}

	/**
	 * Same sizes and read-only look as createTextField, for content that needs an editor pane.
	 */
	private JEditorPane createEditorPane() {
		JEditorPane editorPane = new JEditorPane();
		editorPane.setPreferredSize( textFieldSize );
		editorPane.setMaximumSize( maxTextFieldSize );
		editorPane.setMinimumSize( minTextFieldSize );
		editorPane.setEditable( false );
		editorPane.setBackground( SystemColor.control );
		return editorPane;
	}

	/**
	 * Minimum and preferred width are both 170, so every label holds the same width and the fields
	 * start at one column.
	 */
	private JLabel createLabel( String text ) {
		JLabel label = new JLabel( text );
		label.setPreferredSize( labelSize );
		label.setMinimumSize( labelSize );
		label.setMaximumSize( maxLabelSize );
		return label;
	}

	/**
	 * Replaces the shown service and bean, starts its counters and graphs afresh, enables periodic
	 * polling, and refreshes the view once immediately.
	 */
	public void setJEEConfiguration( JEEPUServiceDescriptor jeeServiceDescriptor, Object puServiceBean ) {
		_curJeeServiceDescriptor = jeeServiceDescriptor;
		_curPUServiceBean = puServiceBean;
		// The counters, time and graphs of the service shown before are no base for this one's.
		_prevTotalRequests = _prevTotalDuration = _prevPrevTotalRequests = _prevPrevTotalDuration = 0;
		_time = 0;
		_requestsThroughputTrace.removeAllPoints();
		_averageRequestLatencyTrace.removeAllPoints();
		setInvokeRefresh( true );
		// Runs a first runtime read at _time 0, which stores the base counters so the next poll
		// can plot a real delta.
		updateView();
	}

	public void setInvokeRefresh( boolean refresh ) {
		_isRefresh = refresh;
	}

	/**
	 * With no descriptor every field is emptied; otherwise the runtime statistics are read first,
	 * then the static descriptor fields are filled.
	 */
	private void updateView() {
		if ( _curJeeServiceDescriptor == null ) {
			clear();
			return;
		}
		updateRuntimeView();
		_hostNameTextField.setText( _curJeeServiceDescriptor.getHost() );
		_portTextField.setText( _curJeeServiceDescriptor .getPort() + "" );
		_sslPortTextField.setText( _curJeeServiceDescriptor.getSslPort() + "" );
		_jeeContainerTextField.setText( _curJeeServiceDescriptor.getType() );
		_contextPathTextField.setText( _curJeeServiceDescriptor.getContextPath() );
		_modeTextField.setText( _curJeeServiceDescriptor.getMode() );
		// The width is measured on the plain URL and not the HTML markup, so the label is sized to
		// the visible text plus 5 pixels.
		FontMetrics fontMetrics = _urlLabel.getFontMetrics( _urlLabel.getFont() );
	    _urlLabel.setText( "<HTML><A HREF=\"" + _curJeeServiceDescriptor.getURL() + "\">" + _curJeeServiceDescriptor.getURL() + "</A></HTML>" );
		int stringWidth = fontMetrics.stringWidth( _curJeeServiceDescriptor.getURL() );
		_urlLabel.setPreferredSize( new Dimension( stringWidth + 5, 23 ) );
		_urlLabel.setMaximumSize( new Dimension( stringWidth + 5, 23 ) );
	}

    // Reads the web request statistics from the PU service bean through reflection
    private void updateRuntimeView() {
    	// Only beans of the PUServiceBean class loaded by name in the constructor are read. For
    	// any other bean, or when either class failed to load, nothing is updated and the time axis
    	// does not advance.
    	if ( this.puServiceClass != null && this.webRequestsServiceMonitorsClass != null && this.puServiceClass.isAssignableFrom( _curPUServiceBean.getClass() ) ) {
    		Object puMonitors = null;
    		try {
	    		// The chain getPUMonitors then getMonitors is called by name; a null monitors
	    		// object leaves every field as it was.
	    		puMonitors = this.puServiceClass.getMethod("getPUMonitors").invoke( _curPUServiceBean );
	    		if ( puMonitors != null ) {
		    		Object[] monitorsArray = (Object[] )puMonitors.getClass().getMethod( "getMonitors" ).invoke( puMonitors );
		    		List<Object> auxServicesList = new ArrayList<Object>( monitorsArray.length );
		    		for ( Object monitor : monitorsArray ) {
		    			// If more than one monitor matches, each one overwrites the fields and
		    			// shifts the previous counters in turn.
		    			if ( this.webRequestsServiceMonitorsClass.isAssignableFrom( monitor.getClass() ) )  {
	    					final Long totalDuration = (Long)monitor.getClass().getMethod( "getTotalDuration" ).invoke( monitor );
	    					final Long activeRequests = (Long)monitor.getClass().getMethod( "getActive" ).invoke( monitor );
							final Long totalRequests = (Long)monitor.getClass().getMethod( "getTotal" ).invoke( monitor );

							_totalDurationRequestsTextField.setText( JSpaceUIUtils.getFullTimeRepresentation( totalDuration, true ) );
							_totalRequestsTextField.setText( totalRequests.toString() );
							_activeRequestsTextField.setText( activeRequests.toString() );

							long curTotalRequests = totalRequests;
							// Requests per second over one interval, in integer arithmetic; for
							// example totals of 500 then 750 with TIMEOUT 1000 give 1000 * 250 /
							// 1000 = 250. It takes the polls to be TIMEOUT apart.
							long requestsThroughput = 1000 * ( curTotalRequests - _prevTotalRequests )/TIMEOUT;
							long curTotalDuration = totalDuration;
							// The older values are shifted before the current ones are stored, so
							// the prev and prevPrev pairs always frame the latest interval that
							// updateAverageRequestsGraph reads.
							_prevPrevTotalDuration = _prevTotalDuration;
							_prevPrevTotalRequests = _prevTotalRequests;
							_prevTotalDuration = curTotalDuration;
							_prevTotalRequests = curTotalRequests;

							// On the first read after a reset the previous totals are still 0, so
							// the delta would be the whole history; that read only records the
							// base.
							if ( _time != 0 ) {
								updateRequestsThroughputGraph( requestsThroughput );
								updateAverageRequestsGraph();
							}
						}
		    		}
				}
    		}
    		catch( Exception ex ) {
				if( LOGGER.isLoggable( Level.SEVERE ) ) {
					LOGGER.log( Level.SEVERE, ex.toString(), ex );
				}
    		}
    		finally {
    			// The time advances after any read of a matching bean, even one that failed or
    			// found no web monitor.
    			_time ++;
    		}
    	}
	}

	/**
	 * The x value is the poll count, not wall-clock time.
	 */
	private void updateRequestsThroughputGraph( long requestsThroughput ) {
		_requestsThroughputTrace.addPoint( _time, requestsThroughput );
	}

	/**
	 * Average duration per request over the last interval, in float; for example durations 4000
	 * then 4600 with totals 100 then 130 give 600 / 30 = 20. With no new requests the point is 0,
	 * and a negative result, as when the counters go down, is not plotted.
	 */
	private void updateAverageRequestsGraph() {
        float averageRequestsDuration = -1;
        float requestsDelta = _prevTotalRequests - _prevPrevTotalRequests;
		if ( requestsDelta == 0 ) {
        	averageRequestsDuration = 0;
        }
		long totalDurartionDelta = _prevTotalDuration - _prevPrevTotalDuration;
		if ( requestsDelta != 0 ) {
        	averageRequestsDuration = totalDurartionDelta / requestsDelta;
        }
		if ( averageRequestsDuration >= 0 ) {
			_averageRequestLatencyTrace.addPoint( _time, averageRequestsDuration );
		}
	}

	/**
	 * Clears only the text; the charts, counters and time keep their values until
	 * setJEEConfiguration resets them.
	 */
	private void clear() {
		_jeeContainerTextField.setText( "" );
		_hostNameTextField.setText( "" );
		_portTextField.setText( "" );
		_sslPortTextField.setText( "" );
		_modeTextField.setText( "" );
		_contextPathTextField.setText( "" );
		_urlLabel.setText( "" );
		_totalDurationRequestsTextField.setText( "" );
		_totalRequestsTextField.setText( "" );
		_activeRequestsTextField.setText( "" );
	}

	/**
	 * A background thread started once per panel by the constructor; it polls only the runtime
	 * statistics, not the descriptor fields.
	 */
	private class RefreshThread extends Thread {

		public RefreshThread( String name ) {
			super( name );
		}

		@Override
		public void run() {
			// The loop never exits. An interrupt, or a poll that fails, is logged and polling
			// continues after the next sleep.
			while ( true ) {
				// The poll runs on the Swing event thread, where setJEEConfiguration also runs, so the
				// counters, the time and the fields are changed by one thread; this thread waits for it.
				if ( _isRefresh )
					RefreshPass.runOnEventThread( JEEConfigurationPanel.this::updateRuntimeView, LOGGER );
				try {
					// The sleep follows each poll, so polls are spaced by TIMEOUT plus the time
					// the poll itself took.
					Thread.sleep( TIMEOUT );
				}
				catch (InterruptedException ie) {
					if( LOGGER.isLoggable( Level.SEVERE ) ) {
						LOGGER.log( Level.SEVERE, ie.toString(), ie );
					}
				}
			}
		}
	}
}
