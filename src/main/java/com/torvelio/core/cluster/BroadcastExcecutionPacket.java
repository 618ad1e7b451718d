/*
 * Runs one space operation against every broadcast target of a cluster proxy and folds the
 * per-target outcomes into a single result. Subclasses supply executeAction for one target, plus
 * the hooks addSequentialResult, processParallelResult, isEnoughResults and duplicateForNewTarget.
 * In parallel mode, broadcastParallelRequests fans copies out to the proxy's worker group, each
 * copy's execute reports to the shared parallel coordinator, and getResults drains that
 * coordinator. In sequential mode, getResults calls each target in turn itself. Per-target
 * failures travel as returned Exception objects and become a thrown error only when the results
 * fall short.
 */
package com.torvelio.core.cluster;

import com.mileren.cluster.loadbalance.LoadBalanceOperation;
import com.mileren.cluster.loadbalance.LoadBalanceRequest;
import com.mileren.internal.client.spaceproxy.SpaceProxyImpl;
import com.torvelio.core.SecurityContext;
import com.torvelio.core.client.ReadModifiers;
import com.torvelio.core.multiple.query.QueryMultiplePartialFailureException;

import java.rmi.RemoteException;
import java.util.LinkedList;
import java.util.List;

import net.jini.core.entry.UnusableEntryException;
import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;

public abstract class BroadcastExcecutionPacket extends ExecutionPacket {
    /**
     * Shared with every packet made by duplicateForNewTarget. Its parallelCoordinator collects
     * what execute and broadcastParallelRequests report, and its isParallel flag chooses the mode
     * in getResults.
     */
    protected SpaceProxyImpl.BroadcastControl m_BroadcastControl;
    /**
     * Stays null until setBroadcastTarget is called, so it must be set before execute, which
     * dereferences it.
     */
    protected BroadcastTarget m_BroadcastTarget = null;

    private SecurityContext _context;

    protected BroadcastExcecutionPacket(LoadBalanceOperation operation, Transaction xtn,
                                        SpaceProxyImpl.BroadcastControl bcc, int modifiers, SecurityContext context) {
        super(operation, xtn,modifiers);
        this.m_BroadcastControl = bcc;
        _context=context;
    }

    public BroadcastTarget getBroadcastTarget() {
        return m_BroadcastTarget;
    }

    public void setBroadcastTarget(BroadcastTarget gt) {
        this.m_BroadcastTarget = gt;
    }

    public SpaceProxyImpl.BroadcastControl getBroadcastControl() {
        return m_BroadcastControl;
    }

    public void setBroadcastControl(SpaceProxyImpl.BroadcastControl bcc) {
        this.m_BroadcastControl = bcc;
    }


    /**
     * Worker-side entry for a duplicated packet. It builds a fresh broadcast-enabled request for
     * this packet's target, runs the subclass action, and reports whatever comes back (result,
     * Exception or null) under this target's number, for getResults to pick up through
     * getNextResult.
     */
    public void execute(SpaceProxyImpl proxy) {
        LoadBalanceRequest request = new LoadBalanceRequest(getOperation());
        request.getBroadcastData().activateBroadcast();
        request.getBroadcastData().setBroadcastControl(getBroadcastControl());
        request.getBroadcastData().setBroadcastTarget(this.getBroadcastTarget());
        request.getBroadcastData().setBroadCastInfo(this.getBroadcastControl().getBroadCastInfo());

        Object res = executeAction(proxy, request);
        getBroadcastControl().parallelCoordinator.reportTermination(res, getBroadcastTarget().getTargetNumber());
    }

    protected abstract Object executeAction(SpaceProxyImpl proxy, LoadBalanceRequest request);

    /**
     * The loop runs at most getNumOfTargets times and stops early once isEnoughResults accepts the
     * running total.
     */
    public Object getResults(SpaceProxyImpl proxy, LoadBalanceRequest request) throws UnusableEntryException, TransactionException, InterruptedException, RemoteException {
        Object res = null;
        Object totalResult = null;

        SpaceProxyImpl.BroadcastControl bcc = request.getBroadcastData().getBroadcastControl();
        boolean sequential = !bcc.isParallel;

        //if sequential, the proxy's round robin counter picks the starting target
        //for balance between targets
        int pos = 0;
        // Sequential mode rotates the start target through the counter shared by the proxy;
        // parallel mode leaves pos at 0.
        if (sequential)
            pos = proxy.getSequentialBroadcastRR().incrementAndGet();
        // After overflow, incrementAndGet yields a negative value, so the counter is reset to 0 to
        // keep the modulo below non-negative.
        if (pos < 0) {
            pos = 0;
            proxy.getSequentialBroadcastRR().set(pos);
        }
        // Example: with the counter now at 7 and 3 targets, the start target is 1, and the loop
        // then visits 1, 2 and then 0.
        int targetNumber = pos % bcc.getNumOfTargets();

        BroadcastTarget gt = null;

        boolean enoughResults = false;

        List<Throwable> exceptions = null;

        //send a packet to every target, but check during each response to see
        //if we can stop sending new commands, or cancel remaining futures when run parallel
        for (int i = 0; i < bcc.getNumOfTargets(); i++) {
            LoadBalanceRequest seqMethodPmd = request;
            if (sequential) {
                //wrap around to the first target
                if (targetNumber >= bcc.getNumOfTargets())
                    targetNumber = 0;

                //set the shared target on this packet
                if (gt == null) {
                    // One BroadcastTarget is created on the first pass and mutated afterwards, so
                    // this packet and every request share the same object holding the current
                    // target number.
                    gt = new BroadcastTarget(bcc.getBroadCastInfo(), targetNumber);
                    this.setBroadcastTarget(gt);
                }else
                    gt.setTargetNumber(targetNumber);

                //populate the modified PMD - if we are not in the first spot
                if (i > 0) {
                    // Each pass after the first gets a new request copying the original's info,
                    // control and template; the first pass reuses the caller's request.
                    seqMethodPmd = new LoadBalanceRequest(getOperation());
                    seqMethodPmd.getBroadcastData().activateBroadcast();
                    seqMethodPmd.getBroadcastData().setBroadCastInfo(request.getBroadcastData().getBroadCastInfo());
                    seqMethodPmd.getBroadcastData().setBroadcastControl(request.getBroadcastData().getBroadcastControl());
                    seqMethodPmd.getBroadcastData().setBroadcastTemplate(request.getBroadcastData().getBroadcastTemplate());
                }

                seqMethodPmd.getBroadcastData().setBroadcastTarget(gt);

                // The subclass runs the action on this target and returns the new running total,
                // an Exception, or null.
                res = addSequentialResult(proxy, seqMethodPmd, totalResult, targetNumber);
            } else {
                // Instead of calling a target, this takes the next result the coordinator hands
                // back, so targetNumber here counts loop passes, not the target that reported.
                Object unProcessedRes = bcc.parallelCoordinator.getNextResult();
                res = processParallelResult(proxy, seqMethodPmd, totalResult, unProcessedRes, targetNumber);
            }

            // A null outcome is skipped; an Exception is collected without stopping the loop; any
            // other value replaces the running total and may end the loop early.
            if (res != null) {
                if (res instanceof Exception) {
                    if (exceptions == null)
                        exceptions = new LinkedList<Throwable>();
                    exceptions.add((Exception) res);
                } else
                {
                    totalResult = res;
                    if (isEnoughResults(totalResult)){
                        enoughResults = true;
                        break;
                    }
                }
            }

            targetNumber++;
        }// for numTargets

        // Parallel runs cancel the coordinator after the loop, whether it ended early or drained
        // every target.
        if (!sequential)
            bcc.parallelCoordinator.cancel();

        return postProcessResults(totalResult, enoughResults, exceptions, request.getOperation());
    }


    protected abstract Object addSequentialResult(SpaceProxyImpl proxy, LoadBalanceRequest request, Object totalResult, int i);

    protected abstract Object processParallelResult(SpaceProxyImpl proxy, LoadBalanceRequest request, Object totalResult, Object unProcessedRes, int targetID);

    protected abstract boolean isEnoughResults(Object totalResult);

    /**
     * Errors surface only when results were not enough; once isEnoughResults was met, collected
     * exceptions are dropped and the total is returned.
     */
    protected Object postProcessResults(Object result, boolean gotEnoughResults, List<Throwable> exceptions, LoadBalanceOperation operation) throws UnusableEntryException, TransactionException, InterruptedException, RemoteException {
        if (!gotEnoughResults && exceptions != null) {
            //multiple read/take with the partial failure modifier report the partial result
            if ((operation == LoadBalanceOperation.READ_MULTIPLE || operation == LoadBalanceOperation.TAKE_MULTIPLE) &&
                    ReadModifiers.isThrowPartialFailure(getModifiers())) {
                throw new QueryMultiplePartialFailureException((List<Object>) result, exceptions);
            }
            // Only the first collected exception is rethrown; rethrowException throws on every
            // branch.
            rethrowException(exceptions.get(0), result);
            return null;
        }
        return result;
    }

    /**
     * The four checked types and unchecked exceptions are rethrown as they are; any other
     * Throwable, including an Error, is wrapped in a RuntimeException.
     */
    protected void rethrowException(Throwable exception, Object result) throws UnusableEntryException, TransactionException, InterruptedException, RemoteException {
        if (exception instanceof UnusableEntryException) {
            throw (UnusableEntryException) exception;
        } else if (exception instanceof TransactionException) {
            throw (TransactionException) exception;
        } else if (exception instanceof InterruptedException) {
            throw (InterruptedException) exception;
        } else if (exception instanceof RemoteException) {
            throw (RemoteException) exception;
        } else if (exception instanceof RuntimeException) {
            throw (RuntimeException) exception;
        } else {
            throw new RuntimeException(exception);
        }
    }

    /**
     * By default one entry per operation; ClearBroadcastPacket overrides this with 0.
     */
    @Override
    public int getMaxEntries() {
        return 1;
    }

    public boolean isReturnOnlyUids() {
        return false;
    }

    /**
     * The caller keeps the last target for itself, enqueues copies for targets 0 to n-2, then runs
     * its own action and reports it with the extra true flag. Example: 4 targets yields copies for
     * 0, 1 and 2, while the caller runs target 3.
     */
    public void broadcastParallelRequests(SpaceProxyImpl proxy, LoadBalanceRequest request) {
        BroadcastTarget mainThreadTarget = new BroadcastTarget(request.getBroadcastData().getBroadCastInfo(), request.getBroadcastData().getBroadcastControl().getNumOfTargets() - 1);
        this.setBroadcastTarget(mainThreadTarget);
        request.getBroadcastData().setBroadcastTarget(this.getBroadcastTarget());


        for (int i = 0; i < (request.getBroadcastData().getBroadcastControl().getNumOfTargets() - 1); i++) {
            BroadcastExcecutionPacket packet = duplicateForNewTarget(new BroadcastTarget(request.getBroadcastData().getBroadCastInfo(), i));
            proxy.getParallelProxyWG().enqueueBlocked(packet);//parallel to others
        }

        Object mainThreadResult = executeAction(proxy, request);
        getBroadcastControl().parallelCoordinator.reportTermination(mainThreadResult, mainThreadTarget.getTargetNumber(), true);
    }

    /**
     * Implementations copy this packet's state and bind the copy to the given target, as
     * ClearBroadcastPacket does.
     */
    public abstract BroadcastExcecutionPacket duplicateForNewTarget(BroadcastTarget gt);

    public SecurityContext getSecurityContext() {
        return _context;
    }
}
