/*
 * Each test builds one device from a report, shows it in an editor, changes several fields looked
 * up by name, and then checks the exact command the device queues. The shared send helper first
 * stores the shown edits into the device with clearView and then calls sendConfiguration, so the
 * queued command is built from the edited values. The helper then returns the command queued last.
 * The room panel test also presses the panel's two command buttons and checks the command byte
 * that each one queues.
 */
package com.lanveza.gui.settings2;

import static com.lanveza.enocean.support.Air.bytes;
import static com.lanveza.enocean.support.SmartSensors.report;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanveza.enocean.SensorStatus;
import com.lanveza.enocean.TKO.SR65DISensor;
import com.lanveza.enocean.TKO.SR65LISensor;
import com.lanveza.enocean.TKO.SabValve;
import com.lanveza.enocean.TKO.Sr06Sensor;
import com.lanveza.enocean.support.ProgramStatics;
import com.lanveza.enocean.support.SmartSensors;
import com.lanveza.gui.ConfigTabsView;

import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JSpinner;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The editors of slots 10, 11, 12 and 14 (light sensor, digital input, room panel, valve), in
 * advanced and basic form: a shown device's values appear, and the edits, stored as the sensor
 * list stores them before "send", go out in the configuration the device queues.
 */
class LightInputPanelValveEditorsTest {

	/**
	 * One device ID serves every test here, but each test builds its own device with it, so no
	 * device state carries from one test to the next.
	 */
	private static final long ID = 0x0184C5F3L;

	/**
	 * Temporary home folder shared by the whole class and filled once by the setup below.
	 */
	@TempDir
	static Path home;

	@BeforeAll
	static void prepare() throws Exception {
		// Prepares the smart sensor support under the temporary folder before any device is built.
		SmartSensors.prepare(home);
	}

	@Test
	void lightSensorEditorSendsTheEditedSettings() throws Exception {
		// The light sensor starts from the values in this report, and the editor shows those
		// values.
		SR65LISensor sensor = new SR65LISensor(ID, report(0x02, 0x98, 0x49, 0x11, 0x16, 0x0C));
		PlugEditor editor = new PlugEditor();
		editor.setItemState(sensor, false);
		// The change-of-value spinner must show the value taken from the report, which proves that
		// setItemState filled the fields before any edit.
		assertEquals(17, ProgramStatics.<JSpinner>read(editor, "covSpinner").getValue());

		// Fields are fetched from the editor by their names as strings, so renaming a field in the
		// editor breaks these lines.
		ProgramStatics.<JComboBox<?>>read(editor, "eepCombo").setSelectedIndex(2);
		ProgramStatics.<JSpinner>read(editor, "covSpinner").setValue(5);
		ProgramStatics.<JSpinner>read(editor, "wakeUpSpinner").setValue(1);
		ProgramStatics.<JSpinner>read(editor, "heartBeatSpinner").setValue(3);
		ProgramStatics.<JSpinner>read(editor, "luxOffsetSpinner").setValue(-50);

		// The whole queued command must equal these bytes, so any edit that was not stored, or was
		// stored into the wrong byte, fails here.
		assertArrayEquals(bytes(0x02, 0x05, 0x27, 0x05, 0x00, 0xFB), send(editor, sensor));
	}

	@Test
	void inputEditorSendsTheEditedSettings() throws Exception {
		SR65DISensor sensor = new SR65DISensor(ID, report(0x02, 0x99, 0x23, 0x50, 0x03));
		NightEditor editor = new OutputEditor();
		editor.setItemState(sensor, false);
		// The profile combo starts at index 2, which is chosen from the report.
		assertEquals(2, ProgramStatics.<JComboBox<?>>read(editor, "eepCombo").getSelectedIndex());

		ProgramStatics.<JComboBox<?>>read(editor, "eepCombo").setSelectedIndex(6);
		ProgramStatics.<JSpinner>read(editor, "heartBeatSpinner").setValue(1);
		ProgramStatics.<JSpinner>read(editor, "function1Spinner").setValue(1);
		ProgramStatics.<JSpinner>read(editor, "function2Spinner").setValue(5);

		assertArrayEquals(bytes(0x02, 0x06, 0x61, 0x15, 0x00), send(editor, sensor));
	}

	@Test
	void roomPanelEditorSendsTheEditedSettingsAndBothCommands() throws Exception {
		Sr06Sensor panel = new Sr06Sensor(ID, report(0x02, 0x9B, 0x64, 0x0A, 0x15, 0x01, 0x02, 0x35, 0x03, 0x23, 0x01, 0x05, 0x3A));
		LightEditor editor = new MotionEditor();
		editor.setItemState(panel, false);
		// The Fahrenheit box starts checked from the report and is cleared below, so the sent
		// bytes must reflect the changed unit.
		assertTrue(ProgramStatics.<JCheckBox>read(editor, "fahrenheitBox").isSelected());

		ProgramStatics.<JSpinner>read(editor, "twSpinner").setValue(120);
		ProgramStatics.<JSpinner>read(editor, "temperatureHysteresisSpinner").setValue(7);
		ProgramStatics.<JSpinner>read(editor, "fanStagesSpinner").setValue(2);
		ProgramStatics.<JSpinner>read(editor, "valueDisplayedSpinner").setValue(5);
		ProgramStatics.<JCheckBox>read(editor, "fahrenheitBox").setSelected(false);
		ProgramStatics.<JCheckBox>read(editor, "displayOnBox").setSelected(false);

		byte[] sent = send(editor, panel);
		// byte 11 is the panel's ID byte, byte 12 the command (0x10 = settings)
		assertArrayEquals(bytes(0x02, 0x07, 0x78, 0x0A, 0x15, 0x01, 0x02, 0x37, 0x02, 0x04, 0x52), Arrays.copyOf(sent, 11));
		assertEquals(0x10, sent[12]);

		// Each command button queues a command of its own at once, and the byte at index 12 of the
		// last queued command tells which one went out.
		ProgramStatics.<JButton>read(editor, "firstCommandButton").doClick();
		assertEquals(0x20, SmartSensors.lastQueued().getCommand()[12]);
		ProgramStatics.<JButton>read(editor, "secondCommandButton").doClick();
		assertEquals(0x30, SmartSensors.lastQueued().getCommand()[12]);
	}

	@Test
	void valveEditorSendsTheEditedSettings() throws Exception {
		SabValve valve = new SabValve(ID, report(0x62, 0x01, 0x64, 0x14, 0x32, 0x32, 0xFF, 0x0A, 0x14, 0x00, 0x0A, 0x0A, 0x22));
		JalousieEditor editor = new KeyEditor();
		editor.setItemState(valve, false);
		// The stroke spinner shows 300 from the valve's report before it is raised to 310.
		assertEquals(300, ProgramStatics.<JSpinner>read(editor, "strokeSpinner").getValue());

		ProgramStatics.<JSpinner>read(editor, "strokeSpinner").setValue(310);
		ProgramStatics.<JSpinner>read(editor, "commLossSpinner").setValue(20.0);
		ProgramStatics.<JSpinner>read(editor, "tempOffsetSpinner").setValue(2.5);
		ProgramStatics.<JSpinner>read(editor, "kdSpinner").setValue(5);
		ProgramStatics.<JCheckBox>read(editor, "summerBox").setSelected(true);
		ProgramStatics.<JCheckBox>read(editor, "valveOffBox").setSelected(true);

		assertArrayEquals(bytes(0x62, 0x02, 0x6E, 0x14, 0x32, 0x32, 0x80, 0x0A, 0x14, 0x05, 0x19, 0x0A, 0x2E), send(editor, valve));
	}

	/** Stores the edits as the sensor list does before "send", then sends. */
	private static byte[] send(ConfigTabsView editor, SensorStatus device) throws Exception {
		// Storing must come first, because the device builds its configuration from its own values
		// and not from the editor's fields.
		editor.clearView();
		device.sendConfiguration();
		// Returns the command the device queued last, which is the one sendConfiguration just
		// added.
		return SmartSensors.lastQueued().getCommand();
	}
}
