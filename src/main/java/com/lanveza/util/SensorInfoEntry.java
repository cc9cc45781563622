package com.lanveza.util;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Data object that is used by Simple XML to export sensor data
 * to XML file. It is build using the annotations in the stated properties.
 */
@Root(name = "SensorInfo")
public final class SensorInfoEntry {
	
	/**
	 * Here the profile comes before the descriptions, unlike in SensorEntry; XmlExporter passes
	 * getProfile as the second argument.
	 */
	public SensorInfoEntry(long argEnoID,
			String argProfile, String argShortDesc,
			String argLongDesc, boolean argUpdated)
	{
		enoceanID = argEnoID;
		shortdesc = argShortDesc;
		longdesc = argLongDesc;
		updated = argUpdated;
		profile = argProfile;
	}
	
	@Element(name = "EnOceanID")
	private long enoceanID;   
	
	@Element(name = "Profile")
	private String profile;
	
	@Element(name = "ShortDescription", required = false)
	private String shortdesc;
	
	@Element(name = "LongDescription", required = false)
	private String longdesc;
	
	@Element(name = "Updated")
	private boolean updated;
}
