/*
 * Inherits all behaviour from DoorEditor; the empty constructor adds nothing.
 */
package com.lanveza.gui.settings2;

public final class ExtendedPane extends DoorEditor {

	public ExtendedPane() {

	}

}
