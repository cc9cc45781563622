/*
 * Shows a modal dialog listing the layouts held in DeviceVectors.messageBuffer and lets the user
 * add, edit, delete, save and load them. The constructor lays out a header, a scrolling table and
 * a button row, then fills the table. Every button routes through actionPerformed by its action
 * command, changes the shared layout list and then calls refreshTable. refreshTable renumbers the
 * layouts by position and swaps in a freshly built table, so a selected row index is also that
 * layout's index in the list.
 */
package com.lanveza.project;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.gui.AirConfig;
import com.lanveza.util.IconLoader;
import com.lanveza.util.WizardHeader;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;

public final class ProjectBuilderDialog
extends JDialog
implements ActionListener {
	private static final long serialVersionUID = 6484691553668155592L;
	private WizardHeader wizardHeader = null;
	private JTable layoutTable;
	private JButton loadButton;
	private JButton saveButton;
	private JButton addButton;
	private JButton deleteButton;
	private JButton exitButton;
	private JButton editButton;
	private JScrollPane tableScrollPane;
	private JPanel buttonPanel;
	/**
	 * Read once when the class initializes and shared by every instance for all labels.
	 */
	private static Properties language = AirConfig.getLanguage();

	/**
	 * Create the dialog.
	 */
	public ProjectBuilderDialog() {
		this.setTitle(language.getProperty("ProjectBuilder.Title"));
		this.setIconImage(IconLoader.getOemSoftwareIcon());
		// Modal, so the caller's setVisible(true) blocks until the dialog is disposed.
		this.setModal(true);
		//setting window bounds
		this.setBounds(100, 100, 627, 558);
		// Replaces the 100,100 position from setBounds by centring on the main panel; the 627 by
		// 558 size stays.
		this.setLocationRelativeTo(AirConfig.getMainPanel());
		GridBagLayout gbl_contentPanel = new GridBagLayout();
		// single column, stretches on resize
		gbl_contentPanel.columnWeights = new double[] {1.0D};
		//three rows, middle row stretches
		gbl_contentPanel.rowWeights = new double[] {0.0D,1.0D,0.0D};
		this.getContentPane().setLayout(gbl_contentPanel);
		
		GridBagConstraints gbc_wizardHeader = new GridBagConstraints();
		gbc_wizardHeader.insets = new Insets(0, 0, 5, 0);
		gbc_wizardHeader.fill = GridBagConstraints.HORIZONTAL;
		gbc_wizardHeader.gridx = 0;
		gbc_wizardHeader.gridy = 0;
		this.getContentPane().add(this.getWizardHeader(),gbc_wizardHeader);
		
		// The scroll pane is built now around layoutTable, which is still null; refreshTable,
		// called after all rows are added, puts the real table in its viewport, and it needs this
		// pane to exist first.
		GridBagConstraints gbc_tableScrollPane = new GridBagConstraints();
		gbc_tableScrollPane.insets = new Insets(0, 0, 5, 0);
		gbc_tableScrollPane.fill = GridBagConstraints.BOTH;
		gbc_tableScrollPane.gridx = 0;
		gbc_tableScrollPane.gridy = 1;
		// This pane sits in grid row 1, which carries the stretch weight.
		this.getContentPane().add(this.getTableScrollPane(),gbc_tableScrollPane);

		GridBagConstraints gbc_buttonPanel = new GridBagConstraints();
		gbc_buttonPanel.fill = GridBagConstraints.BOTH;
		gbc_buttonPanel.gridx = 0;
		gbc_buttonPanel.gridy = 2;
		// Row 2 has weight 0, so the button panel keeps its height.
		this.getContentPane().add(this.getButtonPanel(), gbc_buttonPanel);
		//fill table
		this.refreshTable();
		// we override default close
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	}
	
	
	/*
	 * lazy getters
	 */
	private WizardHeader getWizardHeader() {
		// Lazy getters build their component on the first call only, so later calls return the
		// same instance with its listeners.
		if (this.wizardHeader == null) {
			this.wizardHeader = new WizardHeader();
			this.wizardHeader.setTitleText(language.getProperty("ProjectBuilder.LB_Dialog.wizardHeader1"));
			this.wizardHeader.setSubtitleText(language.getProperty("ProjectBuilder.LB_Dialog.wizardHeader2"));
		}
		
		return this.wizardHeader;
	}
	
	private JScrollPane getTableScrollPane() {
		if (tableScrollPane == null) {
			this.tableScrollPane = new JScrollPane(this.layoutTable,ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		}
		return this.tableScrollPane;
		
	}
	
	private JPanel getButtonPanel() {
		if (buttonPanel == null) {
			this.buttonPanel = new JPanel();
			this.buttonPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
			// Leading glue takes all spare width so the buttons sit at the right; 10-pixel gaps
			// separate buttons in a group and 50-pixel gaps separate the load/save,
			// add/edit/delete and exit groups.
			this.buttonPanel.setLayout(new BoxLayout(this.buttonPanel, BoxLayout.X_AXIS));
			//left
			this.buttonPanel.add(Box.createHorizontalGlue());
			//load
			this.buttonPanel.add(this.getLoadPanelButton());
			//space
			this.buttonPanel.add(Box.createRigidArea(new Dimension(10,10)));
			//save
			this.buttonPanel.add(this.getSavePanelButton());
			//space
			this.buttonPanel.add(Box.createRigidArea(new Dimension(50,10)));
			//add
			this.buttonPanel.add(this.getAddPanelButton());
			//space
			this.buttonPanel.add(Box.createRigidArea(new Dimension(10,10)));
			//edit
			this.buttonPanel.add(this.getEditPanelButton());
			//space
			this.buttonPanel.add(Box.createRigidArea(new Dimension(10,10)));
			//delete
			this.buttonPanel.add(this.getDeletePanelButton());
			//space
			this.buttonPanel.add(Box.createRigidArea(new Dimension(50,10)));
			//exit
			this.buttonPanel.add(this.getExitPanelButton());
		}
		return buttonPanel;
		
	}
	
	private JButton getLoadPanelButton() {
		if (this.loadButton == null) {
			this.loadButton = new JButton(language.getProperty("ProjectBuilder.btnLoad"));
			this.loadButton.setIcon(new ImageIcon(IconLoader.getNamedIcon("btn_load16.png")));
			this.loadButton.setFont(new Font("Tahoma",Font.PLAIN,11));
			// These command strings are what actionPerformed matches on; renaming one here without
			// changing it there leaves the button doing nothing.
			this.loadButton.setActionCommand("load");
			this.loadButton.addActionListener(this);
		}
		return this.loadButton;
		
	}
	
	private JButton getSavePanelButton() {
		if (this.saveButton == null) {
			this.saveButton = new JButton(language.getProperty("ProjectBuilder.btnSave"));
			this.saveButton.setIcon(new ImageIcon(IconLoader.getNamedIcon("btn_save16.png")));
			this.saveButton.setFont(new Font("Tahoma",Font.PLAIN,11));
			this.saveButton.setActionCommand("save");
			this.saveButton.addActionListener(this);
		}
		return this.saveButton;
		
	}
	
	private JButton getEditPanelButton() {
		if (this.editButton == null) {
			this.editButton = new JButton(language.getProperty("ProjectBuilder.btnEdit"));
			this.editButton.setIcon(new ImageIcon(IconLoader.getNamedIcon("btn_settings_h.png")));
			this.editButton.setFont(new Font("Tahoma",Font.PLAIN,11));
			this.editButton.setActionCommand("edit");
			this.editButton.addActionListener(this);
		}
		return this.editButton;
		
	}
	
	private JButton getAddPanelButton() {
		if (this.addButton == null) {
			this.addButton = new JButton(language.getProperty("ProjectBuilder.btnAdd"));
			this.addButton.setIcon(new ImageIcon(IconLoader.getNamedIcon("btn_add16.png")));
			this.addButton.setFont(new Font("Tahoma",Font.PLAIN,11));
			this.addButton.setActionCommand("add");
			this.addButton.addActionListener(this);
		}
		return this.addButton;
		
	}
	
	private JButton getDeletePanelButton() {
		if (this.deleteButton == null) {
			this.deleteButton = new JButton(language.getProperty("ProjectBuilder.btnDelete"));
			this.deleteButton.setIcon(new ImageIcon(IconLoader.getNamedIcon("btn_clear16.png")));
			this.deleteButton.setFont(new Font("Tahoma",Font.PLAIN,11));
			this.deleteButton.setActionCommand("delete");
			this.deleteButton.addActionListener(this);
		}
		return this.deleteButton;
		
	}
	
	private JButton getExitPanelButton() {
		if (this.exitButton == null) {
			this.exitButton = new JButton(language.getProperty("ProjectBuilder.btnExit"));
			this.exitButton.setFont(new Font("Tahoma",Font.PLAIN,11));
			// The only way the dialog closes, since the constructor sets DO_NOTHING_ON_CLOSE and
			// so the window's own close control is ignored.
			this.exitButton.setActionCommand("exit");
			this.exitButton.addActionListener(this);
		}
		return this.exitButton;
		
	}
	
	
	/*
	 * other utility methods
	 */
	private void refreshTable() {
		// Sizes the array to the current layout count, so an empty list gives a table with no
		// rows.
		String list[][] = new String[DeviceVectors.messageBuffer.getLayouts().size()][2];
		for (int i = 0;i < DeviceVectors.messageBuffer.getLayouts().size();i++) {
			// Rewrites each layout's ID to its 1-based position, so after deleting the second of
			// three layouts the remaining two become 1 and 2, and the label reads e.g. "Layout 2".
			DeviceVectors.messageBuffer.getLayouts().get(i).setLayoutID(i+1);
			list[i][0] = "Layout " + DeviceVectors.messageBuffer.getLayouts().get(i).getLayoutID();
			
			list[i][1] = DeviceVectors.messageBuffer.getLayouts().get(i).getLayoutName();
		}
		String heading[] = { "", "" };
		// A new table replaces the old one on every refresh, so any row selection is lost and
		// later getSelectedRow calls read this table.
		this.layoutTable = new JTable(list, heading);
		this.layoutTable.setTableHeader(null);
		// Requires getTableScrollPane to have run first, as it does in the constructor; otherwise
		// tableScrollPane is null.
		this.tableScrollPane.setViewportView(this.layoutTable);
	}
	
	
	/*
	 * actionPerformed
	 */
	@Override
	public final void actionPerformed(ActionEvent event) {
		// Commands with no matching branch fall through and do nothing.
		String actionCommand = event.getActionCommand();
		//no command set
		if (actionCommand == null)
			return;
		else if (actionCommand.equals("exit")) {
			this.dispose();
			return;
		} else if (actionCommand.equals("add")) {
			// The ID given here, count plus one, matches the position refreshTable assigns, e.g.
			// the fourth layout gets 4.
			DeviceVectors.messageBuffer.getLayouts().add(new RbLayout(DeviceVectors.messageBuffer.getLayouts().size()+1));
			this.refreshTable();
			return;
		} else if (actionCommand.equals("edit")) {
			// Needs a selected row; without one, edit does nothing and the table is not rebuilt.
			if (DeviceVectors.messageBuffer.getLayouts().size() > 0 && this.layoutTable.getSelectedRow() >= 0) {
				// The editor receives the layout object held in the shared list, so changes it
				// makes to that object show after the refresh.
				LayoutEditorDialog layoutBd = new LayoutEditorDialog(DeviceVectors.messageBuffer.getLayouts().get(this.layoutTable.getSelectedRow()));
				layoutBd.setVisible(true);
				this.refreshTable();
				return;
			}
		}  else if (actionCommand.equals("delete")) {
			if (DeviceVectors.messageBuffer.getLayouts().size() > 0 && this.layoutTable.getSelectedRow() >= 0) {
				// Removes by the selected row, which equals the list index because rows are built
				// in list order; the refresh then renumbers the rest.
				DeviceVectors.messageBuffer.getLayouts().remove(this.layoutTable.getSelectedRow());
			}
			this.refreshTable();
			return;
		} else if (actionCommand.equals("new")) {
			// Replaces the shared buffer with a new Project, dropping all layouts at once.
			DeviceVectors.messageBuffer = new Project();
			this.refreshTable();
			return;
		} else if (actionCommand.equals("save")) {
			// With a row selected only that layout is saved; with none, the whole list is saved;
			// with an empty list nothing happens.
			if (DeviceVectors.messageBuffer.getLayouts().size() > 0 && this.layoutTable.getSelectedRow() >= 0) {
				LayoutFiles.saveObject(DeviceVectors.messageBuffer.getLayouts().get(this.layoutTable.getSelectedRow()));
				return;
			} else if (DeviceVectors.messageBuffer.getLayouts().size() > 0) {
				LayoutFiles.saveLayouts(DeviceVectors.messageBuffer.getLayouts());
				return;
			}
		} else if (actionCommand.equals("load")) {
			Vector<RbLayout> layout = LayoutFiles.loadLayouts();
			// Appends loaded layouts after the existing ones; the refresh then renumbers them, so
			// two existing plus three loaded get IDs 3, 4 and 5 whatever IDs they were saved with.
			for (int i = 0;i < layout.size();i++) {
				DeviceVectors.messageBuffer.getLayouts().add(layout.get(i));
			}
			this.refreshTable();
			return;
		}
	}
}
