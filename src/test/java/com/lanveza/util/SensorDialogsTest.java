package com.lanveza.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.Profile;
import com.lanveza.enocean.TKO.StcBacnetDevice;
import com.lanveza.enocean.TKO.StcBacnetIp4Device;
import com.lanveza.util.support.Choosers;
import com.lanveza.util.support.Forms;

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

/** The dialogs of the sensor lists: scan a label, create a sensor, manual STC-BACnet/IP 4 query, and the eBox sensor settings. */
class SensorDialogsTest {

    @TempDir
    static Path home;

    private StcBacnetDevice ebox;
    private EnoceanSensor output;
    private EnoceanSensor input;

    @BeforeAll
    static void prepare() throws Exception {
        Choosers.prepare(home);
    }

    @BeforeEach
    void freshStart() {
        new DeviceVectors();
        ebox = new StcBacnetDevice("eBox");
        output = new EnoceanSensor(0x0184C5F3L, 11, "Lamp", "", 0, -1, "A5-38-08");
        input = new EnoceanSensor(0x0184C5F4L, 11, "Switch", "", 0, -1, "F6-02-01");
        ebox.setDevicesByChannel(new Vector<EnoceanSensor>(Arrays.asList(output)), 1);
        ebox.setDevicesByChannel(new Vector<EnoceanSensor>(Arrays.asList(input)), 0);
    }

    @Test
    void scanningASensorLabelAddsThatSensor() throws Exception {
        DeviceVectors.addProfileMessage(new Profile("A5-02-05", "Temperature", "Sensor"));
        ScanDialog[] dialog = new ScanDialog[1];
        Forms.onEdt(() -> dialog[0] = new ScanDialog());

        Forms.onEdt(() -> Forms.all(dialog[0], JTextField.class).get(0).setText("X$0190A1B2$A5-02-05$29"));

        EnoceanSensor scanned = null;
        for (int i = 0; i < 100 && scanned == null; i++) {
            Thread.sleep(20);
            scanned = DeviceVectors.getSensorByID(0x0190A1B2L);
        }
        assertNotNull(scanned);
        assertEquals("A5-02-05 165", scanned.getProfile() + " " + scanned.getOrgByte());
    }

    @Test
    void creatingASwitchFromTheProfileMenuAddsItsInputAndItsOutput() throws Exception {
        CreateSensorDialog[] dialog = new CreateSensorDialog[1];
        Forms.onEdt(() -> dialog[0] = new CreateSensorDialog("F6-02-01"));

        Forms.onEdt(() -> editable(dialog[0]).setText("0x0190A1B2"));
        Forms.press(dialog[0], "create");

        Vector<EnoceanSensor> sensors = DeviceVectors.getSensors();
        assertEquals(2, sensors.size());
        assertEquals("0190A1B2 F6-02-01 1", sensors.get(0).getIdString(true) + " " + sensors.get(0).getProfile() + " " + sensors.get(0).getSensorType());
        assertEquals("0190A1B2 F6-02-01 0", sensors.get(1).getIdString(true) + " " + sensors.get(1).getProfile() + " " + sensors.get(1).getSensorType());
    }

    @Test
    void aManualQueryListsAnIp4GatewayWithTheTypedAddress() throws Exception {
        QueryDialog[] dialog = new QueryDialog[1];
        Forms.onEdt(() -> dialog[0] = new QueryDialog());
        String[] address = { "10", "77", "0", "2" };
        Forms.onEdt(() -> {
            List<JTextField> fields = Forms.all(dialog[0], JTextField.class);
            for (int i = 0; i < 4; i++) {
                fields.get(i).setText(address[i]);
            }
        });

        Forms.press(dialog[0], "Query");

        Vector<?> listed = DeviceVectors.getDevicesByType(125);
        assertEquals(1, listed.size());
        assertEquals("10.77.0.2", ((StcBacnetIp4Device) listed.get(0)).getIpAddressString());
    }

    @Test
    void theBacnetObjectIdOfAnOutputIsStoredInThousands() throws Exception {
        SetBACnetDialog[] dialog = new SetBACnetDialog[1];
        Forms.onEdt(() -> dialog[0] = new SetBACnetDialog(true, output, ebox));

        Forms.onEdt(() -> editable(dialog[0]).setText("5"));
        Forms.press(dialog[0], "create");

        assertEquals(5000, output.getLongAt(0));
    }

    @Test
    void theResponseTimeIsStoredWhenOnAndClearedWhenOff() throws Exception {
        output.setLongAt(1, -1);
        SensorResponseTimeDialog[] dialog = new SensorResponseTimeDialog[1];
        Forms.onEdt(() -> dialog[0] = new SensorResponseTimeDialog(output));

        Forms.onEdt(() -> Forms.all(dialog[0], JComboBox.class).get(0).setSelectedIndex(1));
        assertEquals("" + AppSettings.sr06SmartAckDelay, Forms.all(dialog[0], JTextField.class).get(0).getText());
        Forms.onEdt(() -> Forms.all(dialog[0], JTextField.class).get(0).setText("350"));
        Forms.press(dialog[0], "save");
        assertEquals(350, output.getLongAt(1));

        Forms.onEdt(() -> dialog[0] = new SensorResponseTimeDialog(output));
        Forms.onEdt(() -> Forms.all(dialog[0], JComboBox.class).get(0).setSelectedIndex(0));
        Forms.press(dialog[0], "save");
        assertEquals(-1, output.getLongAt(1));
    }

    @Test
    void aKnownSensorBecomesDestinationAndMessageServerOfAnOutput() throws Exception {
        DestServerDialog[] dialog = new DestServerDialog[1];
        Forms.onEdt(() -> dialog[0] = new DestServerDialog(ebox, output, new JList<EnoceanSensor>()));

        Forms.onEdt(() -> Forms.all(dialog[0], JTable.class).get(0).setRowSelectionInterval(0, 0));
        Forms.press(dialog[0], "set");

        assertEquals(input.getIdString(false), output.getStringAt(0));
        assertEquals(input.getEnoceanId(), ebox.getMsoBacnetId(output.getEnoceanId()));
        Forms.onEdt(dialog[0]::dispose);
    }

    private static JTextField editable(java.awt.Container dialog) {
        for (JTextField field : Forms.all(dialog, JTextField.class)) {
            if (field.isEditable()) {
                return field;
            }
        }
        throw new AssertionError("no input field");
    }
}
