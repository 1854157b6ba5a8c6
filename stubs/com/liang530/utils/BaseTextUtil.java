// Stand-in for the liang530 utility library (not served by any registry): number text.
package com.liang530.utils;

public class BaseTextUtil {
    /** One decimal at most, no trailing ".0": 8.5f -> "8.5", 8f -> "8". */
    public static String formatNumber(float value) {
        float rounded = Math.round(value * 10) / 10f;
        return rounded == (int) rounded ? String.valueOf((int) rounded) : String.valueOf(rounded);
    }
}
