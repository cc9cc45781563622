package com.lanveza.gui.settings2;

import com.lanveza.enocean.TKO.MotionSensor;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.ConfigTabsView;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Settings editor for the occupancy sensor (MotionSensor): send cycles, unoccupied delay, LED,
 * lux offset, profile and the send-three-times flags, plus the setting bits it reports.
 * showDeviceList copies the device into the controls, initTabs copies them back.
 */
public class SensorEditor implements ConfigTabsView, ActionListener {

	/**
	 * Static and reloaded by disableControls, so a language switch reaches every instance.
	 */
	private static Properties language = AirConfig.getLanguage();

	private JTabbedPane tabs;

	/**
	 * Static, so every SensorEditor and subclass instance shares one device.
	 */
	private static MotionSensor device = null;

	/**
	 * The profiles in the order of the device's profile number 0 to 7.
	 */
	private static final String[] PROFILES = { "F6-02-01", "A5-06-02", "A5-07-01", "A5-07-02",
			"A5-07-03", "A5-08-01", "A5-08-02", "A5-08-03" };

	private JPanel settingsPanel;
	private JPanel statusPanel;
	private JPanel controlPanel;

	private JSpinner cycleUnOccSpinner;
	private JSpinner cycleOccSpinner;
	private JSpinner cycleLuxSpinner;
	private JSpinner unOccDelaySpinner;
	private JSpinner luxOffsetSpinner;
	private JComboBox<String> profileCombo;
	private JCheckBox ledCheck;
	private JCheckBox occ3TimesCheck;
	private JCheckBox unOcc3TimesCheck;

	private JCheckBox[] settingBitChecks = new JCheckBox[4];
	private JCheckBox extendedCheck;

	private JButton refreshButton;

	/**
	 * Builds the settings tab.
	 */
	public SensorEditor() {

		tabs = new JTabbedPane(JTabbedPane.TOP);
		tabs.setBounds(5, 5, 430, 627);

		JPanel genericPanel = new JPanel();
		genericPanel.setLayout(null);
		tabs.addTab(language.getProperty("TKO_MDSPane.Panels.Settings"), null, genericPanel, null);

		settingsPanel = new JPanel();
		settingsPanel.setLayout(null);
		settingsPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_MDSPane.panel_Settings"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		settingsPanel.setBounds(0, 11, 425, 300);
		genericPanel.add(settingsPanel);

		// Cycles and delay are single telegram bytes, so 0 to 255.
		cycleUnOccSpinner = TemperatureEditor.addSpinner(settingsPanel, language.getProperty("TKO_MDSPane.label_CycleUnOcc"), new SpinnerNumberModel(0, 0, 255, 1), 25);
		cycleOccSpinner = TemperatureEditor.addSpinner(settingsPanel, language.getProperty("TKO_MDSPane.label_CycleOcc"), new SpinnerNumberModel(0, 0, 255, 1), 55);
		cycleLuxSpinner = TemperatureEditor.addSpinner(settingsPanel, language.getProperty("TKO_MDSPane.label_CycleLux"), new SpinnerNumberModel(0, 0, 255, 1), 85);
		unOccDelaySpinner = TemperatureEditor.addSpinner(settingsPanel, language.getProperty("TKO_MDSPane.label_UnOccDelay"), new SpinnerNumberModel(6, 0, 255, 1), 115);

		TemperatureEditor.addLabel(settingsPanel, language.getProperty("TKO_MDSPane.label_Profile"), 145);

		profileCombo = new JComboBox<String>(PROFILES);
		((JLabel) profileCombo.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
		profileCombo.setBounds(220, 145, 120, 20);
		settingsPanel.add(profileCombo);

		// Sign and magnitude in 7 bits, so -127 to 127; only sent in the extended format.
		luxOffsetSpinner = TemperatureEditor.addSpinner(settingsPanel, language.getProperty("TKO_MDSPane.label_LuxOffset"), new SpinnerNumberModel(0, -127, 127, 1), 175);

		ledCheck = new JCheckBox(language.getProperty("TKO_MDSPane.check_LedActive"));
		ledCheck.setBounds(10, 205, 400, 23);
		settingsPanel.add(ledCheck);

		occ3TimesCheck = new JCheckBox(language.getProperty("TKO_MDSPane.check_Occ3Times"));
		occ3TimesCheck.setBounds(10, 235, 400, 23);
		settingsPanel.add(occ3TimesCheck);

		unOcc3TimesCheck = new JCheckBox(language.getProperty("TKO_MDSPane.check_UnOcc3Times"));
		unOcc3TimesCheck.setBounds(10, 265, 400, 23);
		settingsPanel.add(unOcc3TimesCheck);

		// The reported setting bits and the format are shown only; the sensor sets them.
		statusPanel = new JPanel();
		statusPanel.setLayout(null);
		statusPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_MDSPane.panel_Status"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		statusPanel.setBounds(0, 322, 425, 110);
		genericPanel.add(statusPanel);

		for (int i = 0; i < 4; i++) {
			settingBitChecks[i] = new JCheckBox(language.getProperty("TKO_MDSPane.check_SettingBit") + " " + i);
			settingBitChecks[i].setEnabled(false);
			settingBitChecks[i].setBounds(10 + (i % 2) * 200, 20 + (i / 2) * 25, 190, 23);
			statusPanel.add(settingBitChecks[i]);
		}

		extendedCheck = new JCheckBox(language.getProperty("TKO_MDSPane.check_ExtendedFormat"));
		extendedCheck.setEnabled(false);
		extendedCheck.setBounds(10, 75, 400, 23);
		statusPanel.add(extendedCheck);

		controlPanel = new JPanel();
		controlPanel.setLayout(null);
		controlPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_MDSPane.panel_Control"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		controlPanel.setBounds(0, 443, 425, 80);
		genericPanel.add(controlPanel);

		refreshButton = new JButton(language.getProperty("TKO_MDSPane.button_Refresh"));
		refreshButton.setToolTipText(language.getProperty("TKO_MDSPane.button_Refresh.Tooltip"));
		refreshButton.setBounds(10, 30, 120, 30);
		refreshButton.setActionCommand("refresh");
		refreshButton.addActionListener(this);
		controlPanel.add(refreshButton);

	}

	/**
	 * Return contents of dialog
	 * @return TabbedPane
	 */
	@Override
	public final JTabbedPane getTabbedPane() {

		return tabs;

	}

	/* (non-Javadoc)
	 * @see com.lanveza.gui.ConfigTabsView#setItemState(java.lang.Object, boolean)
	 */
	@Override
	public final void setItemState(Object argObject, boolean argStore) {

		// Pending edits are written into the current device before it is replaced.
		if (argStore) {
			initTabs();
		}

		device = (MotionSensor) argObject;

		showDeviceList();

	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent arg0) {

		switch (arg0.getActionCommand()) {

		case "refresh":
			// Shows the device's settings again, dropping edits that were not stored.
			showDeviceList();
			break;

		default:
			break;

		}

	}

	/**
	 * Stores the controls into the device.
	 */
	@Override
	public final void initTabs() {

		// Without a shown device nothing is stored.
		if (device != null) {

			// Text typed into a spinner but not yet committed is taken over; text that doesn't
			// parse is dropped and the spinner keeps its last valid value.
			try { cycleUnOccSpinner.commitEdit(); } catch (Exception ex) {}
			try { cycleOccSpinner.commitEdit(); } catch (Exception ex) {}
			try { cycleLuxSpinner.commitEdit(); } catch (Exception ex) {}
			try { unOccDelaySpinner.commitEdit(); } catch (Exception ex) {}
			try { luxOffsetSpinner.commitEdit(); } catch (Exception ex) {}

			device.setCycleUnOCC((Integer) cycleUnOccSpinner.getValue());
			device.setCycleOCC((Integer) cycleOccSpinner.getValue());
			device.setCycleLux((Integer) cycleLuxSpinner.getValue());
			device.setUnOccDelay((Integer) unOccDelaySpinner.getValue());
			device.setLuxOffset((Integer) luxOffsetSpinner.getValue());

			// No selection (a profile number above 7 was shown) keeps the device's profile.
			if (profileCombo.getSelectedIndex() >= 0)
				device.setProfile(profileCombo.getSelectedIndex());

			device.setLedActive(ledCheck.isSelected());
			device.setSendFirstOcc3Times(occ3TimesCheck.isSelected());
			device.setSendFirstUnOcc3Times(unOcc3TimesCheck.isSelected());
		}

	}

	/**
	 * Shows the device in the controls.
	 */
	@Override
	public final void showDeviceList() {

		// Nothing to show before setItemState or after disableControls.
		if (device == null) return;

		cycleUnOccSpinner.setValue(device.getCycleUnOCC());
		cycleOccSpinner.setValue(device.getCycleOCC());
		cycleLuxSpinner.setValue(device.getCycleLux());
		unOccDelaySpinner.setValue(device.getUnOccDelay());
		luxOffsetSpinner.setValue(device.getLuxOffset());

		// The lux offset goes out only in the 9-byte format.
		luxOffsetSpinner.setEnabled(device.getExtendedFormat());

		// getApplicationCode is the profile number; one above 7 shows no selection.
		if (device.getApplicationCode() >= 0 && device.getApplicationCode() < PROFILES.length)
			profileCombo.setSelectedIndex(device.getApplicationCode());
		else
			profileCombo.setSelectedIndex(-1);

		ledCheck.setSelected(device.getLedActive());
		occ3TimesCheck.setSelected(device.getSendFirstOcc3Times());
		unOcc3TimesCheck.setSelected(device.getSendFirstUnOcc3Times());

		settingBitChecks[0].setSelected(device.getSettingBit0());
		settingBitChecks[1].setSelected(device.getSettingBit1());
		settingBitChecks[2].setSelected(device.getSettingBit2());
		settingBitChecks[3].setSelected(device.getSettingBit3());
		extendedCheck.setSelected(device.getExtendedFormat());

	}

	/* (non-Javadoc)
	 * @see com.lanveza.gui.ConfigTabsView#setEditable(boolean)
	 */
	@Override
	public final void setEditable(boolean argVisible) {
		if (device != null) {
			// Forwards to the device's visibility; no effect until a device is set.
			device.setVisible(argVisible);
		}
	}

	/* (non-Javadoc)
	 * @see com.lanveza.gui.ConfigTabsView#disableControls()
	 */
	@Override
	public final void disableControls() {

		// Clears the device shared by all instances; widgets keep their last contents.
		device = null;

		language = AirConfig.getLanguage();

	}

	/**
	 * This editor has no list whose count would need refreshing.
	 */
	@Override
	public final void clearSelection() {
	}

	/**
	 * get Device combo
	 * @return device combo box
	 */
	@Override
	public final JComboBox<String> getDeviceCombo() {

		// This view has no device combo; callers receive null.
		return null;
	}

	/**
	 * get enable checkbox
	 * @return enable checkbox
	 */
	@Override
	public final JCheckBox getEnableCheckBox() {

		// No enable checkbox either; callers receive null.
		return null;
	}

}
