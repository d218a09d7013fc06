/*
 * Checks how XMLProperties reads a string table resource through a class loader. A table that is
 * missing or cannot be read throws MissingResourceException. The language cached in Utils picks
 * the language file, and English is the fallback. A platform entry beats the generic one, and an
 * unknown or empty entry returns its own name. Arguments are formatted, and the char and int
 * readers are exercised.
 */
package com.zendalix.ui.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.Field;
import java.util.MissingResourceException;

import org.junit.jupiter.api.Test;

public class XMLPropertiesTest {

    /**
     * Each test loads a fresh table, so whatever language Utils has cached at that moment decides
     * which file is read.
     */
    private static XMLProperties load() {
        return new XMLProperties("com.zendalix.ui.common.TestStrings", XMLPropertiesTest.class.getClassLoader());
    }

    @Test
    void missingOrUnreadableTableThrows() {
        assertThrows(MissingResourceException.class, () -> new XMLProperties("com.zendalix.ui.common.NoStrings"));
        // This table exists but cannot be read, and it fails with the same exception as a missing
        // one.
        assertThrows(MissingResourceException.class,
                () -> new XMLProperties("com.zendalix.ui.common.BrokenStrings", XMLPropertiesTest.class.getClassLoader()));
    }

    @Test
    void usesLanguageFileAndFallsBackToEnglish() throws Exception {
        // no admin server runs to supply the language, so the cached one is set
        Field language = Utils.class.getDeclaredField("sLanguage");
        // setAccessible lets the test write the cached field whatever its declared access.
        language.setAccessible(true);
        try {
            language.set(null, "de");
            assertEquals("Titel", load().getProperty("title"));
            language.set(null, "fr");
            // "fr" has no text of its own for the entry, so the English one is returned.
            assertEquals("Title", load().getProperty("title"));
        } finally {
            // Clearing the field in finally resets the cache even when an assertion fails, so
            // later tests do not read "de".
            language.set(null, null);
        }
    }

    @Test
    void platformEntryOverridesGenericOne() {
        XMLProperties properties = load();
        assertEquals("platform", properties.getProperty("folder"));
        // an entry for another platform is not read, so the name comes back
        assertEquals("other", properties.getProperty("other"));
    }

    @Test
    void formatsArgumentsKeepingApostrophes() {
        XMLProperties properties = load();
        assertEquals("Ann's 3 files", properties.getProperty("files", "Ann", 3));
        // Without arguments the raw pattern comes back, braces included. With arguments the
        // apostrophe survives, where a plain MessageFormat pattern would treat a single quote as
        // the start of a quoted section.
        assertEquals("{0}'s {1} files", properties.getProperty("files"));
    }

    @Test
    void readsCharAndIntValues() {
        XMLProperties properties = load();
        assertEquals('S', properties.getCharProperty("mnemonic"));
        assertEquals(250, properties.getIntProperty("width"));
        // A value that is not a number reads as 0 rather than throwing.
        assertEquals(0, properties.getIntProperty("mnemonic"));
    }

    @Test
    void skipsPropertyWithoutText() {
        assertEquals("empty", load().getProperty("empty"));
    }
}
