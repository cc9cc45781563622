/*
 * Datapoint that has only an id and description: offset and size are 0 and the object type code is
 * fixed at 0.
 */
package com.lanveza.sensor.config;

import com.serotonin.bacnet4j.type.enumerated.ObjectType;

public final class UnmappedPoint extends Datapoint {
	
	public UnmappedPoint(final int argID, final String argDescription) {
		
		super(argID, 0, 0, new ObjectType(0), argDescription);
		
	}

}
