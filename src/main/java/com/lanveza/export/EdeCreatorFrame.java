package com.lanveza.export;

import com.serotonin.bacnet4j.type.enumerated.EngineeringUnits;
import com.serotonin.bacnet4j.type.enumerated.ObjectType;
import com.lanveza.configuration.CustomName;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.Profile;
import com.lanveza.enocean.TKO.StcBacnetDevice;
import com.lanveza.gui.AirConfig;
import com.lanveza.sensor.config.AnalogFloatPoint;
import com.lanveza.sensor.config.AnalogIntPoint;
import com.lanveza.sensor.config.AnalogLongPoint;
import com.lanveza.sensor.config.BinaryPoint;
import com.lanveza.sensor.config.BinaryValuePoint;
import com.lanveza.sensor.config.Datapoint;
import com.lanveza.sensor.config.EnumerationValue;
import com.lanveza.sensor.config.MultistatePoint;
import com.lanveza.sensor.config.PlainPoint;
import com.lanveza.sensor.config.UnmappedPoint;
import com.lanveza.util.BitUtil;
import com.lanveza.util.IconLoader;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;

public final class EdeCreatorFrame extends JFrame implements ActionListener 
{
	private static final long serialVersionUID = -2052943905726616144L;
	
	/**
	 * The language set is read once when the class loads and is shared by all frames.
	 */
	static Properties language = AirConfig.getLanguage();  		//We share the language instance from AirConfig

	private JPanel mainPanel;
	private JTextField projectNameField;
	private JTextField authorField;
	private Vector<SensorObject> pointRows;
	private Vector<StateTexts> stateTexts;
	/**
	 * Incremented after each generated state text entry is stored. It is never reset, which fits
	 * because loadPoints runs once per frame.
	 */
	private int nextStateTextRef = 10;							//references below 10 are reserved for predefined state texts
	private JComboBox<String> sensorCombo;
	private String timestampText;
	private JSpinner versionSpinner;
	private String bacnetIdText;
	private String enoceanIdText;
	private StcBacnetDevice device;
	
	private JScrollPane tableScrollPane = null;
	private JTable table;
	private JToggleButton selectAllToggle;

	
	public EdeCreatorFrame(StcBacnetDevice device) 
	{
		// Uses the OEM software icon for the frame.
		setIconImage(IconLoader.getOemSoftwareIcon());
		this.device = device;
		// bacnetIdText fills the device instance column of every EDE row. It is also the prefix of
		// every output object name.
		bacnetIdText = device.getBacnet_id()+"";
		// Prefix of all four exported file names.
		enoceanIdText = "0x" + BitUtil.toPaddedHex((int)device.getEnoceanID());
		
		// Must run before the combo is filled, because that step reads pointRows. It also creates
		// stateTexts, which the save actions write.
		loadPoints(device);		//loads all points from the given device into the local vector
		
		// Closing disposes only this frame.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// Fixed frame size matching the absolute component bounds below.
		setBounds(100, 100, 1062, 758);
		// The panel must exist before the combo action adds the scroll pane to it.
		mainPanel = new JPanel();
		// A 5 pixel margin around the panel.
		mainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		// mainPanel is the content pane, so components added to it show in the frame.
		setContentPane(mainPanel);
		// With no layout manager, every component is placed only by its setBounds call.
		mainPanel.setLayout(null);
		
		
		//-- add all sensors (and an 'eBox Points'-entry) to the combo:
		sensorCombo = new JComboBox<String>();
		Vector<String> sensors = new Vector<String>();
		// The first entry is always "eBox Points", matching the literal checked in the "sensor"
		// action.
		sensors.add("eBox Points");

		// Reads pointRows, so loadPoints must have run before this. Each distinct sensor text is
		// added once. Virtual rows get no entry of their own because they are shown under "eBox
		// Points".
		for(int i=0; i < pointRows.size() ; i++)
		{//-- add all sensorTexts from pointRows to sensors, if they are not already added to sensors or virtual:
			// Sensor texts are deduplicated with contains, so each sensor is listed once.
			if(!sensors.contains(pointRows.elementAt(i).getSensorText()) && !pointRows.elementAt(i).isVirtual()) 
			{
				sensors.add(pointRows.elementAt(i).getSensorText());	
			}
		}
		
		// Combo entries keep the order in which sensors first appear in pointRows.
		for(int i=0; i<sensors.size() ; i++) 
		{
			// Adds the entries in the collected order.
			sensorCombo.addItem(sensors.elementAt(i));
		}

		// The combo and buttons share one listener, dispatched by action command.
		sensorCombo.setActionCommand("sensor");
		// The listener is added after the items, so filling the combo fires no action.
		sensorCombo.addActionListener(this);
		// Placed above the table area.
		sensorCombo.setBounds(10, 113, 468, 20);
		mainPanel.add(sensorCombo);
		
		// The combo always holds at least "eBox Points", so this condition always passes.
		// Selecting index 0 fires the "sensor" action even though the item is already selected.
		// That action builds the table and the scroll pane, which the other actions use. It also
		// adds the scroll pane to mainPanel, so it must stay after mainPanel is created.
		if (sensorCombo.getItemCount() > 0) 
		{
			// Fires the "sensor" action and builds the first table.
			sensorCombo.setSelectedIndex(0) ;//--- this shows the eBox points in the table
		}
		
		
		//-- create labels and input fields for all other panel controls:
		JLabel lblProjectName;
		mainPanel.add(lblProjectName = new JLabel(language.getProperty("EDECreator.lblProject")));
		lblProjectName.setFont(new Font("Tahoma", Font.BOLD, 11));
		lblProjectName.setBounds(10, 22, 118, 14);
		
		JLabel lblVersion;
		mainPanel.add(lblVersion = new JLabel(language.getProperty("EDECreator.lblVersion")));
		lblVersion.setFont(new Font("Tahoma", Font.BOLD, 11));
		lblVersion.setBounds(10, 47, 118, 14);
		
		JLabel lblAuthor;
		mainPanel.add(lblAuthor = new JLabel(language.getProperty("EDECreator.lblAuthor")));
		lblAuthor.setFont(new Font("Tahoma", Font.BOLD, 11));
		lblAuthor.setBounds(10, 72, 118, 14);
		
		projectNameField = new JTextField();
		projectNameField.setHorizontalAlignment(SwingConstants.RIGHT);
		projectNameField.setBounds(138, 19, 340, 20);
		mainPanel.add(projectNameField);
		projectNameField.setColumns(10);
		
		authorField = new JTextField();
		authorField.setHorizontalAlignment(SwingConstants.RIGHT);
		authorField.setColumns(10);
		authorField.setBounds(138, 69, 340, 20);
		mainPanel.add(authorField);

		versionSpinner = new JSpinner();
		versionSpinner.setBounds(138, 44, 340, 20);
		mainPanel.add(versionSpinner);
	
		JLabel lblTimestamp;
		mainPanel.add(lblTimestamp = new JLabel(language.getProperty("EDECreator.lblTimeStamp")));
		lblTimestamp.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 11));
		lblTimestamp.setBounds(182, 694, 90, 14);
		
		JLabel lblVersionOfLayout;
		mainPanel.add(lblVersionOfLayout = new JLabel(language.getProperty("EDECreator.lblLayout")));
		lblVersionOfLayout.setHorizontalAlignment(SwingConstants.RIGHT);
		lblVersionOfLayout.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 11));
		lblVersionOfLayout.setBounds(892, 694, 144, 14);
		
		// The screen date uses month/day/year regardless of locale.
		Format formatScreen = new SimpleDateFormat("MM/dd/yyyy");	//US format for screen output
		Format formatFile = new SimpleDateFormat("dd. MMM yy");		//suggested format for file

		// The file format is kept separately from the screen date below. Both are taken from the
		// clock when the frame is built.
		timestampText = formatFile.format(GregorianCalendar.getInstance().getTime());
		JLabel label;
		mainPanel.add(label = new JLabel(formatScreen.format(GregorianCalendar.getInstance().getTime())));
		label.setForeground(Color.RED);
		label.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 11));
		label.setBounds(282, 694, 90, 14);
		
		
		//-- create controlling buttons:
		JButton btn_Save;
		// Writes the four CSV files through the "save" action.
		mainPanel.add(btn_Save = new JButton(language.getProperty("EDECreator.btnSave"))); //save CSV-files
		// The command must match the "save" case.
		btn_Save.setActionCommand("save");
		btn_Save.addActionListener(this);
		btn_Save.setBounds(947, 18, 89, 40);
		// The icon file name comes from the language properties like the label text.
		btn_Save.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_Ashrae"))));

		JButton btnClose;
		mainPanel.add(btnClose = new JButton(language.getProperty("EDECreator.btnClose")));
		// The command must match the "close" case.
		btnClose.setActionCommand("close");
		btnClose.addActionListener(this);
		btnClose.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_Close"))));
		btnClose.setBounds(947, 105, 89, 30);
		
		// The logo is loaded through the same icon loader as the button images.
		BufferedImage edeImage = IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.EBELogo"));
		JLabel lblEDE;
		lblEDE = new JLabel(new ImageIcon(edeImage));
		lblEDE.setBounds(548, 20, 329, 113);
		mainPanel.add(lblEDE);
		
		JButton btn_XLS;
		// Exports the same points and state texts as an Excel file through the "xls" action.
		mainPanel.add(btn_XLS = new JButton(language.getProperty("EDECreator.btnXLS")));	//save table as Excel file
		// The command must match the "xls" case.
		btn_XLS.setActionCommand("xls");
		btn_XLS.addActionListener(this);
		btn_XLS.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_Excel"))));
		btn_XLS.setBounds(947, 63, 89, 35);
		
	    //-- create "select all" and "unselect all" toggle button:
		selectAllToggle = new JToggleButton();
        // The selected icon shows while the button is selected; it starts selected.
        selectAllToggle.setSelectedIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("EDECreator.btnUnSelAll"))));
        selectAllToggle.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("EDECreator.btnSelAll"))));
        
        // The button shows only its icon, with no background, border or focus mark.
        selectAllToggle.setContentAreaFilled(false);
        selectAllToggle.setBorder(BorderFactory.createEmptyBorder());
        selectAllToggle.setFocusable(false);
        // The command must match the "select" case.
        selectAllToggle.setActionCommand("select");
        // Starts selected, so the first click deselects every row of the table shown.
        selectAllToggle.setSelected(true);
        // Fires the "select" action on each click.
        selectAllToggle.addActionListener(this);
        // Placed bottom left, under the table.
        selectAllToggle.setBounds(10, 683, 25, 25);
        // The toggle acts on the rows of the current table only.
        mainPanel.add(selectAllToggle);
	}
	
	
	/**
	 * Row order is fixed: the device object, then 12 virtual eBox rows with instances 1 to 12,
	 * then every input sensor, then every output sensor. Within a sensor, rows follow profile
	 * message and payload order.
	 */
	private void loadPoints(StcBacnetDevice device)
	{//---------------------------------------------------------------------------------------------
	//	This method adds all points of the given device to the pointRows vector.
	//  Strategy is: create a separate entry line for eBox (OtherObjects) and one for each sensor.
	//  Virtual objects are listed under 'eBox Points'.
	//---------------------------------------------------------------------------------------------
		pointRows = new Vector<SensorObject>();
		// Creates stateTexts, so generated state text entries can be appended to it from here on.
		loadStateTexts();

		// Channel 0 supplies the input sensors and channel 1 the output sensors. The walks below
		// pass direction 1 and 2 to the profile lookups to match.
		Vector<EnoceanSensor> inputs = device.getDevicesByChannel(0);
		Vector<EnoceanSensor> outputs = device.getDevicesByChannel(1);

		// desc and loc first describe the controller for the device row and the eBox rows. Both
		// are reused as scratch values for every sensor row after that.
		String desc = device.getDescription();
		// loc keeps the device label until the first sensor overwrites it.
		String loc = device.getLabel();
		//check if description is still reset with enocean ID or empty, then replace with standard text
		if(desc.equals("") || desc.equals(device.getEnoceanID()+""))
		{
			desc = language.getProperty("EDECreator.eBoxName");
		}
		
		//-- 1st line is the device object of the controller itself:
		pointRows.add(new SensorObject(
				desc,								//objectName
				loc,								//location
				"8",								//device
				device.getBacnet_id() + "",			//ObjectInstance
				"",									//description
				"",									//PvDefault
				"",									//minValue
				"",									//maxValue
				"",									//hiLimit
				"",									//lowLimit
				"",									//unitCode
				false								//isVirtual
				));
		
		//---------------------------------------- new SensorObject();
		pointRows.add(new SensorObject(
				"Update interval",					//objectName
				loc,								//location
				"1",								//AO
				"1",								//ObjectInstance
				"Interval in seconds how often the values get updated",
				"1",								//PvDefault
				"",									//minValue
				"",									//maxValue
				"",									//hiLimit
				"",									//lowLimit
				"73",								//unitCode
				true								//isVirtual
				));
		
		//---------------------------------------- new SensorObject();
		pointRows.add(new SensorObject(
				"CPU load",							//objectName
				loc,								//location
				"0",								//AI
				"2",								//ObjectInstance
				"CPU load in %",
				"0.00",								//PvDefault
				"0.00",								//minValue
				"100.0",							//maxValue
				"",									//hiLimit
				"",									//lowLimit
				"98",								//unitCode
				true								//isVirtual
				));
		
		//---------------------------------------- new SensorObject();
		pointRows.add(new SensorObject(
				"Free RAM in kb",					//objectName
				loc,								//location
				"0",								//AI
				"3",								//ObjectInstance
				"Free memory in kb",
				"0.00",								//PvDefault
				"",									//minValue
				"",									//maxValue
				"",									//hiLimit
				"",									//lowLimit
				"95",								//unitCode
				true								//isVirtual
				));
		
		//---------------------------------------- new SensorObject();
		pointRows.add(new SensorObject(
				"System UpTime in hours",			//objectName
				loc,								//location
				"0",								//AI
				"4",								//ObjectInstance
				"UpTime in hours",
				"0.00",								//PvDefault
				"",									//minValue
				"",									//maxValue
				"",									//hiLimit
				"",									//lowLimit
				"71",								//unitCode
				true								//isVirtual
				));
		
		//---------------------------------------- new SensorObject();
		pointRows.add(new SensorObject(
				"EnOcean Error Count",				//objectName
				loc,								//location
				"0",								//AI
				"5",								//ObjectInstance
				"Cumulated EnOcean Radio Error Counter",
				"0.00",								//PvDefault
				"",									//minValue
				"",									//maxValue
				"",									//hiLimit
				"",									//lowLimit
				"95",								//unitCode
				true								//isVirtual
				));
		
		//---------------------------------------- new SensorObject();
		pointRows.add(new SensorObject(
				"BACnet Stack Error Count",			//objectName
				loc,								//location
				"0",								//AI
				"6",								//ObjectInstance
				"Cumulated BACnet Stack Error Counter",
				"0.00",								//PvDefault
				"",									//minValue
				"",									//maxValue
				"",									//hiLimit
				"",									//lowLimit
				"95",								//unitCode
				true								//isVirtual
				));
		
		//---------------------------------------- new SensorObject();
		pointRows.add(new SensorObject(
				"Misc Error Count",					//objectName
				loc,								//location
				"0",								//AI
				"7",								//ObjectInstance
				"Cumulated Miscellaneous Error Counter",
				"0.00",								//PvDefault
				"",									//minValue
				"",									//maxValue
				"",									//hiLimit
				"",									//lowLimit
				"95",								//unitCode
				true								//isVirtual
				));
		
		//---------------------------------------- new SensorObject();
		pointRows.add(new SensorObject(
				"Create Error Log",					//objectName
				loc,								//location
				"4",								//BO
				"8",								//ObjectInstance
				"Write all device error messages in log file",
				"0",								//PvDefault
				"",									//minValue
				"",									//maxValue
				"",									//hiLimit
				"",									//lowLimit
				"95",								//unitCode
				true								//isVirtual
				));
		
		//---------------------------------------- new SensorObject();
		pointRows.add(new SensorObject(
				"Discover",							//objectName
				loc,								//location
				"4",								//BO
				"9",								//ObjectInstance
				"Discover all devices",
				"0",								//PvDefault
				"",									//minValue
				"",									//maxValue
				"",									//hiLimit
				"",									//lowLimit
				"95",								//unitCode
				true								//isVirtual
				));
		
		//---------------------------------------- new SensorObject();
		pointRows.add(new SensorObject(
				"Purge MessageServer",				//objectName
				loc,								//location
				"4",								//BO
				"10",								//ObjectInstance
				"delete all MessageServers for all objects",
				"0",								//PvDefault
				"",									//minValue
				"",									//maxValue
				"",									//hiLimit
				"",									//lowLimit
				"95",								//unitCode
				true								//isVirtual
				));
		
		//---------------------------------------- new SensorObject();
		pointRows.add(new SensorObject(
				"Update available",					//objectName
				loc,								//location
				"3",								//BI
				"11",								//ObjectInstance
				"New firmware update available",
				"0",								//PvDefault
				"",									//minValue
				"",									//maxValue
				"",									//hiLimit
				"",									//lowLimit
				"95",								//unitCode
				true								//isVirtual
				));
		
		//---------------------------------------- new SensorObject();
		pointRows.add(new SensorObject(
				"Update firmware",					//objectName
				loc,								//location
				"4",								//BO
				"12",								//ObjectInstance
				"Update device firmware",
				"0",								//PvDefault
				"",									//minValue
				"",									//maxValue
				"",									//hiLimit
				"",									//lowLimit
				"95",								//unitCode
				true								//isVirtual
				));
		
		// The device row is not marked virtual, so the "eBox Points" filter never lists it. The 12
		// rows above it are virtual and always use the controller's label as location. Their
		// object types are literal codes, while sensor rows take them from ObjectType.intValue();
		// both end up as numeric text in the same column.
		int dI, dO;
		
		for(dI=0 ;  dI < inputs.size() ;  dI++) 
		{//----------------------------------------- all inputs:
			// Base instance for all objects of this sensor. Every row below adds a small offset to
			// it, from 1 for the first point up to 999 for RSSI.
			long bacnetID = inputs.elementAt(dI).getLongAt(0); 
			// The id string is also the key for all custom name lookups of this sensor.
			String EnoceanId = inputs.elementAt(dI).getIdString(true);
			// The manufacturer code becomes the default value of the {Manufacturer} row.
			String manucode = inputs.elementAt(dI).getManufacturerID()+"";
			// All rows of one sensor must carry identical sensor text, because the combo groups
			// and filters rows by exact match. A display name is appended below, so renaming a
			// sensor changes its combo entry.
			String sensor = "[INPUT] " + bacnetID + " - 0x" + inputs.elementAt(dI).getIdString(true) + " (" + inputs.elementAt(dI).getProfile() + ")";
			// The hex EnOcean id prefixes every input object name of this sensor.
			String name = "0x".concat(EnoceanId);
			String sensorDescription="";
			String keyname;
			String keynameTemp;
			// A display name that is empty or equal to the numeric EnOcean id counts as unset.
			// When it is set, keynames read e.g. "Kitchen, Rocker1". When it is unset, they use
			// the hex name, e.g. "0x<id> Rocker1".
			if(!inputs.elementAt(dI).getDisplayName().equals("") && !inputs.elementAt(dI).getDisplayName().equals(inputs.elementAt(dI).getEnoceanId()+""))
			{//---- make sensor how a virtual device
				keyname = inputs.elementAt(dI).getDisplayName()+",";
				sensor += ", " + inputs.elementAt(dI).getDisplayName();
			}
			else
			{
				keyname = name;
			}
			// The sensor's long description becomes the location of all its rows. It replaces the
			// controller label used for the eBox rows.
			loc = inputs.elementAt(dI).getLongDesc();
			
			// The profile is matched by prefix and the first match wins. More specific profile ids
			// must therefore be tested before broader ones, as F6-02-04 is kept apart from
			// F6-02-01 to 03.
			if(inputs.elementAt(dI).getProfile().startsWith("F6")) 
			{//----------------------------------------------------------------------F6 Inputs
				if(inputs.elementAt(dI).getProfile().startsWith("F6-10-00"))
				{//- Window Handle
					// This branch reports the profile literally, while the other branches copy the
					// sensor's full profile string.
					sensorDescription = "F6-10-00";
					// Custom names for fixed F6 and D5 rows are looked up under message 0, with
					// point numbers counting from 1 in row order. Extra rows use message -1: 1
					// heartbeat, 2 signal, 3 RSSI, 4 manufacturer, 5 sending, 6 message selector.
					CustomName customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true),0, 1);
					if(customName==null) 
					{
						desc = "Window Handle";
						keynameTemp = keyname + " [0] (1) " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
						// In the fixed-profile branches, only the custom name of point 1 renames
						// the sensor itself.
						inputs.elementAt(dI).setDescription(customName.getSensorName()); //set sensor name
					}
					//------------------------------------------------------------------ new SensorObject();
					pointRows.add(new SensorObject(
							inputs.elementAt(dI),
							sensor,											//sensor text
							name + " [0] (1) Window Handle",				//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.analogInput.intValue()+"",			//AI
							(bacnetID+1)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"",												//StateTextId
							"0",											//PvDefault
							"0",											//minValue
							"255",											//maxValue
							"255",											//hiLimit
							"0",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
					
					// Point 2 is the handle position. It is a multi-state input with range 1 to 3,
					// read through state text 2.
					customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true), 0, 2);
					if(customName==null) 
					{
						desc = "Handle Position";
						keynameTemp = keyname + " " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
					}
					//-------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							inputs.elementAt(dI),
							sensor,											//sensor text
							name + " Handle Position",						//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.multiStateInput.intValue()+"",		//MI
							(bacnetID+2)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"2",											//StateTextId
							"1",											//PvDefault
							"1",											//minValue
							"3",											//maxValue
							"3",											//hiLimit
							"1",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
				}
				else if(inputs.elementAt(dI).getProfile().startsWith("F6-10-01"))
				{//- Window Handle, ERP2
					// The ERP2 window handle differs from F6-10-00 only in names and in reporting
					// the sensor's full profile string.
					sensorDescription = inputs.elementAt(dI).getProfile();
					CustomName customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true),0, 1);
					if(customName==null) 
					{
						desc = "Window Handle ERP2";
						keynameTemp = keyname + " [0] (1) " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
						inputs.elementAt(dI).setDescription(customName.getSensorName()); //set sensor name
					}
					//------------------------------------------------------------------ new SensorObject();
					pointRows.add(new SensorObject(
							inputs.elementAt(dI),
							sensor,											//sensor text
							name + " [0] (1) Window Handle ERP2",			//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.analogInput.intValue()+"",			//AI
							(bacnetID+1)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"",												//StateTextId
							"0",											//PvDefault
							"0",											//minValue
							"255",											//maxValue
							"255",											//hiLimit
							"0",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
					
					customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true), 0, 2);
					if(customName==null) 
					{
						desc = "Handle Position";
						keynameTemp = keyname + " " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
					}
					//--------------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							inputs.elementAt(dI),
							sensor,											//sensor text
							name + " Handle Position",						//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.multiStateInput.intValue()+"",		//MI
							(bacnetID+2)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"2",											//StateTextId
							"1",											//PvDefault
							"1",											//minValue
							"3",											//maxValue
							"3",											//hiLimit
							"1",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
				}
				else if(inputs.elementAt(dI).getProfile().startsWith("F6-01-01"))
				{//- Push button					F6-01-01 Push Button
					// Push button inputs get an analog row and a status row read through state
					// text 2.
					sensorDescription = inputs.elementAt(dI).getProfile();
					CustomName customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true),0, 1);
					if(customName==null) 
					{
						desc = "Push button";
						keynameTemp = keyname + " [0] (1) " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
						inputs.elementAt(dI).setDescription(customName.getSensorName()); //set sensor name
					}
					//------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							inputs.elementAt(dI),
							sensor,											//sensor text
							name + " [0] (1) Push button",					//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.analogInput.intValue()+"",			//AI
							(bacnetID+1)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"",												//StateTextId
							"0",											//PvDefault
							"0",											//minValue
							"255",											//maxValue
							"255",											//hiLimit
							"0",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
					
					customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true), 0, 2);
					if(customName==null) 
					{
						desc = "Button";
						keynameTemp = keyname + " " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
					}
					//-------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							inputs.elementAt(dI),
							sensor,											//sensor text
							name + " Status",								//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.multiStateInput.intValue()+"",		//MI
							(bacnetID+2)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"2",											//StateTextId
							"1",											//PvDefault
							"1",											//minValue
							"3",											//maxValue
							"3",											//hiLimit
							"1",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
				}
				else if(inputs.elementAt(dI).getProfile().startsWith("F6-02-01") ||
						inputs.elementAt(dI).getProfile().startsWith("F6-02-02") ||
						inputs.elementAt(dI).getProfile().startsWith("F6-02-03"))
				{//- Rocker Switch, 2 Rocker 	F6-02-01	Light and Blind Control - Application Style 1
												//F6-02-02	Light and Blind Control - Application Style 2
												//F6-02-03	Light and Blind Control - Application Style 3
					sensorDescription = inputs.elementAt(dI).getProfile();
					CustomName customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true),0, 1);
					if(customName==null) 
					{
						desc = "Rocker Switch, 2 Rocker";
						keynameTemp = keyname + " [0] (1) "+desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
						inputs.elementAt(dI).setDescription(customName.getSensorName()); //set sensor name
					}
					//------------------------------------------------------------------- new SensorObject(); 
					pointRows.add(new SensorObject(
							inputs.elementAt(dI),
							sensor,											//sensor text
							name + " [0] (1) Rocker Switch, 2 Rocker",		//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.analogInput.intValue()+"",			//AI
							(bacnetID+1)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"",												//StateTextId
							"0",											//PvDefault
							"0",											//minValue
							"255",											//maxValue
							"255",											//hiLimit
							"0",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
	
					customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true), 0, 2);
					if(customName==null) 
					{
						desc = "Rocker1";
						keynameTemp = keyname + " " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
					}
					//-------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							inputs.elementAt(dI),
							sensor,											//sensor text
							name + " Rocker1",								//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.binaryInput.intValue()+"",			//BI
							(bacnetID+2)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"3",											//StateTextId
							"0",											//PvDefault
							"0",											//minValue
							"1",											//maxValue
							"1",											//hiLimit
							"0",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
	
					// Each rocker is a binary input using state text 3, at offsets 2 and 3 from
					// the sensor base. The EnergyBow follows at offset 4.
					customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true), 0, 3);
					if(customName==null) 
					{
						desc = "Rocker2";
						keynameTemp = keyname + " " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
					}
					//-------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							inputs.elementAt(dI),
							sensor,											//sensor text
							name + " Rocker2",								//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.binaryInput.intValue()+"",			//BI
							(bacnetID+3)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"3",											//StateTextId
							"0",											//PvDefault
							"0",											//minValue
							"1",											//maxValue
							"1",											//hiLimit
							"0",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
					
					customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true), 0, 4);
					if(customName==null) 
					{
						desc = "EnergyBow";
						keynameTemp = keyname + " " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
					}
					//-------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							inputs.elementAt(dI),
							sensor,											//sensor text
							name + " EnergyBow",							//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.binaryInput.intValue()+"",			//BI
							(bacnetID+4)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"5",											//StateTextId
							"0",											//PvDefault
							"0",											//minValue
							"1",											//maxValue
							"1",											//hiLimit
							"0",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));				
				}
				else if(inputs.elementAt(dI).getProfile().startsWith("F6-02-04"))
				{//- Rocker Switch, ERP2 		F6-02-04	Light and Blind Control - Application Style 1, ERP2
					// F6-02-04 gets the same rows and offsets as the two-rocker branch, with its
					// own default names.
					sensorDescription = inputs.elementAt(dI).getProfile();		
					CustomName customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true),0, 1);
					if(customName==null) 
					{
						desc = "Rocker Switch, ERP2";
						keynameTemp = keyname + " [0] (1) "+desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
						inputs.elementAt(dI).setDescription(customName.getSensorName()); //set sensor name
					}
					//------------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							inputs.elementAt(dI),
							sensor,											//sensor text
							name + " [0] (1) Rocker Switch, ERP2",			//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.analogInput.intValue()+"",			//AI
							(bacnetID+1)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"",												//StateTextId
							"0",											//PvDefault
							"0",											//minValue
							"255",											//maxValue
							"255",											//hiLimit
							"0",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
		
					customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true), 0, 2);
					if(customName==null) 
					{
						desc = "Rocker1";
						keynameTemp = keyname + " " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
					}
					//-------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							inputs.elementAt(dI),
							sensor,											//sensor text
							name + " Rocker1",								//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.binaryInput.intValue()+"",			//BI
							(bacnetID+2)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"3",											//StateTextId
							"0",											//PvDefault
							"0",											//minValue
							"1",											//maxValue
							"1",											//hiLimit
							"0",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
					
					customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true), 0, 3);
					if(customName==null) 
					{
						desc = "Rocker2";
						keynameTemp = keyname + " " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
					}
					//-------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							inputs.elementAt(dI),
							sensor,											//sensor text
							name + " Rocker2",								//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.binaryInput.intValue()+"",			//BI
							(bacnetID+3)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"3",											//StateTextId
							"0",											//PvDefault
							"0",											//minValue
							"1",											//maxValue
							"1",											//hiLimit
							"0",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
					
					customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true), 0, 4);
					if(customName==null) 
					{
						desc = "EnergyBow";
						keynameTemp = keyname + " " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
					}
					//-------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							inputs.elementAt(dI),
							sensor,											//sensor text
							name + " EnergyBow",							//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.binaryInput.intValue()+"",			//BI
							(bacnetID+4)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"5",											//StateTextId
							"0",											//PvDefault
							"0",											//minValue
							"1",											//maxValue
							"1",											//hiLimit
							"0",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));				
				}
				else if(inputs.elementAt(dI).getProfile().startsWith("F6-03"))
				{//- Rocker Switch, 4 Rocker 	F6-03
					// Every F6-03-xx profile takes this branch: four rockers at offsets 2 to 5 and
					// the EnergyBow at offset 6.
					sensorDescription = inputs.elementAt(dI).getProfile();
					CustomName customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true),0, 1);
					if(customName==null) 
					{
						desc = "Rocker Switch, 4 Rocker";
						keynameTemp = keyname + " [0] (1) "+desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
						inputs.elementAt(dI).setDescription(customName.getSensorName()); //set sensor name
					}
					//------------------------------------------------------------------ new SensorObject();
					pointRows.add(new SensorObject(
							inputs.elementAt(dI),
							sensor,											//sensor text
							name + " [0] (1) Rocker Switch, 4 Rocker",		//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.analogInput.intValue()+"",			//AI
							(bacnetID+1)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"",												//StateTextId
							"0",											//PvDefault
							"0",											//minValue
							"255",											//maxValue
							"255",											//hiLimit
							"0",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
		
					customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true), 0, 2);
					if(customName==null) 
					{
						desc = "Rocker1";
						keynameTemp = keyname + " " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
					}
					//-------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							inputs.elementAt(dI),
							sensor,											//sensor text
							name + " Rocker1",								//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.binaryInput.intValue()+"",			//BI
							(bacnetID+2)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"3",											//StateTextId
							"0",											//PvDefault
							"0",											//minValue
							"1",											//maxValue
							"1",											//hiLimit
							"0",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
	
					customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true), 0, 3);
					if(customName==null) 
					{
						desc = "Rocker2";
						keynameTemp = keyname + " " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
					}
					//-------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							inputs.elementAt(dI),
							sensor,											//sensor text
							name + " Rocker2",								//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.binaryInput.intValue()+"",			//BI
							(bacnetID+3)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"3",											//StateTextId
							"0",											//PvDefault
							"0",											//minValue
							"1",											//maxValue
							"1",											//hiLimit
							"0",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
					
					customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true), 0, 4);
					if(customName==null) 
					{
						desc = "Rocker3";
						keynameTemp = keyname + " " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
					}
					//-------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							inputs.elementAt(dI),
							sensor,											//sensor text
							name + " Rocker3",								//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.binaryInput.intValue()+"",			//BI
							(bacnetID+4)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"3",											//StateTextId
							"0",											//PvDefault
							"0",											//minValue
							"1",											//maxValue
							"1",											//hiLimit
							"0",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
	
					customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true), 0, 5);
					if(customName==null) 
					{
						desc = "Rocker4";
						keynameTemp = keyname + " " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
					}
					//-------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							inputs.elementAt(dI),
							sensor,											//sensor text
							name + " Rocker4",								//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.binaryInput.intValue()+"",			//BI
							(bacnetID+5)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"3",											//StateTextId
							"0",											//PvDefault
							"0",											//minValue
							"1",											//maxValue
							"1",											//hiLimit
							"0",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
					
					// The EnergyBow takes the offset after the last rocker. It reads through state
					// text 5 (released/pressed).
					customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true), 0, 6);
					if(customName==null) 
					{
						desc = "EnergyBow";
						keynameTemp = keyname + " " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
					}
					//-------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							inputs.elementAt(dI),
							sensor,											//sensor text
							name + " EnergyBow",							//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.binaryInput.intValue()+"",			//BI
							(bacnetID+6)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"5",											//StateTextId
							"0",											//PvDefault
							"0",											//minValue
							"1",											//maxValue
							"1",											//hiLimit
							"0",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));		
				}
				else if(inputs.elementAt(dI).getProfile().startsWith("F6-04-01"))
				{// KeyCard														//F6-04-01 KeyCard reader
					// KeyCard inputs get an analog row and a status row with range 1 to 3 and
					// state text 2.
					sensorDescription = inputs.elementAt(dI).getProfile();
					CustomName customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true),0, 1);
					if(customName==null) 
					{
						desc = "KeyCard";
						keynameTemp = keyname + " [0] (1) "+desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
						inputs.elementAt(dI).setDescription(customName.getSensorName()); //set sensor name
					}
					//------------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							inputs.elementAt(dI),
							sensor,											//sensor text
							name + " [0] (1) KeyCard",						//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.analogInput.intValue()+"",			//AI
							(bacnetID+1)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"",												//StateTextId
							"0",											//PvDefault
							"0",											//minValue
							"255",											//maxValue
							"255",											//hiLimit
							"0",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
		
					customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true), 0, 2);
					if(customName==null) 
					{
						desc = "Status";
						keynameTemp = keyname + " " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
					}
					//-------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							inputs.elementAt(dI),
							sensor,											//sensor text
							name + " Status",								//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.multiStateInput.intValue()+"",		//MI
							(bacnetID+2)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"2",											//StateTextId
							"1",											//PvDefault
							"1",											//minValue
							"3",											//maxValue
							"3",											//hiLimit
							"1",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
				}
				else if(inputs.elementAt(dI).getProfile().startsWith("F6-04-02"))
				{// KeyCard ERP2													//F6-04-02 KeyCard reader, ERP2
					sensorDescription = inputs.elementAt(dI).getProfile();
					CustomName customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true),0, 1);
					if(customName==null) 
					{
						desc = "KeyCard ERP2";
						keynameTemp = keyname + " [0] (1) "+desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
						inputs.elementAt(dI).setDescription(customName.getSensorName()); //set sensor name
					}				
					//------------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							inputs.elementAt(dI),
							sensor,											//sensor text
							name + " [0] (1) KeyCard ERP2",					//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.analogInput.intValue()+"",			//AI
							(bacnetID+1)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"",												//StateTextId
							"0",											//PvDefault
							"0",											//minValue
							"255",											//maxValue
							"255",											//hiLimit
							"0",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
		
					customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true), 0, 2);
					if(customName==null)
					{
						desc = "Status";
						keynameTemp = keyname + " " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
					}
					
					//-------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							inputs.elementAt(dI),
							sensor,											//sensor text
							name + " Status",								//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.multiStateInput.intValue()+"",		//MI
							(bacnetID+2)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"2",											//StateTextId
							"1",											//PvDefault
							"1",											//minValue
							"3",											//maxValue
							"3",											//hiLimit
							"1",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
				}
				else if(inputs.elementAt(dI).getProfile().startsWith("F6-05-00"))
				{// Wind Speed													//F6-05-00 Wind Speed Threshold Sensor
					// The wind speed threshold follows the same two-row pattern as the KeyCard.
					sensorDescription = inputs.elementAt(dI).getProfile();
					CustomName customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true),0, 1);
					if(customName==null) 
					{
						desc = "Wind Speed Threshold";
						keynameTemp = keyname + " [0] (1) "+desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
						inputs.elementAt(dI).setDescription(customName.getSensorName()); //set sensor name
					}	
					//------------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							inputs.elementAt(dI),
							sensor,											//sensor text
							name + " [0] (1) Wind Speed Threshold",			//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.analogInput.intValue()+"",			//AI
							(bacnetID+1)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"",												//StateTextId
							"0",											//PvDefault
							"0",											//minValue
							"255",											//maxValue
							"255",											//hiLimit
							"0",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
		
					customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true), 0, 2);
					if(customName==null) 
					{
						desc = "Status";
						keynameTemp = keyname + " " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
					}
					
					//-------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							inputs.elementAt(dI),
							sensor,											//sensor text
							name + " Status",								//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.multiStateInput.intValue()+"",		//MI
							(bacnetID+2)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"2",											//StateTextId
							"1",											//PvDefault
							"1",											//minValue
							"3",											//maxValue
							"3",											//hiLimit
							"1",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
				}
				else if(inputs.elementAt(dI).getProfile().startsWith("F6-05-01"))
				{// Liquid Leakage												//F6-05-01 Liquid Leakage Sensor
					// Liquid leakage follows the same two-row pattern.
					sensorDescription = inputs.elementAt(dI).getProfile();
					CustomName customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true),0, 1);
					if(customName==null) 
					{
						desc = "Liquid Leakage Sensor";
						keynameTemp = keyname + " [0] (1) "+desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
						inputs.elementAt(dI).setDescription(customName.getSensorName()); //set sensor name
					}	
					//------------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							inputs.elementAt(dI),
							sensor,											//sensor text
							name + " [0] (1) Liquid Leakage Sensor",		//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.analogInput.intValue()+"",			//AI
							(bacnetID+1)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"",												//StateTextId
							"0",											//PvDefault
							"0",											//minValue
							"255",											//maxValue
							"255",											//hiLimit
							"0",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
		
					customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true), 0, 2);
					if(customName==null) 
					{
						desc = "Status";
						keynameTemp = keyname + " " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
					}
					
					//-------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							inputs.elementAt(dI),
							sensor,											//sensor text
							name + " Status",								//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.multiStateInput.intValue()+"",		//MI
							(bacnetID+2)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"2",											//StateTextId
							"1",											//PvDefault
							"1",											//minValue
							"3",											//maxValue
							"3",											//hiLimit
							"1",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
				}
				else if(inputs.elementAt(dI).getProfile().startsWith("F6-05-02"))
				{// Smoke Alarm													//F6-05-02 Smoke Alarm Sensor
					// Smoke alarm follows the same two-row pattern.
					sensorDescription = inputs.elementAt(dI).getProfile();
					CustomName customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true),0, 1);
					if(customName==null) 
					{
						desc = "Smoke Alarm";
						keynameTemp = keyname + " [0] (1) "+desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
						inputs.elementAt(dI).setDescription(customName.getSensorName()); //set sensor name
					}	
					//------------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							inputs.elementAt(dI),
							sensor,											//sensor text
							name + " [0] (1) Smoke Alarm",					//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.analogInput.intValue()+"",			//AI
							(bacnetID+1)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"",												//StateTextId
							"0",											//PvDefault
							"0",											//minValue
							"255",											//maxValue
							"255",											//hiLimit
							"0",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
		
					customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true), 0, 2);
					if(customName==null) 
					{
						desc = "Status";
						keynameTemp = keyname + " " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
					}
					
					//-------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							inputs.elementAt(dI),
							sensor,											//sensor text
							name + " Status",								//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.multiStateInput.intValue()+"",		//MI
							(bacnetID+2)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"2",											//StateTextId
							"1",											//PvDefault
							"1",											//minValue
							"3",											//maxValue
							"3",											//hiLimit
							"1",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
				}
				
				//------------------------------------------------------------------ heartbeat, signal and RSSI of the sensor
				CustomName customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true), -1, 1);
				// Without a custom name the heartbeat keyname ends in "{HeartBeat}".
				if(customName==null) 
				{
					desc = "{HeartBeat}";
					keynameTemp = keyname + " " + desc;
				}
				else 
				{
					customName.getDescription();
					keynameTemp = customName.getName();
				}
				// Every input whose profile starts with F6 gets the heartbeat, signal and RSSI
				// rows, even when it matched none of the profile branches above. In that case
				// sensorDescription is still "" and these three rows are the sensor's only rows.
				// The offsets from the sensor base are 995 for heartbeat, 997 for signal and 999
				// for RSSI. For bacnetID 5000 that gives 5995, 5997 and 5999.
				pointRows.add(new SensorObject(
						inputs.elementAt(dI),
						sensor,												//sensor text
						name + " {HeartBeat}",								//objectName
						keynameTemp,										//keyname
						loc,												//location
						ObjectType.analogOutput.intValue()+"",				//AO
						(bacnetID+995)+"",									//ObjectInstance
						sensorDescription,									//profile
						"Sensor heartbeat check",							//description
						"",													//StateTextId
						"255",												//PvDefault
						"0",												//minValue
						"255",												//maxValue
						"255",												//hiLimit
						"0",												//lowLimit
						"95",												//unitCode
						null												//StateTextIds
						));
				
				customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true), -1, 2);
				// Without a custom name the signal keyname ends in "{Signal}".
				if(customName==null) 
				{
					desc = "{Signal}";
					keynameTemp = keyname + " " + desc;
				}
				else 
				{
					customName.getDescription();
					keynameTemp = customName.getName();
				}
				pointRows.add(new SensorObject(
						inputs.elementAt(dI),
						sensor,												//sensor text
						name + " {Signal}",									//objectName
						keynameTemp,										//keyname
						loc,												//location
						ObjectType.binaryInput.intValue()+"",				//BI
						(bacnetID+997)+"",									//ObjectInstance
						sensorDescription,									//profile
						"Signal",											//description
						"1",												//StateTextId
						"0",												//PvDefault
						"1",												//minValue
						"1",												//maxValue
						"0",												//hiLimit
						"0",												//lowLimit
						"95",												//unitCode
						null												//StateTextIds
						));
				
				customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true), -1, 3);
				// Without a custom name the RSSI keyname ends in "{RSSI}".
				if(customName==null) 
				{
					desc = "{RSSI}";
					keynameTemp = keyname + " " + desc;
				}
				else 
				{
					customName.getDescription();
					keynameTemp = customName.getName();
				}
				pointRows.add(new SensorObject(
						inputs.elementAt(dI),
						sensor,												//sensor text
						name + " {RSSI}",									//objectName
						keynameTemp,										//keyname
						loc,												//location
						ObjectType.analogInput.intValue()+"",				//AI
						(bacnetID+999)+"",									//ObjectInstance
						sensorDescription,									//profile
						"SignalStrength",									//description
						"",													//StateTextId
						"0",												//PvDefault
						"255",												//minValue
						"255",												//maxValue
						"0",												//hiLimit
						"0",												//lowLimit
						"95",												//unitCode
						null												//StateTextIds
						));
			}
			else if(inputs.elementAt(dI).getProfile().startsWith("D5"))
			{//---------------------------------------------------------------------D5 Inputs
				//- Single Input Contact, Closer		D5-00-01
				sensorDescription = "D5-00-01";
				// Every D5 profile takes this branch and is reported as D5-00-01. It produces one
				// binary input using state text 4, plus the three extra rows.
				CustomName customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true),0, 1);
				if(customName==null) 
				{
					desc = "Single Input Contact";
					keynameTemp = keyname + " [0] (1) "+desc;
				}
				else 
				{	//---a custom name is given
					desc = customName.getDescription();
					keynameTemp = customName.getName();
					inputs.elementAt(dI).setDescription(customName.getSensorName()); //set sensor name
				}
				//------------------------------------------------------------------- new SensorObject();
				pointRows.add(new SensorObject(
						inputs.elementAt(dI),
						sensor,												//sensor text
						name + " [0] (1) Single Input Contact",				//objectName
						keynameTemp,										//keyname
						loc,												//location
						ObjectType.binaryInput.intValue()+"",				//BI
						(bacnetID+1)+"",									//ObjectInstance
						sensorDescription,									//profile
						desc,												//description
						"4",												//StateTextId
						"0",												//PvDefault
						"0",												//minValue
						"1",												//maxValue
						"1",												//hiLimit
						"0",												//lowLimit
						"95",												//unitCode
						null												//StateTextIds
						));
				
				//------------------------------------------------------------------ heartbeat, signal and RSSI of the sensor
				customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true), -1, 1);
				// D5 inputs get the same heartbeat row as F6 inputs.
				if(customName==null) 
				{
					desc = "{HeartBeat}";
					keynameTemp = keyname + " " + desc;
				}
				else 
				{
					customName.getDescription();
					keynameTemp = customName.getName();
				}
				pointRows.add(new SensorObject(
						inputs.elementAt(dI),
						sensor,												//sensor text
						name + " {HeartBeat}",								//objectName
						keynameTemp,										//keyname
						loc,												//location
						ObjectType.analogOutput.intValue()+"",				//AO
						(bacnetID+995)+"",									//ObjectInstance
						sensorDescription,									//profile
						"Sensor heartbeat check",							//description
						"",													//StateTextId
						"255",												//PvDefault
						"0",												//minValue
						"255",												//maxValue
						"255",												//hiLimit
						"0",												//lowLimit
						"95",												//unitCode
						null												//StateTextIds
						));
				
				// D5 inputs get the same signal row as F6 inputs.
				customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true), -1, 2);
				if(customName==null) 
				{
					desc = "{Signal}";
					keynameTemp = keyname + " " + desc;
				}
				else 
				{
					customName.getDescription();
					keynameTemp = customName.getName();
				}
				pointRows.add(new SensorObject(
						inputs.elementAt(dI),
						sensor,												//sensor text
						name + " {Signal}",									//objectName
						keynameTemp,										//keyname
						loc,												//location
						ObjectType.binaryInput.intValue()+"",				//BI
						(bacnetID+997)+"",									//ObjectInstance
						sensorDescription,									//profile
						"Signal",											//description
						"1",												//StateTextId
						"0",												//PvDefault
						"1",												//minValue
						"1",												//maxValue
						"0",												//hiLimit
						"0",												//lowLimit
						"95",												//unitCode
						null												//StateTextIds
						));
				
				// D5 inputs get the same RSSI row as F6 inputs.
				customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true), -1, 3);
				if(customName==null) 
				{
					desc = "{RSSI}";
					keynameTemp = keyname + " " + desc;
				}
				else 
				{
					customName.getDescription();
					keynameTemp = customName.getName();
				}
				pointRows.add(new SensorObject(
						inputs.elementAt(dI),
						sensor,												//sensor text
						name + " {RSSI}",									//objectName
						keynameTemp,										//keyname
						loc,												//location
						ObjectType.analogInput.intValue()+"",				//AI
						(bacnetID+999)+"",									//ObjectInstance
						sensorDescription,									//profile
						"SignalStrength",									//description
						"",													//StateTextId
						"0",												//PvDefault
						"255",												//minValue
						"255",												//maxValue
						"0",												//hiLimit
						"0",												//lowLimit
						"95",												//unitCode
						null												//StateTextIds
						));
			}
			else if(inputs.elementAt(dI).getProfile().startsWith("A5") || inputs.elementAt(dI).getProfile().startsWith("D2") 
											|| inputs.elementAt(dI).getProfile().startsWith("D1"))
			{//-------------------------------------------------------------------A5/D2/D1 Inputs
				// These flags make each extra row appear once per sensor, although the checks run
				// for every payload of every message.
				boolean heartbeatAlreadySet = false;
				// Keeps the RSSI row to one per sensor.
				boolean rssiAlreadySet = false;
				// Keeps the manufacturer row to one per sensor.
				boolean manuAlreadySet = false;
				// Keeps the signal row to one per sensor.
				boolean signalAlreadySet = false;
				// 0 is the default start; D2-10-3x replaces it below.
				int multimessageID = 0;  //=== message ID to start with

				// D2-10-3x profiles start their message walk at id 33. Every other profile starts
				// at 0, and falls back to message 1 when no message 0 exists. The last argument 1
				// selects input-side messages; output lookups pass 2.
				if(inputs.elementAt(dI).getProfile().startsWith("D2-10-3"))
				{	//== for D2-10-3 start with message id 33
					multimessageID = 33;
				}
				
				// The first lookup tries the start id chosen above. The message found decides
				// which payloads are walked first.
				Profile profileMessage = DeviceVectors.findProfileMessageFor(inputs.elementAt(dI).getProfile(), multimessageID, 1);
				if (profileMessage == null) 
				{
					profileMessage = DeviceVectors.findProfileMessageFor(inputs.elementAt(dI).getProfile(), 1, 1); //== if D2-10-3 fails check with default startmessage id = 1
					// With no message at either start id, this sensor adds no profile rows; the
					// next sensor follows.
					if (profileMessage == null) continue;
					// The walk continues from message 1 when the start id found nothing.
					multimessageID = 1;
				}
				
				// Walks every message of the profile, starting with the one found above, in
				// ascending message id. The loop ends only when findNextProfileMessage returns
				// null. Each call must therefore return a message with a higher id than
				// multimessageID; returning the same message again would never end the loop.
				while (profileMessage != null) 
				{
					// Payloads are handled in the order the message lists them.
					Vector<Datapoint> plVector = profileMessage.getPayloads();
					for (int k = 0; k < plVector.size(); k++) 
					{
						// The payload's own object type code is used unchanged for input rows.
						String dt = plVector.elementAt(k).getType().intValue()+"";
						// Each payload point sits at the sensor's BACnet id plus its own instance
						// id. For example, bacnetID 5000 with instance id 3 gives object instance
						// 5003. The per-sensor extras use the fixed offsets 995 to 999 from the
						// same base. A payload instance id in that range would therefore share an
						// instance number with one of them.
						String oi = (bacnetID + plVector.elementAt(k).getInstanceID())+"";
						// Object names read "<name> [message] (point) description", e.g. "0x<id>
						// [1] (2) Temperature". Message id and point id keep names distinct when
						// two messages share a payload description.
						String on = name + " [" + profileMessage.getMessageID() + "] (" + plVector.elementAt(k).getId() + ") " + plVector.elementAt(k).getDescription();
						// Custom names for profile payloads are keyed by the message id and the
						// payload's point id.
						CustomName customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true), profileMessage.getMessageID(), plVector.elementAt(k).getId());
						
						// Taken from the message, so rows of one sensor can carry different
						// profile texts when its messages differ.
						sensorDescription = profileMessage.getProfile();
						
						// Without a custom name, the description combines message title and
						// payload description, e.g. "<title>, Temperature".
						if(customName==null) 
						{
							desc = profileMessage.getTitle() + ", " + plVector.elementAt(k).getDescription();
							keynameTemp = keyname + " " + plVector.elementAt(k).getDescription();
						}
						else 
						{	//---a custom name is given
							desc = customName.getDescription();
							keynameTemp = customName.getName();
							// Any payload with a custom name renames the sensor, so the last such
							// payload processed decides the sensor name.
							inputs.elementAt(dI).setDescription(customName.getSensorName()); //set sensor name
						}
						
						if (plVector.elementAt(k) instanceof BinaryPoint) 
						{
							// The payload's off and on texts become the state text entry for this
							// row.
							BinaryPoint pnt = (BinaryPoint) plVector.elementAt(k);
							// Every binary payload gets its own state text entry, even when its
							// texts equal those of another entry. The off text comes first, so it
							// fills the Inactive-Text column of the state text file.
							// nextStateTextRef is only incremented after the row is built, so the
							// row and its entry carry the same reference number.
							stateTexts.add(new StateTexts(nextStateTextRef, new String[] {pnt.getOffText(), pnt.getOnText()}));
							
							//-------------------------------------------------------------------- new SensorObject(); (BinaryPoint)
							pointRows.add(new SensorObject(
									inputs.elementAt(dI),
									sensor,											//sensor text
									on,												//objectName
									keynameTemp,									//keyname
									loc,											//location
									dt,												//object type
									oi,												//ObjectInstance
									sensorDescription,								//profile
									desc,											//description
									"" + nextStateTextRef,							//StateTextId
									"0",											//PvDefault
									"0",											//minValue
									"0",											//maxValue
									"1",											//hiLimit
									"0",											//lowLimit
									"95",											//unitCode
									null											//StateTextIds
									));
							
							// Advances past the reference just stored for this binary point.
							nextStateTextRef++;
						} 
						
						else if (plVector.elementAt(k) instanceof AnalogIntPoint) 
						{
							// Analog rows use the payload's minimum as default, minimum and
							// low-limit, and its maximum as maximum and hi-limit.
							AnalogIntPoint pnt = (AnalogIntPoint) plVector.elementAt(k);
							
							//-------------------------------------------------------------- new SensorObject(); (AnalogIntPoint)
							pointRows.add(new SensorObject(
									inputs.elementAt(dI),
									sensor,											//sensor text
									on,												//objectName
									keynameTemp,									//keyname
									loc,											//location
									dt,												//object type
									oi,												//ObjectInstance
									sensorDescription,								//profile
									desc,											//description
									"",												//StateTextId
									"" + pnt.getMin(),								//PvDefault
									"" + pnt.getMin(),								//minValue
									"" + pnt.getMax(),								//maxValue
									"" + pnt.getMax(),								//hiLimit
									"" + pnt.getMin(),								//lowLimit
									"" + pnt.getUnits().intValue(),					//unitCode
									null											//StateTextIds
									));
						} 
						
						else if (plVector.elementAt(k) instanceof AnalogFloatPoint) 
						{
							// Float points follow the same range rule as int points.
							AnalogFloatPoint pnt = (AnalogFloatPoint) plVector.elementAt(k);
							
							//------------------------------------------------------------- new SensorObject(); (AnalogFloatPoint)
							pointRows.add(new SensorObject(
									inputs.elementAt(dI),
									sensor,											//sensor text
									on,												//objectName
									keynameTemp,									//keyname
									loc,											//location
									dt,												//object type
									oi,												//ObjectInstance
									sensorDescription,								//profile
									desc,											//description
									"",												//StateTextId
									"" + pnt.getMin(),								//PvDefault
									"" + pnt.getMin(),								//minValue
									"" + pnt.getMax(),								//maxValue
									"" + pnt.getMax(),								//hiLimit
									"" + pnt.getMin(),								//lowLimit
									"" + pnt.getUnits().intValue(),					//unitCode
									null											//StateTextIds
									));
						} 
						
						else if (plVector.elementAt(k) instanceof AnalogLongPoint) 
						{
							// Long points follow the same range rule as int points.
							AnalogLongPoint pnt = (AnalogLongPoint) plVector.elementAt(k);
							
							//--------------------------------------------------------------- new SensorObject(); (AnalogLongPoint)
							pointRows.add(new SensorObject(
									inputs.elementAt(dI),
									sensor,											//sensor text
									on,												//objectName
									keynameTemp,									//keyname
									loc,											//location
									dt,												//object type
									oi,												//ObjectInstance
									sensorDescription,								//profile
									desc,											//description
									"",												//StateTextId
									"" + pnt.getMin(),								//PvDefault
									"" + pnt.getMin(),								//minValue
									"" + pnt.getMax(),								//maxValue
									"" + pnt.getMax(),								//hiLimit
									"" + pnt.getMin(),								//lowLimit
									"" + pnt.getUnits().intValue(),					//unitCode
									null											//StateTextIds
									));
						} 
						
						else if (plVector.elementAt(k) instanceof PlainPoint) 
						{
							//---------------------------------------------------------------- new SensorObject(); (PlainPoint)
							pointRows.add(new SensorObject(
									inputs.elementAt(dI),
									sensor,											//sensor text
									on,												//objectName
									keynameTemp,									//keyname
									loc,											//location
									dt,												//object type
									oi,												//ObjectInstance
									sensorDescription,								//profile
									desc,											//description
									"",												//StateTextId
									"",												//PvDefault
									"",												//minValue
									"",												//maxValue
									"",												//hiLimit
									"",												//lowLimit
									"",												//unitCode
									null											//StateTextIds
									));
						} 
						
						else if (plVector.elementAt(k) instanceof MultistatePoint) 
						{
							// The multi-state payload's enumeration list becomes this row's state
							// text entry.
							MultistatePoint pnt = (MultistatePoint) plVector.elementAt(k);
							// The enumeration count sets both maximum and hi-limit of the row.
							Vector<EnumerationValue> enums = pnt.getEnumerations();
							// One text per enumeration value, in order.
							String[] locations = new String[enums.size()];
							for (int h = 0; h < enums.size(); h++) 
							{
								locations[h] = enums.elementAt(h).getText();
							}
							// Enumeration texts are stored in their given order, so the first text
							// belongs to state 1. The row's range runs from 1 to the number of
							// texts; four enumerations give min 1, max 4 and hi-limit 4.
							stateTexts.add(new StateTexts(nextStateTextRef, locations));
							
							//----------------------------------------------------------- new SensorObject(); (MultistatePoint)
							pointRows.add(new SensorObject(
									inputs.elementAt(dI),
									sensor,											//sensor text
									on,												//objectName
									keynameTemp,									//keyname
									loc,											//location
									dt,												//object type
									oi,												//ObjectInstance
									sensorDescription,								//profile
									desc,											//description
									"" + nextStateTextRef,							//StateTextId
									"1",											//PvDefault
									"1",											//minValue
									"" + enums.size(),								//maxValue
									"" + enums.size(),								//hiLimit
									"1",											//lowLimit
									"95",											//unitCode
									null											//StateTextIds
									));
							
							// Advances past the reference just stored for this multi-state point.
							nextStateTextRef++;
						} 
						
						else if (plVector.elementAt(k) instanceof UnmappedPoint) 
						{
							//unmapped points get no EDE object
						} 
						
						else if (plVector.elementAt(k) instanceof BinaryValuePoint) 
						{
							BinaryValuePoint pnt = (BinaryValuePoint) plVector.elementAt(k);
							// A BinaryValuePoint is always exported as a binary input on the input
							// side, whatever type the payload declares. On the output side it
							// becomes a binary output.
							stateTexts.add(new StateTexts(nextStateTextRef, new String[] {pnt.getOffText(), pnt.getOnText()}));
							
							//----------------------------------------------------------------- new SensorObject(); (BinaryValuePoint)
							pointRows.add(new SensorObject(
									inputs.elementAt(dI),
									sensor,											//sensor text
									on,												//objectName
									keynameTemp,									//keyname
									loc,											//location
									ObjectType.binaryInput.intValue()+"",			//BI
									oi,												//ObjectInstance
									sensorDescription,								//profile
									desc,											//description
									"" + nextStateTextRef,							//StateTextId
									"0",											//PvDefault
									"0",											//minValue
									"0",											//maxValue
									"1",											//hiLimit
									"0",											//lowLimit
									"95",											//unitCode
									null											//StateTextIds
									));
							
							// Advances past the reference just stored for this binary value point.
							nextStateTextRef++;
						}
						
						// The heartbeat, signal, manufacturer and RSSI rows are added once per
						// sensor. They are created while the first payload of the first message is
						// handled, and take that message's title and profile. If the first message
						// has no payloads, they are added with the title of the first later
						// message that has one. If no message has any payload, the sensor gets
						// none of these rows.
						if(!heartbeatAlreadySet) 
						{
							heartbeatAlreadySet = true;
							customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true), -1, 1);
							if(customName==null) 
							{
								// Without a custom name, the heartbeat description uses the first
								// message's title.
								desc = profileMessage.getTitle() + ", " + "Sensor heartbeat check";
								keynameTemp = keyname + " {HeartBeat}";
							}
							else 
							{	//---a custom name is given
								desc = customName.getDescription();
								keynameTemp = customName.getName();
							}
							// new SensorObject(); (heartbeat)
							pointRows.add(new SensorObject(
									inputs.elementAt(dI),
									sensor,											//sensor text
									name + " {HeartBeat}",							//objectName
									keynameTemp,									//keyname
									loc,											//location
									ObjectType.analogOutput.intValue()+"",			//AO
									(bacnetID+995)+"",								//ObjectInstance
									profileMessage.getProfile(),					//profile
									desc,											//description
									"",												//StateTextId
									"255",											//PvDefault
									"0",											//minValue
									"255",											//maxValue
									"255",											//hiLimit
									"0",											//lowLimit
									"95",											//unitCode
									null											//StateTextIds
									));
						}
						
						// Added once per input sensor at offset 997. It reads through state text 1
						// (invalid/valid) and uses custom name point 2.
						if(!signalAlreadySet) 
						{
							signalAlreadySet = true;
							// On inputs, point 2 under message -1 names the {Signal} row; the same
							// point id is used by the fixed F6 and D5 extra rows.
							customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true), -1, 2);
							if(customName==null) 
							{
								// Without a custom name, the signal description uses the first
								// message's title.
								desc = profileMessage.getTitle() + ", " + "Signal";
								keynameTemp = keyname + " {Signal}";
							}
							else 
							{	//---a custom name is given
								desc = customName.getDescription();
								keynameTemp = customName.getName();
							}
							// new SensorObject(); (signal - checkbox)
							pointRows.add(new SensorObject(
									inputs.elementAt(dI),
									sensor,											//sensor text
									name + " {Signal}",								//objectName
									keynameTemp,									//keyname
									loc,											//location
									ObjectType.binaryInput.intValue()+"",			//BI
									(bacnetID+997)+"",								//ObjectInstance
									profileMessage.getProfile(),					//profile
									desc,											//description
									"1",											//StateTextId
									"0",											//PvDefault
									"1",											//minValue
									"1",											//maxValue
									"0",											//hiLimit
									"0",											//lowLimit
									"95",											//unitCode
									null											//StateTextIds
									));
						}
						
						
						// Uses custom name point 4. Default value is the sensor's manufacturer
						// code, read through state text 0, with the number of known manufacturers
						// as maximum.
						if(!manuAlreadySet) 
						{
							manuAlreadySet = true;
							// Point 4 under message -1 names the manufacturer row on both sides.
							customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true), -1, 4);
							if(customName==null) 
							{
								// Without a custom name, the manufacturer description uses the
								// first message's title.
								desc = profileMessage.getTitle() + ", " + "Manufacturer ID";
								keynameTemp = keyname + " {Manufacturer}";
							}
							else 
							{	//---a custom name is given
								desc = customName.getDescription();
								keynameTemp = customName.getName();
							}

							// new SensorObject(); (manuf - multistate)
							pointRows.add(new SensorObject(
									inputs.elementAt(dI),
									sensor,											//sensor text
									name + " {Manufacturer}",						//objectName
									keynameTemp,									//keyname
									loc,											//location
									ObjectType.multiStateInput.intValue()+"",		//MI
									(bacnetID+998)+"",								//ObjectInstance
									profileMessage.getProfile(),					//profile
									desc,											//description
									"0",											//StateTextId
									manucode,										//PvDefault
									"0",											//minValue
									DeviceVectors.getManufacturers().size()+"",		//maxValue
									DeviceVectors.getManufacturers().size()+"",		//hiLimit
									"0",											//lowLimit
									"95",											//unitCode
									null											//StateTextIds
									));
						}

						
						// Added once per input sensor at offset 999, with custom name point 3.
						if(!rssiAlreadySet) 
						{
							rssiAlreadySet = true;
							customName = DeviceVectors.getCustomName(inputs.elementAt(dI).getIdString(true), -1, 3);
							if(customName==null) 
							{
								// Without a custom name, the RSSI description uses the first
								// message's title.
								desc = profileMessage.getTitle() + ", " + "SignalStrength";
								keynameTemp = keyname + " {RSSI}";
							}
							else 
							{	//---a custom name is given
								desc = customName.getDescription();
								keynameTemp = customName.getName();
							}

							// new SensorObject(); (SignalStrength)
							pointRows.add(new SensorObject(
									inputs.elementAt(dI),
									sensor,											//sensor text
									name + " {RSSI}",								//objectName
									keynameTemp,									//keyname
									loc,											//location
									ObjectType.analogInput.intValue()+"",			//AI
									(bacnetID+999)+"",								//ObjectInstance
									profileMessage.getProfile(),					//profile
									desc,											//description
									"",												//StateTextId
									"0",											//PvDefault
									"255",											//minValue
									"255",											//maxValue
									"0",											//hiLimit
									"0",											//lowLimit
									"95",											//unitCode
									null											//StateTextIds
									));
						}
					}

					//----------------------- go to next profile with higher message ID
					profileMessage = DeviceVectors.findNextProfileMessage(inputs.elementAt(dI).getProfile(), multimessageID, 1);
					// multimessageID follows the message just found, so the next lookup asks for
					// an id above it.
					if(profileMessage!=null) 
					{
						// Keeps the id of the message just found as the floor for the next lookup.
						multimessageID = profileMessage.getMessageID();
					}
				}
			}
		}


		for(dO=0 ; dO < outputs.size() ; dO++) 
		{//----------------------------------------- all outputs:
			// For example, bacnetID 12000 gives bacnetIndex 12. With bacnetIdText "100", the
			// output name prefix is "100_12".
			long bacnetID = outputs.elementAt(dO).getLongAt(0); 
			// Integer division drops the last three digits, e.g. 12345 gives 12.
			long bacnetIndex  = bacnetID/1000;			//bacnet id without network
			// The manufacturer code becomes the default value of the {Manufacturer} row.
			String manucode = outputs.elementAt(dO).getManufacturerID()+"";
			String sensor = "[OUTPUT] " + bacnetID + " - 0x" + outputs.elementAt(dO).getIdString(true) + "(" + outputs.elementAt(dO).getProfile() + ")";
			// Output objects are named after the controller id and sensor index, while inputs use
			// the hex EnOcean id.
			String name = bacnetIdText + "_" + bacnetIndex;
			String keyname;
			String keynameTemp;
			
			String sensorDescription="";
			// The same rule as for inputs decides whether a display name is used in keynames and
			// the sensor text.
			if(!outputs.elementAt(dO).getDisplayName().equals("") && !outputs.elementAt(dO).getDisplayName().equals(outputs.elementAt(dO).getEnoceanId()+""))
			{//---make sensor how a virtual device
				keyname = outputs.elementAt(dO).getDisplayName()+",";
				sensor += ", " + outputs.elementAt(dO).getDisplayName();
			}
			else
			{
				keyname = name;
			}
			// The sensor's long description becomes the location of all its output rows.
			loc = outputs.elementAt(dO).getLongDesc();
			
			// Output F6 profiles that match none of the branches below get no rows at all, and no
			// extras either.
			if(outputs.elementAt(dO).getProfile().startsWith("F6"))  
			{//----------------------------------------------------------------------F6 Outputs
				if(outputs.elementAt(dO).getProfile().startsWith("F6-10-00"))
				{//- Window Handle
					// This branch reports the profile literally, as the input side does for the
					// same profile.
					sensorDescription = "F6-10-00";
					// Output custom names use the same message 0 point numbering as inputs.
					CustomName customName = DeviceVectors.getCustomName(outputs.elementAt(dO).getIdString(true), 0, 1);
					if(customName==null) 
					{
						desc = "Window Handle";
						keynameTemp = keyname + " [0] (1) " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
						// In fixed-profile branches, only point 1 renames the output sensor.
						outputs.elementAt(dO).setDescription(customName.getSensorName());
					}
					//-------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							outputs.elementAt(dO),
							sensor,											//sensor text
							name + " [0] (1) Window Handle",				//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.analogOutput.intValue()+"",			//AO
							(bacnetID+1)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"",												//StateTextId
							"0",											//PvDefault
							"0",											//minValue
							"255",											//maxValue
							"255",											//hiLimit
							"0",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
					
					// Point 2 of the window handle output is a multi-state output with range 1 to
					// 3 and state text 2.
					customName = DeviceVectors.getCustomName(outputs.elementAt(dO).getIdString(true), 0, 2);
					if(customName==null) 
					{
						desc = "Handle Position";
						keynameTemp = keyname + " " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
					}
					
					//-------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							outputs.elementAt(dO),
							sensor,											//sensor text
							name + " Handle Position",						//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.multiStateOutput.intValue()+"",		//MO
							(bacnetID+2)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"2",											//StateTextId
							"1",											//PvDefault
							"1",											//minValue
							"3",											//maxValue
							"3",											//hiLimit
							"1",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
				}
				else if(outputs.elementAt(dO).getProfile().startsWith("F6-10-01"))
				{//- Window Handle, ERP2
					// The ERP2 output reports its profile literally, like F6-10-00 on the output
					// side.
					sensorDescription = "F6-10-01";
					CustomName customName = DeviceVectors.getCustomName(outputs.elementAt(dO).getIdString(true), 0, 1);
					if(customName==null) 
					{
						desc = "Window Handle ERP2";
						keynameTemp = keyname + " [0] (1) " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
						outputs.elementAt(dO).setDescription(customName.getSensorName());
					}
					//-------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							outputs.elementAt(dO),
							sensor,											//sensor text
							name + " [0] (1) Window Handle ERP2",			//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.analogOutput.intValue()+"",			//AO
							(bacnetID+1)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"",												//StateTextId
							"0",											//PvDefault
							"0",											//minValue
							"255",											//maxValue
							"255",											//hiLimit
							"0",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
					
					customName = DeviceVectors.getCustomName(outputs.elementAt(dO).getIdString(true), 0, 2);
					if(customName==null) 
					{
						desc = "Handle Position";
						keynameTemp = keyname + " " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
					}
					
					//--------------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							outputs.elementAt(dO),
							sensor,											//sensor text
							name + " Handle Position",						//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.multiStateOutput.intValue()+"",		//MO
							(bacnetID+2)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"2",											//StateTextId
							"1",											//PvDefault
							"1",											//minValue
							"3",											//maxValue
							"3",											//hiLimit
							"1",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
				}
				else if(outputs.elementAt(dO).getProfile().startsWith("F6-01"))
				{//- Push Button 		F6-01-xx
					// Every F6-01-xx output profile takes this branch and is reported as F6-01-01.
					sensorDescription = "F6-01-01";
					CustomName customName = DeviceVectors.getCustomName(outputs.elementAt(dO).getIdString(true), 0, 1);
					if(customName==null) 
					{
						desc = "Push button";
						keynameTemp = keyname + " [0] (1) " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
						outputs.elementAt(dO).setDescription(customName.getSensorName());
					}
					//-------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							outputs.elementAt(dO),
							sensor,											//sensor text
							name + " [0] (1) Push button",					//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.analogOutput.intValue()+"",			//AO
							(bacnetID+1)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"",												//StateTextId
							"0",											//PvDefault
							"0",											//minValue
							"255",											//maxValue
							"255",											//hiLimit
							"0",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
					
					// Point 2 of the push button output is a binary output using state text 5.
					customName = DeviceVectors.getCustomName(outputs.elementAt(dO).getIdString(true), 0, 2);
					if(customName==null) 
					{
						desc = "Button";
						keynameTemp = keyname + " " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
					}
					
					//------------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							outputs.elementAt(dO),
							sensor,											//sensor text
							name + " Button",								//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.binaryOutput.intValue()+"",			//BO
							(bacnetID+1)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"5",											//StateTextId: released / pressed
							"0",											//PvDefault
							"0",											//minValue
							"1",											//maxValue
							"1",											//hiLimit
							"0",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
				}
				else if(outputs.elementAt(dO).getProfile().startsWith("F6-02-01") ||
						outputs.elementAt(dO).getProfile().startsWith("F6-02-02") ||
						outputs.elementAt(dO).getProfile().startsWith("F6-02-03"))
				{// Rocker Switch F6-02-01 , F6-02-02, F6-02-03
					// F6-02-01 to 03 outputs share one branch and report the sensor's own profile.
					sensorDescription = outputs.elementAt(dO).getProfile();
					CustomName customName = DeviceVectors.getCustomName(outputs.elementAt(dO).getIdString(true), 0, 1);
					if(customName==null) 
					{
						desc = "Rocker Switch";
						keynameTemp = keyname + " [0] (1) " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
						outputs.elementAt(dO).setDescription(customName.getSensorName());
					}
					//-------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							outputs.elementAt(dO),
							sensor,											//sensor text
							name + " [0] (1) Rocker Switch",				//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.analogOutput.intValue()+"",			//AO
							(bacnetID+1)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"",												//StateTextId
							"0",											//PvDefault
							"0",											//minValue
							"255",											//maxValue
							"255",											//hiLimit
							"0",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
					
					// Output rocker switches get a single binary output at offset 2, using state
					// text 3.
					customName = DeviceVectors.getCustomName(outputs.elementAt(dO).getIdString(true), 0, 2);
					if(customName==null)
					{
						desc = "Rocker";
						keynameTemp = keyname + " " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
					}
					//-------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							outputs.elementAt(dO),
							sensor,											//sensor text
							name + " Rocker",								//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.binaryOutput.intValue()+"",			//BO
							(bacnetID+2)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"3",											//StateTextId
							"0",											//PvDefault
							"0",											//minValue
							"1",											//maxValue
							"1",											//hiLimit
							"0",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));										
				}
				else if(outputs.elementAt(dO).getProfile().startsWith("F6-02-04"))
				{// Rocker Switch, ERP2 F6-02-04
					// F6-02-04 outputs get the same two rows as the other rocker switch outputs.
					sensorDescription =outputs.elementAt(dO).getProfile();
					CustomName customName = DeviceVectors.getCustomName(outputs.elementAt(dO).getIdString(true), 0, 1);
					if(customName==null) 
					{
						desc = "Rocker Switch, ERP2";
						keynameTemp = keyname + " [0] (1) " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
						outputs.elementAt(dO).setDescription(customName.getSensorName());
					}	
					//--------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							outputs.elementAt(dO),
							sensor,											//sensor text
							name + " [0] (1) Rocker Switch, ERP2",			//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.analogOutput.intValue()+"",			//AO
							(bacnetID+1)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"",												//StateTextId
							"0",											//PvDefault
							"0",											//minValue
							"255",											//maxValue
							"255",											//hiLimit
							"0",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
					
					customName = DeviceVectors.getCustomName(outputs.elementAt(dO).getIdString(true), 0, 2);
					if(customName==null) 
					{
						desc = "Rocker";
						keynameTemp = keyname + " " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
					}
					
					//-------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							outputs.elementAt(dO),
							sensor,											//sensor text
							name + " Rocker",								//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.binaryOutput.intValue()+"",			//BO
							(bacnetID+2)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"3",											//StateTextId
							"0",											//PvDefault
							"0",											//minValue
							"1",											//maxValue
							"1",											//hiLimit
							"0",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));				
				}
				else if(outputs.elementAt(dO).getProfile().startsWith("F6-03"))
				{//- Rocker Switch 	F6-03
					// Every F6-03-xx output takes this branch with a single rocker row.
					sensorDescription = outputs.elementAt(dO).getProfile();	
					CustomName customName = DeviceVectors.getCustomName(outputs.elementAt(dO).getIdString(true), 0, 1);
					if(customName==null) 
					{
						desc = "Rocker Switch";
						keynameTemp = keyname + " [0] (1) " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
						outputs.elementAt(dO).setDescription(customName.getSensorName());
					}	
					//-------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							outputs.elementAt(dO),
							sensor,											//sensor text
							name + " [0] (1) Rocker Switch",				//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.analogOutput.intValue()+"",			//AO
							(bacnetID+1)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"",												//StateTextId
							"0",											//PvDefault
							"0",											//minValue
							"255",											//maxValue
							"255",											//hiLimit
							"0",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
					
					customName = DeviceVectors.getCustomName(outputs.elementAt(dO).getIdString(true), 0, 2);
					if(customName==null) 
					{
						desc = "Rocker";
						keynameTemp = keyname + " " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
					}
					
					//-------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							outputs.elementAt(dO),
							sensor,											//sensor text
							name + " Rocker",								//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.binaryOutput.intValue()+"",			//BO
							(bacnetID+2)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"3",											//StateTextId
							"0",											//PvDefault
							"0",											//minValue
							"1",											//maxValue
							"1",											//hiLimit
							"0",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));				
				}
				else if(outputs.elementAt(dO).getProfile().startsWith("F6-04-01"))
				{//- KeyCard sensor	F6-04-01
					// KeyCard outputs get an analog output and a multi-state output status with
					// range 1 to 3.
					sensorDescription = outputs.elementAt(dO).getProfile();	
					CustomName customName = DeviceVectors.getCustomName(outputs.elementAt(dO).getIdString(true), 0, 1);
					if(customName==null) 
					{
						desc = "KeyCard";
						keynameTemp = keyname + " [0] (1) " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
						outputs.elementAt(dO).setDescription(customName.getSensorName());
					}	
					//-------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							outputs.elementAt(dO),
							sensor,											//sensor text
							name + " [0] (1) KeyCard",						//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.analogOutput.intValue()+"",			//AO
							(bacnetID+1)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"",												//StateTextId
							"0",											//PvDefault
							"0",											//minValue
							"255",											//maxValue
							"255",											//hiLimit
							"0",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
					
					customName = DeviceVectors.getCustomName(outputs.elementAt(dO).getIdString(true), 0, 2);
					if(customName==null) 
					{
						desc = "Status";
						keynameTemp = keyname + " " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
					}
					
					//-------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							outputs.elementAt(dO),
							sensor,											//sensor text
							name + " Status",								//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.multiStateOutput.intValue()+"",		//MO
							(bacnetID+2)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"2",											//StateTextId
							"1",											//PvDefault
							"1",											//minValue
							"3",											//maxValue
							"3",											//hiLimit
							"1",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));				
				}
				else if(outputs.elementAt(dO).getProfile().startsWith("F6-04-02"))
				{//- KeyCard sensor; ERP2 	F6-04-02
					// The ERP2 KeyCard output follows the same two-row pattern.
					sensorDescription = outputs.elementAt(dO).getProfile();	
					CustomName customName = DeviceVectors.getCustomName(outputs.elementAt(dO).getIdString(true), 0, 1);
					if(customName==null) 
					{
						desc = "KeyCard ERP2";
						keynameTemp = keyname + " [0] (1) " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
						outputs.elementAt(dO).setDescription(customName.getSensorName());
					}	
					//-------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							outputs.elementAt(dO),
							sensor,											//sensor text
							name + " [0] (1) KeyCard ERP2",					//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.analogOutput.intValue()+"",			//AO
							(bacnetID+1)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"",												//StateTextId
							"0",											//PvDefault
							"0",											//minValue
							"255",											//maxValue
							"255",											//hiLimit
							"0",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
					
					customName = DeviceVectors.getCustomName(outputs.elementAt(dO).getIdString(true), 0, 2);
					if(customName==null) 
					{
						desc = "Status";
						keynameTemp = keyname + " " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
					}
					
					//-------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							outputs.elementAt(dO),
							sensor,											//sensor text
							name + " Status",								//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.multiStateOutput.intValue()+"",		//MO
							(bacnetID+2)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"2",											//StateTextId
							"1",											//PvDefault
							"1",											//minValue
							"3",											//maxValue
							"3",											//hiLimit
							"1",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));				
				}
				else if(outputs.elementAt(dO).getProfile().startsWith("F6-05-01"))
				{//- Liquid Leakage Sensor		F6-05-01
					// Liquid leakage outputs follow the same two-row pattern.
					sensorDescription = outputs.elementAt(dO).getProfile();	
					CustomName customName = DeviceVectors.getCustomName(outputs.elementAt(dO).getIdString(true), 0, 1);
					if(customName==null) 
					{
						desc = "Liquid Leakage Sensor";
						keynameTemp = keyname + " [0] (1) " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
						outputs.elementAt(dO).setDescription(customName.getSensorName());
					}	
					//-------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							outputs.elementAt(dO),
							sensor,											//sensor text
							name + " [0] (1) Liquid Leakage Sensor",		//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.analogOutput.intValue()+"",			//AO
							(bacnetID+1)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"",												//StateTextId
							"0",											//PvDefault
							"0",											//minValue
							"255",											//maxValue
							"255",											//hiLimit
							"0",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
					
					customName = DeviceVectors.getCustomName(outputs.elementAt(dO).getIdString(true), 0, 2);
					if(customName==null) 
					{
						desc = "Status";
						keynameTemp = keyname + " " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
					}
					
					//-------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							outputs.elementAt(dO),
							sensor,											//sensor text
							name + " Status",								//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.multiStateOutput.intValue()+"",		//MO
							(bacnetID+2)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"2",											//StateTextId
							"1",											//PvDefault
							"1",											//minValue
							"3",											//maxValue
							"3",											//hiLimit
							"1",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));				
				}
				else if(outputs.elementAt(dO).getProfile().startsWith("F6-05-00"))
				{//- Wind Speed Sensor		F6-05-00
					// Wind speed outputs follow the same two-row pattern.
					sensorDescription = outputs.elementAt(dO).getProfile();	
					CustomName customName = DeviceVectors.getCustomName(outputs.elementAt(dO).getIdString(true), 0, 1);
					if(customName==null) 
					{
						desc = "Wind Speed Threshold";
						keynameTemp = keyname + " [0] (1) " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
						outputs.elementAt(dO).setDescription(customName.getSensorName());
					}	
					//-------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							outputs.elementAt(dO),
							sensor,											//sensor text
							name + " [0] (1) Wind Speed Threshold",			//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.analogOutput.intValue()+"",			//AO
							(bacnetID+1)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"",												//StateTextId
							"0",											//PvDefault
							"0",											//minValue
							"255",											//maxValue
							"255",											//hiLimit
							"0",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
					
					customName = DeviceVectors.getCustomName(outputs.elementAt(dO).getIdString(true), 0, 2);
					if(customName==null) 
					{
						desc = "Status";
						keynameTemp = keyname + " " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
					}
					
					//-------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							outputs.elementAt(dO),
							sensor,											//sensor text
							name + " Status",								//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.multiStateOutput.intValue()+"",		//MO
							(bacnetID+2)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"2",											//StateTextId
							"1",											//PvDefault
							"1",											//minValue
							"3",											//maxValue
							"3",											//hiLimit
							"1",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));				
				}
				else if(outputs.elementAt(dO).getProfile().startsWith("F6-05-02"))
				{//- Smoke Alarm		F6-05-02
					// Smoke alarm outputs follow the same two-row pattern.
					sensorDescription = outputs.elementAt(dO).getProfile();	
					CustomName customName = DeviceVectors.getCustomName(outputs.elementAt(dO).getIdString(true), 0, 1);
					if(customName==null) 
					{
						desc = "Smoke Alarm";
						keynameTemp = keyname + " [0] (1) " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
						outputs.elementAt(dO).setDescription(customName.getSensorName());
					}	
					//-------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							outputs.elementAt(dO),
							sensor,											//sensor text
							name + " [0] (1) Smoke Alarm",					//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.analogOutput.intValue()+"",			//AO
							(bacnetID+1)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"",												//StateTextId
							"0",											//PvDefault
							"0",											//minValue
							"255",											//maxValue
							"255",											//hiLimit
							"0",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));
					
					customName = DeviceVectors.getCustomName(outputs.elementAt(dO).getIdString(true), 0, 2);
					if(customName==null) 
					{
						desc = "Status";
						keynameTemp = keyname + " " + desc;
					}
					else 
					{	//---a custom name is given
						desc = customName.getDescription();
						keynameTemp = customName.getName();
					}
					
					//-------------------------------------------------------------- new SensorObject();
					pointRows.add(new SensorObject(
							outputs.elementAt(dO),
							sensor,											//sensor text
							name + " Status",								//objectName
							keynameTemp,									//keyname
							loc,											//location
							ObjectType.multiStateOutput.intValue()+"",		//MO
							(bacnetID+2)+"",								//ObjectInstance
							sensorDescription,								//profile
							desc,											//description
							"2",											//StateTextId
							"1",											//PvDefault
							"1",											//minValue
							"3",											//maxValue
							"3",											//hiLimit
							"1",											//lowLimit
							"95",											//unitCode
							null											//StateTextIds
							));				
				}
			}
			else if(outputs.elementAt(dO).getProfile().startsWith("D5"))
			{//---------------------------------------------------------------------D5 Outputs
				//- Single Input Contact, Closer		D5-00-01
				sensorDescription = "D5-00-01";
				// Every D5 output takes this branch as a single binary output using state text 4.
				CustomName customName = DeviceVectors.getCustomName(outputs.elementAt(dO).getIdString(true), 0, 1);
				if(customName==null) 
				{
					desc = "Single Input Contact";
					keynameTemp = keyname + " [0] (1) " + desc;
				}
				else 
				{	//---a custom name is given
					desc = customName.getDescription();
					keynameTemp = customName.getName();
					outputs.elementAt(dO).setDescription(customName.getSensorName());
				}
				//-------------------------------------------------------------- new SensorObject();
				pointRows.add(new SensorObject(
						outputs.elementAt(dO),
						sensor,												//sensor text
						name + " [0] (1) Single Input Contact",				//objectName
						keynameTemp,										//keyname
						loc,												//location
						ObjectType.binaryOutput.intValue()+"",				//BO
						(bacnetID+1)+"",									//ObjectInstance
						sensorDescription,									//profile
						desc,												//description
						"4",												//StateTextId: open / closed
						"0",												//PvDefault
						"0",												//minValue
						"1",												//maxValue
						"1",												//hiLimit
						"0",												//lowLimit
						"95",												//unitCode
						null												//StateTextIds
						));
			}
			else if(outputs.elementAt(dO).getProfile().startsWith("A5") || outputs.elementAt(dO).getProfile().startsWith("D2") 
												|| outputs.elementAt(dO).getProfile().startsWith("D1")) 
			{//-------------------------------------------------------------------A5/D2/D1 Outputs
				// Outputs get no heartbeat, signal or RSSI rows. Their extras are {Sending},
				// {Msg.Selector} for multi-message profiles, and {Manufacturer}.
				boolean manuAlreadySet = false;
				// Keeps the sending and selector rows to one per output sensor.
				boolean suppressionAlreadySet = false;
				
				// Only changes from 0 when message 0 is missing in the output direction. It then
				// starts from the lowest defined id.
				int multimessageID = 0;  //=== message ID to start with

				// Output sensors start at message 0 in the output direction (2). When the profile
				// has no message 0, the walk starts at the lowest message id defined for that
				// direction instead.
				Profile profileMessage = DeviceVectors.findProfileMessageFor(outputs.elementAt(dO).getProfile(),0, 2);
				if (profileMessage == null) 
				{
					// A negative id means the profile has no message in the output direction; this
					// output then adds no rows and the next output follows.
					multimessageID = DeviceVectors.getLowestMessageID(outputs.elementAt(dO).getProfile(),2);
					if (multimessageID < 0) continue;
					profileMessage = DeviceVectors.findProfileMessageFor(outputs.elementAt(dO).getProfile(), multimessageID, 2);
					if (profileMessage == null) continue;
				}
				
				while (profileMessage != null) 
				{
					// Payloads are handled in the order the message lists them.
					Vector<Datapoint> plVector = profileMessage.getPayloads();
					for (int k = 0; k < plVector.size(); k++) 
					{
						String dt;
						// Maps each payload object type to its output counterpart. Analog input 0
						// becomes analog output 1, binary input 3 becomes binary output 4, and
						// multi-state input 13 becomes multi-state output 14. Every other code
						// passes through unchanged, so a profile that already declares an output
						// or value type keeps it.
						switch(plVector.elementAt(k).getType().intValue()) 
						{
							case 0 :
								//Reset calculated dt from 0 to 1 (->="Analog Output")
								dt=1+"";
								break;

							case 3 :
								dt=4+"";
								break;

							case 13 :
								dt=14+"";
								break;

							default :
								dt=plVector.elementAt(k).getType().intValue()+"";

						}
						
						// Output object names follow the same "[message] (point)" pattern as input
						// names, with the controller-based prefix.
						String on = name + " [" + profileMessage.getMessageID() + "] (" + plVector.elementAt(k).getId() + ") " + plVector.elementAt(k).getDescription();
						// Payload instances use the same base-plus-instance-id rule as inputs.
						String oi = (bacnetID + plVector.elementAt(k).getInstanceID())+"";
						
						// Custom names for output payloads are keyed by message id and point id,
						// like inputs.
						CustomName customName = DeviceVectors.getCustomName(outputs.elementAt(dO).getIdString(true), profileMessage.getMessageID(), plVector.elementAt(k).getId());
						
						// Taken from the message, like on the input side.
						sensorDescription = profileMessage.getProfile();
						
						if(customName==null) 
						{
							desc = profileMessage.getTitle() + ", " + plVector.elementAt(k).getDescription();
							// Default keynames append the payload description to the sensor
							// keyname.
							keynameTemp = keyname + " " + plVector.elementAt(k).getDescription();
						}
						else 
						{	//---a custom name is given
							desc = customName.getDescription();
							keynameTemp = customName.getName();
							// Any payload with a custom name renames the output sensor, so the
							// last one processed wins.
							outputs.elementAt(dO).setDescription(customName.getSensorName()); //set sensor name
						}	
						
						// On the output side, dt already holds the output counterpart of the
						// payload's type. The binary point therefore becomes a binary output with
						// its own state text.
						if (plVector.elementAt(k) instanceof BinaryPoint) 
						{
							// The binary output row takes the payload's off and on texts.
							BinaryPoint pnt = (BinaryPoint) plVector.elementAt(k);
							// The output binary point takes a fresh reference, off text first,
							// like the input side.
							stateTexts.add(new StateTexts(nextStateTextRef, new String[] {pnt.getOffText(), pnt.getOnText()}));
							
							//----------------------------------------------- new SensorObject(); (BinaryPoint)
							pointRows.add(new SensorObject(
									outputs.elementAt(dO),
									sensor,											//sensor text
									on,												//objectName
									keynameTemp,									//keyname
									loc,											//location
									dt,												//object type
									oi,												//ObjectInstance
									sensorDescription,								//profile
									desc,											//description
									"" + nextStateTextRef,							//StateTextId
									"0",											//PvDefault
									"0",											//minValue
									"0",											//maxValue
									"1",											//hiLimit
									"0",											//lowLimit
									"95",											//unitCode
									outputs.elementAt(dO).getStringAt(0)			//StateTextIds
									));
							
							// Keeps row and state text entry on the same reference number.
							nextStateTextRef++;
						} 
						
						else if (plVector.elementAt(k) instanceof AnalogIntPoint) 
						{
							// Output analog rows use the same range rule as input analog rows.
							AnalogIntPoint pnt = (AnalogIntPoint) plVector.elementAt(k);
							
							//------------------------------------------------ new SensorObject(); (AnalogIntPoint)
							pointRows.add(new SensorObject(
									outputs.elementAt(dO),
									sensor,											//sensor text
									on,												//objectName
									keynameTemp,									//keyname
									loc,											//location
									dt,												//object type
									oi,												//ObjectInstance
									sensorDescription,								//profile
									desc,											//description
									"",												//StateTextId
									"" + pnt.getMin(),								//PvDefault
									"" + pnt.getMin(),								//minValue
									"" + pnt.getMax(),								//maxValue
									"" + pnt.getMax(),								//hiLimit
									"" + pnt.getMin(),								//lowLimit
									"" + pnt.getUnits().intValue(),					//unitCode
									outputs.elementAt(dO).getStringAt(0)			//StateTextIds
									));
						} 
						
						else if (plVector.elementAt(k) instanceof AnalogFloatPoint) 
						{
							// Output float points follow the same range rule.
							AnalogFloatPoint pnt = (AnalogFloatPoint) plVector.elementAt(k);
							
							//------------------------------------------------ new SensorObject(); (AnalogFloatPoint)
							pointRows.add(new SensorObject(
									outputs.elementAt(dO),
									sensor,											//sensor text
									on,												//objectName
									keynameTemp,									//keyname
									loc,											//location
									dt,												//object type
									oi,												//ObjectInstance
									sensorDescription,								//profile
									desc,											//description
									"",												//StateTextId
									"" + pnt.getMin(),								//PvDefault
									"" + pnt.getMin(),								//minValue
									"" + pnt.getMax(),								//maxValue
									"" + pnt.getMax(),								//hiLimit
									"" + pnt.getMin(),								//lowLimit
									"" + pnt.getUnits().intValue(),					//unitCode
									outputs.elementAt(dO).getStringAt(0)			//StateTextIds
									));
						} 
						
						else if (plVector.elementAt(k) instanceof AnalogLongPoint) 
						{
							// Output long points follow the same range rule.
							AnalogLongPoint pnt = (AnalogLongPoint) plVector.elementAt(k);
							
							//------------------------------------------------ new SensorObject(); (AnalogLongPoint)
							pointRows.add(new SensorObject(
									outputs.elementAt(dO),
									sensor,											//sensor text
									on,												//objectName
									keynameTemp,									//keyname
									loc,											//location
									dt,												//object type
									oi,												//ObjectInstance
									sensorDescription,								//profile
									desc,											//description
									"",												//StateTextId
									"" + pnt.getMin(),								//PvDefault
									"" + pnt.getMin(),								//minValue
									"" + pnt.getMax(),								//maxValue
									"" + pnt.getMax(),								//hiLimit
									"" + pnt.getMin(),								//lowLimit
									"" + pnt.getUnits().intValue(),					//unitCode
									outputs.elementAt(dO).getStringAt(0)			//StateTextIds
									));
						} 
						
						else if (plVector.elementAt(k) instanceof PlainPoint) 
						{
							//new SensorObject(); (PlainPoint)
							pointRows.add(new SensorObject(
									outputs.elementAt(dO),
									sensor,											//sensor text
									on,												//objectName
									keynameTemp,									//keyname
									loc,											//location
									dt,												//object type
									oi,												//ObjectInstance
									sensorDescription,								//profile
									desc,											//description
									"",												//StateTextId
									"",												//PvDefault
									"",												//minValue
									"",												//maxValue
									"",												//hiLimit
									"",												//lowLimit
									"",												//unitCode
									outputs.elementAt(dO).getStringAt(0)			//StateTextIds
									));
						} 
						
						else if (plVector.elementAt(k) instanceof MultistatePoint) 
						{
							// The output multi-state payload's enumeration list becomes its state
							// text entry.
							MultistatePoint pnt = (MultistatePoint) plVector.elementAt(k);
							Vector<EnumerationValue> enums = pnt.getEnumerations();
							// One text per enumeration value, in order.
							String[] locations = new String[enums.size()];
							for (int h = 0; h < enums.size(); h++) 
							{
								locations[h] = enums.elementAt(h).getText();
							}
							// The texts keep enumeration order, so state 1 shows the first text,
							// as on the input side.
							stateTexts.add(new StateTexts(nextStateTextRef, locations));
							
							//-------------------------------------------------------- new SensorObject(); (MultistatePoint)
							pointRows.add(new SensorObject(
									outputs.elementAt(dO),
									sensor,											//sensor text
									on,												//objectName
									keynameTemp,									//keyname
									loc,											//location
									dt,												//object type
									oi,												//ObjectInstance
									sensorDescription,								//profile
									desc,											//description
									"" + nextStateTextRef,							//StateTextId
									"1",											//PvDefault
									"1",											//minValue
									"" + enums.size(),								//maxValue
									"" + enums.size(),								//hiLimit
									"1",											//lowLimit
									"95",											//unitCode
									outputs.elementAt(dO).getStringAt(0)			//StateTextIds
									));
							
							// Keeps each multi-state output's enumeration list under its own
							// reference, as on the input side.
							nextStateTextRef++;
						} 
						
						else if (plVector.elementAt(k) instanceof UnmappedPoint) 
						{
							//unmapped points get no EDE object
						} 
						
						else if (plVector.elementAt(k) instanceof BinaryValuePoint) 
						{
							BinaryValuePoint pnt = (BinaryValuePoint) plVector.elementAt(k);
							// On the output side a BinaryValuePoint is always exported as a binary
							// output. Its state text gets its own reference, just as on the input
							// side.
							stateTexts.add(new StateTexts(nextStateTextRef, new String[] {pnt.getOffText(), pnt.getOnText()}));
							
							//------------------------------------------------------ new SensorObject(); (BinaryValuePoint)
							pointRows.add(new SensorObject(
									outputs.elementAt(dO),
									sensor,											//sensor text
									on,												//objectName
									keynameTemp,									//keyname
									loc,											//location
									ObjectType.binaryOutput.intValue()+"",			//BO
									oi,												//ObjectInstance
									sensorDescription,								//profile
									desc,											//description
									"" + nextStateTextRef,							//StateTextId
									"0",											//PvDefault
									"0",											//minValue
									"0",											//maxValue
									"1",											//hiLimit
									"0",											//lowLimit
									"95",											//unitCode
									outputs.elementAt(dO).getStringAt(0)			//StateTextIds
									));
							
							// Advances past the reference just stored for this binary value point.
							nextStateTextRef++;
						}

						// The {Sending} and {Msg.Selector} rows are created once per output
						// sensor, while its first payload is handled. {Sending} uses the fixed
						// state text 6 (Send/Suppress) at offset 996. The selector takes offset
						// 997, which on the input side holds the {Signal} row.
						if(!suppressionAlreadySet) 
						{
							suppressionAlreadySet = true;
							// Point 5 under message -1 names the {Sending} row.
							customName = DeviceVectors.getCustomName(outputs.elementAt(dO).getIdString(true), -1, 5);
							// Without a custom name the keyname ends in "{Sending}".
							if(customName==null) 
							{
								// Without a custom name, the sending flag description uses the
								// first message's title.
								desc = profileMessage.getTitle() + ", " + "Radio Signal Creation Flag";
								keynameTemp = keyname + " {Sending}";
							}
							else 
							{	//---a custom name is given
								desc = customName.getDescription();
								keynameTemp = customName.getName();
							}
							
							//----------------------------------------------------------------------------- new SensorObject(); (BO "Signal send")
							pointRows.add(new SensorObject(
									outputs.elementAt(dO),
									sensor,											//sensor text
									name + " {Sending}",							//objectName
									keynameTemp,									//keyname
									loc,											//location
									ObjectType.binaryOutput.intValue()+"",			//BO
									(bacnetID+996)+"",								//ObjectInstance
									profileMessage.getProfile(),					//profile
									desc,											//description
									"6",											//StateTextId
									"0",											//PvDefault
									"0",											//minValue
									"1",											//maxValue
									"1",											//hiLimit
									"0",											//lowLimit
									"95",											//unitCode
									outputs.elementAt(dO).getStringAt(0)			//StateTextIds
									));
							
							// The list of message descriptions is stored under nextStateTextRef
							// even when the profile is not multi-message and no selector row
							// refers to it. That reference number is therefore consumed for every
							// output sensor of this kind. The selector's range follows the list
							// size; three messages give values 1 to 3.
							Vector<String> messageIDs = DeviceVectors.listMessageDescriptions(profileMessage.getProfile(), 2);
							// Copied into an array so the texts can be stored as one state text
							// entry.
							String[] messageTexts = new String[messageIDs.size()];
							for (int h = 0; h < messageIDs.size(); h++) 
							{
								messageTexts[h] = messageIDs.elementAt(h);
							}
							stateTexts.add(new StateTexts(nextStateTextRef, messageTexts));
							
							// The selector row exists only for profiles with several messages. Its
							// values 1 to n pick the message through the description list stored
							// just above.
							if(profileMessage.isMultiMessage())
							{
								// Point 6 under message -1 names the {Msg.Selector} row.
								customName = DeviceVectors.getCustomName(outputs.elementAt(dO).getIdString(true), -1, 6);
								if(customName==null) 
								{
									// Without a custom name, the selector description uses the
									// first message's title.
									desc = profileMessage.getTitle() + ", " + "Radio Signal Message ID Selector";
									keynameTemp = keyname + " {Msg.Selector}";
								}
								else 
								{	//---a custom name is given
									desc = customName.getDescription();
									keynameTemp = customName.getName();
								}
								
								//-------------------------------------------------------------------- new SensorObject(); (MO Message ID Selector)
								pointRows.add(new SensorObject(
										outputs.elementAt(dO),
										sensor,										//sensor text
										name + " {Msg.Selector}",					//objectName
										keynameTemp,								//keyname
										loc,										//location
										ObjectType.multiStateOutput.intValue()+"",	//MO
										(bacnetID+997)+"",							//ObjectInstance
										profileMessage.getProfile(),				//profile
										desc,										//description
										nextStateTextRef+"",						//StateTextId
										"1",										//PvDefault
										"1",										//minValue
										messageIDs.size()+"",						//maxValue
										messageIDs.size()+"",						//hiLimit
										"1",										//lowLimit
										"95",										//unitCode
										outputs.elementAt(dO).getStringAt(0)		//StateTextIds
										));
							}
							
							// Consumes the reference used by the message description list, whether
							// or not a selector row was added.
							nextStateTextRef++;
						}
						
						
						// Added once per output sensor, on its first payload.
						if(!manuAlreadySet) 
						{
							// The manufacturer row on outputs is still a multi-state input. It
							// uses the same offset 998 and state text 0 as on the input side.
							manuAlreadySet = true;
							customName = DeviceVectors.getCustomName(outputs.elementAt(dO).getIdString(true), -1, 4);
							if(customName==null) 
							{
								// Without a custom name, the manufacturer description uses the
								// first message's title.
								desc = profileMessage.getTitle() + ", " + "Manufacturer ID";
								keynameTemp = keyname + " {Manufacturer}";
							}
							else 
							{	//---a custom name is given
								desc = customName.getDescription();
								keynameTemp = customName.getName();
							}

							//----------------------------------------------------------------------- new SensorObject(); (manuf - multistate)
							pointRows.add(new SensorObject(
									outputs.elementAt(dO),
									sensor,											//sensor text
									name + " {Manufacturer}",						//objectName
									keynameTemp,									//keyname
									loc,											//location
									ObjectType.multiStateInput.intValue()+"",		//MI
									(bacnetID+998)+"",								//ObjectInstance
									profileMessage.getProfile(),					//profile
									desc,											//description
									"0",											//StateTextId
									manucode,										//PvDefault
									"0",											//minValue
									DeviceVectors.getManufacturers().size()+"",		//maxValue
									DeviceVectors.getManufacturers().size()+"",		//hiLimit
									"0",											//lowLimit
									"95",											//unitCode
									outputs.elementAt(dO).getStringAt(0)			//StateTextIds
									));
						}
					}
					
					//----------------------- go to next profile with higher message ID
					profileMessage = DeviceVectors.findNextProfileMessage(outputs.elementAt(dO).getProfile(), multimessageID, 2);
					if(profileMessage!=null) 
					{
						// Advances the walk past the message just found, so the loop reaches every
						// output message once.
						multimessageID = profileMessage.getMessageID();
					}
				}
			}
		}
	}
	
	
	/**
	 * Dispatches on action command only; each command string must match the one set on its
	 * control.
	 */
	@Override
	public final void actionPerformed(ActionEvent event) 
	{//---------------------------------------------------------------------------------------------
	//	This method handles all button and combo box actions of this frame.
	//---------------------------------------------------------------------------------------------
		String cmd = event.getActionCommand();
		// An unknown command falls through the switch and does nothing.
		switch (cmd) 
		{
			
			// The toggle state is copied into column 0 of every model row, so the shown rows match
			// the button.
			case "select" :
				//--- Select all toggle button
				for(int i=0 ; i< table.getModel().getRowCount() ; i++)
				{
					// Only rows of the table currently shown are changed, that is, the rows of the
					// selected combo entry. Rows of other sensors keep their state.
					table.getModel().setValueAt(selectAllToggle.isSelected(), i, 0);
				}
				break;
			
			// The table is rebuilt from pointRows each time, so it always reflects the current
			// point objects rather than an older table.
			case "sensor" :
				//------------------------------------------------------- sensorCombo is changed
				EdeCreatorFrame frame = this;  //use the EdeCreatorFrame as the parent frame
				
				// The eight names must match the eight columns of data built below. Column 7
				// carries the SensorObject itself and is labelled "object".
				final String[] ColNames = {
						language.getProperty("EDECreator.ColumnName.active"), 			//0
						language.getProperty("EDECreator.ColumnName.ID"), 				//1
						language.getProperty("EDECreator.ColumnName.Type"), 			//2
						language.getProperty("EDECreator.ColumnName.Name"),	 			//3
						language.getProperty("EDECreator.ColumnName.Keyname"), 			//4
						language.getProperty("EDECreator.ColumnName.Location"), 		//5
						language.getProperty("EDECreator.ColumnName.Value"), 			//6
						"object"														//7	(hidden)
						};

				// The selected combo text is the only filter key, so the sensor texts built in
				// loadPoints must match it exactly.
				String sensorText = (String) frame.sensorCombo.getSelectedItem(); 	//...used as filter
				SensorObject row;
				Vector<SensorObject> matched = new Vector<SensorObject>();
				
				// This literal must equal the first combo entry added in the constructor. Virtual
				// rows are listed only under this entry, and only when visible. Sensor rows are
				// matched by exact sensor text and never include virtual rows.
				if(sensorText.equals("eBox Points"))
				{//---add all virtual points:
					for(int i=0 ; i< frame.pointRows.size() ; i++)
					{//---first add all virtual objects to matched vector
						// Hidden virtual rows are never shown in the table.
						if(frame.pointRows.elementAt(i).isVirtual() && frame.pointRows.elementAt(i).isVisible())
						{
							matched.add(frame.pointRows.elementAt(i)); 
						}
					}
				}
				else
				{//---add all sensor points:
					// Sensor rows are grouped by their sensor text only, so two sensors with the
					// same text would share one table.
					for(int i=0 ; i< frame.pointRows.size() ; i++)
					{//---add all sensor objects to matched vector (as soon as the sensorText matches)
						// Virtual rows are kept out of sensor entries even when their sensor text
						// matches.
						if(frame.pointRows.elementAt(i).getSensorText().equals(sensorText) && !frame.pointRows.elementAt(i).isVirtual())
						{
							matched.add(frame.pointRows.elementAt(i)); 
						}
					}
				}
				// Eight columns per row, matching ColNames.
				final Object[][] data = new Object[matched.size()][8];
				// SensorObject supplies its own ordering through Comparable. The table first shows
				// the rows in that order, before the user sorts by a column.
				Collections.sort(matched);
				
				for (int i=0; i < matched.size(); i++) 
				{
					row = matched.elementAt(i);
					
					// Column 0 shows the row's current active flag.
					data[i][0] = row.isActive();
					data[i][1] = row.getObjectInstance();
					// Every SensorObject must hold its object type as a decimal integer string. A
					// non-numeric type throws NumberFormatException here, and the table for that
					// combo entry is not rebuilt. The table shows the ObjectType name for the
					// code, while writeEdeFile writes the raw number.
					data[i][2] = new ObjectType(Integer.parseInt(row.getObjectType())).toString();
					// The displayed values are copies taken when the table is built.
					data[i][3] = row.getObjectName();
					// The keyname shown is the generated or custom keyname.
					data[i][4] = row.getKeyName(); 
					data[i][5] = row.getLocation();
					data[i][6] = row.getPvDefault();
					data[i][7] = row;		//store SensorObject object in a hidden column
				}				
				
				//-------------------------------------------- use DeviceTableModel to set the isCellEditable for each column first
				frame.table = new JTable(new DeviceTableModel(data, ColNames));
				// Sorting is enabled on each new table because the table is rebuilt on every combo
				// change.
				frame.table.setAutoCreateRowSorter(true);	//allow all tables to be sorted
				
				// Despite its name, this renderer centers its cells.
				DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
				rightRenderer.setHorizontalAlignment( SwingConstants.CENTER );
				// One centered renderer instance is shared by three columns.
				frame.table.getColumnModel().getColumn(1).setCellRenderer( rightRenderer );	//objectInstance (centered)
				// The type name is centered with the same renderer.
				frame.table.getColumnModel().getColumn(2).setCellRenderer( rightRenderer ); //Type
				// Default values are centered like the id and type columns.
				frame.table.getColumnModel().getColumn(6).setCellRenderer( rightRenderer ); //PvDefault (centered)
								
				//-------------------------------------------- change single column sizes of JTable
				TableColumnModel cm = frame.table.getColumnModel();
				// Narrow fixed limits keep the check and number columns small.
				cm.getColumn(0).setMaxWidth(50);	//active
				// The instance column stays at most 70 pixels wide.
				cm.getColumn(1).setMaxWidth(70);	//ObjectInstance
				// Equal min and max width keep the type column at exactly 130 pixels.
				cm.getColumn(2).setMinWidth(130);	//Type: fixed width to keep it readable
				// Together with the minimum above, this fixes the type column width.
				cm.getColumn(2).setMaxWidth(130);
				// The location column stays at most 100 pixels wide.
				cm.getColumn(5).setMaxWidth(100);	//location
				// The default value column stays at most 60 pixels wide.
				cm.getColumn(6).setMaxWidth(60);	//PvDefault
				
				// The scroll pane is created on the first call only. Later combo changes only swap
				// its viewport view.
				if(frame.tableScrollPane == null)	//create tableScrollPane if needed
				{
					// Created lazily on the first "sensor" action.
					frame.tableScrollPane = new JScrollPane();
					// Scroll bars show only when the table exceeds the pane.
					frame.tableScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
					frame.tableScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
					// The pane fills the area between the combo and the bottom row of controls.
					frame.tableScrollPane.setBounds(10, 153, 1026, 523);
					// Added to mainPanel once, then reused.
					frame.mainPanel.add(frame.tableScrollPane);
				}
				
				// tableScrollPane and frame.tableScrollPane are the same field, because frame is
				// this.
				tableScrollPane.setViewportView(frame.table);
				break;
				
			case "xls" :
				//------------------- button "save XLS" pressed
				try 
				{
					// getCellEditor() returns null when no cell is being edited, so the caught
					// exception is the normal case. When a cell is being edited, this commits the
					// pending value before the data is read for export.
					table.getCellEditor().stopCellEditing();
				} 
				catch(Exception ex) 
				{
					//ignored: no cell is being edited
				}
							
				// parent is this frame.
				EdeCreatorFrame parent = this;
				// The export receives pointRows and stateTexts themselves, so it sees every active
				// flag and state text as it stands now.
				Project project = new Project(
						parent.projectNameField.getText(), 
						parent.authorField.getText(), 
						parent.device.getLabel(), 
						"0x" + BitUtil.longToHex(parent.device.getEnoceanID(), false) + " (" + parent.device.getEnoceanID() + ")",
						parent.device.getIpAddressText(),
						parent.device.getBacnet_id(),
						parent.pointRows, 
						parent.stateTexts);

				// The chooser starts in the working directory on every export.
				JFileChooser fileChooser = new JFileChooser();
				fileChooser.setCurrentDirectory(BitUtil.getWorkingDirectory());
				// A separate frame carries the disk icon for the chooser.
				JFrame fileframe = new JFrame();
				fileframe.setIconImage(IconLoader.getHddIcon());
				// The filter gets this frame as parent. The dialog itself is parented to a
				// separate frame carrying the disk icon.
				fileChooser.setFileFilter(new ExcelFileFilter(parent));
				int returnVal = fileChooser.showSaveDialog(fileframe);
				
				switch(returnVal)
				{
					case JFileChooser.APPROVE_OPTION:
						//------------------------------------------------- a file has been choosen as save destination
						String fileName = fileChooser.getSelectedFile().getAbsolutePath();
					
						// The match on the extension is case-sensitive, so a name ending in the
						// same extension with other letter case gets it appended a second time.
						if(!fileName.endsWith(language.getProperty("EDECreator.XLS.Extension"))) 
						{
							//------------------------------------- if it does not end with the extension then append it
			 				fileName += language.getProperty("EDECreator.XLS.Extension");
						}
					
						// The exporter result replaces the chooser result for the second switch.
						returnVal = ExcelExporter.exportToExcel(project, fileName);
						break;
					
					// JFileChooser.CANCEL_OPTION has the value 1, and the result switch below
					// treats 1 as a successful export. Remapping cancel to 3 sends it to the
					// silent default branch instead. APPROVE_OPTION is 0, but it is always
					// overwritten by the exporter result before the second switch. ERROR_OPTION
					// (-1) is left unchanged and also lands in the default branch, so it shows no
					// message.
					case JFileChooser.CANCEL_OPTION:
						// 3 stands for cancel and shows no dialog.
						returnVal = 3;				//cancel pressed
						break;
					
					default:
						//----------------------------------------------------------------------------- else do nothing
				}
				
				// This switch decides which dialog to show. The values are the ExcelExporter
				// result (0 and 2 show the error dialog, 1 shows success) plus the 3 set for
				// cancel. Any other value shows nothing.
				switch(returnVal)
				{
					// The error dialog for code 0.
					case 0 :	//--- configuration to Excel export failure
						JOptionPane.showMessageDialog(this, language.getProperty("EDECreator.NOK_XLS.Message"), 
								language.getProperty("EDECreator.NOK_XLS.Title"), JOptionPane.ERROR_MESSAGE);
						break;
						
					// The success dialog for code 1.
					case 1 :	//--- configuration successfully exported to Excel file!
						JOptionPane.showMessageDialog(this, language.getProperty("EDECreator.OK_XLS.Message"), 
								language.getProperty("EDECreator.OK_XLS.Title"), JOptionPane.INFORMATION_MESSAGE);
						break;
							
					// Code 2 shows the same error dialog as code 0.
					case 2 :	//--- Excel export failure
						JOptionPane.showMessageDialog(this, language.getProperty("EDECreator.NOK_XLS.Message"), 
								language.getProperty("EDECreator.NOK_XLS.Title"), JOptionPane.ERROR_MESSAGE);
						break;
						
					default :	//--- cancel pressed

				}
				break;
			
			
			case "save":
				//--------------------------------------------------------------- button "save" pressed
				try 
				{
					// Commits a cell edit still in progress before the files are written; the
					// exception is the normal case when no cell is being edited.
					table.getCellEditor().stopCellEditing();
				} 
				catch(Exception ex) 
				{
					//ignored: no cell is being edited
				}
				
				// frame is reused from the sensor case; here it is again this frame.
				frame = this;
				// The chooser allows directories only, because four files are created per save.
				fileChooser = new JFileChooser();	//ask for directory
				fileChooser.setCurrentDirectory(BitUtil.getWorkingDirectory());
				fileChooser.setDialogTitle(language.getProperty("EDECreator.DirectoryChooser"));
				fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		        fileChooser.setAcceptAllFileFilterUsed(false);
		        // Nothing is written unless a directory is approved.
		        if(fileChooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION) 
		        { 
		        	//----------------------- create 4 files in the given directory
		            String path = fileChooser.getSelectedFile().getPath();
		            // All four files go into the chosen directory and share the EnOcean id of the
		            // controller as prefix. This marks them as one export, e.g. <id>_Units.csv
		            // next to <id>_EDE.csv.
		            path += java.io.File.separator + enoceanIdText;
		            // The four files are written in order: Units, ObjTypes, StateTexts, EDE. The
		            // first failure stops the chain and shows the error text for that file. Files
		            // already written before it stay on disk.
		            if(writeUnitsFile(path + "_Units.csv"))
		            {
		            	if(writeObjectTypesFile(path + "_ObjTypes.csv"))
		            	{
		            		if(frame.writeStateTextsFile(path + "_StateTexts.csv"))
		            		{
		            			if(frame.writeEdeFile(path + "_EDE.csv"))
		            			{
		            				// Success is reported only after all four files were written.
		            				JOptionPane.showMessageDialog(frame, language.getProperty("EDECreator.OK.Message"), 
		            			              language.getProperty("EDECreator.OK.Title"), JOptionPane.INFORMATION_MESSAGE);
		            			}
		            			else
		            			{
			            			// Only the EDE file failed; the other three files were
			            			// written.
			            			JOptionPane.showMessageDialog(frame, language.getProperty("EDECreator.Error.EDE"), 
			            					language.getProperty("EDECreator.Error.FileTitle"), JOptionPane.ERROR_MESSAGE);
			            		}
		            		}
		            		else
		            		{
		            			// The StateTexts file failed, so no EDE file was written.
		            			JOptionPane.showMessageDialog(frame, language.getProperty("EDECreator.Error.StateTexts"), 
		            					language.getProperty("EDECreator.Error.FileTitle"), JOptionPane.ERROR_MESSAGE);
		            		}
		            	}
		            	else
		            	{
		            		// The ObjTypes file failed, so neither the state text nor the EDE file
		            		// was written.
		            		JOptionPane.showMessageDialog(frame, language.getProperty("EDECreator.Error.ObjTypes"), 
		            				language.getProperty("EDECreator.Error.FileTitle"), JOptionPane.ERROR_MESSAGE);
		            	}
		            }
		            else
		            {
		            	// The units file failed, so no other file was written.
		            	JOptionPane.showMessageDialog(frame, language.getProperty("EDECreator.Error.Units"), 
		            			language.getProperty("EDECreator.Error.FileTitle"), JOptionPane.ERROR_MESSAGE);
		            }
		        } 
				break;
			
			case "close":
				//------------------------------------------------------------------------ close (dispose)
				try 
				{
					// Commits a pending cell edit before the frame is disposed.
					table.getCellEditor().stopCellEditing();
				} 
				catch(Exception ex) 
				{
					//ignored: no cell is being edited
				}
				// Disposes only this frame; the application keeps running because DISPOSE_ON_CLOSE
				// is used.
				dispose();
				break;
		}
	}

	
	/**
	 * References 0 to 6 are fixed, and loadPoints refers to them by literal numbers, so their
	 * numbering and text order must stay as they are. References 7 to 9 are unused, and generated
	 * entries start at nextStateTextRef (10). This must run before any sensor row is built,
	 * because loadPoints appends the generated entries to the vector created here.
	 */
	private void loadStateTexts() 
	{
		stateTexts = new Vector<StateTexts>();
		//------------------------------------------------------------ first load all predefined state texts
		String[] manuF = new String[DeviceVectors.getManufacturers().size()];
		// Builds the manufacturer name list once per frame from DeviceVectors.
		for (int i =0; i < DeviceVectors.getManufacturers().size(); i++) 
		{
			// Name order follows getManufacturers(), which sets the state numbers.
			manuF[i] =  DeviceVectors.getManufacturers().elementAt(i).getName();
		}
		
		// Reference 0 lists manufacturer names in getManufacturers() order. The {Manufacturer}
		// rows use the sensor's manufacturer ID as default value and the size of this list as
		// maximum. The position of a name in this list must therefore match the manufacturer ID it
		// stands for.
		stateTexts.add(new StateTexts(0, manuF));
		// Used by the {Signal} rows of input sensors.
		stateTexts.add(new StateTexts(1, new String[] {"invalid", "valid"}));
				
		// Used by the window handle position and by the status rows, whose range is 1 to 3. BACnet
		// multi-state values start at 1, so value 1 shows "close" and value 3 shows "tilted".
		stateTexts.add(new StateTexts(2, new String[] {"close", "open", "tilted"}));
		// Used by the rocker rows, whose range is 0 to 1; 0 shows "on".
		stateTexts.add(new StateTexts(3, new String[] {"on", "off"}));
		
		// Used by the D5 single input contact rows on both sides.
		stateTexts.add(new StateTexts(4, new String[] {"open", "closed"}));
		// Used by the EnergyBow rows and by the output push button row.
		stateTexts.add(new StateTexts(5, new String[] {"released", "pressed"}));
		// Used only by the {Sending} rows of output sensors.
		stateTexts.add(new StateTexts(6, new String[] {"Send", "Suppress"}));

	}

	
	/**
	 * Returns false and prints the stack trace on any exception. The save action then stops and
	 * writes none of the remaining files.
	 */
	private static boolean writeUnitsFile(String path) 
	{//-----------------------------------------------------------------------
	// 	This method writes the table of engineering units to disk.
	//-----------------------------------------------------------------------
		try 
		{
			// Any existing units file at this path is overwritten.
			BufferedWriter fd = new BufferedWriter(new FileWriter(path));
			
			fd.write("#Encoding of BACnet Engineering Units;\n");
			fd.write("#Code;Unit Text\n");
			// Writes the EngineeringUnits codes 0 to 189 with their upper-cased names. Any unit
			// code written to the EDE file that falls in this range can then be looked up in the
			// units file.
			for (int i = 0; i < 190; i++) 
			{
				fd.write(i + ";" + new EngineeringUnits(i).toString().toUpperCase() + "\n");
			}
			// Closing flushes the buffered lines to the file.
			fd.close();
			
			// Reached only when every line was written and the file closed.
			return true;
		} 
		
		catch(Exception e) 
		{
			e.printStackTrace();
			return false;
		}
	}
	
	
	/**
	 * Like writeUnitsFile, this returns false on any exception so the save chain stops here.
	 */
	private static boolean writeObjectTypesFile(String path) 
	{//-----------------------------------------------------------------------
	// 	This method writes object types table to disk.
	//-----------------------------------------------------------------------
		try 
		{
			// Any existing object types file at this path is overwritten.
			BufferedWriter fd = new BufferedWriter(new FileWriter(path));
			
			fd.write("#Encoding of BACnet Object Types;\n");
			fd.write("#Code;Object Type\n");
			// Writes object type codes 0 to 30 with their ObjectType names. The object-type column
			// of the EDE file holds these numeric codes.
			for (int i = 0; i < 31; i++) 
			{
				fd.write(i + ";" + new ObjectType(i).toString() + "\n");
			}
			// Closing flushes the buffered lines to the file.
			fd.close();
			
			// Reached only when every line was written and the file closed.
			return true;
		} 
		
		catch(Exception e) 
		{
			e.printStackTrace();
			return false;
		}
	}
	
	
	/**
	 * Writes every entry of stateTexts, fixed and generated. It returns true only when the writer
	 * was closed without an exception.
	 */
	private boolean writeStateTextsFile(String path)
	{
		try 
		{
			// Any existing state text file at this path is overwritten.
			BufferedWriter fd = new BufferedWriter(new FileWriter(path));
			
			fd.write("#State Text Reference;\n");
			fd.write("#Reference Number;Text 1 or Inactive-Text ;Text 2 or Active-Text ;Text 3;Text 4;Text 5;...;Text n\n");
			// Each line holds the reference number and all of its texts, each followed by a
			// semicolon. For example, reference 2 is written as "2;close;open;tilted;". Entries
			// are written in the order they were added, so the fixed references 0 to 6 come first.
			for (int i = 0; i < stateTexts.size(); i++) 
			{
				// The reference number starts the line.
				fd.write(stateTexts.elementAt(i).getStateTextId() + ";");
				// All texts of an entry go on one line, however many there are.
				for (int j = 0; j < stateTexts.elementAt(i).getStateTexts().length; j++) 
				{
					fd.write(stateTexts.elementAt(i).getStateTexts()[j] + ";");
				}
				// Ends the entry's line.
				fd.write("\n");
			}
			// Closing flushes the buffered lines to the file.
			fd.close();
			
			// Reached only when every line was written and the file closed.
			return true;
		} 
		
		catch(Exception e) 
		{
			e.printStackTrace();
		}
		// Reached only after an exception.
		return false;
	}
	
	
	/**
	 * Writes the EDE file: header lines, then one line per active point. Empty project and author
	 * fields are replaced by the default texts from the language file.
	 */
	private boolean writeEdeFile(String path) 
	{
		try 
		{
			// The file is created or overwritten at the given path.
			BufferedWriter fd = new BufferedWriter(new FileWriter(path));
			
			// The title is written without a line break; the PROJECT_NAME line below supplies it
			// by starting with one.
			fd.write(language.getProperty("EDECreator.Title"));
			
			// Values are read at save time, so edits made after opening the frame are included.
			String projectName = projectNameField.getText();
			// The cast holds while versionSpinner keeps its default number model, which holds
			// Integer values. A model with another value type would throw ClassCastException here,
			// and writeEdeFile would return false.
			String version = ((Integer) versionSpinner.getValue()).toString();
			String author = authorField.getText();
			// Empty fields fall back to the default texts only in the written file; the text
			// fields keep their contents.
			if(projectName.equals("")) projectName = language.getProperty("EDECreator.Project");
			if(author.equals("")) author = language.getProperty("EDECreator.Author");
			
			fd.write("\nPROJECT_NAME;" + projectName + ";\n");
			fd.write("VERSION_OF_REFERENCEFILE;" + version + ";\n");
			// timestampText is set when the frame is created, not when saving. A frame left open
			// overnight therefore exports the date it was opened. Month abbreviations follow the
			// default locale.
			fd.write("TIMESTAMP_OF_LAST_CHANGE;" + timestampText + ";\n");
			fd.write("AUTHOR_OF_LAST_CHANGE;" + author + ";\n");
			// The layout version is fixed at 2.1; the 16 columns written per row follow that
			// header.
			fd.write("VERSION_OF_LAYOUT;2.1;\n");
			fd.write("#mandatory;mandatory;mandatory;mandatory;mandatory;optional;optional;optional;optional;optional;optional;optional;optional;optional;optional;optional\n");
			fd.write("#keyname;device obj.-instance;object-name;object-type;object-instance;description;present-value-default;min-present-value;max-present-value;settable;supports COV;hi-limit;low-limit;state-text-reference;unit-code;vendor-specific-address\n");
			// Only active rows are written, in pointRows order, whatever sorting the table shows.
			// Each row writes 16 fields whose order must match the #keyname header line column for
			// column. The device instance column holds the same bacnetIdText on every row.
			for (int i = 0; i < pointRows.size(); i++) 
			{
				//------------------------------------------------------------------------- export all active rows
				if(pointRows.elementAt(i).isActive())
				{
					// The keyname is either the custom name or the generated one.
					fd.write(pointRows.elementAt(i).getKeyName() + ";");
					// The device instance is the same on every line.
					fd.write(bacnetIdText + ";");
					// The object name is written as built in loadPoints, with message and point
					// ids included.
					fd.write(pointRows.elementAt(i).getObjectName() + ";");
					fd.write(pointRows.elementAt(i).getObjectType() + ";");
					// The instance is written as built in loadPoints, i.e. the sensor base plus
					// the offset of this point.
					fd.write(pointRows.elementAt(i).getObjectInstance() + ";");
					fd.write(pointRows.elementAt(i).getDescription() + ";");
					fd.write(pointRows.elementAt(i).getPvDefault() + ";");
					fd.write(pointRows.elementAt(i).getMinValue() + ";");
					fd.write(pointRows.elementAt(i).getMaxValue() + ";");
					// The 10th and 11th fields fill the settable and supports-COV columns of the
					// header.
					fd.write(pointRows.elementAt(i).getStateFalse() + ";");
					fd.write(pointRows.elementAt(i).getStateTrue() + ";");
					fd.write(pointRows.elementAt(i).getHiLimit() + ";");
					fd.write(pointRows.elementAt(i).getLowLimit() + ";");
					// Either a fixed reference 0 to 6, a generated reference from 10 upward, or
					// empty for analog rows.
					fd.write(pointRows.elementAt(i).getStReference() + ";");
					fd.write(pointRows.elementAt(i).getUnitCode() + ";");
					// The last field ends the line, so it has no trailing semicolon.
					fd.write(pointRows.elementAt(i).getRemarks() + "\n");
				}
			}
			// Closing flushes the buffered lines to the file.
			fd.close();
			
			// Reached only when every line was written and the file closed.
			return true;
		}
		catch(Exception e) 
		{
			e.printStackTrace();
		}
		// Reached only after an exception.
		return false;
	}
	
	
}  //END of class EdeCreatorFrame
