package com.lanveza.enocean;

import com.lanveza.enocean.usb.SensorMessage;

/**
 * An EnOcean smart device that is configured through remote management (e-box, STC, hub,
 * message servers, SRC-DO, joystick, Thanos, BAP3 access point, repeater). Devices sort through
 * compareTo by the order chosen in AirConfig.getCompareTypeFirst().
 */
public interface SensorInfo extends Comparable<Object> {
	/**
	 * Returns the short description, or the EnOcean ID as text if none is set.
	 */
	public String getDescription();

	/**
	 * Sets the short description.
	 */
	public void setDescription(String argShortDesc);

	/**
	 * Returns the long description (location), never null.
	 */
	public String getLabel();

	/**
	 * Sets the long description (location).
	 */
	public void setLabel(String argLocation);

	/**
	 * Returns the EnOcean ID, or -1 for a device template without ID.
	 */
	public long getEnoceanID();

	/**
	 * Returns the EnOcean ID as hex text without "0x".
	 */
	public String getEnoceanIdString();

	/**
	 * Returns true while the device is in configuration (learn) mode.
	 */
	public boolean isLearning();

	/**
	 * Sets the configuration mode; false also ends an open IP connection of the device.
	 */
	public void setConfigEnabled(boolean argActive);

	/**
	 * Returns true if the device is locked; its list icon then gets an overlay.
	 */
	public boolean hasIconOverlay();

	/**
	 * Returns true if the device rejected the configuration code.
	 */
	public boolean isMessageServer();

	/**
	 * Sets or clears the rejected-code flag (status 2).
	 */
	public void setAuthFailed(boolean argWrongCode);

	/**
	 * Returns the last message received from the device.
	 */
	public SensorMessage getLastMessage();

	/**
	 * Stores a newly received message of the device.
	 */
	public void updateFromMessage(SensorMessage argMessage);

	/**
	 * Returns true once the device's configuration has been read.
	 */
	public boolean isConfigReceived();

	public int getKey1();

	public void setKey1(int argKey);

	public int getKey2();

	public void setKey2(int argKey);

	public int getKey3();

	public void setKey3(int argKey);

	/**
	 * Sends the keys to put the device into configuration mode.
	 * 
	 * @param argCallerID The command to run once the mode is on (-1 none, 1 read configuration,
	 *            170 identify, 254 ID change, 255 send configuration).
	 */
	public void startLearnMode(int argCallerID);

	/**
	 * Sends a command: 0 end configuration, 1 read configuration, 2 reboot, 3 factory reset, 170
	 * identify, 250 announcement answer, 255 identification query; others depend on the device.
	 * The variant is chosen by {@link #setSubMode(int)}.
	 */
	public void sendCommand(int argMessageType);

	/**
	 * Sets the variant or parameter of the next {@link #sendCommand(int)}.
	 */
	public void setSubMode(int argInt);

	/**
	 * Copies the configuration of a device of the same class.
	 * 
	 * @param argSmartDevice The source device.
	 * @param argCopySensors Also copy the learned sensors.
	 * @param argAddSensors Add the sensors to this device's sensors instead of replacing them.
	 */
	public void copyFrom(SensorInfo argSmartDevice, boolean argCopySensors, boolean argAddSensors);

	/**
	 * Sends the configuration to the device.
	 * 
	 * @param argSkipSetToLRN If the device is not in configuration mode: true fails at once, false
	 *            enters the mode first.
	 */
	public void sendConfig(boolean argSkipSetToLRN);

	/**
	 * Returns the send status: 0 running, 1 ok, 2 failed (STC-BACnet/IP 4: 100 connected).
	 */
	public int getStatus();

	/**
	 * Counts the device's acknowledgement of a configuration message (status 3).
	 */
	public void acknowledgeConfig();

	/**
	 * Counts the device's acknowledgement of a learned sensor (status 4).
	 */
	public void acknowledgeLearnedSensor();

	/**
	 * Tells the result of an ID change (status 5 true, status 6 false).
	 */
	public void setIdChanged(boolean argSuccess);

	/**
	 * Highlights the device in the list for one second.
	 */
	public void touch();

	/**
	 * Returns true while the device is highlighted.
	 */
	public boolean isTeachIn();

	/**
	 * Marks the device as being configured by a bulk configuration.
	 */
	public void setConfiguring(boolean inBulkConfig);

	/**
	 * Returns true if the user declined the automatic configuration read.
	 */
	public boolean isAutoReadSkipped();

	/**
	 * Records that the user declined the automatic configuration read.
	 */
	public void setConfigReadDeclined(boolean argSkipAutoRead);

	/**
	 * Returns the device type code (e.g. 123 e-box), used for icons, presets and language keys.
	 */
	public int getMessageID();

	/**
	 * Returns the index of the device's editor in AirConfig.
	 */
	public int getDirection();

	/**
	 * Returns the application shown by the icon, -1 for none.
	 */
	public int getApplication();

	public int getManufacturerID();

	/**
	 * Returns the largest number of sensors the device takes.
	 */
	public int getMessageLimit();

	/**
	 * Returns the product name of the device (e.g. "eBox").
	 */
	public String getProfileName();

	public boolean isBulkMaster();

	public void setBulkMaster(boolean argBulkMaster);

	/**
	 * Returns true if this device is a preset (template) for sending configurations.
	 */
	public boolean isPreset();

	/**
	 * Marks the device as preset; false also clears the preset device in DeviceVectors.
	 */
	public void setPreset(boolean argPreset);
}
