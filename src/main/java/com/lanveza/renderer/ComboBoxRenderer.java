package com.lanveza.renderer;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 * Combo box cell of a fixed width; the full text of a cut entry shows as its tooltip.
 */
public class ComboBoxRenderer extends BasicComboBoxRenderer {

	private static final long serialVersionUID = 1L;

	private final int width;

	public ComboBoxRenderer(int argWidth) {
		width = argWidth;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		setToolTipText(value == null ? null : value.toString());
		return this;
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(width, super.getPreferredSize().height);
	}
}
