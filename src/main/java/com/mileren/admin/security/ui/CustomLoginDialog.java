/*
 * Collects a user details provider class name and key/value login properties, then logs the whole
 * admin UI in with them. On OK it checks the class name, loads and instantiates the class by
 * reflection, lets the properties panel validate its rows, and calls
 * SecurityServicesRepository.login. The dialog hides only when that login succeeds; when built for
 * one ServiceItem it also logs that service in. Callers read isOKPressed and getLoginProperties
 * once it is hidden. OK is enabled only while the panel has at least one row.
 */
package com.mileren.admin.security.ui;

import com.mileren.admin.security.SecurityServicesRepository;
import com.mileren.admin.ui.MainUI;
import com.mileren.admin.ui.util.EscapeDialog;
import com.mileren.security.directory.UserDetailsProvider;
import com.torvelio.tools.spacebrowser.utils.TableChangedListener;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import net.jini.core.lookup.ServiceItem;

public class CustomLoginDialog extends EscapeDialog
        implements ActionListener, TableChangedListener
{
    private JButton _okButton;
    private JButton _cancelButton;
    /**
     * Null until OK passes validation; rebuilt on each attempt, even one whose login then fails.
     */
    private Properties _resultLoginProperties;
    private JTextField _userDetailsProviderClassTextField;
    private CustomLoginPropertiesPanel _customLoginPropertiesPanel;
    private Component _parentComponent;
    /**
     * Null for a general login; otherwise that service is also logged in directly after the global
     * login succeeds.
     */
    private ServiceItem _serviceItem;
    private boolean isOkPressed = false;
    final static Logger LOGGER = Logger.getLogger("com.mileren.admin.ui");
    private final int COMPONENT_HEIGHT = 22;
    private static String TITLE = "Custom Login";
    /**
     * Set by isDataValid from the class name. performLogin relies on it, which holds because
     * okButtonPressed validates first.
     */
    private UserDetailsProvider _userDetailsProvider;

    public CustomLoginDialog(JFrame parentFrame)
    {
        this(parentFrame, null);
    }

    /**
     * The panel must exist before init, which places it and reads its row count.
     */
    public CustomLoginDialog(JFrame parentFrame, ServiceItem serviceItem)
    {
        super(parentFrame, TITLE, true);
        _serviceItem = serviceItem;
        _parentComponent = parentFrame;
        _customLoginPropertiesPanel = new CustomLoginPropertiesPanel(this);
        _customLoginPropertiesPanel.addTableChangeListener(this);
        init();
    }

    public CustomLoginDialog(JDialog parentDialog)
    {
        this(parentDialog, null);
    }

    public CustomLoginDialog(JDialog parentFrame, ServiceItem serviceItem)
    {
        super(parentFrame, TITLE, true);
        _parentComponent = parentFrame;
        _serviceItem = serviceItem;
        _customLoginPropertiesPanel = new CustomLoginPropertiesPanel(this);
        _customLoginPropertiesPanel.addTableChangeListener(this);
        init();
    }

    public Properties getLoginProperties()
    {
        return _resultLoginProperties;
    }

    /**
     * createButtonsBox must run first because it creates _okButton, which handleOkButtonState then
     * enables or disables from the panel's starting row count.
     */
    private void init()
    {
        final Box buttonsBox = createButtonsBox();
        final Container contentPane = getContentPane();
        contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
        contentPane.add(Box.createVerticalStrut(5));
        contentPane.add(createTextFieldBox());
        contentPane.add(Box.createVerticalStrut(4));
        contentPane.add(_customLoginPropertiesPanel);
        contentPane.add(Box.createVerticalStrut(7));
        contentPane.add(new JSeparator(SwingConstants.HORIZONTAL));
        contentPane.add(Box.createVerticalStrut(5));
        contentPane.add(buttonsBox);
        contentPane.add(Box.createVerticalStrut(5));
        handleOkButtonState(_customLoginPropertiesPanel.getLoginProperties().size());


        // Closing from the title bar counts as Cancel, so isOKPressed is false afterwards.
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent windowEvent)
            {
                performCancel();
            }

            public void windowClosed(WindowEvent windowEvent)
            {
                performCancel();
            }
        });

        setSize(550, 350);

        setResizable(true);

        setLocationRelativeTo(_parentComponent);
    }

    private Box createTextFieldBox()
    {
        final Box hBox = new Box(BoxLayout.X_AXIS);
        final JLabel label = new JLabel("User details provider class:");
        _userDetailsProviderClassTextField = new JTextField();
        hBox.add(hBox.add(Box.createHorizontalStrut(2)));
        hBox.add(label);
        hBox.add(hBox.add(Box.createHorizontalStrut(2)));
        hBox.add(_userDetailsProviderClassTextField);
        hBox.add(Box.createHorizontalGlue());
        _userDetailsProviderClassTextField.setText(MainUI.getUserDetailsProviderClass());
        return hBox;
    }

    private void handleOkButtonState(int numOfIndexes)
    {
        _okButton.setEnabled(numOfIndexes > 0);
    }

    private Box createButtonsBox()
    {
        _okButton = new JButton("OK");
        _cancelButton = new JButton("Cancel");
        final Dimension buttonSize = new Dimension(75, COMPONENT_HEIGHT);
        _okButton.setPreferredSize(buttonSize);
        _okButton.setMinimumSize(buttonSize);
        _cancelButton.setPreferredSize(buttonSize);
        _cancelButton.setMinimumSize(buttonSize);
        _okButton.addActionListener(this);
        _cancelButton.addActionListener(this);

        final Box hBox = new Box(BoxLayout.X_AXIS);
        hBox.add(Box.createHorizontalGlue());
        hBox.add(_okButton);
        hBox.add(Box.createHorizontalStrut(10));
        hBox.add(_cancelButton);
        hBox.add(Box.createHorizontalGlue());

        return hBox;
    }

    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource().equals(_okButton))
        {
            okButtonPressed();
        }
        else if (e.getSource().equals(_cancelButton))
        {
            performCancel();
        }
    }

    private void performCancel()
    {
        isOkPressed = false;
        setVisible(false);
    }

    public boolean isOKPressed()
    {
        return isOkPressed;
    }


    /**
     * Each step stops at its first failure with a warning, and the dialog stays open for another
     * try. isOkPressed becomes true only after the global login succeeds.
     */
    private void okButtonPressed()
    {
        if (isDataValid())
        {
            if (performLogin())
            {
                isOkPressed = true;
                setVisible(false);
            }

        }
    }


    private boolean isDataValid()
    {

        final String className = _userDetailsProviderClassTextField.getText();
        // A blank or whitespace-only name is rejected before any class loading.
        if (className.trim().length() == 0)
        {
            JOptionPane.showMessageDialog(CustomLoginDialog.this,
                    "Unable to continue.\nPlease provide user details provider class.", "Login",
                    JOptionPane.WARNING_MESSAGE);
            return false;
        }
        try
        {
            // Needs a no-argument constructor. A missing class, a failing constructor, or a class
            // that is not a UserDetailsProvider all reach the catch and keep the dialog open.
            final Class classInst = Class.forName(className);
            _userDetailsProvider = (UserDetailsProvider) classInst.newInstance();
        }
        catch (Exception e)
        {
            if (LOGGER.isLoggable(Level.SEVERE))
                LOGGER.log(Level.SEVERE, e.toString(), e);
            JOptionPane.showMessageDialog(CustomLoginDialog.this,
                    "<HTML>Failed to initialize <FONT color=\"blue\">" + className
                            + "</FONT> class due to<BR><FONT color=\"red\">"
                            + e.toString() + "</FONT></HTML>", "Login",
                    JOptionPane.WARNING_MESSAGE);

            return false;
        }

        return _customLoginPropertiesPanel.isDataValid();

    }


    private boolean performLogin()
    {

        final List<CustomLoginPropertiesPanel.LoginPropertyWrapper> loginProperties = _customLoginPropertiesPanel
                .getLoginProperties();

        _resultLoginProperties = new Properties();

        // Rows are copied in order, so a key that appears twice in the panel keeps its last value.
        for (CustomLoginPropertiesPanel.LoginPropertyWrapper loginPropertyWrapper : loginProperties)
        {
            final String propertyKey = loginPropertyWrapper.getPropertyKey();
            final String propertyValue = loginPropertyWrapper.getPropertyValue();
            _resultLoginProperties.setProperty(propertyKey, propertyValue);
        }

        try
        {
            // Sets the current user for every secured service. An exception here, such as the
            // provider rejecting the properties, keeps the dialog open.
            SecurityServicesRepository.getInstance().login(_userDetailsProvider, _resultLoginProperties);
        }
        catch (Exception e)
        {
            if (LOGGER.isLoggable(Level.SEVERE))
                LOGGER.log(Level.SEVERE, e.toString(), e);

            JOptionPane.showMessageDialog(CustomLoginDialog.this,
                    "<HTML>Failed to login due to <FONT color=\"red\">"
                            + e.toString() + "</FONT></HTML>", "Login",
                    JOptionPane.WARNING_MESSAGE);
            return false;
        }

        // The per-service login returns false on failure, which is not checked here, so the dialog
        // still closes as a success.
        if (_serviceItem != null)
            SecurityServicesRepository.getInstance().login(_serviceItem, _userDetailsProvider, _resultLoginProperties);

        return true;
    }


    /**
     * Same rule as handleOkButtonState, driven by table changes in the panel: removing the last
     * row disables OK.
     */
    public void rowsNumChanged(int rowsCount)
    {
        _okButton.setEnabled(rowsCount > 0);
    }
}
