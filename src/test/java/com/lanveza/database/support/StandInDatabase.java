package com.lanveza.database.support;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.lanveza.database.SensorDatabase;
import com.lanveza.enocean.support.ProgramStatics;
import com.lanveza.gui.AirConfig;
import com.lanveza.util.AppSettings;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import standin.DatabaseStandIn;

/**
 * The database stand-in (standin.DatabaseStandIn) in a fresh folder for one test class, inside
 * ../shared/testnet only, with JDBC access as the program's role for seeding and checking rows.
 */
public final class StandInDatabase implements AutoCloseable {

    private final Path dir;
    private final DatabaseStandIn server;
    private boolean running;
    private boolean cloud;

    private StandInDatabase(Path dir) {
        this.dir = dir;
        this.server = new DatabaseStandIn(dir.toFile());
    }

    /** Skips outside the test network; the JVM must resolve the program's host names. */
    public static StandInDatabase start() throws Exception {
        assumeTrue(System.getenv("TESTNET_PEER") != null, "needs ../shared/testnet");
        assertNotNull(System.getProperty("jdk.net.hosts.file"), "needs -Djdk.net.hosts.file=stubs/standin/hosts");
        StandInDatabase db = new StandInDatabase(Files.createTempDirectory("airconfig-db"));
        // a test run that is ended early leaves no server behind
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                db.close();
            } catch (Exception e) {
            }
        }));
        db.startServer();
        return db;
    }

    /**
     * Starts the stand-in and connects the program's cloud to it, as the start does with
     * CLOUD=true, in a prepared home folder; close() disconnects it.
     */
    public static StandInDatabase connected(Path home) throws Exception {
        StandInDatabase db = start();
        db.cloud = true;
        ProgramStatics.prepare(home);
        assertTrue(SensorDatabase.connect());
        AirConfig.setCloudConnected(true);
        return db;
    }

    public void stopServer() throws Exception {
        server.stop();
        running = false;
    }

    public void startServer() throws Exception {
        running = true;
        server.start();
    }

    @Override
    public synchronized void close() throws Exception {
        if (cloud) {
            cloud = false;
            AirConfig.setCloudConnected(false);
            SensorDatabase.disconnect();
        }
        try {
            if (running)
                stopServer();
        } finally {
            if (Files.exists(dir))
                try (Stream<Path> files = Files.walk(dir)) {
                    files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
                }
        }
    }

    /** Runs one statement with its values as parameters; returns the row count. */
    public int update(String database, String sql, Object... values) throws Exception {
        try (Connection c = connect(database); PreparedStatement st = prepare(c, sql, values)) {
            return st.executeUpdate();
        }
    }

    /** The rows of a query, each as the list of its column values. */
    public List<List<Object>> rows(String database, String sql, Object... values) throws Exception {
        List<List<Object>> rows = new ArrayList<>();
        try (Connection c = connect(database); PreparedStatement st = prepare(c, sql, values);
                ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                List<Object> row = new ArrayList<>();
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
                    row.add(rs.getObject(i));
                rows.add(row);
            }
        }
        return rows;
    }

    private static Connection connect(String database) throws Exception {
        return DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/" + database,
                AppSettings.encryptedValueA, AppSettings.encryptedValueB);
    }

    private static PreparedStatement prepare(Connection c, String sql, Object... values) throws Exception {
        PreparedStatement st = c.prepareStatement(sql);
        for (int i = 0; i < values.length; i++)
            st.setObject(i + 1, values[i]);
        return st;
    }
}
