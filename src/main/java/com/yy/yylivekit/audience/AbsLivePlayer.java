/*
 * Base for a live player that keeps four listener lists, each locked on itself, and routes
 * integer-coded messages to per-code handlers. The constructor starts a dedicated thread at
 * urgent-audio priority and binds msgHandler to its looper. It then fetches the media video
 * interface and only after that calls setupMessageHandle, where a subclass can fill handleCache
 * through registerHandler. processMessage runs on that thread and drops a message that has no
 * handler or a null payload, or that arrives while isStartState is false. It then runs the handler
 * on the main thread: two codes go through one static serial queue, and all others go by a plain
 * dispatch.
 */
package com.yy.yylivekit.audience;

import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import com.norletix.video.LiveStreamLineLib;
import com.yy.IMediaVideo;
import com.yy.MediaProvider;
import com.yy.mobile.YYHandler;
import com.yy.yylivekit.ILivePlayer;
import com.yy.yylivekit.audience.handle.IHandleMsg;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.threading.RunInMain;
import com.yy.yylivekit.utils.CollectionUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import junit.framework.Assert;

public abstract class AbsLivePlayer implements ILivePlayer {
    private static final String TAG = "AbsLivePlayer";
    /**
     * Static, so one queue is shared by every player instance: a serial-path message from one
     * player waits behind those already queued by any other.
     */
    private static final Executor SERIAL_EXECUTOR = new SerialExecutor();

    protected final List<PlayerEventHandler> playerEventHandlers;
    protected final List<QosEventHandler> qosEventHandlers;
    protected final List<ViewerEventHandler> viewerEventHandlers;
    protected final List<StreamEventHandler> streamEventHandlers;
    protected IMediaVideo mediaSDK;

    /**
     * Keyed by Message.what; registerHandler writes it and processMessage reads it on the message
     * thread.
     */
    protected Map<Integer, IHandleMsg> handleCache;
    private MsgHandlerThread msgHandlerThread;
    protected YYHandler msgHandler;

    public AbsLivePlayer() {
        this.playerEventHandlers = new ArrayList<>();
        this.qosEventHandlers = new ArrayList<>();
        this.viewerEventHandlers = new ArrayList<>();
        this.streamEventHandlers = new ArrayList<>();
        this.handleCache = new HashMap<>();

        // The hash code gives each instance's thread a distinct name. MsgHandlerThread starts
        // itself, so getLooper on the next line waits until the looper exists instead of returning
        // null.
        this.msgHandlerThread = new MsgHandlerThread("ylk_msg_thread_" + this.hashCode(), Process.THREAD_PRIORITY_URGENT_AUDIO);
        this.msgHandler = new YYHandler(msgHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only what and obj are forwarded; arg1, arg2 and the other Message fields are
                // dropped.
                processMessage(msg.what, msg.obj);
            }
        };
        this.mediaSDK = MediaProvider.instance().getMediaVideo();

        // This runs inside the base constructor, so an override sees subclass fields before their
        // initializers have run and must not depend on them.
        setupMessageHandle();
    }

    /**
     * A null handler fails the junit assertion. A handler added twice is kept twice and visited
     * twice, and remove takes out only one copy. The other add and remove methods follow the same
     * rules, and this one always returns 0.
     */
    public int addViewerEventHandler(ViewerEventHandler eventHandler) {
        Assert.assertNotNull(eventHandler);
        synchronized (this.viewerEventHandlers) {
            this.viewerEventHandlers.add(eventHandler);
            return 0;
        }
    }

    public int removeViewerEventHandler(ViewerEventHandler eventHandler) {
        Assert.assertNotNull(eventHandler);
        synchronized (this.viewerEventHandlers) {
            this.viewerEventHandlers.remove(eventHandler);
            return 0;
        }
    }

    public int addPlayerEventHandler(PlayerEventHandler eventHandler) {
        Assert.assertNotNull(eventHandler);
        synchronized (this.playerEventHandlers) {
            this.playerEventHandlers.add(eventHandler);
            return 0;
        }
    }

    public int removePlayerEventHandler(PlayerEventHandler eventHandler) {
        Assert.assertNotNull(eventHandler);
        synchronized (this.playerEventHandlers) {
            this.playerEventHandlers.remove(eventHandler);
            return 0;
        }
    }

    public void addQosEventHandler(QosEventHandler eventHandler) {
        Assert.assertNotNull(eventHandler);
        synchronized (this.qosEventHandlers) {
            this.qosEventHandlers.add(eventHandler);
        }
    }

    public void removeQosEventHandler(QosEventHandler eventHandler) {
        Assert.assertNotNull(eventHandler);
        synchronized (this.qosEventHandlers) {
            this.qosEventHandlers.remove(eventHandler);
        }
    }

    public void addStreamEventHandler(StreamEventHandler eventHandler) {
        Assert.assertNotNull(eventHandler);
        synchronized (this.streamEventHandlers) {
            this.streamEventHandlers.add(eventHandler);
        }
    }

    public void removeStreamEventHandler(StreamEventHandler eventHandler) {
        Assert.assertNotNull(eventHandler);
        synchronized (this.streamEventHandlers) {
            this.streamEventHandlers.remove(eventHandler);
        }
    }

    protected abstract void setupMessageHandle();

    /**
     * A second registration for the same code replaces the first.
     */
    protected void registerHandler(Integer what, IHandleMsg handler) {
        handleCache.put(what, handler);
    }

    /**
     * Quitting the looper discards the messages still queued and ends the thread. The thread is
     * never restarted, so no message reaches processMessage afterwards.
     */
    protected void unRegisterHandler() {
        handleCache.clear();
        msgHandlerThread.quit();
    }

    public abstract boolean isStartState();

    private void processMessage(final int what, final Object obj) {
        final IHandleMsg handleMsg = handleCache.get(what);
        if (handleMsg == null || !isStartState() || obj == null) {
            return;
        }
        // Messages 503 and 118 are handled one after another through the serial executor
        if (what == 503 || what == 118) {
            final long start1 = System.currentTimeMillis();
            final long start2 = System.currentTimeMillis();
            YLKLog.i(TAG, "processMessage what=" + what + ",obj:" + obj + "handleMsg:" + handleMsg);
            SERIAL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    // State is checked again because the player may leave its started state while
                    // the task waits in the queue.
                    if (handleMsg != null && isStartState() && obj != null) {
                        // start1 and start2 are taken back to back, so cost1 is roughly the queue
                        // wait and cost2 is that wait plus the handle time. For example, a task
                        // queued at 1000 ms that runs at 1030 and takes 20 to handle gives cost1
                        // 30 and cost2 50.
                        long cost1 = System.currentTimeMillis() - start1;
                        handleMsg.handle(obj);
                        long cost2 = System.currentTimeMillis() - start2;
                        YLKLog.i(TAG, "cost1:" + cost1 + ",cost2=" + cost2 + ",what=" + what + ",obj:" + obj + ",handleMsg:" + handleMsg);
                    }
                }
            });
            return;
        }
        // Other codes go straight onto the main thread with the same re-check. They are not
        // ordered against the serial queue's tasks, which jump to the front of the main queue.
        RunInMain.dispatch(new Runnable() {
            @Override
            public void run() {
                if (handleMsg != null && isStartState() && obj != null) {
                    handleMsg.handle(obj);
                }
            }
        });
    }

    protected void iterateViewerEventHandlers(CollectionUtils.Visitor<ViewerEventHandler> visitor) {
        synchronized (this.viewerEventHandlers) {
            CollectionUtils.iterate(this.viewerEventHandlers, visitor);
        }
    }

    /**
     * Unlike the other iterate methods, this one catches and logs any exception from a visitor
     * instead of letting it reach the caller.
     */
    protected void iterateQosEventHandlers(CollectionUtils.Visitor<QosEventHandler> visitor) {
        try {
            synchronized (this.qosEventHandlers) {
                CollectionUtils.iterate(this.qosEventHandlers, visitor);
            }
        } catch (Exception e) {
            YLKLog.e(TAG, "iterateQosEventHandlers failed: %s", e);
        }
    }

    protected void iteratePlayerEventHandlers(CollectionUtils.Visitor<PlayerEventHandler> visitor) {
        synchronized (this.playerEventHandlers) {
            CollectionUtils.iterate(this.playerEventHandlers, visitor);
        }
    }

    protected void iterateStreamEventHandlers(CollectionUtils.Visitor<StreamEventHandler> visitor) {
        synchronized (this.streamEventHandlers) {
            CollectionUtils.iterate(this.streamEventHandlers, visitor);
        }
    }

    /**
     * Gives a log label for a subscribe status; a code that matches none of the four constants
     * comes back as its decimal text. The two helpers below work the same way.
     */
    protected static String subscribeStatus(int status) {
        if (status == LiveStreamLineLib.SubscribeStatus.SUCCESS) {
            return "Success";
        } else if (status == LiveStreamLineLib.SubscribeStatus.ERROR) {
            return "Error";
        } else if (status == LiveStreamLineLib.SubscribeStatus.FAILED) {
            return "Failed";
        } else if (status == LiveStreamLineLib.SubscribeStatus.CANCEL) {
            return "Cancel";
        }
    	return "" + status;
    }

    protected static String videoStreamStatus(int status) {
        if (status == LiveStreamLineLib.VideoStreamStatus.ARRIVE) {
            return "Arrive";
        } else if (status == LiveStreamLineLib.VideoStreamStatus.START) {
            return "Start";
        } else if (status == LiveStreamLineLib.VideoStreamStatus.STOP) {
            return "Stop";
        }
        return "" + status;
    }

    protected static String audioStreamStatus(int status) {
        if (status == LiveStreamLineLib.AudioStreamStatus.UID_CHANGE) {
            return "UID_CHANGE";
        } else if (status == LiveStreamLineLib.AudioStreamStatus.START) {
            return "START";
        } else if (status == LiveStreamLineLib.AudioStreamStatus.STOP) {
            return "STOP";
        }
        return "" + status;
    }

    private static class MsgHandlerThread extends HandlerThread {
        public MsgHandlerThread(String name, int priority) {
            super(name, priority);
            start();
        }
    }

    /**
     * Runs submitted tasks one at a time on the main thread. Each task is wrapped so that
     * scheduleNext runs in finally after it, even when it throws, and mActive stays non-null while
     * a task is posted or running. If A and then B are submitted while the queue is idle, A is
     * posted and B is queued; B is posted only once A ends.
     */
    private static class SerialExecutor implements Executor {
        final ArrayDeque<Runnable> mTasks = new ArrayDeque<>();
        Runnable mActive;

        @Override
        public synchronized void execute(final Runnable task) {
            mTasks.offer(new Runnable() {
                @Override
                public void run() {
                    try {
                        task.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });
            if (mActive == null) {
                scheduleNext();
            }
        }

        protected synchronized void scheduleNext() {
            if ((mActive = mTasks.poll()) != null) {
                // Posted to the front of the main queue, so it runs ahead of main-thread work that
                // is already waiting there.
                RunInMain.dispatchAtFrontOfQueue(mActive);
            }
        }
    }
}
