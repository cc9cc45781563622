package com.lanveza.gui.settings2;

/**
 * Basic-mode editor: adds nothing to NightEditor; layout and behaviour come entirely from it.
 */
public final class OutputEditor extends NightEditor {

	public OutputEditor() {

	}

}
