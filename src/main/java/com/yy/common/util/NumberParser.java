package com.yy.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Reads numbers from text (or from any value, through its text) without throwing: null, empty
 * and malformed text give the default (0 unless one is given). Also the emptiness checks of text.
 */
public final class NumberParser {
    private NumberParser() {
    }

    private static String text(Object value) {
        return value == null ? "" : value.toString().trim();
    }

    // long

    public static long parseLong(Object value, long defaultValue) {
        try {
            return Long.parseLong(text(value));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long parseLong(Object value) {
        return parseLong(value, 0L);
    }

    public static long toLong(Object value) {
        return parseLong(value, 0L);
    }

    public static long toLong(Object value, long defaultValue) {
        return parseLong(value, defaultValue);
    }

    public static long safeParseLong(Object value) {
        return parseLong(value, 0L);
    }

    public static long safeParseLong(Object value, long defaultValue) {
        return parseLong(value, defaultValue);
    }

    public static long toLongOrDefault(Object value, long defaultValue) {
        return parseLong(value, defaultValue);
    }

    public static long parseLongOrDefault(Object value, long defaultValue) {
        return parseLong(value, defaultValue);
    }

    public static long toLongOrZero(Object value) {
        return parseLong(value, 0L);
    }

    public static long parseLongOrZero(Object value) {
        return parseLong(value, 0L);
    }

    /** A decimal amount, its fraction cut off: "12.9" gives 12. */
    public static long parseNumber(Object value) {
        return (long) parseDouble(value, 0.0);
    }

    // int

    public static int parseInt(Object value, int defaultValue) {
        try {
            return Integer.parseInt(text(value));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int parseInt(Object value) {
        return parseInt(value, 0);
    }

    public static int parse(Object value) {
        return parseInt(value, 0);
    }

    public static int toInt(Object value) {
        return parseInt(value, 0);
    }

    public static int safeParseInt(Object value) {
        return parseInt(value, 0);
    }

    public static int safeParseInt(Object value, int defaultValue) {
        return parseInt(value, defaultValue);
    }

    public static int parseIntOrDefault(Object value, int defaultValue) {
        return parseInt(value, defaultValue);
    }

    public static int parseIntOrZero(Object value) {
        return parseInt(value, 0);
    }

    public static int toIntOrZero(Object value) {
        return parseInt(value, 0);
    }

    // float and double

    public static double parseDouble(Object value, double defaultValue) {
        try {
            double d = Double.parseDouble(text(value));
            return Double.isNaN(d) ? defaultValue : d;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static double parseDouble(Object value) {
        return parseDouble(value, 0.0);
    }

    public static double safeParseDouble(Object value) {
        return parseDouble(value, 0.0);
    }

    public static double parseDoubleOrDefault(Object value, double defaultValue) {
        return parseDouble(value, defaultValue);
    }

    /** A price in yuan. */
    public static double toPriceYuan(Object value) {
        return parseDouble(value, 0.0);
    }

    public static double numeric(Object value) {
        return parseDouble(value, 0.0);
    }

    public static float parseFloat(Object value, float defaultValue) {
        return (float) parseDouble(value, defaultValue);
    }

    public static float parseFloat(Object value) {
        return parseFloat(value, 0f);
    }

    public static float toFloat(Object value) {
        return parseFloat(value, 0f);
    }

    public static float safeParseFloat(Object value, float defaultValue) {
        return parseFloat(value, defaultValue);
    }

    public static float parseFloatOrDefault(Object value, float defaultValue) {
        return parseFloat(value, defaultValue);
    }

    public static float parseFloatOrZero(Object value) {
        return parseFloat(value, 0f);
    }

    /** The price multiplied by the ratio, e.g. yuan to cents with 100. */
    public static double multiplyPrice(Object price, float ratio) {
        return parseDouble(price, 0.0) * ratio;
    }

    /** The colour of a "#RRGGBB" text; transparent when it is no colour. */
    public static int parseColorValue(String value) {
        try {
            return Color.parseColor(text(value));
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }

    /** Keeps the digits, the decimal point and a leading minus of the text. */
    public static String filterText(String value) {
        return text(value).replaceAll("[^0-9.\\-]", "");
    }

    // text

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence value) {
        return isEmpty(value);
    }

    public static boolean isEmptyString(CharSequence value) {
        return isEmpty(value);
    }

    public static boolean isBlank(CharSequence value) {
        return value == null || value.toString().trim().isEmpty();
    }

    /** True when the text holds letters and digits only. */
    public static boolean isSymbolFree(String value) {
        return value != null && value.matches("[\\p{L}0-9]*");
    }

    /** Decodes a Base64 image; null when the text is empty or holds no image. */
    public static Bitmap decodeBase64Bitmap(String base64) {
        if (isBlank(base64)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String bytesToString(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }
}
