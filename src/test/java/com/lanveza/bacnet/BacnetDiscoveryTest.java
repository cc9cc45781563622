/*
 * Each test starts a BacnetDeviceStandIn with a model, serial, IP and firmware text, then starts
 * the program's BACnet stack on the test interface. It waits until DeviceVectors holds a device
 * under that serial and checks its class and the values read. The class is skipped unless the test
 * network is configured, and each test has 60 seconds on a separate thread. After each test the
 * local BACnet device and the started device are shut down, so the next test begins afresh.
 */
package com.lanveza.bacnet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.lanveza.ebox.support.StandIn;
import com.lanveza.ebox.support.Ui;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.TKO.StcBacnetDevice;
import com.lanveza.enocean.TKO.StcBacnetIp4Device;
import com.lanveza.enocean.support.SmartSensors;
import com.lanveza.project.SensorXmlImporter;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import standin.BacnetDeviceStandIn;

/**
 * BACnet/IP discovery on the test network: Who-Is from the program on 10.77.0.255, I-Am and
 * ReadProperty answers from the BACnet device stand-in on the test host 10.77.0.2; the device is
 * registered by DiscoveryListener with the values read.
 */
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class BacnetDiscoveryTest {

    /** The program's side of the test network, as AirConfig lists the interface. */
    private static final SensorXmlImporter NIC = new SensorXmlImporter("10.77.0.1", "BACnet/IP: test network", "10.77.0.255");

    @TempDir
    static Path home;

    private StandIn device;

    @BeforeAll
    static void prepare() throws Exception {
        // assumeTrue aborts rather than fails, so without TESTNET_PEER every test in the class is
        // reported as skipped.
        assumeTrue(System.getenv("TESTNET_PEER") != null, "needs ../shared/testnet");
        SmartSensors.prepare(home);
    }

    @AfterEach
    void stop() throws Exception {
        // The null checks cover a test that failed before startBacnet or StandIn.start ran.
        if (BacnetNetwork.localDevice != null)
            BacnetNetwork.localDevice.terminate();
        if (device != null)
            device.close();
    }

    @Test
    void stcIp4DeviceIsAddedWithItsAddressAndFirmwareVersion() throws Exception {
        // The device is started before the BACnet stack, so it is already running when discovery
        // begins.
        device = StandIn.start(BacnetDeviceStandIn.class, "model=STC /IP V4", "serial=305419896", "ip=192.168.1.10", "firmware=1.2.10,b77");
        BacnetNetwork.startBacnet(NIC);

        StcBacnetIp4Device found = assertInstanceOf(StcBacnetIp4Device.class, awaitDevice(305419896L));
        assertEquals("192.168.1.10", found.getIpAddressString());
        // The firmware text 1.2.10 is expected as the number 10210, while the eBox case below
        // expects 3.14 as 314.
        assertEquals(10210, found.getVersionFW());
    }

    @Test
    void eBoxIsAddedAsStcBacnetDevice() throws Exception {
        device = StandIn.start(BacnetDeviceStandIn.class, "model=eBox", "serial=4276215469", "ip=10.1.200.7", "firmware=3.14,x");
        BacnetNetwork.startBacnet(NIC);

        StcBacnetDevice found = assertInstanceOf(StcBacnetDevice.class, awaitDevice(4276215469L));
        assertEquals("10.1.200.7", found.getIpAddressText());
        assertEquals("3.14", found.getFirmwareVersion());
        assertEquals(314, found.getVersionFw());
    }

    private static Object awaitDevice(long serial) throws InterruptedException {
        // Polls through Ui.waitFor until DeviceVectors knows the serial, then looks the device up
        // again for the caller's type check.
        Ui.waitFor("device " + serial + " discovered", () -> DeviceVectors.getDeviceByID(serial) != null);
        return DeviceVectors.getDeviceByID(serial);
    }
}
