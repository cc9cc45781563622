/*
 * Stand-in for BACnet4J (com.serotonin.bacnet4j): a BACnet enumerated value, the base of
 * ObjectType, EngineeringUnits and PropertyIdentifier.
 */
package com.serotonin.bacnet4j.type.primitive;

import com.serotonin.bacnet4j.type.Encodable;

public class Enumerated extends Encodable {

    private final int value;

    public Enumerated(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    @Override
    public String toString() {
        return Integer.toString(value);
    }

    /** The name at this value's index, or the number where the table has no name for it. */
    protected String nameFrom(String[] names) {
        return value >= 0 && value < names.length ? names[value] : Integer.toString(value);
    }
}
