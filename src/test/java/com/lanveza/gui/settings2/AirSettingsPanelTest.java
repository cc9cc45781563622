/*
 * Checks that the joystick settings panel reproduces a device. A TkoJoyDevice is filled, loaded
 * with loadJoy and rebuilt with buildConfig, and every address in ADDRESSES must read the same
 * before and after, for several application codes. A second test switches the panel's unit combo
 * and checks the temperatures the rebuilt device carries.
 */
package com.lanveza.gui.settings2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanveza.enocean.TKO.TkoJoyDevice;
import com.lanveza.enocean.support.ProgramStatics;

import java.nio.file.Path;

import javax.swing.JComboBox;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** The settings tab of the joystick editor: parameters shown per application type, built back, °C/°F. */
class AirSettingsPanelTest {

	/** Every address that TkoJoyDevice.getParameter knows. */
	private static final int[] ADDRESSES = { 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
			21, 22, 23, 24, 25, 26, 27, 28, 29, 1030, 2030, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44,
			45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70,
			71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 95, 96,
			97, 98, 99, 100, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 118, 119,
			120, 121, 123, 124, 125, 126, 127, 128, 129, 130, 131, 132, 133, 134, 135, 136, 139, 146, 147, 148, 149,
			152, 153, 154, 155, 156, 157 };

	@TempDir
	static Path home;

	@BeforeAll
	static void prepare() throws Exception {
		// Runs once with the temporary directory, before any panel is built.
		ProgramStatics.prepare(home);
	}

	/**
	 * 1536 uses the row combos of the time channels, 1537 the fan steps (110), 1538 the 6-way valve
	 * and inputs 3 (119 = 40, packed into the upper part of its list) and 4, 1572 the analog outputs, 1589 the last code of the type list.
	 */
	@ParameterizedTest
	@ValueSource(ints = { 1536, 1537, 1538, 1572, 1589 })
	void loadedJoystickIsBuiltBackUnchanged(int application) {
		// The parameters set below give the round trip values to carry beyond those of a fresh
		// device; 119 = 40 is the case the method comment names.
		TkoJoyDevice joy = new TkoJoyDevice();
		joy.setApplication(application);
		joy.setParameter(130, 1);
		joy.setParameter(131, 1);
		joy.setParameter(110, 3);
		joy.setParameter(34, 0x55);
		joy.setParameter(35, 7);
		joy.setParameter(36, 30);
		joy.setParameter(37, 22.5);
		joy.setParameter(20, 23.5);
		joy.setParameter(119, 40);
		// Snapshot taken from the source device before the panel sees it, then compared as doubles
		// within 1e-9.
		double[] before = new double[ADDRESSES.length];
		for (int i = 0; i < ADDRESSES.length; i++) {
			before[i] = joy.getParameter(ADDRESSES[i]);
		}

		AirSettingsPanel panel = new AirSettingsPanel();
		panel.loadJoy(joy);
		TkoJoyDevice built = panel.buildConfig();

		for (int i = 0; i < ADDRESSES.length; i++) {
			// The message names the address, so a failure shows which parameter was lost.
			assertEquals(before[i], built.getParameter(ADDRESSES[i]), 1e-9, "parameter " + ADDRESSES[i]);
		}
	}

	@Test
	void unitSwitchConvertsTheTemperatures() throws Exception {
		TkoJoyDevice joy = new TkoJoyDevice();
		joy.setApplication(1536);
		AirSettingsPanel panel = new AirSettingsPanel();
		panel.loadJoy(joy);
		JComboBox<?> modeBox = ProgramStatics.read(panel, "modeBox");

		// Index 1 selects Fahrenheit. 21.0 °C becomes 21 × 9/5 + 32 = 69.8, 7.0 becomes 44.6, and
		// 95.0 matches 35 °C.
		modeBox.setSelectedIndex(1);
		TkoJoyDevice built = panel.buildConfig();
		assertTrue(built.isFahrenheit());
		assertEquals(69.8, built.getParameter(37), 1e-6);
		assertEquals(69.8, built.getParameter(20), 1e-6);
		assertEquals(44.6, built.getParameter(26), 1e-6);
		assertEquals(95.0, built.getParameter(27), 1e-6);

		// Switching back to index 0 must return 69.8 and 44.6 to 21.0 and 7.0 within 1e-6, so the
		// two conversions undo each other.
		modeBox.setSelectedIndex(0);
		built = panel.buildConfig();
		assertFalse(built.isFahrenheit());
		assertEquals(21.0, built.getParameter(37), 1e-6);
		assertEquals(21.0, built.getParameter(20), 1e-6);
		assertEquals(7.0, built.getParameter(26), 1e-6);
	}
}
