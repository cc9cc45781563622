/*
 * Copies the shipped eep.xml from the checkout named by the basedir property into a prepared home,
 * loads it with EepConfigLoader.loadProfiles and checks a sample of the resulting profile
 * messages, points and ranges through DeviceVectors. The steps run in a fixed order: prepare,
 * copy, a new DeviceVectors, then load. This order is needed because the file must already lie in
 * airConfig when the profiles are loaded.
 */
package com.lanveza.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.Profile;
import com.lanveza.enocean.TKO.SR65TProfile;
import com.lanveza.enocean.support.ProgramStatics;
import com.lanveza.sensor.config.AnalogFloatPoint;
import com.lanveza.sensor.config.MultistatePoint;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The shipped includes/eep.xml, which the start moves to ~/airConfig, read by the three loaders. */
class EepConfigLoaderTest {

    /**
     * Finds a profile by its exact name, and a missing name fails with that name as the message.
     */
    private static SR65TProfile range(Iterable<SR65TProfile> profiles, String name) {
        for (SR65TProfile p : profiles) {
            if (p.getName().equals(name)) return p;
        }
        throw new AssertionError(name);
    }

    @Test
    void shippedFileGivesProfilesAndRanges(@TempDir Path home) throws Exception {
        // user.home is read first and set back in finally, so whatever the preparation leaves in
        // it does not reach later tests.
        String userHome = System.getProperty("user.home");
        try {
            ProgramStatics.prepare(home);
            Files.copy(Path.of(System.getProperty("basedir"), "includes/eep.xml"), home.resolve("airConfig/eep.xml"));
            new DeviceVectors();
            EepConfigLoader.loadProfiles();

            assertEquals("6.03.00", AppSettings.appVersion);
            Profile climate = DeviceVectors.findProfileMessageFor("A5-04-01", 0, 1);
            AnalogFloatPoint temperature = (AnalogFloatPoint) climate.getPayloads().get(1);
            assertEquals(62, temperature.getUnits().intValue());
            assertEquals("Analog Input", temperature.getType().toString());
            assertEquals(40f, temperature.getMax());
            // instance IDs are assigned only when every translation loaded
            assertEquals(2, climate.getPayloads().get(2).getInstanceID());
            assertEquals(2, ((MultistatePoint) DeviceVectors.findProfileMessageFor("A5-07-01", 0, 1).getPayloads().get(1)).getEnumerations().size());
            assertEquals(0, DeviceVectors.findProfileMessageFor("A5-20-01", 0, 2).getPayloads().get(0).getInstanceID());
            assertTrue(DeviceVectors.findProfileMessageFor("A5-38-08", 2, 2).isMultiMessage());

            // A5-02: raw 255..0 is 0..40 C; A5-04 temperature datafields (units 62): 10 bit -20..60 C
            SR65TProfile a502 = range(DeviceVectors.getPrimaryProfiles(), "A5-02-05");
            // The minimum 40 and maximum 0 follow the raw 255..0 to 0..40 C mapping noted above:
            // the minimum is the temperature at raw 0, and the maximum is the temperature at raw
            // 255.
            assertEquals(1, a502.getBitrange());
            assertEquals(40.0, a502.getMin());
            assertEquals(0.0, a502.getMax());
            assertEquals(2, range(DeviceVectors.getPrimaryProfiles(), "A5-02-30").getBitrange());
            SR65TProfile a504 = range(DeviceVectors.getSecondaryProfiles(), "A5-04-03");
            assertEquals(1, a504.getBitrange());
            assertEquals(-20.0, a504.getMin());
            assertEquals(0, range(DeviceVectors.getSecondaryProfiles(), "A5-04-01").getBitrange());
        } finally {
            System.setProperty("user.home", userHome);
        }
    }
}
