/*
 * Holds one received radio telegram as read-only fields: timestamp, length, type, repeater and
 * sub-telegram counts, data and optional bytes, source and destination IDs, CRCs and signal
 * strength. The longer constructor also takes header, address-control and extended-header values
 * and translates a small RORG code into a stored value. The shorter one stores RORG unchanged and
 * adds a status. Both pack the first four bytes of each ID into an unsigned long, and the
 * remaining methods are plain getters.
 */
package com.lanveza.enocean.usb;

import java.io.Serializable;

public class TCMPacket
implements Serializable {
    private static final long serialVersionUID = 2110460514196719368L;
    private int lengthByte = 0;
    private int type = 0;
    private int headerCRC = 0;
    private int optionalCRC = 0;
    private int addressControl = 0;
    private int repeaterCount = 0;
    private int rORG = 0;
    private int dataLength = 0;
    private int otionalLength = 0;
    private int dataCRC = 0;
    /**
     * Set only by the constructor that takes a status argument; otherwise 0.
     */
    private int status = 0;
    private int rssi = 0;
    private int subTelCount = 0;
    private boolean hasExtHeader = false;
    private int extHeader = 0;
    private byte[] data = null;
    private byte[] optionalData = null;
    private byte[] sourceID = null;
    private byte[] destinationID = null;
    private long timestamp = 0L;
    /**
     * Unsigned 32-bit form of sourceID's first four bytes, 0 to 4294967295; stays 0 when only data
     * is given.
     */
    private long sourceIDLong = 0L;
    private long destinationIDLong = 0L;
    /**
     * Filled only by the constructor that takes header, address-control and extended-header
     * arguments.
     */
    private int header = 0;

    /**
     * Stores only the data bytes; every other field keeps its default of 0, false or null, so the
     * ID getters return null and the ID longs 0.
     */
    public TCMPacket(byte[] data) {
        this.data = data;
    }

    /**
     * sourceID and destinationID must each hold at least four bytes, since both are read at
     * indexes 0 to 3 right away; a shorter array throws ArrayIndexOutOfBoundsException and a null
     * one NullPointerException. Status stays 0 here.
     */
    public TCMPacket(long argTimeStamp, int argLengthByte, int argHeader, int argType, int argAddressControl, int argRepeaterCounter, int argSubTelCount, int argRORG, int argDataLength, int argOptionalLenght, boolean argHasExtHeader, int argExtHeader, byte[] argData, byte[] argOptionalData, byte[] argSourceID, byte[] argDestinationID, int argHeaderCRC, int argDataCRC, int argOptionalCRC, int argRSSI) {
        this.timestamp = argTimeStamp;
        this.header = argHeader;
        this.lengthByte = argLengthByte;
        this.type = argType;
        this.addressControl = argAddressControl;
        this.repeaterCount = argRepeaterCounter;
        this.dataLength = argDataLength;
        this.otionalLength = argOptionalLenght;
        this.hasExtHeader = argHasExtHeader;
        this.extHeader = argExtHeader;
        this.data = argData;
        this.optionalData = argOptionalData;
        this.sourceID = argSourceID;
        this.destinationID = argDestinationID;
        this.rssi = argRSSI;
        this.subTelCount = argSubTelCount;
        // convert sourceID
        this.sourceIDLong = 0L;
        // Packs the four bytes big-endian; masking with 0xFF keeps a negative byte from
        // sign-extending, so FF 80 00 01 becomes 0xFF800001, i.e. 4286578689, rather than a
        // negative number.
        this.sourceIDLong |= (
                (long)(this.sourceID[0] & 0xFF) << 24);
        this.sourceIDLong |= (
                (long)(this.sourceID[1] & 0xFF) << 16);
        this.sourceIDLong |= (
                (long)(this.sourceID[2] & 0xFF) << 8);
        this.sourceIDLong |= (long)(this.sourceID[3] & 0xFF);
        // convert destinationID
        this.destinationIDLong = 0L;
        this.destinationIDLong |= (
                (long)(this.destinationID[0] & 0xFF) << 24);
        this.destinationIDLong |= (
                (long)(this.destinationID[1] & 0xFF) << 16);
        this.destinationIDLong |= (
                (long)(this.destinationID[2] & 0xFF) << 8);
        this.destinationIDLong |= (long)(this.destinationID[3] & 0xFF);
        this.dataCRC = argDataCRC;
        this.headerCRC = argHeaderCRC;
        this.optionalCRC = argOptionalCRC;
        // Codes 0 to 10 and 100 to 107 are replaced by fixed values, and any other argument is
        // stored as is; code 2 becomes 165, while 246 passes through unchanged, so 0 and 246 both
        // end up as 246.
        switch (argRORG) {
            case 0: {
                this.rORG = 246;
                break;
            }
            case 1: {
                this.rORG = 213;
                break;
            }
            case 2: {
                this.rORG = 165;
                break;
            }
            case 3: {
                this.rORG = 208;
                break;
            }
            case 4: {
                this.rORG = 210;
                break;
            }
            case 5: {
                this.rORG = 212;
                break;
            }
            case 6: {
                this.rORG = 209;
                break;
            }
            case 7: {
                this.rORG = 48;
                break;
            }
            case 8: {
                this.rORG = 49;
                break;
            }
            case 9: {
                this.rORG = 53;
                break;
            }
            case 10: {
                this.rORG = 179;
                break;
            }
            case 100: {
                this.rORG = 197;
                break;
            }
            case 101: {
                this.rORG = 198;
                break;
            }
            case 102: {
                this.rORG = 199;
                break;
            }
            case 103: {
                this.rORG = 64;
                break;
            }
            case 104: {
                this.rORG = 50;
                break;
            }
            case 105: {
                this.rORG = 176;
                break;
            }
            case 106: {
                this.rORG = 177;
                break;
            }
            case 107: {
                this.rORG = 178;
                break;
            }
            default: {
                this.rORG = argRORG;
            }
        }
    }



    /**
     * Unlike the longer constructor, stores argRORG without translation, takes a status, and
     * leaves header, address control, extended header and data CRC at their defaults. The same
     * four-byte minimum applies to both ID arrays.
     */
    public TCMPacket(long argTimeStamp, int argLengthByte, int argRadioType, int argRepeaterCounter, int argSubTelCount, int argRORG, int argDataLength, int argOptionalLenght, int argStatus, byte[] argData, byte[] argOptionalData, byte[] argSourceID, byte[] argDestinationID, int argHeaderCRC, int argOptionalCRC, int argRSSI) {
        this.timestamp = argTimeStamp;
        this.lengthByte = argLengthByte;
        this.type = argRadioType;
        this.repeaterCount = argRepeaterCounter;
        this.dataLength = argDataLength;
        this.otionalLength = argOptionalLenght;
        this.rORG = argRORG;
        this.data = argData;
        this.optionalData = argOptionalData;
        this.sourceID = argSourceID;
        this.destinationID = argDestinationID;
        this.status = argStatus;
        this.headerCRC = argHeaderCRC;
        this.optionalCRC = argOptionalCRC;
        this.rssi = argRSSI;
        this.subTelCount = argSubTelCount;
        // convert sourceID
        this.sourceIDLong = 0L;
        // Same big-endian, masked packing as the other constructor.
        this.sourceIDLong |= (
                (long)(this.sourceID[0] & 0xFF) << 24);
        this.sourceIDLong |= (
                (long)(this.sourceID[1] & 0xFF) << 16);
        this.sourceIDLong |= (
                (long)(this.sourceID[2] & 0xFF) << 8);
        this.sourceIDLong |= (long)(this.sourceID[3] & 0xFF);
        // convert destinationID
        this.destinationIDLong = 0L;
        this.destinationIDLong |= (
                (long)(this.destinationID[0] & 0xFF) << 24);
        this.destinationIDLong |= (
                (long)(this.destinationID[1] & 0xFF) << 16);
        this.destinationIDLong |= (
                (long)(this.destinationID[2] & 0xFF) << 8);
        this.destinationIDLong |= (long)(this.destinationID[3] & 0xFF);
    }

    public int getType() {
        return this.type;
    }

    public int getHeaderCRC() {
        return this.headerCRC;
    }

    public int getOptionalCRC() {
        return this.optionalCRC;
    }

    public int getAddressControl() {
        return this.addressControl;
    }

    public int getRepeaterCount() {
        return this.repeaterCount;
    }

    /**
     * Translated value from the longer constructor, the raw argument from the shorter one, or 0
     * for a data-only packet.
     */
    public int getRORG() {
        return this.rORG;
    }

    public int getDataLength() {
        return this.dataLength;
    }

    public int getOtionalLength() {
        return this.otionalLength;
    }

    public int getDataCRC() {
        return this.dataCRC;
    }

    public boolean hasExtHeader() {
        return this.hasExtHeader;
    }

    public int getExtHeader() {
        return this.extHeader;
    }

    /**
     * Returns the stored array itself, so a caller writing into it changes this packet's data too.
     */
    public byte[] getData() {
        return this.data;
    }

    public byte[] getOptionalData() {
        return this.optionalData;
    }

    /**
     * The ID array as passed in; getSourceIDLong gives the packed value.
     */
    public byte[] getSourceID() {
        return this.sourceID;
    }

    public byte[] getDestinationID() {
        return this.destinationID;
    }

    public long getDestinationIDLong() {
        return this.destinationIDLong;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public long getSourceIDLong() {
        return this.sourceIDLong;
    }

    public int getStatus() {
        return this.status;
    }

    public int getRSSI() {
        return this.rssi;
    }

    public int getSubTelCount() {
        return this.subTelCount;
    }

    /**
     * 0 unless built by the longer constructor.
     */
    public int getHeader() {
        return this.header;
    }

    public int getLengthByte() {
        return this.lengthByte;
    }
}
