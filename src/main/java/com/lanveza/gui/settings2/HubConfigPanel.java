/*
 * A Swing editor for one StcBacnetHub, laid out as three tabs: LoRa settings and maintenance
 * buttons under Configuration, read-only firmware and LoRaWAN ID fields under Info, and a sensor
 * filter list under Filter. setItemState drives the data flow. When asked to store, it first calls
 * initTabs, which writes the controls into the hub currently held. It then replaces the static hub
 * and calls showDeviceList, which loads the new hub's values into the controls. actionPerformed
 * reacts to the panel's own buttons and combos by action command: confirmed reboot and factory
 * requests become hub commands, and region and filter choices reshape the channel spinners and the
 * filter list.
 */
package com.lanveza.gui.settings2;

import com.lanveza.enocean.TKO.StcBacnetHub;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.ConfigTabsView;
import com.lanveza.gui.HubFilterListPanel;
import com.lanveza.util.ChangeIdDialog;
import com.lanveza.util.IconLoader;
import com.lanveza.util.NumericDocument;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * The panel is its own ActionListener, so every control that registers it is told apart only by
 * its action command string in actionPerformed.
 */
public class HubConfigPanel implements ConfigTabsView, ActionListener {

	/**
	 * Static and loaded once when the class initialises; disableControls reloads it for every
	 * instance, but texts already set on labels and buttons in the constructor keep the old
	 * language.
	 */
	private static Properties language = AirConfig.getLanguage();
	private JTabbedPane tabbedPane;
	private JPanel configPanel, infoPanel, filterPanel;
	/**
	 * Static, so all instances of this panel edit the same hub; null means no hub is loaded, and
	 * initTabs and setEditable then do nothing.
	 */
	private static StcBacnetHub hub = null;

	private JButton rebootButton, changeIdButton, factoryButton;
	private JPasswordField keyField1, keyField2, keyField3;
	/**
	 * Both colours are applied to the firmware field and to the LoRaWAN ID field so the two
	 * read-only boxes look the same.
	 */
	private Color firmwareBackground = AirConfig.getUiColor("mes.firmware.background");
	private Color firmwareForeground = AirConfig.getUiColor("mes.firmware.foreground");
	private JTextField firmwareField;
	private JTextField loraIdField;
	private JPanel advancedPanel;
	private JLabel keyLabel2, keyLabel1, keyLabel3;
	private JPanel gatewayInfoPanel;
	private JPanel loraInfoPanel;
	private JPanel loraWanPanel;
	private JPanel channelsPanel;
	private JLabel regionLabel, coolOffLabel;
	/**
	 * The hub stores the selected index of these combos, not the shown text, so each item list's
	 * order defines what the stored number means.
	 */
	private JComboBox<String> regionCombo, coolOffCombo, heartbeatCombo;
	private JSpinner repeatSpinner;
	private JCheckBox cidSelectCheckBox;
	/**
	 * Each spinner holds one LoRa channel frequency as a Double; initTabs writes spinner n to
	 * channel n of the hub.
	 */
	private JSpinner channel0Spinner, channel1Spinner, channel2Spinner,
			channel3Spinner, channel4Spinner, channel5Spinner,
			channel6Spinner, channel7Spinner;
	private JPanel filterTypePanel;
	private JComboBox<String> filterTypeCombo;
	private HubFilterListPanel filterEditor;
	private JScrollPane filterScrollPane;
	private JTextField loraKeyField;

	/**
	 * Builds every control with null layouts and absolute bounds but loads no data; the three
	 * maintenance buttons start disabled and stay so until showDeviceList finds a hub with a
	 * usable EnOcean ID.
	 */
	public HubConfigPanel() {
		AirConfig.getUiColor("mes.firmware.tcp.background");
		AirConfig.getUiColor("mes.firmware.tcp.foreground");
		AirConfig.getUiColor("mes.firmware.tcp.error.background");
		AirConfig.getUiColor("mes.firmware.tcp.error.foreground");
		tabbedPane = new JTabbedPane(SwingConstants.TOP);
		// The tabbed pane is the component handed out by getTabbedPane, so its bounds place the
		// whole editor in its host.
		tabbedPane.setBounds(5, 5, 430, 627);
		tabbedPane.setFont(tabbedPane.getFont()
				.deriveFont(10.0f));
		
		configPanel = new JPanel();
		tabbedPane.addTab("Configuration", null, configPanel, null);
		configPanel.setLayout(null);

		infoPanel = new JPanel();
		tabbedPane.addTab("Info", null, infoPanel, null);
		infoPanel.setLayout(null);
		
		filterPanel = new JPanel();
		tabbedPane.addTab("Filter", null, filterPanel, null);
		filterPanel.setLayout(null);

		// 1.: Configuration Tab
		loraWanPanel = new JPanel();
		loraWanPanel.setLayout(null);
		loraWanPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "LoRa WAN", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		loraWanPanel.setBounds(0, 10, 425, 200);
		configPanel.add(loraWanPanel);

		regionCombo = new JComboBox<String>();
		regionCombo.setToolTipText("Select the Region the Hub is installed in");
		// Index 0 is EU868 and index 1 is US915; the "region" case and showDeviceList both treat
		// index 0 as EU and any other index as US.
		regionCombo.addItem("EU868");
		regionCombo.addItem("US915");
		((JLabel) regionCombo.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		regionCombo.setBounds(121, 20, 294, 24);
		loraWanPanel.add(regionCombo);
		
		// Choosing a region resets all eight channel spinners to that region's default frequencies
		// and range, overwriting frequencies the user had typed.
		regionCombo.setActionCommand("region");
		regionCombo.addActionListener(this);

		regionLabel = new JLabel("Region");
		regionLabel.setHorizontalAlignment(SwingConstants.LEFT);
		regionLabel.setBounds(10, 25, 85, 14);
		loraWanPanel.add(regionLabel);

		coolOffLabel = new JLabel("Cool-Off");
		coolOffLabel.setHorizontalAlignment(SwingConstants.LEFT);
		coolOffLabel.setBounds(10, 59, 85, 14);
		loraWanPanel.add(coolOffLabel);

		coolOffCombo = new JComboBox<String>();
		coolOffCombo.setToolTipText("Time delay between two LoRa telegrams");
		// Fourteen entries, indexes 0 to 13; the index goes to the hub, so "1 min" is stored as 11
		// and inserting an entry would shift the meaning of every later stored value.
		coolOffCombo.addItem("5 sec");
		coolOffCombo.addItem("10 sec");
		coolOffCombo.addItem("15 sec");
		coolOffCombo.addItem("20 sec");
		coolOffCombo.addItem("25 sec");
		coolOffCombo.addItem("30 sec");
		coolOffCombo.addItem("35 sec");
		coolOffCombo.addItem("40 sec");
		coolOffCombo.addItem("45 sec");
		coolOffCombo.addItem("50 sec");
		coolOffCombo.addItem("55 sec");
		coolOffCombo.addItem("1 min");
		coolOffCombo.addItem("5 min");
		coolOffCombo.addItem("10 min");
		((JLabel) coolOffCombo.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		coolOffCombo.setBounds(121, 54, 294, 26);
		loraWanPanel.add(coolOffCombo);

		heartbeatCombo = new JComboBox<String>();
		heartbeatCombo.setToolTipText("Heartbeat frequency");
		// Twenty-seven entries, indexes 0 to 26: three minute steps, then 1 to 24 hours, so "1 hr"
		// is index 3.
		heartbeatCombo.addItem("15 min");
		heartbeatCombo.addItem("30 min");
		heartbeatCombo.addItem("45 min");
		heartbeatCombo.addItem("1 hr");
		heartbeatCombo.addItem("2 hr");
		heartbeatCombo.addItem("3 hr");
		heartbeatCombo.addItem("4 hr");
		heartbeatCombo.addItem("5 hr");
		heartbeatCombo.addItem("6 hr");
		heartbeatCombo.addItem("7 hr");
		heartbeatCombo.addItem("8 hr");
		heartbeatCombo.addItem("9 hr");
		heartbeatCombo.addItem("10 hr");
		heartbeatCombo.addItem("11 hr");
		heartbeatCombo.addItem("12 hr");
		heartbeatCombo.addItem("13 hr");
		heartbeatCombo.addItem("14 hr");
		heartbeatCombo.addItem("15 hr");
		heartbeatCombo.addItem("16 hr");
		heartbeatCombo.addItem("17 hr");
		heartbeatCombo.addItem("18 hr");
		heartbeatCombo.addItem("19 hr");
		heartbeatCombo.addItem("20 hr");
		heartbeatCombo.addItem("21 hr");
		heartbeatCombo.addItem("22 hr");
		heartbeatCombo.addItem("23 hr");
		heartbeatCombo.addItem("24 hr");
		((JLabel) heartbeatCombo.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		heartbeatCombo.setBounds(121, 88, 294, 25);
		loraWanPanel.add(heartbeatCombo);


		loraKeyField = new JTextField();
		loraKeyField.setToolTipText("LoRa WAN Application Key");
		loraKeyField.setHorizontalAlignment(SwingConstants.CENTER);
		loraKeyField.setColumns(10);
		loraKeyField.setBounds(121, 122, 294, 25);
		loraWanPanel.add(loraKeyField);
		
		JLabel lb_lora_repeat = new JLabel("Signal-Repeat");
		lb_lora_repeat.setBounds(10, 161, 88, 14);
		loraWanPanel.add(lb_lora_repeat);

		JLabel lb_lora_key = new JLabel("Key");
		lb_lora_key.setBounds(10, 127, 78, 14);
		loraWanPanel.add(lb_lora_key);
		
		JLabel lb_lora_hb = new JLabel("Heartbeat");
		lb_lora_hb.setBounds(10, 93, 78, 14);
		loraWanPanel.add(lb_lora_hb);

		// An integer model from 1 to 10 in steps of 1, so getValue returns an Integer, which is
		// what the cast in initTabs expects.
		repeatSpinner = new JSpinner(new SpinnerNumberModel(1, 1, 10, 1));
		repeatSpinner.setBounds(121, 156, 294, 25);
		loraWanPanel.add(repeatSpinner);

		channelsPanel = new JPanel();
		channelsPanel.setLayout(null);
		channelsPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "LoRa Channels", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		channelsPanel.setBounds(0, 220, 425, 270);
		configPanel.add(channelsPanel);

		// Every channel starts at the lowest EU value 867.0 with the EU range up to 893.5; the
		// real values arrive when a hub is shown or a region is picked.
		channel0Spinner = new JSpinner(new SpinnerNumberModel(867d, 867d, 893.5, 0.1));
		channel1Spinner = new JSpinner(new SpinnerNumberModel(867d, 867d, 893.5, 0.1));
		channel2Spinner = new JSpinner(new SpinnerNumberModel(867d, 867d, 893.5, 0.1));
		channel3Spinner = new JSpinner(new SpinnerNumberModel(867d, 867d, 893.5, 0.1));
		channel4Spinner = new JSpinner(new SpinnerNumberModel(867d, 867d, 893.5, 0.1));
		channel5Spinner = new JSpinner(new SpinnerNumberModel(867d, 867d, 893.5, 0.1));
		channel6Spinner = new JSpinner(new SpinnerNumberModel(867d, 867d, 893.5, 0.1));
		channel7Spinner = new JSpinner(new SpinnerNumberModel(867d, 867d, 893.5, 0.1));

		channel0Spinner.setBounds(121, 25, 294, 20);
		channel1Spinner.setBounds(121, 55, 294, 20);
		channel2Spinner.setBounds(121, 85, 294, 20);
		channel3Spinner.setBounds(121, 115, 294, 20);
		channel4Spinner.setBounds(121, 145, 294, 20);
		channel5Spinner.setBounds(121, 175, 294, 20);
		channel6Spinner.setBounds(121, 205, 294, 20);
		channel7Spinner.setBounds(121, 235, 294, 20);

		channelsPanel.add(channel0Spinner);
		channelsPanel.add(channel1Spinner);
		channelsPanel.add(channel2Spinner);
		channelsPanel.add(channel3Spinner);
		channelsPanel.add(channel4Spinner);
		channelsPanel.add(channel5Spinner);
		channelsPanel.add(channel6Spinner);
		channelsPanel.add(channel7Spinner);

		JLabel lb_ch0 = new JLabel("Channel 0");
		lb_ch0.setHorizontalAlignment(SwingConstants.LEFT);
		lb_ch0.setBounds(10, 28, 85, 14);
		channelsPanel.add(lb_ch0);
		JLabel lb_ch1 = new JLabel("Channel 1");
		lb_ch1.setHorizontalAlignment(SwingConstants.LEFT);
		lb_ch1.setBounds(10, 58, 85, 14);
		channelsPanel.add(lb_ch1);
		JLabel lb_ch2 = new JLabel("Channel 2");
		lb_ch2.setHorizontalAlignment(SwingConstants.LEFT);
		lb_ch2.setBounds(10, 88, 85, 14);
		channelsPanel.add(lb_ch2);
		JLabel lb_ch3 = new JLabel("Channel 3");
		lb_ch3.setHorizontalAlignment(SwingConstants.LEFT);
		lb_ch3.setBounds(10, 118, 85, 14);
		channelsPanel.add(lb_ch3);
		JLabel lb_ch4 = new JLabel("Channel 4");
		lb_ch4.setHorizontalAlignment(SwingConstants.LEFT);
		lb_ch4.setBounds(10, 148, 85, 14);
		channelsPanel.add(lb_ch4);
		JLabel lb_ch5 = new JLabel("Channel 5");
		lb_ch5.setHorizontalAlignment(SwingConstants.LEFT);
		lb_ch5.setBounds(10, 178, 85, 14);
		channelsPanel.add(lb_ch5);
		JLabel lb_ch6 = new JLabel("Channel 6");
		lb_ch6.setHorizontalAlignment(SwingConstants.LEFT);
		lb_ch6.setBounds(10, 208, 85, 14);
		channelsPanel.add(lb_ch6);
		JLabel lb_ch7 = new JLabel("Channel 7");
		lb_ch7.setHorizontalAlignment(SwingConstants.LEFT);
		lb_ch7.setBounds(10, 238, 85, 14);
		channelsPanel.add(lb_ch7);

		advancedPanel = new JPanel();
		advancedPanel.setToolTipText(language.getProperty("MES_EBOXPane.PanelControl.advanced.Tooltip"));
		advancedPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("MES_EBOXPane.PanelControl.advanced"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		advancedPanel.setLayout(null);
		advancedPanel.setBounds(0, 500, 425, 99);
		configPanel.add(advancedPanel);

		// initTabs reads these fields back with Integer.parseInt, and showDeviceList fills them
		// with three-digit zero-padded text.
		keyField1 = new JPasswordField();
		keyField1.setToolTipText(language.getProperty("MES_EBOXPane.tf_Key.Tooltip"));
		keyField1.setBounds(66, 28, 40, 20);
		advancedPanel.add(keyField1);
		keyField1.setColumns(10);
		keyField1.setDocument(new NumericDocument(3, 255, 0));
		keyField1.setHorizontalAlignment(SwingConstants.CENTER);

		keyField2 = new JPasswordField();
		keyField2.setToolTipText(language.getProperty("MES_EBOXPane.tf_Key.Tooltip"));
		keyField2.setBounds(214, 28, 40, 20);
		advancedPanel.add(keyField2);
		keyField2.setColumns(10);
		keyField2.setDocument(new NumericDocument(3, 255, 0));
		keyField2.setHorizontalAlignment(SwingConstants.CENTER);

		keyField3 = new JPasswordField();
		keyField3.setToolTipText(language.getProperty("MES_EBOXPane.tf_Key.Tooltip"));
		keyField3.setBounds(362, 28, 40, 20);
		advancedPanel.add(keyField3);
		keyField3.setColumns(10);
		keyField3.setDocument(new NumericDocument(3, 255, 0));
		keyField3.setHorizontalAlignment(SwingConstants.CENTER);

		keyLabel1 = new JLabel(language.getProperty("MES_EBOXPane.lbl_key1"));
		keyLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
		keyLabel1.setBounds(10, 31, 46, 14);
		advancedPanel.add(keyLabel1);

		keyLabel2 = new JLabel(language.getProperty("MES_EBOXPane.lbl_key2"));
		keyLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
		keyLabel2.setBounds(158, 31, 46, 14);
		advancedPanel.add(keyLabel2);

		keyLabel3 = new JLabel(language.getProperty("MES_EBOXPane.lbl_key3"));
		keyLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
		keyLabel3.setBounds(306, 31, 46, 14);
		advancedPanel.add(keyLabel3);

		changeIdButton = new JButton(language.getProperty("MES_EBOXPane.btn_ChangeID"));
		changeIdButton.setToolTipText(language.getProperty("MES_EBOXPane.btn_ChangeID.Tooltip"));
		changeIdButton.setFont(
				changeIdButton.getFont().deriveFont(8.0f));
		changeIdButton.setBounds(10, 60, 110, 30);
		advancedPanel.add(changeIdButton);
		changeIdButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_log"))));
		changeIdButton.setRolloverIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_log_h"))));
		// No listener is added here; it is registered with the reboot button's listener further
		// down.
		changeIdButton.setEnabled(false);
		changeIdButton.setActionCommand("chid");

		factoryButton = new JButton(language.getProperty("MES_EBOXPane.btn_Factory"));
		factoryButton.setToolTipText(language.getProperty("MES_EBOXPane.btn_Factory.Tooltip"));
		factoryButton.setEnabled(false);
		factoryButton.setActionCommand("factory");

		factoryButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_settings"))));
		factoryButton.setRolloverIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_settings_h"))));
		factoryButton.setBounds(158, 60, 110, 30);
		// Unlike the other two buttons, this one gets its listener right away; all three share
		// this panel as listener.
		factoryButton.addActionListener(this);
		advancedPanel.add(factoryButton);

		rebootButton = new JButton(language.getProperty("MES_EBOXPane.btn_Reboot"));
		rebootButton.setToolTipText(language.getProperty("MES_EBOXPane.btn_Reboot.Tooltip"));
		rebootButton.setBounds(306, 60, 110, 30);
		advancedPanel.add(rebootButton);
		rebootButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_on"))));
		rebootButton.setRolloverIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_on_h"))));
		rebootButton.setEnabled(false);
		rebootButton.setActionCommand("reset");

		// 2.: Info Tab
		gatewayInfoPanel = new JPanel();
		gatewayInfoPanel.setBorder(new TitledBorder(null, "Gateway Info",
				TitledBorder.LEADING, TitledBorder.TOP, null, null));
		gatewayInfoPanel.setBounds(0, 10, 425, 100);
		gatewayInfoPanel.setToolTipText("Gateway Information");
		gatewayInfoPanel.setLayout(null);
		infoPanel.add(gatewayInfoPanel);

		loraInfoPanel = new JPanel();
		loraInfoPanel
				.setBorder(new TitledBorder(null, "LoRa Info", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		loraInfoPanel.setBounds(0, 135, 425, 100);
		loraInfoPanel.setToolTipText("EnOcean Information");
		loraInfoPanel.setLayout(null);
		infoPanel.add(loraInfoPanel);

		// Read-only and not focusable, so only showDeviceList changes the firmware text.
		firmwareField = new JTextField();
		firmwareField.setToolTipText(language.getProperty("MES_EBOXPane.tf_firmware.Tooltip"));
		firmwareField.setHorizontalAlignment(JTextField.CENTER);
		firmwareField.setFocusable(false);
		firmwareField.setEditable(false);
		firmwareField.setColumns(10);
		firmwareField.setBounds(10, 50, 405, 30);
		firmwareField.setBackground(firmwareBackground);
		firmwareField.setForeground(firmwareForeground);
		gatewayInfoPanel.add(firmwareField);

		// LoRa ID Feld in EnOcean Info Panel
		loraIdField = new JTextField("n/a");
		// Shows "n/a" until showDeviceList sets the hub's LoRa ID.
		loraIdField.setToolTipText("LoRaWAN ID");
		loraIdField.setHorizontalAlignment(JTextField.CENTER);
		loraIdField.setEditable(false);
		loraIdField.setColumns(10);
		loraIdField.setBounds(10, 50, 405, 30);
		loraIdField.setBackground(firmwareBackground);
		loraIdField.setForeground(firmwareForeground);
		loraInfoPanel.add(loraIdField);

		JLabel lblFirmware = new JLabel("Firmware Version");
		lblFirmware.setHorizontalAlignment(SwingConstants.CENTER);
		lblFirmware.setBounds(10, 25, 405, 14);
		gatewayInfoPanel.add(lblFirmware);

		JLabel lblLoRaWanID = new JLabel("LoRaWAN ID");
		lblLoRaWanID.setHorizontalAlignment(SwingConstants.CENTER);
		lblLoRaWanID.setBounds(10, 25, 405, 14);
		loraInfoPanel.add(lblLoRaWanID);


		// Assign Action Listener
		changeIdButton.addActionListener(this);
		// Both buttons send their action commands ("chid" and "reset") to actionPerformed.
		rebootButton.addActionListener(this);


		//3.: Filter Tab
		filterTypePanel = new JPanel();
		filterTypePanel.setLayout(null);
		filterTypePanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Filter Type", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		filterTypePanel.setBounds(10, 10, 400, 80);
		filterPanel.add(filterTypePanel);
		
		filterTypeCombo = new JComboBox<String>();
		filterTypeCombo.setToolTipText("Filter Type");
		filterTypeCombo.addItem("none");
		filterTypeCombo.addItem("Whitelist");
		filterTypeCombo.addItem("Blacklist");
		filterTypeCombo.setActionCommand("filter");
		// Registered before the combo is filled in showDeviceList, so selecting a hub's stored
		// filter type there also runs the "filter" case.
		filterTypeCombo.addActionListener(this);
		((JLabel) filterTypeCombo.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		filterTypeCombo.setBounds(10, 30, 380, 30);
		filterTypePanel.add(filterTypeCombo);
		
		// Only the editor's scroll pane is added to the tab; it starts disabled with dropping off,
		// which matches the initial filter type "none".
		filterEditor = new HubFilterListPanel();
		filterScrollPane = filterEditor.getScrollPane();
		filterScrollPane.setEnabled(false);
		filterEditor.setDropAllowed(false);
		filterScrollPane.setBounds(10, 110, 400, 480);
		filterPanel.add(filterScrollPane);
	}

	@Override
	public final JTabbedPane getTabbedPane() {
		return tabbedPane;
	}

	@Override
	public final void setItemState(final Object argObject, final boolean argStore) {
		// When argStore is true, the edits are written into the hub held so far before the field
		// is replaced, so switching hubs does not lose them.
		if (argStore) {
			initTabs();
		}

		// The argument must be a StcBacnetHub or null; any other type throws ClassCastException at
		// this cast, while null leaves the view with no hub and disabled buttons.
		hub = (StcBacnetHub) argObject;
		showDeviceList();
	}

	/**
	 * Invoked when an action occurs.
	 */
	@Override
	public void actionPerformed(final ActionEvent arg0) {
		// The response stays 0 for cases that show no dialog; only the cases that show a dialog
		// read it.
		int response = 0;

		// The switch has no default branch, so a command not listed here is ignored.
		switch (arg0.getActionCommand()) {
			case "reset":
				response = JOptionPane.showConfirmDialog(AirConfig.getMainFrame(),
						language.getProperty("MES_EBOXPane.RebootMessage.Text"),
						language.getProperty("MES_EBOXPane.RebootMessage.Title"), JOptionPane.OK_CANCEL_OPTION);
				// 0 is JOptionPane.OK_OPTION; Cancel or closing the dialog returns another value,
				// and then no command is sent.
				if (response == 0) {
					hub.sendCommand(2);

				}
				break;
			case "chid":
				// Storing first means the change-ID dialog works on a hub that already holds the
				// values edited in this view.
				initTabs();
				new ChangeIdDialog(hub).setVisible(true);
				break;
			case "cid_select":
				if (cidSelectCheckBox.isSelected()) {
					response = JOptionPane.showConfirmDialog(AirConfig.getMainFrame(),
							language.getProperty("MES_EBOXPane.ChangeID.WarningMSG.Text"),
							language.getProperty("MES_EBOXPane.ChangeID.WarningMSG.Title"),
							JOptionPane.YES_NO_OPTION);
					if (response == JOptionPane.NO_OPTION) {
						cidSelectCheckBox.setSelected(false);
					}
				}
				break;
			case "factory":
				response = JOptionPane.showConfirmDialog(AirConfig.getMainFrame(),
						language.getProperty("MES_EBOXPane.ResetMessage.Text"),
						language.getProperty("MES_EBOXPane.ResetMessage.Title"), JOptionPane.OK_CANCEL_OPTION);
				// As with reboot, only OK sends the command, here command 3.
				if (response == 0) {
					hub.sendCommand(3);
				}
				break;
			case "filter":
				// The combo can fire before any hub is loaded, so the null check keeps the
				// selection from being applied to nothing.
				if (hub != null) {
					hub.setFilterType(filterTypeCombo.getSelectedIndex());
					// Type 0 ("none") empties and locks the list. Whitelist (1) and Blacklist (2)
					// load the hub's filter sensors and allow dropping new ones.
					if (hub.getFilterType() == 0) {
						filterEditor.clearSensors();
						filterScrollPane.setEnabled(false);
						filterEditor.setDropAllowed(false);
					} else {
						filterEditor.setSensors(hub.getFilterSensors());
						filterScrollPane.setEnabled(true);
						filterEditor.setDropAllowed(true);
					}
				}
				break;
			case "region":
				// New models replace the old ones instead of setting values, because the allowed
				// range also changes: the EU range is 867.0 to 893.5 and the US range is 900.0 to
				// 925.5.
				if (regionCombo.getSelectedIndex() == 0) {
					channel0Spinner.setModel(new SpinnerNumberModel(868.1, 867.0, 893.5, 0.1));
					channel1Spinner.setModel(new SpinnerNumberModel(868.3, 867.0, 893.5, 0.1));
					channel2Spinner.setModel(new SpinnerNumberModel(868.5, 867.0, 893.5, 0.1));
					channel3Spinner.setModel(new SpinnerNumberModel(867.1, 867.0, 893.5, 0.1));
					channel4Spinner.setModel(new SpinnerNumberModel(867.3, 867.0, 893.5, 0.1));
					channel5Spinner.setModel(new SpinnerNumberModel(867.5, 867.0, 893.5, 0.1));
					channel6Spinner.setModel(new SpinnerNumberModel(867.7, 867.0, 893.5, 0.1));
					channel7Spinner.setModel(new SpinnerNumberModel(867.9, 867.0, 893.5, 0.1));
				} else {
					// The US defaults start at 903.9 and step by 0.2 MHz up to 905.3 for channel
					// 7.
					channel0Spinner.setModel(new SpinnerNumberModel(903.9, 900.0, 925.5, 0.1));
					channel1Spinner.setModel(new SpinnerNumberModel(904.1, 900.0, 925.5, 0.1));
					channel2Spinner.setModel(new SpinnerNumberModel(904.3, 900.0, 925.5, 0.1));
					channel3Spinner.setModel(new SpinnerNumberModel(904.5, 900.0, 925.5, 0.1));
					channel4Spinner.setModel(new SpinnerNumberModel(904.7, 900.0, 925.5, 0.1));
					channel5Spinner.setModel(new SpinnerNumberModel(904.9, 900.0, 925.5, 0.1));
					channel6Spinner.setModel(new SpinnerNumberModel(905.1, 900.0, 925.5, 0.1));
					channel7Spinner.setModel(new SpinnerNumberModel(905.3, 900.0, 925.5, 0.1));
				}
				break;
		}
	}

	/**
	 * Updates the configuration of the hub,
	 * when another device or view is selected.
	 */
	@Override
	public final void initTabs() {
		// Without a hub, nothing is stored, and the controls keep whatever they show.
		if(hub != null) {
			try {
				// commitEdit moves text typed into a spinner's editor into its model, so getValue
				// below returns it. Text that does not parse throws, and the spinner's previous
				// value is kept. Each spinner has its own try so one bad entry does not skip the
				// rest.
				repeatSpinner.commitEdit(); 
			} catch(Exception e){}
			try {
				channel0Spinner.commitEdit(); 
			} catch(Exception e){}
			try {
				channel1Spinner.commitEdit(); 
			} catch(Exception e){}
			try {
				channel2Spinner.commitEdit(); 
			} catch(Exception e){}
			try {
				channel3Spinner.commitEdit(); 
			} catch(Exception e){}
			try {
				channel4Spinner.commitEdit(); 
			} catch(Exception e){}
			try {
				channel5Spinner.commitEdit(); 
			} catch(Exception e){}
			try {
				channel6Spinner.commitEdit(); 
			} catch(Exception e){}
			try {
				channel7Spinner.commitEdit(); 
			} catch(Exception e){}
			// The three combos pass their selected indexes, so region 1 means US915 and cool-off 0
			// means "5 sec".
			hub.setLoraRegion(regionCombo.getSelectedIndex());
			hub.setLoraCooloff(coolOffCombo.getSelectedIndex());
			hub.setLoraHeartbeat(heartbeatCombo.getSelectedIndex());
			hub.setLoraKey(loraKeyField.getText());
			// The cast relies on the integer model set in the constructor; the channel casts below
			// rely on the double models.
			hub.setLoraRepeat((Integer) repeatSpinner.getValue());
			 
			// Spinner n always goes to channel n, in the same order showDeviceList reads them
			// back.
			hub.setChannelFrequency(0, (Double) channel0Spinner.getValue());
			hub.setChannelFrequency(1, (Double) channel1Spinner.getValue());
			hub.setChannelFrequency(2, (Double) channel2Spinner.getValue());
			hub.setChannelFrequency(3, (Double) channel3Spinner.getValue());
			hub.setChannelFrequency(4, (Double) channel4Spinner.getValue());
			hub.setChannelFrequency(5, (Double) channel5Spinner.getValue());
			hub.setChannelFrequency(6, (Double) channel6Spinner.getValue());
			hub.setChannelFrequency(7, (Double) channel7Spinner.getValue());

			// Stores the filter type shown in the combo even if the "filter" case has already
			// stored it.
			hub.setFilterType(filterTypeCombo.getSelectedIndex());
			// Keys last, as the other editors store them: one that fails to parse stops only here.
			try {
				hub.setKey1(Integer.parseInt(keyField1.getText()));
				hub.setKey2(Integer.parseInt(keyField2.getText()));
				hub.setKey3(Integer.parseInt(keyField3.getText()));
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Fills every field in the view with the data of the selected hub.
	 */
	@Override
	public final void showDeviceList() {
		// Without this, setSelectedIndex below would run the "region" case and install default
		// frequencies; the hub's own frequencies are loaded further down instead. The listener is
		// removed here and added back on both exits so it is never registered twice.
		regionCombo.removeActionListener(this);
		if (hub != null) {
			// Buttons are enabled only when the EnOcean ID is not -1. A hub with ID -1 disables
			// them.
			setEnabled(hub.getEnoceanID() != -1);
		} else {
			setEnabled(false);
			// The early exit must add the listener back too, or later region choices would no
			// longer reset the channels.
			regionCombo.addActionListener(this);
			return;
		}

		firmwareField.setText(hub.getVersionString());

		// Keys are shown as three digits: a key of 7 gives "7", and the loop prepends "0" twice,
		// giving "007". A key of 255 already has three digits and is left as is.
		String tempKey = Integer.toString(hub.getKey1());
		final int requiredLength = 3;
		for (int i1 = tempKey.length(); i1 < requiredLength; i1++) {
			tempKey = "0" + tempKey;
		}
		keyField1.setText(tempKey);

		tempKey = Integer.toString(hub.getKey2());
		for (int i1 = tempKey.length(); i1 < requiredLength; i1++) {
			tempKey = "0" + tempKey;
		}
		keyField2.setText(tempKey);

		tempKey = Integer.toString(hub.getKey3());
		for (int i1 = tempKey.length(); i1 < requiredLength; i1++) {
			tempKey = "0" + tempKey;
		}
		keyField3.setText(tempKey);

		loraKeyField.setText(hub.getLoraKey());
		// The stored indexes must lie within each combo's item count, since setSelectedIndex
		// throws for an index out of range.
		regionCombo.setSelectedIndex(hub.getLoraRegion());
		coolOffCombo.setSelectedIndex(hub.getLoraCooloff());
		loraIdField.setText(hub.getLoraId());
		heartbeatCombo.setSelectedIndex(hub.getLoraHeartbeat());
		repeatSpinner.setValue(hub.getLoraRepeat());
		// Channels
		if (hub.getLoraRegion() == 0) {
			// The hub's stored frequencies must lie within the region's range, since
			// SpinnerNumberModel throws IllegalArgumentException when the value is outside minimum
			// to maximum.
			channel0Spinner.setModel(new SpinnerNumberModel(hub.getChannelFrequency(0), 867.0, 893.5, 0.1));
			channel1Spinner.setModel(new SpinnerNumberModel(hub.getChannelFrequency(1), 867.0, 893.5, 0.1));
			channel2Spinner.setModel(new SpinnerNumberModel(hub.getChannelFrequency(2), 867.0, 893.5, 0.1));
			channel3Spinner.setModel(new SpinnerNumberModel(hub.getChannelFrequency(3), 867.0, 893.5, 0.1));
			channel4Spinner.setModel(new SpinnerNumberModel(hub.getChannelFrequency(4), 867.0, 893.5, 0.1));
			channel5Spinner.setModel(new SpinnerNumberModel(hub.getChannelFrequency(5), 867.0, 893.5, 0.1));
			channel6Spinner.setModel(new SpinnerNumberModel(hub.getChannelFrequency(6), 867.0, 893.5, 0.1));
			channel7Spinner.setModel(new SpinnerNumberModel(hub.getChannelFrequency(7), 867.0, 893.5, 0.1));

		} else {
			channel0Spinner.setModel(new SpinnerNumberModel(hub.getChannelFrequency(0), 900.0, 925.5, 0.1));
			channel1Spinner.setModel(new SpinnerNumberModel(hub.getChannelFrequency(1), 900.0, 925.5, 0.1));
			channel2Spinner.setModel(new SpinnerNumberModel(hub.getChannelFrequency(2), 900.0, 925.5, 0.1));
			channel3Spinner.setModel(new SpinnerNumberModel(hub.getChannelFrequency(3), 900.0, 925.5, 0.1));
			channel4Spinner.setModel(new SpinnerNumberModel(hub.getChannelFrequency(4), 900.0, 925.5, 0.1));
			channel5Spinner.setModel(new SpinnerNumberModel(hub.getChannelFrequency(5), 900.0, 925.5, 0.1));
			channel6Spinner.setModel(new SpinnerNumberModel(hub.getChannelFrequency(6), 900.0, 925.5, 0.1));
			channel7Spinner.setModel(new SpinnerNumberModel(hub.getChannelFrequency(7), 900.0, 925.5, 0.1));

		}
		
		// Static call: it sets the hub for the HubFilterListPanel class rather than for this editor
		// instance.
		HubFilterListPanel.setSmartDevice(hub);
		// The filter combo keeps its listener, so this selection also runs the "filter" case. That
		// case writes the same type back to the hub and, for type 0, clears and locks the list.
		filterTypeCombo.setSelectedIndex(hub.getFilterType());
		// For a whitelist or blacklist, the hub's sensor list is loaded and the list is unlocked.
		// Type 0 gets no branch here because the combo's action has already handled it.
		if(hub.getFilterType() > 0) {
			filterEditor.setSensors(hub.getFilterSensors());
			filterScrollPane.setEnabled(true);
			filterEditor.setDropAllowed(true);
		}
		
		// Added back only after all values are loaded, so later user choices of region reset the
		// channels again.
		regionCombo.addActionListener(this);
	}

	/**
	 * Enables/disables every control in this view relevant to the selected
	 * device.
	 *
	 * @param argEnabled
	 *            state the control is set to
	 */
	private void setEnabled(final boolean argEnabled) {
		// Only the three maintenance buttons follow this flag; the LoRa, channel, key and filter
		// controls stay editable either way.
		rebootButton.setEnabled(argEnabled);
		factoryButton.setEnabled(argEnabled);
		changeIdButton.setEnabled(argEnabled);
	}

	/**
	 * Passes the visibility flag on to the selected hub.
	 *
	 * @param argVisible
	 *            case of visibility
	 */
	@Override
	public final void setEditable(final boolean argVisible) {
		// The flag goes straight to the hub; this view's own controls are not changed by it.
		if(hub != null) {
			hub.setVisible(argVisible);
		}
	}

	/**
	 * Drops the selected hub and reloads the language properties.
	 */
	@Override
	public final void disableControls() {
		// With the hub cleared, initTabs and setEditable do nothing until setItemState loads a hub
		// again.
		hub = null;
		language = AirConfig.getLanguage();
	}

	/**
	 * Does nothing; this view keeps no selection of its own to clear.
	 */
	@Override
	public final void clearSelection() {}

	@Override
	public final JComboBox<String> getDeviceCombo() {
		// This view has no device combo, so callers of the interface get null and must handle it.
		return null;
	}

	@Override
	public final JCheckBox getEnableCheckBox() {
		// This view has no enable checkbox either; null is returned.
		return null;
	}
}
