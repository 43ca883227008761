/*
 * Samples playback quality on a 100 ms timer and reports it as android.os.Message objects, tagged
 * with the current play task id, to a weakly held IVodMessageHandler. Playback code feeds it
 * through the setters and the synchronized add methods. The timer thread turns the counters into a
 * render frame rate every 20 ticks and video and audio bitrates every 50 ticks, and reports stall
 * start and end when render gaps cross 600 ms. Decoder type, output size and fps are sent at once
 * on the caller's thread.
 */
package com.yy.transvod.player.core;

import android.os.Message;

import com.didiglobal.booster.instrument.ShadowTimer;
import com.yy.transvod.player.log.TLog;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

public class QualityMonitor {
    private Timer mTimer;
    private AtomicInteger mPlayTaskId = new AtomicInteger(0);
    /**
     * Weak, so the monitor does not keep the handler alive; once it is gone nothing is sent.
     */
    private WeakReference<IVodMessageHandler> mMessageHander;

    private int mTimeTag;
    private boolean mIsFisrstTimeTag = true;

    // 画面停顿
    private boolean mIsVideoStallsHappen = false;
    /**
     * -1 means no stall type; stalls are only reported while setStallType has set another value.
     */
    private int mStallsType = -1;

    private int mDecodeType = 0;
    private int mDecodeWidth = 0;
    private int mDecodeHeight = 0;
    private int mRecToRenderDelay = 0;

    /**
     * Static, so getFrameRate returns the rate last computed by any instance.
     */
    private static int mRenderFramerate;
    private int mRenderFramesInCycle = 0;

    private long mReceiveVideoDataInCycle = 0;
    private long mReceiveAudioDataInCycle = 0;
    private long mLastRenderTimeStamp = 0;

    private long mLastTimeForDecodeBitrate = 0;
    private long  mLastTimeForFrameRate = 0;

    private float mDecodeFps = 0;
    public QualityMonitor() {
        mMessageHander = new WeakReference<>(null);
    }

    /**
     * Each call updates the task id, but the timer is created only once until stop; it first fires
     * after 1000 ms, then every 100 ms, so 20 ticks are about 2 s and 50 about 5 s.
     */
    public void start(int taskId) {
        mPlayTaskId.set(taskId);
        TLog.info(this, String.format(Locale.getDefault(),"QualityMonitor playTaskId %d", mPlayTaskId.get()));
        TLog.info(this, "QualityMonitor start");

        if (mTimer == null) {
            mTimer = new ShadowTimer("\u200bcom.yy.transvod.player.core.QualityMonitor");
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The first tick discards what was counted during the start delay, so the
                    // first cycles begin at zero.
                    if (mIsFisrstTimeTag) {
                        mIsFisrstTimeTag = false;
                        synchronized (QualityMonitor.this) {
                            mReceiveAudioDataInCycle = mReceiveVideoDataInCycle = mRenderFramesInCycle = 0;
                        }
                        return;
                    }

                    mTimeTag++;

                    long now = System.currentTimeMillis();
                    // Requires a nonzero last render time, so no stall is reported before the
                    // first frame. The type is reset before the end message, so that message
                    // carries 0 and -1.
                    if ((now - mLastRenderTimeStamp) > 600
                            && !mIsVideoStallsHappen && mStallsType != -1
                            && mLastRenderTimeStamp != 0) {
                        mIsVideoStallsHappen = true;
                        doSendMessages(6005);
                    } else if ((now - mLastRenderTimeStamp) < 600 && mIsVideoStallsHappen) {
                        mStallsType = -1;
                        mIsVideoStallsHappen = false;
                        doSendMessages(6005);
                    }

                    // mTimeTag resets at 50, which 20 does not divide: after ticks 20 and 40 the
                    // next report comes 30 ticks (3 s) later, so 6001 divides by the measured
                    // time.
                    if (mTimeTag % 20 == 0) {
                        doSendMessages(6000);
                        mRecToRenderDelay = 0;
                    }

                    if (mTimeTag % 20 == 0) {
                        synchronized (QualityMonitor.this) {
                            doSendMessages(6001);
                            mRenderFramesInCycle = 0;
                        }
                    }
                    if (mTimeTag % 50 == 0) {
                        synchronized (QualityMonitor.this) {
                            doSendMessages(6004);

                            mReceiveAudioDataInCycle = mReceiveVideoDataInCycle = 0;
                        }
                        mTimeTag = 0;
                    }
                }
            }, 1000, 100);
        }

        TLog.info(this, "QualityMonitor start 111");
    }

    /**
     * Resetting the flag and last report times makes the next start use the default 2 s and 5 s
     * durations; a cancelled Timer cannot be rescheduled, so start builds a new one.
     */
    public void stop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            mIsFisrstTimeTag = true;

            mLastTimeForDecodeBitrate = 0;
            mLastTimeForFrameRate = 0;
        }
    }

    public void setCallback(IVodMessageHandler callback) {
        mMessageHander = new WeakReference<IVodMessageHandler>(callback);
    }

    public void setRecToRenderDelay(int delay) {
        mRecToRenderDelay = delay;
    }

    public void setDecodeType(int type) {
        mDecodeType = type;
        doSendMessages(6002);
    }

    public int getmDecodeType() {
        return mDecodeType;
    }

    public void  setDecodeOutputSize(int w, int h) {
        mDecodeWidth = w;
        mDecodeHeight = h;
        doSendMessages(6003);
    }

    public void setDecodeFps(float fps) {
        mDecodeFps = fps;
        doSendMessages(6007);
    }

    public void setStallType(int type) {
        mStallsType = type;
    }

    public synchronized void addRenderFramesInCycle() {
        mRenderFramesInCycle++;
    }

    public synchronized void addReceiveVideoDataSizeInCycle(int size) {
        mReceiveVideoDataInCycle += size;
    }

    public synchronized void addReceiveAudioDataSizeInCycle(int size) {
        mReceiveAudioDataInCycle += size;
    }

    /**
     * Compared with System.currentTimeMillis by the timer, so it must be in that clock.
     */
    public void setLastRenderTimeStamp(long timeStamp) {
        mLastRenderTimeStamp = timeStamp;
    }

    public static int getFrameRate() {
        return mRenderFramerate;
    }

    /**
     * With no handler it returns before computing, so rate timestamps do not advance; an unknown
     * type is passed on as a null message.
     */
    private void doSendMessages(int msgType) {
        float duration;
        Message msg = null;

        IVodMessageHandler callback = mMessageHander.get();
        if (callback == null)
            return;

        switch (msgType) {
            case 6000:

                msg = Message.obtain(null, msgType, mRecToRenderDelay, 0);
                break;

            case 6001:

                // First report assumes 2 s; later ones use elapsed whole seconds, truncated.
                // Example: 3050 ms gives 3, and 72 frames give 24.
                if (mLastTimeForFrameRate == 0) {
                    duration = 2;
                } else {
                    duration = (System.currentTimeMillis() - mLastTimeForFrameRate) / 1000;
                }
                mRenderFramerate = (int)(mRenderFramesInCycle / duration);
                msg = Message.obtain(null, msgType, mRenderFramerate, 0);
                mLastTimeForFrameRate = System.currentTimeMillis();
                break;

            case 6002:

                msg = Message.obtain(null, msgType, mDecodeType, 0);
                break;

            case 6003:

                msg = Message.obtain(null, msgType, mDecodeWidth, mDecodeHeight);
                TLog.info(this, String.format(Locale.getDefault(),"QualityMonitor output size %d * %d  , taskId %d", mDecodeWidth, mDecodeHeight, mPlayTaskId.get()));
                break;

            case 6004:

                // Same scheme with a 5 s default, in bits per second. Example: 250000 video bytes
                // over 5 s give 400000.
                if (mLastTimeForDecodeBitrate == 0) {
                    duration = 5;
                } else {
                    duration = (System.currentTimeMillis() - mLastTimeForDecodeBitrate) / 1000;
                }

                int videoDecodeBitrate = (int)(mReceiveVideoDataInCycle * 8 / duration);
                int audioDecodeBitrate = (int)(mReceiveAudioDataInCycle * 8 / duration);

                msg = Message.obtain(null, msgType, videoDecodeBitrate, audioDecodeBitrate);
                mLastTimeForDecodeBitrate = System.currentTimeMillis();
                break;

            case 6005:

                msg = Message.obtain(null, msgType, mIsVideoStallsHappen ? 1 : 0, mStallsType);

                break;
            case 6006:

                msg = Message.obtain(null, msgType, 1,mStallsType);
                break;

            case 6007:

                msg = Message.obtain(null, msgType, (int)mDecodeFps, 0);
                break;

            default:
                break;
        }

        callback.handleMessage(msg, mPlayTaskId.get());
    }
}
