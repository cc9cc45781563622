/*
 * Drives the STC-BACnet/IP 4 editor's maintenance actions over the broker started by Stc4Bench. It
 * changes the EnOcean ID through its dialog, backs up to an XML file that is edited and restored,
 * and checks that a spinner value typed but never committed is still stored. Each test gets a
 * fresh simulated device from Stc4Bench.standIn and a connected device model, and
 * Stc4Bench.release afterwards ends the session and takes the device off the lists. Dialogs that
 * an action raises are answered in advance with answerNext, in the order they appear.
 */
package com.lanveza.enocean.TKO.STCBacnet4;

import static com.lanveza.ebox.support.Ui.answerNext;
import static com.lanveza.ebox.support.Ui.waitFor;
import static com.lanveza.enocean.TKO.STCBacnet4.Stc4Bench.connect;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lanveza.ebox.support.Ui;
import com.lanveza.enocean.TKO.StcBacnetIp4Device;
import com.lanveza.enocean.support.ProgramStatics;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.ConfigTabsView;
import com.lanveza.gui.SensorListPane;
import com.lanveza.util.ChangeIdDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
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
 * ID typed into the ID change dialog, and a backup that, edited and restored, gives the device every
 * setting it holds and shows them in the editor (a later Send configuration keeps them).
 */
@Timeout(value = 120, unit = TimeUnit.SECONDS)
class Stc4MaintenanceTest {

	/**
	 * A fresh directory per test holds the backup file.
	 */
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
		// Connecting waits until the configuration, all sensors and all points have arrived, so
		// every test starts from a complete device.
		standIn = Stc4Bench.standIn();
		device = connect(standIn);
	}

	@AfterEach
	void stopDevice() throws Exception {
		Stc4Bench.release(device, standIn);
	}

	@Test
	void theIdTypedIntoTheDialogIsSentAndTheDeviceRestarts() throws Exception {
		// invokeLater rather than invokeAndWait, so this thread is not held while the dialog is
		// shown; Ui.await then picks the dialog up once it appears.
		SwingUtilities.invokeLater(() -> new ChangeIdDialog(device).setVisible(true));
		ChangeIdDialog dialog = Ui.await(ChangeIdDialog.class, d -> true);
		JTextField newId = Ui.find(dialog, JTextField.class, JTextField::isEditable); // the current ID is shown read-only
		SwingUtilities.invokeAndWait(() -> newId.setText("0180A0FE"));
		// Queued before the click, so the confirmation that follows is answered instead of
		// stalling the test.
		answerNext(JOptionPane.OK_OPTION); // "ID changed"
		Ui.click(Ui.find(dialog, JButton.class, b -> "ok".equals(b.getActionCommand())));

		// The hex text "0180A0FE" typed into the dialog must arrive on the device as 0x0180A0FE.
		waitFor("the reboot", () -> standIn.getReboots() == 1);
		assertEquals(0x0180A0FEL, standIn.getChipId());
		// Reconnect after the reboot, so the field holds a connected device for the release in
		// @AfterEach.
		device = connect(standIn);
	}

	@Test
	void anEditedBackupRestoredGivesTheDeviceEverySettingItHolds() throws Exception {
		ActionListener editor = (ActionListener) AirConfig.getActiveEditor();
		File file = folder.resolve("stc4.xml").toFile();
		// Ui.choose sets the file that the next file chooser returns.
		Ui.choose(file);
		answerNext(JOptionPane.OK_OPTION); // "Backup OK"
		editor.actionPerformed(new ActionEvent(this, 0, "backup"));
		// Each replace matches the exact text of one element in the written backup and changes
		// nothing if that text is absent. The MQTT broker element is inserted in front of the MQTT
		// type.
		Files.writeString(file.toPath(), Files.readString(file.toPath()).replace("<BACnet_ID>992<", "<BACnet_ID>5<")
				.replace("<BACnet_Name>STC-BACnet/IP 4<", "<BACnet_Name>AHU 7<").replace("<BACnet_Description>stand-in<", "<BACnet_Description>supply<")
				.replace("<BACnet_Location>test bench<", "<BACnet_Location>roof<").replace("<EnOcean_Active>true", "<EnOcean_Active>false")
				.replace("<LoRa_Active>false", "<LoRa_Active>true").replace("<Hub_Active>true", "<Hub_Active>false")
				.replace("<MQTT_Type>0<", "<MQTT_Broker>10.77.0.2</MQTT_Broker><MQTT_Type>2<").replace("<MQTT_QOS>0<", "<MQTT_QOS>1<"));

		Ui.choose(file);
		answerNext(JOptionPane.NO_OPTION, JOptionPane.NO_OPTION, JOptionPane.NO_OPTION); // reboot? end learn mode? "Restore OK: reboot?"
		editor.actionPerformed(new ActionEvent(this, 0, "restore"));
		// BACnet ID 5 exists only in the edited file, so it marks that the restore reached the
		// device.
		waitFor("the restored configuration", () -> standIn.getConfig().getBacnetID() == 5);
		// Kept by reference: the wait below ends when the device holds a different configuration
		// object.
		ConfigMessage restored = standIn.getConfig();
		// settings joins the nine fields with spaces, so one comparison covers them all.
		assertEquals("AHU 7 supply roof false true false 2 10.77.0.2 1", settings(restored));

		// Send configuration from the device list stores the editor's fields first: they show the restore.
		answerNext(JOptionPane.NO_OPTION, JOptionPane.NO_OPTION); // reboot? end learn mode?
		((SensorListPane) ProgramStatics.get("deviceList")).actionPerformed(new ActionEvent(this, 0, "send")); // the device list's "Send"
		waitFor("the configuration sent again", () -> standIn.getConfig() != restored);
		assertEquals("5 AHU 7 supply roof false true false 2 10.77.0.2 1", standIn.getConfig().getBacnetID() + " " + settings(standIn.getConfig()));
	}

	@Test
	void anApplicationIdTypedButNotConfirmedIsStored() throws Exception {
		ConfigTabsView editor = AirConfig.getActiveEditor();
		// The spinner is read from the editor by its field name.
		JSpinner appId = ProgramStatics.read(editor, "appIdSpinner");
		// Text typed into the spinner's field without Enter leaves the spinner value uncommitted.
		// clearView, run on the event thread, must still carry the 7 into the device, as the
		// assertion checks.
		SwingUtilities.invokeAndWait(() -> {
			((JSpinner.DefaultEditor) appId.getEditor()).getTextField().setText("7"); // typed, no Enter
			editor.clearView();
		});
		assertEquals(7, device.getLoraHubApplication());
	}

	private static String settings(ConfigMessage c) {
		// Booleans print as true or false, and a missing broker prints as null, so a field that
		// was not restored shows up in the string.
		return c.getBacnet_name() + " " + c.getBacnet_description() + " " + c.getBacnet_location() + " " + c.isEnoceanActive() + " " + c.isLoraActive()
				+ " " + c.isHubActive() + " " + c.getMqtt_type() + " " + c.getMqtt_broker() + " " + c.getMqtt_qos();
	}
}
