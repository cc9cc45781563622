/*
 * Builds a ten-byte command carrying a device's new ID and sends it off the event thread, firing
 * progress events for a listener before sending. The route depends on the device's sensor state:
 * state 1 goes through DeviceVectors and any other state through AirConfig.
 */
package com.lanveza.enocean.config;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.gui.AirConfig;

import java.nio.ByteBuffer;

import javax.swing.SwingWorker;

final class IdChangeSendTask extends SwingWorker<Void, Void> {
	private Vap3Device device;

	IdChangeSendTask(Vap3Device inActDevice) {
		this.device = inActDevice;
	}
	@Override
	protected final Void doInBackground() throws Exception {
		// ByteBuffer writes the long big-endian, so indexes 4 to 7 hold its low 32 bits; an ID of
		// 0x01A2B3C4 puts 01 A2 B3 C4 there.
		byte[] idBytes = ByteBuffer.allocate(8).putLong(this.device.newEnoceanId).array();
		// fixed command header followed by the low four bytes of the new ID
		byte[] appSW = new byte[10];
		appSW[0] = (byte) 0x02;
		appSW[1] = (byte) 0x37;
		appSW[2] = (byte) 0x00;
		appSW[3] = (byte) 0x29;
		appSW[4] = (byte) 0x04;
		appSW[5] = (byte) 0x00;
		appSW[6] = idBytes[4];
		appSW[7] = idBytes[5];
		appSW[8] = idBytes[6];
		appSW[9] = idBytes[7];
		this.firePropertyChange("progressInfo", null, Vap3Device.language.getProperty("MES_BAP.SendConfig.Text1"));
		this.firePropertyChange("progress", null, 1);
		if (this.device.sensorState == 1) {
			DeviceVectors.setPlainIpSensorData(this.device.enoceanID, appSW);
		} else {
			AirConfig.sendRemoteMan(this.device.enoceanID, appSW);
		}
		return null;
	}
}
