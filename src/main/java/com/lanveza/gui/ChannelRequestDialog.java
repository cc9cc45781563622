/*
 * Asks the user, in a modal dialog, how many channels to use for one sensor, from 1 up to a given
 * maximum, with a checkbox to apply the answer to all. showDialog blocks until the dialog closes.
 * It returns the count, negated when the checkbox was ticked, or 0 when the dialog was cancelled
 * or closed. The returned value is also stored as the default, and its magnitude sets the
 * spinner's start value next time.
 */
package com.lanveza.gui;

import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.util.AppSettings;
import com.lanveza.util.IconLoader;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;

public final class ChannelRequestDialog extends JDialog implements ActionListener
{
	private static final long serialVersionUID = -6190507868569529166L;
	private final JPanel contentPanel = new JPanel();
	/**
	 * Stays 0 unless OK is pressed, so cancelling or closing the window yields 0.
	 */
	private int channelResult = 0;
	private JSpinner channelSpinner;
	/**
	 * Loaded once when the class is initialised and shared by every instance.
	 */
	private static Properties language = AirConfig.getLanguage();
	private JCheckBox useForAllCheckBox;

	public ChannelRequestDialog(int maxAmount, EnoceanSensor sensor)
	{
		setBounds(AirConfig.getCenterX2(), AirConfig.getCenterY2(), 541, 332);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// Null layout: every component is placed by the absolute bounds set below.
		contentPanel.setLayout(null);

		// Starts from the magnitude of the stored default, capped at maxAmount and raised to 1 when
		// zero: default 4 or -4 with max 2 gives 2, and default 0 gives 1.
		int amount = Math.abs(AppSettings.defaultMode);
		if (amount > maxAmount)
		{
			amount = maxAmount;
		}
		if (amount == 0)
		{
			amount = 1;
		}
		// Raised after the clamping above so the spinner model gets a valid range: a maximum of 0
		// gives a spinner fixed at 1.
		if (maxAmount == 0)
		{
			maxAmount = 1;
		}

		channelSpinner = new JSpinner();
		channelSpinner.setModel(new SpinnerNumberModel(amount, 1, maxAmount, 1));
		channelSpinner.setFont(new Font("Tahoma", Font.BOLD, 21));
		channelSpinner.setBounds(439, 126, 65, 41);
		contentPanel.add(channelSpinner);

		JLabel lblNewLabel = new JLabel(language.getProperty("ChannelRequesteBox.lblChannel"));
		lblNewLabel.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 17));
		lblNewLabel.setBounds(15, 127, 154, 41);
		contentPanel.add(lblNewLabel);

		JLabel lblID = new JLabel(language.getProperty("ChannelRequesteBox.lblID") + sensor.getIdString(false) + " / " + sensor.getEnoceanId());
		lblID.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 17));
		lblID.setBounds(15, 16, 489, 41);
		contentPanel.add(lblID);

		JLabel lblLabel = new JLabel(language.getProperty("ChannelRequesteBox.lblLabel") + sensor.getDisplayName());
		lblLabel.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 17));
		lblLabel.setBounds(15, 73, 489, 41);
		contentPanel.add(lblLabel);

		useForAllCheckBox = new JCheckBox("");
		useForAllCheckBox.setBounds(453, 189, 45, 29);
		contentPanel.add(useForAllCheckBox);

		JLabel lblUseForAll = new JLabel(language.getProperty("ChannelRequesteBox.lblUseForAll"));
		lblUseForAll.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 17));
		lblUseForAll.setBounds(15, 184, 154, 41);
		contentPanel.add(lblUseForAll);

		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);

		JButton okButton = new JButton(language.getProperty("ChannelRequesteBox.btnOK"));
		okButton.setActionCommand("OK");
		okButton.addActionListener(this);
		buttonPane.add(okButton);
		getRootPane().setDefaultButton(okButton);

		JButton cancelButton = new JButton(language.getProperty("ChannelRequesteBox.btnCancel"));
		cancelButton.setActionCommand("Cancel");
		cancelButton.addActionListener(this);
		buttonPane.add(cancelButton);
	}

	final int showDialog()
	{
		// Modal, so setVisible below returns only after actionPerformed or the close button has
		// hidden the dialog.
		setModal(true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		setIconImage(IconLoader.getOemSoftwareIcon());
		setTitle(language.getProperty("ChannelRequesteBox.Title"));
		setLocationRelativeTo(AirConfig.getMainPanel());
		setVisible(true);

		// Stored even on cancel, which resets the default to 0, so the next dialog starts at 1.
		AppSettings.defaultMode = channelResult;
		return channelResult;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		if (e.getActionCommand().equals("OK"))
		{
			channelResult = (Integer) channelSpinner.getValue();
		}

		// Runs for Cancel too, where negating 0 leaves 0; OK with 3 and the box ticked returns -3.
		if (useForAllCheckBox.isSelected())
		{
			channelResult = -(channelResult);
		}

		setVisible(false);
		dispose();
	}

}
