/*
 * Checks the smart valve against fixed report bytes. A valve built from a settings report exposes
 * the values it decodes and queues a D2 telegram that repeats that report, with the second byte
 * changed from 0x01 to 0x02. A later report passed to handleMessage updates the same object. The
 * two factory-reset tests show the reset flag going out once, either set on the valve itself or
 * copied from the preset in DeviceVectors.smartValveDevice to the first valve built by name.
 */
package com.lanveza.enocean.TKO;

import static com.lanveza.enocean.support.SmartSensors.assertQueued;
import static com.lanveza.enocean.support.SmartSensors.report;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.support.SmartSensors;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The smart valve: its settings report, its data report, and the telegram it queues. */
class SabValveTest {

    private static final long ID = 0x01A2B3C4L;

    /**
     * Static, so the single BeforeAll can hand this folder to SmartSensors.prepare before any
     * valve is built.
     */
    @TempDir
    static Path home;

    @BeforeAll
    static void prepare() throws Exception {
        SmartSensors.prepare(home);
    }

    @Test
    void valveTakesBothReportsAndSendsItsSettings() throws Exception {
        SabValve valve = new SabValve(ID, report(0x62, 0x01, 0x64, 0x14, 0x32, 0x32, 0xFF, 0x0A, 0x14, 0x00, 0x0A, 0x0A, 0x22));
        assertEquals(300, valve.getFullStroke());
        assertEquals(20, valve.getZeroPositionOffset());
        assertEquals(50, valve.getStallCurrent());
        assertEquals(50, valve.getSafePosition());
        assertEquals(40.0, valve.getSpOnCommLoss(), 1e-9);
        assertEquals(10, valve.getKi());
        assertEquals(20, valve.getKp());
        assertEquals(1.0, valve.getSpTempOffset(), 1e-9);
        assertEquals(10, valve.getRfInterval());
        assertTrue(valve.isVacaMode());
        assertTrue(valve.isLowPowerMode());
        assertFalse(valve.isSummerMode());

        // The expected payload is the constructor's report with its second byte turned from 0x01
        // into 0x02; every other byte goes out unchanged.
        assertQueued(valve, 0xD2, 0x62, 0x02, 0x64, 0x14, 0x32, 0x32, 0xFF, 0x0A, 0x14, 0x00, 0x0A, 0x0A, 0x22);

        // A report that starts with 0x05 instead of 0x62 changes rfInterval from 10 to 15 and
        // clears vacation mode, while low-power mode stays set.
        valve.handleMessage(report(0x05, 0x0F, 0x7D, 0x7D, 0x00, 0x00, 0x01, 0x2C, 0x00, 0x00, 0x10, 0x00, 0x20));
        assertEquals(15, valve.getRfInterval());
        assertEquals(2.5, valve.getSupplyVoltage(), 1e-9);
        assertEquals(250, valve.getHarvesterVoltage());
        assertEquals(300, valve.getEnergyWh());
        assertEquals(4096, valve.getEnergyTotal());
        assertFalse(valve.isVacaMode());
        assertTrue(valve.isLowPowerMode());
    }

    @Test
    void factoryResetGoesOutOnceAsBitSevenOfTheOffsetByte() throws Exception {
        SabValve valve = new SabValve(ID, report(0x62, 0x01, 0x64, 0x14, 0x32, 0x32, 0xFF, 0x0A, 0x14, 0x00, 0x0A, 0x1E, 0x22));
        valve.setFactoryReset(true);
        // The offset byte 0x0A with bit 7 set gives 0x8A.
        assertQueued(valve, 0xD2, 0x62, 0x02, 0x64, 0x14, 0x32, 0x32, 0xFF, 0x0A, 0x14, 0x00, 0x8A, 0x1E, 0x22);
        // The next queued telegram carries 0x0A again, so the first send uses up the reset flag.
        assertQueued(valve, 0xD2, 0x62, 0x02, 0x64, 0x14, 0x32, 0x32, 0xFF, 0x0A, 0x14, 0x00, 0x0A, 0x1E, 0x22);
    }

    @Test
    void factoryResetOfThePresetGoesOutWithTheFirstConfigurationOnly() throws Exception {
        SabValve preset = new SabValve(ID, report(0x62, 0x01, 0x64, 0x14, 0x32, 0x32, 0xFF, 0x0A, 0x14, 0x00, 0x0A, 0x1E, 0x22));
        preset.setFactoryReset(true);
        // The preset is static registry state, so the finally block clears it and later tests
        // build valves without it.
        DeviceVectors.smartValveDevice = preset;
        try {
            assertQueued(new SabValve("first"), 0xD2, 0x62, 0x02, 0x64, 0x14, 0x32, 0x32, 0xFF, 0x0A, 0x14, 0x00, 0x8A, 0x1E, 0x22);
            // Built after the first, the second valve still takes the preset's settings but no
            // longer gets the reset bit.
            assertQueued(new SabValve("second"), 0xD2, 0x62, 0x02, 0x64, 0x14, 0x32, 0x32, 0xFF, 0x0A, 0x14, 0x00, 0x0A, 0x1E, 0x22);
        } finally {
            DeviceVectors.smartValveDevice = null;
        }
    }
}
