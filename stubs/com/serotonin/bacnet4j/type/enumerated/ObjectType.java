/*
 * Stand-in for BACnet4J (com.serotonin.bacnet4j): BACnet object types. Built from the numbers in
 * eep.xml and the EDE rows; toString() gives the standard name of types 0 to 30 (the EDE export
 * writes that table into its object types file and shows the names in its tables and the Excel
 * sheet).
 */
package com.serotonin.bacnet4j.type.enumerated;

import com.serotonin.bacnet4j.type.primitive.Enumerated;

public class ObjectType extends Enumerated {

    public static final ObjectType analogInput = new ObjectType(0);
    public static final ObjectType analogOutput = new ObjectType(1);
    public static final ObjectType binaryInput = new ObjectType(3);
    public static final ObjectType binaryOutput = new ObjectType(4);
    public static final ObjectType device = new ObjectType(8);
    public static final ObjectType multiStateInput = new ObjectType(13);
    public static final ObjectType multiStateOutput = new ObjectType(14);
    public static final ObjectType accessDoor = new ObjectType(30);

    private static final String[] NAMES = { "Analog Input", "Analog Output", "Analog Value",
            "Binary Input", "Binary Output", "Binary Value", "Calendar", "Command", "Device",
            "Event Enrollment", "File", "Group", "Loop", "Multi-state Input", "Multi-state Output",
            "Notification Class", "Program", "Schedule", "Averaging", "Multi-state Value",
            "Trend Log", "Life Safety Point", "Life Safety Zone", "Accumulator", "Pulse Converter",
            "Event Log", "Global Group", "Trend Log Multiple", "Load Control", "Structured View",
            "Access Door" };

    public ObjectType(int value) {
        super(value);
    }

    @Override
    public String toString() {
        return nameFrom(NAMES);
    }
}
