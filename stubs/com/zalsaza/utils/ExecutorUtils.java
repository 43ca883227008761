// Stand-in for the short-video SDK's background threads: one named single-thread executor per tag.
package com.zalsaza.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorUtils {
    private static final Map<String, ExecutorService> EXECUTORS = new HashMap<>();

    private ExecutorUtils() {
    }

    public static synchronized ExecutorService getBackgroundExecutor(String tag) {
        ExecutorService executor = EXECUTORS.get(tag);
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "bg-" + tag);
                t.setDaemon(true);
                return t;
            });
            EXECUTORS.put(tag, executor);
        }
        return executor;
    }
}
