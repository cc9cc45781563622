package com.lanveza.enocean.support;

import com.lanveza.enocean.usb.SensorMessage;
import com.lanveza.enocean.usb.TCMPacket;

/**
 * Telegrams from devices received as the gateway link hands them on.
 */
public final class Air {

	private static final byte[] BROADCAST = { -1, -1, -1, -1 };

	private Air() {
	}

	public static byte[] bytes(int... values) {
		byte[] b = new byte[values.length];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) values[i];
		}
		return b;
	}

	public static byte[] id(long id) {
		return new byte[] { (byte) (id >> 24), (byte) (id >> 16), (byte) (id >> 8), (byte) id };
	}

	/** The bytes as hex pairs parted by spaces ("02 23 00 02"). */
	public static String hex(byte[] data) {
		StringBuilder s = new StringBuilder();
		for (byte b : data) {
			s.append(s.length() == 0 ? "" : " ").append(String.format("%02X", b & 0xFF));
		}
		return s.toString();
	}

	/** A remote management telegram of the device, received at the signal level (dBm without sign). */
	public static SensorMessage reman(long sender, int rssi, int... data) {
		return reman(sender, rssi, bytes(data));
	}

	public static SensorMessage reman(long sender, int rssi, byte[] data) {
		return new SensorMessage(new TCMPacket(System.currentTimeMillis(), data.length, SensorMessage.REMOTE_MAN_COMMAND, 0, 0, 0, data.length, 0, 0,
				data, new byte[0], id(sender), BROADCAST, 0, 0, rssi), false);
	}

	/** An ERP1 radio telegram (the data without RORG, sender and status) of the device. */
	public static SensorMessage radio(int rorg, long sender, int status, int rssi, int... data) {
		return new SensorMessage(new TCMPacket(System.currentTimeMillis(), data.length + 6, SensorMessage.RADIO_ERP1, 0, 0, rorg, data.length + 6, 0,
				status, bytes(data), new byte[0], id(sender), BROADCAST, 0, 0, rssi), false);
	}
}
