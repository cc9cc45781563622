package com.lanveza.export;

import com.lanveza.enocean.EnoceanSensor;

/**
 * an instance of this class holds information about an enocean sensor.
 * 
 */
public final class SensorObject implements Comparable {

	/**
	 * Neither constructor sets active, so every object starts included; only the virtual
	 * constructor changes visible and virtual.
	 */
	private boolean active = true, visible = true, virtual = false; 
	private EnoceanSensor sensor;
	/**
	 * stateFalse, stateTrue and remarks have no setter, so they always keep these defaults.
	 */
	private String
		sensorText, keyName = "",
		objectName, objectType,	objectInstance, description, 
		pvDefault, minValue, maxValue, stateFalse = "N",	stateTrue = "Y", hiLimit, 
		lowLimit, stReference, unitCode, remarks = "", location = "", profile = "",
		destination = null;
	        
	
	/**
	 * Create an instance of a sensor.</br>
	 * virtual is false since this is a real sensor object
	 * 
	 * @param sns
	 * @param sensorTxt
	 * @param objName
	 * @param keyname
	 * @param objLocation
	 * @param objType
	 * @param objInst
	 * @param profile
	 * @param objDesc
	 * @param stRef
	 * @param pvDef
	 * @param pvMin
	 * @param pvMax
	 * @param hiLim
	 * @param loLim
	 * @param unCode
	 * @param destination
	 */
	public SensorObject(EnoceanSensor sns, String sensorTxt, String objName, String keyname, String objLocation,
		String objType,	String objInst, String profile, String objDesc, String stRef, String pvDef, String pvMin,
		String pvMax, String hiLim, String loLim, String unCode, String destination) {

		// A real sensor keeps virtual false and visible true.
		sensor = sns; 
		sensorText = sensorTxt; 
		objectName = objName; 
		keyName = keyname;
		location = objLocation;
		objectType = objType; 
		this.profile = profile;
		objectInstance = objInst; 
		description = objDesc; 
		stReference = stRef; 
		pvDefault = pvDef;
		minValue = pvMin; 
		maxValue = pvMax; 
		hiLimit = hiLim; 
		lowLimit = loLim; 
		unitCode = unCode;
		this.destination = destination;
	}// SensorObject
	
	
	/**
	 * create an instance of a virtual object (without a sensor)
	 * 
	 * @param sensorTxt
	 * @param objLocation
	 * @param objType
	 * @param objInst
	 * @param objDesc
	 * @param pvDef
	 * @param pvMin
	 * @param pvMax
	 * @param hiLim
	 * @param loLim
	 * @param unCode
	 * @param visibl
	 */
	public SensorObject(String sensorTxt, String objLocation, String objType, String objInst, String objDesc,
			String pvDef, String pvMin,	String pvMax, String hiLim, String loLim, String unCode, boolean visibl) {

		// A virtual object has no sensor, so getSensor returns null; sensorTxt also serves as
		// object name and key name, profile is "n/a", stReference is empty and destination stays
		// null.
		sensor = null; 
		sensorText = sensorTxt; 
		objectName = sensorTxt; 
		keyName = sensorTxt;
		location = objLocation;
		objectType = objType; 
		this.profile = "n/a";
		objectInstance = objInst; 
		description = objDesc; 
		stReference = ""; 
		pvDefault = pvDef;
		minValue = pvMin; 
		maxValue = pvMax; 
		hiLimit = hiLim; 
		lowLimit = loLim; 
		unitCode = unCode;
		virtual = true;
		visible = visibl;
	}// SensorObject
	
	public final boolean isVisible() { return visible; }
	public final boolean isVirtual() { return virtual; }

	/**
	 * true = this is active, false = this is excluded
	 * 
	 * @return
	 */
	public final boolean isActive() {
		return active;
	}// isActive
	
	
	/**
	 * false marks this object as excluded.
	 */
	public final void setActive(boolean argActive) {
		active = argActive;
	}// setActive
	
	
	/**
	 * get the keyname
	 * 
	 * @return
	 */
	public final String getKeyName() {
		return keyName;
	}// getKeyName

	
	/**
	 * keyname to set
	 * 
	 * @param keyname
	 */
	public final void setKeyName(String keyname) {
		keyName = keyname;
	}// setKeyName


	/**
	 * ObjectName
	 * 
	 * @return
	 */
	public final String getObjectName() {
		return objectName;
	}// getObjectName


	/**
	 * ObjectType
	 * 
	 * @return
	 */
	public final String getObjectType() {
		return objectType;
	}// getObjectType


	/**
	 * ObjectInstance
	 * 
	 * @return
	 */
	public final String getObjectInstance() {
		return objectInstance;
	}// getObjectInstance


	/**
	 * Description
	 * 
	 * @return
	 */
	public final String getDescription() {
		return description;
	}// getDescription


	/**
	 * PVDefault
	 * 
	 * @return
	 */
	public final String getPvDefault() {
		return pvDefault;
	}// getPvDefault


	/**
	 * MinValue
	 * 
	 * @return
	 */
	public final String getMinValue() {
		return minValue;
	}// getMinValue


	/**
	 * MaxValue
	 * 
	 * @return
	 */
	public final String getMaxValue() {
		return maxValue;
	}// getMaxValue


	/**
	 * StateFalse
	 * 
	 * @return
	 */
	public final String getStateFalse() {
		return stateFalse;
	}// getStateFalse


	/**
	 * StateTrue
	 * 
	 * @return
	 */
	public final String getStateTrue() {
		return stateTrue;
	}// getStateTrue


	/**
	 * HiLimit
	 * 
	 * @return
	 */
	public final String getHiLimit() {
		return hiLimit;
	}// getHiLimit


	/**
	 * LowLimit
	 * 
	 * @return
	 */
	public final String getLowLimit() {
		return lowLimit;
	}// getLowLimit


	/**
	 * STReference
	 * 
	 * @return
	 */
	public final String getStReference() {
		return stReference;
	}// getStReference


	/**
	 * UnitCode
	 * 
	 * @return
	 */
	public final String getUnitCode() {
		return unitCode;
	}// getUnitCode


	/**
	 * Remarks
	 * 
	 * @return
	 */
	public final String getRemarks() {
		return remarks;
	}// getRemarks


	/**
	 * SensorText
	 * 
	 * @return
	 */
	public final String getSensorText() {
		return sensorText;
	}// getSensorText


	/**
	 * EnoceanSensor instance
	 * 
	 * @return
	 */
	public final EnoceanSensor getSensor() {
		// Returns null for objects built with the virtual constructor.
		return sensor;
	}// getSensor

	/**
	 * get the location
	 * 
	 * @return
	 */
	public final String getLocation() {
		return location;
	}// getLocation
	
	public final void setLocation(String location) {
		this.location = location;
	}// setLocation
	
	
	/**
	 * get the profile
	 * 
	 * @return
	 */
	public final String getProfile() {
		return profile;
	}// getProfile


	/**
	 * get the desired destination
	 */
	public final String getDestination() {
		// Always null for virtual objects.
		return destination;
	}// getDestination

	
	/* (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public final int compareTo(Object obj) {
		// "9" sorts before "10" here, unlike string order. A null or non-numeric objectInstance on
		// either side throws NumberFormatException, and a non-SensorObject argument throws
		// ClassCastException.
		SensorObject edeObj = (SensorObject) obj;
		// order by the numeric object instance
		return ((Integer) Integer.parseInt(this.objectInstance)).compareTo(Integer.parseInt(edeObj.objectInstance));
	}// compareTo
	
}// SensorObject
