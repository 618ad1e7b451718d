package com.mileren.internal.utils;

import com.mileren.admin.security.SecurityServicesRepository;
import com.mileren.admin.security.ui.CustomLoginDialog;
import com.mileren.admin.ui.MainUI;
import com.mileren.grid.security.Credentials;
import com.mileren.grid.security.DeprecatedSecuredService;
import com.mileren.security.User;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import net.jini.core.lookup.ServiceID;

/**
 * The Login dialog of the admin window.
 */
public class SecurityUtils {

	/**
	 * Asks for a user name and password. With a service, logs in to it and returns the
	 * credentials it grants, or null when the dialog is cancelled or the login fails (the failure
	 * is shown). Without one, hands the user name and password to every authentication listener,
	 * logs the user in to the services of the new security, and returns null; where the window's
	 * configuration names a user details provider class, its Custom Login dialog asks instead.
	 */
	public static Credentials login(Component parent, String title, DeprecatedSecuredService securedService,
			ServiceID serviceID) {
		String userDetailsProviderClass = MainUI.getUserDetailsProviderClass();
		if (securedService == null && userDetailsProviderClass != null && userDetailsProviderClass.trim().length() > 0) {
			// a configured user details provider makes the user from the login properties of its dialog
			new CustomLoginDialog((JFrame) parent).setVisible(true);
			return null;
		}
		JTextField userField = new JTextField(15);
		JPasswordField passwordField = new JPasswordField(15);
		JPanel panel = new JPanel(new GridLayout(2, 2, 4, 4));
		panel.add(new JLabel("User name:"));
		panel.add(userField);
		panel.add(new JLabel("Password:"));
		panel.add(passwordField);
		int option = JOptionPane.showConfirmDialog(parent, panel, "Login - " + title,
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		if (option != JOptionPane.OK_OPTION) {
			return null;
		}
		String user = userField.getText();
		String password = new String(passwordField.getPassword());
		if (securedService == null) {
			SecurityServicesRepository repository = SecurityServicesRepository.getInstance();
			repository.tryToAuthenticate(user, password);
			// the services of the new security (com.gs.security.enabled): this user replaces the last
			repository.logout();
			try {
				repository.login(loginProperties -> new User(user, password), new Properties());
			} catch (Exception e) {
				JOptionPane.showMessageDialog(parent, "Login failed: " + e.getMessage(), "Login - " + title,
						JOptionPane.WARNING_MESSAGE);
			}
			return null;
		}
		try {
			return SecurityServicesRepository.getInstance().authenticate(securedService, serviceID, user, password);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(parent, "Login failed: " + e.getMessage(), "Login - " + title,
					JOptionPane.WARNING_MESSAGE);
			return null;
		}
	}
}
