/*
 * Tests the project builder dialogs of the eBox editor against the static project held in
 * DeviceVectors.messageBuffer. Each test starts from a fresh DeviceVectors, an empty Project and a
 * new eBox shown in one shared settings panel. It opens dialogs by their buttons' action commands,
 * drives them on the event thread and waits for the results. Layouts and whole projects are
 * written to files in a per-test folder and loaded back, and scanning feeds text labels into the
 * scanner's input field to fill a room's sensor slots.
 */
package com.lanveza.project;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.lanveza.ebox.support.Ui;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.Profile;
import com.lanveza.enocean.TKO.StcBacnetDevice;
import com.lanveza.enocean.support.ProgramStatics;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.settings2.EboxSettingsPanel;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The project builder of the eBox editor: layouts, rooms, scanning sensors in, saving and loading. */
class ProjectBuilderTest {

    /**
     * Home folder shared by all tests and set up once.
     */
    @TempDir
    static Path home;

    /**
     * Per-test folder for the saved layout and project files.
     */
    @TempDir
    Path folder;

    /**
     * Built once on the event thread and reused; each test shows its own eBox in it.
     */
    static EboxSettingsPanel eboxPane;

    StcBacnetDevice ebox;

    @BeforeAll
    static void prepare() throws Exception {
        ProgramStatics.prepare(home);
        new DeviceVectors();
        Ui.onEdt(() -> eboxPane = new EboxSettingsPanel());
    }

    @BeforeEach
    void freshProject() throws Exception {
        // Resets the static device lists and the project before each test, so rooms and layouts
        // from one test never reach the next.
        new DeviceVectors();
        DeviceVectors.messageBuffer = new Project();
        ebox = new StcBacnetDevice("eBox");
        // Showing the eBox in the panel is what lets scanned and loaded sensors land in this
        // test's eBox.
        Ui.onEdt(() -> eboxPane.setItemState(ebox, false));
    }

    @Test
    void layoutsMadeInTheLayoutEditorAreSavedAndLoadedBack() throws Exception {
        ProjectEditorDialog project = Ui.build(() -> new ProjectEditorDialog(eboxPane));
        ProjectBuilderDialog layouts = open(project, "layout", ProjectBuilderDialog.class);
        Ui.press(layouts, "add");
        Ui.press(layouts, "add");
        // Selects the first of the two new layouts, so that edit opens it.
        select(layouts, 0);
        LayoutEditorDialog editor = open(layouts, "edit", LayoutEditorDialog.class);
        Ui.onEdt(() -> {
            Ui.all(editor, JTextField.class).get(0).setText("Office");
            // The first combo picks the device type and the second its profile; the add below
            // turns them into one required device type.
            Ui.all(editor, JComboBox.class).get(0).setSelectedItem("Mx-RTS1");
            Ui.all(editor, JComboBox.class).get(1).setSelectedItem("A5-02-05");
        });
        Ui.press(editor, "add");
        // A second device type is added to the same layout.
        Ui.onEdt(() -> Ui.all(editor, JComboBox.class).get(0).setSelectedItem("Mx-EDSW"));
        Ui.press(editor, "add");
        Ui.press(editor, "exit");
        closed(editor);

        File list = folder.resolve("layouts.xml").toFile();
        // The file is chosen before the save that asks for it is pressed.
        Ui.choose(list);
        Ui.press(layouts, "save");
        select(layouts, 1);
        File single = folder.resolve("layout2.xml").toFile();
        Ui.choose(single);
        Ui.press(layouts, "save");
        // Clearing the layouts proves that the rows below come only from loading the two files.
        Ui.onEdt(() -> DeviceVectors.messageBuffer.getLayouts().clear());
        Ui.choose(list);
        Ui.press(layouts, "load");
        Ui.choose(single);
        Ui.press(layouts, "load");

        // Loading appends: after both loads there are three layouts, and the one loaded last is
        // numbered 3 and has no name.
        assertEquals(Arrays.asList("Layout 1 | Office", "Layout 2 | ", "Layout 3 | "), rows(layouts));
        Vector<RbLayout> loaded = DeviceVectors.messageBuffer.getLayouts();
        // The two added device types come back as 3001 and 1000 in the order they were added,
        // while the third layout has no types.
        assertEquals(Arrays.asList(3001, 1000), loaded.get(0).getRequiredDeviceTypes());
        assertEquals(0, loaded.get(2).getRequiredDeviceTypes().size());
        Ui.press(layouts, "exit");
    }

    @Test
    void aRoomIsScannedInAfterChoosingItsLayout() throws Exception {
        // Registers the profiles so the scanner can accept labels that use them.
        DeviceVectors.addProfileMessage(new Profile("A5-02-05", "Temperature", "Sensor"));
        DeviceVectors.addProfileMessage(new Profile("D5-00-01", "Contact", "Sensor"));
        DeviceVectors.messageBuffer.getLayouts().add(layout(1, "", 2001));
        DeviceVectors.messageBuffer.getLayouts().add(layout(2, "Office", 3001, 1000));
        ProjectEditorDialog project = Ui.build(() -> new ProjectEditorDialog(eboxPane));

        RoomEditorDialog roomEditor = open(project, "add", RoomEditorDialog.class);
        Ui.onEdt(() -> {
            Ui.all(roomEditor, JComboBox.class).get(0).setSelectedItem("Layout 2, Office");
            Ui.all(roomEditor, JTextField.class).get(0).setText("B1");
            Ui.all(roomEditor, JTextField.class).get(1).setText("2");
            Ui.all(roomEditor, JTextField.class).get(2).setText("201");
        });
        RoomScanDialog scanner = open(roomEditor, "scan", RoomScanDialog.class);
        // A label holds comma-separated fields: the profile, the manufacturer ID, the org byte, a
        // fourth field, and the ID ended by #. This label's profile is not registered, so the
        // status label turns to the invalid text.
        scan(scanner, "A5-99-99,1,165,0000,5#");
        await(() -> AirConfig.getLanguage().getProperty("ProjectBuilder.Status.invalid").equals(Ui.all(scanner, JLabel.class).get(0).getText()));
        scan(scanner, "A5-02-05,7,165,0000,25478899#");
        // The valid label fills the layout's first slot with the scanned ID, and the second slot
        // stays empty.
        await(() -> rows(roomEditor).equals(Arrays.asList("Mx-RTS1, A5-02-05 | 25478899", "Mx-EDWS | ")));
        scan(scanner, "D5-00-01,7,213,0000,1234#");
        // Once both slots are filled the scanner closes on its own; the test presses nothing to
        // close it.
        closed(scanner);
        Ui.press(roomEditor, "exit");

        // The room is named building_floor_room, here B1_2_201, and is shown with its layout's
        // name.
        await(() -> rows(project).equals(Arrays.asList("B1_2_201 | Office")));
        Room room = DeviceVectors.messageBuffer.getRooms().get(0);
        EnoceanSensor sensor = room.getSensor(0);
        // The label's fields end up as the sensor's ID 25478899, manufacturer 7, org byte 165 and
        // profile.
        assertEquals("25478899 7 165 A5-02-05", sensor.getEnoceanId() + " " + sensor.getManufacturerID() + " " + sensor.getOrgByte() + " " + sensor.getProfile());
        assertEquals(1234, room.getSensor(1).getEnoceanId());
        assertEquals(2, room.getSensors().size());
        // Both scanned sensors are also added to the eBox's auto-learn list.
        assertEquals(2, ebox.getAutoLearnVector().size());
    }

    @Test
    void roomsAreEditedAndRemovedInTheList() throws Exception {
        RbLayout office = layout(1, "Office", 3001);
        DeviceVectors.messageBuffer.getLayouts().add(office);
        DeviceVectors.messageBuffer.addRoom(room(office, "B1", "1", "101"));
        DeviceVectors.messageBuffer.addRoom(room(office, "B1", "1", "102"));
        ProjectEditorDialog project = Ui.build(() -> new ProjectEditorDialog(eboxPane));

        select(project, 0);
        RoomEditorDialog roomEditor = open(project, "edit", RoomEditorDialog.class);
        Ui.onEdt(() -> {
            // The second check box leaves the room without a floor, as the new name B1_103 and the
            // null floor asserted below show.
            Ui.all(roomEditor, JCheckBox.class).get(1).doClick();
            Ui.all(roomEditor, JTextField.class).get(2).setText("103");
        });
        // Queues a yes for the confirmation that exit raises, so the dialog does not wait for an
        // answer.
        Ui.answerNext(JOptionPane.YES_OPTION);
        Ui.press(roomEditor, "exit");
        // The edited room is now listed after the untouched one.
        await(() -> rows(project).equals(Arrays.asList("B1_1_102 | Office", "B1_103 | Office")));

        select(project, 0);
        // Deleting row 0 removes room 102, leaving only the edited room that has no floor.
        Ui.press(project, "delete");
        assertEquals(Arrays.asList("B1_103 | Office"), rows(project));
        assertNull(DeviceVectors.messageBuffer.getRooms().get(0).getFloor());
    }

    @Test
    void aProjectWithRoomsAndLayoutsIsSavedAndLoadedBackEqual() throws Exception {
        RbLayout hall = layout(1, "", 2001);
        RbLayout office = layout(2, "Office", 3001, 1000);
        DeviceVectors.messageBuffer.getLayouts().addAll(Arrays.asList(hall, office));
        // A room with a null floor, used to check that a missing floor survives the save and load.
        DeviceVectors.messageBuffer.addRoom(room(hall, "B1", null, "Hall"));
        Room complete = room(office, "B1", "2", "201");
        complete.assignSensor(new EnoceanSensor(25478899L, 7, "", "", 0, -1, "A5-02-05"), 0, 0);
        complete.assignSensor(new EnoceanSensor(1234L, 7, "", "", 0, -1, "D5-00-01"), 0, 0);
        DeviceVectors.messageBuffer.addRoom(complete);
        ProjectEditorDialog project = Ui.build(() -> new ProjectEditorDialog(eboxPane));
        // The project is saved without an extension; the load below uses the same path with .xml
        // added.
        File saved = folder.resolve("project").toFile();
        Ui.choose(saved);
        Ui.press(project, "save");

        Project before = DeviceVectors.messageBuffer;
        File notAProject = Files.writeString(folder.resolve("notes.xml"), "no project").toFile();
        Ui.choose(notAProject);
        Ui.press(project, "load");
        // Loading a file that is not a project leaves the same Project object in place.
        assertSame(before, DeviceVectors.messageBuffer);
        DeviceVectors.messageBuffer = new Project();
        Ui.choose(new File(saved.getPath() + ".xml"));
        Ui.press(project, "load");

        Project loaded = DeviceVectors.messageBuffer;
        // A layout with an empty name is shown as Layout followed by its number.
        assertEquals(Arrays.asList("B1_Hall | Layout 1", "B1_2_201 | Office"), rows(project));
        assertEquals(Arrays.asList(2001), loaded.getLayouts().get(0).getRequiredDeviceTypes());
        assertEquals(Arrays.asList(3001, 1000), loaded.getRooms().get(1).getLayoutUsed().getRequiredDeviceTypes());
        assertNull(loaded.getRooms().get(0).getFloor());
        // The hall's single slot loads back as one null sensor.
        assertEquals(Arrays.asList((EnoceanSensor) null), loaded.getRooms().get(0).getSensors());
        assertEquals(1234, loaded.getRooms().get(1).getSensor(1).getEnoceanId());
        // Loading also adds the two sensors to the eBox's auto-learn list.
        assertEquals(2, ebox.getAutoLearnVector().size());

        // Puts the first sensor on channel 0 before exit; the custom name checked after exit is
        // the room name with the suffix _1.
        ebox.setDevicesByChannel(new Vector<EnoceanSensor>(Arrays.asList(loaded.getRooms().get(1).getSensor(0))), 0);
        Ui.press(project, "exit");
        assertEquals("B1_2_201_1", DeviceVectors.getCustomName(loaded.getRooms().get(1).getSensor(0).getIdString(true), 0, 1).getName());
        // Exit also closes the project dialog.
        assertFalse(project.isDisplayable());
    }

    /**
     * Builds a layout with the given number, name and required device types, kept in the order
     * given.
     */
    private static RbLayout layout(int id, String name, int... types) {
        RbLayout layout = new RbLayout(id);
        layout.setLayoutName(name);
        for (int type : types) {
            layout.addDeviceType(type);
        }
        return layout;
    }

    /**
     * floor may be null, which stands for a room without a floor.
     */
    private static Room room(RbLayout layout, String building, String floor, String name) {
        Room room = new Room();
        room.setLayoutUsed(layout);
        room.setBuilding(building);
        room.setFloor(floor);
        room.setRoom(name);
        return room;
    }

    private static void scan(RoomScanDialog scanner, String label) throws Exception {
        // Only the text is set; the scanner reacts to it without any key press.
        Ui.onEdt(() -> scanner.inputField.setText(label));
    }

    /** The rows of the first table of a window as the user reads them, cells parted by " | ". */
    private static List<String> rows(Container window) {
        JTable table = Ui.all(window, JTable.class).get(0);
        List<String> rows = new ArrayList<String>();
        for (int r = 0; r < table.getRowCount(); r++) {
            // A null second cell reads as an empty string, so empty and missing names look alike.
            rows.add(table.getValueAt(r, 0) + " | " + (table.getValueAt(r, 1) == null ? "" : table.getValueAt(r, 1)));
        }
        return rows;
    }

    private static void select(Container window, int row) throws Exception {
        Ui.onEdt(() -> Ui.all(window, JTable.class).get(0).setRowSelectionInterval(row, row));
    }

    /** Presses a button that opens a modal window, and returns that window once it shows. */
    private static <T extends Window> T open(Container window, String command, Class<T> type) throws Exception {
        // The click must not wait for the modal window to close; the window is then found by its
        // type once it shows.
        Ui.click(Ui.find(window, AbstractButton.class, b -> command.equals(b.getActionCommand())));
        return Ui.await(type, w -> true);
    }

    private static void closed(Window window) throws Exception {
        await(() -> !window.isShowing());
    }

    /**
     * Polls the condition on the event thread up to 400 times, 25 ms apart, which is about 10
     * seconds, and then fails with timed out.
     */
    private static void await(java.util.function.BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            // The AtomicReference carries the result out of the event-thread task.
            AtomicReference<Boolean> met = new AtomicReference<Boolean>();
            Ui.onEdt(() -> met.set(condition.getAsBoolean()));
            if (met.get()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }
}
