package com.mileren.grid.worker;

import com.torvelio.core.IJSpace;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.rmi.RemoteException;

import net.jini.core.entry.Entry;
import net.jini.core.entry.UnusableEntryException;
import net.jini.core.transaction.TransactionException;
import net.jini.space.JavaSpace;

import org.mellenor.rio.core.jsb.ServiceBeanContext;
import org.mellenor.rio.watch.Watch;
import org.mellenor.rio.watch.WatchRegistry;

/**
 * Base for space workers. It holds the ID, space and watch registry that a station injects through
 * the setters; subclasses supply run() and shutdown().
 */
public abstract class AbstractSpaceWorker implements GigaSpaceWorker {
    /** ID for this space worker */
    private int id;
    /** Handle to the JavaSpace */
    protected JavaSpace space;
    /** ServiceBeanContext for this space worker */
    protected ServiceBeanContext context;
    /** Reference to the WatchRegistry */
    private WatchRegistry watchRegistry;
    /** ServiceBeanConfig component */
    public static final String COMPONENT=  "com.mileren.grid.worker";

    /* (non-Javadoc)
	 * @see com.mileren.grid.worker.GigaSpaceWorker#setID(int)
	 */
    public void setID(int id) {
        this.id = id;
    }

    public int getID() {
        return(id);
    }

    /* (non-Javadoc)
	 * @see com.mileren.grid.worker.GigaSpaceWorker#setSpace(net.jini.space.JavaSpace)
	 */
    public void setSpace(JavaSpace space) {
        this.space = space;
    }

    public JavaSpace getSpace() {
        return(space);
    }

    /**
     * Returns the first registered Watch with the given ID, or null if there is none
     */
    public Watch getWatch(String watchID) {
        // Returns null when no registry has been set or no watch matches, so callers must check
        // the result.
        Watch watch = null;
        if(watchRegistry!=null) {
            Watch[] watches = watchRegistry.findWatch(watchID);
            // If several watches share the ID, only the first is returned.
            if(watches!=null && watches.length>0)
                watch = watches[0];
        }
        return(watch);
    }

    /* (non-Javadoc)
	 * @see com.mileren.grid.worker.GigaSpaceWorker#setWatchRegistry(org.mellenor.rio.watch.WatchRegistry)
	 */        
    public void setWatchRegistry(WatchRegistry watchRegistry) {
        this.watchRegistry = watchRegistry;
    }

    /* (non-Javadoc)
	 * @see com.mileren.grid.worker.GigaSpaceWorker#getWatchRegistry()
	 */        
    public WatchRegistry getWatchRegistry() {
        return(watchRegistry);
    }

    /**
     * Utility method for figuring out current backlog for Entry template
     *
     * @param space JavaSpace to check backlog
     * @param template Entry template to check backlog with
     * @return long The backlog for specified parameters
     * @throws RemoteException on exception invoking JavaSpace
     * @throws TransactionException on illegal transaction
     * @throws UnusableEntryException on error using specified Entry
     */
    public long getBackLog(JavaSpace space, Entry template) throws RemoteException,
                                                          TransactionException,
                                                          UnusableEntryException {
        long count = 0;
        // Only an IJSpace can count entries. Any other JavaSpace reports a backlog of 0, so 0 can
        // mean unknown as well as empty.
        if(space instanceof IJSpace) {
            // A null transaction counts entries outside any transaction.
            count = ((IJSpace)space).count(template, null);
        }
        return(count);
    }

    /**
     * Utility method for pretty printing a stacktrace
     *
     * @param throwable Throwable to pretty-print
     * @return String The stacktrace to a String
     */
    protected String getStackTraceAsString(Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        // A PrintWriter built on a Writer adds no buffer of its own, so the trace reaches the
        // StringWriter without an explicit flush.
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        StringBuffer error = stringWriter.getBuffer();
        return(error.toString());
    }
}
