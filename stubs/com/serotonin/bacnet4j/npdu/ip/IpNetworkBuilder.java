/*
 * Stand-in for BACnet4J (com.serotonin.bacnet4j): builds the BACnet/IP network of a local device
 * from the broadcast address of the chosen interface and the UDP port (bacnet.BacnetNetwork).
 */
package com.serotonin.bacnet4j.npdu.ip;

public class IpNetworkBuilder {

    private String broadcastAddress = "255.255.255.255";
    private int port = IpNetwork.DEFAULT_PORT;

    /**
     * The broadcast address is taken as given; the prefix length, which would give it from a
     * local address, is not needed for that.
     */
    public IpNetworkBuilder withBroadcast(String broadcastAddress, int networkPrefixLength) {
        this.broadcastAddress = broadcastAddress;
        return this;
    }

    public IpNetworkBuilder withPort(int port) {
        this.port = port;
        return this;
    }

    public IpNetwork build() {
        return new IpNetwork(broadcastAddress, port);
    }
}
