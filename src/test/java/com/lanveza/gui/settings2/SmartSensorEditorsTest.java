/*
 * Tests the smart sensor editors. Each test builds a sensor from a report, checks the values the
 * editor shows, edits some fields, selects another sensor and back, and checks that the edits are
 * still shown and go out in the configuration queued for the sensor. The reselect helper mimics
 * the sensor list: passing true to setItemState stores the shown edits before the next device is
 * shown, which is how edits survive the switch. The valve test checks that showing and then
 * storing keeps the values unchanged. The last test runs each basic editor over a device of its
 * slot.
 */
package com.lanveza.gui.settings2;

import static com.lanveza.enocean.support.SmartSensors.report;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanveza.enocean.SensorStatus;
import com.lanveza.enocean.TKO.MotionSensor;
import com.lanveza.enocean.TKO.MsgSvrSingleDevice;
import com.lanveza.enocean.TKO.SR65T;
import com.lanveza.enocean.TKO.SR65TH;
import com.lanveza.enocean.TKO.SmartDeviceConfig;
import com.lanveza.enocean.TKO.TkoRepeater;
import com.lanveza.enocean.support.ProgramStatics;
import com.lanveza.enocean.support.SmartSensors;
import com.lanveza.gui.ConfigTabsView;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The editors of the smart sensors (slots 3, 8, 9): a sensor's values are shown, edits survive
 * selecting another sensor and back, and the stored edits are the configuration the sensor is sent.
 */
class SmartSensorEditorsTest {

	/**
	 * Base ID of the sensor under test; the second sensor of each test uses ID + 1, so the two are
	 * different devices.
	 */
	private static final long ID = 0x0185A001L;

	@TempDir
	static Path home;

	@BeforeAll
	static void prepare() throws Exception {
		// Sets up the smart sensor support under the temporary folder, which must exist before the
		// EEP file is copied into it.
		SmartSensors.prepare(home);
		// the EEP profiles of the SR65 editors come from the shipped eep.xml, which the start moves here
		Files.copy(Path.of(System.getProperty("basedir"), "includes/eep.xml"), home.resolve("airConfig/eep.xml"));
	}

	@Test
	void occupancySensorIsSentItsEditedSettings() throws Exception {
		MotionSensor sensor = new MotionSensor(ID, report(0x29, 0x67, 0x0A, 0x14, 0x1E, 0x06, 0x02, 0xB0, 0x85));
		// A second sensor with other values; showing it in between, and then the first sensor
		// again, exercises the store that happens on a switch.
		MotionSensor other = new MotionSensor(ID + 1, report(0x29, 0x67, 0x01, 0x02, 0x03, 0x04, 0x00, 0x00));
		SensorEditor editor = new SensorEditor();
		editor.setItemState(sensor, false);
		// 20, -5 and the A5-07-01 profile are the values read from the first sensor's report.
		assertEquals(20, ProgramStatics.<JSpinner>read(editor, "cycleOccSpinner").getValue());
		assertEquals(-5, ProgramStatics.<JSpinner>read(editor, "luxOffsetSpinner").getValue());
		assertEquals("A5-07-01", ProgramStatics.<JComboBox<?>>read(editor, "profileCombo").getSelectedItem());

		ProgramStatics.<JSpinner>read(editor, "cycleOccSpinner").setValue(40);
		ProgramStatics.<JSpinner>read(editor, "luxOffsetSpinner").setValue(-7);
		ProgramStatics.<JComboBox<?>>read(editor, "profileCombo").setSelectedIndex(5);
		ProgramStatics.<JCheckBox>read(editor, "ledCheck").setSelected(false);
		ProgramStatics.<JCheckBox>read(editor, "unOcc3TimesCheck").setSelected(false);
		// Without the store that reselect triggers, the spinner would show the report's 20 again
		// here instead of the edited 40.
		reselect(editor, sensor, other);
		assertEquals(40, ProgramStatics.<JSpinner>read(editor, "cycleOccSpinner").getValue());

		// settings byte: only "occupied three times" (bit 5) is left; lux offset -7 is 0x87
		assertQueued(sensor, 0x29, 0x00, 0x0A, 0x28, 0x1E, 0x06, 0x05, 0x20, 0x87);
	}

	@Test
	void temperatureSensorIsSentItsEditedSettings() throws Exception {
		SR65T sensor = new SR65T(ID, report(0x02, 0x96, 0x05, 0x1C, 0x9B, 0xFC, 0xE1, 0x5E, 0xF6));
		SR65T other = new SR65T(ID + 1, report(0x02, 0x96, 0x01, 0x08, 0x50, 0x00, 0x00, 0x00, 0x00));
		TemperatureEditor editor = new TemperatureEditor();
		editor.setItemState(sensor, false);
		JComboBox<?> eep = ProgramStatics.read(editor, "eepCombo");
		// The EEP, minimum and firmware fields are all filled from the report when the sensor is
		// shown.
		assertEquals("A5-02-05", eep.getSelectedItem());
		assertEquals("-5.0", ProgramStatics.<JTextField>read(editor, "minField").getText());
		assertEquals("2", ProgramStatics.<JTextField>read(editor, "firmwareField").getText());

		// A5-02-30: 10 bit (range 2), raw 1023..0 is -40..62.3 C
		eep.setSelectedItem("A5-02-30");
		ProgramStatics.<JSpinner>read(editor, "covSpinner").setValue(7);
		ProgramStatics.<JSpinner>read(editor, "wakeUpSpinner").setValue(3);
		ProgramStatics.<JSpinner>read(editor, "heartBeatSpinner").setValue(0);
		ProgramStatics.<JSpinner>read(editor, "tempOffsetSpinner").setValue(1.5);
		// The chosen profile must survive the switch, so it has to be stored on the sensor and not
		// only held in the combo.
		reselect(editor, sensor, other);
		assertEquals("A5-02-30", eep.getSelectedItem());

		assertQueued(sensor, 0x02, 0x03, 0x30, 0x38, 0x32, 0x26, 0xFE, 0x70, 0x0F);
	}

	@Test
	void humiditySensorIsSentItsEditedSettings() throws Exception {
		SR65TH sensor = new SR65TH(ID, report(0x02, 0x97, 0xC3, 0x65, 0xFF, 0x61, 0x2C, 0x05, 0xFB));
		SR65TH other = new SR65TH(ID + 1, report(0x02, 0x97, 0x01, 0x15, 0x00, 0x00, 0x00, 0x00, 0x00));
		RelayEditor editor = new RelayEditor();
		editor.setItemState(sensor, false);
		JComboBox<?> eep = ProgramStatics.read(editor, "eepCombo");
		assertEquals("A5-04-03", eep.getSelectedItem());
		// The humidity offset is shown as the decimal -0.5, taken from the report.
		assertEquals(-0.5, ProgramStatics.<JSpinner>read(editor, "rhOffsetSpinner").getValue());

		// A5-04-01: 8 bit (range 0), 0..40 C
		eep.setSelectedItem("A5-04-01");
		ProgramStatics.<JSpinner>read(editor, "covSpinner").setValue(9);
		ProgramStatics.<JSpinner>read(editor, "rhOffsetSpinner").setValue(-1.2);
		reselect(editor, sensor, other);
		// The decimal edit -1.2 comes back unchanged after the switch.
		assertEquals(-1.2, ProgramStatics.<JSpinner>read(editor, "rhOffsetSpinner").getValue());

		// The queued payload carries the new profile and the edited values, and the test fixes
		// every byte of it.
		assertQueued(sensor, 0x02, 0x04, 0x01, 0x69, 0x00, 0x01, 0x90, 0x05, 0xF4);
	}

	@Test
	void valveEditorShowsAndStoresTheCoolingOffsetsAndADelayInMinutes() throws Exception {
		// The valve is set up directly, without a report, with two cooling offsets and a delay.
		SmartDeviceConfig valve = new SmartDeviceConfig("valve");
		valve.setApplication(5);
		valve.setA5cSpCorrectionEco(3);
		valve.setA5cSpCorrectionSb(7);
		valve.setPtmDelayOn(133); // 5 minutes: 128 marks minutes
		ValveEditor editor = new ValveEditor();
		editor.setItemState(valve, false);
		// The eco cooling offset appears in its spinner as 3.
		assertEquals(3, ProgramStatics.<JSpinner>read(editor, "cEcoSpinner").getValue());

		// Storing without any edit must give back the same values; the delay staying 133 shows
		// that its minute marking survives the show and store round trip.
		editor.clearView();
		assertEquals(3, valve.getA5cSpCorrectionEco());
		assertEquals(7, valve.getA5cSpCorrectionSb());
		assertEquals(133, valve.getPtmDelayOn());
	}

	@Test
	void basicEditorsShowAndStoreTheDevicesOfTheirSlots() throws Exception {
		// Six pairs, each of a basic editor and a device of its slot, with every device built from
		// a name and no report.
		Object[][] slots = {
				{ new ThermostatEditor(), new MotionSensor("occupancy") },
				{ new WindowEditor(), new SmartDeviceConfig("valve") },
				{ new IrEditor(), new TkoRepeater("repeater") },
				{ new GlassEditor(), new MsgSvrSingleDevice("channel") },
				{ new UpEditor(), new SR65T("temperature") },
				{ new SwitchEditor(), new SR65TH("humidity") } };
		for (Object[] slot : slots) {
			ConfigTabsView editor = (ConfigTabsView) slot[0];
			// Shows the device with false, as for a first showing, and then stores it straight
			// back.
			editor.setItemState(slot[1], false);
			editor.clearView();
			// Each editor must have built at least one tab; the editor's class name is the failure
			// message, so a failing slot names itself.
			assertTrue(editor.getTabbedPane().getTabCount() > 0, slot[0].getClass().getSimpleName());
		}
	}

	/** Selects another sensor and back, as the sensor list does: each change stores the shown edits first. */
	private static void reselect(ConfigTabsView editor, Object sensor, Object other) {
		// Passing true stores the shown sensor's edits before the other sensor is shown, and then
		// stores the other's before the first one returns.
		editor.setItemState(other, true);
		editor.setItemState(sensor, true);
	}

	/** Queues the sensor's configuration and checks that it goes out as a D2 telegram with this payload. */
	private static void assertQueued(SensorStatus sensor, int... payload) throws Exception {
		// Every payload is checked as a D2 telegram, the form all three sensor tests expect.
		SmartSensors.assertQueued(sensor, 0xD2, payload);
	}
}
