/*
 * Runs a modal Swing dialog that collects a username, a password typed twice and a set of space
 * authorities, and passes the resulting User to a UserManager to create or update it. A caller
 * injects the manager with setUserManager, prepares the form with setMode, editUser or
 * duplicateUser, and then shows the dialog. The first button runs createUser, which validates the
 * inputs in a fixed order, builds a User and dispatches on the stored mode; the dialog hides only
 * when that returns a user, which getNewUser then reports. The mode, the manager and the last
 * result are shared state that setMode, setUserManager and clear reset between uses.
 */
package com.mileren.admin.ui.security;

import com.mileren.admin.ui.security.utils.PermissionsBox;
import com.mileren.security.User;
import com.mileren.security.UserAlreadyExistsException;
import com.mileren.security.UserDataAccessException;
import com.mileren.security.UserDetails;
import com.mileren.security.UserManager;
import com.mileren.security.authorities.SpaceAuthority;
import com.torvelio.kernel.JSpaceUtilities;
import com.jgoodies.looks.plastic.Plastic3DLookAndFeel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class AddUserDialog extends JDialog implements ActionListener {

    private JTextField _userNameTextField;
    private JPasswordField _passwordTextField;
    private JPasswordField _confirmPasswordTextField;
    private JButton _createButton;
    private JButton _closeButton;

    private PermissionsBox _permissionsBox;
    /**
     * Null until setUserManager is called; createUser reads it only after all input checks have
     * passed.
     */
    private UserManager _userManager;

    static final Logger LOGGER = Logger.getLogger("com.mileren.admin.ui");


    private static final Dimension labelSize = new Dimension(115, 21);
    private static final Dimension maxLabelSize = new Dimension(470, 21);
    private static final Dimension textFieldSize = new Dimension(230, 23);
    private static final Dimension maxTextFieldSize = new Dimension(750, 23);
    private static final Dimension minTextFieldSize = new Dimension(20, 23);

    /**
     * Stored in _mode. createUser creates for MODE_NEW, updates for MODE_EDIT and returns null for
     * any other value, including the initial 0 before setMode is called.
     */
    public static final short MODE_NEW = 1;
    public static final short MODE_EDIT = 2;

    private static final String CREATE_USER_TITLE = "Create User";

    private static final String EDIT_USER_TITLE = "Edit User";

    /**
     * matches() requires the whole string to be ASCII letters and digits, and the star also
     * accepts the empty string: "bob42" passes, "bob 42" and "bob_42" fail, and "" passes.
     */
    private static final Pattern usernamePasswordPattern = Pattern.compile( "[0-9A-Za-z]*" );

    private short _mode;
    /**
     * Result of the last save: the saved User, or null after a failed save or after clear.
     */
    private UserDetails _newUser;

    private static final int LEFT_ALLIGN = SwingConstants.LEFT;

    /**
     * Modal with the given dialog as owner and centered on it; the title is set later by setMode.
     */
    public AddUserDialog(JDialog parentDialog) {
        super(parentDialog, true/*modal*/);
        init();
        setSize(700, 570);
        setLocationRelativeTo(parentDialog);
    }

    private void init() {
        Box userDetailsBox = initUserDetailsBox();

        // Only authorities for now.
        initRolesBox();
        Box buttonsBox = initButtonsBox();

        // Placed between the detail rows and the buttons by its CENTER constraint, not by add
        // order, so it takes all remaining height.
        _permissionsBox  = new PermissionsBox(this);

        JPanel centerPanel = new JPanel(new BorderLayout());

        centerPanel.add(userDetailsBox, BorderLayout.NORTH);
        centerPanel.add(_permissionsBox, BorderLayout.CENTER);
        centerPanel.add(buttonsBox, BorderLayout.SOUTH);
        centerPanel.setBorder(BorderFactory.createEmptyBorder(2, 3, 3, 2));
        getContentPane().add(centerPanel, BorderLayout.CENTER);
    }

    private Box initRolesBox() {
        return null;
    }

    private Box initButtonsBox() {
        _createButton = new JButton("Create");
        _closeButton = new JButton("Close");

        _createButton.addActionListener(this);
        _closeButton.addActionListener(this);

        Dimension buttonSize = new Dimension(80, 23);

        _createButton.setPreferredSize(buttonSize);
        _closeButton.setPreferredSize(buttonSize);

        // Glue at both ends keeps the two 80 px buttons and their 15 px gap centered at any width.
        Box buttonsBox = new Box(BoxLayout.X_AXIS);
        buttonsBox.add(Box.createHorizontalGlue());
        buttonsBox.add(_createButton);
        buttonsBox.add(Box.createHorizontalStrut(15));
        buttonsBox.add(_closeButton);
        buttonsBox.add(Box.createHorizontalGlue());
        buttonsBox.setBorder(BorderFactory.createEmptyBorder(3, 0, 3, 0));

        return buttonsBox;
    }

    /**
     * Each row is a 2 px indent, a label, a field and trailing glue; since all labels share the
     * 115 px width, the three fields start at the same x and line up in a column.
     */
    private Box initUserDetailsBox() {
        Box userDetailsBox = new Box(BoxLayout.Y_AXIS);

        JLabel userNameLabel = createLabel( "Username:");
        _userNameTextField = createTextField();

        Box userNameBox = new Box(BoxLayout.X_AXIS);
        userNameBox.add(Box.createHorizontalStrut(2));
        userNameBox.add(userNameLabel);
        userNameBox.add(_userNameTextField);
        userNameBox.add(Box.createHorizontalGlue());

        JLabel passwordLabel = createLabel( "Password:");

        _passwordTextField = createPasswordTextField();

        Box passwordBox = new Box(BoxLayout.X_AXIS);
        passwordBox.add(Box.createHorizontalStrut(2));
        passwordBox.add(passwordLabel);
        passwordBox.add(_passwordTextField);
        passwordBox.add(Box.createHorizontalGlue());

        JLabel confirmPasswordLabel = createLabel( "Confirm Password:");
        _confirmPasswordTextField = createPasswordTextField();

        Box confirmPasswordBox = new Box(BoxLayout.X_AXIS);
        confirmPasswordBox.add(Box.createHorizontalStrut(2));
        confirmPasswordBox.add(confirmPasswordLabel);
        confirmPasswordBox.add(_confirmPasswordTextField);
        confirmPasswordBox.add(Box.createHorizontalGlue());

        // 5 px struts separate the three rows and pad the block above and below.
        userDetailsBox.add(Box.createVerticalStrut(5));                    //Add some strut for the upper border
        userDetailsBox.add(userNameBox);
        userDetailsBox.add(Box.createVerticalStrut(5));
        userDetailsBox.add(passwordBox);
        userDetailsBox.add(Box.createVerticalStrut(5));
        userDetailsBox.add(confirmPasswordBox);
        userDetailsBox.add(Box.createVerticalStrut(5));                    //Add some strut for the lower border

        return userDetailsBox;
    }

    /**
     * Creates a text field.
     *
     * @return JTextField
     */
    private JTextField createTextField(){
        JTextField textField = new JTextField();
        textField.setPreferredSize(textFieldSize);
        textField.setMaximumSize(maxTextFieldSize);
        textField.setMinimumSize(minTextFieldSize);
        return textField;
    }

    /**
     * Creates a password field.
     *
     * @return JPasswordField
     */
    private JPasswordField createPasswordTextField(){
        JPasswordField passwordField = new JPasswordField();
        passwordField.setPreferredSize(textFieldSize);
        passwordField.setMaximumSize(maxTextFieldSize);
        passwordField.setMinimumSize(minTextFieldSize);
        return passwordField;
    }

    private JLabel createLabel(String text) {
        JLabel label = new JLabel(text);
        label.setPreferredSize(labelSize);
        label.setMinimumSize(labelSize);
        label.setMaximumSize(maxLabelSize);
        return label;
    }

    /**
     * Besides the title and button text, the stored mode decides in createUser whether the manager
     * creates or updates. In edit mode the name field is both non-editable and disabled, so the
     * name loaded by editUser cannot change before the update. Other values are stored but leave
     * the UI as it was.
     */
    public void setMode(short mode) {
        _mode = mode;
        if(mode == MODE_NEW) {
            _userNameTextField.setBackground(Color.WHITE);
            _userNameTextField.setEditable(true);
            _userNameTextField.setEnabled(true);

            setTitle(CREATE_USER_TITLE);
            _createButton.setText("Create");
        }
        else if(mode == MODE_EDIT) {
            _userNameTextField.setBackground(SystemColor.control);
            _userNameTextField.setEditable(false);
            _userNameTextField.setEnabled(false);

            setTitle(EDIT_USER_TITLE);
            _createButton.setText("Update");
        }
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();

        // Hiding only on a non-null result keeps the modal dialog open after a validation message
        // or a failed save, so the user can correct the input.
        if(source.equals(_createButton)) {
            UserDetails response = createUser();
            if(response != null) {
                setVisible(false);
            }
        }
        else if(source.equals(_closeButton)) {
            setVisible(false);
        }
    }

    private UserDetails createUser() {
        String username = _userNameTextField.getText();
        // getPassword returns a char array; String.valueOf turns it into a String for the equals
        // check and for the User constructor.
        String password = String.valueOf(_passwordTextField.getPassword());
        String confirmPassword = String.valueOf(_confirmPasswordTextField.getPassword());

        // Checks run in this order and stop at the first failure, each showing a message and
        // returning null without touching _newUser. Example: username "ann", password "x1" and
        // confirmation "x2" pass the first two checks and stop at the mismatch.
        if(JSpaceUtilities.isEmpty(username, true)) {// also white spaces check for zero length...
            JOptionPane.showMessageDialog(this,
                    "Please provide a username."
                    , CREATE_USER_TITLE
                    , JOptionPane.INFORMATION_MESSAGE);
            return null;
        }
        else if(!isNameValid(username)) {
            JOptionPane.showMessageDialog(this,
                    "The username you have entered contains illegal characters.\nPlease use alphanumeric characters only."
                    , CREATE_USER_TITLE
                    , JOptionPane.INFORMATION_MESSAGE);
            return null;
        }

        else if(!password.equals(confirmPassword)) {
            JOptionPane.showMessageDialog(this,
                                          "The password confirmation does not match the password."
                    , CREATE_USER_TITLE
                    , JOptionPane.INFORMATION_MESSAGE);
            return null;
        }

        // An empty password skips the character check; a non-empty one must match the same
        // alphanumeric pattern as the username.
        if(!JSpaceUtilities.isEmpty(password, true) && !isNameValid(password)){// Password may be empty
            JOptionPane.showMessageDialog(this,
                    "The password you have entered contains illegal characters.\nPlease use alphanumeric characters only."
                    , CREATE_USER_TITLE
                    , JOptionPane.INFORMATION_MESSAGE);
            return null;
        }

        // Copies the list into an array of equal length for the User constructor; with three
        // authorities, indexes 0 to 2 are filled in list order, and an empty list gives a
        // zero-length array.
        List<SpaceAuthority> authoritiesList = _permissionsBox.getSpaceAuthorities();
        SpaceAuthority[] spaceAuthorities = new SpaceAuthority[authoritiesList.size()];

        int listSize = authoritiesList.size();
        for(int index = 0; index < listSize; index++){
            spaceAuthorities[index] = authoritiesList.get(index);
        }

        UserDetails user =  new User(username, password, spaceAuthorities);
        try {
            // Dispatches on the mode from setMode; any other mode skips the manager and the method
            // ends with null.
            if(_mode == MODE_NEW) {
                _userManager.createUser(user);
            }
            else if (_mode == MODE_EDIT) {
                _userManager.updateUser(user);
            }
            else {
                user = null;
            }
        }
        catch (UserAlreadyExistsException exc) {
            // Only a duplicate name is reported to the user. Data-access and other exceptions are
            // logged at SEVERE without a message, and all three cases set user to null so the
            // dialog stays open.
            JOptionPane.showMessageDialog(this
                    , "Username [" + username + "] is already in use. Please use a different username."
                    , CREATE_USER_TITLE
                    , JOptionPane.INFORMATION_MESSAGE);
            user = null;
        }

        catch (UserDataAccessException exc) {
            if (LOGGER.isLoggable(Level.SEVERE)) {
                LOGGER.log(Level.SEVERE, exc.toString(), exc);
            }
            user = null;
        }
        catch (Exception exc) {
            if (LOGGER.isLoggable(Level.SEVERE)) {
                LOGGER.log(Level.SEVERE, exc.toString(), exc);
            }
            user = null;
        }

        // Stored so getNewUser can report the outcome after the modal dialog returns; a failed
        // save overwrites an earlier success with null.
        _newUser = user;

        return _newUser;
    }

    private boolean isNameValid(String name){
        // Used for both the username and the password checks, so both share the alphanumeric rule.
        return usernamePasswordPattern.matcher(name).matches();
    }

    /**
     * Returns the new user generated by the createUser method.
     *
     * @return UserDetails User Details
     */
    public UserDetails getNewUser(){
        return _newUser;
    }

    public static void main(String[] args) {
        try{
            // A failure here is only logged at FINE, so the dialog still opens with whatever look
            // and feel is in effect.
            setLookAndFeel();
        }
        catch (Exception e){
            if (LOGGER.isLoggable(Level.FINE)) {
                LOGGER.log(Level.FINE, e.toString(), e);
            }
        }

        // The owner is a new JDialog that is never shown; no manager or mode is set before
        // showing.
        AddUserDialog addUserDialog = new AddUserDialog(new JDialog());
        addUserDialog.setVisible(true);
    }

    /**
     * Sets the LookAndFeel either by the user definition using 'com.gs.ui.laf.classname' system property
     * or by the default PLASTIC_3D.
     *
     * @throws UnsupportedLookAndFeelException .
     */
    private static void setLookAndFeel() throws UnsupportedLookAndFeelException {
        // A set property takes precedence over the Plastic3D default.
        String lookAndFeelClassName = System.getProperty("com.gs.ui.laf.classname");

        if (lookAndFeelClassName != null) {
            try {
                UIManager.setLookAndFeel( lookAndFeelClassName );
            }
            catch (Throwable	e) {
                // Catching Throwable also covers class-loading errors that are not Exceptions;
                // after logging, Plastic3D is installed in place of the requested class.
                if (LOGGER.isLoggable(Level.FINE)) {
                    LOGGER.log(Level.FINE, e.toString(), e);
                }
                LOGGER.log(Level.INFO, "Because an error with setting \"" + lookAndFeelClassName + "\" Look&Feel the \"" + Plastic3DLookAndFeel.class.getName() + "\" Look&Feel class will be used.");
                // This fallback can itself throw UnsupportedLookAndFeelException, which propagates
                // out of setLookAndFeel to main.
                UIManager.setLookAndFeel( new Plastic3DLookAndFeel());
            }

        }
        else
        {
            //Setting PLASTIC_3D as default
            UIManager.setLookAndFeel( new Plastic3DLookAndFeel());
        }

        // Customize the JSplitPane
        UIManager.put("SplitPane.dividerSize", new Integer(3));
    }

    /**
     * clear runs first, so injecting a manager also empties the fields, the authority selection
     * and the last result. It must be called before Create is pressed for a save to reach a
     * manager.
     */
    public void setUserManager(UserManager userManager) {
        clear();
        _userManager = userManager;
    }

    /**
     * Edit the user details.
     *
     * @param user User Details
     */
    public void editUser(UserDetails user){
        // clear runs before setMode and the fills, so text or authorities from an earlier use do
        // not mix in. The stored password goes into both fields, so the confirmation check passes
        // unless the user edits one of them.
        clear();
        setMode(MODE_EDIT);
        _userNameTextField.setText(user.getUsername());
        _passwordTextField.setText(user.getPassword());
        _confirmPasswordTextField.setText(user.getPassword());

        _permissionsBox.editAuthorities(user.getAuthorities());
    }

    /**
     * Fills the dialog with the user details for creating a new user.
     *
     * @param user User Details
     */
    public void duplicateUser(UserDetails user){
        // Same fill as editUser but in MODE_NEW, so the name stays editable and a save goes to
        // createUser; if the copied name is kept and the manager throws
        // UserAlreadyExistsException, the duplicate-name message is shown.
        clear();
        setMode(MODE_NEW);
        _userNameTextField.setText(user.getUsername());
        _passwordTextField.setText(user.getPassword());
        _confirmPasswordTextField.setText(user.getPassword());

        _permissionsBox.editAuthorities(user.getAuthorities());
    }

    /**
     * Resets _newUser as well as the inputs, so getNewUser returns null until the next successful
     * save; _mode is left unchanged.
     */
    private void clear(){
        _newUser = null;

        _userNameTextField.setText("");
        _passwordTextField.setText("");
        _confirmPasswordTextField.setText("");

        _permissionsBox.clear();
    }
}
