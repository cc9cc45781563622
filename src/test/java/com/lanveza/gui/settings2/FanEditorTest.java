package com.lanveza.gui.settings2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.TKO.ThanosDevice;
import com.lanveza.enocean.support.ProgramStatics;
import com.lanveza.enocean.usb.CommListener;
import com.lanveza.enocean.usb.SensorMessage;
import com.lanveza.enocean.usb.TCMPacket;
import com.lanveza.gui.AirConfig;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Thanos editor (slot 13): the registers read from the device fill the table, a value edited
 * there is the one register the device is sent. The gateway link is replaced by a Thanos on the
 * air that answers a read with its registers.
 */
class FanEditorTest {

	private static final long ID = 0x0181D00DL;

	@TempDir
	static Path home;

	private static final Map<String, Object> saved = new HashMap<>();
	private static JFrame owner;
	private static ThanosOnAir air;

	@BeforeAll
	static void prepare() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		ProgramStatics.prepare(home);
		owner = new JFrame(); // the progress dialogs' owner
		swap("listenMagnumButton", new JToggleButton("", true));
		swap("listenEnoceanButton", new JToggleButton("", false));
		swap("logPane", new JTextPane());
		swap("bacnetMode", false);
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
		air = new ThanosOnAir();
		field("commListener").set(null, air);
	}

	@Test
	void readRegistersAreShownAndTheEditedOneIsSent() throws Exception {
		ThanosDevice thanos = announce();
		FanEditor editor = new FanEditor();
		editor.setItemState(thanos, false);

		button(editor.getTabbedPane(), "read").doClick();
		await(thanos::isConfigReceived);
		editor.refreshView(); // as the device does when it is shown

		JTable table = (JTable) get(editor, "registerTable");
		assertEquals(842, table.getRowCount());
		assertEquals(List.of(300, 300), List.of(table.getValueAt(101, 1), table.getValueAt(101, 2)));
		assertFalse(table.isCellEditable(99, 2)); // below 100 nothing is sent
		assertTrue(table.editCellAt(101, 2));
		((JTextField) table.getEditorComponent()).setText("1000");
		editor.clearView(); // the edit is stored before a command

		air.sent.clear();
		thanos.sendConfig(false);
		await(() -> thanos.getRegisterArrayDevice()[101] == 1000); // marked as sent
		// the ID request, then register 101 (0x65) with 1000 (0x03E8)
		assertEquals(List.of("01 81 D0 0D 7E", "03 E8 65 08 7D"), air.sent);
	}

	/** The Thanos identification answer, a 4BS telegram with status 0x7F; the listed device. */
	private static ThanosDevice announce() {
		air.reply(0x7F, 0, 0, 0, 8);
		return (ThanosDevice) DeviceVectors.getDeviceByID(ID);
	}

	/** The Thanos behind the gateway: keeps what it is sent and answers a read with registers. */
	private static final class ThanosOnAir extends CommListener {

		final List<String> sent = new CopyOnWriteArrayList<>();

		ThanosOnAir() {
			super(false);
		}

		@Override
		public void sendRADIO(int argRORG, long argDestination, byte[] argData, byte argStatus) {
			sent.add(hex(argData) + String.format(" %02X", argStatus & 0xFF));
			if (argStatus == 0x7D && argData[0] == 0x42) {
				// registers 100 = 5, 101 = 300 (the device) and 834, the last one
				reply(0x7D, 0, 5, 100, 0x08);
				reply(0x7D, 0x01, 0x2C, 101, 0x08);
				reply(0x7D, 0, 1, 834 % 256, 0x38);
			}
		}

		void reply(int status, int... payload) {
			byte[] data = new byte[payload.length];
			for (int i = 0; i < payload.length; i++) {
				data[i] = (byte) payload[i];
			}
			byte[] id = { (byte) (ID >> 24), (byte) (ID >> 16), (byte) (ID >> 8), (byte) ID };
			new SensorMessage(new TCMPacket(System.currentTimeMillis(), data.length + 6, SensorMessage.RADIO_ERP1, 0, 0, 0xA5,
					data.length + 6, 0, status, data, new byte[0], id, new byte[] { -1, -1, -1, -1 }, 0, 0, 60), false);
		}
	}

	private static String hex(byte[] data) {
		StringBuilder s = new StringBuilder();
		for (byte b : data) {
			s.append(s.length() == 0 ? "" : " ").append(String.format("%02X", b & 0xFF));
		}
		return s.toString();
	}

	private static AbstractButton button(Container container, String command) {
		for (Component c : container.getComponents()) {
			if (c instanceof AbstractButton && command.equals(((AbstractButton) c).getActionCommand())) {
				return (AbstractButton) c;
			}
			if (c instanceof Container) {
				AbstractButton b = button((Container) c, command);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	private static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean(), "timed out");
	}

	private static Object get(Object owner, String name) throws Exception {
		Field f = FanEditor.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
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
