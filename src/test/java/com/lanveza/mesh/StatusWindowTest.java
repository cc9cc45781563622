package com.lanveza.mesh;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lanveza.ebox.support.Program;
import com.lanveza.ebox.support.StandIn;
import com.lanveza.ebox.support.Ui;
import com.lanveza.enocean.TKO.StcBacnetDevice;

import javax.swing.JButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import standin.MeshStationStandIn;

/**
 * The mesh status window, opened from the e-box driver's menu, asks the mesh stations on the
 * test network (UDP broadcast, port 44465) and lists the stations of each node in its own tab.
 */
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class StatusWindowTest {

	@Test
	void listsTheStationsOfAMeshNode() throws Exception {
		Program.start();
		// The second station's MAC is the node's own MAC, which makes it a known node.
		try (StandIn node = StandIn.start(MeshStationStandIn.class, "node=0x0180A1B2", "mac=02:00:01:80:A1:B2",
				"station=02:00:00:00:00:01,-48,65.0,58.5,40.2", "station=02:00:01:80:A1:B2,-60,24.0,12.5,9.8")) {
			Program.driverMenu(StcBacnetDevice.class, "manQRYmesh");
			StatusWindow window = Ui.await(StatusWindow.class, w -> true);
			Ui.click(Ui.find(window, JButton.class, b -> "refresh".equals(b.getActionCommand())));

			JTabbedPane tabs = Ui.await(JTabbedPane.class, t -> t.getTabCount() > 0 && t.getTopLevelAncestor() == window);
			// The tab title is the node ID 0x0180A1B2 written in decimal.
			assertEquals("25207218", tabs.getTitleAt(0));
			JTable table = Ui.find(tabs.getComponentAt(0), JTable.class, t -> true);
			assertEquals(20, table.getRowCount());
			assertEquals("02:00:00:00:00:01", table.getValueAt(2, 1));
			// The first station's signal value of -48 is shown with a dBm unit.
			assertEquals("-48 dBm", table.getValueAt(6, 1));
			assertEquals("25207218", table.getValueAt(11, 1), "a station that is a known node shows its EnOcean ID");
			Ui.click(Ui.find(window, JButton.class, b -> "exit".equals(b.getActionCommand())));
		}
	}
}
