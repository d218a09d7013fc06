/*
 * Stand-in for the admin server's manager: the languages the server supports and the locale it
 * formats dates in, as the host or a test gives them.
 */
package com.zendalix.adminserver;

import java.util.Locale;

public class AdminServerManager {

    private static Locale sCurrentLocale;

    private final String[] fSupportedLanguages;

    /**
     * @param supportedLanguages ISO 639-1 codes, e.g. "en", "de"
     */
    public AdminServerManager(String... supportedLanguages) {
        fSupportedLanguages = supportedLanguages.clone();
    }

    public String[] getSupportedLanguages() {
        return fSupportedLanguages.clone();
    }

    /**
     * The server's locale; this JVM's default until one is set.
     */
    public static Locale getCurrentLocale() {
        Locale locale = sCurrentLocale;
        return locale == null ? Locale.getDefault() : locale;
    }

    public static void setCurrentLocale(Locale locale) {
        sCurrentLocale = locale;
    }
}
