/*
 * Stand-in for BACnet4J (com.serotonin.bacnet4j): the BACnet/IP link. One UDP socket on the
 * wildcard address and the BACnet port; sends NPDUs wrapped in BVLC (type 0x81) as
 * Original-Unicast-NPDU or Original-Broadcast-NPDU to the broadcast address, and hands the NPDUs
 * that arrive (also Forwarded-NPDU) with their sender to the listener on a receiver thread.
 */
package com.serotonin.bacnet4j.npdu.ip;

import com.serotonin.bacnet4j.util.ByteQueue;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class IpNetwork {

    public static final int DEFAULT_PORT = 47808;

    private static final int BVLC_TYPE = 0x81;
    private static final int FORWARDED_NPDU = 0x04;
    private static final int ORIGINAL_UNICAST_NPDU = 0x0a;
    private static final int ORIGINAL_BROADCAST_NPDU = 0x0b;

    /** Receives each NPDU that arrives, with the address it came from. */
    public interface Listener {
        void npduReceived(InetSocketAddress from, ByteQueue npdu) throws IOException;
    }

    private final String broadcastAddress;
    private final int port;
    private DatagramSocket socket;

    IpNetwork(String broadcastAddress, int port) {
        this.broadcastAddress = broadcastAddress;
        this.port = port;
    }

    /** Opens the socket and starts the receiver thread. */
    public void initialize(Listener listener) throws IOException {
        socket = new DatagramSocket(port);
        socket.setBroadcast(true);
        DatagramSocket s = socket;
        Thread receiver = new Thread(() -> receive(s, listener), "BACnet/IP receiver " + port);
        receiver.setDaemon(true);
        receiver.start();
    }

    private static void receive(DatagramSocket s, Listener listener) {
        byte[] buffer = new byte[2048];
        while (!s.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                s.receive(packet);
            } catch (IOException closed) {
                return;
            }
            try {
                ByteQueue bvlc = new ByteQueue(buffer, 0, packet.getLength());
                if (bvlc.pop() != BVLC_TYPE)
                    continue;
                int function = bvlc.pop();
                bvlc.popBytes(2); // length
                InetSocketAddress from = (InetSocketAddress) packet.getSocketAddress();
                if (function == FORWARDED_NPDU) {
                    byte[] ip = bvlc.popBytes(4);
                    from = new InetSocketAddress(InetAddress.getByAddress(ip), bvlc.pop() << 8 | bvlc.pop());
                } else if (function != ORIGINAL_UNICAST_NPDU && function != ORIGINAL_BROADCAST_NPDU)
                    continue;
                listener.npduReceived(from, bvlc);
            } catch (IOException | RuntimeException malformed) {
                // a PDU that cannot be read is dropped
            }
        }
    }

    public void sendBroadcast(byte[] npdu) throws IOException {
        send(ORIGINAL_BROADCAST_NPDU, new InetSocketAddress(broadcastAddress, port), npdu);
    }

    public void send(InetSocketAddress to, byte[] npdu) throws IOException {
        send(ORIGINAL_UNICAST_NPDU, to, npdu);
    }

    private void send(int function, InetSocketAddress to, byte[] npdu) throws IOException {
        ByteQueue bvlc = new ByteQueue();
        bvlc.push(BVLC_TYPE);
        bvlc.push(function);
        bvlc.push((npdu.length + 4) >> 8);
        bvlc.push(npdu.length + 4);
        bvlc.push(npdu);
        byte[] data = bvlc.toByteArray();
        socket.send(new DatagramPacket(data, data.length, to));
    }

    public void terminate() {
        if (socket != null)
            socket.close();
    }
}
