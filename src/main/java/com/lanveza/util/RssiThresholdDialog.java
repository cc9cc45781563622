/*
 * Shows a modal Swing dialog for editing two RSSI thresholds, one for smart devices and one for
 * sensors, which live in static AppSettings fields. The constructor turns each stored positive
 * value into the signed text shown in a text field. It then builds the component tree through lazy
 * getters that each create their component once and cache it in a field. Saving, by the button or
 * by Enter in either field, converts both entries back, writes them to AppSettings, persists the
 * settings and closes the dialog. Close only hides and disposes it.
 */
package com.lanveza.util;

import com.lanveza.gui.AirConfig;
import com.lanveza.gui.DeviceListPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

public final class RssiThresholdDialog extends JDialog implements ActionListener {

	private static final long serialVersionUID = 3124515714752308336L;

	/**
	 * Loaded once when the class loads and shared by every instance; a missing key makes
	 * getProperty return null, leaving that label or title empty.
	 */
	private static Properties language = AirConfig.getLanguage();

	private JPanel mainPanel;
	private WizardHeader headerPanel;
	private JPanel thresholdsPanel;
	private JPanel smartDevicePanel = null;
	private JPanel sensorPanel = null;
	private JTextField smartRssiField = null;
	private JTextField sensorRssiField = null;
	private JPanel buttonPanel;
	private JButton saveButton;
	private JButton closeButton;

	/**
	 * Filled in by the constructor before the content pane is built, because the field getters
	 * read these strings as their initial text.
	 */
	private String smartRssiText = null;
	private String sensorRssiText = null;

	public RssiThresholdDialog() {
		setTitle(language.getProperty("SetRSSIThresholdDialog.Title"));
		setIconImage(IconLoader.getOemSoftwareIcon());
		// Thresholds are stored as positive values; a stored 100 is shown as 0
		if (AppSettings.maxSmartDeviceRssi == 100) {
			smartRssiText = "0";
		} else {
			// For example, a stored 85 becomes the text "-85"; the value 100 took the branch above
			// instead.
			smartRssiText = "" + (-AppSettings.maxSmartDeviceRssi);
		}
		if (AppSettings.maxSensorRssi == 100) {
			sensorRssiText = "0";
		} else {
			sensorRssiText = "" + (-AppSettings.maxSensorRssi);
		}
		// Must come after the two texts are set, since building the main panel creates the text
		// fields from them.
		setContentPane(getMainPanel());
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		pack();
		// Fixing the minimum at the packed size stops the user from shrinking the dialog below the
		// size its layout needs.
		setMinimumSize(getSize());
		addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosed(java.awt.event.WindowEvent e) {}
		});
		setLocationRelativeTo(AirConfig.getMainPanel());
		// Being modal, a later setVisible(true) blocks its caller until the dialog is hidden.
		this.setModal(true);
	}

	/**
	 * Stacks the header, the thresholds and the buttons in one column at rows 0, 1 and 2. Only the
	 * thresholds row fills both directions.
	 */
	private JPanel getMainPanel() {
		if (mainPanel == null) {
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.gridy = 2;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.gridy = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.gridy = 0;
			mainPanel = new JPanel();
			mainPanel.setLayout(new GridBagLayout());
			mainPanel.add(getHeaderPanel(), gridBagConstraints);
			mainPanel.add(getThresholdsPanel(), gridBagConstraints1);
			mainPanel.add(getButtonPanel(), gridBagConstraints2);
		}
		return mainPanel;
	}

	private WizardHeader getHeaderPanel() {
		if (headerPanel == null) {
			headerPanel = new WizardHeader();
			headerPanel.setIcon(IconLoader.getOemSoftwareIcon());
			headerPanel.setTitleText(language.getProperty("SetRSSIThresholdDialog.Header1"));
			headerPanel.setSubtitleText(language.getProperty("SetRSSIThresholdDialog.Header2"));
		}
		return headerPanel;
	}
	
	/**
	 * Places the smart-device section above the sensor section; weightx 1 lets each stretch with
	 * the dialog's width.
	 */
	private JPanel getThresholdsPanel() {
		if (thresholdsPanel == null) {
			GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
			gridBagConstraints33.gridx = 0;
			gridBagConstraints33.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints33.weightx = 1.0D;
			gridBagConstraints33.gridy = 1;
			GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
			gridBagConstraints32.gridx = 0;
			gridBagConstraints32.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints32.weightx = 1.0D;
			gridBagConstraints32.gridy = 2;
			thresholdsPanel = new JPanel();
			thresholdsPanel.setLayout(new GridBagLayout());
			thresholdsPanel.setBorder(BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED));
			thresholdsPanel.add(getSmartDevicePanel(), gridBagConstraints33);
			thresholdsPanel.add(getSensorPanel(), gridBagConstraints32);			
		}
		return thresholdsPanel;
	}

	/**
	 * Wraps the smart-device field in a titled, etched border with a localized label; the field
	 * fills the panel's width.
	 */
	private JPanel getSmartDevicePanel() {
		if (smartDevicePanel == null) {
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.gridx = 0;
			gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints15.weightx = 1.0D;
			gridBagConstraints15.gridy = 0;
			smartDevicePanel = new JPanel();
			smartDevicePanel.setLayout(new GridBagLayout());
			smartDevicePanel.setBorder(BorderFactory.createTitledBorder(
					BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED),
					language.getProperty("SetRSSIThresholdDialog.SmartDevice"),
					javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
					javax.swing.border.TitledBorder.TOP,
					new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 11), null));
			smartDevicePanel.add(getSmartRssiField(), gridBagConstraints15);						
		}
		return smartDevicePanel;		
	}

	/**
	 * Built the same way as the smart-device panel, but holds the sensor field under the sensor
	 * label.
	 */
	private JPanel getSensorPanel() {
		if (sensorPanel == null) {
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.gridx = 0;
			gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints15.weightx = 1.0D;
			gridBagConstraints15.gridy = 0;
			sensorPanel = new JPanel();
			sensorPanel.setLayout(new GridBagLayout());
			sensorPanel.setBorder(BorderFactory.createTitledBorder(
					BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED),
					language.getProperty("SetRSSIThresholdDialog.Sensor"),
					javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
					javax.swing.border.TitledBorder.TOP,
					new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 11), null));
			sensorPanel.add(getSensorRssiField(), gridBagConstraints15);						
		}
		return sensorPanel;		
	}
	
	private JTextField getSmartRssiField() {
		if (smartRssiField == null) {
			smartRssiField = new JTextField(smartRssiText);
			smartRssiField.setDocument(new RangeDocument(3, 100, -100));
			// Replacing the document drops the text given to the constructor, so the text is set
			// again on the RangeDocument; whether it is accepted depends on that document.
			smartRssiField.setText(smartRssiText);
			smartRssiField.addKeyListener(new KeyListener() {
			    @Override
			    public final void keyTyped(KeyEvent ke) {}

			    @Override
			    public final void keyPressed(KeyEvent ke) {
			    	switch (ke.getKeyCode()) {
			    	case KeyEvent.VK_ENTER:
				    	// Enter runs the same save path as the Save button, so both fields are
				    	// read and the dialog closes. Only the command string is used, so the
				    	// KeyListener as source is harmless.
				    	actionPerformed(new ActionEvent(this, 0, "save"));
				    	break;
			    	}
			    }

			    @Override
			    public final void keyReleased(KeyEvent ke) {}
			});
		}
		return smartRssiField;
	}

	private JTextField getSensorRssiField() {
		if (sensorRssiField == null) {
			sensorRssiField = new JTextField(sensorRssiText);
			sensorRssiField.setDocument(new RangeDocument(3, 100, -100));
			sensorRssiField.setText(sensorRssiText);
			sensorRssiField.addKeyListener(new KeyListener() {
			    @Override
			    public final void keyTyped(KeyEvent ke) {}

			    @Override
			    public final void keyPressed(KeyEvent ke) {
			    	switch (ke.getKeyCode()) {
			    	case KeyEvent.VK_ENTER:
				    	// Enter here also saves both thresholds, not just the sensor one.
				    	actionPerformed(new ActionEvent(this, 0, "save"));
				    	break;
			    	}
			    }

			    @Override
			    public final void keyReleased(KeyEvent ke) {}
			});
		}
		return sensorRssiField;
	}

	private JPanel getButtonPanel() {
		if (buttonPanel == null) {
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.insets = new java.awt.Insets(5, 0, 5, 5);
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.insets = new java.awt.Insets(5, 5, 5, 5);
			// Weight 1 with an EAST anchor makes the Save cell take the spare width, which pushes
			// both buttons to the right edge.
			gridBagConstraints4.weightx = 1.0D;
			gridBagConstraints4.weighty = 0.0D;
			gridBagConstraints4.anchor = GridBagConstraints.EAST;
			buttonPanel = new JPanel();
			buttonPanel.setLayout(new GridBagLayout());
			buttonPanel.setBorder(BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED));
			buttonPanel.add(getSaveButton(), gridBagConstraints4);
			buttonPanel.add(getCloseButton(), gridBagConstraints5);
		}
		return buttonPanel;
	}
	
	private JButton getSaveButton() {
		if (saveButton == null) {
			saveButton = new JButton();
			saveButton.setText(language.getProperty("SetRSSIThresholdDialog.Save"));
			saveButton.setPreferredSize(new java.awt.Dimension(100,25));
			saveButton.setMaximumSize(new java.awt.Dimension(100,24));
			saveButton.setMinimumSize(new java.awt.Dimension(100,24));
			saveButton.setActionCommand("save");
			saveButton.addActionListener(this);
		}
		return saveButton;
	}
	
	private JButton getCloseButton() {
		if (closeButton == null) {
			closeButton = new JButton();
			closeButton.setText(language.getProperty("SetRSSIThresholdDialog.Close"));
			closeButton.setPreferredSize(new java.awt.Dimension(100,25));
			closeButton.setMaximumSize(new java.awt.Dimension(100,24));
			closeButton.setMinimumSize(new java.awt.Dimension(100,24));
			closeButton.setActionCommand("close");
			closeButton.addActionListener(this);
		}
		return closeButton;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		int value;
		switch (e.getActionCommand()) {
		case "save":
			// A negative entry is stored as its absolute value, 0 as 100
			try {
				// Each field is parsed in its own try block, so an empty or non-numeric entry
				// leaves only that threshold unchanged. For example, "-72" is stored as 72, "0" as
				// 100, and "45" stays 45.
				value = Integer.parseInt(smartRssiField.getText());
				if (value < 0) {
					value = -value;
				} else if (value == 0) {
					value = 100;
				}
				AppSettings.maxSmartDeviceRssi = value;
				// The device list is refreshed only when the smart-device value parses, and this
				// happens before the sensor value is read.
				DeviceListPanel.showDeviceInfo();
			} catch (Exception exc) {}
			try {
				value = Integer.parseInt(sensorRssiField.getText());
				if (value < 0) {
					value = -value;
				} else if (value == 0) {
					value = 100;
				}
				AppSettings.maxSensorRssi = value;
			} catch (Exception exc) {}
			// Runs even if both parses failed, in which case it persists the unchanged values.
			AppSettings.saveSettings();
		// There is no break after the save case, so execution falls through and every save also
		// closes the dialog.
		case "close":
			setVisible(false);
			// Disposing after hiding releases the window. Closing from the title bar gets the same
			// result through DISPOSE_ON_CLOSE without saving.
			dispose();
			break;
		}
	}
}
