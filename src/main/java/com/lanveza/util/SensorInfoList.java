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
@Root(name = "SensorInfoList")
public final class SensorInfoList {
	
	@ElementList
	private List<SensorInfoEntry> xmlList;
	
	/**
	 * The chip id is read when the list is created, so the attribute reflects the device at export
	 * time.
	 */
	@Attribute(name = "airConfig")
	private String id = AirConfig.getChipIdText();
	
	public SensorInfoList(List<SensorInfoEntry> argList){
		xmlList = argList;
	}
}
