/*
 * Describes a datapoint whose value is handled as a float, adding a minimum, a maximum and BACnet
 * engineering units to the id, bit position, object type and description kept by Datapoint. Min
 * and max both start at 0 and units at null until the setters are called, and each setter stores
 * its value as given.
 */
package com.lanveza.sensor.config;

import com.serotonin.bacnet4j.type.enumerated.EngineeringUnits;
import com.serotonin.bacnet4j.type.enumerated.ObjectType;

public final class AnalogFloatPoint extends Datapoint {
	
	private float min = 0.0f;
	private float max = 0.0f;
	private EngineeringUnits units = null;
	
	public AnalogFloatPoint(final int argID, final int argBitOffset, final int argBitSize, final ObjectType argType,
			final String argDescription) {
		
		super(argID, argBitOffset, argBitSize, argType, argDescription);
		
	}
	
	public final float getMin() {
		return min;
	}
	
	public final void setMin(float min) {
		this.min = min;
	}
	
	public final float getMax() {
		return max;
	}
	
	public final void setMax(float max) {
		this.max = max;	
	}
	
	public final EngineeringUnits getUnits() {
		return units;
	}
	
	public final void setUnits(final EngineeringUnits argUnit) {
		units = argUnit;
	}

}
