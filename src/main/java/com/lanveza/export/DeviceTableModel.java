/*
 * Swing table model for device rows with seven visible columns: a checkbox in column 0 and
 * editable text in columns 4 and 5. Each row array also carries its SensorObject at index 7. An
 * edit is written to that SensorObject (active flag, key name or location) and to the row array,
 * and then table listeners are notified.
 */
package com.lanveza.export;

import javax.swing.table.AbstractTableModel;

/**
 * <p>
 * This class implements an {@link AbstractTableModel} for
 * a table of {@link SensorObject} entries.
 * </p>
 */
public final class DeviceTableModel extends AbstractTableModel
{
    private static final long serialVersionUID = -2345355304800403532L;
    private Object[][] tableData;
    private String[] columnNames;

    public DeviceTableModel(Object[][] data, String[] headline)
    {
        this.tableData = data;
        this.columnNames = headline;
    }

    @Override
    public final int getColumnCount()
    {
        // Seven columns are reported, which keeps index 7, the SensorObject, out of view. A null
        // array reports one column.
        if (tableData == null || columnNames.length < 1)
        {
            return 1;
        }
        return 7;
    }

    @Override
    public final int getRowCount()
    {
        if (tableData == null)
        {
            return 0;
        }
        return tableData.length;
    }

    @Override
    public final String getColumnName(int col)
    {
        if (tableData == null || tableData.length < 1)
        {
            return "none";
        }
        return columnNames[col];
    }

    @Override
    public final Object getValueAt(int rowIndex, int columnIndex)
    {
        return tableData[rowIndex][columnIndex];
    }

    @Override
    public final Class<?> getColumnClass(int argCol)
    {
        // Declaring Boolean makes JTable render and edit column 0 as a checkbox, so setValueAt
        // receives a Boolean there.
        if (argCol == 0)
        {
            return Boolean.class;
        }
        return String.class;
    }

    @Override
    public final boolean isCellEditable(int argRow, int argCol)
    {
        if (argCol == 0 || argCol == 4 || argCol == 5)
        {
            return true;
        }
        return false;
    }

    @Override
    public final void setValueAt(Object argValue, int argRow, int argCol)
    {
        // The cast runs on every edit, so each row array needs a SensorObject at index 7.
        SensorObject sensor = (SensorObject)this.getValueAt(argRow, 7);
        if (argCol == 0)
        {
            sensor.setActive((Boolean)argValue);
        }
        else if (argCol == 4)
        {
            sensor.setKeyName((String)argValue);
        }
        else if (argCol == 5)
        {
            sensor.setLocation((String)argValue);
        }
        // A column other than 0, 4 and 5 would only change the array, but JTable never edits those
        // because isCellEditable refuses them.
        tableData[argRow][argCol] = argValue;
        fireTableCellUpdated(argRow, argCol);
    }
}
