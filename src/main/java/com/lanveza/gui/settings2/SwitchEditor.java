package com.lanveza.gui.settings2;

/**
 * Adds nothing to RelayEditor; layout and behaviour come entirely from it.
 */
public final class SwitchEditor extends RelayEditor {

	public SwitchEditor() {
		
	}

}
