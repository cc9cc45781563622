package com.lanveza.ebox.support;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.lanveza.gui.AirConfig;
import com.lanveza.gui.ProgressDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

/**
 * Works the program's windows as a user would: popup menus, menu items, buttons, drops, message
 * boxes and file choosers, and waits for what they start. Modal windows are worked from the event
 * thread without waiting on it.
 */
public final class Ui {

	private Ui() {
	}

	/** Waits up to 20 s for the condition. */
	public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
			Thread.sleep(100);
		assertTrue(condition.getAsBoolean(), "waited in vain for " + what);
	}

	/** Waits up to 20 s until no progress dialog shows, that is until the tasks behind them ended. */
	public static void waitForProgressDialogs(String what) throws InterruptedException {
		waitFor(what, () -> Arrays.stream(Window.getWindows()).noneMatch(w -> w instanceof ProgressDialog && w.isShowing()));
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

	/** The parts of this type in the window, in the order they were added. */
	public static <T> List<T> all(Container window, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component child : window.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				found.addAll(all((Container) child, type));
		}
		return found;
	}

	/** Runs on the event thread and waits for it. */
	public static void onEdt(Runnable step) throws Exception {
		SwingUtilities.invokeAndWait(step);
	}

	/** Builds on the event thread (a window, for instance) and returns what was built. */
	public static <T> T build(Supplier<T> step) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> result.set(step.get()));
		return result.get();
	}

	/** Clicks the button on the event thread without waiting (it may open a modal window). */
	public static void click(AbstractButton button) {
		SwingUtilities.invokeLater(button::doClick);
	}

	/** Presses the button with this action command on the event thread and waits for it. */
	public static void press(Container window, String command) throws Exception {
		AbstractButton button = find(window, AbstractButton.class, b -> command.equals(b.getActionCommand()));
		assertNotNull(button, "no button " + command);
		onEdt(button::doClick);
	}

	/**
	 * Right-clicks the row (row -1: the empty corner of the list) and clicks the item with the
	 * command in the popup menu or one of its submenus. A modal window that the item opens stays
	 * open.
	 */
	public static void popup(JList<?> list, int row, String command) throws Exception {
		onEdt(() -> {
			Rectangle cell = row >= 0 ? list.getCellBounds(row, row) : new Rectangle(0, 0, 10, 10);
			int x = cell.x + 5, y = cell.y + cell.height / 2;
			long now = System.currentTimeMillis();
			list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_PRESSED, now, MouseEvent.BUTTON3_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON3));
			list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_RELEASED, now, 0, x, y, 1, true, MouseEvent.BUTTON3));
		});
		JPopupMenu popup = await(JPopupMenu.class, p -> p.getInvoker() == list);
		JMenuItem item = item(popup, command, null);
		assertNotNull(item, "no item " + command);
		assertTrue(item.isEnabled(), command + " enabled");
		onEdt(() -> popup.setVisible(false));
		SwingUtilities.invokeLater(item::doClick);
		onEdt(() -> {
		});
	}

	/** Clicks the row with the left button without waiting (the press may open a modal window). */
	public static void leftClick(JList<?> list, int row) {
		SwingUtilities.invokeLater(() -> {
			Rectangle cell = list.getCellBounds(row, row);
			int x = cell.x + 5, y = cell.y + cell.height / 2;
			list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
			list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1));
		});
	}

	/** The first row of the list whose element passes the test. */
	public static int row(JList<?> list, Predicate<Object> test) {
		for (int i = 0; i < list.getModel().getSize(); i++) {
			if (test.test(list.getModel().getElementAt(i)))
				return i;
		}
		throw new AssertionError("not in the list");
	}

	/** The item with the command (and the text, when given) in the menu, submenus included. */
	public static JMenuItem item(MenuElement menu, String command, String text) {
		for (MenuElement e : menu.getSubElements()) {
			if (e instanceof JMenuItem && !(e instanceof JMenu) && command.equals(((JMenuItem) e).getActionCommand())
					&& (text == null || text.equals(((JMenuItem) e).getText())))
				return (JMenuItem) e;
			JMenuItem found = item(e, command, text);
			if (found != null)
				return found;
		}
		return null;
	}

	/** The item of the main window's menu bar with the command (and the text, when given). */
	public static JMenuItem menuItem(String command, String text) {
		JMenuItem item = item(AirConfig.getMainFrame().getJMenuBar(), command, text);
		assertNotNull(item, "no item " + command);
		return item;
	}

	/** Drops the data as a copy on the listener of the drop target, as a drag from another list ends. */
	public static void drop(DropTargetListener listener, DropTarget target, Transferable data) {
		listener.drop(new DropTargetDropEvent(target.getDropTargetContext(), new Point(), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
			private static final long serialVersionUID = 1L;

			@Override
			public Transferable getTransferable() {
				return data;
			}

			@Override
			public void acceptDrop(int dropAction) {
			}

			@Override
			public void rejectDrop() {
			}
		});
	}

	/** Answers the message box with the title of the language key. */
	public static void answer(String titleKey, int option) throws Exception {
		String title = AirConfig.getLanguage().getProperty(titleKey);
		JOptionPane pane = await(JOptionPane.class, p -> SwingUtilities.getWindowAncestor(p) instanceof Dialog
				&& title.equals(((Dialog) SwingUtilities.getWindowAncestor(p)).getTitle()));
		SwingUtilities.invokeLater(() -> pane.setValue(option));
	}

	/**
	 * Answers the next message or question boxes that open, one after the other, with the given
	 * options (JOptionPane.YES_OPTION ...), each within 20 s.
	 */
	public static Thread answerNext(Object... options) {
		return later(() -> {
			for (Object option : options) {
				JOptionPane pane = await(JOptionPane.class, p -> true);
				SwingUtilities.invokeAndWait(() -> pane.setValue(option));
				for (int i = 0; i < 400 && pane.isShowing(); i++)
					Thread.sleep(50);
			}
		});
	}

	/** Approves the next file chooser that opens, with these files selected. */
	public static void choose(File... files) {
		later(() -> {
			JFileChooser chooser = await(JFileChooser.class, c -> true);
			SwingUtilities.invokeAndWait(() -> {
				if (chooser.isMultiSelectionEnabled())
					chooser.setSelectedFiles(files);
				else
					chooser.setSelectedFile(files[0]);
				chooser.approveSelection();
			});
		});
	}

	private interface Step {
		void run() throws Exception;
	}

	private static Thread later(Step step) {
		Thread t = new Thread(() -> {
			try {
				step.run();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}, "ui-answer");
		t.setDaemon(true);
		t.start();
		return t;
	}
}
