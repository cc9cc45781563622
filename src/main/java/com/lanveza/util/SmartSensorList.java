package com.lanveza.util;

import java.util.Vector;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Data object that is used by Simple XML to export SmartSensorList data
 * to XML file. It is build using the annotations in the stated properties.
 */
@Root(name = "SmartSensorList")
public class SmartSensorList {
	
	/**
	 * required = false lets a file without entries deserialize, leaving vectorO null. data = true
	 * writes the entry text as CDATA.
	 */
	@ElementList(data = true, inline = true, name = "CustomNameList", required = false)
	private Vector<?> vectorO;
	
	/**
	 * Creates an empty SmartSensorList for deserialization.
	 */
	public SmartSensorList(){
	}
	
	/**
	 * Creates a new SmartSensorList object with all required properties.
	 * @param argVec Vector of entries which are to be stored
	 */
	public SmartSensorList(final Vector<?> argVec){
		this.vectorO = argVec;
	}
	
	/**
	 * Accessor for the custom names list.
	 * @return The whole list with custom names that is to be exported.
	 */
	public final Vector<?> getCustomNames(){
		// Returns the stored vector itself, so changes made by the caller affect this object.
		return this.vectorO;
	}
}
