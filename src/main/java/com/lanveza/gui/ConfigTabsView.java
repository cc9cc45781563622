package com.lanveza.gui;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;

/**
 * Operations a configuration tab view provides: tab setup, device list display, selection, edit
 * state and access to its controls.
 */
public interface ConfigTabsView
{
	public void initTabs();

	public void showDeviceList();

	public void clearSelection();

	public void setEditable(boolean argBoolean);

	public void disableControls();

	public JTabbedPane getTabbedPane();

	public void setItemState(Object obj, boolean b);

	public JComboBox<String> getDeviceCombo();

	public JCheckBox getEnableCheckBox();

}
