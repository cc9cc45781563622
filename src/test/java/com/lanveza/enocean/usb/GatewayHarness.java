package com.lanveza.enocean.usb;

import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.lanveza.ebox.support.Program;
import com.lanveza.gui.AirConfig;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import standin.Esp3GatewayStandIn;

/**
 * Starts the program once per test JVM with the gateway stand-in on a socat pseudo-terminal
 * linked as /dev/ttyS<N>, so that the program's own start-up scan finds it.
 */
public final class GatewayHarness {

	static String portName;
	static Esp3GatewayStandIn gateway;
	static String firstComboItem;
	static boolean comboShown;
	private static boolean started;
	private static boolean opened;

	private GatewayHarness() {
	}

	/** Starts the program (start view only; the port is not opened). */
	public static synchronized Esp3GatewayStandIn start() throws Exception {
		Program.assumeTestnetDisplay();
		assumeTrue(new File("/usr/bin/socat").canExecute(), "needs socat");
		if (started) {
			return gateway;
		}
		int n = 64;
		while (new File("/dev/ttyS" + n).exists()) {
			n++;
		}
		portName = "ttyS" + n;
		Path far = Files.createTempDirectory("esp3").resolve("esp3-gw");
		Process socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=/dev/" + portName, "pty,raw,echo=0,link=" + far).start();
		Runtime.getRuntime().addShutdownHook(new Thread(socat::destroy));
		for (int i = 0; i < 50 && !(Files.exists(far) && new File("/dev/" + portName).exists()); i++) {
			Thread.sleep(100);
		}
		gateway = new Esp3GatewayStandIn(far.toString(), false);
		Thread t = new Thread(gateway, "esp3-gw");
		t.setDaemon(true);
		t.start();

		Program.startView("RADIO=true\nSTARTUP=none\nCLOUD=false\n");
		SwingUtilities.invokeAndWait(() -> {
			for (Component c : AirConfig.getMainPanel().getComponents()) {
				if (c instanceof JComboBox && ((JComboBox<?>) c).getItemCount() > 0) {
					firstComboItem = String.valueOf(((JComboBox<?>) c).getItemAt(0));
					comboShown = c.isVisible();
				}
			}
		});
		started = true;
		return gateway;
	}

	/** Starts the program if needed and opens the gateway with the Basic button. */
	public static synchronized Esp3GatewayStandIn open() throws Exception {
		return open("basic");
	}

	/** Starts the program if needed and opens the gateway with the button of the command ("basic", "advanced"). */
	public static synchronized Esp3GatewayStandIn open(String command) throws Exception {
		start();
		if (!opened) {
			SwingUtilities.invokeAndWait(() -> ((AirConfig) AirConfig.getMainFrame()).actionPerformed(new ActionEvent(AirConfig.getMainFrame(), 0, command)));
			opened = true;
		}
		return gateway;
	}
}
