package com.lanveza.enocean.usb;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.gui.AirConfig;
import com.lanveza.util.BitUtil;

import java.io.Serializable;

/**
 * One received telegram. getData() holds the radio payload without RORG, sender ID and status, or,
 * for a remote management telegram, its whole data: function (2 bytes), manufacturer (2 bytes),
 * message type, status and the rest of the message. The constructor that takes a TCMPacket decodes
 * the telegram and hands it to DeviceVectors; the one that takes a byte array only holds the bytes.
 */
public class SensorMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * ESP3 packet types of the TCMPacket.
	 */
	public static final int RADIO_ERP1 = 0x01;
	public static final int REMOTE_MAN_COMMAND = 0x07;
	public static final int RADIO_ERP2 = 0x0A;

	/**
	 * A remote management answer carries the function code of the request it answers (the e-box
	 * and BAP links deliver them with 02 39 and 02 37), while DeviceVectors.handleDeviceMessage
	 * switches on device codes: {function code, device code}. Function codes not listed are handed
	 * on as they are.
	 */
	public static final int[][] REPLY_DEVICE_CODES = {
		{ 0x237, 0x79 }, // BAP3 access point
		{ 0x239, 0x7B }, // eBox
		{ 0x240, 0x7D }, // STC-BACnet/IP 4
		{ 0x241, 0x7F }, // hub
		{ 0x220, 0x191 }, // smart device (SmartDeviceConfig)
		{ 0x221, 0x195 }, // single message server
		{ 0x222, 0x193 }, // message server
		{ 0x223, 0x194 }, // repeater
		{ 0x224, 0x19C } // joystick (412)
	};

	/**
	 * Telegrams by which the smart sensors report their settings, listed by
	 * DeviceVectors.handleDeviceMessage under a device code: {RORG, data byte 0, data byte 1 (VLD) or
	 * status (4BS), manufacturer, device code, message type}. A VLD report starts with the
	 * manufacturer and a message code, as the configuration telegrams of these sensors do. Only the
	 * valve's code names its report (62 01, SabValve.handleMessage); for the others the message code
	 * is taken as the low byte of the device code, and the Thanos answers in 4BS with the status byte
	 * of the request it answers (0x7F identification, 0x7D register).
	 */
	public static final int[][] SENSOR_DEVICE_CODES = {
		{ 0xD2, 0x29, 0x67, 0x29, 0x67, 0x00 }, // occupancy sensor (103)
		{ 0xD2, 0x02, 0x96, 0x02, 406, 0x00 }, // SR65T
		{ 0xD2, 0x02, 0x97, 0x02, 407, 0x00 }, // SR65TH
		{ 0xD2, 0x02, 0x98, 0x02, 408, 0x00 }, // SR65LI
		{ 0xD2, 0x02, 0x99, 0x02, 409, 0x00 }, // SR65DI
		{ 0xD2, 0x02, 0x9B, 0x02, 411, 0x00 }, // SR06
		{ 0xD2, 0x62, 0x01, 0x62, 601, 0x00 }, // smart valve
		{ 0xA5, -1, 0x7F, 0x02, 410, 0x00 }, // Thanos init
		{ 0xA5, -1, 0x7D, 0x02, 410, 0x01 } // Thanos register
	};

	private TCMPacket packet = null;

	/**
	 * Holds the given bytes as the message data; nothing is dispatched.
	 */
	public SensorMessage(byte[] argData) {
		packet = new TCMPacket(argData);
	}

	/**
	 * Decodes a received packet and hands it to the handler that deals with it. Every radio telegram
	 * first releases a configuration queued for its sender.
	 *
	 * @param argPacket The received packet.
	 * @param argErp2 Whether the packet came from an ERP2 radio.
	 */
	public SensorMessage(TCMPacket argPacket, boolean argErp2) {
		packet = argPacket;
		byte[] data = getData();
		long id = packet.getSourceIDLong();

		if (packet.getType() == REMOTE_MAN_COMMAND) {
			// function 12 bits, manufacturer 11 bits
			DeviceVectors.lastOtherMillis = System.currentTimeMillis();
			int function = BitUtil.getBits(data, 4, 12);
			int manufacturer = BitUtil.getBits(data, 21, 11);
			DeviceVectors.handleDeviceMessage(id, manufacturer, getDeviceCode(function), data.length > 4 ? data[4] & 0xFF : 0, this);
			return;
		}

		AirConfig.releaseDevice(id);

		// A smart sensor already listed takes its reports through handleVldConfigMessage below.
		int[] device = findSensorDevice(packet.getRORG(), data, packet.getStatus());
		if (device != null && (packet.getRORG() == 0xA5 || DeviceVectors.getSensorTypeByID(id) == -1)) {
			DeviceVectors.handleDeviceMessage(id, device[3], device[4], device[5], this);
			return;
		}

		switch (packet.getRORG()) {
		case 0xF6: // RPS: no learn telegram; the NU bit tells the one contact device types apart
			DeviceVectors.handleSensorTelegram(id, 0xF6, 0, argErp2 ? "F6-02-04" : "F6-02-01", this, false, argErp2 ? 0 : (packet.getStatus() >> 4) & 0x01);
			break;
		case 0xD5: // 1BS: learn bit DB0.3 = 0
			DeviceVectors.handleSensorTelegram(id, 0xD5, 0, "D5-00-01", this, (data[0] & 0x08) == 0, 0);
			break;
		case 0xA5: { // 4BS: learn bit DB0.3 = 0, DB0.7 = 1 when the teach-in names its profile
			boolean lrn = (data[3] & 0x08) == 0;
			if (lrn && (data[3] & 0x80) != 0) {
				int func = BitUtil.getBits(data, 0, 6);
				int type = BitUtil.getBits(data, 6, 7);
				int manufacturer = BitUtil.getBits(data, 13, 11);
				DeviceVectors.handleSensorTelegram(id, 0xA5, manufacturer, profileName(0xA5, func, type), this, true, 0);
			} else {
				DeviceVectors.handleSensorTelegram(id, 0xA5, 0, "4BS", this, lrn, 0);
			}
			DeviceVectors.dispatchEnoceanMessage(id, this);
			break;
		}
		case 0xD2: // VLD
			if (DeviceVectors.getSensorTypeByID(id) != -1) {
				DeviceVectors.handleVldConfigMessage(id, this);
			} else {
				DeviceVectors.handleSensorTelegram(id, 0xD2, 0, "VLD", this, false, 0);
				if (data.length > 1) {
					DeviceVectors.dispatchEnoceanMessage(id, this);
				}
			}
			break;
		case 0xD1: // MSC: manufacturer in the first 11 bits
			DeviceVectors.handleSensorTelegram(id, 0xD1, BitUtil.getBits(data, 0, 11), "MSC", this, false, 0);
			break;
		case 0xD4: // UTE teach-in query (command 0): DB0 RORG, DB1 FUNC, DB2 TYPE, DB4/DB3 manufacturer
			if ((data[0] & 0x0F) == 0) {
				DeviceVectors.handleSensorTelegram(id, 0xD4, ((data[3] & 0x07) << 8) | (data[2] & 0xFF), profileName(data[6] & 0xFF, data[5] & 0xFF, data[4] & 0xFF), this, true, 0);
			}
			break;
		}
	}

	/**
	 * Returns the device code under which DeviceVectors handles an answer with the given function.
	 */
	public static int getDeviceCode(int argFunction) {
		for (int i = 0; i < REPLY_DEVICE_CODES.length; i++) {
			if (REPLY_DEVICE_CODES[i][0] == argFunction) {
				return REPLY_DEVICE_CODES[i][1];
			}
		}
		return argFunction;
	}

	/**
	 * Returns the SENSOR_DEVICE_CODES row of a smart sensor telegram, or null.
	 */
	public static int[] findSensorDevice(int argRORG, byte[] argData, int argStatus) {
		for (int i = 0; i < SENSOR_DEVICE_CODES.length; i++) {
			int[] row = SENSOR_DEVICE_CODES[i];
			if (row[0] != argRORG) {
				continue;
			}
			if (argRORG == 0xA5 && row[2] == argStatus) {
				return row;
			}
			if (argRORG == 0xD2 && argData.length > 1 && row[1] == (argData[0] & 0xFF) && row[2] == (argData[1] & 0xFF)) {
				return row;
			}
		}
		return null;
	}

	private static String profileName(int argRORG, int argFunc, int argType) {
		return String.format("%02X-%02X-%02X", argRORG, argFunc, argType);
	}

	public byte[] getData() {
		return packet.getData();
	}

	public int getDataLength() {
		return packet.getData().length;
	}

	/**
	 * The received signal level in dBm without its minus sign.
	 */
	public int getSignalStrength() {
		return packet.getRSSI();
	}

	public TCMPacket getTCMPacket() {
		return packet;
	}
}
