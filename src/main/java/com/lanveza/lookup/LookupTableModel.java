package com.lanveza.lookup;

import com.lanveza.database.SensorDatabase;

import javax.swing.table.AbstractTableModel;

/**
 * the cloud lookup table model (the part that holds the data, too)
 */
public final class LookupTableModel extends AbstractTableModel {

	private static final long serialVersionUID = -2345355304800403532L;
	// data
	private Object [][] rows;
	private String[] columnNames ;


	/**
	 * constructor, to set the data
	 * 
	 * @param data
	 * @param colNames
	 */
	public LookupTableModel(Object[][] data, String[] colNames) {
		super();

		// Keeps the caller's array itself, so setValueAt changes it in place.
		rows = data;
		columnNames = colNames;
	}


	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	@Override
	public final int getColumnCount() {
		return columnNames.length;
	}


	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	@Override
	public final int getRowCount() {
		// Null data shows as an empty table.
		if(rows == null) return 0;
		return rows.length;
	}


	/* (non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#getColumnName(int)
	 */
	@Override
	public final String getColumnName(int col) {
		return columnNames[col];
	}


	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	@Override
	public final Object getValueAt(int rowIndex, int columnIndex) {
		return rows[rowIndex][columnIndex];
	}


	/* (non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#isCellEditable(int, int)
	 */
	@Override
	public final boolean isCellEditable(int argRow, int argCol) {
		// Column 0 reports not editable, matching setValueAt, which never sets the ID.
		if(argCol == 0) return false; // ID is never editable
		if(argCol == 1) return false; // profile is never editable
		return true;
	}


	/* (non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#setValueAt(java.lang.Object, int, int)
	 */
	@Override
	public final void setValueAt(Object argValue, int argRow, int argCol) {

		if(argCol == 0) return; // never set the ID
		
		// Column 0 of the same row supplies the database key and must hold a Long.
		long id = (Long) getValueAt(argRow, 0);
		
		// The database is written before the cell; if that call throws, the cell keeps its old
		// value. Values for columns 2 and 3 must be Strings.
		if(argCol == 2)
			SensorDatabase.setSensorDescription(id, (String) argValue);
		else
		if(argCol == 3)
			SensorDatabase.setSensorLocation(id, (String) argValue);
		
		
		rows[argRow][argCol] = argValue;
		
		fireTableCellUpdated(argRow, argCol); // fire event
	}// setValueAt
	

}
