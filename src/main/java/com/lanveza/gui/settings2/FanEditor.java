package com.lanveza.gui.settings2;

import com.lanveza.enocean.TKO.ThanosDevice;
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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;

/**
 * Configuration tab of a Thanos room panel: its register table, with the value each register has
 * in the device and the value to send (sendConfig sends the registers from 100 on whose two
 * values differ), the read and identify requests, and the window with the variant pictures.
 */
public class FanEditor implements ConfigTabsView, ActionListener {

	/**
	 * Static and reloaded by disableControls, so a language switch reaches every instance.
	 */
	private static Properties language = AirConfig.getLanguage();

	/**
	 * Static, so this editor and its basic subclass share one device.
	 */
	private static ThanosDevice device = null;

	/**
	 * The first register that sendConfig sends; the ones below are shown but not editable.
	 */
	private static final int FIRST_SENT_REGISTER = 100;

	private JTabbedPane tabs;
	private JTable registerTable;
	private RegisterTableModel registerModel;

	public FanEditor() {

		tabs = new JTabbedPane(JTabbedPane.TOP);
		tabs.setBounds(5, 5, 430, 627);

		JPanel registerPanel = new JPanel();
		registerPanel.setLayout(null);
		tabs.addTab(language.getProperty("TKO_ThanosPane.Panels.Registers"), null, registerPanel, null);

		registerModel = new RegisterTableModel();
		registerTable = new JTable(registerModel);
		registerTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		registerTable.getTableHeader().setReorderingAllowed(false);
		// A value typed into a cell is taken when another cell or control gets the focus.
		registerTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		JScrollPane registerScroll = new JScrollPane(registerTable);
		registerScroll.setBounds(0, 10, 425, 470);
		registerPanel.add(registerScroll);

		JPanel controlPanel = new JPanel();
		controlPanel.setLayout(null);
		controlPanel.setBorder(new TitledBorder(null, language.getProperty("TKO_ThanosPane.panel_Control"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		controlPanel.setBounds(0, 490, 425, 80);
		registerPanel.add(controlPanel);

		JButton readButton = new JButton(language.getProperty("TKO_ThanosPane.button_Read"));
		readButton.setToolTipText(language.getProperty("TKO_ThanosPane.button_Read.Tooltip"));
		readButton.setActionCommand("read");
		readButton.addActionListener(this);
		readButton.setBounds(10, 30, 120, 30);
		controlPanel.add(readButton);

		JButton identButton = new JButton(language.getProperty("TKO_ThanosPane.button_Ident"));
		identButton.setToolTipText(language.getProperty("TKO_ThanosPane.button_Ident.Tooltip"));
		identButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_Ident"))));
		identButton.setRolloverIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_Ident_h"))));
		identButton.setActionCommand("ident");
		identButton.addActionListener(this);
		identButton.setBounds(145, 30, 120, 30);
		controlPanel.add(identButton);

		JButton variantsButton = new JButton(language.getProperty("TKO_ThanosPane.button_Variants"));
		variantsButton.setToolTipText(language.getProperty("TKO_ThanosPane.button_Variants.Tooltip"));
		variantsButton.setActionCommand("variants");
		variantsButton.addActionListener(this);
		variantsButton.setBounds(280, 30, 120, 30);
		controlPanel.add(variantsButton);
	}

	/**
	 * The registers of the current device, one row each: number, value in the device and value to
	 * send. An edited value goes straight into the device's array of values to send.
	 */
	private final class RegisterTableModel extends AbstractTableModel {

		private static final long serialVersionUID = 1L;

		@Override
		public int getRowCount() {
			return device == null ? 0 : device.getRegisterArrayAC().length;
		}

		@Override
		public int getColumnCount() {
			return 3;
		}

		@Override
		public String getColumnName(int argColumn) {
			switch (argColumn) {
			case 0:
				return language.getProperty("TKO_ThanosPane.column_Register");
			case 1:
				return language.getProperty("TKO_ThanosPane.column_Device");
			default:
				return language.getProperty("TKO_ThanosPane.column_Value");
			}
		}

		@Override
		public Class<?> getColumnClass(int argColumn) {
			return Integer.class;
		}

		@Override
		public Object getValueAt(int argRow, int argColumn) {
			if (device == null) return null;
			switch (argColumn) {
			case 0:
				return argRow;
			case 1:
				return device.getRegisterArrayDevice()[argRow];
			default:
				return device.getRegisterArrayAC()[argRow];
			}
		}

		@Override
		public boolean isCellEditable(int argRow, int argColumn) {
			return argColumn == 2 && argRow >= FIRST_SENT_REGISTER;
		}

		@Override
		public void setValueAt(Object argValue, int argRow, int argColumn) {
			// A register holds 16 bits; other numbers keep the value.
			int value = (Integer) argValue;
			if (device != null && value >= 0 && value <= 0xFFFF) {
				device.getRegisterArrayAC()[argRow] = value;
			}
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent arg0) {
		switch (arg0.getActionCommand()) {
		case "read":
			// The registers arrive one by one; the last one shows them here.
			if (device != null)
				device.sendCommand(1);
			break;
		case "ident":
			if (device != null)
				device.sendCommand(255);
			break;
		case "variants":
			new ThanosFrame().setVisible(true);
			break;
		default:
			break;
		}
	}

	/**
	 * Store the edits into the current device: the table writes each value when its cell is left,
	 * so only the cell being edited is left to take.
	 */
	@Override
	public final void initTabs() {
		if (registerTable.isEditing()) {
			registerTable.getCellEditor().stopCellEditing();
		}
	}

	/**
	 * Show the current device's registers.
	 */
	@Override
	public final void showDeviceList() {
		registerModel.fireTableDataChanged();
	}

	/* (non-Javadoc)
	 * @see com.lanveza.gui.ConfigTabsView#setItemState(java.lang.Object, boolean)
	 */
	@Override
	public final void setItemState(Object argObject, boolean argStore) {
		// Pending edits are written into the current device before it is replaced.
		if (argStore)
			initTabs();
		else if (registerTable.isEditing())
			registerTable.getCellEditor().cancelCellEditing();
		device = (ThanosDevice) argObject;
		showDeviceList();
	}

	@Override
	public final JTabbedPane getTabbedPane() {
		return tabs;
	}

	/**
	 * While shown, the device refreshes this editor when its registers arrive or are sent.
	 */
	@Override
	public final void setEditable(boolean argVisible) {
		if (device != null)
			device.setVisible(argVisible);
	}

	/**
	 * Release the current device and reload the language properties.
	 */
	@Override
	public final void disableControls() {
		if (registerTable.isEditing())
			registerTable.getCellEditor().cancelCellEditing();
		device = null;
		registerModel.fireTableDataChanged();
		language = AirConfig.getLanguage();
	}

	/**
	 * This editor has no selection to clear.
	 */
	@Override
	public final void clearSelection() {
	}

	/**
	 * No device combo: the device has one channel.
	 */
	@Override
	public final JComboBox<String> getDeviceCombo() {
		return null;
	}

	@Override
	public final JCheckBox getEnableCheckBox() {
		return null;
	}
}
