/*
 * Runs the configuration tool's main window. main loads settings, language, theme and menus,
 * creates the shared widgets, then builds the frame. The frame first shows a port picker; after
 * Basic or Advanced is chosen it switches to a layout of driver list, remote device list, device
 * configuration panel, sensor list and log. All state lives in static fields, so other classes
 * drive the window through static methods such as showDevice, showDriverRssi, appendLog and
 * setCloudConnected. Outgoing telegrams go through the USB CommListener or, in BACnet mode,
 * through the links registered with setErp2Radio and setRadio. Sensor commands queued by
 * addPendingDevice are sent later by releaseDevice for the matching receiver.
 */
package com.lanveza.gui;

import com.lanveza.ebox.FileLink;
import com.lanveza.ebox.PacketDispatcher;
import com.lanveza.ebox.SensorLink;
import com.lanveza.enocean.BasicSensor;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.RadioTelegram;
import com.lanveza.enocean.SensorDevice;
import com.lanveza.enocean.SensorInfo;
import com.lanveza.enocean.SensorStatus;
import com.lanveza.enocean.usb.CommListener;
import com.lanveza.enocean.usb.SensorMessage;
import com.lanveza.enocean.usb.USBPort;
import com.lanveza.gui.settings.BapSettingsPanel;
import com.lanveza.gui.settings.SimplePane;
import com.lanveza.gui.settings2.ChannelConfigPanel;
import com.lanveza.gui.settings2.ConfigPane;
import com.lanveza.gui.settings2.DoorEditor;
import com.lanveza.gui.settings2.EBoxConfigPanel;
import com.lanveza.gui.settings2.EboxSettingsPanel;
import com.lanveza.gui.settings2.ExtendedJoyPane;
import com.lanveza.gui.settings2.ExtendedPane;
import com.lanveza.gui.settings2.FanEditor;
import com.lanveza.gui.settings2.FirmwarePane;
import com.lanveza.gui.settings2.GlassEditor;
import com.lanveza.gui.settings2.HubConfigPanel;
import com.lanveza.gui.settings2.IrEditor;
import com.lanveza.gui.settings2.JalousieEditor;
import com.lanveza.gui.settings2.JoyPane;
import com.lanveza.gui.settings2.KeyEditor;
import com.lanveza.gui.settings2.LearnPane;
import com.lanveza.gui.settings2.LightEditor;
import com.lanveza.gui.settings2.MotionEditor;
import com.lanveza.gui.settings2.NightEditor;
import com.lanveza.gui.settings2.OutputEditor;
import com.lanveza.gui.settings2.PlugEditor;
import com.lanveza.gui.settings2.QuickEditor;
import com.lanveza.gui.settings2.RelayEditor;
import com.lanveza.gui.settings2.RepeaterPane;
import com.lanveza.gui.settings2.SensorEditor;
import com.lanveza.gui.settings2.StatusPane;
import com.lanveza.gui.settings2.SwitchEditor;
import com.lanveza.gui.settings2.TemperatureEditor;
import com.lanveza.gui.settings2.ThermostatEditor;
import com.lanveza.gui.settings2.UpEditor;
import com.lanveza.gui.settings2.ValveEditor;
import com.lanveza.gui.settings2.WindowEditor;
import com.lanveza.gui.transmit.ExtraEditorA;
import com.lanveza.gui.transmit.SendIntervalPane;
import com.lanveza.bacnet.BacnetNetwork;
import com.lanveza.database.CloudMonitor;
import com.lanveza.database.SensorDatabase;
import com.lanveza.project.SensorXmlImporter;
import com.lanveza.update.UpdateManager;
import com.lanveza.util.AppSettings;
import com.lanveza.util.BacnetSettingsDialog;
import com.lanveza.util.BitUtil;
import com.lanveza.util.ColoredEditorKit;
import com.lanveza.util.EepConfigLoader;
import com.lanveza.util.IconLoader;
import com.lanveza.util.PressButtonDialog;
import com.lanveza.util.ProjectDialog;
import com.lanveza.util.RssiThresholdDialog;
import com.lanveza.util.SensorFileManager;
import com.lanveza.util.SetKeyDialog;
import com.lanveza.util.XmlExporter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Only one instance is created, in main, and it is stored in mainFrame. The frame is its own
 * ActionListener and dispatches on action command strings, so a new button or menu item needs a
 * command string that matches a case in actionPerformed.
 */
public class AirConfig extends JFrame implements ActionListener {

    private static final long serialVersionUID = 1L;
    /**
     * USB listener. It is null while the radio is disabled in the settings, after the USB menu
     * item is unchecked, and briefly during a search before the new listener is created. The USB
     * send paths skip sending when it is null.
     */
    private static CommListener commListener = null;
    private static JPanel mainPanel;
	private static JScrollPane sensorScrollPane;
	private static JScrollPane deviceScrollPane;
	private static JScrollPane driverScrollPane;
	private static JPanel deviceConfigPanel;
	
	private static JTextPane sensorInfoPane;
	private static JTextPane sensorFooterPane;
	private static JLabel sensorRssiIcon;
	private static JTextPane driverInfoPane;
	private static JTextPane driverFooterPane;
	private static JLabel driverRssiIcon;
	
	private static JPanel mainImagePanel;
	
	private static Vector<USBPort> usbPorts;
	private static USBPort selectedPort;
	/**
	 * Holds one editor per value that getDirection returns on the shown object, indexed 0 to 18.
	 * Slot 17 stays null in both editor sets. The constructor fills the advanced set;
	 * setupEditorsForMode and resetEditors replace it with the basic set when startupMode is 1.
	 */
	private static ConfigTabsView [] deviceEditors = new ConfigTabsView[19];
	/**
	 * Index of the editor now placed in deviceConfigPanel. It is -1 while the placeholder image is
	 * shown.
	 */
	private static int editorIndex = -1;
	private static JTextPane logPane;
	private static JScrollPane logScrollPane;
	/**
	 * Opaque value kept for other classes through getUserData and setUserData; this class never
	 * reads it itself.
	 */
	private static Object userData = null;
	private static JLabel remoteDevicesLabel;
	private static JLabel driversLabel;
	private static JLabel deviceConfigLabel;
	private static JLabel sensorsLabel;
	private static JToggleButton listenMagnumButton;
	private static JToggleButton listenEnoceanButton;
	private static JToggleButton deviceScrollButton;
	private static JToggleButton sensorScrollButton;
	private static JButton clearMagnumButton;
	private static JButton clearEnoceanButton;

	private static JButton searchButton;
	private static Color basicColor;
	private static Color advancedColor;
	private static Color sensorHeaderColor;
	private static Color sensorTextColor;
	private static Color rssiGreen;
	private static Color rssiYellow;
	private static Color rssiRed;
	/**
	 * Telegrams waiting to be sent to sensors, each matched by receiver ID. addPendingDevice
	 * replaces an earlier entry for the same receiver, and releaseDevice sends and removes
	 * entries.
	 */
	private static Vector<RadioTelegram> pendingDevices = new Vector<RadioTelegram>();
	private static JLabel oemLogoLabel;
	private static Properties language;
	
	private static ImageIcon rssiUnknownIcon;
	private static ImageIcon rssiLevel0Icon;
	private static ImageIcon rssiLevel1Icon;
	private static ImageIcon rssiLevel2Icon;
	private static ImageIcon rssiLevel3Icon;
	private static ImageIcon rssiLevel4Icon;
	private static ImageIcon rssiLevel5Icon;
	private static ImageIcon rssiMesIcon;
	private static ImageIcon rssiLevIcon;
	private static ImageIcon rssiEnoIcon;
	private static ImageIcon rssiTkoIcon;
	private static ImageIcon rssiKpIcon;
	private static JButton basicButton = null;
	private static JButton advancedButton = null;
	private static JComboBox <String> portComboBox = null;
	private static JLabel usbPortLabel;

	/**
	 * 0 when os.name matches none of the checks in main, 1 for Windows, 2 for Mac, 3 for Linux.
	 */
	private static int osType = 0;
	/**
	 * Default kept when the language file has no parsable CommListener.USBOEMID. The value 1703
	 * selects the themed look, the cloud connection at startup, the OEM button layout and which
	 * language items stay visible.
	 */
	public static int oemId = 1703;
	public static long enoceanID = 0;
	private static AirConfig mainFrame;
	/**
	 * The bounds of the two RSSI icon labels are computed by layoutComponents and reused whenever
	 * showDriverRssi or showSensorDetails replace a label. They stay zero until the first layout.
	 */
	private static int driverRssiX = 0;
	private static int driverRssiY = 0;
	private static int driverRssiWidth = 0;
	private static int driverRssiHeight = 0;
	private static int sensorRssiX = 0;
	private static int sensorRssiY = 0;
	private static int sensorRssiWidth = 0;
	private static int sensorRssiHeight = 0;		
	/**
	 * Set once Basic or Advanced opens a USB port; search resets it. Together with bacnetMode it
	 * decides whether updateConnectionView shows the main layout.
	 */
	private static boolean portOpened = false;
	/**
	 * Set when a BACnet/IP entry is chosen and never cleared in this class. It switches every send
	 * path from commListener to the IP links.
	 */
	private static boolean bacnetMode = false;
	private static SensorXmlImporter selectedBacnetDevice = null;
	/**
	 * Every BACnet send path prefers this link over radio when both are set.
	 */
	private static FileLink erp2Radio = null;
	private static SensorLink radio = null;
	private static ConfigTabsView activeEditor = null;
	private static Object currentDevice = null;
	public static boolean showDriverPanel = true;
	public static boolean showDevicePanel = true;
	/**
	 * Controls whether addPendingDevice shows a PressButtonDialog; disableSensorPopup turns it off
	 * for the rest of the run.
	 */
	private static boolean showSensorDialog = true;
	private static UIDefaults uiDefaults;
	public static boolean englishUi = true;
	private static PressButtonDialog sensorPopup = null;
	private static Vector <SensorXmlImporter> bacnetDevices = new Vector<>();
	private static boolean cloudOnline = false;
	/**
	 * False until main has built the menus and set the texts. Before that, setCloudConnected only
	 * records the flag and leaves the menu items alone.
	 */
	private static boolean initialized = false;
	private static boolean erp2 = false;  
	/**
	 * Advanced sets this from the chosen port: 928 for an ERP2 port, 868 when the port's frequency
	 * text starts with "868", otherwise 902. Basic leaves it unchanged.
	 */
	public static int frequency = 902;

	private static JMenuBar menuBar;
	private static JRadioButtonMenuItem cloudOnItem;
	private static JRadioButtonMenuItem cloudOffItem;
	private static JRadioButtonMenuItem englishUsItem;
	private static JRadioButtonMenuItem englishEurItem;
	private static JRadioButtonMenuItem germanItem;
	private static JRadioButtonMenuItem italianItem;
	private static JRadioButtonMenuItem spanishItem;
	private static JRadioButtonMenuItem frenchItem;
	private static JMenuItem keyItem;
	private static JMenuItem rssiItem;
	private static JMenuItem projectItem;
	private static JMenuItem updateXmlItem;
	private static JMenuItem bacnetItem;
	private static JCheckBoxMenuItem usbItem;
	private static JMenuItem mergeItem;
	private static JMenuItem exportItem;
	private static JMenuItem exitItem;
	/**
	 * The positions 0 to 5 stand for English US, English EU, German, Italian, Spanish and French,
	 * matching the radio items in the language menu. setLanguageIndex can change it before main
	 * selects the matching item.
	 */
	private static int languageIndex = 0;
	private static boolean projectLoaded = false;
	private static SensorListPane deviceList;
	private static SensorScrollPane sensorList;
	private static JButton cloudButton = null;
	private static JButton clearCacheButton = null;
	private static int compareTypeFirst = 0;
	private static int compareTypeSecond = 0;
	/**
	 * Length of the title before a project suffix was added, or -1 when there is no suffix.
	 * setProjectTitle cuts the title back to this length.
	 */
	private static int savedTitleLength = -1;
	private static JMenu settingsMenu;

    /**
     * Startup order matters. Settings and language are loaded before any widget, because every
     * text comes from the language properties. UI colors are read only after color.map has been
     * applied. The widgets created here must exist before new AirConfig(), because the constructor
     * configures them and places them.
     */
    public static void main(String[] args)
	{
    	File xmlFile;
    	// An eep.xml left in includes is copied to the airConfig folder in the user's home,
    	// replacing any copy there, and the source is then deleted. If the copy fails, the source
    	// stays and only a stack trace is printed.
    	if((xmlFile = new File("includes/eep.xml")).exists())
    	{
    		File userDir;
    		if(!(userDir = new File(System.getProperty("user.home") + "/airConfig")).exists())
				userDir.mkdir();
			try 
			{
				File xmlFileUser = new File(System.getProperty("user.home") + "/airConfig/eep.xml");
				java.nio.file.Files.copy(xmlFile.toPath(), xmlFileUser.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
				xmlFile.delete();
			} 
    		catch (IOException ex) 
			{
    			ex.printStackTrace();
			}
			
    	}
    	
		// The OS is detected from the lowercased os.name. On Mac and Linux, applyFontToDefaults
		// changes every UI default font to Arial at size 10 before any component is created.
		if (System.getProperty("os.name").toLowerCase().contains("windows"))
			osType = 1;
		else
		if (System.getProperty("os.name").toLowerCase().contains("mac"))
		{
			applyFontToDefaults(new javax.swing.plaf.FontUIResource(new Font("Arial", 0, 10)));
			osType = 2;
		}
		else
			if (System.getProperty("os.name").toLowerCase().contains("linux"))
		{
			applyFontToDefaults(new javax.swing.plaf.FontUIResource(new Font("Arial", 0, 10)));
			osType = 3;
		}
		
		uiDefaults = UIManager.getDefaults();
	
	    // The hook runs on any normal JVM exit, including the System.exit calls from both exit
	    // dialogs, and closes all IP connections held by DeviceVectors.
	    Runtime.getRuntime ().addShutdownHook (new Thread (new Runnable ()
		{
	            @Override
			public final void run ()
	            {
	            	DeviceVectors.closeAllIpConnections();
	            }
	        }));
	    
	AppSettings.loadSettings();
	language = AppSettings.getLanguageProperties();
	// A missing or non-numeric OEM id ends the block by exception, keeping 1703 and leaving
	// englishUi true. A missing Country property ends it the same way after the id is parsed.
	// Otherwise the English US interface stays on only for Country US together with languageId 0.
	try
		{
			oemId = Integer.parseInt(language.getProperty("CommListener.USBOEMID"));
			if (!(language.getProperty("Country").equals("US")) || AppSettings.languageId > 0)
				englishUi = false;
		}
	catch (Exception ex) {}
	
	try 
	{
		// For OEM 1703 the Acryl look and AppTheme colors are applied, and a cloud connect is
		// tried if it is enabled. setCloudConnected only records that result here, because the
		// menu items and buttons do not exist yet. Other OEMs get the system look and feel.
		if (oemId == 1703)
		{
			javax.swing.UIManager.setLookAndFeel(new com.jtattoo.plaf.acryl.AcrylLookAndFeel());
			AppTheme theme = new AppTheme();
			theme.setUpColor();	
			
			if (AppSettings.cloudEnabled)
				setCloudConnected(SensorDatabase.connect());
		}
		else
			javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
		
		// Giving the slider focus color the slider background color makes the focus highlight
		// blend into the slider.
		UIManager.put("Slider.focus", UIManager.get("Slider.background")); 
	} catch (Exception e2) { }
	
	//dynamic color modification
	try{
		// Each line of color.map has the form key=r,g,b. For example, "a.b=10,20,30" stores
		// Color(10,20,30) under a.b in the UI defaults, which overrides what the theme set for
		// that key before the colors are read below. A malformed line or a missing file stops the
		// reading there; lines already applied stay.
		BufferedReader br = new BufferedReader(new FileReader(new File("includes/color.map")));
		String line;
		while((line = br.readLine()) != null)
		{
			int equal = line.indexOf('=');
			int comma1 = line.indexOf(',', equal);
			int comma2 = line.indexOf(',', comma1+1);
			String key = line.substring(0, line.indexOf('='));
			int red = Integer.parseInt(line.substring(equal + 1, comma1));
			int green = Integer.parseInt(line.substring(comma1+1, comma2));
			int blue = Integer.parseInt(line.substring(comma2+1));
			uiDefaults.put(key, new Color(red, green, blue));
		}
		br.close();
	}
	catch(Exception ex)
	{
		ex.printStackTrace();
	}
	
	    usbPorts = new Vector<USBPort>();
		UpdateManager.scanFirmwareVersions();
		UpdateManager.scanXmlVersions();
		// These colors are looked up by key in the UI defaults. Each is null when neither the
		// theme nor color.map defines its key.
		basicColor = uiDefaults.getColor("mes.main.btnBasic.Foreground");
		advancedColor = uiDefaults.getColor("mes.main.btnAdvanced.Foreground");
		sensorHeaderColor = uiDefaults.getColor("mes.main.SensorDescription.Header.Foreground");
		sensorTextColor = uiDefaults.getColor("mes.main.SensorDescription.Text.Foreground");
		rssiGreen = uiDefaults.getColor("mes.list.rssi.green");
		rssiYellow = uiDefaults.getColor("mes.list.rssi.yellow");
		rssiRed = uiDefaults.getColor("mes.list.rssi.red");
		
		// The icons must be loaded before the frame is built, because the constructor creates the
		// RSSI labels with rssiUnknownIcon.
		loadRssiIcons();
		menuBar = new JMenuBar();
		JMenu menu = new JMenu(language.getProperty("RemoteConfigTool.Menu.File.Title"));
		exportItem = new JMenuItem(language.getProperty("RemoteConfigTool.Menu.File.Export.Title"), new ImageIcon(IconLoader.getNamedIcon("export.png")));
		exportItem.setActionCommand("export");
		exportItem.setToolTipText(language.getProperty("RemoteConfigTool.Menu.File.Export.Tooltip"));
		mergeItem = new JMenuItem(language.getProperty("RemoteConfigTool.Menu.File.Merge.Title"), new ImageIcon(IconLoader.getNamedIcon("merge.png")));
		mergeItem.setActionCommand("merge");
		mergeItem.setToolTipText(language.getProperty("RemoteConfigTool.Menu.File.Merge.Tooltip"));
		
		exitItem = new JMenuItem(language.getProperty("RemoteConfigTool.Menu.File.Exit.Title"), new ImageIcon(IconLoader.getNamedIcon("exit.png")));
		exitItem.setToolTipText(language.getProperty("RemoteConfigTool.Menu.File.Exit.Tooltip"));
		exitItem.setActionCommand("exit");
		
		menu.add(exportItem);
		menu.add(mergeItem);
		menu.addSeparator();
		menu.add(exitItem);
		
		settingsMenu = new JMenu(language.getProperty("RemoteConfigTool.Menu.Settings.Title"));
		
		keyItem = new JMenuItem(language.getProperty("RemoteConfigTool.Menu.Settings.Key.Title"), new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btnKEY"))));
		keyItem.setToolTipText(language.getProperty("RemoteConfigTool.Menu.Settings.Key.Tooltip"));
		keyItem.setActionCommand("key");
		JMenu menu1 = new JMenu(language.getProperty("RemoteConfigTool.Menu.Settings.Cloud.Title"));
		ButtonGroup group = new ButtonGroup();
		cloudOnItem = new JRadioButtonMenuItem(language.getProperty("RemoteConfigTool.Menu.Settings.Cloud.On.Title"), new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btnDB.ok"))));
		cloudOnItem.setToolTipText(language.getProperty("RemoteConfigTool.Menu.Settings.Cloud.On.Tooltip"));
		cloudOffItem = new JRadioButtonMenuItem(language.getProperty("RemoteConfigTool.Menu.Settings.Cloud.Off.Title"), new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btnDB.nok"))));
		cloudOffItem.setToolTipText(language.getProperty("RemoteConfigTool.Menu.Settings.Cloud.Off.Tooltip"));
		cloudOnItem.setActionCommand("db");
		cloudOffItem.setActionCommand("db");
		group.add(cloudOnItem);
		group.add(cloudOffItem);
		// On is preselected whatever the cloud state is. The setCloudConnected call at the end of
		// main corrects the selection once initialized is true.
		cloudOnItem.setSelected(true);
		menu1.add(cloudOnItem);
		menu1.add(cloudOffItem);

		JMenu menu2 = new JMenu(language.getProperty("RemoteConfigTool.Menu.Settings.Language.Title"));
		menu2.setToolTipText(language.getProperty("RemoteConfigTool.Menu.Settings.Language.Tooltip"));
		ButtonGroup group1 = new ButtonGroup();
		englishUsItem = new JRadioButtonMenuItem(language.getProperty("RemoteConfigTool.Menu.Settings.Language.englishUS"), new ImageIcon(IconLoader.getNamedIcon("flag_us.png")));
		englishUsItem.setToolTipText(language.getProperty("RemoteConfigTool.Menu.Settings.Language.Tooltip"));
		englishUsItem.setActionCommand("language");
		englishEurItem = new JRadioButtonMenuItem(language.getProperty("RemoteConfigTool.Menu.Settings.Language.englishEUR"), new ImageIcon(IconLoader.getNamedIcon("flag_eu.png")));
		englishEurItem.setToolTipText(language.getProperty("RemoteConfigTool.Menu.Settings.Language.Tooltip"));
		englishEurItem.setActionCommand("language");
		germanItem = new JRadioButtonMenuItem(language.getProperty("RemoteConfigTool.Menu.Settings.Language.german"), new ImageIcon(IconLoader.getNamedIcon("flag_de.png")));
		germanItem.setToolTipText(language.getProperty("RemoteConfigTool.Menu.Settings.Language.Tooltip"));
		germanItem.setActionCommand("language");
		italianItem = new JRadioButtonMenuItem(language.getProperty("RemoteConfigTool.Menu.Settings.Language.italian"), new ImageIcon(IconLoader.getNamedIcon("flag_eu.png")));
		italianItem.setToolTipText(language.getProperty("RemoteConfigTool.Menu.Settings.Language.Tooltip"));
		italianItem.setActionCommand("language");
		spanishItem = new JRadioButtonMenuItem(language.getProperty("RemoteConfigTool.Menu.Settings.Language.spanish"), new ImageIcon(IconLoader.getNamedIcon("flag_es.png")));
		spanishItem.setToolTipText(language.getProperty("RemoteConfigTool.Menu.Settings.Language.Tooltip"));
		spanishItem.setActionCommand("language");
		frenchItem = new JRadioButtonMenuItem(language.getProperty("RemoteConfigTool.Menu.Settings.Language.french"), new ImageIcon(IconLoader.getNamedIcon("flag_fr.png")));
		frenchItem.setToolTipText(language.getProperty("RemoteConfigTool.Menu.Settings.Language.Tooltip"));
		frenchItem.setActionCommand("language");
		group1.add(englishUsItem);
		group1.add(englishEurItem);
		group1.add(germanItem);
		group1.add(italianItem);
		group1.add(spanishItem);
		group1.add(frenchItem);
		menu2.add(englishUsItem);
		menu2.add(englishEurItem);
		menu2.add(germanItem);
		menu2.add(italianItem);
		menu2.add(spanishItem);
		menu2.add(frenchItem);
		// Selects the item for languageIndex. A value outside 0 to 5 leaves no language item
		// selected.
		switch(languageIndex)
		{
			case 0:
				englishUsItem.setSelected(true);
				break;
			case 1:
				englishEurItem.setSelected(true);
				break;
			case 2:
				germanItem.setSelected(true);
				break;
			case 3:
				italianItem.setSelected(true);
				break;
			case 4:
				spanishItem.setSelected(true);
				break;
			case 5:
				frenchItem.setSelected(true);
				break;
		}
		
		rssiItem = new JMenuItem(language.getProperty("RemoteConfigTool.Menu.Settings.RSSI.Title"), new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btnRSSI"))));
		rssiItem.setToolTipText(language.getProperty("RemoteConfigTool.Menu.Settings.RSSI.Tooltip"));
		rssiItem.setActionCommand("rssi");
		bacnetItem = new JMenuItem(language.getProperty("RemoteConfigTool.Menu.Settings.BACnet.Title"), new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btnBACnet"))));
		bacnetItem.setToolTipText(language.getProperty("RemoteConfigTool.Menu.Settings.BACnet.Tooltip"));
		bacnetItem.setActionCommand("bacnet");
		//USB
		usbItem = new JCheckBoxMenuItem("Test", true);
		usbItem.setText(language.getProperty("RemoteConfigTool.Menu.Settings.USB.Title"));
		usbItem.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btnUSB_on"))));
		usbItem.setSelected(true);
		usbItem.setToolTipText(language.getProperty("RemoteConfigTool.Menu.Settings.USB.Tooltip"));
		usbItem.setActionCommand("usb");
		
		projectItem = new JMenuItem(language.getProperty("RemoteConfigTool.Menu.Settings.Project.Title"), new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_log_h"))));
		projectItem.setToolTipText(language.getProperty("RemoteConfigTool.Menu.Settings.Project.Tooltip"));
		projectItem.setActionCommand("project");
		updateXmlItem = new JMenuItem(language.getProperty("RemoteConfigTool.Menu.Settings.UpdateXML.Title"), new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btnXML"))));
		updateXmlItem.setToolTipText(language.getProperty("RemoteConfigTool.Menu.Settings.UpdateXML.Tooltip"));
		updateXmlItem.setActionCommand("xmlupdate");
		
		// The update XML item is not added here. showUpdateXmlItem appends a separator and that
		// item at the end, and the xmlupdate action later removes the last two entries of this
		// menu.
		settingsMenu.add(keyItem);
		settingsMenu.addSeparator();
		settingsMenu.add(menu1);
		settingsMenu.addSeparator();
		settingsMenu.add(menu2);
		settingsMenu.addSeparator();
		settingsMenu.add(bacnetItem);
		settingsMenu.addSeparator();
		settingsMenu.add(rssiItem);
		settingsMenu.addSeparator();
		settingsMenu.add(usbItem);
		settingsMenu.addSeparator();
		settingsMenu.add(projectItem);
		
		menuBar.add(menu);
		menuBar.add(settingsMenu);
		portComboBox = new JComboBox<String>();
		remoteDevicesLabel = new JLabel();
		driversLabel = new JLabel();
		deviceConfigLabel = new JLabel();
		sensorsLabel = new JLabel();
		
		cloudButton = new JButton();
		cloudButton.setIcon(new ImageIcon(IconLoader.getNamedIcon("cloud_OFF.png")));
		cloudButton.setFocusable(false);
		cloudButton.setContentAreaFilled(false);
		cloudButton.setBorder(BorderFactory.createEmptyBorder());
		
		clearCacheButton = new JButton();
		clearCacheButton.setIcon(new ImageIcon(IconLoader.getNamedIcon("btn_clear_d.png")));
		clearCacheButton.setToolTipText(language.getProperty("RemoteConfigTool.btnClearCache.Tooltip"));
		clearCacheButton.setActionCommand("clearcache");
		clearCacheButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Clearing is skipped while the database reports itself offline; setCloudConnected
				// also disables this button then.
				if(SensorDatabase.isOnline())
				{
					SensorDatabase.clearCloud();				
				}
			}
		});
		clearCacheButton.setFocusable(false);
		clearCacheButton.setContentAreaFilled(false);
		clearCacheButton.setBorder(BorderFactory.createEmptyBorder());
		
		deviceScrollButton = new JToggleButton("", false);
		sensorScrollButton = new JToggleButton("", false);
		listenMagnumButton = new JToggleButton("", true);
		listenEnoceanButton = new JToggleButton("", true);
		clearEnoceanButton = new JButton("");
		clearMagnumButton = new JButton("");
		clearMagnumButton.setToolTipText(language.getProperty("RemoteConfigTool.btnClr2.Tooltip"));
		sensorInfoPane = new JTextPane();
		sensorInfoPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
		sensorFooterPane = new JTextPane();
		sensorFooterPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
		driverInfoPane = new JTextPane();
		driverInfoPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
		driverFooterPane = new JTextPane();
		driverFooterPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
		// The frame is built only after every static widget above exists. setVisible shows the
		// startup screen with the port picker.
		mainFrame = new AirConfig();
		mainFrame.setIconImage(IconLoader.getOemSoftwareIcon());
		mainFrame.setVisible(true);
		new SensorFileManager();
		EepConfigLoader.loadProfiles();
		// With the radio enabled, the no-argument-port constructor with true is used when no COM
		// port is saved; the search button uses the same call to rescan. Otherwise a listener is
		// created for the saved port. With the radio disabled, no listener exists, and
		// updateConnectionView runs at once and shows the startup controls.
		if (AppSettings.radioEnabled)
		{
			if (AppSettings.comPort == null)
				commListener = new CommListener(true);
			else
				commListener = new CommListener(AppSettings.comPort);
		}
		else
			updateConnectionView();
	    // initialized is set only after the texts are in place. The following setCloudConnected
	    // then syncs the menu and the cloud icon with the result of the earlier connect.
	    updateTexts();
	    initialized = true;
		setCloudConnected(cloudOnline);
		// a start whose cloud connect failed polls as after a lost connection
		if (oemId == 1703 && AppSettings.cloudEnabled && !cloudOnline)
			startCloudPolling();
		new CloudMonitor();
    }

    /**
     * Builds the startup screen: the USB background image, the port picker, the search button, and
     * Basic and/or Advanced buttons according to AppSettings.startupMode. The panes, lists and
     * editors for the later main layout are prepared here but not shown yet.
     */
    public AirConfig() {
	    setTitle(language.getProperty("RemoteConfigTool.Main_Name")+" 6.03.00");
	    // With DO_NOTHING_ON_CLOSE, the window listener decides whether the application ends.
	    setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
	    addWindowListener(new WindowAdapter()
		{
	            @Override
			public final void windowClosing(WindowEvent we)
	            {
					String[] ObjButtons = {language.getProperty("RemoteConfigTool.Menu.File.Exit.Dialog.Yes"),language.getProperty("RemoteConfigTool.Menu.File.Exit.Dialog.No")};
					// The Yes/No dialog preselects No. Only Yes, result 0, disconnects the
					// database and exits; closing the dialog returns -1 and keeps the window open.
					int PromptResult = JOptionPane.showOptionDialog(mainFrame,language.getProperty("RemoteConfigTool.Menu.File.Exit.Dialog.Text"),language.getProperty("RemoteConfigTool.Menu.File.Exit.Dialog.Title"), JOptionPane.DEFAULT_OPTION, javax.swing.JOptionPane.WARNING_MESSAGE, null, ObjButtons,ObjButtons[1]);
					if (PromptResult == 0)
					{
						SensorDatabase.disconnect();
						System.exit(0);
					}
	            }
	        });
	    // The startup screen has a fixed size until setupEditorsForMode makes the frame resizable
	    // and enlarges it.
	    setMinimumSize(new Dimension(878, 712));
	    setResizable(false);
	    setBounds(50, 50, 878, 725);
	    // Every resize, including the setBounds calls in setupEditorsForMode, recomputes all pane
	    // bounds through layoutComponents.
	    addComponentListener(new ComponentAdapter() {
	        public void componentResized(ComponentEvent e) {
	            layoutComponents(getSize());
	        }
	        public void componentMoved(ComponentEvent e) {
	        }
	        public void componentShown(ComponentEvent e) {}
	        public void componentHidden(ComponentEvent e) {}
	    });
	    // The null layout means each component needs explicit bounds; layoutComponents supplies
	    // them for the main layout.
	    getContentPane().setLayout(null);
	    
	    mainPanel = new JPanel();
	    mainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
	    setContentPane(mainPanel);
	    mainPanel.setLayout(null);
	    
	    searchButton = new JButton();
	    searchButton.setBounds(345, 645, 30, 30);
	    // The search button, port label, port combo and both mode buttons start hidden and
	    // disabled. The else branch of updateConnectionView shows and enables them while nothing
	    // is connected.
	    searchButton.setVisible(false);
	    searchButton.setEnabled(false);
	    searchButton.setActionCommand("search");
	    searchButton.setToolTipText(language.getProperty("RemoteConfigTool.btnRefresh.Tooltip"));
	    searchButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_refresh_h"))));
	    searchButton.addActionListener(this);
	    
	    usbPortLabel = new JLabel(language.getProperty("RemoteConfigTool.lblUSBPort"));
		usbPortLabel.setVisible(false);
		usbPortLabel.setEnabled(false);
		usbPortLabel.setBounds(40, 620, 220, 30);
		usbPortLabel.setFont(new Font(usbPortLabel.getFont().getFontName(), 1, 12));
		portComboBox.setVisible(false);
		portComboBox.setEnabled(false);
		portComboBox.setToolTipText(language.getProperty("RemoteConfigTool.comboUSB.Tooltip"));
		portComboBox.setBounds(40, 645, 300, 30);
		if(oemId == 1703)
		{
			portComboBox.setForeground(advancedColor);
			usbPortLabel.setForeground(basicColor);
		}
		portComboBox.setFont(new Font(portComboBox.getFont().getFontName(), 2, 10));
	    basicButton = new JButton(language.getProperty("RemoteConfigTool.btnBasic.Title"));
	    basicButton.setToolTipText(language.getProperty("RemoteConfigTool.btnBasic.Tooltip"));
	    // Font style 3 is bold plus italic, as Font.BOLD is 1 and Font.ITALIC is 2.
	    Font font = new Font(basicButton.getFont().getFontName(), 3, 20);
	    basicButton.setForeground(basicColor);
	    basicButton.setFont(font);
		basicButton.setActionCommand("basic");
		basicButton.addActionListener(this);
		basicButton.setVisible(false);
		basicButton.setEnabled(false);
		
		advancedButton = new JButton(language.getProperty("RemoteConfigTool.btnAdvanced.Title"));
		advancedButton.setToolTipText(language.getProperty("RemoteConfigTool.btnAdvanced.Tooltip"));
		advancedButton.setForeground(advancedColor);
		advancedButton.setFont(font);
		advancedButton.setActionCommand("advanced");
		advancedButton.addActionListener(this);
		advancedButton.setVisible(false);
		advancedButton.setEnabled(false);
		
		try {
			BufferedImage usbImage = IconLoader.getNamedIcon(language.getProperty("Filenames.BackGround.SearchUSB"));
			JLabel usbLabel = new JLabel(new ImageIcon(usbImage));
			usbLabel.setBounds(40, 30, 778, 600);
			mainPanel.add(usbLabel);
		}
		catch (Exception ex) {}
	    
		// Mode 0 shows both buttons, with OEM 1703 getting a larger Basic and a smaller Advanced
		// button with swapped colors. Mode 1 shows only Basic and mode 2 only Advanced, each
		// labelled Start. Any other mode adds neither button.
		switch (AppSettings.startupMode)
		{
			case 0:
				final Font font1 = new Font(basicButton.getFont().getFontName(), 2, 10);
				if(oemId == 1703)
				{
					advancedButton.setFont(font1);
					basicButton.setBounds(599, 625, 220, 50);
					advancedButton.setBounds(480, 650, 110, 25);
					basicButton.setForeground(advancedColor);
					advancedButton.setForeground(basicColor);
				}
				else
				{
					basicButton.setBounds(406, 625, 200, 50);
					advancedButton.setBounds(619, 625, 200, 50);
				}
				mainPanel.add(basicButton);
				mainPanel.add(advancedButton);
				break;
			case 1:
				basicButton.setText("Start");
				basicButton.setBounds(599, 625, 220, 50);
				mainPanel.add(basicButton);
				break;
			case 2:
				advancedButton.setText("Start");
				advancedButton.setBounds(599, 625, 220, 50);
				mainPanel.add(advancedButton);
				break;
		}
		mainPanel.add(searchButton);
		mainPanel.add(usbPortLabel);
		mainPanel.add(portComboBox);
		
		try {
			BufferedImage oem1Image = IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.OEMLogoLeft"));
			// The logo label is placed only by layoutComponents and added to the panel only by
			// updateConnectionView.
			oemLogoLabel = new JLabel(new ImageIcon(oem1Image));
		}
		catch(Exception ex) { }
		
	    deviceConfigPanel = new JPanel();
	    deviceConfigPanel.setLayout(null);
	    deviceConfigPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
	    
	    // The placeholder panel is shown in deviceConfigPanel whenever showDevice gets null.
	    mainImagePanel = new JPanel();
	    mainImagePanel.setBounds(5, 5, 430, 627);
	    
	    
	    try {
	    	BufferedImage stdImage = IconLoader.getNamedIcon(language.getProperty("Filenames.BackGround.Main"));
	    	JLabel stdLabel = new JLabel(new ImageIcon(stdImage));
	    	mainImagePanel.add(stdLabel);
	    }
	    catch (Exception ex) {}
	    
	    deviceConfigPanel.add(mainImagePanel);
	    
	    // Each list class is constructed first, and its scroll pane is then read through a static
	    // getter, so the construction must come before the getScrollPane calls.
	    deviceList = new SensorListPane();
    	sensorList = new SensorScrollPane(AppSettings.guiRefreshDelay);
	    new DeviceListPanel();
	    
	    driverScrollPane = DeviceListPanel.getScrollPane();
	    driverScrollPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
	    deviceScrollPane = SensorListPane.getScrollPane();
	    deviceScrollPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
	    sensorScrollPane = SensorScrollPane.getScrollPane();
	    sensorScrollPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
	    deviceScrollButton.setActionCommand("scroll1");
	    deviceScrollButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_scroll"))));
	    deviceScrollButton.setSelectedIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_scroll_h"))));
	    deviceScrollButton.addActionListener(this);
	    sensorScrollButton.setActionCommand("scroll2");
	    sensorScrollButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_scroll"))));
	    sensorScrollButton.setSelectedIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_scroll_h"))));	    
	    sensorScrollButton.addActionListener(this);
	    listenMagnumButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_listen"))));
	    listenMagnumButton.setSelectedIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_listen_h"))));
	    listenMagnumButton.setActionCommand("listenmagnum");
	    listenMagnumButton.addActionListener(this);
	    listenEnoceanButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_listen"))));
	    listenEnoceanButton.setSelectedIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_listen_h"))));
	    listenEnoceanButton.setActionCommand("listenenocean");
	    listenEnoceanButton.addActionListener(this);
	    clearEnoceanButton.setActionCommand("clrenocean");
	    clearEnoceanButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_Clear"))));
	    clearEnoceanButton.setSelectedIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_Clear_h"))));
	    clearEnoceanButton.addActionListener(this);
	    clearMagnumButton.setActionCommand("clrmagnum");
	    clearMagnumButton.setIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_Clear"))));
	    clearMagnumButton.setSelectedIcon(new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.btn_Clear_h"))));
	    clearMagnumButton.addActionListener(this);
	    // The footers use ColoredEditorKit and are read-only. Both RSSI labels start with the
	    // unknown icon until a sensor or driver is shown.
	    driverFooterPane.setEditorKit(new ColoredEditorKit());
	    driverFooterPane.setEditable(false);
	    driverRssiIcon = new JLabel(rssiUnknownIcon);
	    driverInfoPane.setEditable(false);
	    driverRssiIcon.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
	    sensorInfoPane.setEditable(false);
    	sensorFooterPane.setEditorKit(new ColoredEditorKit());
	    sensorFooterPane.setEditable(false);
	    sensorRssiIcon = new JLabel(rssiUnknownIcon);
	    sensorRssiIcon.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
	    
	    // Log text is centred through the logical style of the log pane.
	    DefaultStyledDocument doc = new DefaultStyledDocument();
	    Style styleCenter = doc.addStyle("center", null);
	    StyleConstants.setAlignment(styleCenter, StyleConstants.ALIGN_CENTER);
	    
	    logPane = new JTextPane(doc);
	    logPane.setLogicalStyle(styleCenter);
	    logPane.setEditable(false);
	    logScrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
	    logScrollPane.setViewportView(logPane);
	    logScrollPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
	    
	    // The menu items are created in main but registered here, because this instance exists
	    // only now.
	    cloudOnItem.addActionListener(this);
	    cloudOffItem.addActionListener(this);
	    englishUsItem.addActionListener(this);
	    englishEurItem.addActionListener(this);
	    germanItem.addActionListener(this);
	    italianItem.addActionListener(this);
	    spanishItem.addActionListener(this);
	    frenchItem.addActionListener(this);
	    keyItem.addActionListener(this);
	    rssiItem.addActionListener(this);
		bacnetItem.addActionListener(this);
	    usbItem.addActionListener(this);
	    projectItem.addActionListener(this);
	    updateXmlItem.addActionListener(this);
	    exportItem.addActionListener(this);
	    mergeItem.addActionListener(this);
	    exitItem.addActionListener(this);
	    // DeviceVectors is created before the editors. These editors are the advanced set that
	    // showDevice indexes by getDirection.
	    new DeviceVectors();
	    deviceEditors[0] = new EBoxConfigPanel();
	    deviceEditors[1] = new EboxSettingsPanel();
	    deviceEditors[2] = new BapSettingsPanel();
	    deviceEditors[3] = new SensorEditor();
	    deviceEditors[4] = new ValveEditor();
	    deviceEditors[5] = new RepeaterPane();
	    deviceEditors[6] = new DoorEditor();
	    deviceEditors[7] = new ChannelConfigPanel();
	    deviceEditors[8] = new TemperatureEditor();
	    deviceEditors[9] = new RelayEditor();
	    deviceEditors[10] = new PlugEditor();
	    deviceEditors[11] = new NightEditor();
	    deviceEditors[12] = new LightEditor();
	    deviceEditors[13] = new FanEditor();
	    deviceEditors[14] = new JalousieEditor();
	    deviceEditors[15] = new JoyPane();
	    deviceEditors[16] = new ExtraEditorA();
	    deviceEditors[17] = null;
	    deviceEditors[18] = new HubConfigPanel();
    }
	
	
	/**
	 * Appends one styled run to the sensor info pane, clearing it first when clear is true.
	 * showSensorDetails builds the whole text from a sequence of these calls.
	 */
	private static void appendSensorText(boolean clear, String text, int size, Color fontColor, boolean bold)
	{
		Document doc = sensorInfoPane.getStyledDocument();
		SimpleAttributeSet font = new SimpleAttributeSet();
		StyleConstants.setFontSize(font, size);
		StyleConstants.setBold(font, bold);
		StyleConstants.setForeground(font, fontColor);
		try
		{
			if (clear)
				doc.remove(0, doc.getLength());		
			doc.insertString(doc.getLength(), text, font);
		}
		catch(BadLocationException ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Appends a run to the sensor footer with the bold flag forced on, then merges the run's
	 * attributes into the paragraphs of the footer text, so the size and colour also apply at
	 * paragraph level.
	 */
	private static void appendSensorFooter(boolean clear, String text, int size, Color fontColor, boolean bold)
	{
		StyledDocument doc = sensorFooterPane.getStyledDocument();
		SimpleAttributeSet font = new SimpleAttributeSet();
		StyleConstants.setFontSize(font, size);
		StyleConstants.setBold(font, true);
		StyleConstants.setForeground(font, fontColor);
		try
		{
			if (clear)
				doc.remove(0, doc.getLength());
			doc.insertString(doc.getLength(), text, font);
			doc.setParagraphAttributes(0, doc.getLength() - 1, font, false);
		}
		catch(BadLocationException ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * fontColor picks the colour: 1 gives the header colour, 2 the text colour, 4 red. Case 3 and
	 * any other value keep the default colour. Text is always bold, whatever bold says.
	 */
	public static void appendDriverText(boolean clear, String text, int size, int fontColor, boolean bold)
	{
		Document doc = driverInfoPane.getStyledDocument();
		SimpleAttributeSet font = new SimpleAttributeSet();
		StyleConstants.setFontSize(font, size);
		StyleConstants.setBold(font, true);
		switch (fontColor)
		{
			case 1:
				StyleConstants.setForeground(font, sensorHeaderColor);
				break;
			case 2:
				StyleConstants.setForeground(font, sensorTextColor);
				break;
			case 3:
				System.out.println("3 RECEIVED");
				break;
			case 4:
				System.out.println("4 RECEIVED");
				StyleConstants.setForeground(font, Color.RED);
				break;
		}
		
		try
		{
			if (clear)
				doc.remove(0, doc.getLength());
			doc.insertString(doc.getLength(), text, font);
		}
		catch(BadLocationException ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * A positive rssi is shown as " -rssi" plus the db label, coloured by presetLevel1 and
	 * presetLevel2, and one of six bar icons is chosen by presetLevel3 to presetLevel7. Zero or a
	 * negative value is treated as a code instead of a level. A new label is created each time, so
	 * the old one is removed and the new one is placed at the bounds stored by layoutComponents.
	 */
	public static void showDriverRssi(int rssi)
	{
		mainPanel.remove(driverRssiIcon);
		if (rssi > 0)
		{	
			appendDriverFooter(true, " " + language.getProperty("RemoteConfigTool.SensorInfo.RSSI"), 14, sensorHeaderColor, true);
			// Checks run from the highest threshold down, so larger values count as weaker. For
			// example, with presetLevel1 at 70 and presetLevel2 at 85, rssi 80 prints " -80" in
			// yellow, 90 prints in red and 60 in green.
			if (rssi >= AppSettings.presetLevel2)
				appendDriverFooter(false, " -" + String.valueOf(rssi), 14, rssiRed, true);
			else
				if (rssi >= AppSettings.presetLevel1)
					appendDriverFooter(false, " -" + String.valueOf(rssi), 14, rssiYellow, true);
				else
					appendDriverFooter(false, " -" + String.valueOf(rssi), 14, rssiGreen, true);
			
			appendDriverFooter(false, language.getProperty("RemoteConfigTool.SensorInfo.db"), 10, sensorHeaderColor, true);
			if (rssi >= AppSettings.presetLevel3)
				driverRssiIcon = new JLabel(rssiLevel0Icon);
			else
				if (rssi >= AppSettings.presetLevel4)
					driverRssiIcon = new JLabel(rssiLevel1Icon);
				else
					if (rssi >= AppSettings.presetLevel5)
						driverRssiIcon = new JLabel(rssiLevel2Icon);
					else
						if (rssi >= AppSettings.presetLevel6)
							driverRssiIcon = new JLabel(rssiLevel3Icon);
						else
							if (rssi >= AppSettings.presetLevel7)
								driverRssiIcon = new JLabel(rssiLevel4Icon);
							else
								driverRssiIcon = new JLabel(rssiLevel5Icon);
		}
		else
		{
			appendDriverFooter(true, " " + language.getProperty("MES_ScrollPane.Driver"), 14, sensorHeaderColor, true);
			// The negated value selects a type icon. For example, rssi -10 gives code 10 and the
			// KP icon. Codes 11, 2, 41 and 14 have their own icons; 0 and any other code give the
			// unknown icon.
			int code = -rssi;
			switch (code)
			{
				case 10:
					driverRssiIcon = new JLabel(rssiKpIcon);
					break;
				case 11:
					driverRssiIcon = new JLabel(rssiEnoIcon);
					break;
				case 2:
					driverRssiIcon = new JLabel(rssiTkoIcon);
					break;
				case 41:
					driverRssiIcon = new JLabel(rssiMesIcon);
					break;
				case 14:
					driverRssiIcon = new JLabel(rssiLevIcon);
					break;
				default:
					driverRssiIcon = new JLabel(rssiUnknownIcon);
					break;
			}
		}
		driverRssiIcon.setBounds(driverRssiX, driverRssiY, driverRssiWidth, driverRssiHeight);
		driverRssiIcon.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
		mainPanel.add(driverRssiIcon);
		mainPanel.repaint();		
	}
	
	/**
	 * Works like appendSensorFooter, but on the driver footer pane that showDriverRssi fills.
	 */
	private static void appendDriverFooter(boolean clear, String text, int size, Color fontColor, boolean bold)
	{
		StyledDocument doc = driverFooterPane.getStyledDocument();
		SimpleAttributeSet font = new SimpleAttributeSet();
		StyleConstants.setFontSize(font, size);
		StyleConstants.setBold(font, true);
		StyleConstants.setForeground(font, fontColor);
		try
		{
			if (clear)
				doc.remove(0, doc.getLength());
			doc.insertString(doc.getLength(), text, font);
			doc.setParagraphAttributes(0, doc.getLength() - 1, font, false);
		}
		catch(BadLocationException ex)
		{
			ex.printStackTrace();
		}
	}
	
	public static boolean isListenEnoceanSelected()
	{
		return listenEnoceanButton.isSelected();
	}
	
	public static boolean isListenMagnumSelected()
	{
		return listenMagnumButton.isSelected();
	}
	
	/**
	 * Closes the previous link only when a different one replaces it, so passing the same link
	 * again keeps it open. Passing null closes the current link and clears it.
	 */
	public static void setErp2Radio(FileLink newRadio)
	{
		if (erp2Radio != null)
			if (erp2Radio != newRadio)
			{
				erp2Radio.close();
				erp2Radio = null;
			}
		erp2Radio = newRadio;
	}
	
	/**
	 * The same replacement rule as setErp2Radio, for the non-ERP2 link.
	 */
	public static void setRadio(SensorLink newRadio)
	{
		if (radio != null)
			if (radio != newRadio)
			{
				radio.close();
				radio = null;
			}
		radio = newRadio;
	}
	
	/**
	 * Called by DeviceVectors when an IP link ends: a link that was the radio is no longer.
	 */
	public static void releaseRadio(Object link)
	{
		if (erp2Radio == link)
			erp2Radio = null;
		if (radio == link)
			radio = null;
	}
	
	/**
	 * Clears the remote device list, with false passed to disconnectAndClear, and sets the type.
	 * It then adds every device of that type; a null vector leaves the list empty.
	 */
	public static void showDevicesOfType (int deviceTypeIndex)
	{
		SensorListPane.disconnectAndClear(false);
		SensorListPane.setDeviceType(deviceTypeIndex);
		Vector <?> devices = DeviceVectors.getDevicesByType(deviceTypeIndex);
		if (devices != null)
			for (int a = 0; a < devices.size(); a ++)
				SensorListPane.addItem(devices.get(a));
	}
	
	/**
	 * The previous editor is made read-only before the panel is cleared. Null shows the
	 * placeholder and resets editorIndex. Otherwise getDirection on a SensorInfo, SensorStatus or
	 * SensorDevice picks the slot; any other type keeps the previous index. The index must name a
	 * filled slot, 0 to 18 except 17. The channel label and combo are added only when the editor
	 * has a combo, and the enable box only together with it.
	 */
	public static void showDevice(Object object, boolean getState)
	{
		if (activeEditor != null)
			activeEditor.setEditable(false);
		currentDevice = object;
		deviceConfigPanel.removeAll();
		if (object == null)
		{	
			deviceConfigPanel.add(mainImagePanel);
			editorIndex = -1;
			return;
		}
		else
		{
			if (object instanceof SensorInfo)
				editorIndex = ((SensorInfo) object).getDirection();
			else
				if (object instanceof SensorStatus)
					editorIndex = ((SensorStatus) object).getDirection();
				else
					if (object instanceof SensorDevice)
						editorIndex = ((SensorDevice) object).getDirection();
		}
		activeEditor = deviceEditors[editorIndex];
		if (activeEditor.getDeviceCombo() != null)
		{
			JLabel lbl = new JLabel(language.getProperty("RemoteConfigTool.Channel"));
			lbl.setFont(new Font("Tahoma", 2, 11));
			lbl.setBounds(320, 8, 60, 20);
			deviceConfigPanel.add(lbl);
			deviceConfigPanel.add(activeEditor.getDeviceCombo());
			if (activeEditor.getEnableCheckBox() != null)
				deviceConfigPanel.add(activeEditor.getEnableCheckBox());
		}
		deviceConfigPanel.add(activeEditor.getTabbedPane());
		// State is loaded before editing is enabled, so the editor is filled before it takes
		// input.
		activeEditor.setItemState(object, getState);
		activeEditor.setEditable(true);
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		// All branches run on the event thread, so the dialogs, sleeps and port operations below
		// block the window until they finish.
		String selected;
		switch (e.getActionCommand())
		{
		case "language":
			// englishUi becomes true only for the English US item. If no item is selected,
			// languageIndex keeps its old value and the switch re-selects that item.
			englishUi = false;
			if(englishUsItem.isSelected())
			{
				englishUi = true;
				languageIndex = 0;
			}
			else if(englishEurItem.isSelected())
				languageIndex = 1;
			else if(germanItem.isSelected())
				languageIndex = 2;
			else if(italianItem.isSelected())
				languageIndex = 3;
			else if(spanishItem.isSelected())
				languageIndex = 4;
			else if(frenchItem.isSelected())
				languageIndex = 5;	
			
			switch(languageIndex)
			{
				case 0:
					englishUsItem.setSelected(true);
					break;
				case 1:
					englishEurItem.setSelected(true);
					break;
				case 2:
					germanItem.setSelected(true);
					break;
				case 3:
					italianItem.setSelected(true);
					break;
				case 4:
					spanishItem.setSelected(true);
					break;
				case 5:
					frenchItem.setSelected(true);
					break;
			}
			
			// The language is loaded, saved and read back, then updateTexts refreshes labels,
			// button texts and some tooltips. Menu titles keep their startup text. The editors are
			// rebuilt so they pick up the new texts.
			AppSettings.loadLanguage(languageIndex);
			AppSettings.saveSettings();
			language = AppSettings.getLanguageProperties();
			updateTexts();		
			resetEditors();
			break;
		case "usb":
			// When checked, any existing listener is closed and dropped. The event thread then
			// pauses for one second before a non-scanning listener is created and the port chosen
			// earlier is reopened.
			if (usbItem.isSelected())
			{		
				if (commListener != null)
				{
					commListener.closePort();
					commListener = null;
					try 
					{
					    Thread.sleep(1000);
					} catch(InterruptedException ex) {}					
				}
				commListener = new CommListener(false);
				// In BACnet mode no USB port was chosen.
				if (selectedPort != null)
					commListener.openPort(selectedPort.getCpi(), selectedPort.getChipID_Long(), selectedPort.getBaseID());
			}
			else
				if (commListener != null)
				{
					commListener.closePort();
					commListener = null;
				}
			break;
		case "bacnet":
				new BacnetSettingsDialog().setVisible(true);
			break;
		case "export":
			// chooseAndExportSensors reports success or failure as a boolean, and a message dialog
			// shows which.
			if (XmlExporter.chooseAndExportSensors())
				JOptionPane.showMessageDialog(this, language.getProperty("RemoteConfigTool.Menu.File.Export.Messages.OK.Text"), language.getProperty("RemoteConfigTool.Menu.File.Export.Messages.OK.Title"),	JOptionPane.INFORMATION_MESSAGE);
			else
				JOptionPane.showMessageDialog(this, language.getProperty("RemoteConfigTool.Menu.File.Export.Messages.Error.Text"), language.getProperty("RemoteConfigTool.Menu.File.Export.Messages.Error.Title"),	JOptionPane.ERROR_MESSAGE);
			break;
		case "merge":
			int result;
			// A negative result is an error, 0 is a clean merge, and a positive count is how many
			// entries were skipped. For example, 3 shows the OK text followed by a line with "3"
			// and the skipped text, as a warning.
			if ((result = SensorXmlImporter.importSensorInfoDirectory()) < 0)
				JOptionPane.showMessageDialog(this, language.getProperty("RemoteConfigTool.Menu.File.Merge.Messages.Error.Text"), language.getProperty("RemoteConfigTool.Menu.File.Merge.Messages.Error.Title"),	JOptionPane.ERROR_MESSAGE);
			else
				if (result == 0)
					JOptionPane.showMessageDialog(this, language.getProperty("RemoteConfigTool.Menu.File.Merge.Messages.OK.Text"), language.getProperty("RemoteConfigTool.Menu.File.Merge.Messages.OK.Title"),	JOptionPane.INFORMATION_MESSAGE);
				else
					JOptionPane.showMessageDialog(this, language.getProperty("RemoteConfigTool.Menu.File.Merge.Messages.OK.Text") + "\n" + result + " " + language.getProperty("RemoteConfigTool.Menu.File.Merge.Messages.OK.Skipped"), language.getProperty("RemoteConfigTool.Menu.File.Merge.Messages.OK.Title"),	JOptionPane.WARNING_MESSAGE);
			break;
		case "exit":
				// The same dialog as the window close. This path calls System.exit without
				// SensorDatabase.disconnect; the shutdown hook still closes the IP connections.
				String[] ObjButtons = {language.getProperty("RemoteConfigTool.Menu.File.Exit.Dialog.Yes"),language.getProperty("RemoteConfigTool.Menu.File.Exit.Dialog.No")};
				int PromptResult = JOptionPane.showOptionDialog(mainFrame,language.getProperty("RemoteConfigTool.Menu.File.Exit.Dialog.Text"),language.getProperty("RemoteConfigTool.Menu.File.Exit.Dialog.Title"), JOptionPane.DEFAULT_OPTION, javax.swing.JOptionPane.WARNING_MESSAGE, null, ObjButtons,ObjButtons[1]);
				if (PromptResult == 0)
					System.exit(0);
			break;
		case "clrenocean":
			// Clears the sensor list and prunes sensors in DeviceVectors. onSensorSelected with
			// null only repaints the list.
			SensorScrollPane.clearSensors();
			DeviceVectors.pruneSensors();
			onSensorSelected(null);
			break;
		case "clrmagnum":
			// Clears the remote device list, with true passed to disconnectAndClear, and removes
			// from DeviceVectors every device of the same class as the one shown.
			SensorListPane.disconnectAndClear(true);
			DeviceVectors.removeDevicesOfSameClass(currentDevice);
			deviceScrollPane.repaint();
			break;
		case "key":
			new SetKeyDialog().setVisible(true);
			break;
		case "db":
			// The branch follows cloudOnline, not which item was clicked, so either item toggles
			// the connection.
			if (cloudOnline)
			{
				SensorDatabase.disconnect();
				setCloudConnected(false);
				AppSettings.cloudEnabled = false;
			}
			else
			{
				if(SensorDatabase.connect())
				{
					setCloudConnected(true);
				}
				else
				{
					cloudOffItem.setSelected(true);
					JOptionPane.showMessageDialog(this, language.getProperty("RemoteConfigTool.cloud.Error.text"), language.getProperty("RemoteConfigTool.cloud.Error.title"), JOptionPane.ERROR_MESSAGE);
					// After a failed connect the Off item is selected. Ten seconds later a
					// java.util.Timer selects the On item again on the event thread.
					final Timer timer = new Timer (true);
					TimerTask task = new TimerTask ()
					{
						@Override
						public final void run ()
						{
							timer.cancel();
							javax.swing.SwingUtilities.invokeLater(new Runnable()
							{
								@Override
								public void run()
								{
									cloudOnItem.setSelected(true);
								}
							});
						}
					};
					timer.schedule (task, 10000L);
				}
				// cloudEnabled becomes true after a connect attempt whether or not it succeeded,
				// and the next line saves it.
				AppSettings.cloudEnabled = true;
			}
			AppSettings.saveSettings();	
			break;
		case "rssi":
			new RssiThresholdDialog().setVisible(true);
			// refreshWeakSensors runs when setVisible returns; for a modal dialog that is after
			// the dialog closes, so the new thresholds apply.
			DeviceVectors.refreshWeakSensors();
			break;
		case "project":
			new ProjectDialog().setVisible(true);	
			break;
		case "xmlupdate":
			// After a successful download, an ERP2 port gets the switch profiles, while a non-ERP2
			// port or no port gets the rocker profiles. The profiles are then reloaded.
			if (UpdateManager.downloadEepXml())
			{
				if (selectedPort != null)
				{
					if (selectedPort.isERP2())
						EepConfigLoader.registerSwitchProfiles();
					else
						EepConfigLoader.registerRockerProfiles();
				}
				else
					EepConfigLoader.registerRockerProfiles();
				EepConfigLoader.loadProfiles();
				// Removes the last two settings entries, which after showUpdateXmlItem are the
				// separator and the update item.
				settingsMenu.remove(settingsMenu.getItemCount() - 1);
				settingsMenu.remove(settingsMenu.getItemCount() - 1);
			}
			else
			{
				JOptionPane.showMessageDialog(this, language.getProperty("RemoteConfigTool.updateXML.Error.text"), language.getProperty("RemoteConfigTool.updateXML.Error.title"), JOptionPane.ERROR_MESSAGE);
			}
			break;
			case "scroll1":
				// The toggle state becomes the list's auto-scroll flag directly.
				SensorListPane.setAutoScroll(deviceScrollButton.isSelected());
				break;
			case "scroll2":
				SensorScrollPane.setAutoScroll(sensorScrollButton.isSelected());
				break;
			case "listenmagnum":
				// Only the button text changes here; appendLog reads the toggle state to decide
				// whether driver-side lines are logged.
				if (listenMagnumButton.isSelected())
					listenMagnumButton.setText(language.getProperty("RemoteConfigTool.btnListen1.on"));
				else
					listenMagnumButton.setText(language.getProperty("RemoteConfigTool.btnListen1.off"));
				break;
			case "listenenocean":
				if (listenEnoceanButton.isSelected())
					listenEnoceanButton.setText(language.getProperty("RemoteConfigTool.btnListen2.on"));
				else
					listenEnoceanButton.setText(language.getProperty("RemoteConfigTool.btnListen2.off"));
				break;
			case "advanced":
				// With nothing selected in the combo, the click does nothing.
				selected = (String) portComboBox.getSelectedItem();
				if (selected == null)
					break;
				// A BACnet entry hides the USB menu item, turns on BACnet mode and picks the first
				// interface whose description equals the combo text. If none matches,
				// selectedBacnetDevice keeps its old value. All built-in profiles are registered.
				if (selected.startsWith("BACnet/IP"))
				{
					usbItem.setVisible(false);
					bacnetMode = true;
					for (int a = 0; a < bacnetDevices.size(); a ++)
					{
						if (bacnetDevices.get(a).getDescription().equals(selected))
						{
							selectedBacnetDevice = bacnetDevices.get(a);
							break;
						}
					}
					EepConfigLoader.registerAllBuiltinProfiles();
				}
				else
				{
					// The combo index is used directly as the usbPorts index. That holds only
					// while every USB entry comes before any BACnet entry, since addUsbPort
					// appends to both lists together. commListener must exist here.
					selectedPort = usbPorts.get(portComboBox.getSelectedIndex());
					commListener.openPort(selectedPort.getCpi(), selectedPort.getChipID_Long(), selectedPort.getBaseID());
					portOpened = true;
					if (selectedPort.isERP2())
					{
						frequency = 928;
						erp2 = true;
						EepConfigLoader.registerSwitchProfiles();
					}
					else
					{
						if(selectedPort.getFrequency().startsWith("868"))
							frequency = 868;
						else
							frequency = 902;
						erp2 = false;
						EepConfigLoader.registerRockerProfiles();
					}
				}
				// The mode is stored in memory only. setupEditorsForMode then enlarges the window,
				// sets the editors for the mode and shows the main layout.
				AppSettings.startupMode = 2;
				setupEditorsForMode();
				break;
			case "basic":
				selected = (String) portComboBox.getSelectedItem();
				if (selected == null)
					break;
				// Unlike Advanced, Basic keeps the USB menu item visible and does not change
				// frequency.
				if (selected.startsWith("BACnet/IP"))
				{
					bacnetMode = true;
					for (int a = 0; a < bacnetDevices.size(); a ++)
					{
						if (bacnetDevices.get(a).getDescription().equals(selected))
						{
							selectedBacnetDevice = bacnetDevices.get(a);
							break;
						}
					}
					EepConfigLoader.registerAllBuiltinProfiles();
				}
				else
				{
					selectedPort = usbPorts.get(portComboBox.getSelectedIndex());
					commListener.openPort(selectedPort.getCpi(), selectedPort.getChipID_Long(), selectedPort.getBaseID());
					portOpened = true;
					if (selectedPort.isERP2())
					{
						erp2 = true;
						EepConfigLoader.registerSwitchProfiles();
					}
					else
					{
						erp2 = false;
						EepConfigLoader.registerRockerProfiles();
					}
				}
				// Basic mode 1 makes setupEditorsForMode replace the editors with the basic set.
				AppSettings.startupMode = 1;
				setupEditorsForMode();
				break;
			case "search":
				// Search resets the connection state and empties both the port list and the combo,
				// so ports found by the new listener start from scratch.
				portOpened = false;
				usbPorts.removeAllElements();
				portComboBox.removeAllItems();
				// With the radio off in the settings no listener exists yet.
				if (commListener != null)
					commListener.closePort();
				commListener = null;
				// Rescans from an empty list.
				commListener = new CommListener(true);
				break;
		}		
	}
	
	/**
	 * In BACnet mode the packet goes over erp2Radio if set, otherwise over radio. Outside BACnet
	 * mode it goes through commListener with a null second argument. With no link at all, nothing
	 * is sent and no error is reported.
	 */
	public static void sendRemoteMan(long destination, byte[] data)
	{
		if (AirConfig.isBacnetMode())
		{
			if (AirConfig.erp2Radio != null)
			{
				BitUtil.toBytes(AirConfig.erp2Radio.getEnoceanID());
				byte[] destinationBytes = BitUtil.toBytes(destination);
				AirConfig.erp2Radio.isERP2();
				erp2Radio.send(PacketDispatcher.createRemoteManPacket(data, destinationBytes));
			}
			else
				if (AirConfig.radio != null)
				{
					BitUtil.toBytes(AirConfig.radio.getEnoceanID());
					radio.send(PacketDispatcher.createRemoteManPacket(data, BitUtil.toBytes(destination)));
				}
		}
		else
			if (commListener != null)
				commListener.sendREMOTE_MAN(data, null, BitUtil.toBytes(destination));
	}
	
	/**
	 * In BACnet mode the packet carries the link's own ID as sender. The ERP2 flag comes from
	 * erp2Radio, and it is false for radio. Outside BACnet mode commListener sends it. Nothing is
	 * sent when no link exists.
	 */
	public static void sendRADIO(int type, long destination, byte[] data, byte status)
	{
		if (AirConfig.isBacnetMode())
		{
			if (AirConfig.erp2Radio != null)
			{
				erp2Radio.send(PacketDispatcher.createRadioPacket(type, erp2Radio.getEnoceanID(), destination, data, status, erp2Radio.isERP2()));
			}
			else
				if (AirConfig.radio != null)
				{
					radio.send(PacketDispatcher.createRadioPacket(type, radio.getEnoceanID(), destination, data, status, false));
				}
		}
		else
			if (commListener != null)
				commListener.sendRADIO(type, destination, data, status);
	}
	
	/**
	 * Only outside BACnet mode, and only when a listener exists; the call passes four 0xFF bytes.
	 */
	public static void unlockTcm()
	{
		if (!AirConfig.isBacnetMode() && commListener != null)
			commListener.unlockTCM(new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF});
	}
	
	/**
	 * Removes the first earlier entry for the same receiver before appending, so a newer command
	 * replaces an older one. Unless disableSensorPopup was called, any open popup is disposed and
	 * a new one is shown. The device list is then refreshed.
	 */
	public static void addPendingDevice(RadioTelegram sendPacket, boolean showSend)
	{
		for (int a = 0; a < pendingDevices.size(); a ++)
		{
			if ( pendingDevices.get(a).getReceiver() == sendPacket.getReceiver())
			{
				pendingDevices.remove(a);
				break;
			}
		}
		pendingDevices.add(sendPacket);
		if (showSensorDialog)
		{
			if (sensorPopup != null)
			{
				sensorPopup.setVisible(false);
				sensorPopup.dispose();
			}
			sensorPopup = new PressButtonDialog(false);
			sensorPopup.setVisible(true);
		}
		SensorListPane.refreshList();
	}
	
	/**
	 * One-way switch: nothing in this class turns the popup back on.
	 */
	public static void disableSensorPopup()
	{
		showSensorDialog = false;
	}
	
	/**
	 * Finds the first pending telegram for destination, sends it by the current route, and returns
	 * true; it returns false when none matches. The sleeps run on the calling thread, so the
	 * caller blocks until the repeats finish. The pending flag is cleared and the popup closed
	 * only when no later entry for the same destination remains.
	 */
	public static boolean releaseDevice(long destination)
	{
		for (int a = 0; a < pendingDevices.size(); a ++)
		{
			if ( pendingDevices.get(a).getReceiver() == destination)
			{
				if (isBacnetMode())
				{
					if (erp2Radio != null)
					{
						// Sensor type 103 gets one extra send before the timed repeats.
						if (DeviceVectors.getSensorTypeByID(destination) == 103)
							erp2Radio.send(PacketDispatcher.createRadioPacket(pendingDevices.get(a).getType(), erp2Radio.getEnoceanID(), destination, pendingDevices.get(a).getCommand(), (byte) 0x00, erp2Radio.isERP2()));
						
						if (AppSettings.sensorConfigSendSleepInit > 0)
							try 
							{
							    Thread.sleep(AppSettings.sensorConfigSendSleepInit);
							} catch(Exception ex) {}
						// For example, with an initial sleep of 200 ms, a repeat sleep of 100 ms
						// and an amount of 3, a type 103 sensor gets one immediate send, then
						// three sends each followed by 100 ms, blocking about 500 ms in total.
						for (int b = 0; b < AppSettings.sensorConfigSendAmount; b++)
						{
							erp2Radio.send(PacketDispatcher.createRadioPacket(pendingDevices.get(a).getType(), erp2Radio.getEnoceanID(), destination, pendingDevices.get(a).getCommand(), (byte) 0x00, erp2Radio.isERP2()));
							try 
							{
							    Thread.sleep(AppSettings.sensorConfigSendSleepRepeat);
							} catch(Exception ex) {}
						}
					}
					else
						if (radio != null)
						{
							if (DeviceVectors.getSensorTypeByID(destination) == 103)
								radio.send(PacketDispatcher.createRadioPacket(pendingDevices.get(a).getType(), radio.getEnoceanID(), destination, pendingDevices.get(a).getCommand(), (byte) 0x00, false));
							
							if (AppSettings.sensorConfigSendSleepInit > 0)
								try 
								{
								    Thread.sleep(AppSettings.sensorConfigSendSleepInit);
								} catch(Exception ex) {}
							for (int b = 0; b < AppSettings.sensorConfigSendAmount; b++)
							{
								radio.send(PacketDispatcher.createRadioPacket(pendingDevices.get(a).getType(), radio.getEnoceanID(), destination, pendingDevices.get(a).getCommand(), (byte) 0x00, false));
								try 
								{
								    Thread.sleep(AppSettings.sensorConfigSendSleepRepeat);
								} catch(Exception ex) {}
							}
						}
				}
				else						
				{
					// Outside BACnet mode, types 103, 501, 503 and 601 get one plain send. Every
					// other type uses the overload that takes the initial sleep, repeat sleep and
					// amount from the settings.
					if (DeviceVectors.getSensorTypeByID(destination) == 103)
						commListener.sendRADIO(pendingDevices.get(a).getType(), pendingDevices.get(a).getReceiver(), pendingDevices.get(a).getCommand(), (byte) 0x00);
					else
						if (DeviceVectors.getSensorTypeByID(destination) == 503 || DeviceVectors.getSensorTypeByID(destination) == 601 || DeviceVectors.getSensorTypeByID(destination) == 501)
							commListener.sendRADIO(pendingDevices.get(a).getType(), pendingDevices.get(a).getReceiver(), pendingDevices.get(a).getCommand(), (byte) 0x00);
						else
							commListener.sendRADIO(pendingDevices.get(a).getType(), pendingDevices.get(a).getReceiver(), pendingDevices.get(a).getCommand(), (byte) 0x00,
									AppSettings.sensorConfigSendSleepInit, AppSettings.sensorConfigSendSleepRepeat, AppSettings.sensorConfigSendAmount);
				}
				// If a later entry for the same destination exists, only the entry just sent is
				// removed and the device stays pending for that later command.
				boolean toDelete = true;
				for (int b = a + 1; b < pendingDevices.size(); b ++)
				{
					if ( pendingDevices.get(b).getReceiver() == destination)
					{
						pendingDevices.remove(a);
						toDelete = false;
						break;
					}
				}
				if (toDelete)
				{
					// Clears the pending mark when the device is a SensorStatus. A failed cast or
					// a missing device is ignored.
					try
					{
						((SensorStatus) DeviceVectors.getDeviceByID(destination)).setPending(false);
					}
					catch(Exception ex){}
				
					pendingDevices.remove(a);
					if (sensorPopup != null)
						if (sensorPopup.isVisible())
						{
							sensorPopup.setVisible(false);
							sensorPopup.dispose();
						}
					SensorListPane.refreshList();
				}
				return true;
			}
		}
		return false;
		
	}
	
	/**
	 * magnum selects which toggle gates the line: listenMagnumButton for true, listenEnoceanButton
	 * for false. Long text is split into 65-character lines; for example, 150 characters become
	 * lines of 65, 65 and 20. The view then scrolls to the bottom. Insert errors are dropped
	 * silently.
	 */
	public static void appendLog(String text, int size, Color fontColor, boolean bold, boolean magnum)
	{
		if ((magnum && listenMagnumButton.isSelected()) || (!magnum && listenEnoceanButton.isSelected()))
		{
			Document doc = logPane.getStyledDocument();
			SimpleAttributeSet font = new SimpleAttributeSet();
			StyleConstants.setForeground(font, fontColor);
			StyleConstants.setFontSize(font, size);
			StyleConstants.setBold(font, bold);
			try
			{
				String restString;
				if (text.length() > 65)
				{
					doc.insertString(doc.getLength(), text.substring(0, 65) + "\n", font);
					restString = text.substring(65);
					while (restString.length() > 65)
					{
						doc.insertString(doc.getLength(), restString.substring(0, 65) + "\n", font);
						restString = restString.substring(65);
					}
					doc.insertString(doc.getLength(), restString + "\n", font);
				}
				else
					doc.insertString(doc.getLength(), text + "\n", font);
				logScrollPane.getVerticalScrollBar().setValue(logScrollPane.getVerticalScrollBar().getMaximum());
			}
			catch(BadLocationException ex)
			{
	
			}
		}
	}
	
	/**
	 * Returns 0 when no listener exists, because the exception from the null listener is caught.
	 */
	public static long getChipID() 
	{
		try
		{
			return commListener.getChipID();
		}
		catch(Exception ex)
		{
			return 0;
		}
	}
	
	/**
	 * Returns "no Radio" when there is no listener or its chip ID is 0, otherwise the ID in hex
	 * with a 0x prefix.
	 */
	public static String getChipIdText()
	{
		if (commListener == null)
			return "no Radio";
		if (commListener.getChipID() == 0)
			return "no Radio";
		else
			return "0x" + BitUtil.longToHex(commListener.getChipID(), false);		
	}
	
	/**
	 * Stores the value in enoceanID only; getChipID reads the listener, not this field.
	 */
	public static void setChipID(long id)
	{
		enoceanID = id;
	}
	
	public static Object getUserData()
	{
		return userData;
	}
	
	public static void setUserData(Object object)
	{
		userData = object;
	}
	
	public static void refreshActiveEditor()
	{
		if (activeEditor != null)
			activeEditor.refreshView();
	}
	
	/**
	 * The view is cleared before it is reloaded, so the editor rebuilds from empty.
	 */
	public static void reloadActiveEditor()
	{
		if (activeEditor != null)
		{
			activeEditor.clearView();
			activeEditor.reloadView();
		}
	}
	
	/**
	 * Requires an editor to have been shown through showDevice, since activeEditor is used without
	 * a null check.
	 */
	public static void deactivateEditor()
	{
			activeEditor.clearView();
	}
	
	public static JPanel getMainPanel()
	{
		return mainPanel;
	}

	public static boolean isBacnetMode() {
		return bacnetMode;
	}
	
	/**
	 * Interfaces are scanned and appended on every call. When a port is open or BACnet mode is on,
	 * BACnet is started and the main layout replaces the startup screen; otherwise the startup
	 * controls are shown and enabled.
	 */
	public static void updateConnectionView() 
	{
		loadBacnetInterfaces();
		if((portOpened) || (bacnetMode))
		{
			// In BACnet mode the chosen interface is started. In USB mode the first interface
			// found is used, if there is one.
			if (bacnetMode)
				BacnetNetwork.startBacnet(selectedBacnetDevice);
			else
			{
				if (bacnetDevices.size() > 0)
				{
					BacnetNetwork.startBacnet(bacnetDevices.get(0));
				}
			}
			// Removing everything drops the startup widgets. The components added here take their
			// bounds from layoutComponents.
			mainPanel.removeAll();
			mainPanel.add(deviceConfigPanel);
		    mainPanel.add(sensorScrollPane);
		    mainPanel.add(deviceScrollPane);
		    mainPanel.add(driverScrollPane);
		    mainPanel.add(remoteDevicesLabel);
		    mainPanel.add(driversLabel);
		    mainPanel.add(deviceConfigLabel);
		    mainPanel.add(sensorsLabel);
		    mainPanel.add(cloudButton);
		    mainPanel.add(clearCacheButton);
		    mainPanel.add(deviceScrollButton);
		    mainPanel.add(sensorScrollButton);
		    mainPanel.add(listenMagnumButton);
		    mainPanel.add(listenEnoceanButton);
		    mainPanel.add(clearEnoceanButton);
		    mainPanel.add(clearMagnumButton);
		    mainPanel.add(driverInfoPane);
		    mainPanel.add(driverFooterPane);
		    mainPanel.add(driverRssiIcon);
		    mainPanel.add(sensorInfoPane);
		    mainPanel.add(sensorFooterPane);
		    mainPanel.add(sensorRssiIcon);
		    mainPanel.add(logScrollPane);
		    mainPanel.add(oemLogoLabel);
		    // OEM 1703 hides only Italian; other OEMs keep just the two English items.
		    if(oemId == 1703)
		    	italianItem.setVisible(false);
		    else
		    {
		    	germanItem.setVisible(false);
		    	italianItem.setVisible(false);
		    	spanishItem.setVisible(false);
		    	frenchItem.setVisible(false);
		    }
		    // The menu bar is attached only here, so the startup screen has no menus.
		    mainFrame.setJMenuBar(menuBar);
		    mainPanel.repaint();
			// Update checks use the chip ID of the chosen port, or 0 in BACnet mode, and the
			// update connection is closed afterwards.
			if (UpdateManager.connect())
			{				
				if (selectedPort != null)
				{
					UpdateManager.checkAirConfigUpdate(selectedPort.getChipID_Long());
					UpdateManager.checkEboxUpdate(selectedPort.getChipID_Long());
				}
				else
				{
					UpdateManager.checkAirConfigUpdate(0);
					UpdateManager.checkEboxUpdate(0);
				}
				UpdateManager.checkXmlVersion();
				UpdateManager.disconnect();
			}
		}
		else
		{
			if (basicButton != null)
			{
				basicButton.setVisible(true);
				basicButton.setEnabled(true);
			}
			if (advancedButton != null)
			{
				advancedButton.setVisible(true);
				advancedButton.setEnabled(true);
			}
			if (portComboBox != null)
			{
				portComboBox.setVisible(true);
				portComboBox.setEnabled(true);
			}
			if (usbPortLabel != null)
			{
				usbPortLabel.setVisible(true);
				usbPortLabel.setEnabled(true);
			}
			if (searchButton != null)
			{
				searchButton.setVisible(true);
				searchButton.setEnabled(true);
			}
		}
	}
	
	public static void onSensorSelected(EnoceanSensor listItem)
	{
		// Null only repaints the list and leaves the details panes as they are.
		sensorScrollPane.repaint();
		if (listItem != null)
			showSensorDetails(listItem);
	}
	
	/**
	 * A BasicSensor shows only its ID and an n/a RSSI. Any other sensor also copies its hex ID to
	 * the clipboard and shows profile, profile description, the manufacturer when the ID is
	 * nonzero, and RSSI from its last message. The single-space runs at size 7 act as spacing
	 * between lines.
	 */
	public static void showSensorDetails(EnoceanSensor listItem)
	{
		if (listItem != null)
		{
			if (listItem instanceof BasicSensor)
			{
				appendSensorText(true, " ", 7, Color.WHITE, true);
				appendSensorText(false, language.getProperty("RemoteConfigTool.SensorInfo.ID") + "\n", 10, sensorHeaderColor, true);
				appendSensorText(false, " ", 7, Color.WHITE, true);
				appendSensorText(false, listItem.getEnoceanId() + " (0x" + listItem.getIdString(false) + ")" + "\n", 12, sensorTextColor, true);
				mainPanel.remove(sensorRssiIcon);
				sensorRssiIcon = new JLabel(rssiUnknownIcon);
				appendSensorFooter(true, " " + language.getProperty("RemoteConfigTool.SensorInfo.na"), 14, sensorTextColor, true);
				sensorRssiIcon.setBounds(sensorRssiX, sensorRssiY, sensorRssiWidth, sensorRssiHeight);
				appendSensorFooter(false, " ", 14, Color.WHITE, true);
				sensorRssiIcon.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
				mainPanel.add(sensorRssiIcon);
				mainPanel.repaint();
				return;
			}
			SensorMessage message = listItem.getMessage();
			AirConfig.copyToClipboard("0x" + listItem.getIdString(false));
			appendSensorText(true, " ", 7, Color.WHITE, true);
			appendSensorText(false, language.getProperty("RemoteConfigTool.SensorInfo.ID") + "\n", 10, sensorHeaderColor, true);
			appendSensorText(false, " ", 7, Color.WHITE, true);
			appendSensorText(false, listItem.getEnoceanId() + " (0x" + listItem.getIdString(false) + ")" + "\n", 12, sensorTextColor, true);
			appendSensorText(false, " ", 7, Color.WHITE, true);
			appendSensorText(false, language.getProperty("RemoteConfigTool.SensorInfo.Profile") + "\n", 10, sensorHeaderColor, true);
			appendSensorText(false, " ", 7, Color.WHITE, true);
			appendSensorText(false, listItem.getProfile() + "\n", 12, sensorTextColor, true);
			if (!DeviceVectors.getProfileDescription(listItem.getProfile()).equals(""))
			{
				String profDesc = DeviceVectors.getProfileDescription(listItem.getProfile());
				// Descriptions longer than 45 characters are cut. For example, a 60-character
				// description becomes its first 45 characters plus "...", 48 characters in all.
				if (profDesc.length() > 45)
					profDesc = profDesc.substring(0, 45) + "...";
				appendSensorText(false, " ", 7, sensorTextColor, true);
				appendSensorText(false, profDesc + "\n", 8, sensorTextColor, false);
			}
				if (listItem.getManufacturerID() != 0)
				{
					appendSensorText(false, " ", 7, Color.WHITE, true);
					appendSensorText(false, language.getProperty("RemoteConfigTool.SensorInfo.Manufacturer") + "\n", 10, sensorHeaderColor, true);
					appendSensorText(false, " ", 7, Color.WHITE, true);
					appendSensorText(false, DeviceVectors.getManufacturerName(listItem.getManufacturerID()) + "\n", 12, sensorTextColor, true);
				}
			mainPanel.remove(sensorRssiIcon);
			appendSensorFooter(true, " " + language.getProperty("RemoteConfigTool.SensorInfo.RSSI"), 14, sensorHeaderColor, true);
			// The colour and icon thresholds match those in showDriverRssi. Without a message, the
			// unknown icon and n/a are shown.
			if (message != null)
			{
				int rssi = message.getSignalStrength();
				if (rssi >= AppSettings.presetLevel2)
					appendSensorFooter(false, " -" + String.valueOf(message.getSignalStrength()), 14, rssiRed, true);
				else
					if (rssi >= AppSettings.presetLevel1)
						appendSensorFooter(false, " -" + String.valueOf(message.getSignalStrength()), 14, rssiYellow, true);
					else
						appendSensorFooter(false, " -" + String.valueOf(message.getSignalStrength()), 14, rssiGreen, true);
				
				appendSensorFooter(false, language.getProperty("RemoteConfigTool.SensorInfo.db"), 10, sensorHeaderColor, true);
				if (rssi >= AppSettings.presetLevel3)
					sensorRssiIcon = new JLabel(rssiLevel0Icon);
				else
					if (rssi >= AppSettings.presetLevel4)
						sensorRssiIcon = new JLabel(rssiLevel1Icon);
					else
						if (rssi >= AppSettings.presetLevel5)
							sensorRssiIcon = new JLabel(rssiLevel2Icon);
						else
							if (rssi >= AppSettings.presetLevel6)
								sensorRssiIcon = new JLabel(rssiLevel3Icon);
							else
								if (rssi >= AppSettings.presetLevel7)
									sensorRssiIcon = new JLabel(rssiLevel4Icon);
								else
									sensorRssiIcon = new JLabel(rssiLevel5Icon);
			}
			else
			{
				sensorRssiIcon = new JLabel(rssiUnknownIcon);
				appendSensorFooter(false, " " + language.getProperty("RemoteConfigTool.SensorInfo.na"), 14, sensorTextColor, true);
			}
			sensorRssiIcon.setBounds(sensorRssiX, sensorRssiY, sensorRssiWidth, sensorRssiHeight);
			sensorRssiIcon.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
			mainPanel.add(sensorRssiIcon);
			mainPanel.repaint();
		}
	}
	
	public static Properties getLanguage()
	{
		return language;
	}
	
	/**
	 * The icons are loaded by file names from the language properties. A failure stops loading at
	 * that icon and leaves the rest null.
	 */
	private static void loadRssiIcons()
	{
		 try
	     {

			rssiUnknownIcon = new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.RSSI.x")));
		    rssiLevel0Icon = new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.RSSI.0")));
		    rssiLevel1Icon = new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.RSSI.1")));
		    rssiLevel2Icon = new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.RSSI.2")));
		    rssiLevel3Icon = new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.RSSI.3")));
		    rssiLevel4Icon = new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.RSSI.4")));
		    rssiLevel5Icon = new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.RSSI.5")));
		    rssiMesIcon = new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.RSSI.MES")));
		    rssiLevIcon = new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.RSSI.LEV")));
		    rssiEnoIcon = new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.RSSI.ENO")));
		    rssiTkoIcon = new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.RSSI.TKO")));
		    rssiKpIcon = new ImageIcon(IconLoader.getNamedIcon(language.getProperty("Filenames.RSSI.KP")));
	     }
	     catch(Exception ex)
	     {
	            ex.printStackTrace();
	     }
	}

	public static int getOsType() 
	{
		return osType;
	}
	
	public static JFrame getMainFrame()
	{
		return mainFrame;
	}
	
	public static void repaintDeviceList()
	{
		deviceScrollPane.repaint();
	}
	
	/**
	 * For a 1096x870 frame: pane width is (1096-18-440-50)/3 = 196, pane length is 870-265 = 605,
	 * the device pane is at x 216, config at 422, sensors at 872. Buttons are (int)(196/2.5) = 78
	 * wide with a 40-wide middle button, the info panes start at y 667 and the logo is at x 33.
	 */
	private static void layoutComponents(Dimension dimension)
	{
		int minDeviceHeight = 225;
		int windowSizeWidth = (int) dimension.getWidth();
		int windowSizeHeight = (int) dimension.getHeight();						
		// The log shows only when the frame is at least 868 high, so the 725-high startup frame
		// hides it.
		if ((windowSizeHeight) < 868)
			logScrollPane.setVisible(false);
		else
			logScrollPane.setVisible(true);
		int devicePaneWidth = (windowSizeWidth - 18 - 440 - 50) / 3;
		int devicePaneLength = windowSizeHeight - (minDeviceHeight + 40);
		int devicePaneX = 10 + devicePaneWidth + 10;
		int configPaneX = (devicePaneWidth * 2) + 30;
		int sensorPaneX = (devicePaneWidth * 2) + 480;
		int buttonWith = (int) (devicePaneWidth / 2.5);
		int smallButtonWith = devicePaneWidth - buttonWith - buttonWith;
		int infoPaneY = devicePaneLength + 62;
		int logoX = ((devicePaneWidth - 149) / 2) + 10;
		int deviceConfigPanelHeight = 637;
		// The config panel grows with the frame only above 870; at exactly 870 it stays 637 high.
		if (windowSizeHeight > 870)
			deviceConfigPanelHeight = windowSizeHeight - 233;
		
    	driverRssiX = devicePaneWidth - 26;
    	driverRssiY = infoPaneY + 112;
    	driverRssiWidth = 36;
    	driverRssiHeight = 32;
    	sensorRssiX = sensorPaneX + devicePaneWidth - 36;
    	sensorRssiY = infoPaneY + 112;
    	sensorRssiWidth = 36;
    	sensorRssiHeight = 32;
		oemLogoLabel.setBounds(logoX, devicePaneLength + 15, 149, 50);
		deviceConfigPanel.setBounds(configPaneX, 20, 440, deviceConfigPanelHeight);
	    sensorScrollPane.setBounds(sensorPaneX, 20, devicePaneWidth, devicePaneLength);
	    deviceScrollPane.setBounds(devicePaneX, 20, devicePaneWidth, devicePaneLength);
	    driverScrollPane.setBounds(10, 20, devicePaneWidth, devicePaneLength);	    
	    deviceScrollButton.setBounds(devicePaneX + buttonWith, devicePaneLength + 30, smallButtonWith, 23);
	    sensorScrollButton.setBounds(sensorPaneX + buttonWith, devicePaneLength + 30, smallButtonWith, 23);
	    listenMagnumButton.setBounds(devicePaneX, devicePaneLength + 30, buttonWith, 23);
	    listenEnoceanButton.setBounds(sensorPaneX, devicePaneLength + 30, buttonWith, 23);
	    clearEnoceanButton.setBounds(sensorPaneX + buttonWith + smallButtonWith, devicePaneLength + 30, buttonWith, 23);
	    clearMagnumButton.setBounds(devicePaneX + buttonWith + smallButtonWith, devicePaneLength + 30, buttonWith, 23);
	    driverInfoPane.setBounds(10, infoPaneY, devicePaneWidth, 110);
	    driverFooterPane.setBounds(10, infoPaneY + 112, devicePaneWidth - 38, 32);
	    driverRssiIcon.setBounds(driverRssiX, driverRssiY, driverRssiWidth, driverRssiHeight);
	    sensorInfoPane.setBounds(sensorPaneX, infoPaneY, devicePaneWidth, 110);
	    sensorFooterPane.setBounds(sensorPaneX, infoPaneY + 112, devicePaneWidth - 38, 32);
	    sensorRssiIcon.setBounds(sensorRssiX, sensorRssiY, sensorRssiWidth, sensorRssiHeight);
	    logScrollPane.setBounds(devicePaneX, infoPaneY, devicePaneWidth + 450, 144);
	    
	    driversLabel.setBounds(10, 5, 180, 14);
	    remoteDevicesLabel.setBounds(devicePaneX, 5, 180, 14);
	    deviceConfigLabel.setBounds(configPaneX, 5, 140, 14);
	    sensorsLabel.setBounds(sensorPaneX, 5, 108, 14);
	    clearCacheButton.setBounds(sensorPaneX + 145, 2, 25, 17);
	    cloudButton.setBounds(sensorPaneX + 172, 2, 25, 17);
	}

	/**
	 * Mode 1 appends the basic name to the title, enlarges the frame, lays it out, swaps in the
	 * basic editors and shows the main layout. Mode 2 does the same with the advanced name but
	 * keeps the editors from the constructor. Any other mode does nothing.
	 */
	private void setupEditorsForMode()
	{
		switch(AppSettings.startupMode)
		{
			case 1:
				setResizable(true);
				setTitle(getTitle() + " " + language.getProperty("RemoteConfigTool.Add_Name.Basic"));
				int windowHeight = 870;
				setBounds(100, 100, 1096, windowHeight);
				layoutComponents(getSize());
			    deviceEditors[0] = new ConfigPane();
			    deviceEditors[1] = new FirmwarePane();
			    deviceEditors[2] = new SimplePane();
			    deviceEditors[3] = new ThermostatEditor();
			    deviceEditors[4] = new WindowEditor();
			    deviceEditors[5] = new IrEditor();
			    deviceEditors[6] = new ExtendedPane();
			    deviceEditors[7] = new GlassEditor();
			    deviceEditors[8] = new UpEditor();
			    deviceEditors[9] = new SwitchEditor();
			    deviceEditors[10] = new QuickEditor();
			    deviceEditors[11] = new OutputEditor();
			    deviceEditors[12] = new MotionEditor();
			    deviceEditors[13] = new LearnPane();
			    deviceEditors[14] = new KeyEditor();
			    deviceEditors[15] = new ExtendedJoyPane();
			    deviceEditors[16] = new SendIntervalPane();
			    deviceEditors[17] = null;
			    deviceEditors[18] = new StatusPane();
			    updateConnectionView();
				break;
			case 2:
				setResizable(true);
				setTitle(getTitle() + " " + language.getProperty("RemoteConfigTool.Add_Name.Advanced"));
				windowHeight = 870;
				setBounds(100, 100, 1096, windowHeight);
				layoutComponents(getSize());
				updateConnectionView();
				break;
		}
	}
	

	/**
	 * The port is appended to usbPorts and the combo together so both share one index. For
	 * example, a port named COM3 gives "COM3 - " plus its hex chip ID, then " - " and its
	 * frequency unless that is "n/a".
	 */
	public static void addUsbPort(USBPort foundPort)
	{
		usbPorts.add(foundPort);
    	String item = "";
    	item += foundPort.getName();
    	item += " - " + foundPort.getChipID_Hex();
    	if (!foundPort.getFrequency().equals("n/a"))
    		item += " - " + foundPort.getFrequency();
    	portComboBox.addItem(item);
	}
	
	/**
	 * True when a USB port is open, or in BACnet mode when either IP link is set. Otherwise an
	 * error dialog is shown and false returned.
	 */
	public static boolean checkEnOceanAvailable()
	{
		if((portOpened) || (bacnetMode && ((erp2Radio != null) || (radio != null))))
			return true;
		JOptionPane.showMessageDialog(mainPanel, language.getProperty("RemoteConfigTool.NoEnOceanText"), language.getProperty("RemoteConfigTool.NoEnOceanTitle"), JOptionPane.ERROR_MESSAGE);
		return false;
	}
	
	/**
	 * Refreshes tooltips, labels and the listen button texts from the current language. The listen
	 * texts follow each toggle's state.
	 */
	private static void updateTexts()
	{
		usbItem.setToolTipText(language.getProperty("RemoteConfigTool.Menu.Settings.USB.Tooltip"));
		rssiItem.setToolTipText(language.getProperty("RemoteConfigTool.Menu.Settings.RSSI.Tooltip"));
		cloudOnItem.setToolTipText(language.getProperty("RemoteConfigTool.Menu.Settings.Cloud.On.Tooltip"));
		cloudOffItem.setToolTipText(language.getProperty("RemoteConfigTool.Menu.Settings.Cloud.Off.Tooltip"));
		keyItem.setToolTipText(language.getProperty("RemoteConfigTool.Menu.Settings.Key.Tooltip"));
		driversLabel.setText(language.getProperty("RemoteConfigTool.lblDrivers"));
		deviceConfigLabel.setText(language.getProperty("RemoteConfigTool.lblDeviceConfig"));
		sensorsLabel.setText(language.getProperty("RemoteConfigTool.lblEnOceanSensors"));
		deviceScrollButton.setToolTipText(language.getProperty("RemoteConfigTool.btnScroll1.Tooltip"));
		listenMagnumButton.setToolTipText(language.getProperty("RemoteConfigTool.btnListen1.Tooltip"));
		sensorScrollButton.setToolTipText(language.getProperty("RemoteConfigTool.btnScroll2.Tooltip"));
		if (listenMagnumButton.isSelected())
			listenMagnumButton.setText(language.getProperty("RemoteConfigTool.btnListen1.on"));
		else
			listenMagnumButton.setText(language.getProperty("RemoteConfigTool.btnListen1.off"));
		if (listenEnoceanButton.isSelected())
			listenEnoceanButton.setText(language.getProperty("RemoteConfigTool.btnListen2.on"));
		else
			listenEnoceanButton.setText(language.getProperty("RemoteConfigTool.btnListen2.off"));
		listenEnoceanButton.setToolTipText(language.getProperty("RemoteConfigTool.btnListen2.Tooltip"));
		clearEnoceanButton.setText(language.getProperty("RemoteConfigTool.btnClr.Title"));
		clearEnoceanButton.setToolTipText(language.getProperty("RemoteConfigTool.btnClr.Tooltip"));
		clearMagnumButton.setText(language.getProperty("RemoteConfigTool.btnClr2.Title"));
		clearMagnumButton.setToolTipText(language.getProperty("RemoteConfigTool.btnClr2.Tooltip"));
	}
	
	/**
	 * The old editors are released first, then a new set for the current mode is built. A device
	 * being shown is shown again without fetching state, so the panel uses the new editors. Modes
	 * other than 1 and 2 leave the released editors in place.
	 */
	private static void resetEditors()
	{
		for (int a = 0; a < deviceEditors.length; a++)
		{
			if (deviceEditors[a] != null)
				deviceEditors[a].release();
		}
		switch(AppSettings.startupMode)
		{
		case 1:
		    deviceEditors[0] = new ConfigPane();
		    deviceEditors[1] = new FirmwarePane();
		    deviceEditors[2] = new SimplePane();
		    deviceEditors[3] = new ThermostatEditor();
		    deviceEditors[4] = new WindowEditor();
		    deviceEditors[5] = new IrEditor();
		    deviceEditors[6] = new ExtendedPane();
		    deviceEditors[7] = new GlassEditor();
		    deviceEditors[8] = new UpEditor();
		    deviceEditors[9] = new SwitchEditor();
		    deviceEditors[10] = new QuickEditor();
		    deviceEditors[11] = new OutputEditor();
		    deviceEditors[12] = new MotionEditor();
		    deviceEditors[13] = new LearnPane();
		    deviceEditors[14] = new KeyEditor();
		    deviceEditors[15] = new ExtendedJoyPane();
		    deviceEditors[16] = new SendIntervalPane();
		    deviceEditors[17] = null;
		    deviceEditors[18] = new StatusPane();
		    break;
		case 2:
		    deviceEditors[0] = new EBoxConfigPanel();
		    deviceEditors[1] = new EboxSettingsPanel();
		    deviceEditors[2] = new BapSettingsPanel();
		    deviceEditors[3] = new SensorEditor();
		    deviceEditors[4] = new ValveEditor();
		    deviceEditors[5] = new RepeaterPane();
		    deviceEditors[6] = new DoorEditor();
		    deviceEditors[7] = new ChannelConfigPanel();
		    deviceEditors[8] = new TemperatureEditor();
		    deviceEditors[9] = new RelayEditor();
		    deviceEditors[10] = new PlugEditor();
		    deviceEditors[11] = new NightEditor();
		    deviceEditors[12] = new LightEditor();
		    deviceEditors[13] = new FanEditor();
		    deviceEditors[14] = new JalousieEditor();
		    deviceEditors[15] = new JoyPane();
		    deviceEditors[16] = new ExtraEditorA();
		    deviceEditors[17] = null;
		    deviceEditors[18] = new HubConfigPanel();
		    break;
		}
		if (currentDevice != null)
		{
			showDevice(currentDevice, false);
    		deviceConfigPanel.repaint();
    		deviceConfigPanel.invalidate();
		}
	}

	public static ConfigTabsView getActiveEditor() 
	{
		return activeEditor;
	}

	public static int getEditorIndex() {
		return editorIndex;
	}
	
	public static void setRemoteDeviceCount(int count)
	{
		// The label shows the localized title followed by the count in brackets, for example "
		// (4)".
		remoteDevicesLabel.setText(language.getProperty("RemoteConfigTool.lblRemLrnDevices") + " (" + count + ")");
	}
	
	public static void setSensorCount(int count)
	{
		sensorsLabel.setText(language.getProperty("RemoteConfigTool.lblEnOceanSensors") + " (" + count + ")");
	}
	
	public static void handleChipId(long deviceID_Long) {
		
	}
	
	
	/**
	 * Adds one BACnet entry, to both bacnetDevices and the combo, for each IPv4 address of each
	 * interface that is up and not loopback. The description doubles as the combo text, which
	 * Basic and Advanced match against. Any error stops the scan and prints the trace.
	 */
	private static void loadBacnetInterfaces()
	{
		try
		{
                final Enumeration<NetworkInterface> nifs = NetworkInterface.getNetworkInterfaces();
                InetAddress inetAddress;
                InterfaceAddress interfaceAddress;
                while (nifs.hasMoreElements()) 
                {
                    final NetworkInterface nif = nifs.nextElement();
                    if (nif.isLoopback() || !nif.isUp()) 
                    {
                        continue;
                    }
                    final Enumeration<InetAddress> iaList = nif.getInetAddresses();
                    String broadCast = "255.255.255.255";
                    for (InterfaceAddress interfaceAddress1 : nif.getInterfaceAddresses()) 
                    {
                    	interfaceAddress = interfaceAddress1;
                    	InetAddress broadcastAddress = interfaceAddress.getBroadcast();
                    	if (broadcastAddress != null) 
                    		broadCast = broadcastAddress.getHostAddress();
                    }
                    while (iaList.hasMoreElements()) 
                    {
                        inetAddress = iaList.nextElement();
	                    if (inetAddress instanceof Inet4Address)
	                    {
	                    	bacnetDevices.add(new SensorXmlImporter(inetAddress.getHostAddress(), "BACnet/IP: " + nif.getDisplayName(), broadCast));
	                    	portComboBox.addItem("BACnet/IP: " + nif.getDisplayName());
	                    }
                    }
                }
                
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public static SensorXmlImporter getSelectedBacnetDevice() {
		return selectedBacnetDevice;
	}

	public static Color getUiColor(String name)
	{
		return uiDefaults.getColor(name);
	}
	
	/**
	 * Each UI default that is a FontUIResource is replaced by one with the given font name and
	 * size but its own style, so bold and italic defaults keep their style.
	 */
	private static void applyFontToDefaults(javax.swing.plaf.FontUIResource fontRes) 
	{
		java.util.Enumeration<?> keys = UIManager.getDefaults().keys();
		while (keys.hasMoreElements())
		{
			Object key = keys.nextElement();
			Object value = UIManager.get(key);
			if (value instanceof javax.swing.plaf.FontUIResource)
			{
				javax.swing.plaf.FontUIResource orig = (javax.swing.plaf.FontUIResource) value;
				Font font = new Font(fontRes.getFontName(), orig.getStyle(), fontRes.getSize());
				UIManager.put(key, new javax.swing.plaf.FontUIResource(font));
			}
		}
	}
	
	/**
	 * Records the state first. The menu selection is changed only after main sets initialized.
	 */
	public static void setCloudConnected(boolean connected) 
	{
		cloudOnline = connected;
		if (initialized)
		{
			if (cloudOnline)
				cloudOnItem.setSelected(true);
			else
				cloudOffItem.setSelected(true);
		}
		// The cloud icon and the clear-cache button follow the connection state. Clearing is
		// possible only while connected. At the start the connection is made before they exist.
		if (cloudButton == null)
			return;
		if (connected)
		{
			cloudButton.setIcon(new ImageIcon(IconLoader.getNamedIcon("cloud_ON.png")));
			clearCacheButton.setEnabled(true);
		}
		else
		{
			cloudButton.setIcon(new ImageIcon(IconLoader.getNamedIcon("cloud_OFF.png")));
			clearCacheButton.setEnabled(false);
		}
	}
	
	/**
	 * Marks the cloud offline at once and starts a thread that calls connect every second.
	 * connect's result is not used, so the loop ends only when something sets cloudOnline, for
	 * example setCloudConnected(true); an exception also ends it.
	 */
	public static void startCloudPolling() 
	{
		cloudOnline = false;
	    cloudButton.setIcon(new ImageIcon(IconLoader.getNamedIcon("cloud_OFF.png")));
	    clearCacheButton.setEnabled(false);
		Thread thread = new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					while(!cloudOnline)
					{
						SensorDatabase.connect();
						Thread.sleep(1000);
					}
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
		});
		thread.start();
	}

	public static boolean isCloudOnline() {
		return cloudOnline;
	}

	public static boolean isERP2() {
		return erp2;
	}
	
	/**
	 * Returns the center of the frame's bounds in screen coordinates.
	 */
	public static int getCenterX2()
	{
		return (int) mainFrame.getBounds().getCenterX();
	}
	
	public static int getCenterY2()
	{
		return (int) mainFrame.getBounds().getCenterY();
	}

	public static void setLanguageIndex(int i) {
		languageIndex = i;		
	}

	public static boolean isProjectLoaded() {
		return projectLoaded;
	}

	public static void setProjectLoaded() {
		projectLoaded = true;		
	}

	public static int getCompareTypeSecond() {
		return compareTypeSecond;
	}

	public static int getCompareTypeFirst() {
		return compareTypeFirst;
	}

	public static void setCompareTypeSecond(int i) {
		compareTypeSecond = i;		
	}

	public static void setCompareTypeFirst(int i) {
		compareTypeFirst = i;		
	}

	/**
	 * A non-null title saves the current title length and appends the project. For example, "Tool
	 * Basic" becomes "Tool Basic - Project: #P1". Null cuts the title back to the saved length, if
	 * one is saved, and clears it.
	 */
	public static void setProjectTitle(String projectTitle) 
	{
		if (projectTitle != null)
		{
			savedTitleLength = mainFrame.getTitle().length();
			mainFrame.setTitle(mainFrame.getTitle() + " - Project: #" + projectTitle);
		}
		else
			if (savedTitleLength != -1)
			{
				mainFrame.setTitle(mainFrame.getTitle().substring(0, savedTitleLength));
				savedTitleLength = -1;
			}
	}

	/**
	 * Replaces the system clipboard contents with the text, with no owner to notify.
	 */
	public static void copyToClipboard(String str) 
	{
		StringSelection stringSelection = new StringSelection(str);
		Clipboard clpbrd = Toolkit.getDefaultToolkit().getSystemClipboard();
	    clpbrd.setContents(stringSelection, null);
	}

	/**
	 * Adds the two entries that the xmlupdate action removes after a successful download.
	 */
	public static void showUpdateXmlItem() 
	{
		settingsMenu.addSeparator();
		settingsMenu.add(updateXmlItem);		
	}

	/**
	 * Closes the port but keeps the listener object.
	 */
	public static void closeUsbPort() 
	{
		if (commListener != null)
			commListener.closePort();		
	}
}
