package com.brarano.app.util;

/**
 * Western zodiac sign of a "yyyy-MM-dd" birthday.
 */
public class ZodiacUtil {

    private static final String[] SIGNS = {"Capricorn", "Aquarius", "Pisces", "Aries", "Taurus",
            "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius"};
    // The day of each month (January first) from which the next sign starts.
    private static final int[] START_DAYS = {20, 19, 21, 20, 21, 21, 23, 23, 23, 23, 22, 22};

    /**
     * "" when the birthday is missing or not in the "yyyy-MM-dd" form.
     */
    public static String getZodiac(String birthday) {
        if (StringUtils.isBlank(birthday)) {
            return "";
        }
        String[] parts = birthday.trim().split("-");
        if (parts.length < 3) {
            return "";
        }
        int month;
        int day;
        try {
            month = Integer.parseInt(parts[1]);
            // Only the first two characters of the day are read: "15T10:00" reads as 15.
            day = Integer.parseInt(parts[2].length() > 2 ? parts[2].substring(0, 2) : parts[2]);
        } catch (NumberFormatException e) {
            return "";
        }
        // Only the month is range-checked.
        if (month < 1 || month > 12) {
            return "";
        }
        // Before the start day the sign is the one that began the month before.
        int index = day < START_DAYS[month - 1] ? month - 1 : month;
        // Example: December 25 gives 25 >= 22, index 12, wrapped to 0, Capricorn. January 10 gives
        // index 0, Capricorn too.
        return SIGNS[index % 12];
    }
}
