package com.lanveza.util.support;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Fills in and presses the parts of a window (shown or not) as a user would, on the event thread,
 * and answers the message boxes that open.
 */
public final class Forms {

    private Forms() {
    }

    /** The parts of this type in the window, in the order they were added. */
    public static <T> List<T> all(Container window, Class<T> type) {
        List<T> found = new ArrayList<T>();
        collect(window, type, found);
        return found;
    }

    /** Presses the button with this action command. */
    public static void press(Container window, String command) throws Exception {
        for (AbstractButton button : all(window, AbstractButton.class)) {
            if (command.equals(button.getActionCommand())) {
                SwingUtilities.invokeAndWait(button::doClick);
                return;
            }
        }
        throw new AssertionError("no button " + command);
    }

    /** Answers the next message or question box that opens with this option (JOptionPane.NO_OPTION, ...). */
    public static void answerNext(int option) {
        Thread answer = new Thread(() -> {
            try {
                for (int i = 0; i < 400; i++) {
                    for (Window w : Window.getWindows()) {
                        List<JOptionPane> panes = w.isShowing() ? all(w, JOptionPane.class) : new ArrayList<JOptionPane>();
                        if (!panes.isEmpty()) {
                            SwingUtilities.invokeAndWait(() -> panes.get(0).setValue(option));
                            return;
                        }
                    }
                    Thread.sleep(25);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        answer.setDaemon(true);
        answer.start();
    }

    /** Runs on the event thread and waits for it. */
    public static void onEdt(Runnable step) throws Exception {
        SwingUtilities.invokeAndWait(step);
    }

    private static <T> void collect(Container c, Class<T> type, List<T> found) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                collect((Container) child, type, found);
            }
        }
    }
}
