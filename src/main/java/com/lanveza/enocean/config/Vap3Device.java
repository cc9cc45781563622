/*
 * Models one BAP3 access point as an editable device entry. It holds the network, WLAN, server,
 * mesh and radio-module settings, turns incoming frames into those fields and turns the fields
 * back into frames. Every exchange starts with startLearnMode, which sends the key frame and waits
 * in a SwingWorker for the device to report configuration enabled. It then continues with the
 * operation named by its caller code: a command, sendConfig or startIdChange. Frames leave through
 * send, which uses the TCP link while sensorState is 1 and remote management otherwise. The
 * volatile flags and counters are set from the message side (setConfigEnabled, setAuthFailed,
 * lock, acknowledgeConfig, the parse methods) and polled by the worker loops, so a loop ends as
 * soon as an answer arrives.
 */
package com.lanveza.enocean.config;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.RemoteManagement;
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
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import javax.swing.Timer;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The BAP3 access point (device code 0x79, editor slot 2). It is reached by remote management
 * (function 0x237, manufacturer 0x029) or, once connected by Ethernet (sensorState 1), over the
 * TCP link of SensorLink. Both ways carry the same frames: header 02 37 00 29, the type at byte 4,
 * the data from byte 5 on (a remote management answer is handed on with these bytes in front).
 * 
 * <pre>
 * 00 app:    00 followed by the 10 key bytes (as the eBox)
 *    device: announcement, bytes 5-8 the firmware version as a big-endian number (00 00 75 F8 =
 *            30200 = 3.2.0); over TCP bytes 9-12 carry the EnOcean ID
 * 01 both:   configuration, 68 bytes: 5-8 IP address, 9-12 subnet mask, 13-16 gateway (the app
 *            sends zeros with DHCP and no mesh); 17-22 MAC address (device only); 23 flags: bit 0
 *            DHCP, 1 WPA, 2 WPA2, 3 spanning tree, 4 grouping entrance, 5 grouping repeater, 6
 *            dynamic server address, 7 configuration anywhere; 24 mesh: bit 7 on, 6 bridge, 3-5
 *            TX power, 0-2 network; 25 mesh channel; 26 mesh ID; 27-30 TCM base ID, 31-34 TCM
 *            version, 35-38 TCM API version, 39 TCM frequency (03 315, 04 928, 08 868, 09 902
 *            MHz), 40 TCM type (00 TCM300, 01 TCM320, 02 STM300, 03 TCM410) (27-40 device only,
 *            base ID 0 = no TCM); 41 03, 42- host name (ASCII, at most 20 characters), 02, zeros
 *            to byte 62; 63-64 grouping ID; 65 key 3, 66 key 2, 67 key 1 (app only: the new keys)
 * 02 both:   WLAN: SSID length, password length, SSID, password (ASCII); the device reports
 *            password length 0 and the password is then kept as "nochange"
 * 03 both:   server IP: length, the address as ASCII text ("192.168.1.5")
 * 04 app:    ID change: 00 and the new ID (4 bytes, IdChangeSendTask)
 *    device: the current IP address (4 bytes)
 * 06 both:   server ports: connect port (2 bytes), transfer port (2 bytes)
 * 0E both:   mesh wired IP address (4 bytes); the app sends it with the bridge on
 * FF app:    command and parameter: 00 end configuration, 01 read configuration (the device
 *            answers 01, 02, 03, 06 and 0E), 02 reboot, 03 factory reset, 10 pass-through (01
 *            on, 00 off), 29 mode change, AA identify (seconds), FA announcement answer, CC CC poll
 *    device: status: 00 configuration ended, 01 configuration enabled, 02 wrong keys, 03
 *            configuration frame taken (one for each frame of sendConfig), 05 ID changed, 06 ID
 *            not changed, 11 locked
 * </pre>
 */
@Root(name = "TKO_BAP_3")
public class Vap3Device implements SensorInfo, ActionListener, Serializable, Cloneable {
	private static final long serialVersionUID = 1L;
	/**
	 * Package visible so IdChangeSendTask can read its texts; loaded once when the class
	 * initializes.
	 */
	static Properties language = AirConfig.getLanguage();
	@Element(name = "EnoceanID")
	long enoceanID;
	/**
	 * The ID that IdChangeSendTask sends. It is package visible for that task and is kept here so
	 * a learn-mode detour with caller 254 can still send it afterwards.
	 */
	long newEnoceanId = 0;
	/**
	 * 0 no TCP link, 1 connected, 2 connection error. Only the value 1 changes how send,
	 * sendCommand and ConfigTask behave. It is not serialized, so a device loaded from XML starts
	 * without a link.
	 */
	int sensorState = 0;
	private boolean visible = false;
	private SensorMessage lastMessage = null;
	/**
	 * Raw version number, e.g. 30200; copyFrom compares it with the preset's before copying.
	 */
	@Element(name = "VersionFW")
	private long versionFW = 0;
	private String firmwareVersion = language.getProperty("MES_EBOX.VersionStr");
	private boolean blinking = false;
	private Timer blinkTimer;
	/**
	 * Parameter for the commands that take one: the mode for 41, the seconds for 170 and the
	 * identification variant for 255.
	 */
	private int subMode = 0;
	/**
	 * Volatile because the worker loops poll these while other threads set them.
	 */
	private volatile boolean learnActive = false, wrongCode = false, configReceived = false, autoReadSkipped = false;
	/**
	 * sentCount counts the frames ConfigTask sent and ackCount the status 3 answers; a transfer
	 * succeeds once ackCount reaches sentCount.
	 */
	private volatile int ackCount = 0, sentCount = 0;
	@Element(name = "Description", required = false)
	private String shortDesc;
	@Element(name = "Location", required = false)
	private String location = "";
	/**
	 * parseConfigMessage fills the address arrays in place, while copyFrom and setIpAddressArray
	 * replace them.
	 */
	@Element(name = "IP_Address")
	private int[] ipAddress = { 192, 168, 168, 168 };
	@Element(name = "SubnetMask")
	private int[] subnetMask = { 255, 255, 255, 0 };
	@Element(name = "Gateway")
	private int[] gateway = { 192, 168, 168, 1 };
	@Element(name = "Hostname", required = false)
	private String hostName = "";
	@Element(name = "DHCP")
	private boolean dhcp = true;
	@Element(name = "SSID", required = false)
	private String ssid = "";
	@Element(name = "Password", required = false)
	private String password = "";
	/**
	 * 0 none, 1 WPA, 2 WPA2, 3 both, matching flag bits 1 and 2 of byte 23.
	 */
	@Element(name = "Encryption")
	private int encryption = 0;
	/**
	 * Set when the SSID, password or encryption changes. ConfigTask sends the WLAN frame only
	 * while this is set and encryption is above 0. Not serialized.
	 */
	private boolean networkChanged = false;
	@Element(name = "Server_IP", required = false)
	private String serverIP = "";
	@Element(name = "Connect_Port", required = false)
	private int connectPort = 2001;
	@Element(name = "Transfer_Port", required = false)
	private int transferPort = 2100;
	@Element(name = "Dynamic_IP", required = false)
	private boolean dynamicIP = false;
	@Element(name = "Key1")
	private int key1 = AppSettings.key1;
	@Element(name = "Key2")
	private int key2 = AppSettings.key2;
	@Element(name = "Key3")
	private int key3 = AppSettings.key3;
	@Element(name = "ConfigAnywhere", required = false)
	private boolean configAnywhere = false;
	/**
	 * 0 while a transfer runs, 1 after every frame was acknowledged, 2 when learn mode failed, the
	 * skip flag met an inactive device, or a retry was declined; getStatus returns it.
	 */
	private int sendState = 0;
	@Element(name = "MAC_Address")
	private String macAddress = "n/a";
	@Element(name = "TCM_BaseID_Hex")
	private String baseID_hex = "n/a";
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
	private boolean passThrough = false;
	/**
	 * Refreshed by every parse method. The read-configuration wait counts its 10 seconds from the
	 * latest value, so each arriving frame extends it.
	 */
	private long lastActivity = 0;
	/**
	 * Set through lock and shown as the icon overlay. It also ends the learn-mode wait early;
	 * setConfigEnabled clears it.
	 */
	private volatile boolean locked = false;
	private boolean bulkMaster = false;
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
	 * Default 2 is also the value parseConfigMessage restores when mesh is off.
	 */
	@Element(name = "Mesh_Network_TXPower", required = false)
	private int mesh_txpower = 2;
	@Element(name = "SpanningTree_Enabled", required = false)
	private boolean spanningTree_enabled = false;
	@Element(name = "Mesh_Wired_IP", required = false)
	private int[] mesh_wired_ipAddress = { 192, 168, 1, 11 };
	@Element(name = "Grouping_Type", required = false)
	private int groupingType = 0;
	@Element(name = "Grouping_ID", required = false)
	private int groupingID = 0;

	public Vap3Device() {
	}

	public Vap3Device(String argDesc) {
		// -1 marks an entry without an assigned ID; startLearnMode then does nothing.
		enoceanID = -1;
		shortDesc = argDesc;
	}

	/**
	 * A BAP3 announced by radio (VLD 29 29 ...).
	 * 
	 * @param argVersion The four version bytes of the announcement.
	 */
	public Vap3Device(long argEnOceanID, byte[] argVersion) {
		enoceanID = argEnOceanID;
		setDescriptionFromId();
		// The four bytes are read as one 32-bit number from bit 0, e.g. 00 00 75 F8 gives 30200.
		setVersion(BitUtil.getLongBits(argVersion, 0, 32));
	}

	/**
	 * A BAP3 announced by remote management or over TCP (type 00).
	 */
	public Vap3Device(long argEnOceanID, SensorMessage argMessage) {
		enoceanID = argEnOceanID;
		setDescriptionFromId();
		if (argMessage != null) {
			// Bit offset 40 is byte 5, where the version of a type 00 frame starts.
			setVersion(BitUtil.getLongBits(argMessage.getData(), 40, 32));
		}
		lastMessage = argMessage;
	}

	/**
	 * Uses the description DeviceVectors stores for the ID, else the ID in decimal.
	 */
	private void setDescriptionFromId() {
		String resolved;
		if ((resolved = DeviceVectors.getSensorDescription(enoceanID)) != null) {
			shortDesc = resolved;
		} else {
			shortDesc = Long.toString(enoceanID);
		}
	}

	/**
	 * Takes the version number, e.g. 30200 for 3.2.0.
	 */
	private void setVersion(long argVersion) {
		versionFW = argVersion;
		// Splits the decimal number into two-digit groups: 30200 gives 30200 / 10000 = 3, 302 %
		// 100 = 2 and 0, so "3.2.0"; 31005 gives "3.10.5".
		firmwareVersion = (argVersion / 10000) + "." + (argVersion / 100 % 100) + "." + (argVersion % 100);
	}

	public final String getVersionString() {
		return firmwareVersion;
	}

	public final int getVersionCode() {
		// The cast keeps the low 32 bits of the stored number.
		return (int) versionFW;
	}

	public final String getIpString() {
		return ipAddress[0] + "." + ipAddress[1] + "." + ipAddress[2] + "." + ipAddress[3];
	}

	public final boolean isPassThrough() {
		return passThrough;
	}

	public final void setPassThrough(boolean passThroughActive) {
		passThrough = passThroughActive;
		if (passThroughActive) {
			// Maps the frequency text from the last configuration to AirConfig.frequency;
			// "315MHz", "unknown" and "n/a" leave it unchanged.
			if (tcmFrequency.startsWith("868")) AirConfig.frequency = 868;
			else if (tcmFrequency.startsWith("902")) AirConfig.frequency = 902;
			else if (tcmFrequency.startsWith("928")) AirConfig.frequency = 928;
			AirConfig.setChipID(enoceanID);
		}
		// sendCommand(16) sends the switch only while the TCP link is connected; otherwise only
		// the local flag changes.
		sendCommand(16);
	}

	/**
	 * Sets the state of the TCP link: 0 none, 1 connected, 2 connection error.
	 */
	public final void setSensorState(int argState) {
		sensorState = argState;
		if (visible) AirConfig.refreshActiveEditor();
	}

	public final int getSensorState() {
		return sensorState;
	}

	/**
	 * Sends a frame over the TCP link while connected, else by remote management.
	 */
	private void send(byte[] argFrame) {
		if (sensorState == 1) {
			DeviceVectors.setPlainIpSensorData(enoceanID, argFrame);
		} else {
			AirConfig.sendRemoteMan(enoceanID, argFrame);
		}
	}

	private static byte[] newFrame(int argLength, int argType) {
		byte[] frame = new byte[argLength];
		// 2, 55, 0, 41 are 02 37 00 29 in hex, the header of every frame. Callers fill the bytes
		// from 5 on, and any byte they skip stays zero.
		frame[0] = 2;
		frame[1] = 55;
		frame[2] = 0;
		frame[3] = 41;
		frame[4] = (byte) argType;
		return frame;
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
		if (shortDesc == null || shortDesc.equals("null") || shortDesc.equals("")) {
			return enoceanID + "";
		} else {
			return shortDesc;
		}
	}

	@Override
	public final void setDescription(String argShortDesc) {
		shortDesc = argShortDesc;
	}

	@Override
	public final String getLabel() {
		return location;
	}

	@Override
	public final void setLabel(String argLocation) {
		location = argLocation;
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

	@Override
	public final void setConfigEnabled(boolean argActive) {
		learnActive = argActive;
		// Ending configuration also drops pass-through and the TCP link, so later frames go by
		// remote management until sensorState is set to 1 again.
		if (!argActive) {
			passThrough = false;
			sensorState = 0;
			DeviceVectors.closePlainIpConnection(enoceanID);
			AirConfig.refreshActiveEditor();
		}
		// Any change of the configuration state, on or off, lifts the lock.
		locked = false;
	}

	@Override
	public final boolean hasIconOverlay() {
		return locked;
	}

	public final void lock(boolean argLocked) {
		locked = argLocked;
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

	@Override
	public final void updateFromMessage(SensorMessage argMessage) {
		lastMessage = argMessage;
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

	@Override
	public final void startLearnMode(int argCallerID) {
		// An entry without an assigned ID never enters learn mode, so the follow-up action for the
		// caller code does not run either.
		if (enoceanID == -1) return;
		// Cleared before sending so the wait below reacts only to a wrong-key answer to this
		// frame.
		wrongCode = false;
		byte[] frame = newFrame(16, 0);
		frame[5] = 0;
		// With all keys zero, bytes 6 to 15 are random. Otherwise key2 goes to bytes 6-7, key3 to
		// 9-10 and key1 to 13-14, with random filler at 8, 11, 12 and 15.
		if (key1 == 0 && key2 == 0 && key3 == 0) {
			for (int i = 0; i < 10; i++) {
				frame[i + 6] = (byte) BitUtil.randomInt(0xFF);
			}
		} else {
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
		send(frame);
		int callerID = argCallerID;
		SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>() {
			@Override
			protected Void doInBackground() throws Exception {
				long starttime = System.currentTimeMillis();
				firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.SetLRNMode.Text2"));
				firePropertyChange("indeterminate", null, true);
				// Polls every 500 ms for up to 10 seconds; an enabled report, wrong keys or a lock
				// ends the wait early.
				while (!learnActive && !wrongCode && !locked && starttime + 10000 > System.currentTimeMillis()) {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				if (learnActive) {
					// -1 only enters the mode, 0xfe continues the ID change, and 0xff sends the
					// configuration with the skip flag because the mode is already on. Any other
					// code repeats sendCommand with it: sendCommand(3) on an inactive device calls
					// startLearnMode(3), which calls sendCommand(3) again once learnActive is
					// true.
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
					// Wrong keys, a lock and a timeout all end here.
					sendState = 2;
				}
				return null;
			}
		};
		ProgressDialog<Void, Integer> dialog = new ProgressDialog<>(Window.getWindows()[0], language.getProperty("MES_EBOX.SetLRNMode.Title"), task, false);
		dialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
		task.execute();
	}

	/**
	 * Reads the configuration frame (type 01).
	 */
	public final void parseConfigMessage(SensorMessage argMessage) {
		lastActivity = System.currentTimeMillis();
		lastMessage = argMessage;
		try {
			byte[] data = argMessage.getData();
			// IP, mask and gateway are read byte by byte into the existing arrays, masked to
			// 0-255.
			for (int i = 0; i < 4; i++) {
				ipAddress[i] = data[5 + i] & 0xFF;
				subnetMask[i] = data[9 + i] & 0xFF;
				gateway[i] = data[13 + i] & 0xFF;
			}
			// The MAC is the six bytes 17 to 22 as hex pairs joined by "-".
			macAddress = BitUtil.byteToHex(data[17]);
			for (int i = 18; i < 23; i++) {
				macAddress += "-" + BitUtil.byteToHex(data[i]);
			}

			int flags = data[23] & 0xFF;
			dhcp = BitUtil.isBitSet(flags, 0);
			boolean wpa = BitUtil.isBitSet(flags, 1);
			boolean wpa2 = BitUtil.isBitSet(flags, 2);
			// WPA alone gives 1, WPA2 alone 2, both 3, neither 0; buildConfigMessage reverses this
			// mapping.
			if (!wpa && !wpa2) {
				encryption = 0;
			} else if (wpa && !wpa2) {
				encryption = 1;
			} else if (!wpa && wpa2) {
				encryption = 2;
			} else {
				encryption = 3;
			}
			// Bit 4 wins when bits 4 and 5 are both set; neither bit gives 0.
			if (BitUtil.isBitSet(flags, 4)) groupingType = 1;
			else if (BitUtil.isBitSet(flags, 5)) groupingType = 2;
			else groupingType = 0;
			dynamicIP = BitUtil.isBitSet(flags, 6);
			configAnywhere = BitUtil.isBitSet(flags, 7);

			int meshFlags = data[24] & 0xFF;
			// Mesh fields are taken only when bit 7 is set; otherwise they return to their
			// defaults. Spanning tree comes from bit 3 of the flags byte 23, not from the mesh
			// byte.
			if (BitUtil.isBitSet(meshFlags, 7)) {
				mesh_enabled = true;
				bridge_enabled = BitUtil.isBitSet(meshFlags, 6);
				spanningTree_enabled = BitUtil.isBitSet(flags, 3);
				mesh_network = BitUtil.readBits(meshFlags, 3, 0);
				mesh_txpower = BitUtil.readBits(meshFlags, 3, 3);
				mesh_channel = data[25] & 0xFF;
				mesh_id = data[26] & 0xFF;
			} else {
				mesh_enabled = false;
				bridge_enabled = false;
				spanningTree_enabled = false;
				mesh_id = 0;
				mesh_network = 0;
				mesh_channel = 0;
				mesh_txpower = 2;
			}

			// Bit offset 216 is byte 27. A zero base ID counts as no radio module, and every
			// module text becomes "n/a".
			baseID_long = BitUtil.getLongBits(data, 216, 32);
			if (baseID_long > 0) {
				baseID_hex = BitUtil.longToHex(baseID_long, true);
				tcmVersion = (data[31] & 0xFF) + "." + (data[32] & 0xFF) + "." + (data[33] & 0xFF) + "." + (data[34] & 0xFF);
				tcmVersionAPI = (data[35] & 0xFF) + "." + (data[36] & 0xFF) + "." + (data[37] & 0xFF) + "." + (data[38] & 0xFF);
				// Codes outside the listed ones give "unknown", as does the type switch below.
				switch (data[39] & 0xFF) {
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
				switch (data[40] & 0xFF) {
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
				baseID_hex = "n/a";
				tcmVersion = "n/a";
				tcmVersionAPI = "n/a";
				tcmType = "n/a";
				tcmFrequency = "n/a";
			}

			// With the marker 3 at byte 41, the name runs from byte 42 up to a byte 2 or byte 62,
			// skipping zero bytes; without the marker it stays empty.
			hostName = "";
			if (data[41] == 3) {
				for (int i = 42; i < 63 && data[i] != 2; i++) {
					if (data[i] != 0) {
						hostName += (char) data[i];
					}
				}
			}

			if (groupingType > 0) {
				// Bit offset 504 is byte 63, read as 16 bits covering bytes 63-64.
				groupingID = BitUtil.getBits(data, 504, 16);
			} else {
				groupingID = 0;
			}

			// Set only after every field was parsed, so the wait in sendCommand(1) ends only on a
			// complete frame.
			configReceived = true;
			if (visible) AirConfig.refreshActiveEditor();
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.InvalidConfigData.Text"), language.getProperty("MES_EBOX.InvalidConfigData.Title"), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Builds the configuration frame (type 01) that sendConfig sends.
	 */
	final byte[] buildConfigMessage() {
		byte[] cfgMSG = newFrame(68, 1);
		// With DHCP on and mesh off, bytes 5 to 16 stay zero.
		if (!dhcp || mesh_enabled) {
			for (int i = 0; i < 4; i++) {
				cfgMSG[5 + i] = (byte) ipAddress[i];
				cfgMSG[9 + i] = (byte) subnetMask[i];
				cfgMSG[13 + i] = (byte) gateway[i];
			}
		}
		// i first gathers the flag bits for byte 23, then the mesh bits for byte 24, then serves
		// as the host name index.
		int i = 0;
		if (dhcp) {
			i = BitUtil.setBit(i, 0);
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
		if (groupingType == 1) {
			i = BitUtil.setBit(i, 4);
		} else if (groupingType == 2) {
			i = BitUtil.setBit(i, 5);
		}
		if (dynamicIP) {
			i = BitUtil.setBit(i, 6);
		}
		if (configAnywhere) {
			i = BitUtil.setBit(i, 7);
		}
		cfgMSG[23] = (byte) i;
		// With mesh off, bytes 24 to 26 stay zero. Otherwise TX power is written from bit 3 and
		// the network from bit 0, where parseConfigMessage reads them.
		if (mesh_enabled) {
			i = BitUtil.setBit(0, 7);
			if (bridge_enabled) {
				i = BitUtil.setBit(i, 6);
			}
			i = BitUtil.writeBits(i, mesh_txpower, 3);
			i = BitUtil.writeBits(i, mesh_network, 0);
			cfgMSG[24] = (byte) i;
			cfgMSG[25] = (byte) mesh_channel;
			cfgMSG[26] = (byte) mesh_id;
		}
		// getBytes with US_ASCII turns other characters into '?'. The name is cut to 20 bytes and
		// ended by 2, so that marker lands at byte 62 at most; "bap" fills bytes 42-44 and puts 2
		// at 45.
		byte[] hostNameASCII = hostName.getBytes(StandardCharsets.US_ASCII);
		int hostNameLength = Math.min(hostNameASCII.length, 20);
		cfgMSG[41] = 3;
		for (i = 0; i < hostNameLength; i++) {
			cfgMSG[i + 42] = hostNameASCII[i];
		}
		cfgMSG[hostNameLength + 42] = 2;
		if (groupingType > 0) {
			// The grouping ID goes high byte first, and only its low 16 bits: 0x1234 gives 12 34.
			cfgMSG[63] = (byte) (groupingID >> 8);
			cfgMSG[64] = (byte) groupingID;
		}
		// The keys come last, key3 first, as the device expects the new keys.
		cfgMSG[65] = (byte) key3;
		cfgMSG[66] = (byte) key2;
		cfgMSG[67] = (byte) key1;
		return cfgMSG;
	}

	/**
	 * Reads the WLAN frame (type 02).
	 */
	public final void parseSsidConfig(SensorMessage argMessage) {
		lastActivity = System.currentTimeMillis();
		try {
			byte[] data = argMessage.getData();
			// Both lengths are read as unsigned bytes. A length that runs past the frame throws
			// and shows the error dialog.
			int ssidLength = data[5] & 0xFF;
			int passLength = data[6] & 0xFF;
			ssid = new String(data, 7, ssidLength, StandardCharsets.US_ASCII);
			// A reported length of 0 stores the text "nochange" instead of a password.
			if (passLength > 0) {
				password = new String(data, 7 + ssidLength, passLength, StandardCharsets.US_ASCII);
			} else {
				password = "nochange";
			}
			if (visible) AirConfig.refreshActiveEditor();
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.InvalidConfigData.Text"), language.getProperty("MES_EBOX.InvalidConfigData.Title"), JOptionPane.ERROR_MESSAGE);
		}
	}

	private byte[] buildSsidMessage() {
		byte[] ssidASCII = ssid.getBytes(StandardCharsets.US_ASCII);
		// The SSID is cut to 32 bytes and the password to 64, and the frame is sized to fit:
		// "home" and "secret12" give lengths 4 and 8 and a 19-byte frame.
		int ssidLength = Math.min(ssidASCII.length, 32);
		byte[] passASCII = password.getBytes(StandardCharsets.US_ASCII);
		int passLength = Math.min(passASCII.length, 64);
		byte[] cfgMSG = newFrame(7 + ssidLength + passLength, 2);
		cfgMSG[5] = (byte) ssidLength;
		cfgMSG[6] = (byte) passLength;
		System.arraycopy(ssidASCII, 0, cfgMSG, 7, ssidLength);
		System.arraycopy(passASCII, 0, cfgMSG, 7 + ssidLength, passLength);
		return cfgMSG;
	}

	/**
	 * Reads the server IP frame (type 03), the address as dotted text.
	 */
	public final void parseServerIpDotted(SensorMessage argMessage) {
		lastActivity = System.currentTimeMillis();
		try {
			byte[] data = argMessage.getData();
			// Byte 5 holds the text length and the text starts at byte 6.
			serverIP = new String(data, 6, data[5] & 0xFF, StandardCharsets.US_ASCII);
			if (visible) AirConfig.refreshActiveEditor();
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.InvalidConfigData.Text"), language.getProperty("MES_EBOX.InvalidConfigData.Title"), JOptionPane.ERROR_MESSAGE);
		}
	}

	private byte[] buildServerIpMessage() {
		byte[] serverASCII = serverIP.getBytes(StandardCharsets.US_ASCII);
		int serverLength = Math.min(serverASCII.length, 255);
		byte[] cfgMSG = newFrame(6 + serverLength, 3);
		cfgMSG[5] = (byte) serverLength;
		System.arraycopy(serverASCII, 0, cfgMSG, 6, serverLength);
		return cfgMSG;
	}

	/**
	 * Reads the server ports frame (type 06).
	 */
	public final void parseServerIp(SensorMessage argMessage) {
		lastActivity = System.currentTimeMillis();
		try {
			// Bit offsets 40 and 56 are bytes 5-6 and 7-8, each read as a 16-bit number in the
			// order buildServerPortMessage writes them.
			connectPort = BitUtil.getBits(argMessage.getData(), 40, 16);
			transferPort = BitUtil.getBits(argMessage.getData(), 56, 16);
			if (visible) AirConfig.refreshActiveEditor();
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.InvalidConfigData.Text"), language.getProperty("MES_EBOX.InvalidConfigData.Title"), JOptionPane.ERROR_MESSAGE);
		}
	}

	private byte[] buildServerPortMessage() {
		byte[] cfgMSG = newFrame(9, 6);
		// Each port goes high byte first, and only its low 16 bits: 2001 = 0x07D1 gives 07 D1, and
		// 2100 = 0x0834 gives 08 34.
		cfgMSG[5] = (byte) (connectPort >> 8);
		cfgMSG[6] = (byte) connectPort;
		cfgMSG[7] = (byte) (transferPort >> 8);
		cfgMSG[8] = (byte) transferPort;
		return cfgMSG;
	}

	/**
	 * Reads the mesh wired IP frame (type 0E).
	 */
	public final void parseMeshWiredIp(SensorMessage argMessage) {
		lastActivity = System.currentTimeMillis();
		try {
			// Writes into the existing array, so a clone sharing it sees the change.
			for (int i = 0; i < 4; i++) {
				mesh_wired_ipAddress[i] = argMessage.getData()[5 + i] & 0xFF;
			}
			if (visible) AirConfig.refreshActiveEditor();
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.InvalidConfigData.Text"), language.getProperty("MES_EBOX.InvalidConfigData.Title"), JOptionPane.ERROR_MESSAGE);
		}
	}

	@Override
	public final void sendCommand(int argMessageType) {
		// Every command is a 7-byte type FF frame: byte 5 holds the command and byte 6 its
		// parameter, which stays zero unless set.
		byte[] frame = newFrame(7, 0xFF);
		switch (argMessageType) {
		case 0:
			// Sent while configuring, or for an entry without an ID; otherwise this case does
			// nothing.
			if (learnActive || enoceanID == -1) {
				frame[5] = 0x00;
				send(frame);
				SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>() {
					@Override
					protected Void doInBackground() throws Exception {
						firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.EndLrn.Text"));
						firePropertyChange("indeterminate", null, true);
						long startTime = System.currentTimeMillis();
						// Waits up to 5 seconds for setConfigEnabled(false) to clear learnActive;
						// if it is still set afterwards, an error dialog is shown.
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
				ProgressDialog<Void, Integer> dialog = new ProgressDialog<>(Window.getWindows()[0], language.getProperty("MES_EBOX.EndLrn.Title"), task, false);
				dialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
				task.execute();
			}
			break;
		case 1:
			// Cleared first so only a configuration frame that arrives after this request ends the
			// wait.
			configReceived = false;
			frame[5] = 0x01;
			// Without configuration mode, learn mode is entered with caller 1, and that task
			// repeats this case once the mode is enabled.
			if (!learnActive) {
				startLearnMode(1);
			} else {
				send(frame);
				SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>() {
					@Override
					protected Void doInBackground() throws Exception {
						firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.ReqConfigData.Text"));
						firePropertyChange("indeterminate", null, true);
						lastActivity = System.currentTimeMillis();
						// Polls every 100 ms; because each parse refreshes lastActivity, the 10
						// seconds count from the last answer.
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
				ProgressDialog<Void, Integer> dialog = new ProgressDialog<>(Window.getWindows()[0], language.getProperty("MES_EBOX.ReqConfigData.Title"), task, false);
				dialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
				task.execute();
			}
			break;
		case 2:
		case 3:
			// 2 reboots and 3 resets to factory settings. Both need configuration mode and do not
			// retry learn mode after a wrong-key answer.
			frame[5] = (byte) argMessageType;
			if (!learnActive) {
				if (!wrongCode) startLearnMode(argMessageType);
			} else {
				send(frame);
				// A reboot sent over the TCP link also closes that link here.
				if (sensorState == 1 && argMessageType == 2) {
					DeviceVectors.closePlainIpConnection(enoceanID);
				}
				// After either command, SensorListPane.deleteSelected is called.
				SensorListPane.deleteSelected();
			}
			break;
		case 16:
			// The pass-through switch is only sent over the TCP link; without it this case does
			// nothing. The parameter is 1 for on and 0 for off.
			if (sensorState == 1) {
				frame[5] = 0x10;
				frame[6] = (byte) (passThrough ? 0x01 : 0x00);
				if (!learnActive) {
					if (!wrongCode) startLearnMode(16);
				} else {
					send(frame);
				}
			}
			break;
		case 41:
			frame[5] = 0x29;
			// Mode change with subMode as its parameter; afterwards SensorListPane.deleteSelected
			// is called, as for a reboot.
			frame[6] = (byte) subMode;
			if (!learnActive) {
				if (!wrongCode) startLearnMode(41);
			} else {
				send(frame);
				SensorListPane.deleteSelected();
			}
			break;
		case 170:
			frame[5] = (byte) 0xAA;
			frame[6] = (byte) subMode;
			// Identify enters learn mode even after a wrong-key answer, unlike commands 2, 3, 16
			// and 41.
			if (!learnActive) {
				startLearnMode(170);
			} else {
				// The dialog stays open for subMode seconds; 0 ends it at once.
				final int seconds = subMode;
				send(frame);
				SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>() {
					@Override
					protected Void doInBackground() throws Exception {
						firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.IdentDevice.Text"));
						firePropertyChange("indeterminate", null, true);
						long starttime = System.currentTimeMillis();
						while (starttime + (seconds * 1000) > System.currentTimeMillis()) {
							try {
								Thread.sleep(500);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						return null;
					}
				};
				ProgressDialog<Void, Integer> dialog = new ProgressDialog<>(Window.getWindows()[0], language.getProperty("MES_EBOX.IdentDevice.Title"), task, false);
				dialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
				task.execute();
			}
			break;
		case 250:
			frame[5] = (byte) 0xFA;
			// The announcement answer goes by remote management only and is skipped while the TCP
			// link is connected.
			if (sensorState != 1) {
				AirConfig.sendRemoteMan(enoceanID, frame);
			}
			break;
		case 0xff:
			// subMode picks the identification variant, and values outside 0 to 3 send nothing. 55
			// and 41 are 0x37 and 0x29, as in the frame header.
			switch (subMode) {
			case 0:
				RemoteManagement.sendIdentification((byte) 55, (byte) 41);
				break;
			case 1:
				RemoteManagement.sendIdentificationSweep((byte) 55, (byte) 41);
				break;
			case 2:
				RemoteManagement.sendIdentificationWithRssi((byte) 55, (byte) 41);
				break;
			case 3:
				RemoteManagement.sendIdentificationWithMinutes((byte) 55, (byte) 41);
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public final void setSubMode(int argInt) {
		subMode = argInt;
	}

	@Override
	public final void copyFrom(SensorInfo argSmartDevice, boolean argCopySensors, boolean argAddSensors) {
		// Throws ClassCastException unless the source is a Vap3Device.
		Vap3Device argBAP = (Vap3Device) argSmartDevice;
		// The user is asked only when the preset has a known version that differs from this
		// device's. Only a No answer (value 1) stops the copy.
		if (argBAP.versionFW != 0 && versionFW != argBAP.versionFW) {
			if (JOptionPane.showConfirmDialog(AirConfig.getMainFrame(), language.getProperty("VersionMismatch.Text"), language.getProperty("VersionMismatch.Titel"), JOptionPane.YES_NO_OPTION) == 1) {
				return;
			}
		}
		// Description, label, ID, MAC and radio-module data stay this device's own; only settings
		// are taken over.
		dhcp = argBAP.dhcp;
		// Static addresses are copied only when the preset uses them, as clones, so preset and
		// device never share these arrays.
		if (!dhcp) {
			ipAddress = argBAP.ipAddress.clone();
			subnetMask = argBAP.subnetMask.clone();
			gateway = argBAP.gateway.clone();
		}
		hostName = argBAP.hostName;
		serverIP = argBAP.serverIP;
		connectPort = argBAP.connectPort;
		transferPort = argBAP.transferPort;
		dynamicIP = argBAP.dynamicIP;
		configAnywhere = argBAP.configAnywhere;
		groupingID = argBAP.groupingID;
		groupingType = argBAP.groupingType;
		key1 = argBAP.key1;
		key2 = argBAP.key2;
		key3 = argBAP.key3;
		// Compared before overwriting, so a changed WLAN sets networkChanged and ConfigTask sends
		// the WLAN frame.
		if (!argBAP.ssid.equals(ssid) || !argBAP.password.equals(password) || argBAP.encryption != encryption) {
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
	}

	@Override
	public final void sendConfig(boolean argSkipSetToLRN) {
		if (DeviceVectors.bapDevice != null) {
			// The preset is merged in first; the sensor flags have no effect for this device.
			copyFrom(DeviceVectors.bapDevice, false, false);
		}
		if (AppSettings.customPath != null) {
			ConfigFiles.saveToFolder(this, AppSettings.customPath + "/bap3", "0x" + getEnoceanIdString() + ".xml");
		}
		sendState = 0;
		// Without configuration mode and without the skip flag, learn mode starts with caller 255,
		// which calls sendConfig(true) once enabled. With the skip flag on an inactive device, the
		// call fails with state 2.
		if (!learnActive && !argSkipSetToLRN) {
			startLearnMode(255);
			return;
		} else if (!learnActive) {
			sendState = 2;
			return;
		}
		// Reset before the task starts, so the acknowledgement count covers only this run.
		sentCount = 0;
		ackCount = 0;
		SwingWorker<Void, Integer> task = new ConfigTask();
		ProgressDialog<Void, Integer> progressDialog = new ProgressDialog<>(Window.getWindows()[0], language.getProperty("MES_EBOX.SendConfig.Title"), task, false);
		// Five is the most frames ConfigTask sends: configuration, WLAN, server IP, ports and mesh
		// wired IP.
		progressDialog.setProgressMax(5);
		progressDialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
		task.execute();
	}

	@Override
	public final int getStatus() {
		return sendState;
	}

	@Override
	public final void acknowledgeConfig() {
		// Each status 3 answer counts one frame; ConfigTask compares the total with sentCount.
		ackCount++;
	}

	@Override
	public final void acknowledgeLearnedSensor() {
	}

	@Override
	public final void setIdChanged(boolean argSuccess) {
		// Status 5 offers a reboot through sendCommand(2); status 6 only shows an error.
		if (argSuccess) {
			int result = JOptionPane.showConfirmDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.SendConfig.Text10"), language.getProperty("MES_EBOX.SendConfig.Text11"), JOptionPane.YES_NO_OPTION);
			if (result == JOptionPane.YES_OPTION) {
				sendCommand(2);
			}
		} else {
			JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.SendConfig.Text12"), language.getProperty("MES_EBOX.SendConfig.Text13"), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Gives the device a new EnOcean ID (IdChangeSendTask sends it); the answer comes as status 5 or 6.
	 * 
	 * @param argTCMIndex Not used: the BAP3 has one radio module.
	 * @param argNewID The new ID, or 0 to keep the one set before.
	 * @param argSkipSetToLRN If the device is not in configuration mode: true fails at once, false
	 *            enters the mode first.
	 */
	public final void startIdChange(int argTCMIndex, long argNewID, boolean argSkipSetToLRN) {
		// A zero or negative argument keeps the ID set before.
		if (argNewID > 0) newEnoceanId = argNewID;
		if (!learnActive) {
			// Caller 254 (0xfe) makes the learn task call startIdChange(0, newEnoceanId, true)
			// once the mode is enabled. With the skip flag set, nothing happens.
			if (!argSkipSetToLRN) startLearnMode(254);
			return;
		}
		SwingWorker<Void, Void> task = new IdChangeSendTask(this);
		ProgressDialog<Void, Void> progressDialog = new ProgressDialog<>(Window.getWindows()[0], language.getProperty("MES_EBOX.SendConfig.Title"), task, false);
		progressDialog.setProgressMax(1);
		progressDialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
		task.execute();
	}

	@Override
	public final void touch() {
		blinking = true;
		SensorListPane.refreshList();
		// Swing timers repeat, so the old timer is stopped and actionPerformed stops the new one
		// at its first tick: the entry blinks for about one second.
		if (blinkTimer != null) blinkTimer.stop();
		blinkTimer = new Timer(1000, this);
		blinkTimer.start();
	}

	@Override
	public final boolean isTeachIn() {
		return blinking;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Only the current timer clears the flag; a stopped earlier timer is ignored.
		if (e.getSource().equals(blinkTimer)) {
			blinking = false;
			SensorListPane.refreshList();
			blinkTimer.stop();
		}
	}

	@Override
	public final void setConfiguring(boolean inBulkConfig) {
	}

	@Override
	public final boolean isAutoReadSkipped() {
		return autoReadSkipped;
	}

	@Override
	public final void setConfigReadDeclined(boolean argSkipAutoRead) {
		autoReadSkipped = argSkipAutoRead;
	}

	@Override
	public final int getMessageID() {
		// 121 is 0x79.
		return 121;
	}

	@Override
	public final int getDirection() {
		return 2;
	}

	@Override
	public final int getApplication() {
		return -1;
	}

	@Override
	public final int getManufacturerID() {
		int manufacturerID = 41;
		// When AirConfig.oemId is 1703 the manufacturer is 2, otherwise 41 (0x29).
		if (AirConfig.oemId == 1703) {
			manufacturerID = 2;
		}
		return manufacturerID;
	}

	/**
	 * The BAP3 learns no sensors.
	 */
	@Override
	public final int getMessageLimit() {
		return 0;
	}

	@Override
	public final String getProfileName() {
		return "BAP3";
	}

	@Override
	public final boolean isBulkMaster() {
		return bulkMaster;
	}

	@Override
	public final void setBulkMaster(boolean argBulkMaster) {
		bulkMaster = argBulkMaster;
	}

	@Override
	public final boolean isPreset() {
		return preset;
	}

	@Override
	public final void setPreset(boolean argPreset) {
		preset = argPreset;
		// Clearing the preset also drops the preset device, so sendConfig no longer merges it.
		if (!argPreset) {
			DeviceVectors.bapDevice = null;
		}
	}

	/**
	 * Lets the device refresh the open editor when new data arrives.
	 */
	public final void setVisible(boolean argIsVisible) {
		visible = argIsVisible;
	}

	public final void setIpAddressArray(int[] argIP) {
		// Keeps the caller's array itself, without copying.
		ipAddress = argIP;
		if (visible) AirConfig.refreshActiveEditor();
	}

	public final int getIpAddress(int argIndex) {
		return ipAddress[argIndex];
	}

	public final void setIpAddress(int argIndex, int argValue) {
		ipAddress[argIndex] = argValue;
	}

	public final int getSubnetMask(int argIndex) {
		return subnetMask[argIndex];
	}

	public final void setSubnetMask(int argIndex, int argValue) {
		subnetMask[argIndex] = argValue;
	}

	public final int getGateway(int argIndex) {
		return gateway[argIndex];
	}

	public final void setGateway(int argIndex, int argValue) {
		gateway[argIndex] = argValue;
	}

	public final int getMeshWiredIp(int argIndex) {
		return mesh_wired_ipAddress[argIndex];
	}

	public final void setMeshWiredIp(int argIndex, int argValue) {
		mesh_wired_ipAddress[argIndex] = argValue;
	}

	public final String getMacAddress() {
		return macAddress;
	}

	public final String getServerIP() {
		return serverIP;
	}

	public final void setServerIP(String argServerIP) {
		serverIP = argServerIP;
	}

	public final int getConnectPort() {
		return connectPort;
	}

	public final void setConnectPort(int argPort) {
		connectPort = argPort;
	}

	public final int getTransferPort() {
		return transferPort;
	}

	public final void setTransferPort(int argPort) {
		transferPort = argPort;
	}

	public final boolean isDynamicIP() {
		return dynamicIP;
	}

	public final void setDynamicIP(boolean argDynamic) {
		dynamicIP = argDynamic;
	}

	public final String getHostName() {
		return hostName;
	}

	public final void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public final boolean isDhcp() {
		return dhcp;
	}

	public final void setDhcp(boolean dhcp) {
		this.dhcp = dhcp;
	}

	public final String getSsid() {
		return ssid;
	}

	public final void setSsid(String ssid) {
		// Only a real change sets networkChanged, so setting the same SSID again does not resend
		// the WLAN frame.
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

	public final void setPassword(String password) {
		if (!this.password.equals(password)) {
			this.password = password;
			networkChanged = true;
		}
	}

	public final boolean isConfigAnywhere() {
		return configAnywhere;
	}

	public final void setConfigAnywhere(boolean ca) {
		configAnywhere = ca;
	}

	public final int getGroupingType() {
		return groupingType;
	}

	public final void setGroupingType(int argType) {
		groupingType = argType;
	}

	public final int getGroupingId() {
		return groupingID;
	}

	public final void setGroupingId(int argID) {
		groupingID = argID;
	}

	public final boolean isMeshEnabled() {
		return mesh_enabled;
	}

	public final void setMeshEnabled(boolean argEnabled) {
		mesh_enabled = argEnabled;
	}

	public final boolean isBridgeEnabled() {
		return bridge_enabled;
	}

	public final void setBridgeEnabled(boolean argEnabled) {
		bridge_enabled = argEnabled;
	}

	public final boolean isSpanningTreeEnabled() {
		return spanningTree_enabled;
	}

	public final void setSpanningTreeEnabled(boolean argEnabled) {
		spanningTree_enabled = argEnabled;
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

	@Override
	public Object clone() throws CloneNotSupportedException {
		// super.clone copies fields only, so the clone shares the address arrays, which
		// parseConfigMessage and the index setters change in place.
		return super.clone();
	}

	@Override
	public int compareTo(Object o1) {
		SensorInfo p1 = (SensorInfo) o1;
		// When either message is missing, the devices compare as equal.
		if (lastMessage == null || p1 == null || p1.getLastMessage() == null) return 0;
		// Orders ascending by signal strength, description, label or ID according to the compare
		// type; an unknown type always returns -1.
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
	 * Sends the configuration frames, waits for their acknowledgements (status 3) and offers the
	 * reboot that makes them take effect.
	 */
	private class ConfigTask extends SwingWorker<Void, Integer> {

		@Override
		protected Void doInBackground() throws Exception {
			// Frames go in this order: configuration, WLAN (only with encryption on and a changed
			// network), server IP, ports, and mesh wired IP when the bridge is on.
			firePropertyChange("progressInfo", null, language.getProperty("MES_BAP.SendConfig.Text1"));
			sendFrame(buildConfigMessage());
			if (encryption > 0 && networkChanged) {
				firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.SendConfig.Text1a"));
				sendFrame(buildSsidMessage());
			}
			firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.SendConfig.Text1b"));
			sendFrame(buildServerIpMessage());
			sendFrame(buildServerPortMessage());
			if (bridge_enabled) {
				// Type 14 is 0E, the mesh wired IP frame.
				byte[] cfgMSG = newFrame(9, 14);
				for (int i = 0; i < 4; i++) {
					cfgMSG[5 + i] = (byte) mesh_wired_ipAddress[i];
				}
				firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.SendConfig.Text1c"));
				sendFrame(cfgMSG);
			}

			int secondsWaited = 0;
			String message = language.getProperty("MES_EBOX.SendConfig.Text7");
			// Waits at most 5 more seconds, adding one dot per second, until every sent frame is
			// acknowledged.
			while (ackCount < sentCount && secondsWaited < 5) {
				message += ".";
				firePropertyChange("progressInfo", null, message);
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				secondsWaited++;
			}
			// On success the state becomes 1 and a reboot is offered; declining ends configuration
			// mode through sendCommand(0) instead.
			if (ackCount >= sentCount) {
				firePropertyChange("progressInfo", null, language.getProperty("MES_EBOX.SendConfig.Text4"));
				firePropertyChange("state", null, SwingWorker.StateValue.DONE);
				sendState = 1;
				int result = JOptionPane.showConfirmDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.SendConfig.Text8"), language.getProperty("MES_EBOX.SendConfig.Text9"), JOptionPane.YES_NO_OPTION);
				if (result == JOptionPane.YES_OPTION) {
					sendCommand(2);
				} else {
					sendCommand(0);
				}
			} else {
				firePropertyChange("state", null, SwingWorker.StateValue.DONE);
				int result = JOptionPane.showConfirmDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.SendConfig.Text6"), language.getProperty("MES_EBOX.SendConfig.Text5"), JOptionPane.YES_NO_OPTION);
				if (result == JOptionPane.YES_OPTION) {
					// A retry calls sendConfig(true), which resets both counters and starts a new
					// task; declining leaves state 2.
					sendConfig(true);
				} else {
					sendState = 2;
				}
			}
			return null;
		}

		/**
		 * Sends one frame; by remote management the device gets 4 seconds for it, as the eBox.
		 */
		private void sendFrame(byte[] argFrame) {
			// progress equals the number of frames sent so far and is counted before send.
			sentCount++;
			firePropertyChange("progress", null, sentCount);
			send(argFrame);
			// By remote management each frame gets a 4-second pause, while over TCP the next one
			// follows at once. Three frames by radio take 12 seconds before the acknowledgement
			// wait starts.
			if (sensorState != 1) {
				try {
					Thread.sleep(4000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
