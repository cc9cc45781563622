package com.lanveza.gui;

import app.filter.FilterEntry;

import com.lanveza.gui.settings2.RepeaterPane;

import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Shows the filter table of a repeater in a scrolling list. The ID of each filter is its row, so
 * a selected row handed to the repeater pane's editor can be replaced by "edit".
 */
public final class FilterTablePanel implements ListSelectionListener {

	private DefaultListModel<FilterEntry> listModel = new DefaultListModel<FilterEntry>();
	private JList<FilterEntry> list = new JList<>(listModel);
	private FilterCellRenderer cellRenderer = new FilterCellRenderer();
	private JScrollPane scrollPane;
	private RepeaterPane repeaterPane;

	/**
	 * @param argRepeaterPane The editor that takes the selected filter.
	 */
	public FilterTablePanel(RepeaterPane argRepeaterPane) {
		this.repeaterPane = argRepeaterPane;
		scrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setViewportView(list);
		list.setCellRenderer(cellRenderer);
		list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		list.addListSelectionListener(this);
	}

	/**
	 * A single selected row goes into the editor; any other selection ends the editing.
	 */
	@Override
	public void valueChanged(ListSelectionEvent arg0) {
		if (arg0.getValueIsAdjusting()) {
			return;
		}
		if (list.getSelectedIndices().length == 1) {
			repeaterPane.loadFilter(list.getSelectedValue());
		} else {
			repeaterPane.clearEditIndex();
		}
	}

	public JScrollPane getScrollPane() {
		return scrollPane;
	}

	public void addFilter(byte argType, byte argKind, byte[] argValue) {
		listModel.addElement(new FilterEntry(listModel.size(), argType, argKind, argValue));
	}

	public void editFilter(int argIndex, byte argType, byte argKind, byte[] argValue) {
		listModel.set(argIndex, new FilterEntry(argIndex, argType, argKind, argValue));
	}

	/**
	 * Removes the selected rows and numbers the rest by their new rows.
	 */
	public void deleteSelectedFilter() {
		int[] selected = list.getSelectedIndices();
		list.clearSelection();
		for (int i = selected.length - 1; i >= 0; i--) {
			listModel.remove(selected[i]);
		}
		for (int i = 0; i < listModel.size(); i++) {
			listModel.get(i).setFilterId(i);
		}
	}

	public Vector<FilterEntry> getFilters() {
		Vector<FilterEntry> filters = new Vector<FilterEntry>();
		for (int i = 0; i < listModel.size(); i++) {
			filters.add(listModel.get(i));
		}
		return filters;
	}

	public void setFilters(Vector<FilterEntry> argFilters) {
		listModel.clear();
		for (FilterEntry filter : argFilters) {
			listModel.addElement(filter);
		}
	}
}
