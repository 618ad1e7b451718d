/*
 * Shows a non-modal two-step dialog in which a card layout switches between the admin login panel
 * and the user management panel, driven by one button whose label, Next or Back, also records the
 * current step. Next validates the login panel, builds a security manager from the chosen
 * properties file or from empty Properties, creates a UserManager for the entered credentials and
 * passes it to the users panel. The dialog owns the current UserManager: it closes the previous
 * one after a new login succeeds and closes it when the window is closed. Closing only hides the
 * dialog, so a caller can call clear and show it again; main displays it under a test frame after
 * setting the look and feel.
 */
package com.mileren.admin.ui.security;

import com.mileren.security.AccessDeniedException;
import com.mileren.security.SecurityFactory;
import com.mileren.security.User;
import com.mileren.security.UserManager;
import com.jgoodies.looks.plastic.Plastic3DLookAndFeel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Main manage users dialog. Contain the main CardPanel with 2 screens and navigation buttons.
 */
public class ManageUsersDialog
        extends JDialog
        implements ActionListener {

    private AdminLoginToManageEntitiesPanel _adminLoginToManageEntitiesPanel;
    private ManageUsersPanel _manageUsersPanel;

    /**
     * A single button toggles between Next and Back; its text is the step state tested in
     * actionPerformed.
     */
    private JButton _nextBackButton, _closeButton;


    private CardLayout _cardLayout;
    private JPanel _mainCardPanel;
    /**
     * Null until the first successful login, and set back to null by clear.
     */
    private UserManager _userManager;
    /**
     * These labels double as state markers, compared against the button text to decide the
     * direction.
     */
    private final String NEXT_BUTTON_NAME="Next", BACK_BUTTON_NAME="Back";

    private static final String ADMIN_LOGIN_SCREEN = "AdminLogin";
    private static final String MANAGE_USERS_SCREEN = "ManageUsers";


    static final Logger LOGGER = Logger.getLogger( "com.mileren.admin.ui" );


    /**
     * Creates new manage users dialog with the specified parent frame
     * @param parentFrame parent frame.
     */
    public ManageUsersDialog(JFrame parentFrame){
        // The third argument false makes the dialog non-modal.
        super(parentFrame, "Manage Users - Choose Security Configuration", false);
        init();
        setSize(570, 400);
        setLocationRelativeTo(parentFrame);
    }


    /**
     * Initialize main dialog components.
     */
    private void init(){
        //create screens
        this._adminLoginToManageEntitiesPanel = new  AdminLoginToManageEntitiesPanel( this );
        this._manageUsersPanel = new ManageUsersPanel( this );

        //create cards layout and its data.
        this._cardLayout = new CardLayout();
        this._mainCardPanel = new JPanel( _cardLayout );
        // The first card added is shown first, so the dialog opens on the login screen.
        this._mainCardPanel.add(this._adminLoginToManageEntitiesPanel, ADMIN_LOGIN_SCREEN);
        this._mainCardPanel.add(this._manageUsersPanel, MANAGE_USERS_SCREEN);

        //add buttons
        this._nextBackButton = new JButton( NEXT_BUTTON_NAME );
        this._closeButton = new JButton( "Close" );
        this._nextBackButton.addActionListener( this );
        this._closeButton.addActionListener( this );
        Dimension buttonSize = new Dimension(80, 23);
        this._nextBackButton.setPreferredSize(buttonSize);
        this._closeButton.setPreferredSize(buttonSize);
        Box buttonsHorizontalBox = new  Box(BoxLayout.X_AXIS);
        buttonsHorizontalBox.add( Box.createHorizontalGlue() );
        buttonsHorizontalBox.add( this._nextBackButton );
        buttonsHorizontalBox.add( Box.createHorizontalStrut(15) );
        buttonsHorizontalBox.add( this._closeButton );
        buttonsHorizontalBox.add( Box.createHorizontalGlue() );
        Box buttonsBox = new  Box(BoxLayout.Y_AXIS);
        buttonsBox.add( new JSeparator() );
        buttonsBox.add( Box.createVerticalStrut(3) );
        buttonsBox.add( buttonsHorizontalBox );
        buttonsBox.add( Box.createVerticalStrut(3) );

        getContentPane().add(this._mainCardPanel, BorderLayout.CENTER);
        getContentPane().add(buttonsBox, BorderLayout.SOUTH);
        // The window's close control does nothing by itself; the listener below sends it to
        // closeWindow so the user manager is closed before hiding.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent windowEvent) {
                closeWindow();
            }
        });

    }

    /**
     * Cleans all dialog components data.
     */
    public void clear(){
        // Only drops the reference; closing the manager is left to closeWindow and performLogin.
        this._userManager = null;
        this._cardLayout.show(this._mainCardPanel, ADMIN_LOGIN_SCREEN);
        this._nextBackButton.setText(NEXT_BUTTON_NAME);
        this._adminLoginToManageEntitiesPanel.clear();
        this._manageUsersPanel.clear();
    }


    /**
     * Hides the dialog and closes the user manager.
     */
    private void closeWindow(){
        // The manager is null before the first login, so there may be nothing to close.
        if(this._userManager != null){
            this._userManager.close();
        }
        // Hides instead of disposing, which keeps the components for later reuse.
        this.setVisible( false );
    }


    /**
     * Main method for testing purpose 
     */
    public static void main(String[] args){
        // A look-and-feel failure is logged only at FINE, and the dialog is still shown.
        try {
            setLookAndFeel();
        } catch (Exception e) {
            if (LOGGER.isLoggable(Level.FINE)) {
                LOGGER.log(Level.FINE, e.toString(), e);
            }
        }
        JFrame parentFrame = new JFrame("Test");
        ManageUsersDialog manageEntityDialog = new ManageUsersDialog(parentFrame);
        manageEntityDialog.setVisible( true );
    }


    /**
     * Sets system L&F using "com.gs.ui.laf.classname" system property if defined.
     * Falls back to the Plastic 3D look and feel if the property is not defined or cannot be applied.
     * @throws UnsupportedLookAndFeelException if passed L&F properties is not supported.
     */
    private static void setLookAndFeel() throws UnsupportedLookAndFeelException {
        String lookAndFeelClassName = System.getProperty("com.gs.ui.laf.classname");
        if( lookAndFeelClassName != null ){
            try{
                UIManager.setLookAndFeel( lookAndFeelClassName );
            }catch (Throwable e) {
                if (LOGGER.isLoggable(Level.FINE)) {
                    LOGGER.log(Level.FINE, e.toString(), e);
                }
                LOGGER.log(Level.INFO,
                        "Because an error with setting \"" + lookAndFeelClassName + "\" Look&Feel " +
                                "the \"" + Plastic3DLookAndFeel.class.getName() + "\" Look&Feel class will be used.");
                UIManager.setLookAndFeel( new Plastic3DLookAndFeel() );
            }
        }else{
            UIManager.setLookAndFeel( new Plastic3DLookAndFeel() );
        }
        // Sets a 3-pixel divider size in the UI defaults for split panes.
        UIManager.put("SplitPane.dividerSize", new Integer(3));
    }


    /**
     * {@inheritDoc}
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if( source.equals( this._nextBackButton ) ){
            if( this._nextBackButton.getText().equals( NEXT_BUTTON_NAME ) ){
                // The && short-circuits, so login is attempted only after validation passes; on
                // either failure the login card stays visible with Next.
                if( this._adminLoginToManageEntitiesPanel.isAllDataValid()
                    && performLogin() ){
                    this._manageUsersPanel.setUserManager( this._userManager );
                    this._nextBackButton.setText( BACK_BUTTON_NAME );
                    this._cardLayout.show( this._mainCardPanel, MANAGE_USERS_SCREEN );
                }
            }else{
                // Going Back keeps the current manager open; the next Next logs in again and
                // closes it once the new one is ready.
                this._nextBackButton.setText( NEXT_BUTTON_NAME );
                this._cardLayout.show( this._mainCardPanel, ADMIN_LOGIN_SCREEN );
            }
        }else if( source.equals( this._closeButton ) ){
            closeWindow();
        }
    }


    /**
     * Establish login to the security manager with panel data.
     * @return true if login succeed, false otherwise.
     */
    private boolean performLogin(){
        // The new manager is created before the old one is closed, so a failed login leaves the
        // earlier manager in place. AccessDeniedException shows a warning with its message; any
        // other exception, such as a failure while loading the file, is only logged at SEVERE with
        // no dialog. Both return false.
        boolean succeed = true;
        String path = this._adminLoginToManageEntitiesPanel.getSecurityPropertiesFilePath();
        try{
            Properties securityProperties =
                    path == null ? new Properties() : SecurityFactory.loadSecurityProperties(path);
            com.mileren.security.SecurityManager create = SecurityFactory.createSecurityManager(securityProperties);
            String username = this._adminLoginToManageEntitiesPanel.getAdminUserName();
            String password = _adminLoginToManageEntitiesPanel.getAdminPassword();
            // Credentials from the login panel are wrapped in a User and used to open the manager.
            UserManager newUserManager = create.createUserManager( new User( username, password ) );
            if( this._userManager != null ){
                this._userManager.close();
            }
            this._userManager = newUserManager;
        }catch ( AccessDeniedException ade ){
            JOptionPane.showMessageDialog( this,
                    "Failed to login with the provided credentials:\n" + ade.getMessage(),
                    "Login",
                    JOptionPane.WARNING_MESSAGE );
            succeed = false;
        }catch( Exception e ){
            if (LOGGER.isLoggable(Level.SEVERE)) {
                LOGGER.log(Level.SEVERE, e.toString(), e);
            }
            succeed = false;
        }

        return succeed;
    }

}
