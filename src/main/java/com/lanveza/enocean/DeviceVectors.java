package com.lanveza.enocean;

import com.lanveza.database.SensorDatabase;
import com.lanveza.database.SensorInfo;
import com.lanveza.configuration.CustomName;
import com.lanveza.enocean.TKO.MotionSensor;
import com.lanveza.enocean.TKO.MsgSvrDevice;
import com.lanveza.enocean.TKO.MsgSvrSingleDevice;
import com.lanveza.enocean.TKO.SR65DISensor;
import com.lanveza.enocean.TKO.SR65LISensor;
import com.lanveza.enocean.TKO.SR65T;
import com.lanveza.enocean.TKO.SR65TH;
import com.lanveza.enocean.TKO.SR65TProfile;
import com.lanveza.enocean.TKO.SabValve;
import com.lanveza.enocean.TKO.SmartDeviceConfig;
import com.lanveza.enocean.TKO.Sr06Sensor;
import com.lanveza.enocean.TKO.StcBacnetDevice;
import com.lanveza.enocean.TKO.StcBacnetHub;
import com.lanveza.enocean.TKO.StcBacnetIp4Device;
import com.lanveza.enocean.TKO.ThanosDevice;
import com.lanveza.enocean.TKO.TkoJoyDevice;
import com.lanveza.enocean.TKO.TkoRepeater;
import com.lanveza.enocean.config.Vap3Device;
import com.lanveza.enocean.generic.GenericSensorDevice;
import com.lanveza.enocean.usb.SensorMessage;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.DeviceListPanel;
import com.lanveza.gui.SensorListPane;
import com.lanveza.gui.SensorScrollPane;
import com.lanveza.ebox.FileLink;
import com.lanveza.ebox.SensorLink;
import com.lanveza.project.Project;
import com.lanveza.util.AppSettings;
import com.lanveza.util.BitUtil;
import com.lanveza.util.ConfigFiles;
import com.lanveza.util.EepConfigLoader;
import com.lanveza.util.ProfileFilter;
import com.lanveza.util.SensorFileManager;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Collections;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Static registry of all device, sensor, profile, name and connection lists. Every list is created
 * by the constructor, not where it is declared. One instance must therefore be built before any
 * static method here is called, and building a second one replaces every list with an empty one.
 */
public final class DeviceVectors {

	private static Properties language = AirConfig.getLanguage();

	private static Vector<EnoceanSensor> sensorVector; // EnOcean sensor list
	/**
	 * IDs are added by markIdQueried and never removed, so each ID is looked up in the cloud at
	 * most once per run.
	 */
	private static Vector<Long> queriedSensorIDs; // used to limit calls to cloud database
	private static Vector<com.lanveza.enocean.SensorInfo> smartDevices; // EnOcean smart devices list
	private static Vector<SensorStatus> smartSensors; // EnOcean smart sensors list
	private static Vector<SensorDevice> enoDevices; // EnOcean plain EnOcean devices list
	private static Vector<String> eboxOutProfiles; // List of eBox output profiles read from file
	private static Vector<com.lanveza.enocean.SensorInfo> pendingSmartDevices; // Pending EnOcean smart devices list
	private static Vector<SensorStatus> pendingSmartSensors; // Pending EnOcean smart sensors list
	private static Vector<SensorDevice> pendingEnoDevices; // Pending EnOcean plain EnOcean devices list
	private static Vector<Long> markedIDs;
	private static Vector<Manufacturer> manufacturers; // List of all known EnOcean manufacturers
	private static Vector<Profile> profileMessages; // List of all known EnOcean profile messages

	private static Vector<SR65TProfile> primaryProfiles; // Primary SR65T profiles
	private static Vector<SR65TProfile> secondaryProfiles; // Secondary SR65T profiles

	private static Vector<String> rockerCategories; // List of EnOcean Profile categories (F6)
	private static Vector<String> contactCategories; // List of EnOcean Profile categories (D5)
	private static Vector<String> fourBSCategories; // List of EnOcean Profile categories (A5)
	private static Vector<String> vldCategories; // List of EnOcean Profile categories (D2)
	private static Vector<String> mscCategories; // List of EnOcean Profile categories (D1)
	private static Vector<String> allCategories; // List of all EnOcean Profile categories

	private static Vector<SensorInfo> sensorInfos; // EnOcean Sensors with assigned profile
	
	private static Vector<com.lanveza.export.ProfileFilter> profileHandlers;

	private static Color rcvColor = AirConfig.getUiColor("mes.output.rcvMessage"); // Receiving message color
	private static Color errorColor = AirConfig.getUiColor("mes.output.errorMessage"); // Message output color in case of error

	// Locally stored custom names
	private static Vector<CustomName> customNames;

	/**
	 * Set when device 410 sends its init message (type 0x00) in handleDeviceMessage.
	 */
	public static long lastThanosMillis = 0;
	public static long lastOtherMillis = 0;

	// EnOcean devices to be used
	public static GenericSensorDevice genericSensorDevice = null;
	public static MotionSensor occupancyDevice = null;
	public static SabValve smartValveDevice = null;
	public static Sr06Sensor sr06Device = null;
	public static SR65DISensor sr65diDevice = null;
	public static SR65LISensor sr65liDevice = null;
	public static SR65T sr65tDevice = null;
	public static SR65TH sr65thDevice = null;
	public static Vap3Device bapDevice = null;
	public static StcBacnetDevice eboxDevice = null;
	public static StcBacnetIp4Device baseDevice = null;
	public static StcBacnetHub radioSwitchDevice = null;
	public static ThanosDevice thanosDevice = null;
	public static MsgSvrSingleDevice messageServerDeviceAlt = null;
	public static MsgSvrDevice messageServerDevice = null;
	public static SmartDeviceConfig srcDoDevice = null;
	public static TkoRepeater repeaterDevice = null;
	public static TkoJoyDevice joystickDevice = null;

	// Holds all relevant IP connections
	private static Vector<FileLink> ipConnections;
	private static Vector<SensorLink> plainIpConnections;

	public static Project messageBuffer = new Project();

	/**
	 * The default constructor -- Creates all device lists, restores locally stored data, registers the known EnOcean manufacturers and
	 * shows pending devices in the GUI.
	 */
	public DeviceVectors() {
		// Create the enocean sensors vector
		smartDevices = new Vector<com.lanveza.enocean.SensorInfo>();
		smartSensors = new Vector<SensorStatus>();
		enoDevices = new Vector<SensorDevice>();
		queriedSensorIDs = new Vector<Long>();
		sensorInfos = new Vector<SensorInfo>();

		sensorVector = new Vector<EnoceanSensor>();
		smartDevices = new Vector<com.lanveza.enocean.SensorInfo>();
		smartSensors = new Vector<SensorStatus>();
		enoDevices = new Vector<SensorDevice>();
		pendingSmartDevices = new Vector<com.lanveza.enocean.SensorInfo>();
		pendingSmartSensors = new Vector<SensorStatus>();
		pendingEnoDevices = new Vector<SensorDevice>();
		ipConnections = new Vector<FileLink>();
		plainIpConnections = new Vector<SensorLink>();
		profileHandlers = new Vector<com.lanveza.export.ProfileFilter>();
		markedIDs = new Vector<Long>();
		customNames = new Vector<CustomName>();

		// restore locally stored data
		SensorFileManager.restoreSensorInfo();
		// The restore steps run only after all lists above exist, because they may fill those
		// lists through the static methods of this class.
		SensorFileManager.loadDeviceIni();
		ConfigFiles.loadCustomNames();

		// Read all manufacturers
		manufacturers = new Vector<Manufacturer>();
		// profileMessages starts empty here and is filled later through addProfileMessage.
		profileMessages = new Vector<Profile>();

		// Add all manufacturers here
		manufacturers.add(new Manufacturer(1, "Peha"));
		// getManufacturerName scans this list in order and returns the first name whose ID
		// matches. Any ID that is not listed yields "unknown". Names are returned exactly as
		// written here, including trailing spaces.
		manufacturers.add(new Manufacturer(2, "Lanveza"));
		manufacturers.add(new Manufacturer(3, "Servodan"));
		manufacturers.add(new Manufacturer(4, "Echoflex Solutions"));
		manufacturers.add(new Manufacturer(5, "AWAG Elektrotechnik AG "));
		manufacturers.add(new Manufacturer(6, "Hardmeier electronics"));
		manufacturers.add(new Manufacturer(7, "Regulvar Inc."));
		manufacturers.add(new Manufacturer(8, "AdHoc Electronics"));
		manufacturers.add(new Manufacturer(9, "Distech Controls"));
		manufacturers.add(new Manufacturer(10, "Kieback & Peter"));
		manufacturers.add(new Manufacturer(11, "EnOcean GmbH"));
		manufacturers.add(new Manufacturer(12, "ViCOS GmbH"));
		manufacturers.add(new Manufacturer(13, "Eltako"));
		manufacturers.add(new Manufacturer(14, "Leviton"));
		manufacturers.add(new Manufacturer(15, "Honeywell"));
		manufacturers.add(new Manufacturer(16, "Spartan Periphal Devices"));
		manufacturers.add(new Manufacturer(17, "Siemens"));
		manufacturers.add(new Manufacturer(18, "T-Mac"));
		manufacturers.add(new Manufacturer(19, "Reliable Controls Corporation"));
		manufacturers.add(new Manufacturer(20, "Elsner Elektronik GmbH14"));
		manufacturers.add(new Manufacturer(21, "Diehl Controls"));
		manufacturers.add(new Manufacturer(22, "BSC Computer" ));
		manufacturers.add(new Manufacturer(23, "S+S Regeltechnik GmbH"));
		manufacturers.add(new Manufacturer(24, "ZENO Controls LLC"));
		manufacturers.add(new Manufacturer(25, "Intensis Software SL"));
		manufacturers.add(new Manufacturer(26, "Viessmann"));
		manufacturers.add(new Manufacturer(27, "Lutuo Technology" ));
		manufacturers.add(new Manufacturer(28, "CAN2GO"));
		manufacturers.add(new Manufacturer(29, "Sauter"));
		manufacturers.add(new Manufacturer(30, "Boot-Up"));
		manufacturers.add(new Manufacturer(31, "Osram Sylvania"));
		manufacturers.add(new Manufacturer(32, "Unotech"));
		manufacturers.add(new Manufacturer(33, "Delta Controls Inc."));
		manufacturers.add(new Manufacturer(34, "Unitronics AG"));
		manufacturers.add(new Manufacturer(35, "NanoSense"));
		manufacturers.add(new Manufacturer(36, "The S4 Group"));
		manufacturers.add(new Manufacturer(37, "Viessmann Hausautomation GmbH"));
		manufacturers.add(new Manufacturer(38, "GE"));
		manufacturers.add(new Manufacturer(39, "Maico" ));
		manufacturers.add(new Manufacturer(40, "Ruskin Company"));
		manufacturers.add(new Manufacturer(41, "Magnum Innovations"));
		manufacturers.add(new Manufacturer(42, "KMC Controls"));
		manufacturers.add(new Manufacturer(43, "Ecologix Controls"));
		manufacturers.add(new Manufacturer(44, "Trio2Sys"));
		manufacturers.add(new Manufacturer(45, "Afriso-Euro-Index"));
		manufacturers.add(new Manufacturer(46, "Waldmann GmbH & Co. KG"));
		manufacturers.add(new Manufacturer(47, "pending" ));
		manufacturers.add(new Manufacturer(48, "NEC Access Technica Ltd."));
		manufacturers.add(new Manufacturer(49, "ITEC Corporation"));
		manufacturers.add(new Manufacturer(50, "SIMICX Co. Ltd."));
		manufacturers.add(new Manufacturer(51, "permundo GmbH"));
		manufacturers.add(new Manufacturer(52, "EUROtronic Technology GmbH"));
		manufacturers.add(new Manufacturer(53, "ART Japan Co. Ltd."));
		manufacturers.add(new Manufacturer(54, "TIANSU Automation Control System Co. Ltd"));
		manufacturers.add(new Manufacturer(55, "Weinzierl Engineering GmbH"));
		manufacturers.add(new Manufacturer(56, "Gruppo Giordano Idea s.p.a"));
		manufacturers.add(new Manufacturer(57, "alhpaEOS AG"));
		manufacturers.add(new Manufacturer(58, "TAG technologies France"));
		manufacturers.add(new Manufacturer(59, "Wattstopper"));
		manufacturers.add(new Manufacturer(60, "Pressac Communication Ltd."));
		manufacturers.add(new Manufacturer(61, "pending"));
		manufacturers.add(new Manufacturer(62, "GIGA-conceot France"));
		manufacturers.add(new Manufacturer(63, "sensortec AG"));
		manufacturers.add(new Manufacturer(64, "Jaeger Direkt"));
		manufacturers.add(new Manufacturer(65, "Air System Components"));
		manufacturers.add(new Manufacturer(66, "ERMINE Corp."));
		manufacturers.add(new Manufacturer(67, "SODA GmbH"));
		manufacturers.add(new Manufacturer(68, "EKE-Automation Oy"));
		manufacturers.add(new Manufacturer(69, "Holter Regelarmaturen GmbH & CO. KG "));
		manufacturers.add(new Manufacturer(70, "ID-RF"));
		manufacturers.add(new Manufacturer(71, "DEUTA Controls GmbH"));
		manufacturers.add(new Manufacturer(72, "Ewattch" ));
		manufacturers.add(new Manufacturer(73, "Micropelt GmbH"));
		manufacturers.add(new Manufacturer(74, "Caleffi S.p.a."));
		manufacturers.add(new Manufacturer(75, "Digital Concepts GmbH"));
		manufacturers.add(new Manufacturer(76, "Emerson Climate Technologies"));
		manufacturers.add(new Manufacturer(77, "ADEE electronic"));
		manufacturers.add(new Manufacturer(78, "ALTECON s.r.l."));
		manufacturers.add(new Manufacturer(79, "Nanjing Putian Telecommunications Co. Ltd."));
		manufacturers.add(new Manufacturer(80, "Terralux"));
		manufacturers.add(new Manufacturer(81, "menred"));
		manufacturers.add(new Manufacturer(82, "iEXERGY GmbH"));
		manufacturers.add(new Manufacturer(83, "Oventrop GmbH & Co. KG"));
		manufacturers.add(new Manufacturer(84, "TerraBuilding Automation Products Inc. lux" ));
		manufacturers.add(new Manufacturer(85, "Functional Devices Inc."));
		manufacturers.add(new Manufacturer(86, "OGGA"));
		manufacturers.add(new Manufacturer(87, "itho daalderop"));
		manufacturers.add(new Manufacturer(88, "RESOL GmbH"));
		manufacturers.add(new Manufacturer(89, "Advanced Devices"));
		manufacturers.add(new Manufacturer(90, "Autani LLC"));
		manufacturers.add(new Manufacturer(91, "Dr. Riedel GmbH"));
		manufacturers.add(new Manufacturer(92, "HOPPE Holding AG"));
		manufacturers.add(new Manufacturer(93, "SIEGENIA-AUBI KG"));
		manufacturers.add(new Manufacturer(94, "ADEO Services" ));
		manufacturers.add(new Manufacturer(95, "EiMSIG EFP GmbH"));
		manufacturers.add(new Manufacturer(96, "VIMAR S.p.a."));
		manufacturers.add(new Manufacturer(97, "Glen Dimplex Deutschland GmbH"));
		manufacturers.add(new Manufacturer(98, "PMDM GmbH"));
		manufacturers.add(new Manufacturer(99, "Hubbell Lighting"));
		manufacturers.add(new Manufacturer(100, "Debflex S.A."));
		manufacturers.add(new Manufacturer(101, "Perfactory Sensorsystems"));
		manufacturers.add(new Manufacturer(102, "Watty Corporation"));
		manufacturers.add(new Manufacturer(103, "WAGO Kontakttechnik GmbH & Co. KG"));
		manufacturers.add(new Manufacturer(104, "Kessel AG" ));
		manufacturers.add(new Manufacturer(105, "Aug. Winkhaus GmbH & Co. KG"));
		manufacturers.add(new Manufacturer(106, "DECELECT"));
		manufacturers.add(new Manufacturer(107, "BAPI"));
		manufacturers.add(new Manufacturer(108, "Becker-Antriebe GmbH"));
		manufacturers.add(new Manufacturer(109, "Nexelec"));
		manufacturers.add(new Manufacturer(110, "Wieland Electric GmbH"));
		manufacturers.add(new Manufacturer(111, "AVIDSEN"));
		manufacturers.add(new Manufacturer(112, "CWS-boco International GmbH"));
		manufacturers.add(new Manufacturer(113, "Roto Frank AG"));
		manufacturers.add(new Manufacturer(114, "ALM Controls e.K."));
		manufacturers.add(new Manufacturer(115, "Tommaso Technologies Ltd."));
		manufacturers.add(new Manufacturer(116, "Rehau AG + Co"));
		manufacturers.add(new Manufacturer(255, "not available"));

		// update GUI device list
		for (int i = 0; i < pendingSmartDevices.size(); i++) {
			// Only the pending devices put there by the restore steps above reach the device panel
			// here. The active lists are not shown by the constructor.
			DeviceListPanel.addDevice(pendingSmartDevices.get(i));
		}
		for (int i = 0; i < pendingSmartSensors.size(); i++) {
			DeviceListPanel.addDevice(pendingSmartSensors.get(i));
		}
		for (int i = 0; i < pendingEnoDevices.size(); i++) {
			DeviceListPanel.addDevice(pendingEnoDevices.get(i));
		}
		// Runs last, after the GUI has received the pending devices.
		SensorFileManager.loadXmlWhitelist();
	}

	/**
	 * Registers another handler for a profile.
	 * 
	 * @param argFilter The handler object to add.
	 */
	public static void addProfileHandler(com.lanveza.export.ProfileFilter argFilter) {
		// The duplicate check uses equals, so registering the same handler twice keeps a single
		// entry.
		if (!profileHandlers.contains(argFilter)) {
			profileHandlers.add(argFilter);
		}
	}

	/**
	 * Returns the {@link com.lanveza.export.ProfileFilter} for a given profile.
	 * 
	 * @param argProfile The profile to look for.
	 * @return The handler or null, if no handler is registered for that profile.
	 */
	public static com.lanveza.export.ProfileFilter findProfileHandler(String argProfile) {
		// Only the argument is lower-cased. A handler therefore matches only if its getProfile
		// returns lower case: "A5-02-05" finds a handler registered as "a5-02-05". A null argument
		// throws.
		for (int i = 0; i < profileHandlers.size(); i++) {
			if (profileHandlers.get(i).getProfile().equals(argProfile.toLowerCase())) {
				return profileHandlers.get(i);
			}
		}
		return null;
	}

	/**
	 * Removes all manually assigned sensor data.
	 */
	public static void clearSensorInfos() {
		sensorInfos.removeAllElements();
	}

	/**
	 * Adds a new pending device of any type.
	 *
	 * @param argPending May be a smart device (enocean.SensorInfo), a SensorStatus or a SensorDevice.
	 */
	public static void addPendingDevice(Object argPending) {
		// The three checks are separate ifs, so an object that is more than one of these types
		// goes into each matching pending list. Any other type is ignored without notice.
		if (argPending instanceof com.lanveza.enocean.SensorInfo) {
			pendingSmartDevices.add((com.lanveza.enocean.SensorInfo) argPending);
		}
		if (argPending instanceof SensorStatus) {
			pendingSmartSensors.add((SensorStatus) argPending);
		}
		if (argPending instanceof SensorDevice) {
			pendingEnoDevices.add((SensorDevice) argPending);
		}
	}

	/**
	 * Handles telegrams received from an EnOcean sensor. Checks if the sensor is in the enocean sensors vector. Sets the states of all values if the
	 * sensor is in the list. Add it as a new device if it is not in the list.
	 *
	 * @param argID The unique device EnOcean ID.
	 * @param argORGByte The ORG byte sent by the device.
	 * @param argManufacturerID The original manufacturer ID.
	 * @param argProfile The profile of the device.
	 * @param argMessage The raw message as received.
	 * @param argLRNPressed Learn button status.
	 * @param argSensorType Indicates the sensor's actual one contact device type.
	 */
	public static void handleSensorTelegram(long argID, int argORGByte, int argManufacturerID, String argProfile, SensorMessage argMessage, boolean argLRNPressed,
			int argSensorType) {
		// Nothing happens unless EnOcean listening is selected. The loop does not stop at the
		// first match, because one ID can have several entries (F6 sensors that differ by sensor
		// type), and each entry is examined.
		EnoceanSensor sensor;
		if (AirConfig.isListenEnoceanSelected()) {
			boolean found = false;
			for (int i = 0; i < sensorVector.size(); i++) {

				if (sensorVector.get(i).getEnoceanId() == argID) {

					// special handling for F6 sensors --> identical telegrams may come from different one contact device types,
					// so the sensor only counts as found for data byte 00 or a matching sensor type
					if (argProfile.startsWith("F6")) {

						// Data byte 0 equal to 0 counts as found for every entry with this ID,
						// whatever its sensor type.
						if (argMessage.getData()[0] == 0 || sensorVector.get(i).getSensorType() == argSensorType) {

							found = true;

							// set notified pending flag for double telegram transmission
							sensorVector.get(i).startPending(2);
						}

					} else {

						// when sending various profiles from the same sensor we
						// need to pass again the manufacturer id to the sensor
						// to have the appropriate actual parameters
						if (argManufacturerID != 0) {

							// update the main parameters of the sensor
							sensorVector.get(i).applyTelegram(argManufacturerID, argProfile, argLRNPressed, argMessage);

						} else {

							// just register the message
							sensorVector.get(i).setMessage(argMessage);

						}
						found = true;
					}

					if (argLRNPressed) {
						// A learn telegram restarts pending and stores the profile even for an
						// entry that did not count as found above.
						sensorVector.get(i).startPending(2);
						updateSensorInfo(argID, argProfile);
					}
				}

			}
			// A new entry is created even when the ID is already listed, as long as no entry
			// matched. This is how one F6 ID ends up with one entry per sensor type.
			if (!found) {

				String type = argProfile;

				// check if learn button was pressed --> the sensor can be saved with this profile
				if (argLRNPressed) {

					SensorInfo pair;
					// check if its already in the database
					if (!AirConfig.isCloudOnline() || (pair = SensorDatabase.getSensorInfo(argID)) == null) {
						updateSensorInfo(argID, argProfile);
					} else {
						// check if profile is as initially saved
						if (!pair.getProfile().equals(argProfile)) {
							pair.setProfile(argProfile);
							SensorDatabase.updateSensorProfile(argID, argProfile);
						}
						sensorInfos.add(pair);
						SensorFileManager.saveSensorInfo(sensorInfos);
					}
				} else {
					// Without a learn telegram, a profile stored locally for a non-F6 sensor
					// replaces the received one. A stored empty profile falls back to the received
					// profile further down.
					if (!argProfile.startsWith("F6")) {

						// check if sensor already has a contact profile
						long tempLong = argID;
						boolean found2 = false;

						for (int j = 0; j < sensorInfos.size(); j++) {
							if (sensorInfos.get(j).getId() == tempLong) {
								found2 = true;
								if (sensorInfos.get(j).getProfile().equals("") == false) {

									// use contact profile
									type = sensorInfos.get(j).getProfile();
								} else {
									type = null;
								}
								// Setting j to the size ends the loop after the first matching
								// entry.
								j = sensorInfos.size();
							}
						}

						// The cloud is asked only when there is no local entry, the cloud is
						// online, the ID is positive and the ID has not been asked before.
						// markIdQueried records the ID even when the lookup then finds nothing, so
						// a miss is not retried.
						if (!found2 && (AirConfig.isCloudOnline() && tempLong > 0 && !markIdQueried(tempLong))) {
							SensorInfo tempInfo = SensorDatabase.getSensorInfo(tempLong);
							if (tempInfo != null) {
								sensorInfos.add(tempInfo);
								SensorFileManager.saveSensorInfo(sensorInfos);
								type = tempInfo.getProfile();
							}
						}

						if (type == null) {
							type = argProfile;
						}
					} else {
						// F6 telegrams without a learn press never take a stored profile. The
						// received profile is registered unless the online cloud has an entry for
						// the ID.
						if (!AirConfig.isCloudOnline() || SensorDatabase.getSensorInfo(argID) == null) {
							updateSensorInfo(argID, argProfile);
						}
					}
				}

				// add new sensor
				sensor = new EnoceanSensor(argID, argManufacturerID, type, argORGByte, argLRNPressed, argSensorType, argMessage);

				// Profiles starting with A5-07 always get sensor type 1, overriding argSensorType.
				if (argProfile.startsWith("A5-07")) {
					sensor.setSensorType(1);
				}

				// The sensor is kept even when the display filter hides it, so refreshSensorsByOrg
				// can show it later.
				sensorVector.add(sensor);

				// show on screen depending on display filter
				if (ProfileFilter.isAllowed(argORGByte, argLRNPressed)) {
					SensorScrollPane.enqueueSensor(sensor);
				}
			}

			// The count is refreshed for every telegram, whether or not the sensor was already
			// listed.
			notifySensorCount();
		}
	}

	/**
	 * Updates the sensor count in the GUI.
	 */
	public static void notifySensorCount() {
		AirConfig.setSensorCount(sensorVector.size());
	}

	/**
	 * Adds a sensor from cloud after the user entered the ID on the manual sensor creation screen.
	 * 
	 * @param argID The EnOcean ID of the target sensor.
	 */
	public static void addSensorFromCloud(long argID) {
		// An already listed sensor only restarts pending and causes no cloud call. Local
		// sensorInfos are not consulted.
		boolean found = false;
		for (int i = 0; i < sensorVector.size(); i++) { // Loop EnOcean sensors vector
			if (sensorVector.get(i).getEnoceanId() == argID) { // Check if sensor ID is in the vector list
				found = true; // The sensor was found
				sensorVector.get(i).startPending(2); // Set notified pending flag for double telegram transmission
			}
		}
		// An ID that is not listed comes only from the cloud. If the cloud has no entry, an error
		// dialog is shown and nothing is added.
		if (!found) {
			SensorInfo pair;
			if ((pair = SensorDatabase.getSensorInfo(argID)) != null) {
				EnoceanSensor sensor = new EnoceanSensor(argID);
				sensor.setProfile(pair.getProfile());
				sensor.setDescription(pair.getDescription());
				sensor.setLocation(pair.getLocation());
				// The profile is registered in sensorInfos (and in the cloud when online) before
				// the sensor is listed and shown.
				updateSensorInfo(argID, pair.getProfile());
				sensorVector.add(sensor); // add sensor
				SensorScrollPane.enqueueSensor(sensor);
				notifySensorCount();
			} else {
				JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("DeviceVectors.GetSensorFromCloud.Error.NotFound"),
						language.getProperty("DeviceVectors.GetSensorFromCloud.Error.Title"), JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * Add and if necessary create a new EnOcean device when a new telegram is received and display it in the log box.
	 *
	 * @param argID The unique device EnOcean ID.
	 * @param argMessage The raw message as received.
	 */
	public static void dispatchEnoceanMessage(long argID, SensorMessage argMessage) {

		// Nothing happens unless listening is selected. Bytes 0 and 1 are read before any length
		// check, so the data must hold at least two bytes. The patterns are tested in order, and
		// the first hit returns.
		if (AirConfig.isListenMagnumSelected()) {
			if ((argMessage.getData()[0] & 0xFF) == 0x29 && (argMessage.getData()[1] & 0xFF) == 0x08 && (argMessage.getData()).length == 10) {
				addDevice(new StcBacnetDevice(argID, argMessage.getData()), 0);
				return;
			} else if ((argMessage.getData()[0] & 0xFF) == 0x02 && (argMessage.getData()[1] & 0xFF) == 0x02 && (argMessage.getData()).length == 10) {
				addDevice(new StcBacnetDevice(argID, argMessage.getData()), 0);
				return;
			} else if ((argMessage.getData()[0] & 0xFF) == 0x02 && (argMessage.getData()[1] & 0xFF) == 0x03) {
				// For 0x02 0x03, length 10 announces a device and length 9 carries a MAC address
				// for a device already listed. Other lengths, and MACs for unlisted IDs, fall
				// through with no effect.
				if ((argMessage.getData()).length == 10) {
					addSmartDeviceIfAbsent(new StcBacnetIp4Device(argID, argMessage.getData()));
					return;
				}

				if ((argMessage.getData()).length == 9) {
					// MAC address of an existing IP4 device
					byte[] macAdd = new byte[6];
					// Bytes 3 to 8 are copied in order as the six MAC bytes.
					macAdd[0] = argMessage.getData()[3];
					macAdd[1] = argMessage.getData()[4];
					macAdd[2] = argMessage.getData()[5];
					macAdd[3] = argMessage.getData()[6];
					macAdd[4] = argMessage.getData()[7];
					macAdd[5] = argMessage.getData()[8];
					long id = argID;
					for (int i = 0; i < smartDevices.size(); i++) {
						// Only the first StcBacnetIp4Device with this ID gets the MAC. A device of
						// another class with the same ID is passed over.
						if (smartDevices.get(i).getEnoceanID() == id) {
							if (smartDevices.get(i) instanceof StcBacnetIp4Device) {
								StcBacnetIp4Device ip4Device = (StcBacnetIp4Device) smartDevices.get(i);
								ip4Device.setMacAddressBytes(macAdd);
								return;
							}
						}
					}
				}
			} else if ((argMessage.getData()[0] & 0xFF) == 0x02 && (argMessage.getData()[1] & 0xFF) == 0x04) {
				addSmartDeviceIfAbsent(new StcBacnetHub(argID, argMessage.getData()));
				return;
			} else if ((argMessage.getData()[0] & 0xFF) == 0x29 && (argMessage.getData()[1] & 0xFF) == 0x29 && (argMessage.getData()).length == 10) {
				// Bytes 2 to 5 are the device data; bytes 6 to 9 are not used here.
				byte[] bapData = new byte[4];
				bapData[0] = argMessage.getData()[2];
				bapData[1] = argMessage.getData()[3];
				bapData[2] = argMessage.getData()[4];
				bapData[3] = argMessage.getData()[5];
				addDevice(new Vap3Device(argID, bapData), 0);
				return;
			} else {
				// Fallback for all other frames: a listed A5-20-01 smart sensor receives the
				// message itself. Otherwise a received sensor with that profile produces a
				// GenericSensorDevice.
				boolean found = false;
				for (int i = 0; i < smartSensors.size(); i++) {

					if (smartSensors.get(i).getEnoceanID() == argID && smartSensors.get(i).getProfileName().equals("A5-20-01")) {

						// display sensor name instead of id
						String tempStr;
						// getSensorDescription may return null, and the string "null" is treated
						// as a missing name as well.
						if ((tempStr = getSensorDescription(argID)) != null && !tempStr.equals("null")) {
							AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.MD15.ID"))).append(argID).append(" (").append(tempStr).append(")")
									.append(language.getProperty("DeviceVectors.MD15.Device")).toString(), 12, rcvColor, true, false);
						} else {
							AirConfig.appendLog(
									new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.MD15.ID"))).append(argID).append(language.getProperty("DeviceVectors.MD15.Device")).toString(),
									12, rcvColor, true, false);
						}
						// handleMessage comes before touch, the same order addDevice uses for
						// smart sensors.
						smartSensors.get(i).handleMessage(argMessage);
						smartSensors.get(i).touch();
						found = true;
						break;
					}
				}
				if (!found) {
					// This loop has no break. Every entry with this ID and profile A5-20-01 leads
					// to its own addDevice call, and each call goes through addDevice's ID check.
					for (int i = 0; i < sensorVector.size(); i++) {
						if (sensorVector.get(i).getEnoceanId() == argID) {

							if (sensorVector.get(i).getProfile().equals("A5-20-01")) {

								// display sensor name instead of id
								String tempStr;
								if ((tempStr = getSensorDescription(argID)) != null && !tempStr.equals("null")) {
									AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.MD15.ID"))).append(argID).append(" (").append(tempStr).append(")")
											.append(language.getProperty("DeviceVectors.MD15.Device")).toString(), 12, rcvColor, true, false);
								} else {
									AirConfig.appendLog(
											new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.MD15.ID"))).append(argID).append(language.getProperty("DeviceVectors.MD15.Device")).toString(),
											12, rcvColor, true, false);
								}
								GenericSensorDevice sensor = new GenericSensorDevice(argID, argMessage);
								addDevice(sensor, 0);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Add a new sensor created from an arbitrary rx message.
	 *
	 * @param argSensor The new sensor to be added.
	 */
	public static void addSensorIfNew(EnoceanSensor argSensor) {
		// For F6-02 profiles a sensor is identified by ID plus sensor type; for all other profiles
		// by ID alone. Unlike addSensorIfUnique, this does not refresh the count label.
		boolean found = false;

		for (int i = 0; i < sensorVector.size(); i++) { // Loop EnOcean sensors vector
			if (sensorVector.get(i).getEnoceanId() == argSensor.getEnoceanId()) { // Check if sensor ID is in the vector list

				// special handling for F6-02 sensors --> this type has id, telegram PLUS a sensor type
				// if one of them differs, we have multiple sensors with this id
				if (!argSensor.getProfile().startsWith("F6-02")) {
					found = true;
				} else if (sensorVector.get(i).getSensorType() == argSensor.getSensorType()) {
					found = true;
				}
			}
		}
		if (!found) {

			// add new sensor
			sensorVector.add(argSensor);

			// add it to the display vector
			SensorScrollPane.enqueueSensor(argSensor);
		}
		return;
	}

	/**
	 * Refreshes all sensors matching the currently selected reception filter. Clears the display, displays matching sensors again.
	 */
	public static void refreshSensorsByOrg() {

		// clear all sensors from the scrollpane
		SensorScrollPane.clearSensors();

		// add for given ORG byte the respective sensors back
		for (int i = 0; i < sensorVector.size(); i++) {
			// Sensors are filtered again by their stored ORG byte and learn flag, the same rule
			// handleSensorTelegram applies on arrival.
			if (ProfileFilter.isAllowed(sensorVector.get(i).getOrgByte(), sensorVector.get(i).isLrnPressed())) {
				SensorScrollPane.enqueueSensor(sensorVector.get(i));
			}
		}
	}

	/**
	 * Displays all sensors with a RSSI value lower than or equal to the set limit.
	 */
	public static void refreshWeakSensors() {

		// clear screen
		SensorScrollPane.clearSensors();

		// add weak sensors back
		for (int i = 0; i < sensorVector.size(); i++) {
			// The comparison is lower than or equal, so a sensor exactly at the limit is shown.
			if (sensorVector.get(i).getSignalStrength() <= AppSettings.maxSensorRssi) {
				SensorScrollPane.enqueueSensor(sensorVector.get(i));
			}
		}
	}

	/**
	 * Add a new sensor unless one with the same ID, profile and sensor type is already listed.
	 *
	 * @param argSensor The new sensor to be added.
	 */
	public static void addSensorIfUnique(EnoceanSensor argSensor) {
		boolean found = false;

		for (int i = 0; i < sensorVector.size(); i++) { // Loop EnOcean sensors vector
			// A sensor is identified by ID, profile and sensor type. The same ID with another
			// profile is added as a separate entry.
			if (sensorVector.get(i).getEnoceanId() == argSensor.getEnoceanId() && sensorVector.get(i).getProfile().equals(argSensor.getProfile())
					&& sensorVector.get(i).getSensorType() == argSensor.getSensorType()) { // Check if sensor ID is in the vector list
				found = true; // Sensor found in the list
				// Setting i to the size ends the loop after the first match.
				i = sensorVector.size();
			}
		}

		if (!found) {

			// add new sensor
			sensorVector.add(argSensor);

			// add it to the display vector
			SensorScrollPane.enqueueSensor(argSensor);
			notifySensorCount();

		}
		return;
	}

	/**
	 * Returns a sensor from the enocean sensors vector by its ID.
	 *
	 * @param argSensorID The EnOcean ID of the sensor.
	 * @return The sensor or null.
	 */
	public static EnoceanSensor getSensorByID(long argSensorID) {

		for (int i = 0; i < sensorVector.size(); i++) { // Loop EnOcean sensors vector
			if (sensorVector.get(i).getEnoceanId() == argSensorID) { // Check if sensor ID is in the vector list
				return sensorVector.get(i);
			}
		}
		return null;
	}

	/**
	 * Finds and returns the manufacturer name by ID.
	 * 
	 * @param argID The ID of the target manufacturer.
	 * @return The name of the manufacturer or "unknown". 
	 */
	public static String getManufacturerName(int argID) {
		for (int i = 0; i < manufacturers.size(); i++) {
			if (manufacturers.get(i).getId() == argID) {
				return manufacturers.get(i).getName();
			}
		}
		return "unknown";
	}

	/**
	 * Returns the device type of a given smart sensor, identified by EnOcean ID.
	 * 
	 * @param argEnOceanID the target device
	 * @return The device type or -1 if the requested device is not in the list.
	 */
	public static int getSensorTypeByID(long argEnOceanID) {
		// Only smart sensors are searched. Smart devices and plain devices with the ID give -1.
		for (int i = 0; i < smartSensors.size(); i++) {
			if (smartSensors.get(i).getEnoceanID() == argEnOceanID) {
				return smartSensors.get(i).getMessageID();
			}
		}
		return -1;
	}

	/**
	 * Returns all available manufacturers from vector.
	 * 
	 * @return Vector<Manufacturer> The list of all manufacturers.
	 */
	public static Vector<Manufacturer> getManufacturers() {
		// The live list is returned, so changes made by the caller affect every lookup here.
		return manufacturers;
	}

	/**
	 * Stores a new profile message in the in-memory database.
	 * 
	 * @param argProfile The new profile to add.
	 */
	public static void addProfileMessage(Profile argProfile) {
		// A message is identified by profile, message ID and direction. The first registration
		// wins, and later duplicates are dropped.
		for (int i = 0; i < profileMessages.size(); i++) {
			if (profileMessages.get(i).getProfile().equals(argProfile.getProfile()) && profileMessages.get(i).getMessageID() == argProfile.getMessageID()
					&& profileMessages.get(i).getDirection() == argProfile.getDirection()) {
				return;
			}
		}
		profileMessages.add(argProfile);
	}

	/**
	 * Registers a new primary SR65T profile.
	 * 
	 * @param argProfile The new profile to add.
	 */
	public static void addPrimaryProfile(SR65TProfile argProfile) {
		// This is the only place where primaryProfiles is created.
		if (primaryProfiles == null) {
			primaryProfiles = new Vector<SR65TProfile>();
		}
		for (int i = 0; i < primaryProfiles.size(); i++) {
			if (primaryProfiles.get(i).getName().equals(argProfile.getName())) {
				return;
			}
		}
		primaryProfiles.add(argProfile);
	}

	/**
	 * Returns a list of all registered primary profiles, loading them first if necessary.
	 * 
	 * @return A {@link Vector} of {@link SR65TProfile}.
	 */
	public static Vector<SR65TProfile> getPrimaryProfiles() {
		// The loader runs only while the list is still null, that is, until the first
		// addPrimaryProfile call. If the loader registers nothing, null is returned and the next
		// call loads again.
		if (primaryProfiles == null) {
			EepConfigLoader.loadTemperatureRanges();
		}
		return primaryProfiles;
	}

	/**
	 * Registers a new secondary SR65T profile.
	 * 
	 * @param argProfile The new profile to add.
	 */
	public static void addSecondaryProfile(SR65TProfile argProfile) {
		if (secondaryProfiles == null) {
			// This is the only place where secondaryProfiles is created.
			secondaryProfiles = new Vector<SR65TProfile>();
		}
		for (int i = 0; i < secondaryProfiles.size(); i++) {
			if (secondaryProfiles.get(i).getName().equals(argProfile.getName())) {
				return;
			}
		}
		secondaryProfiles.add(argProfile);
	}

	/**
	 * Returns a list of all registered secondary profiles, loading them first if necessary.
	 * 
	 * @return A {@link Vector} of {@link SR65TProfile}.
	 */
	public static Vector<SR65TProfile> getSecondaryProfiles() {
		// Same rule as getPrimaryProfiles: the loader runs while the list is null, and null is
		// returned if it registers nothing.
		if (secondaryProfiles == null) {
			EepConfigLoader.loadHumidityRanges();
		}
		return secondaryProfiles;
	}

	/**
	 * Builds the list of all available profile categories. One list for the first two characters of the all profiles with a specified ORG byte.
	 */
	public static void buildProfileCategories() {

		rockerCategories = new Vector<String>();
		vldCategories = new Vector<String>();
		contactCategories = new Vector<String>();
		fourBSCategories = new Vector<String>();
		mscCategories = new Vector<String>();
		allCategories = new Vector<String>();

		String tempStr = null;

		for (int i = 0; i < profileMessages.size(); i++) { // Loop all profiles messages

			// The generic names are skipped. They are shorter than five characters and have no
			// category. Every other profile name must be at least five characters long for the
			// substring below.
			if (!profileMessages.get(i).getProfile().equals("4BS")
				&& !profileMessages.get(i).getProfile().equals("VLD")
				&& !profileMessages.get(i).getProfile().equals("RPS")
				&& !profileMessages.get(i).getProfile().equals("1BS")
				&& !profileMessages.get(i).getProfile().equals("MSC")) {

				// The category is the first five characters, e.g. "A5-02-05" becomes "A5-02".
				tempStr = profileMessages.get(i).getProfile().substring(0, 5);

				if (!allCategories.contains(tempStr)) { // This is the first profile with this category
					allCategories.add(tempStr); // create a new category
				}

				// The prefix picks the list that getCategoriesByOrg returns: F6 for 0xF6, D5 for
				// 0xD5, A5 for 0xA5, D2 for 0xD2 and D1 for 0xD1. Other prefixes appear only in
				// allCategories.
				if (tempStr.startsWith("F6")) {
					if (!rockerCategories.contains(tempStr)) {
						rockerCategories.add(tempStr);
					}
				} else if (tempStr.startsWith("D5")) {
					if (!contactCategories.contains(tempStr)) {
						contactCategories.add(tempStr);
					}
				} else if (tempStr.startsWith("A5")) {
					if (!fourBSCategories.contains(tempStr)) {
						fourBSCategories.add(tempStr);
					}
				} else if (tempStr.startsWith("D2")) {
					if (!vldCategories.contains(tempStr)) {
						vldCategories.add(tempStr);
					}
				} else if (tempStr.startsWith("D1")) {
					if (!mscCategories.contains(tempStr)) {
						mscCategories.add(tempStr);
					}
				}
			}
		}
	}

	/**
	 * Returns the corresponding list of profile categories of a given ORG byte.
	 * 
	 * @param argOrgByte The original EnOcean ORG byte of a telegram.
	 * @return A {@link Vector} of profile categories for the given ORG byte or the whole set of all categories.
	 */
	public static Vector<String> getCategoriesByOrg(int argOrgByte) {

		// Returns null for every ORG byte until buildProfileCategories has run. The lists returned
		// are the shared ones, not copies.
		switch (argOrgByte) {
		case 0xF6:
			return rockerCategories;
		case 0xD5:
			return contactCategories;
		case 0xA5:
			return fourBSCategories;
		case 0xD2:
			return vldCategories;
		case 0xD1:
			return mscCategories;
		default:
			return allCategories;
		}
	}

	/**
	 * Returns all profiles with the given category --> Profiles with the same first five characters.
	 * 
	 * @param argCategory The Category of the profile for example, F6-01.
	 * @return Vector<Profile> The collection of all profiles of the given category.
	 */
	public static Vector<Profile> getProfilesByCategory(String argCategory) {

		Vector<Profile> tempVector = new Vector<Profile>();

		// Loop all available profiles
		for (int i = 0; i < profileMessages.size(); i++) {

			// Skip the generic profiles
			if (!profileMessages.get(i).getProfile().equals("4BS")
				&& !profileMessages.get(i).getProfile().equals("VLD")
				&& !profileMessages.get(i).getProfile().equals("RPS")
				&& !profileMessages.get(i).getProfile().equals("1BS")
				&& !profileMessages.get(i).getProfile().equals("MSC")) { // Check if the profile is in this category

				// The match is on the first five characters, so "F6-02" returns F6-02-01, F6-02-02
				// and so on.
				if (profileMessages.get(i).getProfile().substring(0, 5).equals(argCategory)) {
					tempVector.add(profileMessages.get(i));

				}
			}

		}
		return tempVector;
	}

	/**
	 * Returns public description of the given profile ID if possible.
	 * 
	 * @param argProfile The profile to look for.
	 * @return The profile description or an empty {@link String}.
	 */
	public static String getProfileDescription(String argProfile) {
		// First match in list order. Unknown profiles give "", never null.
		for (int i = 0; i < profileMessages.size(); i++) {
			if (profileMessages.get(i).getProfile().equals(argProfile)) {
				return profileMessages.get(i).getDescription();
			}
		}
		return "";
	}

	/**
	 * Returns public title of the given profile ID if possible.
	 * 
	 * @param argProfile The profile to look for.
	 * @return The profile title or an empty {@link String}.
	 */
	public static String getProfileTitle(String argProfile) {
		// First match in list order. Unknown profiles give "", never null.
		for (int i = 0; i < profileMessages.size(); i++) {
			if (profileMessages.get(i).getProfile().equals(argProfile)) {
				return profileMessages.get(i).getTitle();
			}
		}
		return "";
	}

	/**
	 * Returns a specific profile.
	 * 
	 * @param argProfileID The name of the profile to return.
	 * @return The profile or null, if no such profile is known.
	 */
	public static Profile findProfile(String argProfileID) {
		for (int i = 0; i < profileMessages.size(); i++) {
			if (profileMessages.get(i).getProfile().equals(argProfileID)) {
				return profileMessages.get(i);
			}
		}
		return null;
	}

	/**
	 * Returns the list of all profile messages currently available.
	 * 
	 * @return Vector<Profile> The collection of all currently available profiles.
	 */
	public static Vector<Profile> getProfileMessages() {
		return profileMessages;
	}

	/**
	 * Adds a new smart EnOcean device to the list.
	 *
	 * @param argSD The new device to add.
	 */
	public static void addSmartDevice(com.lanveza.enocean.SensorInfo argSD) {
		// Unlike addDevice, there is no ID check and no sort, so the same ID can be listed twice.
		smartDevices.add(argSD);
		SensorListPane.addItem(argSD);
	}

	/**
	 * Performs a forced update of a specified smart device's communication timestamp.
	 * 
	 * @param argID The EnOcean ID of the device to be updated.
	 * @return True if matching device was found.
	 */
	public static boolean touchSmartDevice(long argID) {
		// Only the first device with this ID is touched.
		for (int i = 0; i < smartDevices.size(); i++) {
			if (smartDevices.get(i).getEnoceanID() == argID) {
				smartDevices.get(i).touch();
				return true;
			}
		}
		return false;
	}

	/**
	 * Adds a new EnOcean device.
	 *
	 * @param argDevice The device to be added, either a smart device (enocean.SensorInfo), SensorStatus or SensorDevice.
	 * @param argDeviceType 0: New device or status change (only while listening), 1: Stored device, 2: New pending device.
	 * @return True, if a device has been added.
	 */
	public static boolean addDevice(Object argDevice, int argDeviceType) {
		if (argDevice instanceof com.lanveza.enocean.SensorInfo) {
			com.lanveza.enocean.SensorInfo smartDevice = (com.lanveza.enocean.SensorInfo) argDevice;

			// && binds tighter than ||: stored devices (1) are always taken, and new devices (0)
			// only while listening. Type 0 without listening falls through and returns false with
			// no side effects.
			if (argDeviceType == 1 || argDeviceType == 0 && AirConfig.isListenMagnumSelected()) {
				boolean found = false;
				for (int i = 0; i < smartDevices.size(); i++) {
					// This loop has no break, so every listed device with this ID is updated from
					// the new message.
					if (smartDevices.get(i).getEnoceanID() == (smartDevice).getEnoceanID()) {

						// update existing parameters
						found = true;
						smartDevices.get(i).updateFromMessage(smartDevice.getLastMessage());
						smartDevices.get(i).touch();
					}
				}

				if (argDeviceType == 0) { // Device detection
					// Command 250 (0xFA) is sent three times to the announcing device through the
					// passed instance. If a device with this ID is already listed, that instance is
					// dropped afterwards.
					smartDevice.sendCommand(250);
					smartDevice.sendCommand(250);
					smartDevice.sendCommand(250);
					smartDevice.touch();
				}
				if (!found) {

					// add a new one
					smartDevices.add(smartDevice);
					// The list is kept sorted after every insert, so index positions shift. This
					// requires the smart devices to be Comparable.
					Collections.sort(smartDevices);

					// update GUI
					SensorListPane.addItem(smartDevice);
					// Returns true only when a new device was listed. Updating an existing one
					// returns false, and addDevices counts that as skipped.
					return true;
				}
			} else if (argDeviceType == 2) {
				pendingSmartDevices.add(smartDevice);
				DeviceListPanel.addDevice(smartDevice);
				return true;
			}

		} else if (argDevice instanceof SensorDevice) {
			SensorDevice enoDevice = (SensorDevice) argDevice;

			// Persist device
			if (argDeviceType == 1 || argDeviceType == 0 && AirConfig.isListenMagnumSelected()) {

				boolean found = false;
				for (int i = 0; i < enoDevices.size(); i++) {
					if (enoDevices.get(i).getEnoceanID() == (enoDevice).getEnoceanID()) {
						found = true;
						// An already listed plain device is neither updated nor touched.
						enoDevices.get(i);
						enoDevices.get(i);
					}
				}

				// Only add if passed device is unique
				if (!found) {
					enoDevices.add(enoDevice);
					SensorListPane.addItem(enoDevice);
					return true;
				}
			} else if (argDeviceType == 2) {
				pendingEnoDevices.add(enoDevice);
				DeviceListPanel.addDevice(enoDevice);
				return true;
			}
		} else if (argDevice instanceof SensorStatus) {
			SensorStatus smartSensor = (SensorStatus) argDevice;

			// Persist device
			if (argDeviceType == 1 || argDeviceType == 0 && AirConfig.isListenMagnumSelected()) {

				boolean found = false;
				for (int i = 0; i < smartSensors.size(); i++) {
					if (smartSensors.get(i).getEnoceanID() == smartSensor.getEnoceanID()) {
						// Only the first smart sensor with this ID is updated from the new
						// instance's last message.
						smartSensors.get(i).handleMessage(smartSensor.getLastMessage());
						smartSensors.get(i).touch();
						found = true;
						break;
					}
				}
				if (!found) {
					// The new sensor is touched before it is listed, so its timestamp starts at
					// insertion.
					smartSensor.touch();
					smartSensors.add(smartSensor);
					SensorListPane.addItem(smartSensor);
					return true;
				}
			} else if (argDeviceType == 2) {
				pendingSmartSensors.add(smartSensor);
				DeviceListPanel.addDevice(smartSensor);
				return true;
			}
		}
		// Reached for unsupported types and for any case that listed nothing.
		return false;
	}

	/**
	 * Adds a smart device while listening, or updates the already listed device with the same EnOcean ID.
	 *
	 * @param argDevice The device to be added.
	 */
	public static void addSmartDeviceIfAbsent(com.lanveza.enocean.SensorInfo argDevice) {

		// Persist device
		if (AirConfig.isListenMagnumSelected()) {
			// Same as addDevice with type 0, but without the three reference values and without a
			// result.
			boolean found = false;
			for (int i = 0; i < smartDevices.size(); i++) {
				if (smartDevices.get(i).getEnoceanID() == (argDevice).getEnoceanID()) {

					// update existing parameters
					found = true;
					smartDevices.get(i).updateFromMessage((argDevice).getLastMessage());
					smartDevices.get(i).touch();
				}
			}
			if (!found) {

				// add a new one
				smartDevices.add(argDevice);
				Collections.sort(smartDevices);

				// update GUI
				SensorListPane.addItem(argDevice);
			}
		}
	}

	/**
	 * Returns a device from the list by its EO-ID.
	 *
	 * @param argEnOceanID The device's EnOcean ID to search.
	 * @return The Device as object or null, if the device will not be found.
	 */
	public static Object getDeviceByID(long argEnOceanID) {
		// The search order is smart devices, then smart sensors, then plain devices. If an ID
		// appears in several lists, the first hit wins. Callers cast the result to a concrete
		// class.
		for (int i = 0; i < smartDevices.size(); i++) {
			if (smartDevices.get(i).getEnoceanID() == (argEnOceanID)) {
				return smartDevices.get(i);
			}
		}
		for (int i = 0; i < smartSensors.size(); i++) {
			if (smartSensors.get(i).getEnoceanID() == (argEnOceanID)) {
				return smartSensors.get(i);
			}
		}
		for (int i = 0; i < enoDevices.size(); i++) {
			if (enoDevices.get(i).getEnoceanID() == (argEnOceanID)) {
				return enoDevices.get(i);
			}
		}
		return null;
	}

	/**
	 * Returns a smart sensor from the list by its EO-ID. For special use only!
	 *
	 * @param argEnOceanID The device's EnOcean ID to search.
	 * @return The Device as object or null, if the device will not be found.
	 */
	public static Object getSmartSensorByID(long argEnOceanID) {
		for (int i = 0; i < smartSensors.size(); i++) {
			if (smartSensors.get(i).getEnoceanID() == (argEnOceanID)) {
				return smartSensors.get(i);
			}
		}
		return null;
	}

	/**
	 * Returns a device's type from the list by its EO-ID.
	 *
	 * @param argEnOceanID The device's EnOcean ID to search.
	 * @return The device type if the device will be found or -1.
	 */
	public static int getDeviceTypeByID(long argEnOceanID) {
		for (int i = 0; i < smartDevices.size(); i++) {
			if (smartDevices.get(i).getEnoceanID() == (argEnOceanID)) {
				return smartDevices.get(i).getMessageID();
			}
		}
		for (int i = 0; i < smartSensors.size(); i++) {
			if (smartSensors.get(i).getEnoceanID() == (argEnOceanID)) {
				return smartSensors.get(i).getMessageID();
			}
		}
		for (int i = 0; i < enoDevices.size(); i++) {
			if (enoDevices.get(i).getEnoceanID() == (argEnOceanID)) {
				return enoDevices.get(i).getMessageID();
			}
		}
		return -1;
	}

	/**
	 * Removes an EnOcean device from the list.
	 * 
	 * @param argObject The device to be removed.
	 */
	public static void removeDevice(Object argObject) {
		// Removal uses equals. The GUI lists are not touched, unlike in removeSensor.
		if (argObject instanceof com.lanveza.enocean.SensorInfo) {
			smartDevices.remove(argObject);
		} else if (argObject instanceof SensorStatus) {
			smartSensors.remove(argObject);
		} else if (argObject instanceof SensorDevice) {
			enoDevices.remove(argObject);
		}
	}

	/**
	 * Removes a pending EnOcean device from the list of pending devices.
	 * 
	 * @param argObject The device to be removed.
	 */
	public static void removePendingDevice(Object argObject) {
		// Removal uses equals. The device panel is not touched here.
		if (argObject instanceof com.lanveza.enocean.SensorInfo) {
			pendingSmartDevices.remove(argObject);
		} else if (argObject instanceof SensorStatus) {
			pendingSmartSensors.remove(argObject);
		} else if (argObject instanceof SensorDevice) {
			pendingEnoDevices.remove(argObject);
		}
	}

	/**
	 * Removes an EnOcean sensor from the list.
	 * 
	 * @param argSensor The sensor to be removed.
	 */
	public static void removeSensor(EnoceanSensor argSensor) {
		// Also removes the sensor from the scroll pane and refreshes the count.
		sensorVector.remove(argSensor);
		SensorScrollPane.removeSensor(argSensor);
		notifySensorCount();
	}

	/**
	 * Handles a message of a manufacturer specific device and displays it in the log box.
	 *
	 * @param argID The unique device EnOcean ID.
	 * @param argManufacturerID The original manufacturer ID.
	 * @param argDevice The device ID.
	 * @param argType The message type.
	 * @param argMessage The raw message as received.
	 */
	public static void handleDeviceMessage(long argID, int argManufacturerID, int argDevice, int argType, SensorMessage argMessage) {

		// The raw frame is logged in debug mode even when listening is not selected.
		if (AppSettings.debug) {
			AirConfig.appendLog(new StringBuilder("RCV << ").append(BitUtil.toHexString(argMessage.getData())).append(" <<").toString(), 12, Color.GRAY, true, true);
		}

		try {
			if (AirConfig.isListenMagnumSelected()) {

				// Manufacturer 0x29 covers device codes 0x67, 0x79 and 0x7B. Other device codes do
				// nothing.
				if (argManufacturerID == 0x29) {

					// The name is looked up once per message, before the device switch. With the
					// cloud online, this may trigger the one-time cloud query for the ID.
					String tempStr = getSensorDescription(argID);

					switch (argDevice) {
					case 0x67: // 103
						// The motion sensor is listed before its log line is written; most other
						// device codes log first.
						addDevice(new MotionSensor(argID, argMessage), 0);

						// display sensor name instead of id
						if (tempStr != null && !tempStr.equals("null")) { // we have a name given
							AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.OCC.ID"))).append(argID).append(" (").append(tempStr).append(")")
									.append(language.getProperty("DeviceVectors.OCC.Device")).toString(), 12, rcvColor, true, false);
						} else {
							AirConfig.appendLog(
									new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.OCC.ID"))).append(argID).append(language.getProperty("DeviceVectors.OCC.Device")).toString(),
									12, rcvColor, true, false);
						}

						break;

					case 0x79: // 121
						// display sensor name instead of id
						if (tempStr != null && !tempStr.equals("null")) { // we have a name given
							AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.BAP3.ID"))).append(argID).append(" (").append(tempStr).append(")")
									.append(language.getProperty("DeviceVectors.BAP3.Device")).toString(), 12, rcvColor, true, false);
						} else {
							AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.BAP3.ID"))).append(argID).append(language.getProperty("DeviceVectors.BAP3.Device"))
									.toString(), 12, rcvColor, true, false);
						}

						// Type 0x00 lists the device. The other types look it up by ID and cast
						// it. If the 0x00 message has not listed it yet, or the ID belongs to
						// another class, the lookup gives null or the wrong class. The resulting
						// exception ends this message in the catch at the bottom, which only
						// prints it.
						switch (argType) {
						case 0x00:
							addDevice(new Vap3Device(argID, argMessage), 0);
							AirConfig.appendLog(language.getProperty("DeviceVectors.BAP.LRN"), 12, rcvColor, false, false);
							break;
						case 0x01: {
							Vap3Device bapini = (Vap3Device) getDeviceByID(argID);
							bapini.parseConfigMessage(argMessage);

							AirConfig.appendLog(language.getProperty("DeviceVectors.BAP3.Config_Message"), 12, rcvColor, false, false);

							break;
						}
						case 0x02: {
							Vap3Device bapwini = (Vap3Device) getDeviceByID(argID);
							bapwini.parseSsidConfig(argMessage);

							AirConfig.appendLog(language.getProperty("DeviceVectors.BAP3.Config_MessageWlan"), 12, rcvColor, false, false);

							break;
						}
						case 0x03: {
							Vap3Device bapsini = (Vap3Device) getDeviceByID(argID);
							bapsini.parseServerIpDotted(argMessage);

							AirConfig.appendLog(language.getProperty("DeviceVectors.BAP3.ServerIP"), 12, rcvColor, false, false);

							break;
						}
						case 0x04: {
							int ip3[] = new int[4];
							// Bytes 5 to 8 are the four octets in order, each masked to 0–255, so
							// a byte 0xC0 gives 192, not -64.
							ip3[0] = argMessage.getData()[5] & 0xFF;
							ip3[1] = argMessage.getData()[6] & 0xFF;
							ip3[2] = argMessage.getData()[7] & 0xFF;
							ip3[3] = argMessage.getData()[8] & 0xFF;
							((Vap3Device) getDeviceByID(argID)).setIpAddressArray(ip3);

							break;
						}
						case 0x06:
							((Vap3Device) getDeviceByID(argID)).parseServerIp(argMessage);

							AirConfig.appendLog(language.getProperty("DeviceVectors.BAP3.ServerAddress"), 12, rcvColor, false, false);

							break;
						case 0x0E:
							((Vap3Device) getDeviceByID(argID)).parseMeshWiredIp(argMessage);

							AirConfig.appendLog(language.getProperty("DeviceVectors.EBOX.Config_MessageMesh"), 12, rcvColor, false, false);

							break;
						case 0xFF: {
							// The status code is read from byte 5, before the length check below.
							int message = argMessage.getData()[5] & 0xFF;

							// Type 0xFF frames longer than seven bytes are not status messages.
							// They are dropped here, before applyDeviceStatus.
							if (argMessage.getDataLength() > 7) { // not a status message
								break;
							}

							// Flags are updated before the log line. Codes above 6 leave the flags
							// unchanged, but the list is still refreshed.
							applyDeviceStatus(argID, message);

							switch (message) {
							case 0:
								AirConfig.appendLog(language.getProperty("DeviceVectors.BAP3.Config_Ended"), 12, rcvColor, false, false);
								break;
							case 1:
								AirConfig.appendLog(language.getProperty("DeviceVectors.BAP3.Config_Enabled"), 12, rcvColor, false, false);
								break;
							case 2:
								AirConfig.appendLog(language.getProperty("DeviceVectors.BAP3.AuthFailed"), 12, errorColor, false, false);
								break;
							case 3:
								AirConfig.appendLog(language.getProperty("DeviceVectors.BAP3.Config_Message_Ack"), 10, rcvColor, false, false);
								break;
							case 5:
								AirConfig.appendLog(language.getProperty("DeviceVectors.BAP3.Config_ChangeIDOK"), 12, rcvColor, false, false);
								break;
							case 6:
								AirConfig.appendLog(language.getProperty("DeviceVectors.BAP3.Config_ChangeIDNOK"), 12, errorColor, false, false);
								break;
							case 17:

								// lock device on GUI
								Vap3Device eb3 = (Vap3Device) getDeviceByID(argID);
								eb3.lock(true);

								AirConfig.appendLog(language.getProperty("DeviceVectors.BAP3.Config_Locked"), 12, errorColor, false, false);
								break;
							}
							break;
						}
						}
						break;

					case 0x7B: // 123

						// display sensor name instead of id
						if (tempStr != null && !tempStr.equals("null")) { // we have a name given
							AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.EBOX.ID"))).append(argID).append(" (").append(tempStr).append(")")
									.append(language.getProperty("DeviceVectors.EBOX.Device")).toString(), 12, rcvColor, true, false);
						} else {
							AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.EBOX.ID"))).append(argID).append(language.getProperty("DeviceVectors.EBOX.Device"))
									.toString(), 12, rcvColor, true, false);
						}

						switch (argType) {
						case 0x00:
							addDevice(new StcBacnetDevice(argID, argMessage), 0);
							AirConfig.appendLog(language.getProperty("DeviceVectors.EBOX.LRN"), 12, rcvColor, false, false);
							break;
						case 0x01: {
							StcBacnetDevice ebini = (StcBacnetDevice) getDeviceByID(argID);
							// clearAll runs first, so a repeated config message replaces the
							// stored state instead of merging into it.
							ebini.clearAll();
							ebini.applyConfigMessage(argMessage);

							AirConfig.appendLog(language.getProperty("DeviceVectors.EBOX.Config_Message"), 12, rcvColor, false, false);

							break;
						}
						case 0x02: {
							StcBacnetDevice ebwini = (StcBacnetDevice) getDeviceByID(argID);
							ebwini.applySsidMessage(argMessage);

							AirConfig.appendLog(language.getProperty("DeviceVectors.EBOX.Config_MessageWlan"), 12, rcvColor, false, false);

							break;
						}
						case 0x03: {
							// apply to device
							long senderID = BitUtil.getLongBits(argMessage.getData(), 64, 32);
							// Bytes 5, 6 and 7 become hex pairs joined by "-" and upper-cased,
							// e.g. bytes A5 02 05 give "A5-02-05". substring(6) keeps the
							// characters from index 6 on, which must be the byte's last two hex
							// digits for this format.
							String rorg = BitUtil.toPaddedHex(argMessage.getData()[5] & 0xFF).substring(6);
							rorg += "-";
							rorg += BitUtil.toPaddedHex(argMessage.getData()[6] & 0xFF).substring(6);
							rorg += "-";
							rorg += BitUtil.toPaddedHex(argMessage.getData()[7] & 0xFF).substring(6);
							rorg = rorg.toUpperCase();

							// "FF-FF-FF" logs the completion text instead of a learned sensor, but
							// the message is still passed to applySensorLearn.
							if (!rorg.equals("FF-FF-FF")) {
								AirConfig.appendLog(language.getProperty("DeviceVectors.EBOX.Config_LearnedSensor"), 12, rcvColor, false, false);
								AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.EBOX.Config_Profile"))).append(rorg).append(language.getProperty("DeviceVectors.EBOX.Config_ID1"))
										.append(senderID).append(language.getProperty("DeviceVectors.EBOX.Config_ID2")).toString(), 10, rcvColor, false, false);
							} else {
								AirConfig.appendLog(language.getProperty("DeviceVectors.EBOX.Config_Complete"), 12, rcvColor, false, false);
							}
							StcBacnetDevice bfg = (StcBacnetDevice) getDeviceByID(argID);
							bfg.applySensorLearn(argMessage, rorg, senderID);

							break;
						}
						case 0x04: {
							int ip[] = new int[4];
							ip[0] = argMessage.getData()[5] & 0xFF;
							ip[1] = argMessage.getData()[6] & 0xFF;
							ip[2] = argMessage.getData()[7] & 0xFF;
							ip[3] = argMessage.getData()[8] & 0xFF;

							StcBacnetDevice eb = (StcBacnetDevice) getDeviceByID(argID);
							eb.setIpAddressArray(ip);

							break;
						}
						case 0x06: {
							long l = 0;
							// The cast to long happens before the mask, so each byte adds 0–255:
							// bytes 01 02 03 04 give 0x01020304 = 16909060, and 0x9A adds 154, not
							// -102. The frame must hold at least 13 bytes.
							l |= ((long) argMessage.getData()[5] & 0xFF) << 24;
							l |= ((long) argMessage.getData()[6] & 0xFF) << 16;
							l |= ((long) argMessage.getData()[7] & 0xFF) << 8;
							l |= ((long) argMessage.getData()[8] & 0xFF);
							long m = 0;
							m |= ((long) argMessage.getData()[9] & 0xFF) << 24;
							m |= ((long) argMessage.getData()[10] & 0xFF) << 16;
							m |= ((long) argMessage.getData()[11] & 0xFF) << 8;
							m |= ((long) argMessage.getData()[12] & 0xFF);

							AirConfig.appendLog(language.getProperty("DeviceVectors.EBOX.Config_MessageServer"), 12, rcvColor, false, false);
							AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.EBOX.Config_MessageServer.SensorID"))).append(l).append(" - ")
									.append(language.getProperty("DeviceVectors.EBOX.Config_MessageServer.SenderID")).append(m).toString(), 10, rcvColor, false, false);

							// The sender ID (bytes 9–12) goes first and the sensor ID (bytes 5–8)
							// second, matching the log labels, not the read order.
							MessageServerObject mso = new MessageServerObject(m, l);

							StcBacnetDevice ms2 = (StcBacnetDevice) getDeviceByID(argID);
							ms2.addMessageServer(mso);
							break;
						}
						case 0x08:

							// Type 0x08 is accepted and ignored.
							break;
						case 0x0A: { // translation entry
							long k = 0;
							k |= ((long) argMessage.getData()[5] & 0xFF) << 24;
							k |= ((long) argMessage.getData()[6] & 0xFF) << 16;
							k |= ((long) argMessage.getData()[7] & 0xFF) << 8;
							k |= ((long) argMessage.getData()[8] & 0xFF);
							long n = 0;
							n |= ((long) argMessage.getData()[9] & 0xFF) << 24;
							n |= ((long) argMessage.getData()[10] & 0xFF) << 16;
							n |= ((long) argMessage.getData()[11] & 0xFF) << 8;
							n |= ((long) argMessage.getData()[12] & 0xFF);

							AirConfig.appendLog(language.getProperty("DeviceVectors.EBOX.Config_RPWTranslation"), 12, rcvColor, false, false);
							AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.EBOX.Config_RPWTranslation.SensorID"))).append(k).append(" - ")
									.append(language.getProperty("DeviceVectors.EBOX.Config_RPWTranslation.SenderID")).append(n).toString(), 10, rcvColor, false, false);

							// The same order as for MessageServerObject: sender ID first, sensor
							// ID second.
							RpwTranslationObject rpw = new RpwTranslationObject(n, k);

							StcBacnetDevice rpw2 = (StcBacnetDevice) getDeviceByID(argID);
							rpw2.addRpwTranslation(rpw);
							break;
						}
						case 0x0B: {
							StcBacnetDevice ebnm = (StcBacnetDevice) getDeviceByID(argID);
							ebnm.applyNameMessage(argMessage);

							AirConfig.appendLog(language.getProperty("DeviceVectors.EBOX.Config_MessageWlan"), 12, rcvColor, false, false);

							break;
						}
						case 0x0C: { // translation names
							StcBacnetDevice ebnm2 = (StcBacnetDevice) getDeviceByID(argID);
							ebnm2.applyCustomNames(argMessage);

							AirConfig.appendLog(language.getProperty("DeviceVectors.EBOX.Config_MessageCustNames"), 12, rcvColor, false, false);
							break;
						}
						case 0x0D: { // auto lrn object

							// apply to device
							long senderID = BitUtil.getLongBits(argMessage.getData(), 64, 32);
							String rorg = BitUtil.toPaddedHex(argMessage.getData()[5] & 0xFF).substring(6);
							rorg += "-";
							rorg += BitUtil.toPaddedHex(argMessage.getData()[6] & 0xFF).substring(6);
							rorg += "-";
							rorg += BitUtil.toPaddedHex(argMessage.getData()[7] & 0xFF).substring(6);
							rorg = rorg.toUpperCase();

							AirConfig.appendLog(language.getProperty("DeviceVectors.EBOX.Config_AutoLrnObject"), 12, rcvColor, false, false);

							StcBacnetDevice ebbmn = (StcBacnetDevice) getDeviceByID(argID);
							ebbmn.applyAutoLearn(argMessage, rorg, senderID);
							break;
						}
						case 0x0E: {
							StcBacnetDevice ms = (StcBacnetDevice) getDeviceByID(argID);
							ms.applyMeshWiredIp(argMessage);

							AirConfig.appendLog(language.getProperty("DeviceVectors.EBOX.Config_MessageMesh"), 12, rcvColor, false, false);

							break;
						}
						case 0x0F: {
							StcBacnetDevice msq = (StcBacnetDevice) getDeviceByID(argID);
							msq.applyMqttMessage(argMessage);

							AirConfig.appendLog(language.getProperty("DeviceVectors.EBOX.Config_MessageMQTT"), 12, rcvColor, false, false);

							break;
						}
						case 0xFF: {
							// Here the length check comes before byte 5 is read.
							if (argMessage.getDataLength() > 7) {
								// not a status message
								break;
							}

							int message = argMessage.getData()[5] & 0xFF;
							applyDeviceStatus(argID, message);

							switch (message) {
							case 0:
								AirConfig.appendLog(language.getProperty("DeviceVectors.EBOX.Config_Ended"), 12, rcvColor, false, false);
								break;
							case 1:
								AirConfig.appendLog(language.getProperty("DeviceVectors.EBOX.Config_Enabled"), 12, rcvColor, false, false);
								break;
							case 2:
								AirConfig.appendLog(language.getProperty("DeviceVectors.EBOX.AuthFailed"), 12, errorColor, false, false);
								break;
							case 3:
								AirConfig.appendLog(language.getProperty("DeviceVectors.EBOX.Config_Message_Ack"), 10, rcvColor, false, false);
								break;
							case 5:
								AirConfig.appendLog(language.getProperty("DeviceVectors.EBOX.Config_ChangeIDOK"), 12, rcvColor, false, false);
								break;
							case 6:
								AirConfig.appendLog(language.getProperty("DeviceVectors.EBOX.Config_ChangeIDNOK"), 12, errorColor, false, false);
								break;
							case 16:
								StcBacnetDevice minAck = (StcBacnetDevice) getDeviceByID(argID);
								minAck.onMinimumReceived();
								AirConfig.appendLog(language.getProperty("DeviceVectors.EBOX.Config_MinimumComplete"), 12, rcvColor, false, false);
								break;
							case 17:
								StcBacnetDevice eb4 = (StcBacnetDevice) getDeviceByID(argID);
								eb4.lock(true);
								AirConfig.appendLog(language.getProperty("DeviceVectors.EBOX.Config_Locked"), 12, errorColor, false, false);
								break;
							case 18:
								StcBacnetDevice fwUpdate = (StcBacnetDevice) getDeviceByID(argID);
								// Code 18 sets firmware update state 2 and code 19 sets state 3,
								// matching the OK and NOK log texts.
								fwUpdate.setFwUpdateState(2);
								AirConfig.appendLog(language.getProperty("DeviceVectors.EBOX.Config_UpdateOK"), 12, rcvColor, false, false);
								break;
							case 19:
								StcBacnetDevice fwUpdate2 = (StcBacnetDevice) getDeviceByID(argID);
								fwUpdate2.setFwUpdateState(3);
								AirConfig.appendLog(language.getProperty("DeviceVectors.EBOX.Config_UpdateNOK"), 12, errorColor, false, false);
								break;
							case 20:
								StcBacnetDevice xmlUpdate = (StcBacnetDevice) getDeviceByID(argID);
								// Code 20 sets XML update state 2 and code 21 sets state 3,
								// matching the OK and NOK log texts.
								xmlUpdate.setXmlUpdateState(2);
								AirConfig.appendLog(language.getProperty("DeviceVectors.EBOX.Config_XMLUpdateOK"), 12, rcvColor, false, false);
								break;
							case 21:
								StcBacnetDevice xmlUpdate2 = (StcBacnetDevice) getDeviceByID(argID);
								xmlUpdate2.setXmlUpdateState(3);
								AirConfig.appendLog(language.getProperty("DeviceVectors.EBOX.Config_XMLUpdateNOK"), 12, errorColor, false, false);
								break;
							case 0xFF:
								StcBacnetDevice bmn = (StcBacnetDevice) getDeviceByID(argID);
								// Status 0xFF marks the end of the sensor acknowledgements.
								bmn.askSendAgain();

								AirConfig.appendLog(language.getProperty("DeviceVectors.EBOX.Config_BuildComplete"), 12, rcvColor, false, false);
								break;
							}
							break;
						}
						}
						break;
					}
				} else if (argManufacturerID == 0x02) { // Lanveza devices

					String tempStr = getSensorDescription(argID);

					switch (argDevice) {
					case 0x7D: // 125
						// display sensor name instead of id
						if (tempStr != null && !tempStr.equals("null")) { // we have a name given
							AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.EBOX.ID"))).append(argID).append(" (").append(tempStr).append(")")
									.append(language.getProperty("DeviceVectors.EBOX.Device")).toString(), 12, rcvColor, true, false);
						} else {
							AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.EBOX.ID"))).append(argID).append(language.getProperty("DeviceVectors.EBOX.Device"))
									.toString(), 12, rcvColor, true, false);
						}

						// Device 0x7D handles only types 0x00 and 0x04. Other types are logged as
						// a device line and otherwise ignored.
						switch (argType) {
						case 0x00:
							addDevice(new StcBacnetIp4Device(argID, argMessage), 0);
							AirConfig.appendLog(language.getProperty("DeviceVectors.EBOX.LRN"), 12, rcvColor, false, false);
							break;
						case 0x04: {
							int ip3[] = new int[4];
							ip3[0] = argMessage.getData()[5] & 0xFF;
							ip3[1] = argMessage.getData()[6] & 0xFF;
							ip3[2] = argMessage.getData()[7] & 0xFF;
							ip3[3] = argMessage.getData()[8] & 0xFF;
							StcBacnetIp4Device eb = (StcBacnetIp4Device) getDeviceByID(argID);
							eb.setIpAddressArray(ip3);

							break;
						}
						}
						break;
					case 0x7F: // 127
						// display sensor name instead of id
						if (tempStr != null && !tempStr.equals("null")) { // we have a name given
							AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.EBOX.ID"))).append(argID).append(" (").append(tempStr).append(")")
									.append(language.getProperty("DeviceVectors.EBOX.Device")).toString(), 12, rcvColor, true, false);
						} else {
							AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.EBOX.ID"))).append(argID).append(language.getProperty("DeviceVectors.EBOX.Device"))
									.toString(), 12, rcvColor, true, false);
						}

						switch (argType) {
						case 0x00:
							addDevice(new StcBacnetHub(argID, argMessage), 0);
							AirConfig.appendLog(language.getProperty("DeviceVectors.EBOX.LRN"), 12, rcvColor, false, false);
							break;
						case 0x01: {
							StcBacnetHub ebb = (StcBacnetHub) getDeviceByID(argID);
							ebb.parseLoraConfig(argMessage);
							// These three log texts are fixed English strings, not language
							// properties.
							AirConfig.appendLog("Configuration Message received", 12, rcvColor, false, false);
							break;
						}
						case 0x02: {
							StcBacnetHub eb2 = (StcBacnetHub) getDeviceByID(argID);
							eb2.parseChannelConfig(argMessage);
							AirConfig.appendLog("Radio Message received", 12, rcvColor, false, false);
							break;
						}
						case 0x03: {
							StcBacnetHub eb3 = (StcBacnetHub) getDeviceByID(argID);
							eb3.parseFilterConfig(argMessage);
							AirConfig.appendLog("Filter Message received", 12, rcvColor, false, false);
							break;
						}
						case 0xFF: {
							if (argMessage.getDataLength() > 7) {
								// not a status message
								break;
							}

							int message = argMessage.getData()[5] & 0xFF;
							applyDeviceStatus(argID, message);

							switch (message) {
							case 0:
								AirConfig.appendLog(language.getProperty("DeviceVectors.EBOX.Config_Ended"), 12, rcvColor, false, false);
								break;
							case 1:
								AirConfig.appendLog(language.getProperty("DeviceVectors.EBOX.Config_Enabled"), 12, rcvColor, false, false);
								break;
							case 2:
								AirConfig.appendLog(language.getProperty("DeviceVectors.EBOX.AuthFailed"), 12, errorColor, false, false);
								break;
							case 3:
								AirConfig.appendLog(language.getProperty("DeviceVectors.EBOX.Config_Message_Ack"), 10, rcvColor, false, false);
								StcBacnetHub eb4 = (StcBacnetHub) getDeviceByID(argID);
								// Code 3 also acknowledges a learned sensor on the hub, in
								// addition to what applyDeviceStatus does for code 3.
								eb4.acknowledgeLearnedSensor();
								break;
							case 5:
								AirConfig.appendLog(language.getProperty("DeviceVectors.EBOX.Config_ChangeIDOK"), 12, rcvColor, false, false);
								break;
							case 6:
								AirConfig.appendLog(language.getProperty("DeviceVectors.EBOX.Config_ChangeIDNOK"), 12, errorColor, false, false);
								break;
							case 17:
								StcBacnetHub eb5 = (StcBacnetHub) getDeviceByID(argID);
								eb5.lock(true);
								AirConfig.appendLog(language.getProperty("DeviceVectors.EBOX.Config_Locked"), 12, errorColor, false, false);
								break;

							}
							break;
						}
						}
						break;
					// The case labels mix hex and decimal: 0x191 to 0x195 are 401 to 405, and the
					// decimal cases 406 to 412 continue that range.
					case 0x191: // 401 - smart device

						// display sensor name instead of id
						if (tempStr != null && !tempStr.equals("null")) { // we have a name given
							AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.SRC_DO.ID"))).append(argID).append(" (").append(tempStr).append(")")
									.append(language.getProperty("DeviceVectors.SRC_DO.Device")).toString(), 12, rcvColor, true, false);
						} else {
							AirConfig.appendLog(
									new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.SRC_DO.ID"))).append(argID).append(language.getProperty("DeviceVectors.SRC_DO.Device")).toString(),
									12, rcvColor, true, false);
						}

						switch (argType) {
						case 0x00: // Ini data
							addDevice(new SmartDeviceConfig(argID, argMessage), 0);

							AirConfig.appendLog(language.getProperty("DeviceVectors.SRC_DO.LRN"), 12, rcvColor, false, false);
							break;
						case 0x01: { // parameters
							SmartDeviceConfig smartConfig = (SmartDeviceConfig) getDeviceByID(argID);
							// Learned devices are cleared before the config is applied, so a
							// repeated config message replaces them instead of adding to them.
							smartConfig.clearLearnedDevices();
							smartConfig.parseConfigResponse(argMessage);

							AirConfig.appendLog(language.getProperty("DeviceVectors.SRC_DO.Config_Message"), 12, rcvColor, false, false);
							break;
						}
						case 0x03: { // filter object
							long senderID = BitUtil.getLongBits(argMessage.getData(), 64, 32);
							String rorg = BitUtil.toPaddedHex(argMessage.getData()[5] & 0xFF).substring(6);
							rorg += "-";
							rorg += BitUtil.toPaddedHex(argMessage.getData()[6] & 0xFF).substring(6);
							rorg += "-";
							rorg += BitUtil.toPaddedHex(argMessage.getData()[7] & 0xFF).substring(6);
							rorg = rorg.toUpperCase();

							if (!rorg.equals("FF-FF-FF")) {
								AirConfig.appendLog(language.getProperty("DeviceVectors.SRC_DO.Config_LearnedSensor"), 12, rcvColor, false, false);
								AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.SRC_DO.Config_Profile"))).append(rorg).append(language.getProperty("DeviceVectors.SRC_DO.Config_ID1"))
										.append(senderID).append(language.getProperty("DeviceVectors.SRC_DO.Config_ID2")).toString(), 10, rcvColor, false, false);
							} else {
								AirConfig.appendLog(language.getProperty("DeviceVectors.SRC_DO.Config_Complete"), 12, rcvColor, false, false);
							}

							SmartDeviceConfig smdevi = (SmartDeviceConfig) getDeviceByID(argID);
							// Called for the "FF-FF-FF" completion frame as well.
							smdevi.handleSensorTelegram(argMessage, rorg, senderID);
							break;
						}
						case 0x10: { // RSSI values
							SmartDeviceConfig smdevi2 = (SmartDeviceConfig) getDeviceByID(argID);
							smdevi2.handleRssiTelegram(argMessage);

							AirConfig.appendLog(language.getProperty("DeviceVectors.SRC_DO.RSSI_Message"), 12, rcvColor, false, false);
							break;
						}
						case 0x11: {
							SmartDeviceConfig smdevi3 = (SmartDeviceConfig) getDeviceByID(argID);
							smdevi3.handleErrorTelegram(argMessage);

							AirConfig.appendLog(language.getProperty("DeviceVectors.SRC_DO.Error_Message"), 12, rcvColor, false, false);
							break;
						}
						case 0xFF: {
							int message = argMessage.getData()[5] & 0xFF;

							if (argMessage.getDataLength() > 7) {
								// not a status message
								break;
							}

							applyDeviceStatus(argID, message);

							switch (message) {
							case 0:
								AirConfig.appendLog(language.getProperty("DeviceVectors.SRC_DO.Config_Ended"), 12, rcvColor, false, false);
								break;
							case 1:
								AirConfig.appendLog(language.getProperty("DeviceVectors.SRC_DO.Config_Enabled"), 12, rcvColor, false, false);
								break;
							case 2:
								AirConfig.appendLog(language.getProperty("DeviceVectors.SRC_DO.AuthFailed"), 12, errorColor, false, false);
								break;
							case 3:
								AirConfig.appendLog(language.getProperty("DeviceVectors.SRC_DO.Config_Message_Ack"), 10, rcvColor, false, false);
								break;
							case 4:
								AirConfig.appendLog(language.getProperty("DeviceVectors.SRC_DO.Config_LearnedSensor_Ack"), 10, rcvColor, false, false);
								break;

							}
							break;
						}
						}
						break;
					case 0x193: // 403
						// display sensor name instead of id
						if (tempStr != null && !tempStr.equals("null")) { // we have a name given
							AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.STCMSGSVR.ID"))).append(argID).append(" (").append(tempStr).append(")")
									.append(language.getProperty("DeviceVectors.STCMSGSVR.Device")).toString(), 12, rcvColor, true, false);
						} else {
							AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.STCMSGSVR.ID"))).append(argID)
									.append(language.getProperty("DeviceVectors.STCMSGSVR.Device")).toString(), 12, rcvColor, true, false);
						}

						switch (argType) {
						case 0x00: // Ini data
							addDevice(new MsgSvrDevice(argID, argMessage), 0);

							AirConfig.appendLog(language.getProperty("DeviceVectors.STCMSGSVR.LRN"), 12, rcvColor, false, false);
							break;
						case 0x01: { // parameters
							MsgSvrDevice messageServer = (MsgSvrDevice) getDeviceByID(argID);
							// Sensors are cleared before readConfig, so a repeated config message
							// replaces them instead of adding to them.
							messageServer.clearSensors();
							messageServer.readConfig(argMessage);

							AirConfig.appendLog(language.getProperty("DeviceVectors.STCMSGSVR.Config_Message"), 12, rcvColor, false, false);
							break;
						}
						case 0x03: { // filter object
							long senderID = BitUtil.getLongBits(argMessage.getData(), 64, 32);
							String rorg = BitUtil.toPaddedHex(argMessage.getData()[5] & 0xFF).substring(6);
							rorg += "-";
							rorg += BitUtil.toPaddedHex(argMessage.getData()[6] & 0xFF).substring(6);
							rorg += "-";
							rorg += BitUtil.toPaddedHex(argMessage.getData()[7] & 0xFF).substring(6);
							rorg = rorg.toUpperCase();

							if (!rorg.equals("FF-FF-FF")) {
								AirConfig.appendLog(language.getProperty("DeviceVectors.STCMSGSVR.Config_LearnedSensor"), 12, rcvColor, false, false);
								AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.STCMSGSVR.Config_Profile"))).append(rorg)
										.append(language.getProperty("DeviceVectors.STCMSGSVR.Config_ID1")).append(senderID).append(language.getProperty("DeviceVectors.STCMSGSVR.Config_ID2"))
										.toString(), 10, rcvColor, false, false);
							} else {
								AirConfig.appendLog(language.getProperty("DeviceVectors.STCMSGSVR.Config_Complete"), 12, rcvColor, false, false);
							}
							MsgSvrDevice messageServer = (MsgSvrDevice) getDeviceByID(argID);
							messageServer.readSensorMessage(argMessage, rorg, senderID);
							break;
						}
						case 0xFF: {
							int message = argMessage.getData()[5] & 0xFF;

							if (argMessage.getDataLength() > 7) {
								// not a status message
								break;
							}

							applyDeviceStatus(argID, message);

							switch (message) {
							case 0:
								AirConfig.appendLog(language.getProperty("DeviceVectors.STCMSGSVR.Config_Ended"), 12, rcvColor, false, false);
								break;
							case 1:
								AirConfig.appendLog(language.getProperty("DeviceVectors.STCMSGSVR.Config_Enabled"), 12, rcvColor, false, false);
								break;
							case 2:
								AirConfig.appendLog(language.getProperty("DeviceVectors.STCMSGSVR.AuthFailed"), 12, errorColor, false, false);
								break;
							case 3:
								AirConfig.appendLog(language.getProperty("DeviceVectors.STCMSGSVR.Config_Message_Ack"), 10, rcvColor, false, false);
								break;
							case 4:
								AirConfig.appendLog(language.getProperty("DeviceVectors.STCMSGSVR.Config_LearnedSensor_Ack"), 10, rcvColor, false, false);
								break;

							}
							break;
						}
						}
						break;
					case 0x194: // 404
						// display sensor name instead of id
						if (tempStr != null && !tempStr.equals("null")) { // we have a name given
							AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.SRC_Repeater.ID"))).append(argID).append(" (").append(tempStr).append(")")
									.append(language.getProperty("DeviceVectors.SRC_Repeater.Device")).toString(), 12, rcvColor, true, false);
						} else {
							AirConfig.appendLog(
									new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.SRC_Repeater.ID"))).append(argID).append(language.getProperty("DeviceVectors.SRC_Repeater.Device"))
											.toString(), 12, rcvColor, true, false);
						}

						switch (argType) {
						case 0x00: { // Ini data
							TkoRepeater rep = new TkoRepeater(argID, argMessage);
							addDevice(rep, 0);

							AirConfig.appendLog(language.getProperty("DeviceVectors.SRC_Repeater.LRN"), 12, rcvColor, false, false);
							break;
						}
						case 0x01: { // parameters
							TkoRepeater repeater = (TkoRepeater) getDeviceByID(argID);
							repeater.parseRepeaterConfig(argMessage);

							AirConfig.appendLog(language.getProperty("DeviceVectors.SRC_Repeater.Config_Message"), 12, rcvColor, false, false);
							break;
						}
						case 0x03: { // filter object
							AirConfig.appendLog(language.getProperty("DeviceVectors.SRC_Repeater.Config_LearnedSensor"), 12, rcvColor, false, false);

							// The repeater receives the whole frame. There is no profile parsing
							// and no "FF-FF-FF" check.
							TkoRepeater filter = (TkoRepeater) getDeviceByID(argID);
							filter.addFilterObject(argMessage);
							break;
						}
						case 0xFF: {
							int message = argMessage.getData()[5] & 0xFF;

							if (argMessage.getDataLength() > 7) {
								// not a status message
								break;
							}

							applyDeviceStatus(argID, message);

							switch (message) {
							case 0:
								AirConfig.appendLog(language.getProperty("DeviceVectors.SRC_Repeater.Config_Ended"), 12, rcvColor, false, false);
								break;
							case 1:
								AirConfig.appendLog(language.getProperty("DeviceVectors.SRC_Repeater.Config_Enabled"), 12, rcvColor, false, false);
								break;
							case 2:
								AirConfig.appendLog(language.getProperty("DeviceVectors.SRC_Repeater.AuthFailed"), 12, errorColor, false, false);
								break;
							case 3:
								AirConfig.appendLog(language.getProperty("DeviceVectors.SRC_Repeater.Config_Message_Ack"), 10, rcvColor, false, false);
								break;
							case 4:
								AirConfig.appendLog(language.getProperty("DeviceVectors.SRC_Repeater.Config_LearnedSensor_Ack"), 10, rcvColor, false, false);
								break;

							}
							break;
						}
						}
						break;
					case 0x195: // 405
						// display sensor name instead of id
						if (tempStr != null && !tempStr.equals("null")) { // we have a name given
							AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.STCMSGSVR.ID"))).append(argID).append(" (").append(tempStr).append(")")
									.append(language.getProperty("DeviceVectors.STCMSGSVR.Device")).toString(), 12, rcvColor, true, false);
						} else {
							AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.STCMSGSVR.ID"))).append(argID)
									.append(language.getProperty("DeviceVectors.STCMSGSVR.Device")).toString(), 12, rcvColor, true, false);
						}

						switch (argType) {
						case 0x00: { // Ini data
							MsgSvrSingleDevice single = new MsgSvrSingleDevice(argID, argMessage);
							addDevice(single, 0);

							AirConfig.appendLog(language.getProperty("DeviceVectors.STCMSGSVR.LRN"), 12, rcvColor, false, false);
							break;
						}
						case 0x01: { // parameters
							MsgSvrSingleDevice am = (MsgSvrSingleDevice) getDeviceByID(argID);
							// Learned devices are cleared before the config is applied, so a
							// repeated config message replaces them.
							am.clearLearnedDevices();
							am.applyConfigMessage(argMessage);

							AirConfig.appendLog(language.getProperty("DeviceVectors.STCMSGSVR.Config_Message"), 12, rcvColor, false, false);
							break;
						}
						case 0x03: { // filter object
							long senderID = BitUtil.getLongBits(argMessage.getData(), 64, 32);
							String rorg = BitUtil.toPaddedHex(argMessage.getData()[5] & 0xFF).substring(6);
							rorg += "-";
							rorg += BitUtil.toPaddedHex(argMessage.getData()[6] & 0xFF).substring(6);
							rorg += "-";
							rorg += BitUtil.toPaddedHex(argMessage.getData()[7] & 0xFF).substring(6);
							rorg = rorg.toUpperCase();

							if (!rorg.equals("FF-FF-FF")) {
								AirConfig.appendLog(language.getProperty("DeviceVectors.STCMSGSVR.Config_LearnedSensor"), 12, rcvColor, false, false);
								AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.STCMSGSVR.Config_Profile"))).append(rorg)
										.append(language.getProperty("DeviceVectors.STCMSGSVR.Config_ID1")).append(senderID).append(language.getProperty("DeviceVectors.STCMSGSVR.Config_ID2"))
										.toString(), 10, rcvColor, false, false);
							} else {
								AirConfig.appendLog(language.getProperty("DeviceVectors.STCMSGSVR.Config_Complete"), 12, rcvColor, false, false);
							}

							MsgSvrSingleDevice filter = (MsgSvrSingleDevice) getDeviceByID(argID);
							filter.addSensorFromMessage(argMessage, rorg, senderID);
							break;
						}
						case 0xFF: {
							int message = argMessage.getData()[5] & 0xFF;

							if (argMessage.getDataLength() > 7) {
								// not a status message
								break;
							}

							applyDeviceStatus(argID, message);

							switch (message) {
							case 0:
								AirConfig.appendLog(language.getProperty("DeviceVectors.STCMSGSVR.Config_Ended"), 12, rcvColor, false, false);
								break;
							case 1:
								AirConfig.appendLog(language.getProperty("DeviceVectors.STCMSGSVR.Config_Enabled"), 12, rcvColor, false, false);
								break;
							case 2:
								AirConfig.appendLog(language.getProperty("DeviceVectors.STCMSGSVR.AuthFailed"), 12, errorColor, false, false);
								break;
							case 3:
								AirConfig.appendLog(language.getProperty("DeviceVectors.STCMSGSVR.Config_Message_Ack"), 10, rcvColor, false, false);
								break;
							case 4:
								AirConfig.appendLog(language.getProperty("DeviceVectors.STCMSGSVR.Config_LearnedSensor_Ack"), 10, rcvColor, false, false);
								break;

							}
							break;
						}
						}
						break;
					case 406: // SR65T
						addDevice(new SR65T(argID, argMessage), 0);

						// display sensor name instead of id
						if (tempStr != null && !tempStr.equals("null")) { // we have a name given
							AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.SR65T.ID"))).append(argID).append(" (").append(tempStr).append(")")
									.append(language.getProperty("DeviceVectors.SR65T.Device")).toString(), 12, rcvColor, true, false);
						} else {
							AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.SR65T.ID"))).append(argID).append(language.getProperty("DeviceVectors.SR65T.Device"))
									.toString(), 12, rcvColor, true, false);
						}
						break;
					case 407: // SR65TH
						addDevice(new SR65TH(argID, argMessage), 0);

						// display sensor name instead of id
						if (tempStr != null && !tempStr.equals("null")) { // we have a name given
							AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.SR65TH.ID"))).append(argID).append(" (").append(tempStr).append(")")
									.append(language.getProperty("DeviceVectors.SR65TH.Device")).toString(), 12, rcvColor, true, false);
						} else {
							AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.SR65TH.ID"))).append(argID).append(language.getProperty("DeviceVectors.SR65TH.Device"))
									.toString(), 12, rcvColor, true, false);
						}
						break;
					case 408: // SR65LI

						addDevice(new SR65LISensor(argID, argMessage), 0);

						// display sensor name instead of id
						if (tempStr != null && !tempStr.equals("null")) { // we have a name given
							AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.SR65LI.ID"))).append(argID).append(" (").append(tempStr).append(")")
									.append(language.getProperty("DeviceVectors.SR65LI.Device")).toString(), 12, rcvColor, true, false);
						} else {
							AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.SR65LI.ID"))).append(argID).append(language.getProperty("DeviceVectors.SR65LI.Device"))
									.toString(), 12, rcvColor, true, false);
						}
						break;
					case 409: // SR65DI
						addDevice(new SR65DISensor(argID, argMessage), 0);

						// display sensor name instead of id
						if (tempStr != null && !tempStr.equals("null")) { // we have a name given
							AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.SR65DI.ID"))).append(argID).append(" (").append(tempStr).append(")")
									.append(language.getProperty("DeviceVectors.SR65DI.Device")).toString(), 12, rcvColor, true, false);
						} else {
							AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.SR65DI.ID"))).append(argID).append(language.getProperty("DeviceVectors.SR65DI.Device"))
									.toString(), 12, rcvColor, true, false);
						}

						break;

					case 410: // Thanos

						// display sensor name instead of id
						if (tempStr != null && !tempStr.equals("null")) { // we have a name given
							AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.THANOS.ID"))).append(argID).append(" (").append(tempStr).append(")")
									.append(language.getProperty("DeviceVectors.THANOS.Device")).toString(), 12, rcvColor, true, false);
						} else {
							AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.THANOS.ID"))).append(argID).append(language.getProperty("DeviceVectors.THANOS.Device"))
									.toString(), 12, rcvColor, true, false);
						}

						switch (argType) {
						case 0x00: // init
							// The timestamp is taken before addDevice, on every init message,
							// whether or not the device was already listed.
							lastThanosMillis = System.currentTimeMillis();

							addDevice(new ThanosDevice(argID, argMessage), 0);

							AirConfig.appendLog(language.getProperty("DeviceVectors.THANOS.LRN"), 12, rcvColor, false, false);
							break;
						case 0x01: { // register message
							ThanosDevice thanos = (ThanosDevice) getDeviceByID(argID);
							// Only the device line is logged for register messages.
							thanos.handleRegisterMessage(argMessage);
							break;
						}
						}
						break;
					case 411: // SR06 sensor

						// The SR06 sensor is listed before its log line is written.
						addDevice(new Sr06Sensor(argID, argMessage), 0);

						// display sensor name instead of id
						if (tempStr != null && !tempStr.equals("null")) { // we have a name given
							AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.SR06.ID"))).append(argID).append(" (").append(tempStr).append(")")
									.append(language.getProperty("DeviceVectors.SR06.Device")).toString(), 12, rcvColor, true, false);
						} else {
							AirConfig.appendLog(
									new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.SR06.ID"))).append(argID).append(language.getProperty("DeviceVectors.SR06.Device")).toString(),
									12, rcvColor, true, false);
						}
						break;
					case 412:

						// display sensor name instead of id
						if (tempStr != null && !tempStr.equals("null")) { // we have a name given
							AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.SRC_Joy.ID"))).append(argID).append(" (").append(tempStr).append(")")
									.append(language.getProperty("DeviceVectors.SRC_Joy.Device")).toString(), 12, rcvColor, true, false);
						} else {
							AirConfig.appendLog(
									new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.SRC_Joy.ID"))).append(argID).append(language.getProperty("DeviceVectors.SRC_Joy.Device")).toString(),
									12, rcvColor, true, false);
						}

						switch (argType) {
						case 0x00: { // Ini data
							TkoJoyDevice joy = new TkoJoyDevice(argID, argMessage);
							addDevice(joy, 0);

							AirConfig.appendLog(language.getProperty("DeviceVectors.SRC_Joy.LRN"), 12, rcvColor, false, false);
							break;
						}
						case 0x01: { // parameters
							TkoJoyDevice joystick = (TkoJoyDevice) getDeviceByID(argID);
							joystick.parseConfigMessage(argMessage);

							AirConfig.appendLog(language.getProperty("DeviceVectors.SRC_Joy.Config_Message"), 12, rcvColor, false, false);
							break;
						}
						case 0x03: { // filter object
							long senderID = BitUtil.getLongBits(argMessage.getData(), 64, 32);
							String rorg = BitUtil.toPaddedHex(argMessage.getData()[5] & 0xFF).substring(6);
							rorg += "-";
							rorg += BitUtil.toPaddedHex(argMessage.getData()[6] & 0xFF).substring(6);
							rorg += "-";
							rorg += BitUtil.toPaddedHex(argMessage.getData()[7] & 0xFF).substring(6);
							rorg = rorg.toUpperCase();

							if (!rorg.equals("FF-FF-FF")) {
								AirConfig.appendLog(language.getProperty("DeviceVectors.SRC_Joy.Config_LearnedSensor"), 12, rcvColor, false, false);
								AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.SRC_Joy.Config_Profile"))).append(rorg)
										.append(language.getProperty("DeviceVectors.SRC_Joy.Config_ID1")).append(senderID).append(language.getProperty("DeviceVectors.SRC_Joy.Config_ID2"))
										.toString(), 10, rcvColor, false, false);
							} else {
								AirConfig.appendLog(language.getProperty("DeviceVectors.SRC_Joy.Config_Complete"), 12, rcvColor, false, false);
							}

							TkoJoyDevice filter = (TkoJoyDevice) getDeviceByID(argID);
							filter.parseLearnedDevice(argMessage, rorg, senderID);
							break;
						}
						case 0xFF: {
							int message = argMessage.getData()[5] & 0xFF;

							if (argMessage.getDataLength() > 7) {
								// not a status message
								break;
							}

							applyDeviceStatus(argID, message);

							switch (message) {
							case 0:
								AirConfig.appendLog(language.getProperty("DeviceVectors.SRC_Joy.Config_Ended"), 12, rcvColor, false, false);
								break;
							case 1:
								AirConfig.appendLog(language.getProperty("DeviceVectors.SRC_Joy.Config_Enabled"), 12, rcvColor, false, false);
								break;
							case 2:
								AirConfig.appendLog(language.getProperty("DeviceVectors.SRC_Joy.AuthFailed"), 12, errorColor, false, false);
								break;
							case 3:
								AirConfig.appendLog(language.getProperty("DeviceVectors.SRC_Joy.Config_Message_Ack"), 10, rcvColor, false, false);
								break;
							case 4:
								AirConfig.appendLog(language.getProperty("DeviceVectors.SRC_Joy.Config_LearnedSensor_Ack"), 10, rcvColor, false, false);
								break;

							}
							break;
						}
						}
						break;
					}
				} else if (argManufacturerID == 0x62) {

					String tempStr = getSensorDescription(argID);

					switch (argDevice) {
					case 601: // smart valve
						// The valve is listed before its log line is written. Other device codes
						// under this manufacturer do nothing.
						addDevice(new SabValve(argID, argMessage), 0);

						// display sensor name instead of id
						if (tempStr != null && !tempStr.equals("null")) { // we have a name given
							AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.SmartValve.ID"))).append(argID).append(" (").append(tempStr).append(")")
									.append(language.getProperty("DeviceVectors.SmartValve.Device")).toString(), 12, rcvColor, true, false);
						} else {
							AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.SmartValve.ID"))).append(argID)
									.append(language.getProperty("DeviceVectors.SmartValve.Device")).toString(), 12, rcvColor, true, false);
						}
						break;
					}
				}
			}

		} catch (Exception ex) {
			// An exception from a missing device, a wrong cast or a short frame ends handling of
			// this one message only. It is printed and not rethrown.
			ex.printStackTrace();
		}
	}

	/**
	 * Handles VLD configuration messages.
	 * 
	 * @param argID Sender ID
	 * @param argMessage Full configuration message.
	 */
	public static void handleVldConfigMessage(long argID, SensorMessage argMessage) {
		try {
			if (AirConfig.isListenMagnumSelected()) {
				// Only smart sensors that are already listed take the message. A config message
				// from an unknown ID is dropped without a log line.
				for (int i = 0; i < smartSensors.size(); i++) {
					if (smartSensors.get(i).getEnoceanID() == (argID)) { // Device exists! Update parameters

						String tempStr;
						if ((tempStr = getSensorDescription(argID)) != null && !tempStr.equals("null")) { // we have a name given
							AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.VLD.ID"))).append(argID).append(" (").append(tempStr).append(")")
									.append(language.getProperty("DeviceVectors.VLD.ConfigMsg")).toString(), 12, rcvColor, true, false);
						} else {
							AirConfig.appendLog(
									new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.VLD.ID"))).append(argID).append(language.getProperty("DeviceVectors.VLD.ConfigMsg")).toString(),
									12, rcvColor, true, false);
						}
						smartSensors.get(i).handleMessage(argMessage);
						smartSensors.get(i).touch();
						return;
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Handles RBW telegrams sent to the display software.
	 *
	 * @param argID The unique device EnOcean ID.
	 * @param argProfile The device profile.
	 */
	public static void handleRbwMessage(long argID, String argProfile) {
		try {

			if (AirConfig.isListenMagnumSelected()) {

				boolean found = false;
				// An RBW telegram only touches a listed sensor; the telegram content is not passed
				// on.
				for (int i = 0; i < smartSensors.size(); i++) {
					if (smartSensors.get(i).getEnoceanID() == (argID)) { // Device exists! Update parameters

						found = true;

						String tempStr;
						if ((tempStr = getSensorDescription(argID)) != null && !tempStr.equals("null")) { // we have a name given
							AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.RBW.ID"))).append(argID).append(" (").append(tempStr).append(")")
									.append(language.getProperty("DeviceVectors.RBW.Device")).toString(), 12, rcvColor, true, false);
						} else {
							AirConfig.appendLog(
									new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.RBW.ID"))).append(argID).append(language.getProperty("DeviceVectors.RBW.Device")).toString(),
									12, rcvColor, true, false);
						}
						smartSensors.get(i).touch();
						break;
					}
				}

				// The sensor was not found in the list
				if (!found) {

					String tempStr;
					if ((tempStr = getSensorDescription(argID)) != null && !tempStr.equals("null")) { // we have a name given
						AirConfig.appendLog(new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.RBW.ID"))).append(argID).append(" (").append(tempStr).append(")")
								.append(language.getProperty("DeviceVectors.RBW.Device")).toString(), 12, rcvColor, true, false);
					} else {
						AirConfig.appendLog(
								new StringBuilder(String.valueOf(language.getProperty("DeviceVectors.RBW.ID"))).append(argID).append(language.getProperty("DeviceVectors.RBW.Device")).toString(),
								12, rcvColor, true, false);
					}
				}
				// The profile is recorded for every RBW telegram, whether or not the sensor is
				// listed.
				updateSensorInfo(argID, argProfile);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Applies a received status code to the matching smart device and refreshes the GUI.
	 *
	 * @param argEnOceanID The device EnOcean ID
	 * @param argStatus The received status code.
	 */
	private static void applyDeviceStatus(long argEnOceanID, int argStatus) {
		// Only the first smart device with this ID is affected, and smart sensors and plain
		// devices never are. Codes 0 to 6 map to flags. Any other code changes nothing but still
		// refreshes the list.
		for (int i = 0; i < smartDevices.size(); i++) {
			if (smartDevices.get(i).getEnoceanID() == (argEnOceanID)) {
				switch (argStatus) {
				case 0: // Configuration ended
					smartDevices.get(i).setConfigEnabled(false);
					smartDevices.get(i).setAuthFailed(false);
					break;
				case 1: // Configuration enabled
					smartDevices.get(i).setConfigEnabled(true);
					smartDevices.get(i).setAuthFailed(false);
					break;
				case 2: // Authentication failed
					smartDevices.get(i).setConfigEnabled(false);
					smartDevices.get(i).setAuthFailed(true);
					break;
				case 3: // Configuration message acknowledged
					smartDevices.get(i).acknowledgeConfig();
					break;
				case 4: // Learned sensor acknowledged
					smartDevices.get(i).acknowledgeLearnedSensor();
					break;
				case 5: // ID change succeeded
					smartDevices.get(i).setIdChanged(true);
					break;
				case 6: // ID change failed
					smartDevices.get(i).setIdChanged(false);
					break;

				}

				SensorListPane.refreshList(); // Visualize the new status in the GUI

				// Setting i to the size ends the loop.
				i = smartDevices.size(); // End loop
			}
		}
	}

	/**
	 * Returns the complete list of all physically received EnOcean sensors.
	 * 
	 * @return A {@link Vector} of {@link EnoceanSensor}.
	 */
	public static Vector<EnoceanSensor> getSensors() {
		return sensorVector;
	}

	/**
	 * Updates the internal profile list for any received telegram from EnOcean sensors.
	 * 
	 * @param argID The ID of the target node.
	 * @param argProfile The profile of the target node.
	 */
	public static void updateSensorInfo(long argID, String argProfile) {
		// Only the first local entry for the ID counts. A new entry or a changed profile is sent to
		// the cloud only when online and is marked synced only when that call reports success;
		// either way it is saved to file. An existing entry with the same profile causes no save and
		// no cloud call.
		boolean found = false;
		boolean update = false;
		SensorInfo si = null;

		for (int i = 0; i < sensorInfos.size(); i++) {
			if (sensorInfos.get(i).getId() == argID) { // check for double entries

				found = true;
				if (!sensorInfos.get(i).getProfile().equals(argProfile)) {
					sensorInfos.get(i).setProfile(argProfile);
					si = sensorInfos.get(i);
					update = true;
				}
				i = sensorInfos.size();
			}
		}
		if (!found) {
			si = new SensorInfo(argID, argProfile);
			if (AirConfig.isCloudOnline()) {
				if (SensorDatabase.addSensor(argID, argProfile)) {
					si.markSynced();
				}
			}

			sensorInfos.add(si);
			SensorFileManager.saveSensorInfo(sensorInfos);
		} else if (update) {

			// update in cloud database
			if (AirConfig.isCloudOnline() && SensorDatabase.updateSensorProfile(argID, argProfile)) {
				// si is non-null here, because update is only set together with si.
				si.markSynced();
			}
			SensorFileManager.saveSensorInfo(sensorInfos);
		}
	}

	/**
	 * Adds a new sensor info to the list.
	 *
	 * @param pair The sensor info to add.
	 */
	public static void addSensorInfo(SensorInfo pair) {
		sensorInfos.add(pair);
	}

	/**
	 * Returns all sensor infos stored locally.
	 * 
	 * @return A {@link Vector} of {@link SensorInfo}.
	 */
	public static Vector<SensorInfo> getSensorInfos() {
		return sensorInfos;
	}

	/**
	 * Updates all locally stored sensor name data.
	 * 
	 * @param argID Sender ID
	 * @param argProfile The target profile.
	 * @param argShort The short name of the sensor.
	 * @param argLong The full name of the sensor.
	 */
	public static void updateSensorInfoNames(long argID, String argProfile, String argShort, String argLong) {
		// An existing entry is marked modified and then marked synced only if the cloud save
		// succeeds, so an edit made offline stays modified. New entries are not marked modified.
		boolean found = false;
		SensorInfo si = null;

		for (int i = 0; i < sensorInfos.size(); i++) {
			if (sensorInfos.get(i).getId() == argID) { // check for double entries

				found = true;
				si = sensorInfos.get(i);
				si.setNames(argShort, argLong);
				si.markModified();
				i = sensorInfos.size();
			}
		}
		if (!found) {
			si = new SensorInfo(argID, argProfile, argShort, argLong);
			sensorInfos.add(si);
		}

		// The cloud save runs whenever online, even when the names are unchanged.
		if (AirConfig.isCloudOnline()) {
			if (SensorDatabase.saveSensor(argID, argProfile, argShort, argLong)) {
				si.markSynced();
			}
		}
		SensorFileManager.saveSensorInfo(sensorInfos);
	}

	/**
	 * Updates all locally stored sensor data.
	 * 
	 * @param argID Target sensor ID
	 * @param argShort The short name of the sensor.
	 */
	public static void setSensorShortName(long argID, String argShort) {
		// Null short names are ignored. This changes memory only; neither the file nor the cloud
		// is updated. A new entry gets the profile "n/a" and an empty long name.
		if (argShort == null) {
			return;
		}
		boolean found = false;
		SensorInfo si = null;

		for (int i = 0; i < sensorInfos.size(); i++) {
			if (sensorInfos.get(i).getId() == argID) { // check for double entries

				found = true;
				sensorInfos.get(i).setShortName(argShort);
				i = sensorInfos.size();
			}
		}
		if (!found) {
			si = new SensorInfo(argID, "n/a", argShort, "");
			si.markModified();
			sensorInfos.add(si);
		}
	}

	/**
	 * Updates all locally stored profile data.
	 * 
	 * @param argID Target sensor ID
	 * @param argProfile The target EnOcean profile.
	 */
	public static void setSensorProfile(long argID, String argProfile) {
		// Memory only. Unknown IDs are ignored rather than added.
		if (argProfile == null) {
			return;
		}

		for (int i = 0; i < sensorInfos.size(); i++) {
			if (sensorInfos.get(i).getId() == argID) { // check for double entries

				sensorInfos.get(i).setProfile(argProfile);
				i = sensorInfos.size();
			}
		}
	}

	/**
	 * Returns the stored information for a specified sensor ID.
	 * 
	 * @param argID Target sensor ID
	 * @return The sensor info if available.
	 */
	public static SensorInfo getSensorInfo(long argID) {

		// look for sensor in local list
		for (int i = 0; i < sensorInfos.size(); i++) {
			// The local list comes first. A cloud result is returned but not stored here, unlike
			// in getSensorDescription.
			if (sensorInfos.get(i).getId() == argID) {
				return sensorInfos.get(i);
			}
		}

		// if not found: try online lookup
		if (AirConfig.isCloudOnline()) {
			return SensorDatabase.getSensorInfo(argID);
		}

		// not found at all
		return null;
	}

	/**
	 * Returns a sensor's short description.
	 * 
	 * @param argID Target sensor ID
	 * @return The sensor name if available.
	 */
	public static String getSensorDescription(long argID) {
		SensorInfo tempInfo;
		String tempStr = null;

		// On the first call for a positive ID while online, the cloud result takes precedence over
		// the local entry, and is appended to sensorInfos and saved. Later calls read only the
		// local list. IDs of 0 or below are never sent to the cloud.
		if (AirConfig.isCloudOnline() && (argID > 0 && !markIdQueried(argID))) {
			if ((tempInfo = SensorDatabase.getSensorInfo(argID)) != null) {
				sensorInfos.add(tempInfo);
				SensorFileManager.saveSensorInfo(sensorInfos);
				return tempInfo.getDescription();
			}
		}

		for (int i = 0; i < sensorInfos.size(); i++) {
			if (sensorInfos.get(i).getId() == argID) {
				// Empty names are returned as null, so callers need only the null check.
				if ((tempStr = sensorInfos.get(i).getDescription()) == null || tempStr.equals("")) {
					return null;
				}
				return tempStr;
			}
		}
		return null;
	}

	/**
	 * Marks a sensor ID as being queried once.
	 * 
	 * @param argID Target sensor ID.
	 * @return False, after marking the ID. True if already queried once.
	 */
	private static boolean markIdQueried(long argID) {
		for (int i = 0; i < queriedSensorIDs.size(); i++) {
			// The Long is unboxed for ==, so values are compared, not references. This method
			// returns false exactly once per ID.
			if (queriedSensorIDs.get(i) == argID) {
				return true;
			}
		}
		queriedSensorIDs.add(argID);
		return false;
	}

	/**
	 * Returns a sensor's long descriptive text.
	 * 
	 * @param argID Target sensor ID
	 * @return The sensor long description if available or null.
	 */
	public static String getSensorLongName(long argID) {
		String tempStr = null;

		for (int i = 0; i < sensorInfos.size(); i++) {
			// Empty long descriptions are returned as null.
			if (sensorInfos.get(i).getId() == argID) {
				if ((tempStr = sensorInfos.get(i).getLocation()) == null || tempStr.equals("")) {
					return null;
				}
				return tempStr;
			}
		}
		return null;
	}

	/**
	 * Removes all sensors that are not toggled from the list, leaving only the toggled instances behind. Original ordering of sensors is
	 * kept.
	 */
	public static void pruneSensors() {
		// Only toggled sensors are kept, in their original order. Re-adding them through
		// addSensorIfNew drops ID duplicates (except F6-02 entries with different sensor types)
		// and enqueues each one on the scroll pane again. The pane is not cleared here.
		Vector<EnoceanSensor> tempVec = new Vector<EnoceanSensor>();
		for (int i = 0; i < sensorVector.size(); i++) {
			if (sensorVector.get(i).isToggled()) {
				tempVec.add(sensorVector.get(i));
			}
		}
		sensorVector = new Vector<EnoceanSensor>();
		for (int i = 0; i < tempVec.size(); i++) {
			addSensorIfNew(tempVec.get(i));
		}
		notifySensorCount();
	}

	/**
	 * Finds and removes all devices of the same class type.
	 * 
	 * @param argDevice The specific case for which all similar instances must be removed.
	 */
	public static void removeDevicesOfSameClass(Object argDevice) {
		if (argDevice instanceof com.lanveza.enocean.SensorInfo) {
			int i = 0;
			while (i < smartDevices.size()) {
				// Only an exact class match is removed; subclasses of the passed device's class
				// stay. The index advances only when nothing was removed, so no element is
				// skipped. The GUI lists are not updated.
				if (smartDevices.get(i).getClass().equals(argDevice.getClass())) {
					smartDevices.remove(i);
				} else {
					i++;
				}
			}
		} else if (argDevice instanceof SensorStatus) {
			int i = 0;
			while (i < smartSensors.size()) {
				if (smartSensors.get(i).getClass().equals(argDevice.getClass())) {
					smartSensors.remove(i);
				} else {
					i++;
				}
			}
		} else if (argDevice instanceof SensorDevice) {
			int i = 0;
			while (i < enoDevices.size()) {
				if (enoDevices.get(i).getClass().equals(argDevice.getClass())) {
					enoDevices.remove(i);
				} else {
					i++;
				}
			}
		}
	}

	/**
	 * Adds all devices stored in a given vector by passing them to {@link #addDevice(Object, int)}.
	 * 
	 * @param argVectorO The devices to add.
	 */
	public static void addDevices(Vector<?> argVectorO) {
		// Devices are added as stored devices (type 1). Every false result counts as skipped,
		// including devices whose ID is already listed and unsupported types. A single dialog
		// reports the total.
		int skippedCounter = 0;
		for (int i = 0; i < argVectorO.size(); i++) {
			if (!addDevice((Object) argVectorO.get(i), 1)) {
				skippedCounter++;
			}
		}
		if (skippedCounter > 0) {
			JOptionPane.showMessageDialog(null, skippedCounter + language.getProperty("DeviceVectors.MessageDeviceSkipped.Text"),
					language.getProperty("DeviceVectors.MessageDeviceSkipped.Title"), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Returns a vector of all devices matching a given type.
	 * 
	 * @param argDeviceType The device type or -1 for all devices.
	 * @return A {@link Vector} of matching devices.
	 */
	public static Vector<?> getDevicesByType(int argDeviceType) {
		// -1 returns a new combined list: smart devices, then smart sensors, then plain devices.
		if (argDeviceType == -1) {
			Vector<Object> tempVec = new Vector<Object>();
			tempVec.addAll(smartDevices);
			tempVec.addAll(smartSensors);
			tempVec.addAll(enoDevices);
			return tempVec;
		} else {
			Vector<Object> tempVec = new Vector<Object>();
			for (int i = 0; i < smartDevices.size(); i++) {
				if (smartDevices.get(i).getMessageID() == argDeviceType) {
					tempVec.add(smartDevices.get(i));
				}
			}

			for (int i = 0; i < smartSensors.size(); i++) {
				if (smartSensors.get(i).getMessageID() == argDeviceType) {
					tempVec.add(smartSensors.get(i));
				}
			}

			for (int i = 0; i < enoDevices.size(); i++) {
				if (enoDevices.get(i).getMessageID() == argDeviceType) {
					tempVec.add(enoDevices.get(i));
				}
			}
			return tempVec;
		}
	}

	/**
	 * Sends data to a linked server.
	 * 
	 * @param argID Sender ID
	 * @param argData Message to send
	 */
	public static void setIpSensorData(long argID, byte[] argData) {
		// Only the first connection with this ID receives the data. For an unknown ID the data is
		// dropped without notice.
		for (int i = 0; i < ipConnections.size(); i++) {
			if (ipConnections.get(i).getEnoceanID() == argID) {
				ipConnections.get(i).send(argData);
				return;
			}
		}
	}

	/**
	 * Sends data to a linked plain server.
	 * 
	 * @param argID Sender ID
	 * @param argData Message to send
	 */
	public static void setPlainIpSensorData(long argID, byte[] argData) {
		// Only the first plain connection with this ID receives the data. For an unknown ID the
		// data is dropped without notice.
		for (int i = 0; i < plainIpConnections.size(); i++) {
			if (plainIpConnections.get(i).getEnoceanID() == argID) {
				plainIpConnections.get(i).send(argData);
				return;
			}
		}
	}

	/**
	 * Adds a connection to an IP server if none exists for the ID and the new one is running.
	 * 
	 * @param argID Sender ID
	 * @param argHost The host address.
	 * @param argBuildupReception Whether to show messages.
	 * @param argIsErp2 Whether the device uses eRP2.
	 */
	public static void addIpConnection(long argID, String argHost, boolean argBuildupReception, boolean argIsErp2) {
		// At most one connection per ID. A link that is not running right after construction is
		// not kept and not retried.
		boolean found = false;
		for (int i = 0; i < ipConnections.size(); i++) {
			if (ipConnections.get(i).getEnoceanID() == argID) {
				found = true;
				break;
			}
		}
		if (!found) {
			FileLink tempLink = new FileLink(argID, argHost, argBuildupReception, argIsErp2);
			if (tempLink.isRunning()) {
				ipConnections.add(tempLink);
			}
		}
	}

	/**
	 * Adds a plain connection to an IP server if none exists for the ID and the new one is running.
	 * 
	 * @param argID Sender ID
	 * @param argHost The host address.
	 * @param argBuildupReception Whether to show messages.
	 */
	public static void addPlainIpConnection(long argID, String argHost, boolean argBuildupReception) {
		// At most one plain connection per ID. A link that is not running right after construction
		// is not kept.
		boolean found = false;
		for (int i = 0; i < plainIpConnections.size(); i++) {
			if (plainIpConnections.get(i).getEnoceanID() == argID) {
				found = true;
				break;
			}
		}
		if (!found) {
			SensorLink tempLink = new SensorLink(argID, argHost, argBuildupReception);
			if (tempLink.isRunning()) {
				plainIpConnections.add(tempLink);
			}
		}
	}
	
	/**
	 * Closes an IP connection immediately.
	 * 
	 * @param argID Sender ID
	 */
	public static void closeIpConnection(long argID) {
		for (int i = 0; i < ipConnections.size(); i++) {
			if (ipConnections.get(i).getEnoceanID() == argID) {
				// The entry is removed before the link is closed: the reader of a closing link
				// drops its own entry.
				FileLink link = ipConnections.remove(i);
				link.close();
				AirConfig.releaseRadio(link);
				return;
			}
		}
	}

	/**
	 * Closes a plain IP connection immediately.
	 * 
	 * @param argID Sender ID
	 */
	public static void closePlainIpConnection(long argID) {
		for (int i = 0; i < plainIpConnections.size(); i++) {
			if (plainIpConnections.get(i).getEnoceanID() == argID) {
				// The entry is removed before the link is closed: the reader of a closing link
				// drops its own entry.
				SensorLink link = plainIpConnections.remove(i);
				link.close();
				AirConfig.releaseRadio(link);
				return;
			}
		}
	}

	/**
	 * Closes active IP connections
	 */
	public static void closeAllIpConnections() {
		while (!ipConnections.isEmpty()) {
			FileLink link = ipConnections.remove(0);
			link.close();
			AirConfig.releaseRadio(link);
		}
	}

	/**
	 * Closes active plain IP connections
	 */
	public static void closeAllPlainIpConnections() {
		while (!plainIpConnections.isEmpty()) {
			SensorLink link = plainIpConnections.remove(0);
			link.close();
			AirConfig.releaseRadio(link);
		}
	}

	/**
	 * Removes an IP connection from the list without closing it.
	 * 
	 * @param argID Sender ID
	 */
	public static void dropIpConnection(long argID) {
		for (int i = 0; i < ipConnections.size(); i++) {
			if (ipConnections.get(i).getEnoceanID() == argID) {
				// The caller keeps responsibility for closing the removed link.
				AirConfig.releaseRadio(ipConnections.remove(i));
				return;
			}
		}
	}

	/**
	 * Removes a plain IP connection from the list without closing it.
	 * 
	 * @param argID Sender ID
	 */
	public static void dropPlainIpConnection(long argID) {
		for (int i = 0; i < plainIpConnections.size(); i++) {
			if (plainIpConnections.get(i).getEnoceanID() == argID) {
				// The caller keeps responsibility for closing the removed link.
				AirConfig.releaseRadio(plainIpConnections.remove(i));
				return;
			}
		}
	}

	/**
	 * Sends a command over the IP connection of a device.
	 * 
	 * @param argType The command type to send.
	 * @param argID The device ID.
	 * @param argFwMajorVersion The firmware version in case of a firmware update.
	 */
	public static void sendIpConnectionCommand(int argType, long argID, int argFwMajorVersion) {
		// Command types are 1 to 4. Any other type is ignored, and only the first connection with
		// the ID is used.
		for (int i = 0; i < ipConnections.size(); i++) {
			if (ipConnections.get(i).getEnoceanID() == argID) {
				switch (argType) {
				case 1:
					ipConnections.get(i).sendConfig();
					break;
				case 2:
					ipConnections.get(i).sendFirmware(argFwMajorVersion);
					break;
				case 3:
					ipConnections.get(i).downloadErrorLog();
					break;
				case 4:
					ipConnections.get(i).send(new byte[] { 0x02, 0x39, 0x00, 0x29, (byte) 0xFF, 0x06, 0x00 });
					break;
				}
				return;
			}
		}
	}

	/**
	 * Clears all pass through flags on any listed smart device.
	 */
	public static void clearBusyDevices() {
		// Only StcBacnetDevice and Vap3Device have pass-through flags; other classes are left
		// unchanged.
		for (int i = 0; i < smartDevices.size(); i++) {
			if (smartDevices.get(i) instanceof StcBacnetDevice) {
				StcBacnetDevice xDevice = (StcBacnetDevice) smartDevices.get(i);
				if (xDevice.isPassThrough()) {
					xDevice.setPassThrough(false);
				}
			} else if (smartDevices.get(i) instanceof Vap3Device) {
				Vap3Device yDevice = (Vap3Device) smartDevices.get(i);
				if (yDevice.isPassThrough()) {
					yDevice.setPassThrough(false);
				}
			}
		}
	}

	/**
	 * Returns a linked server.
	 * 
	 * @param argID Sender ID
	 */
	public static FileLink getIpConnection(long argID) {
		for (int i = 0; i < ipConnections.size(); i++) {
			if (ipConnections.get(i).getEnoceanID() == argID) {
				return ipConnections.get(i);
			}
		}
		return null;
	}

	/**
	 * Returns a linked server.
	 * 
	 * @param argID Sender ID
	 */
	public static SensorLink getPlainIpConnection(long argID) {
		for (int i = 0; i < plainIpConnections.size(); i++) {
			if (plainIpConnections.get(i).getEnoceanID() == argID) {
				return plainIpConnections.get(i);
			}
		}
		return null;
	}

	/**
	 * Returns the list of eBox output profiles, reading them from file on first call.
	 * 
	 * @return A {@link Vector} of user defined Strings or null if the file could not be read.
	 */
	public static Vector<String> getEboxOutProfiles() {
		// The file is read at most once per run. eboxOutProfiles is set before reading, so after a
		// failed read later calls return the possibly partial list instead of null. The file name
		// comes from the language properties.
		if (eboxOutProfiles == null) {
			eboxOutProfiles = new Vector<String>();
			try {
				BufferedReader in = new BufferedReader(new FileReader(language.getProperty("Filenames.Files.eBox_out_Profiles")));
				String tempStr;
				while ((tempStr = in.readLine()) != null) { // Read each line
					eboxOutProfiles.add(tempStr);
				}
				in.close();
				return eboxOutProfiles;
			} catch (Exception ex) {
				return null;
			}
		} else {
			return eboxOutProfiles;
		}
	}

	/**
	 * Returns profile message matching given profile name, message ID and message direction.
	 * 
	 * @param argProfile The target profile.
	 * @param argMessageID The target message ID.
	 * @param argDirection The direction to match; messages with direction 0 always match.
	 * @return The profile message if found in local database.
	 */
	public static Profile findProfileMessageFor(String argProfile, int argMessageID, int argDirection) {
		for (int i = 0; i < profileMessages.size(); i++) {
			// Direction 0 matches any argDirection. The first match in list order is returned.
			if (profileMessages.get(i).getProfile().equals(argProfile) && profileMessages.get(i).getMessageID() == argMessageID) {
				if (profileMessages.get(i).getDirection() == 0 || profileMessages.get(i).getDirection() == argDirection) {
					return profileMessages.get(i);
				}
			}
		}
		return null;
	}

	/**
	 * Find the lowest message ID of the given profile with direction 0 or 2.
	 * 
	 * @param argProfile The target profile.
	 * @param argDirection Not used.
	 * @return The lowest message ID if found in local database or -1.
	 */
	public static int getLowestMessageID(String argProfile, int argDirection) {
		Vector<Integer> tempVector = new Vector<Integer>();
		for (int i = 0; i < profileMessages.size(); i++) {
			if (profileMessages.get(i).getProfile().equals(argProfile)) {
				// Only directions 0 and 2 count, and argDirection has no effect. Example: IDs 4
				// (direction 0), 2 (direction 1) and 7 (direction 2) give 4.
				if (profileMessages.get(i).getDirection() == 0 || profileMessages.get(i).getDirection() == 2) {
					tempVector.add(profileMessages.get(i).getMessageID());
				}
			}
		}
		if (tempVector.size() == 0) {
			return -1;
		} else {
			int retValue = Integer.MAX_VALUE;
			for (int i = 0; i < tempVector.size(); i++) {
				if (tempVector.get(i) < retValue) {
					retValue = tempVector.get(i);
				}
			}
			return retValue;
		}
	}

	/**
	 * Returns the following message belonging to the profile and direction after a given value.
	 * 
	 * @param argProfile the profile on scope
	 * @param argMessageID the ID to exceed
	 * @param argDirection the direction to look for
	 * @return The next {@link Profile} or null if no such message could be found.
	 */
	public static Profile findNextProfileMessage(String argProfile, int argMessageID, int argDirection) {
		for (int i = 0; i < profileMessages.size(); i++) {
			if (profileMessages.get(i).getProfile().equals(argProfile)) {
				if (profileMessages.get(i).getDirection() == 0 || profileMessages.get(i).getDirection() == argDirection) {
					// Returns the first message in list order with a higher ID. That is the
					// immediate next one only when the list is sorted by message ID. Example: IDs
					// 1, 2, 3 with argMessageID 1 give 2.
					if (profileMessages.get(i).getMessageID() > argMessageID) {
						return profileMessages.get(i);
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns all profile messages of given profile with direction 0 or 2, including message ID's.
	 * 
	 * @param argProfile The target profile.
	 * @param argDirection Not used.
	 * @return The list of descriptions found, like "(0) Acknowledge".
	 */
	public static Vector<String> listMessageDescriptions(String argProfile, int argDirection) {
		Vector<String> tempVec = new Vector<String>();
		for (int i = 0; i < profileMessages.size(); i++) {
			if (profileMessages.get(i).getProfile().equals(argProfile)) {
				// Direction 1 messages are excluded here, as in getLowestMessageID.
				if (profileMessages.get(i).getDirection() == 0 || profileMessages.get(i).getDirection() == 2) {
					tempVec.add("(" + profileMessages.get(i).getMessageID() + ") " + profileMessages.get(i).getDescription());
				}
			}
		}
		return tempVec;
	}

	/**
	 * Records a new sensor info.
	 * 
	 * @param argSensorInfo The sensor info to add.
	 */
	public static void appendSensorInfo(SensorInfo argSensorInfo) {
		sensorInfos.add(argSensorInfo);
	}

	/**
	 * Returns true if given ID is externally marked.
	 * 
	 * @param argID The ID to look for
	 * @return True, if marked ID was found.
	 */
	public static boolean isMarkedID(long argID) {
		for (int i = 0; i < markedIDs.size(); i++) {
			// The Long is unboxed for ==, so values are compared.
			if (markedIDs.get(i) == argID) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Add a given ID to the marked list.
	 * @param argID The ID to add.
	 */
	public static void markID(long argID) {
		// Duplicates are allowed; isMarkedID gives the same answer either way.
		markedIDs.add(argID);
	}

	/**
	 * Sets the smart devices' bulk-master flags to false.
	 */
	public static void clearSmartDeviceFlags() {
		for (int i = 0; i < smartDevices.size(); i++) {
			smartDevices.get(i).setBulkMaster(false);
		}
	}

	/**
	 * Returns true if any smart device is the bulk master.
	 * 
	 * @return True if any smart device is the bulk master.
	 */
	public static boolean hasActiveSmartDevice() {
		for (int i = 0; i < smartDevices.size(); i++) {
			if (smartDevices.get(i).isBulkMaster()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the bulk-master device or null if none given.
	 * 
	 * @return The instance, which is the bulk master (source of the bulk configuration).
	 */
	public static com.lanveza.enocean.SensorInfo getActiveSmartDevice() {
		// The first bulk-master device in list order is returned. addDevice keeps that list sorted.
		for (int i = 0; i < smartDevices.size(); i++) {
			if (smartDevices.get(i).isBulkMaster()) {
				return smartDevices.get(i);
			}
		}
		return null;
	}

	/**
	 * Assigns consecutive instance IDs to the payload parameters of each profile, counted separately for input and output messages.
	 */
	public static void assignInstanceIDs() {
		// Counters restart for each profile. Directions 0 and 1 share the input counter, and
		// direction 2 and above share the output counter. Numbering follows list order. Example: a
		// direction 0 message with 3 payloads, then a direction 2 message with 2, then a direction
		// 1 message with 2 give inputs 0, 1, 2, 3, 4 and outputs 0, 1.
		Vector<String> allProfiles = new Vector<String>();
		int oInstanceID, iInstanceID;

		// load list of all profiles
		for (int i = 0; i < profileMessages.size(); i++) {
			if (!allProfiles.contains(profileMessages.get(i).getProfile())) {
				allProfiles.add(profileMessages.get(i).getProfile());
			}
		}

		// handle all profiles
		for (int j = 0; j < allProfiles.size(); j++) {
			iInstanceID = 0;
			oInstanceID = 0;

			// loop all profile messages using the current profile
			for (int i = 0; i < profileMessages.size(); i++) {
				if (profileMessages.get(i).getProfile().equals(allProfiles.get(j))) {

					if (profileMessages.get(i).getDirection() < 2) {
						// handle all payload parameters
						for (int k = 0; k < profileMessages.get(i).payloads.size(); k++) {
							profileMessages.get(i).payloads.get(k).setInstanceID(iInstanceID++);
						}
					} else {
						// handle all payload parameters
						for (int k = 0; k < profileMessages.get(i).payloads.size(); k++) {
							profileMessages.get(i).payloads.get(k).setInstanceID(oInstanceID++);
						}
					}
				}
			}
		}
	}

	/**
	 * Find the first (lowest) message ID of the given profile.
	 * 
	 * @param argProfile The target profile.
	 * @param argTx True for input messages (direction other than 2), false for output messages (direction 2).
	 * @return The lowest message ID if found in local database or 0.
	 */
	public static int findFirstMessageID(String argProfile, boolean argTx) {
		int tempID = Integer.MAX_VALUE;
		boolean found = false;

		for (int i = 0; i < profileMessages.size(); i++) {
			if (profileMessages.get(i).getProfile().equals(argProfile) && !profileMessages.get(i).isMultiMessage()) {
				// Any message of the profile that is not a multi-message makes the result 0 at
				// once, whatever argTx is.
				return 0;
			}
			if (argTx) {

				// Example for multi-messages with ID 3 (direction 1) and ID 5 (direction 2): argTx
				// true gives 3, and false gives 5.
				if (profileMessages.get(i).getProfile().equals(argProfile) && profileMessages.get(i).getDirection() != 2) {
					if (profileMessages.get(i).getMessageID() < tempID) {
						tempID = profileMessages.get(i).getMessageID();
					}
				}
			} else {
				if (profileMessages.get(i).getProfile().equals(argProfile) && profileMessages.get(i).getDirection() == 2) {
					found = true;
					if (profileMessages.get(i).getMessageID() < tempID) {
						tempID = profileMessages.get(i).getMessageID();
					}
				}
			}
		}
		// Without any direction 2 message, the output side falls back to the lowest ID of any
		// direction: with only ID 3 (direction 1), false also gives 3.
		if (!argTx && !found) {

			// fall back to the lowest message ID of any direction
			for (int i = 0; i < profileMessages.size(); i++) {
				if (profileMessages.get(i).getProfile().equals(argProfile) && profileMessages.get(i).getMessageID() < tempID) {
					tempID = profileMessages.get(i).getMessageID();
				}
			}
		}
		// No matching message also gives 0, which cannot be told apart from a real message ID 0.
		if (tempID == Integer.MAX_VALUE) {
			return 0;
		} else {
			return tempID;
		}
	}

	/**
	 * Saves a new custom name to the internal list. Also kicks the storage update in the respective file interface.
	 * 
	 * @param argCN The new CustomName to append.
	 */
	public static void addCustomName(CustomName argCN) {
		// A name is identified by EnOcean ID string, message ID and byte ID. A match is replaced
		// at its position. The file is saved in both cases.
		for (int i = 0; i < customNames.size(); i++) {
			if (customNames.get(i).getEnoceanID().equals(argCN.getEnoceanID()) && customNames.get(i).getMessageID() == argCN.getMessageID()
					&& customNames.get(i).getByteID() == argCN.getByteID()) {
				customNames.set(i, argCN);
				ConfigFiles.saveCustomNames();
				return;
			}
		}
		customNames.add(argCN);
		ConfigFiles.saveCustomNames();
	}

	/**
	 * Adds a list of new custom names.
	 * 
	 * @param argVectorO A list of {@link CustomName}.
	 */
	public static void addCustomNames(Vector<?> argVectorO) {
		for (int i = 0; i < argVectorO.size(); i++) {
			// No duplicate check and no file save. Every element must be a CustomName, or the cast
			// throws.
			customNames.add((CustomName) argVectorO.get(i));
		}
	}

	/**
	 * Replaces the custom name at the given position of the list. Also kicks the storage update in the respective file interface.
	 * 
	 * @param argCN The new CustomName.
	 * @param argIndex The position of the CustomName to replace.
	 */
	public static void setCustomName(CustomName argCN, int argIndex) {
		customNames.set(argIndex, argCN);
		ConfigFiles.saveCustomNames();
	}

	/**
	 * Replaces the whole list of custom names. Also kicks the storage update in the respective file interface.
	 * 
	 * @param argCustomNames A list of {@link CustomName}.
	 */
	public static void setCustomNames(Vector<CustomName> argCustomNames) {
		customNames = argCustomNames;
		ConfigFiles.saveCustomNames();
	}

	/**
	 * Returns the whole list of defined custom names.
	 * 
	 * @return A {@link Vector} of {@link CustomName}.
	 */
	public static Vector<CustomName> getCustomNames() {
		return customNames;
	}

	/**
	 * Removes all custom names attached to a given sensor.
	 * 
	 * @param argEnOceanID Parent ID requested for deletion.
	 */
	public static void removeCustomNamesOf(String argEnOceanID) {
		// Entries are compared with equals on the ID string. The file is not saved here.
		int i = 0;
		while (i < customNames.size()) {
			if (customNames.get(i).getEnoceanID().equals(argEnOceanID)) {
				customNames.remove(i);
			} else {
				i++;
			}
		}
	}

	/**
	 * Returns a given custom name by its dedicated IDs.
	 * 
	 * @param argEnOceanID The parent device's EnOcean-ID.
	 * @param argMessageID The message object ID.
	 * @param argByteID The parameter field ID.
	 * @return The name if found or null.
	 */
	public static CustomName getCustomName(String argEnOceanID, int argMessageID, int argByteID) {
		for (int i = 0; i < customNames.size(); i++) {
			if (customNames.get(i).getEnoceanID().equals(argEnOceanID) && customNames.get(i).getMessageID() == argMessageID && customNames.get(i).getByteID() == argByteID) {
				return customNames.get(i);
			}
		}
		return null;
	}

	/**
	 * Returns the first known custom name of a given EnOcean sensor ID.
	 * 
	 * @param argEnOceanID the parent EnOcean ID
	 * @return The name or null.
	 */
	public static String getCustomSensorName(String argEnOceanID) {
		// Returns the sensor name of the first entry for the ID, in list order.
		for (int i = 0; i < customNames.size(); i++) {
			if (customNames.get(i).getEnoceanID().equals(argEnOceanID)) {
				return customNames.get(i).getSensorName();
			}
		}
		return null;
	}

	/**
	 * Checks whether a custom name with the given name exists. Entries without a name are removed on the way.
	 * 
	 * @param argName the name to look for
	 * @return True, if the name was found.
	 */
	public static boolean hasCustomName(String argName) {
		int i = 0;
		while (i < customNames.size()) {
			// Entries with a null name are removed as a side effect and not saved. continue skips
			// i++ because the next entry has shifted into this index.
			if (customNames.get(i).getName() == null) {
				customNames.remove(i);
				continue;
			}
			if (customNames.get(i).getName().equals(argName)) {
				return true;
			}
			i++;
		}
		return false;
	}

	/**
	 * Explicitly removes a given CustomName-instance from the local list.
	 * 
	 * @param argCN The CustomName to be removed.
	 */
	public static void removeCustomName(CustomName argCN) {
		for (int i = 0; i < customNames.size(); i++) {
			// Matches on name and EnOcean ID only, not on message or byte ID. Only the first match
			// is removed, and then the file is saved.
			if (customNames.get(i).getName().equals(argCN.getName()) && customNames.get(i).getEnoceanID().equals(argCN.getEnoceanID())) {
				customNames.remove(i);
				ConfigFiles.saveCustomNames();
				return;
			}
		}
	}
}
