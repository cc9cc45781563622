/*
 * Asks devices on the local network for status over UDP broadcast and turns the text replies into
 * NodeSnapshot objects for a StatusWindow. The constructor starts a listener thread bound to port
 * 44465; requestDevices broadcasts a device request to that same port through every usable IPv4
 * address. Each reply is checked for the protocol number and message type 4, then its string is
 * split into an EnOcean header and per-client records. The thread calls registerDevice and
 * showSnapshot on the window directly, not on the Swing event thread. stop() clears the shared
 * running flag and closes the shared socket so the listener exits.
 */
package com.lanveza.mesh;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

/**
 * Used to communicate to the server and display the result
 * 
 */
public final class UdpMeshClient {

    /**
     * Listens for communication with the server
     */
    private Thread listenerThread;
    /**
     * Used to display the information from the server communication
     */
    private StatusWindow statusWindow;
    /**
     * Active state of the client
     */
    private volatile boolean running = true;
    /**
     * Socket to communicate to the server
     */
    private volatile DatagramSocket socket = null;

    /**
     * Start the listener thread that passes received snapshots to the status
     * window
     * 
     * @param statusWindow
     *            window that displays the received data
     */
    public UdpMeshClient(final StatusWindow statusWindow) {
        super();
        this.statusWindow = statusWindow;
        // The listener starts at once, so packets can reach the window before the constructor
        // returns and before the window stores this client.
        this.listenerThread = new Thread(new Runnable() {

            public void run() {
                // Datagrams longer than 10240 bytes are cut to the buffer size by receive.
                byte[] buf = new byte[10240];
                try {
                    // Binding to the port the requests are broadcast to lets replies arrive here;
                    // the 500 ms timeout makes receive return often enough to re-check running.
                    socket = new DatagramSocket(44465);
                    socket.setSoTimeout(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If binding failed the thread ends and no snapshot is ever shown; stop() still
                // works because it tolerates a null socket.
                if (socket == null) {
                    return;
                }

                while (running) {
                    try {
                        final DatagramPacket packet = new DatagramPacket(buf,
                                buf.length);
                        // A timeout throws, the outermost catch swallows it and the loop re-tests
                        // running, so an idle listener wakes every 500 ms.
                        socket.receive(packet);
                        buf = packet.getData();
                        byte[] receivedMessage = new byte[packet.getLength()];
                        System.arraycopy(packet.getData(), 0, receivedMessage,
                                0, packet.getLength());

                        final ByteArrayInputStream baostream = new ByteArrayInputStream(
                                buf);
                        final DataInputStream distream = new DataInputStream(
                                baostream);
                        try {
                            // The first big-endian int must equal the value requestDevices writes;
                            // any other packet, or one too short to read, is dropped silently.
                            final int protocol = distream.readInt();
                            if (protocol != 444650105) {
                                continue; // invalid protocol header
                            }
                        } catch (Exception e) {
                            continue;
                        }
                        try {
                            // Only type 4 is parsed; the type 3 request this class broadcasts may
                            // come back to this port and is skipped here.
                            int messageType = distream.readInt();
                            if (messageType == 1) {
                                // Ignored
                                continue;
                            } else if (messageType == 2) {
                                // Ignored
                                continue;
                            } else if (messageType == 3) { // Device Request

                                // We should never receive a device request as
                                // we are the client
                                continue;
                            } else if (messageType == 4) { // Snapshot

                                final String snapshotString = distream
                                        .readUTF();
                                if (snapshotString == null) {
                                    continue;
                                }
                                try {
                                    // The snapshot carries the local receive time, not a time sent
                                    // by the device.
                                    final long timestamp = System
                                            .currentTimeMillis();
                                    // The string is split at the first '@'; if there is none,
                                    // poscount stays 0, the header is empty and parsing the ID
                                    // throws.
                                    int poscount = 0;
                                    // ENOCEAN Header
                                    for (int i = 0; i < snapshotString
                                            .length(); i++) {
                                        if (snapshotString.charAt(i) == '@') {
                                            poscount = i;
                                            break;
                                        }
                                    }
                                    final String snapshotHeader = snapshotString
                                            .substring(0, poscount);
                                    // Packages
                                    final String snapshotPackages = snapshotString
                                            .substring(poscount + 1);
                                    poscount = 0;
                                    int positions[] = new int[2];
                                    // The header needs exactly two '#': a third overflows
                                    // positions, and fewer leave a 0 entry that makes a substring
                                    // or parse throw.
                                    for (int i = 0; i < snapshotHeader.length(); i++) {
                                        if (snapshotHeader.charAt(i) == '#') {
                                            positions[poscount] = i;
                                            poscount++;
                                        }
                                    }
                                    // Example: header "17#AA:BB:CC:DD:EE:01#2" gives positions {2,
                                    // 20}, so ID 17, MAC substring(3, 20) and client count 2.
                                    long enoceanID = Long.parseLong(snapshotHeader
                                            .substring(0, positions[0]));
                                    String macAddress = snapshotHeader.substring(
                                            positions[0] + 1, positions[1]);
                                    int clientCount = Integer
                                            .parseInt(snapshotHeader
                                                    .substring(positions[1] + 1));
                                    // The mapping is stored before the client data is checked, so
                                    // it is kept even when the rest of the packet fails to parse.
                                    statusWindow
                                            .registerDevice(enoceanID, macAddress);
                                    // Bounding the count by the package length keeps a bad count
                                    // from allocating a huge positions array.
                                    if (clientCount < 0
                                            || clientCount > snapshotPackages
                                                    .length()) {
                                        continue; // invalid client count
                                    }
                                    poscount = 0;
                                    // Every client record must end with '~' and the '~' count must
                                    // equal clientCount; more overflow the array, fewer leave 0
                                    // entries and substring throws, and text after the last '~' is
                                    // ignored.
                                    positions = new int[clientCount];
                                    for (int i = 0; i < snapshotPackages
                                            .length(); i++) {
                                        if (snapshotPackages.charAt(i) == '~') {
                                            positions[poscount] = i;
                                            poscount++;
                                        }
                                    }
                                    final Vector<String> snapshotClientData = new Vector<String>();
                                    // Example: packages "c1~c2~" give positions {2, 5}, so the
                                    // records are substring(0, 2) and substring(3, 5).
                                    snapshotClientData.add(snapshotPackages
                                            .substring(0, positions[0]));
                                    for (int i = 1; i < positions.length; i++) {
                                        snapshotClientData
                                                .add(snapshotPackages
                                                        .substring(positions[i - 1] + 1,
                                                                positions[i]));
                                    }
                                    final Vector<StationInfo> clients = new Vector<StationInfo>();
                                    for (int i = 0; i < snapshotClientData
                                            .size(); i++) {
                                        String txPackets, txRetries, txFailed, avgSignal, txBitrate, rxBitrate, expectedThroughput, clientMac;
                                        // Each record needs seven '#' separators, eight fields in
                                        // the order read below.
                                        int posTags[] = new int[7];
                                        poscount = 0;
                                        for (int j = 0; j < snapshotClientData
                                                .get(i).length(); j++) {
                                            if (snapshotClientData.get(i)
                                                    .charAt(j) == '#') {
                                                posTags[poscount] = j;
                                                poscount++;
                                            }
                                        }
                                        // Example: "AA:BB:CC:DD:EE:02#120#3#0#-52#65.0#72.2#40.5"
                                        // yields that MAC, 120 packets, 3 retries, 0 failed, -52
                                        // signal, 65.0 and 72.2 bitrates and 40.5 throughput.
                                        clientMac = snapshotClientData.get(i)
                                                .substring(0, posTags[0]);
                                        txPackets = snapshotClientData.get(i)
                                                .substring(posTags[0] + 1,
                                                        posTags[1]);
                                        txRetries = snapshotClientData.get(i)
                                                .substring(posTags[1] + 1,
                                                        posTags[2]);
                                        txFailed = snapshotClientData.get(i)
                                                .substring(posTags[2] + 1,
                                                        posTags[3]);
                                        avgSignal = snapshotClientData.get(i)
                                                .substring(posTags[3] + 1,
                                                        posTags[4]);
                                        txBitrate = snapshotClientData.get(i)
                                                .substring(posTags[4] + 1,
                                                        posTags[5]);
                                        rxBitrate = snapshotClientData.get(i)
                                                .substring(posTags[5] + 1,
                                                        posTags[6]);
                                        expectedThroughput = snapshotClientData
                                                .get(i)
                                                .substring(posTags[6] + 1);
                                        // One bad number throws and drops the whole snapshot, so
                                        // the window never gets a partial client list.
                                        StationInfo stationInfo = new StationInfo(
                                                clientMac,
                                                Long.parseLong(txPackets),
                                                Long.parseLong(txRetries),
                                                Long.parseLong(txFailed),
                                                Integer.parseInt(avgSignal),
                                                Double.parseDouble(txBitrate),
                                                Double.parseDouble(rxBitrate),
                                                Double.parseDouble(expectedThroughput));
                                        clients.add(stationInfo);
                                    }

                                    // The window ignores ID 0 and either adds a tab for a new ID
                                    // or rebuilds that ID's table.
                                    statusWindow.showSnapshot(new NodeSnapshot(
                                            enoceanID, timestamp, clients));
                                } catch (Exception e) {
                                    // Parse failures are only printed; the loop continues with the
                                    // next packet.
                                    e.printStackTrace();
                                }

                            } else {
                                // Unknown message type, ignore it
                                continue;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            continue;
                        } finally {
                            // The finally block also runs on each continue above, so the streams
                            // are closed for every packet that got this far.
                            try {
                                distream.close();
                            } catch (Exception e2) {
                            }
                            try {
                                baostream.close();
                            } catch (Exception e2) {
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                // A local copy is taken because stop() may null the field meanwhile; this also
                // closes a socket created after stop() already ran.
                final DatagramSocket listenSocket = socket;
                if (listenSocket != null) {
                    listenSocket.close();
                }
            }
        });
        this.listenerThread.start();

    }

    /**
     * Close the client
     */
    public final void stop() {
        // The flag is cleared first so that when closing the socket makes a blocked receive throw,
        // the loop sees running false and ends without waiting for the timeout.
        this.running = false;
        this.listenerThread.interrupt();
        if (this.socket != null) {
            this.socket.disconnect();
            this.socket.close();
            // With the field null, the listener's closing step finds nothing to close.
            this.socket = null;
        }
    }

    /**
     * Request a reply from the server
     */
    public final void requestDevices() {
        try {
            // Send device request via UDP to the ebox/air host
            final ByteArrayOutputStream baostream = new ByteArrayOutputStream();
            final DataOutputStream distream = new DataOutputStream(baostream);
            // The request is eight bytes: the protocol number the listener also checks, then type
            // 3.
            distream.writeInt(444650105); // Protocol
            distream.writeInt(3); // 3=Device Request
            // The boolean result is ignored, so a failed broadcast shows only as a printed stack
            // trace.
            broadcast(baostream.toByteArray());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Send a UDP broadcast to all non-vitual and non-P2P Network interfaces.
     * 
     * @param bytes
     *            to send as an UDP broadcast
     * @return true, when at least one usable network interface is found and
     *         the broadcast was sent without error
     */
    private static boolean broadcast(final byte[] bytes) {
        final List<NetworkInterface> interfaces = new ArrayList<NetworkInterface>();
        try {
            final Enumeration<NetworkInterface> ifaces = NetworkInterface
                    .getNetworkInterfaces();
            while (ifaces.hasMoreElements()) {
                final NetworkInterface iface = ifaces.nextElement();
                // Only interfaces that are up and are neither loopback, virtual nor point-to-point
                // are kept.
                if (!iface.isLoopback() && iface.isUp() && !iface.isVirtual()
                        && !iface.isPointToPoint()) {
                    interfaces.add(iface);
                }
            }
        } catch (Exception e) {
            // If enumeration fails part way, the interfaces collected so far are still used.
            e.printStackTrace();
        }

        // With no usable interface nothing is sent and the caller gets false.
        if (interfaces.size() == 0) {
            return false;
        }

        // We found at least one usable network interface, so try to send an UDP
        // broadcast
        try {
            final InetAddress broadcast = InetAddress
                    .getByName("255.255.255.255");
            // One packet object is reused for every send, each aimed at the limited broadcast
            // address on port 44465.
            final DatagramPacket dp = new DatagramPacket(bytes, bytes.length,
                    broadcast, 44465);
            // send UDP broadcast from every IPv4 address of the interfaces
            for (NetworkInterface iface : interfaces) {
                if (iface.isLoopback() || iface.isVirtual()) {
                    continue; // don't want to broadcast to loopback devices
                }
                final Enumeration<InetAddress> addresses = iface
                        .getInetAddresses();
                while (addresses.hasMoreElements()) {
                    final InetAddress adr = addresses.nextElement();
                    // IPv6 addresses are skipped because the limited broadcast address is IPv4.
                    if (adr instanceof Inet6Address) {
                        continue;
                    } else {
                        // Binding a fresh socket to each address on an ephemeral port makes the
                        // packet leave from that address, so every attached subnet gets the
                        // request.
                        final DatagramSocket socket = new DatagramSocket(
                                new InetSocketAddress(adr, 0));
                        try {
                            socket.connect(broadcast, 44465);
                            socket.send(dp);
                        } finally {
                            socket.close();
                        }
                    }
                }
            }

            // True is returned even when the kept interfaces had no IPv4 address and nothing was
            // sent.
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            // An error on one address stops the sends for all remaining addresses and interfaces.
            return false;
        }
    }
}
