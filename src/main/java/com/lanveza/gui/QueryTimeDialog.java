/*
 * Modal dialog that asks for a whole number from 1 to 9 with a spinner. The constructor builds an
 * absolutely positioned layout. showDialog makes the dialog modal, shows it and blocks until it
 * closes, then returns the chosen value. actionPerformed records the value only for OK and closes
 * the dialog on either button, so Cancel or the window close box leave the result at -1.
 */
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
import javax.swing.border.EmptyBorder;

public final class QueryTimeDialog extends JDialog implements ActionListener {

	private static final long serialVersionUID = -6190507868569529166L;
	private final JPanel contentPanel = new JPanel();
	private JSpinner timeSpinner;
	/**
	 * Stays -1 unless OK is pressed, so the caller can treat -1 as "no choice".
	 */
	private int selectedValue = -1;
	
	private static Properties language = AirConfig.getLanguage();

	
	/**
	 * Create the dialog.
	 */
	public QueryTimeDialog() {
		// Only the 282×266 size lasts, because showDialog later recentres the dialog on the main
		// panel.
		setBounds(AirConfig.getCenterX2(), AirConfig.getCenterY2(), 282, 266);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// With a null layout, each component below is placed by its own pixel setBounds and does
		// not adapt to resizing.
		contentPanel.setLayout(null);
		{
			timeSpinner = new JSpinner();
			// The spinner starts at 1, its minimum, with a maximum of 9 and a step of 1.
			timeSpinner.setModel(new SpinnerNumberModel(1, 1, 9, 1));
			timeSpinner.setFont(new Font("Tahoma", Font.BOLD, 21));
			timeSpinner.setBounds(174, 133, 85, 41);
			contentPanel.add(timeSpinner);
		}
		{
			JLabel lblValue = new JLabel(language.getProperty("RemoteManagement.QueryTimeDialog.lblTIME"));
			lblValue.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 12));
			lblValue.setBounds(10, 133, 154, 41);
			contentPanel.add(lblValue);
		}
		{
			JLabel lblMain = new JLabel(language.getProperty("RemoteManagement.QueryTimeDialog.lblMain"));
			lblMain.setForeground(Color.RED);
			lblMain.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 16));
			lblMain.setHorizontalAlignment(SwingConstants.CENTER);
			lblMain.setBounds(10, 11, 249, 59);
			contentPanel.add(lblMain);
		}
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton okButton = new JButton(language.getProperty("RemoteManagement.QueryTimeDialog.btnOK"));
				okButton.setActionCommand("OK");
				okButton.addActionListener(this);
				buttonPane.add(okButton);
				// Pressing Enter anywhere in the dialog triggers OK.
				getRootPane().setDefaultButton(okButton);
			}
			{
				JButton cancelButton = new JButton(language.getProperty("RemoteManagement.QueryTimeDialog.btnCancel"));
				cancelButton.setActionCommand("Cancel");
				cancelButton.addActionListener(this);
				buttonPane.add(cancelButton);
			}
		}
	}
	
	public int showDialog() {
		// ****************************
		// * Fenster View konfigurieren
		// ****************************
		setModal(true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		
		setIconImage(IconLoader.getOemSoftwareIcon());
		setTitle(language.getProperty("RemoteManagement.QueryTimeDialog.Title"));
		setLocationRelativeTo(AirConfig.getMainPanel());
		setVisible(true);
		return selectedValue;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("OK")) {	
			try {
				// This pushes text typed into the spinner into its model. If the text is invalid,
				// for example 12, which is above the maximum, the exception is swallowed and the
				// last valid value is used.
				timeSpinner.commitEdit();
			} catch (Exception e1) {}
			selectedValue = (int) timeSpinner.getValue();
		}
		// Both buttons close the dialog. Hiding it releases the blocked setVisible in showDialog,
		// and dispose frees the window's resources.
		setVisible(false);
		this.dispose();
	}
	
}
