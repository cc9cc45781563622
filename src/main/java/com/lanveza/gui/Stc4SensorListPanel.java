/*
 * Shows the sensors of one StcBacnetIp4Device in a multi-select JList and turns sensors dragged in
 * from within the same JVM into create requests sent to that device. A context menu and the Delete
 * key offer delete and learn commands. The device is held in a static field set by setSmartDevice,
 * which also passes it on to the cell renderer; every command and drop uses it, so it must be set
 * first. A static key dispatcher tracks shift and control globally so the mouse handlers can leave
 * modifier gestures to the list. actionPerformed is the single command hub that menu items and the
 * key listener route to by action command.
 */
package com.lanveza.gui;

import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.TKO.StcBacnetIp4Device;
import com.lanveza.enocean.TKO.STCBacnet4.CreateSensorRequest;
import com.lanveza.enocean.TKO.STCBacnet4.MultipleSensorDeleteRequest;
import com.lanveza.enocean.TKO.STCBacnet4.SensorDeleteRequest;
import com.lanveza.enocean.TKO.STCBacnet4.SensorIntroRequest;
import com.lanveza.util.IconLoader;
import com.lanveza.util.LocalObjectTransferable;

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
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.TransferHandler;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class Stc4SensorListPanel implements DropTargetListener, ActionListener, ListSelectionListener {
	private static Properties language = AirConfig.getLanguage();
    private DefaultListModel<EnoceanSensor> sensorModel = new DefaultListModel<EnoceanSensor>();
    private JList<EnoceanSensor> sensorList = new JList<EnoceanSensor>(sensorModel);
    private Stc4SensorCellRenderer cellRenderer = new Stc4SensorCellRenderer();
    /**
     * A drop is processed only when its transferable supports this JVM-local object flavor.
     */
    private DataFlavor localObjectFlavor = new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType+"; class=java.lang.Object", "Local Object");
    /**
     * These check-box items are rebuilt on every popup, and the fields hold whichever were built
     * last.
     */
    private JCheckBoxMenuItem lrnMenuItem = null;
    private JCheckBoxMenuItem lrn3MenuItem = null;
    private JCheckBoxMenuItem uteMenuItem = null;
    /**
     * This starts false, so drops are rejected until setDropEnabled(true) is called.
     */
    private boolean dropEnabled = false;
    private JScrollPane scrollPane;
    /**
     * These flags are static and shared by every panel. The dispatcher below updates them from the
     * last key event seen anywhere in the application.
     */
    private static boolean shiftDown;
    private static boolean controlDown;
    /**
     * This device is static, so every panel instance sends its requests to the same device.
     */
    private static StcBacnetIp4Device smartDevice = null;
    private JFrame waitFrame = null;
    
    static {
        // The dispatcher returns false, so the key event still reaches its normal target after the
        // modifier flags are recorded.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new KeyEventDispatcher() {
            @Override
			public final boolean dispatchKeyEvent(KeyEvent e) {
                shiftDown = e.isShiftDown();
                controlDown = e.isControlDown();
                return false;
            }
        });
    }
    
    public Stc4SensorListPanel() {
        this.scrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        this.scrollPane.setViewportView(this.sensorList);
        this.sensorList.setCellRenderer(this.cellRenderer);
        this.sensorList.addListSelectionListener(this);
        this.sensorList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        // Add drop ability to list
        DropTarget dropTarget = new DropTarget(this.sensorList, this);
        this.sensorList.setDropTarget(dropTarget);
        this.sensorList.addKeyListener(new KeyListener() {
            @Override
            public final void keyTyped(KeyEvent ke) {
                // The Delete character deletes through actionPerformed: "delete" when fewer than
                // two rows are selected, otherwise "deleteALL". actionPerformed ignores the event
                // source.
                switch ((int)ke.getKeyChar()) {
                    case KeyEvent.VK_DELETE:
                        if (sensorList.getSelectedIndices().length < 2) {
                            actionPerformed(new ActionEvent(this, 0, "delete"));
                        }
                        else {
                            actionPerformed(new ActionEvent(this, 0, "deleteALL"));
                        }
                        break;
                    default:
                        break;
                }
            }
            @Override
            public final void keyPressed(KeyEvent ke) {
            }
            @Override
            public final void keyReleased(KeyEvent ke) {
            }
        });
        this.sensorList.addMouseListener(new MouseAdapter() {
            @Override
            public final void mouseReleased(MouseEvent evt) {
                // The popup is skipped while shift or control is held, leaving those gestures to
                // the list's own selection handling. It opens on a popup trigger, or on any button
                // above BUTTON2.
                if (!shiftDown && !controlDown) {
                    if (evt.isPopupTrigger() || evt.getButton() > MouseEvent.BUTTON2) {
                        showPopupMenu(evt);
                    }
                }
            }

            @Override
            public final void mousePressed(MouseEvent e) {
                if (!shiftDown && !controlDown) {
                    // With zero or one row selected, pressing selects the row under the pointer so
                    // that the popup acts on it. With several rows selected, the selection is kept
                    // so the popup offers deleteALL.
                    if (sensorList.getSelectedIndices().length < 2) {
                        sensorList.setSelectedIndex(sensorList.locationToIndex(e.getPoint()));
                    }
                }
            }
        });
        // Dragging out of this list exports the selected values as a LocalObjectTransferable, as a
        // copy only.
        TransferHandler transferHandler = new TransferHandler(null) {
			private static final long serialVersionUID = 1L;
			@Override
            protected final Transferable createTransferable(JComponent component) {
                return new LocalObjectTransferable(((JList<?>)component).getSelectedValues());
            }
            @Override
			public final int getSourceActions(JComponent component) {
                return TransferHandler.COPY;
            }
        };
        this.sensorList.setTransferHandler(transferHandler);
        this.sensorList.setDragEnabled(true);
    }
    
    @Override
	public void valueChanged(ListSelectionEvent event) {
        // Selection changes are not acted on here; actionPerformed reports the selected sensor to
        // AirConfig after each command.
        if (event.getValueIsAdjusting()) {
            return;
        }
    }

    public final JScrollPane getScrollPane() {
        return this.scrollPane;
    }

    /**
     * The drag callbacks are empty; whether a drop is accepted is decided only in drop().
     */
    @Override
	public void dragEnter(DropTargetDragEvent event) {
    }
    @Override
	public void dragExit(DropTargetEvent event) {
    }
    @Override
	public void dragOver(DropTargetDragEvent event) {
    }

    @Override
	public void drop(final DropTargetDropEvent event) {
        try {
            Transferable tr = event.getTransferable();
            // Both conditions are required. With drop enabled, the drop is accepted before the
            // payload is read.
            if (this.dropEnabled && tr.isDataFlavorSupported(this.localObjectFlavor)) {
                event.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
                Object object;
                // Only an Object[] payload is processed. The wait window is built and shown on the
                // calling thread before the worker thread starts.
                if ((object = tr.getTransferData(this.localObjectFlavor)) instanceof Object[]) {
                	// Wait window shown while the dropped sensors are created on the device
                	waitFrame = new JFrame("Please wait");
                	// The animation path is relative to the process working directory.
                	ImageIcon loading = new ImageIcon("includes\\wait.gif");
            		waitFrame.getContentPane().setBackground(Color.WHITE);
                	waitFrame.setBackground(Color.WHITE);
                	waitFrame.getContentPane().setLayout(null);
                	JLabel lblIcon = new JLabel("", loading, SwingConstants.CENTER);
                	lblIcon.setBounds(10,30,350,150);
                	JLabel lblName = new JLabel("Building BACnet points...", SwingConstants.CENTER);
                	lblName.setForeground(Color.RED);
                	lblName.setFont(new Font("Tahoma", Font.BOLD, 17));
                	lblName.setBounds(10,185,350,20);
            		waitFrame.getContentPane().add(lblIcon);
            		waitFrame.getContentPane().add(lblName);
                	waitFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
                    waitFrame.setIconImage(IconLoader.getOemSoftwareIcon());
                	// The 370x300 window is placed around the center point that AirConfig
                	// supplies.
                	waitFrame.setBounds(AirConfig.getCenterX2()-210, AirConfig.getCenterY2()-150, 370, 300);
                	waitFrame.setAlwaysOnTop(true);
                	waitFrame.setVisible(true);
                    Thread	newDev;
        			(newDev = new Thread(new Runnable() {
        				@Override
        				public final void run() {
        					Object[] objects = (Object[]) object;
        					int x;
                            for (int i = 0; i < objects.length; i++) {
                                if (objects[i] instanceof EnoceanSensor) {
                                    boolean flag = false;
                                    EnoceanSensor newDevice;
                                    newDevice = (EnoceanSensor)objects[i]; 
                                    // Elements that are not sensors are skipped. A sensor with the
                                    // device's own EnOcean id, or with a generic 4BS, VLD or MSC
                                    // profile, produces an error dialog and is not sent.
                                    if (Stc4SensorListPanel.smartDevice.getEnoceanID() == newDevice.getEnoceanId()) {
                                                    	JOptionPane.showMessageDialog(null, language.getProperty("SensorPriorityPane.SameID.Text"),
                                                language.getProperty("SensorPriorityPane.SameID.Title"), JOptionPane.ERROR_MESSAGE);
                                    } else if (newDevice.getProfile().equals("VLD") || newDevice.getProfile().equals("4BS") || newDevice.getProfile().equals("MSC")) { 
                                    	JOptionPane.showMessageDialog(null, language.getProperty("SensorPriorityPane.Unidentified.Text"),
                                            language.getProperty("SensorPriorityPane.Unidentified.Title"), JOptionPane.ERROR_MESSAGE);
                                    } else {
                                        // A sensor counts as already present only when id, profile
                                        // and sensor type all match a listed entry. For example,
                                        // the same id and profile with a different sensor type
                                        // still gets created.
                                        for (x = 0; x < sensorModel.size(); x++) {                                            
                                            if (sensorModel.elementAt(x).getEnoceanId() == newDevice.getEnoceanId()) {
                                            	if (sensorModel.elementAt(x).getProfile().equals(newDevice.getProfile())) {
                                                    if (sensorModel.elementAt(x).getSensorType() == newDevice.getSensorType()) {
                                                        flag = true;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        if (!flag) {
                                        	// A5-20-01 and D2-11-01 to D2-11-08 follow the same
                                        	// sequence. The request is built with the profile
                                        	// passed twice and true; then come a two-second wait,
                                        	// a reset of the device's sensor and point lists, and
                                        	// an intro request with a null id.
                                        	if (newDevice.getProfile().equals("A5-20-01")) {                                        		                                    		
                                        		Stc4SensorListPanel.smartDevice.sendObject(new CreateSensorRequest(null, newDevice.getIdString(true), newDevice.getProfile(), newDevice.getProfile(), true));
                                        		try { Thread.sleep(2000); } catch (InterruptedException ex) { Logger.getLogger(Stc4SensorListPanel.class.getName()).log(Level.SEVERE, null, ex); }
		                                		Stc4SensorListPanel.smartDevice.resetSensorsAndPointsLists();		                                		
		                                		Stc4SensorListPanel.smartDevice.sendObject(new SensorIntroRequest(null));
                                        	} else if (newDevice.getProfile().equals("D2-11-01") || newDevice.getProfile().equals("D2-11-02") || newDevice.getProfile().equals("D2-11-03") ||
                                        			   newDevice.getProfile().equals("D2-11-04") || newDevice.getProfile().equals("D2-11-05") || newDevice.getProfile().equals("D2-11-06") ||
                                        			   newDevice.getProfile().equals("D2-11-07") || newDevice.getProfile().equals("D2-11-08")) {
                                        		Stc4SensorListPanel.smartDevice.sendObject(new CreateSensorRequest(null, newDevice.getIdString(true), newDevice.getProfile(), newDevice.getProfile(), true));
                                        		try { Thread.sleep(2000); } catch (InterruptedException ex) { Logger.getLogger(Stc4SensorListPanel.class.getName()).log(Level.SEVERE, null, ex); }
		                                		Stc4SensorListPanel.smartDevice.resetSensorsAndPointsLists();		                                		
		                                		Stc4SensorListPanel.smartDevice.sendObject(new SensorIntroRequest(null));
									    	} else {
	                                			// Other profiles get a request with null and false,
	                                			// a one-second wait, and an intro request for just
	                                			// this sensor's id.
	                                			Stc4SensorListPanel.smartDevice.sendObject(new CreateSensorRequest(null, newDevice.getIdString(true), newDevice.getProfile(), null, false));
	                                			try { Thread.sleep(1000); } catch (InterruptedException ex) { Logger.getLogger(Stc4SensorListPanel.class.getName()).log(Level.SEVERE, null, ex); }
	                                			Stc4SensorListPanel.smartDevice.sendObject(new SensorIntroRequest(newDevice.getIdString(true)));
									    	}
                                        } else if (flag) {}
                                        else {
                                        	JOptionPane.showMessageDialog(null, language.getProperty("SensorPriorityPane.Unsupported.Text"),
	                                                language.getProperty("SensorPriorityPane.Unsupported.Title"), JOptionPane.ERROR_MESSAGE);
                                        }
                                    }
                                }
                            }
                            // The wait window closes only after every dropped element is handled.
                            // The drop is then reported complete with success, whatever each
                            // element's outcome was.
                            if (waitFrame != null) {
                        		waitFrame.setVisible(false);
                        		waitFrame.dispose();
                        		waitFrame = null;
                        	}
                            event.getDropTargetContext().dropComplete(true);
        				}
        			})).start();						
                }
            } else if (!this.dropEnabled) {
                // A drop while dropping is disabled is rejected.
                event.rejectDrop();
            }
        }
        catch (IOException ioe) {
        }
        catch (UnsupportedFlavorException ufe) {
            // The unsupported-flavor case shows the same error dialog that the drop path uses,
            // then rejects the drop.
            JOptionPane.showMessageDialog(null, language.getProperty("SensorPriorityPane.Unsupported.Text"),
            language.getProperty("SensorPriorityPane.Unsupported.Title"), JOptionPane.ERROR_MESSAGE);
            event.rejectDrop();
        }
    }
    @Override
	public void dropActionChanged(DropTargetDragEvent event) {
    }

    public final void showPopupMenu(MouseEvent evt) {
        JPopupMenu popupMenu = new JPopupMenu();
        
        JMenuItem menuItem;
        menuItem = new JMenuItem(language.getProperty("SensorPriorityPane.Delete"));
        menuItem.addActionListener(this);
        // A multi-row selection offers only deleteALL. The learn items need exactly one selected
        // row that is an output.
        if (this.sensorList.getSelectedIndices().length > 1) {
            menuItem.setActionCommand("deleteALL");
            popupMenu.add(menuItem);
        }
        else {
            menuItem.setActionCommand("delete");
            popupMenu.add(menuItem);
            // mousePressed selects the row under the pointer before the popup opens. An empty list
            // leaves no row selected.
            if (this.sensorList.getSelectedIndex() >= 0 && this.sensorModel.get(this.sensorList.getSelectedIndex()).isOutput()) {
            	// The smartACK item appears only when getStringAt(0) is non-null and does not end
            	// with FFFFFFFF, and getStringAt(1) is null or empty.
            	if (this.sensorModel.get(this.sensorList.getSelectedIndex()).getStringAt(0) != null &&
            		(!(this.sensorModel.get(this.sensorList.getSelectedIndex()).getStringAt(0).endsWith(new String("FFFFFFFF"))) &&
            				(this.sensorModel.get(this.sensorList.getSelectedIndex()).getStringAt(1) == null ||
            				 this.sensorModel.get(this.sensorList.getSelectedIndex()).getStringAt(1).equals("")))) {
            		menuItem = new JMenuItem(language.getProperty("SensorPriorityPane.smartACK"));
                    menuItem.setActionCommand("smartack");
                    menuItem.addActionListener(this);
                    popupMenu.add(menuItem);
                    popupMenu.addSeparator();
            	}                 
                // New check-box items are created on each popup, so each one starts unchecked.
                this.lrnMenuItem = new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.sendLRN"));
                this.lrnMenuItem.setActionCommand("setLRN");
                this.lrnMenuItem.addActionListener(this);
                this.lrn3MenuItem = new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.sendLRN3"));
                this.lrn3MenuItem.setActionCommand("setLRN3");
                this.lrn3MenuItem.addActionListener(this);
                this.uteMenuItem = new JCheckBoxMenuItem(language.getProperty("SensorPriorityPane.sendUTE"));
                this.uteMenuItem.setActionCommand("setUTE");
                this.uteMenuItem.addActionListener(this);
                popupMenu.add(this.lrnMenuItem);
                popupMenu.add(this.lrn3MenuItem);
                popupMenu.add(this.uteMenuItem);
            }
        }
        
        popupMenu.show(this.sensorList, evt.getX(), evt.getY());
    }

    @Override
	public void actionPerformed(ActionEvent event) {
        // Commands without a case here, such as "smartack", run only the shared repaint and
        // selection report after the switch.
        switch (event.getActionCommand()) {
            case "delete": {
            	if (this.sensorList.getSelectedIndex() < 0) {
            		break;
            	}
            	// Deletion is sent with the id and getStringAt(2). After a one-second wait, the
            	// device's sensors and points are reset and all sensors are introduced again. The
            	// sleep blocks the calling thread.
            	Stc4SensorListPanel.smartDevice.sendObject(new SensorDeleteRequest(this.sensorModel.get(this.sensorList.getSelectedIndex()).getIdString(true), this.sensorModel.get(this.sensorList.getSelectedIndex()).getStringAt(2)));
            	try { Thread.sleep(1000); } catch (InterruptedException ex) { Logger.getLogger(Stc4SensorListPanel.class.getName()).log(Level.SEVERE, null, ex); }
        		Stc4SensorListPanel.smartDevice.resetSensorsAndPoints();		                                		
        		Stc4SensorListPanel.smartDevice.sendObject(new SensorIntroRequest());
        		AirConfig.reloadActiveEditor();
                break;
            }
            case "deleteALL": {
                // idList interleaves two strings per selected sensor. For example, three selected
                // rows give six entries: id, getStringAt(2), id, getStringAt(2), and so on.
                // reserve is sent empty.
                Vector<String> idList = new Vector<String>();
                Vector<String> reserve = new Vector<String>();
                for (int gruppe:this.sensorList.getSelectedIndices()) {
                	idList.add(this.sensorModel.get(gruppe).getIdString(true));
                	idList.add(this.sensorModel.get(gruppe).getStringAt(2));
                }
                Stc4SensorListPanel.smartDevice.sendObject(new MultipleSensorDeleteRequest(idList, reserve));
                try { Thread.sleep(1000); } catch (InterruptedException ex) { Logger.getLogger(Stc4SensorListPanel.class.getName()).log(Level.SEVERE, null, ex); }
        		Stc4SensorListPanel.smartDevice.resetSensorsAndPoints();		                                		
        		Stc4SensorListPanel.smartDevice.sendObject(new SensorIntroRequest());
        		AirConfig.reloadActiveEditor();
                break;
            }
            case "setLRN": {
                // The learn commands read the selected row, which the popup guarantees before
                // offering them. The first argument is 0 for LRN, 1 for LRN3 and 2 for UTE.
                EnoceanSensor sensor = this.sensorModel.get(this.sensorList.getSelectedIndex());
                Stc4SensorListPanel.smartDevice.sendLrnToSensor(0, sensor.getIdString(true), sensor.getStringAt(2), sensor.getProfile());
                break;
            }
            case "setUTE": {
                EnoceanSensor sensor = this.sensorModel.get(this.sensorList.getSelectedIndex());
                Stc4SensorListPanel.smartDevice.sendLrnToSensor(2, sensor.getIdString(true), sensor.getStringAt(2), sensor.getProfile());
                break;
            }
            case "setLRN3": {
                EnoceanSensor sensor = this.sensorModel.get(this.sensorList.getSelectedIndex());
                Stc4SensorListPanel.smartDevice.sendLrnToSensor(1, sensor.getIdString(true), sensor.getStringAt(2), sensor.getProfile());
                break;
            }
        }        
        // With no selection, get(-1) throws, the catch leaves currentSensor null, and AirConfig is
        // told that no sensor is selected.
        this.sensorList.repaint();
        EnoceanSensor currentSensor = null;
        try {
        	currentSensor = this.sensorModel.get(sensorList.getSelectedIndex());
        }
        catch (Exception e) {
        	// no selection
        }
        AirConfig.onSensorSelected(currentSensor);
    }
    
    public final void setDropEnabled(boolean on) {
        this.dropEnabled = on;
    }

    public final void setSensors(Vector<EnoceanSensor> sensors) {
        // The list content is replaced in order. An empty vector leaves the list empty.
        this.sensorModel.removeAllElements();
        for (int i = 0; i < sensors.size(); ++i) {
        	this.sensorModel.addElement(sensors.elementAt(i));
        }
    }
    
    public final void setSmartDevice(StcBacnetIp4Device smartDevice) {
        // The device is shared statically with the renderer, which uses it to decide whether to
        // paint flagged sensors red.
        Stc4SensorListPanel.smartDevice = smartDevice;
        Stc4SensorCellRenderer.setSmartDevice(smartDevice);
    }

    public final void refresh() {
        this.sensorList.invalidate();
        // updateUI reinstalls the list's look-and-feel delegate, which forces the cell sizes to be
        // recomputed.
        this.sensorList.updateUI();
    }
}
