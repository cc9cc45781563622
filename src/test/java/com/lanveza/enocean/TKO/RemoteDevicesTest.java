package com.lanveza.enocean.TKO;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lanveza.ebox.support.Ui;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.SensorInfo;
import com.lanveza.enocean.support.ProgramStatics;
import com.lanveza.enocean.usb.GatewayHarness;
import com.lanveza.gui.settings2.HubConfigPanel;

import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Esp3GatewayStandIn;

/**
 * The SRC-DO, the single message server, the joystick and the hub as the program meets them
 * through the gateway stand-in: found from their announcement, a configuration sent with keys 4,
 * 5, 6 (configuration mode first), then other keys refused and the configuration read back with
 * those into the device.
 */
class RemoteDevicesTest {

	private static Esp3GatewayStandIn gateway;

	@BeforeAll
	static void program() throws Exception {
		gateway = GatewayHarness.open();
	}

	@Test
	void srcDoConfigurationIsReadBack() throws Exception {
		SmartDeviceConfig srcDo = announce("srcdo", 0x0181F201L);
		srcDo.setApplication(1);
		srcDo.setA12BasicSetpoint(21);
		EnoceanSensor contact = new EnoceanSensor(0x0185A3F3L, "D5-00-01");
		contact.setSensorType(1);
		srcDo.setLearnedDevices(new Vector<>(List.of(new EnoceanSensor(0x0185A3F2L, "A5-02-05"), contact)), 1);
		sendAndRead(srcDo, () -> srcDo.setA12BasicSetpoint(10));
		assertEquals(21, srcDo.getA12BasicSetpoint());
		assertEquals("A5-02-05 25535474", srcDo.getLearnedDevices(1).get(0).getProfile() + " " + srcDo.getLearnedDevices(1).get(0).getEnoceanId());
		assertEquals(1, srcDo.getLearnedDevices(1).get(1).getSensorType()); // the contact's type
	}

	@Test
	void singleMessageServerConfigurationIsReadBack() throws Exception {
		MsgSvrSingleDevice server = announce("msgsingle", 0x0181F202L);
		server.setBaseSP(112);
		server.setParty(2);
		sendAndRead(server, () -> server.setBaseSP(100));
		assertEquals(List.of(112, 2), List.of(server.getBaseSP(), server.getParty()));
	}

	@Test
	void joystickSettingsOfTwoBlocksAreReadBack() throws Exception {
		TkoJoyDevice joystick = announce("joy", 0x0181F203L);
		joystick.setParameter(10, 2); // block 1
		joystick.setParameter(156, 1); // block 5, with the keys
		sendAndRead(joystick, () -> joystick.setParameter(10, 0));
		assertEquals(List.of(2.0, 1.0), List.of(joystick.getParameter(10), joystick.getParameter(156)));
	}

	@Test
	void hubChannelAndFilterAreReadBack() throws Exception {
		StcBacnetHub hub = announce("hub", 0x0181F204L);
		hub.setChannelFrequency(0, 868.9);
		hub.setFilterType(1);
		hub.addFilterId(0x0185A3F2L);
		Ui.answerNext(JOptionPane.NO_OPTION); // no reboot after the transfer
		sendAndRead(hub, () -> hub.setChannelFrequency(0, 868.1));
		assertEquals(868.9, hub.getChannelFrequency(0), 0.01);
		assertEquals(1, hub.getFilterType());
		assertEquals(25535474L, hub.getFilterSensors().get(0).getEnoceanId());
	}

	@Test
	void keysTypedInTheHubEditorAreTheHubs() throws Exception {
		StcBacnetHub hub = announce("hub", 0x0181F205L);
		HubConfigPanel editor = new HubConfigPanel();
		editor.setItemState(hub, false);
		for (int i = 1; i <= 3; i++) {
			((JTextField) ProgramStatics.read(editor, "keyField" + i)).setText("01" + i);
		}
		editor.clearView(); // the edits are stored before a command
		assertEquals(List.of(11, 12, 13), List.of(hub.getKey1(), hub.getKey2(), hub.getKey3()));
	}

	/** A device of the kind with keys 0, 0, 0 added to the stand-in announces itself; the device the program lists. */
	@SuppressWarnings("unchecked")
	private static <T extends SensorInfo> T announce(String kind, long id) throws Exception {
		gateway.add(kind, id).announce();
		Ui.waitFor("the " + kind + " listed", () -> DeviceVectors.getDeviceByID(id) != null);
		return (T) DeviceVectors.getDeviceByID(id);
	}

	/** Sends the configuration with keys 4, 5, 6, changes it here, and reads it back: refused with keys 4, 5, 7, given with 4, 5, 6. */
	private static void sendAndRead(SensorInfo device, Runnable change) throws Exception {
		device.setKey1(4);
		device.setKey2(5);
		device.setKey3(6);
		device.sendConfig(false);
		Ui.waitFor("the configuration sent", () -> device.getStatus() == 1 && !device.isLearning());
		change.run();
		device.setKey3(7);
		device.sendCommand(1);
		Ui.waitFor("the refusal of keys 4, 5, 7", () -> device.getStatus() == 2);
		device.setKey3(6);
		device.sendCommand(1);
		Ui.waitFor("the configuration read", device::isConfigReceived);
	}
}
