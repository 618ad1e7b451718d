package com.torvelio.tools.spacebrowser.utils;

import com.mileren.admin.ui.util.UIHelper;

import javax.swing.ImageIcon;

/**
 * The numbered icons of the service views, loaded once each from
 * {@code com/mileren/admin/ui/images/icon_<n>.gif}.
 */
public class IconsRepository {

	private static final IconsRepository instance = new IconsRepository();

	private final ImageIcon[] icons = new ImageIcon[16];

	public static IconsRepository getInstance() {
		return instance;
	}

	public synchronized ImageIcon getIcon(int index) {
		if (icons[index] == null) {
			icons[index] = UIHelper.getImageIcon("com/mileren/admin/ui/images/icon_" + index + ".gif");
		}
		return icons[index];
	}
}
