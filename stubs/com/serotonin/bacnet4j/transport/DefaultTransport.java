/*
 * Stand-in for BACnet4J (com.serotonin.bacnet4j): the network and application layers of a local
 * device on a BACnet/IP network. Wraps APDUs in NPDUs (version 1, no routing), hands unconfirmed
 * requests to the LocalDevice, and sends confirmed requests, matching their ComplexAck, SimpleAck,
 * Error, Reject or Abort by invoke ID, with timeout and retries.
 */
package com.serotonin.bacnet4j.transport;

import com.serotonin.bacnet4j.LocalDevice;
import com.serotonin.bacnet4j.npdu.ip.IpNetwork;
import com.serotonin.bacnet4j.util.ByteQueue;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class DefaultTransport {

    private static final int TIMEOUT_MS = 3000;
    private static final int RETRIES = 2;
    /** Max segments unspecified, max APDU length accepted 1476 (BACnet/IP). */
    private static final int MAX_APDU = 0x05;

    private final IpNetwork network;
    private final Map<Integer, CompletableFuture<ByteQueue>> pending = new ConcurrentHashMap<>();
    private int nextInvokeId;
    private LocalDevice localDevice;

    public DefaultTransport(IpNetwork network) {
        this.network = network;
    }

    public void initialize(LocalDevice localDevice) throws IOException {
        this.localDevice = localDevice;
        network.initialize(this::npduReceived);
    }

    public void terminate() {
        network.terminate();
    }

    /** Broadcasts an unconfirmed request on the local network. */
    public void sendBroadcast(int serviceChoice, ByteQueue serviceData) throws IOException {
        ByteQueue npdu = new ByteQueue();
        npdu.push(1);
        npdu.push(0);
        npdu.push(0x10);
        npdu.push(serviceChoice);
        npdu.push(serviceData.toByteArray());
        network.sendBroadcast(npdu.toByteArray());
    }

    /**
     * Sends a confirmed request and waits for its answer; returns the service data of the
     * ComplexAck (empty for a SimpleAck). An Error, Reject, Abort or no answer throws.
     */
    public ByteQueue send(InetSocketAddress to, int serviceChoice, ByteQueue serviceData) throws IOException {
        CompletableFuture<ByteQueue> answer = new CompletableFuture<>();
        int invokeId = register(answer);
        ByteQueue npdu = new ByteQueue();
        npdu.push(1);
        npdu.push(0x04); // expecting reply
        npdu.push(0x00); // confirmed request, not segmented
        npdu.push(MAX_APDU);
        npdu.push(invokeId);
        npdu.push(serviceChoice);
        npdu.push(serviceData.toByteArray());
        try {
            for (int attempt = 0; attempt <= RETRIES; attempt++) {
                network.send(to, npdu.toByteArray());
                try {
                    return answer.get(TIMEOUT_MS, TimeUnit.MILLISECONDS);
                } catch (TimeoutException again) {
                    // sent again with the same invoke ID
                }
            }
            throw new IOException("no answer from BACnet device " + to);
        } catch (ExecutionException failed) {
            throw failed.getCause() instanceof IOException ? (IOException) failed.getCause() : new IOException(failed.getCause());
        } catch (InterruptedException interrupted) {
            Thread.currentThread().interrupt();
            throw new IOException(interrupted);
        } finally {
            pending.remove(invokeId);
        }
    }

    private synchronized int register(CompletableFuture<ByteQueue> answer) {
        int invokeId = nextInvokeId;
        nextInvokeId = (nextInvokeId + 1) & 0xff;
        pending.put(invokeId, answer);
        return invokeId;
    }

    private void npduReceived(InetSocketAddress from, ByteQueue pdu) throws IOException {
        if (pdu.pop() != 1)
            return;
        int control = pdu.pop();
        if ((control & 0x80) != 0)
            return; // network layer message
        if ((control & 0x20) != 0) { // DNET, DLEN, DADR
            pdu.popBytes(2);
            pdu.popBytes(pdu.pop());
        }
        if ((control & 0x08) != 0) { // SNET, SLEN, SADR
            pdu.popBytes(2);
            pdu.popBytes(pdu.pop());
        }
        if ((control & 0x20) != 0)
            pdu.pop(); // hop count
        int first = pdu.pop();
        switch (first >> 4) {
        case 1: // unconfirmed request
            localDevice.unconfirmedRequestReceived(from, pdu.pop(), pdu);
            break;
        case 2: // SimpleAck
            answer(pdu.pop(), pdu);
            break;
        case 3: // ComplexAck
            if ((first & 0x08) != 0) {
                fail(pdu.pop(), "segmented answers are not supported");
                break;
            }
            int invokeId = pdu.pop();
            pdu.pop(); // service choice
            answer(invokeId, pdu);
            break;
        case 5: { // Error
            int errorId = pdu.pop();
            pdu.pop(); // service choice
            long errorClass = pdu.readUnsigned(pdu.readTag(ByteQueue.TAG_ENUMERATED, false));
            long errorCode = pdu.readUnsigned(pdu.readTag(ByteQueue.TAG_ENUMERATED, false));
            fail(errorId, "BACnet error class " + errorClass + ", code " + errorCode);
            break;
        }
        case 6: { // Reject
            int rejectId = pdu.pop();
            fail(rejectId, "BACnet reject, reason " + pdu.pop());
            break;
        }
        case 7: { // Abort
            int abortId = pdu.pop();
            fail(abortId, "BACnet abort, reason " + pdu.pop());
            break;
        }
        default:
            // confirmed requests are not served by this local device
        }
    }

    private void answer(int invokeId, ByteQueue serviceData) {
        CompletableFuture<ByteQueue> request = pending.get(invokeId);
        if (request != null)
            request.complete(serviceData);
    }

    private void fail(int invokeId, String message) {
        CompletableFuture<ByteQueue> request = pending.get(invokeId);
        if (request != null)
            request.completeExceptionally(new IOException(message));
    }
}
