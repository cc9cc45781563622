package com.lanveza.util;

import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.gui.AirConfig;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

import javax.imageio.ImageIO;

/**
 * Loads sensor, device and filter icons from resources under "/mif/". File names are mostly taken
 * from the language properties of AirConfig. All members are static.
 */
public class IconLoader
{
	/**
	 * Maps a resource file name to its decoded image. It is filled only in loadCachedIcon, entries
	 * are never removed, and it has no synchronization.
	 */
	private static HashMap <String, BufferedImage> iconCache;
	/**
	 * Nothing here changes this flag, so every load goes through iconCache.
	 */
	private static boolean cacheEnabled = true;
	private static Properties language;

	/**
	 * Runs once when the class is first used. AirConfig.getLanguage() must already return the
	 * loaded properties by then, because every key lookup below reads language.
	 */
	static
	{
		language = AirConfig.getLanguage();
		iconCache = new HashMap <String, BufferedImage>();
	}

	/**
	 * Versucht ein Icon zu laden. Ist der Dateiname fuer das Icon nicht
	 * angegeben, so wird das Unbekannt-Icon geladen. Ist das Caching
	 * abgeschaltet und tritt beim Laden ein Fehler auf, so wird null
	 * zurueckgegeben.
	 *
	 * @param fname Dateiname des Icons
	 * @return Das geladene Icon, oder null wenn kein Icon geladen werden kann
	 */
	private static BufferedImage loadIcon(String fname)
	{
		if(fname == null)
		{
			// Bei einem nicht angegebenen Dateinamen wird der Dateiname des
			// Unbekannt-Icons verwendet; solange dieser nicht gesetzt ist,
			// wird weiterversucht.
			while(fname == null) fname = language.getProperty("Filenames.Icons.SensorUNK");
		}

		// Wenn das Caching abgeschaltet ist, so wird das Icon immer neu geladen
		if(!cacheEnabled)
		{
			// Without the cache, a missing resource or unreadable data returns null rather than a
			// fallback icon. getResourceAsStream gives null for a missing file, and ImageIO.read
			// rejects a null stream.
			try
			{
				return ImageIO.read(openResource("mif",fname));
			}
			catch(Exception e)
			{
				return null;
			}
		}
		else
		{
			// With the cache on, a failed load falls back to the unknown icon instead of returning
			// null.
			return(loadCachedIcon(fname));
		}
	}

	/**
	 * Versucht ein Icon ueber den Cache zu laden. Ist der Dateiname fuer das
	 * Icon nicht angegeben oder bei der Suche ist ein Fehler aufgetreten, so
	 * wird das Unbekannt-Icon geladen.
	 *
	 * @param fname Dateiname des Icons
	 * @return Das geladene Icon
	 */
	private static BufferedImage loadCachedIcon(String fname)
	{
		// Icon per Dateiname aus dem Cache holen
		BufferedImage ret;

		// Wenn der Dateiname nicht gesetzt ist, so wird das Unbekannt-Icon geladen
		if(fname == null) return(loadIcon(language.getProperty("Filenames.Icons.SensorUNK")));

		// Bild suchen und ggf. Laden
		if((ret = iconCache.get(fname)) == null)
		{
			try(InputStream in = openResource("mif",fname))
			{
				ret = ImageIO.read(in);
			}
			catch(Exception e)
			{
				// A missing resource lands here as well, through the null stream from
				// openResource.
				System.out.println("Not found: "+fname);
				return(loadIcon(language.getProperty("Filenames.Icons.SensorUNK")));
			}
			// Callers of the same name share this one instance, so drawing into a returned image
			// changes it for every later caller.
			iconCache.put(fname,ret);
			return(ret);
		}
		else return(ret);
	}

	/**
	 * Oeffnet ein Bild aus dem PackageOrner
	 *
	 * @param pkname Paketname
	 * @param fname Dateiname des Bildes
	 * @return Inputstream mit dem benoetigtem Bild
	 */
	private static InputStream openResource(String pkname, String fname)
	{
		// Zusammensetzen des Resourcen-Namens
		String resname = "/"+pkname+"/"+fname;

		// Versuche die Resource zu laden
		return(IconLoader.class.getResourceAsStream(resname));
	}

	/**
	 * Gibt ein BufferedImage des passenden EnoceanSensor Icons zurueck.
	 * Welches Icon ermittelt werden kann auch auf Basis des Sensortyps
	 * abhaengig sein.
	 *
	 * @param argSensor EnoceanSensor dessen Icon benoetigt wird
	 * @return Das gewuenschte Icon oder null
	 */
	public static BufferedImage getSensorIcon(EnoceanSensor argSensor)
	{
		// argSensor must not be null, and neither may its profile, because a switch on a null
		// String throws NullPointerException.
		String argProfile = argSensor.getProfile();
		int argSensorType = argSensor.getSensorType();

		// Exact profiles are matched first, and only profiles not listed here reach the prefix
		// checks below. For example, "A5-20-01" never reaches the "A5-20" prefix.
		switch(argProfile)
		{
			case "FF-FF-00":
				// Within one profile the sensor type picks a variant. Types outside the listed
				// cases get the default branch.
				switch(argSensorType)
				{
					case 0:	return(loadIcon(language.getProperty("Filenames.Icons.SensorSoftware")));
					case 1:	return(loadIcon(language.getProperty("Filenames.Icons.SensorSoftware_HeatLimit")));
					case 2:	return(loadIcon(language.getProperty("Filenames.Icons.SensorSoftware_CoolLimit")));
					case 3:	return(loadIcon(language.getProperty("Filenames.Icons.SensorSoftware_Comfort")));
					case 4:	return(loadIcon(language.getProperty("Filenames.Icons.SensorSoftware_UpLimit")));
					case 5:	return(loadIcon(language.getProperty("Filenames.Icons.SensorSoftware_DownLimit")));

					default: return(loadIcon(language.getProperty("Filenames.Icons.SensorSR06")));
				}

			case "D2-11-01":
			case "D2-11-02":
			case "D2-11-03":
			case "D2-11-04":
			case "D2-11-05":
			case "D2-11-06":
			case "D2-11-07":
			case "D2-11-08":
			case "D2-FE-FE":
				return(loadIcon(language.getProperty("Filenames.Icons.SensorSR06")));

			case "D1-02-01":
				return(loadIcon(language.getProperty("Filenames.Icons.SensorThanos")));

			case "D1-02-02":
				return(loadIcon(language.getProperty("Filenames.Icons.SensorThanosR")));

			// Icon abhaengig davon, ob der Sensor ein Ausgang ist
			case "A5-20-01":
			case "A5-20-06":
				// For these two valve profiles, isOutput alone decides between the two valve
				// icons.
				if(argSensor.isOutput()) return(loadIcon(language.getProperty("Filenames.Icons.SensorValve2")));
				return(loadIcon(language.getProperty("Filenames.Icons.SensorValve1")));
			case "A5-38-05": return(loadIcon(language.getProperty("Filenames.Icons.SensorA53805")));
			case "A5-38-07": return(loadIcon(language.getProperty("Filenames.Icons.SensorA53807")));
			case "A5-38-08": return(loadIcon(language.getProperty("Filenames.Icons.SensorDimmer")));
			case "A5-38-09": return(loadIcon(language.getProperty("Filenames.Icons.SensorA53809")));

			// These two are fixed file names rather than property keys, so the language file does
			// not change them.
			case "D2-14-41": return(loadIcon("tko_sen_temphum.png"));
			case "LORA": return(loadIcon("tko_sen_lora.png"));

			case "D5-00-01":
				switch(argSensorType)
				{
					case 0: return(loadIcon(language.getProperty("Filenames.Icons.SensorD5")));
					case 1: return(loadIcon(language.getProperty("Filenames.Icons.SensorDoor1")));
					case 2: return(loadIcon(language.getProperty("Filenames.Icons.SensorDoor2")));
					case 3: return(loadIcon(language.getProperty("Filenames.Icons.SensorDoor3")));

					default:  return(loadIcon(language.getProperty("Filenames.Icons.SensorDefault")));
				}

			case "F6-01-01":
				return(loadIcon(language.getProperty("Filenames.Icons.SensorRockerButton")));

			case "F6-02-01":
				switch(argSensorType)
				{
					case 0: return(loadIcon(language.getProperty("Filenames.Icons.SensorRocker_A_EUR")));
					case 1: return(loadIcon(language.getProperty("Filenames.Icons.SensorRocker_B_EUR")));
					case 2: return(loadIcon(language.getProperty("Filenames.Icons.SensorToggle_B1_EUR")));
					case 3: return(loadIcon(language.getProperty("Filenames.Icons.SensorToggle_B0_EUR")));
					case 4: return(loadIcon(language.getProperty("Filenames.Icons.SensorToggle_A1_EUR")));
					case 5: return(loadIcon(language.getProperty("Filenames.Icons.SensorToggle_A0_EUR")));
					default: return(loadIcon(language.getProperty("Filenames.Icons.SensorDefault")));
				}

			case "F6-02-02":
				switch(argSensorType)
				{
					case 0: return(loadIcon(language.getProperty("Filenames.Icons.SensorRocker_A_US")));
					case 1: return(loadIcon(language.getProperty("Filenames.Icons.SensorRocker_B_US")));
					case 2: return(loadIcon(language.getProperty("Filenames.Icons.SensorToggle_B1_US")));
					case 3: return(loadIcon(language.getProperty("Filenames.Icons.SensorToggle_B0_US")));
					case 4: return(loadIcon(language.getProperty("Filenames.Icons.SensorToggle_A1_US")));
					case 5: return(loadIcon(language.getProperty("Filenames.Icons.SensorToggle_A0_US")));
					default: return(loadIcon(language.getProperty("Filenames.Icons.SensorDefault")));
				}

			case "F6-02-03": return(loadIcon(language.getProperty("Filenames.Icons.SensorSwitch_Type3")));

			case "F6-02-04":
				switch(argSensorType)
				{
					case 0: return(loadIcon(language.getProperty("Filenames.Icons.SensorRocker_A_ERP2")));
					case 1: return(loadIcon(language.getProperty("Filenames.Icons.SensorRocker_B_ERP2")));
					default: return(loadIcon(language.getProperty("Filenames.Icons.SensorRockerERP4")));
				}

			case "F6-03-01":
			case "F6-03-02":
			case "F6-03-03":
				return(loadIcon(language.getProperty("Filenames.Icons.SensorRockerERP4")));

			case "F6-04-01":
			case "F6-04-02":
				return(loadIcon(language.getProperty("Filenames.Icons.SensorKeyCard")));

			case "F6-05-00": return(loadIcon(language.getProperty("Filenames.Icons.SensorWind")));
			case "F6-05-01": return(loadIcon(language.getProperty("Filenames.Icons.SensorLeakage")));
			case "F6-05-02": return(loadIcon(language.getProperty("Filenames.Icons.SensorSmoke")));

			case "F6-10-00":
			case "F6-10-01":
				return(loadIcon(language.getProperty("Filenames.Icons.SensorHandle")));

			case "D2-29-0A":
				return(loadIcon(language.getProperty("Filenames.Icons.Sensor290A.0")));

			case "D2-29-0E":
				switch(argSensorType)
				{
					// Only type 1 gets its own icon. Every other type shares the D2-29-0A icon.
					case 1: return(loadIcon(language.getProperty("Filenames.Icons.Sensor290A.1")));
					default: return(loadIcon(language.getProperty("Filenames.Icons.Sensor290A.0")));
				}

			case "D2-29-12":
				return(loadIcon(language.getProperty("Filenames.Icons.SensorCUBE")));

			case "D2-29-15":
				return(loadIcon(language.getProperty("Filenames.Icons.SensorCUBE")));

			case "D2-29-02":
				return(loadIcon(language.getProperty("Filenames.Icons.Sensor13Board")));

			case "D2-29-05":
				return(loadIcon(language.getProperty("Filenames.Icons.Sensor14Board")));

			case "D2-29-03":
				return(loadIcon(language.getProperty("Filenames.Icons.Sensor3Channel")));

			case "D2-29-11":
				return(loadIcon(language.getProperty("Filenames.Icons.Sensor2911.0")));

			case "D2-29-01":
				return(loadIcon(language.getProperty("Filenames.Icons.SensorMEStstat")));

			case "D2-29-13":
			case "D2-29-10":
				return(loadIcon(language.getProperty("Filenames.Icons.SensorMEStstat")));

			case "D2-29-06":
			case "D2-29-07":
			case "D2-29-0F":
				switch(argSensorType)
				{
					case 1: return(loadIcon(language.getProperty("Filenames.Icons.Sensor2906_7.1")));
					default: return(loadIcon(language.getProperty("Filenames.Icons.Sensor2906_7.0")));
				}

			case "D2-29-08":
			case "D2-29-09":
				return(loadIcon(language.getProperty("Filenames.Icons.SensorRPW")));

			case "D2-29-04":
				return(loadIcon(language.getProperty("Filenames.Icons.Sensor10Channel")));

		}

		// Einmal eventuelle Sonderickeiten bearbeiten
		if(argProfile.startsWith("A5-02"))
		{
			// Every A5-02 profile returns inside this switch, so none of them reach the prefix
			// chain below.
			switch(argSensorType)
			{
				case 0: return(loadIcon(language.getProperty("Filenames.Icons.SensorA502")));
				case 1: return(loadIcon(language.getProperty("Filenames.Icons.SensorPipe")));
				case 2: return(loadIcon(language.getProperty("Filenames.Icons.SensorTemp_C_O")));
				case 3: return(loadIcon(language.getProperty("Filenames.Icons.SensorRetAir")));
				case 4: return(loadIcon(language.getProperty("Filenames.Icons.SensorSupAir")));
				case 5: return(loadIcon(language.getProperty("Filenames.Icons.SensorOutdoor")));
				default: return(loadIcon(language.getProperty("Filenames.Icons.SensorA502")));
			}
		}

		// Order in this chain matters. Narrower tests come before the broader ones that would also
		// match them: A5-04 with type 2 before A5-04, D2-10 before D2, and D1-30-1 to D1-30-5
		// before D1.
		if(argProfile.startsWith("A5-04") && argSensorType==2) return(loadIcon(language.getProperty("Filenames.Icons.SensorTempHum_C_O")));

		// Einmal den Mainbody identifizieren
		else if(argProfile.startsWith("A5-04")) return(loadIcon(language.getProperty("Filenames.Icons.SensorA504")));
		else if(argProfile.startsWith("A5-05")) return(loadIcon(language.getProperty("Filenames.Icons.SensorA505")));
		else if(argProfile.startsWith("A5-06")) return(loadIcon(language.getProperty("Filenames.Icons.SensorA506")));
		else if(argProfile.startsWith("A5-07"))
		{
			// Same value as argSensorType, read again from the sensor.
			if(argSensor.getSensorType() == 0) return(loadIcon(language.getProperty("Filenames.Icons.SensorA507CO")));
			else return(loadIcon(language.getProperty("Filenames.Icons.SensorA507")));
		}
		else if(argProfile.startsWith("A5-08"))
		{
			switch(argSensorType)
			{
				case 2: return(loadIcon(language.getProperty("Filenames.Icons.SensorMulti_C_O")));
				default: return(loadIcon(language.getProperty("Filenames.Icons.SensorA508")));
			}
		}
		else if(argProfile.startsWith("A5-09")) return(loadIcon(language.getProperty("Filenames.Icons.SensorA509")));
		else if(argProfile.startsWith("A5-10"))
		{
			switch(argSensorType)
			{
				case 2: return(loadIcon(language.getProperty("Filenames.Icons.SensorRoomOP_C_O")));
				case 12: return(loadIcon(language.getProperty("Filenames.Icons.SensorMulti")));
				default: return(loadIcon(language.getProperty("Filenames.Icons.SensorA510")));
			}
		}
		else if(argProfile.startsWith("A5-11")) return(loadIcon(language.getProperty("Filenames.Icons.SensorA511")));
		else if(argProfile.startsWith("A5-12")) return(loadIcon(language.getProperty("Filenames.Icons.SensorA512")));
		else if(argProfile.startsWith("A5-13")) return(loadIcon(language.getProperty("Filenames.Icons.SensorA513")));
		else if(argProfile.startsWith("A5-20")) return(loadIcon(language.getProperty("Filenames.Icons.SensorA520")));
		else if(argProfile.startsWith("A5-30")) return(loadIcon(language.getProperty("Filenames.Icons.SensorA530")));
		else if(argProfile.startsWith("A5-37")) return(loadIcon(language.getProperty("Filenames.Icons.SensorA537")));
		else if(argProfile.startsWith("A5-38")) return(loadIcon(language.getProperty("Filenames.Icons.SensorA538")));
		else if(argProfile.startsWith("D2-10")) return(loadIcon(language.getProperty("Filenames.Icons.SensorRBW")));
		else if(argProfile.startsWith("D2")) return(loadIcon(language.getProperty("Filenames.Icons.SensorVLD")));
		else if(argProfile.startsWith("D1-30-1")) return(loadIcon(language.getProperty("Filenames.Icons.SensorBQS")));
		else if(argProfile.startsWith("D1-30-2")) return(loadIcon(language.getProperty("Filenames.Icons.SensorBQR")));
		else if(argProfile.startsWith("D1-30-3")) return(loadIcon(language.getProperty("Filenames.Icons.SensorBFP")));
		else if(argProfile.startsWith("D1-30-4")) return(loadIcon(language.getProperty("Filenames.Icons.SensorBB")));
		else if(argProfile.startsWith("D1-30-5")) return(loadIcon(language.getProperty("Filenames.Icons.SensorBWAI")));
		else if(argProfile.startsWith("D1")) return(loadIcon(language.getProperty("Filenames.Icons.SensorMSC")));

		// Nun wird das Icon aus dem Org-Byte gewaehlt.
		else
		{
			// Reached only when no profile and no prefix matched. The org byte is compared as an
			// unsigned value, e.g. 0xa5 as 165.
			switch(argSensor.getOrgByte())
			{
				case 0xa5: return(loadIcon(language.getProperty("Filenames.Icons.Sensor4BS")));
				case 0xd1: return(loadIcon(language.getProperty("Filenames.Icons.SensorMSC")));
				case 0xd2: return(loadIcon(language.getProperty("Filenames.Icons.SensorVLD")));
				case 0xd4: return(loadIcon(language.getProperty("Filenames.Icons.SensorUTE")));
				case 0xd5: return(loadIcon(language.getProperty("Filenames.Icons.Sensor1BS")));
				case 0xf6: return(loadIcon(language.getProperty("Filenames.Icons.SensorRPS")));
				default: return(loadIcon(language.getProperty("Filenames.Icons.SensorUNK")));
			}
		}
	}

	/**
	 * Laedt und liefet das Unbekannt-Icon zurueck
	 *
	 * @return das geladene Iconm
	 */
	public static BufferedImage getUndefinedIcon()
	{
		// Uses the key "SensorUndefined", not the "SensorUNK" key used for every fallback in this
		// class.
		return(loadIcon(language.getProperty("Filenames.Icons.SensorUndefined")));
	}

	/**
	 * Laedt und liefet das Icon fuer eine Festplatte/Netzlaufwerk
	 *
	 * @return das geladene Iconm
	 */
	public static BufferedImage getHddIcon()
	{
		return(loadIcon(language.getProperty("Filenames.Icons.btn_HDD")));
	}

	/**
	 * Laedt ein passendes Icon/Bild fuer ein Tower/Geraet
	 *
	 * @param argDeviceType Gibt den Towertyp an
	 * @param argApplication Zur Auswahl der Anwendung im Board, -1 fuer beliebig
	 * @param realDevice gibt an ob das geraete angeschlossen ist oder nur der Treiber aktiv
	 * @param isLocked gibt an ob der Tower gelockt ist
	 * @return Ein passendes Icon
	 */
	public static BufferedImage getDeviceIcon(int argDeviceType, int argApplication, boolean realDevice, boolean isLocked)
	{
		try
		{
			// Builds the key from the arguments. Type 7, application 2, real and locked gives
			// "Filenames.Icons.7.device.2.locked". A driver-only device gives
			// "Filenames.Icons.7.driver", ignoring application and lock.
			String icon = "Filenames.Icons."+String.valueOf(argDeviceType);

			if(realDevice)
			{
				icon += ".device";
				// A negative application leaves the application part out, e.g.
				// "Filenames.Icons.7.device".
				if(argApplication >= 0) icon += "."+argApplication;
				if(isLocked) icon += ".locked";
			}
			else icon += ".driver";

			BufferedImage image;

			// A key missing from the language file yields a null name, which loadIcon maps to the
			// unknown icon. A null image leads to a second attempt with SensorUNK.
			if((image=loadIcon(language.getProperty(icon))) != null) return(image);
			else return(loadIcon(language.getProperty("Filenames.Icons.SensorUNK")));
		}
		catch (Exception e)
		{
			return(loadIcon(language.getProperty("Filenames.Icons.SensorUNK")));
		}
	}

	/**
	 * Versucht das angeforderte Bild zu laden und ggf. zurueckzugeben.
	 *
	 * @param argFilename Dateiname des benoetigten Bildes/Icons/Images
	 * @return Das Bild, das geladen wurde
	 */
	public static BufferedImage getNamedIcon(String argFilename)
	{
		// argFilename is a resource file name under "/mif/", not a property key. A null name gives
		// the unknown icon.
		return(loadIcon(argFilename));
	}

	/**
	 * Laedt ein Icon fuer das Oem Softwareprogram
	 *
	 * @return das OEM-Software Icon
	 */
	public static BufferedImage getOemSoftwareIcon()
	{
		return(loadIcon(language.getProperty("Filenames.Icons.OEMSoftwareIcon")));
	}

	/**
	 * Gibt ein Filter-Icon zurueck
	 *
	 * @param type Typ des Filters
	 * @param kind Art des Filters
	 * @return das geladene Icon
	 */
	public static BufferedImage getFilterIcon(byte type, byte kind)
	{
		// kind is compared as a signed byte, so (byte)0xc0 selects the Apply icon and any other
		// kind selects the Block icon.
		switch(type)
		{
			case 1: // Source Filter
				if(kind == (byte)0xc0) return(loadIcon(language.getProperty("Filenames.Icons.FilterSource.Apply")));
				return(loadIcon(language.getProperty("Filenames.Icons.FilterSource.Block")));
			case 2: // RSSI Filter
				if(kind == (byte)0xc0) return(loadIcon(language.getProperty("Filenames.Icons.FilterSignalStrength.Apply")));
				return(loadIcon(language.getProperty("Filenames.Icons.FilterSignalStrength.Block")));
			case 3: // RORG Filter
				if(kind == (byte)0xc0) return(loadIcon(language.getProperty("Filenames.Icons.FilterRORG.Apply")));
				return(loadIcon(language.getProperty("Filenames.Icons.FilterRORG.Block")));
			case 4: // DEST Filter
				if(kind == (byte)0xc0) return(loadIcon(language.getProperty("Filenames.Icons.FilterDestination.Apply")));
				return(loadIcon(language.getProperty("Filenames.Icons.FilterDestination.Block")));
		}
		// Filter types other than 1 to 4 return null, not the unknown icon.
		return(null);
	}

	/**
	 * Laedt ein Icon, dessen Dateiname unter dem angegebenen Schluessel
	 * in den Properties steht.
	 *
	 * @param argStr Internationalisierter String fuer die Properties
	 * @return das geladene Icon aus dem internationalisierten Properties Dateneintrag
	 */
	public static BufferedImage getIconByKey(String argStr)
	{
		// Unlike getNamedIcon, argStr is a property key. A key missing from the language file
		// gives the unknown icon.
		return(loadIcon(language.getProperty(argStr)));
	}
}
