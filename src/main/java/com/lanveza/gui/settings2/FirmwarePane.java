/*
 * Adapts EboxSettingsPanel for firmware maintenance. It moves the factory button, message field
 * and EDE button, retitles the firmware panel, hides the key, ID-change, BACnet-port and
 * config-anywhere controls, and removes the MQTT tab. setItemState can first commit pending edits,
 * then binds an StcBacnetDevice and refreshes the display.
 */
package com.lanveza.gui.settings2;

import com.lanveza.enocean.TKO.StcBacnetDevice;
import com.lanveza.util.AppSettings;

import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

public final class FirmwarePane extends EboxSettingsPanel {

	public FirmwarePane() {

		factoryButton.setBounds(10, 79, 90, 30);
		messageField.setBounds(110, 79, 300, 30);
		edeButton.setBounds(320, 39, 90, 30);

		firmwarePanel.setToolTipText(language.getProperty("MES_xLaterPane.PanelFirmware.basic.Tooltip"));
		firmwarePanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("MES_xLaterPane.PanelFirmware.basic"), TitledBorder.LEADING, TitledBorder.TOP, null, null));

		
		keyLabel1.setVisible(false);
		keyLabel2.setVisible(false);
		keyLabel3.setVisible(false);
		keyField1.setVisible(false);
		keyField2.setVisible(false);
		keyField3.setVisible(false);
		changeIdButton.setVisible(false);
		bacnetPortSpinner.setVisible(false);
		bacnetPortLabel.setVisible(false);
		configAnywhereCheck.setVisible(false);
		
		mqttTab.setEnabled(false);
		tabbedPane.remove(mqttTab);
		
	}

	
	
	@Override
	public final void setItemState(Object argObject, boolean argStore) {
		if (argStore) {
			initTabs();
		}
		
		// argObject must be an StcBacnetDevice, or the cast throws ClassCastException.
		ebox = (StcBacnetDevice) argObject;

		int selected = AppSettings.statusCode;

		showDeviceList();

	}
	
	@Override
	public final void setEnabled(boolean argEnabled) {

		// Only these four maintenance buttons follow argEnabled, and no super call is made.
		rebootButton.setEnabled(argEnabled);
		factoryButton.setEnabled(argEnabled);
		backupButton.setEnabled(argEnabled);
		restoreButton.setEnabled(argEnabled);

	}


}
