/*
 * Pulse that runs a stimulus repeatedly on its own HandlerThread, which is started in the
 * constructor. start() posts a runnable that calls the stimulus and then schedules itself again
 * after intervalMillis, so beats come the interval plus the stimulus run time apart. The runnable
 * field acts as a token: sendMsg posts only the runnable that is still current, so stop() or a new
 * start() ends the old chain. Locking on the thread makes that check and stop() run one at a time.
 */
package com.yy.yylivekit.trigger;

import android.os.Handler;
import android.os.HandlerThread;

import com.yy.yylivekit.log.YLKLog;

/**
 * This is a pusle based on a background thread , {@link HandlerThread}
 * <p>
 * Normally, the interval is 1000 milliseconds.
 * But you could set a custom interval by calling {@link #TimerPulse(String, long)}.
 * <p>
 * BTW, if you want to make some job chargable, see {@link PeriodicTrigger}
 * 
 */
public final class TimerPulse implements Pulse {

    private Handler handler;
    private final String name;
    private static final String TAG = "TimerPulse";

    private Runnable runnable;
    private HandlerThread thread;
    private final long intervalMillis;

    public TimerPulse(String name) {
        this(name, 1000);
    }

    public TimerPulse(String name, long intervalMillis) {
        YLKLog.i(TAG, "TimerPulse start " + name + "-Timer");
        this.intervalMillis = intervalMillis;
        this.name = name;
        thread = new HandlerThread(name + "-Timer");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    @Override
    public boolean isAlive() {
        return thread != null ? thread.isAlive() : false;
    }

    @Override
    public void start(final Runnable stimulus) {
        // Removing the pending post and replacing the field ends the old chain, because the old
        // runnable's next sendMsg fails the identity check.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        YLKLog.i(TAG, "TimerPulse start runnable = [" + stimulus + "], " + name + "-Timer");
        runnable = new Runnable() {
            @Override
            public void run() {
                stimulus.run();
                // Example: with 1000 ms and a stimulus taking 50 ms, beats fall about 1050 ms
                // apart.
                sendMsg(this, intervalMillis);
            }
        };
        sendMsg(runnable, 0);
    }

    private void sendMsg(Runnable runnable, long delay) {
        synchronized (thread) {
            if (isAlive() && runnable == this.runnable) {
                handler.postDelayed(runnable, delay);
            } else {
                YLKLog.i(TAG, "sendMsg called, but the thread was dead!!, threadName = " + name + "-Timer");
            }
        }

    }

    @Override
    public void stop() {

        try {
            YLKLog.i(TAG, "TimerPulse remove runnable:" + runnable + ", " + name + "-Timer");
            if (handler != null) {
                synchronized (thread) {
                    // Clearing the field inside the lock means a run already in progress fails its
                    // identity check in sendMsg and does not post again. The HandlerThread is not
                    // quit, so isAlive stays true and start() can be called again.
                    handler.removeCallbacks(runnable);
                    runnable = null;
                }
            }
        } catch (Exception e) {
            YLKLog.i(TAG, "stop timePulse exception:" + e);
        }

    }
}
