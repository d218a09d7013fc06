/*
 * Tests the Utils checks on names, paths, language names, server lookups and session helpers.
 * Before each test a new console application is built around the DBSManager held in dbs, so tests
 * can add schedules, folders and attributes there and Utils will see them. onServerOs sets os.name
 * for one task to act like a server on that platform. check runs one rule over many values, and
 * clearLanguageCache empties the cached language so getLanguage works it out again.
 */
package com.zendalix.ui.common;

import static org.junit.jupiter.api.Assertions.*;

import com.zendalix.adminconsole.ui.AdminConsoleApplication;
import com.zendalix.adminserver.AdminServer;
import com.zendalix.adminserver.AdminServerManager;
import com.zendalix.adminserver.dbs.DBSManager;
import com.zendalix.fmslib.datatype.Folder;
import com.zendalix.ui.ulc.wizard.WizardMode;
import com.zendalix.ulc.client.LocalSession;
import com.zendalix.ulc.client.deployment.OverviewGraph;
import com.zendalix.ulc.client.deployment.UIOverviewGraph;
import com.zendalix.ulc.server.deployment.ULCOverviewGraph;
import com.ulcjava.base.application.ApplicationContext;
import com.ulcjava.base.application.ULCWindow;

import java.awt.geom.Rectangle2D;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Names, paths, language names, server lookups and session helpers of Utils.
 */
class UtilsTest {

    /**
     * Two database root folders in the "filemac:/" path form, each with a trailing slash.
     */
    private static final String ROOT = "filemac:/Library/Server/Data/Databases/";
    private static final String ROOT_2 = "filemac:/Disk/Extra/";

    /**
     * A new DBSManager for each test instance, shared with the console created in startConsole.
     */
    private DBSManager dbs = new DBSManager();

    @BeforeEach
    void startConsole() {
        new AdminConsoleApplication(new AdminServer(), new AdminServerManager("en"), dbs, new ULCWindow());
    }

    // as if the admin server ran on that OS
    private static void onServerOs(String osName, Runnable task) {
        // The old value is put back in finally, so a failing task does not leave os.name changed.
        String saved = System.getProperty("os.name");
        System.setProperty("os.name", osName);
        try {
            task.run();
        } finally {
            System.setProperty("os.name", saved);
        }
    }

    private static void clearLanguageCache() throws Exception {
        // Utils keeps the language in the static field sLanguage; setting it to null through
        // reflection makes the next getLanguage call work it out again.
        Field language = Utils.class.getDeclaredField("sLanguage");
        language.setAccessible(true);
        language.set(null, null);
    }

    private static void check(Predicate<String> rule, boolean expected, String... values) {
        for (String value : values) {
            // The value is passed as the failure message, so the input that failed is named.
            assertEquals(expected, rule.test(value), value);
        }
    }

    @Test
    void namesAndTextChecks() {
        check(Utils::isAllowedName, true, "Sales 2024");
        // Empty and null names fail, and so does each listed special character, including the dot.
        check(Utils::isAllowedName, false, "", null, "a/b", "a\\b", "a*b", "a?b", "a:b", "a$b", "a%b", "a|b", "a\"b", "a<b", "a>b", "a.b");
        check(Utils::isRunTimeSolutionNameValid, true, "ab", "Ab9");
        // In these cases only names of two or three letters and digits pass: "a" is too short,
        // "abcd" is too long, and "-", " " and "," are rejected.
        check(Utils::isRunTimeSolutionNameValid, false, "", "a", "abcd", "a-b", "a b", "a,b");
        // The empty string counts as all digits.
        check(Utils::isDigit, true, "0123", "");
        check(Utils::isDigit, false, "12a", " 1");
        check(Utils::isEmptyString, true, " \t");
        // Only whitespace counts as empty; the empty string itself does not.
        check(Utils::isEmptyString, false, "", " a ");
    }

    @Test
    void reservedFolderNamesPerServerOs() {
        onServerOs("Windows 10", () -> {
            // On Windows the device names fail in any case, as do "com" and "lpt" with a digit
            // from 1 to 9; "com0", "com10" and names that only contain one of them pass.
            check(Utils::isValidFolderName, false, "con", "PRN", "Aux", "nul", "com1", "COM9", "lpt1", "lpt9", "removed_by_fms", "a:b", " ", "");
            check(Utils::isValidFolderName, true, "console", "com0", "com10", "lpt", "my con", "Sales");
        });
        onServerOs("Mac OS X", () -> {
            // "removed_by_fms" fails in any case on Mac too, but the Windows device names are
            // allowed there.
            check(Utils::isValidFolderName, false, "removed_by_fms", "REMOVED_BY_FMS", "a/b", " ");
            check(Utils::isValidFolderName, true, "con", "COM1", "lpt9", "Sales");
        });
    }

    @Test
    void dbsPathRoundTrips() {
        onServerOs("Windows 10", () -> {
            // On Windows the "filewin:/" prefix is added, and a path that already has it stays the
            // same.
            assertEquals("filewin:/C:/Data/db", Utils.getDBSPathFromFileSystemPath("C:/Data/db"));
            assertEquals("C:/Data/db", Utils.getFileSystemPathFromDBSPath("filewin:/C:/Data/db"));
            assertEquals("filewin:/C:/Data/db", Utils.getDBSPathFromFileSystemPath("filewin:/C:/Data/db"));
            // a Mac server's path read on a Windows server gets no /Volumes
            assertEquals("/Disk/db", Utils.getFileSystemPathFromDBSPath("filemac:/Disk/db"));
        });
        onServerOs("Mac OS X", () -> {
            // On Mac, "/Volumes" is added when reading a DBS path and removed when making one.
            assertEquals("/Volumes/Disk/db", Utils.getFileSystemPathFromDBSPath("filemac:/Disk/db"));
            assertEquals("filemac:/Disk/db", Utils.getDBSPathFromFileSystemPath("/Volumes/Disk/db"));
            assertEquals("filemac:/Disk/db", Utils.getDBSPathFromFileSystemPath("filemac:/Disk/db"));
        });
        // A path with no DBS prefix comes back unchanged, whatever the platform.
        assertEquals("/plain/path", Utils.getFileSystemPathFromDBSPath("/plain/path"));
        // The prefix counts only at the start of the path.
        assertFalse(Utils.isDBSPath("/x/filemac:/y"));
    }

    @Test
    void namesFromPaths() {
        // Only the prefix is removed, so the leading slash and the whole path stay.
        assertEquals("/Disk/db.fmp12", Utils.extractNameFromServerFilePath("filemac:/Disk/db.fmp12"));
        assertEquals("/C:/Data/db", Utils.extractNameFromServerFilePath("filewin:/C:/Data/db"));
        assertEquals("plain", Utils.extractNameFromServerFilePath("plain"));
        // The extension is the text after the last dot; a name with no dot comes back whole.
        assertEquals("fmp12", Utils.extractExtensionFromFilePath("a.b.fmp12"));
        assertEquals("noext", Utils.extractExtensionFromFilePath("noext"));
        // Every character in the separator string counts, so both "\" and "/" split this path.
        assertEquals("c.fmp12", Utils.getFileNameFromServerFilePath("a\\b/c.fmp12", "/\\"));
        // When nothing follows the last separator, the whole string is returned.
        assertEquals("//", Utils.getFileNameFromServerFilePath("//", "/"));
    }

    @Test
    void integerListsAndWpeReturnCodes() {
        // Spaces around each number are ignored.
        assertArrayEquals(new int[] {100, 200, 50}, Utils.getIntegerArray("100, 200,50"));
        // Parsing stops at the first value that is not a number, so 20 is dropped.
        assertArrayEquals(new int[] {10}, Utils.getIntegerArray("10,x,20"));
        assertArrayEquals(new int[0], Utils.getIntegerArray(""));
        Predicate<String> wpeOk = code -> Utils.isWpeReturnCodeOK(Integer.parseInt(code));
        // Of the codes checked, only 0, 2500 and 2504 count as OK; the codes next to them do not.
        check(wpeOk, true, "0", "2500", "2504");
        check(wpeOk, false, "-1", "1", "2499", "2501", "2503", "2505");
    }

    @Test
    void languageComesFromServerListOrIsEnglish() throws Exception {
        Locale saved = Locale.getDefault();
        try {
            // A German default locale means "de" is picked only if the server offers it.
            Locale.setDefault(Locale.GERMANY);
            clearLanguageCache();
            // With no server or manager, the language is "en".
            new AdminConsoleApplication(null, null, dbs, new ULCWindow());
            assertEquals("en", Utils.getLanguage());
            new AdminConsoleApplication(new AdminServer(), new AdminServerManager("en", "fr"), dbs, new ULCWindow());
            assertEquals("en", Utils.getLanguage());
            // The cache is emptied again so the next server's list is used.
            clearLanguageCache();
            new AdminConsoleApplication(new AdminServer(), new AdminServerManager("en", "de"), dbs, new ULCWindow());
            assertEquals("de", Utils.getLanguage());
        } finally {
            Locale.setDefault(saved);
            // Emptying the cache in finally keeps the German result from reaching later tests.
            clearLanguageCache();
        }
    }

    @Test
    void languageMapsBothWays() {
        assertEquals("German", Utils.mapISO639CodeToDisplayName("deu"));
        String[] names = {"German", "English", "French", "Italian", "Japanese", "Dutch", "Spanish", "Swedish",
            "Simplified Chinese", "Traditional Chinese"};
        String[] codes = {"deu", "eng", "fre", "ita", "jpn", "nld", "spa", "swe", "chs", "cht"};
        String[] iso639_1Codes = {"de", "en", "fr", "it", "ja", "nl", "es", "sv", "zh", "zh"};
        for (int i = 0; i < names.length; i++) {
            // Codes are accepted in upper case, and display names are matched by
            // mapLanguageToLocalizedName in lower case.
            assertEquals(names[i], Utils.mapISO639CodeToDisplayName(codes[i].toUpperCase()));
            assertEquals(codes[i], Utils.mapDisplayNameToISO639Code(names[i]));
            assertEquals(iso639_1Codes[i], Utils.mapDisplayNameToISO639_1Code(names[i]));
            assertEquals(names[i], Utils.mapLanguageToLocalizedName(names[i].toLowerCase()));
            // Both Chinese names map to "zh", so only the first nine, ending with Simplified
            // Chinese, are checked going back.
            if (i < 9) {
                assertEquals(names[i], Utils.mapISO639_1CodeToDisplayName(iso639_1Codes[i]));
            }
        }
        // null gives "English" and an unknown name is returned as it is, while the other maps give
        // "" for unknown input.
        assertEquals("English", Utils.mapLanguageToLocalizedName(null));
        assertEquals("Klingon", Utils.mapLanguageToLocalizedName("Klingon"));
        assertEquals("", Utils.mapISO639CodeToDisplayName("xyz"));
        assertEquals("", Utils.mapISO639_1CodeToDisplayName("xy"));
        // Display names are matched with case, so "german" is not found.
        assertEquals("", Utils.mapDisplayNameToISO639Code("german"));
        assertEquals("", Utils.mapDisplayNameToISO639_1Code("Klingon"));
    }

    @Test
    void scheduleAndFolderExist() {
        dbs.addSchedule("Daily");
        dbs.addSchedule("Weekly");
        dbs.addFolder(new Folder("Sales"));
        // In ADD mode any existing name counts as taken.
        assertTrue(Utils.scheduleExists(WizardMode.ADD, null, "Weekly"));
        // In EDIT mode the schedule's own name, even in another case, is not a conflict, but
        // another schedule's name is.
        assertFalse(Utils.scheduleExists(WizardMode.EDIT, "Daily", "DAILY"));
        assertTrue(Utils.scheduleExists(WizardMode.EDIT, "Daily", "Weekly"));
        check(Utils::folderExists, true, "Sales");
        check(Utils::folderExists, false, "Other", "");
    }

    @Test
    void rootFoldersAndInstallPath() {
        dbs.setAttributeValue("dbs.default-database-root-folder", ROOT);
        dbs.setAttributeValue("dbs.database-root-folder-2", ROOT_2);
        dbs.setAttributeValue("dbs.backup-folder", "filemac:/Backups/");
        // The result is the root folder that the path starts with, or "" if there is none.
        assertEquals(ROOT, Utils.getRootFolderUniversal(ROOT + "Sales/"));
        assertEquals(ROOT_2, Utils.getRootFolderUniversal(ROOT_2 + "a/b/"));
        assertEquals("", Utils.getRootFolderUniversal("filemac:/Elsewhere/"));
        assertEquals("", Utils.getRootFolderUniversal(""));
        assertTrue(Utils.isRootFolder(ROOT));
        assertTrue(Utils.isRootFolder(ROOT_2));
        // Only the root folder itself counts, not a folder inside it.
        assertFalse(Utils.isRootFolder(ROOT + "Sales/"));
        assertFalse(Utils.isRootFolder(""));
        // The install path is two levels above the default root folder, with its trailing slash
        // kept.
        assertEquals("filemac:/Library/Server/", Utils.getFMSInstallPath());
        assertEquals("filemac:/Backups/", Utils.getDefaultBackupFolder());
        dbs.setAttributeValue("dbs.default-database-root-folder", "");
        // An empty default root gives an empty install path.
        assertEquals("", Utils.getFMSInstallPath());
    }

    @Test
    void finishReachedAndStateText() {
        try {
            // When the attribute is missing it counts as not finished.
            assertFalse(Utils.isFinishReached());
            ApplicationContext.setAttribute(Constants.FINISHED_REACHED, Boolean.TRUE);
            assertTrue(Utils.isFinishReached());
            ApplicationContext.setAttribute(Constants.FINISHED_REACHED, Boolean.FALSE);
            assertFalse(Utils.isFinishReached());
        } finally {
            // The attribute is removed so later tests start without it.
            ApplicationContext.setAttribute(Constants.FINISHED_REACHED, null);
        }
        assertEquals("Enabled", Utils.convertState(Boolean.TRUE));
        assertEquals("Disabled", Utils.convertState(Boolean.FALSE));
    }

    @Test
    void datesUseTheServerLocale() {
        Locale saved = Locale.getDefault();
        try {
            Locale.setDefault(Locale.US);
            // The server locale (Germany) is different from the JVM default (US); the German short
            // formats expected below show that the server locale is used.
            AdminServerManager.setCurrentLocale(Locale.GERMANY);
            // Month 11 is December, because calendar months start at zero.
            Date date = new GregorianCalendar(2024, 11, 24, 18, 30).getTime();
            assertEquals("24.12.24", Utils.formatDateUsingSystemLocale(date));
            assertEquals("18:30", Utils.formatTimeUsingSystemLocale(date));
            assertEquals("24.12.24, 18:30", Utils.formatDateTimeUsingSystemLocale(date));
        } finally {
            AdminServerManager.setCurrentLocale(null);
            Locale.setDefault(saved);
        }
    }

    @Test
    void centerGraphCentresTheClientGraphThroughAPollingTimer() {
        LocalSession session = new LocalSession();
        Map<String, String> attributes = new HashMap<String, String>();
        attributes.put("configuration", "two_machine");
        final ULCOverviewGraph graph = new ULCOverviewGraph(attributes);
        // The server-side graph is added to the session, which returns its client-side component
        // with the graph inside it.
        final OverviewGraph overview = session.<UIOverviewGraph>add(graph).getBasicOverviewGraph();
        // The client graph gets a 1000 x 800 size and is laid out before it is centred, so the
        // centre can be measured.
        session.user(() -> {
            overview.setSize(1000, 800);
            overview.doLayout();
        });
        session.getServer().execute(() -> Utils.centerGraph(graph));
        // After sync the centring has run on the client.
        session.sync();
        // In the middle of the graph's own area, between the status header and the link row.
        Rectangle2D bounds = overview.getGraph().getCellBounds(overview.getGraph().getRoots());
        // The cells' centre is checked against half of the 1000 width and half of the graph's own
        // height, within 1 pixel.
        assertEquals(500, bounds.getCenterX(), 1);
        assertEquals(overview.getGraph().getHeight() / 2.0, bounds.getCenterY(), 1);
    }
}
