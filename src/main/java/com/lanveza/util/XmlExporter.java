package com.lanveza.util;

import com.lanveza.gui.AirConfig;
import com.lanveza.enocean.AutoLearnObject;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.database.SensorInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JFileChooser;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * Class containing the functionality of exporting sensor data from a list model
 * to an XML file. We use the Simple XML library that provides extensive features
 * of setting XML tags with annotations.
 */
public final class XmlExporter
{
	/*
	 * Reference to the global language Properties object for reaching
	 * correct GUI strings.
	 */
	private static Properties language = AirConfig.getLanguage();
	
	/**
	 * Writes all the sensor information stored inside the supplied sensor vector
	 * to an XML file with the specified file name.
	 * @param argVector Vector that contains the sensor data to export
	 * @param argFileName the name of the file to export the data to
	 */
	public static void exportSensorList(Vector<EnoceanSensor> argVector, String argFileName){
		
		// Any failure, including a null vector, is printed and rethrown as an unchecked exception
		// so the caller can tell.
		try{
			/*
			 * Initialize File and Serializer objects.
			 */
			File xmlOut = new File(argFileName);
			Serializer serializer = new Persister();
			
			List<SensorEntry> xmlVector = new ArrayList<SensorEntry>();
			
			for(int i = 0; i < argVector.size(); i++){
				xmlVector.add(new SensorEntry(
						argVector.get(i).getEnoceanId(),
						argVector.get(i).getManufacturerID(),
						argVector.get(i).getDisplayName(),
						argVector.get(i).getLongDesc(),
						argVector.get(i).getSensorType(),
						argVector.get(i).getOrgByte(),
						argVector.get(i).getProfile()
						));
			}
			
			SensorList xmlList = new SensorList(xmlVector);
			
			/* Write the list to the specified file.
			 */
			serializer.write(xmlList, xmlOut);
		}
		catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Writes all the auto learn information stored inside the supplied vector
	 * to an XML file with the specified file name.
	 * @param argVector Vector that contains the auto learn data to export
	 * @param argFileName the name of the file to export the data to
	 */
	public static void exportAutoLearnList(Vector<AutoLearnObject> argVector, String argFileName){
		
		// As in exportSensorList, failures are printed and rethrown as an unchecked exception.
		try{
			/*
			 * Initialize File and Serializer objects.
			 */
			File xmlOut = new File(argFileName);
			Serializer serializer = new Persister();
			
			List<AutoLearnEntry> xmlVector = new ArrayList<AutoLearnEntry>();
			
			for(int i = 0; i < argVector.size(); i++){
				
				// An object without outputs still gets an Outputs element, holding an empty
				// string.
				String outputs = "";
				if(argVector.get(i).getOutputs() != null){
					outputs = String.join(",", argVector.get(i).getOutputs());
				}
				xmlVector.add(new AutoLearnEntry(
						argVector.get(i).getSensor().getEnoceanId(),
						argVector.get(i).getSensor().getManufacturerID(),
						argVector.get(i).getSensor().getDisplayName(),
						argVector.get(i).getSensor().getLongDesc(),
						argVector.get(i).getSensor().getSensorType(),
						argVector.get(i).getSensor().getOrgByte(),
						argVector.get(i).getSensor().getProfile(),
						argVector.get(i).isMessageServer(),
						argVector.get(i).isAddressed(),
						outputs
						));
			}

			AutoLearnList xmlList = new AutoLearnList(xmlVector);

			/* Write the list to the specified file.
			 */
			serializer.write(xmlList, xmlOut);
		}
		catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Writes all the sensor information stored inside the supplied sensor vector
	 * to an XML file with the specified file name.
	 * @param argVector Vector that contains the sensor data to export
	 * @param argFileName the name of the file to export the data to
	 */
	public static boolean exportSensorInfoList(Vector<SensorInfo> argVector, String argFileName){
		
		// Unlike the other exports, a failure is reported through the false return value.
		try{
			/*
			 * Initialize File and Serializer objects.
			 */
			File xmlOut = new File(argFileName);
			Serializer serializer = new Persister();
			
			List<SensorInfoEntry> xmlVector = new ArrayList<SensorInfoEntry>();
			
			for(int i = 0; i < argVector.size(); i++){
				xmlVector.add(new SensorInfoEntry(
						argVector.get(i).getId(),
						argVector.get(i).getProfile(),
						argVector.get(i).getDescription(),
						argVector.get(i).getLocation(),
						argVector.get(i).isUploaded()
						));
			}

			SensorInfoList xmlList = new SensorInfoList(xmlVector);

			/* Write the list to the specified file.
			 */
			serializer.write(xmlList, xmlOut);
			
			return true;
		}
		catch(Exception e){
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Chooses a save path (selecting just a directory) and exports all current
	 * sensor lib data to the save path with the current chip ID as filename
	 * @return true when exported successfully
	 */
	public static boolean chooseAndExportSensors(){
		JFileChooser chooser = new JFileChooser();
		
		/* 
		 * disable file filters (also AcceptAll) to select directories.
		 */
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		chooser.setCurrentDirectory(BitUtil.getProjectDirectory());
		chooser.setDialogTitle(language.getProperty("XMLExport.Title"));
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		chooser.setAcceptAllFileFilterUsed(false);
		
		if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) { 
			String savePath = chooser.getSelectedFile().getPath();
			
			BitUtil.ensureDirectory(new File(savePath));
			
			String fileName = AirConfig.getChipIdText();
			// A chip id without the 0x prefix is not used in the name. The file is named by time
			// instead, so each such export creates a new file rather than overwriting the previous
			// one.
			if(!fileName.startsWith("0x")){
				/*
				 * No radio (noRadio -> generate time in Epoch milliseconds)
				 */
				fileName = "noRadio_" + System.currentTimeMillis();
			}
			
			// The file goes into the chosen directory, named by the file name and ".xml".
			savePath = new File(savePath, fileName + ".xml").getPath();
			// The export result is returned unchanged; true means the file was written.
			return exportSensorInfoList(DeviceVectors.getSensorInfos(), savePath);
		}
		/*
		 * If the file chooser has been cancelled by the user, return
		 * false from this method.
		 */
		return false;
	}
}
