/*
 * Builds a tabbed Swing editor for one StcBacnetDevice and copies its settings in both directions.
 * showDeviceList copies the device held in the static ebox field into the controls and decides
 * which controls are enabled, and initTabs writes the controls back into that same device.
 * setItemState switches between devices: when asked, it first stores the old device's edits
 * through initTabs and then loads the new one. actionPerformed dispatches on action command
 * strings from buttons, check boxes, radio buttons and two combos. Three of its cases (firmware,
 * backup and restore) put the device into learn mode and poll it before doing their work. The
 * update helpers keep dependent fields enabled or disabled to match the check boxes and combos
 * that govern them.
 */
package com.lanveza.gui.settings2;

import com.lanveza.export.EdeCreatorFrame;
import com.lanveza.database.DeviceEvent;
import com.lanveza.database.EBoxRestoreDialog;
import com.lanveza.database.SensorDatabase;
import com.lanveza.enocean.AutoLearnObject;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.TKO.StcBacnetDevice;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.ConfigTabsView;
import com.lanveza.gui.SensorListPanel;
import com.lanveza.gui.DeviceSensorListPanel;
import com.lanveza.project.ProjectEditorDialog;
import com.lanveza.project.SensorXmlImporter;
import com.lanveza.util.AppSettings;
import com.lanveza.util.BackupRestoreHelper;
import com.lanveza.util.BitUtil;
import com.lanveza.util.ChangeIdDialog;
import com.lanveza.util.IconLoader;
import com.lanveza.util.LengthDocument;
import com.lanveza.util.NumericDocument;
import com.lanveza.util.OemDialog;
import com.lanveza.util.SensorFileManager;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * The settings panel for EnOcean eBox devices.
 */
public class EboxSettingsPanel implements ConfigTabsView, ActionListener {

	/** The language file. */
	public static Properties language = AirConfig.getLanguage();

	/** The tabs. */
	public JTabbedPane tabbedPane;

	/** The network tab. */
	private JPanel networkTab;

	/** The MQTT tab. */
	protected JPanel mqttTab;

	/** The features tab. */
	private JPanel featuresTab;

	/** The inputs tab. */
	private JPanel inputsTab;

	/** The outputs tab. */
	private JPanel outputsTab;

	/** The auto learn tab. */
	private JPanel autoLearnTab;

	/** The maintenance tab. */
	private JPanel maintenanceTab;

	/** The current control unit. */
	protected static StcBacnetDevice ebox = null;

	/** The firmware panel of the maintenance tab. */
	protected JPanel firmwarePanel;

	/** The button for device reboot. */
	protected JButton rebootButton;

	/** The change id button. */
	protected JButton changeIdButton;

	/** The oem button. */
	protected JButton oemButton;

	/** The first encryption key text field. */
	protected JPasswordField keyField1;

	/** The second encryption key text field. */
	protected JPasswordField keyField2;

	/** The third encryption key text field. */
	protected JPasswordField keyField3;

	/** The default background color. */
	private Color defaultBackground = AirConfig.getUiColor("mes.firmware.background");

	/** The default foreground color. */
	private Color defaultForeground = AirConfig.getUiColor("mes.firmware.foreground");

	/** background color for LAN connection. */
	private Color tcpBackground = AirConfig.getUiColor("mes.firmware.tcp.background");

	/** foreground color for LAN connection. */
	private Color tcpForeground = AirConfig.getUiColor("mes.firmware.tcp.foreground");

	/** background color for radio connection. */
	private Color tcpErrorBackground = AirConfig.getUiColor("mes.firmware.tcp.error.background");

	/** foreground color for radio connection. */
	private Color tcpErrorForeground = AirConfig.getUiColor("mes.firmware.tcp.error.foreground");

	/** The spinner controls for the IP address. */
	private JSpinner[] ipSpinners = new JSpinner[4];

	/** The spinner controls for the subnet mask. */
	private JSpinner[] subnetSpinners = new JSpinner[4];

	/** The spinner controls for the gateway address. */
	private JSpinner[] gatewaySpinners = new JSpinner[4];

	/** Whether DHCP is active. */
	private JCheckBox dhcpCheck;

	/** The text field for the eBox firmware version. */
	private JTextField firmwareField;

	/** The message text field on the general tab. */
	protected JTextField messageField;

	/** The hostname field on the general tab. */
	private JTextField hostnameField;

	/** The additional features panel. */
	private JPanel featuresPanel;

	/** The WLAN panel. */
	private JPanel wlanPanel;

	/** The network panel. */
	private JPanel networkPanel;

	/** The control panel. */
	protected JPanel controlPanel;

	/** The IP address panel. */
	private JPanel ipPanel;

	/** The subnet mask panel. */
	private JPanel subnetPanel;

	/** The gateway address panel. */
	private JPanel gatewayPanel;

	/** The hostname panel. */
	private JPanel hostnamePanel;

	/** The key 2 label. */
	protected JLabel keyLabel2;

	/** The key 1 label. */
	protected JLabel keyLabel1;

	/** The key 3 label. */
	protected JLabel keyLabel3;

	/** The read-only MAC address field. */
	private JTextField macField;

	/** The MAC address panel. */
	private JPanel macPanel;

	/** The base ID decimal field. */
	private JTextField baseIdDecField;

	/** The base ID hex field. */
	private JTextField baseIdHexField;

	/** The base ID panel. */
	private JPanel baseIdPanel;

	/** The base ID decimal label. */
	private JLabel baseIdDecLabel;

	/** The base ID hex label. */
	private JLabel baseIdHexLabel;

	/** The TCM version panel. */
	private JPanel tcmVersionPanel;

	/** The core TCM version text field. */
	private JTextField coreField;

	/** The API TCM version text field. */
	private JTextField apiField;

	/** The core TCM version label. */
	private JLabel coreLabel;

	/** The API TCM version label. */
	private JLabel apiLabel;

	/** The TCM type panel. */
	private JPanel tcmTypePanel;

	/** The TCM type text field. */
	private JTextField typeField;

	/** The Inputs list panel. */
	private DeviceSensorListPanel inputsList;

	/** The Outputs list panel. */
	private DeviceSensorListPanel outputsList;

	/** The AutoLearn list panel. */
	private SensorListPanel autoLearnList;

	/** The inputs scroll pane. */
	private JScrollPane inputsScroll;

	/** The outputs scroll pane. */
	private JScrollPane outputsScroll;

	/** The auto learn scroll panel. */
	private JScrollPane autoLearnScroll;

	/** The ID spinner in the BACnet panel. */
	private JSpinner bacnetIdSpinner;

	/** The Add profiles combo box. */
	private JComboBox<String> cb_Profiles;

	/** The Add profiles button. */
	private JButton addProfileButton;

	/** The auto learn load button. */
	private JButton loadAutoLearnButton;

	/** The save auto learn button. */
	private JButton saveAutoLearnButton;

	/** The clear auto learn button. */
	private JButton clearAutoLearnButton;

	/** The TCM panel. */
	private JPanel tcmPanel;

	/** The TCM 1 panel. */
	private JPanel tcm1Panel;

	/** The BACnet panel. */
	private JPanel bacnetPanel;

	/** The config anywhere check box. */
	protected JCheckBox configAnywhereCheck;

	/** The WLAN password field. */
	private JPasswordField wlanPasswordField;

	/** The SSID field. */
	private JTextField ssidField;

	/** The WLAN enabled check box. */
	private JCheckBox wlanCheck;

	/** The WLAN encryption combo box. */
	private JComboBox<String> encryptionCombo;

	/** The factory reset button. */
	protected JButton factoryButton;

	/** The encryption label. */
	private JLabel securityLabel;

	/** The SSID lable. */
	private JLabel ssidLabel;

	/** The WLAN password label. */
	private JLabel passwordLabel;

	/** The XML panel. */
	private JPanel xmlPanel;

	/** The output device manufacturer combo box. */
	private JComboBox<String> outputDeviceCombo;

	/** The outputs label. */
	private JLabel outputsLabel;

	/** The inputs label. */
	private JLabel inputsLabel;

	/** The auto learn label. */
	private JLabel autoLearnLabel;

	/** The manufacturer label. */
	private JLabel manufacturerLabel;

	/** The XML mode combo box. */
	private JComboBox<String> xmlModeCombo;

	/** The BACnet port spinner. */
	protected JSpinner bacnetPortSpinner;

	/** The BACnet port label. */
	protected JLabel bacnetPortLabel;

	/** The BACnet id label. */
	private JLabel bacnetIdLabel;

	/** The EDE button. */
	protected JButton edeButton;

	/** The BACnet location text field. */
	private JTextField bacnetLocationField;

	/** The backup button. */
	protected JButton backupButton;

	/** The restore button. */
	protected JButton restoreButton;

	/** The change id check box in the backup panel. */
	private JCheckBox changeIdBackupCheck;

	/** The panel that holds the update functionality. */
	private JPanel panel_Update;

	/** The XML version text field. */
	private JTextField xmlVersionField;

	/** The local backup check box. */
	private JCheckBox localBackupCheck;

	/** The cloud backup check box. */
	private JCheckBox cloudBackupCheck;

	/** The mesh settings panel. */
	private JPanel meshSettingsPanel;

	/** The mesh bridge IP panel. */
	private JPanel meshBridgePanel;

	/** The mesh hostname panel. */
	private JPanel meshHostnamePanel;

	/** The mesh hostname field. */
	private JTextField meshHostnameField;

	/** The spinner controls for the mesh network IP address. */
	private JSpinner[] meshIpSpinners = new JSpinner[4];

	/** The spinner controls for the mesh network subnet mask. */
	private JSpinner[] meshSubnetSpinners = new JSpinner[4];

	/** The spinner controls for the mesh network gateway address. */
	private JSpinner[] meshGatewaySpinners = new JSpinner[4];

	/** The spinner controls for the mesh bridge address. */
	private JSpinner[] meshBridgeSpinners = new JSpinner[4];

	/** The mesh enabled check box. */
	private JCheckBox meshEnabledCheck;

	/** The mesh bridge enabled check box. */
	private JCheckBox meshBridgeCheck;

	/** The mesh network ID spinner. */
	private JSpinner meshNetworkIdSpinner;

	/** The mesh wireless network class combo box. */
	private JComboBox<String> meshNetworkClassCombo;

	/** The Wi-Fi channel spinner. */
	private JSpinner meshChannelSpinner;

	/** The transmission power combo box. */
	private JComboBox<String> meshTxPowerCombo;

	/** The spanning tree enabled combo box. */
	private JComboBox<String> meshSpanningTreeCombo;

	/** The spanning tree label. */
	private JLabel spanningTreeLabel;

	/** The project builder button. */
	private JButton projectBuilderButton;

	/** The MQTT server text field. */
	private JTextField mqttServerField;

	/** The MQTT user text field. */
	private JTextField mqttUserField;

	/** The MQTT password text field. */
	private JPasswordField mqttPasswordField;

	/** The MQTT user panel. */
	private JPanel mqttUserPanel;

	/** The MQTT off radio button. */
	private JRadioButton mqttOffButton;

	/** The MQTT broker radio button. */
	private JRadioButton mqttBrokerButton;

	/** The MQTT client radio button. */
	private JRadioButton mqttClientButton;

	/** The MQTT panel. */
	private JPanel mqttPanel;

	/** The MQTT topic text field. */
	private JTextField mqttTopicField;

	/** The sensor exchange check box. */
	private JCheckBox sensorExchangeCheck;

	/** The name field. */
	private JTextField bacnetNameField;

	/** The description field. */
	private JTextField bacnetDescriptionField;
	
	/** The combo box to set the group type. */
	private JComboBox<String> groupingTypeCombo;
	
	/** The group id spinner. */
	private JSpinner groupIdSpinner;

	/**
	 * Instantiates a new eBox settings panel.
	 */
	public EboxSettingsPanel() {
		// The tabbed pane gets fixed bounds, and every tab and panel built below uses a null
		// layout placed with setBounds. Moving or resizing a control therefore means editing its
		// coordinates, and often its neighbours' coordinates, by hand.
		tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		tabbedPane.setBounds(5, 5, 430, 627);
		tabbedPane.setFont(tabbedPane.getFont().deriveFont(10f));

		networkTab = new JPanel();
		// Tabs are indexed in the order addTab is called: network, features, MQTT, inputs,
		// outputs, auto learn and maintenance. The MQTT tab is added right after the features tab,
		// so it sits third even though its panel is built after the firmware panel.
		tabbedPane.addTab(language.getProperty("MES_EBOXPane.tab1"), null, networkTab, null);
		networkTab.setLayout(null);

		networkPanel = new JPanel();
		networkPanel.setToolTipText(language.getProperty("MES_EBOXPane.PanelNetwork.Tooltip"));
		networkPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("MES_EBOXPane.PanelNetwork"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		networkPanel.setLayout(null);
		networkPanel.setBounds(0, 11, 425, 45);
		networkTab.add(networkPanel);

		// The dhcp command runs updateDhcpFields, which disables all twelve IP, subnet and gateway
		// spinners while this box is checked. showDeviceList sets the box with setSelected, which
		// fires no action event, so it relies on its final updateMeshFields call to apply the same
		// rule.
		dhcpCheck = new JCheckBox(language.getProperty("MES_EBOXPane.cb_DHCP"));
		dhcpCheck.setToolTipText(language.getProperty("MES_EBOXPane.cb_DHCP.Tooltip"));
		dhcpCheck.setHorizontalAlignment(SwingConstants.RIGHT);
		dhcpCheck.setBounds(97, 15, 77, 23);
		dhcpCheck.setActionCommand("dhcp");
		dhcpCheck.addActionListener(this);
		networkPanel.add(dhcpCheck);

		// The box starts out enabled, but showDeviceList disables it first. Once a device is
		// shown, it is enabled again only where needsLegacyMode returns true, either in
		// showDeviceList or in the mesh-off branch of updateMeshFields.
		wlanCheck = new JCheckBox(language.getProperty("MES_EBOXPane.cb_WLAN"));
		wlanCheck.setToolTipText(language.getProperty("MES_EBOXPane.cb_WLAN.Tooltip"));
		wlanCheck.setHorizontalAlignment(SwingConstants.RIGHT);
		wlanCheck.setActionCommand("wlan");
		wlanCheck.setBounds(176, 15, 65, 23);
		wlanCheck.addActionListener(this);
		networkPanel.add(wlanCheck);

		// The item index, not the text, carries the meaning. initTabs stores index 0 as encryption
		// 3, index 1 as 1 and index 2 as 2, and showDeviceList maps device encryption 3 back to
		// index 0. Inserting or reordering items therefore changes what is written to the device.
		encryptionCombo = new JComboBox<String>();
		encryptionCombo.setToolTipText(language.getProperty("MES_EBOXPane.combo_Encryption.Tooltip"));
		encryptionCombo.addItem(language.getProperty("MES_EBOXPane.combo_Encryption.0"));
		encryptionCombo.addItem(language.getProperty("MES_EBOXPane.combo_Encryption.1"));
		encryptionCombo.addItem(language.getProperty("MES_EBOXPane.combo_Encryption.2"));

		// The cast relies on the combo's renderer being a JLabel, as Swing's default list cell
		// renderer is. Centring that label centres every item the combo draws. The same cast is
		// repeated for the other combos built below.
		JLabel renderer = (JLabel) encryptionCombo.getRenderer();
		renderer.setHorizontalAlignment(SwingConstants.CENTER);

		// The listener is attached only after the items are added. Adding the first item to an
		// empty combo selects it, and with the listener already in place that selection would
		// reach actionPerformed while the form is still being built.
		encryptionCombo.setActionCommand("encryption");
		encryptionCombo.addActionListener(this);

		encryptionCombo.setBounds(317, 16, 98, 20);
		networkPanel.add(encryptionCombo);

		securityLabel = new JLabel(language.getProperty("MES_EBOXPane.lbl_security"));
		securityLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		securityLabel.setBounds(247, 19, 60, 14);
		networkPanel.add(securityLabel);

		// This panel holds the device commands (reboot, change ID, factory reset and EDE export),
		// the status field and the three key fields. Its buttons start disabled, and setEnabled
		// turns them on once showDeviceList sees a device whose EnOcean ID is not -1.
		controlPanel = new JPanel();
		controlPanel.setToolTipText(language.getProperty("MES_EBOXPane.PanelControl.advanced.Tooltip"));
		controlPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("MES_EBOXPane.PanelControl.advanced"), TitledBorder.LEADING, TitledBorder.TOP,
				null, null));
		controlPanel.setLayout(null);
		controlPanel.setBounds(0, 473, 425, 122);
		networkTab.add(controlPanel);

		rebootButton = new JButton(language.getProperty("MES_EBOXPane.btn_Reboot"));
		rebootButton.setToolTipText(language.getProperty("MES_EBOXPane.btn_Reboot.Tooltip"));
		rebootButton.setBounds(10, 39, 90, 30);
		controlPanel.add(rebootButton);
		rebootButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_on"))));
		rebootButton.setRolloverIcon(
				new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_on_h"))));
		rebootButton.setEnabled(false);
		// The reset command asks for OK or Cancel and sends device command 2 only on OK. The
		// restore flow sends the same command 2 after a successful restore when the user agrees.
		rebootButton.setActionCommand("reset");

		changeIdButton = new JButton(language.getProperty("MES_EBOXPane.btn_ChangeID"));
		changeIdButton.setToolTipText(language.getProperty("MES_EBOXPane.btn_ChangeID.Tooltip"));
		changeIdButton.setFont(changeIdButton.getFont().deriveFont(8f));
		changeIdButton.setBounds(10, 80, 90, 30);
		controlPanel.add(changeIdButton);
		changeIdButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_log"))));
		changeIdButton.setRolloverIcon(
				new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_log_h"))));
		changeIdButton.setEnabled(false);
		changeIdButton.setActionCommand("chid");
		oemButton = new JButton(language.getProperty("MES_EBOXPane.btn_OEM"));
		oemButton.setBounds(75, 23, 110, 30);
		oemButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_OEM"))));
		oemButton.setRolloverIcon(
				new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_OEM_h"))));
		oemButton.setEnabled(false);
		// The OEM dialog receives the shared device. The listeners for this button, the change ID
		// button and the reboot button are attached together near the end of the constructor.
		oemButton.setActionCommand("oem");
		keyField1 = new JPasswordField();
		keyField1.setToolTipText(language.getProperty("MES_EBOXPane.tf_Key.Tooltip"));
		keyField1.setBounds(375, 28, 40, 20);
		controlPanel.add(keyField1);
		keyField1.setColumns(10);
		// initTabs reads each key with Integer.parseInt, and showDeviceList writes each key
		// zero-padded to three digits. A key of 7 therefore appears as 007 and is read back as 7.
		keyField1.setDocument(new NumericDocument(3, 255, 0));
		keyField1.setHorizontalAlignment(SwingConstants.CENTER);
		keyField2 = new JPasswordField();
		keyField2.setToolTipText(language.getProperty("MES_EBOXPane.tf_Key.Tooltip"));
		keyField2.setBounds(375, 59, 40, 20);
		controlPanel.add(keyField2);
		keyField2.setColumns(10);
		keyField2.setDocument(new NumericDocument(3, 255, 0));
		keyField2.setHorizontalAlignment(SwingConstants.CENTER);
		keyField3 = new JPasswordField();
		keyField3.setToolTipText(language.getProperty("MES_EBOXPane.tf_Key.Tooltip"));
		keyField3.setBounds(375, 90, 40, 20);
		controlPanel.add(keyField3);
		keyField3.setColumns(10);
		keyField3.setDocument(new NumericDocument(3, 255, 0));
		keyField3.setHorizontalAlignment(SwingConstants.CENTER);
		keyLabel1 = new JLabel(language.getProperty("MES_EBOXPane.lbl_key1"));
		keyLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
		keyLabel1.setBounds(319, 31, 46, 14);
		controlPanel.add(keyLabel1);
		keyLabel2 = new JLabel(language.getProperty("MES_EBOXPane.lbl_key2"));
		keyLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
		keyLabel2.setBounds(319, 62, 46, 14);
		controlPanel.add(keyLabel2);
		keyLabel3 = new JLabel(language.getProperty("MES_EBOXPane.lbl_key3"));
		keyLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
		keyLabel3.setBounds(319, 93, 46, 14);
		controlPanel.add(keyLabel3);

		// The status field is read-only and cannot take focus. showDeviceList recolours it and
		// swaps its text by connection mode: 0 uses the default colours and the not-connected
		// text, 1 uses the LAN colours, and 2 uses the error colours with the radio text only
		// while the device is learning.
		messageField = new JTextField();
		messageField.setToolTipText(language.getProperty("MES_EBOXPane.tf_message.Tooltip"));
		messageField.setText(language.getProperty("MES_EBOXPane.tf_message.nc"));
		messageField.setHorizontalAlignment(SwingConstants.CENTER);
		messageField.setFocusable(false);
		messageField.setEditable(false);
		messageField.setColumns(10);
		messageField.setBounds(106, 39, 198, 30);
		messageField.setBackground(defaultBackground);
		messageField.setForeground(defaultForeground);
		controlPanel.add(messageField);

		factoryButton = new JButton(language.getProperty("MES_EBOXPane.btn_Factory"));
		factoryButton.setToolTipText(language.getProperty("MES_EBOXPane.btn_Factory.Tooltip"));
		factoryButton.setEnabled(false);
		// The factory command asks for OK or Cancel and sends device command 3 only on OK.
		// Cancelling or closing the dialog sends nothing.
		factoryButton.setActionCommand("factory");
		factoryButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_settings"))));
		factoryButton.setRolloverIcon(
				new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_settings_h"))));
		factoryButton.setBounds(105, 80, 80, 30);
		factoryButton.addActionListener(this);
		controlPanel.add(factoryButton);

		edeButton = new JButton(language.getProperty("MES_EBOXPane.btn_EDE"));
		edeButton.setToolTipText(language.getProperty("MES_EBOXPane.btn_EDE.Tooltip"));
		edeButton.setEnabled(false);
		edeButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_ede"))));
		edeButton.setRolloverIcon(
				new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_ede_h"))));
		// The ede command opens the EDE export frame only when the device reports its
		// configuration as read. Otherwise it shows a warning and does nothing else.
		edeButton.setActionCommand("ede");
		edeButton.addActionListener(this);
		edeButton.setBounds(195, 79, 110, 30);
		controlPanel.add(edeButton);

		ipPanel = new JPanel();
		ipPanel.setLayout(null);
		ipPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("MES_EBOXPane.PanelBEGIP"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		ipPanel.setBounds(0, 61, 425, 55);
		networkTab.add(ipPanel);

		subnetPanel = new JPanel();
		subnetPanel.setLayout(null);
		subnetPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("MES_EBOXPane.PanelBEGSubnet"), TitledBorder.LEADING, TitledBorder.TOP, null,
				null));
		subnetPanel.setBounds(0, 121, 425, 55);
		networkTab.add(subnetPanel);

		gatewayPanel = new JPanel();
		gatewayPanel.setLayout(null);
		gatewayPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("MES_EBOXPane.PanelBEGGateway"), TitledBorder.LEADING, TitledBorder.TOP, null,
				null));
		gatewayPanel.setBounds(0, 181, 425, 55);
		networkTab.add(gatewayPanel);

		// Each address is four spinners, one per octet, and the models bound the values. For IP
		// and gateway, the first octet runs 1 to 254, the last 0 to 254 and the middle two 0 to
		// 255. The subnet's first octet runs 1 to 255. These defaults show only until
		// showDeviceList copies in the device's octets.
		ipSpinners[0] = new JSpinner(new SpinnerNumberModel(192, 1, 254, 1));
		ipSpinners[1] = new JSpinner(new SpinnerNumberModel(168, 0, 255, 1));
		ipSpinners[2] = new JSpinner(new SpinnerNumberModel(168, 0, 255, 1));
		ipSpinners[3] = new JSpinner(new SpinnerNumberModel(168, 0, 254, 1));
		subnetSpinners[0] = new JSpinner(new SpinnerNumberModel(255, 1, 255, 1));
		subnetSpinners[1] = new JSpinner(new SpinnerNumberModel(255, 0, 255, 1));
		subnetSpinners[2] = new JSpinner(new SpinnerNumberModel(255, 0, 255, 1));
		subnetSpinners[3] = new JSpinner(new SpinnerNumberModel(255, 0, 255, 1));
		gatewaySpinners[0] = new JSpinner(new SpinnerNumberModel(192, 1, 254, 1));
		gatewaySpinners[1] = new JSpinner(new SpinnerNumberModel(168, 0, 255, 1));
		gatewaySpinners[2] = new JSpinner(new SpinnerNumberModel(168, 0, 255, 1));
		gatewaySpinners[3] = new JSpinner(new SpinnerNumberModel(1, 0, 254, 1));

		// The three rows share x positions: 169 + i*54 + i*10 gives 169, 233, 297 and 361. That is
		// a 54-pixel spinner plus a 10-pixel gap per octet, so octet i lines up across the IP,
		// subnet and gateway panels.
		for (int i = 0; i < 4; i++) {
			ipSpinners[i].setToolTipText(language.getProperty("MES_EBOXPane.tf_begIP.Tooltip"));
			ipSpinners[i].setBounds(169 + i * 54 + i * 10, 15, 54, 30);
			ipPanel.add(ipSpinners[i]);
			subnetSpinners[i].setToolTipText(language.getProperty("MES_EBOXPane.tf_begSubnet.Tooltip"));
			subnetSpinners[i].setBounds(169 + i * 54 + i * 10, 15, 54, 30);
			subnetPanel.add(subnetSpinners[i]);
			gatewaySpinners[i].setToolTipText(language.getProperty("MES_EBOXPane.tf_begGateway.Tooltip"));
			gatewaySpinners[i].setBounds(169 + i * 54 + i * 10, 15, 54, 30);
			gatewayPanel.add(gatewaySpinners[i]);
		}

		hostnamePanel = new JPanel();
		hostnamePanel.setLayout(null);
		hostnamePanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("MES_EBOXPane.PanelBEGHostname"), TitledBorder.LEADING, TitledBorder.TOP, null,
				null));
		hostnamePanel.setBounds(0, 241, 425, 55);
		networkTab.add(hostnamePanel);

		// initTabs passes this text to setHostName. When mesh is enabled, initTabs calls
		// setHostName again with the mesh hostname afterwards, so the mesh value is the one the
		// device keeps.
		hostnameField = new JTextField();
		hostnameField.setToolTipText(language.getProperty("MES_EBOXPane.tf_begHostname.Tooltip"));
		hostnameField.setHorizontalAlignment(SwingConstants.RIGHT);
		hostnameField.setColumns(10);
		hostnameField.setBounds(169, 15, 246, 30);
		hostnamePanel.add(hostnameField);

		// The mesh controls all start disabled. updateMeshFields enables them only while
		// meshEnabledCheck is checked, and in the same step it disables the wired IP spinners, the
		// WLAN fields and the DHCP and WLAN check boxes.
		meshSettingsPanel = new JPanel();
		meshSettingsPanel.setToolTipText(language.getProperty("MES_EBOXPane.Mesh.panelSettings.Tooltip"));
		meshSettingsPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("MES_EBOXPane.Mesh.panelSettings.Title"), TitledBorder.LEADING, TitledBorder.TOP,
				null, null));
		meshSettingsPanel.setLayout(null);
		meshSettingsPanel.setBounds(0, 11, 425, 49);

		meshEnabledCheck = new JCheckBox(language.getProperty("MES_EBOXPane.Mesh.panelSettings.cbEnabled"));
		meshEnabledCheck.setToolTipText(language.getProperty("MES_EBOXPane.Mesh.panelSettings.cbEnabled.Tooltip"));
		meshEnabledCheck.setBounds(6, 15, 76, 23);
		meshSettingsPanel.add(meshEnabledCheck);
		meshEnabledCheck.setSelected(false);
		meshEnabledCheck.setActionCommand("meshenabled");
		meshEnabledCheck.addActionListener(this);

		meshBridgeCheck = new JCheckBox(language.getProperty("MES_EBOXPane.Mesh.panelSettings.cbBridge"));
		meshBridgeCheck.setToolTipText(language.getProperty("MES_EBOXPane.Mesh.panelSettings.cbBridge.Tooltip"));
		meshBridgeCheck.setBounds(95, 15, 76, 23);
		// The bridge box starts checked but disabled. While mesh is on, it gates the spanning tree
		// combo and the four bridge address spinners, both in updateMeshFields and in what
		// initTabs writes to the device.
		meshBridgeCheck.setSelected(true);
		meshBridgeCheck.setEnabled(false);
		meshBridgeCheck.setActionCommand("meshbridge");
		meshBridgeCheck.addActionListener(this);
		meshSettingsPanel.add(meshBridgeCheck);

		// The mesh network ID runs from 1 to 255. initTabs writes it through setMeshId, and
		// showDeviceList loads it only for devices with mesh enabled.
		meshNetworkIdSpinner = new JSpinner(new SpinnerNumberModel(1, 1, 255, 1));
		meshNetworkIdSpinner.setToolTipText(language.getProperty("MES_EBOXPane.Mesh.panelSettings.spinNetworkID.Tooltip"));
		meshNetworkIdSpinner.setBounds(302, 16, 113, 20);
		meshSettingsPanel.add(meshNetworkIdSpinner);
		meshNetworkIdSpinner.setEnabled(false);

		JLabel lblNetworkId = new JLabel(language.getProperty("MES_EBOXPane.Mesh.panelSettings.lblNetworkID"));
		lblNetworkId.setHorizontalAlignment(SwingConstants.RIGHT);
		lblNetworkId.setBounds(195, 19, 97, 14);
		meshSettingsPanel.add(lblNetworkId);

		JPanel panel_mesh_wireless = new JPanel();
		panel_mesh_wireless.setLayout(null);
		panel_mesh_wireless.setToolTipText(language.getProperty("MES_EBOXPane.Mesh.panelWireless.Tooltip"));
		panel_mesh_wireless.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("MES_EBOXPane.Mesh.panelWireless.Title"), TitledBorder.LEADING, TitledBorder.TOP, null,
				null));
		panel_mesh_wireless.setBounds(0, 71, 425, 215);

		// initTabs stores the selected index through setMeshNetwork, and showDeviceList selects
		// the device's value as an index. Index 0 is C (/24), 1 is B (/16) and 2 is A (/8), so the
		// item order is part of what the device stores.
		meshNetworkClassCombo = new JComboBox<String>();
		meshNetworkClassCombo.setToolTipText(language.getProperty("MES_EBOXPane.Mesh.panelWireless.cbNetworkClass.Tooltip"));
		meshNetworkClassCombo.addItem("C (/24)");
		meshNetworkClassCombo.addItem("B (/16)");
		meshNetworkClassCombo.addItem("A (/8)");

		meshNetworkClassCombo.setBounds(302, 20, 113, 20);
		JLabel dlcr = (JLabel) (meshNetworkClassCombo.getRenderer());
		dlcr.setHorizontalAlignment(SwingConstants.CENTER);
		panel_mesh_wireless.add(meshNetworkClassCombo);
		meshNetworkClassCombo.setEnabled(false);

		JLabel lblNetworkType = new JLabel(language.getProperty("MES_EBOXPane.Mesh.panelWireless.lblNetworkClass"));
		lblNetworkType.setHorizontalAlignment(SwingConstants.RIGHT);
		lblNetworkType.setBounds(195, 23, 97, 14);
		panel_mesh_wireless.add(lblNetworkType);

		JPanel panel_mesh_wirelessIP = new JPanel();
		panel_mesh_wirelessIP.setLayout(null);
		panel_mesh_wirelessIP.setToolTipText(language.getProperty("MES_EBOXPane.Mesh.panelWireless.panelIP.Tooltip"));
		panel_mesh_wirelessIP.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("MES_EBOXPane.Mesh.panelWireless.panelIP.Title"), TitledBorder.LEADING, TitledBorder.TOP,
				null, null));
		panel_mesh_wirelessIP.setBounds(5, 145, 415, 55);
		panel_mesh_wireless.add(panel_mesh_wirelessIP);

		// The channel spinner value, 1 to 165, is written directly through setMeshChannel while
		// mesh is enabled. It is loaded back only for mesh devices.
		meshChannelSpinner = new JSpinner(new SpinnerNumberModel(1, 1, 165, 1));
		meshChannelSpinner.setBounds(302, 51, 113, 20);
		meshChannelSpinner.setToolTipText(language.getProperty("MES_EBOXPane.Mesh.panelWireless.spinWiFiChannel.Tooltip"));
		meshChannelSpinner.setEnabled(false);
		panel_mesh_wireless.add(meshChannelSpinner);

		JLabel lblNetworkChannel = new JLabel(language.getProperty("MES_EBOXPane.Mesh.panelWireless.lblWiFiChannel"));
		lblNetworkChannel.setHorizontalAlignment(SwingConstants.RIGHT);
		lblNetworkChannel.setBounds(105, 54, 187, 14);
		panel_mesh_wireless.add(lblNetworkChannel);

		JLabel lblTxPower = new JLabel(language.getProperty("MES_EBOXPane.Mesh.panelWireless.lblTxPower"));
		lblTxPower.setHorizontalAlignment(SwingConstants.RIGHT);
		lblTxPower.setBounds(105, 85, 187, 14);
		panel_mesh_wireless.add(lblTxPower);

		// Transmit power is stored as the item index, not as the dB figure: index 0 is 10 db and
		// index 7 is 30 db. Index 2 (20 db) is the selection before any device is loaded, and
		// adding or reordering items shifts the stored values.
		meshTxPowerCombo = new JComboBox<String>();
		meshTxPowerCombo.setToolTipText(language.getProperty("MES_EBOXPane.Mesh.panelWireless.cbTxPower.Tooltip"));
		meshTxPowerCombo.setEnabled(false);
		meshTxPowerCombo.addItem("10 db");
		meshTxPowerCombo.addItem("15 db");
		meshTxPowerCombo.addItem("20 db");
		meshTxPowerCombo.addItem("22 db");
		meshTxPowerCombo.addItem("24 db");
		meshTxPowerCombo.addItem("26 db");
		meshTxPowerCombo.addItem("28 db");
		meshTxPowerCombo.addItem("30 db");

		JLabel renderer2 = (JLabel) meshTxPowerCombo.getRenderer();
		renderer2.setHorizontalAlignment(SwingConstants.CENTER);
		meshTxPowerCombo.setBounds(302, 82, 113, 20);
		meshTxPowerCombo.setSelectedIndex(2);
		panel_mesh_wireless.add(meshTxPowerCombo);

		// Index 1 means enabled. initTabs turns index 1 into setSpanningTreeEnabled(true) and any
		// other index into false, and showDeviceList selects 1 or 0 from the device flag.
		meshSpanningTreeCombo = new JComboBox<String>();
		meshSpanningTreeCombo.setToolTipText(language.getProperty("MES_EBOXPane.Mesh.panelWireless.cbSpanningTree.Tooltip"));
		meshSpanningTreeCombo.addItem(language.getProperty("MES_EBOXPane.Mesh.panelWireless.cbSpanningTree.disabled"));
		meshSpanningTreeCombo.addItem(language.getProperty("MES_EBOXPane.Mesh.panelWireless.cbSpanningTree.enabled"));
		meshSpanningTreeCombo.setEnabled(false);
		meshSpanningTreeCombo.setBounds(302, 113, 113, 20);

		JLabel renderer3 = (JLabel) meshSpanningTreeCombo.getRenderer();
		renderer3.setHorizontalAlignment(SwingConstants.CENTER);
		panel_mesh_wireless.add(meshSpanningTreeCombo);

		spanningTreeLabel = new JLabel(language.getProperty("MES_EBOXPane.Mesh.panelWireless.lblSpanningTree"));
		spanningTreeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		spanningTreeLabel.setBounds(105, 116, 187, 14);
		panel_mesh_wireless.add(spanningTreeLabel);

		JPanel panel_mesh_wired = new JPanel();
		panel_mesh_wired.setLayout(null);
		panel_mesh_wired.setToolTipText(language.getProperty("MES_EBOXPane.Mesh.panelIP.Tootltip"));
		panel_mesh_wired.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("MES_EBOXPane.Mesh.panelIP.Titel"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panel_mesh_wired.setBounds(0, 303, 425, 285);

		meshBridgePanel = new JPanel();
		meshBridgePanel.setToolTipText(language.getProperty("MES_EBOXPane.Mesh.panelIP.panelIP.Tooltip"));
		meshBridgePanel.setLayout(null);
		meshBridgePanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("MES_EBOXPane.Mesh.panelIP.panelIP.Title"), TitledBorder.LEADING, TitledBorder.TOP,
				null, null));
		meshBridgePanel.setBounds(5, 22, 415, 55);
		panel_mesh_wired.add(meshBridgePanel);

		meshHostnamePanel = new JPanel();
		meshHostnamePanel.setToolTipText(language.getProperty("MES_EBOXPane.Mesh.panelIP.panelHostname.Tooltip"));
		meshHostnamePanel.setLayout(null);
		meshHostnamePanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("MES_EBOXPane.Mesh.panelIP.panelHostname.Title"), TitledBorder.LEADING, TitledBorder.TOP, null,
				null));
		meshHostnamePanel.setBounds(5, 220, 415, 55);
		panel_mesh_wired.add(meshHostnamePanel);

		// showDeviceList always fills the mesh subnet and gateway spinners from the device's
		// ordinary subnet and gateway octets, and fills the mesh IP spinners from its IP octets
		// only when mesh is on. While mesh is on, initTabs writes the mesh IP, subnet and gateway
		// spinners over those same ordinary octets, so both sets map to the same device fields.
		meshIpSpinners[0] = new JSpinner(new SpinnerNumberModel(192, 1, 254, 1));
		meshIpSpinners[1] = new JSpinner(new SpinnerNumberModel(168, 0, 255, 1));
		meshIpSpinners[2] = new JSpinner(new SpinnerNumberModel(1, 0, 255, 1));
		meshIpSpinners[3] = new JSpinner(new SpinnerNumberModel(10, 0, 254, 1));
		meshSubnetSpinners[0] = new JSpinner(new SpinnerNumberModel(255, 1, 255, 1));
		meshSubnetSpinners[1] = new JSpinner(new SpinnerNumberModel(255, 0, 255, 1));
		meshSubnetSpinners[2] = new JSpinner(new SpinnerNumberModel(255, 0, 255, 1));
		meshSubnetSpinners[3] = new JSpinner(new SpinnerNumberModel(255, 0, 255, 1));
		meshGatewaySpinners[0] = new JSpinner(new SpinnerNumberModel(192, 1, 254, 1));
		meshGatewaySpinners[1] = new JSpinner(new SpinnerNumberModel(168, 0, 255, 1));
		meshGatewaySpinners[2] = new JSpinner(new SpinnerNumberModel(1, 0, 255, 1));
		meshGatewaySpinners[3] = new JSpinner(new SpinnerNumberModel(1, 0, 254, 1));
		// The bridge spinners are the only mesh address stored separately, through
		// setMeshWiredIpOctet and getMeshWiredIpOctet. initTabs writes them only when both mesh
		// and bridge are checked.
		meshBridgeSpinners[0] = new JSpinner(new SpinnerNumberModel(192, 1, 254, 1));
		meshBridgeSpinners[1] = new JSpinner(new SpinnerNumberModel(168, 0, 255, 1));
		meshBridgeSpinners[2] = new JSpinner(new SpinnerNumberModel(1, 0, 255, 1));
		meshBridgeSpinners[3] = new JSpinner(new SpinnerNumberModel(11, 0, 254, 1));

		JPanel panel_mesh_wiredSubnet = new JPanel();
		panel_mesh_wiredSubnet.setBounds(5, 88, 415, 55);
		panel_mesh_wiredSubnet
				.setToolTipText(language.getProperty("MES_EBOXPane.Mesh.panelIP.panelSubnet.Tooltip"));
		panel_mesh_wired.add(panel_mesh_wiredSubnet);
		panel_mesh_wiredSubnet.setLayout(null);
		panel_mesh_wiredSubnet.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("MES_EBOXPane.Mesh.panelIP.panelSubnet.Title"), TitledBorder.LEADING, TitledBorder.TOP,
				null, null));

		JPanel panel_mesh_wiredGateway = new JPanel();
		panel_mesh_wiredGateway.setBounds(5, 154, 415, 55);
		panel_mesh_wiredGateway
				.setToolTipText(language.getProperty("MES_EBOXPane.Mesh.panelIP.panelGateway.Tooltip"));
		panel_mesh_wired.add(panel_mesh_wiredGateway);
		panel_mesh_wiredGateway.setLayout(null);
		panel_mesh_wiredGateway.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("MES_EBOXPane.Mesh.panelIP.panelGateway.Title"), TitledBorder.LEADING, TitledBorder.TOP,
				null, null));

		// The mesh rows use 159 + i*64, giving 159, 223, 287 and 351. All four rows start disabled
		// until updateMeshFields enables them.
		for (int i = 0; i < 4; i++) {
			meshIpSpinners[i].setBounds(159 + i * 54 + i * 10, 15, 54, 30);
			meshIpSpinners[i].setEnabled(false);
			panel_mesh_wirelessIP.add(meshIpSpinners[i]);
			meshSubnetSpinners[i].setBounds(159 + i * 54 + i * 10, 15, 54, 30);
			meshSubnetSpinners[i].setEnabled(false);
			panel_mesh_wiredSubnet.add(meshSubnetSpinners[i]);
			meshGatewaySpinners[i].setBounds(159 + i * 54 + i * 10, 15, 54, 30);
			meshGatewaySpinners[i].setEnabled(false);
			panel_mesh_wiredGateway.add(meshGatewaySpinners[i]);
			meshBridgeSpinners[i].setBounds(159 + i * 54 + i * 10, 15, 54, 30);
			meshBridgeSpinners[i].setEnabled(false);
			meshBridgePanel.add(meshBridgeSpinners[i]);
		}

		meshHostnameField = new JTextField();
		meshHostnameField.setToolTipText(language.getProperty("MES_EBOXPane.Mesh.panelIP.panelHostname.Tooltip"));
		meshHostnameField.setHorizontalAlignment(SwingConstants.RIGHT);
		meshHostnameField.setColumns(10);
		meshHostnameField.setBounds(159, 15, 246, 30);
		meshHostnameField.setEnabled(false);
		meshHostnamePanel.add(meshHostnameField);

		featuresTab = new JPanel();
		tabbedPane.addTab(language.getProperty("MES_EBOXPane.tab2"), null, featuresTab, null);
		featuresTab.setLayout(null);

		featuresPanel = new JPanel();
		featuresPanel.setBounds(0, 484, 425, 60);
		featuresTab.add(featuresPanel);
		featuresPanel.setLayout(null);
		featuresPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("MES_EBOXPane.PanelAddFeatures"), TitledBorder.LEADING, TitledBorder.TOP, null, null));

		// showDeviceList enables this box and loads its state only for devices whose major version
		// is 3 or more. Otherwise it clears and disables the box, so initTabs writes false for
		// older devices.
		configAnywhereCheck = new JCheckBox(language.getProperty("MES_EBOXPane.PanelAddFeatures.ConfigAnywhere.bl"));
		configAnywhereCheck.setToolTipText(language.getProperty("MES_EBOXPane.PanelAddFeatures.ConfigAnywhere.Tooltip"));
		configAnywhereCheck.setHorizontalAlignment(SwingConstants.RIGHT);
		configAnywhereCheck.setBounds(248, 21, 167, 23);
		featuresPanel.add(configAnywhereCheck);

		sensorExchangeCheck = new JCheckBox(language.getProperty("MES_EBOXPane.PanelAddFeatures.SensorExchange.bl"));
		sensorExchangeCheck.setToolTipText(language.getProperty("MES_EBOXPane.PanelAddFeatures.SensorExchange.Tooltip"));
		sensorExchangeCheck.setHorizontalAlignment(SwingConstants.RIGHT);
		sensorExchangeCheck.setBounds(58, 21, 188, 23);
		featuresPanel.add(sensorExchangeCheck);

		// The TCM panels only display values. Every field in them is non-editable, showDeviceList
		// fills them from the device's base ID, TCM versions, type and frequency, and initTabs
		// writes none of them back.
		tcmPanel = new JPanel();
		tcmPanel.setBorder(new TitledBorder(null, language.getProperty("MES_EBOXPane.PanelTCM.Title"), TitledBorder.LEADING,
				TitledBorder.TOP, null, null));
		tcmPanel.setBounds(0, 165, 425, 233);
		tcmPanel.setToolTipText(language.getProperty("MES_EBOXPane.PanelTCM.Tooltip"));
		tcmPanel.setLayout(null);

		tcm1Panel = new JPanel();
		tcm1Panel.setBorder(new TitledBorder(null, language.getProperty("MES_EBOXPane.PanelTCM.TCM1"),
				TitledBorder.LEADING, TitledBorder.TOP, null, null));
		tcm1Panel.setBounds(10, 20, 405, 202);
		tcmPanel.add(tcm1Panel);
		tcm1Panel.setLayout(null);

		// The base ID is shown twice: the decimal field holds getBaseIdLong and the hex field
		// holds getBaseIdHex. A base ID of 0 also keeps the add-profile button disabled.
		baseIdPanel = new JPanel();
		baseIdPanel.setBorder(new TitledBorder(null, language.getProperty("MES_EBOXPane.PanelTCM.BaseID"), TitledBorder.LEADING,
				TitledBorder.TOP, null, null));
		baseIdPanel.setBounds(10, 24, 385, 53);
		tcm1Panel.add(baseIdPanel);
		baseIdPanel.setLayout(null);

		baseIdDecField = new JTextField();
		baseIdDecField.setEditable(false);
		baseIdDecField.setBounds(74, 22, 109, 20);
		baseIdDecField.setColumns(10);
		baseIdDecField.setHorizontalAlignment(SwingConstants.CENTER);
		baseIdPanel.add(baseIdDecField);

		baseIdHexField = new JTextField();
		baseIdHexField.setEditable(false);
		baseIdHexField.setBounds(266, 22, 109, 20);
		baseIdHexField.setColumns(10);
		baseIdHexField.setHorizontalAlignment(SwingConstants.CENTER);
		baseIdPanel.add(baseIdHexField);

		baseIdDecLabel = new JLabel(language.getProperty("MES_EBOXPane.PanelTCM.dec"));
		baseIdDecLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		baseIdDecLabel.setBounds(5, 25, 66, 14);
		baseIdPanel.add(baseIdDecLabel);

		baseIdHexLabel = new JLabel(language.getProperty("MES_EBOXPane.PanelTCM.hex"));
		baseIdHexLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		baseIdHexLabel.setBounds(197, 25, 66, 14);
		baseIdPanel.add(baseIdHexLabel);

		tcmVersionPanel = new JPanel();
		tcmVersionPanel.setLayout(null);
		tcmVersionPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("MES_EBOXPane.PanelTCM.hex"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		tcmVersionPanel.setBounds(10, 83, 385, 53);
		tcm1Panel.add(tcmVersionPanel);

		coreField = new JTextField();
		coreField.setEditable(false);
		coreField.setColumns(10);
		coreField.setBounds(74, 22, 109, 20);
		coreField.setHorizontalAlignment(SwingConstants.CENTER);
		tcmVersionPanel.add(coreField);

		apiField = new JTextField();
		apiField.setEditable(false);
		apiField.setColumns(10);
		apiField.setBounds(266, 22, 109, 20);
		apiField.setHorizontalAlignment(SwingConstants.CENTER);
		tcmVersionPanel.add(apiField);

		coreLabel = new JLabel(language.getProperty("MES_EBOXPane.PanelTCM.Core"));
		coreLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		coreLabel.setBounds(5, 25, 66, 14);
		tcmVersionPanel.add(coreLabel);

		apiLabel = new JLabel(language.getProperty("MES_EBOXPane.PanelTCM.API"));
		apiLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		apiLabel.setBounds(197, 25, 66, 14);
		tcmVersionPanel.add(apiLabel);

		tcmTypePanel = new JPanel();
		tcmTypePanel.setLayout(null);
		tcmTypePanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("MES_EBOXPane.PanelTCM.Type"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		tcmTypePanel.setBounds(10, 142, 385, 53);
		tcm1Panel.add(tcmTypePanel);

		// Shows the TCM type followed by " - " and the frequency. When the type equals the
		// not-available text from the language file, that text is shown alone.
		typeField = new JTextField();
		typeField.setEditable(false);
		typeField.setBounds(73, 22, 302, 20);
		typeField.setColumns(10);
		typeField.setHorizontalAlignment(SwingConstants.CENTER);
		tcmTypePanel.add(typeField);

		bacnetPanel = new JPanel();
		bacnetPanel.setLayout(null);
		bacnetPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("MES_EBOXPane.PanelBACnet"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		bacnetPanel.setBounds(0, 10, 425, 240);
		featuresTab.add(bacnetPanel);

		// The bound here is 4194302, but showDeviceList replaces the model with one bounded at
		// 4194303 (2^22 − 1) for every device. It then replaces it again with a 65535 bound for
		// firmware values up to 3000000.
		bacnetIdSpinner = new JSpinner(new SpinnerNumberModel(123, 1, 4194302, 1));
		bacnetIdSpinner.setBounds(225, 28, 190, 30);
		bacnetIdSpinner.setToolTipText(language.getProperty("MES_EBOXPane.PanelBACnet.ID.Tooltip"));
		bacnetPanel.add(bacnetIdSpinner);

		// 47808 is the standard BACnet/IP UDP port. It is the default only until showDeviceList
		// loads the device's own port.
		bacnetPortSpinner = new JSpinner(new SpinnerNumberModel(47808, 1, 65535, 1));
		bacnetPortSpinner.setToolTipText(language.getProperty("MES_EBOXPane.PanelBACnet.Port.Tooltip"));
		bacnetPortSpinner.setBounds(225, 69, 190, 30);
		bacnetPanel.add(bacnetPortSpinner);

		bacnetIdLabel = new JLabel(language.getProperty("MES_EBOXPane.PanelBACnet.ID.lbl"));
		bacnetIdLabel.setHorizontalAlignment(SwingConstants.LEFT);
		bacnetIdLabel.setBounds(10, 33, 85, 14);
		bacnetPanel.add(bacnetIdLabel);

		bacnetPortLabel = new JLabel(language.getProperty("MES_EBOXPane.PanelBACnet.Port.lbl"));
		bacnetPortLabel.setHorizontalAlignment(SwingConstants.LEFT);
		bacnetPortLabel.setBounds(10, 77, 85, 14);
		bacnetPanel.add(bacnetPortLabel);

		// showDeviceList enables this field for any loaded device and fills it from getLabel.
		// initTabs writes its text back through setLabel.
		bacnetLocationField = new JTextField();
		bacnetLocationField.setBounds(121, 190, 294, 30);
		bacnetPanel.add(bacnetLocationField);
		bacnetLocationField.setDocument(new LengthDocument(20));
		bacnetLocationField.setEnabled(false);
		bacnetLocationField.setToolTipText(language.getProperty("MES_EBOXPane.PanelBACnet.Location.Tooltip"));
		bacnetLocationField.setHorizontalAlignment(SwingConstants.RIGHT);
		bacnetLocationField.setColumns(10);

		JLabel lb_bacnet_location = new JLabel(language.getProperty("MES_EBOXPane.PanelBACnet.Location.lbl"));
		lb_bacnet_location.setBounds(10, 198, 105, 14);
		bacnetPanel.add(lb_bacnet_location);

		// The name and description fields are enabled, loaded and written back only when
		// hasExtendedFeatures is true. For other devices, initTabs leaves the device's name and
		// description untouched.
		bacnetNameField = new JTextField();
		bacnetNameField.setToolTipText(language.getProperty("MES_EBOXPane.PanelBACnet.Name.Tooltip"));
		bacnetNameField.setHorizontalAlignment(SwingConstants.RIGHT);
		bacnetNameField.setEnabled(false);
		bacnetNameField.setColumns(10);
		bacnetNameField.setBounds(121, 110, 294, 30);
		bacnetPanel.add(bacnetNameField);

		bacnetDescriptionField = new JTextField();
		bacnetDescriptionField.setToolTipText(language.getProperty("MES_EBOXPane.PanelBACnet.Description.Tooltip"));
		bacnetDescriptionField.setHorizontalAlignment(SwingConstants.RIGHT);
		bacnetDescriptionField.setEnabled(false);
		bacnetDescriptionField.setColumns(10);
		bacnetDescriptionField.setBounds(121, 151, 294, 30);
		bacnetPanel.add(bacnetDescriptionField);

		JLabel lb_bacnet_name = new JLabel(language.getProperty("MES_EBOXPane.PanelBACnet.Name.lbl"));
		lb_bacnet_name.setBounds(10, 118, 78, 14);
		bacnetPanel.add(lb_bacnet_name);

		JLabel lb_bacnet_desc = new JLabel(language.getProperty("MES_EBOXPane.PanelBACnet.Description.lbl"));
		lb_bacnet_desc.setBounds(10, 159, 105, 14);
		bacnetPanel.add(lb_bacnet_desc);

		xmlPanel = new JPanel();
		xmlPanel.setLayout(null);
		xmlPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("MES_EBOXPane.PanelXML"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		xmlPanel.setBounds(0, 392, 425, 81);
		featuresTab.add(xmlPanel);

		// The XML mode is stored as the selected index, 0 or 1, through setXmlFileType.
		// showDeviceList selects the device's value as an index.
		xmlModeCombo = new JComboBox<String>();
		xmlModeCombo.addItem(language.getProperty("MES_EBOXPane.PanelXML.cb_xml.0"));
		xmlModeCombo.addItem(language.getProperty("MES_EBOXPane.PanelXML.cb_xml.1"));
		xmlModeCombo.setToolTipText(language.getProperty("MES_EBOXPane.PanelXML.Tooltip"));
		xmlModeCombo.setSelectedIndex(0);
		xmlModeCombo.setBounds(225, 28, 190, 30);
		xmlPanel.add(xmlModeCombo);
		JLabel dlcr2 = (JLabel) xmlModeCombo.getRenderer();
		dlcr2.setHorizontalAlignment(SwingConstants.CENTER);

		JPanel panel_grouping = new JPanel();
		panel_grouping.setLayout(null);
		panel_grouping.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("MES_EBOXPane.PanelGrouping"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panel_grouping.setBounds(0, 261, 425, 120);
		featuresTab.add(panel_grouping);

		// Index 0 means no group. The grouping case of actionPerformed then forces the group ID
		// spinner to 1 and disables it, and initTabs writes type 0 with group ID 0. Indices 1 and
		// 2 write their index as the type, together with the spinner value.
		groupingTypeCombo = new JComboBox<String>();
		groupingTypeCombo.addItem(language.getProperty("MES_EBOXPane.PanelGrouping.Type.comboBox.0"));
		groupingTypeCombo.addItem(language.getProperty("MES_EBOXPane.PanelGrouping.Type.comboBox.1"));
		groupingTypeCombo.addItem(language.getProperty("MES_EBOXPane.PanelGrouping.Type.comboBox.2"));
		groupingTypeCombo.setSelectedIndex(0);
		JLabel dlcr3 = (JLabel) groupingTypeCombo.getRenderer();
		dlcr3.setHorizontalAlignment(SwingConstants.CENTER);
		groupingTypeCombo.setToolTipText(language.getProperty("MES_EBOXPane.PanelGrouping.Type.Tooltip"));
		groupingTypeCombo.setSelectedIndex(0);
		groupingTypeCombo.setBounds(225, 28, 190, 30);
		groupingTypeCombo.setEnabled(false);
		// Both setSelectedIndex(0) calls run before the listener is added, so building the form
		// never enters the grouping case of actionPerformed.
		groupingTypeCombo.setActionCommand("grouping");
		groupingTypeCombo.addActionListener(this);
		panel_grouping.add(groupingTypeCombo);

		// Group IDs run from 1 to 65535. The spinner stays disabled until a grouping type above 0
		// is chosen or loaded.
		groupIdSpinner = new JSpinner(new SpinnerNumberModel(1, 1, 65535, 1));
		groupIdSpinner.setToolTipText(language.getProperty("MES_EBOXPane.PanelGrouping.GroupID.Tooltip"));
		groupIdSpinner.setBounds(225, 69, 190, 30);
		groupIdSpinner.setEnabled(false);
		panel_grouping.add(groupIdSpinner);

		JLabel lblType = new JLabel(language.getProperty("MES_EBOXPane.PanelGrouping.Type.lbl"));
		lblType.setBounds(10, 36, 78, 14);
		panel_grouping.add(lblType);

		JLabel lblGroupId = new JLabel(language.getProperty("MES_EBOXPane.PanelGrouping.GroupID.lbl"));
		lblGroupId.setBounds(10, 77, 78, 14);
		panel_grouping.add(lblGroupId);

		// The firmware panel is also kept in firmwarePanel and is added to the maintenance tab
		// later. showDeviceList copies firmwareField's colours onto xmlVersionField whenever the
		// XML version is accepted, so firmwareField's colours define the normal look.
		JPanel panel_FWVersion = new JPanel();
		firmwarePanel = panel_FWVersion;
		panel_FWVersion.setLayout(null);
		panel_FWVersion.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("MES_EBOXPane.PanelFirmware"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panel_FWVersion.setBounds(0, 399, 425, 64);

		firmwareField = new JTextField();
		firmwareField.setToolTipText(language.getProperty("MES_EBOXPane.tf_firmware.Tooltip"));
		firmwareField.setHorizontalAlignment(SwingConstants.CENTER);
		firmwareField.setFocusable(false);
		firmwareField.setEditable(false);
		firmwareField.setColumns(10);
		firmwareField.setBounds(302, 20, 109, 30);
		firmwareField.setBackground(defaultBackground);
		firmwareField.setForeground(defaultForeground);
		panel_FWVersion.add(firmwareField);

		xmlVersionField = new JTextField();
		xmlVersionField.setToolTipText(language.getProperty("MES_EBOXPane.tf_xml.Tooltip"));
		xmlVersionField.setHorizontalAlignment(SwingConstants.CENTER);
		xmlVersionField.setFocusable(false);
		xmlVersionField.setEditable(false);
		xmlVersionField.setColumns(10);
		xmlVersionField.setBackground(defaultBackground);
		xmlVersionField.setForeground(defaultForeground);
		xmlVersionField.setBounds(94, 20, 109, 30);
		panel_FWVersion.add(xmlVersionField);

		JLabel lblXML = new JLabel("XML");
		lblXML.setHorizontalAlignment(SwingConstants.RIGHT);
		lblXML.setBounds(25, 28, 59, 14);
		panel_FWVersion.add(lblXML);

		JLabel lblFirmware = new JLabel("Firmware");
		lblFirmware.setHorizontalAlignment(SwingConstants.RIGHT);
		lblFirmware.setBounds(209, 28, 83, 14);
		panel_FWVersion.add(lblFirmware);

		// showDeviceList hides the whole MQTT panel when the firmware value is nonzero and at most
		// 3000099. A firmware value of 0 leaves the panel visible.
		mqttTab = new JPanel();
		tabbedPane.addTab("MQTT", null, mqttTab, null);
		mqttTab.setLayout(null);

		mqttPanel = new JPanel();
		mqttPanel.setLayout(null);
		mqttPanel.setToolTipText(null);
		mqttPanel.setBorder(new TitledBorder(null, language.getProperty("MES_EBOXPane.PanelMQTT"), TitledBorder.LEADING,
				TitledBorder.TOP, null, null));
		mqttPanel.setBounds(0, 10, 425, 365);
		mqttTab.add(mqttPanel);

		JPanel panel_MQTT_Server = new JPanel();
		panel_MQTT_Server.setLayout(null);
		panel_MQTT_Server.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("MES_EBOXPane.PanelMQTT.PanelServer"), TitledBorder.LEADING, TitledBorder.TOP, null,
				null));
		panel_MQTT_Server.setBounds(3, 70, 419, 65);
		mqttPanel.add(panel_MQTT_Server);

		mqttServerField = new JTextField();
		mqttServerField.setBounds(110, 20, 300, 30);
		panel_MQTT_Server.add(mqttServerField);
		mqttServerField.setColumns(10);

		mqttUserPanel = new JPanel();
		mqttUserPanel.setLayout(null);
		mqttUserPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("MES_EBOXPane.PanelMQTT.PanelUser"), TitledBorder.LEADING, TitledBorder.TOP, null,
				null));
		mqttUserPanel.setBounds(3, 140, 419, 65);
		mqttPanel.add(mqttUserPanel);

		mqttUserField = new JTextField();
		mqttUserField.setColumns(10);
		mqttUserField.setBounds(110, 20, 300, 30);
		mqttUserPanel.add(mqttUserField);

		JPanel panel_MQTT_Password = new JPanel();
		panel_MQTT_Password.setLayout(null);
		panel_MQTT_Password.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("MES_EBOXPane.PanelMQTT.PanelPassword"), TitledBorder.LEADING, TitledBorder.TOP,
				null, null));
		panel_MQTT_Password.setBounds(3, 210, 419, 65);
		mqttPanel.add(panel_MQTT_Password);

		mqttPasswordField = new JPasswordField();
		mqttPasswordField.setColumns(10);
		mqttPasswordField.setBounds(110, 20, 300, 30);
		panel_MQTT_Password.add(mqttPasswordField);

		// The three radio buttons share a ButtonGroup, so at most one is selected. Their commands
		// only switch which text fields are editable. initTabs reads the selected button to choose
		// MQTT type 0 for off, 2 for broker and 1 for client.
		mqttOffButton = new JRadioButton(language.getProperty("MES_EBOXPane.PanelMQTT.btnOff"));
		mqttOffButton.setActionCommand("mqttoff");
		mqttOffButton.addActionListener(this);
		mqttOffButton.setBounds(17, 35, 80, 23);
		mqttPanel.add(mqttOffButton);

		mqttClientButton = new JRadioButton("Client");
		mqttClientButton.setActionCommand("mqttext");
		mqttClientButton.addActionListener(this);
		mqttClientButton.setBounds(177, 35, 80, 23);
		mqttPanel.add(mqttClientButton);

		mqttBrokerButton = new JRadioButton("Broker");
		mqttBrokerButton.setActionCommand("mqttlocal");
		mqttBrokerButton.addActionListener(this);
		mqttBrokerButton.setBounds(97, 35, 80, 23);
		mqttPanel.add(mqttBrokerButton);

		ButtonGroup mqttGroup = new ButtonGroup();
		mqttGroup.add(mqttOffButton);
		mqttGroup.add(mqttBrokerButton);
		mqttGroup.add(mqttClientButton);

		JPanel panel_MQTT_Topic = new JPanel();
		panel_MQTT_Topic.setLayout(null);
		panel_MQTT_Topic.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("MES_EBOXPane.PanelMQTT.PanelTopic"), TitledBorder.LEADING, TitledBorder.TOP, null,
				null));
		panel_MQTT_Topic.setBounds(3, 280, 419, 65);
		mqttPanel.add(panel_MQTT_Topic);

		mqttTopicField = new JTextField();
		mqttTopicField.setColumns(10);
		mqttTopicField.setBounds(110, 20, 300, 30);
		panel_MQTT_Topic.add(mqttTopicField);

		// initTabs writes the SSID and password even when the WLAN box is unchecked; unchecking
		// only changes the stored encryption to 0.
		wlanPanel = new JPanel();
		wlanPanel.setBounds(0, 301, 425, 60);
		networkTab.add(wlanPanel);
		wlanPanel.setLayout(null);
		wlanPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("MES_EBOXPane.PanelWLAN"), TitledBorder.LEADING, TitledBorder.TOP, null, null));

		wlanPasswordField = new JPasswordField();
		wlanPasswordField.setDocument(new LengthDocument(63));
		wlanPasswordField.setToolTipText(language.getProperty("MES_EBOXPane.PanelWLAN.Password.Tooltip"));
		wlanPasswordField.setHorizontalAlignment(SwingConstants.RIGHT);
		wlanPasswordField.setColumns(10);
		wlanPasswordField.setBounds(295, 19, 120, 30);
		wlanPanel.add(wlanPasswordField);

		ssidField = new JTextField();
		ssidField.setDocument(new LengthDocument(32));
		ssidField.setToolTipText(language.getProperty("MES_EBOXPane.PanelWLAN.SSID.Tooltip"));
		ssidField.setHorizontalAlignment(SwingConstants.RIGHT);
		ssidField.setColumns(10);
		ssidField.setBounds(88, 19, 120, 30);
		wlanPanel.add(ssidField);

		passwordLabel = new JLabel(language.getProperty("MES_EBOXPane.lbl_password"));
		passwordLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		passwordLabel.setBounds(218, 27, 67, 14);
		wlanPanel.add(passwordLabel);

		ssidLabel = new JLabel(language.getProperty("MES_EBOXPane.lbl_ssid"));
		ssidLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		ssidLabel.setBounds(10, 27, 68, 14);
		wlanPanel.add(ssidLabel);

		// The MAC field is read-only. showDeviceList fills it from getMacAddress, and initTabs
		// never writes it back.
		macPanel = new JPanel();
		macPanel.setLayout(null);
		macPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("MES_EBOXPane.PanelMacAddress"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		macPanel.setBounds(0, 366, 425, 95);
		networkTab.add(macPanel);

		macField = new JTextField();
		macField.setFont(new Font("Tahoma", Font.PLAIN, 17));
		macField.setHorizontalAlignment(SwingConstants.CENTER);
		macField.setEditable(false);
		macField.setBounds(10, 26, 405, 47);
		macField.setToolTipText(language.getProperty("MES_EBOXPane.PanelMacAddress.Tooltip"));
		macPanel.add(macField);
		macField.setColumns(10);
		// These three listeners are attached only after the whole network tab is built. Until a
		// device is loaded, the buttons they serve are disabled anyway.
		oemButton.addActionListener(this);
		changeIdButton.addActionListener(this);
		rebootButton.addActionListener(this);

		inputsTab = new JPanel();
		inputsTab.setLayout(null);
		tabbedPane.addTab(language.getProperty("MES_EBOXPane.tab3"), null, inputsTab, null);

		// This list is channel 0 of the device. showDeviceList loads it with
		// getDevicesByChannel(0), and initTabs stores it back with setDevicesByChannel(..., 0).
		// Dropping onto it is enabled only in connection mode 1.
		inputsList = new DeviceSensorListPanel(123);
		inputsScroll = inputsList.getScrollPane();
		inputsScroll.setEnabled(false);
		inputsList.setDropEnabled(false);
		inputsScroll.setBounds(10, 40, 400, 540);
		inputsTab.add(inputsScroll);

		inputsLabel = new JLabel(language.getProperty("MES_EBOXPane.lbl_Inputs"));
		inputsLabel.setBounds(10, 11, 220, 14);
		inputsTab.add(inputsLabel);

		outputsTab = new JPanel();
		outputsTab.setLayout(null);
		tabbedPane.addTab(language.getProperty("MES_EBOXPane.tab4"), null, outputsTab, null);

		// The auto learn list, its load, save and clear buttons and the project builder button all
		// start disabled. showDeviceList enables them only for a device with a valid EnOcean ID
		// and a firmware value of at least 2000200.
		autoLearnTab = new JPanel();
		autoLearnTab.setLayout(null);
		tabbedPane.addTab(language.getProperty("MES_EBOXPane.tab7"), null, autoLearnTab, null);

		autoLearnLabel = new JLabel(language.getProperty("MES_EBOXPane.PanelAutoLrn.Label"));
		autoLearnLabel.setBounds(10, 11, 220, 14);
		autoLearnTab.add(autoLearnLabel);

		// The auto learn list is written to the device as a whole through setAutoLearnVector, both
		// by initTabs and by addAutoLearnEntry.
		autoLearnList = new SensorListPanel();
		autoLearnScroll = autoLearnList.getScrollPane();
		autoLearnScroll.setEnabled(false);
		autoLearnList.setDropEnabled(false);
		autoLearnScroll.setBounds(10, 40, 400, 450);
		autoLearnTab.add(autoLearnScroll);

		// The loadAL command appends the loaded entries to the ones already shown. It does not
		// replace them.
		loadAutoLearnButton = new JButton(language.getProperty("MES_EBOXPane.PanelAutoLrn.btnLoad"));
		loadAutoLearnButton.setIcon(new ImageIcon(IconLoader.getNamedIcon("btn_load35.png")));
		loadAutoLearnButton.setHorizontalAlignment(SwingConstants.LEFT);
		loadAutoLearnButton.setActionCommand("loadAL");
		loadAutoLearnButton.addActionListener(this);
		loadAutoLearnButton.setEnabled(false);
		loadAutoLearnButton.setBounds(310, 500, 100, 42);
		autoLearnTab.add(loadAutoLearnButton);

		saveAutoLearnButton = new JButton(language.getProperty("MES_EBOXPane.PanelAutoLrn.btnSave"));
		saveAutoLearnButton.setIcon(new ImageIcon(IconLoader.getNamedIcon("btn_save35.png")));
		saveAutoLearnButton.setHorizontalAlignment(SwingConstants.LEFT);
		saveAutoLearnButton.setActionCommand("saveAL");
		saveAutoLearnButton.addActionListener(this);
		saveAutoLearnButton.setEnabled(false);
		saveAutoLearnButton.setBounds(310, 552, 100, 42);
		autoLearnTab.add(saveAutoLearnButton);

		clearAutoLearnButton = new JButton(language.getProperty("MES_EBOXPane.PanelAutoLrn.btnClear"));
		clearAutoLearnButton.setIcon(new ImageIcon(IconLoader.getNamedIcon("btn_clear35.png")));
		clearAutoLearnButton.setHorizontalAlignment(SwingConstants.LEFT);
		clearAutoLearnButton.setActionCommand("clearAL");
		clearAutoLearnButton.addActionListener(this);
		clearAutoLearnButton.setEnabled(false);
		clearAutoLearnButton.setBounds(10, 500, 100, 42);
		autoLearnTab.add(clearAutoLearnButton);

		// The project builder command opens ProjectEditorDialog and passes it this panel rather
		// than the device.
		projectBuilderButton = new JButton(language.getProperty("MES_EBOXPane.PanelAutoLrn.btnPB"));
		projectBuilderButton.setIcon(new ImageIcon(IconLoader.getNamedIcon("pb_icon35.png")));
		projectBuilderButton.setBounds(130, 518, 158, 60);
		projectBuilderButton.setEnabled(false);
		projectBuilderButton.setActionCommand("projectbuilder");
		projectBuilderButton.addActionListener(this);
		autoLearnTab.add(projectBuilderButton);

		// The maintenance tab collects the backup type, backup, firmware, update and TCM panels.
		// Its backup and restore commands require learn mode on the device.
		maintenanceTab = new JPanel();
		tabbedPane.addTab(language.getProperty("MES_EBOXPane.tab8"), null, maintenanceTab, null);
		maintenanceTab.setLayout(null);
		maintenanceTab.add(panel_FWVersion);
		maintenanceTab.add(tcmPanel);

		JPanel panel_backup = new JPanel();
		panel_backup.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("MES_EBOXPane.PanelBackup"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panel_backup.setBounds(0, 88, 425, 76);
		maintenanceTab.add(panel_backup);
		panel_backup.setLayout(null);

		// Backup and restore are switched on by setEnabled(true). showDeviceList then switches
		// them off again unless the connection mode is 1, so in practice they work only in that
		// mode.
		backupButton = new JButton(language.getProperty("MES_EBOXPane.PanelBackup.btnBackup"));
		backupButton.setEnabled(false);
		backupButton.setActionCommand("backup");
		backupButton.addActionListener(this);
		backupButton.setBounds(10, 27, 120, 30);
		backupButton.setEnabled(false);
		panel_backup.add(backupButton);
		backupButton.setEnabled(false);

		restoreButton = new JButton(language.getProperty("MES_EBOXPane.PanelBackup.btnRestore"));
		restoreButton.setBounds(140, 27, 120, 30);
		panel_backup.add(restoreButton);
		restoreButton.setEnabled(false);
		restoreButton.setActionCommand("restore");
		restoreButton.addActionListener(this);
		restoreButton.setEnabled(false);

		// Checking this box triggers a Yes/No warning in the cid_select case. Choosing the cloud
		// backup type unchecks and disables it, because the restore path reads it only for local
		// restores.
		changeIdBackupCheck = new JCheckBox(language.getProperty("MES_EBOXPane.ChangeID.cb_ChangeID"));
		changeIdBackupCheck.setBounds(266, 31, 153, 23);
		panel_backup.add(changeIdBackupCheck);
		changeIdBackupCheck.setActionCommand("cid_select");
		changeIdBackupCheck.addActionListener(this);

		panel_Update = new JPanel();
		panel_Update.setLayout(null);
		panel_Update.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("MES_EBOXPane.PanelUpdate"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panel_Update.setBounds(0, 464, 425, 66);
		maintenanceTab.add(panel_Update);
		// The update panel is hidden until showDeviceList sees a device whose secondary flag is
		// set.
		panel_Update.setVisible(false);

		JButton btnUpdate = new JButton(language.getProperty("MES_EBOXPane.PanelUpdate.btnUpdate"));
		btnUpdate.setEnabled(false);
		btnUpdate.setActionCommand("firmware");
		btnUpdate.setBounds(295, 20, 120, 30);
		panel_Update.add(btnUpdate);

		JPanel panel_type = new JPanel();
		panel_type.setLayout(null);
		panel_type.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("MES_EBOXPane.PanelBackupType"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panel_type.setBounds(0, 9, 425, 76);
		maintenanceTab.add(panel_type);

		localBackupCheck = new JCheckBox(language.getProperty("MES_EBOXPane.PanelBackupType.cbLocal"));
		localBackupCheck.setBounds(99, 19, 97, 42);
		localBackupCheck.setIcon(new ImageIcon(IconLoader.getNamedIcon("hdd_nsel.png")));
		localBackupCheck.setSelectedIcon(new ImageIcon(IconLoader.getNamedIcon("hdd_sel.png")));
		localBackupCheck.setRolloverIcon(new ImageIcon(IconLoader.getNamedIcon("hdd_nsel_r.png")));
		localBackupCheck.setRolloverSelectedIcon(new ImageIcon(IconLoader.getNamedIcon("hdd_sel_r.png")));
		localBackupCheck.setFocusable(false);
		localBackupCheck.setContentAreaFilled(false);
		localBackupCheck.setBorder(BorderFactory.createEmptyBorder());
		panel_type.add(localBackupCheck);

		cloudBackupCheck = new JCheckBox(language.getProperty("MES_EBOXPane.PanelBackupType.cbCloud"));
		cloudBackupCheck.setBounds(246, 19, 97, 42);
		cloudBackupCheck.setIcon(new ImageIcon(IconLoader.getNamedIcon("cloud_nsel.png")));
		cloudBackupCheck.setSelectedIcon(new ImageIcon(IconLoader.getNamedIcon("cloud_sel.png")));
		cloudBackupCheck.setRolloverIcon(new ImageIcon(IconLoader.getNamedIcon("cloud_nsel_r.png")));
		cloudBackupCheck.setRolloverSelectedIcon(new ImageIcon(IconLoader.getNamedIcon("cloud_sel_r.png")));
		cloudBackupCheck.setFocusable(false);
		cloudBackupCheck.setContentAreaFilled(false);
		cloudBackupCheck.setBorder(BorderFactory.createEmptyBorder());
		panel_type.add(cloudBackupCheck);

		// Putting the two check boxes in one ButtonGroup makes them behave like radio buttons.
		// Local is preselected, and both send the type command, which enables or disables the
		// change ID box.
		ButtonGroup bgType = new ButtonGroup();
		bgType.add(localBackupCheck);
		bgType.add(cloudBackupCheck);
		localBackupCheck.setSelected(true);
		localBackupCheck.setActionCommand("type");
		cloudBackupCheck.setActionCommand("type");
		localBackupCheck.addActionListener(this);
		cloudBackupCheck.addActionListener(this);

		// The add case reads items by character position. The first eight characters are the
		// profile, for example D2-29-01. For a D2-20 entry, the character at index 17 is its
		// sensor type. F6-02-02 is matched by prefix.
		cb_Profiles = new JComboBox<String>();
		for (int i = 0; i < DeviceVectors.getEboxOutProfiles().size(); i++) {
			cb_Profiles.addItem(DeviceVectors.getEboxOutProfiles().get(i));
		}
		cb_Profiles.setBounds(90, 517, 240, 30);
		outputsTab.add(cb_Profiles);
		JLabel dlcr4 = (JLabel) cb_Profiles.getRenderer();
		dlcr4.setHorizontalAlignment(SwingConstants.CENTER);

		// The add button is enabled only when the device's base ID is nonzero and its connection
		// mode is 1.
		addProfileButton = new JButton("");
		addProfileButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_PlusBig"))));
		addProfileButton.setActionCommand("add");
		addProfileButton.addActionListener(this);
		addProfileButton.setEnabled(false);
		addProfileButton.setBounds(340, 517, 72, 71);
		outputsTab.add(addProfileButton);

		// This list is channel 1 of the device. The add case appends to that channel and then
		// reloads this list from it.
		outputsList = new DeviceSensorListPanel(124);
		outputsScroll = outputsList.getScrollPane();
		outputsScroll.setEnabled(false);
		outputsList.setDropEnabled(false);
		outputsScroll.setBounds(10, 40, 400, 450);
		outputsTab.add(outputsScroll);

		outputsLabel = new JLabel(language.getProperty("MES_EBOXPane.lbl_Outputs"));
		outputsLabel.setBounds(10, 11, 220, 14);
		outputsTab.add(outputsLabel);

		outputDeviceCombo = new JComboBox<String>();
		// Each item is "0x", the hex ID, " - " and the name, and the loop stops one short of the
		// list size, so the last manufacturer is not offered. The add case parses characters 2 and
		// 3 of the selected item as base 16, so an item starting 0x02 gives manufacturer 2.
		for (int i = 0; i < DeviceVectors.getManufacturers().size() - 1; i++) {
			outputDeviceCombo.addItem(
					"0x" + BitUtil.longToHex(DeviceVectors.getManufacturers().get(i).getId(), false) + " - " + DeviceVectors.getManufacturers().get(i).getName());
		}
		ComboBoxModel<String> model = outputDeviceCombo.getModel();

		// preselect the manufacturer matching the OEM id
		if (AirConfig.oemId == 1703) {
			// The loop does not stop at the first match, so if several items contain the text, the
			// last one stays selected. contains also matches inside the name part of an item.
			for (int i = 0; i < model.getSize(); i++) {
				String s = model.getElementAt(i);
				if (s.contains("0x02")) {
					outputDeviceCombo.setSelectedIndex(i);
				}
			}
		} else {
			for (int i = 0; i < model.getSize(); i++) {
				String s = model.getElementAt(i);
				if (s.contains("0x29")) {
					outputDeviceCombo.setSelectedIndex(i);
				}
			}
		}

		outputDeviceCombo.setBounds(90, 558, 240, 30);
		outputsTab.add(outputDeviceCombo);

		JLabel lblProfile = new JLabel(language.getProperty("MES_EBOXPane.lbl_Profile"));
		lblProfile.setHorizontalAlignment(SwingConstants.RIGHT);
		lblProfile.setBounds(10, 525, 70, 14);
		outputsTab.add(lblProfile);

		manufacturerLabel = new JLabel(language.getProperty("MES_EBOXPane.lbl_Manufacturer"));
		manufacturerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		manufacturerLabel.setBounds(0, 566, 80, 14);
		outputsTab.add(manufacturerLabel);

		JLabel m1 = (JLabel) outputDeviceCombo.getRenderer();
		m1.setHorizontalAlignment(SwingConstants.CENTER);
	}

	/**
	 * Gets the tabbed pane element.
	 * 
	 * @return the tabbed pane
	 */
	@Override
	public final JTabbedPane getTabbedPane() {
		return tabbedPane;
	}

	/**
	 * Sets the item state.
	 * 
	 * @param argObject
	 *            the current device
	 * @param argStore
	 *            store current settings
	 */
	@Override
	public void setItemState(Object argObject, boolean argStore) {
		// initTabs writes the form into whatever device ebox still holds, so it must run before
		// ebox is reassigned. When argStore is false, edits not yet stored are lost as soon as
		// showDeviceList reloads the form. A device that is not an StcBacnetDevice makes the cast
		// throw ClassCastException.
		if (argStore) {
			initTabs();
		}
		ebox = (StcBacnetDevice) argObject;
		showDeviceList();
	}

	/**
	 * Processes the various action event commands
	 * 
	 * @param event
	 *            event incident
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		String actionCommand;
		// A command string with no matching case does nothing. Every case below except firmware
		// and backup, which can return early, ends with break.
		switch (actionCommand = event.getActionCommand()) {
		case "add":
			// Create new profile
			long chipID;
			// A free object ID of 0 or less adds nothing and leaves the outputs list, the editor
			// and the labels untouched.
			if ((chipID = ebox.getFreeObjectId()) > 0L) {
				// An entry shorter than eight characters makes substring throw before any device
				// is added.
				EnoceanSensor outDevice = new EnoceanSensor(chipID, cb_Profiles.getSelectedItem().toString().substring(0, 8));
				// force output type
				outDevice.setOutput(true);
				// D2-29-01: add a fixed set of devices instead
				if (cb_Profiles.getSelectedItem().toString().substring(0, 8).equals("D2-29-01")) {
					// handleChipId runs only for this profile. The first device is then rebuilt as
					// A5-10-04 under the same object ID, replacing the one created above.
					AirConfig.handleChipId(chipID);
					outDevice = new EnoceanSensor(chipID, "A5-10-04");
					// The manufacturer comes from characters 2 and 3 of the selected manufacturer
					// item, parsed as hex. An item starting 0x29 gives 41.
					outDevice.setManufacturerID(Integer.parseInt(outputDeviceCombo.getSelectedItem().toString().substring(2, 4), 16));
					outDevice.setStringAt(0, "FFFFFFFF");
					ebox.addDevice(outDevice, 1);
					// Together with the A5-10-04 device above, the two loops add nine output
					// devices. Each gets its own fresh object ID, the selected manufacturer and
					// the same value in string slot 0.
					for (int i = 0; i < 5; i++) {
						chipID = ebox.getFreeObjectId();
						outDevice = new EnoceanSensor(chipID, "A5-10-03");
						outDevice.setManufacturerID(Integer.parseInt(outputDeviceCombo.getSelectedItem().toString().substring(2, 4), 16));
						outDevice.setStringAt(0, "FFFFFFFF");
						ebox.addDevice(outDevice, 1);
					}
					for (int i = 0; i < 3; i++) {
						chipID = ebox.getFreeObjectId();
						outDevice = new EnoceanSensor(chipID, "F6-02-01");
						outDevice.setManufacturerID(Integer.parseInt(outputDeviceCombo.getSelectedItem().toString().substring(2, 4), 16));
						outDevice.setStringAt(0, "FFFFFFFF");
						ebox.addDevice(outDevice, 1);
					}
				}
				// D1-02-01 of manufacturer 0x02: add a D1-02-02 device as well
				else if (cb_Profiles.getSelectedItem().toString().substring(0, 8).equals("D1-02-01") && Integer.parseInt(outputDeviceCombo.getSelectedItem().toString().substring(2, 4), 16) == 2) {
					// Only manufacturer 2 reaches this branch, so the result is one D1-02-01
					// device and one D1-02-02 device, both with manufacturer 2 and separate object
					// IDs. Other manufacturers with D1-02-01 fall through to the plain case at the
					// end.
					outDevice.setManufacturerID(2);
					outDevice.setStringAt(0, "FFFFFFFF");
					ebox.addDevice(outDevice, 1);
					chipID = ebox.getFreeObjectId();
					outDevice = new EnoceanSensor(chipID, "D1-02-02");
					outDevice.setManufacturerID(2);
					outDevice.setStringAt(0, "FFFFFFFF");
					ebox.addDevice(outDevice, 1);
				}
				// D2-20 special handling
				else if (cb_Profiles.getSelectedItem().toString().substring(0, 5).equals("D2-20")) {
					try {
						// Character 17 of the entry is parsed as a one-digit sensor type. If the
						// entry is too short or that character is not a digit, the exception is
						// swallowed and the device keeps the sensor type its constructor gave it.
						outDevice.setSensorType(Integer.parseInt(cb_Profiles.getSelectedItem().toString().substring(17, 18)));
					} catch (Exception ex) {
					}
					outDevice.setManufacturerID(Integer.parseInt(outputDeviceCombo.getSelectedItem().toString().substring(2, 4), 16));
					outDevice.setStringAt(0, "FFFFFFFF");
					ebox.addDevice(outDevice, 1);
				}
				// F6-02-02 special handling
				else if (cb_Profiles.getSelectedItem().toString().startsWith("F6-02-02")) {
					try {
						// F6-02-02 outputs always get sensor type 1. Apart from that they are
						// handled like the plain case.
						outDevice.setSensorType(1);
					} catch (Exception ex) {
					}
					outDevice.setManufacturerID(Integer.parseInt(outputDeviceCombo.getSelectedItem().toString().substring(2, 4), 16));
					outDevice.setStringAt(0, "FFFFFFFF");
					ebox.addDevice(outDevice, 1);
				} else {
					outDevice.setManufacturerID(Integer.parseInt(outputDeviceCombo.getSelectedItem().toString().substring(2, 4), 16));
					outDevice.setStringAt(0, "FFFFFFFF");
					ebox.addDevice(outDevice, 1);
				}
				// The outputs list is reloaded from the device rather than patched, so it shows
				// every device added above. clearSelection then updates the counts in the three
				// labels.
				outputsList.setSensors(ebox.getDevicesByChannel(1));
				AirConfig.refreshActiveEditor();
				clearSelection();
			}
			break;
		case "loadAL":
			Vector<AutoLearnObject> pl;
			// A null result adds nothing. Loaded entries reach the device only when initTabs later
			// runs setAutoLearnVector.
			if ((pl = SensorFileManager.loadAutoLearnList()) != null) {
				for (int i = 0; i < pl.size(); i++) {
					autoLearnList.addSensor(pl.get(i));
				}
			}
			break;
		case "saveAL":
			// Saves the entries currently in the list panel, which can include entries not yet
			// stored into the device.
			SensorFileManager.saveAutoLearnList(autoLearnList.getSensors());
			break;
		case "clearAL":
			// Clears only the panel. The device's auto learn vector keeps its entries until
			// initTabs stores the empty list.
			autoLearnList.clearSensors();
			break;
		case "projectbuilder":
			new ProjectEditorDialog(this).setVisible(true);
			break;
		case "firmware":
			if (!ebox.isLearning()) {
				ebox.startLearnMode(-1);
				// This blocks the calling thread, polling every 10 ms for up to about ten seconds (as
				// long as startLearnMode waits for the answer), until the device reports learning. An
				// interrupted sleep only prints the trace.
				for (int wait = 0; !ebox.isLearning() && wait < 1000; wait++) {
					try {
						Thread.sleep(10L);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				}
			}
			// The else branch is reached when the device did not report learning within the
			// wait above.
			if (ebox.isLearning()) {
				int option = JOptionPane.showConfirmDialog(AirConfig.getMainFrame(),
						language.getProperty("MES_EBOXPane.PanelUpdate.msgText"),
						language.getProperty("MES_EBOXPane.PanelUpdate.msgTitle"), JOptionPane.YES_NO_OPTION);
				if (option == JOptionPane.YES_OPTION) {
					// Only a Yes answer sends device command 9 and closes the IP connection for
					// this device's EnOcean ID.
					ebox.sendCommand(9);
					DeviceVectors.closeIpConnection(ebox.getEnoceanID());
				}
				// Both branches leave the switch, break after the prompt and return after the
				// error, so the firmware case never falls through into backup.
				break;
			} else {
				JOptionPane.showMessageDialog(AirConfig.getMainFrame(),
						language.getProperty("MES_EBOXPane.EBoxBackup.LearnError.Text"),
						language.getProperty("MES_EBOXPane.EBoxBackup.LearnError.Title"), JOptionPane.ERROR_MESSAGE);
				return;
			}
		case "backup":
			// This is the same learn-mode wait as in the firmware case: up to 1000 sleeps of 10
			// ms, ending early once the device reports learning.
			if (!ebox.isLearning()) {
				ebox.startLearnMode(-1);
				for (int wait = 0; !ebox.isLearning() && wait < 1000; wait++) {
					try {
						Thread.sleep(10L);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				}
			}
			if (ebox.isLearning()) {
				// A cloud backup while the cloud is offline stops here with an error, before
				// BackupRestoreHelper is called.
				if (cloudBackupCheck.isSelected() && !AirConfig.isCloudOnline()) {
					JOptionPane.showMessageDialog(AirConfig.getMainFrame(),
							language.getProperty("MES_EBOXPane.EBoxBackup.NoCloud.Text"),
							language.getProperty("MES_EBOXPane.EBoxBackup.NoCloud.Title"), JOptionPane.ERROR_MESSAGE);
					return;
				}
				// backup receives the device, its IP address text and whether the cloud is the
				// target. A false result shows the failure message and returns.
				if (!BackupRestoreHelper.backup(ebox, ebox.getIpAddressText(), cloudBackupCheck.isSelected())) {
					JOptionPane.showMessageDialog(AirConfig.getMainFrame(),
							language.getProperty("MES_EBOXPane.EBoxBackup.BackupNOK.Text"),
							language.getProperty("MES_EBOXPane.EBoxBackup.BackupNOK.Title"), JOptionPane.ERROR_MESSAGE);
					return;
				} else {
					if (cloudBackupCheck.isSelected()) {
						// Only cloud backups are recorded, as a DeviceEvent holding the device's
						// EnOcean ID, the current time in milliseconds and 0.
						SensorDatabase.saveEBoxBackup(new DeviceEvent(ebox.getEnoceanID(), System.currentTimeMillis(),
								0L));
					}
					JOptionPane.showMessageDialog(AirConfig.getMainFrame(),
							language.getProperty("MES_EBOXPane.EBoxBackup.BackupOK.Text"),
							language.getProperty("MES_EBOXPane.EBoxBackup.BackupOK.Title"), JOptionPane.INFORMATION_MESSAGE);
				}
			} else {
				JOptionPane.showMessageDialog(AirConfig.getMainFrame(),
						language.getProperty("MES_EBOXPane.EBoxBackup.LearnError.Text"),
						language.getProperty("MES_EBOXPane.EBoxBackup.LearnError.Title"), JOptionPane.ERROR_MESSAGE);
			}
			break;
		case "restore":
			if (!ebox.isLearning()) {
				ebox.startLearnMode(-1);
				for (int wait = 0; !ebox.isLearning() && wait < 1000; wait++) {
					try {
						Thread.sleep(10L);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				}
			}
			if (ebox.isLearning()) {
				// The in-backup flag stays set for the whole restore and is cleared at the end of
				// this case on every path.
				ebox.setInBackup(true);
				boolean changeID = changeIdBackupCheck.isSelected();
				if (cloudBackupCheck.isSelected() && !AirConfig.isCloudOnline()) {
					JOptionPane.showMessageDialog(AirConfig.getMainFrame(),
							language.getProperty("MES_EBOXPane.EBoxBackup.NoCloud.Text"),
							language.getProperty("MES_EBOXPane.EBoxBackup.NoCloud.Title"), JOptionPane.ERROR_MESSAGE);

				} else if (cloudBackupCheck.isSelected()) {
					EBoxRestoreDialog d = new EBoxRestoreDialog(ebox);
					d.setVisible(true);
				} else {
					if (changeID) {
						// Setting the result to 0 before restoring lets the wait below treat 0 as
						// still pending. After the wait, 1 counts as a successful ID change and
						// any other value as a failure.
						ebox.setIdChangeResult(0);
					}
					if (BackupRestoreHelper.restore(ebox, changeID, ebox.getIpAddressText())) {
						if (changeID) {
							int counter = 0;
							// Polls at most 100 times at 10 ms, about one second. An interrupted
							// sleep skips the counter increment, so each interruption adds one
							// more round.
							while (ebox.getIdChangeResult() == 0 && counter < 100) {
								try {
									Thread.sleep(10L);
									counter++;
								} catch (InterruptedException e1) {
									e1.printStackTrace();
								}
							}
							if (ebox.getIdChangeResult() == 1) {
								int option = JOptionPane.showConfirmDialog(AirConfig.getMainFrame(),
										language.getProperty("MES_EBOXPane.EBoxBackup.RestoreOK.Text"),
										language.getProperty("MES_EBOXPane.EBoxBackup.RestoreOK.Title"), JOptionPane.YES_NO_OPTION);
								if (option == JOptionPane.YES_OPTION) {
									// Command 2 is the same one the reboot button sends. It goes
									// out only on Yes, followed by closing the IP connection.
									ebox.sendCommand(2);
									DeviceVectors.closeIpConnection(ebox.getEnoceanID());
								}
							} else {
								JOptionPane.showMessageDialog(AirConfig.getMainFrame(),
										language.getProperty("MES_EBOXPane.EBoxBackup.ChangeIDError.Text"),
										language.getProperty("MES_EBOXPane.EBoxBackup.ChangeIDError.Title"), JOptionPane.ERROR_MESSAGE);
							}

						} else {
							int option = JOptionPane.showConfirmDialog(AirConfig.getMainFrame(),
									language.getProperty("MES_EBOXPane.EBoxBackup.RestoreOK.Text"),
									language.getProperty("MES_EBOXPane.EBoxBackup.RestoreOK.Title"), JOptionPane.YES_NO_OPTION);
							if (option == JOptionPane.YES_OPTION) {
								ebox.sendCommand(2);
								DeviceVectors.closeIpConnection(ebox.getEnoceanID());
							}
						}
					} else {
						JOptionPane.showMessageDialog(AirConfig.getMainFrame(),
								language.getProperty("MES_EBOXPane.EBoxBackup.RestoreNOK.Text"),
								language.getProperty("MES_EBOXPane.EBoxBackup.RestoreNOK.Title"), JOptionPane.ERROR_MESSAGE);
					}
				}
			} else {
				JOptionPane.showMessageDialog(AirConfig.getMainFrame(),
						language.getProperty("MES_EBOXPane.EBoxBackup.LearnError.Text"),
						language.getProperty("MES_EBOXPane.EBoxBackup.LearnError.Title"), JOptionPane.ERROR_MESSAGE);
			}
			// Reached on every path through restore, including the learn error and the
			// offline-cloud case. It always clears the in-backup flag and sets the ID change
			// result back to -1.
			ebox.setInBackup(false);
			ebox.setIdChangeResult(-1);
			break;
		// reset
		case "reset":
			// option is declared in this case and reused by the factory case without a type. That
			// is legal because the whole switch body is one block scope.
			int option = JOptionPane.showConfirmDialog(AirConfig.getMainFrame(),
					language.getProperty("MES_EBOXPane.RebootMessage.Text"), language.getProperty("MES_EBOXPane.RebootMessage.Title"),
					JOptionPane.OK_CANCEL_OPTION);

			if (option == JOptionPane.OK_OPTION) {
				ebox.sendCommand(2);
			}
			break;
		// Factory Reset
		case "factory":
			option = JOptionPane.showConfirmDialog(AirConfig.getMainFrame(),
					language.getProperty("MES_EBOXPane.ResetMessage.Text"), language.getProperty("MES_EBOXPane.ResetMessage.Title"),
					JOptionPane.OK_CANCEL_OPTION);

			if (option == JOptionPane.OK_OPTION) {
				ebox.sendCommand(3);
			}
			break;
		// EDE Export
		case "ede":
			if (ebox.isConfigRead()) {
				new EdeCreatorFrame(ebox).setVisible(true);
			} else {
				JOptionPane.showMessageDialog(AirConfig.getMainFrame(),
						language.getProperty("MES_EBOXPane.EDEMessage.Text"),
						language.getProperty("MES_EBOXPane.EDEMessage.Title"), JOptionPane.WARNING_MESSAGE);
			}
			break;
		// OEM
		case "oem":
			new OemDialog(ebox).setVisible(true);
			break;
		// Change ID
		case "chid":
			// initTabs runs first so the change ID dialog works on a device that already holds the
			// form's current values.
			initTabs();
			new ChangeIdDialog(ebox).setVisible(true);
			break;
		// Checkbox enable/disable fields
		case "wlan":
			// The wlan, encryption, dhcp and mesh commands only recompute which fields are
			// enabled. Nothing reaches the device until initTabs runs.
			updateWlanFields();
			break;
		case "encryption":
			updateEncryptionFields();
			break;
		case "dhcp":
			updateDhcpFields();
			break;
		case "meshenabled":
			// Both mesh commands run the same full recompute, because the bridge box also gates
			// the spanning tree combo and the bridge spinners.
			updateMeshFields();
			break;
		case "meshbridge":
			updateMeshFields();
			break;
		case "cid_select":
			// Only an explicit No unchecks the box. Yes or closing the dialog keeps it checked,
			// and unchecking the box shows no prompt.
			if (changeIdBackupCheck.isSelected()) {
				int warning = JOptionPane.showConfirmDialog(AirConfig.getMainFrame(),
						language.getProperty("MES_EBOXPane.ChangeID.WarningMSG.Text"),
						language.getProperty("MES_EBOXPane.ChangeID.WarningMSG.Title"),
						JOptionPane.YES_NO_OPTION);
				if (warning == JOptionPane.NO_OPTION) {
					changeIdBackupCheck.setSelected(false);
				}
			}
			break;
		case "grouping":
			// Index 0 resets the spinner to 1 and disables it, and index 1 just enables it. Index
			// 2 asks first, but only when either device list holds entries.
			if (groupingTypeCombo.getSelectedIndex() == 0) {
				groupIdSpinner.setValue(1);
				groupIdSpinner.setEnabled(false);
			} else if (groupingTypeCombo.getSelectedIndex() == 1) {
				groupIdSpinner.setEnabled(true);

			} else if (groupingTypeCombo.getSelectedIndex() == 2) {
				if (inputsList.getSensors().size() > 0 || outputsList.getSensors().size() > 0) {
					int warning = JOptionPane.showConfirmDialog(AirConfig.getMainFrame(),
							language.getProperty("MES_EBOXPane.SwithToNode.WarningMSG.Text"),
							language.getProperty("MES_EBOXPane.SwithToNode.WarningMSG.Title"),
							JOptionPane.YES_NO_OPTION);
					// Yes empties both lists in the form; the device loses those devices only when
					// initTabs later stores the empty lists. No returns the combo to index 0 and
					// repeats the index 0 spinner reset here.
					if (warning == JOptionPane.YES_OPTION) {
						inputsList.clearSensors();
						outputsList.clearSensors();
						groupIdSpinner.setEnabled(true);
					} else {
						groupingTypeCombo.setSelectedIndex(0);
						groupIdSpinner.setValue(1);
						groupIdSpinner.setEnabled(false);
					}
				}
			}
			break;
		case "type":
			// Selecting the cloud type unchecks and disables the change ID box. Switching back to
			// local re-enables it but leaves it unchecked.
			if (cloudBackupCheck.isSelected()) {
				changeIdBackupCheck.setSelected(false);
				changeIdBackupCheck.setEnabled(false);
			} else {
				changeIdBackupCheck.setEnabled(true);
			}
			break;
		case "mqttoff":
			// Server, user and password are editable only for the client type. The topic is
			// editable for both client and broker.
			mqttServerField.setEnabled(false);
			mqttUserField.setEnabled(false);
			mqttPasswordField.setEnabled(false);
			mqttTopicField.setEnabled(false);
			break;
		case "mqttext":
			mqttServerField.setEnabled(true);
			mqttUserField.setEnabled(true);
			mqttPasswordField.setEnabled(true);
			mqttTopicField.setEnabled(true);
			break;
		case "mqttlocal":
			mqttServerField.setEnabled(false);
			mqttUserField.setEnabled(false);
			mqttPasswordField.setEnabled(false);
			mqttTopicField.setEnabled(true);
			break;
		}
	}

	/**
	 * Set field visibility depending on the current settings.
	 */
	private void updateMeshFields() {
		// The mesh-off branch calls ebox.needsLegacyMode, so this method needs a loaded device
		// whenever the mesh box is unchecked.
		if (meshEnabledCheck.isSelected()) {
			for (int i = 0; i < 4; i++) {
				ipSpinners[i].setEnabled(false);
				subnetSpinners[i].setEnabled(false);
				gatewaySpinners[i].setEnabled(false);
			}
			encryptionCombo.setEnabled(false);
			ssidField.setEnabled(false);
			wlanPasswordField.setEnabled(false);
			// With mesh on, the spanning tree combo and the bridge spinners follow the bridge box,
			// while the other mesh controls are always enabled.
			meshBridgeCheck.setEnabled(true);
			meshChannelSpinner.setEnabled(true);
			meshTxPowerCombo.setEnabled(true);
			if (meshBridgeCheck.isSelected()) {
				meshSpanningTreeCombo.setEnabled(true);
			} else {
				meshSpanningTreeCombo.setEnabled(false);
			}
			for (int i = 0; i < 4; i++) {
				meshIpSpinners[i].setEnabled(true);
				meshSubnetSpinners[i].setEnabled(true);
				meshGatewaySpinners[i].setEnabled(true);
				if (meshBridgeCheck.isSelected()) {
					meshBridgeSpinners[i].setEnabled(true);
				} else {
					meshBridgeSpinners[i].setEnabled(false);
				}
			}
			meshHostnameField.setEnabled(true);
			meshNetworkClassCombo.setEnabled(true);
			meshNetworkIdSpinner.setEnabled(true);
			// The DHCP and WLAN boxes are unchecked here, not just disabled. The mesh-off branch
			// only re-enables them and does not restore their earlier check state.
			dhcpCheck.setSelected(false);
			dhcpCheck.setEnabled(false);
			wlanCheck.setSelected(false);
			wlanCheck.setEnabled(false);
			encryptionCombo.setEnabled(false);
		} else {
			meshBridgeCheck.setEnabled(false);
			meshSpanningTreeCombo.setEnabled(false);
			for (int i = 0; i < 4; i++) {
				meshIpSpinners[i].setEnabled(false);
				meshSubnetSpinners[i].setEnabled(false);
				meshGatewaySpinners[i].setEnabled(false);
				meshBridgeSpinners[i].setEnabled(false);

			}
			meshHostnameField.setEnabled(false);
			meshNetworkClassCombo.setEnabled(false);
			meshNetworkIdSpinner.setEnabled(false);
			meshChannelSpinner.setEnabled(false);
			meshTxPowerCombo.setEnabled(false);
			dhcpCheck.setEnabled(true);
			// WLAN is re-enabled only for legacy-mode devices, matching the rule in
			// showDeviceList.
			if (ebox.needsLegacyMode()) {
				wlanCheck.setEnabled(true);
			}
			// The three helpers run in this order, so the encryption rule runs last and decides
			// the state of the password field.
			updateDhcpFields();
			updateWlanFields();
			updateEncryptionFields();

		}
	}

	/**
	 * update data in the current instance
	 */
	@Override
	public final void initTabs() {
		// With no device loaded, nothing is written. The form keeps its contents.
		if (ebox != null) {
			// commitEdit pushes text typed into a spinner's editor into its model, so the getValue
			// calls below see it. A ParseException from text that cannot be parsed is swallowed,
			// and the spinner keeps its last valid value.
			for (int i = 0; i < ipSpinners.length; i++) {
				try {
					ipSpinners[i].commitEdit();
				} catch (Exception e) {
				}
			}
			for (int i = 0; i < subnetSpinners.length; i++) {
				try {
					subnetSpinners[i].commitEdit();
				} catch (Exception e) {
				}
			}
			for (int i = 0; i < gatewaySpinners.length; i++) {
				try {
					gatewaySpinners[i].commitEdit();
				} catch (Exception e) {
				}
			}
			try {
				bacnetIdSpinner.commitEdit();
			} catch (Exception e) {
			}
			try {
				bacnetPortSpinner.commitEdit();
			} catch (Exception e) {
			}
			for (int i = 0; i < meshIpSpinners.length; i++) {
				try {
					meshIpSpinners[i].commitEdit();
				} catch (Exception e) {
				}
			}
			for (int i = 0; i < meshSubnetSpinners.length; i++) {
				try {
					meshSubnetSpinners[i].commitEdit();
				} catch (Exception e) {
				}
			}
			for (int i = 0; i < meshGatewaySpinners.length; i++) {
				try {
					meshGatewaySpinners[i].commitEdit();
				} catch (Exception e) {
				}
			}
			for (int i = 0; i < meshBridgeSpinners.length; i++) {
				try {
					meshBridgeSpinners[i].commitEdit();
				} catch (Exception e) {
				}
			}
			try {
				meshChannelSpinner.commitEdit();
			} catch (Exception e) {
			}
			try {
				meshNetworkIdSpinner.commitEdit();
			} catch (Exception e) {
			}
			try {
				groupIdSpinner.commitEdit();
			} catch (Exception e) {
			}

			// The ordinary address octets and hostname are written first. When mesh is enabled,
			// the mesh block further down overwrites them with the mesh values.
			for (int i = 0; i < 4; i++) {
				ebox.setIpOctet(i, (Integer) ipSpinners[i].getValue());
				ebox.setSubnetOctet(i, (Integer) subnetSpinners[i].getValue());
				ebox.setGatewayOctet(i, (Integer) gatewaySpinners[i].getValue());
			}
			ebox.setHostName(hostnameField.getText());
			ebox.setBacnet_id((Integer) bacnetIdSpinner.getValue());
			ebox.setBacnetPort((Integer) bacnetPortSpinner.getValue());
			ebox.setXmlFileType(xmlModeCombo.getSelectedIndex());
			ebox.setDhcp(dhcpCheck.isSelected());
			ebox.setConfigAnywhere(configAnywhereCheck.isSelected());
			ebox.setSensorExchange(sensorExchangeCheck.isSelected());
			// Type 0 always stores group ID 0, whatever the spinner shows. Types 1 and 2 store the
			// spinner value.
			switch (groupingTypeCombo.getSelectedIndex()) {
			case (0): {
				ebox.setGroupingType(0);
				ebox.setGroupingId(0);
				break;
			}
			case (1): {
				ebox.setGroupingType(1);
				ebox.setGroupingId((Integer)groupIdSpinner.getValue());
				break;
			}
			case (2): {
				ebox.setGroupingType(2);
				ebox.setGroupingId((Integer)groupIdSpinner.getValue());
				break;
			}
			default: {
				break;
			}

			}
			
			// All three keys are parsed in one try block, so a field that is not a number stops
			// that key and every key after it. For example, an empty second field stores key 1 but
			// leaves keys 2 and 3 unchanged.
			try {
				ebox.setKey1(Integer.parseInt(keyField1.getText()));
				ebox.setKey2(Integer.parseInt(keyField2.getText()));
				ebox.setKey3(Integer.parseInt(keyField3.getText()));
			} catch (Exception e) {
			}
			// Worked mapping: WLAN checked with index 1 stores encryption 1, index 0 stores 3, and
			// WLAN unchecked stores 0 whatever the combo shows.
			if (wlanCheck.isSelected()) {
				switch (encryptionCombo.getSelectedIndex()) {
				case (0):
					ebox.setEncryption(3);
					break;
				case (1):
					ebox.setEncryption(1);
					break;
				case (2):
					ebox.setEncryption(2);
					break;
				}
			} else {
				ebox.setEncryption(0);
			}
			ebox.setSsid(ssidField.getText());
			ebox.setPassword(wlanPasswordField.getText());

			// Inputs go to channel 0 and outputs to channel 1, matching the channels
			// showDeviceList reads and the channel the add case writes.
			ebox.setDevicesByChannel(inputsList.getSensors(), 0);
			ebox.setDevicesByChannel(outputsList.getSensors(), 1);
			ebox.setAutoLearnVector(autoLearnList.getSensors());
			ebox.setLabel(bacnetLocationField.getText());
			ebox.setSensorExchange(sensorExchangeCheck.isSelected());
			ebox.setConfigAnywhere(configAnywhereCheck.isSelected());
			// Mesh values overwrite the ordinary IP, subnet, gateway and hostname written above.
			if (meshEnabledCheck.isSelected()) {
				ebox.setMeshEnabled(true);
				ebox.setMeshId((Integer) meshNetworkIdSpinner.getValue());
				ebox.setMeshNetwork(meshNetworkClassCombo.getSelectedIndex());
				ebox.setMeshChannel((Integer) meshChannelSpinner.getValue());
				ebox.setHostName(meshHostnameField.getText());
				ebox.setMeshTxPower(meshTxPowerCombo.getSelectedIndex());
				for (int i = 0; i < 4; i++) {
					ebox.setIpOctet(i, (Integer) meshIpSpinners[i].getValue());
					ebox.setSubnetOctet(i, (Integer) meshSubnetSpinners[i].getValue());
					ebox.setGatewayOctet(i, (Integer) meshGatewaySpinners[i].getValue());
				}
				if (meshBridgeCheck.isSelected()) {
					ebox.setBridgeEnabled(true);
					if (meshSpanningTreeCombo.getSelectedIndex() == 1) {
						ebox.setSpanningTreeEnabled(true);
					} else {
						ebox.setSpanningTreeEnabled(false);
					}
					// The bridge address is written only while the bridge box is checked.
					// Otherwise the device keeps its previous wired IP octets.
					for (int i = 0; i < 4; i++) {
						ebox.setMeshWiredIpOctet(i, (Integer) meshBridgeSpinners[i].getValue());
					}
				} else {
					ebox.setBridgeEnabled(false);
					ebox.setSpanningTreeEnabled(false);
				}
			} else {
				// With mesh off, only the mesh and bridge flags are cleared. Mesh ID, channel,
				// power and the wired bridge address keep their previous device values.
				ebox.setMeshEnabled(false);
				ebox.setBridgeEnabled(false);
			}
			// Off writes only the type, broker also writes the topic, and client writes server,
			// user, password and topic. If no radio button is selected, no MQTT value is written.
			if (mqttOffButton.isSelected()) {
				ebox.setMqttType(0);
			} else if (mqttBrokerButton.isSelected()) {
				ebox.setMqttType(2);
				ebox.setMqttTopic(mqttTopicField.getText());
			} else if (mqttClientButton.isSelected()) {
				ebox.setMqttType(1);
				String tempSvr = mqttServerField.getText();
				if (tempSvr.startsWith("tcp://")) {
					tempSvr = tempSvr.substring(6);
				}
				ebox.setMqttServer(tempSvr);
				ebox.setMqttUser(mqttUserField.getText());
				ebox.setMqttPassword(mqttPasswordField.getText());
				ebox.setMqttTopic(mqttTopicField.getText());
			}
			// Name and description are written only for devices with extended features, matching
			// where showDeviceList enables those fields.
			if (ebox.hasExtendedFeatures()) {
				ebox.setName(bacnetNameField.getText());
				ebox.setBacnetDescription(bacnetDescriptionField.getText());
			}
		}
	}

	/**
	 * set the current device and show the actual values
	 */
	@Override
	public final void showDeviceList() {
		// The WLAN box is disabled first and re-enabled only for legacy-mode devices further down,
		// so the previous device's state never carries over.
		wlanCheck.setEnabled(false);
		// Without a device nothing is checked here. A version of 0 skips the message. Values from
		// 1 to 10079 trigger it.
		if (ebox != null && ebox.getVersionFw() > 0 && ebox.getVersionFw() < 10080)
			JOptionPane.showMessageDialog(null,
					language.getProperty("MES_EBOXPane.errorNeedsUpdate.Text"),
					language.getProperty("MES_EBOXPane.errorNeedsUpdate.Title"),
					JOptionPane.ERROR_MESSAGE);
		// The two device lists receive the device even when it is null. This is the only work
		// besides the firmware check that happens without a device.
		inputsList.setSmartDevice(ebox);
		outputsList.setSmartDevice(ebox);
		if (ebox != null) {
			if (ebox.needsLegacyMode()) {
				wlanCheck.setEnabled(true);
			}

			// The model is rebuilt with value 123 and bound 4194303. Further down it is rebuilt
			// again with bound 65535 for firmware values up to 3000000, or its value is set to the
			// device's ID, so 123 is replaced either way.
			int max = 4194303;
			bacnetIdSpinner.setModel(new SpinnerNumberModel(123, 1, (int) max, 1));
			bacnetLocationField.setEnabled(true);

			if (ebox.isSecondaryFlag()) {
				panel_Update.setVisible(true);

			}

			if (ebox.getEnoceanID() != -1) {
				// setEnabled(true) turns on all seven command buttons, backup and restore
				// included. The connection mode check just below turns backup and restore off
				// again for modes other than 1, so the order of these two steps matters.
				setEnabled(true);
				outputsList.setDropEnabled(false);
				outputsList.setAllowedProfiles(new String[] {});
				outputsList.setSmartDevice(ebox);
				if (ebox.getVersionFw() >= 2000200L) {
					loadAutoLearnButton.setEnabled(true);
					saveAutoLearnButton.setEnabled(true);
					clearAutoLearnButton.setEnabled(true);
					projectBuilderButton.setEnabled(true);
					autoLearnList.setDropEnabled(true);
					// Called through the class name, so this sets the device for SensorListPanel
					// as a whole, not only for autoLearnList.
					SensorListPanel.setSmartDevice(ebox);
				}
				if (ebox.getConnectionMode() == 1) {
					backupButton.setEnabled(true);
					restoreButton.setEnabled(true);
					inputsList.setDropEnabled(true);
					inputsList.setAllowedProfiles(ebox.getAllowedProfiles());
					outputsScroll.setEnabled(true);
				} else {
					backupButton.setEnabled(false);
					restoreButton.setEnabled(false);
					inputsList.setDropEnabled(false);
					outputsScroll.setEnabled(false);
				}

				// Adding outputs needs both a nonzero base ID and connection mode 1. Either
				// failing disables the add button.
				if (ebox.getBaseIdLong() == 0 || ebox.getConnectionMode() != 1) {
					addProfileButton.setEnabled(false);
				} else {
					addProfileButton.setEnabled(true);
				}

				// This status text is set again by the later connection mode switch, which also
				// checks learn mode for mode 2.
				switch (ebox.getConnectionMode()) {
				case 0:
					messageField.setBackground(defaultBackground);
					messageField.setForeground(defaultForeground);
					messageField.setText(language.getProperty("MES_EBOXPane.tf_message.nc"));
					break;
				case 1:
					messageField.setBackground(tcpBackground);
					messageField.setForeground(tcpForeground);
					messageField.setText(language.getProperty("MES_EBOXPane.tf_message.lan"));
					break;
				case 2:
					messageField.setBackground(tcpErrorBackground);
					messageField.setForeground(tcpErrorForeground);
					messageField.setText(language.getProperty("MES_EBOXPane.tf_message.radio"));
					break;
				}
			} else {
				backupButton.setEnabled(false);
				restoreButton.setEnabled(false);
				inputsScroll.setEnabled(false);
				inputsList.setDropEnabled(false);

				outputsScroll.setEnabled(false);
				outputsList.setDropEnabled(false);
				outputsList.setAllowedProfiles(new String[] {});
				addProfileButton.setEnabled(false);
				loadAutoLearnButton.setEnabled(false);
				saveAutoLearnButton.setEnabled(false);
				clearAutoLearnButton.setEnabled(false);
				projectBuilderButton.setEnabled(false);
				autoLearnList.setDropEnabled(false);

				messageField.setBackground(defaultBackground);
				messageField.setForeground(defaultForeground);
				messageField.setText(language.getProperty("MES_EBOXPane.tf_message.nc"));
				setEnabled(false);
			}
			ssidField.setText(ebox.getSsid());
			wlanPasswordField.setText(ebox.getPassword());
			// Device encryption 3 selects index 0 with the password disabled, and 1 or 2 select
			// the same index with the password enabled. Any other value leaves the WLAN controls
			// as they were.
			switch (ebox.getEncryption()) {
			case (0):
				wlanCheck.setSelected(false);
				ssidField.setEnabled(false);
				wlanPasswordField.setEnabled(false);
				encryptionCombo.setEnabled(false);
				encryptionCombo.setSelectedIndex(0);
				break;
			case (1):
				wlanCheck.setSelected(true);
				ssidField.setEnabled(true);
				wlanPasswordField.setEnabled(true);
				encryptionCombo.setEnabled(true);
				encryptionCombo.setSelectedIndex(1);
				break;
			case (2):
				wlanCheck.setSelected(true);
				ssidField.setEnabled(true);
				wlanPasswordField.setEnabled(true);
				encryptionCombo.setEnabled(true);
				encryptionCombo.setSelectedIndex(2);
				break;
			case (3):
				wlanCheck.setSelected(true);
				ssidField.setEnabled(true);
				wlanPasswordField.setEnabled(false);
				encryptionCombo.setEnabled(true);
				encryptionCombo.setSelectedIndex(0);
				break;
			}
			firmwareField.setText(ebox.getFirmwareVersion());
			xmlVersionField.setText(ebox.getXmlVersion());
			// For firmware values up to 3000000, the model is rebuilt with the device's ID as its
			// value and 65535 as its bound. Newer firmware keeps the 4194303 bound and only sets
			// the value.
			if (ebox.getVersionFw() <= 3000000L) {
				bacnetIdSpinner.setModel(new SpinnerNumberModel(ebox.getBacnet_id(), 1, 65535, 1));
			} else {
				bacnetIdSpinner.setValue(ebox.getBacnet_id());

			}
			bacnetPortSpinner.setValue(ebox.getBacnetPort());
			xmlModeCombo.setSelectedIndex(ebox.getXmlFileType());
			// The mesh subnet and gateway spinners mirror the ordinary octets for every device.
			// The mesh IP spinners are filled only in the mesh block further down.
			for (int i = 0; i < 4; i++) {
				ipSpinners[i].setValue(ebox.getIpOctet(i));
				subnetSpinners[i].setValue(ebox.getSubnetOctet(i));
				gatewaySpinners[i].setValue(ebox.getGatewayOctet(i));
				meshSubnetSpinners[i].setValue(ebox.getSubnetOctet(i));
				meshGatewaySpinners[i].setValue(ebox.getGatewayOctet(i));
			}
			macField.setText(ebox.getMacAddress());
			hostnameField.setText(ebox.getHostName());
			meshHostnameField.setText(ebox.getHostName());
			dhcpCheck.setSelected(ebox.isDhcp());
			// Pads with leading zeros up to three characters: 7 becomes "7", then "07", then
			// "007". A value already three or more digits long is left as it is.
			String tempKey = Integer.toString(ebox.getKey1());
			for (int i = tempKey.length(); i < 3; i++) {
				tempKey = "0" + tempKey;
			}
			keyField1.setText(tempKey);
			tempKey = Integer.toString(ebox.getKey2());
			for (int i = tempKey.length(); i < 3; i++) {
				tempKey = "0" + tempKey;
			}
			keyField2.setText(tempKey);
			tempKey = Integer.toString(ebox.getKey3());
			for (int i = tempKey.length(); i < 3; i++) {
				tempKey = "0" + tempKey;
			}
			keyField3.setText(tempKey);
			// Config anywhere needs major version 3 or higher. Both boxes are cleared and disabled
			// for older firmware, so initTabs then stores false for both.
			if (ebox.getVersionMajor() >= 3) {
				configAnywhereCheck.setEnabled(true);
				configAnywhereCheck.setSelected(ebox.isConfigAnywhere());
				// Sensor exchange needs version 3.2 or higher.
				// For example, 3.2 and 4.0 enable it and 3.1 clears and disables it.
				if (ebox.getVersionMajor() > 3 || ebox.getVersionMinor() >= 2) {
					sensorExchangeCheck.setEnabled(true);
					sensorExchangeCheck.setSelected(ebox.isSensorExchange());
				} else {
					sensorExchangeCheck.setEnabled(false);
					sensorExchangeCheck.setSelected(false);
				}
			} else {
				configAnywhereCheck.setEnabled(false);
				configAnywhereCheck.setSelected(false);
				sensorExchangeCheck.setEnabled(false);
				sensorExchangeCheck.setSelected(false);
			}
			baseIdDecField.setText(Long.toString(ebox.getBaseIdLong()));
			baseIdHexField.setText(ebox.getBaseIdHex());
			coreField.setText(ebox.getTcmVersion());
			apiField.setText(ebox.getTcmVersionApi());
			String type;
			// The type text is compared with the language file's not-available text. Only a real
			// type gets " - " and the frequency appended, for example the type followed by " - "
			// and the frequency string.
			if (!(type = ebox.getTcmType()).equals(language.getProperty("MES_EBOXPane.PanelTCM.na"))) {
				type = type + " - ";
				type = type + ebox.getTcmFrequency();
			}
			typeField.setText(type);
			// The lists are loaded before the grouping combo is set. Selecting grouping type 2
			// further down then sees these lists when it runs the grouping case of
			// actionPerformed.
			inputsList.setSensors(ebox.getDevicesByChannel(0));
			outputsList.setSensors(ebox.getDevicesByChannel(1));
			autoLearnList.setSensors(ebox.getAutoLearnVector());
			// This second switch decides the final status text. In mode 2, the radio text shows
			// only while the device is learning; otherwise the not-connected text is shown.
			switch (ebox.getConnectionMode()) {
			case 0:
				messageField.setBackground(defaultBackground);
				messageField.setForeground(defaultForeground);
				messageField.setText(language.getProperty("MES_EBOXPane.tf_message.nc"));
				break;
			case 1:
				messageField.setBackground(tcpBackground);
				messageField.setForeground(tcpForeground);
				messageField.setText(language.getProperty("MES_EBOXPane.tf_message.lan"));
				break;
			case 2:
				messageField.setBackground(tcpErrorBackground);
				messageField.setForeground(tcpErrorForeground);
				if (ebox.isLearning()) {
					messageField.setText(language.getProperty("MES_EBOXPane.tf_message.radio"));
				} else {
					messageField.setText(language.getProperty("MES_EBOXPane.tf_message.nc"));
				}
				break;
			}
			bacnetLocationField.setText(ebox.getLabel());
			// setSelectedIndex on the grouping combo also runs the grouping case of
			// actionPerformed through its listener. The spinner state is then set explicitly from
			// the device's grouping type.
			if (ebox.hasExtendedFeatures()) {
				bacnetNameField.setEnabled(true);
				bacnetDescriptionField.setEnabled(true);
				bacnetNameField.setText(ebox.getName());
				bacnetDescriptionField.setText(ebox.getBacnetDescription());
				groupingTypeCombo.setEnabled(true);
				groupingTypeCombo.setSelectedIndex(ebox.getGroupingType());
				if (ebox.getGroupingType() > 0) {
					groupIdSpinner.setEnabled(true);
					groupIdSpinner.setValue(ebox.getGroupingId());
				} else {
					groupIdSpinner.setEnabled(false);
					groupIdSpinner.setValue(1);
				}
			}
			
			// Mesh IP spinners take the device's ordinary IP octets, because initTabs writes the
			// mesh IP into those same octets.
			if (ebox.isMeshEnabled()) {
				meshEnabledCheck.setSelected(true);
				for (int i = 0; i < 4; i++) {
					meshIpSpinners[i].setValue(ebox.getIpOctet(i));
				}
				meshNetworkIdSpinner.setValue(ebox.getMeshId());
				meshNetworkClassCombo.setSelectedIndex(ebox.getMeshNetwork());
				meshChannelSpinner.setValue(ebox.getMeshChannel());
				meshTxPowerCombo.setSelectedIndex(ebox.getMeshTxPower());
				if (ebox.isBridgeEnabled()) {
					meshBridgeCheck.setSelected(true);
					if (ebox.isSpanningTreeEnabled()) {
						meshSpanningTreeCombo.setSelectedIndex(1);
					} else {
						meshSpanningTreeCombo.setSelectedIndex(0);
					}
					for (int i = 0; i < 4; i++) {
						meshBridgeSpinners[i].setValue(ebox.getMeshWiredIpOctet(i));
					}
				} else {
					meshSpanningTreeCombo.setSelectedIndex(0);
					meshBridgeCheck.setSelected(false);
				}
			} else {
				// These two disables are undone by the updateMeshFields call further down, whose
				// mesh-off branch re-enables DHCP and, for legacy devices, WLAN.
				meshEnabledCheck.setSelected(false);
				dhcpCheck.setEnabled(false);
				wlanCheck.setEnabled(false);
			}
			// setSelected on a radio button fires no action event, so each case repeats the field
			// enablement that the matching MQTT command would set. Off and broker also blank
			// server, user and password, so a later save carries no old client values.
			switch (ebox.getMqttType()) {
			case 0:
				mqttOffButton.setSelected(true);
				mqttServerField.setText("");
				mqttUserField.setText("");
				mqttPasswordField.setText("");
				mqttServerField.setEnabled(false);
				mqttUserField.setEnabled(false);
				mqttPasswordField.setEnabled(false);
				mqttTopicField.setEnabled(false);
				break;
			case 1:
				mqttClientButton.setSelected(true);
				mqttServerField.setText(ebox.getMqttServer());
				mqttUserField.setText(ebox.getMqttUser());
				mqttPasswordField.setText(ebox.getMqttPassword());
				mqttTopicField.setText(ebox.getMqttTopic());
				mqttServerField.setEnabled(true);
				mqttUserField.setEnabled(true);
				mqttPasswordField.setEnabled(true);
				mqttTopicField.setEnabled(true);
				break;
			case 2:
				mqttBrokerButton.setSelected(true);
				mqttServerField.setText("");
				mqttUserField.setText("");
				mqttPasswordField.setText("");
				mqttTopicField.setText(ebox.getMqttTopic());
				mqttServerField.setEnabled(false);
				mqttUserField.setEnabled(false);
				mqttPasswordField.setEnabled(false);
				mqttTopicField.setEnabled(true);
				break;
			}
			// Runs last so the enabled state of every network, WLAN and mesh control is recomputed
			// from the check boxes just restored. clearSelection then refreshes the list counts.
			updateMeshFields();
			clearSelection();
			// The XML version is accepted when it equals either the language file's version string
			// or the application version. Anything else paints the field red and shows the
			// mismatch message once per device, tracked by the device's warning flag.
			if (!ebox.getXmlVersion().equals(language.getProperty("MES_EBOX.VersionStr"))) {
				if (!ebox.getXmlVersion().equals(AppSettings.appVersion)) {
					if (!ebox.isXmlWarningShown()) {
						JOptionPane.showMessageDialog(null,
								language.getProperty("MES_EBOX.XMLMismatch.Text"),
								language.getProperty("MES_EBOX.XMLMismatch.Title"), JOptionPane.ERROR_MESSAGE);
						ebox.setXmlWarningShownFlag(true);
					}
					xmlVersionField.setBackground(Color.red);
					xmlVersionField.setForeground(Color.white);
				} else {
					xmlVersionField.setBackground(firmwareField.getBackground());
					xmlVersionField.setForeground(firmwareField.getForeground());
				}
			} else {
				xmlVersionField.setBackground(firmwareField.getBackground());
				xmlVersionField.setForeground(firmwareField.getForeground());
			}
			// A firmware value of 0 keeps the MQTT panel visible. Values from 1 up to 3000099 hide
			// it.
			if (ebox.getVersionFw() != 0 && ebox.getVersionFw() <= 3000099L) {
				mqttPanel.setVisible(false);
			} else {
				mqttPanel.setVisible(true);
			}
		}
	}

	/**
	 * Enable or disable the various functionalities.
	 * 
	 * @param argEnabled
	 *            should be converted to enabled feature
	 */
	public void setEnabled(boolean argEnabled) {
		// This class is not a Swing component, so this is its own method. It toggles exactly these
		// seven command buttons and no fields or lists.
		rebootButton.setEnabled(argEnabled);
		factoryButton.setEnabled(argEnabled);
		changeIdButton.setEnabled(argEnabled);
		oemButton.setEnabled(argEnabled);
		edeButton.setEnabled(argEnabled);
		backupButton.setEnabled(argEnabled);
		restoreButton.setEnabled(argEnabled);
	}

	/**
	 * De/activate the DHCP checkbox
	 */
	private void updateDhcpFields() {
		// A checked DHCP box disables all twelve address spinners, and an unchecked one enables
		// them. Nothing else is touched.
		if (!dhcpCheck.isSelected()) {
			for (int i = 0; i < 4; i++) {
				ipSpinners[i].setEnabled(true);
				subnetSpinners[i].setEnabled(true);
				gatewaySpinners[i].setEnabled(true);
			}
		} else {
			for (int i = 0; i < 4; i++) {
				ipSpinners[i].setEnabled(false);
				subnetSpinners[i].setEnabled(false);
				gatewaySpinners[i].setEnabled(false);
			}
		}
	}

	/**
	 * De/activate the WLAN checkbox
	 */
	private void updateWlanFields() {
		// Index 0 corresponds to device encryption 3, which has no password, so only indices 1 and
		// 2 enable the password field.
		if (wlanCheck.isSelected()) {
			encryptionCombo.setEnabled(true);
			ssidField.setEnabled(true);
			switch (encryptionCombo.getSelectedIndex()) {
			case 0:
				wlanPasswordField.setEnabled(false);
				break;
			case 1:
			case 2:
				wlanPasswordField.setEnabled(true);
				break;
			}
		} else {
			encryptionCombo.setEnabled(false);
			ssidField.setEnabled(false);
			wlanPasswordField.setEnabled(false);
		}
	}

	/**
	 * De/activate the Encryption checkbox
	 */
	private void updateEncryptionFields() {
		// This looks only at the combo index and ignores the WLAN box. Index 0 disables the
		// password field, and indices 1 and 2 enable it.
		switch (encryptionCombo.getSelectedIndex()) {
		case 0:
			wlanPasswordField.setEnabled(false);
			break;
		case 1:
		case 2:
			wlanPasswordField.setEnabled(true);
			break;
		}
	}

	/**
	 * show or hide the current device instance
	 * 
	 * @param argVisible
	 *            should the current device be shown
	 */
	@Override
	public final void setEditable(boolean argVisible) {
		// Forwards the flag to the shared device's setVisible. With no device loaded, it does
		// nothing.
		if (ebox != null) {
			ebox.setVisible(argVisible);
		}
	}

	/**
	 * Releases the current device and reloads the language file.
	 */
	@Override
	public final void disableControls() {
		// Because ebox is static, clearing it affects every instance. initTabs and setEditable
		// then do nothing until setItemState loads a device. Labels already built keep their text,
		// while later lookups use the reloaded language file.
		ebox = null;
		language = AirConfig.getLanguage();
	}

	/**
	 * Updates the list labels with the current entry counts.
	 */
	@Override
	public final void clearSelection() {
		// Needs a loaded device, since it reads the counts from ebox rather than from the list
		// panels. With three channel-0 devices, the inputs label reads its language text followed
		// by " (3)".
		inputsLabel.setText(language.getProperty("MES_EBOXPane.lbl_Inputs") + " (" + ebox.getDevicesByChannel(0).size() + ")");
		outputsLabel.setText(language.getProperty("MES_EBOXPane.lbl_Outputs") + " (" + ebox.getDevicesByChannel(1).size() + ")");
		autoLearnLabel.setText(language.getProperty("MES_EBOXPane.PanelAutoLrn.Label") + " (" + ebox.getAutoLearnVector().size() + ")");
	}

	/**
	 * Dummy function - return {@code null}.
	 * 
	 * @return always {@code null}
	 */
	@Override
	public final JComboBox<String> getDeviceCombo() {
		return null;
	}

	/**
	 * Dummy function - return {@code null}.
	 * 
	 * @return always {@code null}
	 */
	@Override
	public final JCheckBox getEnableCheckBox() {
		return null;
	}
	
	/**
	 * Add an entry to the Auto-Learn list.
	 * 
	 * @param argObj the AutoLearnObject
	 */
	public final void addAutoLearnEntry(AutoLearnObject argObj) {
		// The whole panel list, not just the new entry, replaces the device's auto learn vector.
		// The active editor is then reloaded.
		autoLearnList.addSensor(argObj);
		ebox.setAutoLearnVector(autoLearnList.getSensors());
		AirConfig.reloadActiveEditor();
	}
	
	/**
	 * Starts the ProjectBuilder.
	 */
	public static void openProjectBuilder() {
		// Static, so it acts on whichever device the shared ebox field holds. After
		// disableControls, that value is null.
		SensorXmlImporter.addCustomNames(ebox);
	}

}
