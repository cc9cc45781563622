package com.lanveza.gui.settings2;

import com.lanveza.enocean.TKO.SR65DISensor;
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
 * Configuration tab of an SR65DI digital input: EEP, the functions of its two inputs and
 * heartbeat, with its firmware version. The edits reach the sensor through initTabs; the sensor list
 * sends them.
 */
public class NightEditor implements ConfigTabsView, ActionListener {

	/**
	 * Static and reloaded by disableControls, so a language switch reaches every instance.
	 */
	private static Properties language = AirConfig.getLanguage();

	/**
	 * Static, so this editor and its basic subclass share one sensor.
	 */
	private static SR65DISensor device = null;

	/**
	 * The EEP codes the sensor knows, in the order of its 4-bit EEP field.
	 */
	private static final String[] EEPS = { "A5-30-01", "A5-30-02", "F6-02-01", "F6-04-01", "D5-00-01", "A5-07-01", "A5-07-02" };

	private JTabbedPane tabs;
	private JComboBox<String> eepCombo;
	private JSpinner function1Spinner;
	private JSpinner function2Spinner;
	private JSpinner heartBeatSpinner;
	private JTextField firmwareField;

	public NightEditor() {

		tabs = new JTabbedPane(JTabbedPane.TOP);
		tabs.setBounds(5, 5, 430, 627);

		JPanel configPanel = new JPanel();
		configPanel.setLayout(null);
		tabs.addTab(language.getProperty("TKO_SR65DIPane.Panels.Config"), null, configPanel, null);

		JPanel settingsPanel = new JPanel();
		settingsPanel.setLayout(null);
		settingsPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SR65DIPane.panel_Settings"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		settingsPanel.setBounds(0, 11, 425, 180);
		configPanel.add(settingsPanel);

		eepCombo = new JComboBox<String>();
		// The item text is the field value and the profile it selects.
		for (int i = 0; i < EEPS.length; i++)
			eepCombo.addItem(i + ": " + EEPS[i]);
		((JLabel) eepCombo.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
		LightEditor.addRow(settingsPanel, "TKO_SR65DIPane.label_EEP", eepCombo, 25);

		// Four bits each on air.
		function1Spinner = new JSpinner(new SpinnerNumberModel(0, 0, 15, 1));
		LightEditor.addRow(settingsPanel, "TKO_SR65DIPane.label_Function1", function1Spinner, 60);

		function2Spinner = new JSpinner(new SpinnerNumberModel(0, 0, 15, 1));
		LightEditor.addRow(settingsPanel, "TKO_SR65DIPane.label_Function2", function2Spinner, 95);

		heartBeatSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 3, 1));
		LightEditor.addRow(settingsPanel, "TKO_SR65DIPane.label_HeartBeat", heartBeatSpinner, 130);

		JPanel firmwarePanel = new JPanel();
		firmwarePanel.setLayout(null);
		firmwarePanel.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.panel_Firmware"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		firmwarePanel.setBounds(0, 202, 425, 70);
		configPanel.add(firmwarePanel);

		firmwareField = LightEditor.readOut();
		LightEditor.addRow(firmwarePanel, "TKO_JoyPane.label_FirmwareVersion", firmwareField, 25);

		JPanel controlPanel = new JPanel();
		controlPanel.setLayout(null);
		controlPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SR65DIPane.panel_Control"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		controlPanel.setBounds(0, 283, 425, 80);
		configPanel.add(controlPanel);

		JButton refreshButton = new JButton(language.getProperty("TKO_SR65DIPane.button_Refresh"));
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
			device.setFunction1(LightEditor.spinnerValue(function1Spinner));
			device.setFunction2(LightEditor.spinnerValue(function2Spinner));
			device.setHeartBeat(LightEditor.spinnerValue(heartBeatSpinner));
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
		function1Spinner.setValue(device.getFunction1());
		function2Spinner.setValue(device.getFunction2());
		heartBeatSpinner.setValue(device.getHeartBeat());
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
		device = (SR65DISensor) argObject;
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
