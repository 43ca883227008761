// Stand-in for the video player SDK's LightService: one background thread for light jobs.
package com.yy.transvod.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LightService {
    private static final LightService INSTANCE = new LightService();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static LightService getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
