// Stand-in for the statistics SDK's executor holder: keeps the task executor the app installs.
package com.yy.hiidostatis.api;

import com.yy.mobile.perf.taskexecutor.IYYTaskExecutor;

public final class Executors {
    private static volatile IYYTaskExecutor taskExecutor;

    private Executors() {
    }

    public static void init(IYYTaskExecutor executor) {
        taskExecutor = executor;
    }

    static IYYTaskExecutor get() {
        return taskExecutor;
    }
}
