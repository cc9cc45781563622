package com.lanveza.enocean.TKO;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.filter.FilterEntry;

import com.lanveza.ebox.support.Program;
import com.lanveza.ebox.support.Ui;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.support.Air;
import com.lanveza.enocean.support.ProgramStatics;
import com.lanveza.enocean.usb.GatewayHarness;
import com.lanveza.gui.settings2.RepeaterPane;
import com.lanveza.util.ReadConfigDialog;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Esp3GatewayStandIn;

/**
 * The repeater as the program meets it through the gateway stand-in: found from its announcement,
 * the configuration sent from the filter table and read back into it, the commands of its editor.
 */
class TkoRepeaterTest {

	private static final int REMOTE_MAN_COMMAND = 0x07;
	private static long nextId = 0x0181F001L;
	private static Esp3GatewayStandIn gateway;

	@BeforeAll
	static void program() throws Exception {
		gateway = GatewayHarness.open();
	}

	@Test
	void configurationSentFromTheFilterTableIsReadBack() throws Exception {
		TkoRepeater repeater = announce();
		repeater.setKey1(1);
		repeater.setKey2(2);
		repeater.setKey3(3);
		repeater.getFilterObjects().add(new FilterEntry(0, (byte) 2, (byte) 64, new byte[] { 70, 0, 0, 0 }));
		RepeaterPane pane = new RepeaterPane();
		pane.setItemState(repeater, false);
		((JTextField) ProgramStatics.read(pane, "sourceField")).setText("0x0185A3F2");
		pane.actionPerformed(new ActionEvent(this, 0, "add")); // source ID, apply
		((JComboBox<?>) ProgramStatics.read(pane, "operationCombo")).setSelectedIndex(3); // level 2 with filter table (AND stays)
		pane.initTabs();

		repeater.sendConfig(false); // "send": configuration mode first
		Ui.waitFor("the configuration sent", () -> repeater.getStatus() == 1 && !repeater.isLearning()); // and the configuration mode ended
		assertEquals(List.of("01 02 03 02 03 02 01", "03 00 02 40 46 00 00 00", "03 01 01 C0 01 85 A3 F2"),
				held(gateway.device(repeater.getEnoceanID()).held()));

		repeater.getFilterObjects().clear();
		repeater.sendCommand(1); // "get": configuration mode first, then the read request
		Ui.waitFor("the configuration", repeater::isConfigReceived);
		assertEquals(2, repeater.getRepeater());
		assertTrue(repeater.isFilterTable());
		assertTrue(repeater.isConjunction());
		assertEquals(List.of("0 2 40 46000000", "1 1 C0 0185A3F2"), describe(repeater.getFilterObjects()));
	}

	@Test
	void configurationOfARepeaterWithoutIdIsSent() throws Exception {
		TkoRepeater preset = new TkoRepeater("preset"); // no ID yet
		preset.setConfiguring(true); // no retry prompt
		drain();

		preset.sendConfig(true);

		assertEquals(0, preset.getStatus()); // running, not refused
		assertEquals("02 23 00 02 01 01 02", next()); // its configuration frame
		Ui.waitFor("the unconfirmed transfer", () -> preset.getStatus() == 2);
	}

	@Test
	void controlButtonsSendTheirCommands() throws Exception {
		TkoRepeater repeater = announce();
		repeater.setKey1(1);
		repeater.setKey2(2);
		repeater.setKey3(3);
		RepeaterPane pane = new RepeaterPane();
		pane.setItemState(repeater, false);
		((JTextField) ProgramStatics.read(pane, "identValueField")).setText("3");

		List<String> sent = new ArrayList<>();
		String[] commands = { "on", "off", "geterror", "getrssi", "reduce", "blink" };
		for (String command : commands) {
			Ui.find(pane.getTabbedPane(), AbstractButton.class, b -> command.equals(b.getActionCommand())).doClick();
			do {
				sent.add(next());
			} while (!sent.get(sent.size() - 1).startsWith("02 23 00 02 FF"));
		}

		assertEquals(List.of("02 23 00 02 00", "02 23 00 02 FF 02 00", "02 23 00 02 FF 03 00", "02 23 00 02 FF 08 01",
				"02 23 00 02 FF 08 02", "02 23 00 02 FF 07 00", "02 23 00 02 FF AA 03"), sent);
	}

	@Test
	void rejectedKeysSendNoCommand() throws Exception {
		TkoRepeater repeater = announce(); // the program's keys 0, 0, 0

		repeater.sendCommand(2);
		Ui.waitFor("the refusal", () -> repeater.getStatus() == 2);

		assertTrue(repeater.isMessageServer());
		assertFalse(repeater.isLearning());
		assertEquals("02 23 00 02 00", next());
		assertNull(gateway.nextReceived(REMOTE_MAN_COMMAND, 1000));
	}

	@Test
	void keysTypedInTheReadPromptStayForTheNextRead() throws Exception {
		TkoRepeater repeater = announce(); // the program's keys 0, 0, 0
		JList<?> devices = Program.devicesOf(TkoRepeater.class);
		int row = Ui.row(devices, d -> d == repeater);
		Ui.onEdt(() -> devices.setSelectedIndex(row)); // selected with the arrow keys: its editor shows keys 0, 0, 0
		Ui.leftClick(devices, row); // the prompt for the keys
		ReadConfigDialog prompt = Ui.await(ReadConfigDialog.class, d -> true);
		List<JPasswordField> keys = Ui.all(prompt, JPasswordField.class);
		Ui.onEdt(() -> {
			for (int i = 0; i < 3; i++)
				keys.get(i).setText(String.valueOf(i + 7));
		});
		Ui.press(prompt, "yes");
		Ui.waitFor("the refusal of keys 7, 8, 9", () -> repeater.getStatus() == 2); // no configuration shown

		Ui.onEdt(() -> devices.dispatchEvent(new KeyEvent(devices, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F5, KeyEvent.CHAR_UNDEFINED)));
		assertEquals(List.of(7, 8, 9), List.of(repeater.getKey1(), repeater.getKey2(), repeater.getKey3())); // the read asks with them
	}

	/**
	 * A repeater with keys 1, 2, 3 (version 3.1.0.0) added to the stand-in announces itself; the
	 * device the program lists.
	 */
	private static TkoRepeater announce() throws Exception {
		long id = nextId++;
		gateway.add("repeater", id, 1, 2, 3).announce();
		Ui.waitFor("the repeater listed", () -> DeviceVectors.getDeviceByID(id) instanceof TkoRepeater);
		drain();
		return (TkoRepeater) DeviceVectors.getDeviceByID(id);
	}

	/** Drops the remote management frames sent before. */
	private static void drain() throws Exception {
		while (gateway.nextReceived(REMOTE_MAN_COMMAND, 100) != null) {
			// frames sent before
		}
	}

	/** The next remote management frame sent to a repeater, the key frame cut to its header, others to 7 bytes. */
	private static String next() throws Exception {
		byte[][] f;
		do {
			f = gateway.nextReceived(REMOTE_MAN_COMMAND, 20000);
		} while (f != null && f[1][1] != 0x23);
		return Air.hex(Arrays.copyOf(f[1], f[1][4] == 0 ? 5 : 7));
	}

	private static List<String> held(List<byte[]> frames) {
		List<String> hex = new ArrayList<>();
		frames.forEach(f -> hex.add(Air.hex(f)));
		return hex;
	}

	private static List<String> describe(List<FilterEntry> filters) {
		List<String> rows = new ArrayList<>();
		for (FilterEntry f : filters) {
			rows.add(f.getFilterId() + " " + f.getFilterType() + " " + String.format("%02X", f.getFilterKind() & 0xFF) + " "
					+ Air.hex(f.getFilterOption()).replace(" ", ""));
		}
		return rows;
	}
}
