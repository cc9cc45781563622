/*
 * Checks that sensor infos saved in the local cache but not marked synced are offered in a
 * PendingUploadDialog when DeviceVectors is built. Pressing Upload must write them to the cloud
 * table and mark them uploaded, and a second build must offer nothing. The database is started and
 * connected once for the class and closed after it. A display is needed because the dialog is a
 * real window.
 */
package com.lanveza.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.lanveza.database.support.StandInDatabase;
import com.lanveza.ebox.support.Ui;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.util.SensorFileManager;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Sensor infos kept locally but not in the cloud are offered at the start and uploaded. */
class PendingUploadDialogTest {

    @TempDir
    static Path home;
    static StandInDatabase db;

    @BeforeAll
    static void start() throws Exception {
        // Skips rather than fails on a headless JVM, since the dialog and Window.getWindows need a
        // display.
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
        db = StandInDatabase.connected(home);
    }

    @AfterAll
    static void stop() throws Exception {
        if (db != null)
            db.close();
    }

    @Test
    void recordsNotYetUploadedAreOfferedAtTheStartAndUploaded() throws Exception {
        Vector<SensorInfo> local = new Vector<>();
        local.add(new SensorInfo(0x0184C5F3L, "A5-02-05", "Kitchen", "Floor 1"));
        SensorInfo synced = new SensorInfo(0x0184C5F4L, "A5-04-01", "Hall", "Floor 2");
        synced.markSynced();
        local.add(synced);
        SensorFileManager.saveSensorInfo(local);

        new DeviceVectors();
        List<PendingUploadDialog> offered = showing();
        assertEquals(1, offered.size());
        SwingUtilities.invokeAndWait(() -> Ui.find(offered.get(0), JButton.class, b -> "Upload".equals(b.getText())).doClick());

        // Only the unsynced Kitchen record reaches sensor_info; the Hall record marked synced is
        // not uploaded.
        assertEquals(List.of(List.of(0x0184C5F3L, "A5-02-05", "Kitchen", "Floor 1")),
                db.rows("airprobedb", "select * from sensor_info"));
        assertTrue(DeviceVectors.getSensorInfo(0x0184C5F3L).isUploaded());
        // Building DeviceVectors again must find nothing pending, so no dialog may show.
        new DeviceVectors();
        assertTrue(showing().isEmpty());
    }

    /**
     * Collects, on the EDT, every showing PendingUploadDialog among all windows of the JVM;
     * dialogs that are no longer showing are ignored.
     */
    private static List<PendingUploadDialog> showing() throws Exception {
        List<PendingUploadDialog> found = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof PendingUploadDialog && w.isShowing())
                    found.add((PendingUploadDialog) w);
        });
        return found;
    }
}
