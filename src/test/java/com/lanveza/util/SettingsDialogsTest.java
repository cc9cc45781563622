/*
 * Drives four settings dialogs through the Ui helper, filling their text fields or spinners on the
 * Swing event thread and then pressing a named button. Each of the three settings tests first
 * overwrites the affected AppSettings fields and then calls loadSettings, so its assertion passes
 * only if the saved values are read back from settings.ini in the temporary home folder. The
 * static AppSettings fields are copied before any test runs and written back after all of them,
 * because the tests change these fields. The read-config test hands the dialog a recording proxy
 * as the device and checks the last four calls it received.
 */
package com.lanveza.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lanveza.ebox.support.Ui;
import com.lanveza.enocean.SensorInfo;
import com.lanveza.enocean.support.ProgramStatics;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The key, RSSI and BACnet settings dialogs keep their values in settings.ini; the read-config prompt hands its keys to the device. */
class SettingsDialogsTest {

    @TempDir
    static Path home;

    /**
     * Holds the value of each static, non-final AppSettings field, keyed by its reflective Field,
     * so that restore can write it back.
     */
    private static final Map<Field, Object> standardValues = new HashMap<Field, Object>();

    @BeforeAll
    static void prepare() throws Exception {
        ProgramStatics.prepare(home);
        // loading and saving settings changes the program's settings for the tests after this one
        for (Field value : AppSettings.class.getDeclaredFields()) {
            if (Modifier.isStatic(value.getModifiers()) && !Modifier.isFinal(value.getModifiers())) {
                value.setAccessible(true);
                // Calling get with null reads the static value, boxing a primitive, and Field.set
                // in restore unboxes it again.
                standardValues.put(value, value.get(null));
            }
        }
        // AppSettings takes the file's path from the home folder of the first test that loads it.
        ProgramStatics.field(AppSettings.class, "settingsFilePath").set(null, home.resolve("airConfig/settings.ini").toString());
        AppSettings.loadSettings();
    }

    @AfterAll
    static void restore() throws Exception {
        for (Map.Entry<Field, Object> value : standardValues.entrySet()) {
            // The fields were made accessible in prepare, so private ones can be set here as well.
            value.getKey().set(null, value.getValue());
        }
    }

    @Test
    void theKeysAreSavedForTheNextStart() throws Exception {
        SetKeyDialog dialog = Ui.build(() -> new SetKeyDialog());
        Ui.onEdt(() -> {
            List<JTextField> keys = Ui.all(dialog, JTextField.class);
            keys.get(0).setText("12");
            keys.get(1).setText("34");
            keys.get(2).setText("255");
        });
        Ui.press(dialog, "save");

        // The keys are zeroed first, so the assertion passes only if loadSettings reads 12, 34 and
        // 255 back from the file.
        AppSettings.key1 = AppSettings.key2 = AppSettings.key3 = 0;
        AppSettings.loadSettings();
        assertEquals("12 34 255", AppSettings.key1 + " " + AppSettings.key2 + " " + AppSettings.key3);
    }

    @Test
    void rssiThresholdsAreStoredAsPositiveValuesAndZeroMeansOff() throws Exception {
        RssiThresholdDialog dialog = Ui.build(() -> new RssiThresholdDialog());
        Ui.onEdt(() -> {
            List<JTextField> fields = Ui.all(dialog, JTextField.class);
            fields.get(0).setText("-70");
            fields.get(1).setText("0");
        });
        Ui.press(dialog, "save");

        // Both fields are set to 1, a value that neither expected result has, so a reload that
        // changes nothing fails the check.
        AppSettings.maxSmartDeviceRssi = AppSettings.maxSensorRssi = 1;
        AppSettings.loadSettings();
        // The entered -70 is expected back as 70, and the entered 0 as 100, which the test name
        // ties to "off".
        assertEquals("70 100", AppSettings.maxSmartDeviceRssi + " " + AppSettings.maxSensorRssi);
    }

    @Test
    void changedBacnetSettingsAreSavedAndARestartIsOffered() throws Exception {
        BacnetSettingsDialog dialog = Ui.build(() -> new BacnetSettingsDialog());
        Ui.onEdt(() -> {
            List<JSpinner> spinners = Ui.all(dialog, JSpinner.class);
            spinners.get(0).setValue(4711);
            spinners.get(1).setValue(47809);
        });
        // Queues NO_OPTION as the answer to the next option prompt, which the test name describes
        // as the restart offer; the saved values are checked afterwards in either case.
        Ui.answerNext(JOptionPane.NO_OPTION);
        Ui.press(dialog, "OK");

        AppSettings.bacnetId = AppSettings.bacnetPort = 0;
        AppSettings.loadSettings();
        assertEquals("4711 47809", AppSettings.bacnetId + " " + AppSettings.bacnetPort);
    }

    @Test
    void theReadConfigPromptGivesTheKeysToTheDeviceAndRequestsItsConfiguration() throws Exception {
        List<String> calls = new ArrayList<String>();
        // Every getKey call on this proxy returns 7. Every other call is recorded as the method
        // name, followed by its first argument when it has any.
        SensorInfo device = (SensorInfo) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { SensorInfo.class }, (proxy, method, args) -> {
            if (method.getName().startsWith("getKey")) {
                return 7;
            }
            calls.add(method.getName() + (args == null ? "" : " " + args[0]));
            Class<?> type = method.getReturnType();
            // For a primitive return type this reads element 0 of a new one-element array, which
            // is that type's default, such as 0 or false, because returning null there would fail
            // on unboxing. Void and object types get null.
            return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
        });
        ReadConfigDialog dialog = Ui.build(() -> new ReadConfigDialog(device));
        // The key 7 from the proxy appears as "007", padded to three digits with leading zeros.
        assertEquals("007", Ui.all(dialog, JTextField.class).get(0).getText());
        // Only the second key field is changed, to 200.
        Ui.onEdt(() -> Ui.all(dialog, JTextField.class).get(1).setText("200"));

        Ui.press(dialog, "yes");

        // The expected calls are setKey1 and setKey3 with 7, setKey2 with 200, and then
        // sendCommand 1. Only the last four calls are compared, so calls recorded earlier, such as
        // while the dialog was being built, do not affect the result.
        assertEquals(List.of("setKey1 7", "setKey2 200", "setKey3 7", "sendCommand 1"), calls.subList(calls.size() - 4, calls.size()));
    }
}
