/*
 * Registers each CustomName in the vector with DeviceVectors in a background SwingWorker, in
 * order. It also sets each sensor's short name, keyed by its hex ID. Progress is reported after
 * every entry.
 */
package com.lanveza.enocean.TKO;

import com.lanveza.configuration.CustomName;
import com.lanveza.enocean.DeviceVectors;

import java.util.Vector;

import javax.swing.SwingWorker;

/**
 * Thread that applies the whole customNameVector to DeviceVectors
 */
final class CustomNamesApplyTask extends SwingWorker {

    private final Vector customNameVector;
	/**
	 * The sole constructor.
	 * @param vector
	 */
	CustomNamesApplyTask(StcBacnetDevice destinationThis, Vector vector) {
		super();
		this.customNameVector = vector;
	}

	/* (non-Javadoc)
	 * @see javax.swing.SwingWorker#doInBackground()
	 */
	@Override
	protected final Object doInBackground() throws Exception {
		// A null vector fires no progress events.
		if (this.customNameVector != null) {

			for (int i = 0; i < this.customNameVector.size(); i++) {
				DeviceVectors.addCustomName((CustomName) this.customNameVector.get(i));
				// The ID is parsed as hex, so "FF" becomes 255. A non-hex ID throws and ends the
				// task.
				DeviceVectors.setSensorShortName(
						Long.parseLong(((CustomName) this.customNameVector.get(i)).getEnoceanID(),16),
						((CustomName) this.customNameVector.get(i)).getSensorName()
				);
				// Progress is the one-based count done, so it ends at size().
				firePropertyChange("progress", null, i + 1);
			}
			return null;
		}
		else {
			return null;
		}
	}
}
