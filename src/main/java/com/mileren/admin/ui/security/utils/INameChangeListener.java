package com.mileren.admin.ui.security.utils;

/**
 * Hears, as a name is typed, whether it is a valid name.
 */
public interface INameChangeListener {

	void nameChanged(boolean isValidName);
}
