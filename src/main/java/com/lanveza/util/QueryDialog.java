/*
 * Collects an IPv4 address in four numeric fields placed by absolute coordinates. On Query it
 * parses the four parts into an int array, attaches that array to a new StcBacnetIp4Device with a
 * partly random id, and registers the device through DeviceVectors. The constructor only builds
 * the window, and actionPerformed handles both buttons. Query and Cancel leave through the same
 * hide-and-dispose exit, and a parse failure is the only path that returns early with the dialog
 * still showing.
 */
package com.lanveza.util;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.TKO.StcBacnetIp4Device;
import com.lanveza.gui.AirConfig;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Modal dialog that takes four IP address fields. "Query" builds an STC-BACnet/IP 4 with that
 * address and lists it (DeviceVectors.addSmartDevice), so that it can be connected.
 */
public final class QueryDialog extends JDialog implements ActionListener 
{
	private static final long serialVersionUID = 7281626915907692890L;
	private final JPanel contentPanel = new JPanel();
	private JTextField numberField2;
	private JTextField numberField3;
	private JTextField numberField4;
	private JTextField numberField1;
	/**
	 * Loaded once when the class is first initialized and shared by every instance; all visible
	 * text in the dialog comes from its keys.
	 */
	private static Properties language = AirConfig.getLanguage();

	/**
	 * Create the dialog.
	 */
	public QueryDialog() {
		
		// The size set here is what setLocationRelativeTo uses further down; the 100,100 origin is
		// replaced by that centering.
		this.setBounds(100, 100, 490, 219);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// With a null layout every child below is placed by its own setBounds. Fields at x 10,
		// 130, 250 and 370 with width 90 leave 30-pixel gaps for the dot labels at 112, 232 and
		// 352.
		contentPanel.setLayout(null);
		
		this.setIconImage(IconLoader.getOemSoftwareIcon());
		
		this.setTitle(language.getProperty("BEGmanQuery.Title"));
		this.setLocationRelativeTo(AirConfig.getMainPanel());
		
		// Modal, so a caller's setVisible(true) blocks until actionPerformed hides and disposes
		// the dialog.
		this.setModal(true);
		{
			numberField1 = new JTextField();
			numberField1.setHorizontalAlignment(SwingConstants.CENTER);
			numberField1.setFont(new Font("Tahoma", Font.BOLD, 17));
			// Each field gets its own document instance, since fields sharing one document would
			// show and edit the same text.
			numberField1.setDocument(new NumericDocument(3, (0xFF)));
			numberField1.setBounds(10, 60, 90, 30);
			contentPanel.add(numberField1);
			numberField1.setColumns(10);
		}
		{
			numberField2 = new JTextField();
			numberField2.setHorizontalAlignment(SwingConstants.CENTER);
			numberField2.setFont(new Font("Tahoma", Font.BOLD, 17));
			numberField2.setColumns(10);
			numberField2.setDocument(new NumericDocument(3, (0xFF)));
			numberField2.setBounds(130, 60, 90, 30);
			contentPanel.add(numberField2);
		}
		{
			numberField3 = new JTextField();
			numberField3.setHorizontalAlignment(SwingConstants.CENTER);
			numberField3.setFont(new Font("Tahoma", Font.BOLD, 17));
			numberField3.setColumns(10);
			numberField3.setDocument(new NumericDocument(3, (0xFF)));
			numberField3.setBounds(250, 60, 90, 30);
			contentPanel.add(numberField3);
		}
		{
			numberField4 = new JTextField();
			numberField4.setHorizontalAlignment(SwingConstants.CENTER);
			numberField4.setFont(new Font("Tahoma", Font.BOLD, 17));
			numberField4.setColumns(10);
			numberField4.setDocument(new NumericDocument(3, (0xFF)));
			numberField4.setBounds(370, 60, 90, 30);
			contentPanel.add(numberField4);
		}
		{
			JLabel lblNewLabel = new JLabel(".");
			lblNewLabel.setFont(new Font("Tahoma", Font.BOLD, 17));
			lblNewLabel.setBounds(112, 75, 23, 14);
			contentPanel.add(lblNewLabel);
		}
		{
			JLabel lblNewLabel_1 = new JLabel(".");
			lblNewLabel_1.setFont(new Font("Tahoma", Font.BOLD, 17));
			lblNewLabel_1.setBounds(232, 75, 23, 14);
			contentPanel.add(lblNewLabel_1);
		}
		{
			JLabel lblNewLabel_2 = new JLabel(".");
			lblNewLabel_2.setFont(new Font("Tahoma", Font.BOLD, 17));
			lblNewLabel_2.setBounds(352, 75, 23, 14);
			contentPanel.add(lblNewLabel_2);
		}
		{
			JLabel lblNewLabel_3 = new JLabel(language.getProperty("BEGmanQuery.Label"));
			lblNewLabel_3.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 14));
			lblNewLabel_3.setBounds(10, 21, 450, 14);
			contentPanel.add(lblNewLabel_3);
		}
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton okButton = new JButton(language.getProperty("BEGmanQuery.btnQuery"));
				okButton.setActionCommand("Query");
				okButton.addActionListener(this);
				buttonPane.add(okButton);
				// Pressing Enter anywhere in the dialog fires Query.
				getRootPane().setDefaultButton(okButton);
			}
			{
				JButton cancelButton = new JButton(language.getProperty("BEGmanQuery.btnCancel"));
				cancelButton.setActionCommand("Cancel");
				cancelButton.addActionListener(this);
				buttonPane.add(cancelButton);
			}
		}
	}

	@Override
	public void actionPerformed(ActionEvent arg0) 
	{
		if (arg0.getActionCommand().equals("Query"))
		{
			// The device id is 12340000 plus BitUtil.randomInt(9999), so a draw of 42 gives
			// 12340042. The device is built before parsing, so a failed parse just discards it.
			StcBacnetIp4Device stcDevice = new StcBacnetIp4Device(12340000 + BitUtil.randomInt(9999));
			
			// Octet order follows the on-screen order: field 1 fills index 0 and field 4 fills
			// index 3.
			int[] ipArr = new int[4];
			
			try
			{
				ipArr[0] = Integer.parseInt(numberField1.getText());
	
				ipArr[1] = Integer.parseInt(numberField2.getText());
				ipArr[2] = Integer.parseInt(numberField3.getText());
				ipArr[3] = Integer.parseInt(numberField4.getText());
			}
			catch (NumberFormatException e)
			{
				// An empty field keeps the dialog open so the address can be completed.
				numberField1.getToolkit().beep();
				return;
			}
			
			stcDevice.setIpAddressArray(ipArr);
			
			// Registration happens only after the address array is set, so the device is not
			// listed without it.
			DeviceVectors.addSmartDevice(stcDevice);
			
		}
		// Reached for Query after registration, and for Cancel or any other command, so the dialog
		// closes either way.
		this.setVisible(false);
		this.dispose();
	}
}
