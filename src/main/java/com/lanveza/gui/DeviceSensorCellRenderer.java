/*
 * Draws each entry of a Swing list of EnoceanSensor values as one reusable opaque JLabel holding
 * an icon, HTML text, and colors read from AirConfig when the renderer is built.
 * getListCellRendererComponent picks the title line from the sensor's reversed, heartbeat and
 * repeated flags. Only when none of these apply and a StcBacnetDevice was given through
 * setSmartDevice does it show the name, an assigned number and a message-server id. The
 * smartDevice field is static, so calling setSmartDevice on one instance sets it for every
 * instance. Because the same label paints every cell, each call sets icon, text, tooltip and
 * colors again.
 */
package com.lanveza.gui;

import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.SensorInfo;
import com.lanveza.enocean.TKO.StcBacnetDevice;
import com.lanveza.util.BitUtil;
import com.lanveza.util.IconLoader;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class DeviceSensorCellRenderer extends JLabel implements ListCellRenderer<Object> {
	private static final long serialVersionUID = 6562387169729211269L;
	/**
	 * Used for sensors whose profile is "4BS", "VLD" or "MSC"; the selected variant is paired with
	 * white text and this one with black.
	 */
	private Color typeMissingBackground = AirConfig.getUiColor("mes.list.background.typeMissing.notSelected");
	private Color typeMissingSelectedBackground = AirConfig.getUiColor("mes.list.background.typeMissing.selected");

	private Color selectedBackground = AirConfig.getUiColor("mes.list.background.selected");
	private Color selectedForeground = AirConfig.getUiColor("mes.list.foreground.selected");
	private Color notSelectedBackground = AirConfig.getUiColor("mes.list.background.notSelected");
	private Color notSelectedForeground = AirConfig.getUiColor("mes.list.foreground.notSelected");

	/**
	 * Text colors are kept as strings from BitUtil.colorToHex because they are inserted into HTML
	 * font color attributes rather than set on the label.
	 */
	private String topNotSelectedText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.top.notSelected"));
	private String topSelectedText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.top.selected"));
	private String middleNotSelectedText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.middle.notSelected"));
	private String middleSelectedText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.middle.selected"));
	private String redColorText = BitUtil.colorToHex(Color.RED);

	/**
	 * Static, so it is shared by all instances and stays null until setSmartDevice is called.
	 */
	private static SensorInfo smartDevice = null;

	public DeviceSensorCellRenderer() {
		setOpaque(true);
	}

	@Override
	public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

		// Every list value must be an EnoceanSensor; any other type makes this cast throw
		// ClassCastException.
		EnoceanSensor sensor = (EnoceanSensor) value;
			
		if (sensor.getProfile() == null) {
			setIcon(new ImageIcon(IconLoader.getUndefinedIcon()));
		} else {
			setIcon(new ImageIcon(IconLoader.getSensorIcon(sensor)));
		} // if

		String sensorText = "<html>";

		if (isSelected) {
			sensorText += "<B><font color=" + topSelectedText + ">";
		} else {
			sensorText += "<B><font color=" + topNotSelectedText + ">";
		} // if

		// The checks run in this order, so a sensor that is both reversed and heartbeat-checked
		// gets the "(R-H)" markers, and the repeated marker appears only when neither of the first
		// two flags is set.
		if (sensor.isReversedOperation() && sensor.isCheckHeartBeat()) {
			sensorText += "*(R-H)* 0x" + sensor.getIdString(false) + " *(R-H)*";
		} else if (sensor.isCheckHeartBeat()) {
			sensorText += "*(H)* 0x" + sensor.getIdString(false) + " *(H)*";
		} else if (sensor.isReversedOperation()) {
			sensorText += "*(R)* 0x" + sensor.getIdString(false) + " *(R)*";
		} else if (sensor.isRepeated()) {
			sensorText += "<<RPT>> 0x" + sensor.getIdString(false) + " <<RPT>>";
		} else if (smartDevice != null && smartDevice instanceof StcBacnetDevice) {
			StcBacnetDevice tko = (StcBacnetDevice) smartDevice;

			// Looks up the message-server id for this sensor's EnOcean id; a negative result means
			// no second line is added below.
			long msgServerId = tko.getMsoBacnetId(sensor.getEnoceanId());

			// Sets the height of every cell in the list, not just this one, and nothing here sets
			// it back, so one sensor with an id keeps the whole list at 50 pixels.
			if (msgServerId > 0) {
				list.setFixedCellHeight(50);
			}

			// When the display name is just the decimal EnOcean id (for example name "4096" with
			// id 4096), the hex id is shown instead.
			if (sensor.getDisplayName().equals(Long.toString(sensor.getEnoceanId()))) {
				sensorText += "0x" + sensor.getIdString(false);
			} else {
				sensorText += sensor.getDisplayName();
			}

			// A slot-0 value of -1 or 0 shows " (auto)"; any other value, such as 7, shows " (7)".
			if (sensor.getLongAt(0) != -1 && sensor.getLongAt(0) != 0) {
				sensorText += " (" + sensor.getLongAt(0) + ")";
			} else {
				sensorText += " (auto)";
			}

			sensorText += "</font></B>";

			// A negative id closes the HTML after the title; zero or more adds a "Msg-Svr: 0x..."
			// line in the middle text color.
			if (msgServerId < 0) {
				sensorText += "</html>";
			} else {
				if (isSelected) {
					sensorText += "<font color=" + middleSelectedText + ">";
				} else {
					sensorText += "<font color=" + middleNotSelectedText + ">";
				}

				sensorText += "<br>Msg-Svr: 0x" + BitUtil.longToHex(msgServerId, false) + "</font></html>";
			} // if
		} else {
			// Default layout: the hex id on the first line, then the one-based list position in
			// red (index 0 shows "(1) "), followed by the display name.
			if (isSelected) {
				sensorText += "<B><font color=" + topSelectedText + ">";
			} else {
				sensorText += "<B><font color=" + topNotSelectedText + ">";
			} // if

			sensorText += "0x" + sensor.getIdString(false) + "</font><br>";
			sensorText += "<font color=" + redColorText + ">" + "(" + (index + 1) + ") " + "</font>";
			sensorText += "<font color=" + topSelectedText + ">" + sensor.getDisplayName();
			sensorText += "</font></B></html>";
		} // if

		// The tooltip shows the decimal EnOcean id above the sensor's long description.
		setToolTipText("<html>" + sensor.getEnoceanId() + "<br>" + sensor.getLongDesc() + "</html>");
		setText(sensorText);

		// Selection picks the base colors, and the profiles "4BS", "VLD" and "MSC" use the
		// type-missing backgrounds in both states.
		if (isSelected) {
			if ("4BS".equals(sensor.getProfile()) || "VLD".equals(sensor.getProfile()) || "MSC".equals(sensor.getProfile())) {
				setBackground(typeMissingSelectedBackground);
				setForeground(Color.WHITE);
			} else {
				setBackground(selectedBackground);
				setForeground(selectedForeground);
			} // if
		} else {
			if ("4BS".equals(sensor.getProfile()) || "VLD".equals(sensor.getProfile()) || "MSC".equals(sensor.getProfile())) {
				setBackground(typeMissingBackground);
				setForeground(Color.BLACK);
			} else {
				setBackground(notSelectedBackground);
				setForeground(notSelectedForeground);
			} // if
		} // if

		// Checked last, so a flagged sensor's red background and white text override every color
		// chosen above, but only while a StcBacnetDevice is set.
		if (smartDevice != null && smartDevice instanceof StcBacnetDevice && sensor.isFlagged()) {
			setBackground(Color.RED);
			setForeground(Color.WHITE);
		}

		return this;
	} // getListCellRendererComponent
	
	/**
	 * Writes the static field, so the device applies to every DeviceSensorCellRenderer and is used
	 * the next time each list paints its cells.
	 */
	public void setSmartDevice(SensorInfo device) {
		smartDevice = device;
	}
	
} // class DeviceSensorCellRenderer
