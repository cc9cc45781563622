/*
 * Stand-in for BACnet4J (com.serotonin.bacnet4j): a decoded BACnet CharacterString (application
 * tag 7). toString() gives the text, as bacnet.DiscoveryListener reads it.
 */
package com.serotonin.bacnet4j.type.primitive;

import com.serotonin.bacnet4j.type.Encodable;

public class CharacterString extends Encodable {

    private final String value;

    public CharacterString(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
