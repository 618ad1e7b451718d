package org.mellenor.rio.jsb;

import com.mileren.start.GSJiniSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.jini.config.Configuration;
import net.jini.config.ConfigurationProvider;
import net.jini.core.discovery.LookupLocator;

import org.mellenor.rio.core.ClassBundle;
import org.mellenor.rio.core.ServiceBeanConfig;
import org.mellenor.rio.core.ServiceElement;
import org.mellenor.rio.core.jsb.AssociationManagement;
import org.mellenor.rio.core.jsb.DiscardManager;
import org.mellenor.rio.core.jsb.ServiceBeanContext;

/**
 * Builds the context of a service bean that is started on its own, outside a container, from
 * its configuration arguments.
 */
public class ServiceBeanActivation {

    static final Logger logger = Logger.getLogger("org.mellenor.rio.jsb");

    /**
     * @param configComponent the component whose initialLookupGroups and initialLookupLocators
     *                        entries name the lookup services to join (the settings otherwise)
     * @param configArgs      a configuration file (or "-") followed by overrides; arguments that
     *                        are no override (no '=') are left to the service
     */
    public static ServiceBeanContext getServiceBeanContext(String configComponent, String name, String opStringName, String jmxName,
                                                           ClassBundle faultDetectionHandler, String[] configArgs, ClassLoader loader) throws Exception {
        List<String> options = new ArrayList<String>();
        options.add(configArgs.length > 0 && configArgs[0].endsWith(".config") ? configArgs[0] : "-");
        for (String arg : configArgs) {
            if (arg.contains("=")) {
                options.add(arg);
            }
        }
        Configuration config = ConfigurationProvider.getInstance(options.toArray(new String[options.size()]), loader);
        String[] groups = (String[]) config.getEntry(configComponent, "initialLookupGroups", String[].class, GSJiniSettings.getGroups());
        LookupLocator[] locators = (LookupLocator[]) config.getEntry(configComponent, "initialLookupLocators", LookupLocator[].class, GSJiniSettings.getLocators());
        ServiceBeanConfig beanConfig = new ServiceBeanConfig(name, groups, locators, configArgs);
        beanConfig.addInitParameter("jmxName", jmxName);
        ServiceElement element = new ServiceElement(beanConfig, null, 1);
        element.setFaultDetectionHandlerBundle(faultDetectionHandler);
        element.setOperationalStringName(opStringName);
        return new DefaultServiceBeanContext(config, element, new AssociationManagement(), new LifeCycleManager());
    }

    /**
     * Told when a service bean started on its own is discarded.
     */
    public static class LifeCycleManager implements DiscardManager {

        private Object proxy;

        private ServiceBeanContext context;

        public void register(Object proxy, ServiceBeanContext context) {
            this.proxy = proxy;
            this.context = context;
        }

        public void discard() {
            if (context != null && logger.isLoggable(Level.FINE)) {
                logger.fine("Discarded " + context.getServiceElement().getName() + " " + proxy);
            }
        }
    }
}
