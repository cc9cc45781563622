package com.lanveza.discovery;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lanveza.ebox.support.Program;
import com.lanveza.ebox.support.StandIn;
import com.lanveza.ebox.support.Ui;
import com.lanveza.enocean.TKO.StcBacnetDevice;

import javax.swing.JButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import standin.MeshStationStandIn;

/**
 * The sensor finder, opened from the e-box driver's menu, asks the e-boxes on the test network
 * (UDP broadcast, port 44465) for a sensor ID and lists the e-box that knows it.
 */
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class SensorFinderTest {

	@Test
	void findsTheEboxOfASensor() throws Exception {
		Program.start();
		try (StandIn node = StandIn.start(MeshStationStandIn.class, "node=0x0180A1B2", "ip=10.77.0.2", "sensor=0x0180C0DE,1001")) {
			Program.driverMenu(StcBacnetDevice.class, "findSensor");
			SensorFinderDialog dialog = Ui.await(SensorFinderDialog.class, d -> true);
			JTextField id = Ui.find(dialog, JTextField.class, f -> true);
			SwingUtilities.invokeAndWait(() -> id.setText("0x0180C0DE"));
			Ui.click(Ui.find(dialog, JButton.class, b -> "find".equals(b.getActionCommand())));

			JTabbedPane tabs = Ui.await(JTabbedPane.class, t -> t.getTabCount() > 0 && t.getTopLevelAncestor() == dialog);
			// The tab title is the searched ID in decimal: 0x0180C0DE is 25215198.
			assertEquals("25215198", tabs.getTitleAt(0));
			JTable table = Ui.find(tabs.getComponentAt(0), JTable.class, t -> true);
			// The columns are the reporting station's ID in decimal (0x0180A1B2 is 25207218), the
			// value 1001 given with the sensor, and the station's IP address.
			assertEquals("25207218", table.getValueAt(0, 0));
			assertEquals("1001", table.getValueAt(0, 1));
			assertEquals("10.77.0.2", table.getValueAt(0, 2));
			for (int rows = 2; rows <= 3; rows++) { // every further report adds a row
				int expected = rows;
				Ui.click(Ui.find(dialog, JButton.class, b -> "find".equals(b.getActionCommand())));
				// Waits because each report arrives asynchronously; the growing row count shows
				// that reports are appended instead of replacing the table.
				Ui.await(JTable.class, t -> t.getTopLevelAncestor() == dialog && t.getRowCount() == expected);
			}
			Ui.click(Ui.find(dialog, JButton.class, b -> "exit".equals(b.getActionCommand())));
		}
	}
}
