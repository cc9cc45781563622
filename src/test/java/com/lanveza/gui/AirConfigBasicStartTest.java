package com.lanveza.gui;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanveza.ebox.support.Program;
import com.lanveza.ebox.support.Ui;
import com.lanveza.gui.settings.SimplePane;

import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Basic on the BACnet/IP interface: the main window with the basic editors. */
class AirConfigBasicStartTest {

	@Test
	void basicOpensTheMainWindowWithTheBasicEditorsAndKeepsTheUsbSwitch() throws Exception {
		Program.start();
		assertTrue(AirConfig.isBacnetMode());
		assertTrue(AirConfig.getMainFrame().getTitle().endsWith(AirConfig.getLanguage().getProperty("RemoteConfigTool.Add_Name.Basic")));
		// the BAP3 driver (slot 2) shows the basic editor
		JList<?> drivers = (JList<?>) DeviceListPanel.getScrollPane().getViewport().getView();
		SwingUtilities.invokeAndWait(() -> drivers.setSelectedIndex(0));
		assertSame(SimplePane.class, AirConfig.getActiveEditor().getClass());

		// no USB port was chosen: switching the USB radio off and on again changes nothing
		JMenuItem usb = Ui.menuItem("usb", null);
		assertTrue(usb.isVisible());
		SwingUtilities.invokeAndWait(usb::doClick);
		SwingUtilities.invokeAndWait(usb::doClick);
		assertTrue(usb.isSelected());
	}
}
