package com.lanveza.enocean.TKO.STCBacnet4;

import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.lanveza.ebox.support.Ui;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.TKO.StcBacnetIp4Device;
import com.lanveza.enocean.support.ProgramStatics;
import com.lanveza.enocean.usb.GatewayHarness;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.SensorListPane;
import com.lanveza.gui.Stc4SensorListPanel;

import java.io.File;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JList;
import javax.swing.SwingUtilities;

import standin.Stc4DeviceStandIn;

/**
 * The running program (started once per JVM by GatewayHarness), Debian's mosquitto on the
 * namespace loopback 127.0.0.1:1883, and the STC-BACnet/IP 4 stand-in behind it.
 */
final class Stc4Bench {

	static final String BROKER = "tcp://127.0.0.1:1883";
	static final long DEVICE_ID = 0x0180A003L;
	/** Message ID (list type) of StcBacnetIp4Device in the device list. */
	static final int IP4_TYPE = 125;
	private static Process broker;

	private Stc4Bench() {
	}

	/** Skips outside the test network; starts the program and the broker once. */
	static synchronized void start() throws Exception {
		assumeTrue(System.getenv("TESTNET_PEER") != null, "needs ../shared/testnet");
		assumeTrue(new File("/usr/sbin/mosquitto").canExecute(), "needs Debian's mosquitto");
		GatewayHarness.start();
		if (broker == null && !listening()) {
			Path conf = Files.createTempFile("mosquitto", ".conf");
			Files.writeString(conf, "listener 1883 127.0.0.1\nallow_anonymous true\n");
			broker = new ProcessBuilder("/usr/sbin/mosquitto", "-c", conf.toString()).redirectErrorStream(true)
					.redirectOutput(Files.createTempFile("mosquitto", ".log").toFile()).start();
			Runtime.getRuntime().addShutdownHook(new Thread(broker::destroy));
			Ui.waitFor("the broker", Stc4Bench::listening);
		}
	}

	private static boolean listening() {
		try (Socket s = new Socket("127.0.0.1", 1883)) {
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	static Stc4DeviceStandIn standIn() throws Exception {
		Stc4DeviceStandIn standIn = new Stc4DeviceStandIn(BROKER, DEVICE_ID, new int[] { 0, 0, 0 });
		standIn.start();
		return standIn;
	}

	/**
	 * An STC-BACnet/IP 4 at 127.0.0.1 as the manual query lists it, selected in the device list
	 * (which opens its editor), connected ("setLRN"), with all the stand-in's sensors received.
	 */
	static StcBacnetIp4Device connect(Stc4DeviceStandIn standIn, int... keys) throws Exception {
		StcBacnetIp4Device device = new StcBacnetIp4Device(standIn.getChipId());
		device.setIpAddressArray(new int[] { 127, 0, 0, 1 });
		if (keys.length == 3) {
			device.setKey1(keys[0]);
			device.setKey2(keys[1]);
			device.setKey3(keys[2]);
		}
		SwingUtilities.invokeAndWait(() -> {
			AirConfig.showDevicesOfType(IP4_TYPE);
			DeviceVectors.addDevice(device, 1);
			deviceList().setSelectedValue(device, false);
		});
		device.startLearnMode(-1);
		Ui.waitFor("the configuration", device::isConfigReceived);
		int points = 0;
		for (SensorIntro sensor : standIn.getSensors()) {
			points += sensor.getData().size();
		}
		int expectedPoints = points;
		Ui.waitFor("the sensors", () -> device.getSensors().size() == standIn.getSensors().size() && device.getPoints().size() == expectedPoints);
		settle();
		return device;
	}

	/** Ends the session if it is still open and takes the device off the lists. */
	static void release(StcBacnetIp4Device device, Stc4DeviceStandIn standIn) throws Exception {
		if (device != null) {
			if (device.isLearning() && standIn.isSession()) {
				device.sendCommand(0);
			}
			SwingUtilities.invokeAndWait(() -> {
				deviceList().clearSelection();
				DeviceVectors.removeDevice(device);
				AirConfig.showDevicesOfType(IP4_TYPE);
			});
		}
		standIn.stop();
	}

	/** The intro burst ends after a second without intros; then the points are sorted. */
	static void settle() throws InterruptedException {
		Thread.sleep(1600);
	}

	@SuppressWarnings("unchecked")
	static JList<Object> deviceList() {
		return (JList<Object>) SensorListPane.getScrollPane().getViewport().getView();
	}

	/** The sensor list of the STC-BACnet/IP 4 editor (slot 0) that selecting the device opened. */
	static Stc4SensorListPanel sensorsPanel() throws Exception {
		return ProgramStatics.read(AirConfig.getActiveEditor(), "sensorsPanel");
	}

	@SuppressWarnings("unchecked")
	static JList<Object> list(Stc4SensorListPanel panel) {
		return (JList<Object>) panel.getScrollPane().getViewport().getView();
	}
}
