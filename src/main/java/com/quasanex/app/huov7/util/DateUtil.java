/*
 * Formats epoch milliseconds with a pattern, creating a new formatter per call so that none is
 * shared across threads.
 */
package com.quasanex.app.huov7.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date text in the default locale and time zone.
 */
public class DateUtil {

    public static String formatDate(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }
}
