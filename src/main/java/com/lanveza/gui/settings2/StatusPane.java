/*
 * Inherits all behaviour from HubConfigPanel; the empty constructor adds nothing.
 */
package com.lanveza.gui.settings2;

public final class StatusPane extends HubConfigPanel {

	public StatusPane() {
		
	}

}
