/*
 * Shows a caller-supplied two-dimensional array as a read-only Swing table, with the row count
 * taken from the array and the column count and headers passed in separately.
 */
package com.lanveza.gui;

import javax.swing.table.AbstractTableModel;

/**
 * Data-Model for Tables
 *
 */
public final class ArrayTableModel extends AbstractTableModel {

	private static final long serialVersionUID = -2345355304800403532L;
	private Object[][] tableData;
	private String[] columnHeaders;
	private int columnCount;

	public ArrayTableModel(Object[][] argData, String[] argHeadlines,
			int argColumns) {
		tableData = argData;
		columnHeaders = argHeadlines;
		columnCount = argColumns;
	}

	@Override
	public final int getColumnCount() {
		return columnCount;
	}

	@Override
	public final int getRowCount() {
		if (tableData == null)
			return 0;
		else
			return tableData.length;
	}

	@Override
	public final String getColumnName(int col) {
		// Headers are returned only when at least one row exists, so a null or empty array gives
		// every column a null name.
		if (tableData == null)
			return null;
		else if (tableData.length > 0)
			return columnHeaders[col];
		else
			return null;
	}

	@Override
	public final Object getValueAt(int rowIndex, int columnIndex) {
		return tableData[rowIndex][columnIndex];
	}

	@Override
	public final boolean isCellEditable(int argRow, int argCol) {
		return false;
	}
}
