/*
 * Connects to a database server, creates a CloudMonitor and waits for the cloud state and the
 * clear-cache button to follow the server being stopped and started again. The monitor's timer is
 * read by reflection and cancelled after the class, so it stops running.
 */
package com.lanveza.database;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanveza.database.support.StandInDatabase;
import com.lanveza.ebox.support.Ui;
import com.lanveza.enocean.support.ProgramStatics;
import com.lanveza.gui.AirConfig;

import java.nio.file.Path;
import java.util.Timer;

import javax.swing.JButton;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The cloud state and its clear-cache button follow the connection to the cloud database. */
class CloudMonitorTest {

    @TempDir
    static Path home;
    static StandInDatabase db;
    static JButton clearCache;
    static CloudMonitor monitor;

    @BeforeAll
    static void start() throws Exception {
        db = StandInDatabase.start();
        // Program statics are prepared with the temporary home before the clear-cache button is
        // fetched from them.
        ProgramStatics.prepare(home);
        clearCache = (JButton) ProgramStatics.get("clearCacheButton");
    }

    @AfterAll
    static void stop() throws Exception {
        if (db == null)
            return;
        if (monitor != null)
            ((Timer) ProgramStatics.read(monitor, "timer")).cancel();
        AirConfig.setCloudConnected(false);
        SensorDatabase.disconnect();
        db.close();
    }

    @Test
    void cloudStateFollowsTheConnectionAndReconnectsWhenTheServerIsBack() throws Exception {
        // Starts from off, so the first wait below sees the change to online.
        AirConfig.setCloudConnected(false);
        assertTrue(SensorDatabase.connect());
        monitor = new CloudMonitor();
        Ui.waitFor("cloud online", () -> AirConfig.isCloudOnline() && clearCache.isEnabled());

        db.stopServer();
        Ui.waitFor("cloud offline", () -> !AirConfig.isCloudOnline() && !clearCache.isEnabled());
        assertFalse(SensorDatabase.isOnline());
        // what the cloud menu tries while the server is down
        assertFalse(SensorDatabase.connect());

        // Restarting the server must bring the state back online without a new connect call from
        // the test.
        db.startServer();
        Ui.waitFor("cloud online again", () -> AirConfig.isCloudOnline() && clearCache.isEnabled());
        assertTrue(SensorDatabase.isOnline());
    }
}
