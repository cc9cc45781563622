package com.lanveza.enocean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.lanveza.enocean.TKO.MsgSvrDevice;
import com.lanveza.enocean.TKO.MsgSvrSingleDevice;
import com.lanveza.enocean.TKO.SmartDeviceConfig;
import com.lanveza.enocean.TKO.StcBacnetDevice;
import com.lanveza.enocean.TKO.StcBacnetHub;
import com.lanveza.enocean.TKO.StcBacnetIp4Device;
import com.lanveza.enocean.TKO.ThanosDevice;
import com.lanveza.enocean.TKO.TkoJoyDevice;
import com.lanveza.enocean.support.Air;
import com.lanveza.enocean.support.ProgramStatics;
import com.lanveza.enocean.usb.SensorMessage;
import com.lanveza.gui.AirConfig;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Smart devices (enocean.SensorInfo) as the registry lists them while "listen" is on: each family
 * is created from its announcement, found by ID and type code, kept sorted by signal strength, and
 * a pasted configuration leaves the target's identity and sensors as the paste commands expect.
 * The program runs in BACnet mode without a radio link, so the answers the registry sends back go
 * nowhere.
 */
class SmartDeviceRegistryTest {

	@TempDir
	static Path home;

	@BeforeAll
	static void prepare() throws Exception {
		ProgramStatics.listening(home, true);
	}

	@AfterAll
	static void restore() throws Exception {
		ProgramStatics.restore();
		AirConfig.setCompareTypeFirst(0);
	}

	@BeforeEach
	void freshRegistry() {
		new DeviceVectors();
		AirConfig.setCompareTypeFirst(0); // signal strength
	}

	@Test
	void eachFamilyIsListedFromItsAnnouncementFoundByIdAndSortedBySignal() {
		// announced in this order, with these signal levels (dBm without sign)
		announce(0x239, 0x29, 0x0180A001L, 70); // eBox
		announce(0x224, 0x02, 0x0180A002L, 40); // joystick
		announce(0x240, 0x02, 0x0180A003L, 85); // STC-BACnet/IP 4
		Air.radio(0xA5, 0x0180A004L, 0x7F, 55, 0, 0, 0, 8); // Thanos identification answer
		announce(0x220, 0x02, 0x0180A005L, 62); // SRC-DO
		announce(0x241, 0x02, 0x0180A006L, 48); // hub
		announce(0x222, 0x02, 0x0180A007L, 77); // message server
		announce(0x221, 0x02, 0x0180A008L, 66); // single message server

		Object[][] expected = { { 0x0180A001L, StcBacnetDevice.class, 123 }, { 0x0180A002L, TkoJoyDevice.class, 412 },
				{ 0x0180A003L, StcBacnetIp4Device.class, 125 }, { 0x0180A004L, ThanosDevice.class, 410 },
				{ 0x0180A005L, SmartDeviceConfig.class, 401 }, { 0x0180A006L, StcBacnetHub.class, 127 },
				{ 0x0180A007L, MsgSvrDevice.class, 403 }, { 0x0180A008L, MsgSvrSingleDevice.class, 405 } };
		for (Object[] row : expected) {
			Object device = DeviceVectors.getDeviceByID((Long) row[0]);
			assertEquals(row[1], device == null ? null : device.getClass(), Long.toHexString((Long) row[0]));
			assertEquals(List.of(device), DeviceVectors.getDevicesByType((Integer) row[2]));
		}

		assertEquals(List.of(0x0180A002L, 0x0180A006L, 0x0180A004L, 0x0180A005L, 0x0180A008L, 0x0180A001L, 0x0180A007L, 0x0180A003L), listedIds());

		// a second announcement updates the listed device instead of adding one
		SensorMessage again = announce(0x239, 0x29, 0x0180A001L, 30);
		assertEquals(8, listedIds().size());
		assertSame(again, ((SensorInfo) DeviceVectors.getDeviceByID(0x0180A001L)).getLastMessage());
	}

	@Test
	void pasteKeepsTheTargetsIdentityAndSensorsUnlessTheyAreAskedFor() {
		announce(0x222, 0x02, 0x0180B001L, 50);
		announce(0x222, 0x02, 0x0180B002L, 60);
		SensorInfo source = (SensorInfo) DeviceVectors.getDeviceByID(0x0180B001L);
		SensorInfo target = (SensorInfo) DeviceVectors.getDeviceByID(0x0180B002L);
		source.setKey1(11);
		source.setKey2(22);
		source.setKey3(33);
		((MsgSvrDevice) source).assignSensors(new Vector<>(List.of(new EnoceanSensor(0x0181C001L, "A5-02-05"))), 0);
		((MsgSvrDevice) target).assignSensors(new Vector<>(List.of(new EnoceanSensor(0x0181C002L, "F6-02-01"))), 0);
		target.setDescription("Office");

		target.copyFrom(source, false, false); // "paste"
		assertEquals("11 22 33 Office 180b002", target.getKey1() + " " + target.getKey2() + " " + target.getKey3() + " "
				+ target.getDescription() + " " + Long.toHexString(target.getEnoceanID()));
		assertEquals(List.of(0x0181C002L), sensorIds(target));

		target.copyFrom(source, true, true); // the preset merged in before sending
		assertEquals(List.of(0x0181C002L, 0x0181C001L), sensorIds(target));

		target.copyFrom(source, true, false); // "paste all"
		assertEquals(List.of(0x0181C001L), sensorIds(target));
	}

	/**
	 * A remote management answer (function, manufacturer, message type 0, version 3.1.0.0) from
	 * the given sender, received as the gateway hands it on.
	 */
	private static SensorMessage announce(int function, int manufacturer, long id, int rssi) {
		return Air.reman(id, rssi, function >> 8, function, 0, manufacturer, 0, 3, 3, 1, 0, 0);
	}

	private static List<Long> listedIds() {
		List<Long> ids = new ArrayList<>();
		for (Object o : DeviceVectors.getDevicesByType(-1)) {
			if (o instanceof SensorInfo) {
				ids.add(((SensorInfo) o).getEnoceanID());
			}
		}
		return ids;
	}

	private static List<Long> sensorIds(SensorInfo device) {
		List<Long> ids = new ArrayList<>();
		for (EnoceanSensor s : ((MsgSvrDevice) device).getSensorsOnChannel(0)) {
			ids.add(s.getEnoceanId());
		}
		return ids;
	}
}
