package com.yy.common.util;

import java.math.BigDecimal;

public class NumberUtils {

    /** The exact product of the two numbers as written in decimal: multiply(19.9f, 100f) is 1990, not 1989.99. */
    public static BigDecimal multiply(float a, float b) {
        return new BigDecimal(Float.toString(a)).multiply(new BigDecimal(Float.toString(b)));
    }
}
