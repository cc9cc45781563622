package com.lanveza.ebox;

import com.lanveza.enocean.TKO.StcBacnetDevice;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.usb.SensorMessage;
import com.lanveza.enocean.usb.TCMPacket;
import com.lanveza.gui.AirConfig;
import com.lanveza.util.AppSettings;
import com.lanveza.util.BitUtil;
import com.lanveza.util.IconLoader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Manages the TCP-connection to an eBox for firmware, configuration and
 * error log transfers. This class extends Thread and reads the incoming
 * telegrams.
 * 
 */
public final class FileLink extends Thread {

	private DataOutputStream output = null;
	private DataInputStream input = null;
	private Socket socket = null;
	private StcBacnetDevice sensor = null;

	private long enoceanId = 0;

	private boolean running = false;

	private File logFile;

	private static Properties language = AirConfig.getLanguage();

	private Timer pollTimer;

	private boolean erp2 = false;

	/**
	 * Opens the connection to the eBox, starts polling it and starts the
	 * reading thread
	 * 
	 * @param argEboxID
	 *            the EnOcean ID of the eBox
	 * @param argIP
	 *            the IP of the eBox
	 * @param showMessage
	 *            whether an error dialog is shown if the connection fails
	 * @param isERP2
	 *            whether received packets are ERP2 packets
	 */
	public FileLink(long argEboxID, String argIP, boolean showMessage, boolean isERP2) {

		try {
			erp2 = isERP2;

			enoceanId = argEboxID;

			// open the connection to the eBox
			// we create a socket and connect to the given address.
			// the 3000 is the timeout in milliseconds, so if there can't be
			// established a connection within 3 seconds, an exception will be
			// thrown
			socket = new Socket();
			socket.connect(new InetSocketAddress(argIP, 2222), 3000);

			if (!socket.isConnected())
				return;

			output = new DataOutputStream(socket.getOutputStream());
			input = new DataInputStream(socket.getInputStream());

			if (argEboxID > 0) {
				sensor = (StcBacnetDevice) DeviceVectors.getDeviceByID(argEboxID);
				sensor.setConnectionMode(1);
			}

			running = true;

			pollTimer = new Timer();
			pollTimer.scheduleAtFixedRate(new TimerTask() {
				public final void run() {
					byte[] request = new byte[7];
					request[0] = (byte) 2;
					request[1] = (byte) 57;
					request[2] = (byte) 0;
					request[3] = (byte) 41;
					request[4] = (byte) 255;
					request[5] = (byte) 204;
					request[6] = (byte) 204;

					send(request);
				}
			}, 1000, 10000);

			start();

		} catch (Exception errOE) {
			try {
				if (socket != null)
					socket.close();
			} catch (Exception e) {
			}
			sensor = (StcBacnetDevice) DeviceVectors.getDeviceByID(enoceanId);
			if (sensor != null)
				sensor.setConnectionMode(2);
			if (showMessage)
				JOptionPane.showMessageDialog(null, language.getProperty("LAN_Configurator_eBox.ErrorMsg.Text"),
						language.getProperty("LAN_Configurator_eBox.ErrorMsg.Title"), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Reads the telegrams from the connection and forwards them as long as
	 * the connection is running
	 */
	public final void run() {
		try {

			while (running) {

				// read data from the connection
				// this method waits until there is something to read (null is
				// useless)
				byte[] request;
				if ((request = receive()) != null) {
					// eBox telegram header 02 39 00 29
					if ((request[0] == (byte) 2) && (request[1] == (byte) 57) && (request[2] == (byte) 0)
							&& (request[3] == (byte) 41)) {
						// error log data, written to the chosen file
						if (request[4] == (byte) 9) {

							try {
								byte[] myLenBuffer = new byte[4];
								myLenBuffer[0] = request[5];
								myLenBuffer[1] = request[6];
								myLenBuffer[2] = request[7];
								myLenBuffer[3] = request[8];

								int myLength = BitUtil.bytesToInt(myLenBuffer);

								FileOutputStream fos = new FileOutputStream(logFile);
								try {
									BufferedOutputStream bos = new BufferedOutputStream(fos);

									bos.write(request, 9, myLength);

									bos.close();
								} finally {
									fos.close();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

						} else if (request[4] == (byte) 0) {

							byte[] newrequest = new byte[9];

							// longer telegram: the ID starts one byte later
							if (request.length > 9 + 4) {

								enoceanId = 0;

								enoceanId |= (long) (request[9 + 1] & 0xFF) << 24;
								enoceanId |= (long) (request[9 + 1 + 1] & 0xFF) << 16;
								enoceanId |= (long) (request[9 + 1 + 2] & 0xFF) << 8;
								enoceanId |= (long) (request[9 + 1 + 3] & 0xFF);

								newrequest = new byte[10];
								for (int i = 0; i < 10; i++)
									newrequest[i] = request[i];
							}

							else {
								enoceanId = 0;

								// cast to long before shifting so the highest
								// byte is not sign-extended
								enoceanId |= (long) (request[9] & 0xFF) << 24;
								enoceanId |= (long) (request[10] & 0xFF) << 16;
								enoceanId |= (long) (request[11] & 0xFF) << 8;
								enoceanId |= (long) (request[12] & 0xFF);

								for (int i = 0; i < 9; i++)
									newrequest[i] = request[i];
							}

							DeviceVectors.handleDeviceMessage(enoceanId, 0x29, 0x7B, request[4] & 0xFF, new SensorMessage(newrequest));

							sensor = (StcBacnetDevice) DeviceVectors.getDeviceByID(enoceanId);
							sensor.setConnectionMode(1);
						}

						// we received a message
						else if (sensor != null) {
							DeviceVectors.handleDeviceMessage(sensor.getEnoceanID(), 0x29, 0x7B, request[4] & 0xFF, new SensorMessage(request));
						}
					}

					else {
						ByteArrayInputStream bis = new ByteArrayInputStream(request);
						ObjectInput in = null;
						try {
							in = new ObjectInputStream(bis) {
								@Override
								protected Class<?> resolveClass(ObjectStreamClass desc)
										throws IOException, ClassNotFoundException {
									if (!isPacketClass(desc.getName()))
										throw new InvalidClassException(desc.getName(), "unexpected class in packet");
									return super.resolveClass(desc);
								}

								@Override
								protected Class<?> resolveProxyClass(String[] interfaces)
										throws IOException, ClassNotFoundException {
									throw new InvalidClassException("proxy classes are not expected in a packet");
								}
							};
							TCMPacket part = (TCMPacket) in.readObject();

							new SensorMessage(part, erp2);

						} finally {
							try {
								if (in != null) {
									in.close();
								}
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					}
				}

			}

		} catch (Exception errorOccured) {
			errorOccured.printStackTrace();
			// connection lost: mark the eBox as faulty and stop polling
			running = false;
			if (sensor != null) {
				sensor.setConfigEnabled(false);
				sensor.setConnectionMode(2);
			}
			DeviceVectors.dropIpConnection(enoceanId);

			close();
			output = null;
			input = null;
			if (pollTimer != null)
				pollTimer.cancel();
		}
	}

	/**
	 * Sends the poll-message to the eBox
	 */
	public final void sendPoll() {
		byte[] request = new byte[7];
		request[0] = (byte) 2;
		request[1] = (byte) 57;
		request[2] = (byte) 0;
		request[3] = (byte) 41;
		request[4] = (byte) 255;
		request[5] = (byte) 255;

		send(request);
	}

	/**
	 * Sends the data out through the TCP connection
	 * 
	 * @param myByteArray
	 *            the bytearray Buffer to send through the TCP connection
	 */
	public final synchronized void send(byte[] myByteArray) {

		// send out the byte array with writing the length of the byte array as
		// int to the stream
		if (output != null) {
			try {
				if (myByteArray != null && myByteArray.length > 0) {
					output.writeInt(myByteArray.length);
					output.write(myByteArray, 0, myByteArray.length);
					output.flush();
				}
			} catch (Exception errSD) {
				// connection lost: mark the eBox as faulty and stop polling
				running = false;
				if (sensor != null) {
					sensor.setConfigEnabled(false);
					sensor.setConnectionMode(2);
				}
				DeviceVectors.dropIpConnection(enoceanId);

				close();
				output = null;
				input = null;
				if (pollTimer != null)
					pollTimer.cancel();
			}
		} else {
			DeviceVectors.dropIpConnection(enoceanId);
			if (pollTimer != null)
				pollTimer.cancel();
		}

	}

	/**
	 * Reads the data from connection
	 * 
	 * @return the received bytes, or null if nothing could be read
	 */
	private byte[] receive() {

		byte[] dataBuffer = null;

		if (input != null) {
			try {
				// set the length of the array which collects the new data to
				// the
				// value
				// that has been sent (as int)
				dataBuffer = new byte[input.readInt()];

				// then read the data into the byte array
				if (dataBuffer.length > 0)
					input.readFully(dataBuffer);

			} catch (Exception errRV) {
				errRV.printStackTrace();
				// connection lost: mark the eBox as faulty and stop polling
				running = false;
				if (sensor != null) {
					sensor.setConfigEnabled(false);
					sensor.setConnectionMode(2);
				}
				DeviceVectors.dropIpConnection(enoceanId);

				close();
				output = null;
				input = null;

				if (pollTimer != null)
					pollTimer.cancel();

				return null;
			}
		}

		return dataBuffer;
	}

	/**
	 * Stops the thread and closes the connection
	 */
	public final void close() {

		if (pollTimer != null)
			pollTimer.cancel();

		running = false;
		interrupt();

		try {
			output.close();
		} catch (Exception e) {
		}
		;
		try {
			input.close();
		} catch (Exception e) {
		}
		;

		try {
			socket.close();
		} catch (Exception e) {
		}
		;
	}

	public static boolean isPacketClass(String name) {
		String element = name;
		while (element.startsWith("["))
			element = element.substring(1);
		if (element.startsWith("L") && element.endsWith(";"))
			element = element.substring(1, element.length() - 1);
		else if (element.length() == 1 && name.startsWith("["))
			return true;
		return element.equals(TCMPacket.class.getName());
	}

	private byte[] buildConfigPacket(File argXMLFile) {

		sensor.startXmlUpdate();

		try {
			FileInputStream fis = null;
			BufferedInputStream bis = null;

			byte[] fileArray = new byte[(int) argXMLFile.length()];

			fis = new FileInputStream(argXMLFile);
			bis = new BufferedInputStream(fis);

			bis.read(fileArray, 0, fileArray.length);
			bis.close();
			fis.close();

			byte[] arrayToSend = new byte[9 + fileArray.length];
			byte[] arrayLength = BitUtil.toBytes(fileArray.length);

			arrayToSend[0] = (byte) 0x02;
			arrayToSend[1] = (byte) 0x39;
			arrayToSend[2] = (byte) 0x00;
			arrayToSend[3] = (byte) 0x29;
			arrayToSend[4] = (byte) 0x07;
			arrayToSend[5] = arrayLength[0];
			arrayToSend[6] = arrayLength[1];
			arrayToSend[7] = arrayLength[2];
			arrayToSend[8] = arrayLength[3];

			for (int i = 0; i < fileArray.length; i++) {
				arrayToSend[9 + i] = fileArray[i];
			}
			return arrayToSend;
		} catch (Exception e) {
			// if something goes wrong set the state to "Error occured" and
			// return
			sensor.setXmlUpdateState(3);
			e.printStackTrace();
			return null;
		}

	}

	private byte[] buildFirmwarePacket(File argFwFile) {

		sensor.startFwUpdate();

		try {
			FileInputStream fis = null;
			BufferedInputStream bis = null;

			byte[] fileArray = new byte[(int) argFwFile.length()];

			fis = new FileInputStream(argFwFile);
			bis = new BufferedInputStream(fis);

			bis.read(fileArray, 0, fileArray.length);
			bis.close();
			fis.close();

			byte[] arrayToSend = new byte[9 + fileArray.length];
			byte[] arrayLength = BitUtil.toBytes(fileArray.length);

			arrayToSend[0] = (byte) 0x02;
			arrayToSend[1] = (byte) 0x39;
			arrayToSend[2] = (byte) 0x00;
			arrayToSend[3] = (byte) 0x29;
			arrayToSend[4] = (byte) 0x09;
			arrayToSend[5] = arrayLength[0];
			arrayToSend[6] = arrayLength[1];
			arrayToSend[7] = arrayLength[2];
			arrayToSend[8] = arrayLength[3];

			for (int i = 0; i < fileArray.length; i++) {
				arrayToSend[9 + i] = fileArray[i];
			}
			return arrayToSend;
		} catch (Exception e) {
			e.printStackTrace();
			sensor.setFwUpdateState(3);
			return null;
		}

	}

	public final void sendFirmware(int majorVersion) {
		if (majorVersion < 3)
			send(buildFirmwarePacket(new File(AppSettings.legacyFirmwarePath)));
		else
			send(buildFirmwarePacket(new File(AppSettings.firmwarePath)));
	}

	public final void sendConfig() {
		send(buildConfigPacket(new File(AppSettings.configXmlPath)));
	}

	public final void downloadErrorLog() {

		JFileChooser fc = new JFileChooser();
		JFrame frame = new JFrame();

		fc.setSelectedFile(new File(language.getProperty("LAN_Configurator_eBox.fileNameErrorLog")));

		frame.setIconImage(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_HDD")));

		fc.setFileFilter(new javax.swing.filechooser.FileFilter() {

			public final boolean accept(File f) {
				String name;
				name = f.getName().toLowerCase();

				if (f.isDirectory()) {
					return true;
				}

				if (name.endsWith(".log")) {
					return true;
				}
				return false;
			}

			public final String getDescription() {
				return language.getProperty("LAN_Configurator_eBox.fileDescErrorLog");
			}
		});

		int returnVal = fc.showSaveDialog(frame);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			logFile = fc.getSelectedFile();
		}

		if (returnVal == JFileChooser.APPROVE_OPTION && logFile != null) {
			byte[] packet = new byte[7];
			packet[0] = (byte) 0x02;
			packet[1] = (byte) 0x39;
			packet[2] = (byte) 0x00;
			packet[3] = (byte) 0x29;
			packet[4] = (byte) 0xFF;
			packet[5] = (byte) 0x06;
			send(packet);
		}
	}

	public final long getEnoceanID() {
		return enoceanId;
	}

	/**
	 * Makes this link the program's radio (used in BACnet mode).
	 */
	public final void connect() {
		AirConfig.setErp2Radio(this);
	}

	/**
	 * Method returns the running state.
	 * 
	 * @return true if the connection thread is running
	 */
	public final boolean isRunning() {
		return running;
	}

	public final boolean isERP2() {
		return erp2;
	}

}
