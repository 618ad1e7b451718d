/*
 * Holds the state of one replication request to one target: the channel to the target member, the
 * packets sent and the reply received. It also holds a finished flag that a worker sets and
 * another thread blocks on. A waiter calls waitForWorkerToFinish, and workerFinished, either
 * directly or through isTargetConnected, sets the flag and wakes it. The untimed wait clears the
 * flag again so the context can be reused. clone is a shallow Object.clone copy, so the copy
 * shares the channel, packet list and reply by reference.
 */
package com.mileren.cluster.replication.sync;

import com.mileren.cluster.replication.IReplicationChannel;
import com.mileren.cluster.replication.IReplicationPacket;
import com.mileren.cluster.replication.IReplicationTarget;
import com.mileren.internal.io.MarshObject;

import java.rmi.ConnectException;
import java.util.List;

public class TargetContext implements Cloneable
{
    boolean			isOneWay					= false;

    /**
     * -1 means unset; getLastProcessedKey then falls back to the key of the last packet in
     * requestObject.
     */
    long 			lastProcessedKey			= -1;
    
    IReplicationChannel 			channel;
    
    boolean 					isASyncReplication;

    MulticastEvent 			multicastEvent;
    
    MarshObject 				marshedEvent;

    Object 						replyObject;

    List<IReplicationPacket> requestObject;

    String 					protocolAdaptorClassName;

    long 							lastAckTimeStamp;

    String							requestUID;

    /**
     * Set by workerFinished and read or cleared only while holding this object's monitor.
     */
    private boolean					m_WorkerFinished;
    
    final ConnectException			notAvailableException;

    public TargetContext(String protocolAdaptorClass, IReplicationChannel replChannel, boolean isASyncReplication)
    {
    	this.protocolAdaptorClassName = protocolAdaptorClass;
        this.channel = replChannel;
        this.isASyncReplication = isASyncReplication;
        // Built once from the target member name, so channel must be non-null here;
        // isTargetConnected gives this same instance as the reply each time the target is down.
        this.notAvailableException = new ConnectException("Replicator of " + channel.getTargetMemberName() + " node is not available.");
    }


    public long getSessionID()
    {
    	return channel.getSessionID();
    }

    /**
     * waiting for this targetworker to finish
     */
    synchronized void waitForWorkerToFinish()
    {
        boolean interrupted = false;
        // Loops because wait can return spuriously or on interrupt; an interrupt is remembered and
        // re-asserted only after the flag is seen, so it does not cut the wait short.
        while (!m_WorkerFinished)
        {
            try
            {
                wait(0); // synchronize wait
            }
            catch (InterruptedException ex)
            {
                interrupted = true;
            }
        }
        if (interrupted)
            Thread.currentThread().interrupt();

        // Cleared so that the next untimed wait on this context blocks until the worker finishes
        // again.
        m_WorkerFinished = false;
    }
    
    /**
     * waiting for this targetworker to finish
     */
    synchronized void waitForWorkerToFinish(long timeout)
    {
        // Waits at most once and leaves the flag as it is, so callers must check isWorkerFinished
        // to tell completion from timeout.
        try
        {
        	if (!m_WorkerFinished)
        		wait(timeout); // synchronize wait
        }
        catch (InterruptedException ex)
        {
            Thread.currentThread().interrupt();
        }
    }

    synchronized boolean isWorkerFinished()
    {
        return m_WorkerFinished;
    }

    void workerFinished()
    {
        synchronized (this)
        {
            m_WorkerFinished = true;
            // notify wakes only one thread waiting on this monitor.
            notify();
        }
    }

    public Object getReplyObject()
    {
        return replyObject;
    }

    public void setOneWay(boolean isOneWay)
    {
        this.isOneWay = isOneWay;
    }

    public boolean isOneWay()
    {
        return isOneWay;
    }
    
    public boolean isTargetConnected()
	{
		if (channel.getState() != IReplicationChannel.State.CONNECTED)
		{
			// A disconnected channel completes the request at once with the ConnectException as
			// reply, so a thread in waitForWorkerToFinish returns without any worker running.
			replyObject = notAvailableException;
			workerFinished();
			return false;
		}
		
		return true;
	}
    
    public String getPAdaptorClass()
    {
    	return protocolAdaptorClassName;
    }
    
	public String getTargetMember() 
	{
		return channel.getTargetMemberName();
	}
	
	public String getSourceMember()
	{
		return channel.getSourceMemberName();
	}
    
    
    /**
     * {@inheritDoc}
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone()
    {
        try 
        {
            return super.clone();
        }
        catch (CloneNotSupportedException e) 
        {
            throw new InternalError();
        }
    }

    
	public long getLastProcessedKey() 
	{
		if (lastProcessedKey != -1)
			return lastProcessedKey;
		
		// Requires a non-empty requestObject when lastProcessedKey is -1; packets with keys 5 to 9
		// give 9.
		return requestObject.get(requestObject.size() - 1).getKey();
	}
	
	public IReplicationTarget getTargetReplicator()
	{
		return channel.getTargetReplicator();
	}
	
	public String toString()
	{
		StringBuilder msg = new StringBuilder(TargetContext.class.getName());
		msg.append("[requestUID=").append(requestUID);
		msg.append(" isOneWay=").append(isOneWay);
		msg.append(" isASyncReplication=").append(isASyncReplication);
		msg.append(" lastProcessedKey=").append(lastProcessedKey);
		msg.append(" protocolAdaptorClassName=").append(protocolAdaptorClassName);
		msg.append(" isASyncReplication=").append(isASyncReplication);
		msg.append(" lastAckTimeStamp=").append(lastAckTimeStamp);
		msg.append(" Packets=").append(requestObject);
		msg.append(" MulticastEvent=").append(multicastEvent);
		msg.append(" MarshObject=").append(marshedEvent);
		msg.append("]");
		return msg.toString();
	}

} // TargetContext
