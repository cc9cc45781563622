package com.lanveza.gui;

import com.lanveza.util.IconLoader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

/**
 * The Dialog for the QueryRssi operation.
 *
 * The rssi value is set when the dialog is initialized. In order to get the
 * value set by user, use the method <br>
 * {@link RssiQueryDialog#showDialog()}.
 *
 */
public final class RssiQueryDialog extends JDialog implements ActionListener {

	private static final long serialVersionUID = -6190507868569529166L;

	private final JPanel layoutPanel = new JPanel();

	/**
	 * Stays -1 when the dialog is cancelled or closed, so -1 means no value.
	 */
	private int rssiResult = -1;

	private static Properties language = AirConfig.getLanguage();

	private JSpinner rssiSpinner;

	/**
	 * Constructor
	 *
	 */
	public RssiQueryDialog() {
		// The location set here is replaced by setLocationRelativeTo in showDialog().
		setBounds(AirConfig.getCenterX2(), AirConfig.getCenterY2(), 282, 266);
		getContentPane().setLayout(new BorderLayout());
		layoutPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(layoutPanel, BorderLayout.CENTER);
		// Null layout, so every child needs explicit bounds.
		layoutPanel.setLayout(null);

		rssiSpinner = new JSpinner();
		// The spinner starts at -60 and ranges from -99 to -40 in steps of 1.
		rssiSpinner.setModel(new SpinnerNumberModel(-60, -99, -40, 1));
		rssiSpinner.setFont(new Font("Tahoma", Font.BOLD, 21));
		rssiSpinner.setBounds(174, 133, 85, 41);
		layoutPanel.add(rssiSpinner);

		JLabel lblValue = new JLabel(language.getProperty("RemoteManagement.QueryRSSIDialog.lblRSSI"));
		lblValue.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 17));
		lblValue.setBounds(10, 133, 154, 41);
		layoutPanel.add(lblValue);

		JLabel lblMain = new JLabel(language.getProperty("RemoteManagement.QueryRSSIDialog.lblMain"));
		lblMain.setForeground(Color.RED);
		lblMain.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 16));
		lblMain.setHorizontalAlignment(SwingConstants.CENTER);
		lblMain.setBounds(10, 11, 249, 59);
		layoutPanel.add(lblMain);

		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);

		JButton okButton = new JButton(language.getProperty("RemoteManagement.QueryRSSIDialog.btnOK"));
		okButton.setActionCommand("OK");
		okButton.addActionListener(this);
		buttonPane.add(okButton);
		getRootPane().setDefaultButton(okButton);

		JButton cancelButton = new JButton(language.getProperty("RemoteManagement.QueryRSSIDialog.btnCancel"));
		cancelButton.setActionCommand("Cancel");
		cancelButton.addActionListener(this);
		buttonPane.add(cancelButton);
	}

	/**
	 * Run the dialog. During the dialog is showing, the main window is
	 * disabled.
	 *
	 * @return - The rssi value read from the spinner in the dialog
	 */
	public final int showDialog() {
		// Modal, so setVisible blocks until actionPerformed disposes the dialog or the window is
		// closed. Only then is rssiResult read.
		this.setModal(true);
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.setIconImage(IconLoader.getOemSoftwareIcon());
		this.setTitle(language
				.getProperty("RemoteManagement.QueryRSSIDialog.Title"));
		this.setLocationRelativeTo(AirConfig.getMainPanel());
		this.setVisible(true);
		return rssiResult;
	}

	/**
	 * The method called when any of the buttons in the dialog is clicked.
	 *
	 * @param e
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("OK")) {
			// Commits typed text first. If it does not parse, the last valid spinner value is
			// used.
			try { rssiSpinner.commitEdit(); }
			catch (Exception exce) {}
			// The value is negated: a spinner value of -60 returns 60, so OK always yields 40 to
			// 99.
			rssiResult = (-1) * ((Integer) rssiSpinner.getValue()).intValue();
		}
		this.setVisible(false);
		this.dispose();
	}
}
