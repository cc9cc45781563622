package com.lanveza.enocean.support;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.RadioTelegram;
import com.lanveza.enocean.SensorStatus;
import com.lanveza.enocean.usb.SensorMessage;
import com.lanveza.gui.AirConfig;

import java.nio.file.Path;
import java.util.Vector;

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
        AirConfig.disableSensorPopup();
        new DeviceVectors();
    }

    /** A report telegram of a sensor (its data bytes). */
    public static SensorMessage report(int... data) {
        return new SensorMessage(Air.bytes(data));
    }

    /** The telegram queued last, that is the one the last sendConfiguration call queued. */
    public static RadioTelegram lastQueued() throws Exception {
        return (RadioTelegram) ((Vector<?>) ProgramStatics.get("pendingDevices")).lastElement();
    }

    /** Queues the sensor's configuration and checks the radio type and payload. */
    public static void assertQueued(SensorStatus sensor, int type, int... payload) throws Exception {
        sensor.sendConfiguration();
        RadioTelegram telegram = lastQueued();
        assertEquals(type, telegram.getType());
        assertArrayEquals(Air.bytes(payload), telegram.getCommand());
    }
}
