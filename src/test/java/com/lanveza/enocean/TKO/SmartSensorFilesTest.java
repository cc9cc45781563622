/*
 * Round-trips each smart sensor type through the XML file that sendConfiguration writes. Each
 * sensor gets a description and a long description, is sent once into a folder of its own, is read
 * back with Simple XML's Persister as the same class, and is sent again. The telegram from the
 * loaded copy must match the first one byte for byte. So a value that feeds the configuration but
 * is not kept in the file shows up as a failed array comparison named after the sensor class.
 */
package com.lanveza.enocean.TKO;

import static com.lanveza.enocean.support.SmartSensors.report;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lanveza.enocean.SensorStatus;
import com.lanveza.enocean.generic.GenericSensorDevice;
import com.lanveza.enocean.support.SmartSensors;
import com.lanveza.util.AppSettings;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.simpleframework.xml.core.Persister;

/**
 * Every smart sensor keeps its settings: the copy that sending saves in the custom folder, read
 * back, names the sensor as before and sends the same configuration.
 */
class SmartSensorFilesTest {

    private static final long ID = 0x0184C5F3L;

    @TempDir
    static Path home;

    @BeforeAll
    static void prepare() throws Exception {
        SmartSensors.prepare(home);
    }

    @AfterEach
    void noCustomPath() {
        // customPath is static, so it is reset after each test; otherwise the last sensor's folder
        // would keep receiving saves from later tests.
        AppSettings.customPath = null;
    }

    @Test
    void savedConfigurationsReadBackToTheSameTelegram() throws Exception {
        GenericSensorDevice valve = new GenericSensorDevice(ID, report(0x32, 0x80, 0x64, 0x08));
        // The interval is set before sending, so it has to survive the file for the two telegrams
        // to agree.
        valve.setSendInterval(25);
        SensorStatus[] sensors = {
            new SR65T(ID, report(0x02, 0x96, 0x05, 0x1C, 0x9B, 0xFC, 0xE1, 0x5E, 0xF6)),
            new SR65TH(ID, report(0x02, 0x97, 0xC3, 0x65, 0xFF, 0x61, 0x2C, 0x05, 0xFB)),
            new SR65LISensor(ID, report(0x02, 0x98, 0x49, 0x11, 0x16, 0x0C)),
            new SR65DISensor(ID, report(0x02, 0x99, 0x23, 0x50, 0x03)),
            new MotionSensor(ID, report(0x29, 0x67, 0x0A, 0x14, 0x1E, 0x06, 0x02, 0xB0)),
            new SabValve(ID, report(0x62, 0x01, 0x64, 0x14, 0x32, 0x32, 0xFF, 0x0A, 0x14, 0x00, 0x0A, 0x0A, 0x22)),
            new Sr06Sensor(ID, report(0x02, 0x9B, 0x64, 0x0A, 0x15, 0x01, 0x02, 0x35, 0x03, 0x23, 0x01, 0x05, 0x3A)),
            valve
        };
        for (SensorStatus sensor : sensors) {
            // Each sensor gets a fresh folder prefixed with its class name, so the walk below can
            // only find that sensor's file.
            Path folder = Files.createTempDirectory(home, sensor.getClass().getSimpleName());
            AppSettings.customPath = folder.toString();
            sensor.setDescription("Office");
            sensor.setLongDescription("Second floor");
            sensor.sendConfiguration();
            byte[] sent = SmartSensors.lastQueued().getCommand();

            File saved;
            try (Stream<Path> files = Files.walk(folder)) {
                // orElseThrow fails the test with NoSuchElementException when sending saved no
                // .xml file.
                saved = files.filter(p -> p.toString().endsWith(".xml")).findFirst().orElseThrow().toFile();
            }
            SensorStatus loaded = new Persister().read(sensor.getClass(), saved);
            assertEquals("Office", loaded.getDescription(), sensor.getClass().getSimpleName());
            // The long description comes back through getLabel.
            assertEquals("Second floor", loaded.getLabel(), sensor.getClass().getSimpleName());
            loaded.sendConfiguration();
            assertArrayEquals(sent, SmartSensors.lastQueued().getCommand(), sensor.getClass().getSimpleName());
        }
    }
}
