package com.lanveza.gui.settings2;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.TKO.SR65T;
import com.lanveza.enocean.TKO.SR65TProfile;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.ConfigTabsView;
import com.lanveza.util.IconLoader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;
import java.util.Vector;

import javax.swing.ImageIcon;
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
 * Settings editor for the SR65 temperature sensor (SR65T): EEP from the primary (A5-02) profiles,
 * which give its bit range and temperature range, change of value, wake-up, heartbeat and
 * temperature offset; firmware readout and identify. showDeviceList copies the device into the
 * controls, initTabs copies them back.
 */
public class TemperatureEditor implements ConfigTabsView, ActionListener {

	/**
	 * Static and reloaded by disableControls, so a language switch reaches every instance.
	 */
	private static Properties language = AirConfig.getLanguage();

	private JTabbedPane tabs;

	/**
	 * Static, so every TemperatureEditor and subclass instance shares one device.
	 */
	private static SR65T device = null;

	/**
	 * The profiles in the order of the EEP combo's items.
	 */
	private Vector<SR65TProfile> profiles = DeviceVectors.getPrimaryProfiles();

	private JPanel settingsPanel;
	private JPanel firmwarePanel;
	private JPanel controlPanel;

	private JComboBox<String> eepCombo;
	private JTextField bitRangeField;
	private JTextField minField;
	private JTextField maxField;
	private JSpinner covSpinner;
	private JSpinner wakeUpSpinner;
	private JSpinner heartBeatSpinner;
	private JSpinner tempOffsetSpinner;
	private JTextField firmwareField;
	private JButton identButton;

	/**
	 * Builds the settings tab.
	 */
	public TemperatureEditor() {

		tabs = new JTabbedPane(JTabbedPane.TOP);
		tabs.setBounds(5, 5, 430, 627);

		JPanel genericPanel = new JPanel();
		genericPanel.setLayout(null);
		tabs.addTab(language.getProperty("TKO_SR65TPane.Panels.Settings"), null, genericPanel, null);

		settingsPanel = new JPanel();
		settingsPanel.setLayout(null);
		settingsPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SR65TPane.panel_Settings"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		settingsPanel.setBounds(0, 11, 425, 270);
		genericPanel.add(settingsPanel);

		addLabel(settingsPanel, language.getProperty("TKO_SR65TPane.label_Eep"), 25);
		eepCombo = new JComboBox<String>();
		((JLabel) eepCombo.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
		// Without eep.xml there are no profiles and the combo stays empty.
		if (profiles != null) {
			for (int i = 0; i < profiles.size(); i++)
				eepCombo.addItem(profiles.get(i).getName());
		}
		eepCombo.setActionCommand("eep");
		// Registered only after the items, so filling the combo reaches no handler.
		eepCombo.addActionListener(this);
		eepCombo.setBounds(220, 25, 120, 20);
		settingsPanel.add(eepCombo);

		// Bit range and temperature range come with the chosen profile and are shown only.
		bitRangeField = addField(settingsPanel, language.getProperty("TKO_SR65TPane.label_BitRange"), 55);
		minField = addField(settingsPanel, language.getProperty("TKO_SR65TPane.label_TempMin"), 85);
		addUnit(settingsPanel, "\u00b0C", 85);
		maxField = addField(settingsPanel, language.getProperty("TKO_SR65TPane.label_TempMax"), 115);
		addUnit(settingsPanel, "\u00b0C", 115);

		// COV is a 5-bit field, wake-up and heartbeat 2-bit fields of the telegram.
		covSpinner = addSpinner(settingsPanel, language.getProperty("TKO_SR65TPane.label_Cov"), new SpinnerNumberModel(1, 0, 31, 1), 145);
		wakeUpSpinner = addSpinner(settingsPanel, language.getProperty("TKO_SR65TPane.label_WakeUp"), new SpinnerNumberModel(1, 0, 3, 1), 175);
		heartBeatSpinner = addSpinner(settingsPanel, language.getProperty("TKO_SR65TPane.label_HeartBeat"), new SpinnerNumberModel(1, 0, 3, 1), 205);

		// One signed byte of tenths: -12.8 to 12.7.
		tempOffsetSpinner = addSpinner(settingsPanel, language.getProperty("TKO_SR65TPane.label_TempOffset"), new SpinnerNumberModel(0.0, -12.8, 12.7, 0.1), 235);
		tempOffsetSpinner.setEditor(new JSpinner.NumberEditor(tempOffsetSpinner, "0.0"));
		addUnit(settingsPanel, "K", 235);

		firmwarePanel = new JPanel();
		firmwarePanel.setLayout(null);
		firmwarePanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SR65TPane.panel_Firmware"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		firmwarePanel.setBounds(0, 292, 425, 70);
		genericPanel.add(firmwarePanel);

		addLabel(firmwarePanel, language.getProperty("TKO_SR65TPane.label_FirmwareVersion"), 30);

		firmwareField = LightEditor.readOut();
		firmwareField.setBounds(220, 25, 120, 30);
		firmwarePanel.add(firmwareField);

		controlPanel = new JPanel();
		controlPanel.setLayout(null);
		controlPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SR65TPane.panel_Control"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		controlPanel.setBounds(0, 373, 425, 80);
		genericPanel.add(controlPanel);

		identButton = new JButton(language.getProperty("TKO_SR65TPane.button_Ident"));
		identButton.setToolTipText(language.getProperty("TKO_SR65TPane.button_Ident.Tooltip"));
		identButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_Ident"))));
		identButton.setRolloverIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_Ident_h"))));
		identButton.setBounds(10, 30, 120, 30);
		identButton.setActionCommand("blink");
		identButton.addActionListener(this);
		controlPanel.add(identButton);

	}

	/**
	 * Adds a right-aligned label for the row at y of a panel.
	 */
	static void addLabel(JPanel argPanel, String text, int y) {

		JLabel label = new JLabel(text);
		label.setHorizontalAlignment(SwingConstants.RIGHT);
		label.setBounds(10, y + 3, 200, 14);
		argPanel.add(label);
	}

	/**
	 * Adds a unit label behind the control of the row at y of a panel.
	 */
	static void addUnit(JPanel argPanel, String text, int y) {

		JLabel label = new JLabel(text);
		label.setBounds(310, y + 3, 30, 14);
		argPanel.add(label);
	}

	/**
	 * Adds a label and a spinner as one row of a panel.
	 */
	static JSpinner addSpinner(JPanel argPanel, String text, SpinnerNumberModel model, int y) {

		addLabel(argPanel, text, y);
		JSpinner spinner = new JSpinner(model);
		spinner.setBounds(220, y, 80, 20);
		argPanel.add(spinner);
		return spinner;
	}

	/**
	 * Adds a label and a read-only field as one row of a panel.
	 */
	static JTextField addField(JPanel argPanel, String text, int y) {

		addLabel(argPanel, text, y);
		JTextField field = new JTextField();
		field.setEditable(false);
		field.setHorizontalAlignment(JTextField.CENTER);
		field.setBounds(220, y, 80, 20);
		argPanel.add(field);
		return field;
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

		device = (SR65T) argObject;

		showDeviceList();

	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent arg0) {

		switch (arg0.getActionCommand()) {

		case "eep":
			// The chosen profile brings its bit range and temperature range.
			if (eepCombo.getSelectedIndex() >= 0) {
				SR65TProfile profile = profiles.get(eepCombo.getSelectedIndex());
				bitRangeField.setText(String.valueOf(profile.getBitrange()));
				minField.setText(String.valueOf(profile.getMin()));
				maxField.setText(String.valueOf(profile.getMax()));
			}
			break;

		case "blink":
			// Marks the sensor in the sensor list for a second; without a device nothing happens.
			if (device != null) device.touch();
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
			try { covSpinner.commitEdit(); } catch (Exception ex) {}
			try { wakeUpSpinner.commitEdit(); } catch (Exception ex) {}
			try { heartBeatSpinner.commitEdit(); } catch (Exception ex) {}
			try { tempOffsetSpinner.commitEdit(); } catch (Exception ex) {}

			// No selection (an EEP without a profile was shown) keeps the device's EEP and
			// ranges. The EEP type is the last part of the name in hex: A5-02-30 gives 0x30.
			if (eepCombo.getSelectedIndex() >= 0) {
				device.setEepType(Integer.parseInt(profiles.get(eepCombo.getSelectedIndex()).getName().substring(6), 16));
				device.setBitRange(Integer.parseInt(bitRangeField.getText()));
				device.setTempMin(Double.parseDouble(minField.getText()));
				device.setTempMax(Double.parseDouble(maxField.getText()));
			}

			device.setCov((Integer) covSpinner.getValue());
			device.setWakeUp((Integer) wakeUpSpinner.getValue());
			device.setHeartBeat((Integer) heartBeatSpinner.getValue());
			// Rounded to tenths, so steps of 0.1 that add up to 0.7999.. go out as 0.8.
			device.setTempOffset(Math.round((Double) tempOffsetSpinner.getValue() * 10) / 10.0);
		}

	}

	/**
	 * Shows the device in the controls.
	 */
	@Override
	public final void showDeviceList() {

		// Nothing to show before setItemState or after disableControls.
		if (device == null) return;

		// Selects the profile of the device's EEP type; none matches EEP 63 (4BS) or an empty list.
		int index = -1;
		for (int i = 0; profiles != null && i < profiles.size(); i++) {
			if (Integer.parseInt(profiles.get(i).getName().substring(6), 16) == device.getEepType())
				index = i;
		}
		// Fires the "eep" action, whose profile values are replaced by the device's below.
		eepCombo.setSelectedIndex(index);

		bitRangeField.setText(String.valueOf(device.getBitRange()));
		minField.setText(String.valueOf(device.getTempMin()));
		maxField.setText(String.valueOf(device.getTempMax()));

		covSpinner.setValue(device.getCov());
		wakeUpSpinner.setValue(device.getWakeUp());
		heartBeatSpinner.setValue(device.getHeartBeat());
		tempOffsetSpinner.setValue(device.getTempOffset());

		firmwareField.setText(String.valueOf(device.getFirmwareVersion()));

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
