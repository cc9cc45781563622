package com.lanveza.export;

import java.io.File;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;

import com.lanveza.gui.AirConfig;

/**
 * Shows folders and Excel files (the extension of "EDECreator.XLS.Extension") in the save
 * chooser of the EDE creator.
 */
public class ExcelFileFilter extends FileFilter {

	private static Properties language = AirConfig.getLanguage();

	/**
	 * @param argParent the EDE creator frame that opens the chooser
	 */
	public ExcelFileFilter(JFrame argParent) {
	}

	@Override
	public boolean accept(File argFile) {
		return argFile.isDirectory() || argFile.getName().endsWith(language.getProperty("EDECreator.XLS.Extension"));
	}

	@Override
	public String getDescription() {
		return language.getProperty("EDECreator.btnXLS") + " (*" + language.getProperty("EDECreator.XLS.Extension") + ")";
	}
}
