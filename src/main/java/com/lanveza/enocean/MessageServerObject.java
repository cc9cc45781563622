/*
 * Holds a sensor ID and a sender ID that Simple XML writes and reads as child elements of a
 * MessageServerObject element; it is also Java-serializable.
 */
package com.lanveza.enocean;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Contains information about sender and sensor IDs for Message Server
 * subscription
 */
@Root(name = "MessageServerObject")
public final class MessageServerObject implements Serializable {

	private static final long serialVersionUID = 2075874181004310555L;

	@Element(name = "SensorID")
	private long sensorID = 0;

	@Element(name = "SenderID")
	private long senderID = 0;

	/**
	 * Lets the XML reader create an instance and then fill the annotated fields; until then both
	 * IDs stay 0.
	 */
	public MessageServerObject() {
	}

	public MessageServerObject(long argSensorID, long argSenderID) {
		this.sensorID = argSensorID;
		this.senderID = argSenderID;
	}

	public final long getSensorID() {
		return this.sensorID;
	}

	public final long getSenderID() {
		return this.senderID;
	}
}
