/*
 * Stand-in for BACnet4J (com.serotonin.bacnet4j): a DeviceEventListener that does nothing, to
 * extend (bacnet.DiscoveryListener).
 */
package com.serotonin.bacnet4j.event;

import com.serotonin.bacnet4j.RemoteDevice;
import com.serotonin.bacnet4j.RemoteObject;

public class DeviceEventAdapter implements DeviceEventListener {

    @Override
    public void listenerException(Throwable e) {
        // nothing
    }

    @Override
    public void iAmReceived(RemoteDevice d) {
        // nothing
    }

    @Override
    public void iHaveReceived(RemoteDevice d, RemoteObject o) {
        // nothing
    }
}
