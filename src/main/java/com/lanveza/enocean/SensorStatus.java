package com.lanveza.enocean;

import com.lanveza.enocean.usb.SensorMessage;

/**
 * An EnOcean smart sensor that is configured by radio: it holds its settings, takes them from
 * the telegrams it sends, and queues a configuration telegram that goes out when it next speaks.
 * Implementations also define their sort order through compareTo from Comparable.
 */
public interface SensorStatus extends Comparable<Object> {
	
	/**
	 * Returns the last telegram received from the sensor.
	 * @return The last message, or null if none was received.
	 */
	public SensorMessage getLastMessage();
	
	/**
	 * Returns the short description of the sensor.
	 */
	public String getDescription();

	/**
	 * Sets the short description of the sensor.
	 * @param description The short description.
	 */
	public void setDescription(String description);

	/**
	 * Returns the long description (location) of the sensor.
	 */
	public String getLabel();

	/**
	 * Sets the long description (location) of the sensor.
	 * @param description The long description.
	 */
	public void setLongDescription(String description);

	/**
	 * Returns the EnOcean ID.
	 * @return The EnOcean ID.
	 */
	public long getEnoceanID();
	
	/**
	 * Returns the EnOcean ID as a hex string.
	 * @return The EnOcean ID.
	 */
	public String getEnoceanIdString();

	/**
	 * Returns the manufacturer ID.
	 * @return The manufacturer ID.
	 */
	public int getManufacturerID();
	
	/**
	 * Returns the device type code (icons, presets, language keys).
	 * @return The type code.
	 */
	public int getMessageID();

	/**
	 * Returns the EEP profile or type name of the sensor.
	 * @return The profile name.
	 */
	public String getProfileName();

	/**
	 * Returns the application code of the sensor (icon variant).
	 * @return The application code.
	 */
	public int getApplicationCode();

	/**
	 * Returns the editor slot of the sensor.
	 * @return The editor slot.
	 */
	public int getDirection();

	/**
	 * Returns if the sensor has just sent a telegram (list highlight).
	 * @return The highlight state.
	 */
	public boolean isTeachIn();

	/**
	 * Starts the list highlight after a telegram of the sensor.
	 */
	public void touch();

	/**
	 * Returns if a configuration may be sent to the sensor.
	 * @return The send state.
	 */
	public boolean isSendEnabled();

	/**
	 * Returns if a configuration telegram is queued for the sensor.
	 * @return The queued state.
	 */
	public boolean isWaiting();

	/**
	 * Clears the queued state once the configuration telegram went out.
	 * @param messageInQueue The queue state.
	 */
	public void setPending(boolean messageInQueue);

	/**
	 * Takes the settings from a telegram of the sensor.
	 * @param message The message.
	 */
	public void handleMessage(SensorMessage message);

	/**
	 * Copies the settings of another sensor of the same class.
	 * @param source The source sensor.
	 */
	public void copyFrom(SensorStatus source);

	/**
	 * Queues the configuration telegram of the sensor.
	 */
	public void sendConfiguration();

	/**
	 * Returns the preset state.
	 * @return The preset state.
	 */
	public boolean isPreset();

	/**
	 * Sets the preset state. Clearing it drops the preset device of the class.
	 * @param preset The preset state.
	 */
	public void setPreset(boolean preset);
}
