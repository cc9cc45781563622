/*
 * Parses scanned text typed into one field into an EnOcean sensor, assigns it to a Room, shows the
 * result in a status label and refreshes the owner's device table. A DocumentChangeNotifier feeds
 * field changes to a change listener that does the parsing. inputClearTask and messageClearTask
 * each hold at most one pending task; a new task replaces the old one, and each task checks on the
 * Swing thread that it is still current before clearing. enoceanID, deviceNumber and profile are
 * static, so every instance shares them.
 */
package com.lanveza.project;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.gui.AirConfig;
import com.lanveza.util.IconLoader;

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

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.text.JTextComponent;

/**
 * Small dialog with input field for scanned barcode to be assigned to current sensor
 *
 * @see RoomEditorDialog
 *
 */
public final class RoomScanDialog extends JDialog implements ActionListener {
	private static final long	serialVersionUID	= 2626880584823802642L;
	private static Properties	language	= AirConfig.getLanguage();
	private final JPanel		contentPanel		= new JPanel();
	/**
	 * Package-private, like inputClearTask, so that ClearInputTask can read and reset it.
	 */
	JTextField					inputField;
	private static String		enoceanID			= "";
	private static String		deviceNumber		= "";
	private static String		profile				= "";
	private JLabel				statusLabel;
	/**
	 * Both timers are daemon timers, so pending clear tasks do not keep the JVM alive.
	 */
	private Timer				messageTimer		= new Timer(true);
	private TimerTask			messageClearTask	= null;
	private Timer				inputTimer			= new Timer(true);
	TimerTask					inputClearTask		= null;
	private Room				room;
	private RoomEditorDialog	owner;


	/**
	 * Create the dialog.
	 */
	public RoomScanDialog(Room room, RoomEditorDialog owner) {
		this.setTitle(language.getProperty("ProjectBuilder.Title"));
		this.setIconImage(IconLoader.getOemSoftwareIcon());
		setModal(true);
		setBounds(100, 100, 450, 214);
		this.room = room;
		this.owner = owner;
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// A null layout means the field and the status label are placed only by their setBounds
		// rectangles.
		contentPanel.setLayout(null);
		{
			inputField = new JTextField();
			inputField.setBounds(10, 11, 414, 50);
			contentPanel.add(inputField);
			inputField.setColumns(10);
		}
		{
			JTextComponent convertedTextComponent;
			// Runs on the Swing event thread after document changes, coalesced by
			// DocumentChangeNotifier. Text that is empty, or has no "#" and does not end with
			// "$29", is cleared 100 ms later. Each further change cancels and restarts that delay,
			// so only text that completes in one fast burst reaches the parsing below.
			javax.swing.event.ChangeListener changeListener = e -> {
				try {
					if (inputField.getText().equals("")
							|| (!inputField.getText().contains("#") && !inputField.getText().endsWith("$29"))) {
						final int x = 1;
						final RoomScanDialog me = this;
						// The previous delay is cancelled and purged from the timer queue, and the
						// replacement makes any already-running ClearInputTask see it is no longer
						// current.
						if (inputClearTask != null) {
							inputClearTask.cancel();
							inputTimer.purge();
						}
						inputClearTask = new ClearInputTask(me);
						// x is 1, so the delay is 100 ms.
						inputTimer.schedule(inputClearTask, x * 100);
						return;
					}
					// Text over 50 characters is discarded and the parsed fields are reset.
					if (inputField.getText().length() > 50) {
						profile = "";
						deviceNumber = "";
						enoceanID = "";
						inputField.setText("");
						return;
					}
					String text = inputField.getText();
					int nrComma = 0;
					for (int i = 0; i < text.length(); i++) {
						char c = text.charAt(i);
						if (c == ',')
							nrComma += 1;
					}
					// Only exactly four commas are parsed; any other count just clears the field.
					// For example, "X,12,1,0502,4096#" gives profile "X", device 12, channel 1,
					// EEP "0502" and ID "4096". Text ending in "$29" without a "#" makes the ID
					// substring throw, which goes to the catch block.
					if (nrComma == 4) { // format PROFILE,DEVICE,CHANNEL,EEP,ID#
						profile = text.substring(0, text.indexOf(","));
						text = text.substring(text.indexOf(",") + 1);
						deviceNumber = text.substring(0, text.indexOf(","));
						text = text.substring(text.indexOf(",") + 1);
						int channel = Integer.parseInt(text.substring(0, text.indexOf(",")));
						text = text.substring(text.indexOf(",") + 1);
						String EEP = text.substring(0, text.indexOf(","));
						text = text.substring(text.indexOf(",") + 1); // EnOcean ID now in text
						enoceanID = text.substring(0, text.indexOf("#"));
						// The EEP part needs at least four characters, read as two decimal pairs:
						// "0502" gives 5 and 2.
						int eep1 = Integer.parseInt(EEP.substring(0, 2));
						int eep2 = Integer.parseInt(EEP.substring(2, 4));
						if (enoceanID.equals("") || profile.equals("") || deviceNumber.equals("")) {
							inputField.setText("");
							return;
						}
						// Both IDs are parsed as decimal; non-numeric text throws into the catch
						// block, which resets everything.
						long enoceanIDtemp = Long.parseLong(enoceanID);
						int deviceNumberTemp = Integer.parseInt(deviceNumber);
						// An unknown profile shows the invalid message in red, and it is kept for
						// 5 s.
						if (DeviceVectors.findProfile(profile) == null) {
							statusLabel.setText(language.getProperty("ProjectBuilder.Status.invalid"));
							statusLabel.setForeground(Color.RED);
							profile = "";
							deviceNumber = "";
							enoceanID = "";
							inputField.setText("");
							scheduleStatusClear(true);
							return;
						}
						int status = room.assignSensor(new EnoceanSensor(enoceanIDtemp, deviceNumberTemp, profile,
								channel, true, 0, null), eep1, eep2);
						profile = "";
						deviceNumber = "";
						enoceanID = "";
						inputField.setText("");
						statusLabel.setFont(new Font("Tahoma", Font.PLAIN, 15));
						// Statuses 0 and 1 are shown in red and 2 and 3 in green; 3 also closes
						// the dialog, and any other value leaves the label text as it was.
						switch (status) {
							case 0:
								statusLabel.setText(language.getProperty("ProjectBuilder.Status.0"));
								statusLabel.setForeground(Color.RED);
								break;
							case 1:
								statusLabel.setText(language.getProperty("ProjectBuilder.Status.1"));
								statusLabel.setForeground(Color.RED);
								break;
							case 2:
								statusLabel.setText(language.getProperty("ProjectBuilder.Status.2"));
								statusLabel.setForeground(new Color(0, 128, 0));
								break;
							case 3:
								statusLabel.setText(language.getProperty("ProjectBuilder.Status.3"));
								statusLabel.setForeground(new Color(0, 128, 0));
								this.setVisible(false);
								this.dispose();
								break;
							default:
								break;
						}
						scheduleStatusClear(false);
						// Runs after every handled status, including 3, where the dialog has
						// already been disposed.
						owner.refreshDeviceTable();
					} else {
						inputField.setText("");
					}
				} catch (Exception e1) {
					e1.printStackTrace();
					profile = "";
					deviceNumber = "";
					enoceanID = "";
					inputField.setText("");
					scheduleStatusClear(true);
				}
			};
			convertedTextComponent = inputField;
			Objects.requireNonNull(convertedTextComponent);
			Objects.requireNonNull(changeListener);
			DocumentChangeNotifier docListener = new DocumentChangeNotifier(changeListener, convertedTextComponent);
			// When the field gets a new document, the notifier moves from the old document to the
			// new one and fires one change so that the new contents are evaluated.
			convertedTextComponent.addPropertyChangeListener("document", (PropertyChangeEvent e) -> {
				javax.swing.text.Document d1 = (javax.swing.text.Document) e.getOldValue();
				javax.swing.text.Document d2 = (javax.swing.text.Document) e.getNewValue();
				if (d1 != null)
					d1.removeDocumentListener(docListener);
				if (d2 != null)
					d2.addDocumentListener(docListener);
				docListener.changedUpdate(null);
			});
			javax.swing.text.Document d = convertedTextComponent.getDocument();
			if (d != null)
				d.addDocumentListener(docListener);
		}
		statusLabel = new JLabel("");
		statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
		statusLabel.setBounds(10, 72, 414, 64);
		contentPanel.add(statusLabel);
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton cancelButton = new JButton(language.getProperty("ProjectBuilder.btnExit"));
				cancelButton.setActionCommand("exit");
				cancelButton.addActionListener(this);
				buttonPane.add(cancelButton);
			}
		}
	}

	/**
	 * A fault keeps the message for 5000 ms; otherwise it is kept for x = 2000 ms. Any earlier
	 * pending clear is cancelled first.
	 */
	private void scheduleStatusClear(boolean fault) {
		final int x = 2000;
		if (messageClearTask != null) {
			messageClearTask.cancel();
			messageTimer.purge();
		}
		messageClearTask = new TimerTask(){
			@Override
			public void run() {
				final TimerTask task = this;
				javax.swing.SwingUtilities.invokeLater(() -> {
					// An identity check, so a task that was cancelled while already running does
					// not blank a newer message.
					if (messageClearTask == task) {
						statusLabel.setText("");
						messageClearTask = null;
					}
				});
			}
		};
		if (fault)
			messageTimer.schedule(messageClearTask, 5000);
		else
			messageTimer.schedule(messageClearTask, x);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Only the exit command is acted on; other commands fall through to the default case.
		switch (e.getActionCommand()) {
			case "exit":
				this.dispose();
				this.setVisible(false);
				break;
			default:
				break;
		}
	}
}
