/*
 * Builds a modal dialog with two read-only values, the program's OEM ID from AirConfig and the
 * device's manufacturer ID with its name from DeviceVectors, plus only a close button. The
 * constructor stores the device before initialize, because building the input panel reads the
 * manufacturer ID. Panels come from lazy getters, while getRow and getValuePanel make fresh
 * constraints and panels on each call. The single button reports to actionPerformed with the
 * command "close".
 */
package com.lanveza.util;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.SensorInfo;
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
 * Modal dialog that shows the OEM data of an e-box: the OEM ID the program runs under and the
 * manufacturer the device reports with it. Both are read only; the e-box takes no OEM data.
 */
public final class OemDialog extends JDialog implements ActionListener {

	private static final long serialVersionUID = 1L;
	private static Properties language = AirConfig.getLanguage();

	private JPanel mainPanel;
	private WizardHeader header;
	private JPanel inputPanel;
	private JPanel buttonPanel;
	private JButton closeButton;

	/**
	 * Read only while the input panel is built, so the values shown are not refreshed later.
	 */
	private SensorInfo device;

	public OemDialog(SensorInfo argDevice) {
		setTitle(language.getProperty("OemDialog.Title"));
		// Must be set before initialize, since getInputPanel reads the device's manufacturer ID.
		device = argDevice;
		initialize();
	}

	private void initialize() {
		this.setContentPane(getMainPanel());
		this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		// pack sizes the window to its contents, the next line keeps that size as the minimum, and
		// centring then uses it.
		this.pack();
		this.setMinimumSize(this.getSize());
		this.setResizable(false);
		// Centering uses the current size, so this must come after pack().
		this.setLocationRelativeTo(AirConfig.getMainPanel());
		this.setModal(true);
	}

	/**
	 * The rows are header (0), the data (1), which takes all spare space, and the button (2).
	 */
	private JPanel getMainPanel() {
		if (mainPanel == null) {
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
		if (header == null) {
			header = new WizardHeader();
			header.setIcon(IconLoader.getOemSoftwareIcon());
			header.setTitleText(language.getProperty("OemDialog.WizHeader1"));
			header.setSubtitleText(language.getProperty("OemDialog.WizHeader2"));
		}
		return header;
	}

	private JPanel getInputPanel() {
		// Both values are read once here, and the dialog shows them as they were when it opened.
		if (inputPanel == null) {
			inputPanel = new JPanel();
			inputPanel.setLayout(new GridBagLayout());
			inputPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			// The manufacturer is shown as in the e-box editor's list, e.g. "0x02 - <name>".
			inputPanel.add(getValuePanel(language.getProperty("OemDialog.OemID"), String.valueOf(AirConfig.oemId)), getRow(0, 0.0D));
			// The manufacturer ID is shown in hex after a 0x prefix, followed by the name
			// DeviceVectors finds for the same ID; the OEM ID above is plain decimal text from
			// String.valueOf.
			inputPanel.add(getValuePanel(language.getProperty("OemDialog.Manufacturer"),
					"0x" + BitUtil.longToHex(device.getManufacturerID(), false) + " - " + DeviceVectors.getManufacturerName(device.getManufacturerID())),
					getRow(1, 1.0D));
		}
		return inputPanel;
	}

	/**
	 * Rows differ only in gridy and weighty. The manufacturer row, given weight 1, takes all spare
	 * height, and anchor NORTH keeps both fields packed at the top.
	 */
	private GridBagConstraints getRow(int argRow, double argWeightY) {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(0, 0, 5, 0);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = argWeightY;
		gridBagConstraints.gridy = argRow;
		return gridBagConstraints;
	}

	/** A titled panel with one read-only field. */
	private JPanel getValuePanel(String argTitle, String argValue) {
		// Unlike the getters, this builds a new panel on every call; it is called only from
		// getInputPanel, whose body runs once.
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints4.gridy = 0;
		gridBagConstraints4.weightx = 1.0;
		gridBagConstraints4.gridx = 0;

		// Twenty-four columns fix the field's preferred width, so pack does not size it to the
		// text alone.
		JTextField field = new JTextField(argValue, 24);
		field.setEditable(false);
		field.setHorizontalAlignment(SwingConstants.CENTER);

		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), argTitle, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, new Font("Tahoma", Font.PLAIN, 11), null));
		panel.add(field, gridBagConstraints4);
		return panel;
	}

	private JPanel getButtonPanel() {
		if (buttonPanel == null) {
			// This constraint is used by the only button: weight 1 with anchor EAST puts it at the
			// right edge.
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints4.weightx = 1.0D;
			gridBagConstraints4.anchor = GridBagConstraints.EAST;

			// The close button is created here rather than by its own getter, so it exists only
			// once the button panel has been built.
			closeButton = new JButton();
			closeButton.setText(language.getProperty("OemDialog.btnClose"));
			closeButton.setPreferredSize(new Dimension(100, 25));
			closeButton.setActionCommand("close");
			closeButton.addActionListener(this);

			buttonPanel = new JPanel();
			buttonPanel.setLayout(new GridBagLayout());
			buttonPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			buttonPanel.add(closeButton, gridBagConstraints4);
		}
		return buttonPanel;
	}

	public void actionPerformed(ActionEvent e) {
		// Comparing from the constant gives false for a null command; any other command is
		// ignored.
		if ("close".equals(e.getActionCommand())) {
			setVisible(false);
			dispose();
		}
	}
}
