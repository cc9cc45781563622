/*
 * Writes device objects to XML files in a temporary folder through ConfigFiles and reads them
 * back, then checks what lands in the static state of DeviceVectors. Each test starts from a new
 * DeviceVectors built in freshStart, and the file for every save or load is named with Ui.choose
 * just before that call. The preset test runs once per listed device class. It finds the static
 * DeviceVectors field that holds that class's preset by the field's type, and it clears that field
 * again afterwards.
 */
package com.lanveza.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanveza.ebox.support.Ui;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.TKO.MotionSensor;
import com.lanveza.enocean.TKO.MsgSvrDevice;
import com.lanveza.enocean.TKO.MsgSvrSingleDevice;
import com.lanveza.enocean.TKO.SR65DISensor;
import com.lanveza.enocean.TKO.SR65LISensor;
import com.lanveza.enocean.TKO.SR65T;
import com.lanveza.enocean.TKO.SR65TH;
import com.lanveza.enocean.TKO.SabValve;
import com.lanveza.enocean.TKO.SmartDeviceConfig;
import com.lanveza.enocean.TKO.Sr06Sensor;
import com.lanveza.enocean.TKO.StcBacnetDevice;
import com.lanveza.enocean.TKO.StcBacnetHub;
import com.lanveza.enocean.TKO.StcBacnetIp4Device;
import com.lanveza.enocean.TKO.ThanosDevice;
import com.lanveza.enocean.TKO.TkoJoyDevice;
import com.lanveza.enocean.TKO.TkoRepeater;
import com.lanveza.enocean.config.Vap3Device;
import com.lanveza.enocean.generic.GenericSensorDevice;
import com.lanveza.enocean.support.ProgramStatics;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** Device configurations, device lists and presets written and read back as the device lists do it. */
class ConfigFilesTest {

    /**
     * Shared by every test of the class and handed once to ProgramStatics.prepare, while folder
     * below is a new directory for each test.
     */
    @TempDir
    static Path home;

    @TempDir
    Path folder;

    @BeforeAll
    static void prepare() throws Exception {
        ProgramStatics.prepare(home);
    }

    @BeforeEach
    void freshStart() {
        // The instance is dropped at once; it is built only for what its constructor does to the
        // static lists, so each test begins from that state.
        new DeviceVectors();
    }

    @ParameterizedTest
    @ValueSource(classes = { MotionSensor.class, Vap3Device.class, StcBacnetDevice.class, StcBacnetIp4Device.class, StcBacnetHub.class,
            SmartDeviceConfig.class, MsgSvrDevice.class, TkoRepeater.class, MsgSvrSingleDevice.class, SR65T.class, SR65TH.class,
            SR65LISensor.class, SR65DISensor.class, ThanosDevice.class, Sr06Sensor.class, TkoJoyDevice.class, GenericSensorDevice.class,
            SabValve.class })
    void aPresetLoadedForADeviceTypeBecomesThePresetOfThatType(Class<?> type) throws Exception {
        // Every class in the list must have a public constructor taking one String, and the device
        // is built through it by reflection.
        Object device = type.getConstructor(String.class).newInstance("preset");
        // The message ID of the device is the code that loadDeviceFile takes below to pick the
        // device type the loaded file is meant for.
        int code = (Integer) type.getMethod("getMessageID").invoke(device);
        Field preset = presetField(type);
        // customPath is pointed at the temporary folder and set back to null in finally, so later
        // tests never see it.
        AppSettings.customPath = folder.toString();
        try {
            // The save writes folder/presets/preset.xml, and that same file is chosen for the
            // load.
            assertTrue(ConfigFiles.saveToFolder(device, folder + "/presets", "preset.xml"));

            Ui.choose(folder.resolve("presets/preset.xml").toFile());
            assertTrue(ConfigFiles.loadDeviceFile(code));

            // The preset must have exactly the saved class and must be a new object read from the
            // file, not the device that was saved.
            assertEquals(type, preset.get(null).getClass());
            assertNotSame(device, preset.get(null));
        } finally {
            // a preset left here would be applied to every later device of this type
            preset.set(null, null);
            AppSettings.customPath = null;
        }
    }

    @Test
    void aSavedDeviceListLoadsBackIntoTheDeviceList() throws Exception {
        // The two IDs differ only in their last digit, and the second listed sensor must still
        // carry 0x0190A1B2 after the round trip, so the order of the list is kept.
        Vector<MotionSensor> sensors = new Vector<MotionSensor>(Arrays.asList(new MotionSensor(0x0190A1B1L), new MotionSensor(0x0190A1B2L)));
        File file = folder.resolve("list.xml").toFile();
        Ui.choose(file);
        assertTrue(ConfigFiles.saveSensorList(sensors));

        Ui.choose(file);
        assertTrue(ConfigFiles.loadSensorList());

        // The sensors are looked up by the message ID of their type, and both saved sensors must
        // be there.
        Vector<?> listed = DeviceVectors.getDevicesByType(sensors.get(0).getMessageID());
        assertEquals(2, listed.size());
        assertEquals(0x0190A1B2L, id(listed.get(1)));
    }

    @Test
    void aSavedDeviceConfigurationReadsBack() throws Exception {
        MotionSensor sensor = new MotionSensor(0x0190A1B1L);
        File file = folder.resolve("config.xml").toFile();
        Ui.choose(file);
        assertTrue(ConfigFiles.saveDefault(sensor));

        Ui.choose(file);
        Object loaded = ConfigFiles.readObject(MotionSensor.class);

        assertEquals(0x0190A1B1L, id(loaded));
    }

    /**
     * Returns the first public field of DeviceVectors whose declared type is exactly the given
     * class. getFields sees only public fields, so a class without such a field fails with an
     * AssertionError.
     */
    private static Field presetField(Class<?> type) {
        for (Field f : DeviceVectors.class.getFields()) {
            if (f.getType() == type) {
                return f;
            }
        }
        throw new AssertionError("no preset field for " + type);
    }

    /**
     * Reads the ID by reflection so one helper serves every device class, and any Number result is
     * widened to long.
     */
    private static long id(Object device) throws Exception {
        Method getter = device.getClass().getMethod("getEnoceanID");
        return ((Number) getter.invoke(device)).longValue();
    }
}
