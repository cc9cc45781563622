package com.lanveza.gui;

import com.jtattoo.plaf.AbstractTheme;

import java.util.Properties;

/**
 * The theme used by the swing Components of the Application
 *
 * It disables the background pattern and sets the logo string
 * to the application name.
 *
 */
public final class AppTheme extends AbstractTheme {

	private static Properties language = AirConfig.getLanguage();

	@Override
	public final void setUpColor(){
		// Turns off the background pattern and takes the logo text from the language file.
		backgroundPattern = false;
		logoString = language.getProperty("RemoteConfigTool.Main_Name");
	}

}
