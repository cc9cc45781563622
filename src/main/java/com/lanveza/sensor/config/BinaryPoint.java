/*
 * Describes a single-bit datapoint with the label texts shown for its on and off states, both
 * "n/a" until the setters replace them.
 */
package com.lanveza.sensor.config;

import com.serotonin.bacnet4j.type.enumerated.ObjectType;

public final class BinaryPoint extends Datapoint {
	
	private String onText = "n/a";
	private String offText = "n/a";
	
	public BinaryPoint(final int argID, final int argBitOffset, final int argBitSize, final ObjectType argType,
			final String argDescription) {
		
		// The bit size passed up is always 1, whatever argBitSize holds, so getBitSize on this
		// point returns 1.
		super(argID, argBitOffset, 1, argType, argDescription);
		
	}
	
	public final String getOnText() {
		return onText;
	}
	
	public final void setOnText(final String text_on) {
		this.onText = text_on;
	}
	
	public final String getOffText() {
		return offText;
	}
	
	public final void setOffText(final String text_off) {
		this.offText = text_off;
	}

}
