/*
 * Renders combo box cells at a width fixed by the constructor, taking the height from the basic
 * renderer's own preferred size.
 */
package com.lanveza.renderer;

import java.awt.Dimension;

import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 * Combo box cell of a fixed width.
 */
public class ComboBoxRenderer extends BasicComboBoxRenderer {

	private static final long serialVersionUID = 1L;

	private final int width;

	public ComboBoxRenderer(int argWidth) {
		width = argWidth;
	}

	@Override
	public Dimension getPreferredSize() {
		// Only the width is replaced: width 120 with text preferring 80x18 gives 120x18.
		return new Dimension(width, super.getPreferredSize().height);
	}
}
