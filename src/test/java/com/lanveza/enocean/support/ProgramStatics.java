package com.lanveza.enocean.support;

import com.lanveza.gui.AirConfig;
import com.lanveza.util.AppSettings;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.UIManager;

/**
 * The static state that AirConfig.main sets before the registry is built (UI defaults, language,
 * device list pane, list labels, cloud buttons, listen buttons off) and a fresh home folder with
 * airConfig/ in it, so that the registry (DeviceVectors) can be built without the main window;
 * and the private fields that the tests read and set.
 */
public final class ProgramStatics {

    private static final Map<String, Object> saved = new HashMap<>();

    private ProgramStatics() {
    }

    public static void prepare(Path home) throws Exception {
        System.setProperty("user.home", home.toString());
        Files.createDirectories(home.resolve("airConfig"));
        Object[][] statics = { { "uiDefaults", UIManager.getDefaults() }, { "language", AppSettings.getLanguageProperties() },
                { "deviceScrollPane", new JScrollPane() }, { "sensorsLabel", new JLabel() }, { "remoteDevicesLabel", new JLabel() },
                { "cloudButton", new JButton() }, { "clearCacheButton", new JButton() },
                { "listenMagnumButton", new JToggleButton("", false) }, { "listenEnoceanButton", new JToggleButton("", false) } };
        for (Object[] s : statics) {
            if (get((String) s[0]) == null) {
                set((String) s[0], s[1]);
            }
        }
    }

    /**
     * Prepares the home folder and lets the registry list the smart devices as with "listen" on,
     * into an event log, in BACnet mode or with the radio link; restore() ends it.
     */
    public static void listening(Path home, boolean bacnetMode) throws Exception {
        prepare(home);
        swap("listenMagnumButton", new JToggleButton("", true));
        swap("listenEnoceanButton", new JToggleButton("", false));
        swap("logPane", new JTextPane());
        swap("bacnetMode", bacnetMode);
    }

    /** A static field of AirConfig. */
    public static Object get(String name) {
        return value(field(AirConfig.class, name), null);
    }

    public static void set(String name, Object value) {
        try {
            field(AirConfig.class, name).set(null, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets a static field of AirConfig until restore(). */
    public static void swap(String name, Object value) {
        saved.putIfAbsent(name, get(name));
        set(name, value);
    }

    public static void restore() {
        for (Map.Entry<String, Object> e : saved.entrySet()) {
            set(e.getKey(), e.getValue());
        }
        saved.clear();
    }

    /** A private field of the object, declared by its class or a superclass. */
    @SuppressWarnings("unchecked")
    public static <T> T read(Object owner, String name) {
        Class<?> type = owner.getClass();
        while (type.getSuperclass() != null && Arrays.stream(type.getDeclaredFields()).noneMatch(f -> f.getName().equals(name))) {
            type = type.getSuperclass();
        }
        return (T) value(field(type, name), owner);
    }

    /** The field, made accessible. */
    public static Field field(Class<?> type, String name) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Object value(Field f, Object owner) {
        try {
            return f.get(owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
