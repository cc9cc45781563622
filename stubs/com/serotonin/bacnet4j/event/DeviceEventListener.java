/*
 * Stand-in for BACnet4J (com.serotonin.bacnet4j): what a local device reports to its listeners.
 */
package com.serotonin.bacnet4j.event;

import com.serotonin.bacnet4j.RemoteDevice;
import com.serotonin.bacnet4j.RemoteObject;

public interface DeviceEventListener {

    /** A listener method threw this. */
    void listenerException(Throwable e);

    /** A device answered with I-Am; its model name has been read. */
    void iAmReceived(RemoteDevice d);

    void iHaveReceived(RemoteDevice d, RemoteObject o);
}
