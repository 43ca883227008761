package com.yy.common.util;

import java.text.DecimalFormat;

public class NumberFormatter {

    /** A count as shown in lists: as it is below ten thousand, else in 万 with one decimal ("1.2万", "3万"). */
    public static String format(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return new DecimalFormat("#.#").format(count / 10000.0) + "万";
    }

    public static String formatCount(long count) {
        return format(count);
    }

    public static String getFormatNumber(int count) {
        return format(count);
    }

    /** The value in the DecimalFormat pattern, e.g. "0.00". */
    public static String format(long value, String pattern) {
        return new DecimalFormat(pattern).format(value);
    }
}
