/*
 * Runs one worker thread that hands messages to a Callback from two sources: an immediate FIFO
 * queue and a map of delayed messages keyed by absolute due time. Senders write into mMsgQueue and
 * mDelayMsg under mQueueLock. Each worker round swaps mMsgQueue with mMsgQueue2 and moves
 * mDelayMsg into mDelayMsg2, then releases mQueueLock and dispatches due delayed messages first
 * and the swapped queue second. Status goes 1 ready, 2 running, 3 paused, 4 stopped; setCallback
 * must come before start, and sends are accepted only in status 2.
 */
package com.yy.transvod.player.common;

import android.os.Message;

import com.didiglobal.booster.instrument.ShadowThread;
import com.yy.transvod.player.log.TLog;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class YYQueueThread implements IYYThread, Runnable {
    private final String tag = YYQueueThread.class.getSimpleName();

    private String mThreadName = "undefined";
    private int mThreadPriority = -2;
    private Callback mCallback = null;
    private final static int YY_THREAD_ON_PAUSE = -10003;
    private final static int YY_THREAD_ON_RESUME = -10004;
    private final static String[] YY_THREAD_STATUS_TXT = new String[]{
            "None", "Ready", "Running", "Paused", "Stopped"
    };
    public static int matchPriority(int priority) {
        int rc = priority;
        if (rc > 19) {
            rc = 19;
        } else if (rc < -8) {
            rc = -8;
        }

        // Inverts the clamped range onto 0..9 with truncating division: 10 gives -81 / -27 = 3, 16
        // gives 1, and 17 gives -18 / -27 = 0, which the max below lifts to Thread.MIN_PRIORITY.
        rc = (rc - 19) * (15 - 6) / -27;

        return Math.max(Thread.MIN_PRIORITY, rc);
    }

    /**
     * Guards mDelayMsg2, the worker-side delayed map; whenever both locks are held, mQueueLock is
     * taken first.
     */
    private Object mDelayMsg2Lock = new Object();
    /**
     * Guards the sender-side mMsgQueue and mDelayMsg and is the monitor the worker waits on; sends
     * and stopAndrelease notify it.
     */
    private Object mQueueLock = new Object();
    private LinkedList<Message> mMsgQueue = new LinkedList<>();
    private TreeMap<Long, Message> mDelayMsg = new TreeMap<>();
    private LinkedList<Message> mMsgQueue2 = new LinkedList<>();
    private TreeMap<Long, Message> mDelayMsg2 = new TreeMap<>();

    /**
     * Starts at 1. start sets 2, the worker moves 2 to 3 on a pause message, resume sets 2 again,
     * and stopAndrelease sets 4 and then 1 after the join.
     */
    private AtomicInteger mThreadStatus = new AtomicInteger(1);
    private Thread mThread = null;

    public YYQueueThread(String name) {
        if (null != name) {
            mThreadName = name;
        }
        // Priority 0 maps to Java priority 6 at start.
        mThreadPriority = 0;
    }

    public YYQueueThread(String name, int priority) {
        if (null != name) {
            mThreadName = name;
        }
        mThreadPriority = priority;
    }

    @Override
    public void setName(String name) {
        mThreadName = name;
    }

    @Override
    public void setCallback(Callback callback) {
        mCallback = callback;

        if (mCallback == null) {
            throw new RuntimeException("mCallback is not set!");
        }
    }

    @Override
    public void start() {
        // Repeated start calls do nothing while a thread object exists; stopAndrelease clears
        // mThread so the object can be started again.
        if (mThread != null) {
            return;
        }
        if (mCallback == null) {
            throw new RuntimeException("mCallback is null");
        }
        long startTime = System.currentTimeMillis();

        synchronized (this) {
            // Status becomes 2 before the thread runs, so messages sent right after start returns
            // are accepted.
            mThreadStatus.set(2);
            mThread = new ShadowThread(this, mThreadName, "\u200bcom.yy.transvod.player.common.YYQueueThread");
            // The stored priority is applied only here, which is why setPriority is refused
            // outside status 1.
            mThread.setPriority(matchPriority(mThreadPriority));
            ShadowThread.setThreadName(mThread, "\u200bcom.yy.transvod.player.common.YYQueueThread").start();
        }

        long endTime = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        if (mThreadName != null) {
            builder.append(mThreadName);
        }
        builder.append("YYQueueThread start cost:" + (endTime - startTime));
        TLog.warn(tag, builder.toString());
    }

    @Override
    public void stopAndrelease() {
        synchronized (this) {
            int threadStatus = mThreadStatus.get();
            if (threadStatus != 2
                    && threadStatus != 3) {
                return;
            }
            mThreadStatus.set(4);
            // Wakes a worker blocked in wait with an empty queue so it can see status 4, finish
            // the round and exit.
            synchronized (mQueueLock) {
                mQueueLock.notify();
            }
            android.os.Process.myTid();
            try {
                // Returns after run has finished, including the final onStop on the worker thread.
                mThread.join();
                mThread = null;
                mThreadStatus.set(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void pause() {
        // The worker moves status from 2 to 3 and calls onPause only when it reaches this message,
        // after messages queued ahead of it.
        if (getStatus() == 2) {
            sendEmptyMessage(YY_THREAD_ON_PAUSE);
        }
    }

    @Override
    public void resume() {
        if (getStatus() == 3) {
            // Must precede the send, because sendMessageDelayed accepts nothing in status 3.
            mThreadStatus.set(2);
            sendEmptyMessage(YY_THREAD_ON_RESUME);
        } else {
            // A pause not yet handled leaves status at 2, so dropping its pending message cancels
            // it.
            removeMessages(YY_THREAD_ON_PAUSE);
        }
    }

    @Override
    public void run() {

        mCallback.onStart();

        long nextWaitTime = 0;
        while (true) {
            synchronized (mQueueLock) {
                try {
                    // A timeout of 0 waits until notified; otherwise nextWaitTime is the gap to
                    // the earliest future delayed message. A non-empty queue or a stop request
                    // skips the wait.
                    if (mMsgQueue.isEmpty() && mThreadStatus.get() != 4) {
                        mQueueLock.wait(nextWaitTime);
                    }
                    // swap queues so senders can keep filling one while this thread drains the other
                    LinkedList<Message> temp = mMsgQueue;
                    mMsgQueue = mMsgQueue2;
                    mMsgQueue2 = temp;
                    synchronized (mDelayMsg2Lock) {
                        mDelayMsg2.putAll(mDelayMsg);
                        mDelayMsg.clear();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            long currentTime;
            currentTime = System.currentTimeMillis();
            List<Message> msgList = new LinkedList<>();
            nextWaitTime = 0;
            synchronized (mDelayMsg2Lock) {
                // Walks a clone in ascending due order so entries can be removed from mDelayMsg2
                // in the loop. Example: at time 1000 with keys 990 and 1040, the 990 message is
                // taken and the loop stops with nextWaitTime 40.
                TreeMap<Long, Message> delayMsgClone = (TreeMap<Long, Message>) mDelayMsg2.clone();
                for (Map.Entry<Long, Message> entry : delayMsgClone.entrySet()) {
                    if (entry.getKey() > currentTime) {
                        nextWaitTime = entry.getKey() - currentTime;
                        break;
                    }

                    // Each due message is copied and the stored one recycled; the copies go to
                    // handleMessage after the lock is released.
                    Message newMessage = new Message();
                    newMessage.copyFrom(entry.getValue());
                    mDelayMsg2.remove(entry.getKey());
                    try {
                        entry.getValue().recycle();
                    } catch (IllegalStateException e) {
                    }
                    msgList.add(newMessage);
                }
            }
            for (Message message : msgList) {
                mCallback.handleMessage(message);
            }
            Message msg;
            do {
                msg = mMsgQueue2.poll();
                if (msg == null) {
                    break;
                }
                if (msg.what == YY_THREAD_ON_PAUSE) {
                    // Leaves any status other than 2 unchanged, while onPause is called either
                    // way.
                    mThreadStatus.compareAndSet(2, 3);
                    mCallback.onPause();
                } else if (msg.what == YY_THREAD_ON_RESUME) {
                    mCallback.onResume();
                } else if (msg.getCallback() != null) {
                    msg.getCallback().run();
                } else {
                    mCallback.handleMessage(msg);
                }
                try {
                    msg.recycle();
                } catch (IllegalStateException e) {
                }
            } while (msg != null);
            // Stop is checked only after a round, so messages already swapped in are dispatched
            // before onStop.
            if (mThreadStatus.get() == 4) {
                break;
            }
        }
        mCallback.onStop();
    }

    @Override
    public void setPriority(int priority) {
        if (getStatus() == 1) {
            mThreadPriority = priority;
        } else {
            throw new IllegalStateException("invalid state");
        }
    }

    @Override
    public int getStatus() {
        return mThreadStatus.get();
    }

    @Override
    public boolean sendEmptyMessage(int what) {
        return sendEmptyMessageDelayed(what, 0);
    }

    @Override
    public boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        Message msg = Message.obtain();
        msg.what = what;
        return sendMessageDelayed(msg, delayMillis);
    }

    @Override
    public boolean sendMessage(Message msg) {
        return sendMessageDelayed(msg, 0);
    }

    @Override
    public boolean sendMessage(Runnable r) {

        // sendMessageDelayed queues a copy made by Message.obtain(msg), which keeps the Runnable,
        // so this wrapper can be recycled at once.
        Message msg = Message.obtain(null, r);
        boolean rc = sendMessage(msg);
        try {
            msg.recycle();
        } catch (IllegalStateException e) {
        }

        return rc;
    }

    @Override
    public boolean sendMessageDelayed(Message msg, long delay) {
        // In any status other than 2 the message is not queued and false is returned.
        if (mThreadStatus.get() == 2) {
            synchronized (mQueueLock) {
                Message mClone = Message.obtain(msg);
                // Delay 0 keeps FIFO order with other immediate messages; a negative delay gives a
                // past due time and runs in the worker's next round.
                if (delay == 0) {
                    mMsgQueue.add(mClone);
                } else {
                    synchronized (mDelayMsg2Lock) {
                        // Keyed by absolute due time in milliseconds. A second message due in the
                        // same millisecond is moved to the next free millisecond.
                        long due = System.currentTimeMillis() + delay;
                        while (mDelayMsg.containsKey(due) || mDelayMsg2.containsKey(due)) {
                            due++;
                        }
                        mDelayMsg.put(due, mClone);
                    }
                }
                // Wakes the worker for a new immediate message or an earlier due time than its
                // current wait.
                mQueueLock.notify();
            }
            return true;
        }
        return false;
    }

    @Override
    public void removeMessages(int what) {
        // Acts only in status 2 and covers the sender-side queue and both delayed maps, not
        // messages already swapped into mMsgQueue2.
        if (mThreadStatus.get() == 2) {
            synchronized (mQueueLock) {
                for (Iterator<Message> iterator = mMsgQueue.iterator(); iterator.hasNext(); ) {
                    Message next = iterator.next();
                    if (next.what == what) {
                        try {
                            next.recycle();
                        } catch (IllegalStateException e) {
                        }
                        iterator.remove();
                    }
                }
                for (Iterator<Map.Entry<Long, Message>> delayIterator = mDelayMsg.entrySet().iterator(); delayIterator.hasNext(); ) {
                    Message value = delayIterator.next().getValue();
                    if (value.what == what) {
                        delayIterator.remove();
                        try {
                            value.recycle();
                        } catch (IllegalStateException e) {
                        }
                    }
                }

                synchronized (mDelayMsg2Lock) {
                    for (Iterator<Map.Entry<Long, Message>> delayIterator = mDelayMsg2.entrySet().iterator(); delayIterator.hasNext(); ) {
                        Message value = delayIterator.next().getValue();
                        if (value.what == what) {
                            delayIterator.remove();
                            try {
                                value.recycle();
                            } catch (IllegalStateException e) {
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void clearMessageQueue() {
        // Empties only the sender-side queue and incoming delayed map, without recycling;
        // mMsgQueue2 and mDelayMsg2 keep their messages.
        synchronized (mQueueLock) {
            mMsgQueue.clear();
            mDelayMsg.clear();
        }
    }
}
