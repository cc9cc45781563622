/*
 * Runs the whole program once for the class together with a database server, and executes two
 * tests in a fixed order on the same program state. The first checks that radio telegrams arriving
 * while the cloud is off do not switch it on, and that a later teach-in's profile is kept. The
 * second clicks the cloud menu items on the event thread and checks the menu, the clear-cache
 * button, the database connection and the saved setting. It then checks the error path with the
 * server stopped.
 */
package com.lanveza.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanveza.database.support.StandInDatabase;
import com.lanveza.ebox.support.Program;
import com.lanveza.ebox.support.Ui;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.support.Air;
import com.lanveza.enocean.support.ProgramStatics;
import com.lanveza.gui.AirConfig;
import com.lanveza.util.AppSettings;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Settings > Cloud switches the cloud connection of the running program. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CloudMenuTest {

    static StandInDatabase db;

    @BeforeAll
    static void start() throws Exception {
        Program.start();
        db = StandInDatabase.start();
    }

    @AfterAll
    static void stop() throws Exception {
        // db stays null if start failed, and then there is nothing to undo.
        if (db == null)
            return;
        // Disconnect and state change run on the event thread, where the menu clicks in the tests
        // also run.
        SwingUtilities.invokeAndWait(() -> {
            SensorDatabase.disconnect();
            AirConfig.setCloudConnected(false);
        });
        db.close();
    }

    @Test
    @Order(1)
    void aSwitchOrAProfileChangeHeardWhileTheCloudIsOffLeavesItOff() throws Exception {
        // Forces the cloud off first, whatever state the program came up in.
        if (AirConfig.isCloudOnline())
            SwingUtilities.invokeAndWait(((JRadioButtonMenuItem) ProgramStatics.get("cloudOffItem"))::doClick);
        Air.radio(0xF6, 0xFEA00001L, 0x30, 60, 0x30);
        Air.radio(0xA5, 0x0185AA01L, 0, 60, 0x08, 0x28, 0x02, 0x80); // teach-in A5-02-05
        Air.radio(0xA5, 0x0185AA01L, 0, 60, 0x10, 0x08, 0x02, 0x80); // teach-in A5-04-01
        Thread.sleep(3000); // the cloud state is checked once a second
        assertFalse(AirConfig.isCloudOnline());
        // The second teach-in for the same ID replaces the profile of the first.
        assertEquals("A5-04-01", DeviceVectors.getSensorInfo(0x0185AA01L).getProfile());
    }

    @Test
    @Order(2)
    void cloudIsSwitchedOnAndOffAndAServerThatIsDownIsReported() throws Exception {
        // either item toggles the connection
        JRadioButtonMenuItem on = (JRadioButtonMenuItem) ProgramStatics.get("cloudOnItem");
        JRadioButtonMenuItem off = (JRadioButtonMenuItem) ProgramStatics.get("cloudOffItem");
        JButton clearCache = (JButton) ProgramStatics.get("clearCacheButton");
        // Starts from off, so the first click on the on item really switches the connection.
        if (AirConfig.isCloudOnline())
            SwingUtilities.invokeAndWait(off::doClick);

        SwingUtilities.invokeAndWait(on::doClick);
        assertTrue(AirConfig.isCloudOnline() && on.isSelected() && clearCache.isEnabled());
        assertTrue(SensorDatabase.isOnline());
        assertTrue(AppSettings.cloudEnabled);

        SwingUtilities.invokeAndWait(off::doClick);
        assertFalse(AirConfig.isCloudOnline() || clearCache.isEnabled());
        assertTrue(off.isSelected());
        assertFalse(SensorDatabase.isOnline());
        assertFalse(AppSettings.cloudEnabled);

        // With the server down, the click goes through Ui.click, and the error box, found by its
        // title key, is answered with OK; the menu must then fall back to off.
        db.stopServer();
        Ui.click(on);
        Ui.answer("RemoteConfigTool.cloud.Error.title", JOptionPane.OK_OPTION);
        Ui.waitFor("cloud off after the error", () -> off.isSelected() && !AirConfig.isCloudOnline());
    }
}
