package com.lanveza.database;

import java.io.Serializable;

/**
 * 
 * Contains the cloud record of one EnOcean sensor: ID, profile, short and long description, and
 * whether the record is stored in the cloud database.
 * 
 */
public final class SensorInfo implements Serializable {

	/**
	 * Fixed serialization version; older SensorInfo.bin files hold a serialized Vector of records.
	 */
	private static final long serialVersionUID = -3619054173952446187L;

	private long id;
	private String profile;
	private String shortDesc = "";
	private String longDesc = "";
	private boolean uploaded = false;

	/**
	 * @param argID
	 *            EnOcean ID
	 * @param argProfile
	 *            EnOcean profile
	 */
	public SensorInfo(long argID, String argProfile) {
		this.id = argID;
		this.profile = argProfile;
	}

	/**
	 * @param argID
	 *            EnOcean ID
	 * @param argProfile
	 *            EnOcean profile
	 * @param argShortDesc
	 *            short description
	 * @param argLongDesc
	 *            long description (location)
	 */
	public SensorInfo(long argID, String argProfile, String argShortDesc, String argLongDesc) {
		this.id = argID;
		this.profile = argProfile;
		this.shortDesc = argShortDesc;
		this.longDesc = argLongDesc;
	}

	public final long getId() {
		return this.id;
	}

	public final String getProfile() {
		return this.profile;
	}

	public final void setProfile(String argProfile) {
		this.profile = argProfile;
	}

	/**
	 * @return the short description as stored, may be null or empty
	 */
	public final String getDescription() {
		return this.shortDesc;
	}

	/**
	 * @return the long description (location) as stored, may be null or empty
	 */
	public final String getLocation() {
		return this.longDesc;
	}

	public final void setNames(String argShortDesc, String argLongDesc) {
		this.shortDesc = argShortDesc;
		this.longDesc = argLongDesc;
	}

	public final void setShortName(String argShortDesc) {
		this.shortDesc = argShortDesc;
	}

	/**
	 * Marks the record as stored in the cloud database.
	 */
	public final void markSynced() {
		this.uploaded = true;
	}

	/**
	 * Marks the record as changed locally and not yet stored in the cloud database.
	 */
	public final void markModified() {
		this.uploaded = false;
	}

	/**
	 * @return true if the record is stored in the cloud database as it is here
	 */
	public final boolean isUploaded() {
		return this.uploaded;
	}
}
