/*
 * Round-trips sensors, auto-learn lists and the SensorInfo cache through SensorFileManager and
 * DeviceVectors. Files go in per-test temporary folders, and sample files come from /util/ on the
 * class path. Before each test, airConfig/SensorInfo.bin is deleted from the shared home and a new
 * DeviceVectors is built, so a cache one test writes is not read by the next. Files are named
 * through Ui.choose just before the call that uses them. The devices.ini test swaps
 * SensorFileManager's static deviceIniPath by reflection and restores it in finally.
 */
package com.lanveza.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanveza.database.SensorInfo;
import com.lanveza.ebox.support.Ui;
import com.lanveza.enocean.AutoLearnObject;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.TKO.MotionSensor;
import com.lanveza.enocean.TKO.StcBacnetDevice;
import com.lanveza.enocean.TKO.StcBacnetIp4Device;
import com.lanveza.enocean.support.ProgramStatics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Sensor files, auto-learn lists, the cloud cache file and devices.ini, written and read back. */
class SensorFileManagerTest {

    @TempDir
    static Path home;

    @TempDir
    Path folder;

    @BeforeAll
    static void prepare() throws Exception {
        ProgramStatics.prepare(home);
    }

    @BeforeEach
    void freshStart() throws Exception {
        // The cache test writes this file, and deleting it here lets every other test start
        // without a cache.
        Files.deleteIfExists(home.resolve("airConfig/SensorInfo.bin"));
        new DeviceVectors();
    }

    @Test
    void savedSensorsLoadBackAndTheSampleSensorFileLoads() throws Exception {
        // The same ID is added twice, with sensor type 1 and then 0, and both are kept, so
        // addSensorIfUnique must tell entries apart by more than the ID.
        DeviceVectors.addSensorIfUnique(new EnoceanSensor(0x0184C5F3L, 11, "Door", "Hall", 1, -1, "F6-02-01"));
        DeviceVectors.addSensorIfUnique(new EnoceanSensor(0x0184C5F3L, 11, "Door", "Hall", 0, -1, "F6-02-01"));
        // The name is chosen without an ending, yet the file is read back as all.xml, so the save
        // appends .xml.
        Ui.choose(folder.resolve("all").toFile());
        SensorFileManager.saveSensor(null);

        // A new DeviceVectors before loading means the two Door sensors can come back only through
        // the saved file.
        new DeviceVectors();
        Ui.choose(folder.resolve("all.xml").toFile());
        assertTrue(SensorFileManager.checkXmlFile());
        Ui.choose(sample("sensors.xml"));
        assertTrue(SensorFileManager.checkXmlFile());

        Vector<EnoceanSensor> sensors = DeviceVectors.getSensors();
        // The two Door sensors from the saved file come first and the sample's sensor last, in the
        // order the files were loaded.
        assertEquals(3, sensors.size());
        assertEquals("Door Hall 1 F6-02-01", text(sensors.get(0)));
        assertEquals(0, sensors.get(1).getSensorType());
        assertEquals("Kitchen Floor 1 0 A5-02-05", text(sensors.get(2)));
        // 25478899 is 0x0184C6F3 in decimal, an ID different from the saved Door sensor's
        // 0x0184C5F3.
        assertEquals(25478899, sensors.get(2).getEnoceanId());
    }

    @Test
    void savingIntoAMissingFolderShowsTheExportError() throws Exception {
        Ui.choose(folder.resolve("missing/all").toFile());
        // Started later on the event thread so the test can answer the error dialog that saving
        // into a folder that does not exist opens.
        SwingUtilities.invokeLater(() -> SensorFileManager.saveSensor(null));

        Ui.answer("RemoteConfigTool.Menu.File.Export.Messages.Error.Title", JOptionPane.OK_OPTION);
    }

    @Test
    void aChosenNameEndingInTheLettersOfTheEndingStillGetsTheEnding() throws Exception {
        Ui.choose(folder.resolve("allxml").toFile());
        // allxml ends in the letters xml but not in .xml, so chooseFile must still append .xml.
        assertEquals(folder.resolve("allxml.xml").toFile(), SensorFileManager.chooseFile(true, "xml", "XML File"));
    }

    @Test
    void aSavedAutoLearnListLoadsBackAndTheSampleListLoads() throws Exception {
        EnoceanSensor sensor = new EnoceanSensor(0x0184C5F3L, 11, "Door", "Hall", 0, -1, "D5-00-01");
        // One entry has two outputs and both flags set, the other has null outputs and both flags
        // clear, so the round trip must keep a null array null.
        Vector<AutoLearnObject> list = new Vector<AutoLearnObject>(Arrays.asList(
                new AutoLearnObject(sensor, new String[] { "A5-38-08", "D2-01-12" }, true, true),
                new AutoLearnObject(sensor, null, false, false)));
        File file = folder.resolve("autolearn.xml").toFile();
        Ui.choose(file);
        SensorFileManager.saveAutoLearnList(list);

        Ui.choose(file);
        Vector<AutoLearnObject> loaded = SensorFileManager.loadAutoLearnList();

        assertEquals(2, loaded.size());
        assertEquals("Door Hall 0 D5-00-01", text(loaded.get(0).getSensor()));
        assertArrayEquals(new String[] { "A5-38-08", "D2-01-12" }, loaded.get(0).getOutputs());
        assertTrue(loaded.get(0).isAddressed() && loaded.get(0).isMessageServer());
        assertNull(loaded.get(1).getOutputs());
        assertFalse(loaded.get(1).isAddressed() || loaded.get(1).isMessageServer());

        Ui.choose(sample("autolearn.xml"));
        AutoLearnObject kitchen = SensorFileManager.loadAutoLearnList().get(0);
        assertEquals("Kitchen Floor 1 0 D2-29-07", text(kitchen.getSensor()));
        assertArrayEquals(new String[] { "A5-38-07" }, kitchen.getOutputs());
    }

    @Test
    void aCacheFileOfSerializedRecordsIsRestoredAndRewrittenAsXml() throws Exception {
        SensorInfo uploaded = new SensorInfo(0x0184C5F3L, "F6-02-01", "Door", "Hall");
        uploaded.markSynced();
        // Writes the cache in Java serialization form. The first new DeviceVectors below reads it
        // and rewrites the file as XML, and the second then reads that XML.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(home.resolve("airConfig/SensorInfo.bin").toFile()))) {
            out.writeObject(new Vector<SensorInfo>(Arrays.asList(uploaded, new SensorInfo(0x0184C5F4L, "A5-02-05"))));
        }

        new DeviceVectors();
        assertEquals(2, DeviceVectors.getSensorInfos().size());
        // The file is read as text only to find the XML root element.
        assertTrue(Files.readString(home.resolve("airConfig/SensorInfo.bin")).contains("<SensorInfoList"));

        new DeviceVectors();
        assertEquals("F6-02-01 Door Hall true", DeviceVectors.getSensorInfo(0x0184C5F3L).getProfile() + " "
                + DeviceVectors.getSensorInfo(0x0184C5F3L).getDescription() + " " + DeviceVectors.getSensorInfo(0x0184C5F3L).getLocation() + " "
                + DeviceVectors.getSensorInfo(0x0184C5F3L).isUploaded());
        // Only the record marked synced comes back as uploaded.
        assertFalse(DeviceVectors.getSensorInfo(0x0184C5F4L).isUploaded());
    }

    @Test
    void theSampleDevicesIniListsItsDevicesAsPending() throws Exception {
        // deviceIniPath points at the sample only while DeviceVectors is built, and it is restored
        // even if that build fails.
        Field path = ProgramStatics.field(SensorFileManager.class, "deviceIniPath");
        Object standard = path.get(null);
        path.set(null, sample("devices.ini").getPath());
        try {
            new DeviceVectors();
        } finally {
            path.set(null, standard);
        }

        // The sample's two pending smart devices must appear in this order: an StcBacnetDevice,
        // then an StcBacnetIp4Device.
        Vector<?> devices = pending("pendingSmartDevices");
        assertEquals(2, devices.size());
        assertEquals(StcBacnetDevice.class, devices.get(0).getClass());
        assertEquals(StcBacnetIp4Device.class, devices.get(1).getClass());
        assertEquals(MotionSensor.class, pending("pendingSmartSensors").get(0).getClass());
    }

    private static Vector<?> pending(String name) throws Exception {
        return (Vector<?>) ProgramStatics.field(DeviceVectors.class, name).get(null);
    }

    private static String text(EnoceanSensor sensor) {
        return sensor.getDisplayName() + " " + sensor.getLongDesc() + " " + sensor.getSensorType() + " " + sensor.getProfile();
    }

    /**
     * Turns a class-path resource under /util/ into a file; getResource gives null for a missing
     * name, which makes this call fail.
     */
    private static File sample(String name) throws Exception {
        return Paths.get(SensorFileManagerTest.class.getResource("/util/" + name).toURI()).toFile();
    }
}
