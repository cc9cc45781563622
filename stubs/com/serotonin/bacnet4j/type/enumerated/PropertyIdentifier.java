/*
 * Stand-in for BACnet4J (com.serotonin.bacnet4j): BACnet property identifiers, with the standard
 * numbers of the properties that bacnet.DiscoveryListener and LocalDevice read.
 */
package com.serotonin.bacnet4j.type.enumerated;

import com.serotonin.bacnet4j.type.primitive.Enumerated;

public class PropertyIdentifier extends Enumerated {

    public static final PropertyIdentifier firmwareRevision = new PropertyIdentifier(44);
    public static final PropertyIdentifier modelName = new PropertyIdentifier(70);
    public static final PropertyIdentifier serialNumber = new PropertyIdentifier(372);
    public static final PropertyIdentifier ipAddress = new PropertyIdentifier(400);

    public PropertyIdentifier(int value) {
        super(value);
    }
}
