/*
 * Modal dialog that assigns a new BACnet ID to one EnOcean sensor after checking it against a
 * fixed range and against the IDs other sensors in the same registry channel already hold. The
 * constructor stores its arguments and calls initialize, which builds the component tree through
 * lazy getters: main panel, header, an input panel with a read-only range hint and the ID entry
 * field, then the button row. isOutput is read both by the getters and by actionPerformed. On
 * Create the typed number is range-checked, multiplied by 1000, tested for duplicates and written
 * into the sensor's slot 0.
 */
package com.lanveza.util;

import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.TKO.StcBacnetDevice;
import com.lanveza.gui.AirConfig;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public final class SetBACnetDialog extends JDialog implements ActionListener {

	private static final long serialVersionUID = 3124515714752308336L;
	/**
	 * Loaded once when the class initializes and shared by every instance; Properties.getProperty
	 * returns null for any key the table lacks.
	 */
	private static Properties language = AirConfig.getLanguage();

	private JPanel mainPanel;
	private WizardHeader header;
	private JPanel inputPanel;
	private JPanel buttonPanel;
	private JButton createButton;
	private JButton closeButton;

	private JPanel examplePanel = null;
	private JPanel newIdPanel = null;

	private JTextField	exampleField	= null;
	private JTextField	newIdField = null;

	/**
	 * Chooses between two ID ranges, 1 to 128 when true and 129 to 4194 otherwise; the same flag
	 * selects registry channel 1 or 0 for the duplicate search.
	 */
	private Boolean isOutput = false;
	/**
	 * The sensor whose slot 0 receives the new ID; registry supplies the sensors it is compared
	 * against.
	 */
	private EnoceanSensor sensor = null;
	private StcBacnetDevice registry = null;

	public SetBACnetDialog(boolean argIsOutput, EnoceanSensor argSensor, StcBacnetDevice argRegistry) {
		setTitle(language.getProperty("SetBACnetDialog.Title"));
		registry = argRegistry;
		sensor = argSensor;
		// isOutput is assigned before initialize because getExampleField and getNewIdField read it
		// while building their fields.
		isOutput	= argIsOutput;
		initialize();

	}

	private void initialize() {
		this.setSize(444, 353);

		this.setContentPane(getMainPanel());
		this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		// pack sizes the window from the preferred sizes of the GridBag tree, and the next line
		// makes that packed size the minimum.
		this.pack();
		this.setMinimumSize(this.getSize());
		this.setResizable(false);
		this.addWindowListener(new WindowAdapter() {

			public void windowClosed(WindowEvent e) {
			}
		} );
		this.setLocationRelativeTo(AirConfig.getMainPanel());
		// Modality takes effect when the caller shows the dialog; setVisible(true) then blocks the
		// caller until a button disposes the dialog.
		this.setModal(true);
	}

	/**
	 * Stacks header, input panel and button row in one column; only the input row has weights, so
	 * it alone absorbs extra width and height.
	 */
	private JPanel getMainPanel() {
		if ( mainPanel == null) {
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.gridy = 2;

			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.fill = GridBagConstraints.BOTH;
			gridBagConstraints11.weightx = 1.0D;
			gridBagConstraints11.weighty = 1.0D;
			gridBagConstraints11.gridy = 1;

			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.gridy = 0;

			mainPanel = new JPanel();
			mainPanel.setLayout(new GridBagLayout());
			mainPanel.add(getHeader(), gridBagConstraints);
			mainPanel.add(getInputPanel(), gridBagConstraints11);
			mainPanel.add(getButtonPanel(), gridBagConstraints3);
		}
		return mainPanel;
	}

	private WizardHeader getHeader() {
		if ( header == null ) {
			header = new WizardHeader();
			header.setIcon(IconLoader.getOemSoftwareIcon());
			header.setTitleText(language.getProperty("SetBACnetDialog.WizHeader1"));
			header.setSubtitleText(language.getProperty("SetBACnetDialog.WizHeader2"));

		}
		return header;
	}

	/**
	 * Places the range hint in row 0 above the ID entry panel in row 1, each stretched across the
	 * full width.
	 */
	private JPanel getInputPanel() {
		if ( inputPanel == null ) {
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.weightx = 1.0D;
			gridBagConstraints2.gridy = 1;

			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.weightx = 1.0D;
			gridBagConstraints3.gridy = 0;

			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints6.anchor = GridBagConstraints.CENTER;
			gridBagConstraints6.weighty = 0.0D;
			gridBagConstraints6.gridy = 1;

			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints7.weightx = 1.0D;
			gridBagConstraints7.gridy = 0;

			inputPanel = new JPanel();
			inputPanel.setLayout(new GridBagLayout());
			inputPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			inputPanel.add(getExamplePanel(), gridBagConstraints3);
			inputPanel.add(getNewIdPanel(), gridBagConstraints2);
		}
		return inputPanel;
	}

	private JPanel getExamplePanel() {
		if (examplePanel == null) {
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();

			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.gridx = 0;

			examplePanel = new JPanel();
			examplePanel.setLayout(new GridBagLayout());
			examplePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), language.getProperty("SetBACnetDialog.Example"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, new Font("Tahoma", Font.PLAIN, 11), null));
			examplePanel.add(getExampleField(), gridBagConstraints2);
		}
		return examplePanel;
	}

	/**
	 * Read-only and not focusable, so keyboard focus skips it; its text shows the same ranges that
	 * actionPerformed enforces.
	 */
	private JTextField getExampleField() {
		if (exampleField == null) {
			exampleField     = new JTextField();
			exampleField.setEditable(false);
			if (isOutput) {
				exampleField.setText("1 .. 128");
			}
			else {
				exampleField.setText("129 .. 4194");
			}
			exampleField.setFocusable(false);
		}
		return exampleField;
	}

	private JPanel getNewIdPanel() {
		if (newIdPanel == null) {
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.gridy = 0;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.gridx = 0;

			newIdPanel = new JPanel();
			newIdPanel.setLayout(new GridBagLayout());
			newIdPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), language.getProperty("SetBACnetDialog.NewID"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, new Font("Tahoma", Font.PLAIN, 11), null));
			newIdPanel.add(getNewIdField(), gridBagConstraints4);
		}
		return newIdPanel;
	}
	/**
	 * NumericDocument gets different arguments in each mode; whatever it admits, actionPerformed
	 * parses and range-checks the text again before using it.
	 */
	private JTextField getNewIdField() {
		if (newIdField == null) {
			newIdField = new JTextField();
			if (isOutput) {
				newIdField.setDocument(new NumericDocument(3, 128, 1));
			}
			else {
				newIdField.setDocument(new NumericDocument(4, 4194, 129));
			}
		}
		return newIdField;
	}

	/**
	 * Create carries weightx 1 and anchor EAST, which pushes both buttons to the right edge; Close
	 * follows with no left inset.
	 */
	private JPanel getButtonPanel() {
		if (buttonPanel == null) {
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.insets = new Insets(5, 0, 5, 5);
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints4.weightx = 1.0D;
			gridBagConstraints4.weighty = 0.0D;
			gridBagConstraints4.anchor = GridBagConstraints.EAST;

			buttonPanel = new JPanel();
			buttonPanel.setLayout(new GridBagLayout());
			buttonPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			buttonPanel.add(getCreateButton(), gridBagConstraints4);
			buttonPanel.add(getCloseButton(), gridBagConstraints5);
		}
		return buttonPanel;
	}

	private JButton getCreateButton() {
		if (createButton == null) {
			createButton = new JButton();
			createButton.setText(language.getProperty("SetBACnetDialog.BtnCreate"));
			createButton.setPreferredSize(new Dimension(100, 25));
			createButton.setMaximumSize(new Dimension(100, 24));
			createButton.setMinimumSize(new Dimension(100, 24));
			createButton.setActionCommand("create");
			createButton.addActionListener(this);
		}
		return createButton;
	}

	private JButton getCloseButton() {
		if (closeButton == null) {
			closeButton = new JButton();
			closeButton.setText(language.getProperty("SetBACnetDialog.BtnClose"));
			closeButton.setPreferredSize(new Dimension(100, 25));
			closeButton.setMaximumSize(new Dimension(100, 24));
			closeButton.setMinimumSize(new Dimension(100, 24));
			closeButton.setActionCommand("close");
			closeButton.addActionListener(this);
		}
		return closeButton;
	}

	/**
	 * Every failed check shows a message and breaks out of the switch without disposing, so the
	 * dialog stays open for another try; only a fully passing create, or close, disposes it.
	 */
	public void actionPerformed(ActionEvent e) {
		int newID;
		switch (e.getActionCommand()) {
			case "create":
				try {
					// An empty field or text that is not an integer throws here and is reported
					// with the same illegal-ID message as an out-of-range value.
					newID = Integer.parseInt(newIdField.getText());
				} catch (NumberFormatException ex) {
					JOptionPane.showMessageDialog(this, language.getProperty("SetBACnetDialog.IllegalID"));
					break;
				}

				if (isOutput) {
					if (newID == 0 || newID > 128) {
						JOptionPane.showMessageDialog(this, language.getProperty("SetBACnetDialog.IllegalID"));
						break;
					}
				}
				else {
					if (newID < 129 || newID > 4194) {
						JOptionPane.showMessageDialog(this, language.getProperty("SetBACnetDialog.IllegalID"));
						break;
					}
				}

				// The stored value is the typed ID times 1000: 5 becomes 5000 and 4194 becomes
				// 4194000, well inside int range; the duplicate test compares in this scaled form.
				newID *= 1000;

				Vector<EnoceanSensor> sensorVector;

				// Output sensors are compared against channel 1 and input sensors against channel
				// 0, matching the range chosen above.
				if (isOutput) {
					sensorVector = registry.getDevicesByChannel(1);
				} else {
					sensorVector = registry.getDevicesByChannel(0);
				}

				boolean duplicate = false;
				for (int i = 0; i < sensorVector.size(); i++) {
					// Sensors whose slot 0 holds zero or a negative value are skipped, so they
					// never count as a clash.
					if (sensorVector.get(i).getLongAt(0) <= 0)
						continue;
					// The stored long is narrowed to int before comparing with the scaled ID; the
					// loop stops at the first match.
					if ((int) sensorVector.get(i).getLongAt(0) == newID) {
						duplicate = true;
						break;
					}
				}

				if (duplicate) {
					JOptionPane.showMessageDialog(this, language.getProperty("SetBACnetDialog.DuplicateID"));
					break;
				}

				// Written only after every check has passed, so a rejected entry leaves the sensor
				// unchanged.
				sensor.setLongAt(0, newID);
				setVisible(false);
				dispose();
				break;

			// Close discards whatever was typed without touching the sensor.
			case "close":
				setVisible(false);
				dispose();
				break;
		}
	}
}
