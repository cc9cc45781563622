package com.lanveza.enocean;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.filter.FilterEntry;

import com.lanveza.ebox.support.Program;
import com.lanveza.ebox.support.Ui;
import com.lanveza.enocean.TKO.TkoRepeater;
import com.lanveza.enocean.support.Air;
import com.lanveza.enocean.usb.GatewayHarness;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import standin.Esp3GatewayStandIn;

/**
 * Bulk configuration as the program joins it (Advanced): three repeaters behind the gateway
 * stand-in, one set as bulk master from its popup in the device list, all three selected there
 * and configured from it; each of them, the master too, is sent the master's configuration.
 */
class BulkConfigurationTest {

    @Test
    void bulkMasterIsSentToEachSelectedDevice() throws Exception {
        Esp3GatewayStandIn gateway = GatewayHarness.open("advanced");
        long[] ids = { 0x0181F101L, 0x0181F102L, 0x0181F103L };
        for (long id : ids) {
            gateway.add("repeater", id).announce();
            Ui.waitFor("the repeater listed", () -> DeviceVectors.getDeviceByID(id) instanceof TkoRepeater);
        }
        TkoRepeater master = (TkoRepeater) DeviceVectors.getDeviceByID(ids[1]);
        master.setRepeater(2);
        master.setFilterTable(true);
        master.setConjunction(false);
        master.getFilterObjects().add(new FilterEntry(0, (byte) 2, (byte) 64, new byte[] { 70, 0, 0, 0 }));
        master.setKey1(44);
        master.setKey2(55);
        master.setKey3(66);

        JList<?> devices = Program.devicesOf(TkoRepeater.class);
        Ui.popup(devices, Ui.row(devices, d -> d == master), "setBulkMaster");
        SwingUtilities.invokeAndWait(() -> devices.setSelectionInterval(0, devices.getModel().getSize() - 1));
        Ui.popup(devices, devices.getSelectedIndex(), "bulk_sensors");

        for (long id : ids) {
            Ui.waitFor("the configuration sent", () -> ((TkoRepeater) DeviceVectors.getDeviceByID(id)).getStatus() == 1);
            List<String> held = new ArrayList<>();
            gateway.device(id).held().forEach(f -> held.add(Air.hex(f)));
            assertEquals(List.of("01 02 01 01 42 37 2C", "03 00 02 40 46 00 00 00"), held); // level 2, filter table with OR, keys 66 55 44, one filter
        }
        assertEquals(1, master.getFilterObjects().size());
        Ui.waitForProgressDialogs("the bulk done");
        // a list command after the bulk stores the shown editor into its device: it shows the master's configuration
        SwingUtilities.invokeAndWait(() -> devices.setSelectedIndex(Ui.row(devices, d -> d == master)));
        for (long id : ids) {
            TkoRepeater repeater = (TkoRepeater) DeviceVectors.getDeviceByID(id);
            assertEquals(List.of(2, 44, 55, 66), List.of(repeater.getRepeater(), repeater.getKey1(), repeater.getKey2(), repeater.getKey3()));
        }
    }
}
