package com.lanveza.lookup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.lanveza.database.SensorDatabase;
import com.lanveza.database.support.StandInDatabase;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.support.ProgramStatics;
import com.lanveza.gui.AirConfig;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Container;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The cloud lookup window: search by ID, description and location, edit, add a sensor. */
class CloudLookupFrameTest {

    @TempDir
    static Path home;
    static StandInDatabase db;

    @BeforeAll
    static void start() throws Exception {
        db = StandInDatabase.start();
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
        ProgramStatics.prepare(home);
        StandInDatabase.setMainWindowStatic("cloudButton", new JButton());
        StandInDatabase.setMainWindowStatic("clearCacheButton", new JButton());
        StandInDatabase.setMainWindowStatic("sensorsLabel", new JLabel());
        assertTrue(SensorDatabase.connect());
        AirConfig.setCloudConnected(true);
        new DeviceVectors();
    }

    @AfterAll
    static void stop() throws Exception {
        if (db == null)
            return;
        AirConfig.setCloudConnected(false);
        SensorDatabase.disconnect();
        db.close();
    }

    @Test
    void findsByIdDescriptionAndLocationEditsAndAddsTheSensor() throws Exception {
        String insert = "insert into sensor_info values (?, ?, ?, ?)";
        db.update("airprobedb", insert, 0x0184C5F3L, "A5-02-05", "Kitchen", "Floor 1");
        db.update("airprobedb", insert, 0x0184C5F4L, "A5-04-01", "Meeting Kitchen", "Floor 2");
        db.update("airprobedb", insert, 0x0184C5F5L, "D5-00-01", "Door", "Floor 1");

        CloudLookupFrame[] frame = new CloudLookupFrame[1];
        SwingUtilities.invokeAndWait(() -> frame[0] = new CloudLookupFrame());
        List<JTextField> fields = all(frame[0].getContentPane(), JTextField.class);
        JTextField description = fields.get(0), location = fields.get(1), id = fields.get(2);

        assertEquals(Set.of(0x0184C5F3L), find(frame[0], id, "0x0184C5F3", description, "", location, ""));
        assertEquals(Set.of(0x0184C5F3L), find(frame[0], id, "25478643", description, "", location, ""));
        assertEquals(Set.of(0x0184C5F3L, 0x0184C5F4L), find(frame[0], id, "", description, "Kitchen", location, ""));
        assertEquals(Set.of(0x0184C5F3L, 0x0184C5F5L), find(frame[0], id, "", description, "", location, "Floor 1"));
        assertEquals(Set.of(0x0184C5F3L), find(frame[0], id, "", description, "^Kit", location, "1$"));

        JTable table = all(frame[0].getContentPane(), JTable.class).get(0);
        SwingUtilities.invokeAndWait(() -> {
            table.setValueAt("Office", 0, 2);
            table.setValueAt("Floor 3", 0, 3);
            table.setRowSelectionInterval(0, 0);
            button(frame[0], "add sensor").doClick();
            frame[0].dispose();
        });
        assertEquals(List.of(List.of("Office", "Floor 3")),
                db.rows("airprobedb", "select short_description, description from sensor_info where enocean_id = ?", 0x0184C5F3L));
        EnoceanSensor added = DeviceVectors.getSensorByID(0x0184C5F3L);
        assertNotNull(added);
        assertEquals("A5-02-05", added.getProfile());
    }

    /** Fills the three fields, presses Find and returns the IDs the table shows. */
    private static Set<Long> find(CloudLookupFrame frame, JTextField id, String idText, JTextField description,
            String descriptionText, JTextField location, String locationText) throws Exception {
        Set<Long> ids = new TreeSet<>();
        SwingUtilities.invokeAndWait(() -> {
            id.setText(idText);
            description.setText(descriptionText);
            location.setText(locationText);
            button(frame, "Find").doClick();
            JTable table = all(frame.getContentPane(), JTable.class).get(0);
            for (int row = 0; row < table.getRowCount(); row++)
                ids.add((Long) table.getValueAt(row, 0));
        });
        return ids;
    }

    private static AbstractButton button(CloudLookupFrame frame, String text) {
        for (JButton b : all(frame.getContentPane(), JButton.class))
            if (text.equals(b.getText()))
                return b;
        return null;
    }

    private static <T> List<T> all(Container parent, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : parent.getComponents()) {
            if (type.isInstance(c))
                found.add(type.cast(c));
            if (c instanceof Container)
                found.addAll(all((Container) c, type));
        }
        return found;
    }
}
