package com.lanveza.enocean.TKO.STCBacnet4;

import static com.lanveza.ebox.support.Ui.answerNext;
import static com.lanveza.ebox.support.Ui.waitFor;
import static com.lanveza.enocean.TKO.STCBacnet4.Stc4Bench.connect;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lanveza.ebox.support.Ui;
import com.lanveza.enocean.TKO.StcBacnetIp4Device;
import com.lanveza.gui.AirConfig;
import com.lanveza.util.ChangeIdDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import standin.Stc4DeviceStandIn;

/**
 * The maintenance jobs of the STC-BACnet/IP 4 editor against the device stand-in: a new EnOcean
 * ID typed into the ID change dialog, and a backup that, restored, gives the device back the
 * configuration it had.
 */
@Timeout(value = 120, unit = TimeUnit.SECONDS)
class Stc4MaintenanceTest {

	@TempDir
	Path folder;

	private Stc4DeviceStandIn standIn;
	private StcBacnetIp4Device device;

	@BeforeAll
	static void startProgram() throws Exception {
		Stc4Bench.start();
	}

	@BeforeEach
	void startDevice() throws Exception {
		standIn = Stc4Bench.standIn();
		device = connect(standIn);
	}

	@AfterEach
	void stopDevice() throws Exception {
		Stc4Bench.release(device, standIn);
	}

	@Test
	void theIdTypedIntoTheDialogIsSentAndTheDeviceRestarts() throws Exception {
		SwingUtilities.invokeLater(() -> new ChangeIdDialog(device).setVisible(true));
		ChangeIdDialog dialog = Ui.await(ChangeIdDialog.class, d -> true);
		JTextField newId = Ui.find(dialog, JTextField.class, JTextField::isEditable); // the current ID is shown read-only
		SwingUtilities.invokeAndWait(() -> newId.setText("0180A0FE"));
		answerNext(JOptionPane.OK_OPTION); // "ID changed"
		Ui.click(Ui.find(dialog, JButton.class, b -> "ok".equals(b.getActionCommand())));

		waitFor("the reboot", () -> standIn.getReboots() == 1);
		assertEquals(0x0180A0FEL, standIn.getChipId());
		device = connect(standIn);
	}

	@Test
	void aBackupRestoredGivesTheDeviceItsConfigurationBack() throws Exception {
		ActionListener editor = (ActionListener) AirConfig.getActiveEditor();
		File file = folder.resolve("stc4.xml").toFile();
		Ui.choose(file);
		answerNext(JOptionPane.OK_OPTION); // "Backup OK"
		editor.actionPerformed(new ActionEvent(this, 0, "backup"));

		device.setBacnet_id(5);
		answerNext(JOptionPane.NO_OPTION, JOptionPane.NO_OPTION); // reboot? end learn mode?
		device.sendConfig(true);
		waitFor("the changed configuration", () -> standIn.getConfig().getBacnetID() == 5);

		Ui.choose(file);
		answerNext(JOptionPane.NO_OPTION, JOptionPane.NO_OPTION, JOptionPane.NO_OPTION); // and "Restore OK: reboot?"
		editor.actionPerformed(new ActionEvent(this, 0, "restore"));
		waitFor("the restored configuration", () -> standIn.getConfig().getBacnetID() == 992);
	}
}
