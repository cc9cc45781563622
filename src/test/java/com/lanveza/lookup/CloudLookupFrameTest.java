package com.lanveza.lookup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.lanveza.database.support.StandInDatabase;
import com.lanveza.ebox.support.Ui;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnoceanSensor;

import java.awt.GraphicsEnvironment;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JButton;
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
        // The class is skipped without a display, because the frame has to be shown.
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
        db = StandInDatabase.connected(home);
        new DeviceVectors();
    }

    @AfterAll
    static void stop() throws Exception {
        // db stays null when the assumption above skips the class, and this method still runs in
        // that case.
        if (db != null)
            db.close();
    }

    @Test
    void findsByIdDescriptionAndLocationEditsAndAddsTheSensor() throws Exception {
        // Columns are the ID, the profile, the text the description field searches and the text
        // the location field searches.
        String insert = "insert into sensor_info values (?, ?, ?, ?)";
        db.update("airprobedb", insert, 0x0184C5F3L, "A5-02-05", "Kitchen", "Floor 1");
        db.update("airprobedb", insert, 0x0184C5F4L, "A5-04-01", "Meeting Kitchen", "Floor 2");
        db.update("airprobedb", insert, 0x0184C5F5L, "D5-00-01", "Door", "Floor 1");

        CloudLookupFrame frame = Ui.build(CloudLookupFrame::new);
        List<JTextField> fields = Ui.all(frame.getContentPane(), JTextField.class);
        // The three text fields are taken in the order the frame lays them out.
        JTextField description = fields.get(0), location = fields.get(1), id = fields.get(2);

        assertEquals(Set.of(0x0184C5F3L), find(frame, id, "0x0184C5F3", description, "", location, ""));
        // The same ID written in decimal, 25478643, finds the same row as its hex form.
        assertEquals(Set.of(0x0184C5F3L), find(frame, id, "25478643", description, "", location, ""));
        // A description term matches anywhere in the text, so Kitchen also finds Meeting Kitchen.
        assertEquals(Set.of(0x0184C5F3L, 0x0184C5F4L), find(frame, id, "", description, "Kitchen", location, ""));
        assertEquals(Set.of(0x0184C5F3L, 0x0184C5F5L), find(frame, id, "", description, "", location, "Floor 1"));
        // The terms work as patterns, anchored here at the start and at the end, and all filled
        // fields must match together; empty fields do not filter.
        assertEquals(Set.of(0x0184C5F3L), find(frame, id, "", description, "^Kit", location, "1$"));

        JTable table = Ui.all(frame.getContentPane(), JTable.class).get(0);
        SwingUtilities.invokeAndWait(() -> {
            // Columns 2 and 3 hold the two text columns, which the query below reads back as
            // short_description and description.
            table.setValueAt("Office", 0, 2);
            table.setValueAt("Floor 3", 0, 3);
            table.setRowSelectionInterval(0, 0);
            // After the add, the database row must hold the two edits, and the sensor must be
            // known to DeviceVectors.
            button(frame, "add sensor").doClick();
            frame.dispose();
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
        // A sorted set, so the results compare with Set.of whatever the row order.
        Set<Long> ids = new TreeSet<>();
        // Filling the fields, pressing Find and reading the table all run in one event-thread
        // task, so the table is read right after Find's click returns.
        SwingUtilities.invokeAndWait(() -> {
            id.setText(idText);
            description.setText(descriptionText);
            location.setText(locationText);
            button(frame, "Find").doClick();
            JTable table = Ui.all(frame.getContentPane(), JTable.class).get(0);
            for (int row = 0; row < table.getRowCount(); row++)
                ids.add((Long) table.getValueAt(row, 0));
        });
        return ids;
    }

    private static JButton button(CloudLookupFrame frame, String text) {
        return Ui.find(frame.getContentPane(), JButton.class, b -> text.equals(b.getText()));
    }
}
