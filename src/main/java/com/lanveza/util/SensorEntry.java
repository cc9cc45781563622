package com.lanveza.util;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Data object that is used by Simple XML to export sensor data
 * to XML file. It is build using the annotations in the stated properties.
 */
@Root(name = "Sensor")
public final class SensorEntry {
	
	/**
	 * Callers pass arguments by position; XmlExporter passes the display name as argShortDesc,
	 * which is written as Description.
	 */
	public SensorEntry(long argEnoID, int argManID, String argShortDesc,
			String argLongDesc, int argType, int argOrg,
			String argProfile)
	{
		enoceanID = argEnoID;
		// The misspelled field name does not matter, because the element name is set explicitly.
		manucaturerID = argManID;
		shortdesc = argShortDesc;
		longdesc = argLongDesc;
		sensorType = argType;
		orgByte = argOrg;
		profile = argProfile;
	}
	
	@Element(name = "EnOceanID")
	private long enoceanID;   
	
	@Element(name = "ManufacturerID")
	private int manucaturerID;
	
	@Element(name = "Description")
	private String shortdesc;
	
	@Element(name = "Location")
	private String longdesc;
	
	@Element(name = "SensorType")
	private int sensorType;
	
	@Element(name = "OrgByte")
	private int orgByte;
	
	@Element(name = "Profile")
	private String profile;
}
