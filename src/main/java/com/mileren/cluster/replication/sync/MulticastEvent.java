package com.mileren.cluster.replication.sync;

import com.mileren.internal.io.GSByteArrayInputStream;
import com.mileren.internal.io.IOUtils;

import java.io.IOException;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.net.InetAddress;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A basic Multicast UDP Protocol Adaptor event, the data in the objects is
 * serialized and being locally transfered in a pre-determined Wire format.
 * Event types: 1 - request, 2 - ack, 3 - reply.
 */
public class MulticastEvent	extends PAdaptorEvent
        implements Serializable
{
    final static long serialVersionUID = 8175102445636269461L;

    transient InetAddress 		  _address;
    transient int    			  _port;

    /* Cache myself - there is no sense creating new Strings all the time since
      * this name do not hold any thread based resources
      */
    final static String PROTOCOL_ADAPTER_NAME = MulticastEventManager.class.getName();
    private static final Logger _logger = Logger
			.getLogger("com.mileren.core.cluster.sync_replication");

    /**
     * Constructor used for request and reply events.
     *
     * @param eventType
     * 		    	  Request/Reply Event type
     * @param groupName
     * 				  Name of the group (for filtering).
     * @param sourceName
     * 		   	      Name of the message source.
     * @param sourceUID
     * 		    	  UID of the message source.
     * @param seqNum
     * 		    	  Sequence number.
     * @param requestUID
     * 		    	  UID of the request event.
     * @param eventObj
     * 		    	  The event object.
     * @param address
     * 		    	  The Address of receiver - for reply messages
     */
    MulticastEvent (short eventType, String groupName, String sourceName, String sourceUID,
                    long seqNum, String requestUID, Object eventObj, 
                    InetAddress address, int port,
                    boolean isAsyncMode, boolean isOneWay, long replSessionID)
    {
        super(PROTOCOL_ADAPTER_NAME, groupName, sourceName, sourceUID, seqNum,
                eventObj, eventType, requestUID, isAsyncMode, isOneWay, 
                replSessionID);

        if (address != null)
            setDataGramInfo(address, port);
    }

    /**
     * Constructor used for ack events
     * used internallly by the InternalMulticastSocket to
     * acknowlege messages.
     * @param eventType
     * @param groupName
     * @param sourceName
     * @param sourceUID
     * @param requestUID
     * @param address
     * 		      Endpoint of the repose UDP message
     * @param port
     */
    MulticastEvent (short eventType, String groupName, String sourceName, String sourceUID,
                    String requestUID, InetAddress address, int port)
    {
        super(PROTOCOL_ADAPTER_NAME, groupName, sourceName, sourceUID, eventType, requestUID);

        if (address != null)
            setDataGramInfo(address, port);
    }

    public void setDataGramInfo(InetAddress address, int port)
    {
        this._address = address;
        this._port = port;
    }

    /**
     * @return
     * 		the address
     */
    public InetAddress getAddress()
    {
        return _address;
    }

    /**
     * @return
     * 		the port
     */
    public int getPort()
    {
        return _port;
    }

    public void setSerializedData(byte[] data)
    {
        serializedData = data;
    }

    public byte[] getSerializedData()
    {
        return serializedData;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof MulticastEvent)
        {
            MulticastEvent event = (MulticastEvent) obj;
            return eventUID.equals(event.eventUID);
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        return eventUID.hashCode();
    }	
 
    public String toString()
    {
        StringBuilder sb = new StringBuilder("MessageEvent:");
        sb.append(" Type: " + getEventType(eventType));

        sb.append(" | GroupName: " + groupName);
        sb.append(" | SourceName: " + sourceName);
        
        if (eventType == 1)
        {
        	sb.append(" | isAsyncMode: " + isAsyncMode);
        	sb.append(" | isOneWay: " + isOneWay);
        	sb.append(" | replSessionID: " + eventSessionID);
        	sb.append(" | SeqNum: " + seqNum);
        }
        if (serializedData != null)
            sb.append(" | Size: " + serializedData.length + " bytes");
        sb.append(" | UID: " + eventUID);
        if (_address != null)
            sb.append(" | SourceAddress: " + _address + ":" +_port);
        return sb.toString();
    }

    /**
     * Serialize the Event into output stream.
     */
    public void serializeEvent(ObjectOutput out)
            throws IOException
    {
        if (serializedData != null)
        {
            out.write(serializedData);
            return;
        }

        out.writeUTF(groupName);
        out.writeUTF(sourceName);
        out.writeUTF(sourceUID);
        out.writeShort(eventType);
        out.writeBoolean(isAsyncMode);

        if (1 == eventType)
        {
            out.writeLong (eventSessionID);
            out.writeLong(seqNum);
            if (!isAsyncMode)
            {
                out.writeBoolean(isOneWay);
                out.writeInt(replyPort);
            }
        }
        else
        {
            out.writeUTF(eventUID);
        }
        out.writeObject(eventObj);
    }

    /**
     * Validate the Header information for the replied event
     * @param factoryUID
     * @param groupName
     * @param sourceName
     * @param sourceUID
     * @param eventType
     * @param seqNum
     * @param eventUID
     * @return is this header info valid
     */
    public static boolean validateEventHeader ( String factoryUID, String groupName,
                                                String sourceName, String sourceUID,
                                         short eventType, long seqNum, String eventUID)
    {
        if (eventType == 1)
        {
            if ( (factoryUID != null) && (factoryUID.equals( sourceUID ) ) )
            {
                if ( _logger.isLoggable(Level.FINE))
                    _logger.fine("VALIDATE-HEADER IGNORE - Received " + 
                    		getEventType( eventType ) +" packed: seqNum " +
                            seqNum + " routed back to sender. SourceUID: " + sourceUID);
                return false;
            }

        }
        else
        {
            if ((factoryUID != null) && !(eventUID.endsWith(factoryUID)))
            {
                if ( _logger.isLoggable(Level.FINE))
                    _logger.fine("VALIDATE-HEADER IGNORE - Received " + 
                    		getEventType( eventType ) +" packed: UID " +
                            eventUID + " not owner of this reply." );
                return false;
            }
        }
        return true;
    }

    /**
     * DeSerialize the Event into from a serialized byte stream.
     * for the Protocol Adaptor Interface where factoryUID = null.
     * Used for loopback for delete replay
     */
    public static MulticastEvent deserializeEvent( byte[] eventData )
            throws IOException, ClassNotFoundException
    {
        return deserializeEvent(null, null, eventData);
    }

    /**
     * DeSerialize the Event into from a serialized byte stream.
     *
     * Validate the Header information for the replied event
     * @param factoryUID
     *        the UID of the MulticastEventFactory use this parameter to validate the 
     *        message header.
     *        if factoryUID is null then do not use it for validation purposes
     * @param replyAddress
     *    	  adress of reply if nessecary
     *
     *
     * @param eventData
     * 		  Serialized data
     * @return
     * 		  MulticastEvent
     */
    public static MulticastEvent deserializeEvent( String  factoryUID, 
                                                   InetAddress replyAddress,
                                                   byte[] eventData)
            throws IOException, ClassNotFoundException
    {
        long seqNum = 0;
        String eventUID = null;
        Object eventObj = null;
        long eventSessionID = 0; 
        int replyPort = -1;
        boolean isOneWay = false;

        GSByteArrayInputStream bais = new GSByteArrayInputStream(eventData);
        // use NoHeaderObjectInputStream instead of ObjectInputStream as 
        // its the same header that's written for all udp packets.
        IOUtils.NoHeaderObjectInputStream ois = new IOUtils.NoHeaderObjectInputStream(bais);

        String groupName = ois.readUTF();
        String sourceName = ois.readUTF();
        String sourceUID = ois.readUTF();
        short eventType = ois.readShort();
        boolean isAsyncMode = ois.readBoolean();

        if (eventType == 1)
        {
        	eventSessionID = ois.readLong();
            seqNum = ois.readLong();
            
            if (!isAsyncMode)
            {
                isOneWay = ois.readBoolean();
                replyPort = ois.readInt();
            }
        }
        else
        {
            eventUID = ois.readUTF();
        }

        // no need to read a potentially large object if this packet
        // is not valid.
        if (!validateEventHeader(factoryUID, groupName, sourceName,
                                   sourceUID, eventType, seqNum, eventUID))
          return null;
 
        // ack events carry no object
        if (eventType != 2)
        	eventObj = ois.readObject();
        
        return
        	new MulticastEvent(eventType, groupName, sourceName, sourceUID, 
                              seqNum,  eventUID, eventObj, replyAddress, replyPort,
                              isAsyncMode, isOneWay, eventSessionID);
    }
}
