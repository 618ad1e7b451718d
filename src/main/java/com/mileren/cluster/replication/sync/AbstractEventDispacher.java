package com.mileren.cluster.replication.sync;

import com.mileren.cluster.replication.IReplicationPacket;
import com.mileren.cluster.replication.ReplicationException;
import com.torvelio.core.cache.Context;
import com.torvelio.core.cluster.ClusterPolicy;

import java.util.LinkedList;
import java.util.List;

public abstract class AbstractEventDispacher implements IEventDispatcher
{
    private TargetContext[] m_SyncParticipantContexts = null;
    private final LinkedList<TargetContext> m_ParticipantsList;

    protected String m_DispatcherName;
    protected ClusterPolicy m_ClusterPolicy;

    private ThreadLocal<TargetContext[]> m_LocalThreadContext;

    /**
     * Constructor
     */
    protected AbstractEventDispacher (ClusterPolicy clusterPolicy)
    {
        m_ClusterPolicy = clusterPolicy;
        m_DispatcherName = clusterPolicy.m_ReplicationPolicy.m_OwnMemberName;
        m_ParticipantsList = new LinkedList<TargetContext>();
        m_LocalThreadContext = new ThreadLocal<TargetContext[]>();
    }

    abstract protected void dispatchEvent (TargetContext[] targetContext, List<IReplicationPacket> syncPackets);

    abstract protected TargetContext[] getReplies (TargetContext[] targetContext);


    /**
     * rebuilds the contexts for extra performance during sync
     */
    public void updateParticipantList ()
    {
        synchronized (m_ParticipantsList)
        {
            List<TargetContext> tempASyncList = new LinkedList<TargetContext>();
            List<TargetContext> tempSyncList = new LinkedList<TargetContext>();

            for (TargetContext targetContext : m_ParticipantsList)
            {
                if (targetContext.isASyncReplication)
                    tempASyncList.add(targetContext);
                else
                    tempSyncList.add(targetContext);

            }

            //set same context for sync-n'-async since adding an async prt will only change the sync packet list
            if (!tempSyncList.isEmpty())
                m_SyncParticipantContexts = tempSyncList.toArray(new
                        TargetContext[tempSyncList.size()]);
            else
                m_SyncParticipantContexts = null;
        }
    }

    /**
     * adds a participatn to this channel
     */
    public void addParticipant (TargetContext participant)
    {
        synchronized (m_ParticipantsList)
        {
            m_ParticipantsList.add(participant);
            updateParticipantList();
        }
    }

    /**
     * removes a participatn to this channel
     */
    public boolean removeParticipant (TargetContext participant)
    {
        boolean isRemoved;
        synchronized (m_ParticipantsList)
        {
            isRemoved = m_ParticipantsList.remove(participant);
            if (isRemoved)
                updateParticipantList();
            return isRemoved;
        }
    }

    /**
     * @see IEventDispatcher#dispatchEvent(List)
     */
    public void dispatchEvent (List<IReplicationPacket> eventObject) throws ReplicationException
    {
        TargetContext[] targetContext = getClonedContext(eventObject);
        if (targetContext == null)  //nothing to do make it async persister
            return;
        m_LocalThreadContext.set(targetContext);
        dispatchEvent(targetContext, eventObject);
    }

    /**
     * @see IEventDispatcher#waitForReplies(Context)
     */
    public void waitForReplies (Context context)
    {
        TargetContext[] targetContext = m_LocalThreadContext.get();

        if (targetContext == null)  //nothing to do make it async persister
            return;
        m_LocalThreadContext.remove();
        targetContext = getReplies(targetContext);
        checkResults(context, targetContext);
    }

    /**
     * checks to see if an exception was thrown in any of the channels, if so, a sync replication
     * channels will retransmit the event, nothing to do in an async channel
     */
    private void checkResults (Context context, TargetContext[] replyContexts)
    {
        for (TargetContext replConx : replyContexts)
        {
            long lastProcessedKey = replConx.getLastProcessedKey();

            if (replConx.replyObject instanceof Exception)
            {
                Exception replyException = (Exception) replConx.replyObject;
                if (replyException instanceof RuntimeException)
                    throw (RuntimeException) replyException;
                replConx.channel.retransmitFailureEvent(replyException, lastProcessedKey);
            }
            else
                replConx.channel.afterReplication(context, lastProcessedKey);
        }
    }


    /**
     * extracts a clone of sessioned contexts from the participant isSessioned list and
     * prepares the replcaition bulk in each context state
     */
    private TargetContext[] getClonedContext (List<IReplicationPacket> syncPackets)
            throws ReplicationException
    {
        TargetContext[] desiredPartic = m_SyncParticipantContexts;
        if (desiredPartic == null)  //nothing to do make it async persister
            return null;

        TargetContext[] targetContext = desiredPartic.clone();

        for (int i = 0; i < targetContext.length; i++)
        {
            targetContext[i] = (TargetContext) targetContext[i].clone();
            targetContext[i].channel.beforeReplication(syncPackets);
            targetContext[i].requestObject = syncPackets;
        }
        return targetContext;
    }

    public String getDispatcherName ()
    {
        return m_DispatcherName;
    }

}
