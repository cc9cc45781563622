/*
 * Holds the state of one A5-20-01 valve device: settings that are stored as XML elements, plus
 * readings decoded from received telegrams. handleMessage chooses the decoding by data byte 0. A
 * value of 0x62 with byte 1 equal to 1 carries configuration, and 5 carries measurements; both use
 * the flag layout of byte 12. sendConfiguration may first copy settings from the shared preset
 * device DeviceVectors.smartValveDevice. It then saves XML when a custom path is set, encodes the
 * same 13-byte layout with byte 1 set to 2, and queues the telegram through AirConfig. touch and a
 * Swing timer mark the device as refreshing for about one second, and setPreset(false) clears the
 * shared preset for every device.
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

// The root is an XML name: a "+" in it is written but cannot be read back.
@Root(name = "SAB")
public class SabValve implements SensorStatus, ActionListener, Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	@Element(name = "EnoceanID")
	private long enoceanID;
	/**
	 * Set through setVisible; handleMessage refreshes the active editor only while this is true.
	 */
	private boolean guiVisible = false;
	private boolean preset = false;
	/**
	 * Set by the message constructor and by configuration telegrams; the RSSI ordering in
	 * compareTo reads it.
	 */
	private SensorMessage lastMessage = null;
	/**
	 * Despite the blank line that follows, this annotation belongs to shortDesc.
	 */
	@Element(required = false, name = "Description")

	private String shortDesc;
	@Element(required = false, name = "Location")
	private String longDesc;

	/**
	 * True from touch until the timer fires; isTeachIn reports it.
	 */
	private boolean refreshing = false;
	/**
	 * Set once a configuration telegram is queued and cleared by setPending; isWaiting reports it.
	 */
	private boolean configSent = false;
	private Timer refreshTimer;

	@Element(name = "Profile")
	private int profile = 0;
	/**
	 * Received as one raw byte plus 200, so decoded values span 200..455; for example, raw 100
	 * gives 300.
	 */
	@Element(name = "Full_Stroke")
	private int full_stroke = 300; // offset 200
	@Element(name = "Zero_Position_Offset")
	private int zero_position_offset = 20; // 0..255; offset 0
	@Element(name = "Stall_Current")
	private int stallCurrent = 50; // 0..255; offset 0
	@Element(name = "Safe_Position")
	private int safePosition = 50;
	@Element(name = "Setpoint_On_Com_Loss")
	private double spOnCommLoss = 0.0; // 0..40 degC; raw 0..255
	@Element(name = "Setpoint_Temperature_Offset")
	private double spTempOffset = 0.0; // 0..12.7 K; 0..127; byte * 12.7/127
	@Element(name = "Factory_Reset")
	private boolean factoryReset = false;
	@Element(name = "Low_Power_Mode")
	private boolean lowPowerMode = false;
	@Element(name = "Safe_Position_Active")
	private boolean safePosActive = false;
	@Element(name = "Summer_Mode")
	private boolean summerMode = false;
	@Element(name = "Valve_Off")
	private boolean valveOff = false;
	@Element(name = "Vacation_Mode")
	private boolean vacaMode = false;
	@Element(name = "Ki")
	private int ki = 255;
	@Element(name = "Kp")
	private int kp = 255;
	@Element(name = "Kd")
	private int kd = 0;
	@Element(name = "RF_Interval")
	private int rfInterval = 10;

	@Element(name = "Supply_Voltage")
	private double supVoltage = 0.0; // 0..5V; byte * 5.0/250
	@Element(name = "Harvester_Voltage")
	private int harvesterVoltage = 0; // 0..500; raw 0..250
	private int energyWh = 0;
	private int energyTotal = 0;
	private boolean extraFlag = false;

	/**
	 * Constructor for unmarshall only
	 */
	public SabValve() {
	} // empty constructor for xml unmarshalling only

	/**
	 * Creates a device without an EnOcean ID.
	 *
	 * @param argDesc description
	 */
	public SabValve(String argDesc) {
		// The value -1 marks that no device ID is known.
		enoceanID = -1;
		shortDesc = argDesc;
	}

	/**
	 * Creates a device from a received message.
	 */
	public SabValve(long argEnOceanID, SensorMessage argMessage) { // standard create from scratch
		String desc;
		enoceanID = argEnOceanID;
		// Without a registered description, the decimal ID becomes the description.
		if ((desc = DeviceVectors.getSensorDescription(argEnOceanID)) != null) {
			shortDesc = desc;
		} else {
			shortDesc = Long.toString(argEnOceanID);
		}
		longDesc = DeviceVectors.getSensorLongName(argEnOceanID);
		// Decoding runs while guiVisible is still false, so no editor refresh happens here; the
		// next line records the message even for data telegrams, which do not set it.
		handleMessage(argMessage);
		lastMessage = argMessage;
	}

	public final double getSupplyVoltage() {
		return supVoltage;
	}

	public final int getHarvesterVoltage() {
		return harvesterVoltage;
	}

	public final int getEnergyWh() {
		return energyWh;
	}

	public final int getEnergyTotal() {
		return energyTotal;
	}

	public final boolean isExtraFlag() {
		return extraFlag;
	}

	public final int getFullStroke() {
		return full_stroke;
	}

	public final void setFullStroke(int full_stroke) {
		this.full_stroke = full_stroke;
	}

	public final int getZeroPositionOffset() {
		return zero_position_offset;
	}

	public final void setZeroPositionOffset(int zero_position_offset) {
		this.zero_position_offset = zero_position_offset;
	}

	public final int getStallCurrent() {
		return stallCurrent;
	}

	public final void setStallCurrent(int stallCurrent) {
		this.stallCurrent = stallCurrent;
	}

	public final int getSafePosition() {
		return safePosition;
	}

	public final void setSafePosition(int safePosition) {
		this.safePosition = safePosition;
	}

	public final double getSpOnCommLoss() {
		return spOnCommLoss;
	}

	public final void setSpOnCommLoss(double spOnCommLoss) {
		this.spOnCommLoss = spOnCommLoss;
	}

	public final double getSpTempOffset() {
		return spTempOffset;
	}

	public final void setSpTempOffset(double spTempOffset) {
		this.spTempOffset = spTempOffset;
	}

	public final void setFactoryReset(boolean factoryReset) {
		this.factoryReset = factoryReset;
	}

	public final int getKi() {
		return ki;
	}

	public final void setKi(int ki) {
		this.ki = ki;
	}

	public final int getKp() {
		return kp;
	}

	public final void setKp(int kp) {
		this.kp = kp;
	}

	public final int getKd() {
		return kd;
	}

	public final void setKd(int kd) {
		this.kd = kd;
	}

	@Override
	public final SensorMessage getLastMessage() {
		return lastMessage;
	}

	@Override
	public final String getDescription() {
		// A null, empty or literal "null" description falls back to the decimal ID; for example,
		// ID 4096 gives "4096".
		if (shortDesc == null || shortDesc.equals("null") || shortDesc.equals("")) {
			return enoceanID + "";
		} else {
			return shortDesc;
		}
	}

	@Override
	public final String getLabel() {
		if (longDesc == null) {
			return "";
		}
		return longDesc;
	}

	@Override
	public final int getApplicationCode() {
		return profile;
	}

	@Override
	public final long getEnoceanID() {
		return enoceanID;
	}

	@Override
	public final String getEnoceanIdString() {
		// This hex form also names the XML file written by sendConfiguration.
		return BitUtil.longToHex(enoceanID, false);
	}

	@Override
	public final boolean isTeachIn() {
		return refreshing;
	}

	@Override
	public final void touch() {
		// Repeated calls stop the running timer and start a new one, so the refreshing window
		// restarts from the latest call.
		refreshing = true;
		SensorListPane.refreshList();
		if (refreshTimer != null) {
			refreshTimer.stop();
		}
		// A Swing Timer repeats by default; actionPerformed stops it after its first event.
		refreshTimer = new Timer(1000, this);
		refreshTimer.start();
	}

	@Override
	public final boolean isSendEnabled() {
		return true;
	}

	@Override
	public final boolean isWaiting() {
		return configSent;
	}

	@Override
	public final void setPending(boolean messageInQueue) {
		// The argument is ignored; any call clears the waiting state.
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

	private SabValve cloneSelf() {
		SabValve theClone = null;
		try {
			// Object.clone makes a shallow copy, so the clone shares lastMessage and refreshTimer
			// with this device.
			theClone = (SabValve) super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return theClone;
	}

	@Override
	public final void handleMessage(SensorMessage argMessage) {
		// A5-20-01
		if ((argMessage.getData()[0] & 0xFF) == 0x62 && (argMessage.getData()[1] & 0xFF) == 1) { // config
			full_stroke = (argMessage.getData()[2] & 0xFF) + 200;
			zero_position_offset = argMessage.getData()[3] & 0xFF;
			stallCurrent = argMessage.getData()[4] & 0xFF;
			safePosition = argMessage.getData()[5] & 0xFF;
			// The range arguments map raw 0..255 onto 0..40 degC.
			spOnCommLoss = BitUtil.rawToValue(argMessage.getData()[6] & 0xFF, 0.0, 40.0, 0, 255);
			ki = argMessage.getData()[7] & 0xFF;
			kp = argMessage.getData()[8] & 0xFF;
			kd = argMessage.getData()[9] & 0xFF;
			// The raw range stops at 127 because sendConfiguration reuses bit 7 of this byte for
			// the reset request.
			spTempOffset = BitUtil.rawToValue(argMessage.getData()[10] & 0xFF, 0.0, 12.7, 0, 127);
			rfInterval = argMessage.getData()[11] & 0xFF;

			// Status flags use bits 1..5 and 7, while bits 0 and 6 are not read. The same layout
			// is used in the data branch and in sendConfiguration.
			int dummy = argMessage.getData()[12] & 0xFF;

			vacaMode = BitUtil.isBitSet(dummy, 1);
			valveOff = BitUtil.isBitSet(dummy, 2);
			summerMode = BitUtil.isBitSet(dummy, 3);
			safePosActive = BitUtil.isBitSet(dummy, 4);
			lowPowerMode = BitUtil.isBitSet(dummy, 5);
			extraFlag = BitUtil.isBitSet(dummy, 7);
			lastMessage = argMessage;
		} else if ((argMessage.getData()[0] & 0xFF) == 5) { // data
			rfInterval = argMessage.getData()[1] & 0xFF;
			supVoltage = BitUtil.rawToValue(argMessage.getData()[2] & 0xFF, 0.0, 5.0, 0, 250);
			harvesterVoltage = BitUtil.rawToIntValue((long) (argMessage.getData()[3] & 0xFF), 0, 500, 0, 250);
			// The four bytes are read big-endian; for example, 00 00 01 2C gives 300. A first byte
			// of 0x80 or more makes the int negative.
			energyWh = (argMessage.getData()[4] & 0xFF) << 24 | (argMessage.getData()[5] & 0xFF) << 16
					| (argMessage.getData()[6] & 0xFF) << 8 | (argMessage.getData()[7] & 0xFF);
			energyTotal = (argMessage.getData()[8] & 0xFF) << 24 | (argMessage.getData()[9] & 0xFF) << 16
					| (argMessage.getData()[10] & 0xFF) << 8 | (argMessage.getData()[11] & 0xFF);
			int dummy = argMessage.getData()[12] & 0xFF;

			vacaMode = BitUtil.isBitSet(dummy, 1);
			valveOff = BitUtil.isBitSet(dummy, 2);
			summerMode = BitUtil.isBitSet(dummy, 3);
			safePosActive = BitUtil.isBitSet(dummy, 4);
			lowPowerMode = BitUtil.isBitSet(dummy, 5);
			extraFlag = BitUtil.isBitSet(dummy, 7);
		}
		// Keeps an open editor in step with the newly decoded values.
		if (guiVisible) {
			AirConfig.refreshActiveEditor();
		}
	}

	@Override
	public final void copyFrom(SensorStatus argSmartSensor) { // prefill config from existing device
		// Any sensor that is not a SabValve throws ClassCastException. Only settings are copied:
		// the ID, descriptions, readings and extraFlag stay as they are.
		SabValve valve = (SabValve) argSmartSensor;
		this.profile = valve.profile;
		this.full_stroke = valve.full_stroke;
		this.zero_position_offset = valve.zero_position_offset;
		this.stallCurrent = valve.stallCurrent;
		this.safePosition = valve.safePosition;
		this.spOnCommLoss = valve.spOnCommLoss;
		this.spTempOffset = valve.spTempOffset;
		this.factoryReset = valve.factoryReset;
		this.ki = valve.ki;
		this.kp = valve.kp;
		this.kd = valve.kd;
		this.rfInterval = valve.rfInterval;
		this.vacaMode = valve.vacaMode;
		this.valveOff = valve.valveOff;
		this.summerMode = valve.summerMode;
		this.safePosActive = valve.safePosActive;
		this.lowPowerMode = valve.lowPowerMode;
	}

	@Override
	public final void sendConfiguration() {
		// When a preset exists, its settings replace this device's settings before encoding, so
		// local edits are overwritten.
		if (DeviceVectors.smartValveDevice != null) {
			copyFrom(DeviceVectors.smartValveDevice);
		}
		if (AppSettings.customPath != null) {
			// The file is named "0x" plus the hex ID plus ".xml", inside an SAB subfolder of the
			// custom path.
			ConfigFiles.saveToFolder(this, AppSettings.customPath + "/SAB", "0x" + getEnoceanIdString() + ".xml");
		}

		// 13 bytes, matching the layout handleMessage parses.
		byte[] cfgMSG = new byte[13];
		// The flag bits match those read by handleMessage, but bit 7 (extraFlag) is never written
		// back.
		int dummy = 0;
		if (vacaMode)
			dummy = BitUtil.setBit(dummy, 1);
		if (valveOff)
			dummy = BitUtil.setBit(dummy, 2);
		if (summerMode)
			dummy = BitUtil.setBit(dummy, 3);
		if (safePosActive)
			dummy = BitUtil.setBit(dummy, 4);
		if (lowPowerMode)
			dummy = BitUtil.setBit(dummy, 5);

		cfgMSG[0] = (byte) 0x62;
		// Byte 1 is 2 on send, while received configuration telegrams carry 1.
		cfgMSG[1] = (byte) 2;
		// This reverses the plus-200 offset; for example, 300 becomes 100. Values outside 200..455
		// wrap when narrowed to a byte.
		cfgMSG[2] = (byte) (full_stroke - 200);
		cfgMSG[3] = (byte) zero_position_offset;
		cfgMSG[4] = (byte) stallCurrent;
		cfgMSG[5] = (byte) safePosition;
		cfgMSG[6] = BitUtil.valueToRaw(spOnCommLoss, 0.0, 40.0, 0, 255);
		cfgMSG[7] = (byte) ki;
		cfgMSG[8] = (byte) kp;
		cfgMSG[9] = (byte) kd;
		cfgMSG[10] = BitUtil.valueToRaw(spTempOffset, 0.0, 12.7, 0, 127);
		cfgMSG[11] = (byte) rfInterval;
		cfgMSG[12] = (byte) dummy;
		// The reset request is bit 7 of the offset byte, whose value uses bits 0..6 only.
		if (factoryReset) {
			// The byte is widened to int, bit 7 is set, and the result is narrowed back, so the
			// offset bits 0..6 keep their values.
			cfgMSG[10] = (byte) BitUtil.setBit(cfgMSG[10], 7);
		}
		AirConfig
				.addPendingDevice(new RadioTelegram(this.enoceanID, cfgMSG, 210), true);

		// factoryReset is cleared once the telegram is queued, here and on the preset device, so a
		// reset request goes out with only one config.
		configSent = true;
		// Clearing both copies matters because the preset would otherwise copy the reset request
		// back on the next send.
		factoryReset = false;
		if (DeviceVectors.smartValveDevice != null) {
			((SabValve) DeviceVectors.smartValveDevice).setFactoryReset(false);
		}
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// Events from any other source are ignored.
		if (event.getSource().equals(refreshTimer)) {
			refreshing = false;
			SensorListPane.refreshList();
			// Stopping here makes the timer fire only once per touch.
			refreshTimer.stop();
		}
	}

	@Override
	public final int getMessageID() {
		return 601;
	}

	@Override
	public final int getManufacturerID() {
		return 2;
	}

	public final void setVisible(boolean argIsVisible) {
		guiVisible = argIsVisible;
	}

	@Override
	public final String getProfileName() {
		return "A5-20-01";
	}

	@Override
	public final int getDirection() {
		return 14;
	}

	public final boolean isLowPowerMode() {
		return lowPowerMode;
	}

	public final void setLowPowerMode(boolean lowPowerMode) {
		this.lowPowerMode = lowPowerMode;
	}

	public final boolean isSafePosActive() {
		return safePosActive;
	}

	public final void setSafePosActive(boolean safePosActive) {
		this.safePosActive = safePosActive;
	}

	public final boolean isValveOff() {
		return valveOff;
	}

	public final void setValveOff(boolean valveOff) {
		this.valveOff = valveOff;
	}

	public final boolean isVacaMode() {
		return vacaMode;
	}

	public final void setVacaMode(boolean vacaMode) {
		this.vacaMode = vacaMode;
	}

	public final boolean isSummerMode() {
		return summerMode;
	}

	public final void setSummerMode(boolean summerMode) {
		this.summerMode = summerMode;
	}

	public final int getRfInterval() {
		return rfInterval;
	}

	public final void setRfInterval(int rfInterval) {
		this.rfInterval = rfInterval;
	}

	@Override
	public final void setPreset(boolean argPreset) {
		// Clearing the preset also clears the shared preset device, so later sendConfiguration calls stop
		// copying from it.
		this.preset = argPreset;
		if (!argPreset) {
			// The preset is a static shared by all devices, so clearing it here also affects every
			// other valve's next sendConfiguration.
			DeviceVectors.smartValveDevice = null;
		}
	}

	@Override
	public final boolean isPreset() {
		return preset;
	}

	@Override
	public int compareTo(Object o) {
		// An argument that is not a SensorStatus throws ClassCastException.
		SensorStatus second = (SensorStatus) o;
		SabValve first = this;
		// A null second compares as equal; devices with no last message on either side compare
		// as equal by RSSI only.
		if (second == null) {
			return 0;
		} else {
			// The ordering is chosen by the global compare type in AirConfig, so a sort's result
			// changes when that setting changes.
			switch (AirConfig.getCompareTypeFirst()) {
			case 0: { // RSSI
				if (this.lastMessage == null || second.getLastMessage() == null) {
					return 0;
				}
				if (first.lastMessage.getSignalStrength() == second.getLastMessage().getSignalStrength()) {
					return 0;
				}
				// A stronger signal sorts after a weaker one.
				if (first.lastMessage.getSignalStrength() > second.getLastMessage().getSignalStrength()) {
					return 1;
				} else {
					return -1;
				}
			}
			case 1: { // DESC
				return first.getDescription().compareTo(second.getDescription());
			}
			case 2: { // LOC
				return first.getLabel().compareTo(second.getLabel());
			}
			case 3: { // --- ID
				// IDs compare numerically, so -1 (no ID) sorts before any non-negative ID.
				if (first.enoceanID == second.getEnoceanID()) {
					return 0;
				}
				if (first.enoceanID > second.getEnoceanID()) {
					return 1;
				} else {
					return -1;
				}
			}
			default:
				// Unknown compare types always return -1, regardless of the operands.
				return -1;
			}
		}
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// The declared exception is never thrown here, because cloneSelf handles it.
		return cloneSelf();
	}
}
