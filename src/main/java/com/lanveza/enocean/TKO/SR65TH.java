/*
 * Models one SR65TH temperature and humidity sensor with the same lifecycle as SR65T. A telegram
 * is decoded into fields, the editor edits them, and sendConfiguration copies the shared
 * DeviceVectors.sr65thDevice if one is set, saves XML, packs a nine-byte telegram and queues it.
 * Its bit layout differs from SR65T: the learn bit, bitRange, wakeUp, heartBeat and cov sit in
 * bits 16 to 31, the temperature limits in bits 32 to 55, and the temperature and humidity offsets
 * in the last two bytes. handleMessage has no exception handler, so parse errors reach the caller.
 * touch and actionPerformed share the one-second marking timer, and compareTo uses the key
 * AirConfig selects.
 */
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

@Root(name="TKO_SR65_TH")
public class SR65TH implements SensorStatus, ActionListener, Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	//the device 32-bit address
	@Element(name="EnoceanID")
	private long enoceanID;
	//is true when the device is visible in the editor
	private boolean visible = false;
	//flag if the device is from the preset file
	private boolean preset = false;
	//the last message from the device
	private SensorMessage lastMessage = null;
	//short and long description - found in the XML config
	@Element(name="Description", required=false)
	private String shortDesc;
	/**
	 * Stored under the XML element Location; getLabel returns an empty string in place of null.
	 */
	@Element(name="Location", required=false)
	private String longDesc;
	//is true when the sensor has been marked for recognition
	private boolean  blinking = false;
	//is true when the config message has been sent
	private boolean   configSent = false;
	/**
	 * Replaced on each touch call; actionPerformed acts only on events from the timer held here.
	 */
	private Timer blinkTimer;
	//learnBit
	private boolean learnBit = true;
	//profile description
	@Element(name="Profile")
	private int profile = 0;


	// ------  special device fields  --------------------------------------------------------------------------------------

	@Element(name="Firmware_Version")
	private int fw_version = 0;

	/**
	 * The XML tag is Bitrange here but BitRange in SR65T. handleMessage fills it from the single
	 * bit 17, so a parsed value is 0 or 1.
	 */
	@Element(name="Bitrange")
	private int bitRange = 0;

	/**
	 * Six bits at 18-23, read and written at the same place. 63 selects the generic 4BS profile
	 * string.
	 */
	@Element(name="EEP")
	private int eepType = 0x01;

	/**
	 * Two bits at 24-25, so 0..3.
	 */
	@Element(name="WakeUp")
	private int wakeUp = 0x01;

	/**
	 * Two bits at 26-27, so 0..3.
	 */
	@Element(name="HeartBeat")
	private int heartBeat = 0x01;

	/**
	 * Four bits at 28-31, so 0..15, one bit narrower than in SR65T.
	 */
	@Element(name="COV")
	private int cov = 0x01;

	/**
	 * Signed tenths in 12 bits at 32-43, so -204.8 to 204.7 are the values that can be read back.
	 */
	@Element(name="Temperature_Min")
	private double temp_min = 0.0;

	/**
	 * Same encoding at bits 44-55.
	 */
	@Element(name="Temperature_Max")
	private double temp_max = 0.0;

	/**
	 * Signed tenths in the eighth payload byte, so -12.8 to 12.7.
	 */
	@Element(name="Temperature_Offset")
	private double temp_offset = 0.0;

	/**
	 * Signed tenths in the ninth payload byte. For example, raw 0x0A gives 1.0 and 0xF6 gives 246
	 * - 256 = -10, which is -1.0.
	 */
	@Element(name="Humidity_Offset")
	private double rh_offset = 0.0;




	/**
	 * Every field keeps its initializer, and enoceanID stays 0 until XML or a caller sets it.
	 */
	public SR65TH()
		{}

	public SR65TH(String argDesc)
		{
		// --- basic system fields ---

		enoceanID          = -1;
		// No telegram is parsed, so lastMessage stays null and the id is -1.
		shortDesc = argDesc;
		}

	/**
	 * The id is set before handleMessage, which passes it to DeviceVectors.handleSensorTelegram.
	 * Unlike SR65T, handleMessage here catches nothing, so a null or short message makes this
	 * constructor throw.
	 */
	public SR65TH(long argEnOceanID, SensorMessage argMessage)
		{
		String sD;

		// ---------  first fill the basic device Fields -------------------------------------------------------------------------

		enoceanID          = argEnOceanID;
		// Uses a name DeviceVectors holds for this id, or else the decimal id as text.
		if((sD = DeviceVectors.getSensorDescription(argEnOceanID)) != null) shortDesc = sD;
		else                                                                shortDesc = Long.toString(argEnOceanID);

		//set the long description
		longDesc = DeviceVectors.getSensorLongName(argEnOceanID);



		// --- special to this device ---

		handleMessage(argMessage);

		//save the message
		lastMessage = argMessage;
		}



	@Override
	public final SensorMessage getLastMessage()
		{
		return lastMessage;
		}

	/**
	 * Falls back to the decimal id when the description is null, empty or the literal text "null".
	 * For example, id 42 gives "42".
	 */
	@Override
	public final String getDescription()
		{
		//if description, return description
		if((shortDesc != null)&&(!shortDesc.equals("null"))&&(!shortDesc.equals(""))) return shortDesc;
		else                                                                          return Long.toString(enoceanID);
		}

	@Override
	public final String getLabel()
		{
		return (longDesc == null) ? "" : longDesc;
		}

	@Override
	public final int getApplicationCode()
		{
		return profile;
		}

	@Override
	public final long getEnoceanID()
		{
		return enoceanID;
		}

	@Override
	public final String getEnoceanIdString() {
		return BitUtil.longToHex(enoceanID,false);
	}

	@Override
	public final boolean isTeachIn()
		{
		return blinking;
		}

	@Override
	public final void touch()
		{
		blinking = true;
		SensorListPane.refreshList();
		// Stops the timer being replaced; otherwise it would repeat every second without ever
		// matching blinkTimer again.
		if(blinkTimer != null) blinkTimer.stop();
		blinkTimer = new Timer(1000,this);
		blinkTimer.start();
		}

	/**
	 * learnBit starts true, is not saved to XML, and is later taken from bit 16 by handleMessage.
	 */
	@Override
	public final boolean isSendEnabled()
		{
		return learnBit;
		}

	@Override
	public final boolean isWaiting()
		{
		return configSent;
		}

	/**
	 * Clears the waiting flag whatever messageInQueue says.
	 */
	@Override
	public final void setPending(boolean messageInQueue)
		{
			configSent = false;
		}

	@Override
	public final void setDescription(String argShortDesc)
		{
		shortDesc = argShortDesc;
		}

	@Override
	public final void setLongDescription(String argLocation)
		{
		longDesc = argLocation;
		}



	/**
	 * No telegram bit feeds this here. It stays 0 unless copyFrom sets it, and sendConfiguration
	 * does not encode it.
	 */
	public final int getFirmwareVersion()
		{
		return fw_version;
		}

	public final int getEepType()
		{
		return eepType;
		}

	public final void setEepType(int eepType)
		{
		this.eepType = eepType;
		}

	public final int getCov()
		{
		return cov;
		}

	public final void setCov(int cov)
		{
		this.cov = cov;
		}

	public final int getWakeUp()
		{
		return wakeUp;
		}

	public final void setWakeUp(int wakeUp)
		{
		this.wakeUp = wakeUp;
		}

	public final int getHeartBeat()
		{
		return heartBeat;
		}

	public final void setHeartBeat(int heartBeat)
		{
		this.heartBeat = heartBeat;
		}

	public final int getBitRange()
		{
		return bitRange;
		}

	public final void setBitRange(int bitRange)
		{
		this.bitRange = bitRange;
		}

	public final double getTempMin()
		{
		return temp_min;
		}

	public final void setTempMin(double temp_min)
		{
		this.temp_min = temp_min;
		}

	public final double getTempMax()
		{
		return temp_max;
		}

	public final void setTempMax(double temp_max)
		{
		this.temp_max = temp_max;
		}

	public final double getTempOffset()
		{
		return temp_offset;
		}

	public final void setTempOffset(double temp_offset)
		{
		this.temp_offset = temp_offset;
		}

	private SR65TH cloneSensor()
		{
		SR65TH theClone = null;

		try
			{
			// Shallow copy: the clone shares lastMessage and blinkTimer. Because the class
			// implements Cloneable, the catch is not reached.
			theClone = (SR65TH) super.clone();
			}
		catch (CloneNotSupportedException e)
			{
			}

		return theClone;
		}


	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //
	// +++++++++++++++++++++++++++++++++++++   handleMessage   +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++            //
	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //

	@Override
	public final void handleMessage(SensorMessage argMessage) {
		// There is no try block. A null message, or a payload too short for a read, throws out of
		// this method, and any fields already assigned keep their new values.
		eepType = BitUtil.getBits(argMessage.getData(),18,6);
		bitRange = BitUtil.getBits(argMessage.getData(),17,1);
		// Bit 16 decides learnBit, which isSendEnabled reports.
		if(BitUtil.getBits(argMessage.getData(),16,1) == 1)
			learnBit = true;
		else
			learnBit = false;
		// Four bits, so cov stays within 0..15.
		cov     = BitUtil.getBits(argMessage.getData(),28,4);
		heartBeat = BitUtil.getBits(argMessage.getData(),26,2);
		wakeUp     = BitUtil.getBits(argMessage.getData(),24,2);

		long dummy;
		// 12-bit two's complement. For example, 200 gives 20.0, and 4000 - 4096 = -96 gives -9.6.
		dummy = BitUtil.getLongBits(argMessage.getData(),32,12);
		if(dummy > 2047) temp_min = ((double)dummy-(double)0x1000)/10.0;
		else temp_min = (double)dummy/10.0;
		dummy = BitUtil.getLongBits(argMessage.getData(),44,12);
		if(dummy > 2047) temp_max = ((double)dummy-(double)0x1000)/10.0;
		else temp_max = (double)dummy/10.0;
		// Index 7 is masked to 0..255, then values above 127 are taken as negative tenths.
		dummy = ((int)argMessage.getData()[7])&0xff;
		if(dummy > 127) temp_offset = ((double)dummy-(double)0x100)/10.0;
		else temp_offset = (double)dummy/10.0;

		// Index 8 holds the humidity offset, decoded exactly like the temperature offset.
		dummy = ((int)argMessage.getData()[8])&0xff;
		if(dummy > 127) rh_offset = ((double)dummy-(double)0x100)/10.0;
		else rh_offset = (double)dummy/10.0;

		// This local String shadows the int field profile, so the field keeps its value.
		String profile = "4BS";
		// For example, eepType 3 gives A5-04-03.
		if (eepType != 63) profile = "A5-04-0" + Integer.toHexString(eepType).toUpperCase();
		DeviceVectors.handleSensorTelegram(enoceanID, 0xA5, 0x02, profile, argMessage, true, 0);

			//save the message
			lastMessage = argMessage;

			// Only a visible sensor refreshes the editor. lastMessage is updated first so the
			// editor sees it.
			if(visible) AirConfig.refreshActiveEditor();
		}


	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //
	// +++++++++++++++++++++++++++++++++++++   copyFrom   +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++            //
	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //

	@Override
	public final void copyFrom(SensorStatus argSmartSensor)
		{
		// As in SR65T, a wrong type throws ClassCastException. This version also copies rh_offset;
		// the id, names, lastMessage and flags stay unchanged.
		SR65TH argSR65 = (SR65TH) argSmartSensor;

		profile = argSR65.profile;

		// --- new fields ---

		eepType = argSR65.eepType;
		cov = argSR65.cov;
		fw_version = argSR65.fw_version;
		wakeUp = argSR65.wakeUp;
		heartBeat = argSR65.heartBeat;
		bitRange = argSR65.bitRange;
		temp_min = argSR65.temp_min;
		temp_max = argSR65.temp_max;
		temp_offset = argSR65.temp_offset;
		rh_offset   = argSR65.rh_offset;
		}


	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //
	// +++++++++++++++++++++++++++++++++++++++   sendConfiguration    ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++            //
	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //

	@Override
	public final void sendConfiguration()
		{
		// The shared DeviceVectors.sr65thDevice, when set, overwrites this sensor's settings
		// first, so the XML file and the telegram carry its values.
		byte[] cfgMSG;
		boolean[] boolArray;



		// ---------- first check if another sr65th sensor than this one is held in the global vector ------------------------------

		if(DeviceVectors.sr65thDevice != null) copyFrom(DeviceVectors.sr65thDevice);



		// -------------------- save the config in a XML file in the custom folder if one is set -----------------------------------

		if(AppSettings.customPath != null) ConfigFiles.saveToFolder(this,AppSettings.customPath + "/SR06TH","0x"+ getEnoceanIdString() + ".xml");



		// ---------------  now just get the information from the active sensor to build the message --------------------------------

		//bits for the message
		boolArray = new boolean[72];

		//org
		BitUtil.setBits(boolArray, 2, 0, 8);

		//msg code
		BitUtil.setBits(boolArray, 4, 8, 8);

		// The small fields are written in bit order from 16 to 31. The message code above is 4
		// here, against 3 in SR65T.
		BitUtil.setBits(boolArray, bitRange, 16, 2);
		BitUtil.setBits(boolArray, eepType, 18, 6);
		BitUtil.setBits(boolArray, wakeUp, 24, 2);
		BitUtil.setBits(boolArray, heartBeat, 26, 2);
		BitUtil.setBits(boolArray, cov, 28, 4);
		// Tenths truncated toward zero. For example, 21.57 goes out as 215 at bits 32-43, and the
		// maximum follows at 44-55.
		BitUtil.setBits(boolArray,(int)(temp_min*10.0), 32, 12);
		BitUtil.setBits(boolArray,(int)(temp_max*10.0), 44, 12);
		// The two offsets fill the last two bytes, the same bytes handleMessage reads at indices 7
		// and 8.
		BitUtil.setBits(boolArray,(int)(temp_offset*10.0), 56, 8);
		BitUtil.setBits(boolArray,(int)(rh_offset*10.0), 64, 8);

		//convert booleans in byte array
		cfgMSG = BitUtil.toBytes(boolArray);



		// -------------------------  now give the config message to the list -------------------------------------------------------

		AirConfig.addPendingDevice(new RadioTelegram(this.enoceanID,cfgMSG,0xD2),true);

		//set the flag to know a config was sent
		configSent = true;
		}



	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //
	// +++++++++++++++++++++++++++++++++++++++   actionPerformed    +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++            //
	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //

	  @Override
	public void actionPerformed(ActionEvent e)
	  	{
		  //stop the timer after 1 second
		if(e.getSource().equals(blinkTimer))
			{
		    // Only the current timer's event clears the marking. The list is redrawn and the
		    // repeating timer is stopped.
		    blinking = false;
		    SensorListPane.refreshList();
		    blinkTimer.stop();
		  	}
	  	}



	//-------------------------------------------------- getMessageID -----------------------------------------------------------//
	//                                                                                                                          //

	@Override
	public final int getMessageID()
		{
		// A fixed value per class; SR65T returns 406.
		return 407;
		}




	//-------------------------------------------------- getManufacturerID ------------------------------------------------//
	//                                                                                                                          //

	@Override
	public final int getManufacturerID()
		{
		return 2;
		}



	//-------------------------------------------------- setVisible ------------------------------------------------------------//
	//                                                                                                                          //

	public final void setVisible(boolean argIsVisible)
		{
		// Only gates the editor refresh at the end of handleMessage.
		visible = argIsVisible;
		}



	//-------------------------------------------------------------  getProfileName  --------------------------------------------//
	//                                                                                                                          //

	@Override
	public final String getProfileName()
		{
		// A fixed name, independent of eepType.
		return "SR65TH";
		}

	public final double getRhOffset()
		{
		return rh_offset;
		}

	/**
	 * Not range-checked. Only -12.8 to 12.7 survive the one-byte signed encoding in
	 * sendConfiguration.
	 */
	public final void setRhOffset(double rh_offset)
		{
		this.rh_offset = rh_offset;
		}




	//-------------------------------------------------------------  getDirection  ------------------------------------------//
	//                                                                                                                          //

	@Override
	public final int getDirection()
		{
		// A fixed value per class; SR65T returns 8.
		return 9;
		}




	//-------------------------------------------------------------  setPreset  ----------------------------------------------//
	//                                                                                                                          //

	@Override
	public final void setPreset(boolean argPreset)
		{
		// Setting true only records the flag; only false clears the shared entry.
		preset = argPreset;

		//when i set to not preset i must delete the global vectors holding the information
		if(!argPreset)
			{
			// Once this is cleared, sendConfiguration on any SR65TH encodes that sensor's own values
			// instead of the shared device's.
			DeviceVectors.sr65thDevice = null;
			}
		}




	//-------------------------------------------------------------  isPreset  -----------------------------------------------//
	//                                                                                                                          //

	@Override
	public final boolean isPreset()
		{
		return preset;
		}




	//-------------------------------------------------------------  compareTo  ----------------------------------------------//
	//                                                                                                                          //

	@Override
	public int compareTo(Object o)
		{
		// As in SR65T: a null other compares as equal, a missing message on either side only by
		// signal strength, and an unknown key gives -1.
		SensorStatus other = (SensorStatus) o;
		SR65TH thisSensor    = this;


		// Reached only for a null argument, since casting null succeeds.
		if(other == null) return 0;

		//0: signal, 1: description, 2: location, 3: id
		switch(AirConfig.getCompareTypeFirst())
			{
			// Higher signal strength sorts after lower. Equal strengths, or a missing message on
			// either side, give 0.
			case 0 :
				if((thisSensor.lastMessage == null)||(other.getLastMessage() == null)) return 0;
				if(thisSensor.lastMessage.getSignalStrength() == other.getLastMessage().getSignalStrength()) return  0;
				if(thisSensor.lastMessage.getSignalStrength() >  other.getLastMessage().getSignalStrength()) return  1;

				return -1;

			case 1 :
				// Case-sensitive String ordering. This side never returns null.
				return thisSensor.getDescription().compareTo(other.getDescription());

			case 2 :
				return thisSensor.getLabel().compareTo(other.getLabel());

			// Numeric order of the long ids, so an id of -1 sorts before any non-negative id.
			case 3 :
				SR65TH sameSensor = this;
				if(thisSensor.enoceanID == other.getEnoceanID()) return 0;
				              thisSensor  = this   ;
				if(thisSensor.enoceanID >   other.getEnoceanID()) return 1;
				return -1;
			}

		// Any unknown key makes this sensor sort before the other.
		return -1;
		}

	@Override
	public Object clone () throws CloneNotSupportedException {
		// Returns the shallow copy from cloneSensor.
		return cloneSensor();
	}


}
