package com.lanveza.util;

import com.lanveza.enocean.SensorInfo;
import com.lanveza.enocean.TKO.StcBacnetDevice;
import com.lanveza.enocean.TKO.StcBacnetIp4Device;
import com.lanveza.gui.AirConfig;

/**
 * Backup and restore of an e-box (STC-BACnet/IP 3) and an STC-BACnet/IP 4. A backup is the
 * device's configuration as the program holds it (last read from or sent to the device), written
 * as XML like every device file (ConfigFiles) into the file the user picks. A restore reads such
 * a file back into the device and sends it. The callers put the device into configuration mode
 * first and, for a cloud backup, record its time in the cloud database (ebox_backup). The IP
 * address is not needed: the device is reached through its own link.
 */
public final class BackupRestoreHelper {

	/**
	 * @return true once the file is written; false if the user cancels or the write fails
	 */
	public static boolean backup(SensorInfo argDevice, String argIp, boolean argCloud) {
		return ConfigFiles.saveDefault(argDevice);
	}

	/**
	 * Takes the settings and sensors of the chosen backup and sends them to the e-box. With
	 * argChangeId the e-box also takes the EnOcean ID of the backup; it answers with status 5 or 6,
	 * which in backup mode sets getIdChangeResult to 1 or 2.
	 * 
	 * @return false if no backup was read or the e-box is not in configuration mode
	 */
	public static boolean restore(StcBacnetDevice argEbox, boolean argChangeId, String argIp) {
		StcBacnetDevice backup = (StcBacnetDevice) ConfigFiles.readObject(StcBacnetDevice.class);
		if (backup == null) {
			return false;
		}
		argEbox.copyFrom(backup, true, false);
		// copyFrom leaves these out; a restore brings back every setting of the backup.
		argEbox.setName(backup.getName());
		argEbox.setBacnetDescription(backup.getBacnetDescription());
		argEbox.setLabel(backup.getLabel());
		argEbox.setMqttType(backup.getMqttType());
		argEbox.setMqttServer(backup.getMqttServer());
		argEbox.setMqttUser(backup.getMqttUser());
		argEbox.setMqttPassword(backup.getMqttPassword());
		argEbox.setMqttTopic(backup.getMqttTopic());
		// The shown editor takes the backup too, or its next store (send, list command) brings back the old values.
		AirConfig.refreshActiveEditor();
		if (argChangeId) {
			argEbox.startIdChange(0, backup.getEnoceanID(), true);
		}
		argEbox.sendConfig(true);
		// sendConfig sets status 2 at once when the e-box is not in configuration mode.
		return argEbox.getStatus() != 2;
	}

	/**
	 * Takes the settings of the chosen backup and sends them to the STC-BACnet/IP 4. With
	 * argChangeId, while the device is still connected, it also takes the EnOcean ID of the backup.
	 * 
	 * @return false if no backup was read or the device is not in configuration mode
	 */
	public static boolean restore(StcBacnetIp4Device argDevice, boolean argChangeId, String argIp) {
		StcBacnetIp4Device backup = (StcBacnetIp4Device) ConfigFiles.readObject(StcBacnetIp4Device.class);
		if (backup == null) {
			return false;
		}
		argDevice.copyFrom(backup, true, false);
		// copyFrom leaves these out; a restore brings back every setting of the backup.
		argDevice.setName2(backup.getName2());
		argDevice.setBacnetDescription(backup.getBacnetDescription());
		argDevice.setLabel(backup.getLabel());
		argDevice.setEnoceanActive(backup.isEnoceanActive());
		argDevice.setLoraActive(backup.isLoraActive());
		argDevice.setHubActive(backup.isHubActive());
		argDevice.setMorgenOneActive(backup.isMorgenOneActive());
		argDevice.setWlanActive(backup.isWlanActive());
		argDevice.setMqtt_type(backup.getMqtt_type());
		argDevice.setMqtt_broker(backup.getMqtt_broker());
		argDevice.setMqtt_user(backup.getMqtt_user());
		argDevice.setMqtt_password(backup.getMqtt_password());
		argDevice.setMqtt_clientID(backup.getMqtt_clientID());
		argDevice.setMqtt_topic(backup.getMqtt_topic());
		argDevice.setMqtt_subTopic(backup.getMqtt_subTopic());
		argDevice.setMqtt_qos(backup.getMqtt_qos());
		// The shown editor takes them too, or its next store (send, list command) brings back the old ones.
		AirConfig.refreshActiveEditor();
		argDevice.sendConfig(true);
		if (argDevice.getStatus() == 2) {
			return false;
		}
		// A reboot chosen at the end of sendConfig ends the connection; the ID then stays.
		if (argChangeId && argDevice.isLearning()) {
			argDevice.changeEnoceanId(backup.getEnoceanID(), true);
			// The device sends no answer to an ID change: changeEnoceanId reports it changed once
			// sent, and that is the result handed on (idChangeResponse 1 in backup mode).
			argDevice.setIdChanged(true);
		}
		return true;
	}
}
