package com.lanveza.gui.transmit;

import com.lanveza.enocean.generic.GenericSensorDevice;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.ConfigTabsView;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Settings editor for the MD15 valve (A5-20-01): its transmit interval in seconds, which the
 * device keeps in 6-second steps, and the timer check box that switches the interval off.
 * initFields copies the device into the controls, initBaP copies them back.
 */
public class ExtraEditorA implements ConfigTabsView, ActionListener {

	/**
	 * Static and reloaded by disableControls, so a language switch reaches every instance.
	 */
	protected static Properties language = AirConfig.getLanguage();

	/**
	 * Static, so every ExtraEditorA and subclass instance shares one device.
	 */
	protected static GenericSensorDevice device = null;

	private JTabbedPane tabs;

	protected JPanel transmitPanel;
	protected JSpinner intervalSpinner;
	protected JLabel unitLabel;
	protected JCheckBox timerCheck;

	/**
	 * Builds the transmit tab.
	 */
	public ExtraEditorA() {

		tabs = new JTabbedPane(JTabbedPane.TOP);
		tabs.setBounds(5, 5, 430, 627);

		JPanel sendPanel = new JPanel();
		sendPanel.setLayout(null);
		tabs.addTab(language.getProperty("KP_MD15Pane.SendPane.Title"), null, sendPanel, null);

		transmitPanel = new JPanel();
		transmitPanel.setLayout(null);
		transmitPanel.setBorder(new TitledBorder(null, language.getProperty("KP_MD15Pane.SendPane.TransmitPane.Title"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		transmitPanel.setBounds(0, 11, 425, 90);
		sendPanel.add(transmitPanel);

		JLabel intervalLabel = new JLabel(language.getProperty("KP_MD15Pane.SendPane.TransmitPane.lbl_interval"));
		intervalLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		intervalLabel.setBounds(10, 26, 190, 14);
		transmitPanel.add(intervalLabel);

		// The device counts 6-second steps from 1 to 255, so 6 to 1530 seconds.
		intervalSpinner = new JSpinner(new SpinnerNumberModel(600, 6, 1530, 6));
		intervalSpinner.setBounds(210, 23, 100, 20);
		transmitPanel.add(intervalSpinner);

		unitLabel = new JLabel(language.getProperty("KP_MD15Pane.SendPane.TransmitPane.lbl_seconds"));
		unitLabel.setBounds(320, 26, 95, 14);
		transmitPanel.add(unitLabel);

		timerCheck = new JCheckBox(language.getProperty("KP_MD15Pane.SendPane.TransmitPane.cb_timer"));
		timerCheck.setBounds(206, 53, 200, 23);
		timerCheck.setActionCommand("p1");
		timerCheck.addActionListener(this);
		transmitPanel.add(timerCheck);

	}

	/**
	 * Copies the device's interval into the controls. An interval of 0 selects the timer check
	 * box and leaves the spinner at its previous value, disabled.
	 */
	public void initFields() {

		if (device != null) {

			timerCheck.setSelected(device.getSendInterval() == 0);

			// 6-second steps: 100 shows 600 seconds.
			if (device.getSendInterval() != 0)
				intervalSpinner.setValue(device.getSendInterval() * 6);

			intervalSpinner.setEnabled(!timerCheck.isSelected());
		}

	}

	/**
	 * Copies the controls into the device: 0 with the timer check box selected, otherwise the
	 * seconds in 6-second steps (600 seconds store 100).
	 */
	public void initBaP() {

		if (device != null) {

			// Text typed into the spinner but not yet committed is taken over; text that doesn't
			// parse is dropped and the spinner keeps its last valid value.
			try { intervalSpinner.commitEdit(); } catch (Exception ex) {}

			if (timerCheck.isSelected())
				device.setSendInterval(0);
			else
				device.setSendInterval(((Integer) intervalSpinner.getValue()) / 6);
		}

	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent arg0) {

		switch (arg0.getActionCommand()) {

		case "p1":
			// The interval is usable only while the timer check box is cleared.
			intervalSpinner.setEnabled(!timerCheck.isSelected());
			break;

		default:
			break;

		}

	}

	/**
	 * Return contents of dialog
	 * @return TabbedPane
	 */
	@Override
	public final JTabbedPane getTabbedPane() {

		return tabs;

	}

	/* (non-Javadoc)
	 * @see com.lanveza.gui.ConfigTabsView#setItemState(java.lang.Object, boolean)
	 */
	@Override
	public final void setItemState(Object argObject, boolean argStore) {

		// Pending edits are written into the current device before it is replaced.
		if (argStore) {
			initTabs();
		}

		device = (GenericSensorDevice) argObject;

		showDeviceList();

	}

	/**
	 * Stores the controls into the device.
	 */
	@Override
	public final void initTabs() {

		initBaP();

	}

	/**
	 * Shows the device in the controls.
	 */
	@Override
	public final void showDeviceList() {

		initFields();

	}

	/* (non-Javadoc)
	 * @see com.lanveza.gui.ConfigTabsView#setEditable(boolean)
	 */
	@Override
	public final void setEditable(boolean argVisible) {
		if (device != null) {
			// Forwards to the device's visibility; no effect until a device is set.
			device.setVisible(argVisible);
		}
	}

	/* (non-Javadoc)
	 * @see com.lanveza.gui.ConfigTabsView#disableControls()
	 */
	@Override
	public final void disableControls() {

		// Clears the device shared by all instances; widgets keep their last contents.
		device = null;

		language = AirConfig.getLanguage();

	}

	/**
	 * This editor has no list whose count would need refreshing.
	 */
	@Override
	public final void clearSelection() {
	}

	/**
	 * get Device combo
	 * @return device combo box
	 */
	@Override
	public final JComboBox<String> getDeviceCombo() {

		// This view has no device combo; callers receive null.
		return null;
	}

	/**
	 * get enable checkbox
	 * @return enable checkbox
	 */
	@Override
	public final JCheckBox getEnableCheckBox() {

		// No enable checkbox either; callers receive null.
		return null;
	}

}
