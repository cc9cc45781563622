package com.lanveza.enocean.config;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.support.Air;
import com.lanveza.enocean.support.ProgramStatics;

import java.awt.GraphicsEnvironment;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The BAP3 access point: its configuration reply read into the fields and built back into the
 * frame it is sent as, and, over its Ethernet link, configuration read, sent and ID change. The
 * program runs in BACnet mode without a radio link, so what the registry sends by remote
 * management goes nowhere.
 */
class Vap3DeviceTest {

	private static final long ID = 0x0180B301L;

	@TempDir
	static Path home;

	private static JFrame owner;

	@BeforeAll
	static void prepare() throws Exception {
		ProgramStatics.listening(home, true);
	}

	@AfterAll
	static void restore() throws Exception {
		ProgramStatics.restore();
	}

	@BeforeEach
	void freshRegistry() {
		new DeviceVectors();
	}

	/**
	 * The configuration reply of a BAP3 (IP 10.77.0.2/24, gateway .1, MAC 00-1A-2B-3C-4D-5E,
	 * WPA2, spanning tree, grouping repeater 258, configuration anywhere, mesh with bridge, TX
	 * power 3, network 1, channel 6, ID 7, TCM320 868 MHz with base ID FF800000, host "bap-lab").
	 */
	static byte[] configReply() {
		byte[] frame = new byte[68];
		put(frame, 0, 0x02, 0x37, 0x00, 0x29, 0x01, 10, 77, 0, 2, 255, 255, 255, 0, 10, 77, 0, 1);
		put(frame, 17, 0x00, 0x1A, 0x2B, 0x3C, 0x4D, 0x5E, 0xAC, 0xD9, 6, 7);
		put(frame, 27, 0xFF, 0x80, 0x00, 0x00, 2, 1, 0, 0, 2, 6, 3, 0, 0x08, 0x01);
		put(frame, 41, 3, 'b', 'a', 'p', '-', 'l', 'a', 'b', 2);
		put(frame, 63, 0x01, 0x02);
		return frame;
	}

	/** The reply as the program sends it back: no device-only bytes, the keys 11, 22, 33 at the end. */
	static byte[] configSent() {
		byte[] frame = configReply();
		Arrays.fill(frame, 17, 23, (byte) 0);
		Arrays.fill(frame, 27, 41, (byte) 0);
		put(frame, 65, 33, 22, 11);
		return frame;
	}

	@Test
	void configurationReplyIsReadIntoTheFieldsAndBuiltBackIntoTheSameFrame() {
		reman(0x02, 0x37, 0x00, 0x29, 0x00, 0x00, 0x00, 0x75, 0xF8); // announcement, version 30200
		Vap3Device bap = (Vap3Device) DeviceVectors.getDeviceByID(ID);
		assertEquals("3.2.0 30200 2", bap.getVersionString() + " " + bap.getVersionCode() + " " + bap.getDirection());

		Air.reman(ID, 60, configReply());
		reman(0x02, 0x37, 0x00, 0x29, 0x02, 3, 0, 'l', 'a', 'b');
		reman(0x02, 0x37, 0x00, 0x29, 0x03, 9, '1', '0', '.', '7', '7', '.', '0', '.', '9');
		reman(0x02, 0x37, 0x00, 0x29, 0x06, 0x07, 0xD1, 0x08, 0x34);
		reman(0x02, 0x37, 0x00, 0x29, 0x0E, 10, 77, 1, 11);

		assertTrue(bap.isConfigReceived());
		assertEquals("10.77.0.2 255.0 10.77.0.1 00-1A-2B-3C-4D-5E false 2 2 258 false true", bap.getIpString() + " " + bap.getSubnetMask(2) + "."
				+ bap.getSubnetMask(3) + " " + bap.getGateway(0) + "." + bap.getGateway(1) + "." + bap.getGateway(2) + "." + bap.getGateway(3) + " "
				+ bap.getMacAddress() + " " + bap.isDhcp() + " " + bap.getEncryption() + " " + bap.getGroupingType() + " " + bap.getGroupingId() + " "
				+ bap.isDynamicIP() + " " + bap.isConfigAnywhere());
		assertEquals("true true true 3 1 6 7 10.77.1.11", bap.isMeshEnabled() + " " + bap.isBridgeEnabled() + " " + bap.isSpanningTreeEnabled() + " "
				+ bap.getMeshTxPower() + " " + bap.getMeshNetwork() + " " + bap.getMeshChannel() + " " + bap.getMeshId() + " " + bap.getMeshWiredIp(0) + "."
				+ bap.getMeshWiredIp(1) + "." + bap.getMeshWiredIp(2) + "." + bap.getMeshWiredIp(3));
		assertEquals("FF800000 4286578688 2.1.0.0 2.6.3.0 TCM320 868MHz bap-lab", bap.getBaseIdHex() + " " + bap.getBaseIdLong() + " "
				+ bap.getTcmVersion() + " " + bap.getTcmVersionApi() + " " + bap.getTcmType() + " " + bap.getTcmFrequency() + " " + bap.getHostName());
		assertEquals("lab nochange 10.77.0.9 2001 2100", bap.getSsid() + " " + bap.getPassword() + " " + bap.getServerIP() + " " + bap.getConnectPort()
				+ " " + bap.getTransferPort());

		bap.setKey1(11);
		bap.setKey2(22);
		bap.setKey3(33);
		assertArrayEquals(configSent(), bap.buildConfigMessage());
	}

	@Test
	void overEthernetTheConfigurationIsReadAndSentAndTheIdChanged() throws Exception {
		assumeTrue(System.getenv("TESTNET_PEER") != null, "needs ../shared/testnet");
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		owner = new JFrame(); // the owner of the progress dialogs, held so that it stays listed

		reman(0x02, 0x37, 0x00, 0x29, 0x00, 0x00, 0x00, 0x75, 0xF8);
		reman(0x02, 0x37, 0x00, 0x29, 0x04, 127, 0, 0, 1); // the IP address it reports
		Vap3Device bap = (Vap3Device) DeviceVectors.getDeviceByID(ID);
		bap.setKey1(11);
		bap.setKey2(22);
		bap.setKey3(33);

		BlockingQueue<byte[]> received = new LinkedBlockingQueue<>();
		try (ServerSocket server = new ServerSocket(2222, 1, InetAddress.getByName("127.0.0.1"))) {
			Thread peer = new Thread(() -> answerAsBap3(server, received), "bap3-peer");
			peer.setDaemon(true);
			peer.start();

			DeviceVectors.addPlainIpConnection(ID, bap.getIpString(), false); // "connecteth"
			bap.sendCommand(1); // read: enters configuration mode with the keys first
			assertEquals(0x00, next(received)[4]);
			assertArrayEquals(frame(0xFF, 0x01, 0x00), next(received));
			for (int i = 0; i < 100 && bap.getMeshWiredIp(0) != 10; i++) { // the last frame, 0E (the default is 192.168.1.11)
				Thread.sleep(50);
			}
			assertEquals("1 true bap-lab 10.77.0.9 10", bap.getSensorState() + " " + bap.isConfigReceived() + " " + bap.getHostName() + " "
					+ bap.getServerIP() + " " + bap.getMeshWiredIp(0));

			bap.setServerIP("10.77.0.8"); // as the editor stores it
			bap.setConnectPort(2002);
			bap.sendConfig(true);
			assertArrayEquals(configSent(), next(received));
			assertArrayEquals(frame(0x03, 9, '1', '0', '.', '7', '7', '.', '0', '.', '8'), next(received));
			assertArrayEquals(frame(0x06, 0x07, 0xD2, 0x08, 0x34), next(received));
			assertArrayEquals(frame(0x0E, 10, 77, 1, 11), next(received));

			bap.startIdChange(0, 0x0180ABCDL, false);
			assertArrayEquals(frame(0x04, 0x00, 0x01, 0x80, 0xAB, 0xCD), next(received));
		} finally {
			DeviceVectors.closePlainIpConnection(ID);
		}
	}

	/**
	 * Plays the BAP3 at the far end of the link: announces itself, takes the keys (status 1),
	 * answers a read with the configuration frames and acknowledges every configuration frame
	 * (status 3). Every frame but the poll is handed to the test.
	 */
	private static void answerAsBap3(ServerSocket server, BlockingQueue<byte[]> received) {
		try (Socket socket = server.accept()) {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			write(out, frame(0x00, 0x00, 0x00, 0x75, 0xF8, 0x01, 0x80, 0xB3, 0x01));
			while (true) {
				byte[] request = new byte[in.readInt()];
				in.readFully(request);
				int type = request[4] & 0xFF;
				if (type == 0xFF && (request[5] & 0xFF) == 0xCC) {
					continue;
				}
				received.add(request);
				if (type == 0x00) {
					write(out, frame(0xFF, 0x01, 0x00));
				} else if (type == 0xFF && request[5] == 0x01) {
					write(out, configReply());
					write(out, frame(0x02, 3, 0, 'l', 'a', 'b'));
					write(out, frame(0x03, 9, '1', '0', '.', '7', '7', '.', '0', '.', '9'));
					write(out, frame(0x06, 0x07, 0xD1, 0x08, 0x34));
					write(out, frame(0x0E, 10, 77, 1, 11));
				} else if (type != 0xFF && type != 0x04) {
					write(out, frame(0xFF, 0x03, 0x00));
				}
			}
		} catch (Exception e) {
			// the link is closed at the end of the test
		}
	}

	private static void write(DataOutputStream out, byte[] frame) throws Exception {
		out.writeInt(frame.length);
		out.write(frame);
		out.flush();
	}

	private static byte[] next(BlockingQueue<byte[]> received) throws InterruptedException {
		byte[] frame = received.poll(15, TimeUnit.SECONDS);
		assertTrue(frame != null, "no frame from the program");
		return frame;
	}

	/** A BAP3 frame: header 02 37 00 29, the type and the data. */
	private static byte[] frame(int type, int... data) {
		byte[] frame = new byte[5 + data.length];
		put(frame, 0, 0x02, 0x37, 0x00, 0x29, type);
		put(frame, 5, data);
		return frame;
	}

	private static void put(byte[] frame, int offset, int... values) {
		for (int i = 0; i < values.length; i++) {
			frame[offset + i] = (byte) values[i];
		}
	}

	/** A remote management answer of the BAP3, received as the gateway hands it on. */
	private static void reman(int... data) {
		Air.reman(ID, 60, data);
	}
}
