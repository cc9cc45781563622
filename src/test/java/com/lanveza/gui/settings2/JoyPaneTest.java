package com.lanveza.gui.settings2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanveza.enocean.TKO.TkoJoyDevice;
import com.lanveza.enocean.support.ProgramStatics;

import java.nio.file.Path;

import javax.swing.JLabel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The joystick editor (slot 15): showing a device keeps its application type and counts its sensors. */
class JoyPaneTest {

	@TempDir
	static Path home;

	@BeforeAll
	static void prepare() throws Exception {
		ProgramStatics.prepare(home);
	}

	@Test
	void shownJoystickKeepsItsTypeAndShowsTheLearnedCount() throws Exception {
		JoyPane pane = new JoyPane();
		JLabel shownLabel = ProgramStatics.read(pane, "learnedLabel");
		TkoJoyDevice joy = new TkoJoyDevice();
		joy.setApplication(1589);
		joy.setParameter(38, 5);

		pane.setItemState(joy, false);

		assertEquals(1589, joy.getApplication());
		assertEquals(5, joy.getParameter(38)); // reset only when the user changes the type
		assertTrue(shownLabel.getText().endsWith("(0)"), shownLabel.getText());
	}
}
