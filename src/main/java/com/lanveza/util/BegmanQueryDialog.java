/*
 * A modal dialog that asks for an IPv4 address in four separate octet fields, with an ERP2 check
 * box. When Query is pressed, it joins the four texts with dots, registers an IP connection under
 * the key -1L in DeviceVectors, then connects it and polls it. Query and Cancel both hide and
 * dispose the dialog, so a caller that opened it is released once either button is used.
 */
package com.lanveza.util;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.gui.AirConfig;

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
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public final class BegmanQueryDialog extends JDialog implements ActionListener
{
	private static final long serialVersionUID = 7281626915907692890L;
	/**
	 * Uses a null layout (set below), so every child is placed with setBounds in absolute pixels.
	 */
	private final JPanel contentPanel = new JPanel();
	private JTextField ipOctet1;
	private JTextField ipOctet2;
	private JTextField ipOctet3;
	private JTextField ipOctet4;
	/**
	 * Loaded once when the class is initialised. Properties.getProperty returns null for a missing
	 * key, which leaves that title or button text empty.
	 */
	private static Properties language = AirConfig.getLanguage();	
	/**
	 * Read only when Query is pressed; its state becomes the last argument of addIpConnection.
	 */
	private JCheckBox erp2CheckBox;

	public BegmanQueryDialog()
	{
		// The size is set before setLocationRelativeTo so that the centring uses this 490 by 219
		// size.
		setBounds(100, 100, 490, 219);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5,5,5,5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// Octet fields are 90 wide at x 10, 130, 250 and 370, a step of 120. Each dot label sits
		// in the 30-pixel gap between them, for example at x 112 between 100 and 130.
		contentPanel.setLayout(null);
		
		setIconImage(IconLoader.getOemSoftwareIcon());
		setTitle(BegmanQueryDialog.language.getProperty("BEGmanQuery.Title"));
		
		setLocationRelativeTo(AirConfig.getMainPanel());
		// Modal, so a caller's setVisible(true) blocks until actionPerformed hides the dialog.
		setModal(true);

		ipOctet1 = new JTextField();
		ipOctet1.setHorizontalAlignment(SwingConstants.CENTER);
		ipOctet1.setFont(new Font("Tahoma", Font.BOLD, 17));
		// Each field gets its own NumericDocument, because a shared document would show the same
		// text in all four fields.
		ipOctet1.setDocument(new NumericDocument(3, 255));
		ipOctet1.setBounds(10, 60, 90, 30);
		contentPanel.add(ipOctet1);
		// Under the null layout the bounds fix the width, so the column count has no visible
		// effect.
		ipOctet1.setColumns(10);

		ipOctet2 = new JTextField();
		ipOctet2.setHorizontalAlignment(SwingConstants.CENTER);
		ipOctet2.setFont(new Font("Tahoma", Font.BOLD, 17));
		ipOctet2.setColumns(10);
		ipOctet2.setDocument(new NumericDocument(3, 255));
		ipOctet2.setBounds(130, 60, 90, 30);
		contentPanel.add(ipOctet2);

		ipOctet3 = new JTextField();
		ipOctet3.setHorizontalAlignment(SwingConstants.CENTER);
		ipOctet3.setFont(new Font("Tahoma", Font.BOLD, 17));
		ipOctet3.setColumns(10);
		ipOctet3.setDocument(new NumericDocument(3, 255));
		ipOctet3.setBounds(250, 60, 90, 30);
		contentPanel.add(ipOctet3);

		ipOctet4 = new JTextField();
		ipOctet4.setHorizontalAlignment(SwingConstants.CENTER);
		ipOctet4.setFont(new Font("Tahoma", Font.BOLD, 17));
		ipOctet4.setColumns(10);
		ipOctet4.setDocument(new NumericDocument(3, 255));
		ipOctet4.setBounds(370, 60, 90, 30);
		contentPanel.add(ipOctet4);

		JLabel lblPunkt1 = new JLabel(".");
		lblPunkt1.setFont(new Font("Tahoma", Font.BOLD, 17));
		lblPunkt1.setBounds(112, 75, 23, 14);
		contentPanel.add(lblPunkt1);

		JLabel lblPunkt2 = new JLabel(".");
		lblPunkt2.setFont(new Font("Tahoma", Font.BOLD, 17));
		lblPunkt2.setBounds(232, 75, 23, 14);
		contentPanel.add(lblPunkt2);

		JLabel lblPunkt3 = new JLabel(".");
		lblPunkt3.setFont(new Font("Tahoma", Font.BOLD, 17));
		lblPunkt3.setBounds(352, 75, 23, 14);
		contentPanel.add(lblPunkt3);
		
		JLabel lblBeschreibung = new JLabel(BegmanQueryDialog.language.getProperty("BEGmanQuery.Label"));
		lblBeschreibung.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 14));
		lblBeschreibung.setBounds(10, 21, 450, 14);
		contentPanel.add(lblBeschreibung);

		erp2CheckBox = new JCheckBox("ERP2");
		erp2CheckBox.setFont(new Font("Tahoma", Font.PLAIN, 10));
		erp2CheckBox.setBounds(368, 105, 58, 23);
		contentPanel.add(erp2CheckBox);

		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		{
			JButton okButton = new JButton(BegmanQueryDialog.language.getProperty("BEGmanQuery.btnQuery"));
			// Must match the string tested in actionPerformed; any other command only closes the
			// dialog.
			okButton.setActionCommand("Query");
			okButton.addActionListener(this);
			buttonPane.add(okButton);
			// Pressing Enter anywhere in the dialog fires Query.
			getRootPane().setDefaultButton(okButton);
		}
		{
			JButton cancelButton = new JButton(BegmanQueryDialog.language.getProperty("BEGmanQuery.btnCancel"));
			// Cancel has no branch of its own and reaches only the close steps.
			cancelButton.setActionCommand("Cancel");
			cancelButton.addActionListener(this);
			buttonPane.add(cancelButton);
		}
	}

	@Override
	public final void actionPerformed(final ActionEvent e)
	{
		if(e.getActionCommand().equals("Query"))
		{
			final String ip = ipOctet1.getText() + "." + ipOctet2.getText() + "." + ipOctet3.getText() + "." + ipOctet4.getText();
			// The same key -1L is used to add the connection and in both lookups below, so connect
			// and poll reach the connection just added.
			DeviceVectors.addIpConnection(-1L, ip, true, this.erp2CheckBox.isSelected());
			// The order add, connect, poll is kept, so the poll is sent only after connect has
			// returned.
			DeviceVectors.getIpConnection(-1L).connect();
			// The e-box announces itself when asked: that lists it and gives the link its ID.
			DeviceVectors.getIpConnection(-1L).sendPoll();
		}

		// Reached for every command, Query included.
		setVisible(false);
		dispose();
	}
}
