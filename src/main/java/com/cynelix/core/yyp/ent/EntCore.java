/*
 * Sends protocol requests over the service channel and matches replies back to them. Each send
 * wraps the protocol in a MobPacket whose header appData serves as the request key, stores a
 * PendingRequest under that key in pendingContexts, and arms a main-looper timer carrying that
 * request. Incoming data reaches onSvcData, and a ReceiveTask decodes it, finds the protocol class
 * and completes the matching request, while the timeout handler instead retries or fails it. Both
 * paths remove the key from the shared map and go on only if that removal found it, so a reply and
 * a timeout never both complete the same key. The constructor registers with NotificationCenter
 * and release unregisters it.
 */
package com.cynelix.core.yyp.ent;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.metrics.MetricsConst;
import com.cynelix.core.metrics.MetricsReporter;
import com.cynelix.core.yyp.PendingRequest;
import com.cynelix.core.yyp.ProtocolInfoResolver;
import com.cynelix.core.yyp.ProtocolMapper;
import com.cynelix.core.yyp.SvcUtils;
import com.cynelix.core.yyp.SvcWatcher;
import com.cynelix.core.yyp.retry.BackoffRetryPolicy;
import com.cynelix.core.yyp.retry.SingleAttemptRetryPolicy;
import com.cynelix.core.yyp.base.EntRetryPolicy;
import com.cynelix.core.yyp.base.IEntClient;
import com.cynelix.core.yyp.base.IEntCore;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.cynelix.core.yyp.base.ISvcDataClient;
import com.cynelix.core.yyp.base.ServiceApp;
import com.cynelix.core.yyp.error.EntError;
import com.cynelix.core.yyp.error.EntNoConnectionError;
import com.cynelix.core.yyp.error.EntTimeoutError;
import com.cynelix.core.yyp.protos.PMobcli;
import com.cynelix.core.yyp.protos.PMobcli.MobPacket;
import com.cynelix.core.yypTest.SvcTestCoreImpl;
import com.cynelix.core.yypTest.protocol.SvcRequest;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.FP;
import com.yy.common.util.NetworkUtils;
import com.yy.common.util.NumberParser;
import com.yy.common.util.SafeDispatchHandler;
import com.yy.common.util.task.TaskRunner;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.common.yyp.ProtocolStream;
import com.yy.common.yyp.Uint16;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.trace.TraceLogClient;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EntCore implements IEntCore {
   

    /**
     * Decodes one raw packet and dispatches it to observers and to any waiting request; every
     * failure, decode errors included, is caught and only logged.
     */
    static class ReceiveTask implements Runnable {

        private EntCore core;
        private byte[] data;

        ReceiveTask(EntCore core, byte[] data) {
            this.core = core;
            this.data = data;
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void run() {
            try {
                PMobcli.MobPacket packet = new PMobcli.MobPacket();
                packet.unString(new ProtocolStream(data));
                final ProtocolStream bodyStream = new ProtocolStream(packet.body);
                int maxType = packet.head.maxType.intValue();
                int minType = packet.head.minType.intValue();
                String appData = packet.head.getAppData();

                // Stays null for replies without appData; these are treated as unsolicited and
                // still reach the onReceive observers below.
                PendingRequest pendingRequest = null;
                if (debugEnabled) {
                    TraceLogClient.getInstance().traceYyp(String.format("recv Resp,max.min=%d.%d,appData=%s", maxType, minType, appData));
                }
                if (appData == null) {
                    if (debugEnabled) {
                        LogHelper.logVerbose("EntCore","recv Resp,max.min=%d.%d,appData=null", maxType, minType);
                        TraceLogClient.getInstance().traceYyp(String.format("recv Resp,max.min=%d.%d,appData=null", maxType, minType));
                    }
                } else {
                    // Lookup only: the entry is removed later, after the body decodes, so a decode
                    // failure leaves the request to its timer and retry path.
                    pendingRequest = core.getPendingContexts().get(appData);
                    if (pendingRequest != null) {
                        // Records the current time on the request, the same setter the timeout
                        // handler uses to mark the end.
                        pendingRequest.setSentTime(System.currentTimeMillis());
                        if (debugEnabled) {
                            TraceLogClient.getInstance().traceYyp(String.format("Resp OK,max.min=%d.%d,appData=%s", maxType, minType, appData));
                        }

                    } else {
                        if (debugEnabled) {
                            TraceLogClient.getInstance().traceYyp(String.format("Resp Timeout,max.min=%d.%d,appData=%s", maxType, minType, appData));
                        }
                        // A reply with no pending request is dropped: this header has no echo flag.
                        TraceLogClient.getInstance().traceYyp(String.format("Drop timeout message max=%d,min=%d,appdata=%s", maxType, minType, appData));
                        return;
                    }
                }

                // A reply whose max/min pair has no registered class is dropped after logging, and
                // any pending request stays in the map until its timer fires.
                Class<? extends IEntProtocol> protocolClazz = ProtocolMapper.forApp(core.serviceApp).lookup(maxType, minType);
                if (protocolClazz == null) {
                    LogHelper.logVerbose("EntCore","OnSvcData ProtosMapper can't not find max %d min %d appdata %s", maxType, minType, appData);

                    TraceLogClient.getInstance().traceYyp(String.format("OnSvcData ProtosMapper can't not find max %d min %d appdata %s", maxType, minType, appData));
                    return;
                }

                // newInstance needs an accessible no-argument constructor on each protocol class.
                IEntProtocol protocol = protocolClazz.newInstance();
                protocol.unString(bodyStream);

                if (pendingRequest != null) {
                    // Cancels the timer by token, since registerContext put this PendingRequest in
                    // the timeout message's obj.
                    core.timeoutHandler.removeCallbacksAndMessages(pendingRequest);
                    // The timeout handler may have removed the key first on the main looper; only
                    // the side whose remove returns the entry completes the request.
                    if (core.getPendingContexts().remove(appData) == null) {
                        TraceLogClient.getInstance().traceYyp(String.format("Drop timeout message max=%d,min=%d,appdata=%s", maxType, minType, appData));
                        return;
                    }
                }
                // For a matched reply the key is already gone, so this usually finds nothing; with
                // a null appData it does nothing.
                core.removeContext(appData);
                TraceLogClient.getInstance().traceYyp(String.format("onReceive Resp,max.min=%d.%d,entProtocol=%s", maxType, minType, protocol));
                // onReceive goes to observers for every decoded reply, matched or not; the context
                // callback, emitter and response metrics follow only for matched requests.
                NotificationCenter.INSTANCE.getObserver(IEntClient.class).onReceive(protocol);
                if (pendingRequest != null) {
                    NotificationCenter.INSTANCE.getObserver(IEntClient.class).onReceiveWithContext(protocol, pendingRequest);
                    SingleEmitter<IEntProtocol> emitter = pendingRequest.getEmitter();
                    if (emitter != null) {
                        emitter.onSuccess(protocol);
                    }
                    MetricsReporter.instance.reportResponse(pendingRequest.getRequestName(), protocol);
                }
            } catch (Throwable e) {
                LogHelper.logError("EntCore","onSvcData error", e);
                TraceLogClient.getInstance().traceYyp("onSvcData error" + Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Gates most trace and verbose logging; it is true and never changed here.
     */
    private static boolean debugEnabled = true;

    /**
     * Keyed by header appData and shared by the sending code, ReceiveTask and the timeout handler,
     * hence a ConcurrentHashMap.
     */
    protected Map<String, PendingRequest> pendingContexts = new ConcurrentHashMap<>();

    /**
     * Runs on the main looper; each message's obj is the PendingRequest whose timer ran out.
     */
    private Handler timeoutHandler = new SafeDispatchHandler(Looper.getMainLooper()) {
        @SuppressLint("DefaultLocale")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                PendingRequest pendingRequest = (PendingRequest) msg.obj;
                MobPacket request = pendingRequest.getRequest();
                EntRetryPolicy retryPolicy = pendingRequest.getRetryPolicy();
                IEntProtocol entProtocol = pendingRequest.getProtocol();
                // A failed removal means a reply already completed this request.
                if (pendingContexts.remove(request.head.getAppData()) == null) {
                    TraceLogClient.getInstance().traceYyp("Can't find EntContext, maybe receive data before.");
                    return;
                }
                // 设置PendingRequest 的结束时间
                pendingRequest.setSentTime(System.currentTimeMillis());
                EntTimeoutError timeoutError = new EntTimeoutError();
                // Read before retry, so the logged timeout is the one that just expired rather
                // than whatever value retry leaves in the policy.
                int currentTimeout = retryPolicy.getCurrentTimeout();
                try {

                    if (debugEnabled) {
                        int maxType = ProtocolInfoResolver.instance.getMaxType(entProtocol.getClass());
                        int minType = ProtocolInfoResolver.instance.getMinType(entProtocol.getClass());
                        TraceLogClient.getInstance().traceYyp(String.format("Req max.min=%d.%d timeout,(%d)retry", maxType, minType, retryPolicy.getCurrentRetryCount()));
                    }
                    // retry throws EntError once the policy refuses another attempt; the catch
                    // below then reports the original timeoutError to observers, the emitter and
                    // metrics and stops.
                    retry(retryPolicy, timeoutError);
                } catch (EntError e) {
                    int maxType = ProtocolInfoResolver.instance.getMaxType(entProtocol.getClass());
                    int minType = ProtocolInfoResolver.instance.getMinType(entProtocol.getClass());
                    LogHelper.logWarn("EntCore","ent protocol onError entProtocol:" + entProtocol);

                    TraceLogClient.getInstance().traceYyp(String.format("Ent protocol max.min=%d.%d recv %dms timeout, context:%s," +
                            "entProtocol: %s", maxType, minType, currentTimeout, request.head.getAppData(), entProtocol));

                    TraceLogClient.getInstance().traceYyp("ent protocol onError entProtocol:" + entProtocol);
                    NotificationCenter.INSTANCE.getObserver(IEntClient.class).onError(entProtocol, timeoutError);
                    NotificationCenter.INSTANCE.getObserver(IEntClient.class).onErrorWithContext(entProtocol, pendingRequest, timeoutError);
                    SingleEmitter<IEntProtocol> emitter = pendingRequest.getEmitter();
                    // Skips the emitter if its subscriber has already disposed.
                    if (emitter != null && !emitter.isDisposed()) {
                        emitter.onError(timeoutError);
                    }
                    MetricsReporter.instance.reportTimeout(pendingRequest.getRequestName(), MetricsConst.Code.Timeout.getCode());
                    return;
                }
                // The policy allowed another attempt: resend with the same policy object, which
                // builds a new packet, a new appData key and a new timer.
                send(entProtocol, retryPolicy);
            } catch (Throwable e) {
                LogHelper.logError("EntCore","Handler timeout msg error." , e);
                TraceLogClient.getInstance().traceYyp("Handler timeout msg error.\n" + Log.getStackTraceString(e));
            }
        }
    };

    /**
     * Its app id filters incoming data and is passed with every outgoing send.
     */
    protected ServiceApp serviceApp;

    /**
     * Overwritten in the constructor from SvcWatcher.channelState and on every channel state
     * event; sends compare it with STATE_READY.
     */
    protected IEntClient.SvcConnectState svcConnectState = IEntClient.SvcConnectState.STATE_UNKNOW_ERROR;

    public EntCore(ServiceApp serviceApp) {
        LogHelper.logVerbose("EntCore","constructor");
        this.serviceApp = serviceApp;
        // Registers the @Observe methods for ISvcDataClient events; release must be called to undo
        // this.
        NotificationCenter.INSTANCE.addObserver(this);

        svcConnectState = IEntClient.SvcConnectState.toSvcConnectState(SvcWatcher.channelState);
    }

    @Observe(cls = ISvcDataClient.class)
    public void onSvcData(int appId, byte[] data) {
        // Data for other apps is ignored; an environment with no mapping gives app id -1, which
        // then matches only data tagged -1.
        if (appId == serviceApp.getAppId()) {
            // Decoding is handed to TaskRunner as a ReceiveTask rather than done in this callback.
            TaskRunner.getInstance().execute(new ReceiveTask(this, data), 0);
        }
    }

    @Observe(cls = ISvcDataClient.class)
    public void onSvcChannelState(int channelState) {
        LogHelper.logVerbose("EntCore","SvcEvent.ETSvcChannelState=" + channelState);
        TraceLogClient.getInstance().traceYyp("SvcEvent.ETSvcChannelState=" + channelState);
        // Observers are told on every event, even when the state did not change.
        svcConnectState = IEntClient.SvcConnectState.toSvcConnectState(channelState);
        NotificationCenter.INSTANCE.getObserver(IEntClient.class).onSvcConnectChange(svcConnectState);
    }

    /**
     * Cancels the timer and then drops the entry for a key; null or empty keys are ignored.
     */
    private void removeContext(String appData) {
        if (appData != null && appData.length() > 0) {
            PendingRequest hasTimeout = pendingContexts.get(appData);
            if (hasTimeout != null) {
                timeoutHandler.removeCallbacksAndMessages(hasTimeout);
                TraceLogClient.getInstance().traceYyp(String.format("remove timeout check msg from handler,appData=%s", appData));
            }
            PendingRequest removed = pendingContexts.remove(appData);
            if (debugEnabled) {
                LogHelper.logInfo("EntCore","EntContext removed from map?(%b), appData=%s", removed != null,appData);
                TraceLogClient.getInstance().traceYyp(String.format("EntContext removed from map?(%b), appData=%s", ((null != removed) ? true : false), appData));
            }
        }
    }

    @Override
    public String sendDirectToSrv(IEntProtocol entProtocol, String testAppData) {
        // One attempt, no headers and maxRetry 0, so it is sent even when the connection is not
        // ready; testAppData only matters in the test environment.
        EntRetryPolicy retryPolicy = new SingleAttemptRetryPolicy();
        return sendWithAppData(entProtocol, retryPolicy, null, 0, null, testAppData);
    }

    @Override
    public String send(IEntProtocol entProtocol) {
        EntRetryPolicy retryPolicy = new SingleAttemptRetryPolicy();
        // A single-attempt policy combined with the default three not-ready retries.
        return send(entProtocol, retryPolicy, null);
    }

    @Override
    public String send(IEntProtocol entProtocol, EntRetryPolicy retryPolicy) {
        return send(entProtocol, retryPolicy, null);
    }

    @Override
    public String send(IEntProtocol entProtocol, EntRetryPolicy retryPolicy, Map<Uint16, String> headers) {
        // maxRetry 3 allows up to three waits of 3000 ms (about 9 s) for STATE_READY before the
        // request is sent regardless.
        return sendWithRetry(entProtocol, retryPolicy, headers, 3, null);
    }

    @Override
    public <T extends IEntProtocol> Single<T> send(IEntProtocol entProtocol, Class<T> responseCls) {
        // Nothing is sent until subscription; the reply or error arrives through the emitter
        // stored on the PendingRequest, is cast to responseCls (a mismatched type fails the Single
        // with ClassCastException), and is delivered on the main thread.
        return Single.create((SingleEmitter<Object> e) -> {
            sendWithEmitter(entProtocol, e);
        }).cast(responseCls).observeOn(AndroidSchedulers.mainThread());
    }

    private void sendWithEmitter(IEntProtocol entProtocol, SingleEmitter e) throws Exception {
        sendWithRetry(entProtocol, new SingleAttemptRetryPolicy(), null, 3, e);
    }

    public String sendWithRetry(IEntProtocol entProtocol, EntRetryPolicy retryPolicy, Map<Uint16, String> headers,
                                int maxRetry, SingleEmitter<IEntProtocol> emitter) {
        return sendWithAppData(entProtocol, retryPolicy, headers, maxRetry, emitter, null);
    }

    /**
     * Returns the request's appData, the key to pass to cancel, or null when the send was refused,
     * deferred or threw.
     */
    @SuppressLint("DefaultLocale")
    public String sendWithAppData(IEntProtocol entProtocol, EntRetryPolicy retryPolicy, Map<Uint16, String> headers,
                                  int maxRetry, SingleEmitter<IEntProtocol> emitter, String testAppData) {
        try {
            if (debugEnabled) {
                int maxType = ProtocolInfoResolver.instance.getMaxType(entProtocol.getClass());
                int minType = ProtocolInfoResolver.instance.getMinType(entProtocol.getClass());
                TraceLogClient.getInstance().traceYyp(String.format("send Ent ProReq,max.min=%d.%d", maxType, minType));
            }

            // With no network the request fails at once with EntNoConnectionError, without retries
            // or metrics, and nothing is registered.
            if (!NetworkUtils.isNetworkAvailable(BasicConfig.getInstance().getContext())) {
                TraceLogClient.getInstance().traceYyp(String.format("EntCore send message,network not available!"));
                EntNoConnectionError error = new EntNoConnectionError("network not available");
                NotificationCenter.INSTANCE.getObserver(IEntClient.class).onError(entProtocol, error);
                if (emitter != null && !emitter.isDisposed()) {
                    emitter.onError(error);
                }
                return null;
            }

            if (svcConnectState != IEntClient.SvcConnectState.STATE_READY) {
                LogHelper.logVerbose("EntCore","SvcConnect not ready,state=%d", svcConnectState.ordinal());

                TraceLogClient.getInstance().traceYyp(String.format("SvcConnect not ready,state=%d", svcConnectState.ordinal()));

                // While the service connection is not ready, retry after a delay;
                // once the retries are used up the request is sent anyway
                if (maxRetry > 0) {
                    // Each deferred attempt re-runs every check, network included; with maxRetry 3
                    // the tries come at 3 s, 6 s and 9 s, and at maxRetry 0 the packet is sent
                    // whatever the state. The caller already got null, so it has no key to cancel
                    // with.
                    timeoutHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (debugEnabled) {
                                int maxType = ProtocolInfoResolver.instance.getMaxType(entProtocol.getClass());
                                int minType = ProtocolInfoResolver.instance.getMinType(entProtocol.getClass());
                                LogHelper.logDebug("EntCore","SvcConnect not ready, retry req(maxRetry=%d),max.min=%d.%d", maxRetry, maxType, minType);
                                TraceLogClient.getInstance().traceYyp(String.format("SvcConnect not ready, retry req(maxRetry=%d)," +
                                        "max.min=%d.%d", maxRetry, maxType, minType));
                            }
                            sendWithRetry(entProtocol, retryPolicy, headers, maxRetry - 1, emitter);
                        }
                    }, 3000);
                    return null;
                }
            }

            ProtocolStream outputStream = new ProtocolStream();
            // The top channel id and the subSid are both read from the current channel when the
            // request is built.
            long channelTopSid = ChannelCore.getInstance().getChannelInfo().topSid;

            // Registers the pending request and arms its timer before anything is sent, so a send
            // that fails is still caught by the timeout and retry path.
            PendingRequest pendingRequest = createContext(entProtocol, outputStream, headers, ChannelCore.getInstance().getChannelInfo().subSid,
                    false, retryPolicy);
            pendingRequest.setEmitter(emitter);
            int err;
            // In the test environment a non-empty testAppData, passed in or read from preferences,
            // routes the request through SvcTestCoreImpl instead, and no request metric is
            // reported for it.
            if (BasicConfig.getInstance().isTestEnv()) {
                if (NumberParser.isNullOrEmpty(testAppData)) {
                    testAppData = getTestAppData(entProtocol);
                }
                if (NumberParser.isNullOrEmpty(testAppData)) {
                    err = SvcUtils.sendData(outputStream.toBytes(), serviceApp.getAppId(), (int) channelTopSid );
                    MetricsReporter.instance.reportRequest(pendingRequest.getRequest().head.getAppData(), entProtocol);
                } else {
                    err = SvcTestCoreImpl.getInstance().sendData(SvcRequest.fromProto(pendingRequest.getRequest(), serviceApp.getAppId()),  testAppData);
                }
            } else {
                err = SvcUtils.sendData(outputStream.toBytes(), serviceApp.getAppId(), (int) channelTopSid);
                MetricsReporter.instance.reportRequest(pendingRequest.getRequest().head.getAppData(), entProtocol);
            }
            // err is only traced; it does not change the return value.
            if (debugEnabled) {
                int maxType = ProtocolInfoResolver.instance.getMaxType(entProtocol.getClass());
                int minType = ProtocolInfoResolver.instance.getMinType(entProtocol.getClass());
                TraceLogClient.getInstance().traceYyp(String.format("send Ent state=%d,max.min=%d.%d", err, maxType, minType));
            }
            return pendingRequest.getRequest().head.getAppData();
        } catch (Throwable e) {
            LogHelper.logError("EntCore","Send ent protocol error", e);
            TraceLogClient.getInstance().traceYyp(String.format("Send ent protocol error" + Log.getStackTraceString(e)));
        }
        return null;
    }

    @Override
    public IEntClient.SvcConnectState getSvcConnectState() {
        return svcConnectState;
    }

    @SuppressLint("DefaultLocale")
    private PendingRequest createContext(IEntProtocol entProtocol, ProtocolStream output, Map<Uint16, String> headers,
                                         long subSid, boolean isDirect, EntRetryPolicy retryPolicy) {
        MobPacket packet = new MobPacket();
        // Header type ids come from the protocol class, not the instance.
        int maxType = ProtocolInfoResolver.instance.getMaxType(entProtocol.getClass());
        int minType = ProtocolInfoResolver.instance.getMinType(entProtocol.getClass());
        packet.head.maxType = new Uint16(maxType);
        packet.head.minType = new Uint16(minType);
        packet.head.setSubcid(subSid);
        packet.head.initAppData(!BasicConfig.getInstance().isTestEnv());
        packet.head.setPlatform();
        packet.head.setDeviceId();
        packet.head.setHdid();
        // The header has no timeout, flags or echo fields; the local timer uses getCurrentTimeout.
        packet.head.setTraceId();
        packet.head.setVersion();

        // Caller headers go into the header extension map; null or empty maps are skipped.
        if (!FP.isEmpty(headers)) {
            packet.head.extend.putAll(headers);
        }

        ProtocolStream bodyStream = new ProtocolStream();
        entProtocol.toString(bodyStream);
        packet.body = bodyStream.toBytes();

        // The body is serialised first, then the whole packet is written into output, which the
        // caller sends.
        packet.toString(output);

        PendingRequest pendingRequest = registerContext(entProtocol, retryPolicy, packet);
        // isTraceEnabled returns false here, so this trace runs only when a subclass overrides it.
        if (isTraceEnabled()) {
            String appData = packet.head.getAppData();
            TraceLogClient.getInstance().traceYyp(String.format("Send entProtocol max=%d,min=%d,appData=%s,entProtocol=%s", maxType, minType, appData, entProtocol.getClass().getSimpleName()));
        }
        LogHelper.logDebug("EntCore","warpMobPacket %d,%d trace-id:%s", maxType, minType, packet.head.getTraceId());
        TraceLogClient.getInstance().traceYyp(String.format("warpMobPacket %d,%d trace-id:%s", maxType, minType, packet.head.getTraceId()));
        return pendingRequest;
    }

    private PendingRequest registerContext(IEntProtocol entProtocol, EntRetryPolicy retryPolicy, MobPacket request) {
        // A null policy falls back to BackoffRetryPolicy.
        if (retryPolicy == null) {
            retryPolicy = new BackoffRetryPolicy();
        }
        Message msg = Message.obtain();
        PendingRequest pendingRequest = new PendingRequest(serviceApp, request, retryPolicy, entProtocol);

        pendingRequest.markStartTime();

        // Storing the PendingRequest as obj lets removeCallbacksAndMessages(pendingRequest) cancel
        // exactly this timer.
        msg.obj = pendingRequest;
        // The delay is the policy's current timeout in milliseconds.
        timeoutHandler.sendMessageDelayed(msg, retryPolicy.getCurrentTimeout());
        // Keyed by the header appData; a repeated key would replace the earlier entry.
        pendingContexts.put(request.head.getAppData(), pendingRequest);
        return pendingRequest;
    }

    /**
     * Asks the policy for another attempt; an EntError from it passes to the caller, otherwise the
     * new timeout is traced.
     */
    protected void retry(EntRetryPolicy retryPolicy, EntError error) throws EntError {
        try {
            retryPolicy.retry(error);
        } catch (EntError e) {
            throw e;
        }
        TraceLogClient.getInstance().traceYyp(String.format("Retry timeout " + retryPolicy.getCurrentTimeout()));
    }

    private Map<String, PendingRequest> getPendingContexts() {
        return pendingContexts;
    }

    /**
     * Stops the timeout and forgets the request, and the emitter is never signalled. A late reply
     * is then dropped.
     */
    @Override
    public void cancel(String appData) {
        removeContext(appData);
    }

    /**
     * Stops event delivery only; requests in flight keep their timers and map entries.
     */
    @Override
    public void release() {
        LogHelper.logVerbose("EntCore","release");
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * Reads preference ent_type_test as a map from maxType string to a map from minType string to
     * test appData, where a "0" entry covers every minType. For example, with {"12": {"0": "a",
     * "5": "b"}}, max 12 min 5 gives "a"; without the "0" entry it gives "b"; any other maxType
     * gives null.
     */
    private String getTestAppData(IEntProtocol entProtocol) {
        String appData = null;
        try {
            Integer maxType =ProtocolInfoResolver.instance.getMaxType(entProtocol.getClass());
            Integer minType =ProtocolInfoResolver.instance.getMinType(entProtocol.getClass());
            Map<String, Map<String, String>> typeMap = CommonPreferences.getInstance().getValue("ent_type_test", Map.class);
            if (typeMap == null || typeMap.isEmpty()) {
                return null;
            }
            Map<String, String> minMap = typeMap.get(String.valueOf(maxType));
            if (minMap == null || minMap.isEmpty()) {
                return null;
            }
            appData = minMap.get("0") != null ? minMap.get("0") : minMap.get(String.valueOf(minType)) ;
        } catch (Exception e) {
            LogHelper.logError("EntCore","get maxType map error", e);
            TraceLogClient.getInstance().traceYyp(String.format("get maxType map error" + Log.getStackTraceString(e)));
        }
        return appData;
    }
    
    public boolean isTraceEnabled(){
        return false;
    }
}
