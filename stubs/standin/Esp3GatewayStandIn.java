/*
 * Stand-in for an EnOcean USB gateway (EnOcean Serial Protocol 3 over a serial line) and for the
 * radio devices heard through it. It runs on the far end of a socat pseudo-terminal pair whose
 * near end is linked as /dev/ttyS<N>, where the program's port scan finds it:
 *
 *   socat pty,raw,echo=0,link=/dev/ttyS9 pty,raw,echo=0,link=/tmp/esp3-gw &
 *   java -cp target/classes standin.Esp3GatewayStandIn /tmp/esp3-gw [erp2]
 *
 * As the gateway it answers the version, base ID and frequency requests and acknowledges every
 * radio and remote management telegram it is given. As an eBox (remote management function 0x239,
 * manufacturer 0x29) with ID 0x01A0B0C0 it answers the identification query, the configuration
 * enable/end commands, the configuration read (its settings, then the end of its sensor list) and
 * acknowledges configuration messages. Lines on standard input send radio telegrams:
 *   rps|1bs|4bs|vld|msc|ute <sender hex> <data hex> [status hex]
 *   report <device code> <sender hex>      (settings report of a smart sensor, e.g. report 406 0181A001)
 *   raw <hex>                              (bytes that are no telegram, as from a program probing the port)
 * The device codes come from the program's own table (SensorMessage).
 */
package standin;

import com.lanveza.enocean.usb.SensorMessage;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class Esp3GatewayStandIn implements Runnable {

    public static final long CHIP_ID = 0x0187A2B3L;
    public static final long BASE_ID = 0xFF812300L;
    public static final long EBOX_ID = 0x01A0B0C0L;

    private static final int RADIO_ERP1 = 0x01, RESPONSE = 0x02, COMMON_COMMAND = 0x05, REMOTE_MAN_COMMAND = 0x07, RADIO_ERP2 = 0x0A;

    private final InputStream in;
    private final OutputStream out;
    private final boolean erp2;

    /** Frames the program sent: {packet type}, data, optional data. */
    private final LinkedBlockingQueue<byte[][]> received = new LinkedBlockingQueue<>();

    public Esp3GatewayStandIn(String ptyPath, boolean erp2) throws IOException {
        this.in = new FileInputStream(ptyPath);
        this.out = new FileOutputStream(ptyPath);
        this.erp2 = erp2;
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
                case "report": gw.sendSensorReport(Integer.parseInt(w[1]), parseId(w[2])); break;
                case "raw": gw.sendBytes(hex(w[1])); break;
                case "quit": System.exit(0); break;
                default: System.out.println("unknown command");
                }
            } catch (Exception ex) {
                System.out.println("error: " + ex);
            }
        }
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
            received.add(new byte[][] { { (byte) type }, data, opt });
            send(RESPONSE, new byte[] { 0 }, new byte[0]);
            break;
        case REMOTE_MAN_COMMAND:
            received.add(new byte[][] { { (byte) type }, data, opt });
            send(RESPONSE, new byte[] { 0 }, new byte[0]);
            answerRemoteMan(data, toLong(opt, 0));
            break;
        }
    }

    /** The eBox's answers, sent under the function code of the request. */
    private void answerRemoteMan(byte[] data, long destination) throws IOException {
        int function = ((data[0] & 0x0F) << 8) | (data[1] & 0xFF);
        int manufacturer = ((data[2] & 0x07) << 8) | (data[3] & 0xFF);
        // the program's table says which device answers this function
        if (SensorMessage.getDeviceCode(function) != 0x7B || manufacturer != 0x29 || data.length < 5) {
            return;
        }
        int msgType = data[4] & 0xFF;
        if (destination == 0xFFFFFFFFL) {
            if (msgType == 0xFF && data.length > 5 && (data[5] & 0xFF) == 0xFF) { // identification query
                sendRemoteMan(EBOX_ID, function, manufacturer, new byte[] { 0x00, 3, 0, 2, 0 });
            }
            return;
        }
        if (destination != EBOX_ID) {
            return;
        }
        if (msgType == 0x00) { // configuration enable with the keys
            sendRemoteMan(EBOX_ID, function, manufacturer, new byte[] { (byte) 0xFF, 0x01 });
        } else if (msgType == 0xFF) {
            int command = data.length > 5 ? data[5] & 0xFF : -1;
            if (command == 0x00) {
                sendRemoteMan(EBOX_ID, function, manufacturer, new byte[] { (byte) 0xFF, 0x00 });
            } else if (command == 0x01) {
                sendRemoteMan(EBOX_ID, function, manufacturer, eboxConfig());
                byte[] end = new byte[8]; // learned sensor list ends with FF-FF-FF
                end[0] = 0x03; end[1] = end[2] = end[3] = (byte) 0xFF;
                sendRemoteMan(EBOX_ID, function, manufacturer, end);
            }
        } else {
            sendRemoteMan(EBOX_ID, function, manufacturer, new byte[] { (byte) 0xFF, 0x03 }); // acknowledged
        }
    }

    /** Settings message (type 0x01) of an eBox with firmware below 3.0.3.0. */
    private static byte[] eboxConfig() {
        byte[] m = new byte[69];
        m[0] = 0x01;
        m[1] = 10; m[2] = 77; m[3] = 0; m[4] = 2; // IP address
        m[5] = (byte) 255; m[6] = (byte) 255; m[7] = (byte) 255; m[8] = 0; // subnet mask
        m[9] = 10; m[10] = 77; m[11] = 0; m[12] = 1; // gateway
        byte[] mac = { 0x00, 0x1E, (byte) 0xC0, 0x12, 0x34, 0x56 };
        System.arraycopy(mac, 0, m, 13, 6);
        m[19] = 0x01; // DHCP
        m[20] = 0x00; m[21] = 0x00; m[22] = 0x7B; // BACnet device 123
        m[23] = (byte) 0xBA; m[24] = (byte) 0xC0; // port 47808
        put(m, 29, BASE_ID);
        m[33] = 2; m[34] = 11; m[37] = 2; m[38] = 5; // TCM versions
        m[41] = 0x08; // 868 MHz
        m[42] = 0x00; // TCM300
        m[43] = 0x03; // host name follows
        byte[] host = "ebox".getBytes();
        System.arraycopy(host, 0, m, 44, host.length);
        m[44 + host.length] = 2;
        m[65] = 1; m[66] = 0; m[67] = 0; m[68] = 0; // XML 1.0.0.0
        return m;
    }

    /** Lengths of the smart sensors' settings reports, by device code. */
    private static int reportLength(int deviceCode) {
        switch (deviceCode) {
        case 0x67: return 8;
        case 406: case 407: return 9;
        case 408: return 6;
        case 409: return 5;
        default: return 13;
        }
    }

    /** Sends the settings report of a smart sensor as listed in the program's table. */
    public void sendSensorReport(int deviceCode, long sender) throws IOException {
        for (int[] row : SensorMessage.SENSOR_DEVICE_CODES) {
            if (row[4] == deviceCode && row[0] == 0xD2) {
                byte[] payload = new byte[reportLength(deviceCode)];
                payload[0] = (byte) row[1];
                payload[1] = (byte) row[2];
                sendRadio(0xD2, sender, payload, 0);
                return;
            }
            if (row[4] == deviceCode && row[0] == 0xA5) {
                sendRadio(0xA5, sender, new byte[] { 0, 0, 0, 0x08 }, row[2]);
                return;
            }
        }
        throw new IllegalArgumentException("no such device code");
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
