package com.mileren.cluster.replication.sync;

import com.mileren.cluster.replication.IReplicationPacket;
import com.mileren.cluster.replication.IReplicationTarget;
import com.torvelio.core.cluster.ClusterPolicy;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The unicast sync replication protocol. Its dispatcher calls the replication target of each
 * connected participant with the packets, one worker thread a target so that the targets get them
 * in parallel, and puts the target's reply (the last key it processed, or the exception it threw)
 * in the participant's context. A one-way participant gets the packets with no reply: its channel
 * learns what the target processed from the target's heartbeats. On a target the packets arrive as
 * remote calls on its replication target, which hands them to its consumer itself.
 */
public class UnicastProtocolAdaptor implements IProtocolAdaptor {
    private ClusterPolicy _clusterPolicy;
    private UnicastEventDispatcher _dispatcher;

    public void init(ClusterPolicy clusterPolicy) {
        _clusterPolicy = clusterPolicy;
    }

    public void initConsumer(IProtocolAdaptorEventConsumer consumer) {
    }

    public synchronized void initDispatcher() {
        if (_dispatcher == null)
            _dispatcher = new UnicastEventDispatcher(_clusterPolicy);
    }

    public synchronized IEventDispatcher getEventDispatcher() {
        return _dispatcher;
    }

    public synchronized void close() {
        if (_dispatcher != null)
            _dispatcher.close();
    }

    private static class UnicastEventDispatcher extends AbstractEventDispacher {
        private final ExecutorService _workers;

        UnicastEventDispatcher(ClusterPolicy clusterPolicy) {
            super(clusterPolicy);
            _workers = Executors.newCachedThreadPool(task -> {
                Thread thread = new Thread(task, m_DispatcherName + "-UnicastReplication");
                thread.setDaemon(true);
                return thread;
            });
        }

        @Override
        protected void dispatchEvent(TargetContext[] targetContexts, List<IReplicationPacket> syncPackets) {
            for (TargetContext targetContext : targetContexts) {
                // a target that is not connected gets its ConnectException as its reply
                if (targetContext.isTargetConnected())
                    _workers.execute(() -> send(targetContext, syncPackets));
            }
        }

        private void send(TargetContext targetContext, List<IReplicationPacket> syncPackets) {
            try {
                IReplicationTarget target = targetContext.getTargetReplicator();
                if (target == null)
                    targetContext.replyObject = targetContext.notAvailableException;
                else if (targetContext.isOneWay())
                    target.replicateOneWay(targetContext.getSourceMember(), syncPackets, targetContext.getSessionID());
                else
                    targetContext.lastProcessedKey = target.replicate(targetContext.getSourceMember(), syncPackets,
                            false, targetContext.getSessionID());
            } catch (Exception e) {
                targetContext.replyObject = e;
            } finally {
                targetContext.workerFinished();
            }
        }

        @Override
        protected TargetContext[] getReplies(TargetContext[] targetContexts) {
            for (TargetContext targetContext : targetContexts)
                targetContext.waitForWorkerToFinish();
            return targetContexts;
        }

        public void close() {
            _workers.shutdownNow();
        }
    }
}
