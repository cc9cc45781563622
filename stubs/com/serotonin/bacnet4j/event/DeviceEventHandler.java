/*
 * Stand-in for BACnet4J (com.serotonin.bacnet4j): the listeners of a local device. Each event goes
 * to every listener; what a listener throws goes to its listenerException.
 */
package com.serotonin.bacnet4j.event;

import com.serotonin.bacnet4j.RemoteDevice;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceEventHandler {

    private final List<DeviceEventListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(DeviceEventListener l) {
        listeners.add(l);
    }

    public void fireIAmReceived(RemoteDevice d) {
        for (DeviceEventListener l : listeners) {
            try {
                l.iAmReceived(d);
            } catch (Throwable e) {
                l.listenerException(e);
            }
        }
    }
}
