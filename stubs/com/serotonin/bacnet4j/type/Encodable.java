/*
 * Stand-in for BACnet4J (com.serotonin.bacnet4j), which no reachable registry serves: the base of
 * the values that a BACnet stack decodes. util.RequestUtils.getProperty returns one; the callers
 * only use toString().
 */
package com.serotonin.bacnet4j.type;

public abstract class Encodable {

    /** The value as text, in the form that each kind of value gives. */
    @Override
    public abstract String toString();
}
