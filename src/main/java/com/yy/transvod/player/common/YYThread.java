/*
 * Wraps an Android HandlerThread and a Handler bound to its looper, delivering messages to a
 * Callback on that thread. Start, stop, pause and resume are posted as reserved negative what
 * codes and routed by mHandlerCallback to the matching callbacks; every other code goes to
 * handleMessage, so callers must avoid those four codes. Status changes happen on the calling
 * thread under this object's lock, while the callbacks run later on the handler thread. Sends are
 * accepted while running or paused.
 */
package com.yy.transvod.player.common;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.didiglobal.booster.instrument.ShadowHandlerThread;
import com.yy.transvod.player.log.TLog;

import java.util.concurrent.atomic.AtomicInteger;

public final class YYThread implements IYYThread {
    private final String tag = YYThread.class.getSimpleName();

    private Handler mHandler = null;
    private HandlerThread mThread = null;
    private String mThreadName = "yythread";
    private int mThreadPriority = -2;
    private Callback mCallback = null;
    private final static int YY_THREAD_ON_START = -10001;
    private final static int YY_THREAD_ON_STOP = -10002;
    private final static int YY_THREAD_ON_PAUSE = -10003;
    private final static int YY_THREAD_ON_RESUME = -10004;
    /**
     * Indexed by status value (1 ready, 2 running, 3 paused, 4 stopped) for log text.
     */
    private final static String[] YY_THREAD_STATUS_TXT = new String[]{
            "None", "Ready", "Running", "Paused", "Stopped"
    };
    /* 预留个小接口做优先级映射 */
    public static int matchPriority(int priority) {
        int rc = priority;
        if (rc > 19) {
            rc = 19;
        } else if (rc < -8) {
            rc = -8;
        }

        // Clamps to -8..19, then maps inversely onto 0..9 with integer division: -2 gives 7, -8
        // gives 9, and 0 gives -171 / -27 = 6; 19 gives 0, raised to Thread.MIN_PRIORITY.
        rc = (rc - 19) * (15 - 6) / -27;

        return Math.max(Thread.MIN_PRIORITY, rc);
    }

    /**
     * Returns the live counter, so a caller changing it changes this object's status without the
     * lock the other methods take.
     */
    public AtomicInteger getThreadStatus() {
        return mThreadStatus;
    }

    /**
     * Returning false lets the Handler call its own handleMessage, which in a plain Handler does
     * nothing. Messages carrying a Runnable bypass this callback because the Handler runs the
     * Runnable directly.
     */
    private final Handler.Callback mHandlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case YY_THREAD_ON_START:
                    YYThread.this.internalStart();
                    break;
                case YY_THREAD_ON_STOP:
                    YYThread.this.internalStop();
                    break;
                case YY_THREAD_ON_PAUSE:
                    mCallback.onPause();
                    break;
                case YY_THREAD_ON_RESUME:
                    mCallback.onResume();
                    break;
                default:
                    mCallback.handleMessage(msg);
                    break;
            }

            return false;
        }
    };

    private AtomicInteger mThreadStatus = new AtomicInteger(1);

    public YYThread(String name) {
        if (null != name) {
            mThreadName = name;
        }
    }

    public YYThread(String name, int priority) {
        if (null != name) {
            mThreadName = name;
        }

        mThreadPriority = priority;
    }

    @Override
    public void setName(String name) {
        if (null != name) {
            mThreadName = name;
        }

        synchronized (this) {
            if (mThread != null) {
                mThread.setName(mThreadName);
            }
        }
    }

    @Override
    public void setPriority(int priority) {
        mThreadPriority = priority;

        synchronized (this) {
            if (mThread != null) {
                mThread.setPriority(matchPriority(mThreadPriority));
            }
        }
    }

    @Override
    public void setCallback(Callback callback) {
        mCallback = callback;

        if (mCallback == null) {
            throw new RuntimeException("mCallback is not set!");
        }
    }

    private void internalStart() {
        // Logs both the OS and Java priority so the effect of matchPriority can be checked on the
        // handler thread.
        int tid = android.os.Process.myTid();
        Thread curThread = Thread.currentThread();
        TLog.info(this, "[" + curThread.getName() + "] sdk_ver:" + Build.VERSION.SDK_INT + " tid:" + tid + " " + curThread.getId() + " priority" + android.os.Process.getThreadPriority(tid) + " " + curThread.getPriority());

        mCallback.onStart();
    }

    private void internalStop() {
        mCallback.onStop();
        // Before API 18 there is no quitSafely, so the looper is quit here, from its own last
        // message, after onStop.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mThread.quit();
        }

        android.os.Process.myTid();
        TLog.info(this, String.format("[%s] thread internalStop", Thread.currentThread().getName()));
    }

    @Override
    public void start() {
        if (mCallback == null) {
            throw new RuntimeException("mCallback is null");
        }
        long startTime = System.currentTimeMillis();

        // getLooper waits for the new thread's looper, so mHandler is ready when the lock is
        // released.
        synchronized (this) {
            mThreadStatus.set(2);
            mThread = new ShadowHandlerThread(mThreadName, mThreadPriority, "\u200bcom.yy.transvod.player.common.YYThread");
            mThread.setPriority(matchPriority(mThreadPriority));
            mThread.start();

            mHandler = new Handler(mThread.getLooper(), mHandlerCallback);
            TLog.info(this, "[" + mThreadName + "] tid " + (mThread != null ? mThread.getThreadId() : 0) + mHandler.toString());

            // Posted first, so onStart runs before any message sent after start returns.
            mHandler.sendEmptyMessage(YY_THREAD_ON_START);
        }

        TLog.warn(this, mThreadName + " YYThread start cost :" + (System.currentTimeMillis() - startTime));
    }

    @Override
    public void stopAndrelease() {
        int threadStatus;

        synchronized (this) {
            threadStatus = mThreadStatus.get();
            if (threadStatus != 4) {
                mThreadStatus.set(4);
                // Drops any pending stop message so onStop is queued once.
                mHandler.removeMessages(YY_THREAD_ON_STOP);
                mHandler.sendEmptyMessage(YY_THREAD_ON_STOP);
            } else {
                TLog.warn(this, String.format("[%s] already stopped? mThreadStatus = %s",
                        mThread != null ? mThread.getName() : mThreadName, YY_THREAD_STATUS_TXT[threadStatus]));
            }
        }

        // Joining outside the lock lets callbacks still running on the handler thread call send or
        // remove methods, which synchronize on this object.
        if (threadStatus != 4) {
            try {
                int  t = mThread != null ? mThread.getThreadId() : 0;

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    // quitSafely still handles messages already due, including the ON_STOP just
                    // posted, before the looper ends.
                    mThread.quitSafely();
                }
                int  j = mThread.getThreadId();
                mThread.join();
                TLog.info(this, String.format("[%s] tid %d, stop HandlerThread(%d).", mThread.getName(), t, j));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Status stays 4 after cleanup; a later start sets 2 and builds a new thread.
            synchronized (this) {
                mThread = null;
                mHandler = null;
            }
        }
    }

    @Override
    public void pause() {
        synchronized (this) {
            int  threadStatus = mThreadStatus.get();
            if (threadStatus == 2) {
                // Status becomes 3 at once while onPause runs later; removing a queued pause first
                // leaves one pending. Delivery goes on: sends are still accepted and handled.
                mThreadStatus.set(3);
                mHandler.removeMessages(YY_THREAD_ON_PAUSE);
                mHandler.sendEmptyMessage(YY_THREAD_ON_PAUSE);
            } else {
                TLog.warn(this, String.format("[%s] already paused? mThreadStatus = %s",
                        mThread != null ? mThread.getName() : mThreadName, YY_THREAD_STATUS_TXT[threadStatus]));
            }
        }
    }

    @Override
    public void resume() {
        synchronized (this) {
            int  threadStatus = mThreadStatus.get();
            if (threadStatus == 3) {
                // Mirrors pause: status is 2 at once and only one resume message is left pending.
                mThreadStatus.set(2);
                mHandler.removeMessages(YY_THREAD_ON_RESUME);
                mHandler.sendEmptyMessage(YY_THREAD_ON_RESUME);
            } else {
                TLog.warn(this, "[" + (mThread != null ? mThread.getName() : mThreadName) + " ]" + " already resumed? mThreadStatus = " + YY_THREAD_STATUS_TXT[threadStatus]);
            }
        }
    }

    @Override
    public int getStatus() {
        return mThreadStatus.get();
    }

    /**
     * internal use
     */
    public void setStatus(int status) {
        synchronized (this) {
            mThreadStatus.set(status);
        }
    }

    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public boolean sendEmptyMessage(int what) {
        return sendEmptyMessageDelayed(what, 0);
    }

    @Override
    public boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        int  threadStatus;

        synchronized (this) {
            threadStatus = mThreadStatus.get();
            // Only the ready and stopped states refuse and log; the Handler applies the delay
            // itself.
            if (threadStatus == 2 || threadStatus == 3) {
                return mHandler.sendEmptyMessageDelayed(what, delayMillis);
            } else {
                TLog.error(this, String.format("[%s] sendEmptyMessageDelayed(%d) failed. mThreadStatus = %s",
                        mThread != null ? mThread.getName() : mThreadName, what, YY_THREAD_STATUS_TXT[threadStatus]));
            }
        }

        return false;
    }

    @Override
    public boolean sendMessage(Message msg) {
        return sendMessageDelayed(msg, 0);
    }

    @Override
    public boolean sendMessageDelayed(Message msg, long delayMillis) {
        int  threadStatus;
        synchronized (this) {
            threadStatus = mThreadStatus.get();

            if (threadStatus == 2 || threadStatus == 3) {
                return mHandler.sendMessageDelayed(msg, delayMillis);
            } else {
                TLog.error(this, String.format("[%s] sendMessageDelayed() failed. mThreadStatus = %s",
                        mThread != null ? mThread.getName() : mThreadName, YY_THREAD_STATUS_TXT[threadStatus]));
            }
        }

        return false;
    }

    @Override
    public boolean sendMessage(Runnable r) {
        return sendMessage(Message.obtain(null, r));
    }

    @Override
    public void removeMessages(int what) {
        synchronized (this) {
            // In status 4 mHandler may already be null, so removal is skipped.
            if (mThreadStatus.get() != 4) {
                mHandler.removeMessages(what);
            }
        }
    }

    @Override
    public void clearMessageQueue() {
        synchronized (this) {
            if (mThreadStatus.get() != 4) {
                    // A null token removes every pending message and Runnable, including queued
                    // start, pause and resume events.
                    mHandler.removeCallbacksAndMessages(null);
            }
        }
    }
}
