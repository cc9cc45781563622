/*
 * Builds a two-tab Swing editor for one MsgSvrSingleDevice, held in a static field, with every
 * control placed by absolute bounds on null layouts. The first tab holds the controller settings,
 * firmware keys and ident/learn controls, and the second holds the learned-sensor list with its
 * move buttons. setItemState drives the flow: if asked, it first writes the controls back into the
 * old device through initTabs and applySettings, then swaps in the new device and refills every
 * control through showDeviceList and loadSettings. Button clicks send device commands or reorder
 * sensors, and focusLost raises values typed below a field's minimum. Because the device field is
 * static, every instance of this panel shares one current device, and disableControls clears it.
 */
package com.lanveza.gui.settings2;

import com.lanveza.enocean.TKO.MsgSvrSingleDevice;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.ConfigTabsView;
import com.lanveza.gui.DeviceSensorListPanel;
import com.lanveza.util.BitUtil;
import com.lanveza.util.BoundedDecimalDocument;
import com.lanveza.util.DecimalDocument;
import com.lanveza.util.IconLoader;
import com.lanveza.util.NumericDocument;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 * Configuration tabs for a single device: controller settings, firmware keys,
 * identification/learn controls and the list of learned sensors.
 */
public class ChannelConfigPanel implements ConfigTabsView, ActionListener, FocusListener {
	/**
	 * Read once when the class loads; disableControls reloads it, but labels and tooltips built in
	 * the constructor keep the text they were given.
	 */
	private static Properties language = AirConfig.getLanguage();
	
	// JComponents
	private DeviceSensorListPanel sensorList;
	/**
	 * Taken from sensorList rather than created here, so enabling it in showDeviceList acts on the
	 * list panel's own scroll pane.
	 */
	private JScrollPane sensorScroll;
	/**
	 * Created once in the constructor and returned unchanged by getTabbedPane; the configuration
	 * tab is added first, then the sensor tab.
	 */
	private JTabbedPane tabs;
	
	// Device
	private static MsgSvrSingleDevice device = null;
	
	// Sensor List - Controls
	private JButton downButton;
	/**
	 * Starts disabled and is enabled together with downButton only when showDeviceList finds a
	 * device whose ID is not -1.
	 */
	private JButton upButton;
	
	// Configuration Tab - Firmware and Control Panels
	private Color firmwareBackground = AirConfig.getUiColor("mes.firmware.background");
	/**
	 * Applied only to firmwareField, which shows the device version read-only.
	 */
	private Color firmwareForeground = AirConfig.getUiColor("mes.firmware.foreground");
	/**
	 * Its text is parsed in actionPerformed as the value passed to device.setSubMode before the
	 * ident command is sent.
	 */
	private JTextField identField;
	/**
	 * Shows the key zero-padded to three digits; initTabs parses it back with Integer.parseInt, so
	 * "007" becomes 7.
	 */
	private JPasswordField key1Field;
	private JPasswordField key2Field;
	private JPasswordField key3Field;
	/**
	 * Read-only and not focusable, so the version text set in showDeviceList cannot be edited and
	 * is never written back to the device.
	 */
	private JTextField firmwareField;
	/**
	 * Sends command 5 through actionPerformed; enabled only for a device with an ID other than -1.
	 */
	private JButton learnButton;
	private JButton identButton;
	
	// Configuration Tab - Settings Panel
	private JTextField baseSetpointField;
	/**
	 * Holds a display value in degrees; the device stores (value - 10) * 10, and applySettings and
	 * loadSettings convert between the two.
	 */
	private JTextField setpointOffsetField;
	/**
	 * Has no focus listener, so unlike the base setpoint no minimum is enforced when it loses
	 * focus.
	 */
	private JTextField freezeProtField;
	/**
	 * Gets a focus listener, so focusLost raises values below 5 to "5".
	 */
	private JTextField upperAVField;
	private JTextField lowerAVField;
	/**
	 * Shows the device's alarm point divided by ten; applySettings multiplies by ten and truncates
	 * when storing it.
	 */
	private JTextField proportionalField;
	/**
	 * Raised to "1" by focusLost when it holds zero, a negative number or no number.
	 */
	private JTextField integralField;
	/**
	 * Read together with coolingBox to build the single heating/cooling code 0, 1 or 2 stored on
	 * the device.
	 */
	private JCheckBox heatingBox;
	private JCheckBox coolingBox;
	private JCheckBox invertBox;
	/**
	 * Index 0 stores PI as false and index 1 stores it as true; loadSettings maps back the same
	 * way.
	 */
	private JComboBox<String> typeCombo;
	/**
	 * The selected index, 0 to 6, is stored directly as the party value and loaded back as an
	 * index.
	 */
	private JComboBox<String> partyCombo;
	/**
	 * Item 0 stands for none and is stored as 255; every other index is stored as index - 1.
	 */
	private JComboBox<String> sensorFailureCombo;
	/**
	 * The selected index, 0 to 3, is stored directly as the send interval.
	 */
	private JComboBox<String> intervalCombo;
	/**
	 * Stored and loaded as a plain integer, with no focus listener and no conversion.
	 */
	private JTextField nightSetbackField;
	
	/**
	 * Becomes the second tab and holds the sensor scroll pane, the up/down buttons and their
	 * heading label.
	 */
	private JPanel sensorOnlyPanel;
	private JPanel settingsPanel;
	/**
	 * The first tab; it stacks settingsPanel at the top, firmwarePanel below it and controlPanel
	 * at the bottom.
	 */
	private JPanel configPanel;
	private JPanel firmwarePanel;
	private JPanel controlPanel;
	private JLabel lowerAVLabel;
	private JLabel upperAVLabel;
	/**
	 * Shows the device's changeover value halved, since the device stores the temperature times
	 * two.
	 */
	private JTextField changeOverField;
	

	/**
	 * Builds the configuration and sensor tabs.
	 */
	public ChannelConfigPanel() {
		// Built first because both tab panels are added to it during the rest of the constructor.
		tabs = new JTabbedPane(JTabbedPane.TOP);
		tabs.setBounds(5, 5, 430, 627);
		sensorList = new DeviceSensorListPanel(403);
		sensorScroll = sensorList.getScrollPane();
		// The list starts disabled and refuses drops until showDeviceList sees a device with an ID
		// other than -1.
		sensorScroll.setEnabled(false);
		sensorList.setDropEnabled(false);
		sensorScroll.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.sensorPane.Tooltip"));
		sensorScroll.setBounds(10, 41, 376, 551);

		// Added as the first tab; the sensor tab is added later, which fixes the tab order.
		configPanel = new JPanel();
		tabs.addTab(language.getProperty("TKO_STCMSGSVRPane.configPane.Title"), null, configPanel, null);
		configPanel.setLayout(null);
		
		controlPanel = new JPanel();
		controlPanel.setLayout(null);
		controlPanel.setToolTipText(null);
		controlPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("TKO_STCMSGSVRPane.genericPane.controlPane.Title"), TitledBorder.LEADING,
				TitledBorder.TOP, null, null));
		// Placed at y 455, below firmwarePanel (363 to 444) and settingsPanel (10 to 352) in the
		// same null layout.
		controlPanel.setBounds(0, 455, 425, 117);
		configPanel.add(controlPanel);
		
			identButton = new JButton(language.getProperty("TKO_STCMSGSVRPane.genericPane.controlPane.btn_ident.Title"));
			identButton.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.genericPane.controlPane.btn_ident.Tooltip"));
			identButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_Ident"))));
			identButton.setRolloverIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_Ident_h"))));
			// Stays disabled until showDeviceList enables it, so no ident command can be sent
			// before a device with a valid ID is shown.
			identButton.setEnabled(false);
			// This string must match the "ident" case in actionPerformed, or the click is ignored.
			identButton.setActionCommand("ident");
			identButton.addActionListener(this);
			identButton.setBounds(236, 70, 100, 30);
			controlPanel.add(identButton);
			
			learnButton = new JButton(language.getProperty("TKO_STCMSGSVRPane.genericPane.controlPane.btn_lrn.Title"));
			learnButton.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.genericPane.controlPane.btn_lrn.Tooltip"));
			learnButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_learn"))));
			learnButton.setRolloverIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_learn_h"))));
			learnButton.setEnabled(false);
			// This string must match the "lrn" case in actionPerformed.
			learnButton.setActionCommand("lrn");
			learnButton.addActionListener(this);
			learnButton.setBounds(10, 70, 100, 30);
			controlPanel.add(learnButton);
			
			identField = new JTextField();
			identField.setToolTipText(null);
			identField.setHorizontalAlignment(SwingConstants.CENTER);
			identField.setColumns(10);
			// This document holds only until showDeviceList installs a new one built with other
			// arguments for a device with a valid ID.
			identField.setDocument(new NumericDocument(2, 99, 0));
			identField.setBounds(346, 70, 40, 30);
			identField.setEnabled(false);
			controlPanel.add(identField);
		
		firmwarePanel = new JPanel();
		firmwarePanel.setLayout(null);
		firmwarePanel.setToolTipText(null);
		firmwarePanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("TKO_STCMSGSVRPane.genericPane.firmwarePane.Title"), TitledBorder.LEADING, TitledBorder.TOP,
				null, null));
		firmwarePanel.setBounds(0, 363, 425, 81);
		configPanel.add(firmwarePanel);
		
			// No numeric document is set on the key fields, so initTabs may fail to parse their
			// text and then skips the remaining keys.
			key1Field = new JPasswordField();
			key1Field.setHorizontalAlignment(SwingConstants.CENTER);
			key1Field.setColumns(10);
			key1Field.setBounds(95, 40, 45, 30);
			firmwarePanel.add(key1Field);
			
			key2Field = new JPasswordField();
			key2Field.setHorizontalAlignment(SwingConstants.CENTER);
			key2Field.setColumns(10);
			key2Field.setBounds(155, 40, 45, 30);
			firmwarePanel.add(key2Field);
			
			key3Field = new JPasswordField();
			key3Field.setHorizontalAlignment(SwingConstants.CENTER);
			key3Field.setColumns(10);
			key3Field.setBounds(215, 40, 45, 30);
			firmwarePanel.add(key3Field);
			
			// Uses the configured firmware colours so the version stands apart from the editable
			// key fields.
			firmwareField = new JTextField();
			firmwareField.setHorizontalAlignment(SwingConstants.CENTER);
			firmwareField.setBackground(firmwareBackground);
			firmwareField.setForeground(firmwareForeground);
			firmwareField.setFocusable(false);
			firmwareField.setEditable(false);
			firmwareField.setColumns(10);
			firmwareField.setBounds(285, 40, 100, 30);
			firmwarePanel.add(firmwareField);
			
			JLabel lblKey1 = new JLabel(language.getProperty("TKO_STCMSGSVRPane.genericPane.firmwarePane.lbl_key1"));
			lblKey1.setBounds(95, 20, 46, 14);
			firmwarePanel.add(lblKey1);
			
			JLabel lblKey2 = new JLabel(language.getProperty("TKO_STCMSGSVRPane.genericPane.firmwarePane.lbl_key2"));
			lblKey2.setBounds(155, 20, 46, 14);
			firmwarePanel.add(lblKey2);
			
			JLabel lblKey3 = new JLabel(language.getProperty("TKO_STCMSGSVRPane.genericPane.firmwarePane.lbl_key3"));
			lblKey3.setBounds(215, 20, 46, 14);
			firmwarePanel.add(lblKey3);

		// Added as the second tab, after the configuration tab.
		sensorOnlyPanel = new JPanel();
		tabs.addTab(language.getProperty("TKO_STCMSGSVRPane.sensorOnlyPane.Title"), null, sensorOnlyPanel, null);
		sensorOnlyPanel.setLayout(null);
		
		settingsPanel = new JPanel();
		settingsPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.Title"), TitledBorder.LEADING,
				TitledBorder.TOP, null, null));
		settingsPanel.setBounds(0, 10, 425, 342);
		// Added to configPanel, not sensorOnlyPanel, so the settings appear above the firmware and
		// control panels on the first tab.
		configPanel.add(settingsPanel);
		settingsPanel.setLayout(null);
		
			typeCombo = new JComboBox<String>();
			typeCombo.setBounds(265, 15, 130, 20);
			// The item order matters: applySettings and loadSettings treat index 0 and index 1 as
			// PI off and PI on.
			typeCombo.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Type.0"));
			typeCombo.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Type.1"));
			typeCombo.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Type.Tooltip"));
			
			// Centres the items only when the look and feel uses a BasicComboBoxRenderer; any
			// other renderer keeps its own alignment.
			ListCellRenderer<?> renderer33 = typeCombo.getRenderer();
			if (renderer33 instanceof BasicComboBoxRenderer) {
			((BasicComboBoxRenderer) renderer33).setHorizontalAlignment(SwingConstants.CENTER);
			}
			
			settingsPanel.add(typeCombo);
				
			partyCombo = new JComboBox<String>();
			partyCombo.setBounds(265, 255, 130, 20);
			// Seven items give indexes 0 to 6; loadSettings passes device.getParty() straight to
			// setSelectedIndex, which throws IllegalArgumentException for a value outside -1 to 6.
			partyCombo.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Party.0"));
			partyCombo.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Party.1"));
			partyCombo.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Party.2"));
			partyCombo.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Party.3"));
			partyCombo.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Party.4"));
			partyCombo.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Party.5"));
			partyCombo.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Party.6"));
			partyCombo.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Party.Tooltip"));
			
			ListCellRenderer<?> renderer34 = partyCombo.getRenderer();
			if (renderer34 instanceof BasicComboBoxRenderer) {
			((BasicComboBoxRenderer) renderer34).setHorizontalAlignment(SwingConstants.CENTER);
			}

			settingsPanel.add(partyCombo);
			
			sensorFailureCombo = new JComboBox<String>();
			sensorFailureCombo.setBounds(265, 285, 130, 20);
			sensorFailureCombo.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_SensorFailure.0"));
			sensorFailureCombo.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_SensorFailure.Tooltip"));
			
			// Adds "0" to "100" after the none item, so index i + 1 shows i percent; for example,
			// index 51 is stored as 50.
			for (int i = 0; i < 101; i++) {
				sensorFailureCombo.addItem(String.valueOf(i));
			}
			
			ListCellRenderer<?> renderer35 = sensorFailureCombo.getRenderer();
			if (renderer35 instanceof BasicComboBoxRenderer) {
			((BasicComboBoxRenderer) renderer35).setHorizontalAlignment(SwingConstants.CENTER);
			}
			
			settingsPanel.add(sensorFailureCombo);
			
			intervalCombo = new JComboBox<String>();
			intervalCombo.setBounds(265, 315, 130, 20);
			// Four items give indexes 0 to 3, and loadSettings selects device.getSendInterval()
			// directly, so the device value must stay in that range.
			intervalCombo.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Interval.0"));
			intervalCombo.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Interval.1"));
			intervalCombo.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Interval.2"));
			intervalCombo.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Interval.3"));
			intervalCombo.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Interval.Tooltip"));
			
			ListCellRenderer<?> renderer36 = intervalCombo.getRenderer();
			if (renderer36 instanceof BasicComboBoxRenderer) {
			((BasicComboBoxRenderer) renderer36).setHorizontalAlignment(SwingConstants.CENTER);
			}
			
			settingsPanel.add(intervalCombo);
			
			JLabel lblType = new JLabel(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_Type"));
			lblType.setHorizontalAlignment(SwingConstants.RIGHT);
			lblType.setBounds(209, 18, 46, 14);
			settingsPanel.add(lblType);
			
			// Both boxes checked store 2, cooling alone stores 1, and heating alone or neither box
			// stores 0, which loads back as heating only.
			heatingBox = new JCheckBox(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.cb_Heating.Title"));
			heatingBox.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.cb_Heating.Tooltip"));
			heatingBox.setBounds(6, 27, 97, 23);
			settingsPanel.add(heatingBox);
			
			coolingBox = new JCheckBox(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.cb_Cooling.Title"));
			coolingBox.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.cb_Cooling.Tooltip"));
			coolingBox.setBounds(6, 45, 97, 23);
			settingsPanel.add(coolingBox);
			
			// Stored directly through setInvertCO and loaded back through isInvertCO.
			invertBox = new JCheckBox(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.cb_InvertChangeOver.Title"));
			invertBox.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.cb_InvertChangeOver.Tooltip"));
			invertBox.setBounds(6, 76, 145, 23);
			settingsPanel.add(invertBox);
			
			baseSetpointField = new JTextField();
			baseSetpointField.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.tf_BaseSetpoint.Tooltip"));
			baseSetpointField.setHorizontalAlignment(SwingConstants.CENTER);
			// The document caps what can be typed, while the lower bound of 15 is applied only by
			// focusLost through the listener added next.
			baseSetpointField.setDocument(new BoundedDecimalDocument(false, 30.0, 1));
			baseSetpointField.addFocusListener(this);
			baseSetpointField.setBounds(265, 45, 109, 20);
			settingsPanel.add(baseSetpointField);
			baseSetpointField.setColumns(10);
			
			JLabel lblBaseSetpoint = new JLabel(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_BaseSetpoint"));
			lblBaseSetpoint.setHorizontalAlignment(SwingConstants.RIGHT);
			lblBaseSetpoint.setBounds(131, 49, 124, 14);
			settingsPanel.add(lblBaseSetpoint);
			
			setpointOffsetField = new JTextField();
			setpointOffsetField.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.tf_SetpointOffset.Tooltip"));
			setpointOffsetField.setHorizontalAlignment(SwingConstants.CENTER);
			// Has no focus listener, so an empty field keeps the device's earlier offset when
			// applySettings runs.
			setpointOffsetField.setDocument(new NumericDocument(2, 10));
			setpointOffsetField.setColumns(10);
			setpointOffsetField.setBounds(265, 75, 109, 20);
			settingsPanel.add(setpointOffsetField);
			
			JLabel lblSetpointOffset = new JLabel(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_SetpointOffset"));
			lblSetpointOffset.setHorizontalAlignment(SwingConstants.RIGHT);
			lblSetpointOffset.setBounds(131, 80, 124, 14);
			settingsPanel.add(lblSetpointOffset);
			
			freezeProtField = new JTextField();
			freezeProtField.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.tf_FreezeProt.Tooltip"));
			freezeProtField.setHorizontalAlignment(SwingConstants.CENTER);
			// Paired with the focus listener below, which raises values under 5.
			freezeProtField.setDocument(new NumericDocument(2, 10));
			freezeProtField.setColumns(10);
			freezeProtField.addFocusListener(this);
			freezeProtField.setBounds(265, 105, 109, 20);
			settingsPanel.add(freezeProtField);
			
			JLabel lblFreezeProtection = new JLabel(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_FreezeProt"));
			lblFreezeProtection.setHorizontalAlignment(SwingConstants.RIGHT);
			lblFreezeProtection.setBounds(131, 108, 124, 14);
			settingsPanel.add(lblFreezeProtection);
			
			upperAVField = new JTextField();
			upperAVField.setHorizontalAlignment(SwingConstants.CENTER);
			upperAVField.setColumns(10);
			upperAVField.setBounds(265, 195, 109, 20);
			// Has no focus listener; an empty field keeps the device's earlier value in
			// applySettings.
			upperAVField.setDocument(new NumericDocument(3, 100));
			upperAVField.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.tf_UpperAV.Tooltip"));
			settingsPanel.add(upperAVField);
				
			upperAVLabel = new JLabel(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_UpperActuatingVariable"));
			upperAVLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			upperAVLabel.setBounds(110, 198, 145, 14);
			settingsPanel.add(upperAVLabel);
			
			lowerAVField = new JTextField();
			lowerAVField.setHorizontalAlignment(SwingConstants.CENTER);
			lowerAVField.setColumns(10);
			lowerAVField.setBounds(265, 225, 109, 20);
			// Same setup as upperAVField; the two values are stored separately with no check that
			// lower stays below upper.
			lowerAVField.setDocument(new NumericDocument(3, 100));
			lowerAVField.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.tf_LowerAV.Tooltip"));	
			settingsPanel.add(lowerAVField);

			lowerAVLabel = new JLabel(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_LowerActuatingVariable"));
			lowerAVLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			lowerAVLabel.setBounds(110, 228, 145, 14);
			settingsPanel.add(lowerAVLabel);
			
			JLabel lblPartyTimer = new JLabel(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_PartyTime"));
			lblPartyTimer.setHorizontalAlignment(SwingConstants.RIGHT);
			lblPartyTimer.setBounds(146, 258, 109, 14);
			settingsPanel.add(lblPartyTimer);
			
			JLabel lblSensorFailure = new JLabel(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_SensorFailure"));
			lblSensorFailure.setHorizontalAlignment(SwingConstants.RIGHT);
			lblSensorFailure.setBounds(146, 288, 109, 14);
			settingsPanel.add(lblSensorFailure);
			
			JLabel lblSendInterval = new JLabel(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_SendInterval"));
			lblSendInterval.setHorizontalAlignment(SwingConstants.RIGHT);
			lblSendInterval.setBounds(146, 318, 109, 14);
			settingsPanel.add(lblSendInterval);
			
			proportionalField = new JTextField();
			proportionalField.setHorizontalAlignment(SwingConstants.CENTER);
			proportionalField.setColumns(10);
			proportionalField.setBounds(28, 165, 51, 20);
			// Focus handling raises values below 0.1 to "0.1" and adds ".0" to whole numbers.
			proportionalField.setDocument(new BoundedDecimalDocument(false, 10.0, 1));
			proportionalField.addFocusListener(this);
			settingsPanel.add(proportionalField);
			
			integralField = new JTextField();
			integralField.setHorizontalAlignment(SwingConstants.CENTER);
			integralField.setColumns(10);
			integralField.setBounds(28, 196, 51, 20);
			// Focus handling raises zero or empty text to "1".
			integralField.setDocument(new NumericDocument(3, 255));
			integralField.addFocusListener(this);
			settingsPanel.add(integralField);
			
			JLabel lbl_p = new JLabel("P");
			lbl_p.setHorizontalAlignment(SwingConstants.RIGHT);
			lbl_p.setBounds(6, 168, 17, 14);
			settingsPanel.add(lbl_p);
			
			JLabel lbl_i = new JLabel("I");
			lbl_i.setHorizontalAlignment(SwingConstants.RIGHT);
			lbl_i.setBounds(6, 199, 17, 14);
			settingsPanel.add(lbl_i);
			
			JLabel lbl_K2 = new JLabel("K");
			lbl_K2.setHorizontalAlignment(SwingConstants.LEFT);
			lbl_K2.setBounds(85, 168, 26, 14);
			settingsPanel.add(lbl_K2);

			JLabel lbl_min = new JLabel("min");
			lbl_min.setHorizontalAlignment(SwingConstants.LEFT);
			lbl_min.setBounds(85, 199, 26, 14);
			settingsPanel.add(lbl_min);

			JLabel lbl_K1 = new JLabel("K");
			lbl_K1.setHorizontalAlignment(SwingConstants.LEFT);
			lbl_K1.setBounds(380, 80, 15, 14);
			settingsPanel.add(lbl_K1);
			
			JLabel lbl_C1 = new JLabel("\u00b0C");
			lbl_C1.setHorizontalAlignment(SwingConstants.LEFT);
			lbl_C1.setBounds(380, 49, 15, 14);
			settingsPanel.add(lbl_C1);
			
			JLabel lbl_C2 = new JLabel("\u00b0C");
			lbl_C2.setHorizontalAlignment(SwingConstants.LEFT);
			lbl_C2.setBounds(380, 108, 15, 14);
			settingsPanel.add(lbl_C2);
			
			JLabel lbl_percent1 = new JLabel("%");
			lbl_percent1.setHorizontalAlignment(SwingConstants.LEFT);
			lbl_percent1.setBounds(380, 198, 15, 14);
			settingsPanel.add(lbl_percent1);

			JLabel lbl_percent2 = new JLabel("%");
			lbl_percent2.setHorizontalAlignment(SwingConstants.LEFT);
			lbl_percent2.setBounds(380, 228, 15, 14);
			settingsPanel.add(lbl_percent2);
			
			nightSetbackField = new JTextField();
			nightSetbackField.setHorizontalAlignment(SwingConstants.CENTER);
			nightSetbackField.setColumns(10);
			nightSetbackField.setBounds(265, 165, 109, 20);
			// No focus listener, so any value the document accepts is stored unchanged.
			nightSetbackField.setDocument(new NumericDocument(2, 15));
			nightSetbackField.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.tf_NightSetback.Tooltip"));
			settingsPanel.add(nightSetbackField);
			
			JLabel lbl_NightSetback = new JLabel(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_NightSetback"));
			lbl_NightSetback.setHorizontalAlignment(SwingConstants.RIGHT);
			lbl_NightSetback.setBounds(131, 168, 124, 14);
			settingsPanel.add(lbl_NightSetback);
			
			JLabel label = new JLabel("K");
			label.setHorizontalAlignment(SwingConstants.LEFT);
			label.setBounds(380, 168, 15, 14);
			settingsPanel.add(label);
			
			changeOverField = new JTextField();
			changeOverField.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.tf_ChangeOver.Tooltip"));
			changeOverField.setHorizontalAlignment(SwingConstants.CENTER);
			changeOverField.setColumns(10);
			// Has no focus listener, so a whole number such as "20" stays without ".0";
			// applySettings still parses it and stores 40.
			changeOverField.setDocument(new DecimalDocument(false, 50.0));
			changeOverField.setBounds(265, 135, 109, 20);
			settingsPanel.add(changeOverField);
			
			JLabel lbl_C3 = new JLabel("\u00b0C");
			lbl_C3.setHorizontalAlignment(SwingConstants.LEFT);
			lbl_C3.setBounds(380, 138, 15, 14);
			settingsPanel.add(lbl_C3);
			
			JLabel lblChangeOver = new JLabel(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_ChangeOver"));
			lblChangeOver.setHorizontalAlignment(SwingConstants.RIGHT);
			lblChangeOver.setBounds(85, 138, 170, 14);
			settingsPanel.add(lblChangeOver);
			
		// The list's own scroll pane is what appears on the sensor tab; sensorList itself is not
		// added.
		sensorOnlyPanel.add(sensorScroll);
		
		upButton = new JButton("");
		upButton.setBounds(390, 171, 30, 110);
		upButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_up"))));
		upButton.setRolloverIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_up_h"))));
		upButton.setEnabled(false);
		// Must match the "up1" case in actionPerformed, which moves the selected sensor row up.
		upButton.setActionCommand("up1");
		upButton.addActionListener(this);
		
		downButton = new JButton("");
		downButton.setBounds(390, 311, 30, 110);
		downButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_Down"))));
		downButton.setRolloverIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_Down_h"))));
		downButton.setEnabled(false);
		// Must match the "down1" case in actionPerformed.
		downButton.setActionCommand("down1");
		downButton.addActionListener(this);
		
		sensorOnlyPanel.add(upButton);
		sensorOnlyPanel.add(downButton);
		
		JLabel lbl_Sensors_TBL = new JLabel(language.getProperty("TKO_STCMSGSVRPane.sensorPane.lbl_SensorsTBL"));
		lbl_Sensors_TBL.setBounds(12, 15, 272, 14);
		sensorOnlyPanel.add(lbl_Sensors_TBL);
	}

	/**
	 * Get the Tabbed Pane of this configuration page.
	 * 
	 * @return JTabbedPane
	 */
	@Override
	public final JTabbedPane getTabbedPane() {
		// Returns the same pane built in the constructor; callers place this pane, not the panel
		// object.
		return tabs;
	}

	/**
	 * Show the given device in this panel. The passed object is cast to the
	 * device type of this panel.
	 * 
	 * @param argObject - The device to show.
	 * @param argStore - Indicates the state of the previous device should be stored first.
	 */
	@Override
	public final void setItemState(Object argObject, boolean argStore) {
		// The controls still show the old device here, so storing must happen before the device
		// field is replaced, or the old values would be written into the new device.
		if (argStore) {
			initTabs();
		}
		// Throws ClassCastException if the object is not a MsgSvrSingleDevice; a null argument
		// passes the cast but makes sensorList and showDeviceList see no device.
		device = (MsgSvrSingleDevice) argObject;
		sensorList.setSmartDevice(device);
		// Refills every control from the new device, including the enabled state, firmware text,
		// keys and settings.
		showDeviceList();
	}

	/**
	 * Handle events triggered by interaction with the controls of this panel.
	 * 
	 * @param arg0 - the action event
	 */
	@Override
	public void actionPerformed(ActionEvent arg0) {
		// Each command string is set on one button in the constructor; an unknown command matches
		// no case and does nothing.
		switch (arg0.getActionCommand()) {
		case "ident":
			// The channel is taken from identField and set on the device before sendRequest(170).
			// An empty identField sends no request.
			try {
				device.setSubMode(Integer.parseInt(identField.getText()));
			} catch (NumberFormatException e) {
				// Leaves the switch, so a parse failure neither changes the sub mode nor sends
				// command 170.
				break;
			}
			device.sendCommand(170);
			break;
		case "lrn":
			// Sends command 5 with no parameter taken from the fields.
			device.sendCommand(5);
			break;
		case "up1":
			// Passes the current table selection to the list panel, which performs the move; the
			// saved order is picked up later by applySettings through getSensors.
			sensorList.moveSensorUp(sensorList.getSelectedRow());
			break;
		case "down1":
			sensorList.moveSensorDown(sensorList.getSelectedRow());
			break;
		}
	}

	/**
	 * Store the state of all items from this panel into the current device.
	 */
	@Override
	public final void initTabs() {
		// With no current device, nothing is stored and the controls keep their text.
		if (device != null) {
			try {
				// A parse failure on one key jumps to the empty catch and skips the keys after it,
				// but applySettings still runs.
				device.setKey1(Integer.parseInt(key1Field.getText()));
				device.setKey2(Integer.parseInt(key2Field.getText()));
				device.setKey3(Integer.parseInt(key3Field.getText()));
			} catch (Exception e1) {}
			applySettings();
		}
	}

	/**
	 * Copies every control into the device. A field with empty or non-numeric text keeps the value
	 * already stored on the device, and the later settings, including the learned sensor list at
	 * the end, are still applied.
	 */
	private void applySettings() {
		if (device != null) {
			// Checks for both boxes first, because cooling alone must store 1 while both must
			// store 2.
			if (heatingBox.isSelected() && coolingBox.isSelected()) {
				device.setHCSettings(2);
			} else if (coolingBox.isSelected()) {
				device.setHCSettings(1);
			} else {
				device.setHCSettings(0);
			}
			device.setInvertCO(invertBox.isSelected());
			if (typeCombo.getSelectedIndex() == 0) {
				device.setPi(false);
			} else {
				device.setPi(true);
			}
			// Base SP (Range: 15 ~ 30°C), stored as (value - 10) * 10
			double baseSP = BitUtil.parseDoubleOr(baseSetpointField.getText(), (device.getBaseSP() / 10.0) + 10);
			// Uses Math.round to turn the display value into the stored one; for example, "21.5"
			// becomes round(11.5 * 10) = 115, and with no number the fallback 115 / 10.0 + 10 =
			// 21.5 stores 115 again.
			device.setBaseSP((int) Math.round((baseSP - 10) * 10));
			// Setpoint Offset (Range: 0 ~ 10 K)
			device.setOffset(BitUtil.parseIntOr(setpointOffsetField.getText(), device.getOffset()));
			// Freeze Prot (Range 5 ~ 10)
			device.setFreezeprot(BitUtil.parseIntOr(freezeProtField.getText(), device.getFreezeprot()));
			// Night Setback
			device.setNightSB(BitUtil.parseIntOr(nightSetbackField.getText(), device.getNightSB()));
			// Change Over Temp (half step resolution), stored as value * 2
			double coTemp = BitUtil.parseDoubleOr(changeOverField.getText(), device.getChangeover() / 2.0);
			// Truncates instead of rounding; "20.5" stores 41, while "20.3" gives 40.6 and stores
			// 40.
			device.setChangeover((int) (coTemp * 2));
			// Upper actuating variable (Range 0 ~ 100 %)
			device.setUpperAlarmValue(BitUtil.parseIntOr(upperAVField.getText(), device.getUpperAlarmValue()));
			// Lower actuating variable (Range 0 ~ 100 %)
			device.setLowerAlarmValue(BitUtil.parseIntOr(lowerAVField.getText(), device.getLowerAlarmValue()));
			// Party Timer (0,..., 6)
			device.setParty(partyCombo.getSelectedIndex());
			
			// Sensor Failure (None, 0 ~ 100%)
			if (sensorFailureCombo.getSelectedIndex() == 0) {
				// 255 marks the none item; loadSettings turns 255 back into index 0.
				device.setSensorFailure(255);
			} else {
				device.setSensorFailure(sensorFailureCombo.getSelectedIndex()-1);
			}
			
			// Send Interval
			device.setSendInterval(intervalCombo.getSelectedIndex());
			
			// P value (Range: 0.1 ~ 10 K), stored in tenths
			double p = BitUtil.parseDoubleOr(proportionalField.getText(), device.getAlarmPoint() / 10.0);
			// Also truncates; "2.5" stores 25, and the fallback of the stored value divided by ten
			// gives the same number back.
			device.setAlarmPoint((int)(p*10));
			// I value (Range: 1 ~ 255 min)
			device.setAlarmInterval(BitUtil.parseIntOr(integralField.getText(), device.getAlarmInterval()));

			// Runs last, so the sensor order set with the up/down buttons is saved even when an
			// earlier field kept its old value.
			device.setLearnedDevices(sensorList.getSensors());
		}
	}

	/**
	 * Set the enabled and text state of all controls from the current device.
	 */
	@Override
	public final void showDeviceList() {
		// Leaves every control as it was when no device is set, for example after disableControls.
		if (device == null) return;
		// An ID of -1 keeps the sensor list, move buttons, learn and ident controls disabled;
		// profiles and all settings are still loaded in both branches.
		if (device.getEnoceanID() != -1) {
			sensorScroll.setEnabled(true);
			sensorList.setDropEnabled(true);
			sensorList.setAllowedProfiles(device.getProfiles());
			downButton.setEnabled(true);
			upButton.setEnabled(true);
			learnButton.setEnabled(true);
			identButton.setEnabled(true);
			identField.setEnabled(true);
			// A new document is installed on each call, and "3" is then written into it, so the
			// ident field resets to 3 whenever a device with a valid ID is shown.
			identField.setDocument(new NumericDocument(3, 255, 0));
			identField.setText("3");
		} else {
			sensorScroll.setEnabled(false);
			sensorList.setDropEnabled(false);
			sensorList.setAllowedProfiles(device.getProfiles());
			downButton.setEnabled(false);
			upButton.setEnabled(false);
			learnButton.setEnabled(false);
			identButton.setEnabled(false);
			identField.setEnabled(false);
		}
		// Shows the version text as given; it is never read back.
		firmwareField.setText(device.getVersion());

		// Keys are shown zero-padded to three digits
		String tempKey = Integer.toString(device.getKey1());
		// Adds leading zeros until there are three digits; 7 becomes "007", while 1234 needs none
		// and stays "1234".
		for (int i = tempKey.length(); i < 3; i++) {
			tempKey = "0" + tempKey;
		}
		key1Field.setText(tempKey);
		tempKey = Integer.toString(device.getKey2());
		for (int i = tempKey.length(); i < 3; i++) {
			tempKey = "0" + tempKey;
		}
		key2Field.setText(tempKey);
		tempKey = Integer.toString(device.getKey3());
		for (int i = tempKey.length(); i < 3; i++) {
			tempKey = "0" + tempKey;
		}
		key3Field.setText(tempKey);
		
		// Called last, after the enabled state and keys, and only on this path, so loadSettings
		// always sees a device that is not null.
		loadSettings();
	}
	
	/**
	 * Mirrors applySettings value for value: each stored device value goes back through the
	 * inverse conversion into its control.
	 */
	private void loadSettings() {
		// A code other than 0, 1 or 2 leaves both boxes as the previous device set them.
		switch (device.getHCSettings()) {
		case 0:
			// Heating only
			heatingBox.setSelected(true);
			coolingBox.setSelected(false);
			break;
		case 1:
			// Cooling only
			heatingBox.setSelected(false);
			coolingBox.setSelected(true);
			break;
		case 2:
			// Heating and Cooling
			heatingBox.setSelected(true);
			coolingBox.setSelected(true);
			break;
		}
		invertBox.setSelected(device.isInvertCO());
		if (device.isPi()) {
			typeCombo.setSelectedIndex(1);
		} else {
			typeCombo.setSelectedIndex(0);
		}
		
		// Base SP (Range: 15 ~ 30°C), stored as (value - 10) * 10
		double baseSP = (device.getBaseSP() / 10.0) + 10;
		baseSetpointField.setText(String.valueOf(baseSP));
		// Setpoint Offset (Range: 0 ~ 10 K)
		setpointOffsetField.setText(device.getOffset() + "");
		// Freeze Prot (Range 5 ~ 10)
		freezeProtField.setText(device.getFreezeprot() + "");
		// Night Setback
		nightSetbackField.setText(device.getNightSB() + "");
		// Change Over Temp (half step resolution), stored as value * 2
		double coTemp = device.getChangeover() / 2.0;
		changeOverField.setText(String.valueOf(coTemp));
		// Upper actuating variable (Range 0 ~ 100 %)
		upperAVField.setText(device.getUpperAlarmValue() + "");
		// Lower actuating variable (Range 0 ~ 100 %)
		lowerAVField.setText(device.getLowerAlarmValue() + "");
		// Party Timer (0,..., 6)
		partyCombo.setSelectedIndex(device.getParty());
		
		// Sensor Failure (None, 0 ~ 100%)
		if (device.getSensorFailure() == 255) {
			sensorFailureCombo.setSelectedIndex(0);
		} else {
			sensorFailureCombo.setSelectedIndex(device.getSensorFailure()+1);
		}
		
		// Send Interval
		intervalCombo.setSelectedIndex(device.getSendInterval());
		
		// P value (Range: 0.1 ~ 10 K), stored in tenths
		double p = device.getAlarmPoint() / 10.0;
		proportionalField.setText(String.valueOf(p));
		// I value (Range: 1 ~ 255 min)
		integralField.setText(device.getAlarmInterval() + "");
		// A device with no learned list empties the table so sensors from the previously shown
		// device do not remain.
		if (device.getLearnedDevices() != null) {
			sensorList.setSensors(device.getLearnedDevices());
		} else {
			sensorList.clearSensors();
		}
	}

	/**
	 * Enforce the minimum values of the edited fields and append ".0" to
	 * whole numbers in the decimal fields when they lose the focus.
	 * 
	 * @param event - the focus event
	 */
	@Override
	public void focusLost(FocusEvent event) {
		// The minimum is enforced here and not in the document, so values below it can be typed
		// and are raised only when the field loses focus. Whole numbers get ".0" appended, so "21"
		// becomes "21.0". Empty or non-numeric text counts as below the minimum.
		if (event.getSource() == baseSetpointField) {
			// Compares the parsed value with fallback 0, so empty or unparsable text is treated as
			// 0 and replaced with "15.0".
			if (BitUtil.parseDoubleOr(baseSetpointField.getText(), 0) < 15) {
				baseSetpointField.setText("15.0");
			} else if (baseSetpointField.getText().indexOf(".") == -1){
				baseSetpointField.setText(baseSetpointField.getText()+".0");
			}
		} else if (event.getSource() == freezeProtField) {
			// Integer fields get no ".0" suffix; only the value is raised.
			if (BitUtil.parseIntOr(freezeProtField.getText(), 0) < 5) {
				freezeProtField.setText("5");
			}
		} else if (event.getSource() == proportionalField) {
			if (BitUtil.parseDoubleOr(proportionalField.getText(), 0) < 0.1) {
				proportionalField.setText("0.1");
			} else if (proportionalField.getText().indexOf(".") == -1){
				proportionalField.setText(proportionalField.getText()+".0");
			}
		} else if (event.getSource() == integralField) {
			// Uses <= 0 rather than < 1, which gives the same result for whole numbers; an empty
			// field becomes "1".
			if (BitUtil.parseIntOr(integralField.getText(), 0) <= 0) {
				integralField.setText("1");
			}
		}
	}

	/**
	 * Required by FocusListener; gaining focus changes nothing.
	 */
	@Override
	public void focusGained(FocusEvent arg0) {
	}

	/**
	 * Method to set the enable/disable state of the current device.
	 * 
	 * @param argVisible - The enable/disable state of the device.
	 */
	@Override
	public final void setEditable(boolean argVisible) {
		// Does nothing when no device is set; otherwise it passes the flag to the device and
		// leaves the controls untouched.
		if (device != null) {
			device.setVisible(argVisible);
		}
	}

	/**
	 * Release the current device and reload the language properties.
	 */
	@Override
	public final void disableControls() {
		// Only the device reference is dropped; controls keep their text and enabled state, and
		// initTabs and showDeviceList do nothing until setItemState sets a device again.
		device = null;
		// Reloads the shared language properties, which only affects text looked up after this
		// call.
		language = AirConfig.getLanguage();
	}

	/**
	 * This panel has no selection to clear.
	 */
	@Override
	public final void clearSelection() {
	}

	/**
	 * Get the combo of the generic device panel.
	 * This widget doesn't have a combo, thus the method returns null 
	 */
	@Override
	public final JComboBox<String> getDeviceCombo() {
		// Callers of the ConfigTabsView interface must accept null from this panel.
		return null;
	}

	/**
	 * Method to return the enable widget of this specific device.
	 * This panel, however does not have an enable widget, thus returns
	 * null.
	 * @return Enable CheckBox
	 */
	@Override
	public final JCheckBox getEnableCheckBox() {
		// Always returns null; no enable check box is built for this panel.
		return null;
	}
}
