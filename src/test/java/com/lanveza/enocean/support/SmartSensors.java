package com.lanveza.enocean.support;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.RadioTelegram;
import com.lanveza.gui.AirConfig;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.Vector;

import javax.swing.JToggleButton;

/**
 * Prepares the registry for the smart-sensor tests, with the main window's listen buttons off so
 * that a sensor decodes its telegrams without listing them, and reads the telegram that a sensor
 * queued for sending (AirConfig keeps the queue to itself until the sensor next speaks).
 */
public final class SmartSensors {

    private SmartSensors() {
    }

    public static void prepare(Path home) throws Exception {
        ProgramStatics.prepare(home);
        set("listenMagnumButton", new JToggleButton("", false));
        set("listenEnoceanButton", new JToggleButton("", false));
        AirConfig.disableSensorPopup();
        new DeviceVectors();
    }

    /** The telegram queued last, that is the one the last sendConfiguration call queued. */
    public static RadioTelegram lastQueued() throws Exception {
        Field f = AirConfig.class.getDeclaredField("pendingDevices");
        f.setAccessible(true);
        Vector<?> pending = (Vector<?>) f.get(null);
        return (RadioTelegram) pending.lastElement();
    }

    private static void set(String field, Object value) throws Exception {
        Field f = AirConfig.class.getDeclaredField(field);
        f.setAccessible(true);
        if (f.get(null) == null) {
            f.set(null, value);
        }
    }
}
