package com.lanveza.ebox;

import com.lanveza.enocean.config.Vap3Device;
import com.lanveza.enocean.usb.SensorMessage;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.gui.AirConfig;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JOptionPane;

/**
 * Manages the TCP-connection to an eBox with a sensor attached.
 * This class extends Thread and reads the incoming telegrams.
 * 
 */
public final class SensorLink extends Thread {

	private DataOutputStream output = null;
	private DataInputStream input = null;
	private Socket socket = null;
	private Vap3Device sensor = null;

	private long enoceanId = 0;

	private boolean running = false;

	private static Properties language = AirConfig.getLanguage();

	private Timer pollTimer;

	/**
	 * Opens the connection to the eBox, starts polling it and starts the
	 * reading thread
	 * 
	 * @param argBapID
	 *            the EnOcean ID of the sensor connected to the eBox
	 * @param argIP
	 *            the IP of the eBox
	 * @param showMessage
	 *            whether an error dialog is shown if the connection fails
	 */
	public SensorLink(long argBapID, String argIP, boolean showMessage) {

		try {
			enoceanId = argBapID;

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

			if (argBapID > 0) {
				sensor = (Vap3Device) DeviceVectors.getDeviceByID(argBapID);
				sensor.setSensorState(1);
			}

			running = true;

			pollTimer = new Timer();
			pollTimer.scheduleAtFixedRate(new TimerTask() {
				public final void run() {
					byte[] request = new byte[7];
					request[0] = (byte) 2;
					request[1] = (byte) 55;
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
			sensor = (Vap3Device) DeviceVectors.getDeviceByID(argBapID);
			if (sensor != null)
				sensor.setSensorState(2);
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
					// eBox telegram header 02 37 00 29
					if ((request[0] == (byte) 2) && (request[1] == (byte) 55) && (request[2] == (byte) 0)
							&& (request[3] == (byte) 41)) {

						// we received an Id
						if (request[4] == (byte) 0) {

							// length of the new byte-Array referenced from the
							// actual one
							byte[] newrequest = new byte[9];

							enoceanId = 0;

							// cast to long before shifting so the highest byte
							// is not sign-extended
							enoceanId |= (long) (request[9] & 0xFF) << 24;
							enoceanId |= (long) (request[10] & 0xFF) << 16;
							enoceanId |= (long) (request[11] & 0xFF) << 8;
							enoceanId |= (long) (request[12] & 0xFF);

							for (int i = 0; i < 9; i++)
								newrequest[i] = request[i];

							DeviceVectors.handleDeviceMessage(enoceanId, 0x29, 0x79, request[4] & 0xFF, new SensorMessage(newrequest));
							sensor = (Vap3Device) DeviceVectors.getDeviceByID(enoceanId);
							sensor.setSensorState(1);
						}

						// we received a message
						else if (sensor != null) {
							DeviceVectors.handleDeviceMessage(sensor.getEnoceanID(), 0x29, 0x79, request[4] & 0xFF, new SensorMessage(request));
						}
					}

					else {
						PacketDispatcher.dispatch(request);
					}
				}

			}

		} catch (Exception errorOccured) {
			// connection lost: mark the sensor as faulty and stop polling
			running = false;
			if (sensor != null) {
				sensor.setConfigEnabled(false);
				sensor.setSensorState(2);
			}
			DeviceVectors.dropPlainIpConnection(enoceanId);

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
		request[1] = (byte) 55;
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
				if (myByteArray.length > 0) {
					output.writeInt(myByteArray.length);
					output.write(myByteArray, 0, myByteArray.length);
					output.flush();
				}
			} catch (Exception errSD) {
				// connection lost: mark the sensor as faulty and stop polling
				running = false;
				if (sensor != null) {
					sensor.setConfigEnabled(false);
					sensor.setSensorState(2);
				}
				DeviceVectors.dropPlainIpConnection(enoceanId);

				close();
				output = null;
				input = null;
				if (pollTimer != null)
					pollTimer.cancel();
			}
		} else {
			DeviceVectors.dropPlainIpConnection(enoceanId);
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
				// the value
				// that has been sent (as int)
				dataBuffer = new byte[input.readInt()];

				// then read the data into the byte array
				if (dataBuffer.length > 0)
					input.readFully(dataBuffer);

			} catch (Exception errRV) {

				// connection lost: mark the sensor as faulty and stop polling
				running = false;
				if (sensor != null) {
					sensor.setConfigEnabled(false);
					sensor.setSensorState(2);
				}
				DeviceVectors.dropPlainIpConnection(enoceanId);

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

	public final long getEnoceanID() {
		return enoceanId;
	}

	/**
	 * Makes this link the program's radio (used in BACnet mode).
	 */
	public final void connect() {
		AirConfig.setRadio(this);
	}

	/**
	 * Method returns the running state.
	 * 
	 * @return true if the connection thread is running
	 */
	public final boolean isRunning() {
		return running;
	}

}
