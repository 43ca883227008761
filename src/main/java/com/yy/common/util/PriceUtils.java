/*
 * Converts between integer cents and yuan and formats amounts as text, mostly with DecimalFormat
 * patterns that fix or trim the decimals. BigDecimal is used where typed text or a ratio must
 * avoid binary floating-point error. The Shared methods, formatPrice and
 * formatYuanWithSpacedSymbol reuse one static "#0.00" formatter; the others build their own.
 */
package com.yy.common.util;

import android.text.TextUtils;

import com.yy.common.mLog.LogHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class PriceUtils {

    public static Double centsToYuan(long cent) {
        DecimalFormat df = new DecimalFormat("#.00");
        df.format(cent / 100.0);
        // Returns cent / 100.0 as a double, e.g. 1234 gives 12.34.
        return cent / 100.0;
    }

    public static Long yuanToCents(double price) {
        // BigDecimal.valueOf goes through Double.toString, so 0.29 becomes exactly 29 rather than
        // the 28.999... a plain double product gives. longValue then drops any fraction of a cent,
        // e.g. 12.345 gives 1234.
        return (BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(100)).longValue());
    }

    public static String formatYuan(long cent) {
        // "#0" keeps a leading zero and ".00" forces two decimals: 5 cents gives "0.05" and 1200
        // gives "12.00".
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(cent / 100.0);
    }

    public static String formatYuanWithSymbol(long cent) {
        DecimalFormat df = new DecimalFormat("#0.00");
        StringBuilder builder = new StringBuilder();
        builder.append("¥").append(df.format(cent / 100.0));
        return builder.toString();
    }

    public static String formatSignedYuan(long cent) {
        DecimalFormat df = new DecimalFormat("#0.00");
        // Zero counts as positive and gets "+0.00"; negatives carry the formatter's own minus
        // sign, e.g. -150 gives "-1.50".
        if (cent >= 0) {
            return "+" + df.format(cent / 100.0);
        } else {
            return df.format(cent / 100.0);
        }
    }

    public static String formatPrice(String price) {
        double amount = NumberParser.parseDouble(price);
        // The text is parsed by NumberParser and reformatted with two decimals, e.g. "3.5" gives
        // "3.50".
        return decimalFormat.format(amount);
    }

    public static String formatYuanShared(long cent) {
        return decimalFormat.format(cent / 100.0);
    }

    public static String formatYuanWithSymbolShared(long cent) {
        return "¥" + decimalFormat.format(cent / 100.0);
    }

    public static String formatYuanWithSpacedSymbol(long cent) {
        return "¥ " + decimalFormat.format(cent / 100.0);
    }

    public static String formatYuanTrimmed(long cent) {
        DecimalFormat df;
        //当少于2位小数时，截断0字符
        if (cent % 100 == 0) {
            df = new DecimalFormat("#0");
        } else if (cent % 10 == 0) {
            df = new DecimalFormat("#0.0");
        } else {
            df = new DecimalFormat("#0.00");
        }
        return df.format(cent / 100.0);
    }

    /**
     * Static initializers run when the class is initialized, before any of its static methods run,
     * so the methods above can use this field although it is declared below them.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("#0.00");

    /**
     * Cuts typed yuan text to two decimals without rounding: "12.345" gives "12.34". Text that is
     * no number comes back as given.
     */
    public static String formatMoneyText(String money) {
        try {
            // DOWN truncates toward zero, so "-1.239" gives "-1.23" and "1" gives "1.00";
            // toPlainString avoids exponent notation.
            return new BigDecimal(money.trim()).setScale(2, RoundingMode.DOWN).toPlainString();
        } catch (NumberFormatException e) {
            return money;
        }
    }

    public static BigDecimal multiplyPrice(String price, float discountRatio) {
        BigDecimal priceInCents = new BigDecimal(price);
        // Going through Float.toString keeps the ratio's short decimal form, e.g. 0.8f becomes 0.8
        // rather than the float's exact binary value. Price text that is not a number throws
        // NumberFormatException from the first constructor.
        BigDecimal discount = new BigDecimal(Float.toString(discountRatio));
        return priceInCents.multiply(discount);
    }

    public static String formatPercent(int percent) {
        if (percent % 100 == 0) {
            // The input counts hundredths of a percent: 300 gives "3%" and 250 gives "2.5%".
            return percent / 100 + "%";
        } else {
            return (percent / 100.0f) + "%";
        }
    }

    /**
     * 0.01 -> 1 (unit: cent) 不足一分的部分直接截去
     */
    public static long parseYuanToCents(String yuanPrice) {
        // Empty text, or text that parseDoubleOrDefault maps to 0.0 or less, gives 0 without
        // building a BigDecimal.
        if (!TextUtils.isEmpty(yuanPrice) && !(NumberParser.parseDoubleOrDefault(yuanPrice, 0.0) <= 0.0)) {
            BigDecimal price;
            try {
                price = new BigDecimal(yuanPrice);
            } catch (Throwable e) {
                price = new BigDecimal(0);
                LogHelper.logError("PriceUtils", "priceToLong error", e);
            }
            // longValue truncates, so "0.019" gives 1 cent. When the constructor failed, the
            // logged fallback of zero gives 0.
            return price.multiply(new BigDecimal(100)).longValue();
        }
        return 0;
    }
}
