/*
 * Describes a datapoint whose value is handled as a long, adding a minimum, a maximum and BACnet
 * engineering units to the id, bit position, object type and description kept by Datapoint. Min
 * and max start at 0 and units at null until set, and the setters store values as given.
 */
package com.lanveza.sensor.config;

import com.serotonin.bacnet4j.type.enumerated.EngineeringUnits;
import com.serotonin.bacnet4j.type.enumerated.ObjectType;

public final class AnalogLongPoint extends Datapoint {
	
	private long min = 0l;
	private long max = 0l;
	private EngineeringUnits units = null;
	
	public AnalogLongPoint(final int argID, final int argBitOffset, final int argBitSize, final ObjectType argType,
			final String argDescription) {
		
		super(argID, argBitOffset, argBitSize, argType, argDescription);
		
	}
	
	public final long getMin() {
		return min;
	}
	
	public final void setMin(final long argMin) {
		this.min = argMin;
	}
	
	public final long getMax() {
		return max;
	}
	
	public final void setMax(final long argMax) {
		this.max = argMax;
	}
	
	public final EngineeringUnits getUnits() {
		return units;
	}
	
	public final void setUnits(final EngineeringUnits argUnit) {
		units = argUnit;
	}

}
