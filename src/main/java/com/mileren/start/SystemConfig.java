package com.mileren.start;

import java.util.Properties;

import net.jini.config.Configuration;
import net.jini.config.ConfigurationException;
import net.jini.config.ConfigurationProvider;

/**
 * The configuration a program of the grid starts with: its configuration arguments (a
 * configuration file or "-", then overrides), the Jini configuration made of them, and the
 * installation's directories.
 */
public class SystemConfig {

    private static SystemConfig instance;

    private final String[] configurationParms;

    private Configuration configuration;

    private SystemConfig(String[] configurationParms) {
        this.configurationParms = configurationParms;
    }

    public static synchronized SystemConfig getInstance() {
        return getInstance(new String[0]);
    }

    /**
     * The first call sets the arguments; later calls return the same instance.
     */
    public static synchronized SystemConfig getInstance(String[] args) {
        if (instance == null) {
            instance = new SystemConfig(args == null ? new String[0] : args);
        }
        return instance;
    }

    public String[] getConfigurationParms() {
        return configurationParms;
    }

    public synchronized Configuration getConfiguration() throws ConfigurationException {
        if (configuration == null) {
            String[] options = configurationParms.length == 0 ? new String[]{"-"} : configurationParms;
            configuration = ConfigurationProvider.getInstance(options, SystemConfig.class.getClassLoader());
        }
        return configuration;
    }

    public Properties getSystemDirectories() {
        return Locator.deriveDirectories(SystemConfig.class);
    }

    public static String getVersionNumber() {
        String version = SystemConfig.class.getPackage().getImplementationVersion();
        return version == null ? "<?>" : version;
    }

    public static String getBuildNumber() {
        return "<?>";
    }
}
