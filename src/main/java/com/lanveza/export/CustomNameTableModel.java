/*
 * Swing table model over a row array whose first two columns are a name and a description, and
 * whose index 2 holds the CustomName those values belong to. An edit to column 0 renames that
 * CustomName, unless DeviceVectors already has the typed name; then an error dialog appears and
 * nothing changes. An edit to any other column sets the description instead. Each accepted edit
 * updates the array, notifies table listeners and passes the CustomName to
 * DeviceVectors.addCustomName.
 */
package com.lanveza.export;

import com.lanveza.configuration.CustomName;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.gui.AirConfig;

import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

/**
 * <p>
 * This class implements an {@link AbstractTableModel} for
 * SingleNameCreator table.
 * </p>
 */
public final class CustomNameTableModel extends AbstractTableModel
{
    private static final long serialVersionUID = -2345355304800403532L;
    /**
     * Read once when the class loads and shared by all instances; only the duplicate-name dialog
     * uses it.
     */
    private static Properties language = AirConfig.getLanguage();
    private Object[][] tableData;
    private String[] columnNames;

    public CustomNameTableModel(Object[][] data, String[] headline)
    {
        this.tableData = data;
        this.columnNames = headline;
    }

    @Override
    public final int getColumnCount()
    {
        // Two columns are reported although setValueAt reads index 2, so the CustomName is never
        // shown as a column. A null array reports one column.
        if (tableData == null || columnNames.length < 1)
        {
            return 1;
        }
        return 2;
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
        // With an empty but non-null array, every column header reads "none".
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
        return String.class;
    }

    @Override
    public final boolean isCellEditable(int argRow, int argCol)
    {
        return true;
    }

    @Override
    public final void setValueAt(Object argValue, int argRow, int argCol)
    {
        // Fetched before the branch for every edit, so each row array needs a CustomName at index
        // 2 or the cast fails.
        CustomName cn = (CustomName)this.getValueAt(argRow, 2);
        if (argCol == 0)
        {
            if (DeviceVectors.hasCustomName((String)argValue))
            {
                JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("SingleNameCreator.TableModel.DuplicateMessage.Text"),language.getProperty("SingleNameCreator.TableModel.DuplicateMessage.Title"), JOptionPane.ERROR_MESSAGE);
                // Returning here skips the array update, the notification and addCustomName, so
                // the cell keeps its old text.
                return;
            }
            else
            {
                cn.setName((String)argValue);
            }
        }
        else
        {
            cn.setDescription((String)argValue);
        }
        // The cell array takes the typed value only when it was applied to the CustomName.
        tableData[argRow][argCol] = argValue;
        fireTableCellUpdated(argRow, argCol);
        // Called after every accepted edit.
        DeviceVectors.addCustomName(cn);
    }
}
