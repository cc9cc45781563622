/*
 * Holds PostgreSQL login details and opens one JDBC connection, then runs plain SQL text over it.
 * connect must succeed before query is called, because query uses the connection field that
 * connect sets.
 */
package com.lanveza.update;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public final class DatabaseConnection {
	private String host, dbName, user, password;
	public Connection connection;

	public DatabaseConnection() {}

	public DatabaseConnection(String host, String dbName, String username, String password) {
		this.host = host;
		this.dbName = dbName;
		this.user = username;
		this.password = password;
	}

	public final boolean connect() throws SQLException, ClassNotFoundException {
		if (host.isEmpty() || dbName.isEmpty() || user.isEmpty() || password.isEmpty()) {
			throw new SQLException("Database Credentials missings");
		}
		Class.forName("org.postgresql.Driver");
		// The login timeout of 5 seconds is a DriverManager-wide setting, so it also applies to
		// any other connection the program opens afterwards.
		DriverManager.setLoginTimeout(5);
		connection = DriverManager.getConnection(host + dbName, user, password);
		return true;
	}

	public final ResultSet query(final String Query) throws SQLException {
		Statement statement = connection.createStatement();
		// Closing the returned ResultSet also closes this Statement, so callers only need to close
		// the ResultSet.
		statement.closeOnCompletion();
		return statement.executeQuery(Query);
	}
}
