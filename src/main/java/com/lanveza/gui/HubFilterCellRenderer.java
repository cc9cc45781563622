package com.lanveza.gui;

import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.util.BitUtil;
import com.lanveza.util.IconLoader;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * The cell renderer of the list in HubFilterListPanel
 *
 * Render each item in the list with different colors, depending on the state
 * selected or not of the item, so that the related information of a device is
 * better displayed in the list.
 *
 */
public final class HubFilterCellRenderer extends JLabel implements ListCellRenderer<Object> {

    /**
     * A single label is reused for every cell, so every visual property is set again on each call.
     */
    private static final long serialVersionUID = 6562387169729211269L;
    private Color selectedBackground = AirConfig.getUiColor("mes.list.background.selected");
    private Color selectedForeground = AirConfig.getUiColor("mes.list.foreground.selected");
    private Color normalBackground = AirConfig.getUiColor("mes.list.background.notSelected");
    private Color normalForeground = AirConfig.getUiColor("mes.list.foreground.notSelected");
    /**
     * The hex strings are computed once at construction. Later changes to the UI colors are not
     * picked up.
     */
    private String selectedTextHex = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.top.selected"));
    private String blackHex = BitUtil.colorToHex(Color.BLACK);
    private String darkGrayHex = BitUtil.colorToHex(Color.DARK_GRAY);

    /**
     * Constructor.
     *
     */
    public HubFilterCellRenderer() {
        super();
        // Opaque, so the selection background is actually painted.
        setOpaque(true);
    }

    /**
     * Get the component which contains the list value
     *
     * @param paramlist
     *          - the list
     *
     * @param value
     *          - the value to render
     *
     * @param index
     *          - the index of the value in the list
     *
     * @return this - the component which can be displayed as the item in the
     *         list
     */
    @Override
    public final Component getListCellRendererComponent(JList<?> paramlist, Object value,
            int index, boolean isSelected, boolean cellHasFocus) {
        // Every list value must be an EnoceanSensor. Any other type throws ClassCastException.
        EnoceanSensor sensor = (EnoceanSensor) value;
        // A sensor without a profile gets the undefined icon.
        if (sensor.getProfile() == null) {
            setIcon(new ImageIcon(IconLoader.getUndefinedIcon()));
        } else {
            setIcon(new ImageIcon(IconLoader.getSensorIcon(sensor)));
        }

        setToolTipText("<html>" + sensor.getEnoceanId() + "<br>" + sensor.getLongDesc() + "</html>");

        // Two bold lines are built. The first is "0x" plus the ID string, followed by "  Hub: "
        // and the hub string when present. The second is the display name, gray when not selected.
        String theText = "<html>";
        if (isSelected)
            theText += "<B><font color=" + selectedTextHex + ">";
        else
            theText += "<B><font color=" + blackHex + ">";

        theText += "0x"+sensor.getIdString(false);
        // The hub part is appended only when string 4 is non-null.
        if (sensor.getStringAt(4) != null)
        {
            theText += "  Hub: " + sensor.getStringAt(4) + "</font><br>";
        }
        else
        {
            theText += "</font><br>";

        }

        if (isSelected)
            theText += "<font color=" + selectedTextHex + ">" +sensor.getDisplayName();
        else
        	theText += "<font color=" + darkGrayHex + ">" +sensor.getDisplayName();

        theText += "</font></B></html>";

        setText(theText);

        if (isSelected) {
            setBackground(selectedBackground);
            setForeground(selectedForeground);
        } else {
            setBackground(normalBackground);
            setForeground(normalForeground);
        }

        return this;
    }
}
