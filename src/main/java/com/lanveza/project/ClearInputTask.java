/*
 * A timer task that, on the Swing event thread, clears the dialog's input field only if it is
 * still the dialog's current inputClearTask.
 */
package com.lanveza.project;

import java.util.TimerTask;

final class ClearInputTask extends TimerTask {
	private RoomScanDialog dialog;

	ClearInputTask(RoomScanDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		final TimerTask task = this;
		javax.swing.SwingUtilities.invokeLater(() -> {
			if (dialog.inputClearTask == task) {
				dialog.inputField.setText("");
				dialog.inputClearTask = null;
			}
		});
	}

}
