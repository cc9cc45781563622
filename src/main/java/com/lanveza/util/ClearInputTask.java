package com.lanveza.util;

import java.util.TimerTask;

import javax.swing.SwingUtilities;

/**
 * Clears the scan field. The timer hands the clear to the event dispatch thread, where it runs
 * only if this task is still the dialog's pending one.
 */
final class ClearInputTask extends TimerTask {

	private ScanDialog owner;

	ClearInputTask(ScanDialog dialog) {
		super();
		owner = dialog;
	}

	public final void run() {
		SwingUtilities.invokeLater(() -> {
			if (owner.inputResetTask == this) {
				ScanDialog.inputField.setText("");
				owner.inputResetTask = null;
			}
		});
	}
}
