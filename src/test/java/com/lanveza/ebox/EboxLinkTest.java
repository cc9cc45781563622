package com.lanveza.ebox;

import static com.lanveza.ebox.support.Ui.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.lanveza.ebox.support.Program;
import com.lanveza.ebox.support.StandIn;
import com.lanveza.ebox.support.Ui;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.RadioTelegram;
import com.lanveza.enocean.TKO.StcBacnetDevice;
import com.lanveza.enocean.support.ProgramStatics;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.SensorListPane;
import com.lanveza.update.UpdateManager;
import com.lanveza.util.AppSettings;

import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import standin.EboxStandIn;

/**
 * The e-box and the BAP3 reached over TCP port 2222 (FileLink, SensorLink) in BACnet mode, with
 * the e-box stand-in on the test host 10.77.0.2: connecting by IP, configuration read and write,
 * edits in the e-box editor and its outputs, firmware and XML update, error log, custom names, ID
 * change and the e-box as the radio.
 */
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class EboxLinkTest {

	/**
	 * A fresh folder for each test method, used as the target of saved error logs.
	 */
	@TempDir
	Path folder;

	@BeforeAll
	static void program() throws Exception {
		Program.start();
	}

	/** The row of the e-box in the smart device list. */
	private static int row(JList<?> list, StcBacnetDevice ebox) {
		// Compares by identity, not equals, and keeps the last match; it stays -1 when the e-box
		// is not listed.
		int row = -1;
		for (int i = 0; i < list.getModel().getSize(); i++) {
			if (list.getModel().getElementAt(i) == ebox)
				row = i;
		}
		return row;
	}

	/** Right-clicks the e-box in the smart device list and clicks the item with the command. */
	private static void deviceMenu(StcBacnetDevice ebox, String command) throws Exception {
		JList<?> list = (JList<?>) SensorListPane.getScrollPane().getViewport().getView();
		Ui.popup(list, row(list, ebox), command);
	}

	/**
	 * Selects the e-box in the smart device list, which shows it in the e-box editor (and the
	 * warning that its XML version is not the program's), and returns the editor's tabs.
	 */
	private static Container editor(StcBacnetDevice ebox) throws Exception {
		JList<?> list = (JList<?>) SensorListPane.getScrollPane().getViewport().getView();
		// invokeLater because the selection shows the XML-mismatch warning dialog, which is
		// answered on the next line; a call that waited on the EDT would not return before that
		// answer.
		SwingUtilities.invokeLater(() -> list.setSelectedIndex(row(list, ebox)));
		Ui.answer("MES_EBOX.XMLMismatch.Title", JOptionPane.OK_OPTION);
		// An empty task whose only purpose is to let the events queued by the selection and the
		// answer run before the active editor is read.
		Ui.onEdt(() -> {
		});
		return AirConfig.getActiveEditor().getTabbedPane();
	}

	@Test
	void manualQueryConnectsTheEboxAsTheRadio() throws Exception {
		try (StandIn box = StandIn.start(EboxStandIn.class, "id=0x0180A101")) {
			Program.connectEbox(0x0180A101L);
			assertNotNull(DeviceVectors.getIpConnection(0x0180A101L), "link found by the e-box ID");

			AirConfig.sendRADIO(0xF6, 0x0180C0DEL, new byte[] { 0x30 }, (byte) 0x30);
			assertEquals("radio type=1 rorg=F6 from=0180A101 to=0180C0DE data=30 status=30", box.await("radio"));
		}
	}

	@Test
	void readsTheConfigurationAndTheCustomNames() throws Exception {
		try (StandIn box = StandIn.start(EboxStandIn.class, "id=0x0180A102", "hostname=lab-box", "bacnet=4711",
				"name=0180C0DE,3,1,Supply air,Duct sensor")) {
			StcBacnetDevice ebox = Program.connectEbox(0x0180A102L);
			Program.readConfiguration(ebox, box);

			assertEquals(4711, ebox.getBacnet_id());
			assertEquals("lab-box", ebox.getHostName());
			// The expected MAC is 02-00 followed by the four bytes of the ID 0x0180A102.
			assertEquals("02-00-01-80-A1-02", ebox.getMacAddress());
			// Custom names and the sensor name are taken in after the configuration arrives, hence
			// waitFor instead of a direct assert.
			waitFor("custom name received", () -> DeviceVectors.getCustomName("0180C0DE", 3, 1) != null);
			assertEquals("Supply air", DeviceVectors.getCustomName("0180C0DE", 3, 1).getName());
			waitFor("sensor name taken", () -> "Duct sensor".equals(DeviceVectors.getSensorDescription(0x0180C0DEL)));
		}
	}

	@Test
	void sendsTheConfiguration() throws Exception {
		try (StandIn box = StandIn.start(EboxStandIn.class, "id=0x0180A103")) {
			StcBacnetDevice ebox = Program.connectEbox(0x0180A103L);
			ebox.setBacnet_id(815);
			ebox.setHostName("hall-7");
			ebox.sendConfig(false);

			assertEquals("config bacnet=815 host=hall-7 keys=0,0,0", box.await("config bacnet"));
			box.await("sensors 0");
			Ui.answer("MES_EBOX.SendConfig.Text9", JOptionPane.NO_OPTION);
			waitFor("configuration sent", () -> ebox.getStatus() == 1);
		}
	}

	@Test
	void editsInTheEditorOutlastTheKeepAlives() throws Exception {
		try (StandIn box = StandIn.start(EboxStandIn.class, "id=0x0180A10B", "hostname=lab-box")) {
			StcBacnetDevice ebox = Program.connectEbox(0x0180A10BL);
			Program.readConfiguration(ebox, box);
			Container editor = editor(ebox);
			JTextField host = Ui.find(editor, JTextField.class, f -> f.isShowing() && "lab-box".equals(f.getText()));
			Ui.onEdt(() -> host.setText("hall-9"));
			box.await("keep-alive");
			box.await("keep-alive"); // the second at least after the edit

			deviceMenu(ebox, "send");
			assertEquals("config bacnet=123 host=hall-9 keys=0,0,0", box.await("config bacnet"));
			box.await("sensors 0");
			Ui.answer("MES_EBOX.SendConfig.Text9", JOptionPane.NO_OPTION);
		}
	}

	@Test
	void addsOutputsOfThePreselectedManufacturer() throws Exception {
		try (StandIn box = StandIn.start(EboxStandIn.class, "id=0x0180A10C")) {
			StcBacnetDevice ebox = Program.connectEbox(0x0180A10CL);
			Program.readConfiguration(ebox, box);
			Ui.press(editor(ebox), "add"); // the first profile, the manufacturer as the Outputs tab opens

			assertEquals(1, ebox.getDevicesByChannel(1).size());
			assertEquals(2, ebox.getDevicesByChannel(1).get(0).getManufacturerID()); // the OEM's (1703): 0x02
		}
	}

	@Test
	void updatesTheFirmwareAfterReading() throws Exception {
		Path firmware = Path.of(System.getProperty("user.home"), "airConfig", "ebox3_fw_03000400.bin");
		Files.write(firmware, new byte[1000]);
		try (StandIn box = StandIn.start(EboxStandIn.class, "id=0x0180A105", "version=3.0.3.0")) {
			UpdateManager.scanFirmwareVersions();
			StcBacnetDevice ebox = Program.connectEbox(0x0180A105L);
			// Command 1 reads the configuration, as Program.readConfiguration does; after the read
			// the program offers the update, which is answered Yes.
			ebox.sendCommand(1);

			Ui.answer("MES_EBOX.UpdateAvail.FW.Title", JOptionPane.YES_OPTION);
			assertEquals("firmware 1000 bytes taken", box.await("firmware"));
			Ui.answer("MES_EBOX.UpdateOK.FW.Title", JOptionPane.OK_OPTION);
		} finally {
			// Runs even when the test fails, so later tests in this JVM meet neither the file nor
			// the latest firmware version it left.
			Files.delete(firmware);
			AppSettings.latestFirmwareV3 = 0;
		}
	}

	@Test
	void readsTheVersionAnnouncedAsOneNumber() throws Exception {
		try (StandIn box = StandIn.start(EboxStandIn.class, "id=0x0180A10F", "version=0.45.199.236")) { // bytes 00 2D C7 EC: 3000300
			StcBacnetDevice ebox = Program.connectEbox(0x0180A10FL);

			// The version announced as one number is shown dotted.
			assertEquals("3.0.3.0", ebox.getFirmwareVersion());
			assertEquals(3, ebox.getVersionMajor()); // the firmware update check is for version 3
		}
	}

	@Test
	void updatesTheXmlAfterReading() throws Exception {
		Path xml = Path.of(System.getProperty("user.home"), "airConfig", "ebox_xml_01000100.bin");
		Files.write(xml, new byte[700]);
		try (StandIn box = StandIn.start(EboxStandIn.class, "id=0x0180A106", "xml=1.0.0.0")) {
			UpdateManager.scanXmlVersions();
			StcBacnetDevice ebox = Program.connectEbox(0x0180A106L);
			ebox.sendCommand(1);

			Ui.answer("MES_EBOX.UpdateAvail.XML.Title", JOptionPane.YES_OPTION);
			assertEquals("xml 700 bytes taken", box.await("xml"));
			Ui.answer("MES_EBOX.UpdateOK.XML.Title", JOptionPane.OK_OPTION);
		} finally {
			// Removes the XML file and resets the latest XML version even on failure, as the
			// firmware test does.
			Files.delete(xml);
			AppSettings.latestXmlVersion = 0;
		}
	}

	@Test
	void readsTheErrorLog() throws Exception {
		try (StandIn box = StandIn.start(EboxStandIn.class, "id=0x0180A107", "errorlog=E17 sensor 0180C0DE lost")) {
			StcBacnetDevice ebox = Program.connectEbox(0x0180A107L);
			File log = folder.resolve("ebox.log").toFile();
			deviceMenu(ebox, "readerrorlog");
			Ui.choose(log);

			box.await("errorlog");
			// The file is written after the transfer ends, so the test waits for its length.
			waitFor("log written", () -> log.length() > 0);
			assertEquals("E17 sensor 0180C0DE lost", Files.readString(log.toPath()));
		}
	}

	@Test
	void deletesTheErrorLog() throws Exception {
		try (StandIn box = StandIn.start(EboxStandIn.class, "id=0x0180A108", "errorlog=E17 sensor 0180C0DE lost")) {
			StcBacnetDevice ebox = Program.connectEbox(0x0180A108L);
			deviceMenu(ebox, "deleteerrorlog");
			// Deleting reports the 24 bytes removed, the length of "E17 sensor 0180C0DE lost".
			box.await("errorlog 24 bytes");

			File log = folder.resolve("after.log").toFile();
			deviceMenu(ebox, "readerrorlog");
			Ui.choose(log);
			// A read after deleting transfers 0 bytes; the chosen file must still be created, but
			// empty.
			assertEquals("errorlog 0 bytes", box.await("errorlog"));
			waitFor("log written", log::exists);
			assertEquals(0, log.length());
		}
	}

	@Test
	void changesTheEnoceanId() throws Exception {
		try (StandIn box = StandIn.start(EboxStandIn.class, "id=0x0180A109")) {
			StcBacnetDevice ebox = Program.connectEbox(0x0180A109L);
			ebox.startIdChange(0, 0x0180A1F9L, false); // outside configuration mode: it enters it first

			assertEquals("id changed 0180A1F9", box.await("id changed"));
			Ui.answer("MES_EBOX.SendConfig.Text11", JOptionPane.NO_OPTION);
			Ui.waitForProgressDialogs("ID change task ended");
		}
	}

	@Test
	void passThroughMakesTheEboxTheRadio() throws Exception {
		// erp2Radio: the link that AirConfig sends radio telegrams through in BACnet mode
		try (StandIn box = StandIn.start(EboxStandIn.class, "id=0x0180A10A")) {
			StcBacnetDevice ebox = Program.connectEbox(0x0180A10AL);
			// Cleared first, so the wait below can only succeed through this test's passthrough.
			ProgramStatics.set("erp2Radio", null);
			deviceMenu(ebox, "passthrough");
			box.await("passthrough on");
			// Being the very link found by this e-box's ID shows that this e-box, and not another,
			// became the radio.
			waitFor("e-box is the radio", () -> ProgramStatics.get("erp2Radio") != null && ProgramStatics.get("erp2Radio") == DeviceVectors.getIpConnection(0x0180A10AL));

			AirConfig.disableSensorPopup();
			AirConfig.addPendingDevice(new RadioTelegram(0x0180C0DEL, new byte[] { 0x08, 0x00, 0x00, (byte) 0x88 }, 0xA5), false);
			box.command("telegram F6 0180C0DE 30 30");
			box.await("forwarded 1");
			assertEquals("radio type=1 rorg=A5 from=0180A10A to=0180C0DE data=08000088 status=00", box.await("radio"));
		}
		waitFor("the ended link is no longer the radio", () -> ProgramStatics.get("erp2Radio") == null);
	}

	@Test
	void clearEndsEveryEboxLink() throws Exception {
		try (StandIn far = StandIn.start(EboxStandIn.class, "id=0x0180A10D");
				StandIn near = StandIn.startOnLoopback(EboxStandIn.class, "id=0x0180A10E")) {
			StcBacnetDevice first = Program.connectEbox(0x0180A10DL);
			// The read supplies the far e-box's IP address, which connecteth later uses to reach
			// it again.
			Program.readConfiguration(first, far); // its IP address
			Program.connectEbox(0x0180A10EL, "127.0.0.1"); // ends the first link
			far.await("disconnected");
			// Selects the first e-box and answers its XML-mismatch warning before its menu is
			// used.
			editor(first);
			deviceMenu(first, "connecteth");
			far.await("connected");
			waitFor("both links open", () -> DeviceVectors.getIpConnection(0x0180A10DL) != null && DeviceVectors.getIpConnection(0x0180A10EL) != null);
			Ui.press(AirConfig.getMainPanel(), "clrmagnum");

			far.await("disconnected");
			near.await("disconnected");
			assertNull(DeviceVectors.getIpConnection(0x0180A10DL));
			assertNull(DeviceVectors.getIpConnection(0x0180A10EL));
		}
	}

	@Test
	void bap3ConnectsByIp() throws Exception {
		waitFor("e-box links of earlier tests ended", () -> ProgramStatics.get("erp2Radio") == null); // a live one would win
		try (StandIn box = StandIn.start(EboxStandIn.class, "kind=bap", "id=0x0180B201")) {
			Program.connectBap3(0x0180B201L);
			// assertSame: the BAP3's plain IP connection itself must be the program's radio.
			assertSame(DeviceVectors.getPlainIpConnection(0x0180B201L), ProgramStatics.get("radio"));

			AirConfig.sendRemoteMan(0x0180C0DEL, new byte[] { 0x02, 0x24, 0x00, 0x02, (byte) 0xFF, (byte) 0xAA, 0x05 });
			assertEquals("remoteman to=0180C0DE data=02240002FFAA05", box.await("remoteman to=0180C0DE"));
		}
	}
}
