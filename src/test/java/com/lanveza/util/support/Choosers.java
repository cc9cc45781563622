package com.lanveza.util.support;

import com.lanveza.enocean.support.ProgramStatics;
import com.lanveza.gui.AirConfig;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Path;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Answers the program's file choosers as a user would: the next chooser that opens gets the given
 * files selected and approved. Also gives the main-window labels that the sensor and device lists
 * update, so that the lists can be filled without the main window.
 */
public final class Choosers {

    private Choosers() {
    }

    public static void prepare(Path home) throws Exception {
        ProgramStatics.prepare(home);
        set("sensorsLabel", new JLabel());
        set("remoteDevicesLabel", new JLabel());
    }

    /** Approves the next file chooser that opens, with these files selected. */
    public static void approveNext(File... files) {
        Thread answer = new Thread(() -> {
            try {
                JFileChooser chooser = awaitChooser();
                SwingUtilities.invokeAndWait(() -> {
                    if (chooser.isMultiSelectionEnabled()) {
                        chooser.setSelectedFiles(files);
                    } else {
                        chooser.setSelectedFile(files[0]);
                    }
                    chooser.approveSelection();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        answer.setDaemon(true);
        answer.start();
    }

    private static JFileChooser awaitChooser() throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            for (Window w : Window.getWindows()) {
                JFileChooser chooser = w.isShowing() ? find(w) : null;
                if (chooser != null) {
                    return chooser;
                }
            }
            Thread.sleep(25);
        }
        throw new IllegalStateException("no file chooser opened");
    }

    private static JFileChooser find(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JFileChooser) {
                return (JFileChooser) child;
            }
            if (child instanceof Container) {
                JFileChooser found = find((Container) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void set(String field, Object value) throws Exception {
        Field f = AirConfig.class.getDeclaredField(field);
        f.setAccessible(true);
        if (f.get(null) == null) {
            f.set(null, value);
        }
    }
}
