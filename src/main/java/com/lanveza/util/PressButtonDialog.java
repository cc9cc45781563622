/*
 * Shows a small non-modal notice asking the user to press the button on a sensor, with an OK
 * button and a checkbox to stop showing it. The constructor builds the whole content at once
 * through lazy getters: main panel, then header, then button panel with the OK button and
 * checkbox. Pressing OK with the checkbox ticked calls AirConfig.disableSensorPopup before the
 * dialog hides and disposes itself.
 */
package com.lanveza.util;

import com.lanveza.gui.AirConfig;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

public final class PressButtonDialog extends JDialog implements ActionListener {
	
	private static final long serialVersionUID = 1711625397641361564L;
	/**
	 * Loaded once when the class is initialised, so every dialog uses the language properties that
	 * AirConfig returns at that moment.
	 */
	private static Properties language = AirConfig.getLanguage();
	
	private JPanel mainPanel;
	private WizardHeader headerPanel;	
	private JPanel buttonPanel;
	private JButton okButton;
	private String header1;
	private String header2;
	private JCheckBox showAgainBox;
	
	public PressButtonDialog(final boolean isRBW) {
		
		super();
		
		// title
		setTitle(language.getProperty("PressButtonOnSensorDialog.Title"));
		
		// icon
		setIconImage(IconLoader.getOemSoftwareIcon());
		
		// Must be assigned before getMainPanel runs, because getHeaderPanel reads header1 and
		// header2 on its first call and never reads them again.
		this.header1 = language.getProperty("PressButtonOnSensorDialog.Header1");
		this.header2 = language.getProperty("PressButtonOnSensorDialog.Header2");
		
		// Builds every component here, including showAgainBox, which actionPerformed reads without
		// a null check.
		setContentPane(this.getMainPanel());
		
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			@Override
			public final void windowClosed(final WindowEvent we){
			}
		});
		
		setSize(600, 146);
        setLocationRelativeTo(AirConfig.getMainPanel());
        setModal(false);
		
	}
	
	private JPanel getMainPanel() {
		if (mainPanel == null) {
			mainPanel = new JPanel();
			// Null layout: children keep the absolute bounds set in their getters, which fit the
			// fixed 600 by 146 size set in the constructor.
			mainPanel.setLayout(null);
			mainPanel.add(getHeaderPanel());
			mainPanel.add(getButtonPanel());
		}
		return mainPanel;
	}
	
	private WizardHeader getHeaderPanel() {
		if (headerPanel == null) {
			headerPanel = new WizardHeader();
			headerPanel.setBounds(0, 0, 595, 60);
			headerPanel.setIcon(IconLoader.getOemSoftwareIcon());			
			headerPanel.setTitleText(header1);
			headerPanel.setSubtitleText(header2);
		}
		return headerPanel;
	}
	
	private JPanel getButtonPanel() {
		if (buttonPanel == null) {
			buttonPanel = new JPanel();
			buttonPanel.setSize(595, 60);
			// Starts at y = 58, overlapping the 60-pixel-high header by 2 pixels.
			buttonPanel.setLocation(0, 58);
			buttonPanel.setLayout(null);
			buttonPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			buttonPanel.add(getOkButton());
			// Created inside the button panel getter, so it exists only after getButtonPanel has
			// been called once.
			showAgainBox = new JCheckBox(language.getProperty("PressButtonOnSensorDialog.cbShow"));
			showAgainBox.setBounds(6, 19, 470, 23);
			buttonPanel.add(showAgainBox);
		}
		return buttonPanel;
	}
	
	private JButton getOkButton() {
		if (okButton == null) {
			okButton = new JButton();
			okButton.setSize(100, 30);
			okButton.setLocation(482, 15);
			okButton.setText(language.getProperty("PressButtonOnSensorDialog.btnOK"));
			okButton.setPreferredSize(new Dimension(100, 25));
			okButton.setMaximumSize(new Dimension(100, 24));
			okButton.setMinimumSize(new Dimension(100, 24));
			okButton.setActionCommand("close");
			okButton.addActionListener(this);
		}
		return okButton;
	}

	public final void actionPerformed(final ActionEvent arg0) {
		
		String command = arg0.getActionCommand();
		
		// Switching on the hash and then checking equals keeps another command with the same hash
		// from closing the dialog.
		switch (command.hashCode()) {
		case 94756344://close
			if(command.equals("close")) {
				if (showAgainBox.isSelected()) {
					AirConfig.disableSensorPopup();
				}
				setVisible(false);
				dispose();
			}
			break;
		}
		
	}

}
