/*
 * Inherits all behaviour from BapSettingsPanel; the empty constructor adds nothing.
 */
package com.lanveza.gui.settings;

public final class SimplePane extends BapSettingsPanel {

	public SimplePane() {

	}

}
