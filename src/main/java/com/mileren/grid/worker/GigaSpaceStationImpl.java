package com.mileren.grid.worker;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import net.jini.space.JavaSpace;

import org.mellenor.rio.core.jsb.ServiceBeanContext;
import org.mellenor.rio.entry.UIDescriptorFactory;
import org.mellenor.rio.resources.serviceui.UIComponentFactory;
import org.mellenor.rio.watch.GaugeWatch;
import org.mellenor.rio.watch.StopWatch;

/**
 * Station that times work and gauges backlog through two registered watches. It hands each worker
 * the shared registry.
 */
public class GigaSpaceStationImpl extends SpaceSubstrate {
    StopWatch workWatcher = null;
    GaugeWatch backlogWatcher = null;
    static final String COMPONENT = "com.mileren.grid.worker";
    static final Logger logger = Logger.getLogger(COMPONENT);

    public GigaSpaceStationImpl() throws Exception {
    }

    /**
     * Creates and registers the work and backlog watches, then initializes the base service
     */    
    public void initialize(ServiceBeanContext context) throws Exception {
        // The watches are registered before the base initialization adds the association listener.
        // A worker created on discovery can then already find "work" and "backlog".
        workWatcher = new StopWatch("work", context.getConfiguration());
        backlogWatcher = new GaugeWatch("backlog", context.getConfiguration());

        watchRegistry.register(workWatcher);
        watchRegistry.register(backlogWatcher);
        
        super.initialize(context);
    }

    /**
     * Destroy worker. Called by the container
     *
     */
    public void destroy() {
	// The watches are deregistered before the base destroy halts the workers.
	watchRegistry.deregister(workWatcher);
	watchRegistry.deregister(backlogWatcher);
	super.destroy();
    }
    
    /**
     * Called when a Space is discovered, after being discovered. It is
     * responsible for adding a new SpaceWorker.
     * 
     * @param space
     *            JavaSpace to work with
     * @throws Exception
     *             on createSpaceWorker exception
     */
    protected void addWorker(JavaSpace space) throws Exception {
	GigaSpaceWorker worker = createWorker(space);
	if (worker == null) {
	    throw new NullPointerException("SpaceWorker is null");
	}

	// The cast keeps only the low 32 bits of the clock, so the ID can be negative.
	worker.setID((int) System.currentTimeMillis());
	worker.setSpace(space);
	// Unlike the base addWorker, this sets the space and the shared registry before the thread
	// starts, so run() sees both.
	worker.setWatchRegistry(watchRegistry);
	Thread t = new Thread(worker);
	t.setDaemon(true);
	t.start();
	// Keyed by the space object, the same key that changed() and broken() remove by.
	workers.put(space, worker);
    }
   
    /**
     * Returns the admin UI descriptor for viewing the watches
     */
    protected net.jini.core.entry.Entry getWatchUI() throws MalformedURLException, IOException {        
        // The jar name is appended directly, so the export codebase must end with a slash.
        return(UIDescriptorFactory.getUIDescriptor("net.jini.lookup.ui.AdminUI",
                                                   new UIComponentFactory(new URL(context.getExportCodebase()+
                                                                                  "gs-service-ui.jar"),
                                                                          "org.mellenor.rio.watch.AccumulatorViewer")));
    }

    /**
     * Creates the configured space worker, defaulting to a TaskWorker
     */
    public GigaSpaceWorker createWorker(JavaSpace space) throws Exception {
	// The TaskWorker default is built on every call, even when the configuration supplies
	// spaceWorker.
	GigaSpaceWorker worker = (GigaSpaceWorker) context.getConfiguration().getEntry(COMPONENT,
		"spaceWorker", GigaSpaceWorker.class, new TaskWorker(context), context);
	return (worker);
    }
}
