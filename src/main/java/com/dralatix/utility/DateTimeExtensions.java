/*
 * Stateless date formatting; each call creates its own SimpleDateFormat, so no instance of that
 * non-thread-safe class is shared between threads.
 */
package com.dralatix.utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formatting.
 */
public class DateTimeExtensions {

    private DateTimeExtensions() {
    }

    /**
     * Formats a time stored as whole seconds since 1970 (as notes store it) with a
     * SimpleDateFormat pattern, e.g. "EEE, MMM d, yyyy, h:mm a", in the device's locale and time
     * zone. A time of 0 or less (never set) gives "".
     */
    public static String formatTime(long secondsSinceEpoch, String pattern) {
        if (secondsSinceEpoch <= 0) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // Seconds are multiplied by 1000 because Date takes milliseconds; for example, 86400 is
        // one day after the epoch in UTC, shown in local time.
        return format.format(new Date(secondsSinceEpoch * 1000L));
    }
}
