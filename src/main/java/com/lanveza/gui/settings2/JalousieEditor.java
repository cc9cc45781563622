package com.lanveza.gui.settings2;

import com.lanveza.enocean.TKO.SabValve;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.ConfigTabsView;
import com.lanveza.util.IconLoader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;

/**
 * Configuration tabs of a smart valve (A5-20-01): stroke, zero offset, stall current, safe
 * position, set-points, controller and radio interval, its mode flags, its read-outs and the
 * factory reset. The settings reach the valve through initTabs; the sensor list sends them.
 */
public class JalousieEditor implements ConfigTabsView, ActionListener {

	/**
	 * Static and reloaded by disableControls, so a language switch reaches every instance.
	 */
	private static Properties language = AirConfig.getLanguage();

	/**
	 * Static, so this editor and its basic subclass share one valve.
	 */
	private static SabValve device = null;

	private JTabbedPane tabs;

	private JSpinner strokeSpinner;
	private JSpinner zeroOffsetSpinner;
	private JSpinner stallCurrentSpinner;
	private JSpinner safePositionSpinner;
	private JSpinner commLossSpinner;
	private JSpinner tempOffsetSpinner;
	private JSpinner rfIntervalSpinner;
	private JSpinner kpSpinner;
	private JSpinner kiSpinner;
	private JSpinner kdSpinner;

	private JCheckBox lowPowerBox;
	private JCheckBox safePositionBox;
	private JCheckBox valveOffBox;
	private JCheckBox vacationBox;
	private JCheckBox summerBox;

	private JTextField supplyVoltageField;
	private JTextField harvesterVoltageField;
	private JTextField energyField;
	private JTextField energyTotalField;
	private JButton factoryButton;

	public JalousieEditor() {

		tabs = new JTabbedPane(JTabbedPane.TOP);
		tabs.setBounds(5, 5, 430, 627);

		// 1.: Configuration tab
		JPanel configPanel = new JPanel();
		configPanel.setLayout(null);
		tabs.addTab(language.getProperty("TKO_SABPane.Panels.Config"), null, configPanel, null);

		JPanel valvePanel = new JPanel();
		valvePanel.setLayout(null);
		valvePanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SABPane.panel_Valve"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		valvePanel.setBounds(0, 11, 425, 245);
		configPanel.add(valvePanel);

		// The ranges are those the valve's telegram carries: the stroke goes out as an offset from
		// 200 in one byte, the set-points as a byte scaled to 0..40 and 0..12.7.
		strokeSpinner = new JSpinner(new SpinnerNumberModel(200, 200, 455, 1));
		LightEditor.addRow(valvePanel, "TKO_SABPane.label_FullStroke", strokeSpinner, 25);
		zeroOffsetSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 255, 1));
		LightEditor.addRow(valvePanel, "TKO_SABPane.label_ZeroOffset", zeroOffsetSpinner, 55);
		stallCurrentSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 255, 1));
		LightEditor.addRow(valvePanel, "TKO_SABPane.label_StallCurrent", stallCurrentSpinner, 85);
		safePositionSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 255, 1));
		LightEditor.addRow(valvePanel, "TKO_SABPane.label_SafePosition", safePositionSpinner, 115);
		commLossSpinner = new JSpinner(new SpinnerNumberModel(0.0, 0.0, 40.0, 0.5));
		LightEditor.addRow(valvePanel, "TKO_SABPane.label_SetpointCommLoss", commLossSpinner, 145);
		tempOffsetSpinner = new JSpinner(new SpinnerNumberModel(0.0, 0.0, 12.7, 0.1));
		LightEditor.addRow(valvePanel, "TKO_SABPane.label_SetpointOffset", tempOffsetSpinner, 175);
		rfIntervalSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 255, 1));
		LightEditor.addRow(valvePanel, "TKO_SABPane.label_RfInterval", rfIntervalSpinner, 205);

		JPanel controllerPanel = new JPanel();
		controllerPanel.setLayout(null);
		controllerPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SABPane.panel_Controller"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		controllerPanel.setBounds(0, 267, 425, 125);
		configPanel.add(controllerPanel);

		kpSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 255, 1));
		LightEditor.addRow(controllerPanel, "TKO_SABPane.label_Kp", kpSpinner, 25);
		kiSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 255, 1));
		LightEditor.addRow(controllerPanel, "TKO_SABPane.label_Ki", kiSpinner, 55);
		kdSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 255, 1));
		LightEditor.addRow(controllerPanel, "TKO_SABPane.label_Kd", kdSpinner, 85);

		JPanel controlPanel = new JPanel();
		controlPanel.setLayout(null);
		controlPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SABPane.panel_Control"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		controlPanel.setBounds(0, 403, 425, 80);
		configPanel.add(controlPanel);

		JButton refreshButton = new JButton(language.getProperty("TKO_SABPane.button_Refresh"));
		refreshButton.setActionCommand("refresh");
		refreshButton.addActionListener(this);
		refreshButton.setBounds(204, 30, 196, 30);
		controlPanel.add(refreshButton);

		// 2.: Status tab
		JPanel statusTab = new JPanel();
		statusTab.setLayout(null);
		tabs.addTab(language.getProperty("TKO_SABPane.Panels.Status"), null, statusTab, null);

		JPanel modePanel = new JPanel();
		modePanel.setLayout(null);
		modePanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SABPane.panel_Modes"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		modePanel.setBounds(0, 11, 425, 110);
		statusTab.add(modePanel);

		lowPowerBox = LightEditor.addBox(modePanel, "TKO_SABPane.cb_LowPower", 10, 20);
		safePositionBox = LightEditor.addBox(modePanel, "TKO_SABPane.cb_SafePosition", 10, 50);
		valveOffBox = LightEditor.addBox(modePanel, "TKO_SABPane.cb_ValveOff", 10, 80);
		vacationBox = LightEditor.addBox(modePanel, "TKO_SABPane.cb_Vacation", 215, 20);
		summerBox = LightEditor.addBox(modePanel, "TKO_SABPane.cb_Summer", 215, 50);

		JPanel readOutPanel = new JPanel();
		readOutPanel.setLayout(null);
		readOutPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SABPane.panel_ReadOut"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		readOutPanel.setBounds(0, 132, 425, 155);
		statusTab.add(readOutPanel);

		supplyVoltageField = LightEditor.readOut();
		LightEditor.addRow(readOutPanel, "TKO_SABPane.label_SupplyVoltage", supplyVoltageField, 25);
		harvesterVoltageField = LightEditor.readOut();
		LightEditor.addRow(readOutPanel, "TKO_SABPane.label_HarvesterVoltage", harvesterVoltageField, 55);
		energyField = LightEditor.readOut();
		LightEditor.addRow(readOutPanel, "TKO_SABPane.label_Energy", energyField, 85);
		energyTotalField = LightEditor.readOut();
		LightEditor.addRow(readOutPanel, "TKO_SABPane.label_EnergyTotal", energyTotalField, 115);

		JPanel resetPanel = new JPanel();
		resetPanel.setLayout(null);
		resetPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_SABPane.panel_Reset"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		resetPanel.setBounds(0, 298, 425, 80);
		statusTab.add(resetPanel);

		// Stays disabled until a valve with an EnOcean ID is shown.
		factoryButton = new JButton(language.getProperty("MES_EBOXPane.btn_Factory"));
		factoryButton.setToolTipText(language.getProperty("MES_EBOXPane.btn_Factory.Tooltip"));
		factoryButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_settings"))));
		factoryButton.setRolloverIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_settings_h"))));
		factoryButton.setActionCommand("factory");
		factoryButton.addActionListener(this);
		factoryButton.setEnabled(false);
		factoryButton.setBounds(204, 30, 196, 30);
		resetPanel.add(factoryButton);
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent arg0) {
		switch (arg0.getActionCommand()) {
		case "factory":
			// Only OK queues the reset. The request goes out with the shown settings, as bit 7 of
			// the offset byte, and the valve clears it once queued.
			if (device != null && JOptionPane.showConfirmDialog(AirConfig.getMainFrame(),
					language.getProperty("MES_EBOXPane.ResetMessage.Text"),
					language.getProperty("MES_EBOXPane.ResetMessage.Title"), JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
				initTabs();
				device.setFactoryReset(true);
				device.sendConfiguration();
			}
			break;
		case "refresh":
			// Shows the valve's settings and read-outs again, dropping edits that were not stored.
			showDeviceList();
			break;
		default:
			break;
		}
	}

	/**
	 * Store the controls into the current valve.
	 */
	@Override
	public final void initTabs() {
		if (device != null) {
			device.setFullStroke(LightEditor.spinnerValue(strokeSpinner));
			device.setZeroPositionOffset(LightEditor.spinnerValue(zeroOffsetSpinner));
			device.setStallCurrent(LightEditor.spinnerValue(stallCurrentSpinner));
			device.setSafePosition(LightEditor.spinnerValue(safePositionSpinner));
			// Text typed into a spinner but not yet committed is taken over; text that doesn't
			// parse is dropped and the spinner keeps its last valid value.
			try { commLossSpinner.commitEdit(); } catch (Exception ex) {}
			device.setSpOnCommLoss((Double) commLossSpinner.getValue());
			try { tempOffsetSpinner.commitEdit(); } catch (Exception ex) {}
			device.setSpTempOffset((Double) tempOffsetSpinner.getValue());
			device.setRfInterval(LightEditor.spinnerValue(rfIntervalSpinner));
			device.setKp(LightEditor.spinnerValue(kpSpinner));
			device.setKi(LightEditor.spinnerValue(kiSpinner));
			device.setKd(LightEditor.spinnerValue(kdSpinner));

			device.setLowPowerMode(lowPowerBox.isSelected());
			device.setSafePosActive(safePositionBox.isSelected());
			device.setValveOff(valveOffBox.isSelected());
			device.setVacaMode(vacationBox.isSelected());
			device.setSummerMode(summerBox.isSelected());
		}
	}

	/**
	 * Show the current valve's values.
	 */
	@Override
	public final void showDeviceList() {
		if (device == null) return;

		strokeSpinner.setValue(device.getFullStroke());
		zeroOffsetSpinner.setValue(device.getZeroPositionOffset());
		stallCurrentSpinner.setValue(device.getStallCurrent());
		safePositionSpinner.setValue(device.getSafePosition());
		commLossSpinner.setValue(device.getSpOnCommLoss());
		tempOffsetSpinner.setValue(device.getSpTempOffset());
		rfIntervalSpinner.setValue(device.getRfInterval());
		kpSpinner.setValue(device.getKp());
		kiSpinner.setValue(device.getKi());
		kdSpinner.setValue(device.getKd());

		lowPowerBox.setSelected(device.isLowPowerMode());
		safePositionBox.setSelected(device.isSafePosActive());
		valveOffBox.setSelected(device.isValveOff());
		vacationBox.setSelected(device.isVacaMode());
		summerBox.setSelected(device.isSummerMode());

		supplyVoltageField.setText(String.format("%.2f", device.getSupplyVoltage()));
		harvesterVoltageField.setText(String.valueOf(device.getHarvesterVoltage()));
		energyField.setText(String.valueOf(device.getEnergyWh()));
		energyTotalField.setText(String.valueOf(device.getEnergyTotal()));

		// A valve without an EnOcean ID (a preset) takes no reset.
		factoryButton.setEnabled(device.getEnoceanID() != -1L);
	}

	/* (non-Javadoc)
	 * @see com.lanveza.gui.ConfigTabsView#setItemState(java.lang.Object, boolean)
	 */
	@Override
	public final void setItemState(Object argObject, boolean argStore) {
		// Pending edits are written into the current valve before it is replaced.
		if (argStore)
			initTabs();
		device = (SabValve) argObject;
		showDeviceList();
	}

	@Override
	public final JTabbedPane getTabbedPane() {
		return tabs;
	}

	/**
	 * While shown, the valve refreshes this editor when it reports.
	 */
	@Override
	public final void setEditable(boolean argVisible) {
		if (device != null)
			device.setVisible(argVisible);
	}

	/**
	 * Release the current valve and reload the language properties.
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

	@Override
	public final JComboBox<String> getDeviceCombo() {
		return null;
	}

	@Override
	public final JCheckBox getEnableCheckBox() {
		return null;
	}
}
