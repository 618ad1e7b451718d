/*
 * Builds the Deployment menus and the undeploy toolbar button for two views, and drives
 * deployments from the admin UI. Before the wizard opens or a single space is deployed, the
 * repository's GSM and GSC counts are checked. When either count is zero, the user may launch a
 * local one, and a background thread polls the counts until both register or a 60-second limit
 * passes. Each launched process runs from the home directory and gets a ProcessMonitor that shows
 * its output in a tab and leaves the shared monitor list when the process exits. terminate()
 * destroys the listed processes and stores the last deploy directory, which the private
 * constructor reads back; getInstance hands out one shared instance.
 */
package com.mileren.admin.ui.grid.utils;

import com.mileren.admin.security.SecurityServicesRepository;
import com.mileren.admin.ui.DeployFactory;
import com.mileren.admin.ui.DeploymentControl;
import com.mileren.admin.ui.MainUI;
import com.mileren.admin.ui.grid.Repository;
import com.mileren.admin.ui.grid.UI;
import com.mileren.admin.ui.grid.deploy.DeployControl;
import com.mileren.admin.ui.launch.LaunchParametersConstructor;
import com.mileren.admin.ui.launch.LogPanel;
import com.mileren.admin.ui.launch.ProcessDestroyListener;
import com.mileren.admin.ui.launch.ProcessLaunchListener;
import com.mileren.admin.ui.launch.ServiceLauncher;
import com.mileren.admin.ui.util.InfiniteProgressPanel;
import com.mileren.admin.ui.util.UIHelper;
import com.mileren.grid.security.Credentials;
import com.mileren.start.GSJiniSettings;
import com.mileren.start.Locator;
import com.mileren.start.SystemConfig;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Statement;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import net.jini.core.lookup.ServiceID;

import org.mellenor.rio.core.OperationalString;
import org.mellenor.rio.monitor.DeployAdmin;

/**
 * Implements DeployFactory, so the wizard built in getDeploymentControl receives this manager and
 * can report its disposal through dialogDisposed.
 */
public class DeploymentActionsManager implements DeployFactory {

    //arrays to hold menu items and toolbuttons for unsecured mode
    private JButton[] toolBarButtonsRuntimeView;
    private JMenu[] menusArrayRuntimeView;

    //arrays to hold menu items and toolbuttons for secured mode
    private JButton[] toolBarButtonsMonitoringView;
    /**
     * createMenu adds no items to the monitoring view's Deployment menu.
     */
    private JMenu[] menusArrayMonitoringView;
    /**
     * Holds the single undeploy menu item, which getMenuItems returns.
     */
    private JMenuItem[] menuItemsArray;

    private JButton undeploy; //tool bar button
    private JMenu deploymentMenuRuntimeView;
    private JMenu deploymentMenuMonitoringView;
    private JMenuItem undeployApplicationMennuItem;
    /**
     * Holds the last wizard control that performDeploy obtained from getDeploymentControl.
     */
    private DeploymentControl dc;
    private MainUI _mainUI;
    private JTabbedPane _tabbedPane;
    private LaunchParametersConstructor _launchParametersConstructor;
    private ProcessLaunchListener _processListener;
    /**
     * Shared by every ProcessMonitor and ProcessListener of this instance. Every access locks on
     * the list itself, because monitor threads remove their entries when their process ends.
     */
    private final List<ProcessMonitor> processMonitorList = new ArrayList<ProcessMonitor>();
    /**
     * The directory the wizard starts in. The constructor seeds it, the wizard's last selected
     * path or setLastDeployPath updates it, and terminate stores it.
     */
    private String deployDir;
    /**
     * terminate sets this before destroying processes, so ProcessMonitor.terminated leaves the
     * selected tab alone.
     */
    private boolean isTerminating = false;

    private static final String UNDEPLOY_APPL_TOOL_TIP = "Undeploy a deployed application";

    /**
     * The property key under which terminate stores deployDir and from which the constructor reads
     * it back.
     */
    final private static String LAST_DEPLOYED_PATH = "ui.lastDeployPath";
    private static final String MESSAGE_RUN_GSM_LOCALLY = "Unable to continue. Please make sure you have a running instance of GSM.\nWould you like to start local GSM service?";
    private static final String MESSAGE_RUN_GSC_LOCALLY = "Unable to continue. Please make sure you have a running instance of GSC.\nWould you like to start local GSC service?";
    /**
     * How long, in milliseconds, a service launched here may take to register before the
     * deployment that waits for it gives up.
     */
    private static final long SERVICE_REGISTRATION_TIMEOUT = 60000;

    final static Logger LOGGER = Logger.getLogger("com.mileren.admin.ui");

    /**
     * The single instance, created lazily by getInstance.
     */
    private static DeploymentActionsManager deploymentActionsBuilder;

    private DeployControl _deploymentControl;
    /**
     * Non-null while a wizard dialog exists. dialogDisposed clears it so that the next request
     * builds a new dialog.
     */
    private JDialog _deploymentDialog;


    /**
     * Both toolbar arrays are filled from one list. The runtime view copy is taken while the list
     * holds the undeploy button; the button is then removed, so the monitoring view array has
     * length zero.
     */
    public void createToolBarButtons() {

        //undeploy
        final ImageIcon undeployIcon = UIHelper.getImageIcon("com/mileren/admin/ui/images/undeploy.gif");
        undeploy = new JButton(undeployIcon);
        undeploy.getAccessibleContext().setAccessibleName("undeploy");
        undeploy.setToolTipText(UNDEPLOY_APPL_TOOL_TIP);
        final List<JButton> buttonsList = new ArrayList<JButton>(1);
        buttonsList.add(undeploy);


        //arrays holding tool bar buttons
        /**
         * A button is added to the central toolbar, it will allow user
         * to undeploy applications.
         */
        DeploymentActionsManager.this.toolBarButtonsRuntimeView = new JButton[buttonsList.size()];
        buttonsList.toArray(DeploymentActionsManager.this.toolBarButtonsRuntimeView);

        //remove undeploy button
        buttonsList.remove(undeploy);
        DeploymentActionsManager.this.toolBarButtonsMonitoringView = new JButton[buttonsList.size()];
        buttonsList.toArray(DeploymentActionsManager.this.toolBarButtonsMonitoringView);

    }


    /**
     * Two separate JMenu objects are built, one per view. Only the runtime view menu receives the
     * undeploy item, and the same item is also kept in menuItemsArray.
     */
    private void createMenu() {

        this.deploymentMenuRuntimeView = new JMenu("Deployment");
        this.deploymentMenuRuntimeView.setMnemonic('p');

        this.deploymentMenuMonitoringView = new JMenu("Deployment");
        this.deploymentMenuMonitoringView.setMnemonic('p');

        //undeploy
        this.undeployApplicationMennuItem = new JMenuItem("Undeploy Application");
        this.undeployApplicationMennuItem.setToolTipText("Undeploy a deployed application");

        //adding menu items
        this.deploymentMenuRuntimeView.add(this.undeployApplicationMennuItem);

        //array holding menu item in unsecured mode
        DeploymentActionsManager.this.menusArrayRuntimeView = new JMenu[1];
        DeploymentActionsManager.this.menusArrayRuntimeView[0] = this.deploymentMenuRuntimeView;

        //array holding menu item in secured mode
        DeploymentActionsManager.this.menusArrayMonitoringView = new JMenu[1];
        DeploymentActionsManager.this.menusArrayMonitoringView[0] = this.deploymentMenuMonitoringView;

        undeployApplicationMennuItem.getAccessibleContext().setAccessibleName("undeploy");


        //Array holding menu items used for admins authority check
        DeploymentActionsManager.this.menuItemsArray = new JMenuItem[1];
        menuItemsArray[0] = undeployApplicationMennuItem;

    }


    /**
     * Opens the deployment wizard once at least one GSM and one GSC are known. When runGSMAndGSCs
     * is false, isDeploymentCanBePerformed runs first and any shortfall ends the call. When it is
     * true, missing services are offered for launch on a background thread, which waits for them
     * and then opens the wizard.
     */
    public void performDeploy(final short deploymentOption, final boolean runGSMAndGSCs) {

        //in unsecured mode check is performed to check
        //if GSM and GSCs are running,launching them if necessary
        if (!runGSMAndGSCs) {
            //check if deployment can be done
            if (!this.isDeploymentCanBePerformed()) {
                return;
            }
        }

        // The counts are read once here. The background thread uses these snapshots to decide
        // which prompts to show; only the later live rechecks notice services that register
        // afterwards.
        final Repository repository = Repository.getInstance();
        final int gsmCount = repository.getMonitorCount();
        final int gscCount = repository.getGSCCount();

        //if there are running GSM and GSC,creating deployment manager
        if (gsmCount >= 1 && gscCount >= 1) {
            // With both services present, the wizard is built on the calling thread, and this call
            // returns only after the dialog's setVisible returns.
            this.dc = getDeploymentControl(this._mainUI, deploymentOption);
            this.deployDir = this.dc.getLastSelectedPath();
        } else {
            //launch both GSM and GSC as a thread,wait and then opens
            //deployment wizard.
            final Runnable doWorkRunnable = new Runnable() {
                public void run() {
                    final InfiniteProgressPanel progressPanel = new InfiniteProgressPanel();
                    progressPanel.setSize(_mainUI.getSize());
                    _mainUI.setGlassPane(progressPanel);
                    try {
                        // Declining either prompt returns from run, and the finally block still
                        // hides and interrupts the progress panel.
                        if (gsmCount < 1) {
                            final int returnValue = JOptionPane.showConfirmDialog(_mainUI, MESSAGE_RUN_GSM_LOCALLY,
                                    "Launching GSM", JOptionPane.YES_NO_OPTION,
                                    JOptionPane.INFORMATION_MESSAGE);

                            if (returnValue == JOptionPane.YES_OPTION) {
                                progressPanel.start();
                                progressPanel.setText("Launching GSM...");
                                launchGSM();
                                // Polls every 400 ms until the repository counts a GSM; past the
                                // time limit the error is shown and the wizard is not opened.
                                final long deadline = System.currentTimeMillis() + SERVICE_REGISTRATION_TIMEOUT;
                                while (true) {
                                    if (repository.getMonitorCount() < 1) {
                                        // With a 60000 ms limit and 400 ms sleeps, the loop checks
                                        // the count about 150 times before throwing. The exception
                                        // message shows 60 seconds, computed as 60000 / 1000.
                                        if (System.currentTimeMillis() > deadline)
                                            throw new TimeoutException("The local GSM did not register within " + SERVICE_REGISTRATION_TIMEOUT / 1000 + " seconds");
                                        Thread.sleep(400);
                                    } else {
                                        break; //we got new GSM
                                    }
                                }
                            } else {
                                return;
                            }
                        }

                        if (gscCount < 1) {
                            if (LOGGER.isLoggable(Level.FINEST))
                                LOGGER.finest(">>>BEFORE SLEEP, gsc count=" + repository.getGSCCount());
                            //sleep for one second to allow name servic.lookup to complete
                            if (gsmCount < 1) { //wait
                                // This extra second is spent only when a GSM was launched earlier
                                // in this same run.
                                Thread.sleep(1000);
                            }
                            if (LOGGER.isLoggable(Level.FINEST))
                                LOGGER.finest(">>>BEFORE IF, gsc count=" + repository.getGSCCount());
                            // The live count is checked again, so a GSC that registered during the
                            // wait skips the prompt.
                            if (repository.getGSCCount() < 1) {
                                progressPanel.setText("");
                                final int returnValue = JOptionPane.showConfirmDialog(_mainUI, MESSAGE_RUN_GSC_LOCALLY,
                                        "Launching GSC", JOptionPane.YES_NO_OPTION,
                                        JOptionPane.INFORMATION_MESSAGE);

                                if (returnValue == JOptionPane.YES_OPTION) {
                                    // The GSM branch may already have started the panel, so it is
                                    // started here only when not alive.
                                    if (!progressPanel.isAlive()) {
                                        progressPanel.start();
                                    }
                                    progressPanel.setText("Launching GSC...");
                                    launchGSC();
                                    final long deadline = System.currentTimeMillis() + SERVICE_REGISTRATION_TIMEOUT;
                                    while (true) {
                                        if (repository.getGSCCount() < 1) {
                                            if (System.currentTimeMillis() > deadline)
                                                throw new TimeoutException("The local GSC did not register within " + SERVICE_REGISTRATION_TIMEOUT / 1000 + " seconds");
                                            Thread.sleep(400);
                                        } else {
                                            break; //we got new GSC
                                        }
                                    }
                                } else {
                                    return;
                                }
                            }
                        }

                        /**do the work */
                        progressPanel.setVisible(false);
                        // The panel is hidden before the wizard opens. The finally block repeats
                        // this, which also covers the error and early-return paths.
                        progressPanel.interrupt();
                        // Runs on the background thread, which blocks here until the wizard
                        // dialog's setVisible returns.
                        dc = getDeploymentControl(_mainUI, deploymentOption);
                        deployDir = dc.getLastSelectedPath();

                    } catch (final Throwable t) {
                        // Any failure, including the registration TimeoutException or an
                        // InterruptedException from the sleeps, is shown to the user and not
                        // rethrown.
                        UIHelper.showError(t);
                    } finally {
                        progressPanel.setVisible(false);
                        progressPanel.interrupt();
                    }
                }
            };
            final Thread servicesRunningThread = new Thread(doWorkRunnable);
            servicesRunningThread.start();

        }


    }


    //deploy space,launching GSM and GSC first if none are running
    public void deploySingleSpace() {

        // Unlike performDeploy, there is no up-front isDeploymentCanBePerformed check. The
        // snapshot counts alone decide between deploying at once and the background
        // launch-and-wait path.
        final Repository repository = Repository.getInstance();
        final int gsmCount = repository.getMonitorCount();
        final int gscCount = repository.getGSCCount();

        //if there are running GSM and GSC,deploying the space
        if (gsmCount >= 1 && gscCount >= 1) {
            try {
                // Deploys on the calling thread under a wait cursor. The finally block restores
                // the default cursor even when deploySpace throws.
                this._mainUI.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                deploySpace();
            } catch (final Throwable t) {
                if (LOGGER.isLoggable(Level.SEVERE)) {
                    LOGGER.log(Level.SEVERE, t.toString(), t);
                }
                UIHelper.showError(t);
            } finally {
                this._mainUI.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        } else {
            //launch both GSM and GSC as a thread,wait and then
            //deploy the space.
            final Runnable doWorkRunnable = new Runnable() {
                public void run() {
                    final InfiniteProgressPanel progressPanel = new InfiniteProgressPanel();
                    progressPanel.setSize(_mainUI.getSize());
                    _mainUI.setGlassPane(progressPanel);
                    try {
                        // This branch repeats performDeploy's GSM and GSC launch sequence step for
                        // step, with the same 60-second registration limits; only the final step
                        // differs.
                        if (gsmCount < 1) {
                            final int returnValue = JOptionPane.showConfirmDialog(_mainUI, MESSAGE_RUN_GSM_LOCALLY,
                                    "Launching GSM", JOptionPane.YES_NO_OPTION,
                                    JOptionPane.INFORMATION_MESSAGE);

                            if (returnValue == JOptionPane.YES_OPTION) {
                                progressPanel.start();
                                progressPanel.setText("Launching GSM...");
                                launchGSM();
                                final long deadline = System.currentTimeMillis() + SERVICE_REGISTRATION_TIMEOUT;
                                while (true) {
                                    if (repository.getMonitorCount() < 1) {
                                        if (System.currentTimeMillis() > deadline)
                                            throw new TimeoutException("The local GSM did not register within " + SERVICE_REGISTRATION_TIMEOUT / 1000 + " seconds");
                                        Thread.sleep(400);
                                    } else {
                                        break; //we got new GSM
                                    }
                                }
                            } else {
                                return;
                            }
                        }

                        if (gscCount < 1) {
                            if (LOGGER.isLoggable(Level.FINEST))
                                LOGGER.finest(">>>BEFORE SLEEP, gsc count=" + repository.getGSCCount());
                            //sleep for one second to allow name servic.lookup to complete
                            if (gsmCount < 1) { //wait
                                Thread.sleep(1000);
                            }
                            if (LOGGER.isLoggable(Level.FINEST))
                                LOGGER.finest(">>>BEFORE IF, gsc count=" + repository.getGSCCount());
                            if (repository.getGSCCount() < 1) {
                                progressPanel.setText("");
                                final int returnValue = JOptionPane.showConfirmDialog(_mainUI, MESSAGE_RUN_GSC_LOCALLY,
                                        "Launching GSC", JOptionPane.YES_NO_OPTION,
                                        JOptionPane.INFORMATION_MESSAGE);

                                if (returnValue == JOptionPane.YES_OPTION) {
                                    if (!progressPanel.isAlive()) {
                                        progressPanel.start();
                                    }
                                    progressPanel.setText("Launching GSC...");
                                    launchGSC();
                                    final long deadline = System.currentTimeMillis() + SERVICE_REGISTRATION_TIMEOUT;
                                    while (true) {
                                        if (repository.getGSCCount() < 1) {
                                            if (System.currentTimeMillis() > deadline)
                                                throw new TimeoutException("The local GSC did not register within " + SERVICE_REGISTRATION_TIMEOUT / 1000 + " seconds");
                                            Thread.sleep(400);
                                        } else {
                                            break; //we got new GSC
                                        }
                                    }
                                } else {
                                    return;
                                }
                            }
                        }

                        /**do the work */
                        progressPanel.setText("Deploying Space...");
                        // Runs only after both waits succeed. A deploySpace failure is logged at
                        // SEVERE and shown in the same way as the timeout errors.
                        deploySpace();
                        progressPanel.setVisible(false);
                        progressPanel.interrupt();

                    } catch (final Throwable t) {
                        if (LOGGER.isLoggable(Level.SEVERE)) {
                            LOGGER.log(Level.SEVERE, t.toString(), t);
                        }
                        UIHelper.showError(t);
                    } finally {
                        progressPanel.setVisible(false);
                        progressPanel.interrupt();
                    }
                }
            };

            final Thread servicesRunningThread = new Thread(doWorkRunnable);
            servicesRunningThread.start();
        }

    }


    /**
     * Deploy a Single Space.
     * @throws Exception
     */
    private void deploySpace() throws Exception {

        //find gsm with admin permissions
        final Repository _repository = Repository.getInstance();
        // With no provision monitors there is nothing to deploy to, and the method returns without
        // a message.
        final Repository.ProvisionMonitorHolder[] pmh = _repository.getProvisionMonitorHolders();
        if (pmh.length == 0)
            return;

        Repository.ProvisionMonitorHolder provisionMonitorHolder = null;
        Credentials credentials = null;
        // The first unsecured holder is chosen at once; otherwise the first secured holder whose
        // stored credentials equal Credentials.FULL. If neither is found, the loop ends on the
        // last holder with that holder's credentials, which the check below rejects. Example:
        // holders [secured without FULL, unsecured] stop at the second one.
        for (int index = 0; index < pmh.length; index++) {
            // Reset on each pass so that credentials always belong to the current holder, and stay
            // null for an unsecured one.
            credentials = null;
            provisionMonitorHolder = pmh[index];
            if (!provisionMonitorHolder.isSecured())
                break;

            final ServiceID gsmServiceID = provisionMonitorHolder.getServiceItem().serviceID;
            //get gsm credentials from repository
            credentials = SecurityServicesRepository.getInstance().getSecuredServiceCredentials(gsmServiceID);
            if (credentials != null && credentials.equals(Credentials.FULL))
                break; //we got admin GSM
        }

        //if gsm's are secured and no gsm with admin permissions found,exit
        if (provisionMonitorHolder.isSecured() &&
                (credentials == null || !credentials.equals(Credentials.FULL))) {

            // Reached only when the chosen holder is secured and lacks FULL credentials. The user
            // is warned and nothing is deployed.
            JOptionPane.showMessageDialog(_mainUI, "Unable to deploy space. There is no GSM with Admin permissions.",
                    "Space Deployment", JOptionPane.WARNING_MESSAGE);
            return;
        }

        final DeployAdmin deployAdmin = provisionMonitorHolder.getDeployAdmin();


        // Arguments handed to buildOperationalString below. They ask for a cluster with
        // total_members=1 under the override name mySpace.
        final String[] argv = new String[]{"-properties", "embed://dataGridName=mySpace;", "-properties",
                "space", "embed://gs.space.url.arg.schema=default;", "-cluster", "total_members=1",
                "-override-name", "mySpace", "templates/datagrid"};

        //create deployer using reflection
        final Class deployerClass = Class.forName("org.openspaces.pu.container.servicegrid.deploy.Deploy");
        // The deployer class is loaded by name at run time. If it is absent, the reflective calls
        // throw and both callers' catch blocks show the error.
        final Object deployer = deployerClass.newInstance();

        //set groups,in case user specified some groups
        final Statement setGroups = new Statement(deployer, "setGroups", new Object[]{GSJiniSettings.getGroups()});
        // java.beans.Statement finds a public method matching the name and argument types, then
        // invokes it.
        setGroups.execute();

        //set deployAdmin
        final Statement setDeployAdmin = new Statement(deployer, "initializeDiscovery",
                new Object[]{provisionMonitorHolder.getProvisionMonitor(), deployAdmin});
        // Hands the deployer the chosen provision monitor and its DeployAdmin before the
        // operational string is built.
        setDeployAdmin.execute();

        // The String[] is wrapped in an Object[] so that invoke passes it as the single argument
        // instead of spreading its elements as separate arguments.
        final Method method = deployerClass.getMethod("buildOperationalString", String[].class);
        //build the opetational string
        final OperationalString operationalString = (OperationalString) method.invoke(deployer, new Object[]{argv});


        // Deploys through the selected monitor's DeployAdmin, with null as the second argument.
        deployAdmin.deploy(operationalString, null);
    }


    /**
     * Builds and shows the wizard. If one is already open, it is brought forward and the existing
     * control is returned without waiting. comp must sit inside a JFrame, because its root is cast
     * to JFrame.
     */
    public DeploymentControl getDeploymentControl(final Component comp, final short selDeploymentOption) {
        //in case deployment dialog is opened,just bring it to front
        if (this._deploymentDialog != null) {
            this._deploymentDialog.toFront();
        } else {
            final JFrame parentFrame = (JFrame) SwingUtilities.getRoot(comp);
            try {
                parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                // The wizard starts in deployDir and receives this manager as its DeployFactory.
                this._deploymentControl = new DeployControl(this._mainUI, this.deployDir, this);
                this._deploymentDialog = this._deploymentControl.getDialog(parentFrame, "Deployment Wizard", false, selDeploymentOption);
            } finally {
                // Restores the cursor even if building the dialog throws.
                parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }

            /**
             * setVisible(true) will not return until the deploymentDialog is closed,
             * which means that the code below will be executed only when user
             * closes deployment dialog.
             */
            this._deploymentDialog.setVisible(true);

            // Runs after the dialog closes. The control is unexported but still returned to the
            // caller.
            this._deploymentControl.unexport();
        }
        return this._deploymentControl;
    }


    /**
     * Checks if deployment can be performed,that means if there are both
     * GSMs and GSCs running.It will allow user to launch them automatically.
     */
    public boolean isDeploymentCanBePerformed() {
        // Returns false whenever a service is missing, even after starting a launch, so the caller
        // stops and the user retries once the service registers. The GSC check is reached only
        // when a GSM exists. Example: with zero GSMs and zero GSCs, only the GSM prompt appears.
        final Repository _repository = Repository.getInstance();

        final int gsmCount = _repository.getMonitorCount();
        if (gsmCount < 1) {
            final int returnedVal = JOptionPane.showConfirmDialog(_mainUI, MESSAGE_RUN_GSM_LOCALLY,
                    "Deployment", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
            if (returnedVal == JOptionPane.YES_OPTION) {
                launchGSM();
            }
            return false;
        }

        final int gscCount = _repository.getGSCCount();
        if (gscCount < 1) {
            final int returnedVal = JOptionPane.showConfirmDialog(_mainUI, MESSAGE_RUN_GSC_LOCALLY,
                    "Deployment", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
            if (returnedVal == JOptionPane.YES_OPTION) {
                launchGSC();
            }
            return false;
        }

        return true;
    }

    public void launchGSC() {
        // The command builder is created once from the repository properties and then reused. true
        // selects the GSC command line here; launchGSM passes false for the GSM one.
        if (this._launchParametersConstructor == null)
            this._launchParametersConstructor = new LaunchParametersConstructor(Repository.getInstance().getProperties());
        final String[] cmd = this._launchParametersConstructor.getCommandLine(true);
        this.launchService(cmd, "GSC");
    }


    public void launchGSM() {
        // Reuses the builder cached by launchGSC when that ran first.
        if (this._launchParametersConstructor == null)
            this._launchParametersConstructor = new LaunchParametersConstructor(Repository.getInstance().getProperties());
        final String[] cmd = this._launchParametersConstructor.getCommandLine(false);
        this.launchService(cmd, "GSM");
    }


    public void launchService(final String[] cmdArray, final String label) {
        // The home path is read from the com.gs.home system directory property.
        final File home = new File(SystemConfig.getInstance().getSystemDirectories().getProperty("com.gs.home"));
        // The service runs in the home's bin folder, or in the home itself when it has none.
        final File workingDir = new File(home, "bin").isDirectory() ? new File(home, "bin") : home;
        try {
            // Null environment means the child inherits this JVM's environment.
            final Process process = Runtime.getRuntime().exec(cmdArray, null, workingDir);
            // The listener is created at the first launch with the tabbed pane set at that moment.
            // setTabbedPane must have been called before then, and later setTabbedPane calls do
            // not reach this listener.
            if (this._processListener == null)
                this._processListener = new ProcessListener(this._tabbedPane);
            this._processListener.started(label, cmdArray, process);
        } catch (final Throwable t) {
            // Launch failures, such as an IOException from a missing executable, appear as an
            // error dialog over the main window and are not thrown.
            UIHelper.showError(t, this._mainUI);
        }

    }

    /**
     * Returns menus array to be presented in the view
     * in unsecured mode.
     */
    public JMenu[] getMenusRuntimeView() {
        // These getters return the internal arrays themselves, so a caller that changes an element
        // changes what this manager holds.
        return DeploymentActionsManager.this.menusArrayRuntimeView;
    }


    /**
     * returns toolbar icons to be added to the view
     * in unsecured mode.
     */
    public JButton[] getToolBarButtonsRuntimeView() {
        return DeploymentActionsManager.this.toolBarButtonsRuntimeView;
    }

    /**
     * returns menus array to added to the view in secured mode.
     */
    public JMenu[] getMenusMonitoringView() {
        return DeploymentActionsManager.this.menusArrayMonitoringView;
    }


    /**
     * Returns toolbar icons to be added to the view in secured mode.
     */
    public JButton[] getToolBarButtonsMonitoringView() {
        return DeploymentActionsManager.this.toolBarButtonsMonitoringView;
    }

    /**Returns deplopyment builder instance,ONLY ONE instance of MainUI is assumed.*/
    public static synchronized DeploymentActionsManager getInstance(final MainUI mainUI) {

        // Later calls ignore their mainUI argument and return the first instance. Being
        // synchronized, concurrent first calls still create only one instance.
        if (deploymentActionsBuilder == null) {
            deploymentActionsBuilder = new DeploymentActionsManager(mainUI);
        }

        return deploymentActionsBuilder;

    }


    /**
     * Must be called before the first service launch or openServiceLauncherDialog, because both
     * hand this pane to a ProcessListener.
     */
    public void setTabbedPane(final JTabbedPane tabbedPane) {
        this._tabbedPane = tabbedPane;
    }

    private DeploymentActionsManager(final MainUI mainUI) {
        this._mainUI = mainUI;
        // localProps supplies the install base, which is used for the default deploy folder.
        final Properties localProps = Locator.deriveDirectories(UI.class);
        final String baseDir = (String) localProps.get("com.gs.home");
        final Properties userProps = Repository.getInstance().getProperties();
        final String lastDeployPath = userProps.getProperty(LAST_DEPLOYED_PATH);
        // A stored path is used only if it still exists on disk. Otherwise deployDir falls back to
        // the deploy folder under the base directory.
        if (lastDeployPath != null) {
            final File lastDeployFile = new File(lastDeployPath);
            if (lastDeployFile.exists()) {
                this.deployDir = lastDeployPath;
            }
        }
        if (this.deployDir == null) {
            this.deployDir = Locator.derivePath(baseDir, "deploy");
        }

        //create menu and toolbars
        this.createMenu();
        this.createToolBarButtons();
    }


    /**
     * Ties one launched process to a log tab and a menu item. run executes on its own thread,
     * started by ProcessListener.started; it waits for the process to end, removes the monitor
     * from the shared list and calls terminated.
     */
    class ProcessMonitor
            implements Runnable, ProcessDestroyListener {

        Process process;
        String name;
        LogPanel logPanel;
        JMenuItem mi;

        ProcessMonitor(final Process process, final String[] commandLine, final String description,
                       final JTabbedPane tabbedPane) {
            this.process = process;
            // The tab name is computed before this monitor joins processMonitorList, so it is
            // compared only against monitors already listed.
            this.name = this.createTabName(description);
            this.logPanel = new LogPanel(this.name, commandLine, process, _mainUI, tabbedPane);
            tabbedPane.addTab(this.name, this.logPanel);
            this.mi = new JMenuItem(this.name);
            // The menu item re-adds the log tab if it was closed, then selects it.
            this.mi.addActionListener(new ActionListener() {
                public void actionPerformed(final ActionEvent e) {
                    final int index = tabbedPane.indexOfTab(name);
                    if (index < 0)
                        tabbedPane.addTab(name, logPanel);
                    tabbedPane.setSelectedComponent(logPanel);
                }
            });
            // The new log tab becomes the selected tab.
            tabbedPane.setSelectedComponent(this.logPanel);
        }


        /**
         * Any listed name that starts with the description counts as taken. The new suffix is one
         * more than the number after the first hyphen in the last such name, in list order, that
         * has one. Example: with GSC and GSC-1 listed, GSC becomes GSC-2; with only GSC listed, it
         * becomes GSC-1. Finished monitors leave the list, so their names can be reused.
         */
        String createTabName(String name) {
            boolean nameTaken = false;
            int extension = 0;
            synchronized (processMonitorList) {
                for (final ProcessMonitor pMon : processMonitorList) {
                    final String known = pMon.getName();
                    if (known.startsWith(name)) {
                        nameTaken = true;
                        final String[] split = known.split("-");
                        if (split.length > 1) {
                            try {
                                extension = Integer.parseInt(split[1]);
                            } catch (final NumberFormatException ignore) {
                            }
                        }
                    }
                }
            }
            if (nameTaken)
                name = name + "-" + (extension + 1);
            return name;
        }

        String getName() {
            return this.name;
        }

        public void run() {
            try {

                // Blocks this monitor thread until the process exits, whether it ends on its own
                // or through terminate.
                this.process.waitFor();
                synchronized (processMonitorList) {
                    processMonitorList.remove(this);
                }
                this.terminated(this.process);


            } catch (final InterruptedException e) {
                // If the thread is interrupted, the monitor stays in the list and terminated is
                // not called.
                e.printStackTrace();
            }


        }

        /**
         * When the closing process's log tab is selected, selection moves to the first tab.
         * Nothing changes once terminate has set isTerminating.
         */
        public void terminated(final Process process) {
            if (!isTerminating) {
                boolean changeTabs = false;
                final Component selTab = _tabbedPane.getSelectedComponent();
                try {
                    if (selTab != null && selTab.equals(this.logPanel))
                        changeTabs = true;
                } catch (final Throwable t) {
                    t.printStackTrace();
                }

                if (changeTabs) {
                    // At least one tab exists here, because the selected tab is this log panel.
                    final Component firstTab = _tabbedPane.getComponentAt(0);
                    if (firstTab != null)
                        _tabbedPane.setSelectedComponent(firstTab);
                }
            }
        }

    }


    /**
     * Returns true as soon as one listed monitor's log panel reports it is not terminated. An
     * empty list gives false.
     */
    public boolean isServicesRunningInUI() {
        synchronized (this.processMonitorList) {
            final int processesListSize = this.processMonitorList.size();

            if (processesListSize > 0) {
                for (int i = 0; i < processesListSize; ++i) {
                    final ProcessMonitor processMonitor = this.processMonitorList.get(i);
                    if (!processMonitor.logPanel.isTerminated()) //if there is at least one running service in ui return true
                        return true;
                }
            }
        }
        return false;
    }


    /**Returns the menu items used for admins authority check.*/
    public JMenuItem[] getMenuItems() {
        return menuItemsArray;
    }

    /**
     * Handles each launched process in order: it builds a ProcessMonitor, which opens the log tab,
     * adds the monitor to the shared list, then starts a thread to run it. Each instance keeps its
     * own tabbed pane, while the list belongs to the outer manager.
     */
    public class ProcessListener
            implements ProcessLaunchListener {

        private JTabbedPane _tabbedPane;

        public ProcessListener(final JTabbedPane tabbedPane) {
            this._tabbedPane = tabbedPane;
        }

        public void started(final String description, final String[] commandLine, final Process process) {
            final ProcessMonitor pMon = new ProcessMonitor(process, commandLine, description, this._tabbedPane);
            synchronized (processMonitorList) {
                processMonitorList.add(pMon);
            }
            new Thread(pMon).start();
        }
    }

    /**
     * The list is copied under its lock and the processes are destroyed outside it. This way
     * destroying them does not hold the lock that monitor threads need to remove themselves.
     */
    public void terminate() {
        this.isTerminating = true;
        ProcessMonitor[] pMon = null;
        synchronized (processMonitorList) {
            pMon = processMonitorList.toArray(new ProcessMonitor[processMonitorList.size()]);
        }
        for (int i = 0; i < pMon.length; i++) {
            try {
                // If destroying one process fails, the failure is logged and the loop moves on to
                // the next one.
                pMon[i].process.destroy();
            } catch (final Throwable t) {
                if (LOGGER.isLoggable(Level.SEVERE)) {
                    LOGGER.log(Level.SEVERE, t.toString(), t);
                }
            }
        }

        // Stores the deploy directory so that the next constructor run can restore it.
        Repository.getInstance().setProperty(LAST_DEPLOYED_PATH, this.deployDir);
    }

    public void openServiceLauncherDialog() {
        // A fresh ProcessListener is made for this dialog; the monitors it creates still go into
        // the shared list.
        final JDialog dialog = ServiceLauncher.getDialog(this._mainUI, new ProcessListener(this._tabbedPane), Repository.getInstance().getProperties());
        dialog.setVisible(true);
        final Properties launchProperties = ServiceLauncher.getLaunchProperties();
        // The launch properties replace the repository's properties only when the launcher
        // returned any.
        if (launchProperties.size() > 0)
            Repository.getInstance().setProperties(launchProperties);
    }


    public String getLastDeployPath() {
        return this.deployDir;
    }


    /**
     * The value set here is what terminate stores and where the next wizard starts.
     */
    public void setLastDeployPath(final String lastDeployDir) {
        this.deployDir = lastDeployDir;
    }


    /**
     * Clears the open-dialog marker so that getDeploymentControl builds a new wizard next time.
     */
    public void dialogDisposed() {
        this._deploymentDialog = null;
    }
}
