/*
 * Feeds SensorMessage hand-made TCMPacket objects and checks what the DeviceVectors registry then
 * holds for each sender: profile, manufacturer, teach-in flag and device class. The packets are
 * ERP1 and ERP2 radio packets and remote management answers. GatewayHarness.start runs once first,
 * so the packets reach the running program's registry. Each test uses sender IDs of its own.
 */
package com.lanveza.enocean.usb;

import static com.lanveza.enocean.support.Air.bytes;
import static com.lanveza.enocean.support.Air.id;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.TKO.SR65T;
import com.lanveza.enocean.TKO.StcBacnetDevice;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Hand-built received packets, as the gateway link and the e-box pass-through deliver them, reach
 * the registry of DeviceVectors through SensorMessage.
 */
class SensorMessageTest {

	@BeforeAll
	static void startProgram() throws Exception {
		GatewayHarness.start();
	}

	/** ERP1 radio packet: payload without RORG, sender and status; RSSI 62. */
	private static TCMPacket erp1(int rorg, long sender, int status, int... payload) {
		// The data length is payload.length + 6: the RORG, the payload, four sender bytes and the
		// status byte.
		return new TCMPacket(0, payload.length + 6, 0x01, 0, 1, rorg, payload.length + 6, 7, status, bytes(payload), new byte[7], id(sender),
				new byte[] { -1, -1, -1, -1 }, 0, 0, 62);
	}

	/** ERP2 radio packet; telegramType is the ERP2 type (0 RPS, 2 4BS, ...). */
	private static TCMPacket erp2(int telegramType, long sender, int... payload) {
		return new TCMPacket(0, payload.length + 5, 0x20 | telegramType, 0x0A, 1, 0, 1, telegramType, payload.length, 3, false, 0, bytes(payload), new byte[3], id(sender),
				new byte[] { -1, -1, -1, -1 }, 0, 0, 0, 50);
	}

	private static TCMPacket remoteMan(long source, int... data) {
		return new TCMPacket(0, data.length, 0x07, 0, 0, 0, data.length, 10, 0, bytes(data), new byte[10], id(source), new byte[4], 0, 0, 55);
	}

	@Test
	void rockerContactAndMscTelegramsListTheirSensors() {
		new SensorMessage(erp1(0xF6, 0xFE100001L, 0x30, 0x30), false);
		new SensorMessage(erp2(0, 0xFE100002L, 0x81), true);
		// In 1BS, a clear bit 3 of DB0 marks teach-in, so data 0x00 makes isLrnPressed true.
		new SensorMessage(erp1(0xD5, 0xFE100003L, 0x00, 0x00), false);
		// MSC manufacturer: the first 11 bits of 05 20 are 00000101001, which is 0x29.
		new SensorMessage(erp1(0xD1, 0xFE100004L, 0x00, 0x05, 0x20, 0x01), false);

		EnoceanSensor rocker = DeviceVectors.getSensorByID(0xFE100001L);
		assertEquals("F6-02-01", rocker.getProfile());
		assertEquals(1, rocker.getSensorType()); // N-message (NU set)
		assertEquals(62, rocker.getSignalStrength());
		assertEquals("F6-02-04", DeviceVectors.getSensorByID(0xFE100002L).getProfile());
		EnoceanSensor contact = DeviceVectors.getSensorByID(0xFE100003L);
		assertEquals("D5-00-01", contact.getProfile());
		assertTrue(contact.isLrnPressed());
		EnoceanSensor msc = DeviceVectors.getSensorByID(0xFE100004L);
		assertEquals("MSC", msc.getProfile());
		assertEquals(0x29, msc.getManufacturerID());
	}

	@Test
	void teachInTelegramsGiveProfileAndManufacturer() {
		// 4BS teach-in with data 08 28 46 80. DB0 0x80 has bit 3 clear (teach-in) and bit 7 set
		// (profile included). FUNC is 0x08 >> 2 = 2, TYPE is (0x08 & 3) << 5 | 0x28 >> 3 = 5, and
		// the manufacturer is (0x28 & 7) << 8 | 0x46 = 70. That gives A5-02-05.
		new SensorMessage(erp1(0xA5, 0xFE200001L, 0x00, 0x08, 0x28, 0x46, 0x80), false);
		// DB0 0x08 has bit 3 set, and the assertions show it leaves the profile and flag from the
		// teach-in as they were.
		new SensorMessage(erp1(0xA5, 0xFE200001L, 0x00, 0x00, 0x00, 0x55, 0x08), false); // data telegram
		// ERP2 4BS with the same layout: 0x14 >> 2 = 5 and 0x08 >> 3 = 1 give A5-05-01.
		new SensorMessage(erp2(2, 0xFE200002L, 0x14, 0x08, 0x46, 0x80), true);
		// UTE query: after A0 and channel count 01 come manufacturer 0x46, TYPE 0x12, FUNC 0x01
		// and RORG 0xD2, read as D2-01-12. The sensor's own org byte stays 0xD4.
		new SensorMessage(erp1(0xD4, 0xFE200003L, 0x00, 0xA0, 0x01, 0x46, 0x00, 0x12, 0x01, 0xD2), false);

		EnoceanSensor temperature = DeviceVectors.getSensorByID(0xFE200001L);
		assertEquals("A5-02-05", temperature.getProfile());
		assertEquals(70, temperature.getManufacturerID());
		assertTrue(temperature.isLrnPressed());
		assertEquals("A5-05-01", DeviceVectors.getSensorByID(0xFE200002L).getProfile());
		EnoceanSensor ute = DeviceVectors.getSensorByID(0xFE200003L);
		assertEquals("D2-01-12", ute.getProfile());
		assertEquals(0xD4, ute.getOrgByte());
	}

	@Test
	void vldTelegramsReachSmartDevicesAndSmartSensors() {
		// Both are VLD with the same RORG, so the data alone decides whether a sender becomes an
		// e-box or an SR65T.
		new SensorMessage(erp1(0xD2, 0xFE300001L, 0x00, 0x29, 0x08, 3, 0, 2, 0, 10, 77, 0, 2), false);
		new SensorMessage(erp1(0xD2, 0xFE300002L, 0x00, 0x02, 0x96, 0x05, 0x40, 0x00, 0x00, 0xFA, 0x0F, 0xA0), false);

		assertInstanceOf(StcBacnetDevice.class, DeviceVectors.getDeviceByID(0xFE300001L));
		assertEquals("VLD", DeviceVectors.getSensorByID(0xFE300001L).getProfile());
		assertInstanceOf(SR65T.class, DeviceVectors.getDeviceByID(0xFE300002L));
	}

	@Test
	void deviceAnswersUpdateTheirDevice() {
		// Reset so that the check after the answer shows this answer set the time stamp.
		DeviceVectors.lastOtherMillis = 0;
		new SensorMessage(remoteMan(0xFE400001L, 0x02, 0x39, 0x00, 0x29, 0x00, 3, 0, 2, 0), false);
		assertTrue(DeviceVectors.lastOtherMillis > 0);
		StcBacnetDevice ebox = (StcBacnetDevice) DeviceVectors.getDeviceByID(0xFE400001L);
		// A second answer from the same source acts on the device object that the first answer
		// created.
		new SensorMessage(remoteMan(0xFE400001L, 0x02, 0x39, 0x00, 0x29, 0xFF, 0x01), false);
		assertTrue(ebox.isLearning());
	}
}
