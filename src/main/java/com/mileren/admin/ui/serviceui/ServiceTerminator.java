/*
 * Destroys a service when its action fires. It asks the user to confirm, gets the service's admin
 * object and calls destroy on it, and reports any failure in an error dialog instead of throwing.
 */
package com.mileren.admin.ui.serviceui;

import com.mileren.admin.ui.util.UIHelper;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import net.jini.admin.Administrable;
import net.jini.core.lookup.ServiceItem;

import com.sun.jini.admin.DestroyAdmin;

/**
 * Terminate: after a confirmation, destroys the service through its admin object.
 */
public class ServiceTerminator implements ActionListener {

	private final ServiceItem item;

	private final Component parent;

	public ServiceTerminator(ServiceItem item, Component parent) {
		this.item = item;
		this.parent = parent;
	}

	public void actionPerformed(ActionEvent event) {
		// Any answer but Yes, including closing the dialog, leaves the service running.
		if (JOptionPane.showConfirmDialog(parent, "Terminate " + item.service + "?", "Terminate",
				JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return;
		}
		try {
			// A service that is not Administrable, or whose admin is not a DestroyAdmin, fails
			// with a ClassCastException that the catch below reports.
			Object admin = ((Administrable) item.service).getAdmin();
			((DestroyAdmin) admin).destroy();
		} catch (Exception e) {
			UIHelper.showError(e, "Terminating " + item.service);
		}
	}
}
