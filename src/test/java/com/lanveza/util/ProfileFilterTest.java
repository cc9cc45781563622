/*
 * Flips the static switches of ProfileFilter and checks isAllowed for an org byte and a
 * learn-button flag. Both switches are static, so restore sets them back to true after every test.
 */
package com.lanveza.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The reception filter of the sensor list (Filter menu: RPS/1BS/4BS/VLD/MSC/Learn/UTE). */
class ProfileFilterTest {

    @AfterEach
    void restore() {
        ProfileFilter.allowA5 = true;
        ProfileFilter.allowLrnPressed = true;
    }

    @Test
    void switchedOffOrgIsRefusedUnlessLearnButtonAdmitsIt() {
        // With A5 switched off, a learn telegram still passes while allowLrnPressed is true and is
        // refused once that is false too. F6 stays allowed throughout.
        assertTrue(ProfileFilter.isAllowed(0xA5, false));
        ProfileFilter.allowA5 = false;
        assertFalse(ProfileFilter.isAllowed(0xA5, false));
        assertTrue(ProfileFilter.isAllowed(0xA5, true));
        ProfileFilter.allowLrnPressed = false;
        assertFalse(ProfileFilter.isAllowed(0xA5, true));
        assertTrue(ProfileFilter.isAllowed(0xF6, false));
    }

    @Test
    void unknownOrgIsRefused() {
        assertFalse(ProfileFilter.isAllowed(0xA7, false));
    }
}
