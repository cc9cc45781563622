/*
 * Holds the display text of one state of a multistate point; getText returns the argTxt given to
 * the constructor.
 */
package com.lanveza.sensor.config;

public final class EnumerationValue {
	
	private String text = "n/a";
	
	public EnumerationValue(final int argIndex, final int argFrom, final int argTo, final String argTxt) {
		
		text = argTxt;
		
	}
	
	public final String getText() {
		return text;
	}

}
