/*
 * Holds the data of one export project: its sensor objects, its state text templates, and its
 * name, author, location, ebox ID, IP address and BACnet ID. The constructor sets every value
 * once, and there are only getters.
 */
package com.lanveza.export;

import java.util.Vector;

/**
 * this class represents a complete project
 */
public final class Project {

	private Vector<SensorObject> devices;
	private Vector<StateTexts> templates;
	private String project, author, location, eboxId, ipAddress;
	private int bacnetId;
	

	public Project(String projectName, String projectAuthor, String location, String eBoxID, String ipaddress, 
			int bacnetID, Vector<SensorObject> edeList, Vector<StateTexts> stList) {
		// The vectors are stored as passed, not copied, so later changes by the caller show
		// through getDevices and getTemplates.
		this.devices = edeList;
		this.templates = stList;
		
		project = projectName;
		author = projectAuthor;
		this.location = location;
		eboxId = eBoxID;
		ipAddress = ipaddress;
		bacnetId = bacnetID;
	}
	
	public final Vector<SensorObject> getDevices() {
		return devices;
	}
	
	public final Vector<StateTexts> getTemplates() {
		return templates;
	}
	
	public final String getProject() {
		return project;
	}

	public final String getAuthor() {
		return author;
	}

	public final String getLocation() {
		return location;
	}
	
	public final String getEboxId() {
		return eboxId;
	}
	
	public final String getIpAddress() {
		return ipAddress;
	}

	public final int getBacnetId() {
		return bacnetId;
	}
}
