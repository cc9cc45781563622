package com.lanveza.gui.settings2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.lanveza.ebox.support.Ui;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.TKO.ThanosDevice;
import com.lanveza.enocean.support.Air;
import com.lanveza.enocean.support.ProgramStatics;
import com.lanveza.enocean.usb.CommListener;

import java.awt.GraphicsEnvironment;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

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

	private static JFrame owner;
	private static ThanosOnAir air;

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
		air = new ThanosOnAir();
		ProgramStatics.swap("commListener", air);
	}

	@Test
	void readRegistersAreShownAndTheEditedOneIsSent() throws Exception {
		ThanosDevice thanos = announce();
		FanEditor editor = new FanEditor();
		editor.setItemState(thanos, false);

		Ui.find(editor.getTabbedPane(), AbstractButton.class, b -> "read".equals(b.getActionCommand())).doClick();
		Ui.waitFor("the registers", thanos::isConfigReceived);
		editor.refreshView(); // as the device does when it is shown

		JTable table = ProgramStatics.read(editor, "registerTable");
		assertEquals(842, table.getRowCount());
		assertEquals(List.of(300, 300), List.of(table.getValueAt(101, 1), table.getValueAt(101, 2)));
		assertFalse(table.isCellEditable(99, 2)); // below 100 nothing is sent
		assertTrue(table.editCellAt(101, 2));
		((JTextField) table.getEditorComponent()).setText("1000");
		editor.clearView(); // the edit is stored before a command

		air.sent.clear();
		thanos.sendConfig(false);
		Ui.waitFor("register 101 sent", () -> thanos.getRegisterArrayDevice()[101] == 1000); // marked as sent
		// the ID request, then register 101 (0x65) with 1000 (0x03E8)
		assertEquals(List.of("01 81 D0 0D 7E", "03 E8 65 08 7D"), air.sent);
	}

	/** The Thanos identification answer, a 4BS telegram with status 0x7F; the listed device. */
	private static ThanosDevice announce() {
		Air.radio(0xA5, ID, 0x7F, 60, 0, 0, 0, 8);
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
			sent.add(Air.hex(argData) + String.format(" %02X", argStatus & 0xFF));
			if (argStatus == 0x7D && argData[0] == 0x42) {
				// registers 100 = 5, 101 = 300 (the device) and 834, the last one
				Air.radio(0xA5, ID, 0x7D, 60, 0, 5, 100, 0x08);
				Air.radio(0xA5, ID, 0x7D, 60, 0x01, 0x2C, 101, 0x08);
				Air.radio(0xA5, ID, 0x7D, 60, 0, 1, 834 % 256, 0x38);
			}
		}
	}
}
