/*
 * Draws each entry of a sensor list as an opaque label with HTML text. The list value is cast to
 * AutoLearnObject, and its EnoceanSensor supplies the icon, a bold name line, a line with the
 * addressed and message-server flags, the output count and a tooltip. All colours are read from
 * AirConfig once, when the renderer is constructed. Later changes to those settings therefore do
 * not reach an existing renderer.
 */
package com.lanveza.gui;

import com.lanveza.enocean.AutoLearnObject;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.util.BitUtil;
import com.lanveza.util.IconLoader;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public final class SensorCellRenderer extends JLabel implements ListCellRenderer<Object> {

	private static final long serialVersionUID = 6562387169729211269L;
	private Color 
		missingTypeBackground = AirConfig.getUiColor("mes.list.background.typeMissing.notSelected"),
		missingTypeSelectedBackground = AirConfig.getUiColor("mes.list.background.typeMissing.selected"),
		selectedBackground = AirConfig.getUiColor("mes.list.background.selected"),
		selectedForeground = AirConfig.getUiColor("mes.list.foreground.selected"),
		plainBackground = AirConfig.getUiColor("mes.list.background.notSelected"),
		plainForeground = AirConfig.getUiColor("mes.list.foreground.notSelected");
	/**
	 * The text colours are stored as hex strings because they are inserted into the font color
	 * attribute of the HTML label text.
	 */
	private String 
		topTextNotSelected = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.top.notSelected")),
		topTextSelected = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.top.selected")),
		middleTextNotSelected = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.middle.notSelected")),
		middleTextSelected = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.middle.selected"));
	
	public SensorCellRenderer() {
		// A JLabel is transparent by default, so without this neither the selection colours nor
		// the profile background colours would be painted.
		setOpaque(true);
	}
	
	public final Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

		// Every list value has to be an AutoLearnObject, because any other type fails at this
		// cast.
		AutoLearnObject sensor = (AutoLearnObject)value;
		EnoceanSensor stc = sensor.getSensor();
		// Icon
		if (stc.getProfile() == null)
			setIcon(new ImageIcon(IconLoader.getUndefinedIcon()));
		else
			setIcon(null);
		// Text
		String text = "<html>";
		if (isSelected)
			text += "<B><font color=" + topTextSelected + ">";
		else
			text += "<B><font color=" + topTextNotSelected + ">";
		// When the display name is only the decimal ID, the ID is shown in hex instead. For
		// example, ID 4660 with display name "4660" is shown as "0x" followed by
		// getIdString(false).
		if (stc.getDisplayName().equals(Long.toString(stc.getEnoceanId())))
			text += "0x" + stc.getIdString(false);
		else
			text += stc.getDisplayName();
		text += "</font></B>";
		if (isSelected)
			text += "<font color=" + middleTextSelected + ">";
		else
			text += "<font color=" + middleTextNotSelected + ">";
		text += "<br>";
		text += "Addressed: " + sensor.isAddressed() + ", MsgSvr: " + sensor.isMessageServer();
		text += "<br>";
		// Only counts from 1 to 4 add text here, so a count of 0 or anything higher leaves the
		// third line empty.
		switch (sensor.countOutputs()) {
		case 0:
			break;
		case 1:
			text += "1 output";
			break;
		case 2:
			text += "2 outputs";
			break;
		case 3:
			text += "3 outputs";
			break;
		case 4:
			text += "4 outputs";
			break;
		default:
			break;
		}
		text += "</html>";
		setToolTipText("<html>" + stc.getEnoceanId() + "<br>" + stc.getLongDesc() + "</html>");
		setText(text);
		
		// Colors
		if (isSelected) {
			// The generic profiles 4BS, VLD and MSC get the typeMissing colours with fixed white
			// or black text, and every other profile gets the plain selection colours.
			if ("4BS".equals(stc.getProfile()) ||
					"VLD".equals(stc.getProfile()) ||
					"MSC".equals(stc.getProfile())) {
				setBackground(missingTypeSelectedBackground);
				setForeground(Color.WHITE);
			}
			else {
				setBackground(selectedBackground);
				setForeground(selectedForeground);
			}
		} else {
			if ("4BS".equals(stc.getProfile()) ||
					"VLD".equals(stc.getProfile()) ||
					"MSC".equals(stc.getProfile())) {
				setBackground(missingTypeBackground);
				setForeground(Color.BLACK);
			}
			else {
				setBackground(plainBackground);
				setForeground(plainForeground);
			}
		}

	    // The same label is returned for every cell. Each property above must therefore be set on
	    // every call, or it would carry over from the previous cell.
	    return this;
	}
}
