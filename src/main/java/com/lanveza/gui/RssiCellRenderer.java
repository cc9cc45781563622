/*
 * Renders each EnoceanSensor in a Swing list as a three-line HTML label showing the hex id, the
 * display name and the signal strength of the sensor's last message. getListCellRendererComponent
 * first resets the border and sets the list's fixed cell height to 50. It then builds the text
 * from the selection, the sensor's pending state and its toggled flag, and finally picks
 * background, foreground and border. The signal value is printed with a minus sign. For unselected
 * sensors with no pending state, it is colored by comparing it with AppSettings.presetLevel1 and
 * presetLevel2. A value of 0, which includes the case where there is no message, is shown as "n/a"
 * in every branch except unselected pending rows.
 */
package com.lanveza.gui;

import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.util.AppSettings;
import com.lanveza.util.BitUtil;
import com.lanveza.util.IconLoader;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * One label instance paints every cell, so each piece of state it carries has to be set again on
 * every call.
 */
public final class RssiCellRenderer extends JLabel implements ListCellRenderer {
	private static final long serialVersionUID = 6562387169729211269L;
	/**
	 * Background and foreground for plain rows; the highlight set below replaces them when the
	 * pending state is 1 or 2.
	 */
	private Color selectedBackground = AirConfig.getUiColor("mes.list.background.selected");
	private Color selectedForeground = AirConfig.getUiColor("mes.list.foreground.selected");
	private Color notSelectedBackground = AirConfig.getUiColor("mes.list.background.notSelected");
	private Color notSelectedForeground = AirConfig.getUiColor("mes.list.foreground.notSelected");

	private Color highlightSelectedBackground = AirConfig.getUiColor("mes.list.background.highlight.selected");
	private Color highlightSelectedForeground = AirConfig.getUiColor("mes.list.foreground.highlight.selected");
	private Color highlightNotSelectedBackground = AirConfig.getUiColor("mes.list.background.highlight.notSelected");
	private Color highlightNotSelectedForeground = AirConfig.getUiColor("mes.list.foreground.highlight.notSelected");

	/**
	 * The separator is drawn as a one-pixel bottom line on every row; the learn color is the thick
	 * left edge added for pending state 2.
	 */
	private Color separatorBorderColor = AirConfig.getUiColor("mes.list.border.seperator");
	private Color learnBorderColor = AirConfig.getUiColor("mes.list.border.learn");
	/**
	 * Background for toggled, unselected rows without a pending state; the foreground is not set
	 * for those rows.
	 */
	private Color markedBackground = AirConfig.getUiColor("mes.list.background.marked");

	/**
	 * Text colors as strings for HTML font attributes, grouped as top, middle and bottom to match
	 * the three text lines, each with selected and highlighted variants.
	 */
	private String topNotSelectedText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.top.notSelected"));
	private String topNotSelectedHighlightedText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.top.notSelected.highlighted"));
	private String topSelectedText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.top.selected"));
	private String topSelectedHighlightedText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.top.selected.highlighted"));

	private String middleNotSelectedText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.middle.notSelected"));
	private String middleNotSelectedHighlightedText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.middle.notSelected.highlighted"));
	private String middleSelectedText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.middle.selected"));
	private String middleSelectedHighlightedText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.middle.selected.highlighted"));

	private String bottomNotSelectedText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.bottom.notSelected"));
	private String bottomNotSelectedHighlightedText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.bottom.notSelected.highlighted"));
	private String bottomSelectedText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.bottom.selected"));
	private String bottomSelectedHighlightedText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.bottom.selected.highlighted"));

	// rssi colors
	private String rssiRedText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.rssi.red"));
	/**
	 * Red, yellow and green are chosen by the preset-level comparison; the n/a color is used for
	 * the "n/a" of plain unselected rows, and the two selected colors color the value in selected
	 * rows.
	 */
	private String rssiYellowText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.rssi.yellow"));
	private String rssiGreenText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.rssi.green"));
	private String rssiNaText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.rssi.na"));
	private String rssiSelectedText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.rssi.selected"));
	private String rssiSelectedHighlightedText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.rssi.selected.highlighted"));

	public RssiCellRenderer() {
		setOpaque(true);
	}

	/**
	 * The raw JList and ListCellRenderer types need the suppression; value must be an
	 * EnoceanSensor, or the cast below throws ClassCastException.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		// Reset on every call because the label is reused; without it, a learn border set for a
		// pending-state-2 row would stay on the rows drawn after it.
		setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, separatorBorderColor));
		// Applies to every cell of the list and gives room for the three text lines.
		list.setFixedCellHeight(50);

		EnoceanSensor sensor = (EnoceanSensor) value;

		if (sensor.getProfile() == null) {
			setIcon(new ImageIcon(IconLoader.getUndefinedIcon()));
		} else {
			setIcon(new ImageIcon(IconLoader.getSensorIcon(sensor)));
		} // if

		// Stays 0 when the sensor has no message, and the branches below treat 0 as no reading.
		int rssi = 0;

		if (sensor.getMessage() != null) {
			rssi = sensor.getMessage().getSignalStrength();
		} // if

		// Selected rows color the signal value with a fixed selected color instead of the
		// threshold colors.
		if (isSelected) {
			// Any positive pending state switches to the highlighted text colors; only states 1
			// and 2 also get highlight backgrounds further down.
			if (sensor.getPendingState() > 0) {
				// A value of 45 prints as "-45 dB", while 0 prints "n/a".
				if (rssi != 0) {
					setText("<html><B><font color=" + topSelectedHighlightedText + ">0x" + sensor.getIdString(false) + "<br>" + "</font></B><font color="
								+ middleSelectedHighlightedText + ">" + sensor.getDisplayName() + "<br>" + "</font><font color="
								+ bottomSelectedHighlightedText + "><B>RSSI:<font color=" + rssiSelectedHighlightedText + ">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-" + rssi
								+ " dB</B></font></html>");
				} else {
					setText("<html><B><font color=" + topSelectedHighlightedText + ">0x" + sensor.getIdString(false) + "<br>" + "</font></B><font color="
								+ middleSelectedHighlightedText + ">" + sensor.getDisplayName() + "<br>" + "</font><font color="
								+ bottomSelectedHighlightedText + "><B>RSSI:<font color=" + rssiSelectedText + ">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;n/a</B></font></html>");
				}
			} else {
				if (rssi != 0) {
					setText("<html><B><font color=" + topSelectedText + ">0x" + sensor.getIdString(false) + "<br>" + "</font></B><font color=" + middleSelectedText
								+ ">" + sensor.getDisplayName() + "<br>" + "</font><font color=" + bottomSelectedText + "><B>RSSI:<font color="
								+ rssiSelectedText + ">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-" + rssi
								+ " dB</B></font></html>");
				} else {
					setText("<html><B><font color=" + topSelectedText + ">0x" + sensor.getIdString(false) + "<br>" + "</font></B><font color=" + middleSelectedText
								+ ">" + sensor.getDisplayName() + "<br>" + "</font><font color=" + bottomSelectedText + "><B>RSSI:<font color="
								+ rssiSelectedText + ">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;n/a</B></font></html>");
				}
			}
		} else {
			// This branch has no n/a case, so an unselected pending sensor without a message shows
			// "-0 dB".
			if (sensor.getPendingState() > 0) {
				setText("<html><B><font color=" + topNotSelectedHighlightedText + ">0x" + sensor.getIdString(false) + "<br>" + "</font></B><font color="
							+ middleNotSelectedHighlightedText + ">" + sensor.getDisplayName() + "<br>" + "</font><font color="
							+ bottomNotSelectedHighlightedText + "><B>RSSI:&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-" + rssi
							+ " dB</B></font></html>");
			} else {
				if (rssi != 0) {
					String rssi_color;

					// Level 2 is tested first, so it must be the higher of the two for yellow to
					// occur; with presetLevel1 70 and presetLevel2 85, a value of 90 is red, 75 is
					// yellow and 60 is green.
					if (rssi >= AppSettings.presetLevel2) {
						rssi_color = rssiRedText;
					} else if (rssi >= AppSettings.presetLevel1) {
						rssi_color = rssiYellowText;
					} else {
						rssi_color = rssiGreenText;
					} // if

					// Toggled rows draw the display name in the selected-highlighted middle color
					// to set them apart.
					if (sensor.isToggled()) {
						setText("<html><B><font color=" + topNotSelectedText + ">0x" + sensor.getIdString(false) + "<br>" + "</font></B><font color="
									+ middleSelectedHighlightedText + ">" + sensor.getDisplayName() + "<br>" + "</font><font color=" + bottomNotSelectedText
									+ "><B>RSSI:<font color=" + rssi_color + ">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-"
									+ rssi + " dB</B></font></html>");
					} else {
						setText("<html><B><font color=" + topNotSelectedText + ">0x" + sensor.getIdString(false) + "<br>" + "</font></B><font color="
									+ middleNotSelectedText + ">" + sensor.getDisplayName() + "<br>" + "</font><font color=" + bottomNotSelectedText
									+ "><B>RSSI:<font color=" + rssi_color + ">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-"
									+ rssi + " dB</B></font></html>");
					}
				} else {
					// With no reading, a toggled row also uses the selected-highlighted middle
					// color for "n/a", while other rows use the n/a color.
					if (sensor.isToggled()) {
						setText("<html><B><font color=" + topNotSelectedText + ">0x" + sensor.getIdString(false) + "<br>" + "</font></B><font color="
									+ middleSelectedHighlightedText + ">" + sensor.getDisplayName() + "<br>" + "</font><font color=" + bottomNotSelectedText
									+ "><B>RSSI:<font color=" + middleSelectedHighlightedText
									+ ">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;n/a</B></font></html>");
					} else {
						setText("<html><B><font color=" + topNotSelectedText + ">0x" + sensor.getIdString(false) + "<br>" + "</font></B><font color="
									+ middleNotSelectedText + ">" + sensor.getDisplayName() + "<br>" + "</font><font color=" + bottomNotSelectedText
									+ "><B>RSSI:<font color=" + rssiNaText
									+ ">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;n/a</B></font></html>");
					}
				}
			}
		}

		// The tooltip shows "ID: " with the decimal EnOcean id, followed by the long description.
		setToolTipText("<html>ID: " + sensor.getEnoceanId() + "<br>" + sensor.getLongDesc() + "</html>");

		// Pending state 1 only switches to the highlight colors; state 2 also replaces the border
		// with one that keeps the one-pixel bottom separator and adds a three-pixel left edge in
		// the learn color.
		if (sensor.getPendingState() == 1) {
			if (isSelected) {
				setBackground(highlightSelectedBackground);
				setForeground(highlightSelectedForeground);
			} else {
				setBackground(highlightNotSelectedBackground);
				setForeground(highlightNotSelectedForeground);
			} // if
		} else if (sensor.getPendingState() == 2) {
			if (isSelected) {
				setBackground(highlightSelectedBackground);
				setForeground(highlightSelectedForeground);
				setBorder(
							BorderFactory.createMatteBorder(0, 0, 1, 3, learnBorderColor));
			} else {
				setBackground(highlightNotSelectedBackground);
				setForeground(highlightNotSelectedForeground);
				setBorder(
							BorderFactory.createMatteBorder(0, 0, 1, 3, learnBorderColor));
			} // if
		} else if (isSelected) {
			setBackground(selectedBackground);
			setForeground(selectedForeground);
		} else if (sensor.isToggled()) {
			setBackground(markedBackground);
		} else {
			setBackground(notSelectedBackground);
			setForeground(notSelectedForeground);
		} // if

		return this;
	} // getListCellRendererComponent

} // class RssiCellRenderer
