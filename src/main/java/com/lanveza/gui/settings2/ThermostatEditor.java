package com.lanveza.gui.settings2;

/**
 * Adds nothing to SensorEditor; layout and behaviour come entirely from it.
 */
public final class ThermostatEditor extends SensorEditor {

	public ThermostatEditor() {
		
	}

}
