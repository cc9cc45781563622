/*
 * Reads and writes sensor records and eBox backup times in a PostgreSQL database through one
 * static DatabaseConnection, which connect must open before any other call. Most methods first
 * count matching rows, then read or update only when the count is exactly one and insert only when
 * it is zero, so duplicate rows read as missing. Most failures are printed and answered with null,
 * false or an empty vector. Several failures also call AirConfig.startCloudPolling. The search
 * methods match text columns with the PostgreSQL regular-expression operator.
 */
package com.lanveza.database;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.gui.AirConfig;
import com.lanveza.util.AppSettings;
import com.lanveza.util.BitUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public final class SensorDatabase {	
	
	/**
	 * Built once at class initialisation with credentials from AppSettings. The URL already ends
	 * with a slash because DatabaseConnection appends the database name directly.
	 */
	private static DatabaseConnection db = 
			new DatabaseConnection("jdbc:postgresql://sensordb.example:5432/", 
				"airprobedb", AppSettings.encryptedValueA, AppSettings.encryptedValueB);		
	
	/**
	 * Returns false after printing the trace on a missing driver or any SQL failure, including
	 * missing credentials.
	 */
	public static boolean connect(){
		try {			
			return db.connect();		
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();			
		} catch (SQLException ex) {			
			ex.printStackTrace();						
		}
		return false;
	}

	/**
	 * Any exception is printed and swallowed, including the null pointer raised when connect never
	 * succeeded.
	 */
	public static void disconnect(){
		try {
			db.connection.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * True while the shared connection is open and answers within two seconds.
	 */
	public static boolean isOnline(){
		try {
			return db.connection != null && db.connection.isValid(2);
		} catch (SQLException ex) {
			return false;
		}
	}

	/**
	 * Clears the sensor infos kept locally, the cache of the cloud records.
	 */
	public static void clearCloud(){
		DeviceVectors.clearSensorInfos();
	}
	
	public static SensorInfo getSensorInfo(long sensorID) {
				
		SensorInfo sensorinfo = null;
		ResultSet rs;
						
		try {
			rs = db.executeQuery("select count(*)"
					+ " from sensor_info where enocean_id = '" + sensorID + "'");
			
			int count = 0;
			// count(*) yields a single row; count stays 0 only if no row is read.
			while(rs.next()){count = rs.getInt(1);}	
			rs.close();
									
			// Zero rows and duplicate rows both fall through to return null.
			if(count == 1){
				rs = db.executeQuery("select * from sensor_info where enocean_id = '"+ sensorID + "'");		
				while (rs.next()){
					// With one matching row the loop runs once. If the row vanished between the
					// two queries, sensorinfo stays null and markSynced throws, which lands in the
					// Throwable handler and still returns null.
					sensorinfo = new SensorInfo(
										rs.getLong(1),	//EnoceanID	
										rs.getString(2),	//Profile
										rs.getString(3),	//ShortDescription
										rs.getString(4)		//Description	
										);
				}	
				
				sensorinfo.markSynced();
								
				return sensorinfo;
			}
												
		} catch (SQLException ex) {
			// A failed read starts cloud polling and returns null, the same answer as a missing
			// sensor.
			AirConfig.startCloudPolling();
			ex.printStackTrace();
		} catch (Throwable ex) {
			AirConfig.startCloudPolling();
			ex.printStackTrace();
		}
		return null;
	}

	public static DeviceEvent getEBoxBackupInfo(long sensorID) {
		
		DeviceEvent eboxinfo = null;
		ResultSet rs;
						
		try {
			rs = db.executeQuery("select count(*)"
					+ " from ebox_backup where ebox_id = '" + sensorID + "'");
			
			int count = 0;
			while(rs.next()){count = rs.getInt(1);}	
			rs.close();
									
			// Only a single matching row yields a DeviceEvent of id, manual and auto timestamps;
			// otherwise the restore dialog receives null and shows that no backup was found.
			if(count == 1){
				rs = db.executeQuery("select * from ebox_backup where ebox_id = '"+ sensorID + "'");		
				while (rs.next()){
					eboxinfo = new DeviceEvent(
										rs.getLong(1),	//EnoceanID	
										rs.getLong(2),	//Manual
										rs.getLong(3)		//Auto	
										);
				}	
												
				return eboxinfo;
			}
												
		} catch (SQLException ex) {
			AirConfig.startCloudPolling();
			ex.printStackTrace();
		} catch (Throwable ex) {
			AirConfig.startCloudPolling();
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns true whether the row already existed or was inserted, even if the insert affected no
	 * row; any exception falls back to updateSensorProfile for the same id and profile.
	 */
	public static boolean addSensor(long sensorID, String profile) {
		ResultSet rs;
		try{				
			rs = db.executeQuery("select count(*)"
					+ " from sensor_info where enocean_id = '" + sensorID + "'");
			int count = 0;
			while(rs.next()){count = rs.getInt(1);}
			rs.close();

			//Adding sensor, if not available
			if(count == 0){
				// A null profile is written as SQL NULL rather than as a quoted string.
				if (db.executeUpdate("Insert into sensor_info (enocean_id , profile)"
						+ " values (" + sensorID + ","+(profile == null ? "NULL" : "'" + BitUtil.escapeSql(profile) + "'")+")") != 1){
					System.out.println("Sensor adding error");
				}
			}
			return true;
		}catch (Exception ex) {			
			//Updating profile.
			return updateSensorProfile(sensorID, profile);	
		}						
	}		

	/**
	 * For an existing sensor, only the two descriptions are updated and the profile is kept; a new
	 * sensor gets all three values. Returns true unless an exception occurs.
	 */
	public static boolean saveSensor(long sensorID, String argProfile, String SDescription, String description) {
		
		ResultSet rs;
		String profile = "";
		int count = 0;

		try{
							
			rs = db.executeQuery("select count(*)"
					+ " from sensor_info where enocean_id = "+ sensorID + "");
			while(rs.next()){count = rs.getInt(1);}	
			rs.close();
					
			if(count == 1){								
				if (db.executeUpdate("Update sensor_info set short_description = '"+ BitUtil.escapeSql(SDescription) 
						+ "',description ='"+ BitUtil.escapeSql(description) 						
						+ "'  where enocean_id = "+sensorID+";") != 1){
					System.out.println("Sensor adding error");
				}	
				return true;
			}
			else{
				//Only specific profiles are inserted, not the generic telegram types
				if(argProfile != null && !argProfile.equals("4BS") && !argProfile.equals("VLD") && !argProfile.equals("MSC")){
					profile = argProfile;						
					if (db.executeUpdate("Insert into sensor_info (enocean_id , profile, short_description, description )"
							+ " values (" + sensorID + ",'"+BitUtil.escapeSql(profile)+"','" + BitUtil.escapeSql(SDescription) + "','" + BitUtil.escapeSql(description) + "')") != 1){
						System.out.println("Sensor adding error");
					}
				}
				
				return true;
			}//Sensor not available
		}catch (Exception ex) {
			ex.printStackTrace();
			AirConfig.startCloudPolling();
			return false;
		}	
	}
	
	/**
	 * Writes the short_description column; failures reach the caller as an IllegalStateException
	 * rather than as a return value.
	 */
	public static void setSensorDescription(long sensorID, String description) {		
		try{
			db.executeUpdate("Update sensor_info set short_description = '" + BitUtil.escapeSql(description) + "' where enocean_id = " + sensorID + ";");
		}catch (Exception ex) {											
			ex.printStackTrace();
			throw new IllegalStateException(ex); // the lookup table keeps the edit open
		}		
	}

	/**
	 * The location is stored in the description column, the same column findSensorsByLocation
	 * searches.
	 */
	public static void setSensorLocation(long sensorID, String location) {		
		try{							
			db.executeUpdate("Update sensor_info set description = '" + BitUtil.escapeSql(location) + "' where enocean_id = " + sensorID + ";");
		}catch (Exception ex) {											
			ex.printStackTrace();
			throw new IllegalStateException(ex); // the lookup table keeps the edit open
		}		
	}

	/**
	 * Returns true both after an update and when no sensor exists; false comes only from an
	 * exception.
	 */
	public static boolean updateSensorProfile(long sensorID, String profile) {
		ResultSet rs;
						
		int count = 0;
		try{			
			rs = db.executeQuery("select count(*)"
					+ " from sensor_info where enocean_id = "+ sensorID + "");
			while(rs.next()){count = rs.getInt(1);}	
			rs.close();
					
			if(count == 1){								
				if (db.executeUpdate("Update sensor_info set profile = "+ (profile == null ? "NULL" : "'" + BitUtil.escapeSql(profile) + "'") 
						+ " where enocean_id = "+sensorID+";") != 1){
					System.out.println("Profile updating error");
				}
				return true;	
			}
			else{
				System.out.println("No Sensor found !");
			}//Sensor not available
			return true;
		}catch (Exception ex) {			
			ex.printStackTrace();
			AirConfig.startCloudPolling();
			return false;
		}		
	}
	
	/**
	 * An existing row keeps any timestamp that is zero or negative in eboxInfo, because only
	 * positive values are written; a new row stores both values as given. Example: stored manual
	 * 1000 and auto 2000, with eboxInfo (id, 0, 3000), keep manual 1000 and set auto to 3000.
	 */
	public static boolean saveEBoxBackup(DeviceEvent eboxInfo) {
		ResultSet rs;
		
		int count = 0;
		
		try{							
			rs = db.executeQuery("select count(*)"
					+ " from ebox_backup where ebox_id = '"+ eboxInfo.getId() + "'");
			while(rs.next()){count = rs.getInt(1);}	
			rs.close();
					
			if(count == 1){
				if(eboxInfo.getTimestampManual() > 0){								
					if (db.executeUpdate("Update ebox_backup set timestamp_manual = "+ eboxInfo.getTimestampManual()						
							+ " where ebox_id = "+eboxInfo.getId()+";") != 1){
						System.out.println("Updating eBox error");
					}
				}
				if(eboxInfo.getTimestampAuto() > 0){								
					if (db.executeUpdate("Update ebox_backup set timestamp_auto = "+ eboxInfo.getTimestampAuto() 						
							+ " where ebox_id = "+eboxInfo.getId()+";") != 1){
						System.out.println("Updating eBox error");
					}	
				}
				return true;
			}
			else{
				if (db.executeUpdate("Insert into ebox_backup (ebox_id , timestamp_manual, timestamp_auto)"
						+ " values (" + eboxInfo.getId() + "," + eboxInfo.getTimestampManual() + "," + eboxInfo.getTimestampAuto() + ")") != 1){
					System.out.println("Adding eBox error");
				}						
				return true;
			}
		}catch (Exception ex) {											
			// The failure is not printed here; it only starts cloud polling and reports false.
			AirConfig.startCloudPolling();
			return false;
		}		
	}

	/**
	 * Unlike getSensorInfo, this returns every matching row, so duplicates appear; an error leaves
	 * the vector empty or partly filled.
	 */
	public static Vector<SensorInfo> findSensorsById(long sensorID){
		ResultSet rs;
		Vector<SensorInfo> vec = new Vector<SensorInfo>();
		try {
			rs = db.executeQuery("select * from sensor_info where enocean_id = '"+ sensorID + "'");		
			while (rs.next()){
				vec.add(new SensorInfo(rs.getLong(1),	//EnoceanID	
						rs.getString(2),	//Profile
						rs.getString(3),	//ShortDescription
						rs.getString(4)));	//Description	
			}		
		} catch (SQLException ex) {
			ex.printStackTrace();
		} catch (Throwable ex) {
			ex.printStackTrace();			
		}		
		return vec;
	}
	
	public static Vector<SensorInfo> findSensorsByDescription(String desciption){
		ResultSet rs;
		Vector<SensorInfo> vec = new Vector<SensorInfo>();
		try {
			// The ~ operator is an unanchored regular-expression match, so plain text matches any
			// short description that contains it anywhere.
			rs = db.executeQuery("select * from sensor_info where short_description ~ '"+ BitUtil.escapeSql(desciption) + "'");		
			while (rs.next()){
				vec.add(new SensorInfo(rs.getLong(1),	//EnoceanID	
						rs.getString(2),	//Profile
						rs.getString(3),	//ShortDescription
						rs.getString(4)));	//Description	
			}		
		} catch (SQLException ex) {
			ex.printStackTrace();
		} catch (Throwable ex) {
			ex.printStackTrace();			
		}		
		return vec;
	}
	
	public static Vector<SensorInfo> findSensorsByLocation(String location){
		ResultSet rs;
		Vector<SensorInfo> vec = new Vector<SensorInfo>();
		try {
			// Searches the description column, where setSensorLocation stores locations.
			rs = db.executeQuery("select * from sensor_info where description ~ '"+ BitUtil.escapeSql(location) + "'");		
			while (rs.next()){
				vec.add(new SensorInfo(rs.getLong(1),	//EnoceanID	
						rs.getString(2),	//Profile
						rs.getString(3),	//ShortDescription
						rs.getString(4)));	//Description	
			}		
		} catch (SQLException ex) {
			ex.printStackTrace();
		} catch (Throwable ex) {
			ex.printStackTrace();			
		}		
		return vec;
	}

	public static Vector<SensorInfo> findSensorsByDescriptionAndLocation(
			String desciption, String location){
		ResultSet rs;
		Vector<SensorInfo> vec = new Vector<SensorInfo>();
		try {
			// Both patterns must match in the same row.
			rs = db.executeQuery("select * from sensor_info where "
					+ "short_description ~ '"+ BitUtil.escapeSql(desciption) 
					+ "' and  description ~ '"+ BitUtil.escapeSql(location) + "'");		
			while (rs.next()){
				vec.add(new SensorInfo(rs.getLong(1),	//EnoceanID	
						rs.getString(2),	//Profile
						rs.getString(3),	//ShortDescription
						rs.getString(4)));	//Description	
			}		
		} catch (SQLException ex) {
			ex.printStackTrace();
		} catch (Throwable ex) {
			ex.printStackTrace();			
		}		
		return vec;
	}
}
