package com.lanveza.gui.settings2;

import static com.lanveza.enocean.support.ProgramStatics.read;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanveza.ebox.support.Ui;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.TKO.MsgSvrDevice;
import com.lanveza.enocean.support.Air;
import com.lanveza.enocean.usb.GatewayHarness;
import com.lanveza.gui.DeviceSensorListPanel;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import standin.Esp3GatewayStandIn;

/**
 * The message server's editor (slot 6) with a message server behind the gateway stand-in: edits
 * made channel by channel, on the clock tab and in the sensor lists are what the server is sent,
 * and a configuration read from the server shows them at its channels again.
 */
class DoorEditorTest {

	private static final long ID = 0x0181E00DL;

	@Test
	void editsOfEachChannelTheClockAndTheSensorsAreSentAndReadBack() throws Exception {
		Esp3GatewayStandIn gateway = GatewayHarness.open();
		gateway.add("msgserver", ID, 1, 2, 3).announce(); // 4 channels, version 2.0.0.1
		Ui.waitFor("the server listed", () -> DeviceVectors.getDeviceByID(ID) instanceof MsgSvrDevice);
		MsgSvrDevice server = (MsgSvrDevice) DeviceVectors.getDeviceByID(ID);
		DoorEditor editor = new DoorEditor();
		editor.setItemState(server, false);
		JComboBox<String> channels = editor.getDeviceCombo();
		assertEquals(4, channels.getItemCount());

		channels.setSelectedIndex(1); // channel 2: enabled, PI, heating and cooling, 21.5 C, program 1, one sensor
		editor.getEnableCheckBox().setSelected(true);
		((JComboBox<?>) read(editor, "typeCombo")).setSelectedIndex(1);
		((JCheckBox) read(editor, "coolingBox")).setSelected(true);
		text(editor, "baseSetpointField").setText("21.5");
		((JComboBox<?>) read(editor, "timeProgramCombo")).setSelectedIndex(1);
		((DeviceSensorListPanel) read(editor, "sensorList")).setSensors(new Vector<>(List.of(new EnoceanSensor(0x0181C001L, "A5-02-05"))));
		channels.setSelectedIndex(3); // channel 4: enabled, freeze protection 9 C
		editor.getEnableCheckBox().setSelected(true);
		text(editor, "freezeProtField").setText("9");
		channels.setSelectedIndex(1);
		assertEquals("21.5", text(editor, "baseSetpointField").getText());
		assertEquals(1, ((DeviceSensorListPanel) read(editor, "sensorList")).getSensors().size());

		// clock: 24.12.(20)25 18:30 without the PC's clock; program 1 on weekdays at 6:45
		((JCheckBox) read(editor, "realTimeBox")).setSelected(false);
		String[][] clock = { { "dayField", "24" }, { "monthField", "12" }, { "yearField", "25" }, { "hourField", "18" },
				{ "minuteField", "30" }, { "key1Field", "1" }, { "key2Field", "2" }, { "key3Field", "3" } };
		for (String[] f : clock) {
			text(editor, f[0]).setText(f[1]);
		}
		JCheckBox[][] weekdays = (JCheckBox[][]) read(editor, "weekdayBoxes");
		weekdays[0][5].setSelected(false);
		weekdays[0][6].setSelected(false);
		((JTextField[]) read(editor, "programHourFields"))[0].setText("6");
		((JTextField[]) read(editor, "programMinuteFields"))[0].setText("45");
		editor.clearView(); // the edits are stored before a command

		server.sendConfig(false); // "send": configuration mode first
		Ui.waitFor("the configuration sent", () -> server.getStatus() == 1 && !server.isLearning()); // and the configuration mode ended

		StringBuilder global = new StringBuilder("01 00 00 00 00 0A 00 18 0C 19 12 1E 1F 06 2D");
		for (int p = 1; p < 8; p++) {
			global.append(" 7F 00 00");
		}
		List<String> held = new ArrayList<>();
		gateway.device(ID).held().forEach(f -> held.add(Air.hex(f)));
		assertEquals(List.of(global + " 03 02 01", "01 02 0A 73 00 07 00 2C 32 01 00 00 00 FF 03 01", "01 04 00 64 00 09 00 2C 32 01 00 00 00 FF 03 00",
				"03 A5 02 05 01 81 C0 01 02 00", "03 FF FF FF 00 00 00 00 00 00"), held);

		text(editor, "baseSetpointField").setText("30"); // edits not sent are replaced by the read
		((JTextField[]) read(editor, "programHourFields"))[0].setText("7");
		((DeviceSensorListPanel) read(editor, "sensorList")).setSensors(new Vector<>());
		editor.clearView();
		server.sendCommand(1); // "get": configuration mode first, then the read request
		Ui.waitFor("the configuration", server::isConfigReceived);

		editor = new DoorEditor();
		editor.setItemState(server, false);
		editor.getDeviceCombo().setSelectedIndex(1);
		assertTrue(editor.getEnableCheckBox().isSelected());
		assertEquals("21.5", text(editor, "baseSetpointField").getText());
		assertEquals(1, ((JComboBox<?>) read(editor, "typeCombo")).getSelectedIndex());
		assertEquals("6", ((JTextField[]) read(editor, "programHourFields"))[0].getText());
		List<Long> sensors = new ArrayList<>();
		for (EnoceanSensor s : ((DeviceSensorListPanel) read(editor, "sensorList")).getSensors()) {
			sensors.add(s.getEnoceanId());
		}
		assertEquals(List.of(0x0181C001L), sensors);
	}

	@Test
	void anEmptyKeyFieldDoesNotKeepTheChannelFromBeingStored() throws Exception {
		GatewayHarness.open();
		MsgSvrDevice server = new MsgSvrDevice("server");
		DoorEditor editor = new DoorEditor();
		editor.setItemState(server, false);
		text(editor, "key1Field").setText("");
		text(editor, "baseSetpointField").setText("21.5");
		editor.clearView();
		assertEquals(115, server.getBaseSP()[server.getSelectedChannel()]); // stored as (21.5 - 10) * 10
	}

	private static JTextField text(DoorEditor editor, String name) throws Exception {
		return read(editor, name);
	}
}
