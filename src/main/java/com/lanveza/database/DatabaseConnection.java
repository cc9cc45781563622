/*
 * Holds PostgreSQL credentials and one public JDBC connection, which connect must open before any
 * query or update; the two helpers run raw SQL strings on that connection.
 */
package com.lanveza.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public final class DatabaseConnection {
	private String host;
	private String dbName;
	private String user;
	private String password;
	public Connection connection;
	
	public DatabaseConnection(){}
	
	public DatabaseConnection(String host, String dbName, 
								String user, String pass) {
		this.host = host;
		this.dbName = dbName;
		this.user = user;
		this.password = pass;		
	}

	/**
	 * Returns true or throws, never false. The URL is host and dbName joined with nothing between
	 * them, so host must end with the separator.
	 */
	public boolean connect() throws SQLException, ClassNotFoundException{
		if(!host.isEmpty() && !dbName.isEmpty()
				&& !user.isEmpty() && !password.isEmpty()){
			Class.forName("org.postgresql.Driver");		
			DriverManager.setLoginTimeout(5);
			connection = DriverManager.getConnection(host + dbName, user, password);
			return true;
		}
		else
			throw new SQLException("Database Credentials missings");
	}
	
	public ResultSet executeQuery(String query) throws SQLException {
		Statement stmt = connection.createStatement();				
		// The statement closes itself once the returned result set is closed, so callers must
		// close that set.
		stmt.closeOnCompletion();
		return stmt.executeQuery(query);
	}
	
	public int executeUpdate(String query) throws SQLException {
		Statement stmt = connection.createStatement();
		try {
			return stmt.executeUpdate(query);
		} finally {
			stmt.close();
		}
	}
}
