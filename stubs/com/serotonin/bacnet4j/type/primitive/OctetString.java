/*
 * Stand-in for BACnet4J (com.serotonin.bacnet4j): a decoded BACnet OctetString (application tag
 * 6). toString() gives the bytes as bracketed, comma-separated hex without leading zeros, e.g.
 * "[c0,a8,1,a]", the form that bacnet.DiscoveryListener parses an IP address from.
 */
package com.serotonin.bacnet4j.type.primitive;

import com.serotonin.bacnet4j.type.Encodable;

public class OctetString extends Encodable {

    private final byte[] value;

    public OctetString(byte[] value) {
        this.value = value.clone();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("[");
        for (int i = 0; i < value.length; i++) {
            if (i > 0)
                text.append(',');
            text.append(Integer.toHexString(value[i] & 0xff));
        }
        return text.append(']').toString();
    }
}
