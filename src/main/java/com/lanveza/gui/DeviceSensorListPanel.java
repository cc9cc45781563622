/*
 * Shows a Swing list of EnoceanSensor entries for one panel type and lets the user add entries by
 * drag and drop, reorder them, delete or rename them, and change per-sensor settings through a
 * context menu and shortcut keys. A drop goes through drop(), which filters out duplicates,
 * unsupported profiles, full lists and rule failures before appending. For panel type 123, drop()
 * instead appends the sensor and registers extra devices on the StcBacnetDevice held in
 * smartDevice. Menu items, keys and deletes all route into actionPerformed by action-command
 * string; it edits the selected sensor in place and then reports the selection through
 * AirConfig.onSensorSelected. smartDevice, defaultProfile and the modifier-key flags are static,
 * so every panel instance shares them, and setSmartDevice has to run before drops, because drop()
 * dereferences smartDevice without a null check.
 */
package com.lanveza.gui;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.BasicSensor;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.MessageServerObject;
import com.lanveza.enocean.RpwTranslationObject;
import com.lanveza.enocean.SensorInfo;
import com.lanveza.enocean.SensorStub;
import com.lanveza.enocean.TKO.StcBacnetDevice;
import com.lanveza.export.SensorNameEditor;
import com.lanveza.util.DestServerDialog;
import com.lanveza.util.EnterDescriptionDialog;
import com.lanveza.util.LocalObjectTransferable;
import com.lanveza.util.SensorResponseTimeDialog;
import com.lanveza.util.SetBACnetDialog;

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
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Properties;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.TransferHandler;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class DeviceSensorListPanel implements DropTargetListener, ActionListener, ListSelectionListener {
	/**
	 * Loaded once when the class initialises; every dialog title, message and menu label below is
	 * looked up in it by key.
	 */
	private static java.util.Properties language = AirConfig.getLanguage();
	
	/**
	 * The one store of the list contents: drop, the move methods, setSensors and every command
	 * edit elements through this model, and the JList only displays it.
	 */
	private DefaultListModel<EnoceanSensor> sensorModel = new DefaultListModel<EnoceanSensor>();
	private JList<EnoceanSensor> sensorList = new JList<EnoceanSensor>(sensorModel);
	/**
	 * Chosen in the constructor from the panel type; setSmartDevice later hands it the current
	 * smart device.
	 */
	private DeviceSensorCellRenderer cellRenderer;

	 /**
	  * The only flavor drop() accepts; it is a JVM-local object flavor whose class is Object, so
	  * the Object[] that the drag handler below exports matches it.
	  */
	 private DataFlavor localObjectFlavor = new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType+";class=java.lang.Object","Local Object");
	 /**
	  * Menu items are kept in fields because actionPerformed reads the selected state of some of
	  * them back (repeatItem, checkDestinationItem, heartBeatItem); each showContextMenu call
	  * replaces the instances.
	  */
	 private JCheckBoxMenuItem rockerStyle1Item	= null;
	 private JCheckBoxMenuItem rockerStyle2Item	= null;
	private JCheckBoxMenuItem occStyle1Item = null;
	 private JCheckBoxMenuItem occStyle2Item = null;
	 private JCheckBoxMenuItem rockerStyle3Item	= null;
	 private JCheckBoxMenuItem toggleItem = null;
	 private JCheckBoxMenuItem keyCardTypeAItem = null;
	 private JCheckBoxMenuItem keyCardTypeBItem = null;
	 private JCheckBoxMenuItem windowItem = null;
	 private JCheckBoxMenuItem doorItem1 = null;
	 private JCheckBoxMenuItem doorItem2 = null;
	 private JCheckBoxMenuItem doorItem3 = null;
	 private JCheckBoxMenuItem heartBeatItem = null;
	 private JCheckBoxMenuItem repeatItem = null;
	 private JCheckBoxMenuItem changeOverItem = null;
	 private JCheckBoxMenuItem sendLrnItem = null;
	 private JCheckBoxMenuItem sendLrn3Item = null;
	 private JCheckBoxMenuItem sendUteItem = null;
	 private JCheckBoxMenuItem addToListItem = null;
	 private JCheckBoxMenuItem checkDestinationItem = null;
	 /**
	  * False by default, so every drop is rejected until setDropEnabled(true) is called.
	  */
	 private boolean dropEnabled = false;
	 /**
	  * An empty array admits no profile in drop(); an array holding exactly one "*" admits every
	  * profile.
	  */
	 private String[] allowedProfiles = new String[0];
	 /**
	  * When null or empty, drop() skips the rule check entirely.
	  */
	 private SensorStub[] sensorRules = null;
	 /**
	  * Panel type set once in the constructor; it selects the renderer, the drop path, the menu
	  * contents and the side effects of delete and rename. The values tested are 123, 124, 401,
	  * 403 and 405.
	  */
	 private int type;
	 private JScrollPane scrollPane;
	 /**
	  * Static and written by the global key dispatcher on every key event; the mouse handlers read
	  * these flags so that shift or ctrl clicks keep their normal multi-selection behaviour and
	  * open no menu.
	  */
	 private static boolean shiftDown = false;
	 private static boolean ctrlDown = false;
	 /**
	  * Static, so the last constructed panel decides it for all panels; it is used when a keycard
	  * entry is turned back into a rocker.
	  */
	 private static	String defaultProfile = "";
	 /**
	  * Static: calling setSmartDevice on any panel changes the device that every panel's drop and
	  * command code uses.
	  */
	 private static SensorInfo smartDevice = null;
	 /**
	  * teachCount holds the channel count returned by ChannelRequestDialog. A negative result is
	  * stored as its absolute value and sets teachAsked, so later drops on this panel reuse the
	  * count without asking again. For example, a result of -3 gives teachCount 3, and the next
	  * D2-29-06 drop creates 3 channel devices without a dialog.
	  */
	 private int teachCount = 0;
	 private boolean teachAsked = false;
	 static
     {
      // Runs once per class load, so one dispatcher serves all panel instances.
      KeyboardFocusManager keyManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
      keyManager.addKeyEventDispatcher(new KeyEventDispatcher()
       {
         public boolean dispatchKeyEvent(final java.awt.event.KeyEvent e)
          {
            shiftDown = e.isShiftDown();
            ctrlDown = e.isControlDown(); 
            // Returning false lets the key event continue through normal dispatch; the dispatcher
            // only records the modifier state.
            return false;
          }
       });
     }
	 
	//Konstruktor creates the ListcellRenderer and adds the DropTargetListeners	
	public DeviceSensorListPanel(int panelType) {
		super();
		// Picks the profile that F6-04 keycard entries fall back to when converted to a rocker:
		// F6-02-02 for the English UI, F6-02-01 otherwise.
		if (AirConfig.englishUi) {
			defaultProfile = "F6-02-02";
		}
		else {
			defaultProfile = "F6-02-01";
		}
		type = panelType;
		if (type == 124) // BACNET STCs are to be configured
			cellRenderer = new SmartAckCellRenderer();
		else 
		cellRenderer = new DeviceSensorCellRenderer();
		scrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		// Type 124 gets SmartAckCellRenderer; every other type gets DeviceSensorCellRenderer.
		scrollPane.setViewportView(sensorList);
		sensorList.setCellRenderer(cellRenderer);
		sensorList.addListSelectionListener(this);
		sensorList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		 // Routes drag-and-drop events on the list to this object's DropTargetListener methods, of
		 // which only drop() does any work.
		 DropTarget dropTarget = new DropTarget(sensorList,this);
		 sensorList.setDropTarget(dropTarget);
		 sensorList.addKeyListener( new KeyListener(){
			public void keyTyped(KeyEvent ke){
				// Key character 127 deletes: with zero or one row selected it issues "delete",
				// which returns early when nothing is selected; with two or more rows it issues
				// "deleteALL".
				switch(ke.getKeyChar()){
					case 127:
						if(sensorList.getSelectedIndices().length<2){
							actionPerformed(new ActionEvent(this,0,"delete"));
						}
						else{
							actionPerformed(new ActionEvent(this,0,"deleteALL"));
						}
					default:
						break;
				}
			}
			public void keyPressed(KeyEvent ke){
				// Key code 113 issues "rename" only while at most one row is selected; the rename
				// case itself checks again that a row is selected.
				switch(ke.getKeyCode()){
					case 113:
						if(sensorList.getSelectedIndices().length<2){
							actionPerformed(new ActionEvent(this,0,"rename"));
						}
					default:
						break;
				}
			}
			public void keyReleased(KeyEvent ke){}
		}
		);
		 sensorList.addMouseListener(
			new MouseAdapter(){			
				// The popup opens only without shift or ctrl held, and either on the platform
				// popup trigger or on any mouse button numbered above BUTTON2.
				public void mouseReleased(MouseEvent evt){
					if(!shiftDown && !ctrlDown){
						if (evt.isPopupTrigger() || evt.getButton() > MouseEvent.BUTTON2) {
							showContextMenu(evt);
						}
					}
				}
				// Without modifiers and with at most one row selected, the row under the pointer
				// is selected so the popup acts on it. With several rows selected the selection is
				// kept, so the menu offers deleteALL for all of them. locationToIndex returns the
				// nearest row, or -1 for an empty list.
				public void mousePressed(MouseEvent e) {
					if(!shiftDown && !ctrlDown){
						if(sensorList.getSelectedIndices().length<2){
							sensorList.setSelectedIndex(sensorList.locationToIndex(e.getPoint()));
						}
					}
				}
			}
		 );
		 // The handler is built with a null property; drags export the current selection as an
		 // array wrapped in LocalObjectTransferable and allow COPY only, which is the Object[]
		 // shape that drop() unpacks.
		 TransferHandler transferHandler = new TransferHandler(null){
			private static final long serialVersionUID = 1L;

			protected Transferable createTransferable(JComponent c) {
				return new LocalObjectTransferable(((JList<?>)c).getSelectedValues());
			}
			public int getSourceActions(JComponent c) {
		       return COPY;
		    }
		 };
		 sensorList.setTransferHandler(transferHandler);
		 sensorList.setDragEnabled(true);
	}
	/**
	 * Skips events while the selection is still adjusting and takes no action on final events
	 * either; selection is reported from actionPerformed instead.
	 */
	public final void valueChanged(ListSelectionEvent event){
		if(event.getValueIsAdjusting()){
			return;
		}
	}
	 
	/**
	 * Appends to the model and then reloads the active editor so it sees the new entry.
	 */
	private void addSensorToList(EnoceanSensor sensor){
		sensorModel.addElement(sensor);
		AirConfig.reloadActiveEditor();
	}
	public final JScrollPane getScrollPane(){
		return scrollPane;
	}
	public final int getSelectedRow(){
		return sensorList.getSelectedIndex();
	}
	/**
	 * Swaps the entry with its predecessor and moves the selection along; an index of 0 or below
	 * leaves the list unchanged. For example, index 3 swaps elements 3 and 2 and selects 2.
	 */
	public final void moveSensorUp(int index){
		if(index>0){
			if(index!=0){
				EnoceanSensor a = sensorModel.getElementAt(index);
				EnoceanSensor b = sensorModel.getElementAt(index-1);
				sensorModel.setElementAt(a,index-1);
				sensorModel.setElementAt(b, index);
				sensorList.setSelectedIndex(index-1);
			}
		}
	}
	/**
	 * Swaps the entry with its successor; the index must lie in 0 to size-2. For example, with 5
	 * entries, index 4 is not moved and index 1 swaps with 2 and selects 2.
	 */
	public final void moveSensorDown(int index){
		if(index>=0){
			if(index<sensorModel.getSize()-1){
				EnoceanSensor a = sensorModel.getElementAt(index);
				EnoceanSensor b = sensorModel.getElementAt(index+1);
				sensorModel.setElementAt(a,index+1);
				sensorModel.setElementAt(b, index);
				sensorList.setSelectedIndex(index+1);
			}
		}
	}								
//DropTargetListener--------------------------------			
		public final void dragEnter(DropTargetDragEvent arg0){
		}
		public final void dragExit(DropTargetEvent arg0){
		}

		public final void dragOver(DropTargetDragEvent arg0){
		}
		/**
		 * Each dropped element is judged on its own: a refused element shows a dialog or is
		 * skipped, and the loop continues with the rest. The drop is completed even when nothing
		 * was added.
		 */
		public final void drop(DropTargetDropEvent event){
			
			try {
				Transferable tr = event.getTransferable();
				if ((dropEnabled) && tr.isDataFlavorSupported(localObjectFlavor)) {
					event.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
					Object o = tr.getTransferData(localObjectFlavor);
					// Array of Elements?----------------------
					if (o instanceof Object[]) {
						Object[] oArray = (Object[]) o;
						for (int i = 0; i < oArray.length; i++) {
							if (oArray[i] instanceof EnoceanSensor) {
								EnoceanSensor s = (EnoceanSensor) oArray[i];
								// A sensor whose ID equals the smart device's own ID is refused
								// with the SameID message.
								if (smartDevice.getEnoceanID() == s.getEnoceanId())
								{
									javax.swing.JOptionPane.showMessageDialog(
											null,
									    	language.getProperty("SensorPriorityPane.SameID.Text"),
									    	language.getProperty("SensorPriorityPane.SameID.Title"),
									    	javax.swing.JOptionPane.ERROR_MESSAGE);
								}
								else
								{
								boolean dublicate = false;
								// For type 123, any existing entry with the same ID makes the
								// sensor a duplicate. For other types, a same-ID entry counts only
								// if its profile is not F6-02 or its sensor type matches. So an
								// F6-02 rocker split into several types can appear once per type:
								// with an F6-02 entry of ID X and type 2 present, a dropped X of
								// type 3 passes and X of type 2 does not.
								if(type == 123){
									for (int y = 0; y < sensorModel.getSize(); y++) {
										if((sensorModel.get(y)).getEnoceanId() == s.getEnoceanId()) {
											dublicate = true;
											break;
										}
									}
								}
								else{
									for (int y = 0; y < sensorModel.getSize(); y++) {
										if ((sensorModel.get(y)).getEnoceanId() == s.getEnoceanId()) {
											if (!sensorModel.get(y).getProfile().startsWith("F6-02")
													|| (sensorModel.get(y).getSensorType() == s.getSensorType())) {
												dublicate = true;
												break;
											}
										}
									}
								}
								// Duplicates are skipped without any message.
								if (!dublicate) {
									// The generic profile names VLD, 4BS and MSC are refused with
									// the Unidentified message.
									if (s.getProfile().equals("VLD")
											|| s.getProfile().equals("4BS")
													|| s.getProfile().equals("MSC")) {
										JOptionPane.showMessageDialog(
												null,
										    	language.getProperty("SensorPriorityPane.Unidentified.Text"),
										    	language.getProperty("SensorPriorityPane.Unidentified.Title"),
										    	javax.swing.JOptionPane.ERROR_MESSAGE);
									}
									else {
										if (type != 123) {
											// found is set only for an entry with identical ID,
											// profile and sensor type while the list is below the
											// message limit; when found, the sensor is neither
											// added nor reported.
											boolean found = false;
											for (int x = 0; x < sensorModel.size(); x++) {
												if (sensorModel.elementAt(x).getEnoceanId() == s.getEnoceanId()
														&& sensorModel.elementAt(x).getProfile().equals(s.getProfile())
														&& sensorModel.elementAt(x).getSensorType() == s.getSensorType()
														&& sensorModel.size() < smartDevice.getMessageLimit()) {
													found = true;
													break;
												}
											}
											if (!found) {
												String profile = s.getProfile();
												boolean supported = true;
												// A single "*" admits every profile; otherwise the
												// profile must equal one array entry exactly. For
												// example, {"A5-02-05","F6-02-01"} admits F6-02-01
												// but not F6-02-02.
												if (allowedProfiles.length != 1 || !allowedProfiles[0].equals("*")) {
													supported = false;
													for (int k = 0; k < allowedProfiles.length; k++)
														if (allowedProfiles[k].equals(profile)) {
														supported = true;
														break;
													}
												}

												// The list must hold fewer entries than
												// smartDevice.getMessageLimit(): with a limit of 30,
												// the 31st sensor is refused.
												if (supported && (sensorModel.size() < smartDevice.getMessageLimit())) {
													boolean success = true;
													// With rules present, the sensor passes if at least
													// one rule's isSensorGood returns a value of 0 or
													// more.
													if (sensorRules != null
															&& sensorRules.length != 0) {
														success = false;
														for (int j = 0; j < sensorRules.length; j++) {
															if (sensorRules[j]
																	.isSensorGood(s) >= 0) {
																success = true;
																break;
															}
														}
													}
													if (success) {
														// Appends a new EnoceanSensor constructed from the
														// dropped one; continue then skips the Unsupported
														// message below.
														addSensorToList(new EnoceanSensor(s));
														continue;
													}
												}
											}
										// Reached for every non-added sensor that was not found:
										// an unsupported profile, a full list or a failed rule
										// check.
										if (!found)
											JOptionPane.showMessageDialog(
													null,
											    	language.getProperty("SensorPriorityPane.Unsupported.Text"),
											    	language.getProperty("SensorPriorityPane.Unsupported.Title"),
											    	javax.swing.JOptionPane.ERROR_MESSAGE);
									} else { // Values panel
										// Values panel: smartDevice is cast without a check, so
										// for type 123 it has to be an StcBacnetDevice. The
										// dropped sensor itself is appended first, and then the
										// device gets extra entries depending on the profile.
										StcBacnetDevice beg = (StcBacnetDevice) smartDevice;
										addSensorToList(s);
										if (s.getProfile().equals("D2-29-06")	// For D2-29-06 and D2-29-0E ask for additional channels
												|| s.getProfile().equals("D2-29-0E")) {
											long dvID = 0;
										 // The channel dialog is asked for 4 channels here, 2 for
										 // D2-29-07 and 1 for D2-29-0A, unless an earlier negative
										 // answer fixed teachCount. Each counted channel becomes
										 // an A5-38-07 device under a freshly obtained object ID.
										 if (!teachAsked) { 
											 ChannelRequestDialog crd = new ChannelRequestDialog(4, s);
											 teachCount = crd.showDialog();
											 if (teachCount < 0) {
												 teachCount = -teachCount;
												 teachAsked = true;
											 }
										 }
										 if (teachCount > 0) {
											 for (int x = 0; x < teachCount; x++) { 
												 // A free object ID of 0 or below means none is
												 // available; that channel is skipped, but the loop
												 // still runs teachCount times.
												 if ((dvID = beg.getFreeObjectId()) > 0) { 
														 beg.addDevice(new EnoceanSensor(dvID, "A5-38-07", 0x29, s.getEnoceanId(), s.getDisplayName(), s.getLongDesc()), 1); 
												 } 
											 } 
											 AirConfig.refreshActiveEditor(); 
										 }
										} 
										else if (s.getProfile().equals("D2-29-07")	 // For D2-29-07 ask for additional channels
										) {
											long dvID = 0;
										 if (!teachAsked) { 
											 // Same scheme as above, offering 2 channels.
											 ChannelRequestDialog crd = new ChannelRequestDialog(2, s);
											 teachCount = crd.showDialog();
											 if (teachCount < 0) {
												 teachCount = -teachCount;
												 teachAsked = true;
											 }
										 }
										 if (teachCount > 0) {
											 for (int x = 0; x < teachCount; x++) { 
												 if ((dvID = beg.getFreeObjectId()) > 0) { 
														 beg.addDevice(new EnoceanSensor(dvID, "A5-38-07", 0x29, s.getEnoceanId(), s.getDisplayName(), s.getLongDesc()), 1); 
												 } 
											 } 
											 AirConfig.refreshActiveEditor(); 
										 }
										} 
										else if (s.getProfile().equals("D2-29-0A")) {
												long dvID = 0; 
												if (!teachAsked) { 
													ChannelRequestDialog crd = new ChannelRequestDialog(1, s); 
													teachCount = crd.showDialog(); 
													if (teachCount < 0) { 
														teachCount = -teachCount; 
														teachAsked = true; 
													} 
												}
												// For D2-29-0A, a positive teachCount adds exactly
												// one device, whatever its value.
												if (teachCount > 0) {
													if ((dvID = beg.getFreeObjectId()) > 0) {
														beg.addDevice(new EnoceanSensor(dvID, "A5-38-07", 0x29, s.getEnoceanId(), s.getDisplayName(), s.getLongDesc()), 1);
													}
													AirConfig.refreshActiveEditor();
												}
											} 
										else if (s.getProfile().equals("D2-29-01")) {
										long dvID = 0;
										// D2-29-01 registers a D2-29-10 device, passing the
										// sensor's ID twice to the constructor; profiles D2-29-05,
										// -10, -11, -12, -13 and -15 register a device with their
										// own profile the same way.
										if ((dvID = beg.getFreeObjectId()) > 0) {
											 beg.addDevice(new EnoceanSensor(dvID, "D2-29-10", 0x29, s.getEnoceanId(), s.getEnoceanId(), s.getDisplayName(), s.getLongDesc()), 1);
										}
										AirConfig.refreshActiveEditor();
										}
										else if (s.getProfile().equals("D2-29-05")) {
											long dvID = 0;
											if ((dvID = beg.getFreeObjectId()) > 0) {
												 beg.addDevice(new EnoceanSensor(dvID, "D2-29-05", 0x29, s.getEnoceanId(), s.getEnoceanId(), s.getDisplayName(), s.getLongDesc()), 1);
											}
											AirConfig.refreshActiveEditor();
										}
										else if (s.getProfile().equals("D2-29-12")) {
											long dvID = 0;
											if ((dvID = beg.getFreeObjectId()) > 0) {
												 beg.addDevice(new EnoceanSensor(dvID, "D2-29-12", 0x29, s.getEnoceanId(), s.getEnoceanId(), s.getDisplayName(), s.getLongDesc()), 1);
											}

											AirConfig.refreshActiveEditor();
										}
										else if (s.getProfile().equals("D2-29-13")) {
											long dvID = 0;
											if ((dvID = beg.getFreeObjectId()) > 0) {
												 beg.addDevice(new EnoceanSensor(dvID, "D2-29-13", 0x29, s.getEnoceanId(), s.getEnoceanId(), s.getDisplayName(), s.getLongDesc()), 1);
											}

											AirConfig.refreshActiveEditor();
										}
										else if (s.getProfile().equals("D2-29-15")) {
											long dvID = 0;
											if ((dvID = beg.getFreeObjectId()) > 0) {
												 beg.addDevice(new EnoceanSensor(dvID, "D2-29-15", 0x29, s.getEnoceanId(), s.getEnoceanId(), s.getDisplayName(), s.getLongDesc()), 1);
											}

											AirConfig.refreshActiveEditor();
										}
										else if (s.getProfile().equals("D2-10-30")) {
											long dvID = 0;
											if ((dvID = beg.getFreeObjectId()) > 0) {										 
												 beg.addDevice(new EnoceanSensor(dvID, "D2-10-30",0x29, s.getEnoceanId(), s.getEnoceanId(), s.getDisplayName(), s.getLongDesc()), 1);
												 // The message server for the new object ID is
												 // removed before the sensor-to-device mapping is
												 // added, so the ID ends up with only this one
												 // mapping.
												 beg.removeMessageServer(dvID);
												 beg.addMessageServer(new MessageServerObject(s.getEnoceanId(), dvID));
											}
											AirConfig.refreshActiveEditor();
										}
										else if (s.getProfile().equals("D2-10-31")) { 
											long dvID = 0;
											if ((dvID = beg.getFreeObjectId()) > 0) {
												beg.addDevice(new EnoceanSensor(dvID, "D2-10-31",0x29, s.getEnoceanId(), s.getEnoceanId(), s.getDisplayName(), s.getLongDesc()), 1);
												beg.removeMessageServer(dvID);
												beg.addMessageServer(new MessageServerObject(s.getEnoceanId(), dvID));
											}
											AirConfig.refreshActiveEditor();
										}
										else if (s.getProfile().equals("D2-10-32")) {
											long dvID = 0;
											if ((dvID = beg.getFreeObjectId()) > 0) {
												 beg.addDevice(new EnoceanSensor(dvID, "D2-10-32", 0x29, s.getEnoceanId(), s.getEnoceanId(), s.getDisplayName(), s.getLongDesc()), 1);
												 beg.removeMessageServer(dvID);
												 beg.addMessageServer(new MessageServerObject(s.getEnoceanId(), dvID));
											}
											AirConfig.refreshActiveEditor();
										}
										else if (s.getProfile().equals("D2-29-08")) {
											// D2-29-08 registers its device under profile D2-29-09
											// and maps it through a message server.
											long dvID = 0;
											if ((dvID = beg.getFreeObjectId()) > 0) {
												 beg.addDevice(new EnoceanSensor(dvID, "D2-29-09", 0x29, s.getEnoceanId(), s.getEnoceanId(), s.getDisplayName(), s.getLongDesc()), 1);
												 beg.removeMessageServer(dvID);
												 beg.addMessageServer(new MessageServerObject(s.getEnoceanId(), dvID));
											}
											AirConfig.refreshActiveEditor();
										}
										else if (s.getProfile().equals("D2-29-10")) {
											long dvID = 0;
											if ((dvID = beg.getFreeObjectId()) > 0) {
												 beg.addDevice(new EnoceanSensor(dvID, "D2-29-10", 0x29, s.getEnoceanId(), s.getEnoceanId(), s.getDisplayName(), s.getLongDesc()), 1);
											}
											AirConfig.refreshActiveEditor();
										}
										else if (s.getProfile().equals("D2-29-11")) {
											long dvID = 0;
											if ((dvID = beg.getFreeObjectId()) > 0) {
												 beg.addDevice(new EnoceanSensor(dvID, "D2-29-11", 0x29, s.getEnoceanId(), s.getEnoceanId(), s.getDisplayName(), s.getLongDesc()), 1);
											}
											AirConfig.refreshActiveEditor();
										} 
										else if (s.getProfile().equals("A5-38-05")) {
											long dvID = 0;
											if ((dvID = beg.getFreeObjectId()) > 0) {
												 beg.addDevice(new EnoceanSensor(dvID, "A5-38-05", 0x29, s.getEnoceanId(), s.getDisplayName(), s.getLongDesc()), 1);
											}
											AirConfig.refreshActiveEditor();
										} else if (s.getProfile().startsWith("D2-11-0")) {
											long dvID = 0;
											if ((dvID = beg.getFreeObjectId()) > 0) {
												 EnoceanSensor tko_s = new EnoceanSensor(dvID, s.getProfile(), 0x02, s.getEnoceanId(), 0, s.getDisplayName(), s.getLongDesc());
												 tko_s.setStringAt(0, s.getIdString(false));
												 tko_s.setLongAt(1, 200l);
												 beg.addDevice(tko_s, 1);
											}
											AirConfig.refreshActiveEditor();
										} else if (s.getProfile().equals("A5-20-01")) {
											long dvID = 0;
											if ((dvID = beg.getFreeObjectId()) > 0) {
												 EnoceanSensor tko_s = new EnoceanSensor(dvID, s.getProfile(), 0x02, s.getEnoceanId(), 0, s.getDisplayName(), s.getLongDesc());
												 tko_s.setStringAt(0, s.getIdString(false));
												 tko_s.setStringAt(1, s.getIdString(false));
												 beg.addDevice(tko_s, 1);
												 beg.removeMessageServer(dvID);
												 beg.addMessageServer(new MessageServerObject(s.getEnoceanId(), dvID));
											}
											AirConfig.refreshActiveEditor();
										}
										// Runs for every sensor added on the values panel,
										// including profiles that matched no branch above.
										beg.clearConfigRead(false);
									}
									}
								}
								}
							}
						}
					}

					 // updateUI re-installs the list's UI delegate so added rows are laid out
					 // anew; dropComplete(true) then tells the drag source the transfer succeeded.
					 sensorList.updateUI();
					 event.getDropTargetContext().dropComplete(true);
				} else if (!dropEnabled) {
					// Only a disabled panel rejects the drop explicitly.
					event.rejectDrop();
				}
			} catch (IOException ioe) { // data in unsupported flavor
			} catch (UnsupportedFlavorException ufe) {
				// A flavor failure during getTransferData shows the Unsupported message and
				// rejects the drop; an IOException in the catch above is ignored.
				JOptionPane.showMessageDialog(
						null,
				    	language.getProperty("SensorPriorityPane.Unsupported.Text"),
				    	language.getProperty("SensorPriorityPane.Unsupported.Title"),
				    	javax.swing.JOptionPane.ERROR_MESSAGE);
	            event.rejectDrop();
			}
		 }
		public final void dropActionChanged(DropTargetDragEvent arg0){
		}		
//END DropTargetListener--------------------------------				
		public final void showContextMenu(MouseEvent evt){
			JMenuItem renameItem;
			JMenuItem bacnetIDChange;
			JMenuItem smartACK;
			JMenuItem destMsvrItem;
			
			JPopupMenu	menu = new JPopupMenu();
			JMenuItem delMenuItem = new JMenuItem(language.getProperty("SensorPriorityPane.Delete"));
			delMenuItem.addActionListener(this);
			renameItem = new JMenuItem(language.getProperty("SensorPriorityPane.Rename"));
			renameItem.setActionCommand("rename");
			renameItem.addActionListener(this);			
			if(sensorList.getSelectedIndices().length>1){
				delMenuItem.setActionCommand("deleteALL");
				menu.add(delMenuItem);
			}
			else{

			menu.add(renameItem);
			menu.addSeparator();
			delMenuItem.setActionCommand("delete");
    		menu.add(delMenuItem);
    		// Profile-specific items appear only for types other than 123 and 124, and only when a
    		// row is selected; BasicSensor entries get none of them.
    		if(type != 124 && type != 123 && sensorList.getSelectedIndex() >= 0){
			if (!(sensorModel.get(sensorList.getSelectedIndex()) instanceof BasicSensor)) {
			if ((sensorModel.get(sensorList.getSelectedIndex()).getProfile().equals("F6-02-01"))
				|| (sensorModel.get(sensorList.getSelectedIndex()).getProfile().equals("F6-02-02"))
				|| (sensorModel.get(sensorList.getSelectedIndex()).getProfile().equals("F6-02-03"))
				|| (sensorModel.get(sensorList.getSelectedIndex()).getProfile().equals("F6-04-01"))
				|| (sensorModel.get(sensorList.getSelectedIndex()).getProfile().equals("F6-04-02"))) {
				// the rocker submenu is built but not added to the popup
				JMenu rocker = new JMenu(language.getProperty("SensorPriorityPane.Rocker"));

              rockerStyle1Item=new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.AppStyle1"));
              rockerStyle1Item.setActionCommand("setstyle1");
              rockerStyle1Item.addActionListener(this);
              rockerStyle2Item=new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.AppStyle2"));
              rockerStyle2Item.setActionCommand("setstyle2");
              rockerStyle2Item.addActionListener(this);
              rockerStyle3Item=new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.AppStyle3"));
              rockerStyle3Item.addActionListener(this);
              rockerStyle3Item.setActionCommand("setstyle3");
              ButtonGroup bgStyle= new ButtonGroup();
              bgStyle.add(rockerStyle1Item);
              bgStyle.add(rockerStyle2Item);
              bgStyle.add(rockerStyle3Item);
              toggleItem = new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.Toggle"));
              JMenu keycard = new JMenu(language.getProperty("SensorPriorityPane.KeyCard"));
              keyCardTypeAItem = new JCheckBoxMenuItem("Type A");
              keyCardTypeBItem = new JCheckBoxMenuItem("Type B");
              ButtonGroup bgType= new ButtonGroup();
              bgType.add(keyCardTypeAItem);
              bgType.add(keyCardTypeBItem);
              keycard.add(keyCardTypeAItem);
              keycard.add(keyCardTypeBItem);
              ButtonGroup bg= new ButtonGroup();
              bg.add(toggleItem);
              bg.add(keycard);
              rocker.add(rockerStyle1Item);
              rocker.add(rockerStyle2Item);
              }
			else if (sensorModel.get(sensorList.getSelectedIndex()).getProfile().equals("D5-00-01")) {
				// The four window/door items share one group; the initial check follows sensor
				// type 0 for window and 1, 2 or 3 for the three door items. Only window and the
				// first door item get commands and are placed in the menu.
				windowItem = new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.Window"));
				doorItem1 = new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.Door"));
				doorItem2 = new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.Door"));
				doorItem3 = new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.Door"));
				ButtonGroup bg= new ButtonGroup();
				bg.add(windowItem);
				bg.add(doorItem1);
				bg.add(doorItem2);
				bg.add(doorItem3);
				// Set selection state
				switch(sensorModel.get(sensorList.getSelectedIndex()).getSensorType()){
				case 0:
					windowItem.setSelected(true);
					break;
				case 1:
					doorItem1.setSelected(true);
					break;
				case 2:
					doorItem2.setSelected(true);
					break;
				case 3:
					doorItem3.setSelected(true);
                   break;
				default:
					break;
				}
				windowItem.setActionCommand("setwindow");
				doorItem1.setActionCommand("setdoor1");
				windowItem.addActionListener(this);
				doorItem1.addActionListener(this);
                menu.addSeparator();
				menu.add(windowItem);
				menu.add(doorItem1);
							
			}
			
			else if (sensorModel.get(sensorList.getSelectedIndex()).getProfile().equals("A5-07-01")
					|| sensorModel.get(sensorList.getSelectedIndex()).getProfile().equals("A5-07-02")
					|| sensorModel.get(sensorList.getSelectedIndex()).getProfile().equals("A5-07-03")) {
						// The occupancy style check follows sensor type 0 or 1; any other type
						// leaves both unchecked. Choosing one sets the type through occstyle1 or
						// occstyle2.
						occStyle1Item = new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.OCCStyle.1"));
						occStyle1Item.setActionCommand("occstyle1");
						occStyle1Item.addActionListener(this);
						occStyle2Item = new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.OCCStyle.2"));
						occStyle2Item.setActionCommand("occstyle2");
						occStyle2Item.addActionListener(this);
              ButtonGroup bgStyle= new ButtonGroup();
              bgStyle.add(occStyle1Item);
              bgStyle.add(occStyle2Item);
              // Set selection state
				switch(sensorModel.get(sensorList.getSelectedIndex()).getSensorType()){
				case 0:
					occStyle1Item.setSelected(true);
					break;
				case 1:
					occStyle2Item.setSelected(true);
					break;
				default:
					break;
				}
              menu.add(occStyle1Item);
              menu.add(occStyle2Item);
            }
			}
    		// ChangeOver option for A5-02, A5-04, A5-08 and A5-10 profiles
    		if ((type == 401) || (type == 403) || (type == 405))
    		{	
    			// The change-over item is checked when the sensor type is 2; choosing it toggles
    			// the type between 2 and 0 in actionPerformed.
    			String profile = sensorModel.get(sensorList.getSelectedIndex()).getProfile();
    			if (profile.startsWith("A5-02") || profile.startsWith("A5-04") 
    					|| profile.startsWith("A5-08") || profile.startsWith("A5-10")) {
    				changeOverItem = new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.ChangeOverSensor"));
    				changeOverItem.setActionCommand("changeOver");
    				changeOverItem.addActionListener(this);
    				if(sensorModel.get(sensorList.getSelectedIndex()).getSensorType() == 2){
    					changeOverItem.setSelected(true);
    				}
    				else{
    					changeOverItem.setSelected(false);
    				}
    				menu.addSeparator();
    				menu.add(changeOverItem);
    			}
    			// Both check items mirror the sensor's current state: repeat mirrors isRepeated,
    			// and the destination item mirrors boolean slot 0. actionPerformed reads the
    			// fields back when an item is chosen.
    			repeatItem = new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.smartRepeat"));
				repeatItem.setActionCommand("setRepeat");
				repeatItem.addActionListener(this);
				if(sensorModel.get(sensorList.getSelectedIndex()).isRepeated()){
					repeatItem.setSelected(true);
				}
				else{
					repeatItem.setSelected(false);
				}
				checkDestinationItem = new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.checkDestination"));
				checkDestinationItem.setActionCommand("tkoDestination");
				checkDestinationItem.addActionListener(this);
				if(sensorModel.get(sensorList.getSelectedIndex()).getBooleanAt(0)){
					checkDestinationItem.setSelected(true);
				}
				else{
					checkDestinationItem.setSelected(false);
				}
				menu.add(repeatItem);
				menu.add(checkDestinationItem);
    		}
    		}
    		else if (type == 123) { //Sensors for normal BACnet Values
    			// The type 123 values panel offers only the BACnet ID change after the common
    			// items.
    			bacnetIDChange = new JMenuItem(language.getProperty("SensorPriorityPane.ChangeBacnetID"));
				bacnetIDChange.setActionCommand("bacnet");
				bacnetIDChange.addActionListener(this);
				menu.addSeparator();
				menu.add(bacnetIDChange);
    		}
    		else if (type == 124 && sensorList.getSelectedIndex() >= 0) 
    		{	// BACNET SMART ACK Devices
    			menu.addSeparator();
    			addToListItem = new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.AddToSensorList"));
    			addToListItem.setActionCommand("addSensor");
    			addToListItem.addActionListener(this);
        		menu.add(addToListItem);
        		menu.addSeparator();
    			// The active editor is deactivated as soon as a type 124 menu is built, before any
    			// item is chosen.
    			AirConfig.deactivateEditor();
    			StcBacnetDevice beg = (StcBacnetDevice) smartDevice;
    			// Channel-0 devices of the smart device; the rocker scan below picks entries from
    			// this vector.
    			Vector<EnoceanSensor> sensorvector = beg.getDevicesByChannel(0); 
   		
				// Destination Server selection
				destMsvrItem = new JMenuItem(language.getProperty("SensorPriorityPane.DestMsvr"));
				destMsvrItem.setActionCommand("destmsvr");
				destMsvrItem.addActionListener(this);	
				menu.add(destMsvrItem);
				menu.addSeparator();

				//Look for RockerProfiles
				if(sensorModel.get(sensorList.getSelectedIndex()).getProfile().equals("A5-10-03")){	
					Vector<EnoceanSensor> rockers = new Vector<EnoceanSensor>();
					// find out rocker profiles
					for (int i = 0; i < sensorvector.size(); i++) {
						if (sensorvector.get(i).getProfile().equals("D2-10-02") || sensorvector.get(i).getProfile().equals("D2-10-01")){
							rockers.add(sensorvector.get(i));
						}
					}
					if(rockers.size() >0){
						JMenuItem[] rpwMenuItems = new JMenuItem[rockers.size()+1];
						JMenu rpwTrans = new JMenu(language.getProperty("SensorPriorityPane.RPW"));
						menu.add(rpwTrans);
						rpwMenuItems[0] = new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.RPW.off"));
						rpwMenuItems[0].setActionCommand("rpw_off");
						rpwMenuItems[0].addActionListener(this);
						rpwMenuItems[0].setSelected(true);
						rpwTrans.add(rpwMenuItems[0]);
						String selectedRocker = sensorModel.get(sensorList.getSelectedIndex()).getStringAt(0);
						for(int i = 0; i < rockers.size(); i++){
							rpwMenuItems[i+1] = new JCheckBoxMenuItem("0x"+rockers.get(i).getIdString(false));
							rpwMenuItems[i+1].setActionCommand("rpw0x"+rockers.get(i).getIdString(false));
							rpwMenuItems[i+1].addActionListener(this);
							if(rockers.get(i).getIdString(false).equals(selectedRocker)){
								rpwMenuItems[i+1].setSelected(true);
								rpwMenuItems[0].setSelected(false);
							}
							rpwTrans.add(rpwMenuItems[i+1]);
						}
						menu.addSeparator();
					}
				}// end RockerProfiles

				// Smart Ack only for a specific destination without a second entry
				if ((sensorModel.get(sensorList.getSelectedIndex()).getStringAt(0) != null)
						&& (!sensorModel.get(sensorList.getSelectedIndex()).getStringAt(0).endsWith(new String("FFFFFFFF")))
						&& ((sensorModel.get(sensorList.getSelectedIndex()).getStringAt(1) == null)
						|| (sensorModel.get(sensorList.getSelectedIndex()).getStringAt(1).equals("")))) {
				smartACK = new JMenuItem(language.getProperty("SensorPriorityPane.smartACK"));				
				smartACK.setActionCommand("smartack");
				smartACK.addActionListener(this);
				menu.add(smartACK);
				menu.addSeparator();
				}
				
				// Send LRN Telegrams
				sendLrnItem = new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.sendLRN"));
				sendLrnItem.setActionCommand("setLRN");
				sendLrnItem.addActionListener(this);
				sendLrn3Item = new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.sendLRN3"));
				sendLrn3Item.setActionCommand("setLRN3");
				sendLrn3Item.addActionListener(this);
				sendUteItem = new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.sendUTE"));
				sendUteItem.setActionCommand("setUTE");
				sendUteItem.addActionListener(this);
				menu.add(sendLrnItem);
				menu.add(sendLrn3Item);
				menu.add(sendUteItem);
    			bacnetIDChange = new JMenuItem(language.getProperty("SensorPriorityPane.ChangeBacnetID"));
				bacnetIDChange.setActionCommand("bacnet");
				bacnetIDChange.addActionListener(this);
				menu.addSeparator();
				menu.add(bacnetIDChange);
    		}//end BAC_SA
			}
		// Shown at the mouse position relative to the list.
		menu.show(sensorList,evt.getX(),evt.getY());					
	}

	/**
	 * Dispatches on the action command string; most cases act on the selected row and assume one
	 * exists. The three style commands fall through the switch and are handled afterwards.
	 * Unmatched commands set unknownCommand and are read as an rpw target, an mtb_ value or a new
	 * profile name. Every command ends with a repaint and a selection report.
	 */
	public final void actionPerformed(ActionEvent event){
		boolean unknownCommand = false;
		switch (event.getActionCommand()) {
			case "bacnet":
				// The dialog's first argument is true for the type 124 panel and false for type
				// 123; other types open nothing.
				if (smartDevice != null) {
					EnoceanSensor s = sensorModel.get(sensorList.getSelectedIndex());
					if (type == 124) {
						SetBACnetDialog setBAC = new SetBACnetDialog(true, s, (StcBacnetDevice)smartDevice);
						setBAC.setVisible(true);
					}
					else if (type == 123) {
						SetBACnetDialog setBAC = new SetBACnetDialog(false, s, (StcBacnetDevice)smartDevice);
						setBAC.setVisible(true);
					}
				}
				break;
			// Clears string slot 0 and sets long slot 1 to -1 for the selected sensor.
			case "broadcast":
				{
					EnoceanSensor s = sensorModel.get(sensorList.getSelectedIndex());
					s.setStringAt(0, null);
					s.setLongAt(1, -1L);
				}
				break;
			case "occstyle1":
				sensorModel.get(sensorList.getSelectedIndex()).setSensorType(0);
				break;
			case "occstyle2":
				sensorModel.get(sensorList.getSelectedIndex()).setSensorType(1);
				break;
			case "setRepeat":
					sensorModel.get(sensorList.getSelectedIndex()).setRepeated(repeatItem.isSelected());
				break;
			case "tkoDestination":
				sensorModel.get(sensorList.getSelectedIndex()).setBooleanAt(0, checkDestinationItem.isSelected());

				break;
			case "addSensor":
					if (smartDevice instanceof StcBacnetDevice) {
						DeviceVectors.addSensorIfUnique(sensorModel.get(sensorList.getSelectedIndex()));
						}
				break;
			case "smartack":
					if (smartDevice instanceof StcBacnetDevice) {
						SensorResponseTimeDialog srtd = new SensorResponseTimeDialog(sensorModel.get(sensorList.getSelectedIndex()));
						srtd.setVisible(true);
					}
				break;
			// Splits an F6-02 rocker into a pair: type 0 becomes 4 and a copy of type 5 is
			// appended, and type 1 becomes 2 with a copy of type 3. Types 6 to 13 are remapped
			// without a copy (6 and 10 to 2, 7 and 11 to 3, 8 and 12 to 4, 9 and 13 to 5). An
			// F6-04 keycard takes defaultProfile and is split into 4/5 for F6-02-02, otherwise
			// into 2/3. Copies are always appended at the end of the list.
			case "settoggle":
				{
					EnoceanSensor tempSensor;
					if (sensorModel.get(sensorList.getSelectedIndex()).getProfile().startsWith("F6-02")) {	// Nearly all F6-02 switches/rockers
						switch(sensorModel.get(sensorList.getSelectedIndex()).getSensorType()){
						case 0:
							sensorModel.get(sensorList.getSelectedIndex()).setSensorType(4);
							tempSensor = sensorModel.get(sensorList.getSelectedIndex()).copy();
							tempSensor.setSensorType(5);
							sensorModel.addElement(tempSensor);
							break;
						case 1:
							sensorModel.get(sensorList.getSelectedIndex()).setSensorType(2);
							tempSensor = sensorModel.get(sensorList.getSelectedIndex()).copy();
							tempSensor.setSensorType(3);
							sensorModel.addElement(tempSensor);
							break;
						case 6:
						case 10:
							sensorModel.get(sensorList.getSelectedIndex()).setSensorType(2);
							break;
						case 7:
						case 11:
							sensorModel.get(sensorList.getSelectedIndex()).setSensorType(3);
							break;
						case 8:
						case 12:
							sensorModel.get(sensorList.getSelectedIndex()).setSensorType(4);
							break;
						case 9:
						case 13:
							sensorModel.get(sensorList.getSelectedIndex()).setSensorType(5);
							break;
						default:
							break;
						}
					}
					else if (sensorModel.get(sensorList.getSelectedIndex()).getProfile().startsWith("F6-04")) {	// Wireless keycard
						sensorModel.get(sensorList.getSelectedIndex()).setProfile(defaultProfile);
						if (defaultProfile.equals("F6-02-02")) {
							sensorModel.get(sensorList.getSelectedIndex()).setSensorType(4);
							tempSensor = sensorModel.get(sensorList.getSelectedIndex()).copy();
							tempSensor.setSensorType(5);
						}
						else {
							sensorModel.get(sensorList.getSelectedIndex()).setSensorType(2);
							tempSensor = sensorModel.get(sensorList.getSelectedIndex()).copy();
							tempSensor.setSensorType(3);
						}
						sensorModel.addElement(tempSensor);					
					}
					AirConfig.reloadActiveEditor();// to refresh the sensor list !!!
				}
				break;
			case "setregular":
				sensorModel.get(sensorList.getSelectedIndex()).setSensorType(0);
				break;		
			// Turns an F6-02 entry into keycard type A: type 1 and profile F6-04-01. If the old
			// type was above 1, every same-ID entry still above type 1 is removed, while the
			// selected entry, now type 1, stays. i-- re-checks the index that the removal shifted
			// into place.
			case "setkeycarda":
				if (sensorModel.get(sensorList.getSelectedIndex()).getProfile().startsWith("F6-02")) {	// Nearly all F6-02 switches/rockers
					boolean wasSplit = sensorModel.get(sensorList.getSelectedIndex()).getSensorType() > 1;
					sensorModel.get(sensorList.getSelectedIndex()).setSensorType(1);
					sensorModel.get(sensorList.getSelectedIndex()).setProfile("F6-04-01");
					long rockerID;
					rockerID = sensorModel.get(sensorList.getSelectedIndex()).getEnoceanId();
					if (wasSplit) {
						for(int i = 0; i < sensorModel.getSize(); i++){
							if((sensorModel.get(i)).getEnoceanId() == rockerID){
								if (sensorModel.get(i).getSensorType() > 1) {
									sensorModel.remove(i);
									i--;
								}
							}
						}
					}
				}
				else if (sensorModel.get(sensorList.getSelectedIndex()).getProfile().startsWith("F6-04")) {	// Wireless keycard
						sensorModel.get(sensorList.getSelectedIndex()).setSensorType(1);
				}
				break;
			// Keycard type B sets type 0 and profile F6-04-01, and always removes every same-ID
			// entry above type 1, whether or not the rocker was split.
			case "setkeycardb":
				if (sensorModel.get(sensorList.getSelectedIndex()).getProfile().startsWith("F6-02")) {	// Nearly all F6-02 switches/rockers
					sensorModel.get(sensorList.getSelectedIndex()).setSensorType(0);
					sensorModel.get(sensorList.getSelectedIndex()).setProfile("F6-04-01");
					long rockerID;
					rockerID = sensorModel.get(sensorList.getSelectedIndex()).getEnoceanId();
					for(int i = 0; i < sensorModel.getSize(); i++){
						if((sensorModel.get(i)).getEnoceanId() == rockerID){
							if (sensorModel.get(i).getSensorType() > 1) {
								sensorModel.remove(i);
								i--;
							}
						}
					}
				}
				else if (sensorModel.get(sensorList.getSelectedIndex()).getProfile().startsWith("F6-04")) {	// Wireless keycard
						sensorModel.get(sensorList.getSelectedIndex()).setSensorType(0);

				}
				break;
			case "setwindow":
				sensorModel.get(sensorList.getSelectedIndex()).setSensorType(0);
				break;
			case "setdoor1":
				sensorModel.get(sensorList.getSelectedIndex()).setSensorType(1);
				break;	
			case "setdoor2":
				sensorModel.get(sensorList.getSelectedIndex()).setSensorType(2);
				break;
			case "setdoor3":
				sensorModel.get(sensorList.getSelectedIndex()).setSensorType(3);
				break;
			case "setstyle1":
			case "setstyle2":
			case "setstyle3":
				break;// handled after the switch
			case "setsupair":
				sensorModel.get(sensorList.getSelectedIndex()).setSensorType(4);
				break;
			case "setretair":
				sensorModel.get(sensorList.getSelectedIndex()).setSensorType(3);
				break;
			// Maps the current type to a master type: 0, 5 and 13 to 9; 1, 3 and 11 to 7; 2 and 10
			// to 6; 4 and 12 to 8. Types 6 to 9 are left as they are.
			case "setscene0":
				// Translate current sensor type to master sensor type
				switch (sensorModel.get(sensorList.getSelectedIndex()).getSensorType()) {
				case 0:
				case 5:
				case 13:
					sensorModel.get(sensorList.getSelectedIndex()).setSensorType(9);
					break;
				case 1:
				case 3:
				case 11:
					sensorModel.get(sensorList.getSelectedIndex()).setSensorType(7);
					break;
				case 2:
				case 10:
					sensorModel.get(sensorList.getSelectedIndex()).setSensorType(6);
					break;
				case 4:
				case 12:
					sensorModel.get(sensorList.getSelectedIndex()).setSensorType(8);
					break;
				}
				AirConfig.reloadActiveEditor();
				break;
			case "ctrlType1":
				sensorModel.get(sensorList.getSelectedIndex()).setSensorType(0);
				break;
			case "ctrlType2":
				sensorModel.get(sensorList.getSelectedIndex()).setSensorType(1);
				break;
			case "ctrlType3":
				sensorModel.get(sensorList.getSelectedIndex()).setSensorType(2);
				break;
			case "ctrlType4":
				sensorModel.get(sensorList.getSelectedIndex()).setSensorType(3);
				break;
			case "ctrlType5":
				sensorModel.get(sensorList.getSelectedIndex()).setSensorType(4);
				break;
			case "ctrlType6":
				sensorModel.get(sensorList.getSelectedIndex()).setSensorType(5);
				break;
			case "useSensor":
				sensorModel.get(sensorList.getSelectedIndex()).setSensorType(1);
				break;
			case "useStatus":
				sensorModel.get(sensorList.getSelectedIndex()).setSensorType(0);
				break;
			case "setpipe":
				sensorModel.get(sensorList.getSelectedIndex()).setSensorType(1);
				break;
			// Any type other than 2 becomes 2; type 2 returns to 0.
			case "changeOver":	// For SmartAck sensors
				if(sensorModel.get(sensorList.getSelectedIndex()).getSensorType() != 2){
					sensorModel.get(sensorList.getSelectedIndex()).setSensorType(2);
				}
				else{
					sensorModel.get(sensorList.getSelectedIndex()).setSensorType(0);
				}
				break;
			case "heartBeat":
				sensorModel.get(sensorList.getSelectedIndex()).setCheckHeartBeat(heartBeatItem.isSelected());
				break;
			case "destmsvr":
				if (smartDevice instanceof StcBacnetDevice) {
					new DestServerDialog((StcBacnetDevice) smartDevice, sensorModel.get(sensorList.getSelectedIndex()), sensorList).setVisible(true);
				}
				break;
			// Does nothing without a selection. On type 124 it also clears the entry's custom
			// names and message server. On type 123, for the listed profiles that create channel
			// devices on drop, it removes the learned device before the row itself is deleted.
			case "delete":
					int deletePos = sensorList.getSelectedIndex();
					if (deletePos < 0) break;
					long profID = sensorModel.get(sensorList.getSelectedIndex()).getEnoceanId();
					String oldProfile = sensorModel.get(sensorList.getSelectedIndex()).getProfile();
					
					if(type == 124){
						StcBacnetDevice beg = (StcBacnetDevice) smartDevice;
						DeviceVectors.removeCustomNamesOf(sensorModel.get(sensorList.getSelectedIndex()).getIdString(true));
						beg.removeMessageServer(profID);
						beg.clearConfigRead(false);
					}
					else if ((type == 123) && (oldProfile.equals("D2-29-06") || oldProfile.equals("D2-29-07")
							|| oldProfile.equals("A5-38-05") || oldProfile.equals("D2-29-0E")
							|| oldProfile.equals("D2-29-0A"))){
						StcBacnetDevice beg = (StcBacnetDevice) smartDevice;
						beg.removeLearnedDevice(profID);
						beg.clearConfigRead(false);
						AirConfig.refreshActiveEditor();
					}
					sensorModel.remove(deletePos);
					AirConfig.reloadActiveEditor();// to refresh the sensor list !!!				
				break;
			case "deleteALL":
				{
					// getSelectedIndices is ascending and each removal shifts later rows up by
					// one, so the i-th index is reduced by i. For example, {2,5,6} removes rows 2,
					// 4 and 4.
					int[] selected = sensorList.getSelectedIndices();
					for(int i = 0; i < selected.length; i++){
						int changedDelPos = selected[i]-i;
						if(type == 124){
							StcBacnetDevice beg = (StcBacnetDevice) smartDevice;
							DeviceVectors.removeCustomNamesOf(sensorModel.get(changedDelPos).getIdString(true));
							beg.removeMessageServer(sensorModel.get(changedDelPos).getEnoceanId());
							beg.clearConfigRead(false);
						}
						else if((type == 123) && (sensorModel.get(changedDelPos).getProfile().equals("D2-29-06") 
								|| sensorModel.get(changedDelPos).getProfile().equals("D2-29-07")
								|| sensorModel.get(changedDelPos).getProfile().equals("A5-38-05")
								|| sensorModel.get(changedDelPos).getProfile().equals("D2-29-0E")
								|| sensorModel.get(changedDelPos).getProfile().equals("D2-29-0A"))){
							StcBacnetDevice beg = (StcBacnetDevice) smartDevice;
							beg.removeLearnedDevice(sensorModel.get(changedDelPos).getEnoceanId());
							beg.clearConfigRead(false);
							AirConfig.refreshActiveEditor();
						}
						sensorModel.remove(changedDelPos);
						AirConfig.reloadActiveEditor();// to refresh the dm list !!!
					}
				}
				break;
			case "typeinout":
				// The three I/O type commands write 3, 2 or 1 into long slot 3.
				sensorModel.get(sensorList.getSelectedIndex()).setLongAt(3, 3);
				break;
			case "typeoutput":
				sensorModel.get(sensorList.getSelectedIndex()).setLongAt(3, 2);
				break;
			case "typeinput":
				sensorModel.get(sensorList.getSelectedIndex()).setLongAt(3, 1);
				break;
			case "setLRN":
				if ((smartDevice != null)
						&& (smartDevice instanceof StcBacnetDevice)) {
					StcBacnetDevice beg = (StcBacnetDevice) smartDevice;
					EnoceanSensor s = sensorModel.get(sensorList.getSelectedIndex());
					beg.getMsoBacnetId(s.getEnoceanId());
					// The fifth argument of sendSensorLink tells whether the sensor already has a
					// message-server BACnet ID above 0; the four-byte address is all 0xff in both
					// cases.
					if (beg.getMsoBacnetId(s.getEnoceanId())
							> 0) {
						beg.sendSensorLink(0, (byte)s.getManufacturerID(), s, 1, true, new byte[] {(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff});
					} else {
						beg.sendSensorLink(0, (byte)s.getManufacturerID(), s, 1, false, new byte[] {(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff});
					}
				}
				break;
			case "setLRN3":
				if ((smartDevice != null)
						&& (smartDevice instanceof StcBacnetDevice)) {
					StcBacnetDevice beg = (StcBacnetDevice) smartDevice;
					EnoceanSensor s = sensorModel.get(sensorList.getSelectedIndex());
					// Sends with count 3 and the flag false, without checking for a BACnet ID.
					beg.sendSensorLink(0, (byte)s.getManufacturerID(), sensorModel.get(sensorList.getSelectedIndex()), 3, false, new byte[] {(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff});
				}
				break;
			case "setUTE":
				if ((smartDevice != null)
						&& (smartDevice instanceof StcBacnetDevice)) {
					StcBacnetDevice beg = (StcBacnetDevice) smartDevice;
					EnoceanSensor s = sensorModel.get(sensorList.getSelectedIndex());
					if (beg.getMsoBacnetId(s.getEnoceanId())
							> 0) {
						// ByteBuffer writes the long big-endian, so bytes 4 to 7 are its low 32
						// bits: ID 0x0A1B2C gives 00 0A 1B 2C as the address.
						byte[] enID = ByteBuffer.allocate(8).putLong(beg.getMsoBacnetId(s.getEnoceanId())
								).array();
						beg.sendSensorLink(1, (byte)s.getManufacturerID(), s, 1, true, new byte[] {enID[4],enID[5],enID[6],enID[7]});
					} else {
						beg.sendSensorLink(1, (byte)s.getManufacturerID(), s, 1, false, new byte[] {(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff});
						}
					}
				break;
			// With an StcBacnetDevice, type 124 opens the name editor with true and type 123 with
			// false; other types then get no dialog. Without one, EnterDescriptionDialog runs.
			// showDriverPanel is cleared before it and checked after, and only a set flag pushes
			// the new names into DeviceVectors. Exceptions from the dialog are swallowed.
			case "rename":
				if(sensorList.getSelectedIndex()>=0){
					if (smartDevice instanceof StcBacnetDevice) {
						if (type == 124) {
							new SensorNameEditor(
									(StcBacnetDevice) smartDevice,
									sensorModel.get(sensorList.getSelectedIndex()),
									true).setVisible(true);
						}
						else if (type == 123) {
							new SensorNameEditor(
								(StcBacnetDevice) smartDevice,
								sensorModel.get(sensorList.getSelectedIndex()),
								false).setVisible(true);
						}
					}
					else {
						try{
							 AirConfig.showDriverPanel = false;
							 new EnterDescriptionDialog(sensorModel.get(sensorList.getSelectedIndex())).setVisible(true);
							 if(AirConfig.showDriverPanel){
							 	DeviceVectors.updateSensorInfoNames(sensorModel.get(sensorList.getSelectedIndex()).getEnoceanId(),
								 	sensorModel.get(sensorList.getSelectedIndex()).getProfile(),
								 	sensorModel.get(sensorList.getSelectedIndex()).getDisplayName(),
								 	sensorModel.get(sensorList.getSelectedIndex()).getLongDesc());
							 }
						}catch(Exception e){}
					}
				}
				break;
			case "rem_msgsvr":
				if (smartDevice instanceof StcBacnetDevice) {
					StcBacnetDevice beg = (StcBacnetDevice) smartDevice;
					beg.removeMessageServer(sensorModel.get(sensorList.getSelectedIndex()).getEnoceanId());
				}
				break;
				// The default branch only marks the command as unknown for the checks after the
				// switch; its place before rpw_off does not matter, because "rpw_off" is matched
				// exactly.
				default:
					unknownCommand = true;
					break;
			case "rpw_off":
				if (smartDevice instanceof StcBacnetDevice) {
					StcBacnetDevice beg = (StcBacnetDevice)smartDevice;
					beg.removeRpwTranslation(sensorModel.get(sensorList.getSelectedIndex()).getEnoceanId());
				}
				break;
		}
		// Style commands first merge a split F6-02 pair back into one entry: 2 or 3 becomes 1 and
		// 4 or 5 becomes 0, and the one partner with the same ID is removed. Setting i to the size
		// ends each loop after that first removal. An F6-04 keycard first takes defaultProfile.
		if (event.getActionCommand().equals("setstyle1") || event.getActionCommand().equals("setstyle2")
				|| event.getActionCommand().equals("setstyle3"))
		{
			// if profile was set to F6-02 or later reset, if ||Toggle|| was chosen
			switch(event.getActionCommand()){
				case "setstyle1":
				case "setstyle2":
				case "setstyle3":
					if (sensorModel.get(sensorList.getSelectedIndex()).getProfile().startsWith("F6-02"))
					{
						switch(sensorModel.get(sensorList.getSelectedIndex()).getSensorType()){
						case 2:
							sensorModel.get(sensorList.getSelectedIndex()).setSensorType(1);
							for(int i = 0; i < sensorModel.getSize(); i++){
								if((sensorModel.get(i)).getEnoceanId() == sensorModel.get(sensorList.getSelectedIndex()).getEnoceanId()){
									if (sensorModel.get(i).getSensorType() == 3){
										sensorModel.remove(i);
										i = sensorModel.getSize();
									}
								}
							}
							break;
						case 3:
							sensorModel.get(sensorList.getSelectedIndex()).setSensorType(1);
							for(int i = 0; i < sensorModel.getSize(); i++){
								if((sensorModel.get(i)).getEnoceanId() == sensorModel.get(sensorList.getSelectedIndex()).getEnoceanId()){
									if (sensorModel.get(i).getSensorType() == 2){
										sensorModel.remove(i);
										i = sensorModel.getSize();
									}
								}
							}
							break;
						case 4:
							sensorModel.get(sensorList.getSelectedIndex()).setSensorType(0);
							for(int i = 0; i < sensorModel.getSize(); i++){
								if((sensorModel.get(i)).getEnoceanId() == sensorModel.get(sensorList.getSelectedIndex()).getEnoceanId()){
									if (sensorModel.get(i).getSensorType() == 5){
										sensorModel.remove(i);
										i = sensorModel.getSize();
									}
								}
							}
							break;
						case 5:
							sensorModel.get(sensorList.getSelectedIndex()).setSensorType(0);
							for(int i = 0; i < sensorModel.getSize(); i++){
								if((sensorModel.get(i)).getEnoceanId() == sensorModel.get(sensorList.getSelectedIndex()).getEnoceanId()){
									if (sensorModel.get(i).getSensorType() == 4){
										sensorModel.remove(i);
										i = sensorModel.getSize();
									}
								}
							}
							break;
						}
						switch (sensorModel.get(sensorList.getSelectedIndex()).getSensorType()) {
						// The second pass merges pairs created from types 6 to 13 the same way:
						// 6/7 and 10/11 become 1, and 8/9 and 12/13 become 0, each removing its
						// partner.
						case 6: // re-map buttons/channels
							sensorModel.get(sensorList.getSelectedIndex()).setSensorType(1);
							for(int i = 0; i < sensorModel.getSize(); i++){
								if((sensorModel.get(i)).getEnoceanId() == sensorModel.get(sensorList.getSelectedIndex()).getEnoceanId()){
									if (sensorModel.get(i).getSensorType() == 7){
										sensorModel.remove(i);
										i = sensorModel.getSize();
									}
								}
							}
							break;
						case 7:
							sensorModel.get(sensorList.getSelectedIndex()).setSensorType(1);
							for(int i = 0; i < sensorModel.getSize(); i++){
								if((sensorModel.get(i)).getEnoceanId() == sensorModel.get(sensorList.getSelectedIndex()).getEnoceanId()){
									if (sensorModel.get(i).getSensorType() == 6){
										sensorModel.remove(i);
										i = sensorModel.getSize();
									}
								}
							}
							break;
						case 8: // re-map buttons/channels
							sensorModel.get(sensorList.getSelectedIndex()).setSensorType(0);
							for(int i = 0; i < sensorModel.getSize(); i++){
								if((sensorModel.get(i)).getEnoceanId() == sensorModel.get(sensorList.getSelectedIndex()).getEnoceanId()){
									if (sensorModel.get(i).getSensorType() == 9){
										sensorModel.remove(i);
										i = sensorModel.getSize();
									}
								}
							}
							break;
						case 9: // re-map buttons/channels
							sensorModel.get(sensorList.getSelectedIndex()).setSensorType(0);
							for(int i = 0; i < sensorModel.getSize(); i++){
								if((sensorModel.get(i)).getEnoceanId() == sensorModel.get(sensorList.getSelectedIndex()).getEnoceanId()){
									if (sensorModel.get(i).getSensorType() == 8){
										sensorModel.remove(i);
										i = sensorModel.getSize();
									}
								}
							}
							break;
						case 10: // re-map buttons/channels
							sensorModel.get(sensorList.getSelectedIndex()).setSensorType(1);
							for(int i = 0; i < sensorModel.getSize(); i++){
								if((sensorModel.get(i)).getEnoceanId() == sensorModel.get(sensorList.getSelectedIndex()).getEnoceanId()){
									if (sensorModel.get(i).getSensorType() == 11){
										sensorModel.remove(i);
										i = sensorModel.getSize();
									}
								}
							}
							break;
						case 11:
							sensorModel.get(sensorList.getSelectedIndex()).setSensorType(1);
							for(int i = 0; i < sensorModel.getSize(); i++){
								if((sensorModel.get(i)).getEnoceanId() == sensorModel.get(sensorList.getSelectedIndex()).getEnoceanId()){
									if (sensorModel.get(i).getSensorType() == 10){
										sensorModel.remove(i);
										i = sensorModel.getSize();
									}
								}
							}
							break;
						case 12: // re-map buttons/channels
							sensorModel.get(sensorList.getSelectedIndex()).setSensorType(0);
							for(int i = 0; i < sensorModel.getSize(); i++){
								if((sensorModel.get(i)).getEnoceanId() == sensorModel.get(sensorList.getSelectedIndex()).getEnoceanId()){
									if (sensorModel.get(i).getSensorType() == 13){
										sensorModel.remove(i);
										i = sensorModel.getSize();
									}
								}
							}
							break;
						case 13: // re-map buttons/channels
							sensorModel.get(sensorList.getSelectedIndex()).setSensorType(0);
							for(int i = 0; i < sensorModel.getSize(); i++){
								if((sensorModel.get(i)).getEnoceanId() == sensorModel.get(sensorList.getSelectedIndex()).getEnoceanId()){
									if (sensorModel.get(i).getSensorType() == 12){
										sensorModel.remove(i);
										i = sensorModel.getSize();
									}
								}
							}
							break;
						}
					} // end if "F6-02"
					else if (sensorModel.get(sensorList.getSelectedIndex()).getProfile().startsWith("F6-04")) {
						sensorModel.get(sensorList.getSelectedIndex()).setProfile(defaultProfile);
					}
				break;
				default:
				break;
			}
			switch(event.getActionCommand()){
				case "setstyle1":
					// Keeps the first six characters and appends the style digits, e.g. F6-02-02
					// with setstyle1 becomes F6-02-01.
					sensorModel.get(sensorList.getSelectedIndex()).setProfile(sensorModel.get(sensorList.getSelectedIndex()).getProfile().substring(0, 6)+"01");
				break;
				case "setstyle2":
					sensorModel.get(sensorList.getSelectedIndex()).setProfile(sensorModel.get(sensorList.getSelectedIndex()).getProfile().substring(0, 6)+"02");
				break;
				case "setstyle3":
					sensorModel.get(sensorList.getSelectedIndex()).setProfile(sensorModel.get(sensorList.getSelectedIndex()).getProfile().substring(0, 6)+"03");
				break;
				default:
				break;
			}	
			AirConfig.reloadActiveEditor();
		}
		else if (unknownCommand) {
			// Replaces any existing rocker translation of the selected sensor with one from the
			// rocker ID parsed after "rpw", e.g. "rpw0x0012AB34" parses "0x0012AB34".
			if(event.getActionCommand().startsWith("rpw")){		//RockerPresenceWall	
				StcBacnetDevice beg = null;
				if(smartDevice instanceof StcBacnetDevice){	
					beg = (StcBacnetDevice) smartDevice;
					beg.removeRpwTranslation(sensorModel.get(sensorList.getSelectedIndex()).getEnoceanId());
					beg.addRpwTranslation(new RpwTranslationObject(
							Long.decode(event.getActionCommand().substring(3)),
							sensorModel.get(sensorList.getSelectedIndex()).getEnoceanId()));
				}
			}
			else if(event.getActionCommand().startsWith("mtb_")){	
				// The number after "mtb_" goes into long slot 2: "mtb_12" stores 12. A non-numeric
				// suffix throws NumberFormatException.
				int eepF;
				eepF = Integer.parseInt(event.getActionCommand().substring(4));
				sensorModel.get(sensorList.getSelectedIndex()).setLongAt(2, eepF);
				AirConfig.deactivateEditor();
			}
			else {
				// Every other unmatched command is taken as a profile name for the selected
				// sensor.
				sensorModel.get(sensorList.getSelectedIndex()).setProfile(event.getActionCommand());
			}
		}
		sensorList.repaint();
		// Update Sensor List panel
		EnoceanSensor dummy = null;
		// With no selection, get(-1) throws and is caught, so onSensorSelected receives null.
		try {
			dummy = sensorModel.get(sensorList.getSelectedIndex());
		}
		catch (Exception e) {}
		AirConfig.onSensorSelected(dummy);
	}
	public final void setDropEnabled(boolean enabled){
		this.dropEnabled = enabled;
	}    
	public final void setAllowedProfiles(String[] profiles)
	{
		allowedProfiles = profiles;		
	}
	/**
	 * Returns a new Vector that holds the same sensor objects, so editing an element changes the
	 * list entry too.
	 */
	public final Vector<EnoceanSensor> getSensors(){
		Vector<EnoceanSensor> res = new Vector<EnoceanSensor>();
		for(int i = 0; i < sensorModel.size(); i++){
			res.add(sensorModel.elementAt(i));
		}
		return res;			
	}	
	/**
	 * Replaces the model contents in order; the parameter shadows the field, hence the explicit
	 * this.
	 */
	public final void setSensors(Vector<EnoceanSensor> sensorModel){
		this.sensorModel.removeAllElements();
		for(int i=0;i<sensorModel.size();i++){
			this.sensorModel.addElement(sensorModel.elementAt(i));
		}
	}
	public final void clearSensors(){
		sensorModel.removeAllElements();
	}
	/**
	 * Sets the shared static device for every panel, but updates only this panel's renderer.
	 */
	public final void setSmartDevice(SensorInfo device){
		smartDevice = device;
		cellRenderer.setSmartDevice(smartDevice);
	}   
}
