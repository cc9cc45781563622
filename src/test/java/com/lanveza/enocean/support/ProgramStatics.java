package com.lanveza.enocean.support;

import com.lanveza.gui.AirConfig;
import com.lanveza.util.AppSettings;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JScrollPane;
import javax.swing.UIManager;

/**
 * Gives the static state that AirConfig.main sets before the registry is built (UI defaults,
 * language, device list pane) and a fresh home folder with airConfig/ in it, so that the
 * registry (DeviceVectors) can be built without the main window.
 */
public final class ProgramStatics {

    private ProgramStatics() {
    }

    public static void prepare(Path home) throws Exception {
        System.setProperty("user.home", home.toString());
        Files.createDirectories(home.resolve("airConfig"));
        set("uiDefaults", UIManager.getDefaults());
        set("language", AppSettings.getLanguageProperties());
        set("deviceScrollPane", new JScrollPane());
    }

    private static void set(String field, Object value) throws Exception {
        Field f = AirConfig.class.getDeclaredField(field);
        f.setAccessible(true);
        if (f.get(null) == null) {
            f.set(null, value);
        }
    }
}
