/*
 * Turns integer cent amounts into yuan text and styled spans, and millisecond durations into clock
 * text. formatPrice drops the cent part for whole amounts and otherwise gives two cent digits. The
 * two span builders start from the same yuan and cent pieces and then scale different ranges.
 */
package com.yy.onepiece.utils;

import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;

import java.util.concurrent.TimeUnit;

public class PriceFormatter {
    /**
     * Integer division drops the cents: 1999 gives "19".
     */
    public static String formatYuanInteger(long cents) {
        return "" + (cents / 100);
    }

    public static String formatCentPart(long cents) {
        // Pads the cent part to two digits: 1205 gives ".05" and 1250 gives ".50".
        long centPart = cents % 100;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(".");
        stringBuilder.append(centPart >= 10 ? String.valueOf(centPart) : "0" + centPart);
        return stringBuilder.toString();
    }

    public static String formatPrice(long cents) {
        // 1200 gives "12" while 1205 gives "12.05".
        if (cents % 100 == 0) {
            return formatYuanInteger(cents);
        }
        return formatPriceExact(cents);
    }

    public static String formatPriceWithSymbol(long cents) {
        return "¥" + formatPrice(cents);
    }

    public static String formatPriceExact(long cents) {
        return formatYuanInteger(cents) + formatCentPart(cents);
    }

    public static String formatPercent(long hundredths) {
        // The number alone, in the form of a price: 9856 hundredths of a percent give "98.56", 9800 give "98".
        return formatPrice(hundredths);
    }

    /**
     * Hours appear only when non-zero and are neither padded nor capped; minutes and seconds are
     * always two digits. For example, 3723450 ms with hundredths gives "1:02:03.45", and 65000 ms
     * without them gives "01:05".
     */
    public static String formatDuration(long durationMillis, boolean withHundredths) {
        long hours = durationMillis / TimeUnit.HOURS.toMillis(1);
        long minutes = (durationMillis % TimeUnit.HOURS.toMillis(1)) / TimeUnit.MINUTES.toMillis(1);
        long seconds = (durationMillis % TimeUnit.MINUTES.toMillis(1)) / TimeUnit.SECONDS.toMillis(1);
        StringBuilder stringBuilder = new StringBuilder();
        if (hours > 0) {
            stringBuilder.append(hours);
            stringBuilder.append(":");
        }
        if (minutes < 10) {
            stringBuilder.append("0");
        }
        stringBuilder.append(minutes);
        stringBuilder.append(":");
        if (seconds < 10) {
            stringBuilder.append("0");
        }
        stringBuilder.append(seconds);
        if (withHundredths) {
            stringBuilder.append(".");
            // Truncates the leftover milliseconds to hundredths: 7 ms gives "00" and 450 ms gives
            // "45".
            long hundredths = (durationMillis % TimeUnit.SECONDS.toMillis(1)) / 10;
            if (hundredths < 10) {
                stringBuilder.append("0");
            }
            stringBuilder.append(hundredths);
        }
        return stringBuilder.toString();
    }

    public static SpannableStringBuilder formatPriceSmallCent(long cents) {
        String formatYuanInteger = formatYuanInteger(cents);
        SpannableStringBuilder builder = new SpannableStringBuilder("¥" + formatYuanInteger);
        // Shrinks only the "¥" at index 0 to 70 percent. 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text
        // appended later does not inherit the span.
        builder.setSpan(new RelativeSizeSpan(0.7f), 0, 1, 33);
        // A non-zero cent part is appended and shrunk as well, leaving the yuan digits at full
        // size: 1205 gives "¥12.05" with "¥" and ".05" small.
        if (cents % 100 != 0) {
            String centPart = formatCentPart(cents);
            int length = builder.length();
            builder.append(centPart);
            builder.setSpan(new RelativeSizeSpan(0.7f), length, builder.length(), 33);
        }
        return builder;
    }

    public static SpannableStringBuilder formatPriceLargeYuan(long cents) {
        String yuan = formatYuanInteger(cents);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("¥" + yuan);
        if (cents % 100 != 0) {
            spannableStringBuilder.append(formatCentPart(cents));
        }
        // The range 1 to yuan.length()+1 covers just the yuan digits and skips "¥" and the cents.
        // For 1205 that is "12" at indices 1 to 3, scaled 1.3 times.
        spannableStringBuilder.setSpan(new RelativeSizeSpan(1.3f), 1, yuan.length() + 1, 33);
        return spannableStringBuilder;
    }
}
