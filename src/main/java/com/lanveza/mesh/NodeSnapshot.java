package com.lanveza.mesh;

import java.io.Serializable;
import java.util.Vector;

/**
 * The class is used to communicate with the Status Window and gather the
 * informations about clients connected to the access points
 * 
 * 
 */
public final class NodeSnapshot implements Serializable {

    /**
     * Serial tag
     */
    private static final long serialVersionUID = -3048373444187325300L;
    /**
     * Timestamp when the data was read
     */
    private long timestamp;
    /**
     * Clients with information about the connection
     */
    private Vector<StationInfo> stations;
    /**
     * Enocean ID
     */
    private long enoceanID;

    /**
     * Create a container for the connected clients
     * 
     * @param enoceanID
     *            ID for enocean devices
     * @param timestamp
     *            time of creation
     * @param stationList
     *            list of station with information
     */
    public NodeSnapshot(final long enoceanID, final long timestamp,
            final Vector<StationInfo> stationList) {

        // The timestamp is the local receive time taken by UdpMeshClient, not a value carried in
        // the packet.
        this.timestamp = timestamp;
        // The vector reference is kept as passed. StatusWindow builds nine table rows per entry,
        // so an empty vector yields a table with only the time stamp rows.
        this.stations = stationList;
        this.enoceanID = enoceanID;
    }

    /**
     * Return the time when the data was read
     * 
     * @return time of creation
     */
    public final long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Return the list of connection with the linked information
     * 
     * @return a list filled with information about the connection
     */
    public final Vector<StationInfo> getStations() {
        return this.stations;
    }

    /**
     * Return the enocean ID which was returned
     * 
     * @return enoceanID used
     */
    public final long getEnoceanID() {
        return this.enoceanID;
    }
}
