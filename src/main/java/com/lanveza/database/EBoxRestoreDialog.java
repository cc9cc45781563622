/*
 * Reads the cloud backup record for one device from SensorDatabase, shows its manual and automatic
 * backup times, and restores the device through BackupRestoreHelper when a button is pressed. Both
 * public constructors pass the device id to a private one. For an STC-BACnet/IP 4, ebox stays null
 * and base is set afterwards, and restore acts on whichever of the two is non-null. A zero
 * timestamp means that kind of backup is absent, and it disables the matching button. After a
 * successful restore, the user may send the device command 2, which also closes its IP connection.
 */
package com.lanveza.database;

import com.lanveza.enocean.SensorInfo;
import com.lanveza.enocean.TKO.StcBacnetDevice;
import com.lanveza.enocean.TKO.StcBacnetIp4Device;
import com.lanveza.gui.AirConfig;
import com.lanveza.util.BackupRestoreHelper;
import com.lanveza.util.BitUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Lets the user restore an eBox or an STC-BACnet/IP 4 from its manual or automatic cloud backup,
 * choosing by the backup timestamps.
 */
public final class EBoxRestoreDialog extends JDialog implements ActionListener {

	private static final long serialVersionUID = -7576049622594152287L;
	private final JPanel contentPanel = new JPanel();
	private JButton manualButton;
	private JButton autoButton;
	private JButton cancelButton;
	/**
	 * Null when the dialog was opened for an STC-BACnet/IP 4; restore relies on that null to
	 * choose base instead.
	 */
	private StcBacnetDevice ebox;
	/** The STC-BACnet/IP 4 to restore when the dialog is not opened for an eBox. */
	private StcBacnetIp4Device base;
	/**
	 * Read once when the class is initialised and shared by all dialogs.
	 */
	private static Properties language = AirConfig.getLanguage();
		
	public EBoxRestoreDialog(StcBacnetDevice ebox) {
		this(ebox, ebox.getEnoceanID());
	}

	public EBoxRestoreDialog(StcBacnetIp4Device base) {
		// base is assigned only after the private constructor returns; that constructor needs just
		// the id, and base is first read later, in restore.
		this(null, base.getEnoceanID());
		this.base = base;
	}

	private EBoxRestoreDialog(StcBacnetDevice ebox, long eboxId) {
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setBounds(100, 100, 370, 300);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// With a null layout, every label below is placed by absolute bounds inside the 370 by 300
		// window.
		contentPanel.setLayout(null);
					
		this.ebox = ebox;
		
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);

		manualButton = new JButton(language.getProperty("EBoxRestoreDialog.btnManual"));
		manualButton.setActionCommand("manual");
		manualButton.addActionListener(this);
		buttonPane.add(manualButton);

		autoButton = new JButton(language.getProperty("EBoxRestoreDialog.btnAuto"));
		autoButton.setActionCommand("auto");
		autoButton.addActionListener(this);
		buttonPane.add(autoButton);
		
		cancelButton = new JButton(language.getProperty("EBoxRestoreDialog.btnCancel"));
		cancelButton.setActionCommand("cancel");
		cancelButton.addActionListener(this);
		buttonPane.add(cancelButton);
		
		// Null means no single backup row was found for this id. SensorDatabase also returns null
		// for duplicate rows or a failed lookup, so all three cases land here.
		DeviceEvent ebInfo;
		if((ebInfo = SensorDatabase.getEBoxBackupInfo(eboxId)) == null){			
			// Only Cancel stays enabled, and it becomes the Enter-key default; returning here
			// skips building the time labels.
			getRootPane().setDefaultButton(cancelButton);
			autoButton.setEnabled(false);
			manualButton.setEnabled(false);

			JLabel lblNotFound = new JLabel(language.getProperty("EBoxRestoreDialog.lblNotFound"));
			lblNotFound.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 20));
			lblNotFound.setBounds(10, 11, 414, 39);
			lblNotFound.setForeground(Color.RED);
			contentPanel.add(lblNotFound);
			
			return;
		}
		
		JLabel lblCloudbackupsAvailable = new JLabel(language.getProperty("EBoxRestoreDialog.lblAvailBackups"));
		lblCloudbackupsAvailable.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 20));
		lblCloudbackupsAvailable.setBounds(10, 11, 414, 39);
		contentPanel.add(lblCloudbackupsAvailable);
		
		JLabel lblManualBackup = new JLabel(language.getProperty("EBoxRestoreDialog.lblManual"));
		lblManualBackup.setFont(new Font("Tahoma", Font.PLAIN, 14));
		lblManualBackup.setBounds(10, 72, 249, 30);
		contentPanel.add(lblManualBackup);
		
		JLabel lblAutoBackup = new JLabel(language.getProperty("EBoxRestoreDialog.lblAuto"));
		lblAutoBackup.setFont(new Font("Tahoma", Font.PLAIN, 14));
		lblAutoBackup.setBounds(10, 113, 249, 30);
		contentPanel.add(lblAutoBackup);
		
		JLabel lblManualTime = new JLabel();
		lblManualTime.setHorizontalAlignment(SwingConstants.RIGHT);
		lblManualTime.setFont(new Font("Tahoma", Font.PLAIN, 14));
		// Each time label starts at x 95 and overlaps its caption, but it is right-aligned, so the
		// time sits at the right edge while the caption stays at the left.
		lblManualTime.setBounds(95, 72, 249, 30);
		contentPanel.add(lblManualTime);
		
		JLabel lblAutoTime = new JLabel();
		lblAutoTime.setHorizontalAlignment(SwingConstants.RIGHT);
		lblAutoTime.setFont(new Font("Tahoma", Font.PLAIN, 14));
		lblAutoTime.setBounds(95, 113, 249, 30);
		contentPanel.add(lblAutoTime);
		
		// Zero marks a missing backup of this kind: its button is disabled and the time reads as
		// not available.
		if(ebInfo.getTimestampManual() == 0){
			manualButton.setEnabled(false);
			lblManualTime.setText(language.getProperty("EBoxRestoreDialog.lblNA"));
		}else
			lblManualTime.setText(BitUtil.formatTimestamp(ebInfo.getTimestampManual()));
		
		if(ebInfo.getTimestampAuto() == 0){
			autoButton.setEnabled(false);
			lblAutoTime.setText(language.getProperty("EBoxRestoreDialog.lblNA"));
		}else
			lblAutoTime.setText(BitUtil.formatTimestamp(ebInfo.getTimestampAuto()));

		//Highlight the newer backup
		if(ebInfo.getTimestampManual() > ebInfo.getTimestampAuto()){
			// The newer time is shown in bold red, e.g. manual 1700 and auto 1600 highlight the
			// manual time. Equal values, including both zero, reach neither branch, so nothing is
			// highlighted.
			lblManualTime.setForeground(Color.RED);
			lblManualTime.setFont(new Font("Tahoma", Font.BOLD, 14));
		}
		else if(ebInfo.getTimestampAuto() > ebInfo.getTimestampManual()){
			lblAutoTime.setForeground(Color.RED);
			lblAutoTime.setFont(new Font("Tahoma", Font.BOLD, 14));
		}
	}
		
	@Override
	public void actionPerformed(ActionEvent e) {
		// Commands match the action commands set on the three buttons. A disabled button fires no
		// event, so a missing backup never reaches restore.
		switch (e.getActionCommand()) {
		case "manual":restore(true);break;
		case "auto":restore(false);break;			
		case "cancel": this.setVisible(false); this.dispose();break;
		default:break;
		}		
	}
	
	/**
	 * The dialog closes after both success and failure. The user gets only one attempt per
	 * opening. Either kind is restored from the backup file the user picks; the times shown tell
	 * which backup is meant.
	 */
	private void restore(boolean manual){		
		// Exactly one of ebox and base is non-null, decided by which public constructor ran;
		// device is the shared SensorInfo view used for the follow-up command.
		SensorInfo device = (ebox != null) ? ebox : base;
		// The eBox gives its address through getIpAddressText and the STC-BACnet/IP 4 through
		// getIpAddressString; both calls pass false as the second argument.
		boolean restored = (ebox != null) ? BackupRestoreHelper.restore(ebox, false, ebox.getIpAddressText())
				: BackupRestoreHelper.restore(base, false, base.getIpAddressString());
		if (!restored) {
			JOptionPane.showMessageDialog(AirConfig.getMainFrame(),
					language.getProperty("MES_EBOXPane.EBoxBackup.RestoreNOK.Text"),
					language.getProperty("MES_EBOXPane.EBoxBackup.RestoreNOK.Title"), 
					JOptionPane.ERROR_MESSAGE);
		} else {
			int MesAnswer = JOptionPane.showConfirmDialog(AirConfig.getMainFrame(),
					language.getProperty("MES_EBOXPane.EBoxBackup.RestoreOK.Text"),
					language.getProperty("MES_EBOXPane.EBoxBackup.RestoreOK.Title"), 
					JOptionPane.YES_NO_OPTION);
			if (MesAnswer == JOptionPane.YES_OPTION) {
				// Runs only when the user answers Yes; the device's IP connection is then closed
				// by its id.
				device.sendCommand(2);

				com.lanveza.enocean.DeviceVectors.closeIpConnection(device.getEnoceanID());
			}
		}
		this.setVisible(false);
		this.dispose();		
	}
}
