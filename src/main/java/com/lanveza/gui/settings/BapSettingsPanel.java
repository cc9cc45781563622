/*
 * Builds a three-tab Swing form (network, mesh and config) that edits one device object, loads the
 * form from that device and writes the form back into it. A host calls setItemState, which can
 * first store the current form into the device it already holds through initTabs, then swaps in
 * the new device and fills every control through showDeviceList. actionPerformed handles the
 * checkbox, combo and button commands: some only change which controls are enabled, through
 * updateDhcpState, updateWlanState and updateMeshState, and the reboot, change-id and factory
 * buttons first store the form into the device. Mesh mode overrides the DHCP, WLAN and
 * static-address controls, so updateMeshState runs after every load and after each mesh-related
 * command. The device sits in a static field, so every instance of the class edits the same
 * object, and disableControls sets it back to null.
 */
package com.lanveza.gui.settings;

import com.lanveza.gui.AirConfig;
import com.lanveza.gui.ConfigTabsView;
import com.lanveza.enocean.config.Vap3Device;
import com.lanveza.util.ChangeIdDialog;
import com.lanveza.util.NumericDocument;
import com.lanveza.util.IconLoader;

import java.awt.Color;
import java.awt.Font;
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
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * Serves as both the tab view that the host queries and the action listener for its own
 * checkboxes, combos and buttons, routing each by the action command string set on it in the
 * constructor.
 */
public class BapSettingsPanel implements ConfigTabsView, ActionListener {
	/**
	 * Static and loaded once when the class initializes; the constructor reads every label,
	 * tooltip and icon file name from it, so a key that is missing gives getProperty's null and a
	 * blank label or tooltip.
	 */
	private static Properties language = AirConfig.getLanguage();
	private JTabbedPane tabbedPane;
	/**
	 * Static, so all instances share one edited device; null means nothing is selected, and
	 * initTabs, showDeviceList and setEditable then leave the device alone.
	 */
	private static Vap3Device device = null;
	private JButton rebootButton;
	private JButton changeIdButton;
	private JButton identButton;
	private JTextField blinkField;
	private JPasswordField key1Field;
	private JPasswordField key2Field;
	private JPasswordField key3Field;
	/**
	 * The three colour pairs are picked by showDeviceList from the device's sensor state: 0 uses
	 * this firmware pair, 1 the tcp pair, 2 the tcp error pair.
	 */
	private Color firmwareBackground = AirConfig.getUiColor("mes.firmware.background");
	private Color firmwareForeground = AirConfig.getUiColor("mes.firmware.foreground");
	private Color tcpBackground = AirConfig.getUiColor("mes.firmware.tcp.background");
	private Color tcpForeground = AirConfig.getUiColor("mes.firmware.tcp.foreground");
	private Color tcpErrorBackground = AirConfig.getUiColor("mes.firmware.tcp.error.background");
	private Color tcpErrorForeground = AirConfig.getUiColor("mes.firmware.tcp.error.foreground");
	private JPanel networkPanel;
	private JPanel meshPanel;
	private JTextField serverIpField;
	private JCheckBox dhcpCheckBox;
	private JTextField firmwareField;
	private JTextField hostnameField;
	private JPanel configPanel;
	private JPanel serverIpPanel;
	private JPanel networkModePanel;
	private JPanel firmwarePanel;
	private JPanel bapIpPanel;
	private JPanel bapSubnetPanel;
	private JPanel bapGatewayPanel;
	private JPanel bapHostnamePanel;
	private JLabel clientPortLabel;
	private JLabel tcpPortLabel;
	private JLabel key2Label;
	private JLabel key1Label;
	private JLabel key3Label;
	private JTextField macAddressField;
	private JPanel macAddressPanel;
	private JTextField baseIdDecField;
	private JTextField baseIdHexField;
	private JPanel baseIdPanel;
	private JLabel decLabel;
	private JLabel hexLabel;
	private JPanel versionPanel;
	private JTextField coreVersionField;
	private JTextField apiVersionField;
	private JLabel coreLabel;
	private JLabel apiLabel;
	private JPanel typePanel;
	private JTextField typeField;
	private JPasswordField wlanPasswordField;
	private JTextField ssidField;
	private JCheckBox wlanCheckBox;
	private JComboBox<String> encryptionCombo;
	private JLabel securityLabel;
	private JLabel ssidLabel;
	private JLabel passwordLabel;
	private JButton factoryButton;
	private JPanel wlanPanel;
	private JSpinner clientPortSpinner;
	/**
	 * Each array holds one spinner per IPv4 octet, index 0 being the leftmost; the index is passed
	 * unchanged to the device's per-octet setters and getters.
	 */
	private JSpinner[] bapIpSpinners = new JSpinner[4];
	private JSpinner[] bapSubnetSpinners = new JSpinner[4];
	private JSpinner[] bapGatewaySpinners = new JSpinner[4];
	private JSpinner tcpPortSpinner;
	private JCheckBox dynamicIpCheckBox;
	private JPanel meshSettingsPanel;
	private JPanel wiredIpPanel;
	private JPanel wiredHostnamePanel;
	private JTextField wiredHostnameField;
	/**
	 * The mesh subnet and gateway spinners are loaded from the same device subnet and gateway
	 * values as the BAP spinners, and when mesh is on initTabs writes them over the BAP values.
	 */
	private JSpinner[] meshWirelessIpSpinners = new JSpinner[4];
	private JSpinner[] meshSubnetSpinners = new JSpinner[4];
	private JSpinner[] meshGatewaySpinners = new JSpinner[4];
	private JSpinner[] meshWiredIpSpinners = new JSpinner[4];
	private JCheckBox meshEnabledCheckBox;
	private JCheckBox meshBridgeCheckBox;
	private JSpinner networkIdSpinner;
	private JComboBox<String> networkClassCombo;
	private JSpinner channelSpinner;
	private JSpinner txPowerSpinner;
	private JComboBox<String> spanningTreeCombo;
	private JPanel addFeaturesPanel;
	private JCheckBox mqttCheckBox;
	private JComboBox<String> groupingTypeCombo;
	private JSpinner groupIdSpinner;

	/**
	 * Lays out every control with absolute bounds inside null-layout panels; most device-dependent
	 * controls start disabled and showDeviceList and updateMeshState decide later which ones
	 * become usable.
	 */
	public BapSettingsPanel() {
		tabbedPane = new JTabbedPane(SwingConstants.TOP);
		// The tab pane is 430 wide, and each panel inside a tab is 425 wide so the border and tab
		// insets still fit.
		tabbedPane.setBounds(5, 5, 430, 627);

		networkPanel = new JPanel();
		tabbedPane.addTab(language.getProperty("MES_BAPPane.tabNetwork"), null, networkPanel, null);
		// With a null layout a child has no size until setBounds is called, so every component
		// added below sets explicit bounds or it would not show.
		networkPanel.setLayout(null);

		serverIpPanel = new JPanel();
		serverIpPanel.setToolTipText(language.getProperty("MES_BAPPane.PanelIP.Tooltip"));
		serverIpPanel.setBorder(new TitledBorder(
				UIManager.getBorder("TitledBorder.border"), language.getProperty("MES_BAPPane.PanelIP"),
				TitledBorder.LEADING, TitledBorder.TOP, null, null));
		serverIpPanel.setLayout(null);
		serverIpPanel.setBounds(0, 10, 425, 97);
		networkPanel.add(serverIpPanel);

		serverIpField = new JTextField();
		serverIpField.setToolTipText(language.getProperty("MES_BAPPane.tf_ServerIP.Tooltip"));
		serverIpField.setHorizontalAlignment(SwingConstants.RIGHT);
		serverIpField.setBounds(10, 61, 405, 25);
		serverIpPanel.add(serverIpField);
		serverIpField.setColumns(10);

		tcpPortLabel = new JLabel(language.getProperty("MES_BAPPane.lbl_tPort"));
		tcpPortLabel.setFont(new Font("Tahoma", Font.PLAIN, 10));
		tcpPortLabel.setBounds(340, 14, 75, 14);
		serverIpPanel.add(tcpPortLabel);

		clientPortLabel = new JLabel(language.getProperty("MES_BAPPane.lbl_cPort"));
		clientPortLabel.setFont(new Font("Tahoma", Font.PLAIN, 10));
		clientPortLabel.setBounds(245, 14, 75, 14);
		serverIpPanel.add(clientPortLabel);

		JLabel lblServerAddress = new JLabel(language.getProperty("MES_BAPPane.lbl_ServerAddress"));
		lblServerAddress.setBounds(10, 36, 160, 14);
		serverIpPanel.add(lblServerAddress);

		// The two port spinners use JSpinner's default model, an unbounded integer starting at 0;
		// showDeviceList and the dynamic-IP command set their values.
		tcpPortSpinner = new JSpinner();
		tcpPortSpinner.setBounds(340, 31, 75, 25);
		serverIpPanel.add(tcpPortSpinner);

		clientPortSpinner = new JSpinner();
		clientPortSpinner.setBounds(245, 31, 75, 25);
		serverIpPanel.add(clientPortSpinner);

		// Holds the DHCP and dynamic-addressing checkboxes, which drive the enablement of the
		// static address spinners and the server fields.
		networkModePanel = new JPanel();
		networkModePanel.setToolTipText(language.getProperty("MES_BAPPane.PanelNetwork.Tooltip"));
		networkModePanel.setBorder(new TitledBorder(
				UIManager.getBorder("TitledBorder.border"), language.getProperty("MES_BAPPane.PanelNetwork"),
				TitledBorder.LEADING, TitledBorder.TOP, null, null));
		networkModePanel.setLayout(null);
		networkModePanel.setBounds(0, 113, 425, 45);
		networkPanel.add(networkModePanel);

		dhcpCheckBox = new JCheckBox(language.getProperty("MES_BAPPane.cb_DHCP"));
		dhcpCheckBox.setToolTipText(language.getProperty("MES_BAPPane.cb_DHCP.Tooltip"));
		dhcpCheckBox.setHorizontalAlignment(SwingConstants.RIGHT);
		dhcpCheckBox.setBounds(97, 15, 77, 23);
		// The command strings set here and below are the case labels matched in actionPerformed;
		// renaming one on either side silently disconnects the control.
		dhcpCheckBox.setActionCommand("dhcp");
		dhcpCheckBox.addActionListener(this);
		networkModePanel.add(dhcpCheckBox);
		
		dynamicIpCheckBox = new JCheckBox(language.getProperty("MES_BAPPane.cb_DynamicAddressing"));
		dynamicIpCheckBox.setToolTipText(language.getProperty("MES_BAPPane.cb_DynamicAddressing.Tooltip"));
		dynamicIpCheckBox.setHorizontalAlignment(SwingConstants.LEFT);
		dynamicIpCheckBox.setActionCommand("dynamic");
		dynamicIpCheckBox.addActionListener(this);
		dynamicIpCheckBox.setBounds(242, 15, 173, 23);
		networkModePanel.add(dynamicIpCheckBox);

		// Holds the device command buttons, the blink count, the firmware text and the three key
		// fields.
		firmwarePanel = new JPanel();
		firmwarePanel.setToolTipText(language.getProperty("MES_BAPPane.PanelFirmware.advanced.Tooltip"));
		firmwarePanel.setBorder(new TitledBorder(
				UIManager.getBorder("TitledBorder.border"), language.getProperty("MES_BAPPane.PanelFirmware.advanced"),
				TitledBorder.LEADING, TitledBorder.TOP, null, null));
		firmwarePanel.setLayout(null);
		firmwarePanel.setBounds(0, 479, 425, 118);
		networkPanel.add(firmwarePanel);

		rebootButton = new JButton(language.getProperty("MES_BAPPane.btn_Reboot"));
		rebootButton.setToolTipText(language.getProperty("MES_BAPPane.btn_Reboot.Tooltip"));
		rebootButton.setBounds(10, 32, 90, 30);
		firmwarePanel.add(rebootButton);
		rebootButton.setIcon(new ImageIcon(IconLoader
				.getNamedIcon(language.getProperty("Filenames.Icons.btn_on"))));
		rebootButton.setRolloverIcon(new ImageIcon(IconLoader
				.getNamedIcon(language.getProperty("Filenames.Icons.btn_on_h"))));
		// Starts disabled; setEnabled(true) in showDeviceList turns the command buttons on once a
		// device with an id other than -1 is loaded.
		rebootButton.setEnabled(false);
		rebootButton.setActionCommand("reset");

		changeIdButton = new JButton(language.getProperty("MES_BAPPane.btn_ChangeID"));
		changeIdButton.setToolTipText(language.getProperty("MES_BAPPane.btn_ChangeID.Tooltip"));
		changeIdButton.setBounds(10, 73, 160, 30);
		firmwarePanel.add(changeIdButton);
		changeIdButton.setIcon(new ImageIcon(IconLoader
				.getNamedIcon(language.getProperty("Filenames.Icons.btn_log"))));
		changeIdButton.setRolloverIcon(new ImageIcon(IconLoader
				.getNamedIcon(language.getProperty("Filenames.Icons.btn_log_h"))));
		changeIdButton.setEnabled(false);
		changeIdButton.setActionCommand("chid");

		identButton = new JButton(language.getProperty("MES_BAPPane.btn_Ident"));
		identButton.setToolTipText(language.getProperty("MES_BAPPane.btn_Ident.Tooltip"));
		identButton.setBounds(191, 32, 80, 30);
		firmwarePanel.add(identButton);
		identButton.setIcon(new ImageIcon(IconLoader
				.getNamedIcon(language.getProperty("Filenames.Icons.btn_Ident"))));
		identButton.setRolloverIcon(new ImageIcon(IconLoader
				.getNamedIcon(language.getProperty("Filenames.Icons.btn_Ident_h"))));
		identButton.setEnabled(false);
		identButton.setActionCommand("blink");

		// Starts with a plain document; showDeviceList swaps in a NumericDocument and puts "3" in
		// it each time a device with a usable id is shown, and the blink command parses this text.
		blinkField = new JTextField();
		blinkField.setToolTipText(language.getProperty("MES_BAPPane.tf_BlinkAmount.Tooltip"));
		blinkField.setBounds(281, 32, 20, 30);
		firmwarePanel.add(blinkField);
		blinkField.setColumns(10);
		blinkField.setHorizontalAlignment(SwingConstants.CENTER);

		key1Field = new JPasswordField();
		key1Field.setToolTipText(language.getProperty("MES_BAPPane.tf_Key.Tooltip"));
		key1Field.setBounds(375, 21, 40, 20);
		firmwarePanel.add(key1Field);
		key1Field.setColumns(10);
		// The three key fields share the same NumericDocument setup; showDeviceList writes each
		// key padded to three characters and initTabs parses them back with Integer.parseInt.
		key1Field.setDocument(new NumericDocument(3, 255, 0));
		key1Field.setHorizontalAlignment(SwingConstants.CENTER);

		key2Field = new JPasswordField();
		key2Field.setToolTipText(language.getProperty("MES_BAPPane.tf_Key.Tooltip"));
		key2Field.setBounds(375, 52, 40, 20);
		firmwarePanel.add(key2Field);
		key2Field.setColumns(10);
		key2Field.setDocument(new NumericDocument(3, 255, 0));
		key2Field.setHorizontalAlignment(SwingConstants.CENTER);

		key3Field = new JPasswordField();
		key3Field.setToolTipText(language.getProperty("MES_BAPPane.tf_Key.Tooltip"));
		key3Field.setBounds(375, 83, 40, 20);
		firmwarePanel.add(key3Field);
		key3Field.setColumns(10);
		key3Field.setDocument(new NumericDocument(3, 255, 0));
		key3Field.setHorizontalAlignment(SwingConstants.CENTER);

		key1Label = new JLabel(language.getProperty("MES_BAPPane.lbl_key1"));
		key1Label.setHorizontalAlignment(SwingConstants.RIGHT);
		key1Label.setBounds(319, 24, 46, 14);
		firmwarePanel.add(key1Label);

		key2Label = new JLabel(language.getProperty("MES_BAPPane.lbl_key2"));
		key2Label.setHorizontalAlignment(SwingConstants.RIGHT);
		key2Label.setBounds(319, 55, 46, 14);
		firmwarePanel.add(key2Label);

		key3Label = new JLabel(language.getProperty("MES_BAPPane.lbl_key3"));
		key3Label.setHorizontalAlignment(SwingConstants.RIGHT);
		key3Label.setBounds(319, 86, 46, 14);
		firmwarePanel.add(key3Label);

		// Read-only display of the device version string; not focusable, so tabbing skips it.
		firmwareField = new JTextField();
		firmwareField.setToolTipText(language.getProperty("MES_BAPPane.tf_firmware.Tooltip"));
		firmwareField.setHorizontalAlignment(SwingConstants.CENTER);
		firmwareField.setFocusable(false);
		firmwareField.setEditable(false);
		firmwareField.setColumns(10);
		firmwareField.setBounds(180, 73, 121, 30);
		// Starts with the firmware colour pair; showDeviceList recolours it according to the
		// device's sensor state.
		firmwareField.setBackground(firmwareBackground);
		firmwareField.setForeground(firmwareForeground);
		firmwarePanel.add(firmwareField);

		factoryButton = new JButton(language.getProperty("MES_BEGPane.btn_Factory"));
		factoryButton.setToolTipText(language.getProperty("MES_BEGPane.btn_Factory.Tooltip"));
		factoryButton.setEnabled(false);
		factoryButton.setActionCommand("factory");
		factoryButton.setIcon(new ImageIcon(IconLoader
				.getNamedIcon(language.getProperty("Filenames.Icons.btn_settings"))));
		factoryButton.setRolloverIcon(new ImageIcon(IconLoader
				.getNamedIcon(language.getProperty("Filenames.Icons.btn_settings_h"))));
		// This button gets its listener here, while the reboot, change-id and ident buttons are
		// wired at the end of the constructor.
		factoryButton.addActionListener(this);
		firmwarePanel.add(factoryButton);
		factoryButton.setBounds(105, 32, 80, 30);
		firmwarePanel.add(factoryButton);

		// The BAP IP, subnet and gateway panels are stacked 56 pixels apart (164, 220, 276), each
		// holding one row of four octet spinners added in the loop below.
		bapIpPanel = new JPanel();
		bapIpPanel.setLayout(null);
		bapIpPanel.setBorder(new TitledBorder(
				UIManager.getBorder("TitledBorder.border"), language.getProperty("MES_BAPPane.PanelBAPIP"),
				TitledBorder.LEADING, TitledBorder.TOP, null, null));
		bapIpPanel.setBounds(0, 164, 425, 50);
		networkPanel.add(bapIpPanel);

		bapSubnetPanel = new JPanel();
		bapSubnetPanel.setLayout(null);
		bapSubnetPanel
				.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
						language.getProperty("MES_BAPPane.PanelBAPSubnet"), TitledBorder.LEADING,
						TitledBorder.TOP, null, null));
		bapSubnetPanel.setBounds(0, 220, 425, 50);
		networkPanel.add(bapSubnetPanel);

		bapGatewayPanel = new JPanel();
		bapGatewayPanel.setLayout(null);
		bapGatewayPanel.setBorder(new TitledBorder(
				UIManager.getBorder("TitledBorder.border"), language.getProperty("MES_BAPPane.PanelBAPGateway"),
				TitledBorder.LEADING, TitledBorder.TOP, null, null));
		bapGatewayPanel.setBounds(0, 276, 425, 50);
		networkPanel.add(bapGatewayPanel);

		// SpinnerNumberModel takes value, minimum, maximum and step: the first octet is bounded 1
		// to 254, the middle two 0 to 255 and the last 0 to 254; these bounds limit arrow stepping
		// and typed edits.
		bapIpSpinners[0] = new JSpinner(new SpinnerNumberModel(192, 1, 254, 1));
		bapIpSpinners[1] = new JSpinner(new SpinnerNumberModel(168, 0, 255, 1));
		bapIpSpinners[2] = new JSpinner(new SpinnerNumberModel(168, 0, 255, 1));
		bapIpSpinners[3] = new JSpinner(new SpinnerNumberModel(168, 0, 254, 1));

		bapSubnetSpinners[0] = new JSpinner(new SpinnerNumberModel(255, 1, 255, 1));
		bapSubnetSpinners[1] = new JSpinner(new SpinnerNumberModel(255, 0, 255, 1));
		bapSubnetSpinners[2] = new JSpinner(new SpinnerNumberModel(255, 0, 255, 1));
		bapSubnetSpinners[3] = new JSpinner(new SpinnerNumberModel(255, 0, 255, 1));

		bapGatewaySpinners[0] = new JSpinner(new SpinnerNumberModel(192, 1, 254, 1));
		bapGatewaySpinners[1] = new JSpinner(new SpinnerNumberModel(168, 0, 255, 1));
		bapGatewaySpinners[2] = new JSpinner(new SpinnerNumberModel(168, 0, 255, 1));
		bapGatewaySpinners[3] = new JSpinner(new SpinnerNumberModel(1, 0, 254, 1));

		// Each octet column starts at x = 169 + 64 * i, so i = 0 sits at 169 and i = 3 at 361,
		// whose 54-pixel width ends at 415 inside the 425-wide panel.
		for (int i = 0; i < 4; i++) {
			bapIpSpinners[i].setBounds(169 + i * 54 + i * 10, 15, 54, 30);
			bapIpPanel.add(bapIpSpinners[i]);

			bapSubnetSpinners[i].setBounds(169 + i * 54 + i * 10, 15, 54, 30);
			bapSubnetPanel.add(bapSubnetSpinners[i]);

			bapGatewaySpinners[i].setBounds(169 + i * 54 + i * 10, 15, 54, 30);
			bapGatewayPanel.add(bapGatewaySpinners[i]);
		}

		// The BAP hostname field is loaded from the device host name, and initTabs stores it back
		// unless mesh mode later overwrites the name from the wired hostname field.
		bapHostnamePanel = new JPanel();
		bapHostnamePanel.setLayout(null);
		bapHostnamePanel
				.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
						language.getProperty("MES_BAPPane.PanelBAPHostname"), TitledBorder.LEADING,
						TitledBorder.TOP, null, null));
		bapHostnamePanel.setBounds(0, 332, 425, 50);
		networkPanel.add(bapHostnamePanel);

		hostnameField = new JTextField();
		hostnameField.setToolTipText(language.getProperty("MES_BAPPane.tf_bapHostname.Tooltip"));
		hostnameField.setHorizontalAlignment(SwingConstants.RIGHT);
		hostnameField.setColumns(10);
		hostnameField.setBounds(185, 15, 230, 25);
		bapHostnamePanel.add(hostnameField);

		// WLAN panel: the checkbox turns wireless on, the combo picks the encryption index, and
		// the password field is usable only for indexes 1 and 2.
		wlanPanel = new JPanel();
		wlanPanel.setLayout(null);
		wlanPanel.setBorder(new TitledBorder(
				UIManager.getBorder("TitledBorder.border"), language.getProperty("MES_BEGPane.PanelWLAN"),
				TitledBorder.LEADING, TitledBorder.TOP, null, null));
		wlanPanel.setBounds(0, 388, 425, 85);
		networkPanel.add(wlanPanel);

		wlanPasswordField = new JPasswordField();
		wlanPasswordField.setToolTipText(null);
		wlanPasswordField.setHorizontalAlignment(SwingConstants.RIGHT);
		wlanPasswordField.setColumns(10);
		wlanPasswordField.setBounds(295, 49, 120, 25);
		wlanPanel.add(wlanPasswordField);

		ssidField = new JTextField();
		ssidField.setToolTipText(null);
		ssidField.setHorizontalAlignment(SwingConstants.RIGHT);
		ssidField.setColumns(10);
		ssidField.setBounds(295, 17, 120, 25);
		wlanPanel.add(ssidField);

		passwordLabel = new JLabel(language.getProperty("MES_BEGPane.lbl_password"));
		passwordLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		passwordLabel.setBounds(218, 54, 67, 14);
		wlanPanel.add(passwordLabel);

		ssidLabel = new JLabel(language.getProperty("MES_BEGPane.lbl_ssid"));
		ssidLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		ssidLabel.setBounds(217, 22, 68, 14);
		wlanPanel.add(ssidLabel);

		wlanCheckBox = new JCheckBox(language.getProperty("MES_BEGPane.cb_WLAN"));
		wlanCheckBox.setBounds(87, 18, 98, 23);
		wlanPanel.add(wlanCheckBox);
		wlanCheckBox.setToolTipText(language.getProperty("MES_BEGPane.cb_WLAN.Tooltip"));
		wlanCheckBox.setHorizontalAlignment(SwingConstants.LEFT);
		// The "wlan" command routes to updateWlanState; its listener is attached further down,
		// together with the encryption combo's.
		wlanCheckBox.setActionCommand("wlan");

		// Combo index to device encryption code, as used by initTabs when WLAN is checked: 0
		// stores 3, 1 stores 1, 2 stores 2; with WLAN unchecked 0 is stored, and showDeviceList
		// reverses this mapping.
		encryptionCombo = new JComboBox<String>();
		encryptionCombo.setBounds(90, 51, 98, 20);
		wlanPanel.add(encryptionCombo);
		encryptionCombo.setToolTipText(language.getProperty("MES_BEGPane.combo_Encryption.Tooltip"));
		encryptionCombo.addItem(language.getProperty("MES_BEGPane.combo_Encryption.0"));
		encryptionCombo.addItem(language.getProperty("MES_BEGPane.combo_Encryption.1"));
		encryptionCombo.addItem(language.getProperty("MES_BEGPane.combo_Encryption.2"));
		encryptionCombo.setActionCommand("encryption");

		securityLabel = new JLabel(language.getProperty("MES_BEGPane.lbl_security"));
		securityLabel.setBounds(10, 54, 60, 14);
		wlanPanel.add(securityLabel);
		securityLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		// Both listeners are attached only after the combo items exist, so the first addItem,
		// which selects item 0, fires no "encryption" command into actionPerformed while the form
		// is still being built.
		encryptionCombo.addActionListener(this);
		wlanCheckBox.addActionListener(this);

		// The mesh tab holds the mesh switch, the wireless settings with their IP row, and the
		// wired IP, subnet, gateway and hostname rows.
		meshPanel = new JPanel();
		tabbedPane.addTab(language.getProperty("MES_BAPPane.Mesh.Title"), null, meshPanel,
				null);
		meshPanel.setLayout(null);

		meshSettingsPanel = new JPanel();
		meshSettingsPanel
				.setToolTipText(language.getProperty("MES_BAPPane.Mesh.panelSettings.Tooltip"));
		meshSettingsPanel
				.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
						language.getProperty("MES_BAPPane.Mesh.panelSettings.Title"),
						TitledBorder.LEADING, TitledBorder.TOP, null, null));
		meshSettingsPanel.setLayout(null);
		meshSettingsPanel.setBounds(0, 11, 425, 49);
		meshPanel.add(meshSettingsPanel);

		meshEnabledCheckBox = new JCheckBox(
				language.getProperty("MES_BAPPane.Mesh.panelSettings.cbEnabled"));
		meshEnabledCheckBox.setToolTipText(
				language.getProperty("MES_BAPPane.Mesh.panelSettings.cbEnabled.Tooltip"));
		meshEnabledCheckBox.setBounds(6, 15, 76, 23);
		meshSettingsPanel.add(meshEnabledCheckBox);
		// Mesh starts off; showDeviceList sets it from the device and updateMeshState enables or
		// disables the whole mesh tab accordingly.
		meshEnabledCheckBox.setSelected(false);
		meshEnabledCheckBox.setActionCommand("meshenabled");
		meshEnabledCheckBox.addActionListener(this);

		meshBridgeCheckBox = new JCheckBox(
				language.getProperty("MES_BAPPane.Mesh.panelSettings.cbBridge"));
		meshBridgeCheckBox.setToolTipText(
				language.getProperty("MES_BAPPane.Mesh.panelSettings.cbBridge.Tooltip"));
		meshBridgeCheckBox.setBounds(95, 15, 76, 23);
		meshSettingsPanel.add(meshBridgeCheckBox);
		// The bridge starts selected but disabled; updateMeshState enables it only while mesh is
		// checked, and its state decides whether the spanning-tree combo and wired IP spinners are
		// usable.
		meshBridgeCheckBox.setSelected(true);
		meshBridgeCheckBox.setEnabled(false);
		meshBridgeCheckBox.setActionCommand("meshbridge");
		meshBridgeCheckBox.addActionListener(this);

		// Mesh network id, bounded 1 to 255 and enabled only in mesh mode; initTabs stores it with
		// setMeshId.
		networkIdSpinner = new JSpinner(new SpinnerNumberModel(1, 1, 255, 1));
		networkIdSpinner.setToolTipText(
				language.getProperty("MES_BAPPane.Mesh.panelSettings.spinNetworkID.Tooltip"));
		networkIdSpinner.setBounds(302, 16, 113, 20);
		meshSettingsPanel.add(networkIdSpinner);
		networkIdSpinner.setEnabled(false);

		JLabel lblNetworkId = new JLabel(
				language.getProperty("MES_BAPPane.Mesh.panelSettings.lblNetworkID"));
		lblNetworkId.setHorizontalAlignment(SwingConstants.RIGHT);
		lblNetworkId.setBounds(195, 19, 97, 14);
		meshSettingsPanel.add(lblNetworkId);

		JPanel panel_mesh_wireless = new JPanel();
		panel_mesh_wireless.setLayout(null);
		panel_mesh_wireless
				.setToolTipText(language.getProperty("MES_BAPPane.Mesh.panelWireless.Tooltip"));
		panel_mesh_wireless.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("MES_BAPPane.Mesh.panelWireless.Title"), TitledBorder.LEADING,
				TitledBorder.TOP, null, null));
		panel_mesh_wireless.setBounds(0, 71, 425, 215);
		meshPanel.add(panel_mesh_wireless);

		networkClassCombo = new JComboBox<String>();
		networkClassCombo.setToolTipText(
				language.getProperty("MES_BAPPane.Mesh.panelWireless.cbNetworkClass.Tooltip"));
		// Index 0, 1 or 2 of these three items is stored unchanged through setMeshNetwork and
		// restored by setSelectedIndex(getMeshNetwork()), so the item order must match the
		// device's codes.
		networkClassCombo.addItem("C (/24)");
		networkClassCombo.addItem("B (/16)");
		networkClassCombo.addItem("A (/8)");
		networkClassCombo.setBounds(302, 20, 113, 20);
		((JLabel) networkClassCombo.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panel_mesh_wireless.add(networkClassCombo);
		networkClassCombo.setEnabled(false);

		JLabel lblNetworkType = new JLabel(
				language.getProperty("MES_BAPPane.Mesh.panelWireless.lblNetworkClass"));
		lblNetworkType.setHorizontalAlignment(SwingConstants.RIGHT);
		lblNetworkType.setBounds(195, 23, 97, 14);
		panel_mesh_wireless.add(lblNetworkType);

		JPanel panel_mesh_wirelessIP = new JPanel();
		panel_mesh_wirelessIP
				.setToolTipText(language.getProperty("MES_BAPPane.Mesh.panelWireless.panelIP.Tooltip"));
		panel_mesh_wirelessIP.setLayout(null);
		panel_mesh_wirelessIP
				.setBorder(
						new TitledBorder(UIManager.getBorder("TitledBorder.border"),
								language.getProperty(
										"MES_BAPPane.Mesh.panelWireless.panelIP.Title"),
								TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panel_mesh_wirelessIP.setBounds(5, 145, 415, 55);
		panel_mesh_wireless.add(panel_mesh_wirelessIP);

		// Channel spinner bounded 1 to 165; like the other wireless settings it is enabled only in
		// mesh mode.
		channelSpinner = new JSpinner(new SpinnerNumberModel(1, 1, 165, 1));
		channelSpinner.setToolTipText(
				language.getProperty("MES_BAPPane.Mesh.panelWireless.spinWiFiChannel.Tooltip"));
		channelSpinner.setBounds(302, 51, 113, 20);
		channelSpinner.setEnabled(false);
		panel_mesh_wireless.add(channelSpinner);

		JLabel lblNetworkChannel = new JLabel(
				language.getProperty("MES_BAPPane.Mesh.panelWireless.lblWiFiChannel"));
		lblNetworkChannel.setHorizontalAlignment(SwingConstants.RIGHT);
		lblNetworkChannel.setBounds(105, 54, 187, 14);
		panel_mesh_wireless.add(lblNetworkChannel);

		JLabel lblTxPowerIn = new JLabel(
				language.getProperty("MES_BAPPane.Mesh.panelWireless.lblTxPower"));
		lblTxPowerIn.setHorizontalAlignment(SwingConstants.RIGHT);
		lblTxPowerIn.setBounds(105, 85, 187, 14);
		panel_mesh_wireless.add(lblTxPowerIn);

		// Transmit power bounded 1 to 30, defaulting to 20.
		txPowerSpinner = new JSpinner(new SpinnerNumberModel(20, 1, 30, 1));
		txPowerSpinner.setToolTipText(
				language.getProperty("MES_BAPPane.Mesh.panelWireless.cbTxPower.Tooltip"));
		txPowerSpinner.setEnabled(false);
		txPowerSpinner.setBounds(302, 82, 113, 20);
		panel_mesh_wireless.add(txPowerSpinner);

		// Index 1 means spanning tree on and index 0 off; initTabs turns the index into a boolean
		// and showDeviceList turns it back.
		spanningTreeCombo = new JComboBox<String>();
		spanningTreeCombo.setToolTipText(
				language.getProperty("MES_BAPPane.Mesh.panelWireless.cbSpanningTree.Tooltip"));
		spanningTreeCombo.addItem(
				language.getProperty("MES_BAPPane.Mesh.panelWireless.cbSpanningTree.disabled"));
		spanningTreeCombo.addItem(
				language.getProperty("MES_BAPPane.Mesh.panelWireless.cbSpanningTree.enabled"));
		spanningTreeCombo.setEnabled(false);
		spanningTreeCombo.setBounds(302, 113, 113, 20);
		((JLabel) spanningTreeCombo.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		panel_mesh_wireless.add(spanningTreeCombo);

		JLabel lblSpanningTree = new JLabel(
				language.getProperty("MES_BAPPane.Mesh.panelWireless.lblSpanningTree"));
		lblSpanningTree.setHorizontalAlignment(SwingConstants.RIGHT);
		lblSpanningTree.setBounds(105, 116, 187, 14);
		panel_mesh_wireless.add(lblSpanningTree);

		// The wired panel stacks IP, subnet, gateway and hostname rows at y = 22, 88, 154 and 220,
		// each 55 high with an 11-pixel gap.
		JPanel panel_mesh_wired = new JPanel();
		panel_mesh_wired.setLayout(null);
		panel_mesh_wired.setToolTipText(language.getProperty("MES_BAPPane.Mesh.panelIP.Tootltip"));
		panel_mesh_wired.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("MES_BAPPane.Mesh.panelIP.Titel"), TitledBorder.LEADING,
				TitledBorder.TOP, null, null));
		panel_mesh_wired.setBounds(0, 303, 425, 285);
		meshPanel.add(panel_mesh_wired);

		wiredIpPanel = new JPanel();
		wiredIpPanel.setToolTipText(
				language.getProperty("MES_BAPPane.Mesh.panelIP.panelIP.Tooltip"));
		wiredIpPanel.setLayout(null);
		wiredIpPanel.setBorder(
				new TitledBorder(UIManager.getBorder("TitledBorder.border"),
						language.getProperty("MES_BAPPane.Mesh.panelIP.panelIP.Title"),
						TitledBorder.LEADING, TitledBorder.TOP, null, null));
		wiredIpPanel.setBounds(5, 22, 415, 55);
		panel_mesh_wired.add(wiredIpPanel);

		wiredHostnamePanel = new JPanel();
		wiredHostnamePanel.setToolTipText(
				language.getProperty("MES_BAPPane.Mesh.panelIP.panelHostname.Tooltip"));
		wiredHostnamePanel.setLayout(null);
		wiredHostnamePanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("MES_BAPPane.Mesh.panelIP.panelHostname.Title"),
				TitledBorder.LEADING, TitledBorder.TOP, null, null));
		wiredHostnamePanel.setBounds(5, 220, 415, 55);
		panel_mesh_wired.add(wiredHostnamePanel);

		meshWirelessIpSpinners[0] = new JSpinner(new SpinnerNumberModel(192, 1, 254, 1));
		meshWirelessIpSpinners[1] = new JSpinner(new SpinnerNumberModel(168, 0, 255, 1));
		meshWirelessIpSpinners[2] = new JSpinner(new SpinnerNumberModel(1, 0, 255, 1));
		meshWirelessIpSpinners[3] = new JSpinner(new SpinnerNumberModel(10, 0, 254, 1));

		meshSubnetSpinners[0] = new JSpinner(new SpinnerNumberModel(255, 1, 255, 1));
		meshSubnetSpinners[1] = new JSpinner(new SpinnerNumberModel(255, 0, 255, 1));
		meshSubnetSpinners[2] = new JSpinner(new SpinnerNumberModel(255, 0, 255, 1));
		meshSubnetSpinners[3] = new JSpinner(new SpinnerNumberModel(255, 0, 255, 1));

		meshGatewaySpinners[0] = new JSpinner(new SpinnerNumberModel(192, 1, 254, 1));
		meshGatewaySpinners[1] = new JSpinner(new SpinnerNumberModel(168, 0, 255, 1));
		meshGatewaySpinners[2] = new JSpinner(new SpinnerNumberModel(1, 0, 255, 1));
		meshGatewaySpinners[3] = new JSpinner(new SpinnerNumberModel(1, 0, 254, 1));

		// Wired mesh IP spinners; initTabs stores them through setMeshWiredIp only when the bridge
		// is checked.
		meshWiredIpSpinners[0] = new JSpinner(new SpinnerNumberModel(192, 1, 254, 1));
		meshWiredIpSpinners[1] = new JSpinner(new SpinnerNumberModel(168, 0, 255, 1));
		meshWiredIpSpinners[2] = new JSpinner(new SpinnerNumberModel(1, 0, 255, 1));
		meshWiredIpSpinners[3] = new JSpinner(new SpinnerNumberModel(11, 0, 254, 1));

		JPanel panel_mesh_wiredSubnet = new JPanel();
		panel_mesh_wiredSubnet
				.setToolTipText(
						language.getProperty("MES_BAPPane.Mesh.panelIP.panelSubnet.Tooltip"));
		panel_mesh_wiredSubnet.setBounds(5, 88, 415, 55);
		panel_mesh_wired.add(panel_mesh_wiredSubnet);
		panel_mesh_wiredSubnet.setLayout(null);
		panel_mesh_wiredSubnet.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("MES_BAPPane.Mesh.panelIP.panelSubnet.Title"),
				TitledBorder.LEADING, TitledBorder.TOP, null, null));

		JPanel panel_mesh_wiredGateway = new JPanel();
		panel_mesh_wiredGateway
				.setToolTipText(
						language.getProperty("MES_BAPPane.Mesh.panelIP.panelGateway.Tooltip"));
		panel_mesh_wiredGateway.setBounds(5, 154, 415, 55);
		panel_mesh_wired.add(panel_mesh_wiredGateway);
		panel_mesh_wiredGateway.setLayout(null);
		panel_mesh_wiredGateway.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				language.getProperty("MES_BAPPane.Mesh.panelIP.panelGateway.Title"),
				TitledBorder.LEADING, TitledBorder.TOP, null, null));

		// Mesh rows sit 10 pixels further left than the BAP rows because their panels are inset by
		// 5 and 415 wide: x = 159 + 64 * i ends at 351 + 54 = 405.
		for (int i = 0; i < 4; i++) {
			meshWirelessIpSpinners[i].setBounds(159 + i * 54 + i * 10, 15, 54, 30);
			// All mesh spinners start disabled; updateMeshState is what turns them on.
			meshWirelessIpSpinners[i].setEnabled(false);
			panel_mesh_wirelessIP.add(meshWirelessIpSpinners[i]);

			meshSubnetSpinners[i].setBounds(159 + i * 54 + i * 10, 15, 54, 30);
			meshSubnetSpinners[i].setEnabled(false);
			panel_mesh_wiredSubnet.add(meshSubnetSpinners[i]);

			meshGatewaySpinners[i].setBounds(159 + i * 54 + i * 10, 15, 54, 30);
			meshGatewaySpinners[i].setEnabled(false);
			panel_mesh_wiredGateway.add(meshGatewaySpinners[i]);

			meshWiredIpSpinners[i].setBounds(159 + i * 54 + i * 10, 15, 54, 30);
			meshWiredIpSpinners[i].setEnabled(false);
			wiredIpPanel.add(meshWiredIpSpinners[i]);
		}

		// Loaded from the same device host name as hostnameField; in mesh mode initTabs writes
		// this field after the BAP one, so its text is the name that is kept.
		wiredHostnameField = new JTextField();
		wiredHostnameField.setToolTipText(
				language.getProperty("MES_BAPPane.Mesh.panelIP.panelHostname.Tooltip"));
		wiredHostnameField.setHorizontalAlignment(SwingConstants.RIGHT);
		wiredHostnameField.setColumns(10);
		wiredHostnameField.setBounds(159, 15, 246, 30);
		wiredHostnameField.setEnabled(false);
		wiredHostnamePanel.add(wiredHostnameField);

		// The config tab holds grouping, the extra feature flag, TCM information and the MAC
		// address, mostly as read-only fields.
		configPanel = new JPanel();
		tabbedPane.addTab(language.getProperty("MES_BAPPane.tabConfig"), null, configPanel, null);
		configPanel.setLayout(null);

		macAddressPanel = new JPanel();
		macAddressPanel.setLayout(null);
		macAddressPanel.setBorder(new TitledBorder(
				UIManager.getBorder("TitledBorder.border"), language.getProperty("MES_BAPPane.PanelMacAddress"),
				TitledBorder.LEADING, TitledBorder.TOP, null, null));
		macAddressPanel.setBounds(0, 429, 425, 89);
		configPanel.add(macAddressPanel);

		macAddressField = new JTextField();
		macAddressField.setFont(new Font("Tahoma", Font.PLAIN, 17));
		macAddressField.setHorizontalAlignment(SwingConstants.CENTER);
		macAddressField.setEditable(false);
		macAddressField.setBounds(10, 33, 405, 35);
		macAddressField.setToolTipText(language.getProperty("MES_BAPPane.PanelMacAddress.Tooltip"));
		macAddressPanel.add(macAddressField);
		macAddressField.setColumns(10);

		// Its title and those of the BaseID, Version and Type panels are fixed strings and do not
		// come from the language table.
		JPanel panel_TCM = new JPanel();
		panel_TCM.setBorder(new TitledBorder(null, "TCM Info", TitledBorder.LEADING, TitledBorder.TOP,
				null, null));
		panel_TCM.setBounds(0, 213, 425, 205);
		configPanel.add(panel_TCM);
		panel_TCM.setLayout(null);

		baseIdPanel = new JPanel();
		baseIdPanel.setBounds(10, 31, 190, 84);
		panel_TCM.add(baseIdPanel);
		baseIdPanel.setBorder(new TitledBorder(null, "BaseID", TitledBorder.LEADING, TitledBorder.TOP,
				null, null));
		baseIdPanel.setLayout(null);

		baseIdDecField = new JTextField();
		baseIdDecField.setEditable(false);
		baseIdDecField.setBounds(58, 22, 109, 20);
		baseIdDecField.setColumns(10);
		baseIdDecField.setHorizontalAlignment(SwingConstants.CENTER);
		baseIdPanel.add(baseIdDecField);

		baseIdHexField = new JTextField();
		baseIdHexField.setEditable(false);
		baseIdHexField.setBounds(58, 53, 109, 20);
		baseIdHexField.setColumns(10);
		baseIdHexField.setHorizontalAlignment(SwingConstants.CENTER);
		baseIdPanel.add(baseIdHexField);

		decLabel = new JLabel("dec");
		decLabel.setBounds(10, 25, 46, 14);
		baseIdPanel.add(decLabel);

		hexLabel = new JLabel("hex");
		hexLabel.setBounds(10, 56, 46, 14);
		baseIdPanel.add(hexLabel);

		versionPanel = new JPanel();
		versionPanel.setBounds(225, 31, 190, 84);
		panel_TCM.add(versionPanel);
		versionPanel.setLayout(null);
		versionPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Version",
				TitledBorder.LEADING, TitledBorder.TOP, null, null));

		coreVersionField = new JTextField();
		coreVersionField.setEditable(false);
		coreVersionField.setColumns(10);
		coreVersionField.setBounds(58, 22, 109, 20);
		coreVersionField.setHorizontalAlignment(SwingConstants.CENTER);
		versionPanel.add(coreVersionField);

		apiVersionField = new JTextField();
		apiVersionField.setEditable(false);
		apiVersionField.setColumns(10);
		apiVersionField.setBounds(58, 53, 109, 20);
		apiVersionField.setHorizontalAlignment(SwingConstants.CENTER);
		versionPanel.add(apiVersionField);

		coreLabel = new JLabel("Core");
		coreLabel.setBounds(10, 25, 46, 14);
		versionPanel.add(coreLabel);

		apiLabel = new JLabel("API");
		apiLabel.setBounds(10, 56, 46, 14);
		versionPanel.add(apiLabel);

		typePanel = new JPanel();
		typePanel.setBounds(10, 126, 405, 68);
		panel_TCM.add(typePanel);
		typePanel.setLayout(null);
		typePanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Type",
				TitledBorder.LEADING, TitledBorder.TOP, null, null));

		typeField = new JTextField();
		typeField.setEditable(false);
		typeField.setBounds(10, 28, 385, 20);
		typeField.setColumns(10);
		typeField.setHorizontalAlignment(SwingConstants.CENTER);
		typePanel.add(typeField);

		addFeaturesPanel = new JPanel();
		addFeaturesPanel.setLayout(null);
		addFeaturesPanel
				.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
						language.getProperty("MES_EBOXPane.PanelAddFeatures"), TitledBorder.LEADING,
						TitledBorder.TOP, null, null));
		addFeaturesPanel.setBounds(0, 142, 425, 60);
		configPanel.add(addFeaturesPanel);

		// This checkbox maps to the device's configAnywhere flag in both initTabs and
		// showDeviceList.
		mqttCheckBox = new JCheckBox(language.getProperty("MES_BEGPane.PanelMQTT.cb_MQTT.Title"));
		mqttCheckBox.setToolTipText(language.getProperty("MES_BEGPane.PanelMQTT.cb_MQTT.Tooltip"));
		mqttCheckBox.setHorizontalAlignment(SwingConstants.RIGHT);
		mqttCheckBox.setFont(new Font("Tahoma", Font.PLAIN, 11));
		mqttCheckBox.setBounds(91, 20, 324, 23);
		addFeaturesPanel.add(mqttCheckBox);

		JPanel panel_grouping = new JPanel();
		panel_grouping.setLayout(null);
		panel_grouping
				.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
						language.getProperty("MES_EBOXPane.PanelGrouping"), TitledBorder.LEADING,
						TitledBorder.TOP, null, null));
		panel_grouping.setBounds(0, 11, 425, 120);
		configPanel.add(panel_grouping);

		// Index 0 means no grouping and fixes the group id to 1 on screen and 0 on the device;
		// indexes 1 and 2 enable the id spinner.
		groupingTypeCombo = new JComboBox<String>();
		groupingTypeCombo
				.addItem(language.getProperty("MES_EBOXPane.PanelGrouping.Type.comboBox.0"));
		groupingTypeCombo
				.addItem(language.getProperty("MES_EBOXPane.PanelGrouping.Type.comboBox.1"));
		groupingTypeCombo
				.addItem(language.getProperty("MES_EBOXPane.PanelGrouping.Type.comboBox.2"));
		groupingTypeCombo.setSelectedIndex(0);
		((JLabel) groupingTypeCombo.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		groupingTypeCombo
				.setToolTipText(language.getProperty("MES_EBOXPane.PanelGrouping.Type.Tooltip"));
		groupingTypeCombo.setSelectedIndex(0);
		groupingTypeCombo.setBounds(225, 28, 190, 30);
		// Stays disabled unless showDeviceList sees a version code of at least 30200.
		groupingTypeCombo.setEnabled(false);
		groupingTypeCombo.setActionCommand("grouping");
		groupingTypeCombo.addActionListener(this);
		panel_grouping.add(groupingTypeCombo);

		// Group id bounded 1 to 65535, enabled only for grouping types 1 and 2.
		groupIdSpinner = new JSpinner(new SpinnerNumberModel(1, 1, 65535, 1));
		groupIdSpinner
				.setToolTipText(language.getProperty("MES_EBOXPane.PanelGrouping.GroupID.Tooltip"));
		groupIdSpinner.setBounds(225, 69, 190, 30);
		groupIdSpinner.setEnabled(false);
		panel_grouping.add(groupIdSpinner);

		JLabel lblType = new JLabel(language.getProperty("MES_EBOXPane.PanelGrouping.Type.lbl"));
		lblType.setBounds(10, 36, 78, 14);
		panel_grouping.add(lblType);

		JLabel lblGroupId = new JLabel(language.getProperty("MES_EBOXPane.PanelGrouping.GroupID.lbl"));
		lblGroupId.setBounds(10, 77, 78, 14);
		panel_grouping.add(lblGroupId);

		// These three buttons are wired last, after every control their handlers touch exists.
		identButton.addActionListener(this);
		changeIdButton.addActionListener(this);
		rebootButton.addActionListener(this);
	}

	/**
	 * Returns the single pane built in the constructor, which the host places in its window.
	 */
	@Override
	public final JTabbedPane getTabbedPane() {
		return tabbedPane;
	}

	@Override
	public final void setItemState(Object argObject, boolean argStore) {
		if (argStore)
			initTabs();
		device = (Vap3Device) argObject;
		showDeviceList();
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		String cmd = arg0.getActionCommand();
		boolean meshcmd = false;
		switch (cmd) {
		case "dhcp": // Dhcp clicked
			// Only toggles the static address spinners; nothing is written to the device until
			// initTabs runs.
			updateDhcpState();
			break;
		case "wlan":
			updateWlanState();
			break;
		case "dynamic":
			// Checking dynamic IP clears the server address and forces the ports to 2001 and 2100.
			// Unchecking reloads all three from the device when one is selected.
			if (dynamicIpCheckBox.isSelected()) {
				this.serverIpField.setEnabled(false);
				this.serverIpField.setText("");
				this.clientPortSpinner.setEnabled(false);
				this.tcpPortSpinner.setEnabled(false);
				this.clientPortSpinner.setValue(2001);
				this.tcpPortSpinner.setValue(2100);
			} else {
				this.serverIpField.setEnabled(true);
				this.clientPortSpinner.setEnabled(true);
				this.tcpPortSpinner.setEnabled(true);
				if (device != null) {
					this.clientPortSpinner.setValue(device.getConnectPort());
					this.tcpPortSpinner.setValue(device.getTransferPort());
					this.serverIpField.setText(device.getServerIP());
				}
			}
			// Refreshing the mesh state afterwards re-applies the DHCP and WLAN enablement when
			// mesh is off, or keeps them locked when mesh is on.
			meshcmd = true;
			break;
		case "meshbridge":
			updateMeshState();
			break;
		case "meshenabled":
			meshcmd = true;
			break;
		case "reset": // reset clicked
			// With a null parent the dialog is centred on screen; any answer other than OK leaves
			// the device untouched.
			int dialog0 = JOptionPane.showConfirmDialog(null,
					language.getProperty("MES_BAPPane.RebootMessage.Text"),
					language.getProperty("MES_BAPPane.RebootMessage.Title"), JOptionPane.OK_CANCEL_OPTION);
			if (dialog0 == JOptionPane.OK_OPTION) {
				// The form is stored into the device before the command is sent, so unsaved edits
				// are in the device at that point.
				initTabs();
				// reboot command
				if (device != null)
					device.sendCommand(2);
			}
			break;
		case "chid":
			// Stores the form first, then opens the change-id dialog on the shared device.
			initTabs();
			ChangeIdDialog chidDialog = new ChangeIdDialog(device);
			chidDialog.setVisible(true);
			break;
		case "factory":
			int dialog2 = JOptionPane.showConfirmDialog(null,
					language.getProperty("MES_BAPPane.ResetMessage.Text"),
					language.getProperty("MES_BAPPane.ResetMessage.Title"),
					JOptionPane.OK_CANCEL_OPTION);
			if (dialog2 == JOptionPane.OK_OPTION) {
				// Same pattern as reboot: store the form, then send the command.
				initTabs();
				// factory reset command
				device.sendCommand(3);
			}
			break;
		case "blink":
			try {
				// The blink count is parsed first; empty or non-numeric text ends the case through
				// the catch, so the command below is never sent. For "3", setSubMode(3) runs and
				// then the command.
				device.setSubMode(Integer.parseInt(blinkField.getText()));
			} catch (NumberFormatException e) {
				break;
			}
			// identify command
			device.sendCommand(170);
			break;
		case "encryption":
			// Mirrors updateWlanState's password rule: index 0 disables the password field, 1 and
			// 2 enable it.
			switch (encryptionCombo.getSelectedIndex()) {
			case 1:
			case 2:
				wlanPasswordField.setEnabled(true);
				break;
			case 0:
				wlanPasswordField.setEnabled(false);
				break;
			}
			break;
		case "grouping":
			// Type 0 puts the id back to 1 and locks it; types 1 and 2 unlock it and keep whatever
			// id is shown.
			if (groupingTypeCombo.getSelectedIndex() == 0) {
				groupIdSpinner.setValue(1);
				groupIdSpinner.setEnabled(false);
			} else if (groupingTypeCombo.getSelectedIndex() == 1) {
				groupIdSpinner.setEnabled(true);
			} else if (groupingTypeCombo.getSelectedIndex() == 2) {
				groupIdSpinner.setEnabled(true);
			}
			break;
		}
		if (meshcmd)
			updateMeshState();
	}

	@Override
	public final void initTabs() {
		for (int i = 0; i < this.bapIpSpinners.length; i++)
			try {
				this.bapIpSpinners[i].commitEdit();
			} catch (Exception e) {
				
			}
		for (int i = 0; i < this.bapSubnetSpinners.length; i++)
			try {
				this.bapSubnetSpinners[i].commitEdit();
			} catch (Exception e) {
				
			}
		for (int i = 0; i < this.bapGatewaySpinners.length; i++)
			try {
				this.bapGatewaySpinners[i].commitEdit();
			} catch (Exception e) {
				
			}

		for (int i = 0; i < this.meshWirelessIpSpinners.length; i++)
			try {
				this.meshWirelessIpSpinners[i].commitEdit();
			} catch (Exception e) {
				
			}
		for (int i = 0; i < this.meshSubnetSpinners.length; i++)
			try {
				this.meshSubnetSpinners[i].commitEdit();
			} catch (Exception e) {
				
			}
		for (int i = 0; i < this.meshGatewaySpinners.length; i++)
			try {
				this.meshGatewaySpinners[i].commitEdit();
			} catch (Exception e) {
				
			}
		for (int i = 0; i < this.meshWiredIpSpinners.length; i++)
			try {
				this.meshWiredIpSpinners[i].commitEdit();
			} catch (Exception e) {
				
			}

		try {
			this.channelSpinner.commitEdit();
		} catch (Exception e) {
			
		}
		try {
			this.txPowerSpinner.commitEdit();
		} catch (Exception e) {
			
		}
		try {
			this.networkIdSpinner.commitEdit();
		} catch (Exception e) {
			
		}
		try {
			this.groupIdSpinner.commitEdit();
		} catch (Exception e) {
			
		}

		// Without a device the commits above only update the spinners and nothing is stored.
		if (device != null) {
			for (int i = 0; i < 4; i++) {
				// The casts rely on every spinner holding an Integer, which the int-based models
				// and the values loaded from the device provide.
				device.setIpAddress(i, (Integer) bapIpSpinners[i].getValue());
				device.setSubnetMask(i, (Integer) bapSubnetSpinners[i].getValue());
				device.setGateway(i, (Integer) bapGatewaySpinners[i].getValue());
			}

			device.setServerIP(serverIpField.getText());
			device.setConnectPort((Integer) clientPortSpinner.getValue());
			device.setTransferPort((Integer) tcpPortSpinner.getValue());
			device.setHostName(hostnameField.getText());
			device.setDhcp(dhcpCheckBox.isSelected());
			device.setDynamicIP(dynamicIpCheckBox.isSelected());
			// Encryption code written: WLAN off gives 0; WLAN on gives 3, 1 or 2 for combo index
			// 0, 1 or 2.
			if (wlanCheckBox.isSelected()) {
				switch (encryptionCombo.getSelectedIndex()) {
				case 0:
					device.setEncryption(3);
					break;
				case 1:
					device.setEncryption(1);
					break;
				case 2:
					device.setEncryption(2);
					break;
				}
			} else {
				device.setEncryption(0);
			}
			// SSID and password are stored whatever the WLAN state, so an unchecked WLAN still
			// keeps the typed values in the device.
			device.setSsid(ssidField.getText());
			device.setPassword(wlanPasswordField.getText());

			// Type 0 stores a grouping id of 0, while showDeviceList shows 1 for that case; types
			// 1 and 2 store the spinner value.
			switch (groupingTypeCombo.getSelectedIndex()) {
			case 0:
				device.setGroupingType(0);
				device.setGroupingId(0);
				break;
			case 1:
				device.setGroupingType(1);
				device.setGroupingId((Integer) groupIdSpinner.getValue());
				break;
			case 2:
				device.setGroupingType(2);
				device.setGroupingId((Integer) groupIdSpinner.getValue());
				break;
			}

			device.setConfigAnywhere(mqttCheckBox.isSelected());

			/**
			 * Set Mesh Data
			 *
			 */
			if (meshEnabledCheckBox.isSelected()) {
				// In mesh mode the values below overwrite the host name, IP, subnet and gateway
				// already stored from the network tab, so the mesh tab's values are the ones the
				// device keeps.
				device.setMeshEnabled(true);
				device.setMeshId((Integer) networkIdSpinner.getValue());
				device.setMeshTxPower((Integer) txPowerSpinner.getValue());
				device.setMeshNetwork(networkClassCombo.getSelectedIndex());
				device.setMeshChannel((Integer) channelSpinner.getValue());
				device.setHostName(wiredHostnameField.getText());

				for (int i = 0; i < 4; i++) {
					device.setIpAddress(i, (Integer) meshWirelessIpSpinners[i].getValue());
					device.setSubnetMask(i, (Integer) meshSubnetSpinners[i].getValue());
					device.setGateway(i, (Integer) meshGatewaySpinners[i].getValue());
				}

				// The wired IP is written only with the bridge on; with it off the device keeps
				// its earlier wired IP, and spanning tree is forced off.
				if (meshBridgeCheckBox.isSelected()) {
					device.setBridgeEnabled(true);
					if (spanningTreeCombo.getSelectedIndex() == 1)
						device.setSpanningTreeEnabled(true);
					else
						device.setSpanningTreeEnabled(false);
					for (int i = 0; i < 4; i++) {
						device.setMeshWiredIp(i, (Integer) meshWiredIpSpinners[i].getValue());
					}
				} else {
					device.setBridgeEnabled(false);
					device.setSpanningTreeEnabled(false);
				}
			} else {
				// Mesh off also clears the bridge flag, but leaves the mesh id, channel, power and
				// wired IP as stored earlier.
				device.setMeshEnabled(false);
				device.setBridgeEnabled(false);
			}

			// The keys are parsed in order; the first field that fails to parse, an empty one
			// included, stops the rest, so the keys from that one onward keep their earlier device
			// values.
			try {
				device.setKey1(Integer.parseInt(key1Field.getText()));
				device.setKey2(Integer.parseInt(key2Field.getText()));
				device.setKey3(Integer.parseInt(key3Field.getText()));
			} catch (Exception e) {
				
			}
		}
	}

	@Override
	public final void showDeviceList() {
		if (device != null) {
			this.configPanel.setEnabled(true);
			// An id of -1 disables the command buttons and blink field; any other id enables them
			// and gives the blink field a fresh document with "3", replacing whatever was typed.
			if (device.getEnoceanID() != -1) {
				setEnabled(true);
				this.blinkField.setDocument(new NumericDocument(3, 255, 0));
				this.blinkField.setText("3");
			} else {
				setEnabled(false);
			}

			firmwareField.setText(device.getVersionString());
			// The mesh subnet and gateway rows get the same device values as the BAP rows; the
			// mesh wireless IP row is loaded further down, and only when mesh is enabled.
			for (int i = 0; i < 4; i++) {
				bapIpSpinners[i].setValue(device.getIpAddress(i));
				bapSubnetSpinners[i].setValue(device.getSubnetMask(i));
				bapGatewaySpinners[i].setValue(device.getGateway(i));
				meshSubnetSpinners[i].setValue(device.getSubnetMask(i));
				meshGatewaySpinners[i].setValue(device.getGateway(i));
			}

			// Grouping is enabled only when getVersionCode() is at least 30200. For lower codes
			// the combo and id are disabled and reset to their built state, and the selection is
			// not reloaded from the device.
			if (device.getVersionCode() >= 30200) {
				groupingTypeCombo.setEnabled(true);
				// setSelectedIndex fires this panel's "grouping" command, so the handler adjusts
				// the id spinner before the lines below set it again; an index outside 0 to 2
				// makes JComboBox throw IllegalArgumentException.
				groupingTypeCombo.setSelectedIndex(device.getGroupingType());
				if (device.getGroupingType() > 0) {
					groupIdSpinner.setEnabled(true);
					groupIdSpinner.setValue(device.getGroupingId());
				} else {
					groupIdSpinner.setEnabled(false);
					groupIdSpinner.setValue(1);
				}
			} else {
				groupingTypeCombo.setSelectedIndex(0);
				groupingTypeCombo.setEnabled(false);
				groupIdSpinner.setValue(1);
				groupIdSpinner.setEnabled(false);
			}

			// Sensor states other than 0, 1 and 2 leave the colours from the previous device in
			// place.
			switch (device.getSensorState()) {
			case 0:
				firmwareField.setBackground(firmwareBackground);
				firmwareField.setForeground(firmwareForeground);
				break;
			case 1:
				firmwareField.setBackground(tcpBackground);
				firmwareField.setForeground(tcpForeground);
				break;
			case 2:
				firmwareField.setBackground(tcpErrorBackground);
				firmwareField.setForeground(tcpErrorForeground);
				break;
			}

			// Like the "dynamic" command, this locks the server fields but does not force the
			// ports; the lines right after this block load the device ports into the spinners in
			// both cases.
			if (device.isDynamicIP()) {
				this.serverIpField.setEnabled(false);
				this.serverIpField.setText("");
				this.clientPortSpinner.setEnabled(false);
				this.tcpPortSpinner.setEnabled(false);
				this.dynamicIpCheckBox.setSelected(true);
			} else {
				this.serverIpField.setEnabled(true);
				this.clientPortSpinner.setEnabled(true);
				this.tcpPortSpinner.setEnabled(true);
				this.serverIpField.setText(device.getServerIP());
				this.dynamicIpCheckBox.setSelected(false);
			}
			this.clientPortSpinner.setValue(device.getConnectPort());
			this.tcpPortSpinner.setValue(device.getTransferPort());
			macAddressField.setText(device.getMacAddress());
			hostnameField.setText(device.getHostName());
			wiredHostnameField.setText(device.getHostName());
			dhcpCheckBox.setSelected(device.isDhcp());
			mqttCheckBox.setSelected(device.isConfigAnywhere());
			ssidField.setText(device.getSsid());
			wlanPasswordField.setText(device.getPassword());
			// Each encryptionCombo.setSelectedIndex also fires the "encryption" command, which
			// sets the password field for that index. Code 3 means WLAN on with combo index 0 and
			// no password; codes other than 0 to 3 leave the WLAN controls as they were.
			switch (device.getEncryption()) {
			case 0:
				wlanCheckBox.setSelected(false);
				ssidField.setEnabled(false);
				wlanPasswordField.setEnabled(false);
				encryptionCombo.setEnabled(false);
				encryptionCombo.setSelectedIndex(0);
				break;
			case 1:
				wlanCheckBox.setSelected(true);
				ssidField.setEnabled(true);
				wlanPasswordField.setEnabled(true);
				encryptionCombo.setEnabled(true);
				encryptionCombo.setSelectedIndex(1);
				break;
			case 2:
				wlanCheckBox.setSelected(true);
				ssidField.setEnabled(true);
				wlanPasswordField.setEnabled(true);
				encryptionCombo.setEnabled(true);
				encryptionCombo.setSelectedIndex(2);
				break;
			case 3:
				wlanCheckBox.setSelected(true);
				ssidField.setEnabled(true);
				wlanPasswordField.setEnabled(false);
				encryptionCombo.setEnabled(true);
				encryptionCombo.setSelectedIndex(0);
				break;
			}
			// Each key is padded with leading zeros to three characters, so 7 becomes "007" and 42
			// "042", while 255 is shown unchanged.
			String tempKey = Integer.toString(device.getKey1());
			while (tempKey.length() < 3)
				tempKey = "0" + tempKey;
			key1Field.setText(tempKey);
			tempKey = Integer.toString(device.getKey2());
			while (tempKey.length() < 3)
				tempKey = "0" + tempKey;
			key2Field.setText(tempKey);
			tempKey = Integer.toString(device.getKey3());
			while (tempKey.length() < 3)
				tempKey = "0" + tempKey;
			key3Field.setText(tempKey);

			// The decimal base id comes from the long value and the hex one from the device's own
			// string, so the two fields are filled independently.
			baseIdDecField.setText(Long.toString(device.getBaseIdLong()));
			baseIdHexField.setText(device.getBaseIdHex());
			coreVersionField.setText(device.getTcmVersion());
			apiVersionField.setText(device.getTcmVersionApi());
			String type = device.getTcmType();
			// A type of "n/a" is shown alone; any other type is shown as the type, " - " and the
			// frequency.
			if (!type.equals("n/a")) {
				type += " - ";
				type += device.getTcmFrequency();
			}
			typeField.setText(type);

			// Mesh fields are loaded only when mesh is on; otherwise the mesh controls keep their
			// previous values.
			if (device.isMeshEnabled()) {
				meshEnabledCheckBox.setSelected(true);
				for (int i = 0; i < 4; i++) {
					meshWirelessIpSpinners[i].setValue(device.getIpAddress(i));
				}
				networkIdSpinner.setValue(device.getMeshId());
				networkClassCombo.setSelectedIndex(device.getMeshNetwork());
				channelSpinner.setValue(device.getMeshChannel());
				txPowerSpinner.setValue(device.getMeshTxPower());

				if (device.isBridgeEnabled()) {
					meshBridgeCheckBox.setSelected(true);
					if (device.isSpanningTreeEnabled())
						spanningTreeCombo.setSelectedIndex(1);
					else
						spanningTreeCombo.setSelectedIndex(0);
					for (int i = 0; i < 4; i++) {
						meshWiredIpSpinners[i].setValue(device.getMeshWiredIp(i));
					}
				} else {
					spanningTreeCombo.setSelectedIndex(0);
					meshBridgeCheckBox.setSelected(false);
				}

			} else {
				meshEnabledCheckBox.setSelected(false);
				// These two are set again by updateMeshState below, which enables both when mesh
				// is off.
				dhcpCheckBox.setEnabled(false);
				wlanCheckBox.setEnabled(false);
			}
			updateMeshState();
		}
	}

	/**
	 * Not Swing's setEnabled, since this class is not a component; it toggles the four device
	 * command buttons and the blink field together.
	 */
	private void setEnabled(boolean argEnabled) {
		rebootButton.setEnabled(argEnabled);
		changeIdButton.setEnabled(argEnabled);
		factoryButton.setEnabled(argEnabled);
		identButton.setEnabled(argEnabled);
		blinkField.setEnabled(argEnabled);
	}

	/**
	 * DHCP selected disables the BAP IP, subnet and gateway spinners, and unselected enables them;
	 * the spinner values are kept either way.
	 */
	private void updateDhcpState() {
		if (!dhcpCheckBox.isSelected()) {
			for (int i = 0; i < 4; i++) {
				bapIpSpinners[i].setEnabled(true);
				bapSubnetSpinners[i].setEnabled(true);
				bapGatewaySpinners[i].setEnabled(true);
			}
		} else {
			for (int i = 0; i < 4; i++) {
				bapIpSpinners[i].setEnabled(false);
				bapSubnetSpinners[i].setEnabled(false);
				bapGatewaySpinners[i].setEnabled(false);
			}
		}
	}

	@Override
	public final void setEditable(boolean argVisible) {
		if (device != null) {
			device.setVisible(argVisible);
		}
	}

	/**
	 * Drops the shared device, disables the device commands until showDeviceList enables them again,
	 * and reloads the language table. Labels already built keep their text; only text read later
	 * uses the new table.
	 */
	@Override
	public final void disableControls() {
		device = null;
		setEnabled(false);
		language = AirConfig.getLanguage();
	}

	@Override
	public final void clearSelection() {
		// do nothing
	}

	@Override
	public final JComboBox<String> getDeviceCombo() {
		return null;
	}

	@Override
	public final JCheckBox getEnableCheckBox() {
		return null;
	}
	
	/**
	 * Mesh on locks the BAP address, DHCP and WLAN controls and enables the mesh controls, with
	 * the spanning-tree combo and wired IP row following the bridge checkbox. Mesh off disables
	 * every mesh control, re-enables the DHCP and WLAN checkboxes, and then lets updateDhcpState
	 * and updateWlanState set their dependents from the current checkbox states.
	 */
	private void updateMeshState() {
		if (meshEnabledCheckBox.isSelected()) { //MeshCheckBox activated
			for (int i = 0; i < 4; i++) {
				bapIpSpinners[i].setEnabled(false);
				bapSubnetSpinners[i].setEnabled(false);
				bapGatewaySpinners[i].setEnabled(false);
			}
			
			encryptionCombo.setEnabled(false);
			ssidField.setEnabled(false);
			wlanPasswordField.setEnabled(false);
			
			meshBridgeCheckBox.setEnabled(true);
			channelSpinner.setEnabled(true);
			txPowerSpinner.setEnabled(true);
			if(meshBridgeCheckBox.isSelected()) {
				spanningTreeCombo.setEnabled(true);
			} else {
				spanningTreeCombo.setEnabled(false);
			}
			
			for (int i = 0; i < 4; i++) {
				meshWirelessIpSpinners[i].setEnabled(true);
				meshSubnetSpinners[i].setEnabled(true);
				meshGatewaySpinners[i].setEnabled(true);
				if(meshBridgeCheckBox.isSelected()) {
					meshWiredIpSpinners[i].setEnabled(true);
				} else {
					meshWiredIpSpinners[i].setEnabled(false);
				}
			}
			
			wiredHostnameField.setEnabled(true);
			networkClassCombo.setEnabled(true);
			networkIdSpinner.setEnabled(true);
			dhcpCheckBox.setEnabled(false);
			wlanCheckBox.setEnabled(false);
			encryptionCombo.setEnabled(false);
		} else { //MeshCheckBox deselected - enable the different components according to their relevance
			meshBridgeCheckBox.setEnabled(false);
			spanningTreeCombo.setEnabled(false);
			
			for (int i = 0; i < 4; i++) {
				meshWirelessIpSpinners[i].setEnabled(false);
				meshSubnetSpinners[i].setEnabled(false);
				meshGatewaySpinners[i].setEnabled(false);
				meshWiredIpSpinners[i].setEnabled(false);
			}
			wiredHostnameField.setEnabled(false);
			networkClassCombo.setEnabled(false);
			networkIdSpinner.setEnabled(false);
			
			channelSpinner.setEnabled(false);
			txPowerSpinner.setEnabled(false);
			
			dhcpCheckBox.setEnabled(true);
			wlanCheckBox.setEnabled(true);
			
			updateDhcpState();
			updateWlanState();
		}
	}
	
	/**
	 * WLAN on enables the combo and SSID, and the password follows the combo index (0 off, 1 or 2
	 * on); WLAN off disables all three.
	 */
	private void updateWlanState() {
		if (wlanCheckBox.isSelected()) {
			encryptionCombo.setEnabled(true);
			ssidField.setEnabled(true);
			switch(encryptionCombo.getSelectedIndex()) {
			case 0: wlanPasswordField.setEnabled(false); break;
			case 1:
			case 2: wlanPasswordField.setEnabled(true); break;
			}
		} else {
			encryptionCombo.setEnabled(false);
			ssidField.setEnabled(false);
			wlanPasswordField.setEnabled(false);
		}
	}
}
