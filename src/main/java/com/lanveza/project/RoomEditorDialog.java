/*
 * Lets the user edit one room in a modal Swing dialog: pick a layout, optionally name its
 * building, floor and room, and see the devices that layout requires beside the sensor ids already
 * assigned. The passed Room is changed in place. The shared DeviceVectors.messageBuffer supplies
 * the layout list and receives the finished room plus the last-used building, floor, room,
 * increment and layout values. Controls report back through actionPerformed by action command,
 * which routes to refreshDeviceTable, updateFieldStates or the save path in saveFields. Only the
 * exit path where the room's fill state is 3 and every checked name field is non-empty also
 * registers auto-learn entries with the settings panel.
 */
package com.lanveza.project;

import com.lanveza.enocean.AutoLearnObject;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.settings2.EboxSettingsPanel;
import com.lanveza.util.IconLoader;
import com.lanveza.util.WizardHeader;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;

/**
 * Acts as its own ActionListener: the three name checkboxes, the three buttons and the layout
 * combo box register this with a distinct action command, so routing depends on those strings
 * matching the ones tested in actionPerformed.
 */
public final class RoomEditorDialog extends JDialog implements ActionListener {

	private static final long serialVersionUID = 6484691553668155592L;
	/**
	 * Loaded once when the class initialises, so all dialogs share one string table; every label
	 * and prompt below is looked up by key here.
	 */
	private static Properties language = AirConfig.getLanguage();
	
	
	/**
	 * Components are created lazily by their getters and cached in these fields; the constructor's
	 * layout calls build them first, so fields such as the checkboxes are null before that point.
	 */
	private WizardHeader wizardHeader;
	private JPanel 	     buttonPanel;
	private JPanel       layoutPanel;
	
	/**
	 * The scroll pane is created before any table exists; refreshDeviceTable later puts a fresh
	 * JTable into its viewport.
	 */
	private JScrollPane tableScrollPane;
		
	/**
	 * Replaced wholesale on each refreshDeviceTable run, and stays null while the room has no
	 * layout, which the delete handler checks for.
	 */
	private JTable       deviceTable;
	
	
	private JButton exitButton;
	private JButton scanButton;
	private JButton deleteButton;
	
	private JTextField buildingTextField;
	private JTextField floorTextField;
	private JTextField roomTextField;
	
	private JCheckBox buildingCheckBox;
	private JCheckBox floorCheckBox;
	private JCheckBox roomCheckBox;
	private JCheckBox incrementCheckBox;
	
	private JComboBox<String> layoutComboBox;
	
	
	/**
	 * The room being edited; saveFields and the layout handler write into this same object, which
	 * is then handed to messageBuffer.addRoom.
	 */
	private Room room;
	/**
	 * Receives one auto-learn entry per sensor when the room is saved with every checked name
	 * filled.
	 */
	private EboxSettingsPanel eboxPane;
	
	/**
	 * Create the dialog.
	 */
	public RoomEditorDialog(Room argRoom, EboxSettingsPanel argEboxPane) {
		
		this.setTitle(language.getProperty("ProjectBuilder.Title"));
		
		this.setIconImage(IconLoader.getOemSoftwareIcon());
		
		// Modal, so setVisible blocks the caller until one of the exit paths calls dispose.
		this.setModal(true);
		
		room = argRoom;
		eboxPane = argEboxPane;
		
		
			
		this.setBounds(100, 100, 627, 558);
		// Positioning relative to the main panel overrides the location given by setBounds,
		// leaving only its size in effect.
		this.setLocationRelativeTo(AirConfig.getMainPanel());
		GridBagLayout gridBagLayout = new GridBagLayout();
		// Only the third row, the device table, takes extra vertical space on resize; header,
		// layout panel and buttons keep their preferred heights.
		gridBagLayout.rowWeights = new double[]{0.0, 0.0, 1.0, 0.0};
		gridBagLayout.columnWeights = new double[]{1.0};
		getContentPane().setLayout(gridBagLayout);
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.insets = new Insets(0, 0, 5, 0);
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			getContentPane().add(getWizardHeader(), gridBagConstraints);
		}
		
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.insets = new Insets(0, 0, 5, 0);
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1;
			getContentPane().add(getLayoutPanel(), gridBagConstraints);
		}

			
		{				
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.insets = new Insets(0, 0, 5, 0);
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 2;
			getContentPane().add(getTableScrollPane(), gridBagConstraints);
		}
		
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 3;
			getContentPane().add(getButtonPanel(), gridBagConstraints);
		}
	
		
	      // Must come after getTableScrollPane has run above, because refreshDeviceTable writes
	      // into tableScrollPane without checking it for null.
	      refreshDeviceTable();	
	      
	      // Must follow getLayoutPanel, which creates the checkboxes and text fields this method
	      // reads.
	      updateFieldStates();
	        
	      // The window's close control is ignored, so the dialog ends only through the exit button
	      // handling, which may ask for confirmation first.
	      this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		}
		
		
		/**
		 * Builds the header once with localized title and subtitle; later calls return the cached
		 * instance.
		 */
		private WizardHeader getWizardHeader() {
			if (wizardHeader == null) {
				wizardHeader = new WizardHeader();
				wizardHeader.setTitleText(language.getProperty("ProjectBuilder.R_Editor.wizardHeader1"));
				wizardHeader.setSubtitleText(language.getProperty("ProjectBuilder.R_Editor.wizardHeader2"));
			}
			return wizardHeader;
		}
		
		
		/**
		 * Lays out a two-column grid: label and layout selector in row 0, each name checkbox
		 * beside its text field in rows 1 to 3, and the increment checkbox alone in row 4.
		 */
		private JPanel getLayoutPanel() {
			if (layoutPanel == null) {
				layoutPanel = new JPanel();
				layoutPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
				GridBagLayout gridBagLayout = new GridBagLayout();
				layoutPanel.setLayout(gridBagLayout);
				{
					GridBagConstraints gridBagConstraints = new GridBagConstraints();
					gridBagConstraints.insets = new Insets(5, 5, 5, 0);
					gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
					gridBagConstraints.gridx = 0;
					gridBagConstraints.gridy = 0;
					layoutPanel.add(new JLabel(language.getProperty("ProjectBuilder.lbl_Layout")), gridBagConstraints);
				}
				{
					GridBagConstraints gridBagConstraints = new GridBagConstraints();
					gridBagConstraints.insets = new Insets(5, 5, 5, 0);
					gridBagConstraints.fill = GridBagConstraints.BOTH;
					gridBagConstraints.gridx = 1;
					gridBagConstraints.gridy = 0;
					layoutPanel.add(getLayoutComboBox(), gridBagConstraints);
				}
				{
					GridBagConstraints gridBagConstraints = new GridBagConstraints();
					gridBagConstraints.insets = new Insets(5, 5, 5, 0);
					gridBagConstraints.fill = GridBagConstraints.BOTH;
					gridBagConstraints.gridx = 0;
					gridBagConstraints.gridy = 1;
					layoutPanel.add(getBuildingCheckBox(), gridBagConstraints);
				}
				{
					GridBagConstraints gridBagConstraints = new GridBagConstraints();
					gridBagConstraints.insets = new Insets(5, 5, 5, 0);
					gridBagConstraints.fill = GridBagConstraints.BOTH;
					gridBagConstraints.gridx = 1;
					gridBagConstraints.gridy = 1;
					layoutPanel.add(getBuildingTextField(), gridBagConstraints);
				}
				{
					GridBagConstraints gridBagConstraints = new GridBagConstraints();
					gridBagConstraints.insets = new Insets(5, 5, 5, 0);
					gridBagConstraints.fill = GridBagConstraints.BOTH;
					gridBagConstraints.gridx = 0;
					gridBagConstraints.gridy = 2;
					layoutPanel.add(getFloorCheckBox(), gridBagConstraints);
				}
				{
					GridBagConstraints gridBagConstraints = new GridBagConstraints();
					gridBagConstraints.insets = new Insets(5, 5, 5, 0);
					gridBagConstraints.fill = GridBagConstraints.BOTH;
					gridBagConstraints.gridx = 1;
					gridBagConstraints.gridy = 2;
					layoutPanel.add(getFloorTextField(), gridBagConstraints);
				}
				{
					GridBagConstraints gridBagConstraints = new GridBagConstraints();
					gridBagConstraints.insets = new Insets(5, 5, 5, 0);
					gridBagConstraints.fill = GridBagConstraints.BOTH;
					gridBagConstraints.gridx = 0;
					gridBagConstraints.gridy = 3;
					layoutPanel.add(getRoomCheckBox(), gridBagConstraints);
				}
				{
					GridBagConstraints gridBagConstraints = new GridBagConstraints();
					gridBagConstraints.insets = new Insets(5, 5, 5, 0);
					gridBagConstraints.fill = GridBagConstraints.BOTH;
					gridBagConstraints.gridx = 1;
					gridBagConstraints.gridy = 3;
					layoutPanel.add(getRoomTextField(), gridBagConstraints);
				}
				{
					GridBagConstraints gridBagConstraints = new GridBagConstraints();
					gridBagConstraints.insets = new Insets(5, 5, 5, 0);
					gridBagConstraints.fill = GridBagConstraints.BOTH;
					gridBagConstraints.gridx = 0;
					gridBagConstraints.gridy = 4;
					layoutPanel.add(getIncrementCheckBox(), gridBagConstraints);
				}
			}
			return layoutPanel;
		}
		
		
		/**
		 * Starts selected when the room already holds a non-null building value; toggling it sends
		 * "fields" so the matching text field is enabled or disabled.
		 */
		private JCheckBox getBuildingCheckBox() {
			if (buildingCheckBox == null) {
				buildingCheckBox = new JCheckBox(language.getProperty("ProjectBuilder.cb_Building"));
				buildingCheckBox.setActionCommand("fields");
				buildingCheckBox.addActionListener(this);
				if (room.getBuilding() != null)
					buildingCheckBox.setSelected(true);
			}
			return buildingCheckBox;
		}
		
		
		private JTextField getBuildingTextField() {
			if (buildingTextField == null) {
				buildingTextField = new JTextField("", 40);
				// Prefilled with the room's current building so reopening an edited room shows its
				// saved text.
				buildingTextField.setText(room.getBuilding());
			}
			return buildingTextField;
		}
		
		
		/**
		 * Same rule as the building checkbox, keyed on the room's floor.
		 */
		private JCheckBox getFloorCheckBox() {
			if (floorCheckBox == null) {
				floorCheckBox = new JCheckBox(language.getProperty("ProjectBuilder.cb_Floor"));
				floorCheckBox.setActionCommand("fields");
				floorCheckBox.addActionListener(this);
				if (room.getFloor() != null)
					floorCheckBox.setSelected(true);
			}
			return floorCheckBox;
		}
		
		
		private JTextField getFloorTextField() {
			if (floorTextField == null) {
				floorTextField = new JTextField("", 40);
				floorTextField.setText(room.getFloor());
			}
			return floorTextField;
		}
		
		
		/**
		 * Same rule again, keyed on the room's room name.
		 */
		private JCheckBox getRoomCheckBox() {
			if (roomCheckBox == null) {
				roomCheckBox = new JCheckBox(language.getProperty("ProjectBuilder.cb_Room"));
				roomCheckBox.setActionCommand("fields");
				roomCheckBox.addActionListener(this);
				if (room.getRoom() != null)
					roomCheckBox.setSelected(true);
			}
			return roomCheckBox;
		}
		
		
		private JTextField getRoomTextField() {
			if (roomTextField == null) {
				roomTextField = new JTextField("", 40);
				roomTextField.setText(room.getRoom());
			}
			return roomTextField;
		}
		
		
		/**
		 * Has no listener, so its state matters only when saveFields reads it.
		 */
		private JCheckBox getIncrementCheckBox() {
			if (incrementCheckBox == null) {
				incrementCheckBox = new JCheckBox(language.getProperty("ProjectBuilder.cb_Increment"));
				incrementCheckBox.setSelected(room.isIncrement());
			}
			return incrementCheckBox;
		}
		
		
		private JScrollPane getTableScrollPane() {
			if (tableScrollPane == null) {
				// deviceTable is still null here during construction, so the pane starts empty
				// until refreshDeviceTable sets a viewport view.
				tableScrollPane = new JScrollPane(deviceTable, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			}
			return tableScrollPane;
		}
		
		
		private JPanel getButtonPanel() {
			if (buttonPanel == null) {
				buttonPanel = new JPanel();
				buttonPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
				buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
				// Leading glue pushes the three buttons to the right edge, and the rigid areas
				// keep 50 pixels between them.
				buttonPanel.add(Box.createHorizontalGlue());
				buttonPanel.add(getScanButton());
				buttonPanel.add(Box.createRigidArea(new Dimension(50, 10)));
				buttonPanel.add(getDeleteButton());
				buttonPanel.add(Box.createRigidArea(new Dimension(50, 10)));
				buttonPanel.add(getExitButton());
			}
			return buttonPanel;
		}
		
		
		private JButton getScanButton() {
			if (scanButton == null) {
				scanButton = new JButton(language.getProperty("ProjectBuilder.btnScan"));
				scanButton.setIcon(new ImageIcon(IconLoader.getNamedIcon("btn_scan16.png")));
				scanButton.setFont(new Font("Tahoma", Font.PLAIN, 11));
				scanButton.setActionCommand("scan");
				scanButton.addActionListener(this);
			}
			return scanButton;
		}
		
		
		private JButton getDeleteButton() {
			if (deleteButton == null) {
				deleteButton = new JButton(language.getProperty("ProjectBuilder.btnDelete"));
				deleteButton.setIcon(new ImageIcon(IconLoader.getNamedIcon("btn_clear16.png")));
				deleteButton.setFont(new Font("Tahoma", Font.PLAIN, 11));
				deleteButton.setActionCommand("delete");
				deleteButton.addActionListener(this);
			}
			return deleteButton;
		}
		
		
		private JButton getExitButton() {
			if (exitButton == null) {
				exitButton = new JButton(language.getProperty("ProjectBuilder.btnExit"));
				exitButton.setFont(new Font("Tahoma", Font.PLAIN, 11));
				exitButton.setActionCommand("exit");
				exitButton.addActionListener(this);
			}
			return exitButton;
		}
		
		
		/**
		 * Rebuilds the two-column device table from the room's layout: one row per required device
		 * type, in the layout's order, showing a display label and the id of the sensor at the
		 * same index. When the room has no layout nothing happens and any earlier table stays. The
		 * layout and delete handlers call this after changing the room.
		 */
		public void refreshDeviceTable() {
			
			
			
			if(this.room.getLayoutUsed() != null) {
			
			Vector<Integer> deviceVector = room.getLayoutUsed().getRequiredDeviceTypes();
			// Sized from the required types rather than the sensors, so rows exist for devices
			// that still lack a sensor.
			String[][] tableData = new String[deviceVector.size()][2];
		
			
			for(int i = 0; i < deviceVector.size(); i++) {
				
			
				
				// Ids the switch does not list keep these empty strings and produce a blank device
				// cell.
				String device = "";
				String type = "";
				String enoId = "";
				
				// device type id -> display name and profile/variant
				switch(((Integer) deviceVector.get(i)).intValue()) {
				
				
				
				case 3001 : device = "Mx-RTS1"; 	type = "A5-02-05";break;
				case 2001 :	device = "Mx-ML2"; 		type = "A5-07-01";break;
				case 2002 : device = "Mx-ML2"; 		type = "A5-07-03";break;
				case 2003 : device = "Mx-ML2"; 		type = "A5-06-02";break;
				
				case 3002 : device = "Mx-RTS1"; 	type = "A5-04-01";break;
				case 3003 : device = "Mx-RTS1"; 	type = "A5-10-03";break;
				case 3004 : device = "Mx-RTS1"; 	type = "A5-10-12";break;
				
				case 1000 : device = "Mx-EDWS"; break;
				case 5000 : device = "Mx-EDWS"; break;
				case 4000 : device = "Mx-RPW"; break;
					
				case 6001 : device = "0-10V";	type = "Mx-USR";break;
				case 6002 : device = "0-10V";   type = "Mx-UTR";break;
				case 6003 : device = "0-10V";   type = "Mx-ML10V";break;
				case 6004 : device = "0-10V";   type = "Mx-10V12-1";break;
				case 6005 : device = "0-10V";   type = "Mx-10V12-2";break;
				case 7000 : device = "0-10V";   type = "Mx-USR-LM";break;
				case 6006 : device = "0-10V";   type = "Mx-PWM-LV";break;
				
				}
				
				// Appended only when the case set a second part; for example 2002 gives "Mx-ML2"
				// and "A5-07-03", producing "Mx-ML2, A5-07-03", while 4000 yields just "Mx-RPW".
				if(!type.equals("")) {

					device = device + ", " + type;
				}
				
				// Rows whose sensor slot is null get an empty id cell, so an unfilled device shows
				// as a label with no id.
				if(room.getSensor(i) != null)
					enoId = "" + room.getSensor(i).getEnoceanId();

				
				tableData[i][0] = device;
				tableData[i][1] = enoId;


				
				
				
			}
			
			String[] columnNames = {"device", "enoceanid"};
			
			// A new table is created on each call rather than updating a model, so any row
			// selection is lost after a refresh.
			deviceTable = new JTable(tableData, columnNames);
			
			// Removing the header hides the column names, which serve only as identifiers.
			deviceTable.setTableHeader(null);
			
			tableScrollPane.setViewportView(deviceTable);
			}
				}
		
		
		

		
		/**
		 * Fills the selector with one entry per layout in messageBuffer, numbered from 1 and
		 * followed by the layout name when it is not empty; the third layout named "Office" shows
		 * as "Layout 3, Office".
		 */
		private JComboBox<String> getLayoutComboBox() {
			if (layoutComboBox == null) {
				layoutComboBox = new JComboBox<>();
				for (int i = 0; i < DeviceVectors.messageBuffer.getLayouts().size(); i++) {
					if (((RbLayout) DeviceVectors.messageBuffer.getLayouts().get(i)).getLayoutName().equals(""))
						layoutComboBox.addItem("Layout " + (i + 1));
					else {
						layoutComboBox.addItem("Layout " + (i + 1) + ", " + ((RbLayout) DeviceVectors.messageBuffer.getLayouts().get(i)).getLayoutName());
					}
				}
				// The listener is attached after the items are added, so filling the list fires no
				// "layout" event and leaves the room untouched during construction.
				layoutComboBox.setActionCommand("layout");
				layoutComboBox.addActionListener(this);
			}
			return layoutComboBox;
		}
		

		
		/**
		 * Routes each control's action command; a null command is ignored and unknown commands
		 * have no effect.
		 */
		public void actionPerformed(ActionEvent event) {
			
			String inEvent = event.getActionCommand();

			
			if (inEvent == null)
				return;
			if (inEvent.equals("exit")) {

				
				// Any fill state other than 3 asks whether to save anyway: yes saves the names,
				// stores the room and closes without registering auto-learn entries, and no leaves
				// the dialog open.
				if(room.getSensorFillState() != 3) {
					
					int answer = JOptionPane.showConfirmDialog(this, language.getProperty("ProjectBuilder.DeviceMissing.Text"), 
							language.getProperty("ProjectBuilder.DeviceMissing.Title"), 
							JOptionPane.YES_NO_OPTION);
					
					// 0 is JOptionPane.YES_OPTION; closing the prompt returns a different value
					// and counts as no.
					if(answer == 0) {
						
						saveFields();
						
						DeviceVectors.messageBuffer.addRoom(room);
						
						
						
						this.dispose();
					}
					
					
				}
				
				
				else {
					
					// True when each checked field has non-empty text, with unchecked fields
					// always passing; with building checked and its text empty the result is false
					// and the missing-field prompt appears.
					boolean question = (!buildingCheckBox.isSelected() || !buildingTextField.getText().equals("") ) && 
									   (!floorCheckBox.isSelected()    || !floorTextField.getText().equals("") ) && 
									   (!roomCheckBox.isSelected()     || !roomTextField.getText().equals(""));
					
					if(question) {
						
						saveFields();
						
						
						// Registers one auto-learn entry per sensor, choosing the profiles to pair
						// with from the sensor's own profile string; profiles not listed use the
						// one-argument constructor.
						for(int i = 0; i < room.getSensors().size(); i++) {
							  
							  
							  EnoceanSensor sen = room.getSensor(i);
							  
							  // A switch on a String throws NullPointerException for null, so each
							  // slot here needs a sensor with a non-null profile.
							  switch(sen.getProfile()) {
							  
								case "D2-29-0E": eboxPane.addAutoLearnEntry(new AutoLearnObject(sen, new String[]{"A5-38-07","A5-38-07","A5-38-07","A5-38-07"}, true)); break;
								case "D2-29-06": eboxPane.addAutoLearnEntry(new AutoLearnObject(sen, new String[]{"A5-38-07","A5-38-07","A5-38-07","A5-38-07"}, true)); break;
								// The sensor index is reused as an index into the layout's
								// required device types, pairing sensor i with required type i;
								// 6002 and 6005 get two paired profiles, any other type one.
								case "D2-29-07": if  (room.getLayoutUsed().getRequiredDeviceTypes().get(i).intValue() 	== 6002
										   			|| room.getLayoutUsed().getRequiredDeviceTypes().get(i).intValue() 	== 6005)
									
												 eboxPane.addAutoLearnEntry(new AutoLearnObject(sen, new String[]{"A5-38-07","A5-38-07"}, true));
								
												 else eboxPane.addAutoLearnEntry(new AutoLearnObject(sen, new String[]{"A5-38-07"}, true));
								
												 break;
								// This case and the D2-29-30 to D2-29-32 cases pass a second true
								// flag to AutoLearnObject; the others pass one.
								case "D2-29-08": eboxPane.addAutoLearnEntry(new AutoLearnObject(sen, new String[]{"D2-29-09"}, true, true)); break;
								case "D2-29-0A": eboxPane.addAutoLearnEntry(new AutoLearnObject(sen, new String[]{"A5-38-07"}, true)); break;
								case "D2-29-11": eboxPane.addAutoLearnEntry(new AutoLearnObject(sen, new String[]{"D2-29-11"}, true)); break;

								case "D2-29-01": eboxPane.addAutoLearnEntry(new AutoLearnObject(sen, new String[]{"D2-29-10"}, true)); break;
								case "D2-29-30": eboxPane.addAutoLearnEntry(new AutoLearnObject(sen, new String[]{"D2-29-30"}, true, true)); break;
								case "D2-29-31": eboxPane.addAutoLearnEntry(new AutoLearnObject(sen, new String[]{"D2-29-31"}, true, true)); break;
								case "D2-29-32": eboxPane.addAutoLearnEntry(new AutoLearnObject(sen, new String[]{"D2-29-32"}, true, true)); break;
								default: eboxPane.addAutoLearnEntry(new AutoLearnObject(sen));
							  }
							  
							  
						  }
						
						// The room is added only after every entry is registered, and the dialog
						// then closes.
						DeviceVectors.messageBuffer.addRoom(room);
						
						
						
						this.dispose();
						
						
					}
					
					else {
						
						// Yes saves the names as they stand, empty text included, stores the room
						// and closes without auto-learn entries; no returns to the dialog for
						// editing.
						int answer = JOptionPane.showConfirmDialog(this, language.getProperty("ProjectBuilder.FieldMissing.Text"), 
								language.getProperty("ProjectBuilder.FieldMissing.Title"), 
								JOptionPane.YES_NO_OPTION);
						
						if(answer == 0) {
							
							saveFields();
							
							DeviceVectors.messageBuffer.addRoom(room);
							
							
							
							this.dispose();
						}
					
					}
				
				
				
				
			}
			} else if (inEvent.equals("layout")) {
				// The displayed item text, with its "Layout N" prefix, is the key passed to
				// getLayoutByName.
				RbLayout temp = DeviceVectors.messageBuffer.getLayoutByName((String) layoutComboBox.getSelectedItem());
				
				room.setLayoutUsed(temp);
				
				// Also remembered as the last layout in messageBuffer, alongside the last names
				// that saveFields records.
				DeviceVectors.messageBuffer.setLastLayout(temp);
				
				// If temp is null the room now has no layout, and refreshDeviceTable leaves the
				// previous table showing.
				refreshDeviceTable();
				
			} else if (inEvent.equals("scan")) {
				
				// The scan dialog receives both the room and this dialog.
				RoomScanDialog projBuilderDlg5 = new RoomScanDialog(room,this);
						
				projBuilderDlg5.setVisible(true);
				
			} else if (inEvent.equals("delete")) {
				  
				
			      
				// The row index doubles as the sensor index because rows are built in sensor
				// order. Nothing is removed when no table exists or no row is selected.
				if (deviceTable != null && deviceTable.getSelectedRow() >= 0) {
					room.removeSensor(deviceTable.getSelectedRow());
			    
					refreshDeviceTable();
				}
				
			} else if (inEvent.equals("fields")) {
				
				// Re-syncs all three text fields, not only the one whose checkbox changed.
				updateFieldStates();
			}
			
			
			
		}
		
		
		
		/**
		 * Copies each checked name from its text field into the room and records it as the last
		 * value in messageBuffer; an unchecked name becomes null in both. A checked field with
		 * empty text is stored as an empty string, not null.
		 */
		private void saveFields() {
			
			if(buildingCheckBox.isSelected()) {
				
				room.setBuilding(buildingTextField.getText());
				DeviceVectors.messageBuffer.setLastBuilding(buildingTextField.getText());
			}
			
			else {
				
				room.setBuilding(null);
				DeviceVectors.messageBuffer.setLastBuilding(null);
				
			}
			
			if(floorCheckBox.isSelected()) {
				
				room.setFloor(floorTextField.getText());
				DeviceVectors.messageBuffer.setLastFloor(floorTextField.getText());
			}
			
			else {
				
				room.setFloor(null);
				DeviceVectors.messageBuffer.setLastFloor(null);
				
			}
			
			if(roomCheckBox.isSelected()) {
				
				room.setRoom(roomTextField.getText());
				DeviceVectors.messageBuffer.setLastRoom(roomTextField.getText());
			}
			
			else {
				
				room.setRoom(null);
				DeviceVectors.messageBuffer.setLastRoom(null);
				
			}
			
			// Unlike the names, the increment flag has no checkbox gate and is always written to
			// both the room and messageBuffer.
			room.setIncrement(incrementCheckBox.isSelected());
			
			DeviceVectors.messageBuffer.setLastIncrement(Boolean.valueOf(incrementCheckBox.isSelected()));
		}
		
		
		
		/**
		 * Enables each text field exactly when its checkbox is selected; a disabled field keeps
		 * its text visible, but saveFields stores null for it.
		 */
		private void updateFieldStates() {

			
			if(buildingCheckBox.isSelected()) {
				
				buildingTextField.setEnabled(true);
			}
			
			else {
				
				buildingTextField.setEnabled(false);
				
			}
			
			if(floorCheckBox.isSelected()) {
				
				floorTextField.setEnabled(true);
			}
			
			else {
				
				floorTextField.setEnabled(false);
				
			}
		
			if(roomCheckBox.isSelected()) {
				
				roomTextField.setEnabled(true);
			}
			
			else {
				
				roomTextField.setEnabled(false);
				
			}
			
			
		}
		
		

}
