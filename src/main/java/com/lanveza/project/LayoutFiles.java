package com.lanveza.project;

import com.lanveza.gui.AirConfig;
import com.lanveza.util.SensorFileManager;

import java.io.File;
import java.util.Properties;
import java.util.Vector;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * Utility class for XML serialization of Layouts and {@link com.lanveza.project.Project project} configuration
 * 
 * @see RbLayout
 * @see Project
 *
 */
public final class LayoutFiles {
	private static Properties language = AirConfig.getLanguage();

	/**
	 * Save an object as XML file.
	 * 
	 * @param o
	 *            object to save
	 * @return <b>true</b> object was saved or <b>false</b> indicating an error
	 */
	public static boolean saveObject(Object o) {
		// Any exception from choosing the file or writing it is printed and reported as false.
		try {
			File file = SensorFileManager.chooseFile(true, "xml", language.getProperty("MES_ScrollPane.XMLFiles"));
			Serializer ser = new Persister();
			ser.write(o, file);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("write error");
			return false;
		}
	}

	/**
	 * Save the current layouts as XML file, typically with XXX.xml extension
	 * 
	 * @see LayoutList
	 * @see #loadLayouts()
	 * @param layList
	 * @return <b>true</b> object was saved or <b>false</b> indicating an error
	 */
	public static boolean saveLayouts(Vector<RbLayout> layList) {
		LayoutList list;
		try {
			// Wrapped in LayoutList so the file has the root that loadLayouts tries first.
			list = new LayoutList(layList);
			File file = SensorFileManager.chooseFile(true, "xml", language.getProperty("MES_ScrollPane.XMLFiles"));
			Serializer ser = new Persister();
			ser.write(list, file);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("write error");
			return false;
		}
	}

	/**
	 * Open a file chooser to find and read an XML file, typically with xxx.xml extension. Then initialize a vector of
	 * rbLayouts
	 * 
	 * @return Vector with one or more {@link com.lanveza.project.RbLayout layouts}.
	 */
	public static Vector<RbLayout> loadLayouts() {
		// A cancelled chooser, or a file that fits neither format, returns this empty vector.
		Vector<RbLayout> result = new Vector<RbLayout>();
		File file = SensorFileManager.chooseFile(false, "xml", language.getProperty("MES_ScrollPane.XMLFiles"));
		if (file != null) {
			try {
				Serializer ser = new Persister();
				// First try the list format written by saveLayouts.
				LayoutList list = ser.read(LayoutList.class, file);
				if (list.getLayouts() != null)
					result = list.getLayouts();
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("Not a list ... try a single file");
				// Fallback for a file holding a single RbLayout, as saveObject writes it. It is
				// returned as a one-element vector.
				try {
					Serializer ser = new Persister();
					RbLayout layout = null;
					layout = ser.read(RbLayout.class, file);
					if (layout != null)
						result.add(layout);
				} catch (Exception e2) {
					e2.printStackTrace();
					System.out.println("Not even a file");
				}
			}
		}
		return result;
	}

	/**
	 * Open a file chooser, to find and read XML file, if possible of class {@link com.lanveza.project.Project
	 * Project}
	 * 
	 * @return project
	 */
	public static Project loadConfig() {
		// Stays null when the file is not a Project or reading fails.
		Project config = null;
		try {
			File file = SensorFileManager.chooseFile(false, "xml", language.getProperty("MES_ScrollPane.XMLFiles"));
			Serializer ser = new Persister();
			config = ser.read(Project.class, file);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Wrong file");
		}
		return config;
	}
}
