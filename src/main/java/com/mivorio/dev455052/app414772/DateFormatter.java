package com.mivorio.dev455052.app414772;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.util.Date;

/**
 * Dates are stored as UTC text that sorts in time order, e.g. "2003-06-10 04:00:00.000".
 */
final class DateFormatter {

    /**
     * Fixed width with the largest unit first, so text order matches time order.
     */
    private static final String STORED = "yyyy-MM-dd HH:mm:ss.SSS";

    // RFC 822 (RSS) forms first, then RFC 3339 (Atom, dc:date) once fractional seconds are dropped.
    private static final String[] FEED_FORMATS = {
        "EEE, d MMM yyyy HH:mm:ss z",
        "d MMM yyyy HH:mm:ss z",
        "EEE, d MMM yyyy HH:mm z",
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd'T'HH:mmXXX",
        "yyyy-MM-dd"
    };

    static String getCurrentDate() {
        return DateFormatCache.getDateFormat(STORED, false).format(new Date());
    }

    // Gives "" for a date none of the feed forms reads.
    static String formatDate(String feedDate) {
        // Drops fractional seconds after an RFC 3339 time, e.g. "10:00:00.123Z" becomes
        // "10:00:00Z".
        String text = feedDate.trim().replaceFirst("(T\\d\\d:\\d\\d:\\d\\d)\\.\\d+", "$1");
        // The first form that reads the text wins, so the order of FEED_FORMATS matters.
        for (String pattern : FEED_FORMATS) {
            try {
                Date date = DateFormatCache.getDateFormat(pattern, false).parse(text);
                return DateFormatCache.getDateFormat(STORED, false).format(date);
            } catch (ParseException e) {
            }
        }
        return "";
    }

    // Reads a stored date; null when it cannot.
    static Date parse(String stored) {
        try {
            return DateFormatCache.getDateFormat(STORED, false).parse(stored);
        } catch (ParseException e) {
            return null;
        }
    }

    // For example "5 minutes ago", "Yesterday" or "Jun 10, 2003".
    static String formatRelative(Date date, Date now) {
        return DateUtils.getRelativeTimeSpanString(date.getTime(), now.getTime(), DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
