package com.lanveza.database;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanveza.database.support.StandInDatabase;
import com.lanveza.ebox.support.Program;
import com.lanveza.ebox.support.Ui;
import com.lanveza.enocean.usb.SensorMessage;
import com.lanveza.enocean.usb.TCMPacket;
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
        if (db == null)
            return;
        SwingUtilities.invokeAndWait(() -> {
            SensorDatabase.disconnect();
            AirConfig.setCloudConnected(false);
        });
        db.close();
    }

    @Test
    @Order(1)
    void aSwitchHeardWhileTheCloudIsOffLeavesItOff() throws Exception {
        if (AirConfig.isCloudOnline())
            SwingUtilities.invokeAndWait(((JRadioButtonMenuItem) StandInDatabase.mainWindowStatic("cloudOffItem"))::doClick);
        byte[] data = { 0x30 };
        new SensorMessage(new TCMPacket(System.currentTimeMillis(), data.length + 6, SensorMessage.RADIO_ERP1, 0, 0, 0xF6, data.length + 6, 0, 0x30, data,
                new byte[0], new byte[] { (byte) 0xFE, (byte) 0xA0, 0, 1 }, new byte[] { -1, -1, -1, -1 }, 0, 0, 60), false);
        Thread.sleep(3000); // the cloud state is checked once a second
        assertFalse(AirConfig.isCloudOnline());
    }

    @Test
    @Order(2)
    void cloudIsSwitchedOnAndOffAndAServerThatIsDownIsReported() throws Exception {
        // either item toggles the connection
        JRadioButtonMenuItem on = (JRadioButtonMenuItem) StandInDatabase.mainWindowStatic("cloudOnItem");
        JRadioButtonMenuItem off = (JRadioButtonMenuItem) StandInDatabase.mainWindowStatic("cloudOffItem");
        JButton clearCache = (JButton) StandInDatabase.mainWindowStatic("clearCacheButton");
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

        db.stopServer();
        Ui.click(on);
        Ui.answer("RemoteConfigTool.cloud.Error.title", JOptionPane.OK_OPTION);
        assertTrue(StandInDatabase.await(() -> off.isSelected() && !AirConfig.isCloudOnline()));
    }
}
