/*
 * Static fan-out logger. Callers register IRLogDelegate instances with addDelegate, and each info
 * or error call forwards its arguments unchanged to every registered delegate, in the order they
 * were added. The list is a CopyOnWriteArrayList, so each loop walks a snapshot, and a delegate
 * added during a log call does not disturb that call.
 */
package com.platform.riskcontrol.sdk.core.common;

import java.util.concurrent.CopyOnWriteArrayList;

public class RiskLogger {
    private static CopyOnWriteArrayList<IRLogDelegate> delegates;

    static {
        delegates = new CopyOnWriteArrayList();
    }


    /**
     * Duplicates are kept, so a delegate added twice receives each message twice.
     */
    public static void addDelegate(IRLogDelegate delegate) {
        delegates.add(delegate);
    }

    public static void info(Object sender, String message, Object... arguments) {
        if (!delegates.isEmpty())
            for (IRLogDelegate delegate : delegates)
                delegate.info(sender, message, arguments);
    }

    public static void info(Object sender, String message) {
        if (!delegates.isEmpty())
            for (IRLogDelegate delegate : delegates)
                delegate.info(sender, message);
    }

    public static void error(Object sender, String message, Object... arguments) {
        if (!delegates.isEmpty())
            for (IRLogDelegate delegate : delegates)
                delegate.error(sender, message, arguments);
    }

    public static void error(Object sender, String message, Throwable throwable) {
        if (!delegates.isEmpty())
            for (IRLogDelegate delegate : delegates)
                delegate.error(sender, message, throwable);
    }
}
