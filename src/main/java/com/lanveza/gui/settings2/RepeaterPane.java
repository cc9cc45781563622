/*
 * Builds and runs the Swing settings view for one repeater device. The constructor lays out every
 * control. setItemState can first write the current inputs back through initTabs, then loads the
 * new device with showDeviceList. actionPerformed sends button and combo commands either to the
 * device or to the filter table. The device reference is a static field, so all instances of this
 * pane share it, and disableControls clears it. Filter rows are encoded from the type, option and
 * kind controls into bytes, and loadFilter decodes a row back into the same controls.
 */
package com.lanveza.gui.settings2;

import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.TKO.TkoRepeater;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.ConfigTabsView;
import com.lanveza.gui.FilterTablePanel;
import com.lanveza.util.BitUtil;
import com.lanveza.util.IconLoader;
import com.lanveza.util.NumericDocument;
import app.filter.FilterEntry;

import java.awt.Color;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicComboBoxRenderer;
import javax.swing.text.JTextComponent;

/**
 * Settings view for one TkoRepeater, with a Basic tab (operation mode, configuration keys,
 * firmware, commands) and a Sensors tab (filter editor and filter table). Both tabs use null
 * layouts with fixed pixel bounds, so moving one control means checking the others that share its
 * coordinates. The Sensors tab is index 1, and every setEnabledAt(1, ...) call below relies on
 * that order.
 */
public class RepeaterPane implements ConfigTabsView, ActionListener, DocumentListener
{
	/**
	 * Static and loaded once for the class. disableControls reloads it, but texts already set on
	 * controls in the constructor keep the language they were built with.
	 */
	private static			Properties	language	= AirConfig.getLanguage();
	private FilterTablePanel			filterTable;
	private JScrollPane					filterScrollPane;
	private JTabbedPane					tabbedPane;

	/**
	 * Static, so every RepeaterPane instance shares it. While it is null, initTabs, showDeviceList
	 * and setEditable do nothing.
	 */
	private static TkoRepeater			device = null;
	private JButton						identButton;
	private JButton[]					controlButtons;
	private JButton						editButton;

	private JToggleButton				conjunctionButton;

	private JPasswordField				key1Field;
	private JPasswordField				key2Field;
	private JPasswordField				key3Field;
	private JTextField					firmwareVersionField;
	private JTextField					identValueField;
	private Color						firmwareBackground	= AirConfig.getUiColor("mes.firmware.background");
	private Color						firmwareForeground	= AirConfig.getUiColor("mes.firmware.foreground");
	private JLabel 						key1Label;
	private JLabel 						key3Label;
	private JLabel 						key2Label;
	private JPanel 						basicPanel;
	private JPanel 						sensorsPanel;
	private JPanel 						operationPanel;
	private JPanel 						firmwarePanel;
	private JPanel 						controlPanel;
	private JLabel 						filterTableLabel;
	private JComboBox<String> 			operationCombo;
	private JLabel						operationLabel;
	private JLabel						typeLabel;
	private JLabel						optionLabel;
	private JLabel						kindLabel;
	private JComboBox<String> 			typeCombo;
	private JComboBox<String> 			rorgCombo;
	private JComboBox<String> 			dbmCombo;
	private JTextField					sourceField;
	private JTextField					destinationField;
	private JComboBox<String> 			kindCombo;
	private JPanel						filterPanel;
	/**
	 * Row id of the filter loaded by loadFilter, which the edit command passes to editFilter. It
	 * stays -1 while no row is loaded, and clearEditIndex sets it back to -1.
	 */
	private int							editIndex = -1;

	public RepeaterPane()
	{
		this.tabbedPane = new JTabbedPane(SwingConstants.TOP);
		// With null layouts, every child panel below is placed by absolute pixel bounds inside
		// this 430 by 627 area.
		this.tabbedPane.setBounds(5, 5, 430, 627);

		// Basic Pane
		this.basicPanel = new JPanel();
		this.basicPanel.setLayout(null);

		// Control Panel
		this.controlPanel = new JPanel();
		this.controlPanel.setToolTipText(language.getProperty("TKO_RepeaterPane.panel_Control.Tooltip"));
		this.controlPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_RepeaterPane.panel_Control"),
				TitledBorder.LEADING, TitledBorder.TOP, null, null));
		this.controlPanel.setLayout(null);
		// The three Basic panels are stacked vertically at y 10, 255 and 470, so growing one means
		// moving the ones below it.
		this.controlPanel.setBounds(0, 470, 425, 115);
		this.basicPanel.add(this.controlPanel);
			this.identButton = new JButton(language.getProperty("TKO_RepeaterPane.button_Ident"));
			this.identButton.setToolTipText(language.getProperty("TKO_RepeaterPane.button_Ident.Tooltip"));
			this.identButton.setBounds(253, 68, 100, 30);
			this.controlPanel.add(this.identButton);
				this.identButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(
						language.getProperty("Filenames.Icons.btn_Ident"))));
				this.identButton.setRolloverIcon(new ImageIcon(IconLoader.getNamedIcon(
						language.getProperty("Filenames.Icons.btn_Ident_h"))));
				// Disabled until showDeviceList finds a device whose EnOcean id is not -1.
				this.identButton.setEnabled(false);
				// actionPerformed switches on this command, and its "blink" case reads
				// identValueField before sending.
				this.identButton.setActionCommand("blink");
			this.identValueField = new JTextField();
			this.identValueField.setToolTipText(language.getProperty("TKO_RepeaterPane.input_IdentValue.Tooltip"));
			identValueField.setBounds(363, 68, 40, 30);
			this.controlPanel.add(this.identValueField);
			this.identValueField.setColumns(10);
			// This starting document is replaced in showDeviceList as soon as a device with a real
			// id is shown.
			this.identValueField.setDocument(new NumericDocument(2, 99, 0));
			this.identValueField.setHorizontalAlignment(SwingConstants.CENTER);
			// Commands on, off, error and RSSI query, reduce
			this.controlButtons = new JButton[] {
					createControlButton("TKO_RepeaterPane.button_On", "Filenames.Icons.btn_on", "on", 10, 25),
					createControlButton("TKO_RepeaterPane.button_Off", "Filenames.Icons.btn_off", "off", 10, 68),
					createControlButton("TKO_RepeaterPane.button_Error", "Filenames.Icons.btn_log", "geterror", 130, 25),
					createControlButton("TKO_RepeaterPane.button_Rssi", "Filenames.Icons.btn_rssi", "getrssi", 253, 25),
					createControlButton("TKO_RepeaterPane.button_Reduce", "Filenames.Icons.btn_reduce", "reduce", 130, 68) };

		// Firmware panel
		this.firmwarePanel = new JPanel();
		this.firmwarePanel.setToolTipText(language.getProperty("TKO_RepeaterPane.panel_Firmware.Tooltip"));
		this.firmwarePanel.setBorder(new TitledBorder(null, language.getProperty("TKO_RepeaterPane.panel_Firmware"),
				TitledBorder.LEADING, TitledBorder.TOP, null, null));
		this.firmwarePanel.setLayout(null);
		this.firmwarePanel.setBounds(0, 255, 425, 190);
		this.basicPanel.add(this.firmwarePanel);
			this.key1Field = new JPasswordField();
			this.key1Field.setToolTipText(language.getProperty("TKO_RepeaterPane.input_Key1"));
			this.key1Field.setBounds(234, 58, 46, 30);
			this.firmwarePanel.add(this.key1Field);
			this.key1Field.setColumns(10);
			// Each key field gets its own NumericDocument, because a Swing document holds one text
			// and sharing it would make the fields mirror each other.
			this.key1Field.setDocument(new NumericDocument(3, 255, 0));
			this.key1Field.setHorizontalAlignment(SwingConstants.CENTER);
		
			this.key2Field = new JPasswordField();
			this.key2Field.setToolTipText(language.getProperty("TKO_RepeaterPane.input_Key2"));
			this.key2Field.setBounds(294, 58, 46, 30);
			this.firmwarePanel.add(this.key2Field);
			this.key2Field.setColumns(10);
			this.key2Field.setDocument(new NumericDocument(3, 255, 0));
			this.key2Field.setHorizontalAlignment(SwingConstants.CENTER);

			this.key3Field = new JPasswordField();
			this.key3Field.setToolTipText(language.getProperty("TKO_RepeaterPane.input_Key3"));
			this.key3Field.setBounds(354, 58, 46, 30);
			this.firmwarePanel.add(this.key3Field);
			this.key3Field.setColumns(10);
			this.key3Field.setDocument(new NumericDocument(3, 255, 0));
			this.key3Field.setHorizontalAlignment(SwingConstants.CENTER);

			this.firmwareVersionField = new JTextField();
			this.firmwareVersionField.setBounds(234, 133, 166, 30);
			this.firmwarePanel.add(this.firmwareVersionField);
			this.firmwareVersionField.setColumns(10);
			// Read-only display: showDeviceList fills it from the device, and initTabs never reads
			// it back.
			this.firmwareVersionField.setFocusable(false);
			this.firmwareVersionField.setBackground(this.firmwareBackground);
			this.firmwareVersionField.setForeground(this.firmwareForeground);
			this.firmwareVersionField.setEditable(false);
			this.firmwareVersionField.setHorizontalAlignment(SwingConstants.CENTER);

		this.key1Label = new JLabel(language.getProperty("TKO_RepeaterPane.label_Key1"));
		this.key1Label.setBounds(234, 43, 46, 14);
		this.firmwarePanel.add(this.key1Label);
		this.key2Label = new JLabel(language.getProperty("TKO_RepeaterPane.label_Key2"));
		this.key2Label.setBounds(294, 43, 46, 14);
		this.firmwarePanel.add(this.key2Label);
		this.key3Label = new JLabel(language.getProperty("TKO_RepeaterPane.label_Key3"));
		this.key3Label.setBounds(354, 43, 46, 14);
		this.firmwarePanel.add(this.key3Label);
		
		JLabel lbl_Firmwareversion = new JLabel(language.getProperty("TKO_RepeaterPane.label_FirmwareVersion"));
		lbl_Firmwareversion.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_Firmwareversion.setBounds(10, 141, 185, 14);
		this.firmwarePanel.add(lbl_Firmwareversion);
		JLabel lbl_ConfigurationKeys = new JLabel(language.getProperty("TKO_RepeaterPane.label_ConfigKeys"));
		lbl_ConfigurationKeys.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_ConfigurationKeys.setBounds(10, 66, 185, 14);
		this.firmwarePanel.add(lbl_ConfigurationKeys);
		
		// Operation panel
		this.operationPanel = new JPanel();
		this.operationPanel.setToolTipText(language.getProperty("TKO_RepeaterPane.panel_Operation.Tooltip"));
		this.operationPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_RepeaterPane.panel_Operation"),
				TitledBorder.LEADING, TitledBorder.TOP,
				null, null));
		this.operationPanel.setLayout(null);
		
		this.operationPanel.setBounds(0, 10, 425, 220);
		this.basicPanel.add(this.operationPanel);
		// The ident button is not made by createControlButton, so its listener is registered
		// separately here. Without it the "blink" command would never reach actionPerformed.
		this.identButton.addActionListener(this);

		// Operation combo list
		this.operationCombo = new JComboBox<String>();
		this.operationCombo.setBounds(220, 40, 180, 30);
		this.operationCombo.setToolTipText(language.getProperty("TKO_RepeaterPane.cBox_Operation.Tooltip"));
		
		// Centering only takes effect when the look and feel supplies a BasicComboBoxRenderer; any
		// other renderer is left as it is. The same check is repeated for each combo below.
		ListCellRenderer<?> renderer = this.operationCombo.getRenderer();
		if (renderer instanceof BasicComboBoxRenderer)
			((BasicComboBoxRenderer)renderer).setHorizontalAlignment(SwingConstants.CENTER);

		// The order of these four entries is the operation index used by initTabs and
		// showDeviceList: 0 and 1 without filter, 2 and 3 with filter. Indices above 1 enable the
		// Sensors tab.
		this.operationCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_Operation.1"));
		this.operationCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_Operation.2"));
		this.operationCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_Operation.3"));
		this.operationCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_Operation.4"));
		this.operationCombo.setActionCommand("operation");
		this.operationCombo.addActionListener(this);
		this.operationPanel.add(this.operationCombo);

		this.operationLabel = new JLabel(language.getProperty("TKO_RepeaterPane.label_Operation"));
		this.operationLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		this.operationLabel.setBounds(10, 48, 185, 14);
		this.operationPanel.add(this.operationLabel);

		this.tabbedPane.addTab(language.getProperty("TKO_RepeaterPane.Panes.Basic"), null, this.basicPanel,
				null);

		this.sensorsPanel = new JPanel();

		// Sensors panel
		this.filterTable = new FilterTablePanel(this);
		this.filterScrollPane = filterTable.getScrollPane();
		// The scroll pane starts disabled; access to the Sensors tab as a whole is controlled
		// separately through setEnabledAt on the tabbed pane.
		this.filterScrollPane.setEnabled(false); // Disable filter pane by default
		this.filterScrollPane.setToolTipText(language.getProperty("TKO_RepeaterPane.filterTablePane.Tooltip"));
		// Placed under the filter editor panel, which ends at y 260, and under the table label at
		// y 270.
		this.filterScrollPane.setBounds(2, 290, 420, 305);
		this.sensorsPanel.add(this.filterScrollPane);
		this.sensorsPanel.setLayout(null);

		// Added second, which makes it tab index 1.
		this.tabbedPane.addTab(language.getProperty("TKO_RepeaterPane.Panes.Sensors"), null, this.sensorsPanel,
				null);

		this.filterPanel = new JPanel();
		this.filterPanel.setLayout(null);
		this.filterPanel.setToolTipText(language.getProperty("TKO_RepeaterPane.panel_Filter.Tooltip"));
		this.filterPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), language.getProperty("TKO_RepeaterPane.panel_Filter"),
				TitledBorder.LEADING, TitledBorder.TOP,
				null, null));
		this.filterPanel.setBounds(0, 10, 425, 250);
		this.sensorsPanel.add(this.filterPanel);

		this.typeCombo = new JComboBox<String>();
		renderer = this.typeCombo.getRenderer();
		if (renderer instanceof BasicComboBoxRenderer)
			((BasicComboBoxRenderer)renderer).setHorizontalAlignment(SwingConstants.CENTER);
		this.typeCombo.setBounds(220, 30, 180, 30);
		// Entries 0 to 3 match the type cases in actionPerformed and loadFilter: sensor id,
		// minimum dBm, RORG and destination id. They are stored as filter type bytes 1 to 4.
		this.typeCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_Type.0"));
		
		this.typeCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_Type.1"));
		this.typeCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_Type.2"));
		this.typeCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_Type.3"));
		this.typeCombo.setToolTipText(language.getProperty("TKO_RepeaterPane.cBox_Type.Tooltip"));
		this.typeCombo.setActionCommand("type");
		this.typeCombo.addActionListener(this);
		this.filterPanel.add(this.typeCombo);
		
		this.dbmCombo = new JComboBox<String>();
		renderer = this.dbmCombo.getRenderer();
		if (renderer instanceof BasicComboBoxRenderer)
			((BasicComboBoxRenderer)renderer).setHorizontalAlignment(SwingConstants.CENTER);
		this.dbmCombo.setBounds(220, 90, 180, 30);
		// List position i maps to the stored value 45 + 5 * i; for example, index 3 gives 60 and
		// index 9 gives 90. loadFilter reverses that mapping.
		this.dbmCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionDBM.0"));
		this.dbmCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionDBM.1"));
		this.dbmCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionDBM.2"));
		this.dbmCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionDBM.3"));
		this.dbmCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionDBM.4"));
		this.dbmCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionDBM.5"));
		this.dbmCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionDBM.6"));
		this.dbmCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionDBM.7"));
		this.dbmCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionDBM.8"));
		this.dbmCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionDBM.9"));
		this.dbmCombo.setToolTipText(language.getProperty("TKO_RepeaterPane.cBox_OptionDBM.Tooltip"));
		this.filterPanel.add(this.dbmCombo);
		
		this.rorgCombo = new JComboBox<String>();
		renderer = this.rorgCombo.getRenderer();
		if (renderer instanceof BasicComboBoxRenderer)
			((BasicComboBoxRenderer)renderer).setHorizontalAlignment(SwingConstants.CENTER);
		this.rorgCombo.setBounds(220, 90, 180, 30);
		// The 23 entries are matched by position to the byte table in the add case, the one in the
		// edit case, and the reverse table in loadFilter. Inserting or reordering an entry means
		// changing all four together.
		this.rorgCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.0"));
		this.rorgCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.1"));
		this.rorgCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.2"));
		this.rorgCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.3"));
		this.rorgCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.4"));
		this.rorgCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.5"));
		this.rorgCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.6"));
		this.rorgCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.7"));
		this.rorgCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.8"));
		this.rorgCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.9"));
		this.rorgCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.10"));
		this.rorgCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.11"));
		this.rorgCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.12"));
		this.rorgCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.13"));
		this.rorgCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.14"));
		this.rorgCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.15"));
		this.rorgCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.16"));
		this.rorgCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.17"));
		this.rorgCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.18"));
		this.rorgCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.19"));
		this.rorgCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.20"));
		this.rorgCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.21"));
		this.rorgCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.22"));
		this.rorgCombo.setToolTipText(language.getProperty("TKO_RepeaterPane.cBox_OptionRORG.Tooltip"));
		this.filterPanel.add(this.rorgCombo);

		this.sourceField = new JTextField();
		sourceField.setHorizontalAlignment(SwingConstants.CENTER);
		this.sourceField.setDragEnabled(true);
		// These handlers replace the text fields' default ones, so drops and pastes go through
		// importData below, which accepts only a dragged sensor object.
		this.sourceField.setTransferHandler(new SourceTransferHandler());
		this.sourceField.setToolTipText(language.getProperty("TKO_RepeaterPane.tf_OptionSource.Tooltip"));
		this.destinationField = new JTextField();
		destinationField.setHorizontalAlignment(SwingConstants.CENTER);
		this.destinationField.setDragEnabled(true);
		this.destinationField.setTransferHandler(new DestinationTransferHandler());
		this.destinationField.setToolTipText(language.getProperty("TKO_RepeaterPane.tf_OptionDestination.Tooltip"));
		// The source field, destination field, dBm combo and RORG combo all share the bounds 220,
		// 90, 180, 30. Only one of them is visible at a time, chosen by the "type" command.
		this.sourceField.setBounds(220, 90, 180, 30);
		this.destinationField.setBounds(220, 90, 180, 30);
		this.filterPanel.add(this.sourceField);
		this.filterPanel.add(this.destinationField);
		
		// These hides match the starting type index 0, which leaves only the source field showing.
		this.dbmCombo.setVisible(false);
		this.rorgCombo.setVisible(false);
		this.destinationField.setVisible(false);
		
		this.typeLabel = new JLabel(language.getProperty("TKO_RepeaterPane.label_Type"));
		this.typeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		this.typeLabel.setBounds(10, 38, 185, 14);
		this.filterPanel.add(this.typeLabel);
		
		this.optionLabel = new JLabel(language.getProperty("TKO_RepeaterPane.label_Option"));
		this.optionLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		this.optionLabel.setBounds(10, 98, 185, 14);
		this.filterPanel.add(this.optionLabel);
		
		this.kindCombo = new JComboBox<String>();
		renderer = this.kindCombo.getRenderer();
		if (renderer instanceof BasicComboBoxRenderer)
			((BasicComboBoxRenderer)renderer).setHorizontalAlignment(SwingConstants.CENTER);
		// Index 0 is stored as kind byte -64 and index 1 as 64.
		this.kindCombo.setBounds(220, 150, 180, 30);
		this.kindCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_Kind.0"));
		this.kindCombo.addItem(language.getProperty("TKO_RepeaterPane.cBox_Kind.1"));
		this.kindCombo.setToolTipText(language.getProperty("TKO_RepeaterPane.cBox_Kind.Tooltip"));
		this.filterPanel.add(this.kindCombo);
		
		this.kindLabel = new JLabel(language.getProperty("TKO_RepeaterPane.label_Kind"));
		this.kindLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		this.kindLabel.setBounds(10, 158, 185, 14);
		this.filterPanel.add(this.kindLabel);
		
		// Button for add
		JButton btnAdd = new JButton("");
		btnAdd.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_PlusGreen"))));
		// The "add" command builds a new row from the current controls. "edit" uses the same
		// encoding but overwrites the row at editIndex.
		btnAdd.setActionCommand("add");
		btnAdd.addActionListener(this);
		btnAdd.setToolTipText(language.getProperty("TKO_RepeaterPane.btn_Add.Tooltip"));
		btnAdd.setBounds(370, 209, 30, 30);
		btnAdd.setContentAreaFilled(false);
		btnAdd.setBorder(BorderFactory.createEmptyBorder());
		this.filterPanel.add(btnAdd);
		
		// Button for delete
		JButton btnDelete = new JButton("");
		btnDelete.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_MinusRed"))));
		btnDelete.setActionCommand("delete");
		btnDelete.addActionListener(this);
		btnDelete.setToolTipText(language.getProperty("TKO_RepeaterPane.btn_Delete.Tooltip"));
		btnDelete.setBounds(330, 209, 30, 30);
		btnDelete.setContentAreaFilled(false);
		btnDelete.setBorder(BorderFactory.createEmptyBorder());
		this.filterPanel.add(btnDelete);
		
		this.editButton = new JButton("");
		this.editButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_Edit"))));
		this.editButton.setActionCommand("edit");
		this.editButton.addActionListener(this);
		this.editButton.setToolTipText(language.getProperty("TKO_RepeaterPane.btn_Edit.Tooltip"));
		this.editButton.setBounds(290, 209, 30, 30);
		this.editButton.setContentAreaFilled(false);
		this.editButton.setBorder(BorderFactory.createEmptyBorder());
		// Hidden until loadFilter loads a row into the editor; clearEditIndex hides it again.
		this.editButton.setVisible(false);
		this.filterPanel.add(this.editButton);
		
		this.conjunctionButton = new JToggleButton(language.getProperty("TKO_RepeaterPane.button_Conjunction.and"));
		// Selected means AND. initTabs copies isSelected to setConjunction, and showDeviceList
		// sets the state back from the device.
		this.conjunctionButton.setSelected(true); // Set per default to AND condition on start
		this.conjunctionButton.setToolTipText(language.getProperty("TKO_RepeaterPane.button_Conjunction.Tooltip"));
		this.conjunctionButton.setActionCommand("conjunction");
		this.conjunctionButton.addActionListener(this);
		this.conjunctionButton.setBounds(220, 209, 60, 30);
		this.filterPanel.add(this.conjunctionButton);

		JLabel lblConjunction = new JLabel(language.getProperty("TKO_RepeaterPane.label_Conjunction"));
		lblConjunction.setHorizontalAlignment(SwingConstants.RIGHT);
		lblConjunction.setBounds(10, 217, 185, 14);
		this.filterPanel.add(lblConjunction);
		
		this.filterTableLabel = new JLabel(language.getProperty("TKO_RepeaterPane.label_FilterTable"));
		this.filterTableLabel.setBounds(4, 270, 166, 14);
		this.sensorsPanel.add(this.filterTableLabel);
	}

	/**
	 * Creates a disabled control panel button that sends a command to the device.
	 */
	private JButton createControlButton(String argTextKey, String argIconKey, String argCommand, int argX, int argY)
	{
		// The text key also serves as the prefix of the tooltip key, and the icon key as the
		// prefix of the rollover key; "Filenames.Icons.btn_on" yields "Filenames.Icons.btn_on_h".
		// Buttons stay disabled until showDeviceList enables them. Each one is added to
		// controlPanel, so that panel must exist before the first call.
		JButton button = new JButton(language.getProperty(argTextKey));
		button.setToolTipText(language.getProperty(argTextKey + ".Tooltip"));
		button.setBounds(argX, argY, 100, 30);
		button.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty(argIconKey))));
		button.setRolloverIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty(argIconKey + "_h"))));
		button.setEnabled(false);
		button.setActionCommand(argCommand);
		button.addActionListener(this);
		this.controlPanel.add(button);
		return button;
	}

	/**
	 * Get TabbedPane
	 * @return TabbedPane
	 */
	@Override
	public final JTabbedPane getTabbedPane()
	{
		return this.tabbedPane;
	}

	/**
	 * Store the current input if requested, then set the current device object and show its data
	 */
	@Override
	public final void setItemState(Object argObject, boolean argStore)
	{
		// The inputs are stored before device is replaced, so they go into the previous device.
		// With no previous device, initTabs does nothing.
		if (argStore)
			initTabs();
		device = (TkoRepeater)argObject;
		// showDeviceList returns early on null, so passing null leaves the controls showing the
		// last device's values.
		showDeviceList();
	}

	/**
	 * Action handler for the buttons and combo boxes of this pane
	 */
	@Override
	public void actionPerformed(final ActionEvent arg0)
	{
		// The device commands use device directly. Their buttons are enabled only by
		// showDeviceList, after a device with a real id has been loaded.
		switch (arg0.getActionCommand())
		{
			case "off":
				// Command numbers go straight to sendCommand. Commands that need a parameter set
				// it first with setSubMode.
				device.sendCommand(3);
				break;
				
			case "on":
				device.sendCommand(2);
				break;
				
			case "blink":	// Identify, value taken from the input field
				// The identify value is passed as the parameter before the command is sent. An
				// empty field sends nothing.
				try {
					// parseInt throws NumberFormatException on an empty field or non-digits, and
					// the break then skips sendCommand entirely.
					device.setSubMode(Integer.parseInt(this.identValueField.getText()));
				} catch (NumberFormatException e) {
					break;
				}
				device.sendCommand(170);
				break;
				
			case "geterror":
				// geterror and getrssi share command 8 and differ only by sub mode, 1 or 2.
				device.setSubMode(1);
				device.sendCommand(8);
				break;
				
			case "getrssi":
				device.setSubMode(2);
				device.sendCommand(8);
				break;
				
			case "reduce":
				device.setSubMode(0);
				device.sendCommand(7);
				break;
				
			case "conjunction":
				// The label follows the toggle state: selected shows the AND text, deselected the
				// OR text.
				if (this.conjunctionButton.isSelected())
					this.conjunctionButton.setText(language.getProperty("TKO_RepeaterPane.button_Conjunction.and"));
				else
					this.conjunctionButton.setText(language.getProperty("TKO_RepeaterPane.button_Conjunction.or"));
				// Applies the same tab rule as the "operation" case, so the Sensors tab matches
				// the operation combo after a toggle.
				if (this.operationCombo.getSelectedIndex() > 1)
					this.tabbedPane.setEnabledAt(1, true);	// Set filter table enable
				else
					this.tabbedPane.setEnabledAt(1, false);	// Set filter table disable
				break;
				
			case "add":	// Button for add filter
				// The type index chooses the filter type byte (index + 1) and the control that
				// supplies the option value.
				switch(this.typeCombo.getSelectedIndex())
				{
				case 0:	// Sensor ID
					try
					{
						String senID = this.sourceField.getText();
						// Example: "0x0180ABCD" becomes "0180ABCD". "0x0180ABCD12" becomes
						// "0180ABCD12" and is then cut to its first eight characters, "0180ABCD".
						if (senID.startsWith("0x") || senID.startsWith("0X"))	// Remove 0x if have
						{
							senID = senID.substring(2);
						}
						if (senID.length() > 8)	// Shorten string to 8 characters at max
						{
							senID = senID.substring(0, 8);
						}
						// Any exception from the conversion or from adding the row goes to the
						// catch below, which shows the error dialog instead of adding a row.
						byte[] filterValue = BitUtil.hexToBytes(senID);
						// Kind index 0 is stored as -64 and any other index as 64. loadFilter maps
						// -64 back to index 0 and every other kind to 1.
						if (this.kindCombo.getSelectedIndex() == 0)
							this.filterTable.addFilter((byte) 1, (byte) -64, filterValue);
						else
							this.filterTable.addFilter((byte) 1, (byte) 64, filterValue);
					}
					catch (Exception e1)
					{
						JOptionPane.showMessageDialog(null, language.getProperty("FilterTablePane.ErrorMsg.0"), language.getProperty("FilterTablePane.ErrorMsg.Title"), JOptionPane.ERROR_MESSAGE);
					}
					break;
					
				case 1:	// DBM Rssi min
					// For a selected index i the value becomes 45 + 5 * i. With no selection it
					// stays 0.
					byte dbmValue = 0;
					switch (this.dbmCombo.getSelectedIndex())
					{
						case 0:	dbmValue = 45;	break;
						case 1:	dbmValue = 50;	break;
						case 2:	dbmValue = 55;	break;
						case 3:	dbmValue = 60;	break;
						case 4:	dbmValue = 65;	break;
						case 5:	dbmValue = 70;	break;
						case 6:	dbmValue = 75;	break;
						case 7:	dbmValue = 80;	break;
						case 8:	dbmValue = 85;	break;
						case 9:	dbmValue = 90;	break;
					} // end switch
					// Option arrays are four bytes long and only the first byte is used; the other
					// three stay 0.
					byte[] dbmFilter = new byte[4];
					dbmFilter[0] = dbmValue;
					if (this.kindCombo.getSelectedIndex() == 0)
						this.filterTable.addFilter((byte) 2, (byte) -64, dbmFilter);
					else
						this.filterTable.addFilter((byte) 2, (byte) 64, dbmFilter);
					break;
					
				case 2:	// RORG
					// Stays 0 if no case matches. This table must stay identical to the one in the
					// edit case and to the reverse table in loadFilter.
					byte rorgValue = 0;
					switch (this.rorgCombo.getSelectedIndex())
					{
					case 0:		rorgValue = -10;	break;
					case 1:		rorgValue = -43;	break;
					case 2:		rorgValue = -91;	break;
					case 3:		rorgValue = -93;	break;
					case 4:		rorgValue = -92;	break;
					case 5:		rorgValue = -59;	break;
					case 6:		rorgValue = -58;	break;
					case 7:		rorgValue = -57;	break;
					case 8:		rorgValue = -89;	break;
					case 9:		rorgValue = -48;	break;
					case 10:	rorgValue = -90;	break;
					case 11:	rorgValue = -46;	break;
					case 12:	rorgValue = -44;	break;
					case 13:	rorgValue = -47;	break;
					case 14:	rorgValue = 64;	break;
					case 15:	rorgValue = 48;	break;
					case 16:	rorgValue = 49;	break;
					case 17:	rorgValue = 50;	break;
					case 18:	rorgValue = 53;	break;
					case 19:	rorgValue = -80;	break;
					case 20:	rorgValue = -79;	break;
					case 21:	rorgValue = -78;	break;
					case 22:	rorgValue = -77;	break;
					} // end switch
					byte[] rorgFilter = new byte[4];
					rorgFilter[0] = rorgValue;
					if (this.kindCombo.getSelectedIndex() == 0)
						this.filterTable.addFilter((byte) 3, (byte) -64, rorgFilter);
					else
						this.filterTable.addFilter((byte) 3, (byte) 64, rorgFilter);
					break;
					
				case 3:	// Destination ID
					try
					{
						// Same prefix stripping and eight-character cut as the sensor id, but read
						// from the destination field and stored as type 4 with its own error
						// message.
						String desID = this.destinationField.getText();
						if (desID.startsWith("0x") || desID.startsWith("0X"))	// Remove 0x if have
						{
							desID = desID.substring(2);
						}
						if (desID.length() > 8)	// Shorten string to 8 characters at max
						{
							desID = desID.substring(0, 8);
						}
						byte[] filterValue = BitUtil.hexToBytes(desID);
						if (this.kindCombo.getSelectedIndex() == 0)
							this.filterTable.addFilter((byte) 4, (byte) -64, filterValue);
						else
							this.filterTable.addFilter((byte) 4, (byte) 64, filterValue);
					}
					catch (Exception e1)
					{
						JOptionPane.showMessageDialog(null, language.getProperty("FilterTablePane.ErrorMsg.4"), language.getProperty("FilterTablePane.ErrorMsg.Title"), JOptionPane.ERROR_MESSAGE);
					}
					break;
				} // end switch
				break;

			case "delete":	// Delete filter row and reset the edit index
				// Once a row is removed, the stored editIndex no longer refers to a loaded row, so
				// edit mode is closed here.
				this.filterTable.deleteSelectedFilter();
				clearEditIndex();
				break;

			case "operation":
				// Operation indices 2 and 3 are the filtered modes, so only they enable the
				// Sensors tab.
				if (this.operationCombo.getSelectedIndex() > 1)
					this.tabbedPane.setEnabledAt(1, true);	// Set filter table enable
				else
					this.tabbedPane.setEnabledAt(1, false);	// Set filter table disable
				break;
				
			case "type":	// Show the input matching the selected filter type
				// Each case hides the other three inputs that share the same bounds before showing
				// its own.
				switch(this.typeCombo.getSelectedIndex())
				{
				case 0:	// Sensor ID
					this.dbmCombo.setVisible(false);
					this.rorgCombo.setVisible(false);
					this.destinationField.setVisible(false);
					this.sourceField.setVisible(true);
					break;
					
				case 1:	// DBM Rssi min
					this.sourceField.setVisible(false);
					this.destinationField.setVisible(false);
					this.rorgCombo.setVisible(false);
					this.dbmCombo.setVisible(true);
					break;
					
				case 2:	// RORG
					this.sourceField.setVisible(false);
					this.destinationField.setVisible(false);
					this.dbmCombo.setVisible(false);
					this.rorgCombo.setVisible(true);
					break;
					
				case 3:	// Destination ID
					this.sourceField.setVisible(false);
					this.dbmCombo.setVisible(false);
					this.rorgCombo.setVisible(false);
					this.destinationField.setVisible(true);
					break;
				} // end switch
				break;
				
			case "edit": // Edit selected row
				// Same encoding as "add", but editFilter replaces the row identified by editIndex.
				// The edit button is visible only after loadFilter has set that index.
				switch(this.typeCombo.getSelectedIndex())
				{
				case 0:	// Sensor ID
					try
					{
						String senID = this.sourceField.getText();
						if (senID.startsWith("0x") || senID.startsWith("0X"))	// Remove 0x if have
						{
							senID = senID.substring(2);
						}
						if (senID.length() > 8)	// Shorten string to 8 characters at max
						{
							senID = senID.substring(0, 8);
						}
						byte[] filterValue = BitUtil.hexToBytes(senID);
						if (this.kindCombo.getSelectedIndex() == 0)
							this.filterTable.editFilter(this.editIndex, (byte) 1,
									(byte) -64, filterValue);
						else
							this.filterTable.editFilter(this.editIndex, (byte) 1,
									(byte) 64, filterValue);
					}
					catch (Exception e1)
					{
						JOptionPane.showMessageDialog(null, language.getProperty("FilterTablePane.ErrorMsg.0"), language.getProperty("FilterTablePane.ErrorMsg.Title"), JOptionPane.ERROR_MESSAGE);
					}
					break;
					
				case 1:	// DBM Rssi min
					byte dbmValue = 0;
					switch (this.dbmCombo.getSelectedIndex())
					{
						case 0:	dbmValue = 45;	break;
						case 1:	dbmValue = 50;	break;
						case 2:	dbmValue = 55;	break;
						case 3:	dbmValue = 60;	break;
						case 4:	dbmValue = 65;	break;
						case 5:	dbmValue = 70;	break;
						case 6:	dbmValue = 75;	break;
						case 7:	dbmValue = 80;	break;
						case 8:	dbmValue = 85;	break;
						case 9:	dbmValue = 90;	break;
					} // end switch
					byte[] dbmFilter = new byte[4];
					dbmFilter[0] = dbmValue;
					if (this.kindCombo.getSelectedIndex() == 0)
						this.filterTable.editFilter(this.editIndex, (byte) 2,
								(byte) -64, dbmFilter);
					else
						this.filterTable.editFilter(this.editIndex, (byte) 2,
								(byte) 64, dbmFilter);
					break;
					
				case 2:	// RORG
					byte rorgValue = 0;
					// Must stay identical to the table in the add case, or an edited row would get
					// a different byte than an added one.
					switch (this.rorgCombo.getSelectedIndex())
					{
					case 0:		rorgValue = -10; break;
					case 1:		rorgValue = -43; break;
					case 2:		rorgValue = -91; break;
					case 3:		rorgValue = -93; break;
					case 4:		rorgValue = -92; break;
					case 5:		rorgValue = -59; break;
					case 6:		rorgValue = -58; break;
					case 7:		rorgValue = -57; break;
					case 8:		rorgValue = -89; break;
					case 9:		rorgValue = -48; break;
					case 10:	rorgValue = -90; break;
					case 11:	rorgValue = -46; break;
					case 12:	rorgValue = -44; break;
					case 13:	rorgValue = -47; break;
					case 14:	rorgValue = 64; break;
					case 15:	rorgValue = 48; break;
					case 16:	rorgValue = 49; break;
					case 17:	rorgValue = 50; break;
					case 18:	rorgValue = 53; break;
					case 19:	rorgValue = -80; break;
					case 20:	rorgValue = -79; break;
					case 21:	rorgValue = -78; break;
					case 22:	rorgValue = -77; break;
					} // end switch
					byte[] rorgFilter = new byte[4];
					rorgFilter[0] = rorgValue;
					if (this.kindCombo.getSelectedIndex() == 0)
						this.filterTable.editFilter(this.editIndex, (byte) 3,
								(byte) -64, rorgFilter);
					else
						this.filterTable.editFilter(this.editIndex, (byte) 3,
								(byte) 64, rorgFilter);
					break;
					
				case 3:	// Destination ID
					try
					{
						String desID = this.destinationField.getText();
						if (desID.startsWith("0x") || desID.startsWith("0X"))	// Remove 0x if have
						{
							desID = desID.substring(2);
						}
						if (desID.length() > 8)	// Shorten string to 8 characters at max
						{
							desID = desID.substring(0, 8);
						}
						byte[] filterValue = BitUtil.hexToBytes(desID);
						if (this.kindCombo.getSelectedIndex() == 0)
							this.filterTable.editFilter(this.editIndex, (byte) 4,
									(byte) -64, filterValue);
						else
							this.filterTable.editFilter(this.editIndex, (byte) 4,
									(byte) 64, filterValue);
					}
					catch (Exception e1)
					{
						JOptionPane.showMessageDialog(null, language.getProperty("FilterTablePane.ErrorMsg.4"), language.getProperty("FilterTablePane.ErrorMsg.Title"), JOptionPane.ERROR_MESSAGE);
					}
					break;
				} // end switch
				break;
		} // end switch
	}

	/**
	 * Set all data from the Graphical Interface to the device object
	 */
	@Override
	public final void initTabs()
	{
		// Writes the form into the current device: filters, conjunction and operation first, keys
		// last.
		if (device != null)
		{
			// Get filter table
			device.setFilterObjects(this.filterTable.getFilters());
			// Get conjunction
			if (this.conjunctionButton.isSelected()) // User select AND condition
				device.setConjunction(true);
			else
				device.setConjunction(false);
			// Get operation index
			switch (this.operationCombo.getSelectedIndex())
			{
			// The operation index splits into two device settings: filter table on for 2 and 3,
			// repeater level 1 for even indices and 2 for odd ones. For example, index 3 gives
			// filter on and level 2.
			case 0:	// Repeater Level 1, disable filter
				device.setFilterTable(false);
				device.setRepeater(1);
				break;
			case 1:	// Repeater Level 2, disable filter
				device.setFilterTable(false);
				device.setRepeater(2);
				break;
			case 2:	// Repeater Level 1, with filter
				device.setFilterTable(true);
				device.setRepeater(1);
				break;
			case 3:	// Repeater Level 2, with filter
				device.setFilterTable(true);
				device.setRepeater(2);
				break;
			} // end switch
			// Get keys
			try	// Try catch if have problem with user input
			{
				// Keys are parsed in order. If key2 is empty, key1 is already stored while key2
				// and key3 keep their old values; the return only leaves this method.
				device.setKey1(Integer.parseInt(this.key1Field.getText()));
				device.setKey2(Integer.parseInt(this.key2Field.getText()));
				device.setKey3(Integer.parseInt(this.key3Field.getText()));
			}
			catch (Exception e)
			{
				return;
			}
		}
	}

	/**
	 * Change GUI for a new communication object
	 */
	@Override
	public final void showDeviceList()
	{
		// With no device nothing changes, so the controls keep whatever the last device put there.
		if (device == null)
			return;
		/* Control panel */
		if (device.getEnoceanID() != -1)	// Only if is a real enocean device
		{
			// An EnOcean id of -1 disables every command control; any other id enables them all.
			identButton.setEnabled(true);
			identValueField.setEnabled(true);
			for (JButton button : this.controlButtons)
				button.setEnabled(true);
			// A new document replaces the constructor's one before the default text 3 is written
			// into the field.
			identValueField.setDocument(new NumericDocument(3, 255, 0));
			identValueField.setText("3");
		}
		else
		{
			identButton.setEnabled(false);
			identValueField.setEnabled(false);
			for (JButton button : this.controlButtons)
				button.setEnabled(false);
		}
		/* Firmware panel */
		this.firmwareVersionField.setText(device.getVersionString());
		
		if (device.isConjunction())
			this.conjunctionButton.setSelected(true);
		else
			this.conjunctionButton.setSelected(false);
		// setSelected does not fire the toggle's action event, so the label is set here from the
		// device flag, using the same keys as the "conjunction" action.
		this.conjunctionButton.setText(language.getProperty(device.isConjunction() ? "TKO_RepeaterPane.button_Conjunction.and" : "TKO_RepeaterPane.button_Conjunction.or"));
		
		boolean hasFilter;
		// hasFilter is assigned inside the condition and reused by the repeater switch below.
		if (hasFilter = device.isFilterTable())	// Check if filter table used
			this.tabbedPane.setEnabledAt(1, true);	// Set filter table enable
		else
			this.tabbedPane.setEnabledAt(1, false);	// Set filter table disable
		
		// Reverses the mapping in initTabs: level 1 gives index 0 or 2, and level 2 gives 1 or 3.
		// Any other level leaves the combo unchanged. Selecting an index also sends "operation" to
		// actionPerformed, which sets the Sensors tab from the index again.
		switch (device.getRepeater())
		{
		case 1:
			if (hasFilter)
				this.operationCombo.setSelectedIndex(2);
			else
				this.operationCombo.setSelectedIndex(0);
			break;
			
		case 2:
			if (hasFilter)
				this.operationCombo.setSelectedIndex(3);
			else
				this.operationCombo.setSelectedIndex(1);
			break;
		} // end switch
		
		// Pads with leading zeros to three digits: 7 becomes "007" and 42 becomes "042". Values
		// with three or more digits are kept as they are.
		String tempKey = Integer.toString(device.getKey1());	// Pad to three digits
		for (int i = tempKey.length(); i < 3; i++)
			tempKey = "0" + tempKey;
		this.key1Field.setText(tempKey);
		tempKey = Integer.toString(device.getKey2());
		for (int i = tempKey.length(); i < 3; i++)
			tempKey = "0" + tempKey;
		this.key2Field.setText(tempKey);
		tempKey = Integer.toString(device.getKey3());
		for (int i = tempKey.length(); i < 3; i++)
			tempKey = "0" + tempKey;
		this.key3Field.setText(tempKey);

		// Filters are loaded last, after the other controls have been set from the device.
		this.filterTable.setFilters(device.getFilterObjects());
	}

	/**
	 * Nothing in this class registers the pane as a document listener, so these three callbacks
	 * only satisfy the interface.
	 */
	@Override
	public void changedUpdate(DocumentEvent arg0)
	{

	}

	@Override
	public void insertUpdate(DocumentEvent arg0)
	{

	}

	@Override
	public void removeUpdate(DocumentEvent arg0)
	{

	}

	/**
	 * Pass the visibility flag to the current device, if any
	 */
	@Override
	public final void setEditable(boolean argVisible)
	{
		// The flag passed in is forwarded as the device's visible flag; with no device nothing
		// happens.
		if (device != null)
			device.setVisible(argVisible);
	}

	/**
	 * Reset the current device and reload the language properties
	 */
	@Override
	public final void disableControls()
	{
		// Clearing the static reference affects every instance. Later initTabs and showDeviceList
		// calls do nothing until setItemState supplies a device.
		device = null;
		
		// Only texts looked up after this point, such as the conjunction labels and error dialogs,
		// use the reloaded properties.
		language = AirConfig.getLanguage();
	}

	@Override
	public final void clearSelection()
	{

	}

	@Override
	public final JComboBox<String> getDeviceCombo()
	{
		// This pane has no device combo or enable check box, so both getters return null and
		// callers must allow for that.
		return null;
	}

	@Override
	public final JCheckBox getEnableCheckBox()
	{
		return null;
	}
	
	/**
	 * Loads a table entry into the filter editor and enters edit mode by remembering the entry's
	 * filter id. Each typeCombo.setSelectedIndex also sends "type" to actionPerformed, which shows
	 * the matching option control. The kind is set last: -64 selects index 0, anything else index
	 * 1.
	 */
	public final void loadFilter(FilterEntry te)
	{
		this.editButton.setVisible(true);
		this.editIndex = te.getFilterId();
		// Set filter type
		switch (te.getFilterType())
		{
		// Types 1 to 4 map to type indices 0 to 3. Any other type leaves the type and option
		// controls as they are.
		case 1:
			this.typeCombo.setSelectedIndex(0);
			// The option bytes are shown as hex with a "0x" prefix, which the add and edit parsing
			// strips again.
			this.sourceField.setText("0x" + BitUtil.toHexString(te.getFilterOption()));
			break;
		case 2:
			this.typeCombo.setSelectedIndex(1);
			// Only the first option byte is read. A value outside the ten known steps leaves the
			// dBm combo on its previous selection.
			switch (te.getFilterOption()[0])
			{
				case 45: this.dbmCombo.setSelectedIndex(0); break;
				case 50: this.dbmCombo.setSelectedIndex(1); break;
				case 55: this.dbmCombo.setSelectedIndex(2); break;
				case 60: this.dbmCombo.setSelectedIndex(3); break;
				case 65: this.dbmCombo.setSelectedIndex(4); break;
				case 70: this.dbmCombo.setSelectedIndex(5); break;
				case 75: this.dbmCombo.setSelectedIndex(6); break;
				case 80: this.dbmCombo.setSelectedIndex(7); break;
				case 85: this.dbmCombo.setSelectedIndex(8); break;
				case 90: this.dbmCombo.setSelectedIndex(9); break;
			} // end switch
			break;
		case 3:
			this.typeCombo.setSelectedIndex(2);
			// Reverse of the RORG tables in actionPerformed. An unknown byte leaves the selection
			// unchanged.
			switch (te.getFilterOption()[0])
			{
				case -10: this.rorgCombo.setSelectedIndex(0); break;
				case -43: this.rorgCombo.setSelectedIndex(1); break;
				case -91: this.rorgCombo.setSelectedIndex(2); break;
				case -93: this.rorgCombo.setSelectedIndex(3); break;
				case -92: this.rorgCombo.setSelectedIndex(4); break;
				case -59: this.rorgCombo.setSelectedIndex(5); break;
				case -58: this.rorgCombo.setSelectedIndex(6); break;
				case -57: this.rorgCombo.setSelectedIndex(7); break;
				case -89: this.rorgCombo.setSelectedIndex(8); break;
				case -48: this.rorgCombo.setSelectedIndex(9); break;
				case -90: this.rorgCombo.setSelectedIndex(10); break;
				case -46: this.rorgCombo.setSelectedIndex(11); break;
				case -44: this.rorgCombo.setSelectedIndex(12); break;
				case -47: this.rorgCombo.setSelectedIndex(13); break;
				case 64: this.rorgCombo.setSelectedIndex(14); break;
				case 48: this.rorgCombo.setSelectedIndex(15); break;
				case 49: this.rorgCombo.setSelectedIndex(16); break;
				case 50: this.rorgCombo.setSelectedIndex(17); break;
				case 53: this.rorgCombo.setSelectedIndex(18); break;
				case -80: this.rorgCombo.setSelectedIndex(19); break;
				case -79: this.rorgCombo.setSelectedIndex(20); break;
				case -78: this.rorgCombo.setSelectedIndex(21); break;
				case -77: this.rorgCombo.setSelectedIndex(22); break;
			} // end switch
			break;
		case 4:
			this.typeCombo.setSelectedIndex(3);
			this.destinationField.setText("0x" + BitUtil.toHexString(te.getFilterOption()));
			break;
		} //end switch
		// Set filter kind
		if (te.getFilterKind() == -64)
			this.kindCombo.setSelectedIndex(0);
		else
			this.kindCombo.setSelectedIndex(1);
	}

	/**
	 * Leaves edit mode by hiding the edit button and resetting editIndex to -1, so only add can
	 * create rows until loadFilter runs again.
	 */
	public final void clearEditIndex()
	{
		this.editButton.setVisible(false);
		this.editIndex = -1;
	}

	/**
	 * Flavor for Java objects passed inside the same JVM. Both transfer handlers accept only
	 * transfers offering it, and use the data only when it is an Object array.
	 */
	private DataFlavor localObjectFlavor = new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + "; class=java.lang.Object", "Local Object");

	/**
	 * Transfer handler for the destination field: it exports selected text as a string and fills
	 * the field from a dropped sensor's id.
	 */
	final class DestinationTransferHandler extends TransferHandler
	{
		private RepeaterPane repeaterPane;

		DestinationTransferHandler()
		{
			// Keeps the enclosing pane in a field; RepeaterPane.this refers to the same object.
			repeaterPane = RepeaterPane.this;
		}

		@Override
		public final int getSourceActions(JComponent c) {
			return COPY_OR_MOVE;
		}

		@Override
		public final Transferable createTransferable(JComponent c) {
			// Exports only the selected text; with nothing selected, getSelectedText returns null.
			return new StringSelection(((JTextComponent) c).getSelectedText());
		}

		@Override
		public final void exportDone(JComponent c, Transferable data, int action) {
			// For a move, the exported selection is removed from the field once the drop has
			// completed.
			if (action == MOVE) {
				((JTextComponent) c).replaceSelection("");
			}
		}

		@Override
		public final boolean canImport(TransferSupport support)
		{
			// Plain strings are refused here, so text dragged between fields or pasted in is not
			// accepted by this handler.
			return support.isDataFlavorSupported(repeaterPane.localObjectFlavor);
		}

		@Override
		public final boolean importData(TransferSupport support)
		{
			try
			{
				Transferable transferable = support.getTransferable();
				if (transferable.isDataFlavorSupported(repeaterPane.localObjectFlavor))
				{
					Object data = transferable.getTransferData(repeaterPane.localObjectFlavor);
					// The first EnoceanSensor in the array is used and the rest are ignored. Data
					// that is not an array, or contains no sensor, gives false.
					if (data instanceof Object[]) {
						Object[] items = (Object[]) data;
						for (int i = 0; i < items.length; i++)
						{
							Object item = items[i];
							if (item instanceof EnoceanSensor)
							{
								EnoceanSensor sensor = (EnoceanSensor) item;
								// Written with a "0x" prefix, the same form the add and edit
								// commands strip before converting.
								repeaterPane.destinationField.setText("0x" + sensor.getIdString(false));
								return true;
							}
						}
					}
				}
			}
			catch (Exception exp)
			{
				// Failures are printed and reported as a refused import rather than passed on to
				// Swing.
				exp.printStackTrace();
			}
			return false;
		}
	}

	/**
	 * Works the same way as DestinationTransferHandler but fills the source field, which the
	 * sensor id filter type reads.
	 */
	final class SourceTransferHandler extends TransferHandler
	{
		private RepeaterPane repeaterPane;

		SourceTransferHandler()
		{
			repeaterPane = RepeaterPane.this;
		}

		@Override
		public final int getSourceActions(JComponent c)
		{
			return COPY_OR_MOVE;
		}

		@Override
		public final Transferable createTransferable(JComponent c)
		{
			return new StringSelection(((JTextComponent) c).getSelectedText());
		}

		@Override
		public final void exportDone(JComponent c, Transferable data, int action)
		{
			if (action == MOVE)
			{
				((JTextComponent) c).replaceSelection("");
			}
		}

		@Override
		public final boolean canImport(TransferSupport support)
		{
			return support.isDataFlavorSupported(repeaterPane.localObjectFlavor);
		}

		@Override
		public final boolean importData(TransferSupport support)
		{
			try
			{
				Transferable transferable = support.getTransferable();
				if (transferable.isDataFlavorSupported(repeaterPane.localObjectFlavor))
				{
					Object data = transferable.getTransferData(repeaterPane.localObjectFlavor);
					if (data instanceof Object[]) {
						Object[] items = (Object[]) data;
						for (int i = 0; i < items.length; i++)
						{
							Object item = items[i];
							if (item instanceof EnoceanSensor)
							{
								EnoceanSensor sensor = (EnoceanSensor) item;
								// The sensor id filter (type index 0) reads this field when add or
								// edit runs.
								repeaterPane.sourceField.setText("0x" + sensor.getIdString(false));
								return true;
							}
						}
					}
				}
			}
			catch (Exception exp)
			{
				exp.printStackTrace();
			}
			return false;
		}
	}
}
