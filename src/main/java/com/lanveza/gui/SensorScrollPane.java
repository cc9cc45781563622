/*
 * Shows the known EnOcean sensors in one shared Swing list inside a scroll pane, with a context
 * menu to sort, create, retype, delete, rename, load, save, print, filter and scan sensors.
 * Sensors can be handed in from any thread through enqueueSensor. A background thread started in
 * the static initializer drains that queue and adds each sensor to the list model on the event
 * thread, pausing refreshDelay ms after each one. The model, list, queue and menu items are
 * static, so every instance works on the same data. The constructor attaches the listeners and
 * creates scrollPane, so it must run before getScrollPane or setAutoScroll are used. Deletes,
 * drops and filter changes are passed on to DeviceVectors, while double-click marking, sorting and
 * removeSensor edit the model directly.
 */
package com.lanveza.gui;

import com.lanveza.lookup.CloudLookupFrame;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.Profile;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.SensorStatus;
import com.lanveza.util.AppSettings;
import com.lanveza.util.CreateSensorDialog;
import com.lanveza.util.EnterDescriptionDialog;
import com.lanveza.util.LocalObjectTransferable;
import org.apache.jorphan.gui.MenuScroller;
import com.lanveza.util.ProfileFilter;
import com.lanveza.util.ScanDialog;
import com.lanveza.util.SensorFileManager;
import com.lanveza.util.SensorPrinter;

import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Queue;
import java.util.Vector;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Serves as the list's drop target, as the handler for every popup menu item and key shortcut, and
 * as its selection listener.
 */
public final class SensorScrollPane implements DropTargetListener, ActionListener, ListSelectionListener {

	/**
	 * Shared list contents, written by the feeder thread through invokeLater, by removeSensor and
	 * clearSensors, by sortSensors and by the double-click mark moves.
	 */
	private static DefaultListModel<EnoceanSensor> sensorModel = new DefaultListModel<EnoceanSensor>();
	private static Properties language = AirConfig.getLanguage();
	private static JList<EnoceanSensor> sensorList = new JList<EnoceanSensor>(sensorModel);
	private static RssiCellRenderer sensorRenderer = new RssiCellRenderer();
	/**
	 * Filled by enqueueSensor and emptied by the feeder thread; its monitor is also the lock both
	 * sides use for wait and notifyAll.
	 */
	private static volatile Queue<EnoceanSensor> queue = new ConcurrentLinkedQueue<EnoceanSensor>();
	private static JScrollPane scrollPane;
	/**
	 * drop accepts only transfers that offer this JVM-local object flavor and rejects all others.
	 */
	private DataFlavor localFlavor = new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + "; class=java.lang.Object",
			"Local Object");
	/**
	 * These check items are created anew each time the single-selection popup is built, and
	 * actionPerformed reads their state when a filter command arrives.
	 */
	private static JCheckBoxMenuItem filterRps, filter1bs, filterLearn, filter4bs, filterVld, filterMsc, filterUte;
	private static JMenuItem sortRssi, sortName, sortLocation, sortId, sortProfile, sortMessage;
	private static Thread thread;
	/**
	 * Kept current by the global key dispatcher below; the mouse handlers check them so that shift
	 * and ctrl selection gestures do not open the popup or reset the selection.
	 */
	private static boolean shiftDown, ctrlDown;
	/**
	 * Pause in milliseconds after each queued sensor is posted to the model; it stays 0 until a
	 * constructor sets it.
	 */
	private static int refreshDelay;
	/**
	 * Time of the last sort that actually ran; sortSensors uses it to throttle itself.
	 */
	private static long lastSortTime = 0;

	static {
		// Records the modifier state from every key event in the application; returning false lets
		// the event continue to its normal target.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new KeyEventDispatcher() {
			public boolean dispatchKeyEvent(KeyEvent e) {
				shiftDown = e.isShiftDown();
				ctrlDown = e.isControlDown();
				return false;
			}
		});
		// Feeder loop: it waits while the queue is empty, takes one sensor, posts its addition to
		// the event thread, then sleeps. The outer loop catches any exception and starts again, so
		// the thread keeps running.
		thread = new Thread(new Runnable() {
			public void run() {
				while (true) {
					try {
						while (true) {
							// The emptiness check is repeated under the lock before waiting.
							// enqueueSensor adds and notifies while holding the same lock, so a
							// sensor added between the two checks is seen and the thread does not
							// wait for it.
							if (queue.isEmpty()) {
								synchronized (queue) {
									try {
										if (queue.isEmpty())
											queue.wait();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
							EnoceanSensor sensor = null;
							try {
								synchronized (queue) {
									sensor = queue.poll();
								}
							} catch (Exception e) {
								Thread.sleep(10);
								continue;
							}
							// poll returns null when the queue is empty, for example after a
							// wakeup with nothing queued; a short sleep and retry covers that
							// case.
							if (sensor == null) {
								Thread.sleep(10);
								continue;
							}
							// The copy is needed because sensor is assigned more than once, so the
							// anonymous Runnable cannot capture it directly.
							final EnoceanSensor added = sensor;
							// The add runs on the event thread so that the model and the JList are
							// only changed there.
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									sensorModel.addElement(added);
								}
							});
							// Limits how fast queued sensors appear; with refreshDelay 50, ten
							// queued sensors take about half a second to show.
							Thread.sleep(refreshDelay);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		thread.setName("SensorScrollPane");
		thread.start();
	}

	/**
	 * Each call wraps the shared list in a new scroll pane, stores the delay for the feeder thread
	 * and adds another set of listeners, drop target and transfer handler to the list.
	 */
	public SensorScrollPane(int argRefreshDelay) {
		refreshDelay = argRefreshDelay;
		scrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setViewportView(sensorList);
		sensorList.setCellRenderer(sensorRenderer);
		sensorList.addListSelectionListener(this);
		// Drops onto the list are routed to this object's drop method.
		DropTarget dropTarget = new DropTarget(sensorList, this);
		sensorList.setDropTarget(dropTarget);
		sensorList.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent evt) {
				// The popup opens only when no modifier is held, on the platform's popup trigger
				// or on any button numbered above 2, such as BUTTON3.
				if (!shiftDown && !ctrlDown)
					if (evt.isPopupTrigger() || evt.getButton() > 2) {
						showPopupMenu(evt);
					}
			}

			public void mousePressed(MouseEvent e) {
				// A plain press selects the row under the pointer unless two or more rows are
				// already selected, so a right-click on a multi-selection keeps it for the
				// multi-item menu.
				if (!shiftDown && !ctrlDown) {
					if (sensorList.getSelectedIndices().length < 2)
						sensorList.setSelectedIndex(sensorList.locationToIndex(e.getPoint()));
				}
			}

			public void mouseClicked(MouseEvent e) {
				// Marking a sensor moves it to the top. For [A,B,C], double-clicking C at index 2
				// shifts A and B down one place and gives [C,A,B] with C marked.
				if (e.getClickCount() == 2) {
					// Toggle the mark; marked elements are kept at the top of the list
					if (!sensorModel.get(sensorList.getSelectedIndex()).isToggled()) {
						sensorModel.get(sensorList.getSelectedIndex()).toggle();
						EnoceanSensor tempSensor = sensorModel.get(sensorList.getSelectedIndex());
						for (int i = sensorList.getSelectedIndex(); i > 0; i--)
							sensorModel.setElementAt(sensorModel.getElementAt(i - 1), i);
						sensorModel.setElementAt(tempSensor, 0);
					} else {
						// Unmarking moves the sensor to the end of the marked block at the top.
						// lastMarkIndex is found before the toggle, scanning only up to the last
						// visible row. For marked [M1,M2,M3] followed by X, unmarking M1 gives
						// lastMarkIndex 2 and the order [M2,M3,M1,X].
						int lastMarkIndex = 0;
						for (int i = 0; i < sensorList.getLastVisibleIndex() + 1
								&& sensorModel.get(i).isToggled(); i++) {
							lastMarkIndex = i;
						}
						sensorModel.get(sensorList.getSelectedIndex()).toggle();
						if (sensorList.getSelectedIndex() != lastMarkIndex) {
							EnoceanSensor tempSensor = sensorModel.get(sensorList.getSelectedIndex());
							for (int i = sensorList.getSelectedIndex(); i < lastMarkIndex; i++)
								sensorModel.setElementAt(sensorModel.getElementAt(i + 1), i);
							sensorModel.setElementAt(tempSensor, lastMarkIndex);
						}
					}
				}
			}
		});
		// Delete removes the single selected sensor or all selected ones, and F2 renames, but only
		// when at most one row is selected; both reuse the popup commands through actionPerformed.
		sensorList.addKeyListener(new KeyListener() {
			public void keyTyped(KeyEvent ke) {
				switch (ke.getKeyChar()) {
				// keyTyped compares the typed character with the VK_DELETE code rather than a key
				// code.
				case KeyEvent.VK_DELETE:
					if (sensorList.getSelectedIndices().length < 2)
						actionPerformed(new ActionEvent(this, 0, "delete"));
					else
						actionPerformed(new ActionEvent(this, 0, "deleteALL"));
					break;
				}
			}

			public void keyPressed(KeyEvent ke) {
				switch (ke.getKeyCode()) {
				case KeyEvent.VK_F2:
					if (sensorList.getSelectedIndices().length < 2)
						actionPerformed(new ActionEvent(this, 0, "rename"));
					break;
				}
			}

			public void keyReleased(KeyEvent ke) {
			}
		});
		// Drags out of the list export the selected values as a LocalObjectTransferable and offer
		// copy only.
		TransferHandler transferHandler = new TransferHandler(null) { // To be
																		// able
																		// to
																		// support
																		// local
																		// drags
																		// and
																		// drop.
			private static final long serialVersionUID = 1L;

			protected Transferable createTransferable(JComponent c) {
				// getSelectedValues yields an Object[], which is the shape drop unpacks. A drag
				// back onto the list itself adds nothing, because drop skips any sensor whose id
				// is already in the model.
				return new LocalObjectTransferable(((JList) c).getSelectedValues());
			}

			public int getSourceActions(JComponent c) {
				return TransferHandler.COPY;
			}
		};
		sensorList.setTransferHandler(transferHandler);
		sensorList.setDragEnabled(true);
	}

	@Override
	public void valueChanged(ListSelectionEvent arg0) {
		// Intermediate events fired while a selection gesture is still under way are ignored.
		if (arg0.getValueIsAdjusting())
			return;
		EnoceanSensor s = null;
		// With no selection the index is -1 and get throws; the catch leaves s null, so no details
		// are shown.
		try {
			s = sensorModel.get(sensorList.getSelectedIndex());
		} catch (Exception e) {
		}
		if (s != null) {
			AirConfig.showSensorDetails(s);
		}
	}

	/**
	 * notifyAll needs the queue's monitor. The sensor shows up in the model later, added on the event
	 * thread.
	 */
	public static void enqueueSensor(EnoceanSensor argSensor) {
		// The add and the notify happen under the monitor the feeder waits on, so the feeder
		// either finds the sensor on its check or is woken by the notify.
		synchronized (queue) {
			queue.add(argSensor);
			queue.notifyAll();
		}
	}

	public static void removeSensor(EnoceanSensor argSensor) {
		// Changes the model directly, without going through the feeder queue.
		sensorModel.removeElement(argSensor);
	}

	public static void clearSensors() {
		sensorModel.removeAllElements();
	}

	public static JScrollPane getScrollPane() {
		return scrollPane;
	}

	public static void refreshList() {
		// Repaints only; the model is unchanged, so this shows changes made to sensor objects
		// already in the list.
		sensorList.repaint();
	}

	/**
	 * Builds a new popup on each call. With at most one row selected it offers the full menu; with
	 * several it offers only saving the selection and deleting all selected rows. The shared
	 * delete item gets the command that matches the branch taken.
	 */
	public void showPopupMenu(MouseEvent evt) {
		JPopupMenu menu = new JPopupMenu();
		JMenuItem delete = new JMenuItem(language.getProperty("SensorPriorityPane.Delete"));
		delete.addActionListener(this);
		if (sensorList.getSelectedIndices().length <= 1) {
			JMenu sortMenu = new JMenu(language.getProperty("MES_ScrollPane.Sort"));
			sortRssi = new JMenuItem(language.getProperty("MES_ScrollPane.Sort.rssi"));
			sortRssi.setActionCommand("sortrssi");
			sortRssi.addActionListener(this);
			sortName = new JMenuItem(language.getProperty("MES_ScrollPane.Sort.name"));
			sortName.setActionCommand("sortname");
			sortName.addActionListener(this);
			sortLocation = new JMenuItem(language.getProperty("MES_ScrollPane.Sort.location"));
			sortLocation.setActionCommand("sortlocation");
			sortLocation.addActionListener(this);
			sortId = new JMenuItem(language.getProperty("MES_ScrollPane.Sort.id"));
			sortId.setActionCommand("sortid");
			sortId.addActionListener(this);
			sortProfile = new JMenuItem(language.getProperty("MES_ScrollPane.Sort.profile"));
			sortProfile.setActionCommand("sortprofile");
			sortProfile.addActionListener(this);
			sortMessage = new JMenuItem(language.getProperty("MES_ScrollPane.Sort.message"));
			sortMessage.setActionCommand("sortmessage");
			sortMessage.addActionListener(this);
			sortMenu.add(sortRssi);
			sortMenu.add(sortName);
			sortMenu.add(sortLocation);
			sortMenu.add(sortId);
			sortMenu.add(sortProfile);
			sortMenu.add(sortMessage);
			menu.add(sortMenu);
			menu.addSeparator();
			JMenu newSensor = new JMenu(language.getProperty("SensorScrollPane.Menu.New"));
			newSensor.add(new JScrollPane());
			menu.add(newSensor);
			// Fetches the category lists for five org values and builds one top submenu per value,
			// labelled with the same hex digits.
			Vector<String> _rpsVector = DeviceVectors.getCategoriesByOrg(0xF6);
			Vector<String> _1bsVector = DeviceVectors.getCategoriesByOrg(0xD5);
			Vector<String> _4bsVector = DeviceVectors.getCategoriesByOrg(0xA5);
			Vector<String> _mscVector = DeviceVectors.getCategoriesByOrg(0xD1);
			Vector<String> _vldVector = DeviceVectors.getCategoriesByOrg(0xD2);
			JMenu[] catMenus = new JMenu[5];
			catMenus[0] = new JMenu("F6");
			catMenus[1] = new JMenu("D5");
			catMenus[2] = new JMenu("A5");
			catMenus[3] = new JMenu("D1");
			catMenus[4] = new JMenu("D2");
			for (int i = 0; i < 5; i++)
				newSensor.add(catMenus[i]);
			JMenu[] _rpsMenu = new JMenu[_rpsVector.size()];
			JMenu[] _1bsMenu = new JMenu[_1bsVector.size()];
			JMenu[] _4bsMenu = new JMenu[_4bsVector.size()];
			JMenu[] _mscMenu = new JMenu[_mscVector.size()];
			JMenu[] _vldMenu = new JMenu[_vldVector.size()];
			DeviceVectors.getCategoriesByOrg(-1);
			Vector<Profile> tempVec;
			// A single counter fills items across all five groups, so the array must have room for
			// every profile listed under these categories.
			JMenuItem[] items = new JMenuItem[DeviceVectors.getProfileMessages().size()];
			int arrayCounter = 0;
			for (int i = 0; i < _rpsVector.size(); i++) {
				String tempCat = _rpsVector.get(i);
				_rpsMenu[i] = new JMenu(tempCat);
				catMenus[0].add(_rpsMenu[i]);
				tempVec = DeviceVectors.getProfilesByCategory(tempCat);
				for (int x = 0; x < tempVec.size(); x++) {
					// Each item is labelled profile, title and description. Its command "new" plus
					// the profile is matched by prefix in actionPerformed, which opens
					// CreateSensorDialog with the profile text.
					items[arrayCounter] = new JMenuItem(tempVec.get(x).getProfile() + " " + tempVec.get(x).getTitle()
							+ ", " + tempVec.get(x).getDescription());
					items[arrayCounter].setActionCommand("new" + tempVec.get(x).getProfile());
					items[arrayCounter].addActionListener(this);
					_rpsMenu[i].add(items[arrayCounter]);
					arrayCounter++;
				}
			}
			for (int i = 0; i < _1bsVector.size(); i++) {
				String tempCat = _1bsVector.get(i);
				_1bsMenu[i] = new JMenu(tempCat);
				catMenus[1].add(_1bsMenu[i]);
				tempVec = DeviceVectors.getProfilesByCategory(tempCat);
				for (int x = 0; x < tempVec.size(); x++) {
					items[arrayCounter] = new JMenuItem(tempVec.get(x).getProfile() + " " + tempVec.get(x).getTitle()
							+ ", " + tempVec.get(x).getDescription());
					items[arrayCounter].setActionCommand("new" + tempVec.get(x).getProfile());
					items[arrayCounter].addActionListener(this);
					_1bsMenu[i].add(items[arrayCounter]);
					arrayCounter++;
				}
			}
			for (int i = 0; i < _4bsVector.size(); i++) {
				String tempCat = _4bsVector.get(i);
				_4bsMenu[i] = new JMenu(tempCat);
				catMenus[2].add(_4bsMenu[i]);
				tempVec = DeviceVectors.getProfilesByCategory(tempCat);
				for (int x = 0; x < tempVec.size(); x++) {
					items[arrayCounter] = new JMenuItem(tempVec.get(x).getProfile() + " " + tempVec.get(x).getTitle()
							+ ", " + tempVec.get(x).getDescription());
					items[arrayCounter].setActionCommand("new" + tempVec.get(x).getProfile());
					items[arrayCounter].addActionListener(this);
					_4bsMenu[i].add(items[arrayCounter]);
					arrayCounter++;
				}
				// MenuScroller makes long category submenus scroll; only the A5, D1 and D2 groups
				// get it.
				MenuScroller.setScrollerFor(_4bsMenu[i], 8, 125, 3, 1);
			}
			for (int i = 0; i < _mscVector.size(); i++) {
				String tempCat = _mscVector.get(i);
				_mscMenu[i] = new JMenu(tempCat);
				catMenus[3].add(_mscMenu[i]);
				tempVec = DeviceVectors.getProfilesByCategory(tempCat);
				for (int x = 0; x < tempVec.size(); x++) {
					items[arrayCounter] = new JMenuItem(tempVec.get(x).getProfile() + " " + tempVec.get(x).getTitle()
							+ ", " + tempVec.get(x).getDescription());
					items[arrayCounter].setActionCommand("new" + tempVec.get(x).getProfile());
					items[arrayCounter].addActionListener(this);
					_mscMenu[i].add(items[arrayCounter]);
					arrayCounter++;
				}
				MenuScroller.setScrollerFor(_mscMenu[i], 8, 125, 3, 1);
			}
			for (int i = 0; i < _vldVector.size(); i++) {
				String tempCat = _vldVector.get(i);
				_vldMenu[i] = new JMenu(tempCat);
				catMenus[4].add(_vldMenu[i]);
				tempVec = DeviceVectors.getProfilesByCategory(tempCat);
				for (int x = 0; x < tempVec.size(); x++) {
					items[arrayCounter] = new JMenuItem(tempVec.get(x).getProfile() + " " + tempVec.get(x).getTitle()
							+ ", " + tempVec.get(x).getDescription());
					items[arrayCounter].setActionCommand("new" + tempVec.get(x).getProfile());
					items[arrayCounter].addActionListener(this);
					_vldMenu[i].add(items[arrayCounter]);
					arrayCounter++;
				}
				MenuScroller.setScrollerFor(_vldMenu[i], 8, 125, 3, 1);
			}
			// Change type appears only with a selected sensor and lists categories for that
			// sensor's own org byte, so only profiles of the same org are offered. The command is
			// "change" plus the profile.
			if (sensorList.getSelectedIndex() >= 0) {
				JMenu changeType = new JMenu(language.getProperty("SensorScrollPane.Menu.ChangeType"));
				menu.add(changeType);
				Vector<String> pCatVector = DeviceVectors
						.getCategoriesByOrg(sensorModel.get(sensorList.getSelectedIndex()).getOrgByte());
				JMenu[] menusC = new JMenu[pCatVector.size()];
				JMenuItem[] itemsC = new JMenuItem[DeviceVectors.getProfileMessages().size()];
				arrayCounter = 0;
				for (int i = 0; i < pCatVector.size(); i++) {
					String tempCat = pCatVector.get(i);
					menusC[i] = new JMenu(tempCat);
					changeType.add(menusC[i]);
					tempVec = DeviceVectors.getProfilesByCategory(tempCat);
					for (int x = 0; x < tempVec.size(); x++) {
						itemsC[arrayCounter] = new JMenuItem(
								tempVec.get(x).getProfile() + " " + tempVec.get(x).getDescription());
						itemsC[arrayCounter].setActionCommand("change" + tempVec.get(x).getProfile());
						itemsC[arrayCounter].addActionListener(this);
						menusC[i].add(itemsC[arrayCounter]);
						arrayCounter++;
					}
				}
			}
			menu.addSeparator();
			delete.setActionCommand("delete");
			menu.add(delete);
			menu.addSeparator();
			JMenuItem rename = new JMenuItem(language.getProperty("SensorScrollPane.Menu.Rename"));
			rename.setActionCommand("rename");
			rename.addActionListener(this);
			menu.add(rename);
			menu.addSeparator();
			JMenuItem loads = new JMenuItem(language.getProperty("SensorScrollPane.Menu.LoadSingle"));
			loads.setActionCommand("loads");
			loads.addActionListener(this);
			JMenuItem loadl = new JMenuItem(language.getProperty("SensorScrollPane.Menu.LoadList"));
			loadl.setActionCommand("loadl");
			loadl.addActionListener(this);
			menu.add(loads);
			menu.add(loadl);
			menu.addSeparator();
			JMenuItem sends = new JMenuItem(language.getProperty("SensorScrollPane.Menu.SaveSingle"));
			sends.setActionCommand("saves");
			sends.addActionListener(this);
			JMenuItem sendl = new JMenuItem(language.getProperty("SensorScrollPane.Menu.SaveList"));
			sendl.setActionCommand("savel");
			sendl.addActionListener(this);
			JMenuItem prints = new JMenuItem(language.getProperty("SensorScrollPane.Menu.PrintSingle"));
			prints.setActionCommand("prints");
			prints.addActionListener(this);
			JMenuItem printl = new JMenuItem(language.getProperty("SensorScrollPane.Menu.PrintList"));
			printl.setActionCommand("printl");
			printl.addActionListener(this);
			JMenu filter = new JMenu("Filter");
			filterRps = new JCheckBoxMenuItem("RPS");
			filterRps.setActionCommand("filter_rps");
			filterRps.addActionListener(this);
			filter1bs = new JCheckBoxMenuItem("1BS");
			filter1bs.setActionCommand("filter_1bs");
			filter1bs.addActionListener(this);
			filterLearn = new JCheckBoxMenuItem("Learn pressed");
			filterLearn.setActionCommand("filter_learn");
			filterLearn.addActionListener(this);
			filter4bs = new JCheckBoxMenuItem("4BS");
			filter4bs.setActionCommand("filter_4bs");
			filter4bs.addActionListener(this);
			filterMsc = new JCheckBoxMenuItem("MSC");
			filterMsc.setActionCommand("filter_msc");
			filterMsc.addActionListener(this);
			filterVld = new JCheckBoxMenuItem("VLD");
			filterVld.setActionCommand("filter_vld");
			filterVld.addActionListener(this);
			filterUte = new JCheckBoxMenuItem("UTE");
			filterUte.setActionCommand("filter_ute");
			filterUte.addActionListener(this);
			// The check items start out showing the current ProfileFilter flags, so toggling one
			// flips exactly that flag in actionPerformed.
			if (ProfileFilter.allowF6)
				filterRps.setSelected(true);
			else
				filterRps.setSelected(false);
			if (ProfileFilter.allowD5)
				filter1bs.setSelected(true);
			else
				filter1bs.setSelected(false);
			if (ProfileFilter.allowA5)
				filter4bs.setSelected(true);
			else
				filter4bs.setSelected(false);
			if (ProfileFilter.allowLrnPressed)
				filterLearn.setSelected(true);
			else
				filterLearn.setSelected(false);
			if (ProfileFilter.allowD1)
				filterMsc.setSelected(true);
			else
				filterMsc.setSelected(false);
			if (ProfileFilter.allowD2)
				filterVld.setSelected(true);
			else
				filterVld.setSelected(false);
			if (ProfileFilter.allowD4)
				filterUte.setSelected(true);
			else
				filterUte.setSelected(false);
			filter.add(filterRps);
			filter.add(filter1bs);
			filter.add(filter4bs);
			filter.add(filterVld);
			filter.add(filterMsc);
			filter.addSeparator();
			filter.add(filterLearn);
			filter.add(filterUte);
			JMenuItem scan = new JMenuItem(language.getProperty("SensorScrollPane.Menu.Scan"));
			scan.setActionCommand("scan");
			scan.addActionListener(this);
			JMenuItem getFromCloud = new JMenuItem(language.getProperty("SensorScrollPane.Menu.GetFromCloud"));
			getFromCloud.setActionCommand("gfc");
			getFromCloud.addActionListener(this);
			menu.add(sends);
			menu.add(sendl);
			menu.addSeparator();
			menu.add(prints);
			menu.add(printl);
			menu.addSeparator();
			menu.add(filter);
			// The cloud lookup entry appears only when a project is loaded and the cloud is
			// online.
			if (AirConfig.isProjectLoaded() && AirConfig.isCloudOnline()) {
				menu.addSeparator();
				menu.add(getFromCloud);
			}
			menu.addSeparator();
			menu.add(scan);
		}
		else // Multiple list elements
		{
			// Multiple selection: only saving the selected sensors and deleting them are offered.
			JMenuItem saveSome = new JMenuItem(language.getProperty("MES_ScrollPane.SaveSome"));
			saveSome.setActionCommand("savesome");
			saveSome.addActionListener(this);
			menu.add(saveSome);
			menu.addSeparator();
			delete.setActionCommand("deleteALL");
			menu.add(delete);
		}
		// Opens the menu at the click position within the list.
		menu.show(sensorList, evt.getX(), evt.getY());
	}

	@Override
	public void dragEnter(DropTargetDragEvent arg0) {
	}

	@Override
	public void dragExit(DropTargetEvent arg0) {
	}

	@Override
	public void dragOver(DropTargetDragEvent arg0) {
	}

	@Override
	@SuppressWarnings("unchecked")
	public void drop(DropTargetDropEvent arg0) {
		// Only local-flavor drops are accepted. Each array element that is a SensorStatus,
		// SensorInfo or EnoceanSensor and whose id is not yet in the model is passed to
		// DeviceVectors.addSensorIfNew; other elements are skipped.
		try {
			Transferable tr = arg0.getTransferable();
			if (tr.isDataFlavorSupported(localFlavor)) // Means that the data
														// is dragged from a
														// local source.
			{
				arg0.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
				Object object = tr.getTransferData(localFlavor);
				if (object instanceof Object[]) {
					Object[] objects = (Object[]) object;
					for (int i = 0; i < objects.length; i++) {
						if (objects[i] instanceof SensorStatus) {
							SensorStatus ss = (SensorStatus) objects[i];
							EnoceanSensor newSensor;
							boolean found = false;
							// Duplicate check by EnOcean id against the current model; a match
							// skips only this element, and the loop moves on to the next one.
							for (int x = 0; x < sensorModel.size(); x++) {
								if (sensorModel.elementAt(x).getEnoceanId() == ss.getEnoceanID()) {
									found = true;
									break;
								}
							}
							if (found)
								continue;
							// The profile name must resolve to a known profile; otherwise the
							// element is skipped without any message.
							Profile p = DeviceVectors.findProfile(ss.getProfileName());
							if (p == null)
								continue;
							newSensor = new EnoceanSensor(ss.getEnoceanID(), ss.getProfileName());
							newSensor.setManufacturerID(ss.getManufacturerID());
							newSensor.setDescription(ss.getDescription());
							newSensor.setLocation(ss.getLabel());
							// Passes a new EnoceanSensor built from newSensor, not newSensor
							// itself.
							DeviceVectors.addSensorIfNew(new EnoceanSensor(newSensor));
						} else if (objects[i] instanceof com.lanveza.enocean.SensorInfo) {
							com.lanveza.enocean.SensorInfo sd = (com.lanveza.enocean.SensorInfo) objects[i];
							EnoceanSensor newSensor;
							boolean found = false;
							for (int x = 0; x < sensorModel.size(); x++) {
								if (sensorModel.elementAt(x).getEnoceanId() == sd.getEnoceanID()) {
									found = true;
									break;
								}
							}
							if (found)
								continue;
							Profile p = DeviceVectors.findProfile(sd.getProfileName());
							if (p == null)
								continue;
							newSensor = new EnoceanSensor(sd.getEnoceanID(), sd.getProfileName());
							newSensor.setManufacturerID(sd.getManufacturerID());
							newSensor.setDescription(sd.getDescription());
							newSensor.setLocation(sd.getLabel());
							DeviceVectors.addSensorIfNew(new EnoceanSensor(newSensor));
						} else if (objects[i] instanceof EnoceanSensor) {
							EnoceanSensor s = (EnoceanSensor) objects[i];
							boolean found = false;
							for (int x = 0; x < sensorModel.size(); x++)
								// Search for sensor duplicates
								if (sensorModel.elementAt(x).getEnoceanId() == s.getEnoceanId()) {
									found = true;
									break;
								}
							if (!found) {
								// Dropped EnoceanSensor objects are passed on as the same
								// instance, without building a new one.
								DeviceVectors.addSensorIfNew(s);
							}
						}
					}
				}
				// The drop completes successfully and the sensor count is refreshed even when no
				// element was added.
				sensorList.updateUI();
				arg0.getDropTargetContext().dropComplete(true);
				DeviceVectors.notifySensorCount();
			} else {
				arg0.rejectDrop();
			}
		} catch (IOException io) {
		} catch (UnsupportedFlavorException ufe) {
			// A flavor that cannot be read after acceptance rejects the drop.
			arg0.rejectDrop();
		}
	}

	@Override
	public void dropActionChanged(DropTargetDragEvent arg0) {
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		// Fixed commands are handled in the switch and return. Anything not matched falls through
		// to the "new" and "change" prefix handling below.
		switch (arg0.getActionCommand()) {
		case "sortrssi":
			// Stores a compare-type index on AirConfig, with 0 to 5 following the order of the
			// sort menu, then sorts. The repaint runs even when sortSensors skips because of its
			// one-second throttle.
			AirConfig.setCompareTypeSecond(0);
			sortSensors();
			sensorList.repaint();
			return;
		case "sortname":
			AirConfig.setCompareTypeSecond(1);
			sortSensors();
			sensorList.repaint();
			return;
		case "sortlocation":
			AirConfig.setCompareTypeSecond(2);
			sortSensors();
			sensorList.repaint();
			return;
		case "sortid":
			AirConfig.setCompareTypeSecond(3);
			sortSensors();
			sensorList.repaint();
			return;
		case "sortprofile":
			AirConfig.setCompareTypeSecond(4);
			sortSensors();
			sensorList.repaint();
			return;
		case "sortmessage":
			AirConfig.setCompareTypeSecond(5);
			sortSensors();
			sensorList.repaint();
			return;
		case "savesome":
			Vector<EnoceanSensor> vector;
			// Saves only the selected sensors, in selection order.
			SensorFileManager.saveSensors(vector = new Vector<EnoceanSensor>(sensorList.getSelectedValuesList()));
			return;
		case "delete": // delete sensor
			int indexToDelete = sensorList.getSelectedIndex();
			if (indexToDelete < 0)
				return;
			// The selection moves to the row above before the removal; deleting row 3 leaves row 2
			// selected.
			sensorList.setSelectedIndex(indexToDelete - 1);
			DeviceVectors.removeSensor(sensorModel.get(indexToDelete));
			return;
		case "deleteALL": // delete all selected sensors
			int[] selectedIndices = sensorList.getSelectedIndices();
			for (int i = 0; i < selectedIndices.length; i++) {
				// Subtracting i offsets the rows that earlier removals shift up, provided each
				// removal takes its row out of the model before the next. For selected rows
				// [1,3,4], the rows read are 1, then 2, then 2.
				int idx = selectedIndices[i] - i;
				DeviceVectors.removeSensor(sensorModel.get(idx));
			}
			return;
		case "rename": // rename sensor
			if (sensorList.getSelectedIndex() < 0)
				return;
			// The flag is cleared before the dialog opens and checked after setVisible returns.
			// Only when it comes back true are the new names passed to DeviceVectors.
			AirConfig.showDriverPanel = false;
			EnoceanSensor tempSensor = sensorModel.get(sensorList.getSelectedIndex());
			EnterDescriptionDialog dialog = new EnterDescriptionDialog(tempSensor);
			dialog.setVisible(true);
			if (AirConfig.showDriverPanel)
				DeviceVectors.updateSensorInfoNames(tempSensor.getEnoceanId(), tempSensor.getProfile(),
						tempSensor.getDisplayName(), tempSensor.getLongDesc());
			sensorList.repaint();
			return;
		case "loads": // load sensor
			// Single and list import both go through checkXmlFile and show the same error dialog
			// when it returns false.
			if (!SensorFileManager.checkXmlFile())
				JOptionPane.showMessageDialog(scrollPane, language.getProperty("SensorScrollPane.ImportError.Text"),
						language.getProperty("SensorScrollPane.ImportError.Title"), JOptionPane.ERROR_MESSAGE);
			return;
		case "loadl": // load list
			if (!SensorFileManager.checkXmlFile())
				JOptionPane.showMessageDialog(scrollPane, language.getProperty("SensorScrollPane.ImportError.Text"),
						language.getProperty("SensorScrollPane.ImportError.Title"), JOptionPane.ERROR_MESSAGE);
			return;
		case "saves": // save single sensor
			SensorFileManager.saveSensor(sensorModel.get(sensorList.getSelectedIndex()));
			return;
		case "savel": // save list
			// A null argument is used for saving the whole list.
			SensorFileManager.saveSensor(null);
			return;
		case "prints": // print single sensor
			new SensorPrinter(sensorModel.get(sensorList.getSelectedIndex()));
			return;
		case "printl": // print list
			new SensorPrinter(DeviceVectors.getSensors());
			return;
		case "filter_rps":
			// Each filter command copies its check item's state into the matching ProfileFilter
			// flag, then has DeviceVectors rebuild the shown sensors.
			if (filterRps.isSelected())
				ProfileFilter.allowF6 = true;
			else
				ProfileFilter.allowF6 = false;
			DeviceVectors.refreshSensorsByOrg();
			return;
		case "filter_1bs":
			if (filter1bs.isSelected())
				ProfileFilter.allowD5 = true;
			else
				ProfileFilter.allowD5 = false;
			DeviceVectors.refreshSensorsByOrg();
			return;
		case "filter_4bs":
			if (filter4bs.isSelected())
				ProfileFilter.allowA5 = true;
			else
				ProfileFilter.allowA5 = false;
			DeviceVectors.refreshSensorsByOrg();
			return;
		case "filter_msc":
			if (filterMsc.isSelected())
				ProfileFilter.allowD1 = true;
			else
				ProfileFilter.allowD1 = false;
			DeviceVectors.refreshSensorsByOrg();
			return;
		case "filter_ute":
			if (filterUte.isSelected())
				ProfileFilter.allowD4 = true;
			else
				ProfileFilter.allowD4 = false;
			DeviceVectors.refreshSensorsByOrg();
			return;
		case "filter_vld":
			if (filterVld.isSelected())
				ProfileFilter.allowD2 = true;
			else
				ProfileFilter.allowD2 = false;
			DeviceVectors.refreshSensorsByOrg();
			return;
		case "filter_learn":
			if (filterLearn.isSelected())
				ProfileFilter.allowLrnPressed = true;
			else
				ProfileFilter.allowLrnPressed = false;
			DeviceVectors.refreshSensorsByOrg();
			return;
		case "scan":
			ScanDialog scanDialog = new ScanDialog();
			scanDialog.setVisible(true);
			return;
		case "gfc":
			new CloudLookupFrame().setVisible(true);
			return;
		default:
			break;
		}
		// Prefix commands built in showPopupMenu: substring(3) strips "new" and substring(6)
		// strips "change", so "change" plus X sets the profile to X. After a profile change,
		// AirConfig.onSensorSelected is called with the same sensor.
		if (arg0.getActionCommand().startsWith("new")) {
			new CreateSensorDialog(arg0.getActionCommand().substring(3)).setVisible(true);
		} else if (arg0.getActionCommand().startsWith("change")) {
			sensorModel.get(sensorList.getSelectedIndex()).setProfile(arg0.getActionCommand().substring(6));
			AirConfig.onSensorSelected(sensorModel.get(sensorList.getSelectedIndex()));
		}
	}

	/**
	 * When switched on, a listener pins the vertical scrollbar to its maximum on every adjustment.
	 * When switched off, the first registered adjustment listener is removed.
	 */
	public static void setAutoScroll(boolean argON) {
		if (argON)
			scrollPane.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {
				@Override
				public void adjustmentValueChanged(AdjustmentEvent e) {
					e.getAdjustable().setValue(e.getAdjustable().getMaximum());
				}
			});
		else
			scrollPane.getVerticalScrollBar()
					.removeAdjustmentListener(scrollPane.getVerticalScrollBar().getAdjustmentListeners()[0]);
	}

	@SuppressWarnings({ "unused", "unchecked" })
	private static void sortSensors() {
		// Runs at most once per second; calls within 1000 ms of the last sort are ignored. The
		// order comes from EnoceanSensor's natural ordering.
		if (System.currentTimeMillis() - 1000 > lastSortTime) {
			// Copies the model into a list, sorts it, then rebuilds the model. Only sensors whose
			// signal strength is below AppSettings.maxSmartDeviceRssi are added back; with a limit
			// of 90, a sensor at 95 is dropped from the model.
			List<EnoceanSensor> list = new ArrayList<EnoceanSensor>();
			for (int i = 0; i < sensorModel.size(); i++)
				list.add(sensorModel.get(i));
			Collections.sort(list);
			sensorModel.removeAllElements();
			EnoceanSensor s;
			for (Iterator<EnoceanSensor> iterator = list.iterator(); iterator.hasNext();) {
				if ((s = iterator.next()).getSignalStrength() < AppSettings.maxSmartDeviceRssi)
					sensorModel.addElement(s);
			}
			// Taken after the rebuild, so the one-second window counts from the end of this sort.
			lastSortTime = System.currentTimeMillis();
		}
	}
}
