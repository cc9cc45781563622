package com.lanveza.enocean.support;

import com.lanveza.enocean.usb.CommListener;
import com.lanveza.enocean.usb.SensorMessage;
import com.lanveza.enocean.usb.TCMPacket;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Telegrams from devices received as the gateway link hands them on, and a device on the air in
 * place of the gateway link.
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

	/**
	 * A smart device behind the gateway link, set in place of the link: keeps the remote management
	 * frames of its function (0x22 message server, 0x23 repeater) that it is sent, as hex, and
	 * answers as the frame layouts of these devices say: the keys with keyAnswer (1 = configuration
	 * enabled), a configuration frame with 3 and a filter or sensor frame with 4 (taken), the read
	 * request with the frames of configuration, the end of configuration mode with 0.
	 */
	public static final class Device extends CommListener {

		public final List<String> sent = new CopyOnWriteArrayList<>();
		public volatile int keyAnswer = 1;
		public volatile int[][] configuration = {};
		private final long id;
		private final int function;

		public Device(long id, int function) {
			super(false);
			this.id = id;
			this.function = function;
		}

		@Override
		public void sendREMOTE_MAN(byte[] data, byte[] source, byte[] destination) {
			if ((data[1] & 0xFF) != function) {
				return; // the unlock of the gateway
			}
			sent.add(hex(data));
			switch (data[4] & 0xFF) {
			case 0x00:
				reply(0xFF, keyAnswer);
				break;
			case 0x01:
				reply(0xFF, 3);
				break;
			case 0x03:
				reply(0xFF, 4);
				break;
			case 0xFF:
				if (data[5] == 0x01) {
					for (int[] frame : configuration) {
						reply(frame);
					}
				} else if (data[5] == 0x00) {
					reply(0xFF, 0);
				}
				break;
			}
		}

		/** A frame of the device: 02, the function, 00 02, then the message. */
		public void reply(int... message) {
			int[] frame = new int[4 + message.length];
			frame[0] = 0x02;
			frame[1] = function;
			frame[3] = 0x02;
			System.arraycopy(message, 0, frame, 4, message.length);
			reman(id, 60, frame);
		}
	}
}
