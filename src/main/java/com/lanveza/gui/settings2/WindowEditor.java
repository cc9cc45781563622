package com.lanveza.gui.settings2;

/**
 * Adds nothing to ValveEditor; layout and behaviour come entirely from it.
 */
public final class WindowEditor extends ValveEditor {

	public WindowEditor() {
		
	}

}
