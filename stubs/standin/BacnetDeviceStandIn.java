/*
 * Stand-in for a BACnet/IP device: an e-box ("eBox"), an STC-BACnet/IP 3 ("STC /IP V3") or an
 * STC-BACnet/IP 4 ("STC /IP V4"), as the program's BACnet discovery (bacnet.BacnetNetwork,
 * bacnet.DiscoveryListener) finds them. It answers Who-Is with I-Am (sent to the asker), and
 * ReadProperty on its device object for model name, serial number, IP address and firmware
 * revision; other properties and objects get a BACnet Error, other confirmed services a Reject.
 *
 * Run it on the test host of ../shared/testnet, never on this machine's own interfaces:
 *   $TESTNET_PEER java -cp target/classes standin.BacnetDeviceStandIn model="STC /IP V4" \
 *       serial=305419896 ip=10.77.0.2 firmware=1.2.10,b77 instance=1001 port=47808
 * Every argument is optional (those are the defaults). It prints "ready" once it listens.
 */
package standin;

import com.serotonin.bacnet4j.npdu.ip.IpNetwork;
import com.serotonin.bacnet4j.npdu.ip.IpNetworkBuilder;
import com.serotonin.bacnet4j.type.enumerated.ObjectType;
import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;
import com.serotonin.bacnet4j.util.ByteQueue;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BacnetDeviceStandIn {

    private static final int WHO_IS = 8;
    private static final int I_AM = 0;
    private static final int READ_PROPERTY = 12;
    private static final int WILDCARD_INSTANCE = 0x3fffff;
    private static final int ERROR_CLASS_OBJECT = 1;
    private static final int ERROR_CLASS_PROPERTY = 2;
    private static final int ERROR_CODE_UNKNOWN_OBJECT = 31;
    private static final int ERROR_CODE_UNKNOWN_PROPERTY = 32;
    private static final int REJECT_UNRECOGNIZED_SERVICE = 9;
    private static final int ABORT_SEGMENTATION_NOT_SUPPORTED = 4;

    private final Map<String, String> settings;
    private final int instance;
    private final IpNetwork network;

    public static void main(String[] args) throws Exception {
        Map<String, String> settings = new HashMap<>();
        settings.put("model", "STC /IP V4");
        settings.put("serial", "305419896");
        settings.put("ip", "10.77.0.2");
        settings.put("firmware", "1.2.10,b77");
        settings.put("instance", "1001");
        settings.put("port", Integer.toString(IpNetwork.DEFAULT_PORT));
        for (String arg : args) {
            int eq = arg.indexOf('=');
            if (eq < 0 || !settings.containsKey(arg.substring(0, eq)))
                throw new IllegalArgumentException("unknown argument " + arg);
            settings.put(arg.substring(0, eq), arg.substring(eq + 1));
        }
        new BacnetDeviceStandIn(settings).start();
        System.out.println("ready");
        System.out.flush();
        Thread.currentThread().join();
    }

    BacnetDeviceStandIn(Map<String, String> settings) {
        this.settings = settings;
        instance = Integer.parseInt(settings.get("instance"));
        network = new IpNetworkBuilder().withPort(Integer.parseInt(settings.get("port"))).build();
    }

    void start() throws IOException {
        network.initialize(this::received);
    }

    private void received(InetSocketAddress from, ByteQueue pdu) throws IOException {
        if (pdu.pop() != 1)
            return;
        int control = pdu.pop();
        if ((control & 0xa8) != 0)
            return; // network layer messages and routed PDUs are not for this device
        int first = pdu.pop();
        if (first >> 4 == 1 && pdu.pop() == WHO_IS)
            whoIs(from, pdu);
        else if (first >> 4 == 0) {
            pdu.pop(); // max segments, max APDU
            int invokeId = pdu.pop();
            if ((first & 0x08) != 0)
                send(from, new int[] { 0x71, invokeId, ABORT_SEGMENTATION_NOT_SUPPORTED }, null);
            else if (pdu.pop() != READ_PROPERTY)
                send(from, new int[] { 0x60, invokeId, REJECT_UNRECOGNIZED_SERVICE }, null);
            else
                readProperty(from, invokeId, pdu);
        }
    }

    /** Answers when no range is given or this instance lies in it. */
    private void whoIs(InetSocketAddress from, ByteQueue data) throws IOException {
        if (data.size() > 0) {
            long low = data.readUnsigned(data.readTag(0, true));
            long high = data.readUnsigned(data.readTag(1, true));
            if (instance < low || instance > high)
                return;
        }
        ByteQueue iAm = new ByteQueue();
        iAm.writeObjectIdentifier(0, false, ObjectType.device.intValue(), instance);
        iAm.writeUnsigned(0, false, 1476); // max APDU length accepted
        writeEnumerated(iAm, 3); // no segmentation
        iAm.writeUnsigned(0, false, 0); // vendor identifier
        send(from, new int[] { 0x10, I_AM }, iAm);
    }

    private void readProperty(InetSocketAddress from, int invokeId, ByteQueue data) throws IOException {
        int[] object = data.readObjectIdentifier(data.readTag(0, true));
        int property = (int) data.readUnsigned(data.readTag(1, true));
        int[] error = { 0x50, invokeId, READ_PROPERTY };
        if (object[0] != ObjectType.device.intValue() || object[1] != instance && object[1] != WILDCARD_INSTANCE) {
            ByteQueue codes = new ByteQueue();
            writeEnumerated(codes, ERROR_CLASS_OBJECT);
            writeEnumerated(codes, ERROR_CODE_UNKNOWN_OBJECT);
            send(from, error, codes);
            return;
        }
        ByteQueue value = new ByteQueue();
        if (property == PropertyIdentifier.modelName.intValue())
            writeCharacterString(value, settings.get("model"));
        else if (property == PropertyIdentifier.serialNumber.intValue())
            writeCharacterString(value, settings.get("serial"));
        else if (property == PropertyIdentifier.firmwareRevision.intValue())
            writeCharacterString(value, settings.get("firmware"));
        else if (property == PropertyIdentifier.ipAddress.intValue())
            writeOctetString(value, InetAddress.getByName(settings.get("ip")).getAddress());
        else {
            ByteQueue codes = new ByteQueue();
            writeEnumerated(codes, ERROR_CLASS_PROPERTY);
            writeEnumerated(codes, ERROR_CODE_UNKNOWN_PROPERTY);
            send(from, error, codes);
            return;
        }
        ByteQueue ack = new ByteQueue();
        ack.writeObjectIdentifier(0, true, ObjectType.device.intValue(), instance);
        ack.writeUnsigned(1, true, property);
        ack.push(3 << 4 | 0x0e); // opening tag 3
        ack.push(value.toByteArray());
        ack.push(3 << 4 | 0x0f); // closing tag 3
        send(from, new int[] { 0x30, invokeId, READ_PROPERTY }, ack);
    }

    /** Sends an APDU (header bytes, then the data) in an NPDU without routing to the asker. */
    private void send(InetSocketAddress to, int[] header, ByteQueue data) throws IOException {
        ByteQueue npdu = new ByteQueue();
        npdu.push(1);
        npdu.push(0);
        for (int b : header)
            npdu.push(b);
        if (data != null)
            npdu.push(data.toByteArray());
        network.send(to, npdu.toByteArray());
    }

    /** An enumerated value in the fewest bytes, application tag 9. */
    private static void writeEnumerated(ByteQueue q, int value) {
        int length = 1;
        while (length < 4 && value >>> (8 * length) != 0)
            length++;
        q.writeTag(ByteQueue.TAG_ENUMERATED, false, length);
        for (int i = length - 1; i >= 0; i--)
            q.push(value >>> (8 * i));
    }

    /** A character string in character set 0 (UTF-8), application tag 7. */
    private static void writeCharacterString(ByteQueue q, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        q.writeTag(ByteQueue.TAG_CHARACTER_STRING, false, bytes.length + 1);
        q.push(0);
        q.push(bytes);
    }

    private static void writeOctetString(ByteQueue q, byte[] bytes) {
        q.writeTag(ByteQueue.TAG_OCTET_STRING, false, bytes.length);
        q.push(bytes);
    }
}
