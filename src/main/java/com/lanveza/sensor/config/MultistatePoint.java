/*
 * Describes a datapoint with an ordered list of EnumerationValue labels, appended by
 * addEnumeration in call order and starting empty. getEnumerations returns the Vector itself, not
 * a copy, so a caller that changes it changes the point.
 */
package com.lanveza.sensor.config;

import com.serotonin.bacnet4j.type.enumerated.ObjectType;

import java.util.Vector;

public final class MultistatePoint extends Datapoint {
	
	private Vector<EnumerationValue> enumerations;
	
	public MultistatePoint(final int argID, final int argBitOffset, final int argBitSize, final ObjectType argType,
			final String argDescription) {
		
		super(argID, argBitOffset, argBitSize, argType, argDescription);
		this.enumerations = new Vector<EnumerationValue>();
		
	}
	
	public final void addEnumeration(final EnumerationValue argEnumeration) {
		enumerations.add(argEnumeration);
	}
	
	public final Vector<EnumerationValue> getEnumerations() {
		return enumerations;
	}

}
