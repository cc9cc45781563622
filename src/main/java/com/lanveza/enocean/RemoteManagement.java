package com.lanveza.enocean;

import com.lanveza.gui.AirConfig;
import com.lanveza.gui.ProgressDialog;
import com.lanveza.gui.QueryTimeDialog;
import com.lanveza.gui.RssiQueryDialog;
import com.lanveza.util.IconLoader;

import java.awt.Window;
import java.util.Properties;

import javax.swing.SwingWorker;

/**
 * 
 * Contains static methods for RF remote management commands
 */
public final class RemoteManagement {

	/**
	 * Sends RF Query ID
	 * ProgressDialog is used, while waiting for individual responses in
	 * backgroundThread
	 * 
	 * @param deviceID
	 *            device ID filter
	 * @param manufacturerID
	 *            manufacturer ID filter
	 */

	public static void sendIdentification(byte deviceID, byte manufacturerID) {
		// identification query payload
		final byte[] payload = new byte[7];
		// This layout is shared by all four query methods; only byte 6 differs. It is 0 here, 100
		// to 109 in the sweep, and the chosen RSSI or minutes in the other two.
		payload[0] = 0x02;
		payload[1] = deviceID;
		payload[2] = (byte) 0x00;
		payload[3] = manufacturerID;
		payload[4] = (byte) 0xFF;
		payload[5] = (byte) 0xFF;
		payload[6] = 0;

		// Runs off the event dispatch thread. The caller returns right after execute, while the
		// dialog shows progress.
		SwingWorker<Void, Integer> task = new SwingWorker() {

			@Override
			protected final Void doInBackground() throws Exception {
				// Initialize progress property.
				firePropertyChange("progressInfo", null, language.getProperty("RemoteManagement.ReqIdentification.Text1"));
				firePropertyChange("indeterminate", null, Boolean.TRUE);

				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
				}

				// unlockTcm always runs before the query is sent, with 50 ms pauses on either
				// side. Interrupts during these pauses are ignored.
				AirConfig.unlockTcm();

				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
				}

				firePropertyChange("progressInfo", null, language.getProperty("RemoteManagement.ReqIdentification.Text2"));
				firePropertyChange("indeterminate", null, Boolean.TRUE);

				AirConfig.sendRemoteMan(-1, payload);
				
				DeviceVectors.lastOtherMillis = System.currentTimeMillis(); // initialize with current time
				// Waits until lastOtherMillis is at least timeoutMillis in the past. Each check
				// sleeps the full 8000 ms, so the wait ends 8 to 16 s after the last update. For
				// example, an update at 5 s keeps it waiting until the check at 16 s.
				while (DeviceVectors.lastOtherMillis + timeoutMillis > System.currentTimeMillis()) {
					try {
						Thread.sleep(timeoutMillis);
					} catch (InterruptedException e) {
					}
				}
				
				return null;
			}
		};

		// At least one window must exist, because the first window returned by Window.getWindows()
		// becomes the dialog owner.
		ProgressDialog<Void, Integer> dialog = new ProgressDialog(Window.getWindows()[0], language.getProperty("RemoteManagement.ReqIdentification.Title"), task, false);
		dialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
		task.execute();
	}

	/**
	 * Sends RF Query ID ten times, with the last payload byte set to 100 to 109
	 * ProgressDialog is used, while waiting for individual responses in
	 * backgroundThread
	 * 
	 * @param deviceID
	 *            device ID filter
	 * @param manufacturerID
	 *            manufacturer ID filter
	 */

	public static void sendIdentificationSweep(byte deviceID, byte manufacturerID) {
		// identification query payload, last byte is set per query
		final byte[] payload = new byte[7];
		payload[0] = 0x02;
		payload[1] = deviceID;
		payload[2] = (byte) 0x00;
		payload[3] = manufacturerID;
		payload[4] = (byte) 0xFF;
		payload[5] = (byte) 0xFF;

		SwingWorker<Void, Integer> task = new SwingWorker() {

			@Override
			protected final Void doInBackground() throws Exception {
				// Initialize progress property.
				firePropertyChange("progressInfo", null, language.getProperty("RemoteManagement.ReqIdentification.Text1"));
				firePropertyChange("indeterminate", null, Boolean.TRUE);

				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
				}

				AirConfig.unlockTcm();

				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
				}

				firePropertyChange("progressInfo", null, language.getProperty("RemoteManagement.ReqIdentification.Text2"));
				firePropertyChange("indeterminate", null, Boolean.TRUE);

				// Each of the ten queries gets its own quiet-period wait, so the sweep lasts at
				// least 10 × 8 s = 80 s.
				for (int x=0;x<10;x++) {
					// The same array is reused and only byte 6 changes before each send. x = 0
					// sends 100 and x = 9 sends 109.
					payload[6] = (byte) (x+100);
					
					AirConfig.sendRemoteMan(-1, payload);
					
					DeviceVectors.lastOtherMillis = System.currentTimeMillis(); // initialize with current time
					while (DeviceVectors.lastOtherMillis + timeoutMillis > System.currentTimeMillis()) {
						try {
							Thread.sleep(timeoutMillis);
						} catch (InterruptedException e) {
						}
					}
				}
				
				return null;
			}
		};

		ProgressDialog<Void, Integer> dialog = new ProgressDialog(Window.getWindows()[0], language.getProperty("RemoteManagement.ReqIdentification.Title"), task, false);
		dialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
		task.execute();
	}
	
	/**
	 * Sends RF Query ID with an RSSI value chosen in a dialog
	 * 
	 * @param deviceID
	 *            device ID filter
	 * @param manufacturerID
	 *            manufacturer ID filter
	 */
	public static void sendIdentificationWithRssi(byte deviceID, byte manufacturerID) {
		final byte[] payload = new byte[7];
		payload[0] = 0x02;
		payload[1] = deviceID;
		payload[2] = (byte) 0x00;
		payload[3] = manufacturerID;
		payload[4] = (byte) 0xFF;
		payload[5] = (byte) 0xFF;

		RssiQueryDialog querydialog = new RssiQueryDialog();

		int rssi = querydialog.showDialog();
		// A result of -1 returns before any worker or dialog is created, so nothing is sent.
		if (rssi == -1) {
			return;
		}

		// The cast keeps only the low 8 bits. For example, 200 is sent as 0xC8, and 300 would wrap
		// to 0x2C.
		payload[6] = (byte) rssi;

		SwingWorker<Void, Integer> task = new SwingWorker() {

			@Override
			protected final Void doInBackground() throws Exception {
				// Initialize progress property.
				firePropertyChange("progressInfo", null, language.getProperty("RemoteManagement.ReqIdentification.Text1"));
				firePropertyChange("indeterminate", null, Boolean.TRUE);

				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
				}

				AirConfig.unlockTcm();

				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
				}

				firePropertyChange("progressInfo", null, language.getProperty("RemoteManagement.ReqIdentification.Text2"));
				firePropertyChange("indeterminate", null, Boolean.TRUE);

				AirConfig.sendRemoteMan(-1, payload);

				// This is the same quiet-period wait as in sendIdentification, ending 8 to 16 s
				// after the last change of lastOtherMillis.
				DeviceVectors.lastOtherMillis = System.currentTimeMillis(); // initialize
																// with
																// current
																// time
				while (DeviceVectors.lastOtherMillis + timeoutMillis > System.currentTimeMillis()) {
					try {
						Thread.sleep(timeoutMillis);
					} catch (InterruptedException e) {
					}
				}
				return null;
			}
		};

		ProgressDialog<Void, Integer> dialog = new ProgressDialog(Window.getWindows()[0], language.getProperty("RemoteManagement.ReqIdentification.Title"), task, false);
		dialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
		task.execute();
	}

	/**
	 * Sends RF Query ID with a time in minutes chosen in a dialog
	 * 
	 * @param deviceID
	 *            device ID filter
	 * @param manufacturerID
	 *            manufacturer ID filter
	 */
	public static void sendIdentificationWithMinutes(byte deviceID, byte manufacturerID) {
		final byte[] payload = new byte[7];
		payload[0] = 0x02;
		payload[1] = deviceID;
		payload[2] = (byte) 0x00;
		payload[3] = manufacturerID;
		payload[4] = (byte) 0xFF;
		payload[5] = (byte) 0xFF;

		QueryTimeDialog querydialog = new QueryTimeDialog();
		int minutes = querydialog.showDialog();
		// A result of -1 returns before any worker or dialog is created, so nothing is sent.
		if (minutes == -1) {
			return;
		}
		// Only the low 8 bits are sent. For example, 255 minutes fits, while 256 would be sent as
		// 0.
		payload[6] = (byte) minutes;

		SwingWorker<Void, Integer> task = new SwingWorker() {

			@Override
			protected final Void doInBackground() throws Exception {
				// Initialize progress property.
				firePropertyChange("progressInfo", null, language.getProperty("RemoteManagement.ReqIdentification.Text1"));
				firePropertyChange("indeterminate", null, Boolean.TRUE);

				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
				}

				AirConfig.unlockTcm();

				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
				}

				firePropertyChange("progressInfo", null, language.getProperty("RemoteManagement.ReqIdentification.Text2"));
				firePropertyChange("indeterminate", null, Boolean.TRUE);

				AirConfig.sendRemoteMan(-1, payload);

				// This is the same quiet-period wait as in sendIdentification, ending 8 to 16 s
				// after the last change of lastOtherMillis.
				DeviceVectors.lastOtherMillis = System.currentTimeMillis(); // initialize
																// with
																// current
																// time
				while (DeviceVectors.lastOtherMillis + timeoutMillis > System.currentTimeMillis()) {
					try {
						Thread.sleep(timeoutMillis);
					} catch (InterruptedException e) {
					}
				}
				return null;
			}
		};

		ProgressDialog<Void, Integer> dialog = new ProgressDialog(Window.getWindows()[0], language.getProperty("RemoteManagement.ReqIdentification.Title"), task, false);
		dialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
		task.execute();
	}

	// Local static variables
	private static Properties language = AirConfig.getLanguage();
	/**
	 * Serves both as the required quiet period and as the sleep step of every wait loop. It is
	 * shared by all query methods.
	 */
	private static int timeoutMillis = 8000;
}
