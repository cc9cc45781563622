/*
 * Stand-in for BACnet4J (com.serotonin.bacnet4j): reads one property of a remote device's device
 * object with a ReadProperty request (confirmed service 12) and decodes the value of the
 * ComplexAck. The properties that the callers read hold a CharacterString or an OctetString.
 */
package com.serotonin.bacnet4j.util;

import com.serotonin.bacnet4j.LocalDevice;
import com.serotonin.bacnet4j.RemoteDevice;
import com.serotonin.bacnet4j.type.Encodable;
import com.serotonin.bacnet4j.type.enumerated.ObjectType;
import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;
import com.serotonin.bacnet4j.type.primitive.CharacterString;
import com.serotonin.bacnet4j.type.primitive.OctetString;

import java.io.IOException;

public class RequestUtils {

    public static final int READ_PROPERTY = 12;

    public static Encodable getProperty(LocalDevice localDevice, RemoteDevice d, PropertyIdentifier pid) throws IOException {
        ByteQueue request = new ByteQueue();
        request.writeObjectIdentifier(0, true, ObjectType.device.intValue(), d.getInstanceNumber());
        request.writeUnsigned(1, true, pid.intValue());
        ByteQueue ack = localDevice.getTransport().send(d.getAddress(), READ_PROPERTY, request);

        ack.popBytes(ack.readTag(0, true)); // object identifier
        ack.popBytes(ack.readTag(1, true)); // property identifier
        int length = ack.readTag();
        if (ack.isContextTag() && ack.getTagNumber() == 2) { // array index
            ack.popBytes(length);
            length = ack.readTag();
        }
        if (length != ByteQueue.OPENING || ack.getTagNumber() != 3)
            throw new IOException("ReadProperty answer without a value");
        length = ack.readTag();
        if (ack.isContextTag())
            throw new IOException("ReadProperty value is not an application value");
        switch (ack.getTagNumber()) {
        case ByteQueue.TAG_CHARACTER_STRING:
            return new CharacterString(ack.readCharacterString(length));
        case ByteQueue.TAG_OCTET_STRING:
            return new OctetString(ack.popBytes(length));
        default:
            throw new IOException("ReadProperty value of application tag " + ack.getTagNumber() + " is not supported");
        }
    }
}
