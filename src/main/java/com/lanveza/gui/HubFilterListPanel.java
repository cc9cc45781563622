/*
 * Shows the sensors whose IDs are filter IDs of one static StcBacnetHub, and edits those filter
 * IDs through that hub. When drops are enabled, sensors dropped on the list are checked, copied
 * into the model and their IDs passed to addFilterId. The Delete key or the popup menu passes the
 * selected IDs to removeFilterId and then calls AirConfig.reloadActiveEditor. Neither path removes
 * entries from the model itself; setSensors replaces its contents. setSmartDevice must be called
 * before any drop or delete, because both paths use the static hub.
 */
package com.lanveza.gui;

import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.TKO.StcBacnetHub;
import com.lanveza.util.LocalObjectTransferable;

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
import java.util.Properties;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.TransferHandler;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A list panel showing the sensors whose IDs are set as filter IDs of the
 * current smart device.
 *
 * The users can identify the devices by their ID and hub's ID. Sensors can be
 * dropped into the list to add them, and removed again via the keyboard or the
 * popup menu.
 *
 */
final public class HubFilterListPanel implements DropTargetListener, ActionListener,
		ListSelectionListener {

	/**
	 * Supplies the texts for the error dialogs and popup menu items.
	 */
	private static Properties language = AirConfig.getLanguage();

	private DefaultListModel<EnoceanSensor> sensorModel = new DefaultListModel<EnoceanSensor>();
	private JList<EnoceanSensor> sensorList = new JList<EnoceanSensor>(sensorModel);

	private HubFilterCellRenderer cellRenderer = new HubFilterCellRenderer();

	/**
	 * Drops are accepted only when they offer this JVM-local flavor. Drags started from this list
	 * offer their selection through LocalObjectTransferable.
	 */
	private DataFlavor localObjectFlavor;
	{
		localObjectFlavor = new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType
			+ "; class=java.lang.Object", "Local Object");
	}

	/**
	 * Every drop is rejected until setDropAllowed(true) is called.
	 */
	private boolean dropAllowed = false;
	private JScrollPane scrollPane;
	/**
	 * Static, so all instances share one hub, the last one given to setSmartDevice.
	 */
	private static StcBacnetHub smartDevice = null;
	/**
	 * Written by the global key dispatcher below and read by the mouse handlers.
	 */
	private static boolean shiftDown;
	private static boolean ctrlDown;

	static {
		// Registered once, when the class loads. It sees every key event in the application, so
		// the flags track Shift and Ctrl wherever focus is.
		KeyboardFocusManager manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		manager.addKeyEventDispatcher(new KeyEventDispatcher() {
			public final boolean dispatchKeyEvent(KeyEvent e) {
				shiftDown = e.isShiftDown();
				ctrlDown = e.isControlDown();
				// Returning false only observes the event and lets normal dispatch continue.
				return false;
			}});
	}

	public HubFilterListPanel() {
		super();

		// Rows wrap to the width, so no horizontal bar is ever shown, while a vertical bar is
		// always shown.
		scrollPane = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setViewportView(sensorList);

		// Basic Settings of the list
		sensorList.setCellRenderer(cellRenderer);
		// valueChanged does nothing beyond its adjusting check.
		sensorList.addListSelectionListener(this);
		sensorList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// Build the drop target here
		DropTarget dt = new DropTarget(sensorList, this);
		// The DropTarget routes drag and drop events on the list to this panel's
		// DropTargetListener methods.
		sensorList.setDropTarget(dt);
		sensorList.addKeyListener(new KeyListener() {

			@Override
			public void keyTyped(KeyEvent ke) {
			switch(ke.getKeyChar()){
				// Character 127 is the ASCII DEL typed by the Delete key. Zero or one selected row
				// sends "delete"; two or more send "deleteALL".
				case 127:
					if(sensorList.getSelectedIndices().length<2)
					actionPerformed(new ActionEvent(this, 0, "delete"));
					else
					actionPerformed(new ActionEvent(this, 0, "deleteALL"));
				break;
			}
			}

			@Override
			public void keyPressed(KeyEvent ke) {
				switch(ke.getKeyCode()){
				/**
				* F2 pressed
				*/
					case KeyEvent.VK_F2:
					// actionPerformed has no "rename" case, so this reaches only its trailing
					// repaint and onSensorSelected call.
					if(sensorList.getSelectedIndices().length<2)
					actionPerformed(new ActionEvent(this, 0, "rename"));
					break;
				}
			}

			@Override
			public void keyReleased(KeyEvent ke) {
			}
		});

		sensorList.addMouseListener(new MouseAdapter() {
                        @Override
			public final void mouseReleased(MouseEvent evt) {
				// The menu opens on release when no modifier is held and either the platform
				// reports a popup trigger or a button above 2 was used.
				if (!shiftDown && !ctrlDown && (evt.isPopupTrigger() || evt.getButton() > 2)) {
				    showPopupMenu(evt); }
			}
                        @Override
            public final void mousePressed(MouseEvent e) {
                // A press moves the selection to the row under the pointer, unless a modifier is
                // held or two or more rows are already selected. This keeps a multi-selection
                // intact for a right-click "deleteALL".
                if (!shiftDown && !ctrlDown && sensorList.getSelectedIndices().length<2)
                sensorList.setSelectedIndex(sensorList.locationToIndex(e.getPoint())); }
		});

        // The drag source offers only COPY and exports the selected values as an Object[]. This
        // matches the array branch in drop.
        TransferHandler th = new TransferHandler(null){
            private static final long serialVersionUID = 1L;
            @Override
            protected final Transferable createTransferable(JComponent c){return new LocalObjectTransferable(((JList<?>)c).getSelectedValues());}
            @Override
            public final int getSourceActions(JComponent c){return TransferHandler.COPY;}};

        sensorList.setTransferHandler(th);
		sensorList.setDragEnabled(true);
	}

	@Override
        public final void valueChanged(ListSelectionEvent arg0) {
		if (arg0.getValueIsAdjusting()) return;
	}

	public final JScrollPane getScrollPane() {
		return scrollPane;
	}

	// DropTargetListener
	@Override
        public final void dragEnter(DropTargetDragEvent arg0) {}
	@Override
        public final void dragExit(DropTargetEvent arg0) {}
	@Override
        public final void dragOver(DropTargetDragEvent arg0) {}
	@Override
        public final void drop(DropTargetDropEvent arg0) {

		try {
			Transferable tr = arg0.getTransferable();
			// A drop needs both the dropAllowed flag and the local flavor. When drops are allowed
			// but the flavor is missing, the method returns without accepting or rejecting the
			// drop.
			if (dropAllowed && tr.isDataFlavorSupported(localObjectFlavor)) {
				arg0.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);

				Object object = tr.getTransferData(localObjectFlavor);

				// Check if multiple items are received
				if (object instanceof Object[]) {
					Object[] objects = (Object[])object;
					for (int i = 0; i < objects.length; i++) {

						if (objects[i] instanceof EnoceanSensor) {
						    EnoceanSensor thisEs = (EnoceanSensor)objects[i];
							// A sensor carrying the hub's own ID is refused with an error dialog
							// and skipped; the other dropped items are still processed.
							if(smartDevice.getEnoceanID() == thisEs.getEnoceanId()){
							    JOptionPane.showMessageDialog(null,
								    language.getProperty("SensorPriorityPane.SameID.Text"),
								    language.getProperty("SensorPriorityPane.SameID.Title"),
								    JOptionPane.ERROR_MESSAGE);
								continue;
							}
							else if(thisEs.getProfile().equals("VLD") ||
									thisEs.getProfile().equals("4BS") ||
									thisEs.getProfile().equals("MSC") ){
							    JOptionPane.showMessageDialog(null,
								    language.getProperty("SensorPriorityPane.Unidentified.Text"),
								    language.getProperty("SensorPriorityPane.Unidentified.Title"),
								    JOptionPane.ERROR_MESSAGE);
								continue;
							} else {
								// A sensor counts as a duplicate only if ID, profile and sensor
								// type all match. For example, the same ID with a different sensor
								// type is added again, and addFilterId is called again with that
								// ID. Duplicates are skipped without a message.
								boolean deviceAlreadyThere = false;
								for (int ii = 0; ii < sensorModel.size(); ii++) {
									EnoceanSensor sensor = (EnoceanSensor)sensorModel.elementAt(ii);
									if (sensor.getEnoceanId() == thisEs.getEnoceanId() &&
										sensor.getProfile().equals(thisEs.getProfile()) &&
										sensor.getSensorType() == thisEs.getSensorType()) {
										deviceAlreadyThere = true;
										break; }}
								if (!deviceAlreadyThere) {
									// The model stores a copy made by the EnoceanSensor copy
									// constructor, not the dragged object.
									sensorModel.addElement(new EnoceanSensor((EnoceanSensor)objects[i]));
									AirConfig.reloadActiveEditor();
									smartDevice.addFilterId(Long.valueOf(thisEs.getEnoceanId()));
									continue;
								}
								if (!deviceAlreadyThere) {
									JOptionPane.showMessageDialog(null,
										language.getProperty("SensorPriorityPane.Unsupported.Text"),
										language.getProperty("SensorPriorityPane.Unsupported.Title"),
										JOptionPane.ERROR_MESSAGE); }}}}}
				// Refreshes the list after all items are processed, whether or not any were added.
				sensorList.updateUI();
				arg0.getDropTargetContext().dropComplete(true);
			} else if (dropAllowed) return;
			else arg0.rejectDrop();
		} catch (IOException io)
		{
		}
		catch (UnsupportedFlavorException ufe)
		{
			// A flavor that fails at read time shows the unsupported dialog and rejects the drop.
			JOptionPane.showMessageDialog(null, language.getProperty("SensorPriorityPane.Unsupported.Text"),
										language.getProperty("SensorPriorityPane.Unsupported.Title"), JOptionPane.ERROR_MESSAGE);
			arg0.rejectDrop();
		}
	}

	@Override
        public final void dropActionChanged(DropTargetDragEvent arg0) {}

	/**
	 * With several rows selected, the menu holds only Delete, bound to "deleteALL". Otherwise it
	 * holds Rename, a separator and Delete, bound to "delete".
	 */
	public final void showPopupMenu(MouseEvent evt) {
		JPopupMenu popupMenu = new JPopupMenu();
		JMenuItem JMDelete = new JMenuItem(language.getProperty("SensorPriorityPane.Delete"));
		JMDelete.addActionListener(this);
		JMenuItem JMRename = new JMenuItem(language.getProperty("SensorPriorityPane.Rename"));
		JMRename.setActionCommand("rename");
		JMRename.addActionListener(this);
		if (this.sensorList.getSelectedIndices().length > 1){
			JMDelete.setActionCommand("deleteALL");
			popupMenu.add(JMDelete);
		} else {
		popupMenu.add(JMRename);
		popupMenu.addSeparator();
		JMDelete.setActionCommand("delete");
		popupMenu.add(JMDelete); }
		popupMenu.show(sensorList, evt.getX(), evt.getY()); }

	@Override
	public final void actionPerformed(ActionEvent arg0) {

	switch (arg0.getActionCommand()){
		case "delete":
			// getSelectedIndex is -1 when nothing is selected, so the hub is left unchanged.
			if (sensorList.getSelectedIndex() < 0) break;
			smartDevice.removeFilterId(Long.valueOf(sensorModel.get(sensorList.getSelectedIndex()).getEnoceanId()));
			AirConfig.reloadActiveEditor();
			break;
		case "deleteALL":
			// Removes the filter ID of every selected row, in ascending index order, then reloads
			// the editor once.
			int[] indexList = sensorList.getSelectedIndices();
			for (int i = 0; i < indexList.length; i++) {
				smartDevice.removeFilterId(Long.valueOf(sensorModel.get(indexList[i]).getEnoceanId()));
			}
			AirConfig.reloadActiveEditor();
			break;
		}
		sensorList.repaint();

		// Reports the current selection after any command. With no selection, get(-1) throws, the
		// exception is swallowed, and null is passed on.
		EnoceanSensor es = null;
    	try { es = sensorModel.get(sensorList.getSelectedIndex());}
    	catch (Exception ex) {}
    	AirConfig.onSensorSelected(es); }

	public final void setDropAllowed(boolean argBoolean) {
		dropAllowed = argBoolean;
	}

	/**
	 * Replaces the whole model with the vector's sensors in their order. The vector's objects are
	 * stored directly, not copied.
	 */
	public final void setSensors(Vector<EnoceanSensor> argVector) {
		sensorModel.removeAllElements();
		for (int i = 0; i < argVector.size(); i++) {
			sensorModel.addElement((EnoceanSensor)argVector.elementAt(i));
		}
	}

	public final void clearSensors() {
		sensorModel.removeAllElements();
	}

	/**
	 * Sets the hub used by every panel for drop checks and filter ID changes.
	 */
	public static void setSmartDevice(StcBacnetHub argSmartDevice) {
		smartDevice = argSmartDevice;
	}
}
