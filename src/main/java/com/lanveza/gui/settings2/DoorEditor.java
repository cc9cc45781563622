/*
 * Edits one multi-channel message server (MsgSvrDevice) in three tabs: per-channel controller
 * settings with firmware keys and identify/learn controls, a clock with eight weekly time
 * programs, and a table of learned sensors. setItemState can first store the previous device
 * through initTabs, then swaps in the new one, and showDeviceList fills every control from it,
 * ending in loadChannel for the device's selected channel. initTabs writes keys, clock and
 * programs back and calls applyChannel for the per-channel values. The device sits in a static
 * field shared by all instances. A channel change stores the shown channel before switching, and
 * the loading flag keeps programmatic combo changes from triggering that store.
 */
package com.lanveza.gui.settings2;

import com.lanveza.enocean.TKO.MsgSvrDevice;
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
 * Configuration tabs for a multi-channel message server: the controller settings and learned
 * sensors of the channel chosen in the channel combo (which, with the channel's enable box, the
 * main window places above the tabs), the clock with its eight time programs, the firmware keys
 * and the identification/learn controls. The controls and language keys are those of
 * ChannelConfigPanel, the single-channel server.
 */
public class DoorEditor implements ConfigTabsView, ActionListener, FocusListener {
	/**
	 * Static, so it is read once when the class loads. Only the constructor and addLabel look up
	 * texts, so a reload in disableControls reaches only panels built afterwards.
	 */
	private static Properties language = AirConfig.getLanguage();

	// JComponents
	private DeviceSensorListPanel sensorList;
	/**
	 * The scroll pane of sensorList, placed on the sensor tab; showDeviceList enables it only for
	 * a device whose EnOcean ID is known.
	 */
	private JScrollPane sensorScroll;
	/**
	 * Returned by getTabbedPane; it holds the configuration, clock and sensor tabs in that order.
	 */
	private JTabbedPane tabs;

	// Device
	private static MsgSvrDevice device = null;

	// Channel selection, shown by AirConfig.showDevice beside the tabs
	private JComboBox<String> channelCombo;
	/**
	 * Not added to any tab here; the caller gets it through getEnableCheckBox. applyChannel and
	 * loadChannel read and write it at the device's selected channel.
	 */
	private JCheckBox enableBox;
	/**
	 * Set while the channel combo is refilled or set from the device, so that its events do not
	 * count as a channel change.
	 */
	private boolean loading = false;

	// Sensor List - Controls
	private JButton downButton;
	/**
	 * Moves the selected table row one place up; like downButton it is enabled only for a device
	 * with a known ID.
	 */
	private JButton upButton;

	// Configuration Tab - Firmware and Control Panels
	private Color firmwareBackground = AirConfig.getUiColor("mes.firmware.background");
	/**
	 * These colors come from the UI configuration and are applied only to the read-only firmware
	 * field.
	 */
	private Color firmwareForeground = AirConfig.getUiColor("mes.firmware.foreground");
	private JTextField identField;
	/**
	 * The three key fields have no numeric document. initTabs parses their text with the device's
	 * current key as the fallback, and showDeviceList writes them back zero-padded.
	 */
	private JPasswordField key1Field;
	private JPasswordField key2Field;
	private JPasswordField key3Field;
	private JTextField firmwareField;
	private JButton learnButton;
	private JButton identButton;

	// Configuration Tab - Settings Panel (per channel)
	private JTextField baseSetpointField;
	/**
	 * Fields from here to changeOverField are per channel: loadChannel fills them for the selected
	 * channel and applyChannel stores them there.
	 */
	private JTextField setpointOffsetField;
	private JTextField freezeProtField;
	private JTextField upperAVField;
	private JTextField lowerAVField;
	private JTextField proportionalField;
	private JTextField integralField;
	private JCheckBox heatingBox;
	private JCheckBox coolingBox;
	private JCheckBox invertBox;
	private JComboBox<String> typeCombo;
	private JComboBox<String> partyCombo;
	private JComboBox<String> sensorFailureCombo;
	private JComboBox<String> intervalCombo;
	private JComboBox<String> timeProgramCombo;
	private JTextField nightSetbackField;
	private JTextField changeOverField;

	// Clock Tab
	private JCheckBox realTimeBox;
	private JCheckBox daylightSavingBox;
	private JTextField dayField;
	private JTextField monthField;
	private JTextField yearField;
	private JTextField hourField;
	private JTextField minuteField;
	/**
	 * One row per time program: the weekday boxes (Monday is bit 0, as in the joystick's time
	 * channels), hour and minute.
	 */
	private JCheckBox[][] weekdayBoxes = new JCheckBox[8][7];
	/**
	 * Index p is the program number minus one, matching the rows of weekdayBoxes and the device's
	 * CtHour and CtMinute arrays.
	 */
	private JTextField[] programHourFields = new JTextField[8];
	private JTextField[] programMinuteFields = new JTextField[8];

	/**
	 * Suffixes of the language keys for the weekday column headers; their order matches the bit
	 * index d used for weekdayBoxes.
	 */
	private static final String[] WEEKDAYS = { "Mo", "Tu", "We", "Th", "Fr", "Sa", "Su" };

	/**
	 * Builds the configuration, clock and sensor tabs and the channel controls.
	 */
	public DoorEditor() {
		// Every panel below uses a null layout, so each control is placed with absolute setBounds
		// coordinates.
		tabs = new JTabbedPane(JTabbedPane.TOP);
		tabs.setBounds(5, 5, 430, 627);
		sensorList = new DeviceSensorListPanel(403);
		sensorScroll = sensorList.getScrollPane();
		// The sensor list stays inert until showDeviceList sees a device whose EnOcean ID is not
		// -1.
		sensorScroll.setEnabled(false);
		sensorList.setDropEnabled(false);
		sensorScroll.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.sensorPane.Tooltip"));
		sensorScroll.setBounds(10, 41, 376, 551);

		// Right of the "Channel" label that AirConfig puts at (320, 8).
		channelCombo = new JComboBox<String>();
		channelCombo.setBounds(362, 8, 50, 20);
		// Refilling or selecting in this combo from code also fires this command, which is why
		// showDeviceList sets loading around those calls.
		channelCombo.setActionCommand("channel");
		channelCombo.addActionListener(this);

		enableBox = new JCheckBox();
		enableBox.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.cb_Enable.Tooltip"));
		// Sits just right of the channel combo, so the two read as one channel selector above the
		// tabs.
		enableBox.setBounds(412, 8, 21, 20);

		JPanel configPanel = new JPanel();
		tabs.addTab(language.getProperty("TKO_STCMSGSVRPane.configPane.Title"), null, configPanel, null);
		configPanel.setLayout(null);

		JPanel controlPanel = new JPanel();
		controlPanel.setLayout(null);
		controlPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("TKO_STCMSGSVRPane.genericPane.controlPane.Title"), TitledBorder.LEADING,
				TitledBorder.TOP, null, null));
		controlPanel.setBounds(0, 455, 425, 117);
		configPanel.add(controlPanel);

			identButton = new JButton(language.getProperty("TKO_STCMSGSVRPane.genericPane.controlPane.btn_ident.Title"));
			identButton.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.genericPane.controlPane.btn_ident.Tooltip"));
			identButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_Ident"))));
			identButton.setRolloverIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_Ident_h"))));
			// Identify, learn and the identification time stay disabled until showDeviceList
			// enables them for a device with a known ID.
			identButton.setEnabled(false);
			identButton.setActionCommand("ident");
			identButton.addActionListener(this);
			identButton.setBounds(236, 70, 100, 30);
			controlPanel.add(identButton);

			learnButton = new JButton(language.getProperty("TKO_STCMSGSVRPane.genericPane.controlPane.btn_lrn.Title"));
			learnButton.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.genericPane.controlPane.btn_lrn.Tooltip"));
			learnButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_learn"))));
			learnButton.setRolloverIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_learn_h"))));
			learnButton.setEnabled(false);
			learnButton.setActionCommand("lrn");
			learnButton.addActionListener(this);
			learnButton.setBounds(10, 70, 100, 30);
			controlPanel.add(learnButton);

			// The identification time in seconds, which the server also shows as the dialog length.
			identField = new JTextField();
			identField.setHorizontalAlignment(SwingConstants.CENTER);
			identField.setColumns(10);
			identField.setDocument(new NumericDocument(3, 255, 0));
			// Starts at 3 seconds. showDeviceList never sets this field, so the last typed value
			// carries over from one device to the next.
			identField.setText("3");
			identField.setBounds(346, 70, 40, 30);
			identField.setEnabled(false);
			controlPanel.add(identField);

		JPanel firmwarePanel = new JPanel();
		firmwarePanel.setLayout(null);
		firmwarePanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("TKO_STCMSGSVRPane.genericPane.firmwarePane.Title"), TitledBorder.LEADING, TitledBorder.TOP,
				null, null));
		firmwarePanel.setBounds(0, 363, 425, 81);
		configPanel.add(firmwarePanel);

			// Password fields keep the key digits hidden on screen.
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

			firmwareField = new JTextField();
			firmwareField.setHorizontalAlignment(SwingConstants.CENTER);
			firmwareField.setBackground(firmwareBackground);
			firmwareField.setForeground(firmwareForeground);
			// Display only: it shows device.getVersion() and cannot take the focus or be edited.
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

		JPanel settingsPanel = new JPanel();
		settingsPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.Title"), TitledBorder.LEADING,
				TitledBorder.TOP, null, null));
		settingsPanel.setBounds(0, 10, 425, 342);
		configPanel.add(settingsPanel);
		settingsPanel.setLayout(null);

			// Index 0 stores Pi as false and index 1 as true (see applyChannel and loadChannel).
			typeCombo = new JComboBox<String>();
			typeCombo.setBounds(265, 15, 130, 20);
			typeCombo.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Type.0"));
			typeCombo.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Type.1"));
			typeCombo.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Type.Tooltip"));
			center(typeCombo);
			settingsPanel.add(typeCombo);

			partyCombo = new JComboBox<String>();
			partyCombo.setBounds(265, 255, 130, 20);
			// Seven entries; the selected index is stored directly as the channel's party value.
			for (int i = 0; i < 7; i++) {
				partyCombo.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Party." + i));
			}
			partyCombo.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Party.Tooltip"));
			center(partyCombo);
			settingsPanel.add(partyCombo);

			// "none" (stored as 255), then "0".."100" (stored as index - 1).
			sensorFailureCombo = new JComboBox<String>();
			sensorFailureCombo.setBounds(265, 285, 130, 20);
			sensorFailureCombo.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_SensorFailure.0"));
			sensorFailureCombo.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_SensorFailure.Tooltip"));
			// 101 numeric items follow "none", so value v sits at index v + 1. For example, 40 is
			// at index 41, and 100 is the last item at index 101.
			for (int i = 0; i < 101; i++) {
				sensorFailureCombo.addItem(String.valueOf(i));
			}
			center(sensorFailureCombo);
			settingsPanel.add(sensorFailureCombo);

			intervalCombo = new JComboBox<String>();
			intervalCombo.setBounds(265, 315, 130, 20);
			// Four entries; the index itself is the stored send interval.
			for (int i = 0; i < 4; i++) {
				intervalCombo.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Interval." + i));
			}
			intervalCombo.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_Interval.Tooltip"));
			center(intervalCombo);
			settingsPanel.add(intervalCombo);

			// The channel's time program: "none" (0) or one of the eight of the clock tab (1..8).
			timeProgramCombo = new JComboBox<String>();
			timeProgramCombo.setBounds(6, 315, 100, 20);
			timeProgramCombo.addItem(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_TimeProgram.0"));
			// Item i is program i, so the combo index equals the stored CtIndex, with 0 meaning no
			// program.
			for (int i = 1; i <= 8; i++) {
				timeProgramCombo.addItem(String.valueOf(i));
			}
			timeProgramCombo.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.combo_TimeProgram.Tooltip"));
			center(timeProgramCombo);
			settingsPanel.add(timeProgramCombo);

			JLabel lblTimeProgram = new JLabel(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_TimeProgram"));
			lblTimeProgram.setBounds(6, 292, 120, 14);
			settingsPanel.add(lblTimeProgram);

			JLabel lblType = new JLabel(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_Type"));
			lblType.setHorizontalAlignment(SwingConstants.RIGHT);
			lblType.setBounds(209, 18, 46, 14);
			settingsPanel.add(lblType);

			heatingBox = new JCheckBox(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.cb_Heating.Title"));
			heatingBox.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.cb_Heating.Tooltip"));
			heatingBox.setBounds(6, 27, 97, 23);
			settingsPanel.add(heatingBox);

			coolingBox = new JCheckBox(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.cb_Cooling.Title"));
			coolingBox.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.cb_Cooling.Tooltip"));
			coolingBox.setBounds(6, 45, 97, 23);
			settingsPanel.add(coolingBox);

			invertBox = new JCheckBox(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.cb_InvertChangeOver.Title"));
			invertBox.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.cb_InvertChangeOver.Tooltip"));
			invertBox.setBounds(6, 76, 145, 23);
			settingsPanel.add(invertBox);

			baseSetpointField = new JTextField();
			baseSetpointField.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.tf_BaseSetpoint.Tooltip"));
			baseSetpointField.setHorizontalAlignment(SwingConstants.CENTER);
			baseSetpointField.setDocument(new BoundedDecimalDocument(false, 30.0, 1));
			// On focus loss, focusLost raises values below 15 to "15.0" and adds ".0" to whole
			// numbers.
			baseSetpointField.addFocusListener(this);
			baseSetpointField.setBounds(265, 45, 109, 20);
			settingsPanel.add(baseSetpointField);

			addLabel(settingsPanel, "TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_BaseSetpoint", 131, 49, 124);

			setpointOffsetField = new JTextField();
			setpointOffsetField.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.tf_SetpointOffset.Tooltip"));
			setpointOffsetField.setHorizontalAlignment(SwingConstants.CENTER);
			setpointOffsetField.setDocument(new NumericDocument(2, 10));
			setpointOffsetField.setBounds(265, 75, 109, 20);
			settingsPanel.add(setpointOffsetField);

			addLabel(settingsPanel, "TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_SetpointOffset", 131, 80, 124);

			freezeProtField = new JTextField();
			freezeProtField.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.tf_FreezeProt.Tooltip"));
			freezeProtField.setHorizontalAlignment(SwingConstants.CENTER);
			freezeProtField.setDocument(new NumericDocument(2, 10));
			// focusLost raises values below 5 to 5 when this field loses the focus.
			freezeProtField.addFocusListener(this);
			freezeProtField.setBounds(265, 105, 109, 20);
			settingsPanel.add(freezeProtField);

			addLabel(settingsPanel, "TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_FreezeProt", 131, 108, 124);

			changeOverField = new JTextField();
			changeOverField.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.tf_ChangeOver.Tooltip"));
			changeOverField.setHorizontalAlignment(SwingConstants.CENTER);
			// applyChannel stores this value doubled, so 21.5 becomes 43.
			changeOverField.setDocument(new DecimalDocument(false, 50.0));
			changeOverField.setBounds(265, 135, 109, 20);
			settingsPanel.add(changeOverField);

			addLabel(settingsPanel, "TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_ChangeOver", 85, 138, 170);

			nightSetbackField = new JTextField();
			nightSetbackField.setHorizontalAlignment(SwingConstants.CENTER);
			nightSetbackField.setDocument(new NumericDocument(2, 15));
			nightSetbackField.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.tf_NightSetback.Tooltip"));
			nightSetbackField.setBounds(265, 165, 109, 20);
			settingsPanel.add(nightSetbackField);

			addLabel(settingsPanel, "TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_NightSetback", 131, 168, 124);

			upperAVField = new JTextField();
			upperAVField.setHorizontalAlignment(SwingConstants.CENTER);
			upperAVField.setDocument(new NumericDocument(3, 100));
			upperAVField.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.tf_UpperAV.Tooltip"));
			upperAVField.setBounds(265, 195, 109, 20);
			settingsPanel.add(upperAVField);

			addLabel(settingsPanel, "TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_UpperActuatingVariable", 110, 198, 145);

			lowerAVField = new JTextField();
			lowerAVField.setHorizontalAlignment(SwingConstants.CENTER);
			lowerAVField.setDocument(new NumericDocument(3, 100));
			lowerAVField.setToolTipText(language.getProperty("TKO_STCMSGSVRPane.channelPane.settingsPanel.tf_LowerAV.Tooltip"));
			lowerAVField.setBounds(265, 225, 109, 20);
			settingsPanel.add(lowerAVField);

			addLabel(settingsPanel, "TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_LowerActuatingVariable", 110, 228, 145);
			addLabel(settingsPanel, "TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_PartyTime", 146, 258, 109);
			addLabel(settingsPanel, "TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_SensorFailure", 146, 288, 109);
			addLabel(settingsPanel, "TKO_STCMSGSVRPane.channelPane.settingsPanel.lbl_SendInterval", 146, 318, 109);

			proportionalField = new JTextField();
			proportionalField.setHorizontalAlignment(SwingConstants.CENTER);
			proportionalField.setDocument(new BoundedDecimalDocument(false, 10.0, 1));
			// focusLost enforces at least 0.1 and adds ".0" to whole numbers. The value is stored
			// in tenths, so 2.5 becomes 25.
			proportionalField.addFocusListener(this);
			proportionalField.setBounds(28, 165, 51, 20);
			settingsPanel.add(proportionalField);

			integralField = new JTextField();
			integralField.setHorizontalAlignment(SwingConstants.CENTER);
			integralField.setDocument(new NumericDocument(3, 255));
			// focusLost replaces empty, zero or negative text with 1.
			integralField.addFocusListener(this);
			integralField.setBounds(28, 196, 51, 20);
			settingsPanel.add(integralField);

			// Units and the P and I names
			String[][] units = { { "P", "6", "168", "17" }, { "I", "6", "199", "17" }, { "K", "85", "168", "26" },
					{ "min", "85", "199", "26" }, { "\u00b0C", "380", "49", "15" }, { "K", "380", "80", "15" },
					{ "\u00b0C", "380", "108", "15" }, { "\u00b0C", "380", "138", "15" }, { "K", "380", "168", "15" },
					{ "%", "380", "198", "15" }, { "%", "380", "228", "15" } };
			// Each row gives the label text, x, y and width as strings; the height is fixed at 14.
			for (String[] unit : units) {
				JLabel label = new JLabel(unit[0]);
				label.setBounds(Integer.parseInt(unit[1]), Integer.parseInt(unit[2]), Integer.parseInt(unit[3]), 14);
				settingsPanel.add(label);
			}

		JPanel clockPanel = new JPanel();
		clockPanel.setLayout(null);
		tabs.addTab(language.getProperty("TKO_STCMSGSVRPane.clockPane.Title"), null, clockPanel, null);

		JPanel datePanel = new JPanel();
		datePanel.setLayout(null);
		datePanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("TKO_STCMSGSVRPane.clockPane.datePanel.Title"), TitledBorder.LEADING, TitledBorder.TOP,
				null, null));
		datePanel.setBounds(0, 10, 425, 140);
		clockPanel.add(datePanel);

			// With the PC's clock, sendConfig takes the date and time when it sends; the fields are
			// used only without it.
			realTimeBox = new JCheckBox(language.getProperty("TKO_STCMSGSVRPane.clockPane.datePanel.cb_RealTime"));
			realTimeBox.setBounds(6, 20, 300, 23);
			// Toggling the box calls enableDateFields, so the manual date fields follow it at
			// once.
			realTimeBox.setActionCommand("realtime");
			realTimeBox.addActionListener(this);
			datePanel.add(realTimeBox);

			daylightSavingBox = new JCheckBox(language.getProperty("TKO_STCMSGSVRPane.clockPane.datePanel.cb_DaylightSaving"));
			daylightSavingBox.setBounds(6, 45, 300, 23);
			datePanel.add(daylightSavingBox);

			addLabel(datePanel, "TKO_STCMSGSVRPane.clockPane.datePanel.lbl_Date", 6, 78, 150);
			// addNumberField makes each field 40 by 22 pixels; day, month and year sit 45 pixels
			// apart.
			dayField = addNumberField(datePanel, new NumericDocument(2, 31), 165, 75);
			monthField = addNumberField(datePanel, new NumericDocument(2, 12), 210, 75);
			// The year as the server keeps it: years after 2000.
			yearField = addNumberField(datePanel, new NumericDocument(2, 99), 255, 75);

			addLabel(datePanel, "TKO_STCMSGSVRPane.clockPane.datePanel.lbl_Time", 6, 108, 150);
			hourField = addNumberField(datePanel, new NumericDocument(2, 23), 165, 105);
			minuteField = addNumberField(datePanel, new NumericDocument(2, 59), 210, 105);

		JPanel programPanel = new JPanel();
		programPanel.setLayout(null);
		programPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("TKO_STCMSGSVRPane.clockPane.programPanel.Title"), TitledBorder.LEADING, TitledBorder.TOP,
				null, null));
		programPanel.setBounds(0, 160, 425, 300);
		clockPanel.add(programPanel);

			// Header x is 40 + d * 30 with width 30, which centers each header over its box at 45
			// + d * 30 with width 22.
			for (int d = 0; d < 7; d++) {
				JLabel day = new JLabel(language.getProperty("TKO_JoyPane.Config.TimeChannel." + WEEKDAYS[d]));
				day.setHorizontalAlignment(SwingConstants.CENTER);
				day.setBounds(40 + d * 30, 22, 30, 14);
				programPanel.add(day);
			}
			JLabel lblProgramTime = new JLabel(language.getProperty("TKO_STCMSGSVRPane.clockPane.programPanel.lbl_Time"));
			lblProgramTime.setHorizontalAlignment(SwingConstants.CENTER);
			lblProgramTime.setBounds(260, 22, 85, 14);
			programPanel.add(lblProgramTime);

			for (int p = 0; p < 8; p++) {
				// The rows are 30 pixels apart, so program 8 (p = 7) sits at y = 252, inside the
				// 300-pixel panel.
				int y = 42 + p * 30;
				JLabel number = new JLabel(String.valueOf(p + 1));
				number.setHorizontalAlignment(SwingConstants.RIGHT);
				number.setBounds(6, y + 3, 25, 14);
				programPanel.add(number);
				for (int d = 0; d < 7; d++) {
					weekdayBoxes[p][d] = new JCheckBox();
					weekdayBoxes[p][d].setBounds(45 + d * 30, y, 22, 22);
					programPanel.add(weekdayBoxes[p][d]);
				}
				programHourFields[p] = addNumberField(programPanel, new NumericDocument(2, 23), 260, y);
				programMinuteFields[p] = addNumberField(programPanel, new NumericDocument(2, 59), 305, y);
			}

		JPanel sensorOnlyPanel = new JPanel();
		tabs.addTab(language.getProperty("TKO_STCMSGSVRPane.sensorOnlyPane.Title"), null, sensorOnlyPanel, null);
		sensorOnlyPanel.setLayout(null);
		sensorOnlyPanel.add(sensorScroll);

		upButton = new JButton("");
		upButton.setBounds(390, 171, 30, 110);
		upButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_up"))));
		upButton.setRolloverIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_up_h"))));
		upButton.setEnabled(false);
		// "up1" and "down1" are handled in actionPerformed, which moves the table's selected row.
		upButton.setActionCommand("up1");
		upButton.addActionListener(this);

		downButton = new JButton("");
		downButton.setBounds(390, 311, 30, 110);
		downButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_Down"))));
		downButton.setRolloverIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_Down_h"))));
		downButton.setEnabled(false);
		downButton.setActionCommand("down1");
		downButton.addActionListener(this);

		sensorOnlyPanel.add(upButton);
		sensorOnlyPanel.add(downButton);

		JLabel lbl_Sensors_TBL = new JLabel(language.getProperty("TKO_STCMSGSVRPane.sensorPane.lbl_SensorsTBL"));
		lbl_Sensors_TBL.setBounds(12, 15, 272, 14);
		sensorOnlyPanel.add(lbl_Sensors_TBL);
	}

	/**
	 * Centers the items of a combo where the look and feel's renderer allows it.
	 */
	private static void center(JComboBox<String> argCombo) {
		// Only a BasicComboBoxRenderer is centered; a look and feel with another renderer keeps
		// its own alignment.
		ListCellRenderer<?> renderer = argCombo.getRenderer();
		if (renderer instanceof BasicComboBoxRenderer) {
			((BasicComboBoxRenderer) renderer).setHorizontalAlignment(SwingConstants.CENTER);
		}
	}

	/**
	 * Adds a right-aligned label of the given language key.
	 */
	private static void addLabel(JPanel argPanel, String argKey, int argX, int argY, int argWidth) {
		// Right alignment lets labels of different widths end flush before the control on their
		// right.
		JLabel label = new JLabel(language.getProperty(argKey));
		label.setHorizontalAlignment(SwingConstants.RIGHT);
		label.setBounds(argX, argY, argWidth, 14);
		argPanel.add(label);
	}

	/**
	 * Adds a small centered number field with the given document.
	 */
	private static JTextField addNumberField(JPanel argPanel, NumericDocument argDocument, int argX, int argY) {
		// The caller's document sets what the field accepts; the field itself only fixes size and
		// alignment.
		JTextField field = new JTextField();
		field.setHorizontalAlignment(SwingConstants.CENTER);
		field.setDocument(argDocument);
		field.setBounds(argX, argY, 40, 22);
		argPanel.add(field);
		return field;
	}

	@Override
	public final JTabbedPane getTabbedPane() {
		return tabs;
	}

	/**
	 * Show the given message server in this panel, at the channel it was last shown with.
	 *
	 * @param argObject - The device to show.
	 * @param argStore - Indicates the state of the previous device should be stored first.
	 */
	@Override
	public final void setItemState(Object argObject, boolean argStore) {
		// initTabs has to run before the device field is replaced, because it writes the controls
		// into whatever device is current; after the swap the old edits would land in the new
		// device.
		if (argStore) {
			initTabs();
		}
		device = (MsgSvrDevice) argObject;
		// The sensor list gets the new device before showDeviceList sets its profiles and
		// loadChannel fills its rows.
		sensorList.setSmartDevice(device);
		showDeviceList();
	}

	/**
	 * Handle events triggered by interaction with the controls of this panel.
	 *
	 * @param arg0 - the action event
	 */
	@Override
	public void actionPerformed(ActionEvent arg0) {
		switch (arg0.getActionCommand()) {
		case "channel":
			// The shown channel is stored before the chosen one is shown.
			if (device != null && !loading && channelCombo.getSelectedIndex() >= 0) {
				// applyChannel still sees the old selected channel on the device, so the controls
				// are stored there. Only then is the new index set and loadChannel shown, and
				// swapping these steps would write the old channel's values into the new one.
				applyChannel();
				device.setSelectedChannel(channelCombo.getSelectedIndex());
				loadChannel();
			}
			break;
		case "realtime":
			enableDateFields();
			break;
		case "ident":
			// The identification time in seconds; an empty field sends nothing.
			try {
				// Integer.parseInt throws on empty text, and the catch then leaves the switch
				// before sendCommand.
				device.setSubMode(Integer.parseInt(identField.getText()));
			} catch (NumberFormatException e) {
				break;
			}
			device.sendCommand(170);
			break;
		case "lrn":
			// Caller -1 only puts the server into configuration mode.
			device.startLearnMode(-1);
			break;
		case "up1":
			// Only the table order changes here. The device gets the new order when applyChannel
			// passes sensorList.getSensors() to assignSensors.
			sensorList.moveSensorUp(sensorList.getSelectedRow());
			break;
		case "down1":
			sensorList.moveSensorDown(sensorList.getSelectedRow());
			break;
		}
	}

	/**
	 * Store the state of all items from this panel into the current device: keys, clock and time
	 * programs, and the shown channel.
	 */
	@Override
	public final void initTabs() {
		// Without a device nothing is stored, so a call after disableControls has no effect.
		if (device != null) {
			// Each parse passes the device's current value as the fallback of parseIntOr.
			device.setKey1(BitUtil.parseIntOr(key1Field.getText(), device.getKey1()));
			device.setKey2(BitUtil.parseIntOr(key2Field.getText(), device.getKey2()));
			device.setKey3(BitUtil.parseIntOr(key3Field.getText(), device.getKey3()));

			device.setRealTime(realTimeBox.isSelected());
			// The device keeps daylight saving as 1 or 0, not as a boolean.
			device.setDaylightSaving(daylightSavingBox.isSelected() ? 1 : 0);
			device.setDay(BitUtil.parseIntOr(dayField.getText(), device.getDay()));
			device.setMonth(BitUtil.parseIntOr(monthField.getText(), device.getMonth()));
			device.setYear(BitUtil.parseIntOr(yearField.getText(), device.getYear()));
			device.setHour(BitUtil.parseIntOr(hourField.getText(), device.getHour()));
			device.setMinute(BitUtil.parseIntOr(minuteField.getText(), device.getMinute()));
			for (int p = 0; p < 8; p++) {
				int weekdays = 0;
				// Box d sets bit d of the mask. With setBit setting bit d, Monday and Wednesday
				// give bits 0 and 2, which is 5.
				for (int d = 0; d < 7; d++) {
					if (weekdayBoxes[p][d].isSelected()) {
						weekdays = BitUtil.setBit(weekdays, d);
					}
				}
				device.setCtWeekday(p, weekdays);
				// The fallback is this program's own stored hour, read from the device's array at
				// index p.
				device.setCtHour(p, BitUtil.parseIntOr(programHourFields[p].getText(), device.getCtHour()[p]));
				device.setCtMinute(p, BitUtil.parseIntOr(programMinuteFields[p].getText(), device.getCtMinute()[p]));
			}
			// The per-channel values are stored last and go to the device's currently selected
			// channel.
			applyChannel();
		}
	}

	/**
	 * Copies the channel controls into the device's arrays at the shown channel, with the
	 * conversions of ChannelConfigPanel.
	 */
	private void applyChannel() {
		// Every per-channel array below is indexed by this selected channel, so it must be the
		// channel whose values the controls show.
		int ch = device.getSelectedChannel();
		device.setChannelMatrix(ch, enableBox.isSelected());
		// Both boxes give 2, cooling alone 1, anything else 0 (heating).
		if (heatingBox.isSelected() && coolingBox.isSelected()) {
			device.setHCSettings(ch, 2);
		} else if (coolingBox.isSelected()) {
			device.setHCSettings(ch, 1);
		} else {
			device.setHCSettings(ch, 0);
		}
		device.setInvertCO(ch, invertBox.isSelected());
		// Index 0 clears Pi and any other index sets it.
		device.setPi(ch, typeCombo.getSelectedIndex() != 0);
		// Base SP (15 ~ 30 °C), stored as (value - 10) * 10
		double baseSP = BitUtil.parseDoubleOr(baseSetpointField.getText(), device.getBaseSP()[ch] / 10.0 + 10);
		// Math.round keeps decimal values exact: 21.3 gives 113, where a plain cast of (21.3 - 10)
		// * 10 could fall just below 113.
		device.setBaseSP(ch, (int) Math.round((baseSP - 10) * 10));
		device.setOffset(ch, BitUtil.parseIntOr(setpointOffsetField.getText(), device.getOffset()[ch]));
		device.setFreezeprot(ch, BitUtil.parseIntOr(freezeProtField.getText(), device.getFreezeprot()[ch]));
		device.setNightSetback(ch, BitUtil.parseIntOr(nightSetbackField.getText(), device.getNightSetback()[ch]));
		// Change over temperature in half steps, stored as value * 2
		device.setChangeover(ch, (int) (BitUtil.parseDoubleOr(changeOverField.getText(), device.getChangeover()[ch] / 2.0) * 2));
		device.setUav(ch, BitUtil.parseIntOr(upperAVField.getText(), device.getUav()[ch]));
		device.setLav(ch, BitUtil.parseIntOr(lowerAVField.getText(), device.getLav()[ch]));
		device.setParty(ch, partyCombo.getSelectedIndex());
		// Index 0 ("none") stores 255; any other index stores index - 1, so index 41 stores 40.
		if (sensorFailureCombo.getSelectedIndex() == 0) {
			device.setSensorFailure(ch, 255);
		} else {
			device.setSensorFailure(ch, sensorFailureCombo.getSelectedIndex() - 1);
		}
		device.setSendInterval(ch, intervalCombo.getSelectedIndex());
		device.setCtIndex(ch, timeProgramCombo.getSelectedIndex());
		// P value (0.1 ~ 10 K), stored in tenths
		device.setAp(ch, (int) (BitUtil.parseDoubleOr(proportionalField.getText(), device.getAp()[ch] / 10.0) * 10));
		// I value (1 ~ 255 min)
		device.setAi(ch, BitUtil.parseIntOr(integralField.getText(), device.getAi()[ch]));
		// The channel's learned sensors, in the table order.
		device.assignSensors(sensorList.getSensors(), ch);
	}

	/**
	 * Set the enabled and text state of all controls from the current device.
	 */
	@Override
	public final void showDeviceList() {
		// With no device the controls keep whatever they last showed.
		if (device == null) return;
		// An EnOcean ID of -1 counts as unknown and disables the sensor table, its buttons and the
		// identify and learn controls.
		boolean known = device.getEnoceanID() != -1;
		sensorScroll.setEnabled(known);
		sensorList.setDropEnabled(known);
		// The device's profiles decide which sensors the list accepts.
		sensorList.setAllowedProfiles(device.getProfiles());
		downButton.setEnabled(known);
		upButton.setEnabled(known);
		learnButton.setEnabled(known);
		identButton.setEnabled(known);
		identField.setEnabled(known);
		firmwareField.setText(device.getVersion());

		// Keys are shown zero-padded to three digits
		key1Field.setText(String.format("%03d", device.getKey1()));
		key2Field.setText(String.format("%03d", device.getKey2()));
		key3Field.setText(String.format("%03d", device.getKey3()));

		realTimeBox.setSelected(device.isRealTime());
		daylightSavingBox.setSelected(device.getDaylightSaving() != 0);
		dayField.setText(String.valueOf(device.getDay()));
		monthField.setText(String.valueOf(device.getMonth()));
		yearField.setText(String.valueOf(device.getYear()));
		hourField.setText(String.valueOf(device.getHour()));
		minuteField.setText(String.valueOf(device.getMinute()));
		// This runs after realTimeBox is set, so the fields' enabled state matches the loaded
		// setting.
		enableDateFields();
		for (int p = 0; p < 8; p++) {
			for (int d = 0; d < 7; d++) {
				// Bit d of each program's mask checks the box in column d; a mask of 5 checks
				// Monday and Wednesday.
				weekdayBoxes[p][d].setSelected(BitUtil.isBitSet(device.getCtWeekday()[p], d));
			}
			programHourFields[p].setText(String.valueOf(device.getCtHour()[p]));
			programMinuteFields[p].setText(String.valueOf(device.getCtMinute()[p]));
		}

		// One entry per channel the server reports, numbered as on air (from 1).
		loading = true;
		// The combo is refilled only when the channel count changes. removeAllItems, addItem and
		// setSelectedIndex all fire "channel" events, and without loading those would store the
		// previous device's controls into the new device.
		if (channelCombo.getItemCount() != device.getChannelAmount()) {
			channelCombo.removeAllItems();
			for (int i = 1; i <= device.getChannelAmount(); i++) {
				channelCombo.addItem(String.valueOf(i));
			}
		}
		// The selected channel is zero-based, while item text starts at "1", so channel 0 shows as
		// "1".
		channelCombo.setSelectedIndex(device.getSelectedChannel());
		loading = false;
		// loading is cleared first; loadChannel itself does not touch channelCombo.
		loadChannel();
	}

	/**
	 * Copies the device's values of the shown channel into the channel controls.
	 */
	private void loadChannel() {
		// All values below are read at this index of the device's per-channel arrays.
		int ch = device.getSelectedChannel();
		enableBox.setSelected(device.getChannelMatrix()[ch]);
		// Values other than 0, 1 and 2 leave both check boxes as they were.
		switch (device.getHCSettings()[ch]) {
		case 0:
			heatingBox.setSelected(true);
			coolingBox.setSelected(false);
			break;
		case 1:
			heatingBox.setSelected(false);
			coolingBox.setSelected(true);
			break;
		case 2:
			heatingBox.setSelected(true);
			coolingBox.setSelected(true);
			break;
		}
		invertBox.setSelected(device.getInvertCO()[ch]);
		// A true Pi selects index 1 and false selects index 0.
		typeCombo.setSelectedIndex(device.getPi()[ch] ? 1 : 0);
		// The inverse of applyChannel: stored 85 shows as 85 / 10.0 + 10 = 18.5.
		baseSetpointField.setText(String.valueOf(device.getBaseSP()[ch] / 10.0 + 10));
		setpointOffsetField.setText(String.valueOf(device.getOffset()[ch]));
		freezeProtField.setText(String.valueOf(device.getFreezeprot()[ch]));
		nightSetbackField.setText(String.valueOf(device.getNightSetback()[ch]));
		// Stored half steps are halved for display, so 43 shows as 21.5.
		changeOverField.setText(String.valueOf(device.getChangeover()[ch] / 2.0));
		upperAVField.setText(String.valueOf(device.getUav()[ch]));
		lowerAVField.setText(String.valueOf(device.getLav()[ch]));
		// The stored party value must lie in 0..6; JComboBox.setSelectedIndex rejects any index
		// outside the item range with an IllegalArgumentException.
		partyCombo.setSelectedIndex(device.getParty()[ch]);
		if (device.getSensorFailure()[ch] == 255) {
			sensorFailureCombo.setSelectedIndex(0);
		} else {
			// 255 selects "none"; any other value v selects index v + 1, so 40 selects index 41,
			// and values above 100 fall outside the item range.
			sensorFailureCombo.setSelectedIndex(device.getSensorFailure()[ch] + 1);
		}
		// The stored interval must lie in 0..3 and the time program in 0..8, the item ranges of
		// their combos.
		intervalCombo.setSelectedIndex(device.getSendInterval()[ch]);
		timeProgramCombo.setSelectedIndex(device.getCtIndex()[ch]);
		proportionalField.setText(String.valueOf(device.getAp()[ch] / 10.0));
		integralField.setText(String.valueOf(device.getAi()[ch]));
		// The table is replaced with this channel's sensors, which is why applyChannel has to save
		// the previous table first.
		sensorList.setSensors(device.getSensorsOnChannel(ch));
	}

	/**
	 * The date and time fields count only without the PC's clock.
	 */
	private void enableDateFields() {
		// With the PC's clock selected, all five date and time fields are disabled.
		boolean manual = !realTimeBox.isSelected();
		dayField.setEnabled(manual);
		monthField.setEnabled(manual);
		yearField.setEnabled(manual);
		hourField.setEnabled(manual);
		minuteField.setEnabled(manual);
	}

	/**
	 * Enforce the minimum values of the edited fields and append ".0" to
	 * whole numbers in the decimal fields when they lose the focus.
	 *
	 * @param event - the focus event
	 */
	@Override
	public void focusLost(FocusEvent event) {
		// Empty or unparsable text falls back to 0 and so becomes "15.0". Text "22" becomes
		// "22.0", while "22.5" stays unchanged.
		if (event.getSource() == baseSetpointField) {
			if (BitUtil.parseDoubleOr(baseSetpointField.getText(), 0) < 15) {
				baseSetpointField.setText("15.0");
			} else if (baseSetpointField.getText().indexOf(".") == -1) {
				baseSetpointField.setText(baseSetpointField.getText() + ".0");
			}
		} else if (event.getSource() == freezeProtField) {
			// "3" or empty text becomes "5"; values of 5 and above are left as typed.
			if (BitUtil.parseIntOr(freezeProtField.getText(), 0) < 5) {
				freezeProtField.setText("5");
			}
		} else if (event.getSource() == proportionalField) {
			// Empty text becomes "0.1", and a whole number such as "4" becomes "4.0".
			if (BitUtil.parseDoubleOr(proportionalField.getText(), 0) < 0.1) {
				proportionalField.setText("0.1");
			} else if (proportionalField.getText().indexOf(".") == -1) {
				proportionalField.setText(proportionalField.getText() + ".0");
			}
		} else if (event.getSource() == integralField) {
			// Empty text, "0" or a negative value becomes "1".
			if (BitUtil.parseIntOr(integralField.getText(), 0) <= 0) {
				integralField.setText("1");
			}
		}
	}

	/**
	 * Required by FocusListener; nothing needs to happen when a field gains the focus.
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
		// Without a device the call does nothing; otherwise the state is passed to
		// device.setVisible.
		if (device != null) {
			device.setVisible(argVisible);
		}
	}

	/**
	 * Release the current device and reload the language properties.
	 */
	@Override
	public final void disableControls() {
		// Clearing the static device field makes initTabs, showDeviceList and setEditable do
		// nothing until setItemState supplies another device.
		device = null;
		language = AirConfig.getLanguage();
	}

	/**
	 * This panel has no selection to clear.
	 */
	@Override
	public final void clearSelection() {
	}

	/**
	 * The channel combo: the tabs show the settings and sensors of the channel chosen here.
	 */
	@Override
	public final JComboBox<String> getDeviceCombo() {
		// Selecting here triggers the "channel" case of actionPerformed, which stores the shown
		// channel and loads the chosen one.
		return channelCombo;
	}

	/**
	 * The enable box of the shown channel; only enabled channels are sent.
	 */
	@Override
	public final JCheckBox getEnableCheckBox() {
		// Its state is stored per channel through setChannelMatrix in applyChannel and restored in
		// loadChannel.
		return enableBox;
	}
}
