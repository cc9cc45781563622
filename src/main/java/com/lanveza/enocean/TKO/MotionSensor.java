package com.lanveza.enocean.TKO;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.RadioTelegram;
import com.lanveza.enocean.SensorStatus;
import com.lanveza.enocean.usb.SensorMessage;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.SensorListPane;
import com.lanveza.util.AppSettings;
import com.lanveza.util.BitUtil;
import com.lanveza.util.ConfigFiles;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.Timer;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** This class handles the configuration data of the motion Sensors
 *  in Enocean Alliance profiles A5-06-02; A5-07-01, -02, and -03; 
 *  A5-08-01, -02, and -03; and F6-02-01.
 */
@Root(name = "TKO_SR_MDS")
public class MotionSensor implements SensorStatus, ActionListener, Serializable, Cloneable{

	private static final long serialVersionUID = 1L;

	@Element(name = "EnoceanID")
	private long enoceanID;

	private boolean visible = false;
	private boolean preset = false;

	private SensorMessage lastMessage = null;

	@Element(name = "Description", required = false)
	private String shortDesc;

	@Element(name = "Location", required = false)
	private String longDesc;

	private boolean timerRunning = false;
	private boolean configQueued = false;

	private Timer timer;

	@Element(name = "Cycle_UnOccupied")
	private int cycleUnOCC = 0;
	@Element(name = "Cycle_Occupied")
	private int cycleOCC = 0;
	@Element(name = "Cycle_Lux")
	private int cycleLux = 0;
	/**
	 * Six is the delay used until a message or an XML file supplies another value.
	 */
	@Element(name = "UnOccupied_Delay")
	private int unOccDelay = 6;

	@Element(name = "Profile")
	private int profile = 0;
	@Element(name = "Lux_Offset")
	private int luxOffset = 0;

	private boolean settingBit0 = false;
	private boolean settingBit1 = false;
	private boolean settingBit2 = false;
	private boolean settingBit3 = false;
	private boolean settingBit6 = false;

	@Element(name = "OCC_Led_Active")
	private boolean ledActive = false;

	/**
	 * Set to true by the first message with 9 or more data bytes and never set back to false, so
	 * later short messages keep the 9-byte send format.
	 */
	private boolean extendedFormat = false;

	@Element(name = "Send_First_Occ_3Times")
	private boolean sendFirstOcc3Times = false;
	@Element(name = "Send_First_UnOcc_3Times")
	private boolean sendFirstUnOcc3Times = false;

	/** Default 0-Argument Constructor for saving to XML file.
	 */
	public MotionSensor() {		}

	/**
	 * With ID -1, getDescription returns argDesc unless argDesc is null, empty or "null".
	 */
	public MotionSensor(String argDesc) {
		enoceanID = -1;
		shortDesc = argDesc;
	}

	/** Constructor taking the EnoceanID
	 *  @param argEnOceanID EnoceanID of sensor
	 */
	public MotionSensor(long argEnOceanID) {
		enoceanID = argEnOceanID;

		// IDs of 1 or below leave both descriptions null, so getDescription falls back to the
		// decimal ID and getLabel to "".
		if (argEnOceanID > 1) {
			String sD = DeviceVectors.getSensorDescription(enoceanID);

			if (sD != null) {
				shortDesc = sD;
			}
			else {
				shortDesc = Long.toString(enoceanID);
			}

			longDesc = DeviceVectors.getSensorLongName(argEnOceanID);
		}
	}

	/** Constructor taking EnoceanID and Lastmessage
	 *  @param argEnOceanID   EnoceanID of sensor
	 *  @param argMessage     SensorMessage to get data from
	 */
	public MotionSensor(long argEnOceanID, SensorMessage argMessage) {
		enoceanID = argEnOceanID;

		String sD = DeviceVectors.getSensorDescription(enoceanID);

		if (sD != null) {
			shortDesc = sD;
		}
		else {
			shortDesc = Long.toString(enoceanID);
		}

		longDesc = DeviceVectors.getSensorLongName(argEnOceanID);

		// visible is still false here, so reading the message does not refresh the config panel.
		handleMessage(argMessage);
		this.lastMessage = argMessage;
	}

	public final int getCycleUnOCC() {
		return cycleUnOCC;
	}

	public final void setCycleUnOCC(int cycleUnOCC) {
		this.cycleUnOCC = cycleUnOCC;
	}

	public final int getCycleOCC() {
		return cycleOCC;
	}

	public final void setCycleOCC(int cycleOCC) {
		this.cycleOCC = cycleOCC;
	}

	public final int getCycleLux() {
		return cycleLux;
	}

	public final void setCycleLux(int cycleLux) {
		this.cycleLux = cycleLux;
	}

	public final int getUnOccDelay() {
		return unOccDelay;
	}

	public final void setUnOccDelay(int unOccDelay) {
		this.unOccDelay = unOccDelay;
	}

	public final boolean getSendFirstOcc3Times() {
		return sendFirstOcc3Times;
	}

	public final void setSendFirstOcc3Times(boolean sendFirstOcc3Times) {
		this.sendFirstOcc3Times = sendFirstOcc3Times;
	}

	public final boolean getSendFirstUnOcc3Times() {
		return sendFirstUnOcc3Times;
	}

	public final void setSendFirstUnOcc3Times(boolean sendFirstUnOcc3Times) {
		this.sendFirstUnOcc3Times = sendFirstUnOcc3Times;
	}

	/** Returns last message received from sensor.
	 *  @return last message received
	 */
	@Override
	public final SensorMessage getLastMessage() {
		return lastMessage;
	}

	/** Gets the custom description of this sensor.
	 *  Returns the EnoceanID if no custom description available.
	 */
	@Override
	public final String getDescription() {
		// A stored literal "null" counts as no description; the fallback is the decimal ID, not
		// the hex form.
		if (shortDesc == null || shortDesc.equals("null") || shortDesc.equals("")) {
			return ""+enoceanID;
		}

		return shortDesc;
	}

	public final boolean getSettingBit0() {
		return settingBit0;
	}

	public final boolean getSettingBit1() {
		return settingBit1;
	}

	public final boolean getSettingBit2() {
		return settingBit2;
	}

	public final boolean getSettingBit3() {
		return settingBit3;
	}

	/** Gets the custom long description for this sensor.
	 *  Returns an empty string if no custom description available.
	 */
	@Override
	public final String getLabel() {
		if (longDesc == null) {
			return "";
		}

		return longDesc;
	}

	/** Returns the profile setting
	 */
	@Override
	public final int getApplicationCode() {
		return profile;
	}

	public final void setProfile(int profile) {
		this.profile = profile;
	}

	/** Gets the EnoceanID of this sensor.
	 *  @return EnoceanID from sensor
	 */
	@Override
	public final long getEnoceanID() {
		return enoceanID;
	}

	/** Gets the EnoceanID of this sensor as Hex-String.
	 *  @return EnoceanID in Alphanumeric hex format
	 */
	@Override
	public final String getEnoceanIdString() {
		return BitUtil.longToHex(enoceanID, false);
	}

	/** Return whether or not the refresh timer is running.
	 */
	@Override
	public final boolean isTeachIn() {
		return timerRunning;
	}

	/** Starts the timer to refresh the gui after a second.
	 */
	@Override
	public final void touch() {
		// The flag and the list refresh happen before the timer starts, so the list shows the
		// running state at once.
		timerRunning = true;
		SensorListPane.refreshList();
		if (timer != null) {
			timer.stop();
		}
		// A Swing Timer repeats by default; actionPerformed stops it after the first tick, so it
		// acts as a one-second single shot.
		timer = new Timer(1000, this);
		timer.start();
	}

	/** Returns whether or not Bit6 of the settings Byte is set.
	 */
	@Override
	public final boolean isSendEnabled() {
		return settingBit6;
	}

	public final boolean getLedActive() {
		return ledActive;
	}

	public final void setLedActive(boolean argLEDActive) {
		this.ledActive = argLEDActive;
	}

	/** Gets the LuxOffset.
	 *  @return lux offset value
	 */
	public final int getLuxOffset() {
		return luxOffset;
	}

	/** Sets the LuxOffset.
	 *  @param luxOffset Offset value
	 */
	public final void setLuxOffset(int luxOffset) {
		this.luxOffset = luxOffset;
	}

	/** Returns whether or not the extended format
	 *  is used, or if standard format is used.
	 *  If so, the 9 Byte long format (with luxOffset field) is used.
	 *  Otherwise, the 8 Byte long format is used.
	 */
	public final boolean getExtendedFormat() {
		return extendedFormat;
	}

	/** Returns whether or not a configuration message is pending.
	 */
	@Override
	public final boolean isWaiting() {
		return configQueued;
	}

	/** Informs the sensor object that the queued message has been answered.
	 *  @param messageInQueue Queue status
	 */
	@Override
	public final void setPending(boolean messageInQueue) {
		// The flag is always cleared, whatever value messageInQueue has.
		configQueued = false;
	}

	/** Sets the custom description of this sensor.
	 *  @param argShortDesc Description
	 */
	@Override
	public final void setDescription(String argShortDesc) {
		this.shortDesc = argShortDesc;
	}

	/** Sets the custom long description of this sensor.
	 *  @param argLocation     Description
	 */
	@Override
	public final void setLongDescription(String argLocation) {
		longDesc = argLocation;
	}

	/**
	 * Returns a shallow copy of this sensor.
	 * @throws CloneNotSupportedException 
	 */
	@Override public Object clone() throws CloneNotSupportedException {			
		return this.cloneSelf();
	}
	
	/**
	 * MotionSensor implements Cloneable, so super.clone() does not throw here. The copy shares
	 * lastMessage and timer with the original.
	 */
	private MotionSensor cloneSelf() {
		MotionSensor theClone = null;
		try {
			theClone = (MotionSensor) super.clone();
		}
		catch (CloneNotSupportedException e) {
		}
		return theClone;
	}

	/** Sets the last SensorMessage and reads the configuration values from it.
	 *  @param argMessage SensorMessage containing the status
	 */
	@Override
	public final void handleMessage(SensorMessage argMessage) {

		// Both branches read data bytes 2 to 7, so any message needs at least 8 data bytes. Only
		// the long branch also reads byte 8.
		if (argMessage.getDataLength() < 9) {
			cycleUnOCC = argMessage.getData()[2] & 0xFF;
			cycleOCC = argMessage.getData()[3] & 0xFF;
			cycleLux = argMessage.getData()[4] & 0xFF;
			unOccDelay = argMessage.getData()[5] & 0xFF;
			profile = argMessage.getData()[6] & 0xFF;
			
			int settingsBlock = argMessage.getData()[7] & 0xFF;

			settingBit0 = BitUtil.isBitSet(settingsBlock, 0);
			settingBit1 = BitUtil.isBitSet(settingsBlock, 1);
			settingBit2 = BitUtil.isBitSet(settingsBlock, 2);
			settingBit3 = BitUtil.isBitSet(settingsBlock, 3);
			
			sendFirstUnOcc3Times = BitUtil.isBitSet(settingsBlock, 4);
			sendFirstOcc3Times = BitUtil.isBitSet(settingsBlock, 5);
			
			settingBit6 = BitUtil.isBitSet(settingsBlock, 6);
			ledActive = BitUtil.isBitSet(settingsBlock, 7);

		}
		else {
			cycleUnOCC = argMessage.getData()[2] & 0xFF;
			cycleOCC = argMessage.getData()[3] & 0xFF;
			cycleLux = argMessage.getData()[4] & 0xFF;
			unOccDelay = argMessage.getData()[5] & 0xFF;
			profile = argMessage.getData()[6] & 0xFF;
			
			int settingsBlock = argMessage.getData()[7] & 0xFF;

			settingBit0 = BitUtil.isBitSet(settingsBlock, 0);
			settingBit1 = BitUtil.isBitSet(settingsBlock, 1);
			settingBit2 = BitUtil.isBitSet(settingsBlock, 2);
			settingBit3 = BitUtil.isBitSet(settingsBlock, 3);
			
			sendFirstUnOcc3Times = BitUtil.isBitSet(settingsBlock, 4);
			sendFirstOcc3Times = BitUtil.isBitSet(settingsBlock, 5);
			
			settingBit6 = BitUtil.isBitSet(settingsBlock, 6);
			ledActive = BitUtil.isBitSet(settingsBlock, 7);

			// Byte 8 is sign and magnitude, not two's complement: 0x85 gives 5, then bit 7 makes
			// it -5.
			luxOffset = BitUtil.readBits(argMessage.getData()[8] & 0xFF, 6, 0);

			if (BitUtil.isBitSet(argMessage.getData()[8] & 0xFF, 7)) {
				luxOffset = -luxOffset;
			}

			extendedFormat = true;
		}
		
		this.lastMessage = argMessage;

		// The panel is refreshed only for the sensor marked visible via setVisible.
		if (this.visible) {
			AirConfig.refreshActiveEditor();
		}
	}

	/** Copies the configuration values from another sensor.
	 *  @param argSmartSensor SmartSensor to copy lastData from
	 */
	@Override
	public final void copyFrom(SensorStatus argSmartSensor) {
		// Throws ClassCastException for any other SensorStatus type. The ID, descriptions and
		// extendedFormat are not copied.
		MotionSensor argMotionSensor = (MotionSensor) argSmartSensor;

		cycleUnOCC = argMotionSensor.cycleUnOCC;
		cycleOCC = argMotionSensor.cycleOCC;
		cycleLux = argMotionSensor.cycleLux;
		unOccDelay = argMotionSensor.unOccDelay;
		sendFirstUnOcc3Times = argMotionSensor.sendFirstUnOcc3Times;
		sendFirstOcc3Times = argMotionSensor.sendFirstOcc3Times;
		ledActive = argMotionSensor.ledActive;

		profile = argMotionSensor.profile;

		luxOffset = argMotionSensor.luxOffset;

	}

	/** Takes the configuration from the occupancy device, if one is set,
	 *  saves it and sends a config down to the actual sensor.
	 *  The appropriate radio telegram is queued.
	 */
	@Override
	public final void sendConfiguration() {
		byte[] cfgMSG;
		int tempInt = 0;

		// This runs first so that both the saved XML and the telegram carry the occupancy device's
		// values.
		if (DeviceVectors.occupancyDevice != null) {
			copyFrom(DeviceVectors.occupancyDevice);
		}

		if (AppSettings.customPath != null) {
			// automatically save the config
			ConfigFiles.saveToFolder(this, AppSettings.customPath+"/MDS",
					"0x" + getEnoceanIdString() + ".xml");
		}

		if (extendedFormat) {
			cfgMSG = new byte[9];
			cfgMSG[0] = 0x29;
			cfgMSG[1] = 0x00;
			// The byte cast keeps only the low 8 bits, so 300 would be sent as 44.
			cfgMSG[2] = (byte) (cycleUnOCC);
			cfgMSG[3] = (byte) (cycleOCC);
			cfgMSG[4] = (byte) (cycleLux);
			cfgMSG[5] = (byte) (unOccDelay);
			cfgMSG[6] = (byte) (profile);

			if (sendFirstUnOcc3Times) {
				tempInt = BitUtil.setBit(tempInt, 4);
			}
			if (sendFirstOcc3Times) {
				tempInt = BitUtil.setBit(tempInt, 5);
			}

			if (settingBit6) {
				tempInt = BitUtil.setBit(tempInt, 6);
			}

			if (ledActive) {
				tempInt = BitUtil.setBit(tempInt, 7);
			}

			cfgMSG[7] = (byte) tempInt;

			//Lux Offset
			//Bit 6:0 - value; Bit 7 - sign

			if (luxOffset < 0) {
				// Encodes the inverse of handleMessage: -5 becomes 5 | 0x80 = 0x85. Magnitudes
				// above 127 overlap the sign bit or lose bits in the byte cast.
				tempInt = -(luxOffset);
				tempInt = (BitUtil.setBit(tempInt, 7));
			}
			else {
				tempInt = luxOffset;
				tempInt = BitUtil.clearBit(tempInt, 7);
			}

			cfgMSG[8] = (byte) (tempInt);
		}
		else {
			cfgMSG = new byte[8];
			cfgMSG[0] = 0x29;
			cfgMSG[1] = 0x00;
			cfgMSG[2] = (byte) (cycleUnOCC);
			cfgMSG[3] = (byte) (cycleOCC);
			cfgMSG[4] = (byte) (cycleLux);
			cfgMSG[5] = (byte) (unOccDelay);
			cfgMSG[6] = (byte) (profile);

			if (sendFirstUnOcc3Times) {
				tempInt = BitUtil.setBit(tempInt, 4);
			}
			if (sendFirstOcc3Times) {
				tempInt = BitUtil.setBit(tempInt, 5);
			}

			if (settingBit6) {
				tempInt = BitUtil.setBit(tempInt, 6);
			}

			if (ledActive) {
				tempInt = BitUtil.setBit(tempInt, 7);
			}

			cfgMSG[7] = (byte) tempInt;
		}

		// Send message
		AirConfig.addPendingDevice(new RadioTelegram(enoceanID, cfgMSG, 0xd2), true);

		//Set a status flag, that the sensor is still waiting for an incoming telegram
		this.configQueued = true;
	}

	/**
	 * Timer method. When called timerRunning to false and refreshes the gui, because
	 * this was triggered by a single shot call to refresh the gui after a second.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		// Only ticks from the most recently created timer are handled.
		if (source.equals(timer)) {
			//was a one shot timer to refresh gui after second
			timerRunning = false;
			SensorListPane.refreshList();
			timer.stop();
		}
	}

	@Override
	public final int getMessageID() {
		return 103;
	}

	@Override
	public final int getManufacturerID() {
		return (AirConfig.oemId == 1703) ? 2 : 41;
	}

	public final void setVisible(boolean argIsVisible) {
		this.visible = argIsVisible;
	}

	@Override
	public final String getProfileName() {
		String eepString = null;
		// Profile comes from a full data byte (0 to 255). Values outside 0 to 7 return null.
		switch (profile) {
		case 0: eepString = "F6-02-01"; break;
		case 1: eepString = "A5-06-02"; break;
		case 2: eepString = "A5-07-01"; break;
		case 3: eepString = "A5-07-02"; break;
		case 4: eepString = "A5-07-03"; break;
		case 5: eepString = "A5-08-01"; break;
		case 6: eepString = "A5-08-02"; break;
		case 7: eepString = "A5-08-03"; break;
		}
		return eepString;
	}

	@Override
	public final int getDirection() {
		return 0x03;		
	}
	
	@Override
	public final void setPreset(boolean argPreset) {
		this.preset = argPreset;
		// Clearing the preset also clears the shared occupancy device, so later sendConfiguration calls
		// stop importing its values.
		if (!argPreset) {
			DeviceVectors.occupancyDevice = null;
		}
	}

	@Override
	public final boolean isPreset() {
		return this.preset;
	}

	/**
	 * Implements the natural ordering for MotionSensor
	 */
	@Override
	public int compareTo(Object o) {

		SensorStatus q1 = (SensorStatus) o;

		MotionSensor m1 = this; // MotionSensor

		// A null q1 compares as equal; if either side has no last message, the two compare as
		// equal by signal strength only.
		if (q1 != null) {

			switch (AirConfig.getCompareTypeFirst()) {
			case 0 :
				if (this.lastMessage == null || q1.getLastMessage() == null)
					return 0;
				// Sorting is ascending by signal strength.
				if (m1.lastMessage.getSignalStrength() == ((SensorStatus) q1).getLastMessage().getSignalStrength()) 
					return 0;
				if (m1.lastMessage.getSignalStrength() > ((SensorStatus) q1).getLastMessage().getSignalStrength())
					return 1;
				return -1;

			case 1 : return m1.getDescription().compareTo(((SensorStatus) q1).getDescription());

			case 2 : return m1.getLabel().compareTo(((SensorStatus) q1).getLabel());

			case 3 :	if (m1.enoceanID == ((SensorStatus) q1).getEnoceanID())  return 0;
			if (m1.enoceanID > ((SensorStatus) q1).getEnoceanID()) return 1; 
			return -1;

			// Unknown compare types report this sensor as smaller.
			default : return -1;
			}

		}
		return 0;
	}

}
