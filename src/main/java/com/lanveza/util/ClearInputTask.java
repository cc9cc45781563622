package com.lanveza.util;

import java.util.TimerTask;

/**
 * Clears the scan field. Runs on the Timer's thread, not the event dispatch thread.
 */
final class ClearInputTask extends TimerTask {

	private ScanDialog owner;

	ClearInputTask(ScanDialog dialog) {
		super();
		owner = dialog;
	}

	public final void run() {
		ScanDialog.inputField.setText("");
		owner.inputResetTask = null;
	}
}
