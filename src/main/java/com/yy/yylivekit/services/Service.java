/*
 * Runs request and response exchanges and broadcast delivery over a protocol service channel
 * through one shared Service instance. A launch builds a task with a fresh operation id and
 * submits it to a small executor. The task waits for the channel to report its ready state, stores
 * the operation with its retry strategy and completion under that id, packs and sends the request,
 * and schedules a timeout check on the main thread. A watcher registered in the constructor
 * receives channel events: state events update the shared ready flag and semaphore, and data
 * events are decoded and matched back to a pending operation or routed to registered broadcast
 * handlers. Whichever path first removes an operation from the pending table is the only one that
 * handles it.
 */
package com.yy.yylivekit.services;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.Channel;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;
import com.yy.common.yyp.ProtocolUnpacker.UnpackException;
import com.yy.yylivekit.services.retrystrategies.RetryFixedCounts;
import com.yy.yylivekit.services.retrystrategies.RetryNone;
import com.yy.yylivekit.services.retrystrategies.RetryStrategy;
import com.yy.yylivekit.threading.Dispatcher;
import com.yy.yylivekit.threading.RunInMain;
import com.yy.yylivekit.utils.Cleanup;
import com.yy.yylivekit.utils.Mob;
import com.yy.yylivekit.utils.Triple;
import com.bratevik.base.IWatcher;
import com.bratevik.base.ProtoEvent;
import com.bratevik.outlet.ProtoManager;
import com.bratevik.outlet.SvcEvent;
import com.bratevik.outlet.SvcRequest;
import com.bratevik.utils.FP;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import junit.framework.Assert;

/**
 * 发起SVC服务、接受SVC服务的响应、广播的基本类。
 * <p>
 * APP 直接使用这个类完成SVC相关的交互操作
 */
public class Service {
    private static final String TAG = "Service";

    //用于生成操作ID的TOKEN
    private static AtomicInteger nextOpId = new AtomicInteger((int) (System.currentTimeMillis() & 0xFFFF));

    /**
     * Starts with no permits. Each channel state event reporting STATE_READY releases one permit,
     * which lets one waiting launch task proceed.
     */
    private static Semaphore serviceState = new Semaphore(0);
    private static final int STATE_READY = 2;
    /**
     * Holds the most recent state value from a channel state event. It is static and volatile so
     * that isReady() reads the latest write from any thread.
     */
    private static volatile int channelState = 0;


    private ExecutorService executor;
    private final int mThreadsSize = 3;
    private final int mCapacity = 3;


    /**
     * Replaces the pool that later launches submit to. Tasks already submitted stay on the
     * executor they were given to.
     */
    public void setExtraExecutor(ExecutorService extraExecutor) {
        YLKLog.i(TAG, "setExtraExecutor() called with: extraExecutor = [" + extraExecutor + "]");
        this.executor = extraExecutor;
    }

    synchronized ExecutorService getExecutor() {
        if (executor == null) {
            // Builds the default pool lazily on first use, with 3 fixed threads and a bounded
            // queue of 3. With 3 tasks running and 3 queued, submitting a seventh drops the oldest
            // queued task without running it.
            executor = new ThreadPoolExecutor(mThreadsSize, mThreadsSize, 0L, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(mCapacity), new YlkDefaultThreadFactory("Ylk"), new ThreadPoolExecutor.DiscardOldestPolicy());
        }

        return executor;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Used in place of a null completion, so the launch and retry code can call its no-op
     * callbacks without checking for null.
     */
    private static final LaunchCompletion entryCompletion = new LaunchCompletion() {
    };
    /**
     * Collects teardown actions. setupWatcher pushes the watcher revocation here.
     */
    private final Cleanup closures = new Cleanup(getClass().getSimpleName());
    /**
     * Pending operations keyed by operation id. Access is guarded by synchronizing on this object.
     */
    private final OperationTriples operations = new OperationTriples();
    /**
     * Broadcast handlers keyed by the "type|max|min" string from broadcastID. Access is guarded by
     * synchronizing on this map.
     */
    private final Map<String, List<Broadcast>> broadcasts = new HashMap<>();
    /**
     * By default, response processing is handed to RunInMain. setDispatcher can replace it.
     */
    private Dispatcher dispatcher = new Dispatcher() {
        @Override
        public void dispatch(Runnable runnable) {
            RunInMain.dispatch(runnable);
        }
    };
    /**
     * Read each time a launch overload builds its default RetryFixedCounts and each time a task
     * builds a RetryNone. A change therefore affects only launches made after it.
     */
    private int timeoutInterval = 5000;


    /**
     * 单例实现
     */
    private static class Holder {
        /**
         * Created on the first call to instance(). Its constructor registers the channel watcher
         * at that moment.
         */
        private static final Service instance = new Service();
    }

    public static Service instance() {
        return Holder.instance;
    }


    /**
     * 指定 SVC响应后二次处理的调度方式
     */
    public Service setDispatcher(Dispatcher dispatcher) {
        Assert.assertNotNull("dispatcher而参数不能为空", dispatcher);
        this.dispatcher = dispatcher;
        return this;
    }


    /**
     * 指定SVC请求的超时时间，单位毫秒
     */
    public Service setTimeoutInterval(int millis) {
        Assert.assertTrue("请求超时小于1秒几乎是无意义的", millis >= 1000);
        timeoutInterval = millis;
        return this;
    }


    /**
     * 最简单的发起SVC调用, 不关心请求结果
     */
    public void launch(Operation operation) {
        launch(operation, null);
    }

    public void launch(Operation operation, LaunchCompletion completion) {
        // The default strategy is built with a count of 3 and the timeout interval in effect at
        // this call.
        launch(operation, completion, new RetryFixedCounts(3, timeoutInterval));
    }


    /**
     * 支持完全自定义的发起SVC请求
     */
    public void launch(Operation operation, LaunchCompletion completion, RetryStrategy retryStrategy) {
        // Each call, retries included, takes a new operation id. A retried request therefore
        // carries a different id from the one that timed out.
        Runnable runnableOp = generateOperationTask(nextOpId(), operation, completion, retryStrategy);
        getExecutor().submit(runnableOp);

    }


    /**
     * 响应通过URI匹配的SVC请求
     */
    public void launch(UriOperation operation) {
        launch(operation, null, new RetryFixedCounts(3, timeoutInterval));
    }

    public void launch(UriOperation operation, LaunchCompletion completion, RetryStrategy retryStrategy) {
        int opId = nextOpId();
        // Records which uri this operation id waits for, so that a response carrying only the uri
        // can be traced back to this id. popOperation and opIdFromUri remove the entry again.
        synchronized (opIdToUri) {
            opIdToUri.put(opId, operation.uriOpId());
        }
        Runnable runnableOp = generateOperationTask(opId, operation, completion, retryStrategy);
        getExecutor().submit(runnableOp);
    }

    private Runnable generateOperationTask(final int opId, final Operation op, final LaunchCompletion completion, final RetryStrategy retryStrategy) {
        return new Runnable() {
            @Override
            public void run() {
                // The fallbacks are resolved at run time. A null strategy becomes a RetryNone
                // using the timeout interval current when the task runs.
                LaunchCompletion l = completion == null ? entryCompletion : completion;
                RetryStrategy r = retryStrategy == null ? new RetryNone(timeoutInterval) : retryStrategy;
                try {
                    YLKLog.i(TAG, "Service launch op: type=" + op.type() + ",max=" + op.serviceNumber() + ",min=" + op.jobNumber());
                    // When the channel is already ready, no permit is taken and the task goes
                    // straight to sending.
                    if (!isReady()) {
                        // 最多等待3次，每次2秒，直到SVC通道就绪
                        AtomicInteger times = new AtomicInteger(0);
                        boolean acquired = false;
                        // Makes at most three tryAcquire calls of 2 seconds each, for up to 6
                        // seconds. It stops early once a permit is obtained.
                        while (times.getAndIncrement() < 3 && !acquired) {
                            acquired = serviceState.tryAcquire(2, TimeUnit.SECONDS);
                        }
                        // Without a permit, the task still proceeds if the channel became ready
                        // during the wait. Otherwise the exception routes it to the SvcUnReady
                        // failure below.
                        if (!acquired && !isReady()) {
                            throw new Exception("Launch service State permission false!! type=" + op.type() + ",max=" + op.serviceNumber() + ",min=" + op.jobNumber());
                        }
                    }
                } catch (Throwable throwable) {
                    YLKLog.e("YLK", "Launch Throwable:" + throwable);
                    // Clears any uri mapping stored for this id by the UriOperation launch, since
                    // the operation was never pushed.
                    popOperation(opId);
                    l.onLaunchFailed(LaunchFailure.SvcUnReady, "SvcUnReady Exception, Request be cancel");
                    return;
                }

                // Sends the request before the timeout check is scheduled. The check is posted
                // only once the operation is stored and can be found.
                pushOperation(opId, op, r, l);
                handleRetry(opId, op, l, r);
            }
        };
    }


    /**
     * 注册广播的处理逻辑，可以处理多个广播
     */
    public void register(Broadcast broadcast) {
        // Several handlers may share one id. Each is appended to that id's list, so registering
        // the same handler twice makes it run twice per broadcast.
        synchronized (broadcasts) {
            String id = broadcastID(broadcast);
            YLKLog.i("YLK", "register broadcastID:" + id + "," + broadcasts.get(id));
            List<Broadcast> broadcastList = broadcasts.get(id);
            if (broadcastList == null) {
                broadcastList = new ArrayList<>();
                broadcasts.put(id, broadcastList);
            }
            broadcastList.add(broadcast);
        }
    }

    /**
     * 取消注册
     */
    public void unregister(Broadcast broadcast) {
        synchronized (broadcasts) {
            String broadcastID = broadcastID(broadcast);
            List<Broadcast> broadcastList = broadcasts.get(broadcastID(broadcast));
            // An id with no list fails here, for example a handler that was never registered or
            // whose list was already emptied.
            Assert.assertTrue("没有对应的NotificationHandle", broadcastList != null);
            broadcastList.remove(broadcast);
            // Drops the map entry once its last handler is gone, so handleBroadcast finds nothing
            // for that id.
            if (FP.empty((Collection) broadcastList)) {
                broadcasts.remove(broadcastID);
            }
        }
    }


    private Service() {
        setupWatcher();
    }


    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        teardown();
    }


    /**
     * 清理资源
     */
    private void teardown() {
        // Flushes the Cleanup registry, where setupWatcher pushed the watcher revocation.
        closures.flush(null);
    }


    /**
     * 超时重试机制
     */
    private void handleRetry(final int opId, final Operation op, final LaunchCompletion launchCompletion, final RetryStrategy retryStrategy) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Finds nothing when a response or a failure already removed the operation. The
                // timeout then does nothing.
                final OperationTriple triple = popOperation(opId);
                if (triple == null)
                    return;

                // When the strategy still allows a retry, the same operation, completion and
                // strategy object are launched again under a new id. Otherwise RequestTimeout is
                // reported.
                if (triple.b.consumeOnce()) {
                    YLKLog.i("YLK", "Service Timeout! Operation will retry: " + op.getClass().getSimpleName() + ",max=" + op.serviceNumber() + ",min=" + op.jobNumber());
                    // Relaunches a UriOperation through its own overload so that a fresh uri
                    // mapping is stored for the new id.
                    if (op instanceof UriOperation) {
                        launch((UriOperation) op, launchCompletion, retryStrategy);
                    } else {
                        launch(op, launchCompletion, retryStrategy);
                    }
                } else {
                    YLKLog.e("YLK", "Service Timeout! Operation discard: " + op.getClass().getSimpleName() + ",max=" + op.serviceNumber() + ",min=" + op.jobNumber());

                    LaunchFailure error = LaunchFailure.RequestTimeout;
                    String msg = "Service Timeout: " + op.getClass().getSimpleName();

                    launchCompletion.onLaunchFailed(error, msg);
                }
            }
        };
        // The wait before this check comes from the strategy's intervalMillis(), and it runs on
        // the main looper.
        mainHandler.postDelayed(runnable, retryStrategy.intervalMillis());
    }


    /**
     * broadcast唯一标识
     */
    private String broadcastID(Broadcast broadcast) {
        // Builds ids such as "5|10|2" for service type 5, number 10 and job 2. It must produce the
        // same text as the numeric overload below, because register and handleBroadcast look up
        // the map with these two forms.
        return String.format(Locale.getDefault(), "%s|%s|%s", broadcast.serviceType(), broadcast.serviceNumber(), broadcast.jobNumber());
    }

    private String broadcastID(int serviceType, int max, int min) {
        return String.format(Locale.getDefault(), "%s|%s|%s", serviceType, max, min);
    }

    /**
     * 注册SVC事件监听
     */
    private void setupWatcher() {
        final IWatcher watcher = new IWatcher() {
            @Override
            public void onEvent(ProtoEvent event) {
                // Expects every event delivered to this watcher to carry module type 4.
                Assert.assertEquals("通过svc.watch观察的请求，返回只能是SVC响应", 4, event.modType());
                processSvcState(event);
                if (isServiceDataResponse(event)) {
                    processSvcData((SvcEvent.SvcDataEvent) event);
                }
            }

            private void processSvcState(ProtoEvent event) {
                // Only events with module type 4 and event type 4 are treated as channel state
                // changes and cast to ChannelStateEvent.
                if (event.modType() == 4 && event.eventType() == 4) {
                    SvcEvent.ChannelStateEvent stat = (SvcEvent.ChannelStateEvent) event;
                    int old = channelState;
                    channelState = stat.state;
                    // The state value indexes this name list. STATE_READY, which is 2, maps to
                    // "Ready".
                    String[] stateStr = {"Init", "Connecting", "Ready", "Reconnecting", "Error", "Connected"};
                    YLKLog.i("YLK", "Service processSvcState changed: " + stateStr[old] + " -> " + stateStr[stat.state]);

                    // Releases one permit for each ready event. Launch tasks that miss a permit
                    // rely on their isReady() check after waiting.
                    if (channelState == STATE_READY) {
                        serviceState.release();
                        YLKLog.i("YLK", "Service processSvcState STATE_READY");
                    }
                }
            }

            private void processSvcData(final SvcEvent.SvcDataEvent svcData) {
                // Responses of service type 10557 carry a uri rather than app data. They are
                // matched through opIdToUri and handled with minor set to -1.
                if (svcData.serviceType == 10557) {
                    Mob.decodeResponseUri(svcData.data, new Mob.ResponseUriHandler() {
                        @Override
                        public void onDecodeSuccess(int uri, byte[] payload) {
                            int opId = opIdFromUri(uri);
                            // opIdFromUri returns -1 when no pending launch waits for this uri.
                            if (opId > 0) {
                                handleJobResponse(opId, -1, payload);
                            } else {
                                YLKLog.i(TAG, "[decodeResponseUri] onDecodeSuccess() opId invalid");
                            }
                        }

                        @Override
                        public void onDecodeFailed() {
                            YLKLog.i(TAG, "[decodeResponseUri] onDecodeFailed() called");
                        }
                    });
                } else {
                    Mob.decodeResponse(svcData.data, new Mob.ResponseHandler() {
                        @Override
                        public void onDecodeSuccess(int major, int minor, String data0, byte[] data1) {
                            YLKLog.i(TAG, "launch onDecodeSuccess() max:" + major + ",min:" + minor);
                            // A decoded message with app data is a reply to a request sent by
                            // pushOperation. One without app data is treated as a broadcast.
                            if (data0 != null) {
                                // Only app data produced by appDataFromOpId starts with "YLK".
                                // Replies carrying other app data are ignored.
                                if (canHandleResponse(data0)) {
                                    handleJobResponse(opIdFromAppData(data0), minor, data1);
                                }
                            } else {
                                handleBroadcast(svcData.serviceType, major, minor, data1);
                            }
                        }

                        @Override
                        public void onDecodeFailed() {
                            YLKLog.i(TAG, "onDecodeFailed() called");
                        }
                    });
                }

            }

            private boolean isServiceDataResponse(ProtoEvent event) {
                // Event type 1 under module type 4 marks a data event, which is cast to
                // SvcDataEvent.
                return event.modType() == 4 && event.eventType() == 1;
            }

            private boolean canHandleResponse(String appData) {
                return appData.startsWith("YLK");
            }
        };
        YLKLog.i(TAG, "Service setupWatcher");
        ProtoManager.instance().getSvc().watch(watcher);
        // Keeps the watcher reference so that teardown can revoke the same instance.
        closures.push("revoke watcher", new Runnable() {
            @Override
            public void run() {
                ProtoManager.instance().getSvc().revoke(watcher);
            }
        });
    }


    /**
     * 处理广播
     */
    private void handleBroadcast(int serviceType, int major, int minor, byte[] payload) {
        String broadcastID = broadcastID(serviceType, major, minor);
        List<Broadcast> broadcastList;
        synchronized (broadcasts) {
            List<Broadcast> registered = broadcasts.get(broadcastID);
            // Copies the handler list under the lock and iterates over the copy outside it.
            // Handlers can therefore register or unregister during process() without disturbing
            // this loop.
            broadcastList = registered == null ? null : new ArrayList<>(registered);
        }
        if (broadcastList == null) {
            return;
        }

        for (Broadcast broadcast : broadcastList) {
            broadcast.process(new ProtocolUnpacker(payload));
        }
    }

    /**
     * 处理SVC 的响应
     */
    private void handleJobResponse(int opId, final int minor, byte[] payload) {
        // Removing the operation first makes a later timeout check find nothing, so a replied
        // operation is not retried.
        final OperationTriple triple = popOperation(opId);
        if (triple == null) {
            YLKLog.e(TAG, "handleJobResponse() triple is nil: minorType=" + minor);
            return;
        }


        final Operation op = triple.a;
        final LaunchCompletion completion = triple.c;
        // Jsonp operations get a JsonUnpack, whose popString returns all remaining bytes as one
        // UTF-8 string.
        final ProtocolUnpacker unpack = Operation.PackType.Jsonp.equals(op.type()) ? new JsonUnpack(payload) : new ProtocolUnpacker(payload);

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    op.processResponse(minor, unpack);
                    completion.onLaunchSuccess();
                } catch (Throwable throwable) {
                    YLKLog.e(TAG, "Service processResponse exception: " + throwable);

                    LaunchFailure error = LaunchFailure.ResponseError;
                    String msg = "处理Service请求时发生了异常";
                    completion.onLaunchFailed(error, msg);
                }
            }
        };
        // Operations with service number 9701 and job 3 are processed directly on the thread that
        // delivered the event. All others go through the dispatcher.
        if (shouldRunInWork(op)) {
            YLKLog.i(TAG, "Service shouldRunInWork max:" + op.serviceNumber() + ",min:" + op.jobNumber());
            runnable.run();
        } else {
            dispatcher.dispatch(runnable);
        }

    }

    /**
     * Null-safe: a null operation goes to the dispatcher.
     */
    private static boolean shouldRunInWork(Operation op) {
        return op != null && op.serviceNumber() == 9701
                && op.jobNumber() == 3;
    }

    /**
     * The three numbers that identify a request or broadcast target. broadcastID joins them to key
     * the handler map.
     */
    interface Job {
        int serviceType();

        int serviceNumber();

        int jobNumber();
    }


    /**
     * 发起SVC请求时的数据封装
     */
    //额外加频道参数，YLK设置的时候需要参数
    public interface Operation extends Job {
        enum PackType {
            Normal, Jsonp
        }

        PackType type();

        Channel channel();

        void packRequest(ProtocolPacker pack);

        void processResponse(int minor, ProtocolUnpacker unpack);
    }


    /**
     * An operation whose reply is matched by the uri returned from uriOpId() instead of by
     * embedded app data.
     */
    public interface UriOperation extends Operation {
        int uriOpId();
    }


    /**
     * a is the operation, b its retry strategy and c its completion, as read by handleRetry and
     * handleJobResponse.
     */
    private static final class OperationTriple extends Triple<Operation, RetryStrategy, LaunchCompletion> {
        OperationTriple(Operation a, RetryStrategy b, LaunchCompletion c) {
            super(a, b, c);
        }
    }

    private void pushOperation(int opId, Operation op, RetryStrategy retryStrategy, LaunchCompletion launchCompletion) {
        synchronized (operations) {
            // Stored before sending so that a fast reply can already find the operation under its
            // id.
            operations.put(opId, new OperationTriple(op, retryStrategy, launchCompletion));
        }
        Channel chs = op.channel();
        // A null channel sends 0 for both top and sub.
        long top = chs == null ? 0 : chs.top;
        long sub = chs == null ? 0 : chs.sub;
        ProtocolPacker pack = new ProtocolPacker();
        op.packRequest(pack);
        byte[] payload;
        // Type 10557 sends the packed bytes as they are. Other types wrap them with
        // Mob.encodeRequest together with the numbers, sub and app data.
        if (op.serviceType() == 10557) {
            payload = pack.toBytes();
        } else {
            // For example, operation id 1234 gives the app data "YLK1234", which returns in the
            // reply's data0.
            String data0 = appDataFromOpId(opId);
            payload = Mob.encodeRequest(op.serviceNumber(), op.jobNumber(), sub, data0, pack.toBytes());
        }
        SvcRequest.SvcDataReq req = new SvcRequest.SvcDataReq(op.serviceType(), top, sub, payload);
        ProtoManager.instance().getSvc().sendRequest(req);
    }

    private static final class OperationTriples extends SparseArray<OperationTriple> {
    }

    private OperationTriple popOperation(int opId) {
        // Clears the uri mapping on every removal, including when no operation was stored.
        removeUriMapping(opId);
        synchronized (operations) {
            // The lookup and the removal share one lock, so only one caller can obtain a given
            // triple.
            if (operations.get(opId) == null) {
                return null;
            }
            OperationTriple triple = operations.get(opId);
            operations.remove(opId);
            return triple;
        }
    }

    private String appDataFromOpId(int opId) {
        return "YLK" + opId;
    }

    /**
     * Reverses appDataFromOpId: "YLK1234" parses back to 1234. Text after the prefix that is not a
     * number throws NumberFormatException.
     */
    private int opIdFromAppData(String appData) {
        return Integer.parseInt(appData.substring("YLK".length()));
    }

    /**
     * Maps an operation id to the uri it waits for, guarded by synchronizing on itself.
     */
    private final SparseArray<Integer> opIdToUri = new SparseArray<>();

    private int opIdFromUri(int uri) {
        synchronized (opIdToUri) {
            int opId = -1;
            // A linear scan that returns the first id mapped to this uri and removes that mapping.
            // For example, with {7:300}, uri 300 returns 7 and leaves the map empty.
            final int N = opIdToUri.size();
            for (int i = 0; i < N; ++i) {
                Integer thatUri = opIdToUri.valueAt(i);
                if (uri == thatUri) {
                    opId = opIdToUri.keyAt(i);
                    break;
                }
            }
            // The mapping is removed only for positive ids.
            if (opId > 0) {
                opIdToUri.remove(opId);
            }
            return opId;
        }
    }

    private void removeUriMapping(int opId) {
        synchronized (opIdToUri) {
            opIdToUri.remove(opId);
        }
    }

    /**
     * Atomic, so concurrent launches never receive the same id.
     */
    private static int nextOpId() {
        return nextOpId.getAndAdd(1);
    }

    public interface Broadcast extends Job {
        void process(ProtocolUnpacker unpack);
    }

    /**
     * Both callbacks default to doing nothing, so callers override only what they need.
     */
    public abstract static class LaunchCompletion {
        public void onLaunchSuccess() {
        }

        public void onLaunchFailed(LaunchFailure error, String msg) {
        }
    }


    /**
     * True only while the last channel state event reported STATE_READY.
     */
    public static boolean isReady() {
        return channelState == STATE_READY;
    }

    /**
     * 请求失败的几种类型
     */
    public enum LaunchFailure {
        /**
         * 响应超时
         */
        RequestTimeout,

        /**
         * 处理响应时产生异常
         */
        ResponseError,


        /**
         * Svc通道未就绪
         */
        SvcUnReady

    }

    /**
     * Reads a Jsonp payload as text. popString consumes everything left in the buffer, so a second
     * call returns an empty string.
     */
    public static class JsonUnpack extends ProtocolUnpacker {

        public JsonUnpack(byte[] payload) {
            super(payload, 0, payload.length);
        }

        @Override
        public String popString() {
            try {
                int N = buffer.remaining();
                byte[] bytes = new byte[N];
                buffer.get(bytes);
                return new String(bytes, "utf-8");
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is supported by every Java platform, so this branch only completes the
                // checked conversion.
                throw new UnpackException();
            }
        }
    }

    /**
     * 默认线程池使用的线程工厂
     * */
    static class YlkDefaultThreadFactory implements ThreadFactory {
        /**
         * Numbers threads from 1, for example "Ylk-thread-1", "Ylk-thread-2".
         */
        final AtomicInteger threadNumber = new AtomicInteger(1);
        final String namePrefix;


        YlkDefaultThreadFactory(String name){
            namePrefix = name;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, namePrefix + "-thread-" + threadNumber.getAndIncrement());
            // New threads inherit daemon status and priority from the creating thread. Both are
            // reset so that pool threads are non-daemon at normal priority.
            if (t.isDaemon())
                t.setDaemon(false);
            if (t.getPriority() != Thread.NORM_PRIORITY)
                t.setPriority(Thread.NORM_PRIORITY);
            return t;
        }
    }

}
