/*
 * Decodes configuration fields from each received telegram and forwards the telegram to
 * DeviceVectors under a profile string picked from the decoded EEP field. It also encodes the same
 * fields back into a configuration telegram that AirConfig queues. The @Element fields make up the
 * XML form read and written by Simple XML; the others are runtime state. touch and actionPerformed
 * share a Swing timer that holds the teach-in flag for one second, and sendConfiguration and
 * setPending share the configSent flag behind isWaiting. DeviceVectors.sr65diDevice serves as a
 * shared preset whose settings sendConfiguration applies before encoding.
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

@Root(name="TKO_SR65_DI")
public class SR65DISensor implements SensorStatus, ActionListener, Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	// to be persisted
	@Element(name="EnoceanID")
	private long enoceanID;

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
	 * timerRunning is the teach-in flag reported by isTeachIn; configSent is set by
	 * sendConfiguration and cleared by setPending, and is what isWaiting reports.
	 */
	private boolean timerRunning = false;
	private boolean configSent = false;
	private Timer timer;

	/**
	 * Decoded from each telegram and reported by isSendEnabled; sendConfiguration does not encode
	 * it and it is not persisted.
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
	@Element(name="HeartBeat")
	private int heartBeat = 1;

	// to be persisted	
	@Element(name="Function1")
	private int funtionEnum1 = 0;

	// to be persisted	
	@Element(name="Function2")
	private int funtionEnum2 = 0;

	public SR65DISensor() {}
	
	/**
	 * Placeholder with ID -1 and only a description; no telegram is decoded, so the configuration
	 * fields keep their defaults.
	 */
	public SR65DISensor(String argDesc) {

		this.enoceanID = -1;
		this.shortDesc = argDesc;

	}

	/**
	 * The ID is assigned before handleMessage because handleMessage passes getEnoceanID() on to
	 * DeviceVectors. When DeviceVectors has no description, the decimal ID is used, e.g. ID 4660
	 * gives "4660".
	 */
	public SR65DISensor(long argEnOceanID, SensorMessage argMessage) {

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
		// Null, the literal text "null" and the empty string all fall back to the decimal ID, e.g.
		// ID 26 with "" returns "26".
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
		// Hex form of the ID; sendConfiguration prefixes it with 0x to name the saved XML file.
		return BitUtil.longToHex(enoceanID, false);
	}

	@Override
	public final boolean isTeachIn() { return this.timerRunning; }

	@Override
	public final void touch() {
		// Each call stops any earlier timer and starts a new 1000 ms one, so the flag clears one
		// second after the latest touch, not the first.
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
		// Clears configSent, so isWaiting reports false until the next sendConfiguration.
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

	public final int getFunction1() { return this.funtionEnum1; }

	public final int getFunction2() { return this.funtionEnum2; }

	public final void setFunction1(int funtionEnum1) { this.funtionEnum1 = funtionEnum1; }

	public final void setFunction2(int funtionEnum2) { this.funtionEnum2 = funtionEnum2; }

	public final int getHeartBeat() { return this.heartBeat; }

	public final void setHeartBeat(int wakeUp) { this.heartBeat = wakeUp; }

	/**
	 * Shallow copy through Object.clone, so the clone shares lastMessage and timer with this
	 * instance. Because the class implements Cloneable the catch is not reached in practice; if it
	 * were, null would be returned.
	 */
	private SR65DISensor copyOf() {

		SR65DISensor theClone = null;

		try {
			theClone = (SR65DISensor) SR65DISensor.super.clone();
		} catch (CloneNotSupportedException e) { }

		return theClone;

	}

	@Override
	public final void handleMessage(SensorMessage argMessage) {

		// Positions match those sendConfiguration writes: heartBeat in bits 22-23, the EEP
		// selector in 16-19, the function selectors in 24-27 and 28-31. Firmware version and the
		// enable flag come from byte 4 of the data.
		this.heartBeat     = (BitUtil.getBits(argMessage.getData(), 22, 2));
		this.eepEnum       = (BitUtil.getBits(argMessage.getData(), 16, 4));
		this.funtionEnum1  = (BitUtil.getBits(argMessage.getData(), 24, 4));
		this.funtionEnum2  = (BitUtil.getBits(argMessage.getData(), 28, 4));
		this.fw_version    = (BitUtil.readBits(argMessage.getData()[4], 4, 0));
		this.enabled       = BitUtil.isBitSet(argMessage.getData()[4], 4);

		// Selector values 0 to 6 map to the listed profile strings, and 7 to 15 fall to "4BS";
		// e.g. eepEnum 5 forwards the telegram as "A5-07-01".
		switch (this.eepEnum) {
		case 0: DeviceVectors.handleSensorTelegram(this.getEnoceanID(), 0xa5, 2, "A5-30-01", argMessage, true, 0);
			break;
		case 1: DeviceVectors.handleSensorTelegram(this.getEnoceanID(), 0xa5, 2, "A5-30-02", argMessage, true, 0);
			break;
		case 2: DeviceVectors.handleSensorTelegram(this.getEnoceanID(), 0xa5, 2, "F6-02-01", argMessage, true, 0);
			break;
		case 3: DeviceVectors.handleSensorTelegram(this.getEnoceanID(), 0xa5, 2, "F6-04-01", argMessage, true, 0);
			break;
		case 4: DeviceVectors.handleSensorTelegram(this.getEnoceanID(), 0xa5, 2, "D5-00-01", argMessage, true, 0);
			break;
		case 5: DeviceVectors.handleSensorTelegram(this.getEnoceanID(), 0xa5, 2, "A5-07-01", argMessage, true, 0);
			break;
		case 6: DeviceVectors.handleSensorTelegram(this.getEnoceanID(), 0xa5, 2, "A5-07-02", argMessage, true, 0);
			break;
		default: DeviceVectors.handleSensorTelegram(this.getEnoceanID(), 0xa5, 2, "4BS", argMessage, true, 0);
			break;
		}

		// Stored after forwarding, so getLastMessage and the signal-strength sort see the newest
		// telegram.
		this.lastMessage = argMessage;
		if (this.visible) AirConfig.refreshActiveEditor();
	}

	@Override
	public final void copyFrom(SensorStatus argSmartSensor) {

		// A different sensor type throws ClassCastException. Only configuration fields are copied;
		// ID, descriptions, enabled and the flags stay as they are.
		SR65DISensor argSR65 = (SR65DISensor) argSmartSensor;

		// copy from source
		this.profile       = argSR65.profile;
		this.eepEnum       = argSR65.eepEnum;
		this.funtionEnum1  = argSR65.funtionEnum1;
		this.funtionEnum2  = argSR65.funtionEnum2;
		this.fw_version    = argSR65.fw_version;
		this.heartBeat     = argSR65.heartBeat;

	}

	@Override
	public final void sendConfiguration() {

		// The preset device's settings override the current fields before they are saved and encoded.
		if (DeviceVectors.sr65diDevice != null) this.copyFrom(DeviceVectors.sr65diDevice);

		// Writes the current state as XML only when a custom path is configured.
		if (AppSettings.customPath != null) ConfigFiles.saveToFolder(this, AppSettings.customPath + "/SR06DI", "0x" + this.getEnoceanIdString() + ".xml");

		// A 40-bit frame starting all false: two constant 8-bit header fields fill bits 0-15, then
		// the fields go to the positions handleMessage reads. Bits 20-21 and 32-39 stay false;
		// e.g. heartBeat 3 sets bits 22 and 23.
		boolean[] boolArray = new boolean[40];

		BitUtil.setBits(boolArray, 0x02, 0, 8);
		BitUtil.setBits(boolArray, 0x06, 8, 8);

		BitUtil.setBits(boolArray, eepEnum, 16, 4);
		BitUtil.setBits(boolArray, heartBeat, 22, 2);

		BitUtil.setBits(boolArray, funtionEnum1, 24, 4);
		BitUtil.setBits(boolArray, funtionEnum2, 28, 4);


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
			// A Swing Timer repeats by default, so it is stopped after its first tick; without
			// this the list would refresh every second.
			this.timer.stop();

		}
	}

	@Override
	public final int getMessageID() { return 409; }

	@Override
	public final int getManufacturerID() { return 2; }

	public final void setVisible(boolean argIsVisible) { this.visible = argIsVisible; }

	@Override
	public final String getProfileName() { return "SR65DI"; }

	@Override
	public final int getDirection() { return 11; }

	@Override
	public final void setPreset(boolean argPreset) {
		this.preset = argPreset;

		// Clearing the preset on any instance drops the shared preset in DeviceVectors, so later
		// sendConfiguration calls encode each sensor's own fields until a preset is set again.
		if (!argPreset) DeviceVectors.sr65diDevice = null;
	}

	@Override
	public final boolean isPreset() {
		return this.preset;
	}

	@Override
	public int compareTo(Object o) {

		// An argument that is not a SensorStatus throws ClassCastException.
		SensorStatus other = (SensorStatus) o;

		SR65DISensor sensor = this;

		// A null other compares equal to everything.
		if (other == null) return 0;

		// The sort key is read from the GUI on each call, so the ordering can change between
		// calls. Signal strength and ID sort ascending, e.g. strength 40 against 55 returns -1; an
		// unknown key returns -1.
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
