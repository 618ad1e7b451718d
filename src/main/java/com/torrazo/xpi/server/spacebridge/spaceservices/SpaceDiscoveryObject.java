/*
 * Decides, from a group name and a comma-separated locator list, how a space is to be found, and
 * keeps the chosen mode with its matching value; locators win when both are given. Illegal input
 * is recorded as a mode rather than thrown, so callers check isValid.
 */
package com.torrazo.xpi.server.spacebridge.spaceservices;

import com.torrazo.xpi.server.common.Utils;

public class SpaceDiscoveryObject {

	private static final String TO_STING = "{SpaceDiscoveryObject Mode:[%s],Value:[%s]}";
	public static final int GENERAL_ERROR = -10;

	public enum DiscoveryMode{
		Group(0),
		Locators(1),
		Ilegal(-1),
		LocatorsIllegal(-2);

		public int value;

		DiscoveryMode(int value) {
			this.value = value;
		}
		
	}

	private String group;
	private String locators;
	private String value;
	private DiscoveryMode mode;


	public SpaceDiscoveryObject (String group, String locators) {
		this.group = group;
		this.locators = locators;
		if (Utils.isEmptyOrBlank(group) && Utils.isEmptyOrBlank(locators))
			mode = DiscoveryMode.Ilegal;
		else if (!Utils.isEmptyOrBlank(locators)){
			value = locators;
			// Java's split drops trailing empty parts, so "h1,h2," passes, while "h1,,h2" yields
			// an empty entry, stops the loop and sets LocatorsIllegal; value still holds the full
			// string.
			String [] l = locators.split(",");
			boolean valid = true;
			for (int i = 0; i < l.length && valid; i++) {
				valid = locatorValid(l[i]);
			}
			mode = valid ? DiscoveryMode.Locators : DiscoveryMode.LocatorsIllegal;
		}else{
			mode = DiscoveryMode.Group;
			value = group;
		}
	}

	private boolean locatorValid(String s) {
		return !Utils.isEmptyOrBlank(s);
	}

	public String getValue() {
		return value;
	}

	public DiscoveryMode getMode() {
		return mode;
	}
	
	public void setMode(DiscoveryMode mode) {
		this.mode=mode;
		// mode is assigned before the switch, so passing Ilegal or LocatorsIllegal leaves that
		// mode set when the exception is thrown.
		switch (this.mode) {
			case Group:
				value = group;	
				break;
			case Locators:
				value = locators;	
				break;
			default: 
				throw new IllegalArgumentException("Illegal argument.Must be DiscoveryMode.Group or DiscoveryMode.Locators");
		}
	}	

	public int getModeValue() {
		return mode.value;
	}

	public boolean isValid(){
		return mode == DiscoveryMode.Group || mode == DiscoveryMode.Locators;
	}
	
	@Override
	public String toString() {
		return String.format(TO_STING, mode,value);
	}
}
