package com.lanveza.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanveza.database.SensorDatabase;
import com.lanveza.database.support.StandInDatabase;
import com.lanveza.ebox.support.Program;
import com.lanveza.ebox.support.StandIn;
import com.lanveza.ebox.support.Ui;
import com.lanveza.enocean.TKO.StcBacnetDevice;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.SensorListPane;

import java.awt.Component;
import java.io.File;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import standin.EboxStandIn;

/**
 * Backup and restore from the e-box editor, against the e-box stand-in on the test host: a
 * backup written to a file and restored later gives an e-box the configuration it held, locally
 * (into a spare e-box that also takes the ID, its editor showing the restored configuration) and
 * through the cloud (the backup time in the cloud table, the restore from its dialog).
 */
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class BackupRestoreHelperTest {

	@TempDir
	Path folder;

	@BeforeAll
	static void program() throws Exception {
		Program.start();
	}

	/** Connects to the e-box by IP and reads its configuration, which enters configuration mode. */
	private static StcBacnetDevice connect(StandIn box, long id) throws Exception {
		StcBacnetDevice ebox = Program.connectEbox(id);
		Program.readConfiguration(ebox, box);
		return ebox;
	}

	/**
	 * Selects the e-box in the device list, which shows its editor (and the warning that its XML
	 * version is not the program's), and returns the editor.
	 */
	private static Component editor(StcBacnetDevice ebox) throws Exception {
		JList<?> list = (JList<?>) SensorListPane.getScrollPane().getViewport().getView();
		SwingUtilities.invokeLater(() -> {
			for (int i = 0; i < list.getModel().getSize(); i++) {
				if (list.getModel().getElementAt(i) == ebox)
					list.setSelectedIndex(i);
			}
		});
		Ui.answer("MES_EBOX.XMLMismatch.Title", JOptionPane.OK_OPTION);
		SwingUtilities.invokeAndWait(() -> {
		});
		return AirConfig.getActiveEditor().getTabbedPane();
	}

	private static void press(Component editor, String command) {
		JButton button = Ui.find(editor, JButton.class, b -> command.equals(b.getActionCommand()));
		assertTrue(button.isEnabled(), command + " enabled");
		Ui.click(button);
	}

	/** Ticks the check box with the text of the language key, as the user does. */
	private static void tick(Component editor, String key) {
		String text = AirConfig.getLanguage().getProperty(key);
		JCheckBox box = Ui.find(editor, JCheckBox.class, c -> text.equals(c.getText()));
		if (!box.isSelected())
			Ui.click(box);
	}

	@Test
	void aLocalBackupRestoredIntoAnotherEboxGivesItTheConfigurationAndTheId() throws Exception {
		File file = folder.resolve("lab-box.xml").toFile();
		try (StandIn box = StandIn.start(EboxStandIn.class, "id=0x0180A1D1", "hostname=lab-box", "bacnet=4711")) {
			StcBacnetDevice ebox = connect(box, 0x0180A1D1L);
			ebox.setName("EbName-A");
			ebox.setLabel("EbLoc-A");
			ebox.setMqttType(2);
			ebox.setMqttTopic("eb/topic/A");
			Component editor = editor(ebox);
			tick(editor, "MES_EBOXPane.PanelBackupType.cbLocal");
			press(editor, "backup");
			Ui.choose(file);
			Ui.answer("MES_EBOXPane.EBoxBackup.BackupOK.Title", JOptionPane.OK_OPTION);
		}
		// the spare e-box that replaces it
		try (StandIn box = StandIn.start(EboxStandIn.class, "id=0x0180A1D3", "hostname=spare-box", "bacnet=99")) {
			StcBacnetDevice spare = connect(box, 0x0180A1D3L);
			Component editor = editor(spare);
			tick(editor, "MES_EBOXPane.ChangeID.cb_ChangeID");
			Ui.answer("MES_EBOXPane.ChangeID.WarningMSG.Title", JOptionPane.YES_OPTION);
			press(editor, "restore");
			Ui.choose(file);
			String idLine = null, configLine = null;
			while (idLine == null || configLine == null) {
				String line = box.await("");
				if (line.startsWith("id changed"))
					idLine = line;
				else if (line.startsWith("config bacnet"))
					configLine = line;
			}
			assertEquals("id changed 0180A1D1", idLine);
			assertEquals("config bacnet=4711 host=lab-box keys=0,0,0", configLine);
			// the panel waits only about a second for the e-box's report once this is answered
			Ui.waitFor("the ID change report", () -> spare.getIdChangeResult() != 0);
			Ui.answer("MES_EBOX.SendConfig.Text9", JOptionPane.NO_OPTION); // reboot now?
			// asked only once the e-box reported the ID changed
			Ui.answer("MES_EBOXPane.EBoxBackup.RestoreOK.Title", JOptionPane.NO_OPTION);

			// Send configuration stores the editor's fields first: they show the restored ones
			JList<?> list = (JList<?>) SensorListPane.getScrollPane().getViewport().getView();
			Ui.popup(list, Ui.row(list, d -> d == spare), "send");
			assertEquals("config bacnet=4711 host=lab-box keys=0,0,0", box.await("config bacnet"));
			Ui.answer("MES_EBOX.SendConfig.Text9", JOptionPane.NO_OPTION);
			// the BACnet name, location and MQTT topic, which copyFrom leaves out, came back too
			spare.setName("");
			spare.setMqttTopic("");
			Program.readConfiguration(spare, box);
			assertEquals(List.of("EbName-A", "EbLoc-A", "eb/topic/A"), List.of(spare.getName(), spare.getLabel(), spare.getMqttTopic()));
		}
	}

	@Test
	void aCloudBackupIsRecordedWithItsTimeAndRestoredFromTheRestoreDialog() throws Exception {
		try (StandInDatabase db = StandInDatabase.start();
				StandIn box = StandIn.start(EboxStandIn.class, "id=0x0180A1D2", "hostname=cloud-box", "bacnet=4712")) {
			assertTrue(SensorDatabase.connect());
			AirConfig.setCloudConnected(true);
			try {
				StcBacnetDevice ebox = connect(box, 0x0180A1D2L);
				Component editor = editor(ebox);
				tick(editor, "MES_EBOXPane.PanelBackupType.cbCloud");
				File file = folder.resolve("cloud-box.xml").toFile();
				long before = System.currentTimeMillis();
				press(editor, "backup");
				Ui.choose(file);
				Ui.answer("MES_EBOXPane.EBoxBackup.BackupOK.Title", JOptionPane.OK_OPTION);
				List<Object> times = db.rows("airprobedb", "select timestamp_manual, timestamp_auto from ebox_backup where ebox_id = ?",
						0x0180A1D2L).get(0);
				assertTrue((Long) times.get(0) >= before, "manual backup time recorded");
				assertEquals(0L, times.get(1));

				ebox.setBacnet_id(815);
				press(editor, "restore");
				Ui.click(Ui.await(JButton.class, b -> "manual".equals(b.getActionCommand()) && b.isEnabled()));
				Ui.choose(file);
				assertEquals("config bacnet=4712 host=cloud-box keys=0,0,0", box.await("config bacnet"));
				Ui.answer("MES_EBOX.SendConfig.Text9", JOptionPane.NO_OPTION);
				Ui.answer("MES_EBOXPane.EBoxBackup.RestoreOK.Title", JOptionPane.NO_OPTION);
			} finally {
				AirConfig.setCloudConnected(false);
				SensorDatabase.disconnect();
			}
		}
	}
}
