/*
 * Holds the sensors assigned to one device in a scrollable, multi-select list that accepts sensors
 * dropped from elsewhere and can itself be a drag source. In drop, incoming sensors are filtered
 * by ID and profile, and each accepted EnoceanSensor is wrapped in an AutoLearnObject. addSensor
 * then replaces any entry with the same ID. Keyboard, mouse and popup-menu actions all turn into
 * command strings handled by actionPerformed, which deletes, renames or sets the output count. The
 * owning device is a static field shared by every instance and read by drop and rename, so
 * setSmartDevice is to be called first.
 */
package com.lanveza.gui;

import com.lanveza.enocean.AutoLearnObject;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.SensorInfo;
import com.lanveza.enocean.TKO.StcBacnetDevice;
import com.lanveza.export.SensorNameEditor;
import com.lanveza.util.LocalObjectTransferable;

import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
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
import java.awt.event.MouseListener;
import java.util.Properties;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.TransferHandler;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/*
 * 
 * Liste mit Sensoren für Priority und Output pro Sensor
 * 
 * 
 */

public final class SensorListPanel 
				implements DropTargetListener, ActionListener, ListSelectionListener {

	private static Properties language = AirConfig.getLanguage();
	
		// DefaultListModel for SensorList
	private DefaultListModel<AutoLearnObject> sensorModel = new DefaultListModel<AutoLearnObject>();
		// JList for SensorList
	private JList<AutoLearnObject> sensorList = new JList<AutoLearnObject>(sensorModel);
		// CellRenderer for SensorList
	private SensorCellRenderer cellRenderer = new SensorCellRenderer();
		// DataFlavor for SensorList
	private DataFlavor localObjectFlavor = new DataFlavor(
			DataFlavor.javaJVMLocalObjectMimeType + "; class=java.lang.Object", 	// MIME-Typ
			"Local Object");																										// Name
	
	/**
	 * The output check items are fields reused by every popup, so their selection state persists
	 * between menus. showPopupMenu re-registers their listener each time.
	 */
	private JCheckBoxMenuItem 
		noOutputsItem = new JCheckBoxMenuItem("no Outputs"), 
		oneOutputItem = new JCheckBoxMenuItem("1 Output"), 
		twoOutputsItem = new JCheckBoxMenuItem("2 Outputs"), 
		threeOutputsItem = new JCheckBoxMenuItem("3 Outputs"),
		fourOutputsItem = new JCheckBoxMenuItem("4 Outputs"); 
	
	/**
	 * Drops are refused until setDropEnabled(true) is called.
	 */
	private boolean dropEnabled = false;
	private JScrollPane scrollPane = new JScrollPane(
			JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, 									// Vertikal
			JScrollPane.HORIZONTAL_SCROLLBAR_NEVER); 														// Horizontal
	/**
	 * Modifier state is tracked for the whole application, so the mouse handlers can leave Shift
	 * and Ctrl clicks to the list's own multi-selection handling.
	 */
	private static boolean shiftDown = false, ctrlDown = false;
	static {
		// The dispatcher sees every key event before normal delivery. It returns false so the
		// event still reaches its target.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new KeyEventDispatcher() {
					public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
						SensorListPanel.shiftDown = keyEvent.isShiftDown();
						SensorListPanel.ctrlDown = keyEvent.isControlDown();
						return false;
					}
				});
	}
	
		// SensorInfo of the device this list belongs to
	private static SensorInfo smartDevice = null;

	/**
	 * SensorListPanel Constructor
	 */
	public SensorListPanel() {
		scrollPane.setViewportView(sensorList);
		sensorList.setCellRenderer(cellRenderer);
	    sensorList.addListSelectionListener(this);
		sensorList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// The list itself is the drop target, with this panel receiving the drag and drop
		// callbacks.
		DropTarget dropTarget = new DropTarget(sensorList, this);
		sensorList.setDropTarget(dropTarget);
		// The Delete key arrives as a typed character equal to VK_DELETE. With one or no selected
		// row it sends delete, and with more rows it sends deleteALL. F2 sends rename only when at
		// most one row is selected.
		KeyListener listener = new KeyListener() {
		    public final void keyTyped(KeyEvent ke) {
		    	switch (ke.getKeyChar()) {
		    	case KeyEvent.VK_DELETE:
			    	if (sensorList.getSelectedIndices().length < 2)
			    		actionPerformed(new ActionEvent(this, 0, "delete"));
			    	else
			    		actionPerformed(new ActionEvent(this, 0, "deleteALL"));
			        break;
		    	}
		    }
			@Override
			public final void keyPressed(KeyEvent ke) {
		    	switch (ke.getKeyCode()) {
		    	case KeyEvent.VK_F2:
			    	if (sensorList.getSelectedIndices().length < 2)
			    		actionPerformed(new ActionEvent(this, 0, "rename"));
			        break;
		    	}
			}
			@Override
			public final void keyReleased(KeyEvent ke) {}
	    };
	    sensorList.addKeyListener(listener);
		MouseListener mListener = new MouseAdapter() {
		    // Besides the platform popup trigger, any mouse button numbered above 2 opens the menu
		    // on release, but only when neither Shift nor Ctrl is held.
		    public final void mouseReleased(MouseEvent evt) {
		    	if (!shiftDown && !ctrlDown)
					if (evt.isPopupTrigger() || evt.getButton() > 2)
						showPopupMenu(evt);
		    }
		    // With at most one row selected, a plain press moves the selection to the row under
		    // the pointer, so the following popup acts on that row. A selection of several rows is
		    // kept, so the popup can delete all of them.
		    public final void mousePressed(MouseEvent event) {
		    	if (!shiftDown && !ctrlDown)
		    		if (sensorList.getSelectedIndices().length < 2)
		    			sensorList.setSelectedIndex(sensorList.locationToIndex(event.getPoint()));
		    }
		};
		sensorList.addMouseListener(mListener);
		// A drag out copies the selected values as an Object array, which is the same shape that
		// drop expects from the local-object flavor.
		TransferHandler th = new TransferHandler(null) {
			private static final long serialVersionUID = 1L;
			protected Transferable createTransferable(JComponent c) {
                return new LocalObjectTransferable(((JList<?>)c).getSelectedValues());
            }
            public int getSourceActions(JComponent c) {
                return TransferHandler.COPY;
            }
		};
        sensorList.setTransferHandler(th);
        sensorList.setDragEnabled(true);
	}
	
	public final void valueChanged(ListSelectionEvent arg0) {
		if (arg0.getValueIsAdjusting())
			return;
	}

	/**
	 * add sensor to the SensorListPanel
	 * @param argSensor
	 */
	public final void addSensor(AutoLearnObject argSensor) {
		// Removing at i shifts the next element into position i, so the index only advances when
		// nothing was removed. Every older entry with the same ID is dropped, and the new entry is
		// appended at the end.
		int i = 0;
		while (i < sensorModel.getSize()) {
			if (sensorModel.get(i).getSensor().getEnoceanId() == argSensor.getSensor().getEnoceanId())
				sensorModel.removeElementAt(i);
			else
				i++;
		}
		sensorModel.addElement(argSensor);
		AirConfig.reloadActiveEditor();
	}
	
	/**
	 * get JScrollPane with SensorListPanel
	 * @return
	 */
	public final JScrollPane getScrollPane() {
		return this.scrollPane;
	}

	public final void dragEnter(DropTargetDragEvent arg0) {}

	public final void dragExit(DropTargetEvent arg0) {}

	public final void dragOver(DropTargetDragEvent arg0) {}

	public final void drop(DropTargetDropEvent arg0) {
	    try
	    {
	    	Transferable tr = arg0.getTransferable();
	    	// Drops are handled only while dropping is enabled and the local-object flavor is
	    	// offered. If dropping is enabled but the flavor is missing, the method returns
	    	// without accepting or rejecting.
	    	if (dropEnabled && tr.isDataFlavorSupported(localObjectFlavor))
	    	{
	    		arg0.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
	    		Object userObject = tr.getTransferData(localObjectFlavor);
	    		// Data that is not an array is accepted but adds nothing, and array elements that
	    		// are not sensors are only logged.
	    		if (userObject instanceof Object[]) {
	    			Object[] arrayObj = ((Object[])userObject);
	    			System.out.println("List of Objects: " + arrayObj.length);
	    			for (int i = 0; i < arrayObj.length; ++i) {
	    				if (arrayObj[i] instanceof EnoceanSensor)
	    				{
	    					EnoceanSensor sensor = (EnoceanSensor)arrayObj[i];
	    					// A sensor with the owning device's own ID is refused with a dialog. A
	    					// sensor whose ID is already in the list is skipped without a message.
	    					if (smartDevice.getEnoceanID() == sensor.getEnoceanId()) {
    							JOptionPane.showMessageDialog(null, 
								language.getProperty("SensorPriorityPane.SameID.Text"),
								language.getProperty("SensorPriorityPane.SameID.Title"),
								JOptionPane.ERROR_MESSAGE);
							    continue;
					    	} else if (!hasSensorId(sensor.getEnoceanId())) {
								String profile;
								// The generic profiles VLD, 4BS and MSC are refused with the
								// Unidentified dialog and are not added.
								if (sensor.getProfile().equals("VLD") ||
										sensor.getProfile().equals("4BS") ||
										sensor.getProfile().equals("MSC")) {
									JOptionPane.showMessageDialog(null, 
											language.getProperty("SensorPriorityPane.Unidentified.Text"),
											language.getProperty("SensorPriorityPane.Unidentified.Title"),
											JOptionPane.ERROR_MESSAGE);
									continue;
								} else {
									// Known D2-29 profiles get preset arrays of output profiles,
									// one entry per output. For example, D2-29-06 and D2-29-0E
									// each get four A5-38-07 outputs. Any other profile uses the
									// single-argument constructor.
									switch (profile = sensor.getProfile()) {
									case "D2-29-01": addSensor(new AutoLearnObject(sensor, new String[] { "D2-29-10" }, true)); break;
				    				case "D2-29-06":
				    				case "D2-29-0E": addSensor(new AutoLearnObject(sensor, new String[] { "A5-38-07", "A5-38-07", "A5-38-07", "A5-38-07" }, true)); break;
				    				case "D2-29-07": addSensor(new AutoLearnObject(sensor, new String[] { "A5-38-07", "A5-38-07" }, true)); break;
				    				case "D2-29-0A": addSensor(new AutoLearnObject(sensor, new String[] { "A5-38-07" }, true)); break;
				    				case "D2-29-11": addSensor(new AutoLearnObject(sensor, new String[] { "D2-29-11" }, true)); break;
				    				case "D2-29-30": addSensor(new AutoLearnObject(sensor, new String[] { "D2-29-30" }, true, true)); break;
				    				case "D2-29-31": addSensor(new AutoLearnObject(sensor, new String[] { "D2-29-31" }, true, true)); break;
				    				case "D2-29-32": addSensor(new AutoLearnObject(sensor, new String[] { "D2-29-32" }, true, true)); break;
				    				case "D2-29-08": addSensor(new AutoLearnObject(sensor, new String[] { "D2-29-09" }, true, true)); break;
				    				default: addSensor(new AutoLearnObject(sensor));
									}
								}
	    					}
		    			} else
		    				System.out.println("Not a sensor: " + i);
	    		    }
	    		
	    		}
			    // updateUI reinstalls the list's look-and-feel delegate so the new rows are laid
			    // out. dropComplete(true) then reports the transfer as finished.
			    sensorList.updateUI();
			    arg0.getDropTargetContext().dropComplete(true);
	    	  return;
	    	} else if (dropEnabled){
	    		return;
	    	} else {
	    		arg0.rejectDrop();
	    	    return;
	    	  }
	    }
	    catch (Exception ex)
	    {
			// Any exception during the transfer shows the Unsupported dialog and rejects the drop.
			JOptionPane.showMessageDialog(null, 
					language.getProperty("SensorPriorityPane.Unsupported.Text"),
					language.getProperty("SensorPriorityPane.Unsupported.Title"),
					JOptionPane.ERROR_MESSAGE);
	        arg0.rejectDrop();
	    }
		
	}

	public final void dropActionChanged(DropTargetDragEvent arg0) {}

	/**
	 * show MenuPopup on right mouse button.
	 * @param evt
	 */
	public final void showPopupMenu(MouseEvent evt) {
		// No menu appears without a selection, because every entry acts on the selected rows.
		if (sensorList.getSelectedIndex() < 0)
			return;
		JPopupMenu popup = new JPopupMenu();
		JMenuItem item = new JMenuItem(language.getProperty("SensorPriorityPane.Delete"));
		item.addActionListener(this);
		JMenuItem rename = new JMenuItem(language.getProperty("SensorPriorityPane.Rename"));
		rename.setActionCommand("rename");
		rename.addActionListener(this);
		noOutputsItem.setActionCommand("0output");
		oneOutputItem.setActionCommand("1output");
		twoOutputsItem.setActionCommand("2output");
		threeOutputsItem.setActionCommand("3output");
		fourOutputsItem.setActionCommand("4output");
		// Removing the listener before adding it keeps exactly one registration of this panel on
		// the reused items, so each click fires one action.
		noOutputsItem.removeActionListener(this);
		oneOutputItem.removeActionListener(this);
		twoOutputsItem.removeActionListener(this);
		threeOutputsItem.removeActionListener(this);
		fourOutputsItem.removeActionListener(this);
		noOutputsItem.addActionListener(this);
		oneOutputItem.addActionListener(this);
		twoOutputsItem.addActionListener(this);
		threeOutputsItem.addActionListener(this);
		fourOutputsItem.addActionListener(this);
		
		// Rename is offered only when a single row is selected, and delete then uses the
		// single-row command.
		if (sensorList.getSelectedIndices().length > 1) {
			item.setActionCommand("deleteALL");
			popup.add(item);
		} else {
			popup.add(rename);
			popup.addSeparator();
			item.setActionCommand("delete");
			popup.add(item);
		}
		ButtonGroup bg = new ButtonGroup();
		bg.add(noOutputsItem); bg.add(oneOutputItem); bg.add(twoOutputsItem);
		bg.add(threeOutputsItem); bg.add(fourOutputsItem);
		// The menu lists output choices from none up to the current count of the first selected
		// row, with the current count checked. For example, a count of 2 shows the none, 1 and 2
		// entries with 2 checked. A count of 0, or above 4, shows no output choices.
		switch (sensorModel.get(sensorList.getSelectedIndex()).countOutputs()) {
			case 1: popup.addSeparator();
							popup.add(noOutputsItem);
							popup.add(oneOutputItem); oneOutputItem.setSelected(true);
							break;
			case 2: popup.addSeparator();
							popup.add(noOutputsItem);
							popup.add(oneOutputItem);
							popup.add(twoOutputsItem); twoOutputsItem.setSelected(true);
							break;
			case 3: popup.addSeparator();
							popup.add(noOutputsItem);
							popup.add(oneOutputItem);
							popup.add(twoOutputsItem);
							popup.add(threeOutputsItem); threeOutputsItem.setSelected(true);
							break;
			case 4: popup.addSeparator();
							popup.add(noOutputsItem);
							popup.add(oneOutputItem);
							popup.add(twoOutputsItem);
							popup.add(threeOutputsItem);
							popup.add(fourOutputsItem); fourOutputsItem.setSelected(true);
							break;
		}
		popup.show(sensorList, evt.getX(), evt.getY());
	}
	
	/**
	 * Commands come from the popup items and the key listener. Every command except deleteALL acts
	 * on the first selected row.
	 */
	public final void actionPerformed(ActionEvent arg0) {
		switch (arg0.getActionCommand()) {
		case "delete":
			int index = sensorList.getSelectedIndex();
			if (index >= 0)
				sensorModel.remove(index);
			break;
		case "rename":
			if (sensorList.getSelectedIndex() < 0)
				break;
			// The owning device is cast to StcBacnetDevice because the name editor takes that
			// type.
			SensorNameEditor dialog = new SensorNameEditor((StcBacnetDevice)smartDevice, sensorModel.get(sensorList.getSelectedIndex()).getSensor(), false);
			dialog.setVisible(true);
			break;
		case "0output":
			sensorModel.get(sensorList.getSelectedIndex()).resizeOutputs(0);
			break;
		case "1output":
			sensorModel.get(sensorList.getSelectedIndex()).resizeOutputs(1);
			break;
		case "2output":
			sensorModel.get(sensorList.getSelectedIndex()).resizeOutputs(2);
			break;
		case "3output":
			sensorModel.get(sensorList.getSelectedIndex()).resizeOutputs(3);
			break;
		case "4output":
			sensorModel.get(sensorList.getSelectedIndex()).resizeOutputs(4);
			break;
		case "deleteALL":
			// getSelectedIndices is ascending, and each removal shifts later rows up by one, so
			// the i-th index is reduced by i. For example, selected rows 2, 5 and 7 are removed at
			// 2, 4 and 5.
			int[] list = sensorList.getSelectedIndices();
			for (int i = 0; i < list.length; ++i) {
				int rem = list[i] - i;
				sensorModel.remove(rem);
				AirConfig.reloadActiveEditor();
			}
			break;
		}
		// The repaint lets the renderer show changed names and output counts.
		sensorList.repaint();
	}

	/**
	 * enable or disable drop on this list
	 * @param argBoolean
	 */
	public final void setDropEnabled(boolean argBoolean) {
		this.dropEnabled = argBoolean;
	}

	/**
	 * return Vector<AutoLearnObject> with complete list of sensors in the Panel
	 * @return Vector<AutoLearnObject> sensors
	 */
	public final Vector<AutoLearnObject> getSensors() {
		// A new Vector is built on each call, so adding to or removing from it leaves the list
		// unchanged.
		Vector<AutoLearnObject> v = new Vector<AutoLearnObject>();
		for (int i = 0; i < sensorModel.size(); ++i)
			v.add(sensorModel.elementAt(i));
		return v;
	}

	/**
	 * set Vector<AutoLearnObject> with complete list of sensors in the Panel
	 * @param argVector Vector<AutoLearnObject> sensors
	 */
	public final void setSensors(Vector<AutoLearnObject> argVector) {
		// The list is cleared first, so a null argument leaves it empty.
		sensorModel.removeAllElements();
		if (argVector == null)
			return;
		for (int i = 0; i < argVector.size(); ++i)
			sensorModel.addElement(argVector.elementAt(i));
	}

	/**
	 * clear complete sensor list
	 */
	public final void clearSensors() {
		sensorModel.removeAllElements();
	}
	
	/**
	 * Set the smartDevice element to the device this List belongs to
	 * @param argSmartDevice
	 */
	public static void setSmartDevice(SensorInfo argSmartDevice) {
		// The field is static, so the device applies to every panel instance at once.
		smartDevice = argSmartDevice;
	}
	/**
	 * Matches on the EnOcean IDs of the wrapped sensors, not on object identity.
	 */
	private boolean hasSensorId(long argSensorID) {
		for (int i = 0; i < sensorModel.getSize(); ++i) {
			if (sensorModel.get(i).getSensor().getEnoceanId() == argSensorID) return true;
		}
		return false;
	}
	
}
