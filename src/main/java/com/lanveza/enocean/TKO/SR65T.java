/*
 * Models one SR65T temperature sensor. It decodes the sensor's radio telegram into configuration
 * fields, lets the editor change them through setters, and encodes them back into a nine-byte
 * configuration telegram. A telegram arrives through the two-argument constructor or
 * handleMessage, which reads bit fields from the payload, registers the device with DeviceVectors
 * and refreshes the editor only while this sensor is visible. sendConfiguration first copies
 * values from the shared DeviceVectors.sr65tDevice when one is set, then writes the object to an
 * XML file if a custom folder is configured, packs the fields, queues the telegram with AirConfig
 * and sets the waiting flag that setPending clears. touch and actionPerformed share a Swing timer
 * that marks the sensor for one second, and compareTo orders sensors by the key AirConfig selects.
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

/**************************************************************************************************************************

This device class implements the SensorStatus Interface

It holds the configuration of an SR65 temperature sensor.

**************************************************************************************************************************/

@Root(name="TKO_SR65_T")
public class SR65T implements SensorStatus, ActionListener, Serializable, Cloneable
	{
	private static final long serialVersionUID = 1L;

	/**********************************************************************************************************************
	*****************                                                                                   *******************
	*****************                                                                                   *******************
	***************          all fields with '@Element" tags get saved in the XML file                          **************
	*****************                                                                                    *****************
	*****************                                                                                    *****************
	**********************************************************************************************************************/


	// ------  basic device fields  ----------------------------------------------------------------------------------------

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
	 * Stored under the XML element Location. getLabel turns null into an empty string, so a
	 * missing element in a loaded file does not reach compareTo as null.
	 */
	@Element(name="Location", required=false)
	private String longDesc;
	//is true when the sensor has been marked for recognition
	private boolean  blinking = false;
	//is true when the config message has been sent
	private boolean   configSent = false;
	/**
	 * Replaced on every touch call; actionPerformed only reacts to events from the timer
	 * held here.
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
	 * Six-bit field (bits 18-23), so 0..63. The value 63 has all six bits set, and handleMessage
	 * then registers the generic "4BS" profile instead of an A5-02-xx one.
	 */
	@Element(name="EEP")
	private int eepType = 0x01;

	/**
	 * Five-bit field (bits 24-28) in both handleMessage and sendConfiguration, so 0..31.
	 */
	@Element(name="COV")
	private int cov = 0x01;

	/**
	 * Two-bit field at bits 34-35 in both handleMessage and sendConfiguration, so only 0..3
	 * round-trip; setWakeUp does not mask it.
	 */
	@Element(name="WakeUp")
	private int wakeUp = 0x01;

	/**
	 * Two-bit field at bits 36-37, read and written at the same position, so only 0..3 round-trip.
	 */
	@Element(name="HeartBeat")
	private int heartBeat = 0x01;

	/**
	 * Two-bit field at bits 38-39 in both directions. It is the last of the small fields before
	 * the temperature limits start at bit 40.
	 */
	@Element(name="BitRange")
	private int bitRange = 0;

	/**
	 * Degrees. The telegram carries tenths in a 12-bit two's complement field at bits 40-51, so
	 * decoded values lie between -204.8 and 204.7.
	 */
	@Element(name="Temperature_Min")
	private double temp_min = 0.0;

	/**
	 * Same encoding as temp_min but at bits 52-63. Nothing here keeps it above temp_min.
	 */
	@Element(name="Temperature_Max")
	private double temp_max = 0.0;

	/**
	 * Degrees, carried as signed tenths in the ninth payload byte, so decoded values lie between
	 * -12.8 and 12.7.
	 */
	@Element(name="Temperature_Offset")
	private double temp_offset = 0.0;






	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //
	// +++++++++++++++++++++++++++++++++++   default constructor     +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++            //
	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //

	public SR65T()
		{}

	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //
	// +++++++++++++++++++++++++++++++++++++   constructor      +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++            //
	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //

	public SR65T(String argDesc)
		{
		// --- basic system fields ---

		enoceanID          = -1;
		// No telegram is parsed here, so every device field keeps its initializer and lastMessage
		// stays null. As a result, compareTo by signal strength treats this sensor as equal to any
		// other, and the id of -1 sorts before any non-negative id.
		shortDesc = argDesc;
		}


	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //
	// +++++++++++++++++++++++++++++++++++++   constructor      +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++            //
	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //

	public SR65T(long argEnOceanID, SensorMessage argMessage)
		{
		// enoceanID is assigned before handleMessage because handleMessage passes it to
		// DeviceVectors.handleSensorTelegram. visible is still false here, so parsing does not
		// refresh the editor. lastMessage is assigned again after handleMessage so it is set even
		// when parsing fails, because handleMessage catches its own exceptions and then skips its
		// own assignment.
		String sD;

		// ---------  first fill the basic device Fields -------------------------------------------------------------------------

		enoceanID          = argEnOceanID;
		// Uses a name DeviceVectors already holds for this id, otherwise the decimal id. For
		// example, id 255 gives "255", not a hex form.
		if((sD = DeviceVectors.getSensorDescription(argEnOceanID)) != null) shortDesc = sD;
		else                                                                shortDesc = Long.toString(argEnOceanID);

		//set the long description
		longDesc = DeviceVectors.getSensorLongName(argEnOceanID);



		// --- special to this device ---

		handleMessage(argMessage);

		//save the message
		lastMessage = argMessage;
		}



	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //
	// +++++++++++++++++++++++++++++++++++++++   getLastMessage    +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++            //
	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //

	@Override
	public final SensorMessage getLastMessage()
		{
		// Null for sensors built from a description or loaded from XML, because lastMessage
		// carries no @Element and only the message constructor and handleMessage assign it.
		return lastMessage;
		}


	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //
	// +++++++++++++++++++++++++++++++++++++++   getDescription    +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++            //
	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //

	@Override
	public final String getDescription()
		{
		//if description, return description
		if((shortDesc != null)&&(!shortDesc.equals("null"))&&(!shortDesc.equals(""))) return shortDesc;
		else                                                                          return Long.toString(enoceanID);
		}



	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //
	// +++++++++++++++++++++++++++++++++++++++   getLabel    +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++            //
	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //

	@Override
	public final String getLabel()
		{
		// Never returns null, so compareTo can call compareTo on this side's label directly.
		return (longDesc == null) ? "" : longDesc;
		}




	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //
	// +++++++++++++++++++++++++++++++++++++++   getApplicationCode    +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++            //
	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //

	@Override
	public final int getApplicationCode()
		{
		// profile changes only in copyFrom. handleMessage builds a local String with the same
		// name, so parsing a telegram leaves this value at 0.
		return profile;
		}




	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //
	// +++++++++++++++++++++++++++++++++++++++   getEnoceanID    +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++            //
	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //

	@Override
	public final long getEnoceanID()
		{
		// -1 for a sensor made from a description, and 0 for one made by the default constructor
		// before XML fills it.
		return enoceanID;
		}

	@Override
	public final String getEnoceanIdString() {
		// This hex form names the XML file that sendConfiguration writes, where it is prefixed
		// with 0x.
		return BitUtil.longToHex(enoceanID,false);
	}


	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //
	// ++++++++++++++++++++++++++++++++++++++   isTeachIn   +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++            //
	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //

	@Override
	public final boolean isTeachIn()
		{
		// Reports the one-second marking started by touch, not a value from the telegram;
		// actionPerformed clears it.
		return blinking;
		}




	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //
	// ++++++++++++++++++++++++++++++++++++++   touch   ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++            //
	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //

	@Override
	public final void touch()
		{
		// Set before the refresh so the list redraws with this sensor already marked.
		blinking = true;
		SensorListPane.refreshList();
		// Without this stop, the replaced timer would keep firing every second, since Swing timers
		// repeat by default. Its events would also no longer match blinkTimer, so actionPerformed
		// would never stop it.
		if(blinkTimer != null) blinkTimer.stop();
		// A new Timer on each call gives actionPerformed a fresh object to compare against.
		// Touching again within the second restarts the full one-second marking.
		blinkTimer = new Timer(1000,this);
		blinkTimer.start();
		}


	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //
	// +++++++++++++++++++++++++++++++++++++++   isSendEnabled    ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++            //
	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //

	@Override
	public final boolean isSendEnabled()
		{
		// learnBit starts true and is not saved to XML, so a loaded or description-only sensor
		// reports true until handleMessage reads bit 29.
		return learnBit;
		}


	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //
	// +++++++++++++++++++++++++++++++++++++++   isWaiting    ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++            //
	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //

	@Override
	public final boolean isWaiting()
		{
		// True from the end of sendConfiguration until setPending is called.
		return configSent;
		}



	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //
	// ++++++++++++++++++++++++++++++++++++   setPending    ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++            //
	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //

	@Override
	public final void setPending(boolean messageInQueue)
		{
			// Clears the waiting flag whatever messageInQueue says. Only sendConfiguration sets it
			// again.
			configSent = false;
		}



	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //
	// ++++++++++++++++++++++++++++++++++++++++   setDescription   ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++            //
	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //

	@Override
	public final void setDescription(String argShortDesc)
		{
		// An empty string or the literal text "null" is accepted, and getDescription then falls
		// back to the decimal id.
		shortDesc = argShortDesc;
		}




	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //
	// +++++++++++++++++++++++++++++++++++++++   setLongDescription    +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++            //
	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //

	@Override
	public final void setLongDescription(String argLocation)
		{
		// null is accepted; getLabel returns an empty string in its place.
		longDesc = argLocation;
		}




	//---------------------------------------------- Getter + Setter methods ---------------------------------------------------//
	//                                                                                                                          //

	/*****************************************************************************************************************************************************
	*****************                                                                                                  *******************
	*******          getters and setters                                                                                   ********
	*****************                                                                                                  *******************
	******************************************************************************************************************************************************/






	public final int getFirmwareVersion()
		{
		// There is no setter. Only handleMessage (bits 30-33, so 0..15) and copyFrom change this
		// value.
		return fw_version;
		}

	public final int getEepType()
		{
		return eepType;
		}

	public final void setEepType(int eepType)
		{
		// No range check. Only 0..63 fit the six bits sendConfiguration gives this field, and 63
		// switches handleMessage to the generic profile string.
		this.eepType = eepType;
		}

	public final int getCov()
		{
		return cov;
		}

	public final void setCov(int cov)
		{
		// Accepted as is; values above 31 do not fit the five bits sendConfiguration gives this
		// field.
		this.cov = cov;
		}

	public final int getWakeUp()
		{
		return wakeUp;
		}

	public final void setWakeUp(int wakeUp)
		{
		// Accepted as is; only 0..3 fit the two bits at 34-35.
		this.wakeUp = wakeUp;
		}

	public final int getHeartBeat()
		{
		return heartBeat;
		}

	public final void setHeartBeat(int heartBeat)
		{
		// Accepted as is; only 0..3 fit the two bits at 36-37.
		this.heartBeat = heartBeat;
		}

	public final int getBitRange()
		{
		return bitRange;
		}

	public final void setBitRange(int bitRange)
		{
		// Accepted as is; only 0..3 fit the two bits at 38-39.
		this.bitRange = bitRange;
		}

	public final double getTempMin()
		{
		return temp_min;
		}

	/**
	 * Not range-checked here. sendConfiguration multiplies by ten and truncates toward zero, e.g. 21.5
	 * goes out as 215.
	 */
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
		// Scaled like setTempMin and written into bits 52-63. It is not checked against the
		// minimum.
		this.temp_max = temp_max;
		}

	public final double getTempOffset()
		{
		return temp_offset;
		}

	public final void setTempOffset(double temp_offset)
		{
		// Encoded as tenths in one byte. For example, -0.5 becomes -5, and handleMessage reads the
		// byte back as signed, so 0xFB gives 251 - 256 = -5, which is -0.5.
		this.temp_offset = temp_offset;
		}

	//                                                                                                                          //
	//--------------------------------------------------------------------------------------------------------------------------//


	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //
	// +++++++++++++++++++++++++++++++++++++   cloneSensor   +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++            //
	//                                                                                                                                              //
	//**********************************************************************************************************************************************//
	//                                                                                                                                              //

	private SR65T cloneSensor()
		{
		// Stays null only if clone throws, which Object.clone does not do for a class that
		// implements Cloneable.
		SR65T theClone = null;

		try
			{
			// Object.clone makes a shallow copy. The clone shares the same lastMessage and
			// blinkTimer objects and copies every primitive and string field as it stands.
			theClone = (SR65T) super.clone();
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
		// Any exception, such as a null message or a payload too short for one of the reads, is
		// caught and printed. Fields assigned before the failing read keep their new values and
		// later ones keep their old values. Registration, the lastMessage update and the editor
		// refresh are then skipped.
		try {
			// Each getBits call takes a start bit and a width, the same convention setBits uses in
			// sendConfiguration. Six bits give 0..63.
			eepType = BitUtil.getBits(argMessage.getData(),18,6);
			// Five bits give 0..31.
			cov     = BitUtil.getBits(argMessage.getData(),24,5);
			// A single bit decides learnBit, which isSendEnabled reports. A parsed telegram can
			// set it to either value.
			if(BitUtil.getBits(argMessage.getData(),29,1) == 1)
				learnBit = true;
			else
				learnBit = false;
			// The reads are not in bit order. Order matters only in that an exception stops the
			// method at the failing read.
			bitRange   = BitUtil.getBits(argMessage.getData(),38,2);
			heartBeat = BitUtil.getBits(argMessage.getData(),36,2);
			wakeUp     = BitUtil.getBits(argMessage.getData(),34,2);
			// Four bits give 0..15. sendConfiguration never writes this field back.
			fw_version = BitUtil.getBits(argMessage.getData(),30,4);
			long dummy;
			// Raw 12-bit value 0..4095. Values above 2047 are negative in two's complement. For
			// example, 3996 - 4096 = -100, which gives -10.0, while 215 gives 21.5.
			dummy = BitUtil.getLongBits(argMessage.getData(),40,12);
			if(dummy > 2047) temp_min = ((double)dummy-(double)0x1000)/10.0;
			else temp_min = (double)dummy/10.0;
			// Same two's complement decoding for the maximum at bits 52-63. For example, 0xFFF is
			// 4095 - 4096 = -1, which gives -0.1.
			dummy = BitUtil.getLongBits(argMessage.getData(),52,12);
			if(dummy > 2047) temp_max = ((double)dummy-(double)0x1000)/10.0;
			else temp_max = (double)dummy/10.0;
			// The ninth byte is masked with 0xff so that Java's signed byte becomes 0..255 before
			// the sign test. Values above 127 are negative: 251 - 256 = -5 gives -0.5.
			dummy = ((int)argMessage.getData()[8])&0xff;
			if(dummy > 127) temp_offset = ((double)dummy-(double)0x100)/10.0;
			else temp_offset = (double)dummy/10.0;
			// This local String shadows the int field profile, so the field keeps its value. 4BS
			// is kept only when eepType is 63.
			String profile = "4BS";
			if (eepType != 63) {
				// Upper-case hex of the six-bit type, padded to two digits. For example, 5 gives
				// A5-02-05, 19 gives A5-02-13 and 62 gives A5-02-3E.
				String tmpPro = Integer.toHexString(eepType).toUpperCase();
				if (tmpPro.length() < 2) profile = "A5-02-0" + tmpPro;
				else profile = "A5-02-" + tmpPro;
			}
			// Hands the parsed telegram on with the profile string. The numbers 0xA5 and 0x02
			// match the first two parts of that string in every case except 63.
			DeviceVectors.handleSensorTelegram(enoceanID, 0xA5, 0x02, profile, argMessage, true, 0);

			//save the message
			lastMessage = argMessage;
			
			// Hidden sensors skip the editor refresh. setVisible controls this flag, and a newly
			// constructed sensor is hidden.
			if(!visible) return;

			// Runs only after lastMessage is updated, so the editor sees the new message together
			// with the new fields.
			AirConfig.refreshActiveEditor();
		} catch (Exception e) {
			System.out.println("SR65T Exception");
		}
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
		// Throws ClassCastException for any other SensorStatus type. A null argument throws
		// NullPointerException at the first field read.
		SR65T argSR65 = (SR65T) argSmartSensor;

		// Only profile and the device settings are copied. The id, descriptions, lastMessage,
		// learnBit and the state flags stay as they are, so the target keeps its identity and its
		// XML file name.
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
		// Order matters here. When DeviceVectors.sr65tDevice is set, its values overwrite this
		// sensor's settings first, so both the XML file and the telegram carry the shared values.
		// The file is written before any bits are encoded.
		byte[] cfgMSG;
		// One flag per bit. setBits fills the flags and BitUtil.toBytes packs them into the
		// payload, which is queued with AirConfig under this sensor's id; configSent is set only
		// after the telegram is queued.
		boolean[] boolArray;



		// ---------- first check if another sr65t sensor than this one is held in the global vector -------------------------------

		if(DeviceVectors.sr65tDevice != null) copyFrom(DeviceVectors.sr65tDevice);



		// -------------------- save the config in a XML file in the custom folder if one is set -----------------------------------

		if(AppSettings.customPath != null) ConfigFiles.saveToFolder(this,AppSettings.customPath + "/SR06T","0x"+ getEnoceanIdString() + ".xml");



		// ---------------  now just get the information from the active sensor to build the message --------------------------------

		//bits for the message
		boolArray = new boolean[72];

		//org
		BitUtil.setBits(boolArray, 2, 0, 8);

		//msg code
		BitUtil.setBits(boolArray, 3, 8, 8);

		// Same positions handleMessage reads for these fields. Bits 16-17 and 29-33 are never set,
		// so they go out as zero. 72 bits make nine bytes.
		BitUtil.setBits(boolArray, eepType, 18, 6);
		// Five bits, so cov values above 31 cannot be carried.
		BitUtil.setBits(boolArray, cov, 24, 5);
		// wakeUp, heartBeat and bitRange follow each other in two-bit slots from bit 34 to bit 39.
		BitUtil.setBits(boolArray, wakeUp, 34, 2);
		BitUtil.setBits(boolArray, heartBeat, 36, 2);
		BitUtil.setBits(boolArray, bitRange, 38, 2);
		// Tenths truncated toward zero. A value whose tenths fall outside -2048..2047, the range
		// handleMessage decodes from 12 bits, is not read back as the same temperature.
		BitUtil.setBits(boolArray,(int)(temp_min*10.0), 40, 12);
		// The maximum uses the next 12 bits, 52-63, with the same truncation. For example, 30.04
		// goes out as 300.
		BitUtil.setBits(boolArray,(int)(temp_max*10.0), 52, 12);
		// The offset fills bits 64-71, the ninth byte, which handleMessage reads back as a signed
		// byte.
		BitUtil.setBits(boolArray,(int)(temp_offset*10.0), 64, 8);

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
		    // Runs on the Swing event thread at the timer's first tick, one second after
		    // touch. Events from any other source are ignored, and stopping here keeps the
		    // repeating timer from firing again.
		    blinking = false;
		    // Redraws the list so the marker disappears.
		    SensorListPane.refreshList();
		    blinkTimer.stop();
		  	}
	  	}


	  
	//-------------------------------------------------- getMessageID -----------------------------------------------------------//
	//                                                                                                                          //

	@Override
	public final int getMessageID()
		{
		// A fixed value per class; SR65TH returns 407.
		return 406;
		}




	//-------------------------------------------------- getManufacturerID ------------------------------------------------//
	//                                                                                                                          //

	@Override
	public final int getManufacturerID()
		{
		// The same fixed value as in SR65TH.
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
		// A fixed name; it does not change with eepType or the profile string built in
		// handleMessage.
		return "SR65T";
		}



	//-------------------------------------------------------------  getDirection  ------------------------------------------//
	//                                                                                                                          //

	@Override
	public final int getDirection()
		{
		// A fixed value per class; SR65TH returns 9.
		return 8;
		}




	//-------------------------------------------------------------  setPreset  ----------------------------------------------//
	//                                                                                                                          //

	@Override
	public final void setPreset(boolean argPreset)
		{
		// Setting true only records the flag. Only the false case touches the shared DeviceVectors
		// entry.
		preset = argPreset;

		//when i set to not preset i must delete the global vectors holding the information
		if(!argPreset)
			{
			// Once this is cleared, sendConfiguration on any SR65T encodes that sensor's own values
			// instead of copying the shared device's.
			DeviceVectors.sr65tDevice = null;
			}
		}




	//-------------------------------------------------------------  isPreset  -----------------------------------------------//
	//                                                                                                                          //

	@Override
	public final boolean isPreset()
		{
		// Reflects the last setPreset call and starts false. The flag is not saved to XML.
		return preset;
		}




	//-------------------------------------------------------------  compareTo  ----------------------------------------------//
	//                                                                                                                          //

	@Override
	public int compareTo(Object o)
		{
		// Throws ClassCastException if the argument is not a SensorStatus. A null other compares
		// equal to everything; a sensor without a message compares equal only by signal strength.
		SensorStatus other = (SensorStatus) o;
		SR65T  thisSensor  = this;


		// Reached only when o is null, because casting null to SensorStatus succeeds.
		if(other == null) return 0;

		//0: signal, 1: description, 2: location, 3: id
		switch(AirConfig.getCompareTypeFirst())
			{
			// Higher signal strength sorts after lower. For example, 50 against 40 returns 1 and
			// 40 against 50 returns -1.
			case 0 :
				if((thisSensor.lastMessage == null)||(other.getLastMessage() == null)) return 0;
				if(thisSensor.lastMessage.getSignalStrength() == other.getLastMessage().getSignalStrength()) return  0;
				if(thisSensor.lastMessage.getSignalStrength() >  other.getLastMessage().getSignalStrength()) return  1;

				return -1;

			case 1 :
				// Case-sensitive String ordering. This side never returns null, falling back to
				// the decimal id.
				return thisSensor.getDescription().compareTo(other.getDescription());

			case 2 :
				// Orders by location text, with a null location treated as an empty string, so it
				// sorts first.
				return thisSensor.getLabel().compareTo(other.getLabel());

			case 3 :
				SR65T sameSensor = this   ;
				// Numeric order of the long ids. The -1 id of a description-only sensor sorts
				// before any non-negative id.
				if(thisSensor.enoceanID == other.getEnoceanID()) return 0;
				              thisSensor  = this   ;
				if(thisSensor.enoceanID >   other.getEnoceanID()) return 1;
				return -1;
			}

		// Any key other than 0-3 makes this sensor sort before the other, whatever the other is.
		return -1;
		}

	@Override
	public Object clone () throws CloneNotSupportedException {
		// Returns the shallow copy from cloneSensor. This body never throws the declared
		// exception.
		return cloneSensor();
	}

	}
