package com.lanveza.gui.settings2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.TKO.MsgSvrDevice;
import com.lanveza.enocean.support.ProgramStatics;
import com.lanveza.enocean.usb.CommListener;
import com.lanveza.enocean.usb.SensorMessage;
import com.lanveza.enocean.usb.TCMPacket;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.SensorListPanel4;

import java.awt.GraphicsEnvironment;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;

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

	private static final Map<String, Object> saved = new HashMap<>();
	private static JFrame owner;
	private static ServerOnAir air;

	@BeforeAll
	static void prepare() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		ProgramStatics.prepare(home);
		swap("listenMagnumButton", new JToggleButton("", true));
		swap("listenEnoceanButton", new JToggleButton("", false));
		swap("logPane", new JTextPane());
		swap("bacnetMode", false);
		owner = new JFrame(); // the progress dialogs' owner
	}

	@AfterAll
	static void restore() throws Exception {
		for (Map.Entry<String, Object> e : saved.entrySet()) {
			field(e.getKey()).set(null, e.getValue());
		}
		if (owner != null) {
			owner.dispose();
		}
	}

	@BeforeEach
	void freshRegistry() throws Exception {
		new DeviceVectors();
		air = new ServerOnAir();
		field("commListener").set(null, air);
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
		((JComboBox<?>) get(editor, "typeCombo")).setSelectedIndex(1);
		((JCheckBox) get(editor, "coolingBox")).setSelected(true);
		text(editor, "baseSetpointField").setText("21.5");
		((JComboBox<?>) get(editor, "timeProgramCombo")).setSelectedIndex(1);
		((SensorListPanel4) get(editor, "sensorList")).setSensors(new Vector<>(List.of(new EnoceanSensor(0x0181C001L, "A5-02-05"))));
		channels.setSelectedIndex(3); // channel 4: enabled, freeze protection 9 C
		editor.getEnableCheckBox().setSelected(true);
		text(editor, "freezeProtField").setText("9");
		channels.setSelectedIndex(1);
		assertEquals("21.5", text(editor, "baseSetpointField").getText());
		assertEquals(1, ((SensorListPanel4) get(editor, "sensorList")).getSensors().size());

		// clock: 24.12.(20)25 18:30 without the PC's clock; program 1 on weekdays at 6:45
		((JCheckBox) get(editor, "realTimeBox")).setSelected(false);
		String[][] clock = { { "dayField", "24" }, { "monthField", "12" }, { "yearField", "25" }, { "hourField", "18" },
				{ "minuteField", "30" }, { "key1Field", "1" }, { "key2Field", "2" }, { "key3Field", "3" } };
		for (String[] f : clock) {
			text(editor, f[0]).setText(f[1]);
		}
		JCheckBox[][] weekdays = (JCheckBox[][]) get(editor, "weekdayBoxes");
		weekdays[0][5].setSelected(false);
		weekdays[0][6].setSelected(false);
		((JTextField[]) get(editor, "programHourFields"))[0].setText("6");
		((JTextField[]) get(editor, "programMinuteFields"))[0].setText("45");
		editor.clearView(); // the edits are stored before a command

		server.sendConfig(false); // "send": configuration mode first
		await(() -> server.getStatus() == 1);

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
		await(server::isConfigReceived);

		DoorEditor editor = new DoorEditor();
		editor.setItemState(server, false);
		editor.getDeviceCombo().setSelectedIndex(2);
		assertTrue(editor.getEnableCheckBox().isSelected());
		assertEquals("22.0", text(editor, "baseSetpointField").getText());
		assertEquals(1, ((JComboBox<?>) get(editor, "typeCombo")).getSelectedIndex());
		List<Long> sensors = new ArrayList<>();
		for (EnoceanSensor s : ((SensorListPanel4) get(editor, "sensorList")).getSensors()) {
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

	/** The message server behind the gateway: keeps what it is sent and acknowledges it. */
	private static final class ServerOnAir extends CommListener {

		final List<String> sent = new CopyOnWriteArrayList<>();
		volatile int[][] configuration = {};

		ServerOnAir() {
			super(false);
		}

		@Override
		public void sendREMOTE_MAN(byte[] data, byte[] source, byte[] destination) {
			if ((data[1] & 0xFF) != 0x22) {
				return;
			}
			sent.add(hex(data));
			switch (data[4] & 0xFF) {
			case 0x00: // keys: configuration enabled
				reply(0xFF, 1);
				break;
			case 0x01: // settings
				reply(0xFF, 3);
				break;
			case 0x03: // learned sensor
				reply(0xFF, 4);
				break;
			case 0xFF:
				if (data[5] == 0x01) {
					for (int[] frame : configuration) {
						reply(frame);
					}
				} else if (data[5] == 0x00) {
					reply(0xFF, 0);
				}
				break;
			}
		}

		void reply(int... message) {
			byte[] data = new byte[4 + message.length];
			data[0] = 0x02;
			data[1] = 0x22;
			data[3] = 0x02;
			for (int i = 0; i < message.length; i++) {
				data[4 + i] = (byte) message[i];
			}
			byte[] id = { (byte) (ID >> 24), (byte) (ID >> 16), (byte) (ID >> 8), (byte) ID };
			new SensorMessage(new TCMPacket(System.currentTimeMillis(), data.length, SensorMessage.REMOTE_MAN_COMMAND, 0, 0, 0,
					data.length, 0, 0, data, new byte[0], id, new byte[] { -1, -1, -1, -1 }, 0, 0, 60), false);
		}
	}

	private static String hex(byte[] data) {
		StringBuilder s = new StringBuilder();
		for (byte b : data) {
			s.append(s.length() == 0 ? "" : " ").append(String.format("%02X", b & 0xFF));
		}
		return s.toString();
	}

	/** The frames, the key frame (random filler) cut to its header. */
	private static List<String> keyFrameCut(List<String> frames) {
		List<String> cut = new ArrayList<>();
		for (String f : frames) {
			cut.add(f.startsWith("02 22 00 02 00") ? f.substring(0, 14) : f);
		}
		return cut;
	}

	private static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean(), "timed out");
	}

	private static Object get(Object owner, String name) throws Exception {
		Field f = DoorEditor.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	private static JTextField text(Object owner, String name) throws Exception {
		return (JTextField) get(owner, name);
	}

	private static void swap(String name, Object value) throws Exception {
		Field f = field(name);
		saved.put(name, f.get(null));
		f.set(null, value);
	}

	private static Field field(String name) throws Exception {
		Field f = AirConfig.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
