package com.lanveza.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lanveza.ebox.support.Program;
import com.lanveza.ebox.support.StandIn;
import com.lanveza.ebox.support.Ui;
import com.lanveza.enocean.SensorInfo;
import com.lanveza.enocean.TKO.StcBacnetDevice;
import com.lanveza.enocean.TKO.StcBacnetHub;
import com.lanveza.enocean.config.Vap3Device;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import standin.EboxStandIn;

/**
 * The ID change dialog of the device editors: the ID typed in reaches the e-box, the BAP3 and a
 * hub behind the BAP3 as the frame each of them takes (the e-box stand-in on the test host plays
 * the e-box, the BAP3 and, as the radio, the air to the hub). The STC-BACnet/IP 4 is in
 * Stc4MaintenanceTest.
 */
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class ChangeIdDialogTest {

	@BeforeAll
	static void program() throws Exception {
		Program.start();
	}

	/** Opens the dialog as the editors' "Change ID" button does, types the ID and confirms. */
	private static void changeId(SensorInfo device, String newId) throws Exception {
		SwingUtilities.invokeLater(() -> new ChangeIdDialog(device).setVisible(true));
		JTextField field = Ui.await(JTextField.class, f -> f.isEditable() && SwingUtilities.getWindowAncestor(f) instanceof ChangeIdDialog);
		SwingUtilities.invokeAndWait(() -> field.setText(newId));
		Ui.click(Ui.await(JButton.class, b -> "ok".equals(b.getActionCommand()) && SwingUtilities.getWindowAncestor(b) instanceof ChangeIdDialog));
	}

	@Test
	void theEboxTakesTheNewId() throws Exception {
		try (StandIn box = StandIn.start(EboxStandIn.class, "id=0x0180A1C1")) {
			StcBacnetDevice ebox = Program.connectEbox(0x0180A1C1L);
			Program.readConfiguration(ebox, box); // which enters configuration mode

			changeId(ebox, "0180a1f1");
			assertEquals("id changed 0180A1F1", box.await("id changed"));
			Ui.answer("MES_EBOX.SendConfig.Text11", JOptionPane.NO_OPTION); // reboot now?
		}
	}

	@Test
	void theBap3AndAHubBehindItTakeTheNewId() throws Exception {
		try (StandIn box = StandIn.start(EboxStandIn.class, "kind=bap", "id=0x0180B2C1")) {
			Vap3Device bap = Program.connectBap3(0x0180B2C1L);

			// outside configuration mode: the BAP3 enters it first, then takes the ID
			changeId(bap, "0180B2F1");
			assertEquals("id changed 0180B2F1", box.await("id changed"));
			Ui.answer("MES_EBOX.SendConfig.Text11", JOptionPane.NO_OPTION);

			StcBacnetHub hub = new StcBacnetHub(0x0180C1C1L, (byte[]) null);
			hub.setConfigEnabled(true); // as the hub's status 1 (configuration enabled) sets it
			changeId(hub, "0180C1F1");
			assertEquals("remoteman to=0180C1C1 data=0241000204000180C1F1", box.await("remoteman to=0180C1C1"));
		}
	}
}
