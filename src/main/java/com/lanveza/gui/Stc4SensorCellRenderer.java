/*
 * Renders each EnoceanSensor row of a Swing list with one reused opaque JLabel. Each row gets an
 * icon chosen by whether the sensor has a profile, two lines of bold HTML text, a tooltip, and
 * colors picked from selection state, profile and output state. Colors come from AirConfig keys
 * read once per renderer instance. A static device reference, set through setSmartDevice, decides
 * whether flagged sensors are painted red over every other color.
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

public final class Stc4SensorCellRenderer extends JLabel implements ListCellRenderer<Object> {
	private static final long serialVersionUID = 6562387169729211269L;
	/**
	 * Colors are resolved once when the renderer is constructed, so later changes to the UI
	 * configuration do not reach an existing instance.
	 */
	private Color unselectedMissingBackground = AirConfig.getUiColor("mes.list.background.typeMissing.notSelected");
    private Color selectedMissingBackground = AirConfig.getUiColor("mes.list.background.typeMissing.selected");
    private Color selectedBackground = AirConfig.getUiColor("mes.list.background.selected");
    private Color selectedForeground = AirConfig.getUiColor("mes.list.foreground.selected");
    private Color unselectedForeground = AirConfig.getUiColor("mes.list.foreground.notSelected");
    /**
     * Hex strings are kept ready for the font color attributes of the HTML label text.
     */
    private String selectedTextColor = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.top.selected"));
    private String blackColorHex = BitUtil.colorToHex(Color.BLACK);
    private String darkGrayColorHex = BitUtil.colorToHex(Color.DARK_GRAY);
    /**
     * Static and set from Stc4SensorListPanel. It is used only to decide whether flagged sensors are
     * highlighted.
     */
    private static SensorInfo smartDevice = null;
    
    public Stc4SensorCellRenderer() {
        super();
        // A JLabel is not opaque by default, and setBackground has no visible effect unless this
        // is set.
        this.setOpaque(true);
    }
    
    @Override
	public final Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // Every list value must be an EnoceanSensor; any other value makes this cast throw
        // ClassCastException.
        EnoceanSensor sensor = (EnoceanSensor)value;
        
        if (sensor.getProfile() == null) {
        	this.setIcon(new ImageIcon(IconLoader.getUndefinedIcon()));
        } else {
        	this.setIcon(new ImageIcon(IconLoader.getSensorIcon(sensor)));
        }
        
        // The first line holds the id in hex, the optional value of getStringAt(2) in parentheses
        // and an optional hub. The second line holds the display name, in the selected color or
        // dark gray.
        String temp = "<html>";
        if (isSelected) {
            temp = temp + "<B><font color=" + this.selectedTextColor + ">";
        } else {
            temp = temp + "<B><font color=" + this.blackColorHex + ">";
        }        
        temp = temp + "0x" + sensor.getIdString(false);
        if (sensor.getStringAt(2) != null) {
        	temp = temp + " (0x" + sensor.getStringAt(2) + ")";
        }        
		if (sensor.getStringAt(4) != null) {
			temp = temp + "  Hub: " + sensor.getStringAt(4) + "</font><br>";
		} else {
			temp = temp + "</font><br>";
		}
        if (isSelected) {
            temp = temp + "<font color=" + this.selectedTextColor + ">" + sensor.getDisplayName();
        } else {
            temp = temp + "<font color=" + this.darkGrayColorHex + ">" + sensor.getDisplayName();
        }
		temp = temp + "</font></B></html>";
		String longDesc = "<html>"+sensor.getEnoceanId()+"<br>"+sensor.getLongDesc()+"</html>";
        this.setToolTipText(longDesc);
        this.setText(temp);
        // The generic profiles 4BS, VLD and MSC get the typeMissing colors whether or not the row
        // is selected. Other selected rows use the normal selection colors, and unselected rows
        // get a fixed RGB tint that depends on isOutput.
        if (isSelected) {
            if ("4BS".equals(sensor.getProfile()) || "VLD".equals(sensor.getProfile()) || "MSC".equals(sensor.getProfile())) {
                this.setBackground(this.selectedMissingBackground);
                this.setForeground(Color.WHITE);
            } else {
                this.setBackground(this.selectedBackground);
                this.setForeground(this.selectedForeground);
            }
        } else if ("4BS".equals(sensor.getProfile()) || "VLD".equals(sensor.getProfile()) || "MSC".equals(sensor.getProfile())) {
            this.setBackground(this.unselectedMissingBackground);
            this.setForeground(Color.BLACK);
        }     
        else if (sensor.isOutput()) {
            this.setBackground(new Color(153, 255, 255));
            this.setForeground(this.unselectedForeground);
        } else {
            this.setBackground(new Color(153, 255, 153));
            this.setForeground(this.unselectedForeground);
        }
        // This check runs last, so a flagged sensor on a StcBacnetDevice shows red even when its
        // row is selected.
        if (smartDevice != null && smartDevice instanceof StcBacnetDevice && sensor.isFlagged()) {
            this.setBackground(Color.RED);
            this.setForeground(Color.WHITE);
        }        
        // The same label is returned for every row. Each path sets the icon, text, tooltip,
        // background and foreground, so no state from the previously painted row leaks through.
        return this;
    }

    public static void setSmartDevice(SensorInfo smartDevice) {
        Stc4SensorCellRenderer.smartDevice = smartDevice;
    }
}
