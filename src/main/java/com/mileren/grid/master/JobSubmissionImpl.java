/*
 * A service bean that finds Job implementations on its own class search path during initialize. It
 * runs jobs by splitting them into tasks and writing those tasks to the associated space. Each
 * submit optionally wraps the writes in a one-hour transaction, starts a periodic sampler that
 * feeds the pending task count into a gauge, and hands off to the job's process method.
 * doGetAssociatedSpace also refreshes txnManager, which submit reads next. initialize must run
 * before submit, because it creates the timer and watchers.
 */
package com.mileren.grid.master;

import com.torvelio.core.IJSpace;
import com.torvelio.core.client.LocalTransactionManager;
import com.sun.jini.constants.ThrowableConstants;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.jini.core.entry.Entry;
import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionFactory;
import net.jini.core.transaction.server.TransactionManager;
import net.jini.space.JavaSpace;

import org.mellenor.rio.boot.ServiceClassLoader;
import org.mellenor.rio.core.Association;
import org.mellenor.rio.core.jsb.ServiceBeanContext;
import org.mellenor.rio.entry.UIDescriptorFactory;
import org.mellenor.rio.jsb.ServiceBeanAdapter;
import org.mellenor.rio.resources.serviceui.UIComponentFactory;
import org.mellenor.rio.watch.GaugeWatch;
import org.mellenor.rio.watch.StopWatch;

public class JobSubmissionImpl extends ServiceBeanAdapter implements JobSubmission {
	static final String COMPONENT = "com.mileren.grid.master";
	static final String JOBS      = "jobs";
	static final Logger logger  = Logger.getLogger(COMPONENT);
    
	
	/**
	 * Times each submit call from split through process, including calls that fail, because timing
	 * stops in a finally block.
	 */
	protected StopWatch jobPerformanceWatcher = null;
	/**
	 * Fed by the sampler with the number of the last submitted job's tasks still in the space.
	 */
	protected GaugeWatch backlogWatcher = null;
	/**
	 * Milliseconds between backlog samples.
	 */
	protected long backlogSamplingPeriod = 500;
	/**
	 * At most one sampler is live. Each submit cancels the previous one and replaces it under this
	 * object's lock.
	 */
	protected TimerTask backlogSamplingTask = null;
	
	protected Timer timer = null;
	
	/**
	 * Set as a side effect of doGetAssociatedSpace. While null, submit runs without transactions
	 * even when useTxn is true.
	 */
	protected TransactionManager txnManager = null;
    
    /**
     * Filled once in initialize. getJobs returns this same array.
     */
    private Job[] jobs;
    
    class BacklogSamplingTimerTask extends TimerTask {
    	Entry taskTemplate = null;
    	IJSpace space = null;
    	
    	public BacklogSamplingTimerTask(IJSpace space,Entry template) {
    		super();
    		taskTemplate = template;
    		this.space = space;
    	}
    	
		/* (non-Javadoc)
		 * @see java.util.TimerTask#run()
		 */
		public void run() {
			try {
	    		if(backlogWatcher != null) { 
	    			backlogWatcher.addValue(getBackLog(space,taskTemplate));
	    		}
			}catch(Exception e) {
				// Unwraps one level, so an InvocationTargetException from the reflective count
				// call is classified by its real cause.
				Throwable t = e;
				if(e.getCause()!=null)
					t = e.getCause();
				
				// Bad-invocation and bad-object failures will not succeed on retry, so the sampler
				// cancels itself. Other failures are logged and sampling continues at the next
				// period.
				int category = ThrowableConstants.retryable(t);
				if(category ==  ThrowableConstants.BAD_INVOCATION ||
						category == ThrowableConstants.BAD_OBJECT) {
					cancel();
				} else {
					logger.log(Level.WARNING,"Getting Backlog Watcher",t);
				}
			}
		}
    	
    }
	/* (non-Javadoc)
	 * @see org.mellenor.rio.jsb.ServiceBeanAdapter#initialize(org.mellenor.rio.core.jsb.ServiceBeanContext)
	 */
	public void initialize(ServiceBeanContext context) throws Exception {
		super.initialize(context);
	    // Runs the backlog samplers. destroy cancels it.
	    timer = new Timer();

	    jobPerformanceWatcher = new StopWatch("Job Performance", context.getConfiguration());
		backlogWatcher = new GaugeWatch("Backlog",context.getConfiguration());
		watchRegistry.register(jobPerformanceWatcher);
		watchRegistry.register(backlogWatcher);
		
	    final Thread currentThread = Thread.currentThread();
		ClassLoader cl = (ClassLoader)
			AccessController.doPrivileged(
			new PrivilegedAction() {
				public Object run() {
					return currentThread.getContextClassLoader();
				}
			});
		
		ArrayList jobList = new ArrayList();
		
		System.out.println("XXX cl="+cl.toString());
	    // Only a ServiceClassLoader exposes a search path. Any other loader leaves jobs as an
	    // empty array.
	    if(cl instanceof ServiceClassLoader) {		    	
	    	URL[] searchPath = ((ServiceClassLoader)cl).getSearchPath();
	    	System.out.println("XXX searchPath length="+searchPath.length);
	    	for(int i=0; i< searchPath.length; i++) {
	    		System.out.println("XXX ["+i+"] "+searchPath[i].toExternalForm());
	    	}
	    	// Every class on the search path is instantiated here, so its no-arg constructor runs
	    	// during initialize.
	    	Object[] matches = ClassIdentifier.find(Job.class, searchPath);
	    	for(int j=0; j< matches.length; j++) {
	    		if(matches[j] instanceof Job) {
	    			jobList.add(matches[j]);
	    		}
	    	}
	    }
		
		logger.info("Number of Job instances : "+jobList.size());
		jobs = (Job[])jobList.toArray(new Job[jobList.size()]);
	}


	/* (non-Javadoc)
	 * @see org.mellenor.rio.jsb.ServiceBeanAdapter#destroy()
	 */
	public void destroy() {
		// The sampler is cancelled before the timer, and the watchers are then deregistered before
		// the superclass tears down.
		if(backlogSamplingTask != null)
			backlogSamplingTask.cancel();
	    if(timer != null)
	    	timer.cancel();
	    
	    watchRegistry.deregister(jobPerformanceWatcher);
	    watchRegistry.deregister(backlogWatcher);
	    
		super.destroy();
	}

	
	/* (non-Javadoc)
	 * @see com.mileren.grid.master.JobSubmission#getAssociatedSpace()
	 */
	public JavaSpace getAssociatedSpace() throws RemoteException {
		return doGetAssociatedSpace(true);
	}
	
	
	/**
	 * Get remote space and optionally obtain remote space if embedded
	 * @param transform - remote if true;
	 * @return JavaSpace
	 */
	JavaSpace doGetAssociatedSpace(boolean transform) {
		JavaSpace space = null;
		Association[] associations = context.getAssociationManagement().getAssociations();
		for (int i = 0; i < associations.length; i++) {
			Object service = associations[i].getService();
			// Only IJSpace associations are considered, and the first one found wins. With none,
			// the method returns null.
			if (service instanceof IJSpace) {
				if(transform) {
					IJSpace gSpace = (IJSpace)service;
					// An embedded proxy is swapped for a remote proxy obtained from its container.
					// If that fails, the failure is logged and the embedded proxy is kept.
					if(gSpace.isEmbedded()) {
						try {
							service = gSpace.getContainer().getSpace(gSpace.getName(),false);
							if(logger.isLoggable(Level.FINE))
								logger.fine("Obtained remote space from embedded proxy ["+service.toString()+"]");
						}catch(Exception e) {
							logger.log(Level.WARNING,"Getting remote space proxy",e);
						}
					}
				}
				space = (JavaSpace) service;
				break;
			}
		}
		
		try {
			if(space != null && (space instanceof IJSpace)) {
				// Replaced on every call. If creation throws, the previous manager stays in place.
				txnManager = LocalTransactionManager.getInstance((IJSpace)space);
			}
		} catch (Exception ex) {
			logger.log(Level.WARNING, "Could not create LocalTransactionManager", ex);
		}
		return space;
	}
    
    protected Entry getWatchUI() throws MalformedURLException, IOException {
    	// The jar name is appended directly to the export codebase, so the codebase string has to
    	// end with a path separator.
    	return UIDescriptorFactory.getUIDescriptor(
    				"net.jini.lookup.ui.AdminUI", 
    				new UIComponentFactory(
    						new URL(context.getExportCodebase()+"gs-service-ui.jar"), 
    						"org.mellenor.rio.watch.AccumulatorViewer"));
    }

	/**
	 * Create a transaction with 1 hour timeout, or null if no manager is
	 * available or creation fails
	 */
	Transaction createTransaction(TransactionManager txnManager) {
		Transaction txn = null;
		if(txnManager != null) {
			try {
				// 3600000 ms is 60 × 60 × 1000, one hour. On failure the stack trace is printed
				// and null is returned.
				Transaction.Created tCreated = TransactionFactory.create(txnManager,3600000); // 1 hour & 0 sec
				txn = tCreated.transaction;
			}catch(Exception ex) {
				ex.printStackTrace();
			}
		}
		return txn;
	}

	/* (non-Javadoc)
	 * @see com.mileren.grid.master.JobSubmission#submit(com.mileren.grid.master.Job, boolean, boolean)
	 */
	public JobResult submit(Job newJob,boolean useTxn,boolean batch) throws
						JobException, RemoteException {

		// submit uses the untransformed, possibly embedded, space. The two null checks below run
		// before timing starts and throw IllegalStateException, not JobException.
		JavaSpace space = doGetAssociatedSpace(false);
		if(space == null)
			throw new IllegalStateException("No Associated Space");
		if(newJob == null) {
			throw new IllegalStateException("Job is null");
		}
		
		Transaction txn = null;
		
		try {
	        // Started inside the try, so the finally block always stops it.
	        jobPerformanceWatcher.startTiming();
			// Decompose job into atomic tasks
			Task[] tasks = newJob.split();
			
			// Submit tasks to the space

			// Use transaction if required
			if(useTxn && txnManager != null) {
				
				// Create a transaction with 1 hour timeout
				Transaction.Created tCreated = TransactionFactory.create(txnManager,3600000); // 1 hour & 0 sec
				txn = tCreated.transaction;
			}
			logger.info("Use transaction: "+txn);

			
			// Only an IJSpace supports writeMultiple. Otherwise, or when batch is false, tasks are
			// written one by one. Every lease is Long.MAX_VALUE.
			if(batch && (space instanceof IJSpace)) {
				// populate submitted-time
				for(int i=0; i < tasks.length; i++) {
					// Each task takes its own clock reading, so submitted times within one job can
					// differ by a few milliseconds.
					tasks[i].setSubmittedTime(System.currentTimeMillis());
				}
				
				logger.info("Write entries as batch operation");
				((IJSpace)space).writeMultiple(tasks, txn, Long.MAX_VALUE);
			}else {
				logger.info("Write entries separately");
		
				for(int i=0; i < tasks.length; i++) {
					tasks[i].setSubmittedTime(System.currentTimeMillis());
					// Submit a task to space
					space.write(tasks[i], txn, Long.MAX_VALUE);
				}
			}
			
			// Commit transaction if used
			if(txn != null)
				txn.commit();
			
			// Runs after the commit, so the sampled count reflects tasks visible outside the write
			// transaction. The template Task carries only the job identity, so it matches that
			// job's tasks.
			if(space instanceof IJSpace) {
				synchronized(this) {
					if(backlogSamplingTask != null)
						backlogSamplingTask.cancel();
					backlogSamplingTask = new BacklogSamplingTimerTask((IJSpace)space,new Task(newJob.getIdentity()));
					// The first sample is taken immediately, then one every backlogSamplingPeriod
					// (500 ms by default).
					timer.schedule(backlogSamplingTask, 0, backlogSamplingPeriod);
				}
			}
			
			// Obtain transaction if required
			Transaction processTxn = null;
			// A second, separate transaction is created for processing, because the write
			// transaction is already committed. submit neither commits nor aborts processTxn.
			if(useTxn && txnManager != null) {
				Transaction.Created tCreated = TransactionFactory.create(txnManager,3600000); // 1 hour & 0 sec
				processTxn = tCreated.transaction;
			}
			return newJob.process(space,processTxn,batch);
			
		}catch(Exception ex) {
			// Abort transaction if necessary
			if(txn != null) {
				// Only the write transaction is aborted, and any failure to abort is just logged.
				try {
					txn.abort();
				}catch(Exception ex1) {
					logger.log(Level.WARNING,"Aborting Entry",ex1);
				}
			}
			logger.log(Level.WARNING,"Job submission",ex);
			// The wrapped JobException carries the cause one level down when there is one, e.g.
			// the exception inside a RemoteException.
			Throwable cause = (ex.getCause() != null ? ex.getCause() : ex);
			throw new JobException("Processing Job ["+newJob.getJobDescriptor().getTitle()+"]",cause);
		}finally {
			jobPerformanceWatcher.stopTiming();
		}
	}
	
	/* (non-Javadoc)
	 * @see com.mileren.grid.master.JobSubmission#deleteJob(com.mileren.grid.master.Identity)
	 */
	public void deleteJob(Identity jobUid) throws JobException,RemoteException {
		// Obtain associated space
		JavaSpace space = doGetAssociatedSpace(false);

		// When there is no associated IJSpace, this method returns without doing anything.
		if(space instanceof IJSpace) {
			try {
				((IJSpace)space).clear(new Task(jobUid),null);
				((IJSpace)space).clear(new TaskResult(jobUid),null);			
				logger.info("Deleted job uid: "+jobUid);			
			}
			catch(Exception ex) {
				logger.log(Level.WARNING,"Deleting Job",ex);
				Throwable cause = (ex.getCause() != null ? ex.getCause() : ex);
				throw new JobException("Deleting Job ["+jobUid.toString()+"]",cause);
			}
		}
	}
	
	private long getBackLog(JavaSpace space,Entry template) throws Exception{
		/*
		 * count() is not part of the JavaSpace interface, so it is
		 * looked up and invoked through reflection.
		 */
		Class javaSpace = (space.getClass());
		// If the proxy has no public count(Entry, Transaction), getMethod throws, and the
		// sampler's catch classifies that failure.
		Method count = javaSpace.getMethod("count",new Class[]{Entry.class, Transaction.class});
		if (count != null) {
			Object o = count.invoke(space, new Object[]{template, null});
			// count returns an Integer, which is widened to long for the gauge.
			return ((Integer)o).intValue();
		}
		return 0;
	}
	/**
	 * Holds the instances found during initialize. The array is empty when none were found.
	 */
	public Job[] getJobs() throws RemoteException {
		return jobs;
	}
}
