/*
 * Holds the settings of one networked gateway device and exchanges them with that device through
 * an MQTTConnectorSTCBac4 connector. Network, WLAN, MQTT, hub topic and key fields are persisted
 * through Simple XML annotations, while flags such as learning, running and status exist only at
 * run time. startLearnMode connects on a SwingWorker and waits up to ten seconds for applyConfig
 * to set learning. It then passes the caller ID on to sendConfig, changeEnoceanId or sendCommand,
 * which build messages from the fields and send them through the same connector. Intro messages
 * reach receiveSensors and receiveHubs, which fill the sensor, point and hub lists on background
 * threads.
 */
package com.lanveza.enocean.TKO;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.RemoteManagement;
import com.lanveza.enocean.SensorInfo;
import com.lanveza.enocean.TKO.STCBacnet4.ConfigMessage;
import com.lanveza.enocean.TKO.STCBacnet4.ControlMessage;
import com.lanveza.enocean.TKO.STCBacnet4.HubsIntro;
import com.lanveza.enocean.TKO.STCBacnet4.MQTTConnectorSTCBac4;
import com.lanveza.enocean.TKO.STCBacnet4.Point;
import com.lanveza.enocean.TKO.STCBacnet4.SendLRNToSensorMessage;
import com.lanveza.enocean.TKO.STCBacnet4.SensorIntro;
import com.lanveza.enocean.TKO.STCBacnet4.SetCustomName;
import com.lanveza.enocean.usb.SensorMessage;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.ProgressDialog;
import com.lanveza.gui.SensorListPane;
import com.lanveza.util.AppSettings;
import com.lanveza.util.BitUtil;
import com.lanveza.util.ConfigFiles;
import com.lanveza.util.IconLoader;

import java.awt.Color;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.Collections;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import javax.swing.Timer;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "TKO_STC_BACnet_4")
public class StcBacnetIp4Device implements SensorInfo, ActionListener, Serializable, Cloneable {

	/**
	 * Static, so it is read once when the class is first used. Every user-facing text looked up by
	 * key in this class comes from here.
	 */
	private static Properties language = AirConfig.getLanguage();

	private static final long serialVersionUID = 1L;
	/**
	 * Serves as the key for DeviceVectors lookups, as the target of remote-management frames and
	 * as the name of the saved XML file. applyConfig overwrites it with the chip ID the device
	 * reports.
	 */
	@Element(name = "chipID")
	private long chipID;
	/**
	 * Gates each AirConfig.refreshActiveEditor call in this class and is set only through
	 * setVisible.
	 */
	private boolean visible = false;

	/**
	 * The last radio message. compareTo reads it for signal-strength sorting, and a null here
	 * makes compareTo return 0.
	 */
	private SensorMessage sensorMessage = null;
	@Element(name = "VersionFW")
	private long versionFW = 0;
	/**
	 * Uses the same encoding as versionFW. applyConfig decodes it into versionXmlText.
	 */
	@Element(name = "VersionXML")
	private long versionXML = 0;
	private String versionText = language.getProperty("MES_EBOX.VersionStr");
	private String versionXmlText = language.getProperty("MES_EBOX.VersionStr");
	/**
	 * touch sets this flag and starts timer; actionPerformed clears it one second later. isTeachIn
	 * reports the flag.
	 */
	private boolean timerRunning = false;
	private Timer timer;

	/**
	 * Written by setSubMode and read only by the 0xff branch of sendCommand.
	 */
	private int commandStep = 0;
	/**
	 * True while a session with the device is open. It is written from the worker, from
	 * applyConfig and from setConfigEnabled, and it is read in polling loops on worker threads, so
	 * volatile makes each write visible to those loops.
	 */
	private volatile boolean learning = false;
	/**
	 * Holds the requested ID while changeEnoceanId starts learn mode, until the worker's case 254
	 * passes it back in.
	 */
	private long newEnoceanId = 0;
	/**
	 * Replaced on every startLearnMode and null before the first one. sendObject checks for null.
	 * The other callers of connector.sendMessage rely on startLearnMode having run.
	 */
	private MQTTConnectorSTCBac4 connector;
	/**
	 * Set through setAuthFailed and reported by isMessageServer. A true value ends the
	 * startLearnMode wait early, without a command.
	 */
	private volatile boolean wrongCode = false;
	/**
	 * applyConfig sets it to true and nothing in this class resets it.
	 */
	private volatile boolean configReceived = false;
	/**
	 * setConfigReadDeclined sets it to true, whatever argument it gets, and it stays true.
	 */
	private boolean autoReadDone = false;

	@Element(name = "Description", required = false)
	private String shortDesc;

	/**
	 * Each entry is one decimal octet. applyConfig and the part setters change the array in place,
	 * while setIpAddressArray replaces the reference. The default value is the one that
	 * startLearnMode rejects as unconfigured.
	 */
	@Element(name = "IP_Address")
	private int[] ipAddress = new int[] { 192, 168, 168, 168 };
	@Element(name = "SubnetMask")
	private int[] subnetMask = new int[] { 255, 255, 255, 0 };
	@Element(name = "Gateway")
	private int[] gateway = new int[] { 192, 168, 168, 1 };

	@Element(name = "Hostname")
	private String hostName = language.getProperty("MES_EBOX.hostname");

	@Element(name = "BACnet_ID")
	private int bacnet_id = 992;
	@Element(name = "XML_File_Type")
	private int xmlFileType = 0;

	/**
	 * When true, sendConfig sends empty address strings and copyFrom leaves this device's address
	 * arrays alone.
	 */
	@Element(name = "DHCP")
	private boolean dhcp = true;

	/**
	 * When false, sendConfig sends an empty SSID, security 0 and an empty password, and
	 * applyConfig leaves ssid, password and encryption as stored.
	 */
	@Element(name = "WLAN", required = false)
	private boolean wlanActive = false;
	@Element(name = "SSID", required = false)
	private String ssid = "";
	@Element(name = "Password", required = false)
	private String password = "";
	/**
	 * Only the value 1 causes the password to be sent by sendConfig or read by applyConfig.
	 */
	@Element(name = "WLAN_encryption", required = false)
	private int encryption = 0;
	/**
	 * Defaults come from AppSettings. All three keys go into every ConfigMessage and are copied by
	 * copyFrom.
	 */
	@Element(name = "Key1")
	private int key1 = AppSettings.key1;
	@Element(name = "Key2")
	private int key2 = AppSettings.key2;
	@Element(name = "Key3")
	private int key3 = AppSettings.key3;
	/**
	 * 0 means reset by sendConfig, 1 means the default IP was refused, 2 means the connect failed
	 * or sendConfig(true) ran outside learn mode, and 100 means applyConfig has run.
	 */
	private int status = 0;
	/**
	 * Stays "n/a" until applyConfig or setMacAddressBytes fills it.
	 */
	@Element(name = "MAC_Address")
	private String macAddress = "n/a";

	@Element(name = "TCM_Base_ID")
	private long baseID = 0;
	/**
	 * toggleRunning reads its leading digits to set AirConfig.frequency.
	 */
	@Element(name = "TCM_Frequency")
	private String tcmFrequency = "n/a";
	/**
	 * Set from byte 9 of a message in the SensorMessage constructor or by applyConfig. extraFlag
	 * comes only from the same byte 9.
	 */
	@Element(name = "ERP2")
	private boolean eRP2 = false;
	private boolean extraFlag = false;
	/**
	 * Set by setBackupMode. When true, setIdChanged stores its result in idChangeResponse and
	 * shows no dialog.
	 */
	private boolean backupMode = false;
	private int idChangeResponse = -1; // -1 = no response, 1 = success, 2 = failure

	/**
	 * The sensors, points and hubs lists are filled by worker threads in receiveSensors and
	 * receiveHubs. Each add on a Vector is synchronized.
	 */
	@ElementList(data = true, inline = true, name = "Sensors", required = false)
	private Vector<EnoceanSensor> sensors = new Vector<EnoceanSensor>();
	@ElementList(data = true, inline = true, name = "Points", required = false)
	private Vector<Point> points = new Vector<Point>();
	@ElementList(data = true, inline = true, name = "Hubs", required = false)
	private Vector<String> hubs = new Vector<String>();

	/**
	 * Only returned by getMessageLimit. Nothing in this class changes it.
	 */
	private int limit = Integer.MAX_VALUE;
	/**
	 * Only reset to 0 by setConfigEnabled(false).
	 */
	private int counter = 0;

	/**
	 * Flipped by toggleRunning and cleared when setConfigEnabled(false) ends a session.
	 */
	private boolean running = false;
	private boolean busy = false;
	/**
	 * name, description and location are sent in every ConfigMessage and refreshed by applyConfig.
	 * location also serves as this device's label through getLabel and setLabel.
	 */
	@Element(name = "BACnet_Name", required = false)
	private String name = "";
	@Element(name = "BACnet_Description", required = false)
	private String description = "unknown";

	@Element(name = "BACnet_Location", required = false)
	private String location = "unknown";

	private boolean bulkMaster = false;
	/**
	 * Not persisted. Only copyFrom writes it.
	 */
	private int pollInterval = 10;

	private boolean preset = false;

	/**
	 * The hub topic and type fields are sent in every ConfigMessage, overwritten by applyConfig
	 * and copied by copyFrom.
	 */
	@Element(name = "LoRa_GW_Type", required = false)
	private int lora_gw_type = 1;
	@Element(name = "LoRa_Hub_Application", required = false)
	private int lora_hub_application = 1;
	@Element(name = "LoRa_Hub_Uplink", required = false)
	private String lora_hub_uplink = "uplink/hub";
	@Element(name = "LoRa_Tko_Uplink", required = false)
	public String lora_tko_uplink = "uplink/tko";
	@Element(name = "LoRa_Lora_Uplink", required = false)
	public String lora_lora_uplink = "uplink/lora";
	@Element(name = "LoRa_Hub_Downlink", required = false)
	public String lora_hub_downlink = "";
	@Element(name = "LoRa_Hub_Join", required = false)
	public String lora_hub_join = "join";

	/**
	 * These four on/off flags are sent by sendConfig and refreshed by applyConfig. copyFrom does
	 * not copy them.
	 */
	@Element(name = "Hub_Active", required = false)
	private boolean hubActive = false;
	@Element(name = "LoRa_Active", required = false)
	private boolean loraActive = false;
	@Element(name = "EnOcean_Active", required = false)
	private boolean enoceanActive = false;
	@Element(name = "MorgenOne_Active", required = false)
	private boolean morgenOneActive = false;

	/**
	 * The broker, credentials, topics and QoS below are sent by sendConfig and read by applyConfig
	 * only when mqtt_type is 2.
	 */
	@Element(name = "MQTT_Type", required = false)
	private int mqtt_type;
	@Element(name = "MQTT_Broker", required = false)
	private String mqtt_broker;
	@Element(name = "MQTT_User", required = false)
	private String mqtt_user;
	@Element(name = "MQTT_Password", required = false)
	private String mqtt_password;
	@Element(name = "MQTT_ClientID", required = false)
	private String mqtt_clientID;
	@Element(name = "MQTT_Topic", required = false)
	private String mqtt_topic;
	@Element(name = "MQTT_SubTopic", required = false)
	private String mqtt_subTopic;
	@Element(name = "MQTT_QOS", required = false)
	private int mqtt_qos;

	/**
	 * The other constructors chain here. It leaves every field at its declared default and chipID
	 * at 0.
	 */
	public StcBacnetIp4Device() {
		super();
	}

	public StcBacnetIp4Device(String argDesc) {
		this();
		// -1 marks a device known only by its description. startLearnMode refuses to contact such a
		// device.
		this.chipID = -1;
		this.shortDesc = argDesc;
	}

	/**
	 * A description is looked up only for IDs above 1. For 0 or 1, shortDesc stays null and
	 * getDescription falls back to the number.
	 */
	public StcBacnetIp4Device(long argEnOceanID) {
		this();
		this.chipID = argEnOceanID;
		if (argEnOceanID > 1) {
			String lookedUp = DeviceVectors.getSensorDescription(argEnOceanID);
			if (lookedUp != null) {
				this.shortDesc = lookedUp;
			} else {
				this.shortDesc = Long.toString(argEnOceanID);
			}
		}
	}

	public StcBacnetIp4Device(long argEnOceanID, byte[] argVersion_IP) {
		this();
		this.chipID = argEnOceanID;

		String lookedUp = DeviceVectors.getSensorDescription(argEnOceanID);
		if (lookedUp != null) {
			this.shortDesc = lookedUp;
		} else {
			this.shortDesc = Long.toString(argEnOceanID);
		}
		if (argVersion_IP != null) {
			try {
				this.versionText = (argVersion_IP[2] & 0xFF) + "." + (argVersion_IP[3] & 0xFF) + "." + (argVersion_IP[4] & 0xFF)
						+ "." + (argVersion_IP[5] & 0xFF);
				this.versionFW = (argVersion_IP[2] & 0xFF) * 1000000;
				this.versionFW += (argVersion_IP[3] & 0xFF) * 10000;
				this.versionFW += (argVersion_IP[4] & 0xFF) * 100;
				this.versionFW += (argVersion_IP[5] & 0xFF);

				this.ipAddress[0] = (argVersion_IP[6] & 0xFF);
				this.ipAddress[1] = (argVersion_IP[7] & 0xFF);
				this.ipAddress[2] = (argVersion_IP[8] & 0xFF);
				this.ipAddress[3] = (argVersion_IP[9] & 0xFF);
			} catch (Exception ex) {

			}
		} else {
			this.versionFW = 0;
			this.versionText = language.getProperty("MES_EBOX.VersionStr");
		}
	}

	public StcBacnetIp4Device(long argEnOceanID, SensorMessage argMessage) {
		this();
		this.chipID = argEnOceanID;

		String lookedUp = DeviceVectors.getSensorDescription(argEnOceanID);
		if (lookedUp != null) {
			this.shortDesc = lookedUp;
		} else {
			this.shortDesc = Long.toString(argEnOceanID);
		}
		if (argMessage != null) {
			// A zero in byte 5 selects the 32-bit version field. Its four two-digit groups reach
			// the text: 1020304 gives "1.2.3.4".
			if (argMessage.getData()[5] == 0) {
				this.versionFW = BitUtil.getBits(argMessage.getData(), 40, 32);
				// The last step also uses % 100, so a value of 100000000 or more keeps only its
				// lowest eight digits in the text, while versionFW keeps the full value.
				long dummy = this.versionFW;
				this.versionText = dummy % 100 + "";
				dummy = dummy / 100;
				this.versionText = dummy % 100 + "." + versionText;
				dummy = dummy / 100;
				this.versionText = dummy % 100 + "." + versionText;
				dummy = dummy / 100;
				this.versionText = dummy % 100 + "." + versionText;
			} else {
				this.versionText = (argMessage.getData()[5] & 0xFF) + "." + (argMessage.getData()[6] & 0xFF) + "."
						+ (argMessage.getData()[7] & 0xFF) + "." + (argMessage.getData()[8] & 0xFF);
				this.versionFW = (argMessage.getData()[5] & 0xFF) * 1000000;
				this.versionFW += (argMessage.getData()[6] & 0xFF) * 10000;
				this.versionFW += (argMessage.getData()[7] & 0xFF) * 100;
				this.versionFW += (argMessage.getData()[8] & 0xFF);
			}
			// With nine or fewer data bytes, eRP2 and extraFlag keep their default false.
			if (argMessage.getDataLength() > 9) {
				this.eRP2 = BitUtil.isBitSet((argMessage.getData()[9] & 0xFF), 0);
				this.extraFlag = BitUtil.isBitSet((argMessage.getData()[9] & 0xFF), 1);
			}

		} else {
			this.versionFW = 0;
			this.versionText = language.getProperty("MES_EBOX.VersionStr");
		}
		// Stored even when null, in which case getLastMessage returns null.
		this.sensorMessage = argMessage;
	}

	// **************************************************
	// Getter and Setter
	// **************************************************

	public final String getIpAddressString() {
		// Used both for the default-address check in startLearnMode and for the address field of
		// the ConfigMessage.
		return ipAddress[0] + "." + ipAddress[1] + "." + ipAddress[2] + "." + ipAddress[3];
	}

	public final boolean isRunning() {
		return this.running;
	}

	public final long getBaseID() {
		return this.baseID;
	}

	public final String getTcmFrequency() {
		return this.tcmFrequency;
	}

	@Override
	public final String getDescription() {
		// Falls back to the chip ID for null, an empty string or the literal text "null". A device
		// built from a description alone whose text is empty therefore shows "-1".
		if (shortDesc != null && !shortDesc.equals("null") && !shortDesc.equals("")) {
			return this.shortDesc;
		} else {
			return chipID + "";
		}
	}

	@Override
	public final String getLabel() {
		return this.location;
	}

	public final String getName2() {
		return this.name;
	}

	public final String getBacnetDescription() {
		return this.description;
	}

	@Override
	public final void setDescription(String argShortDesc) {
		this.shortDesc = argShortDesc;
	}

	@Override
	public final void setLabel(String argLocation) {
		this.location = argLocation;
	}

	public final void setName2(String argName) {
		this.name = argName;
	}

	public final void setBacnetDescription(String argDesc) {
		this.description = argDesc;
	}

	@Override
	public final long getEnoceanID() {
		return chipID;
	}

	@Override
	public final String getEnoceanIdString() {
		return BitUtil.longToHex(chipID, false);
	}

	@Override
	public final boolean isLearning() {
		return this.learning;
	}

	/**
	 * Passing false ends the session: it closes the IP connection through DeviceVectors, resets
	 * running and counter, and refreshes the editor. Passing true only sets learning. busy is
	 * cleared in both cases.
	 */
	@Override
	public final void setConfigEnabled(boolean argActive) {
		this.learning = argActive;
		if (!argActive) {
			this.running = false;
			this.counter = 0;
			DeviceVectors.closeIpConnection(chipID);
			AirConfig.refreshActiveEditor();
		}
		this.busy = false;
	}

	@Override
	public final boolean hasIconOverlay() {
		return false;
	}

	/**
	 * Reports the flag set by setAuthFailed.
	 */
	@Override
	public final boolean isMessageServer() {
		return this.wrongCode;
	}

	@Override
	public final void setAuthFailed(boolean argWrongCode) {
		this.wrongCode = argWrongCode;
	}

	@Override
	public final SensorMessage getLastMessage() {
		return sensorMessage;
	}

	public final long getVersionFW() {
		return versionFW;
	}

	public final void setVersionFW(long version) {
		versionFW = version;
	}

	public final void setVersionText(String version) {
		this.versionText = version;
	}

	@Override
	public final boolean isConfigReceived() {
		return this.configReceived;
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
	 * Object.clone copies fields shallowly, so the clone shares the address arrays, the Vectors
	 * and the connector with this device. The catch block cannot run, because the class implements
	 * Cloneable.
	 */
	private StcBacnetIp4Device cloneDevice() {
		StcBacnetIp4Device theClone = null;
		try {
			theClone = (StcBacnetIp4Device) super.clone();
		} catch (CloneNotSupportedException e1) {
		}
		return theClone;
	}

	// **************************************************
	// Sending request messages
	// **************************************************

	@Override
	public final void startLearnMode(int argCallerID) {
		if (chipID == -1) {
			return;
		}
		if (connector != null && connector.isConnected()) {
			connector.disconnect();
		}
		connector = new MQTTConnectorSTCBac4(this);
		final int callerID = argCallerID;
		SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>() {

			@Override
			protected final Void doInBackground() throws Exception {
				// Start of the ten-second window in which applyConfig or setAuthFailed must
				// answer.
				long starttime = System.currentTimeMillis();
				firePropertyChange("progressInfo", null,
						StcBacnetIp4Device.language.getProperty("MES_EBOX.SetLRNMode.Text2"));
				firePropertyChange("indeterminate", null, true);

				// The device still carries the declared default address, so no connect is
				// attempted. status becomes 1.
				if (StcBacnetIp4Device.this.getIpAddressString().equals("192.168.168.168")) {
					StcBacnetIp4Device.this.status = 1;
					JOptionPane.showMessageDialog(AirConfig.getMainFrame(),
							StcBacnetIp4Device.language.getProperty("MES_EBOX.EndError.Text"), "Invalid IP address!",
							JOptionPane.ERROR_MESSAGE);

					if (StcBacnetIp4Device.this.visible) {
						AirConfig.refreshActiveEditor();
					}
					return null;
				}

				// status 2 marks a failed connect, and the worker ends without waiting.
				if (!StcBacnetIp4Device.this.connector.connect()) {
					JOptionPane.showMessageDialog(AirConfig.getMainFrame(),
							StcBacnetIp4Device.language.getProperty("MES_EBOX.EndError.Text"),
							"Could not connect to Gateway!", JOptionPane.ERROR_MESSAGE);
					StcBacnetIp4Device.this.status = 2;
					if (StcBacnetIp4Device.this.visible) {
						AirConfig.refreshActiveEditor();
					}
					return null;
				}

				// Polls every 500 ms, for at most about 20 checks, until learning or wrongCode
				// turns true or 10000 ms have passed.
				while (!StcBacnetIp4Device.this.learning && !StcBacnetIp4Device.this.wrongCode
						&& starttime + 10000 > System.currentTimeMillis()) {
					try {
						Thread.sleep(500);
					} catch (InterruptedException ex) {
						ex.printStackTrace();
					}
				}
				if (StcBacnetIp4Device.this.learning) {
					// -1 only opens the connection. 254 comes from changeEnoceanId, 255 from
					// sendConfig, and sendConfig(true) keeps it from starting learn mode a second
					// time. Any other value is passed on as a command.
					switch (callerID) {
					case -1:
						break;
					case 254:
						StcBacnetIp4Device.this.changeEnoceanId(StcBacnetIp4Device.this.newEnoceanId, false);
						break;
					case 255:
						StcBacnetIp4Device.this.sendConfig(true);
						break;
					default:
						StcBacnetIp4Device.this.sendCommand(callerID);
						break;
					}
				} else {
					StcBacnetIp4Device.this.connector.disconnect();
				}
				if (StcBacnetIp4Device.this.visible) {
					AirConfig.refreshActiveEditor();
				}
				return null;
			}
		};

		// The dialog is built around the task before execute starts it.
		ProgressDialog dialog = new ProgressDialog(Window.getWindows()[0], language.getProperty("MES_EBOX.SetLRNMode.Title"),
				task, false);
		dialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
		task.execute();
	}

	// **************************************************
	// Receiving Response and Info messages
	// **************************************************

	@Override
	public final void updateFromMessage(SensorMessage argMessage) {
		this.sensorMessage = argMessage;
	}

	/**
	 * Fills the fields from the device's reported configuration. The sensor and point lists are
	 * replaced with new Vectors, so any list obtained earlier through getPoints or getSensors
	 * keeps its old content.
	 */
	public final void applyConfig(ConfigMessage configMessage) {
		// Setting learning here is what releases the wait loop in startLearnMode. Status 100 marks a
		// received configuration.
		this.learning = true;
		this.configReceived = true;
		this.status = 100;

		this.points = new Vector<>();
		this.sensors = new Vector<>();
		String[] tempStrArray;
		tempStrArray = configMessage.getIpAddress().split("[.]");
		for (int i = 0; i < 4; i++) {
			this.ipAddress[i] = Integer.parseInt(tempStrArray[i]);
		}
		tempStrArray = configMessage.getSubnetAddress().split("[.]");
		for (int i = 0; i < 4; i++) {
			this.subnetMask[i] = Integer.parseInt(tempStrArray[i]);
		}
		tempStrArray = configMessage.getGatewayAddress().split("[.]");
		for (int i = 0; i < 4; i++) {
			this.gateway[i] = Integer.parseInt(tempStrArray[i]);
		}
		this.hostName = configMessage.getHostName();
		this.dhcp = configMessage.isDhcp();
		this.bacnet_id = configMessage.getBacnetID();
		this.hubActive = configMessage.isHubActive();
		this.loraActive = configMessage.isLoraActive();
		this.enoceanActive = configMessage.isEnoceanActive();
		this.lora_gw_type = configMessage.getLoraGW_Type();
		this.tcmFrequency = configMessage.getFrequency();
		this.eRP2 = configMessage.iseRP2();
		this.macAddress = configMessage.getMacAddress();
		this.morgenOneActive = configMessage.isMorgenOneActive();
		this.versionFW = configMessage.getFirwmareVersion();
		this.versionXML = configMessage.getXmlVersion();
		this.versionText = versionFW / 1000000 + "." + (versionFW % 1000000) / 10000 + "." + (versionFW % 10000) / 100 + "."
				+ (versionFW % 100);
		this.versionXmlText = versionXML / 1000000 + "." + (versionXML % 1000000) / 10000 + "." + (versionXML % 10000) / 100
				+ "." + (versionXML % 100);
		this.xmlFileType = configMessage.getXmlID();
		this.name = configMessage.getBacnet_name();
		this.description = configMessage.getBacnet_description();
		this.location = configMessage.getBacnet_location();
		// The chip ID reported by the device replaces whatever ID this object was created with.
		this.chipID = configMessage.getChip_id();
		this.baseID = configMessage.getBase_id();
		this.wlanActive = configMessage.isWlanActive();
		if (wlanActive) {
			this.encryption = configMessage.getSecurity();
			this.ssid = configMessage.getSsid();
			if (encryption == 1)
				this.password = configMessage.getPwd();
		}
		this.mqtt_type = configMessage.getMqtt_type();
		// MQTT fields are read only for type 2 (external client). Other types leave the stored MQTT
		// values unchanged.
		switch (mqtt_type) {
		case 2:
			this.mqtt_broker = configMessage.getMqtt_broker();
			this.mqtt_user = configMessage.getMqtt_user();
			this.mqtt_password = configMessage.getMqtt_password();
			this.mqtt_clientID = configMessage.getMqtt_clientID();
			this.mqtt_topic = configMessage.getMqtt_topic();
			this.mqtt_subTopic = configMessage.getMqtt_subTopic();
			this.mqtt_qos = configMessage.getMqtt_qos();
			break;

		}

		// The hub topic fields are overwritten whatever hubActive says.
		lora_hub_uplink = configMessage.getUplink_HUB();
		lora_hub_downlink = configMessage.getDownlink_HUB();
		lora_hub_join = configMessage.getJoin();

		lora_tko_uplink = configMessage.getUplink_TKO();
		lora_lora_uplink = configMessage.getUplink_LORA();

		lora_hub_application = configMessage.getApplication();

		if (visible) {
			AirConfig.refreshActiveEditor();
		}
	}

	public final synchronized void receiveSensors(SensorIntro si) {
		// The first intro of a burst opens the wait window and starts the watcher thread. Later
		// intros only refresh lastReceiveTime. The connector hands on each intro on a thread of its
		// own, so they are taken in here one at a time (or a burst opens several windows).
		if (waitFrame == null) {
			waitFrame = new JFrame("Please wait");

			// The icon is loaded from a path relative to the working directory.
			ImageIcon loading = new ImageIcon("includes\\wait.gif");
			waitFrame.getContentPane().setBackground(Color.WHITE);
			waitFrame.setBackground(Color.WHITE);
			waitFrame.getContentPane().setLayout(null);
			JLabel icon = new JLabel("", loading, 0);
			icon.setBounds(10, 30, 350, 150);

			JLabel text = new JLabel("Receiving BACnet points...", 0);
			text.setForeground(Color.BLUE);
			text.setFont(new Font("Tahoma", Font.BOLD, 17));
			text.setBounds(10, 185, 350, 20);
			waitFrame.getContentPane().add(icon);
			waitFrame.getContentPane().add(text);
			// 0 is WindowConstants.DO_NOTHING_ON_CLOSE, so only the watcher thread below closes
			// the frame.
			waitFrame.setDefaultCloseOperation(0);
			waitFrame.setIconImage(IconLoader.getOemSoftwareIcon());
			// Centred on AirConfig's centre point for a frame of 370 by 300 pixels.
			waitFrame.setBounds(AirConfig.getCenterX2() - 210, AirConfig.getCenterY2() - 150, 370, 300);
			waitFrame.setAlwaysOnTop(true);

			waitFrame.setVisible(true);

			// closes the wait frame once no sensor intro arrived for a second
			Thread wait = new Thread() {

				@Override
				public final void run() {
					boolean run = true;
					while (run) {
						try {
							Thread.sleep(500);
						} catch (InterruptedException ex) {
						}
						synchronized (StcBacnetIp4Device.this) {
						// The frame closes on the first check more than 1000 ms after the last
						// intro. With 500 ms sleeps that falls between about 1.0 and 1.5 s after
						// it. Clearing waitFrame lets the next burst open a new frame.
						if (System.currentTimeMillis() - 1000 > lastReceiveTime) {
							run = false;
							// Sorts by the natural order of Point, once per burst, after the
							// points have been collected.
							Collections.sort(points);

							if (visible)
								AirConfig.refreshActiveEditor();

							waitFrame.setVisible(false);
							waitFrame.dispose();
							waitFrame = null;
						}
						}
					}
				}
			};
			wait.start();
		}
		lastReceiveTime = System.currentTimeMillis();

		// Each intro is turned into a sensor and its points on a thread of its own, so the order
		// in which intros land in the lists is not fixed.
		Thread recv = new Thread() {
			@Override
			public final void run() {
				EnoceanSensor newSensor = new EnoceanSensor(si.getDevice_id(), si.getProfile());
				newSensor.setStringAt(4, si.getHub_id());
				newSensor.setOutput(si.isOutput());
				newSensor.setStringAt(2, si.getDestination_id());
				com.lanveza.database.SensorInfo info = null;
				// Sensors with the "LORA" profile skip the database lookup and keep no description
				// or location.
				if (!newSensor.getProfile().equals("LORA")) {
					info = DeviceVectors.getSensorInfo(newSensor.getEnoceanId());
					if (info != null) {
						newSensor.setDescription(info.getDescription());
						newSensor.setLocation(info.getLocation());
					}
				}

				sensors.add(newSensor);

				for (int i = 0; i < si.getData().size(); i++) {
					points.add(si.getData().get(i));
				}
			}
		};
		recv.start();
	}

	/**
	 * Each intro replaces the whole hub list on a new thread. hubs therefore holds only the IDs of
	 * the latest intro.
	 */
	public final void receiveHubs(HubsIntro hi) {
		Thread t = new Thread() {
			@Override
			public final void run() {
				hubs = new Vector<String>();
				for (int i = 0; i < hi.getHub_ids().size(); i++) {
					hubs.add(hi.getHub_ids().get(i));
				}
			}
		};
		t.start();
	}

	// **************************************************
	// Command handling
	// **************************************************

	@Override
	public final void sendCommand(int argMessageType) {
		switch (argMessageType) {
		// Ends a session, and also runs for a device known only by its description even when
		// learning is false. With a live connector it just disconnects. Otherwise it sends a
		// remote-management frame and waits up to 5 s for learning to drop, for example through
		// setConfigEnabled(false), before it reports an error.
		case 0x00:
			if (learning || chipID == -1) {
				if (connector != null && connector.isConnected()) {
					connector.disconnect();
					learning = false;
				} else {
					byte[] frame = new byte[7];
					frame[0] = 0x02;
					frame[1] = 0x40;
					frame[2] = 0x00;
					frame[3] = 0x02;
					frame[4] = (byte) 0xFF;
					frame[5] = 0x00;
					frame[6] = 0x00;
					AirConfig.sendRemoteMan(chipID, frame);
					SwingWorker<Void, Integer> endLrnTask = new SwingWorker<Void, Integer>() {

						private Void doInBackground_2() {
							firePropertyChange("progressInfo", null, StcBacnetIp4Device.language.getProperty("MES_EBOX.EndLrn.Text"));
							firePropertyChange("indeterminate", null, true);
							long startTime = System.currentTimeMillis();
							// Polls every 500 ms, for at most about 10 checks.
							while (StcBacnetIp4Device.this.learning && startTime + 5000 > System.currentTimeMillis()) {
								try {
									Thread.sleep(500);
								} catch (InterruptedException ex) {
									ex.printStackTrace();
								}
							}
							if (StcBacnetIp4Device.this.learning) {
								firePropertyChange("state", null, SwingWorker.StateValue.DONE);
								JOptionPane.showMessageDialog(AirConfig.getMainFrame(),
										StcBacnetIp4Device.language.getProperty("MES_EBOX.EndError.Text"),
										StcBacnetIp4Device.language.getProperty("MES_EBOX.EndError.Title"), JOptionPane.ERROR_MESSAGE);
							} 
							return null;
						}

						@Override
						protected final Void doInBackground() throws Exception {
							return doInBackground_2();
						}

					};
					ProgressDialog dialog = new ProgressDialog(Window.getWindows()[0], language.getProperty("MES_EBOX.EndLrn.Title"),
							endLrnTask, false);
					dialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
					endLrnTask.execute();
				}
			}
			// The list is repainted whichever branch ran, including when nothing was sent.
			AirConfig.repaintDeviceList();
			break;
		case 0x01:
			// -1 makes startLearnMode only open the connection, with no follow-up command.
			startLearnMode(-1);
			break;
		case 0x02:
			// ControlMessage(0) is the same message sendConfig sends when the user confirms a
			// reboot. The 1 s pause comes before the disconnect, and the selected entry is then
			// removed from the list.
			connector.sendMessage(new ControlMessage(0));
			try {
				Thread.sleep(1000);
				connector.disconnect();
			} catch (Exception ex) {
			}
			SensorListPane.deleteSelected();
			break;
		case 0x03:
			// Same pattern as case 2 with ControlMessage(1). Here a failed sleep is logged and the
			// disconnect still runs.
			connector.sendMessage(new ControlMessage(1));
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ex) {
				Logger.getLogger(StcBacnetIp4Device.class.getName()).log(Level.SEVERE, null, ex);
			}
			connector.disconnect();
			SensorListPane.deleteSelected();
			break;
		case 0x09:
			break;
		case 0x29:
			break;
		case 0xaa:
			break;
		case 0xff:
			// commandStep, set by setSubMode, selects which identification request is sent.
			// Steps outside 0 to 3 send nothing.
			switch (commandStep) {
			case 0:
				RemoteManagement.sendIdentification((byte) 0x40, (byte) 0x02);
				break;
			case 1:
				RemoteManagement.sendIdentificationSweep((byte) 0x40, (byte) 0x02);
				break;
			case 2:
				RemoteManagement.sendIdentificationWithRssi((byte) 0x40, (byte) 0x02);
				break;
			case 3:
				RemoteManagement.sendIdentificationWithMinutes((byte) 0x40, (byte) 0x02);
				break;
			}
			break;
		case 0xfa:
			// This frame differs from the one in case 0 only in byte 5.
			byte[] frame = new byte[7];
			frame[0] = 0x02;
			frame[1] = 0x40;
			frame[2] = 0x00;
			frame[3] = 0x02;
			frame[4] = (byte) 0xFF;
			frame[5] = (byte) 0xFA;
			frame[6] = 0x00;
			AirConfig.sendRemoteMan(chipID, frame);
			break;
		}
	}

	@Override
	public final void copyFrom(SensorInfo argSmartDevice, boolean argCopySensors, boolean argAddSensors) {
		// The cast requires argSmartDevice to be of this class; any other SensorInfo throws
		// ClassCastException.
		StcBacnetIp4Device argBAP = ((StcBacnetIp4Device) argSmartDevice);
		// Asks only when the source has a nonzero version that differs from this one. Only "No"
		// aborts, and then nothing is copied; closing the dialog counts as going on.
		if (argBAP.versionFW != 0 && this.versionFW != argBAP.versionFW) {
			if (JOptionPane.showConfirmDialog(AirConfig.getMainFrame(), language.getProperty("VersionMismatch.Text"),
					language.getProperty("VersionMismatch.Titel"), JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION) {
				return;
			}
		}

		this.versionFW = argBAP.versionFW;

		this.pollInterval = argBAP.pollInterval;

		// The BACnet name, description and location, the WLAN on flag, the four active flags and
		// the MQTT settings are not copied, so each device keeps its own.
		this.dhcp = argBAP.dhcp;
		// Addresses are copied only for a static setup. Under DHCP the device keeps its own
		// arrays. The arrays are copied, so later changes to either device leave the other as it
		// is.
		if (!this.dhcp) {
			this.ipAddress = argBAP.ipAddress.clone();
			this.subnetMask = argBAP.subnetMask.clone();
			this.gateway = argBAP.gateway.clone();
		}
		this.hostName = argBAP.hostName;
		this.bacnet_id = argBAP.bacnet_id;
		this.xmlFileType = argBAP.xmlFileType;
		this.key1 = argBAP.key1;
		this.key2 = argBAP.key2;
		this.key3 = argBAP.key3;
		this.ssid = argBAP.ssid;
		this.password = argBAP.password;
		this.encryption = argBAP.encryption;

		this.lora_gw_type = argBAP.lora_gw_type;

		this.lora_hub_uplink = argBAP.lora_hub_uplink;
		this.lora_hub_downlink = argBAP.lora_hub_downlink;
		this.lora_hub_join = argBAP.lora_hub_join;

		this.lora_tko_uplink = argBAP.lora_tko_uplink;

		this.lora_lora_uplink = argBAP.lora_lora_uplink;

		this.lora_hub_application = argBAP.lora_hub_application;

	}

	@Override
	public final void sendConfig(boolean argSkipSetToLRN) {
		if (DeviceVectors.baseDevice != null) {
			this.copyFrom(DeviceVectors.baseDevice, true, true);
		}

		if (AppSettings.customPath != null) {
			ConfigFiles.saveToFolder(this, AppSettings.customPath + "/stc-bacnetip4", "0x" + getEnoceanIdString() + ".xml");
		}

		this.status = 0;
		// Outside learn mode, learn mode is started first and this method returns.
		// startLearnMode(0xff) calls sendConfig(true) after the device answers, so the configuration
		// goes out only once.
		if (!learning && !argSkipSetToLRN) {
			startLearnMode(0xff);
			return;
		}

		// Reached with argSkipSetToLRN true outside learn mode. status 2 records this and nothing
		// is sent.
		if (!learning) {
			this.status = 2;
			return;
		}

		ConfigMessage message = new ConfigMessage();

		message.setKey1(this.key1);

		message.setKey2(this.key2);

		message.setKey3(this.key3);

		message.setDhcp(this.dhcp);
		if (this.dhcp) {
			message.setIpAddress("");
			message.setSubnetAddress("");
			message.setGatewayAddress("");
		} else {
			message.setIpAddress(this.getIpAddressString());
			message.setSubnetAddress(this.subnetMask[0] + "." + this.subnetMask[1] + "." + this.subnetMask[2] + "." + this.subnetMask[3]);
			message.setGatewayAddress(this.gateway[0] + "." + this.gateway[1] + "." + this.gateway[2] + "." + this.gateway[3]);
		}
		message.setHostName(hostName);
		message.setBacnetID(this.bacnet_id);

		message.setHubActive(this.hubActive);
		message.setLoraActive(this.loraActive);
		message.setEnoceanActive(this.enoceanActive);
		message.setLoraGW_Type(lora_gw_type);
		message.setUplink_HUB(lora_hub_uplink);
		message.setUplink_TKO(lora_tko_uplink);
		message.setUplink_LORA(lora_lora_uplink);
		message.setDownlink_HUB(lora_hub_downlink);
		message.setJoin(lora_hub_join);
		message.setApplication(lora_hub_application);

		message.setMorgenOneActive(morgenOneActive);

		message.setBacnet_name(name);
		message.setBacnet_description(description);
		message.setBacnet_location(location);

		message.setXmlID(xmlFileType);

		message.setWlanActive(wlanActive);
		if (wlanActive) {
			message.setSsid(ssid);
			message.setSecurity(encryption);
			if (encryption == 1)
				message.setPwd(password);
			else
				message.setPwd("");
		} else {
			message.setSsid("");
			message.setSecurity(0);
			message.setPwd("");
		}

		message.setMqtt_type(mqtt_type);
		// MQTT settings are sent only for type 2 (external client). For any other type every MQTT
		// field is blanked.
		if (mqtt_type == 2) {
			message.setMqtt_broker(mqtt_broker);
			message.setMqtt_user(mqtt_user);
			message.setMqtt_password(mqtt_password);
			message.setMqtt_clientID(mqtt_clientID);
			message.setMqtt_topic(mqtt_topic);
			message.setMqtt_subTopic(mqtt_subTopic);
			message.setMqtt_qos(mqtt_qos);
		} else {
			message.setMqtt_broker("");
			message.setMqtt_user("");
			message.setMqtt_password("");
			message.setMqtt_clientID("");
			message.setMqtt_topic("");
			message.setMqtt_subTopic("");
			message.setMqtt_qos(0);
		}

		// The dialogs that follow run on the thread that called sendConfig; after startLearnMode
		// that is the worker thread. If both questions are answered "No", the connection stays
		// open and learning stays true.
		connector.sendMessage(message);
		if (JOptionPane.showConfirmDialog(AirConfig.getMainFrame(), "Reboot STC-BACnet/IP 4?", "Configuration sent",
				JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			// Reboot path: send ControlMessage(0), pause 1 s before the disconnect, then remove
			// the selected entry from the list.
			connector.sendMessage(new ControlMessage(0));
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ex) {
				Logger.getLogger(StcBacnetIp4Device.class.getName()).log(Level.SEVERE, null, ex);
			}
			connector.disconnect();
			learning = false;
			SensorListPane.deleteSelected();
			AirConfig.repaintDeviceList();
		} else {
			if (JOptionPane.showConfirmDialog(AirConfig.getMainFrame(), "End Learn-Mode?", "Configuration sent",
					JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				connector.disconnect();
				learning = false;
				AirConfig.repaintDeviceList();
			}
		}

	}

	@Override
	public final void touch() {
		timerRunning = true;
		SensorListPane.refreshList();
		if (timer != null)
			timer.stop();
		timer = new Timer(1000, this);
		timer.start();
	}

	@Override
	public final boolean isTeachIn() {
		return timerRunning;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Ignores events from timers other than the current one. Stopping after the first event
		// makes the timer act once.
		if (e.getSource().equals(timer)) {
			timerRunning = false;
			SensorListPane.refreshList();
			timer.stop();
		}
	}

	@Override
	public final void setSubMode(int argInt) {
		this.commandStep = argInt;
	}

	public final String getVersionText() {
		return versionText;
	}

	public final String getVersionXmlText() {
		return versionXmlText;
	}

	@Override
	public final void acknowledgeConfig() {

	}

	/**
	 * Indexes 0 to 3. Other indexes throw ArrayIndexOutOfBoundsException. Values are not
	 * range-checked here or in the other part setters.
	 */
	public final int getIpAddressPart(int argIndex) {
		return ipAddress[argIndex];
	}

	public final void setIpAddressPart(int argIndex, int ipAddress) {
		this.ipAddress[argIndex] = ipAddress;
	}

	/**
	 * & 0xff turns a signed byte back into 0 to 255: -64 becomes 192. The array needs at least
	 * four bytes, and any extra bytes are ignored.
	 */
	public final void setIpAddressBytes(byte[] ipAddress) {
		for (int i = 0; i < 4; i++) {
			this.ipAddress[i] = ipAddress[i] & 0xff;
		}
	}

	public final int getSubnetMaskPart(int argIndex) {
		return subnetMask[argIndex];
	}

	public final void setSubnetMaskPart(int argIndex, int subnetMask) {
		this.subnetMask[argIndex] = subnetMask;
	}

	public final int getGatewayPart(int argIndex) {
		return gateway[argIndex];
	}

	public final void setGatewayPart(int argIndex, int gateway) {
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
		return status;
	}

	public final String getMacAddress() {
		return macAddress;
	}

	/**
	 * Appends a colon after each hex byte, then cuts the final colon and upper-cases the result.
	 * An empty array makes substring(0, -1) throw.
	 */
	public final void setMacAddressBytes(byte[] argMacAddress) {
		this.macAddress = "";
		for (int i = 0; i < argMacAddress.length; i++) {
			this.macAddress += BitUtil.byteToHex(argMacAddress[i]) + ":";
		}
		this.macAddress = this.macAddress.substring(0, (macAddress.length() - 1));
		this.macAddress = macAddress.toUpperCase();
		if (visible) {
			AirConfig.refreshActiveEditor();
		}
	}

	/**
	 * Returns the live Vector. applyConfig and resetSensorsAndPointsLists replace it, after which
	 * a reference held by a caller no longer follows this device.
	 */
	public final Vector<Point> getPoints() {
		return points;
	}

	public final Vector<EnoceanSensor> getSensors() {
		return this.sensors;
	}

	@Override
	public final void acknowledgeLearnedSensor() {

	}

	/**
	 * Clears the current Vectors in place, so callers holding them see them empty.
	 * resetSensorsAndPointsLists swaps in new Vectors instead and leaves old references untouched.
	 */
	public final void resetSensorsAndPoints() {
		this.sensors.removeAllElements();
		this.points.removeAllElements();
	}

	@Override
	public final void setConfiguring(boolean inBulkConfig) {

	}

	@Override
	public final int getMessageID() {
		return 125;
	}

	@Override
	public final int getApplication() {
		return -1;
	}

	@Override
	public final void setIdChanged(boolean argSuccess) {
		if (backupMode) {
			if (argSuccess) {
				idChangeResponse = 1;
			} else {
				idChangeResponse = 2;
			}
		} else {
			if (argSuccess) {
				int choice = JOptionPane.showConfirmDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.SendConfig.Text10"),
						language.getProperty("MES_EBOX.SendConfig.Text11"), JOptionPane.YES_NO_OPTION);
				if (choice == 0) {
					sendCommand(2);
				}
			} else {
				JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOX.SendConfig.Text12"),
						language.getProperty("MES_EBOX.SendConfig.Text13"), JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	public final int getBacnet_id() {
		return bacnet_id;
	}

	public final void setBacnet_id(int bacnet_id) {
		this.bacnet_id = bacnet_id;
	}

	public final int getXmlFileType() {
		return xmlFileType;
	}

	public final void setXmlFileType(int argXMLFileType) {
		this.xmlFileType = argXMLFileType;
	}

	public final String getSsid() {
		return ssid;
	}

	public final void setSsid(String ssid) {
		if (!this.ssid.equals(ssid))
			this.ssid = ssid;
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
		if (!this.password.equals(password))
			this.password = password;
	}

	@Override
	public final boolean isAutoReadSkipped() {
		return autoReadDone;
	}

	@Override
	public final void setConfigReadDeclined(boolean argSkipAutoRead) {
		this.autoReadDone = true;
	}

	@Override
	public final int getManufacturerID() {
		// Any oemId other than the one tested gives 41.
		if (AirConfig.oemId == 0x06A7) {
			return 0x02;
		} else {
			return 41;
		}
	}

	public final void setVisible(boolean argIsVisible) {
		this.visible = argIsVisible;
	}

	@Override
	public final int getMessageLimit() {
		return limit;
	}

	/**
	 * Keeps the caller's array by reference, so the caller's later changes reach this device. The
	 * length is not checked, and getIpAddressString needs at least four entries.
	 */
	public final void setIpAddressArray(int[] argIP) {
		this.ipAddress = argIP;
		if (visible) {
			AirConfig.refreshActiveEditor();
		}
	}

	@Override
	public final String getProfileName() {
		return "STC-BACnetIP4";
	}

	@Override
	public final int getDirection() {
		return 0x00;
	}

	public final int getIdChangeResponse() {
		return idChangeResponse;
	}

	public final void setIdChangeResponse(int idChangeResponse) {
		this.idChangeResponse = idChangeResponse;
	}

	public final void setBackupMode(boolean inBackup) {
		this.backupMode = inBackup;
	}

	public final boolean isExtraFlag() {
		return extraFlag;
	}

	@Override
	public final boolean isBulkMaster() {
		return bulkMaster;
	}

	@Override
	public final void setBulkMaster(boolean argBulkMaster) {
		this.bulkMaster = argBulkMaster;
	}

	@Override
	public final void setPreset(boolean argPreset) {
		this.preset = argPreset;
		// Leaving preset mode clears the preset that sendConfig copies from.
		if (!preset) {
			DeviceVectors.baseDevice = null;
		}
	}

	@Override
	public final boolean isPreset() {
		return preset;
	}

	public final boolean isHubActive() {
		return hubActive;
	}

	public final void setHubActive(boolean hubActive) {
		this.hubActive = hubActive;
	}

	public final boolean isLoraActive() {
		return loraActive;
	}

	public final void setLoraActive(boolean loraActive) {
		this.loraActive = loraActive;
	}

	public final boolean isEnoceanActive() {
		return enoceanActive;
	}

	public final void setEnoceanActive(boolean enoceanActive) {
		this.enoceanActive = enoceanActive;
	}

	public final boolean isMorgenOneActive() {
		return morgenOneActive;
	}

	public final void setMorgenOneActive(boolean morgenOneActive) {
		this.morgenOneActive = morgenOneActive;
	}

	public final int getMqtt_type() {
		return mqtt_type;
	}

	public final void setMqtt_type(int mqtt_type) {
		this.mqtt_type = mqtt_type;
	}

	public final String getMqtt_broker() {
		return mqtt_broker;
	}

	public final void setMqtt_broker(String mqtt_broker) {
		this.mqtt_broker = mqtt_broker;
	}

	public final String getMqtt_user() {
		return mqtt_user;
	}

	public final void setMqtt_user(String mqtt_user) {
		this.mqtt_user = mqtt_user;
	}

	public final String getMqtt_password() {
		return mqtt_password;
	}

	public final void setMqtt_password(String mqtt_password) {
		this.mqtt_password = mqtt_password;
	}

	public final String getMqtt_clientID() {
		return mqtt_clientID;
	}

	public final void setMqtt_clientID(String mqtt_clientID) {
		this.mqtt_clientID = mqtt_clientID;
	}

	public final String getMqtt_topic() {
		return mqtt_topic;
	}

	public final void setMqtt_topic(String mqtt_topic) {
		this.mqtt_topic = mqtt_topic;
	}

	public final String getMqtt_subTopic() {
		return mqtt_subTopic;
	}

	public final void setMqtt_subTopic(String mqtt_subTopic) {
		this.mqtt_subTopic = mqtt_subTopic;
	}

	public final int getMqtt_qos() {
		return mqtt_qos;
	}

	public final void setMqtt_qos(int mqtt_qos) {
		this.mqtt_qos = mqtt_qos;
	}

	public final void setWlanActive(boolean wlanActive) {
		this.wlanActive = wlanActive;
	}

	public final boolean isWlanActive() {
		return wlanActive;
	}

	public final void sendObject(Object argObject) {
		// Does nothing until startLearnMode has created a connector.
		if (connector != null) {
			connector.sendMessage(argObject);
		}
	}

	public final Vector<String> getHubs() {
		return hubs;
	}

	/**
	 * Shared between receiveSensors and its watcher thread. Both touch it and lastReceiveTime only
	 * while holding this device's lock.
	 */
	private JFrame waitFrame = null;

	private long lastReceiveTime = 0;

	public final void resetSensorsAndPointsLists() {
		this.sensors = new Vector<>();
		this.points = new Vector<>();
	}

	public final void changeEnoceanId(long argNewID, boolean skipResendingConfiguration) {
		// IDs of zero or below are ignored.
		if (argNewID > 0) {
			// Outside learn mode this starts learn mode, which continues with the kept ID.
			if (!learning) {
				newEnoceanId = argNewID;
				startLearnMode(254);
				return;
			}
			// Sends the new ID as text, then after 1 s the reboot message, then after another 1 s
			// disconnects and ends learning. The calling thread is blocked for about 2 s.
			connector.sendMessage(new ControlMessage(2, String.valueOf(argNewID)));
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ex) {
				Logger.getLogger(StcBacnetIp4Device.class.getName()).log(Level.SEVERE, null, ex);
			}
			connector.sendMessage(new ControlMessage(0));
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ex) {
				Logger.getLogger(StcBacnetIp4Device.class.getName()).log(Level.SEVERE, null, ex);
			}
			connector.disconnect();
			learning = false;
			SensorListPane.deleteSelected();
			AirConfig.repaintDeviceList();

			JOptionPane.showMessageDialog(AirConfig.getMainFrame(), "Rebooting STC-BACnet/IP 4", "ID changed",
					JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Only the first point with a matching bacnet_id is renamed. Example: if point 5 is named "X",
	 * a call with ("7", "X", ...) returns false, while ("5", "X", ...) goes ahead. If no point
	 * matches, the message is still sent. A non-numeric bacnet_id throws NumberFormatException
	 * after the local rename.
	 */
	public final boolean updatePointName(String bacnet_id, String name, String description) {
		// Any other point that already has the name blocks the rename. The
		// method then returns false and sends nothing.
		for (int i = 0; i < points.size(); i++) {
			if (points.get(i).getName().equals(name) && !points.get(i).getBacnet_id().equals(bacnet_id)) {
				return false;
			}
		}
		for (int i = 0; i < points.size(); i++) {
			if (points.get(i).getBacnet_id().equals(bacnet_id)) {
				points.get(i).setName(name);
				points.get(i).setDescription(description);
				break;
			}
		}
		sendObject(new SetCustomName(Integer.parseInt(bacnet_id), name, description));
		return true;
	}

	public final int getLoraHubApplication() {
		return lora_hub_application;
	}

	public final void setLoraHubApplication(int lora_hub_application) {
		this.lora_hub_application = lora_hub_application;
	}

	public final String getLoraHubUplink() {
		return lora_hub_uplink;
	}

	public final void setLoraHubUplink(String lora_hub_uplink) {
		this.lora_hub_uplink = lora_hub_uplink;
	}

	public final void toggleRunning() {
		// running flips as soon as the message is sent, without waiting for any reply from the
		// device.
		if (running) {
			connector.sendMessage(new ControlMessage(4));
			running = false;
		} else {
			// Example: "868.3" sets 868. A frequency with none of the three prefixes leaves
			// AirConfig.frequency as it was.
			if (tcmFrequency.startsWith("868")) {
				AirConfig.frequency = 868;
			} else if (tcmFrequency.startsWith("902")) {
				AirConfig.frequency = 902;
			} else if (tcmFrequency.startsWith("928")) {
				AirConfig.frequency = 928;
			}
			AirConfig.setChipID(chipID);
			connector.sendMessage(new ControlMessage(3));
			running = true;
		}
	}

	public final void sendLrnToSensor(int argType, String argBaseID, String argDestinationID, String argProfile) {
		connector.sendMessage(new SendLRNToSensorMessage(argType, argBaseID, argDestinationID, argProfile));
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return cloneDevice();
	}

	@Override
	public int compareTo(Object o1) {
		SensorInfo other = (SensorInfo) o1;
		if (this.sensorMessage != null && other != null && other.getLastMessage() != null) {
			switch (AirConfig.getCompareTypeFirst()) {
			case 0: {
				if (this.sensorMessage.getSignalStrength() == other.getLastMessage().getSignalStrength()) {
					return 0;
				} else {
					if (this.sensorMessage.getSignalStrength() > other.getLastMessage().getSignalStrength()) {
						return 1;
					} else {
						return -1;
					}
				}
			}
			case 1:
				return this.getDescription().compareTo(other.getDescription());
			case 2:
				return this.location.compareTo(other.getLabel());
			case 3:
				if (this.chipID == other.getEnoceanID()) {
					return 0;
				}
				return this.chipID > other.getEnoceanID() ? 1 : -1;
			default:
				return -1;
			}
		}
		return 0;
	}
}
