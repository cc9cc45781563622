package com.lanveza.util;

import com.lanveza.gui.AirConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Properties;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import javax.swing.JComponent;

/**
 * Static helper class that handles and saves several options chosen by the
 * user. The list includes some settings, such as the value for the BACnet
 * controller as well as the most recently used GUI language.
 */
public final class AppSettings{
	
	/**
	 * Defines the delay between GUI refreshes (in ms)
	 */
	public static int guiRefreshDelay = 70;
	/**
	 * Defines which startup mode is currently selected. 0: none, 1: basic,
	 * 2: advanced
	 */
	public static int startupMode = 0;
	/**
	 * Defines the number of times that every config packet is sent to a sensor/smart device
	 * when programming it
	 */
	public static int sensorConfigSendAmount = 10;
	/**
	 * Sleep time when sending a batch config command for a sensor/smart device
	 */
	public static int sensorConfigSendSleepInit = 0;
	/**
	 * Sleep time when repeating a batch config command for a sensor/smart device
	 */
	public static int sensorConfigSendSleepRepeat = 0;
	/**
	 * Reports if an overwrite warning should be shown.
	 */
	public static boolean showOverwriteWarning = true;
	/**
	 * Reports if a confirmation message should be shown after
	 * an object's configuration has been read.
	 */
	public static boolean showReadConfigMessage = true;
	/**
	 * Maximum RSSI of EnOcean sensor messages to register still
	 */
	public static int maxSensorRssi = 100;
	/**
	 * Maximum RSSI of EnOcean smart device messages to register still
	 */
	public static int maxSmartDeviceRssi = 100;
	/**
	 * Time in ms to wait when adding a thermostat
	 */
	private static int tstatAddWaitTime = 7000;
	/**
	 * Time in ms that should be waited between sending multiple SmartAck
	 * telegrams for the SR06 device
	 */
	public static int sr06SmartAckDelay = 200;
	/**
	 * Individual number for the BACnet controller ID
	 */
	public static int bacnetId = 0;
	/**
	 * Port used for BACnet
	 */
	public static int bacnetPort = 47808;
	/**
	 * Status of a possible BBMD configuration
	 */
	private static boolean bbmdActive = false;
	/**
	 * Components of an IPv4 adress
	 */
	private static int bbmdIpB0 = 0, bbmdIpB1 = 0, bbmdIpB2 = 0, bbmdIpB3 = 0;
	/**
	 * Port of the BBMD device
	 */
	private static int bbmdPort = 47808;
	/**
	 * TTL value of the BBMD client registration
	 */
	private static int bbmdTtl = 60;
	/**
	 * Key value stored in the settings file
	 */
	public static int key1 = 0;
	/**
	 * Key value stored in the settings file
	 */
	public static int key2 = 0;
	/**
	 * Key value stored in the settings file
	 */
	public static int key3 = 0;
	/**
	 * Key used to decrypt the encrypted string constants below.
	 */
	private static String cipherKey = "CIPHER_KEY_PLACEHOLDER";
	/**
	 * Report if debug mode is active
	 */
	public static boolean debug = false;
	/**
	 * Flag stored in the settings file as "miIUO".
	 */
	private static boolean miiuoEnabled = false;
	/**
	 * Whether radio communication is enabled
	 */
	public static boolean radioEnabled = true;
	/**
	 * Stores the COM Port that is loaded from or saved to the settings file.
	 */
	public static String comPort = null;
	/**
	 * Version of the application.
	 */
	public static String appVersion;
	/**
	 * Status code, 0 by default.
	 */
	public static int statusCode = 0;
	/**
	 * Locale currently used by airConfig.
	 */
	private static Locale locale;
	/**
	 * Default locale of the system, captured before any language is applied.
	 */
	private static final Locale systemLocale = Locale.getDefault();
	/**
	 * The Properties object holding the current language strings.
	 */
	private static Properties language;
	/**
	 * String that contains the path to the settings file in the user's
	 * home directory.
	 */
	private static String settingsFilePath = 
			System.getProperty("user.home") + "/airConfig/settings.ini";
	/**
	 * Contains an index of the currently used language to be
	 * stored as part of the settings. -1 selects the system language,
	 * 0 and 1 are English, 2 is German, 3 Italian, 4 Spanish and 5 French.
	 */
	public static int languageId = 0;
	/**
	 * The file paths to the different language JARs, starting with the URL flag "jar:"
	 */
	private static String englishJarUrl = "jar:file:./languages/english.jar!/";
	/**
	 * The relative file: paths resolve against the process working directory, so the languages
	 * folder must sit beside the directory the application is started from.
	 */
	private static String germanJarUrl = "jar:file:./languages/german.jar!/";
	private static String italianJarUrl = "jar:file:./languages/italian.jar!/";
	private static String frenchJarUrl = "jar:file:./languages/french.jar!/";
	private static String spanishJarUrl = "jar:file:./languages/spanish.jar!/";
	
	/**
	 * Defines whether startup is enabled at all
	 */
	private static boolean startupEnabled = false;
	
	/* Preset level values.
	 */
	public static int presetLevel1 = 75, presetLevel2 = 80, presetLevel3 = 80;
	/**
	 * The preset levels are neither read nor written by loadSettings or saveSettings.
	 */
	public static int presetLevel4 = 74, presetLevel5 = 68, presetLevel6 = 62, presetLevel7 = 56;
	
	/**
	 * Values decrypted from the constants below with the cipher key
	 */
	public final static String encryptedValueA = BitUtil.decrypt("X4G7pkZDdJTsUygvflDl+A==", cipherKey);
	/**
	 * Static initializers run in declaration order, so cipherKey must stay declared above these
	 * two fields; if it were declared after them, it would still be null when they are computed.
	 */
	public final static String encryptedValueB = BitUtil.decrypt("+JqHFQ/tLMdVx5mlS0g4Mw==", cipherKey);
	
	/**
	 * Whether online communication to the cloud is enabled
	 */
	public static boolean cloudEnabled = false;
	
	/**
	 * Neither loadSettings nor saveSettings touches these values, so they start from these
	 * initializers on every run.
	 */
	public static long latestFirmwareV2 = 0, latestFirmwareV3 = 0;
	public static long timestamp3 = 0, latestXmlVersion = 0;
	
	public static String legacyFirmwarePath = "", firmwarePath = "";
	public static String configXmlPath = "";
	
	public static int defaultMode = 1;
	
	/*
	 * Folder for project files, stored in the settings file
	 */
	public static String projectFolder = System.getProperty("user.home") + "/airConfig/projects";
	
	/**
	 * Custom path, unset by default.
	 */
	public static String customPath = null;

	/**
	 * Folder the file choosers last worked in (null: the chooser's default), not stored.
	 */
	private static File userDir = null;

	public static File getUserDir() {
		return userDir;
	}

	public static void setUserDir(File argDir) {
		userDir = argDir;
	}
	
	/**
	 * Parses the settings file in the user's home directory and stores all
	 * the settings options in the static class attributes. If the settings file
	 * does not exist, it uses some default values and writes them to a new
	 * settings file. In both cases, it fetches the language set in the settings
	 * and applies it to the GUI by reading the language Properties file.
	 */
	public static void loadSettings(){
		Properties iniFile = null;
		File fTest = new File(settingsFilePath);
		
		if(fTest.exists()){
			try{
				iniFile = new Properties();
				try(FileInputStream fIn = new FileInputStream(fTest)){
					iniFile.load(fIn);
				}
				
				// A present but non-numeric value makes parseInt throw, and every assignment after
				// it is skipped, including the startup mapping below.
				languageId = Integer.parseInt(iniFile.getProperty("LANGUAGE", "0"));
				showOverwriteWarning = Boolean.parseBoolean(iniFile.getProperty("SHOW_OVERWRITE_WARNING", "true"));
				showReadConfigMessage = Boolean.parseBoolean(iniFile.getProperty("SHOW_READ_CONFIG_MESSAGE", "true"));
				guiRefreshDelay = Integer.parseInt(iniFile.getProperty("GUI_REFRESH_DELAY", "70"));
				maxSensorRssi = Integer.parseInt(iniFile.getProperty("MAX_SENSOR_RSSI", "100"));
				maxSmartDeviceRssi = Integer.parseInt(iniFile.getProperty("MAX_SMARTDEVICE_RSSI", "100"));
				
				bacnetId = Integer.parseInt(iniFile.getProperty("BACNET_ID", "0"));
				bacnetPort = Integer.parseInt(iniFile.getProperty("BACNET_PORT", "47808"));
				bbmdActive = Boolean.parseBoolean(iniFile.getProperty("BBMD_ACTIVE", "false"));
				bbmdIpB0 = Integer.parseInt(iniFile.getProperty("BBMD_IP_B0", "192"));
				bbmdIpB1 = Integer.parseInt(iniFile.getProperty("BBMD_IP_B1", "168"));
				bbmdIpB2 = Integer.parseInt(iniFile.getProperty("BBMD_IP_B2", "1"));
				bbmdIpB3 = Integer.parseInt(iniFile.getProperty("BBMD_IP_B3", "0"));
				bbmdPort = Integer.parseInt(iniFile.getProperty("BBMD_PORT", "47808"));
				bbmdTtl = Integer.parseInt(iniFile.getProperty("BBMD_TTL", "60"));
				sensorConfigSendAmount = Integer.parseInt(iniFile.getProperty("SENSOR_CONFIG_SEND_AMOUNT", "10"));
				sensorConfigSendSleepInit = Integer.parseInt(iniFile.getProperty("SENSOR_CONFIG_SEND_SLEEP_INIT", "0"));
				sensorConfigSendSleepRepeat = Integer.parseInt(iniFile.getProperty("SENSOR_CONFIG_SEND_SLEEP_REPEAT", "0"));
				
				key1 = Integer.parseInt(iniFile.getProperty("KEY1", "0"));
				key2 = Integer.parseInt(iniFile.getProperty("KEY2", "0"));
				key3 = Integer.parseInt(iniFile.getProperty("KEY3", "0"));
				
				tstatAddWaitTime = Integer.parseInt(iniFile.getProperty("TSTAT_ADD_WAIT_TIME", "7000"));
				sr06SmartAckDelay = Integer.parseInt(iniFile.getProperty("SR06_SMARTACK_DELAY", "200"));
				// Only read here; it is mapped to startupMode after the miIUO check below.
				String startup = iniFile.getProperty("STARTUP", "none");
				debug = Boolean.parseBoolean(iniFile.getProperty("DEBUG", "false"));
				radioEnabled = Boolean.parseBoolean(iniFile.getProperty("RADIO", "true"));
				cloudEnabled = Boolean.parseBoolean(iniFile.getProperty("CLOUD", "false"));
				// Stays null when the key is absent; saveSettings then writes no COMPort key.
				comPort = iniFile.getProperty("COMPort");
				
				projectFolder = iniFile.getProperty("ProjectFolder",
						System.getProperty("user.home") + "/airConfig/projects");
				
				/*
				 * Check for the "miIUO" flag in the settings file
				 * and notify the GUI accordingly.
				 */
				miiuoEnabled = Boolean.parseBoolean(iniFile.getProperty("miIUO", "false"));
				// Only a true flag calls into the GUI; false or a missing key leaves it alone.
				if(miiuoEnabled){
					AirConfig.setProjectLoaded();
				}
				
				/*
				 * Map the stored startup option to the startup mode; unknown
				 * values leave the current mode unchanged.
				 */
				switch(startup){
					case "none":
						startupMode = 0;
						startupEnabled = false;
						break;
					case "basic":
						startupMode = 1;
						startupEnabled = true;
						break;
					case "advanced":
						startupMode = 2;
						startupEnabled = true;
						break;
					default:
						break;
				}
				
			}
			catch(Exception e){
				/*
				 * In case something has gone wrong, the values read so far are
				 * kept and the remaining settings keep their current values.
				 */
			}
				
			// Runs even after a parse failure, with whichever languageId was read or already set.
			loadLanguage(languageId);
			
		}
		else{
			// The default language must be loaded first, because the OEM id below is read from the
			// language properties.
			loadLanguage(0);
			
			/*
			 * Create the data directory if it does not exist yet
			 */
			File dataDir = new File(System.getProperty("user.home") + "/airConfig");
			// mkdir creates just this one level and its result is not checked; a failure shows up
			// when the file is stored below.
			if(!dataDir.exists()){
				dataDir.mkdir();
			}
			/*
			 * Choose the default settings depending on the OEM id of the
			 * language file.
			 */
			Properties defaultSettings = new Properties();
			// A missing or non-numeric CommListener.USBOEMID makes parseInt throw, and no try
			// surrounds this switch, so loadSettings ends with that exception.
			switch(Integer.parseInt(language.getProperty("CommListener.USBOEMID"))){
				// LANGUAGE -1 makes the reload at the end follow the system locale.
				case 1703:
					defaultSettings.setProperty("GUI_REFRESH_DELAY", "50");
					defaultSettings.setProperty("SHOW_READ_CONFIG_MESSAGE", "true");
					defaultSettings.setProperty("MAX_SENSOR_RSSI", "100");
					defaultSettings.setProperty("MAX_SMARTDEVICE_RSSI", "100");
					defaultSettings.setProperty("SENSOR_CONFIG_SEND_AMOUNT", "80");
					defaultSettings.setProperty("SENSOR_CONFIG_SEND_SLEEP_INIT", "1");
					defaultSettings.setProperty("SENSOR_CONFIG_SEND_SLEEP_REPEAT", "0");
					defaultSettings.setProperty("KEY1", "0");
					defaultSettings.setProperty("KEY2", "0");
					defaultSettings.setProperty("KEY3", "0");
					defaultSettings.setProperty("BACNET_ID", "1987");
					defaultSettings.setProperty("SHOW_OVERWRITE_WARNING", "true");
					defaultSettings.setProperty("LANGUAGE", "-1");
					defaultSettings.setProperty("CLOUD", "true");
					defaultSettings.setProperty("DEBUG", "false");
					defaultSettings.setProperty("RADIO", "true");
					defaultSettings.setProperty("STARTUP", "none");
					
					// The fields are also set directly, because the file written below is not read
					// back during this run.
					guiRefreshDelay = 50;
					showReadConfigMessage = true;
					maxSensorRssi = 100;
					maxSmartDeviceRssi = 100;
					sensorConfigSendAmount = 80;
					sensorConfigSendSleepInit = 1;
					sensorConfigSendSleepRepeat = 0;
					
					key1 = 0;
					key2 = 0;
					key3 = 0;
					bacnetId = 1987;
					showOverwriteWarning = true;
					tstatAddWaitTime = 7000;
					languageId = -1;
					debug = false;
					radioEnabled = true;
					startupMode = 0;
					startupEnabled = false;
					
					bacnetPort = 47808;
					bbmdActive = false;
					bbmdIpB0 = 192;
					bbmdIpB1 = 168;
					bbmdIpB2 = 1;
					bbmdIpB3 = 0;
					bbmdPort = 47808;
					bbmdTtl = 60;
					
					cloudEnabled = true;
					break;
				default:
					/*
					 * Cloud communication is enabled by default.
					 */
					defaultSettings.setProperty("GUI_REFRESH_DELAY", "70");
					defaultSettings.setProperty("SHOW_READ_CONFIG_MESSAGE", "true");
					defaultSettings.setProperty("MAX_SENSOR_RSSI", "100");
					defaultSettings.setProperty("MAX_SMARTDEVICE_RSSI", "100");
					defaultSettings.setProperty("SENSOR_CONFIG_SEND_AMOUNT", "10");
					defaultSettings.setProperty("SENSOR_CONFIG_SEND_SLEEP_INIT", "0");
					defaultSettings.setProperty("SENSOR_CONFIG_SEND_SLEEP_REPEAT", "0");
					defaultSettings.setProperty("KEY1", "0");
					defaultSettings.setProperty("KEY2", "0");
					defaultSettings.setProperty("KEY3", "0");
					defaultSettings.setProperty("BACNET_ID", "705");
					defaultSettings.setProperty("SHOW_OVERWRITE_WARNING", "true");
					defaultSettings.setProperty("TSTAT_ADD_WAIT_TIME", "7000");
					defaultSettings.setProperty("LANGUAGE", "0");
					defaultSettings.setProperty("CLOUD", "true");
					defaultSettings.setProperty("DEBUG", "false");
					defaultSettings.setProperty("RADIO", "true");
					defaultSettings.setProperty("STARTUP", "none");
					
					guiRefreshDelay = 70;
					showReadConfigMessage = true;
					maxSensorRssi = 100;
					maxSmartDeviceRssi = 100;
					sensorConfigSendAmount = 10;
					sensorConfigSendSleepInit = 0;
					sensorConfigSendSleepRepeat = 0;
					key1 = 0;
					key2 = 0;
					key3 = 0;
					bacnetId = 705;
					showOverwriteWarning = true;
					tstatAddWaitTime = 7000;
					languageId = 0;
					debug = false;
					radioEnabled = true;
					startupMode = 0;
					startupEnabled = false;
					
					bacnetPort = 47808;
					bbmdActive = false;
					bbmdIpB0 = 192;
					bbmdIpB1 = 168;
					bbmdIpB2 = 1;
					bbmdIpB3 = 0;
					bbmdPort = 47808;
					bbmdTtl = 60;
					
					cloudEnabled = true;
					break;
			}
			
			
			/* Write the default settings to the settings file.
			 */
			try{
				// With a null comment no header line is written, but Properties.store still writes
				// its date line.
				try(FileOutputStream fOut = new FileOutputStream(new File(settingsFilePath))){
					defaultSettings.store(fOut, null);
				}
			}
			catch(Exception e){
				/*
				 * The error is only logged; the settings stay in memory.
				 */
				e.printStackTrace();
			}
			
			// Reloads with the chosen id; loadLanguage also stores it in languageId again.
			loadLanguage(languageId);
		}
	}
	/**
	 * Sets the application version
	 * @param argStr New application version
	 */
	public static void setAppVersion(String argStr){
		appVersion = argStr;
	}
	/**
	 * Loads the bundled Language Properties file that contains all the GUI
	 * strings and applies its locale.
	 */
	private static void loadDefaultLanguage(){
		InputStream fInStream = null;
		// The file must be at the root of the class path. If it is absent, the stream is null and
		// load throws NullPointerException, which the IOException catch does not handle.
		fInStream = AppSettings.class.getResourceAsStream(
				"/language.properties");
		language = new Properties();
		try {
			language.load(fInStream);
			fInStream.close();
		} catch (IOException localIOException) {
			localIOException.printStackTrace();
		}
		// Runs after an IOException as well, using whatever keys were loaded.
		applyLocale();
	}
	/**
	 * Sets up the new default Locale according to the language property strings
	 * and uses it as default locale for Swing components.
	 */
	private static void applyLocale(){
		// Every language file must define Language and Country, because Locale does not accept
		// null parts.
		locale = new Locale(getLanguageProperties().getProperty("Language"),
				getLanguageProperties().getProperty("Country"));
		// After this, Locale.getDefault() returns the applied language, not the one from the
		// operating system. loadLanguage(-1) uses the system locale captured at class load instead.
		Locale.setDefault(locale);

		// Affects only Swing components created after this call.
		JComponent.setDefaultLocale(locale);
	}
	/**
	 * Accessor method for the language Properties. If no language file is
	 * loaded yet, the bundled default language file is loaded.
	 * @return Language properties for the GUI
	 */
	public static Properties getLanguageProperties(){
		// The first caller triggers loading of the bundled file, which also changes the default
		// locale.
		if(language == null){
			loadDefaultLanguage();
		}
		return language;
	}
	/**
	 * Saves the settings as well as the user-set GUI language to the
	 * settings file.
	 */
	public static void saveSettings(){
		/* Saves the AppSettings to a file */
		Properties prop = new Properties();
		// The file is rebuilt from scratch rather than merged, so any key not set in this method
		// disappears from it on save.
		prop.setProperty("LANGUAGE",Integer.toString(languageId));
		prop.setProperty("MAX_SENSOR_RSSI",Integer.toString(maxSensorRssi));
		prop.setProperty("MAX_SMARTDEVICE_RSSI",Integer.toString(maxSmartDeviceRssi));
		prop.setProperty("TSTAT_ADD_WAIT_TIME",Integer.toString(tstatAddWaitTime));
		prop.setProperty("SHOW_OVERWRITE_WARNING",Boolean.toString(showOverwriteWarning));
		prop.setProperty("SHOW_READ_CONFIG_MESSAGE",Boolean.toString(showReadConfigMessage));
		prop.setProperty("GUI_REFRESH_DELAY",Integer.toString(guiRefreshDelay));
		
		prop.setProperty("BACNET_ID",Integer.toString(bacnetId));
		prop.setProperty("BACNET_PORT",Integer.toString(bacnetPort));
		prop.setProperty("BBMD_ACTIVE",Boolean.toString(bbmdActive));
		prop.setProperty("BBMD_IP_B0",Integer.toString(bbmdIpB0));
		prop.setProperty("BBMD_IP_B1",Integer.toString(bbmdIpB1));
		prop.setProperty("BBMD_IP_B2",Integer.toString(bbmdIpB2));
		prop.setProperty("BBMD_IP_B3",Integer.toString(bbmdIpB3));
		prop.setProperty("BBMD_PORT",Integer.toString(bbmdPort));
		prop.setProperty("BBMD_TTL",Integer.toString(bbmdTtl));
		
		prop.setProperty("SENSOR_CONFIG_SEND_AMOUNT",Integer.toString(sensorConfigSendAmount));
		prop.setProperty("SENSOR_CONFIG_SEND_SLEEP_INIT",Integer.toString(sensorConfigSendSleepInit));
		prop.setProperty("SENSOR_CONFIG_SEND_SLEEP_REPEAT",Integer.toString(sensorConfigSendSleepRepeat));
		
		prop.setProperty("SR06_SMARTACK_DELAY",Integer.toString(sr06SmartAckDelay));
		
		prop.setProperty("CLOUD",Boolean.toString(cloudEnabled));
		
		prop.setProperty("KEY1",Integer.toString(key1));
		prop.setProperty("KEY2",Integer.toString(key2));
		prop.setProperty("KEY3",Integer.toString(key3));
		
		// Written only when true; on the next load a missing key reads as false.
		if(miiuoEnabled){
			prop.setProperty("miIUO",Boolean.toString(miiuoEnabled));
		}
		
		// startupEnabled with a startupMode other than 1 or 2 writes no STARTUP key, and the next
		// load then reads "none".
		if(startupEnabled){
			switch(startupMode){
				case 1:
					prop.setProperty("STARTUP","basic");
					break;
				case 2:
					prop.setProperty("STARTUP","advanced");
					break;
				default:
					break;
			}
		}
		else{
			prop.setProperty("STARTUP","none");
		}
		
		prop.setProperty("DEBUG",Boolean.toString(debug));
		prop.setProperty("RADIO",Boolean.toString(radioEnabled));
		
		/*
		 * Store the relevant information in order to use the previous port
		 * again.
		 */
		if(comPort != null){
			// Properties does not accept null values, hence the null check.
			prop.setProperty("COMPort",comPort);
		}
		
		// projectFolder must not be null here; setProperty throws NullPointerException for a null
		// value.
		prop.setProperty("ProjectFolder", projectFolder);

		try{
			/* Write the settings to the settings file.
			 */
			try(FileOutputStream fOut = new FileOutputStream(new File(settingsFilePath))){
				prop.store(fOut, null);
			}
		}
		catch(Exception e){
			/*
			 * The error is only logged; the settings stay in memory.
			 */
			e.printStackTrace();
		}
	}
	/**
	 * Loads the desired language into the GUI according to the specified
	 * language ID and stores it as chosen language.
	 * @param langId ID of the new language.
	 */
	public static void loadLanguage(int langId){
		// The id is stored and passed to the GUI before loading, so it stays set even if the JAR
		// cannot be read.
		languageId = langId;
		AirConfig.setLanguageIndex(languageId);
		String langUrl = englishJarUrl;
		
		// Because default shares the English branch, any unknown id such as 7 or -2 selects
		// English.
		switch(langId){
			default:
			case 1:
			case 0:
				langUrl = englishJarUrl;
				break;
			case 2:
				langUrl = germanJarUrl;
				break;
			case 3:
				langUrl = italianJarUrl;
				break;
			case 4:
				langUrl = spanishJarUrl;
				break;
			case 5:
				langUrl = frenchJarUrl;
				break;
			case -1:
				/*
				 * Use the system language if a language file exists for it -
				 * otherwise use the english default language.
				 */
				if(systemLocale.getLanguage().equals(new Locale("de").getLanguage())){
					langUrl = germanJarUrl;
				}
				else if(systemLocale.getLanguage().equals(new Locale("it").getLanguage())){
					langUrl = italianJarUrl;
				}
				else if(systemLocale.getLanguage().equals(new Locale("es").getLanguage())){
					langUrl = spanishJarUrl;
				}
				else if(systemLocale.getLanguage().equals(new Locale("fr").getLanguage())){
					langUrl = frenchJarUrl;
				}
				else{
					langUrl = englishJarUrl;
				}
				break;
		}
		
		try {
			URL ul = new URL(langUrl);

		    // The cast holds because every URL above uses the jar: scheme.
		    JarURLConnection juc = (JarURLConnection) ul.openConnection();
		    JarFile jar = juc.getJarFile();
		    // A JAR without language.properties gives a null entry; the exception that follows is
		    // caught below, and the bundled file is used instead.
		    ZipEntry ze = jar.getEntry("language.properties");
		    InputStream stream = jar.getInputStream(ze);
	
		    /*
			 * Load the new language from the language JAR
			 */
			language = new Properties();
			language.load(stream);
			stream.close();
		}
		catch(Exception e){
			// if exists any error -> acquires default language
			System.err.println("Language file not found - loading standard language.");
			loadDefaultLanguage();
		}
		
		// On the fallback path loadDefaultLanguage has already applied the locale; this applies it
		// again.
		applyLocale();
	}
}
