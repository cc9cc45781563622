package com.lanveza.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lanveza.enocean.SensorInfo;
import com.lanveza.util.support.Choosers;
import com.lanveza.util.support.Forms;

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

    private static final Map<Field, Object> standardValues = new HashMap<Field, Object>();

    @BeforeAll
    static void prepare() throws Exception {
        Choosers.prepare(home);
        // loading and saving settings changes the program's settings for the tests after this one
        for (Field value : AppSettings.class.getDeclaredFields()) {
            if (Modifier.isStatic(value.getModifiers()) && !Modifier.isFinal(value.getModifiers())) {
                value.setAccessible(true);
                standardValues.put(value, value.get(null));
            }
        }
        // AppSettings takes the file's path from the home folder of the first test that loads it.
        Field file = AppSettings.class.getDeclaredField("settingsFilePath");
        file.setAccessible(true);
        file.set(null, home.resolve("airConfig/settings.ini").toString());
        AppSettings.loadSettings();
    }

    @AfterAll
    static void restore() throws Exception {
        for (Map.Entry<Field, Object> value : standardValues.entrySet()) {
            value.getKey().set(null, value.getValue());
        }
    }

    @Test
    void theKeysAreSavedForTheNextStart() throws Exception {
        SetKeyDialog[] dialog = new SetKeyDialog[1];
        Forms.onEdt(() -> dialog[0] = new SetKeyDialog());
        Forms.onEdt(() -> {
            List<JTextField> keys = Forms.all(dialog[0], JTextField.class);
            keys.get(0).setText("12");
            keys.get(1).setText("34");
            keys.get(2).setText("255");
        });
        Forms.press(dialog[0], "save");

        AppSettings.key1 = AppSettings.key2 = AppSettings.key3 = 0;
        AppSettings.loadSettings();
        assertEquals("12 34 255", AppSettings.key1 + " " + AppSettings.key2 + " " + AppSettings.key3);
    }

    @Test
    void rssiThresholdsAreStoredAsPositiveValuesAndZeroMeansOff() throws Exception {
        RssiThresholdDialog[] dialog = new RssiThresholdDialog[1];
        Forms.onEdt(() -> dialog[0] = new RssiThresholdDialog());
        Forms.onEdt(() -> {
            List<JTextField> fields = Forms.all(dialog[0], JTextField.class);
            fields.get(0).setText("-70");
            fields.get(1).setText("0");
        });
        Forms.press(dialog[0], "save");

        AppSettings.maxSmartDeviceRssi = AppSettings.maxSensorRssi = 1;
        AppSettings.loadSettings();
        assertEquals("70 100", AppSettings.maxSmartDeviceRssi + " " + AppSettings.maxSensorRssi);
    }

    @Test
    void changedBacnetSettingsAreSavedAndARestartIsOffered() throws Exception {
        BacnetSettingsDialog[] dialog = new BacnetSettingsDialog[1];
        Forms.onEdt(() -> dialog[0] = new BacnetSettingsDialog());
        Forms.onEdt(() -> {
            List<JSpinner> spinners = Forms.all(dialog[0], JSpinner.class);
            spinners.get(0).setValue(4711);
            spinners.get(1).setValue(47809);
        });
        Forms.answerNext(JOptionPane.NO_OPTION);
        Forms.press(dialog[0], "OK");

        AppSettings.bacnetId = AppSettings.bacnetPort = 0;
        AppSettings.loadSettings();
        assertEquals("4711 47809", AppSettings.bacnetId + " " + AppSettings.bacnetPort);
    }

    @Test
    void theReadConfigPromptGivesTheKeysToTheDeviceAndRequestsItsConfiguration() throws Exception {
        List<String> calls = new ArrayList<String>();
        SensorInfo device = (SensorInfo) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { SensorInfo.class }, (proxy, method, args) -> {
            if (method.getName().startsWith("getKey")) {
                return 7;
            }
            calls.add(method.getName() + (args == null ? "" : " " + args[0]));
            Class<?> type = method.getReturnType();
            return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
        });
        ReadConfigDialog[] dialog = new ReadConfigDialog[1];
        Forms.onEdt(() -> dialog[0] = new ReadConfigDialog(device));
        assertEquals("007", Forms.all(dialog[0], JTextField.class).get(0).getText());
        Forms.onEdt(() -> Forms.all(dialog[0], JTextField.class).get(1).setText("200"));

        Forms.press(dialog[0], "yes");

        assertEquals(List.of("setKey1 7", "setKey2 200", "setKey3 7", "sendCommand 1"), calls.subList(calls.size() - 4, calls.size()));
    }
}
