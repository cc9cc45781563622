/*
 * Stand-in for the download servers the program fetches from: the URLs that the update database
 * stores (update.UpdateManager, update.DownloadWorker; the stand-in database holds
 * http://127.0.0.1:8080/... URLs) and https://downloads.example/XML/eep.xml (Settings > Update
 * XML, UpdateManager.downloadEepXml). It serves the files of one folder by their path, over HTTP
 * on 127.0.0.1:8080 and over HTTPS on 127.0.0.1:443, with the certificate for downloads.example
 * in stubs/standin/downloads.p12 (password "standin"), which the program's JVM trusts through
 * -Djavax.net.ssl.trustStore=stubs/standin/downloads.p12 -Djavax.net.ssl.trustStorePassword=standin
 * (and reaches through -Djdk.net.hosts.file=stubs/standin/hosts).
 *
 * Run it inside ../shared/testnet only (its 127.0.0.1 is the namespace's own):
 *   java -cp target/classes standin.DownloadServerStandIn FOLDER [stubs/standin/downloads.p12]
 * e.g. with FOLDER/XML/eep.xml for Update XML. It prints "ready" once it listens.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class DownloadServerStandIn {

    public static final int HTTP_PORT = 8080;
    public static final int HTTPS_PORT = 443;
    private static final char[] PASSWORD = "standin".toCharArray();

    private final File folder;
    private final HttpServer http;
    private final HttpsServer https;

    public static void main(String[] args) throws Exception {
        if (args.length < 1 || args.length > 2)
            throw new IllegalArgumentException("usage: DownloadServerStandIn FOLDER [KEYSTORE]");
        new DownloadServerStandIn(new File(args[0]),
                new File(args.length > 1 ? args[1] : "stubs/standin/downloads.p12")).start();
        System.out.println("ready");
        System.out.flush();
    }

    public DownloadServerStandIn(File folder, File keyStore) throws IOException, GeneralSecurityException {
        this.folder = folder.getAbsoluteFile();
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(loopback, HTTP_PORT), 0);
        http.createContext("/", this::serve);
        https = HttpsServer.create(new InetSocketAddress(loopback, HTTPS_PORT), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls(keyStore)));
        https.createContext("/", this::serve);
    }

    public void start() {
        http.start();
        https.start();
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    private static SSLContext tls(File keyStore) throws IOException, GeneralSecurityException {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** GET of FOLDER/path: the file, or 404. */
    private void serve(HttpExchange exchange) throws IOException {
        File file = new File(folder, exchange.getRequestURI().getPath());
        boolean inside = file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator);
        if (!exchange.getRequestMethod().equals("GET") || !inside || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }
}
