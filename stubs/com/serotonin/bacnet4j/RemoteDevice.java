/*
 * Stand-in for BACnet4J (com.serotonin.bacnet4j): a device that answered Who-Is with I-Am: its
 * device instance and BACnet/IP address, and the model name that LocalDevice reads from it
 * before it reports the device.
 */
package com.serotonin.bacnet4j;

import java.net.InetSocketAddress;

public class RemoteDevice {

    private final int instanceNumber;
    private final InetSocketAddress address;
    private String modelName;

    public RemoteDevice(int instanceNumber, InetSocketAddress address) {
        this.instanceNumber = instanceNumber;
        this.address = address;
    }

    public int getInstanceNumber() {
        return instanceNumber;
    }

    public InetSocketAddress getAddress() {
        return address;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }
}
