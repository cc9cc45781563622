/*
 * Modal dialog that takes scanner input typed into an invisible text field, parses it into an ID,
 * profile, channel and Org, and adds an EnoceanSensor to DeviceVectors. Every document change
 * reaches one listener through DocumentChangeNotifier, which runs it later on the event dispatch
 * thread. Text that is not yet complete restarts a 100 ms ClearInputTask on scanTimer; complete
 * text is split according to how many '$' or ',' it holds. When the profile is found, the sensor
 * is added and the dialog either resets the field with a green status (multiple box ticked) or
 * closes; scheduleStatusClear later blanks the status label.
 */
package com.lanveza.util;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.gui.AirConfig;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.Objects;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

public final class ScanDialog extends JDialog
{
	/**
	 * Serial's UID, not important
	 */
	private static final long serialVersionUID = 6547976575179109915L;
	private final JPanel contentPanel = new JPanel();

	/**
	 * Static so that ClearInputTask can clear it; each newly built dialog replaces the field that
	 * every other reference sees.
	 */
	static JTextField inputField;
	private static Properties language = AirConfig.getLanguage();

	/**
	 * Parse results shared by the listener's branches; the reset paths always empty all three
	 * together.
	 */
	private static String enoceanID = "";
	private static String channelNumber = "";
	private static String profile = "";

	private static JCheckBox multipleCheckBox;
	private JLabel statusLabel;
	/**
	 * Daemon timers, so a pending clear does not keep the JVM alive; status clears and input
	 * clears use separate timers and separate task fields.
	 */
	private Timer statusTimer = new Timer(true);
	private TimerTask statusClearTask = null;

	private Timer scanTimer = new Timer(true);
	/**
	 * Package-private so ClearInputTask can check that it is still the pending task and set it
	 * back to null; the listener replaces it on each incomplete change.
	 */
	TimerTask inputResetTask = null;

	public ScanDialog()
	{
		setTitle(language.getProperty("ScanDialog.Title"));
		setIconImage(IconLoader.getOemSoftwareIcon());
		setModal(true);

		setBounds(100, 100, 392, 254);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);

		JLabel lblText = new JLabel(language.getProperty("ScanDialog.Title.lblText1"));
		lblText.setFocusable(false);
		lblText.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 27));
		lblText.setBounds(11, 26, 200, 49);
		contentPanel.add(lblText);

		inputField = new JTextField();
		// Zero width and height, so the field takes no visible space but still receives the
		// scanner's keystrokes while it has focus.
		inputField.setBounds(10, 109, 0, 0);
		contentPanel.add(inputField);
		inputField.setColumns(10);

		JTextComponent inputComponent = inputField;
		// Runs on the event dispatch thread after the document notification has finished, which is
		// why it may call setText on the same field it reads.
		ChangeListener listener = event -> {
			try 
			{
				// Input counts as complete once it contains '#' or ends with "$29"; anything else
				// falls through to the timer branch at the end.
				if (!inputField.getText().equals("") &&
						(inputField.getText().contains("#") || inputField.getText().endsWith("$29")))
				{
					// Text longer than 50 characters is discarded outright, clearing the parse
					// state and the field without showing any status.
					if (inputField.getText().length() > 50)
					{
						profile = "";
						channelNumber = "";
						enoceanID = "";
						inputField.setText("");
						return;
					}
					// Delimiter counts pick the format; the '$' check comes first, so text with
					// three '$' is parsed that way even if it also holds commas.
					int commaCount = 0, dollarCount = 0;
					String tmp = inputField.getText();

					for (int i = 0; i < tmp.length(); i++)
					{
						if (tmp.charAt(i) == '$')
							dollarCount++;
						else if (tmp.charAt(i) == ',')
							commaCount++;
					}

					if (dollarCount == 3)
					{
						// Example: "S$0180ABCD$F6-02-01$29" gives ID "0180ABCD", profile
						// "F6-02-01" and channel "29"; text before the first '$' is ignored and
						// everything after the third '$' becomes the channel.
						tmp = tmp.substring(tmp.indexOf("$") + 1);
						enoceanID = tmp.substring(0, tmp.indexOf("$"));
						tmp = tmp.substring(tmp.indexOf("$") + 1);
						profile = tmp.substring(0, tmp.indexOf("$"));
						channelNumber = tmp.substring(tmp.indexOf("$") + 1);

						if (!enoceanID.equals("") && !profile.equals("") && !channelNumber.equals(""))
						{
							long id = 0;
							int channel = 0;
							int org = 0;

							// ID and channel are both read as hexadecimal, so channel "29" becomes
							// 41; a non-hex value throws and lands in the catch block.
							id = Long.decode("0x" + enoceanID);
							channel = Integer.decode("0x" + channelNumber);

							// The Org comes from the profile's first two characters; any prefix
							// other than these five clears the field and returns without a status
							// message.
							if (profile.startsWith("F6"))
								org = 0xF6;
							else if (profile.startsWith("D5"))
								org = 0xD5;
							else if (profile.startsWith("A5"))
								org = 0xA5;
							else if (profile.startsWith("D2"))
								org = 0xD2;
							else if (profile.startsWith("D1"))
								org = 0xD1;
							else {
								inputField.setText("");
								return;
							}

							// If DeviceVectors cannot find the profile, no sensor is added and the
							// red error status shows for 5000 ms instead.
							if (DeviceVectors.findProfile(profile) != null)
							{
								EnoceanSensor e = new EnoceanSensor(id, channel, profile, org, true, 0, null);
								DeviceVectors.addSensorIfUnique(e);

								// With multiple scanning ticked, the dialog stays open for the
								// next code and shows OK for 2000 ms; otherwise it closes after
								// one sensor.
								if (multipleCheckBox.isSelected()) {
									profile = "";
									channelNumber = "";
									enoceanID = "";
									inputField.setText("");

									statusLabel.setText(language.getProperty("ScanDialog.Title.Status.OK"));
									statusLabel.setForeground(new Color(0, 128, 0));
									scheduleStatusClear(false);
								} else {
									dispose();
									setVisible(false);
								}
							} else {
								statusLabel.setText(language.getProperty("ScanDialog.Title.Status.Error"));
								statusLabel.setForeground(Color.RED);
								profile = "";
								channelNumber = "";
								enoceanID = "";
								inputField.setText("");
								scheduleStatusClear(true);
							}
						} else {
							inputField.setText("");
							return;
						}
					} else if (commaCount == 3) {
						// Comma format: profile, channel, decimal Org, then a decimal ID ending at
						// '#'. Example: "F6-02-01,0,246,25209805#" gives Org 246 (0xF6), channel 0
						// and ID 25209805.
						profile = tmp.substring(0, tmp.indexOf(","));
						tmp = tmp.substring(tmp.indexOf(",") + 1);
						channelNumber = tmp.substring(0, tmp.indexOf(","));
						tmp = tmp.substring(tmp.indexOf(",") + 1);
						int org = Integer.parseInt(tmp.substring(0, tmp.indexOf(",")));
						tmp = tmp.substring(tmp.indexOf(",") + 1);
						enoceanID = tmp.substring(0, tmp.indexOf("#"));

						if (!enoceanID.equals("") && !profile.equals("") && !channelNumber.equals(""))
						{
							long id = 0;
							int channel = 0;

							// Here the ID and channel are decimal, unlike in the '$' format; a
							// missing '#' or a non-number throws into the catch block.
							id = Long.parseLong(enoceanID);
							channel = Integer.parseInt(channelNumber);

							if (DeviceVectors.findProfile(profile) != null)
							{
								EnoceanSensor e = new EnoceanSensor(id, channel, profile, org, true, 0, null);
								DeviceVectors.addSensorIfUnique(e);

								if (multipleCheckBox.isSelected()) {
									profile = "";
									channelNumber = "";
									enoceanID = "";
									inputField.setText("");

									statusLabel.setText(language.getProperty("ScanDialog.Title.Status.OK"));
									statusLabel.setForeground(new Color(0, 128, 0));
									scheduleStatusClear(false);
								} else {
									dispose();
									setVisible(false);
								}
							} else {
								statusLabel.setText(language.getProperty("ScanDialog.Title.Status.Error"));
								statusLabel.setForeground(Color.RED);
								profile = "";
								channelNumber = "";
								enoceanID = "";
								inputField.setText("");
								scheduleStatusClear(true);
							}

						} else {
							inputField.setText("");
							return;
						}
					} else if (commaCount == 4) {
						profile = tmp.substring(0, tmp.indexOf(","));
						tmp = tmp.substring(tmp.indexOf(",") + 1);
						channelNumber = tmp.substring(0, tmp.indexOf(","));
						tmp = tmp.substring(tmp.indexOf(",") + 1);
						int org = Integer.parseInt(tmp.substring(0, tmp.indexOf(",")));
						tmp = tmp.substring(tmp.indexOf(",") + 1);
						// The four-comma format has one extra field between the Org and the ID,
						// which this second skip drops unread.
						tmp = tmp.substring(tmp.indexOf(",") + 1);
						enoceanID = tmp.substring(0, tmp.indexOf("#"));

						if (!enoceanID.equals("") && !profile.equals("") && !channelNumber.equals(""))
						{
							long id = 0;
							int channel = 0;

							id = Long.parseLong(enoceanID);
							channel = Integer.parseInt(channelNumber);

							if (DeviceVectors.findProfile(profile) != null)
							{
								EnoceanSensor e = new EnoceanSensor(id, channel, profile, org, true, 0, null);
								DeviceVectors.addSensorIfUnique(e);

								if (multipleCheckBox.isSelected()) {
									profile = "";
									channelNumber = "";
									enoceanID = "";
									inputField.setText("");

									statusLabel.setText(language.getProperty("ScanDialog.Title.Status.OK"));
									statusLabel.setForeground(new Color(0, 128, 0));
									scheduleStatusClear(false);
								} else {
									dispose();
									setVisible(false);
								}
							} else {
								statusLabel.setText(language.getProperty("ScanDialog.Title.Status.Error"));
								statusLabel.setForeground(Color.RED);
								profile = "";
								channelNumber = "";
								enoceanID = "";
								inputField.setText("");
								scheduleStatusClear(true);
							}

						} else {
							inputField.setText("");
							return;
						}
					} else {
						inputField.setText("");
						return;
					}
				} else {
					// incomplete input: restart the timer that clears the field
					TimerTask clearDelayTask;
					// Every incomplete change cancels the previous clear and starts a new one, so
					// the field is emptied only after 100 ms pass with no further incomplete
					// change.
					long millis = 100;
					// purge removes the cancelled task from the timer's queue.
					if (inputResetTask != null)
					{
						inputResetTask.cancel();
						scanTimer.purge();
					}

					clearDelayTask = new ClearInputTask(this);
					inputResetTask = clearDelayTask;

					scanTimer.schedule(inputResetTask, millis);
					return;
				}
			} catch (Exception ex) {
				// Any parse failure, such as a missing delimiter or a bad number, resets the state
				// and the field; the status text is left as it was and only its 5000 ms clear is
				// rescheduled.
				ex.printStackTrace();
				profile = "";
				channelNumber = "";
				enoceanID = "";
				inputField.setText("");
				scheduleStatusClear(true);
				return;
			}
		};
		JTextComponent temp = inputComponent;
		DocumentListener dl;
		// One notifier instance is kept in dl so the same listener can be moved between documents
		// and registered on the current one.
		dl = new DocumentChangeNotifier(Objects.requireNonNull(listener), Objects.requireNonNull(temp));
		// When the field's document is replaced, the notifier is detached from the old document
		// and attached to the new one.
		temp.addPropertyChangeListener("document", (PropertyChangeEvent e) -> {
			Document d1 = (Document)e.getOldValue();
			Document d2 = (Document)e.getNewValue();
			if (d1 != null) d1.removeDocumentListener(dl);
			if (d2 != null) d2.addDocumentListener(dl);
			// A null event forces one notification, so the listener re-checks the text of the new
			// document.
			dl.changedUpdate(null);
		});
		Document d = temp.getDocument();
		if (d != null) d.addDocumentListener(dl);

		JLabel lblPicture = new JLabel(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.qrCode"))));
		lblPicture.setFocusable(false);
		lblPicture.setBounds(221, 26, 145, 145);
		contentPanel.add(lblPicture);

		JLabel lblQrCode = new JLabel(language.getProperty("ScanDialog.Title.lblText2"));
		lblQrCode.setFocusable(false);
		lblQrCode.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 27));
		lblQrCode.setBounds(11, 72, 200, 49);
		contentPanel.add(lblQrCode);

		statusLabel = new JLabel("");
		statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
		statusLabel.setFont(new Font("Tahoma", Font.PLAIN, 18));
		statusLabel.setForeground(new Color(0, 128, 0));
		statusLabel.setBounds(11, 132, 161, 14);
		contentPanel.add(statusLabel);
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton cancelButton = new JButton(language.getProperty("ScanDialog.Title.btnCancel"));
				cancelButton.addActionListener(new ActionListener() {
					public final void actionPerformed(ActionEvent evt){
						dispose();
						setVisible(false);
					}
				});
				multipleCheckBox = new JCheckBox(language.getProperty("ScanDialog.Title.chkMultiple"));
				multipleCheckBox.addActionListener(new ActionListener() {
					public final void actionPerformed(ActionEvent evt){
						// Clicking the check box takes focus; handing it back to the hidden field
						// keeps scanner input going there.
						inputField.requestFocus();
					}
				});
				buttonPane.add(multipleCheckBox);
				buttonPane.add(cancelButton);
			}
		}
	}

	/**
	 * Replaces any pending clear of the status label. Errors stay 5000 ms and successes 2000 ms.
	 * The timer hands the clear to the event dispatch thread, where it runs only if still pending.
	 */
	private void scheduleStatusClear(boolean error)
	{
		// Cancelling and purging before the replacement means a newer status is not blanked by an
		// older timer.
		if (statusClearTask != null) {
			statusClearTask.cancel();
			statusTimer.purge();
		}
		statusClearTask = new TimerTask() {

			public final void run() {
				SwingUtilities.invokeLater(() -> {
					// Here this is the TimerTask; a task that fired just before being cancelled
					// finds a newer task pending and does nothing.
					if (statusClearTask == this) {
						statusLabel.setText("");
						statusClearTask = null;
					}
				});
			}
		};
		if (error) {
			statusTimer.schedule(statusClearTask, 5000);
		} else {
			statusTimer.schedule(statusClearTask, 2000);
		}
	}
}
