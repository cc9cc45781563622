/*
 * Checks the rules of the static DeviceVectors registry against a temporary home folder. Before
 * each test the stored custom-names and sensor-info files are deleted and a new registry is built,
 * so no test sees names or records saved by another. Persistence is tested by writing through the
 * static methods, building the registry again with new DeviceVectors() and asserting what it reads
 * back; profile messages and handlers are checked only in memory.
 */
package com.lanveza.enocean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanveza.configuration.CustomName;
import com.lanveza.database.SensorInfo;
import com.lanveza.enocean.support.ProgramStatics;
import com.lanveza.export.ProfileFilter;
import com.lanveza.sensor.config.PlainPoint;
import com.serotonin.bacnet4j.type.enumerated.ObjectType;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The registry's rules for custom names, profile messages and the sensor-info records. */
class DeviceVectorsTest {

    @TempDir
    static Path home;

    @BeforeAll
    static void prepare() throws Exception {
        ProgramStatics.prepare(home);
    }

    @BeforeEach
    void freshStart() throws Exception {
        // The files go before the registry is built, so the new registry cannot start from names
        // or records a previous test saved.
        Files.deleteIfExists(home.resolve("airConfig/customnames.xml"));
        Files.deleteIfExists(home.resolve("airConfig/SensorInfo.bin"));
        new DeviceVectors();
    }

    @Test
    void customNamesKeepOneNamePerFieldAndSurviveARestart() {
        DeviceVectors.addCustomName(new CustomName("0184C5F3", 0, 1, "Kitchen Rocker1", "[F6-02-01] Rocker"));
        DeviceVectors.addCustomName(new CustomName("0184C5F3", 0, 2, "Kitchen Handle", "[F6-02-01] Handle Position"));
        // Same ID and numbers 0, 1 as the first name, so this replaces "Kitchen Rocker1" instead
        // of adding a third entry.
        DeviceVectors.addCustomName(new CustomName("0184C5F3", 0, 1, "Hall Rocker1", "[F6-02-01] Rocker"));

        // Building the registry again reads the names back from disk, so the asserts check what
        // was stored and not just the in-memory list.
        new DeviceVectors();
        assertEquals(2, DeviceVectors.getCustomNames().size());
        assertEquals("Hall Rocker1", DeviceVectors.getCustomName("0184C5F3", 0, 1).getName());

        DeviceVectors.removeCustomName(DeviceVectors.getCustomName("0184C5F3", 0, 2));
        new DeviceVectors();
        assertFalse(DeviceVectors.hasCustomName("Kitchen Handle"));
        assertTrue(DeviceVectors.hasCustomName("Hall Rocker1"));
    }

    @Test
    void profileMessagesAreFoundByDirectionAndNumberedPerDirection() {
        // common has message ID 0, direction 0 and two payloads; output has ID 1, direction 2 and
        // one payload; the third message repeats ID 0, direction 0.
        Profile common = message(0, 0, 2);
        Profile output = message(1, 2, 1);
        DeviceVectors.addProfileMessage(common);
        DeviceVectors.addProfileMessage(output);
        DeviceVectors.addProfileMessage(message(0, 0, 1));

        // The later duplicate with ID 0 and direction 0 is not returned; the message added first
        // is.
        assertSame(common, DeviceVectors.findProfileMessageFor("A5-38-08", 0, 1));
        assertNull(DeviceVectors.findProfileMessageFor("A5-38-08", 1, 1));
        assertSame(output, DeviceVectors.findNextProfileMessage("A5-38-08", 0, 2));
        assertEquals(0, DeviceVectors.getLowestMessageID("A5-38-08", 2));

        // Numbering per direction gives common's second payload instance 1, while output's only
        // payload starts again at 0.
        DeviceVectors.assignInstanceIDs();
        assertEquals(1, common.getPayloads().get(1).getInstanceID());
        assertEquals(0, output.getPayloads().get(0).getInstanceID());

        // The filter's name is lower case, yet the upper-case lookup finds it.
        ProfileFilter whitelist = new ProfileFilter("a5-38-08", true, new Vector<Integer>());
        DeviceVectors.addProfileHandler(whitelist);
        assertSame(whitelist, DeviceVectors.findProfileHandler("A5-38-08"));
    }

    @Test
    void categoryLookupSkipsGenericProfiles() {
        Profile gateway = new Profile("A5-38-08", "Central Command", "Gateway");
        DeviceVectors.addProfileMessage(new Profile("VLD", "Variable length data", "Generic"));
        DeviceVectors.addProfileMessage(gateway);

        // The generic VLD profile is left out even though it is registered first.
        assertEquals(List.of(gateway), DeviceVectors.getProfilesByCategory("A5-38"));
    }

    @Test
    void sensorInfoRecordsAreKeptAndMergedAcrossARestart() {
        // The first call creates the record with its profile, and the second adds description and
        // location to that same record rather than a new one.
        DeviceVectors.updateSensorInfo(0x0184C5F3L, "F6-02-01");
        DeviceVectors.updateSensorInfoNames(0x0184C5F3L, "F6-02-01", "Kitchen", "Floor 1");

        new DeviceVectors();
        SensorInfo kitchen = DeviceVectors.getSensorInfo(0x0184C5F3L);
        assertEquals("F6-02-01 Kitchen Floor 1", kitchen.getProfile() + " " + kitchen.getDescription() + " " + kitchen.getLocation());
        assertFalse(kitchen.isUploaded());
        assertEquals(1, DeviceVectors.getSensorInfos().size());
        assertEquals("Kitchen", DeviceVectors.getSensorDescription(0x0184C5F3L));
    }

    private static Profile message(int messageID, int direction, int payloads) {
        Profile p = new Profile("A5-38-08", "Central Command", "Gateway");
        // Each payload is 8 bits wide and starts one byte after the previous one: payload 0 at bit
        // 8, payload 1 at bit 16.
        p.enableMultiMessage(messageID, 0, 8);
        p.setDirection(direction);
        for (int i = 0; i < payloads; i++) {
            p.addPayload(new PlainPoint(i, 8 + 8 * i, 8, ObjectType.analogInput, "value " + i));
        }
        return p;
    }
}
