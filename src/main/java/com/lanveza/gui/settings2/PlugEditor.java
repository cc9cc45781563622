package com.lanveza.gui.settings2;

import com.lanveza.enocean.TKO.SR65LISensor;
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
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Configuration tab of an SR65LI light sensor: EEP, change of value, wake-up, heartbeat and lux
 * offset, with its firmware version. The edits reach the sensor through initTabs; the sensor list
 * sends them.
 */
public class PlugEditor implements ConfigTabsView, ActionListener {

	/**
	 * Static and reloaded by disableControls, so a language switch reaches every instance.
	 */
	private static Properties language = AirConfig.getLanguage();

	/**
	 * Static, so this editor and its basic subclass share one sensor.
	 */
	private static SR65LISensor device = null;

	/**
	 * The EEP codes the sensor knows, in the order of its 4-bit EEP field (0 and 1 are both
	 * A5-06-01, 2 and 3 both A5-06-02).
	 */
	private static final String[] EEPS = { "A5-06-01", "A5-06-01", "A5-06-02", "A5-06-02", "A5-06-03" };

	private JTabbedPane tabs;
	private JComboBox<String> eepCombo;
	private JSpinner covSpinner;
	private JSpinner wakeUpSpinner;
	private JSpinner heartBeatSpinner;
	private JSpinner luxOffsetSpinner;
	private JTextField firmwareField;

	public PlugEditor() {

		tabs = new JTabbedPane(JTabbedPane.TOP);
		tabs.setBounds(5, 5, 430, 627);

		JPanel configPanel = new JPanel();
		configPanel.setLayout(null);
		tabs.addTab(language.getProperty("TKO_SR65LIPane.Panels.Config"), null, configPanel, null);

		JPanel settingsPanel = new JPanel();
		settingsPanel.setLayout(null);
		settingsPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SR65LIPane.panel_Settings"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		settingsPanel.setBounds(0, 11, 425, 215);
		configPanel.add(settingsPanel);

		eepCombo = new JComboBox<String>();
		// The item text is the field value and the profile it selects.
		for (int i = 0; i < EEPS.length; i++)
			eepCombo.addItem(i + ": " + EEPS[i]);
		((JLabel) eepCombo.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
		LightEditor.addRow(settingsPanel, "TKO_SR65LIPane.label_EEP", eepCombo, 25);

		// Five bits on air.
		covSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 31, 1));
		LightEditor.addRow(settingsPanel, "TKO_SR65LIPane.label_COV", covSpinner, 60);

		wakeUpSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 3, 1));
		LightEditor.addRow(settingsPanel, "TKO_SR65LIPane.label_WakeUp", wakeUpSpinner, 95);

		heartBeatSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 3, 1));
		LightEditor.addRow(settingsPanel, "TKO_SR65LIPane.label_HeartBeat", heartBeatSpinner, 130);

		// Sent in steps of 10 lx as one signed byte.
		luxOffsetSpinner = new JSpinner(new SpinnerNumberModel(0, -1280, 1270, 10));
		LightEditor.addRow(settingsPanel, "TKO_SR65LIPane.label_LuxOffset", luxOffsetSpinner, 165);

		JPanel firmwarePanel = new JPanel();
		firmwarePanel.setLayout(null);
		firmwarePanel.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.panel_Firmware"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		firmwarePanel.setBounds(0, 237, 425, 70);
		configPanel.add(firmwarePanel);

		firmwareField = LightEditor.readOut();
		LightEditor.addRow(firmwarePanel, "TKO_JoyPane.label_FirmwareVersion", firmwareField, 25);

		JPanel controlPanel = new JPanel();
		controlPanel.setLayout(null);
		controlPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SR65LIPane.panel_Control"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		controlPanel.setBounds(0, 318, 425, 80);
		configPanel.add(controlPanel);

		JButton refreshButton = new JButton(language.getProperty("TKO_SR65LIPane.button_Refresh"));
		refreshButton.setActionCommand("refresh");
		refreshButton.addActionListener(this);
		refreshButton.setBounds(204, 30, 196, 30);
		controlPanel.add(refreshButton);
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent arg0) {
		switch (arg0.getActionCommand()) {
		case "refresh":
			// Shows the sensor's settings again, dropping edits that were not stored.
			showDeviceList();
			break;
		default:
			break;
		}
	}

	/**
	 * Store the controls into the current sensor.
	 */
	@Override
	public final void initTabs() {
		if (device != null) {
			// No selection (an EEP value the list does not know) keeps the sensor's value.
			if (eepCombo.getSelectedIndex() >= 0)
				device.setEepEnum(eepCombo.getSelectedIndex());
			device.setCov(LightEditor.spinnerValue(covSpinner));
			device.setWakeUp(LightEditor.spinnerValue(wakeUpSpinner));
			device.setHeartBeat(LightEditor.spinnerValue(heartBeatSpinner));
			device.setLuxOffset(LightEditor.spinnerValue(luxOffsetSpinner));
		}
	}

	/**
	 * Show the current sensor's values.
	 */
	@Override
	public final void showDeviceList() {
		if (device == null) return;

		if (device.getEepEnum() < eepCombo.getItemCount())
			eepCombo.setSelectedIndex(device.getEepEnum());
		else
			eepCombo.setSelectedIndex(-1);
		covSpinner.setValue(device.getCov());
		wakeUpSpinner.setValue(device.getWakeUp());
		heartBeatSpinner.setValue(device.getHeartBeat());
		luxOffsetSpinner.setValue(device.getLuxOffset());
		firmwareField.setText(String.valueOf(device.getFirmwareVersion()));
	}

	/* (non-Javadoc)
	 * @see com.lanveza.gui.ConfigTabsView#setItemState(java.lang.Object, boolean)
	 */
	@Override
	public final void setItemState(Object argObject, boolean argStore) {
		// Pending edits are written into the current sensor before it is replaced.
		if (argStore)
			initTabs();
		device = (SR65LISensor) argObject;
		showDeviceList();
	}

	@Override
	public final JTabbedPane getTabbedPane() {
		return tabs;
	}

	/**
	 * While shown, the sensor refreshes this editor when it reports.
	 */
	@Override
	public final void setEditable(boolean argVisible) {
		if (device != null)
			device.setVisible(argVisible);
	}

	/**
	 * Release the current sensor and reload the language properties.
	 */
	@Override
	public final void disableControls() {
		device = null;
		language = AirConfig.getLanguage();
	}

	/**
	 * This editor has no selection to clear.
	 */
	@Override
	public final void clearSelection() {
	}

	/**
	 * No device combo: the sensor has one channel.
	 */
	@Override
	public final JComboBox<String> getDeviceCombo() {
		return null;
	}

	@Override
	public final JCheckBox getEnableCheckBox() {
		return null;
	}
}
