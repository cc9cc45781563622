/*
 * Static helpers that move devices and device lists between the DeviceVectors store and XML files
 * using the Simple XML Persister. Each method builds its own Persister and gets its file from
 * SensorFileManager or from a fixed path. Every method catches any exception and reports it as a
 * false or null result, so nothing is thrown to callers. saveDeviceList and saveSensorList wrap
 * devices in a SensorListHolder, the same shape loadSensorList reads back. loadDeviceFile,
 * loadAndApply and readObject each read a single object of a given class.
 */
package com.lanveza.util;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.TKO.MotionSensor;
import com.lanveza.enocean.TKO.MsgSvrDevice;
import com.lanveza.enocean.TKO.MsgSvrSingleDevice;
import com.lanveza.enocean.TKO.SR65DISensor;
import com.lanveza.enocean.TKO.SR65LISensor;
import com.lanveza.enocean.TKO.SR65T;
import com.lanveza.enocean.TKO.SR65TH;
import com.lanveza.enocean.TKO.SabValve;
import com.lanveza.enocean.TKO.SmartDeviceConfig;
import com.lanveza.enocean.TKO.Sr06Sensor;
import com.lanveza.enocean.TKO.StcBacnetDevice;
import com.lanveza.enocean.TKO.StcBacnetHub;
import com.lanveza.enocean.TKO.StcBacnetIp4Device;
import com.lanveza.enocean.TKO.ThanosDevice;
import com.lanveza.enocean.TKO.TkoRepeater;
import com.lanveza.enocean.config.Vap3Device;
import com.lanveza.enocean.generic.GenericSensorDevice;
import com.lanveza.enocean.TKO.TkoJoyDevice;
import com.lanveza.gui.AirConfig;

import java.io.File;
import java.util.Properties;
import java.util.Vector;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public final class ConfigFiles {

	/**
	 * Read once when the class is initialised; it supplies the file-type label for every file
	 * chooser below.
	 */
	private static Properties language = AirConfig.getLanguage();

	/**
	 * save Object to a file chosen via SensorFileManager
	 * @param o Object to save
	 * @return successfulness
	 */
    public static boolean saveDefault(Object o)
    {
        try
        {
            // Every save method passes true here, while loadSensorList, loadAndApply and
            // readObject pass false. The returned file is written without further checks, and any
            // failure, including a failed write, yields false.
            File file = SensorFileManager.chooseFile(true, "xml",
                    language.getProperty("MES_ScrollPane.XMLFiles"));

            Serializer serializer = new Persister();
            serializer.write(o, file);

        } catch (Exception e)
        {
            e.printStackTrace();
            System.out.println("write error");
            return false;
        }
        return true;
    }

    /**
     * Save an object to [dir]/[name], creating dir if needed
     * 
     * @param o           the Object to save
     */
    public static boolean saveToFolder(Object o, String dir, String name) {
        try {
        	File deviceListDir = new File(dir);
        	// mkdirs also creates missing parent folders. Its result is not checked, so a folder
        	// that cannot be created shows up as a write exception and a false return.
        	if(!deviceListDir.exists())
        		deviceListDir.mkdirs();
            // The parts are joined with a forward slash, so dir "presets" and name "a.xml" give
            // presets/a.xml; java.io.File accepts this form on Windows too.
            File file = new File(dir+"/"+name);

            Serializer serializer = new Persister();
            serializer.write(o, file);

        } catch (Exception e)
        {
            e.printStackTrace();
            System.out.println("write error");
            return false;
        }
        return true;
    }
    
    /**
     * Save the entirety of custom device names to the user's folder under airConfig/customnames.xml
     * @return successfulness
     */
    public static boolean saveCustomNames() {
    	try {
    		SmartSensorList r = new SmartSensorList(DeviceVectors.getCustomNames());
    		// Unlike saveToFolder, this does not create the airConfig folder. The write succeeds
    		// only if that folder already exists; otherwise the exception path returns false.
    		File f = new File(System.getProperty("user.home")+"/airConfig/customnames.xml");
    		Serializer s = new Persister();
    		s.write(r, f);
    		return true;
    	} catch (Exception e) {
    		e.printStackTrace();
            System.out.println("write error");
        	return false;
    	}
    }
    
    public static boolean loadCustomNames() {
    	try {
    		File f = new File(System.getProperty("user.home")+"/airConfig/customnames.xml");
    		// A missing file is not an error: nothing is loaded and the method still returns true,
    		// so a first run with no saved names counts as success. The names that are read are
    		// passed to addCustomNames all at once.
    		if (f.exists()) {
    			Persister p = new Persister();
    			SmartSensorList r = p.read(SmartSensorList.class, f);
    			DeviceVectors.addCustomNames(r.getCustomNames());
    		}
    		return true;
    	} catch (Exception e) {
    		// Unlike the save path, no stack trace is printed here, so this line is the only sign
    		// of a read or parse failure.
    		System.out.println("Custom-Name Error");
    		return false;
    	}
    }

    /**
     * Save an DeviceList by Type
     * 
     * @param type        device type
     */
	public static boolean saveDeviceList(int type) {
        try
        {
            // Wrapping the devices of the given type in a SensorListHolder gives the file the
            // SmartSensorList root that loadSensorList expects.
            SensorListHolder slh = new SensorListHolder(DeviceVectors.getDevicesByType(type));

            File file = SensorFileManager.chooseFile(true, "xml",
                    language.getProperty("MES_ScrollPane.XMLFiles"));

            Serializer serializer = new Persister();
            serializer.write(slh, file);

        } catch (Exception e)
        {
            // This method and saveSensorList print no stack trace, so the cause of a failure is
            // not shown.
            System.out.println("write error");
            return false;
        }
        return true;
    }
	
	/**
     * Save an SensorList from a Vector
     * @param vector Vector with Devices
     */
	public static boolean saveSensorList(Vector<?> vector) {
        try
        {
            // Any vector is accepted; its entries are serialised as they are, in the vector's
            // order.
            SensorListHolder slh = new SensorListHolder(vector);

            File file = SensorFileManager.chooseFile(true, "xml",
                    language.getProperty("MES_ScrollPane.XMLFiles"));

            Serializer serializer = new Persister();
            serializer.write(slh, file);

        } catch (Exception e)
        {
            System.out.println("write error");
            return false;
        }

        return true;
    }
	
    /**
     * read a XML-File to creat an Device
     * @param choice device type
     */
	public static boolean loadDeviceFile(int choice) {
        try
        {    
        	// The file is chosen from the presets before the type code is checked. So an unknown
        	// code still opens the chooser and only then returns false.
        	File file = SensorFileManager.chooseFileInPresets("xml", language.getProperty("MES_ScrollPane.XMLFiles"));
            Serializer serializer = new Persister();

            // Each code reads one class and replaces one DeviceVectors field; for example, 406
            // reads an SR65T into sr65tDevice. If the read fails, the assignment never happens and
            // the field keeps its previous value.
            switch (choice) {
            case 103:
                DeviceVectors.occupancyDevice = serializer.read(MotionSensor.class, file);
                break;
            case 121:
                DeviceVectors.bapDevice = serializer.read(Vap3Device.class, file);
                break;
            case 123:
                DeviceVectors.eboxDevice = serializer.read(StcBacnetDevice.class, file);
                break;
            case 125:
            	DeviceVectors.baseDevice = serializer.read(StcBacnetIp4Device.class, file);
            	break;
            case 127:
            	DeviceVectors.radioSwitchDevice = serializer.read(StcBacnetHub.class, file);
            	break;
            case 401:
            	DeviceVectors.srcDoDevice = serializer.read(SmartDeviceConfig.class, file);
            	break;
            case 403:
                DeviceVectors.messageServerDevice = serializer.read(MsgSvrDevice.class, file);
                break;
            case 404:
                DeviceVectors.repeaterDevice = serializer.read(TkoRepeater.class, file);
                break;
            case 405:
                DeviceVectors.messageServerDeviceAlt = serializer.read(MsgSvrSingleDevice.class, file);
                break;
            case 406:
                DeviceVectors.sr65tDevice = serializer.read(SR65T.class, file);
                break;
            case 407:
                DeviceVectors.sr65thDevice = serializer.read(SR65TH.class, file);
                break;
            case 408:
                DeviceVectors.sr65liDevice = serializer.read(SR65LISensor.class, file);
                break;
            case 409:
                DeviceVectors.sr65diDevice = serializer.read(SR65DISensor.class, file);
                break;
            case 410:
            	DeviceVectors.thanosDevice = serializer.read(ThanosDevice.class, file);
            	break;
            case 411:
            	DeviceVectors.sr06Device = serializer.read(Sr06Sensor.class, file);
            	break;
            case 412:
                DeviceVectors.joystickDevice = serializer.read(TkoJoyDevice.class, file);
                break;
            case 501:
                DeviceVectors.genericSensorDevice = serializer.read(GenericSensorDevice.class, file);
                break;
            case 601:
                DeviceVectors.smartValveDevice = serializer.read(SabValve.class, file);
                break;
            default:
                return false;
        }
        
    } catch (Exception e)
    {
        // Any read or parse failure ends up here and returns false, including a file whose content
        // does not match the class chosen for the code.
        System.out.println("Wrong file 3");
        return false;
    }
    return true;
    }
	
	
    /**
     * read a list of XML-Files to creat many Devices and add them to the device vectors
	 * @return successfulness
	 */
	public static boolean loadSensorList() {
        try
        {
            File file = SensorFileManager.chooseFile(false, "xml",
                    language.getProperty("MES_ScrollPane.XMLFiles"));

            Serializer serializer = new Persister();
            // Reads the same wrapper that saveDeviceList and saveSensorList write, then adds all
            // the devices it holds in a single addDevices call.
            SensorListHolder slh = serializer.read(SensorListHolder.class, file);
            Vector<?> vector = slh.getSensors();

            DeviceVectors.addDevices(vector);
        } catch (Exception e)
        {
            System.out.println("Wrong file 2");
            return false;
        }

        return true;
	}

	/**
	 * read a XML-File to creat an Device and add it to the device vectors
	 * @param clazz creates an Object of this type and add it
	 * @return successfulness
	 */
	public static boolean loadAndApply(Class<?> clazz) {
        try
        {
            Object o;

            File file = SensorFileManager.chooseFile(false, "xml",
                    language.getProperty("MES_ScrollPane.XMLFiles"));

            Serializer serializer = new Persister();
            // The file must hold a root element that matches clazz. The device is added (with
            // argument 1) only after a successful read, so a bad file adds nothing.
            o = serializer.read(clazz, file);

            DeviceVectors.addDevice(o, 1);

        } catch (Exception e)
        {
            e.printStackTrace();
            System.out.println("Wrong file 4");
            return false;
        }
        return true;
	}

	
	/**
	 * read a XML-File to creat an Device
	 * @param clazz creates an Object of this type and return it
	 * @return the read Object, or null on error
	 */
	public static Object readObject(Class<?> clazz) {
		try {
			// Reads the same way as loadAndApply, but returns the object instead of adding it.
			// Callers must handle null, which stands for any failure here, including one raised
			// while choosing the file.
			File file = SensorFileManager.chooseFile(false, "xml", language.getProperty("MES_ScrollPane.XMLFiles"));
			Serializer serializer = new Persister();
			return serializer.read(clazz, file);
		} catch (Exception e) {
			System.out.println("Wrong file 5");
		}
		return null;
	}
}
