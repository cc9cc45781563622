/*
 * Holds one project as an XML document, read and written by the Simple framework, with root
 * MES_RB_Project: its name, its layouts and rooms, and the building, floor, room and increment
 * choices last used. The lastLayout, pointCounter and lastEnOceanId fields carry no annotation and
 * exist only in memory. findPointName searches every room's sensors for an EnOcean id and numbers
 * repeated lookups of the same id.
 */
package com.lanveza.project;

import java.util.Vector;

import com.lanveza.enocean.EnoceanSensor;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/*
********************************************************************************
* Object class that stores the current project
********************************************************************************
*/
@Root(name="MES_RB_Project")
public class Project {
	
	/**
	 * Optional, as the empty name of a new project is written as an empty element.
	 */
	@Element(name="ProjectName", required=false)
	private String pName = "";
	
	/**
	 * Inline lists are written as repeated entries directly under the root, with no wrapping
	 * element.
	 */
	@ElementList(data=true, inline=true, name="Layouts", required=false)
	private Vector<RbLayout> layoutVector = new Vector<RbLayout>();
	
	@ElementList(data=true, inline=true, name="Rooms", required=false)
	private Vector<Room> roomVector = new Vector<Room>();
	
	@Element(name="LastBuilding", required=false)
	private String lastBuilding = "";
	
	@Element(name="LastFloor", required=false)
	private String lastFloor = "";
	
	@Element(name="LastRoom", required=false)
	private String lastRoom = "";
	
	/**
	 * Starts as true when the element is absent from the file.
	 */
	@Element(name="LastIncrement", required=false)
	private Boolean lastIncrement = true;
	
	/**
	 * Null means no layout has been chosen yet; getLastLayout then falls back to the first layout.
	 */
	private RbLayout lastLayout = null;
	
	/**
	 * Suffix for the next numbered point name; shared by all rooms and reset whenever a different
	 * id is looked up.
	 */
	private int pointCounter = 1;
	
	private long lastEnOceanId = 0;
	
	// ---- Constructors -------------------------------------------------------
	
	public Project() {}
	
	// ---- Public methods -----------------------------------------------------
	
	public final String getName() {
		return this.pName;
	}
	
	public final Vector<RbLayout> getLayouts() {
		// Returns the live vector, so callers that add or remove entries change the project
		// itself.
		return layoutVector;
	}
	
	/**
	 * Returns the first layout whose name matches exactly, or null when none does.
	 */
	public final RbLayout findLayout(String argLayout) {
		for (int i = 0; i < layoutVector.size(); i++) {
			if (layoutVector.get(i).getLayoutName().equals(argLayout)) {
				return layoutVector.get(i);
			}
		}
		return null;
	} // findLayout
	
	/**
	 * Returns the layout for a layout combo text, "Layout n" or "Layout n, name", where n counts
	 * from 1 in list order.
	 */
	public final RbLayout getLayoutByName(String argText) {
		// Skips the seven characters of "Layout " and reads the number before any comma, e.g.
		// "Layout 3, Office" gives 3 and index 2; non-numeric text or a number outside the list
		// throws.
		return layoutVector.get(Integer.parseInt(argText.substring(7).split(",")[0]) - 1);
	} // getLayoutByName
	
	public final Vector<Room> getRooms() {
		return roomVector;
	}
	
	public final void setName(String argName) {
		this.pName = argName;
	}
	
	public final void addRoom(Room argRoom) {
		roomVector.add(argRoom);
	}
	public final void removeRoom(Room argRoom) {
		// Removes the first equal room and does nothing if none is present.
		roomVector.remove(argRoom);
	}
	
	public final RbLayout getLastLayout() {
		// With no last layout and an empty layout list this throws an index exception.
		if (lastLayout == null) return layoutVector.get(0);
		return lastLayout;
	}
	
	public final void setLastLayout(RbLayout argLayout) {
		this.lastLayout = argLayout;
	}
	
	public final Boolean getLastIncrement() {
		return this.lastIncrement;
	}
	
	public final void setLastIncrement(Boolean argIncrement) {
		this.lastIncrement = argIncrement;
	}
	
	public final String getLastRoom() {
		return this.lastRoom;
	}
	
	public final void setLastRoom(String argRoom) {
		this.lastRoom = argRoom;
	}
	
	public final String getLastFloor() {
		return this.lastFloor;
	}
	
	public final void setLastFloor(String argFloor) {
		this.lastFloor = argFloor;
	}
	
	public final String getLastBuilding() {
		return this.lastBuilding;
	}
	
	public final void setLastBuilding(String argBuilding) {
		this.lastBuilding = argBuilding;
	}
	
	public final String findPointName(long argEnOceanID) {
		// A new id restarts numbering at 1, so only consecutive lookups of one id count upward.
		if (this.lastEnOceanId != argEnOceanID) {
			this.lastEnOceanId = argEnOceanID;
			this.pointCounter = 1;
		}
		for (int i = 0; i < roomVector.size(); i++) {
			Room room = roomVector.get(i);
			for(int x = 0; x < room.getSensors().size(); x++) {
				// Every sensor in a room must be an EnoceanSensor, or this cast throws. Empty slots
				// are null.
				EnoceanSensor sensor = (EnoceanSensor) room.getSensors().get(x);
				if (sensor != null && sensor.getEnoceanId() == argEnOceanID) {
					String pointText = room.getLocationName();
					if (room.isIncrement()) {
						// In an incrementing room, three consecutive lookups of one id give
						// name_1, name_2 and name_3.
						pointText += "_" + pointCounter;
						pointCounter++;
					}
					return pointText;
				}
			}
		}
		// Null when no room holds a sensor with this id; the counter still keeps any reset made
		// above.
		return null;
	} // findPointName
	
} // Class Project
