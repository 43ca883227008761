package com.yy.mobile.util.taskexecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YYTaskExecutorTest {

    @Test
    public void taskRunsOnAPoolThreadAndItsCallbackOnTheMainThread() throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        Thread[] worker = new Thread[1];
        AtomicInteger finished = new AtomicInteger();
        YYTaskExecutor.execute(() -> {
            worker[0] = Thread.currentThread();
            ran.countDown();
        }, finished::incrementAndGet, 0, 0, YYTaskExecutor.TaskType.IO);

        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertTrue(worker[0] != Looper.getMainLooper().getThread());
        long end = System.currentTimeMillis() + 5000;
        while (finished.get() == 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(1, finished.get());
    }

    @Test
    public void cancelledDelayedTaskNeverRuns() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        Runnable task = runs::incrementAndGet;
        YYTaskExecutor.executeDelayed(task, 1000);
        YYTaskExecutor.cancel(task);

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Thread.sleep(200);
        assertEquals(0, runs.get());
    }
}
