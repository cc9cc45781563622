package com.lanveza.database;

import com.lanveza.database.support.StandInDatabase;
import com.lanveza.ebox.support.Program;
import com.lanveza.ebox.support.Ui;
import com.lanveza.enocean.support.ProgramStatics;
import com.lanveza.gui.AirConfig;

import javax.swing.JButton;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** A start with the cloud on while its database is down goes online when the database is back. */
class CloudStartTest {

    static StandInDatabase db;

    @AfterAll
    static void stop() throws Exception {
        if (db != null)
            db.close();
    }

    @Test
    void startWithTheDatabaseDownGoesOnlineWhenItComesBack() throws Exception {
        db = StandInDatabase.start();
        // Stopping the server right after it starts means the program's first connection finds no
        // database, so going online can only come from a later attempt.
        db.stopServer();
        Program.startView("RADIO=false\nSTARTUP=none\nCLOUD=true\n");
        JButton clearCache = (JButton) ProgramStatics.get("clearCacheButton");
        Thread.sleep(2000);
        db.startServer();
        Ui.waitFor("cloud online", () -> AirConfig.isCloudOnline() && clearCache.isEnabled());
    }
}
