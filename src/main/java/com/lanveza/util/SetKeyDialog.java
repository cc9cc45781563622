/*
 * Modal dialog for viewing and changing three numeric keys held in the static AppSettings fields
 * key1, key2 and key3. initialize builds the window through lazy getters, each of which creates
 * its component once and caches it: a header, a column of three titled panels each holding a
 * password field, and a save/cancel row. Each field starts with its AppSettings value as a
 * zero-padded three-digit string. Save parses all three fields, writes them back to AppSettings
 * and calls saveSettings before closing; Cancel closes without writing anything.
 */
package com.lanveza.util;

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

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public final class SetKeyDialog extends JDialog implements ActionListener {

	private static final long serialVersionUID = 3124515714752308336L;
	/**
	 * Read once when the class initializes and shared by every instance; every title, label and
	 * button text in the dialog is looked up in this table.
	 */
	private static Properties language = AirConfig.getLanguage();

	private JPanel mainPanel;
	private WizardHeader header;
	private JPanel inputPanel;
	private JPanel buttonPanel;
	private JButton saveButton;
	private JButton cancelButton;

	private JPanel key1Panel  = null;
	private JPanel key2Panel  = null;
	private JPanel key3Panel  = null;

	private JPasswordField	key1Field			= null;
	private JPasswordField	key2Field			= null;
	private JPasswordField	key3Field			= null;

	public SetKeyDialog() {
		setTitle(language.getProperty("SetKeyDialog.Title"));
		initialize();

	}

	private void initialize() {
		this.setSize(444, 353);

		this.setContentPane(getMainPanel());
		this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		this.pack();
		// The minimum is a fixed 280 by 253 here rather than the packed size.
		this.setMinimumSize(new Dimension(280,253));
		this.setResizable(false);
		this.addWindowListener(new WindowAdapter() {

			public void windowClosed(WindowEvent e) {
			}
		} );
		this.setLocationRelativeTo(AirConfig.getMainPanel());
		// Modality applies once the caller shows the dialog; setVisible(true) then blocks the
		// caller until save or cancel disposes it.
		this.setModal(true);
	}

	/**
	 * One column: header in row 0, the input panel in row 1 taking all extra space through its
	 * weights, and buttons in row 2.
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
			header.setTitleText(language.getProperty("SetKeyDialog.WizHeader1"));
			header.setSubtitleText(language.getProperty("SetKeyDialog.WizHeader2"));

		}
		return header;
	}

	private JPanel getInputPanel() {
		if ( inputPanel == null ) {
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.insets = new Insets(0, 0, 5, 0);
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.weightx = 1.0D;
			gridBagConstraints4.gridy = 0;

			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.insets = new Insets(0, 0, 5, 0);
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.weightx = 1.0D;
			gridBagConstraints3.gridy = 1;

			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.insets = new Insets(0, 0, 5, 0);
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.weightx = 1.0D;
			gridBagConstraints2.gridy = 2;

			inputPanel = new JPanel();
			GridBagLayout gbl_InputPanel = new GridBagLayout();
			// Rows 0 and 1 get no extra height while row 2 has weight 1, so any spare vertical
			// space goes to the third key's cell.
			gbl_InputPanel.rowWeights = new double[]{0.0, 0.0, 1.0};
			gbl_InputPanel.columnWeights = new double[]{1.0};
			inputPanel.setLayout(gbl_InputPanel);
			inputPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			inputPanel.add(getKey1Panel(), gridBagConstraints4);
			inputPanel.add(getKey2Panel(), gridBagConstraints3);
			inputPanel.add(getKey3Panel(), gridBagConstraints2);
		}
		return inputPanel;
	}

	/**
	 * Wraps one field in a titled etched border; the three key-panel getters differ only in the
	 * field they add and the language key for the title.
	 */
	private JPanel getKey1Panel() {
		if (key1Panel == null) {
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.gridy = 0;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.gridx = 0;

			key1Panel = new JPanel();
			key1Panel.setLayout(new GridBagLayout());
			key1Panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), language.getProperty("SetKeyDialog.Key1"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, new Font("Tahoma", Font.PLAIN, 11), null));
			key1Panel.add(getKey1Field(), gridBagConstraints4);
		}
		return key1Panel;
	}

	private JPasswordField getKey1Field() {
		if (key1Field == null) {
			key1Field = new JPasswordField();
			// The document is replaced before setText, so the padded value lands in the new
			// document; text set first would be lost when setDocument swaps the model.
			key1Field.setDocument(new NumericDocument(3, 255, 0));

			// pad the stored key with leading zeros to three digits
			String tempKey = "" + AppSettings.key1;
			// Example: key1 = 7 gives "7", the loop runs for i = 1 and 2 and yields "007"; a value
			// with three or more digits is left as it is.
			for (int i = tempKey.length(); i < 3 ; i++) tempKey = "0" + tempKey;
			// A JPasswordField shows its text masked, so the current key is not displayed in the
			// clear.
			key1Field.setText(tempKey);

			key1Field.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return key1Field;
	}

	private JPanel getKey2Panel() {
		if (key2Panel == null) {
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();

			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.gridy = 0;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.gridx = 0;

			key2Panel = new JPanel();
			key2Panel.setLayout(new GridBagLayout());
			key2Panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), language.getProperty("SetKeyDialog.Key2"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, new Font("Tahoma", Font.PLAIN, 11), null));
			key2Panel.add(getKey2Field(), gridBagConstraints4);
		}
		return key2Panel;
	}

	private JPasswordField getKey2Field() {
		if (key2Field == null) {
			key2Field = new JPasswordField();
			key2Field.setDocument(new NumericDocument(3, 255, 0));

			// Same padding as the first key: a stored 42 appears as "042".
			String tempKey = "" + AppSettings.key2;
			for (int i = tempKey.length(); i < 3 ; i++) tempKey = "0" + tempKey;
			key2Field.setText(tempKey);

			key2Field.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return key2Field;
	}

	private JPanel getKey3Panel() {
		if (key3Panel == null) {
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();

			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.gridy = 0;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.gridx = 0;

			key3Panel = new JPanel();
			key3Panel.setLayout(new GridBagLayout());
			key3Panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), language.getProperty("SetKeyDialog.Key3"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, new Font("Tahoma", Font.PLAIN, 11), null));
			key3Panel.add(getKey3Field(), gridBagConstraints4);
		}
		return key3Panel;
	}

	private JPasswordField getKey3Field() {
		if (key3Field == null) {
			key3Field = new JPasswordField();
			key3Field.setDocument(new NumericDocument(3, 255, 0));

			// Same padding again: a stored 0 appears as "000", which parses back to 0 on save.
			String tempKey = "" + AppSettings.key3;
			for (int i = tempKey.length(); i < 3 ; i++) tempKey = "0" + tempKey;
			key3Field.setText(tempKey);

			key3Field.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return key3Field;
	}

	/**
	 * Save carries weightx 1 and anchor EAST, pushing both buttons to the right edge; Cancel
	 * follows it with only a right inset.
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
			buttonPanel.add(getSaveButton(), gridBagConstraints4);
			buttonPanel.add(getCancelButton(), gridBagConstraints5);
		}
		return buttonPanel;
	}

	/**
	 * Its "save" command is the only path in actionPerformed that writes the keys to AppSettings.
	 */
	private JButton getSaveButton() {
		if (saveButton == null) {
			saveButton = new JButton();
			saveButton.setText(language.getProperty("SetKeyDialog.btnSAVE"));
			saveButton.setPreferredSize(new Dimension(100, 25));
			saveButton.setMaximumSize(new Dimension(100, 24));
			saveButton.setMinimumSize(new Dimension(100, 24));
			saveButton.setActionCommand("save");
			saveButton.addActionListener(this);
		}
		return saveButton;
	}

	private JButton getCancelButton() {
		if (cancelButton == null) {
			cancelButton = new JButton();
			cancelButton.setText(language.getProperty("SetKeyDialog.btnCANCEL"));
			cancelButton.setPreferredSize(new Dimension(100, 25));
			cancelButton.setMaximumSize(new Dimension(100, 24));
			cancelButton.setMinimumSize(new Dimension(100, 24));
			cancelButton.setActionCommand("cancel");
			cancelButton.addActionListener(this);
		}
		return cancelButton;
	}

	/**
	 * Both commands dispose the dialog; the only way it stays open is a parse failure under save.
	 */
	public void actionPerformed(ActionEvent e) {
		switch (e.getActionCommand()) {
			case "save":
				int newKey1, newKey2, newKey3;
				try {
					// All three fields are parsed before any assignment, so if the third fails,
					// neither of the first two values reaches AppSettings; leading zeros drop out,
					// so "007" parses to 7.
					newKey1 = Integer.parseInt(key1Field.getText());
					newKey2 = Integer.parseInt(key2Field.getText());
					newKey3 = Integer.parseInt(key3Field.getText());
				} catch (NumberFormatException ex) {
					// A key field is empty; keep the dialog open and leave AppSettings untouched.
					return;
				}
				// Stored as plain ints, so "042" becomes 42 and is padded back to three digits the
				// next time the dialog opens.
				AppSettings.key1 = newKey1;
				AppSettings.key2 = newKey2;
				AppSettings.key3 = newKey3;

				// saveSettings runs only after all three fields are updated, so the persisted
				// settings always hold a complete set of new keys.
				AppSettings.saveSettings();

				setVisible(false);
				dispose();
				break;

			// Cancel leaves AppSettings as it was; any typed changes are discarded along with the
			// disposed fields.
			case "cancel":
				setVisible(false);
				dispose();
				break;
		}
	}

}
