/*
 * Builds a modal Swing dialog for entering a role, with a role-name row across the top, a
 * PermissionsBox filling the center and Create and Close buttons along the bottom. The constructor
 * builds the whole layout through init, whose private builders create the components and store
 * them in fields. editRole and newRole switch the same instance between a read-only name with an
 * Update button and an editable name with a Create button, so either can be called before showing
 * it again. Both buttons only hide the dialog.
 */
package com.mileren.admin.ui.security;

import com.mileren.admin.ui.security.utils.PermissionsBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class AddRoleDialog extends JDialog implements ActionListener {

    /**
     * Assigned in initRoleDetailsBox during construction, so editRole and newRole can always reach
     * it once the constructor has returned.
     */
    private JTextField _roleNameTextField;
    private JButton _createButton;
    private JButton _closeButton;
    private PermissionsBox _permissionsBox;

    /**
     * Labels keep 85 px as both preferred and minimum width, so the text field after the label
     * starts at a fixed offset, while the maximum lets the label widen to 470 px in a stretched
     * row.
     */
    private static final Dimension labelSize = new Dimension(85, 21);
    private static final Dimension maxLabelSize = new Dimension(470, 21);
    /**
     * Text fields prefer 270 px, may stretch to 750 px or shrink to 20 px inside a BoxLayout row,
     * and all three sizes keep the height at 23 px so the row never grows vertically.
     */
    private static final Dimension textFieldSize = new Dimension(270, 23);
    private static final Dimension maxTextFieldSize = new Dimension(750, 23);
    private static final Dimension minTextFieldSize = new Dimension(20, 23);

    private static final int LEFT_ALLIGN = SwingConstants.LEFT;

    /**
     * Modal with the given frame as owner, so setVisible(true) blocks the caller until the dialog
     * is hidden; a null frame gives an unowned dialog, as in main.
     */
    public AddRoleDialog(JFrame parentFrame) {
        super(parentFrame, "Add Role", true);
        init();
        setSize(700, 570);
    }

    private void init() {
        Box userDetailsBox = initRoleDetailsBox();

        Box buttonsBox = initButtonsBox();

        // Created after the two boxes but still placed between them, because BorderLayout
        // positions by constraint rather than by add order; the CENTER slot gives it all remaining
        // space.
        _permissionsBox = new PermissionsBox(this);

        JPanel centerPanel = new JPanel(new BorderLayout());

        centerPanel.add(userDetailsBox, BorderLayout.NORTH);
        centerPanel.add(_permissionsBox, BorderLayout.CENTER);
        centerPanel.add(buttonsBox, BorderLayout.SOUTH);
        // Adds a margin of 2 px top, 3 px left, 3 px bottom and 2 px right around the three
        // regions.
        centerPanel.setBorder(BorderFactory.createEmptyBorder(2, 3, 3, 2));
        getContentPane().add(centerPanel, BorderLayout.CENTER);
    }


    private Box initButtonsBox() {
        _createButton = new JButton("Create");
        _closeButton = new JButton("Close");

        _createButton.addActionListener(this);
        _closeButton.addActionListener(this);

        Dimension buttonSize = new Dimension(80, 23);

        _createButton.setPreferredSize(buttonSize);
        _closeButton.setPreferredSize(buttonSize);

        // Glue at both ends splits the spare width equally, so the two 80 px buttons and the 15 px
        // strut between them stay centered as the dialog is resized.
        Box buttonsBox = new Box(BoxLayout.X_AXIS);
        buttonsBox.add(Box.createHorizontalGlue());
        buttonsBox.add(_createButton);
        buttonsBox.add(Box.createHorizontalStrut(15));
        buttonsBox.add(_closeButton);
        buttonsBox.add(Box.createHorizontalGlue());
        buttonsBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));

        return buttonsBox;
    }

    private Box initRoleDetailsBox() {
        Box roleDetailsBox = new Box(BoxLayout.Y_AXIS);

        JLabel roleNameLabel = createLabel("Role Name:");
        _roleNameTextField = createTextField();

        // The leading 2 px strut indents the label, and the trailing glue absorbs extra width once
        // the field reaches its 750 px maximum.
        Box userNameBox = new Box(BoxLayout.X_AXIS);
        userNameBox.add(Box.createHorizontalStrut(2));
        userNameBox.add(roleNameLabel);
        userNameBox.add(_roleNameTextField);
        userNameBox.add(Box.createHorizontalGlue());


        roleDetailsBox.add(Box.createVerticalStrut(5)); //Add some strut for the upper border
        roleDetailsBox.add(userNameBox);
        roleDetailsBox.add(Box.createVerticalStrut(5)); //Add some strut for lower border

        return roleDetailsBox;
    }

    /**
     * Creates a text field.
     *
     * @return JTextField
     */
    private JTextField createTextField() {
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
    private JPasswordField createPasswordTextField() {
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
     * Makes the role name field read-only
     * and changes the button action to Update
     */
    public void editRole() {
        // The control system color gives the read-only field a greyed look, while
        // setEditable(false) still lets the name be selected and copied.
        _roleNameTextField.setBackground(SystemColor.control);
        _roleNameTextField.setEditable(false);

        _createButton.setText("Update");
    }

    /**
     * Makes the role name field editable
     * and changes the button action to Create.
     */
    public void newRole() {
        // Restores the white background that editRole replaced; without it a dialog reused after
        // editRole would keep the grey look on an editable field.
        _roleNameTextField.setBackground(Color.WHITE);
        _roleNameTextField.setEditable(true);

        _createButton.setText("Create");
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();

        // Either button hides the modal dialog, which returns control to the code that called
        // setVisible(true).
        if (source.equals(_createButton)) {
            setVisible(false);
        } else if (source.equals(_closeButton)) {
            setVisible(false);
        }
    }

    public static void main(String[] args) {
        // JDialog accepts a null owner, giving a standalone dialog; editRole runs before showing
        // so it opens in its Update form.
        AddRoleDialog addRoleDialog = new AddRoleDialog(null);
        addRoleDialog.editRole();
        addRoleDialog.setVisible(true);
    }
}
