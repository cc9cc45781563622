/*
 * Builds each SR65 sensor class from a report telegram made by SmartSensors.report, checks the
 * settings it read, and checks with assertQueued the configuration telegram it queues in reply.
 * The digital input test also routes that reply through a preset held in the static
 * DeviceVectors.sr65diDevice, which is cleared after every test. The sort test switches the static
 * AirConfig comparison mode and restores it. SmartSensors.prepare runs once, before any sensor is
 * built.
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
import com.lanveza.gui.AirConfig;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The SR65 family (temperature, temperature/humidity, light, digital input): the settings a
 * sensor takes from its report telegram and the configuration telegram it queues from them.
 */
class SR65SensorsTest {

    /**
     * Every sensor built from a report gets this ID; the sort test expects such a sensor's
     * description to read 25478643, which is this ID in decimal.
     */
    private static final long ID = 0x0184C5F3L;

    @TempDir
    static Path home;

    @BeforeAll
    static void prepare() throws Exception {
        SmartSensors.prepare(home);
    }

    @AfterEach
    void noPresets() {
        // The preset is static state that every sensor can see. Clearing it after each test keeps
        // the input test's preset from changing what any other test queues, whatever the run
        // order.
        DeviceVectors.sr65diDevice = null;
    }

    @Test
    void temperatureSensorSendsBackTheSettingsItReported() throws Exception {
        SR65T sensor = new SR65T(ID, report(0x02, 0x96, 0x05, 0x1C, 0x9B, 0xFC, 0xE1, 0x5E, 0xF6));
        assertEquals(5, sensor.getEepType());
        assertEquals(3, sensor.getCov());
        assertTrue(sensor.isSendEnabled());
        assertEquals(2, sensor.getFirmwareVersion());
        assertEquals(1, sensor.getWakeUp());
        assertEquals(2, sensor.getHeartBeat());
        assertEquals(3, sensor.getBitRange());
        // The ranges and offsets are doubles, compared within 1e-9.
        assertEquals(-5.0, sensor.getTempMin(), 1e-9);
        assertEquals(35.0, sensor.getTempMax(), 1e-9);
        assertEquals(-1.0, sensor.getTempOffset(), 1e-9);

        // learn bit and firmware (bits 29-33) are the sensor's own and go out as zero
        assertQueued(sensor, 0xD2, 0x02, 0x03, 0x05, 0x18, 0x1B, 0xFC, 0xE1, 0x5E, 0xF6);
        // After the telegram is queued the sensor is waiting; isWaiting follows the pending flag,
        // so clearing that flag ends the wait.
        assertTrue(sensor.isWaiting());
        sensor.setPending(false);
        assertFalse(sensor.isWaiting());
    }

    @Test
    void humiditySensorSendsBackTheSettingsItReported() throws Exception {
        SR65TH sensor = new SR65TH(ID, report(0x02, 0x97, 0xC3, 0x65, 0xFF, 0x61, 0x2C, 0x05, 0xFB));
        assertTrue(sensor.isSendEnabled());
        assertEquals(1, sensor.getBitRange());
        assertEquals(3, sensor.getEepType());
        assertEquals(1, sensor.getWakeUp());
        assertEquals(2, sensor.getHeartBeat());
        assertEquals(5, sensor.getCov());
        assertEquals(-1.0, sensor.getTempMin(), 1e-9);
        assertEquals(30.0, sensor.getTempMax(), 1e-9);
        assertEquals(0.5, sensor.getTempOffset(), 1e-9);
        assertEquals(-0.5, sensor.getRhOffset(), 1e-9);

        // Past the leading bytes, only 0xC3 goes out changed (as 0x43); the report's last six
        // bytes are sent back as they came.
        assertQueued(sensor, 0xD2, 0x02, 0x04, 0x43, 0x65, 0xFF, 0x61, 0x2C, 0x05, 0xFB);
    }

    @Test
    void lightSensorSendsBackTheSettingsItReported() throws Exception {
        SR65LISensor sensor = new SR65LISensor(ID, report(0x02, 0x98, 0x49, 0x11, 0x16, 0x0C));
        assertEquals(4, sensor.getEepEnum());
        assertEquals(2, sensor.getWakeUp());
        assertEquals(1, sensor.getHeartBeat());
        assertEquals(17, sensor.getCov());
        assertTrue(sensor.isSendEnabled());
        assertEquals(6, sensor.getFirmwareVersion());
        assertEquals(120, sensor.getLuxOffset());

        // enabled flag and firmware (byte 4) are not sent
        assertQueued(sensor, 0xD2, 0x02, 0x05, 0x49, 0x11, 0x00, 0x0C);
    }

    @Test
    void sensorsWithoutAMessageSortByDescription() throws Exception {
        List<SR65LISensor> sensors = new ArrayList<>(List.of(new SR65LISensor("hall"),
                new SR65LISensor(ID, report(0x02, 0x98, 0x49, 0x11, 0x16, 0x0C)), new SR65LISensor("attic")));
        // The comparison mode is static and global, so the finally block resets it even when the
        // sort throws, leaving mode 0 for every later test.
        AirConfig.setCompareTypeFirst(1); // by description
        try {
            Collections.sort(sensors);
        } finally {
            AirConfig.setCompareTypeFirst(0);
        }
        // Mode 1 sorts by description. The report-built sensor shows its decimal ID and so comes
        // before "attic" and "hall" in plain string order.
        assertEquals(List.of("25478643", "attic", "hall"), sensors.stream().map(SR65LISensor::getDescription).toList());
    }

    @Test
    void inputSensorTakesItsReportAndSendsThePresetSettings() throws Exception {
        SR65DISensor sensor = new SR65DISensor(ID, report(0x02, 0x99, 0x23, 0x52, 0x03));
        assertEquals(2, sensor.getEepEnum());
        assertEquals("5 2", sensor.getFunction1() + " " + sensor.getFunction2()); // where the configuration puts them
        assertEquals(3, sensor.getHeartBeat());
        assertEquals(3, sensor.getFirmwareVersion());
        // The sending flag comes from the report and is off here, unlike the other three sensors.
        assertFalse(sensor.isSendEnabled());

        SR65DISensor preset = new SR65DISensor("preset");
        preset.setEepEnum(6);
        preset.setHeartBeat(1);
        preset.setFunction1(1);
        preset.setFunction2(5);
        // With the preset in the static slot and the preset flag set, the sensor queues the
        // preset's values rather than the ones from its own report.
        DeviceVectors.sr65diDevice = preset;
        sensor.setPreset(true);

        assertQueued(sensor, 0xD2, 0x02, 0x06, 0x61, 0x15, 0x00);
        // Queuing with the preset also copies the preset's EEP onto the sensor: 2 from the report
        // becomes 6.
        assertEquals(6, sensor.getEepEnum());

        sensor.setPreset(false);
        // Turning the preset flag off clears the shared static slot as well.
        assertNull(DeviceVectors.sr65diDevice);
    }
}
