/*
 * Modal dialog that edits the value a sensor holds at index 1 of getLongAt/setLongAt, using an
 * on/off combo box and a numeric field. A negative stored value means off, shown as index 0 with
 * an empty, disabled field. Save writes the parsed field when on, or -1 when off. The dialog is
 * its own ActionListener and tells the save button, cancel button and combo box apart by their
 * action commands.
 */
package com.lanveza.util;

import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.gui.AirConfig;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public final class SensorResponseTimeDialog extends JDialog implements ActionListener
{
	/**
	 * Serial's UID, not important
	 */
	private static final long serialVersionUID = 7281626915907692890L;
	private final JPanel contentPanel = new JPanel();
	private JTextField responseField;
	private JComboBox<String> onOffBox;
	private EnoceanSensor sensor;
	private static Properties language = AirConfig.getLanguage();

	public SensorResponseTimeDialog(EnoceanSensor sensor)
	{
		this.sensor = sensor;

		// The size is set before setLocationRelativeTo, which places the dialog using its current
		// size.
		setBounds(100, 100, 329, 188);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);

		setIconImage(IconLoader.getOemSoftwareIcon());

		setTitle(language.getProperty("SensorSmartACkResponseTimeDialog.Title"));
		setLocationRelativeTo(AirConfig.getMainPanel());
		setModal(true);

		onOffBox = new JComboBox<>();
		onOffBox.addItem(language.getProperty("SensorSmartACkResponseTimeDialog.cbOnOff.0"));
		onOffBox.addItem(language.getProperty("SensorSmartACkResponseTimeDialog.cbOnOff.1"));
		onOffBox.setActionCommand("onoff");
		onOffBox.addActionListener(this);
		onOffBox.setBounds(238, 60, 65, 30);
		((JLabel)onOffBox.getRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
		contentPanel.add(onOffBox);

		responseField = new JTextField();
		responseField.setHorizontalAlignment(SwingConstants.CENTER);
		responseField.setFont(new Font("Tahoma", Font.BOLD, 17));
		// The document is installed before any text is set, so the initial value below also goes
		// through it.
		responseField.setDocument(new NumericDocument(5,65535));
		responseField.setBounds(10, 60, 173, 30);

		// A negative value means off; zero or more is shown as an enabled number, e.g. a stored
		// 250 shows "250" with index 1 selected.
		if(this.sensor.getLongAt(1) < 0) {
			onOffBox.setSelectedIndex(0);
			responseField.setText("");
			responseField.setEnabled(false);
		}
		else {
			onOffBox.setSelectedIndex(1);
			responseField.setText(""+this.sensor.getLongAt(1));
			responseField.setEnabled(true);
		}
		contentPanel.add(responseField);
		responseField.setColumns(10);

		JLabel lblNewLabel = new JLabel(language.getProperty("SensorSmartACkResponseTimeDialog.Label"));
		lblNewLabel.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 14));
		lblNewLabel.setBounds(10, 21, 293, 14);
		contentPanel.add(lblNewLabel);

		JLabel lblNewLabel_1 = new JLabel("ms");
		lblNewLabel_1.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 11));
		lblNewLabel_1.setBounds(193, 68, 35, 14);
		contentPanel.add(lblNewLabel_1);
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton okButton = new JButton(language.getProperty("SensorSmartACkResponseTimeDialog.btnSave"));
				okButton.setActionCommand("save");
				okButton.addActionListener(this);
				buttonPane.add(okButton);
				// Pressing Enter in the dialog triggers save.
				getRootPane().setDefaultButton(okButton);
			}
			{
				JButton cancelButton = new JButton(language.getProperty("SensorSmartACkResponseTimeDialog.btnCancel"));
				cancelButton.setActionCommand("cancel");
				cancelButton.addActionListener(this);
				buttonPane.add(cancelButton);
			}
		}
	}


	public final void actionPerformed(ActionEvent e)
	{
		// Save reads the field as a decimal int; the -1 written for off is what the constructor's
		// negative check later reads back as off.
		if (e.getActionCommand().equals("save")) {
			if (onOffBox.getSelectedIndex() == 1) {
				int responsetime = Integer.parseInt(responseField.getText());
				sensor.setLongAt(1, responsetime);
			}
			else {
				sensor.setLongAt(1, -1);
			}
			setVisible(false);
			dispose();
		}
		else if (e.getActionCommand().equals("cancel")) {
			setVisible(false);
			dispose();
		}
		else if (e.getActionCommand().equals("onoff")) {
			// Switching off empties and disables the field but writes nothing to the sensor until
			// save.
			if (onOffBox.getSelectedIndex() == 0) {
				responseField.setText("");
				responseField.setEnabled(false);
			}
			else {
				// Switching on fills in AppSettings.sr06SmartAckDelay when the stored value is
				// zero or negative, so a sensor saved as off (-1) starts from that default; a
				// positive stored value is restored instead.
				if(sensor.getLongAt(1) <= 0) {
					responseField.setText("" + AppSettings.sr06SmartAckDelay);
				}
				else {
					onOffBox.setSelectedIndex(1);
					responseField.setText(""+this.sensor.getLongAt(1));
				}
				responseField.setEnabled(true);
			}
		}
	}

}
