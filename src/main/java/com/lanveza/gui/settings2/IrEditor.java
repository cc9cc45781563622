package com.lanveza.gui.settings2;

/**
 * Adds nothing to RepeaterPane; layout and behaviour come entirely from it.
 */
public final class IrEditor extends RepeaterPane {

	public IrEditor() {
		
	}

}
