/*
 * Copies the active smart device's settings to every device in a list and pushes each
 * configuration in turn, on a background SwingWorker shown in a progress dialog. Devices are
 * handled one at a time, and the next starts only after the current one's status leaves 0.
 */
package com.lanveza.enocean;

import com.lanveza.gui.AirConfig;
import com.lanveza.gui.ProgressDialog;
import com.lanveza.util.IconLoader;

import java.awt.Window;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

/**
 * 
 * Contains static method to perform configuration of all sensors
 */
public final class BulkConfiguration {

	public static void configureAll(final Vector<SensorInfo> devices, final boolean copySensors) {
		final SensorInfo source = DeviceVectors.getActiveSmartDevice();
		// Either an empty list or no active device leads to the error message in the else branch,
		// and nothing is sent.
		if (devices.size() > 0 && source != null) {

			SwingWorker<Void, Integer> task = new SwingWorker() {

				@Override
				protected final Void doInBackground() throws Exception {
					// Initialize progress property.
					firePropertyChange("progressInfo", null, language.getProperty("MES_ScrollPane.BulkConfiguration.Text"));
					firePropertyChange("indeterminate", null, Boolean.TRUE);

					for (int i = 0; i < devices.size(); i++) {
						// Compares by reference, so the source itself is not overwritten with its
						// own values, but it is still sent its configuration below.
						if (devices.get(i) != source)
							devices.get(i).copyFrom(source, copySensors, false);
						// The configuring flag is set before sending and cleared only after the
						// status changes, so the repainted list can show which device is in
						// progress.
						devices.get(i).setConfiguring(true);
						devices.get(i).sendConfig(false);

						// sleep 100 until device is configured
						while (devices.get(i).getStatus() == 0) {
							try {
								Thread.sleep(100);
							} catch (InterruptedException e) {
							}
						}
						devices.get(i).setConfiguring(false);
						AirConfig.repaintDeviceList();
					}
					// The shown editor takes the copied values, or its next store (list command) brings back the old ones.
					SwingUtilities.invokeLater(AirConfig::refreshActiveEditor);

					return null;
				}
			};
			
			// The dialog is owned by the first window Java reports, so at least one window must
			// already exist.
			ProgressDialog<Void, Integer> dialog = new ProgressDialog(Window.getWindows()[0], language.getProperty("MES_ScrollPane.BulkConfiguration.Title"), task, false);
			dialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
			task.execute();
		} else {
			JOptionPane.showMessageDialog(null, language.getProperty("MES_ScrollPane.BulkConfiguration.ErrorText"), language.getProperty("MES_ScrollPane.BulkConfiguration.ErrorTitle"), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Loaded once at class initialization, before configureAll first reads it.
	 */
	private static Properties language = AirConfig.getLanguage();
}
