package com.lanveza.project;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.Profile;
import com.lanveza.enocean.TKO.StcBacnetDevice;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.settings2.EboxSettingsPanel;
import com.lanveza.util.support.Choosers;
import com.lanveza.util.support.Forms;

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
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The project builder of the eBox editor: layouts, rooms, scanning sensors in, saving and loading. */
class ProjectBuilderTest {

    @TempDir
    static Path home;

    @TempDir
    Path folder;

    static EboxSettingsPanel eboxPane;

    StcBacnetDevice ebox;

    @BeforeAll
    static void prepare() throws Exception {
        Choosers.prepare(home);
        new DeviceVectors();
        Forms.onEdt(() -> eboxPane = new EboxSettingsPanel());
    }

    @BeforeEach
    void freshProject() throws Exception {
        new DeviceVectors();
        DeviceVectors.messageBuffer = new Project();
        ebox = new StcBacnetDevice("eBox");
        Forms.onEdt(() -> eboxPane.setItemState(ebox, false));
    }

    @Test
    void layoutsMadeInTheLayoutEditorAreSavedAndLoadedBack() throws Exception {
        ProjectBuilderDialog3 project = onEdt(() -> new ProjectBuilderDialog3(eboxPane));
        ProjectBuilderDialog layouts = open(project, "layout", ProjectBuilderDialog.class);
        Forms.press(layouts, "add");
        Forms.press(layouts, "add");
        select(layouts, 0);
        ProjectBuilderDialog2 editor = open(layouts, "edit", ProjectBuilderDialog2.class);
        Forms.onEdt(() -> {
            Forms.all(editor, JTextField.class).get(0).setText("Office");
            Forms.all(editor, JComboBox.class).get(0).setSelectedItem("Mx-RTS1");
            Forms.all(editor, JComboBox.class).get(1).setSelectedItem("A5-02-05");
        });
        Forms.press(editor, "add");
        Forms.onEdt(() -> Forms.all(editor, JComboBox.class).get(0).setSelectedItem("Mx-EDSW"));
        Forms.press(editor, "add");
        Forms.press(editor, "exit");
        closed(editor);

        File list = folder.resolve("layouts.xml").toFile();
        Choosers.approveNext(list);
        Forms.press(layouts, "save");
        select(layouts, 1);
        File single = folder.resolve("layout2.xml").toFile();
        Choosers.approveNext(single);
        Forms.press(layouts, "save");
        Forms.onEdt(() -> DeviceVectors.messageBuffer.getLayouts().clear());
        Choosers.approveNext(list);
        Forms.press(layouts, "load");
        Choosers.approveNext(single);
        Forms.press(layouts, "load");

        assertEquals(Arrays.asList("Layout 1 | Office", "Layout 2 | ", "Layout 3 | "), rows(layouts));
        Vector<RbLayout> loaded = DeviceVectors.messageBuffer.getLayouts();
        assertEquals(Arrays.asList(3001, 1000), loaded.get(0).getRequiredDeviceTypes());
        assertEquals(0, loaded.get(2).getRequiredDeviceTypes().size());
        Forms.press(layouts, "exit");
    }

    @Test
    void aRoomIsScannedInAfterChoosingItsLayout() throws Exception {
        DeviceVectors.addProfileMessage(new Profile("A5-02-05", "Temperature", "Sensor"));
        DeviceVectors.addProfileMessage(new Profile("D5-00-01", "Contact", "Sensor"));
        DeviceVectors.messageBuffer.getLayouts().add(layout(1, "", 2001));
        DeviceVectors.messageBuffer.getLayouts().add(layout(2, "Office", 3001, 1000));
        ProjectBuilderDialog3 project = onEdt(() -> new ProjectBuilderDialog3(eboxPane));

        ProjectBuilderDialog4 roomEditor = open(project, "add", ProjectBuilderDialog4.class);
        Forms.onEdt(() -> {
            Forms.all(roomEditor, JComboBox.class).get(0).setSelectedItem("Layout 2, Office");
            Forms.all(roomEditor, JTextField.class).get(0).setText("B1");
            Forms.all(roomEditor, JTextField.class).get(1).setText("2");
            Forms.all(roomEditor, JTextField.class).get(2).setText("201");
        });
        ProjectBuilderDialog5 scanner = open(roomEditor, "scan", ProjectBuilderDialog5.class);
        scan(scanner, "A5-99-99,1,165,0000,5#");
        await(() -> AirConfig.getLanguage().getProperty("ProjectBuilder.Status.invalid").equals(Forms.all(scanner, JLabel.class).get(0).getText()));
        scan(scanner, "A5-02-05,7,165,0000,25478899#");
        await(() -> rows(roomEditor).equals(Arrays.asList("Mx-RTS1, A5-02-05 | 25478899", "Mx-EDWS | ")));
        scan(scanner, "D5-00-01,7,213,0000,1234#");
        closed(scanner);
        Forms.press(roomEditor, "exit");

        await(() -> rows(project).equals(Arrays.asList("B1_2_201 | Office")));
        Room room = DeviceVectors.messageBuffer.getRooms().get(0);
        EnoceanSensor sensor = room.getSensor(0);
        assertEquals("25478899 7 165 A5-02-05", sensor.getEnoceanId() + " " + sensor.getManufacturerID() + " " + sensor.getOrgByte() + " " + sensor.getProfile());
        assertEquals(1234, room.getSensor(1).getEnoceanId());
        assertEquals(2, room.getSensors().size());
        assertEquals(2, ebox.getAutoLearnVector().size());
    }

    @Test
    void roomsAreEditedAndRemovedInTheList() throws Exception {
        RbLayout office = layout(1, "Office", 3001);
        DeviceVectors.messageBuffer.getLayouts().add(office);
        DeviceVectors.messageBuffer.addRoom(room(office, "B1", "1", "101"));
        DeviceVectors.messageBuffer.addRoom(room(office, "B1", "1", "102"));
        ProjectBuilderDialog3 project = onEdt(() -> new ProjectBuilderDialog3(eboxPane));

        select(project, 0);
        ProjectBuilderDialog4 roomEditor = open(project, "edit", ProjectBuilderDialog4.class);
        Forms.onEdt(() -> {
            Forms.all(roomEditor, JCheckBox.class).get(1).doClick();
            Forms.all(roomEditor, JTextField.class).get(2).setText("103");
        });
        Forms.answerNext(JOptionPane.YES_OPTION);
        Forms.press(roomEditor, "exit");
        await(() -> rows(project).equals(Arrays.asList("B1_1_102 | Office", "B1_103 | Office")));

        select(project, 0);
        Forms.press(project, "delete");
        assertEquals(Arrays.asList("B1_103 | Office"), rows(project));
        assertNull(DeviceVectors.messageBuffer.getRooms().get(0).getFloor());
    }

    @Test
    void aProjectWithRoomsAndLayoutsIsSavedAndLoadedBackEqual() throws Exception {
        RbLayout hall = layout(1, "", 2001);
        RbLayout office = layout(2, "Office", 3001, 1000);
        DeviceVectors.messageBuffer.getLayouts().addAll(Arrays.asList(hall, office));
        DeviceVectors.messageBuffer.addRoom(room(hall, "B1", null, "Hall"));
        Room complete = room(office, "B1", "2", "201");
        complete.assignSensor(new EnoceanSensor(25478899L, 7, "", "", 0, -1, "A5-02-05"), 0, 0);
        complete.assignSensor(new EnoceanSensor(1234L, 7, "", "", 0, -1, "D5-00-01"), 0, 0);
        DeviceVectors.messageBuffer.addRoom(complete);
        ProjectBuilderDialog3 project = onEdt(() -> new ProjectBuilderDialog3(eboxPane));
        File saved = folder.resolve("project").toFile();
        Choosers.approveNext(saved);
        Forms.press(project, "save");

        Project before = DeviceVectors.messageBuffer;
        File notAProject = Files.writeString(folder.resolve("notes.xml"), "no project").toFile();
        Choosers.approveNext(notAProject);
        Forms.press(project, "load");
        assertSame(before, DeviceVectors.messageBuffer);
        DeviceVectors.messageBuffer = new Project();
        Choosers.approveNext(new File(saved.getPath() + ".xml"));
        Forms.press(project, "load");

        Project loaded = DeviceVectors.messageBuffer;
        assertEquals(Arrays.asList("B1_Hall | Layout 1", "B1_2_201 | Office"), rows(project));
        assertEquals(Arrays.asList(2001), loaded.getLayouts().get(0).getRequiredDeviceTypes());
        assertEquals(Arrays.asList(3001, 1000), loaded.getRooms().get(1).getLayoutUsed().getRequiredDeviceTypes());
        assertNull(loaded.getRooms().get(0).getFloor());
        assertEquals(Arrays.asList((EnoceanSensor) null), loaded.getRooms().get(0).getSensors());
        assertEquals(1234, loaded.getRooms().get(1).getSensor(1).getEnoceanId());
        assertEquals(2, ebox.getAutoLearnVector().size());

        ebox.setDevicesByChannel(new Vector<EnoceanSensor>(Arrays.asList(loaded.getRooms().get(1).getSensor(0))), 0);
        Forms.press(project, "exit");
        assertEquals("B1_2_201_1", DeviceVectors.getCustomName(loaded.getRooms().get(1).getSensor(0).getIdString(true), 0, 1).getName());
        assertFalse(project.isDisplayable());
    }

    private static RbLayout layout(int id, String name, int... types) {
        RbLayout layout = new RbLayout(id);
        layout.setLayoutName(name);
        for (int type : types) {
            layout.addDeviceType(type);
        }
        return layout;
    }

    private static Room room(RbLayout layout, String building, String floor, String name) {
        Room room = new Room();
        room.setLayoutUsed(layout);
        room.setBuilding(building);
        room.setFloor(floor);
        room.setRoom(name);
        return room;
    }

    private static void scan(ProjectBuilderDialog5 scanner, String label) throws Exception {
        Forms.onEdt(() -> scanner.inputField.setText(label));
    }

    /** The rows of the first table of a window as the user reads them, cells parted by " | ". */
    private static List<String> rows(Container window) {
        JTable table = Forms.all(window, JTable.class).get(0);
        List<String> rows = new ArrayList<String>();
        for (int r = 0; r < table.getRowCount(); r++) {
            rows.add(table.getValueAt(r, 0) + " | " + (table.getValueAt(r, 1) == null ? "" : table.getValueAt(r, 1)));
        }
        return rows;
    }

    private static void select(Container window, int row) throws Exception {
        Forms.onEdt(() -> Forms.all(window, JTable.class).get(0).setRowSelectionInterval(row, row));
    }

    /** Presses a button that opens a modal window, and returns that window once it shows. */
    private static <T extends Window> T open(Container window, String command, Class<T> type) throws Exception {
        for (AbstractButton button : Forms.all(window, AbstractButton.class)) {
            if (command.equals(button.getActionCommand())) {
                SwingUtilities.invokeLater(button::doClick);
                AtomicReference<T> shown = new AtomicReference<T>();
                await(() -> {
                    for (Window w : Window.getWindows()) {
                        if (type.isInstance(w) && w.isShowing()) {
                            shown.set(type.cast(w));
                        }
                    }
                    return shown.get() != null;
                });
                return shown.get();
            }
        }
        throw new AssertionError("no button " + command);
    }

    private static void closed(Window window) throws Exception {
        await(() -> !window.isShowing());
    }

    private static void await(java.util.function.BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            AtomicReference<Boolean> met = new AtomicReference<Boolean>();
            Forms.onEdt(() -> met.set(condition.getAsBoolean()));
            if (met.get()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    private static <T> T onEdt(java.util.function.Supplier<T> step) throws Exception {
        AtomicReference<T> result = new AtomicReference<T>();
        Forms.onEdt(() -> result.set(step.get()));
        return result.get();
    }
}
