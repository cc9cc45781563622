/*
 * Reads all Java sources under src/main/java as one text and pulls literal keys and names out of
 * it with regular expressions. These are checked against language.properties, the images under
 * /mif/ on the class path, includes/color.map and includes/devices.ini. ROOT fixes where the files
 * are looked up, and find is the single extraction step every check uses. For the KEY pattern,
 * find drops calls whose receiver is listed in OTHER.
 */
package com.lanveza.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

/**
 * The start resources: every language key, image name, colour key and driver key that the sources
 * name literally is shipped, in the form its reader takes. A missing key shows "null", a missing
 * image or colour breaks the start.
 */
class ResourcesTest {

    /** The checkout: Maven runs the tests there; otherwise it is found from src/main/resources on the class path. */
    private static final Path ROOT = Files.isDirectory(Path.of("src/main/java")) ? Path.of("") : fromResources();

    /** Receivers of getProperty that are not the language properties. */
    private static final Set<String> OTHER = Set.of("System", "iniFile", "configProp", "RequestUtils");

    /**
     * Group 1 is the receiver before .getProperty, optionally followed by (). Group 2 is the
     * argument when it is one string literal or several joined with +, so "A." + "B" is later
     * joined by find into A.B.
     */
    private static final Pattern KEY = Pattern.compile("(\\w+)(?:\\(\\))?\\s*\\.\\s*getProperty\\(\\s*(\"[^\"]*\"(?:\\s*\\+\\s*\"[^\"]*\")*)\\s*\\)");
    /**
     * Matches a literal ending in a dot that is then extended with + or .concat(, so only its
     * prefix is known, and group 1 is that prefix with its dot.
     */
    private static final Pattern FAMILY = Pattern.compile("getProperty\\(\\s*\"([^\"]*\\.)\"\\s*(?:\\+|\\.concat\\()");
    private static final Pattern ICON_KEY = Pattern.compile("getIconByKey\\(\"([^\"]+)\"\\)");
    private static final Pattern IMAGE = Pattern.compile("(?:getNamedIcon|loadIcon)\\(\"([^\"]+)\"\\)");
    /**
     * Any quoted literal starting with mes. counts as a colour key, wherever it stands in the
     * sources.
     */
    private static final Pattern COLOR = Pattern.compile("\"(mes\\.[\\w.]+)\"");

    /**
     * If basedir is unset, Path.of fails on the null, the failure is wrapped here, and the class
     * cannot initialise.
     */
    private static Path fromResources() {
        try {
            return Path.of(System.getProperty("basedir"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Concatenates every .java file, each followed by a newline, so every pattern runs over one
     * text. The walk stream is closed by try-with-resources.
     */
    private static String sources() throws IOException {
        try (Stream<Path> files = Files.walk(ROOT.resolve("src/main/java"))) {
            StringBuilder all = new StringBuilder();
            for (Path p : files.filter(f -> f.toString().endsWith(".java")).collect(Collectors.toList())) {
                all.append(Files.readString(p, StandardCharsets.UTF_8)).append('\n');
            }
            return all.toString();
        }
    }

    private static Set<String> find(Pattern p, String text, int group) {
        Set<String> found = new TreeSet<>();
        Matcher m = p.matcher(text);
        while (m.find()) {
            // Receivers in OTHER are skipped only for KEY, since the other patterns have no
            // receiver group. The replaceAll removes each closing quote, plus and opening quote
            // between literals, and the remaining quotes are then dropped, so "Foo." + "Bar"
            // becomes Foo.Bar.
            if (p != KEY || !OTHER.contains(m.group(1))) {
                found.add(m.group(group).replaceAll("\"\\s*\\+\\s*\"", "").replace("\"", ""));
            }
        }
        return found;
    }

    /** Loaded as AppSettings loads it: Properties.load(InputStream), that is ISO-8859-1. */
    private static Properties language() throws IOException {
        Properties language = new Properties();
        // Read from the class path, the way the running program finds it, so a missing file fails
        // with a message instead of a NullPointerException inside load.
        try (InputStream in = ResourcesTest.class.getResourceAsStream("/language.properties")) {
            assertNotNull(in, "language.properties on the class path");
            language.load(in);
        }
        return language;
    }

    private static Properties load(String file) throws IOException {
        Properties p = new Properties();
        // A reader in ISO-8859-1, the charset Properties.load(InputStream) assumes, so both load
        // paths decode the same bytes alike.
        try (Reader in = Files.newBufferedReader(ROOT.resolve(file), StandardCharsets.ISO_8859_1)) {
            p.load(in);
        }
        return p;
    }

    private static boolean isImage(String name) throws IOException {
        try (InputStream in = ResourcesTest.class.getResourceAsStream("/mif/" + name)) {
            // A name counts as an image only if the resource exists and ImageIO can decode it.
            // ImageIO.read returns null when it has no reader for the format.
            return in != null && ImageIO.read(in) != null;
        }
    }

    @Test
    void everyKeyTheSourcesReadIsInTheLanguageFile() throws IOException {
        String src = sources();
        Properties language = language();
        Set<String> keys = find(KEY, src, 2);
        keys.addAll(find(ICON_KEY, src, 1));
        // A lower bound on the key count, so a pattern that matched nothing could not make the
        // missing-key check below pass on an empty set.
        assertTrue(keys.size() > 1700, "scanner finds the keys");
        keys.removeAll(language.stringPropertyNames());
        assertEquals(Set.of(), keys, "keys missing from language.properties");
        Set<String> families = find(FAMILY, src, 1);
        // A family passes when at least one language key begins with its prefix.
        families.removeIf(prefix -> language.stringPropertyNames().stream().anyMatch(k -> k.startsWith(prefix)));
        assertEquals(Set.of(), families, "key families missing from language.properties");
    }

    @Test
    void startKeysHaveTheValuesTheStartParses() throws IOException {
        Properties language = language();
        assertEquals("en", language.getProperty("Language"));
        assertEquals("US", language.getProperty("Country"));
        assertEquals(1703, Integer.parseInt(language.getProperty("CommListener.USBOEMID")));
        assertTrue(isImage(language.getProperty("Filenames.Icons.SensorUNK")), "the fallback icon of IconLoader");
    }

    @Test
    void everyImageNamedByTheSourcesOrTheLanguageFileExists() throws IOException {
        Properties language = language();
        Set<String> names = find(IMAGE, sources(), 1);
        for (String key : language.stringPropertyNames()) {
            // Every Filenames. key names an image except those under Filenames.Files., which name
            // other files; one of those is checked below as a path under ROOT.
            if (key.startsWith("Filenames.") && !key.startsWith("Filenames.Files.")) {
                names.add(language.getProperty(key));
            }
        }
        // An IOException while reading counts as not an image, so the name stays in the set and is
        // reported.
        names.removeIf(name -> {
            try {
                return isImage(name);
            } catch (IOException e) {
                return false;
            }
        });
        assertEquals(Set.of(), names, "images missing or unreadable under /mif/");
        assertTrue(Files.isRegularFile(ROOT.resolve(language.getProperty("Filenames.Files.eBox_out_Profiles"))));
    }

    @Test
    void colorMapHoldsEveryColourKeyInTheFormAirConfigParses() throws IOException {
        Set<String> keys = find(COLOR, sources(), 1);
        List<String> lines = Files.readAllLines(ROOT.resolve("includes/color.map"), StandardCharsets.ISO_8859_1);
        for (String line : lines) {
            // AirConfig stops reading at the first line that is not key=red,green,blue
            assertTrue(line.matches("mes\\.[\\w.]+=\\d{1,3},\\d{1,3},\\d{1,3}"), line);
            // Each well-formed line removes its key, the text before the =, from the keys the
            // sources name.
            keys.remove(line.substring(0, line.indexOf('=')));
        }
        assertEquals(Set.of(), keys, "colour keys missing from color.map");
    }

    @Test
    void devicesIniNamesEveryDriverThatLoadDeviceIniReads() throws IOException {
        String reader = Files.readString(ROOT.resolve("src/main/java/com/lanveza/util/SensorFileManager.java"));
        // Only configProp.getProperty calls with a word key and a null default count. The fixed
        // count of 18 fails when the reader changes in a way the pattern no longer sees.
        Set<String> drivers = find(Pattern.compile("configProp\\.getProperty\\(\"(\\w+)\", null\\)"), reader, 1);
        assertEquals(18, drivers.size());
        Properties ini = load("includes/devices.ini");
        // A driver counts as present only with a non-blank value, so a missing key gets the empty
        // default and stays in the set.
        drivers.removeIf(key -> !ini.getProperty(key, "").isBlank());
        assertEquals(Set.of(), drivers, "drivers missing from devices.ini");
    }
}
