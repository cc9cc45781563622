/*
 * Holds one room of a project: its building, floor and room names, the layout it uses and one
 * sensor slot per device type that layout requires, mapped to XML by the Simple framework
 * annotations. Slot x always belongs to required type x: setLayoutUsed and loadFromProject add one
 * null slot per type, assignSensor fills the first free slot whose type accepts the sensor's
 * profile, and removeSensor puts null back instead of shrinking the list. getSensorFillState then
 * tells whether every slot is filled.
 */
package com.lanveza.project;

import java.util.Vector;

import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.DeviceVectors;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "MES_RB_Room")
public final class Room 
{
	/**
	 * Required in the XML, unlike the three name elements below.
	 */
	@Element(name = "Room_Layout") private RbLayout layoutUsed = null;
	// A name left out in the room editor is null, and is saved by leaving its element out.
	@Element(name = "Building", required = false) private String building;
	@Element(name = "Floor", required = false) private String floor;
	@Element(name = "Room", required = false) private String room;
	/**
	 * Defaults to true, but Room(true) replaces it with the project's last used value.
	 */
	@Element(name = "Increment") private boolean increment = true;
	
	/**
	 * Slot x holds the sensor for the layout's required type x, or null while empty; the list is
	 * handed out live by getSensors.
	 */
	@ElementList(data = true, inline = true, required = false, name = "Room_Sensors") private Vector<EnoceanSensor> sensorVector = new Vector<EnoceanSensor>();

	/**
	 * Lets the XML library create a room before it fills in the annotated fields.
	 */
	public Room()
	{
		
	}
	
	/**
	 * The argument is not read; this constructor only differs from the empty one by copying the
	 * project's last values.
	 */
	public Room(boolean fill)
	{
		// Restore the defaults
		loadFromProject();
	}

	public final EnoceanSensor getSensor(int index)
	{
		return sensorVector.get(index);
	}
	
	public final Vector<EnoceanSensor> getSensors()
	{
		return sensorVector;
	}
	
	public final boolean isIncrement()
	{
		return increment;
	}
	
	public final void setIncrement(boolean increment)
	{
		this.increment = increment;
	}
	
	public final String getRoom()
	{
		return room;
	}
	
	public final void setRoom(String room)
	{
		this.room = room;
	}	
	
	public final String getFloor()
	{
		return floor;
	}
	
	public final void setFloor(String floor)
	{
		this.floor = floor;
	}
	
	public final String getBuilding()
	{
		return building;
	}
	
	public final void setBuilding(String building)
	{
		this.building = building;
	}
	
	public final RbLayout getLayoutUsed()
	{
		return layoutUsed;
	}

	/**
	 * The sensors placed for the former layout are dropped: the room gets one empty slot per
	 * required type of the new layout.
	 */
	public final void setLayoutUsed(RbLayout layoutUsed)
	{
		this.layoutUsed = layoutUsed;
		// Cleared first, so the slot count equals the new layout's type count rather than growing
		// from the old one.
		sensorVector.clear();
		
		// Add an empty slot for each required device
		for(int x = 0; x < layoutUsed.getRequiredDeviceTypes().size(); x++)
			sensorVector.add(null);
	}
	
	public final String getLocationName()
	{
		// Joins the names that are set, each followed by an underscore, then drops the last
		// character; building "B1", floor "2" and no room give "B1_2_" and then "B1_2".
		String tempTxt = "";
		
		if(building != null)
			tempTxt += building + "_";
		
		if(floor != null)
			tempTxt += floor + "_";
		
		if(room != null)
			tempTxt += room + "_";
		
		return tempTxt.substring(0, tempTxt.length() - 1);
	}
	
	public final String getLayoutName()
	{
		// An unnamed layout is shown by its ID, so ID 4 becomes "Layout 4".
		if(!layoutUsed.getLayoutName().equals(""))
			return layoutUsed.getLayoutName();
		else
			return "Layout " + layoutUsed.getLayoutID();
	}
	
	/**
	 * Walks the layout's types in order and places the sensor in the first empty slot whose type
	 * takes its profile, returning the fill state (2 or 3). It returns 1 if only occupied slots
	 * matched and 0 if none matched. With types [3001, 3001], slot 0 filled and an A5-02-05
	 * sensor, index 0 sets 1, then index 1 is free and gets the sensor. fw1 and fw2 are checked
	 * only for types 6001 to 6006.
	 */
	public final int assignSensor(EnoceanSensor argSensor, int fw1, int fw2)
	{
		int id, returncode = 0;
		
		Vector<Integer> layoutTypes = layoutUsed.getRequiredDeviceTypes();
		
		for(int x = 0; x < layoutTypes.size(); x++)
		{
			id = layoutTypes.get(x);
			
			switch(id)
			{
				case 3001:
					if(argSensor.getProfile().equals("A5-02-05"))
					{
						if(sensorVector.get(x) == null)
						{
							sensorVector.set(x, argSensor);
							return getSensorFillState();
						}
						else
							returncode = 1;
					}
					break;
				case 3002:
					if(argSensor.getProfile().equals("A5-04-01"))
					{
						if(sensorVector.get(x) == null)
						{
							sensorVector.set(x, argSensor);
							return getSensorFillState();
						}
						else
							returncode = 1;
					}
					break;
				case 2003:
					if(argSensor.getProfile().equals("A5-06-02"))
					{
						if(sensorVector.get(x) == null)
						{
							sensorVector.set(x, argSensor);
							return getSensorFillState();
						}
						else
							returncode = 1;
					}
					break;
				case 2002:
					if(argSensor.getProfile().equals("A5-07-03"))
					{
						if(sensorVector.get(x) == null)
						{
							sensorVector.set(x, argSensor);
							return getSensorFillState();
						}
						else
							returncode = 1;
					}
					break;
				case 3004:
					if(argSensor.getProfile().equals("A5-10-12"))
					{
						if(sensorVector.get(x) == null)
						{
							sensorVector.set(x, argSensor);
							return getSensorFillState();
						}
						else
							returncode = 1;
					}
					break;
				case 3003:
					if(argSensor.getProfile().equals("A5-10-03"))
					{
						if(sensorVector.get(x) == null)
						{
							sensorVector.set(x, argSensor);
							return getSensorFillState();
						}
						else
							returncode = 1;
					}
					break;
				case 2001:
					if(argSensor.getProfile().equals("A5-07-01"))
					{
						if(sensorVector.get(x) == null)
						{
							sensorVector.set(x, argSensor);
							return getSensorFillState();
						}
						else
							returncode = 1;
					}
					break;
				case 1000:
					if(argSensor.getProfile().equals("D5-00-01"))
					{
						if(sensorVector.get(x) == null)
						{
							sensorVector.set(x, argSensor);
							return getSensorFillState();
						}
						else
							returncode = 1;
					}
					break;
				case 6001:
					if(argSensor.getProfile().equals("D2-29-07") && fw1 == 2 && fw2 == 1)
					{
						if(sensorVector.get(x) == null)
						{
							sensorVector.set(x, argSensor);
							return getSensorFillState();
						}
						else
							returncode = 1;
					}
					break;
				case 6002:
					if(argSensor.getProfile().equals("D2-29-07") && fw1 == 2 && fw2 == 2)
					{
						if(sensorVector.get(x) == null)
						{
							sensorVector.set(x, argSensor);
							return getSensorFillState();
						}
						else
							returncode = 1;
					}
					break;
				case 6003:
					if(argSensor.getProfile().equals("D2-29-07") && fw1 == 6 && fw2 == 1)
					{
						if(sensorVector.get(x) == null)
						{
							sensorVector.set(x, argSensor);
							return getSensorFillState();
						}
						else
							returncode = 1;
					}
					break;
				case 6004:
					if(argSensor.getProfile().equals("D2-29-07") && fw1 == 4 && fw2 == 1)
					{
						if(sensorVector.get(x) == null)
						{
							sensorVector.set(x, argSensor);
							return getSensorFillState();
						}
						else
							returncode = 1;
					}
					break;				
				// Takes the same profile and fw1, fw2 pair as 6002, so when a layout has both
				// types, the one at the lower index is filled first.
				case 6005:
					if(argSensor.getProfile().equals("D2-29-07") && fw1 == 2 && fw2 == 2)
					{
						if(sensorVector.get(x) == null)
						{
							sensorVector.set(x, argSensor);
							return getSensorFillState();
						}
						else
							returncode = 1;
					}
					break;					
				case 6006:
					if(argSensor.getProfile().equals("D2-29-07") && fw1 == 8 && fw2 == 1)
					{
						if(sensorVector.get(x) == null)
						{
							sensorVector.set(x, argSensor);
							return getSensorFillState();
						}
						else
							returncode = 1;
					}
					break;					
				case 4000:
					if(argSensor.getProfile().equals("D2-29-08"))
					{
						if(sensorVector.get(x) == null)
						{
							sensorVector.set(x, argSensor);
							return getSensorFillState();
						}
						else
							returncode = 1;
					}
					break;					
				case 7000:
					if(argSensor.getProfile().equals("D2-29-0A"))
					{
						if(sensorVector.get(x) == null)
						{
							sensorVector.set(x, argSensor);
							return getSensorFillState();
						}
						else
							returncode = 1;
					}
					break;					
				case 5000:
					if(argSensor.getProfile().equals("D2-29-13"))
					{
						if(sensorVector.get(x) == null)
						{
							sensorVector.set(x, argSensor);
							return getSensorFillState();
						}
						else
							returncode = 1;
					}
					break;					
			}
		}
		
		return returncode;
	}
	
	public final void removeSensor(int index)
	{
		// Sets null instead of removing, so later slots keep their index and type.
		sensorVector.set(index, null);
	}	
	
	public final int getSensorFillState()
	{
		// 3 when no slot is empty, which includes a room with no slots at all; 2 as soon as one
		// null slot is found.
		int fill = 3;
		
		for(int x = 0; x < sensorVector.size(); x++)
		{
			if(sensorVector.get(x) == null)
			{
				fill = 2; // Found at least one empty field
				break;
			}
		}
				
		return fill;
	}
	
	public final void loadFromProject()
	{
		// The loop below reads layoutUsed, so the project must supply a last layout; the dialog's
		// add action builds a Room(true) only once the project has at least one layout.
		layoutUsed = DeviceVectors.messageBuffer.getLastLayout();
		building = DeviceVectors.messageBuffer.getLastBuilding();
		floor = DeviceVectors.messageBuffer.getLastFloor();
		room = DeviceVectors.messageBuffer.getLastRoom();
		increment = DeviceVectors.messageBuffer.getLastIncrement();
		
		// Add an empty slot for each required device
		for(int x = 0; x < layoutUsed.getRequiredDeviceTypes().size(); x++)
			sensorVector.add(null);
	}
}
