/*
 * Provides the tab where the user picks either a Grid Service Container or a Grid Service Manager,
 * gives it a label and launches it. getDialog assembles a modal dialog with this tab, a Properties
 * tab holding a LaunchPropertyPanel kept in a static field, and a ButtonsBox along the bottom. The
 * ButtonsBox launch button text follows the radio choice. performLaunch asks
 * LaunchParametersConstructor to build the command line from the property panel and the GSC/GSM
 * choice. It then passes that command line and the label to DeploymentActionsManager, and closes
 * the dialog when "Launch and Leave" is checked.
 */
package com.mileren.admin.ui.launch;

import com.mileren.admin.ui.MainUI;
import com.mileren.admin.ui.grid.utils.DeploymentActionsManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class ServiceLauncher extends JPanel {
  ProcessLaunchListener processLaunchListener;
  String                path;

  /**
   * Static and shared by all instances: each getDialog call replaces it, so getLaunchProperties
   * and getCommandLine read the most recently built dialog's panel. It is null until getDialog
   * runs.
   */
  static LaunchPropertyPanel launchProperties;
  private JTextField descriptionField;
  private JRadioButton          gscRadioButton;
  private JRadioButton          gsmRadioButton;
  private JCheckBox             launchAndLeaveCB;


  public static final int       componentHeight = 22;
  private JDialog               _dialog;
  private ButtonsBox            _buttonsBox;
  private MainUI                _mainUI;

  public ServiceLauncher(MainUI mainUI,ProcessLaunchListener ll, JDialog dialog) {
    _dialog = dialog;
    _mainUI = mainUI;
    initComponents();
    processLaunchListener = ll;
    // The ButtonGroup makes the two radios exclusive, and GSC starts selected with a matching
    // label.
    ButtonGroup bGrp = new ButtonGroup();
    bGrp.add(gscRadioButton);
    bGrp.add(gsmRadioButton);
    gscRadioButton.setSelected(true);
    descriptionField.setText("GSC");
    // Choosing a radio overwrites any typed label. The null check covers clicks made before
    // setButtonsBox has attached the buttons.
    gscRadioButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        descriptionField.setText("GSC");
        if (_buttonsBox != null) {
          _buttonsBox.launchButton.setText("Launch GSC");
        }
      }
    });
    gsmRadioButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        descriptionField.setText("GSM");
        if (_buttonsBox != null) {
	  _buttonsBox.launchButton.setText("Launch GSM");
	}
      }
    });

  }

  public void setButtonsBox(ButtonsBox buttonsBox) {
    _buttonsBox = buttonsBox;
    // Brings the launch button text into line with whichever radio is selected when the buttons
    // are attached.
    _buttonsBox.launchButton.setText(gscRadioButton.isSelected() ? "Launch GSC" : "Launch GSM");
  }

  public void performLaunch() {
    try {
      String[] cmd = getCommandLine();
      DeploymentActionsManager.getInstance(_mainUI).launchService(cmd, getLabel());
    }
    finally {
      // Because this is in finally, the dialog is disposed when the box is checked even if
      // building or launching throws; the exception still propagates.
      if (launchAndLeaveCB.isSelected()) {
	_dialog.dispose();
      }
    }
  }

  /**
   * An empty label field falls back to the service type: with GSM selected and the field "", the
   * label is "GSM"; with the field "east", it is "east".
   */
  String getLabel() {
    String label = gsmRadioButton.isSelected() ? "GSM" : "GSC";
    if (descriptionField.getText().length() > 0) {
      label = descriptionField.getText();
    }
    return label;
  }

  public static JDialog getDialog(MainUI mainUI, ProcessLaunchListener ll, Properties uiProps) {
    JDialog dialog = new JDialog(mainUI, "Service Grid Launch Utility", true);
    // The ServiceLauncher is built before the static property panel is assigned, and setButtonsBox
    // must follow the ButtonsBox creation because it dereferences it at once.
    ServiceLauncher sl = new ServiceLauncher(mainUI, ll, dialog);
    launchProperties = new LaunchPropertyPanel(dialog, uiProps);
    ButtonsBox buttonsComponent = new ButtonsBox(dialog, sl);
    sl.setButtonsBox(buttonsComponent);
    JTabbedPane tabs = new JTabbedPane();
    tabs.add("Service Launch", sl);
    tabs.add("Properties", launchProperties);
    dialog.getContentPane().add(tabs, BorderLayout.CENTER);
    dialog.getContentPane().add(buttonsComponent, BorderLayout.SOUTH);
    int width = 500, height = 440;
    // pack lays out the components, then setSize replaces the packed size with a fixed 500x440.
    dialog.pack();
    dialog.setSize(width, height);
    dialog.setLocationRelativeTo(mainUI);
    return dialog;
  }

  public static Properties getLaunchProperties() {
    return launchProperties.getSettings();
  }


  /**
   * Builds a "key=value" array from the JVM system properties plus one native-library entry in the
   * extra last slot, and prints every entry to standard output.
   */
  String[] getEnvironment(Properties props) {
    String gsGridLib = props.getProperty("com.mileren.lib");
    String nativeLibProperty = "LD_LIBRARY_PATH";
    // Library path variable: LD_LIBRARY_PATH by default, PATH when os.name starts with "Win", and
    // DYLD_LIBRARY_PATH for "Mac".
    if (System.getProperty("os.name").startsWith("Win")) {
      nativeLibProperty = "PATH";
    }
    if (System.getProperty("os.name").startsWith("Mac")) {
      nativeLibProperty = "DYLD_LIBRARY_PATH";
    }
    Properties sysProps = System.getProperties();
    String[] envp = new String[sysProps.size() + 1];
    Set keys = sysProps.keySet();
    int i = 0;
    for (Iterator it = keys.iterator(); it.hasNext();) {
      String key = (String) it.next();
      envp[i++] = key + "=" + sysProps.getProperty(key);
    }
    // The library property is joined straight to "native", so it must end in a path separator for
    // the value to name a subdirectory; "/opt/lib/" gives "/opt/lib/native".
    envp[i] = nativeLibProperty + "=" + gsGridLib + "native";
    for (int j=0; j<envp.length; j++) {
      System.out.println(envp[j]);
    }
    return envp;
  }

  String[] getCommandLine() {
    return LaunchParametersConstructor.getCommandLine(launchProperties.getJVM(),
    launchProperties.getBootClasspath(),
    LaunchParametersConstructor.transformClasspathToList(launchProperties.getClasspath()),
    LaunchParametersConstructor.transformMemoryOptionsToList(launchProperties.getMemoryOptions()),
    LaunchParametersConstructor.transformSystemPropertiesToList(launchProperties.getSystemProperties()),
    gscRadioButton.isSelected());
  }

  private void initComponents() {
    gscRadioButton = new JRadioButton("Grid Service Container");
    gsmRadioButton = new JRadioButton("Grid Service Manager");
    JLabel  descriptionLabel = new JLabel();
    descriptionField = new JTextField();
    launchAndLeaveCB = new JCheckBox("Launch and Leave", true);
    // Pressing Enter in the label field launches exactly as the launch button does.
    descriptionField.addKeyListener(new KeyAdapter(){
      public void keyPressed(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
           performLaunch();
        }
      }
    });
    setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    descriptionLabel.setText("Label:");
    // The 1500-pixel preferred width lets the field stretch across its row, while the maximum
    // keeps its height at 22.
    descriptionField.setMaximumSize(new Dimension(1500,22));
    descriptionField.setPreferredSize(new Dimension(1500,22));
    Box radioButtonsBox = new Box(BoxLayout.X_AXIS);
    radioButtonsBox.add(Box.createHorizontalStrut(5));
    radioButtonsBox.add(gscRadioButton);
    radioButtonsBox.add(Box.createHorizontalStrut(15));
    radioButtonsBox.add(gsmRadioButton);
    radioButtonsBox.add(Box.createHorizontalGlue());

    Box serviceDescrLabelBox = new Box(BoxLayout.X_AXIS);
    serviceDescrLabelBox.add(Box.createHorizontalStrut(5));
    serviceDescrLabelBox.add( descriptionLabel);
    serviceDescrLabelBox.add(Box.createHorizontalStrut(5));
    serviceDescrLabelBox.add(descriptionField);
    serviceDescrLabelBox.add(Box.createHorizontalGlue());

    Box launchServiceBox = new Box(BoxLayout.Y_AXIS);
    launchServiceBox.add(radioButtonsBox);
    launchServiceBox.add(Box.createVerticalStrut(5));
    launchServiceBox.add(serviceDescrLabelBox);
    launchServiceBox.add(Box.createVerticalGlue());

    launchServiceBox.setBorder(BorderFactory.createTitledBorder("Select Service to Launch"));
    launchServiceBox.setMaximumSize(new Dimension(1000,100));
    launchServiceBox.setPreferredSize(new Dimension(1000,100));
    this.setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));

    Box launchAndLeaveCBBox = new Box(BoxLayout.X_AXIS);
    launchAndLeaveCBBox.add(Box.createHorizontalStrut(5));
    launchAndLeaveCBBox.add(launchAndLeaveCB);
    launchAndLeaveCBBox.add(Box.createHorizontalGlue());
    // Capping the height keeps the checkbox row from absorbing spare vertical space in the Y-axis
    // BoxLayout.
    launchAndLeaveCBBox.setMaximumSize(new Dimension(1000,22));

    add(launchServiceBox);
    add(Box.createVerticalStrut(15));
    add(launchAndLeaveCBBox);
    add(Box.createVerticalGlue());
  }
 

}
