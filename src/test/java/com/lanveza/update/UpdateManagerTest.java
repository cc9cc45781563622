/*
 * Checks the e-box firmware and XML update checks, and the fetch of eep.xml, against a database
 * and a download server that are started once for the class. The setup prepares home, rebuilds
 * DeviceVectors, and registers a settings menu and an XML update item in ProgramStatics. The first
 * test inserts an stc_update row, scans local versions, connects, and checks which firmware and
 * XML files land in the airConfig folder under home, first for a normal radio and then for one on
 * the beta list. The second test serves eep.xml, loads profiles from it, and then expects the
 * fetch to fail once the file is gone.
 */
package com.lanveza.update;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanveza.database.support.StandInDatabase;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.support.ProgramStatics;
import com.lanveza.util.AppSettings;
import com.lanveza.util.EepConfigLoader;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.DownloadServerStandIn;

/** The update checks against the update database stand-in and the download server stand-in. */
class UpdateManagerTest {

    @TempDir
    static Path home;
    @TempDir
    static Path downloads;
    static StandInDatabase db;
    static DownloadServerStandIn server;

    @BeforeAll
    static void start() throws Exception {
        db = StandInDatabase.start();
        String keyStore = System.getProperty("javax.net.ssl.trustStore");
        assertNotNull(keyStore, "needs -Djavax.net.ssl.trustStore=stubs/standin/downloads.p12");
        server = new DownloadServerStandIn(downloads.toFile(), new File(keyStore));
        server.start();
        ProgramStatics.prepare(home);
        new DeviceVectors();
        ProgramStatics.set("settingsMenu", new JMenu());
        ProgramStatics.set("updateXmlItem", new JMenuItem());
    }

    @AfterAll
    static void stop() throws Exception {
        if (server != null)
            server.stop();
        if (db != null)
            db.close();
    }

    /**
     * Each served file contains its own name, so reading a downloaded file shows which URL was
     * fetched.
     */
    private static String serve(String name) throws Exception {
        Files.writeString(downloads.resolve(name), name);
        return "http://127.0.0.1:" + DownloadServerStandIn.HTTP_PORT + "/" + name;
    }

    @Test
    void newerEboxFirmwareAndXmlAreFetchedAndTheXmlUpdateIsOffered() throws Exception {
        // The row holds two firmware versions, an XML version, and one URL for each of them, in
        // that order.
        db.update("updates", "insert into stc_update values (?, ?, ?, ?, ?, ?)", 3010200L, 3010300L, 60301L,
                serve("ebox3_fw_03010200.bin"), serve("ebox3_fw_03010300.bin"), serve("ebox_xml_00060301.bin"));
        AppSettings.appVersion = "6.03.00";
        UpdateManager.scanFirmwareVersions();
        UpdateManager.scanXmlVersions();
        assertTrue(UpdateManager.connect());

        // The radio is not yet on the beta list, so the first firmware version, 3010200, is
        // expected, downloaded into the airConfig folder under home.
        UpdateManager.checkEboxUpdate(0x0184C5F3L);
        assertEquals(3010200L, AppSettings.latestFirmwareV3);
        assertEquals(home.resolve("airConfig/ebox3_fw_03010200.bin").toString(), AppSettings.firmwarePath);
        assertEquals(60301L, AppSettings.latestXmlVersion);
        // The XML download is stored at configXmlPath; its content being the served file's name
        // proves it came from the row's third URL.
        assertEquals("ebox_xml_00060301.bin", Files.readString(Path.of(AppSettings.configXmlPath)));

        // a radio on the beta list gets the newer beta firmware
        db.update("updates", "insert into stc_update_radio values (?)", 0x0184C5F3L);
        // The same check, now with the radio listed in stc_update_radio, is expected to move to
        // the second firmware version, 3010300.
        UpdateManager.checkEboxUpdate(0x0184C5F3L);
        assertEquals(3010300L, AppSettings.latestFirmwareV3);

        JMenu settings = (JMenu) ProgramStatics.get("settingsMenu");
        // Expected to add updateXmlItem to the settings menu, which is checked after
        // disconnecting.
        UpdateManager.checkXmlVersion();
        UpdateManager.disconnect();
        assertTrue(Arrays.asList(settings.getMenuComponents()).contains(ProgramStatics.get("updateXmlItem")));
    }

    @Test
    void updateXmlFetchesTheEepXmlFromItsHttpsAddress() throws Exception {
        Files.createDirectories(downloads.resolve("XML"));
        Files.writeString(downloads.resolve("XML/eep.xml"),
                "<eep><version><versionnr>6.03.01</versionnr></version></eep>");
        assertTrue(UpdateManager.downloadEepXml());
        // Loading the profiles takes the versionnr of the downloaded file into
        // AppSettings.appVersion.
        EepConfigLoader.loadProfiles();
        assertEquals("6.03.01", AppSettings.appVersion);

        Files.delete(downloads.resolve("XML/eep.xml"));
        // With the file deleted, the download fails and the method returns false instead of
        // throwing.
        assertFalse(UpdateManager.downloadEepXml());
    }
}
