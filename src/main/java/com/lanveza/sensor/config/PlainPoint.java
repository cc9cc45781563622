/*
 * Datapoint with no fields of its own; it passes id, bit position, object type and description
 * straight to Datapoint.
 */
package com.lanveza.sensor.config;

import com.serotonin.bacnet4j.type.enumerated.ObjectType;

public final class PlainPoint extends Datapoint {
	
	public PlainPoint(final int argID, final int argBitOffset, final int argBitSize, final ObjectType argType,
			final String argDescription) {
		
		super(argID, argBitOffset, argBitSize, argType, argDescription);
		
	}

}
