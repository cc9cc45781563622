/*
 * Stand-in for an e-box (STC-BACnet 3) or a BAP3 access point on TCP port 2222, as the program's
 * links reach them: ebox.FileLink (e-box, frame header 02 39 00 29, device code 0x7B) and
 * ebox.SensorLink (BAP3, header 02 37 00 29, device code 0x79). It announces itself when the
 * program asks it to identify itself (FF FF; the 10-second keep-alive FF CC CC gets no answer),
 * checks the configuration keys, keeps the configuration that the program writes and
 * gives it back when the program reads it, takes firmware and XML uploads, keeps an error log,
 * holds custom names, changes its ID, and in pass-through mode works as the program's radio: it
 * prints every telegram the program hands it for sending and forwards telegrams "received from
 * the air" (typed on its standard input) to the program.
 *
 * Run it on the test host of ../shared/testnet, never on this machine's own interfaces (the
 * class path is the program's, for TCMPacket and CustomName):
 *   $TESTNET_PEER java -cp target/classes standin.EboxStandIn kind=ebox id=0x0180A1B2 \
 *       keys=0,0,0 erp2=false version=3.0.3.0 ip=10.77.0.2 hostname=ebox-standin bacnet=123 \
 *       xml=1.0.0.0 errorlog="text" name=0180C0DE,1,0,Room,Sensor-1 port=2222
 * kind=bap plays a BAP3 (version=30200 then). Every argument is optional (those are the
 * defaults; name= may be given several times: EnOcean ID (8 hex digits), message ID, byte ID,
 * name and the sensor name). It prints "ready" once it listens, then one line per event.
 * Standard input takes one command per line:
 *   telegram <RORG> <sender ID> <payload> [<status>]   (hex) sends a radio telegram to every
 *                                                       connection in pass-through mode
 *   log <text>                                          adds a line to the error log
 *
 * Frames (both directions): 4-byte big-endian length, then the bytes. A frame that does not start
 * with the header is one Java-serialized com.lanveza.enocean.usb.TCMPacket (pass-through: the
 * data is the payload without RORG, sender and status; REMOTE_MAN_COMMAND packets carry function,
 * manufacturer and message). Header frames, byte 4 the type (H = header):
 *
 *   e-box -> program
 *     H 00 v1 v2 v3 v4 flags id4     announcement (version v1.v2.v3.v4, flags bit 0 ERP2), sent
 *                                    in answer to command FF FF only
 *     H FF code                      status: 00 configuration ended, 01 enabled, 02 wrong keys,
 *                                    03 configuration frame taken, 04 sensor frame taken, 05 ID
 *                                    changed, 12/13 firmware taken/refused, 14/15 XML taken/refused,
 *                                    FF build complete
 *     H 01 (75 bytes)                configuration: 5-16 IP, subnet mask, gateway; 17-22 MAC;
 *                                    23 flags (0 DHCP, 1 WPA, 2 WPA2, 3 spanning tree, 4/5
 *                                    grouping); 24-26 BACnet ID; 27-28 BACnet port; 29 XML flags;
 *                                    30-32 mesh flags, channel, ID; 33-36 TCM base ID; 37-40 TCM
 *                                    version; 41-44 TCM API; 45 frequency (08 = 868 MHz); 46 TCM
 *                                    type; 47 = 03; 48- host name, then 02; 69-72
 *                                    XML version; 73-74 grouping ID
 *     H 02 len ssid                  WLAN name (the password is not reported)
 *     H 03 profile3 ... (24 bytes)   one learned sensor or output, as the program wrote it; the
 *                                    profile FF FF FF ends the configuration
 *     H 06/0A/0B/0C/0D/0E/0F ...     message server, translation, BACnet names, custom names
 *                                    (byte 5, then a serialized Vector of CustomName), auto-learn,
 *                                    mesh wired IP, MQTT: as the program wrote them
 *     H 09 len4 text                 the error log
 *   program -> e-box
 *     H 00 00 key10                  enter configuration mode (bytes 6-7, 9-10, 13-14: keys 2,
 *                                    3, 1 shifted left by 3, 1, 6; keys 0,0,0 accept any)
 *     H FF cmd sub                   00 end, 01 read configuration, 02 reboot, 03 factory reset,
 *                                    06 send and clear the error log, 10 pass-through (sub 01 on,
 *                                    00 off), 29 mode change, AA identify, CC keep-alive (every
 *                                    10 s, not answered), FF identification query
 *     H 01 (54 bytes)                configuration: 5-16 IP, mask, gateway (zeros = DHCP); 17
 *                                    flags; 18-20 BACnet ID; 21-22 port; 23 XML flags; 24-26
 *                                    mesh; 27 = 03, 28- host name, 02; 49-50 grouping ID; 51-53
 *                                    keys 3, 2, 1
 *     H 02 ssidLen passLen ssid pass WLAN
 *     H 03 ...                       a sensor (acknowledged with FF 04); profile 00 00 00 and ID
 *                                    0 ends the configuration (FF 04, then FF FF)
 *     H 04 state newId4              change the EnOcean ID (answer FF 05)
 *     H 07 len4 file / H 09 len4 file  XML / firmware upload
 *     others (06 0A 0B 0C 0D 0E 0F)  kept as they are and acknowledged with FF 03
 *   BAP3 (kind=bap): announcement H 00 version4 id4 (version as one number, 30200 = 3.2.0);
 *     configuration frames 01 (68 bytes, 17-22 MAC and 27-40 TCM filled in by the device),
 *     02 (WLAN, password length reported 0), 03 (server IP), 06 (ports), 0E (mesh wired IP) are
 *     kept as written and read back in that order; H 04 00 newId4 changes the ID.
 */
package standin;

import com.lanveza.configuration.CustomName;
import com.lanveza.enocean.usb.TCMPacket;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

public class EboxStandIn {

    private static final int RADIO_ERP1 = 0x01;
    private static final int REMOTE_MAN_COMMAND = 0x07;

    private final Map<String, String> settings;
    private final boolean bap;
    private final byte deviceByte;
    private long id;
    private int[] keys = new int[3];
    private final StringBuilder errorLog = new StringBuilder();
    /** e-box: configuration in the layout the device reports (type 01). */
    private byte[] config = new byte[75];
    private String ssid = "";
    /** Frames kept as written, by type (BAP3: all of its configuration frames). */
    private final Map<Integer, byte[]> kept = new LinkedHashMap<>();
    /** Sensor, message server, translation and auto-learn frames (e-box), in the order written. */
    private final List<byte[]> sensors = new ArrayList<>();
    private final List<Connection> connections = new CopyOnWriteArrayList<>();

    public static void main(String[] args) throws Exception {
        Map<String, String> settings = new HashMap<>();
        settings.put("kind", "ebox");
        settings.put("id", "0x0180A1B2");
        settings.put("keys", "0,0,0");
        settings.put("erp2", "false");
        settings.put("version", "");
        settings.put("ip", "10.77.0.2");
        settings.put("hostname", "ebox-standin");
        settings.put("bacnet", "123");
        settings.put("xml", "1.0.0.0");
        settings.put("errorlog", "");
        settings.put("port", "2222");
        List<String> names = new ArrayList<>();
        for (String arg : args) {
            int eq = arg.indexOf('=');
            if (eq > 0 && arg.startsWith("name="))
                names.add(arg.substring(eq + 1));
            else if (eq < 0 || !settings.containsKey(arg.substring(0, eq)))
                throw new IllegalArgumentException("unknown argument " + arg);
            else
                settings.put(arg.substring(0, eq), arg.substring(eq + 1));
        }
        EboxStandIn standIn = new EboxStandIn(settings, names);
        ServerSocket server = new ServerSocket(Integer.parseInt(settings.get("port")));
        Thread commands = new Thread(standIn::readCommands, "commands");
        commands.setDaemon(true);
        commands.start();
        say("ready");
        while (true) {
            Socket socket = server.accept();
            new Thread(() -> standIn.serve(socket), "connection").start();
        }
    }

    EboxStandIn(Map<String, String> settings, List<String> names) throws IOException {
        this.settings = settings;
        bap = settings.get("kind").equals("bap");
        deviceByte = (byte) (bap ? 0x37 : 0x39);
        id = parseHex(settings.get("id"));
        String[] k = settings.get("keys").split(",");
        for (int i = 0; i < 3; i++)
            keys[i] = Integer.parseInt(k[i].trim());
        errorLog.append(settings.get("errorlog"));
        factoryDefaults();
        if (!names.isEmpty()) {
            Vector<CustomName> customNames = new Vector<>();
            for (String n : names) {
                String[] p = n.split(",", -1);
                CustomName cn = new CustomName(p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2]), p[3], "");
                if (p.length > 4)
                    cn.setSensorName(p[4]);
                customNames.add(cn);
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bos.write(frame(0x0C, 6));
            ObjectOutputStream out = new ObjectOutputStream(bos);
            out.writeObject(customNames);
            out.close();
            kept.put(0x0C, bos.toByteArray());
        }
    }

    /** The configuration the device starts with (and returns to on a factory reset). */
    private synchronized void factoryDefaults() {
        kept.keySet().removeIf(type -> type != 0x0C);
        sensors.clear();
        ssid = "";
        byte[] ip = ip(settings.get("ip"));
        if (bap) {
            byte[] c = frame(0x01, 68);
            System.arraycopy(ip, 0, c, 5, 4);
            System.arraycopy(new byte[] { (byte) 255, (byte) 255, (byte) 255, 0 }, 0, c, 9, 4);
            System.arraycopy(ip, 0, c, 13, 3);
            c[16] = 1;
            c[41] = 3;
            c[42] = 2;
            kept.put(0x01, c);
            return;
        }
        config = frame(0x01, 75);
        System.arraycopy(ip, 0, config, 5, 4);
        System.arraycopy(new byte[] { (byte) 255, (byte) 255, (byte) 255, 0 }, 0, config, 9, 4);
        System.arraycopy(ip, 0, config, 13, 3);
        config[16] = 1;
        int bacnet = Integer.parseInt(settings.get("bacnet"));
        config[24] = (byte) (bacnet >> 16);
        config[25] = (byte) (bacnet >> 8);
        config[26] = (byte) bacnet;
        config[27] = (byte) (47808 >> 8);
        config[28] = (byte) 47808;
        setHostName(settings.get("hostname"));
        String[] xml = settings.get("xml").split("\\.");
        for (int i = 0; i < 4; i++)
            config[69 + i] = (byte) Integer.parseInt(xml[i]);
    }

    /** Fills the device-only parts of the configuration: MAC and radio module. */
    private void deviceInfo(byte[] argConfig, int argMac, int argTcm) {
        byte[] mac = { 0x02, 0x00, (byte) (id >> 24), (byte) (id >> 16), (byte) (id >> 8), (byte) id };
        System.arraycopy(mac, 0, argConfig, argMac, 6);
        System.arraycopy(bytes(id & ~0x7FL), 0, argConfig, argTcm, 4);
        System.arraycopy(new byte[] { 2, 11, 1, 0, 2, 5, 0, 0, 0x08, 0x01 }, 0, argConfig, argTcm + 4, 10);
    }

    private void setHostName(String argName) {
        for (int i = 48; i < 69; i++)
            config[i] = 0;
        config[47] = 3;
        byte[] name = argName.getBytes(StandardCharsets.US_ASCII);
        int length = Math.min(name.length, 20);
        for (int i = 0; i < length; i++)
            config[48 + i] = name[i];
        config[48 + length] = 2;
    }

    private void serve(Socket socket) {
        Connection c = new Connection(socket);
        connections.add(c);
        say("connected");
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                byte[] f = new byte[in.readInt()];
                in.readFully(f);
                if (f.length >= 5 && f[0] == 2 && f[1] == deviceByte && f[2] == 0 && f[3] == 0x29)
                    handle(c, f);
                else
                    transmit(f);
            }
        } catch (IOException e) {
            // the program closed the link
        } finally {
            connections.remove(c);
            c.close();
            say("disconnected");
        }
    }

    private byte[] announcement() {
        if (bap) {
            byte[] a = frame(0x00, 13);
            System.arraycopy(bytes(Long.parseLong(setting("version", "30200"))), 0, a, 5, 4);
            System.arraycopy(bytes(id), 0, a, 9, 4);
            return a;
        }
        byte[] a = frame(0x00, 14);
        String[] v = setting("version", "3.0.3.0").split("\\.");
        for (int i = 0; i < 4; i++)
            a[5 + i] = (byte) Integer.parseInt(v[i]);
        a[9] = (byte) (Boolean.parseBoolean(settings.get("erp2")) ? 1 : 0);
        System.arraycopy(bytes(id), 0, a, 10, 4);
        return a;
    }

    private void handle(Connection c, byte[] f) throws IOException {
        int type = f[4] & 0xFF;
        switch (type) {
        case 0x00:
            if (f.length >= 16) {
                int key2 = ((((f[6] & 0xFF) << 8) | (f[7] & 0xFF)) >> 3) & 0xFF;
                int key3 = ((((f[9] & 0xFF) << 8) | (f[10] & 0xFF)) >> 1) & 0xFF;
                int key1 = ((((f[13] & 0xFF) << 8) | (f[14] & 0xFF)) >> 6) & 0xFF;
                boolean ok = (keys[0] == 0 && keys[1] == 0 && keys[2] == 0) || (key1 == keys[0] && key2 == keys[1] && key3 == keys[2]);
                c.configMode = ok;
                if (!ok)
                    log("configuration refused: wrong keys");
                say(ok ? "configuration enabled" : "configuration refused");
                c.send(status(ok ? 0x01 : 0x02));
            }
            return;
        case 0xFF:
            command(c, f[5] & 0xFF, f.length > 6 ? f[6] & 0xFF : 0);
            return;
        case 0x07:
        case 0x09: {
            int length = f.length >= 9 ? (int) bits(f, 5) : -1;
            boolean ok = length > 0 && f.length == 9 + length;
            say((type == 0x07 ? "xml " : "firmware ") + Math.max(length, 0) + " bytes " + (ok ? "taken" : "refused"));
            if (!ok)
                log((type == 0x07 ? "XML" : "firmware") + " upload refused");
            c.send(status(type == 0x07 ? (ok ? 0x14 : 0x15) : (ok ? 0x12 : 0x13)));
            return;
        }
        case 0x04: {
            long newId = bits(f, 6);
            say("id changed " + String.format("%08X", newId));
            id = newId;
            c.send(status(0x05));
            return;
        }
        }
        if (!c.configMode) {
            log("configuration frame " + type + " outside configuration mode");
            return;
        }
        synchronized (this) {
            if (bap) {
                if (type == 0x02 && f.length > 6) {
                    byte[] w = f.clone();
                    w[6] = 0;
                    kept.put(type, Arrays.copyOf(w, 7 + (f[5] & 0xFF)));
                } else if (type == 0x01 && f.length >= 68) {
                    keys = new int[] { f[67] & 0xFF, f[66] & 0xFF, f[65] & 0xFF };
                    byte[] w = f.clone();
                    w[65] = w[66] = w[67] = 0;
                    kept.put(type, w);
                } else {
                    kept.put(type, f.clone());
                }
                say("config " + type + " kept");
                c.send(status(0x03));
                return;
            }
            switch (type) {
            case 0x01:
                writeConfig(f);
                sensors.clear();
                c.send(status(0x03));
                return;
            case 0x02:
                ssid = new String(f, 7, f[5] & 0xFF, StandardCharsets.US_ASCII);
                say("ssid " + ssid);
                c.send(status(0x03));
                return;
            case 0x03:
                if (bits(f, 5) >>> 8 == 0 && bits(f, 8) == 0) {
                    say("sensors " + sensors.size());
                    c.send(status(0x04));
                    c.send(status(0xFF));
                } else {
                    sensors.add(f.clone());
                    c.send(status(0x04));
                }
                return;
            case 0x06:
            case 0x0A:
            case 0x0D:
                sensors.add(f.clone());
                c.send(status(0x03));
                return;
            default:
                kept.put(type, f.clone());
                say("config " + type + " kept");
                c.send(status(0x03));
            }
        }
    }

    /** Takes a configuration frame as the program writes it (e-box layout). */
    private void writeConfig(byte[] f) {
        boolean addresses = false;
        for (int i = 5; i < 17; i++)
            addresses |= f[i] != 0;
        if (addresses)
            System.arraycopy(f, 5, config, 5, 12);
        config[23] = f[17];
        System.arraycopy(f, 18, config, 24, 5);
        config[29] = f[23];
        System.arraycopy(f, 24, config, 30, 3);
        int end = 28;
        while (end < 48 && f[end] != 2)
            end++;
        setHostName(new String(f, 28, end - 28, StandardCharsets.US_ASCII));
        config[73] = f[49];
        config[74] = f[50];
        keys = new int[] { f[53] & 0xFF, f[52] & 0xFF, f[51] & 0xFF };
        say("config bacnet=" + ((config[24] & 0xFF) << 16 | (config[25] & 0xFF) << 8 | config[26] & 0xFF) + " host="
                + new String(f, 28, end - 28, StandardCharsets.US_ASCII) + " keys=" + keys[0] + "," + keys[1] + "," + keys[2]);
    }

    private void command(Connection c, int cmd, int sub) throws IOException {
        switch (cmd) {
        case 0x00:
            c.configMode = false;
            say("configuration ended");
            c.send(status(0x00));
            break;
        case 0x01:
            if (!c.configMode) {
                log("configuration read outside configuration mode");
                break;
            }
            say("configuration read");
            for (byte[] f : readConfig())
                c.send(f);
            break;
        case 0x02:
        case 0x29:
            say(cmd == 0x02 ? "reboot" : "mode change " + sub);
            c.close();
            break;
        case 0x03:
            say("factory reset");
            factoryDefaults();
            c.close();
            break;
        case 0x06: {
            byte[] text;
            synchronized (errorLog) {
                text = errorLog.toString().getBytes(StandardCharsets.UTF_8);
                errorLog.setLength(0);
            }
            byte[] f = frame(0x09, 9 + text.length);
            System.arraycopy(bytes(text.length), 0, f, 5, 4);
            System.arraycopy(text, 0, f, 9, text.length);
            say("errorlog " + text.length + " bytes");
            c.send(f);
            break;
        }
        case 0x10:
            c.passThrough = sub == 1;
            say("passthrough " + (c.passThrough ? "on" : "off"));
            break;
        case 0xAA:
            say("identify " + sub);
            break;
        case 0xCC:
            say("keep-alive"); // answered by nothing: an announcement makes the program reload its editor
            break;
        case 0xFF:
            c.send(announcement());
            break;
        default:
            break; // announcement answers (FA)
        }
    }

    private synchronized List<byte[]> readConfig() {
        List<byte[]> frames = new ArrayList<>();
        if (bap) {
            for (int type : new int[] { 0x01, 0x02, 0x03, 0x06, 0x0E }) {
                byte[] f = kept.get(type);
                if (f != null && type == 0x01) {
                    f = f.clone();
                    deviceInfo(f, 17, 27);
                }
                if (f != null)
                    frames.add(f);
            }
            return frames;
        }
        byte[] c = config.clone();
        deviceInfo(c, 17, 33);
        frames.add(c);
        if (!ssid.isEmpty()) {
            byte[] s = ssid.getBytes(StandardCharsets.US_ASCII);
            byte[] f = frame(0x02, 6 + s.length);
            f[5] = (byte) s.length;
            System.arraycopy(s, 0, f, 6, s.length);
            frames.add(f);
        }
        for (int type : new int[] { 0x0B, 0x0E, 0x0F, 0x0C }) {
            if (kept.containsKey(type))
                frames.add(kept.get(type));
        }
        frames.addAll(sensors);
        byte[] end = frame(0x03, 24);
        end[5] = end[6] = end[7] = (byte) 0xFF;
        frames.add(end);
        return frames;
    }

    /** A packet the program hands over for sending by radio. */
    private void transmit(byte[] f) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(f)) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                if (!desc.getName().equals(TCMPacket.class.getName()) && !desc.getName().equals("[B"))
                    throw new InvalidClassException(desc.getName(), "not a packet");
                return super.resolveClass(desc);
            }
        }) {
            TCMPacket p = (TCMPacket) in.readObject();
            if (p.getType() == REMOTE_MAN_COMMAND)
                say("remoteman to=" + hex(p.getDestinationID()) + " data=" + hex(p.getData()));
            else
                say("radio type=" + p.getType() + " rorg=" + String.format("%02X", p.getRORG()) + " from=" + hex(p.getSourceID()) + " to="
                        + hex(p.getDestinationID()) + " data=" + hex(p.getData()) + " status=" + String.format("%02X", p.getStatus()));
        } catch (Exception e) {
            log("unreadable packet: " + e);
            say("unreadable packet");
        }
    }

    private void readCommands() {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
            String line;
            while ((line = in.readLine()) != null) {
                String[] p = line.trim().split("\\s+");
                if (p[0].equals("telegram") && p.length >= 4) {
                    int rorg = Integer.parseInt(p[1], 16);
                    byte[] sender = bytes(parseHex(p[2]));
                    byte[] payload = unhex(p[3]);
                    int status = p.length > 4 ? Integer.parseInt(p[4], 16) : 0;
                    byte[] opt = { 1, -1, -1, -1, -1, 0x40, 0 };
                    TCMPacket packet = new TCMPacket(System.currentTimeMillis(), payload.length + 6, RADIO_ERP1, status & 0x0F, 1, rorg, payload.length + 6,
                            opt.length, status, payload, opt, sender, new byte[] { -1, -1, -1, -1 }, 0, 0, 0x40);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    try (ObjectOutputStream out = new ObjectOutputStream(bos)) {
                        out.writeObject(packet);
                    }
                    int n = 0;
                    for (Connection c : connections) {
                        if (c.passThrough) {
                            c.send(bos.toByteArray());
                            n++;
                        }
                    }
                    say("forwarded " + n);
                } else if (p[0].equals("log")) {
                    log(line.trim().substring(3).trim());
                    say("logged");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void log(String line) {
        synchronized (errorLog) {
            errorLog.append(line).append('\n');
        }
    }

    private String setting(String name, String byDefault) {
        return settings.get(name).isEmpty() ? byDefault : settings.get(name);
    }

    private byte[] frame(int type, int length) {
        byte[] f = new byte[length];
        f[0] = 2;
        f[1] = deviceByte;
        f[3] = 0x29;
        f[4] = (byte) type;
        return f;
    }

    private byte[] status(int code) {
        byte[] f = frame(0xFF, 7);
        f[5] = (byte) code;
        return f;
    }

    private static long bits(byte[] f, int from) {
        return (f[from] & 0xFFL) << 24 | (f[from + 1] & 0xFFL) << 16 | (f[from + 2] & 0xFFL) << 8 | (f[from + 3] & 0xFFL);
    }

    private static byte[] bytes(long value) {
        return new byte[] { (byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value };
    }

    private static byte[] ip(String text) {
        String[] p = text.split("\\.");
        return new byte[] { (byte) Integer.parseInt(p[0]), (byte) Integer.parseInt(p[1]), (byte) Integer.parseInt(p[2]), (byte) Integer.parseInt(p[3]) };
    }

    private static long parseHex(String text) {
        return Long.parseLong(text.startsWith("0x") ? text.substring(2) : text, 16);
    }

    private static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data)
            sb.append(String.format("%02X", b));
        return sb.toString();
    }

    private static byte[] unhex(String text) {
        byte[] data = new byte[text.length() / 2];
        for (int i = 0; i < data.length; i++)
            data[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        return data;
    }

    private static synchronized void say(String line) {
        System.out.println(line);
        System.out.flush();
    }

    /** One link from the program. */
    private static final class Connection {
        private final Socket socket;
        private DataOutputStream out;
        boolean configMode;
        boolean passThrough;

        Connection(Socket socket) {
            this.socket = socket;
            try {
                out = new DataOutputStream(socket.getOutputStream());
            } catch (IOException e) {
                out = null;
            }
        }

        synchronized void send(byte[] frame) throws IOException {
            out.writeInt(frame.length);
            out.write(frame);
            out.flush();
        }

        void close() {
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
    }
}
