package com.lanveza.database;

import com.lanveza.gui.AirConfig;

import java.util.Timer;
import java.util.TimerTask;

import javax.swing.SwingUtilities;

/**
 * Keeps the cloud state of the main window in step with the connection of SensorDatabase, once a
 * second. A connection that is lost while the cloud is shown online switches to the offline state
 * and starts the reconnect polling; a connection that is open while the cloud is shown offline
 * (made by that polling or by anything else) switches to the online state, which also ends the
 * polling.
 */
public final class CloudMonitor {

	/** check period in milliseconds */
	private static final long PERIOD = 1000L;

	private final Timer timer = new Timer("CloudMonitor", true);

	public CloudMonitor() {
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				check();
			}
		}, PERIOD, PERIOD);
	}

	private static void check() {
		final boolean online = SensorDatabase.isOnline();
		if (online == AirConfig.isCloudOnline())
			return;
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				if (online)
					AirConfig.setCloudConnected(true);
				else
					AirConfig.startCloudPolling();
			}
		});
	}
}
