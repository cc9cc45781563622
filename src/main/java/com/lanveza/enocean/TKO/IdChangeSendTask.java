package com.lanveza.enocean.TKO;

import com.lanveza.enocean.DeviceVectors;

import java.nio.ByteBuffer;

import javax.swing.SwingWorker;

/**
 * Thread that generates the config datagram and sends it to the device 
 */
final class IdChangeSendTask extends SwingWorker {

    private StcBacnetDevice device;

    /**
     * The sole constructor
     */
    IdChangeSendTask(StcBacnetDevice argDevice) {
        super();
        this.device = argDevice;
    }

    /**
     * Builds the config datagram and sends it.
     */
	@Override
	protected final Object doInBackground() throws Exception {

    	// putLong writes big-endian, so bytes 4 to 7 are the low 32 bits: 0x0180ABCD yields 01 80
    	// AB CD. Higher bits are dropped.
    	byte[] newIDBytes = ByteBuffer.allocate(8).putLong(device.newEnoceanId).array();
    	byte[] cfgMSG = new byte[10];
    	cfgMSG[0] = (byte) 0x02;
    	cfgMSG[1] = (byte) 0x39;
    	cfgMSG[2] = (byte) 0x00;
    	cfgMSG[3] = (byte) 0x29;
    	cfgMSG[4] = (byte) 0x04;
    	// The byte cast keeps only the low 8 bits of resetState.
    	cfgMSG[5] = (byte) device.resetState;
    	cfgMSG[6] = (byte) newIDBytes[4];
    	cfgMSG[7] = (byte) newIDBytes[5];
    	cfgMSG[8] = (byte) newIDBytes[6];
    	cfgMSG[9] = (byte) newIDBytes[7];


    	// lets first update the GUI
		firePropertyChange("progressInfo", null, StcBacnetDevice.language.getProperty("MES_EBOX.SendConfig.Text1"));
		// The GUI is updated before the datagram is handed over.
		firePropertyChange("progress", null, 1);

    	// The data is stored under the current ID, not newEnoceanId.
    	DeviceVectors.setIpSensorData(device.enoceanID, cfgMSG);

    	return null;
	}
}
