/*
 * Handles the program's file work through Swing file dialogs that remember the last used folder in
 * AppSettings. It exports sensors and auto-learn lists as XML, and imports sensors from XML,
 * falling back to a Java-serialized vector read through a class-name filter. It also restores the
 * SensorInfo store in the user's home airConfig folder and reads devices.ini and a whitelist text
 * file. Loaded items go into DeviceVectors, which holds the shared device, sensor, sensor-info and
 * profile-filter collections. Dialogs are parented on AirConfig's main frame and take their texts
 * from a language table fetched once when the class initialises.
 */
package com.lanveza.util;

import com.sun.java.swing.plaf.windows.WindowsFileChooserUI;
import com.lanveza.database.PendingUploadDialog;
import com.lanveza.database.SensorInfo;
import com.lanveza.enocean.AutoLearnObject;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.TKO.MsgSvrDevice;
import com.lanveza.enocean.TKO.MsgSvrSingleDevice;
import com.lanveza.enocean.TKO.MotionSensor;
import com.lanveza.enocean.TKO.SabValve;
import com.lanveza.enocean.TKO.Sr06Sensor;
import com.lanveza.enocean.TKO.SR65DISensor;
import com.lanveza.enocean.TKO.SR65LISensor;
import com.lanveza.enocean.TKO.SR65T;
import com.lanveza.enocean.TKO.SR65TH;
import com.lanveza.enocean.TKO.SmartDeviceConfig;
import com.lanveza.enocean.TKO.StcBacnetDevice;
import com.lanveza.enocean.TKO.StcBacnetIp4Device;
import com.lanveza.enocean.TKO.StcBacnetHub;
import com.lanveza.enocean.TKO.ThanosDevice;
import com.lanveza.enocean.TKO.TkoJoyDevice;
import com.lanveza.enocean.TKO.TkoRepeater;
import com.lanveza.enocean.generic.GenericSensorDevice;
import com.lanveza.enocean.config.Vap3Device;
import com.lanveza.export.ProfileFilter;
import com.lanveza.gui.AirConfig;
import com.lanveza.project.SensorXmlImporter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

/**
 * Static-only helper; both fields are set at class initialisation and every method reaches shared
 * state through AppSettings, AirConfig and DeviceVectors.
 */
public final class SensorFileManager {

	/**
	 * Captured once on first use of the class and then used for every localized dialog text below.
	 */
	private static Properties language = AirConfig.getLanguage();
	
	/**
	 * A relative path, so it is resolved against the process working directory, not the user's
	 * home folder.
	 */
	private static String deviceIniPath = "includes/devices.ini";

	 /**
     * This file choosing method is needed for all file choosing dialogs.
     * @param argSave set this to true if you need a save dialog otherwise it opens a load dialog
     * @return the selected file or null
     */
    public static File chooseFile(final boolean argSave,final String argEnding ,final String argDescription)
    {
        // Starts in the folder remembered by AppSettings; the branches below update it, so the
        // next dialog opens where this one ended.
        JFileChooser fc = new JFileChooser(AppSettings.getUserDir());
        
        fc.setOpaque(true);    
        // Installs the Windows UI delegate on this chooser only, whatever look and feel the rest
        // of the program uses.
        WindowsFileChooserUI ui = new WindowsFileChooserUI(fc);
    	ui.installUI(fc);    
    	FileFilter filter = new FileFilter()
    	{
    	
    		 public boolean accept(File f)
             {
             		String lName = f.getName().toLowerCase();
             	    if (f.isDirectory())
             	    {
             	      return true;
             	    }
             	    // The file name is lower-cased and the ending is matched without a dot, so
             	    // with argEnding "csv" both "data.csv" and "datacsv" pass, and an argEnding
             	    // with capitals matches no file.
             	    if(lName.endsWith(argEnding))
             	    {
             	    	return true;
             	    }
             		return false;
             }
             public String getDescription()
             {
                 return argDescription;
             }
    	};
        fc.setFileFilter(filter);
        int lFcResult;
    	if (argSave) 
    	{ 
    		lFcResult = fc.showSaveDialog(AirConfig.getMainFrame());
    	}	
    	else
    	{
    		lFcResult = fc.showOpenDialog(AirConfig.getMainFrame());
    	}
        
        if (lFcResult == JFileChooser.APPROVE_OPTION) 
        {
        	File lNewFile = fc.getSelectedFile();
        	
        	// A selected directory becomes the remembered folder and is returned unchanged, with
        	// no ending added.
        	if(lNewFile.isDirectory())
        	{
        		AppSettings.setUserDir(lNewFile);
        	}
        	else
        	{
        		 AppSettings.setUserDir(lNewFile.getParentFile());
        		
        		// Appends the ending only when it is missing: "report" with argEnding "csv"
        		// becomes "report.csv", while "Report.CSV" is kept because the check is
        		// case-insensitive.
        		if (!lNewFile.getAbsolutePath().toLowerCase().endsWith("."+argEnding))
        		{
        			lNewFile = new File(lNewFile.getAbsolutePath() + "."+argEnding);
        		}
        	}
        	return lNewFile;
        }
        
        // Cancel or a dialog error gives null, which every caller in this class checks before
        // using the result.
        return null;
    	
    }
    
    /**
     * Open-only variant of chooseFile that starts in a presets subfolder of AppSettings.customPath
     * when that is set, creating the folder if needed, and otherwise in the remembered user
     * folder.
     */
    public static File chooseFileInPresets(final String argEnding , final String argDescription)
    {
        
    	JFileChooser fc;
    	if (AppSettings.customPath!=null)
    	{
    		String filePath = AppSettings.customPath + "/presets";
    		
    		File dummy = new File(filePath);
    		if (!dummy.exists())
    		{
    			// The result of mkdirs is not checked; the chooser is opened on this path either
    			// way.
    			dummy.mkdirs();
    		}
    		fc = new JFileChooser(filePath);
    	}
    	else
    	{
    		fc = new JFileChooser(AppSettings.getUserDir());
    	}
        fc.setOpaque(true);    
        WindowsFileChooserUI ui = new WindowsFileChooserUI(fc);
    	ui.installUI(fc);    
    	FileFilter filter = new FileFilter()
    	{
    	
    		 public boolean accept(File f)
             {
             		String lName = f.getName().toLowerCase();
             	    if (f.isDirectory())
             	    {
             	      return true;
             	    }
             	    if(lName.endsWith(argEnding))
             	    {
             	    	return true;
             	    }
             		return false;
             }
             public String getDescription()
             {
                 return argDescription;
             }
    	};
        fc.setFileFilter(filter);
        int lFcResult = fc.showOpenDialog(AirConfig.getMainFrame());
        
        if (lFcResult == JFileChooser.APPROVE_OPTION) 
        {
        	File lNewFile = fc.getSelectedFile();
        	
        	if(lNewFile.isDirectory())
        	{
        		AppSettings.setUserDir(lNewFile);
        	}
        	else
        	{
        		 // A chosen file's parent replaces the remembered user folder even though the
        		 // dialog started in the presets folder.
        		 AppSettings.setUserDir(lNewFile.getParentFile());
        		
        		if (!lNewFile.getAbsolutePath().toLowerCase().endsWith("."+argEnding))
        		{
        			// The appended suffix is the fixed ".xml", whatever argEnding is: "preset"
        			// with argEnding "cfg" becomes "preset.xml".
        			lNewFile = new File(lNewFile.getAbsolutePath() + ".xml");
        		}
        	}
        	return lNewFile;
        }
        
        return null;
    	
    }
    
    public static String chooseCsvOpenPath()
    {
    	// Returns the absolute path of the chosen CSV file, with ".csv" added when it was typed
    	// without it, or null when the dialog is cancelled.
    	File lFile = chooseFile(false, "csv", language.getProperty("Filenames.Files.CSVFiles"));
    	return lFile == null ? null : lFile.getAbsolutePath();
    }
    
    public static String chooseCsvSavePath()
    {
    	// Save variant; the returned path may name a file that does not exist yet.
    	File lFile = chooseFile(true, "csv", language.getProperty("Filenames.Files.CSVFiles"));
    	return lFile == null ? null : lFile.getAbsolutePath();
    }
    
    
    /**
     * Reads devices.ini as a Java properties file and, for each known key that is present, queues
     * one device built from that key's value into DeviceVectors' pending list. Missing keys are
     * skipped. An exception stops the scan at that point, but devices queued before it stay
     * queued. The result is true whether or not the file exists or loads.
     */
    public static boolean loadDeviceIni()
    {
    	File lConfigFile = new File(deviceIniPath);
    	if(lConfigFile.exists())
    	{
    		try {
				Properties configProp = new Properties();							
				
				// The stream is closed before any device is built, so a constructor failure below
				// cannot leave the file open.
				try (FileInputStream lConfigStream = new FileInputStream(lConfigFile))
				{
					configProp.load(lConfigStream);
				}

				//look for AP3
				String macStr = configProp.getProperty("AP3", null);
				// macStr only tests whether the key is present; the value is read a second time
				// and passed to the device constructor as it stands.
				if (macStr!=null)
				{
					DeviceVectors.addPendingDevice(new Vap3Device(configProp.getProperty("AP3")));
				}
				
				//look for STC Bac3
				macStr = configProp.getProperty("STCBAC3", null);
				if (macStr!=null)
				{
					DeviceVectors.addPendingDevice(new StcBacnetDevice(configProp.getProperty("STCBAC3")));
				}
				
				//look for STC Bac4
				macStr = configProp.getProperty("STCBAC4", null);
				if (macStr!=null)
				{
					DeviceVectors.addPendingDevice(new StcBacnetIp4Device(configProp.getProperty("STCBAC4")));
				}
				
				//look for STC Bac hub
				macStr = configProp.getProperty("STCBACHub", null);
				if (macStr!=null)
				{
					DeviceVectors.addPendingDevice(new StcBacnetHub(configProp.getProperty("STCBACHub")));
				}
				
				//look for STC DO
				macStr = configProp.getProperty("STCDO", null);
				if (macStr!=null)
				{
					DeviceVectors.addPendingDevice(new SmartDeviceConfig(configProp.getProperty("STCDO")));
				}
				
				//look for STC MSGSVR
				macStr = configProp.getProperty("STCMSGSVR", null);
				if (macStr!=null)
				{
					DeviceVectors.addPendingDevice(new MsgSvrDevice(configProp.getProperty("STCMSGSVR")));
				}
				
				//look for STC MSGSVRUP
				macStr = configProp.getProperty("STCMSGSVRUP", null);
				if (macStr!=null)
				{
					DeviceVectors.addPendingDevice(new MsgSvrSingleDevice(configProp.getProperty("STCMSGSVRUP")));
				}
				
				//look for RPT
				macStr = configProp.getProperty("SRCREPEAT", null);
				if (macStr!=null)
				{
					DeviceVectors.addPendingDevice(new TkoRepeater(configProp.getProperty("SRCREPEAT")));
				}
				
				//look for THA
				macStr = configProp.getProperty("THA", null);
				if (macStr!=null)
				{
					DeviceVectors.addPendingDevice(new ThanosDevice(configProp.getProperty("THA")));
				}
				
				
				//look for MD15
				macStr = configProp.getProperty("MD15", null);
				// Key MD15 builds a GenericSensorDevice rather than a dedicated class.
				if (macStr!=null)
				{
					DeviceVectors.addPendingDevice(new GenericSensorDevice(configProp.getProperty("MD15")));
				}
				
				//look for ML2
				macStr = configProp.getProperty("ML2", null);
				if (macStr!=null)
				{
					DeviceVectors.addPendingDevice(new MotionSensor(configProp.getProperty("ML2")));
				}
				
				//look for ITRV
				macStr = configProp.getProperty("ITRV", null);
				if (macStr!=null)
				{
					DeviceVectors.addPendingDevice(new SabValve(configProp.getProperty("ITRV")));
				}
				
				//look for SR06
				macStr = configProp.getProperty("SR06", null);
				if (macStr!=null)
				{
					DeviceVectors.addPendingDevice(new Sr06Sensor(configProp.getProperty("SR06")));
				}
				
				//look for SR65DI
				macStr = configProp.getProperty("SR65DI", null);
				if (macStr!=null)
				{
					DeviceVectors.addPendingDevice(new SR65DISensor(configProp.getProperty("SR65DI")));
				}
				
				//look for SR65LI
				macStr = configProp.getProperty("SR65LI", null);
				if (macStr!=null)
				{
					DeviceVectors.addPendingDevice(new SR65LISensor(configProp.getProperty("SR65LI")));
				}
				
				//look for SR65T
				macStr = configProp.getProperty("SR65T", null);
				if (macStr!=null)
				{
					DeviceVectors.addPendingDevice(new SR65T(configProp.getProperty("SR65T")));
				}
				
				//look for SR65RH
				macStr = configProp.getProperty("SR65RH", null);
				if (macStr!=null)
				{
					// Key SR65RH builds an SR65TH object.
					DeviceVectors.addPendingDevice(new SR65TH(configProp.getProperty("SR65RH")));
				}
				
				//look for TKO Joy
				macStr = configProp.getProperty("JOY", null);
				if (macStr!=null)
				{
					DeviceVectors.addPendingDevice(new TkoJoyDevice(configProp.getProperty("JOY")));
				}
			}
			catch(Exception ex)
			{
				// Errors are only printed; the caller gets no signal because the method still
				// returns true.
				ex.printStackTrace();
			}
    	}	
    	return true;
    }


    
    /**
     * Writes the given sensors as XML to the chosen path; used by saveSensor for the all-sensors
     * case and by saveSensors.
     */
    private static void saveSensorsToXml(File argFile, Vector<EnoceanSensor> argV)
    {
    	  try
          {
              String lFilePath = argFile.getAbsolutePath();
              // ".xml" is added when missing, so the exporter always writes a file with that
              // ending. Export errors are printed and shown to the user.
              if (!argFile.getAbsolutePath().toLowerCase().endsWith(".xml"))
              {
            	  lFilePath = lFilePath + ".xml";
              }
              XmlExporter.exportSensorList(argV, lFilePath); 
          }
          catch (Exception e) 
          {
        	  e.printStackTrace();
        	  JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("RemoteConfigTool.Menu.File.Export.Messages.Error.Text"), language.getProperty("RemoteConfigTool.Menu.File.Export.Messages.Error.Title"), JOptionPane.ERROR_MESSAGE);
          }
    }
    
    
    
    public static void saveAutoLearnList(Vector<AutoLearnObject> argV)
    {
    	// Cancelling the dialog leaves this method without exporting or showing anything.
    	File lNewFile = chooseFile(true, "xml", language.getProperty("Filenames.Files.AutoLrnList.Desc"));
    	if (lNewFile!=null)
        {
            try
            {
                String lFilePath = lNewFile.getAbsolutePath();
                // chooseFile already adds ".xml" to a plain file name, so this check only changes
                // the path when a directory was chosen: "dir" becomes "dir.xml".
                if (!lNewFile.getAbsolutePath().toLowerCase().endsWith(".xml"))
                {
                	lFilePath = lFilePath + ".xml";
                }
                XmlExporter.exportAutoLearnList(argV, lFilePath); 
            }
            catch (Exception e) 
            {
          	  e.printStackTrace();
          	  JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("RemoteConfigTool.Menu.File.Export.Messages.Error.Text"), language.getProperty("RemoteConfigTool.Menu.File.Export.Messages.Error.Title"), JOptionPane.ERROR_MESSAGE);
            }
        }
    }
    
    public static Vector<AutoLearnObject> loadAutoLearnList()
    {
    	File lNewFile = chooseFile(false, "xml", language.getProperty("Filenames.Files.AutoLrnList.Desc"));
    	if (lNewFile!=null)
        {
            // Returns the importer's result for the chosen file, or null when the dialog is
            // cancelled.
            return SensorXmlImporter.parseAutoLrnObjectsXml(lNewFile.getAbsolutePath());
        }
    	return null;
    }
    
     
    

    /**
     * Opens a serialized sensor file with class resolution limited to the java. and com.lanveza.
     * package prefixes. Any other class name in the stream throws InvalidClassException, which
     * ends readObject before that class is resolved.
     */
    private static ObjectInputStream openSensorObjectStream(final File argFile) throws IOException
    {
    	// Opened outside the try so the catch can close it; on success the returned object stream
    	// owns it and closes it when it is closed.
    	FileInputStream lFileStream = new FileInputStream(argFile);
    	try
    	{
    		return new ObjectInputStream(lFileStream)
    		{
    			@Override
    			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
    			{
    				// The descriptor name of an array carries one "[" per dimension and wraps object
    				// element types as "L...;". For example, "[[Lcom.lanveza.X;" is reduced to
    				// "com.lanveza.X" before the prefix check.
    				String lName = desc.getName();
    				while (lName.startsWith("["))
    				{
    					lName = lName.substring(1);
    				}
    				// After the brackets are stripped, "L...;" marks an object element type; for a
    				// primitive array such as "[I", the single letter left over is resolved
    				// directly.
    				if (lName.startsWith("L") && lName.endsWith(";"))
    				{
    					lName = lName.substring(1, lName.length() - 1);
    				}
    				else if (lName.length() == 1)
    				{
    					return super.resolveClass(desc);
    				}
    				// The check is on the name's text only: "java.util.Vector" and
    				// "com.lanveza.enocean.X" pass, while "javax.swing.JLabel" and "org.x.Y" are
    				// rejected, because "javax." does not start with "java.".
    				if (!lName.startsWith("java.") && !lName.startsWith("com.lanveza."))
    				{
    					throw new InvalidClassException(desc.getName(), "class not expected in sensor file");
    				}
    				return super.resolveClass(desc);
    			}
    		};
    	}
    	catch (IOException e)
    	{
    		// A file without a valid stream header fails in the constructor; close its file stream.
    		lFileStream.close();
    		throw e;
    	}
    }

    /**
     * Fallback reader for sensor files written with Java serialization. It reads one object,
     * expected to be a Vector of sensors, through the filtered stream and hands each entry to
     * DeviceVectors.addSensorIfUnique, which decides how duplicates are handled.
     */
    private static boolean importSensorsFile(final File argFile)
    {
    	try (ObjectInputStream loObjectInputStream = openSensorObjectStream(argFile))
		{
			
			// The cast checks only that the object is a Vector; an element of another type throws
			// ClassCastException at the add below, after earlier elements were added, and the
			// catch turns either failure into false.
			Vector<EnoceanSensor> lsensorV = (Vector<EnoceanSensor>)loObjectInputStream.readObject();
			loObjectInputStream.close();
			
			// A file holding a serialized null reaches this branch and reports false without
			// adding anything.
			if(lsensorV!=null)
			{					
				for (int i = 0; i < lsensorV.size(); i++)
				{
					DeviceVectors.addSensorIfUnique(lsensorV.get(i));
				}
				return true;
			}
			else
			{
				return false;
			}	
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}	
    	
    }
    
    
    

    
    /**
     * Writes the SensorInfo list to the fixed file SensorInfo.bin in the airConfig folder under
     * the user's home. Despite the .bin name, the content comes from the XML exporter, and
     * restoreSensorInfo tries the XML importer on it first. Failures are only printed, so this
     * save never shows a dialog.
     */
    public static void saveSensorInfo( Vector<SensorInfo> argVector)
    {
    	try
        {
            String lFilePath = System.getProperty( "user.home" ) + "/airConfig/SensorInfo.bin";
            
            XmlExporter.exportSensorInfoList(argVector, lFilePath); 
        }
        catch (Exception e) 
        {
      	  e.printStackTrace();
        }
    }
    
    
    
    public static File[] chooseSensorInfoFiles()
    {
    	File[] lSelectedFiles = null;
    	// Works like chooseFile but allows several files to be selected and adds no ending to any
    	// of them.
    	JFileChooser fc = new JFileChooser(AppSettings.getUserDir());
        
        fc.setOpaque(true);    
        fc.setMultiSelectionEnabled(true);
        WindowsFileChooserUI ui = new WindowsFileChooserUI(fc);
    	ui.installUI(fc);    
    	FileFilter filter = new FileFilter()
    	{
    	
    		 public boolean accept(File f)
             {
             		String lName = f.getName().toLowerCase();
             	    if (f.isDirectory())
             	    {
             	      return true;
             	    }
             	    // This filter includes the dot, so "a.xml" passes and "axml" does not, unlike
             	    // the filter in chooseFile.
             	    if(lName.endsWith(".xml"))
             	    {
             	    	return true;
             	    }
             		return false;
             }
             public String getDescription()
             {
                 return "SensorInfo files";
             }
    	};
        fc.setFileFilter(filter);
        int lFcResult = fc.showOpenDialog(AirConfig.getMainFrame());
        
        if (lFcResult == JFileChooser.APPROVE_OPTION) 
        {
        	lSelectedFiles = fc.getSelectedFiles();
        	// With one selection the remembered folder follows it as in chooseFile; with several,
        	// only a first entry that is not a directory updates it, to that entry's parent.
        	if (lSelectedFiles.length==1)
        	{
	        	if(lSelectedFiles[0].isDirectory())
	        	{
	        		AppSettings.setUserDir(lSelectedFiles[0]);
	        	}
	        	else
	        	{
	        		 AppSettings.setUserDir(lSelectedFiles[0].getParentFile());
	        	}
        	}
        	else if (lSelectedFiles.length>0)
        	{
        		if(!lSelectedFiles[0].isDirectory())
	        	{
        			AppSettings.setUserDir(lSelectedFiles[0].getParentFile());
	        	}
        	}
        	// An empty array is returned as it is, without changing the remembered folder;
        	// directories in the selection are returned unchanged.
        	return lSelectedFiles;
        } 
    	return null;
    	
    }
    
    
    
    
    /**
     * Restores the stored SensorInfo file when it exists, trying it first as XML. If the XML
     * import reports failure, it copies the file to SensorInfo.old, reads it as a serialized
     * Vector through the filtered stream, keeps the valid entries in DeviceVectors, then deletes
     * the file and saves it again from DeviceVectors. In both paths, entries not yet uploaded are
     * offered in a PendingUploadDialog when the cloud is online.
     */
    public static void restoreSensorInfo()
    {
    	File restoreFile = new File(System.getProperty( "user.home" ) + "/airConfig/SensorInfo.bin");
         if (restoreFile.exists())
         {
         	try
         	{
         		boolean xmlImportWorked = false;
              	//import xml storage for backups
              	xmlImportWorked = SensorXmlImporter.importSensorInfoXml(System.getProperty( "user.home" ) + "/airConfig/SensorInfo.bin");
              	if (!xmlImportWorked)
              	{
              		try
              		{
              			System.gc(); 
              			// The copy to SensorInfo.old keeps the binary content before the file is
              			// deleted and rewritten below; a failed copy is printed and the restore
              			// goes on.
              			Path path = Paths.get(System.getProperty( "user.home" ) + "/airConfig/SensorInfo.bin");
              			Path pathnew = path.resolveSibling("SensorInfo.old");
              			Files.copy(path, pathnew,StandardCopyOption.REPLACE_EXISTING);
              		}
              		catch(Exception dd)
              		{
              			dd.printStackTrace();
              		}

              		ObjectInputStream loObjectInputStream = null;
              		try
              		{
              			loObjectInputStream = openSensorObjectStream(new File(System.getProperty( "user.home" )  + "/airConfig/SensorInfo.bin"));

              			Vector<SensorInfo> tmpV = (Vector<SensorInfo>) loObjectInputStream.readObject();

              			Vector<SensorInfo> lUploadV = new Vector<SensorInfo>();
              			loObjectInputStream.close();
              			// check if all sensorInfos have been uploaded!
              			for (int i = 0; i < tmpV.size(); i++)
              			{ 

              				// Entries with id 0 or less, or with no profile, are not added to
              				// DeviceVectors and are not offered for upload, so they are left out
              				// of the file written below.
              				if (tmpV.get(i).getId() > 0 && tmpV.get(i).getProfile() != null)
              				{
              					DeviceVectors.addSensorInfo(tmpV.get(i));
              					
              					if (!tmpV.get(i).isUploaded())
              					{
              						lUploadV.add(tmpV.get(i));
              					}
              				}

              			}

              			// delete the file we have new one's to be saved
              			try
              			{
              				// File.delete signals failure by returning false rather than throwing,
              				// so this catch only sees runtime errors.
              				restoreFile.delete();
              			}    			
              			catch(Exception ex)
              			{}

              			//save up to date sensorinfo file
              			saveSensorInfo( DeviceVectors.getSensorInfos());
              			// The dialog appears only when the cloud is online and at least one kept
              			// entry reports isUploaded as false.
              			if (AirConfig.isCloudOnline() && lUploadV.size() > 0)
              			{
              				new PendingUploadDialog(lUploadV);
              			}

              		}
              		catch (Exception e)
              		{
              			// Any failure in the binary read deletes the stored file, so the next
              			// restore does not try it again; the SensorInfo.old copy, if one was made,
              			// remains.
              			try
              			{
              				loObjectInputStream.close();
              				File deleteFile = new File(System.getProperty( "user.home" ) + "/airConfig/SensorInfo.bin");
              				deleteFile.delete();
              			}
              			catch(Exception dd)
              			{}
              			try
              			{
              				File deleteFile = new File(System.getProperty( "user.home" )  + "/airConfig/SensorInfo.bin");
              				deleteFile.delete();
              			}
              			catch(Exception dd)
              			{}
              		}

              	}
              	else
              	{
              		// In the XML path the pending uploads come from DeviceVectors' current list,
              		// not from the file, using the same id and profile test as the binary path.
              		Vector<SensorInfo> tmpV = DeviceVectors.getSensorInfos() ;

              		Vector<SensorInfo> lUploadV = new Vector<SensorInfo>();

              		// check if all sensorInfos have been uploaded!
              		for (int i = 0; i < tmpV.size(); i++)
              		{ 

              			if (tmpV.get(i).getId() > 0 && tmpV.get(i).getProfile() != null  )
              			{
              				if (!tmpV.get(i).isUploaded())
              				{
              					lUploadV.add(tmpV.get(i));
              				}
              			}

              		}
              		if (AirConfig.isCloudOnline() && lUploadV.size() > 0)
              		{
              			new PendingUploadDialog(lUploadV);
              		}
              	}
         	}
         	catch(Exception ex)
         	{
         		// Reached by exceptions outside the inner try blocks, such as one thrown by the
         		// XML importer or by the loop in the XML path.
         		File deleteFile = new File(System.getProperty( "user.home" ) + "/airConfig/SensorInfo.bin");
         		//delete any possibly corrupted file
         		deleteFile.delete();
         	}

         }
    }

    
    public static void loadXmlWhitelist()
    {
    	// Reads the whitelist as comma-separated lines of the form "path,direction,n1,n2,...", and
    	// registers one ProfileFilter in DeviceVectors for each line it accepts.
    	File xmlWhiteFile = new File(System.getProperty( "user.home" ) + "/airConfig/xmlwhitelist.txt");
         if (xmlWhiteFile.exists())
         {
        	 try (FileReader fileReader = new FileReader(new File(System.getProperty( "user.home" ) + "/airConfig/xmlwhitelist.txt")))
        	 {
          		BufferedReader bufferedReader = new BufferedReader(fileReader);
          		String line;
          		while ((line = bufferedReader.readLine()) != null) 
          		{
          			String[] tmpData  = line.split(",");
          			// read profile and direction
          			String lPath = tmpData[0];
          			// A line with no comma throws ArrayIndexOutOfBoundsException here, and a
          			// non-integer extra field throws NumberFormatException below; either one ends
          			// the whole read, and filters from earlier lines are kept.
          			String lFlow = tmpData[1].toLowerCase();
          			// read the additional data 
          			Vector<Integer> lData = new Vector<Integer>();
          			for (int i = 2; i < tmpData.length; i++)
          			{
          				lData.add(Integer.parseInt(tmpData[i]));
          			}

          			// Fields are not trimmed. "p,IN,1,2" gives an input filter with data [1, 2];
          			// "out", "output" and "false" give an output filter. Any other word, including
          			// "in " with a trailing space, skips the line without notice.
          			if (lFlow.equals("in") || lFlow.equals("input") || lFlow.equals("true"))
          			{
          				DeviceVectors.addProfileHandler(new ProfileFilter(lPath, true, lData));
          			}
          			else if (lFlow.equals("out") || lFlow.equals("output") || lFlow.equals("false"))
          			{
          				DeviceVectors.addProfileHandler(new ProfileFilter(lPath, false, lData));
          			}
          		}
          		fileReader.close();
        	 }
        	 catch(Exception dd)
        	 {
        		 dd.printStackTrace();
        	 }
         }
    }
    
    public static boolean checkXmlFile()
    {
    	// Returns false when the dialog is cancelled; otherwise true if either import method
    	// succeeds.
    	File lNewFile = chooseFile(false, "xml", "XML File");
    	if (lNewFile!=null)
        {
    		boolean xmlWorked = SensorXmlImporter.importSensorsXml(lNewFile.getAbsolutePath());
        	
        	if(xmlWorked)
        	{
        		return true;
        	}
        	else
        	{
        		// Only a false result from the XML importer leads here; the same file is then read
        		// again from its start as a serialized object stream.
        		boolean binWorked = importSensorsFile(lNewFile);
        		if(binWorked)
        		{
        			return true;
        		}
        		else
        		{
        			return false;
        		}
        	}
        }
    	else
    	{
    		return false;
    	}
    }
    
    /**
     * Saves the currently selected Sensor to a new file
     * @param argSensor the sensor to save, or null to save all sensors
     */
    public static void saveSensor(EnoceanSensor argSensor)
    {
    	 File lNewFile = chooseFile(true, "xml", "XML File");
         if (lNewFile!=null)
         {
        	 if (argSensor==null)
        	 {
        		//we export all sensors
        		saveSensorsToXml(lNewFile, DeviceVectors.getSensors());
        	 }
        	 else
        	 {
        		 try
        		 {
        			 String lFilePath = lNewFile.getAbsolutePath();
        			 // chooseFile has already added ".xml" to a plain name, so this only changes
        			 // the path for a chosen directory, as in saveAutoLearnList.
        			 if (!lNewFile.getAbsolutePath().toLowerCase().endsWith(".xml"))
        			 {
        				 lFilePath = lFilePath + ".xml";
        			 }

        			 if(argSensor instanceof EnoceanSensor)
        			 {
        				 // Wrapping the single sensor in a one-element vector lets the list
        				 // exporter write it in the same format as the all-sensors export.
        				 Vector<EnoceanSensor> lVec = new Vector<EnoceanSensor>();

        				 //add the selected sensor then export the vector with one
        				 lVec.add((EnoceanSensor) argSensor);
        				 XmlExporter.exportSensorList(lVec, lFilePath);  
        			 }
        			 else
        			 {
        				 //write the sensor as a serialized object
        				 ObjectOutputStream loObjectOutputStream = new ObjectOutputStream(new FileOutputStream(new File(lFilePath)));					

        				 loObjectOutputStream.writeObject(argSensor);
        				 loObjectOutputStream.close();	
        			 }
        		 }
        		 catch (Exception e)
        		 {
        			 e.printStackTrace();
        			 // The same localized error dialog as the other exports, shown after the stack
        			 // trace is printed.
        			 JOptionPane.showMessageDialog(AirConfig.getMainFrame(), language.getProperty("RemoteConfigTool.Menu.File.Export.Messages.Error.Text"), language.getProperty("RemoteConfigTool.Menu.File.Export.Messages.Error.Title"), JOptionPane.ERROR_MESSAGE);
        		 }
        	 }
         }
    }
    
    /**
     * Saves a vector of sensors
     * @param argVec the sensors to save
     */
    public static void saveSensors(Vector<EnoceanSensor> argVec)
    {
    	// Cancelling the dialog writes nothing; the given vector is exported as it is, not read
    	// from DeviceVectors.
    	File lNewFile = chooseFile(true, "xml", "XML File");
    	if (lNewFile!=null)
        {
    		saveSensorsToXml(lNewFile, argVec);
        }
    }
}
