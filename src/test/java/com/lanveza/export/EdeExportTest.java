/*
 * Builds an e-box with BACnet id 100, with an input bound as channel 0 and an output as channel 1.
 * Each test then opens its EdeCreatorFrame and drives the save or xls button through Ui, which is
 * given the file chooser's choice and the confirmation answer beforehand. The written CSV files
 * and workbook are compared line by line or cell by cell. eep.xml is copied once into the shared
 * home, while the registry, the loaded profiles and the devices are created again before every
 * test.
 */
package com.lanveza.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lanveza.ebox.support.Ui;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.Profile;
import com.lanveza.enocean.TKO.StcBacnetDevice;
import com.lanveza.enocean.support.ProgramStatics;
import com.lanveza.sensor.config.PlainPoint;
import com.lanveza.util.EepConfigLoader;
import com.serotonin.bacnet4j.type.enumerated.ObjectType;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The EDE creator of an e-box (BACnet id 100) with one learned input (A5-02-05, objects from 1000)
 * and one learned output (A5-20-01, objects from 2000): the four EDE files and the Excel sheet.
 */
class EdeExportTest {

    /** The e-box's own object, the 12 e-box points, 5 input rows and 12 output rows. */
    private static final String DEVICE_ROW = "E-box name;100;E-box name;8;100;;;;;N;Y;;;;;";
    private static final String INPUT_ROW = "0x0184C5F3 Temperature;100;0x0184C5F3 [0] (1) Temperature;0;1000;"
            + "Temperature sensor, Temperature;0.0;0.0;40.0;N;Y;40.0;0.0;;62;";
    private static final String OUTPUT_ROW = "100_2 Run init sequence;100;100_2 [0] (3) Run init sequence;4;2003;"
            + "HVAC components, Run init sequence;0;0;0;N;Y;1;0;12;95;";

    @TempDir
    static Path home;

    @TempDir
    Path out;

    private StcBacnetDevice ebox;
    private EnoceanSensor input;
    private EnoceanSensor output;
    private EdeCreatorFrame frame;

    @BeforeAll
    static void prepare() throws Exception {
        ProgramStatics.prepare(home);
        // eep.xml from the build's includes folder goes into the airConfig folder of the shared
        // home before the first test.
        Files.copy(Path.of(System.getProperty("basedir", "."), "includes", "eep.xml"), home.resolve("airConfig/eep.xml"));
    }

    @BeforeEach
    void eboxWithOneInputAndOneOutput() throws Exception {
        new DeviceVectors();
        EepConfigLoader.loadProfiles();
        ebox = new StcBacnetDevice(0x0180A1C1L, new byte[] { 0, 0, 3, 0, 3, 0, 10, 77, 0, 2 });
        ebox.setBacnet_id(100);
        input = new EnoceanSensor(0x0184C5F3L, 11, "", "Hall", 0, -1, "A5-02-05");
        input.setLongAt(0, 1000);
        output = new EnoceanSensor(0x0180A1C2L, 11, "", "Office", 0, -1, "A5-20-01");
        output.setLongAt(0, 2000);
        output.setStringAt(0, "0190A1B2");
        // Only the output is bound here, as channel 1. The inputs are bound in open, as channel 0,
        // so each test picks its own.
        ebox.setDevicesByChannel(new Vector<EnoceanSensor>(List.of(output)), 1);
    }

    @AfterEach
    void close() throws Exception {
        // aFailedExcelExportLeavesTheEarlierFileAsItWas never opens a frame, so frame stays null
        // there.
        if (frame != null) {
            Ui.onEdt(frame::dispose);
        }
    }

    private void open(EnoceanSensor... inputs) throws Exception {
        ebox.setDevicesByChannel(new Vector<EnoceanSensor>(List.of(inputs)), 0);
        Ui.onEdt(() -> frame = new EdeCreatorFrame(ebox));
    }

    private void saveEde() throws Exception {
        // The chooser's folder and the OK answer are set before save is pressed, because the
        // dialogs they answer come up while save runs.
        Ui.choose(out.toFile());
        Ui.answerNext(JOptionPane.OK_OPTION);
        Ui.press(frame, "save");
    }

    private List<String> file(String suffix) throws Exception {
        // Each file is named after the e-box's EnOcean ID, 0x0180A1C1_, followed by the suffix.
        return Files.readAllLines(out.resolve("0x0180A1C1_" + suffix));
    }

    @Test
    void edeExportWritesTheFourFiles() throws Exception {
        open(input);
        Ui.onEdt(() -> {
            List<JTextField> fields = Ui.all(frame, JTextField.class);
            fields.get(0).setText("Plant");
            fields.get(1).setText("Tester");
        });
        saveEde();

        List<String> units = file("Units.csv");
        assertEquals(192, units.size());
        assertEquals("62;DEGREES CELSIUS", units.get(64));
        List<String> types = file("ObjTypes.csv");
        assertEquals(33, types.size());
        assertEquals("13;Multi-state Input", types.get(15));
        List<String> texts = file("StateTexts.csv");
        assertEquals("2;close;open;tilted;", texts.get(4));
        assertEquals("12;no;run;", texts.get(11));
        List<String> ede = file("EDE.csv");
        assertEquals(List.of("EDE creator", "PROJECT_NAME;Plant;", "VERSION_OF_REFERENCEFILE;0;"), ede.subList(0, 3));
        assertEquals("AUTHOR_OF_LAST_CHANGE;Tester;", ede.get(4));
        assertEquals(8 + 30, ede.size());
        assertEquals(DEVICE_ROW, ede.get(8));
        assertEquals(INPUT_ROW, ede.get(21));
        assertEquals(OUTPUT_ROW, ede.get(31));
    }

    @Test
    void excelExportListsTheWhitelistedPointsAndLeavesTheEdeListWhole() throws Exception {
        Vector<Integer> whiteList = new Vector<Integer>(List.of(3));
        // Only point 3 of A5-20-01 is on the whitelist. The EDE check at the end shows the EDE
        // list still has all 38 lines.
        DeviceVectors.addProfileHandler(new ProfileFilter("A5-20-01", false, whiteList));
        open(input);
        Ui.choose(out.resolve("points").toFile());
        Ui.answerNext(JOptionPane.OK_OPTION);
        Ui.press(frame, "xls");

        try (XSSFWorkbook book = new XSSFWorkbook(new FileInputStream(out.resolve("points.xlsx").toFile()))) {
            Sheet sheet = book.getSheetAt(0);
            assertEquals("100", sheet.getRow(4).getCell(1).getStringCellValue());
            assertEquals("Device", sheet.getRow(8).getCell(0).getStringCellValue());
            // from row 9, sorted: the 12 e-box points (not the e-box's own object), the 5 input rows
            // and, of the output's points, only the whitelisted one
            assertEquals(9 + 12 + 5 + 1 - 1, sheet.getLastRowNum());
            assertEquals("Update interval", sheet.getRow(9).getCell(2).getStringCellValue());
            // Row 21 is the input's first point. Its ID comes with the decimal value, 0x0184C5F3 =
            // 25478643, and a BACnet link to analog-input 1000 of device 100.
            assertEquals("0x0184C5F3 (25478643)|Analog Input|Degrees Celsius|bacnet://100/analog-input:1000/",
                    cells(sheet.getRow(21), 0, 4, 16, 18));
            // Row 26 is the one output row: object 2003, which is point 3 on base 2000, with its
            // state texts and the target ID 0190A1B2 set with setStringAt.
            assertEquals("2003|no, run|0x0190A1B2", cells(sheet.getRow(26), 5, 17, 19));
        }

        saveEde();
        List<String> ede = file("EDE.csv");
        assertEquals(8 + 30, ede.size());
        assertEquals(DEVICE_ROW, ede.get(8));
    }

    @Test
    void aSensorWhoseProfileIsUnknownLeavesTheOtherSensorsInTheExport() throws Exception {
        open(new EnoceanSensor(0x0184C5F4L, 11, "", "", 0, -1, "A5-09-04"), input);
        saveEde();

        List<String> ede = file("EDE.csv");
        assertEquals(8 + 30, ede.size());
        assertEquals(INPUT_ROW, ede.get(21));
    }

    @Test
    void aPointWithoutRangeIsExportedWithEmptyLimits() throws Exception {
        // datafield type 4 of eep.xml: a point with bit layout and object type only
        Profile profile = new Profile("A5-3F-7F", "Universal", "Raw value");
        profile.addPayload(new PlainPoint(1, 0, 8, ObjectType.analogInput, "Raw"));
        DeviceVectors.addProfileMessage(profile);
        // No setLongAt is called here, so the row below has object instance 0.
        open(new EnoceanSensor(0x0184C5F4L, 11, "", "", 0, -1, "A5-3F-7F"));
        saveEde();

        assertEquals("0x0184C5F4 Raw;100;0x0184C5F4 [0] (1) Raw;0;0;Universal, Raw;;;;N;Y;;;;;", file("EDE.csv").get(21));
    }

    @Test
    void aFailedExcelExportLeavesTheEarlierFileAsItWas() throws Exception {
        Path earlier = Files.writeString(out.resolve("points.xlsx"), "earlier export");
        // The same row is given twice. exportToExcel throws NumberFormatException on this project,
        // and the check after it shows that points.xlsx keeps its earlier text.
        SensorObject row = new SensorObject("Setpoint", "Hall", "2", "none", "Setpoint", "0", "0", "1", "1", "0", "95", true);
        Project project = new Project("Plant", "Tester", "Hall", "0x0180A1C1", "10.77.0.2", 100,
                new Vector<SensorObject>(List.of(row, row)), new Vector<StateTexts>());

        assertThrows(NumberFormatException.class, () -> ExcelExporter.exportToExcel(project, earlier.toString()));
        assertEquals("earlier export", Files.readString(earlier));
    }

    private static String cells(Row row, int... columns) {
        StringBuilder text = new StringBuilder();
        for (int c : columns) {
            // Joins the cells' text with | between them, with no separator before the first.
            text.append(text.length() > 0 ? "|" : "").append(row.getCell(c).getStringCellValue());
        }
        return text.toString();
    }
}
