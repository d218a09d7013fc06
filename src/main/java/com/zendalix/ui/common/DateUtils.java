package com.zendalix.ui.common;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.apache.log4j.Logger;

/**
 * Utility class for time and date functions
 */
public class DateUtils {
    /**
     * Parse patterns for schedule strings; single-letter fields accept one or more digits, so
     * "3/7/2024 9:5 PM" parses.
     */
    private static final String FALCON_SCHEDULE_DATA_STRING_FULL_FORMAT = "M/d/y h:m a";
    private static final String FALCON_SCHEDULE_DATA_STRING_TIME_FORMAT = "h:m a";

    /**
     * The logger is keyed to Utils, not DateUtils, so output appears under that category.
     */
    protected static Logger logger = Logger.getLogger(Utils.class);

    /**
     * A new SimpleDateFormat is built per call because instances are not thread-safe; a null date
     * throws.
     */
    public static String formatDate(Date date) {
        String dateString = null;
        SimpleDateFormat formatter = new SimpleDateFormat(
                "MM/dd/yyyy");

        dateString = formatter.format(date);
        return dateString;
    }

    public static String formatTime(Date date) {
        String dateString = null;
        SimpleDateFormat formatter = new SimpleDateFormat(
                "hh:mm aa");

        dateString = formatter.format(date);
        return dateString;
    }

    public static String formatTimeElapsed(Date date) {
        String dateString = null;
        SimpleDateFormat formatter = new SimpleDateFormat(
                "HH:mm");

        dateString = formatter.format(date);
        return dateString;
    }

    /**
     * A null date formats the current moment instead of failing.
     */
    public static String formatScheduleDate(Date date) {
        String startDate = null;
        SimpleDateFormat formatter = new SimpleDateFormat(
                "MM/dd/yyyy hh:mm aa");

        if (date == null) {
            date = new Date();
        }
        startDate = formatter.format(date);
        return startDate;
    }

    /**
     * Get the default short date pattern for the current locale
     *
     * @return String
     */
    public static String getShortDatePattern() {
        // Falls back to a fixed US pattern when the locale's short format is not a
        // SimpleDateFormat.
        DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT);
        if (format instanceof SimpleDateFormat) {
            return ((SimpleDateFormat) format).toPattern();
        }
        return "MM/dd/yyyy";
    }

    /**
     * Clear any date components, leaving only the time components. Set
     * milliseconds to 0.
     *
     * @param date
     * @return
     */
    public static Date extractTimeFromDate(Date date) {
        // Uses the default time zone, so the resulting instant depends on the host zone.
        GregorianCalendar cal = (GregorianCalendar) GregorianCalendar
                .getInstance();
        cal.setTime(date);
        cal.clear(Calendar.MONTH);
        cal.clear(Calendar.DAY_OF_MONTH);
        cal.clear(Calendar.YEAR);
        cal.clear(Calendar.DAY_OF_WEEK_IN_MONTH);
        cal.clear(Calendar.DATE);
        cal.clear(Calendar.WEEK_OF_YEAR);
        cal.clear(Calendar.WEEK_OF_MONTH);
        cal.clear(Calendar.DATE);
        cal.clear(Calendar.DAY_OF_YEAR);
        cal.clear(Calendar.DAY_OF_WEEK);
        cal.clear(Calendar.DAY_OF_WEEK_IN_MONTH);
        cal.clear(Calendar.MILLISECOND);
        return cal.getTime();
    }

    /**
     * @param date   Date to normalize
     * @return       Date at mid-night for the day of the date passed in.
     */
    public static Date extractDateFromDate(Date date) {
        return extractDateFromDate(date, false);
    }

    public static Date extractDateFromDate(Date date, boolean endOfDay) {
        return extractDateFromDate(date, TimeZone.getDefault(), endOfDay);
    }

    /**
     * The day boundary is computed in the given zone; the default zone can yield a different day
     * for the same instant.
     */
    public static Date extractDateFromDate(Date date, TimeZone tz, boolean endOfDay) {
        Date newDate;
        Calendar cal = Calendar.getInstance(tz);
        cal.setTime(date);
        if (endOfDay) {
            // Both HOUR_OF_DAY and HOUR/AM_PM are set so whichever field set the calendar resolves
            // from gives 23:59:59.
            cal.set(Calendar.HOUR_OF_DAY, 23);
            cal.set(Calendar.HOUR, 11);
            cal.set(Calendar.AM_PM, Calendar.PM);
            cal.set(Calendar.MINUTE, 59);
            cal.set(Calendar.SECOND, 59);
        } else {
            // Clearing only HOUR_OF_DAY would let HOUR and AM_PM still resolve the hour, so all
            // three are cleared.
            cal.clear(Calendar.HOUR_OF_DAY);
            cal.clear(Calendar.HOUR);
            // without this an afternoon time resolves to noon
            cal.clear(Calendar.AM_PM);
            cal.clear(Calendar.MINUTE);
            cal.clear(Calendar.SECOND);
        }
        cal.clear(Calendar.MILLISECOND);
        newDate = cal.getTime();
        return newDate;
    }

    /**
     * Method to convert date to integer time in milliseconds
     *
     * @param date of the scheduled task to be converted to milliseconds
     * @return hours and minutes in milliseconds
     */
    public static int convertDateToHoursMinsInMilli(Date date) {
        GregorianCalendar cal = (GregorianCalendar) GregorianCalendar
                .getInstance();
        cal.setTime(date);
        // Result is at most 23*3600000 + 59*60000 = 86,340,000, well inside int range; seconds and
        // milliseconds are dropped.
        int hoursInMilli = cal.get(Calendar.HOUR_OF_DAY) * 3600000;
        int minsInMilli = cal.get(Calendar.MINUTE) * 60000;

        return (hoursInMilli + minsInMilli);
    }

    /**
     * Method to convert date to integer time in seconds
     *
     * @param date
     * @return hours and minutes in seconds
     */
    public static int convertDateToHoursMinsInSeconds(Date date) {
        GregorianCalendar cal = (GregorianCalendar) GregorianCalendar
                .getInstance();
        cal.setTime(date);
        int hoursInSec = cal.get(Calendar.HOUR_OF_DAY) * 3600;
        int minsInSec = cal.get(Calendar.MINUTE) * 60;

        return (hoursInSec + minsInSec);
    }

    /**
     * Method to convert date to integer time in minutes
     *
     * @param date
     * @return hours and minutes in minutes
     */
    public static int convertDateToHoursMinsInMinutes(Date date) {
        GregorianCalendar cal = (GregorianCalendar) GregorianCalendar
                .getInstance();
        cal.setTime(date);
        int hoursInMin = cal.get(Calendar.HOUR_OF_DAY) * 60;
        int mins = cal.get(Calendar.MINUTE);

        return (hoursInMin + mins);
    }

    /**
     * Method to convert date to integer time in milliseconds
     *
     * @param date
     * @return minutes and seconds in milliseconds
     */
    public static int convertDateToMinsSecsInMilli(Date date) {
        // Hours are ignored, so 14:05:30 gives 5*60000 + 30*1000 = 330,000.
        GregorianCalendar cal = (GregorianCalendar) GregorianCalendar
                .getInstance();
        cal.setTime(date);
        int minsInMilli = cal.get(Calendar.MINUTE) * 60000;
        int secsInMilli = cal.get(Calendar.SECOND) * 1000;

        return (secsInMilli + minsInMilli);
    }

    /**
     * Method to convert date to integer time seconds
     *
     * @param date
     * @return minutes and seconds in seconds
     */
    public static int convertDateToMinsSecsInSecs(Date date) {
        GregorianCalendar cal = (GregorianCalendar) GregorianCalendar
                .getInstance();
        cal.setTime(date);
        int minsInSecs = cal.get(Calendar.MINUTE) * 60;
        int secs = cal.get(Calendar.SECOND);

        return (minsInSecs + secs);
    }

    /**
     * Convert a String representation of date/time into a Date Object
     *
     * @param dateTime
     * @return Date
     */
    public static Date convertDateTimeStringToDate(String dateTime) {
        // Returns null when the string does not match; a null input throws instead.
        Date date = null;
        SimpleDateFormat fullFormat = new SimpleDateFormat(
                FALCON_SCHEDULE_DATA_STRING_FULL_FORMAT);
        try {
            date = fullFormat
                    .parse(dateTime);
        } catch (ParseException ex) {
            if (logger.isDebugEnabled())
                logger.debug(ex.getMessage());
        }
        return date;
    }

    /**
     * Only the time fields are set, so the date part is the format's default epoch day.
     */
    public static Date convertScheduleTimeStringToDate(String dateTime) {
        Date date = null;
        SimpleDateFormat fullFormat = new SimpleDateFormat(
                FALCON_SCHEDULE_DATA_STRING_TIME_FORMAT);
        try {
            date = fullFormat
                    .parse(dateTime);
        } catch (ParseException ex) {
            if (logger.isDebugEnabled())
                logger.debug(ex.getMessage());
        }
        return date;
    }

    /**
     * @param minute
     * @return int, number of milliseconds
     */
    public static int convertMinsToMilli(int minute) {
        int milliseconds = 0;
        // Overflows int above 35,791 minutes.
        milliseconds = minute * 60000;
        return milliseconds;
    }

    /**
     * @param milliseconds
     * @return int, number of min
     */
    public static int convertMilliToMins(int milliseconds) {
        int min = 0;
        // Integer division truncates: 119,999 ms gives 1 minute.
        if (milliseconds != 0)
            min = (milliseconds / 60000);
        return min;
    }

    /**
     * Convert a java Date to a Calendar
     *
     * @param date
     * @return Calendar
     */
    public static Calendar dateToCal(Date date) {
        Calendar cal = new GregorianCalendar();
        cal.setTime(date);
        return cal;
    }

    /**
     * Return the difference in days between start and end dates
     *
     * @param start
     * @param end
     * @return int
     */
    public static int getDays(Date start, Date end) {
        // Any span under one day, including negative spans when end precedes start, counts as 1;
        // longer spans are truncated to whole days.
        long millis = end.getTime() - start.getTime();
        long millisPerDay = 1000l * 60 * 60 * 24;
        if (millis < millisPerDay) {
            return 1;
        } else {
            return (int) (millis / millisPerDay);
        }
    }
}
