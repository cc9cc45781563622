/*
 * Builds occupancy sensors from report bytes given to SmartSensors.report, then checks the fields
 * parsed from them and the telegram each queues through assertQueued. The temporary home is
 * prepared once for all tests. The preset test uses the static DeviceVectors.occupancyDevice,
 * which every test in the JVM shares, and clears it at its end.
 */
package com.lanveza.enocean.TKO;

import static com.lanveza.enocean.support.SmartSensors.assertQueued;
import static com.lanveza.enocean.support.SmartSensors.report;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.support.SmartSensors;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The occupancy sensor: its report, the telegram it queues, and the preset it takes. */
class MotionSensorTest {

    private static final long ID = 0x05123456L;

    @TempDir
    static Path home;

    @BeforeAll
    static void prepare() throws Exception {
        SmartSensors.prepare(home);
    }

    @Test
    void sensorSendsBackItsReportInTheLongFormat() throws Exception {
        // The bytes 0x0A, 0x14, 0x1E become the cycles 10, 20, 30 and 0x06 the delay; settings
        // byte 0xB0 leaves bit 6 clear, so sending is off.
        MotionSensor sensor = new MotionSensor(ID, report(0x29, 0x67, 0x0A, 0x14, 0x1E, 0x06, 0x02, 0xB0, 0x85));
        assertEquals(10, sensor.getCycleUnOCC());
        assertEquals(20, sensor.getCycleOCC());
        assertEquals(30, sensor.getCycleLux());
        assertEquals(6, sensor.getUnOccDelay());
        assertEquals("A5-07-01", sensor.getProfileName());
        assertTrue(sensor.getSendFirstUnOcc3Times());
        assertTrue(sensor.getSendFirstOcc3Times());
        assertFalse(sensor.isSendEnabled());
        assertTrue(sensor.getLedActive());
        assertEquals(-5, sensor.getLuxOffset());
        assertTrue(sensor.getExtendedFormat());

        // The header becomes 0xD2 0x29 0x00, and the settings follow unchanged, including the
        // trailing 0x85 of the long format.
        assertQueued(sensor, 0xD2, 0x29, 0x00, 0x0A, 0x14, 0x1E, 0x06, 0x02, 0xB0, 0x85);
        assertTrue(sensor.isWaiting());
    }

    @Test
    void theSendEnabledBitOfTheLearnButtonIsSentBack() throws Exception {
        // the learn button's report sets bit 6 of the settings byte, which enables sending
        MotionSensor sensor = new MotionSensor(ID, report(0x29, 0x67, 0x0A, 0x14, 0x1E, 0x06, 0x02, 0xF0));
        // 0xF0 differs from 0xB0 only in bit 6.
        assertTrue(sensor.isSendEnabled());
        assertQueued(sensor, 0xD2, 0x29, 0x00, 0x0A, 0x14, 0x1E, 0x06, 0x02, 0xF0);
    }

    @Test
    void presetSettingsReplaceTheSensorsOwnBeforeSending() throws Exception {
        MotionSensor sensor = new MotionSensor(ID, report(0x29, 0x67, 0x0A, 0x14, 0x1E, 0x06, 0x02, 0xB0));
        MotionSensor preset = new MotionSensor("preset");
        preset.setCycleOCC(99);
        preset.setLedActive(true);
        DeviceVectors.occupancyDevice = preset;
        sensor.setPreset(true);

        // The preset's cycles replace the sensor's: 0x00, 0x63 (99), 0x00, and its settings byte
        // becomes 0x80.
        assertQueued(sensor, 0xD2, 0x29, 0x00, 0x00, 0x63, 0x00, 0x06, 0x00, 0x80);

        sensor.setPreset(false);
        // Turning the preset off clears the shared static, so later tests build sensors without
        // it.
        assertNull(DeviceVectors.occupancyDevice);
    }
}
