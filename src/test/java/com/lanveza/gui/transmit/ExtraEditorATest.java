/*
 * Tests the two MD15 valve editors. Each shows a valve built from a report, changes the interval,
 * stores it with clearView, and checks the 4BS telegram queued for the valve, whose first payload
 * byte counts steps of 6 seconds. Checking the timer box disables the interval control and stores
 * 0 steps.
 */
package com.lanveza.gui.transmit;

import static com.lanveza.enocean.support.SmartSensors.assertQueued;
import static com.lanveza.enocean.support.SmartSensors.report;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanveza.enocean.generic.GenericSensorDevice;
import com.lanveza.enocean.support.SmartSensors;

import java.awt.Component;
import java.nio.file.Path;

import javax.swing.JComboBox;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The MD15 valve editors (slot 16): what they store is the interval the valve is sent. */
class ExtraEditorATest {

	private static final long ID = 0x0199AA02L;

	@TempDir
	static Path home;

	@BeforeAll
	static void prepare() throws Exception {
		SmartSensors.prepare(home);
	}

	@Test
	void valveIsSentTheEditedIntervalOrTimerOff() throws Exception {
		GenericSensorDevice valve = new GenericSensorDevice(ID, report(0x32, 0x80, 0x64, 0x08));
		ExtraEditorA editor = new ExtraEditorA();
		editor.setItemState(valve, false);
		// The spinner counts seconds, and 600 is the interval taken from the report.
		assertEquals(600, editor.intervalSpinner.getValue());

		// 300 seconds are 50 steps of 6 seconds
		editor.intervalSpinner.setValue(300);
		editor.clearView();
		assertInterval(valve, 50);

		// Clicking the timer box turns the timer off: the spinner is disabled and 0 steps are
		// stored.
		editor.timerCheck.doClick();
		assertFalse(editor.intervalSpinner.isEnabled());
		editor.clearView();
		assertInterval(valve, 0);
	}

	@Test
	void basicEditorSendsTheChosenMinutes() throws Exception {
		GenericSensorDevice valve = new GenericSensorDevice(ID, report(0x32, 0x80, 0x64, 0x08));
		// 50 steps of 6 seconds are 300 seconds, which the combo shows as 5 minutes.
		valve.setSendInterval(50);
		SendIntervalPane editor = new SendIntervalPane();
		editor.setItemState(valve, false);
		JComboBox<?> minutes = null;
		// The minutes combo is the last combo box in the transmit panel; if there is none, minutes
		// stays null and the next assertion fails.
		for (Component c : editor.transmitPanel.getComponents()) {
			if (c instanceof JComboBox) minutes = (JComboBox<?>) c;
		}
		assertEquals("5", minutes.getSelectedItem());

		// 2 minutes are 20 steps of 6 seconds
		minutes.setSelectedIndex(1);
		editor.clearView();
		assertInterval(valve, 20);

		editor.timerCheck.doClick();
		assertFalse(minutes.isEnabled());
		editor.clearView();
		assertInterval(valve, 0);
		// Showing the valve again after 0 was stored checks the timer box, so a stored 0 reads
		// back as timer off.
		editor.setItemState(valve, false);
		assertTrue(editor.timerCheck.isSelected());
	}

	/** The 4BS telegram that tells the valve its interval in steps of 6 seconds. */
	private static void assertInterval(GenericSensorDevice valve, int steps) throws Exception {
		// The first payload byte is the step count, and the other three bytes are fixed.
		assertQueued(valve, 0xA5, steps, 0x00, 0x00, 0x08);
	}
}
