/*
 * Renders each Point in a JList as one reused, opaque JLabel. The icon is chosen by the point's
 * concrete subtype, and the text is HTML: a bold, coloured BACnet ID line followed by the name and
 * description. Background and foreground colours depend on whether the row is selected and on
 * whether the BACnet ID falls in an even or odd thousand block. All colours are read from
 * AirConfig once, when the renderer is constructed.
 */
package com.lanveza.gui;

import com.lanveza.enocean.TKO.STCBacnet4.Point;
import com.lanveza.enocean.TKO.STCBacnet4.Point_AnalogInput;
import com.lanveza.enocean.TKO.STCBacnet4.Point_AnalogOutput;
import com.lanveza.enocean.TKO.STCBacnet4.Point_BinaryInput;
import com.lanveza.enocean.TKO.STCBacnet4.Point_BinaryOutput;
import com.lanveza.enocean.TKO.STCBacnet4.Point_MultiStateInput;
import com.lanveza.enocean.TKO.STCBacnet4.Point_MultiStateOutput;
import com.lanveza.util.BitUtil;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public final class PointCellRenderer extends JLabel implements ListCellRenderer<Object>{
	private static final long serialVersionUID = 6562387169729211269L;

	private Color selectedBackground = AirConfig.getUiColor("mes.list.background.selected");
	private Color selectedForeground = AirConfig.getUiColor("mes.list.foreground.selected");
	private Color unselectedBackground = AirConfig.getUiColor("mes.list.background.notSelected");
	private Color unselectedForeground = AirConfig.getUiColor("mes.list.foreground.notSelected");
	
	private Color selectedEvenBackground = AirConfig.getUiColor("mes.list.background.selectedEven");
	private Color selectedEvenForeground = AirConfig.getUiColor("mes.list.foreground.selectedEven");
	private Color unselectedEvenBackground = AirConfig.getUiColor("mes.list.background.notSelectedEven");
	private Color unselectedEvenForeground = AirConfig.getUiColor("mes.list.foreground.notSelectedEven");

	/**
	 * The top-line colours are stored as hex strings rather than Color objects because they are
	 * spliced directly into the HTML font tag built for each cell.
	 */
	private String unselectedTopText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.top.notSelected"));
	private String selectedTopText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.top.selected"));
	
	
	public PointCellRenderer() {
		// A JLabel is transparent by default, so without this the backgrounds set at the end of
		// each render would not be painted.
		setOpaque(true);
	}

	@Override
	public Component getListCellRendererComponent(JList<?> paramlist, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		String sensorText = "<html>";
		// The value must be a non-null Point: any other type fails the cast, and null passes the
		// cast but fails at the first getBacnet_id call.
		Point point = (Point)value;
		
		// Only these six subtypes set an icon. Because the same label is reused for every cell, a
		// point of any other type keeps whatever icon the previously rendered cell left.
		if(point instanceof Point_AnalogInput){
			this.setIcon(new ImageIcon(com.lanveza.util.IconLoader.getNamedIcon("tko_sen_ai.png")));
		}else if(point instanceof Point_AnalogOutput){
			this.setIcon(new ImageIcon(com.lanveza.util.IconLoader.getNamedIcon("tko_sen_ao.png")));
		}else if(point instanceof Point_BinaryInput){
			this.setIcon(new ImageIcon(com.lanveza.util.IconLoader.getNamedIcon("tko_sen_bi.png")));
		}else if(point instanceof Point_BinaryOutput){
			this.setIcon(new ImageIcon(com.lanveza.util.IconLoader.getNamedIcon("tko_sen_bo.png")));
		}else if(point instanceof Point_MultiStateInput){
			this.setIcon(new ImageIcon(com.lanveza.util.IconLoader.getNamedIcon("tko_sen_mi.png")));
		}else if(point instanceof Point_MultiStateOutput){
			this.setIcon(new ImageIcon(com.lanveza.util.IconLoader.getNamedIcon("tko_sen_mo.png")));
		}
		
		if(isSelected){
			sensorText += "<B>" + "<font color="+selectedTopText+">";
		}else{
			sensorText += "<B>" + "<font color="+unselectedTopText+">";			
		}
		
		sensorText += "BACnet ID: "+point.getBacnet_id();
		sensorText += "</font></B>" + "<br>";
		
		sensorText += point.getName() + "<br>";
		sensorText += point.getDescription() + "<br>";
		sensorText += "</html>";
		
		// The height is fixed at 50 pixels to fit the three HTML lines. It is set again on every
		// render call, so it also overrides any height set elsewhere on that list.
		paramlist.setFixedCellHeight(50);
		
		boolean even = false;
		// The ID must parse as an int, otherwise NumberFormatException is thrown. Integer division
		// groups IDs by thousand: "2345" gives 2 (even) and "3100" gives 3 (odd). Shading
		// therefore changes per thousand block, not per row.
		int idDummy = Integer.parseInt(point.getBacnet_id())/1000;
		if (idDummy%2==0) {
			even = true;
		}
	
		this.setText(sensorText);
		
		// Hintergrundfarbe bestimmen und setzen
		if (isSelected) {
			// Selection picks between the selected and unselected colour pairs, and the
			// thousand-block parity picks the even or normal variant, giving four combinations.
			if(even){
				setBackground(selectedEvenBackground);
				setForeground(selectedEvenForeground);
			}else{
				setBackground(selectedBackground);
				setForeground(selectedForeground);
			}
		}
		else {
			if(even){
				setBackground(unselectedEvenBackground);
				setForeground(unselectedEvenForeground);
			}else{
				setBackground(unselectedBackground);
				setForeground(unselectedForeground);
			}
		}
		
		return this;
	}
}
