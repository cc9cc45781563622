package com.lanveza.gui.settings2;

/**
 * Adds nothing to ChannelConfigPanel; layout and behaviour come entirely from it.
 */
public final class GlassEditor extends ChannelConfigPanel {

	public GlassEditor() {
		
	}

}
