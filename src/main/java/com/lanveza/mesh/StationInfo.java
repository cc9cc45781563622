package com.lanveza.mesh;

import java.io.Serializable;

/**
 * This class holds the information about the connected clients gathered for the
 * tables in the status window.
 * 
 * 
 */
public final class StationInfo implements Serializable {

    /**
     * Serial tag
     */
    private static final long serialVersionUID = -6367485659836604045L;
    /**
     * MAC address of the clients device
     */
    private String macAddress = "";
    /**
     * Number of packages transmitted
     */
    private long txPackets = 0;
    /**
     * Number of transmission retries of the clients device
     */
    private long txRetries = 0;
    /**
     * Number of failed transmittion
     */
    private long txFailed = 0;
    /**
     * Average signal to the devices
     */
    private int avgSignal = 0;
    /**
     * Tramsmission speed M/s
     */
    private double txBitrate = 0;
    /**
     * Receiving speed M/s
     */
    private double rxBitrate = 0;
    /**
     * expected data throughput
     */
    private double expectedThroughput = 0;

    /**
     * Constructs a new StationInfo object with the neccessary informations for
     * the tables
     * 
     * @param macAddress
     *            MAC Address of the Client
     * @param txPackets
     *            Tranmitted packages
     * @param txRetries
     *            Number of retries
     * @param txFailed
     *            Number of failed transmissions
     * @param avgSignal
     *            Average signal
     * @param txBitrate
     *            Transmit speed in M/s
     * @param rxBitrate
     *            Receive speed in M/s
     * @param expectedThroughput
     *            Expected data throughput
     */
    public StationInfo(final String macAddress, final long txPackets,
            final long txRetries, final long txFailed, final int avgSignal,
            final double txBitrate, final double rxBitrate,
            final double expectedThroughput) {
        // UdpMeshClient fills these from one '~'-terminated client record split at '#' in this
        // order: MAC, TX packets, retries, failed, average signal, TX bitrate, RX bitrate,
        // expected throughput. A field that fails to parse drops the whole snapshot, so no
        // instance is built from partial data.
        this.macAddress = macAddress;
        this.txPackets = txPackets;
        this.txRetries = txRetries;
        this.txFailed = txFailed;
        this.avgSignal = avgSignal;
        this.txBitrate = txBitrate;
        this.rxBitrate = rxBitrate;
        this.expectedThroughput = expectedThroughput;
    }

    /**
     * Returns the MAC address of the Client.
     * 
     * @return current MAC address
     */
    public final String getMacAddress() {
        return this.macAddress;
    }

    /**
     * Return the number of transmitted packages.
     * 
     * @return current transmitted packages
     */
    public final long getTxPackets() {
        return this.txPackets;
    }

    /**
     * Returns the number of retries for the clients device.
     * 
     * @return current retries
     */
    public final long getTxRetries() {
        return this.txRetries;
    }

    /**
     * Returns the Number of failed transmissions .
     * 
     * @return current failed transmission.
     */
    public final long getTxFailed() {
        return this.txFailed;
    }

    /**
     * Returns the average signal to the device.
     * 
     * @return current average signal
     */
    public final int getAvgSignal() {
        // Shown with a dBm suffix. It is parsed with Integer.parseInt, so the record must carry a
        // whole number such as -67, not -67.5.
        return this.avgSignal;
    }

    /**
     * Returns the current transmit speed in MBit/s.
     * 
     * @return current transmit speed
     */
    public final double getTxBitrate() {
        // Shown with an MBit/s suffix, while expected throughput is shown with Mbps. Both are
        // printed as the parsed double, for example 72.2.
        return this.txBitrate;
    }

    /**
     * Returns the current receive speed in MBit/s.
     * 
     * @return current receive speed
     */
    public final double getRxBitrate() {
        return this.rxBitrate;
    }

    /**
     * Returns the current expected data throughput of the device.
     * 
     * @return the expected data throughput
     */
    public final double getExpectedThroughput() {
        return this.expectedThroughput;
    }
}
