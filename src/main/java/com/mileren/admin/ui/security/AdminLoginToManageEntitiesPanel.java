/*
 * Builds a vertically stacked Swing form where the user picks either the default security file
 * location or a chosen properties file, and enters an administrator username and password.
 * Selecting a radio button reaches actionPerformed, which enables or disables the file label, path
 * field and Browse button together; the Browse dialog writes the chosen path into the field. The
 * getters return the entries, with the file path null unless the custom radio button is selected,
 * and isAllDataValid checks them and shows a message for the first problem it finds. clear
 * restores the starting state: default selected, every field empty, file controls disabled.
 */
package com.mileren.admin.ui.security;

import com.mileren.admin.ui.security.utils.PropertiesFileFilter;
import com.torvelio.kernel.JSpaceUtilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Panel that contain configuration file location, administrator’s credentials and radio box to select
 * default or custom configuration.
 */
public class AdminLoginToManageEntitiesPanel
        extends Box
        implements ActionListener {

    /**
     * Path typed or browsed by the user; it is read only while the custom radio button is
     * selected.
     */
    private JTextField _securityPropertiesFileTextField;
    private JTextField _adminUsernameTextField;
    private JPasswordField _adminPasswordTextField;
    private JButton _browseButton;
    /**
     * Created on the first Browse click and reused afterwards, so the chooser keeps its current
     * directory between openings.
     */
    private JFileChooser _fileChooser;
    /**
     * Owner of the file chooser and of the validation message dialogs.
     */
    private Component _parentComponent;

    /**
     * Both buttons share one ButtonGroup, so only one can be selected, and they are the only
     * sources handled by actionPerformed.
     */
    private JRadioButton _defaultSecurityRB, _customDecurityRB;

    /**
     * Preferred and minimum label size; a 3-pixel strut plus this 172-pixel label starts the
     * username and password fields at x=175.
     */
    private static final Dimension _labelSize      = new Dimension(172, 21);
    private static final Dimension _maxLabelSize   = new Dimension(470, 21);
    private static final Dimension _textFieldSize  = new Dimension(280, 23);
    private static final Dimension _maxTextFieldSize= new Dimension(750, 23);
    private static final Dimension _minTextFieldSize= new Dimension(20, 23);
    private PropertiesFileFilter _propertiesFileFilter;

    /**
     * Width in pixels of the strut used as the left margin of rows and as the gap before the
     * Browse button.
     */
    private static final int LEFT_ALLIGN = 3;
    private JLabel _securityFileLabel;


    /**
     * Creates new selection panel using the specified parent component.
     * @param parentComponent parent swing component( usually JFrame or JDialog )
     */
    public AdminLoginToManageEntitiesPanel(Component parentComponent){
        // Rows added in init are stacked top to bottom.
        super(BoxLayout.Y_AXIS);
        this._parentComponent = parentComponent;
        init();
    }

    /**
     * Initialize the panel components
     */
    private void init(){
        // The Browse button has its own listener, so the panel's actionPerformed only deals with
        // the radio buttons.
        this._browseButton = new JButton("Browse...");
        this._browseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                openBrowseDialog();
            }
        });
        Dimension buttonSize = new Dimension(80, 23);
        this._browseButton.setPreferredSize(buttonSize);

        //configuration file properties box
        this._securityFileLabel = createLabel("Security Properties File:", new Dimension(145, 21), _maxLabelSize);
        this._securityPropertiesFileTextField = createTextField();

        // Row layout: indent, label, path field, small gap, Browse button, then glue.
        Box securityFileBox = new Box(BoxLayout.X_AXIS);
        securityFileBox.add(Box.createHorizontalStrut(25));
        securityFileBox.add(this._securityFileLabel);
        securityFileBox.add(this._securityPropertiesFileTextField);
        securityFileBox.add(Box.createHorizontalStrut(LEFT_ALLIGN));
        securityFileBox.add(this._browseButton);
        // Glue takes any width left once the field reaches its 750-pixel maximum.
        securityFileBox.add(Box.createHorizontalGlue());
        
        //Administrator Username
        JLabel adminUsernameLabel = createLabel("Administrator Username:");
        this._adminUsernameTextField = createTextField();
        Box adminUsernameBox = new Box(BoxLayout.X_AXIS);
        adminUsernameBox.add(Box.createHorizontalStrut(LEFT_ALLIGN));
        adminUsernameBox.add(adminUsernameLabel);
        adminUsernameBox.add(this._adminUsernameTextField);
        adminUsernameBox.add(Box.createHorizontalGlue());

        //Administrator Password
        JLabel adminPasswordLabel = createLabel("Administrator Password:");
        this._adminPasswordTextField = createPasswordField();
        Box adminPasswordBox = new Box(BoxLayout.X_AXIS);
        adminPasswordBox.add(Box.createHorizontalStrut(LEFT_ALLIGN));
        adminPasswordBox.add(adminPasswordLabel);
        adminPasswordBox.add(this._adminPasswordTextField);
        adminPasswordBox.add(Box.createHorizontalGlue());

        //set radio buttons
        this._defaultSecurityRB  = new JRadioButton("Use default security file location", true);
        this._customDecurityRB = new JRadioButton("Use the following security file:");
        // Must run after the label, path field and Browse button exist, since it calls setEnabled
        // on all three.
        setConfigurationFileComponentEnabled(false);
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(this._defaultSecurityRB);
        buttonGroup.add(this._customDecurityRB);

        // The panel itself listens, so clicking either option toggles the file controls.
        this._defaultSecurityRB.addActionListener(this);
        this._customDecurityRB.addActionListener(this);

        Box defaultSecurityRbBox = new Box(BoxLayout.X_AXIS);
        defaultSecurityRbBox.add(Box.createHorizontalStrut(LEFT_ALLIGN));
        defaultSecurityRbBox.add(this._defaultSecurityRB);
        defaultSecurityRbBox.add(Box.createHorizontalGlue());

        Box customSecurityRbBox = new Box(BoxLayout.X_AXIS);
        customSecurityRbBox.add(Box.createHorizontalStrut(LEFT_ALLIGN));
        customSecurityRbBox.add(this._customDecurityRB);
        customSecurityRbBox.add(Box.createHorizontalGlue());

        //create configuration box
        Box securityConfigFileBox = new Box(BoxLayout.Y_AXIS);
        securityConfigFileBox.setBorder(BorderFactory.createTitledBorder("Security Configuration File"));
        securityConfigFileBox.add(defaultSecurityRbBox);
        securityConfigFileBox.add(Box.createVerticalStrut(6));
        securityConfigFileBox.add(customSecurityRbBox);
        securityConfigFileBox.add(Box.createVerticalStrut(6));
        securityConfigFileBox.add(securityFileBox);
        securityConfigFileBox.add(Box.createVerticalStrut(6));


        add(Box.createVerticalStrut(7));
        add(securityConfigFileBox);
        add(Box.createVerticalStrut(7));
        add(adminUsernameBox);
        add(Box.createVerticalStrut(7));
        add(adminPasswordBox);
        // A tall strut below the last row takes up the leftover height.
        add(Box.createVerticalStrut(1500));
    }


    /**
     * Cleans all panel fields.
     */
    public void clear(){
        // setSelected on a radio button fires no ActionEvent, so actionPerformed is not reached
        // and the file controls are disabled explicitly at the end.
        this._defaultSecurityRB.setSelected( true );
        this._adminUsernameTextField.setText("");
        this._adminPasswordTextField.setText("");
        this._securityPropertiesFileTextField.setText("");
        setConfigurationFileComponentEnabled( false );
    }


    /**
     * Creates text field.
     * @return created text field
     */
    private JTextField createTextField(){
        // Height is fixed at 23 by preferred, minimum and maximum, while width may range from 20
        // to 750 as the box resizes.
        JTextField textField = new JTextField();
        textField.setPreferredSize(_textFieldSize);
        textField.setMaximumSize(_maxTextFieldSize);
        textField.setMinimumSize( _minTextFieldSize );
        return textField;
    }


    /**
     * Creates password field.
     * @return created password field
     */
    private JPasswordField createPasswordField(){
        // Uses the same sizes as createTextField so the password row matches the username row.
        JPasswordField passwordField = new JPasswordField();
        passwordField.setPreferredSize( _textFieldSize );
        passwordField.setMaximumSize( _maxTextFieldSize );
        passwordField.setMinimumSize( _minTextFieldSize );
        return passwordField;
    }


    /**
     * Returns label with the specified text.
     * @param text the text of the label
     * @return created swing label
     */
    private JLabel createLabel(String text){
        // Uses the standard 172x21 size, which keeps the label column of the credential rows
        // aligned.
        return createLabel(text, _labelSize, _maxLabelSize);
    }


    /**
     * Returns label with the specified parameters.
     * @param text the text of the label.
     * @param labelSize preferred label size.
     * @param maxLabelSize maximum label size.
     * @return created label.
     */
    private JLabel createLabel(String text, Dimension labelSize, Dimension maxLabelSize){
        JLabel label = new JLabel(text);
        // Minimum equals preferred so the box layout never narrows the label, which would shift
        // its field.
        label.setPreferredSize(labelSize);
        label.setMinimumSize(labelSize);
        label.setMaximumSize(maxLabelSize);
        return label;
    }



    /**
     * Opens file browse dialog.
     */
    private void openBrowseDialog(){
        // The chooser and its properties filter are built only on the first call.
        if( this._fileChooser == null){
            this._fileChooser = new JFileChooser();
            this._fileChooser.setDialogType( JFileChooser.OPEN_DIALOG );
            this._propertiesFileFilter = new PropertiesFileFilter( "Properties File( *.properties )" );
            this._fileChooser.setFileFilter( this._propertiesFileFilter );
        }
        // showOpenDialog blocks until the dialog closes; only an approved choice replaces the
        // path, so cancelling keeps the previous text.
        int returnState = this._fileChooser.showOpenDialog(this._parentComponent);
        if(returnState == JFileChooser.APPROVE_OPTION){
            File selectedFile = this._fileChooser.getSelectedFile();
            this._securityPropertiesFileTextField.setText(selectedFile.getPath());
        }
    }


    /**
     * Validates base on user input and shows message dialog if the input is not valid.
     * @return true if all required input is correct
     */
    public boolean isAllDataValid(){
        // Conditions are tried in order and only the first match shows a message. For example,
        // custom selected, empty path and username "admin" gives the file message; default
        // selected with an empty username gives the username message. Because isSelected is tested
        // first, the null path returned in default mode is never checked. The password is not
        // checked, so an empty one passes.
        boolean isValid = false;
        String securityFilePath = getSecurityPropertiesFilePath();
        String adminUserName = getAdminUserName();
        if( this._customDecurityRB.isSelected() && JSpaceUtilities.isEmpty( securityFilePath, true )
                && JSpaceUtilities.isEmpty( adminUserName, true ) ){
            JOptionPane.showMessageDialog( this._parentComponent,
                    "Unable to continue. Both security file and administrator username must be provided.",
                    "Validation",
                    JOptionPane.INFORMATION_MESSAGE );
        }else if(  this._customDecurityRB.isSelected() && JSpaceUtilities.isEmpty( securityFilePath, true ) ){
            JOptionPane.showMessageDialog( this._parentComponent,
                    "Unable to continue. Security file must be provided.",
                    "Validation",
                    JOptionPane.INFORMATION_MESSAGE );
        }else if( JSpaceUtilities.isEmpty( adminUserName, true ) ){
            JOptionPane.showMessageDialog( this._parentComponent,
                    "Unable to continue. Administrator username must be provided.",
                    "Validation",
                    JOptionPane.INFORMATION_MESSAGE );
        }else{
            isValid = true;
        }
        return isValid;
    }


    /**
     * 
     * @return the value of the security properties file path or <code>null</code> if default security.properties
     * file will be used.
     */
    public String getSecurityPropertiesFilePath(){
        // Returns the field text as typed; null tells the caller to use the default location.
        if(  this._customDecurityRB.isSelected() ){
            return this._securityPropertiesFileTextField.getText();
        }
        return null;
    }
    
    /**
     * 
     * @return Name of the user that will serve as the administrator to manage users.
     */
    public String getAdminUserName(){
        return this._adminUsernameTextField.getText(); 
    }


    /**
     *
     * @return Password of the user that will serve as the administrator to manage users.  
     */
    public String getAdminPassword(){
        // Converts the field's char array into a String for the caller.
        return String.valueOf( this._adminPasswordTextField.getPassword() );
    }


    /**
     * {@inheritDoc}
     */
    public void actionPerformed(ActionEvent e) {
         // Only the two radio buttons register this listener; any other source leaves the file
         // controls as they are.
         Object source = e.getSource();
        if (source.equals(this._defaultSecurityRB)) {
            setConfigurationFileComponentEnabled(false);
        } else if (source.equals(this._customDecurityRB)) {
            setConfigurationFileComponentEnabled(true);
        }
    }


    /**
     * Configures security file component for the specified enabled state.
     * @param enabled if <code>true</code> security file component will be enabled and disabled otherwise.
     */
    private void setConfigurationFileComponentEnabled(boolean enabled){
        // The label, path field and Browse button are always enabled or disabled together.
        this._securityPropertiesFileTextField.setEnabled( enabled );
        this._browseButton.setEnabled( enabled );
        this._securityFileLabel.setEnabled( enabled );
    }
    

}
