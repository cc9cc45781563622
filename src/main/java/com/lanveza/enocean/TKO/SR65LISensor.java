/*
 * Decodes configuration fields from each received telegram: EEP selector, wake-up, heartbeat, COV,
 * enable flag, firmware version and lux offset. It forwards the telegram to DeviceVectors under a
 * profile string chosen by the EEP selector, and encodes the fields back into a 48-bit
 * configuration telegram that AirConfig queues. The @Element fields make up the XML form kept by
 * Simple XML; the others are runtime state. touch and actionPerformed share a one-second Swing
 * timer behind isTeachIn, sendConfiguration and setPending share configSent behind isWaiting, and
 * DeviceVectors.sr65liDevice is a shared preset applied before encoding.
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

@Root(name="TKO_SR65_LI")
public class SR65LISensor implements SensorStatus, ActionListener, Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	// to be persisted
	@Element(name="EnoceanID")
	private long enoceanID;

	/**
	 * Not annotated, so left out of the XML; visible gates the editor refresh at the end of
	 * handleMessage.
	 */
	private boolean visible = false;
	private boolean preset = false;
	private SensorMessage lastMessage = null;

	// to be persisted	
	@Element(name="Description", required=false)
	private String shortDesc;

	// to be persisted
	@Element(name="Location", required=false)
	private String longDesc;

	/**
	 * timerRunning backs isTeachIn; configSent is raised by sendConfiguration and lowered by
	 * setPending.
	 */
	private boolean timerRunning = false;
	private boolean configSent = false;
	private Timer timer;

	/**
	 * Set from bit 35 of each telegram; it is neither encoded by sendConfiguration nor persisted.
	 */
	private boolean enabled = true;

	// to be persisted	
	@Element(name="Profile")
	private int profile = 0;

	// to be persisted	
	@Element(name="Firmware_Version")
	private int fw_version = 0;
	
	// to be persisted	
	@Element(name="EEP")
	private int eepEnum = 0;

	// to be persisted	
	@Element(name="WakeUp")
	private int wakeUp = 1;

	// to be persisted	
	@Element(name="HeartBeat")
	private int heartBeat = 1;

	// to be persisted	
	@Element(name="COV")
	private int cov = 0;

	// to be persisted	
	@Element(name="Lux_Offset")
	private int lux_offset = 0;
	
	/**
	 * No-argument constructor for deserialization; the annotated fields are filled in afterwards.
	 */
	public SR65LISensor() {}

	/**
	 * Placeholder with ID -1; no telegram is decoded, so every configuration field keeps its
	 * default.
	 */
	public SR65LISensor(String argDesc) {

		this.enoceanID = -1;
		this.shortDesc = argDesc;

	}

	/**
	 * The ID must be set before handleMessage, which forwards getEnoceanID() to DeviceVectors;
	 * without a stored description the decimal ID is used.
	 */
	public SR65LISensor(long argEnOceanID, SensorMessage argMessage) {

		this.enoceanID = argEnOceanID;

		String sD;
		if ((sD = DeviceVectors.getSensorDescription(argEnOceanID)) != null) {
			this.shortDesc = sD;
		} else {
			this.shortDesc = Long.toString(argEnOceanID);
		}

		this.longDesc  = DeviceVectors.getSensorLongName(argEnOceanID);

		this.handleMessage(argMessage);
		this.lastMessage = argMessage;

	}

	@Override
	public final SensorMessage getLastMessage() { return this.lastMessage; }

	@Override
	public final String getDescription() {
		// Null, the text "null" and the empty string fall back to the ID in decimal, e.g. ID 26
		// gives "26".
		if (this.shortDesc == null || this.shortDesc.equals("null") || this.shortDesc.equals("")) {
			return this.enoceanID + "";
		} else {
			return this.shortDesc;
		}
	}

	@Override
	public final String getLabel() {
		if (this.longDesc == null) { return ""; } else { return this.longDesc; }
	}
	
	@Override
	public final int getApplicationCode() { return this.profile; }

	@Override
	public final long getEnoceanID() { return this.enoceanID; }

	@Override
	public final String getEnoceanIdString() {
		return BitUtil.longToHex(enoceanID, false);
	}

	@Override
	public final boolean isTeachIn() { return this.timerRunning; }

	@Override
	public final void touch() {
		// Restarting replaces any running timer, so teach-in stays shown until one second after
		// the most recent touch.
		this.timerRunning = true;
		SensorListPane.refreshList();
		if (this.timer != null) this.timer.stop();
		this.timer = new Timer(1000, this);
		this.timer.start();
	}

	@Override
	public final boolean isSendEnabled() { return this.enabled; }

	@Override
	public final boolean isWaiting() { return this.configSent; }

	@Override
	public final void setPending(boolean messageInQueue) {
		// isWaiting reads false from here until sendConfiguration runs again.
		this.configSent = false;
	}

	@Override
	public final void setDescription(String argShortDesc) {
		this.shortDesc = argShortDesc;
	}

	@Override
	public final void setLongDescription(String argLocation) {
		this.longDesc = argLocation;
	}

	public final int getFirmwareVersion() { return this.fw_version; }

	public final int getEepEnum() { return this.eepEnum; }

	public final void setEepEnum(int eepEnum) { this.eepEnum = eepEnum; }

	public final int getCov() { return this.cov; }

	public final void setCov(int argCov) { this.cov = argCov; }

	public final int getWakeUp() { return this.wakeUp; }

	public final void setWakeUp(int wakeUp) { this.wakeUp = wakeUp; }

	public final int getHeartBeat() { return this.heartBeat; }

	public final void setHeartBeat(int heartBeat) { this.heartBeat = heartBeat; }

	public final int getLuxOffset() { return this.lux_offset; }

	public final void setLuxOffset(int lux_offset) { this.lux_offset = lux_offset; }
	

	/**
	 * Object.clone makes a shallow copy that shares lastMessage and timer; the class is Cloneable,
	 * so the null fallback is not reached in practice.
	 */
	private SR65LISensor copyOf() {

		SR65LISensor theClone = null;

		try {
			theClone = (SR65LISensor) SR65LISensor.super.clone();
		} catch (CloneNotSupportedException e) { }

		return theClone;

	}

	@Override
	public final void handleMessage(SensorMessage argMessage) {

		// Same bit positions that sendConfiguration writes: EEP in 16-19, wake-up in 20-21,
		// heartbeat in 22-23, COV in 27-31.
		this.eepEnum       = (BitUtil.getBits(argMessage.getData(), 16, 4));
		this.wakeUp        = (BitUtil.getBits(argMessage.getData(), 20, 2));
		this.heartBeat     = (BitUtil.getBits(argMessage.getData(), 22, 2));
		this.cov           = (BitUtil.getBits(argMessage.getData(), 27, 5));

		// Only bit 35 decides enabled; for example a set bit gives true.
		if (BitUtil.getBits(argMessage.getData(), 35, 1) == 1) {
			this.enabled = true;
		} else {
			this.enabled = false;
		}

		this.fw_version  = BitUtil.getBits(argMessage.getData(), 36, 4);

		// Byte 5 holds the offset in tens, e.g. 25 gives 250; Java bytes are signed, so a byte
		// above 127 gives a negative offset.
		this.lux_offset  = argMessage.getData()[5] * 10;
		
		// Selectors 0 and 1 forward as "A5-06-01", 2 and 3 as "A5-06-02", and 4 as "A5-06-03".
		// Other values forward nothing, yet the fields above are still updated and lastMessage
		// stored.
		switch (this.eepEnum) {
		case 0: DeviceVectors.handleSensorTelegram(this.getEnoceanID(), 0xa5, 2, "A5-06-01", argMessage, true, 0);
			break;
		case 1: DeviceVectors.handleSensorTelegram(this.getEnoceanID(), 0xa5, 2, "A5-06-01", argMessage, true, 0);
			break;
		case 2: DeviceVectors.handleSensorTelegram(this.getEnoceanID(), 0xa5, 2, "A5-06-02", argMessage, true, 0);
			break;
		case 3: DeviceVectors.handleSensorTelegram(this.getEnoceanID(), 0xa5, 2, "A5-06-02", argMessage, true, 0);
			break;
		case 4: DeviceVectors.handleSensorTelegram(this.getEnoceanID(), 0xa5, 2, "A5-06-03", argMessage, true, 0);
			break;
		default:
			break;
		}

		this.lastMessage = argMessage;
		if (this.visible) AirConfig.refreshActiveEditor();
	}

	@Override
	public final void copyFrom(SensorStatus argSmartSensor) {

		// Throws ClassCastException for another sensor type; ID, descriptions and the flags are
		// not copied.
		SR65LISensor argSR65 = (SR65LISensor) argSmartSensor;

		// copy from source
		this.profile    = argSR65.profile;
		this.eepEnum    = argSR65.eepEnum;
		this.cov        = argSR65.cov;
		this.fw_version = argSR65.fw_version;

		this.wakeUp     = argSR65.wakeUp;
		this.heartBeat  = argSR65.heartBeat;
		this.lux_offset = argSR65.lux_offset;
		
	}

	@Override
	public final void sendConfiguration() {

		// The preset device's settings override the current fields before they are saved and encoded.
		if (DeviceVectors.sr65liDevice != null) this.copyFrom(DeviceVectors.sr65liDevice);

		// Saved as XML, under a file named 0x plus the hex ID, only when a custom path is set.
		if (AppSettings.customPath != null) ConfigFiles.saveToFolder(this, AppSettings.customPath + "/SR06LI", "0x" + this.getEnoceanIdString() + ".xml");

		// 48 bits starting all false: two constant header bytes, the fields at the positions
		// handleMessage reads, and the lux offset in bits 40-47. Bits 24-26 and 32-39 stay false.
		boolean[] boolArray = new boolean[48];

		BitUtil.setBits(boolArray, 0x02, 0, 8);
		BitUtil.setBits(boolArray, 0x05, 8, 8);

		BitUtil.setBits(boolArray, eepEnum, 16, 4);
		BitUtil.setBits(boolArray, wakeUp, 20, 2);
		BitUtil.setBits(boolArray, heartBeat, 22, 2);
		BitUtil.setBits(boolArray, cov, 27, 5);

		// Reverses the scaling in handleMessage: 250 becomes 25; integer division drops the
		// remainder, so 255 is also sent as 25.
		byte lo_byte = (byte) (this.lux_offset / 10);
		BitUtil.setBits(boolArray, lo_byte, 40, 8);
		
		byte[] cfgMSG = BitUtil.toBytes(boolArray);

		AirConfig.addPendingDevice(new RadioTelegram(this.enoceanID, cfgMSG, 0xd2), true);
		// Set only after the telegram is queued; setPending resets it.
		this.configSent = true;

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// receive timer; clear the running flag and refresh the sensor list
		if (e.getSource().equals(this.timer)) {
			this.timerRunning = false;
			SensorListPane.refreshList();
			// The Swing Timer would otherwise repeat every second; stopping it after one tick
			// makes the teach-in flag a one-shot.
			this.timer.stop();

		}
	}

	@Override
	public final int getMessageID() { return 408; }

	@Override
	public final int getManufacturerID() { return 2; }

	public final void setVisible(boolean argIsVisible) { this.visible = argIsVisible; }

	@Override
	public final String getProfileName() { return "SR65LI"; }

	@Override
	public final int getDirection() { return 10; }

	@Override
	public final void setPreset(boolean argPreset) {
		this.preset = argPreset;

		// Clearing the preset on any instance drops the shared DeviceVectors preset, so later
		// sendConfiguration calls encode each sensor's own fields.
		if (!argPreset) DeviceVectors.sr65liDevice = null;
	}

	@Override
	public final boolean isPreset() {
		return this.preset;
	}

	@Override
	public int compareTo(Object o) {

		SensorStatus other = (SensorStatus) o;

		SR65LISensor sensor = this;

		// A null other compares equal to everything.
		if (other == null) return 0;

		// The key is read from the GUI on every call. Signal strength and ID sort ascending, e.g.
		// ID 5 against 9 returns -1; an unrecognised key returns -1.
		switch (AirConfig.getCompareTypeFirst()) {

		case 0: // signal strength

			// A sensor without a received message compares equal by signal strength.
			if (sensor.lastMessage == null || other.getLastMessage() == null) return 0;
			if (sensor.lastMessage.getSignalStrength() == other.getLastMessage().getSignalStrength()) {
				return 0;
			} else if (sensor.lastMessage.getSignalStrength() > 	other.getLastMessage().getSignalStrength()) {
				return 1;
			} else {
				return -1;
			}

		case 1: // description

			return sensor.getDescription().compareTo(other.getDescription());

		case 2: // location

			return sensor.getLabel().compareTo(other.getLabel());

		case 3: // EnOcean ID

			if (sensor.enoceanID == other.getEnoceanID()) {
				return 0;
			} else if (sensor.enoceanID > other.getEnoceanID()) {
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
		return copyOf();
	}
}
