package com.lanveza.database;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.util.IconLoader;
import com.lanveza.util.SensorFileManager;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;

/**
 * Offers the sensor infos that are kept locally but not yet stored in the cloud database, and
 * uploads them on request. It shows itself when created.
 */
public final class PendingUploadDialog extends JDialog implements ActionListener {

	private static final long serialVersionUID = 4873300716592052337L;
	private final JPanel contentPanel = new JPanel();
	private Vector<SensorInfo> pending;

	/**
	 * @param argPending
	 *            the sensor infos not yet uploaded; they are the records of the local list, which
	 *            is saved again after the upload
	 */
	public PendingUploadDialog(Vector<SensorInfo> argPending) {
		this.pending = argPending;
		setTitle("Pending uploads");
		setIconImage(IconLoader.getOemSoftwareIcon());
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setBounds(100, 100, 600, 350);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPanel.setLayout(new BorderLayout(5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		contentPanel.add(new JLabel(argPending.size() + " sensor infos are not in the cloud yet. Upload them now?"),
				BorderLayout.NORTH);

		String[] columnNames = {"ID", "Profile", "Description", "Location"};
		Object rowData[][] = new Object[argPending.size()][4];
		for (int i = 0; i < argPending.size(); i++) {
			rowData[i][0] = argPending.get(i).getId();
			rowData[i][1] = argPending.get(i).getProfile();
			rowData[i][2] = argPending.get(i).getDescription();
			rowData[i][3] = argPending.get(i).getLocation();
		}
		contentPanel.add(new JScrollPane(new JTable(rowData, columnNames)), BorderLayout.CENTER);

		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);

		JButton uploadButton = new JButton("Upload");
		uploadButton.setActionCommand("upload");
		uploadButton.addActionListener(this);
		buttonPane.add(uploadButton);
		getRootPane().setDefaultButton(uploadButton);

		JButton cancelButton = new JButton("Cancel");
		cancelButton.setActionCommand("cancel");
		cancelButton.addActionListener(this);
		buttonPane.add(cancelButton);

		setLocationRelativeTo(null);
		setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		switch (e.getActionCommand()) {
		case "upload": upload(); break;
		// Cancel leaves the records unuploaded, so they are offered again at the next start.
		case "cancel": this.setVisible(false); this.dispose(); break;
		}
	}

	/**
	 * Stores each record in the cloud and marks the stored ones synced; a failed one stays
	 * pending. The local list is saved afterwards.
	 */
	private void upload() {
		for (int i = 0; i < pending.size(); i++) {
			SensorInfo si = pending.get(i);
			if (SensorDatabase.saveSensor(si.getId(), si.getProfile(), si.getDescription(), si.getLocation()))
				si.markSynced();
		}
		SensorFileManager.saveSensorInfo(DeviceVectors.getSensorInfos());
		this.setVisible(false);
		this.dispose();
	}
}
