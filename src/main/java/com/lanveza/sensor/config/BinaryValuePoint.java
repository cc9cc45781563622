/*
 * Describes a binary datapoint not tied to any bits of a telegram, carrying on and off labels that
 * default to "n/a".
 */
package com.lanveza.sensor.config;

import com.serotonin.bacnet4j.type.enumerated.ObjectType;

public final class BinaryValuePoint extends Datapoint {
	
	private String onText = "n/a";
	private String offText = "n/a";
	
	public BinaryValuePoint(final int argID, final String argDescription) {
		
		// Offset and size are both 0 and the object type code is fixed at 3, so callers only
		// choose the id and description.
		super(argID, 0, 0, new ObjectType(3), argDescription);
		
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
