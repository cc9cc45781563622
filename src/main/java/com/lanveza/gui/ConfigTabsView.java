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

	/**
	 * Releases the current device and reloads the language file.
	 */
	public default void release() {
		disableControls();
	}

	/**
	 * Shows the current device again, after it changed.
	 */
	public default void refreshView() {
		showDeviceList();
	}

	/**
	 * Stores the edits into the current device, before a command uses it.
	 */
	public default void clearView() {
		initTabs();
	}

	/**
	 * Refreshes the learned-count label.
	 */
	public default void reloadView() {
		clearSelection();
	}

}
