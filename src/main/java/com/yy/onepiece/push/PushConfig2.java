/*
 * Holds push settings in one lazily created instance: a mode, a connection state and flag, and
 * three AtomicInteger counters seeded at 2000, 1000 and 100, beside static strings set once by the
 * static initializer.
 */
package com.yy.onepiece.push;

import java.util.concurrent.atomic.AtomicInteger;

public class PushConfig2 {
    static {
        TAG = "PushCenter";
        imClientName = "imclient";
        clearImMsgAction = "com.yy.onepiece.CLEAR_IM_MSG";
    }

    private static PushConfig2 instance;

    public int pushMode;

    public AtomicInteger retryCounter;

    public static String TAG;

    public AtomicInteger msgIdSeq;

    public static String clearImMsgAction;

    public int connectState;

    public boolean imConnected;

    public static String imClientName;

    public AtomicInteger pushIdSeq;

    public PushConfig2() {
        pushIdSeq = new AtomicInteger(2000);
        msgIdSeq = new AtomicInteger(1000);
        retryCounter = new AtomicInteger(100);
        pushMode = 1;
        connectState = 0;
        imConnected = false;
    }

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized PushConfig2 getInstance() {
        if (instance == null)
            instance = new PushConfig2();
        return instance;
    }
}
