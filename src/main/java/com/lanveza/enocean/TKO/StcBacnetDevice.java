/*
 * Holds the settings of one IP gateway device and moves them in both directions, either over a
 * direct IP connection (connectionMode 1, through DeviceVectors.setIpSensorData) or as
 * remote-management frames through AirConfig.sendRemoteMan. Replies from the device are parsed by
 * the apply* methods into the fields, and the annotated fields are also persisted as XML.
 * sendConfig serialises the fields back into a series of frames, each beginning with the bytes 2,
 * 57, 0, 41 and a frame type. Every device operation needs learn mode first: startLearnMode sends
 * the unlock frame, waits in a SwingWorker until setConfigEnabled(true) arrives, and then
 * re-enters sendCommand, sendConfig or startIdChange through a caller code. Progress is
 * coordinated through volatile flags and counters that callbacks set and background workers poll
 * while a ProgressDialog is shown, and a 128-slot table tracks which output IDs above the module
 * base ID are taken.
 */
package com.lanveza.enocean.TKO;

import com.lanveza.bacnet.BacnetNetwork;
import com.lanveza.configuration.CustomName;
import com.lanveza.enocean.AutoLearnObject;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.MessageServerObject;
import com.lanveza.enocean.RemoteManagement;
import com.lanveza.enocean.RpwTranslationObject;
import com.lanveza.enocean.SensorInfo;
import com.lanveza.enocean.usb.SensorMessage;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.ProgressDialog;
import com.lanveza.gui.SensorListPane;
import com.lanveza.util.AppSettings;
import com.lanveza.util.BitUtil;
import com.lanveza.util.ConfigFiles;
import com.lanveza.util.IconLoader;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import javax.swing.Timer;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "TKO_STC_BACnet_3")
public class StcBacnetDevice implements SensorInfo, ActionListener, Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    /**
     * Shared localized texts, fetched once when the class loads; every dialog and progress message
     * in this class looks up its key here.
     */
    static Properties language = AirConfig.getLanguage();
    /**
     * Returned by getAllowedProfiles; the single entry "*" is the whole profile filter this device
     * offers.
     */
    private final String[] allProfiles = new String[]{"*"};
    /**
     * Address used for every frame. The description-only constructor sets it to -1, which
     * startLearnMode treats as a reason to send nothing and sendCommand(0) accepts without learn
     * mode.
     */
    @Element(name = "EnoceanID")
    long enoceanID;
    private boolean visible = false;
    private SensorMessage lastMessage = null;
    @Element(name = "VersionFW")
    private long versionFW = 0;
    /**
     * Defaults used when no version data is known; the constructors and setVersionFw overwrite
     * them, and applySensorLearn chooses the firmware line to compare against from versionMajor.
     */
    private int versionMajor = 3, versionMinor = 2;
    /**
     * XML file version in the same packed form as versionFW, filled by applyConfigMessage from
     * data bytes 69 to 72 and compared with AppSettings.latestXmlVersion.
     */
    @Element(name = "VersionXML")
    private long versionXML = 0;
    private String firmwareVersion = language.getProperty("MES_EBOX.VersionStr"), xmlVersion = language.getProperty("MES_EBOX.VersionStr");
    private boolean blinking = false;
    private Timer blinkTimer;
    /**
     * Parameter for some commands: the second payload byte for command 41, the number of seconds
     * to keep the dialog for command 170, and the variant selector for command 0xff.
     */
    private int subMode = 0;
    /**
     * Volatile because message callbacks set them while SwingWorker threads poll them. learnActive
     * is raised only by setConfigEnabled(true), wrongCode by setAuthFailed, and configReceived by
     * applySensorLearn and onMinimumReceived.
     */
    private volatile boolean learnActive = false, wrongCode = false, configReceived = false, autoReadSkipped = false;
    /**
     * sentCount and sentSensorCount rise in the sendConfig worker per frame sent; ackCount and
     * ackSensorCount rise through acknowledgeConfig and acknowledgeLearnedSensor as replies
     * arrive. The worker compares the pairs to decide whether the transfer completed.
     */
    private volatile int ackCount = 0, sentCount = 0, sentSensorCount = 0, ackSensorCount = 0;
    @Element(name = "Description", required = false)
    private String shortDesc;
    /**
     * One int per octet, 0 to 255; frames write each octet as a byte, and getIpAddressText joins
     * them with dots.
     */
    @Element(name = "IP_Address")
    private int[] ipAddress = {192, 168, 168, 168};
    @Element(name = "SubnetMask")
    private int[] subnetMask = {255, 255, 255, 0};
    @Element(name = "Gateway")
    private int[] gateway = {192, 168, 168, 1};
    @Element(name = "Hostname")
    private String hostName = language.getProperty("MES_EBOX.hostname");
    @Element(name = "BACnet_ID")
    private int bacnet_id = 123;
    @Element(name = "BACnet_Port")
    private int bacnet_port = 47808;
    /**
     * 0 or 1, mirrored into bit 0 of the XML flag byte in both directions.
     */
    @Element(name = "XML_File_Type")
    private int xmlFileType = 0;
    @Element(name = "DHCP")
    private boolean dhcp = true;
    @Element(name = "SSID", required = false)
    private String ssid = "";
    @Element(name = "Password", required = false)
    private String password = "";
    /**
     * 0 none, 1 and 2 for bit 1 or bit 2 of the network flag byte, 3 for both bits; sendConfig
     * adds a credential frame only when this is above 0.
     */
    @Element(name = "Encryption")
    private int encryption = 0;
    /**
     * Raised when setSsid, setPassword or copyFrom see a different SSID, password or encryption;
     * while it is false, sendConfig skips the credential frame.
     */
    private boolean networkChanged = false;
    /**
     * Three parts of the configuration code. When all three are zero, startLearnMode sends random
     * bytes instead of an encoded code; sendConfig writes them as the last three bytes of the main
     * frame in the order key3, key2, key1.
     */
    @Element(name = "Key1")
    private int key1 = AppSettings.key1;
    @Element(name = "Key2")
    private int key2 = AppSettings.key2;
    @Element(name = "Key3")
    private int key3 = AppSettings.key3;
    @Element(name = "ConfigAnywhere", required = false)
    private boolean configAnywhere = false;
    @Element(name = "SensorExchange", required = false)
    private boolean sensorExchange = false;
    /**
     * ID-change handshake: startIdChange sets 0, setIdChanged sets 2 on success or 1 on failure,
     * and IdChangeTask polls until it leaves 0.
     */
    int resetState;
    /**
     * Outcome reported by getStatus: 0 while sending, 1 when the configuration went out and the
     * device was not restarted, 2 when learn mode could not be reached or the user declined a
     * resend.
     */
    private int sendState = 0;
    @Element(name = "MAC_Address")
    private String macAddress = "n/a";
    /**
     * Update handshake used by startFwUpdate: 1 waiting, 2 reported done through setFwUpdateState,
     * 3 timed out after 40 seconds, back to 0 when the worker ends. xmlUpdateState works the same
     * way.
     */
    private int fwUpdateState = 0;
    private int xmlUpdateState = 0;
    /**
     * Target ID kept between calls of startIdChange, because the call made after learn mode is
     * confirmed passes this stored value back in.
     */
    long newEnoceanId = 0;
    @Element(name = "TCM_BaseID_Hex")
    private String baseID_hex = "n/a";
    /**
     * Base ID of the module; 0 when the config reply reports none, in which case the other module
     * fields read "n/a". Output sensors take object slots counted from this value.
     */
    @Element(name = "TCM_BaseID_Long")
    private long baseID_long = 0;
    @Element(name = "TCM_Version")
    private String tcmVersion = "n/a";
    @Element(name = "TCM_API")
    private String tcmVersionAPI = "n/a";
    @Element(name = "TCM_Type")
    private String tcmType = "n/a";
    @Element(name = "TCM_Frequency")
    private String tcmFrequency = "n/a";
    @Element(name = "ERP2")
    private boolean erp2 = false;
    private boolean secondaryFlag = false;
    private boolean inBackup = false;
    /**
     * -1 until an ID change finishes during a backup; then 1 for success or 2 for failure,
     * recorded by setIdChanged in place of dialogs.
     */
    private int idChangeResult = -1;
    private boolean outputErrorShown = false;
    /**
     * All learned sensors in one list; channel 0 marks inputs and channel 1 outputs, and getInputs
     * and getOutputs filter on it.
     */
    @ElementList(data = true, inline = true, name = "Sensor", required = false)
    private Vector<EnoceanSensor> learnedDevices = new Vector<>();
    @ElementList(data = true, inline = true, name = "MSGServer", required = false)
    private Vector<MessageServerObject> messageServerVector = new Vector<>();
    @ElementList(data = true, inline = true, name = "RPW_Translation", required = false)
    private Vector<RpwTranslationObject> rpwTranslationVector = new Vector<>();
    @ElementList(data = true, inline = true, name = "AutoLrn", required = false)
    private Vector<AutoLearnObject> autoLrnVector = new Vector<>();
    /**
     * 128 object slots for outputs, true when free; slot n stands for ID baseID_long + n. The
     * no-argument and description constructors leave every entry false, so getFreeObjectId returns
     * -1 there until clearAll, setDevicesByChannel with channel 1 or an XML load sets them.
     */
    @Element(name = "Free_Object_IDs")
    boolean[] freeObjectID = new boolean[128];
    /**
     * Only assigned here, so getMessageLimit always reports Integer.MAX_VALUE.
     */
    private int messageLimit = Integer.MAX_VALUE;
    /**
     * 1 routes every frame through DeviceVectors.setIpSensorData over the IP connection, any other
     * value through AirConfig.sendRemoteMan. 0 means no IP connection yet (startLearnMode waits
     * while it is 0), and sendConfig gives up its final wait when it becomes 2.
     */
    private int connectionMode = 0;
    private boolean passThrough = false;
    /**
     * Time of the last received configuration message; the wait in sendCommand(1) measures its 10
     * second timeout from here, so each arriving part extends it.
     */
    private long lastActivity = 0;
    /**
     * Raised by lock and cleared by setConfigEnabled; it ends the learn-mode wait early and is
     * what hasIconOverlay reports.
     */
    private volatile boolean locked = false;
    private boolean configRead = false;
    @Element(name = "BACnet_Name", required = false)
    private String name = "";
    @Element(name = "BACnet_Description", required = false)
    private String description = "unknown";
    @Element(name = "BACnet_Location", required = false)
    private String location = "unknown";
    /**
     * Location as last received from the device; sendConfig sends the plain location frame only
     * when location differs from it.
     */
    private String lastLocation = "unknown";
    private boolean bulkMaster = false;
    private boolean updateChecked = false;
    /**
     * Pause in milliseconds after each per-sensor frame in sendConfig: 10 by default, 250 for
     * firmware below 3000006.
     */
    private int sendDelay = 10;
    private boolean preset = false;
    @Element(name = "Mesh_Enabled", required = false)
    private boolean mesh_enabled = false;
    @Element(name = "Bridge_Enabled", required = false)
    private boolean bridge_enabled = false;
    @Element(name = "Mesh_ID", required = false)
    private int mesh_id = 0;
    @Element(name = "Mesh_Network_Type", required = false)
    private int mesh_network = 0;
    @Element(name = "Mesh_Network_Channel", required = false)
    private int mesh_channel = 0;
    /**
     * Default 2 matches the value applyConfigMessage restores when mesh is off.
     */
    @Element(name = "Mesh_Network_TXPower", required = false)
    private int mesh_txpower = 2;
    @Element(name = "SpanningTree_Enabled", required = false)
    private boolean spanningTree_enabled = false;
    @Element(name = "Mesh_Wired_IP", required = false)
    private int[] mesh_wired_ipAddress = {192, 168, 1, 11};
    @Element(name = "MQTT_type", required = false)
    private int mqttType = 0;
    @Element(name = "MQTT_server", required = false)
    private String mqttServer = "";
    @Element(name = "MQTT_user", required = false)
    private String mqttUser = "";
    @Element(name = "MQTT_password", required = false)
    private String mqttPassword = "";
    @Element(name = "MQTT_topic", required = false)
    private String mqttTopic = "ebox";
    @Element(name = "Grouping_Type", required = false)
    private int groupingType = 0;
    @Element(name = "Grouping_ID", required = false)
    private int groupingID = 0;
    /**
     * Read from the XML flag byte by applyConfigMessage; either one makes needsLegacyMode return
     * true for firmware above 3000102.
     */
    private boolean extFlagA = false, extFlagB = false;
    private boolean xmlWarningShown = false;
    /**
     * Cleared at the start of the IP part of sendConfig and set by askSendAgain or by a transfer
     * that did not complete; waitForBuild spins until it is true.
     */
    private boolean buildDone = false;
    /**
     * True from firmware 3000300 on, which switches names to the three-field name, description and
     * location format in both directions.
     */
    private boolean extendedFeatures = false;

    /**
     * Used when the object is created from XML; fields keep their initializers until the framework
     * fills the annotated ones.
     */
    public StcBacnetDevice() {
    }

    /**
     * Placeholder entry with ID -1 and a fixed description; startLearnMode sends nothing for it.
     */
    public StcBacnetDevice(String argDesc) {
        enoceanID = -1;
        shortDesc = argDesc;
    }

    /**
     * Marks all object slots free and resolves a display name from DeviceVectors, falling back to
     * the decimal ID.
     */
    public StcBacnetDevice(long argEnOceanID) {
        for (int i = 0; i < 128; i++) freeObjectID[i] = true;
        enoceanID = argEnOceanID;
        // For IDs 0 and 1 shortDesc stays null, so getDescription shows the numeric ID.
        if (argEnOceanID > 1) {
            String resolved;
            if ((resolved = DeviceVectors.getSensorDescription(argEnOceanID)) != null) {
                shortDesc = resolved;
            } else {
                shortDesc = Long.toString(argEnOceanID);
            }
        }
    }

    /**
     * Builds the device from a reply array in which bytes 2 to 5 hold the firmware version and
     * bytes 6 to 9 the IP address.
     */
    public StcBacnetDevice(long argEnOceanID, byte[] argVersion_IP) {
        for (int i = 0; i < 128; i++) freeObjectID[i] = true;
        enoceanID = argEnOceanID;
        String resolved;
        if ((resolved = DeviceVectors.getSensorDescription(argEnOceanID)) != null) {
            shortDesc = resolved;
        } else {
            shortDesc = Long.toString(argEnOceanID);
        }
        if (argVersion_IP != null) {
            // A too-short array throws inside the try and is ignored, keeping whatever was read
            // before; versionFW can then stay 0, and the rule below picks the 250 ms delay.
            try {
                firmwareVersion = (argVersion_IP[2] & 0xFF) + "." + (argVersion_IP[3] & 0xFF) + "." + (argVersion_IP[4] & 0xFF) + "." + (argVersion_IP[5] & 0xFF);
                versionMajor = argVersion_IP[2] & 0xFF;
                versionMinor = argVersion_IP[4] & 0xFF;
                versionFW = (argVersion_IP[2] & 0xFF) * 1000000;
                versionFW += (argVersion_IP[3] & 0xFF) * 10000;
                versionFW += (argVersion_IP[4] & 0xFF) * 100;
                versionFW += argVersion_IP[5] & 0xFF;

                //IP-Adresse auslesen
                ipAddress[0] = argVersion_IP[6] & 0xFF;
                ipAddress[1] = argVersion_IP[7] & 0xFF;
                ipAddress[2] = argVersion_IP[8] & 0xFF;
                ipAddress[3] = argVersion_IP[9] & 0xFF;
            } catch (Exception e) {
            }
        } else {
            versionFW = 0;
            versionMajor = 3;
            versionMinor = 2;
            firmwareVersion = language.getProperty("MES_EBOX.VersionStr");
        }
        // Firmware below 3000006, including an unknown version 0, gets the slower 250 ms
        // per-sensor delay; from 3000300 the extended name format is enabled. Versions in between
        // keep the 10 ms default and the plain format.
        if (versionFW < 3000006) {
            sendDelay = 250;
        } else if (versionFW >= 3000300) {
            extendedFeatures = true;
        }
    }

    /**
     * Builds the device from a received message whose version is either one packed 32-bit number
     * in bytes 5 to 8 or four separate bytes.
     */
    public StcBacnetDevice(long argEnOceanID, SensorMessage argMessage) {
        for (int i = 0; i < 128; i++) freeObjectID[i] = true;
        enoceanID = argEnOceanID;
        String resolved;
        if ((resolved = DeviceVectors.getSensorDescription(argEnOceanID)) != null) {
            shortDesc = resolved;
        } else {
            shortDesc = Long.toString(argEnOceanID);
        }
        if (argMessage != null) {
            // A zero in byte 5 selects the packed form: bit offset 40 is byte 5, so bytes 5 to 8
            // are read as one number.
            if (argMessage.getData()[5] == 0) {
                versionFW = BitUtil.getLongBits(argMessage.getData(), 40, 32);
                long dummy = versionFW;
                firmwareVersion = (dummy % 100) + "";
                dummy /= 100;
                firmwareVersion = (dummy % 100) + "." + firmwareVersion;
                dummy /= 100;
                firmwareVersion = (dummy % 100) + "." + firmwareVersion;
                dummy /= 100;
                firmwareVersion = (dummy % 100) + "." + firmwareVersion;
                versionMajor = (int) (dummy % 100);
                versionMinor = 0;
            } else {
                firmwareVersion = (argMessage.getData()[5] & 0xFF) + "." + (argMessage.getData()[6] & 0xFF) + "." + (argMessage.getData()[7] & 0xFF) + "." + (argMessage.getData()[8] & 0xFF);
                versionMajor = argMessage.getData()[5] & 0xFF;
                versionMinor = argMessage.getData()[7] & 0xFF;
                versionFW = (argMessage.getData()[5] & 0xFF) * 1000000;
                versionFW += (argMessage.getData()[6] & 0xFF) * 10000;
                versionFW += (argMessage.getData()[7] & 0xFF) * 100;
                versionFW += argMessage.getData()[8] & 0xFF;
            }
            // Byte 9 is optional; bit 0 sets erp2, which startLearnMode passes on when opening the
            // IP connection, and bit 1 sets secondaryFlag.
            if (argMessage.getDataLength() > 9) {
                erp2 = BitUtil.isBitSet(argMessage.getData()[9] & 0xFF, 0);
                secondaryFlag = BitUtil.isBitSet(argMessage.getData()[9] & 0xFF, 1);
            }
        } else {
            versionFW = 0;
            versionMajor = 3;
            versionMinor = 2;
            firmwareVersion = language.getProperty("MES_EBOX.VersionStr");
        }
        if (versionFW < 3000006) {
            sendDelay = 250;
        } else if (versionFW >= 3000300) {
            extendedFeatures = true;
        }
        // Stored so getLastMessage and compareTo have signal data for this device from the start.
        lastMessage = argMessage;
    }

    public final String getIpAddressText() {
        return ipAddress[0] + "." + ipAddress[1] + "." + ipAddress[2] + "." + ipAddress[3];
    }

    public final boolean isPassThrough() {
        return passThrough;
    }

    /**
     * Turning pass-through on takes the radio frequency for AirConfig from the leading digits of
     * the module frequency text and sets the chip ID to this device; for "n/a", "unknown" or
     * 315MHz the frequency stays as it was. The command frame goes out when switching on and when
     * switching off.
     */
    public final void setPassThrough(boolean passThroughActive) {
        passThrough = passThroughActive;
        if (passThroughActive) {
            if (tcmFrequency.startsWith("868")) AirConfig.frequency = 868;
            else if (tcmFrequency.startsWith("902")) AirConfig.frequency = 902;
            else if (tcmFrequency.startsWith("928")) AirConfig.frequency = 928;
            AirConfig.setChipID(enoceanID);
        }
        // Command 16 is sent only over an IP connection and starts learn mode first when needed.
        sendCommand(16);
    }

    public final String getBaseIdHex() {
        return baseID_hex;
    }

    public final long getBaseIdLong() {
        return baseID_long;
    }

    public final String getTcmVersion() {
        return tcmVersion;
    }

    public final String getTcmVersionApi() {
        return tcmVersionAPI;
    }

    public final String getTcmType() {
        return tcmType;
    }

    public final String getTcmFrequency() {
        return tcmFrequency;
    }

    @Override
    public final String getDescription() {
        // Empty, null and the literal text "null" all fall back to the decimal ID.
        if (shortDesc == null || shortDesc.equals("null") || shortDesc.equals("")) {
            return enoceanID + "";
        } else {
            return shortDesc;
        }
    }

    @Override
    public final String getLabel() {
        return location;
    }

    public final String getName() {
        return name;
    }

    public final String getBacnetDescription() {
        return description;
    }

    public final boolean hasExtendedFeatures() {
        return extendedFeatures;
    }

    @Override
    public final void setDescription(String argShortDesc) {
        shortDesc = argShortDesc;
    }

    @Override
    public final void setLabel(String argLocation) {
        location = argLocation;
    }

    public final void setName(String argName) {
        name = argName;
    }

    public final void setBacnetDescription(String argDesc) {
        description = argDesc;
    }

    @Override
    public final long getEnoceanID() {
        return enoceanID;
    }

    @Override
    public final String getEnoceanIdString() {
        return BitUtil.longToHex(enoceanID, false);
    }

    @Override
    public final boolean isLearning() {
        return learnActive;
    }

    /**
     * Called when the device confirms or leaves learn mode. Leaving also drops pass-through,
     * closes the IP connection and resets connectionMode to 0, so the next operation connects
     * again.
     */
    @Override
    public final void setConfigEnabled(boolean argActive) {
        learnActive = argActive;
        if (!argActive) {
            passThrough = false;
            connectionMode = 0;
            DeviceVectors.closeIpConnection(enoceanID);
            AirConfig.refreshActiveEditor();
        }
        // Any change of learn state releases the lock, whether learn mode was entered or left.
        locked = false;
    }

    @Override
    public final boolean hasIconOverlay() {
        return locked;
    }

    public final void lock(boolean arglocked) {
        locked = true;
    }

    @Override
    public final boolean isMessageServer() {
        return wrongCode;
    }

    @Override
    public final void setAuthFailed(boolean argWrongCode) {
        wrongCode = argWrongCode;
    }

    @Override
    public final SensorMessage getLastMessage() {
        return lastMessage;
    }

    public final long getVersionFw() {
        return versionFW;
    }

    /**
     * Applies the same delay and extended-feature rules as the constructors but only in the
     * raising direction: a lower version does not restore the 10 ms delay or clear
     * extendedFeatures.
     */
    public final void setVersionFw(long version) {
        versionFW = version;
        if (versionFW < 3000006) {
            sendDelay = 250;
        } else if (versionFW >= 3000300) {
            extendedFeatures = true;
        }
        // 3000300 gives versionMajor 3000300 / 1000000 = 3 and versionMinor 3000300 / 100 % 100 =
        // 3.
        versionMajor = (int) (version / 1000000);
        versionMinor = (int) (version / 100 % 100);
    }

    public final void setFirmwareVersion(String version) {
        firmwareVersion = version;
    }

    @Override
    public final boolean isConfigReceived() {
        return configReceived;
    }

    @Override
    public final int getKey1() {
        return key1;
    }

    @Override
    public final void setKey1(int key1) {
        this.key1 = key1;
    }

    @Override
    public final int getKey2() {
        return key2;
    }

    @Override
    public final void setKey2(int key2) {
        this.key2 = key2;
    }

    @Override
    public final int getKey3() {
        return key3;
    }

    @Override
    public final void setKey3(int key3) {
        this.key3 = key3;
    }

    /**
     * Field-by-field copy from Object.clone: arrays and vectors are shared with the original, not
     * duplicated. The class implements Cloneable, so super.clone succeeds and null is not
     * returned.
     */
    private StcBacnetDevice copyDevice() {
        StcBacnetDevice theClone = null;
        try {
            theClone = (StcBacnetDevice) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return theClone;
    }

    /**
     * Unlocks the device for configuration and then continues with the operation named by
     * argCallerID. The unlock frame goes out at once; the follow-up runs in a worker only after
     * setConfigEnabled(true) reports learn mode within 10 seconds.
     */
    @Override
    public final void startLearnMode(int argCallerID) {
        // The placeholder device has no real address, so nothing is sent.
        if (enoceanID == -1) return;
        //Aufbau der IP-Verbindung
        if (connectionMode != 1) {
            // Requests the IP connection and polls up to 20 times at 10 ms, about 200 ms, for
            // connectionMode to leave 0; if it is still not 1 afterwards the frame goes out
            // through remote management instead.
            DeviceVectors.addIpConnection(enoceanID, getIpAddressText(), false, erp2);
            int count = 0;
            while (connectionMode == 0 && count < 20) {
                try {
                    //Warten bis Aufbau abgeschlossen ist
                    Thread.sleep(10);
                    count++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // Cleared so a wrong-code report from an earlier attempt does not end the wait below at
        // once.
        wrongCode = false;
        // 16-byte unlock frame: the four fixed bytes, 0 at index 4 and 5, then ten bytes carrying
        // the configuration code.
        byte[] frame = new byte[16];
        frame[0] = 2;
        frame[1] = 57;
        frame[2] = 0;
        frame[3] = 41;
        frame[4] = 0;
        frame[5] = 0;

        // With no code configured the ten bytes are random.
        if (key1 == 0 && key2 == 0 && key3 == 0) {
            for (int i = 0; i < 10; i++) {
                frame[i + 6] = (byte) BitUtil.randomInt(0xFF);
            }
        } else {
            // Each key is encoded into two bytes; the pairs sit at 6-7, 9-10 and 13-14 with random
            // filler at 8, 11, 12 and 15. The second argument to encodeConfigCode differs per key
            // and must match the device's decoding.
            byte[] configCodeArray = BitUtil.encodeConfigCode(key2, 3);
            frame[6] = configCodeArray[0];
            frame[7] = configCodeArray[1];
            frame[8] = (byte) BitUtil.randomInt(0xFF);

            configCodeArray = BitUtil.encodeConfigCode(key3, 1);
            frame[9] = configCodeArray[0];
            frame[10] = configCodeArray[1];
            frame[11] = (byte) BitUtil.randomInt(0xFF);
            frame[12] = (byte) BitUtil.randomInt(0xFF);

            configCodeArray = BitUtil.encodeConfigCode(key1, 6);
            frame[13] = configCodeArray[0];
            frame[14] = configCodeArray[1];
            frame[15] = (byte) BitUtil.randomInt(0xFF);
        }
        // Uses the IP link when the connection above came up, otherwise remote management.
        if (connectionMode == 1) {
            DeviceVectors.setIpSensorData(enoceanID, frame);
        } else {
            AirConfig.sendRemoteMan(enoceanID, frame);
        }
        int callerID = argCallerID;
        SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>() {
            @Override
            protected Void doInBackground() throws Exception {
                long starttime = System.currentTimeMillis();
                firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.SetLRNMode.Text2"));
                firePropertyChange("indeterminate", null, true);
                // Ends after about 10 seconds, or earlier when learn mode is confirmed,
                // setAuthFailed reports a wrong code, or lock is called; the flags are checked
                // every 500 ms.
                while (!learnActive && !wrongCode && !locked && starttime + 10000 > System.currentTimeMillis()) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // The caller code picks the follow-up: 0xfe resumes startIdChange with the stored
                // newEnoceanId, 0xff resumes sendConfig with learn mode skipped, -1 stops here,
                // and any other value is treated as a command number for sendCommand. Since
                // learnActive is now true, those methods take their sending branch instead of
                // calling back here.
                if (learnActive) {
                    switch (callerID) {
                        case -1:
                            break;
                        case 0xfe:
                            startIdChange(0, newEnoceanId, true);
                            break;
                        case 0xff:
                            sendConfig(true);
                            break;
                        default:
                            sendCommand(callerID);
                            break;
                    }
                } else {
                    // No learn mode within the wait, so getStatus reports failure.
                    sendState = 2;
                }
                return null;
            }
        };
        // The dialog is bound to the worker before it starts; it takes the first open window as
        // owner, so at least one window must exist.
        ProgressDialog dialog = new ProgressDialog(Window.getWindows()[0], language.getProperty("MES_EBOX.SetLRNMode.Title"), task, false);
        dialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
        task.execute();
    }

    @Override
    public final void updateFromMessage(SensorMessage argMessage) {
        lastMessage = argMessage;
    }

    /**
     * Parses the full settings reply into the fields. Two layouts exist, for firmware below
     * 3000300 and from it on; they share the byte positions and differ in some flag bits and in
     * the grouping data.
     */
    public final void applyConfigMessage(SensorMessage argMessage) {
        int i;
        lastActivity = System.currentTimeMillis();
        lastMessage = argMessage;
        if (versionFW < 3000300) {
            // Layout by byte index: 5-8 IP, 9-12 subnet mask, 13-16 gateway, 17-22 MAC, 23 network
            // flags, 24-26 BACnet ID, 27-28 BACnet port, 29 XML flags, 30-32 mesh, 33-36 module
            // base ID, 37-44 module versions, 45 frequency code, 46 type code, 47-68 host name,
            // 69-72 XML version. Any index past the end throws and is handled at the catch.
            try {
                //IP-Adresse auslesen
                ipAddress[0] = argMessage.getData()[5] & 0xFF;
                ipAddress[1] = argMessage.getData()[6] & 0xFF;
                ipAddress[2] = argMessage.getData()[7] & 0xFF;
                ipAddress[3] = argMessage.getData()[8] & 0xFF;

                //Subnetmask auslesen
                subnetMask[0] = argMessage.getData()[9] & 0xFF;
                subnetMask[1] = argMessage.getData()[10] & 0xFF;
                subnetMask[2] = argMessage.getData()[11] & 0xFF;
                subnetMask[3] = argMessage.getData()[12] & 0xFF;

                //Gateway auslesen
                gateway[0] = argMessage.getData()[13] & 0xFF;
                gateway[1] = argMessage.getData()[14] & 0xFF;
                gateway[2] = argMessage.getData()[15] & 0xFF;
                gateway[3] = argMessage.getData()[16] & 0xFF;

                //MAC-Adresse erzeugen
                StringBuilder sb = new StringBuilder();
                // Each MAC byte becomes two hex digits with a leading zero where needed, joined by
                // dashes and upper-cased at the end: 0x00 and 0x1A give "00-1A" for the first two.
                sb.append(Integer.toHexString(argMessage.getData()[17] & 0xFF));
                if (sb.length() < 2) {
                    sb.insert(0, '0'); // pad with leading zero if needed
                }
                macAddress = sb.toString();
                macAddress += "-";
                sb = new StringBuilder();
                sb.append(Integer.toHexString(argMessage.getData()[18] & 0xFF));
                if (sb.length() < 2) {
                    sb.insert(0, '0'); // pad with leading zero if needed
                }
                macAddress += sb.toString();
                macAddress += "-";
                sb = new StringBuilder();
                sb.append(Integer.toHexString(argMessage.getData()[19] & 0xFF));
                if (sb.length() < 2) {
                    sb.insert(0, '0'); // pad with leading zero if needed
                }
                macAddress += sb.toString();
                macAddress += "-";
                sb = new StringBuilder();
                sb.append(Integer.toHexString(argMessage.getData()[20] & 0xFF));
                if (sb.length() < 2) {
                    sb.insert(0, '0'); // pad with leading zero if needed
                }
                macAddress += sb.toString();
                macAddress += "-";
                sb = new StringBuilder();
                sb.append(Integer.toHexString(argMessage.getData()[21] & 0xFF));
                if (sb.length() < 2) {
                    sb.insert(0, '0'); // pad with leading zero if needed
                }
                macAddress += sb.toString();
                macAddress += "-";
                sb = new StringBuilder();
                sb.append(Integer.toHexString(argMessage.getData()[22] & 0xFF));
                if (sb.length() < 2) {
                    sb.insert(0, '0'); // pad with leading zero if needed
                }
                macAddress += sb.toString();
                macAddress = macAddress.toUpperCase();

                //Flags auslesen
                int dummyInt = argMessage.getData()[23] & 0xFF;
                // Flag byte 23: bit 0 DHCP, bits 1 and 2 the encryption mode, bit 3 spanning tree,
                // which is only kept when mesh is enabled below.
                dhcp = BitUtil.isBitSet(dummyInt, 0);
                boolean wpa = BitUtil.isBitSet(dummyInt, 1);
                boolean wpa2 = BitUtil.isBitSet(dummyInt, 2);
                boolean spanning_tree = BitUtil.isBitSet(dummyInt, 3);
                // The two bits map to 0 through 3: neither gives 0, bit 1 alone 1, bit 2 alone 2,
                // both 3, the same bits sendConfig sets for each value.
                if (!wpa && !wpa2) {
                    encryption = 0;
                } else if (wpa && !wpa2) {
                    encryption = 1;
                } else if (!wpa && wpa2) {
                    encryption = 2;
                } else if (wpa && wpa2) {
                    encryption = 3;
                }

                //BACnet-ID auslesen
                bacnet_id = 0;
                bacnet_port = 0;
                // Offsets are in bits: 192 is byte 24, so the ID is the 24 bits of bytes 24-26 and
                // the port the 16 bits of bytes 27-28.
                bacnet_id = BitUtil.getBits(argMessage.getData(), 192, 24);
                bacnet_port = BitUtil.getBits(argMessage.getData(), 216, 16);

                //XML Flags auslesen
                dummyInt = argMessage.getData()[29] & 0xFF;
                // In this layout XML flag byte 29 holds the file type in bit 0, sensor exchange in
                // bit 4, the two extension flags in bits 5 and 6 and config-anywhere in bit 7.
                if (BitUtil.isBitSet(dummyInt, 0)) xmlFileType = 1;
                else xmlFileType = 0;
                sensorExchange = BitUtil.isBitSet(dummyInt, 4);
                extFlagA = BitUtil.isBitSet(dummyInt, 5);
                extFlagB = BitUtil.isBitSet(dummyInt, 6);
                configAnywhere = BitUtil.isBitSet(dummyInt, 7);

                //Mesh-Settings auslesen
                dummyInt = argMessage.getData()[30] & 0xFF;
                // Mesh byte 30: bit 7 enables mesh, bit 6 the bridge, the three bits from position
                // 0 the network and the three from position 3 the transmit power, the same
                // positions sendConfig writes; channel and mesh ID follow in bytes 31 and 32.
                if (BitUtil.isBitSet(dummyInt, 7)) {
                    mesh_enabled = true;
                    bridge_enabled = BitUtil.isBitSet(dummyInt, 6);
                    spanningTree_enabled = spanning_tree;
                    mesh_network = BitUtil.readBits(dummyInt, 3, 0);
                    mesh_txpower = BitUtil.readBits(dummyInt, 3, 3);
                    mesh_channel = argMessage.getData()[31] & 0xFF;
                    mesh_id = argMessage.getData()[32] & 0xFF;
                } else {
                    // With mesh off every mesh field returns to its default, including transmit
                    // power 2.
                    mesh_enabled = false;
                    bridge_enabled = false;
                    spanningTree_enabled = false;
                    mesh_id = 0;
                    mesh_network = 0;
                    mesh_channel = 0;
                    mesh_txpower = 2;
                }

                //TCM-Info
                baseID_long = BitUtil.getLongBits(argMessage.getData(), 264, 32);
                // Bit 264 is byte 33, so the numeric base ID and the hex text below come from the
                // same bytes 33-36. A value of 0 means no module, and the module fields are set to
                // "n/a".
                if (baseID_long > 0) {
                    //BaseID Hex-String erzeugen
                    StringBuilder temp = new StringBuilder();
                    baseID_hex = "";
                    temp.append(Integer.toHexString(argMessage.getData()[33] & 0xFF));
                    if (temp.length() < 2) temp.insert(0, '0'); // pad with leading zero if needed
                    baseID_hex += temp.toString();
                    temp = new StringBuilder();
                    temp.append(Integer.toHexString(argMessage.getData()[34] & 0xFF));
                    if (temp.length() < 2) temp.insert(0, '0'); // pad with leading zero if needed
                    baseID_hex += temp.toString();
                    temp = new StringBuilder();
                    temp.append(Integer.toHexString(argMessage.getData()[35] & 0xFF));
                    if (temp.length() < 2) temp.insert(0, '0'); // pad with leading zero if needed
                    baseID_hex += temp.toString();
                    temp = new StringBuilder();
                    temp.append(Integer.toHexString(argMessage.getData()[36] & 0xFF));
                    if (temp.length() < 2) temp.insert(0, '0'); // pad with leading zero if needed
                    baseID_hex += temp.toString();
                    baseID_hex = baseID_hex.toUpperCase();
                    //TCM Version auslesen
                    tcmVersion = "";
                    tcmVersion += Integer.toString(argMessage.getData()[37] & 0xFF);
                    tcmVersion += ".";
                    tcmVersion += Integer.toString(argMessage.getData()[38] & 0xFF);
                    tcmVersion += ".";
                    tcmVersion += Integer.toString(argMessage.getData()[39] & 0xFF);
                    tcmVersion += ".";
                    tcmVersion += Integer.toString(argMessage.getData()[40] & 0xFF);
                    //TCM API Version auslesen
                    tcmVersionAPI = "";
                    tcmVersionAPI += Integer.toString(argMessage.getData()[41] & 0xFF);
                    tcmVersionAPI += ".";
                    tcmVersionAPI += Integer.toString(argMessage.getData()[42] & 0xFF);
                    tcmVersionAPI += ".";
                    tcmVersionAPI += Integer.toString(argMessage.getData()[43] & 0xFF);
                    tcmVersionAPI += ".";
                    tcmVersionAPI += Integer.toString(argMessage.getData()[44] & 0xFF);
                    //TCM Frequency bestimmen
                    switch (argMessage.getData()[45] & 0xFF) {
                        // Known frequency codes map to labels whose leading digits setPassThrough
                        // later matches; any other code gives "unknown".
                        case 0x03:
                            tcmFrequency = "315MHz";
                            break;
                        case 0x04:
                            tcmFrequency = "928MHz";
                            break;
                        case 0x08:
                            tcmFrequency = "868MHz";
                            break;
                        case 0x09:
                            tcmFrequency = "902MHz";
                            break;
                        default:
                            tcmFrequency = "unknown";
                    }
                    //TCM Type bestimmen
                    switch (argMessage.getData()[46] & 0xFF) {
                        case 0x00:
                            tcmType = "TCM300";
                            break;
                        case 0x01:
                            tcmType = "TCM320";
                            break;
                        case 0x02:
                            tcmType = "STM300";
                            break;
                        case 0x03:
                            tcmType = "TCM410";
                            break;
                        default:
                            tcmType = "unknown";
                    }
                } else {
                    //Keine TCM vorhanden
                    baseID_hex = "n/a";
                    tcmVersion = "n/a";
                    tcmVersionAPI = "n/a";
                    tcmType = "n/a";
                    tcmFrequency = "n/a";
                }

                //Hostname auslesen
                hostName = "";
                // Host name: byte 47 must be 3 to mark its start; characters follow from byte 48
                // up to a byte of value 2 or at most byte 68, and zero bytes are skipped. Any
                // other value in byte 47 leaves hostName empty. sendConfig frames the name with
                // the same values 3 and 2.
                i = argMessage.getData()[47] & 0xFF;
                if (i == 3) {
                    for (i = 48; i < 69; i++) {
                        if (argMessage.getData()[i] == 2) break;
                        if (argMessage.getData()[i] != 0) {
                            hostName += new String(new byte[]{argMessage.getData()[i]}, "US-ASCII");
                        }
                    }
                }

                //XML-Version auslesen
                xmlVersion = (argMessage.getData()[69] & 0xFF) + "." + (argMessage.getData()[70] & 0xFF) + "." + (argMessage.getData()[71] & 0xFF) + "." + (argMessage.getData()[72] & 0xFF);
                versionXML = 0;
                versionXML = (argMessage.getData()[69] & 0xFF) * 1000000;
                versionXML += (argMessage.getData()[70] & 0xFF) * 10000;
                versionXML += (argMessage.getData()[71] & 0xFF) * 100;
                versionXML += argMessage.getData()[72] & 0xFF;

                //Daten anzeigen
                if (visible) AirConfig.refreshActiveEditor();

                // Set only after every field parsed without error; isConfigRead reports it.
                configRead = true;
            } catch (Exception e) {
                // A short or malformed message stops at the first bad index: fields assigned
                // before it keep the new values, later ones the old, and configRead is not set.
                e.printStackTrace();
                JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.InvalidConfigData.Text"), language.getProperty("MES_EBOX.InvalidConfigData.Title"), JOptionPane.ERROR_MESSAGE);
            }
        } else {
            // Newer layout: the same byte positions as above, plus grouping bits in flag byte 23
            // and a grouping ID after the XML version.
            try {
                //IP-Adresse auslesen
                ipAddress[0] = argMessage.getData()[5] & 0xFF;
                ipAddress[1] = argMessage.getData()[6] & 0xFF;
                ipAddress[2] = argMessage.getData()[7] & 0xFF;
                ipAddress[3] = argMessage.getData()[8] & 0xFF;

                //Subnetmask auslesen
                subnetMask[0] = argMessage.getData()[9] & 0xFF;
                subnetMask[1] = argMessage.getData()[10] & 0xFF;
                subnetMask[2] = argMessage.getData()[11] & 0xFF;
                subnetMask[3] = argMessage.getData()[12] & 0xFF;

                //Gateway auslesen
                gateway[0] = argMessage.getData()[13] & 0xFF;
                gateway[1] = argMessage.getData()[14] & 0xFF;
                gateway[2] = argMessage.getData()[15] & 0xFF;
                gateway[3] = argMessage.getData()[16] & 0xFF;

                //MAC-Adresse erzeugen
                StringBuilder sb = new StringBuilder();
                sb.append(Integer.toHexString(argMessage.getData()[17] & 0xFF));
                if (sb.length() < 2) {
                    sb.insert(0, '0'); // pad with leading zero if needed
                }
                macAddress = sb.toString();
                macAddress += "-";
                sb = new StringBuilder();
                sb.append(Integer.toHexString(argMessage.getData()[18] & 0xFF));
                if (sb.length() < 2) {
                    sb.insert(0, '0'); // pad with leading zero if needed
                }
                macAddress += sb.toString();
                macAddress += "-";
                sb = new StringBuilder();
                sb.append(Integer.toHexString(argMessage.getData()[19] & 0xFF));
                if (sb.length() < 2) {
                    sb.insert(0, '0'); // pad with leading zero if needed
                }
                macAddress += sb.toString();
                macAddress += "-";
                sb = new StringBuilder();
                sb.append(Integer.toHexString(argMessage.getData()[20] & 0xFF));
                if (sb.length() < 2) {
                    sb.insert(0, '0'); // pad with leading zero if needed
                }
                macAddress += sb.toString();
                macAddress += "-";
                sb = new StringBuilder();
                sb.append(Integer.toHexString(argMessage.getData()[21] & 0xFF));
                if (sb.length() < 2) {
                    sb.insert(0, '0'); // pad with leading zero if needed
                }
                macAddress += sb.toString();
                macAddress += "-";
                sb = new StringBuilder();
                sb.append(Integer.toHexString(argMessage.getData()[22] & 0xFF));
                if (sb.length() < 2) {
                    sb.insert(0, '0'); // pad with leading zero if needed
                }
                macAddress += sb.toString();
                macAddress = macAddress.toUpperCase();

                //Flags auslesen
                int dummyInt = argMessage.getData()[23] & 0xFF;
                dhcp = BitUtil.isBitSet(dummyInt, 0);
                boolean wpa = BitUtil.isBitSet(dummyInt, 1);
                boolean wpa2 = BitUtil.isBitSet(dummyInt, 2);
                boolean spanning_tree = BitUtil.isBitSet(dummyInt, 3);
                if (!wpa && !wpa2) {
                    encryption = 0;
                } else if (wpa && !wpa2) {
                    encryption = 1;
                } else if (!wpa && wpa2) {
                    encryption = 2;
                } else if (wpa && wpa2) {
                    encryption = 3;
                }
                // Bits 4 and 5 of flag byte 23 carry the grouping role here; when both are set bit
                // 4 takes precedence and the type is 1.
                boolean grouping_entrance = BitUtil.isBitSet(dummyInt, 4);
                boolean grouping_repeater = BitUtil.isBitSet(dummyInt, 5);
                if (grouping_entrance) groupingType = 1;
                else if (grouping_repeater) groupingType = 2;
                else groupingType = 0;

                //BACnet-ID auslesen
                bacnet_id = 0;
                bacnet_port = 0;
                bacnet_id = BitUtil.getBits(argMessage.getData(), 192, 24);
                bacnet_port = BitUtil.getBits(argMessage.getData(), 216, 16);

                //XML Flags auslesen
                dummyInt = argMessage.getData()[29] & 0xFF;
                if (BitUtil.isBitSet(dummyInt, 0)) xmlFileType = 1;
                else xmlFileType = 0;
                // In this layout bits 4 and 5 of byte 29 are the extension flags and bit 6 is
                // sensor exchange, a different order from the older layout.
                extFlagA = BitUtil.isBitSet(dummyInt, 4);
                extFlagB = BitUtil.isBitSet(dummyInt, 5);
                sensorExchange = BitUtil.isBitSet(dummyInt, 6);
                configAnywhere = BitUtil.isBitSet(dummyInt, 7);

                //Mesh-Settings auslesen
                dummyInt = argMessage.getData()[30] & 0xFF;
                if (BitUtil.isBitSet(dummyInt, 7)) {
                    mesh_enabled = true;
                    bridge_enabled = BitUtil.isBitSet(dummyInt, 6);
                    spanningTree_enabled = spanning_tree;
                    mesh_network = BitUtil.readBits(dummyInt, 3, 0);
                    mesh_txpower = BitUtil.readBits(dummyInt, 3, 3);
                    mesh_channel = argMessage.getData()[31] & 0xFF;
                    mesh_id = argMessage.getData()[32] & 0xFF;
                } else {
                    mesh_enabled = false;
                    bridge_enabled = false;
                    spanningTree_enabled = false;
                    mesh_id = 0;
                    mesh_network = 0;
                    mesh_channel = 0;
                    mesh_txpower = 2;
                }

                //TCM-Info
                baseID_long = BitUtil.getLongBits(argMessage.getData(), 264, 32);
                if (baseID_long > 0) {
                    //BaseID Hex-String erzeugen
                    StringBuilder temp = new StringBuilder();
                    baseID_hex = "";
                    temp.append(Integer.toHexString(argMessage.getData()[33] & 0xFF));
                    if (temp.length() < 2) temp.insert(0, '0'); // pad with leading zero if needed
                    baseID_hex += temp.toString();
                    temp = new StringBuilder();
                    temp.append(Integer.toHexString(argMessage.getData()[34] & 0xFF));
                    if (temp.length() < 2) temp.insert(0, '0'); // pad with leading zero if needed
                    baseID_hex += temp.toString();
                    temp = new StringBuilder();
                    temp.append(Integer.toHexString(argMessage.getData()[35] & 0xFF));
                    if (temp.length() < 2) temp.insert(0, '0'); // pad with leading zero if needed
                    baseID_hex += temp.toString();
                    temp = new StringBuilder();
                    temp.append(Integer.toHexString(argMessage.getData()[36] & 0xFF));
                    if (temp.length() < 2) temp.insert(0, '0'); // pad with leading zero if needed
                    baseID_hex += temp.toString();
                    baseID_hex = baseID_hex.toUpperCase();
                    //TCM Version auslesen
                    tcmVersion = "";
                    tcmVersion += Integer.toString(argMessage.getData()[37] & 0xFF);
                    tcmVersion += ".";
                    tcmVersion += Integer.toString(argMessage.getData()[38] & 0xFF);
                    tcmVersion += ".";
                    tcmVersion += Integer.toString(argMessage.getData()[39] & 0xFF);
                    tcmVersion += ".";
                    tcmVersion += Integer.toString(argMessage.getData()[40] & 0xFF);
                    //TCM API Version auslesen
                    tcmVersionAPI = "";
                    tcmVersionAPI += Integer.toString(argMessage.getData()[41] & 0xFF);
                    tcmVersionAPI += ".";
                    tcmVersionAPI += Integer.toString(argMessage.getData()[42] & 0xFF);
                    tcmVersionAPI += ".";
                    tcmVersionAPI += Integer.toString(argMessage.getData()[43] & 0xFF);
                    tcmVersionAPI += ".";
                    tcmVersionAPI += Integer.toString(argMessage.getData()[44] & 0xFF);
                    //TCM Frequency bestimmen
                    switch (argMessage.getData()[45] & 0xFF) {
                        case 0x03:
                            tcmFrequency = "315MHz";
                            break;
                        case 0x04:
                            tcmFrequency = "928MHz";
                            break;
                        case 0x08:
                            tcmFrequency = "868MHz";
                            break;
                        case 0x09:
                            tcmFrequency = "902MHz";
                            break;
                        default:
                            tcmFrequency = "unknown";
                    }
                    //TCM Type bestimmen
                    switch (argMessage.getData()[46] & 0xFF) {
                        case 0x00:
                            tcmType = "TCM300";
                            break;
                        case 0x01:
                            tcmType = "TCM320";
                            break;
                        case 0x02:
                            tcmType = "STM300";
                            break;
                        case 0x03:
                            tcmType = "TCM410";
                            break;
                        default:
                            tcmType = "unknown";
                    }
                } else {
                    //Keine TCM vorhanden
                    baseID_hex = "n/a";
                    tcmVersion = "n/a";
                    tcmVersionAPI = "n/a";
                    tcmType = "n/a";
                    tcmFrequency = "n/a";
                }

                //Hostname auslesen
                hostName = "";
                i = argMessage.getData()[47] & 0xFF;
                if (i == 3) {
                    for (i = 48; i < 69; i++) {
                        if (argMessage.getData()[i] == 2) break;
                        if (argMessage.getData()[i] != 0) {
                            hostName += new String(new byte[]{argMessage.getData()[i]}, "US-ASCII");
                        }
                    }
                }

                //XML-Version auslesen
                xmlVersion = (argMessage.getData()[69] & 0xFF) + "." + (argMessage.getData()[70] & 0xFF) + "." + (argMessage.getData()[71] & 0xFF) + "." + (argMessage.getData()[72] & 0xFF);
                versionXML = 0;
                versionXML = (argMessage.getData()[69] & 0xFF) * 1000000;
                versionXML += (argMessage.getData()[70] & 0xFF) * 10000;
                versionXML += (argMessage.getData()[71] & 0xFF) * 100;
                versionXML += argMessage.getData()[72] & 0xFF;

                //Grouping Setting auslesen
                if (groupingType > 0) {
                    // Bit 584 is byte 73, so the grouping ID is bytes 73-74, right after the XML
                    // version; with no grouping role it is set to 0.
                    groupingID = BitUtil.getBits(argMessage.getData(), 584, 16);
                } else {
                    groupingID = 0;
                }

                //Daten anzeigen
                if (visible) AirConfig.refreshActiveEditor();

                configRead = true;
            } catch (Exception e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.InvalidConfigData.Text"), language.getProperty("MES_EBOX.InvalidConfigData.Title"), JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Reads the WLAN name: byte 5 gives its length and the text follows from byte 6 as US-ASCII. A
     * length beyond the data throws before ssid is assigned, so the old value stays and the
     * invalid-data dialog appears.
     */
    public final void applySsidMessage(SensorMessage argMessage) {
        lastActivity = System.currentTimeMillis();
        try {
            int ssidLength = argMessage.getData()[5] & 0xFF;
            byte[] byteMessage = new byte[ssidLength];
            for (int i = 0; i < ssidLength; i++) {
                byteMessage[i] = argMessage.getData()[i + 6];
            }
            ssid = new String(byteMessage, "US-ASCII");
            // The message carries no password, so the field receives the literal "nochange";
            // networkChanged is left as it was, so sendConfig sends credentials only after setSsid
            // or setPassword record a real change.
            password = "nochange";
            if (visible) AirConfig.refreshActiveEditor();
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.InvalidConfigData.Text"), language.getProperty("MES_EBOX.InvalidConfigData.Title"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * The payload from byte 6 is a Java-serialized Vector of CustomName objects; it is read
     * through a class filter and handed to CustomNamesApplyTask, whose dialog is sized to the
     * vector length. Data shorter than 6 bytes throws before the try and reaches the caller.
     */
    public final void applyCustomNames(SensorMessage argMessage) {
        lastActivity = System.currentTimeMillis();
        byte[] request = new byte[argMessage.getData().length - 6];
        for (int i = 0; i < argMessage.getData().length - 6; i++) {
            request[i] = argMessage.getData()[i + 6];
        }
        try {
            ObjectInput in = null;
            ByteArrayInputStream bis = new ByteArrayInputStream(request);
            in = new ObjectInputStream(bis) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    String className = desc.getName();
                    // Only java.util.Vector, Object arrays, classes under java.lang. and under the
                    // configuration package may be resolved; any other class in the stream stops
                    // reading with InvalidClassException, which the outer catch only prints.
                    if (!className.equals("java.util.Vector") && !className.equals("[Ljava.lang.Object;") && !className.startsWith("java.lang.") && !className.startsWith("com.lanveza.configuration.")) {
                        throw new InvalidClassException("Unexpected class", className);
                    }
                    return super.resolveClass(desc);
                }
            };
            // The cast is unchecked; the element type is not verified until elements are used.
            Vector<CustomName> customNameVector = (Vector<CustomName>) in.readObject();
            SwingWorker task = new CustomNamesApplyTask(this, customNameVector);
            ProgressDialog progressDialog = new ProgressDialog(Window.getWindows()[0], language.getProperty("MES_EBOX.ReceiveConfig.CustomNames"), task, false);
            progressDialog.setProgressMax(customNameVector.size());
            progressDialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
            task.execute();
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Firmware with extended features sends three strings with their lengths in bytes 5, 6 and 7
     * and the text from byte 8: lengths 4, 0, 3 put the name in bytes 8-11 and the location in
     * 12-14. Older firmware sends only a location.
     */
    public final void applyNameMessage(SensorMessage argMessage) {
        if (extendedFeatures) {
            lastActivity = System.currentTimeMillis();
            name = "";
            description = "";
            location = "";
            // The lengths are signed bytes, so a length above 127 reads as negative and its loop
            // runs zero times. Bytes below 32 are dropped, and because Java bytes are signed this
            // also drops every byte from 0x80 up.
            byte nameLength = argMessage.getData()[5];
            byte descLength = argMessage.getData()[6];
            byte locationLength = argMessage.getData()[7];
            // Each string has its own try, so a message that ends early still keeps the strings
            // read before the end.
            try {
                for (int i = 8; i < nameLength + 8; i++) {
                    if (argMessage.getData()[i] >= 32) {
                        name += new String(new byte[]{argMessage.getData()[i]}, "US-ASCII");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                for (int i = nameLength + 8; i < nameLength + 8 + descLength; i++) {
                    if (argMessage.getData()[i] >= 32) {
                        description += new String(new byte[]{argMessage.getData()[i]}, "US-ASCII");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                for (int i = nameLength + 8 + descLength; i < nameLength + 8 + descLength + locationLength; i++) {
                    if (argMessage.getData()[i] >= 32) {
                        location += new String(new byte[]{argMessage.getData()[i]}, "US-ASCII");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (visible) AirConfig.refreshActiveEditor();
        } else {
            applyLocationMessage(argMessage);
        }
    }

    /**
     * Location text from byte 6 to the end of the data, without control and non-ASCII bytes.
     * lastLocation is set to match, so sendConfig does not send the location back unless it is
     * edited.
     */
    private void applyLocationMessage(SensorMessage argMessage) {
        lastActivity = System.currentTimeMillis();
        try {
            location = "";
            for (int i = 6; i < argMessage.getData().length; i++) {
                if (argMessage.getData()[i] >= 32) {
                    location += new String(new byte[]{argMessage.getData()[i]}, "US-ASCII");
                }
            }
            lastLocation = location;
            if (visible) AirConfig.refreshActiveEditor();
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.InvalidConfigData.Text"), language.getProperty("MES_EBOX.InvalidConfigData.Title"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Wired address of the mesh bridge in bytes 5-8; sendConfig sends it back as frame type 14
     * when the bridge is enabled.
     */
    public final void applyMeshWiredIp(SensorMessage argMessage) {
        lastActivity = System.currentTimeMillis();
        try {
            mesh_wired_ipAddress[0] = argMessage.getData()[5] & 0xFF;
            mesh_wired_ipAddress[1] = argMessage.getData()[6] & 0xFF;
            mesh_wired_ipAddress[2] = argMessage.getData()[7] & 0xFF;
            mesh_wired_ipAddress[3] = argMessage.getData()[8] & 0xFF;
            if (visible) AirConfig.refreshActiveEditor();
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.InvalidConfigData.Text"), language.getProperty("MES_EBOX.InvalidConfigData.Title"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Byte 5 is the MQTT mode. Mode 1 carries server, user, password and topic, mode 2 only the
     * topic, each as a readUTF string inside an ObjectInputStream payload from byte 6, the format
     * sendConfig builds with writeUTF. Other modes leave the strings untouched.
     */
    public final void applyMqttMessage(SensorMessage argMessage) {
        lastActivity = System.currentTimeMillis();
        try {
            mqttType = argMessage.getData()[5] & 0xFF;
            if (mqttType == 1) {
                byte[] mqttWAM = new byte[argMessage.getData().length - 6];
                for (int i = 0; i < argMessage.getData().length - 6; i++) {
                    mqttWAM[i] = argMessage.getData()[i + 6];
                }
                ObjectInput in = null;
                try {
                    ByteArrayInputStream bis = new ByteArrayInputStream(mqttWAM);
                    in = new ObjectInputStream(bis);
                    mqttServer = in.readUTF();
                    mqttUser = in.readUTF();
                    mqttPassword = in.readUTF();
                    mqttTopic = in.readUTF();
                } finally {
                    try {
                        if (in != null) {
                            in.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (mqttType == 2) {
                byte[] mqttWAM = new byte[argMessage.getData().length - 6];
                for (int i = 0; i < argMessage.getData().length - 6; i++) {
                    mqttWAM[i] = argMessage.getData()[i + 6];
                }
                ObjectInput in = null;
                try {
                    ByteArrayInputStream bis = new ByteArrayInputStream(mqttWAM);
                    in = new ObjectInputStream(bis);
                    mqttTopic = in.readUTF();
                } finally {
                    try {
                        if (in != null) {
                            in.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
            if (visible) AirConfig.refreshActiveEditor();
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.InvalidConfigData.Text"), language.getProperty("MES_EBOX.InvalidConfigData.Title"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Sends a 7-byte command frame (0xFF at index 4, the command at index 5, a parameter at index
     * 6) or, for commands that need it, first runs startLearnMode with the command number so that
     * this method is called again once learn mode is active.
     */
    @Override
    public final void sendCommand(int argMessageType) {
        // In BACnet mode command 255 becomes a BACnet Who-Is retry and no frame is sent.
        if (AirConfig.isBacnetMode() && argMessageType == 255) {
            BacnetNetwork.sendWhoIsRetry(AirConfig.getSelectedBacnetDevice());
            return;
        }
        byte[] frame = new byte[7];
        frame[0] = 2;
        frame[1] = 57;
        frame[2] = 0;
        frame[3] = 41;
        frame[4] = (byte) 0xFF;
        switch (argMessageType) {
            case 0:
                // Ending learn mode is only sent while learn mode is active or for the
                // placeholder; the worker waits up to 5 seconds for setConfigEnabled(false) and
                // shows an error if learn mode is still on.
                if (learnActive || enoceanID == -1) {
                    frame[5] = 0x00;
                    frame[6] = 0x00;
                    if (connectionMode == 1) {
                        DeviceVectors.setIpSensorData(enoceanID, frame);
                    } else {
                        AirConfig.sendRemoteMan(enoceanID, frame);
                    }
                    SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>() {
                        @Override
                        protected Void doInBackground() throws Exception {
                            firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.EndLrn.Text"));
                            firePropertyChange("indeterminate", null, true);
                            long startTime = System.currentTimeMillis();
                            while (learnActive && startTime + 5000 > System.currentTimeMillis()) {
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (learnActive) {
                                firePropertyChange("state", null, SwingWorker.StateValue.DONE);
                                JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.EndError.Text"), language.getProperty("MES_EBOX.EndError.Title"), JOptionPane.ERROR_MESSAGE);
                            }
                            return null;
                        }
                    };
                    ProgressDialog dialog = new ProgressDialog(Window.getWindows()[0], language.getProperty("MES_EBOX.EndLrn.Title"), task, false);
                    dialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
                    task.execute();
                }
                break;
            case 1:
                // Cleared before the request so the wait below ends only on the new reply.
                configReceived = false;
                frame[5] = 0x01;
                frame[6] = 0x00;
                // Without learn mode this only starts it; startLearnMode calls sendCommand(1)
                // again once the device confirms.
                if (!learnActive) {
                    startLearnMode(1);
                } else {
                    if (connectionMode == 1) {
                        DeviceVectors.setIpSensorData(enoceanID, frame);
                    } else {
                        AirConfig.sendRemoteMan(enoceanID, frame);
                    }
                    SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>() {
                        @Override
                        protected Void doInBackground() throws Exception {
                            firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.ReqConfigData.Text"));
                            firePropertyChange("indeterminate", null, true);
                            lastActivity = System.currentTimeMillis();
                            // Each apply method refreshes lastActivity, so the 10 seconds count
                            // from the last received part rather than from the request; the wait
                            // ends early when applySensorLearn sees the end marker or
                            // onMinimumReceived fires.
                            while (!configReceived && lastActivity + 10000 > System.currentTimeMillis()) {
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (!configReceived) {
                                firePropertyChange("state", null, SwingWorker.StateValue.DONE);
                                JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.NoConfigData.Text"), language.getProperty("MES_EBOX.NoConfigData.Title"), JOptionPane.ERROR_MESSAGE);
                            }
                            return null;
                        }
                    };
                    ProgressDialog dialog = new ProgressDialog(Window.getWindows()[0], language.getProperty("MES_EBOX.ReqConfigData.Title"), task, false);
                    dialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
                    task.execute();
                }
                break;
            case 2:
            case 3:
            case 9:
                // Commands 2, 3 and 9 carry no parameter; without learn mode they start it only if
                // no wrong code has been reported.
                frame[5] = (byte) argMessageType;
                frame[6] = 0x00;
                if (!learnActive) {
                    if (!wrongCode) startLearnMode(argMessageType);
                } else {
                    if (connectionMode == 1) {
                        DeviceVectors.setIpSensorData(enoceanID, frame);
                        // Over IP the connection is closed after command 2 or 9 but kept for
                        // command 3; in every sending case the selected entry is then removed from
                        // the sensor list.
                        if (argMessageType != 3) {
                            DeviceVectors.closeIpConnection(enoceanID);
                        }
                    } else {
                        AirConfig.sendRemoteMan(enoceanID, frame);
                    }
                    SensorListPane.deleteSelected();
                }
                break;
            case 16:
                // Pass-through is switched only over an IP connection, with parameter 1 for on and
                // 0 for off; otherwise nothing is sent.
                if (connectionMode == 1) {
                    frame[5] = 0x10;
                    if (passThrough) {
                        frame[6] = 0x01;
                    } else {
                        frame[6] = 0x00;
                    }
                    if (!learnActive) {
                        if (!wrongCode) startLearnMode(16);
                    } else {
                        DeviceVectors.setIpSensorData(enoceanID, frame);
                    }
                }
                break;
            case 41:
                frame[5] = 0x29;
                // subMode goes out as the parameter, and as with commands 2, 3 and 9 the selected
                // list entry is removed after sending.
                frame[6] = (byte) subMode;
                if (!learnActive) {
                    if (!wrongCode) startLearnMode(41);
                } else {
                    if (connectionMode == 1) {
                        DeviceVectors.setIpSensorData(enoceanID, frame);
                    } else {
                        AirConfig.sendRemoteMan(enoceanID, frame);
                    }
                    SensorListPane.deleteSelected();
                }
                break;
            case 170:
                frame[5] = (byte) 0xAA;
                frame[6] = (byte) subMode;
                if (!learnActive) {
                    startLearnMode(170);
                } else {
                    // subMode is both the parameter and the number of seconds the progress dialog
                    // stays open: subMode 5 keeps it for 5 seconds, checked every 500 ms. It is
                    // copied to a final local because the worker reads it later.
                    final int finalInt = subMode;
                    if (connectionMode == 1) {
                        DeviceVectors.setIpSensorData(enoceanID, frame);
                    } else {
                        AirConfig.sendRemoteMan(enoceanID, frame);
                    }
                    SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>() {
                        @Override
                        protected Void doInBackground() throws Exception {
                            firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.IdentDevice.Text"));
                            firePropertyChange("indeterminate", null, true);
                            long starttime = System.currentTimeMillis();
                            while (starttime + (finalInt * 1000) > System.currentTimeMillis()) {
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            return null;
                        }
                    };
                    ProgressDialog dialog = new ProgressDialog(Window.getWindows()[0], language.getProperty("MES_EBOX.IdentDevice.Title"), task, false);
                    dialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
                    task.execute();
                }
                break;
            case 250:
                frame[5] = (byte) 0xFA;
                frame[6] = 0x00;
                // Command 250 is sent only through remote management; over IP the case ends
                // without sending.
                if (connectionMode == 1) {
                    break;
                } else {
                    AirConfig.sendRemoteMan(enoceanID, frame);
                }
                break;
            case 0xff:
                // Outside BACnet mode 0xff sends a broadcast identification whose variant subMode
                // selects; values above 3 send nothing.
                switch (subMode) {
                    case 0:
                        RemoteManagement.sendIdentification((byte) 57, (byte) 41);
                        break;
                    case 1:
                        RemoteManagement.sendIdentificationSweep((byte) 57, (byte) 41);
                        break;
                    case 2:
                        RemoteManagement.sendIdentificationWithRssi((byte) 57, (byte) 41);
                        break;
                    case 3:
                        RemoteManagement.sendIdentificationWithMinutes((byte) 57, (byte) 41);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Copies the settings of another device of this class into this one. An argument of another
     * type throws ClassCastException.
     */
    @Override
    public final void copyFrom(SensorInfo argSmartDevice, boolean argCopySensors, boolean argAddSensors) {
        StcBacnetDevice argBAP;
        argBAP = (StcBacnetDevice) argSmartDevice;
        // If the source has a known firmware that differs from this device, the user is asked;
        // answering No (option 1) returns before anything is copied.
        if (argBAP.versionFW != 0) {
            if (versionFW != argBAP.versionFW) {
                if (JOptionPane.showConfirmDialog(AirConfig.getMainFrame(), language.getProperty("VersionMismatch.Text"), language.getProperty("VersionMismatch.Titel"), JOptionPane.YES_NO_OPTION) == 1) {
                    return;
                }
            }
        }
        // versionFW is copied directly, so versionMajor, versionMinor and extendedFeatures keep
        // this device's values.
        versionFW = argBAP.versionFW;
        sendDelay = argBAP.sendDelay;
        dhcp = argBAP.dhcp;
        // Static addresses are copied only when the source has DHCP off, as cloned arrays; with
        // DHCP on, this device keeps its own addresses.
        if (!dhcp) {
            ipAddress = argBAP.ipAddress.clone();
            subnetMask = argBAP.subnetMask.clone();
            gateway = argBAP.gateway.clone();
        }
        hostName = argBAP.hostName;
        bacnet_id = argBAP.bacnet_id;
        bacnet_port = argBAP.bacnet_port;
        xmlFileType = argBAP.xmlFileType;
        configAnywhere = argBAP.configAnywhere;
        sensorExchange = argBAP.sensorExchange;
        groupingID = argBAP.groupingID;
        groupingType = argBAP.groupingType;
        key1 = argBAP.key1;
        key2 = argBAP.key2;
        key3 = argBAP.key3;
        // A different SSID, password or encryption marks the network as changed so the next
        // sendConfig includes the credential frame.
        if (!Objects.equals(argBAP.ssid, ssid) || !Objects.equals(argBAP.password, password) || argBAP.encryption != encryption) {
            networkChanged = true;
        }
        ssid = argBAP.ssid;
        password = argBAP.password;
        encryption = argBAP.encryption;
        mesh_enabled = argBAP.mesh_enabled;
        bridge_enabled = argBAP.bridge_enabled;
        spanningTree_enabled = argBAP.spanningTree_enabled;
        mesh_id = argBAP.mesh_id;
        mesh_network = argBAP.mesh_network;
        mesh_channel = argBAP.mesh_channel;
        mesh_txpower = argBAP.mesh_txpower;
        mesh_wired_ipAddress = argBAP.mesh_wired_ipAddress.clone();

        // Name, description, location and MQTT settings are not copied. With argAddSensors the
        // source's entries are appended without a duplicate check, and its used object slots
        // become used here too.
        if (argCopySensors) {
            if (argAddSensors) {
                for (int i = 0; i < argBAP.learnedDevices.size(); i++) {
                    learnedDevices.add(argBAP.learnedDevices.get(i));
                }
                for (int i = 0; i < argBAP.messageServerVector.size(); i++) {
                    messageServerVector.add(argBAP.messageServerVector.get(i));
                }
                for (int i = 0; i < argBAP.rpwTranslationVector.size(); i++) {
                    rpwTranslationVector.add(argBAP.rpwTranslationVector.get(i));
                }
                for (int i = 0; i < argBAP.autoLrnVector.size(); i++) {
                    autoLrnVector.add(argBAP.autoLrnVector.get(i));
                }
                for (int i = 0; i < argBAP.freeObjectID.length; i++) {
                    if (!argBAP.freeObjectID[i]) freeObjectID[i] = false;
                }
            } else {
                // Without argAddSensors the vectors and slot array are taken over by reference, so
                // both devices then share the same lists.
                learnedDevices = argBAP.learnedDevices;
                messageServerVector = argBAP.messageServerVector;
                rpwTranslationVector = argBAP.rpwTranslationVector;
                freeObjectID = argBAP.freeObjectID;
                autoLrnVector = argBAP.autoLrnVector;
            }
        }
    }

    /**
     * Writes the complete configuration to the device. Needs learn mode: when it is off and
     * argSkipSetToLRN is false, learn mode is started and this method runs again with true once it
     * is confirmed.
     */
    @Override
    public final void sendConfig(boolean argSkipSetToLRN) {
        // A preset device, when one is set, is merged in first and its sensor entries are appended
        // to this device's.
        if (DeviceVectors.eboxDevice != null) {
            copyFrom(DeviceVectors.eboxDevice, true, true);
        }
        // The configuration is saved as XML, named after the hex ID, before any frame is sent.
        if (AppSettings.customPath != null) {
            ConfigFiles.saveToFolder(this, AppSettings.customPath + "/stc-bacnetip3", "0x" + getEnoceanIdString() + ".xml");
        }
        sendState = 0;
        // With argSkipSetToLRN true but learn mode off, the send is reported as failed through
        // sendState.
        if (!learnActive && !argSkipSetToLRN) {
            startLearnMode(255);
            return;
        } else if (!learnActive) {
            sendState = 2;
            return;
        }
        // Counters are reset on the calling thread before the worker starts sending.
        sentSensorCount = 0;
        ackSensorCount = 0;
        sentCount = 0;
        ackCount = 0;
        SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>() {
            @Override
            protected Void doInBackground() throws Exception {

                byte[] cfgMSG;
                int i;
                // Main settings frame, type 1: 52 bytes below firmware 3000300 and 54 bytes from
                // it on, where the grouping ID takes bytes 49-50 and the keys move to 51-53.
                if (versionFW < 3000300) {
                    cfgMSG = new byte[52];
                    cfgMSG[0] = 2;
                    cfgMSG[1] = 57;
                    cfgMSG[2] = 0;
                    cfgMSG[3] = 41;
                    cfgMSG[4] = 1;
                    // With DHCP and no mesh the twelve address bytes are zeros; with mesh enabled
                    // the stored addresses go out even when DHCP is on.
                    if (dhcp && !mesh_enabled) {
                        cfgMSG[5] = 0;
                        cfgMSG[6] = 0;
                        cfgMSG[7] = 0;
                        cfgMSG[8] = 0;
                        cfgMSG[9] = 0;
                        cfgMSG[10] = 0;
                        cfgMSG[11] = 0;
                        cfgMSG[12] = 0;
                        cfgMSG[13] = 0;
                        cfgMSG[14] = 0;
                        cfgMSG[15] = 0;
                        cfgMSG[16] = 0;
                    } else {
                        cfgMSG[5] = (byte) ipAddress[0];
                        cfgMSG[6] = (byte) ipAddress[1];
                        cfgMSG[7] = (byte) ipAddress[2];
                        cfgMSG[8] = (byte) ipAddress[3];
                        cfgMSG[9] = (byte) subnetMask[0];
                        cfgMSG[10] = (byte) subnetMask[1];
                        cfgMSG[11] = (byte) subnetMask[2];
                        cfgMSG[12] = (byte) subnetMask[3];
                        cfgMSG[13] = (byte) gateway[0];
                        cfgMSG[14] = (byte) gateway[1];
                        cfgMSG[15] = (byte) gateway[2];
                        cfgMSG[16] = (byte) gateway[3];
                    }
                    // Network flag byte: bit 0 DHCP, bits 1 and 2 encryption as applyConfigMessage
                    // reads them, bit 3 spanning tree.
                    i = 0;
                    if (dhcp) {
                        i = BitUtil.setBit(0, 0);
                    }
                    switch (encryption) {
                        case 1:
                            i = BitUtil.setBit(i, 1);
                            break;
                        case 2:
                            i = BitUtil.setBit(i, 2);
                            break;
                        case 3:
                            i = BitUtil.setBit(i, 1);
                            i = BitUtil.setBit(i, 2);
                            break;
                        default:
                            break;
                    }
                    if (spanningTree_enabled) {
                        i = BitUtil.setBit(i, 3);
                    }
                    cfgMSG[17] = (byte) i;
                    // BACnet ID as three big-endian bytes and port as two: ID 123 gives 0x00,
                    // 0x00, 0x7B and port 47808 (0xBAC0) gives 0xBA, 0xC0. Bits above these are
                    // cut off by the byte casts.
                    cfgMSG[18] = (byte) (bacnet_id >> 16);
                    cfgMSG[19] = (byte) (bacnet_id >> 8);
                    cfgMSG[20] = (byte) bacnet_id;
                    cfgMSG[21] = (byte) (bacnet_port >> 8);
                    cfgMSG[22] = (byte) bacnet_port;
                    i = 0;
                    // XML flag byte: bit 0 file type, bit 6 sensor exchange, bit 7
                    // config-anywhere.
                    if (xmlFileType == 1) {
                        i = BitUtil.setBit(0, 0);
                    }
                    if (sensorExchange) {
                        i = BitUtil.setBit(i, 6);
                    }
                    if (configAnywhere) {
                        i = BitUtil.setBit(i, 7);
                    }
                    cfgMSG[23] = (byte) i;
                    // Mesh byte with bit 7 set, bit 6 for the bridge, transmit power from bit 3
                    // and network from bit 0, each written only when above 0; without mesh all
                    // three bytes are 0.
                    if (mesh_enabled) {
                        i = BitUtil.setBit(0, 7);
                        if (bridge_enabled) {
                            i = BitUtil.setBit(i, 6);
                        }
                        if (mesh_txpower > 0) {
                            i = BitUtil.writeBits(i, mesh_txpower, 3);
                        }
                        if (mesh_network > 0) {
                            i = BitUtil.writeBits(i, mesh_network, 0);
                        }
                        cfgMSG[24] = (byte) i;
                        cfgMSG[25] = (byte) mesh_channel;
                        cfgMSG[26] = (byte) mesh_id;
                    } else {
                        cfgMSG[24] = 0;
                        cfgMSG[25] = 0;
                        cfgMSG[26] = 0;
                    }
                    // The host name is cut to 20 US-ASCII bytes, framed by 3 at byte 27 and 2
                    // right after the text, and zero-filled through byte 48. A 5-character name
                    // fills 28-32, puts 2 at 33 and zeros at 34-48.
                    byte[] hostNameASCII = null;
                    int hostNameLength = 0;
                    try {
                        hostNameASCII = hostName.getBytes("US-ASCII");
                        hostNameLength = hostNameASCII.length;
                        if (hostNameLength > 20) hostNameLength = 20;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    cfgMSG[27] = 3;
                    for (i = 0; i < hostNameLength; i++) {
                        cfgMSG[i + 28] = hostNameASCII[i];
                    }
                    cfgMSG[hostNameLength + 28] = 2;
                    for (i = hostNameLength; i < 20; i++) {
                        cfgMSG[i + 29] = 0x00;
                    }
                    // Keys come last, one byte each, in the order key3, key2, key1.
                    cfgMSG[49] = (byte) key3;
                    cfgMSG[50] = (byte) key2;
                    cfgMSG[51] = (byte) key1;
                } else {
                    cfgMSG = new byte[54];
                    cfgMSG[0] = 2;
                    cfgMSG[1] = 57;
                    cfgMSG[2] = 0;
                    cfgMSG[3] = 41;
                    cfgMSG[4] = 1;
                    if (dhcp && !mesh_enabled) {
                        cfgMSG[5] = 0;
                        cfgMSG[6] = 0;
                        cfgMSG[7] = 0;
                        cfgMSG[8] = 0;
                        cfgMSG[9] = 0;
                        cfgMSG[10] = 0;
                        cfgMSG[11] = 0;
                        cfgMSG[12] = 0;
                        cfgMSG[13] = 0;
                        cfgMSG[14] = 0;
                        cfgMSG[15] = 0;
                        cfgMSG[16] = 0;
                    } else {
                        cfgMSG[5] = (byte) ipAddress[0];
                        cfgMSG[6] = (byte) ipAddress[1];
                        cfgMSG[7] = (byte) ipAddress[2];
                        cfgMSG[8] = (byte) ipAddress[3];
                        cfgMSG[9] = (byte) subnetMask[0];
                        cfgMSG[10] = (byte) subnetMask[1];
                        cfgMSG[11] = (byte) subnetMask[2];
                        cfgMSG[12] = (byte) subnetMask[3];
                        cfgMSG[13] = (byte) gateway[0];
                        cfgMSG[14] = (byte) gateway[1];
                        cfgMSG[15] = (byte) gateway[2];
                        cfgMSG[16] = (byte) gateway[3];
                    }
                    i = 0;
                    if (dhcp) {
                        i = BitUtil.setBit(0, 0);
                    }
                    switch (encryption) {
                        case 1:
                            i = BitUtil.setBit(i, 1);
                            break;
                        case 2:
                            i = BitUtil.setBit(i, 2);
                            break;
                        case 3:
                            i = BitUtil.setBit(i, 1);
                            i = BitUtil.setBit(i, 2);
                            break;
                        default:
                            break;
                    }
                    if (spanningTree_enabled) {
                        i = BitUtil.setBit(i, 3);
                    }
                    // Grouping role in bits 4 and 5: type 1 sets bit 4, type 2 bit 5, type 0
                    // neither; other values leave both bits as they were.
                    switch (groupingType) {
                        case 0:
                            i = BitUtil.clearBit(i, 4);
                            i = BitUtil.clearBit(i, 5);
                            break;
                        case 1:
                            i = BitUtil.setBit(i, 4);
                            i = BitUtil.clearBit(i, 5);
                            break;
                        case 2:
                            i = BitUtil.clearBit(i, 4);
                            i = BitUtil.setBit(i, 5);
                            break;
                        default:
                            break;
                    }
                    cfgMSG[17] = (byte) i;
                    cfgMSG[18] = (byte) (bacnet_id >> 16);
                    cfgMSG[19] = (byte) (bacnet_id >> 8);
                    cfgMSG[20] = (byte) bacnet_id;
                    cfgMSG[21] = (byte) (bacnet_port >> 8);
                    cfgMSG[22] = (byte) bacnet_port;
                    i = 0;
                    if (xmlFileType == 1) {
                        i = BitUtil.setBit(0, 0);
                    }
                    if (sensorExchange) {
                        i = BitUtil.setBit(i, 6);
                    }
                    if (configAnywhere) {
                        i = BitUtil.setBit(i, 7);
                    }
                    cfgMSG[23] = (byte) i;
                    if (mesh_enabled) {
                        i = BitUtil.setBit(0, 7);
                        if (bridge_enabled) {
                            i = BitUtil.setBit(i, 6);
                        }
                        if (mesh_txpower > 0) {
                            i = BitUtil.writeBits(i, mesh_txpower, 3);
                        }
                        if (mesh_network > 0) {
                            i = BitUtil.writeBits(i, mesh_network, 0);
                        }
                        cfgMSG[24] = (byte) i;
                        cfgMSG[25] = (byte) mesh_channel;
                        cfgMSG[26] = (byte) mesh_id;
                    } else {
                        cfgMSG[24] = 0;
                        cfgMSG[25] = 0;
                        cfgMSG[26] = 0;
                    }
                    byte[] hostNameASCII = null;
                    int hostNameLength = 0;
                    try {
                        hostNameASCII = hostName.getBytes("US-ASCII");
                        hostNameLength = hostNameASCII.length;
                        if (hostNameLength > 20) hostNameLength = 20;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    cfgMSG[27] = 3;
                    for (i = 0; i < hostNameLength; i++) {
                        cfgMSG[i + 28] = hostNameASCII[i];
                    }
                    cfgMSG[hostNameLength + 28] = 2;
                    for (i = hostNameLength; i < 20; i++) {
                        cfgMSG[i + 29] = 0x00;
                    }
                    // Grouping ID as two big-endian bytes, sent only when a role is set.
                    if (groupingType > 0) {
                        cfgMSG[49] = (byte) (groupingID >> 8);
                        cfgMSG[50] = (byte) groupingID;
                    } else {
                        cfgMSG[49] = 0;
                        cfgMSG[50] = 0;
                    }
                    cfgMSG[51] = (byte) key3;
                    cfgMSG[52] = (byte) key2;
                    cfgMSG[53] = (byte) key1;

                }

                firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.SendConfig.Text1"));
                firePropertyChange("progress", null, 1);
                // Over IP the frame is handed on without a pause; over remote management the
                // worker waits 4 seconds after each settings frame.
                if (connectionMode == 1) {
                    DeviceVectors.setIpSensorData(enoceanID, cfgMSG);
                } else {
                    AirConfig.sendRemoteMan(enoceanID, cfgMSG);
                    try {
                        Thread.sleep(4000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                sentCount++;

                // Credentials go out only when encryption is used and the network changed;
                // networkChanged is not cleared here, so later transfers send the frame again.
                if ((encryption > 0 && networkChanged)) {
                    byte[] ssidASCII = null;
                    int ssidLength = 0;
                    byte[] passASCII = null;
                    int passLength = 0;
                    try {
                        ssidASCII = ssid.getBytes("US-ASCII");
                        ssidLength = ssidASCII.length;
                        if (ssidLength > 32) ssidLength = 32;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    try {
                        passASCII = password.getBytes("US-ASCII");
                        passLength = passASCII.length;
                        if (passLength > 64) passLength = 64;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // Frame type 2: byte 5 SSID length, byte 6 password length, then both texts.
                    // SSID "lab" and password "secret12" give 7 + 3 + 8 = 18 bytes; longer texts
                    // are cut to 32 and 64 bytes.
                    cfgMSG = new byte[7 + ssidLength + passLength];
                    cfgMSG[0] = 2;
                    cfgMSG[1] = 57;
                    cfgMSG[2] = 0;
                    cfgMSG[3] = 41;
                    cfgMSG[4] = 2;
                    cfgMSG[5] = (byte) ssidLength;
                    cfgMSG[6] = (byte) passLength;
                    for (i = 0; i < ssidLength; i++) {
                        cfgMSG[i + 7] = ssidASCII[i];
                    }
                    for (i = 0; i < passLength; i++) {
                        cfgMSG[i + ssidLength + 7] = passASCII[i];
                    }
                    firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.SendConfig.Text1a"));
                    firePropertyChange("progress", null, 1);
                    if (connectionMode == 1) {
                        DeviceVectors.setIpSensorData(enoceanID, cfgMSG);
                    } else {
                        AirConfig.sendRemoteMan(enoceanID, cfgMSG);
                        try {
                            Thread.sleep(4000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    sentCount++;
                }

                // Frame type 14 with the four octets of the wired bridge address.
                if (bridge_enabled) {
                    cfgMSG = new byte[9];
                    cfgMSG[0] = 2;
                    cfgMSG[1] = 57;
                    cfgMSG[2] = 0;
                    cfgMSG[3] = 41;
                    cfgMSG[4] = 14;
                    cfgMSG[5] = (byte) mesh_wired_ipAddress[0];
                    cfgMSG[6] = (byte) mesh_wired_ipAddress[1];
                    cfgMSG[7] = (byte) mesh_wired_ipAddress[2];
                    cfgMSG[8] = (byte) mesh_wired_ipAddress[3];

                    firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.SendConfig.Text1c"));
                    firePropertyChange("progress", null, 1);
                    if (connectionMode == 1) {
                        DeviceVectors.setIpSensorData(enoceanID, cfgMSG);
                    } else {
                        AirConfig.sendRemoteMan(enoceanID, cfgMSG);
                        try {
                            Thread.sleep(4000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    sentCount++;
                }

                // MQTT settings as frame type 15, only for firmware above 3000099. Byte 5 holds
                // the mode; the strings follow as an ObjectOutputStream payload of writeUTF
                // values, all four for mode 1, only the topic for mode 2, none otherwise.
                if (versionFW > 3000099) {
                    if (mqttType == 1) {
                        try {
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            ObjectOutput out = null;
                            out = new ObjectOutputStream(bos);
                            out.writeUTF(mqttServer);
                            out.writeUTF(mqttUser);
                            out.writeUTF(mqttPassword);
                            out.writeUTF(mqttTopic);
                            out.flush();
                            byte[] myByteArray = bos.toByteArray();
                            cfgMSG = new byte[myByteArray.length + 6];
                            cfgMSG[0] = 2;
                            cfgMSG[1] = 57;
                            cfgMSG[2] = 0;
                            cfgMSG[3] = 41;
                            cfgMSG[4] = 15;
                            cfgMSG[5] = (byte) mqttType;
                            for (i = 0; i < myByteArray.length; i++) {
                                cfgMSG[i + 6] = myByteArray[i];
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (mqttType == 2) {
                        try {
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            ObjectOutput out = null;
                            out = new ObjectOutputStream(bos);
                            out.writeUTF(mqttTopic);
                            out.flush();
                            byte[] myByteArray = bos.toByteArray();
                            cfgMSG = new byte[myByteArray.length + 6];
                            cfgMSG[0] = 2;
                            cfgMSG[1] = 57;
                            cfgMSG[2] = 0;
                            cfgMSG[3] = 41;
                            cfgMSG[4] = 15;
                            cfgMSG[5] = (byte) mqttType;
                            for (i = 0; i < myByteArray.length; i++) {
                                cfgMSG[i + 6] = myByteArray[i];
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        cfgMSG = new byte[6];
                        cfgMSG[0] = 2;
                        cfgMSG[1] = 57;
                        cfgMSG[2] = 0;
                        cfgMSG[3] = 41;
                        cfgMSG[4] = 15;
                        cfgMSG[5] = (byte) mqttType;
                    }

                    firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.SendConfig.Text1c"));
                    firePropertyChange("progress", null, 1);
                    if (connectionMode == 1) {
                        DeviceVectors.setIpSensorData(enoceanID, cfgMSG);
                    } else {
                        AirConfig.sendRemoteMan(enoceanID, cfgMSG);
                        try {
                            Thread.sleep(4000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    sentCount++;
                }

                // Everything from here to the end marker is sent only over an IP connection.
                if (connectionMode == 1) {
                    // Without extended features only a changed location is sent, as frame type 11
                    // with the length in byte 5.
                    if (!location.equals(lastLocation)) {
                        byte[] locASCII = null;
                        int locLength = 0;
                        if (!extendedFeatures) {
                            try {
                                locASCII = location.getBytes("US-ASCII");
                                locLength = locASCII.length;
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            cfgMSG = new byte[6 + locLength];
                            cfgMSG[0] = 2;
                            cfgMSG[1] = 57;
                            cfgMSG[2] = 0;
                            cfgMSG[3] = 41;
                            cfgMSG[4] = 11;
                            cfgMSG[5] = (byte) locLength;
                            for (i = 0; i < locLength; i++) {
                                cfgMSG[i + 6] = locASCII[i];
                            }

                            firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.SendConfig.Text1b"));
                            firePropertyChange("progress", null, 1);
                            DeviceVectors.setIpSensorData(enoceanID, cfgMSG);
                            sentCount++;
                        }
                    }

                    // With extended features frame type 11 carries three lengths in bytes 5-7 and
                    // the three texts from byte 8, the layout applyNameMessage reads; it goes out
                    // on every transfer.
                    if (extendedFeatures) {
                        byte[] nameArray = null;
                        int nameLength = 0;
                        byte[] descriptionArray = null;
                        int descriptionLength = 0;
                        byte[] locationArray = null;
                        int locationLength = 0;

                        try {
                            nameArray = name.getBytes("US-ASCII");
                            nameLength = nameArray.length;
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        try {
                            descriptionArray = description.getBytes("US-ASCII");
                            descriptionLength = descriptionArray.length;
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        try {
                            locationArray = location.getBytes("US-ASCII");
                            locationLength = locationArray.length;
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // Name "GW1" (3 bytes), empty description and location "Hall" (4 bytes)
                        // give 8 + 7 = 15 bytes, with the location in bytes 11-14.
                        cfgMSG = new byte[8 + nameLength + descriptionLength + locationLength];
                        cfgMSG[0] = 2;
                        cfgMSG[1] = 57;
                        cfgMSG[2] = 0;
                        cfgMSG[3] = 41;
                        cfgMSG[4] = 11;
                        cfgMSG[5] = (byte) nameLength;
                        cfgMSG[6] = (byte) descriptionLength;
                        cfgMSG[7] = (byte) locationLength;
                        for (i = 0; i < nameLength; i++) {
                            cfgMSG[i + 8] = nameArray[i];
                        }
                        for (i = 0; i < descriptionLength; i++) {
                            cfgMSG[i + 8 + nameLength] = descriptionArray[i];
                        }
                        for (i = 0; i < locationLength; i++) {
                            cfgMSG[i + 8 + nameLength + descriptionLength] = locationArray[i];
                        }

                        firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.SendConfig.Text1b"));
                        firePropertyChange("progress", null, 1);
                        if (connectionMode == 1) {
                            DeviceVectors.setIpSensorData(enoceanID, cfgMSG);
                        } else {
                            AirConfig.sendRemoteMan(enoceanID, cfgMSG);
                            try {
                                Thread.sleep(4000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        sentCount++;
                    }

                    // Cleared before sending so waitForBuild, started at the end for newer
                    // firmware, blocks until askSendAgain or an incomplete transfer sets it.
                    buildDone = false;
                    // Only custom names whose ID matches a learned sensor or an auto-learn sensor
                    // are sent; when auto-learn entries exist, names whose ID starts with "OUT"
                    // are kept as well.
                    if (DeviceVectors.getCustomNames() != null && DeviceVectors.getCustomNames().size() > 0) {
                        boolean sensorFound;
                        Vector<CustomName> tempCustomNameList = new Vector<>();
                        for (int x = 0; x < DeviceVectors.getCustomNames().size(); x++) {
                            sensorFound = false;
                            for (i = 0; i < learnedDevices.size(); i++) {
                                if (DeviceVectors.getCustomNames().get(x).getEnoceanID().equals(learnedDevices.get(i).getIdString(true))) {
                                    sensorFound = true;
                                    break;
                                }
                            }
                            if (!sensorFound) {
                                for (i = 0; i < autoLrnVector.size(); i++) {
                                    if (DeviceVectors.getCustomNames().get(x).getEnoceanID().equals(autoLrnVector.get(i).getSensor().getIdString(true))) {
                                        sensorFound = true;
                                        break;
                                    }
                                }
                                if (!sensorFound) {
                                    for (i = 0; i < autoLrnVector.size(); i++) {
                                        if (DeviceVectors.getCustomNames().get(x).getEnoceanID().startsWith("OUT")) {
                                            sensorFound = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (sensorFound) {
                                tempCustomNameList.add(DeviceVectors.getCustomNames().get(x));
                            }
                        }
                        // The kept names go out as one Java-serialized Vector in frame type 12,
                        // the format applyCustomNames reads back, followed by the per-sensor
                        // delay.
                        if (tempCustomNameList.size() > 0) {
                            try {
                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                ObjectOutput out = null;
                                out = new ObjectOutputStream(bos);
                                out.writeObject(tempCustomNameList);
                                out.flush();
                                byte[] myByteArray = bos.toByteArray();
                                if (myByteArray.length > 0) {
                                    byte[] lrnMSG = new byte[myByteArray.length + 6];
                                    lrnMSG[0] = 2;
                                    lrnMSG[1] = 57;
                                    lrnMSG[2] = 0;
                                    lrnMSG[3] = 41;
                                    lrnMSG[4] = 12;
                                    lrnMSG[5] = 0x0B;
                                    for (i = 0; i < myByteArray.length; i++) {
                                        lrnMSG[i + 6] = myByteArray[i];
                                    }
                                    DeviceVectors.setIpSensorData(enoceanID, lrnMSG);
                                    try {
                                        Thread.sleep(sendDelay);
                                    } catch (InterruptedException e) {
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // One 24-byte frame of type 3 per input: profile in bytes 5-7, ID in 8-11,
                    // broadcast destination FFFFFFFF in 12-15, manufacturer in 16, BACnet object
                    // number in 21-22.
                    Vector<EnoceanSensor> inputs = getInputs();
                    long bacnetID;
                    byte[] lrnMSG;
                    byte[] sensorID;
                    for (i = 0; i < inputs.size(); i++) {
                        // Stored numbers are the object number times 1000 (see applySensorLearn),
                        // so 7000 goes out as 7; -1 goes out as 0.
                        if (inputs.get(i).getLongAt(0) == -1) {
                            bacnetID = 0;
                        } else {
                            bacnetID = inputs.get(i).getLongAt(0) / 1000;
                        }
                        lrnMSG = new byte[24];
                        lrnMSG[0] = 2;
                        lrnMSG[1] = 57;
                        lrnMSG[2] = 0;
                        lrnMSG[3] = 41;
                        lrnMSG[4] = 3;
                        // Profile text "A5-02-05" is split at fixed positions into 0xA5, 0x02 and
                        // 0x05; a shorter or non-hex profile throws and ends the worker.
                        lrnMSG[5] = (byte) Integer.parseInt(inputs.get(i).getProfile().substring(0, 2), 16);
                        lrnMSG[6] = (byte) Integer.parseInt(inputs.get(i).getProfile().substring(3, 5), 16);
                        lrnMSG[7] = (byte) Integer.parseInt(inputs.get(i).getProfile().substring(6), 16);
                        // The ID is written as a big-endian long and only its low four bytes are
                        // used.
                        sensorID = ByteBuffer.allocate(8).putLong(inputs.get(i).getEnoceanId()).array();
                        lrnMSG[8] = sensorID[4];
                        lrnMSG[9] = sensorID[5];
                        lrnMSG[10] = sensorID[6];
                        lrnMSG[11] = sensorID[7];
                        lrnMSG[12] = (byte) 0xFF;
                        lrnMSG[13] = (byte) 0xFF;
                        lrnMSG[14] = (byte) 0xFF;
                        lrnMSG[15] = (byte) 0xFF;
                        lrnMSG[16] = (byte) inputs.get(i).getManufacturerID();
                        lrnMSG[17] = 0x00;
                        lrnMSG[18] = 0x00;
                        lrnMSG[19] = 0x00;
                        lrnMSG[20] = (byte) 0xFF;
                        lrnMSG[21] = (byte) (bacnetID >>> 8);
                        lrnMSG[22] = (byte) bacnetID;
                        lrnMSG[23] = 0;

                        firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.SendConfig.Text2") + inputs.get(i).getEnoceanId());
                        firePropertyChange("progress", null, 3 + sentSensorCount);
                        sentSensorCount++;
                        DeviceVectors.setIpSensorData(enoceanID, lrnMSG);
                        try {
                            Thread.sleep(sendDelay);
                        } catch (InterruptedException e) {
                        }
                    }
                    Vector<EnoceanSensor> outputs = getOutputs();
                    for (i = 0; i < outputs.size(); i++) {
                        // Outputs use the same type-3 layout with their own destination, option
                        // byte and device type; negative stored numbers go out as 0.
                        if (outputs.get(i).getLongAt(0) < 0) {
                            bacnetID = 0;
                        } else {
                            bacnetID = outputs.get(i).getLongAt(0) / 1000;
                        }
                        lrnMSG = new byte[23 + 1];
                        // Byte 20 holds the sensor type for D2-20 profiles, 0x80 for profiles
                        // starting D2-10-3 (set further down), otherwise 0xFF.
                        if (outputs.get(i).getProfile().startsWith("D2-20")) {
                            lrnMSG[20] = (byte) outputs.get(i).getSensorType();
                        } else {
                            lrnMSG[20] = (byte) 0xFF;
                        }
                        lrnMSG[0] = 2;
                        lrnMSG[1] = 57;
                        lrnMSG[2] = 0;
                        lrnMSG[3] = 41;
                        lrnMSG[4] = 3;
                        lrnMSG[5] = (byte) Integer.parseInt(outputs.get(i).getProfile().substring(0, 2), 16);
                        lrnMSG[6] = (byte) Integer.parseInt(outputs.get(i).getProfile().substring(3, 5), 16);
                        lrnMSG[7] = (byte) Integer.parseInt(outputs.get(i).getProfile().substring(6), 16);
                        sensorID = ByteBuffer.allocate(8).putLong(outputs.get(i).getEnoceanId()).array();
                        // Destination hex text comes from string slot 0; null or FFFFFFFF keeps
                        // the broadcast value.
                        if (outputs.get(i).getStringAt(0) == null || outputs.get(i).getStringAt(0).equals("FFFFFFFF")) {
                            lrnMSG[12] = (byte) 0xFF;
                            lrnMSG[13] = (byte) 0xFF;
                            lrnMSG[14] = (byte) 0xFF;
                            lrnMSG[15] = (byte) 0xFF;
                        } else {
                            byte[] destination = ByteBuffer.allocate(8).putLong(Long.parseLong(outputs.get(i).getStringAt(0), 16)).array();
                            lrnMSG[12] = destination[4];
                            lrnMSG[13] = destination[5];
                            lrnMSG[14] = destination[6];
                            lrnMSG[15] = destination[7];
                        }
                        lrnMSG[8] = sensorID[4];
                        lrnMSG[9] = sensorID[5];
                        lrnMSG[10] = sensorID[6];
                        lrnMSG[11] = sensorID[7];
                        lrnMSG[16] = (byte) outputs.get(i).getManufacturerID();
                        // Option byte 17: bit 0 is set for every output, bit 1 when a response
                        // time is stored in long slot 1, which then fills bytes 18-19 where
                        // applySensorLearn reads it.
                        int setting = BitUtil.setBit(0, 0);
                        if (outputs.get(i).getLongAt(1) > 0) {
                            setting = BitUtil.setBit(setting, 1);
                            int responseTime = (int) outputs.get(i).getLongAt(1);
                            lrnMSG[18] = (byte) (responseTime >>> 8);
                            lrnMSG[19] = (byte) responseTime;
                        }
                        lrnMSG[17] = (byte) setting;
                        if (outputs.get(i).getProfile().startsWith("D2-10-3")) lrnMSG[20] = (byte) 0x80;
                        lrnMSG[21] = (byte) (bacnetID >>> 8);
                        lrnMSG[22] = (byte) bacnetID;

                        firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.SendConfig.Text2a") + outputs.get(i).getEnoceanId());
                        firePropertyChange("progress", null, 3 + sentSensorCount);
                        sentSensorCount++;
                        DeviceVectors.setIpSensorData(enoceanID, lrnMSG);
                        try {
                            Thread.sleep(sendDelay);
                        } catch (InterruptedException e) {
                        }
                    }
                    // Frame type 6 per message-server pair: sender ID in bytes 5-8, sensor ID in
                    // 9-12.
                    for (i = 0; i < messageServerVector.size(); i++) {
                        byte[] bs = ByteBuffer.allocate(8).putLong(messageServerVector.get(i).getSensorID()).array();
                        byte[] senderID = ByteBuffer.allocate(8).putLong(messageServerVector.get(i).getSenderID()).array();
                        lrnMSG = new byte[13];
                        lrnMSG[0] = 2;
                        lrnMSG[1] = 57;
                        lrnMSG[2] = 0;
                        lrnMSG[3] = 41;
                        lrnMSG[4] = 6;
                        lrnMSG[5] = senderID[4];
                        lrnMSG[6] = senderID[5];
                        lrnMSG[7] = senderID[6];
                        lrnMSG[8] = senderID[7];
                        lrnMSG[9] = bs[4];
                        lrnMSG[10] = bs[5];
                        lrnMSG[11] = bs[6];
                        lrnMSG[12] = bs[7];

                        firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.SendConfig.Text2b") + messageServerVector.get(i).getSenderID());
                        firePropertyChange("progress", null, 3 + sentSensorCount);
                        sentSensorCount++;
                        DeviceVectors.setIpSensorData(enoceanID, lrnMSG);
                        try {
                            Thread.sleep(sendDelay);
                        } catch (InterruptedException e) {
                        }
                    }
                    // Frame type 10 per translation: the getEboxId value in bytes 5-8, the
                    // getRpwId value in 9-12.
                    for (i = 0; i < rpwTranslationVector.size(); i++) {
                        byte[] bs = ByteBuffer.allocate(8).putLong(rpwTranslationVector.get(i).getRpwId()).array();
                        byte[] senderID = ByteBuffer.allocate(8).putLong(rpwTranslationVector.get(i).getEboxId()).array();
                        lrnMSG = new byte[13];
                        lrnMSG[0] = 2;
                        lrnMSG[1] = 57;
                        lrnMSG[2] = 0;
                        lrnMSG[3] = 41;
                        lrnMSG[4] = 10;
                        lrnMSG[5] = senderID[4];
                        lrnMSG[6] = senderID[5];
                        lrnMSG[7] = senderID[6];
                        lrnMSG[8] = senderID[7];
                        lrnMSG[9] = bs[4];
                        lrnMSG[10] = bs[5];
                        lrnMSG[11] = bs[6];
                        lrnMSG[12] = bs[7];

                        firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.SendConfig.Text2c") + rpwTranslationVector.get(i).getEboxId());
                        firePropertyChange("progress", null, 3 + sentSensorCount);
                        sentSensorCount++;
                        DeviceVectors.setIpSensorData(enoceanID, lrnMSG);
                        try {
                            Thread.sleep(sendDelay);
                        } catch (InterruptedException e) {
                        }
                    }
                    try {
                        // Auto-learn entries as frame type 13, only from firmware 2000200:
                        // profile, ID and manufacturer in bytes 5-12, then a byte with the output
                        // count and flags, then three profile bytes per output. These frames do
                        // not raise sentSensorCount.
                        if (autoLrnVector != null && versionFW >= 2000200) {
                            for (i = 0; i < autoLrnVector.size(); i++) {
                                int outputAmount = autoLrnVector.get(i).countOutputs();
                                lrnMSG = new byte[13 + 1 + (outputAmount * 3)];
                                lrnMSG[0] = 2;
                                lrnMSG[1] = 57;
                                lrnMSG[2] = 0;
                                lrnMSG[3] = 41;
                                lrnMSG[4] = 13;
                                lrnMSG[5] = (byte) Integer.parseInt(autoLrnVector.get(i).getSensor().getProfile().substring(0, 2), 16);
                                lrnMSG[6] = (byte) Integer.parseInt(autoLrnVector.get(i).getSensor().getProfile().substring(3, 5), 16);
                                lrnMSG[7] = (byte) Integer.parseInt(autoLrnVector.get(i).getSensor().getProfile().substring(6), 16);
                                byte[] bs = ByteBuffer.allocate(8).putLong(autoLrnVector.get(i).getSensor().getEnoceanId()).array();
                                lrnMSG[8] = bs[4];
                                lrnMSG[9] = bs[5];
                                lrnMSG[10] = bs[6];
                                lrnMSG[11] = bs[7];
                                lrnMSG[12] = (byte) autoLrnVector.get(i).getSensor().getManufacturerID();
                                // Count in the low bits, bit 7 message server, bit 6 addressed, as
                                // applyAutoLearn reads them: two outputs with message server give
                                // 0x82 and a 14 + 2*3 = 20 byte frame.
                                int setting = outputAmount;
                                if (autoLrnVector.get(i).isMessageServer()) {
                                    setting = BitUtil.setBit(setting, 7);
                                }
                                if (autoLrnVector.get(i).isAddressed()) {
                                    setting = BitUtil.setBit(setting, 6);
                                }
                                lrnMSG[13] = (byte) setting;
                                if (outputAmount > 0) {
                                    int byteNr = 14;
                                    String[] outputStr = autoLrnVector.get(i).getOutputs();
                                    for (int x = 0; x < outputAmount; x++) {
                                        lrnMSG[byteNr++] = (byte) Integer.parseInt(outputStr[x].substring(0, 2), 16);
                                        lrnMSG[byteNr++] = (byte) Integer.parseInt(outputStr[x].substring(3, 5), 16);
                                        lrnMSG[byteNr++] = (byte) Integer.parseInt(outputStr[x].substring(6), 16);
                                    }
                                }

                                firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.SendConfig.Text2") + autoLrnVector.get(i).getSensor().getEnoceanId());
                                firePropertyChange("progress", null, 3 + sentSensorCount);
                                DeviceVectors.setIpSensorData(enoceanID, lrnMSG);
                                try {
                                    Thread.sleep(sendDelay);
                                } catch (InterruptedException e) {
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Over remote management ackCount is raised once here before the counts are
                // compared; if either pair still differs, the worker waits up to 5 seconds,
                // re-checking each second. Over IP, or when all counts match, the end marker is
                // sent instead.
                if (connectionMode != 1) ackCount++;
                if (connectionMode != 1 && (ackCount != sentCount || sentSensorCount != ackSensorCount)) {
                    int secondsWaited = 0;
                    String message = language.getProperty("MES_EBOX.SendConfig.Text7");
                    do {
                        message += ".";
                        firePropertyChange("progressInfo", null, message);
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        secondsWaited++;
                    }
                    while ((sentCount > ackCount || sentSensorCount > ackSensorCount) && secondsWaited != 5);
                    // All acknowledged: the user may restart the device with command 2; otherwise
                    // the state becomes 1 and learn mode is ended.
                    if (ackCount >= sentCount && ackSensorCount >= sentSensorCount) {
                        firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.SendConfig.Text4"));
                        firePropertyChange("state", null, SwingWorker.StateValue.DONE);
                        int result;
                        result = JOptionPane.showConfirmDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.SendConfig.Text8"), language.getProperty("MES_EBOX.SendConfig.Text9"), JOptionPane.YES_NO_OPTION);
                        if (result == JOptionPane.YES_OPTION) {
                            sendCommand(2);
                        } else {
                            sendState = 1;
                            if (connectionMode != 1) sendCommand(0);
                        }
                    } else {
                        // Still unacknowledged frames: buildDone is set and the user may resend,
                        // skipping learn mode.
                        buildDone = true;
                        firePropertyChange("state", null, SwingWorker.StateValue.DONE);
                        int result = JOptionPane.showConfirmDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.SendConfig.Text6"), language.getProperty("MES_EBOX.SendConfig.Text5"), JOptionPane.YES_NO_OPTION);
                        if (result == JOptionPane.YES_OPTION) {
                            sendConfig(true);
                        } else {
                            sendState = 2;
                        }
                    }
                } else {
                    // 22-byte type 3 frame with an all-zero profile and ID and a broadcast
                    // destination, marking the end of the sensor list.
                    byte[] lrnMSG = new byte[22];
                    lrnMSG[0] = 2;
                    lrnMSG[1] = 57;
                    lrnMSG[2] = 0;
                    lrnMSG[3] = 41;
                    lrnMSG[4] = 3;
                    lrnMSG[5] = (byte) 0x00;
                    lrnMSG[6] = (byte) 0x00;
                    lrnMSG[7] = (byte) 0x00;
                    lrnMSG[8] = (byte) 0x00;
                    lrnMSG[9] = (byte) 0x00;
                    lrnMSG[10] = (byte) 0x00;
                    lrnMSG[11] = (byte) 0x00;
                    lrnMSG[12] = (byte) 0xFF;
                    lrnMSG[13] = (byte) 0xFF;
                    lrnMSG[14] = (byte) 0xFF;
                    lrnMSG[15] = (byte) 0xFF;
                    lrnMSG[16] = 0x00;
                    lrnMSG[17] = 0x00;
                    lrnMSG[18] = 0x00;
                    lrnMSG[19] = 0x00;
                    lrnMSG[20] = 0x00;
                    lrnMSG[21] = 0x00;
                    if (connectionMode == 1) {
                        DeviceVectors.setIpSensorData(enoceanID, lrnMSG);
                    } else {
                        AirConfig.sendRemoteMan(enoceanID, lrnMSG);
                    }
                    // For IP firmware above 2000114 the worker waits, with no time limit, for the
                    // first acknowledged sensor; if connectionMode becomes 2 meanwhile it gives
                    // up, clears learn and pass-through state, and offers a resend that starts
                    // learn mode again.
                    if (connectionMode == 1 && versionFW > 2000114) {
                        while (ackSensorCount == 0) {
                            if (connectionMode == 2) {
                                firePropertyChange("state", null, SwingWorker.StateValue.DONE);
                                learnActive = false;
                                passThrough = false;
                                buildDone = true;
                                int result = JOptionPane.showConfirmDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.SendConfig.Text6"), language.getProperty("MES_EBOX.SendConfig.Text5"), JOptionPane.YES_NO_OPTION);
                                if (result == JOptionPane.YES_OPTION) {
                                    sendConfig(false);
                                }
                                return null;
                            } else {
                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                }
                            }
                        }
                    }
                    firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.SendConfig.Text4"));
                    firePropertyChange("state", null, SwingWorker.StateValue.DONE);
                    // Firmware below 3000006 asks whether to restart, pausing 2 seconds first over
                    // IP; newer firmware over IP waits in waitForBuild instead.
                    if (versionFW < 3000006) {
                        int result;
                        result = JOptionPane.showConfirmDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.SendConfig.Text8"), language.getProperty("MES_EBOX.SendConfig.Text9"), JOptionPane.YES_NO_OPTION);
                        if (result == JOptionPane.YES_OPTION) {
                            if (connectionMode == 1) {
                                try {
                                    Thread.sleep(2000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            sendCommand(2);
                        } else {
                            sendState = 1;
                            if (connectionMode != 1) sendCommand(0);
                        }
                    } else {
                        if (connectionMode == 1) {
                            waitForBuild();
                        }
                    }
                }
                return null;
            }
        };
        // Over IP the progress maximum is three settings steps plus one per learned sensor,
        // message server and translation; over remote management only the three steps.
        ProgressDialog progressDialog = new ProgressDialog(Window.getWindows()[0], language.getProperty("MES_EBOX.SendConfig.Title"), task, false);
        if (connectionMode == 1) {
            progressDialog.setProgressMax(3 + learnedDevices.size() + messageServerVector.size() + rpwTranslationVector.size());
        } else {
            progressDialog.setProgressMax(3);
        }
        progressDialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
        task.execute();
    }

    /**
     * Shows a progress dialog until buildDone turns true, checked every 500 ms with no timeout;
     * askSendAgain or an incomplete transfer sets it.
     */
    public final void waitForBuild() {
        SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>() {
            @Override
            protected Void doInBackground() throws Exception {
                firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.WaitForBuild.Text"));
                firePropertyChange("indeterminate", null, true);
                while (!buildDone) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        };
        ProgressDialog dialog = new ProgressDialog(Window.getWindows()[0], language.getProperty("MES_EBOX.WaitForBuild.Title"), task, false);
        dialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
        task.execute();
    }

    /**
     * Starts a one-second highlight: isTeachIn reports true until the timer fires actionPerformed.
     * A second call stops the earlier timer before starting a new one.
     */
    @Override
    public final void touch() {
        blinking = true;
        SensorListPane.refreshList();
        if (blinkTimer != null) {
            blinkTimer.stop();
        }
        blinkTimer = new Timer(1000, this);
        blinkTimer.start();
    }

    @Override
    public final boolean isTeachIn() {
        return blinking;
    }

    /**
     * Only events from the current blink timer end the highlight.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(blinkTimer)) {
            blinking = false;
            SensorListPane.refreshList();
            blinkTimer.stop();
        }
    }

    @Override
    public final void setSubMode(int argInt) {
        subMode = argInt;
    }

    public final String getFirmwareVersion() {
        return firmwareVersion;
    }

    public final String getXmlVersion() {
        return xmlVersion;
    }

    /**
     * Called for each acknowledged settings frame; sendConfig compares the total with sentCount.
     */
    @Override
    public final void acknowledgeConfig() {
        ackCount++;
    }

    /**
     * The octet index must be 0 to 3; any other index throws ArrayIndexOutOfBoundsException.
     */
    public final int getIpOctet(int argIndex) {
        return ipAddress[argIndex];
    }

    public final void setIpOctet(int argIndex, int ipAddress) {
        this.ipAddress[argIndex] = ipAddress;
    }

    /**
     * Takes the first four bytes as unsigned octets, so 0xC0 becomes 192.
     */
    public final void setIpAddressBytes(byte[] ipAddress) {
        for (int i = 0; i < 4; i++) {
            this.ipAddress[i] = ipAddress[i] & 0xFF;
        }
    }

    public final int getSubnetOctet(int argIndex) {
        return subnetMask[argIndex];
    }

    public final void setSubnetOctet(int argIndex, int subnetMask) {
        this.subnetMask[argIndex] = subnetMask;
    }

    public final int getGatewayOctet(int argIndex) {
        return gateway[argIndex];
    }

    public final void setGatewayOctet(int argIndex, int gateway) {
        this.gateway[argIndex] = gateway;
    }

    public final boolean isDhcp() {
        return dhcp;
    }

    public final void setDhcp(boolean dhcp) {
        this.dhcp = dhcp;
    }

    public final String getHostName() {
        return hostName;
    }

    public final void setHostName(String hostName) {
        this.hostName = hostName;
    }

    @Override
    public final int getStatus() {
        return sendState;
    }

    public final String getMacAddress() {
        return macAddress;
    }

    /**
     * Handles one learned-sensor record from the configuration reply, or, with profile FF-FF-FF,
     * the end of the reply.
     */
    public final void applySensorLearn(SensorMessage argMessage, String argProfile, long argTempEnOceanID) {
        lastActivity = System.currentTimeMillis();
        // End marker: marks the configuration as received, which ends the wait in sendCommand(1),
        // and once per device object checks for updates and duplicate BACnet IDs.
        if (argProfile.equals("FF-FF-FF")) {
            if (visible) AirConfig.refreshActiveEditor();
            configReceived = true;
            if (!updateChecked) {
                updateChecked = true;
                boolean newFW = false, newXML = false;
                // Firmware is compared with the latest version of its major line, 3 or 2; devices
                // of any other major line are not offered a firmware update.
                if (versionMajor == 3) {
                    if (AppSettings.latestFirmwareV3 > versionFW) {
                        newFW = true;
                    }
                } else if (versionMajor == 2) {
                    if (AppSettings.latestFirmwareV2 > versionFW) {
                        newFW = true;
                    }
                }
                if (AppSettings.latestXmlVersion > versionXML) {
                    newXML = true;
                }
                // A firmware update is offered before an XML update; the XML prompt appears only
                // when no firmware update is pending. Option 0 is Yes.
                if (newFW) {
                    if (JOptionPane.showConfirmDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.UpdateAvail.FW.Text"), language.getProperty("MES_EBOX.UpdateAvail.FW.Title"), JOptionPane.YES_NO_OPTION) == 0) {
                        DeviceVectors.sendIpConnectionCommand(2, enoceanID, versionMajor);
                    }
                } else if (newXML) {
                    if (JOptionPane.showConfirmDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.UpdateAvail.XML.Text"), language.getProperty("MES_EBOX.UpdateAvail.XML.Title"), JOptionPane.YES_NO_OPTION) == 0) {
                        DeviceVectors.sendIpConnectionCommand(1, enoceanID, versionMajor);
                    }
                }
                // Every pair of learned devices with the same stored BACnet number is flagged on
                // both sides: values 5000, 7000, 5000 flag the first and third. All pairs are
                // compared, so the work grows with the square of the list.
                boolean dupFound = false;
                for (int i = 0; i < learnedDevices.size(); i++) {
                    long bacnetid = learnedDevices.get(i).getLongAt(0);
                    for (int x = i + 1; x < learnedDevices.size(); x++) {
                        if (learnedDevices.get(x).getLongAt(0) == bacnetid) {
                            learnedDevices.get(i).setFlagged();
                            learnedDevices.get(x).setFlagged();
                            dupFound = true;
                        }
                    }
                }
                if (dupFound) {
                    JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.DuplicateBACnetID.Text"), language.getProperty("MES_EBOX.DuplicateBACnetID.Title"), JOptionPane.ERROR_MESSAGE);
                }
            }
        } else {
            //Sensor mit Profil empfangen
            boolean isOutput;
            // Record layout: destination bytes 12-15, manufacturer 16, option byte 17 (bit 0
            // output, bit 1 response time), response time 18-19, device type 20, BACnet object
            // number 21-22, extra learn data length 23 and its bytes from 24.
            byte[] destination = new byte[4];
            destination[0] = argMessage.getData()[12];
            destination[1] = argMessage.getData()[13];
            destination[2] = argMessage.getData()[14];
            destination[3] = argMessage.getData()[15];
            int manufacturerID = argMessage.getData()[16] & 0xFF;
            int i = argMessage.getData()[17] & 0xFF;
            isOutput = BitUtil.isBitSet(i, 0);
            boolean isSmartACK = BitUtil.isBitSet(i, 1);
            int deviceType = argMessage.getData()[20] & 0xFF;
            // Bit 168 is byte 21. The number is stored times 1000, so object 7 is kept as 7000;
            // sendConfig divides by 1000 again.
            int bacnetID = BitUtil.getBits(argMessage.getData(), 168, 16);
            bacnetID *= 1000;
            int addLength = argMessage.getData()[23] & 0xFF;
            byte[] lrnMessage = null;
            // Extra learn bytes are copied only when the length byte is not zero.
            if (addLength > 0) { //Falls zusätzliche Parameter für Lernen enhalten sind
                lrnMessage = new byte[addLength];
                for (i = 24; i < addLength + 24; i++) {
                    lrnMessage[i - 24] = argMessage.getData()[i];
                }
            }

            //Sensor-Objekt erzeugen
            EnoceanSensor s = new EnoceanSensor(argTempEnOceanID, argProfile);
            s.setManufacturerID(manufacturerID);
            s.setStringAt(0, BitUtil.longToHex(BitUtil.getLongBits(destination, 0, 32), false));
            if (isSmartACK) {
                int responseTime = BitUtil.getBits(argMessage.getData(), 144, 16);
                s.setLongAt(1, responseTime);
            }
            if (isOutput && argProfile.startsWith("D2-20")) {
                s.setSensorType(deviceType);
            }
            s.setLongAt(0, bacnetID);
            if (lrnMessage != null) {
                s.setLearnMessage(lrnMessage);
            }

            // The profile is registered globally before the sensor is stored. Outputs go through
            // addDevice with channel 1, which reserves their object slot and can reject them.
            DeviceVectors.setSensorProfile(s.getEnoceanId(), s.getProfile());
            //Sensor speichern
            if (isOutput) {
                //Sensor ist Output
                s.setOutput(true);
                addDevice(s, 1);
            } else {
                //Sensor ist Input
                addDevice(s, 0);
            }
        }
    }

    /**
     * Stores one auto-learn entry: manufacturer in byte 12, option byte 13, and output profiles as
     * three bytes each from byte 14.
     */
    public final void applyAutoLearn(SensorMessage argMessage, String argProfile, long argTempEnOceanID) {
        lastActivity = System.currentTimeMillis();
        int i, manufacturerID, outputAmount;
        boolean isMsgSvr, isAddressed;
        String[] outputs = null;
        // Bits 7 and 6 are the message-server and addressed flags and are cleared, leaving the
        // output count: 0x82 gives two outputs with the message-server flag.
        manufacturerID = argMessage.getData()[12] & 0xFF;
        outputAmount = argMessage.getData()[13] & 0xFF;
        isMsgSvr = BitUtil.isBitSet(outputAmount, 7);
        isAddressed = BitUtil.isBitSet(outputAmount, 6);
        outputAmount = BitUtil.clearBit(outputAmount, 7);
        outputAmount = BitUtil.clearBit(outputAmount, 6);
        if (outputAmount > 0) {
            outputs = new String[outputAmount];
            int x = 0;
            // Reads profile triples until the data ends; each byte becomes at least two hex
            // digits, so 0x02 gives "02", and the three are joined with dashes.
            for (i = 14; i < argMessage.getData().length; ) {
                String profile = "";
                String temp;
                if ((temp = BitUtil.intToHex(argMessage.getData()[i++] & 0xFF, false)).length() < 2) {
                    profile += "0";
                }
                profile += temp;
                profile += "-";
                if ((temp = BitUtil.intToHex(argMessage.getData()[i++] & 0xFF, false)).length() < 2) {
                    profile += "0";
                }
                profile += temp;
                profile += "-";
                if ((temp = BitUtil.intToHex(argMessage.getData()[i++] & 0xFF, false)).length() < 2) {
                    profile += "0";
                }
                profile += temp;
                outputs[x++] = profile;
            }
        }

        //Sensor-Objekt erzeugen
        EnoceanSensor s = new EnoceanSensor(argTempEnOceanID, argProfile);
        s.setManufacturerID(manufacturerID);
        // Entries are appended without checking for an existing one.
        autoLrnVector.add(new AutoLearnObject(s, outputs, isAddressed, isMsgSvr));
        if (visible) AirConfig.refreshActiveEditor();
    }

    public final void setAutoLearnVector(Vector<AutoLearnObject> autoLrnVector) {
        this.autoLrnVector = autoLrnVector;
    }

    public final Vector<AutoLearnObject> getAutoLearnVector() {
        return autoLrnVector;
    }

    public final String[] getAllowedProfiles() {
        return allProfiles;
    }

    /**
     * Returns a new vector of the matching entries; the sensor objects themselves are shared.
     */
    public final Vector<EnoceanSensor> getDevicesByChannel(int argChannel) {
        Vector<EnoceanSensor> argVec = new Vector<>();
        for (int i = 0; i < learnedDevices.size(); i++) {
            if (learnedDevices.get(i).getChannel() == argChannel) {
                argVec.add(learnedDevices.get(i));
            }
        }
        return argVec;
    }

    public final Vector<EnoceanSensor> getInputs() {
        return getDevicesByChannel(0);
    }

    public final Vector<EnoceanSensor> getOutputs() {
        return getDevicesByChannel(1);
    }

    /**
     * Replaces all entries of one channel with the given ones, keeping the other channel, and for
     * outputs rebuilds the slot table from scratch. Removal advances the index only when nothing
     * was removed, so entries that move up are not skipped.
     */
    public final void setDevicesByChannel(Vector<EnoceanSensor> argVector, int argChannel) {
        for (int i = 0; i < learnedDevices.size(); ) {
            if (learnedDevices.get(i).getChannel() == argChannel) {
                learnedDevices.remove(i);
            } else {
                i++;
            }
        }
        for (int i = 0; i < argVector.size(); i++) {
            argVector.get(i).setChannel(argChannel);
            learnedDevices.add(argVector.get(i));
        }
        if (argChannel == 1) { //Wenn Outputs, dann BacnetIDs freigeben
            // IDs whose slot falls outside 0 to 127 are left out of the table without notice.
            for (int i = 0; i < 128; i++) freeObjectID[i] = true;
            for (int i = 0; i < learnedDevices.size(); i++) {
                if (learnedDevices.get(i).getChannel() == 1) {
                    try {
                        int index = (int) (learnedDevices.get(i).getEnoceanId() - baseID_long);
                        freeObjectID[index] = false;
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Outputs are stored only if their ID lies within 128 slots above the base ID: base 0xFF800000
     * and ID 0xFF800005 use slot 5. Otherwise the index throws, the sensor is not added and the
     * error dialog appears once per device object.
     */
    public final void addDevice(EnoceanSensor argSensor, int argChannel) {
        argSensor.setChannel(argChannel);
        if (argChannel == 1) { //Wenn Outputs, dann BacnetID reservieren
            try {
                int index = (int) (argSensor.getEnoceanId() - baseID_long);
                freeObjectID[index] = false;
                learnedDevices.add(argSensor);
            } catch (Exception e) {
                if (!outputErrorShown) {
                    outputErrorShown = true;
                    JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.OutputError.Text"), language.getProperty("MES_EBOX.OutputError.Title"), JOptionPane.ERROR_MESSAGE);
                }
            }
        } else {
            learnedDevices.add(argSensor);
        }
    }

    /**
     * Removes every output whose destination text equals the hex form of argDestination; inputs
     * and entries without a destination stay.
     */
    public final void removeLearnedDevice(long argDestination) {
        String foundID;
        String destID = BitUtil.longToHex(argDestination, false);
        for (int i = 0; i < learnedDevices.size(); ) {
            if ((foundID = learnedDevices.get(i).getStringAt(0)) != null) {
                if (foundID.equals(destID) && learnedDevices.get(i).getChannel() == 1) {
                    learnedDevices.remove(i);
                } else {
                    i++;
                }
            } else {
                i++;
            }
        }
    }

    @Override
    public final void acknowledgeLearnedSensor() {
        ackSensorCount++;
    }

    /**
     * Empties all four lists and frees every object slot; settings fields stay as they are.
     */
    public final void clearAll() {
        learnedDevices.removeAllElements();
        messageServerVector.removeAllElements();
        rpwTranslationVector.removeAllElements();
        autoLrnVector.removeAllElements();
        for (int i = 0; i < 128; i++) freeObjectID[i] = true;
    }

    /**
     * Lowest free slot plus the base ID: with slots 0 and 1 taken it returns baseID_long + 2; -1
     * when all 128 are taken.
     */
    public final long getFreeObjectId() {
        for (int i = 0; i < 128; i++) {
            if (freeObjectID[i]) {
                return baseID_long + i;
            }
        }
        return -1;
    }

    @Override
    public final void setConfiguring(boolean inBulkConfig) {
    }

    @Override
    public final int getMessageID() {
        return 123;
    }

    @Override
    public final int getApplication() {
        return -1;
    }

    /**
     * Result callback of an ID change. resetState releases IdChangeTask; during a backup only
     * idChangeResult is recorded and no dialog appears.
     */
    @Override
    public final void setIdChanged(boolean argSuccess) {
        resetState = argSuccess ? 2 : 1;
        if (inBackup) {
            if (argSuccess) idChangeResult = 1;
            else idChangeResult = 2;
            return;
        }
        // On success the user may restart the device with command 2.
        if (argSuccess) {
            int result;
            result = JOptionPane.showConfirmDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.SendConfig.Text10"), language.getProperty("MES_EBOX.SendConfig.Text11"), JOptionPane.YES_NO_OPTION);
            if (result == JOptionPane.YES_OPTION) {
                sendCommand(2);
                return;
            }
        } else {
            JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.SendConfig.Text12"), language.getProperty("MES_EBOX.SendConfig.Text13"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Starts the ID change; without learn mode it starts learn mode with caller code 254 (0xfe),
     * which calls this method again with the stored newEnoceanId. resetState is cleared so
     * IdChangeTask waits for the new result.
     */
    public final void startIdChange(int argTCMIndex, long argNewID, boolean argSkipSetToLRN) {
        // Non-positive IDs keep the stored target.
        if (argNewID > 0) newEnoceanId = argNewID;
        resetState = 0;
        if (!learnActive) {
            startLearnMode(254);
            return;
        }
        // IdChangeTask shows progress and waits for setIdChanged; IdChangeSendTask is started
        // right after it.
        SwingWorker<Void, Integer> task = new IdChangeTask(this);
        ProgressDialog<Void, Integer> progressDialog = new ProgressDialog<>(Window.getWindows()[0], language.getProperty("MES_EBOX.SendConfig.Title"), task, false);
        progressDialog.setProgressMax(3);
        progressDialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
        task.execute();
        new IdChangeSendTask(this).execute();
    }

    public final int getBacnet_id() {
        return bacnet_id;
    }

    public final void setBacnet_id(int bacnet_id) {
        this.bacnet_id = bacnet_id;
    }

    public final int getBacnetPort() {
        return bacnet_port;
    }

    public final void setBacnetPort(int bacnet_port) {
        this.bacnet_port = bacnet_port;
    }

    public final int getXmlFileType() {
        return xmlFileType;
    }

    public final void setXmlFileType(int argXMLFileType) {
        xmlFileType = argXMLFileType;
    }

    /**
     * Sends a teach-in link for argSensor to argDestination argAmount times. argType 0 builds a
     * 19-byte frame for RPS, 1BS or a four-byte teach-in; any other type builds a 22-byte frame
     * with 0xD4, the manufacturer and the profile bytes in reverse order.
     */
    public final void sendSensorLink(int argType, byte argManID, EnoceanSensor argSensor, int argAmount, boolean argDelayed, byte[] argDestination) {
        byte[] frame;
        if (argType == 0) {
            frame = new byte[19];
        } else {
            frame = new byte[22];
        }
        byte[] enID = argSensor.getShortId();
        String profile = argSensor.getProfile();
        byte rorg, func, type, man;
        // A5-20-01 hides the device panel in AirConfig; D1-02-01 and D1-02-02 are sent as
        // A5-3F-7F.
        if (profile.equals("A5-20-01")) {
            AirConfig.showDevicePanel = false;
        } else if (profile.equals("D1-02-01") || profile.equals("D1-02-02")) {
            profile = "A5-3F-7F";
        }
        // The profile needs at least eight characters, since the type is read from positions 6 to
        // 8.
        rorg = (byte) Integer.parseInt(profile.substring(0, 2), 16);
        func = (byte) Integer.parseInt(profile.substring(3, 5), 16);
        type = (byte) Integer.parseInt(profile.substring(6, 8), 16);
        // Byte 6 of the first frame becomes 1 when argDelayed is set.
        byte delay = 0;
        if (argDelayed) delay = 1;

        frame[0] = 2;
        frame[1] = 57;
        frame[2] = 0;
        frame[3] = 41;
        frame[4] = 5;
        if (argType == 0) {
            if (rorg == (byte) 0xF6) { //RPS
                frame[5] = rorg;
                frame[6] = delay;
                frame[7] = 0x50;
                frame[8] = 0x30;
                frame[9] = 0x00;
                frame[10] = 0x00;
                frame[11] = enID[0];
                frame[12] = enID[1];
                frame[13] = enID[2];
                frame[14] = enID[3];
                frame[15] = argDestination[0];
                frame[16] = argDestination[1];
                frame[17] = argDestination[2];
                frame[18] = argDestination[3];
            } else if (rorg == (byte) 0xD5) { //1BS
                frame[5] = rorg;
                frame[6] = delay;
                frame[7] = 0x00;
                frame[8] = 0x00;
                frame[9] = 0x00;
                frame[10] = 0x00;
                frame[11] = enID[0];
                frame[12] = enID[1];
                frame[13] = enID[2];
                frame[14] = enID[3];
                frame[15] = argDestination[0];
                frame[16] = argDestination[1];
                frame[17] = argDestination[2];
                frame[18] = argDestination[3];
            } else {
                man = 0x00;
                // For manufacturer 0x02 the extra byte is 0x80 unless the profile is A5-20-01 or
                // A5-20-06; in all other cases it is 0xF0. It goes to createTeachInData together
                // with func, type and the manufacturer.
                if (argManID == 0x02 && !(profile.equals("A5-20-01") || profile.equals("A5-20-06"))) {
                    man = (byte) 0x80;
                } else {
                    man = (byte) 0xF0;
                }
                byte[] data = BitUtil.createTeachInData(func, type, (byte) 0x00, argManID, man);
                frame[5] = rorg;
                frame[6] = delay;
                frame[7] = data[0];
                frame[8] = data[1];
                frame[9] = data[2];
                frame[10] = data[3];
                frame[11] = enID[0];
                frame[12] = enID[1];
                frame[13] = enID[2];
                frame[14] = enID[3];
                frame[15] = argDestination[0];
                frame[16] = argDestination[1];
                frame[17] = argDestination[2];
                frame[18] = argDestination[3];
            }
        } else {
            frame[5] = (byte) 0xD4;
            frame[6] = delay;
            frame[7] = (byte) 0x91;
            frame[8] = 0x01;
            frame[9] = argManID;
            frame[10] = 0x00;
            frame[11] = type;
            frame[12] = func;
            frame[13] = rorg;
            frame[14] = enID[0];
            frame[15] = enID[1];
            frame[16] = enID[2];
            frame[17] = enID[3];
            frame[18] = argDestination[0];
            frame[19] = argDestination[1];
            frame[20] = argDestination[2];
            frame[21] = argDestination[3];
        }

        // Each round sends the full frame, waits 100 ms, sends a 19-byte repeat with the same IDs
        // but zeroed data and delay bytes, then waits 500 ms. argAmount 0 sends nothing; the
        // calling thread sleeps throughout.
        for (int i = 0; i < argAmount; i++) {
            byte[] repeat = new byte[19];
            repeat[0] = 2;
            repeat[1] = 57;
            repeat[2] = 0;
            repeat[3] = 41;
            repeat[4] = 5;
            repeat[5] = rorg;
            repeat[6] = 0;
            repeat[7] = 0;
            repeat[8] = 0;
            repeat[9] = 0;
            repeat[10] = 0;
            repeat[11] = enID[0];
            repeat[12] = enID[1];
            repeat[13] = enID[2];
            repeat[14] = enID[3];
            repeat[15] = argDestination[0];
            repeat[16] = argDestination[1];
            repeat[17] = argDestination[2];
            repeat[18] = argDestination[3];

            if (connectionMode == 1) {
                DeviceVectors.setIpSensorData(enoceanID, frame);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
                DeviceVectors.setIpSensorData(enoceanID, repeat);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                }
            } else {
                AirConfig.sendRemoteMan(enoceanID, frame);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
                AirConfig.sendRemoteMan(enoceanID, repeat);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                }
            }
        }

    }

    public final void setConfigAnywhere(boolean ca) {
        this.configAnywhere = ca;
    }

    public final boolean isConfigAnywhere() {
        return configAnywhere;
    }

    public final void setSensorExchange(boolean sensorExchangeActive) {
        this.sensorExchange = sensorExchangeActive;
    }

    public final boolean isSensorExchange() {
        return sensorExchange;
    }

    /**
     * Unknown firmware (0) never needs legacy mode, firmware up to 3000102 always does, and newer
     * firmware only when an extension flag from the config reply is set.
     */
    public final boolean needsLegacyMode() {
        if (versionFW == 0) return false;
        if (versionFW <= 3000102) return true;
        if (extFlagB) return true;
        return extFlagA;
    }

    /**
     * Sensor ID of the first message-server entry with this sender, or -1 when none matches.
     */
    public final long getMsoBacnetId(long argSenderID) {
        for (int i = 0; i < messageServerVector.size(); i++) {
            if (messageServerVector.get(i).getSenderID() == argSenderID) {
                return messageServerVector.get(i).getSensorID();
            }
        }
        return -1;
    }

    public final long getRpwBacnetId(long argSenderID) {
        for (int i = 0; i < rpwTranslationVector.size(); i++) {
            if (rpwTranslationVector.get(i).getEboxId() == argSenderID) {
                return rpwTranslationVector.get(i).getRpwId();
            }
        }
        return -1;
    }

    /**
     * An identical sender and sensor pair is ignored. Every output whose ID equals the sender
     * receives the sensor ID as hex text in string slot 1.
     */
    public final void addMessageServer(MessageServerObject argMSO) {
        lastActivity = System.currentTimeMillis();
        for (int i = 0; i < messageServerVector.size(); i++) {
            if (messageServerVector.get(i).getSenderID() == argMSO.getSenderID() && messageServerVector.get(i).getSensorID() == argMSO.getSensorID()) {
                //Ist schon vorhanden
                return;
            }
        }
        for (int i = 0; i < learnedDevices.size(); i++) {
            if (learnedDevices.get(i).getEnoceanId() == argMSO.getSenderID() && learnedDevices.get(i).getChannel() == 1) {
                learnedDevices.get(i).setStringAt(1, BitUtil.longToHex(argMSO.getSensorID(), false));
            }
        }
        messageServerVector.add(argMSO);
    }

    /**
     * Removes only the first entry with this sender.
     */
    public final void removeMessageServer(long argSenderID) {
        for (int i = 0; i < messageServerVector.size(); i++) {
            if (messageServerVector.get(i).getSenderID() == argSenderID) {
                messageServerVector.remove(i);
                return;
            }
        }
    }

    public final void addRpwTranslation(RpwTranslationObject argRTO) {
        lastActivity = System.currentTimeMillis();
        for (int i = 0; i < rpwTranslationVector.size(); i++) {
            if (rpwTranslationVector.get(i).getEboxId() == argRTO.getEboxId() && rpwTranslationVector.get(i).getRpwId() == argRTO.getRpwId()) {
                //Ist schon vorhanden
                return;
            }
        }
        rpwTranslationVector.add(argRTO);
    }

    public final void removeRpwTranslation(long argSenderID) {
        for (int i = 0; i < rpwTranslationVector.size(); i++) {
            if (rpwTranslationVector.get(i).getEboxId() == argSenderID) {
                rpwTranslationVector.remove(i);
                return;
            }
        }
    }

    public final String getSsid() {
        return ssid;
    }

    /**
     * networkChanged is raised only on a real change, so setting the same SSID keeps it false. The
     * current SSID must not be null.
     */
    public final void setSsid(String ssid) {
        if (!this.ssid.equals(ssid)) {
            this.ssid = ssid;
            networkChanged = true;
        }
    }

    public final int getEncryption() {
        return encryption;
    }

    public final void setEncryption(int encryption) {
        this.encryption = encryption;
    }

    public final String getPassword() {
        return password;
    }

    /**
     * Same rule as setSsid; applySsidMessage leaves the text "nochange", so setting any other
     * password counts as a change.
     */
    public final void setPassword(String password) {
        if (!this.password.equals(password)) {
            this.password = password;
            networkChanged = true;
        }
    }

    @Override
    public final boolean isAutoReadSkipped() {
        return autoReadSkipped;
    }

    @Override
    public final void setConfigReadDeclined(boolean argSkipAutoRead) {
        autoReadSkipped = true;
    }

    @Override
    public final int getManufacturerID() {
        int manufacturerID = 41;
        if (AirConfig.oemId == 1703) {
            manufacturerID = 2;
        }
        return manufacturerID;
    }

    public final void setVisible(boolean argIsVisible) {
        visible = argIsVisible;
    }

    @Override
    public final int getMessageLimit() {
        return messageLimit;
    }

    /**
     * Set from outside as the IP link changes state; sendConfig and startLearnMode poll it, and
     * the open editor refreshes while this device is shown.
     */
    public final void setConnectionMode(int argActive) {
        connectionMode = argActive;
        if (visible) AirConfig.refreshActiveEditor();
    }

    public final int getConnectionMode() {
        return connectionMode;
    }

    /**
     * Keeps the given array itself, so later changes to it by the caller change this device's
     * address.
     */
    public final void setIpAddressArray(int[] argIP) {
        ipAddress = argIP;
        if (visible) AirConfig.refreshActiveEditor();
    }

    @Override
    public final String getProfileName() {
        return "eBox";
    }

    /**
     * Waits for setFwUpdateState to move the state away from 1, giving up after 40 seconds with
     * state 3. Then 3 shows an error; 2, or any other value while learn mode is off, shows success
     * and removes the selected list entry.
     */
    public final void startFwUpdate() {
        fwUpdateState = 1;
        SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>() {
            @Override
            protected Void doInBackground() throws Exception {
                long starttime = System.currentTimeMillis();
                firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.FWUpdate.Text"));
                firePropertyChange("indeterminate", null, true);
                while (fwUpdateState == 1) {
                    if (starttime + 40000 < System.currentTimeMillis()) {
                        fwUpdateState = 3;
                    } else {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                firePropertyChange("state", null, SwingWorker.StateValue.DONE);
                if (fwUpdateState == 3) {
                    JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.UpdateERROR.FW.Text"), language.getProperty("MES_EBOX.UpdateERROR.FW.Title"), JOptionPane.ERROR_MESSAGE);
                } else if (fwUpdateState == 2 || (!learnActive)) {
                    JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.UpdateOK.FW.Text"), language.getProperty("MES_EBOX.UpdateOK.FW.Title"), JOptionPane.PLAIN_MESSAGE);
                    SensorListPane.deleteSelected();
                }
                fwUpdateState = 0;
                return null;
            }
        };
        ProgressDialog dialog = new ProgressDialog(Window.getWindows()[0], language.getProperty("MES_EBOX.FWUpdate.Title"), task, false);
        dialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
        task.execute();
    }

    /**
     * Same flow as startFwUpdate, driven by xmlUpdateState and setXmlUpdateState.
     */
    public final void startXmlUpdate() {
        xmlUpdateState = 1;
        SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>() {
            @Override
            protected Void doInBackground() throws Exception {
                long starttime = System.currentTimeMillis();
                firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.FWUpdate.Text"));
                firePropertyChange("indeterminate", null, true);
                while (xmlUpdateState == 1) {
                    if (starttime + 40000 < System.currentTimeMillis()) {
                        xmlUpdateState = 3;
                    } else {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                firePropertyChange("state", null, SwingWorker.StateValue.DONE);
                if (xmlUpdateState == 3) {
                    JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.UpdateERROR.XML.Text"), language.getProperty("MES_EBOX.UpdateERROR.XML.Title"), JOptionPane.ERROR_MESSAGE);
                } else if (xmlUpdateState == 2 || (!learnActive)) {
                    JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.UpdateOK.XML.Text"), language.getProperty("MES_EBOX.UpdateOK.XML.Title"), JOptionPane.PLAIN_MESSAGE);
                    SensorListPane.deleteSelected();
                }
                xmlUpdateState = 0;
                return null;
            }
        };
        ProgressDialog dialog = new ProgressDialog(Window.getWindows()[0], language.getProperty("MES_EBOX.FWUpdate.Title"), task, false);
        dialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
        task.execute();
    }

    public final void setFwUpdateState(int argStatus) {
        fwUpdateState = argStatus;
    }

    public final void setXmlUpdateState(int argStatus) {
        xmlUpdateState = argStatus;
    }

    /**
     * Ends the wait in sendCommand(1) the way a full reply would, then warns the user.
     */
    public final void onMinimumReceived() {
        configReceived = true;
        JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.MinimumReceived.Text"), language.getProperty("MES_EBOX.MinimumReceived.Title"), JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Releases waitForBuild, then offers a restart; on yes an IP connection pauses 2 seconds
     * before command 2, on no the state becomes 1 and remote management ends learn mode.
     */
    public final void askSendAgain() {
        buildDone = true;
        int result;
        result = JOptionPane.showConfirmDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.SendConfig.Text8"), language.getProperty("MES_EBOX.SendConfig.Text9"), JOptionPane.YES_NO_OPTION);
        if (result == JOptionPane.YES_OPTION) {
            if (connectionMode == 1) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            sendCommand(2);
        } else {
            sendState = 1;
            if (connectionMode != 1) sendCommand(0);
        }
    }

    @Override
    public final int getDirection() {
        return 1;
    }

    public final boolean isConfigRead() {
        return configRead;
    }

    public final void clearConfigRead(boolean edeOK) {
        configRead = false;
    }

    public final int getIdChangeResult() {
        return idChangeResult;
    }

    public final void setIdChangeResult(int idChangeResponse) {
        idChangeResult = idChangeResponse;
    }

    /**
     * While set, setIdChanged only stores idChangeResult and shows no dialogs.
     */
    public final void setInBackup(boolean inBackup) {
        this.inBackup = inBackup;
    }

    public final boolean isERP2() {
        return erp2;
    }

    public final boolean isSecondaryFlag() {
        return secondaryFlag;
    }

    @Override
    public final boolean isBulkMaster() {
        return bulkMaster;
    }

    @Override
    public final void setBulkMaster(boolean argBulkMaster) {
        bulkMaster = argBulkMaster;
    }

    /**
     * Clearing the preset also drops the shared preset device in DeviceVectors, so sendConfig
     * stops merging it in.
     */
    @Override
    public final void setPreset(boolean argPreset) {
        preset = argPreset;
        if (!argPreset) {
            DeviceVectors.eboxDevice = null;
        }
    }

    @Override
    public final boolean isPreset() {
        return preset;
    }

    public final boolean isMeshEnabled() {
        return mesh_enabled;
    }

    public final void setMeshEnabled(boolean argEnabled) {
        mesh_enabled = argEnabled;
    }

    public final boolean isSpanningTreeEnabled() {
        return spanningTree_enabled;
    }

    public final void setSpanningTreeEnabled(boolean argEnabled) {
        spanningTree_enabled = argEnabled;
    }

    public final boolean isBridgeEnabled() {
        return bridge_enabled;
    }

    public final void setBridgeEnabled(boolean argEnabled) {
        bridge_enabled = argEnabled;
    }

    public final int getMeshId() {
        return mesh_id;
    }

    public final void setMeshId(int argID) {
        mesh_id = argID;
    }

    public final int getMeshNetwork() {
        return mesh_network;
    }

    public final void setMeshNetwork(int argNetwork) {
        mesh_network = argNetwork;
    }

    public final int getMeshWiredIpOctet(int argIndex) {
        return mesh_wired_ipAddress[argIndex];
    }

    public final void setMeshWiredIpOctet(int argIndex, int ipAddress) {
        mesh_wired_ipAddress[argIndex] = ipAddress;
    }

    public final int getMeshChannel() {
        return mesh_channel;
    }

    public final void setMeshChannel(int argChannel) {
        mesh_channel = argChannel;
    }

    public final int getMeshTxPower() {
        return mesh_txpower;
    }

    public final void setMeshTxPower(int argTXPower) {
        mesh_txpower = argTXPower;
    }

    public final boolean isXmlWarningShown() {
        return xmlWarningShown;
    }

    public final void setXmlWarningShownFlag(boolean xmlWarningShown) {
        this.xmlWarningShown = true;
    }

    public final int getVersionMajor() {
        return versionMajor;
    }

    public final int getVersionMinor() {
        return versionMinor;
    }

    public final int getMqttType() {
        return mqttType;
    }

    public final void setMqttType(int mqttType) {
        this.mqttType = mqttType;
    }

    public final String getMqttServer() {
        return mqttServer;
    }

    public final void setMqttServer(String mqttServer) {
        this.mqttServer = mqttServer;
    }

    public final String getMqttUser() {
        return mqttUser;
    }

    public final void setMqttUser(String mqttUser) {
        this.mqttUser = mqttUser;
    }

    public final String getMqttPassword() {
        return mqttPassword;
    }

    public final void setMqttPassword(String mqttPassword) {
        this.mqttPassword = mqttPassword;
    }

    public final String getMqttTopic() {
        return mqttTopic;
    }

    public final void setMqttTopic(String mqttTopic) {
        this.mqttTopic = mqttTopic;
    }

    public final int getGroupingType() {
        return groupingType;
    }

    public final int getGroupingId() {
        return groupingID;
    }

    public final void setGroupingType(int argType) {
        groupingType = argType;
    }

    public final void setGroupingId(int argID) {
        groupingID = argID;
    }

    /**
     * Shallow copy through copyDevice; the clone shares lists and arrays with this device.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyDevice();
    }

    /**
     * The order follows the compare type chosen in AirConfig: 0 signal strength, 1 description, 2
     * location text, 3 numeric ID. Without a last message on either side the devices compare
     * equal, and unknown types give -1.
     */
    @Override
    public int compareTo(Object o1) {
        SensorInfo p1 = (SensorInfo) o1;
        if (lastMessage == null || p1 == null || p1.getLastMessage() == null) return 0;
        switch (AirConfig.getCompareTypeFirst()) {
            case 0:
                if (lastMessage.getSignalStrength() == p1.getLastMessage().getSignalStrength()) {
                    return 0;
                } else if (lastMessage.getSignalStrength() > p1.getLastMessage().getSignalStrength()) {
                    return 1;
                } else {
                    return -1;
                }
            case 1:
                return this.getDescription().compareTo(p1.getDescription());
            case 2:
                return this.location.compareTo(p1.getLabel());
            case 3:
                if (enoceanID == p1.getEnoceanID()) {
                    return 0;
                } else if (enoceanID > p1.getEnoceanID()) {
                    return 1;
                } else {
                    return -1;
                }
            default:
                return -1;
        }
    }

    /**
     * Merges received custom names into the global list: an entry with the same ID string is
     * replaced at its index, others are appended; with no global list a new one is built from the
     * received names.
     */
    private class CustomNamesTask extends SwingWorker<Void, Integer> {
        Vector<CustomName> customNameVector = null;

        public CustomNamesTask(StcBacnetDevice device, Vector<CustomName> customNameVector) {
            this.customNameVector = customNameVector;
        }

        @Override
        protected Void doInBackground() throws Exception {
            firePropertyChange("indeterminate", null, false);
            int i = 0;
            // Progress is reported per received name as 1 up to its size.
            if (customNameVector.size() > 0) {
                if (DeviceVectors.getCustomNames() != null) {
                    Vector<CustomName> tempVec = DeviceVectors.getCustomNames();
                    for (i = 0; i < customNameVector.size(); i++) {
                        firePropertyChange("progress", null, i + 1);
                        boolean customNameFound = false;
                        for (int x = 0; x < tempVec.size(); x++) {
                            if (customNameVector.get(i).getEnoceanID().equals(tempVec.get(x).getEnoceanID())) {
                                customNameFound = true;
                                DeviceVectors.setCustomName(customNameVector.get(i), x);
                                break;
                            }
                        }
                        if (!customNameFound) {
                            DeviceVectors.addCustomName(customNameVector.get(i));
                        }
                    }
                } else {
                    Vector<CustomName> tempVec = new Vector<>();
                    for (i = 0; i < customNameVector.size(); i++) {
                        firePropertyChange("progress", null, i + 1);
                        tempVec.add(customNameVector.get(i));
                    }
                    DeviceVectors.setCustomNames(tempVec);
                }
            }
            firePropertyChange("progressInfo", null, language.getProperty("MDI_EdeEditor.OK"));
            firePropertyChange("state", null, SwingWorker.StateValue.DONE);
            return null;
        }
    }

    /**
     * Polls resetState every 250 ms, with no timeout, until setIdChanged sets 1 or 2, then shows
     * the outcome.
     */
    private class IdChangeTask extends SwingWorker<Void, Integer> {

        public IdChangeTask(StcBacnetDevice device) {
        }

        @Override
        protected Void doInBackground() throws Exception {
            firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.SendConfig.Text1"));
            firePropertyChange("progress", null, 1);
            while (resetState == 0) {
                try {
                    Thread.sleep(250);
                } catch (Exception e) {
                }
            }
            if (resetState == 2) { //OK
                firePropertyChange("progressInfo", null, language.getProperty("MDI_EdeEditor.IdChanged.Message"));
                firePropertyChange("state", null, SwingWorker.StateValue.DONE);
            } else { //Error
                firePropertyChange("progressInfo", null, language.getProperty("MDI_EdeEditor.IdChangeError.Message"));
                firePropertyChange("state", null, SwingWorker.StateValue.DONE);
                JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MDI_EdeEditor.IdChangeError.Message"), language.getProperty("MDI_EdeEditor.IdChangeError.Title"), JOptionPane.ERROR_MESSAGE);
            }
            return null;
        }
    }
}
