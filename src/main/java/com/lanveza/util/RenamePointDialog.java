/*
 * Shows a point's BACnet ID and lets the user edit its name and description, then hands the edited
 * text to the device. The constructor reads the ID, name and description from the point once,
 * filling a read-only label and two text fields placed at fixed pixel positions. actionPerformed
 * serves both buttons. Set passes the two texts to the device's updatePointName and closes only
 * when that call returns true; Cancel closes at once.
 */
package com.lanveza.util;

import com.lanveza.enocean.TKO.STCBacnet4.Point;
import com.lanveza.enocean.TKO.StcBacnetIp4Device;
import com.lanveza.gui.AirConfig;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public final class RenamePointDialog extends JDialog implements ActionListener {

	private static final long serialVersionUID = -2763915396302977135L;
	private final JPanel contentPanel = new JPanel();

	private JTextField nameField;
	private JTextField descriptionField;
	private JLabel bacnetIdLabel;

	/**
	 * Kept from the constructor for actionPerformed, which uses the point's BACnet ID as the key
	 * when asking this device to update it.
	 */
	private StcBacnetIp4Device stc;
	private Point point;

	public RenamePointDialog(StcBacnetIp4Device param_stc, Point param_point) {
		stc = param_stc;
		point = param_point;

		setIconImage(IconLoader.getOemSoftwareIcon());
		setTitle("Rename Point");
		setBounds(AirConfig.getCenterX2(), AirConfig.getCenterY2(), 372, 352);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// With a null layout, each child below is placed only by its own setBounds rectangle, so
		// resizing the dialog neither moves nor stretches them.
		contentPanel.setLayout(null);

		{
			JPanel panelBACnetID = new JPanel();
			panelBACnetID.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "BACnet ID", TitledBorder.LEADING, TitledBorder.TOP, null, null));
			panelBACnetID.setBounds(10, 10, 336, 60);
			contentPanel.add(panelBACnetID);
			panelBACnetID.setLayout(null);


			bacnetIdLabel = new JLabel(String.valueOf(point.getBacnet_id()));
			bacnetIdLabel.setFont(new Font("Tahoma", Font.BOLD, 20));
			bacnetIdLabel.setHorizontalAlignment(SwingConstants.CENTER);
			bacnetIdLabel.setBounds(10, 18, 316, 27);
			panelBACnetID.add(bacnetIdLabel);
		}
		{
			JPanel panelInfo = new JPanel();
			panelInfo.setLayout(null);
			panelInfo.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Point Info", TitledBorder.LEADING, TitledBorder.TOP, null, null));
			panelInfo.setBounds(10, 81, 336, 188);
			contentPanel.add(panelInfo);



			JLabel lblName = new JLabel("BACnet Name");
			lblName.setBounds(10, 25, 150, 14);
			panelInfo.add(lblName);

			JLabel lblDesc = new JLabel("BACnet Description");
			lblDesc.setBounds(10, 105, 150, 14);
			panelInfo.add(lblDesc);

			// Both fields start with the point's current values, so pressing Set without edits
			// sends the same name and description back.
			nameField = new JTextField(point.getName());
			nameField.setHorizontalAlignment(SwingConstants.CENTER);
			nameField.setFont(new Font("Tahoma", Font.PLAIN, 12));
			nameField.setBounds(10, 45, 316, 39);
			panelInfo.add(nameField);
			nameField.setColumns(10);

			descriptionField = new JTextField(point.getDescription());
			descriptionField.setHorizontalAlignment(SwingConstants.CENTER);
			descriptionField.setFont(new Font("Tahoma", Font.PLAIN, 12));
			descriptionField.setColumns(10);
			descriptionField.setBounds(10, 125, 316, 39);
			panelInfo.add(descriptionField);
		}
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton cancelButton = new JButton("Cancel");
				cancelButton.setToolTipText("Close dialog without changing name or description");
				cancelButton.setActionCommand("Cancel");
				cancelButton.addActionListener(this);

				// Set is added to the right-aligned flow before Cancel, so it sits to the left of
				// Cancel; both buttons reach actionPerformed through their action commands.
				JButton setButton = new JButton("Set");
				setButton.setToolTipText("Set custom name and description");
				setButton.setActionCommand("set");
				setButton.addActionListener(this);
				buttonPane.add(setButton);

				buttonPane.add(cancelButton);
			}
		}
	}

	public void actionPerformed(ActionEvent e) {
		// Only the lowercase command "set" applies changes; "Cancel" and any other command go
		// straight to closing.
		if(e.getActionCommand().equals("set")) {
			String name = nameField.getText();
			String desc = descriptionField.getText();

			// An emptied field is passed as null rather than as an empty string, and
			// updatePointName receives it in that form.
			if (name.equals(""))
				name = null;
			if (desc.equals(""))
				desc = null;

			// A false result shows the error and returns early, skipping the close below, so the
			// dialog stays open with the user's text intact for correction.
			if (stc.updatePointName(point.getBacnet_id(), name, desc) == false) {
				JOptionPane.showMessageDialog(AirConfig.getMainFrame(), "Invalid name!", "Error", JOptionPane.ERROR_MESSAGE);	
				return;
			}
		}

		// Reached after a successful Set or on Cancel; dispose releases the window's native
		// resources.
		setVisible(false);
		dispose();
	}
}
