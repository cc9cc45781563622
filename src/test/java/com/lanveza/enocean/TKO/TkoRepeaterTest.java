package com.lanveza.enocean.TKO;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import app.filter.FilterEntry;

import com.lanveza.ebox.support.Ui;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.support.Air;
import com.lanveza.enocean.support.ProgramStatics;
import com.lanveza.gui.settings2.RepeaterPane;

import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The repeater as the program meets it through the gateway: found from its announcement, its
 * configuration read into the filter table, the configuration sent from the table, and the
 * commands of its editor. The gateway link is replaced by a repeater on the air that answers as
 * the frame layout in TkoRepeater says.
 */
class TkoRepeaterTest {

	private static final long ID = 0x0181F00DL;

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
		air = new Air.Device(ID, 0x23); // the repeater's remote management function
		ProgramStatics.swap("commListener", air);
	}

	@Test
	void foundRepeaterReadsItsConfigurationIntoTheFilterTable() throws Exception {
		TkoRepeater repeater = announce();
		assertEquals("3.1.0.0", repeater.getVersionString());
		air.configuration = new int[][] { { 0x01, 2, 0x01, 3 }, { 0x03, 0, 1, 0xC0, 0x01, 0x85, 0xA3, 0xF2 },
				{ 0x03, 1, 2, 0x40, 70, 0, 0, 0 }, { 0x03, 2, 3, 0xC0, 0xD2, 0, 0, 0 } };

		repeater.sendCommand(1); // "get": configuration mode first, then the read request
		Ui.waitFor("the configuration", repeater::isConfigReceived);

		assertEquals(List.of("02 23 00 02 00", "02 23 00 02 FF 01 00"), starts(air.sent, 5, 7));
		assertEquals(2, repeater.getRepeater());
		assertTrue(repeater.isFilterTable());
		assertFalse(repeater.isConjunction());
		assertEquals(List.of("0 1 C0 0185A3F2", "1 2 40 46000000", "2 3 C0 D2000000"), describe(repeater.getFilterObjects()));
	}

	@Test
	void configurationIsSentFromTheFilterTable() throws Exception {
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
		Ui.waitFor("the configuration sent", () -> repeater.getStatus() == 1);

		assertEquals(List.of("02 23 00 02 01 02 03 02 03 02 01", "02 23 00 02 03 00 02 40 46 00 00 00",
				"02 23 00 02 03 01 01 C0 01 85 A3 F2", "02 23 00 02 FF 00 00"), air.sent.subList(1, air.sent.size()));
	}

	@Test
	void controlButtonsSendTheirCommands() throws Exception {
		TkoRepeater repeater = announce();
		RepeaterPane pane = new RepeaterPane();
		pane.setItemState(repeater, false);
		((JTextField) ProgramStatics.read(pane, "identValueField")).setText("3");

		String[] commands = { "on", "off", "geterror", "getrssi", "reduce", "blink" };
		for (String command : commands) {
			int before = air.sent.size();
			Ui.find(pane.getTabbedPane(), AbstractButton.class, b -> command.equals(b.getActionCommand())).doClick();
			Ui.waitFor(command, () -> air.sent.size() > before && air.sent.get(air.sent.size() - 1).startsWith("02 23 00 02 FF"));
		}

		assertEquals(List.of("02 23 00 02 00", "02 23 00 02 FF 02 00", "02 23 00 02 FF 03 00", "02 23 00 02 FF 08 01",
				"02 23 00 02 FF 08 02", "02 23 00 02 FF 07 00", "02 23 00 02 FF AA 03"), starts(air.sent, 5, 7));
	}

	@Test
	void rejectedKeysSendNoCommand() throws Exception {
		TkoRepeater repeater = announce();
		air.keyAnswer = 2; // wrong code

		repeater.sendCommand(2);
		Ui.waitFor("the refusal", () -> repeater.getStatus() == 2);

		assertTrue(repeater.isMessageServer());
		assertFalse(repeater.isLearning());
		assertEquals(List.of("02 23 00 02 00"), starts(air.sent, 5, 7));
	}

	/**
	 * The repeater's announcement (version 3.1.0.0) as the gateway hands it on; the listed device.
	 */
	private static TkoRepeater announce() {
		air.reply(0x00, 3, 1, 0, 0);
		air.sent.clear(); // the announcement answers
		return (TkoRepeater) DeviceVectors.getDeviceByID(ID);
	}

	/** The frames cut to their header: key frames to argKeyLength bytes, others to argLength. */
	private static List<String> starts(List<String> frames, int argKeyLength, int argLength) {
		List<String> cut = new ArrayList<>();
		for (String f : frames) {
			int n = f.startsWith("02 23 00 02 00") ? argKeyLength : argLength;
			cut.add(f.substring(0, Math.min(f.length(), 3 * n - 1)));
		}
		return cut;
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
