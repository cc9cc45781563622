/*
 * Checks three ways CustomName entries travel. They are read from the customnames.xml resource
 * with the Simple XML Persister and written back, sent through Java object serialization inside a
 * Vector, and sorted by their natural order. The first two tests compare every field after the
 * round trip; the last compares the order of names.
 */
package com.lanveza.configuration;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lanveza.util.SmartSensorList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringWriter;
import java.util.Collections;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.simpleframework.xml.core.Persister;

/** The custom names of sensor fields: customnames.xml, the e-box transfer, the editor's order. */
class CustomNameTest {

    @Test
    void customNamesFileReadsAndWritesBackTheSameEntries() throws Exception {
        Persister persister = new Persister();
        SmartSensorList read;
        // The resource is read from the test classpath, and try-with-resources closes the stream
        // once parsing is done.
        try (InputStream in = getClass().getResourceAsStream("/configuration/customnames.xml")) {
            read = persister.read(SmartSensorList.class, in);
        }
        CustomName name = (CustomName) read.getCustomNames().get(0);
        assertEquals("0184C5F3/0/1", name.getEnoceanID() + "/" + name.getMessageID() + "/" + name.getByteID());
        assertEquals("Kitchen Rocker1", name.getName());
        assertEquals("[F6-02-01] Rocker", name.getDescription());
        assertEquals("Kitchen", name.getSensorName());

        StringWriter out = new StringWriter();
        // The entries are wrapped in a new SmartSensorList and parsed again from the written
        // string, so both writer and reader must keep name, description and sensor name.
        persister.write(new SmartSensorList(read.getCustomNames()), out);
        CustomName again = (CustomName) persister.read(SmartSensorList.class, out.toString()).getCustomNames().get(0);
        assertEquals("Kitchen Rocker1|[F6-02-01] Rocker|Kitchen", again.getName() + "|" + again.getDescription() + "|" + again.getSensorName());
    }

    @Test
    @SuppressWarnings("unchecked")
    void eboxTransferKeepsEveryField() throws Exception {
        // The arguments are EnOcean ID, message ID, byte ID, name and description, in the order
        // the assertion below reads them back; the sensor name is set separately.
        CustomName name = new CustomName("0184C5F3", 1, 2, "Hall Temp", "[A5-02-05] Temperature");
        name.setSensorName("Hall");
        Vector<CustomName> sent = new Vector<>();
        sent.add(name);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Plain Java serialization of the Vector, so CustomName and everything it holds must be
        // serializable.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(sent);
        }
        CustomName got = ((Vector<CustomName>) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject()).get(0);
        assertEquals("0184C5F3/1/2/Hall Temp/[A5-02-05] Temperature/Hall", got.getEnoceanID() + "/" + got.getMessageID() + "/"
                + got.getByteID() + "/" + got.getName() + "/" + got.getDescription() + "/" + got.getSensorName());
    }

    @Test
    void namesSortBySensorThenMessageThenField() {
        Vector<CustomName> names = new Vector<>();
        names.add(new CustomName("0184C5F4", 0, 1, "b", null));
        names.add(new CustomName("0184C5F3", 1, 1, "c", null));
        names.add(new CustomName("0184C5F3", 0, 2, "a", null));
        names.add(new CustomName("0184C5F3", 0, 1, null, null));
        // Tracing the expected order: the three entries whose ID ends in F3 come before the one
        // ending in F4; within them message 0 comes before 1, and within message 0 byte 1 comes
        // before byte 2. The entry with a null name sorts without error and prints as null.
        Collections.sort(names);
        StringBuilder order = new StringBuilder();
        for (CustomName n : names) {
            order.append(n.getName()).append(' ');
        }
        assertEquals("null a c b ", order.toString());
    }
}
