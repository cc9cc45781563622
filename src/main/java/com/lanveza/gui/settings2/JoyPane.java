/*
 * Builds a three-tab Swing editor for a TkoJoyDevice. The Generic tab holds the device type,
 * firmware version, three configuration keys, CSV load/save and an ident control. The Settings tab
 * holds a scrollable AirSettingsPanel, and the Sensors tab holds a reorderable table of learned
 * sensors. setItemState binds a device, optionally writing the screen back into the previous one
 * through initTabs first. showDeviceList copies device state into the controls, initTabs copies
 * the controls back, and actionPerformed handles the buttons and the type combo. The bound device
 * lives in a static field shared by every instance.
 */
package com.lanveza.gui.settings2;

import com.lanveza.enocean.TKO.TkoJoyDevice;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.ConfigTabsView;
import com.lanveza.gui.DeviceSensorListPanel;
import com.lanveza.util.IconLoader;
import com.lanveza.util.NumericDocument;
import com.lanveza.util.SensorFileManager;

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
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Class for configuring TKO Joy devices
 */
public class JoyPane implements ConfigTabsView, ActionListener, DocumentListener {

	/**
	 * Static and loaded once for the class; disableControls reloads it, but texts set in the
	 * constructor keep their original wording.
	 */
	private static Properties language = AirConfig.getLanguage();
	private DeviceSensorListPanel sensorTable;
	private JScrollPane sensorScroll;

	private JTabbedPane tabs;
	/**
	 * Static, so every JoyPane instance reads and writes the same device. setItemState sets it,
	 * disableControls clears it, and initTabs may replace it with the object settingsContent
	 * builds. showDeviceList, initTabs and setEditable check for null, while clearSelection and
	 * the action handlers need a bound device.
	 */
	private static TkoJoyDevice device = null;

	private JButton identButton;
	private JButton downButton;
	private JButton upButton;
	private JLabel learnedLabel;

	private JPasswordField key1Field;
	private JPasswordField key2Field;
	private JPasswordField key3Field;

	private JTextField firmwareField;
	private JTextField identValueField;

	/**
	 * Colours for the read-only firmware version field, read from the UI colour table when the
	 * pane is created.
	 */
	private Color firmwareBackground = AirConfig.getUiColor("mes.firmware.background");
	private Color firmwareForeground = AirConfig.getUiColor("mes.firmware.foreground");

	private JLabel key1Label;
	private JLabel key2Label;
	private JLabel key3Label;
	private JPanel genericPanel;
	private JPanel settingsPanel;
	private JPanel sensorsPanel;
	private JPanel firmwarePanel;
	private JPanel controlPanel;
	/**
	 * Holds the Settings-tab controls: loadJoy fills them from the device, and buildConfig
	 * produces the device object that initTabs stores.
	 */
	private AirSettingsPanel settingsContent = new AirSettingsPanel();

	/**
	 * Entry index i stands for the i-th application code in setItemState's switch; selecting an
	 * entry fires the "type" command.
	 */
	private JComboBox<String> deviceTypeBox;



	/**
	 * Create the frame.
	 */
	public JoyPane() {

		// Every panel here uses absolute positioning with null layouts, so each child needs
		// explicit setBounds to appear.
		tabs = new JTabbedPane(JTabbedPane.TOP);
		tabs.setBounds(5, 5, 430, 627);


		sensorsPanel = new JPanel();
		sensorTable = new DeviceSensorListPanel(412);
		sensorScroll = sensorTable.getScrollPane();
		// The sensor list starts disabled with drop turned off; showDeviceList turns both on only
		// for a device whose EnOcean ID is not -1.
		sensorScroll.setEnabled(false);
		sensorTable.setDropEnabled(false);
		sensorScroll.setToolTipText(language.getProperty("TKO_JoyPane.sensorPane.Tooltip"));
		sensorScroll.setBounds(10, 41, 376, 551);
		sensorsPanel.add(sensorScroll);




		genericPanel = new JPanel();
		genericPanel.setLayout(null);

		settingsPanel = new JPanel();

		controlPanel = new JPanel();
		controlPanel.setToolTipText(language.getProperty("TKO_JoyPane.panel_Control.Tooltip"));
		controlPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.panel_Control"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		controlPanel.setLayout(null);
		controlPanel.setBounds(0, 470, 425, 115);
		genericPanel.add(controlPanel);

		identButton = new JButton(language.getProperty("TKO_JoyPane.button_Ident"));
		identButton.setToolTipText(language.getProperty("TKO_JoyPane.button_Ident.Tooltip"));

		identButton.setBounds(253, 68, 100, 30);

		controlPanel.add(identButton);
		identButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_Ident"))));
		identButton.setRolloverIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_Ident_h"))));		
		// The ident button and its value field start disabled; showDeviceList enables them once a
		// device with an ID is shown.
		identButton.setEnabled(false);
		identButton.setActionCommand("blink");

		identValueField = new JTextField();
		identValueField.setToolTipText(language.getProperty("TKO_JoyPane.input_IdentValue.Tooltip"));
		identValueField.setBounds(363, 68, 40, 30);
		controlPanel.add(identValueField);
		identValueField.setColumns(10);
		// This starting document is replaced in showDeviceList with one built from (3, 255, 0)
		// whenever the device has an ID.
		identValueField.setDocument(new NumericDocument(2, 99, 0));
		identValueField.setHorizontalAlignment(JTextField.CENTER);

		firmwarePanel = new JPanel();
		firmwarePanel.setToolTipText(language.getProperty("TKO_JoyPane.panel_Firmware.Tooltip"));
		firmwarePanel.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.panel_Firmware"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		firmwarePanel.setLayout(null);
		firmwarePanel.setBounds(0, 11, 425, 290);
		genericPanel.add(firmwarePanel);

		key1Field = new JPasswordField();
		key1Field.setToolTipText(language.getProperty("TKO_JoyPane.input_Key1"));
		key1Field.setBounds(204, 209, 56, 30);
		firmwarePanel.add(key1Field);
		key1Field.setColumns(10);
		// All three key fields use the same document arguments; showDeviceList writes each key
		// zero-padded to three digits, and initTabs parses them back with Integer.parseInt.
		key1Field.setDocument(new NumericDocument(3, 255, 0));
		key1Field.setHorizontalAlignment(JPasswordField.CENTER);

		key2Field = new JPasswordField();
		key2Field.setToolTipText(language.getProperty("TKO_JoyPane.input_Key2"));
		key2Field.setBounds(274, 209, 56, 30);
		firmwarePanel.add(key2Field);
		key2Field.setColumns(10);
		key2Field.setDocument(new NumericDocument(3, 255, 0));
		key2Field.setHorizontalAlignment(JPasswordField.CENTER);

		key3Field = new JPasswordField();
		key3Field.setToolTipText(language.getProperty("TKO_JoyPane.input_Key3"));
		key3Field.setBounds(344, 209, 56, 30);
		firmwarePanel.add(key3Field);
		key3Field.setColumns(10);
		key3Field.setDocument(new NumericDocument(3, 255, 0));
		key3Field.setHorizontalAlignment(JPasswordField.CENTER);

		firmwareField = new JTextField();
		firmwareField.setBounds(204, 109, 196, 30);
		firmwarePanel.add(firmwareField);
		firmwareField.setColumns(10);
		// Display only: the field takes no focus or edits, and showDeviceList fills it from
		// getVersionString.
		firmwareField.setFocusable(false);
		firmwareField.setBackground(firmwareBackground);
		firmwareField.setForeground(firmwareForeground);
		firmwareField.setEditable(false);
		firmwareField.setHorizontalAlignment(JTextField.CENTER);

		key1Label = new JLabel(language.getProperty("TKO_JoyPane.label_Key1"));
		key1Label.setHorizontalAlignment(SwingConstants.CENTER);
		key1Label.setBounds(204, 194, 56, 14);
		firmwarePanel.add(key1Label);

		key2Label = new JLabel(language.getProperty("TKO_JoyPane.label_Key2"));
		key2Label.setHorizontalAlignment(SwingConstants.CENTER);
		key2Label.setBounds(274, 194, 56, 14);
		firmwarePanel.add(key2Label);

		key3Label = new JLabel(language.getProperty("TKO_JoyPane.label_Key3"));
		key3Label.setHorizontalAlignment(SwingConstants.CENTER);
		key3Label.setBounds(344, 194, 56, 14);
		firmwarePanel.add(key3Label);

		JLabel lbl_Firmwareversion = new JLabel(language.getProperty("TKO_JoyPane.label_FirmwareVersion"));
		lbl_Firmwareversion.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_Firmwareversion.setBounds(10, 117, 170, 14);
		firmwarePanel.add(lbl_Firmwareversion);

		JLabel lbl_ConfigurationKeys = new JLabel(language.getProperty("TKO_JoyPane.label_ConfigKeys"));
		lbl_ConfigurationKeys.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_ConfigurationKeys.setBounds(10, 217, 170, 14);
		firmwarePanel.add(lbl_ConfigurationKeys);

		deviceTypeBox = new JComboBox<String>();
		((JLabel) deviceTypeBox.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
		// Exactly 17 entries, read from keys TKO_JoyPane.Types.0 to TKO_JoyPane.Types.16, one per
		// application code in setItemState; a new code needs a property and a case in both
		// switches.
		for (int i = 0; i < 17; i++)
			deviceTypeBox.addItem(language.getProperty("TKO_JoyPane.Types." + i));
		deviceTypeBox.setActionCommand("type");
		// Attached only after the entries are added, so selection changes raised while filling the
		// combo never reach the "type" handler, which dereferences device.
		deviceTypeBox.addActionListener(this);
		deviceTypeBox.setBounds(204, 39, 196, 30);
		firmwarePanel.add(deviceTypeBox);

		JLabel lbl_DeviceType = new JLabel(language.getProperty("TKO_JoyPane.Types.Label"));
		lbl_DeviceType.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_DeviceType.setBounds(10, 47, 170, 14);
		firmwarePanel.add(lbl_DeviceType);
		identButton.addActionListener(this);


		upButton = new JButton("");
		upButton.setBounds(390, 171, 30, 110);
		upButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_up"))));
		upButton.setRolloverIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_up_h"))));	
		upButton.setEnabled(false);
		upButton.setActionCommand("up");
		upButton.addActionListener(this);
		// The null layout is set after sensorScroll was added, yet still before display, so the
		// bounds given to sensorScroll earlier govern its placement.
		sensorsPanel.setLayout(null);
		sensorsPanel.add(upButton);

		downButton = new JButton("");
		downButton.setBounds(390, 311, 30, 110);
		downButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_Down"))));
		downButton.setRolloverIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_Down_h"))));	
		downButton.setEnabled(false);
		downButton.setActionCommand("down");
		downButton.addActionListener(this);
		sensorsPanel.add(downButton);

		learnedLabel = new JLabel(language.getProperty("TKO_JoyPane.label_SensorsLearned"));
		learnedLabel.setBounds(12, 15, 272, 14);
		sensorsPanel.add(learnedLabel);

		// Tabs appear in the order they are added: Generic first, then Settings and Sensors.
		tabs.addTab(language.getProperty("TKO_JoyPane.Panels.Generic"), null, genericPanel, null);

		JPanel panelCSV = new JPanel();
		panelCSV.setLayout(null);
		panelCSV.setToolTipText(null);
		panelCSV.setBorder(new TitledBorder(null, language.getProperty("TKO_JoyPane.panel_CSV"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelCSV.setBounds(0, 323, 425, 115);
		genericPanel.add(panelCSV);

		JButton btn_LoadCSV = new JButton(language.getProperty("TKO_JoyPane.panel_CSV.btn_Load"));
		// The CSV buttons load their icons by literal file name, while the other buttons look
		// their icon file names up in the language properties.
		btn_LoadCSV.setIcon(new ImageIcon(IconLoader.getNamedIcon("btn_load35.png")));
		btn_LoadCSV.setHorizontalAlignment(SwingConstants.LEFT);
		btn_LoadCSV.setActionCommand("loadCSV");
		btn_LoadCSV.addActionListener(this);
		btn_LoadCSV.setBounds(188, 40, 100, 50);
		panelCSV.add(btn_LoadCSV);

		JButton btn_SaveCSV = new JButton(language.getProperty("TKO_JoyPane.panel_CSV.btn_Save"));
		btn_SaveCSV.setIcon(new ImageIcon(IconLoader.getNamedIcon("btn_save35.png")));
		btn_SaveCSV.setHorizontalAlignment(SwingConstants.LEFT);
		btn_SaveCSV.setActionCommand("saveCSV");
		btn_SaveCSV.addActionListener(this);
		btn_SaveCSV.setBounds(300, 40, 100, 50);
		panelCSV.add(btn_SaveCSV);

		tabs.addTab(language.getProperty("TKO_JoyPane.Panels.Settings"), null, settingsPanel, null);
		tabs.addTab(language.getProperty("TKO_JoyPane.Panels.Sensors"), null, sensorsPanel, null);
		settingsPanel.setLayout(null);

		// The Settings content always shows its vertical scroll bar.
		JScrollPane sp_Settings = new JScrollPane(settingsContent);
		sp_Settings.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		sp_Settings.setBounds(10, 11, 405, 577);
		settingsPanel.add(sp_Settings);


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
		// When argStore is true, initTabs runs while device still refers to the previously shown
		// device, so on-screen edits go back into that device before the new one replaces it.
		if (argStore) {
			initTabs();
		}

		// argObject must be a non-null TkoJoyDevice; another type throws ClassCastException, and
		// null fails at getApplication below.
		device = (TkoJoyDevice) argObject;

		// select the combo entry matching the device's application code
		switch (device.getApplication()) {
		
		// For example, application 1552 selects index 6. Each setSelectedIndex call fires the
		// combo's "type" action, which maps the index back to the same code, so parameter 38 is
		// kept and showDeviceList runs there as well as below.
		case 1536:
			deviceTypeBox.setSelectedIndex(0);
			break;
		case 1537:
			deviceTypeBox.setSelectedIndex(1);
			break;
		case 1538:
			deviceTypeBox.setSelectedIndex(2);
			break;
		case 1539:
			deviceTypeBox.setSelectedIndex(3);
			break;
		case 1540:
			deviceTypeBox.setSelectedIndex(4);
			break;
		case 1541:
			deviceTypeBox.setSelectedIndex(5);
			break;
		case 1552:
			deviceTypeBox.setSelectedIndex(6);
			break;
		case 1553:
			deviceTypeBox.setSelectedIndex(7);
			break;
		case 1554:
			deviceTypeBox.setSelectedIndex(8);
			break;
		case 1556:
			deviceTypeBox.setSelectedIndex(9);
			break;
		case 1557:
			deviceTypeBox.setSelectedIndex(10);
			break;
		case 1568:
			deviceTypeBox.setSelectedIndex(11);
			break;
		case 1569:
			deviceTypeBox.setSelectedIndex(12);
			break;
		case 1570:
			deviceTypeBox.setSelectedIndex(13);
			break;
		case 1572:
			deviceTypeBox.setSelectedIndex(14);
			break;
		case 1573:
			deviceTypeBox.setSelectedIndex(15);
			break;
		case 1589:
			deviceTypeBox.setSelectedIndex(16);
			break;

		// Unlisted codes leave the combo on its previous entry and raise no "type" action.
		default:
			break;

		}

		showDeviceList();

	}


	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent arg0) {

		// Dispatches on the action command set on each control; unmatched commands reach default
		// and do nothing.
		switch(arg0.getActionCommand()) {

		case "on":
			device.sendCommand(2);
			break;
		case "off":
			device.sendCommand(3);
			break;

		case "loadCSV":
			// filename is declared in this case, but the switch body is one scope, so the saveCSV
			// case reuses it and assigns it before use.
			String filename;
			// Loading runs only for a non-null, non-empty path. On success the controls are
			// refreshed; otherwise an error dialog appears.
			if ((filename = SensorFileManager.chooseCsvOpenPath()) != null) {
				if (!filename.equals("")) {
					if (device.loadFromFile(filename))
						showDeviceList();
					else
						JOptionPane.showMessageDialog(null, language.getProperty("TKO_JoyPane.panel_CSV.Error.Load"), 
								language.getProperty("TKO_JoyPane.panel_CSV.Error.Title"), JOptionPane.ERROR_MESSAGE);									
				}
			}
			break;

		case "saveCSV":

			if ((filename = SensorFileManager.chooseCsvSavePath()) != null) {
				// Runs only after a path was chosen, writing the current on-screen values into the
				// device so the saved file matches the screen.
				initTabs();
				if (!device.saveToFile(filename))
					JOptionPane.showMessageDialog(null, language.getProperty("TKO_JoyPane.panel_CSV.Error.Save"), 
							language.getProperty("TKO_JoyPane.panel_CSV.Error.Title"), JOptionPane.ERROR_MESSAGE);
			}
			break;

		case "blink":
			// The ident field must hold digits; otherwise nothing is sent and a message is shown.
			try {
				// For example, text "3" gives setSubMode(3) before the command goes out.
				device.setSubMode(Integer.parseInt(identValueField.getText()));
			} catch (NumberFormatException e) {
				// The field's own tooltip text doubles as the warning message.
				JOptionPane.showMessageDialog(null, identValueField.getToolTipText(),
						null, JOptionPane.WARNING_MESSAGE);
				break;
			}
			// Sent only after the sub mode is stored; a parse failure exits through the break in
			// the catch block first.
			device.sendCommand(0xaa);
			break;

		case "type":
			// Parameter 38 is zeroed only when the application code actually changes, not when
			// setItemState selects the device's current type.
			int oldApplication = device.getApplication();
			// Maps the combo index back to an application code; indices 0 to 16 mirror
			// setItemState.
			switch (deviceTypeBox.getSelectedIndex()) {

			// Inverse of setItemState's mapping: index 6 gives 1552, and index 0 gives 1536.
			case 0:
				device.setApplication(1536); 
				break;
			case 1:
				device.setApplication(1537); 
				break;
			case 2:
				device.setApplication(1538); 
				break;
			case 3: 
				device.setApplication(1539); 
				break;
			case 4:
				device.setApplication(1540); 
				break;
			case 5:
				device.setApplication(1541); 
				break;
			case 6:
				device.setApplication(1552); 
				break;
			case 7:
				device.setApplication(1553); 
				break;
			case 8: 
				device.setApplication(1554); 
				break;
			case 9:
				device.setApplication(1556); 
				break;
			case 10:
				device.setApplication(1557); 
				break;
			case 11:
				device.setApplication(1568); 
				break;
			case 12:
				device.setApplication(1569); 
				break;
			case 13:
				device.setApplication(1570); 
				break;
				
			case 14: 
				device.setApplication(1572); 
				break;
			case 15:
				device.setApplication(1573); 
				break;
			case 16:
				device.setApplication(1589); 
				break;
				
			case 17: 
				device.setApplication(1585); 
				break;
			case 18:
				device.setApplication(1586); 
				break;
			case 19:
				device.setApplication(1588); 
				break;
			case 20:
				device.setApplication(1589); 
				break;
				
			}
			// For example, moving from index 0 (1536) to index 1 (1537) changes the code, so
			// parameter 38 is set to 0.
			if (device.getApplication() != oldApplication)
				device.setIntParameter(38, 0);
			// Refreshes the controls, which also reloads settingsContent through loadJoy.
			showDeviceList();

			break;

		case "up":
			// Passes the table's current selection; the table performs the move.
			sensorTable.moveSensorUp(sensorTable.getSelectedRow());
			break;
		case "down":
			sensorTable.moveSensorDown(sensorTable.getSelectedRow());
			break;
		default:
			break;
		}
	}		


	/**
	 * Init device configuration
	 */
	@Override
	public final void initTabs() {

		// Does nothing while no device is bound.
		if (device != null) {
			// device becomes the object buildConfig returns, and the keys and learned sensors
			// below are set on that object.
			device = settingsContent.buildConfig();

			// Keys are parsed in order, and any empty or non-numeric field throws into the catch,
			// which stops the rest. For example, an empty key2 field sets key1 only, leaving key2
			// and key3 as that object already had them.
			try {

				device.setKey1(Integer.parseInt(key1Field.getText()));			
				device.setKey2(Integer.parseInt(key2Field.getText()));			
				device.setKey3(Integer.parseInt(key3Field.getText()));			
			} catch (Exception e) {

			}

			// Takes the sensors in table order, so moves made with the up and down buttons are
			// kept.
			device.setLearnedDevices(sensorTable.getSensors());
		}
	}

	/**
	 * Show all sensors learned by device
	 */
	@Override
	public final void showDeviceList() {

		if (device == null) return;

		//for the sensor table
		sensorTable.setSmartDevice(device);

		// An EnOcean ID of -1 counts as no ID, which keeps the list, drop, move buttons and ident
		// controls disabled with an empty profile list.
		if (device.getEnoceanID() != -1L) {
			sensorScroll.setEnabled(true);
			sensorTable.setDropEnabled(true);

			sensorTable.setAllowedProfiles(device.getProfiles());
			upButton.setEnabled(true);
			downButton.setEnabled(true);
			identButton.setEnabled(true);
			identValueField.setEnabled(true);
			// Installing a new document also clears the field, so the default "3" is written
			// afterwards.
			identValueField.setDocument(new NumericDocument(3, 255, 0));
			identValueField.setText("3");


		} else {
			sensorScroll.setEnabled(false);
			sensorTable.setDropEnabled(false);
			sensorTable.setAllowedProfiles(new String[0]);
			upButton.setEnabled(false);
			downButton.setEnabled(false);
			identButton.setEnabled(false);
			identValueField.setEnabled(false);
		}

		firmwareField.setText(device.getVersionString());

		// The table was given the device above, before its sensor list is loaded here.
		sensorTable.setSensors(device.getLearnedDevices());

		//keys
		String tempKey = Integer.toString(device.getKey1());	
		// Pads to three digits: key 7 gives "7", then "07", then "007". A key of 255 stays "255",
		// and longer values are not shortened.
		for (int i = tempKey.length(); i < 3; i++)
			tempKey = "0" + tempKey;
		key1Field.setText(tempKey);

		tempKey = Integer.toString(device.getKey2());	
		for (int i = tempKey.length(); i < 3; i++)
			tempKey = "0" + tempKey;
		key2Field.setText(tempKey);

		tempKey = Integer.toString(device.getKey3());	
		for (int i = tempKey.length(); i < 3; i++)
			tempKey = "0" + tempKey;
		key3Field.setText(tempKey);

		//Other configuration settings
		settingsContent.loadJoy(device);

		// Updates the Sensors heading with the learned-device count.
		clearSelection();
	}		


	/* (non-Javadoc)
	 * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
	 */
	@Override
	public void changedUpdate(DocumentEvent arg0) {

	}

	/* (non-Javadoc)
	 * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
	 */
	@Override
	public void insertUpdate(DocumentEvent arg0) {

	}

	/* (non-Javadoc)
	 * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
	 */
	@Override
	public void removeUpdate(DocumentEvent arg0) {

	}


	/* (non-Javadoc)
	 * @see com.lanveza.gui.ConfigTabsView#setEditable(boolean)
	 */
	@Override
	public final void setEditable(boolean argVisible) {		
		// argVisible is passed to the device's setVisible; the call is ignored when no device is
		// bound.
		if (device != null) {
			device.setVisible(argVisible);
		}
	}

	/* (non-Javadoc)
	 * @see com.lanveza.gui.ConfigTabsView#disableControls()
	 */
	@Override
	public final void disableControls() {

		// Because the field is static, this unbinds the device for every instance; showDeviceList
		// and initTabs then return without doing anything.
		device = null;

		// Later lookups such as the learned label and error dialogs use the reloaded properties;
		// texts already set on controls stay as they are.
		language = AirConfig.getLanguage();

	}

	/* (non-Javadoc)
	 * @see com.lanveza.gui.ConfigTabsView#clearSelection()
	 */
	@Override
	public final void clearSelection() {
		// Needs a bound device; for example, 4 learned devices appends " (4)" to the label text.
		learnedLabel.setText(language.getProperty("TKO_JoyPane.label_SensorsLearned") 
				+ " (" + device.getLearnedDevices().size() + ")");

	}

	/**
	 * get Device combo
	 * @return device combo box
	 */
	@Override
	public final JComboBox<String> getDeviceCombo() {

		// Returns null, so callers get no combo from this pane and must handle null.
		return null;
	}

	/**
	 * get enable checkbox
	 * @return enable checkbox
	 */
	@Override
	public final JCheckBox getEnableCheckBox() {

		// Returns null, so callers get no checkbox from this pane and must handle null.
		return null;
	}


}
