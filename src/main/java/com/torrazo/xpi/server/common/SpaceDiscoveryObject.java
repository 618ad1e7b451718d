package com.torrazo.xpi.server.common;

import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;

import org.openspaces.admin.AdminFactory;
import org.openspaces.core.space.UrlSpaceConfigurer;

/**
 * <pre>
 * This class resolves discovery mode validity and priority of discovery methods.<br>
 * 
 * Discovery modes:
 * <ul>
 *   <li>Locators - usually for non multicast networks.
 *   <li>Groups - Supports multicast networks.
 * </ul>
 * The priority of discovery mode is Locators and then Groups.</br>
 * 
 * * If Locators are used Groups are obtional </br>
 * * If Locators are not used Groups must be used, otherwise discovery mode is invalid
 * </pre></br>
 * @class: SpaceDiscoveryObject
 *
 */
public class SpaceDiscoveryObject {
	public enum DiscoveryMode{
		Group(0),
		Locators(1),
		Ilegal(-1),
		LocatorsIllegal(-2);

		public int value;
		private DiscoveryMode (int value){
			this.value = value;
		}
	}
	private static final String TO_STING = "Discovery {Mode:[%s],Group:[%s],Locators:[%s]}";
	private static final String DEFAULT_GROUP = "MAGIC_XPI_DEFAULT_GROUP";
	
	private String group;
	private String locators;
	private DiscoveryMode mode;
	private Boolean groupValid;
	public final static int GENERAL_ERROR = -10;
	
	private Boolean locatorsValid;
	
	/**
	 * @Description:Construct with Locators(usually for non multicast network) and Group(part of the accepted groups) <br>
	 *                   * Groups mode used if no locators <br>
	 *                      * Locators mode prioritized then groups.if Locators not defined use groups <br>
	 * @param group
	 * @param locators
	 */
	public SpaceDiscoveryObject(String group,String locators){
		this.group = group;
		this.locators = locators; 
		this.mode = setMode();
	}
	
	/**
	 * The flags must be computed first, because the checks below read them. Valid locators give
	 * Locators whatever the group is. No locators plus a group gives Group. Neither gives Ilegal.
	 * A malformed locator list gives LocatorsIllegal.
	 */
	private DiscoveryMode setMode(){
		setLocatorsValid();
		setGroupValid();
		if(isLocatorsValid()){
			if(isLocatorsMode()){
				return DiscoveryMode.Locators;
			}
			if(isGroupValid()){
				return DiscoveryMode.Group;
			}
			return DiscoveryMode.Ilegal;
		}
		return DiscoveryMode.LocatorsIllegal;
	}
	
	/**
	 * locatorsValid is only ever true or null, where null means invalid. Absent locators count as
	 * valid because they mean "not used". split drops trailing empties, so "h1," is valid, ","
	 * yields no entries (null), and "h1,,h2" has a blank entry (null).
	 */
	private void setLocatorsValid(){
		if(locators == null || locators.isEmpty()){
			locatorsValid = true;
			return;
		}
		String locatorList[] = locators.split(",");
		if(locatorList.length == 0) {
			locatorsValid = null;
			return;
		}
		for (String locator : locatorList) {
			if(locator == null || locator.trim().isEmpty()){
				locatorsValid = null;
				return;
			}
		}
		locatorsValid = true;
	}
	private void setGroupValid(){
		//No validation in groups mode
		 groupValid = group != null && !group.isEmpty();
	}
	private Boolean isLocatorsValid(){
		return !(locatorsValid==null);
	}
	private boolean isLocatorsMode(){
		return isLocatorsValid() && this.locators != null && !this.locators.isEmpty();
	}
	
	private boolean isGroupsMode(){
		return isGroupValid() && this.group != null && !this.group.isEmpty();
	}
	
	private boolean isGroupValid(){
		return groupValid;
	}

	public DiscoveryMode getMode() {
		return mode;
	}
	
	public boolean isValid(){
		// True only for well-formed locators, or for absent locators with a group. For example, null
		// locators and null group give false, matching the Ilegal mode.
		return isLocatorsValid() && (isLocatorsMode() || isGroupValid());
	}
	@Override
	public String toString() {
		return String.format(TO_STING, this.mode, this.group, this.locators);
	}
	/**
	 * @Description:Build Url such it will access any server<br>
	 *                   * manipulate reseiver to to use thoose instead <br>
	 *                   * doing that as a convention <br>
	 *                    jini://X/Y/Z<br>
	 *                   * X->* (any ip)<br>
	 *                   * Y->* (any USer)<br>
	 *                   * Z->spaceName<br>
	 * @param xpiSpaceName
	 * @return
	 */
	public UrlSpaceConfigurer getConfigurer(String xpiSpaceName){
		if(xpiSpaceName == null || xpiSpaceName.isEmpty()){
			return null;
		}
		// The wildcards in host and container match any; only the space name is fixed.
		UrlSpaceConfigurer urlSpaceConfigurer = new UrlSpaceConfigurer("jini://*/*/"+xpiSpaceName);
		if(isLocatorsValid() && isLocatorsMode()){
			urlSpaceConfigurer.lookupLocators(locators);
		}
		// A group is added whenever one is given, including in locators mode.
		if(isGroupValid()){
			urlSpaceConfigurer.lookupGroups(group);
		}
		// Locators without a group fall back to DEFAULT_GROUP, with a warning.
		if(isLocatorsMode() && !isGroupValid()){
			Logger.logMessage(LogLevel.LEVEL_WARN, LogModules.SPACESERVICES_SPACE, "getConfigurer - In locators mode no group provided.Added default group:"+DEFAULT_GROUP);
			urlSpaceConfigurer.lookupGroups(DEFAULT_GROUP);
		}
		return urlSpaceConfigurer;
	}
	
	/**
	 * @Description:think twice before using it<br>
	 *                   * allows to loock up thru locator if groups not used <br>
	 * @return
	 */
	public AdminFactory getAdminFactory(){
		AdminFactory adminFactory = new AdminFactory();
		if(isLocatorsValid() && isLocatorsMode()){
			adminFactory.addLocators(locators);
		}
		// isGroupsMode repeats the isGroupValid check, so this matches getConfigurer's group
		// handling.
		if(isGroupValid() && isGroupsMode()){
			adminFactory.addGroups(group);
		}
		if(isLocatorsMode() && !isGroupValid()){
			Logger.logMessage(LogLevel.LEVEL_WARN, LogModules.SPACESERVICES_SPACE, "getAdminFactory - In locators mode no group provided.Added default group:"+DEFAULT_GROUP);
			adminFactory.addGroups(DEFAULT_GROUP);
		}
		return adminFactory;
	}
}
