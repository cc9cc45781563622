/*
 * Renames the temperature point of an e-box input in a SensorNameEditor and closes the editor. It
 * then reads customnames.xml from user.home with the Simple XML Persister to find the stored
 * entry. Finally it exports the EDE list to see the new name in the input's row. The program is
 * started once beforehand, after the file from any earlier run is deleted.
 */
package com.lanveza.export;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lanveza.configuration.CustomName;
import com.lanveza.ebox.support.Program;
import com.lanveza.ebox.support.Ui;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.TKO.StcBacnetDevice;
import com.lanveza.util.SmartSensorList;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.simpleframework.xml.core.Persister;

/**
 * The custom point names editor of an e-box input (A5-02-05) in the running program: a renamed
 * point is stored in customnames.xml and exported by the EDE creator.
 */
class SensorNameEditorTest {

    @BeforeAll
    static void program() throws Exception {
        // the name given below must be new to the program: no names of an earlier run
        Files.deleteIfExists(Path.of(System.getProperty("user.home"), "airConfig", "customnames.xml"));
        Program.start();
    }

    @Test
    void aRenamedPointIsStoredAndExported(@TempDir Path out) throws Exception {
        StcBacnetDevice ebox = new StcBacnetDevice(0x0180A1C1L, new byte[] { 0, 0, 3, 0, 3, 0, 10, 77, 0, 2 });
        ebox.setBacnet_id(100);
        EnoceanSensor input = new EnoceanSensor(0x0185E0A7L, 11, "", "Hall", 0, -1, "A5-02-05");
        input.setLongAt(0, 1000);
        ebox.setDevicesByChannel(new Vector<EnoceanSensor>(List.of(input)), 0);

        SensorNameEditor editor = Ui.build(() -> new SensorNameEditor(ebox, input, false));
        TableModel names = Ui.all(editor, JTable.class).get(0).getModel();
        int row = 0;
        // Column 2 of each row holds its CustomName. The loop stops at message 0, byte 1, which is
        // the temperature point.
        while (((CustomName) names.getValueAt(row, 2)).getMessageID() != 0 || ((CustomName) names.getValueAt(row, 2)).getByteID() != 1) {
            row++;
        }
        // Copied into an effectively final local so that the lambda below can use it.
        int temperature = row;
        Ui.onEdt(() -> names.setValueAt("Hall temperature", temperature, 0));
        // The file is read only after the editor is closed.
        Ui.press(editor, "close");

        SmartSensorList stored = new Persister().read(SmartSensorList.class,
                Path.of(System.getProperty("user.home"), "airConfig", "customnames.xml").toFile());
        CustomName name = null;
        for (Object entry : stored.getCustomNames()) {
            // If several entries carry this ID, the last one wins.
            if (((CustomName) entry).getEnoceanID().equals("0185E0A7")) {
                name = (CustomName) entry;
            }
        }
        assertEquals("0185E0A7/0/1/Hall temperature/[A5-02-05] Temperature sensor, Temperature",
                name.getEnoceanID() + "/" + name.getMessageID() + "/" + name.getByteID() + "/" + name.getName() + "/" + name.getDescription());

        EdeCreatorFrame frame = Ui.build(() -> new EdeCreatorFrame(ebox));
        Ui.choose(out.toFile());
        Ui.answerNext(JOptionPane.OK_OPTION);
        Ui.press(frame, "save");
        Ui.onEdt(frame::dispose);
        // The first column now holds the custom name, while the third column keeps the default
        // text Temperature.
        assertEquals("Hall temperature;100;0x0185E0A7 [0] (1) Temperature;0;1000;[A5-02-05] Temperature sensor, Temperature;0.0;0.0;40.0;N;Y;40.0;0.0;;62;",
                Files.readAllLines(out.resolve("0x0180A1C1_EDE.csv")).get(21));
    }
}
