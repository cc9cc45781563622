package com.lanveza.database.support;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.lanveza.gui.AirConfig;
import com.lanveza.util.AppSettings;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import standin.DatabaseStandIn;

/**
 * The database stand-in (standin.DatabaseStandIn) in a fresh folder for one test class, inside
 * ../shared/testnet only, with JDBC access as the program's role for seeding and checking rows,
 * and the main-window statics that the cloud code touches.
 */
public final class StandInDatabase implements AutoCloseable {

    private final Path dir;
    private final DatabaseStandIn server;
    private boolean running;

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

    /** Sets a static field of the main window (one that AirConfig.main builds) if still unset. */
    public static void setMainWindowStatic(String field, Object value) throws Exception {
        Field f = AirConfig.class.getDeclaredField(field);
        f.setAccessible(true);
        if (f.get(null) == null)
            f.set(null, value);
    }

    public static Object mainWindowStatic(String field) throws Exception {
        Field f = AirConfig.class.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(null);
    }

    /** Waits up to 20 seconds for a condition. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean())
                return true;
            Thread.sleep(100);
        }
        return condition.getAsBoolean();
    }
}
