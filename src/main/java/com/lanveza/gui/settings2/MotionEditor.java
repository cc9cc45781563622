package com.lanveza.gui.settings2;

/**
 * Basic-mode editor: adds nothing to LightEditor; layout and behaviour come entirely from it.
 */
public final class MotionEditor extends LightEditor {

	public MotionEditor() {

	}

}
