package org.openspaces.pu.container.servicegrid.deploy;

import com.mileren.start.Locator;
import com.mileren.start.SystemConfig;

import java.io.File;
import java.util.Properties;

import org.mellenor.rio.core.ClassBundle;
import org.mellenor.rio.core.OperationalString;
import org.mellenor.rio.core.ServiceBeanConfig;
import org.mellenor.rio.core.ServiceElement;
import org.mellenor.rio.monitor.DeployAdmin;
import org.mellenor.rio.monitor.ProvisionMonitor;
import org.openspaces.pu.container.standalone.StandaloneProcessingUnitContainer;

/**
 * Builds the deployment of a processing unit for the manager: a folder holding
 * META-INF/spring/pu.xml, given by its path or by its name under the home's deploy folder (e.g.
 * templates/datagrid). The command line is
 * {@code [-cluster schema=<name> total_members=<instances>[,<backups>]] [-override-name <name>]
 * [-properties [<bean>] <location>]... <processing unit>}; the instances are started by the
 * containers as standalone processing unit containers, whose pu.xml placeholders read the
 * properties given as {@code embed://<name>=<value>;...} for the whole processing unit. With more
 * than one instance, or backups, the embedded spaces of the instances form a cluster of that many
 * partitions (of the schema given), each of one primary and its backups.
 */
public class Deploy {

    private String[] groups = new String[0];

    private ProvisionMonitor monitor;

    private DeployAdmin deployAdmin;

    public void setGroups(String[] groups) {
        this.groups = groups;
    }

    /** The manager to deploy through. */
    public void initializeDiscovery(ProvisionMonitor monitor, DeployAdmin deployAdmin) {
        this.monitor = monitor;
        this.deployAdmin = deployAdmin;
    }

    public OperationalString buildOperationalString(String[] args) {
        int instances = 1;
        int backups = 0;
        String schema = null;
        String name = null;
        Properties properties = new Properties();
        for (int i = 0; i < args.length - 1; i++) {
            if (args[i].equals("-cluster")) {
                while (i + 1 < args.length - 1 && !args[i + 1].startsWith("-")) {
                    String setting = args[++i];
                    if (setting.startsWith("schema=")) {
                        schema = setting.substring("schema=".length());
                    } else if (setting.startsWith("total_members=")) {
                        String[] counts = setting.substring("total_members=".length()).split(",");
                        instances = Integer.parseInt(counts[0].trim());
                        backups = counts.length > 1 ? Integer.parseInt(counts[1].trim()) : 0;
                    }
                }
            } else if (args[i].equals("-override-name")) {
                name = args[++i];
            } else if (args[i].equals("-properties")) {
                // the bean name, when given, and the location of the properties; the embedded
                // properties of the whole processing unit go to its instances
                boolean ofBean = !(args[i + 2].startsWith("-") || i + 2 == args.length - 1);
                i += ofBean ? 2 : 1;
                if (!ofBean && args[i].startsWith("embed://")) {
                    for (String pair : args[i].substring("embed://".length()).split(";")) {
                        if (pair.indexOf('=') > 0) {
                            properties.setProperty(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                        }
                    }
                }
            } else {
                throw new IllegalArgumentException("Unknown option [" + args[i] + "]");
            }
        }
        String path = args[args.length - 1];
        File location = new File(path);
        if (!location.exists()) {
            String home = SystemConfig.getInstance().getSystemDirectories().getProperty("com.gs.home");
            location = new File(Locator.derivePath(home, "deploy"), path);
        }
        if (!new File(location, StandaloneProcessingUnitContainer.PU_XML).isFile()) {
            throw new IllegalArgumentException("No processing unit at [" + path + "]: it has no " + StandaloneProcessingUnitContainer.PU_XML);
        }
        if (name == null) {
            name = location.getAbsoluteFile().getName();
        }
        ServiceBeanConfig config = new ServiceBeanConfig(name, groups, null, new String[]{"-"});
        config.addInitParameter("numberOfInstances", instances);
        config.addInitParameter("numberOfBackups", backups);
        if (schema != null) {
            config.addInitParameter("clusterSchema", schema);
        }
        config.addInitParameter("location", location.getAbsolutePath());
        config.addInitParameter("properties", properties);
        OperationalString operationalString = new OperationalString(name);
        operationalString.addService(new ServiceElement(config,
                new ClassBundle(StandaloneProcessingUnitContainer.class.getName(), null, null, null), instances * (backups + 1)));
        return operationalString;
    }
}
