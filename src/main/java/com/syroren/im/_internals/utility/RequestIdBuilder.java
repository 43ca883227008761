package com.syroren.im._internals.utility;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Request ids, unique in the process.
 */
public final class RequestIdBuilder {
    private static final AtomicLong NEXT = new AtomicLong(1);

    private RequestIdBuilder() {
    }

    public static long generateRequestId() {
        return NEXT.getAndIncrement();
    }
}
