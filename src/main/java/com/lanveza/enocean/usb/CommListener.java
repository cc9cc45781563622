package com.lanveza.enocean.usb;

import com.lanveza.gui.AirConfig;
import com.lanveza.util.BitUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

import purejavacomm.CommPortIdentifier;
import purejavacomm.SerialPort;

/**
 * Link to an EnOcean USB gateway over its serial port, speaking the EnOcean Serial Protocol 3:
 * frames of sync byte 0x55, header (data length 2 bytes, optional length, packet type), header
 * CRC8, data, optional data and data CRC8. Finds the gateways, opens one, turns the received frames
 * into TCMPackets that a SensorMessage dispatches, and sends radio and remote management telegrams.
 */
public class CommListener implements Runnable {

	private static final int BAUD_RATE = 57600;
	/**
	 * How long a port is given to answer a request while scanning, in milliseconds.
	 */
	private static final int SCAN_TIMEOUT = 500;

	private static final int SYNC_BYTE = 0x55;
	/** ESP3: a telegram whose bytes are more than 100 ms apart is dropped. */
	private static final int BYTE_GAP = 100;
	private static final int RESPONSE = 0x02;
	private static final int COMMON_COMMAND = 0x05;
	private static final int CO_RD_VERSION = 0x03;
	private static final int CO_RD_IDBASE = 0x08;
	private static final int CO_GET_FREQUENCY_INFO = 0x25;

	private SerialPort serialPort = null;
	private InputStream input = null;
	private OutputStream output = null;
	private Thread reader = null;
	private volatile boolean running = false;

	private long chipID = 0L;
	private long baseID = 0L;

	/**
	 * Creates the listener. With argScan set, every serial port is asked whether a gateway answers
	 * on it; each gateway found is offered through AirConfig.addUsbPort, then the start view is
	 * shown.
	 */
	public CommListener(boolean argScan) {
		if (argScan) {
			Enumeration<CommPortIdentifier> ports = CommPortIdentifier.getPortIdentifiers();
			while (ports.hasMoreElements()) {
				CommPortIdentifier cpi = ports.nextElement();
				if (cpi.getPortType() == CommPortIdentifier.PORT_SERIAL) {
					queryPort(cpi);
				}
			}
			AirConfig.updateConnectionView();
		}
	}

	/**
	 * Creates the listener and asks only the named port (e.g. "ttyUSB0" or "COM3") for a gateway.
	 */
	public CommListener(String argPortName) {
		try {
			queryPort(CommPortIdentifier.getPortIdentifier(argPortName));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		AirConfig.updateConnectionView();
	}

	/**
	 * Asks a port for version (chip ID), base ID and frequency; a gateway that answers is added to
	 * the list of USB ports. Frequency and protocol are "n/a" and ERP1 when the gateway does not
	 * report them.
	 */
	private void queryPort(CommPortIdentifier argCPI) {
		SerialPort port = null;
		try {
			port = (SerialPort) argCPI.open("AirConfig", SCAN_TIMEOUT);
			port.setSerialPortParams(BAUD_RATE, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
			port.enableReceiveTimeout(50);
			InputStream in = port.getInputStream();
			OutputStream out = port.getOutputStream();

			byte[] version = request(in, out, CO_RD_VERSION);
			if (version == null || version.length < 13) {
				return;
			}
			byte[] chip = new byte[] { version[9], version[10], version[11], version[12] };

			long base = 0L;
			byte[] idBase = request(in, out, CO_RD_IDBASE);
			if (idBase != null && idBase.length >= 5) {
				base = BitUtil.getLongBits(idBase, 8, 32);
			}

			String freq = "n/a";
			boolean erp2 = false;
			byte[] freqInfo = request(in, out, CO_GET_FREQUENCY_INFO);
			if (freqInfo != null && freqInfo.length >= 3) {
				switch (freqInfo[1] & 0xFF) {
				case 0x00:
					freq = "315 MHz";
					break;
				case 0x01:
					freq = "868.3 MHz";
					break;
				case 0x02:
					freq = "902.875 MHz";
					break;
				case 0x03:
					freq = "925 MHz";
					break;
				case 0x04:
					freq = "928 MHz";
					break;
				case 0x20:
					freq = "2.4 GHz";
					break;
				}
				erp2 = (freqInfo[2] & 0xFF) == 0x01;
			}
			AirConfig.addUsbPort(new USBPort(argCPI, chip, base, argCPI.getName(), freq, erp2));
		} catch (Exception ex) {
			// not a gateway, or the port cannot be opened
		} finally {
			if (port != null) {
				port.close();
			}
		}
	}

	/**
	 * Sends a common command and returns the data of its RESPONSE with return code 0, or null when
	 * none comes within SCAN_TIMEOUT.
	 */
	private byte[] request(InputStream argIn, OutputStream argOut, int argCommand) throws IOException {
		argOut.write(buildFrame(COMMON_COMMAND, new byte[] { (byte) argCommand }, new byte[0]));
		argOut.flush();
		long deadline = System.currentTimeMillis() + SCAN_TIMEOUT;
		byte[][] frame;
		while ((frame = readFrame(argIn, deadline)) != null) {
			if (frame[0][0] == RESPONSE) {
				return frame[1].length > 0 && frame[1][0] == 0 ? frame[1] : null;
			}
		}
		return null;
	}

	/**
	 * Opens the given gateway and starts reading from it.
	 */
	public void openPort(CommPortIdentifier argCPI, long argChipID, long argBaseID) {
		chipID = argChipID;
		baseID = argBaseID;
		try {
			serialPort = (SerialPort) argCPI.open("AirConfig", 2000);
			serialPort.setSerialPortParams(BAUD_RATE, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
			serialPort.enableReceiveTimeout(100);
			input = serialPort.getInputStream();
			output = serialPort.getOutputStream();
			running = true;
			reader = new Thread(this, "CommListener");
			reader.setDaemon(true);
			reader.start();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Stops reading and closes the port; does nothing when no port is open.
	 */
	public void closePort() {
		running = false;
		if (reader != null) {
			try {
				reader.join(1000);
			} catch (InterruptedException ex) {
			}
			reader = null;
		}
		if (serialPort != null) {
			serialPort.close();
			serialPort = null;
		}
		input = null;
		output = null;
	}

	public long getChipID() {
		return chipID;
	}

	/**
	 * Reads frames until the port is closed and hands each radio or remote management telegram to a
	 * new SensorMessage.
	 */
	@Override
	public void run() {
		while (running) {
			try {
				byte[][] frame = readFrame(input, Long.MAX_VALUE);
				if (frame == null) {
					continue;
				}
				TCMPacket packet = toPacket(frame);
				if (packet != null) {
					new SensorMessage(packet, packet.getType() == SensorMessage.RADIO_ERP2);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Builds the TCMPacket of a received frame, or returns null for other packet types.
	 */
	private static TCMPacket toPacket(byte[][] argFrame) {
		int type = argFrame[0][0];
		int headerCRC = argFrame[0][1];
		int dataCRC = argFrame[0][2];
		byte[] data = argFrame[1];
		byte[] opt = argFrame[2];
		long now = System.currentTimeMillis();

		switch (type) {
		case SensorMessage.RADIO_ERP1: {
			// data: RORG, payload, sender ID, status; optional: sub telegrams, destination, dBm, security
			int len = data.length;
			byte[] payload = copy(data, 1, len - 6);
			byte[] sender = copy(data, len - 5, 4);
			int status = data[len - 1] & 0xFF;
			byte[] dest = opt.length >= 5 ? copy(opt, 1, 4) : new byte[] { -1, -1, -1, -1 };
			return new TCMPacket(now, len, type, status & 0x0F, opt.length > 0 ? opt[0] & 0xFF : 0, data[0] & 0xFF, len, opt.length, status, payload, opt, sender, dest,
					headerCRC, dataCRC, opt.length >= 6 ? opt[5] & 0xFF : 0);
		}
		case SensorMessage.RADIO_ERP2: {
			// data: ERP2 telegram without CRC; optional: sub telegrams, dBm, security
			int header = data[0] & 0xFF;
			int addressControl = header >> 5;
			boolean hasExtHeader = (header & 0x10) != 0;
			int i = 1;
			int extHeader = hasExtHeader ? data[i++] & 0xFF : 0;
			int telegramType = header & 0x0F;
			if (telegramType == 0x0F) {
				telegramType = 100 + (data[i++] & 0xFF);
			}
			byte[] sender;
			byte[] dest = new byte[] { -1, -1, -1, -1 };
			switch (addressControl) {
			case 0:
				sender = new byte[] { 0, data[i], data[i + 1], data[i + 2] };
				i += 3;
				break;
			case 3:
				sender = copy(data, i + 2, 4);
				i += 6;
				break;
			default:
				sender = copy(data, i, 4);
				i += 4;
				if (addressControl == 2) {
					dest = copy(data, i, 4);
					i += 4;
				}
			}
			byte[] payload = copy(data, i, data.length - i - (extHeader & 0x0F));
			return new TCMPacket(now, data.length, header, type, addressControl, extHeader >> 4, opt.length > 0 ? opt[0] & 0xFF : 0, telegramType, payload.length, opt.length,
					hasExtHeader, extHeader, payload, opt, sender, dest, headerCRC, dataCRC, dataCRC, opt.length > 1 ? opt[1] & 0xFF : 0);
		}
		case SensorMessage.REMOTE_MAN_COMMAND: {
			// data: function, manufacturer, message; optional: destination, source, dBm, delay
			byte[] dest = opt.length >= 4 ? copy(opt, 0, 4) : new byte[] { -1, -1, -1, -1 };
			byte[] source = opt.length >= 8 ? copy(opt, 4, 4) : new byte[4];
			return new TCMPacket(now, data.length, type, 0, 0, 0, data.length, opt.length, 0, data, opt, source, dest, headerCRC, dataCRC, opt.length >= 9 ? opt[8] & 0xFF : 0);
		}
		}
		return null;
	}

	/**
	 * Sends a radio telegram from the base ID: RORG, data and status; argDestination -1 is a
	 * broadcast.
	 */
	public void sendRADIO(int argRORG, long argDestination, byte[] argData, byte argStatus) {
		byte[] data = new byte[argData.length + 6];
		data[0] = (byte) argRORG;
		System.arraycopy(argData, 0, data, 1, argData.length);
		System.arraycopy(BitUtil.toBytes(baseID), 0, data, argData.length + 1, 4);
		data[data.length - 1] = argStatus;
		byte[] opt = new byte[7];
		opt[0] = 0x03;
		System.arraycopy(BitUtil.toBytes(argDestination), 0, opt, 1, 4);
		opt[5] = (byte) 0xFF;
		send(SensorMessage.RADIO_ERP1, data, opt);
	}

	/**
	 * Sends a radio telegram argAmount times, after waiting argSleepInit ms and argSleepRepeat ms
	 * after each one.
	 */
	public void sendRADIO(int argRORG, long argDestination, byte[] argData, byte argStatus, int argSleepInit, int argSleepRepeat, int argAmount) {
		if (argSleepInit > 0) {
			sleep(argSleepInit);
		}
		for (int i = 0; i < argAmount; i++) {
			sendRADIO(argRORG, argDestination, argData, argStatus);
			sleep(argSleepRepeat);
		}
	}

	/**
	 * Sends a remote management telegram. argData: function (2 bytes), manufacturer (2 bytes),
	 * message. argSource null sends from the gateway itself.
	 */
	public void sendREMOTE_MAN(byte[] argData, byte[] argSource, byte[] argDestination) {
		byte[] opt = new byte[10];
		System.arraycopy(argDestination, 0, opt, 0, 4);
		if (argSource != null) {
			System.arraycopy(argSource, 0, opt, 4, 4);
		}
		opt[8] = (byte) 0xFF;
		send(SensorMessage.REMOTE_MAN_COMMAND, argData, opt);
	}

	/**
	 * Broadcasts the remote management unlock (function 0x001, manufacturer 0x7FF) with the given
	 * four byte code.
	 */
	public void unlockTCM(byte[] argCode) {
		byte[] data = new byte[8];
		data[0] = 0x00;
		data[1] = 0x01;
		data[2] = 0x07;
		data[3] = (byte) 0xFF;
		System.arraycopy(argCode, 0, data, 4, 4);
		sendREMOTE_MAN(data, null, new byte[] { -1, -1, -1, -1 });
	}

	private synchronized void send(int argType, byte[] argData, byte[] argOpt) {
		if (output == null) {
			return;
		}
		try {
			output.write(buildFrame(argType, argData, argOpt));
			output.flush();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds an ESP3 frame.
	 */
	private static byte[] buildFrame(int argType, byte[] argData, byte[] argOpt) {
		byte[] frame = new byte[7 + argData.length + argOpt.length];
		frame[0] = (byte) SYNC_BYTE;
		frame[1] = (byte) (argData.length >> 8);
		frame[2] = (byte) argData.length;
		frame[3] = (byte) argOpt.length;
		frame[4] = (byte) argType;
		frame[5] = (byte) crc8(frame, 1, 4);
		System.arraycopy(argData, 0, frame, 6, argData.length);
		System.arraycopy(argOpt, 0, frame, 6 + argData.length, argOpt.length);
		frame[frame.length - 1] = (byte) crc8(frame, 6, argData.length + argOpt.length);
		return frame;
	}

	/**
	 * Reads the next frame with valid CRCs: {{type, header CRC, data CRC}, data, optional data}.
	 * A frame whose bytes are more than BYTE_GAP apart is dropped. Returns null at argDeadline, or
	 * when the listener stops.
	 */
	private byte[][] readFrame(InputStream argIn, long argDeadline) throws IOException {
		byte[] header = new byte[5];
		frame: while (true) {
			int b = readByte(argIn, argDeadline);
			if (b < 0) {
				return null;
			}
			if (b != SYNC_BYTE) {
				continue;
			}
			for (int i = 0; i < 5; i++) {
				if ((b = readByte(argIn, Math.min(argDeadline, System.currentTimeMillis() + BYTE_GAP))) < 0) {
					continue frame;
				}
				header[i] = (byte) b;
			}
			if (crc8(header, 0, 4) != (header[4] & 0xFF)) {
				continue;
			}
			int dataLength = ((header[0] & 0xFF) << 8) | (header[1] & 0xFF);
			int optLength = header[2] & 0xFF;
			byte[] body = new byte[dataLength + optLength + 1];
			for (int i = 0; i < body.length; i++) {
				if ((b = readByte(argIn, Math.min(argDeadline, System.currentTimeMillis() + BYTE_GAP))) < 0) {
					continue frame;
				}
				body[i] = (byte) b;
			}
			if (crc8(body, 0, body.length - 1) != (body[body.length - 1] & 0xFF)) {
				continue;
			}
			return new byte[][] { { header[3], header[4], body[body.length - 1] }, copy(body, 0, dataLength), copy(body, dataLength, optLength) };
		}
	}

	private int readByte(InputStream argIn, long argDeadline) throws IOException {
		byte[] one = new byte[1];
		// The reader passes no deadline and reads until the port is closed. A byte already waiting
		// is taken even past the deadline: only a read that found none (port timeout) ends the wait,
		// so a reader held up between two bytes does not drop its frame.
		while (argDeadline != Long.MAX_VALUE || running) {
			if (argIn.read(one, 0, 1) == 1) {
				return one[0] & 0xFF;
			}
			if (System.currentTimeMillis() >= argDeadline) {
				return -1;
			}
		}
		return -1;
	}

	/**
	 * CRC8 of the ESP3 frames: polynomial 0x07, start value 0.
	 */
	private static int crc8(byte[] argData, int argOffset, int argLength) {
		int crc = 0;
		for (int i = argOffset; i < argOffset + argLength; i++) {
			crc ^= argData[i] & 0xFF;
			for (int bit = 0; bit < 8; bit++) {
				crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xFF : (crc << 1) & 0xFF;
			}
		}
		return crc;
	}

	private static byte[] copy(byte[] argSource, int argOffset, int argLength) {
		byte[] target = new byte[argLength];
		System.arraycopy(argSource, argOffset, target, 0, argLength);
		return target;
	}

	private static void sleep(int argMillis) {
		try {
			Thread.sleep(argMillis);
		} catch (InterruptedException ex) {
		}
	}
}
