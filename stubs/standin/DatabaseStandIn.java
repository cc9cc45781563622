/*
 * Stand-in for the two PostgreSQL servers the program uses: the cloud sensor database
 * (sensordb.example:5432/airprobedb, database.SensorDatabase) and the update database
 * (updates-db.example:5432/updates, update.UpdateManager). It runs Debian's PostgreSQL
 * (package postgresql) with its data in a folder of its own, listening on 127.0.0.1:5432 only,
 * with the two databases, their shipped schemas (src/main/resources/database/*.sql) and the login
 * role the program uses: name and password are the strings AppSettings passes on (the texts given
 * to BitUtil.decrypt, which returns them unchanged). The host names reach it through
 * -Djdk.net.hosts.file=stubs/standin/hosts.
 *
 * Run it inside ../shared/testnet only (its 127.0.0.1 is the namespace's own), as root or as the
 * user owning the folder:
 *   java -cp target/classes standin.DatabaseStandIn start /tmp/airconfig-db
 *   java -cp target/classes standin.DatabaseStandIn stop /tmp/airconfig-db
 * start creates the folder and its databases on first use, and prints "ready" once it listens.
 */
package standin;

import com.lanveza.util.AppSettings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DatabaseStandIn {

    private static final String SUPERUSER = "postgres";

    private final File dir;
    private final File data;
    private final String bin;

    public static void main(String[] args) throws Exception {
        if (args.length != 2 || !(args[0].equals("start") || args[0].equals("stop")))
            throw new IllegalArgumentException("usage: DatabaseStandIn start|stop FOLDER");
        DatabaseStandIn db = new DatabaseStandIn(new File(args[1]));
        if (args[0].equals("start")) {
            db.start();
            System.out.println("ready");
        } else {
            db.stop();
        }
    }

    public DatabaseStandIn(File dir) {
        this.dir = dir.getAbsoluteFile();
        this.data = new File(this.dir, "data");
        this.bin = findBin();
    }

    /** Starts the server, first creating the cluster, the role and the two databases if new. */
    public void start() throws IOException, InterruptedException {
        boolean fresh = !data.exists();
        if (fresh) {
            dir.mkdirs();
            if (asRoot())
                run(null, "chown", SUPERUSER, dir.getPath());
            pg(null, "initdb", "-D", data.getPath(), "-U", SUPERUSER, "-E", "UTF8", "--no-locale",
                    "--auth-local=trust", "--auth-host=scram-sha-256");
        }
        pg(null, "pg_ctl", "-D", data.getPath(), "-l", new File(dir, "server.log").getPath(), "-w",
                "-o", "-c listen_addresses=127.0.0.1 -c port=5432 -c unix_socket_directories=" + dir.getPath(),
                "start");
        if (fresh) {
            String role = "\"" + AppSettings.encryptedValueA.replace("\"", "\"\"") + "\"";
            psql("postgres", SUPERUSER, "CREATE ROLE " + role + " LOGIN PASSWORD '"
                    + AppSettings.encryptedValueB.replace("'", "''") + "';\n"
                    + "CREATE DATABASE airprobedb OWNER " + role + ";\n"
                    + "CREATE DATABASE updates OWNER " + role + ";\n");
            psql("airprobedb", AppSettings.encryptedValueA, resource("/database/airprobedb.sql"));
            psql("updates", AppSettings.encryptedValueA, resource("/database/updates.sql"));
        }
    }

    public void stop() throws IOException, InterruptedException {
        pg(null, "pg_ctl", "-D", data.getPath(), "-m", "fast", "-w", "stop");
    }

    /** Runs SQL in a database through the local socket, as the given role. */
    public void psql(String database, String role, String sql) throws IOException, InterruptedException {
        pg(sql, "psql", "-q", "-v", "ON_ERROR_STOP=1", "-h", dir.getPath(), "-U", role, "-d", database);
    }

    private void pg(String input, String program, String... args) throws IOException, InterruptedException {
        List<String> cmd = new ArrayList<>();
        if (asRoot())
            cmd.addAll(Arrays.asList("runuser", "-u", SUPERUSER, "--"));
        cmd.add(bin + program);
        cmd.addAll(Arrays.asList(args));
        run(input, cmd.toArray(new String[0]));
    }

    private void run(String input, String... cmd) throws IOException, InterruptedException {
        // run in the folder, which the server's user may enter
        ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true);
        Process p = pb.start();
        try (OutputStream in = p.getOutputStream()) {
            if (input != null)
                in.write(input.getBytes(StandardCharsets.UTF_8));
        }
        // pg_ctl leaves the server holding its output open, so the output is not read to its end
        // here: the server writes to its own log file.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Thread reader = new Thread(() -> {
            try {
                p.getInputStream().transferTo(out);
            } catch (IOException e) {
            }
        });
        reader.setDaemon(true);
        reader.start();
        int rc = p.waitFor();
        reader.join(1000);
        if (rc != 0)
            throw new IOException(String.join(" ", cmd) + " failed (" + rc + "): " + out.toString(StandardCharsets.UTF_8));
    }

    private static boolean asRoot() {
        return "root".equals(System.getProperty("user.name"));
    }

    /** The newest installed server version's programs, else those on the PATH. */
    private static String findBin() {
        String[] versions = new File("/usr/lib/postgresql").list();
        if (versions == null || versions.length == 0)
            return "";
        Arrays.sort(versions, (a, b) -> Integer.compare(version(a), version(b)));
        return "/usr/lib/postgresql/" + versions[versions.length - 1] + "/bin/";
    }

    private static int version(String name) {
        try {
            return Integer.parseInt(name);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String resource(String name) throws IOException {
        try (InputStream in = DatabaseStandIn.class.getResourceAsStream(name)) {
            if (in == null)
                throw new IOException("missing resource " + name);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
