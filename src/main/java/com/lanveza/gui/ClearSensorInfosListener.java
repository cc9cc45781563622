/*
 * Clears the sensor information held in DeviceVectors each time an action fires.
 */
package com.lanveza.gui;

import com.lanveza.enocean.DeviceVectors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearSensorInfosListener implements ActionListener {

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		DeviceVectors.clearSensorInfos();
	}

}
