package com.yy.mobile.util.utils;

/**
 * Turns a captured stack trace into text, one frame a line.
 */
public class StackTraceUtil {

    public static String format(StackTraceElement[] stackTrace) {
        if (stackTrace == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (StackTraceElement element : stackTrace) {
            builder.append("\tat ").append(element).append('\n');
        }
        return builder.toString();
    }
}
