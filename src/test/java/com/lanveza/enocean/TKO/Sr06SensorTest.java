/*
 * Builds an SR06 room unit from one report and checks the settings, flags and profile name it
 * decodes. It then sends the configuration and inspects the D2 telegram that
 * SmartSensors.lastQueued returns. The first eleven payload bytes repeat the report with the
 * second byte changed from 0x9B to 0x07 and the report's 0x23, 0x01 pair left out.
 */
package com.lanveza.enocean.TKO;

import static com.lanveza.enocean.support.Air.bytes;
import static com.lanveza.enocean.support.SmartSensors.report;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanveza.enocean.RadioTelegram;
import com.lanveza.enocean.support.SmartSensors;

import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The SR06 room unit: its report (a layout of its own) and the configuration it queues. */
class Sr06SensorTest {

    private static final long ID = 0x0187ABCDL;

    /**
     * Static, so the single BeforeAll can prepare this folder once for the class.
     */
    @TempDir
    static Path home;

    @BeforeAll
    static void prepare() throws Exception {
        SmartSensors.prepare(home);
    }

    @Test
    void roomUnitTakesItsReportAndSendsItsSettings() throws Exception {
        Sr06Sensor unit = new Sr06Sensor(ID, report(0x02, 0x9B, 0x64, 0x0A, 0x15, 0x01, 0x02, 0x35, 0x03, 0x23, 0x01, 0x05, 0x3A));
        assertEquals(100, unit.getEnoceanTW());
        assertEquals(10, unit.getEnoceanTI());
        assertEquals(21, unit.getInternalBaseSP());
        assertEquals(2, unit.getDisplayDelay());
        assertEquals(3, unit.getHysteresisHumidity());
        assertEquals(5, unit.getHysteresisTemperature());
        assertEquals(3, unit.getFanStages());
        assertEquals(2.3, unit.getFirmwareVersion(), 1e-9);
        assertTrue(unit.isFahrenheit());
        assertFalse(unit.isAbsolut());
        assertTrue(unit.isAutoOccupancy());
        assertTrue(unit.isDisplayPermanentlyOn());
        assertEquals(3, unit.getValueDisplayed());
        assertEquals("D2-11-03", unit.getProfileName());

        // sendConfiguration returns nothing to check; the telegram is taken from the queue
        // instead.
        unit.sendConfiguration();
        RadioTelegram telegram = SmartSensors.lastQueued();
        assertEquals(0xD2, telegram.getType());
        byte[] payload = telegram.getCommand();
        // byte 11 is the unit's ID byte, byte 12 the command (0x10 = settings)
        assertArrayEquals(bytes(0x02, 0x07, 0x64, 0x0A, 0x15, 0x01, 0x02, 0x35, 0x03, 0x05, 0x3A), Arrays.copyOf(payload, 11));
        // Byte 11 is left unchecked; only the command byte after it is asserted.
        assertEquals(0x10, payload[12]);
    }
}
