package com.lanveza.gui.settings2;

import static com.lanveza.enocean.support.ProgramStatics.read;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.lanveza.ebox.support.Ui;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.TKO.MsgSvrDevice;
import com.lanveza.enocean.support.Air;
import com.lanveza.enocean.support.ProgramStatics;
import com.lanveza.gui.SensorListPanel4;

import java.awt.GraphicsEnvironment;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The message server's editor (slot 6): edits made channel by channel, on the clock tab and in
 * the sensor lists are what the server is sent, and a configuration read from the server shows
 * at its channels. The gateway link is replaced by a message server on the air that acknowledges
 * as the frame layout in MsgSvrDevice says.
 */
class DoorEditorTest {

	private static final long ID = 0x0181E00DL;

	@TempDir
	static Path home;

	private static JFrame owner;
	private static Air.Device air;

	@BeforeAll
	static void prepare() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		ProgramStatics.listening(home, false);
		owner = new JFrame(); // the progress dialogs' owner
	}

	@AfterAll
	static void restore() throws Exception {
		ProgramStatics.restore();
		if (owner != null) {
			owner.dispose();
		}
	}

	@BeforeEach
	void freshRegistry() throws Exception {
		new DeviceVectors();
		air = new Air.Device(ID, 0x22); // the message server's remote management function
		ProgramStatics.swap("commListener", air);
	}

	@Test
	void editsOfEachChannelTheClockAndTheSensorsAreSent() throws Exception {
		MsgSvrDevice server = announce();
		DoorEditor editor = new DoorEditor();
		editor.setItemState(server, false);
		JComboBox<String> channels = editor.getDeviceCombo();
		assertEquals(4, channels.getItemCount());

		channels.setSelectedIndex(1); // channel 2: enabled, PI, heating and cooling, 21.5 C, program 1, one sensor
		editor.getEnableCheckBox().setSelected(true);
		((JComboBox<?>) read(editor, "typeCombo")).setSelectedIndex(1);
		((JCheckBox) read(editor, "coolingBox")).setSelected(true);
		text(editor, "baseSetpointField").setText("21.5");
		((JComboBox<?>) read(editor, "timeProgramCombo")).setSelectedIndex(1);
		((SensorListPanel4) read(editor, "sensorList")).setSensors(new Vector<>(List.of(new EnoceanSensor(0x0181C001L, "A5-02-05"))));
		channels.setSelectedIndex(3); // channel 4: enabled, freeze protection 9 C
		editor.getEnableCheckBox().setSelected(true);
		text(editor, "freezeProtField").setText("9");
		channels.setSelectedIndex(1);
		assertEquals("21.5", text(editor, "baseSetpointField").getText());
		assertEquals(1, ((SensorListPanel4) read(editor, "sensorList")).getSensors().size());

		// clock: 24.12.(20)25 18:30 without the PC's clock; program 1 on weekdays at 6:45
		((JCheckBox) read(editor, "realTimeBox")).setSelected(false);
		String[][] clock = { { "dayField", "24" }, { "monthField", "12" }, { "yearField", "25" }, { "hourField", "18" },
				{ "minuteField", "30" }, { "key1Field", "1" }, { "key2Field", "2" }, { "key3Field", "3" } };
		for (String[] f : clock) {
			text(editor, f[0]).setText(f[1]);
		}
		JCheckBox[][] weekdays = (JCheckBox[][]) read(editor, "weekdayBoxes");
		weekdays[0][5].setSelected(false);
		weekdays[0][6].setSelected(false);
		((JTextField[]) read(editor, "programHourFields"))[0].setText("6");
		((JTextField[]) read(editor, "programMinuteFields"))[0].setText("45");
		editor.clearView(); // the edits are stored before a command

		server.sendConfig(false); // "send": configuration mode first
		Ui.waitFor("the configuration sent", () -> server.getStatus() == 1);

		StringBuilder global = new StringBuilder("02 22 00 02 01 00 00 00 00 0A 00 18 0C 19 12 1E 1F 06 2D");
		for (int p = 1; p < 8; p++) {
			global.append(" 7F 00 00");
		}
		assertEquals(List.of("02 22 00 02 00", global + " 03 02 01",
				"02 22 00 02 01 02 0A 73 00 07 00 2C 32 01 00 00 00 FF 03 01",
				"02 22 00 02 01 04 00 64 00 09 00 2C 32 01 00 00 00 FF 03 00",
				"02 22 00 02 03 A5 02 05 01 81 C0 01 02 00", "02 22 00 02 FF 00 00"), keyFrameCut(air.sent));
	}

	@Test
	void configurationReadFromTheServerShowsAtItsChannels() throws Exception {
		MsgSvrDevice server = announce();
		int[] global = new int[36];
		global[0] = 0x01; // parameters, channel 0: channel 3 enabled
		global[5] = 0x04;
		air.configuration = new int[][] { global,
				{ 0x01, 3, 0x02, 120, 2, 6, 3, 40, 30, 5, 90, 10, 1, 50, 2, 1 }, // channel 3: PI, 22.0 C
				{ 0x03, 0xA5, 0x02, 0x05, 0x01, 0x81, 0xC0, 0x03, 3, 0x00 }, // a sensor on channel 3
				{ 0x03, 0xFF, 0xFF, 0xFF, 0, 0, 0, 0, 0, 0 } };

		server.sendCommand(1); // "get": configuration mode first, then the read request
		Ui.waitFor("the configuration", server::isConfigReceived);

		DoorEditor editor = new DoorEditor();
		editor.setItemState(server, false);
		editor.getDeviceCombo().setSelectedIndex(2);
		assertTrue(editor.getEnableCheckBox().isSelected());
		assertEquals("22.0", text(editor, "baseSetpointField").getText());
		assertEquals(1, ((JComboBox<?>) read(editor, "typeCombo")).getSelectedIndex());
		List<Long> sensors = new ArrayList<>();
		for (EnoceanSensor s : ((SensorListPanel4) read(editor, "sensorList")).getSensors()) {
			sensors.add(s.getEnoceanId());
		}
		assertEquals(List.of(0x0181C003L), sensors);
	}

	/**
	 * The server's announcement (4 channels, version 2.0.0.1) as the gateway hands it on; the
	 * listed device.
	 */
	private static MsgSvrDevice announce() {
		air.reply(0x00, 4, 2, 0, 0, 1);
		air.sent.clear(); // the announcement answers
		return (MsgSvrDevice) DeviceVectors.getDeviceByID(ID);
	}

	/** The frames, the key frame (random filler) cut to its header. */
	private static List<String> keyFrameCut(List<String> frames) {
		List<String> cut = new ArrayList<>();
		for (String f : frames) {
			cut.add(f.startsWith("02 22 00 02 00") ? f.substring(0, 14) : f);
		}
		return cut;
	}

	private static JTextField text(DoorEditor editor, String name) throws Exception {
		return read(editor, name);
	}
}
