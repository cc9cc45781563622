/*
 * Shows that a preset's send interval replaces the valve's own once the valve is marked as
 * following the preset. The valve is set to 50 and the preset to 0, and the queued A5 telegram
 * turns the report 32 80 64 08 into 00 00 00 08. Clearing the preset flag afterwards also empties
 * the shared preset slot.
 */
package com.lanveza.enocean.generic;

import static com.lanveza.enocean.support.SmartSensors.assertQueued;
import static com.lanveza.enocean.support.SmartSensors.report;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.support.SmartSensors;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The A5-20-01 valve: a preset's send interval replaces the valve's own (the editors send its own: ExtraEditorATest). */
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
        // Clears the static preset even when an assertion fails before setPreset(false) runs.
        DeviceVectors.genericSensorDevice = null;
    }

    @Test
    void presetIntervalReplacesTheValvesOwn() throws Exception {
        GenericSensorDevice valve = new GenericSensorDevice(ID, report(0x32, 0x80, 0x64, 0x08));
        valve.setSendInterval(50);

        // a preset with the timer off (0) replaces the valve's own interval
        GenericSensorDevice preset = new GenericSensorDevice("preset");
        preset.setSendInterval(0);
        DeviceVectors.genericSensorDevice = preset;
        valve.setPreset(true);
        assertQueued(valve, 0xA5, 0x00, 0x00, 0x00, 0x08);
        // After queuing, the valve is left waiting.
        assertTrue(valve.isWaiting());
        valve.setPreset(false);
        assertNull(DeviceVectors.genericSensorDevice);
    }
}
