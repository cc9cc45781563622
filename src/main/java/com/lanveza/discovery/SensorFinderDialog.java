/*
 * Shows a modal dialog that lists discovered sensors, with one tab per distinct nonzero sensor ID
 * and a three-column table (eboxID, BACnetID, IP) in each tab that gains one row for every further
 * report of that ID. The no-argument constructor keeps an ID field and a Find button, which parse
 * a decimal or 0x-prefixed hex ID and pass it to the SensorDiscovery instance. The other
 * constructor hides both controls and gives the discovery object a fixed sensor list and ebox ID.
 * Components are built by lazy getters from initialize, and closing the window or pressing the
 * exit button stops the discovery object and disposes the dialog.
 */
package com.lanveza.discovery;

import com.lanveza.gui.AirConfig;
import com.lanveza.util.IconLoader;
import com.lanveza.util.WizardHeader;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Properties;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

public final class SensorFinderDialog extends JDialog implements ActionListener {
	private static final long	serialVersionUID	= 6484691553668155592L;
	/**
	 * Loaded once when the class initializes and shared by all instances; the title, headers, exit
	 * label and error texts come from it, while the Find label and column headers are fixed
	 * strings.
	 */
	private static Properties		language			= AirConfig.getLanguage();
	private WizardHeader		header;
	private JPanel				buttonPanel;
	/**
	 * tabPanels, scrollPanes and tables are parallel vectors appended together in addSensor, so
	 * index i in each, and tab i, belong to the same sensor.
	 */
	private Vector<JPanel>		tabPanels			= new Vector<JPanel>();
	private JTabbedPane			tabbedPane;
	private Vector<JScrollPane>	scrollPanes			= new Vector<JScrollPane>();
	private Vector<JTable>		tables				= new Vector<JTable>();
	private JButton				exitButton;
	private JButton				findButton;
	private SensorDiscovery		finder;
	/**
	 * Distinct nonzero sensor IDs in the order their tabs were added; a position here is the index
	 * used for the three vectors above.
	 */
	private Vector<Long>		sensorVector		= new Vector<Long>();
	private JTextField			idField;

	/** Constructor with manual search by sensor ID */
	public SensorFinderDialog() {
		setTitle(language.getProperty("EBoxFindSensor.StatusWindow.Title"));
		setIconImage(IconLoader.getOemSoftwareIcon());
		initialize();
		setModal(true);
		setLocationRelativeTo(AirConfig.getMainFrame());

		// stop the search when the window is closed
		{
			WindowListener exitListener = new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					// finder is assigned only at the end of the constructor, but this handler runs
					// later, when the user closes the window, so it sees the assigned object.
					finder.stop();
					dispose();
					setVisible(false);
				}
			};
			this.addWindowListener(exitListener);
		}
		// Created last, after initialize has built every component, and handed this dialog.
		finder = new SensorDiscovery(this);
	}


	/**
	 * Constructor with a given sensor list; the manual search field is hidden
	 * 
	 * @param sensors
	 * @param eboxID
	 */
	public SensorFinderDialog(Vector<Long> sensors, long eboxID) {
		setTitle(language.getProperty("EBoxFindSensor.StatusWindow.Title"));
		setIconImage(IconLoader.getOemSoftwareIcon());
		initialize();
		setModal(true);
		setLocationRelativeTo(AirConfig.getMainFrame());

		// stop the search when the window is closed
		{
			WindowListener exitListener = new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					finder.stop();
					dispose();
					setVisible(false);
				}
			};
			this.addWindowListener(exitListener);
		}
		// idField and findButton exist only after initialize has built the button panel, so hiding
		// them must come after that call.
		idField.setVisible(false);
		findButton.setVisible(false);
		finder = new SensorDiscovery(this, sensors, eboxID);
	}

	private void initialize() {
		// Row weights 0, 1, 0 give all spare height to row 1, the tabbed pane, so the header and
		// buttons keep their preferred heights when the dialog is resized.
		setBounds(100, 100, 627, 558);
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.rowWeights = new double[]{0.0, 1.0, 0.0};
		gridBagLayout.columnWeights = new double[]{1.0};
		getContentPane().setLayout(gridBagLayout);

		GridBagConstraints gbc_wizardHeader = new GridBagConstraints();
		gbc_wizardHeader.insets = new Insets(0, 0, 5, 0);
		gbc_wizardHeader.fill = GridBagConstraints.HORIZONTAL;
		gbc_wizardHeader.gridx = 0;
		gbc_wizardHeader.gridy = 0;
		getContentPane().add(getHeader(), gbc_wizardHeader);

		GridBagConstraints gbc_panelSettings = new GridBagConstraints();
		gbc_panelSettings.insets = new Insets(0, 0, 5, 0);
		gbc_panelSettings.fill = GridBagConstraints.BOTH;
		gbc_panelSettings.gridx = 0;
		gbc_panelSettings.gridy = 1;
		getContentPane().add(getTabbedPane(), gbc_panelSettings);

		GridBagConstraints gbc_panelButtons = new GridBagConstraints();
		gbc_panelButtons.fill = GridBagConstraints.BOTH;
		gbc_panelButtons.gridx = 0;
		gbc_panelButtons.gridy = 2;
		getContentPane().add(getButtonPanel(), gbc_panelButtons);
	}

	/**
	 * Each lazy getter creates its component on the first call and returns the same instance
	 * afterwards.
	 */
	private WizardHeader getHeader() {
		if (header == null) {
			header = new WizardHeader();
			header.setTitleText(language.getProperty("EBoxFindSensor.StatusWindow.Header1"));
			header.setSubtitleText(language.getProperty("EBoxFindSensor.StatusWindow.Header2"));
		}
		return header;
	}

	private JPanel getButtonPanel() {
		if (buttonPanel == null) {
			buttonPanel = new JPanel();
			buttonPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
			buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
			// The leading glue pushes the ID field and both buttons to the right edge.
			buttonPanel.add(Box.createHorizontalGlue());
			buttonPanel.add(getIdField());
			buttonPanel.add(getFindButton());
			buttonPanel.add(getExitButton());
		}
		return buttonPanel;
	}

	private JTabbedPane getTabbedPane() {
		if (tabbedPane == null) {
			tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		}
		return tabbedPane;
	}

	private JButton getFindButton() {
		if (findButton == null) {
			findButton = new JButton("Find");
			findButton.setFont(new Font("Tahoma", Font.PLAIN, 11));
			findButton.setActionCommand("find");
			findButton.addActionListener(this);
		}
		return findButton;
	}

	private JButton getExitButton() {
		if (exitButton == null) {
			exitButton = new JButton(language.getProperty("EBoxFindSensor.StatusWindow.BtnExit"));
			exitButton.setFont(new Font("Tahoma", Font.PLAIN, 11));
			exitButton.setActionCommand("exit");
			exitButton.addActionListener(this);
		}
		return exitButton;
	}

	/**
	 * Appends a row by rebuilding the table. It copies the existing rows into a model one row
	 * larger, fills the last row, then swaps the new JTable into the vector and the scroll pane.
	 * For example, a table with 2 rows gives a 3x3 model with rows 0 and 1 copied and row 2
	 * holding the new values.
	 */
	private void updateTable(int index, long ebox, int bacnet, String ip) {
		JTable table = tables.get(index);
		if (table != null) {
			String[][] model = new String[table.getRowCount() + 1][3];
			for (int i = 0; i < table.getRowCount(); i++) {
				model[i][0] = (String) table.getValueAt(i, 0);
				model[i][1] = (String) table.getValueAt(i, 1);
				model[i][2] = (String) table.getValueAt(i, 2);
			}
			model[table.getRowCount()][0] = String.valueOf(ebox);
			model[table.getRowCount()][1] = String.valueOf(bacnet);
			// String.valueOf on a null ip stores the text "null".
			model[table.getRowCount()][2] = String.valueOf(ip);
			String[] columnNames = {"eboxID", "BACnetID", "IP"};
			table = new JTable(model, columnNames);
			// Both the vector entry and the viewport are replaced, so the next update copies from
			// the table that is on screen.
			tables.set(index, table);
			scrollPanes.get(index).setViewportView(table);
		}
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		// Only the exit and find commands set by this dialog's buttons are handled; a null command
		// is ignored.
		if (cmd == null)
			return;
		if (cmd.equals("exit")) {
			finder.stop();
			dispose();
		} else if (cmd.equals("find")) {
			// query a specific sensor
			String idText = idField.getText();
			try {
				// "0x1A" is parsed as hex "1A", giving 26, and "26" is parsed as decimal, also
				// giving 26.
				long id = 0;
				if (idText.startsWith("0x") || idText.startsWith("0X"))
					id = Long.parseLong(idText.substring(2), 16);
				else
					id = Long.parseLong(idText);
				finder.sendRequest(id);
			} catch (Exception e1) {
				String s = language.getProperty("EBoxFindSensor.StatusWindow.Error.InvalidID");
				JOptionPane.showMessageDialog(this, s,
						language.getProperty("EBoxFindSensor.StatusWindow.Error.Title"),
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	public final void setExitEnabled(boolean flag) {
		// Relies on exitButton, which the constructor has already created through initialize.
		exitButton.setEnabled(flag);
	}

	/**
	 * A new sensor ID opens a new tab titled with its decimal ID, holding a one-row table; a known
	 * ID appends a row to its existing table.
	 */
	public final void addSensor(long sensorID, long nodeID, int addr, String ip) {
		// find out if sensorID is already in the list
		int found = -1;
		// A sensor ID of zero is dropped without any change to the dialog.
		if (sensorID == 0)
			return;
		// Linear search; the Long from the vector is unboxed, so this compares numeric values.
		for (int i = 0; i < sensorVector.size(); i++)
			if (sensorVector.get(i) == sensorID) {
				found = i;
				break;
			}
		if (found < 0) {
			sensorVector.add(sensorID);
			String[][] model = new String[1][3];
			model[0][0] = String.valueOf(nodeID);
			model[0][1] = String.valueOf(addr);
			model[0][2] = String.valueOf(ip);
			String[] columnNames = {"eboxID", "BACnetID", "IP"};
			JTable table = new JTable(model, columnNames);
			table.setFillsViewportHeight(true);
			JScrollPane scrollPane = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
					JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			scrollPane.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
			JPanel newPanel = new JPanel();
			newPanel.setLayout(new BorderLayout(0, 0));
			newPanel.add(scrollPane, BorderLayout.CENTER);
			// All three vectors and the tab are appended in the same call, which keeps their
			// indices aligned with sensorVector.
			tables.add(table);
			scrollPanes.add(scrollPane);
			tabPanels.add(newPanel);
			tabbedPane.addTab(String.valueOf(sensorID), null, newPanel, null);
		} else {
			// found is the shared index, so updateTable edits that sensor's table and scroll pane.
			updateTable(found, nodeID, addr, ip);
		}
	}

	private JTextField getIdField() {
		if (idField == null) {
			idField = new JTextField();
			idField.setColumns(10);
			idField.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return idField;
	}
}
