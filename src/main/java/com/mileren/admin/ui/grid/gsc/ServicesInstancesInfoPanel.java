/*
 * Paints a one-line status strip of grid totals: GSAs, GSMs, lookup services, GSCs, used GSCs and
 * hosts. Each repaint asks Repository, the GSC panel and the hosts view for fresh counts, then
 * draws six label/value pairs from left to right, working out each x position from measured string
 * widths.
 */
package com.mileren.admin.ui.grid.gsc;

import com.mileren.admin.ui.grid.Repository;
import com.mileren.admin.ui.views.hosts.HostsViewPanel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.UIManager;

public class ServicesInstancesInfoPanel extends JPanel {
	private GSCPanel _gscPanel;
	private HostsViewPanel _hostsView;
	private Font _boldFont;
	private Font _regularFont;
	
	private final String GSC_TOTAL_LABEL = "Total GSCs:";
	private final String GSC_USED_LABEL = "Used GSCs:";
	private final String LUS_TOTAL_LABEL = "Total LUS:";
	private final String GSA_TOTAL_LABEL = "Total GSAs:";
	private final String GSM_TOTAL_LABEL = "Total GSMs:";
	private final String HOSTS_TOTAL_LABEL = "Total Hosts:";
	
	/**
	 * The text sits in a 20-pixel-high strip. BASE_LINE is the y of the text baseline, and labels
	 * start LEFT_MARGIN pixels in.
	 */
	private final int LEFT_MARGIN = 3;
	private final int SENTENCES_MARGIN = 10;
	private final int BASE_LINE = 16;
	
	public ServicesInstancesInfoPanel(GSCPanel gscPanel, HostsViewPanel hostsView) {
		super();
		
		_gscPanel = gscPanel;
		_hostsView = hostsView;
		_regularFont = UIManager.getFont("Label.font");
		// A bold copy of the look-and-feel label font, with the same name and size, used for the
		// values.
		_boldFont = new Font(_regularFont.getName(), Font.BOLD, _regularFont.getSize());
		setDoubleBuffered(true);
		// Minimum, preferred and maximum are all 500x20, so layouts keep the strip at a fixed
		// size.
		Dimension size = new Dimension(500, 20);
		setMinimumSize(size);
		setPreferredSize(size);
		setMaximumSize(size);
	}
	
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Every width, including those of the bold values, is measured with the regular font's
		// metrics.
		FontMetrics fontMetrics = g.getFontMetrics(_regularFont);
		
		int totalGSA = Repository.getInstance().getGSACount();
		int totalGSM = Repository.getInstance().getMonitorCount();
		
		// Used and total GSC counts come from the GSC panel, while the other counts come from the
		// Repository singleton and the hosts view.
		int usedGSC = _gscPanel.getGSCsInUseCount();
		int totalGSC = _gscPanel.getGSCCount();
		
		int totalLUS = Repository.getInstance().getLookups().length;
		int totalHosts = _hostsView.getHostsCount();
		
		int sLen = fontMetrics.stringWidth(GSA_TOTAL_LABEL);
		//gsa + text
		g.setFont(_regularFont);
		g.drawString(GSA_TOTAL_LABEL, LEFT_MARGIN, BASE_LINE); 
		g.setFont(_boldFont);
		// Each value starts 3 pixels after its label. For example, a 60-pixel label puts the value
		// at 3+60+3=66, and a 7-pixel value moves the next x to 66+10+7=83, where the next label
		// is drawn at 86.
		int x = LEFT_MARGIN + sLen + 3;
		g.drawString(String.valueOf(totalGSA), x, BASE_LINE);
		
		//gsm + text
		x += SENTENCES_MARGIN + fontMetrics.stringWidth(String.valueOf(totalGSA));
		sLen = fontMetrics.stringWidth(GSM_TOTAL_LABEL);
		g.setFont(_regularFont);
		g.drawString(GSM_TOTAL_LABEL, x + 3, BASE_LINE);
		g.setFont(_boldFont);
		x = x + 3 + sLen + 3;
		g.drawString(String.valueOf(totalGSM), x, BASE_LINE);
		
		//lus+text
		x += 10 + fontMetrics.stringWidth(String.valueOf(totalGSM));
		sLen = fontMetrics.stringWidth(LUS_TOTAL_LABEL);
		g.setFont(_regularFont);
		g.drawString(LUS_TOTAL_LABEL, x + 3, BASE_LINE);
		g.setFont(_boldFont);
		x = x + 3 + sLen + 3;
		g.drawString(String.valueOf(totalLUS), x, BASE_LINE);
		
		//totalGSC + text
		x += 10 + fontMetrics.stringWidth(String.valueOf(totalLUS));
		sLen = fontMetrics.stringWidth(GSC_TOTAL_LABEL);
		g.setFont(_regularFont);
		g.drawString(GSC_TOTAL_LABEL, x + 3, BASE_LINE);
		g.setFont(_boldFont);
		x = x + 3 + sLen + 3;
		g.drawString(String.valueOf(totalGSC), x, BASE_LINE);
		
		//UsedGSC + text
		x += 10 + fontMetrics.stringWidth(String.valueOf(totalGSC));
		sLen = fontMetrics.stringWidth(GSC_USED_LABEL);
		g.setFont(_regularFont);
		g.drawString(GSC_USED_LABEL, x + 3, BASE_LINE);
		g.setFont(_boldFont);
		x = x + 3 + sLen + 3;
		g.drawString(String.valueOf(usedGSC), x, BASE_LINE);
		
		//hosts + text
		x += 10 + fontMetrics.stringWidth(String.valueOf(usedGSC));
		sLen = fontMetrics.stringWidth(HOSTS_TOTAL_LABEL);
		g.setFont(_regularFont);
		g.drawString(HOSTS_TOTAL_LABEL, x + 3, BASE_LINE);
		g.setFont(_boldFont);
		x = x + 3 + sLen + 3;
		g.drawString(String.valueOf(totalHosts), x, BASE_LINE);
	}
}
