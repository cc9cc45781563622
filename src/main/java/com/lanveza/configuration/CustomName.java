package com.lanveza.configuration;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 
 * Contains the custom name of one data field of a sensor: the field is identified by the EnOcean
 * ID of the sensor, the message ID and the byte ID.
 * 
 */
@Root(name = "CustomName")
public final class CustomName implements Serializable, Comparable<CustomName> {

	/**
	 * Fixed serialization version; the eBox sends and receives custom names as serialized objects.
	 */
	private static final long serialVersionUID = 4283127951865016411L;

	@Element(name = "EnoceanID")
	private String enoceanID;

	@Element(name = "MessageID")
	private int messageID;

	@Element(name = "ByteID")
	private int byteID;

	@Element(name = "Name", required = false)
	private String name;

	@Element(name = "Description", required = false)
	private String description;

	@Element(name = "SensorName", required = false)
	private String sensorName;

	public CustomName() {
	}

	/**
	 * @param argEnoceanID
	 *            EnOcean ID of the sensor as hex text
	 * @param argMessageID
	 *            message ID of the profile message
	 * @param argByteID
	 *            data field within the message
	 * @param argName
	 *            the custom name
	 * @param argDescription
	 *            the description of the data field
	 */
	public CustomName(String argEnoceanID, int argMessageID, int argByteID, String argName, String argDescription) {
		this.enoceanID = argEnoceanID;
		this.messageID = argMessageID;
		this.byteID = argByteID;
		this.name = argName;
		this.description = argDescription;
	}

	public final String getEnoceanID() {
		return this.enoceanID;
	}

	public final int getMessageID() {
		return this.messageID;
	}

	public final int getByteID() {
		return this.byteID;
	}

	public final String getName() {
		return this.name;
	}

	public final void setName(String argName) {
		this.name = argName;
	}

	public final String getDescription() {
		return this.description;
	}

	public final void setDescription(String argDescription) {
		this.description = argDescription;
	}

	public final String getSensorName() {
		return this.sensorName;
	}

	public final void setSensorName(String argSensorName) {
		this.sensorName = argSensorName;
	}

	/**
	 * Orders by EnOcean ID, then message ID, then byte ID: the names of a sensor follow the order
	 * of its data fields.
	 */
	@Override
	public final int compareTo(CustomName argOther) {
		int result = this.enoceanID.compareTo(argOther.enoceanID);
		if (result == 0) {
			result = Integer.compare(this.messageID, argOther.messageID);
		}
		if (result == 0) {
			result = Integer.compare(this.byteID, argOther.byteID);
		}
		return result;
	}
}
