/*
 * Runs each MQTT job on an STC-BACnet/IP 4 the way the program's windows start it: through editor
 * and device-list action commands, drag and drop, and dialogs. Each result is checked both on the
 * simulated device, standIn, and in the program's StcBacnetIp4Device model. Every test makes a
 * fresh standIn and connects it with Stc4Bench.connect, which waits until all sensors and points
 * have arrived; Stc4Bench.release ends the session afterwards. Waits poll with waitFor because the
 * device answers asynchronously, and any dialog a job raises is answered in advance with
 * answerNext.
 */
package com.lanveza.enocean.TKO.STCBacnet4;

import static com.lanveza.ebox.support.Ui.answerNext;
import static com.lanveza.ebox.support.Ui.waitFor;
import static com.lanveza.enocean.TKO.STCBacnet4.Stc4Bench.connect;
import static com.lanveza.enocean.TKO.STCBacnet4.Stc4Bench.list;
import static com.lanveza.enocean.TKO.STCBacnet4.Stc4Bench.sensorsPanel;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanveza.ebox.support.Ui;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.TKO.StcBacnetIp4Device;
import com.lanveza.enocean.support.ProgramStatics;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.SensorListPane;
import com.lanveza.gui.Stc4SensorListPanel;
import com.lanveza.util.LocalObjectTransferable;
import com.lanveza.util.RenamePointDialog;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import standin.Stc4DeviceStandIn;

/**
 * The jobs on an STC-BACnet/IP 4 over MQTT, each as the program's own windows start it, against
 * the device stand-in behind mosquitto on 127.0.0.1 (only inside ../shared/testnet, on a display).
 * The stand-in starts with the sensors 0180A101 (A5-02-05), 0180A102 (F6-02-01), the output
 * 0180A103 (A5-20-01, sending as FF812300) and 0180A104 (D5-00-01, on hub 0180C001): six points.
 */
@Timeout(value = 120, unit = TimeUnit.SECONDS)
class Stc4MqttJobsTest {

	private Stc4DeviceStandIn standIn;
	private StcBacnetIp4Device device;

	@BeforeAll
	static void startProgram() throws Exception {
		Stc4Bench.start();
	}

	@BeforeEach
	void startDevice() throws Exception {
		// Only the simulated device is created here; each test connects it itself, and some
		// connect again after a reboot.
		standIn = Stc4Bench.standIn();
	}

	@AfterEach
	void stopDevice() throws Exception {
		// release skips the device steps when device is null, so a test that fails before
		// connecting still stops standIn.
		Stc4Bench.release(device, standIn);
	}

	@Test
	void connectReadsConfigurationSensorsPointsAndHubs() throws Exception {
		device = connect(standIn);

		assertTrue(device.isLearning());
		assertEquals(100, device.getStatus());
		// One joined string checks seven values read during connect: address, BACnet ID, radio
		// frequency, label, both versions and the base ID in hex.
		assertEquals("127.0.0.1 992 868.3 test bench 4.10.2.15 1.12.0.1 ff812300", device.getIpAddressString() + " " + device.getBacnet_id() + " "
				+ device.getTcmFrequency() + " " + device.getLabel() + " " + device.getVersionText() + " " + device.getVersionXmlText() + " "
				+ Long.toHexString(device.getBaseID()));
		assertEquals(List.of("0180C001"), device.getHubs());
		assertEquals("0180C001", sensor(device, 0x0180A104L).getStringAt(4));
		EnoceanSensor valve = sensor(device, 0x0180A103L);
		assertTrue(valve.isOutput());
		assertEquals("FF812300", valve.getStringAt(2));
		List<String> order = new ArrayList<>();
		for (Point p : device.getPoints()) {
			// Drops the first six characters of the point class's simple name and prefixes the
			// BACnet ID, so order and point kind are checked together.
			order.add(p.getBacnet_id() + p.getClass().getSimpleName().substring(6));
		}
		// Points are compared in list order, after Stc4Bench.settle has given the sorting time to
		// finish.
		assertEquals(List.of("1AnalogInput", "2BinaryInput", "3BinaryInput", "4AnalogOutput", "5AnalogInput", "6BinaryInput"), order);
		// Four sensors make four rows, even though they bring six points.
		assertEquals(4, list(sensorsPanel()).getModel().getSize()); // the editor's sensor list
		for (Window w : Window.getWindows()) { // the wait window of the sensor burst is closed
			assertFalse(w.isVisible() && w instanceof JFrame && "Please wait".equals(((JFrame) w).getTitle()));
		}
	}

	@Test
	void droppedSensorsAreCreatedOnTheDevice() throws Exception {
		device = connect(standIn);
		Stc4SensorListPanel panel = sensorsPanel();
		Object[] dropped = { new EnoceanSensor(0x0181D001L, "A5-02-05"), new EnoceanSensor(0x0181D002L, "A5-20-01") };
		Ui.drop(panel, list(panel).getDropTarget(), new LocalObjectTransferable(dropped));

		waitFor("both sensors on the device", () -> standIn.getSensors().size() == 6);
		// The device introduces all sensors again: 4 + 2 = 6 sensors and 6 + 3 = 9 points, so the
		// two new sensors bring three points between them.
		waitFor("all sensors introduced again", () -> device.getSensors().size() == 6 && device.getPoints().size() == 9);
		// The profile decides the direction: A5-02-05 is listed as an input and A5-20-01 as an
		// output.
		assertEquals("A5-02-05 false", sensor(device, 0x0181D001L).getProfile() + " " + sensor(device, 0x0181D001L).isOutput());
		assertEquals("A5-20-01 true", sensor(device, 0x0181D002L).getProfile() + " " + sensor(device, 0x0181D002L).isOutput());
	}

	@Test
	void deletingOneSensorRemovesItAndItsPoints() throws Exception {
		device = connect(standIn);
		Stc4SensorListPanel panel = select(0x0180A101L);

		panel.actionPerformed(new ActionEvent(list(panel), 0, "delete"));

		waitFor("the deletion", () -> ids(standIn).equals(List.of("0180A102", "0180A103", "0180A104")));
		// One sensor and 6 - 5 = 1 point fewer, so 0180A101 held exactly one point.
		waitFor("the remaining sensors", () -> device.getSensors().size() == 3 && device.getPoints().size() == 5);
		assertNull(listed(device.getSensors(), 0x0180A101L));
	}

	@Test
	void deletingSeveralSensorsAtOnce() throws Exception {
		device = connect(standIn);
		Stc4SensorListPanel panel = select(0x0180A101L, 0x0180A102L);

		// "deleteALL" removes every selected sensor in one job.
		panel.actionPerformed(new ActionEvent(list(panel), 0, "deleteALL"));

		waitFor("the deletion", () -> ids(standIn).equals(List.of("0180A103", "0180A104")));
		// 6 - 3 = 3 points went with the two deleted sensors.
		waitFor("the remaining sensors", () -> device.getSensors().size() == 2 && device.getPoints().size() == 3);
	}

	@Test
	void renamingAPointRenamesItOnTheDeviceUnlessTheNameIsTaken() throws Exception {
		device = connect(standIn);
		// Point 0 is BACnet ID "1" on the device, so both the name and the description must arrive
		// there.
		rename(device.getPoints().get(0), "Outdoor", "north wall");
		waitFor("the new name", () -> "Outdoor".equals(point(standIn, "1").getName()));
		assertEquals("north wall", point(standIn, "1").getDescription());
		assertEquals("Outdoor", device.getPoints().get(0).getName());

		// answerNext returns the thread that answers the refusal; the join below waits up to ten
		// seconds for it.
		Thread refusal = answerNext(JOptionPane.OK_OPTION); // "Invalid name!"
		rename(device.getPoints().get(1), "Outdoor", "");
		refusal.join(10000);
		// The extra half second gives a rename that did go out time to arrive. BI_2 must still be
		// the name, because "Outdoor" is already taken by point 1.
		Thread.sleep(500);
		assertEquals("BI_2", point(standIn, "2").getName());
	}

	@Test
	void learnTelegramGoesOutForTheSelectedOutput() throws Exception {
		device = connect(standIn);
		Stc4SensorListPanel panel = select(0x0180A103L);

		// With the output selected, "setUTE" sends exactly one teach-in request. It is expected
		// with type 2, the sensor's own ID as base and its sending ID FF812300 as destination.
		panel.actionPerformed(new ActionEvent(list(panel), 0, "setUTE"));

		waitFor("the teach-in request", () -> standIn.getTeachIns().size() == 1);
		SendLRNToSensorMessage lrn = standIn.getTeachIns().get(0);
		assertEquals("2 0180A103 FF812300 A5-20-01", lrn.getType() + " " + lrn.getBase_id() + " " + lrn.getDestination_id() + " " + lrn.getProfile());
	}

	@Test
	void createdOutputTakesTheFirstFreeIdOfTheBaseRange() throws Exception {
		device = connect(standIn);
		Vector<String> profiles = DeviceVectors.getEboxOutProfiles();
		// The entry is added to the same vector the program reads, so the dialog's combo can offer
		// A5-20-01.
		if (profiles == null || profiles.isEmpty()) { // a working folder without includes/
			profiles = DeviceVectors.getEboxOutProfiles();
			profiles.add("A5-20-01 - HVAC valve actuator");
		}
		ActionListener editor = (ActionListener) AirConfig.getActiveEditor();
		// "add" opens a modal dialog, so it runs on its own thread while Ui.await picks the dialog
		// up.
		new Thread(() -> editor.actionPerformed(new ActionEvent(this, 0, "add"))).start(); // modal

		STC4OutputCreationDialog dialog = Ui.await(STC4OutputCreationDialog.class, d -> true);
		// A one-element array carries the proposed ID out of the lambda.
		String[] id = new String[1];
		SwingUtilities.invokeAndWait(() -> {
			JComboBox<?> combo = Ui.find(dialog, JComboBox.class, c -> true);
			// Selects an A5-20-01 entry; if several start with it, the last one wins.
			for (int i = 0; i < combo.getItemCount(); i++) {
				if (combo.getItemAt(i).toString().startsWith("A5-20-01")) {
					combo.setSelectedIndex(i);
				}
			}
			// The dialog's first text field holds the ID it proposes, read before Create is
			// clicked.
			id[0] = Ui.find(dialog, JTextField.class, f -> true).getText();
			button(dialog, "Create").doClick();
		});

		// The proposal is the first free ID of the base range: FF812300 is taken by the valve, so
		// it is FF812301.
		assertEquals("FF812301", id[0]); // FF812300 is the valve's
		waitFor("the output on the device", () -> ids(standIn).contains("FF812301"));
		// Four sensors plus the new output make five.
		waitFor("the output in the list", () -> device.getSensors().size() == 5 && listed(device.getSensors(), 0xFF812301L) != null);
		assertTrue(listed(device.getSensors(), 0xFF812301L).isOutput());
		assertEquals("A5-20-01", listed(device.getSensors(), 0xFF812301L).getProfile());
	}

	@Test
	void sentConfigurationIsTakenByTheDeviceAndReadBack() throws Exception {
		device = connect(standIn);
		// These values are set on the model, and the editor is then refreshed to show them,
		// because the send reads the editor's fields.
		device.setBacnet_id(1234);
		device.setName2("Bench 4");
		device.setMqtt_type(2); // external client
		device.setMqtt_broker("10.77.0.2");
		device.setMqtt_user("air");
		device.setMqtt_password("secret");
		device.setMqtt_clientID("stc4");
		device.setMqtt_topic("out");
		device.setMqtt_subTopic("in");
		device.setMqtt_qos(1);
		AirConfig.refreshActiveEditor();
		Object editor = AirConfig.getActiveEditor();
		// The keys and the host name exist only as text in the editor's fields, so the send must
		// take them from there.
		SwingUtilities.invokeAndWait(() -> { // typed into the editor
			ProgramStatics.<JTextField>read(editor, "key1Field").setText("5");
			ProgramStatics.<JTextField>read(editor, "key2Field").setText("6");
			ProgramStatics.<JTextField>read(editor, "key3Field").setText("7");
			ProgramStatics.<JTextField>read(editor, "hostnameField").setText("AHU7-host");
		});

		// Answers yes to the reboot question; the join waits up to ten seconds until it has been
		// answered.
		Thread reboot = answerNext(JOptionPane.YES_OPTION); // "Reboot STC-BACnet/IP 4?"
		((SensorListPane) ProgramStatics.get("deviceList")).actionPerformed(new ActionEvent(this, 0, "send")); // the device list's "Send"
		reboot.join(10000);

		waitFor("the reboot", () -> standIn.getReboots() == 1);
		// The device stores the keys 5, 6 and 7 that were typed into the editor.
		assertArrayEquals(new int[] { 5, 6, 7 }, standIn.getKeys());
		ConfigMessage stored = standIn.getConfig();
		assertEquals("AHU7-host 1234 Bench 4 2 10.77.0.2 air secret stc4 out in 1", stored.getHostName() + " " + stored.getBacnetID() + " "
				+ stored.getBacnet_name() + " " + stored.getMqtt_type() + " " + stored.getMqtt_broker() + " " + stored.getMqtt_user() + " " + stored.getMqtt_password() + " " + stored.getMqtt_clientID() + " "
				+ stored.getMqtt_topic() + " " + stored.getMqtt_subTopic() + " " + stored.getMqtt_qos());
		assertFalse(device.isLearning());
		assertNull(DeviceVectors.getDeviceByID(Stc4Bench.DEVICE_ID)); // the rebooting device leaves the list

		// The device now expects keys 5, 6 and 7, and connect hands them to the new model only
		// because exactly three are given.
		device = connect(standIn, 5, 6, 7);
		// These values are read back from the device after the reboot, so they show what it kept.
		assertEquals("AHU7-host 1234 Bench 4 10.77.0.2 secret", device.getHostName() + " " + device.getBacnet_id() + " " + device.getName2() + " "
				+ device.getMqtt_broker() + " " + device.getMqtt_password());
	}

	@Test
	void rebootFactoryResetAndIdChange() throws Exception {
		device = connect(standIn);
		// Confirms the reset in advance; the reset reboots the device, ends the session and drops
		// the device from the list.
		answerNext(JOptionPane.OK_OPTION);
		((ActionListener) AirConfig.getActiveEditor()).actionPerformed(new ActionEvent(this, 0, "reset"));
		waitFor("the reboot", () -> standIn.getReboots() == 1);
		assertFalse(standIn.isSession());
		assertNull(DeviceVectors.getDeviceByID(Stc4Bench.DEVICE_ID));

		device = connect(standIn);
		answerNext(JOptionPane.OK_OPTION);
		((ActionListener) AirConfig.getActiveEditor()).actionPerformed(new ActionEvent(this, 0, "factory"));
		// A factory reset leaves standIn without any sensors.
		waitFor("the factory reset", () -> ids(standIn).isEmpty());
		assertFalse(standIn.isSession());

		device = connect(standIn);
		device.sendCommand(0); // outside configuration mode the ID change enters it first
		waitFor("the end of the session", () -> !standIn.isSession());
		Thread changed = answerNext(JOptionPane.OK_OPTION); // "ID changed", once the device left the list
		device.changeEnoceanId(0x0180A0FFL, false);
		// Waits up to fifteen seconds for the message to be answered before the reboot count and
		// the ID are checked.
		changed.join(15000);
		// Reboots are counted over the whole test: two by now, the first of them from "reset".
		assertEquals(2, standIn.getReboots());
		assertEquals(0x0180A0FFL, standIn.getChipId());

		device = connect(standIn);
		// The reconnected model reads the new ID back from the device.
		assertEquals(0x0180A0FFL, device.getEnoceanID());
	}

	@Test
	void passThroughBringsTheDevicesTelegramsInUntilStopped() throws Exception {
		device = connect(standIn);
		JToggleButton listen = (JToggleButton) ProgramStatics.get("listenEnoceanButton");
		// The listen button is program-wide state, so its previous selection is restored in the
		// finally block.
		boolean listening = listen.isSelected();
		listen.setSelected(true);
		try {
			passThroughItem(true);
			// A telegram from sensor 0180A101, passed through the device, creates that sensor in
			// the program's global sensor list.
			waitFor("the sensor's telegram", () -> DeviceVectors.getSensorByID(0x0180A101L) != null);
			assertTrue(device.isRunning());
			assertEquals(60, DeviceVectors.getSensorByID(0x0180A101L).getSignalStrength());

			passThroughItem(false);
			waitFor("the end of pass-through", () -> !standIn.isPassThrough());
			assertFalse(device.isRunning());
			// After pass-through stops, the count of sent telegrams must not grow during the next
			// 1.2 seconds.
			int sent = standIn.getTelegramsSent();
			Thread.sleep(1200);
			assertEquals(sent, standIn.getTelegramsSent());
		} finally {
			listen.setSelected(listening);
		}
	}

	/** Clicks the device list's "passthrough" item, which the menu shows checked while it runs. */
	private static void passThroughItem(boolean checked) throws Exception {
		// A fresh item with the wanted checked state is put into the pane's static field by
		// reflection, so the handler reads that state as if the menu had been clicked; the item is
		// also the event's source.
		JCheckBoxMenuItem item = new JCheckBoxMenuItem();
		item.setSelected(checked);
		ProgramStatics.field(SensorListPane.class, "passthroughItem").set(null, item);
		((SensorListPane) ProgramStatics.get("deviceList")).actionPerformed(new ActionEvent(item, 0, "passthrough"));
	}

	private void rename(Point point, String name, String description) throws Exception {
		// The dialog is built here and filled on the event thread: the first text field takes the
		// name, the second the description, then "Set" is clicked.
		RenamePointDialog dialog = new RenamePointDialog(device, point);
		SwingUtilities.invokeAndWait(() -> {
			Ui.all(dialog, JTextField.class).get(0).setText(name);
			Ui.all(dialog, JTextField.class).get(1).setText(description);
			button(dialog, "Set").doClick();
		});
	}

	/** Selects the given sensors in the editor's sensor list. */
	private Stc4SensorListPanel select(long... ids) throws Exception {
		Stc4SensorListPanel panel = sensorsPanel();
		JList<Object> list = list(panel);
		// Waits until all four sensors are listed, since the rows may still be filling.
		waitFor("the editor's sensor list", () -> list.getModel().getSize() == 4);
		int[] indices = new int[ids.length];
		for (int i = 0; i < ids.length; i++) {
			for (int row = 0; row < list.getModel().getSize(); row++) {
				// Each ID is matched by scanning every row; an ID that is not found leaves its
				// index at 0.
				if (((EnoceanSensor) list.getModel().getElementAt(row)).getEnoceanId() == ids[i]) {
					indices[i] = row;
				}
			}
		}
		// Setting all indices at once on the event thread gives a multiple selection for
		// "deleteALL".
		SwingUtilities.invokeAndWait(() -> list.setSelectedIndices(indices));
		return panel;
	}

	private static JButton button(Window window, String text) {
		return Ui.find(window, JButton.class, b -> text.equals(b.getText()));
	}

	private static EnoceanSensor listed(List<EnoceanSensor> sensors, long id) {
		// Walks a copy, so the model's list can change while waitFor polls without affecting this
		// loop.
		for (EnoceanSensor s : new ArrayList<>(sensors)) {
			if (s.getEnoceanId() == id) {
				return s;
			}
		}
		return null;
	}

	private static EnoceanSensor sensor(StcBacnetIp4Device device, long id) {
		EnoceanSensor s = listed(device.getSensors(), id);
		// A missing sensor fails with its ID in hex as the message.
		assertTrue(s != null, Long.toHexString(id));
		return s;
	}

	private static List<String> ids(Stc4DeviceStandIn standIn) {
		List<String> ids = new ArrayList<>();
		// IDs in the order the device holds them, which the deletion tests compare as whole lists.
		for (SensorIntro s : standIn.getSensors()) {
			ids.add(s.getDevice_id());
		}
		return ids;
	}

	private static Point point(Stc4DeviceStandIn standIn, String bacnetId) {
		for (SensorIntro s : standIn.getSensors()) {
			for (Point p : s.getData()) {
				// BACnet IDs are compared as strings; when nothing matches, an AssertionError is
				// thrown instead of returning null.
				if (p.getBacnet_id().equals(bacnetId)) {
					return p;
				}
			}
		}
		throw new AssertionError("no point " + bacnetId);
	}
}
