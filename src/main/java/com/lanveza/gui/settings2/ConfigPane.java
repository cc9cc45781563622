/*
 * Inherits all behaviour from EBoxConfigPanel; the empty constructor adds nothing.
 */
package com.lanveza.gui.settings2;

public final class ConfigPane extends EBoxConfigPanel {

	public ConfigPane() {
		
	}

}
