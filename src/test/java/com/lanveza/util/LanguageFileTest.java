package com.lanveza.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.Test;

/** The language the start loads when no languages/english.jar lies in the working folder. */
class LanguageFileTest {

    @Test
    void missingLanguageJarFallsBackToTheClassPathFile() {
        Locale before = Locale.getDefault();
        try {
            AppSettings.loadLanguage(0);
            assertEquals("1703", AppSettings.getLanguageProperties().getProperty("CommListener.USBOEMID"));
            assertEquals(Locale.US, Locale.getDefault());
        } finally {
            Locale.setDefault(before);
        }
    }
}
