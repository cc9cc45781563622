/*
 * Checks a PostgreSQL update database for newer builds of the configuration program and of sensor
 * firmware and XML files, and stores what it fetches in the user's airConfig folder. Callers use
 * connect, then the checks, then disconnect; every check shares the one static DatabaseConnection.
 * checkAirConfigUpdate compares server versions with the fixed value 60300 and opens an
 * UpdateDialog for the current operating system. checkEboxUpdate downloads newer files directly
 * and rescans the folder, so AppSettings holds the newest local path and packed version. The
 * xmlVersion it stores is later compared by checkXmlVersion.
 */
package com.lanveza.update;

import com.lanveza.gui.AirConfig;
import com.lanveza.util.AppSettings;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Vector;

public final class UpdateManager {
	/** database access */
	private static DatabaseConnection database = new DatabaseConnection(
			"jdbc:postgresql://updates-db.example:5432/", "updates", AppSettings.encryptedValueA, AppSettings.encryptedValueB);
	private static Properties language = AirConfig.getLanguage();
	/**
	 * betaUpdate decides which changelog table getChangelog reads, so it must be set before
	 * getChangelog is called.
	 */
	private static boolean hasRadioUpdate = false, betaUpdate = false;
	/**
	 * Stays 0 until checkEboxUpdate reads a stc_update row.
	 */
	private static long xmlVersion;

	/**
	 * Connects to the database for update checks.
	 * @return true or false
	 */
	public static boolean connect() {
		try {
			return database.connect();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Reached when the driver class is missing or the login fails; the stack trace is printed
		// and false is returned.
		return false;
	}

	/**
	 * disconnects from the database.
	 */
	public static void disconnect() {
		try{
			// If connect never succeeded, connection is null; the resulting exception is caught
			// and printed.
			database.connection.close();
		}catch(Exception e) {e.printStackTrace();}
	}

	/**
	 * checks if there is a update for the configuration program.
	 * @param sensorID the sensor id you are connected to.
	 */
	public static void checkAirConfigUpdate(long sensorID) {
		// Reset on every call so a previous sensor's result cannot choose this sensor's build or
		// changelog.
		hasRadioUpdate = false;
		betaUpdate = false;
		try {
			// Any row for this sensor id lets the sensor be offered beta builds.
			ResultSet rs = database.query("select * from ac_update_radio where enocean_id = "+sensorID);
			if(rs.next()) hasRadioUpdate = true;
			rs.close();

			rs = database.query("select * from ac_update");
			// Only the first ac_update row is read; with no row, no dialog opens.
			if(rs.next()) {
				long finalVersion = rs.getLong("final_version");
				if(hasRadioUpdate) {
					long betaVersion = rs.getLong("beta_version");
					// A beta is offered only if it is newer than the final build. Example: final
					// 60400 and beta 60500 opens the beta dialog; final 60400 and beta 60350 opens
					// the final dialog instead.
					if (betaVersion > finalVersion) {
						if(betaVersion > 60300L) {
							betaUpdate = true;
							// OS type 1 gets the .exe setup, 2 the .zip and 3 the .tar.gz; any
							// other type opens no dialog.
							switch(AirConfig.getOsType()) {
							case 1: new UpdateDialog(getChangelog(60300L),"airConfigBETA_Setup.exe",rs.getString("beta_path")); break;
							case 2: new UpdateDialog(getChangelog(60300L),"airConfigBETA_OSX.zip",rs.getString("beta_path")); break;
							case 3: new UpdateDialog(getChangelog(60300L),"airConfigBETA_Linux.tar.gz",rs.getString("beta_path")); break;
							}
						}
					} else {
						// Even when the beta is not newer, a final build newer than 60300 is still
						// offered to beta-allowed sensors.
						if(finalVersion > 60300L) {
							switch(AirConfig.getOsType()) {
							case 1: new UpdateDialog(getChangelog(60300L),"airConfig_Setup.exe",rs.getString("final_path")); break;
							case 2: new UpdateDialog(getChangelog(60300L),"airConfig_OSX.zip",rs.getString("final_path")); break;
							case 3: new UpdateDialog(getChangelog(60300L),"airConfig_Linux.tar.gz",rs.getString("final_path")); break;
							}
						}
					}
				} else {
					if(finalVersion > 60300L) {
						switch(AirConfig.getOsType()) {
						case 1: new UpdateDialog(getChangelog(60300L),"airConfig_Setup.exe",rs.getString("final_path")); break;
						case 2: new UpdateDialog(getChangelog(60300L),"airConfig_OSX.zip",rs.getString("final_path")); break;
						case 3: new UpdateDialog(getChangelog(60300L),"airConfig_Linux.tar.gz",rs.getString("final_path")); break;
						}
					}
				}
			}
			rs.close();

		}catch(Exception e) {e.printStackTrace();}
	}

	/**
	 * checks if there is a new firmware available for the given sensor id.
	 * @param sensorID the sensor id to get updates for.
	 */
	public static void checkEboxUpdate(long sensorID) {
		boolean betaAllowedEBOX = false;
		ResultSet rs = null;
		try {
			rs = database.query("select * from stc_update_radio where enocean_id = "+sensorID);
			if(rs.next()) betaAllowedEBOX = true;
			rs.close();

			rs = database.query("select * from stc_update");
			// Returns early when stc_update is empty; the finally block still closes rs.
			if(!rs.next()) return;
			long finalVersion = rs.getLong("final_version");
			// Stored statically so checkXmlVersion can compare it later.
			xmlVersion = rs.getLong("xml_version");

			if(betaAllowedEBOX) {
				long betaVersion = rs.getLong("beta_version");
				if (betaVersion > finalVersion) {
					// The baseline comes from scanFirmwareVersions, so the folder scan must run
					// first or every build above 0 counts as new.
					if(betaVersion > AppSettings.latestFirmwareV3) {
						final String url = rs.getString("beta_path");
						// File is used only to take the last path segment of the URL as the local
						// name, e.g. ".../ebox3_fw_01020304.bin" gives "ebox3_fw_01020304.bin".
						final File f = new File(url);
						final String target = System.getProperty("user.home")+"/airConfig/"+f.getName();
						// Rescanning after a successful download updates firmwarePath and
						// latestFirmwareV3 to the new file.
						if(downloadFile(target,url)) scanFirmwareVersions();
					}
				} else {
					if(finalVersion > AppSettings.latestFirmwareV3) {
						final String url = rs.getString("final_path");
						final File f = new File(url);
						final String target = System.getProperty("user.home")+"/airConfig/"+f.getName();
						if(downloadFile(target,url)) scanFirmwareVersions();
					}
				}
			} else {
				if(finalVersion > AppSettings.latestFirmwareV3) {
					final String url = rs.getString("final_path");
					final File f = new File(url);
					final String target = System.getProperty("user.home")+"/airConfig/"+f.getName();
					if(downloadFile(target,url)) scanFirmwareVersions();
				}
			}

			// Checked whether or not a firmware file was downloaded.
			if(xmlVersion > AppSettings.latestXmlVersion) {
				final String url = rs.getString("xml_path");
				final File f = new File(url);
				final String target = System.getProperty("user.home")+"/airConfig/"+f.getName();
				if(downloadFile(target,url)) scanXmlVersions();
			}
			rs.close();
		}catch(Exception e) {e.printStackTrace();}
		finally {
			try {
				// Closing a ResultSet that is already closed has no effect under JDBC, so the
				// normal path can close it twice.
				if(rs != null) rs.close();
			}catch(SQLException e) {e.printStackTrace();}
		}
	}

	public static void checkXmlVersion() {
		final String version = AppSettings.appVersion;
		// Removes the dots and reads the rest as one number, e.g. "6.03.00" gives 60300. Any
		// non-digit left over throws NumberFormatException.
		final long parsed = Long.parseLong(version.replace(".",""));
		if(parsed < xmlVersion) {
			AirConfig.showUpdateXmlItem();
		}
	}

	/**
	 * downloads the eep.xml file.
	 * @return true or false
	 */
	public static boolean downloadEepXml() {
		// Always written to the same eep.xml name, replacing any earlier copy.
		String target = System.getProperty("user.home")+"/airConfig/eep.xml";
		String url = "https://downloads.example/XML/eep.xml";
		return downloadFile(target,url);
	}

	/**
	 * scans local firmware files and stores the path and version of the newest one.
	 * @return always true
	 */
	public static boolean scanFirmwareVersions() {
		Path path = Paths.get(System.getProperty("user.home")+"/airConfig");
		String path_str = path.toAbsolutePath().toString();
		File folder = new File(path_str);
		// listFiles returns null if the airConfig folder does not exist, so that folder must exist
		// before this call.
		File[] listOfFiles = folder.listFiles();
		String version;
		int v1=0,v2=0,v3=0,v4=0,tmp1=0,tmp2=0,tmp3=0,tmp4=0;
		boolean update = false;

		for (int i = 0; i < listOfFiles.length; i++) {
			if (listOfFiles[i].isFile()) {
				if(listOfFiles[i].getName().startsWith("ebox3_fw_") && listOfFiles[i].getName().endsWith(".bin")) {
					update = false;
					// The prefix is 9 characters, so this takes the 8 digits after it as four
					// 2-digit parts, e.g. ebox3_fw_01020304.bin gives 1, 2, 3, 4.
					version = listOfFiles[i].getName().substring(9,17);
					tmp1 = Integer.parseInt(version.substring(0,2));
					tmp2 = Integer.parseInt(version.substring(2,4));
					tmp3 = Integer.parseInt(version.substring(4,6));
					tmp4 = Integer.parseInt(version.substring(6,8));

					// Compares part by part from the most significant; only a strictly newer file
					// replaces the current best, so the first of two equal versions is kept.
					if(tmp1 > v1) {
						update = true;
					} else if(tmp1 == v1) {
						if(tmp2 > v2) {
							update = true;
						} else if (tmp2 == v2){
							if(tmp3 > v3) {
								update = true;
							} else if (tmp3 == v3) {
								if(tmp4 > v4) {
									update = true;
								}
							}
						}
					}

					if(update) {
						AppSettings.firmwarePath = Paths.get(System.getProperty("user.home")+"/airConfig") + "/" + listOfFiles[i].getName();
						v1 = tmp1;
						v2 = tmp2;
						v3 = tmp3;
						v4 = tmp4;
					}
				}
			} else if (listOfFiles[i].isDirectory()) {
			}
		}
		// Packs the parts as v1*1000000 + v2*10000 + v3*100 + v4, e.g. 1,2,3,4 gives 1020304. With
		// no matching file the result is 0 and firmwarePath is left unchanged.
		AppSettings.latestFirmwareV3 = v4 + v3*100 + v2*10000 + v1*1000000;
		return true;
	}

	/**
	 * scans local xml files and stores the path and version of the newest one.
	 * @return always true
	 */
	public static boolean scanXmlVersions() {
		Path path = Paths.get(System.getProperty("user.home")+"/airConfig");
		String path_str = path.toAbsolutePath().toString();
		File folder = new File(path_str);
		File[] listOfFiles = folder.listFiles();
		String version;
		int v1=0,v2=0,v3=0,v4=0,tmp1=0,tmp2=0,tmp3=0,tmp4=0;
		boolean update = false;

		for (int i = 0; i < listOfFiles.length; i++) {
			if (listOfFiles[i].isFile()) {
				// Same scan as for firmware; "ebox_xml_" is also 9 characters, so the same
				// substring positions apply.
				if(listOfFiles[i].getName().startsWith("ebox_xml_") && listOfFiles[i].getName().endsWith(".bin")) {
					update = false;
					version = listOfFiles[i].getName().substring(9,17);
					tmp1 = Integer.parseInt(version.substring(0,2));
					tmp2 = Integer.parseInt(version.substring(2,4));
					tmp3 = Integer.parseInt(version.substring(4,6));
					tmp4 = Integer.parseInt(version.substring(6,8));

					if(tmp1 > v1) {
						update = true;
					} else if(tmp1 == v1) {
						if(tmp2 > v2) {
							update = true;
						} else if (tmp2 == v2){
							if(tmp3 > v3) {
								update = true;
							} else if (tmp3 == v3) {
								if(tmp4 > v4) {
									update = true;
								}
							}
						}
					}

					if(update) {
						AppSettings.configXmlPath = Paths.get(System.getProperty("user.home")+"/airConfig") + "/" + listOfFiles[i].getName();
						v1 = tmp1;
						v2 = tmp2;
						v3 = tmp3;
						v4 = tmp4;
					}
				}
			} else if (listOfFiles[i].isDirectory()) {
			}
		}
		// Packed the same way as the firmware version; 0 when no XML file matches.
		AppSettings.latestXmlVersion = v4 + v3*100 + v2*10000 + v1*1000000;
		return true;
	}

	/**
	 * returns a vector with changelog data.
	 * @param argVersion the version to get the changelog for.
	 * @return the changelog as a vector.
	 */
	private static Vector<String> getChangelog(long argVersion) {
		Vector<String> vec = new Vector<>();

		try {
			if(betaUpdate) {
				// Reads every entry above 60300 from the beta or final changelog table, following
				// the betaUpdate flag set by the caller.
				ResultSet rs = database.query("select * from ac_changelog_beta where version >60300");
				while(rs.next()) {vec.add(rs.getString("custom_text"));}
				rs.close();
			}else {
				ResultSet rs = database.query("select * from ac_changelog_final where version >60300");
				while(rs.next()) {vec.add(rs.getString("custom_text"));}
				rs.close();
			}
		}catch(Exception e) {e.printStackTrace();}

		// A query failure or an empty table both lead to the single localised "no changelog"
		// message.
		if(vec.size() == 0) {vec.add(language.getProperty("Update.msgNoChangeLog"));}
		return vec;
	}

	/**
	 * downloads a file from an URL to a defined filename.
	 * @param filename the filename.
	 * @param urlString the URL to download from.
	 * @return true or false
	 */
	private static boolean downloadFile(String filename, String urlString) {
		// A null name fails at once, before any connection is opened.
		if(filename == null) return false;
		BufferedInputStream in = null;
		FileOutputStream fout = null;
		try {
			in = new BufferedInputStream(new URL(urlString).openStream());
			fout = new FileOutputStream(filename);

			final byte data[] = new byte[1024];
			int count;
			while ((count = in.read(data, 0, 1024)) != -1) {
				fout.write(data, 0, count);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure to open, read or write returns false; the finally block still closes
			// whichever stream was opened.
			return false;
		} finally {
			try{
				if (in != null) {
					in.close();
				}
				if (fout != null) {
					fout.close();
				}
			}catch(Exception e) {e.printStackTrace();}
		}
		// Errors while closing the streams are printed, but the result stays true.
		return true;
	}
}
