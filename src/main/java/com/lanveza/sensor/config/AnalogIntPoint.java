/*
 * Describes a datapoint whose value is handled as an int, adding a minimum, a maximum and BACnet
 * engineering units to the id, bit position, object type and description kept by Datapoint. Min
 * and max start at 0 and units at null until set, and the setters store values as given.
 */
package com.lanveza.sensor.config;

import com.serotonin.bacnet4j.type.enumerated.EngineeringUnits;
import com.serotonin.bacnet4j.type.enumerated.ObjectType;

public final class AnalogIntPoint extends Datapoint {
	
	private int min = 0;
	private int max = 0;
	private EngineeringUnits units = null;
	
	public AnalogIntPoint(final int argID, final int argBitOffset, final int argBitSize, final ObjectType argType,
			final String argDescription) {
		
		super(argID, argBitOffset, argBitSize, argType, argDescription);
		
	}
	
	public final int getMin() {
		return min;
	}
	
	public final void setMin(int min) {
		this.min = min;
	}
	
	public final int getMax() {
		return max;
	}
	
	public final void setMax(int max) {
		this.max = max;
	}
	
	public final EngineeringUnits getUnits() {
		return units;
	}
	
	public final void setUnits(final EngineeringUnits argUnit) {
		units = argUnit;
	}

}
