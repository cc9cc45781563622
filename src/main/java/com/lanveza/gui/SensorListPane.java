/*
 * Shows the discovered devices of one type in a shared Swing list and turns what the user does on
 * that list into device operations. All state is static: the constructor wires the single JList to
 * its model, renderer, mouse, key, drag and drop handlers, while other code fills the list through
 * setDeviceType and addItem and empties it with disconnectAndClear. Selecting a row prints its
 * details through AirConfig. A right-click builds a context menu that depends on the selected
 * item's class, and both menu items and function keys send string commands into actionPerformed,
 * which acts on the lowest selected row. setDeviceType must run before addItem accepts typed rows,
 * and the constructor must run before getScrollPane or setAutoScroll are called.
 */
package com.lanveza.gui;

import com.lanveza.discovery.SensorFinderDialog;
import com.lanveza.enocean.BulkConfiguration;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.SensorDevice;
import com.lanveza.enocean.SensorInfo;
import com.lanveza.enocean.SensorStatus;
import com.lanveza.enocean.TKO.MotionSensor;
import com.lanveza.enocean.TKO.StcBacnetDevice;
import com.lanveza.enocean.TKO.StcBacnetIp4Device;
import com.lanveza.enocean.TKO.ThanosDevice;
import com.lanveza.enocean.usb.SensorMessage;
import com.lanveza.enocean.config.Vap3Device;
import com.lanveza.util.AppSettings;
import com.lanveza.util.ConfigFiles;
import com.lanveza.util.EnterDescriptionDialog;
import com.lanveza.util.LocalObjectTransferable;
import com.lanveza.util.ReadConfigDialog;

import java.awt.Color;
import java.awt.Font;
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
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.TransferHandler;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * One instance is the list's drop listener, its action listener for menu and key commands, and its
 * selection listener. The list and its model are static, so every instance and every static method
 * work on the same rows.
 */
public final class SensorListPane implements DropTargetListener, ActionListener, ListSelectionListener {
	
	/**
	 * Loaded once when the class initialises and used for every menu label and dialog text.
	 * Properties.getProperty returns null for a missing key, which then shows up as "null" in
	 * concatenated text.
	 */
	private static Properties language = AirConfig.getLanguage();
	
	/**
	 * Can hold SensorInfo, SensorStatus, SensorDevice or other objects. sortItems picks its sort
	 * from the class of element 0 and casts every element to that class.
	 */
	private static DefaultListModel<Object> items = new DefaultListModel<Object>();
	private static JList<Object> list = new JList<Object>(items);
	/**
	 * Assigned in the constructor, so it is null until the first instance exists.
	 */
	private static JScrollPane scrollPane;
	/**
	 * Replaced each time the context menu is built for a device that offers pass-through.
	 * actionPerformed reads its checked state, so it always refers to the box in the most recent
	 * menu.
	 */
	private static JCheckBoxMenuItem passthroughItem;
	
	private static DeviceListCellRenderer cellRenderer = new DeviceListCellRenderer();
	/**
	 * Updated by the global key dispatcher below on every key event in the application. The mouse
	 * handlers skip the context menu and the read-config dialog while either key is held, so
	 * shift- and ctrl-clicks only change the selection.
	 */
	private static boolean shiftDown, ctrlDown;
	/**
	 * Message ID that addItem accepts for typed rows; -1 until setDeviceType runs.
	 * disconnectAndClear also compares it to 123 and 121 to pick which connections to close.
	 */
	private static int deviceType = -1;
	/**
	 * Set on both press and release; mousePressed reads its button to decide whether the
	 * read-config dialog may open.
	 */
	private static MouseEvent lastMouseEvent = null;
	/**
	 * Created anew in every showContextMenu call. updateSortMenu dereferences them, so it only
	 * works after a menu has been built at least once.
	 */
	private static JCheckBoxMenuItem sortRssiItem, sortNameItem, sortLocationItem, sortIdItem;
	
	static {
		// The focus manager passes every key event to this dispatcher before components see it.
		// Returning false lets the event continue to normal dispatch, so the modifier state is
		// recorded without consuming any key.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(
			new KeyEventDispatcher() {
			public final boolean dispatchKeyEvent(KeyEvent e) {
				shiftDown = e.isShiftDown();
				ctrlDown = e.isControlDown();
				return false;
			}
		});
	}
	
	/**
	 * Each call replaces scrollPane and adds another selection, mouse and key listener to the same
	 * static list, so a second instance makes every event handled twice.
	 */
	public SensorListPane() {
		// The vertical bar is always shown; the horizontal bar appears only when a rendered row is
		// wider than the viewport.
		scrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setViewportView(list);
		list.setCellRenderer(cellRenderer);
		list.addListSelectionListener(this);
		list.setDragEnabled(true);
		// Registers this object's drop method as the list's drop handler. The transfer handler set
		// below supplies the drag side.
		DropTarget dropTarget = new DropTarget(list, this);
		list.setDropTarget(dropTarget);
				
		list.addMouseListener(new MouseAdapter() {
			// The menu opens on release when the platform marks the event as the popup trigger, or
			// for any button numbered above BUTTON2, which catches a right button that is not
			// reported as the trigger.
			public final void mouseReleased(MouseEvent evt) {
				lastMouseEvent = evt;
				if(!shiftDown && !ctrlDown) {
					if(evt.isPopupTrigger() || evt.getButton()>MouseEvent.BUTTON2) showContextMenu(evt);
				}
			}
			// On press, the row under the pointer is selected and, under the conditions below, the
			// read-config dialog is shown for it.
			public final void mousePressed(MouseEvent evt) {
				lastMouseEvent = evt;
				if(!shiftDown && !ctrlDown) {
					// With fewer than two rows selected, the row nearest the pointer becomes the
					// selection; locationToIndex returns the closest row, so a click below the
					// last row selects the last one. With a multi-selection, the selection is kept
					// so that a right-click menu acts on all selected rows.
					if (list.getSelectedIndices().length < 2) list.setSelectedIndex(list.locationToIndex(evt.getPoint()));
					//show the read-config dialog on left-click
					SensorInfo sensorInfo; 
					// Only buttons numbered below BUTTON2 pass, meaning a left click. The check
					// also needs a selection and the AppSettings.showReadConfigMessage switch to
					// be on.
					if(AppSettings.showReadConfigMessage && lastMouseEvent.getButton() < MouseEvent.BUTTON2 && list.getSelectedIndex() >= 0) {
						// Devices that rejected the code always get the dialog. Other devices get it only while
						// no configuration has been received, auto-read is not skipped and the
						// device is not a ThanosDevice. The assignment to sensorInfo sits left of
						// the || so both sides see it.
						if(items.get(list.getSelectedIndex()) instanceof SensorInfo 
								&& ((sensorInfo = ((SensorInfo) items.get(list.getSelectedIndex()))).isMessageServer() 
								|| (!sensorInfo.isConfigReceived() && !sensorInfo.isAutoReadSkipped() && !(sensorInfo instanceof ThanosDevice)))
								) {
							
							new ReadConfigDialog(sensorInfo).setVisible(true);
								
						}
					}
				}
			}
		});
		
		list.addKeyListener(new KeyListener() {
			// keyTyped receives a character, not a key code. The delete character and VK_DELETE
			// share the value 0x7F, so this case matches the Delete key. One selected row sends
			// "delete"; more than one sends "deleteALL".
			public final void keyTyped(KeyEvent ke)	{
				switch(ke.getKeyChar()) {
	        	case KeyEvent.VK_DELETE:
	        		if(list.getSelectedIndices().length < 2) actionPerformed(new ActionEvent(this, 0, "delete"));
	        		else actionPerformed(new ActionEvent(this, 0, "deleteALL"));
	        		break;
				}
			}
			public final void keyReleased(KeyEvent ke) {}
			// Function keys F2 to F6 are shortcuts only while fewer than two rows are selected.
			// They send the same command strings as the menu items, so a key and its menu entry
			// always behave alike. actionPerformed never reads the event source.
			public final void keyPressed(KeyEvent ke) {
				if(list.getSelectedIndices().length < 2) {
					switch(ke.getKeyCode()) {
					case KeyEvent.VK_F2:
						actionPerformed(new ActionEvent(this, 0, "rename"));
						break;
					case KeyEvent.VK_F3:
						actionPerformed(new ActionEvent(this, 0, "copy"));
						break;
					case KeyEvent.VK_F4:
						actionPerformed(new ActionEvent(this, 0, "paste"));
						break;
					case KeyEvent.VK_F5:
						actionPerformed(new ActionEvent(this, 0, "get"));
						break;
					case KeyEvent.VK_F6:
						actionPerformed(new ActionEvent(this, 0, "send"));
						break;
					}
				}
			}
		});
		
		// The TransferHandler is created with no property name, so the data comes only from
		// createTransferable. That method wraps the array returned by getSelectedValues, and drop
		// below handles Object[] payloads. Only COPY is offered as a source action.
		TransferHandler transferHandler = new TransferHandler(null) {
			private static final long serialVersionUID = 1L;
	        protected Transferable createTransferable(JComponent c) {
	            JList list = (JList) c;
	            return new LocalObjectTransferable(list.getSelectedValues());
	        }
	        public int getSourceActions(JComponent c) {
	            return COPY; 
	        }
	    };
		list.setTransferHandler(transferHandler);
	    list.setDragEnabled(true);
	}
	
	/**
	 * Adjusting events are skipped, so the detail panel is rebuilt once per finished selection
	 * change. Only the lowest selected row is shown, and only when it is a SensorInfo or a
	 * SensorStatus.
	 */
	public final void valueChanged(ListSelectionEvent event) {
		if (event.getValueIsAdjusting()) return;
		
		if (list.getSelectedIndex() >= 0) {
			String prefix = "MES_ScrollPane.";
			if(items.get(list.getSelectedIndex()) instanceof SensorInfo) {
				SensorInfo device;
				if((device = (SensorInfo) items.get(list.getSelectedIndex())) != null) {
					// AirConfig is told to show the device, and "0x" plus its ID string is put on
					// the clipboard, before the text panel is rebuilt. The first appendDriverText
					// call passes true where all later ones pass false.
					AirConfig.showDevice(items.get(list.getSelectedIndex()), true);
					// The type label comes from the language file under "MES_ScrollPane." plus the
					// message ID. For example, message ID 5 looks up "MES_ScrollPane.5".
					String key = prefix+device.getMessageID();
					AirConfig.copyToClipboard("0x"+device.getEnoceanIdString());
					
					//Show Information ...
					AirConfig.appendDriverText(true, " ", 14, Font.BOLD, true);
					AirConfig.appendDriverText(false, language.getProperty("MES_ScrollPane.EnOceanID")+"\n", 10, Font.BOLD, true);
					AirConfig.appendDriverText(false, "  ", 7, Font.ITALIC, true);
					// A negative ID prints the "Driver" label instead of a number.
					if(device.getEnoceanID() < 0) AirConfig.appendDriverText(false, language.getProperty("MES_ScrollPane.Driver")+"\n", 12, Font.ITALIC, true);
					else AirConfig.appendDriverText(false, device.getEnoceanID()+"\n", 12, Font.ITALIC, true);
					AirConfig.appendDriverText(false, "  ", 7, Font.BOLD, true);
					AirConfig.appendDriverText(false, language.getProperty("MES_ScrollPane.Type")+"\n", 10, Font.BOLD, true);
					AirConfig.appendDriverText(false, "  ", 7, Font.BOLD, true);
					AirConfig.appendDriverText(false, language.getProperty(key)+"\n", 12, Font.ITALIC, true);
					AirConfig.appendDriverText(false, "  ", 7, Font.BOLD, true);
					AirConfig.appendDriverText(false, language.getProperty("MES_ScrollPane.Manufacturer")+"\n", 10, Font.BOLD, true);
					AirConfig.appendDriverText(false, "  ", 7, Font.BOLD, true);
					AirConfig.appendDriverText(false, DeviceVectors.getManufacturerName(device.getManufacturerID())+"\n", 12, Font.ITALIC, true);
					
					// The RSSI display changes only when a last message exists. Without one, the
					// previous reading stays on screen, whereas the SensorStatus branch below
					// shows 0.
					if(device.getLastMessage()!=null) AirConfig.showDriverRssi(device.getLastMessage().getSignalStrength()); 
					
				}
			}
			else if(items.get(list.getSelectedIndex()) instanceof SensorStatus) {
				SensorStatus sensor;
				if((sensor=(SensorStatus) items.get(list.getSelectedIndex()))!=null) {
					AirConfig.copyToClipboard("0x"+sensor.getEnoceanIdString());
					AirConfig.showDevice(items.get(list.getSelectedIndex()), true);
					SensorMessage message = sensor.getLastMessage();
					
					String key = prefix+sensor.getMessageID();
					
					//Show Information ...
					AirConfig.appendDriverText(true, " ", 14, Font.BOLD, true);
					AirConfig.appendDriverText(false, language.getProperty("MES_ScrollPane.EnOceanID")+"\n", 10, Font.BOLD, true);
					AirConfig.appendDriverText(false, "  ", 7, Font.BOLD, true);
					if(sensor.getEnoceanID() < 0) AirConfig.appendDriverText(false, language.getProperty("MES_ScrollPane.Driver")+"\n", 12, Font.BOLD, true);
					else AirConfig.appendDriverText(false, sensor.getEnoceanID()+"\n", 12, Font.ITALIC|Font.PLAIN, true);
					AirConfig.appendDriverText(false, "  ", 7, Font.BOLD, true);
					AirConfig.appendDriverText(false, language.getProperty("MES_ScrollPane.Type")+"\n", 10, Font.BOLD, true);
					AirConfig.appendDriverText(false, "  ", 7, Font.BOLD, true);
					AirConfig.appendDriverText(false, language.getProperty(key)+"\n", 12, Font.ITALIC|Font.PLAIN, true);
					AirConfig.appendDriverText(false, "  ", 7, Font.BOLD, true);
					AirConfig.appendDriverText(false, language.getProperty("MES_ScrollPane.Manufacturer")+"\n", 10, Font.BOLD, true);
					AirConfig.appendDriverText(false, "  ", 7, Font.BOLD, true);
					AirConfig.appendDriverText(false, DeviceVectors.getManufacturerName(sensor.getManufacturerID())+"\n", 12, Font.BOLD, true);
					if(message!=null) AirConfig.showDriverRssi(message.getSignalStrength()); 
					else AirConfig.showDriverRssi(0);
				}
			}
		}
	}
	
	/**
	 * Closes connections only when endConnection is true and deviceType is 123 (all IP
	 * connections) or 121 (plain IP connections). For any other type, or when endConnection is
	 * false, only the rows are removed. The device counter is reset to 0 in every case.
	 */
	public static void disconnectAndClear(boolean endConnection) {
		if (endConnection && deviceType == 123) DeviceVectors.closeAllIpConnections();
		else if (endConnection && deviceType == 121) DeviceVectors.closeAllPlainIpConnections();
		items.removeAllElements();
		AirConfig.setRemoteDeviceCount(0);
	}
	
	/**
	 * A SensorStatus, SensorInfo or SensorDevice whose message ID differs from the current deviceType is dropped
	 * without notice. deviceType is -1 until setDeviceType runs. Objects of other classes are
	 * added without a check.
	 */
	public static void addItem(Object sensor) {		
		// The class checks run in order SensorStatus, SensorInfo, SensorDevice. For example, with
		// deviceType 121, a SensorInfo reporting message ID 123 returns here and is never shown.
		if(sensor instanceof SensorStatus) {
			if (((SensorStatus) sensor).getMessageID() != deviceType) return;
		}
		else if(sensor instanceof SensorInfo) {
			if (((SensorInfo) sensor).getMessageID() != deviceType) return;
		}
		else if(sensor instanceof SensorDevice && ((SensorDevice) sensor).getMessageID() != deviceType) return;
		
		// The new row is appended and then the whole list is re-sorted. The sort can drop rows,
		// the new one included, whose signal is at or above the RSSI limit, so the reported count
		// is the size after filtering.
		items.addElement(sensor);
		sortItems();
		AirConfig.setRemoteDeviceCount(items.getSize());
	}
	
	/**
	 * Returns null until an instance has been constructed.
	 */
	public static JScrollPane getScrollPane() {
		return scrollPane;
	}
	
	/**
	 * A fresh menu is built on every right-click. The sort submenu always comes first. A
	 * multi-selection gets the bulk, save and delete-all entries. A single selection gets entries
	 * that depend on the selected class. With no selection the method returns before anything is
	 * shown.
	 */
	public final void showContextMenu(MouseEvent evt) {
		JPopupMenu menu = new JPopupMenu();
		// A single delete item serves both cases: it gets "deleteALL" in the multi-selection
		// branch and "delete" in each single-row branch. Its listener is added only here.
		JMenuItem delete = new JMenuItem(language.getProperty("SensorPriorityPane.Delete"));
		delete.addActionListener(this);
		
		JMenu sortMenu = new JMenu(language.getProperty("MES_ScrollPane.Sort"));
		sortRssiItem = new JCheckBoxMenuItem(language.getProperty("MES_ScrollPane.Sort.rssi"));
		sortRssiItem.setActionCommand("sortrssi");
		sortRssiItem.addActionListener(this);
		sortNameItem = new JCheckBoxMenuItem(language.getProperty("MES_ScrollPane.Sort.name"));
		sortNameItem.setActionCommand("sortname");
		sortNameItem.addActionListener(this);
		sortLocationItem = new JCheckBoxMenuItem(language.getProperty("MES_ScrollPane.Sort.location"));
		sortLocationItem.setActionCommand("sortlocation");
		sortLocationItem.addActionListener(this);
		sortIdItem = new JCheckBoxMenuItem(language.getProperty("MES_ScrollPane.Sort.id"));
		sortIdItem.setActionCommand("sortid");
		sortIdItem.addActionListener(this);
		sortMenu.add(sortRssiItem);
		sortMenu.add(sortNameItem);
		sortMenu.add(sortLocationItem);
		sortMenu.add(sortIdItem);
		// Runs after all four sort items exist, so exactly one of them is ticked when the current
		// compare type is 0 to 3.
		updateSortMenu();
		menu.add(sortMenu);
		menu.addSeparator();
		
		if(list.getSelectedIndices().length > 1) {
			JMenuItem bulkConf, bulkConfSensor; 
			// Bulk configuration appears only when AppSettings.startupMode is above 1. Both bulk
			// items are greyed out unless DeviceVectors reports an active smart device.
			if (AppSettings.startupMode > 1) {
				boolean bulkAvail = DeviceVectors.hasActiveSmartDevice();
				bulkConf = new JMenuItem(language.getProperty("MES_ScrollPane.BulkConfiguration"));
				bulkConf.setActionCommand("bulk");
				bulkConf.addActionListener(this);
				bulkConf.setEnabled(bulkAvail);
				menu.add(bulkConf);
				bulkConfSensor = new JMenuItem(language.getProperty("MES_ScrollPane.BulkConfigurationSensors"));
				bulkConfSensor.setActionCommand("bulk_sensors");
				bulkConfSensor.addActionListener(this);
				bulkConfSensor.setEnabled(bulkAvail);
				menu.add(bulkConfSensor);
				menu.addSeparator();
				
			}
			JMenuItem saveSome = new JMenuItem(language.getProperty("MES_ScrollPane.SaveSome"));
			saveSome.setActionCommand("savesome");
			saveSome.addActionListener(this);
			menu.add(saveSome);
			menu.addSeparator();
			delete.setActionCommand("deleteALL");
			menu.add(delete);
		}
		else {
			// Nothing is shown without a selection, not even the sort submenu.
			if(list.getSelectedIndex() < 0) return;
			// This first branch covers every class except the three IP-capable device types, which
			// are handled in the else branch further down. Within it, SensorInfo is tested before
			// ThanosDevice, so a ThanosDevice that is also a SensorInfo gets the SensorInfo menu
			// with the learn item left out.
			if(!(items.get(list.getSelectedIndex()) instanceof Vap3Device) 
					&& !(items.get(list.getSelectedIndex()) instanceof StcBacnetDevice)
					&& !(items.get(list.getSelectedIndex()) instanceof StcBacnetIp4Device)
					) {
				if(items.get(list.getSelectedIndex()) instanceof SensorInfo) {
					SensorInfo device = ((SensorInfo) items.get(list.getSelectedIndex()));
					JMenuItem rename = new JMenuItem(language.getProperty("MES_ScrollPane.Rename"));
					rename.setActionCommand("rename");
					rename.addActionListener(this);
					delete.setActionCommand("delete");
					JMenuItem getConf = new JMenuItem(language.getProperty("MES_ScrollPane.ReqConfig"));
					getConf.setActionCommand("get");
					getConf.addActionListener(this);
					JMenuItem sendConf = new JMenuItem(language.getProperty("MES_ScrollPane.SendConfig"));
					sendConf.setActionCommand("send");
					sendConf.addActionListener(this);
					JMenuItem startEndLRN;
					// The learn item follows the device's current state. A device that is learning
					// gets "End" with command endLRN; otherwise it gets "Set" with setLRN.
					if(device.isLearning()) {
						startEndLRN = new JMenuItem(language.getProperty("MES_ScrollPane.EndLRN"));
						startEndLRN.setActionCommand("endLRN");
					}
					else {
						startEndLRN = new JMenuItem(language.getProperty("MES_ScrollPane.SetLRN"));
						startEndLRN.setActionCommand("setLRN");
					}
					startEndLRN.addActionListener(this);
					JMenuItem loadConf = new JMenuItem(language.getProperty("MES_ScrollPane.LoadConfig"));
					loadConf.setActionCommand("loadcfg");
					loadConf.addActionListener(this);
					JMenuItem saveConf = new JMenuItem(language.getProperty("MES_ScrollPane.SaveConfig"));
					saveConf.setActionCommand("savecfg");
					saveConf.addActionListener(this);
					JMenuItem loadList = new JMenuItem(language.getProperty("MES_ScrollPane.LoadList"));
					loadList.setActionCommand("loadlst");
					loadList.addActionListener(this);
					JMenuItem saveList = new JMenuItem(language.getProperty("MES_ScrollPane.SaveList"));
					saveList.setActionCommand("savelst");
					saveList.addActionListener(this);
					JMenuItem copyConf = new JMenuItem(language.getProperty("MES_ScrollPane.Copy"));
					copyConf.setActionCommand("copy");
					copyConf.addActionListener(this);
					JMenuItem pasteConf = new JMenuItem(language.getProperty("MES_ScrollPane.Paste"));
					pasteConf.setActionCommand("paste");
					pasteConf.addActionListener(this);
					JMenuItem pasteAll = new JMenuItem(language.getProperty("MES_ScrollPane.PasteAll"));
					pasteAll.setActionCommand("pasteall");
					pasteAll.addActionListener(this);
					// The checkbox shows whether this device is bulk master. Clicking it sends
					// setBulkMaster, which flips that state.
					JCheckBoxMenuItem bulkMaster = new JCheckBoxMenuItem(language.getProperty("MES_ScrollPane.BulkMaster"));
					bulkMaster.setSelected(device.isBulkMaster());
					bulkMaster.setActionCommand("setBulkMaster");
					bulkMaster.addActionListener(this);
					
					
					menu.add(rename); //F2
					menu.add(delete); //DEL
					menu.addSeparator();
					menu.add(getConf); //F5
					menu.add(sendConf); //F6
					if(!(items.get(list.getSelectedIndex()) instanceof ThanosDevice)) menu.add(startEndLRN);
					menu.addSeparator();
					menu.add(loadConf);
					menu.add(saveConf);
					menu.addSeparator();
					menu.add(loadList);
					menu.add(saveList);
					menu.addSeparator();
					menu.add(copyConf); //F3
					menu.add(pasteConf); //F4
					menu.add(pasteAll);
					menu.addSeparator();
					menu.add(bulkMaster);
					
					// Paste is enabled only when AirConfig's copied object has exactly the same
					// runtime class as the selected row; a subclass or superclass does not match.
					// For example, a copied StcBacnetDevice cannot be pasted onto a Vap3Device.
					if(AirConfig.getUserData()!=null && AirConfig.getUserData().getClass() == items.get(list.getSelectedIndex()).getClass()) {
						pasteConf.setEnabled(true);
						pasteAll.setEnabled(true);
					}
					else {
						pasteConf.setEnabled(false);
						pasteAll.setEnabled(false);
					}
				}
				
				else if(items.get(list.getSelectedIndex()) instanceof ThanosDevice) {
					JMenuItem rename = new JMenuItem(language.getProperty("MES_ScrollPane.Rename"));
					rename.setActionCommand("rename");
					rename.addActionListener(this);
					delete.setActionCommand("delete");
					
					JMenuItem getConf = new JMenuItem(language.getProperty("MES_ScrollPane.ReqConfig"));
					getConf.setActionCommand("get");
					getConf.addActionListener(this);
					
					JMenuItem sendConf = new JMenuItem(language.getProperty("MES_ScrollPane.SendConfig"));
					sendConf.setActionCommand("send");
					sendConf.addActionListener(this);
					
					JMenuItem loadConf = new JMenuItem(language.getProperty("MES_ScrollPane.LoadConfig"));
					loadConf.setActionCommand("loadcfg");
					loadConf.addActionListener(this);
					
					JMenuItem saveConf = new JMenuItem(language.getProperty("MES_ScrollPane.SaveConfig"));
					saveConf.setActionCommand("savecfg");
					saveConf.addActionListener(this);
					
					JMenuItem loadList = new JMenuItem(language.getProperty("MES_ScrollPane.LoadList"));
					loadList.setActionCommand("loadlst");
					loadList.addActionListener(this);
					
					JMenuItem saveList = new JMenuItem(language.getProperty("MES_ScrollPane.SaveList"));
					saveList.setActionCommand("savelst");
					saveList.addActionListener(this);
					
					JMenuItem copyConf = new JMenuItem(language.getProperty("MES_ScrollPane.Copy"));
					copyConf.setActionCommand("copy");
					copyConf.addActionListener(this);
					
					JMenuItem pasteConf = new JMenuItem(language.getProperty("MES_ScrollPane.Paste"));
					pasteConf.setActionCommand("paste");
					pasteConf.addActionListener(this);
					
					JMenuItem pasteAll = new JMenuItem(language.getProperty("MES_ScrollPane.PasteAll"));
					pasteAll.setActionCommand("pasteall");
					pasteAll.addActionListener(this);
					
					menu.add(rename);
					menu.add(delete);
					menu.addSeparator();
					menu.add(getConf);
					menu.add(sendConf);
					menu.addSeparator();
					menu.add(loadConf);
					menu.add(saveConf);
					menu.addSeparator();
					menu.add(loadList);
					menu.add(saveList);
					menu.addSeparator();
					menu.add(copyConf);
					menu.add(pasteConf);
					menu.add(pasteAll);
					
					if(AirConfig.getUserData()!=null && AirConfig.getUserData().getClass() == items.get(list.getSelectedIndex()).getClass()) {
						pasteConf.setEnabled(true);
						pasteAll.setEnabled(true);
					}
					else {
						pasteConf.setEnabled(false);
						pasteAll.setEnabled(false);
					}
				}
				else if(items.get(list.getSelectedIndex()) instanceof SensorStatus) {
					SensorStatus sensor = ((SensorStatus) items.get(list.getSelectedIndex()));
					JMenuItem rename = new JMenuItem(language.getProperty("MES_ScrollPane.Rename"));
					rename.setActionCommand("rename");
					rename.addActionListener(this);
					delete.setActionCommand("delete");
					
					JMenuItem sendConf = new JMenuItem(language.getProperty("MES_ScrollPane.SendConfig"));
					sendConf.setActionCommand("send");
					sendConf.addActionListener(this);
					if(sensor.isSendEnabled()) sendConf.setEnabled(true);
					else sendConf.setEnabled(false);
					
					JMenuItem loadConf = new JMenuItem(language.getProperty("MES_ScrollPane.LoadConfig"));
					loadConf.setActionCommand("loadcfg");
					loadConf.addActionListener(this);
					
					JMenuItem saveConf = new JMenuItem(language.getProperty("MES_ScrollPane.SaveConfig"));
					saveConf.setActionCommand("savecfg");
					saveConf.addActionListener(this);
					
					JMenuItem loadList = new JMenuItem(language.getProperty("MES_ScrollPane.LoadList"));
					loadList.setActionCommand("loadlst");
					loadList.addActionListener(this);
					
					JMenuItem saveList = new JMenuItem(language.getProperty("MES_ScrollPane.SaveList"));
					saveList.setActionCommand("savelst");
					saveList.addActionListener(this);
					
					JMenuItem copyConf = new JMenuItem(language.getProperty("MES_ScrollPane.Copy"));
					copyConf.setActionCommand("copy");
					copyConf.addActionListener(this);
					
					JMenuItem pasteConf = new JMenuItem(language.getProperty("MES_ScrollPane.Paste"));
					pasteConf.setActionCommand("paste");
					pasteConf.addActionListener(this);
					
					menu.add(rename);
					menu.add(delete);
					menu.addSeparator();
					menu.add(sendConf);
					menu.addSeparator();
					menu.add(loadConf);
					menu.add(saveConf);
					menu.addSeparator();
					menu.add(loadList);
					menu.add(saveList);
					menu.addSeparator();
					menu.add(copyConf);
					menu.add(pasteConf);
					
					if(AirConfig.getUserData()!=null && AirConfig.getUserData().getClass() == items.get(list.getSelectedIndex()).getClass()) {
						pasteConf.setEnabled(true);
					}
					else {
						pasteConf.setEnabled(false);
					}
				}
			}
			else {
				// The red mode-change items and the OEM submenu appear only while a project is
				// loaded. Their labels are written in the code rather than read from the language
				// file.
				if(AirConfig.isProjectLoaded()) {
					if(items.get(list.getSelectedIndex()) instanceof Vap3Device) {
						JMenuItem changeToEbox = new JMenuItem("Change to eBox");
						changeToEbox.setForeground(Color.RED);
						changeToEbox.setActionCommand("toebox");
						changeToEbox.addActionListener(this);
						menu.add(changeToEbox);
						menu.addSeparator();
					}
					else if(items.get(list.getSelectedIndex()) instanceof StcBacnetDevice) {
						JMenuItem changeToAP = new JMenuItem("Change to AP");
						changeToAP.setForeground(Color.RED);
						changeToAP.setActionCommand("toap");
						changeToAP.addActionListener(this);
						menu.add(changeToAP);
						menu.addSeparator();
						
						JMenu setOEM = new JMenu("Change OEM");
						setOEM.setForeground(Color.YELLOW);
						menu.add(setOEM);
						menu.addSeparator();
						
						// The three OEM entries send toALC, toCAR and toTKO. In actionPerformed
						// each sets a different sub mode and then sends command 41.
						JMenuItem changeToALC = new JMenuItem("ALC");
						changeToALC.setActionCommand("toALC");
						changeToALC.addActionListener(this);
						setOEM.add(changeToALC);
						JMenuItem changeToCAR = new JMenuItem("Carrier");
						changeToCAR.setActionCommand("toCAR");
						changeToCAR.addActionListener(this);
						setOEM.add(changeToCAR);
						JMenuItem changeToTKO = new JMenuItem("Lanveza");
						changeToTKO.setActionCommand("toTKO");
						changeToTKO.addActionListener(this);
						setOEM.add(changeToTKO);
					}
				}
				
				SensorInfo device = ((SensorInfo) items.get(list.getSelectedIndex()));
				JMenuItem rename = new JMenuItem(language.getProperty("MES_ScrollPane.Rename"));
				rename.setActionCommand("rename");
				rename.addActionListener(this);
				delete.setActionCommand("delete");
				JMenuItem getConf = new JMenuItem(language.getProperty("MES_ScrollPane.ReqConfig"));
				getConf.setActionCommand("get");
				getConf.addActionListener(this);
				JMenuItem sendConf = new JMenuItem(language.getProperty("MES_ScrollPane.SendConfig"));
				sendConf.setActionCommand("send");
				sendConf.addActionListener(this);
				JMenuItem startEndLRN;
				if(device.isLearning()) {
					startEndLRN = new JMenuItem(language.getProperty("MES_ScrollPane.EndLRN"));
					startEndLRN.setActionCommand("endLRN");
				}
				else {
					startEndLRN = new JMenuItem(language.getProperty("MES_ScrollPane.SetLRN"));
					startEndLRN.setActionCommand("setLRN");
				}
				startEndLRN.addActionListener(this);
				JMenuItem loadConf = new JMenuItem(language.getProperty("MES_ScrollPane.LoadConfig"));
				loadConf.setActionCommand("loadcfg");
				loadConf.addActionListener(this);
				JMenuItem saveConf = new JMenuItem(language.getProperty("MES_ScrollPane.SaveConfig"));
				saveConf.setActionCommand("savecfg");
				saveConf.addActionListener(this);
				JMenuItem loadList = new JMenuItem(language.getProperty("MES_ScrollPane.LoadList"));
				loadList.setActionCommand("loadlst");
				loadList.addActionListener(this);
				JMenuItem saveList = new JMenuItem(language.getProperty("MES_ScrollPane.SaveList"));
				saveList.setActionCommand("savelst");
				saveList.addActionListener(this);
				JMenuItem copyConf = new JMenuItem(language.getProperty("MES_ScrollPane.Copy"));
				copyConf.setActionCommand("copy");
				copyConf.addActionListener(this);
				JMenuItem pasteConf = new JMenuItem(language.getProperty("MES_ScrollPane.Paste"));
				pasteConf.setActionCommand("paste");
				pasteConf.addActionListener(this);
				JMenuItem pasteAll = new JMenuItem(language.getProperty("MES_ScrollPane.PasteAll"));
				pasteAll.setActionCommand("pasteall");
				pasteAll.addActionListener(this);
				
				menu.add(rename); //F2
				menu.add(delete); //DEL
				menu.addSeparator();
				menu.add(getConf); //F5
				menu.add(sendConf); //F6
				menu.add(startEndLRN);
				menu.addSeparator();
				menu.add(loadConf);
				menu.add(saveConf);
				menu.addSeparator();
				menu.add(loadList);
				menu.add(saveList);
				menu.addSeparator();
				menu.add(copyConf); //F3
				menu.add(pasteConf); //F4
				menu.add(pasteAll);
				
				// StcBacnetDevice rows also get an Ethernet connect item, a pass-through box, a
				// duplicate check and error-log read and delete items.
				if(items.get(list.getSelectedIndex()) instanceof StcBacnetDevice) {
					StcBacnetDevice bacnet = ((StcBacnetDevice) items.get(list.getSelectedIndex()));
					JMenuItem connectEth = new JMenuItem(language.getProperty("MES_ScrollPane.ConnectETH"));
					connectEth.setActionCommand("connecteth");
					connectEth.addActionListener(this);
					// Reassigns the static field so that actionPerformed reads this box. A
					// JCheckBoxMenuItem toggles its state before firing its action, so the state
					// read there is the new one.
					passthroughItem = new JCheckBoxMenuItem(language.getProperty("MES_ScrollPane.Passthrough"));
					passthroughItem.setActionCommand("passthrough");
					menu.addSeparator();
					menu.add(connectEth);
					menu.addSeparator();
					// Pass-through can be toggled only while getConnectionMode returns 1. The tick
					// mirrors isPassThrough.
					if(bacnet.getConnectionMode() == 1) passthroughItem.setEnabled(true);
					else passthroughItem.setEnabled(false);
					if(bacnet.isPassThrough()) passthroughItem.setSelected(true);
					else passthroughItem.setSelected(false);
					menu.add(passthroughItem);
					passthroughItem.addActionListener(this);
					JMenuItem dupCheck = new JMenuItem(language.getProperty("MES_ScrollPane.DupFinder.DupCheck"));
					dupCheck.setActionCommand("dupcheck");
					dupCheck.addActionListener(this);
					menu.addSeparator();
					menu.add(dupCheck);
					JMenuItem readErrorLog = new JMenuItem(language.getProperty("MES_ScrollPane.ReadErrorLog"));
					readErrorLog.setActionCommand("readerrorlog");
					readErrorLog.addActionListener(this);
					JMenuItem deleteErrorLog = new JMenuItem(language.getProperty("MES_ScrollPane.DeleteErrorLog"));
					deleteErrorLog.setActionCommand("deleteerrorlog");
					deleteErrorLog.addActionListener(this);
					menu.add(readErrorLog);
					menu.add(deleteErrorLog);
				}
				else if(items.get(list.getSelectedIndex()) instanceof StcBacnetIp4Device) {
					StcBacnetIp4Device bacnet = ((StcBacnetIp4Device) items.get(list.getSelectedIndex()));
					passthroughItem = new JCheckBoxMenuItem(language.getProperty("MES_ScrollPane.Passthrough"));
					passthroughItem.setActionCommand("passthrough");
					if(bacnet.getStatus() == 100) passthroughItem.setEnabled(true);
					else passthroughItem.setEnabled(false);
					if(bacnet.isRunning()) passthroughItem.setSelected(true);
					else passthroughItem.setSelected(false);
					menu.add(passthroughItem);
					passthroughItem.addActionListener(this);
				}
				else if(items.get(list.getSelectedIndex()) instanceof Vap3Device) {
					Vap3Device bac = ((Vap3Device) items.get(list.getSelectedIndex()));
					JMenuItem connectEth = new JMenuItem(language.getProperty("MES_ScrollPane.ConnectETH"));
					connectEth.setActionCommand("connecteth");
					connectEth.addActionListener(this);
					passthroughItem = new JCheckBoxMenuItem(language.getProperty("MES_ScrollPane.Passthrough"));
					passthroughItem.setActionCommand("passthrough");
					menu.addSeparator();
					menu.add(connectEth);
					menu.addSeparator();
					if(bac.getSensorState() == 1) passthroughItem.setEnabled(true);
					else passthroughItem.setEnabled(false);
					if(bac.isPassThrough()) passthroughItem.setSelected(true);
					else passthroughItem.setSelected(false);
					menu.add(passthroughItem);
					passthroughItem.addActionListener(this);
				}
				
				if(AirConfig.getUserData()!=null && AirConfig.getUserData().getClass() == items.get(list.getSelectedIndex()).getClass()) {
					pasteConf.setEnabled(true);
					pasteAll.setEnabled(true);
				}
				else {
					pasteConf.setEnabled(false);
					pasteAll.setEnabled(false);
				}
			}
			// Select-all ends every single-row menu that got this far.
			menu.addSeparator();
			JMenuItem selectAll = new JMenuItem(language.getProperty("MES_ScrollPane.SelectAll"));
			selectAll.setActionCommand("select_all");
			selectAll.addActionListener(this);
			menu.add(selectAll);
		}
	    // The menu opens at the pointer, in the list's coordinates.
	    menu.show(list, evt.getX(), evt.getY());
	}
	
	public final void actionPerformed(ActionEvent event) {
		// Runs for every command, including sorting and select-all, before any of them is handled.
		AirConfig.deactivateEditor();
		switch(event.getActionCommand()) {
		// The four sort commands store compare types 0 to 3 (RSSI, name, location, ID) in
		// AirConfig. They then re-tick the submenu, re-sort with the elements' natural order and
		// repaint.
		case "sortrssi":
			AirConfig.setCompareTypeFirst(0);
			updateSortMenu();
			sortItems();
			list.repaint();
			return;
		case "sortname":
			AirConfig.setCompareTypeFirst(1);
			updateSortMenu();
			sortItems();
			list.repaint();
			return;
		case "sortlocation":
			AirConfig.setCompareTypeFirst(2);
			updateSortMenu();
			sortItems();
			list.repaint();
			return;
		case "sortid":
			AirConfig.setCompareTypeFirst(3);
			updateSortMenu();
			sortItems();
			list.repaint();
			return;
		case "select_all":
			// Selects every row from 0 to the last index.
			list.setSelectionInterval(0, list.getModel().getSize()-1);
			return;
		case "savesome":
			Vector vector;
			// The selected values are copied into a Vector and passed to
			// ConfigFiles.saveSensorList. Its boolean result chooses between the success and
			// failure dialogs.
			if(ConfigFiles.saveSensorList(vector = new Vector<>(list.getSelectedValuesList()))) JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_ScrollPane.SaveList.OK"), language.getProperty("MES_ScrollPane.SaveList.Title"), JOptionPane.INFORMATION_MESSAGE);
			else JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_ScrollPane.SaveList.NOK"), language.getProperty("MES_ScrollPane.SaveList.Title"), JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		// All remaining commands need a selection and return silently without one.
		// getSelectedIndex returns the lowest selected row, so with several rows selected the
		// commands below act on the first one, except the delete-all and bulk cases.
		if(list.getSelectedIndex() < 0) return;
		if(items.get(list.getSelectedIndex()) instanceof SensorInfo) {
			SensorInfo device = ((SensorInfo) items.get(list.getSelectedIndex()));
			switch(event.getActionCommand()) {
			// Learn start calls startLearnMode(-1), learn end sends command 0, and "get" sends
			// command 1.
			case "setLRN":
				device.startLearnMode(-1);
				break;
			case "endLRN":
				device.sendCommand(0);
				break;
			case "getLRN":
				device.sendCommand(255);
				break;
			case "rename":
				// The flag is cleared before the dialog opens. Names are pushed to DeviceVectors
				// only if the flag is true once setVisible returns.
				AirConfig.showDriverPanel = false;
				new EnterDescriptionDialog(device).setVisible(true);
				if(AirConfig.showDriverPanel) DeviceVectors.updateSensorInfoNames(device.getEnoceanID(), device.getProfileName(), device.getDescription(), device.getLabel());
				list.repaint();
				break;
			case "delete":
				// The selection first moves to the previous row (row 0 moves to -1, which clears
				// it). This fires valueChanged for the neighbour before the row disappears. An
				// StcBacnetDevice has its IP connection closed before it is removed from
				// DeviceVectors and from the model.
				int indexToDelete = list.getSelectedIndex();
				list.setSelectedIndex(indexToDelete -1);
				if(device instanceof StcBacnetDevice) {
					StcBacnetDevice bacnet = ((StcBacnetDevice) items.get(indexToDelete));
					DeviceVectors.closeIpConnection(bacnet.getEnoceanID());
				}
				DeviceVectors.removeDevice((Object) device);
				items.remove(indexToDelete);
				AirConfig.setRemoteDeviceCount(items.getSize());
				break;
			case "deleteALL":
				// getSelectedIndices is ascending, and each removal shifts later rows up by one,
				// so the i-th index is reduced by i. For example, with rows {2,5,7} selected, the
				// code removes row 2, then row 4 (formerly 5), then row 5 (formerly 7).
				int[] selectedIndices = list.getSelectedIndices();
				for (int i=0; i<selectedIndices.length; i++) {
					if(items.get(selectedIndices[i]-i) instanceof StcBacnetDevice) DeviceVectors.closeIpConnection(((StcBacnetDevice) items.get(selectedIndices[i]-i)).getEnoceanID());
					DeviceVectors.removeDevice((Object) (SensorInfo) items.get(selectedIndices[i]-i));
					items.remove(selectedIndices[i]-i);
					AirConfig.setRemoteDeviceCount(items.getSize());
				}
				break;
			case "get":
				device.sendCommand(1);
				break;
			case "send":
				// The warning appears only when it is switched on and no configuration has been
				// received yet. Only YES_OPTION (0) sends; No or closing the dialog sends nothing.
				if(AppSettings.showOverwriteWarning && !device.isConfigReceived()) {
					int result;
					if ((result = JOptionPane.showConfirmDialog(null, language.getProperty("MES_ScrollPane.Overwrite.Text"), 
							language.getProperty("MES_ScrollPane.Overwrite.Title"), JOptionPane.YES_NO_OPTION)) == 0) {
						device.sendConfig(false);
					}
				}
				else device.sendConfig(false);
				break;
			case "loadcfg":
				// A file of the device's own class is read. When one loads, it is applied
				// whichever answer is given: Yes calls copyFrom with true as the second argument,
				// and No or closing calls it with false. Any exception while applying is printed
				// and shown as the same read error.
				Object loaded = ConfigFiles.readObject(device.getClass());
				try {
					if (loaded != null) {
						int result;
						if((result = JOptionPane.showConfirmDialog(null, language.getProperty("MES_ScrollPane.LoadSensors.Text"), 
								language.getProperty("MES_ScrollPane.LoadSensors.Title"), JOptionPane.YES_NO_OPTION)) == 0) {
							device.copyFrom((SensorInfo) loaded, true, false);
						}
						else device.copyFrom((SensorInfo) loaded, false, false);
						AirConfig.refreshActiveEditor();
					}
					else JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_ScrollPane.ErrorReadConfig.Text"), language.getProperty("MES_ScrollPane.ErrorReadConfig.Title"), JOptionPane.ERROR_MESSAGE);
				} catch(Exception error) {
					error.printStackTrace();
					JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_ScrollPane.ErrorReadConfig.Text"), language.getProperty("MES_ScrollPane.ErrorReadConfig.Title"), JOptionPane.ERROR_MESSAGE);
				}
				break;
			case "savecfg":
				if(ConfigFiles.saveDefault(device)) JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_ScrollPane.SaveConfig.OK"), language.getProperty("MES_ScrollPane.SaveConfig.Title"), JOptionPane.INFORMATION_MESSAGE);
				else JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_ScrollPane.SaveConfig.NOK"), language.getProperty("MES_ScrollPane.SaveConfig.Title"), JOptionPane.ERROR_MESSAGE);
				break;
			case "loadlst":
				// Loading a list does not depend on the selected device.
				if(!ConfigFiles.loadSensorList())JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_ScrollPane.ErrorReadList.Text"), language.getProperty("MES_ScrollPane.ErrorReadList.Title"), JOptionPane.ERROR_MESSAGE);
				break;
			case "savelst":
				// The list saved is the one for the selected device's message ID.
				if(ConfigFiles.saveDeviceList(device.getMessageID())) JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_ScrollPane.SaveList.OK"), language.getProperty("MES_ScrollPane.SaveList.Title"), JOptionPane.INFORMATION_MESSAGE);
				else JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_ScrollPane.SaveList.NOK"), language.getProperty("MES_ScrollPane.SaveList.Title"), JOptionPane.ERROR_MESSAGE);
				break;
			case "copy":
				// Puts the selected row into AirConfig's user data. The paste commands and the
				// menu's paste enablement compare classes against it.
				AirConfig.setUserData(items.get(list.getSelectedIndex()));
				break;
			case "paste":
				// Paste applies copyFrom with false as the second argument and only on an exact
				// class match. Paste-all passes true and relies on the menu having enabled it only
				// on such a match.
				if(AirConfig.getUserData()==null || AirConfig.getUserData().getClass() != device.getClass()) break;
				device.copyFrom((SensorInfo) AirConfig.getUserData(), false, false);
				AirConfig.refreshActiveEditor();
				break;
			case "pasteall":
				device.copyFrom((SensorInfo) AirConfig.getUserData(), true, false);
				AirConfig.refreshActiveEditor();
				break;
			case "setBulkMaster":
				// The current state is read before clearSmartDeviceFlags runs. setBulkMaster(true)
				// is then called only when the device was not master before, so choosing the item
				// on the master does not set it again.
				boolean setBM = true;
				if (device.isBulkMaster()) setBM = false;
				DeviceVectors.clearSmartDeviceFlags();
				if (setBM) device.setBulkMaster(true);
				list.repaint();
				break;
			case "bulk":
				// Every selected row, not only the first, is cast to SensorInfo and collected. The
				// "bulk" and "bulk_sensors" commands differ only in the boolean passed to
				// configureAll.
				int[] allSelected = list.getSelectedIndices();
				Vector<SensorInfo> selectedObjects = new Vector<SensorInfo>();
				for (int i = 0; i < allSelected.length; i++) {
					selectedObjects.add((SensorInfo) items.get(allSelected[i]));
				}
				BulkConfiguration.configureAll(selectedObjects, false);
				break;
			case "bulk_sensors":
				int[] allSelected2 = list.getSelectedIndices();
				Vector<SensorInfo> selectedObjects2 = new Vector<SensorInfo>();
				for (int i = 0; i < allSelected2.length; i++) {
					selectedObjects2.add((SensorInfo) items.get(allSelected2[i]));
				}
				BulkConfiguration.configureAll(selectedObjects2, true);
				break;
				
				
			case "connecteth":
				// An StcBacnetDevice opens an IP connection using its IP text and ERP2 flag. A
				// Vap3Device opens a plain IP connection using its IP string.
				if (device instanceof StcBacnetDevice) {
					StcBacnetDevice bacnet = ((StcBacnetDevice) device); 
					DeviceVectors.addIpConnection(bacnet.getEnoceanID(), bacnet.getIpAddressText(), true, bacnet.isERP2());
				}
				else if (device instanceof Vap3Device) {
					Vap3Device bac = ((Vap3Device) device); 
					DeviceVectors.addPlainIpConnection(bac.getEnoceanID(), bac.getIpString(), true);
				}
				break;
			// Each mode change sets a sub mode and then sends command 41. "toap" and "toebox" both
			// use sub mode 41, and the OEM commands use 49 to 51.
			case "toap":
				device.setSubMode(41);
				device.sendCommand(41);
				break;
			case "toebox":
				device.setSubMode(41);
				device.sendCommand(41);
				break;
			case "toMES":
				device.setSubMode(48);
				device.sendCommand(41);
				break;
			case "toALC":
				device.setSubMode(49);
				device.sendCommand(41);
				break;
			case "toCAR":
				device.setSubMode(50);
				device.sendCommand(41);
				break;
			case "toTKO":
				device.setSubMode(51);
				device.sendCommand(41);
				break;
			case "dupcheck":
				if (device instanceof StcBacnetDevice) {
					StcBacnetDevice bacnet = ((StcBacnetDevice) device);
					Vector<EnoceanSensor> sensors;
					// The IDs of the devices on channel 0 are collected as Longs and passed,
					// together with the gateway's own ID, to the finder dialog. An empty channel
					// shows an error instead.
					if ((sensors = bacnet.getDevicesByChannel(0)).size() > 0) {
						Vector<Long> ids = new Vector<Long>();
						for (int i = 0; i < sensors.size(); i++) ids.add(Long.valueOf(sensors.get(i).getEnoceanId()));
						new SensorFinderDialog(ids, bacnet.getEnoceanID()).setVisible(true);
					}
					else JOptionPane.showMessageDialog(null, language.getProperty("MES_ScrollPane.DupFinder.Error.NoSensors"), language.getProperty("MES_ScrollPane.DupFinder.Error.Title"), JOptionPane.ERROR_MESSAGE);
				}
				break;
			case "passthrough":
				// Busy devices are cleared on every toggle. Unchecking stops only the pass-through of
				// an STC-BACnet/IP 4 here.
				DeviceVectors.clearBusyDevices();
				// Holds the new state of the box just clicked in the menu.
				if(passthroughItem.isSelected()) {
					if (device instanceof StcBacnetDevice) {
						StcBacnetDevice bacnet = ((StcBacnetDevice) device);
						// The USB port is closed first, then the device's IP connection becomes
						// the radio in its place.
						AirConfig.closeUsbPort();
						bacnet.setPassThrough(true);
						// From here on, the device's IP connection, looked up by its ID, serves as
						// the ERP2 radio. The Vap3Device case below does the same through setRadio
						// with the plain IP connection.
						AirConfig.setErp2Radio(DeviceVectors.getIpConnection(bacnet.getEnoceanID()));
					}
					else if (device instanceof StcBacnetIp4Device) {
						StcBacnetIp4Device bacnet = ((StcBacnetIp4Device) device);
						bacnet.toggleRunning();
						break;
					}
					else if (device instanceof Vap3Device) {
						Vap3Device bac = ((Vap3Device) device);
						AirConfig.closeUsbPort();
						bac.setPassThrough(true);
						AirConfig.setRadio(DeviceVectors.getPlainIpConnection(bac.getEnoceanID()));
					}
				}
				else if (device instanceof StcBacnetIp4Device && ((StcBacnetIp4Device) device).isRunning()) {
					((StcBacnetIp4Device) device).toggleRunning();
				}
				break;
			case "readerrorlog":
				// Error-log read sends IP command 3 and delete sends command 4, each with the
				// gateway ID and its major version. Both apply only to StcBacnetDevice.
				if( device instanceof StcBacnetDevice) DeviceVectors.sendIpConnectionCommand(3, ((StcBacnetDevice) device).getEnoceanID(), ((StcBacnetDevice) device).getVersionMajor());
				break;
			case "deleteerrorlog":
				if( device instanceof StcBacnetDevice) DeviceVectors.sendIpConnectionCommand(4, ((StcBacnetDevice) device).getEnoceanID(), ((StcBacnetDevice) device).getVersionMajor());
				break;
			}
		}
		else if(items.get(list.getSelectedIndex()) instanceof SensorStatus) {
			SensorStatus sensor = ((SensorStatus) items.get(list.getSelectedIndex()));
			int indexToDelete;
			Object loaded;
			switch(event.getActionCommand()) {
			case "rename":
				AirConfig.showDriverPanel = false;
				new EnterDescriptionDialog(sensor).setVisible(true);
				if(AirConfig.showDriverPanel) DeviceVectors.updateSensorInfoNames(sensor.getEnoceanID(), sensor.getProfileName(), sensor.getDescription(), sensor.getLabel());
				list.repaint();
				break;
			case "delete":
				// Like the SensorInfo delete: the selection steps back one row first, but no IP
				// connection is closed.
				indexToDelete = list.getSelectedIndex();
				list.setSelectedIndex(indexToDelete -1);
				DeviceVectors.removeDevice(items.get(indexToDelete));
				items.remove(indexToDelete);
				AirConfig.setRemoteDeviceCount(items.getSize());
				break;
			case "deleteALL":
				int[] selectedIndices = list.getSelectedIndices();
				// The same ascending-index shift applies: the i-th selected index is reduced by i
				// to reach the row that originally had it.
				for (int i=0; i<selectedIndices.length; i++) {
					DeviceVectors.removeDevice(items.get(selectedIndices[i]-i));
					items.remove(selectedIndices[i]-i);
					AirConfig.setRemoteDeviceCount(items.getSize());
				}
				break;
			case "send":
				sensor.sendConfiguration();
				break;
			case "loadcfg":
				// Unlike the SensorInfo branch, a loaded file is applied at once, without a Yes/No
				// prompt.
				loaded = ConfigFiles.readObject(sensor.getClass());
				try {
					if (loaded != null) {
						sensor.copyFrom((SensorStatus) loaded);
						AirConfig.refreshActiveEditor();
					}
					else JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_ScrollPane.ErrorReadConfig.Text"), language.getProperty("MES_ScrollPane.ErrorReadConfig.Title"), JOptionPane.ERROR_MESSAGE);
				} catch(Exception error) {
					error.printStackTrace();
					JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_ScrollPane.ErrorReadConfig.Text"), language.getProperty("MES_ScrollPane.ErrorReadConfig.Title"), JOptionPane.ERROR_MESSAGE);
				}
				break;
			case "savecfg":
				if(ConfigFiles.saveDefault(sensor)) JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_ScrollPane.SaveConfig.OK"), language.getProperty("MES_ScrollPane.SaveConfig.Title"), JOptionPane.INFORMATION_MESSAGE);
				else JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_ScrollPane.SaveConfig.NOK"), language.getProperty("MES_ScrollPane.SaveConfig.Title"), JOptionPane.ERROR_MESSAGE);
				break;
			case "loadlst":
				if(!ConfigFiles.loadSensorList())JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_ScrollPane.ErrorReadList.Text"), language.getProperty("MES_ScrollPane.ErrorReadList.Title"), JOptionPane.ERROR_MESSAGE);
				break;
			case "savelst":
				if(ConfigFiles.saveDeviceList(sensor.getMessageID())) JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_ScrollPane.SaveList.OK"), language.getProperty("MES_ScrollPane.SaveList.Title"), JOptionPane.INFORMATION_MESSAGE);
				else JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("MES_ScrollPane.SaveList.NOK"), language.getProperty("MES_ScrollPane.SaveList.Title"), JOptionPane.ERROR_MESSAGE);
				break;
			case "copy":
				AirConfig.setUserData(sensor);
				break;
			case "paste":
				if(AirConfig.getUserData()==null || AirConfig.getUserData().getClass() != sensor.getClass()) break;
				sensor.copyFrom((SensorStatus) AirConfig.getUserData());
				AirConfig.refreshActiveEditor();
			}
		}
	}
	
	/**
	 * Repaints only; the rows are not re-sorted or filtered.
	 */
	public static void refreshList() {
		list.repaint();
	}
	
	/**
	 * Removes the lowest selected row from DeviceVectors and from the model. It leaves the
	 * selection alone, closes no connection, and needs a selection to exist.
	 */
	public static void deleteSelected() {
		int indexToDelete = list.getSelectedIndex();
		DeviceVectors.removeDevice(items.get(indexToDelete));
		items.remove(indexToDelete);
		AirConfig.setRemoteDeviceCount(items.getSize());
	}
	
	/**
	 * Ticks exactly one item for compare types 0 to 3. Any other value leaves the ticks as they
	 * were.
	 */
	private static void updateSortMenu() {
		switch (AirConfig.getCompareTypeFirst()) {
		case 0:
			sortRssiItem.setSelected(true);
			sortNameItem.setSelected(false);
			sortLocationItem.setSelected(false);
			sortIdItem.setSelected(false);
			break;
		case 1:
			sortRssiItem.setSelected(false);
			sortNameItem.setSelected(true);
			sortLocationItem.setSelected(false);
			sortIdItem.setSelected(false);
			break;
		case 2:
			sortRssiItem.setSelected(false);
			sortNameItem.setSelected(false);
			sortLocationItem.setSelected(true);
			sortIdItem.setSelected(false);
			break;
		case 3:
			sortRssiItem.setSelected(false);
			sortNameItem.setSelected(false);
			sortLocationItem.setSelected(false);
			sortIdItem.setSelected(true);
		}
	}
	
	/**
	 * Sets only the filter that addItem applies. Rows already in the list are not checked again.
	 */
	public static void setDeviceType(int deviceType) {
		SensorListPane.deviceType = deviceType;
	}

	/**
	 * Each call with true adds a listener that pushes the vertical bar to its maximum on every
	 * adjustment. New rows therefore stay in view, and any scroll by the user snaps back to the
	 * bottom. Calling it with false removes whichever listener sits at index 0 of the bar's
	 * listener array.
	 */
	public static void setAutoScroll(boolean on) {
		if (on) {
			scrollPane.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {  
				public final void adjustmentValueChanged(AdjustmentEvent e) {  
					e.getAdjustable().setValue(e.getAdjustable().getMaximum());
				}  
		    });
		}
		else  {
			scrollPane.getVerticalScrollBar().removeAdjustmentListener(scrollPane.getVerticalScrollBar().getAdjustmentListeners()[0]); 
		}
	}
	
	/**
	 * Called from addItem right after a row is added and from the four sort commands. The class of
	 * the first row decides which typed sort runs.
	 */
	private static void sortItems() {
		if(items.get(0) instanceof SensorInfo) sortDevices();
		else if(items.get(0) instanceof SensorStatus) sortSensors();
		else if(items.get(0) instanceof SensorDevice) sortEntries();
	}
	
	// the sort methods also drop entries whose signal strength reaches the RSSI limit
	private static void sortDevices() {
		// The rows are copied out, sorted by natural order with the stable Collections.sort, and
		// written back. removeAllElements also drops the list's selection along with the rows.
		List<SensorInfo> list = new ArrayList<SensorInfo>();
		for (int i=0; i<items.size(); i++) list.add((SensorInfo) items.get(i));
		Collections.sort(list);
		items.removeAllElements();
		for (SensorInfo device : list) {
			// A device stays only if it has no message yet or its signal strength is below
			// AppSettings.maxSmartDeviceRssi. For example, with a limit of 80, a reading of 79
			// stays while 80 and 85 are dropped. Dropped rows are not passed to
			// DeviceVectors.removeDevice.
			if (device.getLastMessage() == null || device.getLastMessage().getSignalStrength() < AppSettings.maxSmartDeviceRssi) items.addElement(device);
		}
	}

	/**
	 * Same copy, sort and RSSI filter as sortDevices, for SensorStatus rows.
	 */
	private static void sortSensors() {
		List<SensorStatus> list = new ArrayList<SensorStatus>();
		for (int i=0; i<items.size(); i++) list.add((SensorStatus) items.get(i));
		Collections.sort(list);
		items.removeAllElements();
		for (SensorStatus sensor : list) {
			if (sensor.getLastMessage() == null || sensor.getLastMessage().getSignalStrength() < AppSettings.maxSmartDeviceRssi) items.addElement(sensor);
		}
	}
	
	/**
	 * Same pattern for SensorDevice rows, which expose their last reading through
	 * getSensorMessage.
	 */
	private static void sortEntries() {
		List<SensorDevice> list = new ArrayList<SensorDevice>();
		for (int i=0; i<items.size(); i++) list.add((SensorDevice) items.get(i));
		Collections.sort(list);
		items.removeAllElements();
		for (SensorDevice entry : list) {
			if (entry.getSensorMessage() == null || entry.getSensorMessage().getSignalStrength() < AppSettings.maxSmartDeviceRssi) items.addElement(entry);
		}
	}
	
	/**
	 * A JVM-local object flavor, so only objects dragged within this same Java process can match
	 * it. drop checks for it before reading any data.
	 */
	private DataFlavor localObjectFlavor = new DataFlavor(
		    DataFlavor.javaJVMLocalObjectMimeType + "; class=java.lang.Object", "Local Object");
	
	/**
	 * The four drag callbacks do nothing, so the list gives no feedback under the pointer.
	 * Accepting or rejecting happens only in drop.
	 */
	public final void dragEnter(DropTargetDragEvent dtde) {}
	public final void dragOver(DropTargetDragEvent dtde) {}
	public final void dropActionChanged(DropTargetDragEvent dtde) {}
	public final void dragExit(DropTargetEvent dte) {}
	
	/**
	 * An Object[] payload is scanned element by element. Each EnoceanSensor with one of six
	 * recognised profiles becomes a new MotionSensor with the same ID and is handed to
	 * DeviceVectors. Elements of other classes or with other profiles are ignored.
	 */
	public final void drop(DropTargetDropEvent dropEvent) {
		try {	
			Transferable tr = dropEvent.getTransferable();
			if (tr.isDataFlavorSupported(localObjectFlavor)) {
				// The drop is accepted before the data is read, so the drag source sees success
				// even when no element qualifies.
				dropEvent.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
				Object object = tr.getTransferData(localObjectFlavor);
				if(object instanceof Object[]) {
					Object[] objects = (Object[]) object;
					for(int i=0; i<objects.length; i++) {
						if(objects[i] instanceof EnoceanSensor) {
							EnoceanSensor sensor = (EnoceanSensor) objects[i];
							// The profile strings map to profile numbers: A5-07-01 to 2, A5-07-02
							// to 3, A5-07-03 to 4, A5-08-01 to 5, A5-08-02 to 6 and A5-08-03 to 7.
							if(sensor.getProfile().equals("A5-07-01")) {
								MotionSensor occ = new MotionSensor(sensor.getEnoceanId());
								occ.setProfile(2);
								// The new device is registered with DeviceVectors with 0 as the
								// second argument. Nothing here adds it to the list model
								// directly.
								DeviceVectors.addDevice(occ, 0);
							}
							else if(sensor.getProfile().equals("A5-07-02")) {
								MotionSensor occ = new MotionSensor(sensor.getEnoceanId());
								occ.setProfile(3);
								DeviceVectors.addDevice(occ, 0);
							}
							else if(sensor.getProfile().equals("A5-07-03")) {
								MotionSensor occ = new MotionSensor(sensor.getEnoceanId());
								occ.setProfile(4);
								DeviceVectors.addDevice(occ, 0);
							}
							else if(sensor.getProfile().equals("A5-08-01")) {
								MotionSensor occ = new MotionSensor(sensor.getEnoceanId());
								occ.setProfile(5);
								DeviceVectors.addDevice(occ, 0);
							}
							else if(sensor.getProfile().equals("A5-08-02")) {
								MotionSensor occ = new MotionSensor(sensor.getEnoceanId());
								occ.setProfile(6);
								DeviceVectors.addDevice(occ, 0);
							}
							else if(sensor.getProfile().equals("A5-08-03")) {
								MotionSensor occ = new MotionSensor(sensor.getEnoceanId());
								occ.setProfile(7);
								DeviceVectors.addDevice(occ, 0);
							}
						}
					}
					// updateUI reinstalls the list's look-and-feel delegate, which forces a full
					// relayout and repaint before the drop is reported complete.
					list.updateUI();
					dropEvent.getDropTargetContext().dropComplete(true);
			    }
			} 
			else {
				dropEvent.rejectDrop();
			}
		} catch(IOException ex) {
		} catch(UnsupportedFlavorException ufe) {
			// A flavor that was reported as supported but could not be delivered shows an error
			// dialog and rejects the drop.
			JOptionPane.showMessageDialog(null, language.getProperty("SensorPriorityPane.Unsupported.Text"), 
					language.getProperty("SensorPriorityPane.Unsupported.Title"), JOptionPane.ERROR_MESSAGE);
			dropEvent.rejectDrop();
		} 
	}

}
