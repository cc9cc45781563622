/*
 * Drives the repeater editor pane as a user would, starting from a repeater that holds two filter
 * entries. It checks both what the list's renderer shows and what ends up in the device. The pane
 * is filled with setItemState, and its table and editor controls are fetched with read. Actions
 * are fired through actionPerformed with the commands "edit", "add" and "delete", and the repeater
 * is inspected after initTabs.
 */
package com.lanveza.gui;

import static com.lanveza.enocean.support.ProgramStatics.read;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import app.filter.FilterEntry;

import com.lanveza.enocean.TKO.TkoRepeater;
import com.lanveza.enocean.support.Air;
import com.lanveza.enocean.support.ProgramStatics;
import com.lanveza.gui.settings2.RepeaterPane;

import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The repeater's filter table in its editor: rows shown from the device, a selected row loaded
 * into the filter editor and replaced by "edit", "add" and "delete", and the table, level and
 * conjunction stored back into the device.
 */
class FilterTablePanelTest {

	/**
	 * One temporary home directory, shared by both tests and handed to ProgramStatics.prepare once
	 * before either runs.
	 */
	@TempDir
	static Path home;

	@BeforeAll
	static void prepare() throws Exception {
		// Skips every test of the class, before prepare runs, when no display is present.
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		ProgramStatics.prepare(home);
	}

	@Test
	void filtersAreAddedEditedAndDeletedAndStoredInTheRepeater() throws Exception {
		TkoRepeater repeater = new TkoRepeater("Hall");
		// Entry 0 has kind -64 (0xC0 as a byte). Entry 1 has type 2, kind 64 (0x40) and option
		// bytes 70, 0, 0, 0, which the row shows below as -70 dB and Block.
		repeater.setFilterObjects(new Vector<>(List.of(new FilterEntry(0, (byte) 1, (byte) -64, new byte[] { 1, (byte) 0x85, (byte) 0xA3, (byte) 0xF2 }),
				new FilterEntry(1, (byte) 2, (byte) 64, new byte[] { 70, 0, 0, 0 }))));
		RepeaterPane pane = new RepeaterPane();
		pane.setItemState(repeater, false);
		FilterTablePanel table = (FilterTablePanel) read(pane, "filterTable");
		@SuppressWarnings("unchecked")
		JList<FilterEntry> list = (JList<FilterEntry>) table.getScrollPane().getViewport().getView();
		JButton editButton = (JButton) read(pane, "editButton");
		JComboBox<?> kindCombo = (JComboBox<?>) read(pane, "kindCombo");

		// selecting the RSSI row loads it into the editor: -70 dBm, block
		list.setSelectedIndex(1);
		assertTrue(editButton.isVisible());
		assertEquals(1, ((JComboBox<?>) read(pane, "typeCombo")).getSelectedIndex());
		assertEquals(5, ((JComboBox<?>) read(pane, "dbmCombo")).getSelectedIndex());
		assertEquals(1, kindCombo.getSelectedIndex());
		assertTrue(render(list, 1).contains("-70 db") && render(list, 1).contains("Block"), render(list, 1));

		kindCombo.setSelectedIndex(0); // apply
		// Edit replaces the selected row 1 with the editor's values, so only its kind changes,
		// from Block to Apply.
		pane.actionPerformed(new ActionEvent(this, 0, "edit"));
		assertTrue(render(list, 1).contains("Apply"), render(list, 1));

		((JComboBox<?>) read(pane, "typeCombo")).setSelectedIndex(3); // destination ID, block
		((JTextField) read(pane, "destinationField")).setText("0x0187AABB");
		kindCombo.setSelectedIndex(1);
		pane.actionPerformed(new ActionEvent(this, 0, "add"));

		list.setSelectedIndex(0);
		// Delete removes the selected first entry, leaving the edited row and the row just added.
		pane.actionPerformed(new ActionEvent(this, 0, "delete"));
		assertFalse(editButton.isVisible());

		((JToggleButton) read(pane, "conjunctionButton")).doClick(); // OR
		((JComboBox<?>) read(pane, "operationCombo")).setSelectedIndex(3); // level 2 with filter table
		pane.initTabs();

		// The two remaining entries come out numbered 0 and 1. The edited row keeps type 2 and
		// option 0x46 (70) but now has kind 0xC0 for Apply. The added row stores type 4 from combo
		// index 3, kind 0x40 for Block and the typed ID 0187AABB.
		assertEquals(List.of("0 2 C0 46000000", "1 4 40 0187AABB"), describe(repeater.getFilterObjects()));
		assertEquals(2, repeater.getRepeater());
		assertTrue(repeater.isFilterTable());
		assertFalse(repeater.isConjunction());
	}

	@Test
	void aShownRepeaterWithOrShowsOrAndItsDestinationFilterAsAnId() throws Exception {
		TkoRepeater repeater = new TkoRepeater("Hall");
		repeater.setConjunction(false);
		repeater.setFilterObjects(new Vector<>(List.of(new FilterEntry(0, (byte) 4, (byte) -64, new byte[] { 1, (byte) 0x82, (byte) 0xFF, 1 }))));
		RepeaterPane pane = new RepeaterPane();
		pane.setItemState(repeater, false);
		assertEquals(AirConfig.getLanguage().getProperty("TKO_RepeaterPane.button_Conjunction.or"), ((JToggleButton) read(pane, "conjunctionButton")).getText());
		@SuppressWarnings("unchecked")
		JList<FilterEntry> list = (JList<FilterEntry>) ((FilterTablePanel) read(pane, "filterTable")).getScrollPane().getViewport().getView();
		String row = render(list, 0);
		// Tags are stripped first so that markup in the row cannot split the text, and the option
		// bytes 1, 0x82, 0xFF, 1 must read as one hexadecimal ID.
		assertTrue(row.replaceAll("<[^>]*>", "").contains("Option 0x0182FF01"), row); // as a source ID row shows its ID
	}

	private static String render(JList<FilterEntry> list, int row) {
		// Calls the renderer directly for an unselected, unfocused cell and takes the text of the
		// JLabel it returns.
		return ((JLabel) list.getCellRenderer().getListCellRendererComponent(list, list.getModel().getElementAt(row), row, false, false)).getText();
	}

	private static List<String> describe(List<FilterEntry> filters) {
		List<String> rows = new ArrayList<>();
		for (FilterEntry f : filters) {
			// Masking with 0xFF prints the kind as an unsigned byte, so -64 becomes C0. Spaces are
			// removed from the option's hex so that four bytes read as eight digits.
			rows.add(f.getFilterId() + " " + f.getFilterType() + " " + String.format("%02X", f.getFilterKind() & 0xFF) + " "
					+ Air.hex(f.getFilterOption()).replace(" ", ""));
		}
		return rows;
	}
}
