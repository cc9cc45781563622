/*
 * Stand-in for an STC-BACnet/IP 4 as the program reaches it over MQTT (enocean.TKO.STCBacnet4.
 * MQTTConnectorSTCBac4): it subscribes to "airConfig1" on an MQTT broker and answers on
 * "airConfig2", every message a JSON WrapperOUT {type, payload} with the program's own message
 * classes inside. It keeps its own configuration, keys, EnOcean ID, sensors with their BACnet
 * points, and hubs:
 *   100 connect with its keys  -> 101 its configuration, then one 1 (SensorIntro) per sensor and
 *                                 4 (HubsIntro); wrong keys get no answer; disconnect ends the
 *                                 session. Every other request needs an open session.
 *   0 create / 1 delete / 5 delete several sensors, 2 introduce one sensor (or all and the hubs),
 *   101 store a configuration (keys included), 103 rename a point, 104 send a teach-in (recorded),
 *   102 control: 0 reboot and 1 factory reset (both end the session), 2 new EnOcean ID,
 *                3 start pass-through (102 PassthroughMessage: a radio telegram of each of its
 *                input sensors in turn, every half second, as a serialized TCMPacket), 4 stop.
 *
 * The broker is Debian's mosquitto. Inside ../shared/testnet, with the program's class path:
 *   printf 'listener 1883 127.0.0.1\nallow_anonymous true\n' > /tmp/mq.conf; mosquitto -c /tmp/mq.conf &
 *   java -cp "target/classes:$(cat cp.txt)" standin.Stc4DeviceStandIn broker=tcp://127.0.0.1:1883 \
 *       id=0180A003 keys=0,0,0
 * (cp.txt from mvn dependency:build-classpath -Dmdep.outputFile=cp.txt). Every argument is optional
 * (those are the defaults). It prints "ready" once it listens; the program is then given the
 * device's IP 127.0.0.1 (manual query of an STC-BACnet/IP 4, or the editor's IP fields).
 */
package standin;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lanveza.enocean.TKO.STCBacnet4.ConfigMessage;
import com.lanveza.enocean.TKO.STCBacnet4.ConnectionControlMessage;
import com.lanveza.enocean.TKO.STCBacnet4.ControlMessage;
import com.lanveza.enocean.TKO.STCBacnet4.CreateSensorRequest;
import com.lanveza.enocean.TKO.STCBacnet4.HubsIntro;
import com.lanveza.enocean.TKO.STCBacnet4.MultipleSensorDeleteRequest;
import com.lanveza.enocean.TKO.STCBacnet4.PassthroughMessage;
import com.lanveza.enocean.TKO.STCBacnet4.Point;
import com.lanveza.enocean.TKO.STCBacnet4.Point_AnalogInput;
import com.lanveza.enocean.TKO.STCBacnet4.Point_AnalogOutput;
import com.lanveza.enocean.TKO.STCBacnet4.Point_BinaryInput;
import com.lanveza.enocean.TKO.STCBacnet4.Point_BinaryOutput;
import com.lanveza.enocean.TKO.STCBacnet4.Point_MultiStateInput;
import com.lanveza.enocean.TKO.STCBacnet4.Point_MultiStateOutput;
import com.lanveza.enocean.TKO.STCBacnet4.SendLRNToSensorMessage;
import com.lanveza.enocean.TKO.STCBacnet4.SensorDeleteRequest;
import com.lanveza.enocean.TKO.STCBacnet4.SensorIntro;
import com.lanveza.enocean.TKO.STCBacnet4.SensorIntroRequest;
import com.lanveza.enocean.TKO.STCBacnet4.SetCustomName;
import com.lanveza.enocean.TKO.STCBacnet4.WrapperOUT;
import com.lanveza.enocean.usb.TCMPacket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Objects;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class Stc4DeviceStandIn implements MqttCallback {

    private static final int RADIO_ERP1 = 0x01; // packet type of a received radio telegram
    private static final long BASE_ID = 0xFF812300L;

    private final ObjectMapper mapper = new ObjectMapper();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "stc4-standin");
        t.setDaemon(true);
        return t;
    });
    private final String broker;
    private MqttClient client;

    private long chipId;
    private int[] keys;
    private ConfigMessage config;
    private final List<SensorIntro> sensors = new ArrayList<>();
    private final Vector<String> hubs = new Vector<>();
    private final List<SendLRNToSensorMessage> teachIns = new ArrayList<>();
    private int nextBacnetId;
    private boolean session;
    private boolean passThrough;
    private int reboots;
    private int telegramsSent;

    public static void main(String[] args) throws Exception {
        String broker = "tcp://127.0.0.1:1883";
        long id = 0x0180A003L;
        int[] keys = { 0, 0, 0 };
        for (String arg : args) {
            String value = arg.substring(arg.indexOf('=') + 1);
            if (arg.startsWith("broker="))
                broker = value;
            else if (arg.startsWith("id="))
                id = Long.parseLong(value, 16);
            else if (arg.startsWith("keys=")) {
                String[] k = value.split(",");
                keys = new int[] { Integer.parseInt(k[0]), Integer.parseInt(k[1]), Integer.parseInt(k[2]) };
            } else
                throw new IllegalArgumentException("unknown argument " + arg);
        }
        new Stc4DeviceStandIn(broker, id, keys).start();
        System.out.println("ready");
        System.out.flush();
        Thread.currentThread().join();
    }

    public Stc4DeviceStandIn(String broker, long chipId, int[] keys) {
        this.broker = broker;
        this.chipId = chipId;
        factoryState(keys);
        hubs.add("0180C001");
        addSensor(null, "0180A101", "A5-02-05", false);
        addSensor(null, "0180A102", "F6-02-01", false);
        addSensor(null, "0180A103", "A5-20-01", true);
        addSensor("0180C001", "0180A104", "D5-00-01", false);
    }

    public void start() throws MqttException {
        client = new MqttClient(broker, "stc4-standin-" + Long.toHexString(chipId), new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        client.setCallback(this);
        client.connect(options);
        client.subscribe("airConfig1", 2);
    }

    public void stop() throws MqttException {
        synchronized (this) {
            passThrough = false;
        }
        worker.shutdownNow();
        if (client.isConnected())
            client.disconnect();
        client.close();
    }

    private void factoryState(int[] defaultKeys) {
        keys = defaultKeys.clone();
        config = new ConfigMessage();
        config.setIpAddress("127.0.0.1");
        config.setSubnetAddress("255.0.0.0");
        config.setGatewayAddress("127.0.0.1");
        config.setHostName("stc-bacnet-ip4");
        config.setDhcp(false);
        config.setBacnetID(992);
        config.setEnoceanActive(true);
        config.setHubActive(true);
        config.setFrequency("868.3");
        config.setMacAddress("02:00:00:A1:B2:C3");
        config.setFirwmareVersion(4100215);
        config.setXmlVersion(1120001);
        config.setBacnet_name("STC-BACnet/IP 4");
        config.setBacnet_description("stand-in");
        config.setBacnet_location("test bench");
        config.setUplink_HUB("uplink/hub");
        config.setUplink_TKO("uplink/tko");
        config.setUplink_LORA("uplink/lora");
        config.setDownlink_HUB("");
        config.setJoin("join");
        config.setApplication(1);
        config.setLoraGW_Type(1);
        sensors.clear();
        nextBacnetId = 1;
    }

    // ------------------------------------------------------------------ requests

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        String text = new String(message.getPayload(), StandardCharsets.UTF_8);
        worker.execute(() -> {
            try {
                handle(mapper.readValue(text, WrapperOUT.class));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
    }

    private void handle(WrapperOUT wrapper) throws Exception {
        String payload = wrapper.getPayload();
        if (wrapper.getType() == 100) {
            ConnectionControlMessage m = mapper.readValue(payload, ConnectionControlMessage.class);
            synchronized (this) {
                session = m.isConnect() && m.getKey1() == keys[0] && m.getKey2() == keys[1] && m.getKey3() == keys[2];
                if (!session) {
                    passThrough = false;
                    return;
                }
                config.setChip_id(chipId);
                config.setBase_id(BASE_ID);
                publish(101, config);
            }
            Thread.sleep(300); // the program applies the configuration before the sensors come in
            introduce(null);
            return;
        }
        synchronized (this) {
            if (!session)
                return;
        }
        switch (wrapper.getType()) {
        case 0: {
            CreateSensorRequest m = mapper.readValue(payload, CreateSensorRequest.class);
            addSensor(m.getHub_id(), m.getDevice_id(), m.getProfile(), m.isOutput());
            break;
        }
        case 1: {
            SensorDeleteRequest m = mapper.readValue(payload, SensorDeleteRequest.class);
            deleteSensor(m.getDevice_id(), m.getDestination_id());
            break;
        }
        case 5: {
            MultipleSensorDeleteRequest m = mapper.readValue(payload, MultipleSensorDeleteRequest.class);
            for (int i = 0; i + 1 < m.getDevice_ids().size(); i += 2)
                deleteSensor(m.getDevice_ids().get(i), m.getDevice_ids().get(i + 1));
            break;
        }
        case 2:
            introduce(mapper.readValue(payload, SensorIntroRequest.class).getDevice_id());
            break;
        case 101:
            storeConfig(mapper.readValue(payload, ConfigMessage.class));
            break;
        case 102:
            control(mapper.readValue(payload, ControlMessage.class));
            break;
        case 103: {
            SetCustomName m = mapper.readValue(payload, SetCustomName.class);
            synchronized (this) {
                for (SensorIntro sensor : sensors)
                    for (Point point : sensor.getData())
                        if (point.getBacnet_id().equals(Integer.toString(m.getBacnet_id()))) {
                            point.setName(m.getName());
                            point.setDescription(m.getDescription());
                        }
            }
            break;
        }
        case 104:
            synchronized (this) {
                // The teach-in is only kept in the list returned by getTeachIns; no radio telegram
                // is sent to the sensor.
                teachIns.add(mapper.readValue(payload, SendLRNToSensorMessage.class));
            }
            break;
        default:
            break;
        }
    }

    private synchronized void addSensor(String hubId, String deviceId, String profile, boolean output) {
        for (SensorIntro sensor : sensors)
            if (sensor.getDevice_id().equals(deviceId) && sensor.getProfile().equals(profile))
                return;
        SensorIntro sensor = new SensorIntro();
        sensor.setHub_id(hubId);
        sensor.setDevice_id(deviceId);
        sensor.setProfile(profile);
        sensor.setOutput(output);
        sensor.setDestination_id(output ? freeSenderId() : "FFFFFFFF");
        Vector<Point> points = new Vector<>();
        String description = deviceId + " " + profile;
        if (profile.startsWith("F6")) {
            if (output)
                points.add(new Point_BinaryOutput(name("BO"), description, id(), "on", "off"));
            else {
                points.add(new Point_BinaryInput(name("BI"), description + " A", id(), "pressed", "released"));
                points.add(new Point_BinaryInput(name("BI"), description + " B", id(), "pressed", "released"));
            }
        } else if (profile.startsWith("D5")) {
            points.add(new Point_BinaryInput(name("BI"), description, id(), "closed", "open"));
        } else if (profile.startsWith("D2-20")) {
            Vector<String> states = new Vector<>(List.of("off", "1", "2", "3", "auto"));
            points.add(output ? new Point_MultiStateOutput(name("MO"), description, id(), states)
                    : new Point_MultiStateInput(name("MI"), description, id(), states));
        } else if (output) {
            points.add(new Point_AnalogOutput(name("AO"), description + " setpoint", id(), "%", "0", "100"));
            points.add(new Point_AnalogInput(name("AI"), description + " actual", id(), "%", "0", "100"));
        } else {
            points.add(new Point_AnalogInput(name("AI"), description, id(), "", "0", "255"));
        }
        sensor.setData(points);
        sensors.add(sensor);
    }

    private String id() {
        return Integer.toString(nextBacnetId++);
    }

    private String name(String kind) {
        return kind + "_" + nextBacnetId;
    }

    /** The first ID of the base ID range that no sensor uses. */
    private String freeSenderId() {
        for (long id = BASE_ID;; id++) {
            String hex = String.format("%08X", id);
            boolean used = false;
            for (SensorIntro sensor : sensors)
                used |= hex.equals(sensor.getDevice_id()) || hex.equals(sensor.getDestination_id());
            if (!used)
                return hex;
        }
    }

    private synchronized void deleteSensor(String deviceId, String destinationId) {
        sensors.removeIf(s -> s.getDevice_id().equals(deviceId) && (destinationId == null || Objects.equals(destinationId, s.getDestination_id())));
    }

    /** Introduces one sensor, or all sensors and then the hubs when the ID is null. */
    private synchronized void introduce(String deviceId) throws Exception {
        for (SensorIntro sensor : sensors)
            if (deviceId == null || sensor.getDevice_id().equals(deviceId))
                publish(1, sensor);
        if (deviceId == null) {
            HubsIntro hubsIntro = new HubsIntro();
            hubsIntro.setHub_ids(hubs);
            publish(4, hubsIntro);
        }
    }

    /** Takes the settings; what the device itself knows (addresses under DHCP, IDs, versions) stays. */
    private synchronized void storeConfig(ConfigMessage m) {
        keys = new int[] { m.getKey1(), m.getKey2(), m.getKey3() };
        m.setKey1(0);
        m.setKey2(0);
        m.setKey3(0);
        if (m.getIpAddress() == null || m.getIpAddress().isEmpty()) {
            m.setIpAddress(config.getIpAddress());
            m.setSubnetAddress(config.getSubnetAddress());
            m.setGatewayAddress(config.getGatewayAddress());
        }
        if (m.getHostName() == null || m.getHostName().isEmpty())
            m.setHostName(config.getHostName());
        m.setFrequency(config.getFrequency());
        m.seteRP2(config.iseRP2());
        m.setMacAddress(config.getMacAddress());
        m.setFirwmareVersion(config.getFirwmareVersion());
        m.setXmlVersion(config.getXmlVersion());
        config = m;
    }

    private void control(ControlMessage m) {
        synchronized (this) {
            switch (m.getCommand()) {
            case 0:
                // A reboot here only counts and closes the session: the MQTT connection stays open
                // and keys, configuration, sensors and the chip ID are kept, so the next 100
                // connect finds everything unchanged, whereas a real reboot restarts the device.
                reboots++;
                session = false;
                passThrough = false;
                return;
            case 1:
                factoryState(new int[] { 0, 0, 0 });
                session = false;
                passThrough = false;
                return;
            case 2:
                chipId = Long.parseLong(m.getValue());
                return;
            case 3:
                if (passThrough)
                    return;
                passThrough = true;
                break;
            case 4:
                passThrough = false;
                return;
            default:
                return;
            }
        }
        Thread t = new Thread(this::passThrough, "stc4-standin-passthrough");
        t.setDaemon(true);
        t.start();
    }

    /** While pass-through runs, each input sensor in turn sends a telegram every half second. */
    private void passThrough() {
        for (int turn = 0;; turn++) {
            try {
                synchronized (this) {
                    if (!passThrough)
                        return;
                    List<SensorIntro> inputs = new ArrayList<>();
                    for (SensorIntro sensor : sensors)
                        if (!sensor.isOutput())
                            inputs.add(sensor);
                    if (!inputs.isEmpty()) {
                        PassthroughMessage m = new PassthroughMessage();
                        m.setMessage(HexFormat.of().withUpperCase().formatHex(telegram(inputs.get(turn % inputs.size()))));
                        publish(102, m);
                        telegramsSent++;
                    }
                }
                Thread.sleep(500);
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
        }
    }

    /** A data telegram of the sensor's kind (RORG from its profile), serialized as the program reads it. */
    private static byte[] telegram(SensorIntro sensor) throws IOException {
        // The telegram is not received from any sensor: its data bytes are fixed for each RORG and
        // its other packet fields are constants, so every pass-through message from the same
        // sensor carries the same values except the time stamp.
        int rorg = Integer.parseInt(sensor.getProfile().substring(0, 2), 16);
        byte[] data;
        int status = 0;
        switch (rorg) {
        case 0xF6:
            data = new byte[] { 0x30 };
            status = 0x30;
            break;
        case 0xD5:
            data = new byte[] { 0x09 };
            break;
        case 0xD2:
            data = new byte[] { 0x01, 0x00 };
            break;
        default:
            data = new byte[] { 0x00, 0x00, 0x66, 0x08 };
            break;
        }
        long id = Long.parseLong(sensor.getDevice_id(), 16);
        byte[] source = { (byte) (id >> 24), (byte) (id >> 16), (byte) (id >> 8), (byte) id };
        TCMPacket packet = new TCMPacket(System.currentTimeMillis(), data.length + 6, RADIO_ERP1, 0, 1, rorg, data.length + 6, 7, status, data,
                new byte[7], source, new byte[] { -1, -1, -1, -1 }, 0, 0, 60);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(packet);
        }
        return bytes.toByteArray();
    }

    private void publish(int type, Object message) throws Exception {
        String json = mapper.writeValueAsString(new WrapperOUT(type, mapper.writeValueAsString(message)));
        client.publish("airConfig2", json.getBytes(StandardCharsets.UTF_8), 0, false);
    }

    @Override
    public void connectionLost(Throwable cause) {
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }

    // ------------------------------------------------------------------ state, for tests

    public synchronized List<SensorIntro> getSensors() {
        return new ArrayList<>(sensors);
    }

    public synchronized ConfigMessage getConfig() {
        return config;
    }

    public synchronized int[] getKeys() {
        return keys.clone();
    }

    public synchronized long getChipId() {
        return chipId;
    }

    public synchronized List<SendLRNToSensorMessage> getTeachIns() {
        return new ArrayList<>(teachIns);
    }

    public synchronized boolean isSession() {
        return session;
    }

    public synchronized boolean isPassThrough() {
        return passThrough;
    }

    public synchronized int getReboots() {
        return reboots;
    }

    public synchronized int getTelegramsSent() {
        return telegramsSent;
    }
}
