package com.lanveza.util;

import com.lanveza.gui.AirConfig;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Data object that is used by Simple XML to export sensor data
 * to XML file. It is build using the annotations in the stated properties.
 */
@Root(name = "SensorList")
public final class SensorList {
	
	@ElementList
	private List<SensorEntry> xmlList;
	
	/**
	 * Captured when the list is constructed, so it records the chip id current at export time.
	 */
	@Attribute(name = "airConfig")
	private String id = AirConfig.getChipIdText();
	
	public SensorList(List<SensorEntry> argList){
		xmlList = argList;
	}
}
