/*
 * Builds a two-tab Swing editor for an Sr06Sensor and moves values between the controls and that
 * sensor in both directions. showDeviceList copies the sensor's getters into the spinners, boxes
 * and read-outs, and initTabs copies the spinners and boxes back through its setters. setItemState
 * is where the sensor is swapped: it can first store the pending edits into the old sensor, then
 * takes the new one and shows it. The sensor and the language properties are static, so every
 * instance works on the same sensor. The package-private helpers addRow, addBox, readOut and
 * spinnerValue also lay out and read the valve editor's controls.
 */
package com.lanveza.gui.settings2;

import com.lanveza.enocean.TKO.Sr06Sensor;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.ConfigTabsView;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Configuration tabs of an SR06 room panel: its set-points, corrections, delays, hysteresis and fan
 * stages, its display and behaviour flags and the value it shows, its firmware, and its two
 * commands. The settings reach the panel through initTabs; the sensor list sends them.
 */
public class LightEditor implements ConfigTabsView, ActionListener {

	/**
	 * Static and reloaded by disableControls, so a language switch reaches every instance.
	 */
	private static Properties language = AirConfig.getLanguage();

	/**
	 * Static, so this editor and its basic subclass share one panel.
	 */
	private static Sr06Sensor device = null;

	private JTabbedPane tabs;

	// Each setting goes on air as one byte, the hysteresis values and the value shown as a nibble.
	private JSpinner twSpinner;
	private JSpinner tiSpinner;
	private JSpinner baseSetpointSpinner;
	private JSpinner correctionSpinner;
	private JSpinner displayDelaySpinner;
	private JSpinner humidityHysteresisSpinner;
	private JSpinner temperatureHysteresisSpinner;
	private JSpinner fanStagesSpinner;
	private JSpinner valueDisplayedSpinner;

	private JCheckBox fahrenheitBox;
	private JCheckBox absoluteBox;
	private JCheckBox bidirectionalBox;
	private JCheckBox toggleTemperatureBox;
	private JCheckBox toggleHumidityBox;
	private JCheckBox toggleFanStageBox;
	private JCheckBox crcBox;
	private JCheckBox showOccupancyBox;
	private JCheckBox autoOccupancyBox;
	private JCheckBox displayOnBox;

	private JTextField firmwareField;
	private JTextField profileField;
	private JButton firstCommandButton;
	private JButton secondCommandButton;

	public LightEditor() {

		tabs = new JTabbedPane(JTabbedPane.TOP);
		// Every panel below uses a null layout with hand-set bounds, so nothing reflows when the
		// window is resized, and a control moved here must be moved by its coordinates.
		tabs.setBounds(5, 5, 430, 627);

		// 1.: Settings tab
		JPanel configPanel = new JPanel();
		configPanel.setLayout(null);
		tabs.addTab(language.getProperty("TKO_SR06Pane.Panels.Settings"), null, configPanel, null);

		JPanel settingsPanel = new JPanel();
		settingsPanel.setLayout(null);
		settingsPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SR06Pane.panel_Settings"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		settingsPanel.setBounds(0, 11, 425, 275);
		configPanel.add(settingsPanel);

		twSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 255, 1));
		addRow(settingsPanel, "TKO_SR06Pane.label_TW", twSpinner, 25);
		tiSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 255, 1));
		addRow(settingsPanel, "TKO_SR06Pane.label_TI", tiSpinner, 55);
		baseSetpointSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 255, 1));
		addRow(settingsPanel, "TKO_SR06Pane.label_BaseSetpoint", baseSetpointSpinner, 85);
		correctionSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 255, 1));
		addRow(settingsPanel, "TKO_SR06Pane.label_SetpointCorrection", correctionSpinner, 115);
		displayDelaySpinner = new JSpinner(new SpinnerNumberModel(0, 0, 255, 1));
		addRow(settingsPanel, "TKO_SR06Pane.label_DisplayDelay", displayDelaySpinner, 145);
		// The two hysteresis spinners and the displayed-value spinner stop at 15, the largest
		// number four bits hold; the others stop at 255.
		humidityHysteresisSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 15, 1));
		addRow(settingsPanel, "TKO_SR06Pane.label_HysteresisHumidity", humidityHysteresisSpinner, 175);
		temperatureHysteresisSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 15, 1));
		addRow(settingsPanel, "TKO_SR06Pane.label_HysteresisTemperature", temperatureHysteresisSpinner, 205);
		fanStagesSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 255, 1));
		addRow(settingsPanel, "TKO_SR06Pane.label_FanStages", fanStagesSpinner, 235);

		JPanel firmwarePanel = new JPanel();
		firmwarePanel.setLayout(null);
		firmwarePanel.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.panel_Firmware"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		firmwarePanel.setBounds(0, 297, 425, 100);
		configPanel.add(firmwarePanel);

		// Both fields are filled only by showDeviceList; initTabs never reads them back.
		firmwareField = readOut();
		addRow(firmwarePanel, "TKO_JoyPane.label_FirmwareVersion", firmwareField, 25);
		profileField = readOut();
		addRow(firmwarePanel, "TKO_SR06Pane.label_Profile", profileField, 60);

		JPanel controlPanel = new JPanel();
		controlPanel.setLayout(null);
		controlPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SR06Pane.panel_Control"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		controlPanel.setBounds(0, 408, 425, 80);
		configPanel.add(controlPanel);

		// Both stay disabled until a panel with an EnOcean ID is shown.
		firstCommandButton = new JButton(language.getProperty("TKO_SR06Pane.btn_Command1"));
		firstCommandButton.setToolTipText(language.getProperty("TKO_SR06Pane.btn_Command1.Tooltip"));
		firstCommandButton.setActionCommand("cmd1");
		firstCommandButton.addActionListener(this);
		firstCommandButton.setEnabled(false);
		firstCommandButton.setBounds(10, 30, 130, 30);
		controlPanel.add(firstCommandButton);

		secondCommandButton = new JButton(language.getProperty("TKO_SR06Pane.btn_Command2"));
		secondCommandButton.setToolTipText(language.getProperty("TKO_SR06Pane.btn_Command2.Tooltip"));
		secondCommandButton.setActionCommand("cmd2");
		secondCommandButton.addActionListener(this);
		secondCommandButton.setEnabled(false);
		secondCommandButton.setBounds(147, 30, 130, 30);
		controlPanel.add(secondCommandButton);

		// Refresh is always enabled, because it needs no EnOcean ID. With no sensor set, it does
		// nothing, because showDeviceList returns at once.
		JButton refreshButton = new JButton(language.getProperty("TKO_SR06Pane.button_Refresh"));
		refreshButton.setActionCommand("refresh");
		refreshButton.addActionListener(this);
		refreshButton.setBounds(284, 30, 130, 30);
		controlPanel.add(refreshButton);

		// 2.: Display tab
		JPanel displayTab = new JPanel();
		displayTab.setLayout(null);
		tabs.addTab(language.getProperty("TKO_SR06Pane.Panels.Display"), null, displayTab, null);

		JPanel displayPanel = new JPanel();
		displayPanel.setLayout(null);
		displayPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SR06Pane.panel_Display"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		displayPanel.setBounds(0, 11, 425, 235);
		displayTab.add(displayPanel);

		fahrenheitBox = addBox(displayPanel, "TKO_SR06Pane.cb_Fahrenheit", 10, 20);
		absoluteBox = addBox(displayPanel, "TKO_SR06Pane.cb_Absolute", 10, 50);
		bidirectionalBox = addBox(displayPanel, "TKO_SR06Pane.cb_Bidirectional", 10, 80);
		crcBox = addBox(displayPanel, "TKO_SR06Pane.cb_CRC", 10, 110);
		displayOnBox = addBox(displayPanel, "TKO_SR06Pane.cb_DisplayOn", 10, 140);
		toggleTemperatureBox = addBox(displayPanel, "TKO_SR06Pane.cb_ToggleTemperature", 215, 20);
		toggleHumidityBox = addBox(displayPanel, "TKO_SR06Pane.cb_ToggleHumidity", 215, 50);
		toggleFanStageBox = addBox(displayPanel, "TKO_SR06Pane.cb_ToggleFanStage", 215, 80);
		showOccupancyBox = addBox(displayPanel, "TKO_SR06Pane.cb_ShowOccupancy", 215, 110);
		autoOccupancyBox = addBox(displayPanel, "TKO_SR06Pane.cb_AutoOccupancy", 215, 140);

		// This spinner sits on the display tab below the two box columns: its row starts at 190,
		// and the last box row starts at 140.
		valueDisplayedSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 15, 1));
		addRow(displayPanel, "TKO_SR06Pane.label_ValueDisplayed", valueDisplayedSpinner, 190);

	}

	/**
	 * Adds a right-aligned label and its control on one row of a panel.
	 */
	static void addRow(JPanel argPanel, String argKey, JComponent argControl, int argY) {
		// The text comes from LightEditor's static language, so rows that other editors add
		// through this helper use this class's copy, which only LightEditor.disableControls
		// reloads.
		JLabel label = new JLabel(language.getProperty(argKey));
		label.setHorizontalAlignment(SwingConstants.RIGHT);
		// The 14-pixel label is placed 4 pixels lower than the 24-pixel control so the two line
		// up. For argY 25, the label spans 29 to 43 and the control spans 25 to 49.
		label.setBounds(10, argY + 4, 180, 14);
		argPanel.add(label);
		argControl.setBounds(204, argY, 196, 24);
		argPanel.add(argControl);
	}

	static JCheckBox addBox(JPanel argPanel, String argKey, int argX, int argY) {
		JCheckBox box = new JCheckBox(language.getProperty(argKey));
		// Callers put their columns at x 10 and 215, so a 200-pixel box ends at 210 and leaves a
		// 5-pixel gap before the next column.
		box.setBounds(argX, argY, 200, 23);
		argPanel.add(box);
		return box;
	}

	/**
	 * A centred read-only field in the firmware colours, for the values a device reports.
	 */
	static JTextField readOut() {
		JTextField field = new JTextField();
		// The field is neither focusable nor editable, so Tab skips it and the user cannot type
		// into it.
		field.setFocusable(false);
		field.setEditable(false);
		field.setBackground(AirConfig.getUiColor("mes.firmware.background"));
		field.setForeground(AirConfig.getUiColor("mes.firmware.foreground"));
		field.setHorizontalAlignment(JTextField.CENTER);
		return field;
	}

	/**
	 * Commits text typed into a spinner that Enter or a focus change has not yet committed; text
	 * that does not parse leaves the last valid value.
	 */
	static int spinnerValue(JSpinner argSpinner) {
		try {
			// commitEdit throws when the text does not parse, and the catch then leaves getValue
			// on the last valid value. For example, if the spinner showed 12 and "abc" was typed,
			// 12 is returned.
			argSpinner.commitEdit();
		} catch (Exception e) {
		}
		// The value is cast through Number, so the helper also works for a double model, where
		// intValue drops the fraction, e.g. 12.7 becomes 12.
		return ((Number) argSpinner.getValue()).intValue();
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent arg0) {
		switch (arg0.getActionCommand()) {
		case "cmd1":
			// The buttons keep their enabled state after disableControls clears the sensor, so
			// this check is what keeps a click from reaching a null sensor.
			if (device != null)
				device.sendFirstCommand();
			break;
		case "cmd2":
			if (device != null)
				device.sendSecondCommand();
			break;
		case "refresh":
			// Shows the panel's settings again, dropping edits that were not stored.
			showDeviceList();
			break;
		default:
			break;
		}
	}

	/**
	 * Store the controls into the current panel.
	 */
	@Override
	public final void initTabs() {
		// With no sensor set, the control values are not stored anywhere.
		if (device != null) {
			// Each spinner goes through spinnerValue, so a number typed without Enter or a focus
			// change is still committed and stored.
			device.setEnoceanTW(spinnerValue(twSpinner));
			device.setEnoceanTI(spinnerValue(tiSpinner));
			device.setInternalBaseSP(spinnerValue(baseSetpointSpinner));
			device.setSpCorrection(spinnerValue(correctionSpinner));
			device.setDisplayDelay(spinnerValue(displayDelaySpinner));
			device.setHysteresisHumidity(spinnerValue(humidityHysteresisSpinner));
			device.setHysteresisTemperature(spinnerValue(temperatureHysteresisSpinner));
			device.setFanStages(spinnerValue(fanStagesSpinner));
			device.setValueDisplayed(spinnerValue(valueDisplayedSpinner));

			// The boxes need no commit: isSelected already reflects the last click.
			device.setFahrenheit(fahrenheitBox.isSelected());
			device.setAbsolut(absoluteBox.isSelected());
			device.setBidirectional(bidirectionalBox.isSelected());
			device.setToggleTemperature(toggleTemperatureBox.isSelected());
			device.setToggleHumidity(toggleHumidityBox.isSelected());
			device.setToggleFanstage(toggleFanStageBox.isSelected());
			device.setCRC(crcBox.isSelected());
			device.setShowOccupancy(showOccupancyBox.isSelected());
			device.setAutoOccupancy(autoOccupancyBox.isSelected());
			device.setDisplayPermanentlyOn(displayOnBox.isSelected());
		}
	}

	/**
	 * Show the current panel's values.
	 */
	@Override
	public final void showDeviceList() {
		// With no sensor set, the controls keep whatever they last showed; disableControls does
		// not clear them either.
		if (device == null) return;

		twSpinner.setValue(device.getEnoceanTW());
		tiSpinner.setValue(device.getEnoceanTI());
		baseSetpointSpinner.setValue(device.getInternalBaseSP());
		correctionSpinner.setValue(device.getSpCorrection());
		displayDelaySpinner.setValue(device.getDisplayDelay());
		humidityHysteresisSpinner.setValue(device.getHysteresisHumidity());
		temperatureHysteresisSpinner.setValue(device.getHysteresisTemperature());
		fanStagesSpinner.setValue(device.getFanStages());
		valueDisplayedSpinner.setValue(device.getValueDisplayed());

		fahrenheitBox.setSelected(device.isFahrenheit());
		absoluteBox.setSelected(device.isAbsolut());
		bidirectionalBox.setSelected(device.isBidirectional());
		toggleTemperatureBox.setSelected(device.isToggleTemperature());
		toggleHumidityBox.setSelected(device.isToggleHumidity());
		toggleFanStageBox.setSelected(device.isToggleFanstage());
		crcBox.setSelected(device.isCRC());
		showOccupancyBox.setSelected(device.isShowOccupancy());
		autoOccupancyBox.setSelected(device.isAutoOccupancy());
		displayOnBox.setSelected(device.isDisplayPermanentlyOn());

		// String.valueOf turns whatever getFirmwareVersion returns into text for the read-out.
		firmwareField.setText(String.valueOf(device.getFirmwareVersion()));
		profileField.setText(device.getProfileName());

		// A panel without an EnOcean ID (a preset) takes no commands.
		firstCommandButton.setEnabled(device.getEnoceanID() != -1L);
		// Both buttons use the same test, so they are always enabled or disabled together.
		secondCommandButton.setEnabled(device.getEnoceanID() != -1L);
	}

	/* (non-Javadoc)
	 * @see com.lanveza.gui.ConfigTabsView#setItemState(java.lang.Object, boolean)
	 */
	@Override
	public final void setItemState(Object argObject, boolean argStore) {
		// Pending edits are written into the current panel before it is replaced.
		if (argStore)
			initTabs();
		// An object that is not an Sr06Sensor fails this cast with a ClassCastException. A null
		// passes the cast and leaves the editor with no sensor, so showDeviceList then returns
		// early.
		device = (Sr06Sensor) argObject;
		showDeviceList();
	}

	@Override
	public final JTabbedPane getTabbedPane() {
		return tabs;
	}

	/**
	 * While shown, the panel refreshes this editor when it reports.
	 */
	@Override
	public final void setEditable(boolean argVisible) {
		// Only the current sensor is told. A sensor set later by setItemState does not receive
		// this call from here.
		if (device != null)
			device.setVisible(argVisible);
	}

	/**
	 * Release the current panel and reload the language properties.
	 */
	@Override
	public final void disableControls() {
		// Only the reference is dropped, and the controls keep their values. Labels already built
		// keep their old text; only text created after the reload uses the new properties.
		device = null;
		language = AirConfig.getLanguage();
	}

	/**
	 * This editor has no selection to clear.
	 */
	@Override
	public final void clearSelection() {
	}

	@Override
	public final JComboBox<String> getDeviceCombo() {
		// Callers get null here and from getEnableCheckBox, so this editor offers neither control.
		return null;
	}

	@Override
	public final JCheckBox getEnableCheckBox() {
		return null;
	}
}
