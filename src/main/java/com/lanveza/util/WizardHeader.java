/*
 * Lays out a white header panel with a bold title and a subtitle stacked in the centre and an icon
 * at the east edge; the setters only change the three labels, which are created together with the
 * panel.
 */
package com.lanveza.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * White header strip of the dialogs: a bold title, an info text below it and an icon on the
 * right.
 */
public class WizardHeader extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JLabel titleLabel = new JLabel();

	private final JLabel subtitleLabel = new JLabel();

	private final JLabel iconLabel = new JLabel();

	public WizardHeader() {
		super(new BorderLayout(10, 0));
		setBackground(Color.WHITE);
		// Draws a 1-pixel gray line along the bottom edge, with 8 pixels of padding above and
		// below and 12 at the sides inside it.
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.GRAY),
				BorderFactory.createEmptyBorder(8, 12, 8, 12)));
		titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
		JPanel texts = new JPanel(new GridLayout(2, 1));
		texts.setOpaque(false);
		texts.add(titleLabel);
		texts.add(subtitleLabel);
		add(texts, BorderLayout.CENTER);
		add(iconLabel, BorderLayout.EAST);
	}

	public void setTitleText(String argText) {
		titleLabel.setText(argText);
	}

	public void setSubtitleText(String argText) {
		subtitleLabel.setText(argText);
	}

	public void setIcon(Image argImage) {
		// A null image clears the icon instead of wrapping null in an ImageIcon.
		iconLabel.setIcon(argImage == null ? null : new ImageIcon(argImage));
	}
}
