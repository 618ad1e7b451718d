package com.mileren.cluster.replication.sync;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * The multicast side of sync replication as its acknowledgement controller uses it: it sends an
 * event to one address in a UDP datagram, in the wire form MulticastEvent reads back (no stream
 * header), and its event factory makes the acknowledgements and replies of this member. No
 * replication setting selects the multicast protocol, so nothing creates a manager.
 */
public class MulticastEventManager {

    /** Makes the events of one member of a group; the uid ends the uid of each of its requests. */
    static class MulticastEventFactory {
        final String groupName;
        final String sourceName;
        final String factoryUID;

        MulticastEventFactory(String groupName, String sourceName, String factoryUID) {
            this.groupName = groupName;
            this.sourceName = sourceName;
            this.factoryUID = factoryUID;
        }

        /** an acknowledgement (2) or a reply (3) to the request of requestUID, sent to the address */
        MulticastEvent newReply(short eventType, String requestUID, InetAddress address, int port) {
            return new MulticastEvent(eventType, groupName, sourceName, factoryUID, requestUID, address, port);
        }
    }

    final MulticastEventFactory m_EventFactory;
    private final String _name;

    MulticastEventManager(String name, MulticastEventFactory eventFactory) {
        _name = name;
        m_EventFactory = eventFactory;
    }

    public String getName() {
        return _name;
    }

    void send(DatagramSocket socket, InetAddress address, int port, MulticastEvent event) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes) {
            @Override
            protected void writeStreamHeader() {
            }
        };
        event.serializeEvent(out);
        out.flush();
        byte[] data = bytes.toByteArray();
        socket.send(new DatagramPacket(data, data.length, address, port));
    }
}
