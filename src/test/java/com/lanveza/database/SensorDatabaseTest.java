/*
 * Exercises SensorDatabase and the DeviceVectors cache against a database connected once for the
 * class. Names written through DeviceVectors land in sensor_info and come back after the cloud
 * cache is cleared. Generic profiles create no cloud record, and later names keep the stored
 * profile. Manual and automatic e-box backup times are saved independently. Before each test both
 * tables are emptied, SensorInfo.bin is deleted and DeviceVectors is rebuilt, so no test sees
 * another's records.
 */
package com.lanveza.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanveza.database.support.StandInDatabase;
import com.lanveza.enocean.DeviceVectors;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The cloud sensor records and eBox backup times against the database stand-in. */
class SensorDatabaseTest {

    private static final long KITCHEN = 0x0184C5F3L;

    @TempDir
    static Path home;
    static StandInDatabase db;

    @BeforeAll
    static void connect() throws Exception {
        db = StandInDatabase.connected(home);
    }

    @AfterAll
    static void disconnect() throws Exception {
        if (db != null)
            db.close();
    }

    @BeforeEach
    void emptyCloudAndCache() throws Exception {
        db.update("airprobedb", "delete from sensor_info");
        db.update("airprobedb", "delete from ebox_backup");
        Files.deleteIfExists(home.resolve("airConfig/SensorInfo.bin"));
        new DeviceVectors();
    }

    @Test
    void sensorNamesAreWrittenToTheCloudAndReadBackAfterTheCacheIsCleared() throws Exception {
        DeviceVectors.updateSensorInfoNames(KITCHEN, "A5-02-05", "Kitchen", "Floor 1");
        // The second call changes the same ID instead of adding a row, and the apostrophe checks
        // that the value reaches the table unchanged.
        DeviceVectors.updateSensorInfoNames(KITCHEN, "A5-02-05", "Kitchen", "O'Neill's floor");
        assertEquals(List.of(List.of(KITCHEN, "A5-02-05", "Kitchen", "O'Neill's floor")),
                db.rows("airprobedb", "select * from sensor_info"));
        assertTrue(DeviceVectors.getSensorInfo(KITCHEN).isUploaded());

        assertTrue(SensorDatabase.isOnline());
        // Clearing empties the local cache, so the lookup by ID below must fetch the record back
        // from sensor_info with its names and uploaded flag.
        SensorDatabase.clearCloud();
        assertTrue(DeviceVectors.getSensorInfos().isEmpty());

        assertEquals("Kitchen", DeviceVectors.getSensorDescription(KITCHEN));
        SensorInfo cached = DeviceVectors.getSensorInfos().get(0);
        assertEquals("O'Neill's floor", cached.getLocation());
        assertTrue(cached.isUploaded());

        assertTrue(SensorDatabase.addSensor(KITCHEN + 1, "F6-02-01")); // a cloud record without names
        // The record exists in the cloud but has no names, so there is no description.
        assertNull(DeviceVectors.getSensorDescription(KITCHEN + 1));
        new DeviceVectors(); // the cache file holds both records
        assertEquals(2, DeviceVectors.getSensorInfos().size());
    }

    @Test
    void onlySpecificProfilesCreateCloudRecordsAndNamesKeepTheStoredProfile() throws Exception {
        // 4BS is a generic profile: saveSensor still returns true, but no row is created, as the
        // null lookup shows.
        assertTrue(SensorDatabase.saveSensor(KITCHEN, "4BS", "Kitchen", "Floor 1"));
        assertNull(SensorDatabase.getSensorInfo(KITCHEN));

        assertTrue(SensorDatabase.addSensor(KITCHEN, "A5-02-05"));
        // Once the record exists, saveSensor with another profile changes only the names; only
        // updateSensorProfile replaces A5-02-05.
        assertTrue(SensorDatabase.saveSensor(KITCHEN, "A5-04-01", "Kitchen", "Floor 1"));
        assertEquals("A5-02-05", SensorDatabase.getSensorInfo(KITCHEN).getProfile());
        assertTrue(SensorDatabase.updateSensorProfile(KITCHEN, "A5-04-01"));
        assertEquals("A5-04-01", SensorDatabase.getSensorInfo(KITCHEN).getProfile());
    }

    @Test
    void eboxBackupTimesOfOneKindKeepTheOtherKind() {
        assertNull(SensorDatabase.getEBoxBackupInfo(KITCHEN));
        // A zero time leaves that kind as stored: auto 2000 survives the later manual save of
        // 3000, which replaces the first manual 1000.
        assertTrue(SensorDatabase.saveEBoxBackup(new DeviceEvent(KITCHEN, 1000L, 0L)));
        assertTrue(SensorDatabase.saveEBoxBackup(new DeviceEvent(KITCHEN, 0L, 2000L)));
        assertTrue(SensorDatabase.saveEBoxBackup(new DeviceEvent(KITCHEN, 3000L, 0L)));

        DeviceEvent times = SensorDatabase.getEBoxBackupInfo(KITCHEN);
        assertEquals(KITCHEN, times.getId());
        assertEquals(3000L, times.getTimestampManual());
        assertEquals(2000L, times.getTimestampAuto());
    }
}
