/*
 * The grid service container's initialize starts the processing unit's Spring context before the
 * adapter's own initialize runs, and destroy closes the context after the adapter's destroy. The
 * list methods read the context's beans at the time of each call, so they need a refreshed
 * context: IJSpace and ServiceDetailsProvider beans give the details, ServiceMonitorsProvider
 * beans give the monitors, and listSpacesURLs is derived from listServiceDetails.
 */
package org.openspaces.pu.container.servicegrid;

import com.mileren.internal.os.OSHelper;
import com.torvelio.core.IJSpace;
import com.torvelio.core.client.SpaceURL;

import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.mellenor.rio.core.jsb.ServiceBeanContext;
import org.mellenor.rio.jsb.ServiceBeanAdapter;
import org.openspaces.pu.container.standalone.StandaloneProcessingUnitContainer;
import org.openspaces.pu.service.ServiceDetails;
import org.openspaces.pu.service.ServiceDetailsProvider;
import org.openspaces.pu.service.ServiceMonitorsProvider;
import org.openspaces.pu.service.SpaceServiceDetails;

/**
 * Runs a processing unit in a grid service container as a service bean: the processing unit
 * starts with the bean and closes with it, and the bean tells the services of the processing unit.
 */
public class PUServiceBeanImpl extends ServiceBeanAdapter implements PUServiceBean {

    private final StandaloneProcessingUnitContainer container;

    public PUServiceBeanImpl(StandaloneProcessingUnitContainer container) {
        this.container = container;
    }

    @Override
    public void initialize(ServiceBeanContext context) throws Exception {
        // Started first, so the beans exist before the adapter's initialize runs; if start throws,
        // that initialize is never reached.
        container.start();
        super.initialize(context);
    }

    @Override
    public void destroy(boolean force) {
        super.destroy(force);
        // Closed after the adapter's destroy, so the services go down while the bean is already
        // being withdrawn.
        container.close();
    }

    public Object[] listServiceDetails() throws RemoteException {
        List<ServiceDetails> details = new ArrayList<ServiceDetails>();
        // Each IJSpace bean yields one SpaceServiceDetails, keyed by its bean name.
        for (Map.Entry<String, IJSpace> space : container.getApplicationContext().getBeansOfType(IJSpace.class).entrySet()) {
            details.add(new SpaceServiceDetails(space.getKey(), space.getValue()));
        }
        for (ServiceDetailsProvider provider : container.getApplicationContext().getBeansOfType(ServiceDetailsProvider.class).values()) {
            details.addAll(Arrays.asList(provider.getServicesDetails()));
        }
        // The spaces come first, then each provider's details in the order the context returns the
        // providers.
        return details.toArray();
    }

    public PUMonitors getPUMonitors() throws RemoteException {
        List<Object> monitors = new ArrayList<Object>();
        for (ServiceMonitorsProvider provider : container.getApplicationContext().getBeansOfType(ServiceMonitorsProvider.class).values()) {
            monitors.addAll(Arrays.asList(provider.getServicesMonitors()));
        }
        return new PUMonitors(monitors.toArray());
    }

    public SpaceURL[] listSpacesURLs() throws RemoteException {
        List<SpaceURL> urls = new ArrayList<SpaceURL>();
        // Rebuilds all the details and keeps only the space entries.
        for (Object details : listServiceDetails()) {
            if (details instanceof SpaceServiceDetails) {
                try {
                    SpaceURL url = new SpaceURL(((SpaceServiceDetails) details).getUrl());
                    // Adds the host name of this machine to each URL.
                    url.setProperty("machineHostname", OSHelper.getDetails().getHostName());
                    urls.add(url);
                } catch (MalformedURLException e) {
                    // One malformed URL fails the whole call as a RemoteException.
                    throw new RemoteException(e.toString(), e);
                }
            }
        }
        return urls.toArray(new SpaceURL[urls.size()]);
    }
}
