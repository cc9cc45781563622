/*
 * Builds a modal Swing dialog that edits one RbLayout: its name and the list of integer
 * device-type codes it requires. The constructor stacks five rows (header, name field, device
 * pickers with an add button, a table, and delete/exit buttons). It registers the dialog itself as
 * the action listener of every control, so each edit goes through actionPerformed, which
 * dispatches on the action command string. Device and type strings picked in the combos become an
 * integer code stored on the layout, and populateTable reads the codes back and rebuilds the table
 * after each change.
 */
package com.lanveza.project;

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
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

/**
 * @brief  Creates the dialog window and GUI components
 */
public final class LayoutEditorDialog extends JDialog implements ActionListener {
	
	private static final long serialVersionUID = 6484691553668155592L;
	
	/**
	 * Loaded once when the class loads and shared by every instance; all translated labels and
	 * titles below are looked up in it.
	 */
	private static Properties language = AirConfig.getLanguage();
	
	private WizardHeader wizardHeader;
	private JPanel buttonPanel;
	private JPanel layoutPanel;
	private JPanel devicePanel;
	private JScrollPane tableScroll;
	private JTable table;
	private JButton exitButton;
	private JButton addButton;
	private JButton deleteButton;
	private JTextField nameField;
	private JComboBox<String> deviceCombo;
	private JComboBox<String> typeCombo;
	/**
	 * Held by reference from the constructor, so each setLayoutName, addDeviceType and
	 * removeDeviceType call below changes the caller's object at once.
	 */
	private RbLayout layout;
	
	/**
	 * @brief Constructor for this class
	 * @param argLayout The currently selected layout to edit
	 */
	public LayoutEditorDialog(RbLayout argLayout) {
		setTitle(language.getProperty("ProjectBuilder.Title"));
		setIconImage(IconLoader.getOemSoftwareIcon());
		// Being modal, a caller that shows this dialog waits until the exit handler disposes it.
		setModal(true);
		
		layout = argLayout;
		
		// Alias for this, used both as the container and as the listener passed to every control.
		final LayoutEditorDialog dialog = this;
		
		dialog.setBounds(100, 100, 627, 558);
		// Runs after setBounds, so the 627x558 size is kept but the 100,100 position is replaced
		// by one centred on the main panel.
		setLocationRelativeTo(AirConfig.getMainPanel());
		GridBagLayout gridBagLayout = new GridBagLayout();
		// Only row 3, the table, has weight, so it takes all extra height on resize; the single
		// column's weight lets every row stretch to the full width.
		gridBagLayout.rowWeights = new double[]{0.0, 0.0, 0.0, 1.0, 0.0};
		gridBagLayout.columnWeights = new double[]{1.0};
		dialog.getContentPane().setLayout(gridBagLayout);
		
		// Create wizard header
		{
			final GridBagConstraints constraints_0 = new GridBagConstraints();
			constraints_0.insets = new Insets(0, 0, 5, 0);
			constraints_0.fill = GridBagConstraints.HORIZONTAL;
			constraints_0.gridx = 0;
			constraints_0.gridy = 0;
			// The fields are still null in the constructor, so each of these checks passes and
			// every component is built exactly once.
			if (dialog.wizardHeader == null) {
				dialog.wizardHeader = new WizardHeader();
				dialog.wizardHeader.setTitleText(language.getProperty("ProjectBuilder.L_Builder.wizardHeader1"));
				dialog.wizardHeader.setSubtitleText(language.getProperty("ProjectBuilder.L_Builder.wizardHeader2"));
			}
			dialog.getContentPane().add(dialog.wizardHeader, constraints_0);
		}
		// create layout panel
		{
			final GridBagConstraints constraints_0 = new GridBagConstraints();
			constraints_0.insets = new Insets(0, 0, 5, 0);
			constraints_0.fill = GridBagConstraints.BOTH;
			constraints_0.gridx = 0;
			constraints_0.gridy = 1;
			if (dialog.layoutPanel == null) {
				dialog.layoutPanel = new JPanel();
				dialog.layoutPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
				dialog.layoutPanel.add(new JLabel(language.getProperty("ProjectBuilder.lbl_LayoutName")));
				if (nameField == null) {
					nameField = new JTextField("", 20);
					nameField.setText(layout.getLayoutName());
					// A JTextField fires its action on Enter, so the name is stored both when
					// Enter is pressed and when the dialog exits.
					nameField.setActionCommand("name");
					nameField.addActionListener(dialog);
				}
				dialog.layoutPanel.add(nameField);
			}
			dialog.getContentPane().add(dialog.layoutPanel, constraints_0);
		}
		// create device panel
		{
			final GridBagConstraints constraints_0 = new GridBagConstraints();
			constraints_0.insets = new Insets(0, 0, 5, 0);
			constraints_0.fill = GridBagConstraints.BOTH;
			constraints_0.gridx = 0;
			constraints_0.gridy = 2;
			if (dialog.devicePanel == null) {
				dialog.devicePanel = new JPanel();
				dialog.devicePanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
				GridBagLayout gridBagLayout_1 = new GridBagLayout();
				dialog.devicePanel.setLayout(gridBagLayout_1);
				
				{
					GridBagConstraints constraints_1 = new GridBagConstraints();
					constraints_1.insets = new Insets(5, 5, 5, 0);
					constraints_1.fill = GridBagConstraints.HORIZONTAL;
					constraints_1.gridx = 0;
					constraints_1.gridy = 0;
					dialog.devicePanel.add(new JLabel("Device: "), constraints_1);
				}
				{
					GridBagConstraints constraints_1 = new GridBagConstraints();
					constraints_1.insets = new Insets(5, 5, 5, 0);
					constraints_1.fill = GridBagConstraints.BOTH;
					constraints_1.gridx = 1;
					constraints_1.gridy = 0;
					if (deviceCombo == null) {
						deviceCombo = new JComboBox<String>();
						deviceCombo.addItem("Mx-EDSW");
						deviceCombo.addItem("Mx-ML2");
						deviceCombo.addItem("Mx-RTS1");
						deviceCombo.addItem("Mx-RPW");
						deviceCombo.addItem("0-10V");
						deviceCombo.setActionCommand("device");
						// Registered after the items are added, so the automatic selection of the
						// first item fires no event and typeCombo stays empty until the user
						// changes the device selection.
						deviceCombo.addActionListener(dialog);
					}
					dialog.devicePanel.add(deviceCombo, constraints_1);
				}
				
				{
					GridBagConstraints constraints_1 = new GridBagConstraints();
					constraints_1.insets = new Insets(5, 5, 5, 0);
					constraints_1.fill = GridBagConstraints.BOTH;
					constraints_1.gridx = 2;
					constraints_1.gridy = 0;
					if (typeCombo == null) {
						typeCombo = new JComboBox<String>();
						// Gives the combo a fixed width from this text even while it holds no
						// items.
						typeCombo.setPrototypeDisplayValue(" MX-10V12-2 ");
					}
					dialog.devicePanel.add(typeCombo, constraints_1);
				}
				{
					GridBagConstraints constraints_1 = new GridBagConstraints();
					constraints_1.insets = new Insets(5, 5, 5, 0);
					constraints_1.fill = GridBagConstraints.BOTH;
					constraints_1.gridx = 2;
					// Places the add button in column 2, row 1, directly under the type combo.
					constraints_1.gridy = 1;
					if (addButton == null) {
						addButton = new JButton(language.getProperty("ProjectBuilder.btnAdd"));
						addButton.setIcon(new ImageIcon(IconLoader.getNamedIcon("btn_add16.png")));
						addButton.setFont(new Font("Tahoma", Font.PLAIN, 11));
						addButton.setActionCommand("add");
						addButton.addActionListener(dialog);
					}
					dialog.devicePanel.add(addButton, constraints_1);
				}
			}
			dialog.getContentPane().add(dialog.devicePanel, constraints_0);
		}
		// create table scroll pane
		{
			final GridBagConstraints constraints_0 = new GridBagConstraints();
			constraints_0.insets = new Insets(0, 0, 5, 0);
			constraints_0.fill = GridBagConstraints.BOTH;
			constraints_0.gridx = 0;
			constraints_0.gridy = 3;
			if (dialog.tableScroll == null) {
				// The table field is still null here, so the scroll pane starts with no view;
				// populateTable supplies one.
				dialog.tableScroll = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
						JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			}
			dialog.getContentPane().add(dialog.tableScroll, constraints_0);
		}
		// create button panel
		{
			final GridBagConstraints constraints_0 = new GridBagConstraints();
			constraints_0.fill = GridBagConstraints.BOTH;
			constraints_0.gridx = 0;
			constraints_0.gridy = 4;
			if (dialog.buttonPanel == null) {
				dialog.buttonPanel = new JPanel();
				dialog.buttonPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
				dialog.buttonPanel.setLayout(new BoxLayout(dialog.buttonPanel, BoxLayout.X_AXIS));
				dialog.buttonPanel.add(Box.createHorizontalGlue());
				if (deleteButton == null) {
					deleteButton = new JButton(language.getProperty("ProjectBuilder.btnDelete"));
					deleteButton.setIcon(new ImageIcon(IconLoader.getNamedIcon("btn_clear16.png")));
					deleteButton.setFont(new Font("Tahoma", Font.PLAIN, 11));
					deleteButton.setActionCommand("delete");
					deleteButton.addActionListener(dialog);
				}
				dialog.buttonPanel.add(deleteButton);
				// The glue added earlier pushes both buttons to the right; this 50-pixel gap
				// separates delete from exit.
				dialog.buttonPanel.add(Box.createRigidArea(new Dimension(50, 10)));
				if (exitButton == null) {
					exitButton = new JButton(language.getProperty("ProjectBuilder.btnExit"));
					exitButton.setFont(new Font("Tahoma", Font.PLAIN, 11));
					exitButton.setActionCommand("exit");
					exitButton.addActionListener(dialog);
				}
				dialog.buttonPanel.add(exitButton);
			}
			dialog.getContentPane().add(dialog.buttonPanel, constraints_0);
		}
		
		// Must come after tableScroll is created, because populateTable sets that pane's viewport.
		populateTable();
		// The window's close button does nothing, so the exit button, which stores the name first,
		// is the only way this class closes the dialog.
		dialog.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
	} // Dialog constructor
	
	/**
	 * Fills the table with the device types
	 * required by the layout
	 */
	private void populateTable() {
		
		// Rows are built in the vector's order, so table row i is vector index i; the delete
		// handler relies on this.
		Vector<Integer> types = layout.getRequiredDeviceTypes();
		String data[][] = new String[types.size()][2];
		
		for (int i = 0; i < types.size(); i++) {
			String device = "";
			String type = "";
			// Turns each code back into device and type text, e.g. 3003 gives Mx-RTS1 and
			// A5-10-03; a code with no case gives a row with two empty cells.
			switch (types.get(i)) {
				case 1000:
					device = "Mx-EDWS";
					break;
				case 2001:
					device = "Mx-ML2";
					type = "A5-07-01";
					break;
				case 2002:
					device = "Mx-ML2";
					type = "A5-07-03";
					break;
				case 2003:
					device = "Mx-ML2";
					type = "A5-06-02";
					break;
				case 3001:
					device = "Mx-RTS1";
					type = "A5-02-05";
					break;
				case 3002:
					device = "Mx-RTS1";
					type = "A5-04-01";
					break;
				case 3003:
					device = "Mx-RTS1";
					type = "A5-10-03";
					break;
				case 3004:
					device = "Mx-RTS1";
					type = "A5-10-12";
					break;
				case 4000:
					device = "Mx-RPW";
					break;
				case 5000:
					device = "Mx-EDWS";
					break;
				case 6001:
					device = "0-10V";
					type = "Mx-USR";
					break;
				case 6002:
					device = "0-10V";
					type = "Mx-UTR";
					break;
				case 6003:
					device = "0-10V";
					type = "Mx-ML10V";
					break;
				case 6004:
					device = "0-10V";
					type = "Mx-10V12-1";
					break;
				case 6005:
					device = "0-10V";
					type = "Mx-10V12-2";
					break;
				case 6006:
					device = "0-10V";
					type = "Mx-PWM-LV";
					break;
				case 7000:
					device = "0-10V";
					type = "Mx-USR-LM";
					break;
			}
			data[i][0] = device;
			data[i][1] = type;
		}
		String columnNames[] = {"device", "type"};
		// A new JTable is built on every call rather than updating a model, so the selection is
		// lost after each add or delete and the field then refers to the new table.
		table = new JTable(data, columnNames);
		// With the header removed the column names are never shown.
		table.setTableHeader(null);
		// Swaps the new table into the existing scroll pane.
		tableScroll.setViewportView(table);
		
	} // populateTable
	
	/**
	 * @brief Handle exit, name, add, device and delete actions
	 */
	@Override
	public final void actionPerformed(ActionEvent argAction) {
		String cmd = argAction.getActionCommand();
		// Events without a command are ignored.
		if (cmd == null) return;
		
		if (cmd.equals("exit")) {
			layout.setLayoutName(nameField.getText());
			dispose();
		} else if (cmd.equals("name")) {
			layout.setLayoutName(nameField.getText());
			return;
		} else if (cmd.equals("add")) {
			// Stays 0 when no case below matches the selected strings, and that value is still
			// passed to addDeviceType.
			int device = 0;
			// The code is the family in the thousands plus a type number, e.g. Mx-ML2 with
			// A5-07-03 gives 2002; families without subtypes, such as Mx-RPW giving 4000, ignore
			// typeCombo.
			switch ((String)deviceCombo.getSelectedItem()) {
				case "Mx-EDSW":
					device = 1000;
					break;
				case "Mx-ML2":
					switch ((String)typeCombo.getSelectedItem()) {
						case "A5-07-01":
							device = 2001;
							break;
						case "A5-07-03":
							device = 2002;
							break;
						case "A5-06-02":
							device = 2003;
							break;
					}
					break;
				case "Mx-RTS1":
					switch ((String)typeCombo.getSelectedItem()) {
						case "A5-02-05":
							device = 3001;
							break;
						case "A5-04-01":
							device = 3002;
							break;
						case "A5-10-03":
							device = 3003;
							break;
						case "A5-10-12":
							device = 3004;
							break;
					}
					break;
				case "Mx-RPW":
					device = 4000;
					break;
				case "Mx-TS2":
					device = 5000;
					break;
				case "0-10V":
					switch ((String)typeCombo.getSelectedItem()) {
						case "Mx-USR":
							device = 6001;
							break;
						case "Mx-UTR":
							device = 6002;
							break;
						case "Mx-ML10V":
							device = 6003;
							break;
						case "Mx-10V12-1":
							device = 6004;
							break;
						case "Mx-10V12-2":
							device = 6005;
							break;
						case "Mx-PWM-LV":
							device = 6006;
							break;
						case "Mx-USR-LM":
							device = 7000;
							break;
					}
					break;
			};
			layout.addDeviceType(device);
			// Rebuilds the table so the newly added code shows as the last row.
			populateTable();
		} else if (cmd.equals("device")) {
			// Clears the old types and disables the combo; only the three families with subtypes
			// refill and re-enable it, others leave it empty and disabled.
			typeCombo.removeAllItems();
			typeCombo.setEnabled(false);
			switch ((String)deviceCombo.getSelectedItem()) {
				case "Mx-ML2":
					typeCombo.addItem("A5-07-01");
					typeCombo.addItem("A5-07-03");
					typeCombo.addItem("A5-06-02");
					typeCombo.setEnabled(true);
					break;
				case "Mx-RTS1":
					typeCombo.addItem("A5-02-05");
					typeCombo.addItem("A5-04-01");
					typeCombo.addItem("A5-10-03");
					typeCombo.addItem("A5-10-12");
					typeCombo.setEnabled(true);
					break;
				case "0-10V":
					typeCombo.addItem("Mx-USR");
					typeCombo.addItem("Mx-UTR");
					typeCombo.addItem("Mx-ML10V");
					typeCombo.addItem("Mx-10V12-1");
					typeCombo.addItem("Mx-10V12-2");
					typeCombo.addItem("Mx-PWM-LV");
					typeCombo.addItem("Mx-USR-LM");
					typeCombo.setEnabled(true);
					break;
			}
			return;
		} else if (cmd.equals("delete")) {
			// Uses the selected row as the vector index; with no selection (-1) or an empty list
			// nothing is removed, but the table is still rebuilt.
			if (layout.getRequiredDeviceTypes().size() > 0 && table.getSelectedRow() >= 0) {
				layout.removeDeviceType(table.getSelectedRow());
			}
			populateTable();
		}
		
	} // actionPerformed
	
	
} // Class
