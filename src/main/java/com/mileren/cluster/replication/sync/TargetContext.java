package com.mileren.cluster.replication.sync;

import com.mileren.cluster.replication.IReplicationChannel;
import com.mileren.cluster.replication.IReplicationPacket;
import com.mileren.cluster.replication.IReplicationTarget;
import com.mileren.internal.io.MarshObject;

import java.rmi.ConnectException;
import java.util.List;

/**
 * Per-target state for one replication round. Completion is signalled through workerFinished and
 * awaited with waitForWorkerToFinish.
 */
public class TargetContext implements Cloneable {
    IReplicationChannel channel;

    boolean isASyncReplication;
    boolean isOneWay = false;

    /**
     * -1 means unset. getLastProcessedKey then falls back to the key of the last packet in
     * requestObject.
     */
    long lastProcessedKey = -1;

    // the object to send to the target or null
    List<IReplicationPacket> requestObject;
    MarshObject marshedEvent;

    // the reply we get from target
    Object replyObject;

    String protocolAdaptorClassName;
    long lastAckTimeStamp;

    String requestUID;

    private boolean m_WorkerFinished; // set when the worker thread is done

    /**
     * Built once in the constructor and reused as the reply whenever the channel is not connected.
     * It names the member known at construction time.
     */
    final ConnectException notAvailableException;

    /**
     * constructs the target context object.
     */
    public TargetContext(String protocolAdaptorClass,
                         IReplicationChannel replChannel,
                         boolean isASyncReplication) {
        protocolAdaptorClassName = protocolAdaptorClass;
        this.channel = replChannel;
        this.isASyncReplication = isASyncReplication;

        notAvailableException = new ConnectException("Replicator of "
                + channel.getTargetMemberName() + " node is not available.");
    }

    public long getSessionID(){
        return channel.getSessionID();
    }

    /**
     * waits for the worker thread to finish it's job. The worker thread notifies
     * on exit.
     */
    synchronized void waitForWorkerToFinish() {
        boolean interrupted = false;
        while (!m_WorkerFinished) {
            try {
                wait();
            } catch (InterruptedException ex) {
                interrupted = true;
            }
        }
        if (interrupted)
            Thread.currentThread().interrupt();
        // The flag is reset so the same context can wait again in the next round.
        m_WorkerFinished = false;
    }

    /**
     * waits for the worker thread to finish it's job. The worker thread notifies
     * on exit.
     */
    synchronized void waitForWorkerToFinish(long timeout) {
        try {
            // This is a single timed wait that neither loops nor resets the flag. It can return
            // before the worker has finished, so callers check isWorkerFinished.
            if (!m_WorkerFinished)
                wait(timeout);
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
    }

    synchronized boolean isWorkerFinished() {
        return m_WorkerFinished;
    }

    synchronized void workerFinished() {
        m_WorkerFinished = true;
        // notify wakes only one waiting thread.
        notify();
    }


    public Object getReplyObject() {
        return replyObject;
    }

    public void setOneWay(boolean isOneWay) {
        this.isOneWay = isOneWay;
    }

    public boolean isOneWay() {
        return isOneWay;
    }

    /** returns true if target is connected */
    public boolean isTargetConnected() {
        if (channel.getState() != IReplicationChannel.State.CONNECTED) {
            // Besides reporting, this completes the round: the waiter wakes and finds the
            // ConnectException as the reply.
            replyObject = notAvailableException;
            workerFinished();
            return false;
        }
        return true;
    }

    public String getPAdaptorClass() {
        return protocolAdaptorClassName;
    }


    public String getTargetMember() {
        return channel.getTargetMemberName();
    }

    public String getSourceMember() {
        return channel.getSourceMemberName();
    }


    /**
     * Shallow copy: the clone shares the channel, packet list, reply and exception instance with
     * this one.
     */
    public Object clone() {
        try {
            return (super.clone());
        } catch (CloneNotSupportedException ex) {
            throw new InternalError(); // should not happen
        }
    }

    /**
     * get the last processed key
     */
    public long getLastProcessedKey() {
        // Without an explicit key, requestObject must be non-empty, or get throws.
        if (lastProcessedKey != -1)
            return lastProcessedKey;
        else
            return requestObject.get(requestObject.size() - 1).getKey();
    }

    public IReplicationTarget getTargetReplicator() {
        return channel.getTargetReplicator();
    }

    public String toString() {
        StringBuilder msg = new StringBuilder(TargetContext.class.getName());
        msg.append("[requestUID=").append(requestUID);
        msg.append(" isOneWay=").append(isOneWay);
        msg.append(" isASyncReplication=").append(isASyncReplication);
        msg.append(" lastProcessedKey=").append(lastProcessedKey);
        msg.append(" protocolAdaptorClassName=").append(protocolAdaptorClassName);
        msg.append(" isASyncReplication=").append(isASyncReplication);
        msg.append(" lastAckTimeStamp=").append(lastAckTimeStamp);
        msg.append(" Packets=").append(requestObject);
        msg.append(" MarshObject=").append(marshedEvent);
        msg.append("]");

        return msg.toString();
    }
}
