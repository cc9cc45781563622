/*
 * Shows sensor and device objects in one shared list, shows details of the selected entry in the
 * driver text area, and offers per-entry actions through a right-click menu and function keys. The
 * model, list, renderer and scroll pane are static, so every instance and every static caller work
 * on the same list. A mouse press selects the row under the pointer, the popup menu then builds
 * its items from the selected object's type, and each item sends an action command to
 * actionPerformed. actionPerformed branches first on SensorInfo, SensorDevice or SensorStatus and
 * then on the command. Selection changes call showDeviceInfo, which fills the driver panel through
 * AirConfig.
 */
package com.lanveza.gui;

import com.lanveza.bacnet.BacnetNetwork;
import com.lanveza.util.ConfigFiles;
import com.lanveza.util.BacnetQueryDialog;
import com.lanveza.util.BegmanQueryDialog;
import com.lanveza.util.QueryDialog;
import com.lanveza.util.EnterDescriptionDialog;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.SensorDevice;
import com.lanveza.enocean.SensorInfo;
import com.lanveza.enocean.SensorStatus;
import com.lanveza.enocean.TKO.StcBacnetDevice;
import com.lanveza.enocean.TKO.StcBacnetIp4Device;
import com.lanveza.enocean.config.Vap3Device;
import com.lanveza.discovery.SensorFinderDialog;
import com.lanveza.mesh.StatusWindow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Properties;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Acts as listener for its own menu items and for the list's selection, so all menu and key
 * actions meet in actionPerformed and every selection change reaches valueChanged.
 */
public final class DeviceListPanel implements ActionListener,
		ListSelectionListener {

	/**
	 * Holds the list entries as plain Objects; each handler checks the runtime type of the
	 * selected entry, and an entry of none of the three handled types is shown but gets an empty
	 * menu and no actions.
	 */
	private static DefaultListModel<Object> deviceModel = new DefaultListModel<Object>();

	private static Properties language = AirConfig.getLanguage();

	/**
	 * Shared by all instances; each constructor call adds another set of selection, mouse and key
	 * listeners to this same list.
	 */
	private static JList<Object> deviceList = new JList<Object>(deviceModel);

	/**
	 * One renderer instance draws every cell of the list.
	 */
	private static MeshListCellRenderer cellRenderer = new MeshListCellRenderer();

	/**
	 * Set only in the constructor, so getScrollPane returns null until one instance has been
	 * built; a later instance replaces the pane returned to callers.
	 */
	private static JScrollPane scrollPane;

	public DeviceListPanel() {

		// The vertical scroll bar is always shown, the horizontal one only when a cell is wider
		// than the view.
		scrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setViewportView(deviceList);

		deviceList.setCellRenderer(cellRenderer);
		deviceList.addListSelectionListener(this);

		// Mouse handling is split: the press selects a row, and the release opens the menu for
		// that selection.
		deviceList.addMouseListener(new MouseAdapter() {

			/*
			 * (non-Javadoc)
			 * 
			 * @see java.awt.event.MouseAdapter#mouseReleased(java.awt.event.MouseEvent)
			 */
			@Override
			public final void mouseReleased(MouseEvent evt) {

				// isPopupTrigger covers the platform's usual popup gesture; a getButton() value
				// above 2 also opens the menu for the third button and any higher one, even where
				// the platform reports the trigger on press instead of release.
				if (evt.isPopupTrigger() || evt.getButton() > 2) {
					showPopupMenu(evt);
				}
			}

			/*
			 * (non-Javadoc)
			 * 
			 * @see java.awt.event.MouseAdapter#mousePressed(java.awt.event.MouseEvent)
			 */
			@Override
			public final void mousePressed(MouseEvent e) {

				// Selecting on press makes the popup act on the row under the pointer rather than
				// on an earlier selection; locationToIndex gives the nearest row, or -1 on an
				// empty list.
				deviceList.setSelectedIndex(deviceList.locationToIndex(e.getPoint()));
			}
		});
		deviceList.addKeyListener(new KeyListener() {

			/*
			 * (non-Javadoc)
			 * 
			 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
			 */
			@Override
			public final void keyTyped(KeyEvent ke) {

				ke.getKeyChar();
			}

			/*
			 * (non-Javadoc)
			 * 
			 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
			 */
			@Override
			public final void keyPressed(KeyEvent ke) {

				// Function keys are turned into the same action commands the menu items use, so
				// they pass through the same type checks; a command that the selected type's
				// switch does not list, such as getLRN on a SensorStatus, does nothing.
				switch (ke.getKeyCode()) {
					case KeyEvent.VK_F1: // F1 -> Help
						actionPerformed(new ActionEvent(this, 0, "help"));
						break;
					case KeyEvent.VK_F3: // F3 -> copy
						actionPerformed(new ActionEvent(this, 0, "copy"));
						break;
					case KeyEvent.VK_F4: // F4 -> paste
						actionPerformed(new ActionEvent(this, 0, "paste"));
						break;
					case KeyEvent.VK_F11: // F11 -> getLRN
						actionPerformed(new ActionEvent(this, 0, "getLRN"));
						break;
					default:
						break;
				}
			}

			/*
			 * (non-Javadoc)
			 * 
			 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
			 */
			@Override
			public final void keyReleased(KeyEvent ke) {

			}
		});

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent
	 * )
	 */
	@Override
	public final void valueChanged(ListSelectionEvent arg0) {

		// Swing sends several events while a selection is being changed; skipping the adjusting
		// ones builds the info panel once, for the final selection.
		if (arg0.getValueIsAdjusting()) {
			return; // If the selection process is still in progress
		}
		showDeviceInfo();
	}

	/**
	 * Appends to the shared model, so the new entry shows in the list at once; no duplicate check
	 * is made.
	 */
	public static void addDevice(Object argSensor) {

		deviceModel.addElement(argSensor);
	}

	public static JScrollPane getScrollPane() {

		return scrollPane;
	}

	/**
	 * Builds a fresh menu on each call from the type of the selected entry; items are created for
	 * all commands of a branch, but only some are added, depending on the subtype checks further
	 * down.
	 */
	public final void showPopupMenu(MouseEvent evt) {

		// With nothing selected, no menu is shown at all.
		if (deviceList.getSelectedIndex() < 0) {
			return;
		}
		JPopupMenu menu = new JPopupMenu();
		if ((deviceModel.get(deviceList.getSelectedIndex())) instanceof SensorInfo) {

			SensorInfo smartDevice = (SensorInfo) deviceModel.get(deviceList
					.getSelectedIndex());

			JMenuItem rename = new JMenuItem(language
					.getProperty("MES_ScrollPane.Rename"));
			rename.setActionCommand("rename");
			rename.addActionListener(this);

			JMenuItem delete = new JMenuItem(language
					.getProperty("MES_ScrollPane.Delete"));
			delete.setActionCommand("delete");
			delete.addActionListener(this);

			JMenuItem reqLRN = new JMenuItem(language
					.getProperty("MES_ScrollPane.QueryDevices"));
			reqLRN.setActionCommand("getLRN");
			reqLRN.addActionListener(this);

			JMenuItem reqLRNSafe = new JMenuItem(language
					.getProperty("MES_ScrollPane.QueryDevicesSafe"));
			reqLRNSafe.setActionCommand("getLRNSafe");
			reqLRNSafe.addActionListener(this);

			JMenuItem reqLRNRSSI = new JMenuItem(language
					.getProperty("MES_ScrollPane.QueryDevicesRSSI"));
			reqLRNRSSI.setActionCommand("getLRNRSSI");
			reqLRNRSSI.addActionListener(this);

			JMenuItem reqLRNTime = new JMenuItem(language
					.getProperty("MES_ScrollPane.QueryDevicesTime"));
			reqLRNTime.setActionCommand("getLRNTime");
			reqLRNTime.addActionListener(this);

			JMenuItem findSensor = new JMenuItem(language.getProperty("MES_ScrollPane.FindSensor"));
			findSensor.setActionCommand("findSensor");
			findSensor.addActionListener(this);

			JMenuItem manQueryE = new JMenuItem(language
					.getProperty("MES_ScrollPane.ManualQuery"));
			manQueryE.setActionCommand("manQRYe");
			manQueryE.addActionListener(this);

			// Three query items share one label; only one of them is added for a given device,
			// picked by the subtype checks below, and each leads to a different dialog.
			JMenuItem manQuerySTC4 = new JMenuItem(language
					.getProperty("MES_ScrollPane.ManualQuery"));
			manQuerySTC4.setActionCommand("manQRYS4");
			manQuerySTC4.addActionListener(this);

			JMenuItem manQueryB = new JMenuItem(language
					.getProperty("MES_ScrollPane.ManualQuery"));
			manQueryB.setActionCommand("manQRYb");
			manQueryB.addActionListener(this);

			JMenuItem manQueryMesh = new JMenuItem(language
					.getProperty("EBoxMesh.StatusWindow.Title"));
			manQueryMesh.setActionCommand("manQRYmesh");
			manQueryMesh.addActionListener(this);

			JMenuItem loadDevice = new JMenuItem(language
					.getProperty("MES_ScrollPane.LoadDevice"));
			loadDevice.setActionCommand("loaddvc");
			loadDevice.addActionListener(this);

			JMenuItem loadList = new JMenuItem(language
					.getProperty("MES_ScrollPane.LoadList"));
			loadList.setActionCommand("loadlst");
			loadList.addActionListener(this);

			JMenuItem copyConf = new JMenuItem(language
					.getProperty("MES_ScrollPane.Copy"));
			copyConf.setActionCommand("copy");
			copyConf.addActionListener(this);

			JMenuItem pasteConf = new JMenuItem(language
					.getProperty("MES_ScrollPane.Paste"));
			pasteConf.setActionCommand("paste");
			pasteConf.addActionListener(this);

			JMenuItem loadPreset = new JMenuItem(language
					.getProperty("MES_ScrollPane.LoadPreset"));
			loadPreset.setActionCommand("preset");
			loadPreset.addActionListener(this);

			JMenuItem removePreset = new JMenuItem(language
					.getProperty("MES_ScrollPane.RemovePreset"));
			removePreset.setActionCommand("remove_preset");
			removePreset.addActionListener(this);

			// This label is a fixed string, unlike the other items, whose labels come from the
			// language properties.
			JMenuItem discover = new JMenuItem("BACnet discover");
			discover.setActionCommand("discover");
			discover.addActionListener(this);

			menu.add(rename);
			menu.add(delete);
			menu.addSeparator();
			menu.add(reqLRN);

			// Only the first matching check adds items, so an StcBacnetIp4Device gets the STC4
			// query and discovery here before the StcBacnetDevice check is reached; the final
			// else, for all other SensorInfo types, adds the three extra learn queries.
			if (((deviceModel.get(deviceList.getSelectedIndex()))) instanceof StcBacnetIp4Device) {
				menu.add(manQuerySTC4);
				menu.add(discover);
			} else if (((deviceModel.get(deviceList.getSelectedIndex()))) instanceof StcBacnetDevice) {
				menu.add(manQueryE);
				menu.add(manQueryMesh);
				menu.add(discover);
			} else if (((deviceModel.get(deviceList.getSelectedIndex()))) instanceof Vap3Device) {
				menu.add(manQueryB);
			} else {
				menu.addSeparator();
				menu.add(reqLRNSafe);
				menu.add(reqLRNRSSI);
				menu.add(reqLRNTime);
			}

			// Checked apart from the chain above, so any StcBacnetDevice also gets the find-sensor
			// item.
			if (((deviceModel.get(deviceList.getSelectedIndex()))) instanceof StcBacnetDevice) {
				menu.addSeparator();
				menu.add(findSensor);
			}

			menu.addSeparator();
			menu.add(loadDevice);
			menu.add(loadList);

			menu.addSeparator();
			menu.add(copyConf);
			menu.add(pasteConf);

			menu.addSeparator();
			// Shows either remove or load for the preset, never both, chosen by the device's
			// current preset flag.
			if (smartDevice.isPreset()) {
				menu.add(removePreset);
			} else {
				menu.add(loadPreset);
			}

			// Paste is enabled only when the copy buffer holds an object of the same family with
			// the same message ID as the selected entry; for example a copied SensorInfo with ID 5
			// enables paste on another SensorInfo with ID 5, but not on one with ID 6 or on a
			// SensorStatus.
			if (AirConfig.getUserData() != null) {
				if (AirConfig.getUserData() instanceof SensorInfo) {
					// Compare Device type
					SensorInfo smartDeviceBuffer =
							(SensorInfo) AirConfig.getUserData();
					SensorInfo smartDeviceScreen =
							(SensorInfo) deviceModel.get(deviceList
									.getSelectedIndex());
					if (smartDeviceBuffer.getMessageID() == smartDeviceScreen
							.getMessageID()) {
						pasteConf.setEnabled(true);
					} else {
						pasteConf.setEnabled(false);
					}
				} else {
					pasteConf.setEnabled(false);
				}
			} else {
				pasteConf.setEnabled(false);
			}
		}
		else if ((deviceModel.get(deviceList.getSelectedIndex())) instanceof SensorDevice) {

			// SensorDevice entries get a smaller menu: learn query, rename, delete, copy and
			// paste, with no load or preset items.
			JMenuItem rename = new JMenuItem(language
					.getProperty("MES_ScrollPane.Rename"));
			rename.setActionCommand("rename");
			rename.addActionListener(this);

			JMenuItem delete = new JMenuItem(language
					.getProperty("MES_ScrollPane.Delete"));
			delete.setActionCommand("delete");
			delete.addActionListener(this);

			// getLRN Always available
			JMenuItem reqLRN = new JMenuItem(language
					.getProperty("MES_ScrollPane.QueryDevices"));
			reqLRN.setActionCommand("getLRN");
			reqLRN.addActionListener(this);

			JMenuItem copyConf = new JMenuItem(language
					.getProperty("MES_ScrollPane.Copy"));
			copyConf.setActionCommand("copy");
			copyConf.addActionListener(this);

			JMenuItem pasteConf = new JMenuItem(language
					.getProperty("MES_ScrollPane.Paste"));
			pasteConf.setActionCommand("paste");
			pasteConf.addActionListener(this);

			// Here the learn query comes first and rename and delete follow it, the reverse of the
			// order in the other two menus.
			menu.add(reqLRN);

			menu.addSeparator();
			menu.add(rename);
			menu.add(delete);

			menu.addSeparator();
			menu.add(copyConf);
			menu.add(pasteConf);

			// Same paste rule as above, applied to SensorDevice buffers.
			if (AirConfig.getUserData() != null) {
				if (AirConfig.getUserData() instanceof SensorDevice) {
					// Compare Device type
					SensorDevice enoceanDeviceBuffer =
							(SensorDevice) AirConfig.getUserData();
					SensorDevice enoceanDeviceScreen =
							(SensorDevice) deviceModel.get(deviceList
									.getSelectedIndex());
					if (enoceanDeviceBuffer.getMessageID() == enoceanDeviceScreen
							.getMessageID()) {
						pasteConf.setEnabled(true);
					} else {
						pasteConf.setEnabled(false);
					}
				} else {
					pasteConf.setEnabled(false);
				}
			} else {
				pasteConf.setEnabled(false);
			}
		}
		else if ((deviceModel.get(deviceList.getSelectedIndex())) instanceof SensorStatus) {

			// SensorStatus entries have no learn query item, so their menu starts with rename and
			// delete.
			SensorStatus smartSensor = (SensorStatus) deviceModel.get(deviceList
					.getSelectedIndex());

			JMenuItem rename = new JMenuItem(language
					.getProperty("MES_ScrollPane.Rename"));
			rename.setActionCommand("rename");
			rename.addActionListener(this);

			JMenuItem delete = new JMenuItem(language
					.getProperty("MES_ScrollPane.Delete"));
			delete.setActionCommand("delete");
			delete.addActionListener(this);

			JMenuItem loadDevice = new JMenuItem(language
					.getProperty("MES_ScrollPane.LoadDevice"));
			// This branch uses the command loadDevice, while the SensorInfo branch uses loaddvc;
			// each is matched only in its own switch in actionPerformed.
			loadDevice.setActionCommand("loadDevice");
			loadDevice.addActionListener(this);

			JMenuItem loadList = new JMenuItem(language
					.getProperty("MES_ScrollPane.LoadList"));
			loadList.setActionCommand("loadlst");
			loadList.addActionListener(this);

			JMenuItem copyConf = new JMenuItem(language
					.getProperty("MES_ScrollPane.Copy"));
			copyConf.setActionCommand("copy");
			copyConf.addActionListener(this);

			JMenuItem pasteConf = new JMenuItem(language
					.getProperty("MES_ScrollPane.Paste"));
			pasteConf.setActionCommand("paste");
			pasteConf.addActionListener(this);

			JMenuItem loadPreset = new JMenuItem(language
					.getProperty("MES_ScrollPane.LoadPreset"));
			loadPreset.setActionCommand("preset");
			loadPreset.addActionListener(this);

			JMenuItem removePreset = new JMenuItem(language
					.getProperty("MES_ScrollPane.RemovePreset"));
			removePreset.setActionCommand("remove_preset");
			removePreset.addActionListener(this);

			menu.add(rename);
			menu.add(delete);

			menu.addSeparator();
			menu.add(loadDevice);
			menu.add(loadList);

			menu.addSeparator();
			menu.add(copyConf);
			menu.add(pasteConf);

			menu.addSeparator();
			if (smartSensor.isPreset()) {
				menu.add(removePreset);
			} else {
				menu.add(loadPreset);
			}

			// Same paste rule again, for SensorStatus buffers.
			if (AirConfig.getUserData() != null) {
				if (AirConfig.getUserData() instanceof SensorStatus) {
					// Compare Device type
					SensorStatus smartSensorBuffer =
							(SensorStatus) AirConfig.getUserData();
					SensorStatus smartSensorScreen =
							(SensorStatus) deviceModel.get(deviceList
									.getSelectedIndex());
					if (smartSensorBuffer.getMessageID() == smartSensorScreen
							.getMessageID()) {
						pasteConf.setEnabled(true);
					} else {
						pasteConf.setEnabled(false);
					}
				} else {
					pasteConf.setEnabled(false);
				}
			} else {
				pasteConf.setEnabled(false);
			}
		}

		// Reached for every selected entry, so an entry of an unhandled type still gets an empty
		// menu at the pointer position.
		menu.show(deviceList, evt.getX(), evt.getY());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public final void actionPerformed(ActionEvent arg0) {

		// Deactivate editor
		AirConfig.deactivateEditor();

		// The editor is deactivated before this check, so the call has that effect even with no
		// selection; after the check, every command acts on the selected entry, which is looked up
		// again from the model by index.
		if (deviceList.getSelectedIndex() < 0) {
			return;
		}

		// Dispatch runs on the entry's family first and then on the command string; a command
		// missing from the family's switch falls out of it and returns with no effect.
		if ((deviceModel.get(deviceList.getSelectedIndex())) instanceof SensorInfo) {

			SensorInfo smartDevice = (SensorInfo) deviceModel.get(deviceList.getSelectedIndex());
			// The message ID serves as the device type for paste matching and preset file loading
			// below.
			int deviceType = smartDevice.getMessageID();

			switch (arg0.getActionCommand()) {

				case "help":
					// Try to open help file
					try {
						// Opens the file through the Windows URL handler; the file name comes from
						// the language key HelpFiles plus the message ID, for example HelpFiles.12
						// for ID 12. Only a failure to start the process shows the error dialog,
						// because exec does not wait for the handler.
						Runtime.getRuntime().exec(
								"rundll32 url.dll,FileProtocolHandler " +
										language.getProperty("HelpFiles."
												+ smartDevice.getMessageID()));

					} catch (Exception e1) {
						JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language
								.getProperty("HelpFiles.ErrorNoHelp"), "",
								JOptionPane.ERROR_MESSAGE);
						return;
					}
					return;

				case "rename":

					// The flag is cleared before the dialog opens and read after setVisible
					// returns. Names are pushed to DeviceVectors only when it is true by then.
					AirConfig.showDriverPanel = false;
					new EnterDescriptionDialog(
							smartDevice).setVisible(true);

					if (AirConfig.showDriverPanel) {
						DeviceVectors.updateSensorInfoNames(
								smartDevice.getEnoceanID(), smartDevice
										.getProfileName(), smartDevice
										.getDescription(), smartDevice
										.getLabel());
					}

					deviceList.repaint();
					return;
				case "delete":

					// The index is taken before the selection moves to the previous row; the
					// removed object is then read from the model by that index, so DeviceVectors
					// drops it before the list does.
					int indexToDelete = deviceList.getSelectedIndex();
					deviceList.setSelectedIndex((indexToDelete - 1));
					DeviceVectors.removePendingDevice(deviceModel
							.get(indexToDelete));
					deviceModel.remove(indexToDelete);
					return;

				case "loaddvc":

					// Passes the runtime class of the device to the loader; a false result only
					// shows an error, and nothing else changes here.
					if (!ConfigFiles.loadAndApply(smartDevice
							.getClass())) {
						JOptionPane.showMessageDialog(AirConfig.getMainFrame(),
								language.getProperty("MES_ScrollPane."
										+ "ErrorReadDevice.Text"), language
										.getProperty("MES_ScrollPane."
												+ "ErrorReadDevice.Title"),
								JOptionPane.ERROR_MESSAGE);
					}
					return;

				case "loadlst":

					// Loads a whole sensor list whichever entry is selected; the selection only
					// decides that this command is reachable.
					if (!ConfigFiles.loadSensorList()) {
						JOptionPane.showMessageDialog(AirConfig.getMainFrame(),
								language.getProperty("MES_ScrollPane."
										+ "ErrorReadList.Text"), language
										.getProperty("MES_ScrollPane."
												+ "ErrorReadList.Title"),
								JOptionPane.ERROR_MESSAGE);
					}
					return;

				case "manQRYe":

					// The subtype is checked again because actionPerformed is public and can
					// receive this command from callers other than the menu item added for
					// StcBacnetDevice.
					if ((deviceModel.get(deviceList.getSelectedIndex())) instanceof StcBacnetDevice) {
						new BegmanQueryDialog().setVisible(true);
					}
					return;

				case "findSensor":
					if ((deviceModel.get(deviceList.getSelectedIndex())) instanceof StcBacnetDevice) {
						new SensorFinderDialog().setVisible(true);
					}
					return;

				case "getLRN":

					// The four learn commands differ only in the sub-mode set before the same
					// command 255 is sent: 0 for getLRN, 1 for getLRNSafe, 2 for getLRNRSSI and 3
					// for getLRNTime.
					smartDevice.setSubMode(0);
					boolean isStcBacnet = (deviceModel.get(deviceList.getSelectedIndex())) instanceof StcBacnetDevice;
					// StcBacnetDevice entries send without the EnOcean check; all others send only
					// when checkEnOceanAvailable returns true. The sub-mode stays set even when
					// nothing is sent.
					if (isStcBacnet || AirConfig.checkEnOceanAvailable()) {
						smartDevice.sendCommand(255);
					}

					return;
				case "getLRNSafe":

					smartDevice.setSubMode(1);
					isStcBacnet = (deviceModel.get(deviceList.getSelectedIndex())) instanceof StcBacnetDevice;
					if (isStcBacnet || AirConfig.checkEnOceanAvailable()) {
						smartDevice.sendCommand(255);
					}

					return;

				case "getLRNRSSI":

					smartDevice.setSubMode(2);
					isStcBacnet = (deviceModel.get(deviceList.getSelectedIndex())) instanceof StcBacnetDevice;
					if (isStcBacnet || AirConfig.checkEnOceanAvailable()) {
						smartDevice.sendCommand(255);
					}

					return;

				case "getLRNTime":

					smartDevice.setSubMode(3);
					isStcBacnet = (deviceModel.get(deviceList.getSelectedIndex())) instanceof StcBacnetDevice;
					if (isStcBacnet || AirConfig.checkEnOceanAvailable()) {
						smartDevice.sendCommand(255);
					}

					return;

				case "copy":
					// Hands the selected object to AirConfig as the copy buffer; the popup reads
					// it later to decide whether paste is enabled.
					AirConfig.setUserData(smartDevice);
					return;

				case "paste":
					// The paste rule from the popup is checked again here because F4 reaches this
					// code without the menu; on a mismatch the paste is dropped without a message.
					if (!(AirConfig.getUserData() instanceof SensorInfo)
							|| ((SensorInfo) AirConfig.getUserData()).getMessageID() != deviceType) {
						return;
					}
					// The two false arguments are passed to copyFrom as given; after copying, the
					// active editor is refreshed so it shows the new values.
					smartDevice.copyFrom(
							((SensorInfo) AirConfig.getUserData()), false, false);
					AirConfig.refreshActiveEditor();
					return;

				case "preset":

					// Loads the preset file for this message ID and sets the preset flag from the
					// outcome, so the popup next offers remove after a success and load again
					// after a failure.
					if (!
							ConfigFiles.loadDeviceFile(deviceType)) {
						smartDevice.setPreset(false);
						JOptionPane.showMessageDialog(AirConfig.getMainFrame(),
								language.getProperty("MES_ScrollPane."
										+ "ErrorReadPreset.Text"), language
										.getProperty("MES_ScrollPane."
												+ "ErrorReadPreset.Title"),
								JOptionPane.ERROR_MESSAGE);
					} else {
						smartDevice.setPreset(true);
					}

					return;

				case "remove_preset":

					// Only the flag is cleared; the repaint lets the list redraw the entry.
					smartDevice.setPreset(false);
					deviceList.repaint();
					return;

				case "manQRYb":
					// Unlike the other query commands, this one opens its dialog without checking
					// the subtype.
					new BacnetQueryDialog().setVisible(true);
					return;

				case "manQRYS4":
					if ((deviceModel.get(deviceList.getSelectedIndex())) instanceof StcBacnetIp4Device) {
						new QueryDialog().setVisible(true);
					}
					return;

				case "manQRYmesh":
					if ((deviceModel.get(deviceList.getSelectedIndex())) instanceof StcBacnetDevice) {
						new StatusWindow().setVisible(true);
					}
					return;

				case "discover":
					// Starts a BACnet discovery through BacnetNetwork; the selected device is not
					// used.
					BacnetNetwork.sendWhoIs();
					return;
			}

		} else if ((deviceModel.get(deviceList.getSelectedIndex())) instanceof SensorDevice) {

			// SensorDevice entries handle fewer commands: no load, preset or manual query commands
			// are listed in this switch.
			SensorDevice enoceanDevice = (SensorDevice) deviceModel.get(deviceList.getSelectedIndex());

			switch (arg0.getActionCommand()) {
				case "help":
					// Try to open help file
					try {
						Runtime.getRuntime().exec(
								"rundll32 url.dll,FileProtocolHandler " +
										language.getProperty("HelpFiles." + enoceanDevice.getMessageID()));

					} catch (Exception e1) {
						JOptionPane.showMessageDialog(
								AirConfig.getMainFrame(), language
								.getProperty("HelpFiles.ErrorNoHelp"), "",
								JOptionPane.ERROR_MESSAGE);
						return;
					}
					return;

				case "rename":
					// Unlike the SensorInfo and SensorStatus branches, the names are pushed to
					// DeviceVectors whatever the dialog leaves in the flag, with null as the
					// profile name and the title as the label.
					AirConfig.showDriverPanel = false;
					new EnterDescriptionDialog(
							enoceanDevice).setVisible(true);
					DeviceVectors.updateSensorInfoNames(enoceanDevice
							.getEnoceanID(), null, enoceanDevice
							.getDescription(), enoceanDevice.getTitle());

					deviceList.repaint();
					return;

				case "delete":
					// Same delete order as the SensorInfo branch: read the index, move the
					// selection up, drop the object from DeviceVectors, then remove it from the
					// model. Moving the selection fires valueChanged, so the panel shows the row
					// above before the removal.
					int indexToDelete = deviceList.getSelectedIndex();
					deviceList.setSelectedIndex((indexToDelete - 1));
					DeviceVectors.removePendingDevice(deviceModel
							.get(indexToDelete));
					deviceModel.remove(indexToDelete);
					return;

				case "getLRN":

					if (AirConfig
							.checkEnOceanAvailable()) {
						// not yet implemented
					}

					return;

				case "copy":
					AirConfig.setUserData(enoceanDevice);
					return;

				case "paste":
					// not yet implemented
					AirConfig.getUserData();
					AirConfig.refreshActiveEditor();
					return;
			}
		} else if ((deviceModel.get(deviceList.getSelectedIndex())) instanceof SensorStatus) {

			SensorStatus smartSensor = (SensorStatus) deviceModel.get(deviceList.getSelectedIndex());
			// Used below for paste matching and preset loading, as in the SensorInfo branch.
			int deviceType = smartSensor.getMessageID();

			switch (arg0.getActionCommand()) {
				case "help":
					// Try to open help file
					try {
						Runtime.getRuntime().exec(
								"rundll32 url.dll,FileProtocolHandler " +
										language.getProperty("HelpFiles." + smartSensor.getMessageID()));

					} catch (Exception e1) {
						JOptionPane.showMessageDialog(
								AirConfig.getMainFrame(), language
								.getProperty("HelpFiles.ErrorNoHelp"), "",
								JOptionPane.ERROR_MESSAGE);
						return;
					}
					return;

				case "rename":

					// Same flag handshake as the SensorInfo rename: names go to DeviceVectors only
					// when the dialog has set the flag.
					AirConfig.showDriverPanel = false;
					new EnterDescriptionDialog(
							smartSensor).setVisible(true);

					if (AirConfig.showDriverPanel) {
						DeviceVectors.updateSensorInfoNames(
								smartSensor.getEnoceanID(), smartSensor
										.getProfileName(), smartSensor
										.getDescription(), smartSensor
										.getLabel());
					}

					deviceList.repaint();
					return;

				case "delete":
					int indexToDelete = deviceList.getSelectedIndex();
					deviceList.setSelectedIndex((indexToDelete - 1));
					DeviceVectors.removePendingDevice(deviceModel
							.get(indexToDelete));
					deviceModel.remove(indexToDelete);
					return;

				// Matches the loadDevice command of the SensorStatus menu; the SensorInfo command
				// loaddvc is not handled in this switch.
				case "loadDevice":

					if (!
							ConfigFiles.loadAndApply(smartSensor.getClass())) {
						JOptionPane.showMessageDialog(AirConfig.getMainFrame(),
								language.getProperty("MES_ScrollPane."
										+ "ErrorReadDevice.Text"), language.getProperty("MES_ScrollPane."
										+ "ErrorReadDevice.Title"),
								JOptionPane.ERROR_MESSAGE);
					}
					return;

				case "loadlst":

					if (!
							ConfigFiles.loadSensorList()) {
						JOptionPane.showMessageDialog(AirConfig.getMainFrame(),
								language.getProperty("MES_ScrollPane."
										+ "ErrorReadList.Text"), language.getProperty("MES_ScrollPane."
										+ "ErrorReadList.Title"),
								JOptionPane.ERROR_MESSAGE);
					}
					return;

				case "copy":
					AirConfig.setUserData(smartSensor);
					return;

				case "paste":
					// Same buffer check as the SensorInfo paste; here copyFrom takes only the
					// source object.
					if (!(AirConfig.getUserData() instanceof SensorStatus)
							|| ((SensorStatus) AirConfig.getUserData()).getMessageID() != deviceType) {
						return;
					}
					smartSensor
							.copyFrom(((SensorStatus) AirConfig.getUserData()));
					AirConfig.refreshActiveEditor();
					return;

				case "preset":

					// The preset flag follows the load result, as in the SensorInfo branch.
					if (!
							ConfigFiles.loadDeviceFile(deviceType)) {
						smartSensor.setPreset(false);
						JOptionPane.showMessageDialog(AirConfig.getMainFrame(),
								language.getProperty("MES_ScrollPane."
										+ "ErrorReadPreset.Text"), language
										.getProperty("MES_ScrollPane."
												+ "ErrorReadPreset.Title"),
								JOptionPane.ERROR_MESSAGE);
					} else {
						smartSensor.setPreset(true);
					}
					return;

				case "remove_preset":

					smartSensor.setPreset(false);
					deviceList.repaint();
					return;
			}
		}
	}

	/**
	 * Static so the panel can be refreshed from outside a list event; it reads the current
	 * selection, tells AirConfig which device type and which device to show, then writes the type
	 * and manufacturer lines into the driver text. Entries that are neither SensorInfo nor
	 * SensorStatus change nothing.
	 */
	public static void showDeviceInfo() {
		// Get current index -> get object
		if (deviceList.getSelectedIndex() < 0) {
			return;
		}
		// The language key for the type name is this prefix plus the message ID; for ID 7 it
		// becomes MES_ScrollPane.7.
		String deviceType = "MES_ScrollPane.";

		if ((deviceModel.get(deviceList.getSelectedIndex())) instanceof SensorInfo) {
			SensorInfo device = (SensorInfo) deviceModel
					.get(deviceList.getSelectedIndex());
			if ((device) == null) {
				return;
			}

			// The type filter is set before the device itself is shown.
			AirConfig.showDevicesOfType((device).getMessageID());

			AirConfig.showDevice(deviceModel.get(deviceList
					.getSelectedIndex()), true);

			deviceType += (device).getMessageID();

			// Only this first append passes true as its first argument; the appends after it pass
			// false and differ only in their numeric arguments: 7 and 1 for the spacer strings, 10
			// and 1 for the label lines, 12 and 2 for the value lines.
			AirConfig.appendDriverText(true, "  ", 7, 1, true);
			AirConfig.appendDriverText(false, language
					.getProperty("MES_ScrollPane.Type")
					+ "\n", 10, 1, true);
			AirConfig.appendDriverText(false, "  ", 7, 1, true);
			AirConfig.appendDriverText(false, language.getProperty(deviceType)
					+ "\n", 12, 2, true);

			AirConfig.appendDriverText(false, "  ", 7, 1, true);
			AirConfig.appendDriverText(false, language
					.getProperty("MES_ScrollPane.Manufacturer")
					+ "\n", 10, 1, true);
			AirConfig.appendDriverText(false, "  ", 7, 1, true);
			// The manufacturer line shows the name that DeviceVectors gives for the device's
			// manufacturer ID, not the ID itself.
			AirConfig.appendDriverText(false, DeviceVectors
					.getManufacturerName((device).getManufacturerID())
					+ "\n", 12, 2, true);

			// The manufacturer ID is passed negated, so an ID of 11 reaches showDriverRssi as -11.
			AirConfig.showDriverRssi(-(device)
					.getManufacturerID());
		} else if ((deviceModel.get(deviceList
				.getSelectedIndex())) instanceof SensorStatus) {

			// Same panel sequence as the SensorInfo branch, for SensorStatus entries.
			SensorStatus sensor = (SensorStatus) deviceModel
					.get(deviceList.getSelectedIndex());
			if ((sensor) == null) {
				return;
			}

			AirConfig.showDevicesOfType((sensor).getMessageID());

			AirConfig.showDevice(deviceModel.get(deviceList
					.getSelectedIndex()), true);

			deviceType += (sensor).getMessageID();

			AirConfig.appendDriverText(true, "  ", 7, 1, true);
			AirConfig.appendDriverText(false, language
					.getProperty("MES_ScrollPane.Type")
					+ "\n", 10, 1, true);
			AirConfig.appendDriverText(false, "  ", 7, 1, true);
			AirConfig.appendDriverText(false, language.getProperty(deviceType)
					+ "\n", 12, 2, true);

			AirConfig.appendDriverText(false, "  ", 7, 1, true);
			AirConfig.appendDriverText(false, language
					.getProperty("MES_ScrollPane.Manufacturer")
					+ "\n", 10, 1, true);
			AirConfig.appendDriverText(false, "  ", 7, 1, true);
			AirConfig.appendDriverText(false, DeviceVectors
					.getManufacturerName((sensor).getManufacturerID())
					+ "\n", 12, 2, true);

			AirConfig.showDriverRssi(-(sensor)
					.getManufacturerID());
		}
	}
}
