package com.lanveza.util;

import com.lanveza.gui.AirConfig;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

/**
 * Gradient-Balken der als Trennbalken genutzt werden kann. Die Farben in welche gefaded werden
 * wird auf Basis der im AirConfig angemerkten System-Farben gesetzt. Die Config-Optionen sind:
 * <ul>
 *   <li>mes.gradient.from -- Startfarbe des Gradients</li>
 *   <li>mes.gradient.to   -- Zielfarbe des Gradients</li>
 * </ul>
 */
public final class GradientBar extends JComponent
{
	private static final long serialVersionUID = 1L;

	/**
	 * Both colors are read once per instance, so later changes in AirConfig do not reach bars that
	 * already exist.
	 */
	private Color fromColor = AirConfig.getUiColor("mes.gradient.from");
	private Color toColor   = AirConfig.getUiColor("mes.gradient.to");

	/**
	 * Baut einen neuen GradientBar Container auf, schaltet alle folgenden
	 * Events darauf ab und setzt die Farben auf die gewuenschten
	 * Farben
	 */
	public GradientBar()
	{
		// Groesse anpassen
		setPreferredSize(new Dimension(100,10));
		setEnabled(false);
	}

	/**
	 * Zeichnet einen horizontalen Farbverlauf ueber die gesamte Breite
	 */
	@Override
	public final void paintComponent(Graphics g)
	{
		// Standardfunktion nutzen
		super.paintComponent(g);

		Graphics2D g2 = (Graphics2D) g;
		// The gradient runs from x 0 to the current width with y fixed, so color changes only left
		// to right. Acyclic means the end colors hold past both ends.
		GradientPaint gradient = new GradientPaint(0, 0, fromColor,getWidth(),0,toColor,false);
		g2.setPaint(gradient);
		// Only the clip area is filled, but the gradient still spans the full width, so partial
		// repaints match the rest of the bar.
		g2.fill(g.getClip());
    }
}
