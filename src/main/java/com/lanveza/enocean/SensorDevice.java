package com.lanveza.enocean;

import com.lanveza.enocean.usb.SensorMessage;

/**
 * Interface for all RF SensorDevice objects.
 */
public interface SensorDevice extends Comparable<SensorDevice> {

	/**
	 * Implementations also define their sort order through compareTo from Comparable.
	 */
	public String getDescription();

	public String getTitle();

	public long getEnoceanID();

	/**
	 * Returns EEP profile
	 */
	public String getProfile();

	public boolean isAddressed();

	public boolean isMessageServer();

	/**
	 * Returns EEP sensor message
	 */
	public SensorMessage getSensorMessage();

	/**
	 * Indicates if transmitter is currently configured in Teach-In mode
	 */
	public boolean isTeachIn();

	/**
	 * Returns current EEP message ID
	 */
	public int getMessageID();

	/**
	 * Returns direction byte
	 */
	public int getDirection();

}
