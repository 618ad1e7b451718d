/*
 * Assembles the command line that starts a SystemBoot process. Each part (JVM path, boot class
 * path, class path, memory options, system properties) is drawn from a settings Properties object,
 * with a computed default for any key that is missing. Each part has a string form, used to fill
 * editable fields, and a list form, which the static transform methods produce by splitting the
 * string into separate arguments. The instance getCommandLine joins the list forms in a fixed
 * order and adds the services argument. The class path and memory defaults come from the
 * service-grid command line built by GsCommandFactory.
 */
package com.mileren.admin.ui.launch;

import com.mileren.cli.GsPremiumCommandFactory;
import com.mileren.start.GsCommandFactory;
import com.mileren.start.SystemConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

public class LaunchParametersConstructor {
    	/**
    	 * Held by reference, not copied, so a caller that later changes or clears this object
    	 * changes what the getters return; a key that is present, even with an empty value, is
    	 * returned in place of the computed default.
    	 */
    	private Properties _initialSettings;
    	
    	/**
    	 * Keys looked up in the settings; LaunchPropertyPanel.getSettings writes the edited values
    	 * back under the same keys.
    	 */
    	public static final String JVM = "launcher.jvm";
        public static final String BOOTCLASSPATH = "launcher.bootclasspath";
        public static final String CLASSPATH = "launcher.classpath";
        public static final String SYSTEMPROPS = "launcher.systemprops";
        public static final String MEMORYOPTS = "launcher.memoryopts";
    		
		public LaunchParametersConstructor(Properties initialSettings)
		{
			_initialSettings = initialSettings;
		}
		
	    public String getDefaultJVM() {
	    	String jvm = _initialSettings.getProperty(JVM);
	        if (jvm == null) {
	            StringBuilder buff = new StringBuilder();
	            // Example: with java.home set to /opt/jdk on Linux this yields /opt/jdk/bin/java,
	            // and on Windows the .exe suffix is added below.
	            String javaCmd = System.getProperty("java.home")
	                    + File.separator + "bin" + File.separator + "java";
	            buff.append(javaCmd);
	            // check for windows os and append .exe if we are running on windows
	            boolean isWindows = System.getProperty("os.name").startsWith("Win");
	            if (isWindows) {
	                buff.append(".exe");
	            }
	            jvm = buff.toString();
	        }
	        return jvm;
	    }
	    
	    public String getDefaulBootClasspath(Properties props) {
	        String bootclasspath = _initialSettings.getProperty(BOOTCLASSPATH);
	        if (bootclasspath == null) {
	            // Java 9 and later have no boot class path to prepend to, so by default there is none.
	            bootclasspath = "";
	        }
	        return bootclasspath;
	    }

	    public String getDefaultClasspathStringVal(Properties props) {
	    	String classpath = _initialSettings.getProperty(CLASSPATH);
	        if (classpath == null) {
	            // Starts with "-cp " so transformClasspathToList can split it: the class path of
	            // the launcher's service-grid command.
	            List<String> command = serviceGridCommand();
	            // Relies on the command holding -cp immediately followed by its value; for
	            // example, [java, -Xms1g, -cp, a.jar:b.jar, Main] yields "-cp a.jar:b.jar".
	            classpath = "-cp " + command.get(command.indexOf("-cp") + 1);
	        }
	        return classpath;
	    }

	    public List<String> getDefaultClasspath(Properties props) {
	        String classpath = getDefaultClasspathStringVal(props);
	        return transformClasspathToList(classpath);
	    }
	    
	    public static List<String> transformClasspathToList(String classpath) {
	        // Returns the flag and its value as two separate arguments: "-cp a:b" gives [-cp, a:b]
	        // and "-classpath x" gives [-classpath, x]. A string starting with neither flag,
	        // including an empty string, gives an empty list, so no class path argument is
	        // emitted.
	        List<String> args = new ArrayList<String>(2);
	        if (classpath.startsWith("-cp")) {
	            args.add("-cp");
	            args.add(classpath.substring("-cp".length()).trim());
	        } else if (classpath.startsWith("-classpath")) {
	            args.add("-classpath");
	            args.add(classpath.substring("-classpath".length()).trim());
	        }
	        return args;
	    }

	    public static List<String> transformMemoryOptionsToList(String memoryOptions) {
	        List<String> args = new ArrayList<String>();
	        // Splits on spaces only and drops empty tokens, so "-server  -Xmx256m" gives [-server,
	        // -Xmx256m] and an empty string gives an empty list.
	        StringTokenizer strTokenizer = new StringTokenizer(memoryOptions, " ");
	        while (strTokenizer.hasMoreTokens())
	            args.add(strTokenizer.nextToken());
	        return args;
	    }

	    public static List<String> transformSystemPropertiesToList(String sysProps) {
	        // Splitting on -D leaves an empty leading token, which is skipped below, and pieces
	        // with trailing spaces, which trim removes before -D is put back; for example, "-Da=1
	        // -Db=2" gives [-Da=1, -Db=2].
	        String[] tokens = sysProps.split("-D");
	        List<String> paramsList = new ArrayList<String>(tokens.length);
	        for (String token : tokens)
	            if (token.length() > 0) {
	                paramsList.add("-D" + token.trim());
	            }
	        return paramsList;
	    }

	    public String getDefaultMemoryOptStringVal() {
	    	String memOpts = _initialSettings.getProperty(MEMORYOPTS);
	        if(memOpts == null) {
	            // The default adds the JVM options of the launcher's service-grid command.
	            List<String> command = serviceGridCommand();
	            // The elements between the executable at index 0 and -cp are the JVM options, so
	            // the command must contain -cp or subList(1, -1) throws; [java, -Xms1g, -Dx=y,
	            // -cp, ...] gives "-server -showversion -Xmx256m -Xms1g -Dx=y".
	            memOpts="-server -showversion -Xmx256m " + String.join(" ", command.subList(1, command.indexOf("-cp")));
	        }
	        return memOpts;
	    }
	    
	    public List<String> getDefaultMemoryOptList() {
	        String memoryParams = getDefaultMemoryOptStringVal();
	        return transformMemoryOptionsToList(memoryParams);
	    }

	    public List<String> getDefaultSystemPropertiesList(Properties props) {
	        String sysProps = getDefaultSystemPropertiesStringVal(props);
	        return transformSystemPropertiesToList(sysProps);
	    }
	    
	    public String getDefaultSystemPropertiesStringVal(Properties props) {
	    	// An unset property is concatenated as the text null, and the replaceAll below strips
	    	// each such -Dname=null entry together with its following space, with trim removing
	    	// any trailing space left over. If only java.rmi.server.hostname=h is set, the result
	    	// is "-Djava.rmi.server.hostname=h"; if none is set, it is empty.
	    	String uiProperties =  _initialSettings.getProperty(SYSTEMPROPS);
	        // The default forwards the running JVM's values of the properties below that are set.
	        if(uiProperties == null)uiProperties = ("-Dsun.rmi.dgc.client.gcInterval="
	                + System.getProperty("sun.rmi.dgc.client.gcInterval") +
	                " -D" + "sun.rmi.dgc.server.gcInterval" +
	                "=" + System.getProperty("sun.rmi.dgc.server.gcInterval") +
	                " -D" + "java.rmi.server.hostname" +
	                "=" + System.getProperty("java.rmi.server.hostname") +
	                " -D" + "java.rmi.server.RMIClassLoaderSpi" +
	                "=" + System.getProperty("java.rmi.server.RMIClassLoaderSpi") +
	                " -D" + "java.rmi.server.logCalls" +
	                "=" + System.getProperty("java.rmi.server.logCalls") +
	                " -D" + "com.gs.jini_lus.locators" +
	                "=" + System.getProperty("com.gs.jini_lus.locators") +
	                " -D" + "com.gs.jini_lus.groups" +
	                "=" + System.getProperty("com.gs.jini_lus.groups") +
	                " -D" + "com.gs.logging.debug" +
	                "=" + System.getProperty("com.gs.logging.debug") +
	                " -D" + "java.util.logging.config.file" +
	                "=" + System.getProperty("java.util.logging.config.file")).replaceAll("-D[^ =]+=null( |$)", "").trim();
	        return uiProperties;
	    }
	    
	    
	    
	    public String[] getCommandLine(boolean isGSC) {
	        // Each part comes from its stored setting or its computed default, so no prior
	        // configuration is needed; isGSC only selects the services argument.
	        Properties props = SystemConfig.getInstance().getSystemDirectories();
	        return getCommandLine(
	        		getDefaultJVM(), 
	        		getDefaulBootClasspath(props), 
	        		getDefaultClasspath(props), 
	        		getDefaultMemoryOptList(),
	                getDefaultSystemPropertiesList(props), 
	                isGSC
	        );
	    }
	    
	    /**
	     * @param classpath  e.g. -cp pathl1;path2 or -classpath path1;path2
	     */
	    public static String[] getCommandLine(String jvmOptions, 
	    								   String bootClassPath,
	                                       List<String> classpath, 
	                                       List<String> memoryOpt,
	                                       List<String> sysProperties, 
	                                       boolean isGSC) {
	        // Arguments go in the order the java launcher expects: the executable, then JVM
	        // options (boot class path, class path, memory, system properties), then the main
	        // class, then the services argument, which SystemBoot receives as a program argument.
	        List<String> argsList = new ArrayList<String>();
	        String launchTarget = "com.mileren.start.SystemBoot";
	        boolean isWindowsOS = System.getProperty("os.name").startsWith("Win");
	        argsList.add(jvmOptions);
	        // An empty boot class path adds no argument, which is the case with the default.
	        if (bootClassPath.length() > 0)
	            argsList.add(bootClassPath);
	        argsList.addAll(classpath);
	        argsList.addAll(memoryOpt);
	        argsList.addAll(sysProperties);
	        argsList.add(launchTarget);
	        String servicesPrefix = "com.mileren.start.services=";
	        if (isGSC) {
	            // On Windows the quotes are sent backslash-escaped, e.g.
	            // com.mileren.start.services=\"GSC\"; elsewhere as plain quotes. Any launch
	            // that is not a GSC asks for "GSM,LH".
	            if (isWindowsOS) {
	                argsList.add(servicesPrefix + "\\\"GSC\\\"");
	            } else {
	                argsList.add(servicesPrefix + "\"GSC\"");
	            }
	        } else {
	            if (isWindowsOS) {
	                argsList.add(servicesPrefix + "\\\"GSM,LH\\\"");
	            } else {
	                argsList.add(servicesPrefix + "\"GSM,LH\"");
	            }
	        }
	        return argsList.toArray(new String[argsList.size()]);
	    }

	    /** The launcher's command line that starts the service grid. */
	    private static List<String> serviceGridCommand() {
	        // Builds the service-grid command anew on every call; both the class path default and
	        // the memory default read from its result.
	        return GsCommandFactory.commandLine(new GsPremiumCommandFactory(), "service-grid");
	    }
}
