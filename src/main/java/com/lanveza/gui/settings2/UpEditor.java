package com.lanveza.gui.settings2;

/**
 * Adds nothing to TemperatureEditor; layout and behaviour come entirely from it.
 */
public final class UpEditor extends TemperatureEditor {

	public UpEditor() {
		
	}

}
