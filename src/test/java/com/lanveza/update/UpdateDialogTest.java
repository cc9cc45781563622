/*
 * Checks the full update path for the program. A newer version row and its changelog go into the
 * updates database, the check runs on the event dispatch thread, and an UpdateDialog shows the
 * changelog. Clicking the update button downloads the archive over HTTP into the airConfig folder
 * under home. The database and the download server are started once for the class and stopped at
 * the end.
 */
package com.lanveza.update;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanveza.database.support.StandInDatabase;
import com.lanveza.ebox.support.Program;
import com.lanveza.ebox.support.Ui;
import com.lanveza.enocean.support.ProgramStatics;
import com.lanveza.gui.AirConfig;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.DownloadServerStandIn;

/** A newer program version is offered with its changelog and downloaded on request. */
class UpdateDialogTest {

    @TempDir
    static Path home;
    @TempDir
    static Path downloads;
    static StandInDatabase db;
    static DownloadServerStandIn server;

    @BeforeAll
    static void start() throws Exception {
        Program.start();
        ProgramStatics.prepare(home);
        db = StandInDatabase.start();
        String keyStore = System.getProperty("javax.net.ssl.trustStore");
        // Fails at once with the needed JVM option when the trust store property is missing,
        // because the server is built from that keystore.
        assertNotNull(keyStore, "needs -Djavax.net.ssl.trustStore=stubs/standin/downloads.p12");
        server = new DownloadServerStandIn(downloads.toFile(), new File(keyStore));
        server.start();
    }

    @AfterAll
    static void stop() throws Exception {
        // The null checks let the cleanup run even when start failed before these fields were set.
        if (server != null)
            server.stop();
        if (db != null)
            db.close();
    }

    @Test
    void aNewerProgramIsOfferedWithItsChangelogAndDownloaded() throws Exception {
        Files.writeString(downloads.resolve("airConfig_Linux.tar.gz"), "6.04.00");
        db.update("updates", "insert into ac_update values (?, ?, ?, ?)", 60400L, 0L,
                "http://127.0.0.1:" + DownloadServerStandIn.HTTP_PORT + "/airConfig_Linux.tar.gz", "");
        db.update("updates", "insert into ac_changelog_final values (?, ?)", 60400L, "6.04.00: faster search");
        db.update("updates", "insert into ac_changelog_final values (?, ?)", 60300L, "6.03.00: shipped");

        assertTrue(UpdateManager.connect());
        // The check builds Swing components, so it runs on the event dispatch thread, and the test
        // waits for it to finish.
        SwingUtilities.invokeAndWait(() -> UpdateManager.checkAirConfigUpdate(0));
        UpdateManager.disconnect();

        JTextArea changelog = Ui.await(JTextArea.class, t -> SwingUtilities.getWindowAncestor(t) instanceof UpdateDialog);
        assertEquals("6.04.00: faster search\n", changelog.getText());
        // The button is found by its text from the language file, so the test keeps working when
        // the wording changes.
        String update = AirConfig.getLanguage().getProperty("Update.btnUpdate");
        Ui.click(Ui.await(JButton.class, b -> update.equals(b.getText())));

        String done = AirConfig.getLanguage().getProperty("CheckForUpdate.Done");
        JOptionPane message = Ui.await(JOptionPane.class, p -> done.equals(p.getMessage()));
        // The Done message comes after the download, so the file is already in place; the pane is
        // dismissed later on the event dispatch thread so the test thread does not block.
        SwingUtilities.invokeLater(() -> message.setValue(JOptionPane.OK_OPTION));
        assertEquals("6.04.00", Files.readString(home.resolve("airConfig/airConfig_Linux.tar.gz")));
    }
}
