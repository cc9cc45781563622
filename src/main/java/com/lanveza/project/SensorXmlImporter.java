package com.lanveza.project;

import com.lanveza.configuration.CustomName;
import com.lanveza.database.SensorInfo;
import com.lanveza.enocean.AutoLearnObject;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.Profile;
import com.lanveza.enocean.TKO.StcBacnetDevice;
import com.lanveza.sensor.config.BinaryValuePoint;
import com.lanveza.sensor.config.Datapoint;
import com.lanveza.util.ConfigFiles;
import com.lanveza.util.SensorFileManager;

import java.io.File;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads back the XML files that XmlExporter writes (SensorInfoList, SensorList, AutoLrnList), and
 * names the points of a project's sensors. The entry classes of those files have neither default
 * constructors nor getters, so the files are read with DOM, element by element.
 * <p>
 * An instance is a network interface that BACnet/IP can run on, as AirConfig lists it: the
 * description shown in the port choice and the broadcast address that BacnetNetwork sends Who-Is
 * to.
 */
public final class SensorXmlImporter
{
	private final String description;
	private final String broadcastAddress;
	
	public SensorXmlImporter(String ip, String description, String broadcast)
	{
		this.description = description;
		this.broadcastAddress = broadcast;
	}
	
	public String getDescription()
	{
		return description;
	}
	
	public String getBroadcastAddress()
	{
		return broadcastAddress;
	}
	
	/**
	 * Merges the sensor information files chosen by the user (files, or the XML files of a chosen
	 * folder) into the local list: entries whose ID is already known are left out. The merged list
	 * is saved to SensorInfo.bin.
	 * @return the number of files that are no sensor information files, -1 when cancelled or failed
	 */
	public static int importSensorInfoDirectory()
	{
		File[] lFiles = SensorFileManager.chooseSensorInfoFiles();
		if (lFiles == null)
		{
			return -1;
		}
		try
		{
			Vector<File> lXmlFiles = new Vector<File>();
			for (int i = 0; i < lFiles.length; i++)
			{
				if (lFiles[i].isDirectory())
				{
					File[] lContent = lFiles[i].listFiles();
					for (int x = 0; x < lContent.length; x++)
					{
						if (lContent[x].isFile() && lContent[x].getName().toLowerCase().endsWith(".xml"))
						{
							lXmlFiles.add(lContent[x]);
						}
					}
				}
				else
				{
					lXmlFiles.add(lFiles[i]);
				}
			}
			
			int lSkipped = 0;
			for (int i = 0; i < lXmlFiles.size(); i++)
			{
				Vector<SensorInfo> lInfos = readSensorInfoXml(lXmlFiles.get(i).getAbsolutePath());
				if (lInfos == null)
				{
					lSkipped++;
					continue;
				}
				for (int x = 0; x < lInfos.size(); x++)
				{
					if (!isKnownSensorInfo(lInfos.get(x).getId()))
					{
						DeviceVectors.addSensorInfo(lInfos.get(x));
					}
				}
			}
			SensorFileManager.saveSensorInfo(DeviceVectors.getSensorInfos());
			return lSkipped;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return -1;
		}
	}
	
	/**
	 * Adds every entry of a SensorInfoList file to the local sensor information list.
	 * @param argPath the file
	 * @return false if the file is no SensorInfoList XML
	 */
	public static boolean importSensorInfoXml(String argPath)
	{
		Vector<SensorInfo> lInfos = readSensorInfoXml(argPath);
		if (lInfos == null)
		{
			return false;
		}
		for (int i = 0; i < lInfos.size(); i++)
		{
			DeviceVectors.addSensorInfo(lInfos.get(i));
		}
		return true;
	}
	
	/**
	 * Adds the sensors of a SensorList file to the sensor list, leaving out those already listed.
	 * @param argPath the file
	 * @return false if the file is no SensorList XML
	 */
	public static boolean importSensorsXml(String argPath)
	{
		try
		{
			Element lRoot = parse(argPath, "SensorList");
			if (lRoot == null)
			{
				return false;
			}
			Vector<EnoceanSensor> lSensors = new Vector<EnoceanSensor>();
			NodeList lEntries = lRoot.getElementsByTagName("Sensor");
			for (int i = 0; i < lEntries.getLength(); i++)
			{
				lSensors.add(readSensor((Element) lEntries.item(i)));
			}
			for (int i = 0; i < lSensors.size(); i++)
			{
				DeviceVectors.addSensorIfUnique(lSensors.get(i));
			}
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Reads an AutoLrnList file.
	 * @param argPath the file
	 * @return the auto-learn entries, or null if the file is no AutoLrnList XML
	 */
	public static Vector<AutoLearnObject> parseAutoLrnObjectsXml(String argPath)
	{
		try
		{
			Element lRoot = parse(argPath, "AutoLrnList");
			if (lRoot == null)
			{
				return null;
			}
			Vector<AutoLearnObject> lObjects = new Vector<AutoLearnObject>();
			NodeList lEntries = lRoot.getElementsByTagName("AutoLrnObject");
			for (int i = 0; i < lEntries.getLength(); i++)
			{
				Element lEntry = (Element) lEntries.item(i);
				// XmlExporter joins the outputs with commas; an empty text means no outputs.
				String lOutputs = getText(lEntry, "Outputs");
				String[] lOutputArray = null;
				if (lOutputs != null && !lOutputs.isEmpty())
				{
					lOutputArray = lOutputs.split(",");
				}
				lObjects.add(new AutoLearnObject(readSensor(lEntry), lOutputArray,
						Boolean.parseBoolean(getText(lEntry, "Addressed")),
						Boolean.parseBoolean(getText(lEntry, "MessageServer"))));
			}
			return lObjects;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Names the points of the eBox's learned sensors that the project (DeviceVectors.messageBuffer)
	 * places in a room: each point gets the room's point name (R1_1, R1_2, ...), stored as custom
	 * name; the custom names file is written once at the end. Sensors in no room keep their names.
	 * @param argEbox the eBox whose inputs (channel 0) and outputs (channel 1) are named
	 */
	public static void addCustomNames(StcBacnetDevice argEbox)
	{
		for (int lChannel = 0; lChannel < 2; lChannel++)
		{
			// Inputs are read through direction 1 messages, outputs written through direction 2.
			int lDirection = lChannel + 1;
			Vector<EnoceanSensor> lSensors = argEbox.getDevicesByChannel(lChannel);
			for (int i = 0; i < lSensors.size(); i++)
			{
				EnoceanSensor lSensor = lSensors.get(i);
				String lProfile = lSensor.getProfile();
				String lId = lSensor.getIdString(true);
				Profile lMessage = DeviceVectors.findProfileMessageFor(lProfile, DeviceVectors.findFirstMessageID(lProfile, lChannel == 0), lDirection);
				if (lMessage == null)
				{
					// Profiles without data fields in eep.xml (F6, D5) have their point at (0, 1).
					String lName = DeviceVectors.messageBuffer.findPointName(lSensor.getEnoceanId());
					if (lName != null)
					{
						storeCustomName(lId, 0, 1, lName, "[" + lProfile + "]");
					}
					continue;
				}
				while (lMessage != null)
				{
					Vector<Datapoint> lPayloads = lMessage.getPayloads();
					for (int x = 0; x < lPayloads.size(); x++)
					{
						// Binary value fields of inputs are no points of their own (SensorNameEditor).
						if (lChannel == 0 && lPayloads.get(x) instanceof BinaryValuePoint)
						{
							continue;
						}
						String lName = DeviceVectors.messageBuffer.findPointName(lSensor.getEnoceanId());
						if (lName == null)
						{
							break;
						}
						storeCustomName(lId, lMessage.getMessageID(), lPayloads.get(x).getId(), lName,
								"[" + lProfile + "] " + lMessage.getTitle() + ", " + lPayloads.get(x).getDescription());
					}
					lMessage = DeviceVectors.findNextProfileMessage(lProfile, lMessage.getMessageID(), lDirection);
				}
			}
		}
		ConfigFiles.saveCustomNames();
	}
	
	/**
	 * Sets the name of a point, keeping the description of an already stored custom name.
	 */
	private static void storeCustomName(String argId, int argMessageID, int argByteID, String argName, String argDescription)
	{
		CustomName lName = DeviceVectors.getCustomName(argId, argMessageID, argByteID);
		if (lName == null)
		{
			DeviceVectors.getCustomNames().add(new CustomName(argId, argMessageID, argByteID, argName, argDescription));
		}
		else
		{
			lName.setName(argName);
		}
	}
	
	private static boolean isKnownSensorInfo(long argID)
	{
		Vector<SensorInfo> lInfos = DeviceVectors.getSensorInfos();
		for (int i = 0; i < lInfos.size(); i++)
		{
			if (lInfos.get(i).getId() == argID)
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * @return the entries of a SensorInfoList file, or null if it is none or cannot be read
	 */
	private static Vector<SensorInfo> readSensorInfoXml(String argPath)
	{
		try
		{
			Element lRoot = parse(argPath, "SensorInfoList");
			if (lRoot == null)
			{
				return null;
			}
			Vector<SensorInfo> lInfos = new Vector<SensorInfo>();
			NodeList lEntries = lRoot.getElementsByTagName("SensorInfo");
			for (int i = 0; i < lEntries.getLength(); i++)
			{
				Element lEntry = (Element) lEntries.item(i);
				SensorInfo lInfo = new SensorInfo(Long.parseLong(getText(lEntry, "EnOceanID")), getText(lEntry, "Profile"),
						getText(lEntry, "ShortDescription"), getText(lEntry, "LongDescription"));
				if (Boolean.parseBoolean(getText(lEntry, "Updated")))
				{
					lInfo.markSynced();
				}
				lInfos.add(lInfo);
			}
			return lInfos;
		}
		catch (Exception e)
		{
			return null;
		}
	}
	
	/**
	 * Builds a sensor from the elements that SensorEntry and AutoLearnEntry share.
	 */
	private static EnoceanSensor readSensor(Element argEntry)
	{
		return new EnoceanSensor(Long.parseLong(getText(argEntry, "EnOceanID")),
				Integer.parseInt(getText(argEntry, "ManufacturerID")),
				getText(argEntry, "Description"),
				getText(argEntry, "Location"),
				Integer.parseInt(getText(argEntry, "SensorType")),
				Integer.parseInt(getText(argEntry, "OrgByte")),
				getText(argEntry, "Profile"));
	}
	
	/**
	 * @return the text of the first element with this name below argParent, or null
	 */
	private static String getText(Element argParent, String argTag)
	{
		Node lNode = argParent.getElementsByTagName(argTag).item(0);
		if (lNode == null)
		{
			return null;
		}
		return lNode.getTextContent();
	}
	
	/**
	 * Parses an XML file without resolving external entities.
	 * @return its root element, or null if the root has another name
	 */
	private static Element parse(String argPath, String argRootName) throws Exception
	{
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document doc = dbFactory.newDocumentBuilder().parse(new File(argPath));
		doc.getDocumentElement().normalize();
		if (!doc.getDocumentElement().getNodeName().equals(argRootName))
		{
			return null;
		}
		return doc.getDocumentElement();
	}
}
