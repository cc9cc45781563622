package com.lanveza.gui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanveza.ebox.support.Ui;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.TKO.MotionSensor;
import com.lanveza.enocean.TKO.SmartDeviceConfig;
import com.lanveza.enocean.generic.GenericSensorDevice;
import com.lanveza.enocean.support.ProgramStatics;
import com.lanveza.enocean.usb.GatewayHarness;
import com.lanveza.util.ConfigFiles;
import com.lanveza.util.EnterDescriptionDialog;
import com.lanveza.util.ProfileFilter;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import standin.Esp3GatewayStandIn;

/**
 * The main window's three lists with the program started on the gateway stand-in (Basic): the
 * received sensors, the drivers and the devices found, worked through their popup menus, clicks
 * and drops as a user does.
 */
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class MainWindowListsTest {

	/**
	 * Holds the preset file written by aDriverTakesAndDropsAPreset.
	 */
	@TempDir
	static Path folder;

	private static final int REMOTE_MAN_COMMAND = 0x07;

	private static Esp3GatewayStandIn gateway;

	@BeforeAll
	static void program() throws Exception {
		// Opened once for the whole class. The tests share it and the static DeviceVectors
		// registry, so the lists may still hold entries from earlier tests.
		gateway = GatewayHarness.open();
		AirConfig.disableSensorPopup();
	}

	@Test
	void telegramsFillTheSensorListWithRssiAndDetails() throws Exception {
		EnoceanSensor sensor = received(0xFE510001L, 0x08, 0x28, 0x46, 0x80); // A5-02-05 teach-in, heard at -62 dBm
		// The row is found by identity because sensors from other tests may be listed too.
		int row = row(sensors(), sensor);

		assertTrue(rendered(sensors(), row).contains("-62 dB"), rendered(sensors(), row));
		// Selecting the row fills the info pane with the profile from the teach-in and the footer
		// pane with the signal level.
		select(sensors(), row);
		assertTrue(text("sensorInfoPane").contains("A5-02-05"), text("sensorInfoPane"));
		assertTrue(text("sensorFooterPane").contains("-62"), text("sensorFooterPane"));
	}

	@Test
	void aDroppedOccupancySensorIsListedByItsDriverAndOpensItsEditor() throws Exception {
		EnoceanSensor sensor = received(0xFE520001L, 0x1C, 0x08, 0x46, 0x80); // A5-07-01 teach-in
		select(sensors(), row(sensors(), sensor));
		// Dropping the selected sensor on the device list makes the program create a device, so
		// the test waits for it rather than reading it at once.
		drag(sensors(), devices());
		Ui.waitFor("occupancy device made by the drop", () -> DeviceVectors.getDeviceByID(0xFE520001L) instanceof MotionSensor);
		MotionSensor device = (MotionSensor) DeviceVectors.getDeviceByID(0xFE520001L);

		// Devices are listed per driver, so the motion sensor driver is selected before the device
		// row is looked up.
		showDriver(MotionSensor.class);
		int row = row(devices(), device);
		select(devices(), row);

		ConfigTabsView editor = AirConfig.getActiveEditor();
		// The active editor must be the one kept in the deviceEditors array at the device's
		// direction index, and its tabbed pane must be placed in the device config panel.
		assertSame(((ConfigTabsView[]) ProgramStatics.get("deviceEditors"))[device.getDirection()], editor);
		assertTrue(Arrays.asList(((JPanel) ProgramStatics.get("deviceConfigPanel")).getComponents()).contains(editor.getTabbedPane()));
	}

	@Test
	void theDeviceListSortsByTheChosenKeyAndSelectsAll() throws Exception {
		long[] ids = { 0xFE5300C3L, 0xFE5300C1L, 0xFE5300C2L };
		for (long id : ids)
			device(id);
		AirConfig.setCompareTypeFirst(0); // by RSSI, all at -62 dBm: they are listed in the order they came
		showDriver(GenericSensorDevice.class);
		// ids keeps only this test's three IDs, so devices left by other tests do not disturb the
		// order check.
		assertEquals(List.of(ids[0], ids[1], ids[2]), ids(devices(), ids));

		// Sorting by ID orders C1, C2, C3 ascending, which is array positions 1, 2, 0.
		Ui.popup(devices(), 0, "sortid");
		assertEquals(List.of(ids[1], ids[2], ids[0]), ids(devices(), ids));

		// select_all must select every row of the model, including devices from other tests.
		Ui.popup(devices(), 0, "select_all");
		assertEquals(devices().getModel().getSize(), devices().getSelectedIndices().length);
	}

	@Test
	void aDeviceConfigurationIsCopiedToAnotherOfItsType() throws Exception {
		GenericSensorDevice source = device(0xFE5400A1L), target = device(0xFE5400A2L);
		source.setSendInterval(30);
		target.setSendInterval(50);
		showDriver(GenericSensorDevice.class);

		// Copying from the source row and pasting onto the target row must carry the send interval
		// 30 over the target's 50.
		Ui.popup(devices(), row(devices(), source), "copy");
		Ui.popup(devices(), row(devices(), target), "paste");

		assertEquals(30, target.getSendInterval());
	}

	@Test
	void aDeviceIsRenamedAndDeleted() throws Exception {
		GenericSensorDevice device = device(0xFE5400B1L);
		showDriver(GenericSensorDevice.class);

		// Rename opens the description dialog, which describe fills in. The name must reach both
		// the device and the registry's description for its ID.
		Ui.popup(devices(), row(devices(), device), "rename");
		describe("Boiler room");
		assertEquals("Boiler room", device.getDescription());
		assertEquals("Boiler room", DeviceVectors.getSensorDescription(0xFE5400B1L));

		// Delete removes the device from the registry as well as from the shown list.
		Ui.popup(devices(), row(devices(), device), "delete");
		assertNull(DeviceVectors.getDeviceByID(0xFE5400B1L));
		assertFalse(elements(devices()).contains(device));
	}

	@Test
	void aDriverTakesAndDropsAPreset() throws Exception {
		MotionSensor preset = new MotionSensor("preset");
		preset.setCycleOCC(42);
		// The preset is saved with cycle 42 so that the value loaded back can be recognised.
		assertTrue(ConfigFiles.saveToFolder(preset, folder.toString(), "occupancy.xml"));
		int row = row(drivers(), d -> d.getClass() == MotionSensor.class);
		MotionSensor driver = (MotionSensor) drivers().getModel().getElementAt(row);

		// The preset command opens a file chooser, answered by Ui.choose with the saved file. The
		// driver's mark is waited for, not read at once.
		Ui.popup(drivers(), row, "preset");
		Ui.choose(new File(folder.toFile(), "occupancy.xml"));
		Ui.waitFor("driver marked as preset", driver::isPreset);
		// The loaded preset becomes DeviceVectors.occupancyDevice and carries the cycle 42 saved
		// above.
		assertEquals(42, DeviceVectors.occupancyDevice.getCycleOCC());

		// Removing the preset clears both the driver's mark and the shared preset device.
		Ui.popup(drivers(), row, "remove_preset");
		assertFalse(driver.isPreset());
		assertNull(DeviceVectors.occupancyDevice);
	}

	@Test
	void theDriverQueryAsksTheDevicesOfItsTypeToIdentify() throws Exception {
		Ui.popup(drivers(), row(drivers(), d -> d.getClass() == SmartDeviceConfig.class), "getLRN");
		byte[][] query;
		// Skips frames whose second part does not start with 0x02. The loop stops at the first
		// match, or on null when nothing arrives within 5000 ms.
		do {
			query = gateway.nextReceived(REMOTE_MAN_COMMAND, 5000);
		} while (query != null && query[1][0] != 0x02);
		assertNotNull(query, "identification query sent");
		assertArrayEquals(new byte[] { 0x02, 0x20, 0x00, 0x02, (byte) 0xFF, (byte) 0xFF, 0x00 }, query[1]); // SRC-DO type, any device

		// the query waits 8 s for answers behind a modal progress window
		for (int i = 0; i < 200 && Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof ProgressDialog && w.isShowing()); i++)
			Thread.sleep(100);
	}

	@Test
	void theSensorListSortsByIdAndKeepsAMarkedSensorOnTop() throws Exception {
		long[] ids = { 0xFE5500B3L, 0xFE5500B1L, 0xFE5500B2L };
		for (long id : ids)
			received(id, 0x08, 0x28, 0x46, 0x80);
		// The marked-on-top check below depends on the list having settled its order.
		Thread.sleep(1100); // the sensor list sorts at most once a second

		// Sorting is checked over every listed sensor, earlier tests' included: the list order
		// must equal its own ascending sort.
		Ui.popup(sensors(), 0, "sortid");
		List<Long> sorted = ids(sensors(), null);
		List<Long> expected = new ArrayList<>(sorted);
		expected.sort(null);
		assertEquals(expected, sorted);

		int last = sensors().getModel().getSize() - 1;
		EnoceanSensor marked = (EnoceanSensor) sensors().getModel().getElementAt(last);
		select(sensors(), last);
		// Double clicking the last row must toggle that sensor's mark and move it to row 0,
		// although the list is sorted by ID.
		doubleClick(sensors(), last);
		assertTrue(marked.isToggled());
		assertSame(marked, sensors().getModel().getElementAt(0));
	}

	@Test
	void aSensorIsRenamedDeletedAndBroughtBackByDroppingItsDevice() throws Exception {
		EnoceanSensor sensor = received(0xFE560001L, 0x1C, 0x08, 0x46, 0x80); // A5-07-01 teach-in
		select(sensors(), row(sensors(), sensor));
		drag(sensors(), devices());
		Ui.waitFor("occupancy device made by the drop", () -> DeviceVectors.getDeviceByID(0xFE560001L) instanceof MotionSensor);
		MotionSensor device = (MotionSensor) DeviceVectors.getDeviceByID(0xFE560001L);

		// Renaming a sensor sets its display name and the registry description for its ID.
		Ui.popup(sensors(), row(sensors(), sensor), "rename");
		describe("Hall");
		assertEquals("Hall", sensor.getDisplayName());
		assertEquals("Hall", DeviceVectors.getSensorDescription(0xFE560001L));

		// Delete removes the sensor from the registry and the list, while the device made from it
		// stays registered.
		Ui.popup(sensors(), row(sensors(), sensor), "delete");
		assertNull(DeviceVectors.getSensorByID(0xFE560001L));
		assertFalse(elements(sensors()).contains(sensor));

		// Dropping the device back onto the sensor list must recreate a sensor for the ID with the
		// profile A5-07-01.
		showDriver(MotionSensor.class);
		select(devices(), row(devices(), device));
		drag(devices(), sensors());
		Ui.waitFor("sensor back in the list", () -> DeviceVectors.getSensorByID(0xFE560001L) != null);
		assertEquals("A5-07-01", DeviceVectors.getSensorByID(0xFE560001L).getProfile());
		Ui.waitFor("sensor shown", () -> elements(sensors()).contains(DeviceVectors.getSensorByID(0xFE560001L)));
	}

	@Test
	void theReceptionFilterHidesAndShowsAnOrg() throws Exception {
		EnoceanSensor sensor = received(0xFE570001L, 0x08, 0x28, 0x46, 0x80); // A5-02-05 teach-in
		try {
			// filter_4bs clears ProfileFilter.allowA5. The sensor leaves the list but stays in the
			// registry.
			Ui.popup(sensors(), row(sensors(), sensor), "filter_4bs");
			assertFalse(ProfileFilter.allowA5);
			Ui.waitFor("4BS sensor hidden", () -> !elements(sensors()).contains(sensor));
			assertSame(sensor, DeviceVectors.getSensorByID(0xFE570001L));

			// Row -1 is passed because the filtered sensor no longer has a row.
			Ui.popup(sensors(), -1, "filter_4bs");
			assertTrue(ProfileFilter.allowA5);
			// Every registry sensor with org byte 0xA5 must be listed again.
			Ui.waitFor("4BS sensors shown again", () -> elements(sensors()).containsAll(DeviceVectors.getSensors().stream().filter(s -> s.getOrgByte() == 0xA5).toList()));
		} finally {
			// Restores allowA5 even when a check fails, so later tests still see 4BS sensors.
			ProfileFilter.allowA5 = true;
		}
	}

	/** Sends the telegram from the gateway stand-in and waits for its sensor in the sensor list. */
	private static EnoceanSensor received(long id, int... data) throws Exception {
		// Callers pass ints so that values above 0x7F need no casts; each is narrowed to a byte
		// here.
		byte[] bytes = new byte[data.length];
		for (int i = 0; i < data.length; i++)
			bytes[i] = (byte) data[i];
		gateway.sendRadio(0xA5, id, bytes, 0);
		// Waits until the registry knows the ID and the list holds that very sensor object, so
		// callers can look up its row at once.
		Ui.waitFor("sensor listed", () -> DeviceVectors.getSensorByID(id) != null && elements(sensors()).contains(DeviceVectors.getSensorByID(id)));
		return DeviceVectors.getSensorByID(id);
	}

	/** An A5-20-01 valve actuator announced by its teach-in, which the program lists as a device. */
	private static GenericSensorDevice device(long id) throws Exception {
		received(id, 0x80, 0x08, 0x46, 0x80);
		// After the sensor is listed, waits separately for the registry to hold a
		// GenericSensorDevice for the ID.
		Ui.waitFor("device listed", () -> DeviceVectors.getDeviceByID(id) instanceof GenericSensorDevice);
		return (GenericSensorDevice) DeviceVectors.getDeviceByID(id);
	}

	private static JList<?> list(JScrollPane pane) {
		return (JList<?>) pane.getViewport().getView();
	}

	private static JList<?> sensors() {
		return list(SensorScrollPane.getScrollPane());
	}

	private static JList<?> drivers() {
		// The driver list is the one held by DeviceListPanel's scroll pane.
		return list(DeviceListPanel.getScrollPane());
	}

	private static JList<?> devices() {
		// The device list is the one held by SensorListPane's scroll pane.
		return list(SensorListPane.getScrollPane());
	}

	private static List<Object> elements(JList<?> list) {
		// Copies the model into a list so that contains and index searches work on one snapshot.
		List<Object> all = new ArrayList<>();
		for (int i = 0; i < list.getModel().getSize(); i++)
			all.add(list.getModel().getElementAt(i));
		return all;
	}

	private static int row(JList<?> list, Object element) {
		// Matches by identity (==), so an equal but different object does not count.
		return row(list, e -> e == element);
	}

	private static int row(JList<?> list, Predicate<Object> test) {
		List<Object> all = elements(list);
		for (int i = 0; i < all.size(); i++) {
			if (test.test(all.get(i)))
				return i;
		}
		// Fails the test instead of returning -1, which Ui.popup accepts as an argument.
		throw new AssertionError("not in the list");
	}

	/** The IDs of the list in list order, only those given (all if null). */
	private static List<Long> ids(JList<?> list, long[] only) {
		List<Long> ids = new ArrayList<>();
		for (Object e : elements(list)) {
			// Sensors expose their ID through getEnoceanId and devices through getEnoceanID. Any
			// other element type fails the cast.
			long id = e instanceof EnoceanSensor ? ((EnoceanSensor) e).getEnoceanId() : ((GenericSensorDevice) e).getEnoceanID();
			// A null only keeps every ID; otherwise IDs not in only are dropped, and list order is
			// kept either way.
			if (only == null || Arrays.stream(only).anyMatch(o -> o == id))
				ids.add(id);
		}
		return ids;
	}

	/** Selects the driver of the type in the driver list, which lists its devices. */
	private static void showDriver(Class<?> type) throws Exception {
		// Clearing first turns the reselection into a selection change even when the same driver
		// was already selected.
		SwingUtilities.invokeAndWait(drivers()::clearSelection);
		select(drivers(), row(drivers(), d -> d.getClass() == type));
	}

	private static void select(JList<?> list, int row) throws Exception {
		// invokeAndWait returns only after setSelectedIndex and the listeners it triggers have run
		// on the event thread.
		SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(row));
	}

	private static String rendered(JList<?> list, int row) throws Exception {
		AtomicReference<String> text = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			@SuppressWarnings("unchecked")
			JList<Object> l = (JList<Object>) list;
			// Renders the row as unselected and unfocused. The AtomicReference carries the label
			// text out of the event thread.
			text.set(((JLabel) l.getCellRenderer().getListCellRendererComponent(l, l.getModel().getElementAt(row), row, false, false)).getText());
		});
		return text.get();
	}

	private static void doubleClick(JList<?> list, int row) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Press, release and click go to a point 5 pixels into the row's cell at half its
			// height, each with click count 2.
			Rectangle cell = list.getCellBounds(row, row);
			int x = cell.x + 5, y = cell.y + cell.height / 2;
			long now = System.currentTimeMillis();
			list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_PRESSED, now, MouseEvent.BUTTON1_DOWN_MASK, x, y, 2, false, MouseEvent.BUTTON1));
			list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_RELEASED, now, 0, x, y, 2, false, MouseEvent.BUTTON1));
			list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, now, 0, x, y, 2, false, MouseEvent.BUTTON1));
		});
	}

	/** Types the name into the description dialog shown and saves. */
	private static void describe(String name) throws Exception {
		// Waits for any EnterDescriptionDialog, then finds its editable text field and the button
		// whose action command is save.
		EnterDescriptionDialog dialog = Ui.await(EnterDescriptionDialog.class, d -> true);
		JTextField field = Ui.find(dialog, JTextField.class, JTextField::isEditable);
		JButton save = Ui.find(dialog, JButton.class, b -> "save".equals(b.getActionCommand()));
		SwingUtilities.invokeAndWait(() -> field.setText(name));
		SwingUtilities.invokeAndWait(save::doClick);
		// An empty task queued after the click, so events the save posted have been handled when
		// describe returns.
		SwingUtilities.invokeAndWait(() -> {
		});
	}

	/** Drags the selected rows of one list onto the other, through the lists' own transfer handler and drop target. */
	private static void drag(JList<?> from, JList<?> to) throws Exception {
		Clipboard drag = new Clipboard("drag");
		// Exports the source list's selection through its own TransferHandler into a private
		// Clipboard, which leaves the system clipboard untouched.
		SwingUtilities.invokeAndWait(() -> from.getTransferHandler().exportToClipboard(from, drag, TransferHandler.COPY));
		Transferable data = drag.getContents(null);
		// Ui.drop hands the exported data to the target list's DropTarget.
		SwingUtilities.invokeAndWait(() -> Ui.drop(to.getDropTarget(), to.getDropTarget(), data));
	}

	private static String text(String pane) throws Exception {
		JTextPane p = (JTextPane) ProgramStatics.get(pane);
		AtomicReference<String> text = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				// Reads the plain text of the whole document. A BadLocationException is rethrown
				// unchecked.
				text.set(p.getDocument().getText(0, p.getDocument().getLength()));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		return text.get();
	}
}
