/*
 * Maps one layout to an XML element through the Simple XML annotations: an ID, an optional name
 * and an optional list of required device-type numbers, with getters and setters over them.
 */
package com.lanveza.project;

import java.util.Vector;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "MES_RB_Layout")
public class RbLayout {

	@Element(name = "LayoutID")
	private int layoutID;
	
	/**
	 * A layout never named has the empty name, written as an empty element that only an
	 * optional element reads back.
	 */
	@Element(name = "LayoutName", required = false)
	private String layoutName = "";

	/**
	 * Entries are written inline, directly inside the layout element with no wrapping list
	 * element, and as CDATA.
	 */
	@ElementList (name = "DeviceTypes",data = true,inline = true,required = false)
	private Vector<Integer> requiredDeviceTypes = new Vector<Integer>();
	
	/**
	 * The no-argument constructor lets the XML library create an instance before filling its
	 * fields on read.
	 */
	public RbLayout() {
		
	}
	
	public RbLayout(int argID) {
		this.layoutID = argID;
	}
	
	
	public final int getLayoutID() {
		return this.layoutID;
	}
	public final String getLayoutName() {
		return this.layoutName;
	}
	public final Vector<Integer> getRequiredDeviceTypes() {
		return this.requiredDeviceTypes;
	}
	
	
	public final void setLayoutID(int argVal) {
		this.layoutID = argVal;
	}
	
	public final void setLayoutName(String argText) {
		this.layoutName = argText;
	}
	
	public final void addDeviceType(int argVal) {
		this.requiredDeviceTypes.add(argVal);
	}

	/**
	 * Vector.remove(int) removes by position, not by value: removeDeviceType(0) drops the first
	 * entry, even if the value 0 sits elsewhere in the list.
	 */
	public final void removeDeviceType(int argIdx) {
		this.requiredDeviceTypes.remove(argIdx);
	}
	
	
	
}
