/*
 * Drives the running program against a gateway object on a pseudo-terminal, which GatewayHarness
 * starts once and shares with every test, so the open port and the registry's contents carry over
 * from one test to the next. Telegrams go out through AirConfig and come back as ESP3 frames that
 * received reads from the gateway, skipping frames until one matches. Telegrams the gateway sends
 * in are checked in the DeviceVectors registry. Because they are decoded on another thread, the
 * registry is polled with await. Each test uses sensor IDs of its own, so sensors left by earlier
 * tests never match.
 */
package com.lanveza.enocean.usb;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanveza.ebox.support.Ui;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.TKO.SR65T;
import com.lanveza.enocean.TKO.StcBacnetDevice;
import com.lanveza.gui.AirConfig;

import java.util.List;
import java.util.function.Supplier;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import standin.Esp3GatewayStandIn;

/**
 * The program with the gateway stand-in on a pseudo-terminal: start-up scan, Basic opens the
 * port, telegrams in, radio and remote management telegrams out.
 */
class CommListenerTest {

	/**
	 * ESP3 packet types: 0x01 carries ERP1 radio telegrams and 0x07 carries remote management
	 * commands.
	 */
	private static final int RADIO_ERP1 = 0x01, REMOTE_MAN_COMMAND = 0x07;

	/**
	 * Polls the supplier up to 50 times, 100 ms apart, so for about 5 s. A null result means not
	 * there yet. After the last try null is returned, and the callers' assertNotNull turns that
	 * into a failure.
	 */
	private static <T> T await(Supplier<T> value) throws InterruptedException {
		for (int i = 0; i < 50; i++) {
			T v = value.get();
			if (v != null) {
				return v;
			}
			Thread.sleep(100);
		}
		return null;
	}

	/** The next frame of the type whose data starts with the given bytes. */
	private static byte[][] received(Esp3GatewayStandIn gateway, int type, int... start) throws InterruptedException {
		byte[][] frame;
		// frame[1] is the frame's data. Each call waits up to 5000 ms, and a null from
		// nextReceived ends the search with null.
		while ((frame = gateway.nextReceived(type, 5000)) != null) {
			boolean match = frame[1].length >= start.length;
			for (int i = 0; match && i < start.length; i++) {
				// Masks to 0..255 because Java bytes are signed: 0xD2 arrives as -46 and would
				// never equal the int 0xD2.
				match = (frame[1][i] & 0xFF) == start[i];
			}
			if (match) {
				return frame;
			}
		}
		return null;
	}

	@Test
	void startUpScanListsTheGatewayWithItsChipId() throws Exception {
		GatewayHarness.start();
		assertEquals(GatewayHarness.portName + " - 0x0187A2B3 - 868.3 MHz", GatewayHarness.firstComboItem);
		assertTrue(GatewayHarness.comboShown); // the start view is shown when the scan ends
	}

	@Test
	void sendsArriveAsEsp3Frames() throws Exception {
		Esp3GatewayStandIn gateway = GatewayHarness.open();
		AirConfig.sendRADIO(0xD2, 0x0181A001L, new byte[] { 2, 3, 4 }, (byte) 0);
		byte[][] radio = received(gateway, RADIO_ERP1, 0xD2, 2, 3, 4);
		assertNotNull(radio);
		// ERP1 data: RORG 0xD2, the payload 2 3 4, the four sender bytes FF 81 23 00, then status
		// 0.
		assertArrayEquals(new byte[] { (byte) 0xD2, 2, 3, 4, (byte) 0xFF, (byte) 0x81, 0x23, 0x00, 0 }, radio[1]); // from the base ID
		// Optional data: subtelegram count 3, the destination 0181A001 given to sendRADIO, dBm
		// 0xFF and security level 0.
		assertArrayEquals(new byte[] { 3, 0x01, (byte) 0x81, (byte) 0xA0, 0x01, (byte) 0xFF, 0 }, radio[2]);

		AirConfig.unlockTcm();
		byte[][] unlock = received(gateway, REMOTE_MAN_COMMAND, 0x00, 0x01);
		// Remote management data: function 0x0001 and manufacturer 0x07FF, then four 0xFF bytes.
		assertArrayEquals(new byte[] { 0x00, 0x01, 0x07, (byte) 0xFF, -1, -1, -1, -1 }, unlock[1]);
	}

	@Test
	void queuedConfigurationIsSentWhenItsSensorSpeaksAndItsNextReportCarriesIt() throws Exception {
		Esp3GatewayStandIn gateway = GatewayHarness.open();
		AirConfig.disableSensorPopup();
		Esp3GatewayStandIn.Device played = gateway.add("sr65t", 0xFE600001L);
		played.report();
		// The first report only makes the program register the sensor, and the lambda yields null
		// until it appears.
		SR65T sensor = await(() -> (SR65T) DeviceVectors.getDeviceByID(0xFE600001L));
		assertNotNull(sensor);
		sensor.setTempMax(30.0);
		sensor.sendConfiguration(); // queued until the sensor speaks
		played.report();
		byte[][] config = received(gateway, RADIO_ERP1, 0xD2, 0x02, 0x03);
		assertNotNull(config);
		// Bytes 1 to 4 of the optional data are the destination ID, so the queued telegram was
		// addressed to this sensor, FE600001.
		assertArrayEquals(new byte[] { (byte) 0xFE, 0x60, 0x00, 0x01 }, new byte[] { config[2][1], config[2][2], config[2][3], config[2][4] });

		sensor.setTempMax(0); // replaced by the report
		played.report();
		// The 0 set just before is overwritten only if the report carries the 30 that the
		// configuration set, so reading 30 back shows the device took it.
		assertEquals(30.0, await(() -> sensor.getTempMax() == 30.0 ? 30.0 : null));
	}

	@Test
	void remoteManagementReachesTheDeviceAndItsAnswersComeBack() throws Exception {
		GatewayHarness.open();
		AirConfig.sendRemoteMan(-1, new byte[] { 0x02, 0x39, 0x00, 0x29, (byte) 0xFF, (byte) 0xFF, 0x00 });
		// The e-box is only polled for after the request, since it enters the registry from its
		// answer.
		StcBacnetDevice ebox = await(() -> (StcBacnetDevice) DeviceVectors.getDeviceByID(Esp3GatewayStandIn.EBOX_ID));
		assertNotNull(ebox);
		ebox.sendCommand(1); // "Read configuration": the keys, then the read request
		// The address comes from the device's answers, so it is polled for rather than compared
		// once.
		assertEquals("10.77.0.2", await(() -> "10.77.0.2".equals(ebox.getIpAddressText()) ? "10.77.0.2" : null));
	}

	@Test
	void strayBytesDoNotSwallowTheTelegramsAfterThem() throws Exception {
		Esp3GatewayStandIn gateway = GatewayHarness.open();
		// A stray 0x13, then the sync byte 0x55 and a header that announces 0xFFFF data bytes. A
		// reader that waited for them would drop the two radio telegrams that follow.
		gateway.sendBytes(new byte[] { 0x13, 0x55, (byte) 0xFF, (byte) 0xFF, 0x00, 0x01, (byte) 0xFD, 0x42 }); // a header of 65535 bytes
		Thread.sleep(300);
		gateway.sendRadio(0xF6, 0xFE800001L, new byte[] { 0x30 }, 0x30);
		gateway.sendRadio(0xF6, 0xFE800002L, new byte[] { 0x30 }, 0x30);
		// Awaiting the second sensor first means the first, which was sent earlier, must already
		// be there for the next check.
		assertNotNull(await(() -> DeviceVectors.getSensorByID(0xFE800002L)));
		assertNotNull(DeviceVectors.getSensorByID(0xFE800001L));
	}

	@Test
	void configurationSentByRadioToAnAddedEboxIsReadBack() throws Exception {
		Esp3GatewayStandIn gateway = GatewayHarness.open();
		gateway.add("ebox", 0x01A0B0C1L).announce(); // starts as the e-box there from the start
		StcBacnetDevice ebox = await(() -> (StcBacnetDevice) DeviceVectors.getDeviceByID(0x01A0B0C1L));
		ebox.setBacnet_id(4711);
		ebox.setHostName("box2");
		// The answer is set before sendConfig because the question comes up while the transfer
		// completes. Status 1 then marks the configuration as sent.
		Ui.answerNext(JOptionPane.NO_OPTION); // no restart when the e-box reports the transfer complete
		ebox.sendConfig(false);
		Ui.waitFor("the configuration sent", () -> ebox.getStatus() == 1);

		// These values must be overwritten by the read, so the assertion sees what came back from
		// the e-box.
		ebox.setBacnet_id(1); // replaced by the read
		ebox.setHostName("other");
		ebox.sendCommand(1);
		Ui.waitFor("the configuration read", ebox::isConfigReceived);
		assertEquals(List.of(4711, "box2"), List.of(ebox.getBacnet_id(), ebox.getHostName()));
	}

	@Test
	void usbSwitchInSettingsClosesAndReopensThePort() throws Exception {
		Esp3GatewayStandIn gateway = GatewayHarness.open();
		JMenuItem item = Ui.menuItem("usb", null);
		SwingUtilities.invokeAndWait(item::doClick); // off
		gateway.sendRadio(0xF6, 0xFE700001L, new byte[] { 0x30 }, 0x30);
		// An absent sensor cannot be polled for, so a fixed second passes before checking that the
		// closed port dropped the telegram.
		Thread.sleep(1000);
		assertNull(DeviceVectors.getSensorByID(0xFE700001L));
		SwingUtilities.invokeAndWait(item::doClick); // on again
		gateway.sendRadio(0xF6, 0xFE700002L, new byte[] { 0x30 }, 0x30);
		assertNotNull(await(() -> DeviceVectors.getSensorByID(0xFE700002L)));
	}
}
