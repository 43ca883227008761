/*
 * Singleton front end that starts the signaling protocol layer and the media video engine once,
 * then runs a join and leave cycle for one live channel at a time. init must run first: it stores
 * the application context, sets up Env, the protocol SDK, the media engine, the login and
 * channel-state watchers, and asks each registered kit for default configs. join stores the uid
 * and channel, and start moves to Pending, joins media, queues LiveEventHandler callbacks through
 * RunInMain and ends in Joined. Join steps push undo actions into one Cleanup list, which leave
 * and deInitMediaTrans flush to return to Idle. Media messages fan out to MediaMsgEventHandlers,
 * and a de-init message caches media configs so reInitMediaTrans can restore them.
 */
package com.yy.yylivekit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.duowan.mobile.YYApp;
import com.duowan.mobile.mediaproxy.MediaInterface;
import com.duowan.mobile.utils.Trace;
import com.norletix.video.IMediaLogCallback;
import com.norletix.video.LiveStreamLineLib;
import com.yy.IMediaVideo;
import com.yy.MediaProvider;
import com.yy.mobile.HandlerDispatcher;
import com.yy.mobile.YYHandler;
import com.yy.videoplayer.utils.YMFLog;
import com.yy.yylivekit.abtest.YLKAbTest;
import com.yy.yylivekit.anchor.avptoken.AvpTokenManager;
import com.yy.yylivekit.log.SignalLogDelegate;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.AppIDSet;
import com.yy.yylivekit.model.AppNames;
import com.yy.yylivekit.model.Channel;
import com.yy.yylivekit.model.ClientRole;
import com.yy.yylivekit.model.LiveEventHandler;
import com.yy.yylivekit.model.VersionInfo;
import com.yy.yylivekit.services.Service;
import com.yy.yylivekit.threading.RunInMain;
import com.yy.yylivekit.utils.ArrayUtils;
import com.yy.yylivekit.utils.Cleanup;
import com.yy.common.util.NetworkUtils;
import com.yy.yylivekit.utils.RuntimeKit;
import com.bratevik.base.IWatcher;
import com.bratevik.base.ProtoEvent;
import com.bratevik.outlet.LoginEvent;
import com.bratevik.outlet.ProtoManager;
import com.bratevik.outlet.SdkInit;
import com.bratevik.outlet.SvcEvent;
import com.bratevik.outlet.SvcRequest;
import com.bratevik.utils.FP;
import com.bratevik.utils.ProtoLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import junit.framework.Assert;

/**
 * - join join之前必须保证env是ready的，否则延迟重试
 * - leave
 */
public class YLKLive {
    private static final String TAG = "YLKLive";

    /**
     * Each message reaching the main-looper handler built in init is passed to every registered
     * implementation, in list order, before YLKLive handles codes 506 and 135 itself.
     */
    public interface MediaMsgEventHandler {
        void handleMessage(Message message);
    }

    /**
     * roleChanged is called by setClientRole for every role set; svcStateReady is called by the
     * channel-state handler each time the state reaches 2.
     */
    public interface LiveChangeEventHandler {
        void roleChanged(ClientRole clientRole, boolean updateImmediate);

        void svcStateReady();
    }

    /**
     * FP.empty decides the fallback, so an empty logPath becomes "<cacheDir>/yysdklog". Any other
     * value is returned as given.
     */
    private static String getSdkLogPath(Context context, String logPath) {
        if (FP.empty(logPath)) {
            return context.getCacheDir().getPath() + File.separator + "yysdklog";
        }
        return logPath;
    }


    /**
     * Idle is the only state the channel-source join accepts; start sets Pending, joinMedia sets
     * Joined at its end, and performCleaning always returns to Idle.
     */
    public enum State {
        Idle,
        Pending,
        Joined,
    }


    /**
     * The ordinal is the integer key into the abtest map. VideoQuality has ordinal 0, so
     * setAbtest(0, "x") and setAbtestVideoQuality("x") write the same entry.
     */
    public enum AbTestKey {
        VideoQuality; // 码率控制
    }

    private interface EventHandlerVisitor {
        void visit(LiveEventHandler it);
    }

    /**
     * Name of the cleanup entry that calls media.leave. leave(false) adds it as a filter so the
     * rest of the cleanup runs while media stays joined.
     */
    private static final String CLEANUP_LEAVE_MEDIA = "CLEANUP_LEAVE_MEDIA";

    /**
     * volatile makes the double-checked locking in instance() publish a fully constructed object
     * to other threads.
     */
    private static volatile YLKLive sharedInstance;

    public static YLKLive instance() {
        if (sharedInstance == null) {
            synchronized (YLKLive.class) {
                if (sharedInstance == null) {
                    sharedInstance = new YLKLive();
                }
            }
        }
        return sharedInstance;
    }

    /**
     * Named undo actions pushed by join, the retry path and joinMedia; performCleaning flushes
     * them all at once.
     */
    private final Cleanup cleanups = new Cleanup(getClass().getSimpleName());
    /**
     * Counts join attempts made while Env is not ready; it is reset by a join that finds Env ready
     * and by performCleaning.
     */
    private final AtomicInteger joinCount = new AtomicInteger(0);

    /**
     * initConfig only reaches kits already in this list, so a kit added after init misses the
     * first default pass and waits for a login or channel-ready pass.
     */
    public void addYYLiveKit(IYYLiveKit liveKit) {
        YLKLog.i(TAG, "liveKit = " + liveKit);
        mKits.add(liveKit);
    }

    /**
     * msgEventHandlers is a CopyOnWriteArrayList, so handlers can be added or removed while the
     * main-looper handler iterates it.
     */
    public void registerMediaEventHandler(MediaMsgEventHandler eventHandler) {
        msgEventHandlers.add(eventHandler);
    }

    public void unRegisterMediaEventHandler(MediaMsgEventHandler eventHandler) {
        msgEventHandlers.remove(eventHandler);
    }

    /**
     * Null is rejected by the assertion before the lock is taken. The backing HashSet ignores a
     * second add of the same handler, and 0 is always returned.
     */
    public int addEventHandler(LiveEventHandler handler) {
        Assert.assertNotNull(handler);
        synchronized (handlers) {
            handlers.add(handler);
            return 0;
        }
    }

    public int removeEventHandler(LiveEventHandler handler) {
        synchronized (handlers) {
            handlers.remove(handler);
            return 0;
        }
    }

    private VersionInfo mVersionInfo;
    private List<IYYLiveKit> mKits;

    public String getVersion() {
        return "7.36.1_op";
    }

    /**
     * 0 marks no user; the cleanup actions put it back to 0.
     */
    private long uid = 0;   // 未初始化
    private Channel channel;  // NULL表示未初始化


    /** 是否已经join channel */
    private State state = State.Idle;
    /**
     * Created lazily by addLiveChangeEventHandler, so it is null until then; setClientRole and the
     * channel-state handler check for that.
     */
    private List<LiveChangeEventHandler> liveChangeEventHandlers = null;
    /**
     * set once init has run
     */
    private AtomicReference<Context> contextRef = new AtomicReference<Context>();
    /**
     * Kept so deInitMediaTrans can remove, and reInitMediaTrans re-add, this same handler on the
     * media engine.
     */
    private YYHandler deInitHandler;
    private YLKEngine.DeInitEventHandler deInitEventHandler;
    /**
     * The latest retry runnable; the CleanJoin cleanup removes whatever this field holds from
     * joinHandler.
     */
    private Runnable joinTask;
    private Handler joinHandler;
    private String sdkLogPath;

    // SDK媒体事件回调
    private List<MediaMsgEventHandler> msgEventHandlers;
    private final Set<LiveEventHandler> handlers;

    /**
     * join with uid, top, sub and a channel source json
     */
    public int join(long uid, long top, long sub, String channelSource) {
        YLKLog.i(TAG, "joinWithJson uid = [" + uid + "], top = [" + top + "], sub = [" + sub + "], json = ["
                + channelSource + "]");
        if (state != State.Idle) {
            return 1;
        }
        this.uid = uid;
        this.channelSource = channelSource;
        this.channel = new Channel(top, sub, true);
        // Clears uid, channel and channelSource when cleanups flush, so getters read 0 or null
        // after leave.
        cleanups.push("reset (uid, channel)", new Runnable() {
            @Override
            public void run() {
                channel = null;
                YLKLive.this.uid = 0;
                YLKLive.this.channelSource = null;
            }
        });
        start();
        return 0;
    }

    /**
     * join with uid, top, sub（SID）
     */
    public int join(long uid, long top, long sub) {
        // getAndIncrement returns the old count. Calls seeing 0 through 3 post a 500 ms retry; the
        // fifth consecutive not-ready call sees 4 and reports onJoinFailed(3) instead. Both paths
        // return 3.
        if (!Env.isReady()) {
            YLKLog.e(TAG, "join failed service not ready! uid:" + uid + ",topCid:" + top + ",subCid:" + sub);
            if (joinCount.getAndIncrement() > 3) {
                iterateEventHandlers(new EventHandlerVisitor() {
                    @Override
                    public void visit(LiveEventHandler it) {
                        it.onJoinFailed(3, "service not ready");
                    }
                });
            } else {
                joinTask = new Runnable() {
                    @Override
                    public void run() {
                        YLKLog.e(TAG, "YLKLive join retry!");
                        join(uid, top, sub);
                    }
                };
                joinHandler.postDelayed(joinTask, 500);
                // Each retry pushes this entry so leave cancels a retry still waiting on the main
                // looper.
                cleanups.push("CleanJoin", new Runnable() {
                    @Override
                    public void run() {
                        joinHandler.removeCallbacks(joinTask);
                    }
                });
            }
            return 3;
        }
        joinCount.set(0);

        this.uid = uid;
        // A sub of 0 builds the channel from the top id alone; any other value passes both ids.
        if (sub == 0) {
            this.channel = new Channel(top);
        } else {
            this.channel = new Channel(top, sub);
        }
        cleanups.push("reset (uid, channel)", new Runnable() {
            @Override
            public void run() {
                channel = null;
                YLKLive.this.uid = 0;
                channelSource = null;
            }
        });
        start();
        return 0;
    }

    private String channelSource;

    public String getChannelSource() {
        // Returns null for an empty source; otherwise a new String with the same text.
        return FP.empty(channelSource) ? null : new String(channelSource);
    }

    /*-- engine start*/
    private void start() {
        YLKLog.i(TAG, "YLKLive joinStart ylkversion: " + mVersionInfo);
        changeState(State.Pending);
        AvpTokenManager.getInstance().updateAvpToken();

        media.switchToLiveSystem(true);
        joinMedia();
    }

    /**
     * willJoin and onJoinSuccess are queued through RunInMain around the synchronous media.join.
     * The visitors read the channel field when they run, not when they are queued.
     */
    private void joinMedia() {
        YLKLog.i(TAG, "YLKLive joinMedia channel:" + channel);
        iterateEventHandlers(new EventHandlerVisitor() {
            @Override
            public void visit(LiveEventHandler it) {
                it.willJoin(channel);
            }
        });
        media.join(uid, channel.top, channel.sub);
        // The media leave goes to the head of the cleanup list under its fixed name, so
        // leave(false) can filter it out by name.
        cleanups.pushToHead(CLEANUP_LEAVE_MEDIA, new Runnable() {
            @Override
            public void run() {
                media.leave();
            }
        });
        iterateEventHandlers(new EventHandlerVisitor() {
            @Override
            public void visit(LiveEventHandler it) {
                it.onJoinSuccess(channel);
            }
        });
        // On flush, listeners are queued an onLeave and the channel fields are cleared; Joined is
        // set only after this is registered.
        cleanups.push("onLeave", new Runnable() {
            @Override
            public void run() {
                iterateEventHandlers(new EventHandlerVisitor() {
                    @Override
                    public void visit(LiveEventHandler it) {
                        it.onLeave();
                    }
                });
                channel = null;
                uid = 0;
                channelSource = null;
            }
        });
        changeState(State.Joined);
    }
    /*-- engine end*/


    /*----角色--*/
    public int setClientRole(ClientRole role) {
        // force update fit currently.
        return setClientRole(role, true);
    }

    /**
     * Stores the role in Env first, then tells each LiveChangeEventHandler whether to apply it at
     * once; always returns 0. The one-argument overload always passes true.
     */
    public int setClientRole(ClientRole role, boolean needUpdate) {
        YLKLog.i(TAG, "YLKLive setClientRole role: " + role + ",updateImmediate:" + needUpdate);

        Env.instance().setRole(role);

        if (liveChangeEventHandlers != null) {
            for (LiveChangeEventHandler handler : liveChangeEventHandlers) {
                handler.roleChanged(role, needUpdate);
            }
        }
        return 0;
    }
    /*----角色--*/




    public int leave() {
        return leave(true);
    }

    /**
     * With leaveMedia false, the media-leave entry is filtered before the flush. Every other
     * cleanup still runs and the state becomes Idle; always returns 0.
     */
    public int leave(boolean leaveMedia) {
        YLKLog.i(TAG, "YLKLive leave, leaveMedia: %b", leaveMedia);
        if (!leaveMedia) {
            YLKLog.i(TAG, "skip leave media, MediaVideoImp.leave");
            cleanups.addFilter(CLEANUP_LEAVE_MEDIA);
        }
        performCleaning(null);
        return 0;
    }

    /**
     * uid 0 is rejected with 1. The media flag is inverted: forbid true sends muteAudioByUid(uid,
     * 0) and forbid false sends 1.
     */
    public int forbiddenTalking(long uid, boolean forbid) {
        if (uid == 0) {
            return 1;
        }
        YLKLog.i(TAG, "YLKLive forbiddenTalking:" + uid + ",isForbidden:" + forbid);
        media.muteAudioByUid(uid, !forbid ? 1 : 0);
        return 0;
    }

    public int setMute(boolean enable) {
        YLKLog.i(TAG, "YLKLive setMute:" + enable);
        media.switchVoice(enable);
        return 0;
    }

    public void addLiveChangeEventHandler(LiveChangeEventHandler handler) {
        // A null or empty list is replaced by a new one before adding.
        if (FP.empty((Collection) liveChangeEventHandlers)) {
            liveChangeEventHandlers = new ArrayList<LiveChangeEventHandler>();
        }
        liveChangeEventHandlers.add(handler);
    }

    public void removeLiveChangeEventHandler(LiveChangeEventHandler handler) {
        if (FP.empty((Collection) liveChangeEventHandlers)) {
            return;
        } else {
            liveChangeEventHandlers.remove(handler);
        }
    }

    public void setConfigs(int group, Map<Integer, Integer> configs) {
        media.setConfigs(group, configs);
    }

    public int getConfig(int key) {
        return media.getConfig(key);
    }

    /**
     * Stores runName under the raw integer key, replacing any earlier value for that key.
     */
    public void setAbtest(Integer abtestKey, String runName) {
        YLKLog.i(TAG, "setAbtest abtestKey : " + abtestKey + "," + runName);
        abtest.put(abtestKey, runName);
    }

    public String getAbtestVideoQuality() {
        // An absent or empty entry comes back as "" rather than null.
        String result = abtest.get(AbTestKey.VideoQuality.ordinal());
        if (FP.empty(result)) {
            return "";
        }
        return result;
    }

    public void setAbtestVideoQuality(String value) {
        abtest.put(AbTestKey.VideoQuality.ordinal(), value);
    }

    public Map<Integer, String> getAllAbtest() {
        // Returns the live map itself, so callers see later puts.
        return abtest;
    }

    /*----getter--*/

    public State getState() {
        return state;
    }

    public int getSvcState() {
        // Last channel state from the channel-state event; 0 until the first event arrives.
        return svcState;
    }

    public Channel getChannel() {
        return channel;
    }

    public long getUid() {
        return uid;
    }
    /*----getter--*/





    /*----init start*/
    /**
     * Initializes the SDK once; returns 1 if it was already initialized.
     */
    public int init(Context context, AppNames names, String singleKey, AppIDSet appIDSet, String libPath, String sdkLogPath) {
        YLKLog.d(TAG, "YLKLive init begin>>>>");
        if ((contextRef.get()) != null) {
            return 1;
        }
        // check network
        if (!NetworkUtils.isNetworkAvailable(context)) {
            YLKLog.e(TAG, "network is unAvailable");
        }

        contextRef.set(context.getApplicationContext());
        env = Env.instance();
        env.init(context, names, singleKey, appIDSet);

        this.sdkLogPath = getSdkLogPath(context, sdkLogPath);

        YLKLog.i(TAG, "YLKLive initSdk version: " + getVersion());

        initYYMobileFramework();

        setupLoginWatcher();

        initProtoSDK(libPath);

        initMediaTrans();

        // Codes 506 and 135 get extra handling after the fan-out. On 135, configs from the
        // DeInitInfo replace mediaConfigCache, then deInitEventHandler runs; it is a no-op unless
        // setDeInitEventHandler replaced it.
        deInitHandler = new YYHandler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Iterator<MediaMsgEventHandler> iterator = msgEventHandlers.iterator();
                while (iterator.hasNext()) {
                    MediaMsgEventHandler msgEventHandler = iterator.next();
                    msgEventHandler.handleMessage(msg);
                }
                if (msg.what == 506) {
                    AvpTokenManager.getInstance().onLiveSdkAuthResNotify(msg);
                }
                // 收到反初始化，需在media重新init后重新设置配置
                if (msg.what == 135) {
                    YLKLog.i(TAG, "onUninstallSDK onDeInit");
                    LiveStreamLineLib.DeInitInfo deInitInfo = (LiveStreamLineLib.DeInitInfo) msg.obj;
                    if (deInitInfo != null) {
                        mediaConfigCache = deInitInfo.configs;
                        YLKLog.i(TAG, "onUninstallSDK() onDeInit mediaConfigCache = [" + mediaConfigCache + "]");
                    }
                    deInitEventHandler.onDeInit();
                }
            }
        };
        media.addMsgHandler(deInitHandler);

        // 初始化业务配置
        HandlerDispatcher.instance().add(new YYHandler(Looper.getMainLooper()) {

            @YYHandler.MessageHandler(message = 3)
            public void onChannelState(SvcEvent.ChannelStateEvent event) {
                svcState = event.state;
                if (event.state == 2) {
                    registerServiceAppIDs();

                    if (isLogined)  //登录成功
                    {
                        initConfig(false); //再次更新配置
                    }

                    if (!FP.empty((Collection) liveChangeEventHandlers)) {
                        for (LiveChangeEventHandler handler : liveChangeEventHandlers) {
                            handler.svcStateReady();
                        }
                    }

                    YLKLog.i(TAG,"Env onChannelState 完成初始化");
                }
            }
        });

        // First pass with defaults; login success and channel readiness later request remote
        // configs.
        initConfig(true);
        YLKLog.d(TAG, "YLKLive init finish!!!!!!");
        return 0;
    }




    /**
     * set the Executor by yourself.
     */
    public void setExtraExcutor(ExecutorService executor) {
        Service.instance().setExtraExecutor(executor);
    }


    /**
     * Unsubscribe and subscribe both send the same fixed id set, not values taken from sheet. Only
     * Env and the media app info take the new ent and sceneId.
     */
    void setAppIds(AppIDSet sheet) {
        YLKLog.i(TAG, "setAppIds appIds = [" + sheet + "]");
        unRegisterServiceAppIDs();
        env.setAppIDs(sheet);
        registerServiceAppIDs();
        media.liveSetAppInfo(sheet.ent, sheet.sceneId);
    }

    AppIDSet getAppIDSet() {
        return env.appIDs();
    }

    AppNames getAppNames() {
        return env.names();
    }


    /**
     * true asks kits for default configs; false, sent after login or on channel readiness while
     * logged in, asks for remote ones.
     */
    private void initConfig(boolean isFirst) {
        YLKLog.i(TAG, "initConfig called with: isDefault = [" + isFirst + "], mKits.size = " + mKits.size());
        // 第一次走默认配置，否则读取远程配置
        for (IYYLiveKit liveKit : mKits) {
            liveKit.obtainConfigs(isFirst);
        }
    }


    /**
     * A YYApp is created and initialized only when none exists yet, using the stored application
     * context.
     */
    private void initYYMobileFramework() {
        // init mobile framework
        if (YYApp.getInstance() == null) {
            YYApp yyApp = new YYApp(contextRef.get(), null, true);
            yyApp.init();
        }
        YLKLog.d(TAG, "initYYMobileFramework() called");
    }

    /**
     * The engine is configured from Env names and app ids and the app version. Group 0 gets a
     * fixed set of defaults, including the ent app id under 305, before app info and the
     * live-system switch.
     */
    private void initMediaTrans() {
        YLKLog.d(TAG, "initMediaTrans init begin");

        IMediaVideo video = MediaProvider.instance().getMediaVideo();
        video.init(contextRef.get(), new SdkInit.Config() {
            {
                appname = env.names().business.getBytes();
                appVer = RuntimeKit.appVersion(contextRef.get()).getBytes();
                logLevel = 1;
                logPath = sdkLogPath.getBytes();
                libPath = null;
            }
        });

        video.setConfigs(0, new HashMap<Integer, Integer>() {
            {
                put(305, env.appIDs().ent);
                put(334, 1);
                put(309, 0);
                put(101, 1500);
                put(201, 1500);
                put(208, 1);
                put(320, 1);
                put(316, 0);
                put(333, 1);
            }
        });

        video.liveSetAppInfo(env.appIDs().ent, env.appIDs().sceneId);

        YLKLog.i(TAG, "YLKLive init switchToLiveSystem");
        video.switchToLiveSystem(true);
        YLKLog.d(TAG, "initMediaTrans init finish");
    }

    /**
     * initMediaTrans writes the defaults first, so a non-empty config cache captured at de-init
     * then overrides them. deInitHandler is re-added because deInitMediaTrans removed it.
     */
    void reInitMediaTrans() {
        initMediaTrans();
        YLKLog.i(TAG, "reInitMediaTrans mediaConfigCache=" + mediaConfigCache);
        if (!FP.empty(mediaConfigCache)) {
            media.setConfigs(0, mediaConfigCache);
        }
        media.addMsgHandler(deInitHandler);

    }

    /**
     * The handler is removed first, then cleanups flush, so media leaves and the state is Idle
     * before the engine is de-initialized.
     */
    void deInitMediaTrans() {
        media.removeMsgHandler(deInitHandler);
        this.performCleaning(null);
        media.deInit();
    }

    void enterBackground() {
        media.onAppBackground(true);
    }

    void enterForeground() {
        media.onAppBackground(false);
    }

    void setDeInitEventHandler(YLKEngine.DeInitEventHandler deInitEventHandler) {
        this.deInitEventHandler = deInitEventHandler;
    }

    /**
     * A login result with code 200 on module 0, event 40, marks the user logged in and requests
     * remote configs. Events of type 6 from any module go to the signal log.
     */
    private void setupLoginWatcher() {
        ProtoManager.instance().getLogin().watch(new IWatcher() {
            @Override
            public void onEvent(ProtoEvent event) {
                if (event.modType() == 0 && event.eventType() == 40) {
                    LoginEvent.LoginResEvent loginRes = (LoginEvent.LoginResEvent) event;
                    YLKLog.i(TAG, "setupLoginWatcher login uSrvResCode = [" + loginRes.resCode + "]");
                    if (loginRes.resCode == 200) {
                        isLogined = true;
                        initConfig(false);
                    }
                } else if (event.eventType() == 6) {
                    SignalLogDelegate.getInstance().writeLog(event);
                }
            }
        });
    }

    /**
     * Passes the business name, app version, log and library paths, the ipv6 abtest flag and
     * signal-log setting to the protocol SDK. Its login, session, service and report events are
     * then routed to HandlerDispatcher, where init's channel-state handler listens.
     */
    private void initProtoSDK(String libPath) {
        YLKLog.d(TAG, "initProtoSDK init begin");

        SdkInit.Config cfg = new SdkInit.Config();
        cfg.appname = env.names().business.getBytes();
        cfg.appVer = RuntimeKit.appVersion(contextRef.get()).getBytes();
        cfg.logPath = sdkLogPath.getBytes();
        cfg.libPath = libPath.getBytes();

        cfg.type2Icon.put(1, String.valueOf("4095").getBytes());
        cfg.type2Icon.put(2, String.valueOf("4092").getBytes());
        cfg.writeLog = SignalLogDelegate.getInstance().shouldSignalWriteLog;
        cfg.useIpV6 = FP.equal(YLKAbTest.INSTANCE.getAbTestValue(YLKAbTest.SIGNAL_IPV6), 1);

        ProtoManager.instance().init(contextRef.get(), cfg);

        ProtoManager.instance().getLogin().watch(HandlerDispatcher.instance());
        ProtoManager.instance().getSession().watch(HandlerDispatcher.instance());
        ProtoManager.instance().getSvc().watch(HandlerDispatcher.instance());
        ProtoManager.instance().getReport().watch(HandlerDispatcher.instance());
        Service.instance();
        YLKLog.d(TAG, "initProtoSDK init finish");
    }

    /**
     * Converts the id set to an int array for the subscribe request. Any exception while building
     * or sending is logged rather than thrown to the channel-state handler.
     */
    private void registerServiceAppIDs() {
        Set<Integer> IDSet = new HashSet<Integer>() {
            {
                add(10588);
            }
        };

        int[] ids = ArrayUtils.toPrimitive(IDSet.toArray(new Integer[0]));
        YLKLog.i(TAG, "registerServiceAppIDs called:" + String.valueOf(FP.asString(IDSet)));
        try {
            SvcRequest.SubscribeRequest register = new SvcRequest.SubscribeRequest(ids);
            ProtoManager.instance().getSvc().sendRequest(register);
        } catch (Exception e) {
            YLKLog.e(TAG, "Service Subscribe RES_ERROR " + e);
        }
    }

    /**
     * Sends an unsubscribe for the same fixed id set; any Throwable is logged and setAppIds
     * carries on.
     */
    private void unRegisterServiceAppIDs() {
        Set<Integer> IDSet = new HashSet<Integer>() {
            {
                add(10588);
            }
        };
        int[] ids = ArrayUtils.toPrimitive(IDSet.toArray(new Integer[0]));
        YLKLog.i(TAG, "unRegisterServiceAppIDs IDSet:" + String.valueOf(FP.asString(IDSet)));
        try {
            SvcRequest.UnsubscribeRequest pack = new SvcRequest.UnsubscribeRequest(ids);
            ProtoManager.instance().getSvc().sendRequest(pack);
        } catch (Throwable e) {
            YLKLog.e(TAG, "Service unSubscribe Throwable:" + e);
        }
    }

    /*----init end*/








    public interface GetConfigStrategy {
        void getDefault();

        void getFromService();
    }

    /**----- private data member -----------*/
    private final IMediaVideo media;
    /**
     * data member
     */
    private Env env;
    /**
     * Written from watcher callbacks and read elsewhere, hence volatile.
     */
    private volatile boolean isLogined = false;
    private volatile int svcState = 0;
    /**
     * Empty from the constructor until a de-init message replaces it with the engine's configs.
     */
    private Map<Integer, Integer> mediaConfigCache;

    private Map<Integer, String> abtest = new HashMap<Integer, String>();

    /**
     * Flushes all undo actions, then forces Idle and clears the join retry count, in that order.
     * Each call shown passes a null callback.
     */
    private void performCleaning(Cleanup.FlushCallback callback) {
        YLKLog.d(TAG, "performCleaning flush");
        cleanups.flush(callback);
        YLKLog.d(TAG, "performCleaning changeState");
        changeState(State.Idle);
        YLKLog.d(TAG, "performCleaning joinCount set 0");
        joinCount.set(0);
        YLKLog.d(TAG, "performCleaning end");
    }

    /**
     * The lock is held while a separate Runnable is queued through RunInMain for each handler; the
     * visitor runs inside those runnables.
     */
    private void iterateEventHandlers(final EventHandlerVisitor visitor) {
        YLKLog.i(TAG, "iterateEventHandlers handlers = [" + FP.size(handlers) + "]");

        synchronized (handlers) {
            for (final LiveEventHandler it : handlers) {
                RunInMain.dispatch(new Runnable() {
                    @Override
                    public void run() {
                        visitor.visit(it);
                    }
                });
            }
        }
    }

    /**
     * Setting the current state again is ignored, so only real transitions are logged.
     */
    private void changeState(State state) {
        if (this.state == state) {
            return;
        }
        YLKLog.i(TAG, "YLKLive changeState:" + this.state + " -> " + state);
        this.state = state;
    }

    /**********log sdk*********/

    private YLKLog.Logger logger;

    /**
     * One Logger is created on first use and shared by Trace, ProtoLog and YMFLog.
     */
    public YLKLog.Logger getLogger() {
        if (logger == null) {
            logger = new YLKLog.Logger();
        }
        return logger;
    }

    public VersionInfo getVersionInfo() {
        return mVersionInfo;
    }

    private void initMediaLogger() {
        Trace.setLogger(getLogger());
        ProtoLog.setLogger(getLogger());
        YMFLog.registerLogger(getLogger());

        // Media levels 0 to 3 map to verbose, debug, info and warn; 4 and 5 both log as error; 10
        // logs as info with an R tag. Any other level is dropped.
        MediaInterface.setMediaLogCallback(new IMediaLogCallback() {
            @Override
            public void onMediaLogWithLevel(int level, int module, String msg) {
                switch (level) {
                    case 0: {
                        YLKLog.v("MediaLibrary", "[module:%d] V: %s", module, msg);
                        break;
                    }
                    case 1: {
                        YLKLog.d("MediaLibrary", "[module:%d] D: %s", module, msg);
                        break;
                    }
                    case 2: {
                        YLKLog.i("MediaLibrary", "[module:%d] I: %s", module, msg);
                        break;
                    }
                    case 3: {
                        YLKLog.w("MediaLibrary", "[module:%d] W: %s", module, msg);
                        break;
                    }
                    case 4:
                    case 5: {
                        YLKLog.e("MediaLibrary", "[module:%d] E: %s", module, msg);
                        break;
                    }
                    case 10: { // record
                        YLKLog.i("MediaLibrary", "[module:%d] R: %s", module, msg);
                        break;
                    }
                }
            }
        });
    }

    /**********log sdk*********/

    private YLKLive() {
        mKits = new ArrayList<>();
        mVersionInfo = new VersionInfo();
        contextRef = new AtomicReference<Context>();
        joinHandler = new Handler(Looper.getMainLooper());
        deInitEventHandler = new YLKEngine.DeInitEventHandler() {
            @Override
            public void onDeInit() {

            }
        };
        mediaConfigCache = new HashMap<>();
        msgEventHandlers = new CopyOnWriteArrayList<MediaMsgEventHandler>();
        setClientRole(ClientRole.Audience);
        handlers = new HashSet<LiveEventHandler>();
        initMediaLogger();
        media = MediaProvider.instance().getMediaVideo();
    }


}
