package com.lanveza.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.JComponent;

/**
 * Draws one image at its natural size from the top-left corner. Until an image is set, only the
 * output of super.paint appears.
 */
public final class ImagePanel extends JComponent
{
	private static final long serialVersionUID = 1L;

	private Image image = null;

	@SuppressWarnings("unused")
	private boolean busy = false, locked = false;

	/**
	 * Erzeugt ein leeres Panel mit 32x32 Pixeln
	 */
	public ImagePanel()
	{
		setPreferredSize(new Dimension(32,32));
		setSize(32,32);
	}

	/**
	 * Panel showing argImage on an opaque argBackground.
	 */
	public ImagePanel(Image argImage, Color argBackground)
	{
		this();
		setBackground(argBackground);
		setOpaque(true);
		setImage(argImage);
	}

	/**
	 * Zeichnet das Bild
	 */
	@Override
	public final void paint(Graphics g)
	{
		if(isOpaque())
		{
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		// Standardfunktion nutzen
		super.paint(g);

		if(image!=null)
		{
			// Bild kopieren
			Graphics2D g2 = (Graphics2D) g;
			g2.drawImage(image, 0, 0, null);
		}
	}

	/**
	 * Liefert das akstuell gesetzte Bild zurueck
	 *
	 * @return Aktuelles Bild
	 */
	public final Image getImage()
	{
		return(image);
	}

	/**
	 * Setzt ein neues Bild
	 *
	 * @param argImage Das neue Bild das gesetzt werden soll
	 */
	public final void setImage(Image argImage)
	{
		// A null argument is ignored, so this method cannot clear an image once one is set.
		if(argImage!=null)
		{
			this.image = argImage;
			setPreferredSize(new Dimension(image.getWidth(null),image.getHeight(null)));
			// Revalidates so the parent layout picks up the new preferred size taken from the
			// image.
			validate();
			repaint();
		}
	}
}
