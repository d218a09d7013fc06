/*
 * Tests the date helpers for parsing schedule strings, converting a date's time of day to
 * milliseconds, seconds and minutes, finding the start and end of a day in a given time zone, and
 * counting days between two dates. The default locale is set to US once before all tests and put
 * back after all of them, because the parsing depends on that locale. The date helper builds its
 * values in the default time zone, so the expected values follow the zone of the machine running
 * the tests.
 */
package com.zendalix.ui.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Instant;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class DateUtilsTest {

    /**
     * Milliseconds in one day, held as a long so that expressions such as DAY * 9 / 4 are computed
     * in long arithmetic.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * The default locale found before the tests, kept so it can be put back once they are done.
     */
    private static Locale sLocale;

    // AM/PM markers and the short date pattern are locale text
    @BeforeAll
    static void useUSLocale() {
        // The current default is saved before it is replaced, so restoreLocale can set it back for
        // later test classes.
        sLocale = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @AfterAll
    static void restoreLocale() {
        // Runs once after every test in the class, so other classes in the same JVM see the locale
        // they started with.
        Locale.setDefault(sLocale);
    }

    // a time in the default zone
    private static Date date(int year, int month, int day, int hour, int minute, int second) {
        // GregorianCalendar months start at zero, so date(2024, 3, 7, ...) gives March 7; the
        // milliseconds are left at zero.
        return new GregorianCalendar(year, month - 1, day, hour, minute, second).getTime();
    }

    @Test
    void parsesScheduleStrings() {
        // A minute written with one digit is accepted: "9:5 PM" is expected to give 21:05:00 on
        // March 7.
        assertEquals(date(2024, 3, 7, 21, 5, 0), DateUtils.convertDateTimeStringToDate("3/7/2024 9:5 PM"));
        // with no date the schedule string is the current minute
        Date now = DateUtils.convertDateTimeStringToDate(DateUtils.formatScheduleDate(null));
        // Allows two minutes of difference, because the schedule string holds only whole minutes
        // and the clock moves on between the two calls.
        assertTrue(Math.abs(now.getTime() - System.currentTimeMillis()) < 2 * 60 * 1000);
        // 12 is midnight with AM and noon with PM
        assertEquals(30, DateUtils.convertDateToHoursMinsInMinutes(DateUtils.convertScheduleTimeStringToDate("12:30 AM")));
        // Noon plus 30 minutes is 12 * 60 + 30 = 750, while the AM form above gives 0 * 60 + 30 =
        // 30.
        assertEquals(750, DateUtils.convertDateToHoursMinsInMinutes(DateUtils.convertScheduleTimeStringToDate("12:30 PM")));
    }

    @Test
    void scheduleStringsThatDoNotParseGiveNull() {
        // A date with no time does not parse, and neither does a word in place of the date.
        assertNull(DateUtils.convertDateTimeStringToDate("3/7/2024"));
        assertNull(DateUtils.convertDateTimeStringToDate("tomorrow 9:05 PM"));
        // A 24-hour time without an AM or PM marker gives null.
        assertNull(DateUtils.convertScheduleTimeStringToDate("21:05"));
    }

    @Test
    void extractsTimeFromDate() {
        // Adding 250 ms shows that the milliseconds are dropped along with the date.
        Date date = new Date(date(2024, 3, 7, 21, 5, 30).getTime() + 250);
        // The result keeps the time of day, 21:05:30, on January 1, 1970 in the default zone.
        assertEquals(date(1970, 1, 1, 21, 5, 30), DateUtils.extractTimeFromDate(date));
    }

    @Test
    void extractsStartAndEndOfDayInTheGivenZone() {
        TimeZone utc = TimeZone.getTimeZone("UTC");
        TimeZone tokyo = TimeZone.getTimeZone("Asia/Tokyo");
        // evening in UTC, next morning in Tokyo; the milliseconds go too
        Date date = Date.from(Instant.parse("2024-03-07T21:05:30.250Z"));
        assertEquals(Date.from(Instant.parse("2024-03-07T00:00:00Z")), DateUtils.extractDateFromDate(date, utc, false));
        // Tokyo is nine hours ahead of UTC, so 21:05 UTC on March 7 is 06:05 on March 8 there;
        // midnight of March 8 in Tokyo is 15:00 UTC on March 7.
        assertEquals(Date.from(Instant.parse("2024-03-07T15:00:00Z")), DateUtils.extractDateFromDate(date, tokyo, false));
        // With the end-of-day flag the result is 23:59:59 on March 8 in Tokyo, which is 14:59:59
        // UTC, with no milliseconds.
        assertEquals(Date.from(Instant.parse("2024-03-08T14:59:59Z")), DateUtils.extractDateFromDate(date, tokyo, true));
    }

    @Test
    void convertsTimesToNumbers() {
        Date date = date(2024, 3, 7, 14, 5, 30);
        // 14 h * 3,600,000 + 5 min * 60,000 = 50,700,000; the 30 seconds are dropped.
        assertEquals(50700000, DateUtils.convertDateToHoursMinsInMilli(date));
        assertEquals(50700, DateUtils.convertDateToHoursMinsInSeconds(date));
        assertEquals(845, DateUtils.convertDateToHoursMinsInMinutes(date));
        // Only the minutes and seconds count here: 5 * 60,000 + 30 * 1000 = 330,000; the hour is
        // ignored.
        assertEquals(330000, DateUtils.convertDateToMinsSecsInMilli(date));
        assertEquals(330, DateUtils.convertDateToMinsSecsInSecs(date));
        assertEquals(180000, DateUtils.convertMinsToMilli(3));
        // 119,999 ms is just under two minutes and is truncated to 1.
        assertEquals(1, DateUtils.convertMilliToMins(119999));
    }

    @Test
    void countsWholeDaysButAtLeastOne() {
        // DAY * 9 / 4 is two and a quarter days, which counts as 2 whole days.
        assertEquals(2, DateUtils.getDays(new Date(0), new Date(DAY * 9 / 4)));
        // A quarter of a day would count as 0 whole days, but the result is never below 1.
        assertEquals(1, DateUtils.getDays(new Date(0), new Date(DAY / 4)));
        // An end before the start also gives 1, not a negative count.
        assertEquals(1, DateUtils.getDays(new Date(DAY * 3), new Date(0)));
    }
}
