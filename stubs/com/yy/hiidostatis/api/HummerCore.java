// Stand-in for the statistics SDK's HummerCore: hands out the task executor installed through Executors, or null.
package com.yy.hiidostatis.api;

import com.yy.mobile.perf.taskexecutor.IYYTaskExecutor;

public final class HummerCore {
    private HummerCore() {
    }

    public static IYYTaskExecutor getTaskExecutor() {
        return Executors.get();
    }
}
