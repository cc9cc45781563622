package com.lanveza.util;

import javax.swing.text.StyledEditorKit;

/**
 * Editor kit of the coloured log and footer panes; JTextPane takes only styled kits.
 */
public class ColoredEditorKit extends StyledEditorKit {

	private static final long serialVersionUID = 1L;
}
