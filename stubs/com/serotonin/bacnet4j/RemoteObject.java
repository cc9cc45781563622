/*
 * Stand-in for BACnet4J (com.serotonin.bacnet4j): an object of a remote device, as an I-Have
 * names it. Only the type is used (DeviceEventListener.iHaveReceived); this stand-in stack does
 * not decode I-Have, so it makes none.
 */
package com.serotonin.bacnet4j;

public class RemoteObject {
}
