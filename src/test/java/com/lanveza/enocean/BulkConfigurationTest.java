package com.lanveza.enocean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.lanveza.enocean.support.ProgramStatics;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JFrame;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Bulk configuration: the bulk master's configuration goes to each selected device of its type. */
class BulkConfigurationTest {

    @TempDir
    static Path home;

    /** Calls seen by the devices, in order: "id:method:argument". */
    private static final List<String> calls = new CopyOnWriteArrayList<>();

    @BeforeAll
    static void prepare() throws Exception {
        ProgramStatics.prepare(home);
        new DeviceVectors();
    }

    @Test
    void bulkMasterIsCopiedToEachSelectedDeviceInTurn() throws Exception {
        SensorInfo first = device(0x01000001L);
        SensorInfo master = device(0x01000002L);
        SensorInfo last = device(0x01000003L);
        DeviceVectors.addDevice(first, 1);
        DeviceVectors.addDevice(master, 1);
        DeviceVectors.addDevice(last, 1);

        // popup "setBulkMaster" on the second device
        DeviceVectors.clearSmartDeviceFlags();
        master.setBulkMaster(true);
        assertSame(master, DeviceVectors.getActiveSmartDevice());

        JFrame owner = new JFrame();
        try {
            calls.clear();
            BulkConfiguration.configureAll(new Vector<SensorInfo>(List.of(first, last)), true);
            long end = System.currentTimeMillis() + 10000;
            while (!calls.contains("1000003:setConfiguring:false") && System.currentTimeMillis() < end) {
                Thread.sleep(50);
            }
            assertEquals(List.of("1000001:copyFrom:1000002/true", "1000001:setConfiguring:true", "1000001:setConfiguring:false",
                    "1000003:copyFrom:1000002/true", "1000003:setConfiguring:true", "1000003:setConfiguring:false"), calls);
        } finally {
            owner.dispose();
        }

        DeviceVectors.clearSmartDeviceFlags();
        assertNull(DeviceVectors.getActiveSmartDevice());
    }

    /**
     * A smart device that records the configuration calls; it reports its configuration done
     * (status 1) once it has copied one.
     */
    private static SensorInfo device(long id) {
        Map<String, Object> state = new ConcurrentHashMap<>();
        String hex = Long.toHexString(id);
        return (SensorInfo) Proxy.newProxyInstance(SensorInfo.class.getClassLoader(), new Class<?>[] { SensorInfo.class },
                (proxy, method, args) -> {
                    switch (method.getName()) {
                    case "getEnoceanID":
                        return id;
                    case "compareTo":
                        return Long.compare(id, ((SensorInfo) args[0]).getEnoceanID());
                    case "isBulkMaster":
                        return state.containsKey("master");
                    case "setBulkMaster":
                        if ((Boolean) args[0]) {
                            state.put("master", true);
                        } else {
                            state.remove("master");
                        }
                        return null;
                    case "copyFrom":
                        calls.add(hex + ":copyFrom:" + Long.toHexString(((SensorInfo) args[0]).getEnoceanID()) + "/" + args[1]);
                        state.put("copied", true);
                        return null;
                    case "setConfiguring":
                        calls.add(hex + ":setConfiguring:" + args[0]);
                        return null;
                    case "getStatus":
                        return state.containsKey("copied") ? 1 : 0;
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return Long.hashCode(id);
                    case "toString":
                        return hex;
                    default:
                        Class<?> type = method.getReturnType();
                        return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
                    }
                });
    }
}
