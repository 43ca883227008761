package com.yy.platform.loginlite.utils;

/**
 * Codes and ids come as text; text that is no number gives the caller's default.
 */
public class CodeUtils {
    public static int parseCode(String code, int defaultCode) {
        try {
            return Integer.parseInt(code.trim());
        } catch (RuntimeException e) {
            return defaultCode;
        }
    }

    public static long parseLongCode(String code, long defaultCode) {
        try {
            return Long.parseLong(code.trim());
        } catch (RuntimeException e) {
            return defaultCode;
        }
    }
}
