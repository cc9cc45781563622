/*
 * Stand-in for BACnet4J (com.serotonin.bacnet4j): the Who-Is request (unconfirmed service 8),
 * without a device instance range, so every device answers.
 */
package com.serotonin.bacnet4j.service.unconfirmed;

import com.serotonin.bacnet4j.util.ByteQueue;

public class WhoIsRequest {

    public static final int TYPE_ID = 8;

    /** The service parameters: none, as no range is given. */
    public ByteQueue getServiceData() {
        return new ByteQueue();
    }
}
