/*
 * Stand-in for an EnOcean USB gateway (EnOcean Serial Protocol 3 over a serial line) and for the
 * radio devices heard through it. It runs on the far end of a socat pseudo-terminal pair whose
 * near end is linked as /dev/ttyS<N>, where the program's port scan finds it:
 *
 *   socat pty,raw,echo=0,link=/dev/ttyS9 pty,raw,echo=0,link=/tmp/esp3-gw &
 *   java -cp target/classes standin.Esp3GatewayStandIn /tmp/esp3-gw [erp2]
 *
 * As the gateway it answers the version, base ID and frequency requests and acknowledges every
 * radio and remote management telegram it is given. Behind it are the devices added to it, each
 * playing from its own state; an e-box with ID 0x01A0B0C0 and keys 0,0,0 is there from the start.
 *
 * Remote-managed devices (remote management telegrams: function 12 bits, manufacturer 11 bits,
 * then type and message; "FF c" is type FF with code c): ebox (function 0x239, manufacturer 0x29,
 * firmware 3.0.2.0), msgserver (0x222, 0x02, 4 channels, 2.0.0.1), repeater (0x223, 0x02,
 * 3.1.0.0, delivered with level 1 and no filters), srcdo (SRC-DO, 0x220, 0x02, 2.1.0.0), msgsingle
 * (single message server, 0x221, 0x02, 2.0.0.1, one 01 frame per message byte 1 as msgserver),
 * joy (joystick, 0x224, 0x02, application 0x600, 1.4, one 01 frame per message byte 1, keys in
 * block 5, its closing sensor record with ID FF FF FF FF not kept) and hub (STC-BACnet hub, 0x241,
 * 0x02, 1.2.0.0, see below). Each answers the identification query of its
 * function (FF FF to every device) with its announcement (type 00). The keys (type 00: bytes 6-7,
 * 9-10 and 13-14 of the data hold keys 2, 3 and 1 shifted left by 3, 1 and 6; a device with keys
 * 0,0,0 takes any) are answered FF 01 (configuration enabled) or FF 02 (wrong keys). Once enabled
 * it keeps what the program writes: configuration frames (01 and other types, acknowledged FF 03;
 * the message server keeps one 01 frame per channel, message byte 1) and filter or sensor frames
 * (03, acknowledged FF 04; the e-box's 06, 0A and 0D too, acknowledged FF 03). A 01 frame of
 * channel 0 drops the filters and sensors held and its last three bytes are the new keys 3, 2, 1.
 * FF 01 reads: the frames held, configuration first, the message server and the e-box ending the
 * list with 03 FF FF FF. FF 00 ends the configuration mode (FF 00). The e-box keeps its
 * configuration in the layout it reports (01: 1-12 addresses, 13-18 MAC, 19 flags, 20-22 BACnet
 * ID, 23-24 port, 25 XML flags, 26-28 mesh, 29-32 base ID, 33-42 radio module, 43 = 03 and the
 * host name, 65-68 XML version; 02: length and WLAN name), takes the program's layout (01: 1-12
 * addresses, zeros for DHCP, 13 flags, 14-16 BACnet ID, 17-18 port, 19 XML flags, 20-22 mesh, 23-
 * host name; 02: lengths, name, password), and answers the end of a transfer (03 with profile and
 * ID 0) with FF 04 and FF FF.
 * The hub, delivered with no filter, cool-off 2, no LoRa key and channels 11, 13, 15, 1, 3, 5, 7,
 * 9, takes keys 1, 2, 3 from bytes 3-5 of its 01 frame, acknowledges its filter frames (03) FF 03,
 * reports its 01 frame with its LoRa ID (bytes 1-8: 00 00 00 00 and its ID) before bytes 1-2 and
 * 6- of the program's layout (filter type and cool-off, repeats and region, key length, key), and
 * ends a read with the filter ID FF FF FF FF instead of 03 FF FF FF.
 *
 * Thanos (4BS): answers the identification query (FF FF FF FF, status 7F) with 00 00 00 08 (status
 * 7F); the ID request (status 7E, the ID) selects it; a register frame (status 7D: value 2 bytes,
 * register low byte, high nibble and 8) sets a register, and the read request (42 30 64 0B, 7D)
 * is answered with registers 100 to 834 in that layout.
 * Smart sensors (VLD, manufacturer and configuration code first): occupancy (0x29, report 0x67),
 * sr65t (0x02, 0x96), sr65th (0x97), sr65li (0x98), sr65di (0x99), sr06 (0x9B), valve (0x62,
 * 0x01). Each keeps the configuration telegram sent to it and reports its settings as held: the
 * telegram with the report code in byte 1 (zeros until it has one).
 *
 * Lines on standard input (IDs and data in hex):
 *   add <kind> <ID> [key1,key2,key3]   adds a device of a kind named above (keys of a
 *                                      remote-managed device, 0-255 each)
 *   announce <ID>                      the device identifies itself as on the query
 *   report <ID>                        the smart sensor sends its settings report
 *   learn <ID>                         the learn button of an sr65t or occupancy sensor: its report
 *                                      with the learn bit (data bit 29) or the settings bit (byte 7, bit 6)
 *   rps|1bs|4bs|vld|msc|ute <sender> <data> [status]   sends a radio telegram
 *   raw <hex>                          bytes that are no telegram, as from a program probing the port
 */
package standin;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class Esp3GatewayStandIn implements Runnable {

    public static final long CHIP_ID = 0x0187A2B3L;
    public static final long BASE_ID = 0xFF812300L;
    public static final long EBOX_ID = 0x01A0B0C0L;

    private static final int RADIO_ERP1 = 0x01, RESPONSE = 0x02, COMMON_COMMAND = 0x05, REMOTE_MAN_COMMAND = 0x07, RADIO_ERP2 = 0x0A;

    /** Kinds: name, function code (remote-managed) or -1, manufacturer, announcement or {report code, report length}. */
    private static final Object[][] KINDS = { { "ebox", 0x239, 0x29, new int[] { 3, 0, 2, 0 } },
            { "msgserver", 0x222, 0x02, new int[] { 4, 2, 0, 0, 1 } }, { "repeater", 0x223, 0x02, new int[] { 3, 1, 0, 0 } },
            { "thanos", -1, 0x02, null }, { "occupancy", -1, 0x29, new int[] { 0x67, 8 } }, { "sr65t", -1, 0x02, new int[] { 0x96, 9 } },
            { "sr65th", -1, 0x02, new int[] { 0x97, 9 } }, { "sr65li", -1, 0x02, new int[] { 0x98, 6 } }, { "sr65di", -1, 0x02, new int[] { 0x99, 5 } },
            { "sr06", -1, 0x02, new int[] { 0x9B, 13 } }, { "valve", -1, 0x62, new int[] { 0x01, 13 } },
            { "srcdo", 0x220, 0x02, new int[] { 0, 2, 1, 0, 0 } }, { "msgsingle", 0x221, 0x02, new int[] { 2, 0, 0, 1 } },
            { "joy", 0x224, 0x02, new int[] { 6, 0, 1, 4 } }, { "hub", 0x241, 0x02, new int[] { 1, 2, 0, 0 } } };

    private final InputStream in;
    private final OutputStream out;
    private final boolean erp2;
    private final Map<Long, Device> devices = new ConcurrentHashMap<>();
    /** The Thanos that the last ID request named. */
    private Device thanos;

    /** Frames the program sent: {packet type}, data, optional data. */
    private final LinkedBlockingQueue<byte[][]> received = new LinkedBlockingQueue<>();

    public Esp3GatewayStandIn(String ptyPath, boolean erp2) throws IOException {
        this.in = new FileInputStream(ptyPath);
        this.out = new FileOutputStream(ptyPath);
        this.erp2 = erp2;
        add("ebox", EBOX_ID);
    }

    /** The configuration frame an e-box starts with (01, in the layout it reports). */
    private static byte[] eboxConfig() {
        byte[] c = new byte[69];
        c[0] = 0x01;
        System.arraycopy(new byte[] { 10, 77, 0, 2, (byte) 255, (byte) 255, (byte) 255, 0, 10, 77, 0, 1 }, 0, c, 1, 12); // IP, mask, gateway
        c[19] = 0x01; // DHCP
        c[22] = 123; // BACnet device 123
        c[23] = (byte) 0xBA;
        c[24] = (byte) 0xC0; // port 47808
        c[43] = 0x03;
        System.arraycopy("ebox".getBytes(), 0, c, 44, 4);
        c[48] = 2;
        c[65] = 1; // XML 1.0.0.0
        System.arraycopy(new byte[] { 0x00, 0x1E, (byte) 0xC0, 0x12, 0x34, 0x56 }, 0, c, 13, 6); // MAC
        put(c, 29, BASE_ID);
        System.arraycopy(new byte[] { 2, 11, 0, 0, 2, 5, 0, 0, 0x08, 0x00 }, 0, c, 33, 10); // radio module: versions, 868 MHz, TCM300
        return c;
    }

    public static void main(String[] args) throws Exception {
        Esp3GatewayStandIn gw = new Esp3GatewayStandIn(args[0], args.length > 1 && args[1].equals("erp2"));
        Thread t = new Thread(gw, "esp3-gw");
        t.start();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = console.readLine()) != null) {
            String[] w = line.trim().split("\\s+");
            try {
                switch (w[0]) {
                case "rps": gw.sendRadio(0xF6, parseId(w[1]), hex(w[2]), w.length > 3 ? Integer.parseInt(w[3], 16) : 0x30); break;
                case "1bs": gw.sendRadio(0xD5, parseId(w[1]), hex(w[2]), w.length > 3 ? Integer.parseInt(w[3], 16) : 0); break;
                case "4bs": gw.sendRadio(0xA5, parseId(w[1]), hex(w[2]), w.length > 3 ? Integer.parseInt(w[3], 16) : 0); break;
                case "vld": gw.sendRadio(0xD2, parseId(w[1]), hex(w[2]), 0); break;
                case "msc": gw.sendRadio(0xD1, parseId(w[1]), hex(w[2]), 0); break;
                case "ute": gw.sendRadio(0xD4, parseId(w[1]), hex(w[2]), 0); break;
                case "add":
                    gw.add(w[1], parseId(w[2]), w.length > 3 ? Arrays.stream(w[3].split(",")).mapToInt(Integer::parseInt).toArray() : new int[3]);
                    break;
                case "announce": gw.devices.get(parseId(w[1])).announce(); break;
                case "report": gw.devices.get(parseId(w[1])).report(); break;
                case "learn": gw.devices.get(parseId(w[1])).learn(); break;
                case "raw": gw.sendBytes(hex(w[1])); break;
                case "quit": System.exit(0); break;
                default: System.out.println("unknown command");
                }
            } catch (Exception ex) {
                System.out.println("error: " + ex);
            }
        }
    }

    /** Adds a device of the kind (see the header) with the ID and, for a remote-managed one, keys 1, 2, 3. */
    public Device add(String kind, long id, int... keys) {
        for (Object[] k : KINDS) {
            if (k[0].equals(kind)) {
                Device d = new Device(kind, id, (Integer) k[1], (Integer) k[2], (int[]) k[3], keys.length == 3 ? keys.clone() : new int[3]);
                if (kind.equals("ebox")) {
                    d.config.put(0x100, eboxConfig());
                }
                if (kind.equals("repeater")) {
                    d.config.put(0x100, new byte[] { 0x01, 1, 0, 0 }); // as delivered: level 1, no filters
                } else if (kind.equals("hub")) { // as delivered: no filter, cool-off 2, 1 repeat, region 0, no key; channels
                    d.config.put(0x100, d.hubLayout(new byte[] { 0x01, 0x02, 0x10, 0, 0, 0, 0 }));
                    d.config.put(0x200, new byte[] { 0x02, 0, 11, 13, 15, 1, 3, 5, 7, 9 });
                }
                devices.put(id, d);
                return d;
            }
        }
        throw new IllegalArgumentException("no such kind " + kind);
    }

    /** The device added with the ID, or null. */
    public Device device(long id) {
        return devices.get(id);
    }

    /** Returns the next frame of the given packet type that the program sent, or null. */
    public byte[][] nextReceived(int packetType, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        byte[][] f;
        while ((f = received.poll(Math.max(1, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS)) != null) {
            if (f[0][0] == packetType) {
                return f;
            }
        }
        return null;
    }

    @Override
    public void run() {
        try {
            while (true) {
                byte[][] f = readFrame();
                if (f == null) {
                    return;
                }
                handle(f[0][0], f[1], f[2]);
            }
        } catch (IOException ex) {
            // the line is gone (socat ended)
        }
    }

    private void handle(int type, byte[] data, byte[] opt) throws IOException {
        switch (type) {
        case COMMON_COMMAND:
            switch (data[0]) {
            case 0x03: { // CO_RD_VERSION
                byte[] r = new byte[33];
                r[1] = 2; r[2] = 11; r[5] = 2; r[6] = 5; // app 2.11.0.0, API 2.5.0.0
                put(r, 9, CHIP_ID);
                r[13] = 0x45; r[14] = 0x4F; r[15] = 1; r[16] = 3;
                byte[] desc = "GATEWAYCTRL".getBytes("US-ASCII");
                System.arraycopy(desc, 0, r, 17, desc.length);
                send(RESPONSE, r, new byte[0]);
                break;
            }
            case 0x08: { // CO_RD_IDBASE
                byte[] r = new byte[5];
                put(r, 1, BASE_ID);
                send(RESPONSE, r, new byte[] { 10 });
                break;
            }
            case 0x25: // CO_GET_FREQUENCY_INFO: 868.3 MHz ERP1, or 928 MHz ERP2
                send(RESPONSE, erp2 ? new byte[] { 0, 0x04, 0x01 } : new byte[] { 0, 0x01, 0x00 }, new byte[0]);
                break;
            default:
                send(RESPONSE, new byte[] { 0x02 }, new byte[0]); // not supported
            }
            break;
        case RADIO_ERP1:
        case RADIO_ERP2:
            send(RESPONSE, new byte[] { 0 }, new byte[0]);
            if (type == RADIO_ERP1 && data.length > 6 && opt.length > 4) {
                radio(data[0] & 0xFF, Arrays.copyOfRange(data, 1, data.length - 5), data[data.length - 1] & 0xFF, toLong(opt, 1));
            }
            received.add(new byte[][] { { (byte) type }, data, opt });
            break;
        case REMOTE_MAN_COMMAND:
            received.add(new byte[][] { { (byte) type }, data, opt });
            send(RESPONSE, new byte[] { 0 }, new byte[0]);
            if (data.length > 4) {
                int function = ((data[0] & 0x0F) << 8) | (data[1] & 0xFF);
                int manufacturer = ((data[2] & 0x07) << 8) | (data[3] & 0xFF);
                long destination = toLong(opt, 0);
                for (Device d : devices.values()) {
                    if (d.function == function && d.manufacturer == manufacturer && (destination == d.id || destination == 0xFFFFFFFFL)) {
                        d.remoteMan(Arrays.copyOfRange(data, 4, data.length), destination != d.id);
                    }
                }
            }
            break;
        }
    }

    /** A radio telegram of the program (payload without RORG, sender and status) to the destination. */
    private void radio(int rorg, byte[] payload, int status, long destination) throws IOException {
        Device d = devices.get(destination);
        if (rorg == 0xD2 && d != null && d.function < 0 && d.announcement != null) {
            d.settings = payload; // a smart sensor's configuration
        }
        if (rorg != 0xA5 || payload.length != 4) {
            return;
        }
        if (status == 0x7F) { // identification query
            for (Device t : devices.values()) {
                if (t.kind.equals("thanos")) {
                    sendRadio(0xA5, t.id, new byte[] { 0, 0, 0, 0x08 }, 0x7F);
                }
            }
        } else if (status == 0x7E) {
            thanos = devices.get(toLong(payload, 0));
        } else if (status == 0x7D && thanos != null) {
            if ((payload[3] & 0x0F) == 8) {
                thanos.registers[(payload[2] & 0xFF) | ((payload[3] & 0xF0) << 4)] = ((payload[0] & 0xFF) << 8) | (payload[1] & 0xFF);
            } else if (payload[0] == 0x42) {
                for (int r = 100; r <= 834; r++) {
                    int v = thanos.registers[r];
                    sendRadio(0xA5, thanos.id, new byte[] { (byte) (v >> 8), (byte) v, (byte) r, (byte) ((r >> 4 & 0xF0) | 8) }, 0x7D);
                }
            }
        }
    }

    /** A device played behind the gateway, holding what the program wrote to it. */
    public final class Device {
        final String kind;
        final long id;
        final int function, manufacturer;
        final int[] announcement;
        int[] keys;
        boolean enabled;
        /** Configuration frames (message from the type on) by type and channel. */
        final Map<Integer, byte[]> config = new TreeMap<>();
        final List<byte[]> sensors = new ArrayList<>();
        final int[] registers = new int[842];
        byte[] settings;

        Device(String kind, long id, int function, int manufacturer, int[] announcement, int[] keys) {
            this.kind = kind;
            this.id = id;
            this.function = function;
            this.manufacturer = manufacturer;
            this.announcement = announcement;
            this.keys = keys;
        }

        /** The frames that a read gives back now (messages from the type on). */
        public synchronized List<byte[]> held() {
            List<byte[]> frames = new ArrayList<>(config.values());
            frames.addAll(sensors);
            if (kind.equals("hub")) {
                frames.add(new byte[] { 0x03, -1, -1, -1, -1 }); // the end of the filter list
            } else if (!kind.equals("repeater")) {
                byte[] end = new byte[kind.equals("ebox") ? 20 : 10];
                end[0] = 0x03;
                end[1] = end[2] = end[3] = (byte) 0xFF;
                frames.add(end);
            }
            return frames;
        }

        /** The value of a Thanos register. */
        public int register(int number) {
            return registers[number];
        }

        /** Identifies itself as on the query. */
        public void announce() throws IOException {
            if (kind.equals("thanos")) {
                sendRadio(0xA5, id, new byte[] { 0, 0, 0, 0x08 }, 0x7F);
                return;
            }
            byte[] m = new byte[1 + announcement.length];
            for (int i = 0; i < announcement.length; i++) {
                m[i + 1] = (byte) announcement[i];
            }
            reply(m);
        }

        /** A smart sensor's settings report: the configuration held, with the report code. */
        public void report() throws IOException {
            sendRadio(0xD2, id, reportData(), 0);
        }

        /** The learn button: the report with the learn bit of an sr65t or the settings bit of an occupancy sensor. */
        public void learn() throws IOException {
            byte[] r = reportData();
            if (kind.equals("sr65t")) {
                r[3] |= 0x04; // data bit 29
            } else if (kind.equals("occupancy")) {
                r[7] |= 0x40; // byte 7, bit 6
            }
            sendRadio(0xD2, id, r, 0);
        }

        private byte[] reportData() {
            byte[] r = settings != null ? settings.clone() : new byte[announcement[1]];
            r[0] = (byte) manufacturer;
            r[1] = (byte) announcement[0];
            return r;
        }

        private void reply(byte... message) throws IOException {
            sendRemoteMan(id, function, manufacturer, message);
        }

        private synchronized void remoteMan(byte[] m, boolean broadcast) throws IOException {
            int type = m[0] & 0xFF, code = m.length > 1 ? m[1] & 0xFF : -1;
            if (broadcast) {
                if (type == 0xFF && code == 0xFF) {
                    announce();
                }
            } else if (type == 0x00 && m.length >= 12) {
                int key2 = (((m[2] & 0xFF) << 8 | (m[3] & 0xFF)) >> 3) & 0xFF;
                int key3 = (((m[5] & 0xFF) << 8 | (m[6] & 0xFF)) >> 1) & 0xFF;
                int key1 = (((m[9] & 0xFF) << 8 | (m[10] & 0xFF)) >> 6) & 0xFF;
                enabled = Arrays.equals(keys, new int[3]) || Arrays.equals(keys, new int[] { key1, key2, key3 });
                reply((byte) 0xFF, (byte) (enabled ? 0x01 : 0x02));
            } else if (type == 0xFF && code == 0x00) {
                enabled = false;
                reply((byte) 0xFF, (byte) 0x00);
            } else if (!enabled) {
                return; // nothing else outside the configuration mode
            } else if (type == 0xFF && code == 0x01) {
                for (byte[] f : held()) {
                    reply(f);
                }
            } else if (type == 0x03 || type == 0x06 || type == 0x0A || type == 0x0D) {
                boolean end = kind.equals("ebox") && type == 0x03 && m.length > 7 && m[1] == 0 && m[2] == 0 && m[3] == 0 && toLong(m, 4) == 0;
                if (!end && !(kind.equals("joy") && m.length > 7 && toLong(m, 4) == 0xFFFFFFFFL)) { // nor the joystick's closing record
                    sensors.add(m.clone());
                }
                reply((byte) 0xFF, (byte) (type == 0x03 && !kind.equals("hub") ? 0x04 : 0x03));
                if (end) {
                    reply((byte) 0xFF, (byte) 0xFF); // build complete
                }
            } else if (type != 0xFF) {
                int channel = List.of("msgserver", "msgsingle", "joy").contains(kind) && type == 0x01 ? code : 0;
                if (type == 0x01 && channel == (kind.equals("joy") ? 5 : 0) && m.length > 3) {
                    sensors.clear();
                    keys = kind.equals("hub") ? new int[] { m[3] & 0xFF, m[4] & 0xFF, m[5] & 0xFF }
                            : new int[] { m[m.length - 1] & 0xFF, m[m.length - 2] & 0xFF, m[m.length - 3] & 0xFF };
                }
                if (kind.equals("ebox") && type == 0x0F && code == 0) {
                    config.remove(0x0F00); // MQTT off is a command: no MQTT frame is held then, as at the start
                } else {
                    config.put(type << 8 | channel, kind.equals("ebox") ? eboxLayout(m) : kind.equals("hub") && type == 0x01 ? hubLayout(m) : m.clone());
                }
                reply((byte) 0xFF, (byte) 0x03);
            }
        }

        /** A hub's 01 frame as the program writes it, in the layout the hub reports (its LoRa ID, the key length and key). */
        private byte[] hubLayout(byte[] m) {
            byte[] c = new byte[m.length + 5];
            c[0] = 0x01;
            put(c, 5, id); // LoRa ID 00 00 00 00 and the device ID
            System.arraycopy(m, 1, c, 9, 2); // filter type and cool-off, repeats and region
            System.arraycopy(m, 6, c, 11, m.length - 6);
            return c;
        }

        /** An e-box configuration frame as the program writes it, in the layout the e-box reports. */
        private byte[] eboxLayout(byte[] m) {
            if (m[0] == 0x02 && m.length > 2) {
                byte[] w = new byte[2 + (m[1] & 0xFF)];
                w[0] = 0x02;
                w[1] = m[1];
                System.arraycopy(m, 3, w, 2, w.length - 2);
                return w;
            }
            if (m[0] != 0x01 || m.length < 48) {
                return m.clone();
            }
            byte[] c = config.get(0x100).clone();
            if (!Arrays.equals(Arrays.copyOfRange(m, 1, 13), new byte[12])) {
                System.arraycopy(m, 1, c, 1, 12); // zeros: DHCP, the addresses stay
            }
            System.arraycopy(m, 13, c, 19, 10); // flags, BACnet ID, port, XML flags, mesh
            System.arraycopy(m, 23, c, 43, 22); // 03, host name, 02
            return c;
        }
    }

    /** Sends a remote management telegram from a device to the program. */
    public void sendRemoteMan(long source, int function, int manufacturer, byte[] message) throws IOException {
        byte[] data = new byte[4 + message.length];
        data[0] = (byte) (function >> 8);
        data[1] = (byte) function;
        data[2] = (byte) (manufacturer >> 8);
        data[3] = (byte) manufacturer;
        System.arraycopy(message, 0, data, 4, message.length);
        byte[] opt = new byte[10];
        put(opt, 0, BASE_ID);
        put(opt, 4, source);
        opt[8] = 55; // dBm
        send(REMOTE_MAN_COMMAND, data, opt);
    }

    /** Sends a radio telegram heard from a sensor: ERP1, or ERP2 when the gateway runs ERP2. */
    public void sendRadio(int rorg, long sender, byte[] payload, int status) throws IOException {
        if (!erp2) {
            byte[] data = new byte[payload.length + 6];
            data[0] = (byte) rorg;
            System.arraycopy(payload, 0, data, 1, payload.length);
            put(data, payload.length + 1, sender);
            data[data.length - 1] = (byte) status;
            byte[] opt = { 1, -1, -1, -1, -1, 62, 0 };
            send(RADIO_ERP1, data, opt);
        } else {
            int[] types = { 0xF6, 0xD5, 0xA5, 0xD0, 0xD2, 0xD4, 0xD1, 0x30, 0x31, 0x35, 0xB3 };
            int telegramType = -1;
            for (int i = 0; i < types.length; i++) {
                if (types[i] == rorg) {
                    telegramType = i;
                }
            }
            byte[] data = new byte[payload.length + 5];
            data[0] = (byte) (0x20 | telegramType); // 32 bit originator ID, no destination
            put(data, 1, sender);
            System.arraycopy(payload, 0, data, 5, payload.length);
            send(RADIO_ERP2, data, new byte[] { 1, 62, 0 });
        }
    }

    /** Sends bytes as they are. */
    public synchronized void sendBytes(byte[] raw) throws IOException {
        out.write(raw);
        out.flush();
    }

    private synchronized void send(int type, byte[] data, byte[] opt) throws IOException {
        byte[] f = new byte[7 + data.length + opt.length];
        f[0] = 0x55;
        f[1] = (byte) (data.length >> 8);
        f[2] = (byte) data.length;
        f[3] = (byte) opt.length;
        f[4] = (byte) type;
        f[5] = crc(f, 1, 4);
        System.arraycopy(data, 0, f, 6, data.length);
        System.arraycopy(opt, 0, f, 6 + data.length, opt.length);
        f[f.length - 1] = crc(f, 6, data.length + opt.length);
        out.write(f);
        out.flush();
    }

    private byte[][] readFrame() throws IOException {
        while (true) {
            int b = in.read();
            if (b < 0) {
                return null;
            }
            if (b != 0x55) {
                continue;
            }
            byte[] h = readFully(5);
            if (h == null) {
                return null;
            }
            if (crc(h, 0, 4) != h[4]) {
                continue;
            }
            int dataLength = ((h[0] & 0xFF) << 8) | (h[1] & 0xFF);
            int optLength = h[2] & 0xFF;
            byte[] body = readFully(dataLength + optLength + 1);
            if (body == null) {
                return null;
            }
            if (crc(body, 0, body.length - 1) != body[body.length - 1]) {
                continue;
            }
            byte[] data = new byte[dataLength];
            byte[] opt = new byte[optLength];
            System.arraycopy(body, 0, data, 0, dataLength);
            System.arraycopy(body, dataLength, opt, 0, optLength);
            return new byte[][] { { h[3] }, data, opt };
        }
    }

    private byte[] readFully(int n) throws IOException {
        byte[] b = new byte[n];
        int got = 0;
        while (got < n) {
            int r = in.read(b, got, n - got);
            if (r < 0) {
                return null;
            }
            got += r;
        }
        return b;
    }

    /** CRC-8, polynomial x^8 + x^2 + x + 1, start 0. */
    static byte crc(byte[] b, int off, int len) {
        int c = 0;
        for (int i = off; i < off + len; i++) {
            c ^= b[i] & 0xFF;
            for (int k = 0; k < 8; k++) {
                c = ((c & 0x80) != 0 ? (c << 1) ^ 0x07 : c << 1) & 0xFF;
            }
        }
        return (byte) c;
    }

    private static void put(byte[] b, int off, long v) {
        b[off] = (byte) (v >> 24);
        b[off + 1] = (byte) (v >> 16);
        b[off + 2] = (byte) (v >> 8);
        b[off + 3] = (byte) v;
    }

    private static long toLong(byte[] b, int off) {
        return ((long) (b[off] & 0xFF) << 24) | ((b[off + 1] & 0xFF) << 16) | ((b[off + 2] & 0xFF) << 8) | (b[off + 3] & 0xFF);
    }

    private static long parseId(String s) {
        return Long.parseLong(s.startsWith("0x") ? s.substring(2) : s, 16);
    }

    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
