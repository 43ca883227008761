/*
 * Hands out increasing numbers, shared across the process and starting at 100000001, from an
 * atomic counter.
 */
package com.yy.yylivekit.utils;

import java.util.concurrent.atomic.AtomicLong;

public class Sequence {
    private static AtomicLong value = new AtomicLong(0x1);

    public static long next() {
        return value.getAndAdd(1) + 100000000;
    }
}
