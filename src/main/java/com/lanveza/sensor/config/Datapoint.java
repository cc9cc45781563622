/*
 * Base description of a single datapoint: its id, where its value sits in a bit field (offset and
 * size), its BACnet object type and a description, all fixed by the constructor. Only the instance
 * ID can change afterwards, through setInstanceID.
 */
package com.lanveza.sensor.config;

import com.serotonin.bacnet4j.type.enumerated.ObjectType;

public class Datapoint {

	private int id = 0;
	/**
	 * Not set by the constructor; it stays 0 until setInstanceID is called.
	 */
	private int instanceID = 0;
	private int bitOffset = 0;
	private int bitSize = 0;
	private String description = "n/a";
	/**
	 * The constructor always overwrites this with argType, which may be null if a caller passes
	 * null.
	 */
	private ObjectType type = ObjectType.accessDoor; // no default value, this is just for type initialization
	
	public Datapoint(final int argID, final int argBitOffset, final int argBitSize, final ObjectType argType,
			final String argDescription) {
		
		id = argID;
		bitOffset = argBitOffset;
		bitSize = argBitSize;
		type = argType;
		description = argDescription;
		
	}
	
	public final int getId() {
		return id;
	}
	
	public final int getBitOffset() {
		return bitOffset;
	}
	
	public final int getBitSize() {
		return bitSize;
	}
	
	public final ObjectType getType() {
		return type;
	}
	
	public final String getDescription() {	
		return description;
	}
	
	public final int getInstanceID() {
	    return instanceID;
	}
	
	   public final void setInstanceID(final int argInstanceID) {
	        instanceID = argInstanceID;
	    }
	
}
