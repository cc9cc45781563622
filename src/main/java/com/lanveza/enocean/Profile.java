package com.lanveza.enocean;

import com.lanveza.sensor.config.Datapoint;

import java.util.Vector;

/**
 * Container for EEP profile definition
 * Includes EEP profile ID's (R_O-TT) and description
 * 
 */
public final class Profile {
	private String profile = "n/a";
	private String title = "n/a";
	private String description = "n/a";
	private boolean multiMessage = false;
	private int messageID = 0;
	private int direction = 0; // specific byte for direction
	/**
	 * Highest payload end in bits seen so far, always a multiple of 8. Only addPayload raises it,
	 * and nothing lowers it.
	 */
	private int payloadSize = 0;

	Vector<Datapoint> payloads = new Vector<Datapoint>();

	/**
	 * Initialize empty profile
	 */
	public Profile() {
	}

	/**
	 * Initialize profile with strings
	 * 
	 * @param argProfile
	 *            EEP profile [type]-[number]-[manufacturer ()]
	 * @param argTitle
	 *            EEP profile overall description
	 * @param argDescription
	 *            EEP profile description
	 */
	public Profile(String argProfile, String argTitle, String argDescription) {
		this.profile = argProfile;
		this.title = argTitle;
		this.description = argDescription;
	}

	/**
	 * 
	 * @param argMessageID
	 *            Message ID, that indicates selected multi-message profile
	 * @param argMessageID_Offset
	 *            Offset in payload (unused)
	 * @param argMessageID_Size
	 *            Size in bits (unused)
	 */
	public final void enableMultiMessage(int argMessageID, int argMessageID_Offset, int argMessageID_Size) {
		// Offset and size are not kept. Once set, multiMessage cannot be switched off, and a later
		// call only replaces the message ID.
		this.multiMessage = true;
		this.messageID = argMessageID;
	}

	public final int getDirection() {
		return direction;
	}
	
	public final void setDirection(int argDirection) {
		direction = argDirection;
	}
	
	/**
	 * Returns EEP profile [type]-[number]-[manufacturer ()]
	 */
	public final String getProfile() {
		return this.profile;
	}

	public final String getTitle() {
		return this.title;
	}

	public final String getDescription() {
		return this.description;
	}

	public final Vector<Datapoint> getPayloads() {
		return this.payloads;
	}

	public final void addPayload(Datapoint argPayload) {
		
		//payload size in bits, rounded up to full bytes
		int maxSize = argPayload.getBitOffset() + argPayload.getBitSize();
		// Rounds the end bit up to a full byte. For example, offset 4 and size 10 end at bit 14,
		// which becomes 16; an end of 16 stays 16.
		while (maxSize%8 != 0) {
			maxSize++;
		}
		
		// payloadSize only grows, so adding a shorter datapoint later leaves it unchanged.
		if (this.payloadSize < maxSize) {
			this.payloadSize = maxSize;
		}
		
		this.payloads.add(argPayload);
	}

	/**
	 * Indicates current Message ID of EEP profile
	 */
	public final int getMessageID() {
		return this.messageID;
	}

	/**
	 * Indicates if EEP profile utilizes Message ID
	 */
	public final boolean isMultiMessage() {
		return this.multiMessage;
	}
}
