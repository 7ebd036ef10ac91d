package com.brarano.app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and duration formatting. Times from the server and from chat messages are millisecond
 * timestamps held in strings; durations are whole seconds.
 */
public class DateUtil {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * A new formatter for the pattern; an empty pattern gives "yyyy-MM-dd HH:mm:ss".
     */
    public static SimpleDateFormat getDateFormat(String pattern) {
        // A new instance on every call, since SimpleDateFormat is not thread-safe. It uses the
        // default locale, which LanguageUtils may have changed.
        return new SimpleDateFormat(StringUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern, Locale.getDefault());
    }

    public static SimpleDateFormat getFormat(String pattern) {
        return getDateFormat(pattern);
    }

    /**
     * Formats a millisecond timestamp held in a string. Text that is not a number (for example a
     * date the server already formatted) is returned unchanged.
     */
    public static String formatDate(String time, String pattern) {
        if (!StringUtils.isNumeric(time)) {
            return time;
        }
        return getDateFormat(pattern).format(new Date(Long.parseLong(time)));
    }

    public static String format(String time, String pattern) {
        return formatDate(time, pattern);
    }

    public static String formatTime(String time, String pattern) {
        return formatDate(time, pattern);
    }

    /**
     * Chat time label: "HH:mm" for today, "yyyy-MM-dd HH:mm" otherwise.
     */
    public static String formatTime(String time) {
        if (!StringUtils.isNumeric(time)) {
            return time;
        }
        return formatTimestamp(Long.parseLong(time));
    }

    /**
     * Conversation list date: "HH:mm" for today, "yyyy-MM-dd HH:mm" otherwise.
     */
    public static String formatTimestamp(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        // "Today" is the same year and day of year in the device's time zone.
        boolean today = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
        return getDateFormat(today ? "HH:mm" : "yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    /**
     * Compares two message times to the minute: 0 when both fall in the same minute, otherwise
     * negative or positive like compareTo. A missing or non-numeric time sorts first.
     */
    public static int compareTime(String time1, String time2) {
        // Whole minutes since the epoch; for example, 125000 gives 2. A missing time is -1, which
        // is before any time from the epoch on.
        long m1 = StringUtils.isNumeric(time1) ? Long.parseLong(time1) / 60000L : -1L;
        long m2 = StringUtils.isNumeric(time2) ? Long.parseLong(time2) / 60000L : -1L;
        // Two times seconds apart within one minute compare as 0.
        return m1 < m2 ? -1 : (m1 == m2 ? 0 : 1);
    }

    /**
     * Countdown text "mm:ss" for a number of seconds.
     */
    public static String formatSeconds(int seconds) {
        // Minutes are not capped at 60, so 3725 gives "62:05". Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Play time "HH:mm:ss" for a number of seconds, or "mm:ss" under an hour.
     */
    public static String formatDuration(int seconds) {
        if (seconds < 3600) {
            return formatSeconds(seconds);
        }
        // For example, 3725 gives "01:02:05".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * Whole hours in a play time given in seconds, as text; "0" when it is missing.
     */
    public static String getHours(String seconds) {
        // For example, 7380 gives "2".
        return String.valueOf(StringUtils.isNumeric(seconds) ? Long.parseLong(seconds) / 3600 : 0);
    }

    /**
     * Minutes left over after the whole hours of a play time given in seconds, as text.
     */
    public static String getMinutes(String seconds) {
        // For example, 7380 gives "3".
        return String.valueOf(StringUtils.isNumeric(seconds) ? Long.parseLong(seconds) % 3600 / 60 : 0);
    }

    /**
     * Age in whole years on today's date for a birthday in the given pattern; 0 when the
     * birthday is missing or cannot be read.
     */
    public static int getAgeFromDate(String birthday, String pattern) {
        if (StringUtils.isBlank(birthday)) {
            return 0;
        }
        Date date;
        try {
            // With an empty pattern the full "yyyy-MM-dd HH:mm:ss" is expected, so a date alone
            // fails to parse and gives 0.
            date = getDateFormat(pattern).parse(birthday);
        } catch (Exception e) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(date);
        // One year less while this year's birthday is still ahead; someone born in June is 29, not
        // 30, in the May of the year 30 years later.
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /**
     * The birthday ("yyyy-MM-dd") of someone who turns the given age today.
     */
    public static String getBirthdayByAge(int age) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add turns a 29 February that does not exist in the target year into 28
        // February.
        calendar.add(Calendar.YEAR, -age);
        return getDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }
}
