package com.lanveza.ebox.support;

import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.TKO.StcBacnetDevice;
import com.lanveza.enocean.config.Vap3Device;
import com.lanveza.enocean.support.ProgramStatics;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.DeviceListPanel;
import com.lanveza.gui.SensorListPane;

import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

/**
 * Starts the program once per test JVM in BACnet mode on the test network (radio off in the
 * settings, the BACnet/IP entry chosen with Basic), with the device list listening, as a user
 * does before reaching an e-box by IP. A program already started by another test is switched
 * to BACnet mode.
 */
public final class Program {

	private static boolean started;

	private Program() {
	}

	/** Skips the test outside ../shared/testnet or without a display. */
	public static void assumeTestnetDisplay() {
		assumeTrue(System.getenv("TESTNET_PEER") != null, "needs ../shared/testnet");
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
	}

	public static synchronized void start() throws Exception {
		assumeTestnetDisplay();
		if (started)
			return;
		if (AirConfig.getMainFrame() == null) {
			startView("RADIO=false\nSTARTUP=none\nCLOUD=false\n");
			SwingUtilities.invokeAndWait(() -> {
				JComboBox<?> ports = Ui.find(AirConfig.getMainPanel(), JComboBox.class, c -> true);
				for (int i = 0; i < ports.getItemCount(); i++) {
					if (String.valueOf(ports.getItemAt(i)).startsWith("BACnet/IP"))
						ports.setSelectedIndex(i);
				}
			});
			basic();
		} else if (!AirConfig.isBacnetMode()) {
			ProgramStatics.set("bacnetMode", true);
		}
		JToggleButton listen = (JToggleButton) ProgramStatics.get("listenMagnumButton");
		SwingUtilities.invokeAndWait(() -> {
			if (!listen.isSelected())
				listen.doClick();
		});
		started = true;
	}

	/**
	 * Writes the settings file into user.home (a temporary folder in every test run) and starts
	 * the program, which stays at its start view: connection choice, rescan, Basic and Advanced.
	 */
	public static synchronized void startView(String settings) throws Exception {
		assumeTestnetDisplay();
		Path home = Path.of(System.getProperty("user.home"));
		Files.createDirectories(home.resolve("airConfig"));
		Files.writeString(home.resolve("airConfig/settings.ini"), settings);
		AirConfig.main(new String[0]);
	}

	/** Presses Basic in the start view: the chosen connection opens with the basic editors. */
	public static void basic() throws Exception {
		SwingUtilities.invokeAndWait(() -> ((AirConfig) AirConfig.getMainFrame()).actionPerformed(new ActionEvent(AirConfig.getMainFrame(), 0, "basic")));
	}

	/**
	 * Right-clicks the driver of the type in the device list (the left list, filled from
	 * includes/devices.ini of the working folder) and clicks the item with the command.
	 */
	public static void driverMenu(Class<?> type, String command) throws Exception {
		JList<?> list = (JList<?>) DeviceListPanel.getScrollPane().getViewport().getView();
		Ui.popup(list, Ui.row(list, d -> d.getClass() == type), command);
	}

	/** Selects the driver of the type in the device list; the list of its learned devices. */
	public static JList<?> devicesOf(Class<?> type) throws Exception {
		JList<?> drivers = (JList<?>) DeviceListPanel.getScrollPane().getViewport().getView();
		Ui.onEdt(() -> drivers.setSelectedIndex(Ui.row(drivers, d -> d.getClass() == type)));
		return (JList<?>) SensorListPane.getScrollPane().getViewport().getView();
	}

	/** Types the address into the four fields of the IP query dialog shown and presses Query. */
	public static void query(String address) throws Exception {
		String[] octets = address.split("\\.");
		for (int i = 0; i < 4; i++) {
			final int n = i;
			JTextField field = Ui.await(JTextField.class, f -> f.getX() == 10 + 120 * n && f.getY() == 60);
			SwingUtilities.invokeAndWait(() -> field.setText(octets[n]));
		}
		Ui.click(Ui.await(JButton.class, b -> "Query".equals(b.getActionCommand())));
	}

	/** Connects to the e-box on the test host by IP, through the manual query of the e-box driver. */
	public static StcBacnetDevice connectEbox(long id) throws Exception {
		return connectEbox(id, "10.77.0.2");
	}

	/** Connects to the e-box at the address by IP, through the manual query of the e-box driver. */
	public static StcBacnetDevice connectEbox(long id, String address) throws Exception {
		driverMenu(StcBacnetDevice.class, "manQRYe");
		query(address);
		Ui.waitFor("e-box listed and connected", () -> DeviceVectors.getDeviceByID(id) instanceof StcBacnetDevice
				&& ((StcBacnetDevice) DeviceVectors.getDeviceByID(id)).getConnectionMode() == 1);
		return (StcBacnetDevice) DeviceVectors.getDeviceByID(id);
	}

	/** Connects to the BAP3 on the test host by IP, through the manual query of the BAP3 driver. */
	public static Vap3Device connectBap3(long id) throws Exception {
		driverMenu(Vap3Device.class, "manQRYb");
		query("10.77.0.2");
		Ui.waitFor("BAP3 listed and connected", () -> DeviceVectors.getDeviceByID(id) instanceof Vap3Device
				&& ((Vap3Device) DeviceVectors.getDeviceByID(id)).getSensorState() == 1);
		return (Vap3Device) DeviceVectors.getDeviceByID(id);
	}

	/** Reads the configuration as the device list's "Read configuration" does, which enters configuration mode. */
	public static void readConfiguration(StcBacnetDevice ebox, StandIn box) throws Exception {
		ebox.sendCommand(1);
		box.await("configuration read");
		Ui.waitFor("configuration received", ebox::isConfigReceived);
	}
}
