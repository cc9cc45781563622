package com.lanveza.gui.settings2;

/**
 * Class for configuring TKO Joy devices
 */
public final class ExtendedJoyPane extends JoyPane {

	/**
	 * Adds nothing to JoyPane; instances share its static device and language fields.
	 */
	public ExtendedJoyPane() {

	}
}
