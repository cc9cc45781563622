/*
 * Stand-in for BACnet4J (com.serotonin.bacnet4j): the byte buffer that the stand-in stack builds
 * and reads PDUs with, including the standard BACnet tag encoding (application tags: unsigned 2,
 * octet string 6, character string 7, enumerated 9, object identifier 12; context tags; opening
 * and closing tags when read).
 */
package com.serotonin.bacnet4j.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class ByteQueue {

    public static final int TAG_UNSIGNED = 2;
    public static final int TAG_OCTET_STRING = 6;
    public static final int TAG_CHARACTER_STRING = 7;
    public static final int TAG_ENUMERATED = 9;
    public static final int TAG_OBJECT_IDENTIFIER = 12;

    /** Length value of an opening and a closing tag, as readTag gives it. */
    public static final int OPENING = -1;
    public static final int CLOSING = -2;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final byte[] in;
    private int pos;

    /** Tag number and class of the last tag that readTag read. */
    private int tagNumber;
    private boolean contextTag;

    /** A queue to write into. */
    public ByteQueue() {
        in = new byte[0];
    }

    /** A queue to read these bytes from. */
    public ByteQueue(byte[] data, int offset, int length) {
        in = Arrays.copyOfRange(data, offset, offset + length);
    }

    // ---- writing -------------------------------------------------------------------------------

    public void push(int b) {
        out.write(b);
    }

    public void push(byte[] b) {
        out.write(b, 0, b.length);
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }

    public void writeTag(int number, boolean context, int length) {
        int first = (context ? 0x08 : 0) | (length < 5 ? length : 5);
        if (number < 15)
            push(number << 4 | first);
        else {
            push(0xf0 | first);
            push(number);
        }
        if (length >= 5) {
            if (length < 254)
                push(length);
            else {
                push(254);
                push(length >> 8);
                push(length);
            }
        }
    }

    /** An unsigned value in the fewest bytes; application tag 2, or the given context tag. */
    public void writeUnsigned(int contextNumber, boolean context, long value) {
        int length = 1;
        while (length < 4 && value >>> (8 * length) != 0)
            length++;
        writeTag(context ? contextNumber : TAG_UNSIGNED, context, length);
        for (int i = length - 1; i >= 0; i--)
            push((int) (value >>> (8 * i)));
    }

    /** Object type (10 bits) and instance (22 bits); application tag 12, or a context tag. */
    public void writeObjectIdentifier(int contextNumber, boolean context, int type, int instance) {
        writeTag(context ? contextNumber : TAG_OBJECT_IDENTIFIER, context, 4);
        int id = type << 22 | instance & 0x3fffff;
        for (int i = 3; i >= 0; i--)
            push(id >>> (8 * i));
    }

    // ---- reading -------------------------------------------------------------------------------

    public int size() {
        return in.length - pos;
    }

    public int pop() throws IOException {
        if (pos >= in.length)
            throw new IOException("BACnet PDU too short");
        return in[pos++] & 0xff;
    }

    public byte[] popBytes(int length) throws IOException {
        if (length < 0 || pos + length > in.length)
            throw new IOException("BACnet PDU too short");
        pos += length;
        return Arrays.copyOfRange(in, pos - length, pos);
    }

    /**
     * Reads a tag header. Returns the length of the content that follows, or OPENING or CLOSING;
     * getTagNumber and isContextTag then tell which tag it was. For the application tag boolean
     * the value stands in the length.
     */
    public int readTag() throws IOException {
        int first = pop();
        tagNumber = first >> 4;
        if (tagNumber == 15)
            tagNumber = pop();
        contextTag = (first & 0x08) != 0;
        int length = first & 0x07;
        if (contextTag && length == 6)
            return OPENING;
        if (contextTag && length == 7)
            return CLOSING;
        if (length == 5) {
            length = pop();
            if (length == 254)
                length = pop() << 8 | pop();
            else if (length == 255)
                length = pop() << 24 | pop() << 16 | pop() << 8 | pop();
        }
        return length;
    }

    public int getTagNumber() {
        return tagNumber;
    }

    public boolean isContextTag() {
        return contextTag;
    }

    /** Reads a tag that must be the given one and returns its content length. */
    public int readTag(int number, boolean context) throws IOException {
        int length = readTag();
        if (tagNumber != number || contextTag != context)
            throw new IOException("BACnet tag " + number + " expected, found " + tagNumber);
        return length;
    }

    /** The content of an unsigned or enumerated value of this length. */
    public long readUnsigned(int length) throws IOException {
        long value = 0;
        for (int i = 0; i < length; i++)
            value = value << 8 | pop();
        return value;
    }

    /** The content of an object identifier: {type, instance}. */
    public int[] readObjectIdentifier(int length) throws IOException {
        int id = (int) readUnsigned(length);
        return new int[] { id >>> 22, id & 0x3fffff };
    }

    /** The content of a character string of this length (character sets UTF-8 and ISO 8859-1). */
    public String readCharacterString(int length) throws IOException {
        int charset = pop();
        byte[] bytes = popBytes(length - 1);
        return new String(bytes, charset == 0 ? StandardCharsets.UTF_8 : StandardCharsets.ISO_8859_1);
    }
}
