/*
 * Shows a modal form for a deployment and turns it into deployer command-line arguments. The
 * Deploy button calls deploy, which checks the form and the chosen manager, has the deployer found
 * by reflection build the deployment, and sends it through that manager's admin. The dialog closes
 * only when deploy succeeds, and closing it tells the DeployFactory. lastSelectedPath is shared
 * between the file chooser and successful deploys.
 */
package com.mileren.admin.ui.grid.deploy;

import com.mileren.admin.ui.DeployFactory;
import com.mileren.admin.ui.DeploymentControl;
import com.mileren.admin.ui.MainUI;
import com.mileren.admin.ui.grid.Repository;
import com.mileren.admin.ui.util.UIHelper;
import com.mileren.start.GSJiniSettings;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.Statement;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

import org.mellenor.rio.core.OperationalString;
import org.mellenor.rio.monitor.DeployAdmin;
import org.mellenor.rio.monitor.ProvisionMonitor;

/**
 * The Deployment Wizard: a processing unit (its folder or jar, or the data grid template) with a
 * name, a number of instances and of backups per instance, deployed through the manager chosen.
 * The deployment is built by the processing unit deployer of the service grid.
 */
public class DeployControl implements DeploymentControl {

	/** Deploy Application (a processing unit) or Deploy Data Grid (the data grid template). */
	public static final short APPLICATION = 1;
	public static final short DATA_GRID = 2;

	/**
	 * The deployer is loaded by name at run time, so it only has to be on the class path when
	 * something is deployed. A missing class fails in deploy and is reported there.
	 */
	static final String DEPLOY_CLASS = "org.openspaces.pu.container.servicegrid.deploy.Deploy";

	private final MainUI mainUI;

	private final DeployFactory deployFactory;

	/**
	 * Starts as the folder given to the constructor and then becomes the folder of the last
	 * deployed source. The file chooser opens there.
	 */
	private String lastSelectedPath;

	private final JTextField pathField = new JTextField(30);

	private final JTextField nameField = new JTextField(20);

	/**
	 * From 1 to 1000 instances; backups range from 0 to 10.
	 */
	private final JSpinner instances = new JSpinner(new SpinnerNumberModel(1, 1, 1000, 1));

	private final JSpinner backups = new JSpinner(new SpinnerNumberModel(0, 0, 10, 1));

	private final GSMTable gsmTable = new GSMTable();

	public DeployControl(MainUI mainUI, String deployDir, DeployFactory deployFactory) {
		this.mainUI = mainUI;
		this.deployFactory = deployFactory;
		this.lastSelectedPath = deployDir;
		// The manager table is filled once, here, from the managers the Repository holds at that
		// moment.
		for (Repository.ProvisionMonitorHolder holder : Repository.getInstance().getProvisionMonitorHolders()) {
			gsmTable.addItem(holder.getServiceItem());
		}
	}

	public String getLastSelectedPath() {
		return lastSelectedPath;
	}

	public JDialog getDialog(JFrame parent, String title, boolean modal, final short deploymentOption) {
		final JDialog dialog = new JDialog(parent, title, true);
		JPanel fields = new JPanel(new GridLayout(0, 2, 4, 4));
		// A data grid needs only a name. An application needs a path chosen by hand or with
		// Browse, and its name is optional.
		if (deploymentOption == DATA_GRID) {
			fields.add(new JLabel("Data grid name:"));
			fields.add(nameField);
		} else {
			JButton browse = new JButton("Browse...");
			browse.addActionListener(e -> {
				JFileChooser chooser = new JFileChooser(lastSelectedPath);
				chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
				if (chooser.showOpenDialog(dialog) == JFileChooser.APPROVE_OPTION) {
					pathField.setText(chooser.getSelectedFile().getAbsolutePath());
				}
			});
			JPanel pathPanel = new JPanel(new BorderLayout(4, 4));
			pathPanel.add(pathField, BorderLayout.CENTER);
			pathPanel.add(browse, BorderLayout.EAST);
			fields.add(new JLabel("Processing unit:"));
			fields.add(pathPanel);
			fields.add(new JLabel("Deployment name (optional):"));
			fields.add(nameField);
		}
		fields.add(new JLabel("Instances:"));
		fields.add(instances);
		fields.add(new JLabel("Backups per instance:"));
		fields.add(backups);

		JButton deploy = new JButton("Deploy");
		// A failed deploy returns false, so the dialog stays open with its input for another try.
		deploy.addActionListener(e -> {
			if (deploy(deploymentOption)) {
				dialog.dispose();
			}
		});
		JButton close = new JButton("Close");
		close.addActionListener(e -> dialog.dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(deploy);
		buttons.add(close);

		JPanel panel = new JPanel(new BorderLayout(8, 8));
		panel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		panel.add(fields, BorderLayout.NORTH);
		JScrollPane gsms = new JScrollPane(gsmTable);
		gsms.setBorder(BorderFactory.createTitledBorder("Deploy through GSM"));
		panel.add(gsms, BorderLayout.CENTER);
		panel.add(buttons, BorderLayout.SOUTH);
		dialog.getContentPane().add(panel);
		// windowClosed fires on dispose, so both buttons and closing the window reach
		// dialogDisposed.
		dialog.addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				deployFactory.dialogDisposed();
			}
		});
		dialog.setSize(600, 400);
		dialog.setLocationRelativeTo(parent);
		return dialog;
	}

	/** @return the command line of the deployer for what the wizard holds */
	String[] getArguments(short deploymentOption) {
		// Example: 2 instances and 1 backup give "-cluster schema=partitioned-sync2backup
		// total_members=2,1". With 0 backups they give "schema=partitioned total_members=2". The
		// source is always the last argument: the template for a data grid, the path for an
		// application.
		List<String> args = new ArrayList<String>();
		int total = (Integer) instances.getValue();
		int backupsPerInstance = (Integer) backups.getValue();
		args.add("-cluster");
		args.add(backupsPerInstance > 0 ? "schema=partitioned-sync2backup" : "schema=partitioned");
		args.add("total_members=" + total + (backupsPerInstance > 0 ? "," + backupsPerInstance : ""));
		String name = nameField.getText().trim();
		if (deploymentOption == DATA_GRID) {
			args.add("-properties");
			args.add("embed://dataGridName=" + name + ";");
			args.add("-override-name");
			args.add(name);
			args.add("templates/datagrid");
		} else {
			if (name.length() > 0) {
				args.add("-override-name");
				args.add(name);
			}
			args.add(pathField.getText().trim());
		}
		return args.toArray(new String[args.size()]);
	}

	private boolean deploy(short deploymentOption) {
		int row = gsmTable.getSelectedRow();
		// With no row selected, the first manager in the table is used.
		if (row < 0 && gsmTable.getRowCount() > 0) {
			row = 0;
		}
		if (row < 0) {
			JOptionPane.showMessageDialog(mainUI, "There is no GSM to deploy through.", "Deployment Wizard",
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		String[] args = getArguments(deploymentOption);
		// An empty last argument means an application with no path. A data grid's last argument is
		// always the template, so its name is checked on its own.
		if (args[args.length - 1].length() == 0 || (deploymentOption == DATA_GRID && nameField.getText().trim().length() == 0)) {
			JOptionPane.showMessageDialog(mainUI, deploymentOption == DATA_GRID ? "Please enter the data grid name."
					: "Please choose the processing unit to deploy.", "Deployment Wizard", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		try {
			ProvisionMonitor monitor = gsmTable.getProvisionMonitor(row);
			DeployAdmin deployAdmin = (DeployAdmin) monitor.getAdmin();
			OperationalString opString = buildOperationalString(args, monitor, deployAdmin);
			if (deploymentOption != DATA_GRID) {
				// Only applications come from a file. Its URL is recorded on the deployment, and
				// its folder becomes the start folder for the next deploy.
				File source = new File(args[args.length - 1]);
				opString.setLoadedFrom(source.toURI().toURL());
				lastSelectedPath = source.getAbsoluteFile().getParent();
				deployFactory.setLastDeployPath(lastSelectedPath);
			}
			Map errors = deployAdmin.deploy(opString, null);
			// A deployment with errors still counts as done: the errors are shown and the dialog
			// closes.
			if (errors != null && !errors.isEmpty()) {
				JOptionPane.showMessageDialog(mainUI, "Deployed [" + opString.getName() + "] with errors: " + errors,
						"Deployment Wizard", JOptionPane.WARNING_MESSAGE);
			}
			return true;
		} catch (Exception e) {
			UIHelper.showError(e, "Deploying");
			return false;
		}
	}

	/**
	 * Builds the deployment with the service grid's processing unit deployer, as the command
	 * line given asks.
	 */
	static OperationalString buildOperationalString(String[] args, ProvisionMonitor monitor, DeployAdmin deployAdmin)
			throws Exception {
		Class<?> deployerClass = Class.forName(DEPLOY_CLASS);
		Object deployer = deployerClass.getDeclaredConstructor().newInstance();
		// Groups are set before discovery. Discovery is set up only when there is a manager, so
		// the deployer works through that manager.
		new Statement(deployer, "setGroups", new Object[] { GSJiniSettings.getGroups() }).execute();
		if (monitor != null) {
			new Statement(deployer, "initializeDiscovery", new Object[] { monitor, deployAdmin }).execute();
		}
		Method build = deployerClass.getMethod("buildOperationalString", String[].class);
		try {
			// The array is wrapped so the String[] reaches the method as its one argument instead
			// of being spread out as varargs.
			return (OperationalString) build.invoke(deployer, new Object[] { args });
		} catch (InvocationTargetException e) {
			// the deployer's own refusal, e.g. of a folder that holds no processing unit
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
	}

	/** The wizard exports nothing, so there is nothing to unexport. */
	public void unexport() {
	}
}
