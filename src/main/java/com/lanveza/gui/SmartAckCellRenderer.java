/*
 * Draws list sensors for a StcBacnetDevice view, reusing the parent renderer's label setup but
 * building its own HTML text and colors. Each call looks up the sensor's message-server and RPW
 * ids from the static device. It then shows the name with its assigned number, a broadcast or
 * destination line, and at most one of the Msg-Svr, RPW or SmartACK time values. The class has its
 * own static smartDevice, so setSmartDevice here sets only this class's device, which is shared by
 * all its instances, and leaves the parent's field untouched. A device must be set before the
 * first render.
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
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public final class SmartAckCellRenderer extends DeviceSensorCellRenderer implements ListCellRenderer<Object> {
	private static final long serialVersionUID = 6562387169729211269L;
	/**
	 * These fields repeat the parent's color keys under private names; the parent's copies are
	 * initialized as well, but this method reads only these.
	 */
	private Color typeMissingBackground = AirConfig.getUiColor("mes.list.background.typeMissing.notSelected");
	private Color typeMissingSelectedBackground2 = AirConfig.getUiColor("mes.list.background.typeMissing.selected");

	private Color selectedBackground = AirConfig.getUiColor("mes.list.background.selected");
	private Color selectedForeground = AirConfig.getUiColor("mes.list.foreground.selected");
	private Color notSelectedBackground = AirConfig.getUiColor("mes.list.background.notSelected");
	private Color notSelectedForeground = AirConfig.getUiColor("mes.list.foreground.notSelected");

	private String topNotSelectedText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.top.notSelected"));
	private String topSelectedText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.top.selected"));
	private String middleNotSelectedText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.middle.notSelected"));
	private String middleSelectedText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.middle.selected"));
	private String bottomNotSelectedText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.bottom.notSelected"));
	private String bottomSelectedText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.bottom.selected"));

	/**
	 * Hides the parent's static field of the same name and is shared by every
	 * SmartAckCellRenderer.
	 */
	private static SensorInfo smartDevice = null;

	public SmartAckCellRenderer() {
		setOpaque(true);
	}

	@Override
	public final Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

		// Every list value must be an EnoceanSensor, or this cast throws ClassCastException.
		EnoceanSensor sensor = (EnoceanSensor) value;
		
		if (sensor.getProfile() == null) {
			setIcon(new ImageIcon(IconLoader.getUndefinedIcon()));
		} else {
			setIcon(new ImageIcon(IconLoader.getSensorIcon(sensor)));
		} // if

		String sensorText = "<html>";
		// The cast and the lookups below assume setSmartDevice was given a StcBacnetDevice; any
		// other SensorInfo makes this cast throw.
		StcBacnetDevice tko = (StcBacnetDevice) smartDevice;

		// -1 stands for no id until the lookups replace it.
		long msgServerId = -1;
		long rpwTransId = -1;

		if (sensor != null) {
			msgServerId = tko.getMsoBacnetId(sensor.getEnoceanId());
			rpwTransId = tko.getRpwBacnetId(sensor.getEnoceanId());
		} // if

		// If any of the three bottom-line values is positive, the list-wide fixed cell height is
		// set to 50; it is never lowered here.
		if (msgServerId > 0 || rpwTransId > 0 || sensor.getLongAt(1) > 0) {
			list.setFixedCellHeight(50);
		}

		if (isSelected) {
			sensorText += "<B><font color=" + topSelectedText + ">";
		} else {
			sensorText += "<B><font color=" + topNotSelectedText + ">";
		}

		// As in the parent, a display name equal to the decimal id shows the hex id instead, and a
		// slot-0 value of -1 or 0 shows " (auto)".
		if (sensor.getDisplayName().equals(Long.toString(sensor.getEnoceanId()))) {
			sensorText += "0x" + sensor.getIdString(false);
		} else {
			sensorText += sensor.getDisplayName();
		}

		if (sensor.getLongAt(0) != -1 && sensor.getLongAt(0) != 0) {
			sensorText += " (" + sensor.getLongAt(0) + ")";
		} else {
			sensorText += " (auto)";
		}

		sensorText += "</font></B>";

		if (isSelected) {
			sensorText += "<font color=" + middleSelectedText + ">";
		} else {
			sensorText += "<font color=" + middleNotSelectedText + ">";
		}

		// A missing destination or "FFFFFFFF" counts as broadcast; any other string, such as
		// "01234567", shows "(Destination: 0x01234567)".
		if (sensor.getStringAt(0) == null || sensor.getStringAt(0).equals("FFFFFFFF")) {
			sensorText += "<br>(Broadcast)";
		} else {
			sensorText += "<br>(Destination: 0x" + sensor.getStringAt(0) + ")";
		}

		sensorText += "</font>";

		// The bottom color tag is skipped only when all three values are at or below their empty
		// value; if one is exactly 0, the tag opens and the final else closes the HTML without
		// adding a line.
		if (msgServerId < 0 && rpwTransId < 0 && sensor.getLongAt(1) <= 0) {
			sensorText += "</html>";
		} else {
			if (isSelected) {
				sensorText += "<font color=" + bottomSelectedText + ">";
			} else {
				sensorText += "<font color=" + bottomNotSelectedText + ">";
			}

			// Only the first positive value is shown: with msgServerId -1, rpwTransId 18 and a
			// SmartACK time of 300, the row reads "RPW: 0x..." and the time is hidden.
			if (msgServerId > 0) {
				sensorText += "<br>Msg-Svr: 0x" + BitUtil.longToHex(msgServerId, false) + "</font></html>";
			} else if (rpwTransId > 0) {
				sensorText += "<br>RPW: 0x" + BitUtil.longToHex(rpwTransId, false) + "</font></html>";
			} else if (sensor.getLongAt(1) > 0) {
				// The slot-1 value is printed as a plain decimal number of milliseconds.
				sensorText += "<br>SmartACK: " + sensor.getLongAt(1) + " ms</font></html>";
			} else {
				sensorText += "</html>";
			}
		}

		// The tooltip shows the decimal EnOcean id above the long description, as in the parent.
		setToolTipText("<html>" + sensor.getEnoceanId() + "<br>" + sensor.getLongDesc() + "</html>");
		setText(sensorText);

		// Only the "4BS" profile gets the type-missing backgrounds here, while the parent also
		// includes "VLD" and "MSC".
		if (isSelected) {
			if ("4BS".equals(sensor.getProfile())) {
				setBackground(typeMissingSelectedBackground2);
				setForeground(Color.WHITE);
			} else {
				setBackground(selectedBackground);
				setForeground(selectedForeground);
			} // if
		} else {
			if ("4BS".equals(sensor.getProfile())) {
				setBackground(typeMissingBackground);
				setForeground(Color.BLACK);
			} else {
				setBackground(notSelectedBackground);
				setForeground(notSelectedForeground);
			} // if
		} // if

		// Flagged sensors always end up red with white text, overriding the colors above; there is
		// no device check as in the parent because rendering here already requires a device.
		if (sensor.isFlagged()) {
			setBackground(Color.RED);
			setForeground(Color.WHITE);
		}

		return this;
	} // getListCellRendererComponent
	
	/**
	 * Overrides the parent so that it writes this class's static field, which means
	 * DeviceSensorCellRenderer instances keep their own device.
	 */
	@Override
	public final void setSmartDevice(SensorInfo device) {
		smartDevice = device;
	} // setSmartDevice

} // class SmartAckCellRenderer
