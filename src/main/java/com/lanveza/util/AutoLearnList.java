package com.lanveza.util;

import com.lanveza.gui.AirConfig;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Data object that is used by Simple XML to export AutoLearnList data
 * to XML file. It is build using the annotations in the stated properties.
 */
@Root(name = "AutoLrnList")
public final class AutoLearnList {
	
	@ElementList
	private List<AutoLearnEntry> xmlList;
	
	/**
	 * The chip id is read when the list is constructed, so it reflects the device at export time.
	 */
	@Attribute(name = "airConfig")  
	private String id = AirConfig.getChipIdText();
	
	public AutoLearnList(List<AutoLearnEntry> argList){
		xmlList = argList;
	}
}
