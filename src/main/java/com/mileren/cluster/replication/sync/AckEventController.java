/*
 * Keeps a pending acknowledgement for each multicast request that is neither async nor one-way,
 * and resends it periodically until the real reply goes out. registerRequest stores a type 2 ack
 * event keyed by the request UID. The daemon thread from start() scans the table once per interval
 * and resends every unconsumed ack registered at least one interval earlier. sendReply removes the
 * entry, marks it consumed, turns the event into a type 3 reply carrying the reply's object and
 * sends it once. stop only requests shutdown, which the loop notices between sleeps.
 */
package com.mileren.cluster.replication.sync;

import com.torvelio.kernel.ManagedRunnable;
import com.torvelio.kernel.time.SystemTime;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

class AckEventController extends ManagedRunnable implements Runnable {

    /**
     * The registration time is never updated. An entry becomes due one interval after it is
     * registered and is then resent on every scan until it is consumed.
     */
    private static final class AckEntry
    {
        long eventID;
        boolean	isConsumed;

        final 	long ackTimeStampRegistration;
        MulticastEvent event;

        AckEntry(MulticastEvent event)
        {
            ackTimeStampRegistration = SystemTime.timeMillis();
            eventID = event.seqNum;
            this.event = event;
        }
    }

    /**
     * Keyed by request eventUID. The concurrent map lets the scan thread iterate while requests
     * are registered and removed from other threads.
     */
    private Map<String, AckEntry> _ackEventTable;
    private long		 m_AckIntervalTime;
    private MulticastEventManager	m_EventManager;
    private Thread		 m_AckThread;
    private DatagramSocket _replySocket;

    private static final Logger _logger = Logger
            .getLogger("com.mileren.core.cluster.sync_replication");

    /**
     * Constructor
     */
    AckEventController (long ackIntervalTime, MulticastEventManager eventManager,
                        DatagramSocket replySocket)
    {
        m_AckIntervalTime = ackIntervalTime;
        m_EventManager = eventManager;
        _ackEventTable = new ConcurrentHashMap<String, AckEntry>();
        _replySocket   = replySocket;
    }

    public void start() 
    {
        m_AckThread = new Thread(this, m_EventManager.getName() + "-MulticastHeartBeatController");
        // As a daemon, the scan thread does not keep the JVM alive.
        m_AckThread.setDaemon(true);  //kill me if nessecary
        m_AckThread.start();
    }

    void stop()
    {
        requestShutdown();
    }

    @Override 
    protected void waitWhileFinish() {
    }
    
    public void run()
    {
        while(!shouldShutdown())
        {
            if (!_ackEventTable.isEmpty())
            {
                // One timestamp serves the whole pass. With a 100 ms interval, an entry registered
                // at 1000 is skipped on a pass at 1050 and sent on a pass at 1100 or later.
                long timeNow = SystemTime.timeMillis();
                for (AckEntry ackEntry : _ackEventTable.values())
                {
                    synchronized (ackEntry)
                    {
                        // sendReply removes the entry before marking it, so a scan already holding
                        // the entry could still see it here. The flag, checked under the same
                        // lock, stops a stale ack from being resent.
                        if (ackEntry.isConsumed)
                            continue;

                        if ((timeNow - ackEntry.ackTimeStampRegistration) >=
                                m_AckIntervalTime)
                        {
                            sendACKMessage (ackEntry.event);
                        }
                    }
                }
            }

            try
            {
                // On interrupt, the flag is restored and the loop exits without further sends.
                Thread.sleep(m_AckIntervalTime);
            } catch ( InterruptedException ie ) {
                if ( _logger.isLoggable( Level.FINEST ) ) {
                    _logger.log(Level.FINEST, Thread.currentThread().getName() + " interrupted.", ie);
                }
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Send Repeated ack message for bad reponders
     */
    protected void sendACKMessage(MulticastEvent ackEvent)
    {
        InetAddress senderAddress = ackEvent.getAddress();
        int port = ackEvent.getPort();

        try
        {
            // Send failures are logged at FINE and swallowed, so the scan continues and a due ack
            // is retried on the next pass.
            m_EventManager.send(_replySocket, senderAddress,
                    port, ackEvent);
        }
        catch(Exception ex)
        {
            if (_logger.isLoggable(Level.FINE))
                _logger.log(Level.FINE,m_AckThread.getName() + " Failed to send ACK-" +
                        ackEvent, ex);
        }
    }

    /**
     * register an ack message and respond when nessecary
     * @param reqEvent
     * 		      MulicastEvent
     */
    public void registerRequest(MulticastEvent reqEvent)
    {
        // No ack entry exists for async or one-way requests, so a later sendReply for them finds
        // nothing and only logs.
        if (reqEvent.isAsyncMode || reqEvent.isOneWay)
            return;

        // event type 2 - ack
        MulticastEvent ackEvent = m_EventManager.m_EventFactory.newReply(
                (short) 2, reqEvent.eventUID,
                reqEvent._address,  reqEvent._port);

        AckEntry  ackEntry = new AckEntry(ackEvent);
        // A second registration with the same request UID replaces the earlier pending ack.
        _ackEventTable.put(reqEvent.eventUID, ackEntry);

        if (_logger.isLoggable(Level.FINE))
            _logger.fine("MulticastHeartBeatController registered - " + reqEvent);
    }

    /**
     * unregister the ack message of a request and send its reply
     * @param replyEvent
     * 		      MulicastEvent
     */
    public void sendReply(MulticastEvent replyEvent)
    {
        // Removing first means a duplicate sendReply for the same UID finds no entry and returns
        // without sending.
        AckEntry ackEntry = _ackEventTable.remove(replyEvent.eventUID);
        if (ackEntry == null)
        {
            if (_logger.isLoggable(Level.FINE))
                _logger.fine("MulticastHeartBeatController InternalError: Already unregistered " + 
                		replyEvent);
            return;
        }
        synchronized(ackEntry)
        {
            // The entry is changed under its lock, so the scan thread cannot send it halfway
            // between ack and reply.
            ackEntry.isConsumed = true;
            //change the type of the ack into reply event (type 3)
            //	and send it immediately
            ackEntry.event.eventType = 3;
            ackEntry.event.eventObj = replyEvent.eventObj;
        }
        // Sent outside the lock, after the event is fully a reply.
        sendACKMessage(ackEntry.event);

        if (_logger.isLoggable(Level.FINE))
            _logger.fine("MulticastHeartBeatController unregistered - " + replyEvent);
    }
}
