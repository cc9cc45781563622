package com.lanveza.enocean.generic;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.RadioTelegram;
import com.lanveza.enocean.support.SmartSensors;
import com.lanveza.enocean.usb.SensorMessage;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The A5-20-01 valve: the 4BS answer that tells it its send interval. */
class GenericSensorDeviceTest {

    private static final long ID = 0x0199AA01L;

    @TempDir
    static Path home;

    @BeforeAll
    static void prepare() throws Exception {
        SmartSensors.prepare(home);
    }

    @AfterEach
    void noPreset() {
        DeviceVectors.genericSensorDevice = null;
    }

    @Test
    void valveIsToldItsIntervalInSixSecondSteps() throws Exception {
        GenericSensorDevice valve = new GenericSensorDevice(ID, new SensorMessage(new byte[] {0x32, (byte) 0x80, 0x64, 0x08}));
        valve.setSendInterval(50);
        valve.sendConfiguration();
        assertQueued(0x32);
        assertTrue(valve.isWaiting());

        // a preset with the timer off (0) replaces the valve's own interval
        GenericSensorDevice preset = new GenericSensorDevice("preset");
        preset.setSendInterval(0);
        DeviceVectors.genericSensorDevice = preset;
        valve.setPreset(true);
        valve.sendConfiguration();
        assertQueued(0x00);
        valve.setPreset(false);
        assertNull(DeviceVectors.genericSensorDevice);
    }

    private static void assertQueued(int interval) throws Exception {
        RadioTelegram telegram = SmartSensors.lastQueued();
        assertEquals(0xA5, telegram.getType());
        assertArrayEquals(new byte[] {(byte) interval, 0x00, 0x00, 0x08}, telegram.getCommand());
    }
}
