package com.lanveza.mesh;

/**
 * Represent the MAC-Enocean connection used to identify the EnOcean devices
 * 
 */
public final class EnoceanDevice {

    /**
     * Connected MAC adresse
     */
    private String macAddress;
    /**
     * Connected EnOcean ID
     */
    private long enoceanID;

    /**
     * Construct the connection between MAC and EnOcean ID
     * 
     * @param enoceanID
     *            EnOcean ID
     * @param macAddress
     *            MAC address
     */
    public EnoceanDevice(final long enoceanID, final String macAddress) {
        // Stored as given. StatusWindow matches it against station MACs converted to upper case,
        // so only an upper-case MAC here ever resolves to its EnOcean ID.
        this.macAddress = macAddress;
        this.enoceanID = enoceanID;
    }

    /**
     * Return the MAC address of the connection
     * 
     * @return the MAC address connected with the EnOcean devices
     */
    public final String getMacAddress() {
        return this.macAddress;
    }

    /**
     * Return the EnOcean ID of the connection
     * 
     * @return the EnOcean ID connected to the MAC address
     */
    public final long getEnoceanID() {
        return this.enoceanID;
    }
}
