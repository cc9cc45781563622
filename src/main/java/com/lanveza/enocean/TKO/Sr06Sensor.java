/*
 * Models one SR06 device: it decodes the device's configuration messages into fields, keeps those
 * fields as XML-persisted settings, and encodes them back into a 13-byte configuration telegram
 * for AirConfig's queue. A received message goes through handleMessage into the fields and, while
 * the editor is visible, refreshes it. sendConfiguration takes the reverse path: it may first
 * overwrite the fields from a shared template sensor, then saves an XML file and encodes the
 * fields. touch and actionPerformed share a one-second Swing timer that marks the sensor as
 * refreshing in the sensor list. Each of the three send methods raises configSent, and setPending
 * clears it.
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

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="TKO_SR06")
public class Sr06Sensor implements SensorStatus, ActionListener, Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
 
    //member variables received from SR06 message
    @Element(name="EnoceanID")
    private  long enoceanID;

    /**
     * Changed only through setVisible; while it is true, each handled message refreshes the active
     * editor.
     */
    private boolean guiVisible = false;
    /**
     * Reported by isPreset; clearing it through setPreset also drops the shared template.
     */
    private boolean preset = false;
    /**
     * Stays null until the first message; compareTo reads its signal strength.
     */
    private SensorMessage lastMessage = null;

    @Element(name="Description", required=false)
    private String  shortDesc;
    @Element(name="Location", required=false)
    private String    longDesc;

    /**
     * True from touch until the first tick of refreshTimer; isTeachIn reports it.
     */
    private boolean refreshing = false;
    /**
     * Raised by each send method and cleared by setPending; isWaiting reports it.
     */
    private boolean configSent = false;

    
    /**
     * Rebuilt on every touch; actionPerformed ignores events from any other timer.
     */
    private javax.swing.Timer refreshTimer;
    
    
    /**
     * These defaults apply only until a message arrives, because handleMessage sets every setting
     * below from data bytes 2 to 12.
     */
    @Element(name="EnOcean_TW")
    private int	enoceanTW=100;
    @Element(name="EnOcean_TI")
    private int 	enoceanTI=10;  
	@Element(name="Internal_Base_Setpoint")
	private int internalBaseSP=21;
	@Element(name="Setpoint_Correction")
	private int spCorrection=1;
	@Element(name="Display_Delay")
	private int  displayDelay=1;
	@Element(name="Hysteresis_Humidity")
	private int hysteresisHumidity=0;		
	@Element(name="Hysteresis_Temperature")
	private int hysteresisTemperature=0;
	@Element(name="Fan_Stages")
	private int fanStages=1;
	
	@Element(name="Fahrenheit")
	private boolean isFahrenheit=false;
	@Element(name="Absolut")
	private boolean isAbsolut=false;
	@Element(name="BiDirectional")
	private boolean isBidirectional=false;
	@Element(name="Toggle_Temperature")
	private boolean toggleTemperature=false;
	@Element(name="Toggle_Humidity")
	private boolean toggleHumidity=false;
	@Element(name="Toggle_Fanstages")
	private boolean toggleFanstage=false;
	@Element(name="CRC")
	private boolean isCRC=false;
	@Element(name="Show_Occupancy")
	private boolean showOccupancy=false;
	@Element(name="Aut_Occupancy")
	private boolean isAutoOccupancy=false;	
	@Element(name="Display_Permanently_On")
	private boolean isDisplayPermanentlyON=false;
	@Element(name="Value_Displayed")
	private int valueDisplayed=1;
	/**
	 * Decoded from a single byte and never written back by sendConfiguration.
	 */
	@Element(name="Firmware_Version")
	private double firmwareVersion=0;
	/**
	 * Raw code in 0..255 that selects the profile name in getProfileName.
	 */
	@Element(name="Device_Type")
	private int deviceTypeTKO=0;
	private boolean extraFlag=false;
	
	
	
	
	/**
	 * Leaves every field at its declared default, with enoceanID at 0, until values are set from
	 * outside.
	 */
	public Sr06Sensor(){
	}

	// Constructor: Description only
	public Sr06Sensor(String argDesc) {	
		
		// -1 marks a sensor with no radio ID; getDescription returns "-1" if argDesc is null or
		// empty.
		enoceanID 	= -1;	// Dummy ID
		shortDesc	= argDesc;	
	}
	
	// Constructor: Simple, Enocean ID + message
	public Sr06Sensor(long argEnOceanID, SensorMessage argMessage) {
		
		String desc;
		enoceanID = argEnOceanID;
		
		// When no description is registered for the ID, the decimal ID is used instead, so 4096
		// becomes "4096".
		if ( (desc = DeviceVectors.getSensorDescription(argEnOceanID)) != null ) {
			shortDesc = desc;
		} else {
			shortDesc = Long.toString(argEnOceanID);
		}
		longDesc = DeviceVectors.getSensorLongName(argEnOceanID);	
		// Decoding the first message fills every setting, so argMessage must not be null and its
		// data must hold at least 13 bytes.
		handleMessage(argMessage);
		lastMessage = argMessage;
	}
	
	@Override
	public final SensorMessage getLastMessage() {
		return lastMessage;
	}
	
	@Override
	public final String getDescription() {
		
		// The literal text "null" counts as a missing description, so a description stored from a
		// null string still falls back to the decimal ID.
		if (shortDesc == null || shortDesc.equals("null") || shortDesc.equals(""))
			return new StringBuilder().append(enoceanID).toString();
		else
			return shortDesc;
	}
	@Override
	public final String getLabel() {
		// Never returns null, so compareTo by label can call compareTo on the result directly.
		if ( longDesc == null) {
			return "";
		}
		return longDesc;
	}

	@Override
	public final int getApplicationCode() {
		return 0;
	}
	
	
	@Override
	public final long getEnoceanID() {
		return enoceanID;
	}
	
	@Override
	public final String getEnoceanIdString() {
		return BitUtil.longToHex(enoceanID, false);
	}
	
	@Override
	public final boolean isTeachIn() {
		// Reports the short highlight window started by touch, not a stored teach-in state.
		return refreshing;
	}
	
	@Override
	public final void touch() {
		// Marks the sensor and redraws the list at once; the timer's first tick clears the mark
		// about one second later.
		refreshing = true;
		SensorListPane.refreshList();
		// Swing timers repeat by default, so an earlier timer is stopped here; otherwise it would
		// keep firing, and actionPerformed would ignore it because it is no longer refreshTimer.
		if ( refreshTimer != null ) {
			refreshTimer.stop();
		}
		refreshTimer = new javax.swing.Timer(1000, this);
		refreshTimer.start();
	}
	
	@Override
	public final boolean isSendEnabled() {
		return true;
	}
	
	public final int getEnoceanTW() {
		return enoceanTW;
	}

	public final void setEnoceanTW(int enoceanTW) {
		this.enoceanTW = enoceanTW;
	}

	public final int getEnoceanTI() {
		return enoceanTI;
	}

	public final void setEnoceanTI(int enoceanTI) {
		this.enoceanTI = enoceanTI;
	}

	public final int getInternalBaseSP() {
		return internalBaseSP;
	}

	public final void setInternalBaseSP(int internalBaseSP) {
		this.internalBaseSP = internalBaseSP;
	}

	public final int getSpCorrection() {
		return spCorrection;
	}

	public final void setSpCorrection(int spCorrection) {
		this.spCorrection = spCorrection;
	}

	public final int getDisplayDelay() {
		return displayDelay;
	}

	public final void setDisplayDelay(int displayDelay) {
		this.displayDelay = displayDelay;
	}

	public final int getHysteresisHumidity() {
		return hysteresisHumidity;
	}

	public final void setHysteresisHumidity(int hysteresisHumidity) {
		this.hysteresisHumidity = hysteresisHumidity;
	}

	public final int getHysteresisTemperature() {
		return hysteresisTemperature;
	}

	public final void setHysteresisTemperature(int hysteresisTemperature) {
		this.hysteresisTemperature = hysteresisTemperature;
	}

	public final int getFanStages() {
		return fanStages;
	}

	public final void setFanStages(int fanStages) {
		this.fanStages = fanStages;
	}

	public final boolean isFahrenheit() {
		return isFahrenheit;
	}

	public final void setFahrenheit(boolean isFahrenheit) {
		this.isFahrenheit = isFahrenheit;
	}

	public final boolean isAbsolut() {
		return isAbsolut;
	}

	public final void setAbsolut(boolean isAbsolut) {
		this.isAbsolut = isAbsolut;
	}

	public final boolean isBidirectional() {
		return isBidirectional;
	}

	public final void setBidirectional(boolean isBidirectional) {
		this.isBidirectional = isBidirectional;
	}

	public final boolean isToggleTemperature() {
		return toggleTemperature;
	}

	public final void setToggleTemperature(boolean toggleTemperature) {
		this.toggleTemperature = toggleTemperature;
	}

	public final boolean isToggleHumidity() {
		return toggleHumidity;
	}

	public final void setToggleHumidity(boolean toggleHumidity) {
		this.toggleHumidity = toggleHumidity;
	}

	public final boolean isToggleFanstage() {
		return toggleFanstage;
	}

	public final void setToggleFanstage(boolean toggleFanstage) {
		this.toggleFanstage = toggleFanstage;
	}

	public final boolean isCRC() {
		return isCRC;
	}

	public final void setCRC(boolean isCRC) {
		this.isCRC = isCRC;
	}

	public final boolean isShowOccupancy() {
		return showOccupancy;
	}

	public final void setShowOccupancy(boolean showOccupancy) {
		this.showOccupancy = showOccupancy;
	}

	public final boolean isAutoOccupancy() {
		return isAutoOccupancy;
	}

	public final void setAutoOccupancy(boolean isAutoOccupancy) {
		this.isAutoOccupancy = isAutoOccupancy;
	}

	public final boolean isDisplayPermanentlyOn() {
		return isDisplayPermanentlyON;
	}

	public final void setDisplayPermanentlyOn(boolean isDisplayPermanentlyON) {
		this.isDisplayPermanentlyON = isDisplayPermanentlyON;
	}

	public final int getValueDisplayed() {
		return valueDisplayed;
	}

	public final void setValueDisplayed(int valueDisplayed) {
		this.valueDisplayed = valueDisplayed;
	}

	public final double getFirmwareVersion() {
		return firmwareVersion;
	}

	public final boolean isExtraFlag() {
		return extraFlag;
	}

	public final int getDeviceTypeTKO() {
		return deviceTypeTKO;
	}

	@Override
	public final boolean isWaiting() {
		return configSent;
	}
	
	@Override
	public final void setPending(boolean messageInQueue) {
		configSent = false;
	}
	
	@Override
	public final void setDescription(String argShortDesc) {
		shortDesc = argShortDesc;
	}
	
	@Override
	public final void setLongDescription(String argLocation) {
		longDesc = argLocation;
	}
	
	private Sr06Sensor cloneSelf() {
		Sr06Sensor theClone = null;
		try {
			// Object.clone makes a shallow copy, so the clone shares lastMessage and refreshTimer
			// with this sensor; because the class implements Cloneable, the catch is not reached.
			theClone = (Sr06Sensor) super.clone();
		} catch (CloneNotSupportedException e) {
			;
		}	
		return theClone;
	}
	
	/**
	 * The received layout is not a mirror of the one sendConfiguration writes. Here firmware is in byte
	 * 9, the device type in byte 10 and the flags in bytes 11 and 12. sendConfiguration puts the flags in
	 * bytes 9 and 10.
	 */
	@Override
	public final void handleMessage(SensorMessage argMessage) {
		
		//set member variables from message
		enoceanTW=argMessage.getData()[2] & 0xFF; 
		// Each single-byte setting is masked with 0xFF, so a byte such as -56 is read as 200
		// rather than as a negative int.
		enoceanTI=argMessage.getData()[3] & 0xFF; 
		internalBaseSP=argMessage.getData()[4] & 0xFF;
		spCorrection=argMessage.getData()[5]& 0xFF; 
		displayDelay=argMessage.getData()[6] & 0xFF; 
		
		// Bit offsets 56 and 60 lie in data[7], the byte sendConfiguration fills with humidity << 4 |
		// temperature.
		hysteresisHumidity=BitUtil.getBits(argMessage.getData(), 56, 4);
		hysteresisTemperature=BitUtil.getBits(argMessage.getData(), 60, 4);
		fanStages=argMessage.getData()[8]& 0xFF;
		
		int dummy=argMessage.getData()[9] & 0xFF;
		// Example: byte 0x23 gives 2 from the high nibble plus 3/10 from the low nibble, so 2.3.
		firmwareVersion=(dummy)>>4;
		firmwareVersion+=(dummy & 0xF)/10.0;
		
		// Masked to 0..255; getProfileName maps this code to a profile.
		deviceTypeTKO=argMessage.getData()[10]& 0xFF;
		
		
		// Byte 11 holds eight flags, bit 0 to bit 7, in the same order that sendConfiguration
		// writes them into its byte 9.
		dummy=argMessage.getData()[11] & 0xFF;
	
		isFahrenheit=BitUtil.isBitSet(dummy,0);
		isAbsolut=BitUtil.isBitSet(dummy,1);
		isBidirectional=BitUtil.isBitSet(dummy,2);
		toggleTemperature=BitUtil.isBitSet(dummy,3);
		toggleHumidity=BitUtil.isBitSet(dummy,4);
		toggleFanstage=BitUtil.isBitSet(dummy,5);
		isCRC=BitUtil.isBitSet(dummy,6);
		showOccupancy=BitUtil.isBitSet(dummy,7);
		
		dummy=  argMessage.getData()[12]& 0xFF;
		
		// extraFlag is only read from messages; copyFrom does not copy it and sendConfiguration does not
		// send it.
		extraFlag=BitUtil.isBitSet(dummy,0);
		isAutoOccupancy=BitUtil.isBitSet(dummy,1);
		isDisplayPermanentlyON=BitUtil.isBitSet(dummy,3);
		// dummy is in 0..255, so the shift leaves the upper nibble as 0..15; bit 2 of this byte is
		// not read.
		valueDisplayed=dummy>>4;
	
	
		
		lastMessage = argMessage;
		// The editor refresh runs only after setVisible(true), so a message decoded while the
		// editor is hidden changes the fields without updating any view.
		if ( guiVisible == true ) { 
			AirConfig.refreshActiveEditor();
		}
	}
	
	// Used to copy sensor settings from template 
	@Override
	public final void copyFrom(SensorStatus argSmartSensor) {
			
		// The cast throws ClassCastException unless the template is an Sr06Sensor. The ID,
		// descriptions, firmware version, device type and runtime state stay with this sensor, so
		// a template never changes which device is addressed.
		Sr06Sensor other = (Sr06Sensor)argSmartSensor;
		
		this.enoceanTW= other.enoceanTW; 
		this.enoceanTI= other.enoceanTI; 
		this.internalBaseSP= other.internalBaseSP; 
		this.spCorrection= other.spCorrection; 
		this.displayDelay= other.displayDelay; 
		this.hysteresisHumidity= other.hysteresisHumidity; 
		this.hysteresisTemperature= other.hysteresisTemperature; 
		this.fanStages= other.fanStages; 
		
		this.isFahrenheit= other.isFahrenheit; 
		this.isAbsolut= other.isAbsolut;
		this.isBidirectional= other.isBidirectional; 
		this.toggleTemperature= other.toggleTemperature;
		this.toggleHumidity= other.toggleHumidity; 
		this.toggleFanstage= other.toggleFanstage; 
		this.isCRC= other.isCRC; 
		this.showOccupancy= other.showOccupancy; 	
		this.isAutoOccupancy= other.isAutoOccupancy; 
		this.isDisplayPermanentlyON= other.isDisplayPermanentlyON; 
		this.valueDisplayed= other.valueDisplayed; 
	}
	
	@Override
	public final void sendConfiguration() {
		
		byte[] cfgMSG;
		int tempInt;
		
		// While a template is set, it replaces this sensor's own settings before encoding, so
		// edits made directly on this sensor are not sent.
		if ( DeviceVectors.sr06Device != null ) {
			this.copyFrom(DeviceVectors.sr06Device);
		}
		
		// The save happens after the copy, so the file records the settings being sent; the file
		// is named 0x plus getEnoceanIdString() plus .xml and goes in the SR06 subfolder.
		if ( AppSettings.customPath != null ) {
			ConfigFiles.saveToFolder(this, new StringBuilder(String.valueOf(AppSettings.customPath)).append("/SR06").toString(), new StringBuilder("0x").append(getEnoceanIdString()).append(".xml").toString());
		}	
		
		cfgMSG = new byte[13];	
		
		cfgMSG[0] = 0x02;
		cfgMSG[1] = 0x07;
		
		// A cast to byte keeps only the low 8 bits, so each of these settings must lie in 0..255;
		// 300 would be sent as 44.
		cfgMSG[2] = (byte)enoceanTW; 	
		cfgMSG[3] = (byte)enoceanTI;	
		cfgMSG[4] = (byte)internalBaseSP;	
		cfgMSG[5] = (byte)spCorrection;	
		cfgMSG[6] = (byte)displayDelay;	
		
		// Both hysteresis values must be in 0..15. Humidity 3 and temperature 5 give 3<<4|5 =
		// 0x35, while a temperature of 16 would set a humidity bit instead.
		tempInt=(hysteresisHumidity);
		tempInt=tempInt<<4;
		tempInt=tempInt|(hysteresisTemperature);
		cfgMSG[7] = (byte)tempInt;	
		cfgMSG[8] = (byte)fanStages;	
		
		// Each flag that is set ORs one bit into a fresh zero; for example, Fahrenheit and CRC
		// alone give bits 0 and 6, so 0x41.
		tempInt=0;
		//LSB
		if (isFahrenheit)
			tempInt=BitUtil.setBit(tempInt, 0); 
		if (isAbsolut)
			tempInt=BitUtil.setBit(tempInt, 1); 
		if (isBidirectional)
			tempInt=BitUtil.setBit(tempInt, 2); 
		if (toggleTemperature)
			tempInt=BitUtil.setBit(tempInt, 3); 
		if (toggleHumidity)
			tempInt=BitUtil.setBit(tempInt, 4); 
		if (toggleFanstage)
			tempInt=BitUtil.setBit(tempInt, 5);
		if (isCRC)
			tempInt=BitUtil.setBit(tempInt, 6); 
		if (showOccupancy)
			tempInt=BitUtil.setBit(tempInt, 7); 
		//MSB
		
		cfgMSG[9] = (byte)tempInt;	
		
		// valueDisplayed fills the upper nibble and must be in 0..15; bits 1 and 3 match the bits
		// handleMessage reads from data[12].
		tempInt=valueDisplayed;
		tempInt=tempInt<<4;
		if (isAutoOccupancy)
			tempInt=BitUtil.setBit(tempInt, 1); 
		if (isDisplayPermanentlyON)
			tempInt=BitUtil.setBit(tempInt, 3); 
		cfgMSG[10]=(byte)tempInt;
		
		
		// Byte 11 is derived from the device ID by BitUtil.idToByte. Byte 12 is a fixed value that
		// is the only difference between this frame and those of sendFirstCommand and
		// sendSecondCommand.
		cfgMSG[11] = BitUtil.idToByte(enoceanID); 
		cfgMSG[12] = 0x10;

		AirConfig.addPendingDevice(new RadioTelegram(enoceanID, cfgMSG,210),true);

		// Set only after the telegram is queued; setPending resets it whatever its argument.
		configSent = true;
		
	}
	
	public final void sendFirstCommand() {
		
		byte[] cfgMSG;
		
		cfgMSG = new byte[13];

		cfgMSG[0] = 0x02;
		cfgMSG[1] = 0x07;
		// A new byte array already holds zeros, so this loop only makes the empty payload in bytes
		// 2 to 10 explicit.
		for (int i=2;i<11;i++){
			cfgMSG[i] =0x00;
		}
		// Only this byte 12 value of 0x20 separates the request from sendSecondCommand's 0x30 and
		// sendConfiguration's 0x10.
		cfgMSG[11] = BitUtil.idToByte(enoceanID);
		cfgMSG[12] = 0x20;

		AirConfig.addPendingDevice(new RadioTelegram(enoceanID, cfgMSG,210),true);

		configSent = true;
		
	}
	public final void sendSecondCommand() {
		
		byte[] cfgMSG;
		
		cfgMSG = new byte[13];

		cfgMSG[0] = 0x02;
		cfgMSG[1] = 0x07;
		for (int i=2;i<11;i++){
			cfgMSG[i] =0x00;
		}
		cfgMSG[11] = BitUtil.idToByte(enoceanID);
		// The zero payload is the same as in sendFirstCommand, and configSent is raised the same
		// way, so isWaiting reports the queued command.
		cfgMSG[12] = 0x30;

		AirConfig.addPendingDevice(new RadioTelegram(enoceanID, cfgMSG,210),true);

		configSent = true;
		
	}
	
    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the latest timer from touch counts; its first tick clears the highlight and stops
        // the timer, so the repeating Swing timer acts just once.
        if ( e.getSource().equals(refreshTimer) ) {
        	refreshing = false;
        	SensorListPane.refreshList();
        	refreshTimer.stop();
        }
    }

	@Override
	public final int getMessageID() {
		return 0x19b;
	}
    
    @Override
    public final int getManufacturerID () {
    	return 0x002;
    }
    
    public final void setVisible(boolean argIsVisible) {
    	guiVisible = argIsVisible;
	}
    //EEP Profile depending on bidirectional and the device type
    @Override
    public final String getProfileName() {
    
    	// Example: type 1 gives D2-11-03 when bidirectional and A5-10-04 otherwise. Some codes
    	// share results, such as 3 and 127, 84 and 128, and 131 and 255. Any unlisted code, such
    	// as 6, gives D2-FE-FE whatever the flag.
    	switch (deviceTypeTKO) {
    		case 0:
    		case 4:
    		case 5:
    		if (isBidirectional)
    			return "D2-11-01"; 
    		else
    			return "A5-10-03"; 
    		
    		case 1:
    		if (isBidirectional)
    			return "D2-11-03"; 
    		else
    			return "A5-10-04"; 
    		
            
    		case 2:
    		if (isBidirectional)
    			return "D2-11-05"; 
    		else
    			return "A5-10-02"; 
    		
    		case 3:
        	if (isBidirectional)
    			return "D2-11-07"; 
    		else
    			return "A5-10-06";
    		
    		case 84:
        	if (isBidirectional)
    			return "D2-11-02"; 
    		else
    			return "A5-10-12";
    			
    		case 127:
        	if (isBidirectional)
    			return "D2-11-07"; 
    		else
    			return "A5-10-06";
    		
    		case 128:
        	if (isBidirectional)
    			return "D2-11-02"; 
    		else
    			return "A5-10-12";
    		
    		case 129:
        	if (isBidirectional)
    			return "D2-11-04"; 
    		else
    			return "A5-10-22";
    		
    		case 130:
        	if (isBidirectional)
    			return "D2-11-06"; 
    		else
    			return "A5-10-23";
    		
    		case 131:
        	if (isBidirectional)
    			return "D2-11-08"; 
    		else
    			return "A5-10-11";	
    		
    		case 255:
        	if (isBidirectional)
    			return "D2-11-08"; 
    		else
    			return "A5-10-11";
    		
    		default:
    		return "D2-FE-FE";
    	}	
    }

  
    @Override
    public final int getDirection() {
    	return 12;
    }
    
    @Override
    public final void setPreset(boolean argPreset) {
    	preset = argPreset;
    	// Clearing the preset also drops the shared template, so later sendConfiguration calls keep each
    	// sensor's own settings.
    	if ( argPreset == false ) {
    		DeviceVectors.sr06Device = null;
    	}
    }
    
    @Override
    public final boolean isPreset() {
    	return preset;
    }
	@Override
	public int compareTo(Object o) { // Sorted by compare type
		// A null argument passes the cast; any object that is not a SensorStatus throws
		// ClassCastException here.
		SensorStatus other = (SensorStatus)o;
		Sr06Sensor self = this;
		
		// A null other compares equal to everything.
		if (other == null) {
			return 0;
		}
		//0 Signal 1 Description 2 Location 3 ID
		switch (AirConfig.getCompareTypeFirst()) {
			case 0:
				// A sensor with no message yet compares equal by signal strength.
				if (lastMessage == null || other.getLastMessage() == null) {
					return 0;
				}
				// Orders ascending by signal strength: when this sensor's reading is the stronger
				// one, the result is 1.
				if (self.lastMessage.getSignalStrength() ==
						other.getLastMessage().getSignalStrength()) {
					return 0;
				} else if (self.lastMessage.getSignalStrength() >
						other.getLastMessage().getSignalStrength()) {
					return 1;
				} else {
					return -1;
				}
			case 1:
				// Uses getDescription and getLabel rather than the raw fields, so the ID fallback
				// and the empty label keep these string comparisons free of null.
				return self.getDescription().compareTo(other.getDescription());
			case 2:
				return self.getLabel().compareTo(other.getLabel());
			case 3:
				Sr06Sensor sameId = self;

				// IDs compare as signed long values, so the dummy ID -1 sorts before any
				// non-negative ID.
				if (self.enoceanID == other.getEnoceanID()) {
					return 0;
				}
				Sr06Sensor larger = self;
				if (self.enoceanID > other.getEnoceanID()) {
					return 1;
				} else {
					return -1;
				}
			default:
				return -1;
		}
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Delegates to cloneSelf, which catches CloneNotSupportedException, so the declared
		// exception never leaves this method.
		return cloneSelf();
	}
}
