package com.lanveza.enocean;

import com.lanveza.enocean.usb.SensorMessage;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.SensorScrollPane;
import com.lanveza.util.BitUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.nio.ByteBuffer;

import javax.swing.Timer;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Class that stores information about an EnOcean sensor relevant to the project.
 * 
 */
@Root(name = "Sensor")
public class EnoceanSensor implements ActionListener, Serializable, Cloneable, Comparable {
	
	/**
	 * Interval of the pending state timer in milliseconds.
	 */
	private static final int TIME_INTERVAL = 1000;
	
	/**
	 * Contains the ID of this EnOcean device.
	 */
	@Element(name = "EnoceanID")
	private long enoceanId;
	
	/**
	 * The manufacturer ID of this sensor.
	 */
	@Element(name="ManufacturerID")
	private int manufacturerID;
	
	/**
	 * Stores the current pending state of this sensor.
	 */
	private int pendingState = 0;
	
	/**
	 * Timer that resets the pending state.
	 */
	private Timer timer = new Timer(TIME_INTERVAL, this);
	
	/**
	 * Checks whether the user has activated HeartBeat monitoring for this device.
	 */
	@Element(name = "Check_HeartBeat")
	private boolean checkHeartBeat = false;
	
	/**
	 * Contains a description of the sensor's purpose. 
	 */
	@Element(name ="Description",
			required = false)
	private String shortDesc;
	
	/**
	 * Contains information about where the sensor is located.
	 */
	@Element(name = "Location", required = false)
	private String longDesc;
	
	/**
	 * Indicates whether to reverse the operation of this sensor. 
	 */
	@Element(name="Reversed_Operation")
	private boolean reversedOperation = false;
	
	/**
	 * Indicates whether sensors data packets are sent via repeater.
	 */
	@Element(name="Repeater")
	private boolean repeated = false;
	
	/**
	 * Indicates whether this is an actuator.
	 */
	@Element(name="Output_Sensor")
	private boolean outputSensor = false;
	
	/**
	 * The toggle flag.
	 */
	private boolean toggled = false;
	
	/**
	 * Defines which type the sensor is.
	 */
	@Element(name="Sensor_Type")
	private int sensorType = 0;
	
	/**
	 * The ORG byte of the profile. Starts with -1, in which case it is taken from the profile.
	 */
	@Element(name="OrgByte")
	private int orgByte = -1;
	
	/**
	 * Set to true if the learn button was pressed.
	 */
	private boolean lrnPressed = false;
	
	/**
	 * Flag that is set by setFlagged().
	 */
	private boolean flagged = false;
	
	/**
	 * Stores the assigned profile, if any.
	 */
	@Element(name = "Profile", required = false)
	private String profile = null;
	
	/**
	 * Stores the last message received by this sensor, if any.
	 */
	private SensorMessage signalMessage;
	
	/**
	 * Array of String values.
	 */
	@Element(name = "StringArray", required=false)
	private String[] stringArray = new String[5];
	
	/**
	 * Array of long values.
	 */
	@Element(name = "longArray", required=false)
	private long[] longArray = new long[4];
	
	/**
	 * Array of boolean values.
	 */
	@Element(name = "booleanArray", required=false)
	private boolean[] booleanArray = new boolean[1];
	
	/**
	 * Learn message, if any.
	 */
	@Element(name = "learnMessage", required=false)
	private byte[] learnMessage;
	
	/**
	 * Channel of this sensor.
	 */
	@Element(name="Channel")
	private int channel=0;
	
	/**
	 * Blank constructor.
	 */
	public EnoceanSensor() {
	}
	
	/**
	 * The ID is read as hexadecimal, so "FF" gives 255; non-hex text throws NumberFormatException.
	 * orgByte stays -1 here.
	 */
	public EnoceanSensor(final String argID, final String argProfile) {
		enoceanId = Long.parseLong(argID, 16);
		manufacturerID = 0;
		profile = argProfile;
		signalMessage = null;
	}
	
	public EnoceanSensor(long argID) {
		enoceanId = argID;
		manufacturerID = 0;
		signalMessage = null;
	}
	
	/**
	 * Creates a copy of the given sensor.
	 */
	public EnoceanSensor(EnoceanSensor argSensor) {
		// The copy starts with pendingState 0 and its own timer. outputSensor, channel, flagged
		// and learnMessage keep their defaults.
		enoceanId = argSensor.enoceanId;
		manufacturerID = argSensor.manufacturerID;
		
		checkHeartBeat = argSensor.checkHeartBeat;
		shortDesc = argSensor.shortDesc;
		longDesc = argSensor.longDesc;
		reversedOperation = argSensor.reversedOperation;
		repeated = argSensor.repeated;
		sensorType = argSensor.sensorType;
		orgByte = argSensor.orgByte;
		pendingState = 0;
		
		toggled=argSensor.toggled;
		lrnPressed = argSensor.lrnPressed;
		profile = argSensor.profile;
		signalMessage = argSensor.signalMessage;
		
		// These arrays are shared with the source, so setStringAt, setLongAt or setBooleanAt on
		// either sensor is seen by both.
		stringArray=argSensor.stringArray;
		longArray=argSensor.longArray;
		booleanArray=argSensor.booleanArray;
	}
	
	/**
	 * Constructor with IDs, descriptions, type, ORG byte and profile.
	 */
	public EnoceanSensor(long argEnOceanID, int argManufacturerID, String argShort, String argLong, int argSensorType, int argOrg, String argProfile) {
		enoceanId = argEnOceanID;
		manufacturerID = argManufacturerID;
		shortDesc = argShort;
		longDesc = argLong;
		sensorType = argSensorType;
		orgByte = argOrg;
		profile = argProfile;
		// The ORG byte is taken from the first two hex characters of the profile, so "A5-07-01"
		// gives 0xA5 = 165. profile must be non-null with at least two characters.
		if (orgByte==-1) {
			orgByte = Integer.parseInt(profile.substring(0,2), 16);
		}
	}
	
	/**
	 * Constructor for SensorMessages
	 */
	public EnoceanSensor(long argEnOceanID, int argManufacturerID, String argProfile, int argORGByte, boolean argLRNPressed, int argSensorType, SensorMessage argMessage) {
		enoceanId = argEnOceanID;
		manufacturerID = argManufacturerID;
		orgByte = argORGByte;
		if (argLRNPressed) {
			lrnPressed = true;
		}
		// profile is still null in a new object, so argProfile is always taken.
		if (profile==null) {
			profile = argProfile;
		}
		String sD;
		if ((sD = DeviceVectors.getSensorDescription(argEnOceanID))!=null) {
			shortDesc = sD;
		} else {
			shortDesc = Long.toString(argEnOceanID);
		}
		longDesc = DeviceVectors.getSensorLongName(argEnOceanID);
		// For A5-07-01 and A5-07-02 the passed sensor type is ignored: it is 1 for every
		// manufacturer except 2047, which gets 0. argProfile must be non-null.
		if ((argProfile.equals("A5-07-01"))||(argProfile.equals("A5-07-02"))) {
			if (argManufacturerID!=2047) {
				sensorType=1;
			} else {
				sensorType = 0;
			}
		} else {
			sensorType = argSensorType;
		}
		
		signalMessage = argMessage;
		
		// Runs after profile is set, because the ORG byte fallback reads it.
		if (orgByte==-1) {
			orgByte = Integer.parseInt(profile.substring(0,2), 16);
		}
		// actionPerformed stops the timer on its first tick, so a pending state lasts about one
		// TIME_INTERVAL.
		timer.setRepeats(true);
	}
	
	/**
	 * Returns the toggle flag.
	 */
	public final boolean isToggled() {
		return toggled;
	}
	
	/**
	 * Toggles the sensor.
	 */
	public final void toggle() {
		if (toggled) {
			toggled=false;
		} else {
			toggled=true;
		}
	}
	
	/**
	 * Constructor that assigns a profile.
	 */
	public EnoceanSensor(long argEnOceanID, String argProfile) {
		enoceanId = argEnOceanID;
		profile = argProfile;
		manufacturerID = 0;
		// For IDs of 1 or less no descriptions are looked up, so getDisplayName falls back to the
		// numeric ID.
		if (argEnOceanID>1) {
			String sD;
			if ((sD = DeviceVectors.getSensorDescription(argEnOceanID))!=null) {
				shortDesc = sD;
			} else {
				shortDesc = Long.toString(argEnOceanID);
			}
			longDesc = DeviceVectors.getSensorLongName(argEnOceanID);
		}
	}
	
	/**
	 * Constructor for sensors with a destination address. The manufacturer ID is always set to 41.
	 */
	public EnoceanSensor(long argEnOceanID, String argProfile, int argManufacturerID, long argDestinationID, String argShortDesc, String argLongDesc) {
		enoceanId = argEnOceanID;
		profile = argProfile;
		shortDesc = argShortDesc;
		longDesc = argLongDesc;
		manufacturerID=41;
		// Slot 0 holds the destination ID as hex and is read back through getStringAt(0).
		// argManufacturerID is not used.
		stringArray[0] = BitUtil.longToHex(argDestinationID, false);
	}
	
	/**
	 * Constructor for sensors with a destination address and a messageSvr target address.
	 */
	public EnoceanSensor(long argEnOceanID, String argProfile, int argManufacturerID, long argDestinationID, long argMessageSvrID, String argShortDesc, String argLongDesc) {
		enoceanId = argEnOceanID;
		profile = argProfile;
		shortDesc = argShortDesc;
		longDesc = argLongDesc;
		manufacturerID=argManufacturerID;
		stringArray[0] = BitUtil.longToHex(argDestinationID, false);
		// Slot 1 holds the messageSvr ID, next to the destination in slot 0.
		stringArray[1] = BitUtil.longToHex(argMessageSvrID, false);
	}

	/**
	 * Returns the Enocean ID of the sensor.
	 * 
	 * @return the enoceanId
	 */
	public final long getEnoceanId() {
		return enoceanId;
	}
	
	/**
	 * Returns the ShortID extract (lowest 4 bytes) of the Enocean ID.
	 */
	public final byte[] getShortId() {
		// putLong writes big-endian, so bytes 4 to 7 are the low 32 bits: 0x0000000001020304 gives
		// {01, 02, 03, 04}.
		final byte[] enID = ByteBuffer.allocate(8).putLong(enoceanId).array();
		return new byte[]{enID[4],enID[5],enID[6],enID[7]};
	}

	/**
	 * Returns the manufacturer of the sensor.
	 * 
	 * @return the manufacturerID
	 */
	public final int getManufacturerID() {
		return manufacturerID;
	}

	/**
	 * Sets the ManufacturerID of the sensor.
	 * @param manufacturerID the manufacturerID to set
	 */
	public final void setManufacturerID(final int manufacturerID) {
		this.manufacturerID = manufacturerID;
	}

	/**
	 * @return the message
	 */
	public final SensorMessage getMessage() {
		return signalMessage;
	}

	/**
	 * @param message the message to set
	 */
	public final void setMessage(final SensorMessage message) {
		this.signalMessage = message;
	}
	
	/**
	 * Updates this sensor with the data of a received telegram.
	 * 
	 * @param argManufacturerID The ID of the manufacturer.
	 * @param argProfile The profile the received telegram came from.
	 * @param argLRNPressed Whether the learn button was pressed.
	 * @param argMessage The sensor message to copy.
	 */
	public final void applyTelegram(int argManufacturerID, String argProfile, boolean argLRNPressed, SensorMessage argMessage) {
		manufacturerID = argManufacturerID;
		signalMessage = argMessage;
		
		// lrnPressed only ever becomes true here; a later telegram without the learn flag does not
		// clear it.
		if (argLRNPressed) {
			lrnPressed=true;
		}
		
		// Same sensor type rule as the telegram constructor. For other profiles sensorType is left
		// unchanged.
		if ((argProfile.equals("A5-07-01")||(argProfile.equals("A5-07-02")))) {
			if (argManufacturerID!=2047) {
				sensorType=1;
			} else {
				sensorType = 0;
			}
		}
		
		// The generic names 4BS, VLD and MSC never replace a stored profile, and the list is
		// refreshed only when the profile actually changes. profile must be non-null.
		if (!(profile.equals(argProfile))&&(!argProfile.equals("4BS"))&&(!argProfile.equals("VLD"))&&!argProfile.equals("MSC")) {
			profile = argProfile;
			SensorScrollPane.refreshList();
		}
	}
	
	/**
	 * Returns the signal strength from the sensor.
	 */
	public final int getSignalStrength() {
		if (signalMessage!=null) {
			return signalMessage.getSignalStrength();
		}
		return 0;
	}
	
	/**
	 * @return the profile
	 */
	public final String getProfile() {
		return profile;
	}

	/**
	 * @param argProfile the profile to set
	 */
	public final void setProfile(String argProfile) {
		profile = argProfile;
	}

	/**
	 * @return the sensorType
	 */
	public final int getSensorType() {
		return sensorType;
	}

	/**
	 * @param sensorType the sensorType to set
	 */
	public final void setSensorType(int sensorType) {
		this.sensorType = sensorType;
	}
	
	/**
	 * Starts the pending state timer.
	 */
	public final void startPending(int argType) {
		// The state is set before refreshing so the list shows it. actionPerformed resets it to 0
		// after TIME_INTERVAL.
		pendingState = 2;
		SensorScrollPane.refreshList();
		timer.start();
	}

	/**
	 * Returns the pending state of the sensor.
	 */

	public final int getPendingState() {
		return pendingState;
	}

	/**
	 * Handles the timer events.
	 */
	@Override
	public void actionPerformed(final ActionEvent argEvent) {
		// Only this sensor's own timer resets the state; events from other sources are ignored.
		if (argEvent.getSource().equals(timer)) {
			pendingState = 0;
			SensorScrollPane.refreshList();
			timer.stop();
		}
	}

	/**
	 * @return the checkHeartBeat
	 */
	public final boolean isCheckHeartBeat() {
		return checkHeartBeat;
	}

	/**
	 * @param argHeartBeat the checkHeartBeat to set
	 */
	public final void setCheckHeartBeat(boolean argHeartBeat) {
		checkHeartBeat = argHeartBeat;
	}
	
	/**
	 * Returns whatever has been set into the shortDesc, or the ID if it is empty.
	 * 
	 * @return The contents of shortDesc.
	 */
	public final String getDisplayName() {
		// The text "null" is treated like null and like an empty string, so the ID in decimal is
		// shown instead.
		if ((shortDesc==null)||(shortDesc.equals("null"))) {
			return enoceanId+"";
		}
		if (shortDesc.equals("")) {
			return enoceanId+"";
		}
		return shortDesc;
	}
	
	/**
	 * Converts the enoceanID into a human readable string.
	 */
	public final String getIdString(boolean argFill) {
		// With argFill the ID is cast to int first, so only its low 32 bits reach intToHex.
		if (!argFill) {
			return BitUtil.longToHex(enoceanId, false);
		} else {
			return BitUtil.intToHex((int) enoceanId, true);
		}
	}
	
	/**
	 * Returns whatever string if set into the longDesc.
	 * 
	 * @return A description of the location of the sensor.
	 */
	public final String getLongDesc() {
		// Never returns null, so compareTo mode 2 can compare locations directly.
		if ((longDesc==null)||longDesc.equals("null")) {
			return "";
		} else {
			return longDesc;
		}
	}
	
	/**
	 * @param shortDesc the shortDesc to set
	 */
	public final void setDescription(String shortDesc) {
		this.shortDesc = shortDesc;
	}
	
	/**
	 * @param longDesc the longDesc to set
	 */
	public final void setLocation(String longDesc) {
		this.longDesc = longDesc;
	}

	/**
	 * @return the reversedOperation
	 */
	public final boolean isReversedOperation() {
		return reversedOperation;
	}

	/**
	 * @param reversedOperation the reversedOperation to set
	 */
	public final void setReversedOperation(boolean reversedOperation) {
		this.reversedOperation = reversedOperation;
	}
	
	/**
	 * Returns a copy of this sensor.
	 */
	public final EnoceanSensor copy() {
		// Object.clone makes a shallow copy: the arrays and signalMessage are shared, while the
		// copy gets its own timer that notifies the copy.
		try {
			final EnoceanSensor sensorCopy = (EnoceanSensor) super.clone();
			sensorCopy.timer = new Timer(TIME_INTERVAL, sensorCopy);
			sensorCopy.timer.setRepeats(timer.isRepeats());
			return sensorCopy;
		} catch (CloneNotSupportedException ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * @return the orgByte
	 */
	public final int getOrgByte() {
		return orgByte;
	}

	/**
	 * @return the lrnPressed
	 */
	public final boolean isLrnPressed() {
		return lrnPressed;
	}
	
	/**
	 * @return the flagged state
	 */
	public final boolean isFlagged() {
		return flagged;
	}
	
	/**
	 * Sets the flagged state.
	 */
	public final void setFlagged() {
		this.flagged = true;
	}

	/**
	 * @return the repeated
	 */
	public final boolean isRepeated() {
		return repeated;
	}

	/**
	 * @param repeated the repeated to set
	 */
	public final void setRepeated(boolean repeated) {
		this.repeated = repeated;
	}
	
	public final void setStringAt(final int index, final String argStr) {
		stringArray[index]=argStr;
	}
	
	public final void setLongAt(final int index, final long argLong) {
		longArray[index]=argLong;
	}
	
	public final void setBooleanAt(final int index, final boolean argBool) {
		booleanArray[0]=argBool;
	}
	
	public final void setLearnMessage(final byte[] argLrnMessage) {
		learnMessage = argLrnMessage;
	}
	
	/**
	 * Returns the string at the given index, or null if there is none.
	 */
	public final String getStringAt(final int argIndex) {
		// An index outside 0 to 4 returns null instead of throwing, the same as an empty slot.
		try {
			return stringArray[argIndex];
		} catch (Exception ex) {
			return null;
		}
	}
	
	/**
	 * Returns the long at the given index, or -1 if there is none.
	 */
	public final long getLongAt(final int argIndex) {
		// An index outside 0 to 3 returns -1, which looks the same as a stored -1.
		try {
			return longArray[argIndex];
		} catch (Exception ex) {
			return -1L;
		}
	}
	
	/**
	 * Returns the stored boolean value.
	 */
	public final boolean getBooleanAt(final int argIndex) {
		try {
			return booleanArray[0];
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * @return the outputSensor
	 */
	public final boolean isOutput() {
		return outputSensor;
	}

	/**
	 * @param isOutput the outputSensor to set
	 */
	public final void setOutput(boolean isOutput) {
		outputSensor = isOutput;
	}
	
	/**
	 * @return the channel
	 */
	public final int getChannel() {
		return channel;
	}
	
	/**
	 * @param argChannel the channel to set
	 */
	public final void setChannel(final int argChannel) {
		channel = argChannel;
	}

	/**
	 * The sort key is read from AirConfig on every call: 0 signal strength, 1 display name, 2
	 * location, 3 ID, 4 profile, 5 ORG byte. Any other value returns -1, and a null argument
	 * returns 0.
	 */
	@Override
	public int compareTo(final Object arg0) {
		final EnoceanSensor o1 = this;
		final EnoceanSensor o2 = (EnoceanSensor)arg0;
		
		if (o2==null) {
			return 0;
		}
		
		switch(AirConfig.getCompareTypeSecond()) {
		case 0:
			if (o1.getSignalStrength()==o2.getSignalStrength()) {
				return 0;
			} else if (o1.getSignalStrength()>o2.getSignalStrength()) {
				return 1;
			} else {
				return -1;
			}
		case 1:
			return o1.getDisplayName().compareTo(o2.getDisplayName());
		case 2:
			return o1.getLongDesc().compareTo(o2.getLongDesc());
		case 3:
			if (o1.enoceanId==o2.enoceanId) {
				return 0;
			} else {
				if (o1.enoceanId>o2.enoceanId) {
					return 1;
				} else {
					return -1;
				}
			}
		case 4:
			// Both profiles must be non-null here.
			return o1.profile.compareTo(o2.profile);
		case 5:
			if (o1.orgByte==o2.orgByte) {
				return 0;
			} else {
				if (o1.orgByte>o2.orgByte) {
					return 1;
				} else {
					return -1;
				}
			}
		}
		return -1;
	}
	
	/**
	 * Copies the object.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// This does not recurse, because copy calls Object.clone rather than this method.
		return this.copy();
	}
	
	private static final long serialVersionUID = 8159158988467556282L;
}
