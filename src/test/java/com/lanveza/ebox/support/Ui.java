package com.lanveza.ebox.support;

import static org.junit.jupiter.api.Assertions.fail;

import com.lanveza.gui.AirConfig;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * Works the program's windows as a user would: popup menus, buttons, message boxes and file
 * choosers. Modal windows are worked from the event thread without waiting on it.
 */
public final class Ui {

	private Ui() {
	}

	/** Waits up to 20 s for a showing component of the type that passes the test. */
	public static <T extends Component> T await(Class<T> type, Predicate<T> test) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			AtomicReference<T> found = new AtomicReference<>();
			SwingUtilities.invokeAndWait(() -> {
				for (Window w : Window.getWindows()) {
					if (w.isShowing() && found.get() == null)
						found.set(find(w, type, test));
				}
			});
			if (found.get() != null)
				return found.get();
			Thread.sleep(100);
		}
		fail("no " + type.getSimpleName() + " shown");
		return null;
	}

	/** The first component of the type in the container (itself included) that passes the test. */
	public static <T extends Component> T find(Component c, Class<T> type, Predicate<T> test) {
		if (type.isInstance(c) && test.test(type.cast(c)))
			return type.cast(c);
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type, test);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** Clicks the button on the event thread without waiting (it may open a modal window). */
	public static void click(AbstractButton button) {
		SwingUtilities.invokeLater(button::doClick);
	}

	/** Opens the popup menu of the list row (right click) and clicks the item with the command. */
	public static void popup(JList<?> list, int row, String command) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			list.ensureIndexIsVisible(row);
			Rectangle cell = list.getCellBounds(row, row);
			int x = cell.x + 5, y = cell.y + cell.height / 2;
			long now = System.currentTimeMillis();
			list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_PRESSED, now, MouseEvent.BUTTON3_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON3));
			list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_RELEASED, now, 0, x, y, 1, true, MouseEvent.BUTTON3));
		});
		JMenuItem item = await(JMenuItem.class, i -> command.equals(i.getActionCommand()) && i.getParent() instanceof JPopupMenu);
		click(item);
	}

	/** Answers the message box with the title of the language key. */
	public static void answer(String titleKey, int option) throws Exception {
		String title = AirConfig.getLanguage().getProperty(titleKey);
		JOptionPane pane = await(JOptionPane.class, p -> SwingUtilities.getWindowAncestor(p) instanceof Dialog
				&& title.equals(((Dialog) SwingUtilities.getWindowAncestor(p)).getTitle()));
		SwingUtilities.invokeLater(() -> pane.setValue(option));
	}

	/** Chooses the file in the file chooser shown. */
	public static void choose(File file) throws Exception {
		JFileChooser chooser = await(JFileChooser.class, c -> true);
		SwingUtilities.invokeLater(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}
}
