/*
 * Stand-in for BACnet4J (com.serotonin.bacnet4j): the program's own BACnet device on a BACnet/IP
 * network (bacnet.BacnetNetwork). It broadcasts Who-Is; for each I-Am that arrives it makes a
 * RemoteDevice, reads its model name and reports it to the listeners. Events run one after another
 * on a thread of their own, so that listeners may read properties (util.RequestUtils) while the
 * receiver goes on.
 */
package com.serotonin.bacnet4j;

import com.serotonin.bacnet4j.event.DeviceEventHandler;
import com.serotonin.bacnet4j.service.unconfirmed.WhoIsRequest;
import com.serotonin.bacnet4j.transport.DefaultTransport;
import com.serotonin.bacnet4j.type.enumerated.ObjectType;
import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;
import com.serotonin.bacnet4j.util.ByteQueue;
import com.serotonin.bacnet4j.util.RequestUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocalDevice {

    /** Unconfirmed service I-Am. */
    private static final int I_AM = 0;

    private final DefaultTransport transport;
    private final DeviceEventHandler eventHandler = new DeviceEventHandler();
    private final ExecutorService events = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "BACnet events");
        t.setDaemon(true);
        return t;
    });

    public LocalDevice(int deviceNumber, DefaultTransport transport) {
        this.transport = transport;
    }

    public DefaultTransport getTransport() {
        return transport;
    }

    public DeviceEventHandler getEventHandler() {
        return eventHandler;
    }

    public void initialize() throws Exception {
        transport.initialize(this);
    }

    public void terminate() {
        transport.terminate();
        events.shutdownNow();
    }

    public void sendLocalBroadcast(WhoIsRequest request) throws IOException {
        transport.sendBroadcast(WhoIsRequest.TYPE_ID, request.getServiceData());
    }

    /** Called by the transport for each unconfirmed request; only I-Am is handled. */
    public void unconfirmedRequestReceived(InetSocketAddress from, int serviceChoice, ByteQueue data) throws IOException {
        if (serviceChoice != I_AM)
            return;
        int[] id = data.readObjectIdentifier(data.readTag(ByteQueue.TAG_OBJECT_IDENTIFIER, false));
        if (id[0] != ObjectType.device.intValue())
            return;
        RemoteDevice d = new RemoteDevice(id[1], from);
        events.execute(() -> {
            try {
                d.setModelName(RequestUtils.getProperty(this, d, PropertyIdentifier.modelName).toString());
            } catch (IOException e) {
                // reported without a model name
            }
            eventHandler.fireIAmReceived(d);
        });
    }
}
