/*
 * Formats times with the CHINA locale. getToday gives the current day as yyyy-MM-dd, built with a
 * new formatter on each call.
 */
package ad.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String getToday() {
        return format(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
