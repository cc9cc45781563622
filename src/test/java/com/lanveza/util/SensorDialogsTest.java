/*
 * Builds each sensor-list dialog through Ui.build, fills its fields on the event thread, presses
 * its button by action command and checks the effect on the device objects or on DeviceVectors.
 * freshStart gives every test a new DeviceVectors state and an StcBacnetDevice holding one output
 * sensor on channel 1 and one input sensor on channel 0. The BACnet, response-time and destination
 * tests work on those sensors. The printing test sets SensorPrinter's static print object by
 * reflection before asking for pages.
 */
package com.lanveza.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lanveza.ebox.support.Ui;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.Profile;
import com.lanveza.enocean.TKO.StcBacnetDevice;
import com.lanveza.enocean.TKO.StcBacnetIp4Device;
import com.lanveza.enocean.support.ProgramStatics;

import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The dialogs of the sensor lists: scan a label, create a sensor, manual STC-BACnet/IP 4 query, the eBox sensor settings, and printing. */
class SensorDialogsTest {

    @TempDir
    static Path home;

    /**
     * Recreated before every test, so a change one dialog makes never reaches the next test.
     */
    private StcBacnetDevice ebox;
    private EnoceanSensor output;
    private EnoceanSensor input;

    @BeforeAll
    static void prepare() throws Exception {
        ProgramStatics.prepare(home);
    }

    @BeforeEach
    void freshStart() {
        new DeviceVectors();
        ebox = new StcBacnetDevice("eBox");
        // The two sensors differ in the last ID byte and in their profile: output is an A5-38-08
        // sensor and input an F6-02-01 sensor.
        output = new EnoceanSensor(0x0184C5F3L, 11, "Lamp", "", 0, -1, "A5-38-08");
        input = new EnoceanSensor(0x0184C5F4L, 11, "Switch", "", 0, -1, "F6-02-01");
        ebox.setDevicesByChannel(new Vector<EnoceanSensor>(Arrays.asList(output)), 1);
        ebox.setDevicesByChannel(new Vector<EnoceanSensor>(Arrays.asList(input)), 0);
    }

    @Test
    void scanningASensorLabelAddsThatSensor() throws Exception {
        // Registers A5-02-05, the profile the scanned label names.
        DeviceVectors.addProfileMessage(new Profile("A5-02-05", "Temperature", "Sensor"));
        ScanDialog dialog = Ui.build(() -> new ScanDialog());

        // Only the text is set and no button is pressed, so the test polls until the sensor
        // appears. Within the $-separated label, 0190A1B2 is the ID and A5-02-05 the profile.
        Ui.onEdt(() -> Ui.all(dialog, JTextField.class).get(0).setText("X$0190A1B2$A5-02-05$29"));

        Ui.waitFor("the scanned sensor", () -> DeviceVectors.getSensorByID(0x0190A1B2L) != null);
        EnoceanSensor scanned = DeviceVectors.getSensorByID(0x0190A1B2L);
        // The org byte is printed in decimal: 0xA5, the first byte of the profile, is 165.
        assertEquals("A5-02-05 165", scanned.getProfile() + " " + scanned.getOrgByte());
    }

    @Test
    void creatingASwitchFromTheProfileMenuAddsItsInputAndItsOutput() throws Exception {
        CreateSensorDialog dialog = Ui.build(() -> new CreateSensorDialog("F6-02-01"));

        Ui.onEdt(() -> editable(dialog).setText("0x0190A1B2"));
        Ui.press(dialog, "create");

        Vector<EnoceanSensor> sensors = DeviceVectors.getSensors();
        assertEquals(2, sensors.size());
        // One F6-02-01 ID gives two sensors with the typed ID: sensor type 1 comes first and
        // sensor type 0 second.
        assertEquals("0190A1B2 F6-02-01 1", sensors.get(0).getIdString(true) + " " + sensors.get(0).getProfile() + " " + sensors.get(0).getSensorType());
        assertEquals("0190A1B2 F6-02-01 0", sensors.get(1).getIdString(true) + " " + sensors.get(1).getProfile() + " " + sensors.get(1).getSensorType());
    }

    @Test
    void aManualQueryListsAnIp4GatewayWithTheTypedAddress() throws Exception {
        QueryDialog dialog = Ui.build(() -> new QueryDialog());
        // Each octet goes into its own field, in order, and the listed gateway must show the four
        // octets joined with dots.
        String[] address = { "10", "77", "0", "2" };
        Ui.onEdt(() -> {
            List<JTextField> fields = Ui.all(dialog, JTextField.class);
            for (int i = 0; i < 4; i++) {
                fields.get(i).setText(address[i]);
            }
        });

        Ui.press(dialog, "Query");

        Vector<?> listed = DeviceVectors.getDevicesByType(125);
        assertEquals(1, listed.size());
        assertEquals("10.77.0.2", ((StcBacnetIp4Device) listed.get(0)).getIpAddressString());
    }

    @Test
    void theBacnetObjectIdOfAnOutputIsStoredInThousands() throws Exception {
        SetBACnetDialog dialog = Ui.build(() -> new SetBACnetDialog(true, output, ebox));

        Ui.onEdt(() -> editable(dialog).setText("5"));
        Ui.press(dialog, "create");

        // The typed 5 is stored as 5000, the entry times 1000, in long slot 0 of the output.
        assertEquals(5000, output.getLongAt(0));
    }

    @Test
    void theResponseTimeIsStoredWhenOnAndClearedWhenOff() throws Exception {
        // Slot 1 starts at -1, the value the second dialog must restore when the response time is
        // switched off.
        output.setLongAt(1, -1);
        SensorResponseTimeDialog dialog = Ui.build(() -> new SensorResponseTimeDialog(output));

        Ui.onEdt(() -> Ui.all(dialog, JComboBox.class).get(0).setSelectedIndex(1));
        // Choosing index 1 fills the field with AppSettings.sr06SmartAckDelay as a default, before
        // 350 is typed over it.
        assertEquals("" + AppSettings.sr06SmartAckDelay, Ui.all(dialog, JTextField.class).get(0).getText());
        Ui.onEdt(() -> Ui.all(dialog, JTextField.class).get(0).setText("350"));
        Ui.press(dialog, "save");
        assertEquals(350, output.getLongAt(1));

        SensorResponseTimeDialog again = Ui.build(() -> new SensorResponseTimeDialog(output));
        Ui.onEdt(() -> Ui.all(again, JComboBox.class).get(0).setSelectedIndex(0));
        Ui.press(again, "save");
        assertEquals(-1, output.getLongAt(1));
    }

    @Test
    void aKnownSensorBecomesDestinationAndMessageServerOfAnOutput() throws Exception {
        DestServerDialog dialog = Ui.build(() -> new DestServerDialog(ebox, output, new JList<EnoceanSensor>()));

        // Row 0 is the input, the eBox's other sensor. Pressing set stores its ID string in slot 0
        // of the output and registers it as the message server for the output's ID.
        Ui.onEdt(() -> Ui.all(dialog, JTable.class).get(0).setRowSelectionInterval(0, 0));
        Ui.press(dialog, "set");

        assertEquals(input.getIdString(false), output.getStringAt(0));
        assertEquals(input.getEnoceanId(), ebox.getMsoBacnetId(output.getEnoceanId()));
        Ui.onEdt(dialog::dispose);
    }

    @Test
    void oneSensorPrintsOnOnePage() throws Exception {
        // The print object is set by reflection, and PrintPage prints that object.
        ProgramStatics.field(SensorPrinter.class, "printObject").set(null, output);
        Printable page = new SensorPrinter.PrintPage();
        BufferedImage paper = new BufferedImage(600, 850, BufferedImage.TYPE_INT_RGB);

        // On a 600 by 850 image with a default PageFormat, page 0 must exist and page 1 must not,
        // so one sensor fits on one page.
        assertEquals(Printable.PAGE_EXISTS, page.print(paper.createGraphics(), new PageFormat(), 0));
        assertEquals(Printable.NO_SUCH_PAGE, page.print(paper.createGraphics(), new PageFormat(), 1));
    }

    /**
     * Returns the first editable text field, skipping any display-only fields before it.
     */
    private static JTextField editable(java.awt.Container dialog) {
        for (JTextField field : Ui.all(dialog, JTextField.class)) {
            if (field.isEditable()) {
                return field;
            }
        }
        throw new AssertionError("no input field");
    }
}
