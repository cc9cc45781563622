package com.lanveza.gui.settings2;

/**
 * Basic-mode editor: adds nothing to PlugEditor; layout and behaviour come entirely from it.
 */
public final class QuickEditor extends PlugEditor {

	public QuickEditor() {

	}

}
