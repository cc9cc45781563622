/*
 * Edits the three numeric keys of one SensorInfo in password fields, then lets the user either
 * apply them and request a configuration read or decline the read. The constructor assembles the
 * window from lazily built getters: header, key panels and button panel stacked in one GridBag
 * column. Each key field is pre-filled from the device and zero-padded to three digits.
 * actionPerformed handles both buttons: "yes" writes the keys, refreshes the active editor and
 * sends command 1, while "no" sets the declined flag, and both close the dialog. Closing through
 * the window frame disposes it without touching the device.
 */
package com.lanveza.util;

import com.lanveza.enocean.SensorInfo;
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

/**
 * Modal dialog that asks for three numeric keys for one SensorInfo. "yes" stores the keys and reads
 * the configuration (command 1). "no" only marks the read as declined.
 */
public final class ReadConfigDialog extends JDialog implements
		ActionListener {
	private static final long serialVersionUID = 3124515714752308336L;
	/**
	 * Read once at class initialization and shared by all instances; every caption and button text
	 * comes from its keys.
	 */
	private static Properties language = AirConfig.getLanguage();

	private JPanel mainPanel;

	private WizardHeader headerPanel;
	private JPanel keyPanels;

	/**
	 * Key panels and fields start null and are built on the first getter call; later calls return
	 * the same instance.
	 */
	private JPanel key1Panel = null;
	private JPanel key2Panel = null;
	private JPanel key3Panel = null;

	private JPasswordField key1Field = null;
	private JPasswordField key2Field = null;
	private JPasswordField key3Field = null;

	private JPanel buttonPanel;
	private JButton yesButton;
	private JButton noButton;

	/**
	 * Device whose keys are shown and updated; assigned once by the constructor.
	 */
	private SensorInfo device = null;

	////////////////////////////////////////////////////////////////////////////////

	public ReadConfigDialog(SensorInfo argDevice) {

		setTitle(language.getProperty("ReadConfigMessageDialog.Title"));
		
		// Stored before the layout is built because the key field getters dereference it to
		// pre-fill their text; a null argument fails there.
		device = argDevice;
		
		setSize(444, 353);
		
		if (mainPanel == null) {
			GridBagConstraints gridBagConstraints3;

			// Assemble parts of mainPanel

			gridBagConstraints3 = new GridBagConstraints();
			// Three rows in one column: header at gridy 0, keys at 1, buttons at 2. Only the key
			// row carries weights, so it takes all extra width and height, while the header and
			// buttons stretch horizontally only.
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.gridy = 2;

			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.fill = GridBagConstraints.BOTH;
			gridBagConstraints5.weightx = 1.0;
			gridBagConstraints5.weighty = 1.0;
			gridBagConstraints5.gridy = 1;

			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints6.gridy = 0;

			mainPanel = new JPanel();
			mainPanel.setLayout(new GridBagLayout());
			// The getters are called in header, keys, buttons order, and the key getters read the
			// device's current keys at this point.
			mainPanel.add(getHeaderPanel(), gridBagConstraints6);
			mainPanel.add(getKeyPanels(), gridBagConstraints5);
			mainPanel.add(getButtonPanel(), gridBagConstraints3);
		}
		setContentPane(mainPanel);
		// Closing through the frame disposes the dialog without running actionPerformed, so
		// neither the keys nor the declined flag change.
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// pack sizes the window from the children's preferred sizes and replaces the earlier
		// setSize; the minimum size is applied afterwards.
		pack();

		setMinimumSize(new Dimension(280, 253));

		setResizable(false);
		
		addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent arg) {
			}
		});
		// Centered after pack so the packed size is used for placement.
		setLocationRelativeTo(AirConfig.getMainPanel());
		// Modal: a caller's setVisible(true) blocks until a button or the frame closes the dialog.
		setModal(true);
	}
	
    ////////////////////////////////////////////////////////////////////////////////
    
	private WizardHeader getHeaderPanel() {
		if (headerPanel == null) {
			headerPanel = new WizardHeader();
			headerPanel.setIcon(IconLoader
					.getOemSoftwareIcon());
			headerPanel.setTitleText(language.getProperty("ReadConfigMessageDialog.WizHeader1"));
			headerPanel.setSubtitleText(language
					.getProperty("ReadConfigMessageDialog.WizHeader2"));
		}
		return headerPanel;
	}
	////////////////////////////////////////////////////////////////////////////////

	private JPanel getButtonPanel() {
		if (buttonPanel == null) {
			GridBagConstraints gridBagConstraints2;

			gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.insets = new Insets(5, 0, 5, 5);
			
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.weighty = 0.0;
			// weightx 1.0 with an EAST anchor pushes Yes to the right edge of its wide cell. No
			// follows in the next column with no left inset, so both buttons end up right-aligned
			// together.
			gridBagConstraints1.anchor = GridBagConstraints.EAST;

			buttonPanel = new JPanel();
			buttonPanel.setLayout(new GridBagLayout());
			buttonPanel.setBorder(BorderFactory
					.createEtchedBorder(EtchedBorder.LOWERED));
			buttonPanel.add(getYesButton(), gridBagConstraints1);
			buttonPanel.add(getNoButton(), gridBagConstraints2);
		}
		return buttonPanel;
	}
	////////////////////////////////////////////////////////////////////////////////
	/**
	 * This method initializes yesButton
	 * 
	 * @return JButton
	 */
	private JButton getYesButton() {
		if (yesButton == null) {
			yesButton = new JButton();
			yesButton.setText(language.getProperty("ReadConfigMessageDialog.btnYES"));
			yesButton.setPreferredSize(new Dimension(100, 25));
			yesButton.setMaximumSize(new Dimension(100, 24));
			yesButton.setMinimumSize(new Dimension(100, 24));
			yesButton.setActionCommand("yes");
			yesButton.addActionListener(this);
		}
		return yesButton;
	}
	////////////////////////////////////////////////////////////////////////////////
	/**
	 * This method initializes noButton
	 * 
	 * @return JButton
	 */
	private JButton getNoButton() {
		if (noButton == null) {
			noButton = new JButton();
			noButton.setText(language.getProperty("ReadConfigMessageDialog.btnNO"));
			noButton.setPreferredSize(new Dimension(100, 25));
			noButton.setMaximumSize(new Dimension(100, 24));
			noButton.setMinimumSize(new Dimension(100, 24));
			noButton.setActionCommand("no");
			noButton.addActionListener(this);
		}
		return noButton;
	}
	////////////////////////////////////////////////////////////////////////////////

	private JPanel getKeyPanels() {
		if (keyPanels == null) {

			GridBagConstraints key1GBC = new GridBagConstraints();
			key1GBC.insets = new Insets(0, 0, 5, 0);
			key1GBC.gridx = 0;
			key1GBC.fill = GridBagConstraints.HORIZONTAL;
			key1GBC.weightx = 1.0;
			key1GBC.gridy = 0;
			
			GridBagConstraints key2GBC = new GridBagConstraints();
			key2GBC.insets = new Insets(0, 0, 5, 0);
			key2GBC.gridx = 0;
			key2GBC.fill = GridBagConstraints.HORIZONTAL;
			key2GBC.weightx = 1.0;
			key2GBC.gridy = 1;

			GridBagConstraints key3GBC = new GridBagConstraints();
			key3GBC.insets = new Insets(0, 0, 5, 0);
			key3GBC.gridx = 0;
			key3GBC.fill = GridBagConstraints.HORIZONTAL;
			key3GBC.weightx = 1.0;
			key3GBC.gridy = 2;

			keyPanels = new JPanel();

			GridBagLayout layout = new GridBagLayout();
			// Row weights 0, 0, 1 give all spare height to the third row. Key 1 and Key 2 stay
			// packed at the top, and Key 3's panel, filled only horizontally, sits centered in the
			// grown row.
			layout.rowWeights = new double[] { 0.0, 0.0, 1.0 };
			layout.columnWeights = new double[] { 1.0 };

			keyPanels.setLayout(layout);
			keyPanels.setBorder(BorderFactory
					.createEtchedBorder(EtchedBorder.LOWERED));

			keyPanels.add(getKey1Panel(), key1GBC);
			keyPanels.add(getKey2Panel(), key2GBC);
			keyPanels.add(getKey3Panel(), key3GBC);

		}

		return keyPanels;
	}
	////////////////////////////////////////////////////////////////////////////////
	/**
	 * This method initializes key1Panel
	 * 
	 * @return JPanel
	 */
	private JPanel getKey1Panel() {
		
		GridBagConstraints key1FieldGBC = null;
		
		if (key1Panel == null) {
			key1FieldGBC = new GridBagConstraints();
			key1FieldGBC.fill = GridBagConstraints.HORIZONTAL;
			key1FieldGBC.gridy = 0;
			key1FieldGBC.weightx = 1.0;
			key1FieldGBC.gridx = 0;

			key1Panel = new JPanel();
			key1Panel.setLayout(new GridBagLayout());
			// The titled border carries the localized Key 1 caption; the field inside fills the
			// panel's width.
			key1Panel
					.setBorder(javax.swing.BorderFactory.createTitledBorder(
							BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
							language.getProperty("ReadConfigMessageDialog.Key1"),
							javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
							javax.swing.border.TitledBorder.TOP,
							new java.awt.Font("Tahoma", Font.PLAIN, 11), null));

			// Built only once, so a later getKey1Panel call neither re-reads the device nor resets
			// typed text.
			key1Panel.add(getKey1Field(), key1FieldGBC);
		}
		return key1Panel;
	}
	////////////////////////////////////////////////////////////////////////////////
	/**
	 * This method initializes key2Panel
	 * 
	 * @return JPanel
	 */
	private JPanel getKey2Panel() {
		
		GridBagConstraints key2FieldGBC = null;
		
		if (key2Panel == null) {
			key2FieldGBC = new GridBagConstraints();
			key2FieldGBC.fill = GridBagConstraints.HORIZONTAL;
			key2FieldGBC.gridy = 0;
			key2FieldGBC.weightx = 1.0;
			key2FieldGBC.gridx = 0;

			key2Panel = new JPanel();
			key2Panel.setLayout(new GridBagLayout());
			// Built like the Key 1 panel, only with the Key 2 caption.
			key2Panel
					.setBorder(javax.swing.BorderFactory.createTitledBorder(
							BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
							language.getProperty("ReadConfigMessageDialog.Key2"),
							javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
							javax.swing.border.TitledBorder.TOP,
							new java.awt.Font("Tahoma", Font.PLAIN, 11), null));
			key2Panel.add(getKey2Field(), key2FieldGBC);

		}
		return key2Panel;
	}
	////////////////////////////////////////////////////////////////////////////////	
	/**
	 * This method initializes key3Panel
	 * 
	 * @return JPanel
	 */
	private JPanel getKey3Panel() {
		
		GridBagConstraints key3FieldGBC = null;
		
		if (key3Panel == null) {
			key3FieldGBC = new GridBagConstraints();
			key3FieldGBC.fill = GridBagConstraints.HORIZONTAL;
			key3FieldGBC.gridy = 0;
			key3FieldGBC.weightx = 1.0;
			key3FieldGBC.gridx = 0;

			key3Panel = new JPanel();
			key3Panel.setLayout(new GridBagLayout());
			// Built like the Key 1 panel, only with the Key 3 caption.
			key3Panel
					.setBorder(javax.swing.BorderFactory.createTitledBorder(
							BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
							language.getProperty("ReadConfigMessageDialog.Key3"),
							javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
							javax.swing.border.TitledBorder.TOP,
							new java.awt.Font("Tahoma", Font.PLAIN, 11), null));
			key3Panel.add(getKey3Field(), key3FieldGBC);

		}
		return key3Panel;
	}
	////////////////////////////////////////////////////////////////////////////////
	/*
	 * Methods that handle the components
	 */
	////////////////////////////////////////////////////////////////////////////////

	@Override
	public void actionPerformed(ActionEvent arg0) {
		switch (arg0.getActionCommand()) {
			case "yes":
				// The keys are written only when all three fields parse. An empty field keeps the
				// dialog open and leaves the device's keys unchanged.
				int newKey1, newKey2, newKey3;
				try {
					newKey1 = Integer.parseInt(key1Field.getText());
					newKey2 = Integer.parseInt(key2Field.getText());
					newKey3 = Integer.parseInt(key3Field.getText());
				} catch (NumberFormatException ex) {
					// This break leaves the switch, which skips the setters, the refresh, the
					// command and the close.
					break;
				}
				// All three keys are assigned before the refresh and the command run, so neither
				// follows a partial update.
				this.device.setKey1(newKey1);
				this.device.setKey2(newKey2);
				this.device.setKey3(newKey3);
				// Reached only after all three keys have parsed. The device's editor, opened by the
				// selection, shows the new keys, so its next store keeps them.
				AirConfig.refreshActiveEditor();
				// Command 1 is sent only on this path; declining never sends it.
				this.device.sendCommand(1);
				
				setVisible(false);
				dispose();
				break;
			case "no":
				// Only the declined flag changes, and keys typed into the fields are discarded.
				this.device.setConfigReadDeclined(true);
				
				setVisible(false);
				dispose();
				
				break;
			// Any other action command is ignored and the dialog stays open.
			default:
				break;
		}
	}
	////////////////////////////////////////////////////////////////////////////////
	/**
	 * This method initializes key1Field
	 * 
	 * @return JPasswordField
	 */
	private JPasswordField getKey1Field() {
		if (key1Field == null) {
			key1Field = new JPasswordField();
			// 0xFF & 0xFF evaluates to 255, the same value as 0xFF. The trailing 0 is a third
			// argument that the QueryDialog fields do not pass.
			key1Field.setDocument(new NumericDocument(3, (0xFF & 0xFF), 
					0));
			
			// Zero-pads the stored key to three digits: 7 becomes "007" and 42 becomes "042",
			// while 123 or any longer value is left as is.
			String tempKey = Integer.toString(this.device.getKey1());
			for (int i = tempKey.length(); i < 3; i++) {
				tempKey = "0" + tempKey;
			}
			// The text is set after setDocument because replacing the document discards any
			// earlier text.
			key1Field.setText(tempKey);
			key1Field.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return key1Field;
	}
	////////////////////////////////////////////////////////////////////////////////
	/**
	 * This method initializes key2Field
	 * 
	 * @return JPasswordField
	 */
	private JPasswordField getKey2Field() {
		if (key2Field == null) {
			key2Field = new JPasswordField();
			key2Field.setDocument(new NumericDocument(3, (0xFF & 0xFF),
					0));
			// Same three-digit padding as Key 1, so 5 becomes "005".
			String tempKey = Integer.toString(this.device.getKey2());
			for (int i = tempKey.length(); i < 3; i++) {
				tempKey = "0" + tempKey;
			}
			key2Field.setText(tempKey);
			key2Field.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return key2Field;
	}
	////////////////////////////////////////////////////////////////////////////////
	/**
	 * This method initializes key3Field
	 * 
	 * @return JPasswordField
	 */
	private JPasswordField getKey3Field() {
		if (key3Field == null) {
			key3Field = new JPasswordField();
			key3Field.setDocument(new NumericDocument(3, (0xFF & 0xFF), 
					0));
			// Same padding for Key 3, so a stored 0 yields "000".
			String tempKey = Integer.toString(this.device.getKey3());
			for (int i = tempKey.length(); i < 3; i++) {
				tempKey = "0" + tempKey;
			}
			key3Field.setText(tempKey);
			key3Field.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return key3Field;
	}
}
