/*
 * Starts the whole program in this JVM once, in BeforeAll from SETTINGS, and checks it through
 * ordered tests that share its state. The start view comes first. Then Advanced opens the main
 * window that the later menu, language, listen and clear tests use, and closing comes last.
 * Widgets are reached through Ui lookups and through fields read by ProgramStatics, and clicks run
 * on the event dispatch thread. Quitting is tried in a second JVM running Quit, because answering
 * Yes ends the JVM. The parent only reads the child's exit value and printed output.
 */
package com.lanveza.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanveza.ebox.support.Program;
import com.lanveza.ebox.support.Ui;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.support.Air;
import com.lanveza.enocean.support.ProgramStatics;
import com.lanveza.gui.settings.BapSettingsPanel;
import com.lanveza.util.BacnetSettingsDialog;
import com.lanveza.util.ProjectDialog;
import com.lanveza.util.RssiThresholdDialog;
import com.lanveza.util.SetKeyDialog;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * The whole program on the test network without a gateway: its start view, the rescan, Advanced
 * on the BACnet/IP interface, the File and Settings items, the list buttons, the event log, and
 * closing. Settings come from the file written here into user.home.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AirConfigStartTest {

	/**
	 * No radio and no start-up action, so no gateway is needed. LANGUAGE=0 in the written file
	 * becomes 2 once German is chosen in test 5.
	 */
	static final String SETTINGS = "RADIO=false\nSTARTUP=none\nCLOUD=false\nLANGUAGE=0\nBACNET_ID=1987\n";

	@BeforeAll
	static void start() throws Exception {
		Program.startView(SETTINGS);
	}

	@Test
	@Order(1)
	void theStartViewOffersTheBacnetInterfaceAgainAfterARescan() throws Exception {
		JComboBox<?> ports = ports();
		assertTrue(AirConfig.getMainFrame().isShowing() && ports.isShowing());
		assertTrue(button("basic").isShowing() && button("advanced").isShowing());
		// There is no menu bar before a mode is chosen.
		assertNull(AirConfig.getMainFrame().getJMenuBar());
		assertTrue(bacnetEntry(ports) >= 0);

		// The search button rescans, and the BACnet/IP entry must still be there afterwards.
		SwingUtilities.invokeAndWait(button("search")::doClick);
		assertTrue(bacnetEntry(ports) >= 0);
	}

	@Test
	@Order(2)
	void advancedOnTheBacnetInterfaceOpensTheMainWindowWithTheAdvancedEditors() throws Exception {
		JComboBox<?> ports = ports();
		// This relies on the start view from order 1 still being shown.
		SwingUtilities.invokeAndWait(() -> ports.setSelectedIndex(bacnetEntry(ports)));
		SwingUtilities.invokeAndWait(button("advanced")::doClick);

		JFrame frame = AirConfig.getMainFrame();
		assertTrue(AirConfig.isBacnetMode());
		assertTrue(frame.getTitle().endsWith(AirConfig.getLanguage().getProperty("RemoteConfigTool.Add_Name.Advanced")));
		assertEquals(2, frame.getJMenuBar().getMenuCount());
		// The USB switch is hidden in Advanced, while AirConfigBasicStartTest finds it visible in
		// Basic.
		assertFalse(Ui.menuItem("usb", null).isVisible());
		assertTrue(((Component) ProgramStatics.get("logScrollPane")).isShowing());
		// the BAP3 driver (slot 2) shows the advanced editor, not the basic one built on it
		selectDriver(0);
		assertSame(BapSettingsPanel.class, AirConfig.getActiveEditor().getClass());
	}

	@Test
	@Order(3)
	void theSettingsItemsOpenTheirDialogs() throws Exception {
		Object[][] items = { { "key", SetKeyDialog.class }, { "rssi", RssiThresholdDialog.class }, { "bacnet", BacnetSettingsDialog.class },
				{ "project", ProjectDialog.class } };
		for (Object[] entry : items) {
			Ui.click(Ui.menuItem((String) entry[0], null));
			@SuppressWarnings("unchecked")
			Window dialog = Ui.await((Class<Window>) entry[1], d -> true);
			SwingUtilities.invokeAndWait(dialog::dispose);
		}
	}

	@Test
	@Order(4)
	void exportWritesTheSensorListIntoAFolderAndMergeReadsItBack(@TempDir Path folder) throws Exception {
		// The chooser's folder is set before the click that opens the chooser.
		Ui.choose(folder.toFile());
		Ui.click(Ui.menuItem("export", null));
		Ui.answer("RemoteConfigTool.Menu.File.Export.Messages.OK.Title", JOptionPane.OK_OPTION);
		File[] exported = folder.toFile().listFiles();
		// The folder is new for this test, so its only file is the export.
		assertEquals(1, exported.length);

		Ui.choose(exported[0]);
		Ui.click(Ui.menuItem("merge", null));
		Ui.answer("RemoteConfigTool.Menu.File.Merge.Messages.OK.Title", JOptionPane.OK_OPTION);
	}

	@Test
	@Order(5)
	void anotherLanguageIsSavedAndTheShownEditorIsBuiltAgain() throws Exception {
		selectDriver(0);
		Object shown = AirConfig.getActiveEditor();
		String german = AirConfig.getLanguage().getProperty("RemoteConfigTool.Menu.Settings.Language.german");
		String english = AirConfig.getLanguage().getProperty("RemoteConfigTool.Menu.Settings.Language.englishUS");
		SwingUtilities.invokeAndWait(Ui.menuItem("language", german)::doClick);
		// A different editor object of the same class shows that the editor was built again rather
		// than kept.
		assertNotSame(shown, AirConfig.getActiveEditor());
		assertSame(shown.getClass(), AirConfig.getActiveEditor().getClass());
		assertTrue(Files.readString(Path.of(System.getProperty("user.home"), "airConfig/settings.ini")).contains("LANGUAGE=2"));
		// Switches back to English for the tests that follow.
		SwingUtilities.invokeAndWait(Ui.menuItem("language", english)::doClick);
	}

	@Test
	@Order(6)
	void listenGatesTheEventLogScrollFollowsTheListsAndClearEmptiesTheSensorList() throws Exception {
		JToggleButton listen = (JToggleButton) ProgramStatics.get("listenMagnumButton");
		JTextPane log = (JTextPane) ProgramStatics.get("logPane");
		// The first click turns listening off, so the log text written next must not appear.
		SwingUtilities.invokeAndWait(listen::doClick);
		SwingUtilities.invokeAndWait(() -> AirConfig.appendLog("not heard", 12, java.awt.Color.BLACK, false, true));
		SwingUtilities.invokeAndWait(listen::doClick);
		SwingUtilities.invokeAndWait(() -> AirConfig.appendLog("heard", 12, java.awt.Color.BLACK, false, true));
		assertTrue(log.getText().contains("heard\n") && !log.getText().contains("not heard"));
		// After the second click the button shows the on text again.
		assertEquals(AirConfig.getLanguage().getProperty("RemoteConfigTool.btnListen1.on"), listen.getText());

		for (String[] pair : new String[][] { { "deviceScrollButton", "deviceScrollPane" }, { "sensorScrollButton", "sensorScrollPane" } }) {
			AbstractButton scroll = (AbstractButton) ProgramStatics.get(pair[0]);
			JScrollBar bar = ((javax.swing.JScrollPane) ProgramStatics.get(pair[1])).getVerticalScrollBar();
			// Each scroll button adds one adjustment listener to its bar when switched on and
			// removes it when switched off, so the count ends where it started.
			int listeners = bar.getAdjustmentListeners().length;
			SwingUtilities.invokeAndWait(scroll::doClick);
			assertEquals(listeners + 1, bar.getAdjustmentListeners().length);
			SwingUtilities.invokeAndWait(scroll::doClick);
			assertEquals(listeners, bar.getAdjustmentListeners().length);
		}

		// A 4BS teach-in from a new ID. It is decoded on another thread, so the list size is
		// polled for up to 5 s.
		Air.radio(0xA5, 0xFE900001L, 0, 60, 0x08, 0x28, 0x46, 0x80);
		JList<?> sensors = (JList<?>) SensorScrollPane.getScrollPane().getViewport().getView();
		for (int i = 0; i < 50 && sensors.getModel().getSize() == 0; i++)
			Thread.sleep(100);
		assertNotNull(DeviceVectors.getSensorByID(0xFE900001L));
		assertEquals(1, sensors.getModel().getSize());
		SwingUtilities.invokeAndWait(((AbstractButton) ProgramStatics.get("clearEnoceanButton"))::doClick);
		assertEquals(0, sensors.getModel().getSize());
		assertNull(DeviceVectors.getSensorByID(0xFE900001L));
	}

	@Test
	@Order(7)
	void exitAndClosingAskFirstAndYesEndsTheProgram(@TempDir Path home) throws Exception {
		Ui.click(Ui.menuItem("exit", null));
		// No keeps the window open. Yes is tried in the child JVM.
		Quit.answer(1);
		assertTrue(AirConfig.getMainFrame().isShowing());

		// The child JVM gets the same java binary, a home of its own from TempDir, the hosts file
		// if one is set, and the class path built below.
		List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-Duser.home=" + home));
		if (System.getProperty("jdk.net.hosts.file") != null)
			command.add("-Djdk.net.hosts.file=" + System.getProperty("jdk.net.hosts.file"));
		command.addAll(List.of("-cp", classPath(), Quit.class.getName()));
		File out = home.resolve("out.txt").toFile();
		Process quit = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(out).start();
		// The child is killed after 120 s, so a hanging child ends the test. exitValue then fails
		// the assertion with the output as its message.
		if (!quit.waitFor(120, TimeUnit.SECONDS))
			quit.destroyForcibly().waitFor();
		String output = Files.readString(out.toPath());
		assertEquals(0, quit.exitValue(), output);
		assertTrue(output.contains("open after No: true"), output);
	}

	/**
	 * Runs in a JVM of its own: starts the program, closes its window and answers No, then closes
	 * it again and answers Yes, which ends the JVM with 0.
	 */
	public static final class Quit {

		public static void main(String[] args) throws Exception {
			Program.startView(SETTINGS);
			JFrame frame = AirConfig.getMainFrame();
			// invokeLater, not invokeAndWait, because the close question is modal and would block
			// this thread until answered.
			SwingUtilities.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
			answer(1);
			System.out.println("open after No: " + frame.isShowing());
			SwingUtilities.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
			// Yes should end the JVM with 0. If it has not within 30 s, exit 3 makes the parent's
			// assertion fail.
			answer(0);
			Thread.sleep(30000);
			System.exit(3);
		}

		/** Chooses the option (0 Yes, 1 No) in the quit question shown and waits until it closes. */
		static void answer(int option) throws Exception {
			// The quit question is told apart from other option panes by its dialog's title.
			String title = AirConfig.getLanguage().getProperty("RemoteConfigTool.Menu.File.Exit.Dialog.Title");
			JOptionPane pane = Ui.await(JOptionPane.class, p -> SwingUtilities.getWindowAncestor(p) instanceof Dialog
					&& title.equals(((Dialog) SwingUtilities.getWindowAncestor(p)).getTitle()));
			// Setting the pane's value to one of its options closes the dialog as clicking that
			// option would. The loop then waits up to 5 s for the dialog to go.
			SwingUtilities.invokeLater(() -> pane.setValue(pane.getOptions()[option]));
			for (int i = 0; i < 50 && pane.isShowing(); i++)
				Thread.sleep(100);
		}
	}

	private static String classPath() throws Exception {
		StringBuilder path = new StringBuilder(System.getProperty("java.class.path"));
		// the JUnit console launcher loads the test classes through a class loader of its own
		if (AirConfigStartTest.class.getClassLoader() instanceof URLClassLoader) {
			// Adds the loader's own URLs so that the child JVM also finds the test classes.
			for (URL url : ((URLClassLoader) AirConfigStartTest.class.getClassLoader()).getURLs())
				path.append(File.pathSeparator).append(Path.of(url.toURI()));
		}
		return path.toString();
	}

	private static JComboBox<?> ports() {
		// The first combo box in the main panel is the port list.
		return Ui.find(AirConfig.getMainPanel(), JComboBox.class, c -> true);
	}

	/**
	 * Returns the index of the first entry starting with BACnet/IP, or -1 when there is none.
	 */
	private static int bacnetEntry(JComboBox<?> ports) {
		for (int i = 0; i < ports.getItemCount(); i++) {
			if (String.valueOf(ports.getItemAt(i)).startsWith("BACnet/IP"))
				return i;
		}
		return -1;
	}

	private static JButton button(String command) {
		return Ui.find(AirConfig.getMainPanel(), JButton.class, b -> command.equals(b.getActionCommand()));
	}

	private static void selectDriver(int row) throws Exception {
		JList<?> drivers = (JList<?>) DeviceListPanel.getScrollPane().getViewport().getView();
		SwingUtilities.invokeAndWait(() -> {
			// Clearing first makes the selection change even when the row is already selected, so
			// its editor is shown again.
			drivers.clearSelection();
			drivers.setSelectedIndex(row);
		});
	}
}
