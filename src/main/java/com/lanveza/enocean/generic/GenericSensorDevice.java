package com.lanveza.enocean.generic;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnoceanSensor;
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

/**
 * A battery-powered valve actuator with the EEP A5-20-01 ("MD15"). Its only setting is the send
 * interval, in 6-second steps, that it is told in a 4BS answer telegram queued until it next
 * speaks: DB3 holds the interval (0 turns the timer off), DB2 and DB1 are 0, DB0 has the LRN bit
 * set (data telegram).
 */
@Root(name="MD15")
public class GenericSensorDevice implements SensorStatus, ActionListener, Serializable {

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

	// to be persisted
	@Element(name="Manufacturer", required=false)
	private int manufacturerID = 0;

	private boolean timerRunning = false;
	private boolean configSent = false;
	private Timer timer;

	// to be persisted; 6-second steps, 100 = 10 minutes, 0 = timer off
	@Element(name="Send_Interval")
	private int sendInterval = 100;

	public GenericSensorDevice() {}

	public GenericSensorDevice(String argDesc) {

		// An ID of -1 marks an entry that has a description but no device.
		this.enoceanID = -1;
		this.shortDesc = argDesc;

	}

	public GenericSensorDevice(long argEnOceanID, SensorMessage argMessage) {

		this.enoceanID = argEnOceanID;

		String sD;
		if ((sD = DeviceVectors.getSensorDescription(argEnOceanID)) != null) {
			this.shortDesc = sD;
		} else {
			this.shortDesc = Long.toString(argEnOceanID);
		}

		this.longDesc  = DeviceVectors.getSensorLongName(argEnOceanID);

		// The manufacturer comes from the teach-in of the listed sensor with this ID.
		EnoceanSensor sensor = DeviceVectors.getSensorByID(argEnOceanID);
		if (sensor != null) this.manufacturerID = sensor.getManufacturerID();

		this.handleMessage(argMessage);

	}

	@Override
	public final SensorMessage getLastMessage() { return this.lastMessage; }

	@Override
	public final String getDescription() {
		// The literal text "null" also counts as missing, and the decimal ID is shown instead.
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
	public final long getEnoceanID() { return this.enoceanID; }

	@Override
	public final String getEnoceanIdString() {
		return BitUtil.longToHex(enoceanID, false);
	}

	@Override
	public final boolean isTeachIn() { return this.timerRunning; }

	@Override
	public final void touch() {
		this.timerRunning = true;
		SensorListPane.refreshList();
		// Swing timers repeat, so actionPerformed stops this one after its first tick.
		if (this.timer != null) this.timer.stop();
		this.timer = new Timer(1000, this);
		this.timer.start();
	}

	@Override
	public final boolean isSendEnabled() { return true; }

	@Override
	public final boolean isWaiting() { return this.configSent; }

	@Override
	public final void setPending(boolean messageInQueue) {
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

	/**
	 * Returns the send interval in 6-second steps; 0 means the timer is off.
	 */
	public final int getSendInterval() { return this.sendInterval; }

	/**
	 * Sets the send interval in 6-second steps (0..255); 0 turns the timer off.
	 */
	public final void setSendInterval(int argInterval) { this.sendInterval = argInterval; }

	@Override
	public final void handleMessage(SensorMessage argMessage) {

		// The A5-20-01 telegrams of the valve carry no setting of this device; they only show
		// that it is awake and how well it is heard.
		this.lastMessage = argMessage;
		if (this.visible) AirConfig.refreshActiveEditor();
	}

	@Override
	public final void copyFrom(SensorStatus argSmartSensor) {

		// Any other sensor type throws ClassCastException. The ID and texts are kept.
		GenericSensorDevice argDevice = (GenericSensorDevice) argSmartSensor;

		this.sendInterval = argDevice.sendInterval;

	}

	@Override
	public final void sendConfiguration() {

		// The preset device's settings override the current ones before they are saved and sent.
		if (DeviceVectors.genericSensorDevice != null) this.copyFrom(DeviceVectors.genericSensorDevice);

		if (AppSettings.customPath != null) ConfigFiles.saveToFolder(this, AppSettings.customPath + "/MD15", "0x" + this.getEnoceanIdString() + ".xml");

		// 4BS: DB3 interval, DB2 and DB1 zero, DB0 with the LRN bit (bit 3) set.
		byte[] cfgMSG = new byte[4];
		cfgMSG[0] = (byte) this.sendInterval;
		cfgMSG[3] = (byte) 0x08;

		AirConfig.addPendingDevice(new RadioTelegram(this.enoceanID, cfgMSG, 0xa5), true);
		// Set only after the telegram is queued; setPending resets it.
		this.configSent = true;

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// receive timer; clear the running flag and refresh the sensor list
		if (e.getSource().equals(this.timer)) {
			this.timerRunning = false;
			SensorListPane.refreshList();
			this.timer.stop();
		}
	}

	@Override
	public final int getMessageID() { return 501; }

	@Override
	public final int getManufacturerID() { return this.manufacturerID; }

	@Override
	public final int getApplicationCode() { return -1; }

	public final void setVisible(boolean argIsVisible) { this.visible = argIsVisible; }

	@Override
	public final String getProfileName() { return "A5-20-01"; }

	@Override
	public final int getDirection() { return 16; }

	@Override
	public final void setPreset(boolean argPreset) {
		this.preset = argPreset;

		// The preset device is shared by every MD15 device, so clearing the preset on one drops
		// it for all of them.
		if (!argPreset) DeviceVectors.genericSensorDevice = null;
	}

	@Override
	public final boolean isPreset() {
		return this.preset;
	}

	@Override
	public int compareTo(Object o) {

		SensorStatus other = (SensorStatus) o;

		// A null other compares equal to everything.
		if (other == null) return 0;

		switch (AirConfig.getCompareTypeFirst()) {

		case 0: // signal strength

			// A device without a received message compares equal by signal strength.
			if (this.lastMessage == null || other.getLastMessage() == null) return 0;
			if (this.lastMessage.getSignalStrength() == other.getLastMessage().getSignalStrength()) {
				return 0;
			} else if (this.lastMessage.getSignalStrength() > other.getLastMessage().getSignalStrength()) {
				return 1;
			} else {
				return -1;
			}

		case 1: // description

			return this.getDescription().compareTo(other.getDescription());

		case 2: // location

			return this.getLabel().compareTo(other.getLabel());

		case 3: // EnOcean ID

			if (this.enoceanID == other.getEnoceanID()) {
				return 0;
			} else if (this.enoceanID > other.getEnoceanID()) {
				return 1;
			} else {
				return -1;
			}

		default:
			return -1;
		}
	}
}
