package com.mileren.grid.worker;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import net.jini.space.JavaSpace;

import org.mellenor.rio.core.Association;
import org.mellenor.rio.core.AssociationListener;
import org.mellenor.rio.core.jsb.ServiceBeanContext;
import org.mellenor.rio.jsb.ServiceBeanAdapter;

/**
 * Base SpaceStation service implementation that runs a SpaceWorker for each
 * associated JavaSpace
 * 
 */
public abstract class SpaceSubstrate extends ServiceBeanAdapter implements SpaceStation {

    /** The SpaceWorkers */
    protected Hashtable workers = new Hashtable();

    /**
     * Create a new SpaceSubstrate
     * 
     * @throws Exception
     *             if creation fails
     */
    public SpaceSubstrate() throws Exception {
    }

    /**
     * Initializes the service and registers a listener for space associations.
     * 
     */
    public void initialize(ServiceBeanContext context) throws Exception {
	super.initialize(context);
	// The listener reads the inherited context field, so it is registered only after the base
	// initialization.
	context.getAssociationManagement().register(new Listener());
    }

    /**
     * Returns the names of all associated spaces.
     * 
     * @return String[]
     * @throws RemoteException
     *             on remote method error
     */
    public String[] getSpaceNames() throws RemoteException {
	ArrayList list = new ArrayList();
	Association[] associations = context.getAssociationManagement().getAssociations();
	// Only associations whose service is a JavaSpace are named. With none, the result is an empty
	// array.
	for (int i = 0; i < associations.length; i++) {
	    if (associations[i].getService() instanceof JavaSpace) {
		list.add(associations[i].getName());
	    }
	}
	return ((String[]) list.toArray(new String[list.size()]));
    }

    /**
     * Halt all processing by shutting down all SpaceWorkers.
     * 
     * @return always true; shutdown failures are only printed
     * @throws RemoteException
     *             on remote method error
     */
    protected boolean haltProcessing() throws RemoteException {
	// Once one halt has cleared the map, a concurrent second halt finds no workers to shut down
	// again.
	synchronized (this) {
	    Enumeration e = workers.elements();
	    while (e.hasMoreElements()) {
		GigaSpaceWorker worker = (GigaSpaceWorker) e.nextElement();
		// A failing worker is printed and skipped, so the remaining workers still get shut down.
		try {
		    worker.shutdown();
		} catch (Exception ex) {
		    ex.printStackTrace();
		}
	    }
	    // The map is cleared even when some shutdowns failed, so those workers are no longer
	    // tracked.
	    workers.clear();
	}
	return (true);
    }

    /**
     * Destroy workers. Called by the container
     * 
     */
    public void destroy() {
	// Halt failures are printed so the base destroy always runs.
	try {
	    haltProcessing();
	} catch (Exception e) {
	    e.printStackTrace();
	}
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

	// The ID is the count of workers already held, e.g. 0 for the first and 2 for the third.
	worker.setID(workers.size());
	Thread t = new Thread(worker);
	t.setDaemon(true);
	t.start();

	// Keyed by the service object, the same key that changed() removes by.
	workers.put(space, worker);
    }

    /**
     * This abstract method is responsible for creating a new SpaceWorker for
     * the specified JavaSpace.
     * 
     * @param space
     *            the JavaSpace to associate the SpaceWorker with
     * @return SpaceWorker for the specified JavaSpace
     */
    public abstract GigaSpaceWorker createWorker(JavaSpace space) throws Exception;

    /**
     * Listener implementation
     */
    class Listener implements AssociationListener {
	public void discovered(Association association, Object service) {
	    // Everything thrown, including errors, is printed and never propagates out of the
	    // callback. Services that are not a JavaSpace are ignored.
	    try {
		if (service instanceof JavaSpace) {
		    System.out
			    .println("+++ [" + context.getServiceElement().getName() + "] discovered : "
				    + service.getClass().getName());
		    System.out.println("\t" + service.getClass().getClassLoader().toString());
		    addWorker((JavaSpace) service);
		}
	    } catch (Throwable t) {
		t.printStackTrace();
	    }
	}

	public void changed(Association association, Object service) {
	    try {
		if (service instanceof JavaSpace) {
		    // The worker is removed before shutdown, so a second change for the same space finds
		    // nothing and shuts down nothing.
		    GigaSpaceWorker worker = (GigaSpaceWorker) workers.remove(service);
		    if (worker != null) {
			worker.shutdown();
		    }
		}
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	}

	public void broken(Association association, Object service) {
	    // A broken association is handled like a change: its worker is removed and shut down.
	    changed(association, service);
	}
    }
}
