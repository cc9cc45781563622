package com.lanveza.gui.settings2;

/**
 * Basic-mode editor: adds nothing to JalousieEditor; layout and behaviour come entirely from it.
 */
public final class KeyEditor extends JalousieEditor {

	public KeyEditor() {

	}

}
