// Stand-in for com.mob.mcl's ThreadPool: a shared cached pool of the JDK.
package com.mob.mcl.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {
    public static final ExecutorService executor = Executors.newCachedThreadPool();
}
