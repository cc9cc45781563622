package com.lanveza.ebox.support;

import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.lanveza.gui.AirConfig;
import com.lanveza.gui.DeviceListPanel;

import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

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

	public static synchronized void start() throws Exception {
		assumeTrue(System.getenv("TESTNET_PEER") != null, "needs ../shared/testnet");
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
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
				((AirConfig) AirConfig.getMainFrame()).actionPerformed(new ActionEvent(AirConfig.getMainFrame(), 0, "basic"));
			});
		} else if (!AirConfig.isBacnetMode()) {
			Field mode = AirConfig.class.getDeclaredField("bacnetMode");
			mode.setAccessible(true);
			mode.set(null, true);
		}
		Field listen = AirConfig.class.getDeclaredField("listenMagnumButton");
		listen.setAccessible(true);
		JToggleButton button = (JToggleButton) listen.get(null);
		SwingUtilities.invokeAndWait(() -> {
			if (!button.isSelected())
				button.doClick();
		});
		started = true;
	}

	/**
	 * Writes the settings file into user.home (a temporary folder in every test run) and starts
	 * the program, which stays at its start view: connection choice, rescan, Basic and Advanced.
	 */
	public static synchronized void startView(String settings) throws Exception {
		assumeTrue(System.getenv("TESTNET_PEER") != null, "needs ../shared/testnet");
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		Path home = Path.of(System.getProperty("user.home"));
		Files.createDirectories(home.resolve("airConfig"));
		Files.writeString(home.resolve("airConfig/settings.ini"), settings);
		AirConfig.main(new String[0]);
	}

	/**
	 * Right-clicks the driver of the type in the device list (the left list, filled from
	 * includes/devices.ini of the working folder) and clicks the item with the command.
	 */
	public static void driverMenu(Class<?> type, String command) throws Exception {
		JList<?> list = (JList<?>) DeviceListPanel.getScrollPane().getViewport().getView();
		int row = -1;
		for (int i = 0; i < list.getModel().getSize() && row < 0; i++) {
			if (list.getModel().getElementAt(i).getClass() == type)
				row = i;
		}
		Ui.popup(list, row, command);
	}

	/** Types the address into the four fields of the IP query dialog shown and presses Query. */
	public static void query(String address) throws Exception {
		String[] octets = address.split("\\.");
		for (int i = 0; i < 4; i++) {
			final int n = i;
			JTextField field = Ui.await(JTextField.class, f -> f.getX() == 10 + 120 * n && f.getY() == 60);
			SwingUtilities.invokeAndWait(() -> field.setText(octets[n]));
		}
		Ui.click(Ui.await(javax.swing.JButton.class, b -> "Query".equals(b.getActionCommand())));
	}
}
