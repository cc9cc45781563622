package com.lanveza.database;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanveza.database.support.StandInDatabase;
import com.lanveza.enocean.support.ProgramStatics;
import com.lanveza.gui.AirConfig;

import java.lang.reflect.Field;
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
        ProgramStatics.prepare(home);
        StandInDatabase.setMainWindowStatic("cloudButton", new JButton());
        StandInDatabase.setMainWindowStatic("clearCacheButton", new JButton());
        clearCache = (JButton) StandInDatabase.mainWindowStatic("clearCacheButton");
    }

    @AfterAll
    static void stop() throws Exception {
        if (db == null)
            return;
        if (monitor != null) {
            Field timer = CloudMonitor.class.getDeclaredField("timer");
            timer.setAccessible(true);
            ((Timer) timer.get(monitor)).cancel();
        }
        AirConfig.setCloudConnected(false);
        SensorDatabase.disconnect();
        db.close();
    }

    @Test
    void cloudStateFollowsTheConnectionAndReconnectsWhenTheServerIsBack() throws Exception {
        AirConfig.setCloudConnected(false);
        assertTrue(SensorDatabase.connect());
        monitor = new CloudMonitor();
        assertTrue(StandInDatabase.await(() -> AirConfig.isCloudOnline() && clearCache.isEnabled()));

        db.stopServer();
        assertTrue(StandInDatabase.await(() -> !AirConfig.isCloudOnline() && !clearCache.isEnabled()));
        assertFalse(SensorDatabase.isOnline());
        // what the cloud menu tries while the server is down
        assertFalse(SensorDatabase.connect());

        db.startServer();
        assertTrue(StandInDatabase.await(() -> AirConfig.isCloudOnline() && clearCache.isEnabled()));
        assertTrue(SensorDatabase.isOnline());
    }
}
