/*
 * Checks three things: that a saved sensor list is read back when DeviceVectors is rebuilt, that
 * File > Export and File > Merge move sensor entries between lists, and that the project builder
 * names the points of sensors placed in rooms. The static home folder is handed to
 * ProgramStatics.prepare once and shared by every test. Before each test, the cache and
 * custom-name files are deleted and DeviceVectors is rebuilt, so each test starts from an empty
 * list. Rebuilding DeviceVectors reloads whatever the airConfig folder under home holds, which is
 * how the tests look at saved state.
 */
package com.lanveza.project;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanveza.database.SensorInfo;
import com.lanveza.ebox.support.Ui;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.Profile;
import com.lanveza.enocean.TKO.StcBacnetDevice;
import com.lanveza.enocean.support.ProgramStatics;
import com.lanveza.sensor.config.PlainPoint;
import com.lanveza.util.XmlExporter;
import com.serotonin.bacnet4j.type.enumerated.ObjectType;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The cloud cache file at start, File > Export and File > Merge, and the names the project builder gives. */
class SensorXmlImporterTest {

    @TempDir
    static Path home;

    /**
     * A new folder for each test, used as the export target and to hold the files chosen for the
     * merge.
     */
    @TempDir
    Path folder;

    @BeforeAll
    static void prepare() throws Exception {
        ProgramStatics.prepare(home);
    }

    @BeforeEach
    void freshStart() throws Exception {
        Files.deleteIfExists(home.resolve("airConfig/SensorInfo.bin"));
        Files.deleteIfExists(home.resolve("airConfig/customnames.xml"));
        new DeviceVectors();
    }

    @Test
    void theSampleCacheFileIsRestoredAtStart() throws Exception {
        Files.copy(sample("SensorInfo.bin"), home.resolve("airConfig/SensorInfo.bin"), StandardCopyOption.REPLACE_EXISTING);

        // The rebuild happens after the copy, so the constructor reads the sample cache instead of
        // starting empty.
        new DeviceVectors();

        SensorInfo kitchen = DeviceVectors.getSensorInfos().get(0);
        assertEquals("25478899 A5-02-05 Kitchen Floor 1",
                kitchen.getId() + " " + kitchen.getProfile() + " " + kitchen.getDescription() + " " + kitchen.getLocation());
        assertFalse(kitchen.isUploaded());
        assertEquals(1, DeviceVectors.getSensorInfos().size());
    }

    @Test
    void anExportedFileMergesIntoAnotherListAndOtherFilesAreSkipped() throws Exception {
        SensorInfo uploaded = new SensorInfo(1, "A5-02-05", "Kitchen", "Floor 1");
        uploaded.markSynced();
        DeviceVectors.addSensorInfo(uploaded);
        DeviceVectors.addSensorInfo(new SensorInfo(2, "F6-02-01", "Door", "Hall"));
        // Queues the folder as the answer to the file chooser that the export opens.
        Ui.choose(folder.toFile());
        assertTrue(XmlExporter.chooseAndExportSensors());
        File[] exported = folder.toFile().listFiles();
        assertEquals(1, exported.length);
        assertTrue(exported[0].getName().startsWith("noRadio_") && exported[0].getName().endsWith(".xml"));

        // Starts a new list that holds only sensor 2, under a local name, to see whether the merge
        // overwrites an entry that already exists.
        new DeviceVectors();
        DeviceVectors.addSensorInfo(new SensorInfo(2, "F6-02-01", "Local name", ""));
        Files.copy(sample("sensors.xml"), folder.resolve("sensors.xml"));
        // Both files go to one chooser answer; sensors.xml is the file the test name expects to be
        // skipped.
        Ui.choose(exported[0], folder.resolve("sensors.xml").toFile());
        assertEquals(1, SensorXmlImporter.importSensorInfoDirectory());

        // Rebuilding reloads from the saved cache, so the assertions that follow show the merge
        // was written to disk and not only held in memory.
        new DeviceVectors();
        Vector<SensorInfo> merged = DeviceVectors.getSensorInfos();
        assertEquals(2, merged.size());
        // The local name is expected to win over the exported description "Door" for the same ID.
        assertEquals("Local name", DeviceVectors.getSensorInfo(2).getDescription());
        assertTrue(DeviceVectors.getSensorInfo(1).isUploaded());
        assertEquals("Kitchen Floor 1", DeviceVectors.getSensorInfo(1).getDescription() + " " + DeviceVectors.getSensorInfo(1).getLocation());
    }

    @Test
    void leavingTheProjectBuilderNamesEveryPointOfTheSensorsPlacedInRooms() {
        // The payload numbers 1 and 2 become the last part of each custom name.
        Profile temperature = new Profile("A5-04-01", "Temperature and Humidity", "Sensor");
        temperature.addPayload(new PlainPoint(1, 8, 8, ObjectType.analogInput, "Humidity"));
        temperature.addPayload(new PlainPoint(2, 16, 8, ObjectType.analogInput, "Temperature"));
        DeviceVectors.addProfileMessage(temperature);
        EnoceanSensor placed = new EnoceanSensor(0x0184C5F3L, 11, "", "", 0, -1, "A5-04-01");
        EnoceanSensor unplaced = new EnoceanSensor(0x0184C5F4L, 11, "", "", 0, -1, "A5-04-01");
        StcBacnetDevice ebox = new StcBacnetDevice("eBox");
        // The sensors go on channel 0, which matches the 0 passed to getCustomName below.
        ebox.setDevicesByChannel(new Vector<EnoceanSensor>(Arrays.asList(placed, unplaced)), 0);
        Room room = new Room();
        room.setBuilding("B1");
        room.setFloor("2");
        room.setRoom("R1");
        room.getSensors().add(placed);
        // addCustomNames finds rooms through DeviceVectors.messageBuffer, so the room must be in
        // this Project before the call.
        DeviceVectors.messageBuffer = new Project();
        DeviceVectors.messageBuffer.addRoom(room);

        SensorXmlImporter.addCustomNames(ebox);

        // The name joins building, floor, room and payload number with underscores: B1, 2, R1 and
        // 1 give B1_2_R1_1.
        assertEquals("B1_2_R1_1", DeviceVectors.getCustomName(placed.getIdString(true), 0, 1).getName());
        assertEquals("B1_2_R1_2", DeviceVectors.getCustomName(placed.getIdString(true), 0, 2).getName());
        // The sensor that is in no room gets no name, even though it is on the same e-box and
        // channel.
        assertNull(DeviceVectors.getCustomName(unplaced.getIdString(true), 0, 1));
    }

    /**
     * Resolves a file under /util on the test classpath; if the resource is missing, getResource
     * returns null and toURI throws.
     */
    private static Path sample(String name) throws Exception {
        return Paths.get(SensorXmlImporterTest.class.getResource("/util/" + name).toURI());
    }
}
