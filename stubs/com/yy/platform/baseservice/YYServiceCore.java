// Stand-in for the long-connection SDK (com.yy.platform.baseservice), which no registry serves: a plain length-prefixed framing of its own to the address of its settings.
package com.yy.platform.baseservice;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.yy.platform.baseservice.profile.ChannelProfile;
import com.yy.platform.baseservice.profile.LogProfile;
import com.yy.platform.baseservice.profile.ServiceProfileFactory;
import com.yy.platform.baseservice.task.BindTask;
import com.yy.platform.baseservice.task.BroadSubOrUnSubTask;
import com.yy.platform.baseservice.task.BroadSubOrUnSubTaskV2;
import com.yy.platform.baseservice.task.RPCTask;
import com.yy.platform.baseservice.task.UnBindTask;
import com.yy.platform.baseservice.utils.UserGroupType;
import com.yy.platform.baseservice.utils.UserGroupTypeString;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The long connection to the server named by the app's settings (ChannelProfile). It sends each
 * request as one frame (a length, then the kind, id, server, function, context, headers and body)
 * and matches answer frames to requests by id; the server also pushes unicasts, broadcasts and
 * force-outs. Without a server every call fails with an SdkResCode. Answers without a Handler of their
 * caller's come on the main thread, where the callers' screens take them.
 */
public class YYServiceCore implements IChannel {

    static final int FRAME_RPC = 0, FRAME_BIND = 1, FRAME_UNBIND = 2, FRAME_SUB = 3, FRAME_UNSUB = 4,
            FRAME_SUB_STR = 5, FRAME_UNSUB_STR = 6;
    static final int PUSH_ANSWER = 0, PUSH_UNICAST = 1, PUSH_BROADCAST = 2, PUSH_STR_BROADCAST = 3,
            PUSH_FORCE_OUT = 4;
    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final int DEFAULT_ANSWER_TIMEOUT_MS = 10000;

    private static final YYServiceCore sInstance = new YYServiceCore();

    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Map<Integer, Pending> pending = new ConcurrentHashMap<>();
    private final List<IChannelListener.IServiceUnicastNotify> unicastListeners = new CopyOnWriteArrayList<>();
    private final List<IChannelListener.IServiceBroadcastNotify> broadcastListeners = new CopyOnWriteArrayList<>();
    private final List<IChannelListener.IServiceStrGroupBroadcastNotify> strBroadcastListeners =
            new CopyOnWriteArrayList<>();
    private volatile IChannelListener.IForceUnBindNotify forceUnBindListener;
    private volatile IChannelListener.IChannelStatusNotify statusNotify;
    private volatile LogProfile.ILog log;
    private volatile Map<String, String> defaultHeaders = new HashMap<>();
    private volatile Map<String, String> defaultRouteArgs = new HashMap<>();
    private volatile boolean started;
    private volatile Socket socket;
    private volatile DataOutputStream out;
    private volatile long uid;
    private volatile long serverTimeDiff;

    public static YYServiceCore getInstance() {
        return sInstance;
    }

    /** Starts the connection to the server of factory.channelProfile(); statusNotify hears its states. */
    public static IChannel init(Context context, long appId, String areaCode, ServiceProfileFactory factory,
                                IChannelListener.IChannelStatusNotify statusNotify) {
        sInstance.start(factory, statusNotify);
        return sInstance;
    }

    private void start(ServiceProfileFactory factory, IChannelListener.IChannelStatusNotify notify) {
        statusNotify = notify;
        LogProfile logProfile = factory == null ? null : factory.logProfile();
        log = logProfile == null ? null : logProfile.getLog();
        started = true;
        status(0);
        final ChannelProfile profile = factory == null ? null : factory.channelProfile();
        if (profile == null) {
            log("no server in the settings");
            return;
        }
        io.execute(() -> connect(profile.ipAddress(), profile.ipPort()));
    }

    private void connect(String ip, int port) {
        closeSocket();
        status(1);
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT_MS);
            socket = s;
            out = new DataOutputStream(s.getOutputStream());
            status(3);
            final DataInputStream in = new DataInputStream(s.getInputStream());
            Thread reader = new Thread(() -> read(s, in), "YYServiceCore-reader");
            reader.setDaemon(true);
            reader.start();
        } catch (SocketTimeoutException e) {
            log("connect timeout " + e);
            status(2);
        } catch (IOException e) {
            log("connect failed " + e);
            status(4);
        }
    }

    private void read(Socket s, DataInputStream in) {
        try {
            while (true) {
                int kind = in.readByte();
                if (kind == PUSH_ANSWER) {
                    int id = in.readInt();
                    int resCode = in.readInt();
                    String resMsg = in.readUTF();
                    long serverTime = in.readLong();
                    byte[] data = readBytes(in);
                    serverTimeDiff = serverTime - System.currentTimeMillis();
                    answer(id, resCode, resMsg, data);
                } else if (kind == PUSH_UNICAST) {
                    long toUid = in.readLong();
                    String server = in.readUTF(), func = in.readUTF();
                    byte[] data = readBytes(in);
                    for (IChannelListener.IServiceUnicastNotify l : unicastListeners) {
                        l.onUnicast(toUid, server, func, "", data);
                    }
                } else if (kind == PUSH_BROADCAST) {
                    long toUid = in.readLong(), type = in.readLong(), id = in.readLong();
                    String server = in.readUTF(), func = in.readUTF();
                    byte[] data = readBytes(in);
                    for (IChannelListener.IServiceBroadcastNotify l : broadcastListeners) {
                        l.onBroadCast(toUid, type, id, server, func, "", data);
                    }
                } else if (kind == PUSH_STR_BROADCAST) {
                    long toUid = in.readLong();
                    String group = in.readUTF(), server = in.readUTF(), func = in.readUTF();
                    byte[] data = readBytes(in);
                    for (IChannelListener.IServiceStrGroupBroadcastNotify l : strBroadcastListeners) {
                        l.onBroadCastFromStrGroup(toUid, group, server, func, "", data);
                    }
                } else if (kind == PUSH_FORCE_OUT) {
                    long outUid = in.readLong();
                    int code = in.readInt();
                    String reason = in.readUTF();
                    IChannelListener.IForceUnBindNotify l = forceUnBindListener;
                    if (l != null) l.onForceOut(outUid, code, reason);
                } else {
                    throw new IOException("unknown frame kind " + kind);
                }
            }
        } catch (IOException e) {
            log("connection closed " + e);
        }
        if (socket == s) {
            closeSocket();
            status(4);
            for (Integer id : new ArrayList<>(pending.keySet())) {
                fail(id, ConstCode.SdkResCode.IO_ERROR, 0, new IOException("connection closed"));
            }
        }
    }

    private static byte[] readBytes(DataInputStream in) throws IOException {
        byte[] data = new byte[in.readInt()];
        in.readFully(data);
        return data;
    }

    private void closeSocket() {
        Socket s = socket;
        socket = null;
        out = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void status(int code) {
        IChannelListener.IChannelStatusNotify n = statusNotify;
        if (n != null) n.onStatus(code);
    }

    private void log(String msg) {
        LogProfile.ILog l = log;
        if (l != null) l.outputLog("YYServiceCore " + msg);
    }

    /** What to do with the answer of one request. */
    private abstract static class Pending {
        final Handler handler;

        Pending(Handler handler) {
            this.handler = handler;
        }

        abstract void ok(int id, int resCode, String resMsg, RPCTask.ResponseParam answer);

        abstract void fail(int id, int sdkCode, int srvCode, Exception ex);
    }

    private int send(int kind, String context, String server, String func, Map<String, String> headers,
                     byte[] body, Bundle options, Pending p) {
        final int id = nextId.getAndIncrement();
        pending.put(id, p);
        if (!started) {
            fail(id, ConstCode.SdkResCode.NOT_INIT, 0, new IllegalStateException("channel not started"));
            return id;
        }
        int timeout = 0;
        ArrayList<Integer> retry = options == null ? null : options.getIntegerArrayList("retrystrategy");
        if (retry != null) for (Integer t : retry) timeout += t == null ? 0 : t;
        final long waitMs = timeout > 0 ? timeout : DEFAULT_ANSWER_TIMEOUT_MS;
        final Map<String, String> all = new HashMap<>(defaultHeaders);
        if (headers != null) all.putAll(headers);
        io.execute(() -> {
            DataOutputStream o = out;
            if (o == null) {
                fail(id, ConstCode.SdkResCode.NO_CONNECTION, 0, new IOException("not connected"));
                return;
            }
            try {
                ByteArrayOutputStream frame = new ByteArrayOutputStream();
                DataOutputStream f = new DataOutputStream(frame);
                f.writeByte(kind);
                f.writeInt(id);
                f.writeUTF(server == null ? "" : server);
                f.writeUTF(func == null ? "" : func);
                f.writeUTF(context == null ? "" : context);
                f.writeInt(all.size());
                for (Map.Entry<String, String> e : all.entrySet()) {
                    f.writeUTF(e.getKey());
                    f.writeUTF(e.getValue() == null ? "" : e.getValue());
                }
                f.writeInt(body.length);
                f.write(body);
                o.writeInt(frame.size());
                frame.writeTo(o);
                o.flush();
                timer.schedule(() -> fail(id, ConstCode.SdkResCode.TIMEOUT, 0,
                        new IOException("no answer in " + waitMs + " ms")), waitMs, TimeUnit.MILLISECONDS);
            } catch (IOException e) {
                fail(id, ConstCode.SdkResCode.IO_ERROR, 0, e);
            }
        });
        return id;
    }

    private void answer(int id, int resCode, String resMsg, byte[] data) {
        Pending p = pending.remove(id);
        if (p == null) return;
        RPCTask.ResponseParam r = new RPCTask.ResponseParam();
        r.mResCode = resCode;
        r.mResMsg = resMsg;
        r.mResponseData = data;
        run(p.handler, () -> {
            if (resCode == ConstCode.SrvResCode.SUCCESS) {
                p.ok(id, resCode, resMsg, r);
            } else {
                p.fail(id, ConstCode.SdkResCode.RECV_RESPONSE, resCode, new Exception(resMsg));
            }
        });
    }

    private void fail(int id, int sdkCode, int srvCode, Exception ex) {
        Pending p = pending.remove(id);
        if (p != null) run(p.handler, () -> p.fail(id, sdkCode, srvCode, ex));
    }

    private static void run(Handler handler, Runnable r) {
        Looper main = Looper.getMainLooper();
        if (handler == null && main != null) handler = new Handler(main);
        if (handler != null) handler.post(r);
        else r.run();
    }

    private Pending plain(final RPCCallback callback, final int kind, final String context) {
        return new Pending(null) {
            @Override
            void ok(int id, int resCode, String resMsg, RPCTask.ResponseParam a) {
                Object answer;
                if (kind == FRAME_RPC) {
                    a.mBusinessContext = context;
                    answer = a;
                } else if (kind == FRAME_BIND) {
                    BindTask.ResponseParam b = new BindTask.ResponseParam();
                    b.mContext = context;
                    b.mResCode = resCode;
                    b.mResMsg = resMsg;
                    answer = b;
                    status(6);
                } else if (kind == FRAME_UNBIND) {
                    UnBindTask.ResponseParam u = new UnBindTask.ResponseParam();
                    u.mContext = context;
                    u.mResCode = resCode;
                    u.mResMsg = resMsg;
                    answer = u;
                    status(3);
                } else if (kind == FRAME_SUB || kind == FRAME_UNSUB) {
                    BroadSubOrUnSubTask.ResponseParam s = new BroadSubOrUnSubTask.ResponseParam();
                    s.mContext = context;
                    s.mResCode = resCode;
                    answer = s;
                } else {
                    BroadSubOrUnSubTaskV2.ResponseParam s = new BroadSubOrUnSubTaskV2.ResponseParam();
                    s.mContext = context;
                    s.mResCode = resCode;
                    answer = s;
                }
                if (callback != null) callback.onSuccess(id, answer);
            }

            @Override
            void fail(int id, int sdkCode, int srvCode, Exception ex) {
                if (callback != null) callback.onFail(id, sdkCode, srvCode, ex);
            }
        };
    }

    @Override
    public int rpcCall(RPCTask.RequestParam param, Bundle options, RPCCallback callback) {
        Map<String, String> headers = new HashMap<>(defaultRouteArgs);
        if (param.mRouteArgs != null) headers.putAll(param.mRouteArgs);
        if (param.mHeaders != null) headers.putAll(param.mHeaders);
        return send(FRAME_RPC, param.mContext, param.mServerName, param.mFuncName, headers, param.mRequestData,
                options, plain(callback, FRAME_RPC, param.mContext));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> int rpcCall(final RPCTask.RequestParam param, Bundle options, Handler handler,
                           final RPCCallbackWithTrace<T> callback) {
        Map<String, String> headers = new HashMap<>(defaultRouteArgs);
        if (param.mRouteArgs != null) headers.putAll(param.mRouteArgs);
        if (param.mHeaders != null) headers.putAll(param.mHeaders);
        return send(FRAME_RPC, param.mContext, param.mServerName, param.mFuncName, headers, param.mRequestData,
                options, new Pending(handler) {
                    @Override
                    void ok(int id, int resCode, String resMsg, RPCTask.ResponseParam a) {
                        a.mBusinessContext = param.mContext;
                        a.mServerName = param.mServerName;
                        a.mFuncName = param.mFuncName;
                        a.mTraceId = param.mTraceId;
                        callback.onSuccess(id, param.mTraceId, (T) a);
                    }

                    @Override
                    void fail(int id, int sdkCode, int srvCode, Exception ex) {
                        callback.onFail(id, param.mTraceId, sdkCode, srvCode, ex);
                    }
                });
    }

    @Override
    public int bind(long uid, int tokenType, IChannelListener.ITokenProvider tokenProvider, RPCCallback callback) {
        this.uid = uid;
        byte[] token = tokenProvider == null ? null : tokenProvider.getToken(uid);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            DataOutputStream d = new DataOutputStream(body);
            d.writeLong(uid);
            d.writeInt(tokenType);
            d.write(token == null ? new byte[0] : token);
        } catch (IOException impossible) {
            throw new IllegalStateException(impossible);
        }
        return send(FRAME_BIND, "", "", "bind", null, body.toByteArray(), null, plain(callback, FRAME_BIND, ""));
    }

    @Override
    public int unBind(RPCCallback callback) {
        return send(FRAME_UNBIND, "", "", "unbind", null, longBytes(uid), null, plain(callback, FRAME_UNBIND, ""));
    }

    private static byte[] longBytes(long v) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try {
            new DataOutputStream(b).writeLong(v);
        } catch (IOException impossible) {
            throw new IllegalStateException(impossible);
        }
        return b.toByteArray();
    }

    private int groups(int kind, ArrayList<UserGroupType> groups, RPCCallback callback) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            DataOutputStream d = new DataOutputStream(body);
            d.writeInt(groups.size());
            for (UserGroupType g : groups) {
                d.writeLong(g.mUserGroupType);
                d.writeLong(g.mUserGroupId);
            }
        } catch (IOException impossible) {
            throw new IllegalStateException(impossible);
        }
        return send(kind, "", "", "broadcast", null, body.toByteArray(), null, plain(callback, kind, ""));
    }

    private int strGroups(int kind, Set<UserGroupTypeString> groups, RPCCallback callback) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            DataOutputStream d = new DataOutputStream(body);
            d.writeInt(groups.size());
            for (UserGroupTypeString g : groups) d.writeUTF(g.mUserGroup);
        } catch (IOException impossible) {
            throw new IllegalStateException(impossible);
        }
        return send(kind, "", "", "broadcast", null, body.toByteArray(), null, plain(callback, kind, ""));
    }

    @Override
    public int subscribeBroadcast(ArrayList<UserGroupType> groups, RPCCallback callback) {
        return groups(FRAME_SUB, groups, callback);
    }

    @Override
    public int unSubscribeBroadcast(ArrayList<UserGroupType> groups, RPCCallback callback) {
        return groups(FRAME_UNSUB, groups, callback);
    }

    @Override
    public int subscribeStrBroadcast(Set<UserGroupTypeString> groups, RPCCallback callback) {
        return strGroups(FRAME_SUB_STR, groups, callback);
    }

    @Override
    public int unSubscribeStrBroadcast(Set<UserGroupTypeString> groups, RPCCallback callback) {
        return strGroups(FRAME_UNSUB_STR, groups, callback);
    }

    @Override
    public void setForceUnBindListener(IChannelListener.IForceUnBindNotify listener) {
        forceUnBindListener = listener;
    }

    @Override
    public void registUnicastListener(IChannelListener.IServiceUnicastNotify listener) {
        unicastListeners.add(listener);
    }

    @Override
    public void unregistUnicastListener(IChannelListener.IServiceUnicastNotify listener) {
        unicastListeners.remove(listener);
    }

    @Override
    public void registBroadcastListener(IChannelListener.IServiceBroadcastNotify listener) {
        broadcastListeners.add(listener);
    }

    @Override
    public void unregistBroadcastListener(IChannelListener.IServiceBroadcastNotify listener) {
        broadcastListeners.remove(listener);
    }

    @Override
    public void registBroadcastListener(IChannelListener.IServiceStrGroupBroadcastNotify listener) {
        strBroadcastListeners.add(listener);
    }

    @Override
    public void unregistBroadcastListener(IChannelListener.IServiceStrGroupBroadcastNotify listener) {
        strBroadcastListeners.remove(listener);
    }

    @Override
    public void setHiidoMetricsApi(String appName, IChannelListener.IServiceHiidoMetricsStatisApi api) {
        // the channel counts nothing of its own to hand on
    }

    @Override
    public void setReportPktApi(IChannelListener.IReportPktApi api) {
        // no packet errors are counted apart from the failed calls themselves
    }

    @Override
    public void setDefaultHeaders(Map<String, String> headers) {
        defaultHeaders = new HashMap<>(headers);
    }

    @Override
    public void setDefaultRouteArgs(Map<String, String> routeArgs) {
        defaultRouteArgs = new HashMap<>(routeArgs);
    }

    /** 1 when the channel tunes its network use; this one never does. */
    public int getNetOptimizeSwitch() {
        return 0;
    }

    /** Server clock less this device's clock, in ms, from the last answer. */
    public long getServerTimeStampDiff() {
        return serverTimeDiff;
    }
}
