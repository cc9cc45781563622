/*
 * Replaces ExtraEditorA's interval spinner with a combo of 1 to 20 minutes. initFields converts
 * the device's send interval into a combo selection, and initBaP writes the selection back into
 * the hidden spinner before delegating. The "p1" command enables the combo only while timerCheck
 * is unselected, and other commands go to the superclass.
 */
package com.lanveza.gui.transmit;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

public final class SendIntervalPane extends ExtraEditorA {

	private JComboBox<String> minutes;

	public SendIntervalPane() {

		intervalSpinner.setVisible(false);

		unitLabel.setText(language.getProperty("KP_MD15Pane.SendPane.TransmitPane.lbl_minutes"));

		minutes = new JComboBox<String>();

		// Entry index i holds minute value i+1, so index 0 is 1 minute and index 19 is 20 minutes.
		for (int i = 1; i < 21; i++)
			minutes.addItem(String.valueOf(i));

		minutes.setBounds(210, 23, 100, 20);

		if (minutes.getRenderer() instanceof BasicComboBoxRenderer)
			((BasicComboBoxRenderer) minutes.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);

		transmitPanel.add(minutes);

	}

	/* (non-Javadoc)
	 * @see com.lanveza.gui.transmit.ExtraEditorA#initFields()
	 */
	@Override
	public final void initFields() {

		if (device != null) {

			// A zero interval disables the combo and leaves its selection unchanged.
			if (device.getSendInterval() == 0) {

				minutes.setEnabled(false);

			} else {

				minutes.setEnabled(true);

				// The interval counts in steps of 6 seconds. For example, 50 gives 300 seconds, 5
				// minutes and index 4. Values under 10 give 0 minutes and are raised to 1, and
				// values of 210 or more are capped at 20.
				int seconds = device.getSendInterval() * 6;
				int selectedMinutes = (seconds / 60);

				if (selectedMinutes > 20)
					selectedMinutes = 20;
				else if (selectedMinutes <= 0)
					selectedMinutes = 1;

				minutes.setSelectedIndex(selectedMinutes - 1);
			}

		}

		super.initFields();

	}

	/* (non-Javadoc)
	 * @see com.lanveza.gui.transmit.ExtraEditorA#initBaP()
	 */
	@Override
	public final void initBaP() {	

		if (device != null) {
			//get current index
			int index = minutes.getSelectedIndex();
			// The spinner is hidden but still carries the value, set to minutes times 60 before
			// super.initBaP() runs; for example, index 4 writes 300.
			intervalSpinner.setValue((index + 1) * 60);
		}

		super.initBaP();
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public final void actionPerformed(ActionEvent arg0) {

		switch (arg0.getActionCommand()) {

		case "p1":
			// The combo is enabled only while timerCheck is unselected.
			minutes.setEnabled(!timerCheck.isSelected());
			break;

		default:
			super.actionPerformed(arg0);
			break;

		}

	}

}
