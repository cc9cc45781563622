package com.lanveza.util;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Data object that is used by Simple XML to export AutoLearnList data
 * to XML file. It is build using the annotations in the stated properties.
 */
@Root(name = "AutoLrnObject")
public final class AutoLearnEntry {
	
	public AutoLearnEntry(long argEnoID, int argManID, String argShortDesc,
			String argLongDesc, int argType, int argOrg,
			String argProfile, boolean argMsgSVR, boolean argAddressed, String argOutputs)
	{
		enoceanID = argEnoID;
		// The misspelled field name does not affect the output; the element is always written as
		// ManufacturerID.
		manucaturerID = argManID;
		shortdesc = argShortDesc;
		longdesc = argLongDesc;
		sensorType = argType;
		orgByte = argOrg;
		profile = argProfile;
		msgSVR = argMsgSVR;
		addressed = argAddressed;
		outputs = argOutputs;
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
	
	@Element(name = "MessageServer")
	private boolean msgSVR;
	
	@Element(name = "Addressed")
	private boolean addressed;
	
	/**
	 * Holds the output names joined with commas by XmlExporter, for example "A,B", or an empty
	 * string when there are none.
	 */
	@Element(name = "Outputs")
	private String outputs;
}
