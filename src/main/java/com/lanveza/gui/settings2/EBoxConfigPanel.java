/*
 * Builds a seven-tab Swing editor for one StcBacnetIp4Device gateway. It covers network and WLAN
 * addresses, BACnet identity and radio features, sensor and point lists, MQTT and cloud options,
 * LoRa topics, and backup and restore. Values move in two directions: showDeviceList copies the
 * device's fields into the widgets, and initTabs copies the widgets back into the device.
 * setItemState ties the two together, optionally saving edits into the device being left before
 * switching the shared static device and showing the new one. actionPerformed turns action command
 * strings into field toggles, dialogs, confirmed device commands, or backup and restore runs that
 * first put the device into learn mode and poll until it reports learning.
 */
package com.lanveza.gui.settings2;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.TKO.STCBacnet4.STC4OutputCreationDialog;
import com.lanveza.enocean.TKO.StcBacnetIp4Device;
import com.lanveza.database.DeviceEvent;
import com.lanveza.database.EBoxRestoreDialog;
import com.lanveza.database.SensorDatabase;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.ConfigTabsView;
import com.lanveza.gui.Stc4SensorListPanel;
import com.lanveza.gui.PointListPanel;
import com.lanveza.util.AppSettings;
import com.lanveza.util.BackupRestoreHelper;
import com.lanveza.util.BitUtil;
import com.lanveza.util.ChangeIdDialog;
import com.lanveza.util.IconLoader;
import com.lanveza.util.LengthDocument;
import com.lanveza.util.NumericDocument;
import com.lanveza.util.OemDialog;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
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
 * Serves as the ConfigTabsView for a gateway and as the ActionListener for its own controls, so
 * the controls registered with this listener send their command strings to actionPerformed.
 */
public class EBoxConfigPanel implements ConfigTabsView, ActionListener {

  /**
   * Shared by all instances. Localized text is looked up by key here, while some captions, such as
   * the feature, MQTT and gateway-info labels, are literal strings. disableControls reloads it,
   * but components already built keep the text they were given, so a new table only shows in text
   * set afterwards, such as the status message.
   */
  private static Properties language = AirConfig.getLanguage();

  private JTabbedPane tabbedPane;

  private JPanel networkTab;
  private JPanel bacnetTab;
  private JPanel sensorsTab;
  private JPanel pointsTab;
  private JPanel cloudTab;
  private JPanel gatewayTab;
  private JPanel backupTab;

  /**
   * Static, so every instance of this panel shares one current device. setItemState replaces it
   * and disableControls sets it to null. showDeviceList, initTabs and setEditable check it for
   * null before using it.
   */
  private static StcBacnetIp4Device device = null;

  private JButton rebootButton;
  private JButton changeIdButton;
  private JButton oemButton;
  private JButton refreshSensorsButton;
  private JButton refreshPointsButton;
  private JPasswordField key1Field;
  private JPasswordField key2Field;
  private JPasswordField key3Field;

  /**
   * Color pairs for the status message. The default pair marks no device or status 0, the tcp pair
   * marks status 100, and the error pair marks statuses 1 to 4. The firmware and XML version
   * fields get the default pair once, at construction.
   */
  private Color defaultBackground = AirConfig.getUiColor("mes.firmware.background");
  private Color defaultForeground = AirConfig.getUiColor("mes.firmware.foreground");
  private Color tcpBackground = AirConfig.getUiColor("mes.firmware.tcp.background");
  private Color tcpForeground = AirConfig.getUiColor("mes.firmware.tcp.foreground");
  private Color tcpErrorBackground = AirConfig.getUiColor("mes.firmware.tcp.error.background");
  private Color tcpErrorForeground = AirConfig.getUiColor("mes.firmware.tcp.error.foreground");

  /**
   * Four spinners per address, with index 0 the leftmost octet. showDeviceList and initTabs pass
   * the same index i to the device's get and set part methods, so the array order must match the
   * device's part numbering.
   */
  private JSpinner[] ipSpinners = new JSpinner[4];
  private JSpinner[] subnetSpinners = new JSpinner[4];
  private JSpinner[] gatewaySpinners = new JSpinner[4];
  private JCheckBox dhcpCheckBox;
  private JTextField firmwareField;
  private JTextField messageField;
  private JTextField hostnameField;
  private JPanel wlanPanel;
  private JPanel networkPanel;
  private JPanel controlPanel;
  private JPanel ipPanel;
  private JPanel subnetPanel;
  private JPanel gatewayPanel;
  private JPanel hostnamePanel;
  private JLabel key2Label;
  private JLabel key1Label;
  private JLabel key3Label;
  private JTextField macField;
  private JPanel macPanel;
  private JTextField baseIdField;
  private JLabel baseIdLabel;
  private JLabel frequencyLabel;
  private JTextField frequencyField;
  private Stc4SensorListPanel sensorsPanel;
  private PointListPanel pointsPanel;
  private JScrollPane sensorsScroll;
  private JScrollPane pointsScroll;
  private JSpinner bacnetIdSpinner;
  private JButton addButton;
  private JPanel gatewayInfoPanel;
  private JPanel bacnetPanel;
  private JPasswordField wlanPasswordField;
  private JTextField ssidField;
  private JCheckBox wlanCheckBox;
  private JComboBox<String> encryptionCombo;
  private JButton factoryButton;
  private JLabel securityLabel;
  private JLabel ssidLabel;
  private JLabel passwordLabel;
  private JPanel xmlPanel;
  private JComboBox<String> xmlCombo;
  private JLabel bacnetIdLabel;
  private JButton edeButton;

  private JTextField locationField;
  private JButton backupButton;
  private JButton restoreButton;
  private JCheckBox changeIdCheckBox;
  private JPanel updatePanel;
  private JTextField xmlVersionField;
  private JCheckBox localBackupCheckBox;
  private JCheckBox cloudBackupCheckBox;
  private JTextField bacnetNameField;
  private JTextField bacnetDescriptionField;
  private JComboBox<String> enoceanCombo;
  private JComboBox<String> loraCombo;
  private JComboBox<String> hubCombo;
  private JComboBox<String> morgenOneCombo;
  private JComboBox<String> loraGatewayCombo;
  private JComboBox<String> mqttCombo;
  private JTextField mqttBrokerField;
  private JTextField mqttUserField;
  private JPasswordField mqttPasswordField;
  private JTextField mqttClientIdField;
  private JTextField mqttPublishField;
  private JTextField mqttSubscribeField;
  private JSpinner mqttQosSpinner;
  private JTextField hubUplinkField;
  private JTextField hubDownlinkField;
  private JTextField hubJoinField;
  private JTextField tkoUplinkField;
  private JTextField loraUplinkField;
  private JSpinner appIdSpinner;

  /**
   * Create the panel.
   */
  public EBoxConfigPanel() {
    super();

    // Each tab and sub-panel below uses a null layout, so every component sits exactly where its
    // setBounds puts it. Moving or resizing one means adjusting its neighbours' bounds by hand.
    tabbedPane = new JTabbedPane(JTabbedPane.TOP);
    tabbedPane.setBounds(5, 5, 430, 627);
    tabbedPane.setFont(tabbedPane.getFont().deriveFont(10f));

    networkTab = new JPanel();
    // Tabs are added in the order network, BACnet, Sensors, Points, Cloud, Gateway and backup, so
    // their indices in tabbedPane run 0 to 6 in that order.
    tabbedPane.addTab(language.getProperty("MES_EBOXPane.tab1"), null, networkTab, null);
    networkTab.setLayout(null);

    networkPanel = new JPanel();
    networkPanel.setToolTipText(language.getProperty("MES_EBOXPane.PanelNetwork.Tooltip"));
    networkPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
        language.getProperty("MES_EBOXPane.PanelNetwork"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
    networkPanel.setLayout(null);
    networkPanel.setBounds(0, 11, 425, 45);
    networkTab.add(networkPanel);

    dhcpCheckBox = new JCheckBox(language.getProperty("MES_EBOXPane.cb_DHCP"));
    dhcpCheckBox.setToolTipText(language.getProperty("MES_EBOXPane.cb_DHCP.Tooltip"));
    dhcpCheckBox.setHorizontalAlignment(JCheckBox.RIGHT);
    dhcpCheckBox.setBounds(97, 15, 77, 23);
    dhcpCheckBox.setActionCommand("dhcp");
    dhcpCheckBox.addActionListener(this);
    networkPanel.add(dhcpCheckBox);

    wlanCheckBox = new JCheckBox(language.getProperty("MES_EBOXPane.cb_WLAN"));
    wlanCheckBox.setToolTipText(language.getProperty("MES_EBOXPane.cb_WLAN.Tooltip"));
    wlanCheckBox.setHorizontalAlignment(JCheckBox.RIGHT);
    wlanCheckBox.setActionCommand("wlan");
    wlanCheckBox.setBounds(176, 15, 65, 23);
    wlanCheckBox.addActionListener(this);
    networkPanel.add(wlanCheckBox);

    encryptionCombo = new JComboBox<String>();
    encryptionCombo.setToolTipText(language.getProperty("MES_EBOXPane.combo_Encryption.Tooltip"));
    // Item index 0 ("open") and index 1 ("WPA2-PSK") are the encryption codes that initTabs writes
    // and showDeviceList reads back. Adding an item means extending both mappings.
    encryptionCombo.addItem("open");
    encryptionCombo.addItem("WPA2-PSK");
    ((JLabel)encryptionCombo.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
    encryptionCombo.setActionCommand("encryption");
    encryptionCombo.addActionListener(this);
    encryptionCombo.setBounds(317, 16, 98, 20);
    networkPanel.add(encryptionCombo);

    securityLabel = new JLabel(language.getProperty("MES_EBOXPane.lbl_security"));
    securityLabel.setHorizontalAlignment(JLabel.RIGHT);
    securityLabel.setBounds(247, 19, 60, 14);
    networkPanel.add(securityLabel);

    controlPanel = new JPanel();
    controlPanel.setToolTipText(language.getProperty("MES_EBOXPane.PanelControl.advanced.Tooltip"));
    controlPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
        language.getProperty("MES_EBOXPane.PanelControl.advanced"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
    controlPanel.setLayout(null);
    controlPanel.setBounds(0, 473, 425, 122);
    networkTab.add(controlPanel);

    rebootButton = new JButton(language.getProperty("MES_EBOXPane.btn_Reboot"));
    rebootButton.setToolTipText(language.getProperty("MES_EBOXPane.btn_Reboot.Tooltip"));
    rebootButton.setBounds(10, 39, 90, 30);
    controlPanel.add(rebootButton);
    rebootButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_on"))));
    rebootButton.setRolloverIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_on_h"))));
    // The reboot, change-ID, OEM, factory and EDE buttons start disabled. The private setEnabled
    // turns them on from showDeviceList.
    rebootButton.setEnabled(false);
    rebootButton.setActionCommand("reset");

    changeIdButton = new JButton(language.getProperty("MES_EBOXPane.btn_ChangeID"));
    changeIdButton.setToolTipText(language.getProperty("MES_EBOXPane.btn_ChangeID.Tooltip"));
    changeIdButton.setFont(changeIdButton.getFont().deriveFont(8f));
    changeIdButton.setBounds(10, 80, 90, 30);
    controlPanel.add(changeIdButton);
    changeIdButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_log"))));
    changeIdButton.setRolloverIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_log_h"))));
    changeIdButton.setEnabled(false);
    changeIdButton.setActionCommand("chid");

    oemButton = new JButton(language.getProperty("MES_EBOXPane.btn_OEM"));
    oemButton.setBounds(75, 23, 110, 30);
    oemButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_OEM"))));
    oemButton.setRolloverIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_OEM_h"))));
    oemButton.setEnabled(false);
    oemButton.setActionCommand("oem");

    key1Field = new JPasswordField();
    key1Field.setToolTipText(language.getProperty("MES_EBOXPane.tf_Key.Tooltip"));
    key1Field.setBounds(375, 28, 40, 20);
    controlPanel.add(key1Field);
    key1Field.setColumns(10);
    // The three key fields hold numbers. initTabs parses them with Integer.parseInt, and
    // showDeviceList fills them zero-padded to three digits.
    key1Field.setDocument(new NumericDocument(3, 255, 0));
    key1Field.setHorizontalAlignment(SwingConstants.CENTER);

    key2Field = new JPasswordField();
    key2Field.setToolTipText(language.getProperty("MES_EBOXPane.tf_Key.Tooltip"));
    key2Field.setBounds(375, 59, 40, 20);
    controlPanel.add(key2Field);
    key2Field.setColumns(10);
    key2Field.setDocument(new NumericDocument(3, 255, 0));
    key2Field.setHorizontalAlignment(SwingConstants.CENTER);

    key3Field = new JPasswordField();
    key3Field.setToolTipText(language.getProperty("MES_EBOXPane.tf_Key.Tooltip"));
    key3Field.setBounds(375, 90, 40, 20);
    controlPanel.add(key3Field);
    key3Field.setColumns(10);
    key3Field.setDocument(new NumericDocument(3, 255, 0));
    key3Field.setHorizontalAlignment(SwingConstants.CENTER);

    key1Label = new JLabel(language.getProperty("MES_EBOXPane.lbl_key1"));
    key1Label.setHorizontalAlignment(SwingConstants.RIGHT);
    key1Label.setBounds(319, 31, 46, 14);
    controlPanel.add(key1Label);

    key2Label = new JLabel(language.getProperty("MES_EBOXPane.lbl_key2"));
    key2Label.setHorizontalAlignment(SwingConstants.RIGHT);
    key2Label.setBounds(319, 62, 46, 14);
    controlPanel.add(key2Label);

    key3Label = new JLabel(language.getProperty("MES_EBOXPane.lbl_key3"));
    key3Label.setHorizontalAlignment(SwingConstants.RIGHT);
    key3Label.setBounds(319, 93, 46, 14);
    controlPanel.add(key3Label);
    
    messageField = new JTextField();
    messageField.setToolTipText(language.getProperty("MES_EBOXPane.tf_message.Tooltip"));
    // Starts with the not-connected text. showDeviceList later replaces both text and colors
    // according to the device status.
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
    factoryButton.setActionCommand("factory");
    factoryButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_settings"))));
    factoryButton.setRolloverIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_settings_h"))));
    factoryButton.setBounds(105, 80, 80, 30);
    factoryButton.addActionListener(this);
    controlPanel.add(factoryButton);
    
    edeButton = new JButton(language.getProperty("MES_EBOXPane.btn_EDE"));
    edeButton.setToolTipText(language.getProperty("MES_EBOXPane.btn_EDE.Tooltip"));
    edeButton.setEnabled(false);
    edeButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_ede"))));
    edeButton.setRolloverIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_ede_h"))));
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
        language.getProperty("MES_EBOXPane.PanelBEGSubnet"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
    subnetPanel.setBounds(0, 121, 425, 55);
    networkTab.add(subnetPanel);

    gatewayPanel = new JPanel();
    gatewayPanel.setLayout(null);
    gatewayPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
        language.getProperty("MES_EBOXPane.PanelBEGGateway"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
    gatewayPanel.setBounds(0, 181, 425, 55);
    networkTab.add(gatewayPanel);

    // These model bounds limit what the user can pick. The first IP and gateway octet runs 1 to
    // 254, the last octet 0 to 254 and the middle ones 0 to 255. The first subnet octet runs 1 to
    // 255 and the rest 0 to 255.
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
    // The literal 01 is octal and equals 1, so the last gateway octet defaults to 1.
    gatewaySpinners[3] = new JSpinner(new SpinnerNumberModel(01, 0, 254, 1));
    
    for (int i = 0; i < 4; i++) {
      ipSpinners[i].setToolTipText(language.getProperty("MES_EBOXPane.tf_begIP.Tooltip"));
      // Each octet spinner is 54 pixels wide with a 10-pixel gap. For i = 0..3 this gives x = 169,
      // 233, 297 and 361, so the last spinner ends at 415, the right edge shared by the other
      // fields in these 425-pixel panels.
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
        language.getProperty("MES_EBOXPane.PanelBEGHostname"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
    hostnamePanel.setBounds(0, 241, 425, 55);
    networkTab.add(hostnamePanel);

    hostnameField = new JTextField();
    hostnameField.setToolTipText(language.getProperty("MES_EBOXPane.tf_begHostname.Tooltip"));
    hostnameField.setHorizontalAlignment(SwingConstants.RIGHT);
    hostnameField.setColumns(10);
    hostnameField.setBounds(169, 15, 246, 30);
    hostnamePanel.add(hostnameField);
    
    bacnetTab = new JPanel();
    tabbedPane.addTab(language.getProperty("MES_EBOXPane.tab2"), null, bacnetTab, null);
    bacnetTab.setLayout(null);
    
    bacnetPanel = new JPanel();
    bacnetPanel.setLayout(null);
    bacnetPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
        language.getProperty("MES_EBOXPane.PanelBACnet"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
    bacnetPanel.setBounds(0, 10, 425, 200);
    bacnetTab.add(bacnetPanel);
    
    // The upper bound 4194302 is 2^22 - 2, the highest assignable BACnet device instance, since
    // 4194303 is reserved as a wildcard.
    bacnetIdSpinner = new JSpinner(new SpinnerNumberModel(123, 1, 4194302, 1));
    bacnetIdSpinner.setBounds(121, 30, 294, 30);
    bacnetIdSpinner.setToolTipText(language.getProperty("MES_EBOXPane.PanelBACnet.ID.Tooltip"));
    bacnetPanel.add(bacnetIdSpinner);
    
    bacnetIdLabel = new JLabel(language.getProperty("MES_EBOXPane.PanelBACnet.ID.lbl"));
    bacnetIdLabel.setHorizontalAlignment(SwingConstants.LEFT);
    bacnetIdLabel.setBounds(10, 38, 85, 14);
    bacnetPanel.add(bacnetIdLabel);
    
    bacnetNameField = new JTextField();
    bacnetNameField.setToolTipText(language.getProperty("MES_EBOXPane.PanelBACnet.Name.Tooltip"));
    bacnetNameField.setHorizontalAlignment(SwingConstants.RIGHT);
    bacnetNameField.setColumns(10);
    bacnetNameField.setBounds(121, 70, 294, 30);
    bacnetPanel.add(bacnetNameField);
    
    JLabel lb_bacnet_name = new JLabel(language.getProperty("MES_EBOXPane.PanelBACnet.Name.lbl"));
    lb_bacnet_name.setBounds(10, 78, 78, 14);
    bacnetPanel.add(lb_bacnet_name);
    
    locationField = new JTextField();
    locationField.setBounds(121, 150, 294, 30);
    bacnetPanel.add(locationField);
    // The location text is stored as the device label. It starts disabled, showDeviceList enables
    // it once any device is shown, and nothing here disables it again.
    locationField.setDocument(new LengthDocument(20));
    locationField.setEnabled(false);
    locationField.setToolTipText(language.getProperty("MES_EBOXPane.PanelBACnet.Location.Tooltip"));
    locationField.setHorizontalAlignment(SwingConstants.RIGHT);
    locationField.setColumns(10);
    
    JLabel lb_bacnet_location = new JLabel(language.getProperty("MES_EBOXPane.PanelBACnet.Location.lbl"));
    lb_bacnet_location.setBounds(10, 158, 105, 14);
    bacnetPanel.add(lb_bacnet_location);
    
    bacnetDescriptionField = new JTextField();
    bacnetDescriptionField.setToolTipText(language.getProperty("MES_EBOXPane.PanelBACnet.Description.Tooltip"));
    bacnetDescriptionField.setHorizontalAlignment(SwingConstants.RIGHT);
    bacnetDescriptionField.setColumns(10);
    bacnetDescriptionField.setBounds(121, 110, 294, 30);
    bacnetPanel.add(bacnetDescriptionField);
    
    JLabel lb_bacnet_desc = new JLabel(language.getProperty("MES_EBOXPane.PanelBACnet.Description.lbl"));
    lb_bacnet_desc.setBounds(10, 118, 105, 14);
    bacnetPanel.add(lb_bacnet_desc);

    JPanel panel_features = new JPanel();
    panel_features.setLayout(null);
    panel_features.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Features", TitledBorder.LEADING, TitledBorder.TOP, null, null));
    panel_features.setBounds(0, 215, 425, 160);
    bacnetTab.add(panel_features);
    
    // In the three feature combos index 0 is "Enabled" and index 1 is "Disabled". initTabs maps
    // index 0 to true and anything else to false, and showDeviceList maps back the same way.
    enoceanCombo = new JComboBox<String>();
    enoceanCombo.addItem("Enabled");
    enoceanCombo.addItem("Disabled");
    enoceanCombo.setSelectedIndex(0);
    ((JLabel)enoceanCombo.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
    enoceanCombo.setToolTipText("Enable/Disable EnOcean radio");
    enoceanCombo.setSelectedIndex(0);
    enoceanCombo.setBounds(225, 28, 190, 30);
    panel_features.add(enoceanCombo);

    loraCombo = new JComboBox<String>();
    loraCombo.addItem("Enabled");
    loraCombo.addItem("Disabled");
    loraCombo.setSelectedIndex(0);
    ((JLabel)loraCombo.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
    loraCombo.setToolTipText("Enable/Disable LoRa communication");
    loraCombo.setSelectedIndex(0);
    loraCombo.setBounds(225, 69, 190, 30);
    panel_features.add(loraCombo);

    hubCombo = new JComboBox<String>();
    hubCombo.addItem("Enabled");
    hubCombo.addItem("Disabled");
    hubCombo.setSelectedIndex(0);
    ((JLabel)hubCombo.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
    hubCombo.setToolTipText("Enable/Disable Hub communication");
    hubCombo.setSelectedIndex(0);
    hubCombo.setBounds(225, 110, 190, 30);
    panel_features.add(hubCombo);
    
    JLabel lblEnOcean = new JLabel("EnOcean");
    lblEnOcean.setBounds(10, 36, 78, 14);
    panel_features.add(lblEnOcean);
    
    JLabel lblLoRa = new JLabel("LoRaWAN");
    lblLoRa.setBounds(10, 77, 78, 14);
    panel_features.add(lblLoRa);
    
    JLabel lblHub = new JLabel("Hubs");
    lblHub.setBounds(10, 118, 78, 14);
    panel_features.add(lblHub);

    xmlPanel = new JPanel();
    xmlPanel.setLayout(null);
    xmlPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
        language.getProperty("MES_EBOXPane.PanelXML"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
    xmlPanel.setBounds(0, 380, 425, 75);
    bacnetTab.add(xmlPanel);
    
    // The selected index is stored directly as the device's XML file type, and showDeviceList uses
    // getXmlFileType() as an index. A stored value above 1 or below -1 makes setSelectedIndex
    // throw IllegalArgumentException.
    xmlCombo = new JComboBox<String>();
    xmlCombo.addItem(language.getProperty("MES_EBOXPane.PanelXML.cb_xml.0"));
    xmlCombo.addItem(language.getProperty("MES_EBOXPane.PanelXML.cb_xml.1"));
    xmlCombo.setToolTipText(language.getProperty("MES_EBOXPane.PanelXML.Tooltip"));
    xmlCombo.setSelectedIndex(0);
    xmlCombo.setBounds(225, 25, 190, 30);
    ((JLabel)xmlCombo.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
    xmlPanel.add(xmlCombo);
    
    gatewayInfoPanel = new JPanel();
    gatewayInfoPanel.setBorder(new TitledBorder(null, "Gateway Info", TitledBorder.LEADING, TitledBorder.TOP, null, null));
    gatewayInfoPanel.setBounds(0, 462, 425, 125);
    gatewayInfoPanel.setToolTipText("Gateway Information");
    gatewayInfoPanel.setLayout(null);
    bacnetTab.add(gatewayInfoPanel);
    
    // The gateway info fields are read-only and unfocusable. Only showDeviceList writes into them:
    // the base ID, radio frequency, firmware text and XML version text.
    baseIdField = new JTextField();
    baseIdField.setFocusable(false);
    baseIdField.setEditable(false);
    baseIdField.setBounds(10, 30, 270, 30);
    baseIdField.setColumns(10);
    baseIdField.setHorizontalAlignment(SwingConstants.CENTER);
    gatewayInfoPanel.add(baseIdField);
    
    frequencyField = new JTextField();
    frequencyField.setEditable(false);
    frequencyField.setFocusable(false);
    frequencyField.setBounds(285, 30, 130, 30);
    frequencyField.setColumns(10);
    frequencyField.setHorizontalAlignment(SwingConstants.CENTER);
    gatewayInfoPanel.add(frequencyField);
    
    firmwareField = new JTextField();
    firmwareField.setToolTipText(language.getProperty("MES_EBOXPane.tf_firmware.Tooltip"));
    firmwareField.setHorizontalAlignment(SwingConstants.CENTER);
    firmwareField.setFocusable(false);
    firmwareField.setEditable(false);
    firmwareField.setColumns(10);
    firmwareField.setBounds(10, 85, 200, 30);
    firmwareField.setBackground(defaultBackground);
    firmwareField.setForeground(defaultForeground);
    gatewayInfoPanel.add(firmwareField);
    
    xmlVersionField = new JTextField();
    xmlVersionField.setToolTipText(language.getProperty("MES_EBOXPane.tf_xml.Tooltip"));
    xmlVersionField.setHorizontalAlignment(SwingConstants.CENTER);
    xmlVersionField.setFocusable(false);
    xmlVersionField.setEditable(false);
    xmlVersionField.setColumns(10);
    xmlVersionField.setBackground(defaultBackground);
    xmlVersionField.setForeground(defaultForeground);
    xmlVersionField.setBounds(215, 85, 200, 30);
    gatewayInfoPanel.add(xmlVersionField);
    
    baseIdLabel = new JLabel("EnOcean Base ID");
    baseIdLabel.setHorizontalAlignment(SwingConstants.CENTER);
    baseIdLabel.setBounds(10, 15, 270, 14);
    gatewayInfoPanel.add(baseIdLabel);
    
    frequencyLabel = new JLabel("Frequency");
    frequencyLabel.setHorizontalAlignment(SwingConstants.CENTER);
    frequencyLabel.setBounds(285, 15, 130, 14);
    gatewayInfoPanel.add(frequencyLabel);
    
    JLabel lblFirmware = new JLabel("Firmware Version");
    lblFirmware.setHorizontalAlignment(SwingConstants.CENTER);
    lblFirmware.setBounds(10, 70, 200, 14);
    gatewayInfoPanel.add(lblFirmware);
    
    JLabel lblXML = new JLabel("XML Version");
    lblXML.setHorizontalAlignment(SwingConstants.CENTER);
    lblXML.setBounds(215, 70, 200, 14);
    gatewayInfoPanel.add(lblXML);
    
    wlanPanel = new JPanel();
    wlanPanel.setBounds(0, 301, 425, 60);
    networkTab.add(wlanPanel);
    wlanPanel.setLayout(null);
    wlanPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
        language.getProperty("MES_EBOXPane.PanelWLAN"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
    
    // The length caps of 63 for the password and 32 for the SSID match the WPA2-PSK passphrase and
    // SSID size limits.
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

    macPanel = new JPanel();
    macPanel.setLayout(null);
    macPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), 
        language.getProperty("MES_EBOXPane.PanelMacAddress"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
    macPanel.setBounds(0, 366, 425, 95);
    networkTab.add(macPanel);
    
    // Read-only display of the device's MAC address string, written by showDeviceList.
    macField = new JTextField();
    macField.setFont(new Font("Tahoma", Font.PLAIN, 17));
    macField.setHorizontalAlignment(SwingConstants.CENTER);
    macField.setEditable(false);
    macField.setBounds(10, 26, 405, 47);
    macField.setToolTipText(language.getProperty("MES_EBOXPane.PanelMacAddress.Tooltip"));
    macPanel.add(macField);
    macField.setColumns(10);

    oemButton.addActionListener(this);
    changeIdButton.addActionListener(this);
    rebootButton.addActionListener(this);

    sensorsTab = new JPanel();
    sensorsTab.setLayout(null);
    tabbedPane.addTab("Sensors", null, sensorsTab, null);

    // Drop into the sensor list starts off. showDeviceList turns it on for a device whose EnOcean
    // ID is not -1 and off again when no device is shown.
    sensorsPanel = new Stc4SensorListPanel();
    sensorsScroll = sensorsPanel.getScrollPane();
    sensorsScroll.setEnabled(false);
    sensorsPanel.setDropEnabled(false);
    sensorsScroll.setBounds(10, 10, 400, 480);
    sensorsTab.add(sensorsScroll);

    pointsTab = new JPanel();
    pointsTab.setLayout(null);
    tabbedPane.addTab("Points", null, pointsTab, null);

    pointsPanel = new PointListPanel();
    pointsScroll = pointsPanel.getScrollPane();
    pointsScroll.setEnabled(false);
    pointsScroll.setBounds(10, 10, 400, 550);
    // Refresh reloads the list through PointListPanel.refreshList. The initial points come from
    // showDeviceList through setPoints.
    refreshPointsButton = new JButton("Refresh");
    refreshPointsButton.setBounds(10, 565, 100, 30);
    refreshPointsButton.addActionListener(this);
    refreshPointsButton.setActionCommand("refresh_points");
    pointsTab.add(refreshPointsButton);
    pointsTab.add(pointsScroll);

    
    cloudTab = new JPanel();
    cloudTab.setLayout(null);
    tabbedPane.addTab("Cloud", null, cloudTab, null);
    
    JPanel panel_morgenone = new JPanel();
    panel_morgenone.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "MorgenOne", TitledBorder.LEADING, TitledBorder.TOP, null, null));
    panel_morgenone.setBounds(0, 10, 425, 75);
    cloudTab.add(panel_morgenone);
    panel_morgenone.setLayout(null);
    
    morgenOneCombo = new JComboBox<String>();
    morgenOneCombo.addItem("Enabled");
    morgenOneCombo.addItem("Disabled");
    morgenOneCombo.setSelectedIndex(0);
    ((JLabel)morgenOneCombo.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
    morgenOneCombo.setToolTipText("Enable/Disable MorgenOne Cloud platform");
    morgenOneCombo.setSelectedIndex(0);
    morgenOneCombo.setBounds(225, 25, 190, 30);
    panel_morgenone.add(morgenOneCombo);
    
    JPanel panel_mqtt = new JPanel();
    panel_mqtt.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "MQTT broker/client", TitledBorder.LEADING, TitledBorder.TOP, null, null));
    panel_mqtt.setBounds(0, 95, 425, 390);
    cloudTab.add(panel_mqtt);
    panel_mqtt.setLayout(null);
    
    // Index 0 "Disabled", 1 "Internal (broker)" and 2 "External (client)" are the MQTT type codes
    // that initTabs stores. Only index 2 enables the connection fields in the "mqtt" case.
    mqttCombo = new JComboBox<String>();
    mqttCombo.addItem("Disabled");
    mqttCombo.addItem("Internal (broker)");
    mqttCombo.addItem("External (client)");
    mqttCombo.setSelectedIndex(0);
    ((JLabel)mqttCombo.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
    mqttCombo.setToolTipText("MQTT broker/client");
    mqttCombo.setSelectedIndex(0);
    mqttCombo.setBounds(150, 25, 265, 30);
    mqttCombo.setActionCommand("mqtt");
    // The listener is attached after the initial selection, so no "mqtt" event fires during
    // construction. The fields below are disabled explicitly to match that initial "Disabled"
    // choice.
    mqttCombo.addActionListener(this);
    panel_mqtt.add(mqttCombo);
    
    mqttBrokerField = new JTextField();
    mqttBrokerField.setToolTipText("MQTT broker");
    mqttBrokerField.setHorizontalAlignment(SwingConstants.RIGHT);
    mqttBrokerField.setColumns(10);
    mqttBrokerField.setBounds(150, 70, 265, 30);
    mqttBrokerField.setEnabled(false);
    panel_mqtt.add(mqttBrokerField);
    
    mqttUserField = new JTextField();
    mqttUserField.setToolTipText("User");
    mqttUserField.setHorizontalAlignment(SwingConstants.RIGHT);
    mqttUserField.setColumns(10);
    mqttUserField.setBounds(150, 115, 265, 30);
    mqttUserField.setEnabled(false);
    panel_mqtt.add(mqttUserField);
    
    mqttPasswordField = new JPasswordField();
    mqttPasswordField.setToolTipText("Password");
    mqttPasswordField.setHorizontalAlignment(SwingConstants.RIGHT);
    mqttPasswordField.setColumns(10);
    mqttPasswordField.setBounds(150, 160, 265, 30);
    mqttPasswordField.setEnabled(false);
    panel_mqtt.add(mqttPasswordField);
    
    mqttClientIdField = new JPasswordField();
    mqttClientIdField.setToolTipText("Client ID");
    mqttClientIdField.setHorizontalAlignment(SwingConstants.RIGHT);
    mqttClientIdField.setColumns(10);
    mqttClientIdField.setBounds(150, 205, 265, 30);
    mqttClientIdField.setEnabled(false);
    panel_mqtt.add(mqttClientIdField);
    
    mqttPublishField = new JTextField();
    mqttPublishField.setToolTipText("Topic to publish to");
    mqttPublishField.setHorizontalAlignment(SwingConstants.RIGHT);
    mqttPublishField.setColumns(10);
    mqttPublishField.setBounds(150, 250, 265, 30);
    mqttPublishField.setEnabled(false);
    panel_mqtt.add(mqttPublishField);
    
    mqttSubscribeField = new JTextField();
    mqttSubscribeField.setToolTipText("Topic to subscribe to");
    mqttSubscribeField.setHorizontalAlignment(SwingConstants.RIGHT);
    mqttSubscribeField.setColumns(10);
    mqttSubscribeField.setBounds(150, 295, 265, 30);
    mqttSubscribeField.setEnabled(false);
    panel_mqtt.add(mqttSubscribeField);

    // MQTT defines QoS levels 0, 1 and 2, exactly the range this spinner allows.
    mqttQosSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 2, 1));
    mqttQosSpinner.setBounds(150, 340, 265, 30);
    mqttQosSpinner.setToolTipText("Quality of Service");
    mqttQosSpinner.setEnabled(false);
    panel_mqtt.add(mqttQosSpinner);

    JLabel lblBroker = new JLabel("Broker");
    lblBroker.setHorizontalAlignment(SwingConstants.LEFT);
    lblBroker.setBounds(10, 78, 100, 14);
    panel_mqtt.add(lblBroker);

    JLabel lblUser = new JLabel("User");
    lblUser.setHorizontalAlignment(SwingConstants.LEFT);
    lblUser.setBounds(10, 123, 100, 14);
    panel_mqtt.add(lblUser);

    JLabel lblPassword = new JLabel("Password");
    lblPassword.setHorizontalAlignment(SwingConstants.LEFT);
    lblPassword.setBounds(10, 168, 100, 14);
    panel_mqtt.add(lblPassword);

    JLabel lblClientID = new JLabel("Client ID");
    lblClientID.setHorizontalAlignment(SwingConstants.LEFT);
    lblClientID.setBounds(10, 213, 100, 14);
    panel_mqtt.add(lblClientID);

    JLabel lblTopic = new JLabel("Topic (publish)");
    lblTopic.setHorizontalAlignment(SwingConstants.LEFT);
    lblTopic.setBounds(10, 258, 100, 14);
    panel_mqtt.add(lblTopic);
    
    JLabel lblSubTopic = new JLabel("Topic (subscribe)");
    lblSubTopic.setHorizontalAlignment(SwingConstants.LEFT);
    lblSubTopic.setBounds(10, 303, 100, 14);
    panel_mqtt.add(lblSubTopic);

    JLabel lblQOS = new JLabel("QOS");
    lblQOS.setHorizontalAlignment(SwingConstants.LEFT);
    lblQOS.setBounds(10, 348, 100, 14);
    panel_mqtt.add(lblQOS);
    
    JPanel panel_lora_gw_type = new JPanel();
    panel_lora_gw_type.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "LoRa Gateway", TitledBorder.LEADING, TitledBorder.TOP, null, null));
    panel_lora_gw_type.setBounds(0, 495, 425, 75);
    cloudTab.add(panel_lora_gw_type);
    panel_lora_gw_type.setLayout(null);
    
    // The single item is selected from the start. Its action command "nodered" matches no case in
    // actionPerformed, and initTabs neither reads nor stores this combo.
    loraGatewayCombo = new JComboBox<String>();
    loraGatewayCombo.addItem("MileSight");
    loraGatewayCombo.setSelectedIndex(0);
    ((JLabel)loraGatewayCombo.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
    loraGatewayCombo.setToolTipText("Enable/Disable NodeRed");
    loraGatewayCombo.setSelectedIndex(0);
    loraGatewayCombo.setBounds(225, 25, 190, 30);
    loraGatewayCombo.setActionCommand("nodered");
    loraGatewayCombo.addActionListener(this);
    panel_lora_gw_type.add(loraGatewayCombo);
    

    gatewayTab = new JPanel();
    gatewayTab.setLayout(null);
    tabbedPane.addTab("Gateway", null, gatewayTab, null);
    
    JPanel panel_hubtopics = new JPanel();
    panel_hubtopics.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Hubs", TitledBorder.LEADING, TitledBorder.TOP, null, null));
    panel_hubtopics.setBounds(0, 10, 425, 220);
    gatewayTab.add(panel_hubtopics);
    panel_hubtopics.setLayout(null);

    hubUplinkField = new JTextField();
    hubUplinkField.setToolTipText("Uplink topic");
    hubUplinkField.setHorizontalAlignment(SwingConstants.RIGHT);
    hubUplinkField.setColumns(10);
    hubUplinkField.setBounds(150, 25, 265, 30);
    panel_hubtopics.add(hubUplinkField);
    
    JLabel lblHubUplinkTopic = new JLabel("Uplink data");
    lblHubUplinkTopic.setHorizontalAlignment(SwingConstants.LEFT);
    lblHubUplinkTopic.setBounds(10, 33, 100, 14);
    panel_hubtopics.add(lblHubUplinkTopic);

    hubDownlinkField = new JTextField();
    hubDownlinkField.setToolTipText("Downlink topic");
    hubDownlinkField.setHorizontalAlignment(SwingConstants.RIGHT);
    hubDownlinkField.setColumns(10);
    hubDownlinkField.setBounds(150, 70, 265, 30);
    panel_hubtopics.add(hubDownlinkField);
    
    JLabel lblHubDownlinkTopic = new JLabel("Downlink data");
    lblHubDownlinkTopic.setHorizontalAlignment(SwingConstants.LEFT);
    lblHubDownlinkTopic.setBounds(10, 78, 100, 14);
    panel_hubtopics.add(lblHubDownlinkTopic);

    hubJoinField = new JTextField();
    hubJoinField.setToolTipText("Join topic");
    hubJoinField.setHorizontalAlignment(SwingConstants.RIGHT);
    hubJoinField.setColumns(10);
    hubJoinField.setBounds(150, 115, 265, 30);
    panel_hubtopics.add(hubJoinField);
    
    JLabel lblHubJoinTopic = new JLabel("Join notification");
    lblHubJoinTopic.setHorizontalAlignment(SwingConstants.LEFT);
    lblHubJoinTopic.setBounds(10, 123, 100, 14);
    panel_hubtopics.add(lblHubJoinTopic);

    // Application ID from 1 to 10. initTabs stores it through setLoraHubApplication and
    // showDeviceList reads it back with getLoraHubApplication.
    appIdSpinner = new JSpinner(new SpinnerNumberModel(1, 1, 10, 1));
    appIdSpinner.setToolTipText("Application ID of the MileSight gateway");
    appIdSpinner.setBounds(150, 160, 265, 30);
    panel_hubtopics.add(appIdSpinner);

    JLabel lblApplication = new JLabel("Application ID");
    lblApplication.setHorizontalAlignment(SwingConstants.LEFT);
    lblApplication.setBounds(10, 168, 100, 14);
    panel_hubtopics.add(lblApplication);
    
    
    JPanel panel_tkotopics = new JPanel();
    panel_tkotopics.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Lanveza LoRa", TitledBorder.LEADING, TitledBorder.TOP, null, null));
    panel_tkotopics.setBounds(0, 240, 425, 80);
    gatewayTab.add(panel_tkotopics);
    panel_tkotopics.setLayout(null);

    tkoUplinkField = new JTextField();
    tkoUplinkField.setToolTipText("Uplink topic");
    tkoUplinkField.setHorizontalAlignment(SwingConstants.RIGHT);
    tkoUplinkField.setColumns(10);
    tkoUplinkField.setBounds(150, 25, 265, 30);
    panel_tkotopics.add(tkoUplinkField);
    
    JLabel lblTkoUplinkTopic = new JLabel("Uplink data");
    lblTkoUplinkTopic.setHorizontalAlignment(SwingConstants.LEFT);
    lblTkoUplinkTopic.setBounds(10, 33, 100, 14);
    panel_tkotopics.add(lblTkoUplinkTopic);
    
    JPanel panel_loratopics = new JPanel();
    panel_loratopics.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Generic LoRa", TitledBorder.LEADING, TitledBorder.TOP, null, null));
    panel_loratopics.setBounds(0, 330, 425, 80);
    gatewayTab.add(panel_loratopics);
    panel_loratopics.setLayout(null);

    loraUplinkField = new JTextField();
    loraUplinkField.setToolTipText("Uplink topic");
    loraUplinkField.setHorizontalAlignment(SwingConstants.RIGHT);
    loraUplinkField.setColumns(10);
    loraUplinkField.setBounds(150, 25, 265, 30);
    panel_loratopics.add(loraUplinkField);

    JLabel lblLoraUplinkTopic = new JLabel("Uplink data");
    lblLoraUplinkTopic.setHorizontalAlignment(SwingConstants.LEFT);
    lblLoraUplinkTopic.setBounds(10, 33, 100, 14);
    panel_loratopics.add(lblLoraUplinkTopic);

    backupTab = new JPanel();
    tabbedPane.addTab(language.getProperty("MES_EBOXPane.tab8"), null, backupTab, null);
    backupTab.setLayout(null);
    
    JPanel panel_backup = new JPanel();
    panel_backup.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("MES_EBOXPane.PanelBackup"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
    panel_backup.setBounds(0, 88, 425, 76);
    backupTab.add(panel_backup);
    panel_backup.setLayout(null);
    
    // Backup and restore start disabled. showDeviceList enables them for a device whose EnOcean ID
    // is not -1.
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
    
    // Ticking this box asks for confirmation in the "cid_select" case. Choosing cloud backup in
    // the type group unticks and disables it.
    changeIdCheckBox = new JCheckBox(language.getProperty("MES_EBOXPane.ChangeID.cb_ChangeID"));
    changeIdCheckBox.setBounds(266, 31, 153, 23);
    panel_backup.add(changeIdCheckBox);
    changeIdCheckBox.setActionCommand("cid_select");
    changeIdCheckBox.addActionListener(this);

    updatePanel = new JPanel();
    updatePanel.setLayout(null);
    updatePanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
        language.getProperty("MES_EBOXPane.PanelUpdate"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
    updatePanel.setBounds(0, 464, 425, 66);
    // Hidden until showDeviceList sees a device whose isExtraFlag is true. Nothing here hides it
    // again, so it stays visible for devices shown afterwards.
    updatePanel.setVisible(false);
    backupTab.add(updatePanel);
    
    JButton btnUpdate = new JButton(language.getProperty("MES_EBOXPane.PanelUpdate.btnUpdate"));
    btnUpdate.setEnabled(false);
    btnUpdate.setActionCommand("firmware");
    btnUpdate.setBounds(295, 20, 120, 30);
    updatePanel.add(btnUpdate);
    
    JPanel panel_type = new JPanel();
    panel_type.setLayout(null);
    panel_type.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
        language.getProperty("MES_EBOXPane.PanelBackupType"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
    panel_type.setBounds(0, 9, 425, 76);
    backupTab.add(panel_type);
    
    localBackupCheckBox = new JCheckBox(language.getProperty("MES_EBOXPane.PanelBackupType.cbLocal"));
    localBackupCheckBox.setBounds(99, 19, 97, 42);
    localBackupCheckBox.setIcon(new ImageIcon(IconLoader.getNamedIcon("hdd_nsel.png")));
    localBackupCheckBox.setSelectedIcon(new ImageIcon(IconLoader.getNamedIcon("hdd_sel.png")));
    localBackupCheckBox.setRolloverIcon(new ImageIcon(IconLoader.getNamedIcon("hdd_nsel_r.png")));
    localBackupCheckBox.setRolloverSelectedIcon(new ImageIcon(IconLoader.getNamedIcon("hdd_sel_r.png")));
    localBackupCheckBox.setFocusable(false);
    localBackupCheckBox.setContentAreaFilled(false);
    localBackupCheckBox.setBorder(BorderFactory.createEmptyBorder());
    panel_type.add(localBackupCheckBox);

    cloudBackupCheckBox = new JCheckBox(language.getProperty("MES_EBOXPane.PanelBackupType.cbCloud"));
    cloudBackupCheckBox.setBounds(246, 19, 97, 42);
    cloudBackupCheckBox.setIcon(new ImageIcon(IconLoader.getNamedIcon("cloud_nsel.png")));
    cloudBackupCheckBox.setSelectedIcon(new ImageIcon(IconLoader.getNamedIcon("cloud_sel.png")));
    cloudBackupCheckBox.setRolloverIcon(new ImageIcon(IconLoader.getNamedIcon("cloud_nsel_r.png")));
    cloudBackupCheckBox.setRolloverSelectedIcon(new ImageIcon(IconLoader.getNamedIcon("cloud_sel_r.png")));
    cloudBackupCheckBox.setFocusable(false);
    cloudBackupCheckBox.setContentAreaFilled(false);
    cloudBackupCheckBox.setBorder(BorderFactory.createEmptyBorder());
    panel_type.add(cloudBackupCheckBox);
    
    // The group makes local and cloud mutually exclusive, so exactly one is selected, starting
    // with local. Both send "type", which updates the change-ID box.
    ButtonGroup bgType = new ButtonGroup();
    bgType.add(localBackupCheckBox);
    bgType.add(cloudBackupCheckBox);
    
    localBackupCheckBox.setSelected(true);
    localBackupCheckBox.setActionCommand("type");
    cloudBackupCheckBox.setActionCommand("type");
    localBackupCheckBox.addActionListener(this);
    cloudBackupCheckBox.addActionListener(this);

    // The plus button opens the output creation dialog for the current device and sensor list.
    // showDeviceList enables it only for a device whose EnOcean ID is not -1.
    addButton = new JButton("");
    addButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_PlusBig"))));
    addButton.setActionCommand("add");
    addButton.addActionListener(this);
    addButton.setEnabled(false);
    addButton.setBounds(340, 517, 72, 71);

    refreshSensorsButton = new JButton("Refresh");
    refreshSensorsButton.setBounds(10, 517, 100, 30);
    refreshSensorsButton.addActionListener(this);
    refreshSensorsButton.setActionCommand("refresh_sensors");
    sensorsTab.add(refreshSensorsButton);

    sensorsTab.add(addButton);
  }

  /**
   * Returns the tab container built by the constructor, the same instance on every call.
   */
  @Override
  public final JTabbedPane getTabbedPane() {
    return tabbedPane;
  }

  /**
   * Shows data for the given device.
   *
   * @param argObject The device to show.
   * @param argStore When TRUE, the current field values are stored in the
   *     previous device first.
   */
  @Override
  public final void setItemState(Object argObject, boolean argStore) {
    // With argStore set, the edits are written into the outgoing device before the static field
    // changes. Passing false discards unsaved widget values, because showDeviceList then
    // overwrites them.
    if (argStore) {
      initTabs();
    }
    // An argument of any other type throws ClassCastException here. Null is accepted and leads
    // showDeviceList into its no-device state.
    device = (StcBacnetIp4Device) argObject;
    showDeviceList();
  }

  @Override
  public void actionPerformed(ActionEvent arg0) {

    // Starts at -1, the value of JOptionPane.CLOSED_OPTION, and is reused by each confirming case
    // below.
    int choice = -1;
    // Commands are matched as strings, so every setActionCommand constant must match a case here.
    // A command with no case, such as "nodered", leaves the switch with no effect.
    String cmd = arg0.getActionCommand();
    switch (cmd) {
    case "dhcp":
      // Unchecking DHCP enables all twelve octet spinners for manual entry, and checking it
      // disables them. JCheckBox.setSelected fires no action event, so when showDeviceList sets
      // the box, the spinners keep their enabled state.
      if (!dhcpCheckBox.isSelected()) {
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
      break;
    case "wlan":
      // Turning WLAN on enables the encryption choice and SSID, and enables the password only when
      // the encryption is not open. Turning WLAN off disables all three.
      if (wlanCheckBox.isSelected()) {
        encryptionCombo.setEnabled(true);
        ssidField.setEnabled(true);
        switch(encryptionCombo.getSelectedIndex()) {
        case 0: wlanPasswordField.setEnabled(false);
                break;
        case 1:
        case 2: wlanPasswordField.setEnabled(true);
                break;
        }
      } else {
        encryptionCombo.setEnabled(false);
        ssidField.setEnabled(false);
        wlanPasswordField.setEnabled(false);
      }
      break;
    case "oem":
      new OemDialog(device).setVisible(true);
      break;
    case "chid":
      // The panel's edits are first saved into the device, so the change-ID dialog works on the
      // current values.
      initTabs();
      new ChangeIdDialog(device).setVisible(true);
      break;
    case "reset":
      // After OK, the reboot button sends device command 2, the same command the restore success
      // prompt sends before closing the IP connection. Closing the dialog returns CLOSED_OPTION,
      // which counts as cancel.
      choice = JOptionPane.showConfirmDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOXPane.RebootMessage.Text"),
          language.getProperty("MES_EBOXPane.RebootMessage.Title"), JOptionPane.OK_CANCEL_OPTION);
      if (choice == JOptionPane.OK_OPTION) {
        device.sendCommand(2);
      }
      break;
    case "factory":
      choice = JOptionPane.showConfirmDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOXPane.ResetMessage.Text"),
          language.getProperty("MES_EBOXPane.ResetMessage.Title"), JOptionPane.OK_CANCEL_OPTION);
      if (choice == JOptionPane.OK_OPTION) {
        // Sends device command 3, and only after OK in the factory reset confirmation.
        device.sendCommand(3);
      }
      break;
    case "add":
      new STC4OutputCreationDialog(AirConfig.getMainFrame(), true, device, sensorsPanel).setVisible(true);
      break;
    case "refresh_sensors":
      sensorsPanel.refresh();
      break;
    case "refresh_points":
      pointsPanel.refreshList();
      break;
    case "encryption":
      switch(encryptionCombo.getSelectedIndex()) {
      case 0: wlanPasswordField.setEnabled(false);
              break;
      case 1:
      case 2: wlanPasswordField.setEnabled(true);
              break;
      }
      break;
    case "cid_select":
      // Ticking asks for confirmation. Answering NO unticks the box, while closing the dialog
      // returns CLOSED_OPTION and leaves it ticked. Unticking asks nothing.
      if (changeIdCheckBox.isSelected()) {
        choice = JOptionPane.showConfirmDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOXPane.ChangeID.WarningMSG.Text"),
            language.getProperty("MES_EBOXPane.ChangeID.WarningMSG.Title"), JOptionPane.YES_NO_OPTION);
        if (choice == JOptionPane.NO_OPTION) {
          changeIdCheckBox.setSelected(false);
        }
      }
      break;
    case "backup":
      // Backup needs learn mode. If it is off, learn mode is requested with argument -1 and
      // polled; a device already learning skips straight on.
      if (!device.isLearning()) {
        device.startLearnMode(-1);
        // This loop waits at most 1000 polls of 10 ms, about ten seconds (as long as
        // startLearnMode waits for the answer), for isLearning to report true; an interrupt is
        // only printed. The same wait appears in the restore and firmware cases.
        for (int wait = 0; !device.isLearning() && wait < 1000; wait++) {
          try {
            Thread.sleep(10);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
      }
      // Learning is checked again after the wait. If the device still is not learning, the learn
      // error is shown and nothing is backed up.
      if (device.isLearning()) {
        // A cloud backup needs AirConfig to report the cloud online. Otherwise an error is shown
        // and the backup helper is not called.
        if(cloudBackupCheckBox.isSelected() && !AirConfig.isCloudOnline()) {
          JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOXPane.EBoxBackup.NoCloud.Text"),
              language.getProperty("MES_EBOXPane.EBoxBackup.NoCloud.Title"), JOptionPane.ERROR_MESSAGE);
        } else {
          // The helper receives the device, its IP address string and whether the target is the
          // cloud. Its boolean result picks the success or failure message.
          if (BackupRestoreHelper.backup(device, device.getIpAddressString(), cloudBackupCheckBox.isSelected())) {
            if(cloudBackupCheckBox.isSelected()) {
              // A successful cloud backup is also recorded in SensorDatabase as a DeviceEvent. The
              // event carries the device's EnOcean ID, the current time in milliseconds and 0L as
              // third value.
              SensorDatabase.saveEBoxBackup(new DeviceEvent(device.getEnoceanID(), System.currentTimeMillis(), 0L));
            }
            JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOXPane.EBoxBackup.BackupOK.Text"),
                language.getProperty("MES_EBOXPane.EBoxBackup.BackupOK.Title"), JOptionPane.INFORMATION_MESSAGE);
          }else {       
            JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOXPane.EBoxBackup.BackupNOK.Text"),
                language.getProperty("MES_EBOXPane.EBoxBackup.BackupNOK.Title"), JOptionPane.ERROR_MESSAGE);
          }
        }
      } else {
        JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOXPane.EBoxBackup.LearnError.Text"),
            language.getProperty("MES_EBOXPane.EBoxBackup.LearnError.Title"), JOptionPane.ERROR_MESSAGE);
      }
      break;
    case "restore":
      // Same learn-mode entry and wait as the backup case, with the same learn error if the device
      // never reports learning.
      if (!device.isLearning()) {
        device.startLearnMode(-1);
        for (int wait = 0; !device.isLearning() && wait < 1000; wait++) {
          try {
            Thread.sleep(10);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
      }
      if (device.isLearning()) {
        // Backup mode is switched on before the branches and switched off at the end of this case,
        // whichever branch ran, including the cloud dialog and every error path.
        device.setBackupMode(true);
        // Read once here and used only by the local branch. A cloud selection cannot carry a
        // ticked box, since the "type" case unticks it.
        boolean changeID = changeIdCheckBox.isSelected();
        if(cloudBackupCheckBox.isSelected() && !AirConfig.isCloudOnline()) {
          JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOXPane.EBoxBackup.NoCloud.Text"),
              language.getProperty("MES_EBOXPane.EBoxBackup.NoCloud.Title"), JOptionPane.ERROR_MESSAGE);
        } else if (cloudBackupCheckBox.isSelected()) {
          (new EBoxRestoreDialog(device)).setVisible(true);
        }else {
          if (changeID) {
            // Setting the response to 0 marks the ID change as pending. The loop after the restore
            // waits while it stays 0, and a 1 counts as success.
            device.setIdChangeResponse(0);
          }
          // The helper receives the device, the change-ID flag and the IP address string. A false
          // result shows the restore failure message and skips the ID change wait.
          if (BackupRestoreHelper.restore(device, changeID, device.getIpAddressString())) {
            if (changeID) {
              int counter = 0;
              // Polls up to 100 sleeps of 10 ms, about one second, for the device to report a
              // non-zero ID change response.
              while (device.getIdChangeResponse() == 0 && counter < 100) {
                try {
                  Thread.sleep(10);
                  counter++;
                } catch (InterruptedException e) {
                  e.printStackTrace();
                }
              }
              // Only a response of exactly 1 counts as success. A 0 after the wait, or any other
              // value, shows the change-ID error and offers no reboot.
              if (device.getIdChangeResponse() == 1) {
                choice = JOptionPane.showConfirmDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOXPane.EBoxBackup.RestoreOK.Text"),
                    language.getProperty("MES_EBOXPane.EBoxBackup.RestoreOK.Title"), JOptionPane.YES_NO_OPTION);
                if (choice == JOptionPane.YES_OPTION) {
                  // Confirming sends the same command 2 as the reboot button, then closes the IP
                  // connection kept for this EnOcean ID.
                  device.sendCommand(2);
                  DeviceVectors.closeIpConnection(device.getEnoceanID());
                }
              } else {
                JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOXPane.EBoxBackup.ChangeIDError.Text"),
                    language.getProperty("MES_EBOXPane.EBoxBackup.ChangeIDError.Title"), JOptionPane.ERROR_MESSAGE);
              }
            } else {
              // Without an ID change, a successful restore goes straight to the same reboot
              // prompt.
              choice = JOptionPane.showConfirmDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOXPane.EBoxBackup.RestoreOK.Text"),
                  language.getProperty("MES_EBOXPane.EBoxBackup.RestoreOK.Title"), JOptionPane.YES_NO_OPTION);
              if (choice == JOptionPane.YES_OPTION) {
                device.sendCommand(2);
                DeviceVectors.closeIpConnection(device.getEnoceanID());
              }
            }
          } else {
            JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOXPane.EBoxBackup.RestoreNOK.Text"),
                language.getProperty("MES_EBOXPane.EBoxBackup.RestoreNOK.Title"), JOptionPane.ERROR_MESSAGE);
          }
        }
      } else {
        JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOXPane.EBoxBackup.LearnError.Text"),
            language.getProperty("MES_EBOXPane.EBoxBackup.LearnError.Title"), JOptionPane.ERROR_MESSAGE);
      }
      // Reached after every restore path. Backup mode ends and the ID change response resets to -1
      // before the next restore.
      device.setBackupMode(false);
      device.setIdChangeResponse(-1);
      break;
    case "firmware":
      // Same learn-mode entry and wait as backup. On YES it sends command 9 and closes the IP
      // connection for the device's EnOcean ID.
      if (!device.isLearning()) {
        device.startLearnMode(-1);
        for (int wait = 0; !device.isLearning() && wait < 1000; wait++) {
          try {
            Thread.sleep(10);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
      }
      if (device.isLearning()) {
        choice = JOptionPane.showConfirmDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOXPane.PanelUpdate.msgText"),
            language.getProperty("MES_EBOXPane.PanelUpdate.msgTitle"), JOptionPane.YES_NO_OPTION);
        if (choice == JOptionPane.YES_OPTION) {
          device.sendCommand(9);
          DeviceVectors.closeIpConnection(device.getEnoceanID());
        }
      } else {
        JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_EBOXPane.EBoxBackup.LearnError.Text"),
            language.getProperty("MES_EBOXPane.EBoxBackup.LearnError.Title"), JOptionPane.ERROR_MESSAGE);
      }
      break;
    case "mqtt":
      // Indices 0 and 1 disable the seven connection fields, and index 2 enables them.
      // JComboBox.setSelectedIndex fires an action event, so this case also runs when
      // showDeviceList selects the device's MQTT type.
      switch (mqttCombo.getSelectedIndex()) {
      case 0:
        mqttBrokerField.setEnabled(false);
        mqttUserField.setEnabled(false);
        mqttPasswordField.setEnabled(false);
        mqttClientIdField.setEnabled(false);
        mqttPublishField.setEnabled(false);
        mqttSubscribeField.setEnabled(false);
        mqttQosSpinner.setEnabled(false);
        break;
      case 1:
        mqttBrokerField.setEnabled(false);
        mqttUserField.setEnabled(false);
        mqttPasswordField.setEnabled(false);
        mqttClientIdField.setEnabled(false);
        mqttPublishField.setEnabled(false);
        mqttSubscribeField.setEnabled(false);
        mqttQosSpinner.setEnabled(false);
        break;
      case 2:
        mqttBrokerField.setEnabled(true);
        mqttUserField.setEnabled(true);
        mqttPasswordField.setEnabled(true);
        mqttClientIdField.setEnabled(true);
        mqttPublishField.setEnabled(true);
        mqttSubscribeField.setEnabled(true);
        mqttQosSpinner.setEnabled(true);
        break;
      }
      break;
    case "type":
      // Picking cloud unticks and disables the change-ID box. Picking local re-enables it but
      // leaves it unticked.
      if (cloudBackupCheckBox.isSelected()) {
        changeIdCheckBox.setSelected(false);
        changeIdCheckBox.setEnabled(false);
      } else {
        changeIdCheckBox.setEnabled(true);
      }
      break;
    case "ede":
      // EDE export has no action here.
      break;
    }
  }

  /**
   * Stores the field values in the current device.
   */
  @Override
  public final void initTabs() {
    // With no current device nothing is stored, and any edits made meanwhile are overwritten once
    // a device is shown.
    if (device != null) {
      for (int i = 0; i < ipSpinners.length; i++) {
        try {
          // commitEdit pushes typed text into the spinner model so getValue sees it. Invalid text
          // throws ParseException, which is swallowed here, leaving the last valid value in the
          // model.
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
        mqttQosSpinner.commitEdit();
      } catch (Exception e) {
      }
      // The number models were built from int arguments, so getValue returns Integer and these
      // casts hold. Index i goes to device part i, matching showDeviceList.
      for (int i = 0; i < 4; i++) {
        device.setIpAddressPart(i, (Integer)ipSpinners[i].getValue());
        device.setSubnetMaskPart(i, (Integer)subnetSpinners[i].getValue());
        device.setGatewayPart(i, (Integer)gatewaySpinners[i].getValue());
      }
      // The hostname is stored as typed, with no trimming or checking here.
      device.setHostName(hostnameField.getText());
      // As in EboxSettingsPanel: the first empty or non-numeric key field stops the rest.
      try {
        device.setKey1(Integer.parseInt(key1Field.getText()));
        device.setKey2(Integer.parseInt(key2Field.getText()));
        device.setKey3(Integer.parseInt(key3Field.getText()));
      } catch (Exception e) {
      }
      // The BACnet ID, the XML combo index and the DHCP flag are copied unchanged. Together with
      // the address parts and hostname above, they are the network and BACnet settings
      // showDeviceList reads back.
      device.setBacnet_id((Integer)bacnetIdSpinner.getValue());
      device.setXmlFileType(xmlCombo.getSelectedIndex());
      device.setDhcp(dhcpCheckBox.isSelected());
      // Index 0 stores encryption 0 and index 1 stores 1. With WLAN off the encryption is forced
      // to 0, while the SSID and password below are stored either way.
      if (wlanCheckBox.isSelected()) {
        device.setWlanActive(true);
        switch(encryptionCombo.getSelectedIndex()) {
        case 0: device.setEncryption(0);
                break;
        case 1: device.setEncryption(1);
                break;
        }
      } else {
        device.setWlanActive(false);
        device.setEncryption(0);
      }
      device.setSsid(ssidField.getText());
      device.setPassword(wlanPasswordField.getText());
      // The BACnet name goes to setName2 and the location field to setLabel. The matching getters
      // fill the same fields in showDeviceList.
      device.setName2(bacnetNameField.getText());
      device.setBacnetDescription(bacnetDescriptionField.getText());
      device.setLabel(locationField.getText());
      if (enoceanCombo.getSelectedIndex() == 0) {
        device.setEnoceanActive(true);
      } else {
        device.setEnoceanActive(false);
      }
      if (loraCombo.getSelectedIndex() == 0) {
        device.setLoraActive(true);
      } else {
        device.setLoraActive(false);
      }
      if (hubCombo.getSelectedIndex() == 0) {
        device.setHubActive(true);
      } else {
        device.setHubActive(false);
      }
      if (morgenOneCombo.getSelectedIndex() == 0) {
        device.setMorgenOneActive(true);
      } else {
        device.setMorgenOneActive(false);
      }
      // For types 0 and 1 only the type is written, and the device keeps whatever broker, user,
      // password, client ID, topics and QoS it already had. Only type 2 copies them from the
      // fields.
      switch(mqttCombo.getSelectedIndex()) {
      case 0: device.setMqtt_type(0);
              break;
      case 1: 
        device.setMqtt_type(1);
        break;
      case 2:
        device.setMqtt_type(2);
        device.setMqtt_broker(mqttBrokerField.getText());
        device.setMqtt_user(mqttUserField.getText());
        device.setMqtt_password(mqttPasswordField.getText());
        device.setMqtt_clientID(mqttClientIdField.getText());
        device.setMqtt_topic(mqttPublishField.getText());
        device.setMqtt_subTopic(mqttSubscribeField.getText());
        device.setMqtt_qos(((Integer)mqttQosSpinner.getValue()).intValue());
      }
      // The application ID spinner is committed here, so text typed but not yet confirmed in it is
      // picked up as well.
      try {
        appIdSpinner.commitEdit();
      } catch (Exception e) {
      }
      device.setLoraHubApplication((Integer)appIdSpinner.getValue());
      device.setLoraHubUplink(hubUplinkField.getText());
      // The hub downlink and join topics and both uplink topics below are written to public fields
      // directly. showDeviceList reads them back the same way.
      device.lora_hub_downlink = hubDownlinkField.getText();
      device.lora_hub_join = hubJoinField.getText();
      device.lora_tko_uplink = tkoUplinkField.getText();
      device.lora_lora_uplink = loraUplinkField.getText();
    }
  }

  /**
   * Shows the settings of the current device in the tabs.
   */
  @Override
  public final void showDeviceList() {

    // A null device is treated as status 0. Status 0 shows the not-connected text in default
    // colors, 1 to 4 show an error text in error colors, and 100 shows "connected" in tcp colors.
    // Any other status leaves the previous message unchanged.
    switch (device == null ? 0 : device.getStatus()) {

      case 0:
        messageField.setBackground(defaultBackground);
        messageField.setForeground(defaultForeground);
        messageField.setText(language.getProperty("MES_EBOXPane.tf_message.nc"));
        break;

      case 2:
        messageField.setBackground(tcpErrorBackground);
        messageField.setForeground(tcpErrorForeground);
        messageField.setText("no connection");
        break;

      case 3:
        messageField.setBackground(tcpErrorBackground);
        messageField.setForeground(tcpErrorForeground);
        messageField.setText("wrong key");
        break;

      case 4:
        messageField.setBackground(tcpErrorBackground);
        messageField.setForeground(tcpErrorForeground);
        messageField.setText("locked");
        break;

      case 100:
        messageField.setBackground(tcpBackground);
        messageField.setForeground(tcpForeground);
        messageField.setText("connected");
        break;

      case 1:
        messageField.setBackground(tcpErrorBackground);
        messageField.setForeground(tcpErrorForeground);
        messageField.setText("no IP");
        break;
    }

    // The WLAN box is disabled first and re-enabled only for a non-null device. Both list panels
    // are handed the device, including null.
    wlanCheckBox.setEnabled(false);
    sensorsPanel.setSmartDevice(device);
    pointsPanel.setSmartDevice(device);
    if (device != null) {
      wlanCheckBox.setEnabled(true);
      locationField.setEnabled(true);
      // Only a true flag changes the update panel here; a false flag leaves it as it was.
      if (device.isExtraFlag()) {
        updatePanel.setVisible(true);
      }
      // The control buttons, backup, restore, drop and add are enabled only when the EnOcean ID
      // differs from -1. With -1 the control, backup and restore buttons are disabled.
      if (device.getEnoceanID() != -1) {
        this.setEnabled(true);
        pointsPanel.setSmartDevice(device);
        backupButton.setEnabled(true);
        restoreButton.setEnabled(true);
        sensorsPanel.setDropEnabled(true);
        pointsScroll.setEnabled(true);
        addButton.setEnabled(true);
      } else {
        this.setEnabled(false);
      }
    } else {
      // With no device, backup, restore, add, drop and the device command buttons are disabled and
      // the status is reset. The method then returns before the value fields, which keep the
      // previous device's values.
      backupButton.setEnabled(false);
      restoreButton.setEnabled(false);
      sensorsScroll.setEnabled(false);
      sensorsPanel.setDropEnabled(false);
      pointsScroll.setEnabled(false);
      addButton.setEnabled(false);
      messageField.setBackground(defaultBackground);
      messageField.setForeground(defaultForeground);
      messageField.setText(language.getProperty("MES_EBOXPane.tf_message.nc"));
      this.setEnabled(false);
      return;
    }
    // Each index i fills spinner i from device part i, the reverse of initTabs.
    for (int i = 0; i < 4; i++) {
      ipSpinners[i].setValue(device.getIpAddressPart(i));
      subnetSpinners[i].setValue(device.getSubnetMaskPart(i));
      gatewaySpinners[i].setValue(device.getGatewayPart(i));
    }
    hostnameField.setText(device.getHostName());
    dhcpCheckBox.setSelected(device.isDhcp());
    bacnetIdSpinner.setValue(device.getBacnet_id());
    if (device.isHubActive()) {
      hubCombo.setSelectedIndex(0);
    } else {
      hubCombo.setSelectedIndex(1);
    }
    if (device.isLoraActive()) {
      loraCombo.setSelectedIndex(0);
    } else {
      loraCombo.setSelectedIndex(1);
    }
    if (device.isEnoceanActive()) {
      enoceanCombo.setSelectedIndex(0);
    } else {
      enoceanCombo.setSelectedIndex(1);
    }

    // The encryption combo is enabled whatever the WLAN state. With WLAN inactive, the SSID and
    // password widgets are cleared, so the next initTabs stores an empty SSID and password for
    // that device.
    wlanCheckBox.setEnabled(true);
    encryptionCombo.setEnabled(true);
    if (device.isWlanActive()) {
      wlanCheckBox.setSelected(true);
      ssidField.setEnabled(true);
      ssidField.setText(device.getSsid());
      // Encryption 1 selects WPA2-PSK and shows the stored password. Any other code selects open
      // and clears the password field.
      if (device.getEncryption() == 1) {
        encryptionCombo.setSelectedIndex(1);
        wlanPasswordField.setEnabled(true);
        wlanPasswordField.setText(device.getPassword());
      } else {
        encryptionCombo.setSelectedIndex(0);
        wlanPasswordField.setEnabled(false);
        wlanPasswordField.setText("");
      }
    } else {
      wlanCheckBox.setSelected(false);
      ssidField.setText("");
      wlanPasswordField.setText("");
      ssidField.setEnabled(false);
      wlanPasswordField.setEnabled(false);
    }
    // The base ID is shown twice: as BitUtil.longToHex output with a "0x" prefix, then ", " and
    // its decimal value.
    baseIdField.setText("0x" + 
                        BitUtil.longToHex(device.getBaseID(), false) + 
                        ", " + device.getBaseID());
    // The frequency is shown as the device value followed by " MHz".
    frequencyField.setText(device.getTcmFrequency() + " MHz");
    firmwareField.setText(device.getVersionText());
    xmlVersionField.setText(device.getVersionXmlText());
    macField.setText(device.getMacAddress());
    if (device.isMorgenOneActive()) {
      morgenOneCombo.setSelectedIndex(0);
    } else {
      morgenOneCombo.setSelectedIndex(1);
    }
    bacnetNameField.setText(device.getName2());
    bacnetDescriptionField.setText(device.getBacnetDescription());
    locationField.setText(device.getLabel());
    xmlCombo.setSelectedIndex(device.getXmlFileType());
    // The device's MQTT type is used as an index, so a value above 2 or below -1 throws
    // IllegalArgumentException. The action event this fires runs the "mqtt" case and sets the
    // fields' enabled state.
    mqttCombo.setSelectedIndex(device.getMqtt_type());
    mqttBrokerField.setText(device.getMqtt_broker());
    mqttUserField.setText(device.getMqtt_user());
    mqttPasswordField.setText(device.getMqtt_password());
    mqttClientIdField.setText(device.getMqtt_clientID());
    mqttPublishField.setText(device.getMqtt_topic());
    mqttSubscribeField.setText(device.getMqtt_subTopic());
    mqttQosSpinner.setValue(device.getMqtt_qos());
    appIdSpinner.setValue(device.getLoraHubApplication());
    hubUplinkField.setText(device.getLoraHubUplink());
    hubDownlinkField.setText(device.lora_hub_downlink);
    hubJoinField.setText(device.lora_hub_join);
    tkoUplinkField.setText(device.lora_tko_uplink);
    loraUplinkField.setText(device.lora_lora_uplink);
    // Each key is left-padded with zeros to three characters. For example, key 7 becomes "7", then
    // "07", then "007", and 42 becomes "042"; a key of 100 or more is left as it is.
    String tempKey = Integer.toString(device.getKey1());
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
    // The sensor and point lists are replaced with the device's own collections each time a device
    // is shown.
    sensorsPanel.setSensors(device.getSensors());
    pointsPanel.setPoints(device.getPoints());
    // When a shown device's firmware version is below AppSettings.timestamp3, the user is asked
    // about an update, again on every call. Choosing YES prints "Update now" to standard output
    // and does nothing else here.
    if (AppSettings.timestamp3 > device.getVersionFW()) {
      int choice = JOptionPane.showConfirmDialog(AirConfig.getMainFrame(),
          language.getProperty("MES_EBOX.UpdateAvail.FW.Text"),
          language.getProperty("MES_EBOX.UpdateAvail.FW.Title"), JOptionPane.YES_NO_OPTION);
      if (choice == JOptionPane.YES_OPTION) {
        System.out.println("Update now");
      }
    }
  }

  /**
   * A private method unrelated to Component.setEnabled, since the class extends no component. It
   * toggles the five device command buttons plus backup and restore, and leaves add, drop and the
   * value fields alone.
   */
  private void setEnabled(boolean enabled) {
    rebootButton.setEnabled(enabled);
    factoryButton.setEnabled(enabled);
    changeIdButton.setEnabled(enabled);
    oemButton.setEnabled(enabled);
    edeButton.setEnabled(enabled);
    backupButton.setEnabled(enabled);
    restoreButton.setEnabled(enabled);
  }

  @Override
  public final void setEditable(boolean argVisible) {
    // Forwards the flag to the device's setVisible and does nothing without a device. The widgets'
    // editability is not changed here.
    if (device != null) {
      device.setVisible(argVisible);
    }
  }

  @Override
  public final void disableControls() {
    // Reloads the language table and drops the current device. It does not call showDeviceList, so
    // the widgets keep the last device's values and button states until the next setItemState.
    language = AirConfig.getLanguage();
    device = null;
  }

  @Override
  public final void clearSelection() {
    // Nothing to do.
  }

  @Override
  public final JComboBox<String> getDeviceCombo() {
    // This view has no device combo, so null is returned and callers must handle it;
    // getEnableCheckBox below likewise returns null.
    return null;
  }

  @Override
  public final JCheckBox getEnableCheckBox() {
    return null;
  }
  
}
