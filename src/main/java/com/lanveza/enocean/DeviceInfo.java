package com.lanveza.enocean;

import java.io.Serializable;

/**
 * Basic informations of each active unit, which contains ID and descriptions
 */
public final class DeviceInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private long enoceanID = 0;
	private String shortDesc = "";
	private String longDesc = "";

	/**
	 * 
	 * @param id
	 *            Enocean ID
	 * @param shortDescription
	 *            short description
	 * @param longDescription
	 *            long description
	 */
	public DeviceInfo(long id, String shortDescription, String longDescription) {
		this.enoceanID = id;
		this.shortDesc = shortDescription;
		this.longDesc = longDescription;
	}

	public final long getEnoceanID() {
		return this.enoceanID;
	}

	/**
	 * Falls back to the decimal Enocean ID when the short description is null, empty or the
	 * literal text "null". For example, ID 1234 with no description shows "1234".
	 */
	public final String getDisplayName() {
		if (this.shortDesc == null || this.shortDesc.equals("null") || this.shortDesc.equals("")) {
			return Long.valueOf(this.enoceanID).toString();
		} else {
			return this.shortDesc;
		}
	}

	public final String getLongDescription() {
		return this.longDesc;
	}

}
