/*
 * Builds a modal dialog that shows the device's current EnOcean ID read-only and has a field that
 * accepts only hex text. On OK it parses that text and passes the new ID to the ID change of
 * whichever of four device classes the device belongs to. The constructor stores the device before
 * initialize, because the lazy getters called from getMainPanel read it. Each getter creates its
 * component once and reuses it. Both buttons report to actionPerformed through their action
 * command strings, and each path that closes the dialog both hides and disposes it.
 */
package com.lanveza.util;

import com.lanveza.enocean.SensorInfo;
import com.lanveza.enocean.TKO.StcBacnetDevice;
import com.lanveza.enocean.TKO.StcBacnetHub;
import com.lanveza.enocean.TKO.StcBacnetIp4Device;
import com.lanveza.enocean.config.Vap3Device;
import com.lanveza.gui.AirConfig;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Modal dialog that asks for a new EnOcean ID (up to eight hex digits) for an e-box, an
 * STC-BACnet/IP 4, a hub or a BAP3 and starts that device's own ID change. The device reports the
 * result itself (status 5 or 6, or the STC-BACnet/IP 4's message once the ID is sent).
 */
public final class ChangeIdDialog extends JDialog implements ActionListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Loaded once when the class initialises and shared by all instances; every visible text is
	 * looked up in it by key.
	 */
	private static Properties language = AirConfig.getLanguage();

	private JPanel mainPanel;
	private WizardHeader header;
	private JPanel inputPanel;
	private JPanel buttonPanel;
	private JButton okButton;
	private JButton cancelButton;

	private JPanel currentIdPanel = null;
	private JPanel newIdPanel = null;

	private JTextField currentIdField = null;
	private JTextField newIdField = null;

	/**
	 * Used both for the current ID on display and for choosing the ID change in actionPerformed;
	 * it is not replaced after construction.
	 */
	private SensorInfo device;

	public ChangeIdDialog(SensorInfo argDevice) {
		setTitle(language.getProperty("ChangeIdDialog.Title"));
		// Must be set before initialize, since building the current-ID field reads the device's
		// ID.
		device = argDevice;
		initialize();
	}

	private void initialize() {
		this.setContentPane(getMainPanel());
		this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		// pack sizes the window to the preferred sizes of the built tree, and the next line keeps
		// that size as the minimum.
		this.pack();
		this.setMinimumSize(this.getSize());
		this.setResizable(false);
		// Centering uses the current size, so this must come after pack().
		this.setLocationRelativeTo(AirConfig.getMainPanel());
		// Modality takes effect once a caller shows the dialog; that caller's setVisible(true)
		// then does not return until the dialog is disposed.
		this.setModal(true);
	}

	/**
	 * The rows are header (0), input panel (1), which takes all spare space, and buttons (2).
	 */
	private JPanel getMainPanel() {
		// Built only on the first call; later calls return the same panel.
		if (mainPanel == null) {
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.gridy = 2;

			// Only the input row has weight in both directions, so a larger window gives it the
			// extra space while header and buttons keep their height.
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
		if (header == null) {
			header = new WizardHeader();
			header.setIcon(IconLoader.getOemSoftwareIcon());
			header.setTitleText(language.getProperty("ChangeIdDialog.WizHeader1"));
			header.setSubtitleText(language.getProperty("ChangeIdDialog.WizHeader2"));
		}
		return header;
	}

	private JPanel getInputPanel() {
		if (inputPanel == null) {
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
			// Weight 1 gives this lower row all spare height, and anchor NORTH keeps the new-ID
			// panel, which fills only horizontally, at the top of that row, right under the
			// current ID.
			gridBagConstraints3.weighty = 1.0D;
			gridBagConstraints3.anchor = GridBagConstraints.NORTH;
			gridBagConstraints3.gridy = 1;

			inputPanel = new JPanel();
			inputPanel.setLayout(new GridBagLayout());
			inputPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			inputPanel.add(getCurrentIdPanel(), gridBagConstraints4);
			inputPanel.add(getNewIdPanel(), gridBagConstraints3);
		}
		return inputPanel;
	}

	private JPanel getCurrentIdPanel() {
		if (currentIdPanel == null) {
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.gridy = 0;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.gridx = 0;

			currentIdPanel = new JPanel();
			currentIdPanel.setLayout(new GridBagLayout());
			currentIdPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), language.getProperty("ChangeIdDialog.CurrentID"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, new Font("Tahoma", Font.PLAIN, 11), null));
			currentIdPanel.add(getCurrentIdField(), gridBagConstraints4);
		}
		return currentIdPanel;
	}

	private JTextField getCurrentIdField() {
		if (currentIdField == null) {
			// The device's ID is formatted by BitUtil.longToHex; the field is display only, so its
			// text is never read back.
			currentIdField = new JTextField(BitUtil.longToHex(device.getEnoceanID(), true));
			currentIdField.setEditable(false);
			currentIdField.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return currentIdField;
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
			newIdPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), language.getProperty("ChangeIdDialog.NewID"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, new Font("Tahoma", Font.PLAIN, 11), null));
			newIdPanel.add(getNewIdField(), gridBagConstraints4);
		}
		return newIdPanel;
	}

	private JTextField getNewIdField() {
		if (newIdField == null) {
			// An insertion that breaks a rule is refused whole, not cut. With 0184 in the field,
			// typing G would give 0184G and is refused, and pasting nine hex digits into an empty
			// field is refused too. Deletions are not checked, so the field can end up empty.
			newIdField = new JTextField();
			// Up to eight hex digits, the 32 bits of an EnOcean ID.
			newIdField.setDocument(new LengthDocument(8) {
				private static final long serialVersionUID = 1L;

				@Override
				protected boolean accepts(String argText) {
					// Length is checked first, through LengthDocument against 8, then the
					// character set; an empty text passes both.
					return super.accepts(argText) && argText.matches("[0-9A-Fa-f]*");
				}
			});
			newIdField.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return newIdField;
	}

	private JPanel getButtonPanel() {
		if (buttonPanel == null) {
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.insets = new Insets(5, 0, 5, 5);
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
			// The OK button takes all spare width and sits at its east edge, so both buttons stay
			// together at the right.
			gridBagConstraints4.weightx = 1.0D;
			gridBagConstraints4.weighty = 0.0D;
			gridBagConstraints4.anchor = GridBagConstraints.EAST;

			buttonPanel = new JPanel();
			buttonPanel.setLayout(new GridBagLayout());
			buttonPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			buttonPanel.add(getOkButton(), gridBagConstraints4);
			buttonPanel.add(getCancelButton(), gridBagConstraints5);
		}
		return buttonPanel;
	}

	private JButton getOkButton() {
		if (okButton == null) {
			okButton = new JButton();
			okButton.setText(language.getProperty("ChangeIdDialog.btnOK"));
			okButton.setPreferredSize(new Dimension(100, 25));
			// These command strings are what actionPerformed switches on; changing one here needs
			// the same change there.
			okButton.setActionCommand("ok");
			okButton.addActionListener(this);
		}
		return okButton;
	}

	private JButton getCancelButton() {
		if (cancelButton == null) {
			cancelButton = new JButton();
			cancelButton.setText(language.getProperty("ChangeIdDialog.btnCANCEL"));
			cancelButton.setPreferredSize(new Dimension(100, 25));
			cancelButton.setActionCommand("cancel");
			cancelButton.addActionListener(this);
		}
		return cancelButton;
	}

	/**
	 * "ok" closes the dialog and starts the ID change.
	 * "cancel" closes the dialog and changes nothing.
	 */
	public void actionPerformed(ActionEvent e) {
		switch (e.getActionCommand()) {
			case "ok":
				// The document allows an empty field; in that case the dialog stays open, the
				// field gets focus and no change starts.
				if (newIdField.getText().isEmpty()) {
					newIdField.requestFocusInWindow();
					break;
				}
				// At most eight hex digits always fit a long and parse to a value of 0 or more,
				// e.g. FFFFFFFF gives 4294967295; the document keeps out any character
				// Long.parseLong would reject in base 16.
				long newId = Long.parseLong(newIdField.getText(), 16);
				// The dialog is closed before the device call below, which still runs inside this
				// handler on the event thread.
				setVisible(false);
				dispose();
				// A device outside configuration mode enters it first (see its ID change).
				if (device instanceof StcBacnetDevice) {
					((StcBacnetDevice) device).startIdChange(0, newId, false);
				} else if (device instanceof StcBacnetIp4Device) {
					((StcBacnetIp4Device) device).changeEnoceanId(newId, false);
				} else if (device instanceof StcBacnetHub) {
					((StcBacnetHub) device).startIdChange(0, newId, false);
				} else if (device instanceof Vap3Device) {
					((Vap3Device) device).startIdChange(0, newId, false);
				}
				// A device of none of the four classes gets no call, though the dialog has already
				// closed.
				break;

			case "cancel":
				// Cancel leaves the device untouched. Closing the window with its frame button
				// also disposes it, through DISPOSE_ON_CLOSE, without reaching this handler.
				setVisible(false);
				dispose();
				break;
		}
	}
}
