/*
 * Runs a loop that repeatedly takes entries matching a configured template from a JavaSpace, calls
 * each entry's execute(Map) method by reflection, and writes any returned entry back to the space
 * under a lease. The constructor reads the template, transaction, map-type and timeout settings
 * from the service context, and setSpace then builds a local transaction manager when transactions
 * are enabled. run() builds the parameter map once and calls doProcess on each pass, giving each
 * take its own transaction: it is committed when a task was processed, and aborted on timeout and
 * on most exceptions. shutdown() clears the keep-alive flag and interrupts the worker thread that
 * run() registered when it started.
 */
package com.mileren.grid.worker;

import com.mileren.grid.master.Task;
import com.mileren.grid.master.TaskResult;
import com.torvelio.core.IJSpace;
import com.torvelio.core.client.LocalTransactionManager;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.jini.core.entry.Entry;
import net.jini.core.entry.UnusableEntryException;
import net.jini.core.transaction.TimeoutExpiredException;
import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;
import net.jini.core.transaction.TransactionFactory;
import net.jini.core.transaction.server.TransactionManager;
import net.jini.space.JavaSpace;

import org.mellenor.rio.core.jsb.ServiceBeanContext;
import org.mellenor.rio.watch.GaugeWatch;
import org.mellenor.rio.watch.StopWatch;

public class TaskWorker extends AbstractSpaceWorker {
    /** Template that defines the execute() method **/
    protected Entry template;

    /** Timeout when taking from Space **/
    long timeout = Long.MAX_VALUE;

    /** Use a WeakHashMap for entry references? **/
    boolean useWeakHashMap = true;

    /** Worker thread **/
    Thread thread;

    /** Controllable to control the worker **/
    Object workControl = new Object();

    /* Counter used to throttle the backlog log output */
    int count = 0;

    /**
     * Transaction lease in milliseconds (60 * 1000 = 60000, one minute), used when the
     * transactionLeaseTime init parameter is absent or not a valid long.
     */
    public static final long defaultTransactionLeaseTime = 60 * 1000;

    /** Keep alive flag **/
    boolean keepAlive = true;
    /**
     * Stays null unless setSpace receives an IJSpace while useTransactions is set; run() creates
     * transactions only when this is non-null.
     */
    TransactionManager txnManager = null;
    boolean useTransactions = false;
    long transactionLeaseTime = defaultTransactionLeaseTime;
    /** Default lease time for response objects, to avoid orphan entries **/
    public static final Long defaultLeaseTime = new Long(60 * 60 * 1000 * 10);

    /** Logger **/
    static Logger logger = Logger.getLogger("com.mileren.grid.worker");


    /**
     * Each init parameter read here is optional, and a missing or unparseable value leaves the
     * field's default in place.
     */
    public TaskWorker(ServiceBeanContext context) throws Exception {
        super();
        this.context = context;
        // Create templateClass from configuration
        // If one is not specified, use idempotent Task
        this.template =
                (Entry) context.getConfiguration().getEntry(
                        "com.mileren.grid.worker",
                        "templateClass",
                        Entry.class,
                        new Task());
        logger.log(
                Level.INFO,
                "templateClass for worker [" + this.getClass().getName() + "]=" + this.template.getClass().getName());

        /* Configure transaction support > initial */
        String sUseTransactions = (String) context.getInitParameter("useTransactions");
        // Only the value "yes", in any case, enables transactions; any other value, or none,
        // leaves them off.
        if (sUseTransactions != null && sUseTransactions.equalsIgnoreCase("yes")) {
            useTransactions = true;
        }
        String sTransactionLeaseTime = (String) context.getInitParameter("transactionLeaseTime");
        if (sTransactionLeaseTime != null) {
            try {
                // The value is passed unchanged to TransactionFactory.create as a lease duration;
                // a bad value is logged at CONFIG and the one-minute default is kept.
                transactionLeaseTime = Long.parseLong(sTransactionLeaseTime);
            } catch (NumberFormatException nfe) {
                logger.log(
                        Level.CONFIG,
                        "Invalid transactionLeaseTime value provided, using default");
            }
        }
        if (useTransactions) {
            logger.log(
                    Level.CONFIG,
                    "Using transactionLeaseTime of [" + this.transactionLeaseTime + "]");
        }
        /* Configure transaction support < final */


        // Configure useWeakHashMap
        String sUseWeakHashMap = (String) context.getInitParameter("useWeakHashMap");
        // Only "no", in any case, switches to a plain HashMap; the weak map is the default.
        if (sUseWeakHashMap != null && sUseWeakHashMap.equalsIgnoreCase("no")) {
            useWeakHashMap = false;
        }

        // Set timeout
        String sTimeout = (String) context.getInitParameter("timeout");
        if (sTimeout != null) {
            try {
                // This is the millisecond wait for each space.take; the default Long.MAX_VALUE
                // makes every take wait effectively without limit for a matching entry.
                timeout = Long.parseLong(sTimeout);
                logger.log(
                        Level.CONFIG,
                        "Using timeout of [" + this.timeout + "]");
            } catch (NumberFormatException nfe) {
                logger.log(
                        Level.CONFIG,
                        "Invalid timeOut value provided, using default");
            }
        }

    } //TaskWorker


    @Override
    public void setSpace(final JavaSpace space) {
        super.setSpace(space);
        // With transactions disabled txnManager stays null, so run() passes a null transaction to
        // every take.
        if (useTransactions == false) {
            return;
        }
        try {
            // A manager is built only for an IJSpace; for any other JavaSpace, or if creation
            // throws, txnManager stays null and the worker runs without transactions even though
            // useTransactions is set.
            if (space != null && space instanceof IJSpace) {
                this.txnManager = LocalTransactionManager.getInstance((IJSpace) space);
                logger.info(txnManager.getClass() + " created successfully");
            }
        } catch (Exception ex) {
            logger.log(
                    Level.WARNING,
                    "Could not create transaction manager", ex
                      );

        }
    }

    public void shutdown() throws InterruptedException {
        // keepAlive is cleared first because the InterruptedException handler in run() keeps
        // looping, so this flag, not the interrupt alone, is what ends the loop.
        keepAlive = false;
        // doProcess holds workControl while it executes a task and writes its result, so the
        // interrupt waits until any task in progress has finished and its result is in the space.
        synchronized (workControl) {
            thread.interrupt();
        }

    }

    private boolean getUseWeakHashMap() {
        return useWeakHashMap;
    }

    protected boolean getKeepAlive() {
        return keepAlive;
    }

    protected void setWorkerThread(Thread thread) {
        this.thread = thread;
    }

    protected Thread getWorkerThread() {
        return thread;
    }

    /**
     * Builds the map passed to every execute call, holding each init parameter with a non-null
     * value under its name. run() calls this once, so all tasks handled by one worker share this
     * single map and see each other's additions.
     */
    protected Map getTaskEntryMap() {
        // Create map to hold parameters for task execution
        // Put any initialization params from context in the map
        Map map = null;
        if (getUseWeakHashMap()) {
            // In a WeakHashMap an entry can vanish once its key is no longer strongly referenced
            // elsewhere, so values that tasks add under new keys may not survive to later tasks.
            map = new WeakHashMap();
            if (logger.isLoggable(Level.FINE)) {
                logger.fine(
                        getClass().getName() + " [" + getID() + "] using WeakHashMap");
            }
        } else {
            map = new HashMap();
            if (logger.isLoggable(Level.FINE)) {
                logger.fine(
                        getClass().getName() + " [" + getID() + "] using HashMap");
            }
        }
        Iterator it = context.getInitParameterNames();
        while (it.hasNext()) {
            String key = (String) it.next();
            Object obj = context.getInitParameter(key);
            if (obj != null) {
                map.put(key, obj);
            }
        }
        return map;
    }


    /**
     * Finds a public execute(Map) method on the entry's runtime class and calls it. An entry
     * without one throws NoSuchMethodException, an exception thrown inside execute arrives wrapped
     * in InvocationTargetException, and a null return means there is no result to write.
     */
    protected Entry doExecute(Entry entry, Map taskMap)
            throws SecurityException, NoSuchMethodException, IllegalArgumentException,
                   IllegalAccessException, InvocationTargetException {

        // Reflectively invoke the execute method
        Class command = entry.getClass();
        Method execute = command.getMethod("execute", new Class[]{Map.class});
        return (Entry) execute.invoke(entry, new Object[]{taskMap});
    }


    /**
     * Process the next task. This method will block up to the configured timeout until a task
     * becomes available in the space. It calls execute(Map taskMap) on the task retrieved and
     * writes the result, if any, to the Space.
     *
     * @return true if a task was taken and processed, false if the take timed out.
     */
    boolean doProcess(Map map, StopWatch workWatcher, GaugeWatch backlogWatcher, Transaction txn)
            throws RemoteException, UnusableEntryException, TransactionException, InterruptedException,
                   SecurityException, IllegalArgumentException, NoSuchMethodException, IllegalAccessException,
                   InvocationTargetException {
        // If the count lookup throws IllegalArgumentException, backlog stays 0, and that 0 is what
        // gets stored on the result.
        long backlog = 0;
        try {
            backlog = getBackLog(space, template);
            // The post-increment tests the value before it is raised, so the message is logged on
            // calls where count was 0, 100, 200 and so on, one call in every hundred.
            if (count++ % 100 == 0) {
                if (logger.isLoggable(Level.FINER)) {
                    logger.finer(new StringBuilder()
                                         .append("GigaSpaceWorker [")
                                         .append(getID())
                                         .append("] ")
                                         .append("waiting for tasks template=")
                                         .append(template.getClass().getName())
                                         .append(" ")
                                         .append("timeout=")
                                         .append(timeout)
                                         .append(", ")
                                         .append("backlog = ")
                                         .append(backlog)
                                         .toString());
                }
            }
            // With a counted backlog of 4, the gauge receives 5.
            if (backlogWatcher != null) {
                /** Add one for this take **/
                backlogWatcher.addValue(backlog + 1);
            }
        }
        catch (IllegalArgumentException illegarg) {
            logger.log(
                    Level.WARNING,
                    "Invoking IJSpace.count()",
                    illegarg);

        }

        /*
        * Take task entry from space under the given transaction, if any
        */
        Entry entry =
                space.take(template,
                                   txn,
                                   timeout);


        /*
         * If we returned without exception, we received an entry/task. If not,
         * we have an expired timeout.
         */
        if (entry == null) {
            // run() treats false as a timed-out take and aborts any open transaction.
            return false;
        }
        synchronized (workControl) {
            workWatcher.startTiming();

            // Wall-clock times taken around doExecute give the execution time stored on the
            // result; for example, a start of 1000 and an end of 1250 record 250 ms. The StopWatch
            // measures the same span on its own.
            long startTime = System.currentTimeMillis();
            Entry result = doExecute(entry, map);
            long endTime = System.currentTimeMillis();
            workWatcher.stopTiming();

            // extract task result, calculate/add time metrics to result
            if (result instanceof TaskResult) {
                TaskResult tResult = (TaskResult) result;
                // Calculate time spent in worker
                tResult.setExecutionTime(endTime - startTime);
                Long whenSubmitted = null;
                // set initial backlog reported to client
                tResult.setBacklog(new Long(backlog));
                // for time metrics, add the time the entry was submitted
                try {
                    // getSubmittedTime is looked up by reflection, so any entry class that exposes
                    // it supplies the submitted time. If the method is missing or the call fails,
                    // the submitted time is left unset and only a FINEST message is logged.
                    Method getSubmittedTime =
                            entry.getClass().getMethod("getSubmittedTime", (Class[]) null);
                    if (getSubmittedTime != null) {
                        whenSubmitted = (Long) getSubmittedTime.invoke(entry, (Object[]) null);
                        tResult.setSubmittedTime(whenSubmitted);
                    }
                } catch (Exception ignore) {
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.finest(
                                "Entry obtained from take() does not extend from Task entry, " +
                                "unable to obtain submitted time");
                    }
                }
            } else {
                if (logger.isLoggable(Level.FINEST)) {
                    logger.finest("Returned Entry is not of type TaskResult, Cannot apply time metrics");
                }
            }

            // The response lease defaults to 60*60*1000*10 ms, which is ten hours. It is replaced
            // by the entry's getResponseLeaseTime() value when that method exists and returns
            // normally.
            Long leaseTime = defaultLeaseTime;
            try {
                Method responseLeaseTime =
                        entry.getClass().getMethod("getResponseLeaseTime", (Class[]) null);
                if (responseLeaseTime != null) {
                    leaseTime =
                            (Long) responseLeaseTime.invoke(entry, (Object[]) null);
                }
            }
            catch (Exception ignore) {
                if (logger.isLoggable(Level.FINEST)) {
                    logger.finest(
                            "Entry obtained from take() does not extend from Task entry, " +
                            "unable to obtain response leaseTime, using default value of [" + leaseTime.toString() +
                            "]");
                }
            }

            // write task result, if there is any, to space
            if (result != null) {
                // The result is written with a null transaction, so it is not part of txn: it is
                // visible at once and is not undone if the transaction that covered the take is
                // later aborted.
                this.space.write(result, null, leaseTime.longValue());
            }
        }
        return true;
    }

    /**
     * Run method for Worker. This method processes Tasks until the worker is shut down,
     * interrupted, or communication with the Space fails.
     */
    public void run() {
        // Both watches are fetched by name once per run; doProcess skips the backlog gauge when it
        // is null.
        StopWatch workWatcher = (StopWatch) getWatch("work");
        GaugeWatch backlogWatcher = (GaugeWatch) getWatch("backlog");
        // Registering the current thread lets shutdown() interrupt this loop, and the loop
        // condition reads this same thread's interrupt flag.
        setWorkerThread(Thread.currentThread());
        logger.info("!!!! Started TaskWorker [" + getID() + "]");
        Map map = getTaskEntryMap();
        // The loop ends when the thread's interrupt flag is set or keepAlive is cleared, while an
        // IOException returns from run() at once.
        while (!thread.isInterrupted() && getKeepAlive()) {
            Transaction txn = null;
            try {
                if (useTransactions == true && this.txnManager != null) {
                    // Each pass gets a fresh transaction leased for transactionLeaseTime; if
                    // creation fails, createTransaction returns null and that pass runs without
                    // one.
                    txn = createTransaction(txnManager);
                }
                // A processed task commits its take and a timed-out take aborts, so each
                // transaction covers at most one take.
                if (doProcess(map, workWatcher, backlogWatcher, txn)) {
                    // Commit
                    if (txn != null) {
                        txn.commit();
                    }
                    txn = null;
                } else if (txn != null) {
                    txn.abort();
                    txn = null;
                }
            } catch (IOException ex) {
                // Abort any transaction
                if (txn != null) {
                    // RemoteException is an IOException, so a communication failure from take or
                    // write lands here: the transaction is aborted, and the worker stops for good
                    // by returning from run(), logging the stack trace only at FINEST.
                    try {
                        txn.abort();
                    } catch (Exception e) {
                        if (logger.isLoggable(Level.FINEST)) {
                            logger.log(
                                    Level.WARNING,
                                    "Problem aborting transaction Worker [" + getID() + "]", e);
                        } else {
                            logger.log(
                                    Level.WARNING,
                                    "Problem aborting transaction Worker [" + getID() + "]");
                        }
                    }
                }
                if (logger.isLoggable(Level.FINEST)) {
                    logger.log(
                            Level.WARNING,
                            "Problem communicating with the Space: Stopping Worker [" + getID() + "]",
                            ex
                              );
                } else {
                    logger.log(
                            Level.WARNING,
                            "Problem communicating with the Space: Stopping Worker [" + getID() + "]"
                              );
                }
                return;
            } catch (NullPointerException npe) {
                // Abort any transaction
                if (txn != null) {
                    try {
                        // A null pointer during processing aborts the transaction, is logged, and
                        // the loop goes on to the next take.
                        txn.abort();
                    } catch (Exception e) {
                        if (logger.isLoggable(Level.FINEST)) {
                            logger.log(
                                    Level.WARNING,
                                    "Problem aborting transaction Worker [" + getID() + "]", e);
                        } else {
                            logger.log(
                                    Level.WARNING,
                                    "Problem aborting transaction Worker [" + getID() + "]");
                        }
                    }
                }
                logger.log(
                        Level.WARNING,
                        "Processing Entry",
                        npe);


            } catch (InterruptedException ignore) {
                // Worker interrupted: continue processing,
                // but abort any transaction
                if (txn != null) {
                    try {
                        // The interrupt flag is normally cleared once InterruptedException is
                        // thrown, so after shutdown() it is the cleared keepAlive that ends the
                        // loop.
                        txn.abort();
                    } catch (Exception e) {
                        if (logger.isLoggable(Level.FINEST)) {
                            logger.log(
                                    Level.WARNING,
                                    "Problem aborting transaction Worker [" + getID() + "]", e);
                        } else {
                            logger.log(
                                    Level.WARNING,
                                    "Problem aborting transaction Worker [" + getID() + "]");
                        }
                    }
                }
            } catch (UnusableEntryException ue) {
                // Abort any transaction
                if (txn != null) {
                    try {
                        txn.abort();
                    } catch (Exception e) {
                        if (logger.isLoggable(Level.FINEST)) {
                            logger.log(
                                    Level.WARNING,
                                    "Problem aborting transaction Worker [" + getID() + "]", e);
                        } else {
                            logger.log(
                                    Level.WARNING,
                                    "Problem aborting transaction Worker [" + getID() + "]");
                        }
                    }
                }
                // Details are built only at FINEST. For example, two unusable fields a and b give
                // "unusable field [a], unusable field [b]", followed by one stack trace per nested
                // exception, each on a new line.
                if (logger.isLoggable(Level.FINEST)) {
                    StringBuffer buffer = new StringBuffer();
                    if (ue.unusableFields != null) {
                        for (int i = 0; i < ue.unusableFields.length; i++) {
                            if (i > 0) {
                                buffer.append(", ");
                            }
                            buffer.append("unusable field [" + ue.unusableFields[i] + "]");
                        }
                    }
                    if (ue.nestedExceptions != null) {
                        for (int i = 0; i < ue.nestedExceptions.length; i++) {
                            buffer.append("\n");
                            buffer.append(
                                    getStackTraceAsString(ue.nestedExceptions[i]));
                        }
                    }
                    logger.finest(buffer.toString());
                }
            } catch (TimeoutExpiredException toee) {
                // TimeoutExpiredException extends TransactionException, so it must be caught first
                // to get its own message. Neither handler attempts an abort; both only log, and
                // the loop carries on.
                logger.log(Level.WARNING, "Transaction Timeout Expired Exception", toee);
            } catch (TransactionException e) {
                logger.log(Level.WARNING, "Transaction Exception", e);
            } catch (Throwable t) {
                // Any other failure, including reflection errors from doExecute, is logged with
                // its cause when there is one, so an InvocationTargetException shows the task's
                // own exception. The transaction is then aborted and the loop continues.
                logger.log(Level.WARNING,
                           "Processing Entry: " + t,
                           t.getCause() != null ? t.getCause() : t);
                if (txn != null) {
                    try {
                        txn.abort();
                    } catch (Exception e) {
                        if (logger.isLoggable(Level.FINEST)) {
                            logger.log(
                                    Level.WARNING,
                                    "Problem aborting transaction Worker [" + getID() + "]", e);
                        } else {
                            logger.log(
                                    Level.WARNING,
                                    "Problem aborting transaction Worker [" + getID() + "]");
                        }
                    }
                }
            }


        }

        // Reached only when the loop condition fails; the IOException path returns without this
        // message.
        logger.info(getClass().getName() + " [" + getID() + "] leaving");

    }

    /**
     * Creates a new transaction if lease request is successful.
     */
    private Transaction createTransaction(TransactionManager txnManager) {
        Transaction txn = null;
        // Returns null when no manager is given or creation throws, and the caller then runs that
        // pass without a transaction.
        if (txnManager != null) {
            // transaction leaseTime is configurable
            try {
                // The lease runs transactionLeaseTime milliseconds from creation and must span the
                // take, the task's execution and the commit.
                Transaction.Created tCreated = TransactionFactory.create(txnManager, transactionLeaseTime);
                txn = tCreated.transaction;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return txn;
    }
}

// TaskWorker
