package com.lanveza.lookup;

import com.lanveza.database.SensorDatabase;
import com.lanveza.database.SensorInfo;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.gui.AirConfig;
import com.lanveza.util.IconLoader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * this class provides a dialog for searching the cloud for sensors matching the given search parameters.
 */
public final class CloudLookupFrame extends JFrame implements ActionListener {

	private static final long serialVersionUID = -2052943905726616144L;
	private JPanel contentPane;
	private JTextField descriptionField;
	/**
	 * Created on the first search and reused; each later search only swaps the table shown inside
	 * it.
	 */
	private JScrollPane scrollPane = null;
	/**
	 * Null until the first search, which the "add" and "close" branches have to tolerate.
	 */
	private JTable table;
	private JTextField locationField;
	private JTextField enOceanIdField;


	/**
	 * Create the frame.
	 */
	public CloudLookupFrame() {
		setIconImage(IconLoader.getOemSoftwareIcon());
		setTitle("Cloud lookup");
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 1062, 758);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// With no layout manager every component needs explicit bounds; one added without
		// setBounds has zero size and never appears.
		contentPane.setLayout(null);
		
		descriptionField = new JTextField();
		descriptionField.setHorizontalAlignment(SwingConstants.RIGHT);
		descriptionField.setBounds(138, 19, 340, 30);
		contentPane.add(descriptionField);
		descriptionField.setColumns(10);
		
		JButton btn_Save = new JButton("Find");
		btn_Save.setActionCommand("find");
		btn_Save.addActionListener(this);
		btn_Save.setBounds(947, 18, 89, 40);
		contentPane.add(btn_Save);
		
		JButton btnClose = new JButton("Close");
		btnClose.setActionCommand("close");
		btnClose.addActionListener(this);
		btnClose.setBounds(947, 74, 89, 30);
		contentPane.add(btnClose);
		
		locationField = new JTextField();
		locationField.setHorizontalAlignment(SwingConstants.RIGHT);
		locationField.setColumns(10);
		locationField.setBounds(138, 65, 340, 30);
		contentPane.add(locationField);
		
		JLabel lblDescription = new JLabel("Description:");
		lblDescription.setHorizontalAlignment(SwingConstants.RIGHT);
		lblDescription.setBounds(15, 24, 108, 20);
		contentPane.add(lblDescription);
		
		JLabel lblLocation = new JLabel("Location:");
		lblLocation.setHorizontalAlignment(SwingConstants.RIGHT);
		lblLocation.setBounds(15, 70, 108, 20);
		contentPane.add(lblLocation);
		
		// "add sensor" button
		JButton btnAddSensor = new JButton("add sensor");
		btnAddSensor.setActionCommand("add");
		btnAddSensor.addActionListener(this);
		btnAddSensor.setBounds(878, 680, 158, 30);
		contentPane.add(btnAddSensor);
		
		JLabel lblEnoceanid = new JLabel("EnOceanID:");
		lblEnoceanid.setHorizontalAlignment(SwingConstants.RIGHT);
		lblEnoceanid.setBounds(515, 24, 108, 20);
		contentPane.add(lblEnoceanid);
		
		enOceanIdField = new JTextField();
		enOceanIdField.setHorizontalAlignment(SwingConstants.RIGHT);
		enOceanIdField.setColumns(10);
		enOceanIdField.setBounds(648, 19, 222, 30);
		contentPane.add(enOceanIdField);
	}


	
	/**
	 * displays the results as a table
	 * 
	 * @param argVec the sensors found
	 */
	private void displayResults(Vector<SensorInfo> argVec ) {

		// fill the table data
		String[] columnNames = {"ID", "Profile", "Description", "Location"};
		// An empty result gives a table with headers and no rows; argVec itself must not be null.
		Object rowData[][] = new Object[argVec.size()][4];

		for(int i = 0; i < argVec.size(); i++) {
			rowData[i][0] =  argVec.get(i).getId();
			rowData[i][1] =  argVec.get(i).getProfile();
			rowData[i][2] =  argVec.get(i).getDescription();
			rowData[i][3] =  argVec.get(i).getLocation();
		}


		// add data to the table
		table = new JTable(new LookupTableModel(rowData, columnNames));
		// Sorting makes view row indices differ from model indices, so code reading selected rows
		// must convert them first.
		table.setAutoCreateRowSorter(true);

		// One renderer instance centers the cells of all four columns.
		DefaultTableCellRenderer dtcRight = new DefaultTableCellRenderer();
		dtcRight.setHorizontalAlignment(SwingConstants.CENTER);
		table.getColumnModel().getColumn(0).setCellRenderer ( dtcRight ); // ID
		table.getColumnModel().getColumn(1).setCellRenderer ( dtcRight ); // profile
		table.getColumnModel().getColumn(2).setCellRenderer ( dtcRight ); // description
		table.getColumnModel().getColumn(3).setCellRenderer ( dtcRight ); // location

		// columns
		TableColumnModel m = table.getColumnModel();
		// ID and profile have a bounded width; description and location have only a minimum, so
		// they take up the remaining space.
		m.getColumn(0).setMinWidth( 80); m.getColumn(0).setMaxWidth(120); // id
		m.getColumn(1).setMinWidth( 70); m.getColumn(1).setMaxWidth(110); // profile
		m.getColumn(2).setMinWidth(200); // description
		m.getColumn(3).setMinWidth(200); // location


		// add the scrollpane (if it is not already there)
		if(scrollPane == null) {
			scrollPane = new JScrollPane();
			scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			scrollPane.setBounds(10, 153, 1026, 523);
			contentPane.add(scrollPane);
		}

		// A new table replaces the previous one, so any earlier sort order and selection are lost.
		scrollPane.setViewportView(table);
	}// displayResults



	@Override
	public final void actionPerformed(ActionEvent arg0) {

		switch(arg0.getActionCommand()) {

		// find
		case "find":
			// A non-empty ID field wins over description and location. Whitespace counts as input,
			// and surrounding spaces make the parse fail.
			if(!enOceanIdField.getText().equals("")) {
				// we search for the ID
				try {
					// use the correct algorithm to parse either a hex- or decimal number
					if(enOceanIdField.getText().startsWith("0x") || enOceanIdField.getText().startsWith("0X"))
						displayResults(SensorDatabase.findSensorsById(Long.parseLong(enOceanIdField.getText().substring(2), 16)));
					else
						displayResults(SensorDatabase.findSensorsById(Long.parseLong(enOceanIdField.getText())));
				}
				catch(Exception ex) {
					JOptionPane.showMessageDialog(AirConfig.getMainFrame(), "Invalid EnOceanID", "Error", JOptionPane.ERROR_MESSAGE);
				}
			}
			else if(!descriptionField.getText().equals("") && !locationField.getText().equals(""))
				// we search for Location and Description
				displayResults(SensorDatabase.findSensorsByDescriptionAndLocation(descriptionField.getText(), locationField.getText()));
			else if(!descriptionField.getText().equals(""))
				// we search for a Description only
				displayResults(SensorDatabase.findSensorsByDescription(descriptionField.getText()));
			else if(!locationField.getText().equals(""))
				// we search for a Location only
				displayResults(SensorDatabase.findSensorsByLocation(locationField.getText()));
			else // error
				JOptionPane.showMessageDialog(AirConfig.getMainFrame(), 
						"Please select an ID, Description or Location first!", "Error", JOptionPane.ERROR_MESSAGE);
			break;

			// close
		case "close":
			// Committing the edit calls setValueAt on the model, which writes to the database.
			// Before the first search the table is null, and with no active edit there is nothing
			// to write back.
			if(table != null && table.isEditing()) {
				try {// first write back a pending cell edit, if any
					table.getCellEditor().stopCellEditing();
				} 
				catch(Exception ex) {
					JOptionPane.showMessageDialog(AirConfig.getMainFrame(), 
							"The edited value could not be saved", "Error", JOptionPane.ERROR_MESSAGE);
					break;
				}
			}

			dispose();
			break;

		case "add":
			// Without results or a selection the button does nothing and shows no message.
			if(table != null && table.getSelectedRow() >= 0) {
				long id;
				int[] selRows = table.getSelectedRows();

				for(int i = 0; i < selRows.length; i++) {
					// selected rows are view indices, the table may be sorted
					id = (Long) table.getModel().getValueAt(table.convertRowIndexToModel(selRows[i]), 0);
					
					DeviceVectors.addSensorFromCloud(id);
				}
			}
			break;

		}// switch

	}// actionPerformed

}// CloudLookupFrame
