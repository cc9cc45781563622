/*
 * Shows a multi-select list of Points in a scroll pane that always has a vertical scrollbar.
 * Selected points can be dragged out as a copy, while any drop onto the list is refused. A single
 * point can be renamed via F2 or a context menu, which opens RenamePointDialog for the device set
 * through setSmartDevice. A static key dispatcher records Shift and Ctrl for the whole
 * application, and the mouse handlers use these flags to tell plain clicks from
 * selection-extending ones. Callers fill the list with setPoints; refreshList re-lays it out after
 * points change.
 */
package com.lanveza.gui;

import com.lanveza.enocean.TKO.STCBacnet4.Point;
import com.lanveza.util.LocalObjectTransferable;
import com.lanveza.util.RenamePointDialog;

import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.datatransfer.Transferable;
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
import java.util.Properties;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.TransferHandler;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class PointListPanel implements DropTargetListener, ActionListener, ListSelectionListener {

	// Enthaelt spezifische Texte zu den Sensoren (Namen, Beschreibungen, etc..)
	private static Properties language = AirConfig.getLanguage();
	
	private DefaultListModel<Point> listModel = new DefaultListModel<Point>();
	private JList<Point> list = new JList<>(listModel);
	private PointCellRenderer cellRenderer = new PointCellRenderer();
	private JScrollPane scrollPane;
	
	/**
	 * These flags are static, so every instance shares them. They are updated by the dispatcher
	 * below on every key event the focus manager dispatches, not only on events for this list.
	 */
	private static boolean shiftDown = false;
	private static boolean ctrlDown = false;
	
	private com.lanveza.enocean.TKO.StcBacnetIp4Device smartDevice;
	
	static {
	    KeyboardFocusManager mgr = KeyboardFocusManager.getCurrentKeyboardFocusManager();
	    mgr.addKeyEventDispatcher(new KeyEventDispatcher() {
	        @Override
	        public boolean dispatchKeyEvent(KeyEvent e) {
	        	shiftDown = e.isShiftDown();
	        	ctrlDown = e.isControlDown();
	            // Returning false lets each key event continue to its normal target; the
	            // dispatcher only observes modifier state.
	            return false;
	        }
	    });
	}
	
	public PointListPanel() {
		// *************************
		// * Initialisiere Komponenten
		// *************************
		scrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setViewportView(list);
		list.setCellRenderer(cellRenderer);
		list.addListSelectionListener(this);
		list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// With this panel as listener, the drop method below rejects every drop, so the list can
		// only act as a drag source.
		DropTarget dropTarget = new DropTarget(list, this);		
		list.setDropTarget(dropTarget);
	    
		list.addKeyListener(new KeyListener(){

			@Override
			public void keyTyped(KeyEvent ke) {
			}

			@Override
			public void keyPressed(KeyEvent ke) {
				switch (ke.getKeyCode()) {
					case KeyEvent.VK_F2:
						// Rename is offered only when zero or one item is selected. With zero,
						// actionPerformed finds no selected index and only repaints. The
						// fall-through into default is harmless because default only breaks.
						if(list.getSelectedIndices().length<2) actionPerformed(new ActionEvent(this, 0, "rename"));
					default:
						break;
				}
			}

			@Override
			public void keyReleased(KeyEvent ke) {
			}});
		  
		list.addMouseListener(new MouseAdapter(){
		  	 @Override
	         public void mouseReleased(MouseEvent evt) {
	             // The menu opens only without Shift or Ctrl, and when the platform reports a
	             // popup trigger or the button number exceeds 2 (for example BUTTON3 = 3, the
	             // right button).
	             if(!shiftDown && !ctrlDown && (evt.isPopupTrigger()||evt.getButton()>2)) showPopupMenu(evt);
	         }
		  	@Override
			public void mousePressed(MouseEvent e) {
				if(!shiftDown && !ctrlDown){
					// With at most one row selected, a press moves the selection to the nearest
					// row under the pointer, so a right-click selects its row before the menu
					// appears. With several rows selected, the selection is kept so a drag carries
					// all of them.
					if(list.getSelectedIndices().length<2) list.setSelectedIndex(list.locationToIndex(e.getPoint()));
				}
			}
		  });
		  
		  TransferHandler transferHandler = new TransferHandler(null) {
				private static final long serialVersionUID = 1L;

				@Override
		    	protected Transferable createTransferable(JComponent c) {
		            // All selected Point objects are wrapped together. Because only COPY is
		            // offered as the source action, the list itself is never changed by a drag.
		            Object[] values = ((JList<?>) c).getSelectedValues();
		            
		            return new LocalObjectTransferable(values);
		        }

				@Override
				public int getSourceActions(JComponent c) {
					return COPY;
				}
			};
			
		list.setTransferHandler(transferHandler);
		list.setDragEnabled(true);

	}

	// ----------------------
	// | ListSelectionListener
	// ----------------------
	@Override
	public void valueChanged(ListSelectionEvent arg0) {
		if (arg0.getValueIsAdjusting()) {
			return;
		}
	}

	public JScrollPane getScrollPane() {
		return  scrollPane;
	}
 
	// --------------------------
	// | DropTargetListener
	// --------------------------
	@Override
	public void dragEnter(DropTargetDragEvent arg0) {}
	@Override
	public void dragExit(DropTargetEvent arg0) {}
	@Override
	public void dragOver(DropTargetDragEvent arg0) {}
	@Override
	public void drop(DropTargetDropEvent arg0) {
		arg0.rejectDrop();
	}
	@Override
	public void dropActionChanged(DropTargetDragEvent arg0) {}

	public void showPopupMenu(MouseEvent evt) {
		JPopupMenu menu = new JPopupMenu();
		JMenuItem rename = new JMenuItem(language.getProperty("SensorPriorityPane.Rename"));
		rename.setActionCommand("rename");
		rename.addActionListener(this);
		// With more than one row selected, the rename item is left out and the popup is shown
		// empty.
		if(list.getSelectedIndices().length<=1) menu.add(rename);
		menu.show(list, evt.getX(), evt.getY());
	}
	
	@Override
	public void actionPerformed(ActionEvent arg0) {
		switch (arg0.getActionCommand()) {
			case "rename":
				// Nur umbenennen, wenn ein Eintrag selektiert ist
				if (list.getSelectedIndex() >= 0) {
					// The point is renamed against smartDevice, which is whatever setSmartDevice
					// last stored, or null if it was never called.
					RenamePointDialog renameDialog = new RenamePointDialog(smartDevice, (Point) listModel.get(list.getSelectedIndex()));
					renameDialog.setVisible(true);
				}
			break;
		}
		// The repaint runs for every command, so a new name set by the dialog is drawn once this
		// method returns.
		list.repaint();
	}

	public void setPoints(Vector<Point> argVector) {
		// The model is cleared and refilled in the vector's order; the list's selection is lost.
		listModel.removeAllElements();
		for(int i = 0 ; i < argVector.size() ; i++){
			listModel.addElement(argVector.elementAt(i));
		}
	}

	public void setSmartDevice(com.lanveza.enocean.TKO.StcBacnetIp4Device argSmartDevice) {
		this.smartDevice = argSmartDevice;
	}

	public void refreshList() {
		// updateUI reinstalls the list's look-and-feel delegate, which forces cell sizes and
		// renderer output to be recomputed.
		list.invalidate();
		list.updateUI();
	}
}
