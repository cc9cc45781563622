package com.lanveza.gui.settings2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanveza.ebox.support.Ui;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.TKO.ThanosDevice;
import com.lanveza.enocean.support.ProgramStatics;
import com.lanveza.enocean.usb.GatewayHarness;

import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import standin.Esp3GatewayStandIn;

/**
 * The Thanos editor (slot 13) with a Thanos behind the gateway stand-in: the registers read from
 * the device fill the table, a value edited there is the one register the device is sent, and a
 * new read shows it as the device's value.
 */
class FanEditorTest {

	private static final long ID = 0x0181D00DL;

	@Test
	void readRegistersAreShownAndTheEditedOneIsSentAndReadBack() throws Exception {
		Esp3GatewayStandIn gateway = GatewayHarness.open();
		gateway.add("thanos", ID).announce(); // the identification answer, 4BS with status 0x7F
		Ui.waitFor("the Thanos listed", () -> DeviceVectors.getDeviceByID(ID) instanceof ThanosDevice);
		ThanosDevice thanos = (ThanosDevice) DeviceVectors.getDeviceByID(ID);
		FanEditor editor = new FanEditor();
		editor.setItemState(thanos, false);
		read(editor, thanos);

		JTable table = ProgramStatics.read(editor, "registerTable");
		assertEquals(842, table.getRowCount());
		assertEquals(List.of(0, 0), List.of(table.getValueAt(101, 1), table.getValueAt(101, 2)));
		assertFalse(table.isCellEditable(99, 2)); // below 100 nothing is sent
		assertTrue(table.editCellAt(101, 2));
		((JTextField) table.getEditorComponent()).setText("1000");
		editor.clearView(); // the edit is stored before a command

		thanos.sendConfig(false);
		Ui.waitFor("register 101 sent", () -> thanos.getRegisterArrayDevice()[101] == 1000); // marked as sent
		Ui.waitFor("register 101 taken", () -> gateway.device(ID).register(101) == 1000);
		thanos.getRegisterArrayDevice()[101] = thanos.getRegisterArrayAC()[101] = 7; // replaced by the read
		read(editor, thanos);
		assertEquals(List.of(1000, 1000), List.of(table.getValueAt(101, 1), table.getValueAt(101, 2)));
	}

	/** Clicks "read" and waits for the registers, as the editor shows them once the device is shown again. */
	private static void read(FanEditor editor, ThanosDevice thanos) throws Exception {
		Ui.find(editor.getTabbedPane(), AbstractButton.class, b -> "read".equals(b.getActionCommand())).doClick();
		Ui.waitFor("the registers", thanos::isConfigReceived);
		editor.refreshView();
	}
}
